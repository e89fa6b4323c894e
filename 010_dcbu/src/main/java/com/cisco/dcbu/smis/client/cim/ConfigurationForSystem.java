/*
 * Wraps a CIM_ConfigurationForSystem association that links a CIM_System (Antecedent) to a
 * CIM_SystemConfiguration (Dependent). The constructor checks whether the client's toString()
 * contains "WSManClient". If so, typeConversion parses both references into CIMObjectPath values
 * and rebuilds the object path with them as keys. Otherwise the instance is stored as received.
 * The setters reject null before writing through setPropertyValue, and the getters cast values
 * read from mCimInstance.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
  Description : CIM_ConfigurationForSystem 
  Version     : 2.10.0
*/
public class ConfigurationForSystem extends CIMBase implements CIM_ConfigurationForSystem 
{
    private static final String mClassVersion = "2.10.0";

    /**
     * Both association ends form the key, in the same order typeConversion uses for the rebuilt
     * path.
     */
    private static final String mKeys[] = { 
        "Antecedent",
        "Dependent",
    };

    private static final String CPN_ANTECEDENT = "Antecedent";
    private static final String CPN_DEPENDENT = "Dependent";

 
    //CTOR
    public  ConfigurationForSystem(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
        super(pWBEMClient, pCIMInstance);
        // A null client fails here with NullPointerException because toString is called on it.
        if (pWBEMClient.toString().contains("WSManClient")) 
        {
          typeConversion(pCIMInstance);
        } 
       else 
       {
          setCIMInstance(pCIMInstance);
       }        
    }

    public String getClassVersion()
    {
        return mClassVersion;
    }

    public String[] getKeyPropertyNames()
    {
        return mKeys;
    }
     
    /**
     * Antecedent property.
     */
    
    public void setAntecedent(CIMObjectPath pAntecedent) throws IllegalArgumentException
    {
        if (pAntecedent == null)
             throw new IllegalArgumentException();

        // Antecedent is typed as a reference to CIM_System, unlike Dependent below.
        setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_System"), pAntecedent);

    }
  
    public CIMObjectPath getAntecedent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_ANTECEDENT);

    }
  

    /**
     * Dependent property.
     */
    
    public void setDependent(CIMObjectPath pDependent) throws IllegalArgumentException
    {
        if (pDependent == null)
             throw new IllegalArgumentException();

        // Dependent uses the narrower CIM_SystemConfiguration reference type, matching the type
        // given in typeConversion.
        setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_SystemConfiguration"), pDependent);

    }
  
    public CIMObjectPath getDependent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_DEPENDENT);

    }
  

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {

    }  
    /**
     * The per-end reference types must match those used in the setters, since both paths describe
     * the same properties.
     */
    private void typeConversion(CIMInstance pInstance) 
    {
      CIMProperty propList[]  = new CIMProperty[2];
      propList[0] = new CIMProperty("Antecedent", new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, "Antecedent"));
      propList[1] = new CIMProperty("Dependent", new CIMDataType("CIM_SystemConfiguration"), getCIMObjectPathValue(pInstance, "Dependent"));

      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // Keys are parsed again from the original pInstance; an unparseable reference becomes a null
      // key value in the rebuilt path.
      CIMProperty keyProps[] = new CIMProperty[2];
      keyProps[0] = new CIMProperty("Antecedent", new CIMDataType("CIM_System"), getCIMObjectPathValue(pInstance, "Antecedent"));
      keyProps[1] = new CIMProperty("Dependent", new CIMDataType("CIM_SystemConfiguration"), getCIMObjectPathValue(pInstance, "Dependent"));

      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                                                  op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      tempInst = tempInst.deriveInstance(derivedOP);
      setCIMInstance(tempInst);
    }

    /**
     * Missing property, non-String value or rejected text all produce null; only a failed
     * conversion prints a stack trace.
     */
    private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName)
    {
      CIMObjectPath propertyValue = null; 
      CIMProperty property = pInstance.getProperty(pPropName);
      if (null != property) {
          if (property.getValue() instanceof CIMObjectPath) 
              propertyValue = (CIMObjectPath) property.getValue();
          else {
              try{
                 // Text such as a full object-path string is handed to the CIMObjectPath
                 // constructor, which does the parsing.
                 String strValue = (String) property.getValue();
                 propertyValue = new CIMObjectPath(strValue);
              }catch(Throwable th) {
                 th.printStackTrace(); 
              }
          }
      }
      return propertyValue;
    }

  

}

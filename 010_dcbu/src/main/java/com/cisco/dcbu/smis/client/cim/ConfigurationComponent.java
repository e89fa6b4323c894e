/*
 * Wraps a CIM_ConfigurationComponent association, whose two keys are references to
 * CIM_Configuration instances. For a client whose toString() contains "WSManClient", the
 * constructor runs typeConversion. That method turns the ConfigGroup and ConfigComponent values
 * into CIMObjectPath objects and rebuilds the instance's object path with those references as
 * keys. For any other client the instance is kept as received. The getters and setters then read
 * and write mCimInstance through the inherited setPropertyValue.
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
  Description : CIM_ConfigurationComponent 
  Version     : 2.10.0
*/
public class ConfigurationComponent extends CIMBase implements CIM_ConfigurationComponent 
{
    private static final String mClassVersion = "2.10.0";

    /**
     * Both keys are references, so an instance is identified by the pair of object paths it links.
     */
    private static final String mKeys[] = { 
        "ConfigGroup",
        "ConfigComponent",
    };

    private static final String CPN_CONFIGGROUP = "ConfigGroup";
    private static final String CPN_CONFIGCOMPONENT = "ConfigComponent";

 
    //CTOR
    public  ConfigurationComponent(WBEMClient pWBEMClient, CIMInstance pCIMInstance) 
    {
        super(pWBEMClient, pCIMInstance);
        // Client detection is by text form only; a null client throws NullPointerException.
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
     * ConfigGroup property.
     */
    
    public void setConfigGroup(CIMObjectPath pConfigGroup) throws IllegalArgumentException
    {
        if (pConfigGroup == null)
             throw new IllegalArgumentException();

        // The reference type is named as CIM_Configuration; a null path throws
        // IllegalArgumentException, so the reference cannot be cleared this way.
        setPropertyValue(CPN_CONFIGGROUP, new CIMDataType("CIM_Configuration"), pConfigGroup);

    }
  
    public CIMObjectPath getConfigGroup()
    {
        // A reference left as text, which can happen on the non-WSMan path, makes this cast throw
        // ClassCastException.
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_CONFIGGROUP);

    }
  

    /**
     * ConfigComponent property.
     */
    
    public void setConfigComponent(CIMObjectPath pConfigComponent) throws IllegalArgumentException
    {
        if (pConfigComponent == null)
             throw new IllegalArgumentException();

        setPropertyValue(CPN_CONFIGCOMPONENT, new CIMDataType("CIM_Configuration"), pConfigComponent);

    }
  
    public CIMObjectPath getConfigComponent()
    {
        return (CIMObjectPath) mCimInstance.getPropertyValue(CPN_CONFIGCOMPONENT);

    }
  

    public void initialize(ProviderHandle pHandle) throws WBEMException
    {

    }  
    private void typeConversion(CIMInstance pInstance) 
    {
      // Each reference is parsed independently; a failure leaves that property null without
      // affecting the other.
      CIMProperty propList[]  = new CIMProperty[2];
      propList[0] = new CIMProperty("ConfigGroup", new CIMDataType("CIM_Configuration"), getCIMObjectPathValue(pInstance, "ConfigGroup"));
      propList[1] = new CIMProperty("ConfigComponent", new CIMDataType("CIM_Configuration"), getCIMObjectPathValue(pInstance, "ConfigComponent"));

      CIMInstance tempInst = pInstance.deriveInstance(propList);
      // The keys are parsed a second time from the original pInstance, so both the property values
      // and the path keys come from the same source text.
      CIMProperty keyProps[] = new CIMProperty[2];
      keyProps[0] = new CIMProperty("ConfigGroup", new CIMDataType("CIM_Configuration"), getCIMObjectPathValue(pInstance, "ConfigGroup"));
      keyProps[1] = new CIMProperty("ConfigComponent", new CIMDataType("CIM_Configuration"), getCIMObjectPathValue(pInstance, "ConfigComponent"));

      // Only the key list changes; every other part of the object path is copied from the
      // original.
      CIMObjectPath op = pInstance.getObjectPath();
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
                                                  op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
      tempInst = tempInst.deriveInstance(derivedOP);
      setCIMInstance(tempInst);
    }

    /**
     * Returns an existing CIMObjectPath as is; text is parsed into a path; a missing property
     * gives null.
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
                 // A non-String value or text that the CIMObjectPath constructor rejects throws,
                 // is printed and caught, and leaves the result null.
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

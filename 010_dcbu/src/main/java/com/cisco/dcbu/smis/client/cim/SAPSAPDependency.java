/*
 * Wraps one CIM association instance between two service access points, held in the reference
 * properties Antecedent and Dependent, which also form its key. Each setter refuses null and
 * stores the path typed as a reference to CIM_ServiceAccessPoint, and each getter casts it back.
 * When the client's string form contains "WSManClient", the constructor turns string references
 * into object paths before the instance is installed.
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

public class SAPSAPDependency extends CIMBase implements CIM_SAPSAPDependency
{
  private static final String mClassVersion = "2.10.0";
  private static final String mKeys[] =
  {
    "Antecedent",
    "Dependent",
  };

  private static final String CPN_ANTECEDENT = "Antecedent";
  private static final String CPN_DEPENDENT = "Dependent";

  public SAPSAPDependency(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    if (pWBEMClient.toString().contains("WSManClient")) 
		typeConversion(pCIMInstance);
      else
        setCIMInstance(pCIMInstance);
  }

  // Overrides
  public String getClassVersion() { return mClassVersion; }
  public String[] getKeyPropertyNames() { return mKeys; }
  public void initialize(ProviderHandle pHandle) throws WBEMException { }

  public void setAntecedent(CIMObjectPath pAntecedent)
      throws IllegalArgumentException
  {
    if (pAntecedent == null) throw new IllegalArgumentException();
    // Both ends use the same reference class, so only the property name tells antecedent from
    // dependent.
    setPropertyValue(CPN_ANTECEDENT, new CIMDataType("CIM_ServiceAccessPoint"), pAntecedent);
  }

  public CIMObjectPath getAntecedent()
  {
    return (CIMObjectPath) mCimInstance.getPropertyValue("Antecedent");
  }

  public void setDependent(CIMObjectPath pDependent)
      throws IllegalArgumentException
  {
    if (pDependent == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), pDependent);
  }

  public CIMObjectPath getDependent()
  {
    return (CIMObjectPath) mCimInstance.getPropertyValue("Dependent");
  }
  
  // Type conversion from String values to corresponding data types.
  private void typeConversion(CIMInstance pInstance) {

	  CIMProperty<?>[] propList = new CIMProperty<?>[] {
			  new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
			  new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

	  }; 

      //Set the values of the properties in the derived instance.
      CIMInstance tempInst = pInstance.deriveInstance(propList);
 		  
      // Converts both references again from pInstance so the path keys match the converted
      // properties; a reference that cannot be converted leaves a null key.
      CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
		  new CIMProperty<CIMObjectPath>(CPN_ANTECEDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_ANTECEDENT)),
		  new CIMProperty<CIMObjectPath>(CPN_DEPENDENT, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_DEPENDENT)),

              }; 
 		  	      
      //Copy only the modified key properties into instancepath.Copy other attributes into the instance path as is
      CIMObjectPath op = pInstance.getObjectPath();
      // Keeps scheme, host, port, namespace, class name and XML schema name from the original
      // path, and replaces only the keys.
      CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
 		  
 	  tempInst = tempInst.deriveInstance(derivedOP);
   	  setCIMInstance(tempInst);    
  }

  
  /**
   * A value that is already a CIMObjectPath is returned as it is, and a string is turned into a
   * path. A missing property, or a value that fails the cast or the construction, gives null after
   * the error is printed.
   */
  private CIMObjectPath getCIMObjectPathValue(CIMInstance pInstance, String pPropName) {
	  
	  CIMObjectPath propertyValue = null;
	  CIMProperty<?> property = pInstance.getProperty(pPropName);	        
	        if(null != property) {
	        	if(property.getValue() instanceof CIMObjectPath){
	        		propertyValue = (CIMObjectPath)property.getValue();
	        	}else {
	        		try {
						String strValue = (String)property.getValue();					
						propertyValue = new CIMObjectPath(strValue);
					} catch (Throwable th) {
						th.printStackTrace();
					}
	        	}
	        }
	 	return propertyValue;
	 
  }        
}

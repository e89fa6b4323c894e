/*
 * Wraps one CIM association instance that links a service access point to a managed element
 * through two reference properties, AvailableSAP and ManagedElement, which are also its keys.
 * Setters reject null and store the path with a reference type naming the target class. Getters
 * cast the stored value back to CIMObjectPath. For a client whose string form contains
 * "WSManClient", the constructor rebuilds the instance so that string references become object
 * paths, both in the properties and in the key list of the instance path.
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

public class SAPAvailableForElement extends CIMBase implements CIM_SAPAvailableForElement
{
  private static final String mClassVersion = "2.10.0";
  private static final String mKeys[] =
  {
    "AvailableSAP",
    "ManagedElement",
  };

  private static final String CPN_AVAILABLESAP = "AvailableSAP";
  private static final String CPN_MANAGEDELEMENT = "ManagedElement";

  public SAPAvailableForElement(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
  {
    super(pWBEMClient, pCIMInstance);
    // Only the client's toString text decides whether conversion runs.
    if (pWBEMClient.toString().contains("WSManClient")) 
		typeConversion(pCIMInstance);
      else
        setCIMInstance(pCIMInstance);
  }

  // Overrides
  public String getClassVersion() { return mClassVersion; }
  public String[] getKeyPropertyNames() { return mKeys; }
  public void initialize(ProviderHandle pHandle) throws WBEMException { }

  public void setAvailableSAP(CIMObjectPath pAvailableSAP)
      throws IllegalArgumentException
  {
    if (pAvailableSAP == null) throw new IllegalArgumentException();
    // A CIMDataType built from a class name is a reference type, so the value here is an object
    // path to a CIM_ServiceAccessPoint, not a string.
    setPropertyValue(CPN_AVAILABLESAP, new CIMDataType("CIM_ServiceAccessPoint"), pAvailableSAP);
  }

  public CIMObjectPath getAvailableSAP()
  {
    return (CIMObjectPath) mCimInstance.getPropertyValue("AvailableSAP");
  }

  public void setManagedElement(CIMObjectPath pManagedElement)
      throws IllegalArgumentException
  {
    if (pManagedElement == null) throw new IllegalArgumentException();
    setPropertyValue(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), pManagedElement);
  }

  public CIMObjectPath getManagedElement()
  {
    return (CIMObjectPath) mCimInstance.getPropertyValue("ManagedElement");
  }

  // Type conversion from String values to corresponding data types.
      private void typeConversion(CIMInstance pInstance) {

		  CIMProperty<?>[] propList = new CIMProperty<?>[] {
				  new CIMProperty<CIMObjectPath>(CPN_AVAILABLESAP, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_AVAILABLESAP)),
				  new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)),    
		  }; 

    	  //Set the values of the properties in the derived instance.
          CIMInstance tempInst = pInstance.deriveInstance(propList);
     		  
          // Runs the same two conversions as propList a second time on pInstance. The path keys
          // and the instance properties therefore hold equal but separately built paths, and a
          // reference that fails to convert becomes a null key.
          CIMProperty<?>[] keyProps = new CIMProperty<?>[] {
                      new CIMProperty<CIMObjectPath>(CPN_AVAILABLESAP, new CIMDataType("CIM_ServiceAccessPoint"), getCIMObjectPathValue(pInstance, CPN_AVAILABLESAP)),
                      new CIMProperty<CIMObjectPath>(CPN_MANAGEDELEMENT, new CIMDataType("CIM_ManagedElement"), getCIMObjectPathValue(pInstance, CPN_MANAGEDELEMENT)), 
              }; 
     		  	      
          //Copy only the modified key properties into instancepath.Copy other attributes into the instance path as is
          CIMObjectPath op = pInstance.getObjectPath();
          // Every part of the original path except its key list carries over unchanged.
          CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
     		  
     	  tempInst = tempInst.deriveInstance(derivedOP);
       	  setCIMInstance(tempInst);
     	          
       }
      
      /**
       * Returns an existing CIMObjectPath unchanged and passes a string to the
       * CIMObjectPath(String) constructor. A missing property gives null, and any failed cast or
       * construction is printed and also gives null.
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

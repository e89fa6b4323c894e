package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * This class represents Connectivity Collection.
 *
 **/
public class ConnectivityCollection extends CIMBase implements CIM_ConnectivityCollection
{

   private static final String mClassVersion = "2.7.0";

   private static final String mKeys[] = { "InstanceID" } ;
   
	private static final String CPN_CONNECTIVITYSTATUS      =   "ConnectivityStatus";
	private static final String CPN_INSTANCEID              =   "InstanceID";
	private static final String CPN_CAPTION                 =   "Caption";
	private static final String CPN_DESCRIPTION             =   "Description";
	private static final String CPN_ELEMENTNAME             =   "ElementName";

   /**
    * Constructor.
    * 
    * @param pWBEMClient This class should be constructed through a
    * WBEMClient object; therefore this parameter is required.
    * @param pCIMInstance      
    */

   public ConnectivityCollection(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
   {
      // The branch below stores the instance, converted only when the client's toString text
      // contains "WSManClient".
      super(pWBEMClient, pCIMInstance);
      
      // code for handling WSMAN sometime passes a CIMInitance with keys as Strings
      // So converting them to proper types based on what the model expects.
      
      if(pWBEMClient.toString().contains("WSManClient")){
    	  typeConversion(pCIMInstance);
      }
      else{
    	  setCIMInstance(pCIMInstance);
      }
      
   }

   /**
    * @return String The version of the CIM class.
    */
   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * @return String[] The key properties' names.
    */
   public String[] getKeyPropertyNames()
   {
      // The shared static array is returned. A caller that writes into it changes the keys
      // reported by every instance of this class.
      return mKeys;
   }
  

   
   
   

   
   /**
    * Sets the ConnectivityStatus property for the CIM object.
    *
    * @param pConnectivityStatus UnsignedInteger16
    * @exception IllegalArgumentException
    */
   public void setConnectivityStatus(UnsignedInteger16 pConnectivityStatus) throws IllegalArgumentException
   {
      if (pConnectivityStatus == null)
         throw new IllegalArgumentException();
      // Null is rejected, so this setter never stores a null value. ConnectivityStatus is always
      // stored as UINT16.
      setPropertyValue(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, pConnectivityStatus);
   }

   /**
    * Returns the ConnectivityStatus property for the CIM object.
    *
    * @return UnsignedInteger16
    */
   public UnsignedInteger16 getConnectivityStatus()
   {
   // The cast fails with ClassCastException unless the value is an UnsignedInteger16.
   // typeConversion guarantees that type only for WSMan clients.
   return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONNECTIVITYSTATUS);
   }
   
   
   /**
    * Sets the InstanceID property for the CIM object.
    *
    * @param pInstanceID String
    * @exception IllegalArgumentException
    */
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException
   {
      if (pInstanceID == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }

   /**
    * Returns the InstanceID property for the CIM object.
    *
    * @return String
    */
   public String getInstanceID()
   {
   return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
       /**
    * Sets the Caption property for the CIM object.
    *
    * @param pCaption String
    * @exception IllegalArgumentException
    */
   public void setCaption(String pCaption) throws IllegalArgumentException
   {
      if (pCaption == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }

   /**
    * Returns the Caption property for the CIM object.
    *
    * @return String
    */
   public String getCaption()
   {
   return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }
      /**
    * Sets the Description property for the CIM object.
    *
    * @param pDescription String
    * @exception IllegalArgumentException
    */
   public void setDescription(String pDescription) throws IllegalArgumentException
   {
      if (pDescription == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }

   /**
    * Returns the Description property for the CIM object.
    *
    * @return String
    */
   public String getDescription()
   {
   return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
      /**
    * Sets the ElementName property for the CIM object.
    *
    * @param pElementName String
    * @exception IllegalArgumentException
    */
   public void setElementName(String pElementName) throws IllegalArgumentException
   {
      if (pElementName == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }

   /**
    * Returns the ElementName property for the CIM object.
    *
    * @return String
    */
   public String getElementName()
   {
   return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }

   
   
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * For WSMAN we need to convert all the key appropriately.
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		
		// Only ConnectivityStatus is converted. Properties not listed here keep the values and
		// types the incoming instance had.
		CIMProperty[] propList = new CIMProperty[]{new CIMProperty(CPN_CONNECTIVITYSTATUS, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_CONNECTIVITYSTATUS))};
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		
		// InstanceID is the only key, so the rebuilt path carries exactly one key property. It is
		// null if InstanceID is missing or not a String.
		CIMProperty[] keyProps = new CIMProperty[]{new CIMProperty(CPN_INSTANCEID, CIMDataType.STRING_T, getStringValue(pInstance,CPN_INSTANCEID))};
        CIMObjectPath op = pInstance.getObjectPath();
        
		// Only the key list changes. Scheme, host, port, namespace, class name and schema name are
		// copied from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		
		// Properties are replaced before the path, and only the final instance is stored.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

	} 
		
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		
		UnsignedInteger16 propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null!=property){
			// A value that is already an UnsignedInteger16 is passed through unchanged.
			if(property.getValue() instanceof UnsignedInteger16){
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else{
				try{
					// Text is parsed as a number, so "2" becomes 2. Non-numeric text or a number
					// outside 0 to 65535 fails here, and the method returns null.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16( strValue );
				}catch (Throwable th){
					// Any Throwable is printed and swallowed, including the ClassCastException for
					// a value of another type.
					th.printStackTrace();
				}
			}
		}				
		return propertyValue;
	}
		
	
	/**
	 * Returns null when the property is missing or its value is not a String. Conversion failures
	 * never propagate to the constructor.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		
		String propertyValue = null;
		
		CIMProperty property = pInstance.getProperty(pPropName);
		if(null!=property){
			try{
				propertyValue = (String) property.getValue();
			}catch (Throwable th){
				th.printStackTrace();
			}
		}				
		return propertyValue;
	}
}

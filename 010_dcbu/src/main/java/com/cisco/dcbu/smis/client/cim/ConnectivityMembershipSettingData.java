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
 * This class represents Connectivity Membership Setting Data.
 *
 **/
public class ConnectivityMembershipSettingData extends CIMBase implements CIM_ConnectivityMembershipSettingData
{

   private static final String mClassVersion = "2.8.0";

   private static final String mKeys[] = { "InstanceID" } ;
   
	private static final String CPN_CONNECTIVITYMEMBERTYPE  =   "ConnectivityMemberType";
	private static final String CPN_OTHERCONNECTIVITYMEMBERTYPE =   "OtherConnectivityMemberType";
	private static final String CPN_CONNECTIVITYMEMBERID    =   "ConnectivityMemberID";
	private static final String CPN_INSTANCEID              =   "InstanceID";
	private static final String CPN_ELEMENTNAME             =   "ElementName";
	private static final String CPN_CAPTION                 =   "Caption";
	private static final String CPN_DESCRIPTION             =   "Description";

   /**
    * Constructor.
    * 
    * @param pWBEMClient This class should be constructed through a
    * WBEMClient object; therefore this parameter is required.
    * @param pCIMInstance      
    */

   public ConnectivityMembershipSettingData(WBEMClient pWBEMClient, CIMInstance pCIMInstance)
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
    * Sets the ConnectivityMemberType property for the CIM object.
    *
    * @param pConnectivityMemberType UnsignedInteger16
    * @exception IllegalArgumentException
    */
   public void setConnectivityMemberType(UnsignedInteger16 pConnectivityMemberType) throws IllegalArgumentException
   {
      if (pConnectivityMemberType == null)
         throw new IllegalArgumentException();
      // Null is rejected, so this setter never stores a null value. ConnectivityMemberType is
      // always stored as UINT16.
      setPropertyValue(CPN_CONNECTIVITYMEMBERTYPE, CIMDataType.UINT16_T, pConnectivityMemberType);
   }

   /**
    * Returns the ConnectivityMemberType property for the CIM object.
    *
    * @return UnsignedInteger16
    */
   public UnsignedInteger16 getConnectivityMemberType()
   {
   // The cast fails with ClassCastException unless the value is an UnsignedInteger16.
   // typeConversion guarantees that type only for WSMan clients.
   return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_CONNECTIVITYMEMBERTYPE);
   }
   
   
   /**
    * Sets the OtherConnectivityMemberType property for the CIM object.
    *
    * @param pOtherConnectivityMemberType String
    * @exception IllegalArgumentException
    */
   public void setOtherConnectivityMemberType(String pOtherConnectivityMemberType) throws IllegalArgumentException
   {
      if (pOtherConnectivityMemberType == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERCONNECTIVITYMEMBERTYPE, CIMDataType.STRING_T, pOtherConnectivityMemberType);
   }

   /**
    * Returns the OtherConnectivityMemberType property for the CIM object.
    *
    * @return String
    */
   public String getOtherConnectivityMemberType()
   {
   return (String)mCimInstance.getPropertyValue(CPN_OTHERCONNECTIVITYMEMBERTYPE);
   }
      /**
    * Sets the ConnectivityMemberID property for the CIM object.
    *
    * @param pConnectivityMemberID String
    * @exception IllegalArgumentException
    */
   public void setConnectivityMemberID(String pConnectivityMemberID) throws IllegalArgumentException
   {
      if (pConnectivityMemberID == null)
         throw new IllegalArgumentException();
      setPropertyValue(CPN_CONNECTIVITYMEMBERID, CIMDataType.STRING_T, pConnectivityMemberID);
   }

   /**
    * Returns the ConnectivityMemberID property for the CIM object.
    *
    * @return String
    */
   public String getConnectivityMemberID()
   {
   return (String)mCimInstance.getPropertyValue(CPN_CONNECTIVITYMEMBERID);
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
      // InstanceID is the key property. Setting it here changes the instance property only; the
      // object path is rebuilt only inside typeConversion.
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

   
   
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/**
	 * For WSMAN we need to convert all the key appropriately.
	 * @param pInstance
	 */
	private void typeConversion(CIMInstance pInstance){
		
		// Only ConnectivityMemberType is converted. The string properties, including
		// OtherConnectivityMemberType and ConnectivityMemberID, keep the values and types the
		// incoming instance had.
		CIMProperty[] propList = new CIMProperty[]{new CIMProperty(CPN_CONNECTIVITYMEMBERTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,CPN_CONNECTIVITYMEMBERTYPE))};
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
					String strValue = (String) property.getValue();
					// Text is parsed as a number, so "3" becomes 3. Non-numeric text or a number
					// outside 0 to 65535 fails here, and the method returns null.
					propertyValue = new UnsignedInteger16( strValue );
				}catch (Throwable th){
					// Any Throwable is printed and swallowed, including the ClassCastException for
					// a value that is neither UnsignedInteger16 nor String.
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

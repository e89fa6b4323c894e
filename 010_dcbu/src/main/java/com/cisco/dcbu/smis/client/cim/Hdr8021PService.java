package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBase;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;


/**
 * Java representation of the CIM class Hdr8021PService
 *
 */
public class Hdr8021PService extends CIMBase implements CIM_Hdr8021PService
{
   private static final String mClassVersion = "2.7.0";
   /**
    * These key names and their order match the key properties rebuilt in typeConversion.
    */
   private static final String[] mKeys = {"SystemCreationClassName","SystemName","CreationClassName","Name"};
   private static final String CPN_PRIORITYVALUE = "PriorityValue";
   private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
   private static final String CPN_SYSTEMNAME = "SystemName";
   private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
   private static final String CPN_NAME = "Name";
   private static final String CPN_PRIMARYOWNERNAME = "PrimaryOwnerName";
   private static final String CPN_PRIMARYOWNERCONTACT = "PrimaryOwnerContact";
   private static final String CPN_STARTMODE = "StartMode";
   private static final String CPN_STARTED = "Started";
   private static final String CPN_ENABLEDSTATE = "EnabledState";
   private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
   private static final String CPN_REQUESTEDSTATE = "RequestedState";
   private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
   private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
   private static final String CPN_INSTALLDATE = "InstallDate";
   private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
   private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
   private static final String CPN_STATUS = "Status";
   private static final String CPN_HEALTHSTATE = "HealthState";
   private static final String CPN_INSTANCEID = "InstanceID";
   private static final String CPN_CAPTION = "Caption";
   private static final String CPN_DESCRIPTION = "Description";
   private static final String CPN_ELEMENTNAME = "ElementName";

   /**
    *
    * Create a new Hdr8021PService representation of the CIM object located by the specific
    * CIMInstance.
    *
    */
   public Hdr8021PService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
	   // The base class is initialized first. The instance is then set again below, either
	   // converted or as given.
	   super(pWBEMClient, pCIMInstance);
	   
	   // Only a client whose toString() contains "WSManClient" gets its values converted, because
	   // WS-Management can return typed properties as strings. Any other client's instance is
	   // stored unchanged.
	   if(pWBEMClient.toString().contains("WSManClient"))
		{
			typeConversion(pCIMInstance);
		}
		else
		{
			// Non-WSMan instances are assumed to already carry typed values, so getters cast them
			// directly.
			setCIMInstance(pCIMInstance);
		}
   }
   
   /**
	* Get the Version number for the Class_Hdr8021PService.
	*/
   public String getClassVersion() {
	   return mClassVersion;
   }

   /**
	* Returns the Key property names for Class_Hdr8021PService.
	*/
   public String[] getKeyPropertyNames() {
	   // The same static array is returned to every caller and shared by all instances, so callers
	   // must not modify it.
	   return mKeys;
   }
   
   /**
	* Set the value of the PriorityValue property.
	*/
   public void setPriorityValue(UnsignedInteger8 pPriorityValue) throws IllegalArgumentException {
	   // Setters reject null with IllegalArgumentException, so no property can be cleared through
	   // them. The same rule holds for every setter below.
	   if(pPriorityValue == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_PRIORITYVALUE,CIMDataType.UINT8_T,pPriorityValue);
   }

   /**
	* Returns the value of the PriorityValue property of this Class_Hdr8021PService object.
	*/
   public UnsignedInteger8 getPriorityValue() {
	   // Getters return null when the property is absent. A value of another runtime type, such as
	   // unconverted text, makes the cast throw ClassCastException.
	   return (UnsignedInteger8)mCimInstance.getPropertyValue(CPN_PRIORITYVALUE);
   }
   
   /**
	* Set the value of the SystemCreationClassName property.
	*/
   public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
	   if(pSystemCreationClassName == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME,CIMDataType.STRING_T,pSystemCreationClassName);
   }

   /**
	* Returns the value of the SystemCreationClassName property of this Class_Hdr8021PService object.
	*/
   public String getSystemCreationClassName() {
	   return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }
   
   /**
	* Set the value of the SystemName property.
	*/
   public void setSystemName(String pSystemName) throws IllegalArgumentException {
	   if(pSystemName == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_SYSTEMNAME,CIMDataType.STRING_T,pSystemName);
   }

   /**
	* Returns the value of the SystemName property of this Class_Hdr8021PService object.
	*/
   public String getSystemName() {
	   return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }
   
   /**
	* Set the value of the CreationClassName property.
	*/
   public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
	   if(pCreationClassName == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_CREATIONCLASSNAME,CIMDataType.STRING_T,pCreationClassName);
   }

   /**
	* Returns the value of the CreationClassName property of this Class_Hdr8021PService object.
	*/
   public String getCreationClassName() {
	   return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }
   
   /**
	* Set the value of the Name property.
	*/
   public void setName(String pName) throws IllegalArgumentException {
	   if(pName == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_NAME,CIMDataType.STRING_T,pName);
   }

   /**
	* Returns the value of the Name property of this Class_Hdr8021PService object.
	*/
   public String getName() {
	   return (String)mCimInstance.getPropertyValue(CPN_NAME);
   }
   
   /**
	* Set the value of the PrimaryOwnerName property.
	*/
   public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
	   if(pPrimaryOwnerName == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_PRIMARYOWNERNAME,CIMDataType.STRING_T,pPrimaryOwnerName);
   }

   /**
	* Returns the value of the PrimaryOwnerName property of this Class_Hdr8021PService object.
	*/
   public String getPrimaryOwnerName() {
	   return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
   }
   
   /**
	* Set the value of the PrimaryOwnerContact property.
	*/
   public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
	   if(pPrimaryOwnerContact == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_PRIMARYOWNERCONTACT,CIMDataType.STRING_T,pPrimaryOwnerContact);
   }

   /**
	* Returns the value of the PrimaryOwnerContact property of this Class_Hdr8021PService object.
	*/
   public String getPrimaryOwnerContact() {
	   return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
   }
   
   /**
	* Set the value of the StartMode property.
	*/
   public void setStartMode(String pStartMode) throws IllegalArgumentException {
	   if(pStartMode == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_STARTMODE,CIMDataType.STRING_T,pStartMode);
   }

   /**
	* Returns the value of the StartMode property of this Class_Hdr8021PService object.
	*/
   public String getStartMode() {
	   return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
   }
   
   /**
	* Set the value of the Started property.
	*/
   public void setStarted(Boolean pStarted) throws IllegalArgumentException {
	   if(pStarted == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_STARTED,CIMDataType.BOOLEAN_T,pStarted);
   }

   /**
	* Returns the value of the Started property of this Class_Hdr8021PService object.
	*/
   public Boolean getStarted() {
	   return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
   }
   
   /**
	* Set the value of the EnabledState property.
	*/
   public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
	   if(pEnabledState == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_ENABLEDSTATE,CIMDataType.UINT16_T,pEnabledState);
   }

   /**
	* Returns the value of the EnabledState property of this Class_Hdr8021PService object.
	*/
   public UnsignedInteger16 getEnabledState() {
	   return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }
   
   /**
	* Set the value of the OtherEnabledState property.
	*/
   public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
	   if(pOtherEnabledState == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_OTHERENABLEDSTATE,CIMDataType.STRING_T,pOtherEnabledState);
   }

   /**
	* Returns the value of the OtherEnabledState property of this Class_Hdr8021PService object.
	*/
   public String getOtherEnabledState() {
	   return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }
   
   /**
	* Set the value of the RequestedState property.
	*/
   public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
	   if(pRequestedState == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_REQUESTEDSTATE,CIMDataType.UINT16_T,pRequestedState);
   }

   /**
	* Returns the value of the RequestedState property of this Class_Hdr8021PService object.
	*/
   public UnsignedInteger16 getRequestedState() {
	   return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }
   
   /**
	* Set the value of the EnabledDefault property.
	*/
   public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
	   if(pEnabledDefault == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_ENABLEDDEFAULT,CIMDataType.UINT16_T,pEnabledDefault);
   }

   /**
	* Returns the value of the EnabledDefault property of this Class_Hdr8021PService object.
	*/
   public UnsignedInteger16 getEnabledDefault() {
	   return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }
   
   /**
	* Set the value of the TimeOfLastStateChange property.
	*/
   public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
	   if(pTimeOfLastStateChange == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_TIMEOFLASTSTATECHANGE,CIMDataType.DATETIME_T,pTimeOfLastStateChange);
   }

   /**
	* Returns the value of the TimeOfLastStateChange property of this Class_Hdr8021PService object.
	*/
   public CIMDateTime getTimeOfLastStateChange() {
	   return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }
   
   /**
	* Set the value of the InstallDate property.
	*/
   public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
	   if(pInstallDate == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_INSTALLDATE,CIMDataType.DATETIME_T,pInstallDate);
   }

   /**
	* Returns the value of the InstallDate property of this Class_Hdr8021PService object.
	*/
   public CIMDateTime getInstallDate() {
	   return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }
   
   /**
	* Set the value of the OperationalStatus property.
	*/
   public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
	   if(pOperationalStatus == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_OPERATIONALSTATUS,CIMDataType.UINT16_ARRAY_T,pOperationalStatus);
   }

   /**
	* Returns the value of the OperationalStatus property of this Class_Hdr8021PService object.
	*/
   public UnsignedInteger16[] getOperationalStatus() {
	   return (UnsignedInteger16[])mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }
   
   /**
	* Set the value of the StatusDescriptions property.
	*/
   public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
	   if(pStatusDescriptions == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_STATUSDESCRIPTIONS,CIMDataType.STRING_ARRAY_T,pStatusDescriptions);
   }

   /**
	* Returns the value of the StatusDescriptions property of this Class_Hdr8021PService object.
	*/
   public String[] getStatusDescriptions() {
	   return (String[])mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }
   
   /**
	* Set the value of the Status property.
	*/
   public void setStatus(String pStatus) throws IllegalArgumentException {
	   if(pStatus == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_STATUS,CIMDataType.STRING_T,pStatus);
   }

   /**
	* Returns the value of the Status property of this Class_Hdr8021PService object.
	*/
   public String getStatus() {
	   return (String)mCimInstance.getPropertyValue(CPN_STATUS);
   }
   
   /**
	* Set the value of the HealthState property.
	*/
   public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
	   if(pHealthState == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_HEALTHSTATE,CIMDataType.UINT16_T,pHealthState);
   }

   /**
	* Returns the value of the HealthState property of this Class_Hdr8021PService object.
	*/
   public UnsignedInteger16 getHealthState() {
	   return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }
   
   /**
	* Set the value of the InstanceID property.
	*/
   public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
	   if(pInstanceID == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_INSTANCEID,CIMDataType.STRING_T,pInstanceID);
   }

   /**
	* Returns the value of the InstanceID property of this Class_Hdr8021PService object.
	*/
   public String getInstanceID() {
	   return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
   
   /**
	* Set the value of the Caption property.
	*/
   public void setCaption(String pCaption) throws IllegalArgumentException {
	   if(pCaption == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_CAPTION,CIMDataType.STRING_T,pCaption);
   }

   /**
	* Returns the value of the Caption property of this Class_Hdr8021PService object.
	*/
   public String getCaption() {
	   return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
   }
   
   /**
	* Set the value of the Description property.
	*/
   public void setDescription(String pDescription) throws IllegalArgumentException {
	   if(pDescription == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_DESCRIPTION,CIMDataType.STRING_T,pDescription);
   }

   /**
	* Returns the value of the Description property of this Class_Hdr8021PService object.
	*/
   public String getDescription() {
	   return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
   
   /**
	* Set the value of the ElementName property.
	*/
   public void setElementName(String pElementName) throws IllegalArgumentException {
	   if(pElementName == null) {
	   throw new IllegalArgumentException();
	   }
	   setPropertyValue(CPN_ELEMENTNAME,CIMDataType.STRING_T,pElementName);
   }

   /**
	* Returns the value of the ElementName property of this Class_Hdr8021PService object.
	*/
   public String getElementName() {
	   return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
   
   /**
    * This method performs no action.
    */
   public void initialize(ProviderHandle ph) throws WBEMException {
   }
   
   /**
	* This method is used when the client is a WSManClient.
	* Type conversion is done for various data types as the CIM Instance
	* values may be returned in the form of String, and the object path
	* is rebuilt from the key properties.
	*/
   private void typeConversion(CIMInstance pInstance)
   {
	   	// Only the non-string and string-array properties are rebuilt with their declared CIM
	   	// types. A helper returns null when the property is missing or its text cannot be parsed,
	   	// so that property ends up with a null value rather than being dropped.
	   	CIMProperty<?>[] propList = new CIMProperty[]
         {
			new CIMProperty("PriorityValue",CIMDataType.UINT8_T,
				getUnsignedInteger8Value(pInstance, "PriorityValue")),
			new CIMProperty("Started",CIMDataType.BOOLEAN_T,
				getBooleanValue(pInstance, "Started")),
			new CIMProperty("EnabledState",CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "EnabledState")),
			new CIMProperty("RequestedState",CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "RequestedState")),
			new CIMProperty("EnabledDefault",CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "EnabledDefault")),
			new CIMProperty("TimeOfLastStateChange",CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, "TimeOfLastStateChange")),
			new CIMProperty("InstallDate",CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pInstance, "InstallDate")),
			new CIMProperty("OperationalStatus",CIMDataType.UINT16_ARRAY_T,
				getUnsignedInteger16ArrValue(pInstance, "OperationalStatus")),
			new CIMProperty("HealthState",CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pInstance, "HealthState")),
			new CIMProperty("StatusDescriptions", CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, "StatusDescriptions"))
		};
		
		// deriveInstance replaces the listed properties and keeps every other property as
		// returned, so string properties such as Caption or Status pass through untouched.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The order here matches mKeys. The values are read from the instance's own properties,
		// not from the incoming object path.
		CIMProperty<?>[] keyProps = new CIMProperty[]
		{
			new CIMProperty("SystemCreationClassName",CIMDataType.STRING_T,
								getStringValue(pInstance, "SystemCreationClassName")),
			new CIMProperty("SystemName",CIMDataType.STRING_T,
									getStringValue(pInstance, "SystemName")),
			new CIMProperty("CreationClassName",CIMDataType.STRING_T,
									getStringValue(pInstance, "CreationClassName")),
			new CIMProperty("Name",CIMDataType.STRING_T,
									getStringValue(pInstance, "Name"))
		};
		
		CIMObjectPath op = pInstance.getObjectPath();
		
		// Scheme, host, port, namespace, class name and XML schema name are copied from the
		// original path, and only the key set is replaced.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), 
				op.getNamespace(), op.getObjectName(),
				keyProps, op.getXmlSchemaName());
		// The path is applied to the already converted instance, so the converted properties and
		// the rebuilt keys both reach setCIMInstance.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
   }
  
   /**
    * This is an util method used by the typeConversion method.
    */
    private UnsignedInteger8 
    getUnsignedInteger8Value(CIMInstance pInstance, String pPropName)
   {
       // The value stays null unless a property exists and converts successfully.
       UnsignedInteger8 propertyValue = null;
       CIMProperty<?> property = 
           pInstance.getProperty(pPropName);
       
       if(null != property)
       {
           // A value that already has the target type is returned as is. Otherwise it is treated
           // as text, and a value that is neither throws ClassCastException in the try block and
           // yields null.
           if(property.getValue() instanceof UnsignedInteger8)
           {
	           propertyValue = 
	        	   (UnsignedInteger8)property.getValue();
           }
           else
           {
               try
               {
		           String strValue = 
		          	   (String)property.getValue();
		           // The text must parse to a number in 0..255, so "7" gives 7. Non-numeric or
		           // out-of-range text throws, the stack trace is printed, and null is returned.
		           propertyValue = 
		               new UnsignedInteger8(strValue);
               }
               catch (Throwable th)
               {
    	   			// The failure is printed and not rethrown, so the caller sees only a null
    	   			// value.
    	   			th.printStackTrace();
               }
           }
       }
       
       return propertyValue;
   }
   
    /**
     * This is an util method used by the typeConversion method.
     */
    private String 
    	getStringValue(CIMInstance pInstance, String pPropName)
   {
       String propertyValue = null;
       CIMProperty<?> property = 
           pInstance.getProperty(pPropName);
       
       if(null != property)
       {
           try
           {
    	   	   // A non-string value here throws ClassCastException, which is caught, so a key
    	   	   // property of the wrong type becomes null in the rebuilt path.
    	   	   propertyValue = 
    	   		   (String)property.getValue();
           }
           catch (Throwable th)
           {
   				th.printStackTrace();
           }
       }
       
       return propertyValue;
   }  

    /**
     * This is an util method used by the typeConversion method.
     */
    private Boolean 
    	getBooleanValue(CIMInstance pInstance, String pPropName)
   {
       Boolean propertyValue = null;
       CIMProperty<?> property = 
           pInstance.getProperty(pPropName);
       
       if(null != property)
       {
           if(property.getValue() instanceof Boolean)
           {
    	   		propertyValue = 
    	   			(Boolean)property.getValue();
           }
           else
           {
               try
               {
	   	           String strValue = 
	    	       	   (String)property.getValue();
	   	           propertyValue = 
	    	           (null == strValue) ? null : new Boolean(strValue);
               }
               catch (Throwable th)
               {
	    	   		th.printStackTrace();
               }
           }
       }
       
       return propertyValue;
   }
   
    
    /**
     * This is an util method used by the typeConversion method.
     */
    private UnsignedInteger16 
    	getUnsignedInteger16Value(CIMInstance pInstance, 
    		String pPropName)
   {
       UnsignedInteger16 propertyValue = null;
       CIMProperty<?> property = 
           pInstance.getProperty(pPropName);
       
       if(null != property)
       {
           if(property.getValue() instanceof UnsignedInteger16)
           {
    	   		propertyValue = 
    	   			(UnsignedInteger16)property.getValue();
           }
           else
           {
               try
               {	
    	   	        String strValue = 
    	   		       (String)property.getValue();
    	   	        // The text must parse to a number in 0..65535. Anything else prints the stack
    	   	        // trace and returns null.
    	   	        propertyValue = 
    	   		       new UnsignedInteger16(strValue);
               }
               catch (Throwable th)
               {
    	   			th.printStackTrace();
               }
           }
       }
       
       return propertyValue;
   }
   
    /**
     * This is an util method used by the typeConversion method.
     */
    private CIMDateTimeAbsolute 
    	getCIMDateTimeAbsoluteValue(CIMInstance pInstance, 
    			String pPropName)
   {
       CIMDateTimeAbsolute propertyValue = null;
       CIMProperty<?> property = 
           pInstance.getProperty(pPropName);
       
       if(null != property)
       {
           if(property.getValue() instanceof CIMDateTimeAbsolute)
           {
    	   		propertyValue = 
    	   			(CIMDateTimeAbsolute)property.getValue();
           }
           else
           {
               try
               {
    	   	        String strValue = 
    	   		       (String)property.getValue();
    	   	        // The text must be in CIM absolute datetime form. Other text throws, and the
    	   	        // property is left null.
    	   	        propertyValue = 
    	   		       new CIMDateTimeAbsolute(strValue);
               }
               catch (Throwable th)
               {
    	   			th.printStackTrace();
               }
           }
       }
       
       return propertyValue;
   }
    
    /**
     * This is an util method used by the typeConversion method.
     */
    private UnsignedInteger16[] 
    	getUnsignedInteger16ArrValue(CIMInstance pInstance, 
    		String pPropName)
   {
       // The value stays null when the property is missing or cannot be converted.
       UnsignedInteger16[] propertyValue = null;
       CIMProperty<?> property = 
           pInstance.getProperty(pPropName);
       
       if(null != property)
       {
           if(property.getValue() instanceof UnsignedInteger16[])
           {
    	   		propertyValue = 
    	   			(UnsignedInteger16[])property.getValue();
           }
           else
           {
               try
               {
            	   // A string array is converted one element at a time. A bad element makes the
            	   // result null. For example, {"2","x","5"} yields null.
            	   if(property.getValue() instanceof String[])
            	   {
            		   String[] strValueArr = 
        	   			(String[])property.getValue();
            		   if(strValueArr != null)
            		   {
	    	   	        		propertyValue = 
	    	   		        		new UnsignedInteger16[strValueArr.length];
	    	   				for (int ndx = 0 ; ndx < propertyValue.length ; ndx++)
	    	   				{
	    	   					propertyValue[ndx] = 
	    	   						new UnsignedInteger16(strValueArr[ndx]);	    	   					
	    	   				}
            		   }
            	   }
            	   else
            	   {
            		   // Any non-array value reaching this line is cast to String. A value of
            		   // another type throws ClassCastException, which is caught here and leaves
            		   // the result null.
            		   String strValue = 
            			   (String)property.getValue();
            		   
            		   // A single string is wrapped as a one-element array, so "2" becomes [2].
            		   propertyValue = new UnsignedInteger16[1];
            		   propertyValue[0] = new UnsignedInteger16(strValue);
            	   }
               }
               catch (Throwable th)
               {
    	   			th.printStackTrace();
    	   			propertyValue = null;
               }
           }
       }
       
       return propertyValue;
   }

    /**
    * Invokes the StartService method on the CIM object.
    */
   public UnsignedInteger32 startService() throws WBEMException {

	   try
	   {
		   // prepare inParams
		   CIMArgument<?>[] inParams = null;
		   // prepare outParams
		   CIMArgument<?>[] outParams = null;
		   Object obj = null;
		   // No input or output arguments are sent. The server's return value is cast to
		   // UnsignedInteger32.
		   obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "StartService", inParams, outParams);
		   return (UnsignedInteger32)(obj);
	   }
	   catch(Throwable t)
	   {
		   // Every failure, including a ClassCastException from the cast above, is reported as
		   // CIM_ERR_FAILED, and the original exception is not attached.
		   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	   }
   }
   
   public UnsignedInteger32 stopService() throws WBEMException {

	   try
	   {
		   // prepare inParams
		   CIMArgument<?>[] inParams = null;
		   // prepare outParams
		   CIMArgument<?>[] outParams = null;
		   Object obj = null;
		   // This works like startService. Any failure surfaces as CIM_ERR_FAILED.
		   obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "StopService", inParams, outParams);
		   return (UnsignedInteger32)(obj);
	   }
	   catch(Throwable t)
	   {
		   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	   }
   }

   public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {

	   try
	   {
		   // prepare inParams
		   CIMArgument<?>[] inParams = {
		   	new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
		   	new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		   };
		   // prepare outParams
		   CIMArgument<?>[] outParams = null;
		   Object obj = null;
		   // RequestedState and TimeoutPeriod are placed into inParams; pJob is not, since Job is
		   // an output of the method.
		   obj = mWBEMClient.invokeMethod(this.mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
		   return (UnsignedInteger32)(obj);
	   }
	   catch(Throwable t)
	   {
		   // Every failure is reported as CIM_ERR_FAILED.
		   throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	   }
   }

}

/*
 * Wraps one CIM instance of a power-management service and exposes its properties as typed getters
 * and setters, plus calls that invoke the service's extrinsic methods through the WBEM client. The
 * constructor chooses which instance every accessor reads. For a client whose string form contains
 * "WSManClient", typeConversion rebuilds the instance: it parses text-valued properties into
 * Boolean, UnsignedInteger16, date-time and array types and rebuilds the object path from the four
 * key properties. Any other client's instance is stored as given. Getters read the inherited
 * mCimInstance, setters write through the inherited setPropertyValue, and each remote call targets
 * mCimInstance's object path over the inherited mWBEMClient. Each of the five remote calls turns
 * any failure into a WBEMException carrying CIM_ERR_FAILED.
 */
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
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

public class PowerManagementService extends CIMBase 
			implements CIM_PowerManagementService 
			 {
               /**
                * getClassVersion returns this constant unchanged; nothing else in the class reads
                * it.
                */
               private static final String mClassVersion = "2.19.1";
		/**
		 * The four key property names, in the same order that typeConversion uses when it builds
		 * the key bindings of the rebuilt object path.
		 */
		private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
		      
// Properties of CIM_PowerManagementService ##########################################################################
  		private static final String CPN_SYSTEMCREATIONCLASSNAME				= "SystemCreationClassName";
		/**
		 * Each CPN_ constant is the exact property name used by its getter, its setter and the
		 * typeConversion entry, so changing one string changes which instance property all three
		 * touch.
		 */
		private static final String CPN_SYSTEMNAME				= "SystemName";
		private static final String CPN_CREATIONCLASSNAME				= "CreationClassName";
		private static final String CPN_NAME				= "Name";
		private static final String CPN_PRIMARYOWNERNAME				= "PrimaryOwnerName";
		private static final String CPN_PRIMARYOWNERCONTACT				= "PrimaryOwnerContact";
		private static final String CPN_STARTMODE				= "StartMode";
		private static final String CPN_STARTED				= "Started";
		private static final String CPN_ENABLEDSTATE				= "EnabledState";
		private static final String CPN_OTHERENABLEDSTATE				= "OtherEnabledState";
		private static final String CPN_REQUESTEDSTATE				= "RequestedState";
		private static final String CPN_ENABLEDDEFAULT				= "EnabledDefault";
		private static final String CPN_TIMEOFLASTSTATECHANGE				= "TimeOfLastStateChange";
		private static final String CPN_INSTALLDATE				= "InstallDate";
		private static final String CPN_OPERATIONALSTATUS				= "OperationalStatus";
		private static final String CPN_STATUSDESCRIPTIONS				= "StatusDescriptions";
		private static final String CPN_STATUS				= "Status";
		private static final String CPN_HEALTHSTATE				= "HealthState";
		private static final String CPN_INSTANCEID				= "InstanceID";
		private static final String CPN_CAPTION				= "Caption";
		private static final String CPN_DESCRIPTION				= "Description";
		private static final String CPN_ELEMENTNAME				= "ElementName";
   

// Constructors ######################################################################################################

   /**
    * Constructor; converts property types when the client is a WSManClient.
    */
	public PowerManagementService(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The superclass receives the raw instance first; one of the two branches below then
		// stores the instance that the accessors will actually read.
		super(pWBEMClient, pCIMInstance);
		
		// The client type is detected only from its toString() text. A matching client takes the
		// conversion path, because a value such as EnabledState may arrive as the text "2", which
		// getEnabledState() could not cast to UnsignedInteger16.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Other clients' instances are stored unchanged, so getters cast whatever Java types
			// that client produced.
			setCIMInstance(pCIMInstance);		
		}		
	}
    
// Accessors #########################################################################################################

   public String getClassVersion()
   {
      return mClassVersion;
   }

   /**
    * Returns the static array itself rather than a copy, so all callers share the same four
    * entries in the same order.
    */
   public String[] getKeyPropertyNames()
   {
      return mKeys;
   }
		/**
		 * Each setter rejects null with IllegalArgumentException before writing, so no property
		 * can be cleared through these methods. The value goes out with the CIM data type that the
		 * matching getter later casts to.
		 */
		public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
      if (pSystemCreationClassName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
   }
   
   public String getSystemCreationClassName() {
      // Each getter returns null when the property is absent or has no value. It throws
      // ClassCastException if the stored value has another Java type, which typeConversion
      // prevents on the WS-Man path for the properties it re-types.
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
   }
		public void setSystemName(String pSystemName) throws IllegalArgumentException {
      if (pSystemName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
   }
   
   public String getSystemName() {
      return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
   }
		public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
      if (pCreationClassName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
   }
   
   public String getCreationClassName() {
      return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
   }
		public void setName(String pName) throws IllegalArgumentException {
      if (pName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
   }
   
   public String getName() {
      return (String) mCimInstance.getPropertyValue(CPN_NAME);
   }
		public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
      if (pPrimaryOwnerName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
   }
   
   public String getPrimaryOwnerName() {
      return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
   }
		public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
      if (pPrimaryOwnerContact == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
   }
   
   public String getPrimaryOwnerContact() {
      return (String) mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
   }
		public void setStartMode(String pStartMode) throws IllegalArgumentException {
      if (pStartMode == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
   }
   
   public String getStartMode() {
      return (String) mCimInstance.getPropertyValue(CPN_STARTMODE);
   }
		public void setStarted(Boolean pStarted) throws IllegalArgumentException {
      if (pStarted == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
   }
   
   /**
    * May return null, for example when a WS-Man instance lacked Started, so unboxing the result
    * into a boolean would throw NullPointerException.
    */
   public Boolean getStarted() {
      return (Boolean) mCimInstance.getPropertyValue(CPN_STARTED);
   }
		/**
		 * UnsignedInteger16 holds 0 to 65535, so range checks on the number happen when the
		 * UnsignedInteger16 is built, before this setter is called.
		 */
		public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
      if (pEnabledState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
   }
   
   public UnsignedInteger16 getEnabledState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
   }
		public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
      if (pOtherEnabledState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
   }
   
   public String getOtherEnabledState() {
      return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
   }
		public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
      if (pRequestedState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
   }
   
   public UnsignedInteger16 getRequestedState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
   }
		public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
      if (pEnabledDefault == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
   }
   
   public UnsignedInteger16 getEnabledDefault() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
   }
		public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
      if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
   }
   
   /**
    * The cast accepts both absolute and interval date-times. On the WS-Man path typeConversion
    * stores either a CIMDateTimeAbsolute or null here.
    */
   public CIMDateTime getTimeOfLastStateChange() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
   }
		public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
      if (pInstallDate == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
   }
   
   public CIMDateTime getInstallDate() {
      return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
   }
		/**
		 * Only a null array is refused; an empty array is written as an empty UINT16 array.
		 */
		public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
      if (pOperationalStatus == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
   }
   
   /**
    * On a WS-Man instance this can be a one-element array made from a single text value; see
    * getUnsignedInteger16ArrValue.
    */
   public UnsignedInteger16[] getOperationalStatus() {
      return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
   }
		public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
      if (pStatusDescriptions == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
   }
   
   public String[] getStatusDescriptions() {
      return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
   }
		public void setStatus(String pStatus) throws IllegalArgumentException {
      if (pStatus == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
   }
   
   public String getStatus() {
      return (String) mCimInstance.getPropertyValue(CPN_STATUS);
   }
		public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
      if (pHealthState == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
   }
   
   public UnsignedInteger16 getHealthState() {
      return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
   }
		public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
      if (pInstanceID == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
   }
   
   public String getInstanceID() {
      return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
   }
		public void setCaption(String pCaption) throws IllegalArgumentException {
      if (pCaption == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
   }
   
   public String getCaption() {
      return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
   }
		public void setDescription(String pDescription) throws IllegalArgumentException {
      if (pDescription == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
   }
   
   public String getDescription() {
      return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
   }
		public void setElementName(String pElementName) throws IllegalArgumentException {
      if (pElementName == null) throw new IllegalArgumentException();
      setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
   }
   
   public String getElementName() {
      return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
   }
	
	
// Functions #########################################################################################################
	 
   
   public void initialize(ProviderHandle pHandle) throws WBEMException{
   }
     //Method when the client type is WSManClient
	private void typeConversion(CIMInstance pInstance) {
		// WS-Man can deliver typed properties as text. These nine are re-typed so that getters
		// such as getEnabledState() can cast them. A property that is missing or cannot be parsed
		// becomes a null value of the declared type.
		CIMProperty<?>[] propList =	{
				new CIMProperty<Boolean>(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),			
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),			
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};		
		
		// deriveInstance() replaces the listed properties and keeps all the others from pInstance,
		// so scalar string properties pass through unchanged.
		CIMInstance tempInst = pInstance.deriveInstance((CIMProperty[]) propList);
		
		// Key properties are rebuilt as plain strings for the object path. getStringValue yields
		// null for a key that is absent or not a String, and that key is then bound with a null
		// value.
		CIMProperty<?>[] keyProps =	{
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),			
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME))
		};		
		
		// The received path supplies everything except the key bindings.
		CIMObjectPath op = pInstance.getObjectPath();		
		// Scheme, host, port, namespace, class name and XML schema name are copied and only the
		// keys are swapped in, so later invokeMethod calls still reach the same host and
		// namespace.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), (CIMProperty [])keyProps,op.getXmlSchemaName());
		// The converted properties of tempInst are kept and paired with the rebuilt path. This is
		// the single instance that all accessors and remote calls use afterwards.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
		
	}
	
	/**
	 * Returns null for an absent property. It also returns null when the value is not a String,
	 * because the ClassCastException is caught and only printed; for example, a key delivered as
	 * UnsignedInteger16 yields null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
        	try {
        		propertyValue = (String) property.getValue();        		
        	} catch (Throwable th) {
        		th.printStackTrace();        		
        	}        	
		}	
		return propertyValue;		
	}
	
	/**
	 * A present property whose value is null is not an instance of Boolean; it gives null, not
	 * FALSE.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
        	// A value that is already a Boolean is kept as is; any other value is treated as text
        	// below.
        	if (property.getValue() instanceof Boolean) {
        		propertyValue = (Boolean) property.getValue();        		
        	} else {
        		try {
        			String strValue = (String) property.getValue(); //Value is of String type
        			// new Boolean(String) gives TRUE only for "true" in any letter case, so "True"
        			// becomes TRUE while "yes" or "1" become FALSE, not null. A value that is
        			// neither Boolean nor String fails the cast and leaves null.
        			propertyValue = (null == strValue) ? null : new Boolean(strValue);
        		} catch (Throwable th) {
            		th.printStackTrace();       		
            	}
        	}
		}	
		return propertyValue;		
	}

	/**
	 * Follows the same pattern as getBooleanValue: a typed value is kept and text is parsed as a
	 * decimal number. For example, "2" gives 2, while "70000" or "abc" throw, the exception is
	 * printed, and the result stays null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
        	if (property.getValue() instanceof UnsignedInteger16) {
        		propertyValue = (UnsignedInteger16) property.getValue();        		
        	} else {
        		try {
        			String strValue = (String) property.getValue(); //Value is of String type
        			propertyValue = new UnsignedInteger16(strValue);
        		} catch (Throwable th) {
            		th.printStackTrace();       		
            	}
        	}
		}	
		return propertyValue;		
	}	
	
	/**
	 * Kept as is when already absolute; otherwise the text must be in the CIM datetime string
	 * format that CIMDateTimeAbsolute parses.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
        	if (property.getValue() instanceof CIMDateTimeAbsolute) {
        		propertyValue = (CIMDateTimeAbsolute) property.getValue();        		
        	} else {
        		try {
        			String strValue = (String) property.getValue(); //Value is of String type
        			// A malformed string throws here, is caught, and leaves null. A
        			// CIMDateTimeInterval value also fails the String cast above, so it yields
        			// null rather than a converted date.
        			propertyValue = new CIMDateTimeAbsolute(strValue);
        		} catch (Throwable th) {
            		th.printStackTrace();       		
            	}
        	}
		}	
		return propertyValue;		
	}	
	
	/**
	 * Accepts three shapes: a typed UnsignedInteger16[] kept as is, a String[] parsed element by
	 * element, or a single String wrapped into a one-element array. For example, "2" becomes [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
        	if (property.getValue() instanceof UnsignedInteger16[])	{
        		propertyValue = (UnsignedInteger16[]) property.getValue();        		
        	} else {
        		try {
        			if (property.getValue() instanceof String[]) {
        				String[] strValueArr = (String[]) property.getValue(); //Value is of String[] type
        				if (strValueArr != null) {
        					// If any element fails to parse, the result is null.
        					propertyValue = new UnsignedInteger16[strValueArr.length];
        					
        					// Elements are parsed in index order, for example {"2","3"} gives
        					// [2,3]. With {"2","x"} the second parse throws after index 0 was
        					// filled, and the catch below discards the whole array.
        					for (int ndx =0; ndx <propertyValue.length; ndx++) {
        						propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
        					}
        				}
        			} else {
        				// Any value that is neither array type is cast to String. A value of
        				// another type therefore throws ClassCastException and ends in the catch.
        				String strValue = (String) property.getValue(); //Value is of String type
        				propertyValue = new UnsignedInteger16[1];
        				propertyValue[0] = new UnsignedInteger16(strValue);
        			}
        		} catch (Throwable th) {
            		th.printStackTrace();
            		// Resetting to null drops an array that the loop above may have left partly
            		// filled, so callers never receive a mix of parsed values and nulls.
            		propertyValue = null;       		
            	}        		
        	}        	
		}	
		
		return propertyValue;		
	}		
	
      /**
       * Sends PowerState, ManagedElement and Time as in-arguments to SetPowerState on this
       * instance's path, and returns the method's return value as UnsignedInteger32.
       */
      public  UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,CIMObjectPath pManagedElement,CIMDateTime pTime) throws WBEMException
   {	
	      try {
	  		CIMArgument<?>[] inParams = {
	  			new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
	  			new CIMArgument<CIMObjectPath>("ManagedElement", new CIMDataType(pManagedElement.getObjectName()), pManagedElement),
	  			new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
	  		};
	  		// With a null output array, no output arguments are read back; only the return value
	  		// is used.
	  		CIMArgument<?>[] outParams = null;
	  		Object obj = null;
	  		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
	  		// A null return passes through the cast as null. A return of any other type throws
	  		// ClassCastException and ends in the catch.
	  		return (UnsignedInteger32) obj;
	  	  } catch(Throwable t){
	  		  // Any Throwable, including a server-side WBEMException with its own code, is
	  		  // replaced by a new WBEMException that carries only CIM_ERR_FAILED and no cause.
	  		  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  	  }
      
   }
   
      public  UnsignedInteger32 requestPowerStateChange(UnsignedInteger16 pPowerState,CIMObjectPath pManagedElement,CIMDateTime pTime,CIMObjectPath pJob,CIMDateTime pTimeoutPeriod) throws WBEMException
   {	
	      try {
	  		// Builds the four in-arguments PowerState, ManagedElement, Time and TimeoutPeriod. The
	  		// same null rule for pManagedElement applies as in setPowerState.
	  		CIMArgument<?>[] inParams = {
	  			new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
	  			new CIMArgument<CIMObjectPath>("ManagedElement", new CIMDataType(pManagedElement.getObjectName()), pManagedElement),
	  			new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime),
	  			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	  		};
	  		CIMArgument<?>[] outParams = null;
	  		Object obj = null;
	  		// Invoked on the path rebuilt by the constructor, and the return value is cast exactly
	  		// as in setPowerState.
	  		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestPowerStateChange", inParams, outParams);
	  		return (UnsignedInteger32) obj;
	  	  } catch(Throwable t){
	  		  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  	  }      
   }
   
      /**
       * Invokes StartService on this instance's path. Failures are wrapped the same way as in
       * setPowerState.
       */
      public  UnsignedInteger32 startService() throws WBEMException
   {	
	      try {
	  		// A null in-argument array sends the call with no parameters.
	  		CIMArgument<?>[] inParams =  	null ;
	  		CIMArgument<?>[] outParams = null;
	  		Object obj = null;
	  		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
	  		return (UnsignedInteger32) obj;
	  	  } catch(Throwable t){
	  		  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  	  }
   }
   
      /**
       * Invokes StopService with no parameters. Return handling and the CIM_ERR_FAILED wrapping
       * match startService.
       */
      public  UnsignedInteger32 stopService() throws WBEMException
   {	
	      try {
	  		CIMArgument<?>[] inParams =  	null ;
	  		CIMArgument<?>[] outParams = null;
	  		Object obj = null;
	  		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
	  		return (UnsignedInteger32) obj;
	  	  } catch(Throwable t){
	  		  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  	  }
   }
   
      /**
       * Sends RequestedState and TimeoutPeriod as in-arguments to RequestStateChange. It returns
       * the UnsignedInteger32 result or throws CIM_ERR_FAILED on any failure.
       */
      public  UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,CIMObjectPath pJob,CIMDateTime pTimeoutPeriod) throws WBEMException
   {	
	      try {
	  		CIMArgument<?>[] inParams = {
	  			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
	  			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
	  		};
	  		CIMArgument<?>[] outParams = null;
	  		Object obj = null;
	  		// The target is mCimInstance's object path, so on the WS-Man path it carries the key
	  		// bindings rebuilt in typeConversion.
	  		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
	  		return (UnsignedInteger32) obj;
	  	  } catch(Throwable t){
	  		  throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	  	  }
   }
   
}

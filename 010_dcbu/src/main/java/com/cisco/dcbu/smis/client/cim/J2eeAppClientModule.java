/*
 * Wraps one CIM instance of the J2eeAppClientModule class and exposes its properties as typed
 * getters and setters, plus three extrinsic method calls. The constructor stores the instance
 * unchanged, or first rebuilds it through typeConversion when the client is a WS-Management
 * client, whose properties arrive as strings. Every accessor then reads or writes the stored
 * mCimInstance, and the setters go through the inherited setPropertyValue. startService,
 * stopService and requestStateChange send a named method to the server through mWBEMClient against
 * the stored instance's object path, so that path must already carry correct key values.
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

public class J2eeAppClientModule extends CIMBase implements CIM_J2eeAppClientModule {

	/**
	 * Schema version reported by getClassVersion.
	 */
	private final static String mClassVersion = "2.8.0";

	/**
	 * Key property names, in the same order typeConversion uses to build the object path keys;
	 * getKeyPropertyNames hands out this static array itself, not a copy, so a caller that changes
	 * it changes it for every instance.
	 */
	private final static String[] mKeys = new String[]{"Name", "SystemCreationClassName", "SystemName", "CreationClassName"};

	/**
	 * These names are used both for reading and writing the instance and for looking up source
	 * values in typeConversion, so a misspelled name makes the matching getter return null instead
	 * of failing.
	 */
	private static final String CPN_NAME = "Name";
	private static final String CPN_DEPLOYMENTDESCRIPTOR = "DeploymentDescriptor";
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME = "SystemName";
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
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
	 * @param pWBEMClient CIMProvider client connection.
	 * @param pCIMInstance CIMInstance CIM Instance
	 */
	public J2eeAppClientModule(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// The base class receives the raw instance first; whichever branch runs below then stores
		// the instance that the accessors will read.
		super(pWBEMClient, pCIMInstance);
		// The client type is recognised only by a substring of its toString text; for example, a
		// client whose text contains "WSManClient" gets its string values converted, while any
		// other client's instance is kept as delivered.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/* (non-Javadoc)
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter here rejects null with IllegalArgumentException before writing, so none of them
	 * can clear a property; the value is written with the CIM type fixed by the setter.
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		// Every getter casts whatever value the stored instance holds; a null value casts to null,
		// but a value of another Java type throws ClassCastException, which is why WS-Management
		// instances are converted in the constructor.
		return (String)mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setDeploymentDescriptor(String pDeploymentDescriptor) throws IllegalArgumentException {
		if (pDeploymentDescriptor == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DEPLOYMENTDESCRIPTOR, CIMDataType.STRING_T, pDeploymentDescriptor);
	}

	public String getDeploymentDescriptor() {
		return (String)mCimInstance.getPropertyValue(CPN_DEPLOYMENTDESCRIPTOR);
	}

	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		if (pSystemCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String)mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String)mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	public void setPrimaryOwnerName(String pPrimaryOwnerName) throws IllegalArgumentException {
		if (pPrimaryOwnerName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERNAME, CIMDataType.STRING_T, pPrimaryOwnerName);
	}

	public String getPrimaryOwnerName() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERNAME);
	}

	public void setPrimaryOwnerContact(String pPrimaryOwnerContact) throws IllegalArgumentException {
		if (pPrimaryOwnerContact == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_PRIMARYOWNERCONTACT, CIMDataType.STRING_T, pPrimaryOwnerContact);
	}

	public String getPrimaryOwnerContact() {
		return (String)mCimInstance.getPropertyValue(CPN_PRIMARYOWNERCONTACT);
	}

	public void setStartMode(String pStartMode) throws IllegalArgumentException {
		if (pStartMode == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTMODE, CIMDataType.STRING_T, pStartMode);
	}

	public String getStartMode() {
		return (String)mCimInstance.getPropertyValue(CPN_STARTMODE);
	}

	/**
	 * Sent as BOOLEAN_T, the same type typeConversion gives Started, so getStarted can cast either
	 * kind of instance to Boolean.
	 */
	public void setStarted(Boolean pStarted) throws IllegalArgumentException {
		if (pStarted == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_STARTED, CIMDataType.BOOLEAN_T, pStarted);
	}

	public Boolean getStarted() {
		return (Boolean)mCimInstance.getPropertyValue(CPN_STARTED);
	}

	/**
	 * EnabledState, RequestedState, EnabledDefault and HealthState all use UINT16_T, matching the
	 * typed properties built in typeConversion.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String)mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		// The cast to CIMDateTime also accepts the CIMDateTimeAbsolute values that typeConversion
		// stores, because CIMDateTimeAbsolute extends CIMDateTime.
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime)mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * The whole array is written as one UINT16_ARRAY_T value; a null array is rejected, but its
	 * elements are not checked here.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// After WS-Management conversion this can hold a one-element array when the server sent a
		// single string instead of an array.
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
		return (String)mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16)mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String)mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String)mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String)mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String)mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }

    /**
     * This method is used convert CIMInstance retrieved
     * through WSMAN interface to proper instance that
     * can be used by the object. Reason being, in the
     * WSMAN implementation all the properties are string.
     * They need to converted to proper datatypes.
     *
     * @param pInstance CIMInstance
     *
     */
	private void typeConversion(CIMInstance pInstance) {
		// The array size must equal the number of entries filled below. A null slot would reach
		// deriveInstance. Only these eight non-string properties and StatusDescriptions get a typed
		// value here. A missing source property yields a property of the declared type with a null
		// value.
		CIMProperty<?>[] propList = new CIMProperty<?>[9];
		// Each type given here has to match the cast in the matching getter, or that getter will
		// throw on a converted instance.
		propList[0] = new CIMProperty(CPN_STARTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_STARTED));
		propList[1] = new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE));
		propList[2] = new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE));
		propList[3] = new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT));
		propList[4] = new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE));
		propList[5] = new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE));
		propList[6] = new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS));
		propList[7] = new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE));
		propList[8] = new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS));

		// The typed properties are applied to a new instance derived from the source, so any
		// property not listed above keeps its original string value.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values are read as strings and placed in the same order as mKeys: Name,
		// SystemCreationClassName, SystemName, CreationClassName.
		CIMProperty<?>[] keyProps = new CIMProperty<?>[4];
		keyProps[0] = new CIMProperty(CPN_NAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_NAME));
		keyProps[1] = new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME));
		keyProps[2] = new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME));
		keyProps[3] = new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME));

		CIMObjectPath op = pInstance.getObjectPath();
		// The path keeps the source path's scheme, host, port, namespace, class name and schema
		// name, and only its keys are replaced by the values read from the instance properties.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The instance is derived once more to attach the rebuilt path, which the method calls
		// below use as their target.
		setCIMInstance(tempInst.deriveInstance(derivedOP));

		return;
	}
	
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			try {
				// A value that is not a String throws ClassCastException here, which is printed
				// and leaves the result null.
				propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;		
	}
	
	/**
	 * A value that is already a Boolean passes through. A string maps to TRUE only for "true" in
	 * any case. "yes" and "1" give FALSE, and a null value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			// getValue is called again on each path rather than stored, so the check and the cast
			// both read the property's current value.
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;		
	}
	
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			// A value already of type UnsignedInteger16 is kept as it is; only string values are
			// parsed.
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// A string the constructor rejects, such as "abc", "70000" or a null string,
					// throws inside the try, so the method returns null; "5" gives 5.
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;		
	}
	
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Any string that the CIMDateTimeAbsolute constructor cannot parse, or a
					// non-string value, leaves the result null after the stack trace is printed.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;		
	}
	
	
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property ) {
			// Three cases are handled: a typed array passes through, a string array is parsed
			// element by element, and any other value is read as one string.
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				try {
					// For example, {"2", "6"} becomes [2, 6], while {"2", "x"} ends in the catch
					// below and returns null instead of a partly filled array.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// If an element fails to parse, the result is null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {						
						// A single string such as "2" becomes the one-element array [2]; a value
						// that is neither a string nor an array throws here and is caught.
						String strValue = (String)property.getValue();
						// An unparsable or null string returns null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch(Throwable th) {
					th.printStackTrace();
					// Reset because the array may already have been allocated before the failing
					// element was parsed.
					propertyValue = null;
				}
			}
		}
		return propertyValue;		
	}
	
	@Override
    public UnsignedInteger32 startService()throws WBEMException
    {
        try{
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;Object obj=null;
            // StartService is sent with no input arguments to the path of the stored instance, and
            // the server's return value is taken directly as the result.
            obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StartService", inParams, outParams);
            // A return value that is not an UnsignedInteger32 throws ClassCastException here,
            // which the catch below turns into a WBEMException.
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            // Every failure, including a WBEMException from the server, is replaced by
            // CIM_ERR_FAILED, so callers see only that code and not the underlying cause.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 stopService()throws WBEMException
    {
        try{
            CIMArgument<?>[] inParams = null;
            CIMArgument<?>[] outParams = null;Object obj=null;
            // Works the same as startService but sends StopService, with the same casting of the
            // result and the same mapping of any failure to CIM_ERR_FAILED.
            obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "StopService", inParams, outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

    @Override
    public UnsignedInteger32 requestStateChange(
            UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
            CIMDateTime pTimeoutPeriod)throws WBEMException
    {
        try{
            // Both arguments are sent exactly as passed, null included, because no check is made
            // on them before the call.
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;Object obj=null;
            // The call sends RequestedState and TimeoutPeriod, and its result is handled the same way
            // as in startService.
            obj=mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
            return (UnsignedInteger32)obj;
        }catch(Throwable t){
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }
    }

}

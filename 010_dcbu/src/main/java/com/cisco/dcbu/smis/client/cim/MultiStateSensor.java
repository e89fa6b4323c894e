/*
 * Wraps one CIM instance of a multi-state sensor so callers can read and write its properties
 * through typed getters and setters and run its extrinsic methods on the server. The constructor
 * picks a path. For a client whose toString mentions WSManClient, typeConversion rebuilds the
 * typed properties and the key path from possibly string-valued input through the private
 * get*Value helpers; for any other client the instance is stored as given. Getters read
 * mCimInstance and cast, so they depend on stored values already having the declared Java types.
 * Setters reject null and hand each value with its CIM type to setPropertyValue, while the method
 * wrappers call mWBEMClient.invokeMethod on the held object path and turn any failure into a
 * WBEMException.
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
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Holds no state of its own beyond static constants: mCimInstance and mWBEMClient are not declared
 * here, and every property access and method call goes through them. Each CPN_ string is used both
 * as the lookup name in getters and as the name written by setters and by typeConversion, so
 * renaming one changes which property both sides touch.
 */
public class MultiStateSensor extends CIMBase implements CIM_MultiStateSensor {
	
	// class version
	private static final String mClassVersion = "2.6.0";
	
	// key property list
	private static final String[] mKeys = new String[] {
		"SystemCreationClassName",			// 0
		"SystemName",						// 1
		"CreationClassName",				// 2
		"DeviceID",							// 3
	};
	
	// property name list
	private static final String CPN_SENSORTYPE                   = "SensorType";
	/**
	 * Each of these names must match the property name as it appears in the received instance,
	 * because the conversion helpers look properties up with getProperty using exactly these
	 * strings.
	 */
	private static final String CPN_OTHERSENSORTYPEDESCRIPTION   = "OtherSensorTypeDescription";
	private static final String CPN_POSSIBLESTATES               = "PossibleStates";
	private static final String CPN_CURRENTSTATE                 = "CurrentState";
	private static final String CPN_POLLINGINTERVAL              = "PollingInterval";
	private static final String CPN_SYSTEMCREATIONCLASSNAME      = "SystemCreationClassName";
	private static final String CPN_SYSTEMNAME                   = "SystemName";
	private static final String CPN_CREATIONCLASSNAME            = "CreationClassName";
	private static final String CPN_DEVICEID                     = "DeviceID";
	private static final String CPN_POWERMANAGEMENTSUPPORTED     = "PowerManagementSupported";
	private static final String CPN_POWERMANAGEMENTCAPABILITIES  = "PowerManagementCapabilities";
	private static final String CPN_AVAILABILITY                 = "Availability";
	private static final String CPN_STATUSINFO                   = "StatusInfo";
	private static final String CPN_LASTERRORCODE                = "LastErrorCode";
	private static final String CPN_ERRORDESCRIPTION             = "ErrorDescription";
	private static final String CPN_ERRORCLEARED                 = "ErrorCleared";
	private static final String CPN_OTHERIDENTIFYINGINFO         = "OtherIdentifyingInfo";
	private static final String CPN_POWERONHOURS                 = "PowerOnHours";
	private static final String CPN_TOTALPOWERONHOURS            = "TotalPowerOnHours";
	private static final String CPN_IDENTIFYINGDESCRIPTIONS      = "IdentifyingDescriptions";
	private static final String CPN_ADDITIONALAVAILABILITY       = "AdditionalAvailability";
	private static final String CPN_MAXQUIESCETIME               = "MaxQuiesceTime";
	private static final String CPN_ENABLEDSTATE                 = "EnabledState";
	private static final String CPN_OTHERENABLEDSTATE            = "OtherEnabledState";
	private static final String CPN_REQUESTEDSTATE               = "RequestedState";
	private static final String CPN_ENABLEDDEFAULT               = "EnabledDefault";
	private static final String CPN_TIMEOFLASTSTATECHANGE        = "TimeOfLastStateChange";
	private static final String CPN_INSTALLDATE                  = "InstallDate";
	private static final String CPN_NAME                         = "Name";
	private static final String CPN_OPERATIONALSTATUS            = "OperationalStatus";
	private static final String CPN_STATUSDESCRIPTIONS           = "StatusDescriptions";
	private static final String CPN_STATUS                       = "Status";
	private static final String CPN_HEALTHSTATE                  = "HealthState";
	private static final String CPN_INSTANCEID                   = "InstanceID";
	private static final String CPN_CAPTION                      = "Caption";
	private static final String CPN_DESCRIPTION                  = "Description";
	private static final String CPN_ELEMENTNAME                 = "ElementName";

	/**
	 * The instance is passed to the superclass first and then stored again through one of two
	 * branches. On the WS-Man branch the stored instance is not the argument but a derived copy
	 * with typed values and a rebuilt object path.
	 */
	public MultiStateSensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The client is recognised only by a substring of its toString text. A client whose text
		// lacks "WSManClient" takes the as-is branch, and if its values arrive as strings, the
		// typed getters below will throw ClassCastException on them.
		if (pWBEMClient.toString().contains("WSManClient"))
			typeConversion(pCIMInstance);
		else
			setCIMInstance(pCIMInstance);
	}

	/*
	 * Methods used by CIMBase
	 */
	public String getClassVersion() { return mClassVersion; }
	/**
	 * Returns the static array itself, in the order SystemCreationClassName, SystemName,
	 * CreationClassName, DeviceID. A caller that writes into the returned array changes it for
	 * every instance of this class.
	 */
	public String[] getKeyPropertyNames() { return mKeys; }

	/*
	 * Generic Set methods
	 */
	
	public void setSensorType(UnsignedInteger16 pSensorType) throws IllegalArgumentException {
		// Every setter here follows this shape. A null argument throws IllegalArgumentException
		// without a message before anything is written, so no property can be cleared to null
		// through these methods.
		if (pSensorType == null) {
			throw new IllegalArgumentException();
		}
		
		// The CIMDataType passed here has to agree with the cast in the matching getter (UINT16_T
		// with UnsignedInteger16); a mismatch would store a value the getter cannot read back.
		setPropertyValue(CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType);
	}

	public UnsignedInteger16 getSensorType() {
		// Every getter is a bare cast of the stored value. A null value casts to null, but a value
		// of another Java type, such as a string left unconverted, throws ClassCastException at
		// this line.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SENSORTYPE);	
	}
	
	public void setOtherSensorTypeDescription(String pOtherSensorTypeDescription) throws IllegalArgumentException {
		if (pOtherSensorTypeDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription);
	}

	public String getOtherSensorTypeDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION);	
	}
	
	public void setPossibleStates(String[] pPossibleStates) throws IllegalArgumentException {
		if (pPossibleStates == null) {
			throw new IllegalArgumentException();
		}
		
		// String arrays are written with STRING_ARRAY_T and read back as String[]; on the WS-Man
		// branch they are normalised by getStringArrValue, which this class calls but does not
		// define.
		setPropertyValue(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates);
	}

	public String[] getPossibleStates() {
		// An empty array is returned as stored; callers must handle both null and zero-length
		// results.
		return (String[]) mCimInstance.getPropertyValue(CPN_POSSIBLESTATES);	
	}
	
	public void setCurrentState(String pCurrentState) throws IllegalArgumentException {
		if (pCurrentState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState);
	}

	public String getCurrentState() {
		return (String) mCimInstance.getPropertyValue(CPN_CURRENTSTATE);	
	}
	
	public void setPollingInterval(UnsignedInteger64 pPollingInterval) throws IllegalArgumentException {
		if (pPollingInterval == null) {
			throw new IllegalArgumentException();
		}
		
		// UINT64_T values span 0 to 18446744073709551615, which is beyond a Java long;
		// UnsignedInteger64 holds the full range.
		setPropertyValue(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval);
	}

	public UnsignedInteger64 getPollingInterval() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POLLINGINTERVAL);	
	}
	
	public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
		// The four key properties are written like any other property here. The only code shown
		// that builds the object path from key values is typeConversion, so changing a key through
		// these setters does not by itself rebuild that path.
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);	
	}
	
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);	
	}
	
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);	
	}
	
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);	
	}
	
	public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		
		// Boolean properties accept only Boolean.TRUE or Boolean.FALSE here, since null is
		// rejected above.
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);	
	}
	
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		
		// UnsignedInteger16 arrays take UINT16_ARRAY_T; each element is limited to 0..65535 by the
		// UnsignedInteger16 type itself.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// On the WS-Man branch this array may come from a single string, so a server sending "4"
		// yields a one-element array [4].
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);	
	}
	
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);	
	}
	
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);	
	}

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		
		// UINT32_T allows 0..4294967295, so codes above Integer.MAX_VALUE fit in UnsignedInteger32
		// where an int would not.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		// After conversion this is null both when the property is absent and when its string could
		// not be parsed; the two cases look alike to callers.
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);	
	}
	
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);	
	}
	
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);	
	}
	
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);	
	}
	
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);	
	}
	
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);	
	}
	
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);	
	}
	
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);	
	}
	
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);	
	}
	
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		
		// EnabledState, RequestedState and EnabledDefault share the UINT16_T type; typeConversion
		// converts all three with the same scalar helper.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);	
	}
	
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);	
	}
	
	public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);	
	}
	
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);	
	}
	
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		
		// Any CIMDateTime is accepted, interval or absolute, while typeConversion only ever
		// produces CIMDateTimeAbsolute for these properties.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		// CIMDateTimeAbsolute is a subclass of CIMDateTime, so values produced by typeConversion
		// pass this cast.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);	
	}
	
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);	
	}
	
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);	
	}
	
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		
		// The whole array is handed over in one call, and element order is kept as given.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		// On the WS-Man branch a bad element anywhere in the received array makes this getter
		// return null instead of a partial array.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);	
	}
	
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);	
	}
	
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);	
	}
	
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);	
	}
	
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);	
	}
	
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);	
	}
	
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);	
	}
	
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);	
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}
	
    /**
     * Rebuilds every non-string property of this class with its declared CIM type, so the casts in
     * the typed getters match what is stored. Each entry holds the converted value, or null when
     * the property is absent or its value could not be converted. Scalar string properties are not
     * listed here.
     */
    private void typeConversion(CIMInstance pInstance) {
    	// Each entry pairs a property name with its declared CIM type and with the helper for that
    	// type. A helper that returns null still yields an entry, so a missing or unparsable value
    	// ends up as a property with a null value, not as an omitted property.
    	CIMProperty<?>[] propList = 
        {
            new CIMProperty<UnsignedInteger16>(CPN_SENSORTYPE, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_SENSORTYPE)),
            new CIMProperty<UnsignedInteger64>(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T,
            		getUnsignedInteger64Value(pInstance, CPN_POLLINGINTERVAL)),
            new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
            		getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
            new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
            		getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
            new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
            new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
            new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
            		getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
            new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
            		getBooleanValue(pInstance, CPN_ERRORCLEARED)),
            new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T,
            		getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
            new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
            		getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
            new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
            		getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
            new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
            		getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
            		getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
            		getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
            		getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
            		getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
        };
        
        // deriveInstance leaves pInstance unchanged and returns a new instance in which these
        // entries replace same-named properties; scalar string properties not listed are kept as
        // received.
        CIMInstance tempInst = pInstance.deriveInstance(propList);

        // Rebuild the object path with the converted key properties.
        CIMProperty<?>[] keyProps = 
        {
            new CIMProperty<String>("SystemCreationClassName", CIMDataType.STRING_T,
            		getStringValue(pInstance, "SystemCreationClassName")),
            new CIMProperty<String>("SystemName", CIMDataType.STRING_T,
            		getStringValue(pInstance, "SystemName")),
            new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
            		getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T,
            		getStringValue(pInstance, CPN_DEVICEID))
        };
        // Scheme, host, port, namespace, class name and XML schema name are copied from the
        // received path, and only the key list is replaced. The key values are read from the
        // instance's properties, not from the old path's keys, so a key property missing from the
        // instance becomes a key with a null value.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
        		op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        
        // The path is applied last, to the already converted instance, so the stored instance
        // carries both the typed properties and the rebuilt path; this is the only point where
        // this branch stores an instance.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }
    
    /**
     * Returns null when the property is absent. Returns the value unchanged when it is already an
     * UnsignedInteger16. Otherwise treats it as a decimal string: "42" gives 42, and "70000",
     * above 65535, makes the constructor throw.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger16 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		// getValue is called again for the cast rather than kept in a variable; the test and
    		// the cast refer to the same property object.
    		if (property.getValue() instanceof UnsignedInteger16) {
    			propertyValue = (UnsignedInteger16) property.getValue();
    		} else {
    			// The try covers both the String cast and the parse, so a value of some other type
    			// (for example an Integer) fails at the cast and is handled the same way as a
    			// malformed string.
    			try {
        			String strValue = (String) property.getValue();
        			propertyValue = new UnsignedInteger16(strValue);
        		} catch (Throwable th) {
        			// The failure is only printed; propertyValue keeps its initial null, and
        			// typeConversion stores a null-valued property without stopping.
        			th.printStackTrace();
        		}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Same shape as the 16-bit helper, but for UnsignedInteger64: "3600" gives 3600, while "-1"
     * fails because the type is unsigned, leaving null.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger64 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger64) {
    			propertyValue = (UnsignedInteger64) property.getValue();
    		} else {
    			try {
        			String strValue = (String) property.getValue();
        			propertyValue = new UnsignedInteger64(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * No parsing is done: the value is used only if it is already a String (or null). Any other
     * Java type makes the cast throw, which is caught, so the result is null.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName)
    {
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
     * An existing Boolean value is returned as is. A string value goes through the Boolean
     * constructor below, and an absent property gives null.
     */
    private Boolean getBooleanValue(CIMInstance pInstance, String pPropName)
    {
    	Boolean propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof Boolean) {
    			propertyValue = (Boolean) property.getValue();
    		} else {
    			try {
        			String strValue = (String) property.getValue();
        			// String-to-Boolean conversion never fails: only "true", in any letter case,
        			// gives true. "TRUE" gives true, while "yes" or "1" give false. A null string
        			// gives null.
        			propertyValue = (null == strValue) ? null : new Boolean(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}
    	}
    	return propertyValue;
    }

    /**
     * Accepts three input shapes. A typed array is returned as is. A string array is parsed
     * element by element, so {"2","5"} becomes [2, 5]. A single string is wrapped in a one-element
     * array, so "2" becomes [2]. A bad element, or a single string that fails to parse, yields
     * null.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName)
    {
    	// Starts as null so that an absent property, or a failure inside the try, returns null.
    	UnsignedInteger16[] propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger16[]) {
    			propertyValue = (UnsignedInteger16[]) property.getValue();
    		} else {
    			try {
    				// String[] is checked before the single-string fallback, because casting an
    				// array to String would throw and lose the whole value.
    				if (property.getValue() instanceof String[]) {
    					String[] strValueArr = (String[]) property.getValue();
    					if (strValueArr != null) {
    						// The result array is allocated before any element is parsed, so a
    						// failure part way through leaves a partly filled array; the catch
    						// below resets it.
    						propertyValue = new UnsignedInteger16[strValueArr.length];
    						for (int ndx = 0; ndx < propertyValue.length; ndx++) {
    							propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
    						}
    					}
    				} else {
    					// Any value that is neither a typed array nor a String[] is cast to String
    					// here; a non-string value throws and ends in the catch.
    					String strValue = (String) property.getValue();
    					propertyValue = new UnsignedInteger16[1];
    					propertyValue[0] = new UnsignedInteger16(strValue);
    				}
        		} catch (Throwable th) {
        			th.printStackTrace();
        			// Needed because the array may already be allocated: for {"2","x"} element 0
        			// holds 2 when "x" fails, and without this reset that half-filled array would
        			// be returned.
        			propertyValue = null;
        		}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Same pattern for UnsignedInteger32: "4294967295" is the largest string that parses, and one
     * more makes the constructor throw, giving null.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName)
    {
    	UnsignedInteger32 propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof UnsignedInteger32) {
    			propertyValue = (UnsignedInteger32) property.getValue();
    		} else {
    			try {
        			String strValue = (String) property.getValue();
        			propertyValue = new UnsignedInteger32(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}
    	}
    	return propertyValue;
    }
    
    /**
     * Converts a string into an absolute CIM datetime using the CIM datetime text format. A string
     * that holds an interval, or any other text the constructor rejects, gives null.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName)
    {
    	CIMDateTimeAbsolute propertyValue = null;
    	CIMProperty<?> property = pInstance.getProperty(pPropName);
    	if (null != property) {
    		if (property.getValue() instanceof CIMDateTimeAbsolute) {
    			propertyValue = (CIMDateTimeAbsolute) property.getValue();
    		} else {
    			try {
        			String strValue = (String) property.getValue();
        			// Only CIMDateTimeAbsolute is built here, so the datetime properties written
        			// by typeConversion are always absolute or null.
        			propertyValue = new CIMDateTimeAbsolute(strValue);
        		} catch (Throwable th) {
        			th.printStackTrace();
        		}
    		}
    	}
    	return propertyValue;
    }
	
	/*
	 * Methods specific to this class
	 */
	
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime) throws WBEMException {
		// Each method wrapper below follows this pattern: build the in-arguments, call the named
		// CIM method on the held object path, and cast the returned object to UnsignedInteger32.
		try
		{
			// Arguments are matched to the CIM method by name, so "PowerState" and "Time" must
			// match the server-side parameter names exactly.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			// The target is the object path of mCimInstance; on the WS-Man branch this is the path
			// rebuilt by typeConversion, with key values taken from the instance's properties.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			
			// A return value of any other type throws ClassCastException here, which the catch
			// below also turns into a WBEMException.
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			// Every Throwable, whether a server-side WBEMException, a cast failure or a runtime
			// error, becomes a new WBEMException with CIM_ERR_FAILED. The original error code and
			// cause are not passed on to the caller.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
	
	public UnsignedInteger32 reset() throws WBEMException {
		try
		{
			// Reset takes no arguments, so null is passed as the in-argument array.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			// The result is the method's return code as sent by the server; this wrapper does not
			// interpret it.
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
	
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try
		{
			// The Boolean is passed unchecked, so a null argument is sent as a null "Enabled"
			// value; no IllegalArgumentException is raised here, unlike in the setters.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			
			// Same cast and failure handling as setPowerState; callers must inspect the returned
			// code themselves to see whether the device changed state.
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
	
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try
		{
			// Sends one Boolean argument named "Online"; the call shape is identical to
			// enableDevice apart from the method and argument names.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
	
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try
		{
			// Sends one Boolean argument named "Quiesce"; a server-side failure reaches the caller
			// only as CIM_ERR_FAILED.
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
	
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try
		{
			// SaveProperties takes no arguments; only the object path selects what the server acts
			// on.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
	
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try
		{
			// RestoreProperties also takes no arguments, and its result comes back only as the
			// cast return code.
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
	
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try
		{
			// Two arguments are sent here, "RequestedState" as UINT16_T and "TimeoutPeriod" as
			// DATETIME_T, each under the exact CIM parameter name.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			
			Object obj = null;
			
			obj =  mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			
			// As in the other wrappers, the return value is the only result handed back; any
			// non-UnsignedInteger32 value ends in the CIM_ERR_FAILED exception below.
			return (UnsignedInteger32)(obj);
		}
		catch(Throwable t) {	
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);  
		}
	}
}

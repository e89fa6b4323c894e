/*
 * Wraps one CIM instance carrying sensor readings, state, power, error and status properties, and
 * exposes each property through a typed getter and a null-rejecting setter. The constructor picks
 * one of two paths from the client's text. An instance from a WS-Management client is rebuilt with
 * typed values and a key-based object path. Any other instance is stored as it arrived. The
 * getters read the inherited mCimInstance. The extrinsic method wrappers send calls through the
 * inherited mWBEMClient to that instance's object path, so both fields must be set by construction
 * before any call.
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

/*******************************************************************************
 * Binary sensor.
 ******************************************************************************/

public class BinarySensor extends CIMBase implements CIM_BinarySensor {

	/**
	 * Fixed literal handed back by getClassVersion; it is not read from the server's instance.
	 */
	private static final String mClassVersion = "2.8.0";
	/**
	 * Holds the four key property names, filled in the static block; typeConversion builds its key
	 * array from the same four constants in the same order.
	 */
	private static final String[] mKeys;

	/**
	 * These names are the lookup keys into the wrapped instance and the names used when
	 * typeConversion rebuilds it, so a misspelling here makes the matching getter return null
	 * instead of throwing.
	 */
	private static final String CPN_CURRENTREADING = "CurrentReading";
    private static final String CPN_EXPECTEDREADING = "ExpectedReading";
    private static final String CPN_INTERPRETATIONOFTRUE = "InterpretationOfTrue";
    private static final String CPN_INTERPRETATIONOFFALSE = "InterpretationOfFalse";
    private static final String CPN_SENSORTYPE = "SensorType";
    private static final String CPN_OTHERSENSORTYPEDESCRIPTION = "OtherSensorTypeDescription";
    private static final String CPN_POSSIBLESTATES = "PossibleStates";
    private static final String CPN_CURRENTSTATE = "CurrentState";
    private static final String CPN_POLLINGINTERVAL = "PollingInterval";
    private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
    private static final String CPN_SYSTEMNAME = "SystemName";
    private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
    private static final String CPN_DEVICEID = "DeviceID";
    private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
    private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
    private static final String CPN_AVAILABILITY = "Availability";
    private static final String CPN_STATUSINFO = "StatusInfo";
    private static final String CPN_LASTERRORCODE = "LastErrorCode";
    private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
    private static final String CPN_ERRORCLEARED = "ErrorCleared";
    private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
    private static final String CPN_POWERONHOURS = "PowerOnHours";
    private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
    private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
    private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
    private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
    private static final String CPN_ENABLEDSTATE = "EnabledState";
    private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
    private static final String CPN_REQUESTEDSTATE = "RequestedState";
    private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
    private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
    private static final String CPN_INSTALLDATE = "InstallDate";
    private static final String CPN_NAME = "Name";
    private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
    private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
    private static final String CPN_STATUS = "Status";
    private static final String CPN_HEALTHSTATE = "HealthState";
    private static final String CPN_INSTANCEID = "InstanceID";
    private static final String CPN_CAPTION = "Caption";
    private static final String CPN_DESCRIPTION = "Description";
    private static final String CPN_ELEMENTNAME = "ElementName";

	/**
	 * Neither path modifies pInstance, because deriveInstance returns a new instance, so the
	 * caller's object keeps its original values and object path.
	 */
	public BinarySensor(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The test is a plain substring match on the client's toString text, so any client whose
		// text contains that word, such as a wrapping class named with it, also takes the
		// conversion path.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
		else {
			// Stored as received, so each getter casts whatever type the server sent; a mismatch
			// only shows up later as a ClassCastException on that getter call.
			setCIMInstance(pCIMInstance);
		}
		
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * The same static array is returned on every call, in the order SystemCreationClassName,
	 * SystemName, CreationClassName, DeviceID.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Like every setter here, a null is rejected with an IllegalArgumentException that has no
	 * message, before anything reaches the instance; the CIMDataType passed must match the type
	 * the getter casts to, or reads will fail.
	 */
	public void setCurrentReading(Boolean pCurrentReading)
			throws IllegalArgumentException {
		if (pCurrentReading == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_CURRENTREADING, CIMDataType.BOOLEAN_T, pCurrentReading);
	}

	/**
	 * getPropertyValue yields null when the instance has no such property, and the cast throws
	 * ClassCastException when the stored value has another type.
	 */
	public Boolean getCurrentReading() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_CURRENTREADING);
	}

	public void setExpectedReading(Boolean pExpectedReading)
			throws IllegalArgumentException {
		if (pExpectedReading == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_EXPECTEDREADING, CIMDataType.BOOLEAN_T, pExpectedReading);
	}

	public Boolean getExpectedReading() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_EXPECTEDREADING);
	}

	/**
	 * Scalar string properties such as this one are not in the typeConversion list, so on the
	 * WS-Management path the getter returns the received value unchanged.
	 */
	public void setInterpretationOfTrue(String pInterpretationOfTrue)
			throws IllegalArgumentException {
		if (pInterpretationOfTrue == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_INTERPRETATIONOFTRUE, CIMDataType.STRING_T, pInterpretationOfTrue);
	}

	public String getInterpretationOfTrue() {
		return (String) mCimInstance.getPropertyValue(CPN_INTERPRETATIONOFTRUE);
	}

	public void setInterpretationOfFalse(String pInterpretationOfFalse)
			throws IllegalArgumentException {
		if (pInterpretationOfFalse == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_INTERPRETATIONOFFALSE, CIMDataType.STRING_T, pInterpretationOfFalse);
	}

	public String getInterpretationOfFalse() {
		return (String) mCimInstance.getPropertyValue(CPN_INTERPRETATIONOFFALSE);
	}

	/**
	 * The 0 to 65535 range of a UINT16 value is kept by the UnsignedInteger16 type itself, not by
	 * this setter.
	 */
	public void setSensorType(UnsignedInteger16 pSensorType)
			throws IllegalArgumentException {
		if (pSensorType == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_SENSORTYPE, CIMDataType.UINT16_T, pSensorType);
	}

	/**
	 * On the WS-Management path a received string like "2" has already been turned into
	 * UnsignedInteger16 2; an unparsable or absent value reads back as null.
	 */
	public UnsignedInteger16 getSensorType() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_SENSORTYPE);
	}

	public void setOtherSensorTypeDescription(String pOtherSensorTypeDescription)
			throws IllegalArgumentException {
		if (pOtherSensorTypeDescription == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION, CIMDataType.STRING_T, pOtherSensorTypeDescription);
	}

	public String getOtherSensorTypeDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERSENSORTYPEDESCRIPTION);
	}

	/**
	 * Only the array reference is checked; null or empty elements inside the array pass through
	 * unchecked.
	 */
	public void setPossibleStates(String[] pPossibleStates)
			throws IllegalArgumentException {
		if (pPossibleStates == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, pPossibleStates);
	}

	/**
	 * On the WS-Management path typeConversion has already rebuilt this property with
	 * STRING_ARRAY_T, so the cast matches there.
	 */
	public String[] getPossibleStates() {
		return (String[]) mCimInstance.getPropertyValue(CPN_POSSIBLESTATES);
	}

	public void setCurrentState(String pCurrentState)
			throws IllegalArgumentException {
		if (pCurrentState == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_CURRENTSTATE, CIMDataType.STRING_T, pCurrentState);
	}

	public String getCurrentState() {
		return (String) mCimInstance.getPropertyValue(CPN_CURRENTSTATE);
	}

	/**
	 * UINT64 values span 0 to 18446744073709551615, the full unsigned 64-bit range held by
	 * UnsignedInteger64.
	 */
	public void setPollingInterval(UnsignedInteger64 pPollingInterval)
			throws IllegalArgumentException {
		if (pPollingInterval == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, pPollingInterval);
	}

	public UnsignedInteger64 getPollingInterval() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POLLINGINTERVAL);
	}

	/**
	 * One of the four key properties in mKeys; on the WS-Management path its received value is
	 * also copied into the keys of the rebuilt object path.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Key property, like the other three in mKeys; the method wrappers address the instance
	 * through the object path, not through this property value.
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * The array type UINT16_ARRAY_T must be used here, not UINT16_T, because the getter casts to
	 * UnsignedInteger16[].
	 */
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * On the WS-Management path a single received string such as "3" becomes the one-element array
	 * [3], and a received string array is parsed element by element.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * UINT32 values span 0 to 4294967295.
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * A received string such as "4294967296" lies outside the UINT32 range, so conversion fails
	 * and this getter returns null.
	 */
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Stored as UINT64; the WS-Management path converts it with getUnsignedInteger64Value, as it
	 * does for TotalPowerOnHours and MaxQuiesceTime.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * EnabledState, RequestedState and EnabledDefault all use UINT16_T here and in typeConversion,
	 * so the setter and the conversion produce the same type.
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Any CIMDateTime is accepted, absolute or interval, while the WS-Management conversion only
	 * builds CIMDateTimeAbsolute values.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * The declared return type is the CIMDateTime base class, so the cast covers both absolute and
	 * interval values; callers must test the subclass if they need one.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Each element is expected to be an UnsignedInteger16; the array length is not checked, and an
	 * empty array is accepted.
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Scalar string, so it is not rebuilt on the WS-Management path and keeps its received value.
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		super.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * The body is empty, so calling it has no effect on the wrapped instance or the client.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}
	
	/*
	 * Convert an instance received through a WS-Management client, whose
	 * property values may be plain strings, to a proper CIMInstance.
	 * The instance is derived to set the correct types of the properties,
	 * and the object path is rebuilt from the key properties.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Only the non-string and string-array properties are rebuilt here, each with the CIM type
		// its getter casts to. Scalar string properties keep whatever value came in. A typed
		// property left out of this list keeps its received value, and its getter cast can then
		// fail for WS-Management instances. A property missing from the input gets a null value
		// here, because every helper returns null for it.
		CIMProperty<?>[] propList = new CIMProperty[] {
				new CIMProperty(CPN_CURRENTREADING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_CURRENTREADING)),
				new CIMProperty(CPN_EXPECTEDREADING, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_EXPECTEDREADING)),
				new CIMProperty(CPN_SENSORTYPE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SENSORTYPE)),
				new CIMProperty(CPN_POLLINGINTERVAL, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POLLINGINTERVAL)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),  					
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),  					
				new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T , getBooleanValue(pInstance, CPN_ERRORCLEARED)),  					
				new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),  					
				new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),  					
				new CIMProperty(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),  					
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),  					
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),  					
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),  					
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),  					
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),  					
				new CIMProperty(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),	     
				new CIMProperty(CPN_POSSIBLESTATES, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_POSSIBLESTATES)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
				
		};

		// deriveInstance returns a new instance in which the properties of propList stand in for
		// the same-named ones, while properties left out of the list, such as scalar strings,
		// carry over unchanged.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// The key properties are collected in a separate array
		// and used to build the object path.
		// All four keys are added explicitly.
		CIMProperty<?>[] keyProps = new CIMProperty[] {
				
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))
				
		};			
		// Scheme, host, port, namespace, class name and XML schema name come from the received
		// path; only the key list is replaced, and a key absent from the instance becomes a key
		// with a null value.
		CIMObjectPath  op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(),op.getPort(),
				op.getNamespace(), op.getObjectName(),keyProps,op.getXmlSchemaName());
		// The rebuilt path is attached to tempInst, not pInstance, so the stored instance holds
		// both the typed properties and the new keys; storing tempInst alone would keep the
		// received path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Returns null when the property is absent, passes a Boolean value through unchanged, and
	 * otherwise treats the value as a string.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			} else {
				try {
					String strValue = (String)property.getValue();
					// Boolean(String) gives true only for "true" in any letter case. Every other
					// string gives false rather than null. A null value, or a value that is neither
					// Boolean nor String and fails the cast, leaves the result null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch(Throwable th) {
					// Something is wrong, we do not know what to do with this
					th.printStackTrace();
				}
			}	
		}
		return propertyValue;
	}

	/**
	 * Example: "42" gives 42, while "-1" or "70000" falls outside 0 to 65535, so the constructor
	 * throws, the stack trace goes to standard error, and null is returned.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			} else {
				// The content of the parsed property value is not of the
				// expected type. We need to try to convert it.
				try {
					// A value that is neither UnsignedInteger16 nor String fails this cast, and
					// the catch below turns that into a null result too.
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch(Throwable th) {
					// The parsed value could not be converted to the
					// expected type of the property.
					th.printStackTrace();
				}		
			}	
		}
		return propertyValue;
	}

	/**
	 * Example: "18446744073709551615" is the largest value that converts; anything above it, or a
	 * negative value, fails and yields null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			} else {
				// The content of the parsed property value is not of the
				// expected type. We need to try to convert it.
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				} catch(Throwable th) {
					// The parsed value could not be converted to the
					// expected type of the property.
					th.printStackTrace();
				}		
			}	
		}
		return propertyValue;
	}

	/**
	 * Used only for the four key properties; a value that is not a String fails the cast and
	 * yields null instead of an exception.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			} catch(Throwable th) {
				// Something is not right with respect to the parsed property.
				// We do not know how to handle this. 
				th.printStackTrace();
			}		
		}
		return propertyValue;
	}

	/**
	 * Returns null when the property is absent; an UnsignedInteger16[] passes through unchanged,
	 * and the other cases are converted below.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			} else {
				// The content of the parsed property value is not of the
				// expected type. We need to try to convert it.
				try {
					// A String[] is parsed element by element. A failing element stops the loop
					// and the result is null. For example, {"2", "x", "3"} yields null.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// The result has the same length and order as the source, so an empty
							// String[] gives an empty array, not null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					} else {
						// A single value is wrapped in a one-element array, e.g. "5" gives [5]; a
						// value that is not a String fails the cast and ends up null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue); 
					}
				} catch(Throwable th) {
					// The parsed value could not be converted to the
					// expected type of the property.
					th.printStackTrace();
					// Needed because the loop may already have assigned a partly filled array;
					// without this reset, {"2", "x"} would come back as [2, null] instead of null.
					propertyValue = null;
				}		
			}	
		}
		return propertyValue;
	}

	/**
	 * Example: "4294967295" converts, while "4294967296" exceeds the UINT32 range and yields null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			} else {
				// The content of the parsed property value is not of the
				// expected type. We need to try to convert it.
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch(Throwable th) {
					// The parsed value could not be converted to the
					// expected type of the property.
					th.printStackTrace();
				}		
			}	
		}
		return propertyValue;
	}

	/**
	 * A string must be in the DMTF absolute datetime form yyyymmddhhmmss.mmmmmmsutc to parse; an
	 * interval-form or malformed string fails and the result is null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute)property.getValue();
			} else {
				// The content of the parsed property value is not of the
				// expected type. We need to try to convert it.
				try {
					String strValue = (String)property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch(Throwable th) {
					// The parsed value could not be converted to the
					// expected type of the property.
					th.printStackTrace();
				}		
			}	
		}
		return propertyValue;	
	}
		

	static {
		// Runs once at class initialization, before any constructor, so getKeyPropertyNames never
		// sees a null mKeys.
		mKeys = new String[] { CPN_SYSTEMCREATIONCLASSNAME, CPN_SYSTEMNAME,
				CPN_CREATIONCLASSNAME, CPN_DEVICEID };
	}

		/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#setPowerState(javax.cim
	 * .UnsignedInteger16, javax.cim.CIMDateTime)
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
				CIMDateTime pTime) throws WBEMException {

			// Calls the extrinsic method SetPowerState on the wrapped instance's object path,
			// passing PowerState and Time as typed arguments.
			try {

				CIMArgument<?>[] inParams = {
					new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
					new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
				};
				// Passed as null, so no output arguments are collected; only the method's return
				// value comes back.
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"SetPowerState", inParams, outParams);
				// The server's return value is expected to be an UnsignedInteger32; any other type
				// fails this cast inside the try.
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				// Any failure, whether a transport error, a CIM error from the server or the cast
				// above, becomes a new WBEMException with CIM_ERR_FAILED; the original error code
				// and cause are not passed on.
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}
		
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#reset()
	 */
	public UnsignedInteger32 reset() throws WBEMException {

			// Calls Reset on the wrapped instance's object path with no input arguments; failures
			// are mapped to CIM_ERR_FAILED as in setPowerState.
			try {

				CIMArgument<?>[] inParams = null;
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"Reset", inParams, outParams);
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#enableDevice(java.lang.Boolean)
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
				throws WBEMException {

			try {

				// Unlike the setters, there is no null check, so pEnabled goes into the argument
				// exactly as given.
				CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"EnableDevice", inParams, outParams);
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#onlineDevice(java.lang.Boolean)
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
				throws WBEMException {

			try {

				// Same request shape as enableDevice: a single BOOLEAN_T argument named Online
				// sent to OnlineDevice on the stored object path.
				CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"OnlineDevice", inParams, outParams);
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#quiesceDevice(java.lang
		 * .Boolean)
		 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
				throws WBEMException {

			try {

				// Sends the single BOOLEAN_T argument Quiesce to QuiesceDevice; the result and the
				// error mapping follow the same pattern as the other wrappers.
				CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"QuiesceDevice", inParams, outParams);
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#saveProperties()
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {

			try {

				// SaveProperties takes no input arguments, so inParams stays null.
				CIMArgument<?>[] inParams = null;
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"SaveProperties", inParams, outParams);
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#restoreProperties()
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {

			try {

				// The counterpart of saveProperties, invoking RestoreProperties with no arguments
				// and returning its UnsignedInteger32 result.
				CIMArgument<?>[] inParams = null;
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"RestoreProperties", inParams, outParams);
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.dcbu.smis.client.cim.CIM_BinarySensor#requestStateChange(javax
	 * .cim.UnsignedInteger16, javax.cim.CIMObjectPath, javax.cim.CIMDateTime)
	 */
	public UnsignedInteger32 requestStateChange(
				UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
				CIMDateTime pTimeoutPeriod) throws WBEMException {

			try {

				// Builds the two arguments RequestedState and TimeoutPeriod for
				// RequestStateChange.
				CIMArgument<?>[] inParams = {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
				};
				CIMArgument<?>[] outParams = null;
				Object obj = null;
				obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
						"RequestStateChange", inParams, outParams);
				// The same UnsignedInteger32 cast as in the other wrappers; a mismatched return
				// type is reported as CIM_ERR_FAILED through the catch below.
				return (UnsignedInteger32) obj;
			} catch (Throwable t) {
				throw new WBEMException(WBEMException.CIM_ERR_FAILED);
			}
		}
}

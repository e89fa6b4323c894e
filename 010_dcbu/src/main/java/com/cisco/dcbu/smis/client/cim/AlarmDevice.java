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
 * Wraps one CIM alarm device instance. The typed getters read its properties, and the setters
 * write them through the base class. Extrinsic methods are invoked on the server through the held
 * WBEM client, using this instance's object path.
 */
public class AlarmDevice extends CIMBase  implements CIM_AlarmDevice  {
	
	private static final String mClassVersion = "2.8.0";

	/**
	 * The client is checked by its toString text, so the WS-Management branch depends on that text
	 * containing the class name.
	 */
	public AlarmDevice(WBEMClient aWbemClient, CIMInstance aCimInstance) {
		super(aWbemClient, aCimInstance);
		// WS-Management clients deliver property values as strings, so convert them first
		if (aWbemClient.toString().contains("WSManClient")) {
			typeConversion(aCimInstance);
		} else {
			// Instances from other clients are stored unchanged. The getters then rely on the
			// server already supplying the expected CIM types.
			setCIMInstance(aCimInstance);
		}
	}

	public  String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the shared static array of key names, so callers must not modify it. The order is
	 * system creation class name, system name, creation class name, device ID.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_AUDIBLEALARM = "AudibleAlarm";
	/**
	 * Reference to the SMIS Schema property AudibleAlarm.
	 */
	public void setAudibleAlarm(Boolean aAudibleAlarm) throws IllegalArgumentException {
		if(aAudibleAlarm == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUDIBLEALARM, CIMDataType.BOOLEAN_T, aAudibleAlarm);
	}

	public Boolean getAudibleAlarm() {
		// Returns null when the property is absent. Throws ClassCastException if the stored value
		// is not a Boolean, which the WS-Management conversion prevents.
		return (Boolean) mCimInstance.getPropertyValue(CPN_AUDIBLEALARM);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_VISIBLEALARM = "VisibleAlarm";
	/**
	 * Reference to the SMIS Schema property VisibleAlarm.
	 */
	public void setVisibleAlarm(Boolean aVisibleAlarm) throws IllegalArgumentException {
		if(aVisibleAlarm == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VISIBLEALARM, CIMDataType.BOOLEAN_T, aVisibleAlarm);
	}

	public Boolean getVisibleAlarm() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_VISIBLEALARM);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_MOTIONALARM = "MotionAlarm";
	/**
	 * Reference to the SMIS Schema property MotionAlarm.
	 */
	public void setMotionAlarm(Boolean aMotionAlarm) throws IllegalArgumentException {
		if(aMotionAlarm == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MOTIONALARM, CIMDataType.BOOLEAN_T, aMotionAlarm);
	}

	public Boolean getMotionAlarm() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_MOTIONALARM);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_URGENCY = "Urgency";
	/**
	 * Reference to the SMIS Schema property Urgency.
	 */
	public UnsignedInteger16 getUrgency() {
		// Read-only here. The value changes only through the server method invoked by setUrgency.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_URGENCY);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_ALARMSTATE = "AlarmState";
	/**
	 * Reference to the SMIS Schema property AlarmState.
	 */
	public UnsignedInteger16 getAlarmState() {
		// Read-only here. The value changes only through the server method invoked by
		// setAlarmState.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ALARMSTATE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_AUDIOINDICATORISDISABLED = "AudioIndicatorIsDisabled";
	/**
	 * Reference to the SMIS Schema property AudioIndicatorIsDisabled.
	 */
	public void setAudioIndicatorIsDisabled(Boolean aAudioIndicatorIsDisabled) throws IllegalArgumentException {
		if(aAudioIndicatorIsDisabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AUDIOINDICATORISDISABLED, CIMDataType.BOOLEAN_T, aAudioIndicatorIsDisabled);
	}

	public Boolean getAudioIndicatorIsDisabled() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_AUDIOINDICATORISDISABLED);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_VISUALINDICATORISDISABLED = "VisualIndicatorIsDisabled";
	/**
	 * Reference to the SMIS Schema property VisualIndicatorIsDisabled.
	 */
	public void setVisualIndicatorIsDisabled(Boolean aVisualIndicatorIsDisabled) throws IllegalArgumentException {
		if(aVisualIndicatorIsDisabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VISUALINDICATORISDISABLED, CIMDataType.BOOLEAN_T, aVisualIndicatorIsDisabled);
	}

	public Boolean getVisualIndicatorIsDisabled() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_VISUALINDICATORISDISABLED);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_MOTIONINDICATORISDISABLED = "MotionIndicatorIsDisabled";
	/**
	 * Reference to the SMIS Schema property MotionIndicatorIsDisabled.
	 */
	public void setMotionIndicatorIsDisabled(Boolean aMotionIndicatorIsDisabled) throws IllegalArgumentException {
		if(aMotionIndicatorIsDisabled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MOTIONINDICATORISDISABLED, CIMDataType.BOOLEAN_T, aMotionIndicatorIsDisabled);
	}

	public Boolean getMotionIndicatorIsDisabled() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_MOTIONINDICATORISDISABLED);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName";
	/**
	 * Reference to the SMIS Schema property SystemCreationClassName.
	 */
	public void setSystemCreationClassName(String aSystemCreationClassName) throws IllegalArgumentException {
		if(aSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, aSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_SYSTEMNAME = "SystemName";
	/**
	 * Reference to the SMIS Schema property SystemName.
	 */
	public void setSystemName(String aSystemName) throws IllegalArgumentException {
		if(aSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, aSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName";
	/**
	 * Reference to the SMIS Schema property CreationClassName.
	 */
	public void setCreationClassName(String aCreationClassName) throws IllegalArgumentException {
		if(aCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, aCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_DEVICEID = "DeviceID";
	/**
	 * Reference to the SMIS Schema property DeviceID.
	 */
	public void setDeviceID(String aDeviceID) throws IllegalArgumentException {
		if(aDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, aDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported";
	/**
	 * Reference to the SMIS Schema property PowerManagementSupported.
	 */
	public void setPowerManagementSupported(Boolean aPowerManagementSupported) throws IllegalArgumentException {
		if(aPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, aPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities";
	/**
	 * Reference to the SMIS Schema property PowerManagementCapabilities.
	 */
	public void setPowerManagementCapabilities(UnsignedInteger16[] aPowerManagementCapabilities) throws IllegalArgumentException {
		if(aPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, aPowerManagementCapabilities);
	}

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// For WS-Management instances a single string value was turned into a one-element array
		// before this cast.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_AVAILABILITY = "Availability";
	/**
	 * Reference to the SMIS Schema property Availability.
	 */
	public void setAvailability(UnsignedInteger16 aAvailability) throws IllegalArgumentException {
		if(aAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, aAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_STATUSINFO = "StatusInfo";
	/**
	 * Reference to the SMIS Schema property StatusInfo.
	 */
	public void setStatusInfo(UnsignedInteger16 aStatusInfo) throws IllegalArgumentException {
		if(aStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, aStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_LASTERRORCODE = "LastErrorCode";
	/**
	 * Reference to the SMIS Schema property LastErrorCode.
	 */
	public void setLastErrorCode(UnsignedInteger32 aLastErrorCode) throws IllegalArgumentException {
		if(aLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, aLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription";
	/**
	 * Reference to the SMIS Schema property ErrorDescription.
	 */
	public void setErrorDescription(String aErrorDescription) throws IllegalArgumentException {
		if(aErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, aErrorDescription);
	}

	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_ERRORCLEARED = "ErrorCleared";
	/**
	 * Reference to the SMIS Schema property ErrorCleared.
	 */
	public void setErrorCleared(Boolean aErrorCleared) throws IllegalArgumentException {
		if(aErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, aErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo";
	/**
	 * Reference to the SMIS Schema property OtherIdentifyingInfo.
	 */
	public void setOtherIdentifyingInfo(String[] aOtherIdentifyingInfo) throws IllegalArgumentException {
		if(aOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, aOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_POWERONHOURS = "PowerOnHours";
	/**
	 * Reference to the SMIS Schema property PowerOnHours.
	 */
	public void setPowerOnHours(UnsignedInteger64 aPowerOnHours) throws IllegalArgumentException {
		if(aPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, aPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours";
	/**
	 * Reference to the SMIS Schema property TotalPowerOnHours.
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 aTotalPowerOnHours) throws IllegalArgumentException {
		if(aTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, aTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions";
	/**
	 * Reference to the SMIS Schema property IdentifyingDescriptions.
	 */
	public void setIdentifyingDescriptions(String[] aIdentifyingDescriptions) throws IllegalArgumentException {
		if(aIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, aIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability";
	/**
	 * Reference to the SMIS Schema property AdditionalAvailability.
	 */
	public void setAdditionalAvailability(UnsignedInteger16[] aAdditionalAvailability) throws IllegalArgumentException {
		if(aAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, aAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime";
	/**
	 * Reference to the SMIS Schema property MaxQuiesceTime.
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 aMaxQuiesceTime) throws IllegalArgumentException {
		if(aMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, aMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_ENABLEDSTATE = "EnabledState";
	/**
	 * Reference to the SMIS Schema property EnabledState.
	 */
	public void setEnabledState(UnsignedInteger16 aEnabledState) throws IllegalArgumentException {
		if(aEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, aEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState";
	/**
	 * Reference to the SMIS Schema property OtherEnabledState.
	 */
	public void setOtherEnabledState(String aOtherEnabledState) throws IllegalArgumentException {
		if(aOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, aOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_REQUESTEDSTATE = "RequestedState";
	/**
	 * Reference to the SMIS Schema property RequestedState.
	 */
	public void setRequestedState(UnsignedInteger16 aRequestedState) throws IllegalArgumentException {
		if(aRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, aRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault";
	/**
	 * Reference to the SMIS Schema property EnabledDefault.
	 */
	public void setEnabledDefault(UnsignedInteger16 aEnabledDefault) throws IllegalArgumentException {
		if(aEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, aEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange";
	/**
	 * Reference to the SMIS Schema property TimeOfLastStateChange.
	 */
	public void setTimeOfLastStateChange(CIMDateTime aTimeOfLastStateChange) throws IllegalArgumentException {
		if(aTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, aTimeOfLastStateChange);
	}

	public CIMDateTime getTimeOfLastStateChange() {
		// Returns null when the value failed to parse as an absolute datetime during conversion.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_INSTALLDATE = "InstallDate";
	/**
	 * Reference to the SMIS Schema property InstallDate.
	 */
	public void setInstallDate(CIMDateTime aInstallDate) throws IllegalArgumentException {
		if(aInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, aInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_NAME = "Name";
	/**
	 * Reference to the SMIS Schema property Name.
	 */
	public void setName(String aName) throws IllegalArgumentException {
		if(aName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, aName);
	}

	/**
	 * Name is not converted for WS-Management and is returned as the client delivered it.
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus";
	/**
	 * Reference to the SMIS Schema property OperationalStatus.
	 */
	public void setOperationalStatus(UnsignedInteger16[] aOperationalStatus) throws IllegalArgumentException {
		if(aOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, aOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions";
	/**
	 * Reference to the SMIS Schema property StatusDescriptions.
	 */
	public void setStatusDescriptions(String[] aStatusDescriptions) throws IllegalArgumentException {
		if(aStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, aStatusDescriptions);
	}

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_STATUS = "Status";
	/**
	 * Reference to the SMIS Schema property Status.
	 */
	public void setStatus(String aStatus) throws IllegalArgumentException {
		if(aStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, aStatus);
	}

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_HEALTHSTATE = "HealthState";
	/**
	 * Reference to the SMIS Schema property HealthState.
	 */
	public void setHealthState(UnsignedInteger16 aHealthState) throws IllegalArgumentException {
		if(aHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, aHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_INSTANCEID = "InstanceID";
	/**
	 * Reference to the SMIS Schema property InstanceID.
	 */
	public void setInstanceID(String aInstanceID) throws IllegalArgumentException {
		if(aInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, aInstanceID);
	}

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_CAPTION = "Caption";
	/**
	 * Reference to the SMIS Schema property Caption.
	 */
	public void setCaption(String aCaption) throws IllegalArgumentException {
		if(aCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, aCaption);
	}

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_DESCRIPTION = "Description";
	/**
	 * Reference to the SMIS Schema property Description.
	 */
	public void setDescription(String aDescription) throws IllegalArgumentException {
		if(aDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, aDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * The specific property name which is reserved for this property in SMIS Schema.
	 */
	private static final String CPN_ELEMENTNAME = "ElementName";
	/**
	 * Reference to the SMIS Schema property ElementName.
	 */
	public void setElementName(String aElementName) throws IllegalArgumentException {
		if(aElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, aElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Keyed in SMIS Schema with specific key property/ies which define a unique instance.
	 */
	private static final String[] mKeys = {
		CPN_SYSTEMCREATIONCLASSNAME,
		CPN_SYSTEMNAME,
		CPN_CREATIONCLASSNAME,
		CPN_DEVICEID};
	
	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}
	
	/**
	 * Convert {@link CIMInstance} attributes to the CIM data types of this class.
	 * @param aCIMInstance
	 * 		CIM instance transceived from WSMAN call.
	 */
	private void typeConversion(CIMInstance aCIMInstance) {
		// Only the non-string and string-array properties are listed here, each paired with the CIM
		// type its getter casts to. A property added to this class with a non-string type must be
		// added here too, or its getter throws ClassCastException for WS-Management instances.
		CIMProperty<?>[] propList = { new CIMProperty<Boolean>(CPN_AUDIBLEALARM, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_AUDIBLEALARM)),
				new CIMProperty<Boolean>(CPN_VISIBLEALARM, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_VISIBLEALARM)),
				new CIMProperty<Boolean>(CPN_MOTIONALARM, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_MOTIONALARM)),
				new CIMProperty<UnsignedInteger16>(CPN_URGENCY, CIMDataType.UINT16_T,getUnsignedInteger16Value(aCIMInstance, CPN_URGENCY) ),
				new CIMProperty<UnsignedInteger16>(CPN_ALARMSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(aCIMInstance, CPN_ALARMSTATE) ),
				new CIMProperty<Boolean>(CPN_AUDIOINDICATORISDISABLED, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_AUDIOINDICATORISDISABLED)),
				new CIMProperty<Boolean>(CPN_VISUALINDICATORISDISABLED, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_VISUALINDICATORISDISABLED)),
				new CIMProperty<Boolean>(CPN_MOTIONINDICATORISDISABLED, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_MOTIONINDICATORISDISABLED)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(aCIMInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T,getUnsignedInteger16Value(aCIMInstance, CPN_AVAILABILITY) ),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T,getUnsignedInteger16Value(aCIMInstance, CPN_STATUSINFO) ),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T,getUnsignedInteger32Value(aCIMInstance, CPN_LASTERRORCODE) ),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(aCIMInstance, CPN_ERRORCLEARED) ),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(aCIMInstance, CPN_POWERONHOURS) ),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,getUnsignedInteger64Value(aCIMInstance, CPN_TOTALPOWERONHOURS) ),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(aCIMInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,getUnsignedInteger64Value(aCIMInstance, CPN_MAXQUIESCETIME) ),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(aCIMInstance, CPN_ENABLEDSTATE) ),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,getUnsignedInteger16Value(aCIMInstance, CPN_REQUESTEDSTATE) ),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,getUnsignedInteger16Value(aCIMInstance, CPN_ENABLEDDEFAULT) ),
				new CIMProperty<CIMDateTime>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(aCIMInstance, CPN_TIMEOFLASTSTATECHANGE) ),
				new CIMProperty<CIMDateTime>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,getCIMDateTimeAbsoluteValue(aCIMInstance, CPN_INSTALLDATE) ),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,getUnsignedInteger16ArrValue(aCIMInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(aCIMInstance, CPN_HEALTHSTATE) ),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(aCIMInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aCIMInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(aCIMInstance, CPN_STATUSDESCRIPTIONS))
			};	
		
		// Derive a new instance carrying the converted properties. The scalar string-typed
		// properties are not in propList, so they keep whatever value the incoming instance had. A
		// property that was missing or failed to parse is still added, with a null value.
		CIMInstance tempInst = aCIMInstance.deriveInstance(propList);
		// Keys are read only as strings. A key that arrives in any other type makes getStringValue
		// return null, and that null ends up in the object path.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(aCIMInstance, CPN_SYSTEMCREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(aCIMInstance, CPN_SYSTEMNAME)), 
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(aCIMInstance, CPN_CREATIONCLASSNAME)), 
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(aCIMInstance, CPN_DEVICEID)), 
				};
		
		CIMObjectPath op = aCIMInstance.getObjectPath();
		// Rebuild the object path so its keys are the four string key properties, in the same
		// order as mKeys. Scheme, host, port, namespace, class name and schema name are copied
		// from the incoming path.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),op.getHost(),op.getPort(),op.getNamespace(),op.getObjectName(), keyProps,op.getXmlSchemaName()); 
		// A second derive is needed because the first one only replaces properties and keeps the
		// old path. The stored instance must carry both the converted properties and the rebuilt
		// path.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}	
	
	/**
	 * Reads a Boolean property, parsing it from a string when needed.
	 */
	private Boolean getBooleanValue(CIMInstance aCIMInstance, String aPropName) {
		Boolean propertyValue = null;
		// An absent property gives null without any error, so missing properties are tolerated.
		CIMProperty<?> property = aCIMInstance.getProperty(aPropName);
		if(null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					// A value that is neither Boolean nor String fails this cast. The exception is
					// caught, so the method returns null.
					String strValue = (String) property.getValue();
					// Any string other than "true", ignoring case, gives false. For example "TRUE"
					// gives true and "yes" gives false. A null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					// A conversion failure is only printed to standard error. The caller gets
					// null, and the property is stored with a null value.
					th.printStackTrace();
				}
			}			
		}
		return propertyValue;
	}
	/**
	 * Reads a uint16 property, parsing it from a string when needed.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance aCIMInstance, String aPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = aCIMInstance.getProperty(aPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The text must be a decimal integer from 0 to 65535. For example "2" gives 2,
					// while "70000" or "abc" throws, and the method returns null.
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Strings are never parsed or converted. A value of any other type gives null after a printed
	 * stack trace.
	 */
	private String getStringValue(CIMInstance aCIMInstance, String aPropName) {
		String propertyValue = null;
		CIMProperty<?> property = aCIMInstance.getProperty(aPropName);
		if(null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}
	
	/**
	 * Reads a uint16 array property; a single string value becomes a one-element array.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance aCIMInstance, String aPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = aCIMInstance.getProperty(aPropName);
			if(null != property) {
				// An array already of the right type is returned as-is, so instances from
				// non-WS-Management clients pass through unchanged.
				if (property.getValue() instanceof UnsignedInteger16[]) {
					propertyValue = (UnsignedInteger16[]) property.getValue();
				} else {
					try {
						// A string array is parsed element by element, each under the 0 to 65535
						// rule.
						if (property.getValue() instanceof String[]) {
							String[] strValueArr = (String[]) property.getValue();
							if (strValueArr != null) {
								propertyValue = new UnsignedInteger16[strValueArr.length];
								for (int ndx = 0;ndx < propertyValue.length ;ndx++) {
									propertyValue[ndx] = new UnsignedInteger16(
											strValueArr[ndx]);
								}
							}
						} else {
							// Any value that is neither an array form nor a string fails this
							// cast, and the exception is caught.
							String strValue = (String) property.getValue();
							propertyValue = new UnsignedInteger16[1];
							propertyValue[0] = new UnsignedInteger16(strValue);
						}
					} catch (Throwable th) {
						th.printStackTrace();
						propertyValue = null;
					}
				}		
			}
			
		return propertyValue;	
	}
	
	/**
	 * Reads a uint32 property, parsing it from a string when needed.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance aCIMInstance, String aPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = aCIMInstance.getProperty(aPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The text must be a decimal integer from 0 to 4294967295. Anything else
					// throws and leaves null.
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Reads a uint64 property, parsing it from a string when needed.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance aCIMInstance, String aPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = aCIMInstance.getProperty(aPropName);
		if(null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The text may be any decimal integer from 0 to 18446744073709551615, a wider
					// range than a Java long holds. Anything else throws and leaves null.
					propertyValue = new UnsignedInteger64(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a datetime property, parsing it from a string when needed.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance aCIMInstance, String aPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = aCIMInstance.getProperty(aPropName);
		if(null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The text must use the 25-character CIM datetime form of digits, a fractional
					// part and a UTC offset. An interval value or any other form throws and leaves
					// null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes the server method SetAlarmState and does not set a local property. AlarmState has
	 * only a getter, so the cached instance is not updated by this call.
	 */
	public UnsignedInteger32 setAlarmState(UnsignedInteger16 RequestedAlarmState) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<UnsignedInteger16>("RequestedAlarmState", CIMDataType.UINT16_T, RequestedAlarmState) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The requested state is the only in argument and the out argument array is passed as
			// null. The result is cast to UnsignedInteger32.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetAlarmState", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * The three indicator values go to the server method SetAlarmIndicator. The local
	 * indicator-disabled properties are not changed by this call.
	 */
	public UnsignedInteger32 setAlarmIndicator(UnsignedInteger16 AudioIndicator, UnsignedInteger16 VisualIndicator, UnsignedInteger16 MotionIndicator) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<UnsignedInteger16>("AudioIndicator", CIMDataType.UINT16_T, AudioIndicator),
					new CIMArgument<UnsignedInteger16>("VisualIndicator", CIMDataType.UINT16_T, VisualIndicator),
					new CIMArgument<UnsignedInteger16>("MotionIndicator", CIMDataType.UINT16_T, MotionIndicator) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetAlarmIndicator", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes the server method SetUrgency. Urgency has no local setter, so getUrgency keeps
	 * returning the value fetched with the instance.
	 */
	public UnsignedInteger32 setUrgency(UnsignedInteger16 RequestedUrgency) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<UnsignedInteger16>("RequestedUrgency", CIMDataType.UINT16_T, RequestedUrgency) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetUrgency", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes SetPowerState on the server. The result code is returned as a uint32, and any
	 * failure is reported as CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 PowerState, CIMDateTime Time) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, PowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, Time)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes Reset on the server. The cached instance is not refreshed afterwards.
	 */
	public UnsignedInteger32 reset() throws WBEMException{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes EnableDevice on the server. Failures are folded into CIM_ERR_FAILED like every other
	 * method call here.
	 */
	public UnsignedInteger32 enableDevice(Boolean Enabled) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, Enabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes OnlineDevice on the server, with the same result and failure rules as the other
	 * method calls.
	 */
	public UnsignedInteger32 onlineDevice(Boolean Online) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, Online) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes QuiesceDevice on the server, with the same result and failure rules as the other
	 * method calls.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean Quiesce) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, Quiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes SaveProperties on the server, which works on the server-side object rather than on
	 * the values set locally through the setters.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes RestoreProperties on the server. Local values read before the call are not reloaded.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException{
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
	
	/**
	 * Invokes RequestStateChange on the server. The cached RequestedState and EnabledState keep
	 * their old values until the instance is fetched again.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException{
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, RequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, TimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);		
			return (UnsignedInteger32)obj;				
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}	
}

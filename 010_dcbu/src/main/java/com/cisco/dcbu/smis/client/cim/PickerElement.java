/*
 * Wraps one CIM instance of a picker device and exposes its properties as typed getters and
 * setters, plus calls to the device's extrinsic methods. The constructor hands the instance to the
 * base class. When the client's string form names a WS-Management client, it first runs
 * typeConversion, which rebuilds the instance so numeric, boolean, datetime and array properties
 * hold CIM types rather than strings, and the object path carries freshly built key values. After
 * that, getters read the inherited mCimInstance, setters go through the inherited
 * setPropertyValue, and every extrinsic call targets mCimInstance's object path through the
 * inherited mWBEMClient. The private get...Value helpers are called only from typeConversion, and
 * each one turns a conversion failure into null.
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
 * The state this class reads, mCimInstance and mWBEMClient, is inherited and not declared here, so
 * every accessor and extrinsic call depends on the base class having been set up by the
 * constructor first.
 */
public class PickerElement extends CIMBase implements CIM_PickerElement {
	/**
	 * Reported by getClassVersion as a fixed constant; it is not read from the instance or from
	 * the server.
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * Key property names in the same order as keyProps in typeConversion; getKeyPropertyNames
	 * hands back this same static array on every call.
	 */
	private static final String mKeys[] = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID", };

	/**
	 * Property names shared by the accessors and typeConversion; because values are looked up by
	 * name, changing one string changes which CIM property both the getter and the conversion
	 * touch.
	 */
	private static final String CPN_MAXPICKTIME = "MaxPickTime";
	private static final String CPN_MAXPUTTIME = "MaxPutTime";
	private static final String CPN_CELLLOCATION = "CellLocation";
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
	
	public PickerElement(WBEMClient pWBEMClient,
			javax.cim.CIMInstance pCIMInstance) {
		// super receives the raw, unconverted instance before the client check runs, so the base
		// class never sees the typed copy during its own setup.
		super(pWBEMClient, pCIMInstance);
		// Detection goes by the client's toString text, and the client must be non-null for this
		// call; a client whose string form lacks "WSManClient" skips conversion, and any
		// string-valued numbers would then make the typed getters throw ClassCastException.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Both branches end in setCIMInstance, directly here or at the end of typeConversion,
			// so the stored instance is always the one chosen by this constructor.
			setCIMInstance(pCIMInstance);
		}
	}

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Lets the base class or callers find which of the properties below form the object path keys.
	 */
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Every setter follows this pattern: a null argument throws IllegalArgumentException before
	 * anything is written, so no setter can clear a property to null; otherwise the value is
	 * passed with its declared CIM type to setPropertyValue.
	 */
	public void setMaxPickTime(UnsignedInteger32 pMaxPickTime)
			throws IllegalArgumentException {
		if (pMaxPickTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXPICKTIME, CIMDataType.UINT32_T, pMaxPickTime);
	}

	/**
	 * Every getter casts the stored value directly. After typeConversion the listed properties
	 * hold their declared types, but a value of any other type on the instance raises
	 * ClassCastException rather than returning null.
	 */
	public UnsignedInteger32 getMaxPickTime() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_MAXPICKTIME);
	}

	public void setMaxPutTime(UnsignedInteger32 pMaxPutTime)
			throws IllegalArgumentException {
		if (pMaxPutTime == null) {
			throw new IllegalArgumentException();
		}
		// MaxPutTime uses the same 32-bit unsigned type as MaxPickTime, and typeConversion parses
		// both with the same helper.
		setPropertyValue(CPN_MAXPUTTIME, CIMDataType.UINT32_T, pMaxPutTime);
	}

	public UnsignedInteger32 getMaxPutTime() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_MAXPUTTIME);
	}

	/**
	 * CellLocation is not in the typeConversion list, so under WS-Management it keeps exactly the
	 * value the source instance delivered.
	 */
	public void setCellLocation(String pCellLocation)
			throws IllegalArgumentException {
		if (pCellLocation == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CELLLOCATION, CIMDataType.STRING_T, pCellLocation);
	}

	public String getCellLocation() {
		return (String) mCimInstance.getPropertyValue(CPN_CELLLOCATION);
	}

	/**
	 * One of the four keys in mKeys; under WS-Management its value was also copied into the
	 * rebuilt object path at construction.
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}
	
	/**
	 * DeviceID is the last of the four keys, read as a plain string for the object path in
	 * typeConversion.
	 */
	public void setDeviceID(String pDeviceID)
			throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T,
				pDeviceID);
	}

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}	

	/**
	 * Boolean properties converted from text become true only for "true" in any case, so a value
	 * read back here may be false where the source text was something else.
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * The null check covers only the array reference; an array holding null elements passes
	 * through unchanged.
	 */
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
				CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * With a WS-Management client, this is null if some strings failed to parse; see
	 * getUnsignedInteger16ArrValue.
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		// Availability is a single 16-bit value, unlike AdditionalAvailability, which is an array
		// of the same type.
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		// LastErrorCode is converted with the 32-bit helper, so text above 4294967295 leaves it
		// null after construction.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
				pLastErrorCode);
	}

	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_LASTERRORCODE);
	}

	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
				pErrorDescription);
	}

	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
				pErrorCleared);
	}

	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * PowerOnHours and TotalPowerOnHours are 64-bit unsigned, so values beyond the range of a Java
	 * long still fit.
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
				pTotalPowerOnHours);
	}

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * String array properties are rebuilt in typeConversion with getStringArrValue, unlike the
	 * scalar strings, which are left as delivered.
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS,
				CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		// Stored with UINT16_ARRAY_T; typeConversion accepts this property either as an array or
		// as a single string wrapped into a one-element array.
		setPropertyValue(CPN_ADDITIONALAVAILABILITY,
				CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
	}

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}
	
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		// MaxQuiesceTime uses the 64-bit helper during conversion, the same as the power-on
		// counters.
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
				pMaxQuiesceTime);
	}

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_MAXQUIESCETIME);
	}	

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		// EnabledState, RequestedState and EnabledDefault are all 16-bit unsigned and are
		// converted by the same scalar helper.
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				pEnabledDefault);
	}

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Accepts any CIMDateTime, interval or absolute, while typeConversion only ever produces
	 * absolute values for this property.
	 */
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	/**
	 * Declared as CIMDateTime, so it also returns the CIMDateTimeAbsolute that typeConversion
	 * stores, since that class extends CIMDateTime.
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Name, like Caption, Description, ElementName, Status and InstanceID, is not in the
	 * conversion list and keeps the source value.
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// OperationalStatus is one of the three 16-bit array properties, so a single bad element
		// during conversion leaves the whole array null.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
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

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * InstanceID is not one of the keys in mKeys and plays no part in the rebuilt object path.
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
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

	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Does nothing: the ProviderHandle is ignored and no WBEMException is thrown.
	 */
	public void initialize(ProviderHandle pProviderHandle) throws javax.wbem.WBEMException{
		;
	}

	/**
	 * Rebuilds the instance so that values a WS-Management client may deliver as strings carry
	 * their declared CIM types. Each listed property is re-created with a fixed data type; a
	 * property that is absent or cannot be parsed is still included, with a null value.
	 * Scalar string properties that are not keys (Name, Caption and so on) are not in this list and
	 * keep whatever the source instance holds.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Each entry is built from the original pInstance, not from a partly converted copy, and
		// the order of entries does not affect lookups, which go by name.
		CIMProperty<?> propList[] = {
				new CIMProperty<UnsignedInteger32>(CPN_MAXPICKTIME,
						CIMDataType.UINT32_T, getUnsignedInteger32Value(
								pInstance, CPN_MAXPICKTIME)),
				new CIMProperty<UnsignedInteger32>(CPN_MAXPUTTIME,
						CIMDataType.UINT32_T, getUnsignedInteger32Value(
								pInstance, CPN_MAXPUTTIME)),
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(
						CPN_POWERMANAGEMENTCAPABILITIES,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance,
								CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_AVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE,
						CIMDataType.UINT32_T, getUnsignedInteger32Value(
								pInstance, CPN_LASTERRORCODE)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(
						CPN_ADDITIONALAVAILABILITY,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance,
								CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME,
						CIMDataType.UINT64_T, getUnsignedInteger64Value(
								pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(
						CPN_TIMEOFLASTSTATECHANGE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance,
								CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(
								pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// deriveInstance puts these typed properties in place of the same-named ones and keeps the
		// rest, so Name, Caption, CellLocation and the keys still come from the source.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		
		// Key values are read as plain strings; a key that is absent or not a String gets a null
		// value here rather than failing construction.
		CIMProperty<?> keyProps[] = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_DEVICEID))};
		// The source path supplies scheme, host, port, namespace, class name and XML schema name
		// unchanged; only the key list is replaced by keyProps.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// Derived from tempInst so the result carries both the typed properties and the rebuilt
		// path; deriving from pInstance here would drop the conversions.
		CIMInstance tempInst1 = tempInst.deriveInstance(derivedOP);
		
		// Only this final instance is stored, so later getters and extrinsic calls see the typed
		// values and the rebuilt object path.
		setCIMInstance(tempInst1);		
	}
	
	/**
	 * A missing property or a value that is not a String yields null; the failed cast is caught
	 * below.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance
				.getProperty(pPropName);
		if (null != property) {
				try {
					propertyValue = (String) property.getValue();
				} catch (Throwable th) {
					// Every reader swallows any Throwable here, so a conversion problem never
					// reaches the constructor; it only shows up as a null value.
					th.printStackTrace();
					// no need to take any action - lets propertyValue
					// continue to have the null value.
				}
		}
		return propertyValue;
	}
	
	/**
	 * Values that are already typed pass straight through; otherwise the value must be decimal
	 * text from 0 to 4294967295. For example "300" gives 300, while "4294967296", "-1", "abc" or a
	 * null value are caught and give null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance
				.getProperty(pPropName);
		if (null != property) {
			// Ok - It could be already of datatype UnsignedInteger32
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try {
					// A value of any other Java type fails this cast, and the catch turns that
					// into null as well.
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
					// no need to take any action - lets propertyValue
					// continue to have the null value.
				}
			}
		}
		return propertyValue;
	}	

	/**
	 * A Boolean is returned as is. Any other value goes through new Boolean(String), which is true
	 * only for "true" in any letter case. So "yes" and "1" give false, not null; a property with a
	 * null value or a non-String value gives null.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance
				.getProperty(pPropName);
		if (null != property) {
			// Ok - It could be already of boolean datatype 
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// The explicit null test keeps a null String as null, because new
					// Boolean(null) would give false instead.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
					// no need to take any action - lets propertyValue
					// continue to have the null value.
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Three shapes are accepted: an UnsignedInteger16 array as is, a String array parsed element
	 * by element, or a single String wrapped into a one-element array, so "3" becomes {3}. Any
	 * other value type fails the String cast and gives null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance
				.getProperty(pPropName);
		if (null != property) {
			// Ok - It could be already of UnsignedInteger16 array datatype 
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					// If the property value is of type String[] then handle like this
					if(property.getValue() instanceof String[]){
						String[] strValueArr = (String[]) property.getValue();
						if(strValueArr != null){
							// A bad element stops the loop and the result is null. For example
							// {"2", "x", "5"} gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							// An empty input array skips the loop and returns an empty
							// UnsignedInteger16 array, not null.
							for(int ndx=0;ndx < propertyValue.length; ndx++){
								// Each element must be decimal text from 0 to 65535; a null
								// element also throws and ends the loop.
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}else{// it is of type String
						String strValue = (String) property.getValue();
						// If the string is null or out of range the result is null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0]= new UnsignedInteger16(strValue);						
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The array was allocated before the failing element, so without this reset a
					// partly filled array with null slots would be returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Range 0 to 65535: "65535" parses, while "65536" is caught and gives null. Unlike the array
	 * helper, a single value is never wrapped.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance
				.getProperty(pPropName);
		if (null != property) {
			// Ok - It could be already of UnsignedInteger16 datatype 
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
					// no need to take any action - lets propertyValue
					// continue to have the null value.
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Range 0 to 18446744073709551615, wider than a Java long; negative or non-numeric text is
	 * caught and gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance
				.getProperty(pPropName);
		if (null != property) {
			// Ok - It could be already of UnsignedInteger64 datatype 
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				
				} catch (Throwable th) {
					th.printStackTrace();
					// no need to take any action - lets propertyValue
					// continue to have the null value.
				}
			}
		}
		return propertyValue;
	}
		
	/**
	 * Only absolute datetimes come out of this helper. A string in interval form fails the
	 * constructor, and an existing CIMDateTimeInterval value fails the String cast; both give
	 * null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance,
			String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance
				.getProperty(pPropName);
		if (null != property) {
			// Ok - It could be already of CIMDateTimeAbsolute datatype 
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
					// no need to take any action - lets propertyValue
					// continue to have the null value.
				}
			}
		}
		return propertyValue;
	}
	
	/**
	 * Sends PowerState and Time as typed arguments to SetPowerState on the current object path and
	 * returns the method's return value cast to UnsignedInteger32.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)
		throws javax.wbem.WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			// No array is given for output arguments, so only the return value reaches the caller.
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SetPowerState", inParams, outParams);
			// A null return value passes the cast and is returned as null.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Any failure, whether a WBEMException from the server, a transport error or a
			// ClassCastException on the result, is replaced by CIM_ERR_FAILED, so the caller sees
			// neither the original code nor its message.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Reset takes no input arguments, so null is passed for both argument arrays.
	 */
	public UnsignedInteger32 reset()
		throws javax.wbem.WBEMException {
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

	/**
	 * Sends one Boolean named Enabled; a null pEnabled is not checked and goes into the argument
	 * as null.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
		throws javax.wbem.WBEMException {
		try {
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

	/**
	 * Same shape as enableDevice, with the argument named Online and the method OnlineDevice.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
		throws javax.wbem.WBEMException {
		try {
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
	
	/**
	 * Sends one Boolean named Quiesce to QuiesceDevice, with the same error mapping to
	 * CIM_ERR_FAILED.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
	throws javax.wbem.WBEMException {
	try {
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
	
	/**
	 * Calls SaveProperties with no input arguments; restoreProperties below is its counterpart
	 * with the same shape.
	 */
	public UnsignedInteger32 saveProperties()
	throws javax.wbem.WBEMException {
	try {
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
	
	public UnsignedInteger32 restoreProperties()
	throws javax.wbem.WBEMException {
	try {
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
	
	/**
	 * Sends RequestedState and TimeoutPeriod to RequestStateChange; neither is checked for null
	 * here, so null values are passed on to the server.
	 */
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, 
			CIMDateTime pTimeoutPeriod)
	throws javax.wbem.WBEMException {
	try {
		CIMArgument<?>[] inParams = {
			new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
			new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
		};
		CIMArgument<?>[] outParams = null;
		Object obj = null;

		obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
				"RequestStateChange", inParams, outParams);
		// The cast applies to the method's return value only; as elsewhere, a value of another
		// type ends in CIM_ERR_FAILED.
		return (UnsignedInteger32) obj;
	} catch (Throwable t) {
		throw new WBEMException(WBEMException.CIM_ERR_FAILED);
	}
	}
}

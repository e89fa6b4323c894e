/*
 * Wraps one CIM cooling-device instance and exposes its properties and server-side methods through
 * typed getters, setters and method calls. The constructor checks the client's toString text to
 * decide whether the incoming instance is stored as is or first rebuilt by typeConversion. That
 * rebuild turns string-valued properties and keys into the Boolean, unsigned integer, datetime and
 * array types the getters cast to. Getters read the instance held in the inherited mCimInstance,
 * and setters write through the inherited setPropertyValue. The method wrappers send each call
 * through the inherited mWBEMClient to that instance's object path and cast the reply to
 * UnsignedInteger32.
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
 * Each property has a setter that refuses null and a getter that casts the stored value. Both are
 * keyed by one of the CPN_ name constants below.
 */
public class CoolingDevice extends CIMBase implements
		com.cisco.dcbu.smis.client.cim.CIM_CoolingDevice {
	/** Version number of this class. */
	private static final String mClassVersion = "2.10.0";

	/** Key property names of this class */
	private static final String[] mKeys = new String[] {
			"SystemCreationClassName", "SystemName", "CreationClassName",
			"DeviceID" };

	/**
	 * Property names are looked up by exact string, so each constant must match the name the CIM
	 * instance carries. The setters, the getters and typeConversion all share these constants, so
	 * one edit changes every lookup of that property.
	 */
	private static final String CPN_ACTIVECOOLING = "ActiveCooling";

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
	 * Takes the client and the instance it returned, and stores either that instance or a
	 * converted copy.
	 */
	public CoolingDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// The test is a substring match on the client's toString text, so only a client whose
		// description contains WSManClient takes the conversion path. Calling toString means a
		// null client throws NullPointerException here, if not before.
		if (pWBEMClient.toString().contains("WSManClient")) {
			// typeConversion ends by calling setCIMInstance with the rebuilt instance, so this
			// branch stores nothing itself.
			typeConversion(pCIMInstance);
		} else {
			// Values from other clients are stored untouched. If such a value is, for example, a
			// String where a getter expects UnsignedInteger16, that getter's cast throws
			// ClassCastException.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * Returns class version number
	 * 
	 * @return Returns class version number
	 */

	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns array of valid key property name
	 * 
	 * 
	 * @return Returns Array of String, which contains all valid property names
	 *         for the corresponding object
	 */

	public String[] getKeyPropertyNames() {
		// The same static array is returned on every call, not a copy. A change a caller makes to
		// it is therefore seen through every instance of this class.
		return mKeys;
	}

	/**
	 * Sets the "ActiveCooling" property.
	 * 
	 */

	public void setActiveCooling(Boolean pActiveCooling)
			throws IllegalArgumentException {

		// Null is refused up front with a message-less IllegalArgumentException, so no property
		// can be cleared through its setter. Every setter in this class follows this rule.
		if (pActiveCooling == null)
			throw new IllegalArgumentException();
		// The value goes to setPropertyValue with its CIM type, BOOLEAN_T here. That type has to
		// agree with the cast in the matching getter, or reading the value back fails.
		setPropertyValue(CPN_ACTIVECOOLING, CIMDataType.BOOLEAN_T,
				pActiveCooling);
	}

	/**
	 * Returns value of "ActiveCooling" property.
	 * 
	 */

	public Boolean getActiveCooling() {
		// Gives null when the instance holds no ActiveCooling property. A stored value of any type
		// other than Boolean makes the cast throw ClassCastException.
		return (Boolean) mCimInstance.getPropertyValue(CPN_ACTIVECOOLING);
	}

	/**
	 * Sets the "SystemCreationClassName" property.
	 * 
	 */

	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {

		if (pSystemCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	 * Returns value of "SystemCreationClassName" property.
	 * 
	 */

	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets the "SystemName" property.
	 * 
	 */

	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {

		if (pSystemName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Returns value of "SystemName" property.
	 * 
	 */

	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets the "CreationClassName" property.
	 * 
	 */

	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {

		if (pCreationClassName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	/**
	 * Returns value of "CreationClassName" property.
	 * 
	 */

	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets the "DeviceID" property.
	 * 
	 */

	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {

		if (pDeviceID == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * Returns value of "DeviceID" property.
	 * 
	 */

	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * Sets the "PowerManagementSupported" property.
	 * 
	 */

	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {

		if (pPowerManagementSupported == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	/**
	 * Returns value of "PowerManagementSupported" property.
	 * 
	 */

	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * Sets the "PowerManagementCapabilities" property.
	 * 
	 */

	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {

		if (pPowerManagementCapabilities == null)
			throw new IllegalArgumentException();
		// Array properties are typed UINT16_ARRAY_T. Only null is checked, so an empty array is
		// accepted.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
				CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	/**
	 * Returns value of "PowerManagementCapabilities" property.
	 * 
	 */

	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// After a WSManClient conversion this holds the array built by
		// getUnsignedInteger16ArrValue, so a lone string "4" reads back as the one-element array
		// {4}.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * Sets the "Availability" property.
	 * 
	 */

	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {

		if (pAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * Returns value of "Availability" property.
	 * 
	 */

	public UnsignedInteger16 getAvailability() {
		// Holds an unsigned 16-bit value, 0 to 65535. After conversion, a string outside that
		// range or not a number leaves this getter returning null.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * Sets the "StatusInfo" property.
	 * 
	 */

	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {

		if (pStatusInfo == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * Returns value of "StatusInfo" property.
	 * 
	 */

	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * Sets the "LastErrorCode" property.
	 * 
	 */

	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {

		if (pLastErrorCode == null)
			throw new IllegalArgumentException();
		// LastErrorCode is the only UINT32_T property in this class, with a range of 0 to
		// 4294967295.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
				pLastErrorCode);
	}

	/**
	 * Returns value of "LastErrorCode" property.
	 * 
	 */

	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * Sets the "ErrorDescription" property.
	 * 
	 */

	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {

		if (pErrorDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
				pErrorDescription);
	}

	/**
	 * Returns value of "ErrorDescription" property.
	 * 
	 */

	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * Sets the "ErrorCleared" property.
	 * 
	 */

	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {

		if (pErrorCleared == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * Returns value of "ErrorCleared" property.
	 * 
	 */

	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * Sets the "OtherIdentifyingInfo" property.
	 * 
	 */

	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {

		if (pOtherIdentifyingInfo == null)
			throw new IllegalArgumentException();
		// String-array setter. Only the array reference is checked, so null elements inside the
		// array pass through.
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	/**
	 * Returns value of "OtherIdentifyingInfo" property.
	 * 
	 */

	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Sets the "PowerOnHours" property.
	 * 
	 */

	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {

		if (pPowerOnHours == null)
			throw new IllegalArgumentException();
		// UINT64_T values run from 0 to 2^64 − 1, wider than a signed Java long.
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * Returns value of "PowerOnHours" property.
	 * 
	 */

	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * Sets the "TotalPowerOnHours" property.
	 * 
	 */

	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {

		if (pTotalPowerOnHours == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
				pTotalPowerOnHours);
	}

	/**
	 * Returns value of "TotalPowerOnHours" property.
	 * 
	 */

	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * Sets the "IdentifyingDescriptions" property.
	 * 
	 */

	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {

		if (pIdentifyingDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pIdentifyingDescriptions);
	}

	/**
	 * Returns value of "IdentifyingDescriptions" property.
	 * 
	 */

	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * Sets the "AdditionalAvailability" property.
	 * 
	 */

	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {

		if (pAdditionalAvailability == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	/**
	 * Returns value of "AdditionalAvailability" property.
	 * 
	 */

	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * Sets the "MaxQuiesceTime" property.
	 * 
	 */

	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {

		if (pMaxQuiesceTime == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * Returns value of "MaxQuiesceTime" property.
	 * 
	 */

	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * Sets the "EnabledState" property.
	 * 
	 */

	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {

		if (pEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Returns value of "EnabledState" property.
	 * 
	 */

	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets the "OtherEnabledState" property.
	 * 
	 */

	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {

		if (pOtherEnabledState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	/**
	 * Returns value of "OtherEnabledState" property.
	 * 
	 */

	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets the "RequestedState" property.
	 * 
	 */

	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {

		if (pRequestedState == null)
			throw new IllegalArgumentException();
		// Sets only the stored property. Asking the device itself to change state goes through
		// requestStateChange, which invokes a server method instead.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Returns value of "RequestedState" property.
	 * 
	 */

	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets the "EnabledDefault" property.
	 * 
	 */

	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {

		if (pEnabledDefault == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Returns value of "EnabledDefault" property.
	 * 
	 */

	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Sets the "TimeOfLastStateChange" property.
	 * 
	 */

	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {

		if (pTimeOfLastStateChange == null)
			throw new IllegalArgumentException();
		// DATETIME_T accepts any CIMDateTime, absolute or interval. After a WSManClient
		// conversion, however, this property is rebuilt only from absolute values.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	/**
	 * Returns value of "TimeOfLastStateChange" property.
	 * 
	 */

	public CIMDateTime getTimeOfLastStateChange() {
		// The cast is to the CIMDateTime supertype, so absolute and interval values both read back
		// without a ClassCastException.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets the "InstallDate" property.
	 * 
	 */

	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {

		if (pInstallDate == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Returns value of "InstallDate" property.
	 * 
	 */

	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets the "Name" property.
	 * 
	 */

	public void setName(String pName) throws IllegalArgumentException {

		if (pName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Returns value of "Name" property.
	 * 
	 */

	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets the "OperationalStatus" property.
	 * 
	 */

	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {

		if (pOperationalStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	/**
	 * Returns value of "OperationalStatus" property.
	 * 
	 */

	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Sets the "StatusDescriptions" property.
	 * 
	 */

	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {

		if (pStatusDescriptions == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	/**
	 * Returns value of "StatusDescriptions" property.
	 * 
	 */

	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Sets the "Status" property.
	 * 
	 */

	public void setStatus(String pStatus) throws IllegalArgumentException {

		if (pStatus == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Returns value of "Status" property.
	 * 
	 */

	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets the "HealthState" property.
	 * 
	 */

	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {

		if (pHealthState == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Returns value of "HealthState" property.
	 * 
	 */

	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets the "InstanceID" property.
	 * 
	 */

	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {

		if (pInstanceID == null)
			throw new IllegalArgumentException();
		// InstanceID is not one of the four names in mKeys, so setting it leaves the key set
		// unchanged.
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Returns value of "InstanceID" property.
	 * 
	 */

	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets the "Caption" property.
	 * 
	 */

	public void setCaption(String pCaption) throws IllegalArgumentException {

		if (pCaption == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Returns value of "Caption" property.
	 * 
	 */

	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets the "Description" property.
	 * 
	 */

	public void setDescription(String pDescription)
			throws IllegalArgumentException {

		if (pDescription == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Returns value of "Description" property.
	 * 
	 */

	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets the "ElementName" property.
	 * 
	 */

	public void setElementName(String pElementName)
			throws IllegalArgumentException {

		if (pElementName == null)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Returns value of "ElementName" property.
	 * 
	 */

	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Optional initialization method; does nothing.
	 * 
	 * 
	 * @param pHandle
	 *            provider handle
	 */

	public void initialize(ProviderHandle pHandle) throws WBEMException {

	}

	/**
	 * Convenience method to convert properties in the instance to the types of
	 * the properties defined in the corresponding MOF file. Used when the
	 * client is a WSManClient, whose property values may arrive as strings.
	 * This method is called from the constructor.
	 * 
	 */

	@SuppressWarnings("unchecked")
	private void typeConversion(CIMInstance pInstance) {
		// Only the non-string and string-array properties are listed here, and every value is read
		// from pInstance. A property that is absent or fails to convert still gets an entry,
		// carrying null.
		CIMProperty[] propList = { new CIMProperty(CPN_ACTIVECOOLING,
				CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
						CPN_ACTIVECOOLING)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance,
								CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty(CPN_AVAILABILITY, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty(CPN_STATUSINFO, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty(CPN_POWERONHOURS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance,
								CPN_TOTALPOWERONHOURS)),
				new CIMProperty(CPN_ADDITIONALAVAILABILITY,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance,
								CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
						getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty(CPN_TIMEOFLASTSTATECHANGE,
						CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(
								pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty(CPN_OPERATIONALSTATUS,
						CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance,
								CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };
		// CIMInstance is immutable, so deriveInstance returns a new instance with the listed
		// properties put in place of those of the same name. pInstance is not altered, and the
		// string properties not in the list come across from it.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// The four keys are read as plain strings from pInstance. A key whose value is not a
		// String becomes null in the rebuilt path instead of making the constructor throw.
		CIMProperty[] keyProps = {
				new CIMProperty(CPN_SYSTEMCREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty(CPN_DEVICEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_DEVICEID)) };
		// The original path supplies everything except the keys: scheme, host, port, namespace,
		// class name and schema name carry over unchanged. An instance without an object path
		// makes the next statement throw NullPointerException.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is applied last, onto the already converted instance, so the stored instance
		// has both typed properties and rebuilt keys. setCIMInstance is reached only if no step
		// above threw.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * A value that is already a Boolean is returned unchanged; any other value is treated as a
	 * string. new Boolean(String) gives TRUE only for "true" in any case, so "yes" or "1"
	 * become FALSE, not null. Null comes back when the property is absent, its value is null, or the
	 * value is not a String, in which case the failed cast is printed.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean)
				propertyValue = (Boolean) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					// Null is tested first because new Boolean with a null string gives FALSE,
					// which would hide an absent value behind a real answer.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a key property as a String without any parsing. An absent property or a null value
	 * gives null. A value of another type, such as a number, prints the ClassCastException to
	 * standard error and also gives null.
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
	 * Handles three shapes of value. An UnsignedInteger16[] is returned as is, a String[] is
	 * parsed element by element, and anything else is cast to String and parsed into a one-element
	 * array. For example, {"2","3"} becomes {2,3} and "5" becomes {5}.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[])
				propertyValue = (UnsignedInteger16[]) property.getValue();
			else {
				try {
					// Tested before the single-string cast, because casting a String[] to String
					// would throw and lose the whole array.
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// If one element fails to parse, the result is null, so {"2","x","3"}
							// becomes null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						// A value of any other type, such as a lone UnsignedInteger16, fails this
						// cast and is caught below, so it also yields null.
						String strValue = (String) property.getValue();
						// A string the constructor rejects yields null.
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					th.printStackTrace();
					// The reset is needed because the array was allocated before the failing
					// element. Without it, a partly filled array with null slots would be
					// returned.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Parses a scalar UnsignedInteger16. A typed value passes through and the string "3" becomes
	 * 3. "65536", "-1", a non-number or a value that is not a String prints the error and yields
	 * null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16)
				propertyValue = (UnsignedInteger16) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * Follows the same scheme for 32-bit values. "4294967295" is the largest string accepted;
	 * "4294967296" fails the constructor and returns null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32)
				propertyValue = (UnsignedInteger32) property.getValue();
			else {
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
	 * Follows the same scheme for 64-bit values, which reach 18446744073709551615. A string above
	 * Long.MAX_VALUE, such as "9223372036854775808", is still accepted.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64)
				propertyValue = (UnsignedInteger64) property.getValue();
			else {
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
	 * Parses the DMTF absolute datetime string that CIMDateTimeAbsolute accepts. A
	 * CIMDateTimeInterval value is neither absolute nor a String, so its cast fails and the result
	 * is null, as it is for any string the constructor rejects.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute)
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new CIMDateTimeAbsolute(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * SetPowerState method as defined in MOF file
	 * 
	 * 
	 * @param pPowerState
	 * @param pTime
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		try {
			// Argument names must match the parameter names of the server-side method exactly.
			// Values, including null, are sent without checks, unlike the property setters.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			// The call targets the current instance's object path, so after a WSManClient
			// conversion it uses the rebuilt keys. The output array is null, so only the return
			// value comes back.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SetPowerState", inParams, outParams);
			// A return value that is not an UnsignedInteger32 makes this cast throw, and that also
			// ends in the catch below.
			return (UnsignedInteger32) obj;

		} catch (Throwable t) {
			// Every failure, whether from the transport, the server or the cast above, is replaced
			// by a new CIM_ERR_FAILED with no cause attached. The original error code is not
			// passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * Reset method as defined in MOF file
	 * 
	 * 
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 reset() throws WBEMException {
		try {
			// Reset takes no input arguments, so a null array is sent in place of an empty one.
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
	 * EnableDevice method as defined in MOF file
	 * 
	 * 
	 * @param pEnabled
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 enableDevice(Boolean pEnabled)
			throws WBEMException {
		try {
			// Enabled is the single input. A null Boolean is sent as a null argument value, not
			// refused.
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
	 * OnlineDevice method as defined in MOF file
	 * 
	 * 
	 * @param pOnline
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			// Works like enableDevice with the Online argument. The result code is the method's
			// return value cast to UnsignedInteger32.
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
	 * QuiesceDevice method as defined in MOF file
	 * 
	 * 
	 * @param pQuiesce
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
			throws WBEMException {
		try {
			// Sends Quiesce true or false as the only argument. The instance's MaxQuiesceTime
			// property is not read or sent here.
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
	 * SaveProperties method as defined in MOF file
	 * 
	 * 
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			// SaveProperties takes no inputs. Whatever the server saves is decided on its side,
			// from the object path alone.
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

	/**
	 * RestoreProperties method as defined in MOF file
	 * 
	 * 
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			// Like saveProperties, this call sends no arguments and passes back only the server's
			// UnsignedInteger32 code.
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
	 * RequestStateChange method as defined in MOF file
	 * 
	 * 
	 * @param pRequestedState
	 * @param pJob
	 * @param pTimeoutPeriod
	 * @return UnsignedInteger32
	 */

	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// Two input arguments are built, RequestedState and TimeoutPeriod. The RequestedState
			// property held in the instance is neither read nor updated by this call.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;

		} catch (Throwable t) {
			// As in the other wrappers, any failure reaches the caller only as CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}

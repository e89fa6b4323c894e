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
 * This class represents an instance of CIM_Door.
 */
public class Door extends CIMBase implements CIM_Door {
	private static final String mClassVersion = "2.6.0";
	/**
	 * These four names are the same keys that typeConversion rebuilds into the object path. Each
	 * key is read there as a String.
	 */
	private static final String[] mKeys = {"SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID"};

	private static final String CPN_OPEN = "Open";
	private static final String CPN_LOCKED = "Locked";
	private static final String CPN_TIMEOUT = "Timeout";
	private static final String CPN_LASTOPENED = "LastOpened";
	private static final String CPN_CAPABILITIES = "Capabilities";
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
	 * Constructor
	 * 
	 * @param pWBEMClient A WBEMClient is required so that communication via CIM
	 *            methods can be made when requested
	 * @param pCIMInstance A CIMInstance is provided and referred to when
	 *            properties are retrieved.
	 */
	public Door(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		// Both branches below call setCIMInstance after this call, so the instance they pass is
		// the one the getters read.
		super(pWBEMClient, pCIMInstance);
		// The client kind is recognised only by the text of its toString. For a client whose text
		// contains "WSManClient", values that arrive as strings are rebuilt with their CIM types.
		// typeConversion stores the rebuilt instance itself.
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		}
        else {
            // Instances from any other client are kept exactly as received, so the getters rely on
            // those values already having the expected Java types.
            setCIMInstance(pCIMInstance);
        }
	}

	/**
	 * Returns the DMTF Class Version that this class represents.
	 * 
	 * @return The String DMTF Class Version.
	 */
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * Returns the CIM Key Property Names.
	 * 
	 * @return String array containing key CIM Property Names.
	 */
	public String[] getKeyPropertyNames() {
		// Returns the shared static array, not a copy. A caller that writes into it changes the
		// key names seen by every Door, so callers must treat it as read-only.
		return mKeys;
	}

	/**
	 * Sets Open for the CIM Property.
	 * 
	 * @param pOpen The value to set to Open
	 * @throws IllegalArgumentException Thrown if pOpen is not set
	 */
	public void setOpen(Boolean pOpen) throws IllegalArgumentException {
		// Null is rejected with an IllegalArgumentException that carries no message, so none of
		// these setters can clear a property. Every setter below follows the same rule.
		if (pOpen == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPEN, CIMDataType.BOOLEAN_T, pOpen);
	}

	/**
	 * Get the value of Open.
	 * 
	 * @return The value of Open
	 */
	public Boolean getOpen() {
		// The getters return null when the instance lacks the property. They throw
		// ClassCastException when the stored value has a different Java type, which can happen for
		// an instance that did not pass through typeConversion.
		return (Boolean) mCimInstance.getPropertyValue(CPN_OPEN);
	}

	/**
	 * Sets Locked for the CIM Property.
	 * 
	 * @param pLocked The value to set to Locked
	 * @throws IllegalArgumentException Thrown if pLocked is not set
	 */
	public void setLocked(Boolean pLocked) throws IllegalArgumentException {
		if (pLocked == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LOCKED, CIMDataType.BOOLEAN_T, pLocked);
	}

	/**
	 * Get the value of Locked.
	 * 
	 * @return The value of Locked
	 */
	public Boolean getLocked() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_LOCKED);
	}

	/**
	 * Sets Timeout for the CIM Property.
	 * 
	 * @param pTimeout The value to set to Timeout
	 * @throws IllegalArgumentException Thrown if pTimeout is not set
	 */
	public void setTimeout(UnsignedInteger32 pTimeout)
			throws IllegalArgumentException {
		if (pTimeout == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOUT, CIMDataType.UINT32_T, pTimeout);
	}

	/**
	 * Get the value of Timeout.
	 * 
	 * @return The value of Timeout
	 */
	public UnsignedInteger32 getTimeout() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_TIMEOUT);
	}

	/**
	 * Sets LastOpened for the CIM Property.
	 * 
	 * @param pLastOpened The value to set to LastOpened
	 * @throws IllegalArgumentException Thrown if pLastOpened is not set
	 */
	public void setLastOpened(CIMDateTime pLastOpened)
			throws IllegalArgumentException {
		if (pLastOpened == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTOPENED, CIMDataType.DATETIME_T, pLastOpened);
	}

	/**
	 * Get the value of LastOpened.
	 * 
	 * @return The value of LastOpened
	 */
	public CIMDateTime getLastOpened() {
		// After typeConversion this holds either a CIMDateTimeAbsolute or null, never an interval.
		// The same holds for TimeOfLastStateChange and InstallDate.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_LASTOPENED);
	}

	/**
	 * Sets Capabilities for the CIM Property.
	 * 
	 * @param pCapabilities The value to set to Capabilities
	 * @throws IllegalArgumentException Thrown if pCapabilities is not set
	 */
	public void setCapabilities(UnsignedInteger16[] pCapabilities)
			throws IllegalArgumentException {
		if (pCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
	}

	/**
	 * Get the value of Capabilities.
	 * 
	 * @return The value of Capabilities
	 */
	public UnsignedInteger16[] getCapabilities() {
		// For an instance that went through typeConversion, a single string reply has already been
		// wrapped into a one-element array here.
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_CAPABILITIES);
	}

	/**
	 * Sets SystemCreationClassName for the CIM Property.
	 * 
	 * @param pSystemCreationClassName The value to set to SystemCreationClassName
	 * @throws IllegalArgumentException Thrown if pSystemCreationClassName is not set
	 */
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	 * Get the value of SystemCreationClassName.
	 * 
	 * @return The value of SystemCreationClassName
	 */
	public String getSystemCreationClassName() {
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Sets SystemName for the CIM Property.
	 * 
	 * @param pSystemName The value to set to SystemName
	 * @throws IllegalArgumentException Thrown if pSystemName is not set
	 */
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Get the value of SystemName.
	 * 
	 * @return The value of SystemName
	 */
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Sets CreationClassName for the CIM Property.
	 * 
	 * @param pCreationClassName The value to set to CreationClassName
	 * @throws IllegalArgumentException Thrown if pCreationClassName is not set
	 */
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	/**
	 * Get the value of CreationClassName.
	 * 
	 * @return The value of CreationClassName
	 */
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Sets DeviceID for the CIM Property.
	 * 
	 * @param pDeviceID The value to set to DeviceID
	 * @throws IllegalArgumentException Thrown if pDeviceID is not set
	 */
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * Get the value of DeviceID.
	 * 
	 * @return The value of DeviceID
	 */
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * Sets PowerManagementSupported for the CIM Property.
	 * 
	 * @param pPowerManagementSupported The value to set to
	 *            PowerManagementSupported
	 * @throws IllegalArgumentException Thrown if pPowerManagementSupported is
	 *             not set
	 */
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	/**
	 * Get the value of PowerManagementSupported.
	 * 
	 * @return The value of PowerManagementSupported
	 */
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * Sets PowerManagementCapabilities for the CIM Property.
	 * 
	 * @param pPowerManagementCapabilities The value to set to
	 *            PowerManagementCapabilities
	 * @throws IllegalArgumentException Thrown if pPowerManagementCapabilities
	 *             is not set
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
	 * Get the value of PowerManagementCapabilities.
	 * 
	 * @return The value of PowerManagementCapabilities
	 */
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * Sets Availability for the CIM Property.
	 * 
	 * @param pAvailability The value to set to Availability
	 * @throws IllegalArgumentException Thrown if pAvailability is not set
	 */
	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * Get the value of Availability.
	 * 
	 * @return The value of Availability
	 */
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * Sets StatusInfo for the CIM Property.
	 * 
	 * @param pStatusInfo The value to set to StatusInfo
	 * @throws IllegalArgumentException Thrown if pStatusInfo is not set
	 */
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * Get the value of StatusInfo.
	 * 
	 * @return The value of StatusInfo
	 */
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * Sets LastErrorCode for the CIM Property.
	 * 
	 * @param pLastErrorCode The value to set to LastErrorCode
	 * @throws IllegalArgumentException Thrown if pLastErrorCode is not set
	 */
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * Get the value of LastErrorCode.
	 * 
	 * @return The value of LastErrorCode
	 */
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * Sets ErrorDescription for the CIM Property.
	 * 
	 * @param pErrorDescription The value to set to ErrorDescription
	 * @throws IllegalArgumentException Thrown if pErrorDescription is not set
	 */
	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
				pErrorDescription);
	}

	/**
	 * Get the value of ErrorDescription.
	 * 
	 * @return The value of ErrorDescription
	 */
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * Sets ErrorCleared for the CIM Property.
	 * 
	 * @param pErrorCleared The value to set to ErrorCleared
	 * @throws IllegalArgumentException Thrown if pErrorCleared is not set
	 */
	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * Get the value of ErrorCleared.
	 * 
	 * @return The value of ErrorCleared
	 */
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * Sets OtherIdentifyingInfo for the CIM Property.
	 * 
	 * @param pOtherIdentifyingInfo The value to set to OtherIdentifyingInfo
	 * @throws IllegalArgumentException Thrown if pOtherIdentifyingInfo is not set
	 */
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
	}

	/**
	 * Get the value of OtherIdentifyingInfo.
	 * 
	 * @return The value of OtherIdentifyingInfo
	 */
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Sets PowerOnHours for the CIM Property.
	 * 
	 * @param pPowerOnHours The value to set to PowerOnHours
	 * @throws IllegalArgumentException Thrown if pPowerOnHours is not set
	 */
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * Get the value of PowerOnHours.
	 * 
	 * @return The value of PowerOnHours
	 */
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * Sets TotalPowerOnHours for the CIM Property.
	 * 
	 * @param pTotalPowerOnHours The value to set to TotalPowerOnHours
	 * @throws IllegalArgumentException Thrown if pTotalPowerOnHours is not set
	 */
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
				pTotalPowerOnHours);
	}

	/**
	 * Get the value of TotalPowerOnHours.
	 * 
	 * @return The value of TotalPowerOnHours
	 */
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * Sets IdentifyingDescriptions for the CIM Property.
	 * 
	 * @param pIdentifyingDescriptions The value to set to IdentifyingDescriptions
	 * @throws IllegalArgumentException Thrown if pIdentifyingDescriptions is not set
	 */
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
	}

	/**
	 * Get the value of IdentifyingDescriptions.
	 * 
	 * @return The value of IdentifyingDescriptions
	 */
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * Sets AdditionalAvailability for the CIM Property.
	 * 
	 * @param pAdditionalAvailability The value to set to AdditionalAvailability
	 * @throws IllegalArgumentException Thrown if pAdditionalAvailability is not set
	 */
	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	/**
	 * Get the value of AdditionalAvailability.
	 * 
	 * @return The value of AdditionalAvailability
	 */
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * Sets MaxQuiesceTime for the CIM Property.
	 * 
	 * @param pMaxQuiesceTime The value to set to MaxQuiesceTime
	 * @throws IllegalArgumentException Thrown if pMaxQuiesceTime is not set
	 */
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
				pMaxQuiesceTime);
	}

	/**
	 * Get the value of MaxQuiesceTime.
	 * 
	 * @return The value of MaxQuiesceTime
	 */
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * Sets EnabledState for the CIM Property.
	 * 
	 * @param pEnabledState The value to set to EnabledState
	 * @throws IllegalArgumentException Thrown if pEnabledState is not set
	 */
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Get the value of EnabledState.
	 * 
	 * @return The value of EnabledState
	 */
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Sets OtherEnabledState for the CIM Property.
	 * 
	 * @param pOtherEnabledState The value to set to OtherEnabledState
	 * @throws IllegalArgumentException Thrown if pOtherEnabledState is not set
	 */
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	/**
	 * Get the value of OtherEnabledState.
	 * 
	 * @return The value of OtherEnabledState
	 */
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Sets RequestedState for the CIM Property.
	 * 
	 * @param pRequestedState The value to set to RequestedState
	 * @throws IllegalArgumentException Thrown if pRequestedState is not set
	 */
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Get the value of RequestedState.
	 * 
	 * @return The value of RequestedState
	 */
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Sets EnabledDefault for the CIM Property.
	 * 
	 * @param pEnabledDefault The value to set to EnabledDefault
	 * @throws IllegalArgumentException Thrown if pEnabledDefault is not set
	 */
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Get the value of EnabledDefault.
	 * 
	 * @return The value of EnabledDefault
	 */
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Sets TimeOfLastStateChange for the CIM Property.
	 * 
	 * @param pTimeOfLastStateChange The value to set to TimeOfLastStateChange
	 * @throws IllegalArgumentException Thrown if pTimeOfLastStateChange is not set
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
	 * Get the value of TimeOfLastStateChange.
	 * 
	 * @return The value of TimeOfLastStateChange
	 */
	public CIMDateTime getTimeOfLastStateChange() {
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Sets InstallDate for the CIM Property.
	 * 
	 * @param pInstallDate The value to set to InstallDate
	 * @throws IllegalArgumentException Thrown if pInstallDate is not set
	 */
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Get the value of InstallDate.
	 * 
	 * @return The value of InstallDate
	 */
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Sets Name for the CIM Property.
	 * 
	 * @param pName The value to set to Name
	 * @throws IllegalArgumentException Thrown if pName is not set
	 */
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Get the value of Name.
	 * 
	 * @return The value of Name
	 */
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Sets OperationalStatus for the CIM Property.
	 * 
	 * @param pOperationalStatus The value to set to OperationalStatus
	 * @throws IllegalArgumentException Thrown if pOperationalStatus is not set
	 */
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	/**
	 * Get the value of OperationalStatus.
	 * 
	 * @return The value of OperationalStatus
	 */
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
			.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Sets StatusDescriptions for the CIM Property.
	 * 
	 * @param pStatusDescriptions The value to set to StatusDescriptions
	 * @throws IllegalArgumentException Thrown if pStatusDescriptions is not set
	 */
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	/**
	 * Get the value of StatusDescriptions.
	 * 
	 * @return The value of StatusDescriptions
	 */
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Sets Status for the CIM Property.
	 * 
	 * @param pStatus The value to set to Status
	 * @throws IllegalArgumentException Thrown if pStatus is not set
	 */
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Get the value of Status.
	 * 
	 * @return The value of Status
	 */
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Sets HealthState for the CIM Property.
	 * 
	 * @param pHealthState The value to set to HealthState
	 * @throws IllegalArgumentException Thrown if pHealthState is not set
	 */
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Get the value of HealthState.
	 * 
	 * @return The value of HealthState
	 */
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Sets InstanceID for the CIM Property.
	 * 
	 * @param pInstanceID The value to set to InstanceID
	 * @throws IllegalArgumentException Thrown if pInstanceID is not set
	 */
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get the value of InstanceID.
	 * 
	 * @return The value of InstanceID
	 */
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Sets Caption for the CIM Property.
	 * 
	 * @param pCaption The value to set to Caption
	 * @throws IllegalArgumentException Thrown if pCaption is not set
	 */
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get the value of Caption.
	 * 
	 * @return The value of Caption
	 */
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Sets Description for the CIM Property.
	 * 
	 * @param pDescription The value to set to Description
	 * @throws IllegalArgumentException Thrown if pDescription is not set
	 */
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get the value of Description.
	 * 
	 * @return The value of Description
	 */
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Sets ElementName for the CIM Property.
	 * 
	 * @param pElementName The value to set to ElementName
	 * @throws IllegalArgumentException Thrown if pElementName is not set
	 */
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get the value of ElementName.
	 * 
	 * @return The value of ElementName
	 */
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	/**
	 * Provider initialization hook; performs no work.
	 * 
	 * @param pHandle the ProviderHandle for this provider.
	 * @exception WBEMException Declared for providers that may fail to initialize.
	 */
	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * This method ensures that all of the property values in the input CIMInstance
	 * are of appropriate CIMDataType.
	 * 
	 * @param pInstance - CIMInstance
	 */
	private void typeConversion(CIMInstance pInstance) {
		// First work on the regular (non key) properties of the CIMInstance
		CIMProperty<?>[] propList = new CIMProperty<?>[] {
				new CIMProperty<Boolean>(CPN_OPEN, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_OPEN)),
				new CIMProperty<Boolean>(CPN_LOCKED, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_LOCKED)),
				new CIMProperty<UnsignedInteger32>(CPN_TIMEOUT, CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance, CPN_TIMEOUT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_LASTOPENED, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_LASTOPENED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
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
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};
		// Only the listed non-key properties are retyped. String properties such as Name or
		// ErrorDescription are not listed and keep whatever the input held. A listed property that
		// is missing from the input gets an entry with a null value. The input instance is left as
		// it was, because deriveInstance returns a new instance.
		CIMInstance tempInst = pInstance.deriveInstance(propList);

		// Next, work on the key properties of the CIMInstance
		propList = new CIMProperty<?>[] {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T,
					getStringValue(pInstance, CPN_DEVICEID))
		};
		// Key values are read from the instance's properties, not from this path's existing keys.
		// A key property that is absent or not a String becomes a null key value. Scheme, host,
		// port, namespace, class name and XML schema name are copied from this path, so only the
		// keys differ in the derived path. That path is then attached to the retyped instance
		// before it is stored.
		CIMObjectPath op = pInstance.getObjectPath();

		// Generate a new object path with the new key properties
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(),
			op.getNamespace(), op.getObjectName(), propList, op.getXmlSchemaName());

		// Associate the object path with the new instance and set it
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Reads a boolean property. A Boolean passes straight through, and anything else is parsed as a
	 * String. Parsing gives true only for "true" in any letter case, so "TRUE" is true and "yes" or
	 * "1" is false. The result is null when the property is absent or its value is null or not a
	 * String.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean)property.getValue();
			}
			else { // Need to perform type conversion
				try {
					String strValue = (String)property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}
				catch (Throwable th) {
					// The failure is printed and not rethrown. The property then carries a null
					// value, and construction of the Door goes on.
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Reads a uint32 property. An UnsignedInteger32 passes through, and otherwise the value is
	 * parsed as a String. Text outside 0 to 4294967295, such as "-1" or "4294967296", non-numeric
	 * text, a null value or a non-String value all leave the result null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32)property.getValue();
			}
			else { // Need to perform type conversion
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger32(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Reads a datetime property. Text must be in the CIM absolute datetime form: 25 characters
	 * ending in a sign and a UTC offset in minutes. An interval value gives null, whether it
	 * arrives as text or as a typed CIMDateTimeInterval (which fails the String cast).
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            }
            else { // Need to perform type conversion
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                }
                catch (Throwable th) {
                    th.printStackTrace();
                }
            }
		}

		return propertyValue;
	}

	/**
	 * Reads a uint16 array property and accepts UnsignedInteger16[], String[] or a single String.
	 * Each element must parse within 0 to 65535. The result is null when the property is absent or
	 * the value is none of these types.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[])property.getValue();
			}
			else { // Need to perform type conversion
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])property.getValue();
						if (strValueArr != null) {
							// A bad element makes the whole result null, so {"2", "x", "3"} yields
							// null. An empty String[] yields an empty array.
							propertyValue = new UnsignedInteger16[strValueArr.length];

							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else { // Need to construct the UnsignedInteger16[] value from a single String value
						// A lone String is wrapped as a one-element array, so "5" becomes {5}. Any
						// other value type fails this cast, and the result stays null.
						String strValue = (String)property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}
				catch (Throwable th) {
					th.printStackTrace();
					propertyValue = null;
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Returns the value only when it is a String. A value of another type throws
	 * ClassCastException here, which is caught and gives null, and an absent property also gives
	 * null.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			try {
				propertyValue = (String)property.getValue();
			}
			catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Reads a uint16 property under the same rules as the uint32 reader, with the range 0 to
	 * 65535. "65535" parses, while "65536" or "-1" gives null.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16)property.getValue();
			}
			else { // Need to perform type conversion
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Reads a uint64 property under the same rules, with the range 0 to 18446744073709551615.
	 * Anything that fails to parse or is not a String gives null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);

		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64)property.getValue();
			}
			else { // Need to perform type conversion
				try {
					String strValue = (String)property.getValue();
					propertyValue = new UnsignedInteger64(strValue);
				}
				catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}

		return propertyValue;
	}

	/**
	 * Invokes the SetPowerState CIM method on this instance.
	 * 
	 * @param pPowerState The desired power state
	 * @param pTime The time the power state should be set
	 * @throws WBEMException The operation has an error.
	 * @return The value returned by the CIM method.
	 */
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)
			throws WBEMException {
		UnsignedInteger32 retVal= null;

		// Every Throwable is caught below, including a WBEMException from the client with its own
		// status code. It is rethrown as CIM_ERR_FAILED without the original cause, so callers
		// cannot tell a transport failure from a bad reply.
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked with PowerState and Time
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SetPowerState", inParams, outParams);

			// invokeMethod gets a null output argument array. A null reply is returned as null. A
			// reply of any type other than UnsignedInteger32 fails this cast and is reported as
			// CIM_ERR_FAILED.
			retVal = (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return retVal;
	}

	/**
	 * Method to reset Device
	 * 
	 * @throws WBEMException The operation has an error.
	 * @return The value returned by the CIM method.
	 */
	public UnsignedInteger32 reset() throws WBEMException {
		UnsignedInteger32 retVal= null;

		// Reply and failure handling match setPowerState: a null reply passes through, and any
		// other failure ends in CIM_ERR_FAILED.
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked without arguments
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"Reset", inParams, outParams);

			// A reply that is not an UnsignedInteger32 throws here and surfaces as CIM_ERR_FAILED.
			retVal = (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return retVal;
	}

	/**
	 * Method to enable state of Device
	 * 
	 * @throws WBEMException The operation has an error.
	 * @return The value returned by the CIM method.
	 */
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		UnsignedInteger32 retVal= null;

		// Reply and failure handling match setPowerState, and the CIM method is named
		// "EnableDevice".
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked with Enabled
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"EnableDevice", inParams, outParams);

			// A reply that is not an UnsignedInteger32 throws here and surfaces as CIM_ERR_FAILED.
			retVal = (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return retVal;
	}

	/**
	 * Method for onlining a Device
	 * 
	 * @throws WBEMException The operation has an error.
	 * @return The value returned by the CIM method.
	 */
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		UnsignedInteger32 retVal= null;

		// Reply and failure handling match setPowerState, and the CIM method is named
		// "OnlineDevice".
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked with Online
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"OnlineDevice", inParams, outParams);

			// A reply that is not an UnsignedInteger32 throws here and surfaces as CIM_ERR_FAILED.
			retVal = (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return retVal;
	}

	/**
	 * Method for quiescing a Device
	 * 
	 * @throws WBEMException The operation has an error.
	 * @return The value returned by the CIM method.
	 */
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		UnsignedInteger32 retVal= null;

		// Reply and failure handling match setPowerState, and the CIM method is named
		// "QuiesceDevice".
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked with Quiesce
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"QuiesceDevice", inParams, outParams);

			// A reply that is not an UnsignedInteger32 throws here and surfaces as CIM_ERR_FAILED.
			retVal = (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return retVal;
	}

	/**
	 * Method for saving Device properties
	 * 
	 * @throws WBEMException The operation has an error.
	 * @return The value returned by the CIM method.
	 */
	public UnsignedInteger32 saveProperties() throws WBEMException {
		UnsignedInteger32 retVal= null;

		// Reply and failure handling match setPowerState, and the CIM method is named
		// "SaveProperties".
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked without arguments
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SaveProperties", inParams, outParams);

			// A reply that is not an UnsignedInteger32 throws here and surfaces as CIM_ERR_FAILED.
			retVal = (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return retVal;
	}

	/**
	 * Method for restoring Device properties
	 * 
	 * @throws WBEMException The operation has an error.
	 * @return The value returned by the CIM method.
	 */
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		UnsignedInteger32 retVal= null;

		// Reply and failure handling match setPowerState, and the CIM method is named
		// "RestoreProperties".
		try {
			CIMArgument<?>[] inParams = null;
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// The method is invoked without arguments
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RestoreProperties", inParams, outParams);

			// A reply that is not an UnsignedInteger32 throws here and surfaces as CIM_ERR_FAILED.
			retVal = (UnsignedInteger32)obj;
		}
		catch (Throwable t) {
			// If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}

		return retVal;
	}

    /**
     * Method to request a change to the RequestedState of the element.
     * 
     * @throws WBEMException The operation has an error.
     * @return The value returned by the CIM method.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, CIMObjectPath pJob, 
        CIMDateTime pTimeoutPeriod) throws WBEMException {
        UnsignedInteger32 retVal= null;

        // Reply and failure handling match setPowerState, and the CIM method is named
        // "RequestStateChange".
        try {
            CIMArgument<?>[] inParams = {
                new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
            };
            CIMArgument<?>[] outParams = null;
            Object obj = null;

            // The method is invoked with RequestedState and TimeoutPeriod
            obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
                    "RequestStateChange", inParams, outParams);

            // A reply that is not an UnsignedInteger32 throws here and surfaces as CIM_ERR_FAILED.
            retVal = (UnsignedInteger32)obj;
        }
        catch (Throwable t) {
            // If the method fails, throw a WBEMException with the code CIM_ERR_FAILED.
            throw new WBEMException(WBEMException.CIM_ERR_FAILED);
        }

        return retVal;
    }
}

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
 * Client-side wrapper around one CIM_VDSLModem instance. The getters and setters read and write
 * properties of the wrapped CIMInstance, and the extrinsic methods are sent through the WBEMClient
 * against that instance's object path.
 */
public class VDSLModem extends CIMBase implements CIM_VDSLModem {

	/**
	 * The CIM class version
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * The four key property names, in the same order as the key properties rebuilt in
	 * typeConversion. Keep the two lists in step when either changes.
	 */
	private static final String[] mKeys = new String[] {
		"SystemCreationClassName", "SystemName", "CreationClassName",
		"DeviceID"
	};

	/**
	 * These strings are the CIM property names used for every lookup and write. A name that
	 * differs from the server's name makes the getter return null and the conversion skip the
	 * property.
	 */
	private static final String CPN_VENDORID = "VendorID";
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
	 * The superclass receives the instance exactly as received. The instance actually stored is
	 * set afterwards in one of the two branches.
	 */
	public VDSLModem(final WBEMClient pWBEMClient, final CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// Conversion runs only when the client's toString contains "WSManClient". Any other
		// client's instance is stored unchanged, so its values keep whatever types the server
		// sent. A null client throws NullPointerException here.
		if(pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			setCIMInstance(pCIMInstance);
		}
	}

	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	@Override
	public String[] getKeyPropertyNames() {
		return mKeys;
	}

	/**
	 * Set property value
	 *
	 * @param pVendorID
	 *            The vendor of the VDSL modem
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setVendorID(final String pVendorID) throws IllegalArgumentException {
		// Null is rejected before the instance is touched, in this setter and in every setter
		// below. None of them can clear a property back to null.
		if (pVendorID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_VENDORID, CIMDataType.STRING_T, pVendorID);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: The vendor of the VDSL modem
	 */
	@Override
	public String getVendorID() {
		// Returns null when the instance has no VendorID property. The cast expects a String and
		// throws ClassCastException for any other value type.
		return (String) mCimInstance.getPropertyValue(CPN_VENDORID);
	}

	/**
	 * Set property value
	 *
	 * @param pSystemCreationClassName
	 *            The scoping System's CreationClassName.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setSystemCreationClassName(final String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: The scoping System's CreationClassName.
	 */
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * Set property value
	 *
	 * @param pSystemName
	 *            The scoping System's Name.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setSystemName(final String pSystemName) throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: The scoping System's Name.
	 */
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * Set property value
	 *
	 * @param pCreationClassName
	 *            CreationClassName indicates the name of the class or the
	 *            subclass used in the creation of an instance. When used with
	 *            the other key properties of this class, this property allows
	 *            all instances of this class and its subclasses to be uniquely
	 *            identified.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setCreationClassName(final String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: CreationClassName indicates the name of the
	 *         class or the subclass used in the creation of an instance. When
	 *         used with the other key properties of this class, this property
	 *         allows all instances of this class and its subclasses to be
	 *         uniquely identified.
	 */
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * Set property value
	 *
	 * @param pDeviceID
	 *            A unique and durable identifier for the modem device.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setDeviceID(final String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: A unique and durable identifier for the modem
	 *         device.
	 */
	@Override
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * Set property value
	 *
	 * @param pPowerManagementSupported
	 *            A boolean indicating whether PowerManagement is supported.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setPowerManagementSupported(final Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.Boolean: A boolean indicating whether
	 *         PowerManagement is supported.
	 */
	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * Set property value
	 *
	 * @param pPowerManagementCapabilities
	 *            Power management capabilities of the VDSL modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setPowerManagementCapabilities(
			final UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		// Only the array reference is checked. Null elements inside the array are not rejected.
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
				pPowerManagementCapabilities);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16[]: Power management capabilities
	 *         of the VDSL modem.
	 */
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// On the WSMan path this value comes from getUnsignedInteger16ArrValue. It is null if
		// absent or after a failed parse.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * Set property value
	 *
	 * @param pAvailability
	 *            State of the VDSL modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setAvailability(final UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16: State of the VDSL modem.
	 */
	@Override
	public UnsignedInteger16 getAvailability() {
		// On the WSMan path this is null when the property was missing or its text did not parse
		// as a 16-bit unsigned value.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * Set property value
	 *
	 * @param pStatusInfo
	 *            Status information of the VDSL modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setStatusInfo(final UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16: Status information of the VDSL
	 *         modem.
	 */
	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * Set property value
	 *
	 * @param pLastErrorCode
	 *            Last error last reported by the VDSL modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setLastErrorCode(final UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger32: Last error last reported by the
	 *         VDSL modem.
	 */
	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * Set property value
	 *
	 * @param pErrorDescription
	 *            Description of last error reported by the VDSL modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setErrorDescription(final String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: Description of last error reported by the
	 *         VDSL modem.
	 */
	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * Set property value
	 *
	 * @param pErrorCleared
	 *            Whether the last error reported by the VDSL modem is cleared.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setErrorCleared(final Boolean pErrorCleared) throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.Boolean: Whether the last error reported by the VDSL
	 *         modem is cleared.
	 */
	@Override
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * Set property value
	 *
	 * @param pOtherIdentifyingInfo
	 *            Additional data, in free-form string format, for example, the
	 *            MAC address for the onboard modem on a server.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setOtherIdentifyingInfo(final String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String[]: Additional data, in free-form string format,
	 *         for example, the MAC address for the onboard modem on a
	 *         server.
	 */
	@Override
	public String[] getOtherIdentifyingInfo() {
		// The cast expects a String array.
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * Set property value
	 *
	 * @param pPowerOnHours
	 *            Number of hours Power has been supplied.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setPowerOnHours(final UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger64: Number of hours Power has been
	 *         supplied.
	 */
	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * Set property value
	 *
	 * @param pTotalPowerOnHours
	 *            Total Number of hours Powered.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setTotalPowerOnHours(final UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger64: Total Number of hours Powered.
	 */
	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * Set property value
	 *
	 * @param pIdentifyingDescriptions
	 *            Descriptions of the Other IdentifyingInfo strings.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setIdentifyingDescriptions(final String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pIdentifyingDescriptions);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String[]: Descriptions of the Other IdentifyingInfo
	 *         strings.
	 */
	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * Set property value
	 *
	 * @param pAdditionalAvailability
	 *            Additional availability and status information for the VDSL
	 *            modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setAdditionalAvailability(
			final UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16[]: Additional availability and
	 *         status information for the VDSL modem.
	 */
	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * Set property value
	 *
	 * @param pMaxQuiesceTime
	 *            The maximum amount of time that the modem can spend in a
	 *            Quiesced State per quiesce request.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setMaxQuiesceTime(final UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger64: The maximum amount of time that
	 *         the modem can spend in a Quiesced State per quiesce
	 *         request.
	 */
	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * Set property value
	 *
	 * @param pEnabledState
	 *            The enabled state of the modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setEnabledState(final UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16: The enabled state of the modem.
	 */
	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * Set property value
	 *
	 * @param pOtherEnabledState
	 *            A string describing the modem state when enabled state is
	 *            'Other' (1).
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setOtherEnabledState(final String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: A string describing the modem state when
	 *         enabled state is 'Other' (1).
	 */
	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * Set property value
	 *
	 * @param pRequestedState
	 *            RequestedState is an integer enumeration indicating the last
	 *            requested or desired state for the Device. The actual state of
	 *            the Device is represented by EnabledState.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setRequestedState(final UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16: RequestedState is an integer
	 *         enumeration indicating the last requested or desired state
	 *         for the Device. The actual state of the Device is
	 *         represented by EnabledState.
	 */
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * Set property value
	 *
	 * @param pEnabledDefault
	 *            An enumerated value indicating an administrator's default or
	 *            startup configuration for the modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setEnabledDefault(final UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16: An enumerated value indicating an
	 *         administrator's default or startup configuration for the
	 *         modem.
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * Set property value
	 *
	 * @param pTimeOfLastStateChange
	 *            The date or time when the state of the modem last changed.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setTimeOfLastStateChange(final CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.CIMDateTime: The date or time when the state of the
	 *         modem last changed.
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// On the WSMan path the stored value is a CIMDateTimeAbsolute, which this cast accepts as
		// its CIMDateTime supertype.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * Set property value
	 *
	 * @param pInstallDate
	 *            InstallDate is a datetime value indicating when the object was
	 *            installed. A lack of a value does not indicate that the
	 *            object is not installed.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setInstallDate(final CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.CIMDateTime: InstallDate is a datetime value
	 *         indicating when the object was installed. A lack of a value
	 *         does not indicate that the object is not installed.
	 */
	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * Set property value
	 *
	 * @param pName
	 *            The Name property defines the modem label by name. This
	 *            property can be set to the same value as DeviceID property;
	 *            however, its purpose is to provide a user-friendly name for
	 *            the modem.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setName(final String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: The Name property defines the modem label by
	 *         name. This property can be set to the same value as DeviceID
	 *         property; however, its purpose is to provide a user-friendly
	 *         name for the modem.
	 */
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Set property value
	 *
	 * @param pOperationalStatus
	 *            Indicates the current statuses of the element.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setOperationalStatus(final UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16[]: Indicates the current statuses of
	 *         the element.
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Set property value
	 *
	 * @param pStatusDescriptions
	 *            String description for the modem's statuses.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setStatusDescriptions(final String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String[]: String description for the modem's
	 *         statuses.
	 */
	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * Set property value
	 *
	 * @param pStatus
	 *            A string indicating the current status of the object. Various
	 *            operational and non-operational statuses are defined. This
	 *            property is inherited from ManagedSystemElement, but has been
	 *            deprecated in lieu of OperationalStatus, which includes a
	 *            broader set of property values. See the Description of
	 *            OperationalStatus for additional information.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setStatus(final String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: A string indicating the current status of the
	 *         object. Various operational and non-operational statuses are
	 *         defined. This property is inherited from
	 *         ManagedSystemElement, but has been deprecated in lieu of
	 *         OperationalStatus, which includes a broader set of property
	 *         values. See the Description of OperationalStatus for
	 *         additional information.
	 */
	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * Set property value
	 *
	 * @param pHealthState
	 *            Indicates the current health of the element. This attribute
	 *            expresses the health of this element but not necessarily that
	 *            of its subcomponents.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setHealthState(final UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * Get property value
	 *
	 * @return javax.cim.UnsignedInteger16: Indicates the current health of
	 *         the element. This attribute expresses the health of this
	 *         element but not necessarily that of its subcomponents.
	 */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Set property value
	 *
	 * @param pInstanceID
	 *            Instance ID of the element.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setInstanceID(final String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: Instance ID of the element.
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Set property value
	 *
	 * @param pCaption
	 *            The Caption property is a short textual description (one- line
	 *            string) of the object.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setCaption(final String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: The Caption property is a short textual
	 *         description (one- line string) of the object.
	 */
	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	/**
	 * Set property value
	 *
	 * @param pDescription
	 *            The Description property provides a textual description of
	 *            the object.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setDescription(final String pDescription) throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: The Description property provides a textual
	 *         description of the object.
	 */
	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	/**
	 * Set property value
	 *
	 * @param pElementName
	 *            A user-friendly name for the object. This property allows
	 *            each instance to define a user-friendly name in addition to
	 *            its key properties, identity data, and description
	 *            information. Note that the Name property of
	 *            ManagedSystemElement is also defined as a user-friendly name.
	 *            But, it is often subclassed to be a Key. It is not
	 *            reasonable that the same property can convey both identity
	 *            and a friendly name, without being overloaded. Element Name
	 *            provides a single property for a user-friendly name for the
	 *            object.
	 *
	 * @throws IllegalArgumentException
	 */
	@Override
	public void setElementName(final String pElementName) throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	/**
	 * Get property value
	 *
	 * @return java.lang.String: A user-friendly name for the object. This
	 *         property allows each instance to define a user-friendly name
	 *         in addition to its key properties, identity data, and
	 *         description information. Note that the Name property of
	 *         ManagedSystemElement is also defined as a user-friendly
	 *         name. But, it is often subclassed to be a Key. It is not
	 *         reasonable that the same property can convey both identity
	 *         and a friendly name, without being overloaded. Element Name
	 *         provides a single property for a user-friendly name for
	 *         the object.
	 */
	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(final ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance so that the listed numeric, boolean, datetime and string-array
	 * properties carry their declared CIM types instead of the text they may arrive as. Scalar
	 * string properties are not listed and stay as received. Each helper returns null on a
	 * missing or unparsable value, and that property is then carried with a null value.
	 */
	private void typeConversion(CIMInstance pInstance){
		// Each entry pairs a property name with the CIM type its getter casts to. Adding a typed
		// property to the class without adding it here leaves its WSMan value unconverted.
		CIMProperty<?>[] propList = {
				new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
				new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
				new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
				new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
				new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
				new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
				new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
				new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
				new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
				new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
				new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
				new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS))
		};

		// The typed properties are applied first, so tempInst still carries the original object
		// path. The path is replaced only in the last step.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Key values are read from the instance's own properties, not from the original path's
		// keys, and are always typed as strings. A key property missing from the instance becomes
		// a key with a null value.
		CIMProperty<?>[] keyProps = { new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID))};
		// Everything except the keys is taken over from the original path: scheme, host, port,
		// namespace, class name and XML schema name.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
		// This is the only point where the converted instance is stored. Until then the object
		// holds whatever the superclass constructor kept.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}
	/**
	 * Returns null when the property is absent or its value is not a String. The
	 * ClassCastException is caught, and its stack trace is printed.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName){
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			try{
				propertyValue = (String) property.getValue();
			}catch (Throwable th) {
				th.printStackTrace();
			}  
		}

		return propertyValue;
	}
	/**
	 * A Boolean value passes through. Anything else is treated as text.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName){
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					// The Boolean constructor gives true only for "true" in any letter case. "TRUE"
					// gives true, while "yes" or "1" gives false. A property that is present with a
					// null value gives null.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				}catch (Throwable th) {
					// A value that is neither a Boolean nor a String fails the cast and leaves the
					// result null.
					th.printStackTrace();
				}  
			}
		}

		return propertyValue;
	}
	/**
	 * Accepts three shapes. A typed array passes through, a string array is parsed element by
	 * element, and a single string becomes an array of length one. For example, "2" gives [2].
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName){
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try{
					if(property.getValue() instanceof String[]) {
						String[] strValueArr = (String[])(property.getValue());
						if (strValueArr != null){
							// If the element at index k fails, the result is null. For example,
							// ["2","x","3"] gives null.
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length ; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else { //it is not an array for this element -- create an array of size 1
						// A single value that does not parse also yields null.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				}catch (Throwable th) {
					// Every failure is swallowed after printing its stack trace. This includes
					// values outside 0..65535 and values of any other type.
					th.printStackTrace();
					propertyValue = null;
				}  
			}
		}

		return propertyValue;
	}	
	/**
	 * Returns a typed value unchanged, otherwise parses the text. Returns null when the property
	 * is absent or parsing fails.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					// Valid text lies in 0..65535. "65535" parses, while "70000" or "-1" fails and
					// leaves the result null.
					propertyValue = new UnsignedInteger16(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}  
			}
		}

		return propertyValue;
	}	
	/**
	 * Same pattern as the 16-bit helper: typed values pass through, text is parsed, and failures
	 * give null.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger32 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger32) {
				propertyValue = (UnsignedInteger32) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					// Valid text lies in 0..4294967295. Anything outside that range, or any
					// non-numeric text, leaves the result null.
					propertyValue = new UnsignedInteger32(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}  
			}
		}

		return propertyValue;
	}
	/**
	 * Same pattern, for 64-bit unsigned values.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName){
		UnsignedInteger64 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof UnsignedInteger64) {
				propertyValue = (UnsignedInteger64) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					// Valid text lies in 0..18446744073709551615, so the value can exceed the
					// range of a Java long and still parse.
					propertyValue = new UnsignedInteger64(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}  
			}
		}

		return propertyValue;
	}
	/**
	 * Only the absolute datetime form is accepted. A typed absolute value passes through, and text
	 * is parsed into one.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName){
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property){
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
				try{
					String strValue = (String) property.getValue();
					// Text that is not in the absolute CIM datetime form fails to parse. This
					// includes text in the interval form, and the result is then null.
					propertyValue = new CIMDateTimeAbsolute(strValue);
				}catch (Throwable th) {
					th.printStackTrace();
				}  
			}
		}

		return propertyValue;
	}

	/**
	 * Calls the extrinsic method named "SetPowerState" on the server against this instance's
	 * object path. The method name string has to match the server's method name.
	 */
	@Override
	public UnsignedInteger32 setPowerState(final UnsignedInteger16 pPowerState, final CIMDateTime pTime) throws WBEMException {
		try{
			/**
			 * INPUT parameters: PowerState and Time
			 */
			final CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
					new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime) };
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
			// The return value is cast to UnsignedInteger32. A null return passes through as null.
			// A value of any other type throws ClassCastException, which the catch below turns
			// into a failure.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			// Every failure is reported as CIM_ERR_FAILED. This includes a WBEMException from the
			// server carrying its own error code. The original cause and code are not passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same call pattern as setPowerState, for the "Reset" method. All failures are reported as
	 * CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try{
			/**
			 * No INPUT parameters are supported
			 */
			final CIMArgument<?>[] inParams = null;
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same call pattern, for the "EnableDevice" method.
	 */
	@Override
	public UnsignedInteger32 enableDevice(final Boolean pEnabled) throws WBEMException {
		try{
			/**
			 * INPUT parameter: Enabled
			 */
			final CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same call pattern, for the "OnlineDevice" method.
	 */
	@Override
	public UnsignedInteger32 onlineDevice(final Boolean pOnline) throws WBEMException {
		try{
			/**
			 * INPUT parameter: Online
			 */
			final CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same call pattern, for the "QuiesceDevice" method.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(final Boolean pQuiesce) throws WBEMException {
		try{
			/**
			 * INPUT parameter: Quiesce
			 */
			final CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same call pattern, for the "SaveProperties" method.
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try{
			/**
			 * No INPUT parameters are supported
			 */
			final CIMArgument<?>[] inParams = null;
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same call pattern, for the "RestoreProperties" method.
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try{
			/**
			 * No INPUT parameters are supported
			 */
			final CIMArgument<?>[] inParams = null;
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


	/**
	 * Same call pattern, for the "RequestStateChange" method. The result is cast to
	 * UnsignedInteger32, and every failure becomes CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(final UnsignedInteger16 pRequestedState, final CIMObjectPath pJob, final CIMDateTime pTimeoutPeriod) throws WBEMException {
		try{
			/**
			 * INPUT parameters: RequestedState and TimeoutPeriod (Job is an OUTPUT parameter)
			 */
			final CIMArgument<?>[] inParams = new CIMArgument<?>[] {
					new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
					new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod) };
			/**
			 * No OUTPUT parameters are supported
			 */
			final CIMArgument<?>[] outParams = null;
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}


}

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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * <b>Purpose:</b><br>
 * USBDevice is a connecting point of the USBController that is in charge of communication between
 * other hardware entities and USB-connected devices. A USBDevice has several specific properties and
 * associations to collect all information that uniquely defines a logical entity on USB side.
 */
public class USBDevice extends CIMBase implements CIM_USBDevice {
	/*
	 * Metadata
	 */
	private static final String mClassVersion = "2.6.0";
	/**
	 * These are the names getKeyPropertyNames returns, and typeConversion rebuilds the object path
	 * from the same four properties. Adding or removing a key means changing both places.
	 */
	private static final String mKeys[] = { "SystemCreationClassName", "SystemName",
			"CreationClassName", "DeviceID" };

	/*
	 * Constants
	 */
	private static final String CPN_USBVERSION = "USBVersion"; //$NON-NLS-N$
	/**
	 * Every name here is matched exactly against the property names in the instance, by the
	 * getters, the setters and typeConversion alike. A spelling change makes that property
	 * unreachable through all three.
	 */
	private static final String CPN_CLASSCODE = "ClassCode"; //$NON-NLS-N$
	private static final String CPN_SUBCLASSCODE = "SubclassCode"; //$NON-NLS-N$
	private static final String CPN_PROTOCOLCODE = "ProtocolCode"; //$NON-NLS-N$
	private static final String CPN_NUMBEROFCONFIGS = "NumberOfConfigs"; //$NON-NLS-N$
	private static final String CPN_CURRENTCONFIGVALUE = "CurrentConfigValue"; //$NON-NLS-N$
	private static final String CPN_CURRENTALTERNATESETTINGS = "CurrentAlternateSettings"; //$NON-NLS-N$
	private static final String CPN_SYSTEMCREATIONCLASSNAME = "SystemCreationClassName"; //$NON-NLS-N$
	private static final String CPN_SYSTEMNAME = "SystemName"; //$NON-NLS-N$
	private static final String CPN_CREATIONCLASSNAME = "CreationClassName"; //$NON-NLS-N$
	private static final String CPN_DEVICEID = "DeviceID"; //$NON-NLS-N$
	private static final String CPN_POWERMANAGEMENTSUPPORTED = "PowerManagementSupported"; //$NON-NLS-N$
	private static final String CPN_POWERMANAGEMENTCAPABILITIES = "PowerManagementCapabilities"; //$NON-NLS-N$
	private static final String CPN_AVAILABILITY = "Availability"; //$NON-NLS-N$
	private static final String CPN_STATUSINFO = "StatusInfo"; //$NON-NLS-N$
	private static final String CPN_LASTERRORCODE = "LastErrorCode"; //$NON-NLS-N$
	private static final String CPN_ERRORDESCRIPTION = "ErrorDescription"; //$NON-NLS-N$
	private static final String CPN_ERRORCLEARED = "ErrorCleared"; //$NON-NLS-N$
	private static final String CPN_OTHERIDENTIFYINGINFO = "OtherIdentifyingInfo"; //$NON-NLS-N$
	private static final String CPN_POWERONHOURS = "PowerOnHours"; //$NON-NLS-N$
	private static final String CPN_TOTALPOWERONHOURS = "TotalPowerOnHours"; //$NON-NLS-N$
	private static final String CPN_IDENTIFYINGDESCRIPTIONS = "IdentifyingDescriptions"; //$NON-NLS-N$
	private static final String CPN_ADDITIONALAVAILABILITY = "AdditionalAvailability"; //$NON-NLS-N$
	private static final String CPN_MAXQUIESCETIME = "MaxQuiesceTime"; //$NON-NLS-N$
	private static final String CPN_ENABLEDSTATE = "EnabledState"; //$NON-NLS-N$
	private static final String CPN_OTHERENABLEDSTATE = "OtherEnabledState"; //$NON-NLS-N$
	private static final String CPN_REQUESTEDSTATE = "RequestedState"; //$NON-NLS-N$
	private static final String CPN_ENABLEDDEFAULT = "EnabledDefault"; //$NON-NLS-N$
	private static final String CPN_TIMEOFLASTSTATECHANGE = "TimeOfLastStateChange"; //$NON-NLS-N$
	private static final String CPN_INSTALLDATE = "InstallDate"; //$NON-NLS-N$
	private static final String CPN_NAME = "Name"; //$NON-NLS-N$
	private static final String CPN_OPERATIONALSTATUS = "OperationalStatus"; //$NON-NLS-N$
	private static final String CPN_STATUSDESCRIPTIONS = "StatusDescriptions"; //$NON-NLS-N$
	private static final String CPN_STATUS = "Status"; //$NON-NLS-N$
	private static final String CPN_HEALTHSTATE = "HealthState"; //$NON-NLS-N$
	private static final String CPN_INSTANCEID = "InstanceID"; //$NON-NLS-N$
	private static final String CPN_CAPTION = "Caption"; //$NON-NLS-N$
	private static final String CPN_DESCRIPTION = "Description"; //$NON-NLS-N$
	private static final String CPN_ELEMENTNAME = "ElementName"; //$NON-NLS-N$

	/**
	 * pWBEMClient must not be null, since toString is called on it. A WS-Management client is
	 * recognised only by the substring "WSManClient" in that string. For any other client the
	 * instance is stored without conversion, so its values must already have the types the getters
	 * cast to.
	 */
	public USBDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		
		// WS-Management clients deliver property values that need type conversion
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// No conversion takes place and the delivered object path is kept. A value with the
			// wrong Java type shows up later as a ClassCastException from its getter.
			setCIMInstance(pCIMInstance);
		}
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
	 */
	@Override
	public String getClassVersion() {
		return mClassVersion;
	}

	/**
	 * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
	 */
	@Override
	public String[] getKeyPropertyNames() {
		// The shared static array is handed out directly, not a copy. Writing into it changes the
		// key list for every USBDevice.
		return mKeys;
	}

	/**
	 * This property represents a version of the USB standard that a USBDevice supports. <br>
	 * The USBVersion property can be represented as binary-coded decimal (BCD).
	 */
	@Override
	public void setUSBVersion(UnsignedInteger16 pUSBVersion) throws IllegalArgumentException {
		// Every setter rejects only null, so no setter can clear a property to null, and none
		// checks ranges beyond what the value type enforces. The CIMDataType passed along must
		// match the getter's cast, here UINT16_T with UnsignedInteger16. As a worked value, USB
		// 2.0 written as binary-coded decimal is 0x0200, which is 512.
		if (null == pUSBVersion)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_USBVERSION, CIMDataType.UINT16_T, pUSBVersion);
	}

	/**
	 * This property represents a version of the USB standard that a USBDevice supports. <br>
	 * The USBVersion property can be represented as binary-coded decimal (BCD).
	 */
	@Override
	public UnsignedInteger16 getUSBVersion() {
		// Each getter casts the stored value directly. A value of another type throws
		// ClassCastException, which typeConversion prevents for WS-Management clients. A missing
		// property comes back as null.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_USBVERSION);
	}

	/**
	 * This property represents one of the Class Codes specified by the USB Specification and Addedum.
	 */
	@Override
	public void setClassCode(UnsignedInteger8 pClassCode) throws IllegalArgumentException {
		if (null == pClassCode)
			throw new IllegalArgumentException();
		// UnsignedInteger8 keeps the value within 0 to 255, so no further range check is made
		// here.
		setPropertyValue(CPN_CLASSCODE, CIMDataType.UINT8_T, pClassCode);
	}

	/**
	 * This property represents one of the Class Codes specified by the USB Specification and Addedum.
	 */
	@Override
	public UnsignedInteger8 getClassCode() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_CLASSCODE);
	}

	/**
	 * This property represents the Subclass Codes, that are defined in the USB Specification and Addedum, fe
	 */
	@Override
	public void setSubclassCode(UnsignedInteger8 pSubclassCode) throws IllegalArgumentException {
		if (null == pSubclassCode)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SUBCLASSCODE, CIMDataType.UINT8_T, pSubclassCode);
	}

	/**
	 * This property represents the Subclass Codes, that are defined in the USB Specification and Addedum, fe
	 */
	@Override
	public UnsignedInteger8 getSubclassCode() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_SUBCLASSCODE);
	}

	/**
	 * This property represents the Protocol Codes, that are defined in the USB Specification and Addedum, fe
	 */
	@Override
	public void setProtocolCode(UnsignedInteger8 pProtocolCode) throws IllegalArgumentException {
		if (null == pProtocolCode)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_PROTOCOLCODE, CIMDataType.UINT8_T, pProtocolCode);
	}

	/**
	 * This property represents the Protocol Codes, that are defined in the USB Specification and Addedum, fe
	 */
	@Override
	public UnsignedInteger8 getProtocolCode() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_PROTOCOLCODE);
	}

	/**
	 * This property represents the Number Of Configurations, that is defined in the USB Specification and A
	 */
	@Override
	public void setNumberOfConfigs(UnsignedInteger8 pNumberOfConfigs) throws IllegalArgumentException {
		if (null == pNumberOfConfigs)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NUMBEROFCONFIGS, CIMDataType.UINT8_T, pNumberOfConfigs);
	}

	/**
	 * This property represents the Number Of Configurations, that is defined in the USB Specification and A
	 */
	@Override
	public UnsignedInteger8 getNumberOfConfigs() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_NUMBEROFCONFIGS);
	}

	/**
	 * This property represents Current Configuration Value, that is defined in the USB Specification and Ad
	 */
	@Override
	public void setCurrentConfigValue(UnsignedInteger8 pCurrentConfigValue)
			throws IllegalArgumentException {
		if (null == pCurrentConfigValue)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CURRENTCONFIGVALUE, CIMDataType.UINT8_T, pCurrentConfigValue);
	}

	/**
	 * This property represents Current Configuration Value, that is defined in the USB Specification and Ad
	 */
	@Override
	public UnsignedInteger8 getCurrentConfigValue() {
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_CURRENTCONFIGVALUE);
	}

	/**
	 * This array represents one Alternate Setting for each interface (Interfaces are not in terms of CIM, b
	 */
	@Override
	public void setCurrentAlternateSettings(UnsignedInteger8[] pCurrentAlternateSettings)
			throws IllegalArgumentException {
		if (null == pCurrentAlternateSettings)
			throw new IllegalArgumentException();
		// An empty array passes the null check and is stored as given.
		setPropertyValue(CPN_CURRENTALTERNATESETTINGS, CIMDataType.UINT8_ARRAY_T,
				pCurrentAlternateSettings);
	}

	/**
	 * This array represents one Alternate Setting for each interface (Interfaces are not in terms of CIM, b
	 */
	@Override
	public UnsignedInteger8[] getCurrentAlternateSettings() {
		return (UnsignedInteger8[]) mCimInstance
				.getPropertyValue(CPN_CURRENTALTERNATESETTINGS);
	}

	/**
	 * This property helps determine name of the Scoping System.
	 */
	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (null == pSystemCreationClassName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	/**
	 * This property helps determine name of the Scoping System.
	 */
	@Override
	public String getSystemCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	/**
	 * This is the Name of the Scoping System.
	 */
	@Override
	public void setSystemName(String pSystemName) throws IllegalArgumentException {
		if (null == pSystemName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	/**
	 * This is the Name of the Scoping System.
	 */
	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	/**
	 * This is the CreationClassName of the device.
	 */
	@Override
	public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
		if (null == pCreationClassName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
	}

	/**
	 * This is the CreationClassName of the device.
	 */
	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	/**
	 * DeviceId is used to uniquely name a LogicalDevice, too.
	 */
	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (null == pDeviceID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	/**
	 * DeviceId is used to uniquely name a LogicalDevice, too.
	 */
	@Override
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	/**
	 * If PowerManagementSupported is True, the device is capable of changing its power state from an external event (like a command or state change from another device). There are various types of device power management, such as, ACPI, OnNow, LEM, or other vendor defined. If a cooling device can receive events to have its state changed, it must be able to implement the same interface and events that ACPI defined for power management. Therefore it is true in this case as well. Even if PowerManagementSupported is False, the Device object can possess methods to enter and leave power save states. The supported power save states modeled in PowerManagementCapabilities indicate which power save modes are entered by the implementation of these methods.
	 */
	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (null == pPowerManagementSupported)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	/**
	 * If PowerManagementSupported is True, the device is capable of changing its power state from an external event (like a command or state change from another device). There are various types of device power management, such as, ACPI, OnNow, LEM, or other vendor defined. If a cooling device can receive events to have its state changed, it must be able to implement the same interface and events that ACPI defined for power management. Therefore it is true in this case as well. Even if PowerManagementSupported is False, the Device object can possess methods to enter and leave power save states. The supported power save states modeled in PowerManagementCapabilities indicate which power save modes are entered by the implementation of these methods.
	 */
	@Override
	public Boolean getPowerManagementSupported() {
		// The result is a Boolean object that can be null. Unboxing it straight into a boolean
		// throws NullPointerException when the property is missing.
		return (Boolean) mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	/**
	 * PowerManagementCapabilities is an array of integers that enumerates a cooling device's power management capabilities. If 3 (Power Saving Modes Entered Automatically)is listed in this property, then the corresponding power state (defined in the PowerState array property) must also be supported. If 4 (Power State Settable) is listed, then SetPowerState is supported. If 5 (Power Cycling) is listed, then the power states between 2 and 4 can be set via SetPowerState. If 6 (Timed Power On) is supported, then the power state can be set to the value 5.
<p>
If PowerManagementSupported is False, the array should be NULL or contain one entry with the value 1 (Not Supported).
	 */
	@Override
	public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if (null == pPowerManagementCapabilities)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T,
				pPowerManagementCapabilities);
	}

	/**
	 * PowerManagementCapabilities is an array of integers that enumerates a cooling device's power management capabilities. If 3 (Power Saving Modes Entered Automatically)is listed in this property, then the corresponding power state (defined in the PowerState array property) must also be supported. If 4 (Power State Settable) is listed, then SetPowerState is supported. If 5 (Power Cycling) is listed, then the power states between 2 and 4 can be set via SetPowerState. If 6 (Timed Power On) is supported, then the power state can be set to the value 5.
<p>
If PowerManagementSupported is False, the array should be NULL or contain one entry with the value 1 (Not Supported).
	 */
	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	/**
	 * See the following section for an explanation of the Availability, AdditionalAvailability, and AdditionalStatusInfo properties.
	 */
	@Override
	public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
		if (null == pAvailability)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	/**
	 * See the following section for an explanation of the Availability, AdditionalAvailability, and AdditionalStatusInfo properties.
	 */
	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_AVAILABILITY);
	}

	/**
	 * See the following section for an explanation of the Availability, AdditionalAvailability, and AdditionalStatusInfo properties.
	 */
	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
		if (null == pStatusInfo)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	/**
	 * See the following section for an explanation of the Availability, AdditionalAvailability, and AdditionalStatusInfo properties.
	 */
	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	/**
	 * LastErrorCode records the most recent error code returned by the device.  For errors from a device communicating through a Modbus protocol, the LastErrorCode indicates the exception code returned to the programmable logic controller (PLC) by the Modbus device or a ProcessError(0x1) for timeouts or other failures that occurred before the Modbus request completed.  When the LastErrorCode is set to one of these, the ErrorCleared property is flagged to False.
<p>
Modbus Exception Codes (Decimal):<br>
ModbusExceptionError (1)<br>
IllegalFunction (2)<br>
IllegalDataAddress (3)<br>
IllegalDataValue (4)<br>
SlaveDeviceFailure (5)<br>
Acknowledged (6)<br>
SlaveDeviceBusy (7)<br>
ErrorMemoryParity (8)<br>
ToDo:  Confirm GatewayDown and GatewayNoResponse as described in Modbus protocol
	 */
	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
		if (null == pLastErrorCode)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	/**
	 * LastErrorCode records the most recent error code returned by the device.  For errors from a device communicating through a Modbus protocol, the LastErrorCode indicates the exception code returned to the programmable logic controller (PLC) by the Modbus device or a ProcessError(0x1) for timeouts or other failures that occurred before the Modbus request completed.  When the LastErrorCode is set to one of these, the ErrorCleared property is flagged to False.
<p>
Modbus Exception Codes (Decimal):<br>
ModbusExceptionError (1)<br>
IllegalFunction (2)<br>
IllegalDataAddress (3)<br>
IllegalDataValue (4)<br>
SlaveDeviceFailure (5)<br>
Acknowledged (6)<br>
SlaveDeviceBusy (7)<br>
ErrorMemoryParity (8)<br>
ToDo:  Confirm GatewayDown and GatewayNoResponse as described in Modbus protocol
	 */
	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
	}

	/**
	 * ErrorDescription augments LastErrorCode. For example, when LastErrorCode is ProcessError(0x1), the description might indicate a timeout occurred and give details on which pending request failed.
	 */
	@Override
	public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
		if (null == pErrorDescription)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
	}

	/**
	 * ErrorDescription augments LastErrorCode. For example, when LastErrorCode is ProcessError(0x1), the description might indicate a timeout occurred and give details on which pending request failed.
	 */
	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	/**
	 * ErrorCleared is a boolean property indicating the error reported in LastErrorCode is now cleared (true) or it is still set (false).
	 */
	@Override
	public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
		if (null == pErrorCleared)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	/**
	 * ErrorCleared is a boolean property indicating the error reported in LastErrorCode is now cleared (true) or it is still set (false).
	 */
	@Override
	public Boolean getErrorCleared() {
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	/**
	 * OtherIdentifyingInfo captures additional data, beyond device model information, that could be used to identify a LogicalDevice. One example is there to hold the SerialNumber for the device. For more information about the use of this property, see the OtherIdentifyingInfo description in CIM_ManagedElement.
	 */
	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (null == pOtherIdentifyingInfo)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	/**
	 * OtherIdentifyingInfo captures additional data, beyond device model information, that could be used to identify a LogicalDevice. One example is there to hold the SerialNumber for the device. For more information about the use of this property, see the OtherIdentifyingInfo description in CIM_ManagedElement.
	 */
	@Override
	public String[] getOtherIdentifyingInfo() {
		return (String[]) mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	/**
	 * PowerOnHours indicates the total hours that the device has been powered.
	 */
	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
		if (null == pPowerOnHours)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	/**
	 * PowerOnHours indicates the total hours that the device has been powered.
	 */
	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	/**
	 * TotalPowerOnHours indicates the total hours that the device has been powered.  The difference between this property and PowerOnHours is that TotalPowerOnHours is not reset when the LogicalDevice is re-enabled.
	 */
	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (null == pTotalPowerOnHours)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
	}

	/**
	 * TotalPowerOnHours indicates the total hours that the device has been powered.  The difference between this property and PowerOnHours is that TotalPowerOnHours is not reset when the LogicalDevice is re-enabled.
	 */
	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	/**
	 * IdentifyingDescriptions is used to provide descriptions (and augment the meaning) of the strings placed in the OtherIdentifyingInfo property. An array is used because more than info string may be provided and described in this property. Arrays are indexed by element number, so the data in IdentifyingDescriptions[1] describes OtherIdentifyingInfo[1], IdentifyingDescriptions[2] describes OtherIdentifyingInfo[2], and so on.
	 */
	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		// Nothing here checks these strings against OtherIdentifyingInfo. Keeping the two arrays
		// the same length and index-aligned is up to the caller.
		if (null == pIdentifyingDescriptions)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pIdentifyingDescriptions);
	}

	/**
	 * IdentifyingDescriptions is used to provide descriptions (and augment the meaning) of the strings placed in the OtherIdentifyingInfo property. An array is used because more than info string may be provided and described in this property. Arrays are indexed by element number, so the data in IdentifyingDescriptions[1] describes OtherIdentifyingInfo[1], IdentifyingDescriptions[2] describes OtherIdentifyingInfo[2], and so on.
	 */
	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	/**
	 * See the following section for an explanation of the Availability, AdditionalAvailability, and AdditionalStatusInfo properties.
	 */
	@Override
	public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (null == pAdditionalAvailability)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	/**
	 * See the following section for an explanation of the Availability, AdditionalAvailability, and AdditionalStatusInfo properties.
	 */
	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	/**
	 * Indicates the maximum amount of time (in microseconds) that the LogicalDevice can take to halt an action and enter a quiesced state. If 0 is provided, or the property is NULL or not present, the Logical Device can be immediately viewed as quiesced. If the device can never truly implement a quiesced state, but instead works in a "discovered immediate" behavior, then the MaxQuiesceTime should either be set to 0 or null. Within the Clustering environment, RequestStateChange for the Quiesced state can only be invoked on the Device instance if this device is owned entirely by the system, or if the concurrent request policy is honored across all possible systems that can access the device.
	 */
	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (null == pMaxQuiesceTime)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
	}

	/**
	 * Indicates the maximum amount of time (in microseconds) that the LogicalDevice can take to halt an action and enter a quiesced state. If 0 is provided, or the property is NULL or not present, the Logical Device can be immediately viewed as quiesced. If the device can never truly implement a quiesced state, but instead works in a "discovered immediate" behavior, then the MaxQuiesceTime should either be set to 0 or null. Within the Clustering environment, RequestStateChange for the Quiesced state can only be invoked on the Device instance if this device is owned entirely by the system, or if the concurrent request policy is honored across all possible systems that can access the device.
	 */
	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	/**
	 * EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. It can also indicate the transitional states of "enabling" and "disabling." These transitional states, for most elements, are either not expressed by the instrumentation or are not accessible through a management interface. To determine whether an element can be managed through an interface, the RequestedState property should be used. If its value is 12 ("Not Applicable"), then property and method modifications made through the CIM interface are not reflected by the hardware, firmware, or software entity.
	 */
	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
		if (null == pEnabledState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	/**
	 * EnabledState is an integer enumeration that indicates the enabled and disabled states of an element. It can also indicate the transitional states of "enabling" and "disabling." These transitional states, for most elements, are either not expressed by the instrumentation or are not accessible through a management interface. To determine whether an element can be managed through an interface, the RequestedState property should be used. If its value is 12 ("Not Applicable"), then property and method modifications made through the CIM interface are not reflected by the hardware, firmware, or software entity.
	 */
	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	/**
	 * The EnabledState string property is used to provide a string description for the EnabledState property when, and only when, the value of EnabledState is 1 ("Other").
	 */
	@Override
	public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
		if (null == pOtherEnabledState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
	}

	/**
	 * The EnabledState string property is used to provide a string description for the EnabledState property when, and only when, the value of EnabledState is 1 ("Other").
	 */
	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	/**
	 * A LogicalDevice's RequestedState represents the last requested or desired state for the element, irrespective of the mechanism through which it was requested. The actual state of the element is represented by EnabledState. This property is provided to compare the last requested and current enabled or disabled states. Note that when the LogicalDevice is first created, the RequestedState property can be null. This indicates that a request has never been made to change the state of the LogicalDevice.
<p>
EnabledState and RequestedState have some overlapping values (Enabled, Disabled, and Offline), but they also track very different state information.
	 */
	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (null == pRequestedState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
	}

	/**
	 * A LogicalDevice's RequestedState represents the last requested or desired state for the element, irrespective of the mechanism through which it was requested. The actual state of the element is represented by EnabledState. This property is provided to compare the last requested and current enabled or disabled states. Note that when the LogicalDevice is first created, the RequestedState property can be null. This indicates that a request has never been made to change the state of the LogicalDevice.
<p>
EnabledState and RequestedState have some overlapping values (Enabled, Disabled, and Offline), but they also track very different state information.
	 */
	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	/**
	 * EnabledDefault is an integer enumeration indicating the default requested state of the element when it was started. A LogicalDevice's EnabledDefault can be enabled or disabled, offline, or it can implement some other, vendor-specific mode of operation. It can also be set to 5, no default. When a value is defined as the EnabledDefault, the element powers up according to the defined value. If the default value is 5, then the LogicalDevice restarts in the state it was in before it was last powered down. When EnabledDefault does not equal 5, any changes to a LogicalDevice's state are not persisted between restarts. If a new state is needed, the LogicalDevice should be enabled or disabled using RequestStateChange or the EnabledState property. In this case, the device is not altered if EnabledDefault is configured to a value other than 5.<br>
<p>
Note that even when EnabledDefault is set to 5, the device's behavior on startup depends on the value of PreviousState. If PreviousState is set as 3 (Power Save), 4 (Power Save Warning), 6 (Power Save Standby), or 9 (Power Save Low Power Mode), then, on a second or subsequent restart, the device should start up in the Enabled state.<br>
<p>
For a LogicalDevice, the property is there to capture how the administrator wishes to set up the system and what the expected behavior is on startup. It is useful when the system must be shut - down or resets for some maintenance, on which power is shut - down and restarted. Note that EnabledDefault is superseded by a change in state using RequestStateChange.<br>
<p>
The idea is to be able to expose the last requested state as the EnabledDefault, so that the changes are persisted across a shutdown, restart or other startup. So, the last state changes are reflected on the Logical Device after the system was started. Until "reset" or "save config" or some other method is invoked, modeling the last requested state as defaults is a sufficient approach to take on startup. Other externalized mechanisms aren't necessary.
	 */
	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (null == pEnabledDefault)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	/**
	 * EnabledDefault is an integer enumeration indicating the default requested state of the element when it was started. A LogicalDevice's EnabledDefault can be enabled or disabled, offline, or it can implement some other, vendor-specific mode of operation. It can also be set to 5, no default. When a value is defined as the EnabledDefault, the element powers up according to the defined value. If the default value is 5, then the LogicalDevice restarts in the state it was in before it was last powered down. When EnabledDefault does not equal 5, any changes to a LogicalDevice's state are not persisted between restarts. If a new state is needed, the LogicalDevice should be enabled or disabled using RequestStateChange or the EnabledState property. In this case, the device is not altered if EnabledDefault is configured to a value other than 5.<br>
<p>
Note that even when EnabledDefault is set to 5, the device's behavior on startup depends on the value of PreviousState. If PreviousState is set as 3 (Power Save), 4 (Power Save Warning), 6 (Power Save Standby), or 9 (Power Save Low Power Mode), then, on a second or subsequent restart, the device should start up in the Enabled state.<br>
<p>
For a LogicalDevice, the property is there to capture how the administrator wishes to set up the system and what the expected behavior is on startup. It is useful when the system must be shut - down or resets for some maintenance, on which power is shut - down and restarted. Note that EnabledDefault is superseded by a change in state using RequestStateChange.<br>
<p>
The idea is to be able to expose the last requested state as the EnabledDefault, so that the changes are persisted across a shutdown, restart or other startup. So, the last state changes are reflected on the Logical Device after the system was started. Until "reset" or "save config" or some other method is invoked, modeling the last requested state as defaults is a sufficient approach to take on startup. Other externalized mechanisms aren't necessary.
	 */
	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	/**
	 * The date or time when the state of the LogicalDevice last changed. If the state changed since the CIM Server was last started, then this property must be populated with the date or time the change occurred. If the state has not changed during this interval, then either the last state change time can be reported, or a NULL instance of datetime can be returned.
	 */
	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (null == pTimeOfLastStateChange)
			throw new IllegalArgumentException();
		// Either form of CIMDateTime is accepted here, absolute or interval. For WS-Management
		// clients, typeConversion only ever stores the absolute form for this property.
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
	}

	/**
	 * The date or time when the state of the LogicalDevice last changed. If the state changed since the CIM Server was last started, then this property must be populated with the date or time the change occurred. If the state has not changed during this interval, then either the last state change time can be reported, or a NULL instance of datetime can be returned.
	 */
	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// After typeConversion the value is a CIMDateTimeAbsolute. Values from other clients can
		// be either form, so test with instanceof before using anything specific to the absolute
		// form.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	/**
	 * InstallDate is the date and time the LogicalDevice was installed. It can also be the time when the Device is first powered on, if the Device is installed on-line. If the installation date is unknown, a NULL instance of datetime can be returned.
	 */
	@Override
	public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
		if (null == pInstallDate)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	/**
	 * InstallDate is the date and time the LogicalDevice was installed. It can also be the time when the Device is first powered on, if the Device is installed on-line. If the installation date is unknown, a NULL instance of datetime can be returned.
	 */
	@Override
	public CIMDateTime getInstallDate() {
		// Same type rules as getTimeOfLastStateChange. A value that failed to parse during
		// conversion reads as null.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	/**
	 * The User-friendly name for this instance of Logical Device. In addition, the user friendly name can be used as a property for a search or query (Note: Name does not have to be unique within a namespace).
	 */
	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (null == pName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	/**
	 * The User-friendly name for this instance of Logical Device. In addition, the user friendly name can be used as a property for a search or query (Note: Name does not have to be unique within a namespace).
	 */
	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	/**
	 * Indicates the current statuses of the element. Various operational statuses are defined. Many of the enumeration's values are self-explanatory. However, a few are not and are described here in more detail.
<p>
"Stressed" indicates that the element is functioning, but needs attention. Examples of "Stressed" states are overload, overheated, etc.<br>
"Predictive Failure" indicates that an element is functioning properly but predicting a failure in the near future.<br>
"In Service" describes an element being configured, maintained, cleaned, or otherwise administered.<br>
"No Contact" indicates that the monitoring system has knowledge of this element, but has never been able to establish communications with it.<br>
"Lost Communication" indicates that the ManagedSystem Element is known to exist and has been contacted successfully in the past, but is currently unreachable.<br>
"Stopped" and "Aborted" are similar, although the former implies a clean transition to a non-operational state, whereas the latter implies an abrupt stop where the element's operational status and configuration/connectivity information might not be consistent.<br>
"Dormant" indicates that the element is inactive or quiesced.<br>
"Supporting Entity in Error" indicates that this element might be "OK" but that another element, on which it is dependent, is in error.<br>
"Completed" indicates that the element has completed its operation. This value should be combined with either OK, Error, or Degraded so that a client can tell if the complete operation Completed with OK (passed), Error (failed), or Degraded (the operation completed, but its results should not be entirely trusted).<br>
"Power Mode" indicates that the element has additional power model information contained in the Associated PowerManagementService association.
	 */
	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (null == pOperationalStatus)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
	}

	/**
	 * Indicates the current statuses of the element. Various operational statuses are defined. Many of the enumeration's values are self-explanatory. However, a few are not and are described here in more detail.
<p>
"Stressed" indicates that the element is functioning, but needs attention. Examples of "Stressed" states are overload, overheated, etc.<br>
"Predictive Failure" indicates that an element is functioning properly but predicting a failure in the near future.<br>
"In Service" describes an element being configured, maintained, cleaned, or otherwise administered.<br>
"No Contact" indicates that the monitoring system has knowledge of this element, but has never been able to establish communications with it.<br>
"Lost Communication" indicates that the ManagedSystem Element is known to exist and has been contacted successfully in the past, but is currently unreachable.<br>
"Stopped" and "Aborted" are similar, although the former implies a clean transition to a non-operational state, whereas the latter implies an abrupt stop where the element's operational status and configuration/connectivity information might not be consistent.<br>
"Dormant" indicates that the element is inactive or quiesced.<br>
"Supporting Entity in Error" indicates that this element might be "OK" but that another element, on which it is dependent, is in error.<br>
"Completed" indicates that the element has completed its operation. This value should be combined with either OK, Error, or Degraded so that a client can tell if the complete operation Completed with OK (passed), Error (failed), or Degraded (the operation completed, but its results should not be entirely trusted).<br>
"Power Mode" indicates that the element has additional power model information contained in the Associated PowerManagementService association.
	 */
	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	/**
	 * Strings describing the various OperationalStatus array entries. If such detailed information is not available, specify a NULL array. OperationalStatus could be "Stopped", for example, with two associated and correlated StatusDescriptions "Stopped because media not inserted" and "Stopped because of hardware failure".
	 */
	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
		if (null == pStatusDescriptions)
			throw new IllegalArgumentException();
		// As with IdentifyingDescriptions, nothing aligns these entries with OperationalStatus.
		// Index i is meant to describe OperationalStatus[i].
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
	}

	/**
	 * Strings describing the various OperationalStatus array entries. If such detailed information is not available, specify a NULL array. OperationalStatus could be "Stopped", for example, with two associated and correlated StatusDescriptions "Stopped because media not inserted" and "Stopped because of hardware failure".
	 */
	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	/**
	 * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded" and "Pred Fail" (an element, such as a SMART-enabled hard-disk drive, can be functioning properly but predicting a failure in the near future). Non-operational statuses can also be specified. These are "Stressed", "Predictive Failure", "Error", "Non-Recoverable Error", "Starting", "Stopping", "Stopped",  and "In Service".  Additionally, multiple status values can be defined. This is done by appending "+" to a property value, and then adding another status. The "+" indicates that "Additional Status" is available in a related property, AdditionalStatus.
	 */
	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (null == pStatus)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	/**
	 * A string indicating the current status of the object. Various operational and non-operational statuses can be defined. Operational statuses are "OK", "Degraded" and "Pred Fail" (an element, such as a SMART-enabled hard-disk drive, can be functioning properly but predicting a failure in the near future). Non-operational statuses can also be specified. These are "Stressed", "Predictive Failure", "Error", "Non-Recoverable Error", "Starting", "Stopping", "Stopped",  and "In Service".  Additionally, multiple status values can be defined. This is done by appending "+" to a property value, and then adding another status. The "+" indicates that "Additional Status" is available in a related property, AdditionalStatus.
	 */
	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	/**
	 * This attribute describes the health of the LogicalDevice and can be set by the associated ComputerSystem or administrator. The intent of this attribute is to indicate whether the LogicalDevice operating its functions as intended. For example when it is preconfigured on boot-up to be in a particular state but the actual operating state is different, then the Health state is changes. The assumption is that the HealthState in the preconfigured state is running.
	 */
	@Override
	public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
		if (null == pHealthState)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	/**
	 * This attribute describes the health of the LogicalDevice and can be set by the associated ComputerSystem or administrator. The intent of this attribute is to indicate whether the LogicalDevice operating its functions as intended. For example when it is preconfigured on boot-up to be in a particular state but the actual operating state is different, then the Health state is changes. The assumption is that the HealthState in the preconfigured state is running.
	 */
	@Override
	public UnsignedInteger16 getHealthState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	/**
	 * Instance ID of the Device.
	 */
	@Override
	public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
		if (null == pInstanceID)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	/**
	 * Instance ID of the Device.
	 */
	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	/**
	 * Caption, Description and ElementName are strings, so typeConversion leaves them alone, and
	 * their getters behave the same for every client.
	 */
	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (null == pCaption)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription) throws IllegalArgumentException {
		if (null == pDescription)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName) throws IllegalArgumentException {
		if (null == pElementName)
			throw new IllegalArgumentException();
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pProviderHandle) throws WBEMException {
	}

	/**
	 * Rebuilds the instance so that every non-string property whose getter casts to a CIM Java
	 * type really holds that type. Without this, getClassCode on a value delivered as the string
	 * "9" would throw ClassCastException instead of returning UnsignedInteger8 9. String
	 * properties (Name, Caption, ErrorDescription and the like) are left as delivered, since their
	 * getters already cast to String. A property that is absent or fails to convert ends up as a
	 * typed property with a null value, so one bad value never stops the object from being built.
	 * Each entry's CIMDataType has to agree with its value class and with the getter's cast, for
	 * example UINT8_T with UnsignedInteger8; a property added to the getters later needs a
	 * matching entry here. The last step hands the converted instance, carrying the rebuilt object
	 * path, to setCIMInstance.
	 */
	private void typeConversion(CIMInstance pCimInstance) {
		// Convert the property types
		CIMProperty<?>[] nullProps = {

		new CIMProperty<UnsignedInteger16>(CPN_USBVERSION, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pCimInstance, CPN_USBVERSION)),

		new CIMProperty<UnsignedInteger8>(CPN_CLASSCODE, CIMDataType.UINT8_T,
				getUnsignedInteger8Value(pCimInstance, CPN_CLASSCODE)),

		new CIMProperty<UnsignedInteger8>(CPN_SUBCLASSCODE, CIMDataType.UINT8_T,
				getUnsignedInteger8Value(pCimInstance, CPN_SUBCLASSCODE)),

		new CIMProperty<UnsignedInteger8>(CPN_PROTOCOLCODE, CIMDataType.UINT8_T,
				getUnsignedInteger8Value(pCimInstance, CPN_PROTOCOLCODE)),

		new CIMProperty<UnsignedInteger8>(CPN_NUMBEROFCONFIGS, CIMDataType.UINT8_T,
				getUnsignedInteger8Value(pCimInstance, CPN_NUMBEROFCONFIGS)),

		new CIMProperty<UnsignedInteger8>(CPN_CURRENTCONFIGVALUE, CIMDataType.UINT8_T,
				getUnsignedInteger8Value(pCimInstance, CPN_CURRENTCONFIGVALUE)),

		new CIMProperty<UnsignedInteger8[]>(CPN_CURRENTALTERNATESETTINGS,
				CIMDataType.UINT8_ARRAY_T, getUnsignedInteger8ArrValue(pCimInstance,
						CPN_CURRENTALTERNATESETTINGS)),

		new CIMProperty<Boolean>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				getBooleanValue(pCimInstance, CPN_POWERMANAGEMENTSUPPORTED)),

		new CIMProperty<UnsignedInteger16[]>(CPN_POWERMANAGEMENTCAPABILITIES,
				CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pCimInstance,
						CPN_POWERMANAGEMENTCAPABILITIES)),

		new CIMProperty<UnsignedInteger16>(CPN_AVAILABILITY, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pCimInstance, CPN_AVAILABILITY)),

		new CIMProperty<UnsignedInteger16>(CPN_STATUSINFO, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pCimInstance, CPN_STATUSINFO)),

		new CIMProperty<UnsignedInteger32>(CPN_LASTERRORCODE, CIMDataType.UINT32_T,
				getUnsignedInteger32Value(pCimInstance, CPN_LASTERRORCODE)),

		new CIMProperty<Boolean>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T,
				getBooleanValue(pCimInstance, CPN_ERRORCLEARED)),

		new CIMProperty<UnsignedInteger64>(CPN_POWERONHOURS, CIMDataType.UINT64_T,
				getUnsignedInteger64Value(pCimInstance, CPN_POWERONHOURS)),

		new CIMProperty<UnsignedInteger64>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
				getUnsignedInteger64Value(pCimInstance, CPN_TOTALPOWERONHOURS)),

		new CIMProperty<UnsignedInteger16[]>(CPN_ADDITIONALAVAILABILITY,
				CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pCimInstance,
						CPN_ADDITIONALAVAILABILITY)),

		new CIMProperty<UnsignedInteger64>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
				getUnsignedInteger64Value(pCimInstance, CPN_MAXQUIESCETIME)),

		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pCimInstance, CPN_ENABLEDSTATE)),

		new CIMProperty<UnsignedInteger16>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pCimInstance, CPN_REQUESTEDSTATE)),

		new CIMProperty<UnsignedInteger16>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pCimInstance, CPN_ENABLEDDEFAULT)),

		new CIMProperty<CIMDateTimeAbsolute>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pCimInstance, CPN_TIMEOFLASTSTATECHANGE)),

		new CIMProperty<CIMDateTimeAbsolute>(CPN_INSTALLDATE, CIMDataType.DATETIME_T,
				getCIMDateTimeAbsoluteValue(pCimInstance, CPN_INSTALLDATE)),

		new CIMProperty<UnsignedInteger16[]>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				getUnsignedInteger16ArrValue(pCimInstance, CPN_OPERATIONALSTATUS)),

		new CIMProperty<UnsignedInteger16>(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
				getUnsignedInteger16Value(pCimInstance, CPN_HEALTHSTATE)),
		new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_OTHERIDENTIFYINGINFO)),
		new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
		new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pCimInstance, CPN_STATUSDESCRIPTIONS)),

		};

		// deriveInstance returns a new instance with the listed properties replaced. pCimInstance
		// keeps the values as delivered, which is why the key properties below are still read from
		// it and not from tmpInst.
		CIMInstance tmpInst = pCimInstance.deriveInstance(nullProps);

		// Reset Key=Value properties before instance is updated below..
		CIMProperty<?>[] keyProps = {

		new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				getStringValue(pCimInstance, CPN_SYSTEMCREATIONCLASSNAME)),

		new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pCimInstance,
				CPN_SYSTEMNAME)),

		new CIMProperty<String>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(
				pCimInstance, CPN_CREATIONCLASSNAME)),

		new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pCimInstance,
				CPN_DEVICEID)) };

		// Update the ObjectPath in the CIM instance with the Key=Value properties
		CIMObjectPath op = pCimInstance.getObjectPath();
		// The path keeps the scheme, host, port, namespace, class name and schema name of the
		// delivered path, and takes only its key list from keyProps. Those are the four names in
		// mKeys, read as strings, so this list and mKeys must change together. A key that is
		// missing, or whose value is not a String, goes into the path as a null key value.
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op
				.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());

		// Set up the new object path and instance
		CIMInstance cimInstance = tmpInst.deriveInstance(derivedOP);

		// From here on, the getters read the converted values. The extrinsic calls below address
		// the path built above, because they use the object path of the stored instance.
		setCIMInstance(cimInstance);
	}

	/**
	 * Extract the UnsignedInteger16 value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
		// An UnsignedInteger16 is returned unchanged. Otherwise the value is cast to String and
		// parsed. "65535" gives 65535, while "65536", "-1" or "abc" fail the parse and give null
		// after the stack trace is printed. A missing property gives null. A value of any other
		// class fails the String cast and also gives null.
		UnsignedInteger16 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16) {
				propertyValue = (UnsignedInteger16) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger16(strValue);
				} catch (Throwable th) {
					// The failure is printed and swallowed, so the property ends up holding null
					// rather than the whole object failing to construct.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Extract the UnsignedInteger8 value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
		// Same rules as the 16-bit reader, with the range 0 to 255. ClassCode "255" gives 255, and
		// "256" gives null.
		UnsignedInteger8 propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8) {
				propertyValue = (UnsignedInteger8) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = new UnsignedInteger8(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Extract the UnsignedInteger8[] value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger8[] getUnsignedInteger8ArrValue(CIMInstance pInstance, String pPropName) {
		// Accepts three shapes. A typed array is returned as is. A String[] is converted slot by
		// slot, so {"0","1"} gives {0,1}. A single String is wrapped, so "2" gives {2}. Each slot
		// must lie in 0 to 255. A missing property, or a value that is neither a String nor an
		// array of one of these types, gives null.
		UnsignedInteger8[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger8[]) {
				propertyValue = (UnsignedInteger8[]) property.getValue();
			} else {
				try
				{
					if (property.getValue() instanceof String[])
					{
						String strValueArr[] = (String[]) property.getValue();
						if (strValueArr != null)
						{
							// If a slot fails to parse, the result is null, so {"1","x","2"} gives
							// null. An empty String[] gives an empty array, not null.
							propertyValue = new UnsignedInteger8[strValueArr.length];

							for (int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger8(strValueArr[ndx]);
							}
						}
					}
					else
					{
						// Here a scalar string arrived where an array was expected, and it becomes
						// a one-element array, so "3" gives {3}.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger8[1];		
						propertyValue[0] = new UnsignedInteger8(strValue);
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
	 * Extract the String value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		// There is no parsing here. A String is returned as is, and a value of any other class
		// fails the cast and gives null. Only the four key properties are read through this
		// method.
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
	 * Extract the Boolean value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		// A Boolean is returned unchanged. Anything else goes through Boolean(String), which yields
		// true only for "true" in any letter case. So "yes" and "1" become false, not null. A
		// missing property, a null value, or a value that is neither Boolean nor String, yields
		// null.
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					// Case does not matter: "TRUE" and "True" both give true, and every other
					// string gives false without an exception.
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	
	/**
	 * Extract the UnsignedInteger16[] value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
		// Same three shapes as the 8-bit array reader, with each slot in 0 to 65535.
		// OperationalStatus {"2","6"} gives {2,6}. A slot such as "70000" or "-1" stops conversion
		// there, and the result is null.
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try
				{
					if (property.getValue() instanceof String[])
					{
						String strValueArr[] = (String[]) property.getValue();
						if (strValueArr != null)
						{
							propertyValue = new UnsignedInteger16[strValueArr.length];

							for (int ndx=0; ndx<propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
							}
						}
					}
					else
					{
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
	 * Extract the UnsignedInteger32 value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
		// Same rules with the range 0 to 4294967295. LastErrorCode "4294967295" parses, and
		// "4294967296" gives null.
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
	 * Extract the UnsignedInteger64 value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
		// Same rules for an unsigned 64-bit value. Negative strings and non-numeric text give
		// null, for example on PowerOnHours or MaxQuiesceTime.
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
	 * Extract the CIMDateTimeAbsolute value for the indicated property
	 * 
	 * @param pInstance
	 * @param pPropName
	 * @return
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
		// Only a string in absolute CIM datetime form parses. Any other text gives null, as does a
		// missing property. The result is always a CIMDateTimeAbsolute, never the interval kind.
		CIMDateTimeAbsolute propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof CIMDateTimeAbsolute) {
				propertyValue = (CIMDateTimeAbsolute) property.getValue();
			} else {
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
	 * The method name string is sent to the server as written and must match the CIM method name
	 * exactly. The call targets the object path of the stored instance, which for WS-Management
	 * clients is the path rebuilt in typeConversion.
	 */
	@Override
	public UnsignedInteger32 getDescriptor(UnsignedInteger8 pRequestType,
			UnsignedInteger16 pRequestValue, UnsignedInteger16 pRequestIndex,
			UnsignedInteger16 pRequestLength, UnsignedInteger8[] pBuffer) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "GetDescriptor", inParams, outParams); //$NON-NLS-N$
			// A null result passes the cast and is returned as null. A result of any other type
			// throws ClassCastException, which the catch below turns into CIM_ERR_FAILED.
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			// Every Throwable, whether raised by the server call or by the cast, reaches the
			// caller only as CIM_ERR_FAILED. The original throwable is not passed on.
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same call and error pattern as getDescriptor, sent as "SetPowerState". A null result is
	 * returned as null, and every other failure becomes CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, CIMDateTime pTime)
			throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			}; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same pattern, sent as "Reset", against the object path of the stored instance.
	 */
	@Override
	public UnsignedInteger32 reset() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same pattern, sent as "EnableDevice". Any failure surfaces as CIM_ERR_FAILED.
	 */
	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) }; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same pattern, sent as "OnlineDevice".
	 */
	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) }; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same pattern, sent as "QuiesceDevice". MaxQuiesceTime describes how long the device may
	 * take to reach the quiesced state.
	 */
	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) }; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same pattern, sent as "SaveProperties".
	 */
	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same pattern, sent as "RestoreProperties".
	 */
	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		try {
			CIMArgument<?>[] inParams = null; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	/**
	 * The same pattern, sent as "RequestStateChange". The current RequestedState can be read back
	 * through getRequestedState.
	 */
	@Override
	public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState,
			CIMObjectPath pJob, CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			}; // Put proper value when method has parameters
			CIMArgument<?>[] outParams = null; // latter fill
			Object obj = null;
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams); //$NON-NLS-N$
			return (UnsignedInteger32)obj; // Modify return statement accordingly,
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}
}

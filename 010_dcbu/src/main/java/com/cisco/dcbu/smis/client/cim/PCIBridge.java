/*
 * Wraps one CIM instance of a PCI bridge device behind typed getters, setters and extrinsic method
 * calls, all working on the inherited mCimInstance and mWBEMClient. At construction the instance
 * is either stored as given or, for a WS-Man client, rebuilt by typeConversion so that each
 * property that is not a single string carries a typed javax.cim value and the object path carries
 * the four key properties. Getters then cast the stored values directly, and setters refuse null
 * and pass a CIM data type to setPropertyValue. The extrinsic methods forward to invokeMethod on
 * the instance's object path and turn any failure into CIM_ERR_FAILED.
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
import javax.cim.UnsignedInteger8;
import javax.wbem.WBEMException;
import javax.wbem.client.WBEMClient;
import javax.wbem.provider.ProviderHandle;

/**
 * Getters read only the held mCimInstance and do not call the client; the extrinsic methods at the
 * end of the class each call mWBEMClient.invokeMethod directly.
 */
public class PCIBridge extends CIMBase implements CIM_PCIBridge {
	/**
	 * Returned unchanged by getClassVersion; nothing in this class parses or compares it.
	 */
	private static final String mClassVersion = "2.10.0";
	/**
	 * Key property names, in the same order as the key properties typeConversion puts into the
	 * derived object path; getKeyPropertyNames returns this array object itself.
	 */
	private static final String[] mKeys = { "SystemCreationClassName",
			"SystemName", "CreationClassName", "DeviceID" };
	/**
	 * Property-name constants; the accessors and typeConversion both look properties up by this
	 * text, so editing one string changes which property every path reads and writes.
	 */
	private static final String CPN_BASEADDRESS = "BaseAddress";
	private static final String CPN_BRIDGETYPE = "BridgeType";
	private static final String CPN_SECONDARYLATENCYTIMER = "SecondaryLatencyTimer";
	private static final String CPN_SUBORDINATEBUSNUMBER = "SubordinateBusNumber";
	/**
	 * Used as written by setSecondayBusNumber, getSecondayBusNumber and typeConversion, so all
	 * three read and write the same property only because they share this constant.
	 */
	private static final String CPN_SECONDAYBUSNUMBER = "SecondayBusNumber";
	private static final String CPN_PRIMARYBUSNUMBER = "PrimaryBusNumber";
	private static final String CPN_SECONDARYSTATUSREGISTER = "SecondaryStatusRegister";
	private static final String CPN_SECONDARYBUSDEVICESELECTTIMING = "SecondaryBusDeviceSelectTiming";
	private static final String CPN_IOLIMIT = "IOLimit";
	private static final String CPN_IOBASE = "IOBase";
	private static final String CPN_MEMORYLIMIT = "MemoryLimit";
	private static final String CPN_MEMORYBASE = "MemoryBase";
	private static final String CPN_PREFETCHMEMORYLIMIT = "PrefetchMemoryLimit";
	private static final String CPN_PREFETCHMEMORYBASE = "PrefetchMemoryBase";
	private static final String CPN_PREFETCHLIMITUPPER32 = "PrefetchLimitUpper32";
	private static final String CPN_PREFETCHBASEUPPER32 = "PrefetchBaseUpper32";
	private static final String CPN_IOLIMITUPPER16 = "IOLimitUpper16";
	private static final String CPN_IOBASEUPPER16 = "IOBaseUpper16";
	private static final String CPN_COMMANDREGISTER = "CommandRegister";
	private static final String CPN_CAPABILITIES = "Capabilities";
	private static final String CPN_CAPABILITYDESCRIPTIONS = "CapabilityDescriptions";
	private static final String CPN_DEVICESELECTTIMING = "DeviceSelectTiming";
	private static final String CPN_CLASSCODE = "ClassCode";
	private static final String CPN_CACHELINESIZE = "CacheLineSize";
	private static final String CPN_LATENCYTIMER = "LatencyTimer";
	private static final String CPN_INTERRUPTPIN = "InterruptPin";
	private static final String CPN_EXPANSIONROMBASEADDRESS = "ExpansionROMBaseAddress";
	private static final String CPN_SELFTESTENABLED = "SelfTestEnabled";
	private static final String CPN_TIMEOFLASTRESET = "TimeOfLastReset";
	private static final String CPN_PROTOCOLSUPPORTED = "ProtocolSupported";
	private static final String CPN_MAXNUMBERCONTROLLED = "MaxNumberControlled";
	private static final String CPN_PROTOCOLDESCRIPTION = "ProtocolDescription";
	/**
	 * The four key properties named in mKeys; typeConversion places these in the derived object
	 * path as strings instead of converting them through propList.
	 */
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
	/**
	 * Name and the other single-string properties (ProtocolDescription, ErrorDescription,
	 * OtherEnabledState, Status, InstanceID, Caption, Description, ElementName) have no entry in
	 * propList, so no converted value is built for them.
	 */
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
	 * super receives the raw instance first; the branch below then stores either a converted copy
	 * or the same object through setCIMInstance.
	 */
	public PCIBridge(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
		super(pWBEMClient, pCIMInstance);
		// WS-Man clients deliver property values as strings, so convert them
		if (pWBEMClient.toString().contains("WSManClient")) {
			typeConversion(pCIMInstance);
		} else {
			// Non-WS-Man path: the instance is kept as received, so getters return whatever value
			// objects the client built.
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

	@Override
	public void setBaseAddress(UnsignedInteger32[] pBaseAddress)
			throws IllegalArgumentException {
		// Null is refused with an IllegalArgumentException that has no message, as in every setter
		// here, so a property cannot be cleared to null through this class.
		if (pBaseAddress == null) {
			throw new IllegalArgumentException();
		}
		// The CIM type given must agree with the Java type of the value; an empty array passes the
		// null check and is handed on as it is.
		setPropertyValue(CPN_BASEADDRESS, CIMDataType.UINT32_ARRAY_T,
				pBaseAddress);
	}

	@Override
	public UnsignedInteger32[] getBaseAddress() {
		// For a WS-Man instance this is the array built by getUnsignedInteger32ArrValue, which is
		// null when any element failed to convert.
		return (UnsignedInteger32[]) mCimInstance
				.getPropertyValue(CPN_BASEADDRESS);
	}

	@Override
	public void setBridgeType(UnsignedInteger16 pBridgeType)
			throws IllegalArgumentException {
		if (pBridgeType == null) {
			throw new IllegalArgumentException();
		}
		// UINT16_T pairs with UnsignedInteger16; the getter's cast and the typeConversion entry
		// use the same type, so a type change must touch all three together.
		setPropertyValue(CPN_BRIDGETYPE, CIMDataType.UINT16_T, pBridgeType);
	}

	@Override
	public UnsignedInteger16 getBridgeType() {
		// The cast is unchecked: a value of another runtime type, such as a String kept on the
		// non-WS-Man path, throws ClassCastException instead of returning null.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_BRIDGETYPE);
	}

	@Override
	public void setSecondaryLatencyTimer(UnsignedInteger8 pSecondaryLatencyTimer)
			throws IllegalArgumentException {
		if (pSecondaryLatencyTimer == null) {
			throw new IllegalArgumentException();
		}
		// UINT8_T with UnsignedInteger8, the same 8-bit type used for the bus numbers, IOBase,
		// IOLimit, ClassCode, CacheLineSize and LatencyTimer.
		setPropertyValue(CPN_SECONDARYLATENCYTIMER, CIMDataType.UINT8_T,
				pSecondaryLatencyTimer);
	}

	@Override
	public UnsignedInteger8 getSecondaryLatencyTimer() {
		// A null result can come from an absent value or, under WS-Man, from text outside 0 to 255
		// such as "300".
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_SECONDARYLATENCYTIMER);
	}

	@Override
	public void setSubordinateBusNumber(UnsignedInteger8 pSubordinateBusNumber)
			throws IllegalArgumentException {
		if (pSubordinateBusNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SUBORDINATEBUSNUMBER, CIMDataType.UINT8_T,
				pSubordinateBusNumber);
	}

	@Override
	public UnsignedInteger8 getSubordinateBusNumber() {
		// Read independently of the primary and secondary bus numbers; no ordering between the
		// three values is checked anywhere in this class.
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_SUBORDINATEBUSNUMBER);
	}

	@Override
	public void setSecondayBusNumber(UnsignedInteger8 pSecondayBusNumber)
			throws IllegalArgumentException {
		if (pSecondayBusNumber == null) {
			throw new IllegalArgumentException();
		}
		// Writes the property named by CPN_SECONDAYBUSNUMBER, the same text its getter and
		// typeConversion read.
		setPropertyValue(CPN_SECONDAYBUSNUMBER, CIMDataType.UINT8_T,
				pSecondayBusNumber);
	}

	@Override
	public UnsignedInteger8 getSecondayBusNumber() {
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_SECONDAYBUSNUMBER);
	}

	@Override
	public void setPrimaryBusNumber(UnsignedInteger8 pPrimaryBusNumber)
			throws IllegalArgumentException {
		if (pPrimaryBusNumber == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PRIMARYBUSNUMBER, CIMDataType.UINT8_T,
				pPrimaryBusNumber);
	}

	@Override
	public UnsignedInteger8 getPrimaryBusNumber() {
		// Same 8-bit type and null behaviour as the other bus-number getters.
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_PRIMARYBUSNUMBER);
	}

	@Override
	public void setSecondaryStatusRegister(
			UnsignedInteger16 pSecondaryStatusRegister)
			throws IllegalArgumentException {
		if (pSecondaryStatusRegister == null) {
			throw new IllegalArgumentException();
		}
		// Values above 65535 cannot be built as UnsignedInteger16, so the range is enforced before
		// this setter is reached rather than inside it.
		setPropertyValue(CPN_SECONDARYSTATUSREGISTER, CIMDataType.UINT16_T,
				pSecondaryStatusRegister);
	}

	@Override
	public UnsignedInteger16 getSecondaryStatusRegister() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SECONDARYSTATUSREGISTER);
	}

	@Override
	public void setSecondaryBusDeviceSelectTiming(
			UnsignedInteger16 pSecondaryBusDeviceSelectTiming)
			throws IllegalArgumentException {
		if (pSecondaryBusDeviceSelectTiming == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SECONDARYBUSDEVICESELECTTIMING,
				CIMDataType.UINT16_T, pSecondaryBusDeviceSelectTiming);
	}

	@Override
	public UnsignedInteger16 getSecondaryBusDeviceSelectTiming() {
		// Returns the 16-bit timing value; under WS-Man it was parsed from text by
		// getUnsignedInteger16Value.
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_SECONDARYBUSDEVICESELECTTIMING);
	}

	@Override
	public void setIOLimit(UnsignedInteger8 pIOLimit)
			throws IllegalArgumentException {
		if (pIOLimit == null) {
			throw new IllegalArgumentException();
		}
		// IOLimit is 8-bit while IOLimitUpper16 is a separate 16-bit property; this class never
		// combines the two.
		setPropertyValue(CPN_IOLIMIT, CIMDataType.UINT8_T, pIOLimit);
	}

	@Override
	public UnsignedInteger8 getIOLimit() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_IOLIMIT);
	}

	@Override
	public void setIOBase(UnsignedInteger8 pIOBase)
			throws IllegalArgumentException {
		if (pIOBase == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IOBASE, CIMDataType.UINT8_T, pIOBase);
	}

	@Override
	public UnsignedInteger8 getIOBase() {
		// Tied to IOLimit and IOBaseUpper16 only by name; each of these is read and written on its
		// own.
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_IOBASE);
	}

	@Override
	public void setMemoryLimit(UnsignedInteger16 pMemoryLimit)
			throws IllegalArgumentException {
		if (pMemoryLimit == null) {
			throw new IllegalArgumentException();
		}
		// MemoryLimit and MemoryBase are both UINT16_T; no check here keeps the base at or below
		// the limit.
		setPropertyValue(CPN_MEMORYLIMIT, CIMDataType.UINT16_T, pMemoryLimit);
	}

	@Override
	public UnsignedInteger16 getMemoryLimit() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_MEMORYLIMIT);
	}

	@Override
	public void setMemoryBase(UnsignedInteger16 pMemoryBase)
			throws IllegalArgumentException {
		if (pMemoryBase == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MEMORYBASE, CIMDataType.UINT16_T, pMemoryBase);
	}

	@Override
	public UnsignedInteger16 getMemoryBase() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_MEMORYBASE);
	}

	@Override
	public void setPrefetchMemoryLimit(UnsignedInteger16 pPrefetchMemoryLimit)
			throws IllegalArgumentException {
		if (pPrefetchMemoryLimit == null) {
			throw new IllegalArgumentException();
		}
		// The four prefetch memory properties are independent values, two 16-bit and two 32-bit;
		// setting one never touches the others.
		setPropertyValue(CPN_PREFETCHMEMORYLIMIT, CIMDataType.UINT16_T,
				pPrefetchMemoryLimit);
	}

	@Override
	public UnsignedInteger16 getPrefetchMemoryLimit() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PREFETCHMEMORYLIMIT);
	}

	@Override
	public void setPrefetchMemoryBase(UnsignedInteger16 pPrefetchMemoryBase)
			throws IllegalArgumentException {
		if (pPrefetchMemoryBase == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PREFETCHMEMORYBASE, CIMDataType.UINT16_T,
				pPrefetchMemoryBase);
	}

	@Override
	public UnsignedInteger16 getPrefetchMemoryBase() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PREFETCHMEMORYBASE);
	}

	@Override
	public void setPrefetchLimitUpper32(UnsignedInteger32 pPrefetchLimitUpper32)
			throws IllegalArgumentException {
		if (pPrefetchLimitUpper32 == null) {
			throw new IllegalArgumentException();
		}
		// UINT32_T with UnsignedInteger32; under WS-Man the matching getter returns null for text
		// beyond 4294967295.
		setPropertyValue(CPN_PREFETCHLIMITUPPER32, CIMDataType.UINT32_T,
				pPrefetchLimitUpper32);
	}

	@Override
	public UnsignedInteger32 getPrefetchLimitUpper32() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_PREFETCHLIMITUPPER32);
	}

	@Override
	public void setPrefetchBaseUpper32(UnsignedInteger32 pPrefetchBaseUpper32)
			throws IllegalArgumentException {
		if (pPrefetchBaseUpper32 == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PREFETCHBASEUPPER32, CIMDataType.UINT32_T,
				pPrefetchBaseUpper32);
	}

	@Override
	public UnsignedInteger32 getPrefetchBaseUpper32() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_PREFETCHBASEUPPER32);
	}

	@Override
	public void setIOLimitUpper16(UnsignedInteger16 pIOLimitUpper16)
			throws IllegalArgumentException {
		if (pIOLimitUpper16 == null) {
			throw new IllegalArgumentException();
		}
		// 16-bit like IOBaseUpper16; both convert under WS-Man through getUnsignedInteger16Value.
		setPropertyValue(CPN_IOLIMITUPPER16, CIMDataType.UINT16_T,
				pIOLimitUpper16);
	}

	@Override
	public UnsignedInteger16 getIOLimitUpper16() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_IOLIMITUPPER16);
	}

	@Override
	public void setIOBaseUpper16(UnsignedInteger16 pIOBaseUpper16)
			throws IllegalArgumentException {
		if (pIOBaseUpper16 == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IOBASEUPPER16, CIMDataType.UINT16_T,
				pIOBaseUpper16);
	}

	@Override
	public UnsignedInteger16 getIOBaseUpper16() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_IOBASEUPPER16);
	}

	@Override
	public void setCommandRegister(UnsignedInteger16 pCommandRegister)
			throws IllegalArgumentException {
		if (pCommandRegister == null) {
			throw new IllegalArgumentException();
		}
		// CommandRegister is written as one UINT16_T value; this class does not read or change
		// individual bits of it.
		setPropertyValue(CPN_COMMANDREGISTER, CIMDataType.UINT16_T,
				pCommandRegister);
	}

	@Override
	public UnsignedInteger16 getCommandRegister() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_COMMANDREGISTER);
	}

	@Override
	public void setCapabilities(UnsignedInteger16[] pCapabilities)
			throws IllegalArgumentException {
		if (pCapabilities == null) {
			throw new IllegalArgumentException();
		}
		// Capabilities and CapabilityDescriptions are set separately; nothing here keeps their
		// lengths equal.
		setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
				pCapabilities);
	}

	@Override
	public UnsignedInteger16[] getCapabilities() {
		// Under WS-Man a single delivered string becomes a one-element array, so a length of 1
		// does not show whether the server sent a list.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_CAPABILITIES);
	}

	@Override
	public void setCapabilityDescriptions(String[] pCapabilityDescriptions)
			throws IllegalArgumentException {
		if (pCapabilityDescriptions == null) {
			throw new IllegalArgumentException();
		}
		// STRING_ARRAY_T; only the array reference is checked, so null entries inside a non-null
		// array are passed on.
		setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pCapabilityDescriptions);
	}

	@Override
	public String[] getCapabilityDescriptions() {
		// Cast to String[] without a check; a held value of another type throws ClassCastException
		// here.
		return (String[]) mCimInstance
				.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
	}

	@Override
	public void setDeviceSelectTiming(UnsignedInteger16 pDeviceSelectTiming)
			throws IllegalArgumentException {
		if (pDeviceSelectTiming == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DEVICESELECTTIMING, CIMDataType.UINT16_T,
				pDeviceSelectTiming);
	}

	@Override
	public UnsignedInteger16 getDeviceSelectTiming() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_DEVICESELECTTIMING);
	}

	@Override
	public void setClassCode(UnsignedInteger8 pClassCode)
			throws IllegalArgumentException {
		if (pClassCode == null) {
			throw new IllegalArgumentException();
		}
		// ClassCode is a single 8-bit value here; under WS-Man it converts like the other UINT8_T
		// properties.
		setPropertyValue(CPN_CLASSCODE, CIMDataType.UINT8_T, pClassCode);
	}

	@Override
	public UnsignedInteger8 getClassCode() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_CLASSCODE);
	}

	@Override
	public void setCacheLineSize(UnsignedInteger8 pCacheLineSize)
			throws IllegalArgumentException {
		if (pCacheLineSize == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CACHELINESIZE, CIMDataType.UINT8_T, pCacheLineSize);
	}

	@Override
	public UnsignedInteger8 getCacheLineSize() {
		return (UnsignedInteger8) mCimInstance
				.getPropertyValue(CPN_CACHELINESIZE);
	}

	@Override
	public void setLatencyTimer(UnsignedInteger8 pLatencyTimer)
			throws IllegalArgumentException {
		if (pLatencyTimer == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_LATENCYTIMER, CIMDataType.UINT8_T, pLatencyTimer);
	}

	@Override
	public UnsignedInteger8 getLatencyTimer() {
		return (UnsignedInteger8) mCimInstance.getPropertyValue(CPN_LATENCYTIMER);
	}

	@Override
	public void setInterruptPin(UnsignedInteger16 pInterruptPin)
			throws IllegalArgumentException {
		if (pInterruptPin == null) {
			throw new IllegalArgumentException();
		}
		// InterruptPin is UINT16_T, unlike the 8-bit LatencyTimer and CacheLineSize beside it; the
		// setter, getter and typeConversion entry must stay in step.
		setPropertyValue(CPN_INTERRUPTPIN, CIMDataType.UINT16_T, pInterruptPin);
	}

	@Override
	public UnsignedInteger16 getInterruptPin() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_INTERRUPTPIN);
	}

	@Override
	public void setExpansionROMBaseAddress(
			UnsignedInteger32 pExpansionROMBaseAddress)
			throws IllegalArgumentException {
		if (pExpansionROMBaseAddress == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_EXPANSIONROMBASEADDRESS, CIMDataType.UINT32_T,
				pExpansionROMBaseAddress);
	}

	@Override
	public UnsignedInteger32 getExpansionROMBaseAddress() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_EXPANSIONROMBASEADDRESS);
	}

	@Override
	public void setSelfTestEnabled(Boolean pSelfTestEnabled)
			throws IllegalArgumentException {
		if (pSelfTestEnabled == null) {
			throw new IllegalArgumentException();
		}
		// The null check matters because the parameter is a boxed Boolean; BOOLEAN_T is the
		// matching CIM type.
		setPropertyValue(CPN_SELFTESTENABLED, CIMDataType.BOOLEAN_T,
				pSelfTestEnabled);
	}

	@Override
	public Boolean getSelfTestEnabled() {
		// Under WS-Man the value comes from getBooleanValue, so a delivered string other than true
		// in some letter case reads as false, not null.
		return (Boolean) mCimInstance.getPropertyValue(CPN_SELFTESTENABLED);
	}

	@Override
	public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset)
			throws IllegalArgumentException {
		if (pTimeOfLastReset == null) {
			throw new IllegalArgumentException();
		}
		// Accepts any CIMDateTime, absolute or interval, and passes it on with DATETIME_T.
		setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T,
				pTimeOfLastReset);
	}

	@Override
	public CIMDateTime getTimeOfLastReset() {
		// After WS-Man conversion the value is a CIMDateTimeAbsolute or null, since
		// getCIMDateTimeAbsoluteValue produces no other subtype.
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
	}

	@Override
	public void setProtocolSupported(UnsignedInteger16 pProtocolSupported)
			throws IllegalArgumentException {
		if (pProtocolSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T,
				pProtocolSupported);
	}

	@Override
	public UnsignedInteger16 getProtocolSupported() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_PROTOCOLSUPPORTED);
	}

	@Override
	public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled)
			throws IllegalArgumentException {
		if (pMaxNumberControlled == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T,
				pMaxNumberControlled);
	}

	@Override
	public UnsignedInteger32 getMaxNumberControlled() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
	}

	@Override
	public void setProtocolDescription(String pProtocolDescription)
			throws IllegalArgumentException {
		if (pProtocolDescription == null) {
			throw new IllegalArgumentException();
		}
		// ProtocolDescription is a plain string and has no entry in typeConversion.
		setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T,
				pProtocolDescription);
	}

	@Override
	public String getProtocolDescription() {
		// No converted value is built for this property, so the getter sees whatever value the
		// instance was given.
		return (String) mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
	}

	@Override
	public void setSystemCreationClassName(String pSystemCreationClassName)
			throws IllegalArgumentException {
		if (pSystemCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		// Setting a key property only goes through setPropertyValue; this method leaves the object
		// path and its keys as they were.
		setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T,
				pSystemCreationClassName);
	}

	@Override
	public String getSystemCreationClassName() {
		// Reads the instance property, not the key stored in the object path.
		return (String) mCimInstance
				.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
	}

	@Override
	public void setSystemName(String pSystemName)
			throws IllegalArgumentException {
		if (pSystemName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
	}

	@Override
	public String getSystemName() {
		return (String) mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
	}

	@Override
	public void setCreationClassName(String pCreationClassName)
			throws IllegalArgumentException {
		if (pCreationClassName == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T,
				pCreationClassName);
	}

	@Override
	public String getCreationClassName() {
		return (String) mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
	}

	@Override
	public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
		if (pDeviceID == null) {
			throw new IllegalArgumentException();
		}
		// DeviceID is the last of the four keys; like the others it is changed here only as a
		// property.
		setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
	}

	@Override
	public String getDeviceID() {
		return (String) mCimInstance.getPropertyValue(CPN_DEVICEID);
	}

	@Override
	public void setPowerManagementSupported(Boolean pPowerManagementSupported)
			throws IllegalArgumentException {
		if (pPowerManagementSupported == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T,
				pPowerManagementSupported);
	}

	@Override
	public Boolean getPowerManagementSupported() {
		return (Boolean) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
	}

	@Override
	public void setPowerManagementCapabilities(
			UnsignedInteger16[] pPowerManagementCapabilities)
			throws IllegalArgumentException {
		if (pPowerManagementCapabilities == null) {
			throw new IllegalArgumentException();
		}
		// UINT16_ARRAY_T; an empty array is a valid non-null value and is passed on.
		setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES,
				CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
	}

	@Override
	public UnsignedInteger16[] getPowerManagementCapabilities() {
		// Under WS-Man a delivered list with any invalid entry yields null, not a shortened array.
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
	}

	@Override
	public void setAvailability(UnsignedInteger16 pAvailability)
			throws IllegalArgumentException {
		if (pAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
	}

	@Override
	public UnsignedInteger16 getAvailability() {
		return (UnsignedInteger16) mCimInstance
				.getPropertyValue(CPN_AVAILABILITY);
	}

	@Override
	public void setStatusInfo(UnsignedInteger16 pStatusInfo)
			throws IllegalArgumentException {
		if (pStatusInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
	}

	@Override
	public UnsignedInteger16 getStatusInfo() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_STATUSINFO);
	}

	@Override
	public void setLastErrorCode(UnsignedInteger32 pLastErrorCode)
			throws IllegalArgumentException {
		if (pLastErrorCode == null) {
			throw new IllegalArgumentException();
		}
		// LastErrorCode is 32-bit, unlike the 16-bit StatusInfo and Availability above it.
		setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
	}

	@Override
	public UnsignedInteger32 getLastErrorCode() {
		return (UnsignedInteger32) mCimInstance
				.getPropertyValue(CPN_LASTERRORCODE);
	}

	@Override
	public void setErrorDescription(String pErrorDescription)
			throws IllegalArgumentException {
		if (pErrorDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T,
				pErrorDescription);
	}

	@Override
	public String getErrorDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
	}

	@Override
	public void setErrorCleared(Boolean pErrorCleared)
			throws IllegalArgumentException {
		if (pErrorCleared == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
	}

	@Override
	public Boolean getErrorCleared() {
		// Also converted by getBooleanValue under WS-Man, with the same true-only rule as
		// SelfTestEnabled.
		return (Boolean) mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
	}

	@Override
	public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo)
			throws IllegalArgumentException {
		if (pOtherIdentifyingInfo == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T,
				pOtherIdentifyingInfo);
	}

	@Override
	public String[] getOtherIdentifyingInfo() {
		// OtherIdentifyingInfo and IdentifyingDescriptions are separate arrays whose lengths are
		// never compared here.
		return (String[]) mCimInstance
				.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
	}

	@Override
	public void setPowerOnHours(UnsignedInteger64 pPowerOnHours)
			throws IllegalArgumentException {
		if (pPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		// UINT64_T with UnsignedInteger64, the type shared with TotalPowerOnHours and
		// MaxQuiesceTime.
		setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getPowerOnHours() {
		return (UnsignedInteger64) mCimInstance.getPropertyValue(CPN_POWERONHOURS);
	}

	@Override
	public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours)
			throws IllegalArgumentException {
		if (pTotalPowerOnHours == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T,
				pTotalPowerOnHours);
	}

	@Override
	public UnsignedInteger64 getTotalPowerOnHours() {
		// Independent of PowerOnHours; this class never checks that the total is at least the
		// current count.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_TOTALPOWERONHOURS);
	}

	@Override
	public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions)
			throws IllegalArgumentException {
		if (pIdentifyingDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pIdentifyingDescriptions);
	}

	@Override
	public String[] getIdentifyingDescriptions() {
		return (String[]) mCimInstance
				.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
	}

	@Override
	public void setAdditionalAvailability(
			UnsignedInteger16[] pAdditionalAvailability)
			throws IllegalArgumentException {
		if (pAdditionalAvailability == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T,
				pAdditionalAvailability);
	}

	@Override
	public UnsignedInteger16[] getAdditionalAvailability() {
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
	}

	@Override
	public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime)
			throws IllegalArgumentException {
		if (pMaxQuiesceTime == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T,
				pMaxQuiesceTime);
	}

	@Override
	public UnsignedInteger64 getMaxQuiesceTime() {
		// Under WS-Man the value comes from getUnsignedInteger64Value, so negative or non-numeric
		// text reads as null.
		return (UnsignedInteger64) mCimInstance
				.getPropertyValue(CPN_MAXQUIESCETIME);
	}

	@Override
	public void setEnabledState(UnsignedInteger16 pEnabledState)
			throws IllegalArgumentException {
		if (pEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
	}

	@Override
	public UnsignedInteger16 getEnabledState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
	}

	@Override
	public void setOtherEnabledState(String pOtherEnabledState)
			throws IllegalArgumentException {
		if (pOtherEnabledState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T,
				pOtherEnabledState);
	}

	@Override
	public String getOtherEnabledState() {
		return (String) mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
	}

	@Override
	public void setRequestedState(UnsignedInteger16 pRequestedState)
			throws IllegalArgumentException {
		if (pRequestedState == null) {
			throw new IllegalArgumentException();
		}
		// Writing this property is separate from requestStateChange, which asks the server for a
		// state change through invokeMethod.
		setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T,
				pRequestedState);
	}

	@Override
	public UnsignedInteger16 getRequestedState() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
	}

	@Override
	public void setEnabledDefault(UnsignedInteger16 pEnabledDefault)
			throws IllegalArgumentException {
		if (pEnabledDefault == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
	}

	@Override
	public UnsignedInteger16 getEnabledDefault() {
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
	}

	@Override
	public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange)
			throws IllegalArgumentException {
		if (pTimeOfLastStateChange == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T,
				pTimeOfLastStateChange);
	}

	@Override
	public CIMDateTime getTimeOfLastStateChange() {
		// Same absolute-or-null rule under WS-Man as TimeOfLastReset.
		return (CIMDateTime) mCimInstance
				.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
	}

	@Override
	public void setInstallDate(CIMDateTime pInstallDate)
			throws IllegalArgumentException {
		if (pInstallDate == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
	}

	@Override
	public CIMDateTime getInstallDate() {
		return (CIMDateTime) mCimInstance.getPropertyValue(CPN_INSTALLDATE);
	}

	@Override
	public void setName(String pName) throws IllegalArgumentException {
		if (pName == null) {
			throw new IllegalArgumentException();
		}
		// Name is a single string and gets no entry in typeConversion.
		setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
	}

	@Override
	public String getName() {
		return (String) mCimInstance.getPropertyValue(CPN_NAME);
	}

	@Override
	public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus)
			throws IllegalArgumentException {
		if (pOperationalStatus == null) {
			throw new IllegalArgumentException();
		}
		// OperationalStatus and StatusDescriptions are written independently; nothing here lines
		// up their entries.
		setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T,
				pOperationalStatus);
	}

	@Override
	public UnsignedInteger16[] getOperationalStatus() {
		// Under WS-Man a lone string such as "2" comes back as the one-element array [2].
		return (UnsignedInteger16[]) mCimInstance
				.getPropertyValue(CPN_OPERATIONALSTATUS);
	}

	@Override
	public void setStatusDescriptions(String[] pStatusDescriptions)
			throws IllegalArgumentException {
		if (pStatusDescriptions == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T,
				pStatusDescriptions);
	}

	@Override
	public String[] getStatusDescriptions() {
		return (String[]) mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
	}

	@Override
	public void setStatus(String pStatus) throws IllegalArgumentException {
		if (pStatus == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
	}

	@Override
	public String getStatus() {
		return (String) mCimInstance.getPropertyValue(CPN_STATUS);
	}

	@Override
	public void setHealthState(UnsignedInteger16 pHealthState)
			throws IllegalArgumentException {
		if (pHealthState == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
	}

	@Override
	public UnsignedInteger16 getHealthState() {
		// HealthState is converted as UINT16_T under WS-Man; text that fails to parse reads as
		// null.
		return (UnsignedInteger16) mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
	}

	@Override
	public void setInstanceID(String pInstanceID)
			throws IllegalArgumentException {
		if (pInstanceID == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
	}

	@Override
	public String getInstanceID() {
		return (String) mCimInstance.getPropertyValue(CPN_INSTANCEID);
	}

	@Override
	public void setCaption(String pCaption) throws IllegalArgumentException {
		if (pCaption == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
	}

	@Override
	public String getCaption() {
		return (String) mCimInstance.getPropertyValue(CPN_CAPTION);
	}

	@Override
	public void setDescription(String pDescription)
			throws IllegalArgumentException {
		if (pDescription == null) {
			throw new IllegalArgumentException();
		}
		setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
	}

	@Override
	public String getDescription() {
		return (String) mCimInstance.getPropertyValue(CPN_DESCRIPTION);
	}

	@Override
	public void setElementName(String pElementName)
			throws IllegalArgumentException {
		if (pElementName == null) {
			throw new IllegalArgumentException();
		}
		// ElementName, like Caption and Description, is a plain string with no typeConversion
		// entry.
		setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
	}

	@Override
	public String getElementName() {
		return (String) mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
	}

	public void initialize(ProviderHandle pHandle) throws WBEMException {
	}

	/**
	 * Rebuilds a WS-Man instance in two derivations: first an instance carrying the typed
	 * properties, then that instance with a fresh object path holding the key properties. A helper
	 * that cannot convert a value contributes null for that property instead of throwing, so one
	 * bad field does not stop the rest of the conversion.
	 */
	private void typeConversion(CIMInstance pInstance) {
		// Holds every property whose CIM type is not a single string, each paired with the CIM
		// type its setter uses; a new non-string property must be added here too, or a WS-Man
		// instance keeps its raw string and the getter's cast fails.
		CIMProperty<?>[] propList = {
				new CIMProperty(CPN_BASEADDRESS, CIMDataType.UINT32_ARRAY_T,
						getUnsignedInteger32ArrValue(pInstance, CPN_BASEADDRESS)),
				new CIMProperty(CPN_BRIDGETYPE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_BRIDGETYPE)),
				new CIMProperty(CPN_SECONDARYLATENCYTIMER, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance,
								CPN_SECONDARYLATENCYTIMER)),
				new CIMProperty(CPN_SUBORDINATEBUSNUMBER, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance,
								CPN_SUBORDINATEBUSNUMBER)),
				new CIMProperty(CPN_SECONDAYBUSNUMBER, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_SECONDAYBUSNUMBER)),
				new CIMProperty(CPN_PRIMARYBUSNUMBER, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_PRIMARYBUSNUMBER)),
				new CIMProperty(CPN_SECONDARYSTATUSREGISTER,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
								CPN_SECONDARYSTATUSREGISTER)),
				new CIMProperty(CPN_SECONDARYBUSDEVICESELECTTIMING,
						CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance,
								CPN_SECONDARYBUSDEVICESELECTTIMING)),
				new CIMProperty(CPN_IOLIMIT, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_IOLIMIT)),
				new CIMProperty(CPN_IOBASE, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_IOBASE)),
				new CIMProperty(CPN_MEMORYLIMIT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_MEMORYLIMIT)),
				new CIMProperty(CPN_MEMORYBASE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_MEMORYBASE)),
				new CIMProperty(CPN_PREFETCHMEMORYLIMIT, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_PREFETCHMEMORYLIMIT)),
				new CIMProperty(CPN_PREFETCHMEMORYBASE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_PREFETCHMEMORYBASE)),
				new CIMProperty(CPN_PREFETCHLIMITUPPER32, CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance,
								CPN_PREFETCHLIMITUPPER32)),
				new CIMProperty(CPN_PREFETCHBASEUPPER32, CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance,
								CPN_PREFETCHBASEUPPER32)),
				new CIMProperty(CPN_IOLIMITUPPER16, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_IOLIMITUPPER16)),
				new CIMProperty(CPN_IOBASEUPPER16, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_IOBASEUPPER16)),
				new CIMProperty(CPN_COMMANDREGISTER, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_COMMANDREGISTER)),
				new CIMProperty(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T,
						getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
				new CIMProperty(CPN_DEVICESELECTTIMING, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_DEVICESELECTTIMING)),
				new CIMProperty(CPN_CLASSCODE, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_CLASSCODE)),
				new CIMProperty(CPN_CACHELINESIZE, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_CACHELINESIZE)),
				new CIMProperty(CPN_LATENCYTIMER, CIMDataType.UINT8_T,
						getUnsignedInteger8Value(pInstance, CPN_LATENCYTIMER)),
				new CIMProperty(CPN_INTERRUPTPIN, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_INTERRUPTPIN)),
				new CIMProperty(CPN_EXPANSIONROMBASEADDRESS,
						CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance,
								CPN_EXPANSIONROMBASEADDRESS)),
				new CIMProperty(CPN_SELFTESTENABLED, CIMDataType.BOOLEAN_T,
						getBooleanValue(pInstance, CPN_SELFTESTENABLED)),
				new CIMProperty(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T,
						getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
				new CIMProperty(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance,
								CPN_PROTOCOLSUPPORTED)),
				new CIMProperty(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T,
						getUnsignedInteger32Value(pInstance,
								CPN_MAXNUMBERCONTROLLED)),
				new CIMProperty(CPN_POWERMANAGEMENTSUPPORTED,
						CIMDataType.BOOLEAN_T, getBooleanValue(pInstance,
								CPN_POWERMANAGEMENTSUPPORTED)),
				new CIMProperty(CPN_POWERMANAGEMENTCAPABILITIES,
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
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
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_ADDITIONALAVAILABILITY)),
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
						CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(
								pInstance, CPN_OPERATIONALSTATUS)),
				new CIMProperty(CPN_HEALTHSTATE, CIMDataType.UINT16_T,
						getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
				new CIMProperty(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
				new CIMProperty(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
				new CIMProperty(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
				new CIMProperty(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)) };

		// The typed values are applied by deriving from pInstance; the key values below are also
		// read from pInstance, not from this derived copy.
		CIMInstance tempInst = pInstance.deriveInstance(propList);
		// Keys are read with getStringValue, so a key that is missing or not a String becomes a
		// null key value in the path rather than an exception here.
		CIMProperty<?>[] keyProps = {
				new CIMProperty<String>(CPN_SYSTEMCREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_SYSTEMCREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_SYSTEMNAME, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_SYSTEMNAME)),
				new CIMProperty<String>(CPN_CREATIONCLASSNAME,
						CIMDataType.STRING_T, getStringValue(pInstance,
								CPN_CREATIONCLASSNAME)),
				new CIMProperty<String>(CPN_DEVICEID, CIMDataType.STRING_T,
						getStringValue(pInstance, CPN_DEVICEID)) };

		// Only the key list changes; scheme, host, port, namespace, class name and XML schema name
		// are copied from the delivered path, so later invokeMethod calls target the same host and
		// namespace.
		CIMObjectPath op = pInstance.getObjectPath();
		CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(),
				op.getHost(), op.getPort(), op.getNamespace(),
				op.getObjectName(), keyProps, op.getXmlSchemaName());
		// The path is applied to tempInst, not pInstance, so the converted properties are kept;
		// deriving from pInstance here would bring back the raw string values.
		setCIMInstance(tempInst.deriveInstance(derivedOP));
	}

	/**
	 * Accepts three shapes: an existing UnsignedInteger32 array is reused, a String array is
	 * parsed element by element, and a lone String becomes a one-element array, for example "16"
	 * giving [16].
	 */
	private UnsignedInteger32[] getUnsignedInteger32ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger32[] propertyValue = null;
		// getProperty returns null for a property the instance lacks, which leaves the result null
		// without entering the try.
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger32[]) {
				propertyValue = (UnsignedInteger32[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							// Allocated at the input length, so an empty String array yields an
							// empty array rather than null.
							propertyValue = new UnsignedInteger32[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger32(
										strValueArr[ndx]);
							}
						}
					} else {
						// Reached for any value that is not a String array; a value that is not a
						// String throws ClassCastException here and ends in the catch.
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger32[1];
						propertyValue[0] = new UnsignedInteger32(strValue);
					}
				} catch (Throwable th) {
					// The value is treated as unavailable.
					th.printStackTrace();
					// Needed because the array may already be allocated and partly filled when one
					// element fails; ["1", "x"] would otherwise come back as [1, null].
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * A typed value is reused; any other value is treated as text and parsed, so "80" becomes 80,
	 * while "-1", "70000" or a non-String object leave the result null through the catch.
	 */
	private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance,
			String pPropName) {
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
					// The value is treated as unavailable.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern at 8 bits: text outside 0 to 255, such as "256", leaves the result null.
	 */
	private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance,
			String pPropName) {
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
					// The value is treated as unavailable.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern at 32 bits; "4294967295" is the largest text that converts.
	 */
	private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance,
			String pPropName) {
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
					// The value is treated as unavailable.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Mirrors getUnsignedInteger32ArrValue with 16-bit elements; for example ["2", "3"] becomes
	 * [2, 3] and ["2", "70000"] becomes null.
	 */
	private UnsignedInteger16[] getUnsignedInteger16ArrValue(
			CIMInstance pInstance, String pPropName) {
		UnsignedInteger16[] propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof UnsignedInteger16[]) {
				propertyValue = (UnsignedInteger16[]) property.getValue();
			} else {
				try {
					if (property.getValue() instanceof String[]) {
						String[] strValueArr = (String[]) property.getValue();
						if (strValueArr != null) {
							propertyValue = new UnsignedInteger16[strValueArr.length];
							for (int ndx = 0; ndx < propertyValue.length; ndx++) {
								propertyValue[ndx] = new UnsignedInteger16(
										strValueArr[ndx]);
							}
						}
					} else {
						String strValue = (String) property.getValue();
						propertyValue = new UnsignedInteger16[1];
						propertyValue[0] = new UnsignedInteger16(strValue);
					}
				} catch (Throwable th) {
					// The value is treated as unavailable.
					th.printStackTrace();
					// Discards the partly filled array, so callers see either a complete
					// conversion or null.
					propertyValue = null;
				}
			}
		}
		return propertyValue;
	}

	/**
	 * new Boolean(String) is true only for "true" in any letter case. Every other string, such as
	 * "1" or "yes", gives false rather than null. A null value yields null, and so does a value
	 * that is neither Boolean nor String, which reaches the catch.
	 */
	private Boolean getBooleanValue(CIMInstance pInstance, String pPropName) {
		Boolean propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			if (property.getValue() instanceof Boolean) {
				propertyValue = (Boolean) property.getValue();
			} else {
				try {
					String strValue = (String) property.getValue();
					propertyValue = (null == strValue) ? null : new Boolean(strValue);
				} catch (Throwable th) {
					// The value is treated as unavailable.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Parses text as an absolute CIM date-time; an existing CIMDateTimeInterval value is not an
	 * instance of the absolute type, so its cast to String fails and it comes back null.
	 */
	private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(
			CIMInstance pInstance, String pPropName) {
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
					// The value is treated as unavailable.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * No parsing takes place: the value is cast, and a non-String value yields null through the
	 * catch. Used only for the four key properties.
	 */
	private String getStringValue(CIMInstance pInstance, String pPropName) {
		String propertyValue = null;
		CIMProperty<?> property = pInstance.getProperty(pPropName);
		if (null != property) {
			try {
				propertyValue = (String) property.getValue();
			} catch (Throwable th) {
				// The value is treated as unavailable.
				th.printStackTrace();
			}
		}
		return propertyValue;
	}

	/**
	 * Same pattern for the 64-bit values used by the hour counters and MaxQuiesceTime; a negative
	 * text such as "-5" leaves the result null.
	 */
	private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance,
			String pPropName) {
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
					// The value is treated as unavailable.
					th.printStackTrace();
				}
			}
		}
		return propertyValue;
	}

	/**
	 * Invokes BISTExecution on the server with no input arguments and returns the result cast to
	 * UnsignedInteger8.
	 */
	@Override
	public UnsignedInteger8 bISTExecution() throws WBEMException {
		// Everything thrown inside, including a WBEMException from the client and a
		// ClassCastException from the result cast, is replaced by a bare CIM_ERR_FAILED, and the
		// original cause is not carried to the caller.
		try {
			CIMArgument<?>[] inParams = null;
			// outParams is null, so no output arguments are collected; only the method's return
			// value reaches the caller.
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			// Uses the object path of the current mCimInstance, which for a WS-Man instance is the
			// path typeConversion rebuilt from the key properties.
			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"BISTExecution", inParams, outParams);
			return (UnsignedInteger8) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState,
			CIMDateTime pTime) throws WBEMException {
		try {
			// Both arguments are sent even when null; unlike the property setters, this method
			// checks neither.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
				new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"SetPowerState", inParams, outParams);
			// A null return passes through the cast as null, while a value of any other type than
			// UnsignedInteger32 ends in the catch.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

	@Override
	public UnsignedInteger32 reset() throws WBEMException {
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

	@Override
	public UnsignedInteger32 enableDevice(Boolean pEnabled)
			throws WBEMException {
		try {
			// Enabled is the argument name sent to the server; the boxed Boolean is passed without
			// a null check.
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

	@Override
	public UnsignedInteger32 onlineDevice(Boolean pOnline)
			throws WBEMException {
		try {
			// Single BOOLEAN_T argument named Online, built and sent the same way as in
			// enableDevice.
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

	@Override
	public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
			throws WBEMException {
		try {
			// Single BOOLEAN_T argument named Quiesce; failures surface only as CIM_ERR_FAILED.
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

	@Override
	public UnsignedInteger32 saveProperties() throws WBEMException {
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

	@Override
	public UnsignedInteger32 restoreProperties() throws WBEMException {
		// Same shape as saveProperties, invoking RestoreProperties instead.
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

	@Override
	public UnsignedInteger32 requestStateChange(
			UnsignedInteger16 pRequestedState, CIMObjectPath pJob,
			CIMDateTime pTimeoutPeriod) throws WBEMException {
		try {
			// Sends two input arguments, RequestedState as UINT16_T and TimeoutPeriod as
			// DATETIME_T, with no null check on either.
			CIMArgument<?>[] inParams = {
				new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
				new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
			};
			CIMArgument<?>[] outParams = null;
			Object obj = null;

			obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(),
					"RequestStateChange", inParams, outParams);
			// The server's result is returned as UnsignedInteger32; output arguments are not read
			// because no output array is supplied.
			return (UnsignedInteger32) obj;
		} catch (Throwable t) {
			throw new WBEMException(WBEMException.CIM_ERR_FAILED);
		}
	}

}

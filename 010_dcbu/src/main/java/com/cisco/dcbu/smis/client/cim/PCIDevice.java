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
 * Client-side wrapper for a PCI device CIM instance. Property getters read from mCimInstance,
 * setters write through setPropertyValue, and the extrinsic methods are sent to the server through
 * mWBEMClient. The constructor normalises WS-Man results so that every getter cast below can rely
 * on JSR48 typed values.
 */
public class PCIDevice extends CIMBase implements CIM_PCIDevice {
    /**
     * Returned by getClassVersion; it identifies the class version this wrapper's property list
     * was built against.
     */
    private static final String mClassVersion = "2.10.0";

    /**
     * These are the four key properties, in this order. typeConversion builds the object path keys
     * from the same four names, so any change here must also be made to keyProps there.
     */
    private static final String[] mKeys = { "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID" };

    private static final String CPN_BASEADDRESS = "BaseAddress";

    private static final String CPN_SUBSYSTEMID = "SubsystemID";

    private static final String CPN_SUBSYSTEMVENDORID = "SubsystemVendorID";

    private static final String CPN_MINGRANTTIME = "MinGrantTime";

    private static final String CPN_MAXLATENCY = "MaxLatency";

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
     * Create a CIM_PCIDevice class based on the given CIMInstance
     * 
     * @param pWBEMClient
     *        The WBEMClient handle
     * @param pCIMInstance
     *        CIMInstance representation.
     */
    public PCIDevice(WBEMClient pWBEMClient, CIMInstance pCIMInstance) {
        // The base class takes the client and the raw instance first. The branch below then
        // decides which form of the instance is finally stored.
        super(pWBEMClient, pCIMInstance);
        // WS-Man results can carry property values as strings rather than JSR48 types, and the
        // getters' casts would then fail with ClassCastException. The client is recognised only by
        // its toString text. A client whose string lacks "WSManClient" has its instance stored
        // unconverted.
        if (pWBEMClient.toString().contains("WSManClient")) {
            // typeConversion ends by calling setCIMInstance itself, so this branch must not call
            // it again with the raw instance.
            this.typeConversion(pCIMInstance);
        } else {
            // Other clients are taken to return typed values already, so the instance is stored as
            // given.
            setCIMInstance(pCIMInstance);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.smis.client.CIMBase#getClassVersion()
     */
    @Override
    public String getClassVersion() {
        return PCIDevice.mClassVersion;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.dcbu.smis.client.CIMBase#getKeyPropertyNames()
     */
    @Override
    public String[] getKeyPropertyNames() {
        return PCIDevice.mKeys;
    }

    /**
     * Set the value of BaseAddress.
     * An array of 6 resettable base registers. Thes
     * registers are used to request blocks of
     * system I/O address space or system memory
     * space from the PCI device generic
     * initialization code. (PROPERTY)
     * 
     * @param pBaseAddress
     *        The BaseAddress value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setBaseAddress(UnsignedInteger32[] pBaseAddress) throws IllegalArgumentException {
        // Only null is rejected; an empty array is accepted and stored. The CIM type passed below
        // must match the array type that getBaseAddress casts to.
        if (null == pBaseAddress) {
            throw new IllegalArgumentException();
        }
        // Storage goes through the base class's setPropertyValue. The CIMDataType given here must
        // agree with the type that typeConversion assigns to the same name, or getters will see
        // mixed types.
        this.setPropertyValue(CPN_BASEADDRESS, CIMDataType.UINT32_ARRAY_T, pBaseAddress);
    }

    /**
     * Get the value of BaseAddress.
     * An array of 6 resettable base registers. Thes
     * registers are used to request blocks of
     * system I/O address space or system memory
     * space from the PCI device generic
     * initialization code. (PROPERTY)
     * 
     * @return The BaseAddress value.
     */
    @Override
    public UnsignedInteger32[] getBaseAddress() {
        // This returns null when the instance has no BaseAddress property. The cast assumes a
        // typed array, which is why WS-Man instances are converted in the constructor.
        return (UnsignedInteger32[])this.mCimInstance.getPropertyValue(CPN_BASEADDRESS);
    }

    /**
     * Set the value of SubsystemID.
     * The vendor's identifier for the PCI device,
     * which is allocated by the vendor. (PROPERTY)
     * 
     * @param pSubsystemID
     *        The SubsystemID value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setSubsystemID(UnsignedInteger16 pSubsystemID) throws IllegalArgumentException {
        if (null == pSubsystemID) {
            throw new IllegalArgumentException();
        }
        // SubsystemID is declared uint16, matching the UINT16_T used for it in typeConversion.
        this.setPropertyValue(CPN_SUBSYSTEMID, CIMDataType.UINT16_T, pSubsystemID);
    }

    /**
     * Get the value of SubsystemID.
     * The vendor's identifier for the PCI device,
     * which is allocated by the vendor. (PROPERTY)
     * 
     * @return The SubsystemID value.
     */
    @Override
    public UnsignedInteger16 getSubsystemID() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_SUBSYSTEMID);
    }

    /**
     * Set the value of SubsystemVendorID.
     * The vendor's identifier for the subsystem
     * where the PCI device resides. The
     * identifier is allocated by, and is unique w
     * to, the PCI SIG. (PROPERTY)
     * 
     * @param pSubsystemVendorID
     *        The SubsystemVendorID value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setSubsystemVendorID(UnsignedInteger16 pSubsystemVendorID) throws IllegalArgumentException {
        if (null == pSubsystemVendorID) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_SUBSYSTEMVENDORID, CIMDataType.UINT16_T, pSubsystemVendorID);
    }

    /**
     * Get the value of SubsystemVendorID.
     * The vendor's identifier for the subsystem
     * where the PCI device resides. The
     * identifier is allocated by, and is unique w
     * to, the PCI SIG. (PROPERTY)
     * 
     * @return The SubsystemVendorID value.
     */
    @Override
    public UnsignedInteger16 getSubsystemVendorID() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_SUBSYSTEMVENDORID);
    }

    /**
     * Set the value of MinGrantTime.
     * Specifies the minimum period of time the PCI
     * device would like to possess the PCI bus,
     * whenever it initiates a transaction.
     * (PROPERTY)
     * 
     * @param pMinGrantTime
     *        The MinGrantTime value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setMinGrantTime(UnsignedInteger8 pMinGrantTime) throws IllegalArgumentException {
        if (null == pMinGrantTime) {
            throw new IllegalArgumentException();
        }
        // MinGrantTime is uint8, so callers are limited to 0 to 255 by the UnsignedInteger8 type
        // itself.
        this.setPropertyValue(CPN_MINGRANTTIME, CIMDataType.UINT8_T, pMinGrantTime);
    }

    /**
     * Get the value of MinGrantTime.
     * Specifies the minimum period of time the PCI
     * device would like to possess the PCI bus,
     * whenever it initiates a transaction.
     * (PROPERTY)
     * 
     * @return The MinGrantTime value.
     */
    @Override
    public UnsignedInteger8 getMinGrantTime() {
        return (UnsignedInteger8)this.mCimInstance.getPropertyValue(CPN_MINGRANTTIME);
    }

    /**
     * Set the value of MaxLatency.
     * Specifies how often the PCI device needs to
     * gain access to the PCI bus. The larger the
     * value, the less often it needs to gain access.
     * (PROPERTY)
     * 
     * @param pMaxLatency
     *        The MaxLatency value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setMaxLatency(UnsignedInteger8 pMaxLatency) throws IllegalArgumentException {
        if (null == pMaxLatency) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_MAXLATENCY, CIMDataType.UINT8_T, pMaxLatency);
    }

    /**
     * Get the value of MaxLatency.
     * Specifies how often the PCI device needs to
     * gain access to the PCI bus. The larger the
     * value, the less often it needs to gain access.
     * (PROPERTY)
     * 
     * @return The MaxLatency value.
     */
    @Override
    public UnsignedInteger8 getMaxLatency() {
        return (UnsignedInteger8)this.mCimInstance.getPropertyValue(CPN_MAXLATENCY);
    }

    /**
     * Set the value of CommandRegister.
     * The actual contents of the PCI device's comm
     * register. (PROPERTY)
     * 
     * @param pCommandRegister
     *        The CommandRegister value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setCommandRegister(UnsignedInteger16 pCommandRegister) throws IllegalArgumentException {
        if (null == pCommandRegister) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_COMMANDREGISTER, CIMDataType.UINT16_T, pCommandRegister);
    }

    /**
     * Get the value of CommandRegister.
     * The actual contents of the PCI device's comm
     * register. (PROPERTY)
     * 
     * @return The CommandRegister value.
     */
    @Override
    public UnsignedInteger16 getCommandRegister() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_COMMANDREGISTER);
    }

    /**
     * Set the value of Capabilities.
     * The installed configuration on the device.
     * Information such as whether the device
     * supports Bus Mastering, System Fault
     * Handling, and Port Memory Write and
     * Invalidate Mode is provided.
     * 
     * 2=Unknown; 3=Supports Bus Mastering; 4\
     * Configurable I/O Mappings; 5 - Configurab
     * Memory Mappings; 6 - Supports System Err
     * 7 - Data Parity Enabled; 8 - VGA Palette
     * Snooping; 9 - Port Memory Write and Invali
     * Mode; 10 - Cache Line Size; 11 - Latency
     * (PROPERTY)
     * 
     * @param pCapabilities
     *        The Capabilities value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setCapabilities(UnsignedInteger16[] pCapabilities) throws IllegalArgumentException {
        if (null == pCapabilities) {
            throw new IllegalArgumentException();
        }
        // Capabilities is a uint16 array. Duplicate codes are not filtered and are stored as
        // given.
        this.setPropertyValue(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, pCapabilities);
    }

    /**
     * Get the value of Capabilities.
     * The installed configuration on the device.
     * Information such as whether the device
     * supports Bus Mastering, System Fault
     * Handling, and Port Memory Write and
     * Invalidate Mode is provided.
     * 
     * 2=Unknown; 3=Supports Bus Mastering; 4\
     * Configurable I/O Mappings; 5 - Configurab
     * Memory Mappings; 6 - Supports System Err
     * 7 - Data Parity Enabled; 8 - VGA Palette
     * Snooping; 9 - Port Memory Write and Invali
     * Mode; 10 - Cache Line Size; 11 - Latency
     * (PROPERTY)
     * 
     * @return The Capabilities value.
     */
    @Override
    public UnsignedInteger16[] getCapabilities() {
        return (UnsignedInteger16[])this.mCimInstance.getPropertyValue(CPN_CAPABILITIES);
    }

    /**
     * Set the value of CapabilityDescriptions.
     * A free form string describing the capabilities
     * of the current PCI device configuration.
     * (PROPERTY)
     * 
     * @param pCapabilityDescriptions
     *        The CapabilityDescriptions value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setCapabilityDescriptions(String[] pCapabilityDescriptions) throws IllegalArgumentException {
        if (null == pCapabilityDescriptions) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pCapabilityDescriptions);
    }

    /**
     * Get the value of CapabilityDescriptions.
     * A free form string describing the capabilities
     * of the current PCI device configuration.
     * (PROPERTY)
     * 
     * @return The CapabilityDescriptions value.
     */
    @Override
    public String[] getCapabilityDescriptions() {
        return (String[])this.mCimInstance.getPropertyValue(CPN_CAPABILITYDESCRIPTIONS);
    }

    /**
     * Set the value of DeviceSelectTiming.
     * The physical address timing for the PCI
     * device. (PROPERTY)
     * 
     * 0 = Unknown; 1 = Fast; 2 = Medium; 3 = Slow
     * 
     * @param pDeviceSelectTiming
     *        The DeviceSelectTiming value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setDeviceSelectTiming(UnsignedInteger16 pDeviceSelectTiming) throws IllegalArgumentException {
        if (null == pDeviceSelectTiming) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_DEVICESELECTTIMING, CIMDataType.UINT16_T, pDeviceSelectTiming);
    }

    /**
     * Get the value of DeviceSelectTiming.
     * The physical address timing for the PCI
     * device. (PROPERTY)
     * 
     * 0 = Unknown; 1 = Fast; 2 = Medium; 3 = Slow
     * 
     * @return The DeviceSelectTiming value.
     */
    @Override
    public UnsignedInteger16 getDeviceSelectTiming() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_DEVICESELECTTIMING);
    }

    /**
     * Set the value of ClassCode.
     * A read-only register that identifies the
     * general function of the PCI device.
     * (PROPERTY)
     * 
     * @param pClassCode
     *        The ClassCode value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setClassCode(UnsignedInteger8 pClassCode) throws IllegalArgumentException {
        if (null == pClassCode) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_CLASSCODE, CIMDataType.UINT8_T, pClassCode);
    }

    /**
     * Get the value of ClassCode.
     * A read-only register that identifies the
     * general function of the PCI device.
     * (PROPERTY)
     * 
     * @return The ClassCode value.
     */
    @Override
    public UnsignedInteger8 getClassCode() {
        return (UnsignedInteger8)this.mCimInstance.getPropertyValue(CPN_CLASSCODE);
    }

    /**
     * Set the value of CacheLineSize.
     * Specifies in 32-bit words the system cache
     * line size. A value of 0 indicates the cache line
     * size is unknown or zero. (PROPERTY)
     * 
     * @param pCacheLineSize
     *        The CacheLineSize value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setCacheLineSize(UnsignedInteger8 pCacheLineSize) throws IllegalArgumentException {
        if (null == pCacheLineSize) {
            throw new IllegalArgumentException();
        }
        // CacheLineSize is counted in 32-bit words. For example, a stored value of 16 means 16 × 4
        // = 64 bytes.
        this.setPropertyValue(CPN_CACHELINESIZE, CIMDataType.UINT8_T, pCacheLineSize);
    }

    /**
     * Get the value of CacheLineSize.
     * Specifies in 32-bit words the system cache
     * line size. A value of 0 indicates the cache line
     * size is unknown or zero. (PROPERTY)
     * 
     * @return The CacheLineSize value.
     */
    @Override
    public UnsignedInteger8 getCacheLineSize() {
        return (UnsignedInteger8)this.mCimInstance.getPropertyValue(CPN_CACHELINESIZE);
    }

    /**
     * Set the value of LatencyTimer.
     * Specifies in PCI clocks the minimum amount
     * of time the PCI device may retain bus
     * ownership. (PROPERTY)
     * 
     * @param pLatencyTimer
     *        The LatencyTimer value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setLatencyTimer(UnsignedInteger8 pLatencyTimer) throws IllegalArgumentException {
        if (null == pLatencyTimer) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_LATENCYTIMER, CIMDataType.UINT8_T, pLatencyTimer);
    }

    /**
     * Get the value of LatencyTimer.
     * Specifies in PCI clocks the minimum amount
     * of time the PCI device may retain bus
     * ownership. (PROPERTY)
     * 
     * @return The LatencyTimer value.
     */
    @Override
    public UnsignedInteger8 getLatencyTimer() {
        return (UnsignedInteger8)this.mCimInstance.getPropertyValue(CPN_LATENCYTIMER);
    }

    /**
     * Set the value of InterruptPin.
     * The interrupt pin the PCI device uses. (PROPERTY)
     * 
     * 1=INTx#; 2=INTy#; 3=INTz#; 4=INTw#
     * 
     * @param pInterruptPin
     *        The InterruptPin value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setInterruptPin(UnsignedInteger16 pInterruptPin) throws IllegalArgumentException {
        if (null == pInterruptPin) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_INTERRUPTPIN, CIMDataType.UINT16_T, pInterruptPin);
    }

    /**
     * Get the value of InterruptPin.
     * The interrupt pin the PCI device uses. (PROPERTY)
     * 
     * 1=INTx#; 2=INTy#; 3=INTz#; 4=INTw#
     * 
     * @return The InterruptPin value.
     */
    @Override
    public UnsignedInteger16 getInterruptPin() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_INTERRUPTPIN);
    }

    /**
     * Set the value of ExpansionROMBaseAddress.
     * Specifies the expansion ROM's base address.
     * This property is a read/write property and
     * this information is also available in the base
     * address registers. (PROPERTY)
     * 
     * @param pExpansionROMBaseAddress
     *        The ExpansionROMBaseAddress value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setExpansionROMBaseAddress(UnsignedInteger32 pExpansionROMBaseAddress) throws IllegalArgumentException {
        if (null == pExpansionROMBaseAddress) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_EXPANSIONROMBASEADDRESS, CIMDataType.UINT32_T, pExpansionROMBaseAddress);
    }

    /**
     * Get the value of ExpansionROMBaseAddress.
     * Specifies the expansion ROM's base address.
     * This property is a read/write property and
     * this information is also available in the base
     * address registers. (PROPERTY)
     * 
     * @return The ExpansionROMBaseAddress value.
     */
    @Override
    public UnsignedInteger32 getExpansionROMBaseAddress() {
        return (UnsignedInteger32)this.mCimInstance.getPropertyValue(CPN_EXPANSIONROMBASEADDRESS);
    }

    /**
     * Set the value of SelfTestEnabled.
     * Boolean indicating whether or not the
     * device self test is enabled. (PROPERTY)
     * 
     * @param pSelfTestEnabled
     *        The SelfTestEnabled value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setSelfTestEnabled(Boolean pSelfTestEnabled) throws IllegalArgumentException {
        if (null == pSelfTestEnabled) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_SELFTESTENABLED, CIMDataType.BOOLEAN_T, pSelfTestEnabled);
    }

    /**
     * Get the value of SelfTestEnabled.
     * Boolean indicating whether or not the
     * device self test is enabled. (PROPERTY)
     * 
     * @return The SelfTestEnabled value.
     */
    @Override
    public Boolean getSelfTestEnabled() {
        return (Boolean)this.mCimInstance.getPropertyValue(CPN_SELFTESTENABLED);
    }

    /**
     * Set the value of TimeOfLastReset.
     * The timestamp of the last power cycle of the
     * device. (PROPERTY)
     * 
     * @param pTimeOfLastReset
     *        The TimeOfLastReset value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setTimeOfLastReset(CIMDateTime pTimeOfLastReset) throws IllegalArgumentException {
        if (null == pTimeOfLastReset) {
            throw new IllegalArgumentException();
        }
        // Either an absolute or an interval CIMDateTime is accepted here. Instances converted from
        // WS-Man hold only CIMDateTimeAbsolute for this property.
        this.setPropertyValue(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, pTimeOfLastReset);
    }

    /**
     * Get the value of TimeOfLastReset.
     * The timestamp of the last power cycle of the
     * device. (PROPERTY)
     * 
     * @return The TimeOfLastReset value.
     */
    @Override
    public CIMDateTime getTimeOfLastReset() {
        return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_TIMEOFLASTRESET);
    }

    /**
     * Set the value of ProtocolSupported.
     * The protocol supported by the described controller.
     * 
     * 2=Unknown; 3 - Other; 4 - SCSI; 5 - UltraSC
     * 7 - SerialStorageArchitecture; 8 - Fibre C
     * (PROPERTY)
     * 
     * @param pProtocolSupported
     *        The ProtocolSupported value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setProtocolSupported(UnsignedInteger16 pProtocolSupported) throws IllegalArgumentException {
        if (null == pProtocolSupported) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, pProtocolSupported);
    }

    /**
     * Get the value of ProtocolSupported.
     * The protocol supported by the described controller.
     * 
     * 2=Unknown; 3 - Other; 4 - SCSI; 5 - UltraSC
     * 7 - SerialStorageArchitecture; 8 - Fibre C
     * (PROPERTY)
     * 
     * @return The ProtocolSupported value.
     */
    @Override
    public UnsignedInteger16 getProtocolSupported() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_PROTOCOLSUPPORTED);
    }

    /**
     * Set the value of MaxNumberControlled.
     * The maximum number of entities that this
     * controller can control. For example, the
     * maximum number of SCSI devices that an
     * SCSI controller can control. (PROPERTY)
     * 
     * @param pMaxNumberControlled
     *        The MaxNumberControlled value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setMaxNumberControlled(UnsignedInteger32 pMaxNumberControlled) throws IllegalArgumentException {
        if (null == pMaxNumberControlled) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, pMaxNumberControlled);
    }

    /**
     * Get the value of MaxNumberControlled.
     * The maximum number of entities that this
     * controller can control. For example, the
     * maximum number of SCSI devices that an
     * SCSI controller can control. (PROPERTY)
     * 
     * @return The MaxNumberControlled value.
     */
    @Override
    public UnsignedInteger32 getMaxNumberControlled() {
        return (UnsignedInteger32)this.mCimInstance.getPropertyValue(CPN_MAXNUMBERCONTROLLED);
    }

    /**
     * Set the value of ProtocolDescription.
     * A string describing the protocol of the
     * controller. This string is used when the
     * ProtocolSupported enumeration does not
     * define a particular protocol.
     * (PROPERTY)
     * 
     * @param pProtocolDescription
     *        The ProtocolDescription value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setProtocolDescription(String pProtocolDescription) throws IllegalArgumentException {
        if (null == pProtocolDescription) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_PROTOCOLDESCRIPTION, CIMDataType.STRING_T, pProtocolDescription);
    }

    /**
     * Get the value of ProtocolDescription.
     * A string describing the protocol of the
     * controller. This string is used when the
     * ProtocolSupported enumeration does not
     * define a particular protocol.
     * (PROPERTY)
     * 
     * @return The ProtocolDescription value.
     */
    @Override
    public String getProtocolDescription() {
        return (String)this.mCimInstance.getPropertyValue(CPN_PROTOCOLDESCRIPTION);
    }

    /**
     * Set the value of SystemCreationClassName.
     * (PROPERTY)
     * 
     * @param pSystemCreationClassName
     *        The SystemCreationClassName value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setSystemCreationClassName(String pSystemCreationClassName) throws IllegalArgumentException {
        if (null == pSystemCreationClassName) {
            throw new IllegalArgumentException();
        }
        // SystemCreationClassName is one of the four names in mKeys.
        this.setPropertyValue(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, pSystemCreationClassName);
    }

    /**
     * Get the value of SystemCreationClassName.
     * (PROPERTY)
     * 
     * @return The SystemCreationClassName value.
     */
    @Override
    public String getSystemCreationClassName() {
        return (String)this.mCimInstance.getPropertyValue(CPN_SYSTEMCREATIONCLASSNAME);
    }

    /**
     * Set the value of SystemName.
     * (PROPERTY)
     * 
     * @param pSystemName
     *        The SystemName value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setSystemName(String pSystemName) throws IllegalArgumentException {
        if (null == pSystemName) {
            throw new IllegalArgumentException();
        }
        // SystemName is one of the four names in mKeys.
        this.setPropertyValue(CPN_SYSTEMNAME, CIMDataType.STRING_T, pSystemName);
    }

    /**
     * Get the value of SystemName.
     * (PROPERTY)
     * 
     * @return The SystemName value.
     */
    @Override
    public String getSystemName() {
        return (String)this.mCimInstance.getPropertyValue(CPN_SYSTEMNAME);
    }

    /**
     * Set the value of CreationClassName.
     * (PROPERTY)
     * 
     * @param pCreationClassName
     *        The CreationClassName value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setCreationClassName(String pCreationClassName) throws IllegalArgumentException {
        if (null == pCreationClassName) {
            throw new IllegalArgumentException();
        }
        // CreationClassName is one of the four names in mKeys.
        this.setPropertyValue(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, pCreationClassName);
    }

    /**
     * Get the value of CreationClassName.
     * (PROPERTY)
     * 
     * @return The CreationClassName value.
     */
    @Override
    public String getCreationClassName() {
        return (String)this.mCimInstance.getPropertyValue(CPN_CREATIONCLASSNAME);
    }

    /**
     * Set the value of DeviceID.
     * An address or other identifying information to
     * uniquely name the logical device. (PROPERTY)
     * 
     * @param pDeviceID
     *        The DeviceID value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setDeviceID(String pDeviceID) throws IllegalArgumentException {
        if (null == pDeviceID) {
            throw new IllegalArgumentException();
        }
        // DeviceID is one of the four names in mKeys.
        this.setPropertyValue(CPN_DEVICEID, CIMDataType.STRING_T, pDeviceID);
    }

    /**
     * Get the value of DeviceID.
     * An address or other identifying information to
     * uniquely name the logical device. (PROPERTY)
     * 
     * @return The DeviceID value.
     */
    @Override
    public String getDeviceID() {
        return (String)this.mCimInstance.getPropertyValue(CPN_DEVICEID);
    }

    /**
     * Set the value of PowerManagementSupported.
     * A boolean indicating that the LogicalDevice \
     * power-management capabilities cDMTF defl
     * (PROPERTY)
     * 
     * @param pPowerManagementSupported
     *        The PowerManagementSupported value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setPowerManagementSupported(Boolean pPowerManagementSupported) throws IllegalArgumentException {
        if (null == pPowerManagementSupported) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, pPowerManagementSupported);
    }

    /**
     * Get the value of PowerManagementSupported.
     * A boolean indicating that the LogicalDevice \
     * power-management capabilities cDMTF defl
     * (PROPERTY)
     * 
     * @return The PowerManagementSupported value.
     */
    @Override
    public Boolean getPowerManagementSupported() {
        return (Boolean)this.mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTSUPPORTED);
    }

    /**
     * Set the value of PowerManagementCapabilities.
     * An enumerated integer indicating the
     * specific power-related capabilities of a
     * LogicalDevice.
     * If 2, 3, 4, or 5 (Power Saving Modes
     * Entered Automatically, Power State
     * Settable, Power Cycling Supported, Timed
     * Power On Supported) is listed in the
     * property value array, PowerManagement
     * Capabilities[],
     * the 1 (“Other”) value should not be used.
     * If 2, 3, 4, or 5 is listed, the 0 (“Unknown”)
     * value does not need to be listed, as well.
     * (PROPERTY)
     * 
     * 0=Unknown; 1=Other; 2=Power Saving Modes Entered Automatically; 3=Power State Settable; 4=
     * 
     * @param pPowerManagementCapabilities
     *        The PowerManagementCapabilities value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setPowerManagementCapabilities(UnsignedInteger16[] pPowerManagementCapabilities) throws IllegalArgumentException {
        if (null == pPowerManagementCapabilities) {
            throw new IllegalArgumentException();
        }
        // Codes are stored as given. The rule in the doc comment, that 1 is not listed alongside 2
        // to 5, is not checked here.
        this.setPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, pPowerManagementCapabilities);
    }

    /**
     * Get the value of PowerManagementCapabilities.
     * An enumerated integer indicating the
     * specific power-related capabilities of a
     * LogicalDevice.
     * If 2, 3, 4, or 5 (Power Saving Modes
     * Entered Automatically, Power State
     * Settable, Power Cycling Supported, Timed
     * Power On Supported) is listed in the
     * property value array, PowerManagement
     * Capabilities[],
     * the 1 (“Other”) value should not be used.
     * If 2, 3, 4, or 5 is listed, the 0 (“Unknown”)
     * value does not need to be listed, as well.
     * (PROPERTY)
     * 
     * 0=Unknown; 1=Other; 2=Power Saving Modes Entered Automatically; 3=Power State Settable; 4=
     * 
     * @return The PowerManagementCapabilities value.
     */
    @Override
    public UnsignedInteger16[] getPowerManagementCapabilities() {
        return (UnsignedInteger16[])this.mCimInstance.getPropertyValue(CPN_POWERMANAGEMENTCAPABILITIES);
    }

    /**
     * Set the value of Availability.
     * A sub-state that further qualifies the
     * EnabledState property. DMTF reserved valu
     * 
     * 1=Other; 2=Unknown; 3=Running/Full Power; 4=Warning; 5=In Test; 6=Not Applicable; 7=_P
     * 
     * @param pAvailability
     *        The Availability value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setAvailability(UnsignedInteger16 pAvailability) throws IllegalArgumentException {
        if (null == pAvailability) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_AVAILABILITY, CIMDataType.UINT16_T, pAvailability);
    }

    /**
     * Get the value of Availability.
     * A sub-state that further qualifies the
     * EnabledState property. DMTF reserved valu
     * 
     * 1=Other; 2=Unknown; 3=Running/Full Power; 4=Warning; 5=In Test; 6=Not Applicable; 7=_P
     * 
     * @return The Availability value.
     */
    @Override
    public UnsignedInteger16 getAvailability() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_AVAILABILITY);
    }

    /**
     * Set the value of StatusInfo.
     * A static string describing the underlying
     * reason for a non-default status of the
     * Availability property. (PROPERTY)
     * 
     * @param pStatusInfo
     *        The StatusInfo value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setStatusInfo(UnsignedInteger16 pStatusInfo) throws IllegalArgumentException {
        if (null == pStatusInfo) {
            throw new IllegalArgumentException();
        }
        // Although the doc comment speaks of a string, this property is typed uint16 both here and
        // in typeConversion.
        this.setPropertyValue(CPN_STATUSINFO, CIMDataType.UINT16_T, pStatusInfo);
    }

    /**
     * Get the value of StatusInfo.
     * A static string describing the underlying
     * reason for a non-default status of the
     * Availability property. (PROPERTY)
     * 
     * @return The StatusInfo value.
     */
    @Override
    public UnsignedInteger16 getStatusInfo() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_STATUSINFO);
    }

    /**
     * Set the value of LastErrorCode.
     * Last error code reported by the LogicalDevic
     * MIN(Maximum Value of CIM_ManagedElemen
     * ErrorCode Enumeration). (PROPERTY) CF
     * LASTERRORCODE:OVERRIDE
     * 
     * @param pLastErrorCode
     *        The LastErrorCode value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setLastErrorCode(UnsignedInteger32 pLastErrorCode) throws IllegalArgumentException {
        if (null == pLastErrorCode) {
            throw new IllegalArgumentException();
        }
        // LastErrorCode is uint32, with a range of 0 to 4294967295.
        this.setPropertyValue(CPN_LASTERRORCODE, CIMDataType.UINT32_T, pLastErrorCode);
    }

    /**
     * Get the value of LastErrorCode.
     * Last error code reported by the LogicalDevic
     * MIN(Maximum Value of CIM_ManagedElemen
     * ErrorCode Enumeration). (PROPERTY) CF
     * LASTERRORCODE:OVERRIDE
     * 
     * @return The LastErrorCode value.
     */
    @Override
    public UnsignedInteger32 getLastErrorCode() {
        return (UnsignedInteger32)this.mCimInstance.getPropertyValue(CPN_LASTERRORCODE);
    }

    /**
     * Set the value of ErrorDescription.
     * Free-form string supplying more
     * information about the error recorded in
     * LastErrorCode, and information about any
     * corrective actions that may be taken
     * (PROPERTY)
     * 
     * @param pErrorDescription
     *        The ErrorDescription value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setErrorDescription(String pErrorDescription) throws IllegalArgumentException {
        if (null == pErrorDescription) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_ERRORDESCRIPTION, CIMDataType.STRING_T, pErrorDescription);
    }

    /**
     * Get the value of ErrorDescription.
     * Free-form string supplying more
     * information about the error recorded in
     * LastErrorCode, and information about any
     * corrective actions that may be taken
     * (PROPERTY)
     * 
     * @return The ErrorDescription value.
     */
    @Override
    public String getErrorDescription() {
        return (String)this.mCimInstance.getPropertyValue(CPN_ERRORDESCRIPTION);
    }

    /**
     * Set the value of ErrorCleared.
     * The OperatingStatus property
     * (OperationalStatus[0]) of the Logical Disk
     * indicates the current status. If the status
     * indicates a Dormant, Stressed, Predictive
     * Failure, In Service, No Contact, or a Lost
     * Communication condition - this property
     * indicates whether the error has been cleared
     * or not. (PROPERTY)
     * 
     * @param pErrorCleared
     *        The ErrorCleared value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setErrorCleared(Boolean pErrorCleared) throws IllegalArgumentException {
        if (null == pErrorCleared) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, pErrorCleared);
    }

    /**
     * Get the value of ErrorCleared.
     * The OperatingStatus property
     * (OperationalStatus[0]) of the Logical Disk
     * indicates the current status. If the status
     * indicates a Dormant, Stressed, Predictive
     * Failure, In Service, No Contact, or a Lost
     * Communication condition - this property
     * indicates whether the error has been cleared
     * or not. (PROPERTY)
     * 
     * @return The ErrorCleared value.
     */
    @Override
    public Boolean getErrorCleared() {
        return (Boolean)this.mCimInstance.getPropertyValue(CPN_ERRORCLEARED);
    }

    /**
     * Set the value of OtherIdentifyingInfo.
     * Additional data, beyond Device ID information,
     * that can be used to identify a LogicalDevice.
     * One example of such additional data is the
     * operating system’s user-friendly name for the
     * device, such as \\.\A: or \\.\Lpt1. This data is
     * frequently provided by management software,
     * when available. If it is listed, then it should be
     * accompanied by the OtherIdentifyingInfo Model
     * Qualifier, indicating which operating system
     * provided the data. The operating system is listed
     * as the manufacturer of the software, in a SoftwareElement object, linked to the
     * LogicalDevice.
     * (PROPERTY)
     * 
     * @param pOtherIdentifyingInfo
     *        The OtherIdentifyingInfo value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setOtherIdentifyingInfo(String[] pOtherIdentifyingInfo) throws IllegalArgumentException {
        if (null == pOtherIdentifyingInfo) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, pOtherIdentifyingInfo);
    }

    /**
     * Get the value of OtherIdentifyingInfo.
     * Additional data, beyond Device ID information,
     * that can be used to identify a LogicalDevice.
     * One example of such additional data is the
     * operating system’s user-friendly name for the
     * device, such as \\.\A: or \\.\Lpt1. This data is
     * frequently provided by management software,
     * when available. If it is listed, then it should be
     * accompanied by the OtherIdentifyingInfo Model
     * Qualifier, indicating which operating system
     * provided the data. The operating system is listed
     * as the manufacturer of the software, in a SoftwareElement object, linked to the
     * LogicalDevice.
     * (PROPERTY)
     * 
     * @return The OtherIdentifyingInfo value.
     */
    @Override
    public String[] getOtherIdentifyingInfo() {
        return (String[])this.mCimInstance.getPropertyValue(CPN_OTHERIDENTIFYINGINFO);
    }

    /**
     * Set the value of PowerOnHours.
     * The number of unique hours (or a lower
     * granularity, with the granularity being
     * reported), as scaled by UnitsofMeasure, that
     * the power has been on. (PROPERTY)
     * 
     * @param pPowerOnHours
     *        The PowerOnHours value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setPowerOnHours(UnsignedInteger64 pPowerOnHours) throws IllegalArgumentException {
        if (null == pPowerOnHours) {
            throw new IllegalArgumentException();
        }
        // PowerOnHours is uint64, so values up to 18446744073709551615 fit. Scaling by units of
        // measure is left to the caller.
        this.setPropertyValue(CPN_POWERONHOURS, CIMDataType.UINT64_T, pPowerOnHours);
    }

    /**
     * Get the value of PowerOnHours.
     * The number of unique hours (or a lower
     * granularity, with the granularity being
     * reported), as scaled by UnitsofMeasure, that
     * the power has been on. (PROPERTY)
     * 
     * @return The PowerOnHours value.
     */
    @Override
    public UnsignedInteger64 getPowerOnHours() {
        return (UnsignedInteger64)this.mCimInstance.getPropertyValue(CPN_POWERONHOURS);
    }

    /**
     * Set the value of TotalPowerOnHours.
     * Total number of hours (or a lower granularity,
     * with the granularity being reported) that the
     * power has been in a powered-on state since
     * the initial installation of the Solid State Device,
     * as scaled by UnitsofMeasure. (PROPERTY)
     * 
     * @param pTotalPowerOnHours
     *        The TotalPowerOnHours value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setTotalPowerOnHours(UnsignedInteger64 pTotalPowerOnHours) throws IllegalArgumentException {
        if (null == pTotalPowerOnHours) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, pTotalPowerOnHours);
    }

    /**
     * Get the value of TotalPowerOnHours.
     * Total number of hours (or a lower granularity,
     * with the granularity being reported) that the
     * power has been in a powered-on state since
     * the initial installation of the Solid State Device,
     * as scaled by UnitsofMeasure. (PROPERTY)
     * 
     * @return The TotalPowerOnHours value.
     */
    @Override
    public UnsignedInteger64 getTotalPowerOnHours() {
        return (UnsignedInteger64)this.mCimInstance.getPropertyValue(CPN_TOTALPOWERONHOURS);
    }

    /**
     * Set the value of IdentifyingDescriptions.
     * Strings describing the types of identifying information in the OtherIdentifyingInfo
     * array
     * property. This property is
     * applicable to parameter 'InstanceID'. Values are “Start
     * Address”, “Ending Address” and “Guest VM ID”.
     * If the property is not provided, the
     * identifying info is assumed to be Guest
     * VM
     * ID. (PROPERTY)
     * 
     * @param pIdentifyingDescriptions
     *        The IdentifyingDescriptions value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setIdentifyingDescriptions(String[] pIdentifyingDescriptions) throws IllegalArgumentException {
        if (null == pIdentifyingDescriptions) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pIdentifyingDescriptions);
    }

    /**
     * Get the value of IdentifyingDescriptions.
     * Strings describing the types of identifying information in the OtherIdentifyingInfo
     * array
     * property. This property is
     * applicable to parameter 'InstanceID'. Values are “Start
     * Address”, “Ending Address” and “Guest VM ID”.
     * If the property is not provided, the
     * identifying info is assumed to be Guest
     * VM
     * ID. (PROPERTY)
     * 
     * @return The IdentifyingDescriptions value.
     */
    @Override
    public String[] getIdentifyingDescriptions() {
        return (String[])this.mCimInstance.getPropertyValue(CPN_IDENTIFYINGDESCRIPTIONS);
    }

    /**
     * Set the value of AdditionalAvailability.
     * Array of values used in conjunction with 'Availability' property. The array values
     * indicate if 'Availability' is additionally broken down by the Availability numerical
     * enum. Values are: Device Quiesced; Device In Reset; Config Error:No Memory; .. .
     * Config Error:Udev; Alive, None Reported. (PROPERTY)
     * 
     * 0=None Reported; 1=Unsupported Device Operation; 2=Device Quiesced; 3=Device Stopped; 4=D
     * 
     * @param pAdditionalAvailability
     *        The AdditionalAvailability value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setAdditionalAvailability(UnsignedInteger16[] pAdditionalAvailability) throws IllegalArgumentException {
        if (null == pAdditionalAvailability) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, pAdditionalAvailability);
    }

    /**
     * Get the value of AdditionalAvailability.
     * Array of values used in conjunction with 'Availability' property. The array values
     * indicate if 'Availability' is additionally broken down by the Availability numerical
     * enum. Values are: Device Quiesced; Device In Reset; Config Error:No Memory; .. .
     * Config Error:Udev; Alive, None Reported. (PROPERTY)
     * 
     * 0=None Reported; 1=Unsupported Device Operation; 2=Device Quiesced; 3=Device Stopped; 4=D
     * 
     * @return The AdditionalAvailability value.
     */
    @Override
    public UnsignedInteger16[] getAdditionalAvailability() {
        return (UnsignedInteger16[])this.mCimInstance.getPropertyValue(CPN_ADDITIONALAVAILABILITY);
    }

    /**
     * Set the value of MaxQuiesceTime.
     * The maximum amount of time, in nanoseconds
     * that this device can be quiesced. This is a
     * reference property for 'QuiesceDevice' method.
     * A value of 0 indicates the maximum quiesce time
     * is unknown and zero indicates there is no
     * support for quiescing this device.
     * (PROPERTY)
     * 
     * @param pMaxQuiesceTime
     *        The MaxQuiesceTime value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setMaxQuiesceTime(UnsignedInteger64 pMaxQuiesceTime) throws IllegalArgumentException {
        if (null == pMaxQuiesceTime) {
            throw new IllegalArgumentException();
        }
        // MaxQuiesceTime is uint64 nanoseconds. For example, 1500000000 means 1.5 seconds.
        this.setPropertyValue(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, pMaxQuiesceTime);
    }

    /**
     * Get the value of MaxQuiesceTime.
     * The maximum amount of time, in nanoseconds
     * that this device can be quiesced. This is a
     * reference property for 'QuiesceDevice' method.
     * A value of 0 indicates the maximum quiesce time
     * is unknown and zero indicates there is no
     * support for quiescing this device.
     * (PROPERTY)
     * 
     * @return The MaxQuiesceTime value.
     */
    @Override
    public UnsignedInteger64 getMaxQuiesceTime() {
        return (UnsignedInteger64)this.mCimInstance.getPropertyValue(CPN_MAXQUIESCETIME);
    }

    /**
     * Set the value of EnabledState.
     * EnabledState is an integer enumeration
     * that indicates the enabled and disabled
     * states of an element. It can also indicate
     * the transitions between these requested
     * states. For example, shutting down (value
     * = 4) and starting (value = 10) are
     * transient states between enabled and
     * disabled. The following text briefly
     * summarizes the various enabled and
     * disabled states:
     * 
     * 1 - Other: Indicates the Enabled/Disabled
     * state of the element when it does not
     * correspond to one of the following values.
     * If the state does not apply to the element
     * and/or cannot be specified using the
     * existing enumeration values, then a more
     * specific value could be defined using the
     * OtherEnabledState property.
     * The EnabledState property is an integer
     * enumeration that indicates the enabled and
     * disabled states of an element. It can also
     * indicate the transitions between these
     * requested states. For example, shutting down
     * (value = 4) and starting (value = 10) are
     * transient states between enabled and
     * disabled. The following text briefly
     * summarizes the various enabled and disabled
     * states:
     * 1 - Other - Indicates that the Enabled/Disabled
     * state of the element does not correspond to
     * one of the following values (2, 3, 6 or 9). If
     * the state does not apply to the element
     * and/or cannot be specified using the existing
     * enumeration values, then a more specific value
     * can be defined using the OtherEnabledState
     * property.
     * 2 - Enabled - Indicates that the element is or
     * could be executing commands, will process
     * any queued commands, and queues new
     * requests.
     * 3 - Disabled - Indicates that the element will
     * not execute commands and will drop any new
     * requests.
     * 4 - Shutting Down - Indicates that the element
     * is in the process of going to a Disabled state.
     * 5 - Not Applicable
     * 6 - Enabled but Offline - Indicates that the
     * element might be completing commands, and
     * will drop any new requests.
     * 7 - In Test
     * 8 - Deferred - Indicates that the element
     * might be completing or deferring its current
     * commands, and will queue any new requests.
     * 9 - Quiesce - Indicates that the element is
     * enabled but in a restricted mode
     * 10 - Starting
     * DMTF Reserved - 11..32767
     * Vendor Reserved - 32768..65535
     * Note: A CIM ManagedSystemElement does not
     * necessarily have to support all of the
     * Enabled and Disabled states described above.
     * Within the description of a managed system
     * element, the satisfied Enabled and Disabled
     * states must be explained.
     * 
     * 1=Other; 2=Enabled; 3=Disabled; 4=Shutting Down; 5=Not Applicable; 6=Enabled but Offline; .
     * 
     * @param pEnabledState
     *        The EnabledState value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setEnabledState(UnsignedInteger16 pEnabledState) throws IllegalArgumentException {
        if (null == pEnabledState) {
            throw new IllegalArgumentException();
        }
        // Any uint16 is accepted, including the reserved ranges 11 to 32767 and 32768 to 65535
        // listed in the doc comment.
        this.setPropertyValue(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, pEnabledState);
    }

    /**
     * Get the value of EnabledState.
     * EnabledState is an integer enumeration
     * that indicates the enabled and disabled
     * states of an element. It can also indicate
     * the transitions between these requested
     * states. For example, shutting down (value
     * = 4) and starting (value = 10) are
     * transient states between enabled and
     * disabled. The following text briefly
     * summarizes the various enabled and
     * disabled states:
     * 
     * 1 - Other: Indicates the Enabled/Disabled
     * state of the element when it does not
     * correspond to one of the following values.
     * If the state does not apply to the element
     * and/or cannot be specified using the
     * existing enumeration values, then a more
     * specific value could be defined using the
     * OtherEnabledState property.
     * The EnabledState property is an integer
     * enumeration that indicates the enabled and
     * disabled states of an element. It can also
     * indicate the transitions between these
     * requested states. For example, shutting down
     * (value = 4) and starting (value = 10) are
     * transient states between enabled and
     * disabled. The following text briefly
     * summarizes the various enabled and disabled
     * states:
     * 1 - Other - Indicates that the Enabled/Disabled
     * state of the element does not correspond to
     * one of the following values (2, 3, 6 or 9). If
     * the state does not apply to the element
     * and/or cannot be specified using the existing
     * enumeration values, then a more specific value
     * can be defined using the OtherEnabledState
     * property.
     * 2 - Enabled - Indicates that the element is or
     * could be executing commands, will process
     * any queued commands, and queues new
     * requests.
     * 3 - Disabled - Indicates that the element will
     * not execute commands and will drop any new
     * requests.
     * 4 - Shutting Down - Indicates that the element
     * is in the process of going to a Disabled state.
     * 5 - Not Applicable
     * 6 - Enabled but Offline - Indicates that the
     * element might be completing commands, and
     * will drop any new requests.
     * 7 - In Test
     * 8 - Deferred - Indicates that the element
     * might be completing or deferring its current
     * commands, and will queue any new requests.
     * 9 - Quiesce - Indicates that the element is
     * enabled but in a restricted mode
     * 10 - Starting
     * DMTF Reserved - 11..32767
     * Vendor Reserved - 32768..65535
     * Note: A CIM ManagedSystemElement does not
     * necessarily have to support all of the
     * Enabled and Disabled states described above.
     * Within the description of a managed system
     * element, the satisfied Enabled and Disabled
     * states must be explained.
     * 
     * 1=Other; 2=Enabled; 3=Disabled; 4=Shutting Down; 5=Not Applicable; 6=Enabled but Offline; .
     * 
     * @return The EnabledState value.
     */
    @Override
    public UnsignedInteger16 getEnabledState() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_ENABLEDSTATE);
    }

    /**
     * Set the value of OtherEnabledState.
     * A string describing the enabled or disabled
     * states of an element when the
     * EnabledState property is set to 1 (“Other”).
     * (PROPERTY)
     * 
     * @param pOtherEnabledState
     *        The OtherEnabledState value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setOtherEnabledState(String pOtherEnabledState) throws IllegalArgumentException {
        if (null == pOtherEnabledState) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_OTHERENABLEDSTATE, CIMDataType.STRING_T, pOtherEnabledState);
    }

    /**
     * Get the value of OtherEnabledState.
     * A string describing the enabled or disabled
     * states of an element when the
     * EnabledState property is set to 1 (“Other”).
     * (PROPERTY)
     * 
     * @return The OtherEnabledState value.
     */
    @Override
    public String getOtherEnabledState() {
        return (String)this.mCimInstance.getPropertyValue(CPN_OTHERENABLEDSTATE);
    }

    /**
     * Set the value of RequestedState.
     * An enumerated value that indicates the last
     * requested or desired state for the element,
     * irrespective of the mechanism through which
     * it was requested. The actual state of an element
     * is represented by EnabledState.
     * Requesting an element to a specific state must
     * only be done when EnabledState is not set to
     * that value. Otherwise an error shall be returned.
     * This property, along with EnabledState, is
     * provided as a “shorthand” to lifecycle indications,
     * via the CIM_InstModification indication. By examining CIM_ElementStatistics and
     * EnabledState.
     * (PROPERTY)
     * 
     * 1=Other; 2=Enabled; 3=Disabled; 4=Shut Down; 5=No Change; 6=Offline; 7=Test; 8=Deferred; 9=Quies
     * 
     * @param pRequestedState
     *        The RequestedState value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setRequestedState(UnsignedInteger16 pRequestedState) throws IllegalArgumentException {
        if (null == pRequestedState) {
            throw new IllegalArgumentException();
        }
        // The value is stored as given. No comparison with EnabledState is made here.
        this.setPropertyValue(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, pRequestedState);
    }

    /**
     * Get the value of RequestedState.
     * An enumerated value that indicates the last
     * requested or desired state for the element,
     * irrespective of the mechanism through which
     * it was requested. The actual state of an element
     * is represented by EnabledState.
     * Requesting an element to a specific state must
     * only be done when EnabledState is not set to
     * that value. Otherwise an error shall be returned.
     * This property, along with EnabledState, is
     * provided as a “shorthand” to lifecycle indications,
     * via the CIM_InstModification indication. By examining CIM_ElementStatistics and
     * EnabledState.
     * (PROPERTY)
     * 
     * 1=Other; 2=Enabled; 3=Disabled; 4=Shut Down; 5=No Change; 6=Offline; 7=Test; 8=Deferred; 9=Quies
     * 
     * @return The RequestedState value.
     */
    @Override
    public UnsignedInteger16 getRequestedState() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_REQUESTEDSTATE);
    }

    /**
     * Set the value of EnabledDefault.
     * An enumerated value indicating an administrator’s
     * default or startup configuration for the Enabled
     * State of an element. By default, the element is
     * “enabled” (value=2).
     * 
     * “Enabled” indicates that the element’s
     * EnabledState shall t
     * natural unless determined by an automatic or
     * management action, or by detection of a fault. The
     * following management actions might cause an
     * element state change:
     * - Commands prompting state change issued by an
     * element manager
     * - Commands to change the state to service mode
     * - Commands to change the state to a power save
     * mode.
     * “Disabled” (3) indicates that the element might be
     * taken offline.
     * “Not Applicable” (5) indicates the element does not
     * support being enabled or disabled.
     * 
     * As with the management actions described for
     * Enabled, “Disabled” indicates that the element’s
     * EnabledState will only be changed by a management
     * service or by detection of a fault condition.
     * Note that the value “Not Applicable” is retained
     * for compatibility and should not be used.
     * Offline (value=6) and Quiesced (9) and other
     * values cannot be default startup values.
     * Instances of the class shall support reporting the
     * values of 2(Enabled), 3(Disabled), and 5(NA).
     * (PROPERTY)
     * 
     * 2=Enabled; 3=Disabled; 5=Not Applicable; 32768..65535=&lt; vendor-specific mapping &gt;
     * Values 11..32767 are reserved.
     * 
     * @param pEnabledDefault
     *        The EnabledDefault value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setEnabledDefault(UnsignedInteger16 pEnabledDefault) throws IllegalArgumentException {
        if (null == pEnabledDefault) {
            throw new IllegalArgumentException();
        }
        // The value is not restricted to 2, 3 or 5 here; any uint16 is stored.
        this.setPropertyValue(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, pEnabledDefault);
    }

    /**
     * Get the value of EnabledDefault.
     * An enumerated value indicating an administrator’s
     * default or startup configuration for the Enabled
     * State of an element. By default, the element is
     * “enabled” (value=2).
     * 
     * “Enabled” indicates that the element’s
     * EnabledState shall t
     * natural unless determined by an automatic or
     * management action, or by detection of a fault. The
     * following management actions might cause an
     * element state change:
     * - Commands prompting state change issued by an
     * element manager
     * - Commands to change the state to service mode
     * - Commands to change the state to a power save
     * mode.
     * “Disabled” (3) indicates that the element might be
     * taken offline.
     * “Not Applicable” (5) indicates the element does not
     * support being enabled or disabled.
     * 
     * As with the management actions described for
     * Enabled, “Disabled” indicates that the element’s
     * EnabledState will only be changed by a management
     * service or by detection of a fault condition.
     * Note that the value “Not Applicable” is retained
     * for compatibility and should not be used.
     * Offline (value=6) and Quiesced (9) and other
     * values cannot be default startup values.
     * Instances of the class shall support reporting the
     * values of 2(Enabled), 3(Disabled), and 5(NA).
     * (PROPERTY)
     * 
     * 2=Enabled; 3=Disabled; 5=Not Applicable; 32768..65535=&lt; vendor-specific mapping &gt;
     * Values 11..32767 are reserved.
     * 
     * @return The EnabledDefault value.
     */
    @Override
    public UnsignedInteger16 getEnabledDefault() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_ENABLEDDEFAULT);
    }

    /**
     * Set the value of TimeOfLastStateChange.
     * The date or time when the state of the
     * Element last changed. If the state has not
     * changed, the value will be NULL. (PROPERTY)
     * 
     * @param pTimeOfLastStateChange
     *        The TimeOfLastStateChange value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setTimeOfLastStateChange(CIMDateTime pTimeOfLastStateChange) throws IllegalArgumentException {
        if (null == pTimeOfLastStateChange) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, pTimeOfLastStateChange);
    }

    /**
     * Get the value of TimeOfLastStateChange.
     * The date or time when the state of the
     * Element last changed. If the state has not
     * changed, the value will be NULL. (PROPERTY)
     * 
     * @return The TimeOfLastStateChange value.
     */
    @Override
    public CIMDateTime getTimeOfLastStateChange() {
        return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_TIMEOFLASTSTATECHANGE);
    }

    /**
     * Set the value of InstallDate.
     * A datatype that indicates when the object
     * was installed. The lack of a value does not
     * indicate that the object is not installed.
     * (PROPERTY)
     * 
     * @param pInstallDate
     *        The InstallDate value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setInstallDate(CIMDateTime pInstallDate) throws IllegalArgumentException {
        if (null == pInstallDate) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_INSTALLDATE, CIMDataType.DATETIME_T, pInstallDate);
    }

    /**
     * Get the value of InstallDate.
     * A datatype that indicates when the object
     * was installed. The lack of a value does not
     * indicate that the object is not installed.
     * (PROPERTY)
     * 
     * @return The InstallDate value.
     */
    @Override
    public CIMDateTime getInstallDate() {
        return (CIMDateTime)this.mCimInstance.getPropertyValue(CPN_INSTALLDATE);
    }

    /**
     * Set the value of Name.
     * The inherited Name serves as part of the
     * key of a device in an enclosed Logical
     * Device, and provides the device’s user friendly
     * name. The user friendly name is assigned by the
     * user or administrator, and is documented in the
     * CIM_Setting object linked to the CIM_LogicDevice via the
     * CIM_ElementSetting association.
     * If a user friendly or assigned name is not used,
     * then the property shall contain a NULL value.
     * (PROPERTY)
     * 
     * @param pName
     *        The Name value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setName(String pName) throws IllegalArgumentException {
        if (null == pName) {
            throw new IllegalArgumentException();
        }
        // Name is not among the names in mKeys, so it takes no part in the object path built by
        // typeConversion.
        this.setPropertyValue(CPN_NAME, CIMDataType.STRING_T, pName);
    }

    /**
     * Get the value of Name.
     * The inherited Name serves as part of the
     * key of a device in an enclosed Logical
     * Device, and provides the device’s user friendly
     * name. The user friendly name is assigned by the
     * user or administrator, and is documented in the
     * CIM_Setting object linked to the CIM_LogicDevice via the
     * CIM_ElementSetting association.
     * If a user friendly or assigned name is not used,
     * then the property shall contain a NULL value.
     * (PROPERTY)
     * 
     * @return The Name value.
     */
    @Override
    public String getName() {
        return (String)this.mCimInstance.getPropertyValue(CPN_NAME);
    }

    /**
     * Set the value of OperationalStatus.
     * Indicates the current statuses of the
     * element. Various operational statuses are
     * defined. Many of the enumeration's values are
     * self-explanatory. However, a few are not and are
     * described here in more detail.
     * 
     * "Stressed" indicates that the element is
     * functioning, but needs attention. Examples of
     * "Stressed" states are overload, overheated, etc.
     * "Predictive Failure" indicates that an element is
     * functioning nominally but predicting a failure in
     * the near future.
     * "In Service" describes an element being
     * configured, maintained, cleaned, or otherwise
     * administered.
     * "No Contact" indicates that the monitoring
     * system has knowledge of this element, but has
     * never been able to establish communications with
     * it.
     * "Lost Communication" indicates that the ManagedSystem Element is known to exist
     * and has been contacted successfully in the past,
     * but is currently unreachable.
     * "Stopped" and "Aborted" are similar, although the
     * former implies a clean termination, and the latter
     * implies an abrupt stop where the state and
     * configuration of the element might need to be
     * updated.
     * 
     * Values, such as "Supporting Entity in Error" or
     * "Completed with Errors" have been deprecated,
     * and their semantics provided through "DMTF
     * Reserved" values. These or any additional value
     * can be further clarified using the Status Descriptions
     * property array.
     * (PROPERTY)
     * 
     * @param pOperationalStatus
     *        The OperationalStatus value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setOperationalStatus(UnsignedInteger16[] pOperationalStatus) throws IllegalArgumentException {
        if (null == pOperationalStatus) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, pOperationalStatus);
    }

    /**
     * Get the value of OperationalStatus.
     * Indicates the current statuses of the
     * element. Various operational statuses are
     * defined. Many of the enumeration's values are
     * self-explanatory. However, a few are not and are
     * described here in more detail.
     * 
     * "Stressed" indicates that the element is
     * functioning, but needs attention. Examples of
     * "Stressed" states are overload, overheated, etc.
     * "Predictive Failure" indicates that an element is
     * functioning nominally but predicting a failure in
     * the near future.
     * "In Service" describes an element being
     * configured, maintained, cleaned, or otherwise
     * administered.
     * "No Contact" indicates that the monitoring
     * system has knowledge of this element, but has
     * never been able to establish communications with
     * it.
     * "Lost Communication" indicates that the ManagedSystem Element is known to exist
     * and has been contacted successfully in the past,
     * but is currently unreachable.
     * "Stopped" and "Aborted" are similar, although the
     * former implies a clean termination, and the latter
     * implies an abrupt stop where the state and
     * configuration of the element might need to be
     * updated.
     * 
     * Values, such as "Supporting Entity in Error" or
     * "Completed with Errors" have been deprecated,
     * and their semantics provided through "DMTF
     * Reserved" values. These or any additional value
     * can be further clarified using the Status Descriptions
     * property array.
     * (PROPERTY)
     * 
     * @return The OperationalStatus value.
     */
    @Override
    public UnsignedInteger16[] getOperationalStatus() {
        return (UnsignedInteger16[])this.mCimInstance.getPropertyValue(CPN_OPERATIONALSTATUS);
    }

    /**
     * Set the value of StatusDescriptions.
     * Strings describing the various OperationalStatus
     * array property elements. (PROPERTY)
     * 
     * Free-form strings providing more detailed
     * explanations for any of the OperationalStatus
     * array property element: Refer to the OperationalStatus
     * property for details. Note that the OperationalStatus
     * array and the StatusDescriptions array are
     * “parallel”, in that the n'th element in each
     * corresponds to one another.
     * 
     * @param pStatusDescriptions
     *        The StatusDescriptions value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setStatusDescriptions(String[] pStatusDescriptions) throws IllegalArgumentException {
        if (null == pStatusDescriptions) {
            throw new IllegalArgumentException();
        }
        // The parallel-array rule with OperationalStatus is not enforced here. Arrays of different
        // lengths are stored as given.
        this.setPropertyValue(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, pStatusDescriptions);
    }

    /**
     * Get the value of StatusDescriptions.
     * Strings describing the various OperationalStatus
     * array property elements. (PROPERTY)
     * 
     * Free-form strings providing more detailed
     * explanations for any of the OperationalStatus
     * array property element: Refer to the OperationalStatus
     * property for details. Note that the OperationalStatus
     * array and the StatusDescriptions array are
     * “parallel”, in that the n'th element in each
     * corresponds to one another.
     * 
     * @return The StatusDescriptions value.
     */
    @Override
    public String[] getStatusDescriptions() {
        return (String[])this.mCimInstance.getPropertyValue(CPN_STATUSDESCRIPTIONS);
    }

    /**
     * Set the value of Status.
     * A string indicating the LogicalDevice's
     * current status. Typical values are \"OK\",
     * \"Degraded\", \"Predictive Failure\", \"Error\",
     * \"Starting\", \"Stopping\", and \"Service\".
     * The Status property may also have one of
     * the additional values for the Operational
     * Statuses defined for the CIM_ManagedSystemElement object.
     * When a LogicalDevice is implemented in
     * hardware, the Operational and Health
     * statuses of certain PhysicalElements and
     * Products can be equivalent to that of the
     * LogicalDevice.
     * If Operational and Health Status are
     * implemented for the associated hardware
     * (typically CIM_PhysicalElement), then it is
     * expected that the equivalent value for these
     * PhysicalElement instances be used for the
     * LogicalDevice itself. Otherwise, the
     * LogicalDevice should have a similar
     * separation between real operational status
     * and health, as is used by the associated
     * hardware.
     * If the LogicalDevice is not backed by
     * hardware, the Operational Status property
     * shall reflect the status of the device, and
     * the HealthState property may be \"OK\", or
     * independently set to any of its defined
     * values.
     * The inherited Status property of LogicalDevice
     * is deprecated in lieu of
     * OperationalStatus in CIM_ManagedSystemElement,
     * with the value semantics
     * of both properties the same. However, it is
     * permissible for an implementation to continue
     * to support the Status property, if required for
     * older WBEM clients and beyond the 2.5 version
     * of this class. For example, see the CIM_LogicalDisk model in
     * the Physical and Logical Device Package of
     * V2.5 and earlier releases of the CIM Schema.
     * (PROPERTY)
     * 
     * @param pStatus
     *        The Status value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setStatus(String pStatus) throws IllegalArgumentException {
        if (null == pStatus) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_STATUS, CIMDataType.STRING_T, pStatus);
    }

    /**
     * Get the value of Status.
     * A string indicating the LogicalDevice's
     * current status. Typical values are \"OK\",
     * \"Degraded\", \"Predictive Failure\", \"Error\",
     * \"Starting\", \"Stopping\", and \"Service\".
     * The Status property may also have one of
     * the additional values for the Operational
     * Statuses defined for the CIM_ManagedSystemElement object.
     * When a LogicalDevice is implemented in
     * hardware, the Operational and Health
     * statuses of certain PhysicalElements and
     * Products can be equivalent to that of the
     * LogicalDevice.
     * If Operational and Health Status are
     * implemented for the associated hardware
     * (typically CIM_PhysicalElement), then it is
     * expected that the equivalent value for these
     * PhysicalElement instances be used for the
     * LogicalDevice itself. Otherwise, the
     * LogicalDevice should have a similar
     * separation between real operational status
     * and health, as is used by the associated
     * hardware.
     * If the LogicalDevice is not backed by
     * hardware, the Operational Status property
     * shall reflect the status of the device, and
     * the HealthState property may be \"OK\", or
     * independently set to any of its defined
     * values.
     * The inherited Status property of LogicalDevice
     * is deprecated in lieu of
     * OperationalStatus in CIM_ManagedSystemElement,
     * with the value semantics
     * of both properties the same. However, it is
     * permissible for an implementation to continue
     * to support the Status property, if required for
     * older WBEM clients and beyond the 2.5 version
     * of this class. For example, see the CIM_LogicalDisk model in
     * the Physical and Logical Device Package of
     * V2.5 and earlier releases of the CIM Schema.
     * (PROPERTY)
     * 
     * @return The Status value.
     */
    @Override
    public String getStatus() {
        return (String)this.mCimInstance.getPropertyValue(CPN_STATUS);
    }

    /**
     * Set the value of HealthState.
     * Indicates the current health of the element.
     * This attribute expresses the health of this
     * element but not necessarily that of its
     * subcomponents. The possible values are 0 to
     * 30, where 5 means Health is Normal, 10
     * means Health is Degraded/Warning, 15
     * means Minor failure, 20 means Major failure,
     * 25 means Critical failure, and 30 means Nonrecoverable error. The numbers in
     * between, in increments of 5. describe varying
     * degrees of the CIM_ManagedSystemElement
     * between \"Normal\" and \"Failed\". The
     * Unknown(0) value indicates that the health of
     * the Element is unknown. (PROPERTY)
     * 
     * 0=Unknown; 5=OK; 10=Degraded/Warning; 15=Minor failure; 20=Major failure; 25=Critical failure; 30=
     * 
     * @param pHealthState
     *        The HealthState value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setHealthState(UnsignedInteger16 pHealthState) throws IllegalArgumentException {
        if (null == pHealthState) {
            throw new IllegalArgumentException();
        }
        // Any uint16 is accepted. Values outside 0 to 30, or between the steps of 5, are not
        // rejected.
        this.setPropertyValue(CPN_HEALTHSTATE, CIMDataType.UINT16_T, pHealthState);
    }

    /**
     * Get the value of HealthState.
     * Indicates the current health of the element.
     * This attribute expresses the health of this
     * element but not necessarily that of its
     * subcomponents. The possible values are 0 to
     * 30, where 5 means Health is Normal, 10
     * means Health is Degraded/Warning, 15
     * means Minor failure, 20 means Major failure,
     * 25 means Critical failure, and 30 means Nonrecoverable error. The numbers in
     * between, in increments of 5. describe varying
     * degrees of the CIM_ManagedSystemElement
     * between \"Normal\" and \"Failed\". The
     * Unknown(0) value indicates that the health of
     * the Element is unknown. (PROPERTY)
     * 
     * 0=Unknown; 5=OK; 10=Degraded/Warning; 15=Minor failure; 20=Major failure; 25=Critical failure; 30=
     * 
     * @return The HealthState value.
     */
    @Override
    public UnsignedInteger16 getHealthState() {
        return (UnsignedInteger16)this.mCimInstance.getPropertyValue(CPN_HEALTHSTATE);
    }

    /**
     * Set the value of InstanceID.
     * An opaque identifier that uniquely identifies
     * an address-range instance within the context of
     * the resource allocation provider. A client can
     * use this property to define CIM_ElementAllocatedFromPool associations to create
     * and modify address range instances. An example for this component is
     * 50125FA601410013 in the InstanceID value
     * “FC::50125FA601410013:0000000000000000”. (PROPERTY)
     * 
     * @param pInstanceID
     *        The InstanceID value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setInstanceID(String pInstanceID) throws IllegalArgumentException {
        if (null == pInstanceID) {
            throw new IllegalArgumentException();
        }
        // InstanceID is a plain string property here and is not among the names in mKeys.
        this.setPropertyValue(CPN_INSTANCEID, CIMDataType.STRING_T, pInstanceID);
    }

    /**
     * Get the value of InstanceID.
     * An opaque identifier that uniquely identifies
     * an address-range instance within the context of
     * the resource allocation provider. A client can
     * use this property to define CIM_ElementAllocatedFromPool associations to create
     * and modify address range instances. An example for this component is
     * 50125FA601410013 in the InstanceID value
     * “FC::50125FA601410013:0000000000000000”. (PROPERTY)
     * 
     * @return The InstanceID value.
     */
    @Override
    public String getInstanceID() {
        return (String)this.mCimInstance.getPropertyValue(CPN_INSTANCEID);
    }

    /**
     * Set the value of Caption.
     * A short (one-line) description of the object.
     * 
     * @param pCaption
     *        The Caption value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setCaption(String pCaption) throws IllegalArgumentException {
        if (null == pCaption) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_CAPTION, CIMDataType.STRING_T, pCaption);
    }

    /**
     * Get the value of Caption.
     * A short (one-line) description of the object.
     * 
     * @return The Caption value.
     */
    @Override
    public String getCaption() {
        return (String)this.mCimInstance.getPropertyValue(CPN_CAPTION);
    }

    /**
     * Set the value of Description.
     * The Description property provides a textual
     * description of the object.
     * (PROPERTY)
     * 
     * @param pDescription
     *        The Description value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setDescription(String pDescription) throws IllegalArgumentException {
        if (null == pDescription) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_DESCRIPTION, CIMDataType.STRING_T, pDescription);
    }

    /**
     * Get the value of Description.
     * The Description property provides a textual
     * description of the object.
     * (PROPERTY)
     * 
     * @return The Description value.
     */
    @Override
    public String getDescription() {
        return (String)this.mCimInstance.getPropertyValue(CPN_DESCRIPTION);
    }

    /**
     * Set the value of ElementName.
     * In addition to the key properties, a user-friendly
     * name of the object, which can also be
     * modified. (PROPERTY)
     * 
     * @param pElementName
     *        The ElementName value.
     * @throws IllegalArgumentException
     *         if the parameter is null
     */
    @Override
    public void setElementName(String pElementName) throws IllegalArgumentException {
        if (null == pElementName) {
            throw new IllegalArgumentException();
        }
        this.setPropertyValue(CPN_ELEMENTNAME, CIMDataType.STRING_T, pElementName);
    }

    /**
     * Get the value of ElementName.
     * In addition to the key properties, a user-friendly
     * name of the object, which can also be
     * modified. (PROPERTY)
     * 
     * @return The ElementName value.
     */
    @Override
    public String getElementName() {
        return (String)this.mCimInstance.getPropertyValue(CPN_ELEMENTNAME);
    }

    /**
     * Does nothing on the client side. On the provider side it would
     * perform any necessary initialization before any call is
     * made to delete, enumerate, get instance, set instance, etc.
     * 
     * @param pHandle ProviderHandle
     */
    public void initialize(ProviderHandle pHandle) throws WBEMException {
    }
    
    /**
     * Converts all the values stored in a CIMInstance object
     * to their typed JSR48 representations.
     * 
     * @param pInstance CIMInstance to extract values from
     */
    @SuppressWarnings("unchecked")
    private void typeConversion(CIMInstance pInstance) {
        // Typed copies of every non-string property, with each CIM type matching the one its
        // setter uses. String properties need no conversion and are not listed.
        // Key properties are handled separately in keyProps. A property absent from pInstance
        // still gets an entry here, with a null value.
        CIMProperty<?>[] propList = {                                     
            new CIMProperty<Object>(CPN_BASEADDRESS, CIMDataType.UINT32_ARRAY_T, getUnsignedInteger32ArrValue(pInstance, CPN_BASEADDRESS)),
            new CIMProperty<Object>(CPN_SUBSYSTEMID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SUBSYSTEMID)),
            new CIMProperty<Object>(CPN_SUBSYSTEMVENDORID, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_SUBSYSTEMVENDORID)),
            new CIMProperty<Object>(CPN_MINGRANTTIME, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_MINGRANTTIME)),
            new CIMProperty<Object>(CPN_MAXLATENCY, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_MAXLATENCY)),
            new CIMProperty<Object>(CPN_COMMANDREGISTER, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_COMMANDREGISTER)),
            new CIMProperty<Object>(CPN_CAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_CAPABILITIES)),
            new CIMProperty<Object>(CPN_DEVICESELECTTIMING, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_DEVICESELECTTIMING)),
            new CIMProperty<Object>(CPN_CLASSCODE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_CLASSCODE)),
            new CIMProperty<Object>(CPN_CACHELINESIZE, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_CACHELINESIZE)),
            new CIMProperty<Object>(CPN_LATENCYTIMER, CIMDataType.UINT8_T, getUnsignedInteger8Value(pInstance, CPN_LATENCYTIMER)),
            new CIMProperty<Object>(CPN_INTERRUPTPIN, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_INTERRUPTPIN)),
            new CIMProperty<Object>(CPN_EXPANSIONROMBASEADDRESS, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_EXPANSIONROMBASEADDRESS)),
            new CIMProperty<Object>(CPN_SELFTESTENABLED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_SELFTESTENABLED)),
            new CIMProperty<Object>(CPN_TIMEOFLASTRESET, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTRESET)),
            new CIMProperty<Object>(CPN_PROTOCOLSUPPORTED, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_PROTOCOLSUPPORTED)),
            new CIMProperty<Object>(CPN_MAXNUMBERCONTROLLED, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_MAXNUMBERCONTROLLED)),
            new CIMProperty<Object>(CPN_POWERMANAGEMENTSUPPORTED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_POWERMANAGEMENTSUPPORTED)),
            new CIMProperty<Object>(CPN_POWERMANAGEMENTCAPABILITIES, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_POWERMANAGEMENTCAPABILITIES)),
            new CIMProperty<Object>(CPN_AVAILABILITY, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_AVAILABILITY)),
            new CIMProperty<Object>(CPN_STATUSINFO, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_STATUSINFO)),
            new CIMProperty<Object>(CPN_LASTERRORCODE, CIMDataType.UINT32_T, getUnsignedInteger32Value(pInstance, CPN_LASTERRORCODE)),
            new CIMProperty<Object>(CPN_ERRORCLEARED, CIMDataType.BOOLEAN_T, getBooleanValue(pInstance, CPN_ERRORCLEARED)),
            new CIMProperty<Object>(CPN_POWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_POWERONHOURS)),
            new CIMProperty<Object>(CPN_TOTALPOWERONHOURS, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_TOTALPOWERONHOURS)),
            new CIMProperty<Object>(CPN_ADDITIONALAVAILABILITY, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_ADDITIONALAVAILABILITY)),
            new CIMProperty<Object>(CPN_MAXQUIESCETIME, CIMDataType.UINT64_T, getUnsignedInteger64Value(pInstance, CPN_MAXQUIESCETIME)),
            new CIMProperty<Object>(CPN_ENABLEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDSTATE)),
            new CIMProperty<Object>(CPN_REQUESTEDSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_REQUESTEDSTATE)),
            new CIMProperty<Object>(CPN_ENABLEDDEFAULT, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_ENABLEDDEFAULT)),
            new CIMProperty<Object>(CPN_TIMEOFLASTSTATECHANGE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_TIMEOFLASTSTATECHANGE)),
            new CIMProperty<Object>(CPN_INSTALLDATE, CIMDataType.DATETIME_T, getCIMDateTimeAbsoluteValue(pInstance, CPN_INSTALLDATE)),
            new CIMProperty<Object>(CPN_OPERATIONALSTATUS, CIMDataType.UINT16_ARRAY_T, getUnsignedInteger16ArrValue(pInstance, CPN_OPERATIONALSTATUS)),
            new CIMProperty<Object>(CPN_HEALTHSTATE, CIMDataType.UINT16_T, getUnsignedInteger16Value(pInstance, CPN_HEALTHSTATE)),
            new CIMProperty<String[]>(CPN_CAPABILITYDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_CAPABILITYDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_OTHERIDENTIFYINGINFO, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_OTHERIDENTIFYINGINFO)),
            new CIMProperty<String[]>(CPN_IDENTIFYINGDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_IDENTIFYINGDESCRIPTIONS)),
            new CIMProperty<String[]>(CPN_STATUSDESCRIPTIONS, CIMDataType.STRING_ARRAY_T, getStringArrValue(pInstance, CPN_STATUSDESCRIPTIONS)),};
        // The properties are derived first and the object path second. The final instance in line
        // 2388 is derived from tempInst, so it carries both the typed values and the rebuilt path.
        CIMInstance tempInst = pInstance.deriveInstance(propList);
        // The key values are rebuilt in the same order as mKeys. All four are strings, so they are
        // copied rather than parsed. A key missing from pInstance becomes a null-valued key in the
        // path.
        CIMProperty<?>[] keyProps = {
            new CIMProperty<Object>(CPN_SYSTEMCREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMCREATIONCLASSNAME)),
            new CIMProperty<Object>(CPN_SYSTEMNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_SYSTEMNAME)),
            new CIMProperty<Object>(CPN_CREATIONCLASSNAME, CIMDataType.STRING_T, getStringValue(pInstance, CPN_CREATIONCLASSNAME)),
            new CIMProperty<Object>(CPN_DEVICEID, CIMDataType.STRING_T, getStringValue(pInstance, CPN_DEVICEID)),};
        // Scheme, host, port, namespace, class name and XML schema name are all taken from the
        // original path. Only the key list is replaced.
        CIMObjectPath op = pInstance.getObjectPath();
        CIMObjectPath derivedOP = new CIMObjectPath(op.getScheme(), op.getHost(), op.getPort(), op.getNamespace(), op.getObjectName(), keyProps, op.getXmlSchemaName());
        // This is the only place the converted instance is stored. After this call, getters see
        // typed values on the WS-Man path.
        setCIMInstance(tempInst.deriveInstance(derivedOP));
    }

    /**
     * Returns a uint32 array from the named property. An already typed array is returned as is. A
     * string array is parsed element by element. A single string is wrapped as a one-element
     * array. An absent property gives null. Parse or cast failures print a stack trace and do not
     * propagate.
     */
    private UnsignedInteger32[] getUnsignedInteger32ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            // instanceof is false for a null value, so a present property with a null value falls
            // through to the string branch.
            if (property.getValue() instanceof UnsignedInteger32[]) {
                propertyValue = (UnsignedInteger32[])property.getValue();
            } else {
                try {
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue(); 
                        if (strValueArr != null) {
                            // If any element fails, the method returns null. For example,
                            // {"1","x","3"} gives null.
                            propertyValue = new UnsignedInteger32[strValueArr.length];
                            for (int ndx=0;ndx<propertyValue.length;ndx++) {
                                // Each element must be decimal text in the uint32 range, 0 to
                                // 4294967295. A value outside that range, such as "4294967296",
                                // throws and is caught below.
                                propertyValue[ndx] = new UnsignedInteger32(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // This is reached for any value that is neither a typed array nor a string
                        // array. A non-string value throws ClassCastException here, which is
                        // caught below and leaves the result null.
                        String strValue = (String)property.getValue();
                        // A lone string is treated as a one-element array. For example, "7" becomes
                        // {7}. A failed parse returns null.
                        propertyValue = new UnsignedInteger32[1];
                        propertyValue[0] = new UnsignedInteger32(strValue);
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
     * Returns a uint16 from the named property. A typed value is returned as is; otherwise the
     * value is parsed as a string. An absent property, unparsable text or a non-string value gives
     * null, and the failure cases also print a stack trace.
     */
    private UnsignedInteger16 getUnsignedInteger16Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            if (property.getValue() instanceof UnsignedInteger16) {
                propertyValue = (UnsignedInteger16)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    // The text must be in the range 0 to 65535. For example, "70000" throws here
                    // and the method returns null.
                    propertyValue = new UnsignedInteger16(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Same pattern as the uint16 helper, but the parsed text must be in the range 0 to 255. For
     * example, "256" fails and gives null.
     */
    private UnsignedInteger8 getUnsignedInteger8Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger8 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            if (property.getValue() instanceof UnsignedInteger8) {
                propertyValue = (UnsignedInteger8)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger8(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Same shape as the uint32 array helper, with a uint16 range of 0 to 65535 per element. A
     * failure gives null, as there.
     */
    private UnsignedInteger16[] getUnsignedInteger16ArrValue(CIMInstance pInstance, String pPropName) {
        UnsignedInteger16[] propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            if (property.getValue() instanceof UnsignedInteger16[]) {
                propertyValue = (UnsignedInteger16[])property.getValue();
            } else {
                try {
                    // A string array is converted element by element into a new array of the same
                    // length. An empty string array gives an empty typed array, not null.
                    if (property.getValue() instanceof String[]) {
                        String[] strValueArr = (String[])property.getValue(); 
                        if (strValueArr != null) {
                            propertyValue = new UnsignedInteger16[strValueArr.length];
                            for (int ndx=0;ndx<propertyValue.length;ndx++) {
                                propertyValue[ndx] = new UnsignedInteger16(strValueArr[ndx]);
                            }
                        }
                    } else {
                        // A single string becomes a one-element array. For example, "2" becomes
                        // {2}.
                        String strValue = (String)property.getValue();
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
     * Same pattern as the uint16 helper, with the uint32 range of 0 to 4294967295.
     */
    private UnsignedInteger32 getUnsignedInteger32Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger32 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            if (property.getValue() instanceof UnsignedInteger32) {
                propertyValue = (UnsignedInteger32)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger32(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Returns a Boolean from the named property. An absent property gives null; otherwise a typed
     * Boolean is kept or a string is converted.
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
                    // new Boolean(String) is true only for "true" in any letter case. Every other
                    // string, including "1" and "yes", gives false. A null value, or a non-string
                    // value, which fails the cast, leaves it null.
                    propertyValue = (null == strValue) ? null : new Boolean(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Returns an absolute CIM datetime from the named property. A typed value is kept; otherwise
     * the value is parsed as a string. Text not in the fixed DMTF datetime layout throws and gives
     * null. Interval datetimes are never produced here, although the matching setters accept any
     * CIMDateTime.
     */
    private CIMDateTimeAbsolute getCIMDateTimeAbsoluteValue(CIMInstance pInstance, String pPropName) {
        CIMDateTimeAbsolute propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            if (property.getValue() instanceof CIMDateTimeAbsolute) {
                propertyValue = (CIMDateTimeAbsolute)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new CIMDateTimeAbsolute(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Used only for key values. A non-string value fails the cast and gives null with a stack
     * trace. An absent property gives null silently.
     */
    private String getStringValue(CIMInstance pInstance, String pPropName) {
        String propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            try {
                propertyValue = (String)property.getValue();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        
        return propertyValue;
    }

    /**
     * Same pattern as the uint32 helper, with the uint64 range of 0 to 18446744073709551615. Text
     * beyond the long range is still accepted here, because UnsignedInteger64 is backed by
     * BigInteger.
     */
    private UnsignedInteger64 getUnsignedInteger64Value(CIMInstance pInstance, String pPropName) {
        UnsignedInteger64 propertyValue = null;
        CIMProperty<?> property = pInstance.getProperty(pPropName);

        if (null != property) {                
            if (property.getValue() instanceof UnsignedInteger64) {
                propertyValue = (UnsignedInteger64)property.getValue();
            } else {
                try {
                    String strValue = (String)property.getValue();
                    propertyValue = new UnsignedInteger64(strValue);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        
        return propertyValue;
    }

    /**
     * Invokes the server's BISTExecution method on this instance's object path. The method name
     * string must match the schema's spelling exactly. The return value is a uint8 rather than the
     * uint32 the other methods return.
     */
    @Override
    public UnsignedInteger8 bISTExecution()
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = null;   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                // The object path comes from the currently stored instance. After a WS-Man
                // conversion, this is the rebuilt path from typeConversion.
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "BISTExecution", inParams, outParams);
                // A return value of any other type throws ClassCastException here. That exception
                // is caught below and reported as CIM_ERR_FAILED.
                return (UnsignedInteger8)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes SetPowerState on this instance's object path and returns its uint32 result. Failures
     * and unexpected return types surface only as CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 setPowerState(UnsignedInteger16 pPowerState, 
        CIMDateTime pTime)
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = {
                    new CIMArgument<UnsignedInteger16>("PowerState", CIMDataType.UINT16_T, pPowerState),
                    new CIMArgument<CIMDateTime>("Time", CIMDataType.DATETIME_T, pTime)
                };   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SetPowerState", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes Reset on this instance's object path and returns its uint32 result. Any failure
     * becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 reset()
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = null;   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "Reset", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes EnableDevice on this instance's object path and returns its uint32 result. Any
     * failure becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 enableDevice(Boolean pEnabled)
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Enabled", CIMDataType.BOOLEAN_T, pEnabled) };   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "EnableDevice", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes OnlineDevice on this instance's object path and returns its uint32 result. Any
     * failure becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 onlineDevice(Boolean pOnline)
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Online", CIMDataType.BOOLEAN_T, pOnline) };   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "OnlineDevice", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes QuiesceDevice on this instance's object path and returns its uint32 result. Any
     * failure becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 quiesceDevice(Boolean pQuiesce)
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = { new CIMArgument<Boolean>("Quiesce", CIMDataType.BOOLEAN_T, pQuiesce) };   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "QuiesceDevice", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes SaveProperties on this instance's object path and returns its uint32 result. Any
     * failure becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 saveProperties()
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = null;   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "SaveProperties", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes RestoreProperties on this instance's object path and returns its uint32 result. Any
     * failure becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 restoreProperties()
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = null;   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RestoreProperties", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   

    /**
     * Invokes RequestStateChange on this instance's object path and returns its uint32 result. Any
     * failure becomes CIM_ERR_FAILED.
     */
    @Override
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 pRequestedState, 
        CIMObjectPath pJob, 
        CIMDateTime pTimeoutPeriod)
        throws WBEMException {
            try {
                CIMArgument<?>[] inParams = {
                    new CIMArgument<UnsignedInteger16>("RequestedState", CIMDataType.UINT16_T, pRequestedState),
                    new CIMArgument<CIMDateTime>("TimeoutPeriod", CIMDataType.DATETIME_T, pTimeoutPeriod)
                };   // in params
                CIMArgument<?>[] outParams = null;  // out params
                Object obj = null;
                obj = mWBEMClient.invokeMethod(mCimInstance.getObjectPath(), "RequestStateChange", inParams, outParams);
                return (UnsignedInteger32)obj;
            } catch (Throwable t) {
                throw new WBEMException(WBEMException.CIM_ERR_FAILED);
            }
        }   
}

/*
 * Holds constant arrays of CIM property names, grouped by the view or element they describe. There
 * is no logic, only public static final arrays. The final modifier fixes only each array
 * reference, so any caller can still overwrite an element and change it for every other user.
 */
package com.cisco.dcbu.storage.discovery;

public class PropertyList {
    /**
     * Eleven names describing a masking view, from the logical device, endpoint and hardware ID
     * down to device number, device access and privilege grant.
     */
    public static final String[] EMCMaskingViewProperties = {
                                                             "LogicalDevice",
                                                             "ProtocolEndPoint",
                                                             "StorageHardwareID",
                                                             "SPEPName",
                                                             "SHIDStorageID",
                                                             "EMCSPCInitiatorID",
                                                             "EMCSPCInitiatorAlias",
                                                             "LDDeviceID",
                                                             "PCFUDeviceNumber",
                                                             "PCFUDeviceAccess",
                                                             "APPrivilegeGranted"
    };
    /**
     * Names for a storage volume. NumberOfBlocks times BlockSize gives capacity, the same product
     * fetchLun computes, and prefixed entries add owning processors, RAID level and WWN.
     */
    public static final String[] EMCStorageVolumeProperties = {
                                                               "DeviceID",
                                                               "SystemName",
                                                               "ElementName",
                                                               "OperationalStatus",
                                                               "NumberOfBlocks", "BlockSize",
                                                               "EMCDefaultOwningStorageProcessor",
                                                               "EMCCurrentOwningStorageProcessor",
                                                               "EMCRaidLevel",
                                                               "EMCWWN"
    };

    /**
     * A shorter set of five names for an exposed view, without any hardware ID, access or
     * privilege entries.
     */
    public static final String[] EMCExposedViewProperties = {
                                                             "LogicalDevice",
                                                             "LogicalPort",
                                                             "PCFUDeviceNumber",
                                                             "PEPName",
                                                             "SPCElementName"
    };

    /**
     * Matches the first masking-view list without its two EMCSPCInitiator entries, and keeps the
     * remaining names in the same order.
     */
    public static final String[] HDSMaskingViewProperties = {
                                                             "LogicalDevice",
                                                             "ProtocolEndPoint",
                                                             "StorageHardwareID",
                                                             "SPEPName",
                                                             "SHIDStorageID",
                                                             "LDDeviceID",
                                                             "PCFUDeviceNumber",
                                                             "PCFUDeviceAccess",
                                                             "APPrivilegeGranted"
    };


}

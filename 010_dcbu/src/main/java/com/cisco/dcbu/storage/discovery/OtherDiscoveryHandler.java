/*
 * Discovers storage arrays through CIM/WBEM associations and fills the shared StorageSystem model,
 * and gathers block statistics when asked. discover goes from each registered array profile to its
 * top-level computer system and merges that system into the caller's list. It then fills pools,
 * ports, disks and volumes, in that order. Host-to-volume mappings come from one of two overloaded
 * fetchHostandMap paths: one starts from host hardware-ID collections when the array exposes such
 * a collection class, and the other starts from each volume. Every step follows associations from
 * an object path with inherited lookup helpers and creates or updates model objects by key, so a
 * second run refreshes entries instead of adding copies.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.smis.client.cim.AuthorizedPrivilege;
import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;
import com.cisco.dcbu.smis.client.cim.Collection;
import com.cisco.dcbu.smis.client.cim.DiskDrive;
import com.cisco.dcbu.smis.client.cim.PhysicalPackage;
import com.cisco.dcbu.smis.client.cim.ProtocolControllerForUnit;
import com.cisco.dcbu.smis.client.cim.SoftwareIdentity;
import com.cisco.dcbu.smis.client.cim.StorageExtent;
import com.cisco.dcbu.smis.client.cim.StorageHardwareID;
import com.cisco.dcbu.smis.client.cim.StoragePool;
import com.cisco.dcbu.smis.client.cim.StorageVolume;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.HostLunMapping;
import com.cisco.dcbu.storage.model.Lun;
import com.cisco.dcbu.storage.model.Pool;
import com.cisco.dcbu.storage.model.StorageStatistics;
import com.cisco.dcbu.storage.model.StorageSystem;
import com.cisco.dcbu.storage.model.StorageSystemStatistics;

import java.util.ArrayList;
import java.util.HashMap;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * _provider, _wbclient and the association and instance lookups used throughout come from
 * StorageDiscoveryHandler, since none of them is declared here.
 */
public class OtherDiscoveryHandler extends StorageDiscoveryHandler {

    private static boolean debug = true;

    /**
     * Shared logger for the class; it reports drives skipped for lack of an associated instance.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");

    /**
     * Updates strgSystems in place. A discovered system that indexOf finds in the list (through
     * StorageSystem.equals) has its identity fields copied onto the existing entry. Otherwise it
     * is tagged with this handler's provider and appended. Nothing happens when no registered
     * array profile is returned.
     */
    @Override
    public void discover(ArrayList<StorageSystem> strgSystems) {

        ArrayList<CIMInstance> regProfs = fetchRegisteredArrayProfiles();
        if (regProfs.size() > 0) {// instance of Top Profiles
            ArrayList<CIMInstance> comSysInsts = fetchTopLevelComputerSystem(regProfs);
            for (CIMInstance comSysInst : comSysInsts) {//instance of CIM_ComputerSystem
                StorageSystem strgSystem = fetchComputerSystemPhysical(comSysInst);
                // Systems without a vendor, key name or serial number are skipped completely, with
                // no pools, disks or volumes fetched. The vendor checks further down depend on
                // this guarantee of a non-null vendor.
                if (strgSystem != null && strgSystem.get_vendor() != null &&
                        strgSystem.get_pKey()._name != null &&
                        strgSystem.get_serialNumber() != null) {
                    int index = strgSystems.indexOf(strgSystem);
                    if (index >= 0) {
                        StorageSystem oldStrgSystem = strgSystems.get(index);
                        oldStrgSystem.update(strgSystem.get_nwwns(),
                                strgSystem.get_storageType(),
                                strgSystem.get_vendor(),
                                strgSystem.get_version(),
                                strgSystem.get_model(),
                                strgSystem.get_partNumber(),
                                strgSystem.get_serialNumber());
                        // Work continues on the list's own object, so everything fetched below
                        // lands on the entry that callers already hold and not on the discarded
                        // copy.
                        strgSystem = oldStrgSystem;
                    } else {
                        strgSystem.set_provider(_provider);
                        strgSystems.add(strgSystem);
                    }
                    fetchStoragePools(comSysInst, strgSystem);
                    fetchComputerSystemPorts(comSysInst, null, strgSystem);
                    fetchDiskDrive(comSysInst, strgSystem);

                    // The answer from this probe decides which of the two mapping paths runs for
                    // the system.
                    CloseableIterator<CIMInstance> strgHWIDMSInsts = getAssociatorInstances(
                            "CIM_StorageHardwareIDManagementService", comSysInst.getObjectPath());
                    if (strgHWIDMSInsts != null) {
                        String collClassName = getStorageHardwareIdCollection(strgHWIDMSInsts);

                        // With no collection class found, mappings are traced volume by volume
                        // inside fetchLun. Otherwise all volumes are loaded first without mapping,
                        // so the collection-based pass can find each Lun through get_lun and
                        // attach mappings to it.
                        if (collClassName == null) {
                            //need to map hostName
                            fetchLun(comSysInst, strgSystem, true);
                        } else {
                            //not need to map hostName
                            fetchLun(comSysInst, strgSystem, false);

                            fetchHostandMap(comSysInst, strgSystem, collClassName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows a chain of first hits: the first management service, its first StorageHardwareID,
     * then that ID's first SystemSpecificCollection. It returns that collection's CIM class name,
     * which fetchHostandMap then uses as the association class. It returns null as soon as any
     * step yields nothing. It takes one element from the caller's iterator.
     */
    private String getStorageHardwareIdCollection(CloseableIterator<CIMInstance> strgHWIDMSInsts) {
        String collClassName = null;
        if (strgHWIDMSInsts.hasNext()) {
            CloseableIterator<CIMInstance> strgHWIDInsts = getAssociatorInstances("CIM_StorageHardwareID",
                    strgHWIDMSInsts.next().getObjectPath());
            if (strgHWIDInsts.hasNext()) {
                CloseableIterator<CIMInstance> strgHWIDCollInsts = getAssociatorInstances(
                        "CIM_SystemSpecificCollection", strgHWIDInsts.next()
                                .getObjectPath());
                if (strgHWIDCollInsts.hasNext()) {
                    collClassName = strgHWIDCollInsts.next().getClassName();
                }
            }
        }
        return collClassName;
    }

    /**
     * Reads block statistics for a system whose object path is already set, using only the first
     * CIM_StatisticsCollection found. Each statistics instance is dispatched on its element type,
     * and all results of one type go into a single StorageSystemStatistics named after the first
     * instance of that type. For example, three volume entries and one port entry give two groups.
     * The groups are added with addAll and nothing is removed first, so each call adds new
     * entries.
     */
    @Override
    public void perfCollection(StorageSystem strgSystem) {
        CloseableIterator<CIMInstance> statsColInsts = getAssociatorInstances(
                "CIM_StatisticsCollection", strgSystem.get_objPath());
        StorageStatistics storageStat = null;

        if (statsColInsts != null && statsColInsts.hasNext()) {
            HashMap<Integer, StorageSystemStatistics> hs = new HashMap<Integer, StorageSystemStatistics>();

            CIMInstance statsColInst = statsColInsts.next();
            if (statsColInst != null) {
                CloseableIterator<CIMInstance> statsInsts = getAssociatorInstances(
                        "CIM_BlockStorageStatisticalData", statsColInst.getObjectPath());

                while (statsInsts != null && statsInsts.hasNext()) {
                    CIMInstance statsInst = statsInsts.next();
                    BlockStorageStatisticalData stat = new BlockStorageStatisticalData(_wbclient, statsInst);
                    switch (stat.getElementType().intValue()) {
                        case 2: //ARRAY_STATISTICS
                            storageStat = fetchArrayStats(statsInst);
                            break;
                        case 3: //ARRAY_ADAPTER_STATISTICS
                            storageStat = fetchAdapterStats(statsInst);
                            break;
                        case 6: //ARRAY_PORT_STATISTICS
                            storageStat = fetchPortStats(statsInst);
                            break;
                        case 8: //ARRAY_VOLUME_STATISTICS
                            storageStat = fetchVolumeStats(statsInst);
                            break;
                        case 10: //ARRAY_DISK_STATISTICS
                            storageStat = fetchDiskStats(statsInst);
                            break;
                        // Element types without a handler give null and are dropped by the check
                        // below.
                        default:
                            storageStat = null;
                            break;
                    }
                    if (storageStat != null) {
                        // The map is keyed by element type, so each type gets exactly one group
                        // per call no matter how many instances it has.
                        StorageSystemStatistics sss = hs.get(new Integer(stat.getElementType().intValue()));
                        if (sss == null) {
                            sss = new StorageSystemStatistics(stat.getElementName(), stat.getElementType().intValue());
                            hs.put(new Integer(stat.getElementType().intValue()), sss);
                        }
                        sss.add_strgstat(storageStat);
                    }
                }
                // The inner iterator is closed once all instances are read, and the outer
                // collection iterator is closed at the end even when it held nothing.
                if (statsInsts != null)
                    statsInsts.close();
                if (!hs.isEmpty()) {
                    strgSystem.getStatsList().addAll(hs.values());
                }
            }
        }
        if (statsColInsts != null)
            statsColInsts.close();
    }

    /**
     * All disks hang off one ComponentSystem named after the system's key name; it is created on
     * the first run and refreshed through update afterwards. A drive is recorded only when it has
     * an associated physical package, software identity and storage extent. A missing one logs a
     * warning and skips that drive alone. Disks are matched by drive name, so an existing Disk is
     * updated in place.
     */
    private void fetchDiskDrive(CIMInstance comSysInst, StorageSystem strgSystem) {

        ComponentSystem comp = strgSystem.get_comp(strgSystem.get_pKey()._name);
        if (comp == null) {
            comp = new ComponentSystem(strgSystem.get_pKey()._name);
            strgSystem.add_comp(comp);
        } else
            comp.update();

        CloseableIterator<CIMInstance> diskDrvInsts = getAssociatorInstances("CIM_DiskDrive",
                comSysInst.getObjectPath());
        while (diskDrvInsts != null && diskDrvInsts.hasNext()) {
            CIMInstance diskDrvInst = diskDrvInsts.next();
            DiskDrive diskDrive = new DiskDrive(_wbclient, diskDrvInst);
            // The capacities are always overwritten before use, because a drive without an extent
            // is skipped. speed keeps -1 when no speed property is read.
            long rawCapacity = -1;
            long userCapacity = -1;
            long speed = -1;
            CIMInstance diskPhyPkgInst;
            CloseableIterator<CIMInstance> diskPhyPkgInsts = getAssociatorInstances("CIM_PhysicalPackage",
                    diskDrvInst.getObjectPath());
            if (diskPhyPkgInsts != null && diskPhyPkgInsts.hasNext())
                diskPhyPkgInst = diskPhyPkgInsts.next();
            else {
                _Logger.warn("Error: Failed to get CIM_PhysicalPackage for " + diskDrive.getName());
                continue;
            }
            PhysicalPackage diskPhyPkg = new PhysicalPackage(_wbclient, diskPhyPkgInst);

            CIMInstance softwareIdInst;
            CloseableIterator<CIMInstance> softwareIdInsts = getAssociatorInstances(
                    "CIM_SoftwareIdentity", diskDrvInst.getObjectPath());
            if (softwareIdInsts != null && softwareIdInsts.hasNext())
                softwareIdInst = softwareIdInsts.next();
            else {
                _Logger.warn("Error: Failed to get CIM_SoftwareIdentity for " + diskDrive.getName());
                continue;
            }
            SoftwareIdentity swId = new SoftwareIdentity(_wbclient, softwareIdInst);

            CIMInstance diskExtInst = null;
            CloseableIterator<CIMInstance> diskExtInsts = getAssociatorInstances(
                    "CIM_StorageExtent", diskDrvInst.getObjectPath());
            if (diskExtInsts != null && diskExtInsts.hasNext()) {
                diskExtInst = diskExtInsts.next();
                StorageExtent diskExtent = new StorageExtent(_wbclient, diskExtInst);

                // Byte sizes are block count times block size: 1,953,525,168 blocks of 512 bytes
                // give 1,000,204,886,016 raw bytes. User capacity uses the consumable block count
                // instead.
                rawCapacity = diskExtent.getNumberOfBlocks().longValue()
                        * diskExtent.getBlockSize().longValue();
                userCapacity = diskExtent.getConsumableBlocks().longValue()
                        * diskExtent.getBlockSize().longValue();

                // For one vendor name, matched case-insensitively, speed comes from the drive's
                // DDMSpeed property. For all others it comes from the extent's DiskRPM, and only
                // when that property is present.
                if (strgSystem.get_vendor().equalsIgnoreCase("IBM"))
                    speed = ((UnsignedInteger32) diskDrvInst.getPropertyValue("DDMSpeed")).intValue();
                else if (diskExtInst.getPropertyValue("DiskRPM") != null)
                    speed = ((UnsignedInteger16) diskExtInst.getPropertyValue("DiskRPM")).intValue();
            } else {
                _Logger.warn("Error: Failed to get CIM_StorageExtent for " + diskDrive.getName());
                continue;
            }
            // Operational status codes are widened one by one into a long array of the same length
            // and order. Volumes and pools use the same conversion.
            UnsignedInteger16[] uint16 = diskDrive.getOperationalStatus();
            long[] status = new long[uint16.length];
            int cnt = 0;
            for (UnsignedInteger16 unt16 : uint16) {
                status[cnt++] = unt16.longValue();
            }
            Disk disk = comp.get_disk(diskDrive.getName());
            if (disk == null) {
                // Arguments fixed at -1, null or an empty string are values this handler does not
                // collect. Both speed parameters receive the same value.
                disk = new Disk(diskDrive.getName(),
                        diskDrive.getCaption(),
                        rawCapacity,
                        userCapacity,
                        -1,
                        diskDrive.getHealthState().intValue(),
                        null,
                        null,
                        status,
                        null,
                        diskPhyPkg.getManufacturer(),
                        diskPhyPkg.getModel(),
                        diskPhyPkg.getSerialNumber(),
                        "",
                        swId.getVersionString(),
                        speed, speed);
                comp.add_disk(disk);
            } else {
                disk.update(diskDrive.getCaption(),
                        rawCapacity,
                        userCapacity,
                        -1,
                        diskDrive.getHealthState().intValue(),
                        null,
                        null,
                        status,
                        null,
                        diskPhyPkg.getManufacturer(),
                        diskPhyPkg.getModel(),
                        diskPhyPkg.getSerialNumber(),
                        "",
                        swId.getVersionString(),
                        speed, speed);
            }
        }
    }

    /**
     * Creates or updates one Lun per associated CIM_StorageVolume, matched by device ID and
     * element name. The WWN is the first entry of OtherIdentifyingInfo, or null when that array is
     * absent. Total size is block size times NumberOfBlocks, and the second size uses
     * ConsumableBlocks; for example, 512-byte blocks times 2,097,152 blocks give 1,073,741,824
     * bytes. When doMap is set, mappings are traced from each volume right after its Lun exists.
     */
    private void fetchLun(CIMInstance comSysInst, StorageSystem strgSystem, boolean doMap) {

        CloseableIterator<CIMInstance> strgVolInsts = getAssociatorInstances(
                "CIM_StorageVolume", comSysInst.getObjectPath());
        while (strgVolInsts != null && strgVolInsts.hasNext()) {
            CIMInstance strgVolInst = strgVolInsts.next();
            StorageVolume strgVol = new StorageVolume(_wbclient, strgVolInst);

            String wwn = null;
            if (strgVol.getOtherIdentifyingInfo() != null)
                wwn = strgVol.getOtherIdentifyingInfo()[0];

            UnsignedInteger16[] uint16 = strgVol.getOperationalStatus();
            long[] status = new long[uint16.length];
            int cnt = 0;
            for (UnsignedInteger16 unt16 : uint16) {
                status[cnt++] = unt16.longValue();
            }
            Lun lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
            if (lun == null) {
                lun = new Lun(
                        strgVol.getElementName(),
                        strgVol.getDeviceID(),
                        wwn,
                        "",
                        strgVol.getBlockSize().longValue() * strgVol.getNumberOfBlocks().longValue(),
                        -1,
                        strgVol.getBlockSize().longValue() * strgVol.getConsumableBlocks().longValue(),
                        status,
                        "",
                        null,
                        "",
                        "");
                strgSystem.add_lun(lun);
            } else
                lun.update(
                        wwn,
                        "",
                        strgVol.getBlockSize().longValue() * strgVol.getNumberOfBlocks().longValue(),
                        -1,
                        strgVol.getBlockSize().longValue() * strgVol.getConsumableBlocks().longValue(),
                        status,
                        "",
                        null,
                        "",
                        "");

            if (doMap)
                fetchHostandMap(strgVolInst, strgVol, strgSystem);
        }
    }

    /**
     * Walks the hardware-ID collections of the given class that are associated with the system.
     * Each collection's element name is taken as a host name, and a host with an empty nwwn is
     * created when none exists. Collections whose element name is null are skipped. Every hardware
     * ID in a collection is registered on the host. From each ID, only the first privilege and the
     * first protocol controller are followed.
     */
    private void fetchHostandMap(CIMInstance comSysInst, StorageSystem strgSystem,
            String collClassName) {

        CloseableIterator<CIMInstance> strgHWIDColInsts = getAssociatorInstances(
                collClassName, comSysInst.getObjectPath());

        while (strgHWIDColInsts != null && strgHWIDColInsts.hasNext()) {
            CIMInstance strgHWIDColInst = strgHWIDColInsts.next();
            Collection strgHWIDCol = new Collection(_wbclient, strgHWIDColInst);
            String hostName = strgHWIDCol.getElementName();
            if (hostName != null) {
                Host host = strgSystem.get_host(hostName);
                if (host == null) {
                    host = new Host(hostName);// TODO: how to get host nwwn
                    host.setNwwn("");
                    strgSystem.add_host(host);
                }
                //get hw-id
                CloseableIterator<CIMInstance> strgHWIDInsts = getAssociatorInstances(
                        "CIM_StorageHardwareID", strgHWIDColInst.getObjectPath());
                while (strgHWIDInsts != null && strgHWIDInsts.hasNext()) {
                    CIMInstance strgHWIDInst = strgHWIDInsts.next();
                    StorageHardwareID strgHWID = new StorageHardwareID(_wbclient, strgHWIDInst);
                    host.add_strgHwid(strgHWID.getStorageID(), strgHWIDInst.getObjectPath());
                    //get privilege
                    CloseableIterator<CIMInstance> privInsts = getAssociatorInstances(
                            "CIM_Privilege", strgHWIDInst.getObjectPath());

                    if (privInsts != null && privInsts.hasNext()) {
                        CIMInstance privInst = privInsts.next();
                        AuthorizedPrivilege authpriv = new AuthorizedPrivilege(_wbclient, privInst);
                        //get protocolController
                        CloseableIterator<CIMInstance> pcInsts = getAssociatorInstances(
                                "CIM_ProtocolController", privInst.getObjectPath());
                        if (pcInsts != null && pcInsts.hasNext()) {
                            CIMInstance pcInst = pcInsts.next();
                            //get protocolEndpoints' permanent port-wwns
                            ArrayList<String> scsiPEPwwns = new ArrayList();
                            CloseableIterator<CIMInstance> fcPortInsts = getAssociatorInstances(
                                    "CIM_FCPort", pcInst.getObjectPath());
                            while (fcPortInsts != null && fcPortInsts.hasNext()) {
                                CIMInstance fcPortInst = fcPortInsts.next();
                                scsiPEPwwns.add((String) fcPortInst.getPropertyValue("PermanentAddress"));
                            }
                            //get protocolControllerForUnits
                            ArrayList<String> devices = new ArrayList<String>();
                            CloseableIterator<CIMInstance> pc4UInsts = getReferenceInstances(
                                    "CIM_ProtocolControllerForUnit", pcInst.getObjectPath());
                            while (pc4UInsts != null && pc4UInsts.hasNext()) {
                                CIMInstance pc4UInst = pc4UInsts.next();
                                ProtocolControllerForUnit pc4U = new ProtocolControllerForUnit(_wbclient, pc4UInst);
                                // Device numbers already handled for this controller are skipped,
                                // so a unit that is listed twice yields one set of mappings.
                                if (!devices.contains(pc4U.getDeviceNumber())) {
                                    devices.add(pc4U.getDeviceNumber());
                                    CIMObjectPath lunPath = strgHWIDInst.getObjectPath();
                                    // The unit's dependent path resolves to the storage volume. A
                                    // unit whose volume cannot be fetched produces no mappings.
                                    CIMInstance strgVolInst = getInstance(pc4U.getDependent());
                                    if (strgVolInst != null) {
                                        StorageVolume strgVol = new StorageVolume(_wbclient, strgVolInst);
                                        int sgid = strgHWID.getIDType().intValue();
                                        boolean accessGranted = authpriv.getPrivilegeGranted();
                                        String strgLun = strgVol.getDeviceID();
                                        String mappedLun = pc4U.getDeviceNumber();
                                        int lunAccess = pc4U.getDeviceAccess().intValue();
                                        // One mapping is made per array port WWN, with the adapter
                                        // looked up from the system by that WWN. Two ports and
                                        // three units give six mappings for this hardware ID. Each
                                        // mapping goes to the matching Lun when one exists and
                                        // always goes to the host.
                                        for (String protoEndPtWWN : scsiPEPwwns) {
                                            HostLunMapping hostLunMap =
                                                    new HostLunMapping(strgHWID.getStorageID(), hostName,
                                                            "",
                                                            protoEndPtWWN,
                                                            strgSystem.get_adapter(protoEndPtWWN),
                                                            strgLun,
                                                            mappedLun,
                                                            lunAccess,
                                                            accessGranted);
                                            Lun lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
                                            if (lun != null) {
                                                lun.add_hostLunMap(hostLunMap);
                                            }
                                            host.add_hostLunMap(hostLunMap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts from one volume and follows its ProtocolControllerForUnit references back to
     * controllers. From each controller it reads the FC ports, the first privilege and the
     * hardware IDs under that privilege, and each hardware ID's element name serves as the host
     * name. It runs from fetchLun after that volume's Lun has been added or updated under the same
     * device ID and element name that get_lun uses below.
     */
    private void fetchHostandMap(CIMInstance strgVolInst, StorageVolume strgVol, StorageSystem strgSystem) {
        //get protocolControllerForUnits
        ArrayList<String> devices = new ArrayList<String>();
        CloseableIterator<CIMInstance> pc4UInsts = getReferenceInstances(
                "CIM_ProtocolControllerForUnit", strgVolInst.getObjectPath());
        while (pc4UInsts != null && pc4UInsts.hasNext()) {
            CIMInstance pc4UInst = pc4UInsts.next();
            ProtocolControllerForUnit pc4U = new ProtocolControllerForUnit(_wbclient, pc4UInst);
            if (!devices.contains(pc4U.getDeviceNumber())) {
                devices.add(pc4U.getDeviceNumber());
                CIMInstance pcInst = null;
                // For one vendor name, matched case-insensitively, the antecedent controller path
                // is rebuilt as a string with "//" and the provider URL in front before the fetch.
                // Other vendors fetch the antecedent path as returned.
                if (strgSystem.get_vendor().equalsIgnoreCase("IBM")) {
                    String pc4u = "//" + _provider.getUrl() + pc4U.getAntecedent().toString();
                    CIMObjectPath cimop = new CIMObjectPath(pc4u);
                    pcInst = getInstance(cimop);
                } else {
                    pcInst = getInstance(pc4U.getAntecedent());
                }
                if (pcInst != null) {
                    //get protocolEndpoints' permanent port-wwns
                    ArrayList<String> scsiPEPwwns = new ArrayList();
                    CloseableIterator<CIMInstance> fcPortInsts = getAssociatorInstances(
                            "CIM_FCPort", pcInst.getObjectPath());
                    while (fcPortInsts != null && fcPortInsts.hasNext()) {
                        CIMInstance fcPortInst = fcPortInsts.next();
                        scsiPEPwwns.add((String) fcPortInst.getPropertyValue("PermanentAddress"));
                    }
                    CloseableIterator<CIMInstance> privInsts = getAssociatorInstances(
                            "CIM_Privilege", pcInst.getObjectPath());

                    if (privInsts != null && privInsts.hasNext()) {
                        CIMInstance privInst = privInsts.next();
                        AuthorizedPrivilege authpriv = new AuthorizedPrivilege(_wbclient, privInst);
                        //get hw-ids
                        CloseableIterator<CIMInstance> strgHWIDInsts = getAssociatorInstances(
                                "CIM_StorageHardwareID", privInst.getObjectPath());
                        while (strgHWIDInsts != null && strgHWIDInsts.hasNext()) {
                            CIMInstance strgHWIDInst = strgHWIDInsts.next();
                            StorageHardwareID strgHWID = new StorageHardwareID(_wbclient, strgHWIDInst);
                            String hostName = strgHWID.getElementName();
                            // A hardware ID is registered with a host only when this call creates
                            // that host, so an existing host keeps its recorded IDs unchanged.
                            if (hostName != null) {
                                Host host = strgSystem.get_host(hostName);
                                if (host == null) {
                                    host = new Host(hostName);// TODO: how to get host nwwn
                                    host.setNwwn("");
                                    strgSystem.add_host(host);
                                    host.add_strgHwid(strgHWID.getStorageID(), strgHWIDInst.getObjectPath());
                                }
                            }
                            //get privilege
                            boolean accessGranted = authpriv.getPrivilegeGranted();
                            String strgLun = strgVol.getDeviceID();
                            String mappedLun = pc4U.getDeviceNumber();
                            int lunAccess = pc4U.getDeviceAccess().intValue();

                            for (String protoEndPtWWN : scsiPEPwwns) {
                                HostLunMapping hostLunMap =
                                        new HostLunMapping(strgHWID.getStorageID(), hostName,
                                                "",
                                                protoEndPtWWN,
                                                strgSystem.get_adapter(protoEndPtWWN),
                                                strgLun,
                                                mappedLun,
                                                lunAccess,
                                                accessGranted);
                                Lun lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
                                lun.add_hostLunMap(hostLunMap);
                                // The host is looked up again because the earlier variable is
                                // scoped to the name check. The mapping is added to a host only
                                // when one exists under that name.
                                Host host = strgSystem.get_host(hostName);
                                if (host != null) {
                                    host.add_hostLunMap(hostLunMap);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates or updates one Pool per associated CIM_StoragePool, keyed by element name. Fields
     * this handler does not collect are passed as -1, null or an empty string.
     */
    private void fetchStoragePools(CIMInstance comSysInst, StorageSystem strgSystem) {

        CloseableIterator<CIMInstance> strgPoolInsts = getAssociatorInstances(
                "CIM_StoragePool", comSysInst.getObjectPath());

        while (strgPoolInsts != null && strgPoolInsts.hasNext()) {
            CIMInstance strgPoolInst = strgPoolInsts.next();
            StoragePool strgPool = new StoragePool(_wbclient, strgPoolInst);
            String extendstripe = "";
            long totalManagedSpace = strgPool.getTotalManagedSpace().longValue();
            long remainingManagedSpace = strgPool.getRemainingManagedSpace().longValue();
            // The subscribed percentage is used space over total space, truncated by integer
            // division: total 1000 and remaining 250 give 750 used and 75. It stays 0 when nothing
            // is used or when total is zero or less, and the latter also avoids dividing by zero.
            int per_sub = 0;
            if (totalManagedSpace > 0) {
                long usedSpace = totalManagedSpace - remainingManagedSpace;
                if (usedSpace > 0)
                    per_sub = (int) (usedSpace * 100 / totalManagedSpace);
            }
            UnsignedInteger16[] uint16 = strgPool.getOperationalStatus();
            long[] status = new long[uint16.length];
            int cnt = 0;
            for (UnsignedInteger16 unt16 : uint16) {
                status[cnt++] = unt16.longValue();
            }
            Pool pool = strgSystem.get_pool(strgPool.getElementName());
            if (pool == null) {
                pool = new Pool(strgPool.getElementName(), -1, totalManagedSpace,
                        remainingManagedSpace, -1, -1, per_sub, status, extendstripe, null);
                strgSystem.add_pool(pool);
            } else
                pool.update(-1, totalManagedSpace,
                        remainingManagedSpace, -1, -1, per_sub, status, extendstripe, null);
        }
    }

    /**
     * Left empty; all work in this class runs through discover and perfCollection.
     */
    public void run() {
    }
}

/*
 * Discovers storage arrays reached through a CIM/WBEM client and builds or refreshes the
 * StorageSystem model, and separately gathers block statistics for one system. discover walks each
 * top-level computer system in order: storage processors, then pools, then volumes with their
 * exposed and masking views, then component systems and their disk drives. The pool map returned
 * by fetchStoragePools, keyed by CIM object path, is the shared state that lets volumes and disks
 * resolve their associated pools. Every fetch step looks up an existing model object by key and
 * updates it, or creates and adds one, so repeated runs refresh objects rather than duplicate
 * them.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;
import com.cisco.dcbu.smis.client.cim.PhysicalPackage;
import com.cisco.dcbu.smis.client.cim.SoftwareIdentity;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
import com.cisco.dcbu.storage.model.DiskLun;
import com.cisco.dcbu.storage.model.DiskPool;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.HostLunMapping;
import com.cisco.dcbu.storage.model.Lun;
import com.cisco.dcbu.storage.model.Pool;
import com.cisco.dcbu.storage.model.StorageProcessor;
import com.cisco.dcbu.storage.model.StorageStatistics;
import com.cisco.dcbu.storage.model.StorageSystem;
import com.cisco.dcbu.storage.model.StorageSystemStatistics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger64;
import javax.wbem.CloseableIterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class EMCDiscoveryHandler extends StorageDiscoveryHandler
{
    /**
     * Shared logger on the "fms.smis" category; perfCollection writes its per-record trace here at
     * debug level, and fetchStorageProcessor writes a warning here when a processor has no access
     * point.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");

    public static String VOLUMEVIEW = "VolumeView";

    public static String DISKDRIVEVIEW = "DiskDriveView";

    public static String MASKINGMAPPINGVIEW = "MaskingMappingView";

    public static String EXPOSEDVIEW = "ExposedView";

    @Override
    public void discover(ArrayList<StorageSystem> strgSystems)
    {
        // Array discovery runs only when at least one registered profile is found; with an empty
        // list the caller's list is left untouched.
        ArrayList<CIMInstance> regProfs = fetchRegisteredArrayProfiles();

        if (regProfs.size() > 0)
        {
            ArrayList<CIMInstance> comSysInsts = fetchTopLevelComputerSystem(regProfs);

            for (CIMInstance comSysInst : comSysInsts)
            {
                // A null result or a system missing vendor, name or serial number is skipped
                // before any merging, so incomplete systems never enter the caller's list.
                StorageSystem strgSystem = fetchComputerSystemPhysical(comSysInst);
                if (strgSystem == null)
                    continue;
                if (strgSystem.get_vendor() == null || strgSystem.get_pKey()._name == null || strgSystem.get_serialNumber() == null)
                    continue;
                // indexOf relies on StorageSystem's equals to match a previously discovered
                // system; on a match the old object is updated and kept, so references held
                // elsewhere stay valid and its child collections carry over.
                int index = strgSystems.indexOf(strgSystem);

                if (index >= 0)
                {
                    StorageSystem oldStrgSystem = strgSystems.get(index);
                    oldStrgSystem.update(strgSystem.get_nwwns(), strgSystem.get_storageType(), strgSystem.get_vendor(), strgSystem.get_version(), strgSystem.get_model(), strgSystem.get_partNumber(), strgSystem.get_serialNumber());
                    strgSystem = oldStrgSystem;
                } else
                {
                    // Only newly found systems get this handler's provider and are appended to the
                    // caller's list.
                    strgSystem.set_provider(_provider);
                    strgSystems.add(strgSystem);
                }

                // CIM classes for storage procesor system differ depend on
                // storage system type
                String strgProcClassName = "CIM_ComputerSystem";
                // Stays null except for Symm_StorageSystem, and fetchComponentSystem takes null to
                // mean the top-level system is itself the only component.
                String compSysClassName = null;
                if (strgSystem.get_storageSystemClassName().equalsIgnoreCase("Clar_StorageSystem"))
                    strgProcClassName = "Clar_StorageProcessorSystem";
                else if (strgSystem.get_storageSystemClassName().equalsIgnoreCase("Symm_StorageSystem"))
                {
                    strgProcClassName = "Symm_StorageProcessorSystem";
                    compSysClassName = "Symm_ComponentSystem";
                }

                // Order matters: volumes need the pool map to name their pools and set pool RAID
                // levels, and disk drives, fetched last, read those RAID levels and look up the
                // already-created LUNs to stamp them with a disk type.
                fetchStorageProcessor(comSysInst, strgSystem, strgProcClassName);
                Map<CIMObjectPath, Pool> strgPools = fetchStoragePools(comSysInst, strgSystem);
                fetchVolume(comSysInst, strgSystem, strgPools);
                fetchComponentSystem(comSysInst, strgSystem, strgPools, compSysClassName);
            }
        }
    }

    @Override
    public void perfCollection(StorageSystem strgSystem)
    {
        // Only the first CIM_StatisticsCollection associated with the system is read; any further
        // ones are ignored.
        CloseableIterator<CIMInstance> statsColInsts = getAssociatorInstances("CIM_StatisticsCollection", strgSystem.get_objPath());
        StorageStatistics storageStat = null;

        if (statsColInsts != null && statsColInsts.hasNext())
        {
            _Logger.debug("** Statistics Info **");

            // Groups the results by element type so that each type yields one
            // StorageSystemStatistics holding every record of that type.
            HashMap<Integer, StorageSystemStatistics> hs = new HashMap<Integer, StorageSystemStatistics>();
            CIMInstance statsColInst = statsColInsts.next();

            if (statsColInst != null)
            {

                // get BlockStorageStatisticalData from CIM_StatisticsCollection
                CloseableIterator<CIMInstance> statsInsts = getAssociatorInstances("CIM_BlockStorageStatisticalData", statsColInst.getObjectPath());
                while (statsInsts != null && statsInsts.hasNext())
                {
                    CIMInstance statsInst = statsInsts.next();
                    BlockStorageStatisticalData stat = new BlockStorageStatisticalData(_wbclient, statsInst);
                    _Logger.debug(stat.getElementName() + " " + stat.getElementType());

                    // element types: 2 array, 3 adapter, 6 port, 8 volume, 10 disk
                    switch (stat.getElementType().intValue())
                    {
                        case 2:
                            storageStat = fetchArrayStats(statsInst);
                            break;
                        case 3:
                            storageStat = fetchAdapterStats(statsInst);
                            break;
                        case 6:
                            storageStat = fetchPortStats(statsInst);
                            break;
                        case 8:
                            storageStat = fetchVolumeStats(statsInst);
                            break;
                        case 10:
                            storageStat = fetchDiskStats(statsInst);
                            break;
                        default:
                            storageStat = null;
                    }
                    if (storageStat != null)
                    {
                        // The first record of a given type creates the group and names it after
                        // that record's element name; for example, three volume records of type 8
                        // all land in the single entry keyed 8, named after the first volume seen.
                        StorageSystemStatistics sss = hs.get(new Integer(stat.getElementType().intValue()));
                        if (sss == null)
                        {
                            sss = new StorageSystemStatistics(stat.getElementName(), stat.getElementType().intValue());
                            hs.put(new Integer(stat.getElementType().intValue()), sss);
                        }
                        sss.add_strgstat(storageStat);
                    }
                }
                if (statsInsts != null)
                    statsInsts.close();

                if (!hs.isEmpty())
                {
                    // Groups are appended to the system's existing statistics list rather than
                    // replacing it, and nothing is added when no record matched a handled type.
                    strgSystem.getStatsList().addAll(hs.values());
                }
            }
        }
        if (statsColInsts != null)
            statsColInsts.close();
    }

    /**
     * For each processor instance associated with the top-level system through the given class,
     * reads its properties, creates or updates the matching StorageProcessor keyed by element
     * name, and then fetches that processor's ports.
     */
    private void fetchStorageProcessor(CIMInstance comSysInst, StorageSystem strgSystem, String strProcClassName)
    {
        CloseableIterator<CIMInstance> strgprocsysInsts = getAssociatorInstances(strProcClassName, comSysInst.getObjectPath());

        while (strgprocsysInsts != null && strgprocsysInsts.hasNext())
        {
            CIMInstance strgprocsysInst = strgprocsysInsts.next();
            String elementName = getPropertyString(strgprocsysInst, "ElementName");
            String accessInfo = null;

            CloseableIterator<CIMInstance> remsrvaccessptInsts = getAssociatorInstances("CIM_RemoteServiceAccessPoint", strgprocsysInst.getObjectPath());

            // Only the first associated access point supplies AccessInfo; without one, accessInfo
            // stays null and is still passed on to the processor.
            if (remsrvaccessptInsts != null && remsrvaccessptInsts.hasNext())
                accessInfo = getPropertyString(remsrvaccessptInsts.next(), "AccessInfo");
            else
                _Logger.warn("Failed to get CIM_RemoteServiceAccessPoint for " + elementName);

            long[] status = unit16arrayTolongarray(getPropertyUint16Array(strgprocsysInst, "OperationalStatus"));
            long adapterNumber = getPropertyUint32(strgprocsysInst, "EMCAdapterNumber");
            long numPorts = getPropertyUint32(strgprocsysInst, "NumPorts");
            long memSize = getPropertyUint32(strgprocsysInst, "MemorySize");
            String serialNumber = getPropertyString(strgprocsysInst, "EMCSerialNumber");
            long slotNumber = getPropertyUint32(strgprocsysInst, "EMCSlotNumber");
            long readCache = getPropertyUint32(strgprocsysInst, "EMCReadCacheSize");
            long writeCache = getPropertyUint32(strgprocsysInst, "EMCWriteCacheSize");
            String[] roles = getPropertyStringArray(strgprocsysInst, "Roles");

            // Looked up by element name, so two processor instances sharing a name merge into one
            // StorageProcessor, with the later values winning.
            StorageProcessor strgproc = strgSystem.get_strgproc(elementName);
            if (strgproc == null)
            {
                strgproc = new StorageProcessor(elementName, adapterNumber, numPorts, memSize, serialNumber, slotNumber, readCache, writeCache, status, accessInfo, roles);
                strgSystem.add_strgproc(strgproc);
            } else
            {
                strgproc.update(adapterNumber, numPorts, memSize, serialNumber, slotNumber, readCache, writeCache, status, accessInfo, roles);
            }
            // other objects which are associated to CIM_ComputerSystem
            fetchComputerSystemPorts(strgprocsysInst, strgproc, strgSystem);
        }
    }

    /**
     * Maps component systems onto the model and hands each one to fetchDiskDrive. With a null
     * class name the top-level system becomes a single component named by its own Name property;
     * otherwise each instance of the given class associated with the top-level system becomes one
     * component.
     */
    private void fetchComponentSystem(CIMInstance comSysInst, StorageSystem strgSystem, Map<CIMObjectPath, Pool> strgPools, String compSysClassName)
    {
        if (compSysClassName == null)
        {
            String name = getPropertyString(comSysInst, "Name");

            ComponentSystem comp = strgSystem.get_comp(name);
            if (comp == null)
            {
                comp = new ComponentSystem(name);
                comp.set_objPath(comSysInst.getObjectPath());
                strgSystem.add_comp(comp);
            } else
            {
                // An existing component is refreshed in place, keeping the disks already attached
                // to it, which fetchDiskDrive then matches by name.
                comp.update();
            }

            fetchDiskDrive(comSysInst, comp, strgPools, strgSystem);
        } else
        {
            CIMInstance[] compsysInsts = getAssociatorInstancesNew(compSysClassName, comSysInst.getObjectPath(), null);

            for (CIMInstance compsysInst : compsysInsts)
            {
                String name = getPropertyString(compsysInst, "Name");

                ComponentSystem comp = strgSystem.get_comp(name);
                if (comp == null)
                {
                    comp = new ComponentSystem(name);
                    comp.set_objPath(compsysInst.getObjectPath());
                    strgSystem.add_comp(comp);
                } else
                {
                    comp.update();
                }

                fetchDiskDrive(compsysInst, comp, strgPools, strgSystem);
            }
        }
    }

    /**
     * For each disk drive associated with the given system instance, creates or refreshes a Disk
     * on the component, computes its capacities, links it to its pools and LUNs, and feeds its
     * drive type back into those pools and LUNs.
     */
    private void fetchDiskDrive(CIMInstance comSysInst, ComponentSystem comp, Map<CIMObjectPath, Pool> strgPools, StorageSystem strgSystem)
    {
        CIMInstance[] diskDrvInsts = getAssociatorInstancesNew("CIM_DiskDrive", comSysInst.getObjectPath(), null);

        for (CIMInstance diskDrvInst : diskDrvInsts)
        {
            // The numeric InterconnectType property is turned into a readable description, which
            // is reused below as the disk type recorded on pools and LUNs.
            String driveType = CIMDiscoveryHandler.InterconnectType.valueOf(getPropertyUint16(diskDrvInst, "InterconnectType")).getDescription();
            String diskName = getPropertyString(diskDrvInst, "Name");
            Disk disk = comp.get_disk(diskName);

            if (disk == null)
            {
                // New disks start with -1 and empty placeholders; package and firmware details are
                // filled in only when the matching lookups return something, and only on creation,
                // not on later refreshes.
                disk = new Disk(diskName, driveType, -1L, -1L, -1L, -1, "", null, null, null, "", "", "", "", "", -1L, -1L);

                PhysicalPackage phyPackage = fetchPhyscialPackage(diskDrvInst.getObjectPath());

                if (phyPackage != null)
                {
                    disk.set_manufacturer(phyPackage.getManufacturer());
                    disk.set_model(phyPackage.getModel());
                    disk.set_serialNumber(phyPackage.getSerialNumber());
                    disk.set_partNumber(phyPackage.getPartNumber());
                }

                SoftwareIdentity swIdent = fetchSoftwareIdentity(diskDrvInst.getObjectPath());

                if (swIdent != null)
                    disk.set_firmwareRev(swIdent.getVersionString());
                comp.add_disk(disk);
            } else
            {
                // An existing disk is flagged present again, and the code below refreshes its
                // status, capacity, speeds, pools and LUNs exactly as for a new disk.
                disk.setPresent(true);
            }

            disk.set_status(unit16arrayTolongarray(getPropertyUint16Array(diskDrvInst, "OperationalStatus")));
            disk.set_state(getPropertyUint16(diskDrvInst, "HealthState"));

            long actualBlocks = getPropertyUint64(diskDrvInst, "EMCNumberOfBlocks");
            long freeBlocks = getPropertyUint64(diskDrvInst, "EMCFreeBlocks");
            long defaultBlockSize = getPropertyUint64(diskDrvInst, "DefaultBlockSize");
            // Raw capacity is the block count times the block size; for example 1000 blocks of 512
            // bytes gives 512000.
            disk.set_rawCapacity(actualBlocks * defaultBlockSize);
            // The check keeps userSectors from going negative; with 1000 blocks, 200 free and
            // 512-byte blocks, userCapacity is 102400 and userSectors is 800, while a free count
            // above the total leaves both fields unchanged.
            if (actualBlocks >= freeBlocks)
            {
                disk.set_userCapacity(freeBlocks * defaultBlockSize);
                disk.set_userSectors(actualBlocks - freeBlocks);
            }
            // The RPM property fills both current and maximum speed.
            disk.set_currSpeed(getPropertyUint32(diskDrvInst, "RPM"));
            disk.set_maxSpeed(getPropertyUint32(diskDrvInst, "RPM"));

            // TO DO... something to do with RAID over here or later
            ArrayList<DiskPool> poolList = new ArrayList<DiskPool>();

            // Clar_StorageSystem disks are also checked against EMC_UnifiedStoragePool; the
            // EMC_DeviceStoragePool check below runs for every system type, so such a disk can
            // list up to two pools.
            if (strgSystem.get_storageSystemClassName().equalsIgnoreCase("Clar_StorageSystem"))
            {
                CIMObjectPath[] poolObjs = getAssociatorNew("EMC_UnifiedStoragePool", diskDrvInst.getObjectPath());

                // only the first associated pool is recorded for the disk
                if (poolObjs.length > 0)
                {
                    Pool pool = strgPools.get(poolObjs[0]);
                    if (pool != null)
                    {
                        poolList.add(new DiskPool(pool.get_pKey()._name));
                        // The pool's RAID type was set earlier by fetchVolume from the last volume
                        // drawn from it, so it stays null for pools with no volumes.
                        disk.set_raidType(pool.get_raidType());
                    }
                }

                // add driver type to all pools which this disk is associated to
                for (CIMObjectPath poolObj : poolObjs)
                {
                    Pool pool = strgPools.get(poolObj);
                    if (pool != null)
                        pool.add_diskType(driveType);
                }
            }

            // Pool paths are resolved through the map built by fetchStoragePools; associated pools
            // that were not collected there are skipped silently.
            CIMObjectPath[] poolObjs = getAssociatorNew("EMC_DeviceStoragePool", diskDrvInst.getObjectPath());

            // only the first associated pool is recorded for the disk
            if (poolObjs.length > 0)
            {
                Pool pool = strgPools.get(poolObjs[0]);
                if (pool != null)
                {
                    poolList.add(new DiskPool(pool.get_pKey()._name));
                    disk.set_raidType(pool.get_raidType());
                }
            }

            // add driver type to all pools which this disk is associated to
            for (CIMObjectPath poolObj : poolObjs)
            {
                Pool pool = strgPools.get(poolObj);
                if (pool != null)
                    pool.add_diskType(driveType);
            }

            // add pools which this disk is associated to
            disk.set_pools(poolList.toArray(new DiskPool[0]));

            // Each volume associated with the disk is recorded as a DiskLun whether or not a
            // matching Lun exists on the system; only existing LUNs, created earlier by
            // fetchVolume, receive the disk type.
            CIMInstance[] volInsts = getAssociatorInstancesNew("CIM_Storagevolume", diskDrvInst.getObjectPath(), PropertyList.EMCStorageVolumeProperties);
            ArrayList<DiskLun> lunList = new ArrayList<DiskLun>();

            for (CIMInstance volInst : volInsts)
            {
                String lunName = getPropertyString(volInst, "ElementName");
                String lunId = getPropertyString(volInst, "DeviceID");
                Lun lun = strgSystem.get_lun(lunId, lunName);

                if (lun != null)
                {
                    lun.set_diskType(driveType);
                }

                DiskLun pk = new DiskLun(lunId, lunName);
                lunList.add(pk);
            }

            // add luns which this disk is associated to
            disk.set_luns(lunList.toArray(new DiskLun[0]));
        }
    }

    // Retrieve pool instances and relevant data from storage system
    private Map<CIMObjectPath, Pool> fetchStoragePools(CIMInstance comSysInst, StorageSystem strgSystem)
    {
        // Keyed by CIM object path so that later association results, such as the Antecedent of
        // CIM_AllocatedFromStoragePool or the paths of pools linked to a disk, resolve straight to
        // the model Pool.
        HashMap<CIMObjectPath, Pool> pools = new HashMap<CIMObjectPath, Pool>();
        ArrayList<CIMInstance> strgPoolInsts = new ArrayList<CIMInstance>();

        // Clar systems contribute unified, snap and device pools; Symm systems contribute snap and
        // device pools; any other class name leaves the list empty and the returned map empty.
        if (strgSystem.get_storageSystemClassName().equalsIgnoreCase("Clar_StorageSystem"))
        {
            CIMInstance[] unifiedStrgPoolInsts = getAssociatorInstancesNew("Clar_UnifiedStoragePool", comSysInst.getObjectPath(), null);
            CIMInstance[] globalStrgPoolInsts = getAssociatorInstancesNew("Clar_SnapStoragePool", comSysInst.getObjectPath(), null);
            CIMInstance[] deviceStrgPoolInsts = getAssociatorInstancesNew("Clar_DeviceStoragePool", comSysInst.getObjectPath(), null);
            strgPoolInsts.addAll(Arrays.asList(unifiedStrgPoolInsts));
            strgPoolInsts.addAll(Arrays.asList(globalStrgPoolInsts));
            strgPoolInsts.addAll(Arrays.asList(deviceStrgPoolInsts));
        } else if (strgSystem.get_storageSystemClassName().equalsIgnoreCase("Symm_StorageSystem"))
        {
            CIMInstance[] deviceStrgPoolInsts_symm = getAssociatorInstancesNew("Symm_DeviceStoragePool", comSysInst.getObjectPath(), null);
            CIMInstance[] globalStrgPoolInsts_symm = getAssociatorInstancesNew("Symm_SnapStoragePool", comSysInst.getObjectPath(), null);
            strgPoolInsts.addAll(Arrays.asList(globalStrgPoolInsts_symm));
            strgPoolInsts.addAll(Arrays.asList(deviceStrgPoolInsts_symm));
        }
        for (CIMInstance strgPoolInst : strgPoolInsts)
        {
            long[] status = unit16arrayTolongarray(getPropertyUint16Array(strgPoolInst, "OperationalStatus"));
            // PoolId is the key used to find an existing Pool, so a pool reported under several
            // CIM classes with the same id is updated more than once and ends with the last
            // instance's values.
            String poolName = (String) strgPoolInst.getPropertyValue("PoolId");
            long rawCapacity = getPropertyUint64(strgPoolInst, "EMCTotalRawCapacity");
            long totalManagedSpace = getPropertyUint64(strgPoolInst, "TotalManagedSpace");
            long remainingManagedSpace = getPropertyUint64(strgPoolInst, "RemainingManagedSpace");
            long remainingRawCapacity = getPropertyUint64(strgPoolInst, "EMCRemainingRawCapacity");
            long subscribedCapacity = getPropertyUint64(strgPoolInst, "EMCSubscribedCapacity");
            int percentSubscribed = getPropertyUint16(strgPoolInst, "EMCPercentSubscribed");
            // The RAID level is always passed as null here; fetchVolume sets it later from the
            // volumes allocated in the pool.
            String raidLevel = null;

            Pool pool = strgSystem.get_pool(poolName);
            if (pool == null)
            {
                pool = new Pool(poolName, rawCapacity, totalManagedSpace, remainingManagedSpace, remainingRawCapacity, subscribedCapacity, percentSubscribed, status, raidLevel, null);
                strgSystem.add_pool(pool);
            } else
            {
                pool.update(rawCapacity, totalManagedSpace, remainingManagedSpace, remainingRawCapacity, subscribedCapacity, percentSubscribed, status, raidLevel, null);
            }
            // Both newly created and updated pools enter the map, so the map covers every pool
            // found in this pass.
            pools.put(strgPoolInst.getObjectPath(), pool);
        }

        return pools;
    }

    /**
     * Reads each storage volume of the top-level system and, for each of its
     * CIM_AllocatedFromStoragePool references, creates or updates the matching Lun and collects
     * its exposed and masking views.
     */
    private void fetchVolume(CIMInstance comSysInst, StorageSystem strgSystem, Map<CIMObjectPath, Pool> strgPools)
    {
        CloseableIterator<CIMInstance> volInsts = getAssociatorInstances("CIM_StorageVolume", comSysInst.getObjectPath(), PropertyList.EMCStorageVolumeProperties);

        while (volInsts != null && volInsts.hasNext())
        {
            CIMInstance volInst = volInsts.next();
            long[] status = unit16arrayTolongarray(getPropertyUint16Array(volInst, "OperationalStatus"));
            String lunName = getPropertyString(volInst, "ElementName");
            String lunId = getPropertyString(volInst, "DeviceID");
            String wwn = getPropertyString(volInst, "EMCWWN");
            long blockSize = getPropertyUint64(volInst, "BlockSize");
            long numberOfBlocks = getPropertyUint64(volInst, "NumberOfBlocks");
            String raidLevel = getPropertyString(volInst, "EMCRaidLevel");
            String currOwner = getPropertyString(volInst, "EMCCurrentOwningStorageProcessor");
            String defaultOwner = getPropertyString(volInst, "EMCDefaultOwningStorageProcessor");

            // Created once per volume and never cleared, so when a volume has references to two
            // matched pools, the second Lun update carries both pool names joined together.
            StringBuilder poolName = new StringBuilder();
            CloseableIterator<CIMInstance> afSPlInsts = getReferenceInstances("CIM_AllocatedFromStoragePool", volInst.getObjectPath());

            while (afSPlInsts != null && afSPlInsts.hasNext())
            {
                CIMInstance afSPlInst = afSPlInsts.next();
                // SpaceConsumed comes from the allocation reference itself, so it is the space
                // this volume takes from that one pool.
                long spaceConsumed = ((UnsignedInteger64) afSPlInst.getPropertyValue("SpaceConsumed")).longValue();
                CIMObjectPath poolObj = (CIMObjectPath) afSPlInst.getPropertyValue("Antecedent");
                String[] diskType = null;
                long remainingManagedSpace = 0;

                Pool pool = strgPools.get(poolObj);
                if (pool != null)
                {
                    poolName.append(pool.get_pKey()._name);
                    // Each volume overwrites the pool's RAID type with its own level, so the pool
                    // ends up with the level of the last volume processed from it.
                    pool.set_raidType(raidLevel);
                    remainingManagedSpace = pool.get_remainingManagedSpace();
                    diskType = pool.get_diskType();
                }

                // Looked up by device ID and element name; the logical size is block size times
                // block count, e.g. 512 times 2048 gives 1048576, and the total capacity slot is
                // fixed at -1.
                Lun lun = strgSystem.get_lun(lunId, lunName);
                if (lun == null)
                {
                    lun = new Lun(lunName, lunId, wwn, poolName.toString(), blockSize * numberOfBlocks, -1L, spaceConsumed, status, raidLevel, diskType, currOwner, defaultOwner);
                    strgSystem.add_lun(lun);
                } else
                {
                    lun.update(wwn, poolName.toString(), blockSize * numberOfBlocks, -1L, spaceConsumed, status, raidLevel, diskType, currOwner, defaultOwner);
                }

                // Both views are fetched inside the reference loop, so a volume without any pool
                // reference gets no Lun and no views, and one with several references is processed
                // several times. The exposed view comes first so the adapter lookup in the masking
                // view can find the port it registered.
                fetchExposedView(volInst, strgSystem);
                fetchMaskingMappingView(volInst, lun, strgSystem);
            }
        }
    }

    /**
     * Registers each port WWN from the volume's SNIA_ExposedView references against its storage
     * processor name on the system.
     */
    private void fetchExposedView(CIMInstance strgVolInst, StorageSystem strgSystem)
    {
        CloseableIterator<CIMInstance> expViewInsts = getReferenceInstances("SNIA_ExposedView", strgVolInst.getObjectPath(), PropertyList.EMCExposedViewProperties);

        while (expViewInsts != null && expViewInsts.hasNext())
        {
            CIMInstance expViewInst = expViewInsts.next();
            String protoEndPtWWN = getPropertyString(expViewInst, "PEPName");
            String strgProcName = getPropertyString(expViewInst, "SPCElementName");

            strgSystem.add_storageAdapter(protoEndPtWWN, strgProcName);
        }
    }

    /**
     * Turns each SNIA_MaskingMappingView reference of the volume into a HostLunMapping attached to
     * both the LUN and a Host, creating the Host the first time its alias appears.
     */
    private void fetchMaskingMappingView(CIMInstance strgVolInst, Lun lun, StorageSystem strgSystem)
    {
        CloseableIterator<CIMInstance> maskmapViewInsts = getReferenceInstances("SNIA_MaskingMappingView", strgVolInst.getObjectPath(), PropertyList.EMCMaskingViewProperties);

        while (maskmapViewInsts != null && maskmapViewInsts.hasNext())
        {
            CIMInstance maskmapViewInst = maskmapViewInsts.next();
            CIMObjectPath strgHWIDOP = getPropertyObjectPath(maskmapViewInst, "StorageHardwareID");
            String protoEndPtWWN = getPropertyString(maskmapViewInst, "SPEPName");
            String strgHWID = getPropertyString(maskmapViewInst, "SHIDStorageID");
            String initID = getPropertyString(maskmapViewInst, "EMCSPCInitiatorID");

            String nwwn = "";
            // The host node WWN is the first 16 characters of the initiator ID; for a 32-character
            // ID only the leading 16 are kept, and an ID of 16 characters or fewer is used whole.
            if (initID.length() > 16)
            {
                nwwn = initID.substring(0, 16);
            } else
            {
                nwwn = initID;
            }

            boolean accessGranted = getPropertyBoolean(maskmapViewInst, "APPrivilegeGranted");
            String strgLun = getPropertyString(maskmapViewInst, "LDDeviceID");
            String mappedLun = getPropertyString(maskmapViewInst, "PCFUDeviceNumber");
            int lunAccess = getPropertyUint16(maskmapViewInst, "PCFUDeviceAccess");
            String initAlias = getPropertyString(maskmapViewInst, "EMCSPCInitiatorAlias");
            // Without an alias the initiator ID serves as the host key, so initiators lacking
            // aliases each become their own Host.
            if (initAlias == null)
                initAlias = initID;

            // The adapter is looked up by the port WWN that fetchExposedView registered for this
            // volume.
            HostLunMapping hostLunMap = new HostLunMapping(strgHWID, initID, initAlias, protoEndPtWWN, strgSystem.get_adapter(protoEndPtWWN), strgLun, mappedLun, lunAccess, accessGranted);
            lun.add_hostLunMap(hostLunMap);

            Host host = strgSystem.get_host(initAlias);
            if (host == null)
            {
                host = new Host(initAlias);
                // The node WWN is set only when the Host is created; later initiators mapped to
                // the same alias do not change it.
                host.setNwwn(nwwn);
                strgSystem.add_host(host);

            }
            // Hardware IDs and mappings are added every time, including for hosts found from
            // earlier volumes, so one Host gathers the mappings for all of its LUNs.
            host.add_strgHwid(strgHWID, strgHWIDOP);
            host.add_hostLunMap(hostLunMap);
        }
    }

}

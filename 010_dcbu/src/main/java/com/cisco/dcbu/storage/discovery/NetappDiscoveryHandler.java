/*
 * Discovers storage arrays through CIM associations, keeps an in-memory model of them up to date,
 * and collects their block-storage statistics. discover walks each top-level computer system found
 * from the registered array profiles and merges it into the caller's list. It then pulls pools,
 * ports, disks, LUNs, host mappings and filer volumes, in that order. The pool map built first is
 * how fetchLun names each LUN's pool. Each fetch method looks up an existing model object by name
 * or ID and updates it, or else creates and adds one. perfCollection is separate: it reads one
 * system's statistics collection and groups the records by element type.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.smis.client.cim.AuthorizedPrivilege;
import com.cisco.dcbu.smis.client.cim.BlockStorageStatisticalData;
import com.cisco.dcbu.smis.client.cim.Collection;
import com.cisco.dcbu.smis.client.cim.DiskDrive;
import com.cisco.dcbu.smis.client.cim.LogicalDisk;
import com.cisco.dcbu.smis.client.cim.PhysicalPackage;
import com.cisco.dcbu.smis.client.cim.ProtocolControllerForUnit;
import com.cisco.dcbu.smis.client.cim.SoftwareIdentity;
import com.cisco.dcbu.smis.client.cim.StorageExtent;
import com.cisco.dcbu.smis.client.cim.StorageHardwareID;
import com.cisco.dcbu.smis.client.cim.StoragePool;
import com.cisco.dcbu.smis.client.cim.StorageVolume;
import com.cisco.dcbu.smis.client.snia.LocalFileSystem;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
import com.cisco.dcbu.storage.model.DiskPool;
import com.cisco.dcbu.storage.model.FilerVolume;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.HostLunMapping;
import com.cisco.dcbu.storage.model.Lun;
import com.cisco.dcbu.storage.model.Pool;
import com.cisco.dcbu.storage.model.StorageStatistics;
import com.cisco.dcbu.storage.model.StorageSystem;
import com.cisco.dcbu.storage.model.StorageSystemStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Relies on the WBEM client _wbclient, the provider _provider and the associator helpers inherited
 * from StorageDiscoveryHandler; it holds no per-system instance state of its own between calls.
 */
public class NetappDiscoveryHandler extends StorageDiscoveryHandler {

	private static boolean debug = true;
	/**
	 * Class-wide logger, used only for warnings about missing associations during disk and pool
	 * discovery.
	 */
	static Logger _Logger = LogManager.getLogger("fms.smis");

	/**
	 * Changes strgSystems in place. A system already in the list is updated and the listed object
	 * is kept, so references to it held elsewhere still point at the live model. A new system gets
	 * this handler's provider and is appended.
	 */
	@Override
	public void discover(ArrayList<StorageSystem> strgSystems) {
		ArrayList<CIMInstance> regProfs = fetchRegisteredArrayProfiles();
		// With no registered array profiles, nothing is discovered and the list is left untouched.
		if(regProfs.size()>0) {
		    ArrayList<CIMInstance> comSysInsts = fetchTopLevelComputerSystem(regProfs);
			for(CIMInstance comSysInst :comSysInsts) {
				// A null result, or a system lacking vendor, name key or serial number, is skipped
				// before merging, so no pools, disks or LUNs are fetched for it.
				StorageSystem strgSystem = fetchComputerSystemPhysical(comSysInst);
				//check for discovery of storage system info
				if(strgSystem ==null|| strgSystem.get_vendor()==null||strgSystem.get_pKey()._name ==null||strgSystem.get_serialNumber()==null) {
					continue;
				}
				// The match relies on StorageSystem equality through indexOf.
				int index = strgSystems.indexOf(strgSystem);
				if(index>=0) {
					//storage system already exists
					StorageSystem oldStrgSystem = strgSystems.get(index);
					oldStrgSystem.update(strgSystem.get_nwwns(),strgSystem.get_storageType(),strgSystem.get_vendor(),strgSystem.get_version(),
										 strgSystem.get_model(),strgSystem.get_partNumber(),strgSystem.get_serialNumber());
					// From here on, every fetch writes into the object that lives in the caller's
					// list.
					strgSystem = oldStrgSystem;
				} else {
					strgSystem.set_provider(_provider);
					strgSystems.add(strgSystem);
				}
				// Pools must be fetched first: the returned map, keyed by pool object path, is how
				// fetchLun resolves each volume's pool.
				Map<CIMObjectPath,Pool> strgPools = fetchStoragePools(comSysInst, strgSystem);
				fetchComputerSystemPorts(comSysInst, null, strgSystem);
				fetchDiskDrive(comSysInst, strgSystem);
				fetchLun(comSysInst, strgSystem,strgPools);
				// Runs after fetchLun so that the LUNs added on this pass can receive the host
				// mappings built here.
				fetchHostandMap(comSysInst, strgSystem);
				fetchFilerVolume(comSysInst, strgSystem);
			}
		}
	}
	
	
	/**
	 * Reads only the first statistics collection associated with the system. Each block-storage
	 * statistics record is dispatched on its element type code: 2, 3, 6, 8 and 10 go to the array,
	 * adapter, port, volume and disk fetchers, and any other code is dropped.
	 */
	@Override
	public void perfCollection(StorageSystem strgSystem) {
		CloseableIterator<CIMInstance> statsColInsts = getAssociatorInstances("CIM_StatisticsCollection", strgSystem.get_objPath());
		StorageStatistics storageStat = null;
		if(statsColInsts != null && statsColInsts.hasNext()) {
			// Holds one group per element type. For example, three type-8 records and one type-6
			// record give two groups, holding three entries and one entry.
			HashMap<Integer,StorageSystemStatistics> hs = new HashMap<Integer,StorageSystemStatistics>();
			CIMInstance statsColInst = statsColInsts.next();
			if(statsColInst !=null) {
				CloseableIterator<CIMInstance> statsInsts = getAssociatorInstances("CIM_BlockStorageStatisticalData", statsColInst.getObjectPath());
				while(statsInsts != null && statsInsts.hasNext()) {
					CIMInstance statsInst = statsInsts.next();
					BlockStorageStatisticalData stat = new BlockStorageStatisticalData(_wbclient,statsInst);
					switch(stat.getElementType().intValue()) {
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
							break;
					}
					if(storageStat !=null) {
						StorageSystemStatistics sss = hs.get(new Integer(stat.getElementType().intValue()));
						if(sss == null) {
							// A group takes the element name of the first record of its type.
							sss = new StorageSystemStatistics(stat.getElementName(),stat.getElementType().intValue());
							hs.put(new Integer(stat.getElementType().intValue()), sss);
						}
						sss.add_strgstat(storageStat);
					}
				}
				// The inner iterator is closed before the outer one.
				if(statsInsts != null)
					statsInsts.close();
				
				if(!hs.isEmpty()) {
					// Groups are appended to the system's existing stats list; nothing in that
					// list is cleared here.
					strgSystem.getStatsList().addAll(hs.values());
				}
			}
		}
		if(statsColInsts != null)
			statsColInsts.close();
		
	}
	

	/**
	 * All disks go into a single component system keyed by the storage system's own name. It is
	 * created on first use; on later passes only update() is called on it.
	 */
	private void fetchDiskDrive(CIMInstance comSysInst,StorageSystem strgSystem) {
		ComponentSystem comp = strgSystem.get_comp(strgSystem.get_pKey()._name);
		if (comp == null) {		
			//component system not exists
			comp = new ComponentSystem(strgSystem.get_pKey()._name);
			strgSystem.add_comp(comp);
		} else {
			//component system exists
			comp.update();
		}
		
		// A drive is recorded only when it has a physical package, a software identity and a
		// storage extent; each missing link logs a warning naming the drive.
		CloseableIterator<CIMInstance> diskDrvInsts = getAssociatorInstances("CIM_DiskDrive", comSysInst.getObjectPath());
		while(diskDrvInsts != null && diskDrvInsts.hasNext()) {
			CIMInstance diskDrvInst = diskDrvInsts.next();
			DiskDrive diskDrive = new DiskDrive(_wbclient,diskDrvInst);
			long rawCapacity = -1;
			long userCapacity = -1;
			long speed = -1;
			// Only the first physical package, software identity and extent associated with the
			// drive are used.
			CloseableIterator<CIMInstance> diskPhyPkgInsts = getAssociatorInstances("CIM_PhysicalPackage", diskDrvInst.getObjectPath());
			if(diskPhyPkgInsts != null && diskPhyPkgInsts.hasNext()) {
				CIMInstance diskPhyPkgInst = diskPhyPkgInsts.next();
				PhysicalPackage diskPhyPkg = new PhysicalPackage(_wbclient,diskPhyPkgInst);
				CloseableIterator<CIMInstance> softwareIdInsts = getAssociatorInstances("CIM_SoftwareIdentity", diskDrvInst.getObjectPath());
				if(softwareIdInsts != null && softwareIdInsts.hasNext()) {
					CIMInstance softwareIdInst = softwareIdInsts.next();
					SoftwareIdentity swId = new SoftwareIdentity(_wbclient,softwareIdInst);
					CloseableIterator<CIMInstance> diskExtInsts = getAssociatorInstances("CIM_StorageExtent",diskDrvInst.getObjectPath());
					CIMInstance diskExtInst = null;
					if(diskExtInsts != null && diskExtInsts.hasNext()) {
						diskExtInst = diskExtInsts.next();
						StorageExtent diskExtent = new StorageExtent(_wbclient,diskExtInst);
						// Capacity is block count times block size, e.g. 1,000,000 blocks of 512
						// bytes give 512,000,000 bytes. User capacity uses the consumable block
						// count instead.
						rawCapacity = diskExtent.getNumberOfBlocks().longValue()*diskExtent.getBlockSize().longValue();
						userCapacity = diskExtent.getConsumableBlocks().longValue()*diskExtent.getBlockSize().longValue();
						// Speed stays -1 when the extent has no DiskRPM property.
						if((diskExtInst.getPropertyValue("DiskRPM"))!=null){
							speed = ((UnsignedInteger16)diskExtInst.getPropertyValue("DiskRPM")).intValue();
						}
						// OperationalStatus codes are widened into a long array in the same order
						// for the model.
						UnsignedInteger16[] uint16 = diskDrive.getOperationalStatus();
						long[] status = new long[uint16.length];
						int cnt = 0;
						for (UnsignedInteger16 unt16 : uint16) {
							status[cnt++] = unt16.longValue();
						}
						// Each pool associated with the disk extent becomes a DiskPool that holds
						// only the pool's element name. A disk in no pool gets an empty array.
						CloseableIterator<CIMInstance> strgPoolInsts = getAssociatorInstances("ONTAP_ConcretePool", diskExtInst.getObjectPath());
						String extendstripe = null;
						String spName = "";
						
						ArrayList<DiskPool> poolList = new ArrayList<DiskPool>();
						
						while(strgPoolInsts != null && strgPoolInsts.hasNext()) {
							CIMInstance strgPoolInst = strgPoolInsts.next();
							StoragePool strgPool = new StoragePool(_wbclient,strgPoolInst);
							
							spName  = strgPool.getElementName();
							poolList.add(new DiskPool(spName));
						}

						// Disks are matched by drive name within the component. extendstripe is
						// always null here, and the one speed value fills both speed arguments.
						Disk disk = comp.get_disk(diskDrive.getName());
						DiskPool[] pList = poolList.toArray(new DiskPool[0]);
						if(disk==null) {
							//disk not exists
							disk = new Disk(diskDrive.getName(),null,
									rawCapacity,userCapacity,-1,diskDrive.getHealthState().intValue()
									,extendstripe,pList,status, null,
									diskPhyPkg.getManufacturer(),diskPhyPkg.getModel(),
									diskPhyPkg.getSerialNumber(),"",swId.getVersionString(),speed,speed);
							comp.add_disk(disk);
						} else {
							//disk exists
							disk.update(null,rawCapacity,userCapacity,-1,diskDrive.getHealthState().intValue(),extendstripe,pList,status,
									null,diskPhyPkg.getManufacturer(),diskPhyPkg.getModel(),
									diskPhyPkg.getSerialNumber(),"",swId.getVersionString(),speed,speed);
						}
						
					} else {
						_Logger.warn("Error: Failed to get CIM_StorageExtent for "+diskDrive.getName());
						// Any drive missing its PhysicalPackage, SoftwareIdentity or StorageExtent
						// association is skipped, and drives later in the iteration are still
						// recorded on this pass.
						continue;
					}
					
				} else {
					_Logger.warn("Error: Failed to get CIM_SoftwareIdentity for "+diskDrive.getName());
					continue;
				}
			} else {
				_Logger.warn("Error: Failed to get CIM_PhysicalPackage for "+diskDrive.getName());
				continue;
			}
			
		}
	}

	/**
	 * Builds one Lun per storage volume, matched by device ID and element name. The WWN is the
	 * first entry of OtherIdentifyingInfo, or null when that property is absent.
	 */
	private void fetchLun (CIMInstance comSysInst,StorageSystem strgSystem,Map<CIMObjectPath,Pool> strgPools) {
		CloseableIterator<CIMInstance> strgVolInsts = getAssociatorInstances("CIM_StorageVolume", comSysInst.getObjectPath());
		while(strgVolInsts != null && strgVolInsts.hasNext()) {
			CIMInstance strgVolInst = strgVolInsts.next();
			StorageVolume strgVol = new StorageVolume(_wbclient,strgVolInst);
			String wwn = null;
			if(strgVol.getOtherIdentifyingInfo()!=null) {
				wwn = strgVol.getOtherIdentifyingInfo()[0];
			}
			UnsignedInteger16[] uint16 = strgVol.getOperationalStatus();
			long[] status = new long[uint16.length];
			int cnt = 0;
			for (UnsignedInteger16 unt16 : uint16) {
				status[cnt++] = unt16.longValue();
			}
			// poolName accumulates across all of the volume's allocation references. With two
			// allocations, the second create or update sees both names joined, e.g. first "a" then
			// "ab".
			StringBuilder poolName = new StringBuilder();
			CloseableIterator<CIMInstance> afSPlInsts = getReferenceInstances("CIM_AllocatedFromStoragePool", strgVolInst.getObjectPath());
			while(afSPlInsts != null && afSPlInsts.hasNext()) {
				CIMInstance afSPlInst = afSPlInsts.next();
				// The Antecedent of each allocation reference is the pool's object path, the same
				// key fetchStoragePools used. Only non-primordial pools were put in that map.
				CIMObjectPath poolObj = (CIMObjectPath)afSPlInst.getPropertyValue("Antecedent");
				Pool pool  = strgPools.get(poolObj);
				poolName.append(pool.get_pKey()._name);
				Lun lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
				if (lun == null) {
					// Total size is block size times block count, and the second size is block
					// size times consumable blocks, with -1 passed between them.
					lun = new Lun(strgVol.getElementName(),strgVol.getDeviceID(),wwn,poolName.toString(),
								  strgVol.getBlockSize().longValue()*strgVol.getNumberOfBlocks().longValue(),
								  -1,strgVol.getBlockSize().longValue()*strgVol.getConsumableBlocks().longValue(),
								  status,null,null,"","");
					strgSystem.add_lun(lun);
				} else {
					lun.update(wwn,poolName.toString(),
							strgVol.getBlockSize().longValue()*strgVol.getNumberOfBlocks().longValue(),
							-1,strgVol.getBlockSize().longValue()*strgVol.getConsumableBlocks().longValue(),
							status,null,null,"","");
				}

			}
		}
	}
	
	/**
	 * Only logical disks that have an associated local file system become filer volumes; the rest
	 * are passed over without logging.
	 */
	private void fetchFilerVolume(CIMInstance comSysInst, StorageSystem strgSystem) {
		CloseableIterator<CIMInstance> logicalDiskInsts = getAssociatorInstances("CIM_LogicalDisk", comSysInst.getObjectPath());
		while(logicalDiskInsts != null && logicalDiskInsts.hasNext()) {
			CIMInstance logicalDiskInst = logicalDiskInsts.next();
			LogicalDisk ldisk = new LogicalDisk(_wbclient,logicalDiskInst);
			
			CloseableIterator<CIMInstance> localFSInsts = getAssociatorInstances("ONTAP_LocalFS", logicalDiskInst.getObjectPath());
			if(localFSInsts != null &&localFSInsts.hasNext()) {
				CIMInstance localFSInst = localFSInsts.next();
				LocalFileSystem localFS = new LocalFileSystem(_wbclient,localFSInst);
				long availableCap = localFS.getAvailableSpace().longValue();
				long totalCap  = localFS.getFileSystemSize().longValue();
				long usedCap = 0;
				// usedCap is a whole percentage, not bytes. A total of 200 with 50 available gives
				// (150*100)/200 = 75. Integer division truncates, and a zero or negative total
				// leaves it at 0.
				if(totalCap > 0) {
					usedCap = ((totalCap - availableCap) * 100L)/totalCap;
				}
				
				String aggregate = null;
				
				// The aggregate is the element name of the first associated pool, or null if there
				// is none.
				CloseableIterator<CIMInstance> strgPoolInsts = getAssociatorInstances("ONTAP_ConcretePool", logicalDiskInst.getObjectPath());
				if(strgPoolInsts !=null && strgPoolInsts.hasNext()) {
					CIMInstance strgPoolInst = strgPoolInsts.next();
					StoragePool strgPool = new StoragePool(_wbclient,strgPoolInst);
					aggregate  = strgPool.getElementName();
				}
				UnsignedInteger16[] uint16 = ldisk.getOperationalStatus();
				long[] status = new long[uint16.length];
				int cnt = 0;
				for (UnsignedInteger16 unt16 : uint16) {
					status[cnt++] = unt16.longValue();
				}
				long totalCapacity = ldisk.getConsumableBlocks().longValue()*ldisk.getBlockSize().longValue();
				// Volumes are matched by element name. The two -1 arguments and the percentage are
				// passed the same way on create and on update.
				FilerVolume vol = strgSystem.get_filerVol(ldisk.getElementName());
	
				if(vol == null) {
					vol = new FilerVolume(ldisk.getElementName(), availableCap, usedCap, totalCap, -1, -1, aggregate, status);
					strgSystem.add_filervol(vol);
				} else {
					vol.update(availableCap, usedCap, totalCap, -1, -1, aggregate, status);
				}
			}
		}
	}
	
	/**
	 * Each hardware-ID collection names one host. Its storage hardware IDs give initiator IDs and,
	 * through privilege and protocol controller, the units mapped to that host.
	 */
	private void fetchHostandMap(CIMInstance comSysInst, StorageSystem strgSystem) {
		CloseableIterator<CIMInstance> strgHWIDColInsts = getAssociatorInstances("ONTAP_HardwareIDCollection", comSysInst.getObjectPath());
		while(strgHWIDColInsts != null && strgHWIDColInsts.hasNext()) {
			CIMInstance strgHWIDColInst = strgHWIDColInsts.next();
			Collection strgHWIDCol = new Collection(_wbclient,strgHWIDColInst);
			String hostName = strgHWIDCol.getElementName();
			// Collections without an element name are ignored. A new host gets an empty node WWN.
			if(hostName != null) {
				Host host = strgSystem.get_host(hostName);
				if(host == null) {
					host  = new Host(hostName);
					host.setNwwn("");
					strgSystem.add_host(host);
				}
				CloseableIterator<CIMInstance> strgHWIDInsts = getAssociatorInstances("CIM_StorageHardwareID", strgHWIDColInst.getObjectPath());
				while(strgHWIDInsts != null && strgHWIDInsts.hasNext()) {
					CIMInstance strgHWIDInst  = strgHWIDInsts.next();
					StorageHardwareID strgHWID = new StorageHardwareID(_wbclient,strgHWIDInst);
					
					// Each hardware ID is recorded on the host together with its object path.
					host.add_strgHwid(strgHWID.getStorageID(), strgHWIDInst.getObjectPath());
					
					// Only the first privilege, and its first protocol controller, are followed.
					// That privilege's granted flag is copied into every mapping below it.
					CloseableIterator<CIMInstance> privInsts = getAssociatorInstances("CIM_Privilege", strgHWIDInst.getObjectPath());
					if(privInsts !=null && privInsts.hasNext()) {
						CIMInstance privInst = privInsts.next();
						AuthorizedPrivilege authpriv = new AuthorizedPrivilege(_wbclient,privInst);
						CloseableIterator<CIMInstance> pcInsts = getAssociatorInstances("CIM_ProtocolController",privInst.getObjectPath());
						if(pcInsts !=null && pcInsts.hasNext()) {
							CIMInstance pcInst = pcInsts.next();
							ArrayList<String> scsiPEPwwns = new ArrayList<String>();
							// Collects the PermanentAddress of each FC port on the controller;
							// these addresses fan out the mappings below.
							CloseableIterator<CIMInstance> fcPortInsts = getAssociatorInstances("CIM_FCPort", pcInst.getObjectPath());
							while(fcPortInsts !=null && fcPortInsts.hasNext()) {
								CIMInstance fcPortInst = fcPortInsts.next();
								scsiPEPwwns.add((String) fcPortInst.getPropertyValue("PermanentAddress"));
							}
							
							ArrayList<String> devices = new ArrayList<String>();
							// Within one controller, each device number is handled once; a
							// repeated number is skipped.
							CloseableIterator<CIMInstance> pc4UInsts = getReferenceInstances("CIM_ProtocolControllerForUnit",pcInst.getObjectPath());
							while(pc4UInsts !=null && pc4UInsts.hasNext()) {
								CIMInstance pc4UInst = pc4UInsts.next();
								
								ProtocolControllerForUnit pc4U = new ProtocolControllerForUnit(_wbclient,pc4UInst);
								if(devices.contains(pc4U.getDeviceNumber()))
									continue;
								devices.add(pc4U.getDeviceNumber());
								strgHWIDInst.getObjectPath();
								// The reference's Dependent is the volume. It is fetched, and when
								// it is missing no mappings are made for that unit.
								CIMInstance strgVolInst = getInstance(pc4U.getDependent());
								if(strgVolInst != null) {
									StorageVolume strgVol = new StorageVolume(_wbclient,strgVolInst);
									
									int idType = strgHWID.getIDType().intValue();
									boolean accessGranted = authpriv.getPrivilegeGranted();
									String strgLun = strgVol.getDeviceID();
									String mappedLun = pc4U.getDeviceNumber();
									int lunAccess = pc4U.getDeviceAccess().intValue();
									// Makes one mapping per port address, e.g. two ports and three
									// units give six mappings. Each goes to the host and, when the
									// LUN is already in the model, to that LUN as well.
									for (String protoEndPtWWN : scsiPEPwwns) {
										
										HostLunMapping hostLunMap = new HostLunMapping(strgHWID.getStorageID(),
																					   hostName, "",
																					   protoEndPtWWN,
																					   strgSystem.get_adapter(protoEndPtWWN),
																					   strgLun,
																					   mappedLun,
																					   lunAccess,
																					   accessGranted);
										Lun lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
										if(lun!=null) {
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

	/**
	 * Returns a map from pool object path to model Pool. It covers only non-primordial pools, and
	 * fetchLun uses it to resolve allocations.
	 */
	private Map<CIMObjectPath,Pool> fetchStoragePools(CIMInstance comSysInst,StorageSystem strgSystem) {
		HashMap<CIMObjectPath,Pool> pools = new HashMap<CIMObjectPath,Pool>();
		CloseableIterator<CIMInstance> strgPoolInsts = getAssociatorInstances("ONTAP_ConcretePool", comSysInst.getObjectPath());
		while(strgPoolInsts != null && strgPoolInsts.hasNext()) {
			CIMInstance strgPoolInst = strgPoolInsts.next();
			StoragePool strgPool = new StoragePool(_wbclient,strgPoolInst);
			long rawcapacity = -1;
			String extendstripe = null;
			long totalManagedSpace = strgPool.getTotalManagedSpace().longValue();
			long remainingManagedSpace = strgPool.getRemainingManagedSpace().longValue();
			int per_sub = 0;
			// per_sub is the used share of managed space as a percentage: total 1000 and remaining
			// 250 give (750*100)/1000 = 75. A zero total leaves it at 0.
			if(totalManagedSpace >0) {
				per_sub = (int)(((totalManagedSpace - remainingManagedSpace)*100)/totalManagedSpace);
			}
			//primordial pools are skipped
			if(!strgPool.getPrimordial()) {
				// Raw capacity comes from the pool's concrete extent, or else from the concrete
				// extent beneath its intermediate volume extent. If neither exists it stays -1. A
				// warning is logged only when the intermediate extent exists but has no concrete
				// extent.
				CloseableIterator<CIMInstance> extentInsts = getAssociatorInstances("ONTAP_ConcreteExtent", strgPoolInst.getObjectPath());
				if(extentInsts !=null &&extentInsts.hasNext()) {
					CIMInstance  extentInst = extentInsts.next();
					StorageExtent stextent = new StorageExtent(_wbclient,extentInst);
					rawcapacity = (stextent.getNumberOfBlocks().longValue()*stextent.getBlockSize().longValue());
				} else {
					extentInsts = getAssociatorInstances("ONTAP_FlexVolExtent", strgPoolInst.getObjectPath());
					if(extentInsts !=null &&extentInsts.hasNext()) {
						CIMInstance  extentInst = extentInsts.next();
						extentInsts = getAssociatorInstances("ONTAP_ConcreteExtent", extentInst.getObjectPath());
						if(extentInsts !=null &&extentInsts.hasNext()) {
							extentInst = extentInsts.next();
							StorageExtent stextent = new StorageExtent(_wbclient,extentInst);
							rawcapacity = (stextent.getNumberOfBlocks().longValue()*stextent.getBlockSize().longValue());
						} else {
							_Logger.warn("Error: Failed to get ONTAP_ConcreteExtent/ONTAP_FlexVolExtent for "+strgPool.getPoolID());
						}
					}
				}
			
				UnsignedInteger16[] uint16  = strgPool.getOperationalStatus();
				long[] status = new long[uint16.length];
				int cnt = 0;
				for (UnsignedInteger16 unt16 : uint16) {
					status[cnt++] = unt16.longValue();
				}
				// Pools are matched by element name. Every non-primordial pool, new or updated,
				// goes into the returned map.
				Pool pool = strgSystem.get_pool(strgPool.getElementName());
				if(pool == null) {
					pool = new Pool(strgPool.getElementName(),rawcapacity,totalManagedSpace,remainingManagedSpace,-1,-1,per_sub,status,extendstripe,null);
					strgSystem.add_pool(pool);
				} else {
					pool.update(rawcapacity,totalManagedSpace,remainingManagedSpace,-1,-1,per_sub,status,extendstripe,null);
				}
				pools.put(strgPoolInst.getObjectPath(), pool);
			}
		}
		return pools;
	}
	
	
	/**
	 * Does nothing; all of this handler's work happens in discover and perfCollection.
	 */
	public void run() {
	}

}

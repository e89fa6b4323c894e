/*
 * Discovers storage arrays through a CIM/WBEM provider and merges what it finds into the
 * StorageSystem model. discover starts from the registered array profiles, resolves the top-level
 * computer systems, and for each valid system fetches processors, pools, LUNs with host mappings,
 * and then disks. The order matters: LUN discovery needs the pool map keyed by CIM object path,
 * and disk discovery needs the LUN map keyed by numeric LUN id. Host-to-LUN mappings come either
 * from hardware ID collections or, when the array has none, from per-volume masking mapping views.
 * Each step looks up an existing model object by name and either updates it or creates and
 * registers a new one, so repeated discovery refreshes the same objects.
 */
package com.cisco.dcbu.storage.discovery;

import com.cisco.dcbu.smis.client.cim.AuthorizedPrivilege;
import com.cisco.dcbu.smis.client.cim.Collection;
import com.cisco.dcbu.smis.client.cim.DiskDrive;
import com.cisco.dcbu.smis.client.cim.FCPort;
import com.cisco.dcbu.smis.client.cim.PhysicalPackage;
import com.cisco.dcbu.smis.client.cim.ProtocolControllerForUnit;
import com.cisco.dcbu.smis.client.cim.SoftwareIdentity;
import com.cisco.dcbu.smis.client.cim.StorageExtent;
import com.cisco.dcbu.smis.client.cim.StorageHardwareID;
import com.cisco.dcbu.smis.client.cim.StoragePool;
import com.cisco.dcbu.smis.client.cim.StorageVolume;
import com.cisco.dcbu.storage.model.ComponentSystem;
import com.cisco.dcbu.storage.model.Disk;
import com.cisco.dcbu.storage.model.DiskLun;
import com.cisco.dcbu.storage.model.DiskPool;
import com.cisco.dcbu.storage.model.Host;
import com.cisco.dcbu.storage.model.HostLunMapping;
import com.cisco.dcbu.storage.model.Lun;
import com.cisco.dcbu.storage.model.Pool;
import com.cisco.dcbu.storage.model.StorageProcessor;
import com.cisco.dcbu.storage.model.StorageSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;
import javax.wbem.CloseableIterator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Uses the CIM query helpers (getAssociatorInstances, getReferenceInstances, getInstance and the
 * property getters) and the _wbclient and _provider fields inherited from StorageDiscoveryHandler.
 */
public class HDSDiscoveryHandler extends StorageDiscoveryHandler {
    private static boolean debug = true;
    /**
     * All warnings about missing CIM associations in this class go to the shared "fms.smis" log
     * category.
     */
    static Logger _Logger = LogManager.getLogger("fms.smis");

    /**
     * Changes the caller's list in place: a system already in the list is updated and reused, and
     * a new one is appended. Either way, its sub-objects are refreshed afterwards. If no
     * registered array profile is returned, the list is left untouched.
     */
    @Override
    public void discover(ArrayList<StorageSystem> strgSystems) {
   
    	// These registered profiles are the only entry point; every computer system processed
    	// below is derived from them.
    	ArrayList<CIMInstance> regProfs = fetchRegisteredArrayProfiles();
        if (regProfs.size() > 0) {
            ArrayList<CIMInstance> comSysInsts = fetchTopLevelComputerSystem(regProfs);
            for(CIMInstance comSysInst : comSysInsts) {
                //fetchStorageSystem
                StorageSystem strgSystem = fetchComputerSystemPhysical(comSysInst);
                // A system missing its vendor, key name or serial number is skipped entirely, so
                // none of its processors, pools, LUNs or disks are collected.
                if(strgSystem != null && strgSystem.get_vendor() != null && strgSystem.get_pKey()._name != null && strgSystem.get_serialNumber() != null) {
                    // List.indexOf relies on StorageSystem.equals to recognise a system found by
                    // an earlier discovery run.
                    int index = strgSystems.indexOf(strgSystem);
                    if (index >= 0) {
                        StorageSystem oldStrgSystem = strgSystems.get(index);
                        // The old object keeps its identity and children, and only its descriptive
                        // fields are replaced with the freshly read values.
                        oldStrgSystem.update(strgSystem.get_nwwns(), strgSystem.get_storageType(), strgSystem.get_vendor(), strgSystem.get_version(), strgSystem.get_model(), strgSystem.get_partNumber(), strgSystem.get_serialNumber());
                        // Later steps must attach to the object that is actually held in the
                        // caller's list, so the fresh copy is dropped here.
                        strgSystem = oldStrgSystem;
                    } else {
                        // The provider is set only on newly added systems; a reused system keeps
                        // the provider it already had.
                        strgSystem.set_provider(_provider);
                        strgSystems.add(strgSystem);
                    }
                    //fetchStorageProcessor
                    fetchStorageProcessor(comSysInst, strgSystem);

                    //fetchStoragePool
                    Map<CIMObjectPath, Pool> strgPools = fetchStoragePools(comSysInst, strgSystem);

                    //fetchLun and mapping
                    Map<Integer, Lun> strgLuns  = null;
                    CloseableIterator<CIMInstance> strgHWIDColInsts = null;
    				// This probe only decides which mapping path to take: the collections
    				// themselves are walked again inside fetchHostandMap.
    				strgHWIDColInsts = getAssociatorInstances("HITACHI_HardwareIDCollection", comSysInst.getObjectPath());
                    // With hardware ID collections, mappings are built per host collection and
                    // fetchLun skips masking views (doMap false). Without them, fetchLun reads the
                    // masking mapping view of each volume (doMap true).
                    if(strgHWIDColInsts != null && strgHWIDColInsts.hasNext()) {
                        //already mapped to host
                        strgLuns = fetchLun(comSysInst, strgSystem, strgPools, false);
                        fetchHostandMap(comSysInst, strgSystem);
                    } else {
                        strgLuns = fetchLun(comSysInst, strgSystem, strgPools, true);
                    }

                    //fetchDisk and mapping
                    fetchDiskDrive(comSysInst, strgSystem, strgLuns);
                }
            }
        }
    }

    /**
     * Collects no performance data; the given system is left unchanged.
     */
    @Override
    public void perfCollection(StorageSystem strgSystem) {

    }
    /**
     * Builds or refreshes one StorageProcessor per processor system, named by its ElementName. It
     * fills in the port count, front/back-end roles, management address, serial number and status,
     * and then hands off to fetchComputerSystemPorts. Values this provider does not supply are
     * passed as -1.
     */
    private void fetchStorageProcessor(CIMInstance comSysInst, StorageSystem strgSystem) {
        CloseableIterator<CIMInstance> strgprocsysInsts = getAssociatorInstances("Hitachi_StorageProcessorSystem", comSysInst.getObjectPath());
        while (strgprocsysInsts != null && strgprocsysInsts.hasNext()) {

            CIMInstance strgprocsysInst = strgprocsysInsts.next();
            String elementName = getPropertyString(strgprocsysInst, "ElementName");
            String accessInfo = null;
            String serialNumber = null;
            long numPorts = 0;
            // Held in a set, so many ports with the same role give that role only once.
            HashSet<String> roles = new HashSet<String>();

            CloseableIterator<CIMInstance> portInsts = getAssociatorInstances("CIM_LogicalPort", strgprocsysInst.getObjectPath());//Hitachi_FCPort
            while (portInsts != null && portInsts.hasNext()) {
            	
            	    CIMInstance portInst = portInsts.next();
            	    //fillout role
            	    //FCPort
            	    FCPort fcport = new FCPort(_wbclient, portInst);
            	    // The restriction value decides the role: null or 2 means front end, 3 means
            	    // back end, and any other value adds no role.
            	    UnsignedInteger16 usgeRest = fcport.getUsageRestriction();                        
                	if(usgeRest ==null)  roles.add("FRONT END");               		
                	else if(usgeRest.intValue() == 2)  roles.add("FRONT END");
                	else if(usgeRest.intValue() == 3)  roles.add("BACK END");
                	
                	// Every port is counted, including ones whose restriction matches neither
                	// role.
                	numPorts++;
            }

            //get ipAddress from CIM_RemoteService
            CloseableIterator<CIMInstance> remsrvaccessptInsts = 
        			getAssociatorInstances("Hitachi_RemoteServiceAccessPoint", comSysInst.getObjectPath()); 
            if (remsrvaccessptInsts!= null && remsrvaccessptInsts.hasNext()){
                CIMInstance remsrvaccessptInst = remsrvaccessptInsts.next();
                accessInfo = getPropertyString(remsrvaccessptInst, "AccessInfo");
	            String[] _accessInfoArr = accessInfo.split("/");
	            accessInfo = _accessInfoArr[2];
            }else{
            	 _Logger.warn("Failed to get CIM_RemoteServiceAccessPoint for " + elementName);
            }
            // Status codes are widened from uint16 to long to match the model's status arrays.
            long[] status = unit16arrayTolongarray(getPropertyUint16Array(strgprocsysInst, "OperationalStatus"));
            //getSerialNumber FROM HITACHI_StorageProcessorCard
            CloseableIterator<CIMInstance> spCard = getAssociatorInstances("HITACHI_StorageProcessorCard", strgprocsysInst.getObjectPath());
            if (spCard != null && spCard.hasNext()) {
                // Only the first processor card's SerialNumber is used; with no card, the serial
                // number stays null.
                serialNumber = getPropertyString(spCard.next(), "SerialNumber");
            }

            // Processors are matched by ElementName. A null name is passed as is to both lookup
            // and creation.
            StorageProcessor strgproc = strgSystem.get_strgproc(elementName);
            if (strgproc == null) {
                strgproc = new StorageProcessor(elementName, -1, numPorts, -1, serialNumber, -1L, -1L, -1L,
                                status, accessInfo, roles.toArray(new String[0]));
                strgSystem.add_strgproc(strgproc);
            } else {
                strgproc.update(-1, numPorts, -1, serialNumber, -1, -1L, -1L,
                                status, accessInfo, roles.toArray(new String[0]));
            }
            // Runs after the processor is registered or updated, so the port discovery works on
            // the object held by strgSystem.
            fetchComputerSystemPorts(strgprocsysInst, strgproc, strgSystem);
        }
    }

    /**
     * Refreshes the disks of a single component system named after the array's key. Each drive
     * needs a physical package and a software identity to be considered. It is written to the
     * model only when it also has a disk extent; capacity, pool and LUN membership come from that
     * extent.
     */
    private void fetchDiskDrive(CIMInstance comSysInst, StorageSystem strgSystem, Map<Integer, Lun> strgLuns) {
        // Every disk of the array lives under this one component, so its name equals the storage
        // system's key name.
        ComponentSystem comp = strgSystem.get_comp(strgSystem.get_pKey()._name);
        if (comp == null) {
            comp = new ComponentSystem(strgSystem.get_pKey()._name);
            strgSystem.add_comp(comp);
        } else {
            comp.update();
        }

        CloseableIterator<CIMInstance> diskDrvInsts = getAssociatorInstances("Hitachi_DiskDrive", comSysInst.getObjectPath());
        while (diskDrvInsts != null && diskDrvInsts.hasNext()) {

            CIMInstance diskDrvInst = diskDrvInsts.next();
            DiskDrive diskDrive = new DiskDrive(_wbclient, diskDrvInst);

            // -1 marks values the provider does not report. raidLevel stays null and speed stays
            // -1 for every disk here.
            long rawCapacity = -1L, userCapacity = -1L, speed = -1L;
            String raidLevel = null;
            // Stays empty if no pool is found through the array group, in which case poolList is
            // left empty as well.
            String spName = "";
            ArrayList<DiskPool> poolList  = new ArrayList<DiskPool>();
            ArrayList<DiskLun> lunList = new ArrayList<DiskLun>();

            // A drive without a physical package or software identity is skipped, and the loop
            // moves on to the drives still left in the iterator.
            CloseableIterator<CIMInstance> diskPhyPkgInsts = getAssociatorInstances("Hitachi_PhysicalDisk", diskDrvInst.getObjectPath());
            if (diskPhyPkgInsts != null && diskPhyPkgInsts.hasNext()) {

                CIMInstance diskPhyPkgInst = diskPhyPkgInsts.next();
                PhysicalPackage diskPhyPkg = new PhysicalPackage(_wbclient, diskPhyPkgInst);

                //get info from CIM_SoftwareIdentity
                CloseableIterator<CIMInstance> softwareIdInsts = getAssociatorInstances("CIM_SoftwareIdentity", diskDrvInst.getObjectPath());
                if(softwareIdInsts!=null && softwareIdInsts.hasNext()) {
                	    CIMInstance softwareIdInst = softwareIdInsts.next();
                	    SoftwareIdentity swId = new SoftwareIdentity(_wbclient,  softwareIdInst);
                	    
	                CIMInstance diskExtInst = null;
	                CloseableIterator<CIMInstance> diskExtInsts = getAssociatorInstances("HITACHI_DiskExtent", diskDrvInst.getObjectPath());
	                if (diskExtInsts != null && diskExtInsts.hasNext()) {
	                	    
	                	    diskExtInst = diskExtInsts.next();
	                	    StorageExtent diskExtent = new StorageExtent(_wbclient,  diskExtInst);
		                // Capacity in bytes is blocks times block size: 1000 blocks of 512 bytes
		                // gives 512000. userCapacity uses ConsumableBlocks in the same way.
		                rawCapacity = diskExtent.getNumberOfBlocks().longValue() * diskExtent.getBlockSize().longValue();
	                    userCapacity = diskExtent.getConsumableBlocks().longValue() * diskExtent.getBlockSize().longValue();
	                    
	                    // Pool membership goes extent, then array group, then pool; only the first
	                    // array group and its first pool are used.
	                    CloseableIterator<CIMInstance> arrayGroupInsts = getAssociatorInstances("HITACHI_ArrayGroup", diskExtInst.getObjectPath());
	                    if (arrayGroupInsts != null && arrayGroupInsts.hasNext()) {
	                    	    CIMInstance arryGrpIn = arrayGroupInsts.next();
	                    	    
	                        CloseableIterator<CIMInstance> strgPoolInsts = getAssociatorInstances("CIM_StoragePool", arryGrpIn.getObjectPath());
	                        if (strgPoolInsts != null && strgPoolInsts.hasNext()) {
	                           CIMInstance strgPoolInst = strgPoolInsts.next();
	                           StoragePool strgPool = new StoragePool(_wbclient, strgPoolInst);
	                           spName = strgPool.getElementName();
	                           poolList.add(new DiskPool(spName));
	                        }
	                    }
	                    
	                    //Next get the SVDeviceIDs after ArrayGroup,  identify the LUN
	                    String[] lunIDs = getPropertyStringArray(diskExtInst, "SVDeviceIDs");
	                    for(String lunId : lunIDs) {
	                    		 Lun _lun = strgLuns.get(Integer.parseInt(lunId));
	                        String lunName= lunId;
	                        // An id with no discovered LUN keeps the id itself as its display
	                        // name, for example "12" with name "12".
	                        if(_lun != null) {
	                        		lunName = _lun.get_pKey().get_lunName().toString();
	                        }
	                        lunList.add(new DiskLun(lunId, lunName));
	                    }

		                // OperationalStatus is converted element by element into a long array of
		                // the same length.
		                UnsignedInteger16[] uint16 = diskDrive.getOperationalStatus();
		                long[] status = new long[uint16.length];
		                int cnt = 0;
		                for(UnsignedInteger16 unt16 : uint16)
		                    status[cnt++] = unt16.longValue();

		                DiskPool[] pList = poolList.toArray(new DiskPool[] {});
		                DiskLun[] lList = lunList.toArray(new DiskLun[] {});

		                // Disks are matched by their Name within the component. A found disk is
		                // updated; a new one is created and added.
		                Disk disk = comp.get_disk(diskDrive.getName());
		                if(disk == null) {
		                    // For a new disk, speed (-1) is passed for both speed-related fields,
		                    // while update passes -1L explicitly; both end up as -1.
		                    disk = new Disk(diskDrive.getName(), diskDrive.getCaption(), rawCapacity, userCapacity, -1L,
		                       diskDrive.getHealthState().intValue(), raidLevel, pList, status,  lList,
		                       diskPhyPkg.getManufacturer(), diskPhyPkg.getModel(), diskPhyPkg.getSerialNumber(), "",
		                       swId.getVersionString(), speed, speed);
		                    comp.add_disk(disk);

		                } else {
		                    disk.update( diskDrive.getCaption(), rawCapacity, userCapacity, -1L,
		                       diskDrive.getHealthState().intValue(), raidLevel, pList, status,  lList,
		                       diskPhyPkg.getManufacturer(), diskPhyPkg.getModel(), diskPhyPkg.getSerialNumber(), "",
		                       swId.getVersionString(), -1L, -1L);
		                }
                	    }
                }else{
                	    _Logger.warn("Error: Failed to get CIM_SoftwareIdentity for " + diskDrive.getName());
                	    continue;
                }
            } else {
                _Logger.warn("Error: Failed to get CIM_PhysicalPackage for " + diskDrive.getName());
                continue;
            }

        }
    }

    /**
     * Walks each hardware ID collection as one host named by the collection's ElementName. For
     * every hardware ID in it, only the first privilege and its first protocol controller are
     * followed. One HostLunMapping is created for each mapped volume and each front-end FC port
     * WWN of that controller. Collections with a null ElementName are skipped.
     */
    private void fetchHostandMap(CIMInstance comSysInst, StorageSystem strgSystem) {
    		CloseableIterator<CIMInstance> strgHWIDColInsts = getAssociatorInstances("HITACHI_HardwareIDCollection", comSysInst.getObjectPath());
    		while (strgHWIDColInsts != null && strgHWIDColInsts.hasNext()) {
    			CIMInstance strgHWIDColInst = strgHWIDColInsts.next();	
    			Collection strgHWIDCol = new Collection(_wbclient,  strgHWIDColInst);
    			
	        String hostName = strgHWIDCol.getElementName();
		    if(hostName != null) {
		    		Host host  = strgSystem.get_host(hostName);
		    		if(host == null) {
		    			host = new Host(hostName);
		    			// A host created on this path gets an empty node WWN, unlike hosts from
		    			// masking views, which take one from the storage ID.
		    			host.setNwwn("");
		        	    strgSystem.add_host(host);
		        }
		        //get CIM_StorageHardwareID
		        CloseableIterator<CIMInstance> strgHWIDInsts = getAssociatorInstances("CIM_StorageHardwareID", strgHWIDColInst.getObjectPath());	         
		        while (strgHWIDInsts != null && strgHWIDInsts.hasNext()) {
		            CIMInstance strgHWIDInst = strgHWIDInsts.next();
		            StorageHardwareID strgHWID = new StorageHardwareID(_wbclient, strgHWIDInst);
		            
		            // Each hardware ID is recorded on the host together with its object path, even
		            // when no privilege or controller is found for it.
		            host.add_strgHwid(strgHWID.getStorageID(), strgHWIDInst.getObjectPath());
		            //get privilege CIM_Privilege
                 CloseableIterator<CIMInstance> privInsts = getAssociatorInstances("CIM_Privilege", strgHWIDInst.getObjectPath());
		            // Only the first privilege decides accessGranted for every volume reached
		            // through this hardware ID.
		            if (privInsts != null && privInsts.hasNext()) {
		            	    CIMInstance privInst = privInsts.next();
		            	    AuthorizedPrivilege authpriv = new AuthorizedPrivilege(_wbclient, privInst);
			          
		                //get mapping view CIM_ProtocolController
			            CloseableIterator<CIMInstance> pcInsts = getAssociatorInstances("CIM_ProtocolController", privInst.getObjectPath());
			            if (pcInsts != null && pcInsts.hasNext()) {
			                CIMInstance pcInst = pcInsts.next();
			                
			                // Each controller port's PermanentAddress becomes one target WWN; a
			                // controller with no FC ports produces no mappings.
			                ArrayList<String> scsiPEPwwns = new ArrayList<String>();
			                CloseableIterator<CIMInstance> fcPortInsts = getAssociatorInstances("cim_FCPort", pcInst.getObjectPath());
			                while (fcPortInsts != null && fcPortInsts.hasNext()) {
			                    CIMInstance fcPortInst = fcPortInsts.next();
			                    scsiPEPwwns.add((String) fcPortInst.getPropertyValue("PermanentAddress"));
			                }
			            
			                // Tracks device numbers already handled for this controller, so a
			                // second reference with the same number is skipped.
			                ArrayList<String> devices = new ArrayList<String>();
			                CloseableIterator<CIMInstance>pc4UInsts = getReferenceInstances("CIM_ProtocolControllerForUnit", pcInst.getObjectPath());
			                while(pc4UInsts != null && pc4UInsts.hasNext()) {
			                    CIMInstance pc4UInst = pc4UInsts.next();
			                    ProtocolControllerForUnit pc4U = new ProtocolControllerForUnit(_wbclient,  pc4UInst);
			                    if(devices.contains(pc4U.getDeviceNumber()))
			                        continue;
			                    devices.add(pc4U.getDeviceNumber());
			                    
			                    CIMObjectPath objPathh=strgHWIDInst.getObjectPath();
			                    // Dependent is the volume end of the reference. If the volume
			                    // instance cannot be read, no mapping is made for that device
			                    // number.
			                    CIMInstance strgVolInst = getInstance(pc4U.getDependent());
			                    if(strgVolInst != null) {
			                        StorageVolume strgVol = new StorageVolume(_wbclient, strgVolInst);
			                        strgHWID.getIDType().intValue();
			                        
			                        boolean accessGranted = authpriv.getPrivilegeGranted();
			                        String strgLun = strgVol.getDeviceID();
			                        String mappedLun = pc4U.getDeviceNumber();
			                        int lunAccess = pc4U.getDeviceAccess().intValue();
			                       
			                        for(String protoEndPtWWN : scsiPEPwwns) {
			                            // The initiator is identified only by its storage ID; the
			                            // host name and alias fields of the mapping are empty
			                            // strings on this path.
			                            HostLunMapping hostLunMap = new HostLunMapping(strgHWID.getStorageID(), "", "", protoEndPtWWN, strgSystem.get_adapter(protoEndPtWWN),
			                                      strgLun,  mappedLun, lunAccess, accessGranted);
			                            // The volume is looked up by DeviceID and ElementName. The
			                            // mapping goes to the LUN only if fetchLun registered it earlier
			                            // in discover, but always goes to the host.
			                            Lun lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
			                            if (lun != null)
			                                lun.add_hostLunMap(hostLunMap);       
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
     * Works in the other direction from the overload above: it starts from one volume, follows
     * each controller reference to its FC ports and privileges, and from each privilege to the
     * hardware IDs. Hosts are named by the hardware ID's ElementName, and one mapping is made per
     * port WWN.
     */
    private void fetchHostandMap(CIMInstance strgVolInst, StorageVolume strgVol, StorageSystem strgSystem) {     
        //the mapping is a reference from strgVolInst
        ArrayList<String> devices = new ArrayList<String>();
        CloseableIterator<CIMInstance>pc4UInsts = getReferenceInstances("CIM_ProtocolControllerForUnit", strgVolInst.getObjectPath());
        while(pc4UInsts != null && pc4UInsts.hasNext()) {
            CIMInstance pc4UInst = pc4UInsts.next();
            ProtocolControllerForUnit pc4U = new ProtocolControllerForUnit(_wbclient, pc4UInst);
            // Every device number is recorded with no duplicate check, so repeated references to
            // the same controller each produce mappings.
            devices.add(pc4U.getDeviceNumber());
            
            // Antecedent is the protocol controller end of the reference; a controller that cannot
            // be read is skipped.
            CIMInstance pcInst = getInstance(pc4U.getAntecedent());
            if(pcInst != null) {
                ArrayList<String> scsiPEPwwns = new ArrayList<String>();               
                CloseableIterator<CIMInstance> fcPortInsts = getAssociatorInstances("CIM_FCPort", pcInst.getObjectPath());
                while (fcPortInsts != null && fcPortInsts.hasNext()) {
                    CIMInstance fcPortInst = fcPortInsts.next();
                    scsiPEPwwns.add((String) fcPortInst.getPropertyValue("PermanentAddress"));
                }
	            CloseableIterator<CIMInstance> privInsts = getAssociatorInstances("CIM_Privilege", pcInst.getObjectPath());
	            while (privInsts != null && privInsts.hasNext()) {
	            	    CIMInstance privInst = privInsts.next();
	            	    AuthorizedPrivilege authpriv = new AuthorizedPrivilege(_wbclient, privInst);
	                
	                CloseableIterator<CIMInstance> strgHWIDInsts = getAssociatorInstances("CIM_StorageHardwareID", privInst.getObjectPath());	         
                    while (strgHWIDInsts != null && strgHWIDInsts.hasNext()) {
	                    CIMInstance strgHWIDInst = strgHWIDInsts.next();
	                    StorageHardwareID strgHWID = new StorageHardwareID(_wbclient, strgHWIDInst);
	                    String hostName = strgHWID.getElementName();
	                    if(hostName != null) {
	                        Host host  = strgSystem.get_host(hostName);
	                        if(host == null) {
	                        	    host = new Host(hostName);
	                        	    host.setNwwn("");
	                            strgSystem.add_host(host);
	                            // The hardware ID is attached only when the host is first created
	                            // here; a host that already exists gets no new hardware ID from
	                            // this path.
	                            host.add_strgHwid(strgHWID.getStorageID(), strgHWIDInst.getObjectPath());
	                        }
	                    }
	                    boolean accessGranted = authpriv.getPrivilegeGranted();
	                    String strgLun = strgVol.getDeviceID();
	                    String mappedLun = pc4U.getDeviceNumber();
	                    int lunAccess = pc4U.getDeviceAccess().intValue();
	                    
	                    for(String protoEndPtWWN : scsiPEPwwns) {
	                        // Unlike the collection path, this mapping carries the host name taken
	                        // from the hardware ID.
	                        HostLunMapping hostLunMap = new HostLunMapping(strgHWID.getStorageID(), 
	                        		hostName, "", protoEndPtWWN, strgSystem.get_adapter(protoEndPtWWN),
	                                  strgLun,  mappedLun, lunAccess, accessGranted);
	                        Lun lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
	                        lun.add_hostLunMap(hostLunMap);
	                        // The host is looked up again by name, so when hostName is null no
	                        // host receives the mapping.
	                        Host host  = strgSystem.get_host(hostName);
	                        if(host != null)
	                        		host.add_hostLunMap(hostLunMap);       
	                    }
	                }
	            }
            }
        }
    }

    /**
     * Creates or refreshes one Pool per pool associated with the array, matched by ElementName. It
     * returns every pool it processed, keyed by the pool's CIM object path, for fetchLun to
     * resolve volume allocations. Raw capacity is not reported and stays -1.
     */
    private Map<CIMObjectPath, Pool> fetchStoragePools(CIMInstance comSysInst, StorageSystem strgSystem) {
        HashMap<CIMObjectPath, Pool> pools = new HashMap<CIMObjectPath, Pool>();
        CloseableIterator<CIMInstance> strgPoolInsts = getAssociatorInstances("CIM_StoragePool", comSysInst.getObjectPath());
        while (strgPoolInsts != null && strgPoolInsts.hasNext()) {
            CIMInstance strgPoolInst = strgPoolInsts.next();
            StoragePool strgPool = new StoragePool(_wbclient, strgPoolInst);
            long rawcapacity  = -1L;
            String raidLevel = null;

            // The RAID level is read as the ErrorMethodology of the first array group; with no
            // array group it stays null.
            CloseableIterator<CIMInstance> arrayGroupInsts = getAssociatorInstances("HITACHI_ArrayGroup", strgPoolInst.getObjectPath());//to get raidlevel
            if (arrayGroupInsts != null && arrayGroupInsts.hasNext()) {
            	    StorageExtent arrGrp = new StorageExtent(_wbclient, arrayGroupInsts.next());
                raidLevel = arrGrp.getErrorMethodology();
            }
            long totalManagedSpace = strgPool.getTotalManagedSpace().longValue();
            long remainingManagedSpace = strgPool.getRemainingManagedSpace().longValue();
            // Percent used is computed with truncating integer division: total 1000 and remaining
            // 250 give used 750 and 75. It stays 0 when total is 0 or when used is zero or
            // negative.
            int per_sub = 0;
            if (totalManagedSpace > 0) {
                long usedSpace = totalManagedSpace - remainingManagedSpace;
                if (usedSpace > 0 ) {
                    per_sub = (int) ((usedSpace * 100) / totalManagedSpace);
                }
            }

            UnsignedInteger16[] uint16 = strgPool.getOperationalStatus();
            long[] status = new long[uint16.length];
            int cnt = 0;
            for(UnsignedInteger16 unt16 : uint16)
                status[cnt++] = unt16.longValue();

            Pool pool = strgSystem.get_pool(strgPool.getElementName());
            if (pool == null) {
                pool = new Pool(strgPool.getElementName(), rawcapacity, totalManagedSpace, remainingManagedSpace, -1L, -1L, per_sub,
                   status, raidLevel, null);
                strgSystem.add_pool(pool);
            } else {
                pool.update(rawcapacity, totalManagedSpace,
                   remainingManagedSpace, -1L, -1L, per_sub,
                   status, raidLevel, null);
            }
            // Both newly created and updated pools are put in the map, so every pool seen in this
            // run can be resolved by fetchLun.
            pools.put(strgPoolInst.getObjectPath(), pool);
        }
        return pools;
    }

    /**
     * Creates or refreshes one Lun per volume of the array and returns them keyed by the integer
     * value of their LUN id. A volume is registered only when one of its allocation references
     * names a pool that is in strgPools. When doMap is true, the masking mapping view of each
     * registered volume is read as well.
     */
    private Map<Integer, Lun> fetchLun(CIMInstance comSysInst, StorageSystem strgSystem, Map<CIMObjectPath, Pool> strgPools, boolean doMap) {
        HashMap<Integer, Lun> _luns = new HashMap<Integer, Lun>();
        CloseableIterator<CIMInstance> strgVolInsts = getAssociatorInstances("CIM_StorageVolume", comSysInst.getObjectPath());
        while (strgVolInsts != null && strgVolInsts.hasNext()) {
            CIMInstance strgVolInst = strgVolInsts.next();
            StorageVolume strgVol = new StorageVolume(_wbclient, strgVolInst);

            UnsignedInteger16[] uint16 = strgVol.getOperationalStatus();
            long[] status = new long[uint16.length];
            int cnt = 0;
            for(UnsignedInteger16 unt16 : uint16)
                status[cnt++] = unt16.longValue();
            // Stays null when no allocation reference matches a known pool, which also keeps the
            // volume out of the returned map and out of mapping.
            Lun lun = null;
            String raidType = strgVol.getErrorMethodology();//ErrorMethodology
            CloseableIterator<CIMInstance> afSPlInsts = getReferenceInstances("CIM_AllocatedFromStoragePool", strgVolInst.getObjectPath());//Ref to pool
            while (afSPlInsts != null && afSPlInsts.hasNext()) {
                StringBuilder poolName = new StringBuilder();
                CIMInstance afsCimInstance = afSPlInsts.next();
                // SpaceConsumed is read from the allocation reference, not from the volume, so it
                // is the space the volume takes from that pool.
                long spaceConsumed = ((UnsignedInteger64) (afsCimInstance.getPropertyValue("SpaceConsumed"))).longValue(); //used space
                CIMObjectPath poolObj = (CIMObjectPath) afsCimInstance.getPropertyValue("Antecedent");
                // strgPools is keyed by object path, so the reference's Antecedent must equal the
                // path returned when the pools were enumerated.
                Pool pool = strgPools.get(poolObj);
                if(pool != null) {
                    poolName.append(pool.get_pKey()._name);
                    lun = strgSystem.get_lun(strgVol.getDeviceID(), strgVol.getElementName());
                    if (lun == null) {
                        // Total size is BlockSize times NumberOfBlocks and usable size is
                        // BlockSize times ConsumableBlocks: 512 times 2048 gives 1048576 bytes.
                        lun = new Lun(strgVol.getName(), strgVol.getDeviceID(), null, poolName.toString(),
                                   strgVol.getBlockSize().longValue() * strgVol.getNumberOfBlocks().longValue(), strgVol.getBlockSize().longValue() * strgVol.getConsumableBlocks().longValue(), spaceConsumed,
                                   status, raidType, null, "", "");
                        strgSystem.add_lun(lun);
                    } else {
                        lun.update(null, poolName.toString(),
                                   strgVol.getBlockSize().longValue() * strgVol.getNumberOfBlocks().longValue(), strgVol.getBlockSize().longValue() * strgVol.getConsumableBlocks().longValue(), spaceConsumed,
                                   status, raidType, null, "", "");
                    }
                    // The key is the LUN id parsed as an integer, matching the SVDeviceIDs lookup
                    // in fetchDiskDrive; a non-numeric id throws NumberFormatException here. If a
                    // volume has several matching references, the same Lun is put again under the
                    // same key.
                    _luns.put(Integer.parseInt(lun.get_pKey().get_lunId()), lun);
                }
            }
            if (doMap && lun != null) {
                fetchMaskingMappingView(strgVolInst, lun, strgSystem);
            }
        }
        return _luns;
    }

    /**
     * Reads each masking mapping view of one volume, asking only for the properties in
     * PropertyList.HDSMaskingViewProperties. Each view becomes a HostLunMapping, which is added
     * both to the LUN and to a host keyed by the initiator's storage ID.
     */
    private void fetchMaskingMappingView(CIMInstance strgVolInst, Lun lun, StorageSystem strgSystem) {
        CloseableIterator<CIMInstance> maskmapViewInsts =
           getReferenceInstances("SNIA_MaskingMappingView", strgVolInst.getObjectPath(),
              PropertyList.HDSMaskingViewProperties);
        while (maskmapViewInsts != null && maskmapViewInsts.hasNext()) {
            CIMInstance maskmapViewInst = maskmapViewInsts.next();
            CIMObjectPath strgHWIDOP = getPropertyObjectPath(maskmapViewInst, "StorageHardwareID");
            String protoEndPtWWN = getPropertyString(maskmapViewInst, "SPEPName");//internal port name
            String  strgHWID = getPropertyString(maskmapViewInst, "SHIDStorageID");
            // Every mapping on this path carries the literal name "Host"; hosts are told apart by
            // the storage ID instead.
            String hostName = "Host";
            String nwwn = "";
            // The node WWN is the first 16 characters of the storage ID: a 20-character ID is cut
            // to its first 16, and an ID of 16 characters or fewer is used whole.
            if(strgHWID.length() > 16){
            	nwwn = strgHWID.substring(0,16);
            }
            else {
            	nwwn = strgHWID;
            }
            boolean accessGranted = getPropertyBoolean(maskmapViewInst, "APPrivilegeGranted");
            String strgLun = getPropertyString(maskmapViewInst, "LDDeviceID");//logical device id
            String mappedLun = getPropertyString(maskmapViewInst, "PCFUDeviceNumber");//lun mapped
            int lunAccess = getPropertyUint16(maskmapViewInst, "PCFUDeviceAccess");
            // The storage ID doubles as the initiator alias and as the host key, so each distinct
            // initiator ID becomes its own host.
            String initAlias = strgHWID;
            HostLunMapping hostLunMap = new HostLunMapping(strgHWID, hostName, initAlias, protoEndPtWWN, strgSystem.get_adapter(protoEndPtWWN),
                      strgLun,  mappedLun, lunAccess, accessGranted);
            lun.add_hostLunMap(hostLunMap);
            Host host  = strgSystem.get_host(initAlias);
            if(host == null) {
                host = new Host(initAlias);
                // The node WWN is set only when the host is created; an existing host keeps the
                // value it already had.
                host.setNwwn(nwwn);
                strgSystem.add_host(host);
            }         
            // The hardware ID and its object path are added on every view, including repeated
            // views for the same initiator.
            host.add_strgHwid(strgHWID, strgHWIDOP);
            host.add_hostLunMap(hostLunMap);
        }
    }
}

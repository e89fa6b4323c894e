/*
 * Discovers one vim25 host and mirrors it into the vCenter inventory model held by _vc.
 * startDiscovery resolves the host's name, collects its console or kernel NIC addresses, Fibre
 * Channel WWNs and iSCSI names, then creates or updates the VHostImpl and persists it if it has no
 * database id yet. It then registers the host's Fibre Channel LUNs as data stores, creates or
 * updates every VM the host reports, links their disks to those data stores and removes VMs the
 * host no longer reports. Keys of hosts and data stores seen in this pass are removed from
 * collections owned by the vCenter worker. exec drives one pass and then notifies the observer.
 */
package com.cisco.dcbu.vi.discover;

import com.cisco.dcbu.lib.util.SyncedBoolean;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.discovery.DiscoveryException;
import com.cisco.dcbu.sm.server.model.DataStoreImpl;
import com.cisco.dcbu.sm.server.model.VHostImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VmImpl;
import com.cisco.dcbu.vi.model.GuestNic;
import com.cisco.dcbu.vi.model.PhyNic;
import com.cisco.dcbu.vi.model.ViManager;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.GuestNicInfo;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostFibreChannelTargetTransport;
import com.vmware.vim25.HostFileSystemMountInfo;
import com.vmware.vim25.HostFileSystemVolume;
import com.vmware.vim25.HostFileSystemVolumeInfo;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostInternetScsiHba;
import com.vmware.vim25.HostIpConfig;
import com.vmware.vim25.HostMountInfo;
import com.vmware.vim25.HostMultipathInfo;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy;
import com.vmware.vim25.HostMultipathInfoPath;
import com.vmware.vim25.HostNetworkInfo;
import com.vmware.vim25.HostPortGroup;
import com.vmware.vim25.HostPortGroupPort;
import com.vmware.vim25.HostScsiDiskPartition;
import com.vmware.vim25.HostScsiTopology;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.HostScsiTopologyLun;
import com.vmware.vim25.HostScsiTopologyTarget;
import com.vmware.vim25.HostStorageDeviceInfo;
import com.vmware.vim25.HostTargetTransport;
import com.vmware.vim25.HostVirtualNic;
import com.vmware.vim25.HostVirtualNicSpec;
import com.vmware.vim25.HostVirtualSwitch;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PhysicalNic;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualEthernetCard;
import com.vmware.vim25.VirtualEthernetCardDistributedVirtualPortBackingInfo;
import com.vmware.vim25.VirtualEthernetCardNetworkBackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;
import com.vmware.vim25.VmfsDatastoreInfo;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostNetworkSystem;
import com.vmware.vim25.mo.HostStorageSystem;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Network;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.util.MorUtil;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class VHostWorker extends AbstractVmWareWorker {
	/**
	 * Read as a bit mask by the flag methods below: 65535 has each of the low 16 bits set, so
	 * every flag within those bits starts out set.
	 */
	static final int DISC_ALL = 65535;
	
	
	/**
	 * Bit mask changed only through setDiscFlag and resetDiscFlag and tested with isDiscFlagSet.
	 */
	private int _discFlags = DISC_ALL;
	private HostSystem _host;
	private VirtualCenterImpl _vc;
	
	private SyncedBoolean _isDiscovering = new SyncedBoolean(false);
	
	/**
	 * Logger named "fms.disc" used by the discovery steps; exec logs through the inherited _Log
	 * instead.
	 */
	static Logger _logger = LogManager.getLogger("fms.disc");


	/**
	 * Connection used to build Datastore objects from disk backings and to run property collector
	 * queries; createVm and the query methods read it without a null check.
	 */
	private ServiceInstance _si = null;

	/**
	 * The service instance comes from the vCenter's worker; when _vc or its worker is null, _si
	 * stays null until setServiceInstance is called.
	 */
	public VHostWorker(HostSystem host, VirtualCenterImpl vc, WorkerCallbackIf observer) {
		_host = host;
		_vc = vc;		
		_observer = observer;
		
		VCenterWorker vcWorker = _vc == null ? null : _vc.getWorker();		
		_si = vcWorker == null ? null : vcWorker.getServiceInstance();
	}
	
	/**
	 * Status 1 runs a discovery pass and status 2 returns at once without an update; any other
	 * status skips discovery but still sends the update. The start time is taken only when debug
	 * logging is on, so the timing line is never built otherwise.
	 */
	protected void exec() throws DiscoveryException {
		long time = 0;
		if (_status.get() == 1) {
			if (_Log.isDebugEnabled())
				time = System.currentTimeMillis();
			
			startDiscovery();
			
			if (_Log.isDebugEnabled())
				_Log.debug(this + ": " + " done in " + (System.currentTimeMillis() - time) + " ms");
		} else if (_status.get() == 2) {
			_Log.warn(this + ": " + " interrupted abruptly");
			return;
		}

		
		// Reached after a finished pass or for a status other than 1 or 2; startDiscovery catches
		// its own errors, so a failed pass still notifies the observer.
		sendUpdate(null);


	}
	
	public String toString() {
		// Used as the prefix of this worker's log messages.
		return _host.getName() + "-VHostWorker";
	}
	
	/**
	 * Every exception is caught and logged at the bottom, so exec always reaches sendUpdate; any
	 * step that fails ends the pass, and the steps after it are not run.
	 */
	public void startDiscovery() {
		try {
	
			String moRef = (_host.getMOR() == null ? null : _host.getMOR().getVal());
	
			String fullName = _host.getName();
	
			_logger.debug("*******start host discovery****:" + moRef+":"+fullName);
	
	
			// Without a name the host is skipped, and its key stays in the vCenter worker's
			// preVHostPKs.
			if (fullName == null)
				return;
				
			VCenterWorker vcWorker = _vc == null ? null : _vc.getWorker();
			
			if (vcWorker == null) {
				_logger.warn("vCenter worker is null for data center worker " +this);
				return;			
			}
	
	
			
			int jj = 0;
			// This host's key is removed from this collection once createHost has returned the
			// host model below.
			Collection<NameKey> preVHostPKs = vcWorker.getPreVHostPKs();
			
			String name = null;
			try {
				String ipaddress = null;
				InetAddress inet = InetAddress.getByName(fullName);
				name = inet.getCanonicalHostName();
				ipaddress = inet.getHostAddress();	
				if (ipaddress.equals(name)) {
					name = inet.getHostName();
					
					if (name == null)
						name = ipaddress;				
				}
	
				// A name that matches the address text is left as is; otherwise its first label is
				// upper-cased, and a name starting with a dot (index 0) is upper-cased whole.
				if (!ipaddress.equals(name)) {
					fullName = name;
					int index = name.indexOf('.');
					if (index > 0) {
						name = name.substring(0, name.indexOf('.')).toUpperCase();
					} else {
						name = name.toUpperCase();
					}
				}			
	
			} catch (Exception ex) {
				_logger.debug("couldn't resolve InetAddress for vHost " + fullName + ":" + ex);
				int index = fullName.indexOf('.');
				if (index > 0) {
					name = fullName.substring(0, index).toUpperCase();
				} else {
					name = fullName.toUpperCase();
				}
			}
	
			int powerState = -1;
			int connState = 0;
			ArrayList<String> ipAddressList= new ArrayList<String>();
			ArrayList<String> macAddressList= new ArrayList<String>();
			
			// When the network system or its info is missing, the step below throws into this
			// catch. Both address lists then stay empty, pNics stays null and hns keeps whatever
			// was assigned.
			HostNetworkSystem hns = null;
			PhysicalNic[] pNics = null;
			try {
				hns = _host.getHostNetworkSystem();
				// A null network info gives hnic null and then fails on hninfo.getPnic(), which
				// lands in the catch below.
				HostVirtualNic[] hnic = hns.getNetworkInfo() == null ? null : hns.getNetworkInfo().getConsoleVnic();
				HostNetworkInfo hninfo = hns.getNetworkInfo();
				pNics = hninfo.getPnic();
				
				String ipAddress = null;
				
				// For console NICs, a MAC and IP pair is appended for each NIC up to and including
				// the first one whose IP is non-null; later console NICs are ignored.
				if (hnic != null) {
					for (HostVirtualNic nic : hnic) {
						HostVirtualNicSpec spec = nic.getSpec();
						HostIpConfig ipConfig = spec.getIp();						
						if (ipAddress == null) {							
							ipAddress = ipConfig.getIpAddress();
							String mac = spec.getMac();
							_logger.debug("mac: " + mac + ", ip: " + ipAddress);
							macAddressList.add(mac);
							ipAddressList.add(ipAddress);
						}
					}
				} else if (hninfo != null) {
					HostVirtualNic[] vnics = hninfo.getVnic();
					if (vnics != null) {
						for (HostVirtualNic vnic : vnics) {
							HostVirtualNicSpec spec = vnic.getSpec();
							if (spec.getIp() != null) {
								ipAddress = spec.getIp().getIpAddress();
							}
							String mac = spec.getMac();
							_logger.debug("mac: " + mac + ", ip: " + ipAddress);
							macAddressList.add(mac);
							ipAddressList.add(ipAddress);
						}
					}
				}			
	
				if (name == null && ipAddressList.size() > 0) {
					name = ipAddressList.get(0);
				}
				
	
			} catch (Exception e) {
				_logger.debug("getHostNetworkSystem failed for host " + moRef+":"+fullName);
			}
	
			// These values and the power and connection states above go to createHost unchanged;
			// no step in this method reads them from the host.
			long memorySize = -1L;
			short cpuCount = -1;
			long cpuSpeedAvg = -1L;
			String model = null;
			String vendor = null;
	
			String osType = null;
			String version = null;
	
			// Both arrays come from the same adapter order, so nwwns[i] and pwwns[i] describe the
			// same HBA; each is null when the host has no Fibre Channel HBA.
			long nwwns[] = getNodeWwns(_host);
			long pwwns[] = getPortWwns(_host);
	
			
	
			// The vCenter model returns the VHostImpl that every later step updates.
			VHostImpl vhost = _vc.createHost(nwwns, pwwns, osType, vendor, model, version, memorySize, cpuCount, cpuSpeedAvg, name,
					fullName, powerState, connState, macAddressList, ipAddressList, moRef, _vc);
			
			// Null when the host has no storage config or no adapters; an empty list when adapters
			// exist but none is iSCSI.
			List<String> iscsiNames = getIscsciNames(_host);				
			
			vhost.setIscsiNames(iscsiNames);
			
			preVHostPKs.remove((NameKey) vhost.getPK());
			
			// Copies each physical NIC's key, device and MAC into the model type in host order.
			if (pNics != null) {
				PhyNic[] pnics = new PhyNic[pNics.length];
				for (int i =0; i < pNics.length; i++) {
					pnics[i] = new PhyNic(pNics[i].getKey(), pNics[i].getDevice(), pNics[i].getMac());
				}
				vhost.createPhyNics(pnics);
			}
			
			
			// A DBID of 0 is treated as not yet stored, so the host is persisted before LAN hosts,
			// data stores and VMs are attached to it.
			if (vhost.getDBID() == 0L)
				InventoryPersistentManager.getInstance().persistDBObject(vhost);
			
			vhost.createLanHosts(hns);
			
						
			// Base model object that receives the multipath policy and data store links; its id is
			// also passed to each VM.
			com.cisco.dcbu.vi.model.HostSystem hs = vhost == null ? null
					: (com.cisco.dcbu.vi.model.HostSystem) vhost.getBaseObject();
			// Storage runs before the VM loop so that SAN LUNs are already registered as data
			// stores when VM disks are matched to them; a failure here is logged at debug and VM
			// discovery still continues.
			try {
				HostStorageSystem hds = _host.getHostStorageSystem();
	
				_logger.debug("Supported file system volume types:");
	
				_logger.debug("Start Storage device information for :" + moRef+":"+fullName);
				HostStorageDeviceInfo hsdi = hds.getStorageDeviceInfo();
				printStorageDeviceInfo(hsdi, hs);
			} catch (Exception e) {
				_logger.debug("getHostStorageSystem failed for host " + moRef+":"+fullName);
			}
	
	
			_logger.debug("End Storage device information for :" + moRef+":"+fullName);
	
	
			//Get existing VM list
			
			Collection<NameKey> preVmPKs = vhost.getAllVmPKs();
			
			
			// process VMs
			VirtualMachine[] vmList = _host.getVms();
	
	
	
	
			// createVm catches its own errors, so a VM whose update failed still has its key
			// removed below and is kept rather than deleted.
			for (VirtualMachine vm : vmList) {	
				createVm(vm, vhost, hs.getId());	

				String moRef1 = vm.getMOR() == null ? null : vm.getMOR().getVal();
				if (moRef1 != null)
					preVmPKs.remove(new NameKey(moRef1));				
			}
			
			//remove non-existed Vms
			for (NameKey vmPK : preVmPKs) {
				// Keys left in preVmPKs belong to VMs the model held that the host no longer
				// reports.
				vhost.removeVm(vmPK);
			}
			
	
			_logger.debug("*******done host****:" + jj + ":" + moRef+":"+fullName);
			
						
		} catch (Exception e) {
			_logger.error("process host " + _host + " error ", e);
		}
	}
	
	/**
	 * create or update the host VM
	 * 
	 * 
	 * @param vm
	 * @param vhost
	 * @param hostId
	 */
	
	private void createVm(VirtualMachine vm, VHostImpl vhost, long hostId) {
		String guestFullName = null;
		try {
			String moRef = (vm.getMOR() == null ? null : vm.getMOR().getVal());
			// These values are passed to createVm or updateVm unchanged; memory, CPU and power
			// state are not read from the VM here.
			long memorySize = -1L;
			int cpuCount = -1;
			String ipAddr = null;
			VirtualMachineConfigInfo vmConfig = vm.getConfig();
			// A VM with no config throws NullPointerException here, which the debug-level handler
			// at the end catches, so the VM is skipped.
			VirtualDevice[] vDevices = vmConfig.getHardware().getDevice();
			
			int powerState = -1;
	
			String vmName = vm.getName();
			// A VM without a name or managed object id can be neither found nor keyed, so it is
			// skipped with a warning.
			if (vmName == null || moRef == null) {
				_logger.warn("vmName = " + vmName + ",moRef = " + moRef);
				return;
			}
	
			// Only the first label is kept, without upper-casing: "web01.corp" gives vmName
			// "web01" and fullName "web01.corp"; a name starting with a dot is kept whole.
			String fullName = vmName;
			if (vmName.indexOf(".") > 0)
				vmName = vmName.substring(0, vmName.indexOf("."));
	
			// Host network info is fetched again for each VM; it supplies port groups for
			// distributed-switch vNICs and the vSwitch to physical NIC mapping.
			HostNetworkSystem hns = _host.getHostNetworkSystem();
			HostNetworkInfo hninfo = hns.getNetworkInfo();
	
			
			if (vm.getGuest() != null) {
				ipAddr = vm.getGuest().ipAddress;
			}
			
			
			//find the VM by moRef
			VmImpl vmImpl = vhost.findVmByName(moRef);
			// The managed object id is the lookup key, so a renamed VM is updated rather than
			// created twice.
			if (vmImpl == null)
				vmImpl = vhost.createVm(vmName, fullName, moRef, memorySize, cpuCount, hostId, guestFullName, ipAddr, powerState);
			else
				vmImpl = vhost.updateVm(vmName, fullName, moRef, memorySize, cpuCount, hostId, guestFullName, ipAddr, powerState);
				
	
			
			// vNICs come from the VM's hardware and carry MAC and port group, while guest NICs
			// come from the guest info and carry IP and network; the mapping must run before
			// createVNics so the stored vNICs hold guest IPs.
			GuestNic[] vnics = getVnics(vm, hninfo);			
			GuestNic[] guestNics = getGuestNics(vm);
			
			mapGuestNic2Vnic(guestNics, vnics);
		
			
			vmImpl.createVNics(vnics);
			
			// Derived from the VM's first network only; null when that network cannot be matched
			// to a host port group.
			PhyNic[] pnics = getPhysicalNics(vm, hninfo);
			vmImpl.setPnic(pnics);
			
			
			long lastUpdateTime = System.currentTimeMillis();
			vmImpl.setLastUpdateTime(lastUpdateTime);
			
			
			//link the VM to the data stores backing its virtual disks
			for (int i = 0; vDevices != null && i < vDevices.length; i++) {
				// Only flat-file and raw-mapping disks lead to a data store. Building the
				// Datastore uses _si, so a null _si throws into the outer handler, which stops the
				// remaining disks of this VM.
				if (vDevices[i] != null && vDevices[i] instanceof VirtualDisk) {
					VirtualDisk vDisk = (VirtualDisk) vDevices[i];
					VirtualDeviceBackingInfo vBackingInfo = vDisk.getBacking();
					
					if (vBackingInfo == null)
						continue;
					
					String uuid = null;
					Datastore dstore = null;
										
					
					if (vBackingInfo instanceof VirtualDiskRawDiskMappingVer1BackingInfo) {						
						VirtualDiskRawDiskMappingVer1BackingInfo vRawBackingInfo = (VirtualDiskRawDiskMappingVer1BackingInfo) vBackingInfo;
						uuid = vRawBackingInfo.getUuid();
						ManagedObjectReference dsMoRef = vRawBackingInfo.getDatastore();
						
						dstore = (Datastore) MorUtil.createExactManagedObject(
								_si.getServerConnection(), dsMoRef);
					} else if (vBackingInfo instanceof VirtualDiskFlatVer2BackingInfo) {
						VirtualDiskFlatVer2BackingInfo vFlatBackingInfo = (VirtualDiskFlatVer2BackingInfo) vBackingInfo;
						uuid = vFlatBackingInfo.getUuid();						
						ManagedObjectReference dsMoRef = vFlatBackingInfo.getDatastore();
						
						dstore = (Datastore) MorUtil.createExactManagedObject(
								_si.getServerConnection(), dsMoRef);
							
					}	
					else {
						_logger.debug("unhandled virtualdisk type, type  is " + vBackingInfo.getClass());
					}
					
					
					// Only VMFS data stores are linked: each extent's disk name is looked up in
					// the vCenter model, and a match gets the URL, name and VM link, while the VM
					// gets the data store. Other store types are only logged. An error on one disk
					// is logged at warn and the loop moves on to the next disk.
					if (dstore != null) {
						try {
							DatastoreSummary summary1 = dstore.getSummary();
							
							DatastoreInfo dInfo = dstore.getInfo();
							
							
							if (dInfo instanceof VmfsDatastoreInfo) {
								VmfsDatastoreInfo info = (VmfsDatastoreInfo) dInfo;
								
								_logger.debug("datastore url is " + summary1.getUrl());
								
								
								HostScsiDiskPartition[] par = info.getVmfs().getExtent();
								if (par != null) {
									for (int j = 0; j < par.length; j++) {
										_logger.debug("disk name is " + par[j].getDiskName());
										if (par[j].getDiskName() != null) {
											DataStoreImpl dStore = _vc
													.findDataStoreByName(par[j].getDiskName());
											if (dStore != null) {
												dStore.setUrl(summary1.getUrl());
												dStore.addVm(vmImpl);
												dStore.setName(summary1.getName());
												vmImpl.setDataStore(dStore);
											} 
											else {
												_logger.debug("could not find datastore for disk name " + par[j].getDiskName());
											}
										}
									}
								}																
								
							}	
							else if (dInfo != null) {
								_logger.debug("unhandled datastoreInfo, type  is " + dInfo.getClass());						
							}
						} catch (Exception ex) {
							_logger.warn("Failed to get DataStore. " + ex.getMessage());						
						}
					}
				}
				
						
			}
			
		} catch (NullPointerException npe) {
			// A NullPointerException from missing VM or host data is logged at debug; any other
			// error is logged at warn.
			_logger.debug("createVm failed for " + guestFullName + " of VHost " + vhost, npe);
		} catch (Exception e) {
			_logger.warn("createVm failed for " + guestFullName + " of VHost " + vhost, e);
		}
	}
	
	private void mapGuestNic2Vnic(GuestNic[] guestNics, GuestNic[] vNics)
	{
		for (int i = 0; guestNics != null && i < guestNics.length; i++) {
			for (int j = 0; vNics != null && j < vNics.length; j++) {				
				if (vNics[j].getMacAddress().equals(guestNics[i].getMacAddress())) {
					vNics[j].setIpAddress(guestNics[i].getIpAddress());
					vNics[j].setNetwork(guestNics[i].getNetwork());				}
			}			
		}
	}

	/**
	 * Returns null when there is no guest info or no NICs; otherwise the array has one slot per
	 * guest NIC entry, and a null entry leaves a null slot.
	 */
	private GuestNic[] getGuestNics(VirtualMachine vm) {
		GuestNicInfo[] guestNics = vm.getGuest() == null ? null : vm.getGuest()
				.getNet();
		if (guestNics == null || guestNics.length == 0) {
			_logger.debug("no guestNics found for VM " + vm.getName());
			return null;
		}

		
		GuestNic[] vnic = new GuestNic[guestNics.length];
		for (int k = 0; k < guestNics.length; k++) {
			if (guestNics[k] != null) {
				vnic[k] = new GuestNic(guestNics[k].getIpAddress(),
						guestNics[k].getMacAddress(), guestNics[k].getNetwork());

				_logger.debug(" guestNic is " + guestNics[k].getMacAddress() + ", VM is " + vm.getName());
			}
		}
			
		return vnic;
	}

	/**
	 * Returns null only when the device list is null, and an empty array when the VM has no
	 * Ethernet card. A missing config throws to the caller. An error on one card is logged and
	 * that card is left out.
	 */
	private GuestNic[] getVnics(VirtualMachine vm, HostNetworkInfo hninfo) {
		
		ArrayList<GuestNic> resultList = new ArrayList<GuestNic>();
		VirtualDevice[] vDevices = vm.getConfig().getHardware().getDevice();
		
		if (vDevices == null)
			return null;
		
		for (int i = 0; i < vDevices.length; i++) {
			VirtualDevice currentDevice = vDevices[i];

			if (currentDevice == null)
				continue;
			
			if (currentDevice instanceof VirtualEthernetCard) {
				VirtualEthernetCard vEthCard = (VirtualEthernetCard) currentDevice;
				try {
				
					
					String portGroup = null;
					
					if (vEthCard.getBacking() instanceof VirtualEthernetCardNetworkBackingInfo) {
						VirtualEthernetCardNetworkBackingInfo nicBacking = 
							(VirtualEthernetCardNetworkBackingInfo) vEthCard.getBacking();
						portGroup = nicBacking.getDeviceName();
					} else if (vEthCard.getBacking() instanceof VirtualEthernetCardDistributedVirtualPortBackingInfo) {
						VirtualEthernetCardDistributedVirtualPortBackingInfo nicBacking = 
							(VirtualEthernetCardDistributedVirtualPortBackingInfo) vEthCard.getBacking();
						// The distributed port backing details are not used; the port group is
						// found by matching the card's MAC against host port group ports.
						portGroup = getPortGroup(vEthCard.getMacAddress(), hninfo);
						
					} else {
						_logger.debug("unsupported backingInfo: " + vEthCard.getBacking().getClass());
					}
					
					// Cards with an unsupported backing are still added, with a null port group;
					// the IP is filled in later from the guest NICs.
					resultList.add(new GuestNic(null, vEthCard.getMacAddress(), portGroup));
					_logger.debug(" vNic is " + vEthCard.getMacAddress() + ", VM is " + vm.getName());
				} catch (Exception e) {
					_logger.warn("caught exception " + e);
				}
			}
		}

		return resultList.toArray(new GuestNic[resultList.size()]);
	}
	/**
	 * Returns null when port groups, physical NICs or VM networks are missing, or on any error,
	 * and an empty array when nothing matches.
	 */
	private PhyNic[] getPhysicalNics(VirtualMachine vm, HostNetworkInfo hninfo) {
		
		try {
			HostPortGroup[] prtGrps = hninfo.getPortgroup();
			PhysicalNic[] pNics = hninfo.getPnic();
			if (prtGrps == null || prtGrps.length == 0 || pNics == null || pNics.length == 0)
				return null;
			
			ArrayList<PhyNic> resultList = new ArrayList<PhyNic>();
			
			Network[] ntworks = vm.getNetworks();
			
			if (ntworks == null || ntworks.length == 0)
				return null;
			
			// Only the VM's first network is matched; NICs on any other network do not contribute
			// physical NICs.
			String prtGrpName = ntworks[0].getName();
			if (prtGrpName == null)
				return null;
			
			for (int i = 0; i < prtGrps.length; i++) {
				String prtGrpKey = prtGrps[i].getKey();
				
				int offset = prtGrpKey.indexOf("PortGroup-");
				
				// Takes the text after "PortGroup-": "key-vim.host.PortGroup-VM Network" gives "VM
				// Network". A key without that marker gives indexOf -1, so the substring starts at
				// index 9.
				String pname = prtGrpKey.substring(offset + "PortGroup-".length());
				
				if (pname != null && pname.equals(prtGrpName)) {					
					String vswitchName = prtGrps[i].getVswitch();
					
					HostVirtualSwitch[] sws = hninfo.getVswitch();

					for (int j = 0; sws != null && j < sws.length; j++) {
						if (sws[j].key.equals(vswitchName)) {
							String[] pnics = sws[j].getPnic();
							
							// Results follow the host's physical NIC order, keeping only NICs
							// listed on the port group's vSwitch.
							for (int k = 0; k < pNics.length; k++) {
								for (int l = 0; pnics != null && l < pnics.length; l++) {
									if (pNics[k].key.equals(pnics[l])) {
										PhyNic nic = new PhyNic(pNics[k].getKey(), pNics[k].getDevice(), pNics[k].getMac());
										resultList.add(nic);
									}
								}
							}								
						}
					}
				}
			}
			
			return resultList.toArray(new PhyNic[resultList.size()]);
			
		} catch (Exception e) {
			_logger.warn("getPhysicalNics failed for " + vm.getName(), e);
			return null;
		}		
	}
	
	/**
	 * Returns the spec name of the last port group holding a virtualMachine port with this MAC,
	 * since there is no break; null if none matches.
	 */
	private String getPortGroup(String macAddr, HostNetworkInfo hninfo) {
		
		String portGroup = null;
		
		try {
			HostPortGroup[] prtGrps = hninfo.getPortgroup();
			
			if (prtGrps == null || prtGrps.length == 0) {
				return null;
			}
			
			for (int i = 0; i < prtGrps.length; i++) {				
				HostPortGroupPort[] hpgp = prtGrps[i].getPort();
				
				for (int j = 0; hpgp != null && j < hpgp.length; j++) {
					// A port with a null type throws; the catch keeps any port group found so far,
					// and that value is returned.
					if (hpgp[j].getType().equals("virtualMachine")) {
						if (hpgp[j].getMac() == null || !hpgp[j].getMac().equals(macAddr)) {
							continue;
							
						}
						
						portGroup = prtGrps[i].getSpec() == null ? null : prtGrps[i].getSpec().getName();														
					}
				}			
			}
		} catch (Exception e) {
			_logger.warn("Exception caught in getPortGroup(): " + macAddr +"," +e);
		}
		
		return portGroup;
	}

	/**
	 * Returns one node WWN per Fibre Channel HBA in adapter order. The result is null when the
	 * host, config or storage device is missing, when there are no adapters or no Fibre Channel
	 * HBA, or on error.
	 */
	private long[] getNodeWwns(HostSystem host) {

		long result[] = null;
		
		try {
			if (host == null || host.getConfig() == null
					|| host.getConfig().getStorageDevice() == null)
				return null;
	
			HostHostBusAdapter[] apts = host.getConfig().getStorageDevice()
					.getHostBusAdapter();
	
			if (apts == null || apts.length == 0) {
				// fcHba doesn't exist locally
				_logger.debug("no hbas");
				return null;
			}
	
			ArrayList<Long> nwwns = new ArrayList<Long>();
	
			_logger.debug("Host HBA");
			_logger.debug("--------");
			for (int i = 0; i < apts.length; i++) {
				_logger.debug("\t\t key " + apts[i].getKey());
				if (apts[i] instanceof HostFibreChannelHba) {
					HostFibreChannelHba fcHba = (HostFibreChannelHba) apts[i];
					_logger.debug("\t\t nWwn " + fcHba.getNodeWorldWideName());
					_logger.debug("\t\t pWwn " + fcHba.getPortWorldWideName());
					nwwns.add(new Long(fcHba.getNodeWorldWideName()));
				}
			}
	
			if (nwwns.size() == 0)
				return null;
	
			result = new long[nwwns.size()];
			for (int i = 0; i < nwwns.size(); i++)
				result[i] = nwwns.get(i);
			
		} catch (Exception e) {
			_logger.warn("getNodeWwns for host '" + host.getName() + "' failed. " + e.getMessage());
		}
		

		return result;
	}

	/**
	 * Same walk as getNodeWwns but collects port WWNs, so indexes line up with that array.
	 */
	private long[] getPortWwns(HostSystem host) {

		long result[] = null;
		
		try {
			if (host == null || host.getConfig() == null
					|| host.getConfig().getStorageDevice() == null)
				return null;
	
			HostHostBusAdapter[] apts = host.getConfig().getStorageDevice()
					.getHostBusAdapter();
	
			if (apts == null || apts.length == 0) {
				// fcHba doesn't exist locally
				_logger.debug("no hbas");
				return null;
			}
	
			ArrayList<Long> pwwns = new ArrayList<Long>();
	
			_logger.debug("Host HBA");
			_logger.debug("--------");
			for (int i = 0; i < apts.length; i++) {
				_logger.debug("\t\t key " + apts[i].getKey());
				if (apts[i] instanceof HostFibreChannelHba) {
					HostFibreChannelHba fcHba = (HostFibreChannelHba) apts[i];
					_logger.debug("\t\t nWwn " + fcHba.getNodeWorldWideName());
					_logger.debug("\t\t pWwn " + fcHba.getPortWorldWideName());
					pwwns.add(new Long(fcHba.getPortWorldWideName()));
				}
			}
	
			if (pwwns.size() == 0)
				return null;
	
			result = new long[pwwns.size()];
			for (int i = 0; i < pwwns.size(); i++)
				result[i] = pwwns.get(i);
			
		} catch (Exception e) {
			_logger.warn("getPortWwns for host '" + host.getName() + "' failed. " + e.getMessage());
		}
		

		return result;
	}
	
	/**
	 * Unlike the WWN methods, the list is created before the loop: an error after that returns the
	 * names gathered so far, and a host without iSCSI adapters gives an empty list, not null.
	 */
	private List<String> getIscsciNames(HostSystem host) {
		
		List<String> result = null;
		
		try {
			if (host == null || host.getConfig() == null
					|| host.getConfig().getStorageDevice() == null)
				return null;
	
			HostHostBusAdapter[] apts = host.getConfig().getStorageDevice()
					.getHostBusAdapter();
	
			if (apts == null || apts.length == 0) {
				// iScsi Hba doesn't exist locally
				_logger.debug("no hbas");
				return null;
			}
			
			result = new ArrayList<String>();
			
			for (int i = 0; i < apts.length; i++ ) {
				if (apts[i] instanceof HostInternetScsiHba) {
					HostInternetScsiHba hba = (HostInternetScsiHba)apts[i];
					String name = hba.getIScsiName();
					_logger.debug("iScsi: name='" + name + "'");
					result.add(name);
				}
			}
		} catch (Exception e) {
			_logger.warn("getIscsiNames for host '" + host.getName() + "' failed. " + e.getMessage());
		}
		

		return result;
	}

	/**
	 * Besides logging, stores the host's multipath policy on the model and then registers its
	 * Fibre Channel LUNs as data stores; a null device info or host model throws to
	 * startDiscovery's storage catch.
	 */
	void printStorageDeviceInfo(HostStorageDeviceInfo hsdi, com.cisco.dcbu.vi.model.HostSystem hs) {
		_logger.debug("\nHost bus adapters");
		HostMultipathInfo hmi = hsdi.getMultipathInfo();
		String multipath = getMultiPathInfo(hmi);
		hs.setMultiPath(multipath);
		
		printScsiTopology(hsdi, hs);
	}

	/**
	 * Logs each adapter's fields; a null array logs nothing.
	 */
	void printHBAs(HostHostBusAdapter[] hbas) {
		for (int i = 0; hbas != null && i < hbas.length; i++) {
			_logger.debug("Device:" + hbas[i].getDevice());
			_logger.debug("Bus:" + hbas[i].getBus());
			_logger.debug("Driver:" + hbas[i].getDriver());
			_logger.debug("Key:" + hbas[i].getKey());
			_logger.debug("Model:" + hbas[i].getModel());
			_logger.debug("PCI:" + hbas[i].getPci());
			_logger.debug("Status:" + hbas[i].getStatus());
		}
	}

	/**
	 * Only targets with Fibre Channel transport are handled. For each LUN a data store is created
	 * from the target's node and port WWNs, the LUN key, number and SCSI LUN key, together with
	 * uuid and canonical name, and then linked to the host model.
	 */
	void printScsiTopology(HostStorageDeviceInfo hsdi, com.cisco.dcbu.vi.model.HostSystem hs) {
		ViManager.getInstance();
		
		HostScsiTopology hst = hsdi.getScsiTopology();
		ScsiLun[] scsiluns = hsdi.getScsiLun();
		VCenterWorker vcWorker = _vc.getWorker() == null ? null : _vc.getWorker();
		
		if (vcWorker == null) {
			_logger.warn("vCenter worker is null for data center worker " + this);
			return;			
		}	
		
		// Each registered LUN's canonical name is removed from this vCenter-owned collection of
		// data store keys.
		Collection<NameKey> preDsPKs = vcWorker.getPreDsPKs();
		
		
		HostScsiTopologyInterface[] hstis = hst.getAdapter();
	
		for (int i = 0; hstis != null && i < hstis.length; i++) {
			HostScsiTopologyTarget[] hstts = hstis[i].getTarget();
			for (int j = 0; hstts != null && j < hstts.length; j++) {
				if (hstts[j].getTransport() instanceof HostFibreChannelTargetTransport) {
					_logger.debug("\n");
					HostFibreChannelTargetTransport sanStorage = (HostFibreChannelTargetTransport) hstts[j]
							.getTransport();
					HostScsiTopologyLun[] luns = hstts[j].getLun();
					for (int k = 0; luns != null && k < luns.length; k++) {
	
						String uuid = null;
						String canonicalName = null;
	
						// The LUN is matched to the host's SCSI LUN list by key to get uuid and
						// canonical name; with no match both stay null, and the last match wins if
						// keys repeat.
						for (int m = 0; scsiluns != null && m < scsiluns.length; m++) {
							if (scsiluns[m] != null && scsiluns[m].getKey().equals(
									luns[k].getScsiLun())) {
								uuid = scsiluns[m].getUuid();
								canonicalName = scsiluns[m].getCanonicalName();
							}
						}
	
						DataStoreImpl dStore = _vc.createDataStore(sanStorage.getNodeWorldWideName(), sanStorage
								.getPortWorldWideName(), luns[k].getKey(),
								luns[k].getLun(), luns[k].getScsiLun(), uuid,
								canonicalName);
						
						dStore.addHost(hs);
						preDsPKs.remove(new NameKey(canonicalName));
					}
				}
			}
		}
	}

	/**
	 * Logs uuid, canonical name, type and operational states of each LUN.
	 */
	void printScsiLuns(ScsiLun[] sls) {
		for (int i = 0; sls != null && i < sls.length; i++) {
			_logger.debug("UUID:" + sls[i].getUuid());
			_logger.debug("CanonicalName:" + sls[i].getCanonicalName());
			_logger.debug("LunType:" + sls[i].getLunType());
			String[] states = sls[i].getOperationalState();
			for (int j = 0; states != null && j < states.length; j++)
				_logger.debug(states[j] + " ");
		}
	}

	// returns the policy of the first live fibre channel path
	String getMultiPathInfo(HostMultipathInfo hmi) {
		// LUNs are scanned in order and then paths in order; any path state other than null or
		// "dead" counts as live. Example: LUN A with only dead paths and LUN B with an active
		// Fibre Channel path gives LUN B's policy string; with no such path the result is null.
		HostMultipathInfoLogicalUnit[] lus = hmi.getLun();
		String lastPolicy = null;
		
		// get the working transport type
		for (int i = 0; lus != null && i < lus.length; i++) {
			HostMultipathInfoPath[] hmips = lus[i].getPath();
			for (int j = 0; hmips != null && j < hmips.length; j++) {
				String pathState = hmips[j].getPathState();
				if (pathState != null && !pathState.equals("dead")) {
					// get paths
					HostTargetTransport htt = hmips[j].getTransport();
					if (htt != null
							&& htt instanceof HostFibreChannelTargetTransport) {
						HostMultipathInfoLogicalUnitPolicy policy = lus[i]
								.getPolicy();
						String policyStr = policy.getPolicy();
						lastPolicy = policyStr;
						
						return lastPolicy;
					}
				}
			}
		}
		return lastPolicy;
	}

	/**
	 * Logs the supported volume types and then each mounted volume's access, path, capacity, name
	 * and type.
	 */
	void printFileVolumeInfo(HostFileSystemVolumeInfo info) {
		// supported volume types
		String[] volTypes = info.getVolumeTypeList();
		for (int i = 0; volTypes != null && i < volTypes.length; i++)
			_logger.debug(volTypes[i]);

		// Get the file volumes that are mounted
		_logger.debug("\nThe file system volumes mounted:");

		HostFileSystemMountInfo[] mis = info.getMountInfo();

		for (int i = 0; mis != null && i < mis.length; i++) {
			HostMountInfo hmi = mis[i].getMountInfo();
			_logger.debug("\nAccessible:" + hmi.getAccessible());
			_logger.debug("AccessMode:" + hmi.getAccessMode());
			_logger.debug("Path:" + hmi.getPath());
			HostFileSystemVolume hfsv = mis[i].getVolume();
			_logger.debug("Capacity:" + hfsv.getCapacity());
			_logger.debug("Name:" + hfsv.getName());
			_logger.debug("Type:" + hfsv.getType());
		}
	}

	/**
	 * Walks nested folders recursively; for VMs it only fetches the summary config, and the result
	 * is discarded. An exception prints a stack trace and ends the walk of that folder's remaining
	 * children.
	 */
	private void processVmFolder(Folder vmFolder) {
		try {
			ManagedEntity[] children = vmFolder.getChildEntity();
			for (ManagedEntity me : children) {				
				if (me instanceof VirtualMachine){
					VirtualMachine vm = (VirtualMachine)me;
					vm.getSummary().getConfig();
				} else if (me instanceof Folder) {
					Folder subFolder = (Folder)me;
					processVmFolder(subFolder);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	
	/**
	 * Builds a model VirtualMachine from the summary's memory in MB and CPU count, with an empty
	 * last argument, and sets its host id; this method neither stores nor returns it.
	 */
	private void saveVm(VirtualMachine vm, int hostId){
		_logger.debug("vm****" + vm.getName());				
		VirtualMachineConfigSummary summary = vm.getSummary().getConfig();
		long memorySize = summary.getMemorySizeMB().intValue();
		
		int cpuCount = summary.getNumCpu();
		String moRef = (vm.getMOR() == null ? null : vm
				.getMOR().getVal());
		
		com.cisco.dcbu.vi.model.VirtualMachine machine = new com.cisco.dcbu.vi.model.VirtualMachine(vm.getName(),
				moRef, memorySize, cpuCount, "");
		machine.setHostId(hostId);
	}
	/**
	 * Sets bits with OR: flags 0 and setDiscFlag(4) gives 4.
	 */
	public void setDiscFlag(int flag) {
		_discFlags |= flag;
	}
	
	/**
	 * Clears only the given bits: flags 6 and resetDiscFlag(2) gives 4.
	 */
	public void resetDiscFlag(int flag) {
		_discFlags &= ~flag;
	}


	/**
	 * True when any given bit is set: flags 4 makes isDiscFlagSet(6) true.
	 */
	public boolean isDiscFlagSet(int flag) {
		return (_discFlags & flag) != 0;
	}

	/**
	 * Lets the caller supply a connection when the constructor found no vCenter worker.
	 */
	public void setServiceInstance(ServiceInstance si) {
		_si = si;
		
	}
	public ServiceInstance getServiceInstance() {
		return _si;
	}

	
	/**
	 * Builds one property collector query starting at the datacenter: hostFolder, then folders'
	 * childEntity, then ComputeResource.host, returning the listed summary properties of each
	 * HostSystem reached.
	 */
	private ObjectContent[] getHosts(ManagedObjectReference dcMoRef) throws InvalidProperty, RemoteException {
	
		PropertySpec pSpec = new PropertySpec();        
        pSpec.setType("HostSystem");
        
        // Add properties to retrieve       
        pSpec.setPathSet(new String[] {"name", 
        		"parent",
        		"summary.hardware.memorySize",
        		"summary.hardware.numCpuCores",
        		"summary.hardware.cpuMhz",
        		"summary.hardware.vendor",
        		"summary.config.product.osType",
        		"summary.hardware.model",
        		"summary.hardware.uuid",
        		"summary.config.product.fullName",
        		"summary.config.product.version",
        		"summary.runtime.powerState",
        		"summary.runtime.connectionState"
        		});
        
        
        // A named reference back to the folder traversal; its name must match the one set on
        // folder2childEntity so nested folders are followed.
        SelectionSpec recurseFolders = new SelectionSpec();        
        recurseFolders.setName("folder2childEntity");

                  
        TraversalSpec computeResource2host = new TraversalSpec();
        computeResource2host.setType("ComputeResource");
        computeResource2host.setPath("host");
        
        
        TraversalSpec folder2childEntity = new TraversalSpec();
        folder2childEntity.setType("Folder");
        folder2childEntity.setPath("childEntity");
        folder2childEntity.setName(recurseFolders.getName());
        folder2childEntity.setSelectSet(new SelectionSpec[]{ recurseFolders, computeResource2host});
        
        TraversalSpec dc2hostFolder = new TraversalSpec();
        dc2hostFolder.setType("Datacenter");
        dc2hostFolder.setPath("hostFolder");
        dc2hostFolder.setSelectSet(new SelectionSpec[]{folder2childEntity});
        
        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setObj(dcMoRef);
        // Skip leaves the datacenter itself out of the results; only objects of the HostSystem
        // type yield properties.
        oSpec.setSkip(Boolean.TRUE);
        oSpec.setSelectSet(new SelectionSpec[]{dc2hostFolder});
        
        
        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.setPropSet(new PropertySpec[]{pSpec});
        pfSpec.setObjectSet(new ObjectSpec[]{oSpec});
       
        
        return _si.getPropertyCollector().
        	retrieveProperties(new PropertyFilterSpec[] {pfSpec});
         
	}
	
	
	/**
	 * Same pattern starting at vmFolder, following only folder nesting, and returning name,
	 * parent, config summary, guest IP and power state of each VirtualMachine.
	 */
	private ObjectContent[] getVMs(ManagedObjectReference dcMoRef) throws InvalidProperty, RemoteException {

		PropertySpec pSpec = new PropertySpec();        
        pSpec.setType("VirtualMachine");
        
        // Add properties to retrieve       
        pSpec.setPathSet(new String[] {"name", 
        		"parent",
        		"summary.config.memorySizeMB",
        		"summary.config.numCpu",
        		"summary.config.guestFullName",
        		"summary.config.uuid",

        		"guest.ipAddress",

        		"summary.runtime.powerState"        		
        		});     
        
        SelectionSpec recurseFolders = new SelectionSpec();        
        recurseFolders.setName("folder2childEntity");

                  
        TraversalSpec folder2childEntity = new TraversalSpec();
        folder2childEntity.setType("Folder");
        folder2childEntity.setPath("childEntity");
        folder2childEntity.setName(recurseFolders.getName());
        folder2childEntity.setSelectSet(new SelectionSpec[]{recurseFolders});
        
        TraversalSpec dc2vmFolder = new TraversalSpec();
        dc2vmFolder.setType("Datacenter");
        dc2vmFolder.setPath("vmFolder");
        dc2vmFolder.setSelectSet(new SelectionSpec[]{folder2childEntity});
        
        ObjectSpec oSpec = new ObjectSpec();
        oSpec.setObj(dcMoRef);
        oSpec.setSkip(Boolean.TRUE);
        oSpec.setSelectSet(new SelectionSpec[]{dc2vmFolder});
        
        
        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.setPropSet(new PropertySpec[]{pSpec});
        pfSpec.setObjectSet(new ObjectSpec[]{oSpec});
       
        
        return _si.getPropertyCollector().
        	retrieveProperties(new PropertyFilterSpec[] {pfSpec});
         
	}
	
	
	/**
	 * Logs the result count and each property at info, and the object type at debug; a null array
	 * logs nothing.
	 */
	private void printObjectContent(ObjectContent[] ocs, String title){
		if (ocs != null) {
			_logger.info(title + "****Size****" + ocs.length);
			for (int i = 0; i < ocs.length; i++){
				ObjectContent oc = ocs[i];				
				_logger.debug(oc.getObj().getType());	
				_logger.debug("  Property Name:Value");
				DynamicProperty[] dps = oc.getPropSet();
				if (dps != null) {			        	
					for (int j = 0; j < dps.length; j++) {
			        	DynamicProperty dp = dps[j];
			        	
			            _logger.info("  " + dp.getName() + ": " + dp.getVal());
					}
				}
			}
		}
	}
	
	/**
	 * Reads the named properties of one object. ret[p] holds the value for properties[p], or null
	 * if the collector returned none. Example: asking for {"name","parent"} when only name comes
	 * back gives {nameValue, null}.
	 */
	private Object[] getProperties(ManagedObjectReference moRef, String[] properties) 
	    throws RuntimeFault, RemoteException {	
        
		
        PropertySpec pSpec = new PropertySpec();        
        pSpec.setType(moRef.getType());
        pSpec.setPathSet(properties);
        
        
        ObjectSpec oSpec = new ObjectSpec();
        // No skip flag is set, so the object itself supplies the properties.
        oSpec.setObj(moRef);
         
        PropertyFilterSpec pfSpec = new PropertyFilterSpec();
        pfSpec.setPropSet(new PropertySpec[]{pSpec});
        pfSpec.setObjectSet(new ObjectSpec[]{oSpec});
        
        
        
        ObjectContent[] ocs = 
            _si.getPropertyCollector().
            	retrieveProperties(new PropertyFilterSpec[] {pfSpec});
         
        Object[] ret = new Object[properties.length];
        
        if (ocs != null) {
        	for (int i = 0; i < ocs.length; i++){
        		ObjectContent oc = ocs[i];        
        		DynamicProperty[] dps = oc.getPropSet();
        		if (dps != null) {
        			
		        	for (int j = 0; j < dps.length; j++) {
		        		DynamicProperty dp = dps[j];		        	
		        		
		        		// Each returned property is copied into every slot whose requested name
		        		// equals it, so a name listed twice fills both slots.
		        		for (int p = 0; p < ret.length; p++) {
		        			if (properties[p].equals(dp.getName()))
		        				ret[p] = dp.getVal();
		        		}
		        	}
        		}
        	}
        }

        return ret;
      
         
	}

	

}

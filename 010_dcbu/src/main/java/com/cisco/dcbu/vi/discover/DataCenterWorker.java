/*
 * Discovers one vCenter data center. exec runs startDiscovery, which finds the Datacenter by name,
 * walks its host folder tree and submits one VHostWorker per host to a shared executor. It then
 * blocks on the _workers list until update callbacks have removed every worker or the data
 * center's discovery timeout ends; workers still listed are stopped and the timeout flag is
 * raised. Next it bulk-reads host and VM properties through the property collector into the
 * VHostImpl and VmImpl objects held by the VirtualCenterImpl, and links hosts to cluster objects.
 * The _workers list and its monitor are shared between the discovering thread and the worker
 * callbacks.
 */
package com.cisco.dcbu.vi.discover;

import com.cisco.dcbu.lib.util.SyncedBoolean;
import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.discovery.DiscoveryException;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.model.DataCenterImpl;
import com.cisco.dcbu.sm.server.model.DataStoreImpl;
import com.cisco.dcbu.sm.server.model.HostClusterImpl;
import com.cisco.dcbu.sm.server.model.VHostImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VmImpl;
import com.cisco.dcbu.vi.model.ViManager;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.HostFibreChannelHba;
import com.vmware.vim25.HostFibreChannelTargetTransport;
import com.vmware.vim25.HostFileSystemMountInfo;
import com.vmware.vim25.HostFileSystemVolume;
import com.vmware.vim25.HostFileSystemVolumeInfo;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.HostMountInfo;
import com.vmware.vim25.HostMultipathInfo;
import com.vmware.vim25.HostMultipathInfoLogicalUnit;
import com.vmware.vim25.HostMultipathInfoLogicalUnitPolicy;
import com.vmware.vim25.HostMultipathInfoPath;
import com.vmware.vim25.HostScsiTopology;
import com.vmware.vim25.HostScsiTopologyInterface;
import com.vmware.vim25.HostScsiTopologyLun;
import com.vmware.vim25.HostScsiTopologyTarget;
import com.vmware.vim25.HostStorageDeviceInfo;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.HostSystemPowerState;
import com.vmware.vim25.HostTargetTransport;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.ScsiLun;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Work Object to discover 1 data center in VCenter.
 */
public class DataCenterWorker extends AbstractVmWareWorker implements WorkerCallbackIf {
	/**
	 * Sets the low 16 bits, so every flag in that range reads as set until resetDiscFlag clears
	 * it.
	 */
	static final int DISC_ALL = 0xFFFF;

	/**
	 * Bit mask read by isDiscFlagSet. It starts with all low 16 bits on, so setDiscFlag on any of
	 * those bits changes nothing until resetDiscFlag has cleared it.
	 */
	private int _discFlags = DISC_ALL;

	/**
	 * Model of the data center being discovered; its moRef, name, primary key and discovery
	 * timeout drive startDiscovery.
	 */
	private DataCenterImpl _dc;

	/**
	 * Owning vCenter model. It supplies the VCenterWorker, the host/VM lookups and the cluster and
	 * datastore factories.
	 */
	private VirtualCenterImpl _vc;
	
	private SyncedBoolean _isDiscovering = new SyncedBoolean(false);

	static Logger _logger = LogManager.getLogger("fms.disc");

	/**
	 * Set from the VCenterWorker at the start of startDiscovery or through setServiceInstance;
	 * getHosts and getVMs dereference it, so one of these must run first.
	 */
	private ServiceInstance _si = null;

	/**
	 * Sticky timeout flag: setTimeout only ORs true into it, and only resetTimeout clears it.
	 */
	boolean _timeout = false;
	/**
	 * VHost workers of this data center that have not finished yet
	 */
	List<WorkerIf> _workers = Collections.synchronizedList(new ArrayList<WorkerIf>());

	/**
	 * The observer is stored in the inherited _observer field, and exec later notifies it through
	 * sendUpdate.
	 */
	public DataCenterWorker(DataCenterImpl dc, VirtualCenterImpl vc, WorkerCallbackIf observer) {
		_dc = dc;
		_vc = vc;
		_observer = observer;
	}

	/**
	 * Stops only the vHost workers of this data center; the executor held by DiscoveryManager,
	 * which startVHostWorker uses for every host, keeps running.
	 */
	@Override
	public void stop() {	
		// Iterates over a snapshot so that workers removed from _workers (for example by update)
		// while they are being stopped do not disturb the loop.
		for (WorkerIf w : new ArrayList<WorkerIf>(_workers)) {
			w.stop();
		}
		return;
	}

	/**
	 * Discover the data center if the worker is started, then update the observer.
	 */
	@Override
	protected void exec() throws DiscoveryException {
		// Status 1 runs discovery. Status 2 logs and returns without notifying the observer. Any
		// other status skips discovery but still sends the update.
		if (_status.get() == 1) {
			// The start time is read only when debug logging is on; otherwise 0 is stored and
			// never used.
			long time = _Log.isDebugEnabled() ? System.currentTimeMillis() : 0;
			startDiscovery(_dc.getDcMoRef(), _dc.getName());

			if (_Log.isDebugEnabled()) {
				_Log.debug(this + ": " + " done in " + 
						(System.currentTimeMillis() - time) + " ms");
			}
		} else if (_status.get() == 2) {
			_Log.warn(this + ": " + " interrupted abruptly");
			return;
		}

		sendUpdate(null);
	}

	@Override
	public String toString() {
		return _dc.getDataCenterPK() + "-DataCenterWorker";
	}
	
	public void startDiscovery(ManagedObjectReference dcMoRef, String dataCenter) {
		StringBuffer errMsg = new StringBuffer();
		// A null vCenter model leaves vcWorker null, and the method then returns once the moRef
		// check passes.
		VCenterWorker vcWorker = (_vc == null)? null: _vc.getWorker();
		try {
			if(dcMoRef == null) {
				_logger.warn("data center "+dataCenter+" has null moRef");
				return;
			}
			
			String moRefId = dcMoRef.getVal();
			
			_logger.info("*********discover datacenter****"+moRefId);
			
			if(vcWorker == null) {
				_logger.error("****Fail to get VCenter worker****"+moRefId);
				return;
			}
			
			// Stores the service instance in _si, which getHosts and getVMs later use for property
			// collection.
			_si = vcWorker.getServiceInstance();
			Folder rootFolder = _si.getRootFolder();
			
			_logger.debug("============ Data Center ============");
			
			// Searches the whole inventory under the root folder for a Datacenter whose name
			// equals dataCenter; null means no match, and discovery stops.
			Datacenter dc =
					(Datacenter)new InventoryNavigator(rootFolder).searchManagedEntity("Datacenter", dataCenter);
			
			if(dc == null) {
				_logger.error("****Fail to discover Datacenter****"+moRefId);
				return;
			}
			
			_logger.debug("\n============ DataStore ============");
						  
			Folder hostFolder = dc.getHostFolder();
			String hFolderMoRef = (hostFolder.getMOR() == null) ? null : hostFolder.getMOR().getVal();
			_logger.info("*******hostFolder****"+hFolderMoRef);
			
			// Clears the timeout flag from any earlier run before new host workers start, because
			// setTimeout can only set it.
			resetTimeout();
			
			DiscoveryState state = DiscoveryState.STARTED;
			// Drops workers left from a previous run so that the wait below counts only the hosts
			// submitted now.
			_workers.clear();
			NameKey pkey = (_dc.getPK() == null)? null: (NameKey)_dc.getPK();		    
			
			// Submits one VHostWorker per host found; each finished worker reports through update,
			// which removes it from _workers.
			processHostFolder(hostFolder);
			
			// then wait for all of them to finish
			synchronized(_workers) {
	            try {
	                if (_workers.size() != 0) {
	                    _workers.wait(_dc.getDiscoveryTimeout());
	                }
	            } catch (InterruptedException ie) {
	            }
	        }

			// Any worker still listed did not report completion in time, so it is stopped, removed
			// and counted in errMsg.
			if (_workers.size() != 0) {
	            setTimeout(true);
	            errMsg.append(_workers.size()).append(" workers timed out").append('\n');
	            _logger.warn(pkey + " " + vcWorker.getDiscoveryType() + 
	            		" has " + _workers.size() + " workers timed out");
	            // Explicit locking is needed because iterating a synchronizedList is not atomic on
	            // its own.
	            synchronized(_workers) {
	                Iterator<WorkerIf> it = _workers.iterator();
	                while (it.hasNext()) {
	                    it.next().stop();
	                    it.remove();
	                }
	            }
	        } else {
	        	_logger.info(pkey + " " + vcWorker.getDiscoveryType() + 
	        			" all vHost workers done in " +
	        			(System.currentTimeMillis() - _vc.getLastScanTime()) + " ms");
	        }
			
			_logger.debug("\n============ Find the Hosts in the Datacenter ============");
			// Host properties are read only after the host workers are done, and setHostContent
			// only updates VHostImpl objects already registered in the vCenter model.
			ObjectContent[] hostOcs = getHosts(dcMoRef);
			setHostContent(hostOcs, "All Hosts in Datacenter: " + moRefId);
						
			_logger.debug("\n============ Find all the VMs in the Datacenter ============");
			// Fills VM fields for VmImpl objects already registered in the vCenter model; unknown
			// VMs are logged and skipped.
			ObjectContent[] vmOcs = getVMs(dcMoRef);
			setVmContent(vmOcs, "All VMs in Datacenter: " + moRefId);
			
			_logger.info("\n============ ClusterComputeResource ============");
						  
			// This search starts at the root folder, so it returns clusters from every data center
			// under it, not only this one.
			ManagedEntity[] ccrs = new InventoryNavigator(rootFolder).searchManagedEntities(
						new String[][]{{"ClusterComputeResource", "name"},}, true);
			
			_logger.info("total num of clusters is " + ccrs.length);
			
			ViManager vi = ViManager.getInstance();
			for (int i = 0; i < ccrs.length; i++) {
				_logger.debug("ClusterComputeResource[" + i + "]=" + ccrs[i].getName());
				if (ccrs[i] instanceof ClusterComputeResource) {
					ClusterComputeResource cluster = (ClusterComputeResource) ccrs[i];
					// Each cluster found gets a fresh HostClusterImpl from ViManager, which is
					// then added to the vCenter model.
					HostClusterImpl cl =  vi.createCluster(cluster.getName());
					_vc.addCluster(cl);
					HostSystem[] hostArr = cluster.getHosts();
					
					for(HostSystem host:hostArr) {
						String moRef = (host.getMOR() == null) ? null : host.getMOR().getVal();
						if(moRef != null) {
							// Host model names combine the vCenter DB id and the host moRef; for
							// example, DB id 7 and moRef host-42 give "7-host-42".
							String name = _vc.getDBID()+"-"+moRef;
							VHostImpl vhost = _vc.findHostByName(name);
							if(vhost == null) {
								_logger.debug("couldn't find out host "+name+" from ViManager");
							}
							else {
								cl.addHost(vhost);
							}
						}
					}
				}
			}
		} catch (NullPointerException npe) {
			_logger.warn(_dc + " " + vcWorker.getDiscoveryType() + 
							" failed. " + npe.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace();
			errMsg.append(ex).append('\n');
			_logger.warn(_dc + " " + vcWorker.getDiscoveryType() + " failed", ex);
		} finally {
			// Always empties the worker list, whether the method returned early, completed or
			// failed.
			_workers.clear();
		}
	}

	/**
	 * Recursively walks a host folder. Compute resources yield hosts, each handed to
	 * startVHostWorker, and nested folders are walked the same way. A failure to start one host is
	 * logged and the loop continues; any other exception ends the walk of this folder.
	 */
	private void processHostFolder(Folder hostFolder) {
		try {
			
			ManagedEntity[] children = hostFolder.getChildEntity();
			
			// Per call only: hosts in nested folders are counted and logged by the recursive call,
			// not added here.
			int hosts = 0;
			int vms = 0;
			
			VCenterWorker vcWorker = (_vc.getWorker() == null)? null: _vc.getWorker();
			
			if(vcWorker == null) {
				_logger.warn("vCenter worker is null for data center worker "+this);
				return;
			}
			
			int jj = 0;
			for (ManagedEntity me:children) {

				if (me instanceof ComputeResource) {
					ComputeResource cr = (ComputeResource)me; 
					String crMoRefId = (cr.getMOR() == null) ? null : cr.getMOR().getVal();
					_logger.info("*******ComputeResource ****"+crMoRefId);
					
					HostSystem[] hostArr = cr.getHosts();
					// A standalone ComputeResource and a cluster are both ComputeResource
					// subclasses, so both contribute their hosts here.
					hosts += hostArr.length;
					
					for(HostSystem host:hostArr) {
						_logger.debug("*******discover host****:"+jj+":"+host.getMOR().getVal());
						
						try {
							startVHostWorker(host, _vc);
						}catch(Exception e1) {
							_logger.warn("startVHostWorker error "+e1);
						}
						jj++;
					}
					
				} else if (me instanceof Folder) {
					_logger.info("folder of folder is found ");
					Folder subFolder = (Folder)me;
					processHostFolder(subFolder);

				} 
			}
			
			_logger.info("num of vhost is "+hosts+ " for dataCenter "+_dc.getDcMoRef().getVal());
			
		} catch (Exception e) {
			_logger.warn("processHostFolder error "+e);
		}
	}
		
	/**
	 * Returns the node WWNs of the host's Fibre Channel HBAs in adapter order, skipping other
	 * adapter types. It returns null when there are no adapters or no FC adapters, never an empty
	 * array.
	 */
	private long[] getNodeWwns(HostSystem host) {
		
		HostHostBusAdapter[] apts = host.getConfig().getStorageDevice().getHostBusAdapter();

		if((apts != null) && (apts.length != 0)) {
			
		  ArrayList<Long> nwwns = new ArrayList<Long>();
	      _logger.debug("Host HBA");
	      _logger.debug("--------");
	      for (int i = 0; i < apts.length; i++) {
	         _logger.debug("\t\t key " + apts[i].getKey());
	         if (apts[i] instanceof HostFibreChannelHba) {
	            HostFibreChannelHba fcHba =
	               (HostFibreChannelHba) apts[i];
	            _logger.debug("\t\t nWwn " + fcHba.getNodeWorldWideName());
	            _logger.debug("\t\t pWwn " + fcHba.getPortWorldWideName());
	            
	            // The WWNs are boxed into a list first because the count of FC adapters is not
	            // known until the loop ends.
	            nwwns.add(new Long(fcHba.getNodeWorldWideName()));
	         }
	      }
	      
	      if(nwwns.size() == 0) {
	    	  return null;
	      }
	      
	      long[] result = new long[nwwns.size()];
	      for(int i=0;i<nwwns.size();i++){
	    	  result[i] = nwwns.get(i).longValue();
	      }
	      return result;
	      
		}
		else {
			_logger.debug("no hbas");
		}
		return null;
	}
	
	/**
	 * Same walk as getNodeWwns but collects port WWNs. It also returns null, not an empty array,
	 * when there are no adapters or no FC adapters.
	 */
	private long[] getPortWwns(HostSystem host) {
		
		HostHostBusAdapter[] apts = host.getConfig().getStorageDevice().getHostBusAdapter();
		
		if((apts != null) && (apts.length != 0)) {
			
			ArrayList<Long> pwwns = new ArrayList<Long>();
	      _logger.debug("Host HBA");
	      _logger.debug("--------");
	      for (int i = 0; i < apts.length; i++) {
	         _logger.debug("\t\t key " + apts[i].getKey());
	         if (apts[i] instanceof HostFibreChannelHba) {
	            HostFibreChannelHba fcHba =
	               (HostFibreChannelHba) apts[i];
	            _logger.debug("\t\t nWwn " + fcHba.getNodeWorldWideName());
	            _logger.debug("\t\t pWwn " + fcHba.getPortWorldWideName());
	            pwwns.add(new Long(fcHba.getPortWorldWideName()));
	         }
	      }
	      
	      if(pwwns.size() == 0) {
	    	  return null;
	      }
	      
	      long[] result = new long[pwwns.size()];
	      for(int i=0;i<pwwns.size();i++){
	    	  result[i] = pwwns.get(i).longValue();
	      }
	      return result;
	     
		}
		else {
			_logger.debug("no hbas");
		}
		return null;
	}
	

	/**
	 * Records the multipath policy on the model host, then registers the host's SAN datastores
	 * through printScsiTopology.
	 */
	void printStorageDeviceInfo(HostStorageDeviceInfo hsdi, com.cisco.dcbu.vi.model.HostSystem hs) {
     _logger.debug("\nHost bus adapters");
     
     HostMultipathInfo hmi = hsdi.getMultipathInfo();
     String multipath = this.getMultiPathInfo(hmi);
     hs.setMultiPath(multipath);
     
     printScsiTopology(hsdi, hs);
	}

	/**
	 * Logs each adapter's fields; a null array logs nothing.
	 */
	void printHBAs(HostHostBusAdapter[] hbas)	{
	   for (int i = 0; hbas != null && i < hbas.length; i++)	   {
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
	 * For each Fibre Channel target LUN in the SCSI topology, creates or obtains a DataStoreImpl
	 * from the target's node and port WWNs plus the LUN details, attaches the host, and removes
	 * that LUN's canonical name from the vCenter worker's collection of datastore keys. Non-FC
	 * targets are ignored.
	 */
	void printScsiTopology(HostStorageDeviceInfo hsdi, com.cisco.dcbu.vi.model.HostSystem hs)	{
		ViManager.getInstance();
		
	   HostScsiTopology hst = hsdi.getScsiTopology();
	   ScsiLun[] scsiluns = hsdi.getScsiLun();
	   
	   VCenterWorker vcWorker = (_vc.getWorker() == null)? null: _vc.getWorker();
	   
	   if(vcWorker == null) {
			_logger.warn("vCenter worker is null for data center worker "+this);
			return;
	   }
	   
	   // This collection is reduced per LUN found below, so after all hosts run it holds only keys
	   // not seen in this topology.
	   Collection<NameKey> preDsPKs = vcWorker.getPreDsPKs();
	   
	   HostScsiTopologyInterface[] hstis = hst.getAdapter();
	   for (int i = 0; hstis != null && i < hstis.length; i++)   {
	       
	      HostScsiTopologyTarget[] hstts = hstis[i].getTarget();
	      for (int j = 0; hstts != null && j < hstts.length; j++)      {
	         if (hstts[j].getTransport() instanceof HostFibreChannelTargetTransport)         {
	            _logger.debug("\n");
	            HostFibreChannelTargetTransport sanStorage =
	               (HostFibreChannelTargetTransport) hstts[j].getTransport();
	            HostScsiTopologyLun[] luns = hstts[j].getLun();
	            for (int k = 0; luns != null && k < luns.length; k++)         {
	               String uuid = null;
	               String canonicalName = null;
	               // The matching loop does not break, so if two ScsiLun entries share a key, the
	               // last one's uuid and name win. With no match, both stay null.
	               for (int m = 0; scsiluns != null && m < scsiluns.length; m++)            {
	                  if ((scsiluns[m] != null) && scsiluns[m].getKey().equals(luns[k].getScsiLun()))               {
	                	 uuid = scsiluns[m].getUuid();
	                     canonicalName = scsiluns[m].getCanonicalName();
	                  }
	               }
	            
	               DataStoreImpl dStore = _vc.createDataStore(sanStorage.getNodeWorldWideName(),
	            		      sanStorage.getPortWorldWideName(),
			           luns[k].getKey(), luns[k].getLun(), luns[k].getScsiLun(), uuid, canonicalName);
	               dStore.addHost(hs);
	               // When no ScsiLun matched, canonicalName is null and a NameKey of null is
	               // removed.
	               preDsPKs.remove(new NameKey(canonicalName));
	            }
	         }
	      }
	   }
	}

	/**
	 * Logs each SCSI LUN's identity and its operational states; a null array logs nothing.
	 */
	void printScsiLuns(ScsiLun[] sls)	{
	   for (int i = 0; sls != null && i < sls.length; i++)   {
	      _logger.debug("UUID:" + sls[i].getUuid());
	      _logger.debug("CanonicalName:" + sls[i].getCanonicalName());
	      _logger.debug("LunType:" + sls[i].getLunType());
	      String[] states = sls[i].getOperationalState();
	      for (int j = 0; states != null && j < states.length; j++)      {
	         _logger.debug(states[j] + " ");
	      }
	   }
	}
	
	/**
	 * Returns the policy string of the first LUN that has a path whose state is not "dead" and
	 * whose transport is Fibre Channel. Example: LUN 0 has only dead paths and LUN 1 has an active
	 * FC path, so LUN 1's policy is returned. With no such path, or a null LUN array, it returns
	 * null.
	 */
	String getMultiPathInfo(HostMultipathInfo hmi)	{
	   HostMultipathInfoLogicalUnit[] lus = hmi.getLun();
	   
	   String lastPolicy = null;
	   for (int i = 0; lus != null && i < lus.length; i++)   {
	      HostMultipathInfoPath[] hmips = lus[i].getPath();
	      for (int j = 0; hmips != null && j < hmips.length; j++)      {
	         String pathState = hmips[j].getPathState();
	         // A null path state is skipped just like a dead one.
	         if (pathState != null && !pathState.equals("dead"))         {
	            HostTargetTransport htt = hmips[j].getTransport();
	            if (htt != null && htt instanceof
	               HostFibreChannelTargetTransport)	            {
	            	
	               HostMultipathInfoLogicalUnitPolicy policy =
	                 lus[i].getPolicy();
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
	 * Logs the volume types, then for each mount its access details and the volume's capacity,
	 * name and type.
	 */
	void printFileVolumeInfo(HostFileSystemVolumeInfo info)	{
	   String[] volTypes = info.getVolumeTypeList();
	   for (int i = 0; volTypes != null && i < volTypes.length; i++)   {
	      _logger.debug(volTypes[i]);
	   }
	   _logger.debug("\nThe file system volumes mounted:");
	   HostFileSystemMountInfo[] mis = info.getMountInfo();
	   for (int i = 0; mis != null && i < mis.length; i++)   {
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
 * Recursively walks a VM folder tree and reads each VM's summary config. Any exception stops the
 * walk of that folder and is printed.
 */
private void processVmFolder(Folder vmFolder) {
	      
	      try {
	      ManagedEntity[] children = vmFolder.getChildEntity();
	         for (ManagedEntity me:children) {
	           
	           if (me instanceof VirtualMachine) {
	              VirtualMachine vm = (VirtualMachine) me;
	              vm.getSummary().getConfig();
	           
	           } else if (me instanceof Folder) {
	              Folder subFolder = (Folder) me;
	              processVmFolder(subFolder);
	           }
	         }      
	      } catch(Exception e) {
	    	  e.printStackTrace();
	      }
	   }
	
	/**
	 * ORs the bits in; for example, flag 0x10000 lies outside DISC_ALL and becomes newly set.
	 */
	public void setDiscFlag(int flag) {
		_discFlags |= flag;
	}

	/**
	 * Clears the given bits; for example, resetDiscFlag(0x0001) turns 0xFFFF into 0xFFFE.
	 */
	public void resetDiscFlag(int flag) {
		_discFlags &= ~flag;
	}

	/**
	 * True if any of the given bits is set, not all of them. With flags 0xFFFE,
	 * isDiscFlagSet(0x0003) is true and isDiscFlagSet(0x0001) is false.
	 */
	public boolean isDiscFlagSet(int flag) {
		return (_discFlags & flag) != 0;
	}

	public void setServiceInstance(ServiceInstance si) {
		_si = si;
	}
	
	public ServiceInstance getServiceInstance() {
		return _si;
	}
	
	/**
	 * Builds one property collector request that starts at the data center, is skipped itself,
	 * follows hostFolder, recurses through each Folder childEntity and steps from each
	 * ComputeResource to its hosts. It returns the listed summary properties for every HostSystem
	 * reached.
	 */
	private ObjectContent[] getHosts(ManagedObjectReference dcMoRef) 
			throws InvalidProperty, RemoteException {
		// Identify properties to retrieve from the host
		// system
		PropertySpec pSpec = new PropertySpec();
		pSpec.setType("HostSystem");
		pSpec.setPathSet(new String[] { "name", "parent",
			"summary.hardware.memorySize",
			"summary.hardware.numCpuCores",		//cpu count
			"summary.hardware.cpuMhz",			//cpu speed
			"summary.hardware.vendor",			//vendor
			"summary.config.product.osType",	//os type
			"summary.hardware.model",
			"summary.config.product.fullName",	//name
			"summary.config.product.version",	//version
			"summary.runtime.powerState",
			"summary.runtime.connectionState"});
		
		// Traverse from the data center through the host folder,
		// its sub folders and compute resources
		SelectionSpec recurseFolders = new SelectionSpec();
		// A SelectionSpec carrying only a name refers back to the TraversalSpec with that name,
		// which lets the traversal recurse into nested folders.
		recurseFolders.setName("folder2childEntity");
		
		TraversalSpec computeResource2host = new TraversalSpec();
		computeResource2host.setType("ComputeResource");
		computeResource2host.setPath("host");
		
		TraversalSpec folder2childEntity = new TraversalSpec();
		folder2childEntity.setType("Folder");
		folder2childEntity.setPath("childEntity");
		folder2childEntity.setName(recurseFolders.getName());
		folder2childEntity.setSelectSet(new SelectionSpec[] {
				recurseFolders, computeResource2host});
		
		TraversalSpec dc2hostFolder = new TraversalSpec();
		dc2hostFolder.setType("Datacenter");
		dc2hostFolder.setPath("hostFolder");
		dc2hostFolder.setSelectSet(new SelectionSpec[] {folder2childEntity});
		
		// Identify the data center object as a starting point
		ObjectSpec oSpec = new ObjectSpec();
		oSpec.setObj(dcMoRef);
		// Skip keeps the Datacenter object itself out of the results; only objects of the
		// PropertySpec type are reported.
		oSpec.setSkip(Boolean.TRUE);
		oSpec.setSelectSet(new SelectionSpec[] {dc2hostFolder});
		PropertyFilterSpec pfSpec = new PropertyFilterSpec();
		
		pfSpec.setPropSet(new PropertySpec[] {pSpec});
		pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
		return _si.getPropertyCollector().retrieveProperties(new PropertyFilterSpec[] { pfSpec });
		
	}
	
	/**
	 * Same pattern as getHosts, but starting from vmFolder and recursing only through folder
	 * children, so it returns VirtualMachine properties for VMs reachable through folders alone.
	 */
	private ObjectContent[] getVMs(ManagedObjectReference dcMoRef) 
			throws InvalidProperty, RemoteException {
		// Identify properties to retrieve from the VM mo
		// system
		PropertySpec pSpec = new PropertySpec();			
		pSpec.setType("VirtualMachine");
		pSpec.setPathSet(new String[] { "name", "parent",
				"summary.config.memorySizeMB", "summary.config.numCpu",
				"summary.config.guestFullName", 
				"summary.config.instanceUuid",
				"guest.ipAddress",
				"summary.runtime.powerState",
				"guestHeartbeatStatus"
		});
		// Traverse from the data center through the VM folder
		// and its sub folders
		SelectionSpec recurseFolders = new SelectionSpec();
		recurseFolders.setName("folder2childEntity");
		
		TraversalSpec folder2childEntity = new TraversalSpec();
		folder2childEntity.setType("Folder");
		folder2childEntity.setPath("childEntity");
		folder2childEntity.setName(recurseFolders.getName());
		folder2childEntity.setSelectSet(new SelectionSpec[] {recurseFolders});
		
		TraversalSpec dc2vmFolder = new TraversalSpec();
		dc2vmFolder.setType("Datacenter");
		dc2vmFolder.setPath("vmFolder");
		dc2vmFolder.setSelectSet(new SelectionSpec[] {folder2childEntity});
		
		// Identify the data center object as a starting point
		ObjectSpec oSpec = new ObjectSpec();
		oSpec.setObj(dcMoRef);
		oSpec.setSkip(Boolean.TRUE);
		oSpec.setSelectSet(new SelectionSpec[] {dc2vmFolder});
		PropertyFilterSpec pfSpec = new PropertyFilterSpec();
		
		pfSpec.setPropSet(new PropertySpec[] {pSpec});
		pfSpec.setObjectSet(new ObjectSpec[] {oSpec});
		return _si.getPropertyCollector().retrieveProperties(new PropertyFilterSpec[] { pfSpec });
		
	}

	
	/**
	 * Logs each object's type, id and every returned property; a null array logs nothing.
	 */
	private void printObjectContent(ObjectContent[] ocs, String title) {
		if(ocs != null) {
			_logger.info(title +"****Size****" + ocs.length);
			
			for(int i=0; i<ocs.length; i++) {
				
				ObjectContent oc = ocs[i];
				_logger.debug(oc.getObj().getType());
				_logger.debug(oc.getObj().getVal());
				_logger.debug("  Property Name:Value");
				DynamicProperty[] dps = oc.getPropSet();
				
				if(dps != null) {
					for(int j=0; j< dps.length; j++) {
						DynamicProperty dp = dps[j];
						_logger.info("  "+ dp.getName()+": "+ dp.getVal());
					}
				}
			}
		}
	}
	
	/**
	 * Copies the host summary properties into the matching VHostImpl, found by the key "<vCenter
	 * DB id>-<host moRef>". Objects of other types and hosts missing from the model are skipped.
	 */
	private void setHostContent(ObjectContent[] ocs, String title) {
		if(ocs != null) {
			_logger.info(title + ":"+ ocs.length);
			
			// Each host updated here is removed from this key set, so the set shrinks as hosts are
			// matched.
			Set<NameKey> vhostKeys = _vc.getAllHostPKs();
			
			for(int i=0; i< ocs.length; i++) {
				
				ObjectContent oc = ocs[i];
				_logger.debug(oc.getObj().getType());
				_logger.debug(oc.getObj().getVal());
				
				VHostImpl vHost = null;
				
				if(oc.getObj().getType().equals("HostSystem")) {
					DynamicProperty[] dps = oc.getPropSet();
					
					NameKey key = new NameKey(_vc.getDBID()+"-"+oc.getObj().getVal());
					vHost = _vc.findHostByPK(key);
					if(vHost == null) {
						_logger.warn("could not find vhost for moRef ID "+oc.getObj().getVal());
					}
					else {				
						_logger.debug("  Property Name:Value");
						if(dps != null) {
							for(int j=0; j< dps.length; j++) {
								DynamicProperty dp = dps[j];
								
								_logger.debug("  "+ dp.getName()+": "+ dp.getVal());
								String name = dp.getName();
								Object value = dp.getVal();
								if(name.equals("summary.config.product.version")) {
									vHost.setVersion(value.toString());
								}
								else if(name.equals("summary.config.product.osType")) {
									vHost.setOsType(value.toString());
								}
								else if(name.equals("summary.hardware.cpuMhz")) {
									// The casts assume the vim25 value types: cpuMhz as Integer,
									// memorySize as Long and numCpuCores as Short. A different
									// type would throw ClassCastException and end the discovery.
									vHost.setCpuSpeedAvg(((Integer)value).longValue());
								}
								else if(name.equals("summary.hardware.memorySize")) {
									vHost.setMemorySize((Long)value);
								}
								else if(name.equals("summary.hardware.model")) {
									vHost.setModel(value.toString());
								}
								else if(name.equals("summary.hardware.numCpuCores")) {
									vHost.setCpuCount((Short)value);
								}
								else if(name.equals("summary.hardware.vendor")) {
									vHost.setVendor(value.toString());
								}
								else if(name.equals("summary.runtime.connectionState")) {
	                             	// connected disconnected notResponding
									vHost.setConnState(((HostSystemConnectionState)value).ordinal());
	                            }
								else if(name.equals("summary.runtime.powerState")) {
	                                // poweredOff poweredOn standBy unknown
									vHost.setPowerState(((HostSystemPowerState)value).ordinal());
	                            }
							} //properties
						}
						
						// The key is removed only for hosts found in the model, after their
						// properties have been copied.
						vhostKeys.remove(key);
					}
					
				}
				
			}
		}
	}
	
	/**
	 * Copies VM summary properties into the VmImpl found by the bare VM moRef, with no DB id
	 * prefix as is used for hosts. VMs missing from the model are logged and skipped.
	 */
	private void setVmContent(ObjectContent[] ocs, String title) {
		if(ocs != null) {
			_logger.info(title +":"+ ocs.length);
			for(int i=0; i<ocs.length; i++) {
				
				ObjectContent oc = ocs[i];
				_logger.debug(oc.getObj().getType());
				_logger.debug(oc.getObj().getVal());
				
				VmImpl vm = null;
				if(oc.getObj().getType().equals("VirtualMachine")) {
					DynamicProperty[] dps = oc.getPropSet();
			
					vm = _vc.findVmByPK(new NameKey(oc.getObj().getVal()));
							
					if(vm == null) {
						_logger.warn("could not find vm for moRef ID "+oc.getObj().getVal());
					}
					else {					
						_logger.debug("  Property Name:Value");
						
						if(dps != null) {
						
							for(int j=0; j< dps.length; j++) {
								DynamicProperty dp = dps[j];
								_logger.debug("  "+ dp.getName()+": "+ dp.getVal());
								String name = dp.getName();
								Object value = dp.getVal();
								if(name.equals("summary.config.memorySizeMB")) {
									// memorySizeMB comes back as Integer and is widened to long.
									vm.setMemorySize(((Integer)value).longValue());
								}
								else if(name.equals("summary.config.numCpu")) {
									vm.setCpuCount((Integer)value);
								}
								else if(name.equals("summary.runtime.powerState")) {
									// poweredOn poweredOff
									vm.setPowerState(((VirtualMachinePowerState)value).ordinal());
								}
								else if(name.equals("summary.config.guestFullName")) {
									vm.setOstype(value.toString());
								}
								else if(name.equals("guest.ipAddress")) {
									vm.setIpAddress(value.toString());
								}
								else if(name.equals("guestHeartbeatStatus")) {
									// green gray red yellow
									// gray: no use of vmtools
									//  red: guest os stops responding
									// yellow: there are occasional failures in receiving heartbeats.
									vm.setGuestHeartbeatStatus(((ManagedEntityStatus)value).toString());
								}
							}
						}
					}
				}
				
			}
		}
	}
	
	/**
     * Run a VHostWorker for the host on the vHost worker executor and
     * track it until it finishes.
     * 
     * @param host host system to discover
     * @param vc virtual center the host belongs to
     * @return true if the worker was submitted, false if submitting failed
     */
    boolean startVHostWorker(HostSystem host, VirtualCenterImpl vc) throws DiscoveryException {
        		// A null host or a host without a name is rejected before any worker is created.
        		if (host == null || host.getName() == null)        		
        		    throw new DiscoveryException("unknown data center: "+ host);
           		
				WorkerIf worker = null;
				try {
					worker = new VHostWorker(host, vc, this);
										
    				synchronized(_workers) {
    					// The worker is listed before it is submitted, so a worker that finishes
    					// at once still finds itself in _workers when update runs.
    					_workers.add(worker);
    				}

    				// Runs on the executor held by DiscoveryManager, so hosts are discovered in
    				// parallel with this thread's wait.
    				DiscoveryManager.getInstance().getVHostWorkerExecutor().execute(worker);
					
    				} catch (Throwable ex) {
    					// A failed submission unlists the worker so the wait in startDiscovery
    					// does not block on it.
    					_workers.remove(worker);
    					_logger.warn("executing " + worker + 
    							" failed: " + ex.getMessage());
    					return false;
    			}
        return true;
    }

	@Override
	public void update(WorkerIf worker, DiscProc proc, int status) {
		if (worker.getStatus() != 1) {

        	synchronized (_workers) {
        		if (_workers.remove(worker)) {
        			if (worker.getStatus() == 4) {
    		            setTimeout(true);
                    } 
        			if (_workers.size() == 0) {
        				_workers.notifyAll();
        			}
        		}
        	}
		}
	}

	public boolean isTimedOut() {
		return _timeout;
	}
	void resetTimeout() {
		_timeout = false;
	}
	
	void setTimeout(boolean timeout) {
		// ORing means setTimeout(false) never clears a raised flag.
		_timeout |= timeout;
	}
	
	/**
	 * Returns the value of the uuid property that belongs to the type: "summary.hardware.uuid" for
	 * HostSystem and "summary.config.instanceUuid" for VirtualMachine. The last matching property
	 * wins, and the result is null when none matches or dps is null. type must not be null.
	 */
	private String findUuid(DynamicProperty[] dps, String type) {
		if(dps == null) {
			return null;
		}
		
		String uuid = null;
		for(int i=0; i< dps.length; i++) {
			DynamicProperty dp = dps[i];
			_logger.info("  "+ dp.getName()+": "+ dp.getVal());
			String name = dp.getName();
			Object value = dp.getVal();
			if(type.equals("HostSystem")) {
				if(name.equals("summary.hardware.uuid")) {
					uuid = value.toString();
				}
			}
			else if(type.equals("VirtualMachine")) {
				if(name.equals("summary.config.instanceUuid")) {
					uuid = value.toString();
				}
			}
		}
		return uuid;
	}
}

/*
 * Runs inventory discovery for one vCenter on a timer or on demand, fanning out to one child
 * worker per datacenter. The constructor registers the worker with the scheduler, and start()
 * hands it to the VI executor; run() then calls discover(), repeating it when an on-demand request
 * arrived during a poll. discover() logs in to the server's /sdk endpoint. On poll cycles it first
 * reads recent events and skips the full scan if any datacenter, host, VM or datastore event is
 * found; otherwise it lists datacenters, starts a DataCenterWorker for each, and waits on _workers
 * until they finish or time out. It then reads VM disk counters, persists the vCenter and removes
 * hosts and datastores that are gone. _status (1 running, 2 stopped, 5 finished) and the _workers
 * monitor are shared with the child workers, whose update() callbacks wake the waiting thread.
 */
package com.cisco.dcbu.vi.discover;

import com.cisco.dcbu.lib.util.NameValuePair;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.VcenterPK;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.discovery.DiscoveryException;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.model.DataCenterImpl;
import com.cisco.dcbu.sm.server.model.DataStoreImpl;
import com.cisco.dcbu.sm.server.model.GlobalViManager;
import com.cisco.dcbu.sm.server.model.VHostImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VmImpl;
import com.cisco.dcbu.vi.model.ViManager;
import com.cisco.dcbu.vi.model.VirtualCenterBase;
import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.DatacenterEvent;
import com.vmware.vim25.DatastoreEvent;
import com.vmware.vim25.DynamicProperty;
import com.vmware.vim25.Event;
import com.vmware.vim25.EventFilterSpec;
import com.vmware.vim25.EventFilterSpecByEntity;
import com.vmware.vim25.EventFilterSpecByTime;
import com.vmware.vim25.EventFilterSpecRecursionOption;
import com.vmware.vim25.HostEvent;
import com.vmware.vim25.InvalidLogin;
import com.vmware.vim25.InvalidProperty;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NotImplemented;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.ObjectSpec;
import com.vmware.vim25.PropertyFilterSpec;
import com.vmware.vim25.PropertySpec;
import com.vmware.vim25.RuntimeFault;
import com.vmware.vim25.SelectionSpec;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.TraversalSpec;
import com.vmware.vim25.VmEvent;
import com.vmware.vim25.mo.EventHistoryCollector;
import com.vmware.vim25.mo.EventManager;
import com.vmware.vim25.mo.PropertyCollector;
import com.vmware.vim25.mo.ServiceInstance;

import java.net.InetAddress;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * VCenterWorker is to discover a virtual center and data center
 *
 */
public class VCenterWorker extends ScheduledTask implements WorkerIf, WorkerCallbackIf {

	static final int DISC_ALL = 0xffff;

	/**
	 * Starts at 0 and is 1 while discover() runs. stop() changes 1 to 2, and run() changes only 1
	 * to 5 with compareAndSet, so a stop is not overwritten. The object is also the monitor that
	 * discover() and stop() use to check and change it together.
	 */
	AtomicInteger _status = new AtomicInteger(0);

	private VirtualCenterImpl _vc;
	DiscoveryType _discType;
	static Logger _Logger = LogManager.getLogger("fms.disc");

	/**
	 * Child workers of the current cycle. Iteration must hold this list's monitor, which is also
	 * the wait/notify object between discover() and update().
	 */
	List<WorkerIf> _workers = Collections.synchronizedList(new ArrayList<WorkerIf>());

	/**
	 * Sticky flag: setTimeout() can only turn it on; only resetTimeout() at the start of each
	 * discovery clears it.
	 */
	boolean _timeout = false;
	/**
	 * Counts consecutive poll cycles. Every getRediscoverInterval()-th poll becomes a full
	 * on-demand scan. With an interval of 4, polls 1 to 3 stay polls and the 4th becomes
	 * on-demand, which resets the count to 0.
	 */
	int _pollNumber = 0;

	private ServiceInstance _si = null;
	private ServiceContent _sc = null;

	/**
	 * Host and datastore keys taken before the datacenter workers run. Keys found again in the
	 * database are struck out, and whatever is left is deleted from the vCenter.
	 */
	Collection<NameKey> _preVHostPKs = null;
	Collection<NameKey> _preDsPKs = null;

	/**
	 * tryLock on this makes a second concurrent run() return at once instead of queueing behind
	 * the first.
	 */
	private Lock runlocker = new ReentrantLock();

	/**
	 * Set by start() when an on-demand request arrives during a poll, so run() loops for one more,
	 * full discovery.
	 */
	boolean _needRediscover = false;

	/**
	 * pollInterval is in seconds. A value of 60 gives a first delay and a period of 60000 ms, and
	 * adding the task here starts the schedule at construction.
	 */
	public VCenterWorker(VirtualCenterImpl vc, int pollInterval) {
		super(
				"VCenterWorker-" + vc.getPK().toString(),
				new Schedule(pollInterval * 1000, pollInterval * 1000, false));
		_vc = vc;
		SchedulerSingleton.getInstance().addTask(this);
	}

	@Override
	public void run() {
		if (!runlocker.tryLock())
			return;

		try {
			// A discovery still marked running is left alone until the time since the last scan
			// reaches the discovery timeout. With a 600000 ms timeout and a scan started 400000 ms
			// ago, the local "timeout" is true and run() returns.
			if (_status.get() == 1) {
				boolean timeout = System.currentTimeMillis() - _vc.getLastScanTime() < _vc.getDiscoveryTimeout();
				if (timeout == false) {
					_Logger.info(this + ": Start Discovery at " + new Date()
							+ " while previous still running at "
							+ new Date(_vc.getLastScanTime()));
				} else {
					return;
				}
			}

			// Each pass clears _needRediscover first, so only a request that arrives during this
			// pass causes another pass.
			for (; ; ) {
				try {
					if (_Logger.isInfoEnabled())
						_Logger.info(this + " starts a discovery");
					_needRediscover = false;
					discover();
					if (_Logger.isInfoEnabled())
						_Logger.info(this + " ends a discovery");
				} catch (Throwable ex) {
					// Any error, including Errors, marks the cycle as timed out instead of
					// escaping to the scheduler thread.
					setTimeout(true);
					_Logger.error(this + " error: " + ex.getMessage(), ex);
				} finally {
					// discover() resets _discType to null in its own finally, which runs before
					// this block. Setting VI_ONDEMAND here therefore survives into the next pass.
					if (_needRediscover) {
						_discType = DiscoveryType.VI_ONDEMAND;
						_status.compareAndSet(1, 5);
					} else {
						_status.compareAndSet(1, 5);
						break;
					}
				}
			}
		} finally {
			runlocker.unlock();
		}
	}

	@Override
	public void stop() {
		if (_Logger.isTraceEnabled())
			_Logger.trace(this + " stops the VCenter worker");
		// Only a running worker moves to 2. notifyAll wakes any thread waiting on the _status
		// monitor.
		synchronized (_status) {
			if (_status.get() == 1) {
				_status.set(2);
				_status.notifyAll();
			}
		}
		// Stops and removes each child while holding the list's monitor, so update() callbacks
		// cannot change the list during the loop.
		synchronized (_workers) {
			for (Iterator<WorkerIf> it = _workers.iterator(); it.hasNext();) {
				it.next().stop();
				it.remove();
			}
		}
	}

	public boolean isDiscovering() {
		return _status.get() == 1;
	}

	public String toString() {
		return _vc.getIpAddress() + "-" + "VCenterWorker";
	}

	// called when a data center worker reports a status change
	public void update(WorkerIf worker, DiscProc proc, int status) {
		// A child still at status 1 is ignored. If the same child reports twice, the second
		// remove() returns false and nothing happens. A final status of 4 marks this cycle as
		// timed out.
		if (worker.getStatus() != 1) {
			synchronized (_workers) {
				if (_workers.remove(worker)) {
					if (worker.getStatus() == 4) {
						setTimeout(true);
					}
					// Wakes discover(), which waits on this list until it is empty or the
					// discovery timeout passes.
					if (_workers.size() == 0) {
						_workers.notifyAll();
					}
				}
			}
		}
	}

	public void start(DiscoveryType type) {
		// While a discovery runs inside its timeout window, requests are dropped. The one
		// exception is an on-demand request during a poll, which is kept as _needRediscover.
		// Otherwise the type is recorded and the worker is queued, though run() may still return
		// at once if another thread holds runlocker.
		if (_status.get() == 1) {
			boolean timeout = System.currentTimeMillis() - _vc.getLastScanTime() < _vc.getDiscoveryTimeout();
			if (timeout) {
				if(_discType == DiscoveryType.VI_POLL && type == DiscoveryType.VI_ONDEMAND) {
					_needRediscover = true;
				}
				return;
			}
		}

		_discType = type;
		if (_Logger.isTraceEnabled())
			_Logger.trace(this + " starts a vi discovery" + " -- " + type);

		DiscoveryManager.getInstance().getViWorkerExecutor().execute(this);
	}

	void discover() {
		if (_Logger.isTraceEnabled())
			_Logger.trace(this + " enter discover()");
		// A vCenter with discovery disabled returns before _status changes, so it never shows as
		// discovering.
		if (!_vc.getDiscovery())
			return;
		// The check and the set happen under one monitor, so two callers cannot both move _status
		// to 1.
		synchronized (_status) {
			if (_status.get() == 1) {
				_Logger
						.debug(this
								+ ": Skip this discovery cycle because another one is in progress.");
				return;
			} else {
				_status.set(1);
			}
		}

		// vi discovery
		if (_vc != null && _vc.getIpAddress() != null) {
			// A vCenter with no hosts is always scanned as VI_INITIAL, whatever type was
			// requested. With no requested type, such as a scheduled run after the previous cycle
			// reset it, the scan is a poll.
			if (_vc.getNumHosts() == 0) { // first time
				_discType = DiscoveryType.VI_INITIAL;
			} else if (_discType == null) {
				_discType = DiscoveryType.VI_POLL;
			}
			if (_discType == DiscoveryType.VI_POLL) {
				_pollNumber++;
				if (_pollNumber % _vc.getRediscoverInterval() == 0) {
					_discType = DiscoveryType.VI_ONDEMAND;
				}
			}
			if (_discType == DiscoveryType.VI_ONDEMAND) {
				_pollNumber = 0;
			}

			// Clears the timeout flag left by an earlier cycle so only this cycle's failures are
			// reported through isTimedOut().
			resetTimeout();

			NameKey pkey = null;
			DiscoveryState state = DiscoveryState.STARTED;
			StringBuffer errMsg = new StringBuffer();
			try {
				_Logger.log(
						_discType == DiscoveryType.VI_POLL ? Level.DEBUG : Level.INFO,
						_vc.getIpAddress() + " start " + _discType);

				// call pre discovery
				_vc.preDiscovery(_discType);

				_workers.clear(); // clear all previous

				// prepare
				_vc.setStatusDescription("Discovering");
				// Saves the "Discovering" status before connecting, so it is stored even if the
				// login below fails.
				InventoryPersistentManager.getInstance().persistDBObject(_vc);

				// start a ServiceInstance first
				String serverAddr = _vc.getIpAddress().getHostAddress();
				String username = _vc.getUserName();
				String password = _vc.getPassword();

				try {
					URL url = ViManager.getInstance().createHttpsURL(
							"https://" + serverAddr + "/sdk");
					// Boolean.getBoolean is true only when the system property
					// vi.ignore.certificate is set to "true".
					_si = new ServiceInstance(url, username, password,
							Boolean.getBoolean("vi.ignore.certificate"));
					_sc = _si.getServiceContent();
				} catch (InvalidLogin e) {
					_vc.setLastUpdateTime(System.currentTimeMillis());
					_vc.setManageState(false);
					_vc.setStatusDescription("Invalid credential");
					InventoryPersistentManager.getInstance().persistDBObject(_vc);
					_Logger.error("VCenter invalid login", e);
					return;
				} catch (Exception e) {
					_vc.setLastUpdateTime(System.currentTimeMillis());
					_vc.setManageState(false);
					_vc.setStatusDescription("Failed to connect");
					InventoryPersistentManager.getInstance().persistDBObject(_vc);
					_Logger.error("VCenterWorker create service instance failed",
							e);
					return;
				}

				_si.getRootFolder();

				// A poll is cut short when discoverEvents() finds a relevant change, and
				// discoverEvents() also moves the stored scan time forward. Other types store the
				// server's clock instead, so the next poll's event query starts from this scan.
				if (_discType == DiscoveryType.VI_POLL) {
					// check event log
					if (discoverEvents())
						return; // skip this discovery cycle
				} else {
					// update discovery time
					Calendar siCurrentTime = _si.currentTime();
					_Logger.debug("siCurrentTime is " + siCurrentTime.getTime());
					_vc.setVcLastScanTime(siCurrentTime.getTimeInMillis());
				}

				// discover dataCenters
				_Logger.info("===Discover dataCenters for vCenter " + serverAddr
						+ " ===");

				// With no datacenters returned, the method returns before the snapshots below are
				// taken, so no hosts or datastores are removed this cycle.
				ObjectContent[] ocs = getDatacenters();

				this.printObjectContent(ocs, "All Datacenters");
				if (ocs == null || ocs.length == 0) {
					return;
				}

				// Snapshots are taken before any child worker starts, so they hold the inventory
				// as it was before this cycle.
				_preVHostPKs = _vc.getAllHostPKs();
				_preDsPKs = _vc.getAllDataStorePKs();

				pkey = (_vc.getPK() == null ? null : (NameKey) _vc.getPK());

				int ii = 0;
				// One failed datacenter is logged and skipped so the rest still get workers.
				// Element [0] of getProperties() is "name", the only property asked for.
				for (ObjectContent oc : ocs) {
					try {
						ManagedObjectReference dcMoRef = oc.getObj();
						if (dcMoRef == null) {
							_Logger.warn("Datacenter[" + ii + "] : "
									+ " has null MoRef");
							continue;
						}
						String dcName = (String) this.getProperties(
								dcMoRef, new String[]{"name"})[0];
						_Logger.info("Datacenter[" + ii + "]="
								+ dcMoRef.getVal() + ":" + dcName);
						ii++;
						startDataCenterWorker(new DataCenterImpl(null, dcName,
								dcMoRef), _vc);
					} catch (Exception ex) {
						_Logger.warn("starting data center worker failed"
								+ ex.getMessage());
						continue;
					}
				}
				// wait until all workers are done or the discovery times out;
				// update() notifies when the last worker finishes
				synchronized (_workers) {
					// The isEmpty check is made under the monitor, so if every worker has already
					// reported, there is no wait. The wait lasts at most one discovery timeout. An
					// interrupt or early wake-up ends it, and any workers still listed are then
					// treated as timed out.
					try {
						if (!_workers.isEmpty()) {
							_workers.wait(_vc.getDiscoveryTimeout());
						}
					} catch (InterruptedException ie) {
					}
				}

				// Unfinished workers are counted into the error text, stopped and dropped. The
				// cycle still goes on to persist and clean up.
				if (!_workers.isEmpty()) {
					// closing timed out workers
					setTimeout(true);
					errMsg.append(_workers.size()).append(" workers timed out")
							.append('\n');
					_Logger.warn(pkey + " " + _discType + " has "
							+ _workers.size() + " workers timed out");
					synchronized (_workers) {
						for (Iterator<WorkerIf> it = _workers.iterator(); it.hasNext();) {
							it.next().stop();
							it.remove();
						}
					}
				} else {
					_Logger.info(pkey + " " + _discType + " all dataCenter workers done in "
									+ (System.currentTimeMillis() - _vc.getLastScanTime())
									+ " ms");
				}

				VirtualCenterBase vcBase = _vc.getBaseObject() == null ? null
						: (VirtualCenterBase) _vc.getBaseObject();
				// setup perfcounter for VM disk usage
				String[] counters = {
						"disk.read.average",
						"disk.write.average"
				};
				// Each pair names a VM MoRef and holds one row per counter, in the order of the
				// counters array. Column 1 of row 0 becomes the read average and column 1 of row 1
				// the write average. A null list is replaced by an empty one, and entries without
				// exactly two rows are skipped.
				List<NameValuePair> DUsages = ViManager.getInstance().getRealTimePMData("VirtualMachine", counters, _si);
				_vc.getAllVms();
				if (DUsages == null) {
					DUsages = new ArrayList<NameValuePair>();
				}

				for (NameValuePair dUsage : DUsages) {
					ManagedObjectReference mor = (ManagedObjectReference) dUsage
							.getName();
					if (mor == null)
						continue;
					String moRef = mor.getVal();
					VmImpl vm = _vc.findVmByPK(new NameKey(moRef));
					if (vm != null) {
						// name is moRef
						double[][] iostat = dUsage.getValue() == null ? null
								: (double[][]) dUsage.getValue();
						if (iostat == null || iostat.length != 2)
							continue;
						vm.setDiskReadAvg(iostat[0][1]);
						vm.setDiskWriteAvg(iostat[1][1]);
					}
				}

				// A failed persist is only logged and does not turn the cycle into a failure.
				_vc.setManageState(true);
				_vc.setStatusDescription("OK");
				try {
					InventoryPersistentManager.getInstance().persistVmWare(_vc);
				} catch (Throwable se) {
					_Logger.warn(
							"persist virtual center failed: " + se.getMessage(), se);
				}

				// Only initial and on-demand scans, not polls, register the vCenter with
				// GlobalViManager, and only when it has a vCenter key.
				if (_discType == DiscoveryType.VI_INITIAL || _discType == DiscoveryType.VI_ONDEMAND ) {
					try {
						if (_vc.getVcPK() != null) {
							GlobalViManager.getInstance().persistVCenterWithServer((VcenterPK) _vc.getVcPK(), null);
						}
					} catch (Exception ex) {
						_Logger.warn(prefix() + "failed to register to the logic server map", ex);
					}
				}
				// remove objects that are not in the current periodic discovery
				List<VHostImpl> hosts = _vc.loadHostsFromDB();
				for (VHostImpl h : hosts) {
					if (_preVHostPKs.contains(h.getPK())) {
						_preVHostPKs.remove(h.getPK());
					}
				}
				for (NameKey vhostPK : _preVHostPKs) {
					try {
						_vc.removeHost(vhostPK);
					} catch (Exception e) {
						_Logger.warn(e.getMessage());
					}
				}

				// remove objects that are not in the current periodic discovery
				List<DataStoreImpl> dataStores = _vc.loadDataStoresFromDB();
				for (DataStoreImpl d : dataStores) {
					if (_preDsPKs.contains(d.getPK())) {
						_preDsPKs.remove(d.getPK());
					}
				}
				// Unlike host removal, a datastore removal error is not caught here, so it ends
				// the cycle in the catch below as FAILED.
				for (NameKey dsPk : _preDsPKs) {
					_vc.removeDataStore(dsPk);
				}

				// Listeners are notified only on this success path; the catch below does not
				// notify them.
				state = DiscoveryState.ALL_FINISHED;
				DiscoveryManager.getInstance().notifyListenersDiscovery(pkey,
						_discType, state, errMsg.toString());
			} catch (Exception ex) {
				state = DiscoveryState.FAILED;
				errMsg.append(ex).append('\n');
				_Logger.warn(_vc + " " + _discType + " failed", ex);
				_vc.setManageState(false);
				_vc.setStatusDescription("Discovery failed");
				try {
					InventoryPersistentManager.getInstance().persistDBObject(_vc);
				} catch (Exception e) {
					_Logger.warn("Failed to persist Virtualcenter "
							+ _vc.getVcIpStr() + ". " + e.toString());
					return;
				}
			} finally {
				// Resetting the type to null makes the next scheduled cycle a poll, unless the
				// vCenter has no hosts. The logout closes this cycle's session.
				_workers.clear();
				_discType = null;
				if (_si != null) {
					_si.getServerConnection().logout();
				}
			}
		} // end if (_vc != null && _vc.getIpAddress() != null)
		else
			return;
	}

	/**
	 * Throws if the datacenter has no name key. The worker is added to the list before it is
	 * executed, so an update() from a child that finishes quickly finds it. If the executor
	 * throws, the worker is removed again and false is returned.
	 */
	boolean startDataCenterWorker(DataCenterImpl dc, VirtualCenterImpl vc)
			throws DiscoveryException {
		if (dc.getNameKey() == null)
			throw new DiscoveryException("unknown data center: " + dc);
		// now create workers
		WorkerIf worker = null;
		try {
			worker = new DataCenterWorker(dc, vc, this);
			synchronized (_workers) {
				_workers.add(worker);
			}

			DiscoveryManager.getInstance().getDcWorkerExecutor().execute(worker);
			return true;
		} catch (Throwable ex) {
			_workers.remove(worker);
			_Logger.warn("executing " + worker + " failed: " + ex.getMessage());
			return false;
		}
	}

	public boolean isTimedOut() {
		return _timeout;
	}

	void resetTimeout() {
		_timeout = false;
	}

	/**
	 * OR-ing means a call with false never clears a timeout already recorded.
	 */
	void setTimeout(boolean timeout) {
		_timeout |= timeout;
	}

	public InetAddress getServerAddr() {
		return _vc.getIpAddress();
	}

	public VirtualCenterImpl getVirtualCenter() {
		return _vc;
	}

	public ServiceInstance getServiceInstance() {
		return _si;
	}

	public Collection<NameKey> getPreVHostPKs() {
		return _preVHostPKs;
	}

	public Collection<NameKey> getPreDsPKs() {
		return _preDsPKs;
	}

	public int getStatus() {
		return _status.get();
	}

	/**
	 * With children present, each child's description is added on its own indented line after this
	 * worker's status.
	 */
	public String getStatusDescr() {
		if (_workers.size() == 0)
			return AbstractVmWareWorker.toStatusDescr(_status.get());
		StringBuilder sb = new StringBuilder(AbstractVmWareWorker
				.toStatusDescr(_status.get()));
		for (WorkerIf worker : _workers) {
			sb.append("\n\t").append(worker).append(": ")
					.append(worker.getStatusDescr());
		}
		return sb.toString();
	}

	public DiscoveryType getDiscoveryType() {
		return _discType;
	}

	public void setDiscoveryType(DiscoveryType discType) {
		_discType = discType;
	}

	/**
	 * Asks the property collector for the name, vmFolder and hostFolder of each Datacenter
	 * reachable from the root folder, following Folder.childEntity. This also finds datacenters
	 * inside nested folders.
	 */
	private ObjectContent[] getDatacenters() throws InvalidProperty,
			RemoteException {
		// Create PropertySpecs
		PropertySpec pSpec = new PropertySpec();
		pSpec.setType("Datacenter");
		pSpec.setPathSet(new String[]{"name", "vmFolder", "hostFolder"});

		// folder traversal spec
		SelectionSpec recurseFolders = new SelectionSpec();
		recurseFolders.setName("folder2childEntity");

		TraversalSpec folder2childEntity = new TraversalSpec();
		folder2childEntity.setType("Folder");
		folder2childEntity.setPath("childEntity");
		folder2childEntity.setName(recurseFolders.getName());

		// The traversal's select set names the traversal itself, which makes it recurse into every
		// child folder.
		folder2childEntity.setSelectSet(new SelectionSpec[]{recurseFolders});

		ObjectSpec oSpec = new ObjectSpec(); // object spec deals with where to
		// start traversal
		oSpec.setObj(_sc.getRootFolder());
		// Skipping the root returns only objects found under it, not the root folder itself.
		oSpec.setSkip(true);
		// use the name of the above created traversalspec
		oSpec.setSelectSet(new SelectionSpec[]{folder2childEntity});

		PropertyFilterSpec pfSpec = new PropertyFilterSpec();
		pfSpec.setPropSet(new PropertySpec[]{pSpec});

		pfSpec.setObjectSet(new ObjectSpec[]{oSpec});

		// retrieveProperties() returns data in the ObjectContent structure
		PropertyCollector pc = _si.getPropertyCollector();
		return pc.retrieveProperties(new PropertyFilterSpec[]{pfSpec});
	}

	/**
	 * The result array is aligned with properties: each returned property is placed at the index
	 * of its matching name, and any property not returned stays null. Asking for {"name"} gives a
	 * one-element array holding the name, or null.
	 */
	private Object[] getProperties(ManagedObjectReference moRef,
			String[] properties) throws RuntimeFault, RemoteException {
		// Create PropertySpec
		PropertySpec pSpec = new PropertySpec();
		pSpec.setType(moRef.getType());
		pSpec.setPathSet(properties);

		// object spec deals with where to start
		ObjectSpec oSpec = new ObjectSpec();
		oSpec.setObj(moRef);

		// now create the PFSpec
		PropertyFilterSpec pfSpec = new PropertyFilterSpec();
		pfSpec.setPropSet(new PropertySpec[]{pSpec});
		pfSpec.setObjectSet(new ObjectSpec[]{oSpec});

		// retrieveProperties() returns data in the ObjectContent structure
		PropertyCollector pc = _si.getPropertyCollector();
		ObjectContent[] ocs = pc.retrieveProperties(new PropertyFilterSpec[]{pfSpec});

		Object[] ret = new Object[properties.length];
		if (ocs != null) {
			for (int i = 0; i < ocs.length; i++) {
				ObjectContent oc = ocs[i];

				DynamicProperty[] dps = oc.getPropSet();
				if (dps != null) {
					for (int j = 0; j < dps.length; j++) {
						DynamicProperty dp = dps[j];
						for (int p = 0; p < ret.length; p++) {
							if (properties[p].equals(dp.getName())) {
								ret[p] = dp.getVal();
							}
						}
					}
				}
			}
		}
		return ret;

	}

	/**
	 * Logs the object count at info level and each object's type and properties only at debug
	 * level.
	 */
	private void printObjectContent(ObjectContent[] ocs, String title) {
		if (ocs != null) {
			_Logger.info(title + "****Size****" + ocs.length);
			for (int i = 0; i < ocs.length; i++) {
				ObjectContent oc = ocs[i];
				_Logger.debug(oc.getObj().getType());
				_Logger.debug("  Property Name:Value");
				DynamicProperty[] dps = oc.getPropSet();
				if (dps != null) {
					for (int j = 0; j < dps.length; j++) {
						DynamicProperty dp = dps[j];
						_Logger.debug("  " + dp.getName() + ": "
								+ dp.getVal());
					}
				}
			}
		}
	}

	private String prefix() {
		return toString() + ": ";
	}

	/**
	 * Returns true when the server reports a datacenter, host, VM or datastore event since the
	 * stored scan time. Any failure returns false, so the caller runs a full discovery.
	 */
	boolean discoverEvents() {
		// discover events
		try {
			EventManager evtMgr = _si.getEventManager();
			Event latestEvent = evtMgr.getLatestEvent();
			printEvent(latestEvent);

			EventFilterSpec efs = new EventFilterSpec();
			EventFilterSpecByEntity eFilter = new EventFilterSpecByEntity();
			eFilter.setEntity( _si.getRootFolder().getMOR());
			eFilter.setRecursion(EventFilterSpecRecursionOption.children);
			EventFilterSpecByTime tFilter = new EventFilterSpecByTime();
			// The clone is changed to the old scan time, so the Calendar returned by currentTime()
			// is left as it was. The stored scan time is set to the server's current time before
			// the query runs.
			Calendar siCurrentTime = (Calendar) _si.currentTime().clone();
_Logger.debug("siCurrentTime was " + siCurrentTime.getTime());
			long siCurrentTimeMs = siCurrentTime.getTimeInMillis();
			siCurrentTime.setTimeInMillis(_vc.getVcLastScanTime());
_Logger.debug("siCurrentTime is now " + siCurrentTime.getTime());
			tFilter.setBeginTime(siCurrentTime);
			efs.setTime(tFilter);
			_vc.setVcLastScanTime(siCurrentTimeMs);

			// API versions before 5.0 use queryEvents, later ones an event history collector
			Event[] events = null;
			try {
				AboutInfo about = _si.getAboutInfo();

				// API versions are compared as strings: "4.1" sorts before "5.0" and uses
				// queryEvents, while a missing version uses the history collector.
				if (about != null && about.apiVersion != null && about.apiVersion.compareTo("5.0") < 0) {
					events = evtMgr.queryEvents(efs);
				} else {
					// Reads the collector in pages of up to 100 events until a page comes back
					// null or empty.
					int MAX_EVENTS = 100;
					EventHistoryCollector evtHist = evtMgr.createCollectorForEvents(efs);
					evtHist.resetCollector();
					Event[] evts = evtHist.readNextEvents(MAX_EVENTS);

					List<Event> eventList = new ArrayList<Event>();
					while (evts != null && evts.length > 0) {
						eventList.addAll(Arrays.asList(evts));
						evts = evtHist.readNextEvents(MAX_EVENTS);
					}

					events = eventList.toArray(new Event[]{});
				}
			} catch (Exception e) {
				if (e instanceof NotImplemented) {
					_Logger.warn("vim.queryEvents(): not implemented");
				} else {
					_Logger.warn("vim.queryEvents(): " + e.getMessage());
				}
			}

			for (int i = 0; events != null && i < events.length; i++) {
				_Logger.debug("\nEvent #" + i);
				printEvent(events[i]);
				if (events[i] instanceof DatacenterEvent ||
						events[i] instanceof HostEvent ||
						events[i] instanceof VmEvent ||
						events[i] instanceof DatastoreEvent) {
					return true; // skip this discovery, doing change discovery
				}
			}
			return false;
		} catch (Exception ex) {
			_Logger.error(this + " error: " + ex.getMessage(), ex);
			return false;
		}

	}

	/**
	 * Logs the short class name, so a class named a.b.HostEvent prints as "HostEvent", followed by
	 * the event's fields and whichever of datacenter, compute resource, host and VM are set.
	 */
	static void printEvent(Event evt) {
		String typeName = evt.getClass().getName();
		int lastDot = typeName.lastIndexOf('.');
		if (lastDot != -1) {
			typeName = typeName.substring(lastDot + 1);
		}
		StringBuffer sb = new StringBuffer();
		sb.append("Type:" + typeName);
		sb.append("\nKey:" + evt.getKey());
		sb.append("\nChainId:" + evt.getChainId());
		sb.append("\nUser:" + evt.getUserName());
		sb.append("\nTime:" + evt.getCreatedTime().getTime());
		sb.append("\nFormattedMessage:" + evt.getFullFormattedMessage());
		if (evt.getDatacenter() != null) {
			sb.append("\nDatacenter:" + evt.getDatacenter().getDatacenter());
		}
		if (evt.getComputeResource() != null) {
			sb.append("\nComputeResource:"
					+ evt.getComputeResource().getComputeResource());
		}
		if (evt.getHost() != null) {
			sb.append("\nHost:" + evt.getHost().getHost());
		}
		if (evt.getVm() != null) {
			sb.append("\nVM:" + evt.getVm().getVm());
		}
		_Logger.debug(sb.toString());
	}
}

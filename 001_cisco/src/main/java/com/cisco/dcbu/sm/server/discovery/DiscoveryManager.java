package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.concurrent.PooledThreadExecutor;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.DiscoveryEvent;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.storage.discovery.StorageImpl;
import com.cisco.dcbu.vi.discover.VCenterWorker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This class manages the discovery for switches, vsans, fabrics, and VCs. Saleient attributes of the class are:<br>
 * <li> It supports nearly all the fabric and switch discoveries</li>
 * <li> It manages pools of Workers of various types</li>
 * <p>
 * Threads perform discovery on a a switch-by-switch basis.  Several threads (from a collection) will be running concurrently
 * on different switches within the same Fabric.   Each Fabric is represented by a FabricWorker.
 */
public final class DiscoveryManager
{
	/**
	 * Milliseconds. getInstance overwrites it on every call.
	 */
	public static int MAX_WAIT = 75000; // used by various workers, to wait for other worker complete

	static Logger _Logger = LogManager.getLogger("fms.disc");

	private static DiscoveryManager _Instance;

	/** for SwitchWorker.
	 *  Maximum # of threads is Short.MAX_VALUE.
	 */
	private PooledThreadExecutor _switchPool;

	/** for VsanWorker.
	 *  Maximum # of VsanWorker threads is decided by int fabric.maxVsanDiscoveryPoolSize.
	 */
	private PooledThreadExecutor _vsanPool;

	/** for FabricWorker.
	 *  1) each FabricWorker responsible to a fabric.
	 *  2) maximun # of FabricWorker threads is decided by int fabric.maxConcurrentDiscovery.
	 */
	private PooledThreadExecutor _fabricPool;

	/** for CdpWorker.
	 *  1) each CdpWorker for a lan discovery.
	 *  2) maximun # of CdpWorker threads is decided by fabric.maxConcurrentDiscovery.
	 */
	private PooledThreadExecutor _cdpPool;

	/** for EthNodeWorker.
	 */
	private PooledThreadExecutor _ethNodePool;

	/** for VirtualCenterWorker.
	 *  maximun # of threads is decided by fabric.maxConcurrentDiscovery.
	 */
	private PooledThreadExecutor _viPool;

	/** for DataCenterWorker.
	 *  maximum # of threads is decided by fabric.maxConcurrentDiscovery.
	 */
	private PooledThreadExecutor _dcPool;

	private PooledThreadExecutor _vHostPool;
	private PooledThreadExecutor _storagePool;

	private ArrayList<DiscoveryEventListenerIf> _listeners = new ArrayList<DiscoveryEventListenerIf>();

	/**
	 * Returns singleton instance
	 */
	public static DiscoveryManager getInstance()
	{
		// Created on the first call; every later call returns the same instance.
		if (_Instance == null)
		{
			_Instance = new DiscoveryManager();
		}

		// check if user change MAX_WAIT_TIME via property
		MAX_WAIT = Integer.getInteger("fabric.discovery.worker.timeout", 75) * 1000;

		// MAX_WAIT was just recomputed from fabric.discovery.worker.timeout, given in seconds with
		// a default of 75, so 75 becomes 75000 ms. This happens on every call, not only at
		// creation.
		return _Instance;
	}

	private DiscoveryManager()
	{
		// The third argument is the thread maximum, per the field docs: up to Short.MAX_VALUE
		// (32767) switch workers.
		_switchPool = new PooledThreadExecutor("SwitchWorkerPool", 3, Short.MAX_VALUE, 30000);

		int maxVsan = Integer.getInteger("fabric.maxVsanDiscoveryPoolSize", 20);
		// Integer.getInteger returns the default when the property is unset or not an integer.
		// Zero or negative values also fall back to 20, e.g. -1 gives 20.
		_vsanPool = new PooledThreadExecutor("VsanWorkerPool", 3, maxVsan > 0 ? maxVsan : 20, 30000);

		// read only here, so a change takes effect when the application restarts.
		int max = Integer.getInteger("fabric.maxConcurrentDiscovery", 3);

		// One property caps six pools. A value of 0 or less falls back to 3, except the vHost and
		// storage pools, which fall back to 10. So with 0, the fabric pool gets 3 and the vHost
		// pool 10; with 5, all six get 5.
		_fabricPool = new PooledThreadExecutor("FabricWorkerPool", 1, max > 0 ? max : 3, 5000);

		_cdpPool = new PooledThreadExecutor("CdpWorkerPool", 1, max > 0 ? max : 3, 5000);

		_ethNodePool = new PooledThreadExecutor("EthNodeWorkerPool", 3, Short.MAX_VALUE, 30000);

		// used with vcenter discovery
		_viPool = new PooledThreadExecutor("ViWorkerPool", 1, max > 0 ? max : 3, 5000);

		// used with datacenter discovery, use the same property as vcenter discovery
		_dcPool = new PooledThreadExecutor("DcWorkerPool", 1, max > 0 ? max : 3, 5000);

		_vHostPool = new PooledThreadExecutor("VHostWorkerPool", 1, max > 0 ? max : 10, 5000);

		_storagePool = new PooledThreadExecutor("StorageWorkerPool", 1, max > 0 ? max : 10, 5000);
	}

	/**
	 * Executes an LAN discovery programmatically or via the daemon.
	 */
	public void discoverLan(LanImpl lan, DiscoveryType type)
	{
		CdpWorker worker = lan.getWorker();
		worker.start(type);
	}

	public void discoverCdpSeed(LanImpl lan, CdpSeedImpl task, List<EthSwitchImpl> ethsws, DiscoveryType type) throws Exception
	{
		// Only LAN_DEEP_ONLY is acted on. Any other type is logged and dropped without an
		// exception.
		if (type == DiscoveryType.LAN_DEEP_ONLY)
		{
			lan.getWorker().startLanDeepDiscovery(task, ethsws, type);
		}
		else
		{
			_Logger.warn("discoverCdpSeed : unhandled discovery type " + type);
		}
	}

	/**
	 * Executes a Fabric discovery programmatically or via the daemon.
	 */
	public void discoverFabric(FabricImpl fabric, DiscoveryType type)
	{
		FabricWorker worker = fabric.getWorker();
		worker.start(type);
	}

	public void discoverVC(VirtualCenterImpl vc, DiscoveryType type)
	{
		VCenterWorker worker = vc.getWorker();
		worker.start(type);
	}

	/**
	 * Polls the LUN-0 inventory of the fabric.
	 */
	public void discoverLun0(FabricImpl fabric)
	{

		InventoryManager.getInstance().poll(fabric, 256);
	}

	/**
	 * Discovers a Fabric programmatically.
	 *
	 * @param fabricPK Key of Fabric to discover
	 * @param type     Discovery type
	 * @throws DiscoveryException Discovery exception
	 */
	public void discover(FabricPK fabricPK, DiscoveryType type) throws DiscoveryException
	{
		FabricImpl fabric = SanManager.getInstance().findFabric(fabricPK);
		// An unknown key is an error here, whereas enablePoll and setPollInterval ignore it
		// silently.
		if (fabric == null)
		{
			throw new DiscoveryException(fabricPK + " not found");
		}
		discoverFabric(fabric, type);
	}

	public void discoverVsan(VsanImpl vsan) throws DiscoveryException
	{
		SwitchImpl seed = vsan.getSeed();
		if (seed == null)
			seed = vsan.selectSeed();
		if (seed == null)
			throw new DiscoveryException("no manageable seed switch to discover VSAN " + vsan.getId());

		HashMap<Short, VsanImpl> vsanById = new HashMap<Short, VsanImpl>(5);
		vsanById.put(vsan.getId(), vsan);
		VsanWorker worker = new VsanWorker(seed, vsanById, null, null);
		try
		{
			// Any Throwable from submission, Errors included, is logged and swallowed, so the
			// caller never sees a failed start.
			getVsanWorkerExecutor().execute(worker);
		}
		catch (Throwable ex)
		{
			_Logger.warn("executing " + worker + " failed: " + ex.getMessage());
		}
	}

	/**
	 * Discover a collection of VSANs. It groups the given VSANs by their seed
	 * switch. It will use existing seed for a VSAN, or select one during
	 * discover for a VSAN if it does not have one yet. It then discover each
	 * group asynchronously (as threads).
	 *
	 * @param vsans
	 *            Collection of VsanImpl objects. Its seed may be set or not.
	 */
	public void discoverVsans(Collection<VsanImpl> vsans)
	{
		SwitchImpl seed;
		Map<Short, VsanImpl> vsanById;
		// Groups VSANs so each seed switch gets a single worker covering all of its VSANs.
		HashMap<SwitchImpl, Map<Short, VsanImpl>> vsansBySeed = new HashMap<SwitchImpl, Map<Short, VsanImpl>>();
		for (VsanImpl vsan : vsans)
		{
			seed = vsan.getSeed();
			if (seed == null)
				seed = vsan.selectSeed();
			if (seed == null)
			{
				_Logger.warn("no manageable seed switch to discover VSAN " + vsan.getId());
				continue;
			}
			// Stored so the next call reuses it through getSeed instead of selecting again.
			vsan.setSeed(seed);
			vsanById = vsansBySeed.get(seed);
			if (vsanById == null)
			{
				vsanById = new HashMap<Short, VsanImpl>();
				vsansBySeed.put(seed, vsanById);
			}
			// A second VSAN with the same id under the same seed replaces the first.
			vsanById.put(vsan.getId(), vsan);
		}

		VsanWorker worker;
		// HashMap order, so the order in which workers are submitted is unspecified.
		for (Map.Entry<SwitchImpl, Map<Short, VsanImpl>> ent : vsansBySeed.entrySet())
		{
			worker = new VsanWorker(ent.getKey(), ent.getValue(), null, null);
			try
			{
				getVsanWorkerExecutor().execute(worker);
			}
			catch (Throwable ex)
			{
				_Logger.warn("executing " + worker + " failed: " + ex.getMessage());
			}
		}
	}

	public void discoverStorage(StorageImpl storage)
	{
		storage.getWorker().start();
	}

	/**
	 * Enables or disables Fabric polls by FabricPK.
	 *
	 * @param pkey   Key of Fabric to enabled/disable polling
	 * @param enable Enable or disabled polling
	 * @throws Exception
	 */
	public void enablePoll(FabricPK pkey, boolean enable) throws Exception
	{
		FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
		// An unknown key is ignored without error.
		if (fabric != null)
		{
			enablePoll(fabric, enable);
		}
	}

	public void enablePoll(LanPK pkey, boolean enable) throws Exception
	{

		LanImpl lan = DCManager.getInstance().findLan(pkey);
		if (lan != null)
		{
			enablePoll(lan, enable);
		}
	}

	/**
	 * Enables or disables LAN polls by LanImpl.
	 *
	 * @param lan    LanImpl to enabled/disable polling
	 * @param enable Enable or disabled polling
	 */
	public void enablePoll(LanImpl lan, boolean enable)
	{
		lan.enablePolling(enable);

		CdpWorker worker = lan.getWorker();
		// Schedules or unschedules only when the state differs, so repeating a call changes
		// nothing.
		if (enable && !SchedulerSingleton.getInstance().isTaskScheduled(worker))
		{
			SchedulerSingleton.getInstance().addTask(worker);
		}
		else if (!enable && SchedulerSingleton.getInstance().isTaskScheduled(worker))
		{
			SchedulerSingleton.getInstance().removeTask(worker);
		}
	}

	/**
	 * Enables or disables Fabric polls by FabricImpl.
	 *
	 * @param fabric FabricImpl to enabled/disable polling
	 * @param enable Enable or disabled polling
	 */
	public void enablePoll(FabricImpl fabric, boolean enable)
	{
		fabric.enablePolling(enable);

		FabricWorker worker = fabric.getWorker();
		if (enable && !SchedulerSingleton.getInstance().isTaskScheduled(worker))
		{
			SchedulerSingleton.getInstance().addTask(worker);
		}
		else if (!enable && SchedulerSingleton.getInstance().isTaskScheduled(worker))
		{
			SchedulerSingleton.getInstance().removeTask(worker);
		}
	}

	/**
	 * Sets Fabric polling interval by FabricPK. If the interval changed,
	 * this method will re-set the timer accordingly, otherwise it is a no-op.
	 *
	 * @param pkey     Key of Fabric to set polling interval
	 * @param interval Polling interval in seconds
	 * @throws Exception Any exception
	 */
	public void setPollInterval(FabricPK pkey, int interval) throws Exception
	{
		FabricImpl fabric = SanManager.getInstance().findFabric(pkey);
		if (fabric != null)
		{
			setPollInterval(fabric, interval);
		}
	}

	public void setPollInterval(LanPK pkey, int interval) throws Exception
	{

		LanImpl lan = DCManager.getInstance().findLan(pkey);
		if (lan != null)
		{
			setPollInterval(lan, interval);
		}
	}

	public void setPollInterval(LanImpl lan, int interval)
	{

		// Returns before touching the scheduler when the LAN reports the interval unchanged.
		if (!lan.setPollInterval(interval))
		{
			// nothing changed
			return;
		}

		// now keep the polling done at the same interval, by taking into account
		// a) time elapsed since last polling and
		// b) interval is in seconds
		interval *= 1000;
		// Keeps the next poll one interval after the last scan. With a 60 s interval and a scan 20
		// s ago, the delay is 40000 ms. A scan 90 s ago gives -30000, which becomes 60000.
		long delay = interval - System.currentTimeMillis() + lan.getLastScanTime();
		delay = delay > 0 ? delay : interval; // if overdue, wait one full interval
		CdpWorker worker = lan.getWorker();
		try
		{
			// If the scheduler rejects the schedule, the exception is ignored and the old schedule
			// stays in effect.
			SchedulerSingleton.getInstance().setTaskSchedule(worker, new Schedule(delay, interval, false));
		}
		catch (IllegalArgumentException ex)
		{
			// it's ok, no-op
		}
	}

	/**
	 * Sets Fabric polling interval by FabricImpl. If the interval changed,
	 * this method will re-set the timer accordingly, otherwise it is a no-op.
	 *
	 * @param fabric   FabricImpl to set polling interval
	 * @param interval Polling interval in seconds
	 */
	public void setPollInterval(FabricImpl fabric, int interval)
	{
		if (!fabric.setPollInterval(interval))
		{
			// nothing changed
			return;
		}

		// now keep the polling done at the same interval, by taking into account
		// a) time elapsed since last polling and
		// b) interval is in seconds
		interval *= 1000;
		// Same computation as the LAN version: for example, 60 s and a scan 20 s ago gives a delay
		// of 40000 ms.
		long delay = interval - System.currentTimeMillis() + fabric.getLastScanTime();
		delay = delay > 0 ? delay : interval; // if overdue, wait one full interval
		FabricWorker worker = fabric.getWorker();
		try
		{
			SchedulerSingleton.getInstance().setTaskSchedule(worker, new Schedule(delay, interval, false));
		}
		catch (IllegalArgumentException ex)
		{
			// it's ok, no-op
		}
	}

	/**
	 * Getter for switch worker thread pool.
	 */
	public PooledThreadExecutor getSwitchWorkerExecutor()
	{
		return _switchPool;
	}

	/**
	 * Getter for vsan worker thread pool.
	 */
	public PooledThreadExecutor getVsanWorkerExecutor()
	{
		return _vsanPool;
	}

	/**
	 * Get executor (thread pool) for FabricWorker.
	 *
	 * @return ThreadPool
	 */
	public PooledThreadExecutor getFabricWorkerExecutor()
	{
		return _fabricPool;
	}

	public PooledThreadExecutor getCdpWorkerExecutor()
	{
		return _cdpPool;
	}

	/**
	 * Getter for eth node worker thread pool.
	 */
	public PooledThreadExecutor getEthNodeWorkerExecutor()
	{
		return _ethNodePool;
	}

	/**
	 * Get executor (thread pool) for VirtualCenterWorker.
	 *
	 * @return ThreadPool
	 */
	public PooledThreadExecutor getViWorkerExecutor()
	{
		return _viPool;
	}

	/**
	 * Get executor (thread pool) for DataCenterWorker.
	 *
	 * @return ThreadPool
	 */
	public PooledThreadExecutor getDcWorkerExecutor()
	{
		return _dcPool;
	}

	public PooledThreadExecutor getVHostWorkerExecutor()
	{
		return _vHostPool;
	}

	public PooledThreadExecutor getStorageWorkerExecutor()
	{
		return _storagePool;
	}

	/**
	 * Interface to allow people register as listeners to discovery events from
	 * Workers like FabricWorker.
	 */
	public void addListener(DiscoveryEventListenerIf listener)
	{
		// All access to the listener list synchronizes on the list itself.
		synchronized (_listeners)
		{
			_listeners.add(listener);
		}
	}

	/**
	 * Given a discovery listener is no longer interested in discovery events, the
	 * listener is removed through this method.
	 */
	public void removeListener(DiscoveryEventListenerIf listener)
	{
		synchronized (_listeners)
		{
			_listeners.remove(listener);
		}
	}

	/**
	 * This notifies all the listeners that a Worker has entered a
	 * discovery state.
	 */
	public void notifyListenersDiscovery(PKIf srcPK, DiscoveryType type, DiscoveryState state, String msg)
	{
		// Events lacking a key, type or state are dropped silently; msg may be null.
		if (srcPK == null || type == null || state == null)
		{
			return;
		}
		DiscoveryEvent e = new DiscoveryEvent(srcPK, type, state, msg);

		synchronized (_listeners)
		{
			// Listeners run one at a time on the caller's thread while the lock is held. An
			// exception from one is logged and the rest still run.
			for (DiscoveryEventListenerIf lis : _listeners)
			{
				try
				{
					lis.discoveryEventReceived(e);
				}
				catch (Exception ex)
				{
					_Logger.log(Level.WARN, "notifyListenersDiscovery", ex);
				}
			}
		}
	}
}

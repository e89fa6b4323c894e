package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.sshexec.impl.CliAdapter;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.DumpIf;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.model.EthSwitchBase;
import com.cisco.dcbu.sm.common.model.LanBase;
import com.cisco.dcbu.sm.common.model.VlanBase;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;
import com.cisco.dcbu.sm.common.type.SwitchSnIntKey;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.VdcSnIntKey;
import com.cisco.dcbu.sm.common.type.VlanPK;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.ClusterSequence;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.CdpWorker;
import com.cisco.dcbu.sm.server.discovery.DiscoveryException;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * One LAN's Ethernet topology as found by CDP discovery: switches and fexes, ISLs, CDP seeds,
 * VLANs and vPCs, with lookup indexes kept in step with the member sets. It also tracks the LAN
 * status and holds back change notifications while discovery or polling runs.
 */
public class LanImpl  extends AbstractDBObjectImpl implements DumpIf
{
	public static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);
	public static final String LAN_IS_BUSY = "DCNM is busy polling/discovering LAN";
	
	private static final String Cdp_IncludedDevices_Prop	= "cdp.includedDevices";
	private static final String Cdp_PollInterval_Prop		= "cdp.pollingInterval";
	private static final String Cdp_RediscvInterval_Prop	= "cdp.rediscoveryInternal";
	private static final String Cdp_Timeout_Prop			= "cdp.timeout";

	private static final PlatformType[] Cdp_Default_Devices = new PlatformType[] {
							PlatformType.N9K,
							PlatformType.N7K,
							PlatformType.N6K,
							PlatformType.N5K,
							PlatformType.N3K,
							PlatformType.CAT6K,
							PlatformType.CAT4K,
							PlatformType.MDS,
							PlatformType.UCS6K};	// default cdp included devices

	private static final int Cdp_Default_PollIntervalInSecond = 300;		// 5 minutes
	private static final int Cdp_Default_RediscvInterval = 5; 				// skip 4 polling (20 min)
	private static final int Cdp_Default_TimeoutInSecond = 300;				// 5 minutes

	public static Set<PlatformType>  _IncludedDeviceSet = new HashSet<PlatformType>();
	private static int  _CdpPollIntervalInSecond = Cdp_Default_PollIntervalInSecond;
	private static int  _CdpRediscvInterval = Cdp_Default_RediscvInterval;
	private static int  _CdpTimeoutInSecond = Cdp_Default_TimeoutInSecond;
	
	public static final boolean CdpTrimDomain;

	public static final int STATUS_OPENING = 1;		// setting up threads and queues
	public static final int STATUS_OPENED  = 2;		// ready for cdp discovery
	public static final int STATUS_LOADING = 3;		// loading tasks and topology from database
	public static final int STATUS_STORING = 4;		// storing tasks, eth switches to database
	public static final int STATUS_CLOSING = 5;		// LAN is in purgatory
	public static final int STATUS_CLOSED  = 6; 	// LAN worker is closed

    /**
     * Read once at class load. When the included-device property is missing, fails to parse or
     * yields nothing, the default platforms are used. Integer.getInteger falls back to the default
     * when a property is missing or not an integer; any other value, zero or negative included, is
     * taken as given.
     */
    static
    {
        String devStr = null;
        try
        {
        	devStr = System.getProperty(Cdp_IncludedDevices_Prop);
        }
        catch(Exception ex)
        {
        	_Tracer.log(Level.DEBUG, "CDP get included device properties failed:", ex);
            devStr = null;
        }
        
        Exception ex = PlatformType.parsePlatforms(devStr, _IncludedDeviceSet);
        if(ex != null)
        {
        	_Tracer.log(Level.WARN, "Get errors from parsing cdp included devices: " + ex.getMessage());
        }
        else
        {
        	_Tracer.log(Level.INFO, "Cdp includes devices:" + _IncludedDeviceSet);
        }

        if(_IncludedDeviceSet.size() == 0)
        {
        	_IncludedDeviceSet = new HashSet<PlatformType>(Cdp_Default_Devices.length);
            for( PlatformType t : Cdp_Default_Devices)
            {
            	_IncludedDeviceSet.add(t);
            }     	
        	_Tracer.log(Level.WARN, "Cannot get cdp included devices from server properties, use default one: " + _IncludedDeviceSet);
        }

        _CdpPollIntervalInSecond = Integer.getInteger(Cdp_PollInterval_Prop, Cdp_Default_PollIntervalInSecond).intValue();
        _CdpRediscvInterval = Integer.getInteger(Cdp_RediscvInterval_Prop, Cdp_Default_RediscvInterval).intValue();
        _CdpTimeoutInSecond = Integer.getInteger(Cdp_Timeout_Prop, Cdp_Default_TimeoutInSecond).intValue();

		// parseBoolean is true only for "true" in any case, so any other value turns domain
		// trimming off.
		CdpTrimDomain = Boolean.parseBoolean(System.getProperty("trimDomain", "true"));
		_Tracer.log(Level.INFO, "Cdp trimDomain:" + CdpTrimDomain);
    }

	private LanPK                        _pkey;
    private boolean                      _isPersistent           = true;
    private long                         _lastScanTime;							// last ethernet cdp discovery time
    private long                         _lastUpdateTime;						// last change to backend database(not including eth isls)

	private transient LanBase            _cachedLan              = null;

	/**
	 * Iterating these synchronized sets needs a lock on the set itself; the purge methods and the
	 * trap thread take it.
	 */
	private final Collection<EthSwitchImpl>          _ethSwitches = Collections.synchronizedSet(new HashSet<EthSwitchImpl>());
	private final Collection<EthIslImpl>             _ethIsls     = Collections.synchronizedSet(new HashSet<EthIslImpl>());
	private final Collection<CdpSeedImpl>            _cdpSeeds    = Collections.synchronizedSet(new HashSet<CdpSeedImpl>());
	private final Collection<VlanImpl>               _vlans    	  = Collections.synchronizedSet(new HashSet<VlanImpl>());
	private final Collection<FexImpl>				 _fexes		  = Collections.synchronizedSet(new HashSet<FexImpl>());
	//
	// below are searching indexes
	//

	private final transient ConcurrentHashMap<PKIf, EthSwitchImpl>   _ethSwitchesBySwPK   = new ConcurrentHashMap<PKIf, EthSwitchImpl>();
	/**
	 * The name and IP indexes hold non-fex switches only. On a clash, the switch added last owns
	 * the entry.
	 */
	private final transient ConcurrentHashMap<String, EthSwitchImpl>    _ethSwitchesBySysname  = new ConcurrentHashMap<String,EthSwitchImpl>();
	private final transient ConcurrentHashMap<InetAddress, EthSwitchImpl>    _ethSwitchesBySwIP  = new ConcurrentHashMap<InetAddress,EthSwitchImpl>();
	private final transient ConcurrentHashMap<EthIslPK, EthIslImpl>          _ethIslsByPK         = new ConcurrentHashMap<EthIslPK,EthIslImpl>();
	/**
	 * Three levels: switch PK, then ifindex on that switch, then the ISLs ending there.
	 */
	private final transient ConcurrentHashMap<PKIf, Map<Integer, Set<EthIslImpl>>> _ethIslsBySwIfindex = new ConcurrentHashMap<PKIf, Map<Integer, Set<EthIslImpl>>>();
	private final transient ConcurrentHashMap<TaskKey, CdpSeedImpl>          _discTasksByPK       = new ConcurrentHashMap<TaskKey,CdpSeedImpl>(); // for discovery tasks
	private final transient ConcurrentHashMap<Short, VlanImpl>               _vlansById            = new ConcurrentHashMap<Short,VlanImpl>();
	/**
	 * Keyed by peer-link ISL PK, then by vPC id.
	 */
	private final transient ConcurrentHashMap<EthIslPK, Map<Integer, VpcImpl>> _vpcByPK = new ConcurrentHashMap<EthIslPK, Map<Integer, VpcImpl>>();

	private transient CdpWorker          _worker = null;
	/**
	 * Also the monitor for the waits in attemptLan and releaseLan, and for the query snapshot in
	 * _cachedLan.
	 */
	private final transient AtomicInteger _status = new AtomicInteger(STATUS_OPENING);		// LAN status value
	private transient boolean             _enablePolling = true;							// "on" by default
	private transient int                 _pollInterval = _CdpPollIntervalInSecond;
	private transient int                 _cdpTimeout = _CdpTimeoutInSecond;
	private transient Map<PKIf, EthNodeIf> _unreachNodes = new ConcurrentHashMap<PKIf, EthNodeIf>();

	private transient SyncedInt            _delayedChanges = new SyncedInt(0);
	private transient SyncedInt            _nondelayedChanges = new SyncedInt(0);

	/**
	 * Also the monitor guarding the four pending lists below.
	 */
	private transient AtomicBoolean        _bufInUse = new AtomicBoolean(false);			// Buffer in use or not
	private transient List<AbstractModelObjectImpl>  _added      = Collections.synchronizedList(new ArrayList<AbstractModelObjectImpl>(5));	// added list
	private transient List<PKIf>    _removed    = Collections.synchronizedList(new ArrayList<PKIf>(5));
	private transient List<MovedModelObject>        _moved      = Collections.synchronizedList(new ArrayList<MovedModelObject>(5));
	private transient List<ChangedModelObject>      _changed    = Collections.synchronizedList(new ArrayList<ChangedModelObject>(5));
	
	//
	private long _userDBID = 0;
	/**
	 * A DBID of 0 is never stored in these maps.
	 */
	private final ConcurrentHashMap<Long, EthSwitchImpl> _ethSwitchesByDBID    = new ConcurrentHashMap<Long,EthSwitchImpl>();
	private final ConcurrentHashMap<Long, EthIslImpl> _ethIslsByDBID    = new ConcurrentHashMap<Long,EthIslImpl>();
	private final ConcurrentHashMap<Long, CdpSeedImpl> _cdpSeedsByDBID   = new ConcurrentHashMap<Long,CdpSeedImpl>();
	private final ConcurrentHashMap<Long, EthPortImpl> _ethPortsByDBID   = new ConcurrentHashMap<Long,EthPortImpl>();
	private final ConcurrentHashMap<Long, VlanImpl> _vlansByDBID   = new ConcurrentHashMap<Long,VlanImpl>();
	//
	private transient boolean  _persisted = false;

	LanImpl(final LanPK pkey)
	{
		_pkey = pkey;
	}

	public LanPK getPK() { return _pkey; }

	public String getLanName() { return toString(); }

	@Override
	public String toString()
	{
		return _pkey.toString();
	}

	/**
	 * While a poll holds the query lock, readers get the snapshot taken by lockLanQuery instead of
	 * a topology that is being rebuilt.
	 */
	public LanBase getLanBase()
	{
		if (_cachedLan != null)
			return _cachedLan;

		return createLanBase();
	}
	
	private LanBase createLanBase()
	{
		LanBase base = new LanBase();

		base.setPkey(_pkey);
		base.setPersistent(_isPersistent);
		base.setLastScanTime(_lastScanTime);

		//
		base.setEthSwitches(getEthSwitchBases());
		base.setEthIsls(getEthIslBases());
		base.setCdpSeeds(getCdpSeedBases());
		base.setVlans(getVlanBases());
		//
		// TODO: get fexes and vpcs when we have persistence support
		//
		base.setEthPorts(getEthPortBases());
		
		//
		return base;
	}

	/**
	 * No snapshot is taken while the LAN is still OPENING, so queries during initial discovery see
	 * the live, partial state.
	 */
	public void lockLanQuery()
	{
		synchronized(_status)
		{
			if(_status.get() != STATUS_OPENING)
				_cachedLan = createLanBase();
		}
	}

	/**
	 * Dropping the snapshot makes getLanBase build from the live collections again.
	 */
	public void unlockLanQuery()
	{
		synchronized(_status)
		{
			_cachedLan = null;
		}
	}

	// wait for an LanImpl to reach a status and then switch it to another one
	//
	// @param   Status condition that caller must wait for
	// @param   Status value after the wait if wait succeeds
	// @param   msec timeout for wait
	// @return  true if wait succeeded
	// @exception InterruptedException if wait failed due to an interrupt
	//
	public boolean attemptLan(int condStatus, int status, long msecs)
			throws InterruptedException
	{
		// The interrupt is checked first, so an interrupted caller fails even when the status
		// already matches.
		if (Thread.interrupted()) throw new InterruptedException();

		synchronized (_status)
		{
			// The test and the switch happen together under the _status monitor. Of several
			// callers waiting for the same status, only one makes the transition.
			if (_status.get() == condStatus)
			{
				_status.set(status);
				return true;
			}
			else if (msecs <= 0)
			{
				return false;
			}

			long waitTime = msecs;
			long start = System.currentTimeMillis();

			try
			{
				for (;;)
				{
					_status.wait(waitTime);

					if (_status.get() == condStatus)
					{
						_status.set(status);
						return true;
					}

					// wait() can return early, on a notify for another status or spuriously, so
					// the remaining time is recomputed from the start. With msecs 1000 and 400 ms
					// gone, the next wait is 600 ms.
					waitTime = msecs - (System.currentTimeMillis() - start);
					if (waitTime <= 0)
						return false;
				}
			}
			catch (InterruptedException ex)
			{
				// This thread may have taken a notification meant for another waiter. Passing it
				// on lets that waiter re-check before the interrupt is rethrown.
				_status.notifyAll();
				throw ex;
			}
		}
	}
	
	// set a new LanImpl status and notify waiters
	//
	// @status: LanImpl status to set on object release
	public void releaseLan(final int status)
	{
		// Setting the current status again does nothing, so repeated calls fire no duplicate
		// opened or closed notifications.
		if (status == _status.get())
			return;
		
		// The new status is written before waiters are woken, so a thread in attemptLan re-checks
		// against the new value.
		int preStatus = _status.get();
		_status.set(status);
		synchronized(_status)
		{
			_status.notifyAll();
		}

		// The opened notification fires only on a first opening, from OPENING or LOADING to
		// OPENED. Returning to OPENED from STORING notifies nobody.
		if((preStatus == STATUS_OPENING || preStatus == STATUS_LOADING) &&
		   status == STATUS_OPENED)
		{
			DCManager.getInstance().notifyLanOpened(this);
			_Tracer.log(Level.INFO, prefix() + "releaseLan: LAN had been opened " + this);
		}
		else if(status == STATUS_CLOSING || status == STATUS_CLOSED)
		{
			DCManager.getInstance().notifyLanClosed(this);
			_Tracer.log(Level.INFO, prefix() + "releaseLan: LAN had been closed " + this);
		}
	}

	/** Writes a change of the LAN's model to its trace log. */
	public static void logActivity(String msg)
	{
		_Tracer.log(Level.INFO, msg);
	}

	public int getLanStatus()
	{
		return _status.get();
	}
	
	public boolean isPersistent()
	{
		return _isPersistent;
	}

	// set LAN's persistent attribute
	//
	// @param isPersistent new value
	void setPersistent(boolean isPersistent)
	{
		// The XOR is true only when the value actually changes. The change is reported under
		// property 519.
		if(_isPersistent ^ isPersistent)
		{
			_isPersistent = isPersistent;
			modelObjectChanged(_pkey, (short) 519, ! isPersistent, isPersistent);
		}
	}

	public long getLastScanTime()
	{
		return _lastScanTime;
	}

	public void setLastUpdateTime(long time)
	{
		_lastUpdateTime = time;
	}
	
	public long getLastUpdateTime()
	{
		return _lastUpdateTime;
	}
	
	public boolean isLanEmpty()
	{
		return getNumCdpSeeds() == 0 &&
			   getNumEthSwitches() == 0 &&
			   getNumEthIsls() == 0;
	}

	/**
	 * STORING still counts as opened.
	 */
	public boolean isLanOpened()
	{
		int status = getLanStatus();
		return status == STATUS_OPENED || status == STATUS_STORING;
	}

	// mark the lan closed and free memory
	//
	// @cleanCache: to remove LAN cache (including ethernet switches and isls) or not
	public void close(boolean cleanCache)
	{		
		// The exception only serves to put the caller's stack into the debug log.
		_Tracer.log(Level.DEBUG, prefix() + "is closing",
						new Exception("To track LAN close"));
		try
		{
			if (_worker != null)
			{
				try
				{
					// The worker leaves the scheduler before it is stopped, so the scheduler does
					// not run it again. A failure here is ignored so that the stop still happens.
					SchedulerSingleton.getInstance().removeTask(_worker);
				}
				catch (Exception ex)
				{
					// ignore exceptions from removeTask
				}
				_worker.stop();
				_worker = null;
			}

			if (cleanCache)
				cleanCache();
		}
		catch (Exception e)
		{
			_Tracer.log(Level.WARN, prefix() + "cannot completely close worker", e);
			// The return still runs the finally block, so the LAN always ends CLOSED, even when
			// stopping the worker or clearing the cache fails.
			return;
		}
		finally
		{
			//set LAN status to be closed
			releaseLan(STATUS_CLOSED);
		}
	}
	
    /**
     * Lookup indexes are cleared first. Seeds and switches then clear their own caches before the
     * sets themselves are emptied. Nothing is written to or purged from the database.
     */
    private void cleanCache()
    {
        //remove EthSwitch and Eth Isls hash table
		_ethSwitchesBySwPK.clear();
		_ethSwitchesBySysname.clear();
		_ethSwitchesBySwIP.clear();
		_ethIslsByPK.clear();
		_unreachNodes.clear();
		
		for(Map<Integer, Set<EthIslImpl>> m : _ethIslsBySwIfindex.values())
		{
			for(Set<EthIslImpl> s : m.values())
			{
				s.clear();
			}
			m.clear();
		}
		_ethIslsBySwIfindex.clear();
		_discTasksByPK.clear();
		
		//clean up DBID lookups
		_ethSwitchesByDBID.clear();
		_ethIslsByDBID.clear();
		_cdpSeedsByDBID.clear();
		_ethPortsByDBID.clear();
		_vlansByDBID.clear();
		//
		//remove  _cdpSeeds set
		for(CdpSeedImpl seed : _cdpSeeds)
		{
			seed.cleanCache();
		}
		_cdpSeeds.clear();
		//
		for(EthSwitchImpl sw : _ethSwitches)
		{
			sw.cleanCache();
		}
		_ethSwitches.clear();
		
		_ethIsls.clear();
		_vlans.clear();
		_fexes.clear();
		//
		_vpcByPK.clear();

		System.gc();
    }
	
	// add an unreachable eth node to track polling time
	//
	// @param  node unreachable ethNode, switch or fex
	public void addUnreachNode(EthNodeIf node)
	{
		if(node == null)
			return;

		_unreachNodes.put(node.getPK(), node);
	}

	// remove an unreachable eth node when it becomes reachable
	//
	// @param  node ethNode to remove
	public void removeUnreachNode(EthNodeIf node)
	{
		if(node == null)
			return;

		_unreachNodes.remove(node.getPK());
	}

	public boolean isUnreachNode(EthNodeIf node)
	{
		return _unreachNodes.containsKey(node.getPK());
	}

   	public int getNumEthSwitches()
	{
		return _ethSwitches.size();
	}

	public List<EthSwitchImpl> getEthSwitches()
	{
		return new ArrayList<EthSwitchImpl>(_ethSwitches);
	}

	public List<EthSwitchImpl> getManageableSeedEthSwitches()
	{
		ArrayList<EthSwitchImpl> sws = new ArrayList<EthSwitchImpl>(_ethSwitches.size());

		for(EthSwitchImpl sw : _ethSwitches)
		{
			if(sw.hasManageableSeed())
				sws.add(sw);
		}

		return sws;
	}

  	public List<EthSwitchBase> getEthSwitchBases()
	{
		ArrayList<EthSwitchBase> base = new ArrayList<EthSwitchBase>(_ethSwitches.size());

		for(EthSwitchImpl sw : _ethSwitches)
		{
			base.add(sw.getBase());
		}

		return base;
	}

	// @checkNew default is true(for normal cdp discovery).
	public boolean addEthSwitch(EthSwitchImpl sw, boolean checkNew)
	{
		if(sw == null)
			return false;

		// checkNewEthSwitch can remove and purge an existing switch as a side effect, even when it
		// then accepts the new one.
		if(checkNew && !checkNewEthSwitch(sw))
			return false;

		// Indexes and the add notification follow only a real insert, so adding the same switch
		// twice changes nothing.
		boolean added = _ethSwitches.add(sw);

		if(added)
		{
			//add switch PK
			_ethSwitchesBySwPK.put(sw.getSwitchPK(), sw);
			//add switch sysname, fex is not included in sysname lookup to avoid sysname conflict
			if(! (sw instanceof FexImpl))
			{
				checkAndUpdateCacheBySysname(sw, null, sw.getBase().getSysName());
				checkAndUpdateCacheByMgmtAddrs(sw, null, sw.getBase().getManagementAddresses());
			}

			// A DBID of 0 means there is no database record yet. Such a switch can be indexed by
			// DBID later through addEthSwitchDBID.
			if(sw.getDBID() != 0)
				_ethSwitchesByDBID.put(sw.getDBID(), sw);
			
			modelObjectAdded(sw);
		}

		return added;
	}

	// only remove EthSwitch from Lan
	// should not be called independently because child EthPorts are not removed, use removeEthSwitchAndComponents()
	//
	// @return true if specified Ethernet switch was in the Lan
	boolean removeEthSwitchOnly(EthSwitchImpl sw, boolean purgeDB)
	{
		if(sw == null)
			return false;

		_Tracer.log(Level.INFO, this + " remove Ethswitch " + sw);
		boolean removed = _ethSwitches.remove(sw);
		if (removed)
		{
        	// check seed pk
			CdpSeedImpl seed = findCdpSeedFromNodePK(sw.getPK());
			if (seed != null)
			{
				seed.removeEthSwitch(sw);
				try
				{
					LanPersistentManager.getInstance().persistLanCdpSeed(seed);
				}
				catch(Exception ex)
				{
					_Tracer.log(Level.WARN, this + " CDP purge failed on switch" + sw, ex);
				}
			}
			_ethSwitchesBySwPK.remove(sw.getSwitchPK());
			//
			if(! (sw instanceof FexImpl))
			{
				// Passing the old name and addresses removes index entries only while they still
				// point at this switch or at one with the same PK. A newer switch that took over
				// the name or address keeps its entry.
				checkAndUpdateCacheBySysname(sw, sw.getBase().getSysName(), null);
				checkAndUpdateCacheByMgmtAddrs(sw, sw.getManagementAddresses(), null);
			}
			//
			_ethSwitchesByDBID.remove(sw.getDBID());
			// Only the switch record is purged here (ObjectOnly); its ports and ISLs are left to
			// the caller.
			if(purgeDB)
			{
				try
				{
					LanPersistentManager.getInstance().purgeEthSwitchAndComponents(this, sw, LanPersistentManager.Option.ObjectOnly);
				}
				catch(Exception ex)
				{
					_Tracer.log(Level.WARN, this + " purge failed on switch" + sw, ex);
				}
			}

			modelObjectRemoved(sw.getPK());
		}

		return removed;
	}

	//
	// remove equivalent EthSwitches, L2 Fexes and L2 Isls from Lan
	// including removal of Lan from EventReceiver, unregister trap
	// also remove child Fexes (with their Eth2Isls, child EthPorts);
	//
	// @param  sw to be removed
	// @purgeDB: purge from database or not
	//
	// @return true if specified Ethernet switch was in the Lan
	public boolean removeEthSwitchAndComponents(EthSwitchImpl sw, boolean purgeDB)
	{
		if(sw == null)
			return false;

		_Tracer.log(Level.INFO, this + " remove EthSwitch and Components " + sw);

		//
		sw.getIpAddress();
		IdentityManager.getInstance().getClientAddress();
		IdentityManager.getInstance().getCurrentUsername();
		//
		// remove all switch L2 Fexes, L2 ISLs and ports
		// remove L2 eth isls, PortServices have been destroyed in DCManager
		//
		Set<EthIslImpl> islSet = findEthIslsBySwPK(sw.getSwitchPK());
		for(EthIslImpl isl : islSet)
		{
			removeEthIsl(isl, false);
		}

		//
		// remove inventory items
		//
		PKIf swKey = sw.getSwitchPK();
		// Inventory is removed by switch PK, so a switch without one keeps its inventory entries.
		if(swKey != null)
			InventoryManager.getInstance().removeEthSwInventory(swKey, sw.getDBID(), false);

		//
		// remove all switch Ethernet Ports
		//
		ArrayList<EthPortImpl> portSet = sw.getAllPorts();
		for(EthPortImpl port : portSet)
		{
			sw.removeEthPort(port.getIfIndex(), false);
		}

		// remove child L2 Fexes and paraent link isls, and their child ports
		if(sw.isFexEnabled() && ! sw.getBase().isFex())
		{
			List<FexImpl>  fexList = sw.getFexes();
			for(FexImpl fex : fexList)
			{
				removeEthSwitchAndComponents(fex, false);
			}
		}
		//
		// unregister trap receiver
		//
		if(sw.isPeerCreated())
		{
			// The switch stops being an event source before its traps are deregistered.
			EventControllerService ec = (EventControllerService) ServiceConfig.findService("Event Controller Service");
			ec.delSource(sw);
			if(sw.isTrapRegistered() && sw.isManageable())
			{
				try
                {
					sw.getPeer().getSession();
					// Over TCP, deregistration is awaited for at most 5 seconds. The await result
					// is not checked, so removal also goes on after a timeout.
					if(SnmpSession._PreferTcp)
					{
						CountDownLatch doneSignal = new CountDownLatch(1);

						ec.deregisterTrap(sw.getPeer(), doneSignal);
						doneSignal.await(5, TimeUnit.SECONDS);
					}
					else
					{
						
						ec.deregisterTrap(sw.getPeer());
					}
				}
				catch (InterruptedException ie)
				{
					_Tracer.debug( ie.getMessage() );
				}
			}
		}

		// close peer session and remove from SnmpPeer service maps
		SnmpPeer.removeServerPeer(sw._peer, true);
		if (sw._peer != null)
		{
			sw._peer.close();
		}
        CliAdapter.close(sw.getIpAddress());
		//
		// lastly, remove switch itself
		//
		boolean removed = removeEthSwitchOnly(sw, false);
		if(removed)
		{
			_Tracer.info( this + " switch '" + sw + "' was removed" );
		}
		//
		if(purgeDB)
		{
			try
			{
				LanPersistentManager.getInstance().purgeEthSwitchAndComponents(this, sw, LanPersistentManager.Option.ObjectAndComp);
			}
			catch(Exception ex)
			{
				_Tracer.log(Level.WARN, this+ " purge failed on switch" + sw, ex);
			}
		}

		return removed;
	}

	/**
	 * Old addresses are unindexed only while they still map to this switch, by identity or by PK.
	 * New addresses are indexed only when IpUtil accepts them as management addresses; on a clash
	 * the latest switch wins and the clash is logged.
	 */
	public void checkAndUpdateCacheByMgmtAddrs(EthSwitchImpl sw, InetAddress[] oldOne, InetAddress[] newOne)
	{
		// Nothing is done when both arrays are null. A single null array just skips that half.
		if(sw == null || (oldOne == null && newOne == null))
			return;

		if(oldOne != null)
		{
			for( InetAddress addr : oldOne)
			{
				EthSwitchImpl tsw = _ethSwitchesBySwIP.get(addr);
				if(tsw != null && (tsw == sw || tsw.getSwitchPK().equals(sw.getSwitchPK())))
				{
					_ethSwitchesBySwIP.remove(addr);
				}
			}
		}

		// check device addresses
		if (newOne != null)
		{
			for( InetAddress addr : newOne)
			{
				if (IpUtil.isValidMgmtAddress(addr))
				{
					EthSwitchImpl tsw = _ethSwitchesBySwIP.get(addr);
					if(tsw != null && tsw != sw)
					{
						// found two switches with same IP
						_Tracer.log(Level.INFO, "Cdp discovery found conflict switches with same swIP:" +
												addr + " sw1=" + sw + " sw2=" + tsw);
					}

					// replace with latest sw
					_ethSwitchesBySwIP.put(addr, sw);
				}
			}
		}
	}
	
	public void checkAndUpdateCacheBySysname(EthSwitchImpl sw, String oldOne, String newOne)
	{
		if(sw == null || (oldOne == null && newOne == null))
			return;

		if(oldOne != null)
		{
			EthSwitchImpl tsw = _ethSwitchesBySysname.get(oldOne);
			if(tsw != null && (tsw == sw || tsw.getSwitchPK().equals(sw.getSwitchPK())))
			{
				_ethSwitchesBySysname.remove(oldOne);
			}
		}

		// A sysname of "switch", in any letter case, is never indexed, so findEthSwitchBySysName
		// never resolves that name to a newly added switch. Other clashes are logged, and the
		// latest switch wins.
		if(newOne != null && !(newOne.equalsIgnoreCase("switch") ) )
		{
			EthSwitchImpl tsw = _ethSwitchesBySysname.get(newOne);
			if(tsw != null && tsw != sw)
			{
				// found two switches with same sysname
				_Tracer.log(Level.INFO, "Cdp discovery found conflict switches with same sysname:" +
										newOne + " sw1=" + sw + " sw2=" + tsw);
			}

			// replace with latest sw
			_ethSwitchesBySysname.put(newOne, sw);
		}
	}

	public EthSwitchImpl findEthSwitchBySysName(String sysName)
	{
		if(sysName == null)
			return null;

		return _ethSwitchesBySysname.get(sysName);
	}
	
	public EthSwitchImpl findEthSwitchByIp(InetAddress swIp)
	{
		if(swIp == null)
			return null;

		return _ethSwitchesBySwIP.get(swIp);
	}

	public EthSwitchImpl findEthSwitchByPK(PKIf swPK)
	{
		if(swPK == null)
			return null;

		return _ethSwitchesBySwPK.get(swPK);
	}

    // check eth switch duplicates by searching existing eth switches
	//
    // @param swtich to be added
    // @return true if new switch is not duplicated with existing ones in same lan
    public boolean checkNewEthSwitch(EthSwitchImpl newSw)
    {
		if(newSw == null)
			return false;

		EthSwitchImpl oldSw = findEthSwitchByPK(newSw.getSwitchPK());
		if(oldSw != null)
		{
			// already in, TBR: do something here for duplicates and return false
			return false;
		}
		
		//Note: new VDC double-handshaking may have two records of SwitchesImpl and VdcImpl
    	//		then only two findXXX queries
    	
        String newSysName = newSw.getBase().getSysName();
        // Sysname is tried first; the IP is looked up only when no sysname matches.
        if(newSysName != null)
	        oldSw = findEthSwitchBySysName( newSysName );

        if( oldSw == null)
        {
	        InetAddress swIp = newSw.getInetAddress();
	        if(swIp != null) oldSw = findEthSwitchByIp(swIp);
        }

		if( oldSw == null)
			return true;

		// When both keys are serial numbers, two real serials are kept as different switches. A
		// new real serial replaces an old unreal one, which is purged. If only the old serial is
		// real, the new switch is refused. When neither is real, control falls through and the new
		// switch is accepted.
		if(oldSw.getSwitchPK() instanceof SerialNumKey &&
		   newSw.getSwitchPK() instanceof SerialNumKey)					// both switches
		{
			SerialNumKey oldSnKey = (SerialNumKey) oldSw.getSwitchPK();
			SerialNumKey newSnKey = (SerialNumKey) newSw.getSwitchPK();
			if(oldSnKey.isRealSN() && newSnKey.isRealSN())
			{
				// two switches are different
				// TODO: is it really possible without IP and sysname duplicated?
				return true;
			}
			else if(newSnKey.isRealSN())				// new one has valid s/n
			{
				removeEthSwitchAndComponents(oldSw, true);
				return true;
			}
			else if(oldSnKey.isRealSN())				// old one has valid s/n
				return false;		// ignore this new one
		}
		else if(oldSw.getSwitchPK() instanceof VdcPK &&
				newSw.getSwitchPK() instanceof VdcPK)						// both VDC
		{
			return true;		// new one always valid for both real and vdc
		}
		else if( newSw.getSwitchPK() instanceof VdcPK)	// new VDC being added, old one is switch
		{
			//Note: one N7K older sw to N7Kl vdc upgrage, firstly discovered RealSn SW double-handshaking,
			//then the VDC one.
			if(! oldSw.getBase().isN7K())			// old one is not N7000
				return true;		// new one will be added

			SerialNumKey oldSnKey = (SerialNumKey) oldSw.getSwitchPK();
			if(oldSnKey.equals(newSw.getChassisKey()) )		// chassis = swtich P/N
			{
				// purge switch & components, new VDC will be added
				removeEthSwitchAndComponents(oldSw, true);
			}
			return true;
		}
		else if( oldSw.getSwitchPK() instanceof VdcPK)	// old VDC being handled, new one is switch
		{
			if(! newSw.getBase().isN7K() )			// new one is not N7000
				return true;		// new one will be added

			SerialNumKey newSnKey = (SerialNumKey) newSw.getSwitchPK();
			if(newSnKey != null)
			{
				if(newSnKey.equals(oldSw.getChassisKey()) )
				{
					if(FRUConstants.isVdcCapableVersion(PlatformType.N7K, newSw.getVersion()))
					{
						return false;		// keep VDC and ignore new switch
					}
					else						// convert to real SN
					{
						// purge old vdc & components, and add real sn sw
						removeEthSwitchAndComponents(oldSw, true);
						return true;
					}
				}
			}

			return true;		// new one will be added
		}

		// default: new one always valid
		return true;
    }

	/**
	 * The result may hold null when the far end of an ISL is not indexed. A looped ISL with both
	 * ends on swPK adds the switch itself. An empty result is the immutable Collections.EMPTY_SET.
	 */
	public Set<EthSwitchImpl> findNeighborEthSwitches(PKIf swPK)
	{
		if(swPK == null)
			return Collections.EMPTY_SET;

		Set<EthIslImpl> ethIsls = findEthIslsBySwPK(swPK);
		if(ethIsls == null || ethIsls.size() == 0)
			return Collections.EMPTY_SET;

		Set<EthSwitchImpl> ret = new HashSet<EthSwitchImpl>();
		for(EthIslImpl isl : ethIsls)
		{
			// add the switch at the other end of the isl
			if( isl.getSwitch1PK().equals(swPK))
			{
				ret.add(findEthSwitchByPK(isl.getSwitch2PK()));
			}
			if( isl.getSwitch2PK().equals(swPK))
			{
				ret.add(findEthSwitchByPK(isl.getSwitch1PK()));
			}
		}

		return ret;
	}

   	public int getNumEthIsls()
	{
		return _ethIsls.size();
	}

	public List<EthIslImpl> getEthIsls()
	{
		return new ArrayList<EthIslImpl>(_ethIsls);
	}

  	public List<EthIslBase> getEthIslBases()
	{
		ArrayList<EthIslBase> base = new ArrayList<EthIslBase>(_ethIsls.size());

		for(EthIslImpl isl : _ethIsls)
		{
			base.add(isl.getBase());
		}

		return base;
	}
	
	public boolean addEthIsl(EthIslImpl isl)
	{
		if(isl == null)
			return false;

		boolean added = _ethIsls.add(isl);
		if(added)
		{
			_ethIslsByPK.put(isl.getIslPK(), isl);
			//Note: sequence is important, we need switch1 updated with newly added with update portservice
			updateEthIslsBySwitch(isl, true, true);
			// switch2
			updateEthIslsBySwitch(isl, true, false);
			if(isl.getDBID() != 0)
				_ethIslsByDBID.put(isl.getDBID(), isl);
			//
			modelObjectAdded(isl);
		}

		return added;
	}

	// remove LAN ISL and ISL software components from LAN
	// remove client ISL entry from client port service
	//
	// @param: primary key of Eth ISL
	//
	// @return: true if object has been removed
	public boolean removeEthIsl(EthIslImpl isl, boolean purgeDB)
    {
		if(isl == null)
			return false;
			
		//
		if(isl.isPortChannel())
		{
			isl.clearChildren();
		}

		boolean removed = _ethIsls.remove(isl);
		if(removed)
		{
			// remove switch client port service entries
			// switch2, note: child isl will have null switch1/switch2
			if(IfIndexUtil.isFmIfIndex( isl.getIfIndex1() ))
			{
				EthSwitchImpl sw = isl.getSwitch1();
				if(sw != null)		// switch may have been removed already
				{
					sw.removeEthPort(isl.getPort1(), true);
				}
			}

			if( IfIndexUtil.isFmIfIndex( isl.getIfIndex2() ))
			{
				EthSwitchImpl sw = isl.getSwitch2();
				if(sw != null)
				{
					sw.removeEthPort( isl.getPort2(), true);				// switch2
				}
			}
			// remove entries in LanImpl
			_ethIslsByPK.remove(isl.getIslPK());
			updateEthIslsBySwitch(isl, false, true);					// switch1
			updateEthIslsBySwitch(isl, false, false);					// switch2
			//
			_ethIslsByDBID.remove(isl.getDBID());
			modelObjectRemoved(isl.getPK());				//remove from LAN models
			if(purgeDB)
			{
				try
				{
					LanPersistentManager.getInstance().purgeEthIsl(this, isl);
				}
				catch(Exception ex)
				{
					_Tracer.log(Level.WARN, this + " purge failed on eth isl:" + isl, ex);
				}
			}
		}

		return removed;
	}

	// update port index for LanImpl
	//
	// @param isl: the isl
	// @param isAdd: true to add, false to remove
	// @param isSwitch1: true for switch1, false otherwise
	private void updateEthIslsBySwitch(EthIslImpl isl, boolean isAdd, boolean isSwitch1)
	{
		if(isl == null)
			return;

		PKIf swPK = isSwitch1 ? isl.getSwitch1().getSwitchPK() :
								isl.getSwitch2().getSwitchPK();
		int ifindex = isSwitch1 ? isl.getIfIndex1() : isl.getIfIndex2();

		Map<Integer, Set<EthIslImpl>> islMap = _ethIslsBySwIfindex.get(swPK);
		if(isAdd)
		{
			if(islMap == null)
			{
				islMap = new HashMap<Integer, Set<EthIslImpl>>();
				_ethIslsBySwIfindex.put(swPK, islMap);
			}

			Set<EthIslImpl> islSet = islMap.get(ifindex);
			if(islSet == null)
			{
				islSet = new HashSet<EthIslImpl>();
				islMap.put(ifindex, islSet);
			}

			islSet.add(isl);
		}
		else				// remove
		{
			if(islMap == null)
				return;

			Set<EthIslImpl> islSet = islMap.get(ifindex);
			if(islSet == null)
				return;

			islSet.remove(isl);
			if(islSet.size() == 0)
				islMap.remove(ifindex);
			if(islMap.isEmpty())
				_ethIslsBySwIfindex.remove(swPK);
		}
	}

	/**
	 * A non-empty result is a fresh set the caller may change, as findEthIslsBySwitches and
	 * findFexLinksBySwPK do. An empty result is the immutable Collections.EMPTY_SET and must not
	 * be changed.
	 */
	public Set<EthIslImpl> findEthIslsBySwPK(PKIf swPK)
	{
		if(swPK == null)
			return Collections.EMPTY_SET;

		Map<Integer, Set<EthIslImpl>> islMap = _ethIslsBySwIfindex.get(swPK);
		if(islMap == null)
			return Collections.EMPTY_SET;

		HashSet<EthIslImpl> ret = new HashSet<EthIslImpl>();
		for( Set<EthIslImpl> isls : islMap.values())
		{
			ret.addAll(isls);
		}

		return ret;
	}

	public Set<EthIslImpl> findEthIslsBySwPort(PKIf swPK, int ifindex)
	{
		// A negative ifindex never matches; ifindex 0 is looked up like any other.
		if(swPK == null || ifindex < 0)
			return Collections.EMPTY_SET;

		Map<Integer, Set<EthIslImpl>> islMap = _ethIslsBySwIfindex.get(swPK);
		if(islMap == null)
			return Collections.EMPTY_SET;

		Set islSet = islMap.get(ifindex);
		if(islSet == null)
			return Collections.EMPTY_SET;

		return new HashSet<EthIslImpl>(islSet);
	}

	public Set<EthIslImpl> findEthIslsBySwIntKey(SwitchIntKeyIf swIntKey)
	{
		if(swIntKey == null)
			return Collections.EMPTY_SET;

		return findEthIslsBySwPort(swIntKey.getSwitchKey(), swIntKey.getIfindex());
	}

	// find an Ethernet ISL instance by its primary key
	//
    // @param  islPK: a pair of SwtichKey with IfIndex
    //
    // @return: instance of LAN ISL with sw1 port id less than sw2's
	public EthIslImpl findEthIsl(PKIf sw1PK, PKIf sw2PK, int ifindex1, int ifindex2)
	{
		EthIslPK islPK = new EthIslPK(sw1PK, sw2PK, ifindex1, ifindex2);
		return findEthIsl(islPK);
	}

		// find an Ethernet ISL instance by its primary key
	//
    // @param  islPK: a pair of SwtichKey with IfIndex
    //
    // @return: instance of LAN ISL with sw1 port id less than sw2's
	public EthIslImpl findEthIsl(SwitchIntKeyIf port1PK, SwitchIntKeyIf port2PK)
	{
		EthIslPK islPK = new EthIslPK(port1PK, port2PK);
		return findEthIsl(islPK);
	}

	public EthIslImpl findEthIsl(EthIslPK islPK)
	{
		if(islPK == null)
			return null;
		
		return _ethIslsByPK.get(islPK);
	}

	public Map<Integer, VpcImpl> findVpcByPeerLinkPK(EthIslPK islPK)
	{
		if(islPK == null)
			return null;
		return _vpcByPK.get(islPK);
	}

	/**
	 * vPCs are grouped by peer-link ISL PK, then by vPC id. Adding an id that already exists
	 * replaces the earlier VpcImpl.
	 */
	public void addVpc(EthIslPK key, VpcImpl vpc)
	{
		if (key == null)
		{
			return;
		}
		if (_vpcByPK.get(key) == null)
		{
			 HashMap<Integer, VpcImpl> vpcCol = new HashMap<Integer, VpcImpl>();
			 vpcCol.put(vpc.getVpcID(), vpc);
			 _vpcByPK.put(key, vpcCol);
		 }
		 else
		 {
			 _vpcByPK.get(key).put(vpc.getVpcID(), vpc);
		 }
	}

	public void removeVpc(EthIslPK key, VpcImpl vpc)
	{
		if (key == null)
		{
			return;
		}
		// The inner map stays even when emptied, so findVpcByPeerLinkPK can return an empty map
		// instead of null.
		if (vpc != null && _vpcByPK.get(key)!= null)
		{
			 _vpcByPK.get(key).remove(vpc.getVpcID());
		}
	}

	/**
	 * Returns the live index, not a copy.
	 */
	public ConcurrentHashMap<EthIslPK, Map<Integer, VpcImpl>> getAllVpcs()
	{
		return _vpcByPK;
	}

	public List<VpcImpl> getVpcImps()
	{
		List<VpcImpl> vpcImpls = new ArrayList<VpcImpl>();
		ConcurrentHashMap<EthIslPK, Map<Integer, VpcImpl>> vpcPerformanceCol = getAllVpcs();
		Iterator<EthIslPK> it = vpcPerformanceCol.keySet().iterator();
		while(it.hasNext())
		{
			Map<Integer, VpcImpl> vpcMap = vpcPerformanceCol.get(it.next());
			Iterator<Integer> it2 = vpcMap.keySet().iterator();
			while(it2.hasNext())
			{
				VpcImpl vpcImpl = vpcMap.get(it2.next());
				vpcImpls.add(vpcImpl);
			}
		}
		return vpcImpls;
	}
	
	public Set<EthIslImpl> findEthIslsBySwitches(EthSwitchImpl sw1, EthSwitchImpl sw2)
	{
		if(sw1 == null || sw2 == null)
			return Collections.EMPTY_SET;
		
		Set<EthIslImpl> islSet = findEthIslsBySwPK(sw1.getSwitchPK());
		PKIf sw2PK = sw2.getSwitchPK();
		// keep only isls that also end at sw2
		Iterator<EthIslImpl> it = islSet.iterator();
		while(it.hasNext())
		{
			EthIslImpl isl = it.next();
			if(!isl.getSwitch1PK().equals(sw2PK) && !isl.getSwitch2PK().equals(sw2PK))
				it.remove();
		}

		return islSet;
	}

	public Set<FexIslImpl> findFexLinksBySwPK(PKIf swPK)
	{
		if(swPK == null)
			return Collections.EMPTY_SET;

		Set<EthIslImpl> isls = findEthIslsBySwPK(swPK);
		if(isls.size() == 0)
			return Collections.EMPTY_SET;

		Set<FexIslImpl> fexIsls = new HashSet<FexIslImpl>();
		for(EthIslImpl isl : isls)
		{
			if(isl instanceof FexIslImpl)
				fexIsls.add( (FexIslImpl) isl);
		}
		
		// Only the private copy from findEthIslsBySwPK is cleared, not the index.
		isls.clear();
		return fexIsls;
	}
	
	// find eth Isls specified by either end ports
	//
	Map<EthIslPK, EthIslImpl> findEthIslsByEitherPort(EthSwitchImpl sw1, EthSwitchImpl sw2,
													int ifindex1, int ifindex2)
	{
		// Both ifindexes must be positive. The result maps each ISL touching either port by its
		// PK, so an ISL on both ports appears once.
		if(sw1 == null || sw2 == null || ifindex1 <=0 || ifindex2 <= 0)
			return Collections.EMPTY_MAP;

		Map<EthIslPK, EthIslImpl> ret = new HashMap<EthIslPK, EthIslImpl>();
		SwitchIntKeyIf swIfKey1 = null, swIfKey2 = null;
		// use vdc pks if necessary
		if(sw1.isVdc())
			swIfKey1 = new VdcSnIntKey((VdcPK) sw1.getBase().getSwitchPK(), ifindex1);
		else
			swIfKey1 = new SwitchSnIntKey((SerialNumKey) sw1.getBase().getSwitchPK(), ifindex1);

		if(sw2.isVdc())
			swIfKey2 = new VdcSnIntKey((VdcPK) sw2.getBase().getSwitchPK(), ifindex2);
		else
			swIfKey2 = new SwitchSnIntKey((SerialNumKey) sw2.getBase().getSwitchPK(), ifindex2);

		Set<EthIslImpl> islSet = new HashSet<EthIslImpl>(findEthIslsBySwIntKey(swIfKey1));
		islSet.addAll(findEthIslsBySwIntKey(swIfKey2));
		//
		for(EthIslImpl isl : islSet)
		{
			ret.put(isl.getIslPK(), isl);
		}

		return ret;
	}

	// add child isls specified in any order into channel isl,
	// TBR: when child isl does not exist in Lan
	//
	// @param channelIsl: an Eth channel server or pay load model
	// @param childPort1/childPort2: child port to construct the EthIsl
	public void addChildOfEthChannel(EthIslImpl channelIsl, EthPortImpl childPort1, EthPortImpl childPort2)
	{
		if(channelIsl == null || !channelIsl.isPortChannel()
			|| childPort1 == null || childPort2 == null)
		{
			_Tracer.log(Level.DEBUG, this +
					" cannot add child isl to channel:" + channelIsl + "," + childPort1 + "," + childPort2);
			return;
		}

		// if old isl exists in the LAN, purge it from DB
		EthIslImpl oldIsl =  findEthIsl(childPort1.getSwitchPortPK(), childPort2.getSwitchPortPK());
		if(oldIsl != null)
		{
			removeEthIsl(oldIsl, true);
		}
		//
		// remove any parent isl connecting next level up switches
		//
		if(childPort1.getBase().isChild() && childPort2.getBase().isChild())
		{
			EthPortImpl parentPort1 = childPort1.getSwitch().findChannelPortByChild(childPort1.getBase().getChannelIfindex());
			EthPortImpl parentPort2 = childPort2.getSwitch().findChannelPortByChild(childPort2.getBase().getChannelIfindex());

			if(parentPort1 != null && parentPort2 != null)
			{
				EthIslImpl oldParent = findEthIsl(parentPort1.getSwitchPortPK(), parentPort2.getSwitchPortPK());
				if(oldParent != null)
					removeChildOfEthChannel(oldParent, childPort1, childPort2);
			}
		}

		//
		// add child info to channel ISL and child ports
		// reconcile child ISL order with channel isl PK, could be in different order
		//
		EthIslPK channelPK = channelIsl.getIslPK();		// quick PK keys
		// The child ports may arrive in the opposite order to the channel PK. Take channel PK (A,
		// B, 101, 102) with childPort1 on B and childPort2 on A. childPort2 is added under port1
		// and childPort1 under port2; childPort1 gets channel ifindex 102 and childPort2 gets 101.
		if(channelPK.getSwitch1Key().equals(childPort1.getSwitchPK()))					// sw1 matches
		{
			channelIsl.getPort1().addChild(childPort1.getIfIndex());					// sw1
			channelIsl.getPort2().addChild(childPort2.getIfIndex());					// sw2
			// set parent ifindex to mapping channelPK index
			childPort1.setChannelIfindex(channelPK.getIfIndex1());
			childPort2.setChannelIfindex(channelPK.getIfIndex2() );
		}
		else				// need to reverse the two ports
		{
			channelIsl.getPort1().addChild(childPort2.getIfIndex());					// sw1
			channelIsl.getPort2().addChild(childPort1.getIfIndex());					// sw2
			// set parent ifindex to mapping channelPK index
			childPort1.setChannelIfindex(channelPK.getIfIndex2());
			childPort2.setChannelIfindex(channelPK.getIfIndex1() );
		}
		channelIsl.addChild(childPort1.getSwitchPK(),childPort2.getSwitchPK(),
							childPort1.getIfIndex(),
							childPort2.getIfIndex());
	}

	// remove a child isl in any order from a pc isl
	// does not remove ethIsl and purge it
	//
	// @param channelIsl: an Eth channel server or pay load model
	// @param sw1PK/sw2PK, childIfindex1/childIfindex2: switches and ifindexes of the child ports
	public void removeChildOfEthChannel(EthIslImpl channelIsl,
											PKIf sw1PK, PKIf sw2PK,
											int childIfindex1,
											int childIfindex2)
	{
		if(channelIsl == null || !channelIsl.isPortChannel() || sw1PK == null || sw2PK == null)
		{
			_Tracer.log(Level.DEBUG, this +
					" cannot remove child isl to channel:" + channelIsl + "," + sw1PK + "," + sw2PK);
			return;
		}

		EthSwitchImpl sw1 = findEthSwitchByPK(sw1PK);
		EthSwitchImpl sw2 = findEthSwitchByPK(sw2PK);
		if(sw1 == null || sw2 == null)
		{
			_Tracer.log(Level.DEBUG, this +
					" cannot find child switches of channel:" + channelIsl + "," + sw1 + "," + sw2);
			return;
		}

		EthPortImpl childPort1 = sw1.findEthPort(childIfindex1);
		EthPortImpl childPort2 = sw2.findEthPort(childIfindex2);

		if(childPort1 == null || childPort2 == null)
		{
			_Tracer.log(Level.DEBUG, this +
					" cannot find child ports of channel:" + channelIsl + "," + childPort1 + "," + childPort2);
			return;
		}

		removeChildOfEthChannel(channelIsl, childPort1, childPort2);
	}

	// remove child isls specified in any order from channel isl,
	//
	// @param channelIsl: an Eth channel server or pay load model
	// @param childPort1/childPort2: child port to construct the EthIsl
	public void removeChildOfEthChannel(EthIslImpl channelIsl, EthPortImpl childPort1, EthPortImpl childPort2)
	{
		if(channelIsl == null || !channelIsl.isPortChannel()
			|| childPort1 == null || childPort2 == null)
		{
			_Tracer.log(Level.DEBUG, this +
					" cannot find child ports of channel:" + channelIsl + "," + childPort1 + "," + childPort2);
			return;
		}

		//
		// remove child info from channel ISL and child ports
		// reconcile child ISL order with channel isl PK, could be in different order
		//
		EthIslPK channelPK = channelIsl.getIslPK();		// quick PK keys
		// Same order reconciliation as in addChildOfEthChannel.
		if(channelPK.getSwitch1Key().equals(childPort1.getSwitchPK()) )					// sw1 matches
		{
			channelIsl.getPort1().removeChild(childPort1.getIfIndex());					// sw1
			channelIsl.getPort2().removeChild(childPort2.getIfIndex());					// sw2
		}
		else				// need to reverse the two ports
		{
			channelIsl.getPort1().removeChild(childPort2.getIfIndex());					// sw1
			channelIsl.getPort2().removeChild(childPort1.getIfIndex());					// sw2
		}

		// set parent ifindex to zero
		childPort1.resetChannelIfindex();
		childPort2.resetChannelIfindex();

		channelIsl.removeChild(childPort1.getSwitchPK(), childPort2.getSwitchPK(),
							   childPort1.getIfIndex(), childPort2.getIfIndex());
	}

	// remove all children isls from a pc isl
	// does not remove ethIsl and purge it
	//
	// @param channelIsl: an Eth channel server or pay load model
	public void clearChildrenOfEthChannel(EthIslImpl channelIsl)
	{
		if(channelIsl == null || !channelIsl.isPortChannel())
		{
			_Tracer.log(Level.DEBUG, this +
					" cannot clear  child isl to channel:" + channelIsl);
			return;
		}

		EthSwitchImpl sw1 = channelIsl.getSwitch1();
		EthSwitchImpl sw2 = channelIsl.getSwitch2();

		// Each child is a pair of ifindexes: index 0 on switch1 and index 1 on switch2. A pair
		// whose ports can no longer be found is logged and skipped.
		List<int[]> children = channelIsl.getChildren();
		for(int[] child : children)
		{
			EthPortImpl p1 = findEthPort(sw1.getSwitchPK(), child[0]);
			EthPortImpl p2  = findEthPort(sw2.getSwitchPK(), child[1]);

			if(p1 == null || p2 == null)
			{
				_Tracer.log(Level.DEBUG, "Cannot remove child from channel:" + channelIsl +
									"," + Arrays.toString(child));
				continue;
			}

			// remove child
			removeChildOfEthChannel(channelIsl, p1, p2);
		}
	}
	
	// find Eth channel by its child ifindex
	public EthIslImpl findEthChannelByChildren(PKIf sw1PK, PKIf sw2PK, int childIfindex1, int childIfindex2)
	{
		EthSwitchImpl sw1 = findEthSwitchByPK(sw1PK);
		EthSwitchImpl sw2 = findEthSwitchByPK(sw2PK);

		if(sw1 == null || sw2 == null)
			return null;

		EthPortImpl childPort1 = sw1.findEthPort(childIfindex1);
		EthPortImpl childPort2 = sw2.findEthPort(childIfindex2);

		if(childPort1 == null || !childPort1.getBase().isChild() ||
		   childPort2 == null || !childPort2.getBase().isChild())
			return null;

		// The channel PK is rebuilt from the children's channel ifindexes in the given sw1/sw2
		// order. Both ports must be marked as children, or the result is null.
		EthIslPK channelPK = new EthIslPK(sw1.getSwitchPK(), sw2.getSwitchPK(),
										childPort1.getBase().getChannelIfindex(),
										childPort2.getBase().getChannelIfindex());
		EthIslImpl channelIsl = findEthIsl(channelPK);
		return channelIsl;
	}

	public List<EthPortBase> getEthPortBases()
	{
		List<EthPortBase> ports = new ArrayList<EthPortBase>();
		List<EthSwitchImpl> sws = getEthSwitches();
		for(EthSwitchImpl sw: sws)
		{
			List<EthPortImpl> pl = sw.getAllPorts();
			for(EthPortImpl p : pl)
			{
				ports.add(p.getBase());
			}
		}
		return ports;
	}

	public EthPortImpl findEthPort(SwitchIntKeyIf portPK)
	{
		if(portPK == null)
			return null;

		return findEthPort(portPK.getSwitchKey(), portPK.getIfindex());
	}

	public EthPortImpl findEthPort(PKIf swPK, int ifindex)
	{
		if(swPK == null)
			return null;

		EthSwitchImpl sw = findEthSwitchByPK(swPK);
		if(sw == null)
			return null;

		return sw.findEthPort(ifindex);
	}

	/**
	 * isTypeOf also admits any type that counts as one of the included platforms, not only an
	 * exact match.
	 */
	public static boolean isAllowedCdpDevice(PlatformType type)
	{
		for(PlatformType allowed : _IncludedDeviceSet)
		{
			if(PlatformType.isTypeOf(type, allowed))
				return true;
		}

		return false;
	}

	public int getNumCdpSeeds()
	{
		return _cdpSeeds.size();
	}
	public List<CdpSeedImpl> getCdpSeeds()
	{
		// An immutable empty list comes back when there are no seeds, and callers must not add to
		// it.
		if(_cdpSeeds.size() == 0)
			return Collections.EMPTY_LIST;

		return new ArrayList<CdpSeedImpl>(_cdpSeeds);
	}

	public List<CdpSeedBase> getCdpSeedBases()
	{
		if(_cdpSeeds.size() == 0)
			return Collections.EMPTY_LIST;

		ArrayList<CdpSeedBase> base = new ArrayList<CdpSeedBase>(_cdpSeeds.size());
		for(CdpSeedImpl seed : _cdpSeeds)
		{
			base.add(seed.getBase());
		}

		return base;
	}

	public boolean addCdpSeed(CdpSeedImpl seed)
	{
		if(seed == null)
			return false;

		boolean added = _cdpSeeds.add(seed);
		if(added)
		{
			_discTasksByPK.put(seed.getBase().getTaskKey(), seed);
			if(seed.getDBID() != 0)
				_cdpSeedsByDBID.put(seed.getDBID(), seed);
			
			modelObjectAdded(seed);
		}

		return added;
	}
	
    // unmanage the tasks from LAN and the switches managed by it
    // Note: no purge to database
	//
	// @param seed: seed to unmanage
    //
    // @return true if seed was removed from Lan.
    boolean unmanage(CdpSeedImpl seed)
    {
		if(seed == null)
			return false;

		_Tracer.log(Level.INFO, this + " is unmanaging cdp seed:" + seed);

		// stop node task to wait for notifyAll(), otherwise threads stuck at proceedWaitring()
		_worker.stopEthNodeWorkers(seed);
		return true;
    }

	// close the tasks from LAN and the switches managed by it
	// do not remove it from database
	//
	// @param seed: seed to close
    //
    // @return true if seed was removed from Lan.
    boolean close(CdpSeedImpl seed)
    {
		if(seed == null)
			return false;

		_Tracer.log(Level.INFO, this + " is closing cdp seed:" + seed);
		// stop node task to wait for notifyAll(), otherwise threads stuck at proceedWaitring()
		if(_worker != null)				//exception happens during initial load
			_worker.stopEthNodeWorkers(seed);
        //
        // remove discovered swtiches and their components
        //
        List<PKIf> ethSwPKs = seed.getBase().getEthSwitches();
        for (PKIf swPK : ethSwPKs)
        {
            EthSwitchImpl ethSw = this.findEthSwitchByPK(swPK);
            if(ethSw != null)
            {
            	ethSw.setBeingRemoved(true);					// set boolean attribute to avoid processing
				removeEthSwitchAndComponents( ethSw, false );
            }
        }
        //
        _discTasksByPK.remove(seed.getBase().getTaskKey());
        _cdpSeedsByDBID.remove(seed.getDBID());
        //
        modelObjectRemoved(seed.getPK());			// remove model and notify

        // The seed leaves _cdpSeeds only after its switches are gone, so removeEthSwitchOnly can
        // still find it and drop each switch from it. The return value is the result of this
        // removal.
        return _cdpSeeds.remove(seed);
    }

	//
	// remove the tasks from LAN and the switches managed by it
	// if purge from database, optional from resource manager
	//
	// @param seed: seed to remove
	// @purgeDB: purge database or not
    //
    // @return true if seed was removed from Lan.
    boolean removeCdpSeed(CdpSeedImpl seed, boolean purgeDB)
	{
		if(seed == null)
			return false;

		_Tracer.log(Level.INFO, this + " remove Cdp Seed " + seed);
		
		// When the seed was not in the LAN, the database is left untouched.
		boolean removed = close(seed);
		if(! removed)
			return false;
		//
		if(purgeDB)
		{
			try
			{
				long seedDBID = seed.getDBID();
				// querying all switch DBIDs (mgmt or non-mgmt) that may be associated with the seed
				// for sending out purge notification (e.g., fabric manager)
				List<Long> swDBIDs = GlobalDCManager.getInstance().querySwDBIDsBySeedDBID(seedDBID);
				//
				LanPersistentManager.getInstance().purgeCdpSeedAndComponents(this, seed, LanPersistentManager.Option.ObjectAndComp);
				//
				for(Long swDBId : swDBIDs)
				{
					DCManager.getInstance().notifyDBObjectPurged(swDBId);
				}
                DCManager.getInstance().notifyDBObjectPurged(seedDBID);
			}
			catch(Exception ex)
			{
				_Tracer.log(Level.WARN, this + "purge failed on cdp seed:" + seed, ex);
			}
		}

		return removed;
	}

	// find task by PK
	//
	// @param taskPK
	// @return LanTaskImpl with the PK
	public CdpSeedImpl findCdpSeedBySeedPK(TaskKey taskPK)
	{
		if(taskPK == null)
			return null;

		return _discTasksByPK.get(taskPK);
	}
	
	// find CDP seed by its seedings, used to search existing CDP seeds
	//
	// @param seedIps: list of ip address (sorted)
	// @return: null if not found, or the seed found
	public CdpSeedImpl findCdpSeedBySeedIps(List<InetAddress> seedIps)
	{
		// A seed matches when its IPs contain every given IP. A shorter list therefore matches a
		// seed with more IPs, and an empty list matches the first seed iterated. Order does not
		// matter.
		if(seedIps == null)
			return null;

		for( CdpSeedImpl task : _discTasksByPK.values())
		{
			List<InetAddress> currSeedIps = task.getSeedIPs();
			int count = 0;
			for(InetAddress seedIp : seedIps)
			{
				if(currSeedIps.contains(seedIp))
					count++;
			}

			if(count == seedIps.size())
				return task;
		}

		return null;
	}

	// find LAN task responsible for a node
	//
	// @param IP of a node that had been discovered and managed by Lan
	// @return  LanTaskImpl that manages the node, or null if none managed
	public CdpSeedImpl findCdpSeedFromNodeIp(InetAddress nodeIp)
	{
		if(nodeIp == null)
			return null;
		
		EthSwitchImpl ethsw = findEthSwitchByIp(nodeIp);
		if(ethsw == null)
			return null;

		return findCdpSeedFromNodePK(ethsw.getPK());
	}


	// find LAN task responsible for a node
	//
	// @param  PK of a node that had been discovered and managed by a LanTaskImpl
	// @return  LanTaskImpl that manages the node
	public CdpSeedImpl findCdpSeedFromNodePK(PKIf nodePk)
	{
		if(nodePk == null)
			return null;

		for(CdpSeedImpl seed : _cdpSeeds)
		{
			// The first seed whose PK is nodePk, or that lists it as discovered, wins.
			if(! seed.getPK().equals(nodePk) && seed.findDiscoveredNodeByNodePK(nodePk) == null)
				continue;			// continue if PK neither: (1) is a seed, (2) is a discovered node

			return seed;			// found it!
		}

		return null;
	}

	// find LAN task from deeptask id
	//
	// @param Deep task Id
	// @return  LanTaskImpl CdpSeedImpl with the PK
	public CdpSeedImpl findTaskByDeepTask(long deepTaskId)
	{
		for(CdpSeedImpl seed : _cdpSeeds)
		{
			if(seed.getDeepTaskId() == deepTaskId)
				return seed;
		}

		return null;
	}

	public int getNumVlans()
	{
		return _vlans.size();
	}
	public List<VlanImpl> getVlans()
	{
		if(_vlans.size() == 0)
			return Collections.EMPTY_LIST;

		return new ArrayList<VlanImpl>(_vlans);
	}

	public List<VlanBase> getVlanBases()
	{
		if(_vlans.size() == 0)
			return Collections.EMPTY_LIST;

		ArrayList<VlanBase> base = new ArrayList<VlanBase>(_vlans.size());
		for(VlanImpl vlan : _vlans)
		{
			base.add(vlan.getBase());
		}

		return base;
	}

	boolean addVlan(VlanImpl vlan)
	{
		if(vlan == null)
			return false;

		boolean added = _vlans.add(vlan);
		if(added)
		{
			// VLANs are indexed by their short id. A second VLAN with the same id replaces the
			// first in the index, while both stay in _vlans.
			_vlansById.put(vlan.getVlanPK()._id, vlan);
			// set up DBID
			if(vlan.getDBID() != 0)
				_vlansByDBID.put(vlan.getDBID(), vlan);
			//
			modelObjectAdded(vlan);
		}

		return added;
	}

	boolean removeVlan(VlanImpl vlan, boolean purgeDB)
	{
		if(vlan == null)
			return false;

		boolean removed = _vlans.remove(vlan);
		if(removed)
		{
			modelObjectRemoved(vlan.getPK());
			synchronized(_vlansById)
			{
				_vlansById.remove(vlan.getVlanPK()._id);
			}
			synchronized(_vlansByDBID)
			{
				_vlansByDBID.remove(vlan.getDBID());
			}
			if(purgeDB)
			{
				try
				{
					LanPersistentManager.getInstance().purgeVlan(this, vlan);
				}
				catch(Exception ex)
				{
					_Tracer.log(Level.WARN, this + "purge failed on cdp vlan:" + vlan, ex);
				}
			}
		}

		return removed;
	}

	public VlanImpl findVlanByPK(VlanPK vlanPK)
	{
		if(vlanPK == null)
			return null;

		return _vlansById.get(vlanPK._id);
	}

	public VlanImpl findVlanById(int vlanId)
	{
		// The int is narrowed to short, so ids outside -32768..32767 wrap; 65536 looks up 0.
		return _vlansById.get((short)vlanId);
	}
	
	public int getNumFexes()
	{
		return _fexes.size();
	}

	public List<FexImpl> getFexes()
	{
		return new ArrayList<FexImpl>(_fexes);
	}

	public boolean addFex(FexImpl fex)
	{
		if(fex == null)
			return false;

		// The fex joins _fexes whether or not addEthSwitch accepts it, and the return value
		// reports only the switch-set insert. No duplicate check runs, since checkNew is false.
		_fexes.add(fex);
		boolean added = addEthSwitch(fex, false);
		
		return added;
	}
	
	//
	// remove model from LAN and database
	//
	// @purgeDB: remove dataabase as well or not
	//
	// @return: true if model existed and removed
	//
	boolean removeFexOnly(FexImpl fex, boolean purgeDB)
	{
		if(fex == null)
			return false;

		// The switch-set removal happens only for a fex that was in _fexes.
		boolean removed = _fexes.remove(fex);
		if(removed)
			removeEthSwitchOnly(fex, purgeDB);

		return removed;
	}

	// remove L2 ISLs, components from L2 Fex  from Lan
	// remove client ISL entry from client port service
	//
	// @param  sw to be removed
	// @purgeDB: purge from database or not	
	//
	// @return true if specified L2 Fex was in the Lan
	boolean removeFexAndComponents(FexImpl fex, boolean purgeDB)
	{
		// ISLs go first, then ports, then the fex itself. Nothing is purged from the database.
		if(fex == null)
			return false;

		//
		SerialNumKey fexPK = fex.getFexPK();
		//
		// remove all switch L2 Fexes, L2 ISLs and ports
		// remove L2 eth isls and components
		//
		Set<EthIslImpl> islSet = findEthIslsBySwPK(fexPK);
		for(EthIslImpl isl : islSet)
		{
			removeEthIsl(isl, false);
		}

		//
		// remove all switch Ethernet Ports
		//
		ArrayList<EthPortImpl> portSet = fex.getAllPorts();
		for(EthPortImpl port : portSet)
		{
			fex.removeEthPort(port.getIfIndex(), false);
		}

		//
		// remove self L2 Fex
		//
		boolean removed = removeFexOnly(fex, false);
		return removed;
	}


	// find Fex by its primary key
	//
	// @param  fexPK: PK of Fex
	public FexImpl findFexByPK(SerialNumKey fexPK)
	{
		if(fexPK == null)
			return null;

		EthSwitchImpl sw = findEthSwitchByPK(fexPK);
		if( sw instanceof FexImpl)
			return (FexImpl) sw;

		return null;
	}

	/**
	 * Returns null, not an empty list, when the switch is unknown or has fexes disabled.
	 */
	public List<FexImpl> findFexesBySwPK(PKIf swPK)
	{
		EthSwitchImpl sw = findEthSwitchByPK(swPK);
		if(sw != null && sw.isFexEnabled())
			return sw.getFexes();

		return null;
	}
	
	public List<PKIf> purgeAllDowns() throws Exception
	{
		// Every purge entry point refuses to run while a discovery is in progress and fails with
		// LAN_IS_BUSY.
		if(isDiscovering())
			throw new DiscoveryException(LAN_IS_BUSY);
		
		List purgedKeys = new ArrayList<PKIf>(5);
		//
		purgedKeys.addAll(purgeDownEthIsls());
		purgedKeys.addAll(purgeDownEthSwitches());		// included isls & eth ports
		// purge tasks with no seedings ip
		List<CdpSeedImpl> tasks = getCdpSeeds();
		for (CdpSeedImpl task : tasks)
		{
			// Only seeds without any seed IP are removed. A failure on one is logged, and the rest
			// are still tried.
			if (task.getSeedIPs().size() > 0)
				continue;
			
			long taskId = task.getTaskKey().getId();
			try
			{
				_Tracer.log(Level.INFO, "purgeAllDowns(),  remove empty CdpTask taskId = " + taskId);
				// remove model and db
				DCManager.getInstance().removeLanTask(IdentityManager.getInstance().getCurrentUsername(), taskId);
				DCManager.getInstance().removeTask(task.getTaskKey(), true);
				// cleanup orphan LanHostBases
				HostImpl.cleanupLanHosts();
				_Tracer.log(Level.INFO, "purgeAllDowns(),  DONE remove CdpTask taskId = " + taskId);
			}
			catch (Exception e)
			{
				_Tracer.log(Level.INFO, "purgeAllDowns() caught exception in removing empty CdpTask taskId = " + taskId,
						e);
			}
		}
		//
		return purgedKeys;
	}

	// purge all ethernet switches and FWSMs that are not present, alone with their ports and Isls
	public List<PKIf> purgeDownEthSwitches() throws Exception
	{
		if(isDiscovering())
			throw new DiscoveryException(LAN_IS_BUSY);

		HashMap<PKIf, EthSwitchImpl> purgedMap = new HashMap<PKIf, EthSwitchImpl>(5);

		// The set's own monitor is the lock Collections.synchronizedSet uses, so other threads
		// cannot add or remove while switches are collected and removed. Collecting comes first
		// because removing during the iteration would break it.
		synchronized(_ethSwitches)
		{
			for(EthSwitchImpl sw : _ethSwitches)
			{
				if(! sw.isPresent() )
				{
					purgedMap.put(sw.getSwitchPK(), sw);
				}
			}
			
			for(EthSwitchImpl sw : purgedMap.values())
			{
				removeEthSwitchAndComponents(sw, true);
			}
		}

		List<PKIf> purgedKeys = new ArrayList<PKIf>(purgedMap.keySet());
		if(purgedKeys.size() != 0)
		{
			PKIf[] keys = purgedKeys.toArray(new PKIf[purgedKeys.size()]);	
			DCManager.getInstance().notifyMembersPurged(this, keys);
		}

		return purgedKeys;
	}


	// purge all ethernet isls that are not present or whose switches are gone
	public List<EthIslPK> purgeDownEthIsls() throws Exception
	{
		if(isDiscovering())
			throw new DiscoveryException(LAN_IS_BUSY);

		HashMap<EthIslPK, EthIslImpl> purgedMap = new HashMap<EthIslPK, EthIslImpl>(5);

		synchronized(_ethIsls)
		{
			for(EthIslImpl isl : _ethIsls)
			{
				// An ISL is kept only when it is present and both end switches are still indexed.
				if(isl.isPresent() && findEthSwitchByPK(isl.getSwitch1PK()) != null
					&& findEthSwitchByPK(isl.getSwitch2PK()) != null)
					continue;

			   purgedMap.put(isl.getIslPK(), isl);
			}
			
			for(EthIslImpl isl : purgedMap.values())
			{
				removeEthIsl(isl, true);
			}
		}

		List<EthIslPK> purgedKeys = new ArrayList<EthIslPK>(purgedMap.keySet());
		if(purgedKeys.size() != 0)
		{
			PKIf[] keys = purgedKeys.toArray(new PKIf[purgedKeys.size()]);
			DCManager.getInstance().notifyMembersPurged(this, keys);
		}

		return purgedKeys;
	}

	public boolean setPollInterval(int interval)
	{
		// Zero, negative and unchanged values are refused, so false means nothing changed.
		if(interval == _pollInterval || interval <= 0)
			return false;

		_pollInterval = interval;
		//
		// FYI: changed schedule will take effect during the next re-scheduling
		//
		
		return true;
	}

	public int getPollInterval()
	{
		return _pollInterval;
	}

	public void enablePolling(boolean enable)
	{
		_enablePolling = enable;
	}

	public boolean isPollingEnabled()
	{
		return _enablePolling;
	}
	
	public int getRediscoverInterval()
	{
		return _CdpRediscvInterval;
	}

	public long getDiscoveryTimeout()
	{
		return _cdpTimeout;
	}

	public synchronized CdpWorker getWorker()
	{
		if(_worker == null)
		{
			// Created lazily on first call, with the poll interval in effect at that moment.
			_worker = new CdpWorker(this, getPollInterval());
		}

		return _worker;
	}

	public boolean isDiscovering()
	{
		return _worker == null ? false : _worker.isDiscovering();
	}

	public boolean hasWorker()
	{
		return _worker != null;
	}

	/**
	 * With no worker yet, this counts as initial discovery. That lets the modelObject methods drop
	 * events while an OPENING LAN has not started its worker.
	 */
	public boolean isInitialDiscovery()
	{
		return _worker == null ? true: (_worker.getDiscoveryType() == DiscoveryType.LAN_INITIAL);
	}
	
	/**
	 * Unlike isInitialDiscovery, this needs a worker that is actually discovering.
	 */
	public boolean isInInitialDiscovery()
	{
		if(_worker == null)
			return false;
			
		return _worker.getDiscoveryType() == DiscoveryType.LAN_INITIAL && _worker.isDiscovering();
	}

	public boolean isOnDemandDiscovery()
	{
		return _worker != null && _worker.getDiscoveryType() == DiscoveryType.LAN_ONDEMAND;
	}

	public void setDiscoveryType(DiscoveryType discType)
	{
		if(_worker != null)
		{
			_worker.setDiscoveryType(discType);
		}
	}
	
	/**
	 * Each delayed change pushes the refresh back to 12 seconds from now, so a burst of changes
	 * ends in one refresh. Non-delayed changes during discovery are only counted and left to
	 * postDiscovery. Otherwise a 5 second refresh is scheduled only if none is pending, so an
	 * earlier schedule is not postponed.
	 */
	public void incrementChange(boolean delayed)
	{
		if(delayed)
		{
			// reschedule delayed update to allow other changes to be merged
			scheduleRefresh(12000);		// 12 seconds delay
			_delayedChanges.set(0);
		}
		else if (isDiscovering())
		{
			_nondelayedChanges.increment();
		}
		else if(! isRefreshScheduled())
		{
			scheduleRefresh(5000);			// 5 seconds delay
		}
	}

	void scheduleRefresh(int delay)
	{
		if(_worker == null)
			return;

		SchedulerSingleton schdl = SchedulerSingleton.getInstance();
		// The period is _pollInterval seconds converted to milliseconds. The long literal keeps
		// the product from overflowing int; 300 gives 300000.
		Schedule sch = new Schedule(delay, _pollInterval*1000L, false);
		// worker states 1 and 2 mean it is already scheduled
		if(_worker.getState() == 1 ||
		   _worker.getState() == 2)
		{
			schdl.setTaskSchedule(_worker, sch);
		}
		else
		{
			schdl.addTask(_worker, sch);
		}
	}

	boolean isRefreshScheduled()
	{
		return _worker != null &&
			   (_worker.getState() == 1 ||
		       _worker.getState() == 2);
	}

	/**
	 * init buffer before discovery/polling
	 */
	public void preDiscovery(DiscoveryType discType)
	{
		// The scan time is taken at the start of the run, not at its end.
		_lastScanTime = System.currentTimeMillis();
		_bufInUse.set(true);
		//
		if(discType != DiscoveryType.LAN_INITIAL)
		{
			lockLanQuery();
			//
			if(_nondelayedChanges.get() != 0)
				_nondelayedChanges.set(0);
		}
	}

	// after Core discovery: correlate, external discovery, creating hosts 
	// to unlock polling so that to get client side attributes: e.g., portchannel count
	public void postCoreDiscovery(DiscoveryType discType)
	{
		//
		if(discType == DiscoveryType.LAN_INITIAL)
			unlockLanQuery();
		
		// The LAN counts as opened once core discovery is done, and that includes reopening from
		// CLOSED.
		if(_status.get() == STATUS_OPENING || _status.get() == STATUS_CLOSED)
			releaseLan(STATUS_OPENED);
		else if(_status.get() == STATUS_OPENED)
			_Tracer.log(Level.INFO, "postCoreDiscovery: LAN " + this + " had been opened");
	}

	// release buffer after discovery/polling
	public void postDiscovery(final DiscoveryType discType, boolean succeeded)
	{
		// remove all empty Vlans, e.g., purged switch
		ArrayList<VlanImpl> emptyVlans = new ArrayList<VlanImpl>(5);
		// Empty VLANs are collected first and removed afterwards, with a database purge, so the
		// set is not changed while it is iterated.
		for(VlanImpl vlan : _vlans)
		{
			if(vlan.isEmpty())
				emptyVlans.add(vlan);
		}
		
		for( VlanImpl vlan : emptyVlans)
		{
			removeVlan(vlan, true);
		}
		
		//
		createSwitchPorts();
		//
		// set up switch discovery status to be ethernet managed
		// add component to switch based on real SN, TBR for VDCs 
		//
		setCapacity();

		// if lan id is defined & no more id, delete lan from db and server
		List<Integer> sIds = null;
		try
		{
			if (getPK() != null)
			{
				sIds = ClusterMapping.getInstance().qSIdsFromFId(getPK().getId());
			}
		}
		catch (Exception ex)
		{
			_Tracer.log(Level.INFO, "Catch Excetpion for query SIds From FId for LAN:" + this, ex);
		}

		// The LAN is removed when it has a database record but no cluster mapping for its id, or
		// when it has no seeds, switches or ISLs. A failed mapping query leaves sIds null, which
		// counts as no mapping.
		if((getDBID() != 0 && (sIds == null || sIds.size() == 0)) || isLanEmpty())
		{
			try
			{	
				_Tracer.log(Level.INFO, "Remove and purge empty LAN --" + getLanName());
				DCManager.getInstance().removeLan(getPK(), true, true);
				if(_status.get() == STATUS_OPENING)
				{
					releaseLan(STATUS_OPENED);
				}
				else if(_status.get() == STATUS_OPENED && getDBID() > 0)		//released but not purged
				{
					DCManager.getInstance().notifyLanOpened(this);				// set up stub for user
				}
			}
			catch(Exception ex)
			{
				_Tracer.log(Level.INFO, "Catch Excetpion for purging empty LAN:" + this, ex);
			}
			
			return;			// do not release buffer since LAN had been purged already
		}
		
		// update DeepDisc flag
		List<CdpSeedImpl> cdplist = getCdpSeeds();
		for(CdpSeedImpl seed: cdplist)
		{
			if(seed.isDeepDisc())
			{
				List<EthSwitchImpl> switches = seed.getDiscoveredEthSwitches();
				if(switches != null && switches.size() > 0)
				{
					for(EthSwitchImpl sw : switches)
					{
						sw.setDeepDisc(true);
					}
				}
				
				seed.setDeepDisc(false);
			}
		}

		// when done w/discovery the first time, enable polling and notify
		// clients
		if (!(discType == DiscoveryType.LAN_INITIAL) || (_status.get() == STATUS_CLOSED))
		{
			releasePendingBuffer();
		}
		else
		{
			try
			{
				DiscoveryManager.getInstance().enablePoll(_pkey, _enablePolling);
			}

			catch (Exception ex)
			{
			}
		}

		// Start Host discovery here after core discovery is done. and enablePolling too.
		if (discType == DiscoveryType.LAN_INITIAL ||
			discType == DiscoveryType.LAN_AUTODEMAND ||
			discType == DiscoveryType.LAN_ONDEMAND )
		{
			List<EthSwitchImpl> ethSwitches = getEthSwitches();
			if (ethSwitches != null)
			{
				List<EthSwitchImpl> sws = new ArrayList<EthSwitchImpl>();
				for (EthSwitchImpl sw : ethSwitches)
				{
					// Host discovery covers manageable switches and switches whose seed still
					// needs discovery.
					CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(sw.getSwitchPK());
					if(sw.isManageable() || (seed != null && seed.needDisc()))
					{
						sws.add(sw);
					}
				}
				HostManager.getInstance().startLanHostWorker(this, sws);
			}
		}
		
		// Both properties default to true. Boolean.valueOf accepts only "true" in any case, so any
		// other value turns auto-registration off.
		boolean autoReg = Boolean.valueOf(System.getProperty("trap.listen",
						  "true")) && Boolean.valueOf(System.getProperty("trap.autoregistration","true"));
		if(autoReg)
		{
			// Registration runs on its own thread, so postDiscovery does not wait for SNMP. The
			// switch set is copied under its lock, and registration then runs without holding it.
			new Thread()
			{
				public void run()
				{
					EventControllerService ec = (EventControllerService) ServiceConfig.findService("Event Controller Service");
					java.util.ArrayList<EthSwitchImpl> switchsCopy = null;
					synchronized(_ethSwitches)
					{
						switchsCopy = new java.util.ArrayList<EthSwitchImpl>(_ethSwitches);
					}
					
					for(EthSwitchImpl sw : switchsCopy)
					{
						ec.addSource(sw);
                        if( sw.isTrapRegistered() || ! sw.isManageable() )         // already registered or not manageable
		                    continue;
		                // Fex-enabled switches are added as event sources but are not registered
		                // for traps.
		                if(sw.isFexEnabled()) continue;  // no need to register traps with a fex

                        SnmpPeer peer = sw.getPeer();
						if(ec != null && peer != null)
						{
							ec.registerTrap(peer);
						}
                    }
				}
			}.start();
		}
		
		//
		if(_delayedChanges.get() != 0)
		{
			// reschedule delayed update to allow other changes to be merged
			scheduleRefresh(12000);			// 12 seconds delay
			_delayedChanges.set(0);
		}
		else if (_nondelayedChanges.get() != 0 &&
				 ! isRefreshScheduled() )
		{
			scheduleRefresh(2000);
		}
	}
	
	// map switch card/module interface & module type to construct
	// Eth ports and Eth ISLs
	// must wait until cards/mods are created
	//
	public void createSwitchPorts()
	{
		List<EthSwitchImpl> sws = getEthSwitches();
		InventoryManager im = InventoryManager.getInstance();
		
		for(EthSwitchImpl sw : sws)
		{
			if( sw.getBase().isVdc() ||
				sw.getBase().isFwsm()||
				sw.getBase().isFex())
				continue;

			Set<Integer> preCardSlots = im.findCardSlotIds(sw.getSwitchPK());
			List<EthPortImpl> ports = sw.getEthPorts();
			for(EthPortImpl port : ports)
			{
				int slotId = -1;
				// Ports whose ifindex type is 31 are matched to a fex module entity index instead
				// of a card slot.
				if( IfIndexUtil.getType(port.getIfIndex()) == 31 )
				{
					// find slot if for Fexes
					int fexId = IfIndexUtil.ifIndex2SatSwitchId(port.getIfIndex()) + 1;
					slotId = NexusEntityMibHelper.getFexEntityIndex(HwInventoryType.MODULE.value(), fexId);
				}
				else
				{
					slotId = IfIndexUtil.ifIndex2Card(port.getIfIndex()) + 1;
				}

				// Only ports with speed 0 are filled in. Physical Ethernet ports take capacity
				// class 3 of the card, all others class 1.
				if(port.getIfSpeed() == 0)						// not set yet
				{
					Card card  = im.findCard(sw.getSwitchPK(), slotId);
					if(card != null)
					{
						if(port.isPhysical() && port.isEth())
						{
							port.setIfSpeed(FRUConstants.getMaxCapacity(card.getType(), 3));
						}
						else
							port.setIfSpeed( FRUConstants.getMaxCapacity(card.getType(), 1));
					}
				}
				// Every slot that carries a port is taken out, so what remains are cards with no
				// port yet.
				preCardSlots.remove(slotId);					// still used
			}
			
			// adding remaining ports for not-yet discovered cards
			for(Integer integer : preCardSlots)
			{
				int slotId = integer.intValue();
				if(slotId == 0)							// invalid slot() of card
					continue;

				Card card  = im.findCard(sw.getSwitchPK(), slotId);
				if(card != null && ! NexusEntityMibHelper.isFexPhyIndex( card.getPhysicalIndex() ))
				{
					createSwitchPorts(sw, slotId, card.getType() );
				}
			}
		}
	}

	public void createSwitchPorts(EthSwitchImpl sw, int slot, int module)
	{
    	int totalPorts   = FRUConstants.getNumPorts(module);
    	int gigEPorts    = FRUConstants.getNumGigEPorts(module);
    	int ethPorts     = FRUConstants.getNumEthPorts(module);
    	// FC ports are whatever remains after GigE and Ethernet ports. A 24-port module in slot 2
    	// with 4 GigE and no Ethernet ports gets fc2/1 to fc2/20 and gigE2/1 to gigE2/4.
    	int fcPorts      = totalPorts - gigEPorts - ethPorts;
    	long capacityEth = FRUConstants.getMaxCapacity(module, 2);
    	long capacityGigE= FRUConstants.getMaxCapacity(module, 3);
    	long capacityFc  = FRUConstants.getMaxCapacity(module, 1);

		for(int i=0; i<fcPorts; i++)
		{
			String ifName = "fc" + slot + '/' +(i+1);
			EthPortImpl port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			// per-port speed for this module type
			if(module == 40)
				capacityFc  = FRUConstants.getMaxCapacity(module, 1, i+1);
			port.setIfSpeed(capacityFc);
			port.setIfType(56);
		}

		for(int i=0; i<gigEPorts; i++ )
		{
			String ifName = "gigE"+ slot+ '/'+ (i+1);
			EthPortImpl port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			// per-port speed for this module type
			if(module == 50000003)
				capacityGigE  = FRUConstants.getMaxCapacity(module, 3, i+1);
			port.setIfSpeed(capacityGigE);
			port.setIfType(117);
		}

		for(int i=0; i<ethPorts; i++)
		{
			String ifName = "Ethernet"+ slot+ '/'+ (i+1);
			EthPortImpl port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			port.setIfSpeed(capacityEth);
			port.setIfType(6);
		}
	}

	// create navGroup group for switch
	//
	public void createNavGroup(EthSwitchImpl sw)
	{	
		// FWSMs get no navigation group. An SQL failure is logged, and the switch stays out of the
		// group.
		try
		{
			if(sw.isFwsm())
				return;

			// modifyGroupType is called with the group id as found; only the member add uses the
			// id raised to at least 2.
			long grpId = CdpSeedImpl.findNavGroupDBIdFromDB(sw);
			NavigationUtil.getInstance().modifyGroupType(grpId, 1);

			if(grpId < 2)
				grpId = 2;

			NavigationUtil.getInstance().addGroupMember(sw.getDBID(), sw.getName(),
													4,
													grpId);
		}
		catch (SQLException ex)
		{
			_Tracer.log(Level.WARN, "Failed to find nav group for switch " + sw, ex);
		}
	}

	// create navigation group to put switches of which are not by CDP seed discovery
	public void createNavGroup()
	{
		for(EthSwitchImpl sw : _ethSwitches)
		{
			try
			{
				if(sw.isFwsm())
					continue;

				long grpId = CdpSeedImpl.findNavGroupDBIdFromDB(sw);
				NavigationUtil.getInstance().modifyGroupType(grpId, 1);

				if(grpId < 2)
					grpId = 2;

				NavigationUtil.getInstance().addGroupMember( sw.getDBID(), sw.getName(),
														  4,
														  grpId);
			}
			catch (SQLException ex)
			{
				_Tracer.log(Level.WARN, "Failed to find nav group for switch " + sw, ex);
			}
		}
	}
	
	// create navigation group to put fex of which are not by CDP seed discovery
	public void createNavGroupForFex()
	{
		for(EthSwitchImpl sw : _ethSwitches)
		{
			try
			{
				// Only fexes with a manageable seed are put into a group.
				if(!sw.getBase().isFex() || !sw.hasManageableSeed())
					continue;
					
				long grpId = CdpSeedImpl.findNavGroupDBIdFromDB(sw);
				NavigationUtil.getInstance().modifyGroupType(grpId, 1);
	
				if(grpId < 2)
					grpId = 2;
	
				NavigationUtil.getInstance().addGroupMember( sw.getDBID(), sw.getName(),
														  4,
														  grpId);
			}
			catch (SQLException ex)
			{
				_Tracer.log(Level.WARN, "Failed to find nav group for switch " + sw, ex);
			}
		}
	}
	
	/**
	 * Drops the query snapshot, then flushes the notifications held back during the run.
	 */
	public void finalizeDiscovery()
	{
		// unlock DB query
		unlockLanQuery();
		
		releasePendingBuffer();
	}

   
    /** BEG called by LanImpl members on changes to release buffer to DCManager
    */
    void modelObjectChanged(PKIf objKey, short propId, Serializable oldValue, Serializable newValue)
    {
        // if discovery in progress then store the change in buffer otherwise
        // notify the client
        //... unless we're in initial discovery (not worker doing reconcile)
        // or loading
        if ((propId != 1038) &&
            ((isInitialDiscovery() && _status.get() == STATUS_OPENING)||
            		_status.get() == STATUS_LOADING))
            return;
        
        if(objKey == null)
        {
        	_Tracer.log(Level.WARN, prefix() + "modelObjectChanged has null PK: " + objKey);
        	return;
        }
        
        if (_bufInUse.get())
        {
            synchronized (_bufInUse)
            {
                boolean escapeSupress = true;

                // delta checking, important for loading
                // add changes to list if not already there
                if(!escapeSupress)
                {
	                for (int i=0; i<_changed.size(); ++i)
	                {
	                    ChangedModelObject chgObj = _changed.get(i);
	                    if ((chgObj._propId == propId) && (chgObj.getPK().equals(objKey)))
	                    {
	                        if (equals(propId, chgObj.getOldValue(), newValue))
	                        {
	                            _changed.remove(i);
	                        }
	                        else
	                        {
	                            chgObj.setNewValue(newValue);
	                        }
	
	                        return;
	                    }
	                }
				}

                _changed.add(new ChangedModelObject(objKey, propId, oldValue, newValue));
                
                //TODO: disable updates on load
                DCManager.getInstance().notifyMembersChanged(this, new ChangedModelObject[] {new ChangedModelObject(objKey, propId, oldValue, newValue)});
            }
        }
        else
        {
            DCManager.getInstance().notifyMembersChanged(this, new ChangedModelObject[] {new ChangedModelObject(objKey, propId, oldValue, newValue)});
        }
    }    

    //TODO: disable updates on load
    void modelObjectAdded(AbstractModelObjectImpl modelObj)
    {
        // if we're also in initial discovery then ignore
        if ((isInitialDiscovery() && _status.get() == STATUS_OPENING) || _status.get() == STATUS_LOADING)
            return;
        
        if(modelObj.getPK() == null)
        {
        	_Tracer.log(Level.WARN, "LanImpl::modelObjectAdded has null PK: " + modelObj);
        	return;
        }

        if (_bufInUse.get())
        {
            synchronized (_bufInUse)
            {
                // add changes to list if not already there
                if (findInAddedList(modelObj.getPK()) == -1)
                {
                    _added.add(modelObj);
                }
                
                // remove newly added from changed list, so discovery don't send'em twice
                //
                Iterator<ChangedModelObject> it = _changed.iterator();
                while (it.hasNext())
                {
                    ChangedModelObject chgObj = it.next();
                    if (chgObj.getPK().equals(modelObj.getPK()))
                        it.remove();
                }
                
            }
        }
        else
        {
        	DCManager.getInstance().notifyMembersAdded(this, new AbstractModelObjectImpl[] {modelObj});
        }
    }
    
    void modelObjectRemoved(PKIf moKey)
    {
        // if we're also in initial discovery then ignore
        if ((isInitialDiscovery() && _status.get() == STATUS_OPENING) || _status.get() == STATUS_LOADING)
            return;
          
        if(moKey == null)
        {
        	_Tracer.log(Level.WARN, "LanImpl::modelObjectRemoved has null PK: " + moKey);
        	return;
        }
        
        if (_bufInUse.get())
        {
            synchronized (_bufInUse)
            {
            	//-- if its in _added list, just remove it from there.
            	int index = findInAddedList(moKey);
            	if ( index != -1 )
            		_added.remove(index);
            	else if (!_removed.contains(moKey))
            		_removed.add(moKey);

            }
        }
        else
        {
            DCManager.getInstance().notifyMembersRemoved(this, new PKIf[] {moKey});
        }
    }

    public void modelObjectMoved(PKIf objKey, PKIf oldAssocKey, PKIf newAssocKey)
    {
        // if we're also in initial discovery then ignore
        if ((isInitialDiscovery() && _status.get() == STATUS_OPENING) || _status.get() == STATUS_LOADING)
            return;
          
        if(objKey == null)
        {
        	_Tracer.log(Level.WARN, "LanImpl::modelObjectMoved has null PK: " + objKey);
        	return;
        }
        
        if (_bufInUse.get())
        {
            synchronized (_bufInUse)
            {
            	// Moves are not recorded for an object still waiting in _added, since the add
            	// already carries its final parent. For a recorded move, a later move back to the
            	// original parent drops the entry, as with A to B then B to A. Any other later
            	// move only updates the new parent.
            	if (findInAddedList(objKey) == -1)
            	{
	                for (int i=0; i<_moved.size(); ++i)
	                {
	                    MovedModelObject movObj = _moved.get(i);
	                    if (movObj.getObjectPK().equals(objKey))
	                    {
	                        if (GenUtil.equals(movObj.getOldAssocPK(), newAssocKey))
	                        {
	                            _moved.remove(i);
	                        }
	                        else
	                        {
	                            movObj.setNewParent(newAssocKey);
	                        }
	
	                        return;
	                    }
	                }
	
	                _moved.add(new MovedModelObject(objKey, oldAssocKey, newAssocKey));
            	}
            }
        }
        else
        {
            DCManager.getInstance().notifyMembersMoved(this, new MovedModelObject[] {new MovedModelObject(objKey, oldAssocKey, newAssocKey)});
        }
    }
    
    
    // return index of the model with the given key in _added, or -1 if not found
    private synchronized int findInAddedList(PKIf pkey)
    {
    	synchronized( _added)		// hard deadlock with close-->cleanCache
    	{
	        for (int i=0; i<_added.size(); ++i)
	        {
				AbstractModelObjectImpl o = _added.get(i);
	            if( o == null)
	            {
	                _Tracer.log(Level.ERROR, "model object #" + i + " in added list(" + _added.size() + ") is null");
	            }
	            else
	            {
	                PKIf pk = o.getPK();
	                if( pk == null)
	                    _Tracer.log(Level.ERROR, "model object " + o.toString() + " key is null");
	                else if (pk.equals(pkey))
	                    return i;
	            }
	        }
	
	        return -1;
    	}
    }

	public void releasePendingBuffer()
    {
        // The flush order is adds, changes, moves, then removals. Each list goes out as one batch
        // and is then cleared, all under the _bufInUse monitor so no buffered call interleaves.
        synchronized (_bufInUse)
        {
            if (!_bufInUse.get())
                return;
            
            
            // notify client and db/repositories that we're done adding members 
            // sort added objects according to BFS order: hosts/FMs already put at end of model creation
            // DBIDs will depend on this order to set relationship in DB for host & switch(FM)e
            if (!_added.isEmpty())
            {
            	Comparator endPortCmp = new Comparator()
            	{
					@Override
					public int compare(Object o1, Object o2)
					{			
						boolean is1 = o1 instanceof EndPortImpl || o1 instanceof IslImpl;
						boolean is2 = o2 instanceof EndPortImpl || o2 instanceof IslImpl;
						
						if (is1 == is2)
							return 0;
						
						if(is1 && ! is2)
							return 1;
						
						return -1;
					}
            	};
            
            	AbstractModelObjectImpl[] a = new AbstractModelObjectImpl[_added.size()];
                _added.toArray(a);
                
                // EndPortImpl and IslImpl entries are sorted behind all other objects, so the
                // nodes they link reach DCManager ahead of them.
                Arrays.sort(a, endPortCmp);              //sort to aside physical ports from LinkObjects objects: isls & endports
                DCManager.getInstance().notifyMembersAdded(this, a);
                _added.clear();
            }
            
            // notify client and db/repositories on changes
            if (!_changed.isEmpty())
            {
                ChangedModelObject[] a = new ChangedModelObject[_changed.size()];
                _changed.toArray(a);
                DCManager.getInstance().notifyMembersChanged(this, a);
                _changed.clear();
            }
            
            // notify client on move
            if (!_moved.isEmpty())
            {
                MovedModelObject[] a = new MovedModelObject[_moved.size()];
                _moved.toArray(a);
         
                DCManager.getInstance().notifyMembersMoved(this, a);
                _moved.clear();
            }

            // notify client and db/repositories that we're done removing members
            if (!_removed.isEmpty())
            {
                PKIf[] a = new PKIf[_removed.size()];
                _removed.toArray(a);    
                DCManager.getInstance().notifyMembersRemoved(this, a);
                _removed.clear();
            }
                        
            // Once the flag is off, the modelObject methods notify DCManager directly instead of
            // buffering.
            _bufInUse.set(false);
        }
    }

 	/**
 	 * Values are equal when identical, or otherwise by equals(). The three list properties ignore
 	 * order: both lists must have the same size and each must contain the other. Duplicates are
 	 * not counted, so [a, a, b] and [a, b, b] are treated as equal.
 	 */
 	public static boolean equals(short propId, Serializable value1, Serializable value2)
	{
		if(value1 == value2)
		{
			return true;
		}
		else if((value1 == null) || (value2 == null))
		{
			return false;
		}

		// TODO: if checking DBID, exclude for table reasons
		switch(propId)
		{
			case 1284:
			case 1287:
            case 3076:
			{
				List l1 = (List) value1;
				List l2 = (List) value2;

				if(l1.size() != l2.size())
					return false;

				return l1.containsAll(l2) && l2.containsAll(l1);
			}
			
			// FC ID change
			case 1544:
				return VsanFcIdKey.equals((VsanFcIdKey[]) value1, (VsanFcIdKey[]) value2);
		}
		return value1.equals(value2);
	}
	/** END called by LanImpl members on changes to release buffer to DCManager	*/
    
	private String prefix()
	{
		return "Lan-"+ String.valueOf(_pkey) + " : ";
	}

	/**
	 * Levels below 0 use the first entry, and levels past the end use the last.
	 */
	public String indent(int level)
	{
		if(level < 0)
			return LIL[0];
		else if(level >= LIL.length)
			return LIL[LIL.length - 1];
		else
			return LIL[level];
	}

	public String dump(boolean inDetail)
	{
		return dump(inDetail, 0);
	}

	@Override
	public String dump(boolean inDetail, int level)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(indent(level)).append(getPK());
		if(inDetail)
		{
			sb.append(indent(level+1)).append("Status: ").append(_status)
				.append(indent(level+1)).append("LastScanTime: ").append(new Date( getLastScanTime() ));

			if(_isPersistent)
			{
				sb.append(indent(level+1)).append("Persisted at: ").append(new Date( getLastUpdateTime() ));
				sb.append(indent(level+1)).append("Database Id: ").append(getDBID());
			}

			sb.append(indent(level+1)).append("Cdp Included Devices: ").append(_IncludedDeviceSet);
			// getWorker creates a worker when none exists, so a detailed dump of a LAN without one
			// leaves a new worker behind.
			if(getWorker() != null)
			{
				sb.append( getWorker().dump(true, level+1) );
			}
		}

		sb.append(indent(level));
		sb.append( dump("Cdp Seeds", _cdpSeeds, inDetail, level+1) )
		  .append( dump("Vlans", _vlans, inDetail, level+1) )
		  .append( dump("Ethernet Switches", _ethSwitches, inDetail, level+1))
		  .append( dump("Fexes", _fexes, inDetail, level+1) )
		  .append( dump("Ethernet Isls", _ethIsls, inDetail, level+1));

		return sb.toString();
	}

	public String dumpCdpSeeds()
	{
		return dump("Cdp Seeds", _cdpSeeds, true, 0);
	}

	public String dumpVlans()
	{
		return dump("Vlans", _vlans, true, 0);
	}

	public String dumpEthSwitches()
	{
		return dump("Ethernet Switches", _ethSwitches, true, 0);
	}

	public String dumpEthIsls()
	{
		return dump("Ethernet Isls", _ethIsls, true, 0);
	}

	public String dump(String prefix, Collection objs, boolean inDetail, int level)
	{
		StringBuilder sb = new StringBuilder();
		sb.append(indent(level)).append( "Num of " + prefix + ": ").append( objs == null? 0 : objs);
		if(objs != null)
		{
			for(Object o : objs)
			{
				if(o instanceof DumpIf)
				{
					DumpIf dobj = (DumpIf) o;
					sb.append(dobj.dump(inDetail, level));
				}
				else
					sb.append(indent(level)).append( String.valueOf(o));
			}
		}
		sb.append("\n");
		return sb.toString();
	}

    @Override
    public String print(boolean inDetail, boolean withDecor)
    {
        return toString();
    }

	/**
	 * Lists every Map and Set field declared by the runtime class, static ones included, with a
	 * leading underscore dropped from the name. Fields of other types are ignored, and a read
	 * failure only prints a stack trace.
	 */
	public String dumpHashes()
	{
		StringBuilder sb = new StringBuilder();
		Field[] flds = getClass().getDeclaredFields();
		for(Field field : flds)
		{
			try
			{
				Object o = field.get(this);
				if(o instanceof Map)
				{
					String name = field.getName();
					Map map = (Map) o;
					sb.append('\n');
					if(name.charAt(0) == '_')
						sb.append(name.substring(1));
					else
						sb.append(name);

					sb.append(": ");
					if(map == null)
						sb.append("none");
					else
					{
						sb.append(map.size());
						Set<Map.Entry> s = map.entrySet();
						for( Map.Entry ent : s)
						{
							sb.append("\n\tkey=").append(ent.getKey())
									.append(" \tvalue=").append(ent.getValue());
						}
					}
					sb.append('\n');
				}
				else if(o instanceof Set)
				{
					String name = field.getName();
					Set set = (Set) o;
					sb.append('\n');
					if(name.charAt(0) == '_')
						sb.append(name.substring(1));
					else
						sb.append(name);

					sb.append(": ");
					if(set == null)
						sb.append("none");
					else
					{
						sb.append(set.size());
						for(Object item : set)
						{
							if(item instanceof DumpIf)
								sb.append("\n\t").append(((DumpIf)item).print(true, true));
							else
								sb.append("\n\t").append(item);
						}
					}
					sb.append('\n');
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		
		
		//
		return sb.toString();
	}
	
	/********************************************************************************/
	/** BEG persistence management methods 
    /********************************************************************************/
	
	// add Eth switch DBID into LAN cache,
	// added by persistent manager on Eth switch loaded to initialize cache
	public void addEthSwitchDBID(EthSwitchImpl sw)
	{
		if(sw.getDBID() != 0)
			_ethSwitchesByDBID.put(sw.getDBID(), sw);
	}
	
	// remove Eth switch DBID from LAN cache,
	// purged by persistent manager on Eth switch loaded to update cache
	public void removeEthSwitchDBID(EthSwitchImpl sw)
	{
		if(sw.getDBID() != 0)
			_ethSwitchesByDBID.remove(sw.getDBID(), sw);			// match DBID for removing
	}

	// query Eth Switch by its DBID
	public EthSwitchImpl findEthSwitchByDBID(long dbid)
	{
		return _ethSwitchesByDBID.get(dbid);
	}
	
	// add Eth port DBID into LAN cache,
	// added by persistent manager on Eth port loaded to initialize cache
	public void addEthPortDBID(EthPortImpl ethPort)
	{
		if(ethPort.getDBID() != 0)
			_ethPortsByDBID.put(ethPort.getDBID(), ethPort);
	}
	
	// remove Eth port DBID from LAN cache,
	// purged by persistent manager on Eth port loaded to update cache
	public void removeEthPortDBID(EthPortImpl ethPort)
	{
		if(ethPort.getDBID() != 0)
			_ethPortsByDBID.remove(ethPort.getDBID());
	}

	// query Eth Ports by its DBID
	public EthPortImpl findEthPortByDBID(long dbid)
	{
		return _ethPortsByDBID.get(dbid);
	}

	// add Eth Isl DBID into LAN cache,
	// added by persistent manager on Eth Isl loaded to initialize cache
	public void addEthIslDBID(EthIslImpl ethIsl)
	{
		if(ethIsl.getDBID() != 0)
			_ethIslsByDBID.put(ethIsl.getDBID(), ethIsl);
	}
	
	// remove Eth Isl DBID from LAN cache,
	// purged by persistent manager on Eth Isl loaded to update cache
	public void removeEthIslDBID(EthIslImpl ethIsl)
	{
		if(ethIsl.getDBID() != 0)
			_ethIslsByDBID.remove(ethIsl.getDBID());
	}
	
	// query Ethrnet Isl  by its DBID
	public EthIslImpl findEthIslByDBID(long dbid)
	{
		return _ethIslsByDBID.get(dbid);
	}


	// add VLAN DBID into LAN cache,
	// added by persistent manager on VLAN loaded to initialize cache
	public void addVlanDBID(VlanImpl vlan)
	{
		if(vlan.getDBID() != 0)
			_vlansByDBID.put(vlan.getDBID(), vlan);
	}
	
	// remove VLAN DBID from LAN cache,
	// purged by persistent manager on VLAN loaded to update cache
	public void removeVlanDBID(VlanImpl vlan)
	{
		if(vlan.getDBID() != 0)
			_vlansByDBID.remove(vlan.getDBID());
	}
	
	// query VLAN by its DBID
	public VlanImpl findVlanByDBID(long dbid)
	{
		return _vlansByDBID.get(dbid);
	}
	
	// add CDP Seed DBID into LAN cache,
	// added by persistent manager on cdp seed loaded to initialize cache
	public void addCdpSeedDBID(CdpSeedImpl cdpSeed)
	{
		if(cdpSeed.getDBID() != 0)
			_cdpSeedsByDBID.put(cdpSeed.getDBID(), cdpSeed);
	}
	
	// remove CdpSeed DBID from LAN cache,
	// purged by persistent manager on CdpSeed loaded to update cache
	public void removeCdpSeedDBID(CdpSeedImpl cdpSeed)
	{
		if(cdpSeed.getDBID() != 0)
			_cdpSeedsByDBID.remove(cdpSeed.getDBID());
	}
	
	// query CdpSeed by its DBID
	public CdpSeedImpl findCdpSeedByDBID(long dbid)
	{
		return _cdpSeedsByDBID.get(dbid);
	}

	public void setUserDBID(long id)
	{
		_userDBID = id;
	}

	public long getUserDBID()
	{
		return _userDBID;
	}
	
	public boolean isPersisted()
	{
		return _persisted;
	}
	
	/**
	 * Port DBID entries whose base object was not flushed are dropped from the index. Flushed ones
	 * stay, with their base object cleared.
	 */
	public void postCommit()
	{
		// garbage collection DB ports had been purged from database
		Iterator<Map.Entry<Long, EthPortImpl>> it = _ethPortsByDBID.entrySet().iterator();
		while(it.hasNext())
		{
			Map.Entry<Long, EthPortImpl> entry = it.next();		// port flushed
			if(! entry.getValue().getBaseObject().isFlushed())
			{
				it.remove();
				continue;
			}
				
			// keep the objects, sinc we use it quite often
			entry.getValue().getBaseObject().clear();
		}

		// let switch model know about discovery completion
        //
		DCManager.getInstance().notifyLanDiscovered(this);

		//
		_persisted = true;
	}
	/********************************************************************************/
	/** END persistence management methods
    /********************************************************************************/
	

	/********************************************************************************/
	/** BEG persistence methods
    /********************************************************************************/
	@Override
	public String getDBTableName()
	{
		return LanDBTableName;
	}
	
	//
	void checkPreexistRecord(Connection con) throws SQLException
	{
		if(getPK() == null)
		{
			return;			// there is no chance!
		}
		
		PreparedStatement stat = con.prepareStatement(getCheckExistenceSqlStr());
		
		ResultSet rs = null;
		try
		{
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
			if( rs.next() )
			{
				this.setDBID(rs.getLong(1));
			}
		}
		catch(SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}
	

	
	public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;
		
		stat.setLong(1, _pkey.getId() );
	}
	
	/**
	 * Parameter order must follow InsertSQL's column list. last_update_time is the current time,
	 * and is_manageable is always true.
	 */
	public void setupInsertStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;
	
		int i=1;
		stat.setLong(i++, getDBID() );
		stat.setLong(i++, _pkey.getId() );
		stat.setString( i++, _pkey.getName() );
		stat.setLong(i++, getLastScanTime() );
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		stat.setBoolean(i++, isPersistent());
		stat.setBoolean(i++, true);
	}

	/**
	 * Same values as the insert minus the id, which is bound last for the WHERE clause.
	 */
	public void setupUpdateStatement(PreparedStatement stat) throws SQLException
	{
		if(stat == null)
			return;
	
		int i=1;
		stat.setLong(i++, _pkey.getId() );
		stat.setString( i++, _pkey.getName() );
		stat.setLong(i++, getLastScanTime() );
		stat.setTimestamp(i++, new Timestamp(System.currentTimeMillis()));
		stat.setBoolean(i++, isPersistent());
		stat.setBoolean(i++, true);
		stat.setLong(i++, getDBID() );                  //Where Condition
	}
	
	/**
	 * A DBID of 0 triggers a lookup by lan_id first. Only if that finds nothing is a new id taken
	 * from Sequence and an insert built. The caller must close the returned statement.
	 */
	public PreparedStatement getUpdateSql(Connection con) throws DBException, SQLException
	{
		if(getDBID() == 0)
		{
			checkPreexistRecord(con);
		}
		
		if(getDBID() == 0)								// insert instead
		{
			setDBID( Sequence.getSequence().getPK());
			PreparedStatement stat = con.prepareStatement(getInsertSqlStr());
			setupInsertStatement(stat);
			return stat;
		}
		
		PreparedStatement stat = con.prepareStatement(getUpdateSqlStr());
		setupUpdateStatement(stat);
		return stat;

	}
	
	public static String getUpdateSqlStr()
	{
		return "update lan set lan_id=?, lan_name=?, last_scan_time=?, last_update_time=?, is_persistent=?, is_manageable=? where id=?";
	}
	
	public static String getInsertSqlStr()
	{
		return InsertSQL;
	}
	
	public static String getDeleteSqlStr()
	{
		return DeleteSQL;
	}
	
	public static String getCheckExistenceSqlStr()
	{
		return QuerySQL_LanDBIDByLanId;
	}
   
   /********************************************************************************/
   /** BEG Query Lan methods
   /********************************************************************************/
   // load Lan for current server
	public static List<LanImpl> loadLanFromDB() throws SQLException
	{
		Connection con = ConnectionManager.getConnection();
	    PreparedStatement stat = null;
	    ResultSet rs = null;
	    int serverId = -1;
		try
		{
			String queryStr = QuerySQL_LanByServerId;
			serverId = ClusterSequence.getSequence().getServerId();
	        stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(queryStr));
	        stat.setInt(1, serverId);            
	        rs = stat.executeQuery();
			return loadDBRecord(rs);
	    }        
		catch (SQLException ex)
	    {
	        _Tracer.log(Level.ERROR, "loadLanFromDB failed for server:" + serverId, ex);
	    }
	    finally
	    {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
	    }
      
	   	        
	    return null;
	}

   // load  Lan by LAN PK
   // load Lan from database with specified Lan primary key
   // @lanPK: specified LAN PK
   // @return found Lan with LAN PK
   // SELECT id, lan_id, lan_name, last_scan_time, last_update_time, is_persistent, is_manageable
   // FROM lan WHERE lan_id=?
   //
	public static LanImpl loadLanFromDB(LanPK lanPK) throws SQLException
	{
   	if(lanPK == null)
   	{
   		return null;
   	}
        
    Connection con = ConnectionManager.getConnection();
    PreparedStatement stat = null;
    ResultSet rs = null;
    int serverId = -1;
    
   
	try
    {
		String queryStr = QuerySQL_LanByLanPK;
        stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(queryStr));
        stat.setInt(1, lanPK.getId());           
        rs = stat.executeQuery();
        List<LanImpl> lans = loadDBRecord(rs);
        if(lans == null || lans.size() <= 0)
        	return null;
        
        return lans.get(0);
	}
    catch (SQLException ex)
    {
        _Tracer.log(Level.ERROR, "loadLanFromDB failed for server:" + serverId, ex);
    }
    finally
    {
		DbUtil.close(rs);
		DbUtil.close(stat);
		DbUtil.close(con);
    }
	    
    return null;
	}

	// set up Lans, let caller to manage connection
	//
	public static List<LanImpl> loadDBRecord(ResultSet rs) throws SQLException
	{
		List<LanImpl> list = new ArrayList<LanImpl>();
		
		while(rs.next())
		{
			long dbid = rs.getLong(1);
			int lanId = (int) rs.getLong(2);
			String name = rs.getString(3);
			long timestamp = rs.getLong(4);
			boolean isPersist = rs.getBoolean(6);
			//
			LanImpl lan = DCManager.getInstance().createLan(lanId, name);
			//
			// instance did not match this lan
			if(lan.getPK().getId() != lanId)
				continue;
			//
			lan.setDBID(dbid);
			lan._lastScanTime = timestamp;
			lan.setPersistent(isPersist);
			//
			list.add(lan);
		}
		
		return list;
	}
	/********************************************************************************/
	/** END Query Lan methods
	/********************************************************************************/

    
    static final String LanDBTableName = "lan";
    //
    static final String QuerySQL      =  "select id, lan_id, lan_name, last_scan_time, last_update_time, is_persistent, is_manageable from lan";

    static final String InsertSQL     = "insert into lan(id, lan_id, lan_name, last_scan_time, last_update_time,  is_persistent, is_manageable ) " +
              										  "values(?,?,?,?,?, ?,?)";
    
    static final String UpdateSQL     = "update lan set lan_id=?, lan_name=?, last_scan_time=?, last_update_time=?, is_persistent=?, is_manageable=? where id=?";

    
    static final String DeleteSQL     = "delete from lan where id=?";
  
    static final String QuerySQL_LanByServerId  = "select l.id, l.lan_id, l.lan_name, l.last_scan_time, l.last_update_time, l.is_persistent, l.is_manageable from lan l, logicsvr_fabric lsvrf where l.lan_id=lsvrf.f_id and lsvrf.lsvr_id=?";
    
    static final String QuerySQL_LanByLanPK = "select id, lan_id, lan_name, last_scan_time, last_update_time, is_persistent, is_manageable from lan where lan_id=?";
         
    
    static final String QuerySQL_LanDBIDByLanId  = "select id from lan where lan_id=?";
   
	    
    /********************************************************************************/
    /** BEG: Data member and related access methods
    /********************************************************************************/

	public void setCapacity()
	{
		InventoryManager.getInstance();
		for(EthSwitchImpl sw : _ethSwitches)
		{
			if(sw.getSwitchDiscStatus() == DiscStateType.UNMANAGE.value()
									   || sw.getSwitchDiscStatus() == DiscStateType.FAILED.value())
				sw.setSwitchDiscStatus(DiscStateType.CDPMANAGE.value());
			else if(sw.getSwitchDiscStatus() == DiscStateType.DEEPMANAGE.value())
				sw.setSwitchDiscStatus(DiscStateType.FULLMANAGE.value());
			if(sw.getBase().isFwsm())
				continue;
			//
			int port1g = 0;
			int port2g = 0;
			int port4g = 0;
			int port8g = 0;
			int port10g = 0;
			int port16g = 0;
			int port40g = 0;
			int port100g = 0;
			List<EthPortImpl> swPorts = sw.getEthPorts();				
			for(EthPortImpl swPort : swPorts)
			{	
				// Non-physical ports, ifType 135 and management ports are not counted.
				if(!swPort.isPhysical() || swPort.getBase().getIfType() == 135)
					continue;
				if(swPort.isMgmtPort())				// filter mgmt port
					continue;
				// Bands exclude their lower bound and include their upper one. Exactly 10000000000
				// counts as 10g, 25000000000 falls into the 40g band, and 0 or anything above
				// 100000000000 is counted nowhere.
				if (swPort.getIfSpeed() > 0 && swPort.getIfSpeed() <= 1000000000L)
					port1g++;
				else if (swPort.getIfSpeed() > 1000000000L && swPort.getIfSpeed() <= 2000000000L)
					port2g++;
				else if (swPort.getIfSpeed() > 2000000000L && swPort.getIfSpeed() <= 4000000000L)
					port4g++;
				else if (swPort.getIfSpeed() > 4000000000L && swPort.getIfSpeed() <= 8000000000L)
					port8g++;
				else if (swPort.getIfSpeed() > 8000000000L && swPort.getIfSpeed() <= 10000000000L)
					port10g++;
				else if (swPort.getIfSpeed() > 10000000000L && swPort.getIfSpeed() <= 16000000000L)
					port16g++;
				else if (swPort.getIfSpeed() > 16000000000L && swPort.getIfSpeed() <= 40000000000L)
					port40g++;
				else if (swPort.getIfSpeed() > 40000000000L && swPort.getIfSpeed() <= 100000000000L)
					port100g++;
			}
			sw.setNum1gPorts(port1g);
			sw.setNum2gPorts(port2g);
			sw.setNum4gPorts(port4g);
			sw.setNum8gPorts(port8g);
			sw.setNum10gPorts(port10g);
			sw.setNum16gPorts(port16g);
			sw.setNum40gPorts(port40g);
			sw.setNum100gPorts(port100g);
			
		}
	}
}

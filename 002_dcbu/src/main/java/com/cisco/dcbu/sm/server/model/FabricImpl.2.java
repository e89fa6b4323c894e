package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.CfsRegion;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.SwitchLicenseDetails;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.vi.model.DataStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class FabricImpl implements DBObjectIf, Comparator, Comparable{

	static Logger _Logger = LogManager.getLogger("fms.model");

	//Attributes
	private final FabricPK _pkey;
	private SwitchImpl _seed;
	private SwitchImpl _ivrSeed;
	private SwitchImpl _aliasSeed;
	private boolean _isPersistent;
	private long _lastScanTime;
	private ConcurrentHashMap<Integer, String> _ivrEnfZoneSetName;
	private ConcurrentHashMap<Integer, Long> 	_ivrEnfZoneSetActivateTime;
	private ConcurrentHashMap<Integer, ZoneBase[]> _ivrEnfZones;

	//Relationship
	private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
	private ConcurrentHashMap<CfsRegionPK, CfsRegionImpl> _cfsRegionByPK;//key=CfsRegion.PK	
	private ConcurrentHashMap<SwitchIntKey, IslImpl> _islBySwitchIntKey;//includes duplicate keys for each ISL
	private ConcurrentHashMap<SwitchIntKey, NpvLinkImpl> _npvLinkByFPortPK;	

	private List<SwitchImpl> _switches;	

	private ConcurrentHashMap<NameKey, DataStoreImpl> _dataStoreByPK;
	private ConcurrentHashMap<ClusterPK, ClusterImpl> _clusterByPK;
	
	/**
	 * The status value is also used as the lock and wait monitor for the fabric state machine.
	 */
	private final transient AtomicInteger _status;

	private transient long _dbID;

	//特殊属性
	private ConcurrentHashMap<Integer, SwitchImpl> _ivrSeedByCfsRegion; //Lookup Map for SW Rel, CfsRegionId -> IVR SeedSW 
	
	private ConcurrentHashMap<Integer, SwitchImpl> _aliasSeedByCfsRegion; //Lookup Map for SW Rel, CfsRegionId -> AliasHost SeedSW 

	//Cached attributes
	/** This flag means using FC alias or WWPN for an ep*/
	private boolean _useFcAlias = Boolean.getBoolean("fabric.fcalias");

	class FabricConverter extends FabricBase
	{
	    /**
	     * Builds a copy of the fabric limited to the VSANs in vsanScope; null keeps everything.
	     * The scope must be sorted ascending because membership is tested by binary search.
	     */
	    private FabricConverter(short[] vsanScope)
        {
            super(FabricImpl.this._pkey);

            _seedSwPK = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getSwitchPK() : null;
            _seedSwName = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getName() : null;
            _seedIP = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getInetAddress() : null;
            _licensed = LicenseManager.getInstance().isFmLicensed(FabricImpl.this.getPK());

            _lastUpdateTime = FabricImpl.this._lastUpdateTime;
            _ivrSeedSwPK = FabricImpl.this._ivrSeed == null ? null : FabricImpl.this._ivrSeed.getSwitchPK();
            // The IVR enforced zone maps are shared by reference, not copied, so later changes
            // show in both.
            _ivrEnfZoneSetName = FabricImpl.this._ivrEnfZoneSetName;
            _ivrEnfZoneSetActivateTime = FabricImpl.this._ivrEnfZoneSetActivateTime;
            _ivrEnfZones = FabricImpl.this._ivrEnfZones;

            // Region seed switches are stored as switch keys. Entries whose switch or switch key
            // is null are dropped.
            _ivrSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._ivrSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._ivrSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _ivrSeedByCfsRegion.put(key, sw.getSwitchPK());
            }
            _aliasSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._aliasSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._aliasSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _aliasSeedByCfsRegion.put(key, sw.getSwitchPK());
            }
            _aliasSeedSwPK = FabricImpl.this._aliasSeed == null ? null : FabricImpl.this._aliasSeed.getSwitchPK();

            _useFcAlias = FabricImpl.this._useFcAlias;
            _isPersistent = FabricImpl.this._isPersistent;

            //VSAN
            _vsans = new ArrayList<VsanBase>(FabricImpl.this._vsanByPK.size());
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
            {
                if(FabricImpl.inScope(vsanScope, v))
                    _vsans.add((VsanBase) v.getBaseObject());
            }

            //SW
            _switches = new ArrayList<SwitchBase>(FabricImpl.this._switches.size());
            for (SwitchImpl sw : FabricImpl.this._switches)
            {
                if(FabricImpl.inScope(vsanScope, sw))
                    _switches.add((SwitchBase) sw.getBaseObject());
            }

            //CfsRegions
            _cfsRegions = new ArrayList<CfsRegion>(FabricImpl.this._cfsRegionByPK.size());

            for (SwitchBase sw : _switches)
            {
                List<Integer> regions = sw.getCfsRegionIds();

                for (Integer reg : regions)
                {
                    CfsRegionImpl cRegion = FabricImpl.this.findCfsRegion(new CfsRegionPK(getPK(), reg.intValue()));
                    _cfsRegions.add((CfsRegion) cRegion.getBaseObject());
                }
            }

            //DataStore
            _dataStores = new ArrayList<DataStore>(FabricImpl.this._dataStoreByPK.size());
            for (DataStoreImpl v : FabricImpl.this._dataStoreByPK.values())
            {
                _dataStores.add((DataStore) v.getBaseObject());
            }

            //ISL
            _isls = new ArrayList<IslBase>(FabricImpl.this._islBySwitchIntKey.size() / 2);

			// Each ISL is stored twice, once under each end's key. Only the entry keyed by switch1
			// is kept, so each ISL is listed once; this is why the capacity is half the map size.
			for (Map.Entry<SwitchIntKey, IslImpl> entry : FabricImpl.this._islBySwitchIntKey.entrySet())
			{
				IslImpl isl = entry.getValue();

				if (!entry.getKey().equals(isl.getSwitch1IntKey()))
					continue; //Skip ISL entrie for switch2

                if(FabricImpl.inScope(vsanScope, isl))
                    _isls.add((IslBase) isl.getBaseObject());
            }

            //EP
			_endports = new ArrayList<EndPortBase>(20);
			// An end port can be a member of several VSANs and so appear in several VSAN lists.
			// This map keeps it from being added twice.
			HashMap<PKIf, PKIf> epMap = new HashMap<PKIf, PKIf>();
			Iterator en;
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
			{
				en = v.getEndPorts().iterator();
                EndPortImpl ep;
				while(en.hasNext())
				{
					ep = (EndPortImpl) en.next();

					if (FabricImpl.inScope(vsanScope, ep) && epMap.get(ep.getPK()) == null)
					{
						// This sets the fabric key on the end port's shared base object itself,
						// not on a copy.
						if (((EndPortBase) ep.getBaseObject()).getFabricPK() == null)
						{
							((EndPortBase) ep.getBaseObject()).setFabricPK(FabricImpl.this.getPK());
						}
                        //Drop the reference to an enclosure that is no longer known
                        EndPortBase epBase = (EndPortBase) ep.getBaseObject();
                        // The enclosure reference is cleared on the shared base object when the
                        // enclosure can no longer be found.
                        if(epBase.getEnclosurePK() != null && SanManager.getInstance().findEnclosureByPK(epBase.getEnclosurePK()) == null)
                            epBase.setEnclosurePK(null);
						_endports.add((EndPortBase) ep.getBaseObject());
					}

					// The key is recorded even when the port is out of scope. The scope test does
					// not depend on the VSAN being walked, so a later sighting would fail it too.
					epMap.put(ep.getPK(), ep.getPK());
				}
			}
			epMap.clear();

			// FC ports
			_fcports = new ArrayList<FcPortBase>(20);
						
			for (SwitchImpl sw : FabricImpl.this._switches)
			{
				sw.getPorts();
				
				for (FcPortBase fcPort : sw.getPorts())
				{
                    if(FabricImpl.inScope(vsanScope, fcPort))
                        _fcports.add(fcPort);
                }
            }

			//NPV Links
			_npvLinks = new ArrayList<NpvLinkBase>(FabricImpl.this._npvLinkByFPortPK.size());

			for (Map.Entry<SwitchIntKey, NpvLinkImpl> entry : FabricImpl.this._npvLinkByFPortPK.entrySet())
			{
				NpvLinkImpl npvl = entry.getValue();
                if(FabricImpl.inScope(vsanScope, npvl))
                    _npvLinks.add((NpvLinkBase) npvl.getBaseObject());
            }

            _deviceAliases = new ArrayList<FcPortAlias>(_deviceAliasByWwn.size());
            for (FcPortAlias da : _deviceAliasByWwn.values())
            {
                _deviceAliases.add(da);
            }

            //Clusters
            _clusters = new ArrayList<ClusterBase>(FabricImpl.this._clusterByPK.size());
            for (ClusterImpl da : FabricImpl.this._clusterByPK.values())
            {
                _clusters.add((ClusterBase) da.getBaseObject());
            }
        }


        //Return a Fabric limited to the given switches
        private FabricConverter(boolean scope, ArrayList<SwitchImpl> switchScope)
        {
            super(FabricImpl.this._pkey);

            // Unlike the VSAN-scoped form, this one does not copy the seed name, seed address,
            // license flag or update time. It also does not drop unknown enclosure references.
            _seedSwPK = (FabricImpl.this._seed != null) ? FabricImpl.this._seed.getSwitchPK() : null;
            _ivrSeedSwPK = FabricImpl.this._ivrSeed == null ? null : FabricImpl.this._ivrSeed.getSwitchPK();
            _ivrEnfZoneSetName = FabricImpl.this._ivrEnfZoneSetName;
            _ivrEnfZoneSetActivateTime = FabricImpl.this._ivrEnfZoneSetActivateTime;
            _ivrEnfZones = FabricImpl.this._ivrEnfZones;

            _ivrSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._ivrSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._ivrSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _ivrSeedByCfsRegion.put(key, sw.getSwitchPK());
            }
            _aliasSeedByCfsRegion = new ConcurrentHashMap<>();
            for (Integer key : FabricImpl.this._aliasSeedByCfsRegion.keySet()) {
                SwitchImpl sw = FabricImpl.this._aliasSeedByCfsRegion.get(key);
                if (sw != null && sw.getSwitchPK() != null)
                    _aliasSeedByCfsRegion.put(key, sw.getSwitchPK());
            }

            _aliasSeedSwPK = FabricImpl.this._aliasSeed == null ? null : FabricImpl.this._aliasSeed.getSwitchPK();

            _useFcAlias = FabricImpl.this._useFcAlias;
            _isPersistent = FabricImpl.this._isPersistent;

            //VSAN
            _vsans = new ArrayList<VsanBase>(FabricImpl.this._vsanByPK.size());
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
            {
                if(FabricImpl.inScope(switchScope, v))
                    _vsans.add((VsanBase) v.getBaseObject());
            }

            //SW
            _switches = new ArrayList<SwitchBase>(FabricImpl.this._switches.size());
            for (SwitchImpl sw : FabricImpl.this._switches)
            {
                if(FabricImpl.inScope(switchScope, sw))
                    _switches.add((SwitchBase) sw.getBaseObject());
            }

            //CfsRegions
            _cfsRegions = new ArrayList<CfsRegion>(FabricImpl.this._cfsRegionByPK.size());

            for (SwitchBase sw : _switches)
            {
                List<Integer> regions = sw.getCfsRegionIds();

                for (Integer reg : regions)
                {
                    CfsRegionImpl cRegion = FabricImpl.this.findCfsRegion(new CfsRegionPK(getPK(), reg.intValue()));
                    _cfsRegions.add((CfsRegion) cRegion.getBaseObject());
                }
            }

            //DataStore
            _dataStores = new ArrayList<DataStore>(FabricImpl.this._dataStoreByPK.size());
            for (DataStoreImpl v : FabricImpl.this._dataStoreByPK.values())
            {
                _dataStores.add((DataStore) v.getBaseObject());
            }

            //ISL
            _isls = new ArrayList<IslBase>(FabricImpl.this._islBySwitchIntKey.size() / 2);

			for (Map.Entry<SwitchIntKey, IslImpl> entry : FabricImpl.this._islBySwitchIntKey.entrySet())
			{
				IslImpl isl = entry.getValue();

				if (!entry.getKey().equals(isl.getSwitch1IntKey()))
					continue; //Skip ISL entrie for switch2

                if(FabricImpl.inScope(switchScope, isl))
                    _isls.add((IslBase) isl.getBaseObject());
            }


            //EP
			_endports = new ArrayList<EndPortBase>(20);
			HashMap<PKIf, PKIf> epMap = new HashMap<PKIf, PKIf>();
			Iterator en;
            for (VsanImpl v : FabricImpl.this._vsanByPK.values())
			{
				en = v.getEndPorts().iterator();
                EndPortImpl ep;
				while(en.hasNext())
				{
					ep = (EndPortImpl) en.next();

					if (FabricImpl.inScope(switchScope, ep) && epMap.get(ep.getPK()) == null)
					{
						if (((EndPortBase) ep.getBaseObject()).getFabricPK() == null)
						{
							((EndPortBase) ep.getBaseObject()).setFabricPK(FabricImpl.this.getPK());
						}
						_endports.add((EndPortBase) ep.getBaseObject());
					}

					epMap.put(ep.getPK(), ep.getPK());
				}
			}
			epMap.clear();

            // FC ports
			_fcports = new ArrayList<FcPortBase>(20);
						
			
			for (SwitchImpl sw : FabricImpl.this._switches)
			{
				for (FcPortBase fcPort : sw.getPorts())
				{
                    if(FabricImpl.inScope(switchScope, fcPort))
                        _fcports.add(fcPort);
                }
			}

			//NPV Links
			_npvLinks = new ArrayList<NpvLinkBase>(FabricImpl.this._npvLinkByFPortPK.size());

			for (Map.Entry<SwitchIntKey, NpvLinkImpl> entry : FabricImpl.this._npvLinkByFPortPK.entrySet())
			{
				NpvLinkImpl npvl = entry.getValue();
                if(FabricImpl.inScope(switchScope, npvl))
                    _npvLinks.add((NpvLinkBase) npvl.getBaseObject());
            }

            _deviceAliases = new ArrayList<FcPortAlias>(_deviceAliasByWwn.size());
            for (FcPortAlias da : _deviceAliasByWwn.values())
            {
                _deviceAliases.add(da);
            }

            //Clusters
            _clusters = new ArrayList<ClusterBase>(FabricImpl.this._clusterByPK.size());
            for (ClusterImpl da : FabricImpl.this._clusterByPK.values())
            {
                _clusters.add((ClusterBase) da.getBaseObject());
            }
        }

	}

    /**
     * Only record current Fabric's modify time 
     */
    long _lastUpdateTime = 0;


	/**
	 * Return true if VSAN has overlapped vsan with given set
	 * 需要具备能力能够判断VSAN是否和VSAN Scope重合.  
	 */
	public static boolean inScope(short[] vsanScope, VsanImpl v)
	{
		return inScope(vsanScope, v.getVsanPK());
	}
	
	public static boolean inScope(short[] vsanScope, VsanPK vkey)
	{
		// A null scope matches every VSAN. The scope must be sorted ascending for the binary
		// search.
		return (vsanScope == null)? true : Arrays.binarySearch(vsanScope, vkey._id) >= 0;
	}
	
	public static boolean inScope(short[] vsanScope, SwitchImpl sw)
	{
		return (vsanScope == null)?true:inScope(vsanScope, sw.getVsanIds());
	}

	public static boolean inScope(short[] vsanScope, IslImpl isl)
	{
		return (vsanScope == null)?true:inScope(vsanScope, isl.getVsanIds());
	}
	
	public static boolean inScope(short[] vsanScope, short[] vids)
	{
		// A null id list never matches, even though an empty scope array would also match nothing.
		if(vids == null) return false;
		int i = 0;
		for (;i < vids.length; i++)
		{
			// This returns at the first shared id. For example, scope {1, 10, 20} and ids {5, 10}
			// match on 10.
			if(Arrays.binarySearch(vsanScope, vids[i]) >= 0) return true;
		}
		return false;
	}

    public static boolean inScope(short[] vsanScope, EndPortImpl ep)
	{
		return (vsanScope == null)? true : inScope(vsanScope, ep.getVsanMembership());
	}

    
	public static boolean inScope(short[] vsanScope, FcPortBase fcp)
	{
		return (vsanScope == null)? true : inScope(vsanScope, fcp.getVsanMembership());
	}

	public static boolean inScope(short[] vsanScope, NpvLinkImpl npvl)
	{
		return (vsanScope == null)? true : inScope(vsanScope, npvl.getVsanIds());
	}

	/**
	 * Return true if the VSAN overlaps with the VSANs of any given switch.
	 * 需要具备能力能够判断VSAN是否和switch的VSAN重合.  
	 */
	public static boolean inScope(ArrayList<SwitchImpl> switchScope, VsanImpl v)
	{
		short[] vsanScope;
		for (SwitchImpl sw : switchScope)
		{
			// Null switches in the scope are skipped. A VSAN is in scope when any switch carries
			// it.
			if(sw == null) continue;
			vsanScope = sw.getVsanIds();
			if(inScope(vsanScope, v.getVsanPK())) return true;
		}
		return false;
	}
	
	public static boolean inScope(ArrayList<SwitchImpl> switchScope, SwitchImpl sw)
	{
		// Membership uses the switch's equals method.
		return switchScope.contains(sw);
	}

	public static boolean inScope(ArrayList<SwitchImpl> switchScope, IslImpl isl)
	{
		for (SwitchImpl sw : switchScope)
		{
			// An ISL is in scope when either end switch is.
			if(sw.equals(isl.getSwitch1()) || sw.equals(isl.getSwitch2())) return true;
		}
		return false;
	}

    public static boolean inScope(ArrayList<SwitchImpl> switchScope, EndPortImpl ep)
	{
		for (SwitchImpl sw : switchScope)
		{
			if(sw.equals(ep.getSwitch())) return true;
		}
		return false;
	}

	public static boolean inScope(ArrayList<SwitchImpl> switchScope, FcPortBase fcp)
	{
		for (SwitchImpl sw : switchScope)
		{
			// FC ports carry only their switch key, so the match is by key. A scope switch with a
			// null key never matches.
			if (sw.getPK() != null && sw.getPK().equals(fcp.getSwitchPK())) return true;
		}
		return false;
	}

	public static boolean inScope(ArrayList<SwitchImpl> switchScope, NpvLinkImpl npvl)
	{
		for (SwitchImpl sw : switchScope)
		{
			if(sw.equals(npvl.getCoreSwitch())) return true;
		}
		return false;
	}

    public void lockFabricQuery() {
        synchronized (_status) {
            // No snapshot is built while the status is 1; otherwise a full-scope snapshot is taken
            // under the status lock.
            if (_status.get() != 1) {
                _cachedFabric = new FabricBase(new FabricConverter(null));
                // The device alias map of the full-scope fabric, when one is set, is copied into
                // the snapshot.
                if (_allVsanScopefabricBase != null)
                    _cachedFabric.setDeviceAliasMap(_allVsanScopefabricBase);
            }
        }
    }

    public void unlockFabricQuery() {
        synchronized (_status) {
            // This drops the snapshot taken by lockFabricQuery.
            _cachedFabric = null;
        }
    }

    private transient FabricBase _cachedFabric;

    /**
     * Full-scope fabric whose device alias map is copied into the cached fabric.
     */
    protected FabricBase  _allVsanScopefabricBase;

    /**
     * 试图激活Fabric状态机，注意任何对Fabric状态机操作的类在try部分都需要在完成操作后显式改变Fabric状态，防止整个Fabric处于锁定状态。
     * 务必谨慎
     * @param msecs time to wait; 0 or less returns at once
     * @throws InterruptedException
     */
    public boolean attemptFabric(int condStatus, int status, long msecs) throws InterruptedException
    {
        if (Thread.interrupted())
            throw new InterruptedException();

        // The status object is also the monitor for the state machine. Waiters block on it and
        // releaseFabric wakes them, so every wait and notify must hold this lock.
        synchronized (_status) {
            if (_status.get() == condStatus) {
                _status.set(status);
            } else {
                // A zero or negative wait gives up at once, without touching the monitor wait.
                if (msecs <= 0)
                    return false;

                // do a timed wait
                long waitTime = msecs;
                long start = System.currentTimeMillis();

                try {
                    do {
                        // A wake-up does not mean the status matches, because it may be early or
                        // meant for another waiter. The status is checked again after every
                        // wake-up.
                        _status.wait(waitTime);
                        if (_status.get() == condStatus) {
                            _status.set(status);
                            return true;
                        }

                        // Only the time left is waited again. For example, with msecs 1000 and a
                        // wake-up after 300 ms, the next wait is 700 ms. The loop ends once this
                        // reaches zero or less.
                        waitTime = msecs - (System.currentTimeMillis() - start);
                    } while (waitTime > 0);

                    return false;
                } catch (InterruptedException ex) {
                    if (_Logger.isTraceEnabled()) {
                        _Logger.trace(this + " attempt fabric interrupted",
                                new Exception(this + " attempt fabric--"
                                        + FabricImpl.getStatusDesc(condStatus)
                                        + "--" + FabricImpl.getStatusDesc(status)));
                    }
                    // Other waiters are woken before the interrupt is thrown again, so a pending
                    // wake-up is not lost with this thread.
                    _status.notifyAll();
                    throw ex;
                }
            }
        }

        return true;
    }

    public void releaseFabric(int status)
    {
        // Setting the same status again does nothing: no waiter is woken and no open or close
        // event fires.
        if (status == _status.get())
            return;

        int preStatus = _status.get();

        // The status is stored before the lock is taken; the atomic value makes the new status
        // visible to readers that hold no lock.
        _status.set(status);

        synchronized (_status) {
            // notifyAll may only be called while holding the monitor, so it gets its own
            // synchronized block.
            _status.notifyAll();
        }

        // Notify when the fabric is opened or closed.
        if ((preStatus == 1 || preStatus == 3) && status == 2) {
            // An open event fires only for a change from 1 or 3 to 2. Any change to 5 or 6 counts
            // as a close.
            SanManager.notifyFabricOpened(this);
        }else if(status == 5 || status == 6)
        {
            SanManager.notifyFabricClosed(this);
        }
    }

    public int getFarbicStatus()
    {
        return _status.get();
    }

    public String getFabricName()
    {
        return _pkey.getName();
    }

    public void setFabricName(String name)
    {
        // Nothing is changed, announced or persisted when the name is the same.
        if (!GenUtil.equals(name, _pkey.getName()))
        {
            String oldName = _pkey.getName();
            _pkey.setName(name);
            // The key is renamed in place before the change event, so listeners see the new name
            // on the key.
            modelObjectChanged(_pkey, (short)0x0201, oldName, name);

            //Update the DataSource in Navigation when fabric name changed.
            NavigationUtil.getInstance().modifyFabricName(_dbID, name);

            // The attributes are persisted last, after the event and the navigation update.
            persistAttributes();
        }
    }

    public long getLastScanTime()
    {
        return _lastScanTime;
    }

    /**
     * 返回Fabric是否已经授权
     */
    public boolean isLicensed()
    {
        // Each call stores the current license state through setLicenseId as a side effect, before
        // it is checked.
        int state = LicenseManager.getInstance().getFmLicensedState(this);
        setLicenseId(state);
        return SwitchLicenseDetails.isValidLicenseState(state);
    }

    /**
     * Get FM license state
     */
    public int getLicensedState()
    {
        int state = LicenseManager.getInstance().getFmLicensedState(this);
        setLicenseId(state);
        return state;
    }

}
// end of class FabricImpl

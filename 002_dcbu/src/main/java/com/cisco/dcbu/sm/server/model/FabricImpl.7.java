package com.cisco.dcbu.sm.server.model;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.rif.SanException;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.discovery.BrcdFabricWorker;
import com.cisco.dcbu.sm.server.discovery.FabricWorker;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class FabricImpl
implements DBObjectIf, Comparator, Comparable {

	static Logger _Logger = LogManager.getLogger("fms.model");

	private final FabricPK							_pkey;					/* primary key */
	private SwitchImpl								_seed;					/* seed switch for discovery */
	private ConcurrentHashMap<VsanPK,VsanImpl>		_vsanByPK;				/* vsans in the fabric under management keyed by VsanPK */
	private ConcurrentHashMap<SwitchIntKey,IslImpl>	_islBySwitchIntKey;		/* isls in the fabric - keyed by the interface key on 1 end of the isl */
	private ConcurrentHashMap<SwitchIntKey,NpvLinkImpl> _npvLinkByFPortPK;	/* NPV links in the this fabric */
	private List<SwitchImpl>						_switches;
	private int										_pollInterval = _DefPollInterval;	/* fabric poll interval in seconds */
	private FabricWorker							_worker;

	private transient Map<Long,SwitchImpl>	_swByDbId;
	private transient Map<Long,EndPortImpl>	_endPortByDbId;
	private transient Map<Long,IslImpl>		_islByDbId;
	private transient Map<Long,NpvLinkImpl> _npvlByDbId;
	private transient List<EndPortImpl> _endPortRemoveList;

	//Update the trust state (fcsp authenticated, ESP ready, ESP secure) of isls in the fabric
	void updateIslFcsp() {

		// Every ISL is re-evaluated on each call. A plain ISL, or a port channel whose two
		// switches both pass the 5.0(0) version check, is judged from its own end ports. Any other
		// port channel is judged pair by pair from its member ports.
		IslImpl[] isls = getIsls();
		for(int i = 0; i < isls.length; i++) {
			IslImpl isl = isls[i];
			SwitchImpl sw1 = isl.getSwitch1();
			SwitchImpl sw2 = isl.getSwitch2();
			SwitchIntKey key1 = isl.getSwitch1IntKey();
			SwitchIntKey key2 = isl.getSwitch2IntKey();
			FcPortBase port1 = sw1.findPort(key1._index);
			FcPortBase port2 = sw2.findPort(key2._index);
			
			//non port channel or both switches are >= 5.0(0)
			if(!isl.isPortChannel() || (sw1.isVersionGreaterThanEqual("5.0(0)") && sw2.isVersionGreaterThanEqual("5.0(0)"))) {
				boolean[] trustSecs = getIslTrustSecs(sw1, sw2, port1, port2, isl);
				// A null result means a switch or port could not be found, so all three trust
				// flags are cleared.
				if(trustSecs == null) {
					isl.setFcspAuthenticated(false);
					isl.setEspReady(false);
					isl.setEspSecure(false);
				} else {
					isl.setFcspAuthenticated(trustSecs[0]);
					isl.setEspReady(trustSecs[1]);
					isl.setEspSecure(trustSecs[2]);
				}
			} else {
				//port channel with at least 1 switch < 5.0(0)
				FcPortBase port1s = null;
				FcPortBase port2s = null;
				//booleans initialized to true and trickle down to provide 
				//the overall true status of this port-channel
				boolean fcspAuthens = true;
				boolean espReadys = true;
				boolean espSecures = true;
				//iterate through all the pairs of port1 and port2 in the pc isl
				//and set the trust values for each pair in the pair and 
				//for the port-channel
				List<int[]> children = isl.getChildren();
				if(children != null) {
					// Member results are AND-ed, so the channel is trusted only if every pair is.
					// A pair with a missing port forces all three flags false and gets no per-pair
					// trust entry. An empty child list leaves all three flags true.
					for(int[] pair : children) {
						port1s = sw1.findPort(pair[0]);
						port2s = sw2.findPort(pair[1]);
						boolean[] trustSecs = getIslTrustSecs(sw1, sw2, port1s, port2s, null);

						if(trustSecs == null) {
							fcspAuthens = false;
							espReadys = false;
							espSecures = false;
							continue;
						} 
						isl.createTrustSecs(pair, trustSecs);
							
						if(!trustSecs[0]) { //if a port is not trust, then the port channel is not TRUST
							fcspAuthens = false;
						} 
						if(!trustSecs[1]) {
							espReadys = false;
						} 
						if(!trustSecs[2]) {
							espSecures = false;
						}
					}
					isl.setFcspAuthenticated(fcspAuthens);
					isl.setEspReady(espReadys);
					isl.setEspSecure(espSecures);
				} else {
					// With no child list the ISL keeps whatever trust flags it had before.
					_Logger.warn("Cannot get children from the port channel:" + isl);
				}
			}
		}
	}
	
	/**
	 * Returns {fcspAuthenticated, espReady, espSecure} in that order, or null when any switch or
	 * port is null.
	 */
	private boolean[] getIslTrustSecs(SwitchImpl sw1, SwitchImpl sw2,
			FcPortBase port1, FcPortBase port2, IslImpl isl) {
		if(sw1 == null || sw2 == null || port1 == null || port2 == null)
			return null;
		boolean[] trustSecs = new boolean[3];
		boolean fcspAuthenticated = false;
		boolean espReady = false;
		boolean espSecure = false;
		// All three flags stay false unless the FCSP feature is enabled on both switches.
		if(sw1.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag()) && 
				sw2.isFeatureEnabled(AbstractSwitchBase.Feature.FCSP.flag())) {
			// Both FCSP modes must be 2, 3 or 4 but not both 2. For example, modes 2 and 3 give
			// true, while 2 and 2 give false.
			if(		(port1.getFcspMode() == 2 || port1.getFcspMode() == 3 || port1.getFcspMode() == 4) && 
					(port2.getFcspMode() == 2 || port2.getFcspMode() == 3 || port2.getFcspMode() == 4) && 
					( !(port1.getFcspMode() == 2 && port2.getFcspMode() == 2) ) )
				fcspAuthenticated = true;
			// ESP needs mode 4 at both ends. espSecure also needs ESP mode 2 or 3 on at least one
			// end, so espSecure implies espReady.
			if(port1.getFcspMode() == 4 && port2.getFcspMode() == 4) {
				espReady = true;
				if(port1.getFcspEspMode() == 2 || port1.getFcspEspMode() == 3 || port2.getFcspEspMode() == 2 || port2.getFcspEspMode() == 3) {
					espSecure = true;
				}
			}					
		}
		trustSecs[0] = fcspAuthenticated;
		trustSecs[1] = espReady;
		trustSecs[2] = espSecure;
		return trustSecs;

	}

	/**
	 * Throws while discovery is running rather than pruning the maps during a poll. Switches are
	 * purged first, so purgeIsls checks ISL ends through SanManager.findSwitch after the absent
	 * switches have been passed to removeSwitch.
	 */
	public PKIf[] purgeAll() throws Exception {

		if(isDiscovering()) {
			throw new SanException("DCNM is busy polling/discovering this fabric");
		}

		List purgedKeys = new ArrayList<PKIf>(5);
		purgedKeys.addAll(purgeSwitches());
		purgedKeys.addAll(purgeIsls());
		purgedKeys.addAll(purgeNpvLinks());
		purgedKeys.addAll(purgeEndPorts());
		PKIf[] pkeys = null;
		// When nothing was purged, pkeys stays null and listeners are still notified with null.
		if(purgedKeys.size() != 0)
			pkeys = (PKIf[]) purgedKeys.toArray(new PKIf[purgedKeys.size()]);
		SanManager.notifyMembersPurged(this, pkeys);
		return pkeys;
	}

	/**
	 * Remove non present isls and all isls to/from not-present switches
	 */

	Collection<IslPK> purgeIsls() { 

		// Keyed by ISL key, so an ISL returned by several VSANs is removed from _islByDbId and
		// collected only once.
		Hashtable purgedIsls = new Hashtable<>();
		Object[] vobjs = _vsanByPK.values().toArray();		
		for(int i = 0; i < vobjs.length; i++){
			VsanImpl v = (VsanImpl) vobjs[i];
			List<IslImpl> list = v.purgeIsls();
			if(list != null) {
				for(Iterator ii = list.iterator(); ii.hasNext(); ) {
					IslImpl isl = (IslImpl) ii.next();
					// Each ISL is indexed under both end interface keys, so both entries must go.
					_islBySwitchIntKey.remove(isl.getSwitch1IntKey());
					_islBySwitchIntKey.remove(isl.getSwitch2IntKey());
					if(!purgedIsls.containsKey(isl.getIslPK())){
						_islByDbId.remove(isl.getDBID());
						purgedIsls.put(isl.getIslPK(), isl);
					}
				}
			}
		}
		SanManager sm = SanManager.getInstance();
		//the rest of the isls
		IslImpl[] isls = (IslImpl[]) _islBySwitchIntKey.values().toArray(new IslImpl[_islBySwitchIntKey.size()]);
		// The second pass purges an ISL that is not present, or whose end switch is no longer
		// found in this fabric.
		for(int i = 0; i < isls.length; i++) {
			//the isl is purged if the isl is not present or alternatively one of its switches is missing 
			if(	!isls[i].isPresent() ||
				sm.findSwitch(isls[i].getSwitch1IntKey()._swPK, this.getPK()) == null ||
				sm.findSwitch(isls[i].getSwitch2IntKey()._swPK, this.getPK()) == null) {
				_islBySwitchIntKey.remove(isls[i].getSwitch1IntKey());
				_islBySwitchIntKey.remove(isls[i].getSwitch2IntKey());
				_islByDbId.remove(isls[i].getDBID());
				if(!purgedIsls.containsKey(isls[i].getPK()))
					purgedIsls.put(isls[i].getPK(), isls[i]);
			}
		}

		// A DB failure is only logged. The in-memory maps are already pruned and the keys are
		// still returned.
		try {
			IslImpl[] tobePurged = (IslImpl[]) purgedIsls.values().toArray(new IslImpl[purgedIsls.size()]);
			InventoryPersistentManager.getInstance().purgeIsls(tobePurged);
		} catch(Exception ex) {
			_Logger.warn("Purge ISL from db: " + ex.getMessage());
		}

		return purgedIsls.keySet() ;
	}
	
	public Collection<SwitchIntKey> purgeNpvLinks() {
		// Keyed by F-port key, so a link returned by several VSANs is collected once.
		Map<SwitchIntKey, NpvLinkImpl> purgedFabricNpvLinks = new HashMap<SwitchIntKey, NpvLinkImpl>();
		VsanImpl[] vsans = _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.values().size()]); 
		for (VsanImpl vsan : vsans) {
			List<NpvLinkImpl> purgedVsanNpvLinks = vsan.purgeNpvLinks();
			for (NpvLinkImpl npvLink : purgedVsanNpvLinks) {
				_npvLinkByFPortPK.remove(npvLink.getFPortPK());
				_npvlByDbId.remove(npvLink.getDBID());
				if(!purgedFabricNpvLinks.containsKey(npvLink.getFPortPK()))
					purgedFabricNpvLinks.put(npvLink.getFPortPK(), npvLink);
			}
		}
		//the rest of the NpvLinks
		NpvLinkImpl[] npvLinks = _npvLinkByFPortPK.values().toArray(new NpvLinkImpl[_npvLinkByFPortPK.size()]); 
		for (NpvLinkImpl npvLink : npvLinks) {
			// Member links of a purged channel leave _npvlByDbId only when they are themselves
			// absent; present members keep their entries.
			if (SanManager.getInstance().shouldPurgeNpvLink(npvLink)) {
				_npvLinkByFPortPK.remove(npvLink.getFPortPK());
				_npvlByDbId.remove(npvLink.getDBID());
				//Clean up the children links if exists
				if (npvLink.isPortChannel()) {
					List<ChannelMemberNpvl> pcm = npvLink.getPCMemberLinks();
					if (pcm != null) {
						for (ChannelMemberNpvl mem : pcm) {
							//Only remove the absent npv member link in fabric
							if(!mem.isPresent())
								_npvlByDbId.remove(mem.getDBID());
						}
					}
				}
				if(!purgedFabricNpvLinks.containsKey(npvLink.getFPortPK()))
					purgedFabricNpvLinks.put(npvLink.getFPortPK(), npvLink);
			}
		}
		//cleanup database
		if (purgedFabricNpvLinks.size() > 0) {
			// The DB is called only when something was purged, and a failure is only logged.
			try {
				NpvLinkImpl[] purgedDBNpvLinks = purgedFabricNpvLinks.values().toArray(new NpvLinkImpl[purgedFabricNpvLinks.size()]);
				InventoryPersistentManager.getInstance().purgeNpvLinks(purgedDBNpvLinks);
			} catch(Exception e){
				_Logger.warn("Fabric (" + getFabricName() + ") purged NPV links from DB:", e);
			}
		}	
		_Logger.info("Fabric (" + getFabricName() + ") purged number of NPV links: " + purgedFabricNpvLinks.size());

		  Set<Map.Entry<SwitchIntKey, NpvLinkImpl>> entries = purgedFabricNpvLinks
		      .entrySet();
		  for (Map.Entry<SwitchIntKey, NpvLinkImpl> entry : entries) {
		    _Logger.info("NPV(portKey, link):" + entry.getKey() + ", "
		        + entry.getValue());
		  }

		return purgedFabricNpvLinks.keySet() ;
	}

	/**
	 * Remove non present EndPorts
	 */
	Collection<WwnKey> purgeEndPorts() {

		Hashtable<WwnKey,EndPortImpl> purgedEndPorts = new Hashtable<WwnKey,EndPortImpl>();
		Object[] vobjs = _vsanByPK.values().toArray();		
		for(int i = 0; i < vobjs.length; i++){
			VsanImpl v = (VsanImpl) vobjs[i];
			List<EndPortImpl> list = v.purgeEndPorts();	//not present EndPorts from this vsan
			
			if(list != null) {
				Iterator ii = list.iterator();
				while(ii.hasNext()) {
					EndPortImpl ep = (EndPortImpl) ii.next();
					// Deduplicated by end port key, so each end port is queued on
					// _endPortRemoveList only once even if several VSANs return it.
					if(!purgedEndPorts.containsKey(ep.getEndPortPK())){
						_endPortByDbId.remove(ep.getDBID());
						_endPortRemoveList.add(ep);
						purgedEndPorts.put(ep.getEndPortPK(), ep);
					}
				}
			}	
		}

		//remove EndPorts that are not present or carry no vsan FC id
		if(_endPortByDbId != null) {
			// Removal goes through the iterator because the map is changed while it is traversed.
			// An end port with a null or empty VSAN FC id array is purged even if it is present.
			for(Iterator ii = _endPortByDbId.values().iterator(); ii.hasNext(); ) {
				EndPortImpl ep = (EndPortImpl) ii.next();					
				VsanFcIdKey[] vsans = ep.getVsanFcIds();
				if(!ep.isPresent() || vsans == null || vsans.length == 0) {
					ii.remove();
					SanManager.getInstance().removeEndPort(ep);
					if(!purgedEndPorts.containsKey(ep.getEndPortPK())) {
						purgedEndPorts.put(ep.getEndPortPK(), ep); 
					}
				}
			}
		}
		
		// Convert the map of EndPorts to an array in order to be able to make function call for purging from database. 
		try {
			EndPortImpl[] tobePurged = (EndPortImpl[]) purgedEndPorts.values().toArray(new EndPortImpl[purgedEndPorts.size()]);
			if(_Logger.isDebugEnabled()) {
				for(int i=0; i < tobePurged.length; i++) {
					_Logger.debug(" >>>>> tobePurged " + tobePurged[i]);
				}
			}
			InventoryPersistentManager.getInstance().purgeEndPorts(tobePurged);
		} catch(Exception ex) {
			_Logger.warn("Purge EndPort from db: " + ex.getMessage());
		}

		return purgedEndPorts.keySet();
	}

	/**
	 * Only switches that are not present are removed, under the _switches lock. Each one is marked
	 * unmanageable and detached from this fabric before SanManager drops it.
	 */
	Collection<PKIf> purgeSwitches() {

		Hashtable<PKIf,SwitchImpl> purgedSwitches = new Hashtable<PKIf,SwitchImpl>(5);;
		synchronized(_switches) {
			Iterator<SwitchImpl> it = _switches.iterator();
			while(it.hasNext()) {
				SwitchImpl sw = it.next();
				if(!sw.isPresent()) {
					it.remove();
					_swByDbId.remove(sw.getDBID());
					modelObjectRemoved(sw.getPK());
					sw.setManageable(false, "not exist in the fabric");
					sw.setFabric(null);
					SanManager.getInstance().removeSwitch(sw);
					if(!purgedSwitches.containsKey(sw.getSwitchPK()))
						purgedSwitches.put(sw.getPK(), sw);
				}
			}
		}

		//update DB
		try {
			// A DB failure is only logged; the switches are already gone from memory.
			SwitchImpl[] purgedSws = (SwitchImpl[]) purgedSwitches.values().toArray(new SwitchImpl[purgedSwitches.size()]);
			InventoryPersistentManager.getInstance();
			InventoryPersistentManager.purgeSwitchAndComponents(purgedSws);
		} catch(Exception ex) {
			_Logger.warn("Purge switch from db: " + ex.getMessage());
		}

		return purgedSwitches.keySet();
	}

	/**
	 * Remove not-present isls that belong to port channels (child isls),
	 * and not-present port channels whose child isl is present
	 */
	public void purgeIslsInChannels() {

		// Only present channels with a child list serve as parents.
		ArrayList<IslImpl> pcs = new ArrayList<IslImpl>();
		IslImpl[] isls = getIsls();
		for(int i = 0; i < isls.length; i++) {
			if(isls[i].getChildren() != null && 
					isls[i].isPresent() ) {
				pcs.add(isls[i]);
			}
		}

		// Without a present channel there is nothing to reconcile.
		if(pcs.size() == 0)
			return;

		IslImpl pc;
		for(int i = 0; i < isls.length; i++) {
			if(isls[i].getChildren() != null)
				continue;

			if((pc = islInChannel(pcs, isls[i])) != null) {
				// An absent member ISL of a present channel is removed.
				if(!isls[i].isPresent())
					removeIsl(isls[i]);
				
				if(!pc.isPresent() &&
						isls[i].isPresent()) {
					removeIsl(pc);
				}
			}
		}
	}

	void scheduleRefresh(int delay) {
		if(_worker == null)
			return;

		SchedulerSingleton schdl = SchedulerSingleton.getInstance();
		// The period is in milliseconds, and the long cast comes before the multiply. For example,
		// a 300 s poll interval gives 300000 ms.
		Schedule sch = new Schedule(delay, (long)_pollInterval*1000, false);
		// In worker state 1 or 2 the existing task's schedule is replaced. In any other state the
		// worker is added as a new task. isRefreshScheduled tests the same two states.
		if(_worker.getState() == 1 || _worker.getState() == 2)
			schdl.setTaskSchedule(_worker, sch);
		else
			schdl.addTask(_worker, sch);
	}

	boolean isRefreshScheduled() {
		return _worker == null ?
				false : (_worker.getState() == 1 || _worker.getState() == 2);
	}

	/**
	 * Synchronized so concurrent callers share one worker. Its kind is fixed by the seed at
	 * creation, and a later seed change does not alter it.
	 */
	public synchronized FabricWorker getWorker() {  
		if(_worker == null) {
			if(isBrcdNpvFabric())
				_worker = new BrcdFabricWorker(this, _pollInterval);
			else
				_worker = new FabricWorker(this, _pollInterval);
		}

		return _worker;
	}

	public boolean isDiscovering() {
		return _worker == null ? false : _worker.isDiscovering();
	}

	/**
	 * With no worker this reports true, whereas isInInitialDiscovery reports false.
	 */
	public boolean isInitialDiscovery() {
		return _worker == null || _worker.getDiscoveryType() == DiscoveryType.FABRIC_INITIAL;
	}
	
	public boolean isInInitialDiscovery() {
		return _worker == null ? false : 
				(_worker.getDiscoveryType() == DiscoveryType.FABRIC_INITIAL) && _worker.isDiscovering();
	}

	public boolean isOnDemandDiscovery() {
		return _worker != null && _worker.getDiscoveryType() == DiscoveryType.FABRIC_ONDEMAND;
	}

	public void setDiscoveryType(DiscoveryType discType) {
		if(_worker != null)
			_worker.setDiscoveryType(discType);
	}

	/**
	 * Returns true when no switch is MDS, including a null or empty switch list.
	 */
	public boolean isQuailOnly() {	
		SwitchImpl[] sws = getSwitches();
		if(sws != null) {
			for(int i = 0; i < sws.length; i++) {
				if(sws[i].isMDS()) {
					return false;
				}
			}
		}
		
		return true;
	} 

	public boolean isBrcdNpvFabric() {
		SwitchImpl sw = getSeed();
		if(sw == null)
			return false;
		return sw.isBrocade();
	}

	public SwitchImpl getSeed() {
		return _seed;
	}

	/**
	 * An existing seed is kept. Otherwise the first MDS switch without NPV is chosen; if there is
	 * none, the seed stays null.
	 */
	public void selectSeedSwitch() {
		if(_seed != null)
			return;
		SwitchImpl[] sws = getSwitches();
		for(int i = 0; i < sws.length; i++) {
			//use a query-able switch for seed switch 
			if(sws[i].isMDS() && !sws[i].isNpvEnabled()) {
				_seed = sws[i];	
				return;
			}
		}
	}

	public void setSeed(SwitchImpl seed) {
		// A change event (type 514) is raised only when the seed key actually differs.
		PKIf oldKey = _seed == null ? null : (PKIf)_seed.getPK();
		_seed = seed;
		if(!GenUtil.equals(seed.getPK(), oldKey))
			modelObjectChanged(_pkey, (short) 514, oldKey, _seed.getPK());
	}
	
	/**
	 * Candidates are manageable MDS switches with IVR enabled and NPV off. A later candidate
	 * replaces the pick if its version is greater, or if its IvrShowCfg is 1 and the pick's is
	 * not. The result depends on list order and is null if no switch qualifies.
	 */
	public SwitchImpl selectIvrSeed() {
		SwitchImpl seed = null;
		
		for(SwitchImpl sw : this._switches){				
			if(!sw.isManageableMDS() || !sw.isIvrEnabled() || sw.isNpvEnabled())
				continue;
			
			if(seed == null || 
					sw.isVersionGreaterThan(seed.getVersion()) ||
					(sw.getIvrShowCfg() == 1 && seed.getIvrShowCfg() != 1)) {
				seed = sw;					
			}
		}
		return seed;
	}
	
	public SwitchImpl selectRegionIvrSeed(int regionId) {
		SwitchImpl seed = null;
		
		for(SwitchImpl sw : this._switches){				
			// Same rules as selectIvrSeed, restricted to switches in the given IVR CFS region.
			if(sw.getCfsRegionId("ivr") != regionId || 
					!sw.isManageableMDS() || !sw.isIvrEnabled() || sw.isNpvEnabled())
				continue;
			
			if(seed == null || 
					sw.isVersionGreaterThan(seed.getVersion()) ||
					(sw.getIvrShowCfg() == 1 && seed.getIvrShowCfg() != 1)) {
				seed = sw;					
			}
		}
		return seed;
	}
	
}

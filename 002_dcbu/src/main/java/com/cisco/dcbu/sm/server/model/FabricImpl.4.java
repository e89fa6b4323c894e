package com.cisco.dcbu.sm.server.model;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.CfsRegion;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.CfsRegionPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Fabric model: owns the VSANs, CFS regions, switches and ISLs of one fabric and reports every
 * add, change and removal through the model-change calls.
 */
public final class FabricImpl implements DBObjectIf, Comparator, Comparable
{
    static Logger _Logger = LogManager.getLogger("fms.model");

    private final FabricPK _pkey;
    private SwitchImpl _aliasSeed;
    private boolean _useFcAlias = Boolean.getBoolean("fabric.fcalias");
    private ConcurrentHashMap<VsanPK,VsanImpl> _vsanByPK;
    private ConcurrentHashMap<CfsRegionPK,CfsRegionImpl> _cfsRegionByPK;
    /**
     * Each ISL is stored twice, once under each endpoint's switch/interface key, so either end can
     * look it up. Counts and full listings must halve or filter the entries.
     */
    private ConcurrentHashMap<SwitchIntKey,IslImpl> _islBySwitchIntKey;
    private List<SwitchImpl> _switches;
    private ArrayList<Integer> cfsRegions; 
   
    /**
     * Region id -1 holds the fabric-wide alias seed, which is also kept in _aliasSeed.
     */
    private ConcurrentHashMap<Integer,SwitchImpl> _aliasSeedByCfsRegion;

    // switches kept aside for the switch duplication situation
    private final transient HashSet<SwitchImpl> _dupSwitches = new HashSet<SwitchImpl>();

    // The "all vsan scope" fabric base instance
    protected FabricBase _allVsanScopefabricBase;

    /**
     * The by-DB-id maps only gain objects whose DB id is non-zero.
     */
    private transient Map<Long,VsanImpl> _vsanByDbId;
    private transient Map<Long,SwitchImpl> _swByDbId;
    private transient Map<Long,IslImpl> _islByDbId;
    private transient Map<Long,CfsRegionImpl> _cfsRegionByDbId;


    public boolean useFcAlias() { return _useFcAlias; }

    public void useFcAlias(boolean b) {
        // Acts only on a real change, so no event is sent and nothing is persisted when the value
        // is set again.
        if (_useFcAlias ^ b) {
            _useFcAlias = b;
            // Event 522 carries the old value (!b) and the new value (b).
            modelObjectChanged(_pkey, (short) 522, !b, b);
            persistAttributes();
            // Turning the flag off with no alias seed picks one.
            if (!_useFcAlias && _aliasSeed == null)
                selectAliasSeed();
        }
    }

    public SwitchImpl getAliasSeed() { return _aliasSeed; }

    public void setAliasSeed(SwitchImpl sw)
    {
        // Seeds are compared by switch key. A different SwitchImpl with the same key counts as no
        // change and is not stored.
        WwnKey oldKey = _aliasSeed == null ? null : _aliasSeed.getSwitchPK();
        WwnKey newKey = sw == null ? null : sw.getSwitchPK();
        if (!GenUtil.equals(newKey, oldKey)) {            
            _aliasSeed = sw;
            // The fabric-wide seed is kept under region -1 in the map and in the all-VSAN-scope
            // base, in step with _aliasSeed.
            if(sw == null) {
                _aliasSeedByCfsRegion.remove(new Integer(-1));
            } else {
                _aliasSeedByCfsRegion.put(new Integer(-1), sw);
            }
            _allVsanScopefabricBase.setRegionAliasSeed(-1, sw == null ? null : sw.getSwitchPK());
            // The event wraps old and new seeds in region -1 CfsRegion values, the same shape
            // setRegionAliasSeed uses.
            CfsRegion oKey = new CfsRegion(_pkey, -1, null, oldKey);
            CfsRegion nKey = new CfsRegion(_pkey, -1, null, newKey);
            modelObjectChanged(_pkey, (short) 520, oKey, nKey);
        }
    }

    public void setRegionAliasSeed(int cfsRegionId, SwitchImpl sw)
    {
    	SwitchImpl oldSw = _aliasSeedByCfsRegion.get(new Integer(cfsRegionId));
        WwnKey oldKey = oldSw == null ? null : oldSw.getSwitchPK();
        WwnKey newKey = sw == null ? null : sw.getSwitchPK();
        if (!GenUtil.equals(newKey, oldKey)) {            
            // A null switch removes the region's entry instead of storing null.
            if(sw == null) {
                _aliasSeedByCfsRegion.remove(new Integer(cfsRegionId));
            } else {
                _aliasSeedByCfsRegion.put(new Integer(cfsRegionId), sw);
            }
            _allVsanScopefabricBase.setRegionAliasSeed(cfsRegionId, sw == null ? null : sw.getSwitchPK());
            CfsRegion oKey = new CfsRegion(_pkey, cfsRegionId, null, oldKey);
            CfsRegion nKey = new CfsRegion(_pkey, cfsRegionId, null, newKey);
            modelObjectChanged(_pkey, (short) 520, oKey, nKey);
        }
    }

    public SwitchImpl getRegionAliasSeed(int cfsRegionId)
    {
    	return _aliasSeedByCfsRegion.get(new Integer(cfsRegionId));
    }

    public void removeRegionAliasSeed(int cfsRegionId)
    {
    	setRegionAliasSeed(cfsRegionId, null);
    }

    public VsanImpl createVsan(int vid, Wwn prinSwwn)
    {
        VsanPK vkey = new VsanPK(vid, prinSwwn);
        VsanImpl vsan;
        boolean notPreexist;

        // Lookup and insert share one lock so concurrent calls with the same key yield a single
        // instance. The added event is sent outside the lock and only for a new VSAN.
        synchronized(_vsanByPK) {
            if (notPreexist = (vsan = _vsanByPK.get(vkey)) == null) {
                vsan = new VsanImpl(_pkey, vkey);
                _vsanByPK.put(vkey, vsan);
            }
        }
        if (notPreexist)
            modelObjectAdded(vsan);
        return vsan;
    }


    /**
     * Creates the VSAN or, if its key already exists, overwrites all given attributes on the
     * existing instance.
     */
    public VsanImpl createVsan(VsanPK vkey, String name, byte adminState, byte operState,
                               byte interOper, int mtu, byte lbType, boolean ioDelivery, int latency)
    {
        VsanImpl vsan;
        boolean notPreexist;

        synchronized(_vsanByPK) {
            if (notPreexist = (vsan = _vsanByPK.get(vkey)) == null) {
                vsan = new VsanImpl(_pkey, vkey, name, adminState, operState, interOper, mtu,
                        lbType, ioDelivery, latency);
                _vsanByPK.put(vkey, vsan);
            }
        }
        if (notPreexist)
            modelObjectAdded(vsan);
        else {
            vsan.setName(name);
            vsan.setAdminState(adminState);
            vsan.setOperState(operState);
            vsan.setInterOperMode(interOper);
            vsan.setMtu(mtu);
            vsan.setLoadBalancingType(lbType);
            vsan.setInorderDelievery(ioDelivery);
            vsan.setNetworkDropLatency(latency);
        }
        return vsan;
    }

    public int getNumVsans() { return _vsanByPK.size(); }

    public VsanImpl[] getVsans() {
        synchronized(_vsanByPK) {
            return _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.size()]);
        }
    }

    public VsanPK getVsanByPrinwwn(Wwn prinwwn)
    {
        synchronized(_vsanByPK) {
            // Returns the first key with a matching principal switch WWN. Map order is
            // unspecified, so with several matches any one may come back.
            Set<VsanPK> vsankeys = _vsanByPK.keySet();
            if(vsankeys != null) {
                VsanPK pk = null;
                Iterator<VsanPK> iter = vsankeys.iterator();
                while(iter.hasNext()) {
                    pk = iter.next();
                    if(pk._prinSwwn.equals(prinwwn)) {
                        return pk;
                    }
                }
            }
        }
        return null;
    }

    public ArrayList<Integer> getVsanIds()
    {
        // A segmented VSAN has several keys with the same id, so ids are de-duplicated here.
        ArrayList<Integer> list = new ArrayList<Integer>();

        synchronized(_vsanByPK) {
            Iterator<VsanImpl> iter = _vsanByPK.values().iterator();
            while (iter.hasNext()) {
                VsanImpl vsan = iter.next();
                if (!list.contains(new Integer(vsan.getId()))) {
                    list.add(vsan.getId());
                }
            }
        }
        return list;
    }


    void removeVsan(VsanImpl vsan)
    {
        if (_vsanByPK.remove(vsan.getVsanPK()) != null) {
            if (vsan.getDBID() != 0)
                _vsanByDbId.remove(vsan.getDBID());
            modelObjectRemoved(vsan.getVsanPK());
            vsan.destroy();
        }
    }

    public VsanImpl findVsan(VsanPK vsanPK)
    {
        return _vsanByPK.get(vsanPK);
    }

    /**
     * Several VSANs can share an id when the VSAN is segmented. Returns null, not an empty array,
     * when none match.
     */
    public VsanImpl[] findVsan(int vsanId)
    {
        ArrayList<VsanImpl> vsans = new ArrayList<VsanImpl>(3);
        for(Iterator<VsanImpl> iter = _vsanByPK.values().iterator(); iter.hasNext(); ) {
            VsanImpl vsan = iter.next();
            if (vsan.getId() == vsanId)
                vsans.add(vsan);
        }
        return vsans.isEmpty() ? null : vsans.toArray(new VsanImpl[vsans.size()]);
    }

    public boolean isVsanSegmented(int vid)
    {
        int i = 0;
        ArrayList<VsanImpl> vsans = new ArrayList<VsanImpl>();

        for(Iterator<VsanPK> iter = _vsanByPK.keySet().iterator(); iter.hasNext();) {
            VsanPK key = iter.next();
            if(key._id == vid) {
                vsans.add(_vsanByPK.get(key));
                i++;
            }
        }
        // more than one VSAN with the same id means the VSAN is segmented
        if (i > 1) {
            return true;
        }
        return false;
    }

    public int[] getCfsRegions(String feature)
    {
        // Distinct region ids for the feature across all switches. With no switches the result is
        // an empty array.
        IntArray regionIds = new IntArray(3);
        synchronized(_switches) {
            for (SwitchImpl sw : _switches) {
                int rId = sw.getCfsRegionId(feature);
                if(!regionIds.contains(rId)){
                    regionIds.add(new Integer(rId).intValue());
                }
            }
        }
        return regionIds.size() == 0 ? new int[0] : regionIds.toArray();
    }

    public int getNumCfsRegions(String feature)
   {
  	 int[] cfsRegions = getCfsRegions(feature);
  	 // A lone region -1 counts as no regions. If -1 appears alongside another id, e.g. {-1, 3},
  	 // the count is 2.
  	 if (cfsRegions == null || (cfsRegions.length == 1 && cfsRegions[0] == -1))
  		 return 0;
  	 else
  		 return cfsRegions.length;
    }

    public CfsRegionImpl[] getAllCfsRegions()
    {
    	ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();

    	// Returns null when no region has an IVR-enforced zone set.
    	if(regionIds == null || regionIds.size() == 0)
    		return null;

    	List<CfsRegionImpl> cfsRegionList = new ArrayList<CfsRegionImpl>();
    	for(int i = 0; i < regionIds.size(); i++) {
    		int regionId = (Integer)regionIds.get(i);
    		String zonesetName = getIvrEnforcedZoneSetName(regionId);
    		SwitchImpl ivrSeed = getRegionIvrSeed(regionId);
    		SwitchImpl aliasSeed = getRegionAliasSeed(regionId);
    		WwnKey ivrSeedPK = ivrSeed == null ? null : ivrSeed.getSwitchPK();
    		WwnKey aliasSeedPK = aliasSeed == null ? null : aliasSeed.getSwitchPK();
    		// A missing zone set name becomes an empty string before the region is built.
    		if(zonesetName == null) {
    			zonesetName = "";
    		}
    		cfsRegionList.add(new CfsRegionImpl(_pkey, regionId, ivrSeedPK, aliasSeedPK, zonesetName));
    	}

    	return (CfsRegionImpl[])cfsRegionList.toArray(new CfsRegionImpl[cfsRegionList.size()]);
    }

    public CfsRegionImpl createCfsRegion(int regionId, WwnKey ivrSeed, WwnKey aliasSeed, String ivrEnfZoneSetName)
    {
        CfsRegionPK vkey = new CfsRegionPK(_pkey, regionId);
        CfsRegionImpl cfsRegion;
        boolean notPreexist;

        synchronized(_cfsRegionByPK) {
            if (notPreexist = (cfsRegion = _cfsRegionByPK.get(vkey)) == null) {
            	cfsRegion = new CfsRegionImpl(_pkey, regionId, ivrSeed, aliasSeed, ivrEnfZoneSetName);
                _cfsRegionByPK.put(vkey, cfsRegion);
            }
        }
        // An existing region is updated in place: seed keys are resolved to switches in this
        // fabric and the zone set name is replaced.
        if (notPreexist)
            modelObjectAdded(cfsRegion);
        else {
        	SwitchImpl iSeed = SanManager.getInstance().findSwitch(ivrSeed, getPK());
        	cfsRegion.setIvrSeed(iSeed);
        	SwitchImpl aSeed = SanManager.getInstance().findSwitch(aliasSeed, getPK());
        	cfsRegion.setAliasSeed(aSeed);
        	cfsRegion.setIvrEnfZoneSetName(ivrEnfZoneSetName);
        }
        return cfsRegion;
    }

    public CfsRegionImpl[] getCfsRegions() {
        synchronized(_cfsRegionByPK) {
            return _cfsRegionByPK.values().toArray(new CfsRegionImpl[_cfsRegionByPK.size()]);
        }
    }

    void removeCfsRegion(CfsRegionImpl cfsRegion)
    {
        if (_cfsRegionByPK.remove(cfsRegion.getPK()) != null) {
            if (cfsRegion.getDBID() != 0)
                _cfsRegionByDbId.remove(cfsRegion.getDBID());
            modelObjectRemoved(cfsRegion.getCfsRegionPK());
            cfsRegion.destroy();
        }
    }

    public CfsRegionImpl findCfsRegion(CfsRegionPK cfsRegionPK) {
        return _cfsRegionByPK.get(cfsRegionPK);
    }

    public int getNumSwitches() {
        return _switches.size();
    }

    public SwitchImpl[] getSwitches() {
        return _switches.toArray(new SwitchImpl[_switches.size()]);
    }

    /**
     * Switches whose DB id is still 0. addSwitch keeps these out of the by-DB-id map.
     */
    public SwitchImpl[] getNewSwitches() {
        List<SwitchImpl> swList = new ArrayList<SwitchImpl>();
        for (SwitchImpl sw : _switches) {
            if (sw.getDBID() == 0)
                swList.add(sw);
        }
        return (SwitchImpl[])swList.toArray(new SwitchImpl[swList.size()]);
    }

    public SwitchImpl[] getSwitches(CfsRegionPK regPK) {
        List<SwitchImpl> swList = new ArrayList<SwitchImpl>();
        for (SwitchImpl sw : _switches) {
            ArrayList<Integer> rIds = sw.getCfsRegionIds();
            for(Integer rId : rIds){
                if(rId == regPK._id){
                    swList.add(sw);
                    break;
                }
            }
        }
        return (SwitchImpl[])swList.toArray(new SwitchImpl[swList.size()]);
    }

    boolean addSwitch(SwitchImpl sw) {
        boolean notPreexist;
        synchronized(_switches) {
            if (notPreexist = !_switches.contains(sw))
                _switches.add(sw);
        }
        // The by-DB-id map is updated even when the switch is already present, so re-adding a
        // switch that has since got a DB id registers it there. The added event fires only for a
        // new switch.
        if (sw.getDBID() != 0)
            _swByDbId.put(sw.getDBID(), sw);
        if (notPreexist)
            modelObjectAdded(sw);
        return notPreexist;
    }

    public boolean removeSwitch(SwitchImpl sw) {
        boolean preexist = _switches.remove(sw);
        if (preexist) {
            _swByDbId.remove(sw.getDBID());
            modelObjectRemoved(sw.getPK());
        }
        return preexist;
    }

    void removeSwitchAndLinks(SwitchImpl sw) {
        removeSwitchAndLinks(sw, true);
    }

    /**
     * Links, NPV links, end ports, VSAN membership and ports are removed before the switch itself.
     */
    void removeSwitchAndLinks(SwitchImpl sw, boolean purgeEnclosure) {
        if (sw == null) {
        	return;
        }
        IslImpl[] isls = findIsls(sw);
        if (isls != null && isls.length > 0) {
            for (int i=0; i<isls.length; i++) {
                removeIsl(isls[i]);
            }
        }
        List<NpvLinkImpl> npvLinks = new ArrayList<NpvLinkImpl>();
        // An NPV switch is the edge of its NPV links and an NPIV switch is the core, so both sides
        // are collected.
        if (sw.isNpvEnabled()) {
            npvLinks.addAll(findNpvLinksByEdgeSwitch(sw));
        }
        if (sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPIV.flag())) {
            npvLinks.addAll(findNpvLinksByCoreSwitch(sw));
        }
        for (NpvLinkImpl nl : npvLinks) {
            removeNpvLink(nl);
        }

        EndPortImpl[] endports = findEndPortsBySwitch(sw);
        if ((endports != null) && (endports.length > 0)) {
            for (int i=0; i<endports.length; i++) {
                removeEndPort(endports[i], false, purgeEnclosure);
            }
        }
        //remove the devices from fabric's member list
        SanManager.getInstance().removeEndPorts(Arrays.asList(endports));

        VsanImpl[] vsans = getVsans();
        for (int i=0; i<vsans.length; i++) {
            vsans[i].removeSwitch(sw);
        }

        List<FcPortBase> ports = sw.getAllPorts();
        for (FcPortBase port : ports) {
            removeSwitchPort(port.getSwitchPortPK(), false);
        }
        removeSwitch(sw);
    }

    public SwitchImpl findSwitch(InetAddress inetAddr) {
    	SwitchImpl sw = SanManager.getInstance().findSwitch(inetAddr, getPK());
    	// A switch found at that address that belongs to another fabric is reported as null.
    	return (sw == null)?null:((sw.getFabric() == this)?sw:null);
    }

    public void addDupSwitches(SwitchImpl sw) {
    	synchronized(_dupSwitches) {
    		_dupSwitches.add(sw);
    	}
    }

    public void removeDupSwitches(SwitchImpl sw) {
    	synchronized(_dupSwitches) {
    		_dupSwitches.remove(sw);
    	}
    }

    public int getNumOfDupSwitches() {
    	return _dupSwitches.size();
    }

    public HashSet<SwitchImpl> getDupSwitches() {
    	// Returns a copy, so callers can iterate without holding the lock.
    	return new HashSet<SwitchImpl>(_dupSwitches);
    }

    public void clearDupSwitches() {
    	_dupSwitches.clear();
	}

    public int getNumIsls() {
        // Each ISL occupies two entries, e.g. 3 ISLs give 6 entries and a count of 3.
        return _islBySwitchIntKey.size()/2;
    }

    public IslImpl[] getIsls()
    {
        // count only the unique isls
        ArrayList<IslImpl> isls = new ArrayList<IslImpl>(_islBySwitchIntKey.size()/2);
        for(Map.Entry<SwitchIntKey,IslImpl> entry: _islBySwitchIntKey.entrySet()) {
            IslImpl isl = entry.getValue();
            // Keeping only the entry under the switch1 key lists each ISL once.
            if (entry.getKey().equals(isl.getSwitch1IntKey()))
                isls.add(isl);
        }
        return isls.toArray(new IslImpl[isls.size()]);
    }
    
    public List<IslImpl> findIslsBySwitches(SwitchImpl sw1, SwitchImpl sw2)
    {
        return getIsls(sw1, sw2, false);
    }

    public List<IslImpl> getPcIsls(SwitchImpl sw1, SwitchImpl sw2)
    {
        return getIsls(sw1, sw2, true);
    }

    List<IslImpl> getIsls(SwitchImpl sw1, SwitchImpl sw2, boolean needPCs)
    {
        // The pair is ordered by hash code, so argument order does not matter. Only ISLs whose
        // switch1 is the lower-hash switch match.
        if (sw1.hashCode() > sw2.hashCode()) {
            SwitchImpl tmp = sw1;
            sw1 = sw2;
            sw2 = tmp;
        }
        ArrayList<IslImpl> arIsl = new ArrayList<IslImpl>();
        for(Map.Entry<SwitchIntKey,IslImpl> entry: _islBySwitchIntKey.entrySet()) {
            IslImpl isl = entry.getValue();
            if (isl.getSwitch1().equals(sw1) && isl.getSwitch2().equals(sw2)) {
            	// The switch1-key check stops each ISL from being added twice.
            	if ((!needPCs || isl.isPortChannel()) && entry.getKey().equals(isl.getSwitch1IntKey())) {
                    arIsl.add(isl);
                }
            }
        }
        return arIsl;
    }

    public IslImpl findIsl(SwitchImpl sw, int ifIndex) {
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);
        return findIsl(swIntKey);
    }

    public IslImpl findIslByFspfIfIndex(SwitchImpl sw, int fspfIfIndex) {
        // The FSPF port index is converted to an ifIndex, the form used in the map keys.
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(),
                                IfIndexUtil.fspfPortIndexToIfIndex(fspfIfIndex));
        return findIsl(swIntKey);
    }

    public IslImpl findIsl(PKIf swIntKey) {
        if (swIntKey == null)
            return null;
        return (IslImpl)_islBySwitchIntKey.get(swIntKey);
    }

    public IslImpl[] findIsls(SwitchImpl sw) {
        if (sw == null)
            return null;

        ArrayList<IslImpl> isls = new ArrayList<IslImpl>();
        for(IslImpl isl : _islBySwitchIntKey.values()) {
            if (isl.getSwitch1().equals(sw) || isl.getSwitch2().equals(sw))
                isls.add(isl);
        }
        return isls.toArray(new IslImpl[isls.size()]);
    }

    public void addIsl(IslImpl isl) {
    	boolean added = false;
        synchronized(_islBySwitchIntKey) {
            // The ISL counts as added if either endpoint key was new.
            added = _islBySwitchIntKey.put(isl.getSwitch1IntKey(), isl) == null;
            added |= _islBySwitchIntKey.put(isl.getSwitch2IntKey(), isl) == null;
        }
        
        // An ISL on a port replaces any NPV link found at either end. That link is removed from
        // the model and purged from the database, and a purge failure is only logged.
        NpvLinkImpl npvLink = findNpvLink(isl.getSwitch1IntKey());
        if(npvLink == null ) {
            npvLink = findNpvLink(isl.getSwitch2IntKey());
        }
        if (npvLink != null) {
            removeNpvLink(npvLink);
            try {
                InventoryPersistentManager.getInstance().purgeNpvLink(npvLink);
            } catch (Exception e) {
                _Logger.warn("[FabricImpl]Fabric cannot remove the NPV link from database:"+npvLink);
            }
        }
        if (_Logger.isTraceEnabled()) {
            _Logger.trace("[FabricImpl]check ISL:"+isl);
            _Logger.trace("[FabricImpl]find NPVLink:"+npvLink);
        }

        // An ISL with a DB id is always reported as added, even when both keys were already
        // present.
        if (isl.getDBID() != 0) {
        	added = true;
            _islByDbId.put(isl.getDBID(), isl);
        }
        if (added) {
            modelObjectAdded(isl);
        }
    }

    /** Remove only the isl from the fabric model.
     */
    public void removeIsl(IslImpl isl) {
        removeIsl(isl, false);
    }

}

package com.cisco.dcbu.sm.server.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class FabricImpl implements DBObjectIf, Comparator, Comparable
{
    private final FabricPK _pkey;
    private SwitchImpl _seed;
    private SwitchImpl _ivrSeed;
    private SwitchImpl _aliasSeed;
    private SwitchImpl _licSeed;
    /**
     * Read once per instance from the system property. Boolean.getBoolean is true only when the
     * property is set to "true", ignoring case.
     */
    private boolean _useFcAlias = Boolean.getBoolean("fabric.fcalias");

    // IVR related info
    private ConcurrentHashMap<Integer, String> _ivrEnfZoneSetName;
    private ConcurrentHashMap<Integer, Long> _ivrEnfZoneSetActivateTime;
    private ConcurrentHashMap<Integer, ZoneBase[]> _ivrEnfZones;
    private transient ConcurrentHashMap<Integer, byte[]> _ivrActiveZoneSetChecksum;
    
    private transient ConcurrentHashMap<Integer, byte[]> _deviceAliasChecksum;

    private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
    private ConcurrentHashMap<NameKey, DataStoreImpl> _dataStoreByPK;
    private List<SwitchImpl> _switches;
    private ArrayList<Integer> cfsRegions;
    // cfs-region -> SwitchImpl (device-alias seed)
    private ConcurrentHashMap<Integer, SwitchImpl> _aliasSeedByCfsRegion;
    private final transient AtomicInteger _status;
    private SnmpUser _user;
    
    private transient Map<Long, SwitchImpl> _swByDbId;
    private transient Map<Long, FcPortImpl> _swPortByDbId;
    private transient Map<Long, EndPortImpl> _endPortByDbId;
    private transient Map<Long, FcPortAlias> _deviceAliasByDbId;
    private transient Map<SwitchIntKey, FcPortImpl> _swPortByKey;
    private transient Map<Long, DataStoreImpl> _dataStoreByDbId;

    private transient List<FcPortAlias> _deviceAliasRemoveList;
    private transient List<EndPortImpl> _endPortRemoveList;

    private transient boolean _persisted = false;
    
    private transient LicenseInfo _licInfo = null;
    
    static final String[] LIL;
    
    /**
     * LIL is indexed by nesting level. This method reads up to level + 2, so LIL must have at
     * least that many entries.
     */
    public String dumpIvr(int level) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("IVR Info");

        // With no IVR CFS regions, the per-region maps hold a single fabric-wide entry under key
        // -1. Otherwise there is one entry per region id.
        if (getNumCfsRegions("ivr") == 0){
            sb.append(LIL[level + 1]).append("Seed Switch: ");
            if (getIvrSeed() == null) {
                sb.append("none");
            } else {
                sb.append(getIvrSeed().getIpAddress());
            }

            sb.append(LIL[level + 1]).append("Active Zoneset: ");
            // Key -1 is the fabric-wide slot used when there are no CFS regions.
            String ivrEnfZoneSet = _ivrEnfZoneSetName.get(new Integer(-1));
            if (ivrEnfZoneSet != null && ivrEnfZoneSet.length() != 0) {
                sb.append(ivrEnfZoneSet);
            } else {
                sb.append("none");
            }
            
            // If no time is stored, only the label is printed. A stored 0 prints "none".
            sb.append(LIL[level + 1]).append("Activate Time: ");
            Long ivrEnfZoneSetActivateT = _ivrEnfZoneSetActivateTime.get(new Integer(-1));
            if (ivrEnfZoneSetActivateT != null) {
                if (ivrEnfZoneSetActivateT.longValue() == 0) {
                    sb.append("none");
                } else {
                    sb.append(new Date(ivrEnfZoneSetActivateT.longValue()));
                }
            }
            
            sb.append(LIL[level + 1]).append("Active Zoneset Checksum: ");
            // The fabric-wide branch reads the checksum through the getter, while the region
            // branch reads the map directly.
            if (getIvrActiveZonesetChecksum() == null || getIvrActiveZonesetChecksum().length == 0) {
                sb.append("none");
            } else {
                sb.append(SnmpString.toHexString(getIvrActiveZonesetChecksum()));
            }

            sb.append(LIL[level + 1]).append("Active Zones: ");
            if (ivrEnfZoneSet == null || ivrEnfZoneSet.length() == 0) {
                sb.append("n/a");
            } else {
                ZoneBase[] ivrEnfZones = _ivrEnfZones.get(new Integer(-1));
                if (ivrEnfZones != null) {
                    for (int i = 0; i < ivrEnfZones.length; ++i) {
                        sb.append(ZoneImpl.dump(ivrEnfZones[i], level + 2));
                    }
                }
            }
        }else{
            int cfsRegions[] = getCfsRegions("ivr");
            // The null check also ends the loop when no region list comes back.
            for(int i=0;cfsRegions!=null && i<cfsRegions.length;++i){
                sb.append(LIL[level + 1]).append("CFS Region Id: " + cfsRegions[i]);
                sb.append(LIL[level + 1]).append("Seed Switch: ");
                SwitchImpl ivrSeed = getRegionIvrSeed(cfsRegions[i]);
                if (ivrSeed == null) {
                    sb.append("none");
                } else {
                    sb.append(ivrSeed.getIpAddress());
                }

                sb.append(LIL[level + 1]).append("Active Zoneset: ");
                String ivrEnfZoneSet = _ivrEnfZoneSetName.get(new Integer(cfsRegions[i]));
                if (ivrEnfZoneSet != null && ivrEnfZoneSet.length() != 0) {
                    sb.append(ivrEnfZoneSet);
                } else {
                    sb.append("none");
                }
                
                sb.append(LIL[level + 1]).append("Activate Time: ");
                Long ivrEnfZoneSetActivateT = _ivrEnfZoneSetActivateTime.get(new Integer(cfsRegions[i]));
                if (ivrEnfZoneSetActivateT != null) {
                    if (ivrEnfZoneSetActivateT.longValue() == 0) {
                        sb.append("none");
                    } else {
                        sb.append(new Date(ivrEnfZoneSetActivateT.longValue()));
                    }
                }
                
                sb.append(LIL[level + 1]).append("Active Zoneset Checksum: ");
                byte checksum[] = _ivrActiveZoneSetChecksum.get(new Integer(cfsRegions[i]));
                if (checksum == null || checksum.length == 0) {
                    sb.append("none");
                } else {
                    sb.append(SnmpString.toHexString(checksum));
                }

                sb.append(LIL[level + 1]).append("Active Zones: ");
                if (ivrEnfZoneSet == null || ivrEnfZoneSet.length() == 0) {
                    sb.append("n/a");
                } else {
                    ZoneBase[] ivrEnfZones = _ivrEnfZones.get(new Integer(cfsRegions[i]));
                    if (ivrEnfZones != null) {
                        for (int j = 0; j < ivrEnfZones.length; ++j) {
                            sb.append(ZoneImpl.dump(ivrEnfZones[j], level + 2));
                        }
                    }
                }
            }
        }
        return sb.toString();
    }
    
    public String dumpVsans(boolean inDetail, int level) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Num of Vsans: ").append(_vsanByPK.size());
        VsanImpl[] v = getVsans();
        // The array from getVsans() is sorted in place, using VsanImpl's natural order.
        Arrays.sort(v);
        for (int i = 0; i < v.length; ++i) {
            if (inDetail) {
                sb.append(v[i].dump(level));
            } else {
                sb.append(LIL[level]).append(v[i].getId()).append(": ").append(v[i].getName());
                if (v[i].isSegmented()) {
                    sb.append(" (segmented), ");
                } else {
                    sb.append(", ");
                }
                sb.append(v[i].isUp() ? "up" : "down");
                sb.append(", seed: ").append(v[i].getSeed());
                
                sb.append(", enforced zoneset: ");
                if (v[i].getEnforcedZoneSetName() == null || v[i].getEnforcedZoneSetName().length() == 0) {
                    sb.append("none");
                } else {
                    sb.append(v[i].getEnforcedZoneSetName());
                }
            }          
        }
        return sb.toString();
    }
    
    public String dumpSwitches(boolean inDetail, int level ) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Num of Switches: ").append(getNumSwitches());
        SwitchImpl[] sws = getSwitches();
        for (int i = 0; i < sws.length; ++i) {
            if (inDetail) {
                sb.append(sws[i].dump(level));
            } else {
                sb.append(LIL[level]).append(sws[i].getIpAddress()).append(", ").append(sws[i].getWwn()).append(", IVR ").append(sws[i].isIvrEnabled() ? "enabled" : "disabled");
                // These are identity checks against the seed fields, and one switch can carry
                // several tags.
                if (sws[i] == _seed) {
                    sb.append(" (seed)");
                }
                if (sws[i] == _ivrSeed) {
                    sb.append(" (IVR seed)");
                }
                if (sws[i] == _aliasSeed) {
                    sb.append(" (alias server)");
                }
            }
        }
        return sb.toString();
    }
    
    public String dumpIsls(boolean inDetail, int level)
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Num of ISLs: ").append(getNumIsls());
        IslImpl[] isls = getIsls();
        for (int i = 0; i < isls.length; ++i) {
            if (inDetail) {
                sb.append(isls[i].dump(level));
            } else {
                sb.append(LIL[level]).append(isls[i].toString());
            }
        }
        return sb.toString();
    }

    public String dumpNpvLinks(boolean inDetail, int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(LIL[level]).append("Num of NP Links: ").append(getNumNpvLinks());
        NpvLinkImpl[] npvls = getNpvLinks();
        for (int i = 0; i < npvls.length; ++i) {
            if (inDetail) {
                sb.append(npvls[i].dump(level));
            } else {
                sb.append(LIL[level]).append(npvls[i].toString());
            }
        }
        return sb.toString();
    }
    
    public String dumpEndPorts(boolean inDetail, int level) 
    {
        StringBuffer sb = new StringBuffer();
        int count = 0;
        Iterator en;
        for (VsanImpl v : _vsanByPK.values()) {
            // count is bumped in the loop's update clause, once per end port across all VSANs.
            for (en = v.getEndPorts().iterator(); en.hasNext(); ++count) {
                EndPortImpl ep = (EndPortImpl)en.next();
                if (inDetail) {
                    sb.append(ep.dump(level));
                } else {
                    sb.append(LIL[level]).append(ep.getDetails());
                    if(ep.isVirtualized()){
                        sb.append(", isVirtualized");
                    }
                    if (ep.getSymNodeName() != null) {
                        sb.append("; ").append(ep.getSymNodeName());
                    }
                }
            }
        }
        // The count is only known after the loop, so the header is put in front afterwards. Each
        // insert goes at offset 0, so they run in reverse: the result starts with LIL[level], then
        // "Num of NxPorts: ", then the count.
        sb.insert(0, count).insert(0, "Num of NxPorts: ").insert(0, LIL[level]);

        return sb.toString();
    }
    
    public String dumpDeviceAliases(boolean inDetail, int level) 
    {
        FcPortAlias[] das = getDeviceAliases();
        Arrays.sort(das);
        // LIL[level] is appended twice, which puts a blank separator line before this section.
        StringBuilder sb = new StringBuilder(LIL[level]).append(LIL[level]).append("Use fc-alias: ").append(_useFcAlias);

        // As with IVR, the alias seed and checksum sit under key -1 when no device-alias CFS
        // regions exist.
        if(getNumCfsRegions("device-alias") == 0 ){
            sb.append(LIL[level]).append("Device-alias seed:\t").append(_aliasSeed);
            sb.append(LIL[level]).append("Device-alias checksum:\t");
            sb.append(SnmpString.toHexString(_deviceAliasChecksum.get(new Integer(-1))));
        }else{
            int cfsRegions[] = getCfsRegions("device-alias");
            for(int i=0;i<cfsRegions.length;++i){
                sb.append(LIL[level]).append("CFS Region:\t");
                sb.append(cfsRegions[i]);
                sb.append(LIL[level]).append("Device-alias seed:\t").append(_aliasSeedByCfsRegion.get(new Integer(cfsRegions[i])));
                sb.append(LIL[level]).append("Device-alias checksum:\t");
                sb.append(SnmpString.toHexString(_deviceAliasChecksum.get(new Integer(cfsRegions[i]))));
            }
        }
        sb.append(LIL[level]).append("Num of Device-aliases:\t");
        sb.append(das.length);
        for (int i = 0; i < das.length; ++i) {
            Wwn pwwn = das[i].getWwn();
            sb.append(LIL[level + 1]).append(pwwn).append("\t: ").append(das[i].getAlias());
            if (inDetail) {
                // This lookup runs only in detail mode. An alias whose pWWN matches no end port in
                // this fabric is shown as offline.
                EndPortImpl ep = SanManager.getInstance().findEndPort(pwwn, getPK());
                if (ep != null){
                    sb.append(" (VSAN ").append(ep.getVsan()).append(")");
                }else{
                    sb.append(" (offline)");
                }
            }
        }
        return sb.toString();
    }
    
    public String dumpEnclosures(boolean inDetail, int level, int type)
    {
        StringBuffer sb = new StringBuffer();
        EnclosureImpl[] encls = getEnclosures(type);
        sb.append(LIL[level]).append("Num of Enclosures: ").append(encls.length);
        for (int i = 0; i < encls.length; ++i) {
            if (inDetail) {
                sb.append(encls[i].dump(level)).append('\n');
            } else {
                sb.append(LIL[level]).append(encls[i]);
                if (encls[i].getIpAddress() != null) {
                    sb.append(" :: ").append(encls[i].getIpAddress());
                }
            }
        }
        return sb.toString();
    }
    
    public String dumpZones(boolean inDetail, int level) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(LIL[level]).append("Active Zones:");

        VsanImpl[] vs = getVsans();
        Arrays.sort(vs);
        for (int i = 0; i < vs.length; ++i) {
            // An empty branch on purpose: a VSAN with no enforced zoneset adds nothing to the
            // output.
            if (vs[i].getEnforcedZoneSetName() == null || vs[i].getEnforcedZoneSetName().length() == 0) {
                // no enforced zoneset: nothing to list for this VSAN
            } else {
                sb.append(LIL[level]).append("VSAN: ").append(vs[i].getId()).append(", ")
                .append(vs[i].getEnforcedZoneSetName()).append(", ").append(new Date(vs[i].getEnforcedZoneSetActivateTime()));
                ZoneBase[] zones = vs[i].getEnforcedZones();
                if (zones != null && zones.length > 0) {
                    for (int j = 0; j < zones.length; ++j) {
                        if (inDetail) {
                            sb.append(ZoneImpl.dump(zones[j], level + 1));
                        } else {
                            sb.append(LIL[level + 1]).append(zones[j]);
                        }
                    }
                }
            }
        }
        return sb.toString();
    }
    
    public String dumpFabric(boolean inDetail) 
    {
        StringBuilder sb = new StringBuilder(_pkey.toString());
        sb.append(LIL[1]).append("Status: ").append(_status.get());
        // Seeds, user role and object lists are printed only for status 2 or 4. Any other status
        // prints just the key and the status.
        if (_status.get() == 2 || _status.get() == 4) {
            sb.append(LIL[1]).append("User role: ").append(_user == null ? "n/a" : _user.getRoleName())
            .append(LIL[1]).append("Seed switch: ").append(_seed == null ? "n/a" : _seed.getIpAddress())
            .append(LIL[1]).append(isBrcdNpvFabric() ? "\nBrocade NPV fabric: true" : "")
            .append("\n").append(dumpIvr(1)).append(LIL[1])
            .append("FM license server: ");
            if (_licSeed == null) {
                sb.append("none");
            } else {
                sb.append(_licSeed.getIpAddress());
            }
            
            sb.append(LIL[1]).append("Manage continously: ").append(isPersistent()).append('\n')
            .append(dumpVsans(inDetail, 1)).append('\n')
            .append(dumpSwitches(inDetail, 1)).append('\n')
            .append(dumpIsls(inDetail, 1)).append('\n')
            .append(dumpNpvLinks(inDetail, 1)).append("\n")
            .append(dumpEndPorts(inDetail, 1)).append("\n")
            .append(dumpDeviceAliases(inDetail, 1)).append("\n")
            .append(dumpEnclosures(inDetail, 1, 3)).append("\n")
            .append(dumpZones(inDetail, 1));
        }      
        return sb.toString();
    }

    public List<FcPortAlias> getDeviceAliasRemoveList() {
        return _deviceAliasRemoveList;
    }
    
    public List<EndPortImpl> getEndPortRemoveList() {
        return _endPortRemoveList;
    }
    
    /**
     * Order matters: remove lists are emptied and change flags reset only after the commit, so the
     * next commit starts from a clean baseline. The fabric is marked persisted last, so anything
     * reached from the discovery notification still sees isPersisted() as false.
     */
    public void postCommit()
    {
        FcPortAlias alias;
        _deviceAliasRemoveList.clear();
        for (Iterator<FcPortAlias> iter = _deviceAliasByDbId.values().iterator(); iter.hasNext();) {
            alias = iter.next();
            alias.setModified(false);
        }

        _endPortRemoveList.clear();
        for (Iterator<EndPortImpl> iter = _endPortByDbId.values().iterator(); iter.hasNext();) {
            iter.next().getBaseObject().clear();
        }

        // drop switch ports that were not flushed
        for (Iterator<Map.Entry<Long, FcPortImpl>> iter = _swPortByDbId.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<Long, FcPortImpl> entry = iter.next();
            if (!entry.getValue().getBaseObject().isFlushed()) {
                iter.remove();
                _swPortByKey.remove((SwitchIntKey)entry.getValue().getPK());
            } else {
                entry.getValue().getBaseObject().clear();
            }
        }

        EnclosureImpl[] encls = getEnclosures(3);
        for (int i = 0; i < encls.length; ++i) {
            encls[i].getBaseObject().clear();
        }
        
        ClusterImpl[] clusters = getClusters();
        for (int i = 0; i < clusters.length; ++i) {
            clusters[i].getBaseObject().clear();
        }

        // The discovered notification fires only on the first successful commit; later commits
        // skip it.
        if (!_persisted) {
            SanManager.getInstance().notifyFabricDiscovered(this);
        }
        
        _persisted = true;
    }
    
    public boolean isPersisted() {
        return _persisted;
    }
    
    /**
     * Returns a new map with each end-port DB id mapped to itself. Callers get a snapshot that
     * later changes to the index do not touch.
     */
    public Map<Long, Long> getEndPortDbIds() {
        Map<Long, Long> map = new HashMap<Long, Long>();
        long id;
        for (Iterator<Long> iter = _endPortByDbId.keySet().iterator(); iter.hasNext(); ) {
            id = iter.next().longValue();
            map.put(id, id);
        }
        return map;
    }
    
    /**
     * Only a permanent license replaces the stored info; any other one is ignored and the earlier
     * value stays. A null argument throws NullPointerException.
     */
    public void setLicenseInfo(LicenseInfo licInfo) {
        if (licInfo.isPermanent()) {
            _licInfo = licInfo;
        }
    }
    
    public LicenseInfo getLicenseInfo() {
        return _licInfo;
    }

    /**
     * A DB id of 0 is skipped. An id that is already indexed keeps its existing entry and is not
     * overwritten.
     */
    public void updateSwByDBId() {
        for (Iterator<SwitchImpl> iter = _switches.iterator(); iter.hasNext();) {
            SwitchImpl sw = iter.next();
            if (sw.getDBID() != 0) {
                if (findSwitchByDbId(sw.getDBID()) == null) {
                    _swByDbId.put(sw.getDBID(), sw);
                }
            }
        }
    }
    
    public void addDataStore(DataStoreImpl dStore) {
        _dataStoreByPK.put(new NameKey(dStore.getCanonicalName()), dStore);
    }
    
    public int getNumDataStores() {
        return _dataStoreByPK.size();
     }
    
    public DataStoreImpl[] getDataStores() {
        DataStoreImpl[] impls;
        synchronized (_dataStoreByPK) {
            // The array is sized from the current count; toArray allocates a larger one if the map
            // grows before the copy.
            impls = _dataStoreByPK.values().toArray(new DataStoreImpl[_dataStoreByPK.size()]);
        }
        return impls;
    }

    void removeDataStore(DataStoreImpl dataStore) {
        // The id index and the removal notice are updated only when the key-map entry was really
        // removed, so a repeated call does nothing.
        if (_dataStoreByPK.remove(dataStore.getDataStorePK()) != null) {
            if (dataStore.getDBID() != 0) {
                _dataStoreByDbId.remove(dataStore.getDBID());
            }
            modelObjectRemoved(dataStore.getPK());
        }
    }

    public DataStoreImpl findDataStore(NameKey dataStorePK) {
        return _dataStoreByPK.get(dataStorePK);
    }

    /**
     * Fabrics are ordered by toString(), with a same-instance shortcut. Passing anything that is
     * not a FabricImpl throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        String key1 = ((FabricImpl)o1).toString();
        String key2 = ((FabricImpl)o2).toString();
        return key1.compareTo(key2);
    }
    /**
     * Natural order and the Comparator order are the same, because compareTo delegates to compare.
     */
    public int compareTo(Object o) {
        return compare(this, o); 
    }
}

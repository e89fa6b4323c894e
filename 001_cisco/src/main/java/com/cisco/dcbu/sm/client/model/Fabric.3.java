package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Fabric extends AbstractMgmtDomain {
    private HashMap<WwnKey, Switch> _switchByPK;
    private HashMap<String, Switch> _switchByIpAddress    = new HashMap<String, Switch>();
    private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();
    private HashMap<SwitchIntKey, NpvLink> _npvLinkByFPortPK = new HashMap<SwitchIntKey, NpvLink>();
    private HashMap<ClusterPK, Cluster>           _clusterByPK;

    protected HashMap<VsanPK, Map<Integer, Switch>> _switchByVsanDomainId = new HashMap<VsanPK, Map<Integer, Switch>>();

    protected ConcurrentHashMap<Integer, EnforcedZone[]> _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();

    private HashMap<VsanPK, Vsan>       _vsanByPK;
    private HashMap<Integer, Vsan[]>    _vsanById = new HashMap<Integer, Vsan[]>();
    private FabricBase                  _fabricBase;

    public Vsan[] getVsansInScope() {
        // Returns an empty array when no VSANs are loaded, whereas getVsansCollection returns
        // null.
        if (_vsanByPK == null) return new Vsan[0];
        Vsan vsan = null;
        Iterator it = null;
        HashedArrayList<Vsan> vsanArray = new HashedArrayList<Vsan>();
        for (it = _vsanByPK.values().iterator(); it.hasNext();) {
            vsan = (Vsan) it.next();
            if (inVsanScope(vsan.getId())) {
                vsanArray.add(vsan);
            }
        }
        return (Vsan[]) vsanArray.toArray(new Vsan[vsanArray.size()]);
    }

    public Collection<Vsan> getVsansCollection() {
        return (_vsanByPK == null ? null : _vsanByPK.values());
    }

    /**
     * DOESN'T USE vsan ID!!!!!!
     */
    public Vsan findVsanByPK(PKIf vsanPK) {
        return (_vsanByPK == null ? null : (Vsan) _vsanByPK.get(vsanPK));
    }

    /**
     * Returns the first VSAN registered under the given id.
     */
    public Vsan findVsanById(int vsanId) {
        synchronized (_vsanById) {
            Vsan[] vsans = (Vsan[]) _vsanById.get(new Integer(vsanId));
            if (vsans == null || vsans.length == 0) return null;
            // When several VSANs share an id, only element 0 is returned; getVsanCountById tells
            // how many exist.
            return vsans[0];
        }
    }

    public int getVsanCountById(int vsanId) {
        synchronized (_vsanById) {
            Vsan[] vsans = (Vsan[]) _vsanById.get(new Integer(vsanId));
            return vsans == null ? 0 : vsans.length;
        }
    }

    public Vsan getVsansByPK(VsanPK vsanPK) {
        return (_vsanByPK == null ? null : (Vsan) _vsanByPK.get(vsanPK));
    }

    /**
     * Scans getVsans() rather than _vsanById, skips VSANs with no fabric, drops duplicates, and
     * returns null instead of an empty array.
     */
    public Vsan[] getVsansById(int vsanId) {
        Vsan[] vsans = getVsans();
        if (vsans == null || vsans.length == 0) return null;
        ArrayList<Vsan> vsanList = new HashedArrayList<Vsan>();
        for (int i = 0; i < vsans.length; i++) {
            if (vsans[i].getFabric() != null && vsans[i].getId() == vsanId) {
                if (!vsanList.contains(vsans[i])) vsanList.add(vsans[i]);
            }
        }
        return vsanList.size() == 0 ? null : vsanList.toArray(new Vsan[vsanList.size()]);
    }


    public Cluster findClusterByPK(PKIf clusterPK) {
        return (_clusterByPK.get(clusterPK));
    }

    private Cluster addCluster(ClusterBase clusterBase) {
        // Clusters of other fabrics are rejected. A cluster whose PK is already present replaces
        // the old entry.
        if (clusterBase == null || !clusterBase.getFabricPK().equals(getPK())) return null;
        Cluster cl = new Cluster(clusterBase, this);
        _clusterByPK.put((ClusterPK) clusterBase.getPK(), cl);
        return cl;
    }

    private Object removeCluster(PKIf clusterPK) {
        return (Cluster) _clusterByPK.remove(clusterPK);
    }


    public Switch getSeedSwitch() {
        return findSwitchByPK(_fabricBase.getSeedSwitchPK());
    }

    public boolean isSeedSwitch(WwnKey switchPK) {
        if (switchPK == null) return false;
        WwnKey seedSwitchPK = _fabricBase.getSeedSwitchPK();
        if (switchPK.equals(seedSwitchPK))
            return true;
        return false;
    }

    /**
     * Prefers the seed switch's peer, then any locally manageable switch with a peer, in HashMap
     * order.
     */
    public SnmpPeer getASnmpPeer() {
        Switch sw = getSeedSwitch();
        if (sw != null && sw.getSnmpPeer() != null) {
            return sw.getSnmpPeer();
        }
        if (_switchByPK == null) return null;
        synchronized (_switchByPK) {
            Iterator iter = _switchByPK.values().iterator();
            while (iter.hasNext()) {
                sw = (Switch) iter.next();
                if (sw.isLocallyManageable() && sw.getSnmpPeer() != null) {
                    return sw.getSnmpPeer();
                }
            }
        }
        return null;
    }

    void setSeedSwitchKey(WwnKey swKey) {
        Switch seedSwitch = getSeedSwitch();
        // Nothing changes while the current seed does not resolve to a switch. The lookup itself
        // may add that switch.
        if (seedSwitch == null) return;
        WwnKey oldSwitchKey = (WwnKey) seedSwitch.getPK();

        // Returns early when both keys are null, the same object or equal, so no event fires for
        // an unchanged seed.
        if (oldSwitchKey == swKey || (oldSwitchKey != null && swKey != null && oldSwitchKey.equals(swKey))) return;
        Switch oldSw = findSwitchByPK(oldSwitchKey);
        _fabricBase.setSeedSwitchPK(swKey);

        addPropertyChangeEvent(new PropertyChangeEvent(this, "seedSwitch", oldSw, seedSwitch));
    }

    public Switch getIvrSeedSwitch() {
        // Region -1 is the same key that non-positive ids map to in getIvrEnforcedZones(int).
        return getIvrSeedSwitch(-1);
    }

    public Switch getFirstIvrSeedSwitch() {
        return _fabricBase.getFirstIvrSeedSwitchPK() == null ?
                null : findSwitchByPK(_fabricBase.getFirstIvrSeedSwitchPK());
    }

    public Switch getIvrSeedSwitch(int regionId) {
        return findSwitchByPK(_fabricBase.getRegionIvrSeed(regionId));
    }

    public void setRegionIvrSeed(int cfsRegionId, WwnKey swPK) {
        _fabricBase.setRegionIvrSeed(cfsRegionId, swPK);
    }

    /**
     * Replaces the IVR enforced zones of a region; a null array clears them.
     */
    public void setIvrBaseEnforcedZones(int regionId, ZoneBase[] zones) {
        EnforcedZone[] ivrEnforcedZones = null;
        // Read before the map changes so the event carries the previous array. An absent region
        // yields an empty array, not null.
        EnforcedZone[] oldEnforcedZones = getIvrEnforcedZones(regionId);

        if (zones == null) {
            // A cleared region reports an empty array as the new value, so listeners never see
            // null here.
            ivrEnforcedZones = new EnforcedZone[0];
            if (_ivrEnforcedZonesByRegionID != null) {
                _ivrEnforcedZonesByRegionID.remove(new Integer(regionId));
            }
            _fabricBase.setIvrEnforcedZones(regionId, null);
        } else {
            if (_ivrEnforcedZonesByRegionID == null) {
                _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
            }
            ivrEnforcedZones = new EnforcedZone[zones.length];
            for (int i = 0; i < zones.length; i++) {
                ivrEnforcedZones[i] = new EnforcedZone(zones[i], null, this);
                ivrEnforcedZones[i]._fabric = this;
            }
            _fabricBase.setIvrEnforcedZones(regionId, zones);
            _ivrEnforcedZonesByRegionID.put(new Integer(regionId), ivrEnforcedZones);
        }
        addPropertyChangeEvent(new PropertyChangeEvent(this,
                "ivrEnforcedZones", oldEnforcedZones, ivrEnforcedZones));
    }

    public EnforcedZone[] getIvrEnforcedZones() {
        HashedArrayList<EnforcedZone> listOfEnforcedZones = new HashedArrayList<EnforcedZone>();
        if (_ivrEnforcedZonesByRegionID == null) {
            _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
        }
        if (!_ivrEnforcedZonesByRegionID.isEmpty()) {
            // ConcurrentHashMap enumeration is weakly consistent and does not throw if regions are
            // added or removed meanwhile.
            Enumeration<Integer> keys = _ivrEnforcedZonesByRegionID.keys();
            while (keys.hasMoreElements()) {
                Integer i = (Integer) keys.nextElement();
                EnforcedZone[] arrayOfEnforcedZones = _ivrEnforcedZonesByRegionID.get(i);
                if (arrayOfEnforcedZones != null) {
                    for (int j = 0; j < arrayOfEnforcedZones.length; j++) {
                        listOfEnforcedZones.add(arrayOfEnforcedZones[j]);
                    }
                }
            }
        }
        return listOfEnforcedZones.toArray(new EnforcedZone[listOfEnforcedZones.size()]);
    }

    public EnforcedZone[] getIvrEnforcedZones(int regionId) {
        // Non-positive region ids share one entry: 0 and -5 both read key -1.
        int modRegionId = regionId > 0 ? regionId : -1;
        if (_ivrEnforcedZonesByRegionID == null)
            _ivrEnforcedZonesByRegionID = new ConcurrentHashMap<Integer, EnforcedZone[]>();
        EnforcedZone[] enforcedZones = _ivrEnforcedZonesByRegionID.get(new Integer(modRegionId));
        if (enforcedZones == null) enforcedZones = new EnforcedZone[0];
        return enforcedZones;
    }


    /*  Non-positive region IDs map to -1     */
    public String getIvrEnforcedZoneSetName(int regionId) {
        int modRegionId = regionId > 0 ? regionId : -1;
        return _fabricBase.getIvrEnforcedZoneSetName(modRegionId);
    }

    public ConcurrentHashMap<Integer, String> getAllIvrEnforcedZoneSetName() {
        return _fabricBase.getAllIvrEnforcedZoneSetName();
    }


    public void setIvrEnforcedZoneSetName(int regionId, String enforcedZoneSetName) {
        String oldEnforcedZoneSetName = getIvrEnforcedZoneSetName(regionId);
        _fabricBase.setIvrEnforcedZoneSetName(regionId, enforcedZoneSetName);
        addPropertyChangeEvent(new PropertyChangeEvent(
                this, "ivrEnforcedZoneSetName", oldEnforcedZoneSetName, enforcedZoneSetName));
    }


    void setRegionIvrSeedSwitchKey(int regionId, WwnKey swKey) {
        WwnKey oldSwitchKey = _fabricBase.getRegionIvrSeed(regionId);
        Switch oldSw = findSwitchByPK(oldSwitchKey);
        _fabricBase.setRegionIvrSeed(regionId, swKey);
        addPropertyChangeEvent(new PropertyChangeEvent(
                this, "ivrSeedSwitch", oldSw, getIvrSeedSwitch()));
    }

    void setIvrEnforcedZoneSetActivateTime(long time) {
        long old = _fabricBase.getIvrEnforcedZoneSetActivateTime();
        // Unchanged times return early, and neither overload fires a property change event.
        if (old == time) return;
        _fabricBase.setIvrEnforcedZoneSetActivateTime(time);
    }

    void setIvrEnforcedZoneSetActivateTime(int cfsRegionId, long time) {
        long old = _fabricBase.getIvrEnforcedZoneSetActivateTime(cfsRegionId);
        if (old == time) return;
        _fabricBase.setIvrEnforcedZoneSetActivateTime(cfsRegionId, time);
    }

    public WwnKey getRegionAliasSeed(int cfsRegionId) {
        return _fabricBase.getRegionAliasSeed(cfsRegionId);
    }

    public void setRegionAliasSeed(int cfsRegionId, WwnKey swPK) {
        _fabricBase.setRegionAliasSeed(cfsRegionId, swPK);
    }

    public int getNumSwitches() {
        return (_switchByPK != null ? _switchByPK.size() : 0);
    }

    @Override
    public Switch[] getSwitches() {
        return (_switchByPK != null ? _switchByPK.values().toArray(new Switch[_switchByPK.size()]) :
                new Switch[0]);
    }

    public List<Switch> getNpvSwitches() {
        List<Switch> sws;
        // The empty list is immutable; callers must not add to it.
        if (_npvLinkByFPortPK.size() == 0)
            sws = Collections.emptyList();
        else {
            sws = new HashedArrayList<Switch>(_npvLinkByFPortPK.size());
            for (NpvLink npvl : _npvLinkByFPortPK.values()) {
                Switch sw = npvl.getEdgeSwitch();
                // An edge switch with several NPV links is listed once.
                if (!sws.contains(sw)) sws.add(sw);
            }
        }

        return sws;
    }

    public Switch getSwitchByPK(PKIf swWwnKey) {
        if (swWwnKey == null || _switchByPK == null) return null;
        return (Switch) (_switchByPK.get(swWwnKey));
    }

    /**
     * Adds the switch when it is not yet known.
     */
    public Switch findSwitchByPK(PKIf swWwnKey) {
        if (swWwnKey == null || _switchByPK == null) return null;
        Switch sw = (Switch) (_switchByPK.get(swWwnKey));
        if (sw == null) {
            sw = addSwitch((WwnKey) swWwnKey);
            if (inited() && sw != null)
                firePropertyChangeEvents();
        }
        return sw;
    }

    /**
     * Does not add switch if it's not found.
     */
    public Switch findSwitchByPKNoAdd(PKIf swWwnKey) {
        if (swWwnKey == null || _switchByPK == null) return null;
        Switch sw = (Switch) (_switchByPK.get(swWwnKey));
        return (sw);
    }

    public String findSwitchIpByPK(PKIf swPK) {
        Object o = findSwitchByPK(swPK);
        return (o != null ? ((Switch) o).getIpAddress() : null);
    }

    public Switch findSwitchByWwn(Wwn wwn) {
        return findSwitchByPK(new WwnKey(wwn));
    }


    /**
     * It looks really for the sWWN when the passed wwn is a vWWN.
     */
    public Switch findSwitchByWwn(Wwn wwn, boolean includeVsanWwns) {
        if (wwn == null) return null;
        Switch sw = (Switch) (_switchByPK.get(new WwnKey(wwn)));
        if (sw != null) return sw;
        if (!includeVsanWwns) return null;

        // A Cisco WWN that is not a Quail WWN is treated as a per-VSAN WWN. Its first 8 bytes are
        // copied into a new array and converted in place to the switch WWN, which is then looked
        // up and may be added.
        if (WwnDictionary.isCiscoWwn(wwn.getValue()) && !WwnDictionary.isQuailWwn(wwn.getValue())) {
            byte[] bswwn = new byte[8];
            System.arraycopy(wwn.getValue(), 0, bswwn, 0, 8);
            WwnDictionary.vsanWwnToSwwn(bswwn);
            return findSwitchByWwn(new Wwn(bswwn));
        } else {    /* Non-Cisco (or Quail) WWN - match against each switch's per-VSAN WWNs */
            // Every switch's per-VSAN WWNs are scanned, and the first match in HashMap iteration
            // order wins.
            for (Switch sw0 : _switchByPK.values()) {
                short[] vids = sw0.getVsanIds();
                if (vids == null || vids.length == 0) continue;
                for (int j = 0; j < vids.length; j++) {
                    if (wwn.equals(sw0.getVsanWwn(vids[j])))
                        return sw0;
                }
            }
        }
        return null;
    }

    public Switch removeSwitch(PKIf switchPK) {
        Switch sw = (Switch) _switchByPK.remove(switchPK);
        if (sw != null) {
            // Only the primary InetAddress is unmapped; other addresses added through
            // switchIpAddressesChanged stay in the IP index.
            if (sw.getInetAddress() != null) {
                removeSwitchByIpAddress(sw.getInetAddress());
            }
            removeSwitchByVsanDomainPK(sw);
            // Removal events are queued only after inited(); earlier removals are silent.
            if (inited()) addPropertyChangeEvent(new PropertyChangeEvent(this,
                    "switchRemoved", sw, null));
        }
        return sw;
    }

    public Switch findSwitchByVsanDomainId(int vsanId, int domainId) {
        Map<Integer, Switch> swByDid;
        Switch sw = null;
        VsanPK vpk;
        // Keys are full VsanPKs, so every key carrying this VSAN id is tried. If several hold the
        // domain id, which switch is returned depends on HashMap order.
        for (Iterator<VsanPK> it = _switchByVsanDomainId.keySet().iterator(); it.hasNext ();) {
            vpk = it.next();
            if (vpk._id != vsanId) continue;
            swByDid = (Map<Integer, Switch>) _switchByVsanDomainId.get (vpk);
            if (swByDid != null && (sw = swByDid.get (domainId)) != null) break;
        }
        return (sw);
    }

    public void addSwitchByVsanDomainPK(Switch sw) {
        VsanDomain[] vsanDomains = sw.getVsanDomainIds();
        if (vsanDomains == null) return;

        Map<Integer, Switch> swByDid = null;
        synchronized (_switchByVsanDomainId) {
            for (VsanDomain vd : vsanDomains) {
                // Domain id 0 is never indexed, so removing it is always a no-op.
                if (vd._domainId == 0) continue;
                swByDid = _switchByVsanDomainId.get(vd._vsanPK);
                if (swByDid == null) {
                    swByDid = new HashMap<Integer, Switch>();
                    _switchByVsanDomainId.put(vd._vsanPK, swByDid);
                }
                // A later switch with the same VSAN and domain id replaces the earlier entry.
                swByDid.put((int)vd._domainId, sw);
            }
        }
    }

    /**
     * Uses the switch's current domain list and removes each entry by key, whether or not that
     * entry still points at this switch.
     */
    public void removeSwitchByVsanDomainPK(Switch sw) {
        VsanDomain[] vsanDomains = sw.getVsanDomainIds();
        if (vsanDomains == null) return;

        Map<Integer, Switch> swByDid = null;
        synchronized (_switchByVsanDomainId) {
            for (VsanDomain vd : vsanDomains) {
                swByDid = (Map<Integer, Switch>) _switchByVsanDomainId.get(vd._vsanPK);
                if (swByDid != null) {
                    swByDid.remove(Integer.valueOf(vd._domainId));
                    // Empty inner maps are dropped so that findSwitchByVsanDomainId only visits
                    // VSANs that still hold a switch.
                    if (swByDid.size() == 0)
                        _switchByVsanDomainId.remove(vd._vsanPK);
                }
            }
        }
    }

    public void addSwitchByVsanDomainPK(Switch sw, VsanDomain vsanDomain) {
        if (vsanDomain._domainId == 0) return;

        synchronized (_switchByVsanDomainId) {
            Map<Integer, Switch> swByDid = _switchByVsanDomainId.get(vsanDomain._vsanPK);
            if (swByDid == null) {
                swByDid = new HashMap<Integer, Switch>();
                _switchByVsanDomainId.put(vsanDomain._vsanPK, swByDid);
            }
            swByDid.put((int) vsanDomain._domainId, sw);
        }
    }

    public void removeSwitchByVsanDomainPK(VsanDomain vsanDomain) {
        synchronized (_switchByVsanDomainId) {
            Map<Integer, Switch> swByDid = (Map<Integer, Switch>) _switchByVsanDomainId.get(vsanDomain._vsanPK);
            if (swByDid != null && vsanDomain._domainId != 0) {
                swByDid.remove(Integer.valueOf(vsanDomain._domainId));
                if (swByDid.size() == 0)
                    _switchByVsanDomainId.remove(vsanDomain._vsanPK);
            }
        }
    }

    public void clearSwitchByVsanDomainPK() {
        _switchByVsanDomainId.clear();
    }

    public Switch findSwitchByIpAddress(InetAddress ipAddr) {
        if (ipAddr == null) return null;
        return (_switchByIpAddress.get(ipAddr.toString()));
    }

    private void addSwitchByIpAddress(Switch sw) {
        if (sw.getInetAddress() == null) {
            if (_logger.isDebugEnabled())
                _logger.debug("addSwitchByIpAddress() sw.getInetAddress()==null sw=" + sw);
            return;
        }
        // The first switch registered for an address keeps it. switchIpAddressesChanged, by
        // contrast, overwrites the existing owner.
        if ((sw.getInetAddress() != null) && (_switchByIpAddress.get(sw.getInetAddress().toString()) == null)) {
            _switchByIpAddress.put(sw.getInetAddress().toString(), sw);
        }
    }

    private void removeSwitchByIpAddress(InetAddress swIpAddr) {
        _switchByIpAddress.remove(swIpAddr.toString());
        if (_logger.isInfoEnabled())
            _logger.info("removeSwitchByIpAddress switch removed swIpAddr=" + swIpAddr);
    }

    /**
     * Old addresses are unmapped only if they are absent from the new list and still map to this
     * switch. New addresses that are absent from the old list are mapped to this switch, replacing
     * any other owner. If any new address is null, no old address is unmapped. Example: old {A, B}
     * and new {B, C} unmaps A, maps C and leaves B alone.
     */
    void switchIpAddressesChanged(Switch sw, InetAddress[] oldAddrs, InetAddress[] newAddrs) {
        synchronized (_switchByIpAddress) {
            Switch oldSw;
            boolean doRemove = true;
            if (newAddrs != null) {
                for (int i = 0; i < newAddrs.length; i++) {
                    if (newAddrs[i] == null)
                        doRemove = false;
                }
            }
            if (oldAddrs != null && doRemove) {
                for (int i = 0; i < oldAddrs.length; i++) {
                    if (newAddrs == null || GenUtil.linearSearch(newAddrs, oldAddrs[i]) < 0) {
                        oldSw = (Switch) _switchByIpAddress.get(oldAddrs[i].toString());
                        if (sw != null && oldSw != null && sw.equals(oldSw)) {
                            _switchByIpAddress.remove(oldAddrs[i].toString());
                            _logger.warn("switchIpAddressesChanged removed _switchByIpAddress oldAddrs=" + oldAddrs[i]);
                        }
                    }
                }
            }
            if (newAddrs != null) {
                for (int i = 0; i < newAddrs.length; i++) {
                    if (oldAddrs == null || GenUtil.linearSearch(oldAddrs, newAddrs[i]) < 0) {
                        _switchByIpAddress.put(newAddrs[i].toString(), sw);
                        _logger.warn("switchIpAddressesChanged newAddrs=" + newAddrs[i] + " for switch=" + sw);
                    }
                }
            }
        }
    }

    /**
     * Count of logical bidirectional links. Since every ISL link is explicitly represented by a pair of Isl pojos,
     * divide hashmap size by 2.
     */
    public int getNumIsls() {
        // An odd size rounds down; for example, 7 entries count as 3 links.
        return _islBySwitchIntKey != null ? _islBySwitchIntKey.size() / 2 : 0;
    }

}

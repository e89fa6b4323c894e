package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.DBObjectIf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class FabricImpl implements DBObjectIf, Comparator, Comparable {
    static Logger _Logger = LogManager.getLogger("fms.model");

    private final FabricPK _pkey;
    /**
     * Boolean.getBoolean is true only when the system property equals "true", ignoring case.
     */
    private boolean _useFcAlias = Boolean.getBoolean("fabric.fcalias");

    private long _lastScanTime;

    private transient ConcurrentHashMap<Integer, byte[]> _deviceAliasChecksum; // regionId->deviceAliasChecksum

    private int _licenseId = 0;

    /** All vsans. Key: VSAN PK. Value: VSAN Instance */
    private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;

    /** All Clusters. Key:cluster pk , Value: cluster obj */
    private ConcurrentHashMap<ClusterPK, ClusterImpl> _clusterByPK;
    /** clustername index. Key: clusterId(cfsRegId) , Value: clusterName */
    private ConcurrentHashMap<String, String> _clusterNameById;
    /** pre-cluster list */
    private ArrayList<ClusterImpl> _preClusters;

    private final transient AtomicInteger _status;
    // while set, model changes are buffered in the lists below instead of being notified at once
    private transient AtomicBoolean _bufInUse = new AtomicBoolean(false);
    private transient List<AbstractModelObjectImpl> _added;
    private transient Set<AbstractModelObjectImpl> _addedNoLog;
    private transient List<PKIf> _removed;
    private transient Set<PKIf> _removedNoLog;
    private transient List<MovedModelObject> _moved;
    private transient List<ChangedModelObject> _changed;
    private transient FabricBase _cachedFabric;
    protected FabricBase _allVsanScopefabricBase;
    private transient Map<Long, ClusterImpl> _clusterByDbId;
    private transient Map<Long, FcPortAlias> _deviceAliasByDbId;
    private transient List<FcPortAlias> _deviceAliasRemoveList;

    public ArrayList<EndPortImpl> findEndPortsBySwitchIfIndex(FabricPK fpk, WwnKey swPK, int ifIndex) {
        return SanManager.getInstance().findEndportsBySwitchIfIndex(fpk, swPK, ifIndex);
    }

    public EndPortImpl[] findEndPortsBySwitch(SwitchImpl sw) {
        // A null switch gives null, not an empty array.
        if (sw == null)
            return null;
        WwnKey swPK = sw.getSwitchPK();
        ArrayList epList = new ArrayList();
        for (VsanImpl vsan : _vsanByPK.values()) {
            Iterator itp = vsan.getEndPorts().iterator();
            while (itp.hasNext()) {
                EndPortImpl ep = (EndPortImpl) itp.next();
                if (swPK.equals(ep.getSwitchPK()))
                    epList.add(ep);
            }
        }

        return (EndPortImpl[]) epList.toArray(new EndPortImpl[epList.size()]);
    }

    public ArrayList getTargets() {
        return getEndPorts(true);
    }

    public ArrayList getInitiators() {
        return getEndPorts(false);
    }

    ArrayList<EndPortImpl> getEndPorts(boolean needTarget) {
        ArrayList<EndPortImpl> list = new ArrayList<EndPortImpl>();

        for (VsanImpl vsan : _vsanByPK.values()) {
            Iterator en = vsan.getEndPorts().iterator();
            while (en.hasNext()) {
                EndPortImpl ep = (EndPortImpl) en.next();
                // A port in an enclosure is classified by the enclosure's storage flag, and is
                // skipped if the enclosure lists no end ports. A port without an enclosure is
                // classified by its own target flag.
                if (ep.getEnclosure() != null) {
                    List<EndPortImpl> l = ep.getEnclosure().getEndPorts();
                    if (l == null || l.size() == 0)
                        continue;
                    if (ep.getEnclosure().isStorage() == needTarget)
                        list.add(ep);
                } else if (ep.isTarget() == needTarget)
                    list.add(ep);
            }
        }
        return list;
    }

    public int[] findFxPortIfIndexesBySwitchPK(WwnKey swPK) {
        IntArray ifIndexes = new IntArray();
        for (VsanImpl vsan : _vsanByPK.values()) {
            Collection eps = vsan.getEndPorts();
            Iterator en = eps.iterator();
            while (en.hasNext()) {
                EndPortImpl ep = (EndPortImpl) en.next();
                if (!swPK.equals(ep.getSwitchPK()))
                    continue;

                // Each ifIndex is listed once, in the order first seen across VSANs.
                if (!ifIndexes.contains(ep.getIfIndex()))
                    ifIndexes.add(ep.getIfIndex());
            }
        }
        return ifIndexes.toArray();
    }

    public FcPortAlias createDeviceAlias(Wwn pwwn, String alias, long dbid, int cfsRegionId) {
        FcPortAlias ret = createDeviceAlias(pwwn, alias, cfsRegionId);
        // Only an alias that was actually created is registered under its db id.
        if (ret != null) {
            ret.setDBID(dbid);
            _deviceAliasByDbId.put(dbid, ret);
        }
        return ret;
    }

    public FcPortAlias createDeviceAlias(Wwn pwwn, String alias, int cfsRegionId) {
        FcPortAlias oldDa = null;
        FcPortAlias da = null;
        if (_allVsanScopefabricBase != null) {
            oldDa = _allVsanScopefabricBase.getDeviceAlias(alias, cfsRegionId);
            if (oldDa != null)
                oldDa = new FcPortAlias(alias, oldDa.getWwn(), cfsRegionId);
            da = _allVsanScopefabricBase.createDeviceAlias(pwwn, alias, cfsRegionId);
            // use fab pk to serialize changes to events
            synchronized (_pkey) {
                if (oldDa == null)
                    modelObjectChanged(_pkey, (short) 521, null, da);
                else if (oldDa.getWwn() != null) {
                    if (!oldDa.getWwn().equals(pwwn))
                        modelObjectChanged(_pkey, (short) 521, oldDa, da);
                }
            }
        }
        return da;
    }

    public int getNumDeviceAliases() {
        // Counted from the cached fabric, so 0 before it is set.
        return (_cachedFabric != null) ? _cachedFabric.getDeviceAlliasCount() : 0;
    }

    public FcPortAlias[] getDeviceAliases() {
        if (_allVsanScopefabricBase != null)
            return _allVsanScopefabricBase.getDeviceAliasesByWwn();
        else
            return new FcPortAlias[0];
    }

    public ArrayList<String> getDeviceAliasNames() {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAliasNames() : new ArrayList<String>();
    }

    public ArrayList<String> getDeviceAliasNames(int regionId) {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAliasNames(regionId) : new ArrayList<String>();
    }

    public FcPortAlias getDeviceAlias(String alias) {
        // -1 is passed as the region id.
        return getDeviceAlias(alias, -1);
    }

    public FcPortAlias getDeviceAlias(String alias, int cfsRegionId) {
        FcPortAlias da = null;
        if (_allVsanScopefabricBase != null) {
            da = _allVsanScopefabricBase.getDeviceAlias(alias, cfsRegionId);
        }
        return da;
    }

    public void removeDeviceAlias(String name) {
        removeDeviceAlias(name, -1);
    }

    public void removeDeviceAlias(String alias, int regionId) {
        if (_allVsanScopefabricBase != null) {
            // The alias is looked up before removal so the event can carry it as the old value.
            FcPortAlias da = _allVsanScopefabricBase.getDeviceAlias(alias, regionId);

            if (da == null)
                return;

            _allVsanScopefabricBase.removeDeviceAlias(alias, regionId);

            // Aliases with a db id are moved out of the db-id index into the remove list.
            if (da.getDBID() != 0) {
                FcPortAlias removedObj = _deviceAliasByDbId.remove(Long.valueOf(da.getDBID()));
                _deviceAliasRemoveList.add(removedObj);
            }
            modelObjectChanged(_pkey, (short) 521, da, null);

            FcPortAlias daFromWwn = _allVsanScopefabricBase.getDeviceAliasWwn(da.getWwn());

            // The WWN index entry is cleared only if it still names this alias in this region. It
            // may point to another alias for the same WWN.
            if ((daFromWwn != null) && (daFromWwn.getAlias() != null) && (daFromWwn.getAlias().equals(alias))
                    && (daFromWwn.getCfsRegionId() == regionId))
                _allVsanScopefabricBase.removeDeviceAliasWwn(da.getWwn());

            // reset the end port's auto alias
            EndPortImpl ep = SanManager.getInstance().findEndPort(da.getWwn(), getPK());
            if (ep != null)
                ep.setAutoAlias(ep.createAutoAlias());
        }
    }

    public void addAlias(FcPortAlias alias) {
        if (alias.getDBID() != 0)
            _deviceAliasByDbId.put(alias.getDBID(), alias);
    }

    public FcPortAlias findDeviceAliasByName(String name) {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAlias(name) : null;
    }

    public FcPortAlias findDeviceAliasByWwn(Wwn wwn) {
        return (_allVsanScopefabricBase != null) ? _allVsanScopefabricBase.getDeviceAliasWwn(wwn) : null;
    }

    public void setDeviceAliasChecksum(int regionId, byte[] checksum) {
        // ConcurrentHashMap rejects null values, so a missing checksum is stored as two zero
        // bytes.
        if (checksum == null)
            checksum = new byte[] { 0, 0 };
        _deviceAliasChecksum.put(new Integer(regionId), checksum);
    }

    public byte[] getDeviceAliasChecksum(int regionId) {
        // Returns null when no checksum map exists or the region has no entry.
        return (_deviceAliasChecksum == null) ? null : _deviceAliasChecksum.get(new Integer(regionId));
    }

    public void setLicenseId(int id) {
        _licenseId = id;
    }

    public int getLicenseId() {
        return _licenseId;
    }

    public ClusterImpl createCluster(ClusterPK ckey, short type, short state,
                                     short masterInetAddrType, String masterInetAddr, SwitchImpl sw) {
        ClusterImpl cl;
        boolean notPreexist;

        // Lookup and insert happen under one lock, so two callers cannot both create the cluster.
        // The event is sent after the lock is released.
        synchronized (_clusterByPK) {
            if (notPreexist = (cl = _clusterByPK.get(ckey)) == null) {
                cl = new ClusterImpl(ckey, type, state, masterInetAddrType, masterInetAddr, sw);
                cl.setFabric(this);// cluster object pointer to Fabric Object.
                _clusterByPK.put(ckey, cl);
                _clusterNameById.put(ckey.getCid(), ckey.getName());
            }
        }
        if (notPreexist) {
            modelObjectAdded(cl);
        } else {
            // An existing cluster keeps its type and switch. Only state and master address are
            // refreshed.
            cl.setState(state);
            cl.setMasterInetAddrType(masterInetAddrType);
            cl.setMasterInetAddr(masterInetAddr);
        }

        return cl;
    }

    public ClusterImpl findCluster(ClusterPK cPK) {
        if (cPK == null)
            return null;
        return _clusterByPK.get(cPK);
    }

    public ClusterImpl[] getClusters() {
        return _clusterByPK.values().toArray(new ClusterImpl[_clusterByPK.size()]);
    }

    public ArrayList<ClusterImpl> getClusterList() {
        ArrayList<ClusterImpl> list = new ArrayList<ClusterImpl>(_clusterByPK.values());
        return list;
    }

    public void removeCluster(ClusterImpl da) {
        // The name and db-id indexes are cleared only when the cluster was really present, and
        // only then is a removal event sent.
        if (_clusterByPK.remove(da.getClusterPK()) != null) {
            _clusterNameById.remove(((ClusterPK) da.getClusterPK()).getCid());

            if (da.getDBID() != 0)
                _clusterByDbId.remove(Long.valueOf(da.getDBID()));
            modelObjectRemoved(da.getClusterPK());
        }
    }

    public String findClusterName(String cId) {
        if (cId == null)
            return null;
        return _clusterNameById.get(cId);
    }

    public ArrayList<ClusterImpl> getPreClusters() {
        return _preClusters;
    }

    public ArrayList<ClusterImpl> setPreClusters(ArrayList<ClusterImpl> preClusters) {
        // Stores the list and returns the same reference.
        return (this._preClusters = preClusters);
    }

    public String getIncludedVsanList() {
        return (_allVsanScopefabricBase == null) ? null : _allVsanScopefabricBase.getIncludedVsanList();
    }

    public void setIncludedVsanList(String includedVsanList) {
        if (_allVsanScopefabricBase != null)
            _allVsanScopefabricBase.setIncludedVsanList(includedVsanList);
    }

    public String getExcludedVsanList() {
        return (_allVsanScopefabricBase == null) ? null : _allVsanScopefabricBase.getExcludedVsanList();
    }

    public void setExcludedVsanList(String excludedVsanList) {
        if (_allVsanScopefabricBase != null)
            _allVsanScopefabricBase.setExcludedVsanList(excludedVsanList);
    }

    public void setFcAlias(boolean b) {
        _useFcAlias = b;
        if (_allVsanScopefabricBase != null)
            _allVsanScopefabricBase.useFcAlias(b);
    }

    /** type: 3 = any, bit 2 = storage, bit 1 = non-storage */
    public EnclosureImpl[] getEnclosures(int type) {
        ArrayList<EnclosureImpl> encls = new ArrayList<EnclosureImpl>();
        for (VsanImpl vsan : _vsanByPK.values()) {
            Iterator en = vsan.getEndPorts().iterator();
            while (en.hasNext()) {
                EnclosureImpl enc = ((EndPortImpl) en.next()).getEnclosure();
                if (enc == null)
                    continue;
                // A type of 3 takes all enclosures. Otherwise bit 2 selects storage and bit 1
                // selects non-storage.
                if (type == 3 || (enc.isStorage() && (type & 2) == 2)
                        || (!enc.isStorage() && (type & 1) == 1)) {
                    // Many end ports share one enclosure, so duplicates are skipped before
                    // sorting.
                    if (!encls.contains(enc))
                        encls.add(enc);
                }
            }
        }
        Collections.sort(encls);
        return (EnclosureImpl[]) encls.toArray(new EnclosureImpl[encls.size()]);
    }

    /* index in _added of the object with the given key, -1 if none */
    private synchronized int findInAddedList(PKIf pkey) {
        // Linear search by key, run under the lock of this object and of _added. Null entries or
        // null keys are logged and skipped rather than matched.
        synchronized (_added) {
            for (int i = 0; i < _added.size(); i++) {
                AbstractModelObjectImpl o = _added.get(i);
                if (o == null)
                    _Logger.error("model object #" + i + " in added list(" + _added.size() + ") is null");
                else {
                    PKIf pk = o.getPK();
                    if (pk == null)
                        _Logger.error("model object " + o.toString() + " key is null");
                    else if (pk.equals(pkey))
                        return i;
                }
            }
        }
        return -1;
    }

    /** property value changed, insert into _changed */
    void modelObjectChanged(PKIf objKey, short propId, Serializable oldValue, Serializable newValue) {
        // && binds tighter than ||, so status 1 suppresses the event only during initial
        // discovery, while status 3 or 6 always does. Property 1038 is never suppressed.
        if (propId != 1038 && (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3 || _status.get() == 6)) {
            return;
        }
        if (objKey == null) {
            _Logger.warn("FabricImpl::modelObjectChanged has null PK: " + objKey);
            return;
        }
        // While buffering is on, events collect in the lists and are merged there. Otherwise each
        // change is sent to SanManager at once.
        if (_bufInUse.get()) {
            synchronized (_bufInUse) {
                // these properties are queued without merging
                if (propId == 521
                        || propId == 786
                        || propId == 1047
                        || propId == 1802) {
                    // 521 is the property this class uses for device-alias changes, so every alias
                    // change stays a separate event.
                    _changed.add(new ChangedModelObject(objKey, propId, oldValue, newValue));
                    return;
                }

                for (int i = 0; i < _changed.size(); i++) {
                    ChangedModelObject chgObj = _changed.get(i);
                    if (chgObj._propId == propId && chgObj.getPK().equals(objKey)) {
                        // A value that returns to the buffered old value cancels out, so the
                        // pending entry is dropped. For example, a change 5->7 then 7->5 leaves
                        // nothing. Otherwise the entry keeps its first old value and takes the
                        // latest new value.
                        if (equals(propId, chgObj.getOldValue(), newValue)) // compare with oldValue
                        {
                            _changed.remove(i);
                        } else {
                            chgObj.setNewValue(newValue);
                        }

                        return;
                    }
                }
                _changed.add(new ChangedModelObject(objKey, propId, oldValue, newValue));
            }
        } else
            SanManager.notifyMembersChanged(this, new ChangedModelObject[] { new ChangedModelObject(objKey, propId, oldValue, newValue) });
    }

    /** register a model object to _added */
    void modelObjectAdded(AbstractModelObjectImpl modelObj) {
        modelObjectAdded(modelObj, true);
    }

    void modelObjectAdded(AbstractModelObjectImpl modelObj, boolean needlog) {
        // Unlike change, remove and move events, adds are not suppressed in status 6.
        if (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3) {
            return;
        }
        if (modelObj.getPK() == null) {
            _Logger.warn("FabricImpl::modelObjectAdded has null PK: " + modelObj);
            return;
        }

        if (_bufInUse.get()) {
            synchronized (_bufInUse) {
                // Logged adds are kept once per key. Unlogged adds go to a set.
                if (needlog == false)
                    _addedNoLog.add(modelObj);
                else if (findInAddedList(modelObj.getPK()) == -1)
                    _added.add(modelObj);

                // remove the modelObj from changed list
                for (Iterator<ChangedModelObject> it = _changed.iterator(); it.hasNext(); ) {
                    ChangedModelObject chgObj = (ChangedModelObject) it.next();
                    if (chgObj.getPK().equals(modelObj.getPK()))
                        it.remove();
                }
            }
        } else
            SanManager.notifyMembersAdded(this, new AbstractModelObjectImpl[] { modelObj }, needlog);
    }

    void modelObjectRemoved(PKIf moKey, boolean purge) {
        modelObjectRemoved(moKey, purge, true);
    }

    void modelObjectRemoved(PKIf moKey, boolean purge, boolean needlog) {
        if (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3 || _status.get() == 6) {
            return;
        }

        if (moKey == null) {
            _Logger.warn("FabricImpl::modelObjectRemoved has null PK: " + moKey);
            return;
        }

        // A purge skips the buffer and notifies at once, even while buffering is on.
        if (_bufInUse.get() == false || purge == true)
            SanManager.notifyMembersRemoved(this, new PKIf[] { moKey }, needlog);
        else {
            synchronized (_bufInUse) {
                int index = findInAddedList(moKey);
                // An add still pending in the buffer cancels out with this removal, so neither is
                // reported.
                if (index != -1) {
                    _added.remove(index);
                } else if (_addedNoLog.remove(moKey) != false) {
                    ;//nop;
                } else {
                    // Logged removals are kept once per key. Unlogged removals go to a set.
                    if (needlog == true && !_removed.contains(moKey))
                        _removed.add(moKey);
                    else if (needlog == false)
                        _removedNoLog.add(moKey);
                }
            }
        }
    }

    void modelObjectRemoved(PKIf moKey) {
        modelObjectRemoved(moKey, false);
    }

    public void modelObjectMoved(PKIf objKey, PKIf oldAssocKey, PKIf newAssocKey) {
        if (isInitialDiscovery() && _status.get() == 1 || _status.get() == 3 || _status.get() == 6)
            return;

        if (objKey == null) {
            _Logger.warn("FabricImpl::modelObjectMoved has null PK: " + objKey);
            return;
        }

        if (!_bufInUse.get()) {
            SanManager.notifyMembersMoved(this, new MovedModelObject[] { new MovedModelObject(objKey, oldAssocKey, newAssocKey) });
            return;
        }

        synchronized (_bufInUse) {
            // An object whose add is still pending gets no separate move event.
            if (findInAddedList(objKey) != -1 || _addedNoLog.contains(objKey)) {
                return;
            }
            for (int i = 0; i < _moved.size(); i++) {
                MovedModelObject movObj = _moved.get(i);
                if (movObj.getObjectPK().equals(objKey)) {
                    // Moving back to the first old parent cancels the pending move. Otherwise the
                    // first old parent is kept and only the new one is updated, so A->B then B->C
                    // becomes A->C.
                    if (GenUtil.equals(movObj.getOldAssocPK(), newAssocKey)) {
                        _moved.remove(i);
                    } else {
                        movObj.setNewParent(newAssocKey);
                    }
                    return;
                }
            }

            _moved.add(new MovedModelObject(objKey, oldAssocKey, newAssocKey));
        }
    }

    public void checkDelta() {
    }

    boolean isFabricEmpty() {
        // No switches counts as empty only when fabric status is neither 5 nor 6.
        return getNumSwitches() == 0 && getFarbicStatus() != 5 && getFarbicStatus() != 6;
    }

    void checkVsanPresence() {
        VsanImpl[] vsans = getVsans();

        // First check for stale switches in vsans (this has to precede other checks)
        for (int i = 0; i < vsans.length; i++) {
            VsanImpl v = vsans[i];

            // ensure every VSAN has an enclosure instance
            v.createEnclosure();

            // A VSAN not rescanned since the fabric's last scan is checked for staleness. VSAN 1
            // is checked only when it is segmented.
            if ((v.getLastScanTime() < _lastScanTime) && (v.getId() != 1 || isVsanSegmented(1))) {
                List<SwitchImpl> sws = v.getSwitches();
                for (SwitchImpl sw : sws) {
                    // Switches whose own VSAN of this id is another instance are dropped from this
                    // one.
                    if (sw.getVsan(v.getId()) != v)
                        v.removeSwitch(sw);
                }
                sws = v.getSwitches();
                boolean keepVsan = false;
                // The VSAN is kept while any remaining MDS switch in it is unmanageable or timed
                // out.
                for (SwitchImpl sw : sws)
                    if (sw.isMDS() && (!sw.isManageable() || sw.isManageTimeOut())) {
                        keepVsan = true;
                        break;
                    }

                if (!keepVsan) {
                    // Stale VSAN. Purged
                    removeVsan(v);
                    _Logger.info("VSAN " + v.getName() + " purged");
                    // A purged VSAN gets no segment update.
                    continue;
                }
            }

            vsans[i].setSegmented(isVsanSegmented(vsans[i].getId()));
        }

        // Then recheck segment
        vsans = getVsans();
        for (int i = 0; i < vsans.length; i++)
            if (vsans[i].isSegmented())
                vsans[i].setSegmented(isVsanSegmented(vsans[i].getId()));
    }

    void checkCfsRegionPresence() {
        CfsRegionImpl[] regions = getCfsRegions();

        for (int i = 0; i < regions.length; i++) {
            CfsRegionImpl r = regions[i];
            if (r != null) {
                // A region with no switches left is purged. Null entries are skipped.
                if (getSwitches(r.getCfsRegionPK()).length == 0) {
                    // Stale Cfs-Region. Purged
                    removeCfsRegion(r);
                    _Logger.info("Cfs Region " + r.getId() + " purged");
                }
            }
        }
    }
}

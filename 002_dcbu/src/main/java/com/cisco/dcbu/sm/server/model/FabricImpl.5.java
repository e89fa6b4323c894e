package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.sm.common.type.SwitchIfWwnKey;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Fabric model holding ISLs and NPV links by endpoint key, vsans by PK, and links waiting for
 * ifindex resolution.
 */
public final class FabricImpl implements DBObjectIf, Comparator, Comparable
{
    static Logger _Logger = LogManager.getLogger("fms.model");
    
    private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
    private ConcurrentHashMap<SwitchIntKey, IslImpl> _islBySwitchIntKey;
    private ConcurrentHashMap<SwitchIntKey, NpvLinkImpl> _npvLinkByFPortPK;

    // data structure used to hold links that have not yet been resolved
    private final transient Map<SwitchIfWwnKey, FcLinkIf> _pendingLinks = 
                    new ConcurrentHashMap<SwitchIfWwnKey, FcLinkIf>();

    // transient so not serializable
    transient private Map<Long, IslImpl> _islByDbId;
    transient private Map<Long, NpvLinkImpl> _npvlByDbId;
    
    /**
     * Remove the given Isl from the fabric and from the vsans' ISL tables
     *
     * default to needlog == true
     */
    public void removeIsl(IslImpl isl, boolean purge)
    {
        // needlog defaults to true.
        removeIsl(isl, purge, true);
    }

    /**
     * Remove the given Isl from the fabric and from the vsans' ISL tables
     */
    public void removeIsl(IslImpl isl, boolean purge, boolean needlog)
    {
        boolean removed = false;
        
        synchronized (_islBySwitchIntKey) {
            // An ISL is indexed under the key of each end. Both keys are removed, and removed is
            // true if either entry was present.
            removed = _islBySwitchIntKey.remove(isl.getSwitch1IntKey()) != null;
        
            removed |= _islBySwitchIntKey.remove(isl.getSwitch2IntKey()) != null;
        }

        // A DB id of 0 means the object was never persisted, so it was never registered by id.
        if (isl.getDBID() != 0) {
            _islByDbId.remove(isl.getDBID());
        }

        // find a switch of the ISL to look up its vsans
        SwitchImpl sw = isl.getSwitch1();
        // The vsans are taken from switch1, or from switch2 when switch1 is null. When both are
        // null, the method returns before removing the ISL from vsans and before reporting the
        // removal.
        if(null == sw) {
            sw = isl.getSwitch2();
        }

        if(null == sw) {
            return;
        }

        short[] vids = sw.getVsanIds();
        if(vids != null && vids.length > 0) {
            for(int i = 0; i < vids.length; i++) {
                VsanImpl[] vsans = findVsan(vids[i]);
                if(vsans != null && vsans.length > 0) {
                    for(int j = 0; j < vsans.length; j++) {
                        vsans[j].removeIsl(isl);
                    }
                }
            }
        }

        // The removal is reported only when the map still held the ISL, so a repeated call reports
        // nothing.
        if (removed) {
            if (purge) {
                modelObjectRemoved(isl.getPK(), true, needlog);
            }
            else {
                modelObjectRemoved(isl.getPK(), false, needlog);
            }
        }
    }

    /**
     * Adds a pending FcLink that cannot be resolved yet.
     */
    public void addPendingLink(SwitchIfWwnKey swFwwn, FcLinkIf link)
    {
        // A null key or link is ignored. A second link for the same key replaces the first.
        if (swFwwn == null || link == null)
            return;

        synchronized (_pendingLinks) {
            _pendingLinks.put(swFwwn, link);
        }
    }

    /**
     * Removes any pending information associated with the given fwwn + switch.
     *
     * return the removed FcLinkIf object if any
     */
    public FcLinkIf removePendingLink(SwitchIfWwnKey swFwwn)
    {
        if (swFwwn != null) {
            synchronized (_pendingLinks) {
                FcLinkIf fli = _pendingLinks.remove(swFwwn);
                return fli;
            }
        }
        else {
            return null;
        }
    }

    /**
     * Clears all pending links.
     */
    public void clearPendingLinks()
    {
        synchronized (_pendingLinks) {
            _pendingLinks.clear();
        }
    }

    /**
     * Find pending link added by caller
     */
    public FcLinkIf findPendingLink(SwitchIfWwnKey swFwwn)
    {
        if (swFwwn != null) {
            // This reads without taking the _pendingLinks lock. The map's get is already
            // thread-safe.
            return _pendingLinks.get(swFwwn);
        }

        return null;
    }

    /**
     * Attempt to resolve the interface indexes of the pending links and
     * update the links accordingly.
     */
    public void resolvePendingInfo()
    {
        // The keys are copied because resolving one link removes other ports' entries from
        // _pendingLinks during this loop. A key removed that way returns null below and is
        // skipped.
        HashSet<SwitchIfWwnKey> swIfWwnKeys = new HashSet<SwitchIfWwnKey>(_pendingLinks.keySet());
        for (SwitchIfWwnKey key : swIfWwnKeys) {
            try {
                FcLinkIf link = _pendingLinks.get(key);
                if(link == null) {
                	continue;
                }

                if (link instanceof IslImpl) {
                    IslImpl isl = (IslImpl) link;
                    if(isl.isPortChannel()) {
                        if(_Logger.isDebugEnabled()) {
                            _Logger.debug(key + " old PC==>" + isl);
                        }
                        
                        SwitchImpl sw1 = isl.getSwitch1();
                        SwitchImpl sw2 = isl.getSwitch2();
                        List<IntPair> children = isl.getBase().getPcMembers();
                        // The port-channel is left untouched unless both switches and the member
                        // list are present.
                        if(sw1 != null && sw2 != null && children != null) {
                        	Set<IntPair> newChildren = new HashSet<IntPair>(children.size());
                        	for(IntPair c : children) {
                        		// The pair is copied so that a side which needs no conversion
                        		// keeps its original index.
                        		int[] newPair = new int[2];
                        		newPair[0] = c._pair[0];
                        		newPair[1] = c._pair[1];
                        		// sw1
                        		if(IfIndexUtil.isFmWwnPidIdx(c._pair[0])) {
                        			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(c._pair[0],
                        					sw1.getSwitchPK()._wwn.getValue());
                        			int newIfindex = sw1.getBase().ifWwn2IfIndex(fwwn,
                        					IfIndexIf.FwwnInfo.PcMember);
                        			newPair[0] = newIfindex;
                                    _pendingLinks.remove(new SwitchIfWwnKey(sw1.getSwitchPK(),
                                    		new Wwn(fwwn)));
                        		}
                        		// sw2
                        		if(IfIndexUtil.isFmWwnPidIdx(c._pair[1])) {
                        			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(c._pair[1],
                        					sw2.getSwitchPK()._wwn.getValue());
                        			int newIfindex = sw2.getBase().ifWwn2IfIndex(fwwn,
                        					IfIndexIf.FwwnInfo.PcMember);
                        			newPair[1] = newIfindex;
                                    _pendingLinks.remove(new SwitchIfWwnKey(sw2.getSwitchPK(),
                                    		new Wwn(fwwn)));
                        		}
                        		// newChildren is a Set, so pairs that compare equal after
                        		// resolution are kept once.
                        		newChildren.add(new IntPair(newPair));
                        	}
                        	isl.setPcMember(newChildren);
                        	if(_Logger.isDebugEnabled()) {
                        		_Logger.debug(key + " new PC==>" + isl);
                        	}
                        }
                    }
                }
                else if (link instanceof NpvLinkImpl) {
                    NpvLinkImpl npvl = (NpvLinkImpl) link;
                    if (_Logger.isDebugEnabled()) {
                        _Logger.debug(key + " old NPV==>" + npvl);
                    }

                    int fpIndex = npvl.getFPortIfIndex();
                    int npIndex = npvl.getNpPortIfIndex();

                    // Both switches are dereferenced just below without a null check. A
                    // NullPointerException lands in the catch at the end, and the key stays
                    // pending.
                    SwitchImpl coreSw = npvl.getCoreSwitch();
                    SwitchImpl npvSw = npvl.getEdgeSwitch();
                    
                    // A value of -1 means the WWN is not in the switch's map. The third rule below
                    // checks for it.
                    int fIfindex = coreSw.getBase().getIfIndexByFwwnInMap(npvl.getFPortWwn());
                    int npIfindex = npvSw.getBase().getIfIndexByFwwnInMap(npvl.getNpPortWwn());
                    
                    // Each side is resolved by the first rule that applies. First, an FM-style
                    // index is converted through the switch WWN. Next, an index with no port on
                    // the switch is looked up by the port WWN. Last, an index that differs from
                    // the switch's WWN map is replaced by the map value. The pending entry for
                    // that port is dropped in each case.
                    if (IfIndexUtil.isFmIfIndex(npvl.getFPortIfIndex())) {
                        byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(npvl.getFPortIfIndex(), coreSw.getSwitchPK()._wwn.getValue());
                        fpIndex = coreSw.getBase().ifWwn2IfIndex(fwwn, IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(), new Wwn(fwwn)));
                    } else if (coreSw.findPort(fpIndex) == null) {
                        fpIndex = coreSw.getBase().ifWwn2IfIndex(npvl.getFPortWwn().getValue(), IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(), npvl.getFPortWwn()));
                    } else if (fIfindex != -1 && fIfindex != fpIndex) {
                    	fpIndex = fIfindex;
                    	_pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(), npvl.getFPortWwn()));
                    }

                    if (IfIndexUtil.isFmIfIndex(npvl.getNpPortIfIndex())) {
                        byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(npvl.getNpPortIfIndex(), npvSw.getSwitchPK()._wwn.getValue());
                        npIndex = npvSw.getBase().ifWwn2IfIndex(fwwn, IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(), new Wwn(fwwn)));
                    } else if (npvSw.findPort(npIndex) == null) {
                        npIndex = npvSw.getBase().ifWwn2IfIndex(npvl.getNpPortWwn().getValue(), IfIndexIf.FwwnInfo.NPV);
                        _pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(), npvl.getNpPortWwn()));
                    } else if (npIfindex != -1 && npIfindex != npIndex) {
                    	npIndex = npIfindex;
                    	_pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(), npvl.getNpPortWwn()));
                    }                    
                    
                    // a changed F port index means the link is recreated
                    if(fpIndex != npvl.getFPortIfIndex()) {  // changed                    	
                    	// Links are keyed by the core F-port SwitchIntKey, so a new F index needs
                    	// a new entry. createNpvLink finds or creates the link under the new key.
                    	// Port-channel members and the auto-created flag are copied from the old
                    	// link.
                    	NpvLinkImpl oldNpvl = npvl;
                		npvl = createNpvLink(coreSw, npvSw, fpIndex, npIndex, 
                				oldNpvl.getFPortWwn().getValue(),
                				oldNpvl.getNpPortWwn().getValue());
                		if(oldNpvl.isPortChannel()) {
                			npvl.setChildren(oldNpvl.getChildren());
                			npvl.setPortChannelAutoCreated(oldNpvl.getBase().isAutoCreated());
                		}

                        // add the new link to the vsans of the old link
                        for(short vsanId : oldNpvl.getVsanIds()) {
                                VsanImpl vsan = oldNpvl.getCoreSwitch().getVsan(vsanId);
                                if(vsan != null) {
                                        vsan.addNpvLink(npvl);
                                }
                        }

                		// Passing true also drops the old link from the DB-id map. The removal is
                		// reported with purge set.
                		removeNpvLink(oldNpvl, true);                	
        			    this.addNpvl(npvl);                	
    	                // The new link takes its operational values from the F port under its new
    	                // key. If that port is not found, they are left unset.
    	                FcPortImpl fp = findSwitchPortByKey(npvl.getFPortPK());                            
	                    if (fp != null) {
                            npvl.setOperMode((short) fp.getIfOperMode());
                            npvl.setOperStatusCause(fp.getOperStatusCause());
                            npvl.setSpeed(fp.getIfSpeed());
                            npvl.setFcConnectorType(fp.getFcConnectorType());
	                    }
                	}
                    else if(npIndex != npvl.getNpPortIfIndex()) {  // changed
                    	// Only the NP side changed, so the link is updated in place and keeps its
                    	// map key.
                    	npvl.setNpPort(npvSw, npIndex, npvl.getNpPortWwn());
                    }
                                        
                    if (npvl.isPortChannel()) {
                        List<int[]> children = npvl.getChildren();
                        // Returning early here also skips the "new NPV" debug line below.
                        if(coreSw == null || npvSw == null || children == null) {
                        	continue;
                        }
                        
                		List<int[]> newChildren = new ArrayList<int[]>(children.size());
                    	for(int[] pair : children) {
                    		int[] newPair = new int[2];
                    		newPair[0] = pair[0];
                    		newPair[1] = pair[1];
                    		if(IfIndexUtil.isFmIfIndex(pair[0])) { 
                    			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(pair[0],
                    					coreSw.getSwitchPK()._wwn.getValue());
                    			int newIfindex = coreSw.getBase().ifWwn2IfIndex(fwwn,
                    					IfIndexIf.FwwnInfo.PcMember);
                    			newPair[0] = newIfindex;
                                _pendingLinks.remove(new SwitchIfWwnKey(coreSw.getSwitchPK(),
                                		new Wwn(fwwn)));
                    		}
                    		if(IfIndexUtil.isFmIfIndex(pair[1])) { 
                    			byte[] fwwn = IfIndexUtil.fmIfIndex2Fwwm(pair[1],
                    					npvSw.getSwitchPK()._wwn.getValue());
                    			int newIfindex = npvSw.getBase().ifWwn2IfIndex(fwwn,
                    					IfIndexIf.FwwnInfo.PcMember);
                    			newPair[1] = newIfindex;
                                _pendingLinks.remove(new SwitchIfWwnKey(npvSw.getSwitchPK(),
                                		new Wwn(fwwn)));
                    		}
                    		newChildren.add(newPair);
                    	}
                    	npvl.setChildren(newChildren);
                    }                                        
                    if (_Logger.isDebugEnabled()) {
                    	_Logger.debug(key + " new NPV==>" + npvl);
                    }                                   
                }
            }
            catch (Exception e) {
                // Failures are handled per key, so one bad link does not stop the rest. A key that
                // fails stays pending for the next call, unless an earlier step already removed
                // it.
                e.printStackTrace();
            }
        }
    }

    /**
     * Given a switch pk, return an array of physical port ifindex's in
     * the fabric to that switch
     *
     * May return null if array's length is 0
     */
    public int[] findEPortIfIndexesBySwitchPK(WwnKey swPK)
    {
        // Capacity is half the map size because every ISL has two keys. Null, not an empty array,
        // is returned when the switch has no ISL ends.
        IntArray ifIndexes = new IntArray(_islBySwitchIntKey.size() / 2);
        for (SwitchIntKey sikey : _islBySwitchIntKey.keySet()) {
            if (sikey._swPK.equals(swPK)) {
                ifIndexes.add(sikey._index);
            }
        }
        return ifIndexes.size() == 0 ? null : ifIndexes.toArray();
    }

    /**
     * Given a switch, find all its adjacent switches that connect
     * with 1 or more ISLs.
     */
    public List<SwitchImpl> findAdjacentSwitches(SwitchImpl sw)
    {
        ArrayList<SwitchImpl> sws = new ArrayList<SwitchImpl>();
        // Each ISL appears twice in values(), so contains() keeps each neighbour once. Both
        // switches must be non-null.
        for (IslImpl isl : _islBySwitchIntKey.values()) {
            SwitchImpl sw1 = isl.getSwitch1();
            SwitchImpl sw2 = isl.getSwitch2();
            if (sw1.equals(sw) && !sws.contains(sw2)) {
                sws.add(sw2);
            } else if (sw2.equals(sw) && !sws.contains(sw1)) {
                sws.add(sw1);
            }
        }
        return sws;
    }

    /**
     * Return the number of NPV links in the fabric
     */
    public int getNumNpvLinks()
    {
        return _npvLinkByFPortPK.size();
    }

    /**
     * Return all the NPV links in the fabric.  Empty if none
     */
    public NpvLinkImpl[] getNpvLinks()
    {
        // Sizing the array from the map is only a hint. toArray still returns every value present
        // when it runs.
        return _npvLinkByFPortPK.values().toArray(new NpvLinkImpl[_npvLinkByFPortPK.size()]);
    }

    /**
     * Find all the NPV links which have their core port belongs to the given core switch.
     *
     * Empty is returned if not found
     */
    public List<NpvLinkImpl> findNpvLinksByCoreSwitch(SwitchImpl coresw)
    {
        List<NpvLinkImpl> npvls;

        // The empty list is immutable, so callers must not add to it. The switch is matched by
        // identity.
        if (_npvLinkByFPortPK.size() == 0) {
            npvls = Collections.emptyList();
        }
        else {
            npvls = new ArrayList<NpvLinkImpl>();
            for (NpvLinkImpl npvl : _npvLinkByFPortPK.values()) {
                if (npvl.getCoreSwitch() == coresw) {
                    npvls.add(npvl);
                }
            }
        }
        return npvls;
    }

    /**
     * Find all the NPV links which have their edge port belongs to the given edge switch.
     *
     * Empty is returned if not found
     */
    public List<NpvLinkImpl> findNpvLinksByEdgeSwitch(SwitchImpl edgesw)
    {
        List<NpvLinkImpl> npvls;

        // The empty list is immutable. The edge switch is matched by identity.
        if (_npvLinkByFPortPK.size() == 0) {
            npvls = Collections.emptyList();
        }
        else {
            npvls = new ArrayList<NpvLinkImpl>();
            for (NpvLinkImpl npvl : _npvLinkByFPortPK.values()) {
                if (npvl.getEdgeSwitch() == edgesw) {
                    npvls.add(npvl);
                }
            }
        }
        return npvls;
    }

    /**
     * Find and return the NpvLink by the given switch and ifIndex of its
     * core (F) port.
     *
     * Null is returned if not found
     */
    public NpvLinkImpl findNpvLink(SwitchImpl sw, int ifIndex)
    {
        // The key is formed from the core switch PK and its F-port ifIndex.
        SwitchIntKey swIntKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);
        return findNpvLink(swIntKey);
    }

    /**
     * Find and return the NpvLink with the given SwitchIntKey.
     *
     * Null is returned if not found
     */
    public NpvLinkImpl findNpvLink(SwitchIntKey swIntKey)
    {
        return swIntKey == null ? null : _npvLinkByFPortPK.get(swIntKey);
    }

    /**
     * Creates an NPV link.  If the link already exists, it is returned.
     *
     * Form the fport SwitchIntKey using the core switch and interface.
     * If the SwitchIntKey is found in the NpvLinks table, the link is returned.
     * Otherwise, a new NpvLink is created.
     *
     * The Nport and Fport's WWPNs should be passed in as byte[]
     */
    public NpvLinkImpl createNpvLink(SwitchImpl coresw, SwitchImpl edgesw,
                                     int fpIfIndex, int npIfIndex,
                                     byte[] fwwn, byte[] npwwn)
    {
        // At most one link exists per core port. An existing link is reused, and its NP side is
        // updated below when npwwn is given.
        NpvLinkImpl npvl = findNpvLink(coresw, fpIfIndex);

        IslImpl isl = null;
        if (npvl == null) {
        	isl = findIsl(coresw, fpIfIndex);
        	// If the same ISL sits on both the core F port and the edge NP port, it is the same
        	// link seen as an ISL. It is removed from the model and purged from the database. A
        	// database failure is only logged.
        	if(isl != null && isl == findIsl(edgesw, npIfIndex)) {
        		// remove this ISL - incorrectly determined as ISL AND NPV-link
        		removeIsl(isl);
        		try {
        			InventoryPersistentManager.getInstance().purgeIsl(isl); // from db
        		}catch(Exception e) {
        			_Logger.warn("[FabricImpl]Cannot remove the ISL from database:" + isl);
        		}        		
        	}        	
        	
            npvl = new NpvLinkImpl(coresw, fpIfIndex, new Wwn(fwwn));
            _npvLinkByFPortPK.put(npvl.getFPortPK(), npvl);
        }

        // A null npwwn leaves the NP side of the link as it was.
        if (npwwn != null) {
            npvl.setNpPort(edgesw, npIfIndex, new Wwn(npwwn));
        }
        
        npvl.syncLastScanTime();
        if(_Logger.isTraceEnabled()) {
        	_Logger.trace("[FabricImpl]check NPVlink:" + npvl);
        	_Logger.trace("[FabricImpl]find ISL:" + isl);
        }
         
        // there should only be one Nvpl for each core port - no need to compare objects

        boolean added = false;
        // Only links with a DB id are registered and reported. This happens on every call,
        // including when an existing link is returned.
        if (npvl.getDBID() != 0) {
        	added = true;
            _npvlByDbId.put(npvl.getDBID(), npvl);
        }
        
        if (added) {
            modelObjectAdded(npvl);
        }

        return npvl;
    }

    /**
     * Removes the given NpvLink from the NPV Link table.
     *
     * Default to remove from DB
     */
    public void removeNpvLink(NpvLinkImpl npvl)
    {
        // removeFromDB and needlog both default to true.
        removeNpvLink(npvl, true);
    }

    /**
     * Removes the given NpvLink from the NPV Link table.
     */
    public void removeNpvLink(NpvLinkImpl npvl, boolean removeFromDB)
    {
        removeNpvLink(npvl, removeFromDB, true);
    }

    /**
     * Removes the given NpvLink from the NPV Link table.
     */
    public void removeNpvLink(NpvLinkImpl npvl, boolean removeFromDB, boolean needlog)
    {
        // The F-port entry is always removed. The DB-id entry is removed only when removeFromDB is
        // set, so otherwise the link stays findable by DB id.
        boolean removed = _npvLinkByFPortPK.remove(npvl.getFPortPK()) != null;

        if (removeFromDB && npvl.getDBID() != 0) {
            _npvlByDbId.remove(npvl.getDBID());
        }

        // remove the NPV link from vsan's data structure
        SwitchImpl sw = npvl.getCoreSwitch();
        if(sw != null) {
            for(short vid : sw.getVsanIds()) {
                VsanImpl vsan = sw.getVsan(vid);
                if(vsan != null) {
                    vsan.removeNpvLink(npvl);
                }
            }
        }

        // The removal is reported only if the F-port map held the link.
        if (removed) {
            modelObjectRemoved(npvl.getPK(), removeFromDB, needlog);
        }
    }

    /**
     * Registers the given NPV link by its DB id and reports it as added
     * when it has one.
     */
    public void addNpvl(NpvLinkImpl npvl)
    {
        boolean added = false;
        if (npvl.getDBID() != 0) {
        	added = true;
            _npvlByDbId.put(npvl.getDBID(), npvl);
        }

        if (added) {
            modelObjectAdded(npvl);
        }
    }


    /**
     * Return a list of NPV switches in the fabric
     */
    public List<SwitchImpl> getNpvDevices()
    {
        List<SwitchImpl> npvs;

        // contains() keeps each edge switch once, even when it has several links. The empty list
        // is immutable.
        if (_npvLinkByFPortPK.size() == 0) {
            npvs = Collections.emptyList();
        }
        else {
            npvs = new ArrayList<SwitchImpl>();
            for (NpvLinkImpl npvl : _npvLinkByFPortPK.values()) {
                SwitchImpl npv = npvl.getEdgeSwitch();
                if (!npvs.contains(npv)) {
                    npvs.add(npv);
                }
            }
        }

        return npvs;
    }

    /**
     * Returns list of discovered FCoE switches known to this fabric.
     */
    public List<SwitchImpl> getFCoESwitches()
    {
    	List<SwitchImpl> fcoeSws = new ArrayList<SwitchImpl>();
    	
    	for(SwitchImpl sw : getSwitches()) {
    		if(sw.getBase().isFCoEEnabled()) {
    		    fcoeSws.add(sw);
    		}    		
    	}

    	return fcoeSws;
    }

    /**
     * Returns list of discovered FCoE ISLs known to this fabric,
     * identified by interface type 30.
     */
    public List<IslImpl> getFCoEIsls()
    {
    	List<IslImpl> fcoeIsls = new ArrayList<IslImpl>();
    	
    	for(IslImpl isl : getIsls()) {
    	    // Type 30 is checked on switch1's interface first, then switch2's. Otherwise it is
    	    // decoded directly from ifIndex1.
    	    if(isl.getSwitch1() != null && 
    	       isl.getSwitch1().getBase()
    	                       .getType(isl.getIfIndex1()) == 30) {
                fcoeIsls.add(isl);    	        
    	    }
    	    else if(isl.getSwitch2() != null && 
    	             isl.getSwitch2().getBase()
    	                             .getType(isl.getIfIndex2()) == 30) {
                fcoeIsls.add(isl);    	        
    	    }
    	    else if(IfIndexUtil.getType(isl.getIfIndex1()) == 30) {
                fcoeIsls.add(isl);    	        
    	    }
    	}

    	return fcoeIsls;    	
    }

    public EndPortImpl[] getFCoEEndPorts()
    {
        // Keying by end-port PK keeps a port that appears in several vsans once. The last vsan
        // visited wins.
        Map<WwnKey, EndPortImpl> map = new HashMap<WwnKey, EndPortImpl>();

        for (VsanImpl v : _vsanByPK.values()) {
            for (EndPortImpl ep : v.getEndPorts()) {
                if (ep.isFCoE()) {
                    map.put(ep.getEndPortPK(), ep);
                }
            }
        }

        Collection<EndPortImpl> list = map.values();
        return list.toArray(new EndPortImpl[list.size()]);
    }

    /**
     * Return the total number of end ports over all vsans in the fabric.
     */
    public int getNumEndPorts()
    {
        int num = 0;
        // This sums per-vsan counts without the de-duplication getEndPorts applies, so the two
        // results can differ.
        synchronized (_vsanByPK) {
            for (VsanImpl v : _vsanByPK.values()) {
                num += v.getNumEndPorts();
            }
        }
        return num;
    }

    /**
     * Find and return all endPorts in the fabric across all vsans.  Empty
     * array is returned if there is no end port.
     */
    public EndPortImpl[] getEndPorts()
    {
        // Keying by end-port PK keeps a port that appears in several vsans once. The last vsan
        // visited wins.
        Map<WwnKey, EndPortImpl> map = new HashMap<WwnKey, EndPortImpl>();

        for (VsanImpl v : _vsanByPK.values()) {
            for (EndPortImpl ep : v.getEndPorts()) {
                map.put(ep.getEndPortPK(), ep);
            }
        }

        Collection<EndPortImpl> list = map.values();
        return list.toArray(new EndPortImpl[list.size()]);
    }

    /**
     * This returns a new list, empty when nothing matches and never null. sw must not be null.
     */
    public ArrayList<EndPortImpl> findEndPortsBySwitchIfIndex(SwitchImpl sw, int ifIndex)
    {
    	WwnKey swPK = sw.getSwitchPK();
        ArrayList<EndPortImpl> epList = new ArrayList<EndPortImpl>();

        synchronized (_vsanByPK) {
            for (VsanImpl vsan : _vsanByPK.values()) {
                for (EndPortImpl ep : vsan.getEndPorts()) {
                	if (swPK.equals(ep.getSwitchPK()) && ep.getIfIndex() == ifIndex)
                		epList.add(ep);
                }
            }
        }

        return epList;
    }

}

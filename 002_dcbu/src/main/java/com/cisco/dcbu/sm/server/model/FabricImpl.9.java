package com.cisco.dcbu.sm.server.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.SchedulerSingleton;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.discovery.FabricWorker;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.vi.model.ViManager;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class FabricImpl implements DBObjectIf, Comparator, Comparable {

    static Logger _Logger = LogManager.getLogger("fms.model");

    private SwitchImpl _seed;
    private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
    private List<SwitchImpl> _switches;
    private HashMap<PKIf, PKIf> _coexistSwPKs;

    private FabricWorker _worker;

    private final transient HashSet<SwitchImpl> _dupSwitches = new HashSet<SwitchImpl>();
   
    private transient long _dbID;
    private transient long _seedDBID;
    private transient long _ivrSeedDBID;
    private transient long _aliasSeedDBID;

    private transient Map<Long, VsanImpl> _vsanByDbId;
    private transient Map<Long, SwitchImpl> _swByDbId;
    private transient Map<Long, EndPortImpl> _endPortByDbId;
    private transient Map<Long, IslImpl> _islByDbId;
    private transient Map<Long, NpvLinkImpl> _npvlByDbId;
    private transient Map<Long, List<int []>> _chanMbrByChanDbId;
    private transient Map<Long, ClusterImpl> _clusterByDbId;
    private transient Map<Long, CfsRegionImpl> _cfsRegionByDbId;
   
    private transient List<EndPortImpl> _endPortRemoveList;


	private void processVmWare() {
        try {
			if (!isLicensed()) {
				_Logger.info("Skip Enclosure - Vhost association due to no license of fabric "+this);
				return;
			}

            EnclosureImpl[] ens = getEnclosures(1);
            _Logger.info(this+" Num of Host Enclosure is " + ens.length);

            //vhost:
            VHostImpl[] vimHosts = ViManager.getInstance().getHosts();
            
            //Map of fabric endport:
            Map<String, EndPortImpl> wwn2ep = new HashMap<String, EndPortImpl>();
            EndPortImpl[] eps2 = getEndPorts();
            if (eps2 != null) {
                for (EndPortImpl ep : eps2) {
                    // Keys use the same hex string form as the HBA lookup below, so both must stay
                    // the same format. If two end ports share a WWN, the later one wins.
                    wwn2ep.put(ep.getPortWwn().toHexString(true), ep);
                }
            }

            for (int i = 0; vimHosts != null && i < vimHosts.length; i++) {
                int connState = vimHosts[i].getConnState();
                //only connected vhosts are processed:
                if (connState != 0)
                	continue;

                //process fcHbas:
                ArrayList<Wwn> hbas = vimHosts[i].getHbas();
                ArrayList<String> aliases = vimHosts[i].getAliases();
                for (int k = 0; hbas != null && k < hbas.size(); k++) {
                    String s3 = hbas.get(k).toHexString(true);
                    EndPortImpl e1 = wwn2ep.get(s3);
                    if (e1 == null) {
                        continue;
                    } else {
                    	//get enclosure and set vhost to it:
                    	EnclosureImpl enc = e1.getEnclosure();
                    	if (enc != null) 
                    		setVmHost(enc, vimHosts[i], e1);
                    	//replace the alias with the device alias of the end port, "NA" if none
                    	String alias = e1.getDeviceAlias();
                    	if (alias == null) alias = "NA";
                    	// aliases is indexed in parallel with hbas and must hold at least
                    	// hbas.size() entries; otherwise set throws, and the outer catch ends
                    	// processing for all remaining hosts.
                    	aliases.set(k, alias);
                    }
                }

                //process iscsi names:
               List<String> iscsiNames = vimHosts[i].getIscsiNames();
               if (iscsiNames != null)
            	   for (String iscsiName : iscsiNames) {
            		   EnclosureImpl encByIscsiName = SanManager.getInstance().findEnclosureByName(iscsiName);
            		   if (encByIscsiName != null)
            			   setVmHost(encByIscsiName, vimHosts[i], null);
            	   }
            }
        } catch (Exception e) {
            // Any exception ends processing for all remaining hosts; it is only logged.
            _Logger.error("Fabric "+this+" process VmWare error", e);
        }
            
    }
	
	void setVmHost(EnclosureImpl enc, VHostImpl vhost, EndPortImpl ep) {
		//sanity check:
		EnclosureImpl ens = SanManager.getInstance().findEnclosureByName(enc.getName());
		// This check only logs a mismatch; the enclosure passed in is still used.
		if (ens != enc) {
			_Logger.warn(this+" enclosure: "+enc+", SanManager has enclosure as "+ens);
		}
		if (enc != null) {
			if (vhost==null) {
				enc.setVmHost(false);
				enc.setVhost(null);
				enc.setIpAddress(null);
			} else {
				//check if enclosure already exists for vhost
				 EnclosureImpl e1 = SanManager.getInstance().findEnclosureByPK(new NameKey(vhost.getHostName()));
				 if (e1 != null) {
					 //e1 already exists: move the end ports of enc to it
					 List<EndPortImpl> eps = null;
					 if (enc.getEndPorts() != null && !enc.getEndPorts().isEmpty()) {
						 // The end ports are copied first so the loop does not walk the
						 // enclosure's own list while each port is moved to e1. In this branch ep
						 // itself is not added to e1.
						 eps = new ArrayList<EndPortImpl>(enc.getEndPorts().size());
						 eps.addAll(enc.getEndPorts());
						 for (EndPortImpl e: eps)
							 //reassociate ep with e1
							 e.setEnclosure(e1);
					 }
					 //use e1 in place of enc from here on
					 enc = e1;
				 } else {
					 //create new enclosure with the host name
					 EnclosureImpl e2 = SanManager.getInstance().createEnclosure(vhost.getHostName(), null, true);
					 e2.setType(47);
					 // ep is null when called for an iSCSI name, so the new enclosure then starts
					 // with no end ports.
					 if (ep != null) {
						 e2.addEndPort(ep);
						 ep.setEnclosure(e2);
					 }
					 enc = e2;
					 _Logger.info("setVmHost: create new enclosure: '"+e2+"' for endport: "
							 +(ep == null ? null : ep.getPortWwn().toHexString(true)));
				 }
				
				enc.setIpAddress(vhost.getIpAddressesAsString());
				enc.setVmHost(true);
				enc.setOSInfo(vhost.getOsType());
				enc.setVendor(vhost.getVendor());
				enc.setVersion(vhost.getVersion());
				enc.setModel(vhost.getModel());
				enc.setVhost(vhost);
			}
		}
		if (vhost==null) return;
		// enc may have been replaced above by the host's existing enclosure or a new one, so auto
		// aliases are built on the enclosure the vhost ended up on.
		List<EndPortImpl> edPorts = enc.getEndPorts();
		for (EndPortImpl edPort : edPorts) {
			edPort.createAutoAlias();
		}
		VirtualCenterImpl vc = vhost.getVirtualCenter();
		ArrayList<DataStoreImpl> dStores = vc.findDataStoresByHost(vhost.getHostName());
		for(DataStoreImpl dStore : dStores) {
			dStore.setFabric(this);
			dStore.addEnclosure(enc);
			addDataStore(dStore);
		}
	}
	
	/*
	 * Marks the NPV links of this fabric that are not on any of its VSANs
	 * as not present.
	 */
    void checkNpvLinks() {
        NpvLinkImpl[] npvls = this.getNpvLinks();
        VsanImpl[] vsans = this.getVsans();
        // Each link is checked against every VSAN's link list; links on no VSAN are marked not
        // present.
        for (int i = 0; i < npvls.length; i++) {
            boolean found = false;
            for (int j = 0; j < vsans.length; j++) {
                List<NpvLinkImpl> npvlsOnVsan = vsans[j].getNpvLinks();
                if (npvlsOnVsan.contains(npvls[i])) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                npvls[i].setPresent(false, 11);
            }
        }
    }

    /* check coexist switches */
    void checkCoexistSwitches() {
        try {
            Map<PKIf, PKIf> newCoexistSwPKMap = GlobalDCManager.getInstance()
                    .getAllCoexistSwPKs();
            // Containment in both directions compares the key/value pairs, so a notification fires
            // only when the coexist map really changed.
            boolean changed = !_coexistSwPKs.entrySet().containsAll(
                    newCoexistSwPKMap.entrySet())
                    || !newCoexistSwPKMap.entrySet().containsAll(
                            _coexistSwPKs.entrySet());
            if (changed) {
                HashMap<PKIf, PKIf> oldCoexistSwPKs = _coexistSwPKs;
                // A new HashMap is stored rather than clearing the old one, so oldCoexistSwPKs
                // keeps the previous state for the change event.
                _coexistSwPKs = new HashMap<PKIf, PKIf>(newCoexistSwPKMap);
                ChangedModelObject[] mos = new ChangedModelObject[1];
                mos[0] = new ChangedModelObject(this.getPK(),
                        (short) 525, oldCoexistSwPKs,
                        _coexistSwPKs);
                SanManager.notifyMembersChanged(this, mos);
            }
        } catch (Exception ex) {
            // On failure _coexistSwPKs stays as it was and no change is sent.
            _Logger.warn(this + " check coexistSwitches failed ", ex);
        }
    }

    /* export the manageable MDS switches that are not coexisting yet to LAN */
    private void exportFcSwitchesToLAN() {
        DCManager dcm = DCManager.getInstance();

        List<SwitchImpl> exportSws = new ArrayList<SwitchImpl>();
        for (SwitchImpl sw : _switches) {
            // A switch counts as coexisting only if its PK maps to a non-null value in
            // _coexistSwPKs.
            if (sw.isManageableMDS() && _coexistSwPKs.get(sw.getPK()) == null) {
                exportSws.add(sw);
            }
        }

        // With nothing to export, importFcSwitches is not called at all.
        if (exportSws.size() == 0) {
            return;
        }

        try {
            dcm.importFcSwitches(_seed, exportSws, this.getCredentials());
        } catch (Exception ex) {
            _Logger.warn(this + " cannot export fc switches to LAN:" + _seed
                    + "," + exportSws, ex);
        }
    }

    void close() {
        close(false);
    }

    void close(boolean cleanSwitchCache) {
    	if (_Logger.isDebugEnabled()) {
    		_Logger.debug("Fabric--"+this.getPK() + " is closing", new Exception("TraceLogger"));
    	}
        if (_worker != null) {
            // A failure to remove the task is ignored so that the worker is always stopped and
            // dropped.
            try {
                SchedulerSingleton.getInstance().removeTask(_worker);
            } catch (Exception ex) {
            }
            _worker.stop();
            _worker = null;
            if (this.getFarbicStatus() == 5) {
                this.releaseFabric(6);
            }
        }

        SanManager sm = SanManager.getInstance();

        HashSet<SwitchImpl> rmSwList = new HashSet<SwitchImpl>();
        ArrayList<SwitchImpl> rmSwList1 = new ArrayList<SwitchImpl>();

        // With no switch list of its own, the fabric looks up its switches in SanManager by fabric
        // PK and by IP. The HashSet drops switches found by both lookups; switches without a
        // switch PK go to a list and can appear twice.
        if (_switches == null || _switches.size() == 0) {
            SwitchImpl[] swList = sm.getSwitchesForFabric(this.getPK());

            for (SwitchImpl sw : swList) {
                if (sw.getSwitchPK() == null) {
                    rmSwList1.add(sw);
                    continue;
                }
                rmSwList.add(sw);
            }

            swList = sm.getSwitchesByIpForFabric(this.getPK());
            for (SwitchImpl sw : swList) {
                if (sw.getSwitchPK() == null) {
                    rmSwList1.add(sw);
                    continue;
                }
                rmSwList.add(sw);
            }
        } else {
            synchronized (_switches) {
                for (SwitchImpl sw : _switches) {
                    if (sw.getSwitchPK() == null) {
                        rmSwList1.add(sw);
                        continue;
                    }
                    rmSwList.add(sw);
                }
            }
        }

        // Switches with a switch PK are removed before those without one.
        for (SwitchImpl sw : rmSwList) {
            this.removeSwitchAndLinks(sw, false); // do not purge since we are
                                                  // closing fabric
            sm.removeSwitch(sw, cleanSwitchCache);
        }
        for (SwitchImpl sw : rmSwList1) {
            this.removeSwitchAndLinks(sw, false); // do not purge since we are
                                                  // closing fabric
            sm.removeSwitch(sw, cleanSwitchCache);
        }

        HashSet<SwitchImpl> rmDupSwList = new HashSet<SwitchImpl>();
        // The duplicate set is copied under its lock and the removals run outside it, so the set
        // is not iterated while removeDupSwitches runs.
        synchronized (_dupSwitches) {
            for (SwitchImpl sw : _dupSwitches) {
                rmDupSwList.add(sw);
            }
        }

        for (SwitchImpl sw : rmDupSwList) {
            this.removeDupSwitches(sw);
        }

        synchronized (_vsanByPK) {
            // _vsanByPK is a ConcurrentHashMap, whose iterators are weakly consistent, so
            // removeVsan can change the map during this loop without a
            // ConcurrentModificationException.
            for (VsanImpl vsan : _vsanByPK.values()) {
                try {
                    // Failures here are ignored so the VSAN is still removed.
                    sm.removeEndPorts(vsan.getEndPorts());
                } catch (Exception ex) {
                }

                this.removeVsan(vsan);
            }
        }

        // End ports still registered for this fabric PK after the VSAN cleanup are removed one by
        // one; one failure does not stop the rest.
        EndPortImpl[] eps = sm.findEndPorts(this.getPK());

        for (EndPortImpl ep : eps) {
            try {
                sm.removeEndPort(ep);
            } catch (Exception ex) {
            }
        }

        // The DB ID maps are cleared last, after every removal above that may use them.
        this.clearDbHashMap();
    }

    /**
     * Returns the first channel that has a child pair equal to this ISL's (ifIndex1, ifIndex2) in
     * that order; a reversed pair does not match. Returns null if none.
     */
    private static IslImpl islInChannel(List<IslImpl> pcs, IslImpl isl) {
        for (IslImpl pc : pcs) {
            for (int[] ifIndeces : pc.getChildren()) {
                if (isl.getIfIndex1() == ifIndeces[0]
                        && isl.getIfIndex2() == ifIndeces[1])
                    return pc;
            }
        }
        return null;
    }

    @Override
    public long getDBID() {
        return _dbID;
    }

    @Override
    public void setDBID(long id) {
        _dbID = id;
    }

    public long getSeedDBID() {
        return this._seedDBID;
    }

    public long getIvrSeedDBID() {
        return this._ivrSeedDBID;
    }

    public long getAliasSeedDBID() {
        return this._aliasSeedDBID;
    }
   
    public VsanImpl findVsanByDbId(long dbid) {
        return this._vsanByDbId.get(Long.valueOf(dbid));
    }

    public void addVsanByDbId(VsanImpl vsan) {
        // Objects whose DB ID is 0 are not indexed, so they cannot be found by DB ID.
        if (vsan.getDBID() != 0L) {
            this._vsanByDbId.put(Long.valueOf(vsan.getDBID()), vsan);
        }
    }

    public CfsRegionImpl findCfsRegionByDbId(long dbid) {
        return this._cfsRegionByDbId.get(Long.valueOf(dbid));
    }

    public void addCfsRegionByDbId(CfsRegionImpl cfsRegion) {
        if (cfsRegion.getDBID() != 0L) {
            this._cfsRegionByDbId
                    .put(Long.valueOf(cfsRegion.getDBID()), cfsRegion);
        }
    }

    public void addClusterByDbId(ClusterImpl da) {
        if (da.getDBID() != 0L) {
            this._clusterByDbId.put(Long.valueOf(da.getDBID()), da);
        }
    }

    public SwitchImpl findSwitchByDbId(long dbid) {
        return this._swByDbId.get(Long.valueOf(dbid));
    }

    public ClusterImpl findClusterByDbId(long dbid) {
        return this._clusterByDbId.get(Long.valueOf(dbid));
    }

    public IslImpl findIsl(long dbid) {
        return this._islByDbId.get(Long.valueOf(dbid));
    }

    public NpvLinkImpl findNpvLink(long dbid) {
        return this._npvlByDbId.get(Long.valueOf(dbid));
    }

    public void addChannelMember(long cid, int[] mids) {
        List<int[]> al = this._chanMbrByChanDbId.get(cid);
        if (al == null) {
            al = new ArrayList<int[]>();
            this._chanMbrByChanDbId.put(cid, al);
        }
        // int[] uses identity equality, so this only skips the very same array object; a new array
        // with equal values is added again.
        if (!al.contains(mids)) {
            al.add(mids);
        }
    }

    public List<int[]> getIslChannelMemberByDbId(long cid) {
        return this._chanMbrByChanDbId.get(cid);
    }

    public void associateChannelMembers() {
        for (Map.Entry<Long, List<int[]>> entry : this._chanMbrByChanDbId
                .entrySet()) {
            // An ISL with this DB ID takes precedence over an NPV link with the same DB ID;
            // members for an ID matching neither are dropped.
            FcLinkIf fcLink = this._islByDbId.get(entry.getKey());
            if (fcLink == null) {
                fcLink = this._npvlByDbId.get(entry.getKey());
            }

            if (fcLink != null) {
                fcLink.setChildren(entry.getValue());
            }
        }
    }

    public EndPortImpl findEndPortByDbId(long dbid) {
        return this._endPortByDbId.get(Long.valueOf(dbid));
    }

    public void addEndPortById(EndPortImpl epImpl) {
        boolean added = false;
        if (epImpl != null && epImpl.getDBID() != 0L) {
            // modelObjectAdded fires only when no end port was indexed under this DB ID before;
            // replacing an existing entry sends no notification.
            added = this._endPortByDbId.put(Long.valueOf(epImpl.getDBID()),
                    epImpl) == null;
        }
        if (added) {
            modelObjectAdded(epImpl);
        }
    }

    public void removeEndPort(EndPortImpl epImpl) {
        // Defaults are needPurge false and purgeEnclosure true.
        removeEndPort(epImpl, false);
    }

    public void removeEndPort(EndPortImpl epImpl, boolean needPurge) {
        removeEndPort(epImpl, needPurge, true);
    }

    public void removeEndPort(EndPortImpl epImpl, boolean needPurge,
            boolean purgeEnclosure) {
        if (epImpl == null) {
            return;
        }

        this._endPortByDbId.remove(Long.valueOf(epImpl.getDBID()));
        // The port is queued for removal even when it has no switch; in that case the VSAN
        // removal, the notification and the enclosure cleanup are skipped.
        this._endPortRemoveList.add(epImpl);

        SwitchImpl sw = epImpl.getSwitch();
        if (sw == null) {
            return;
        }

        short[] vids = sw.getVsanIds();
        if (vids != null && vids.length > 0) {
            for (int i = 0; i < vids.length; i++) {
                VsanImpl[] vsans = this.findVsan(vids[i]);
                if (vsans != null && vsans.length > 0) {
                    for (int j = 0; j < vsans.length; j++) {
                        vsans[j].removeEndPort(epImpl, needPurge);
                    }
                }
            }
        }

        this.modelObjectRemoved(epImpl.getPK());

        EnclosureImpl ec = epImpl.getEnclosure();

        if (ec != null) {
            ec.removeEndPort(epImpl.getEndPortPK());
            List list = ec.getEndPortPKs();
            // An enclosure left without end port PKs is purged or only removed, depending on
            // purgeEnclosure; a failure is logged and the end port stays removed.
            if (list == null || list.isEmpty()) {
                try {
                    if (purgeEnclosure) {
                        SanManager.getInstance().purgeEnclosure(
                                ec.getEnclosurePK());
                    } else {
                        SanManager.getInstance().removeEnclosure(
                                ec.getEnclosurePK());
                    }
                } catch (Exception ex) {
                    _Logger.warn("purege enclosure " + ec.getEnclosurePK()
                            + " failed");
                }
            }
        }
    }

    public void deleteEndPort(EndPortImpl ep) {
        if (ep == null) {
            return;
        }

        SwitchImpl sw = ep.getSwitch();
        if (sw != null) {
            short[] vids = sw.getVsanIds();
            if (vids != null && vids.length > 0) {
                for (int i = 0; i < vids.length; i++) {
                    VsanImpl[] vsans = this.findVsan(vids[i]);
                    if (vsans != null && vsans.length > 0) {
                        for (int j = 0; j < vsans.length; j++) {
                            // Unlike removeEndPort, this always purges from the VSANs and purges
                            // the end port from the database; its enclosure is only removed, never
                            // purged.
                            vsans[j].removeEndPort(ep, true);
                        }
                    }
                }
            }
        }

        EnclosureImpl encl = ep.getEnclosure();
        if (encl != null) {
            encl.removeEndPort(ep.getEndPortPK());
            if (encl.getNumOfEndPorts() < 1) {
                try {
                    SanManager.getInstance().removeEnclosure(
                            encl.getEnclosurePK());
                } catch (Exception ex) {
                    _Logger.warn("purege enclosure " + encl.getEnclosurePK()
                            + " failed");
                }
            }
        }

        this._endPortByDbId.remove(Long.valueOf(ep.getDBID()));

        try {
            InventoryPersistentManager.getInstance().purgeEndPort(ep);
        } catch (Exception ex) {
            _Logger.warn(this + " cannot purge end port from db:" + ep, ex);
        }

        // The removal notification goes out last, after the in-memory and database cleanup.
        this.modelObjectRemoved(ep.getEndPortPK(), true);
    }

    public void setCapacity() {
        SwitchImpl[] sws = getSwitches();
        InventoryManager.getInstance();

        // Counters start at zero for each switch, and all eight setters run even for a switch with
        // no ports.
        for (SwitchImpl sw : sws) {
            int port1g = 0;
            int port2g = 0;
            int port4g = 0;
            int port8g = 0;
            int port10g = 0;
            int port16g = 0;
            int port40g = 0;
            int port100g = 0;

            List<FcPortBase> swPorts = sw.getPorts();

            for (FcPortBase swPort : swPorts) {
                // Only physical, non-management ports count toward capacity.
                if (!swPort.isPhysical() || swPort.isMgmtPort())
                    continue;

                // Speeds are in bits per second and each upper bound is inclusive: 4,250,000,000
                // counts as 8g, 25,000,000,000 as 40g. A speed of 0 or above 100,000,000,000 is
                // not counted.
                if (swPort.getIfSpeed() > 0L
                        && swPort.getIfSpeed() <= 1000000000L) {
                    port1g++;
                    continue;
                }

                if (swPort.getIfSpeed() > 1000000000L
                        && swPort.getIfSpeed() <= 2000000000L) {
                    port2g++;
                    continue;
                }

                if (swPort.getIfSpeed() > 2000000000L
                        && swPort.getIfSpeed() <= 4000000000L) {
                    port4g++;
                    continue;
                }

                if (swPort.getIfSpeed() > 4000000000L
                        && swPort.getIfSpeed() <= 8000000000L) {
                    port8g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 8000000000L
                        && swPort.getIfSpeed() <= 10000000000L) {
                    port10g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 10000000000L
                        && swPort.getIfSpeed() <= 16000000000L) {
                    port16g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 16000000000L
                        && swPort.getIfSpeed() <= 40000000000L) {
                    port40g++;
                    continue;
                }
                if (swPort.getIfSpeed() > 40000000000L
                        && swPort.getIfSpeed() <= 100000000000L) {
                    port100g++;
                }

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

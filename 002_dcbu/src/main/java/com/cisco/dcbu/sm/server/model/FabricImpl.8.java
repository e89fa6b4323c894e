package com.cisco.dcbu.sm.server.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.serviceconf.ServiceConfig;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.event.MovedModelObject;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.discovery.DiscoveryManager;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.event.EventControllerService;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Fabric model object. During a discovery pass, change notifications are collected in the
 * transient lists and are sent together by releasePendingBuffer.
 */
public final class FabricImpl implements DBObjectIf, Comparator, Comparable {
	static Logger _Logger = LogManager.getLogger("fms.model");
	
	private final FabricPK _pkey;
	private SwitchImpl _seed;
	private long _lastScanTime;
	private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
	private List<SwitchImpl> _switches;
    private transient final AtomicInteger _status;
	
	private boolean _enablePolling = true;

    private transient final HashSet<SwitchImpl> _dupSwitches = new HashSet<SwitchImpl>();  // duplicate switches found during discovery

	private transient SyncedInt _delayedChanges = new SyncedInt(0);
	private transient SyncedInt _nondelayedChanges = new SyncedInt(0);

    
    /**
     * Serves both as the flag that buffering is active, from preDiscovery until the buffer is
     * released, and as the lock for every buffer list.
     */
    private transient AtomicBoolean _bufInUse = new AtomicBoolean(false);
    
    private transient List<AbstractModelObjectImpl> _added;
    private transient Set<AbstractModelObjectImpl> _addedNoLog;
    private transient List<PKIf> _removed;
    private transient Set<PKIf> _removedNoLog;
    private transient List<MovedModelObject> _moved;
    private transient List<ChangedModelObject> _changed;
 	
 	/**
	 * Selects the SwitchImpl to be used for device-alias information for the fabric.
	 */
	public SwitchImpl selectAliasSeed() {
		SwitchImpl seed = null;
		SwitchImpl lastSw = null;
        // Ranks manageable, non-NPV MDS switches by showCfg equal to 1, then CFS enabled, then
        // higher alias mode, then newer version. On a tie the switch that came earlier in the list
        // is kept.
        for (SwitchImpl sw : _switches) {
    		// Set for every switch, qualifying or not, so the last fallback below looks at the
    		// last switch in the list.
    		lastSw = sw;
           if (sw.isManageableMDS() && !sw.isNpvEnabled()) {
                if (seed == null) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == 1) && (seed.getDeviceAliasShowCfg() != 1)) {
                	// Don't compare other condition. enhanced is best.
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled()) && (!seed.isCfsFeatureEnabled())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
						(sw.getDeviceAliasMode() > seed.getDeviceAliasMode())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
			    		(sw.getDeviceAliasMode() == seed.getDeviceAliasMode()) &&
			    		(sw.isVersionGreaterThan(seed.getVersion()))){
                    seed = sw;
                }
            }
        }
        if (seed != null) {
        	setAliasSeed(seed);
        	return seed;
        }
        
        // VSANs are scanned in natural sort order. A qualifying principal switch wins and stops
        // the scan, and it replaces a member switch picked from an earlier VSAN. Members are only
        // checked while no seed is set, and only when that VSAN's principal has CFS enabled. A
        // later qualifying member overwrites an earlier one within the same VSAN.
        VsanImpl[] vsans = _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.size()]);
		Arrays.sort(vsans);
        for (int i = 0; i < vsans.length; i++) {
        	SwitchImpl prinsw = vsans[i].getPrincipalSwitch();
        	if (prinsw != null && prinsw.isPresent() && prinsw.isManageableMDS() && !prinsw.isNpvEnabled()&& 
        		 prinsw.isCfsFeatureEnabled() && prinsw.isVersionGreaterThanEqual("2.0(0.149)")) {
        		seed = prinsw;
        		break;
        	} else if (seed == null) {
        		SwitchImpl sw[] = vsans[i].getSwitches();
        		for (Object element : sw) {
        			 if (((SwitchImpl) element).isPresent() && ((SwitchImpl) element).isManageableMDS() &&
        			     !((SwitchImpl) element).isNpvEnabled() && (prinsw != null) &&	prinsw.isCfsFeatureEnabled() && 
        			     (((SwitchImpl) element).isVersionGreaterThanEqual("2.0(0.149)"))) {
                		seed = (SwitchImpl)element;
        			 }
        		}
        	 }
        }
                 
        // The last resort needs only MDS, non-NPV and CFS, not manageability. The seed can still
        // be null here, and the null is stored.
        if (seed == null) {
        	if (lastSw != null && lastSw.isMDS() && !lastSw.isNpvEnabled() && (lastSw.isCfsFeatureEnabled())) {
        		seed = lastSw;
        	} else {
	        	Iterator<SwitchImpl> switchIter = _switches.iterator();
	        	while (switchIter.hasNext()) {
	        		SwitchImpl sw = switchIter.next();
	        		if (sw.isMDS() && !sw.isNpvEnabled() && (sw.isCfsFeatureEnabled())) {
	        			seed = sw;
	        			break;
	        		}
	        	}
        	}
        }
    	setAliasSeed(seed);
        return seed;
	}

	/*
	 * Selects the SwitchImpl to be used for CFS information per region for a fabric.
	 */
	public SwitchImpl selectRegionAliasSeed(int regionId) {
		SwitchImpl seed = null;
		SwitchImpl lastSw = null;
        for (SwitchImpl sw : _switches) {
			// Switches outside the region are skipped entirely, so lastSw is the last in-region
			// switch.
			if (sw.getCfsRegionId("device-alias") != regionId) continue;
			lastSw = sw;
            if (sw.isManageableMDS() && !sw.isNpvEnabled()) {
                if (seed == null) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == 1) && (seed.getDeviceAliasShowCfg() != 1)) {
                	// Don't compare other condition. enhanced is best.
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled()) && (!seed.isCfsFeatureEnabled())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
						(sw.getDeviceAliasMode() > seed.getDeviceAliasMode())) {
                    seed = sw;
                } else if ((sw.getDeviceAliasShowCfg() == seed.getDeviceAliasShowCfg()) &&
                		(sw.isCfsFeatureEnabled() == seed.isCfsFeatureEnabled()) &&
			    		(sw.getDeviceAliasMode() == seed.getDeviceAliasMode()) &&
			    		(sw.isVersionGreaterThan(seed.getVersion()))){
                    seed = sw;
                }
            }
        }
        if (seed != null) {
        	setRegionAliasSeed(regionId, seed);
        	return seed;
        }
        
        VsanImpl[] vsans = _vsanByPK.values().toArray(new VsanImpl[_vsanByPK.size()]);
		Arrays.sort(vsans);
        for (int i = 0; i < vsans.length; i++) {
        	SwitchImpl prinsw = vsans[i].getPrincipalSwitch();
        	if (prinsw != null && prinsw.isPresent() && prinsw.isManageableMDS() && !prinsw.isNpvEnabled()&& 
        		 prinsw.isCfsFeatureEnabled() && prinsw.isVersionGreaterThanEqual("2.0(0.149)") &&
					 (prinsw.getCfsRegionId("device-alias") == regionId)) {
        		seed = prinsw;
        		break;
        	} else if (seed == null) {
				SwitchImpl[] sws = vsans[i].getSwitches();
        		for (SwitchImpl sw : sws) {
        			 // The principal must have CFS enabled, but the principal itself does not have
        			 // to belong to the region.
        			 if (sw.isPresent() && 
						 sw.isManageableMDS() && !sw.isNpvEnabled() && (prinsw != null) && 
						 prinsw.isCfsFeatureEnabled() && sw.isVersionGreaterThanEqual("2.0(0.149)") &&
					     (sw.getCfsRegionId("device-alias") == regionId)) {

                		seed = sw;
        			 }
        		}
        	 }
        }
                 
        if (seed == null) {
        	if (lastSw != null && lastSw.isMDS() && !lastSw.isNpvEnabled() && (lastSw.isCfsFeatureEnabled())) {
        		seed = lastSw;
        	} else {
	        	Iterator<SwitchImpl> switchIter = _switches.iterator();
	        	while (switchIter.hasNext()) {
	        		SwitchImpl sw = switchIter.next();
	        		if (sw.isMDS() && !sw.isNpvEnabled() && (sw.isCfsFeatureEnabled()) &&
						(sw.getCfsRegionId("device-alias") == regionId)) {
	        			seed = sw;
	        			break;
	        		}
	        	}
        	}
        }
    	setRegionAliasSeed(regionId, seed);
        return seed;
	}
	

    /*
     * Selects a unique name for the fabric.
     */
	private void selectFabricName() {
		// For these fabrics the name comes from the seed alone. Nothing is set when _seed is null.
		if (isBrcdNpvFabric()) {
			if (_seed != null) {
				String name = _seed.getSysName();
				// Fallback chain is sysName, then IP address, then WWN dictionary name. If the WWN
				// is null the name can stay null or empty.
				if (name == null || name.length() == 0)
					name = _seed.getIpAddress();
				if (name == null || name.length() == 0) {
	                Wwn seedWwn = _seed.getWwn();
	                if (seedWwn != null)
	                    name = WwnDictionary.get(seedWwn.getValue(), true, false);
				}
                // Appends a numeric suffix until the name is free. For example, if "sw1" and
                // "sw1.1" exist, "sw1.2" is used. The existence check is on the bare name, before
                // the prefix is added.
                boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(name);
                if (alreadyExists) {
                    int i = 0;
                    String tempName = name; 
                    while(alreadyExists) {
                    	i++;
                    	tempName = name + "." + i;
                        alreadyExists = SanManager.getInstance().checkIfFabricNameExists(tempName);                    	
                    }
                    name = tempName;
                }
				setFabricName("BrcdNpvFabric_" + name);
			}
		} else {
			String inVsans = getIncludedVsanList();
			String exVsans = getExcludedVsanList();
			// With a VSAN include or exclude list, the name gets a sequence number instead of an
			// existence check. On SQLException the name is left unset. _seed must be non-null on
			// this path.
			if ((inVsans != null && !inVsans.equals("")) || (exVsans != null && !exVsans.equals(""))) {
				try {
					setFabricName("Fabric_" + _seed.getSysName() + "_" + Sequence.getSequence().getPK());
				} catch (SQLException ex) {
					 _Logger.log(Level.WARN, "setFabricName", ex);
				}
				return;
			}
			// When findVsan(1) returns several VSANs, they are sorted by bytes 5 to 7 of the
			// principal switch WWN so the pick does not depend on map order. For example, bytes 01
			// 02 03 give the key 65536 + 512 + 3 = 66051.
			VsanImpl[] vs = this.findVsan(1);
			if (vs == null || vs.length == 0) {
				setFabricName("Fabric_" + _seed.getSysName());
			} else {	
				if (vs.length > 1) {
					Arrays.sort(vs, new Comparator<VsanImpl>() {
						public int compare(VsanImpl v1, VsanImpl v2) {
							byte[] b1 = v1.getVsanPK()._prinSwwn.getValue();
							byte[] b2 = v2.getVsanPK()._prinSwwn.getValue();
							return (((b1[5]&0xff)<<16) + ((b1[6]&0xff)<<8) + b1[7]) - 
								   (((b2[5]&0xff)<<16) + ((b2[6]&0xff)<<8) + b2[7]);
						}
					});
				}
								
				// Takes the principal of the first sorted VSAN that has one, falling back to the
				// seed.
				SwitchImpl sw = null;
				for (int i = 0; i < vs.length; i++) {
					if ((sw = vs[i].getPrincipalSwitch()) != null) {
						break;
					}
				}
				if (sw == null)
					sw = _seed;
				String name = sw.getSysName();
				if (name == null || name.length() == 0)
					name = sw.getIpAddress();
				if (name == null || name.length() == 0)
					name = WwnDictionary.get(sw.getWwn().getValue(), true, false);
                boolean alreadyExists = SanManager.getInstance().checkIfFabricNameExists(name);
                if (alreadyExists) {
                    int i = 0;
                    String tempName = name; 
                    while(alreadyExists) {
                    	i++;
                    	tempName = name + "." + i;
                        alreadyExists = SanManager.getInstance().checkIfFabricNameExists(tempName);                    	
                    }
                    name = tempName;
                }
                
				setFabricName("Fabric_" + name);
			}
		}
	}
		

    /**
     * Releases the pending change buffer immediately.
     */
    public void releasePendingBuffer() {
        // Returns early when preDiscovery has not started buffering, or when the buffer was
        // already released.
        synchronized (_bufInUse) {
            if (!_bufInUse.get()) return;   // there's no buffered changes
        	if (!_added.isEmpty() || !_addedNoLog.isEmpty()) {
            	// Sorts EndPortImpl and IslImpl objects after all other added objects, so they are
            	// notified after the rest of the same batch.
            	Comparator endPortCmp = new Comparator() {
             		public int compare(Object o1, Object o2) {
            			boolean is1 = (o1 instanceof EndPortImpl || o1 instanceof IslImpl);
            			boolean is2 = (o2 instanceof EndPortImpl || o2 instanceof IslImpl);
            			if (is1 && is2)
            				return 0;
            			if (is1 && !is2)
            				return 1;
            			return -1;
            		}
            	};
                // Flush order is no-log additions, logged additions, changes, moves, no-log
                // removals, then logged removals.
                if (!_addedNoLog.isEmpty()) {        
                	AbstractModelObjectImpl[] an = new AbstractModelObjectImpl[_addedNoLog.size()];
                   	_addedNoLog.toArray(an);
                	Arrays.sort(an, endPortCmp);
                    SanManager.notifyMembersAdded(this, an, false);
                    _addedNoLog.clear();
                }
                if (!_added.isEmpty()) {        
                	AbstractModelObjectImpl[] a = new AbstractModelObjectImpl[_added.size()];
                	_added.toArray(a);
                	Arrays.sort(a, endPortCmp);
                    SanManager.notifyMembersAdded(this, a);
                    _added.clear();
                }
            }
            
            if (!_changed.isEmpty()) {
                ChangedModelObject[] a = new ChangedModelObject[_changed.size()];
                _changed.toArray(a);
                SanManager.notifyMembersChanged(this, a);
                _changed.clear();
            }
            
            if (!_moved.isEmpty()) {
                MovedModelObject[] a = new MovedModelObject[_moved.size()];
                _moved.toArray(a);
                SanManager.notifyMembersMoved(this, a);
                _moved.clear();
            }
            
            if (!_removedNoLog.isEmpty()) {
                PKIf[] a = new PKIf[_removedNoLog.size()];
                _removedNoLog.toArray(a);
                SanManager.notifyMembersRemoved(this, a, false);
                _removedNoLog.clear();
            }

            if (!_removed.isEmpty()) {
                PKIf[] a = new PKIf [_removed.size()];
                _removed.toArray(a);
                SanManager.notifyMembersRemoved(this, a);
                _removed.clear();
            }

            // Buffering ends only after every list has been flushed. If a notify call throws, the
            // flag stays set.
            _bufInUse.set(false);
        }
    
    }

    /**
     * begins the pre-discovery phase, starting change buffering
     * and locking the fabric unless this is the initial discovery
     */
    public void preDiscovery(DiscoveryType discType) {
        // Buffering is turned on before any lock is taken, so changes made during this pass are
        // queued.
        _lastScanTime = System.currentTimeMillis();
        _bufInUse.set(true);
        
        // Only passes other than the initial one lock fabric queries; postCoreDiscovery unlocks
        // them. The nondelayed counter is reset so that only changes made during this pass affect
        // refresh scheduling.
        if (discType != DiscoveryType.FABRIC_INITIAL) {
            lockFabricQuery();
            if (_nondelayedChanges.get() != 0) {
                _nondelayedChanges.set(0);
            }
        }
    }

    
    /**
     * perform post-discovery processing
     * 
     * return a boolean flag showing whether the caller should process to next step
     */
    public boolean postCoreDiscovery(DiscoveryType discType) {
        // An initial discovery of an unnamed fabric picks a name. The exception is a single switch
        // with no VSANs: that fabric is reported as emptied, and false tells the caller to stop.
        if ((discType == DiscoveryType.FABRIC_INITIAL) && (_pkey.getName() == null)) { 
            if (_switches.size() == 1) {
            	SwitchImpl sw = _switches.get(0) == null ? null : _switches.get(0);
        		if (sw != null && sw.getNumVsans() == 0) {
        			SanManager.notifyFabricEmptied(this);
        			return false;
        		} else {
        			selectFabricName();
        		}
            } else
                selectFabricName();
		} else {
			unlockFabricQuery();
		}
		
		return true;
    }

    public void purgeEmptyFabric() {
        try {
			_Logger.info("Purge empty fabric --" + getFabricName());
        	SanManager.getInstance().purgeFabric(this);
		    // Same status handling as the end of postDiscovery.
		    if (_status.get() == 1) {
		    	releaseFabric(2);
		    } else if (_status.get() == 2) {
                SanManager.notifyFabricRediscovered(this);
		    }
		} catch (Exception e) {
			_Logger.info("Catch Excetpion for purging empty fabric", e);
		}
    }
    
    /**
     * Completes a discovery pass: handles merged fabrics, purges an empty fabric,
     * updates fabric state and propagates the buffered changes.
     */
    public void postDiscovery(DiscoveryType discType, boolean succeeded) {
		// Holds this fabric plus the fabrics that the duplicate switches belonged to.
		HashSet<FabricImpl> checkFabrics = new HashSet<FabricImpl>();
		checkFabrics.add(this);
                
        SanManager sm = SanManager.getInstance();
		if (_dupSwitches.size() > 0) {
			if (_Logger.isTraceEnabled()) {
				_Logger.trace(this + " handle fabric merge mergedSwitches=" + _dupSwitches);
			}
            for (SwitchImpl sw : _dupSwitches) {
                if (sw.getFabric() != null)
                    checkFabrics.add(sw.getFabric());
                // NPV switches are not purged here
                if (!sw.isNpvEnabled()) {
                	sm.purgeSwitch(sw);
                }
            }
            _dupSwitches.clear();
		}
		
		// A fabric with no non-NPV switches, including one with no switches at all, has all its
		// remaining switches purged.
		for (FabricImpl fab : checkFabrics) {
			SwitchImpl[] sws = fab.getSwitches();
            boolean purgeOrphan = true;
            for (SwitchImpl sw : sws) {
                if (!sw.isNpvEnabled()) {
                	purgeOrphan = false;
                    break;          
                }
            }
            if (purgeOrphan) {                        // only NPV switches left in this fabric, purge them
            	for (SwitchImpl sw : sws) {
                  sm.purgeSwitch(sw);
            	}
            }
            
        	// Another fabric is purged only when every one of its switches is now found in this
        	// fabric. A fabric with no switches also passes this check.
        	if (fab != this) {
        		boolean allfound = true;
        		for (SwitchImpl sw : sws) {
        			SwitchImpl ie = sm.findSwitchByPK(sw.getSwitchPK(), this);
        			if (ie == null || ie.getFabric() != this) {
        				allfound = false;
        				break;
        			}
        		}
        		if (allfound) {
		        	try {
		    			_Logger.info("Purge empty fabric --" + fab.getFabricName());
		            	SanManager.getInstance().purgeFabric(fab);
		    		} catch (Exception e) {
		    			_Logger.info("Catch Excetpion for purging empty fabric " + fab, e);
		    		}
        		}
        	}
        }
        
        // An empty fabric is purged and the method returns early. This skips polling, the buffer
        // release, trap registration and refresh scheduling.
        if (isFabricEmpty()) {
        	try {
    			_Logger.info("Purge empty fabric --" + getFabricName());
            	SanManager.getInstance().purgeFabric(this);
    		    if (_status.get() == 1) {
    		    	releaseFabric(2);
    		    } else if (_status.get() == 2) {
                    SanManager.notifyFabricRediscovered(this);
    		    }

    		} catch (Exception e) {
    			_Logger.info("Catch Excetpion for purging empty fabric", e);
    		}
        	return;
        }

        checkNpvLinks();
        checkCoexistSwitches();
       	createSwitchPorts(); 
       	setCapacity();
    
        // Skipped for zone-only on-demand passes.
        if (!isBrcdNpvFabric() && (discType != DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY)) {
            checkVsanPresence();
            
            // Make sure all Cfs Regions are included in the fabric.
            checkCfsRegionPresence();
    
            updateIslFcsp();
        }
                
        FileLicensingHelper fileLicHelper = FileLicensingHelper.getInstance();
        for(SwitchImpl nextSwitch : _switches) {
             fileLicHelper.postDiscoveryLicenseProcessing(nextSwitch);
        }

        // Process VMs in this fabric
        try {
            // A failure here is logged and does not stop the rest of post-discovery.
            processVmWare();
        } catch (Exception e) {
            _Logger.warn("processVmWare: " + e.toString());
        }

    	if (SnmpAdapter.AutoCdpDiscv && (discType == DiscoveryType.FABRIC_INITIAL)) {
    		exportFcSwitchesToLAN();
    	}
    	
	    if (_status.get() == 1) {
	    	releaseFabric(2);
	    } else if (_status.get() == 2) {
            SanManager.notifyFabricRediscovered(this);
	    }
	    	
        // start background polling right after the initial discovery
		if (discType == DiscoveryType.FABRIC_INITIAL && _status.get() != 6) {
			try {
				DiscoveryManager.getInstance().enablePoll(_pkey, _enablePolling);
			} catch (Exception ex) {
			}
		} else {
			this.releasePendingBuffer();
		}

        // The fabric is marked persistent only if the license lookup does not throw.
        try {
        	LicenseManager.getInstance().getFmLicensedState(this._pkey);
        	setPersistent(true);
        } catch( Exception e ) {
        }

        // register traps in the background when trap listening and auto-registration are enabled
        boolean autoReg = Boolean.valueOf(System.getProperty("trap.listen","true")) &&
        				Boolean.valueOf(System.getProperty("trap.autoregistration","true")); 
        if (autoReg) {
            // Runs trap registration on its own thread so postDiscovery does not wait for it.
            new Thread() {
                public void run() {
                    EventControllerService ec = (EventControllerService)ServiceConfig.findService("Event Controller Service");
                    
                    ArrayList<SwitchImpl> switchsCopy = null;
                    // Copies the list while holding the _switches monitor, then registers from the
                    // copy without the lock.
                    synchronized (_switches) {
                        switchsCopy = new ArrayList<SwitchImpl>(_switches);
                    }

                    for (SwitchImpl sw : switchsCopy) {
                    	ec.addSource(sw);
                        if (!sw.isTrapRegistered() && sw.isManageableMDS()) {
                            try {
                                // When fabric.enableNpvDiscovery is false, NPV switches are set
                                // unmanaged instead of registered. An SnmpException skips that
                                // switch silently.
                                if (Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true")) || !sw.isNpvEnabled()) {
                                    SnmpPeer peer = sw.createPeer();
                                    ec.registerTrap(peer);
                                } else {
                                    sw.setManageable(false, "unmanaged no NPV discovery");
                                }
                            } catch (SnmpException se) {
                            }
                        }
                    }
                }
            }.start();
        }
        // Delayed changes schedule a refresh with 12000 and reset their counter. Otherwise,
        // nondelayed changes schedule one with 2000 unless a refresh is already scheduled. The
        // nondelayed counter is reset only in preDiscovery.
        if (_delayedChanges.get() != 0) {
        	scheduleRefresh(12000);
        	_delayedChanges.set(0);
        } else if (_nondelayedChanges.get() != 0 && !isRefreshScheduled()) {
        	scheduleRefresh(2000);
        }
    }
 
}

/*
 * Runs discovery passes over one fabric. Each pass sets per-VSAN and per-switch discovery flags
 * from the discovery type, submits one switch worker per switch to a shared executor, and waits on
 * the _workers list until update() has removed every finished worker or the fabric's discovery
 * timeout passes. It then runs NPV discovery, removes stale clusters, persists new inventory, runs
 * the fabric-wide steps in _Steps and several optional extra discoveries, and notifies listeners
 * of the outcome. _status is shared with the workers and with stop(): 1 while discovering, 2 once
 * a stop is requested, 5 after run() finishes. start() submits this task, and run() repeats the
 * pass while _needRediscover is set.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.db.ClusterMapping;
import com.cisco.dcbu.sm.server.db.InventoryPersistent;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.facade.SessionImpl;
import com.cisco.dcbu.sm.server.licmgr.LicenseManager;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.GroupManager;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * fabric worker performs discovery on fabric level info and manages the lifecycle of switch/vsan workers
 */
public class FabricWorker extends ScheduledTask implements WorkerIf, WorkerCallbackIf {

    /**
     * Static so the nested static FabricDiscProc can log through the same logger.
     */
    static Logger _Logger = LogManager.getLogger("fms.disc");

    /**
     * Step ids start at 1 because FabricDiscProc reads _DescrTable at _step-1, so DEVICE_ALIAS
     * maps to entry 0.
     */
    final static byte DEVICE_ALIAS = 1;
    final static byte IVR_ENFZONESET = 2;
    final static byte IVR_ENFZONE = 3;

    /**
     * Descriptions used only in log messages, kept in the same order as the step ids above.
     */
    final static String[] _DescrTable = {
        "device aliases",
        "IVR enforced zoneset",
        "IVR enforced zones",
    };

    /**
     * Steps run in array order after core discovery. A flag of 0 runs the step on every pass,
     * while IVR_ENFZONE with flag 1 runs only when fabric flag 1 is set, which initDiscFlags sets
     * for on-demand, auto-demand and link-up types.
     */
    static FabricDiscProc[] _Steps = {
        new FabricDiscProc(DEVICE_ALIAS, 0),
        new FabricDiscProc(IVR_ENFZONESET, 0),
        new FabricDiscProc(IVR_ENFZONE, 1),
    };

	/**
	 * Values used in this class are 0 initially, 1 while discovering, 2 when a stop is requested
	 * and 5 when run() finishes; its monitor also guards the check-and-set in discover() and
	 * stop().
	 */
	AtomicInteger
						_status = new AtomicInteger(0);
    FabricImpl      _fabric;
    /**
     * Holds the workers still running in the current pass, including VSAN workers added through
     * startVsanWorker; update() removes each one as it ends and calls notifyAll when the list
     * empties, which wakes discover().
     */
    List<WorkerIf>  _workers = Collections.synchronizedList(new ArrayList<WorkerIf>());
    /**
     * Passed to every switch and VSAN worker of a pass and reset at the start of each discovery.
     */
    SyncedVsans     _syncedVids = new SyncedVsans();
    DiscoveryType   _discType;
    /**
     * Counts poll passes. Every getRediscoverInterval()-th poll is promoted to auto-demand, and
     * any on-demand, auto-demand or link-up pass resets the count to 0.
     */
    int             _pollNumber = 0;
    /**
     * Set by start() when a request arrives during a pass; run() checks it after each pass to loop
     * once more as auto-demand.
     */
    boolean         _needRediscover = false;
	/**
	 * Sticky within a pass: setTimeout can only turn it on, and resetTimeout at the start of
	 * discover() turns it off.
	 */
	boolean			_timeout = false;
	/**
	 * Allows one thread at a time in run(); a caller that fails tryLock returns without doing
	 * anything.
	 */
	private Lock	runlocker = new ReentrantLock();

	public FabricWorker(FabricImpl fabric, int pollInterval) {
        // The poll interval is in seconds and is converted to milliseconds for both Schedule
        // arguments; e.g. 300 becomes 300000.
        super("FabricWorker-" + fabric.getPK().toString(),
              new Schedule(pollInterval * 1000, pollInterval * 1000, false));
        _fabric = fabric;
    }

    /**
     * During a running pass the request is not queued. Only a zone-only request, or an on-demand,
     * auto-demand or without-zone request that arrives during a poll, sets _needRediscover, and
     * the extra pass then runs as auto-demand. Otherwise the type is recorded and this task is
     * submitted to the fabric worker executor.
     */
    public void start(DiscoveryType type) {
        // status 1: a discovery is running
        if (_status.get() == 1) {
            if (type == DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY ||
                (_discType == DiscoveryType.FABRIC_POLL &&
                 (type == DiscoveryType.FABRIC_ONDEMAND ||
                  type == DiscoveryType.FABRIC_AUTODEMAND ||
                  type == DiscoveryType.FABRIC_ON_DEMAND_WITHOUT_ZONE))) {
                _needRediscover = true;
            }
            return;
        }
        _discType = type;
        if (_Logger.isTraceEnabled()) _Logger.trace(this + " starts a fabric discovery -- " +_discType);
        DiscoveryManager.getInstance().getFabricWorkerExecutor().execute(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {
    	if (_Logger.isTraceEnabled()) _Logger.trace(this + " stops the fabric worker");
        // Only a running pass moves to 2; the _Steps loop in discover() checks this value to stop
        // early.
        synchronized(_status) {
            if (_status.get() == 1){
            	_status.set(2);
            	_status.notifyAll();
            }
        }
    	
        // Iterating a synchronized list requires holding its monitor. Each worker is stopped and
        // removed, so a later update() for it finds nothing to remove.
        synchronized(_workers) {
            Iterator<WorkerIf> it = _workers.iterator();
            while(it.hasNext()) {
                it.next().stop();
                it.remove();
            }
        }
    }

    public boolean isDiscovering() { 
    	return _status.get() == 1; 
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getStatus() { return _status.get(); }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getStatusDescr() {
        // With workers running, each worker's status follows the fabric worker's own status on its
        // own tab-indented line.
        if (_workers.size() == 0)
            return AbstractWorker.toStatusDescr(_status.get());

        StringBuilder sb = new StringBuilder(AbstractWorker.toStatusDescr(_status.get()));
        for(WorkerIf worker : _workers)
            sb.append("\n\t").append(worker).append(": ").append(worker.getStatusDescr());
        return sb.toString();
    }

    public DiscoveryType getDiscoveryType() { return _discType; }
    public void setDiscoveryType(DiscoveryType discType) { _discType = discType; }
    public void setNeedRediscover(boolean needRediscover) { _needRediscover = needRediscover; }

    /**
     * main thread function of the fabric worker
     */
    @Override
    public void run() {
		if (runlocker.tryLock()) {
			try {
				// With status still 1, a new pass starts only once the fabric's discovery timeout
				// has elapsed since the last scan, and then as auto-demand with the poll count
				// reset. E.g. with a timeout of 600000 ms and a last scan 400000 ms ago, run
				// returns at once.
				if (_status.get() == 1) {
					if (System.currentTimeMillis() - _fabric.getLastScanTime() < _fabric.getDiscoveryTimeout())
						return;
					
					_Logger.info(this
						+ ": Start Discovery at " + new Date()
						+ " while previous still running at "
						+ new Date(_fabric.getLastScanTime()));
					
					_discType = DiscoveryType.FABRIC_AUTODEMAND;
					_pollNumber = 0;
				}
				while(true) {
					try {
						if (_Logger.isTraceEnabled()) _Logger.trace(this + " starts a discovery");
						// Cleared before each pass so that only requests arriving during this pass
						// cause another loop.
						_needRediscover = false;
						discover();
						if (_Logger.isTraceEnabled()) _Logger.trace(this + " ends a discovery");
					} catch(Throwable ex) {
						// Any error from discover() marks the pass timed out and is logged, and
						// the finally block below still decides whether to loop.
						setTimeout(true);
						_Logger.error(this + " error: " + ex.getMessage(), ex);
					} finally {
						// A pending rediscover repeats the loop as auto-demand. Otherwise status
						// moves from 1 to 5 and run returns; the compare-and-set leaves a 2 set by
						// stop() unchanged.
						if (_needRediscover)
							_discType = DiscoveryType.FABRIC_AUTODEMAND;
						else {
							_status.compareAndSet(1, 5);
							return;
						}
					} 
				}
			} finally {
				runlocker.unlock();
			}
		}
    }

    /**
     * Chooses one flag value for every VSAN and one per switch from the discovery type. E.g.
     * FABRIC_ONDEMAND with useFcAlias gives VSAN flags 0x15f | 0x20 = 0x17f. A poll gets 11, and
     * 11 | 0x20 = 43 when useFcAlias is on.
     */
    void initDiscFlags(DiscoveryType discType) {
        int vsanDiscFlags = 0;
        if (discType == DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY) {
            vsanDiscFlags = 24;
        } else if (discType == DiscoveryType.FABRIC_ON_DEMAND_WITHOUT_ZONE) {
            vsanDiscFlags |= 0x147;
        } else if (discType == DiscoveryType.FABRIC_ONDEMAND ||
                   discType == DiscoveryType.FABRIC_AUTODEMAND ||
				   discType == DiscoveryType.FABRIC_LINKUP) {
			_fabric.setDiscFlag(1);
            vsanDiscFlags |= 0x15f;
        } else {
            vsanDiscFlags = 11;
        }
        if (_fabric.useFcAlias()) vsanDiscFlags |= 0x20;
		
        // Runs for every VSAN, so no VSAN keeps the seed it had before the pass.
        for (VsanImpl vsan : _fabric.getVsans()) {
			if (_Logger.isDebugEnabled())
				_Logger.debug(discType + ": initDiscFlags, old disc flags for Vsan " + vsan + ":" + vsan.toDiscFlagString() + ", add disc flags " + VsanImpl.toDiscFlagString(vsanDiscFlags));
            vsan.setDiscFlag(vsanDiscFlags);
            vsan.setSeed(null);
        }

        for (SwitchImpl sw : _fabric.getSwitches()) {
            int flags = 0;
			// do not discover non manageable switches in a polling cycle
			if (discType == DiscoveryType.FABRIC_POLL &&
				!sw.isManageable()) {
				// 1048575 equals 0xFFFFF, so every flag in the low 20 bits is cleared and the
				// switch is skipped for this poll.
				sw.resetDiscFlag(1048575);
	            continue;
			} else if (discType == DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY) {
                flags = 16;
                sw.setDiscFlag(flags);
            } else if (sw.isMDS()) {
                // The additions stack: an on-demand pass gives 14366 | 0x1c1 | 0x10000 = 80351,
                // auto-demand and link-up give 14366 | 0x1c1 = 14815, and other types keep 14366.
                flags = 14366;

                if (discType == DiscoveryType.FABRIC_ONDEMAND ||
                    discType == DiscoveryType.FABRIC_AUTODEMAND ||
					discType == DiscoveryType.FABRIC_LINKUP) {
                    flags |= 0x1c1;
                }
                if (discType == DiscoveryType.FABRIC_ONDEMAND)
                    flags|= 0x10000;
                sw.setDiscFlag(flags);
            } else {
                // Flags 408 are cleared first; e.g. an on-demand pass then sets 70 | 1 | 0x10000 =
                // 65607.
                flags = 70;
                sw.resetDiscFlag(408);
                if (discType == DiscoveryType.FABRIC_ONDEMAND ||
                    discType == DiscoveryType.FABRIC_AUTODEMAND ||
					discType == DiscoveryType.FABRIC_LINKUP) {
                    flags |= 1;
                }
                if (discType == DiscoveryType.FABRIC_ONDEMAND)
                    flags|= 0x10000;
                sw.setDiscFlag(flags);
            }
        }
    }

    /**
     * primary discovery algorithm
     */
    void discover() {
    	// Its finally block always clears the worker list, unlocks fabric queries, releases the
    	// pending buffer and sets _discType to null, so a later call with no type set runs as a
    	// poll.
    	if (_Logger.isTraceEnabled()) _Logger.trace(this + " enter discover()");
        // initialize and readjust discovery type
    	synchronized(_status) {
			// Status 1 here means this call continues a pass already in progress, such as a
			// rediscover loop in run().
			if (_status.get() == 1) {
				_Logger.info(this + ": Continue discovery due to " + _discType);
			} else {
				_status.set(1);
	    	}
        }
        
		// A fabric with no VSANs always gets an initial discovery, whatever type was requested; a
		// null type means a scheduled poll.
		if (_fabric.getNumVsans() == 0)
            _discType =  DiscoveryType.FABRIC_INITIAL;
        else if (_discType == null)
            _discType = DiscoveryType.FABRIC_POLL;

        // The count goes up only for polls; e.g. with a rediscover interval of 10, polls 10, 20
        // and so on run as auto-demand.
        if (_discType == DiscoveryType.FABRIC_POLL &&
            ++_pollNumber%_fabric.getRediscoverInterval() == 0)
            _discType = DiscoveryType.FABRIC_AUTODEMAND;

        FabricPK pkey = _fabric.getPK();
		LicenseManager.getInstance().getFmLicensedState(pkey);
		// auto on demand reset polling counter. shifting polling cycle
        if (_discType == DiscoveryType.FABRIC_ONDEMAND ||
            _discType == DiscoveryType.FABRIC_AUTODEMAND ||
			_discType == DiscoveryType.FABRIC_LINKUP)
			_pollNumber = 0;

		// a chance to reset timeout before discovery
		resetTimeout();

        // Listeners are told STARTED here and ALL_FINISHED or FAILED at the end; errMsg collects
        // worker timeouts and exceptions for that final notice.
        DiscoveryState state = DiscoveryState.STARTED;
        StringBuffer errMsg = new StringBuffer();
        try {

            // notify starting listeners
            _Logger.log((_discType==DiscoveryType.FABRIC_POLL)?Level.DEBUG:Level.INFO, pkey + " start " + _discType);
            DiscoveryManager.getInstance().notifyListenersDiscovery(
                pkey, _discType, state, new Date().toString());
            // Initial discovery skips initDiscFlags and keeps the flags the fabric already holds.
            if (_discType != DiscoveryType.FABRIC_INITIAL)
                initDiscFlags(_discType);
            _fabric.preDiscovery(_discType);
            // Emptied before new workers are added, because update() and the wait below treat the
            // list as holding only this pass's workers.
            _workers.clear();
            _syncedVids.reset();
            // Every cluster that this collection still holds after the workers finish is removed
            // from the fabric further down.
            _fabric.setPreClusters(_fabric.getClusterList());
            Collection preClusters = _fabric.getPreClusters();
			
            SwitchImpl sws[] = _fabric.getSwitches();
            // A switch that fails to start, such as one with no IP address, is logged and skipped
            // so the other switches are still discovered.
            for(int i=0; i<sws.length; i++) {
				try {
					startSwitchWorker(sws[i]);
				} catch(DiscoveryException ex) {
					_Logger.warn("starting switch worker failed" + ex.getMessage());
				}
            }

			// Checking the size inside the same monitor that update() uses for notifyAll keeps a
			// worker that has already finished from being missed. The wait ends when the list
			// empties, at the timeout or on an interrupt.
			synchronized(_workers) {
				try {
					if (_workers.size() != 0) {
						_workers.wait(_fabric.getDiscoveryTimeout());
					}
				} catch (InterruptedException ie) {
		        }
			}

			
			// Workers still listed after the wait count as timed out and are stopped and dropped;
			// e.g. 3 left gives the message "3 workers timed out".
			if (_workers.size() != 0) {
				setTimeout(true);
				errMsg.append(_workers.size()).append(" workers timed out").append('\n');
                _Logger.warn(pkey + " " + _discType + " has " + _workers.size() +
                             " workers timed out");
				synchronized(_workers) {
	                Iterator<WorkerIf> it = _workers.iterator();
	                while(it.hasNext()) {
	                    it.next().stop();
	                    it.remove();
	                }
				}
			} else if (_Logger.isDebugEnabled())
				_Logger.debug(pkey + " " + _discType + " all workers done in " + (System.currentTimeMillis()-_fabric.getLastScanTime()) + " ms");

            // The remaining steps run even after timeouts and use whatever the workers gathered.
            NpvWorker.discover(_fabric, _discType);
            _fabric.resolvePendingInfo();

            for(Iterator it = preClusters.iterator(); it.hasNext();)
                _fabric.removeCluster((ClusterImpl)it.next());

            // A DB id of 0 is treated as a fabric not yet stored. The fabric and its switches are
            // persisted, along with a mapping of this server to the fabric id when a key exists,
            // and failures are only logged.
            if (_fabric.getDBID() == 0) {
                try {
                    InventoryPersistentManager.getInstance().persistDBObject(_fabric, sws);
		    if (_fabric.getPK() != null) {
                        ClusterMapping.getInstance().persistLOGIC(Sequence.getSequence().getServerId(),
				       _fabric.getPK().get_fid());
		    }
                } catch(Exception se) {
                    _Logger.warn("can not write init fabric, seed switch info to db", se);
                }
            }

            try {
                // sws now holds only the new switches, and the blade loop further down iterates
                // this array.
                sws = _fabric.getNewSwitches();
                if (sws.length > 0)
					InventoryPersistentManager.getInstance().persistSwitches(sws);
            } catch(Throwable se) {
                _Logger.warn("persist new switches: " + se.getMessage(), se);
            }

            try {

                // A false result means the fabric is empty. An initial fabric is also closed, the
                // fabric is purged and discover returns; the finally block still runs, but no
                // ALL_FINISHED notice is sent.
                if (!_fabric.postCoreDiscovery(_discType)) {
                    _Logger.warn(_fabric + " is empty");
                    if (_discType == DiscoveryType.FABRIC_INITIAL)
                        SanManager.getInstance().closeFabric(_fabric);
                    _fabric.purgeEmptyFabric();
                    return;
                }

            } catch(Throwable ex) {
                _Logger.warn(pkey + " post discovery error: " + ex, ex);
            }
            // Runs the fabric-wide steps in order and stops early once stop() has set status to 2.
            for(int i=0; i<_Steps.length; i++) {
				// status 2: the worker is being stopped
				if (_status.get() == 2) {
					_Logger.warn(this + ": " + _Steps[i] + " stopped abruptly");
					break;
				}
                _Steps[i].discover(_fabric, _discType);
            }

            try {
                _fabric.postDiscovery(_discType, state == DiscoveryState.ALL_FINISHED);
            } catch(Throwable ex) { _Logger.warn(pkey + " post discovery error: " + ex, ex); }

			try {
                // Service profile discovery runs only outside standalone mode and never for
                // zone-only passes; discoverUCSProfile also requires its system property.
                if (!FMStandalone.isStandAlone()
                		// skip service profile discovery for zone discovery
                		&& _discType != DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY )
                	discoverUCSProfile(_fabric);
            } catch(Throwable ex) { _Logger.warn(pkey + " UCS service profile discovery error: " + ex, ex); }

			try {
				// All switches share one try, so the first switch that throws ends blade discovery
				// for the rest.
				if (sws.length > 0) {
					for(SwitchImpl sw : sws) {
						HttpPeer.discoverUCSBlades(sw);
					}
				}
            } catch(Throwable ex) { _Logger.warn(" UCS blade discovery error: " + ex, ex); }
			
            _Logger.log((_discType==DiscoveryType.FABRIC_POLL)?Level.DEBUG:Level.INFO, pkey + " " + _discType + " finished in " +
                         (System.currentTimeMillis()-_fabric.getLastScanTime()) + " ms");
            // Each closing step has its own catch, so one failure does not skip the later steps or
            // the final notice.
            try {
				GroupManager.getInstance().autoConfigureNPVGroups(_fabric);
			} catch(Throwable se) {
				_Logger.warn("group generation error: " + se.getMessage(), se);
			}
			try {
				_fabric.purgeDupEndPorts();
			} catch(Throwable se) {
				_Logger.warn("purge dup endPort error: " + se.getMessage(), se);
			}
			try {
                InventoryPersistentManager.getInstance().persistFabric(_fabric);
                _fabric.updateSwByDBId();
			} catch(Throwable se) {
				_Logger.warn("persist fabric error: " + se.getMessage(), se);
			}	

			// Only an initial discovery also writes the full switch inventory.
			if (_discType == DiscoveryType.FABRIC_INITIAL) {
				try {
					InventoryPersistent.getInstance().persist(_fabric.getSwitches());
				} catch (Exception se) {
					_Logger.warn("persist fabric inventory error: " + se.getMessage(), se);
				}
			}
            
            state = DiscoveryState.ALL_FINISHED;
            DiscoveryManager.getInstance().notifyListenersDiscovery(
                    pkey, _discType, state, errMsg.toString());

        } catch (Exception ex) { 
            // A failed initial discovery also closes the fabric; listeners get FAILED together
            // with the collected messages.
            state = DiscoveryState.FAILED;
            errMsg.append(ex).append('\n');
            _Logger.warn(_fabric + " " + _discType + " failed", ex);
            if (_discType == DiscoveryType.FABRIC_INITIAL)
                SanManager.getInstance().closeFabric(_fabric);
            DiscoveryManager.getInstance().notifyListenersDiscovery(
                    pkey, _discType, state, errMsg.toString());
        }  finally {
			_workers.clear();
            _fabric.unlockFabricQuery();
            _fabric.releasePendingBuffer();
            _discType = null;// reset once discovery is done.
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update(WorkerIf worker, DiscProc proc, int status) {
        // Called by workers. A status other than 1 means the worker has ended; remove returns
        // false on repeat calls, so each worker is counted once. Status 4 marks the pass timed
        // out, and an empty list wakes discover().
        if (worker.getStatus() != 1) {
            synchronized(_workers) {
                if (_workers.remove(worker)) {
					if (worker.getStatus() == 4)
						setTimeout(true);
                    if (_workers.size() == 0)
						_workers.notifyAll();
                }
            }
        }
    }

    /**
     * Throws DiscoveryException for a switch with no address, or wraps any failure while creating
     * or submitting the worker. When fabric.enableNpvDiscovery is false (its default is true),
     * NPV-enabled switches are marked unmanageable and get no worker.
     */
    void startSwitchWorker(SwitchImpl sw) throws DiscoveryException {
        if (sw.getInetAddress() == null)
            throw new DiscoveryException("unknown switch IP: " + sw.getWwn());

		WorkerIf worker = null;
        try {
			if (!Boolean.parseBoolean(System.getProperty("fabric.enableNpvDiscovery", "true")) && sw.isNpvEnabled()) {
				sw.setManageable(false, "unmanaged no NPV discovery");
				return;
			}
            worker = new SwitchWorker(sw, this, _syncedVids);
            // Added before execute so that a worker that finishes at once and calls update() is
            // already in the list.
            synchronized(_workers) {
                _workers.add(worker);
            }
            DiscoveryManager.getInstance().getSwitchWorkerExecutor().execute(worker);
        } catch(Throwable ex) {
            throw new DiscoveryException("starting " + worker + " failed: "+ ex.getMessage(), ex);
        }
    }

    /**
     * Returns true once the VSAN worker is submitted and false if submission throws. It is listed
     * first, for the same reason as switch workers.
     */
    boolean startVsanWorker(SwitchImpl sw, Map<Short, VsanImpl> vsanById) {
        VsanWorker worker = new VsanWorker(sw, vsanById, this, _syncedVids);
        synchronized(_workers) {
            _workers.add(worker);
        }
        try {
            DiscoveryManager.getInstance().getVsanWorkerExecutor().execute(worker);
            return true;
        } catch(Throwable ex) {
            _Logger.warn("executing " + worker + " failed: " + ex.getMessage());
        }
        return false;
    }

	/**
	 * {@inheritDoc}
	 */
  @Override
    public String toString() { return "FabricWorker-" + _fabric.getPK().toString(); }

	/**
	 * True when a worker reported status 4, a worker timed out in the wait, or discover() threw
	 * during the current pass.
	 */
	public boolean isTimedOut() {
		return _timeout;
	}

	void resetTimeout() { _timeout = false; }
	/**
	 * ORing keeps a true value, so setTimeout(false) has no effect; only resetTimeout clears the
	 * flag.
	 */
	void setTimeout(boolean timeout) { _timeout |= timeout; }

    /**
     * A fabric-wide step identified by _step and gated by the fabric flag in _flag.
     */
    static class FabricDiscProc extends DiscProc {
        FabricDiscProc(byte id, int flag) { super(id, null, flag); }

        /**
         * Returns without work when the step has a nonzero flag that is not set on the fabric.
         * Errors are logged and not rethrown, so later steps still run. The timing start is read
         * only with debug logging on, and a false result is logged as skipped.
         */
        void discover(FabricImpl fabric, DiscoveryType discType) {
            if (_flag != 0 && !fabric.isDiscFlagSet(_flag))
                return;
            String msg = fabric + " " + _DescrTable[_step-1] + " ";
            try {
                long time = _Logger.isDebugEnabled() ? System.currentTimeMillis() : 0;
                boolean b = false;
                switch(_step) {
                case DEVICE_ALIAS:
                    b = SnmpAdapter.discoverGlobalAliases(fabric, discType);
                    break;
                case IVR_ENFZONESET:
                    b =  SnmpAdapter.discoverGlobalIvrEnfZoneset(fabric);
                    break;
                case IVR_ENFZONE:
                    b = SnmpAdapter.discoverGlobalIvrEnfZones(fabric);
                    break;
                }
                if (_Logger.isDebugEnabled())
                    _Logger.debug(msg + (b ? "done in " + (System.currentTimeMillis() - time) + " ms" : "skipped"));
            } catch(Throwable ex) {
                _Logger.warn(msg + "exception: " + ex.getMessage(), ex);
            }
        }

    }

	/*
	 * discovers UCS service profiles when enabled by system property
	 */
	private void discoverUCSProfile(FabricImpl fabric) {
		
		// Boolean.parseBoolean gives false for an unset property, so this runs only when
		// fabric.enableUcsProfileDiscovery is "true".
		if ( Boolean.parseBoolean(System.getProperty("fabric.enableUcsProfileDiscovery")) ) {
			SnmpUserOpt userOpt = this.getFabricSnmpUserOpt(fabric);				
			HttpPeer.discoverUCSProfile(fabric, userOpt );
		}
	}
	
	/**
	 * Maps the fabric's credentials to an SnmpUserOpt. A CommunityUser becomes a non-v3 option
	 * with its community, and any other user is cast to UsmUser and copied as v3 with its name,
	 * auth password and both protocols. Returns null for a null fabric or missing credentials. If
	 * any step throws, such as a failed cast, it retries with FabricImpl.getSnmpUser on the fabric
	 * key and SessionImpl.convertSnmpUserOpt.
	 */
	private SnmpUserOpt getFabricSnmpUserOpt(FabricImpl fabric) {
		SnmpUser user = null;
		SnmpUserOpt snmpUserOpt = null;
		if  ( fabric == null )
			return snmpUserOpt;
		
		FabricPK pkey = fabric.getPK();
		try {
			
			if ( fabric == null || (user = fabric.getCredentials() ) == null)
				return null ;
			
			snmpUserOpt = new SnmpUserOpt();
			if ( user instanceof CommunityUser ) {
				snmpUserOpt.setV3(false);
				snmpUserOpt.setCommunity(((CommunityUser)user).getCommunity());				
			} else {
				UsmUser  usmuser = (UsmUser) user;
				snmpUserOpt.setV3(true);
				snmpUserOpt.setUsername(usmuser.getUserName());
				snmpUserOpt.setPassword(usmuser.getAuthPassword());
				snmpUserOpt.setAuthProtocol(usmuser.getAuthProtocol());
				snmpUserOpt.setPrivProtocol(usmuser.getPrivacyProtocol());
			}
		} catch (Exception ex) {
			_Logger.error(ex.getMessage(), ex);
			try {
				user = FabricImpl.getSnmpUser(pkey);
				snmpUserOpt = SessionImpl.convertSnmpUserOpt(user);
			} catch (Exception e) {
				_Logger.error(e.getMessage(), e);
			}
		}
		
		return snmpUserOpt;		
	}
}

/*
 * Runs the SNMP discovery of one seed switch as an ordered series of steps. exec first makes sure
 * the switch has an SNMP peer, then walks _Procs in array order. Each SwDiscProc decides from the
 * switch's discovery flags and MDS or Quail type whether to run, and exec reports each step
 * through sendUpdate. After event registration on an MDS switch with flags set, exec blocks until
 * the shared SyncedVsans reports endport discovery done for the switch's VSANs, and stops if that
 * wait times out. Serious SNMP errors mark the switch unmanageable and abort through
 * DiscoveryException.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * SwitchWorker is responsible to discover an MDS/Quail switch.
 */
public class SwitchWorker extends AbstractWorker {

    static Logger _Logger = LogManager.getLogger("fms.disc");

    // MDS discovery steps
    static final byte SYS_INFO = 1;
    static final byte SW_INFO = 2;
    static final byte CONNUNIT_INFO = 3;
    static final byte FE_MODULE = 4;
    static final byte MDS_FEATURE = 5;
    static final byte NEIGHBOR_SW = 6;
    static final byte VSANS = 7;
    static final byte CONNUNIT_LINK = 8;
    static final byte EDGE_LINK = 9;
    static final byte ZONE_ALIAS = 10;
    static final byte ENF_ZONESET = 11;
    static final byte ENF_ZONES = 12;
    static final byte EVENT_REG = 13;
    static final byte FC_PORT = 14;
    static final byte FICON_PORT = 15;
    static final byte VIRT_ENCL = 16;
    static final byte SYM_NODENAME = 17;
    static final byte SME = 18;
    static final byte ISL = 19;
    static final byte ENDPORT = 20;
    static final byte IOA = 21;
    static final byte CFS_REGION = 22;
    static final byte FLOGIPORT = 23;
    static final byte VFC_BIND = 24;
    static final byte FM_LICENSE = 25;
    static final byte VPN_INFO = 26;

    /**
     * SwDiscProc.toString indexes this table by step minus one, so entry n describes step constant
     * n and both lists must keep the same order; VPN_INFO, step 26, maps to "vpn info" at index
     * 25.
     */
    static final String[] _DescrTable = {
        "system info",
        "switch info",
        "connUnit info",
        "FE modules",
        "MDS features",
        "neighbor switches",
        "VSANs",
        "connUnitLink",
        "edgeLink",
        "zone alias",
        "enforced zoneset",
        "enforced zones",
        "event registration",
        "FC ports",
        "FICON ports",
        "virtual enclosure",
        "symbolic node name",
        "SME",
        "Isl",
        "EndPort",
        "IOA",
        "CFS Region",
        "Flogi Port",
        "Vfc Binding",
        "FM License",
		 "vpn info"
    };

    /**
     * Array order is execution order, independent of step numbers, so VPN_INFO runs fourth. The
     * third argument is a discovery-flag bit that must be set on the switch for the step to run; 0
     * runs the step whenever the type matches.
     */
    static SwDiscProc[] _Procs = {
        new SwDiscProc(SYS_INFO,      SwType.ANY, 1),
        new SwDiscProc(SW_INFO,       SwType.ANY, 2),
        new SwDiscProc(CONNUNIT_INFO, SwType.ANY, 4),
        new SwDiscProc(VPN_INFO,      SwType.MDS_QUAIL, 65536),
        new SwDiscProc(FE_MODULE,     SwType.QUAIL, 0),
        new SwDiscProc(MDS_FEATURE,   SwType.MDS, 8),
        new SwDiscProc(NEIGHBOR_SW,   SwType.QUAIL, 0),
        new SwDiscProc(VSANS,         SwType.MDS, 16),
        new SwDiscProc(CONNUNIT_LINK, SwType.QUAIL, 0),
        new SwDiscProc(EVENT_REG,     SwType.MDS, 256),
        new SwDiscProc(FC_PORT,       SwType.MDS_QUAIL, 64),
        new SwDiscProc(VFC_BIND,      SwType.MDS, 32768),
        new SwDiscProc(FLOGIPORT,          SwType.MDS, 16384), 
        new SwDiscProc(EDGE_LINK,     SwType.QUAIL, 0),
        new SwDiscProc(ZONE_ALIAS,    SwType.QUAIL, 0),
        new SwDiscProc(ENF_ZONESET,   SwType.QUAIL, 0),
        new SwDiscProc(ENF_ZONES,     SwType.QUAIL, 0),
        new SwDiscProc(FICON_PORT,    SwType.MDS, 128),
        new SwDiscProc(VIRT_ENCL,     SwType.MDS, 512),
        new SwDiscProc(SYM_NODENAME,  SwType.MDS, 0),
        new SwDiscProc(SME,        SwType.MDS, 2048),
        new SwDiscProc(IOA,        SwType.MDS, 4096),
        new SwDiscProc(CFS_REGION,        SwType.MDS, 8192),
        new SwDiscProc(FM_LICENSE,        SwType.MDS, 0)
    };

    SwitchImpl       _seed;
    private SyncedVsans _syncedVids;
    /**
     * Static and overwritten by every constructor from the fabric.discovery.worker.timeout system
     * property, so the last worker built sets the VSAN wait, in seconds, for all workers.
     */
    static int _maxWait = 75; // 75 seconds default

    /**
     * Leaves _syncedVids null, so attempVsans returns at once and no VSAN wait occurs.
     */
    SwitchWorker(SwitchImpl seed, WorkerCallbackIf observer) {
        if (seed.getInetAddress() == null) { // shouldn't happen
            throw new IllegalArgumentException(seed + " does not have a valid IP address");
        }
        _seed = seed;
        _observer = observer;
        _syncedVids = null;
        _maxWait = Integer.getInteger("fabric.discovery.worker.timeout", 75);
    }

    public SwitchWorker(SwitchImpl seed, WorkerCallbackIf observer, SyncedVsans vids) {
        if (seed.getInetAddress() == null) { // shouldn't happen
            throw new IllegalArgumentException(seed + " does not have a valid IP address");
        }
        _seed = seed;
        _observer = observer;
        _syncedVids = vids;
        _maxWait = Integer.getInteger("fabric.discovery.worker.timeout", 75);
    }  


    protected void exec() throws Exception {
        TraceLogger swLogger = _seed.getLogger();
        if (swLogger != null && swLogger.isDebuggable()) {
            swLogger.log(Level.DEBUG, _seed + " discFlags=" + _seed.toDiscFlagString());
        }

        // Captured before peer creation so that a creation failure is warned about only for a
        // switch that was manageable at the start.
        boolean wasManageable = _seed.isManageable();

        // skip an unmanageable switch unless some discovery flag is set
        if (!_seed.isManageable() && _seed.getDiscFlag() == 0) {
        	_Logger.warn(this + " discovery skipped due to not manageable during polling");
        	return;
        }
        
        // The peer is rebuilt whenever the switch is unmanageable, not only when it is absent; if
        // creation throws, discovery returns without running any step.
        if (_seed.getPeer() == null || (!_seed.isManageable())) { // peer will reset if unmanageable or if null
            try {
                _seed.createPeer();
            } catch (Exception se) {
                if (wasManageable)
                    _Logger.warn(this + " discovery skipped :" + se.getMessage());
                return;
            }
        }

        for (SwDiscProc proc : _Procs) {
            // A status of 1 runs the step and 2 abandons the rest at once; any other value skips
            // the step but still sends its update. The debug line says "skipped" whenever discover
            // returns false, which includes steps that caught and logged an error.
            if (_status.get() == 1) {
                long time = _Logger.isDebugEnabled()? System.currentTimeMillis() : 0L;
                boolean execed = proc.discover(_seed);
                if (_Logger.isDebugEnabled())
                    _Logger.debug(this + ": " + proc + (execed ? " done in "+(System.currentTimeMillis()-time)+" ms":" skipped"));
            } else if (_status.get() == 2) {
                _Logger.warn(this + ": " + proc + " interrupted abruptly");
                return;
            }
            sendUpdate(proc); 
            // break if VSAN endport discovery did not finish in time
            if (proc._step == EVENT_REG && _seed.isMDS() && _seed.getDiscFlag() != 0 ) {
                if (attempVsans() == false)
                    break;
            }
        }
    }

    /* 
     * Check to see if the VSANs of the switch have been processed by EndPort discoveries
     * EndPort workers discovers more details on VSANs, if VSAN has not been discovered, 
     * bail out.
     */   
    private boolean attempVsans() {
        // A worker built without SyncedVsans never waits.
        if (_syncedVids == null)
            return true;
        long startWaitTime = System.currentTimeMillis();
        long timeToWait = _maxWait*1000;
        while ((!_syncedVids.isEndportDiscoveryDone(_seed.getVsanMembership())) && (timeToWait > 0)) {
            synchronized (_syncedVids.getLock()) {
                try {
                    // Checked again under the lock so that a notify sent between the loop test and
                    // the wait is not missed.
                    if (!_syncedVids.isEndportDiscoveryDone(_seed.getVsanMembership()))
                        _syncedVids.getLock().wait(timeToWait);
                } catch (InterruptedException ie) {
                    // do nothing
                }
            }
            // Measured from the start, so ignored interrupts and early wakes do not extend the
            // total; with the default 75 seconds, a wake 30000 ms in leaves at most 45000 ms.
            timeToWait = (_maxWait * 1000) - (System.currentTimeMillis() - startWaitTime);
        }
        // Success is judged by time left rather than by a final done check; on timeout, status
        // becomes 4 and the false return makes exec leave its loop.
        final boolean vsanDone = (timeToWait > 0); 
        if (!vsanDone) {
            _status.set(4);
            _Logger.warn(this +": waiting VSAN discovery timed out in "+(System.currentTimeMillis()-startWaitTime)+" ms");
        } 
        else {
            if (_Logger.isDebugEnabled())
                _Logger.debug(this +": waited VSAN discovery "+(System.currentTimeMillis()-startWaitTime)+" ms");
        }
        return vsanDone;
    }

    @Override
	public void stop() {
    	if (_Logger.isTraceEnabled())
    		_Logger.trace(this + " stops the switch worker" );
		super.stop();
	}

	/**
	 * Serves as the prefix of this worker's log messages.
	 */
	public String toString() { return _seed.getIpAddress() + " -- SwitchWorker";}

    // Wrapper class for MDS/Quail Discovery step
    // Such step can be enabled/disabled by run-time conditions
    static class SwDiscProc extends DiscProc {
        SwDiscProc(byte step, SwType swtype, int flag) { super(step, swtype, flag); }

        public String toString() { return "discover " + _DescrTable[_step-1]; }

        /**
         * Returns true only when the step ran and its adapter call returned true. It returns false
         * when flag or type filtering skipped the step, or when a non-fatal error was logged. An
         * unset flag bit, such as 64 for FC_PORT, skips the step even on a matching switch.
         */
        boolean discover(SwitchImpl sw) throws DiscoveryException {
            boolean b = false;
            
            if ( _flag == 0 || sw.isDiscFlagSet(_flag)) {                
                // ANY is tested directly because its flag value is zero, so match() can never
                // accept it; MDS_QUAIL combines both bits and matches either kind of switch.
                if (_swtype == SwType.ANY
                    || ((sw.isMDS() && _swtype.match(SwType.MDS))
                        || (sw.isQuail() && _swtype.match(SwType.QUAIL))) ) 
                {
                    try {
                        switch(_step) {
                        case FC_PORT:     b = SnmpAdapter.discoverFcPorts(sw); break;
                        case FICON_PORT:  b = SnmpAdapter.discoverFiconPorts(sw); break;
                        case VIRT_ENCL:   b = SnmpAdapter.discoverVirtualEnclosure(sw); break;
                        case SYM_NODENAME:  b = SnmpAdapter.discoverSymNodeName(sw); break;
                        case SME:  b = SnmpAdapter.discoverSMEs(sw); break;
                        case CONNUNIT_INFO:b = SnmpAdapter.discoverConnUnitInfo(sw); break;
                        case CONNUNIT_LINK:b = SnmpAdapter.discoverConnUnitLinks(sw, null); break;
                        case EDGE_LINK:    b = SnmpAdapter.discoverConnUnitSns(sw,null); break;
                        case ZONE_ALIAS:   b = SnmpAdapter.discoverConnUnitZoneAliases(sw,null); break;
                        case ENF_ZONESET:  b = SnmpAdapter.discoverConnUnitZoneset(sw,null); break;
                        case ENF_ZONES:    b = SnmpAdapter.discoverConnUnitZones(sw,null); break;
                        case FE_MODULE:    b = SnmpAdapter.discoverFeModules(sw); break;
                        case NEIGHBOR_SW:  b = SnmpAdapter.discoverConnUnits(sw,null); break;
                        case VSANS:        b = SnmpAdapter.discoverVsans(sw); break;                        
                        case EVENT_REG:    b = SnmpAdapter.discoverEventRegistration(sw); break;
                        case MDS_FEATURE:  b = SnmpAdapter.discoverMdsFeatures(sw); break;
                        case SYS_INFO:     b = SnmpAdapter.discoverSysInfo(sw); break;
                        case SW_INFO:      
                            b = SnmpAdapter.discoverSwitchInfo(sw);
                            // Switch info is also passed to UcsManager to record the switch's IP
                            // addresses.
                            UcsManager.getInstance().setIpAddresses(sw);
                            break;
                        case IOA:      b = SnmpAdapter.discoverIAS(sw); break;
                        case CFS_REGION:      b = SnmpAdapter.discoverCfsRegion(sw); break;
                        case FLOGIPORT:      b = SnmpAdapter.discoverFlogiPorts(sw); break;
                        case VFC_BIND:      b = SnmpAdapter.discoverVfcBinding(sw); break;
                        case FM_LICENSE:      b = SnmpAdapter.discoverFMPermLicensed(sw); break;
                        case VPN_INFO:      b = SnmpAdapter.discoverVpnInfo(sw); break;
                        }
                    } catch (SnmpException se) {
                        _Logger.debug(this + " snmp exception:", se);
                        // discovery stop if the error is serious enough
                        // but continue if none-serious error.
                        if (se.isUnmanageableError()) {    
                            // Handles system info, and switch info when flag value 1 (the one
                            // SYS_INFO uses) is not set. For these, any unmanageable-class error,
                            // a timeout included, resets the peer and marks the switch
                            // unmanageable. In later steps a timeout keeps the switch manageable
                            // with the message recorded, while other such errors reset the peer.
                            // Every branch throws, ending exec for this switch.
                            if (_step == SYS_INFO || (_step == SW_INFO && sw.isDiscFlagSet(1) == false)) {
                                sw.resetPeer();
                                sw.setManageable(false, se.getMessage());
                                throw new DiscoveryException(this + " error: " + se.getMessage(), se);
                            }
                            else {
                                if (se.isTimeOut()) {
                                    sw.setManageable(true, se.getMessage());
                                } else {
                                    sw.resetPeer();
                                    sw.setManageable(false, se.getMessage());
                                }
                                throw new DiscoveryException(this +  " error: " +se.getMessage(), se);
                            }
                        }
                        else {
                            // Errors not classed as unmanageable are only logged, and the
                            // remaining steps carry on.
                            _Logger.warn(sw.getIpAddress() + " -- SwitchWorker: " +
                                          this + " exception: " + se.getMessage());
                        }
                    } catch (Exception ex) {
                        // check whether the failure came from peer creation
                        if (!sw.isPeerCreated()) {
                            // A missing peer after any other exception is fatal. Otherwise,
                            // SNMP-caused DiscoveryExceptions are logged without a stack trace and
                            // all others with one.
                            sw.setManageable(false, "peer failure");
                            throw new DiscoveryException(sw.getIpAddress() + " -- SwitchWorker: " + this + " " + "peer failure");
                        } else if (ex instanceof DiscoveryException && ((DiscoveryException)ex).isCausedBySnmp() ) {
                        	_Logger.warn(sw.getIpAddress() + " -- SwitchWorker: " + this + " exception: " + ex.getMessage() );
                        } else {
                        	_Logger.warn(sw.getIpAddress() + " -- SwitchWorker: " + this + " exception: " + ex.getMessage(), ex);
                        }
                    }                    
                }          
            }
            
            return b;
        }
    }
}

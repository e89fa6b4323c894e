/*
 * Runs the per-vsan discovery steps for one seed switch in a fixed order. Each VsanDiscProc in
 * _Procs pairs a step number with a switch type and a vsan flag bit. exec walks the table; each
 * proc filters the switch by type and the vsans by flag, then dispatches to an SnmpAdapter method
 * or to VeInitWorker or PortChannelWorker. After each step exec reports progress through
 * sendUpdate and tells SyncedVsans when end port or ISL discovery is done. Status checks between
 * steps let an interrupt stop the sequence.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Level;

/**
 * Vsan specific discovery worker.
 */
public class VsanWorker extends AbstractWorker {
        /**
         * Step numbers start at 1, and each is used as _DescrTable[_step-1]. The constants, the
         * description order and the switch cases in discover must therefore stay aligned.
         */
        static final byte FICON_STATE  = 1;
        static final byte SWITCH       = 2;
        static final byte ENDPORT      = 3;
        static final byte ISL          = 4;
        static final byte ENF_ZONESET  = 5;
        static final byte ENF_ZONE     = 6;
        static final byte FC_ALIAS     = 7;
        static final byte VE_INIT      = 8;
        static final byte PC_MBR       = 9;

        static final String[] _DescrTable = new String[]{
                "VSAN FICON state",
                "switches", "endports", "ISLs",
                "enforced zoneset", "enforced zones",
                "fc aliases", "virtual initiator enclosures",
                "port channel members",
        };

        /**
         * Array order is run order, so vsan FICON state is fetched before switches and end ports.
         * The third argument is the vsan flag bit each step requires, and MDS-only steps are
         * skipped on other switch types.
         */
        static VsanDiscProc[] _Procs = new VsanDiscProc[] {
                new VsanDiscProc(FICON_STATE, SwType.MDS, 0x100),
                new VsanDiscProc(SWITCH, SwType.ANY, 0x01),
                new VsanDiscProc(ENDPORT, SwType.ANY, 0x02),
                new VsanDiscProc(ISL, SwType.ANY, 0x04),
                new VsanDiscProc(ENF_ZONESET, SwType.ANY, 0x08),
                new VsanDiscProc(ENF_ZONE, SwType.ANY, 0x10),
		new VsanDiscProc(FC_ALIAS, SwType.ANY, 0x20),
		new VsanDiscProc(VE_INIT, SwType.MDS, 0x40),
		new VsanDiscProc(PC_MBR, SwType.MDS, 0x80),
        };
        
        
        static class VsanDiscProc extends DiscProc {
                VsanDiscProc(byte step, SwType swtype, int flag) {
                        super(step, swtype, flag);
                }

                public String toString() {return("discover "+_DescrTable[_step-1]);}

                /**
                 * Returns true only when the dispatched step reports that it ran. A type mismatch,
                 * no flagged vsans, or a handled exception all give false.
                 */
                boolean discover(SwitchImpl sw, 
                                 Map<Short,VsanImpl> ivsanById) 
                        throws DiscoveryException {
                        boolean b = false;

                        // For a type other than ANY, the switch must be MDS or Quail and must
                        // match the proc's type.
                        if(_swtype != SwType.ANY) {
                                if(!(
                                     (sw.isMDS() && _swtype.match(SwType.MDS)) ||
                                     (sw.isQuail() && _swtype.match(SwType.QUAIL)))
                                   )
                                        return(b);
                        }
                        
                        // make sure to keep the original map intact
                        Map<Short,VsanImpl> vsanById = new HashMap<Short,VsanImpl>(ivsanById);

                        // check flag
                        if(_flag != 0) {
                                VsanImpl vsan;
                                // Vsans without the flag bit are removed only from the copy. Every
                                // _flag in _Procs is nonzero, so an empty or fully filtered map
                                // makes the step return false without contacting the switch.
                                Iterator<VsanImpl> vsanIt = vsanById.values().iterator();
                                while(vsanIt.hasNext()) {
                                        vsan = vsanIt.next();
                                        if(!vsan.isDiscFlagSet(_flag))
                                                vsanIt.remove();
                                }
                                if(vsanById.size() == 0)
                                        return(false);
                        }

                        // prefix for log and error messages
                        String msg =  sw.getIpAddress() + " -- VsanWorker (" + 
                                (ivsanById.size() == 0 ? "ALL" : StringUtil.getRangeString(ivsanById.keySet()))+
                                "):"+this+" ";
                        if(SnmpAdapter._Log.isDebugEnabled())
                                SnmpAdapter._Log.debug(msg + " (" + StringUtil.getRangeString(vsanById.keySet()) + ") ");

                        try {
                                long time = SnmpAdapter._Log.isDebugEnabled() ?
                                        System.currentTimeMillis() : 0;
                                // Each case stores the step's own result. The VE_INIT and PC_MBR
                                // steps build a fresh worker per call, so their counters and maps
                                // are not shared between calls.
                                switch(_step) {
                                case FICON_STATE:
                                        b = SnmpAdapter.discoverVsanFiconState(sw, vsanById);
                                        break;
                                case SWITCH:
                                        b = SnmpAdapter.discoverVsanSwitches(sw, vsanById);
                                        break;
                                case ENDPORT:
                                        b = SnmpAdapter.discoverVsanEndPorts(sw, vsanById);
                                        break;
                                case ISL:
                                        b = SnmpAdapter.discoverVsanIsls(sw, vsanById);
                                        break;
                                case ENF_ZONESET:
                                        b = SnmpAdapter.discoverVsanEnfZoneset(sw, vsanById);
                                        break;
                                case ENF_ZONE:
                                        b = SnmpAdapter.discoverVsanEnfZones(sw, vsanById);
                                        break;
				case FC_ALIAS:
				        b = SnmpAdapter.discoverVsanAliases(sw, vsanById);
					break;
				case VE_INIT:
					b = new VeInitWorker().discover(vsanById);
					break;
				case PC_MBR:
					b = new PortChannelWorker().discover(vsanById);
                                }
                        }
                        catch(SnmpException se) {
                                // An unmanageable error stops the worker by rethrowing. A timeout
                                // leaves the switch marked manageable, and any other such error
                                // marks it unmanageable. Other SNMP errors are only logged, and
                                // the step returns false.
                                if(se.isUnmanageableError()) {
                                        if(se.isTimeOut())
                                                sw.setManageable(true, se.getMessage()); 
                                        else
                                                sw.setManageable(false, se.getMessage());
                                        throw new DiscoveryException(msg+"error: "+se.getMessage(), se);
                                }
                                // just warn what we can't handle
                                SnmpAdapter._Log.warn(msg + "exception: " + se.getMessage());
                        }
                        catch(Exception ex) {
                                // If the switch's SNMP peer was never created, the switch is
                                // marked unmanageable and the error is rethrown. Otherwise the
                                // exception is logged and discovery moves on, with a stack trace
                                // only for exceptions not caused by SNMP.
                                if(!sw.isPeerCreated()) {
                                        sw.setManageable(false, "peer failure");
                                        throw new DiscoveryException(msg+"peer failure", ex);
				}
                                // snmp-caused error: log without stack trace
                                if((ex instanceof DiscoveryException) &&
                                   ((DiscoveryException)ex).isCausedBySnmp())
                                        SnmpAdapter._Log.log(Level.WARN, 
                                                             msg + "exception: " + ex.getMessage());
                                else // program bug
                                        SnmpAdapter._Log.log(Level.WARN, 
                                                             msg + "exception: "+ex.getMessage(), 
                                                             ex);
                        }
                        return b;
                }
        }

        // worker specific
        private SwitchImpl _seed;
        /**
         * Optional; when it is null, no vsan sync notices are sent.
         */
        private SyncedVsans _syncedVids;
        /**
         * Vsans this worker covers. A null map is replaced in exec by the seed's vsans, and an
         * empty map is shown as ALL in messages.
         */
        private Map<Short,VsanImpl> _vsanById;

        public VsanWorker(SwitchImpl seed, 
                          Map<Short,VsanImpl> vsanById, WorkerCallbackIf observer,
                          SyncedVsans syncedVids) {
                // Rejects a seed with no InetAddress before any field is set.
                if(seed.getInetAddress() == null)
                        throw new IllegalArgumentException(seed+" does not have a valid IP address");
                _seed = seed;
                _vsanById = vsanById;
                _syncedVids = syncedVids;
                _observer = observer;
        }
        
	/**
	 * Discovery execution. 
	 * Stops when its status changes to INTERRUPTED.
	 */
	protected void exec() throws DiscoveryException {
		if(_vsanById == null)
			_vsanById = _seed.getVsans();

		// run the trane, reporting progress at each step
		for(VsanDiscProc proc : _Procs) {
			// A step runs only while status is DISCOVERING. INTERRUPTED returns at once without a
			// final update, and any other status skips the step but still reports progress.
			if(_status.get() == DISCOVERING) {
                                long time = SnmpAdapter._Log.isDebugEnabled() ? 
                                        System.currentTimeMillis() : 0;
				boolean execed = proc.discover(_seed, _vsanById);
                                if(SnmpAdapter._Log.isDebugEnabled())
                                        SnmpAdapter._Log.debug(this + ": " + proc +
                                                               (execed ? " done in "+(System.currentTimeMillis() - time)+" ms" : " skipped"));
                                // reset vsan sync
                                if(_syncedVids != null) {
                                        // End port and ISL completion is reported whether or not
                                        // the step ran. It always uses the worker's full vsan set,
                                        // not the flag-filtered one.
                                        if(proc._step == ENDPORT)
                                                _syncedVids.endportDiscoveryDone(_vsanById.keySet());
                                        else if(proc._step == ISL)
                                                _syncedVids.islDiscoveryDone(_vsanById.keySet());
                                        else if(proc._step == PC_MBR && execed) {
                                                if(execed)
                                                        _status.set(TIMEDOUT);
                                        }
                                }
			} 
			// interrupted
			else if(_status.get() == INTERRUPTED) {
				SnmpAdapter._Log.warn(this + ": " + 
						    proc + " interrupted abruptly");
				return;
			}
			
			// Called after every step that was not interrupted, skipped steps included.
			sendUpdate(proc);
		}
	}

        /**
         * Logs at trace level, then defers to AbstractWorker.stop.
         */
        public void stop() {
                if(SnmpAdapter._Log.isTraceEnabled())
                        SnmpAdapter._Log.trace(this+" stops the vsan worker");
		super.stop();
        }
        
        public String toString() {
                return(_seed.getIpAddress() + " -- " + 
		       "VsanWorker ("+(_vsanById.size() == 0 ? "ALL" : StringUtil.getRangeString(_vsanById.keySet()))+
		       ")");
        }
}

/*
 * Discovers one seed switch over SNMP as a fixed, ordered list of steps. exec creates a peer when
 * needed, then walks _Procs in order. Each SwDiscProc runs only if its flag bit is set, or its
 * flag is 0, and the switch type matches; it then calls one SnmpAdapter method. Unmanageable SNMP
 * errors become a DiscoveryException that ends the walk. sendUpdate follows every step. After
 * event registration on MDS switches, the worker waits on a shared SyncedVsans lock until end-port
 * discovery for the seed's VSANs is done or a timeout ends the wait.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SwitchWorker extends AbstractWorker {
  
  static Logger _Logger = LogManager.getLogger("fms.disc");

  /**
   * Codes start at 1 and toString reads _DescrTable[step - 1], so each code needs its text at that
   * position: VPN_INFO 26 maps to index 25, "vpn info".
   */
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
  static final byte FLOGIPORT =23;
  static final byte VFC_BIND =24;
  static final byte FM_LICENSE =25;
  static final byte VPN_INFO =26;
  
  /**
   * Order must follow the step codes above; inserting an entry shifts every later description.
   */
  static final String[]  _DescrTable = new String[] {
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
   * One step, with a type filter and a disc-flag bit checked against the switch before anything
   * runs.
   */
  static class SwDiscProc extends DiscProc {
    SwDiscProc(byte step, SwType swtype, int flag) {
      super(step, swtype, flag);
    }

    public String toString() {
      // Step 7 gives index 6, so this prints "discover VSANs".
      return "discover " + _DescrTable[_step - 1];
    }

    /**
     * Returns the SnmpAdapter result. It is false when the step is filtered out or a caught error
     * is only logged, and exec then logs the step as skipped.
     */
    boolean discover(SwitchImpl sw) throws DiscoveryException {
      boolean b = false;

      // A flag of 0 runs regardless of the switch's disc flags. ANY matches every switch;
      // otherwise isMDS or isQuail must hold and match must accept MDS or QUAIL.
      if ((_flag == 0 || sw.isDiscFlagSet(_flag))
          && (_swtype == SwType.ANY
              || ((sw.isMDS()) && _swtype.match(SwType.MDS))
              || ((sw.isQuail()) && _swtype.match(SwType.QUAIL)))) {
        try {
          switch (_step) {
          case SYS_INFO:
            b = SnmpAdapter.discoverSysInfo(sw);
            break;

          case SW_INFO:
            b = SnmpAdapter.discoverSwitchInfo(sw);
            // Called after the SNMP call whatever it returned, but skipped if that call throws.
            UcsManager.getInstance().setIpAddresses(sw);
            break;

          case CONNUNIT_INFO:
            b = SnmpAdapter.discoverConnUnitInfo(sw);
            break;

          case FM_LICENSE:
            b = SnmpAdapter.discoverFMPermLicensed(sw);
            break;

          case FE_MODULE:
            b = SnmpAdapter.discoverFeModules(sw);
            break;

          case MDS_FEATURE:
            b = SnmpAdapter.discoverMdsFeatures(sw);
            break;

          case NEIGHBOR_SW:
            b = SnmpAdapter.discoverConnUnits(sw, null);
            break;

          case VSANS:
            b = SnmpAdapter.discoverVsans(sw);
            break;

          case CONNUNIT_LINK:
            b = SnmpAdapter.discoverConnUnitLinks(sw, null);
            break;

          case EDGE_LINK:
            b = SnmpAdapter.discoverConnUnitSns(sw, null);
            break;

          case ZONE_ALIAS:
            b = SnmpAdapter.discoverConnUnitZoneAliases(sw, null);
            break;

          case ENF_ZONESET:
            b = SnmpAdapter.discoverConnUnitZoneset(sw, null);
            break;

          case ENF_ZONES:
            b = SnmpAdapter.discoverConnUnitZones(sw, null);
            break;

          case EVENT_REG:
            b = SnmpAdapter.discoverEventRegistration(sw);
            break;

          case FC_PORT:
            b = SnmpAdapter.discoverFcPorts(sw);
            break;

          case FICON_PORT:
            b = SnmpAdapter.discoverFiconPorts(sw);
            break;

          case VIRT_ENCL:
            b = SnmpAdapter.discoverVirtualEnclosure(sw);
            break;

          case SYM_NODENAME:
            b = SnmpAdapter.discoverSymNodeName(sw);
            break;

          case SME:
            b = SnmpAdapter.discoverSMEs(sw);
            break;
            
          case IOA:
            b = SnmpAdapter.discoverIAS(sw);
            break;
            
          case CFS_REGION:
            b = SnmpAdapter.discoverCfsRegion(sw);
            break;

          case FLOGIPORT:
            b= SnmpAdapter.discoverFlogiPorts(sw);
            break;

          case VFC_BIND:
            b= SnmpAdapter.discoverVfcBinding(sw);
            break;
          case VPN_INFO:
        	  b = SnmpAdapter.discoverVpnInfo(sw);
        	  break;
          }
        } catch (SnmpException se) {
        _Logger.debug(this + " snmp exception:", se);
          // Only on SYS_INFO, or on SW_INFO when bit 1 is clear, can this be the first SNMP
          // contact, because SYS_INFO carries flag 1 in _Procs. There the peer is reset and the
          // switch marked unmanageable.
          if (se.isUnmanageableError()) {
            if (_step == SYS_INFO || (_step == SW_INFO && !sw.isDiscFlagSet(1))) {
              sw.resetPeer();
              sw.setManageable(false, se.getMessage());
              throw new DiscoveryException(this + " error: " + se.getMessage(), se);
            }
            if (se.isTimeOut()) {
              // a timeout keeps the switch manageable
              sw.setManageable(true, se.getMessage());
            } else {
              // Any other unmanageable error resets the peer. Both branches throw, and exec has no
              // catch, so the rest of the walk is abandoned.
              sw.resetPeer();
              sw.setManageable(false, se.getMessage());
            }
            throw new DiscoveryException(this + " error: " + se.getMessage(), se);
          } else {
            // Other SNMP errors are only logged, so the walk goes on to the next step.
            _Logger.warn(sw.getIpAddress() + " -- SwitchWorker: " + this + " exception: " + se.getMessage());
          }
        } catch (Exception ex) {
          // mark the switch unmanageable when the peer is missing
          if (!sw.isPeerCreated()) {
            // A missing peer turns any other exception into a fatal DiscoveryException, which ends
            // exec like the SNMP case.
            sw.setManageable(false, "peer failure");
            throw new DiscoveryException(sw.getIpAddress() + " -- SwitchWorker: " + this + " " + "peer failure");
          } else {
            // SNMP-caused DiscoveryExceptions are logged without a stack trace; other exceptions
            // keep theirs.
            if ((ex instanceof DiscoveryException) && ((DiscoveryException)ex).isCausedBySnmp()) {
              _Logger.warn(sw.getIpAddress() + " -- SwitchWorker: " + this + " exception: " + ex.getMessage());
            } else {
              _Logger.warn(sw.getIpAddress() + " -- SwitchWorker: " + this + " exception: " + ex.getMessage(), ex);
            }
          }
        }
      }

      return b;
    }
  }

  // The order of execution is important.
  static SwDiscProc[] _Procs = new SwDiscProc[] {
      new SwDiscProc(SYS_INFO, SwType.ANY, 1),
      new SwDiscProc(SW_INFO, SwType.ANY, 2),
      new SwDiscProc(CONNUNIT_INFO, SwType.ANY, 4),
      new SwDiscProc(VPN_INFO, SwType.MDS_QUAIL, 65536),
      new SwDiscProc(FE_MODULE, SwType.QUAIL, 0),
      new SwDiscProc(MDS_FEATURE, SwType.MDS, 8),
      new SwDiscProc(NEIGHBOR_SW, SwType.QUAIL, 0),
      new SwDiscProc(VSANS, SwType.MDS, 16),
      new SwDiscProc(CONNUNIT_LINK, SwType.QUAIL, 0),
      new SwDiscProc(EVENT_REG, SwType.MDS, 256),
      new SwDiscProc(FC_PORT, SwType.MDS_QUAIL, 64),
      new SwDiscProc(VFC_BIND, SwType.MDS, 32768),
      new SwDiscProc(FLOGIPORT, SwType.MDS, 16384),
      new SwDiscProc(EDGE_LINK, SwType.QUAIL, 0),
      new SwDiscProc(ZONE_ALIAS, SwType.QUAIL, 0),
      new SwDiscProc(ENF_ZONESET, SwType.QUAIL, 0),
      new SwDiscProc(ENF_ZONES, SwType.QUAIL, 0),
      new SwDiscProc(FICON_PORT, SwType.MDS, 128),
      new SwDiscProc(VIRT_ENCL, SwType.MDS, 512),
      new SwDiscProc(SYM_NODENAME, SwType.MDS, 0),
      new SwDiscProc(SME, SwType.MDS, 2048),
      new SwDiscProc(IOA, SwType.MDS, 4096),
      new SwDiscProc(CFS_REGION, SwType.MDS, 8192),  
      new SwDiscProc(FM_LICENSE, SwType.MDS, 0),  
  };

  /**
   * Null when built with the package constructor; attempVsans then returns true at once and the
   * walk continues.
   */
  private SyncedVsans _syncedVids;

  /**
   * Seconds, multiplied by 1000 in attempVsans. Static and reread by each constructor, so the
   * latest worker's property value applies to all.
   */
  static int _maxWait = 75;
  
  SwitchImpl _seed;

  /**
   * Requires an inet address, and leaves VSAN syncing off.
   */
  SwitchWorker(SwitchImpl seed, WorkerCallbackIf observer) {
    if (seed.getInetAddress() == null)
      throw new IllegalArgumentException(seed + " does not have a valid IP address");

    _seed = seed;
    _observer = observer;
    _syncedVids = null;

    _maxWait = Integer.getInteger("fabric.discovery.worker.timeout", 75);
  }

  public SwitchWorker(SwitchImpl seed, WorkerCallbackIf observer, SyncedVsans vids) {
    if (seed.getInetAddress() == null)
      throw new IllegalArgumentException(seed + " does not have a valid IP address");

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
    // Captured before createPeer so that a failed peer creation is logged only for a switch that
    // was manageable.
    boolean wasManageable = _seed.isManageable();
    // An unmanageable switch with no disc flags is skipped without trying to reconnect.
    if (!_seed.isManageable() && _seed.getDiscFlag() == 0) {
      _Logger.warn(this + " discovery skipped due to not manageable during polling");
      return;
    }

    // create the peer if there is none or the switch is not manageable
    if (_seed.getPeer() == null || !_seed.isManageable()) {
      // Failure ends exec quietly, with no steps and no updates sent.
      try {
        _seed.createPeer();
      } catch (Exception se) {
        if (wasManageable) {
          _Logger.warn(this + " discovery skipped :" + se.getMessage());
        }
        return;
      }
    }

    for (SwDiscProc proc : _Procs) {
      // Status 1 runs the step and status 2 returns. Any other value neither runs nor returns, yet
      // sendUpdate still fires for each remaining step.
      if (_status.get() == 1) {
        long time = _Logger.isDebugEnabled() ? System.currentTimeMillis() : 0L;
        boolean execed = proc.discover(_seed);
        if (_Logger.isDebugEnabled()) {
          _Logger.debug(this + ": " + proc + (execed ? " done in " + (System.currentTimeMillis() - time) + " ms" : " skipped"));
        }
      } else if (_status.get() == 2) {
        _Logger.warn(this + ": " + proc + " interrupted abruptly");
        return;
      }

      // Sent for skipped steps too, so the observer sees every entry of _Procs until the walk
      // stops.
      sendUpdate(proc);

      // if SNMP worked the switch is manageable
      if (!_seed.isManageable()) {
        // Reached only by steps that did not throw, including skipped ones.
        _seed.setManageable(true, null);
      }

      // after event registration, wait until all vsans discovery finish (successfully or fail or exception)
      if (proc._step == EVENT_REG && _seed.isMDS() && _seed.getDiscFlag() != 0 && !attempVsans()) {
        break;
      }
    }
  }

  /**
   * Returns true when end-port discovery for the seed's VSANs ends within the budget.
   */
  private boolean attempVsans() {
    // nothing to wait for without synced VSANs
    if (_syncedVids == null)
      return true;

    // Each pass waits at most the time left, then recomputes it. With 75 seconds, a wake after
    // 30000 ms leaves 45000 ms; early wakes and interrupts just loop.
    long startWaitTime = System.currentTimeMillis();
    long timeToWait = _maxWait * 1000;
    while (!_syncedVids.isEndportDiscoveryDone(_seed.getVsanMembership()) && timeToWait > 0) {
      synchronized (_syncedVids.getLock()) {
        try {
          // Re-checked while holding the lock, so the thread does not wait when discovery finished
          // between the outer check and here.
          if (!_syncedVids.isEndportDiscoveryDone(_seed.getVsanMembership()))
            _syncedVids.getLock().wait(timeToWait);
        } catch (InterruptedException ie) {
          //ignore
        }
      }
      timeToWait = (_maxWait * 1000) - (System.currentTimeMillis() - startWaitTime);
    }
    
    // Decided by the time left, not a last done check, so completion found only after the budget
    // ran out counts as a timeout.
    boolean vsanDone = (timeToWait > 0);
    
    if (!vsanDone) {      
      // mark the worker status when the max wait hits
      _status.set(4);
      _Logger.warn(this + ": waiting VSAN discovery timed out in " + (System.currentTimeMillis() - startWaitTime) + " ms");
    } else {
      if (_Logger.isDebugEnabled()) {
        _Logger.debug(this + ": waited VSAN discovery " + (System.currentTimeMillis() - startWaitTime) + " ms");
      }
    }
  return vsanDone;
  }

  /**
   * Stop the switch worker.
   */
  public void stop() {
    // Built only when trace is on, to avoid string concatenation otherwise.
    if (_Logger.isTraceEnabled()) {
      _Logger.trace(this + " stops the switch worker");
    }
    super.stop();
  }

  public String toString() {
    // Prefixes the log messages above, so each line names the seed's IP address.
    return _seed.getIpAddress() + " -- SwitchWorker";
  }
}

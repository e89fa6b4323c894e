/*
 * Runs cdp-based discovery of one Ethernet LAN as a scheduled task. run() takes a run lock and
 * calls discover(), which starts an EthNodeWorker per seed or per known switch, then waits on the
 * shared worker list until the list empties or five minutes pass. It then turns the collected cdp
 * links into ISLs, marks switches and ISLs that were not found again as absent, rebuilds ISL and
 * vPC attributes, persists the LAN and may ask the LAN web service for a deep discovery. Workers
 * report back through update(), which turns newly found neighbors and published nodes into further
 * workers and removes each finished worker, notifying the waiting thread when the list is empty.
 * The worker list, the SyncedCdp collector, the "old" caches and the counters are shared between
 * the discovering thread and these callbacks.
 */
package com.cisco.dcbu.sm.server.discovery;

import com.cisco.dcbu.lan.webservice.client.LanWSDelegator;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskKey;
import com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscTaskType;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.lib.util.Schedule;
import com.cisco.dcbu.lib.util.ScheduledTask;
import com.cisco.dcbu.sm.common.dto.DiscoveryState;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.DumpIf;
import com.cisco.dcbu.sm.common.model.EthPortBase;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.DiscStatusType;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.InventoryPersistent;
import com.cisco.dcbu.sm.server.db.LanPersistentManager;
import com.cisco.dcbu.sm.server.licmgr.FileLicensingHelper;
import com.cisco.dcbu.sm.server.model.CdpLink;
import com.cisco.dcbu.sm.server.model.CdpNode;
import com.cisco.dcbu.sm.server.model.CdpSeedImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthIslImpl;
import com.cisco.dcbu.sm.server.model.EthNodeIf;
import com.cisco.dcbu.sm.server.model.EthPortImpl;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.FexImpl;
import com.cisco.dcbu.sm.server.model.FexIslImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.LanImpl;
import com.cisco.dcbu.sm.server.model.VdcImpl;
import com.cisco.dcbu.sm.server.model.VpcEndPoint;
import com.cisco.dcbu.sm.server.model.VpcImpl;

import java.io.IOException;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Serves both as the task the cdp executor runs and as the WorkerCallbackIf every started
 * EthNodeWorker reports to, so one object owns the worker list, the result collector and the
 * bookkeeping of what was seen during a pass.
 */
public class CdpWorker extends ScheduledTask implements WorkerIf, WorkerCallbackIf, DumpIf
{
    /**
     * Static, so every CdpWorker instance logs through the same tracer on the "fms.model" logger;
     * trace and debug output below is built only after the matching isTraceable/isDebuggable
     * check.
     */
    public static final TraceLogger _Tracer = new TraceLogger(
            Logger.getLogger("fms.model"), false, false, false, false);

    /**
     * LAN being discovered; assigned only when the constructor gets a non-null LAN, and read by
     * nearly every method below.
     */
    private LanImpl _workingLan;

    /**
     * Workers started in the current pass. Its monitor is also the wait/notify point: discover()
     * waits on it, and update() removes finished workers and calls notifyAll when the list becomes
     * empty. Iteration happens inside synchronized(_workers), as a synchronized list needs for
     * iteration.
     */
    private List<WorkerIf> _workers = Collections
            .synchronizedList(new ArrayList<WorkerIf>());

    /**
     * Discovery status code. 1 means discovering; stop() moves 1 to 2, run() moves 1 to 5 when a
     * pass ends, and updateTask(int, …) maps 0 to 4 onto IDLE, DISCOVERING, INTERRUPTED, ABORTED
     * and TIMEOUT. The object is also the monitor stop() notifies on.
     */
    private AtomicInteger _status = new AtomicInteger(0);

    /**
     * Collector handed to every EthNodeWorker; this class drains discovered neighbor nodes,
     * published nodes and links from it, and it is reset at the start of each pass.
     */
    private SyncedCdp _syncedCdp = new SyncedCdp();

    /**
     * Seconds after the LAN's last scan time at which run() treats a still-running pass as stale;
     * defaults to 5*60 = 300 and is replaced by the LAN's discovery timeout in the constructor.
     */
    private long _maxWaitTime = 5 * 60;

    /**
     * Type of the current pass, and null when idle because the finally block of discover() clears
     * it. It decides which caches are built, which workers start and whether the counters move.
     */
    private DiscoveryType _discType;

    /**
     * Consecutive LAN_POLL passes. discover() pre-increments it and promotes a poll to
     * LAN_AUTODEMAND when it is a multiple of the LAN's rediscover interval; with interval 3,
     * polls 1 and 2 stay POLL and poll 3 becomes AUTODEMAND, which resets the count to 0.
     */
    private int _pollNumber = 0;

    /**
     * Set by start() when a deeper discovery is asked for during a poll or initial pass; run()
     * checks it in its finally block and loops into another pass instead of finishing.
     */
    private boolean _needRediscover = false;

    /**
     * Sticky per pass: setTimeout ORs into it, so only resetTimeout() at the start of discover()
     * clears it.
     */
    private boolean _timeout = false;

    /**
     * tryLock in run() makes a second executor call during a running pass return at once instead
     * of blocking a pool thread.
     */
    private Lock _runLocker = new ReentrantLock();

    private boolean hasPolled = false;

    /**
     * This and the following counters feed dump(); the inc* methods change them only during
     * INITIAL, ONDEMAND, AUTODEMAND and ONDEMAND_SHALLOW_ONLY passes, and resetStats() zeroes
     * them.
     */
    private long _walkedNodeCnt = 0;

    /**
     * Counted once per distinct node, guarded by _skippedNodes.
     */
    private long _skippedNodeCnt = 0;

    /**
     * Raised for new links, for links found again in the old cache and for skipped links alike.
     */
    private long _walkedLinkCnt = 0;

    /**
     * Links dropped for missing switches, missing ports or unknown channel ports.
     */
    private long _skippedLinkCnt = 0;

    /**
     * Sum of the num values given to incWalkedEntry; shown as the number of cdp entries in dump().
     */
    private long _walkedEntryCnt = 0;

    /**
     * Nodes already counted as skipped, so incSkippedNode counts a node once until resetStats();
     * dump() also lists their addresses.
     */
    private HashSet<CdpNode> _skippedNodes = new HashSet<CdpNode>();

    /**
     * Switches of the LAN before a full pass, keyed by switch PK. Entries are removed as switches
     * are seen again; whatever remains after the workers finish is marked not present or removed
     * from the LAN.
     */
    private final transient Map<PKIf, EthSwitchImpl> _oldEthSwsByPK = new ConcurrentHashMap<PKIf, EthSwitchImpl>(
            10);

    /**
     * ISLs of the LAN before a full pass; processCdpLinks removes each ISL it finds again, and the
     * leftovers are removed or marked absent afterwards.
     */
    private final transient Map<EthIslPK, EthIslImpl> _oldEthIslsByPK = new ConcurrentHashMap<EthIslPK, EthIslImpl>(
            20);

    /**
     * For each port-channel ISL, the (ifIndex, ifIndex) member pairs it had at the start of a full
     * pass; processCdpLinks removes each pair it sees again, oriented by the channel's switch1.
     */
    private final transient Map<EthIslImpl, HashSet<IntPair>> _oldChannelChildren = new ConcurrentHashMap<EthIslImpl, HashSet<IntPair>>();

    // caching the old vlan which might be contained in new discovered vlan for
    // poll.
    private final transient Map<EthIslPK, HashSet<Short>> _oldVlansByEthIslPKForPoll = new ConcurrentHashMap<EthIslPK, HashSet<Short>>();

    /**
     * Seeds taking part in the current pass; stop() and the finally block of discover() push the
     * final status to each of them.
     */
    private final transient List<CdpSeedImpl> _currTasks = new ArrayList<CdpSeedImpl>();

    /**
     * The schedule receives pollInterval converted to milliseconds in both time arguments, e.g. 60
     * becomes 60000; the task name embeds the LAN PK.
     */
    public CdpWorker(LanImpl lan, int pollInterval)
    {
        super("CdpWorker-" + lan.getPK(), new Schedule(pollInterval * 1000,
                pollInterval * 1000, false));

        if (lan != null) {
            this._workingLan = lan;
            // Switches the stale-pass threshold from the 300-second default to the LAN's own
            // timeout, still read as seconds by checkDiscoveryTimeout().
            this._maxWaitTime = this._workingLan.getDiscoveryTimeout();
        }
    }

    /**
     * When a pass is already running, a request is only remembered if the running pass is POLL or
     * INITIAL and the new one is INITIAL, ONDEMAND, AUTODEMAND or ONDEMAND_SHALLOW_ONLY; e.g.
     * ONDEMAND during a POLL sets _needRediscover, while POLL during INITIAL is dropped. Otherwise
     * the type is stored and this object goes to the cdp executor, which calls run().
     */
    public void start(DiscoveryType type)
    {
        if (isDiscovering()) {
            if ((_discType == DiscoveryType.LAN_POLL || this._discType == DiscoveryType.LAN_INITIAL)
                    && (type == DiscoveryType.LAN_INITIAL || type == DiscoveryType.LAN_ONDEMAND || type == DiscoveryType.LAN_AUTODEMAND || type == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY)) {
                // a deeper discovery is requested while one is in progress:
                // set the refresh flag so that run() repeats the discovery
                // after the current one finishes
                _needRediscover = true;
            }
            return;
        }

        // record the current discovery type
        this._discType = type;

        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.TRACE, prefix() + "execute a cdp discovery -- "
                + _discType);
        }
        // Asynchronous hand-off: run() and discover() read the type stored above on an executor
        // thread, and run() may still return early if its lock is held.
        DiscoveryManager.getInstance().getCdpWorkerExecutor().execute(this);
    }

    /**
     * Only a running pass (status 1) is moved to 2 and waiters on _status woken; then each child
     * worker is stopped and removed, and each current seed gets the status matching the final
     * code, e.g. 2 becomes INTERRUPTED.
     */
    public void stop()
    {
        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.TRACE, prefix()
                + "stop the cdp worker -- "
                + (_discType == null ? "Idle" : _discType));
        }

        synchronized (_status) {
            if (_status.get() == 1) {
                _status.set(2);
                _status.notifyAll();
            }
        }

        // Removing through the iterator empties the list, so a discover() waiting on _workers
        // finds size 0 at its next check after its wait slice ends.
        synchronized (_workers) {
            for (Iterator<WorkerIf> it = _workers.iterator(); it.hasNext();) {
                WorkerIf worker = it.next();
                worker.stop();
                it.remove();
            }
        }

        // Read after the change above, so a stopped pass reports 2; an idle worker (0) sets seeds
        // to IDLE, and 5 matches no case, leaving the seeds' status as it was.
        int discStatus = _status.get();
        for (CdpSeedImpl task : _currTasks) {
            updateTask(discStatus, task);
        }
    }

    /**
     * Stops only workers whose node belongs to the given seed: a CdpNode gives its seed directly,
     * and a known switch is mapped through DCManager.findTaskBySwPK. Workers of other node kinds,
     * or whose switch maps to no seed, keep running. Every entry is cast to EthNodeWorker, so the
     * list is expected to hold only those.
     */
    public void stopEthNodeWorkers(CdpSeedImpl seed)
    {
        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.TRACE, prefix()
                + "stop eth node workers for cdp seed -- " + seed);
        }

        synchronized (_workers) {
            for (Iterator<WorkerIf> it = _workers.iterator(); it.hasNext();) {
                EthNodeWorker ethWorker = (EthNodeWorker) it.next();
                EthNodeIf node = ethWorker.getWorkingNode();
                CdpSeedImpl task = null;
                if (node instanceof CdpNode) {
                    task = ((CdpNode) node).getSeed();
                } else if (node instanceof EthSwitchImpl) {
                    EthSwitchImpl sw = (EthSwitchImpl) node;
                    task = DCManager.getInstance().findTaskBySwPK(
                            sw.getSwitchPK());
                }
                // Matched with equals, so an equal seed instance also stops the workers.
                if (task != null && task.equals(seed)) {
                    ethWorker.stop();
                    it.remove();
                }
            }
        }
    }

    /**
     * Stops and removes the first worker whose node PK is the same object as the switch's PK
     * (compared with ==) and ends the search after it.
     */
    public void stopEthNodeWorker(EthSwitchImpl sw)
    {
        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.TRACE, prefix()
                + "stop eth node workers for EthSwitchImpl -- " + sw);
        }

        synchronized (_workers) {
            for (Iterator<WorkerIf> it = _workers.iterator(); it.hasNext();) {
                EthNodeWorker ethWorker = (EthNodeWorker) it.next();
                EthNodeIf node = ethWorker.getWorkingNode();
                if (node.getPK() == sw.getPK()) {
                    ethWorker.stop();
                    it.remove();
                    break;
                }
            }
        }
    }

    /**
     * True only for status 1; both the stop transition (2) and the finish transition (5) make it
     * false.
     */
    public boolean isDiscovering()
    {
        return _status.get() == 1;
    }

    public int getStatus()
    {
        return _status.get();
    }

    /**
     * With no workers only the own status text is returned; otherwise one tab-indented line per
     * worker with its status is appended, using the same text mapping from AbstractWorker.
     */
    public String getStatusDescr()
    {
        if (_workers.size() == 0)
            return AbstractWorker.toStatusDescr(_status.get());

        StringBuilder sb = new StringBuilder(AbstractWorker
                .toStatusDescr(_status.get()));

        for (WorkerIf worker : _workers) {
            sb.append("\n\t").append(worker).append(": ").append(
                    worker.getStatusDescr());
        }
        return sb.toString();
    }

    /**
     * Totals since the last resetStats(); run() resets them only before non-poll passes, and poll
     * passes never raise them, so after a poll these still describe the last full pass.
     */
    public long getNumOfWalkedNodes()
    {
        return _walkedNodeCnt;
    }

    public long getNumOfSkippedNodes()
    {
        return _skippedNodeCnt;
    }

    public long getNumOfWalkedLinks()
    {
        return _walkedLinkCnt;
    }

    public long getNumOfSkippedLinks()
    {
        return _skippedLinkCnt;
    }

    /**
     * @return the discoveryType
     */
    public DiscoveryType getDiscoveryType()
    {
        return _discType;
    }

    /**
     * @param discoveryType
     *            the discoveryType to set
     */
    public void setDiscoveryType(DiscoveryType discoveryType)
    {
        this._discType = discoveryType;
    }

    /**
     * Skips at once if another thread holds the run lock. If status is still 1 and the LAN's last
     * scan is at least _maxWaitTime seconds old, the stale pass is overridden as AUTODEMAND and
     * the poll count restarts; if it is not stale, the call returns and the running pass
     * continues. Each loop iteration clears the rediscover flag, runs discover(), and then either
     * finishes or repeats as AUTODEMAND when a request came in during the pass.
     */
    public void run()
    {
        if (_runLocker.tryLock()) {
            try {
                if (isDiscovering()) {
                    if (checkDiscoveryTimeout()) {
                        _Tracer.log(Level.INFO, prefix()
                            + " start a cdp discovery at " + new Date()
                            + " while previous still running at "
                            + new Date(_workingLan.getLastScanTime()));
                        _discType = DiscoveryType.LAN_AUTODEMAND;
                        _pollNumber = 0;
                    } else {
                        return;
                    }
                }

                // A scheduled tick arrives with a null type, so counters are not reset here;
                // discover() later picks POLL or INITIAL for it.
                if (_discType == DiscoveryType.LAN_INITIAL
                        || _discType == DiscoveryType.LAN_AUTODEMAND
                        || _discType == DiscoveryType.LAN_ONDEMAND || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY)
                    resetStats();

                while (true) {
                    try {
                        if (_Tracer.isTraceable()) {
                            _Tracer.log(Level.TRACE, prefix()
                                + "start a cdp discovery");
                        }

                        // set the refresh flag as false
                        _needRediscover = false;
                        // The flag was cleared just before, so only a start() call made during
                        // this discover() can cause another iteration.
                        discover();

                        if (_Tracer.isTraceable()) {
                            _Tracer.log(Level.TRACE, prefix()
                                + "finish a discovery");
                        }
                    } catch (Throwable ex) {
                        // Any throwable escaping discover() marks the pass as timed out; the flag
                        // stays set until the next discover() calls resetTimeout().
                        setTimeout(true);
                        _Tracer.log(Level.ERROR, prefix()
                            + "got error: " + ex.getMessage(), ex);
                    } finally {
                        // restart a new cdp discovery loop if a new
                        // onDemand request came in during the previous
                        // discovery
                        if (!_needRediscover) {
                            // mark the discovery as finished
                            _status.compareAndSet(1, 5);
                            // The compareAndSet above changes only 1 to 5, so a pass interrupted
                            // by stop() keeps status 2; isDiscovering() is false in both cases.
                            _Tracer.log(Level.INFO, this
                                + " set discovery finished in statue-"
                                + this.getStatusDescr() + " at " + new Date());
                            return;
                        }
                        // restore to AUTODEMAND for rediscovery request
                        _discType = DiscoveryType.LAN_AUTODEMAND;
                    }
                }

            } finally {
                // Also reached on the early return for a running but not yet stale pass, so the
                // lock is never left held.
                _runLocker.unlock();
            }
        }
    }

    /**
     * Puts discovery flag value 47 on every Ethernet switch of the LAN.
     */
    void initDiscFlags(DiscoveryType discType)
    {
        int ethNodeDiscFlags = 47;
        for (EthSwitchImpl sw : _workingLan.getEthSwitches()) {
            int flags = 0;
            sw.setDiscFlags(ethNodeDiscFlags);
        }
    }

    /**
     * Elapsed milliseconds since the LAN's last scan against the threshold in seconds times 1000;
     * with threshold 300 and a last scan 310000 ms ago the result is true. The long literal keeps
     * the product in long arithmetic.
     */
    public boolean checkDiscoveryTimeout()
    {
        return System.currentTimeMillis() - _workingLan.getLastScanTime() >= _maxWaitTime * 1000L;
    }

    /**
     * Reports the sticky flag of the last or current pass, set by worker timeouts, leftover
     * workers or a throwable escaping discover().
     */
    public boolean isTimedOut()
    {
        return _timeout;
    }

    void resetTimeout()
    {
        _timeout = false;
    }

    void setTimeout(boolean timeout)
    {
        // OR-ing means setTimeout(false) never clears a timeout already recorded in the pass.
        _timeout |= timeout;
    }

    public String toString()
    {
        // Also the prefix of this class's log lines through prefix().
        return "CdpWorker-" + _workingLan.getPK().toString();
    }

    /*
     * Discovers only the given addresses of IP-list seeds, as discover() does for an IP-list
     * seed: a known switch is rediscovered, an unknown address is walked from its seed. Waits
     * for the workers like discover() and then handles the cdp links they found.
     */
    public void discover(List<InetAddress> ips)
    {
        // Dropping earlier workers and collector contents means only links found by this call are
        // processed at the end.
        _workers.clear();
        _syncedCdp.reset();
        for (InetAddress ip : ips) {
            CdpSeedImpl task = null;
            for (CdpSeedImpl seed : _workingLan.getCdpSeeds()) {
                if (seed.getBase().isIPListTask() && seed.getSeedIPs() != null
                        && seed.getSeedIPs().contains(ip)) {
                    task = seed;
                    break;
                }
            }
            // An address listed by no IP-list seed, or whose first listing seed is unmanageable,
            // is skipped without a log line.
            if (task == null || !task.isManageable())
                continue;
            try {
                EthSwitchImpl sw = _workingLan.findEthSwitchByIp(ip);
                // A known switch is rewalked with flag value 7087 and an unknown address gets a
                // hop-0 CdpNode with 527, the same values discover() uses for the same cases.
                if (sw != null) {
                    sw.setDiscFlags(7087);
                    startEthNodeWorker(sw);
                } else {
                    CdpNode node = new CdpNode(task, ip, 0);
                    node.setDiscFlags(527);
                    startEthNodeWorker(node);
                }
            } catch (Exception e) {
                _Tracer.log(Level.WARN, prefix() + "starting EthNodeWorker failed on " + ip, e);
            }
        }

        // Waits in 6-second slices for up to 5 minutes (50 slices); update() notifies when the
        // last worker leaves, ending the wait early. An interrupt ends the waiting, and the
        // remaining workers are still stopped below.
        synchronized (_workers) {
            try {
                long maxWaitLong = 5 * 60 * 1000L;
                int interval = 6 * 1000;
                while (_workers.size() > 0 && maxWaitLong > 0) {
                    _workers.wait(interval);
                    maxWaitLong -= interval;
                }
            } catch (InterruptedException ie) {
                // for interrupted
            }
            // Workers left after the wait are stopped and dropped, so links are processed from
            // whatever the collector gathered so far.
            for (Iterator<WorkerIf> it = _workers.iterator(); it.hasNext();) {
                it.next().stop();
                it.remove();
            }
        }

        processCdpLinks();
    }

    /*
     * cdp discovery: starts an EthNodeWorker per seed or switch, waits for
     * the workers to finish, then processes the discovered cdp links, updates
     * the isl and vPC attributes and persists the lan.
     */
    void discover()
    {
        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.TRACE, prefix() + "enter discover()"
                + this.getDiscoveryType());
        }

        // update status
        synchronized (_status) {
            // Status already 1 means run() is looping into another pass or overriding a stale one,
            // so the status stays as it is; otherwise the pass starts by setting it to 1.
            if (isDiscovering()) {
                // for do the continue discovery
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, prefix()
                        + ": Continue discovery due to " + _discType);
                }
            } else {
                _status.set(1);
            }
        }

        // A LAN that has seeds but no switches is always discovered as INITIAL, whatever type was
        // asked for; a missing type, as on a scheduled tick, means POLL.
        if (_workingLan.getNumEthSwitches() == 0
                && _workingLan.getNumCdpSeeds() > 0) {
            _discType = DiscoveryType.LAN_INITIAL;
        } else if (_discType == null) {
            _discType = DiscoveryType.LAN_POLL;
        }

        // The counter is pre-incremented before the modulo; with rediscover interval 5 the fifth
        // consecutive poll becomes AUTODEMAND.
        if (_discType == DiscoveryType.LAN_POLL
                && ++_pollNumber % _workingLan.getRediscoverInterval() == 0) {
            _discType = DiscoveryType.LAN_AUTODEMAND;
        }

        if (_discType == DiscoveryType.LAN_AUTODEMAND) {
            _pollNumber = 0;
        }

        // Clears a timeout left from the previous pass so this pass reports only its own.
        resetTimeout();
        DiscoveryState state = DiscoveryState.STARTED;
        StringBuilder errMsg = new StringBuilder();
        // Filled here so the finally block can still update the seeds if the notification or
        // preDiscovery throws; it is cleared with the caches below and refilled afterwards.
        _currTasks.addAll(_workingLan.getCdpSeeds());

        try {
            // pre-discovery process
            _Tracer
                    .log(
                            _discType == DiscoveryType.LAN_POLL ? Level.DEBUG
                                    : Level.INFO, prefix() + "discover: "
                                    + _discType);

            // Listeners get STARTED with the current time text as the message; the matching
            // ALL_FINISHED or failure outcome comes at the end.
            DiscoveryManager.getInstance().notifyListenersDiscovery(
                    _workingLan.getPK(), _discType, state,
                    new Date().toString());

            // Lets the LAN prepare for this pass type before any cache snapshot is taken.
            _workingLan.preDiscovery(_discType);

            // clear caches
            _workers.clear();

            _syncedCdp.reset();

            // All caches are emptied each pass; only those the pass type needs are refilled below.
            _oldEthSwsByPK.clear();

            _oldEthIslsByPK.clear();

            _oldChannelChildren.clear();

            _oldVlansByEthIslPKForPoll.clear();

            _currTasks.clear();

            // Full passes snapshot every switch and ISL, plus the members of each port channel, so
            // whatever is not seen again can be swept; polls instead snapshot each ISL's vlans,
            // which workers shrink through removeOldVlan.
            if (_discType == DiscoveryType.LAN_INITIAL
                    || _discType == DiscoveryType.LAN_ONDEMAND
                    || _discType == DiscoveryType.LAN_AUTODEMAND
                    || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY) {
                for (EthSwitchImpl sw : _workingLan.getEthSwitches()) {
                    _oldEthSwsByPK.put(sw.getSwitchPK(), sw);
                }

                for (EthIslImpl isl : _workingLan.getEthIsls()) {
                    _oldEthIslsByPK.put(isl.getIslPK(), isl);
                    if (isl.isPortChannel()) {
                        // A copied set, so addChild on the live ISL during link processing does
                        // not change the snapshot that processCdpLinks trims.
                        _oldChannelChildren.put(isl, new HashSet<IntPair>(isl
                                .getChildrenPairs()));
                    }
                }
            } else if (_discType == DiscoveryType.LAN_POLL) {
                for (EthIslImpl isl : _workingLan.getEthIsls()) {
                    _oldVlansByEthIslPKForPoll.put(isl.getIslPK(),
                            new HashSet<Short>(isl.getBase().getVlans()));
                }
            }

            // Refilled after the clear, so the seed list in use matches the LAN at this point.
            _currTasks.addAll(_workingLan.getCdpSeeds());

            // lanScope stays true only when no seed has asked for its own discovery; e.g. with
            // seeds A (needDisc) and B, lanScope is false, and only A, plus B if it has no
            // discovered switches, is discovered in an INITIAL or ONDEMAND pass.
            boolean lanScope = true;
            for (CdpSeedImpl task : _currTasks) {
                if (task.needDisc()) {
                    lanScope = false;
                    break;
                }
            }

            // In either scope, a manageable seed that has no discovered switch forces the whole
            // pass to INITIAL.
            for (CdpSeedImpl task : _currTasks) {
                if (task.isManageable()) {
                    if (lanScope) {
                        task.setNeedDisc(true);
                        if (task.getDiscoveredEthSwitches() == null
                                || task.getDiscoveredEthSwitches().isEmpty()) {
                            _discType = DiscoveryType.LAN_INITIAL;
                        }
                    } else {
                        if (task.getDiscoveredEthSwitches() == null
                                || task.getDiscoveredEthSwitches().isEmpty()) {
                            task.setNeedDisc(true);
                            _discType = DiscoveryType.LAN_INITIAL;
                        }
                    }
                }

                // persist the cdp seed
                if (task.getDBID() == 0) {
                    try {
                        LanPersistentManager.getInstance().persistLanCdpSeed(
                                task);
                    } catch (Throwable se) {
                        _Tracer.log(Level.WARN, "persist LanCdpSeed error: "
                            + se.getMessage(), se);
                    }

                }
            }

            // start the eth node workers per task
            if (_discType == DiscoveryType.LAN_INITIAL
                    || _discType == DiscoveryType.LAN_ONDEMAND
                    || _discType == DiscoveryType.LAN_AUTODEMAND
                    || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, prefix() + "start " + _discType
                        + "at time " + new Date());
                }

                for (CdpSeedImpl task : _currTasks) {
                    // A seed not discovered this pass has its switches, their FEXes and their ISLs
                    // removed from the old caches, so the sweep after the workers neither marks
                    // them absent nor deletes them.
                    if (!allowDisc(task, _discType)) {
                        removeOldCacheforSeed(task);
                        continue;
                    }

                    // Marks the seed STARTED, recording its init time the first time it leaves
                    // INIT.
                    updateTask(_discType, state, task);
                    CdpSeedBase taskBase = task.getBase();
                    // handle FwsmSwitch discovery specially
                    if (task.isFwsm()) {
                        // FWSM seeds get no worker: each seed address is discovered at once in
                        // this thread, a switch is created and tied to the seed, and its vendor,
                        // platform and name are set. Walked nodes can rise twice for one switch,
                        // once when the LAN reports it new and once when it is removed from the
                        // old cache.
                        List<InetAddress> seedIPs = task.getSeedIPs();
                        for (InetAddress seedIP : seedIPs) {
                            CdpNode node = new CdpNode(task, seedIP, 0);
                            CdpSeedImpl cdpSeed = node.getSeed();
                            // Nodes whose seed has left the LAN in the meantime are skipped.
                            if (cdpSeed != null
                                    && _workingLan.findCdpSeedBySeedPK(cdpSeed
                                            .getTaskKey()) != null) {
                                CdpDiscvHelper.discoverFwsm(node);
                                EthSwitchImpl ethSw = DCManager.getInstance()
                                        .createEthSwitch(_workingLan,
                                                node.getSwitchPK(),
                                                node.getSysName(), seedIP);
                                updateSeedAndSwitch(node, ethSw);
                                ethSw.setVendor(node.getVendor());
                                ethSw.setPlatformType(PlatformType.FWSM);
                                ethSw.setSysName(node.getSysName());
                                if (_workingLan.addEthSwitch(ethSw, true))
                                    incWalkedNode();
                                if (_oldEthSwsByPK.remove(ethSw.getSwitchPK()) != null)
                                    incWalkedNode();
                            }
                        }
                    } else if (taskBase.isIPListTask()) {
                        if (_Tracer.isDebuggable()) {
                            _Tracer.log(Level.DEBUG, prefix()
                                + "discover from IPList task:" + task);
                        }
                        // we won't discover from publish pool
                        // we also won't create the task to representative

                        // to discover all the seeds, but then it may connet to
                        // unwatched nodes
                        List<InetAddress> seedIPs = task.getSeedIPs();
                        // Seed addresses already matched to a discovered switch are skipped here,
                        // because that switch gets its own worker in the next loop.
                        for (InetAddress seedIP : seedIPs) {
                            EthSwitchImpl sw = task
                                    .findDiscoveredNodeByNodeIp(seedIP);
                            if (sw != null) {
                                continue;
                            }

                            // discover from seed node first
                            CdpNode node = new CdpNode(task, seedIP, 0);
                            node.setDiscFlags(527);
                            try {
                                startEthNodeWorker(node);
                            } catch (Exception e) {
                                _Tracer.log(Level.WARN, prefix()
                                    + "starting EthNodeWorker failed on "
                                    + node, e);
                            }
                        }

                        // Every switch the seed discovered before is walked again with flag value
                        // 7087.
                        List<EthSwitchImpl> ethSws = task
                                .getDiscoveredEthSwitches();
                        for (EthSwitchImpl ethSw : ethSws) {
                            try {
                                ethSw.setDiscFlags(7087);
                                startEthNodeWorker(ethSw);
                            } catch (Exception e) {
                                _Tracer.log(Level.WARN, prefix()
                                    + "starting EthNodeWorker failed on "
                                    + ethSw, e);
                            }
                        }

                    } else if (taskBase.isFcImportTask()) {

                        if (_Tracer.isDebuggable()) {
                            _Tracer.log(Level.DEBUG, prefix()
                                + "discover from FcImport task:" + task);
                        }

                    } else if (taskBase.isDeepLanTask()) {
                        if (_Tracer.isDebuggable()) {
                            _Tracer.log(Level.DEBUG, prefix()
                                + "skip from DeepLan task:" + task);
                        }
                    } else {
                        if (_Tracer.isDebuggable()) {
                            _Tracer.log(Level.DEBUG, prefix()
                                + "discover from MaxHop task:" + task);
                        }
                        // Any other seed is treated as a max-hop walk: a single root CdpNode at
                        // hop 0 on the seed IP; further hops come from the neighbors update()
                        // receives.
                        InetAddress seedIp = taskBase.getSeedIp();
                        CdpNode root = new CdpNode(task, seedIp, 0);
                        root.setDiscFlags(527);
                        try {
                            startEthNodeWorker(root);
                        } catch (Exception e) {
                            _Tracer.log(Level.WARN, prefix()
                                + "starting EthNodeWorker failed on " + root, e);
                        }
                    }
                }

            } else if (_discType == DiscoveryType.LAN_POLL) {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, prefix() + "start " + _discType
                        + "at time " + new Date());
                }
                // Unmanageable seeds are not set to STARTED; the finally block later marks them
                // UNMANAGED.
                for (CdpSeedImpl task : _currTasks) {
                    if (!task.isManageable())
                        continue;
                    updateTask(_discType, state, task);
                }

                // poll every manageable, non-fex, non-fwsm switch
                List<EthSwitchImpl> ethSws = _workingLan.getEthSwitches();
                // Each non-FEX switch whose owning seed is manageable and not FWSM gets a worker
                // with flags 0x1BAF; a switch that maps to no seed is not polled.
                for (EthSwitchImpl sw : ethSws) {
                    if (sw.getBase().isFex())
                        continue;
                    CdpSeedImpl task = DCManager.getInstance().findTaskBySwPK(
                            sw.getSwitchPK());
                    if (task != null && task.isManageable() && !task.isFwsm()) {
                        sw.setDiscFlags(0x1BAF);
                        sw.syncLastScanTime();
                        try {
                            startEthNodeWorker(sw);
                        } catch (Exception e) {
                            _Tracer.log(Level.WARN, prefix()
                                + "starting EthNodeWorker failed on " + sw, e);
                        }
                    }
                }

            }

            // start to check if all the discovery thread has finishd
            synchronized (_workers) {
                // Same bounded wait as in discover(List): 6-second slices, at most 5 minutes,
                // ended early by the notify in update().
                try {
                    long start = System.currentTimeMillis();
                    long maxWaitLong = 5 * 60 * 1000L;
                    int interval = 6 * 1000;
                    while (_workers.size() > 0 && maxWaitLong > 0) {
                        _workers.wait(interval);
                        maxWaitLong -= interval;
                    }
                } catch (InterruptedException ie) {
                    // for interrupted
                }
            }

            // Leftover workers mean a timeout: the flag is set, the count goes into the message
            // given to listeners, and each leftover worker is stopped and removed.
            if (_workers.size() != 0) {
                // discovery timeout
                setTimeout(true);
                errMsg.append(_workers.size()).append(" workers timed out")
                        .append('\n');
                _Tracer.log(Level.WARN, prefix() + _discType + " has "
                    + _workers.size() + " workers timed out");
                synchronized (_workers) {
                    for (Iterator<WorkerIf> it = _workers.iterator(); it.hasNext();) {
                        it.next().stop();
                        it.remove();
                    }
                }
            } else {
                // Duration is measured from the LAN's last scan time, not from the start of the
                // wait.
                if (_Tracer.isDebuggable()) {
                    _Tracer
                            .log(
                                    Level.DEBUG,
                                    prefix()
                                            + _discType
                                            + " all workers done in "
                                            + (System.currentTimeMillis() - _workingLan
                                                    .getLastScanTime())
                                            + " ms");
                }

            }

            // handle the cdp links
            processCdpLinks();

            // Sweep of switches not found again in a full pass. FEX entries are left alone. An old
            // switch whose PK text contains a dot and whose address now belongs to a different
            // switch object is removed from the LAN; every other leftover is kept but marked not
            // present.
            if (_discType == DiscoveryType.LAN_INITIAL
                    || _discType == DiscoveryType.LAN_ONDEMAND
                    || _discType == DiscoveryType.LAN_AUTODEMAND
                    || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY) {
                for (EthSwitchImpl sw : _oldEthSwsByPK.values()) {
                    if (sw instanceof FexImpl) { // we are not handling FEX
                                                 // switch yet
                        continue;
                    }

                    EthSwitchImpl ipSw = _workingLan.findEthSwitchByIp(sw
                            .getInetAddress());
                    if (ipSw != null
                            && sw != ipSw
                            && !GenUtil.equals(sw, ipSw)
                            && String.valueOf(sw.getSwitchPK()).indexOf('.') >= 0) {
                        DCManager.getInstance().removeEthSwitch(_workingLan,
                                sw.getSwitchPK(), true);
                        continue;
                    }

                    sw.setPresent(false);
                }
                // Sweep of ISLs not found again: FEX ISLs are left alone, port-channel ISLs are
                // removed, ISLs missing an end switch are removed, and the rest are marked not
                // present.
                for (EthIslImpl isl : _oldEthIslsByPK.values()) {
                    if (isl instanceof FexIslImpl)
                        continue;
                    if (isl.isPortChannel()) {
                        _workingLan.removeEthIsl(isl, true);
                        continue;
                    }

                    int ifindex1 = isl.getIfIndex1();
                    int ifindex2 = isl.getIfIndex2();
                    EthSwitchImpl sw1 = isl.getSwitch1();
                    EthSwitchImpl sw2 = isl.getSwitch2();

                    // this code is for Cisco IOS switches, cannot run it
                    // against
                    // NX-OS specific links
                    if (sw1 != null
                            && sw2 != null
                            && ((sw1.getBase().isCAT() && IfIndexUtil
                                    .isFmIfIndex(ifindex1) && sw1.getBase()
                                    .haveIfMapping(isl.getIfIndex1Name()))
                            || (sw2.getBase().isCAT() && IfIndexUtil
                                    .isFmIfIndex(ifindex2) && sw2.getBase()
                                    .haveIfMapping(isl.getIfIndex2Name())))) {
                        // delete the isl as now we have content to update on
                        // this
                        _workingLan.removeEthIsl(isl, true);
                        continue;
                    }

                    if (sw1 != null && sw2 != null) {
                        isl.setPresent(false);
                    } else {
                        _workingLan.removeEthIsl(isl, true);
                    }
                }
            }

            // handle the ethernet Link attributes update
            updateAllEthIslAttrs();
            // The vPC collection is emptied and rebuilt from the switches' end points, so vPCs no
            // longer reported disappear.
            _workingLan.getAllVpcs().clear();
            updateAllVpcsAttrs();

            // finish the discover process, update the lan's state
            try {
                // A failure here is only logged, so postDiscovery, persistence and licensing still
                // run.
                _workingLan.postCoreDiscovery(_discType);
            } catch (Throwable ex) {
                _Tracer.log(Level.WARN, prefix() + "post discovery error: "
                    + ex, ex);
            }

            // finish the discover process, update the lan's state
            try {
                // Failures are logged the same way so the LAN still gets persisted below.
                _workingLan.postDiscovery(_discType,
                        state == DiscoveryState.ALL_FINISHED);
            } catch (Throwable ex) {
                _Tracer.log(Level.WARN, prefix() + "post discovery error: "
                    + ex, ex);
            }

            // Duration again measured from the LAN's last scan time, logged at INFO except for
            // polls.
            long time = System.currentTimeMillis();
            long dur = time - _workingLan.getLastScanTime();
            _Tracer
                    .log(_discType == DiscoveryType.LAN_POLL ? Level.DEBUG
                            : Level.INFO, prefix() + _discType
                            + " finished at " + new Date(time) + ", in " + dur
                            + " ms");

            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, prefix() + print(true, true));
            }

            try {
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, prefix()
                        + "persist the lan to database");
                }
                // The whole LAN is persisted after every pass type; an error is logged and the
                // pass continues.
                LanPersistentManager.getInstance().persistLan(_workingLan);
                if (_Tracer.isDebuggable()) {
                    _Tracer.log(Level.DEBUG, prefix()
                        + "done persist the lan to database ");
                }
            } catch (Throwable se) {
                _Tracer.log(Level.WARN, "persist lan error: " + se.getMessage(),
                        se);
            }

            // persist all the information about switches to the db
            if (_discType == DiscoveryType.LAN_INITIAL
                    || _discType == DiscoveryType.LAN_ONDEMAND
                    || _discType == DiscoveryType.LAN_AUTODEMAND
                    || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY) {
                // Only full passes write switch inventory and register the LAN with the server
                // map, the latter only when the LAN has a PK.
                try {
                    InventoryPersistent.getInstance().persist(
                            _workingLan.getEthSwitches());
                } catch (Exception se) {
                    _Tracer.log(Level.WARN, "persist lan inventory error: "
                        + se.getMessage(), se);
                }

                try {
                    if (_workingLan.getPK() != null) {
                        GlobalDCManager.getInstance().persistLanWithServer(
                                _workingLan.getPK(), null);
                    }
                } catch (Exception ex) {
                    _Tracer.log(Level.WARN, prefix()
                        + "failed to register to the logic server map", ex);
                }
            } else if (_discType == DiscoveryType.LAN_POLL) {
            }

            // Process licensing of nodes at the end of discovery
            FileLicensingHelper fileLicHelper = FileLicensingHelper
                    .getInstance();
            // Licensing post-processing runs for every switch of the LAN on every pass type.
            List<EthSwitchImpl> switches = _workingLan.getEthSwitches();
            for (EthSwitchImpl nextSw : switches) {
                fileLicHelper.postDiscoveryLicenseProcessing(nextSw);
            }

            // Runs after the switches, ISLs and vPCs of this pass are in place.
            _workingLan.createNavGroupForFex();

            // Deep discovery is requested only for INITIAL, AUTODEMAND, or ONDEMAND covering the
            // whole LAN; ONDEMAND limited to some seeds, ONDEMAND_SHALLOW_ONLY and POLL never
            // request it. Failures per seed are logged inside, so one seed does not stop the
            // others.
            if (_discType == DiscoveryType.LAN_INITIAL
                    || _discType == DiscoveryType.LAN_AUTODEMAND
                    || (_discType == DiscoveryType.LAN_ONDEMAND && lanScope)) {
                _Tracer.log(Level.TRACE,
                        "Calling LAN deep discovery for the discovey type: "
                                + _discType);

                // ask the LAN web service to start the LAN deep discovery
                startLanDeepDiscovery();
            }

            // Listeners receive the accumulated message, e.g. the number of workers that timed
            // out.
            state = DiscoveryState.ALL_FINISHED;
            DiscoveryManager.getInstance().notifyListenersDiscovery(
                    _workingLan.getPK(), _discType, state, errMsg.toString());
        } catch (Exception ex) {
            // Any Exception from the steps above ends the pass as FAILED; the seeds get the FAILED
            // state in the finally block.
            state = DiscoveryState.FAILED;
            errMsg.append(ex).append('\n');

            _Tracer.log(Level.WARN, prefix() + _discType
                + " failed", ex);
            if (_discType == DiscoveryType.LAN_INITIAL) {
            }
        } finally {
            // clean up the worker list
            _workers.clear();
            // invoke the post process to recover/change device state.
            _workingLan.finalizeDiscovery();

            // Because the state is no longer STARTED when an Exception or normal completion got
            // here, updateTask clears each seed's needDisc flag; the type is then reset so the
            // next scheduled run without start() becomes a poll.
            for (CdpSeedImpl task : _currTasks) {
                updateTask(_discType, state, task);
            }
            _discType = null;
        }
    }

    /**
     * For each switch's vPC end points, finds the ISLs of the end point's peer-link port channel
     * and uses the first. The VpcImpl is looked up by vPC ID among those stored under that ISL's
     * PK, or created, and the primary or secondary half is filled from this switch before the
     * object is stored under the ISL PK. Lookups and storage use the LAN from DCManager, not
     * _workingLan.
     */
    private void updateAllVpcsAttrs()
    {
        LanImpl lan = DCManager.getInstance().getLan();
        for (EthSwitchImpl sw : _workingLan.getEthSwitches()) {
            ConcurrentHashMap<Integer, VpcEndPoint> vpcEndPoints = sw.getVpcEndPoints();
            // Written at INFO level, but only when tracing is enabled.
            if (_Tracer.isTraceable()) {
                _Tracer.log(Level.INFO, "vPC peerswitch IP: " + sw.getIpAddress());
                _Tracer.log(Level.INFO, "vPC peerswitch DBID: " + sw.getDBID());
            }
            
            // The end point is fetched again by key and checked for null, because an entry of a
            // ConcurrentHashMap can be removed while its key set is being iterated.
            for (Iterator<Integer> it = vpcEndPoints.keySet().iterator(); it.hasNext();) {

                VpcEndPoint vpcEndPoint = vpcEndPoints.get(it.next());
                if (vpcEndPoint != null) {
                    Set<EthIslImpl> ethIslImplCol = DCManager.getInstance().findEthIslsByChannelNum(lan, sw,
                            vpcEndPoint.getVpcPeerLinkPoID());
                    if (_Tracer.isTraceable()) {
                        _Tracer.log(Level.INFO, "ethIslImplCol: " + ethIslImplCol);
                    }
                    VpcImpl vpcImpl = null;
                    if (ethIslImplCol != null) {
                        // only the first peer link isl is used
                        Iterator<EthIslImpl> islIt = ethIslImplCol.iterator();
                        if (islIt.hasNext()) {

                            EthIslImpl ethIslImpl = islIt.next();

                            if (_Tracer.isTraceable()) {
                                _Tracer.log(Level.TRACE, "ethIslImpl.getIslPK(): " + ethIslImpl.getIslPK());
                            }
                            Map<Integer, VpcImpl> vpcCol = lan.findVpcByPeerLinkPK(ethIslImpl.getIslPK());
                            // Every branch ends in updateVpcImpl; the lookup only decides whether
                            // an existing VpcImpl for this vPC ID is reused or a new one is made.
                            if (vpcCol == null) {
                                vpcImpl = new VpcImpl();
                                updateVpcImpl(vpcImpl, vpcEndPoint, sw);
                            } else {
                                vpcImpl = vpcCol.get(vpcEndPoint.getVpcID());
                                if (vpcImpl == null) {
                                    vpcImpl = new VpcImpl();
                                    updateVpcImpl(vpcImpl, vpcEndPoint, sw);
                                } else {
                                    updateVpcImpl(vpcImpl, vpcEndPoint, sw);
                                }
                            }
                            lan.addVpc(ethIslImpl.getIslPK(), vpcImpl);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Fills the shared fields, then only the half matching this end point's role; a primary end
     * also resolves the multichassis switch.
     */
    private void updateVpcImpl(VpcImpl vpcImpl, VpcEndPoint vpcEndPoint, EthSwitchImpl sw) {
        vpcImpl.setVpcID(vpcEndPoint.getVpcID());
        vpcImpl.setDomainID(vpcEndPoint.getDomainID());
        vpcImpl.setVpcConsistent(vpcEndPoint.isVpcConsistent());
        vpcImpl.setVpcPeerConsistent(vpcEndPoint.isVpcPeerConsistent());
        if (vpcEndPoint.isPrimary()) {
            vpcImpl.setPrimaryVpcPeerLinkID(vpcEndPoint.getVpcPeerLinkPoID());
            vpcImpl.setPrimaryVpcPoID(vpcEndPoint.getVpcPoID());
            vpcImpl.setPrimaryVpcSwDbID(sw.getDBID());
            vpcImpl.setPrimaryVpcSwPK(sw.getPK());
            vpcImpl.setPrimaryVpcOperationalMode("Primary");
            updateMultiChassisSwitchDBID(vpcImpl, sw);
        } else {
            vpcImpl.setSecondaryVpcPeerLinkID(vpcEndPoint.getVpcPeerLinkPoID());
            vpcImpl.setSecondaryVpcPoID(vpcEndPoint.getVpcPoID());
            vpcImpl.setSecondaryVpcSwDbID(sw.getDBID());
            vpcImpl.setSecondaryVpcSwPK(sw.getPK());
            vpcImpl.setSecondaryVpcOperationMode("Secondary");
        }
    }
    
    /**
     * Finds the ISLs of the primary vPC port channel on this switch and uses the first; the
     * multichassis DBID is that ISL's other end. With this switch's DBID 7, switch1 DBID 7 and
     * switch2 DBID 9, the result is 9.
     */
    private void updateMultiChassisSwitchDBID(VpcImpl vpcImpl, EthSwitchImpl sw) {
        LanImpl lan = DCManager.getInstance().getLan();
        Set<EthIslImpl> ethIslImplCol = DCManager.getInstance().findEthIslsByChannelNum(lan, sw,
                vpcImpl.getPrimaryVpcPoID());
        if (ethIslImplCol != null) {
            // only the first channel isl is used
            Iterator<EthIslImpl> islIt = ethIslImplCol.iterator();
            if (islIt.hasNext()) {

                EthIslImpl ethIslImpl = islIt.next();
                if (ethIslImpl.getSwitch1().getDBID() != sw.getDBID()) {
                    vpcImpl.setMultichassisVpcSwDbID(ethIslImpl.getSwitch1().getDBID());
                } else {
                    vpcImpl.setMultichassisVpcSwDbID(ethIslImpl.getSwitch2().getDBID());
                }
            }
        }
    }

    /**
     * @throws Exception
     */
    private void startLanDeepDiscovery() throws Exception
    {
        _Tracer.log(Level.TRACE, "Inside LAN Deep Discovery");

        List<CdpSeedImpl> list = _workingLan.getCdpSeeds();
        for (CdpSeedImpl seed : list) {
            _Tracer.log(Level.TRACE, "CDP Seed: " + seed);
            _Tracer.log(Level.TRACE, "CDP Seed: " + seed.getSeedIPs());
            try {
                startLanDeepDiscovery(seed, null, _discType);
            } catch (Exception e) {
                _Tracer.log(Level.ERROR,
                        prefix() + _discType + " failed", e);
            }
        }

    }

    /**
     * startLanDeepDiscovery
     * 
     * @param ethsws
     * @throws Exception
     */
    public void startLanDeepDiscovery(CdpSeedImpl seedImpl,
            List<EthSwitchImpl> ethsws, DiscoveryType discType)
            throws Exception
    {
        // only SNMP v3 seeds trigger the deep discovery
        if (seedImpl.getCredential().getSecurityModel() != 3) {
            _Tracer.log(Level.TRACE,
                    "Not SNMP V3.  Returning without triggering LAN deep discovery !!!!");
            return;
        }

        String userName = seedImpl.getBase().getUser();
        if (_Tracer.isTraceable()) {
            _Tracer.log(Level.INFO, "Device username ==> " + userName);
        }

        // A null enable password is sent as an empty string; the other credentials are passed as
        // the seed holds them.
        String pwd = seedImpl.getBase().getPassword();
        String enablePwd = seedImpl.getBase().getEnablePwd();
        if (enablePwd == null) {
            _Tracer
                    .log(Level.TRACE,
                            "Enable password is null. Setting empty string...");
            enablePwd = "";
        }

        // An explicit switch list takes precedence over the seed's discovered switches.
        List<EthSwitchImpl> switches = (ethsws == null) ? seedImpl
                .getDiscoveredEthSwitches() : ethsws;
        if (switches == null || switches.size() <= 0) {
            _Tracer
                    .log(Level.WARN,
                            "_workingLan.getEthSwitches() returns null or size is zero !!!");
            return;
        }

        String[] switchIpAddresses = new String[switches.size()];
        boolean[] licensed = new boolean[switches.size()];
        int idx = 0;
        for (EthSwitchImpl nextSw : switches) {
            _Tracer.log(Level.TRACE, "Ip Address ==> " + nextSw.getIpAddress()
                    + "IsReachable() ==> " + nextSw.isReachable()
                    + "isManageable() ==> " + nextSw.isManageable()
                    + "IsDeepDisc() ==> " + nextSw.isDeepDisc()
                    + "nextSw.getBase().isMDS() ==> "
                    + nextSw.getBase().isMDS());
            // Skipped switches leave no gap, because idx advances only for included ones; e.g. 5
            // switches with 2 skipped fill positions 0 to 2.
            if (!nextSw.isDeepDisc() || nextSw.getBase().isMDS()) {
                _Tracer.log(Level.INFO, "Ip Address ==> "
                        + nextSw.getIpAddress() + " IsReachable() ==> "
                        + nextSw.isReachable() + " isManageable() ==> "
                        + nextSw.isManageable() + " IsDeepDisc() ==> "
                        + nextSw.isDeepDisc() + " nextSw.getBase().isMDS() ==> "
                        + nextSw.getBase().isMDS());
                continue;
            }

            switchIpAddresses[idx] = nextSw.getIpAddress();
            licensed[idx++] = nextSw.getBase().isLicensed();
        }

        if (idx == 0) {
            _Tracer
                    .log(Level.INFO,
                            "Switch list is empty. Returning without triggering LAN deep discovery !!!!");
            return;
        }

        // Trims both arrays to the filled length, e.g. from 5 to 3 in the case above.
        switchIpAddresses = Arrays.copyOf(switchIpAddresses, idx);
        licensed = Arrays.copyOf(licensed, idx);
        try {
            // The DCNM user comes from the seed DCManager maps to the first switch of the whole
            // list, while the task id comes from seedImpl.
            CdpSeedImpl cdpImpl = DCManager.getInstance().findTaskBySwIp(
                    switches.get(0).getInetAddress());
            _Tracer.log(Level.TRACE,
                    "CDP seed taskID ==> " + seedImpl.getTaskKey().getId());

            DiscTaskKey discTaskKey = new DiscTaskKey(seedImpl.getTaskKey()
                    .getId(), "LAN Deep Discovery", DiscTaskType.LAN_DEEP);

            String dcnmUser = cdpImpl.getDcnmUser();
            _Tracer.log(Level.INFO, "Calling LAN deep discvoery."
                    + " SAN TaskId ==> " + discTaskKey.getTaskId() + " DCNM User ==> "
                    + dcnmUser + " Switch User ==> " + userName + " Licensed ==> " + licensed);

            DiscTaskKey taskKey = LanWSDelegator.getInstance().deepDiscoverLAN(
                    dcnmUser, userName, pwd, enablePwd, switchIpAddresses,
                    licensed, discTaskKey);
            _Tracer.log(Level.INFO, "LAN TaskId from LAN discovery ==> "
                    + taskKey.getTaskId() + " TaskName from LAN discovery ==> "
                    + taskKey.getTaskName() + " TaskType from LAN discovery ==> "
                    + taskKey.getTaskType());
        } catch (com.cisco.dcbu.lan.webservice.client.generated.deepdiscv.DiscoveryException e) {
            // Unless the pass is LAN_DEEP_ONLY or the error code is 406, the included switches get
            // "Unmanaged, Reason: " plus the error detail as their discovery status.
            _Tracer.log(Level.WARN,
                    prefix() + discType + " failed: " + e.getDetail());

            if ((DiscoveryType.LAN_DEEP_ONLY != discType) && 
                    (e.getCode() != 406)) {
                updateDeepDiscoveryDescription(switchIpAddresses, "Unmanaged, Reason: "
                        + e.getDetail());
            }

            throw e;
        } catch (RemoteException e) {
            _Tracer.log(Level.ERROR,
                    prefix() + discType + " failed: " + e.getMessage());
            if (e.getMessage() != null) {
                if (e.getMessage().contains("Connection refused") && 
                            (DiscoveryType.LAN_DEEP_ONLY != discType)) {
                    updateDeepDiscoveryDescription(switchIpAddresses, "Unmanaged, Reason: LAN server is down.");
                }
            }

            throw e;
        } catch (SAXException e) {
            _Tracer.log(Level.ERROR,
                    prefix() + discType + " failed", e);

            throw e;
        } catch (IOException e) {
            _Tracer.log(Level.ERROR,
                    prefix() + discType + " failed", e);

            throw e;
        } catch (Exception e) {
            _Tracer.log(Level.ERROR,
                    prefix() + discType + " failed", e);

            throw e;
        }
    }

    /**
     * This method updates the EthSwitch reachability and manageability from
     * the cdp node and assigns the switch to the node's seed if it does not
     * belong to a seed yet.
     * 
     * @param node
     * @param ethSw
     */
    private void updateSeedAndSwitch(CdpNode node, EthSwitchImpl ethSw)
    {
        // A reachable node hands an unowned switch to its own seed; the switch is marked reachable
        // and manageable when unowned or owned by the node's seed, and a switch owned by another
        // seed is not changed. An unreachable node also adopts an unowned switch, but marks it
        // unreachable with the node's cause only when the switch has no address, is already
        // unreachable, or has the node's address, so a switch still reachable at another address
        // keeps its state.
        CdpSeedImpl swSeed = _workingLan.findCdpSeedFromNodePK(ethSw
                .getSwitchPK());
        if (node.isReachable()) {
            if (swSeed == null) {
                node.getSeed().addEthSwitch(ethSw);
                ethSw.setReachable(true);
                ethSw.setManageable(true, null);
            } else if (swSeed.equals(node.getSeed())) {
                ethSw.setReachable(true);
                ethSw.setManageable(true, null);
            }
        } else {
            if (swSeed == null) {
                node.getSeed().addEthSwitch(ethSw);
            }
            if (ethSw.getInetAddress() == null || !ethSw.isReachable()
                    || IpUtil.compare(ethSw.getInetAddress(), node.getInetAddress()) == 0) {
                ethSw.setReachable(false);
                ethSw.setManageable(false, node.getUnReachableCause());
            }
        }

        node.getSeed().syncLastScanTime();
    }

    /**
     * @param switchIpAddresses
     * @param description
     */
    private void updateDeepDiscoveryDescription(String[] switchIpAddresses, String description)
    {
        // Database failures while recording the status are logged and swallowed, so the caller's
        // exception is still the one rethrown.
        try {
            LanPersistentManager.getInstance().updateEthSwitchDiscoveryStatus(switchIpAddresses, description);
        } catch (DBException ex) {
            _Tracer.log(Level.WARN,
                    "Unable to update switch deep discovery status. " + ex);
        } catch (SQLException ex) {
            _Tracer.log(Level.WARN,
                    "Unable to update switch deep discovery status. " + ex);
        }

    }

    /**
     * Worker callback. A process at step 4 makes the collected neighbors start further workers.
     * Status 5 marks the worker's node present, and in full passes first turns published nodes
     * into switches and workers. Finally, a worker whose own status is no longer 1 is removed; its
     * status 4 sets the timeout flag, and removing the last worker wakes the discover() waiting on
     * the list.
     */
    public void update(WorkerIf worker, DiscProc proc, int status)
    {
        try {
            // send the discovered cdp neighbor to next deep level
            if (proc != null && proc._step == 4) {
                processCpdNeighbors();
            }

            if (status == 5) {
                DiscoveryType discvType = getDiscoveryType();
                if (discvType == DiscoveryType.LAN_INITIAL
                        || discvType == DiscoveryType.LAN_ONDEMAND
                        || discvType == DiscoveryType.LAN_AUTODEMAND
                        || discvType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY) {
                    processCdpPublishNodes();
                    processEthSwitchNode(((EthNodeWorker) worker)
                            .getWorkingNode());
                } else if (discvType == DiscoveryType.LAN_POLL) {
                    processEthSwitchNode(((EthNodeWorker) worker)
                            .getWorkingNode());
                }
            }
        } catch (Throwable e) {
            // Errors from processing are logged so the removal below still runs and the waiting
            // pass is not held for the full five minutes.
            _Tracer.log(Level.WARN, worker + "-" + proc + "-" + status
                + " catch exception:" + e.getMessage(), e);
        }

        if (worker.getStatus() != 1) {
            synchronized (_workers) {
                // remove returns false for a worker already dropped, e.g. by stop() or the timeout
                // cleanup, so the timeout flag and the notify happen at most once per worker.
                if (_workers.remove(worker)) {
                    if (worker.getStatus() == 4) {
                        setTimeout(true);
                    }
                    if (_workers.size() == 0) {
                        _workers.notifyAll();
                    }
                }
            }
        }
    }

    /**
     * Maps a status code onto the seed's DiscStatusType; codes outside 0 to 4, such as 5, leave
     * the seed's status unchanged.
     */
    private void updateTask(int discStatus, CdpSeedImpl task)
    {
        switch (discStatus) {
            case 0:
                task.setDiscStatus(DiscStatusType.IDLE);
                break;
            case 1:
                task.setDiscStatus(DiscStatusType.DISCOVERING);
                break;
            case 2:
                task.setDiscStatus(DiscStatusType.INTERRUPTED);
                break;
            case 3:
                task.setDiscStatus(DiscStatusType.ABORTED);
                break;
            case 4:
                task.setDiscStatus(DiscStatusType.TIMEOUT);
                break;
            default:
                break;
        }

    }

    /**
     * Any state other than STARTED clears needDisc. Unmanageable seeds always become UNMANAGED
     * whatever the state. On ALL_FINISHED a seed with a deep task id gets ALLFINISHED when its
     * deep update time is later than its init time, else CDP_DONE, with FULLMANAGE either way;
     * e.g. deep update 2000 and init 1000 give ALLFINISHED. Without a deep task it gets
     * ALLFINISHED with CDPMANAGE. FAILED changes only the state.
     */
    private void updateTask(DiscoveryType discoveryType,
            DiscoveryState discoveryState, CdpSeedImpl task)
    {
        if (discoveryState != DiscoveryState.STARTED)
            task.setNeedDisc(false);

        if (!task.isManageable()) {
            task.setDiscStatus(DiscStatusType.UNMANAGED);
            task.setDiscState(DiscStateType.UNMANAGE);
        } else {
            task.syncLastScanTime();

            switch (discoveryState) {
                case STARTED:
                    // The init time is recorded only while the seed is still INIT, so later passes
                    // keep the first value used in the comparison above.
                    if (task.getDiscStatus() == DiscStatusType.INIT)
                        task.setInitTime(System.currentTimeMillis());
                    task.setDiscStatus(DiscStatusType.STARTED);
                    break;
                case ALL_FINISHED:
                    task.checkSeedSwitch();
                    if (task.getBase().getDeepTaskId() != 0) {
                        if (task.getBase().getDeepUpdateTime() > task
                                .getInitTime()) {
                            task.setDiscStatus(DiscStatusType.ALLFINISHED);
                            task.setDiscState(DiscStateType.FULLMANAGE);
                        } else {
                            task.setDiscStatus(DiscStatusType.CDP_DONE);
                            task.setDiscState(DiscStateType.FULLMANAGE);
                        }
                    } else {
                        task.setDiscStatus(DiscStatusType.ALLFINISHED);
                        task.setDiscState(DiscStateType.CDPMANAGE);
                    }
                    break;
                case FAILED:
                    task.setDiscState(DiscStateType.FAILED);
                    break;
                default:
                    // nothing to do
            }
        }

        if (_Tracer.isDebuggable()) {
            _Tracer.log(Level.DEBUG, prefix() + " in discovery(type="
                + discoveryType + ", state=" + discoveryState + ", task="
                + task.print(true, true));
        }
    }

    // processing all the discovered cdp neighbors
    private void processCpdNeighbors()
    {
        // Takes the neighbor nodes gathered so far; an empty or null result ends the call at once.
        Collection<CdpNode> discoveryNodes = _syncedCdp.exportDiscoveryNode();
        if (discoveryNodes == null || discoveryNodes.size() == 0) {
            return;
        }

        // Invalid nodes are counted as skipped and walked; probe nodes get workers with flags 527
        // and max-hop nodes with 587. A node passing none of the checks is dropped without being
        // counted, and a node whose worker fails to start is counted as skipped and walked.
        for (CdpNode node : discoveryNodes) {
            try {
                // don't discover invalid nodes
                if (!CdpDiscvHelper.validateSwitchNode(node)) {
                    _Tracer
                            .log(Level.INFO, prefix()
                                + "skip invalid cdpNeighbor node: "
                                + node.getPrintString(true, true));
                    incSkippedNode(node);
                    incWalkedNode();
                    continue;
                }

                // probe the Cdp neighbor
                if (CdpDiscvHelper.validateCdpProbeNode(node)) {
                    node.setDiscFlags(527);

                    if (_Tracer.isTraceable()) {
                        _Tracer.log(Level.TRACE, prefix()
                            + "probe cdpNeighbor node: "
                            + node.getPrintString(true, true));
                    }
                    startEthNodeWorker(node);
                    // discover the Cdp neighbor
                } else if (CdpDiscvHelper.validateCdpMaxHopNode(node)) {
                    node.setDiscFlags(587);

                    if (_Tracer.isTraceable()) {
                        _Tracer.log(Level.TRACE, prefix()
                            + "discover cdpNeighbor node: "
                            + node.getPrintString(true, true));
                    }
                    startEthNodeWorker(node);
                } // end of if
            } catch (Exception e) {
                _Tracer.log(Level.WARN, prefix()
                    + "starting EthNodeWorker failed on " + node, e);
                incSkippedNode(node);
                incWalkedNode();
            } // end of try/catch
        } // end of for ()

    }

    /**
     * Removes the seed's switches, their FEXes and every ISL touching those switches, together
     * with port-channel snapshots, from the old caches. A null seed is ignored, and any exception
     * is logged rather than ending the pass.
     */
    private void removeOldCacheforSeed(CdpSeedImpl task)
    {
        try {
            if (task == null) {
                return;
            }

            List<EthSwitchImpl> ethswsFromTask = task.getDiscoveredEthSwitches();
            for (EthSwitchImpl ethsw : ethswsFromTask) {
                List<FexImpl> fexsByEthsw = ethsw.getFexes();
                for (FexImpl fex : fexsByEthsw) {
                    _oldEthSwsByPK.remove(fex.getSwitchPK());
                }
                Set<EthIslImpl> ethIsls = _workingLan.findEthIslsBySwPK(ethsw
                        .getSwitchPK());
                for (EthIslImpl ethIsl : ethIsls) {
                    if (ethIsl.isPortChannel()) {
                        _oldChannelChildren.remove(ethIsl);
                    }
                    _oldEthIslsByPK.remove(ethIsl.getIslPK());
                }
                _oldEthSwsByPK.remove(ethsw.getSwitchPK());
            }
        } catch (Exception e) {
            _Tracer.log(Level.WARN, prefix()
                + "removeOldCacheforSeed failed ", e);
        }
    }

    // processing all the published cdp nodes
    private void processCdpPublishNodes()
    {
        // Takes the nodes published so far from the collector and turns them into switches and
        // workers.
        Collection<CdpNode> newNodes = _syncedCdp.exportPublishNodes();
        processCdpPublishNodes(newNodes);
    }

    // processing all the published cdp nodes
    private void processCdpPublishNodes(Collection<CdpNode> newNodes)
    {
        if (newNodes == null || newNodes.size() == 0)
            return;
        for (CdpNode node : newNodes) {
            if (_Tracer.isTraceable()) {
                _Tracer.log(Level.TRACE, prefix()
                    + "proceed published node:" + node.getPrintString(true, true));
            }
            CdpSeedImpl cdpSeed = node.getSeed();
            if (cdpSeed == null
                    || _workingLan.findCdpSeedBySeedPK(cdpSeed.getTaskKey()) == null) {
                continue;
            }

            EthSwitchImpl ethSw = null;
            ethSw = cdpSeed.getLan().findEthSwitchByIp(node.getInetAddress());
            if (ethSw == null) {
                ethSw = DCManager.getInstance().createEthSwitch(_workingLan,
                        node.getSwitchPK(), node.getSysName(), node.getInetAddress());
            }

            // skip the node if no switch could be found or created
            if (ethSw == null) {
                incSkippedNode(node);
                _Tracer.log(Level.INFO, prefix() + "skip invalid cdp node "
                    + node);
                continue;
            }

            // populate and update the attributes
            if (!node.isReachable()) {
                // populate published and preseeded attributes
                String deviceId = node.getDeviceId();

                if (node.getDeviceId() != null) {
                    ethSw.setDeviceId(deviceId);
                }
                if (node.getVersion() != null) {
                    ethSw.setVersion(node.getVersion());
                }
                if (node.getPlatform() != null) {
                    ethSw.setPlatform(node.getPlatform());
                }
                if (node.getChassisKey() != null) {
                    ethSw.setSerialNumber(node.getChassisKey()._serialNum);
                }
                if (node.getVtpMgmtDomain() != null) {
                    ethSw.setVtpMgmtDomain(node.getVtpMgmtDomain());
                }
                ethSw.setVendor("Cisco");
                ethSw.setDiscFlags(7083);
            } else {
                if (node.isDiscFlagSet(1)) {
                    ethSw.setSysObjectID(node.getSysObjectID());
                    ethSw.setSysName(node.getSysName());
                    ethSw.setSysDescr(node.getSysDescr());
                    ethSw.setSysUpTime(node.getSysUpTime());
                    ethSw.setSysLocation(node.getSysLocation());
                    ethSw.setSysContact(node.getSysContact());
                    ethSw.setVendor(node.getVendor());
                    // System Group Attributes are retrieved; the flag is set
                    // on the switch here since any of these attributes can
                    // be null.
                    ethSw.setDiscFlag(1);
                }
                if (node.isDiscFlagSet(8)) {
                    ethSw.setCdpEnabled(node.isCdpEnabled());
                    if (node.getGlobalDeviceId() != null) {
                        ethSw.setGlobalDeviceId(node.getGlobalDeviceId());
                    }
                    // CDP details are retrieved/updated.
                    ethSw.resetDiscFlag(8);
                } else{
                    ethSw.setDiscFlag(8);
                }
                if (node.isDiscFlagSet(2)) {
                    ethSw.setModelName(node.getModelName());
                    ethSw.setPlatform(node.getPlatform());
                    if (node.getVersion() != null
                            && node.getVersion().trim().length() > 0) {
                        ethSw.setVersion(node.getVersion());
                    }
                    if (ethSw instanceof VdcImpl) {
                        VdcImpl vdc = (VdcImpl) ethSw;
                        vdc.setParentMacAddress(node.getParentMac());
                        vdc.setVdcFCoECapability(node.getFcoeCapability());
                    }
                }
                
                // Flag 2 is set whether or not the node carried the model details.
                ethSw.setDiscFlag(2);
                
                if (node.isDiscFlagSet(512)) {
                    ethSw.setFeatureFlags(node.getFeatureFlags());
                    ethSw.setFCoEFeatureSetStatus(node.getFCoEFeatureSetStatus());

                    // Feature details are retrieved
                    ethSw.resetDiscFlag(512);
                } else{
                    ethSw.setDiscFlag(512);
                }

                if (node.getDeviceId() != null) {
                    ethSw.setDeviceId(node.getDeviceId());
                }
                if (node.getVtpMgmtDomain() != null) {
                    ethSw.setVtpMgmtDomain(node.getVtpMgmtDomain());
                }
            }

            // Flag 4 marks a switch with link ports; 32, 256 and 2048 follow once it has any
            // Ethernet port, 16 also needs a CAT switch, 128 and 4096 are always set, and 1024
            // depends on FEX capability.
            if (node.getLinkPorts().size() > 0)
                ethSw.setDiscFlag(4);

            for (Integer integer : node.getLinkPorts()) {
                int ifindex = Integer.valueOf(integer);
                // Non-positive ifIndexes are ignored and existing ports are reused, so only
                // missing link ports are created.
                if (ifindex > 0) {
                    if (ethSw.findEthPort(ifindex) == null) {
                        EthPortImpl ethPort = DCManager.getInstance()
                                .createEthPort(ethSw, ifindex);
                        ethSw.addEthPort(ethPort);
                    }
                }
            }
            
            // Recounts the ports so the port checks below see the ones just added.
            ethSw.updateNumEthPorts();
            if (ethSw.getBase().getNumEthPorts() > 0) {
                ethSw.setDiscFlag(32);
                ethSw.setDiscFlag(256);
                ethSw.setDiscFlag(2048);
            }
            
            if (ethSw.getBase().isCAT() && ethSw.getBase().getNumEthPorts() > 0) {
                ethSw.setDiscFlag(16);
            }
            
            ethSw.setDiscFlag(128);
            ethSw.setDiscFlag(4096);
            
            if ((ethSw.getBase().isN5KVerLT521() || ethSw.isFexEnabled())
                    && ethSw.isFexCapableVersion()) {
                ethSw.setDiscFlag(1024);
            }
            
            ethSw.syncLastScanTime();
            ethSw.setPresent(true);
            // Walked nodes can rise twice for one switch: when addEthSwitch reports it new and
            // when it is removed from the old cache.
            if (_workingLan.addEthSwitch(ethSw, true)) {
                incWalkedNode();
            }
            if (_oldEthSwsByPK.remove(ethSw.getSwitchPK()) != null) {
                incWalkedNode();
            }
            // Runs after the switch is in the LAN, so the seed lookup by switch PK sees its
            // current owner.
            updateSeedAndSwitch(node, ethSw);

            if (_Tracer.isTraceable()) {
                _Tracer.log(Level.TRACE, prefix()
                    + "created/get published switch node-->"
                    + ethSw.getPrintString(true, true));
            }

            try {
                // Each handled published switch gets a worker, whose callbacks may publish further
                // nodes and continue the walk.
                startEthNodeWorker(ethSw);
            } catch (Exception e) {
                _Tracer.log(Level.WARN, prefix()
                    + "starting EthNodeWorker failed on " + ethSw, e);
            }
        }
    }

    private void processCdpLinks()
    {
        // link1: all participants exist, re-use old
        // link2: one participant exists(a reachable remote node existed), build
        // new
        // 1. build channel link
        // 2. update other link.
        Collection<CdpLink> cdpLinks = _syncedCdp.getDiscoveredLinks();
        // For each link: resolve both ends, skip links to missing switches or to remote interfaces
        // named starting with "control", find or create both ports, then either attach the link as
        // a member of a channel ISL or find or create a plain ISL. Links found again are marked
        // present and removed from the old ISL cache.
        for (CdpLink link : cdpLinks) {
            try {
                if (_Tracer.isTraceable()) {
                    _Tracer.log(Level.TRACE, prefix()
                        + "process cdp link -->" + link.toString());
                }
                EthSwitchImpl sw1 = _workingLan
                        .findEthSwitchByPK(link._nodes[0].getSwitchPK());
                EthSwitchImpl sw2 = _workingLan
                        .findEthSwitchByPK(link._nodes[1].getSwitchPK());
                EthPortImpl port1 = null;
                EthPortImpl port2 = null;

                // The address fallback is accepted only when the device IDs are equal, so a
                // different device that now has the address does not get the link.
                if (sw1 == null) {
                    sw1 = _workingLan.findEthSwitchByIp(link._nodes[0]
                            .getInetAddress());
                    if (sw1 != null &&
                            !GenUtil.equals(sw1.getDeviceId(), link._nodes[0].getDeviceId())) {
                        sw1 = null;
                    }
                }

                if (sw2 == null) {
                    sw2 = _workingLan.findEthSwitchByIp(link._nodes[1]
                            .getInetAddress());
                    if (sw2 != null && 
                            !GenUtil.equals(sw2.getDeviceId(), link._nodes[1].getDeviceId())) {
                        sw2 = null;
                    }

                }

                if (sw1 == null || sw2 == null) {
                    _Tracer.log(Level.INFO, prefix()
                        + "skip a cdp link with unreachable nodes: " + link);
                    incSkippedLink();
                    incWalkedLink();
                    continue;
                }
                
                if (link._ifNames[1] != null && link._ifNames[1].startsWith("control")) {
                    continue;
                } 
                
                // The local end uses the ifIndex carried by the link, and the remote end's ifIndex
                // is derived from its interface name on sw2.
                int ifindex1 = link._ifIndexes[0];
                int ifindex2 = sw2.ifNameToIndex(link._ifNames[1]);

                port1 = sw1.findEthPort(ifindex1);
                // A created port takes the link's native vlan and speed, so ISL attributes have
                // values before a worker walks the port.
                if (port1 == null) {
                    port1 = DCManager.getInstance().createEthPort(sw1,
                            ifindex1);
                    port1.setNativeVlan(link._nativeVlan);
                    port1.setIfSpeed(link._ifSpeed);
                    sw1.addEthPort(port1);
                }

                port2 = sw2.findEthPort(ifindex2);
                if (port2 == null) {
                    port2 = DCManager.getInstance().createEthPort(sw2,
                            ifindex2);
                    port2.setNativeVlan(link._nativeVlan);
                    port2.setIfSpeed(link._ifSpeed);
                    sw2.addEthPort(port2);
                }

                // Counted as skipped and walked like a link to a missing switch.
                if (port1 == null || port2 == null) {
                    _Tracer.log(Level.INFO, prefix()
                        + "skip a cdp link with unreachable nodes: " + link);
                    incSkippedLink();
                    incWalkedLink();
                    continue;
                }

                EthPortBase pb1 = port1.getBase();
                EthPortBase pb2 = port2.getBase();

                // Both ends are channel members, so the link is recorded under the channel ISL
                // between their channel ports.
                if (pb1.isChild() && pb2.isChild()) {
                    int channelIfindex1 = pb1.getChannelIfindex();
                    int channelIfindex2 = pb2.getChannelIfindex();

                    EthPortImpl channelPort1 = sw1
                            .findEthPort(channelIfindex1);
                    EthPortImpl channelPort2 = sw2
                            .findEthPort(channelIfindex2);
                    EthIslImpl channelIsl = null;

                    if (channelPort1 == null || channelPort2 == null) {
                        _Tracer.log(Level.INFO, prefix()
                            + "skip a channel isl with unknown ports"
                            + sw1 + "," + channelIfindex1 + "<->" + sw2 + ","
                            + channelIfindex2);
                        incSkippedLink();
                        incWalkedLink();
                        continue;
                    }

                    // The channel ISL is looked up only in sw1-to-sw2 orientation.
                    channelIsl = _workingLan.findEthIsl(new EthIslPK(sw1
                            .getSwitchPK(), sw2.getSwitchPK(), channelIfindex1,
                            channelIfindex2));
                    if (channelIsl == null) {
                        incWalkedLink();
                        channelIsl = DCManager.getInstance().createEthIsl(
                                _workingLan, sw1, sw2, channelPort1,
                                channelPort2);
                        channelIsl.setPortChannel(true);
                        _workingLan.addEthIsl(channelIsl);
                        channelIsl.addChild(sw1.getSwitchPK(), sw2
                                .getSwitchPK(), pb1.getIfIndex(), pb2
                                .getIfIndex());
                    } else {
                        channelIsl.setPresent(true);
                        channelIsl.setPortChannel(true);
                        if (_oldEthIslsByPK.remove(channelIsl.getIslPK()) != null) {
                            incWalkedLink();
                        }
                        channelIsl.addChild(sw1.getSwitchPK(), sw2
                                .getSwitchPK(), pb1.getIfIndex(), pb2
                                .getIfIndex());
                        // The snapshot pair follows the channel's orientation: if the channel's
                        // switch1 is sw2, the pair removed is (remote ifIndex, local ifIndex).
                        HashSet<IntPair> oldChildren = _oldChannelChildren.get(channelIsl);
                        if (oldChildren != null) {
                            if (sw1.getSwitchPK().equals(
                                    channelIsl.getSwitch1PK())) {
                                oldChildren.remove(new IntPair(pb1.getIfIndex(), pb2
                                        .getIfIndex()));
                            } else {
                                oldChildren.remove(new IntPair(pb2.getIfIndex(), pb1
                                        .getIfIndex()));
                            }
                            
                        }
                    }

                    if (_Tracer.isTraceable()) {
                        _Tracer.log(Level.TRACE, prefix()
                            + "create/get ethernet channel link -->"
                            + channelIsl);
                    }

                    // A plain ISL on the member pair is removed, since the member is now kept
                    // inside the channel; when none exists the member is still counted as walked.
                    EthIslImpl childIsl = _workingLan.findEthIsl(new EthIslPK(sw1
                            .getSwitchPK(), sw2.getSwitchPK(), pb1.getIfIndex(), pb2
                                    .getIfIndex()));
                    if (childIsl == null) {
                        incWalkedLink();
                    } else {
                        if (_oldEthIslsByPK.remove(childIsl.getPK()) != null) {
                            incWalkedLink();
                        }

                        _workingLan.removeEthIsl(childIsl, true);
                        if (_Tracer.isTraceable()) {
                            _Tracer.log(Level.TRACE, prefix()
                                + "remove ethernet child link -->" + childIsl);
                        }
                    }
                } else {
                    // Tried in both orientations, e.g. (A, B, 3, 5) and then (B, A, 5, 3), so a
                    // link reported from either end matches the same ISL.
                    EthIslImpl ethIsl = _workingLan.findEthIsl(new EthIslPK(
                            sw1.getSwitchPK(), sw2.getSwitchPK(), pb1
                                    .getIfIndex(), pb2.getIfIndex()));
                    if (ethIsl == null) {
                        ethIsl = _workingLan.findEthIsl(new EthIslPK(sw2
                                .getSwitchPK(), sw1.getSwitchPK(), pb2
                                .getIfIndex(), pb1.getIfIndex()));
                    }

                    // A new ISL always counts as walked; an existing one counts only when it was
                    // still in the old cache, so a link reported from both ends is counted once.
                    if (ethIsl == null) {
                        incWalkedLink();
                        ethIsl = DCManager.getInstance().createEthIsl(
                                _workingLan, sw1, sw2, port1, port2);
                        _workingLan.addEthIsl(ethIsl);
                    } else {
                        ethIsl.setPresent(true);
                        if (_oldEthIslsByPK.remove(ethIsl.getIslPK()) != null) {
                            incWalkedLink();
                        }
                    }

                    if (_Tracer.isTraceable()) {
                        _Tracer.log(Level.TRACE, prefix()
                            + "create/get ethernet link -->" + ethIsl);
                    }
                }
            } catch (IllegalArgumentException e) {
                // skip the link with ifname string parse exceptoin.
                _Tracer.log(Level.DEBUG, prefix()
                    + "skip a cdp link with exception: " + link, e);
            } catch (Exception e) {
                // Any other exception skips only this link at INFO level; the loop continues with
                // the next link.
                _Tracer.log(Level.INFO, prefix()
                    + "skip a cdp link with exception: " + link, e);
            }
        } // end of for (CdpLink link: cdpLinks)
    }

    /**
     * Only ISLs marked present get their attributes recomputed and scan time updated; absent ISLs
     * keep their last values.
     */
    public void updateAllEthIslAttrs()
    {
        List<EthIslImpl> allIsls = _workingLan.getEthIsls();
        for (EthIslImpl ethIsl : allIsls) {
            if (ethIsl.isPresent()) {
                populateIslAttributes(ethIsl);
                ethIsl.syncLastScanTime();
            }
        }
    }

    /**
     * Only switch nodes are handled; a worker on a CdpNode leaves nothing to mark. Removing the
     * switch from the old cache keeps the sweep from marking it absent.
     */
    private void processEthSwitchNode(EthNodeIf ethNode)
    {
        if (ethNode == null || !(ethNode instanceof EthSwitchImpl))
            return;

        EthSwitchImpl ethSw = (EthSwitchImpl) ethNode;
        if (!ethSw.isPresent())
            ethSw.setPresent(true);
        _oldEthSwsByPK.remove(ethSw.getPK());
    }

    /**
     * This method populate the isl attributes using info from its two ends
     * 
     * @param ethIsl
     */
    private void populateIslAttributes(EthIslImpl ethIsl)
    {
        EthSwitchImpl sw1 = ethIsl.getSwitch1();
        EthSwitchImpl sw2 = ethIsl.getSwitch2();
        EthPortImpl p1 = ethIsl.getPort1();
        EthPortImpl p2 = ethIsl.getPort2();
        EthPortBase pb1 = p1 == null ? null : p1.getBase();
        EthPortBase pb2 = p2 == null ? null : p2.getBase();

        if (sw1 == null || sw2 == null || pb1 == null || pb2 == null) {
            if (_Tracer.isDebuggable()) {
                _Tracer.log(Level.DEBUG, ethIsl
                    + " does not have two end info, skip:" + sw1 + "," + sw2
                    + "," + pb1 + "," + pb2);
            }
            // we only update isl if has complete info on it's each side
            return;
        }

        StringBuilder mismatch = new StringBuilder();

        // attributes are taken from the reachable end(s); if neither end is
        // reachable nothing is updated
        if (sw1.isReachable() && sw2.isReachable()) {
            // update the speed/mode info
            if (pb1.getIfOperMode() == pb2.getIfOperMode()) {
                ethIsl.setOperMode(pb1.getIfOperMode());
            } else {
                mismatch.append("ifOperModeMismatch:").append(
                        pb1.getIfOperMode()).append('|')
                        .append(pb2.getIfOperMode()).append(';');
                ethIsl
                        .setOperMode(pb1.getIfOperMode() != -1 ? pb1
                                .getIfOperMode()
                                : pb2.getIfOperMode());
            }
            if (pb1.getIfSpeed() == pb2.getIfSpeed()) {
                ethIsl.setSpeed(pb1.getIfSpeed());
            } else {
                mismatch.append("ifSpeedMismatch:").append(pb1.getIfSpeed())
                        .append('|').append(pb2.getIfSpeed()).append(';');
                ethIsl
                        .setSpeed(pb1.getIfSpeed() != -1L ? pb1
                                .getIfSpeed() : pb2.getIfSpeed());
            }

            // update the vlan access info
            // some of the parts has trunk, the other not, then it's not the
            // same, for link side negotiated.
            boolean trunkMismatch = false;
            if (pb1.isTrunked() == pb2.isTrunked()) {
                ethIsl.setTrunk(pb1.isTrunked());
            } else {
                mismatch.append("trunkModeMismatch:").append(pb1.isTrunked())
                        .append('|').append(pb2.isTrunked()).append(';');

                // treat the link as trunked if either end is trunked
                ethIsl.setTrunk(pb1.isTrunked() || pb2.isTrunked());
                trunkMismatch = true;
            }
            if (pb1.getNativeVlan() == pb2.getNativeVlan()) {
                ethIsl.setNativeVlan(pb1.getNativeVlan());
            } else {
                // a native vlan mismatch is not reported
                ethIsl.setNativeVlan(pb1.getNativeVlan() != -1 ? pb1
                        .getNativeVlan() : pb2.getNativeVlan());
            }
            // An access vlan mismatch is recorded only for a non-trunk ISL, using the trunk value
            // just set above.
            if (pb1.getAccessVlan() == pb2.getAccessVlan()) {
                ethIsl.setAccessVlan(pb1.getAccessVlan());
            } else {
                if (!ethIsl.isTrunk()) {
                    mismatch.append("accessVlanMismatch:").append(
                            EthPortBase.getVlanString(pb1.getAccessVlan()))
                            .append('|').append(
                                    EthPortBase.getVlanString(pb2
                                            .getAccessVlan())).append(';');
                }
                ethIsl.setAccessVlan(pb1.getAccessVlan() != -1 ? pb1
                        .getAccessVlan() : pb2.getAccessVlan());
            }

            // Vlans become the intersection in end 1's order, with a mismatch when the sizes
            // differ or an end-1 vlan is missing; [1, 2, 3] against {2, 3, 4} gives [2, 3] and an
            // activeVlanMismatch entry.
            if (!trunkMismatch) {
                List<Short> newVlans1 = pb1.getVlans();
                HashSet<Short> newVlans2 = new HashSet<Short>(pb2.getVlans());
                boolean diffvlan = newVlans1.size() != newVlans2.size();
                ArrayList<Short> commonVlans = new ArrayList<Short>(newVlans1.size());
                for (Short vlanId : newVlans1) {
                    if (newVlans2.contains(vlanId)) {
                        commonVlans.add(vlanId);
                    } else {
                        diffvlan = true;
                    }
                }
                ethIsl.setVlans(commonVlans);
                if (diffvlan) {
                    mismatch.append("activeVlanMismatch:").append(
                            pb1.getVlanIdsAsString()).append('|').append(
                            pb2.getVlanIdsAsString()).append(';');
                }
            } else { // isl trunk mismatched, take the vlans from one end
                // Preference: the trunked end with vlans, then a non-trunked end with a positive
                // access vlan, else an empty list.
                if (pb1.isTrunked() && pb1.getVlans().size() > 0) {
                    ethIsl.setVlans(pb1.getVlans());
                } else if (pb2.isTrunked() && pb2.getVlans().size() > 0) {
                    ethIsl.setVlans(pb2.getVlans());
                } else if (!pb1.isTrunked() && pb1.getAccessVlan() > 0) {
                    ethIsl.setVlans(pb1.getVlans());
                } else if (!pb2.isTrunked() && pb2.getAccessVlan() > 0) {
                    ethIsl.setVlans(pb2.getVlans());
                } else { // default
                    ethIsl.setVlans(new ArrayList<Short>());
                }
            }
        } else if (sw1.isReachable()) {
            ethIsl.setOperMode(pb1.getIfOperMode());
            p2.setIfOperMode(pb1.getIfOperMode());

            ethIsl.setSpeed(pb1.getIfSpeed());

            ethIsl.setTrunk(pb1.isTrunked());
            if (pb1.isTrunked()) {
                if (pb1.getNativeVlan() != -1)
                    ethIsl.setNativeVlan(pb1.getNativeVlan());
            } else {
                if (pb1.getAccessVlan() != -1)
                    ethIsl.setAccessVlan(pb1.getAccessVlan());
            }
            p2.syncLastScanTime();
            List<Short> vlans = pb1.getVlans();
            ethIsl.setVlans(vlans);
        } else if (sw2.isReachable()) {
            ethIsl.setOperMode(pb2.getIfOperMode());
            p1.setIfOperMode(pb2.getIfOperMode());

            ethIsl.setSpeed(pb2.getIfSpeed());

            ethIsl.setTrunk(pb2.isTrunked());
            if (pb2.isTrunked()) {
                if (pb2.getNativeVlan() != -1)
                    ethIsl.setNativeVlan(pb2.getNativeVlan());
            } else {
                if (pb2.getAccessVlan() != -1)
                    ethIsl.setAccessVlan(pb2.getAccessVlan());
            }
            p1.syncLastScanTime();
            List<Short> vlans = pb2.getVlans();
            ethIsl.setVlans(vlans);
        }

        // A FEX ISL with oper mode 2 is marked not present, and the port whose name starts with
        // "upl" takes the speed of the other end.
        if (ethIsl instanceof FexIslImpl) {
            if (ethIsl.getOperMode() == 2) {
                ethIsl.setPresent(false);
            }

            // the uplink port takes the speed of its peer port
            if (p1.getIfname().startsWith("upl")) {
                p1.setIfSpeed(p2.getIfSpeed());
            } else if (p2.getIfname().startsWith("upl")) {
                p2.setIfSpeed(p1.getIfSpeed());
            }
        }

        // The match status is replaced or reset on every call, so a one-sided or unreachable ISL
        // clears any earlier mismatch text.
        if (mismatch.length() > 0) {
            ethIsl.setMatchStatus(mismatch.toString());
        } else {
            ethIsl.resetMatchStatus();
        }
    }

    /**
     * Needs a node address and throws DiscoveryException without one. The worker is added to the
     * list before it is handed to the executor, so its callback can remove it and the waiting
     * discover() accounts for it. Failures while creating or executing it are logged and not
     * rethrown.
     */
    public void startEthNodeWorker(EthNodeIf node) throws DiscoveryException
    {
        if (node.getInetAddress() == null) {
            throw new DiscoveryException("Unknown Ethernet node IP:"
                    + String.valueOf(node.getNodeKey()));
        }
        WorkerIf worker = null;
        try {
            worker = new EthNodeWorker(node, this, _syncedCdp, _discType);
            synchronized (_workers) {
                _workers.add(worker);
            }
            DiscoveryManager.getInstance().getEthNodeWorkerExecutor()
                    .execute(worker);
        } catch (Throwable e) {
            _Tracer.log(Level.WARN, prefix()
                + "starting " + worker + " failded:" + e.getMessage(), e);
        }
    }

    /**
     * Counts only during full pass types; polls and the idle (null) type leave it unchanged.
     */
    public void incWalkedNode()
    {
        if (_discType == DiscoveryType.LAN_INITIAL
                || _discType == DiscoveryType.LAN_ONDEMAND
                || _discType == DiscoveryType.LAN_AUTODEMAND
                || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY) {
            _walkedNodeCnt++;
        }

    }

    /**
     * Counts a node only on its first report since resetStats(), using the set's equality on
     * CdpNode.
     */
    public void incSkippedNode(CdpNode node)
    {
        if ((_discType == DiscoveryType.LAN_INITIAL
                || _discType == DiscoveryType.LAN_ONDEMAND
                || _discType == DiscoveryType.LAN_AUTODEMAND || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY)
                && !_skippedNodes.contains(node)) {
            _skippedNodeCnt++;
            _skippedNodes.add(node);
        }

    }

    /**
     * Same pass-type rule as incWalkedNode.
     */
    public void incWalkedLink()
    {
        if (_discType == DiscoveryType.LAN_INITIAL
                || _discType == DiscoveryType.LAN_ONDEMAND
                || _discType == DiscoveryType.LAN_AUTODEMAND || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY)
            _walkedLinkCnt++;
    }

    /**
     * Same pass-type rule; callers raise the walked count with it.
     */
    public void incSkippedLink()
    {
        if (_discType == DiscoveryType.LAN_INITIAL
                || _discType == DiscoveryType.LAN_ONDEMAND
                || _discType == DiscoveryType.LAN_AUTODEMAND || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY)
            _skippedLinkCnt++;
    }

    /**
     * Adds the whole num at once, e.g. 12 entries from one neighbor table read.
     */
    public void incWalkedEntry(int num)
    {
        if (_discType == DiscoveryType.LAN_INITIAL
                || _discType == DiscoveryType.LAN_ONDEMAND
                || _discType == DiscoveryType.LAN_AUTODEMAND || _discType == DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY)
            _walkedEntryCnt += num;
    }

    /**
     * Used by workers during polls to drop a vlan still reported on an ISL from the snapshot taken
     * before the pass. A null PK or an ISL missing from the snapshot is ignored, and the plain
     * HashSet values are changed under the map's lock.
     */
    public void removeOldVlan(EthIslPK islPK, short vlanId)
    {
        if (islPK == null)
            return;

        synchronized (_oldVlansByEthIslPKForPoll) {
            HashSet<Short> oldVlans = _oldVlansByEthIslPKForPoll.get(islPK);
            if (oldVlans != null)
                oldVlans.remove(vlanId);
        }
    }

    /**
     * run() calls this before non-poll passes, so the totals describe one full discovery.
     */
    public void resetStats()
    {
        _walkedNodeCnt = 0;
        _skippedNodeCnt = 0;
        _walkedLinkCnt = 0;
        _skippedLinkCnt = 0;
        _walkedEntryCnt = 0;
        _skippedNodes.clear();
    }

    /** Here the worker is allowed to discover info */
    private boolean allowDisc(CdpSeedImpl task, DiscoveryType _discType)
    {
        if (!task.isManageable())
            return false;
        
        if (_discType != DiscoveryType.LAN_INITIAL
                && _discType != DiscoveryType.LAN_ONDEMAND 
                && _discType != DiscoveryType.LAN_ONDEMAND_SHALLOW_ONLY
                || task.needDisc()) {
            return true;
        }
        
        return false;
    }

    /**
     * Clamps the level into the bounds of LIL: -1 gives the first entry and a level past the end
     * gives the last.
     */
    public String indent(int level)
    {
        if (level < 0)
            return LIL[0];
        if (level >= LIL.length)
            return LIL[LIL.length - 1];
        return LIL[level];
    }

    /**
     * One summary line of the counters, then the skipped node addresses separated by commas, with
     * a new indent and padding after every tenth address; _skippedNodeCnt and _skippedNodes change
     * together, so the count test matches a non-empty set.
     */
    public String dump(boolean inDetail, int level)
    {
        StringBuilder sb = new StringBuilder();

        sb.append(indent(level)).append("Cdp worked on: ").append(
                " Num of CDP Entries = " + _walkedEntryCnt).append(
                ", Num of Walked Nodes = " + _walkedNodeCnt).append(
                ", Num of Skipped Nodes = " + _skippedNodeCnt).append(
                ", Num of Walked Links = " + _walkedLinkCnt).append(
                ", Num of Skipped Links = " + _skippedLinkCnt);

        if (_skippedNodeCnt > 0) {
            sb.append(indent(level));
            sb.append("Skipped Nodes: ");
            int i = 0;
            for (CdpNode node : _skippedNodes) {
                sb.append(node.getIpAddress()).append(",");
                if (i++ % 10 == 9) {
                    sb.append(indent(level)).append("               ");
                }
            }
            // Drops the last character appended, the comma after the final address when no line
            // break follows it.
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String print(boolean inDetail, boolean withDecor)
    {
        // Same text as dump at indent level 0; withDecor does not change the output.
        return dump(inDetail, 0);
    }

    private String prefix()
    {
        // Every log line this worker writes starts with its LAN-specific name and a colon.
        return this.toString() + ": ";
    }
}

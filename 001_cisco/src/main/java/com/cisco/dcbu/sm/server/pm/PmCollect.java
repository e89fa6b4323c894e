/*
 * Collects SNMP performance counters from switches and prepares the JRobin RRD files that hold
 * them. The building constructor loads PmMetadata, turns each PmConfig into a Query through
 * updatePM and registers it in static maps keyed by peer, IP and RRD name. updatePM resolves a
 * sticky SnmpPeer, builds the query's variable bindings and opens or creates its RRD file(s). Two
 * Timers then drive Poller tasks, one for ISL types and one for the rest; each run packs every
 * peer's active queries into GetRequest PDUs and sends them from one thread per manageable switch.
 * Responses return through callback and are queued to PmStore, and stop tears down the timers, the
 * pollers and the open RRD handles.
 */
package com.cisco.dcbu.sm.server.pm;

import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.pm.PmConfig;
import com.cisco.dcbu.sm.server.facade.PMImpl;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jrobin.core.Datasource;
import org.jrobin.core.DsDef;
import org.jrobin.core.RrdDb;
import org.jrobin.core.RrdDef;
import org.jrobin.core.RrdException;

/**
 * Static state holds the registry built once per load. Each instance is either the builder that
 * owns the timers (boolean constructor) or a short-lived per-poll collector that receives SNMP
 * callbacks and carries its own copies of the double-flow data.
 */
public class PmCollect implements SnmpCallbackIf {
    /**
     * System property whose integer value is tripled into _Timeout for PM fetches.
     */
    private static final String SNMP_TIMEOUT = "snmp.timeout";

    /**
     * System property names, read once in the static initializer; a flag property counts as true
     * only when its text is "true", ignoring case, per Boolean.getBoolean.
     */
    public static final String PM_COLLECT_LOOPDEVICE = "pm.collect.loopdevice";
    public static final String PM_COLLECT_ERROR_DISCARD = "pm.collect.error";
    public static final String PM_COLLECT_LIMIT = "pm.collect.limit";
    public static final String PM_THRESHOLD_ISL_ONLY = "pm.threshold.islonly";
    public static final String PM_RESPONSE_RATE_THRESHOLD = "pm.response.rate.threshold";
    public static final String PM_DATAPATH = "pm.rrdpath";

    /**
     * Root of the PM data tree, fixed by the static initializer: either the install location or
     * the configured path, with a "pm" subdirectory appended in both cases.
     */
    public static String _PmDir = null;

    // make the starting timestamp really far back
    public static final long DEFAULT_INITIAL_SHIFT = -360000;

    /**
     * Seconds each fetch thread sleeps between PDU segments.
     */
    static final long PM_COLLECT_WAIT_INTERVAL = 15; // in sec
    /**
     * Seconds of the poll interval kept free of segments: fetch divides POLL_INTERVAL minus this
     * buffer by PM_COLLECT_WAIT_INTERVAL to get the segment count.
     */
    static final long PM_COLLECT_WAIT_BUFFER = 60; // in sec

    static final boolean Debug = false ;
    // test an invalid RRD
    static final boolean Simulate_Error = false;
    /**
     * MIB-II ifLastChange column OID, without an instance suffix.
     */
    static final int[] _IfLastChange = {1, 3, 6, 1, 2, 1, 2, 2, 1, 9};

    /**
     * MIB-II sysUpTime OID; getSysUpTime adds instance 0 before the GET.
     */
    static final int[] _SysUpTime = {1, 3, 6, 1, 2, 1, 1, 3};
    /**
     * _Timer runs the general Poller and _IslTimer runs the ISL Poller; both are created by the
     * building constructor and cancelled in stop.
     */
    static Timer _Timer, _IslTimer;
    /**
     * Drives polling: each peer maps to the list of its queries, and that list is locked whenever
     * it is read or extended.
     */
    static HashMap<SnmpPeer, List<Query>> _QueryByPeer;
    /**
     * Holds the same list objects as _QueryByPeer, keyed by the configured address, for
     * skipDoubleFlowData.
     */
    static HashMap<InetAddress, List<Query>> _QueryByIp;
    /**
     * Lookup by logical RRD name for isConfigExist, updateQuery and isActive; emptied by
     * closeAndCleanAllRrdFiles.
     */
    static HashMap<String, Query> _QueryByRrd;
    /**
     * All registered queries in registration order.
     */
    static List<Query> _Querys;
    /**
     * sysUpTime and its receive time, captured once per peer when its first query is registered.
     */
    static HashMap<SnmpPeer, SysUpTimeStamp> _SysUpTimeByPeer;
    /**
     * Cache of open RrdDb handles keyed by physical file name; openRrdDb and getRrdDb fill it,
     * while closeRrdDb and closeAndCleanAllRrdFiles empty it.
     */
    static HashMap<String, RrdDb> _RrdFileMap;
    /**
     * Replaced each time the building constructor runs; per-poll collectors copy its double-flow
     * map.
     */
    public static PmMetadata _MetaData;
    static int _ErrCounter_index = 2; // skip first one TX + RX
    /**
     * Set to 1 once every configuration has been processed in the building constructor; it stays 0
     * if shutdown interrupts the build.
     */
    static int _DoneBuildDb = 0;
    /**
     * Checked between configurations in the build loop, so stop can end a build early.
     */
    static boolean _IsShuttingDown = false;
	/**
	 * Store that receives responses; in the building instance it is created only after all RRD
	 * files are ready.
	 */
	PmStore _storer;
    /**
     * Per-collector copies of the metadata's double-flow entries, null for ISL collectors, so skip
     * marks set during one poll round affect only that round.
     */
    HashMap<PmConfig, PmDoubleFlowData> _flowHash;

    /**
     * Pollers owned by the building instance, nulled by stop.
     */
    Poller _poller = null;
    Poller _islPoller = null;
    /**
     * Timeout passed to every fetch request: 30000 unless the snmp.timeout property is set, then
     * three times that property.
     */
    private static int _Timeout = 30000;
    public static boolean _CollectLoopDevice = false;
    public static boolean _CollectErrorDiscard = true;
    /**
     * Entity count above which the build logs and publishes a warning; the static initializer
     * replaces this initial value.
     */
    public static int _CollectLimit = 11000;
    public static int _pmResponseRateThreshold = 50;

    /**
     * Counters of fetch requests sent by fetch threads and of responses accepted by callback.
     */
    public static long _totleSent = 0;
    public static long _totleReceived = 0;

    static {
        // Read once at class load; each resulting setting is logged.
        String timeoutStr = System.getProperties().getProperty(SNMP_TIMEOUT);
        if (timeoutStr != null) {
            // Integer.getInteger parses the same property; for example a value of 10000 gives a PM
            // timeout of 30000.
            _Timeout = Integer.getInteger(SNMP_TIMEOUT).intValue() * 3;
            PM._Logger.info("PM snmp timeout set to:" + _Timeout);
        }

        String collectStr = System.getProperties().getProperty(PM_COLLECT_LOOPDEVICE);
        // An absent property leaves the field default in place; a present one that is not "true",
        // ignoring case, sets the flag to false.
        if (collectStr != null) {
            _CollectLoopDevice = Boolean.getBoolean(PM_COLLECT_LOOPDEVICE);
        }

        PM._Logger.info("PM _CollectLoopDevice: " + _CollectLoopDevice);

        String errCollectStr = System.getProperties().getProperty(PM_COLLECT_ERROR_DISCARD);
        if (errCollectStr != null) {
            _CollectErrorDiscard = Boolean.getBoolean(PM_COLLECT_ERROR_DISCARD);
        }

        PM._Logger.info("PM _CollectErrorDiscard: " + _CollectErrorDiscard);

        // Integer.getInteger falls back to 20000 when the property is absent or not a number, so
        // the field's initial 11000 never survives class loading.
        _CollectLimit = Integer.getInteger(PM_COLLECT_LIMIT, 20000);
        PM._Logger.info("PM _CollectLimit: " + _CollectLimit);

        _pmResponseRateThreshold = Integer.getInteger(PM_RESPONSE_RATE_THRESHOLD, 50);
        PM._Logger.info("PM _ResponseRateThreshold: " + _pmResponseRateThreshold);

        _PmDir = System.getProperties().getProperty(PM_DATAPATH);

        if ((_PmDir == null) || (_PmDir.equalsIgnoreCase("DATAPATH"))) {
            // if dataPath is configured as DATAPATH or left unset,
            // use the 'pm' subdirectory of the install location
            _PmDir = ClientCache.getInstallLocation() + File.separator + "pm";
        } else {
            // append the 'pm' subdir to the configured path
            // and create it if it's missing
            _PmDir = _PmDir + File.separator + "pm";
            // mkdir creates only the last level, so the configured parent must exist; the db and
            // www subdirectories are made only when pm itself was just created.
            File dirPm = new File(_PmDir);
            if (!dirPm.exists()) {
                boolean ret = dirPm.mkdir();
                if (!ret) {
                    PM._Logger.error("PM can not create data directory: " + _PmDir);
                } else {
                    PM._Logger.info("PM create data directory: " + _PmDir);
                    String pmDb = _PmDir + File.separator + "db";
                    File dirPmDb = new File(pmDb);
                    dirPmDb.mkdir();
                    String pmWww = _PmDir + File.separator + "www";
                    File dirPmWww = new File(pmWww);
                    dirPmWww.mkdir();
                }
            }
        }

        PM._Logger.info("PM _DataPath: " + _PmDir);
    }

    public static String getPmDir() {
        return _PmDir;
    }

    /**
     * Builds a per-poll collector. For an ISL collector only the store is set and _flowHash stays
     * null. Otherwise each double-flow value of the metadata is cloned once, and configs that
     * shared a value in the metadata share the same clone here, so marking one entry skipped marks
     * its partner too.
     */
    PmCollect(PmStore store, boolean isIslPoller) {
        _storer = store;
        if (isIslPoller == true)
            return;

        _flowHash = new HashMap<PmConfig, PmDoubleFlowData>();
        // Maps each original value (by its equals/hashCode) to its clone; for example configs A
        // and B both pointing to value V end up with one clone V' under both keys.
        HashMap<PmDoubleFlowData, PmDoubleFlowData> fh= new HashMap<PmDoubleFlowData, PmDoubleFlowData>();
        for (Map.Entry<PmConfig, PmDoubleFlowData> ent : _MetaData._flowHash.entrySet()) {
            PmConfig k = ent.getKey();
            PmDoubleFlowData v = ent.getValue();
            // Configs whose value is null are left out of the copy.
            if (v != null) {
                if (fh.get(v) == null) {
                    PmDoubleFlowData vc = v.clone();
                    _flowHash.put(k, vc);
                    fh.put(v, vc);
                } else {
                    _flowHash.put(k, fh.get(v));
                }
            }
        }
    }

    /**
     * Returns the cached handle for a physical file name, or opens it with RrdDb and caches it;
     * unlike openRrdDb it makes no timestamp or layout check and lets open errors propagate.
     */
    public static RrdDb getRrdDb(String name)
        throws IOException, RrdException
    {
        RrdDb ret = _RrdFileMap.get(name);
        if (ret != null)
            return ret;
        ret = new RrdDb(name);
        _RrdFileMap.put(name, ret);
        return ret;
    }

    /**
     * Builds the whole collection: loads the metadata, registers every config through updatePM,
     * then creates the PmStore and starts both timers. A failure for one config is logged and
     * skipped, while a failure to load the metadata propagates to the caller.
     */
    PmCollect(boolean flag) throws Exception {
         
        _IsShuttingDown = false; 
        _MetaData = new PmMetadata();
        _MetaData.loadFromDB(_CollectErrorDiscard);
        // With error/discard collection switched off by property, the metadata flag is forced off
        // too, whatever the database says.
        if (_CollectErrorDiscard == false) 
            _MetaData._doErrorDiscard = false;

        // Concatenates nine definition arrays into one; offset ends equal to the total entity
        // count, which the limit warning uses.
        PmConfig def[] = new PmConfig[_MetaData._islDef.length + _MetaData._ethislDef.length +
                                      _MetaData._targetDef.length + _MetaData._initiatorDef.length + 
                                      _MetaData._flowDef.length + _MetaData._otherDef.length +
                                      _MetaData._gigeDef.length + _MetaData._ethintfDef.length +
                                      _MetaData._ethotherDef.length];

        System.arraycopy(_MetaData._islDef,       0, def, 0, _MetaData._islDef.length);
        int offset = _MetaData._islDef.length;

        System.arraycopy(_MetaData._ethislDef,    0, def, offset, _MetaData._ethislDef.length);
        offset += _MetaData._ethislDef.length;

        System.arraycopy(_MetaData._targetDef,    0, def, offset, _MetaData._targetDef.length);
        offset += _MetaData._targetDef.length;

        System.arraycopy(_MetaData._initiatorDef, 0, def, offset, _MetaData._initiatorDef.length);
        offset += _MetaData._initiatorDef.length;

        System.arraycopy(_MetaData._otherDef,     0, def, offset, _MetaData._otherDef.length);
        offset += _MetaData._otherDef.length;

        // SUP interfaces
        System.arraycopy(_MetaData._gigeDef,      0, def, offset, _MetaData._gigeDef.length);
        offset += _MetaData._gigeDef.length;

        System.arraycopy(_MetaData._ethintfDef,   0, def, offset, _MetaData._ethintfDef.length);
        offset += _MetaData._ethintfDef.length;

        System.arraycopy(_MetaData._flowDef,      0, def, offset, _MetaData._flowDef.length);
        offset += _MetaData._flowDef.length;


        System.arraycopy(_MetaData._ethotherDef,  0, def, offset, _MetaData._ethotherDef.length);
        offset += _MetaData._ethotherDef.length;


        // The message is published in both branches, and only the over-limit case is also logged;
        // for example 25000 entities with limit 20000 gives "Collecting 25000 entities. Exceeds
        // limit:20000".
        if (offset > _CollectLimit) {
             String msgStr = "Collecting " + offset + " entities. " +
                             "Exceeds limit:" + _CollectLimit; 
             PM._Logger.warn(msgStr);

             PMImpl.getInstance().setWarning(msgStr);
        }
        else {
             String msgStr = "Collecting " + offset + " entities. ";
             PMImpl.getInstance().setWarning(msgStr);
        }
       
        // sort PmConfig array based on the address field
        Arrays.sort(def, _PmConfComparator);

        // Rough count of RRD files, used only in the log: non-flow entities are packed 20 per
        // file, doubled when error files are kept, plus flows at 20 per file plus one. For example
        // 100 non-flow entities with error collection and 30 flows give 5*2 + 1 + 1 = 12.
        int total = (_MetaData._islDef.length + 
                     _MetaData._ethislDef.length + 
                     _MetaData._targetDef.length + _MetaData._initiatorDef.length +
                     _MetaData._otherDef.length + 
                     _MetaData._gigeDef.length + _MetaData._ethintfDef.length +
                     _MetaData._ethotherDef.length)/ 20; // number of entries in each rrd
        if (_MetaData._doErrorDiscard || _MetaData._collectLanError)
          total *= 2;
        total += (_MetaData._flowDef.length) / 20 + 1; // Flow data has 20 value for each rrd
        PM._Logger.info("Need roughly " + total + " rrd files, creating missing files...\n");

        // The registries are recreated here, dropping queries from any earlier build; they must
        // exist before updatePM runs.
        _QueryByPeer = new HashMap<SnmpPeer, List<Query>>();
        _QueryByIp = new HashMap<InetAddress, List<Query>>();
        _QueryByRrd = new HashMap<String, Query>();
        _Querys = new ArrayList<Query>();
        _SysUpTimeByPeer = new HashMap<SnmpPeer, SysUpTimeStamp>();
        long start = System.currentTimeMillis();
        for (int i = 0; i < def.length; i++) {
            // Returning here leaves _DoneBuildDb at 0 and starts neither the PmStore nor the
            // timers.
            if (_IsShuttingDown) {
                PM._Logger.info("stop creating PMConfig, PM is shutting down");
                return;
            }
            // A config whose switch cannot be resolved or whose RRD file cannot be built is logged
            // and left unregistered, and the loop goes on with the next one.
            try {
                updatePM(def[i]);
            } catch (Exception ex) {
                ex.printStackTrace();
                PM._Logger.warn(" "+ex.toString());
            }
        }

        // The logged availability time is simply the current time plus one hour.
        PM._Logger.info("Performance Chart will be available to shown from web at "
                          +(new Date(System.currentTimeMillis()+3600*1000).toString())
                          +"\n");
        long end = System.currentTimeMillis();

        long dur = (end - start) / 1000;
        PM._Logger.info("Total time to establish IO to rrd files: " + dur + " seconds \n");
        _DoneBuildDb = 1;
        // Created after every RRD file is registered and before the timers start, since each poll
        // hands this store to its per-poll collector.
        _storer = new PmStore(this);

        _Timer = new Timer();
        _poller = new Poller(Poller.ALL_EXCEPT_ISL_POLLER);
        // Timer.schedule with a period is fixed-delay, so a run that takes longer than the period
        // pushes later runs back instead of overlapping them; each Timer has its own thread, so
        // the two pollers can run at the same time.
        _Timer.schedule(_poller, 1000, PmMetadata.POLL_INTERVAL*1000);
        _IslTimer = new Timer();
        _islPoller = new Poller(Poller.ISL_POLLER);
        // The ISL poller repeats every _isl_interval seconds instead of POLL_INTERVAL.
        _IslTimer.schedule(_islPoller, 1000, _MetaData._isl_interval*1000);
    }

    /**
     * cancel all timers
     * stop timers so no new polling threads will be scheduled
     * clean up all RRD files in memory
     */
    public void stop() {
        // Set first, so a build loop still running in the constructor stops at its next config.
        _IsShuttingDown = true;
        if (_storer != null){
            _storer.stop();
        }
        // Cancelling the timers prevents new runs. stop on each poller makes a run that is already
        // scheduled return at once, but a run in progress and its fetch threads go on, which the
        // sleep below allows for.
        if (_Timer != null) {
            _Timer.cancel();
        }
        if (_IslTimer != null) {
            _IslTimer.cancel();
        }
        if (_poller != null) {
            _poller.cancel();
            _poller.stop();
            _poller = null;
        }
        if (_islPoller != null) {
            _islPoller.cancel();
            _islPoller.stop();
            _islPoller = null;
        }

        // let  existing pollers terminate
        // before close the rrd file
        try { Thread.sleep(5000);} catch(Exception ex){}
        // Afterwards _QueryByRrd is empty, so isConfigExist, updateQuery and isActive see no
        // configs until the next build.
        closeAndCleanAllRrdFiles();

        _MetaData.resetFabricPolicyList();
        // Clears the sticky flag on every peer that had a query registered.
        Iterator<SnmpPeer> iterator = _QueryByPeer.keySet().iterator();
        while (iterator.hasNext()) {
            SnmpPeer peer = iterator.next();
            peer.setSticky(false);
        }
    }

    /**
     * Resolves a switch address to an SnmpPeer, trying in order a SAN switch known to SanManager,
     * an Ethernet switch known to DCManager, an already registered SNMP peer, and finally the SNMP
     * user stored in the database. Each failure becomes an Exception whose message names the
     * address, and the build loop logs it.
     */
    static SnmpPeer findPeer(String ip)
        throws Exception
    {
        InetAddress inet;

        // getByName also accepts host names and looks them up; a value that cannot be resolved
        // ends collection for this config.
        try {
            inet = InetAddress.getByName(ip);
        } catch (Exception ex) {
            String msg = "Skip performance collection for invalid IP address: " + ip + ". please make sure it has been discovered by DCNM";
            PM._Logger.warn(msg, ex);
            throw new Exception(msg);
        }

        SnmpPeer peer = null;

        // check SAN managed switches
        SwitchImpl sw = SanManager.getInstance().findSwitchByIP(inet);
        if (sw != null) {
            peer = sw.createPeer();
        } 
        else {
            PM._Logger.debug("Not found switch in SanManager, looking into DCManager for switch: " + inet);
            // look into eth switches
            EthSwitchImpl ethSw = DCManager.getInstance().findEthSwitchBySwIp(inet);
            if (ethSw != null) {
                 // For an Ethernet switch the peer is only looked up, not created, so a null
                 // result falls through to the next steps.
                 peer = ethSw.getPeerWithoutCreate();
            }
         }
                        
        if (peer == null) {
            PM._Logger.debug("Peer is null for switch: " + inet + " Ask SnmpPeer.findPeer()");
            // now try the already known SNMP peers
            peer = SnmpPeer.findPeer(inet);
        }

        if (peer == null) {
            PM._Logger.debug("Peer is still null for switch: " + inet + " looking for user/auth/v3 from db");
            
            SnmpUser user = null;
            
            // look up the db to get user/auth/v3
            user =  SnmpUserImpl.loadFromDB(inet);

            if (user == null) {
                String msg = "No valid user found in database for IP address " + inet.getHostName() + ", skip performance collection for this IP. Please make sure it has been discovered by DCNM";
                PM._Logger.warn(msg);
                throw new Exception(msg);
            }

            try {
                // A USM user yields an SNMPv3 peer with its auth and privacy settings; any other
                // user is handled as a community user.
                if (user instanceof UsmUser) {
                    UsmUser usmUser = ((UsmUser)user);
                    peer = getPeer(inet.getHostName(), SnmpSession.getInstance(),
                                   usmUser.getUserName(), usmUser.getAuthPassword(),
                                   usmUser.getAuthProtocol(), usmUser.getPrivacyPassword(),
                                   usmUser.getPrivacyProtocol(), true);
                } else { // community users

                    CommunityUser commUser = ((CommunityUser)user);

			    	// Community peers take the community string as the user and no auth or privacy
			    	// settings.
			    	peer = getPeer(inet.getHostName(), SnmpSession.getInstance(), commUser.getCommunity(), null, 0, null, -1,  false);
                } 
                if (peer == null) {
                    throw new Exception("No Snmp Peer for IP address " + inet.getHostName());
                }
	        } catch (Exception ex) {
                // Every failure, including the null-peer case just above, is rethrown with one
                // uniform message that carries only the original message text.
                String msg1 = ex.getMessage();
                String msg = "Snmp Error:" + (msg1 != null ? msg1 : "")  + ", for IP address " + inet.getHostName() + ", skip performance collection for this IP. Please make sure it has been discovered by DCNM or configured with right SNMP user";
                PM._Logger.warn(msg);
                throw new Exception(msg);
            }
	    }
        return peer;
    }

    /**
     * Registers one config: resolves its peer, and skips the config if that peer already has a
     * query for the same RRD name, ignoring case. Otherwise it builds the query's variable
     * bindings, opens or creates its RRD file(s), then adds the query to every registry. Static
     * synchronized, so builds and later additions never interleave. An exception leaves nothing
     * registered apart from a new peer's list and sysUpTime entry.
     */
    static synchronized void updatePM(PmConfig def) throws Exception {
        SnmpPeer peer = findPeer(def._ipAddr);
                        
        List<Query> l = _QueryByPeer.get(peer);
        boolean found = false;
        if (l == null) {
            l = new ArrayList<Query>();
            _QueryByPeer.put(peer, l);
            // The same list object goes under both keys, so each addition shows up in both maps;
            // the IP key is taken from the configured address.
            _QueryByIp.put(InetAddress.getByName(def._ipAddr), l);
        }
        for (Query query : l) {
            if (query._def._rrdFile.equalsIgnoreCase(def._rrdFile)) {
                found = true;
                break;
            }
        }

        if (found)
            return;
            
        // Fetched only for a peer with no stored value; a failed fetch stores nothing, so the next
        // config for that peer tries again.
        if (_SysUpTimeByPeer.get(peer) == null) {
            getSysUpTime(peer);
        }
            
        Query q = new Query();
        q._def = def;
        buildVars(def, q);
        
        // DEFAULT_INITIAL_SHIFT is in seconds: -360000 s is 100 hours, so at epoch second
        // 1,000,000 the start is 640,000.
        long startTime = (System.currentTimeMillis() / 1000)+DEFAULT_INITIAL_SHIFT; // back some hours
        // Logical name under the metadata's database path; buildDb and buildOtherDb map it to a
        // shared physical file and a slot in it.
        String fileName = _MetaData._dbPath + def._rrdFile;
        
        // An IOException, an RrdException or any other failure leaves updatePM, and the config
        // is not registered.
        while (true) {
            // build RRD file
            try {   
                // Also the RRD step of files built by buildDb: ISL types 1 and 10 get the ISL
                // interval.
                int interval = getPollIntervalByQuery(q);

                // types 5 and 15 use the datasource type from their config
                if (def.getType() == 5 ||
                    def.getType() == 15) {
                    // Type 5 and 15 files use POLL_INTERVAL as their step and never get an error
                    // file.
                    RrdDb db = buildOtherDb(fileName, q._def._labels.length, startTime, def.getType(), def.getRrdDsType());
                    q._db = db;
                    q._rrdPath = fileName;
                } else {
                    // A second, error/discard file is kept only for non-flow configs, when
                    // error/discard or LAN-error collection is on and the config lists
                    // error/discard counters; a flow config always takes the single-file branch.
                    if (! def._rrdFile.endsWith("flow.rrd")
                        && (_MetaData._doErrorDiscard || _MetaData._collectLanError)
                        && !(def._errDiscardConfig.size() == 0)) {
                        RrdDb db = buildDb(fileName, q._def._labels.length, startTime, false, interval, q._def.getType());
                        q._db = db;
                        q._rrdPath = fileName;

                        // 2nd rrdDb for discard error counters
                        String errFileName = fileName.substring(0, fileName.lastIndexOf(".rrd"))+"_err.rrd";
                        RrdDb errDb = null;    
                        if (_CollectErrorDiscard || _MetaData._collectLanError)
                            errDb = buildDb(errFileName, q._def.getErrorDiscardLabels().size(), startTime, true, interval, q._def.getType());
                
                        q._db = db;
                        q._errDb = errDb;
                        q._rrdPath = fileName;
                        q._errRrdPath = errFileName;
                    } else {                                    
                        RrdDb db = buildDb(fileName, q._def._labels.length, startTime, false, interval, q._def.getType());
                        q._db = db;
                        q._rrdPath = fileName;

                    }
                }
                PM._Logger.debug(" db successfully build new discovered rrd " +fileName);
                break;
            } catch (IOException ex) {
                PM._Logger.warn("PM create rrd file " + fileName + " error: " + ex.getMessage());
                if (SnmpSession.isTrace()) {
                    ex.printStackTrace();
                }
                throw ex;
            }
        }
                                
        // The add is made under the list's lock because Poller.run reads the list under the same
        // lock.
        synchronized (l) {
            l.add(q);
        }
            
        // Registered only after the files are built, so lookups by RRD name see only queries that
        // have an open file.
        _Querys.add(q);
        _QueryByRrd.put(def._rrdFile, q);
            
    }

    /**
     *  get active collection interval for different query type
     */
    public static int getPollIntervalByQuery(Query q) {
        // Types other than 1 and 10, type 9 included, get POLL_INTERVAL, even though type 9 is
        // polled by the ISL poller.
        int interval = PmMetadata.POLL_INTERVAL;
        // ISL types use the ISL interval
        if ( (q._def.getType() == 1) ||
             (q._def.getType() == 10) )
            interval = _MetaData._isl_interval;
        return interval;
    }

    public static boolean isConfigExist(PmConfig def) {
        // True only for a config registered by updatePM since the last closeAndCleanAllRrdFiles;
        // the lookup uses the exact RRD name.
        return _QueryByRrd.get(def._rrdFile) != null;
    }
    
    /**
     * Reads sysUpTime.0 with a timeout of 5000 and no retries, and stores the value with the time
     * the response arrived. The original timeout is restored afterwards, while the retry count
     * stays at 0.
     */
    private static void getSysUpTime(SnmpPeer peer) {
        VarBindList vbl = new VarBindList();
        vbl.add(_SysUpTime, 0);
        int oldTimeout = peer.getTimeout();
        peer.setTimeout(5000);
        peer.setRetries(0);
        
        try {
            SnmpPDU pdu = SnmpFetch.get(peer, vbl);
            SysUpTimeStamp sts = new SysUpTimeStamp();
            // A null PDU stores nothing, just like an exception.
            if (pdu != null) {
                sts._sysUpTime = pdu.getVariables().longValue(0);
                sts._sysUpTimeStamp = pdu.getTimeReceived();

                _SysUpTimeByPeer.put(peer, sts);
            }
        } catch (SnmpException ex) {
            PM._Logger.warn("PM get sysuptime from " + peer.getAddress().getHostAddress() + " error: " + ex.getMessage());
        }
        peer.setTimeout(oldTimeout);
    }

    // Finds or creates a sticky SNMP peer for the given address,
    // using v3 or community credentials
    static SnmpPeer getPeer(String addr, SnmpSession session, String user,
                    String auth, int authProtocol,
                    String privAuth, int privProtocal, boolean useV3)
      throws UnknownHostException, SnmpException
    {
        InetAddress ipAddr = InetAddress.getByName(addr);
        
        // An already registered peer is reused as it is, keeping its credentials and timeout; only
        // a new peer gets the given credentials and three times SnmpPeer._Timeout.
        SnmpPeer peer = SnmpPeer.findPeer(ipAddr);
        if (peer == null) {
            if (useV3) {
                peer = new SnmpPeer(ipAddr, session, user, auth, authProtocol, privAuth, privProtocal);
            } else {
                peer = new SnmpPeer(ipAddr, user, auth, session);
            }
            SnmpPeer.addPeer(peer);

            // triple the default SNMP timeout for PM polling
            peer.setTimeout(SnmpPeer._Timeout * 3);
        }
        // Every peer returned is marked sticky, whether new or reused; stop clears the flag again.
        peer.setSticky(true);
        
        return peer;
    }
    
    /**
     * Turns the config's variable strings into the query's flat varbind array. A string containing
     * '+' is a sum: each term gets its own varbind, and _num2add records how many consecutive
     * varbinds make up value i. For example ["a", "b+c"] gives varbinds a, b, c and _num2add {1,
     * 2}.
     */
    private static void buildVars(PmConfig def, Query q) {
        // Null and empty strings are dropped first, so _num2add follows the trimmed list, not the
        // raw one.
        ArrayList strVars = PmCollect.trim(def.getVars());
        q._num2add = new int[strVars.size()];
        ArrayList<SnmpVarBind> snmpVars = new ArrayList<SnmpVarBind>();
        for (int i = 0; i < strVars.size(); i ++) {
            String var = (String)strVars.get(i);
            boolean isExpr = var.indexOf('+') != -1;
            if (isExpr) {
                String[] v = StringUtil.tokenize(var, "+");
                q._num2add[i] = v.length;
                for (int j = 0; j < v.length; j ++) {
                    snmpVars.add(new SnmpVarBind(PmMetadata.parseName(v[j])));
                }
            } else {
                snmpVars.add(new SnmpVarBind(PmMetadata.parseName(var)));
                q._num2add[i] = 1;
            }
        }
        q._vars = snmpVars.toArray(new SnmpVarBind[snmpVars.size()]);
    }
    
    /**
     * Returns a new list without null or empty entries, keeping their order; each entry is cast to
     * String.
     */
    private static ArrayList trim(ArrayList list) {
        ArrayList ret = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String item = (String)list.get(i);
            if (item == null || item.length() == 0) {
                continue;
            }
            ret.add(item);
        }
        return ret;
    }
    
    /**
     * Closes every cached RRD handle, logging and continuing past any close failure, then empties
     * the handle cache and _QueryByRrd; the peer and IP maps and _Querys are left as they are.
     */
    static void closeAndCleanAllRrdFiles() {
        PM._Logger.info("PM: closing all RRD file");
        if (_RrdFileMap != null) {
           for (RrdDb db : _RrdFileMap.values()) {
                try {
                    db.close();
                } catch (IOException ex) {
                    PM._Logger.warn("closing RRD file failed: " + db.getPath() + " - " + ex); 
                }
           }
	    _RrdFileMap.clear();
        }
        
        if (_QueryByRrd != null) {
            _QueryByRrd.clear();
        }
        PM._Logger.info("closed all RRD file");
    }

    /**
     * Closing and dropping the cache entry together means the next openRrdDb for this name reopens
     * and rechecks the file; a null db still clears the entry.
     */
    static void closeRrdDb(RrdDb db, String fileName) throws IOException 
    {
        if (db != null) {
            db.close();
        }
        if (_RrdFileMap != null) {
            _RrdFileMap.remove(fileName);
        }
    }
    
    /**
     * Returns the cached handle, or opens, checks and caches the file. A file that fails to open,
     * has a last update more than 24 hours ahead of the clock, or has datasource names not in
     * "<index>.<var>" form is renamed to .bad, and null is returned without caching, so callers
     * build a new file. Cached handles are returned without checks.
     */
    static RrdDb openRrdDb(String fileName)
        throws IOException
    {   
        if (_RrdFileMap == null) {
            _RrdFileMap=new HashMap<String, RrdDb>();
        }

        RrdDb ret = _RrdFileMap.get(fileName);
        if (ret == null) {

            try {
                ret = new RrdDb(fileName);
                // a file whose last update lies more than a day in the
                // future is treated as bad: it is moved aside and null
                // is returned so that it gets re-created
                // (the served JRobin keeps one last update time, in seconds, for the whole file)
                long cur = System.currentTimeMillis();
                // getLastUpdateTime is in seconds, hence * 1000L; with now at 1,000,000,000 ms the
                // limit is 1,086,400,000 ms, so a last update of 1,086,401 s counts as bad.
                boolean badTs = ret.getLastUpdateTime() * 1000L > cur+24L*60*60*1000;

                if ( badTs) {
                   processBadRrdFile(fileName, null);
                   return null;
                }

                if (!isStoreIndexValid(ret)) {
                   processBadRrdFile(fileName, null);
                   return null;
                }

            } catch (RrdException ex) {
                // move the bad RRD file aside so it is re-created
                processBadRrdFile(fileName, ex.getMessage());
                return null;
            } catch (IOException ex) {
                processBadRrdFile(fileName, ex.getMessage());
                return null;
            } catch (ArrayIndexOutOfBoundsException e) {
                processBadRrdFile(fileName, e.getMessage());
                return null;
            }

            _RrdFileMap.put(fileName, ret);
        }

        return ret;
    }

    /**
     * A name fails when it has no dot (indexOf -1) or starts with one (indexOf 0): "3.0" passes,
     * while "ifIn" and ".3" fail. The first failing name ends the check, and any exception while
     * reading the definition also counts as invalid.
     */
    private static boolean isStoreIndexValid(RrdDb db) {
        boolean ret = true;
        
        // Datasource names in the current layout have the form
        // "<index>.<var>"; any other name means an older file layout.
        
        try {
            RrdDef def = db.getRrdDef();
            DsDef[] dsdefs = def.getDsDefs();
            
            for (short i=0; i < dsdefs.length; i++) {
                if (dsdefs[i].getDsName().indexOf(".") < 1)
                   return false; // Return false for backward compatible
            }
        } catch (Exception e) {
            PM._Logger.error("index validation failed for:"+db.getPath()+":"+e.getMessage());
            return false;
        }
        
        return ret;
    }

    // rename the bad RRD file to "<name>.bad" so it will be re-created
    private static void processBadRrdFile(String fileName, String message) {
        // Moving the file aside lets buildDb or buildOtherDb create a fresh file under the
        // original name; the catch logs exceptions thrown by File, such as a SecurityException.
        try {
            PM._Logger.info(fileName +" is a bad rrd file, will be recreated");

            (new File(fileName)).renameTo(new File(fileName + ".bad"));
        } catch (Exception e) {
            PM._Logger.info(fileName +" can not to moved to back up" + e.getMessage());
        }
    }
    
    /**
     * Looks up datasource "<index>.0" for the given slot; that lookup is its only effect.
     */
    static void setComment(RrdDb db, String logicalName, int index) throws IOException {
        Datasource ds = db.getDatasource(Integer.toString(index)+".0");
        // The served JRobin file keeps no datasource comment: the logical name stays in the
        // data index (PmFileStoreManager.getLogicalFileName).
    }

    /**
     * Only reports a mismatch: for example, a slot created as COUNTER with GAUGE requested logs a
     * warning, and the file keeps COUNTER.
     */
    static void setDsType(RrdDb db, String logicalName, int index, String dsType) throws IOException {
        Datasource ds = db.getDatasource(Integer.toString(index)+".0");
        // The served JRobin cannot change the type of an existing datasource.
        if (!ds.getDsType().equals(dsType))
            PM._Logger.warn(db.getPath() + ": " + ds.getDsName() + " stays " + ds.getDsType() + ", not " + dsType);
    }
    
    /**
     * Opens or creates the shared physical file for a type 5 or 15 config, with one datasource per
     * slot using the config's datasource type. An existing file that passes openRrdDb is reused
     * and only checked for its type. Otherwise a new file is built, closed and reopened through
     * openRrdDb, so the handle returned is validated and cached.
     */
    static RrdDb buildOtherDb(String fileNameLogical, int numVars, long startTime, int type, String rrdDsType)
        throws IOException, RrdException
    {   
        PmFileStoreManager fileStoreMap = PmFileStoreManager.getInstance();
        
        // The logical name maps to a physical file shared with other configs and to this config's
        // slot index inside it.
        String fileName = fileStoreMap.getMappedFileName(fileNameLogical, type, false, true); 
        int logicalDsIndex = fileStoreMap.getIndex(fileNameLogical);

        // Locking on the PmFileStoreManager instance keeps the exists-then-open step from
        // interleaving with buildDb, which takes the same lock.
        synchronized(fileStoreMap) {
            File f = new File(fileName);
            if (f.exists()) {
                RrdDb ret = openRrdDb(fileName);
                if (ret != null) {
                    setComment(ret, fileStoreMap.getFileName(fileNameLogical), logicalDsIndex);
                    setDsType(ret, fileStoreMap.getFileName(fileNameLogical), logicalDsIndex, rrdDsType);
                    return ret;
                }
            }
        }
            
        PM._Logger.debug("Building " + fileName);

        // The step is POLL_INTERVAL whatever the config type, and startTime becomes the file's
        // initial last-update time, so later updates must come after it.
        RrdDef rrdDef = new RrdDef(fileName, startTime, PmMetadata.POLL_INTERVAL);
        // preallocate the datasources
        for (int j=0; j < PmFileStoreManager.NUM_OBJECTS_PER_FILE; j++) {  
            // Exactly one variable per slot, named "<slot>.0" (0.0, 1.0, 2.0, ...), with heartbeat
            // equal to the step, minimum 0 and no maximum (NaN).
            for (int k=0; k<1; k++) {
                rrdDef.addDatasource(Integer.toString(j)+"."+Integer.toString(k),
                                     rrdDsType, PmMetadata.POLL_INTERVAL,
                                     0, Double.NaN);
            }
        }
       
        // Each interval row with a non-zero row count adds an AVERAGE and a MAX archive with xff
        // 0.5, using column 0 as steps per row and column 1 as the number of rows.
        for (int i = 0; i < PmMetadata._Intervals.length; i ++) {
            if (PmMetadata._Intervals[i][1] != 0) { // rows is not 0
                rrdDef.addArchive("AVERAGE", 0.5, PmMetadata._Intervals[i][0],
                                  PmMetadata._Intervals[i][1]);
                rrdDef.addArchive("MAX", 0.5, PmMetadata._Intervals[i][0],
                                  PmMetadata._Intervals[i][1]);
            }
        }
        
        // The new RrdDb is closed through closeRrdDb and reopened with openRrdDb, so the caller
        // gets the validated, cached handle, or null if validation fails.
        RrdDb ret = new RrdDb(rrdDef);
        setComment(ret, fileStoreMap.getFileName(fileNameLogical), logicalDsIndex);
        closeRrdDb(ret, fileName);
            
        ret = openRrdDb(fileName);
        return ret;
    }

    /**
     * Creates count files named "<n>-test.rrd" relative to the working directory, each with two
     * COUNTER datasources per slot and a 300 s step. It then reopens each one directly with RrdDb,
     * bypassing the cache, and logs the total time in milliseconds.
     */
    public static void createRrd(int count)
        throws RrdException, IOException
    {
            long start = System.currentTimeMillis();

        for (int l=0; l <count; l++) {
			String fileName=l+"-test.rrd";
			RrdDef rrdDef = new RrdDef(fileName, start, 300);
			for (int k=0; k < PmFileStoreManager.NUM_OBJECTS_PER_FILE; k++) {  
				for (int i = 0; i < 2; i ++) {
					rrdDef.addDatasource(Integer.toString(k)+"."+Integer.toString(i),
							"COUNTER", 300, 0, Double.NaN);
				}
			}
            for (int i = 0; i < PmMetadata._Intervals.length; i ++) {
                if (PmMetadata._Intervals[i][1] != 0) { // rows is not 0
                    rrdDef.addArchive("AVERAGE", 0.5, PmMetadata._Intervals[i][0],
                                      PmMetadata._Intervals[i][1]);
                    rrdDef.addArchive("MAX", 0.5, PmMetadata._Intervals[i][0],
                                      PmMetadata._Intervals[i][1]);
                }
            }
        
            RrdDb ret = new RrdDb(rrdDef);
            setComment(ret, "test", 1);
            closeRrdDb(ret, fileName);
            ret = new RrdDb(fileName);
		}
        long dur =  System.currentTimeMillis() - start;
        PM._Logger.info("build rrd file:" + count + " dur: " + dur +  " milliSec");
    }

    /**
     * Creates a file by copying the base file of the same sub type. The sub type is the name from
     * its first '-': .../db/17-isl.rrd has sub type -isl.rrd and base .../db/0-isl.rrd. A name
     * without '-', or a path without a separator, makes substring throw. The remaining arguments
     * only shape the base when it has to be created, so a copy always has the base's layout.
     */
    private static RrdDb findRrdCopy(int numVars, long startTime, boolean isErrorCounter, int interval, String fileName, boolean isISL)
            throws IOException, RrdException {
        // New rrd files are copied from a base rrd file of the same
        // sub type, which is created first when missing or unreadable.
        String rrdName = fileName.substring(fileName.lastIndexOf(File.separator) + 1);
        String rrdPath = fileName.substring(0, fileName.lastIndexOf(File.separator));
        String subType = rrdName.substring(rrdName.indexOf("-"));

        // srcRrdName is the base rrd file for this sub type
        String srcRrdName = rrdPath + File.separator + "0" + subType;

        File srcFile = new File(srcRrdName);

        if (!srcFile.exists()) {
            createNewRrdFile(numVars, startTime, isErrorCounter, interval, srcRrdName, isISL);
        } else {
            // The base is opened once as a check; any failure, including an Error, rebuilds it in
            // place.
            try {
                RrdDb testdb = new RrdDb(srcRrdName);
                testdb.close();
            } catch (Throwable t) {
                createNewRrdFile(numVars, startTime, isErrorCounter, interval, srcRrdName, isISL);
            }
        }

        // If the base still does not exist, null tells buildDb to build the target file directly.
        if (!srcFile.exists()) {
            return null;
        }

        File destFile = new File(fileName);

        FileInputStream from = null;
        FileOutputStream to = null;

        // Byte-for-byte copy in 8 KB blocks; a read or write IOException propagates after both
        // streams are closed, and failures while closing are ignored.
        try {
            from = new FileInputStream(srcFile);
            to = new FileOutputStream(destFile);
            byte[] buffer = new byte[8192];
            int bytesRead;

            while ((bytesRead = from.read(buffer)) != -1) {
                to.write(buffer, 0, bytesRead); // write
            }
        } finally {
            if (from != null) {
                try {
                    from.close();
                } catch (IOException e) {
                }
            }

            if (to != null) {
                try {
                    to.close();
                } catch (IOException e) {
                }
            }
        }

        // Opening and then closing through closeRrdDb removes any stale cache entry for this name
        // before openRrdDb opens, validates and caches the copy; a copy that fails validation is
        // renamed .bad and null is returned.
        RrdDb db = new RrdDb(fileName);
        closeRrdDb(db, fileName);
        db = openRrdDb(fileName);
        return db;
    }

    /**
     * Returns an open handle for the physical file behind a logical name, for every type except 5
     * and 15. It reuses the file if it opens cleanly, else copies the sub-type base file, else
     * builds a new file from a definition. ISL types 1 and 10 get ISL archives, and the whole
     * sequence runs under the PmFileStoreManager lock.
     */
    static RrdDb buildDb(String fileNameLogical,
                         int numVars,
                         long startTime,
                         boolean isErrorCounter,
                         int interval,
                         int type)
        throws IOException, RrdException
    {
        PmFileStoreManager fileStoreMap = PmFileStoreManager.getInstance();
        
        String fileName = fileStoreMap.getMappedFileName(fileNameLogical, type, isErrorCounter, true);
        
        int logicalDsIndex = fileStoreMap.getIndex(fileNameLogical);

        boolean isISL = false;
        if (type == 1 || type == 10)
            isISL = true;

        synchronized(fileStoreMap) {
            File f = new File(fileName);
            if (f.exists()) {
                RrdDb ret = openRrdDb(fileName);
                if (ret != null) {
                    setComment(ret, fileStoreMap.getFileName(fileNameLogical), logicalDsIndex);
                    return ret;
                }
            }
            // if being asked to create flow RRD, act as if creating TX/RX
            if (numVars == 1 && fileNameLogical.endsWith("flow.rrd")) {
                numVars = 2;
            }
            RrdDb rrdCopy = findRrdCopy(numVars, startTime, isErrorCounter, interval, fileName, isISL);
            if (rrdCopy != null) {
                setComment(rrdCopy, fileStoreMap.getFileName(fileNameLogical), logicalDsIndex);
                return rrdCopy;
             }
            // Reached only when no base file could be made; the file is built from a definition
            // and then opened through the cache.
            PM._Logger.debug("Building " + fileName);
            createNewRrdFile(numVars, startTime, isErrorCounter, interval, fileName, isISL);
            RrdDb ret = openRrdDb(fileName);
            setComment(ret, fileStoreMap.getFileName(fileNameLogical), logicalDsIndex);
            return ret;
        }
    }

    /**
     * Writes a fresh RRD file from a definition and closes it, and callers reopen it. Each of the
     * NUM_OBJECTS_PER_FILE slots gets numVars datasources named "<slot>.<var>" (numVars 2 gives
     * 0.0, 0.1, 1.0, 1.1, ...), with step and heartbeat equal to interval. Normal files use
     * COUNTER with AVERAGE and MAX archives, while error files use ABSOLUTE with AVERAGE only. ISL
     * files take their archive rows from _ISLIntervals, others from _Intervals, and rows with a
     * zero count are skipped.
     */
    private static void createNewRrdFile(int numVars, long startTime, boolean isErrorCounter, int interval, String fileName, boolean isISL) throws RrdException, IOException {
        RrdDef rrdDef = new RrdDef(fileName, startTime, interval);
        // preallocate the datasources
        for (int k=0; k < PmFileStoreManager.NUM_OBJECTS_PER_FILE; k++) {
            for (int i = 0; i < numVars; i ++) {
                if (!isErrorCounter)
                    rrdDef.addDatasource(Integer.toString(k)+"."+Integer.toString(i),
                                         "COUNTER", interval, 0, Double.NaN);
                else
                    rrdDef.addDatasource(Integer.toString(k)+"."+Integer.toString(i),
                                         "ABSOLUTE", interval, 0, Double.NaN);
            }
        }

        if (!isISL) {
            for (int i = 0; i < PmMetadata._Intervals.length; i ++) {
                if (PmMetadata._Intervals[i][1] != 0) { // rows is not 0
                    if (!isErrorCounter) {
                        rrdDef.addArchive("AVERAGE", 0.5, PmMetadata._Intervals[i][0],
                                PmMetadata._Intervals[i][1]);
                        rrdDef.addArchive("MAX", 0.5, PmMetadata._Intervals[i][0],
                                PmMetadata._Intervals[i][1]);
                    } else {
                        rrdDef.addArchive("AVERAGE", 0.5, PmMetadata._Intervals[i][0],
                                PmMetadata._Intervals[i][1]);
                    }
                }
            }
        } else {
            for (int i = 0; i < PmMetadata._ISLIntervals.length; i ++) {
                if (PmMetadata._ISLIntervals[i][1] != 0) { // rows is not 0
                    if (!isErrorCounter) {
                        rrdDef.addArchive("AVERAGE", 0.5, PmMetadata._ISLIntervals[i][0],
                                PmMetadata._ISLIntervals[i][1]);
                        rrdDef.addArchive("MAX", 0.5, PmMetadata._ISLIntervals[i][0],
                                PmMetadata._ISLIntervals[i][1]);
                    } else {
                        rrdDef.addArchive("AVERAGE", 0.5, PmMetadata._ISLIntervals[i][0],
                                PmMetadata._ISLIntervals[i][1]);
                    }
                }
            }
        }

        RrdDb ret = new RrdDb(rrdDef);
        ret.close();
    }

    /**
     * Turns polling on or off for a registered config and clears its cached statistics; an
     * unregistered RRD name is ignored. Poller checks the flag on every run, so the change applies
     * from the next poll.
     */
    static void updateQuery(PmConfig def, boolean active)
    {   
        //Search in the _QueryByRrd
        Query q = _QueryByRrd.get(def._rrdFile);
        if (q != null) {
            q.setActive(active);

            // clear the cached statistics
            if(q._def != null)
                q._def.setStat(null);
        }
    }
    
    /**
     * False both for an inactive query and for a config that is not registered.
     */
    static boolean isActive(PmConfig def)
    {
        Query q = _QueryByRrd.get(def._rrdFile);
        if (q != null) {
           return q.isActive();
        }

        return false ;
    }

    /**
     * On each run, builds one PDU batch per peer from the active queries of its kind and hands
     * each batch to a fetch thread, then waits for all of them. The ISL kind takes types 1, 9 and
     * 10, and the other kind takes every other type.
     */
    class Poller extends TimerTask
    {
        /**
         * Cleared by stop, so a run that is already scheduled returns at once.
         */
        boolean _keepAlive = true;   
        int _type;
        int _count =0;
        static final int ISL_POLLER = 0;
        static final int ALL_EXCEPT_ISL_POLLER = 1;

        Poller(int type)
        {
             _type = type;
        }
        
        public void stop() {
           _keepAlive = false;
        }

        /**
         * Synchronized, so one Poller never runs twice at once even if run is invoked outside its
         * Timer.
         */
        public synchronized void run() {
            if (_keepAlive == false)
                return;
            _count++;
            long start = System.currentTimeMillis();
            PM._Logger.debug("PM Poller : "+ _type +" count:"+_count+" started" );
            // Each run uses a new collector, so double-flow skip marks and the callbacks of this
            // round stay separate from other rounds; an ISL run's collector has no flow copies.
            PmCollect collector = new PmCollect(_storer, _type==ISL_POLLER);
            // Iterates the live registry, visiting peers in HashMap order.
            Iterator it = _QueryByPeer.keySet().iterator();
            List<Thread> threadList = new ArrayList<Thread>();

            while (it.hasNext()) {

                SnmpPeer peer = (SnmpPeer) it.next();
                List<Query> l = _QueryByPeer.get(peer);

                VarBindList vbl = new VarBindList();
                Array<SnmpPDU> pdus = new Array<SnmpPDU>();

                // The query list is locked while PDUs are built, matching the lock updatePM takes
                // when adding.
                synchronized (l) {
                    for (int j = 0; j < l.size(); j++) {
                        Query q = l.get(j);
                        // types 1, 9 and 10 are polled by the ISL poller only
                        if ( ((q._def.getType() == 1) ||
                                 (q._def.getType() == 10) ||
                                 (q._def.getType() == 9)) ? (_type == ISL_POLLER):(_type != ISL_POLLER) ) {

                            if (q.isActive()) {
                                // The active queries of this peer are packed into GetRequest PDUs
                                // of at most 24 varbinds. A query's varbinds are never
                                // split across PDUs, so a single query with more than 24 variables
                                // yields one larger PDU.
                                if (vbl.size() + q._vars.length > 24) {
                                    // For example, queries with 10, 10 and 8 variables give one
                                    // PDU of 20 varbinds and one of 8, since 20 + 8 exceeds 24.
                                    pdus.addElement(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)) ;
                                    vbl = new VarBindList();
                                }
                                for (int i = 0; i < q._vars.length; i++) {
                                    vbl.add(q._vars[i]);
                                }
                            }
                        }
                    }
                    // The last partly filled PDU is added; a peer with no active queries of this
                    // kind gets an empty batch, and its fetch thread sends nothing.
                    if (vbl.size() > 0){
                        pdus.addElement(new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl)) ;
                    }
                }

                try {
                    // fetch returns null for an unmanageable or unknown switch, so no thread is
                    // waited on for it.
                    Thread th = fetch(peer, pdus, collector);
                    if (th != null)
                        threadList.add(th);
                } catch (SnmpException ex) {
                    PM._Logger.warn("PM poller: " + ex.getMessage());
                }
            }

            // need to wait for all threads to terminate
            for (int i=0; i<threadList.size(); i++){
                // Joining keeps this run, and with it the Timer thread, busy until every fetch
                // thread has finished sending.
                Thread th = threadList.get(i);
                try {
                    th.join();
                } catch (Exception ex) {
                    PM._Logger.error("Poller thread join", ex);
                }
            }
            long dur = System.currentTimeMillis() - start ;
            if ( dur > 300000) { // more  than 5 minutes
                 PM._Logger.warn("PM Poller: " +_type + " count:"+_count+" take  "+dur+"  milliseconds" );
            }
            PM._Logger.debug("PM Poller : "+_type + " count:"+_count+" ended" );
        }
    }
    
    /**
     * new Thread to fech data to limit memory consumption
     */
    private Thread fetch(final SnmpPeer peer, final Array<SnmpPDU> pdus, final PmCollect collector) throws SnmpException {

        // Only peers of manageable switches are polled: a SAN switch found by address must be
        // manageable, otherwise an Ethernet switch must exist and be manageable. Anything else
        // returns null without starting a thread.
        if ((peer != null) && (peer.getAddress() != null)) {

            SwitchImpl sw = SanManager.getInstance().findSwitchByIP(peer.getAddress());
            if (sw != null) {
                if (sw.isManageable() == false) {
                    PM._Logger.debug("Poller fetch: Swich is not managable. The IP is: " + peer.getAddress());
                    return null;
                }
            } else {
                EthSwitchImpl ethSw = DCManager.getInstance().findEthSwitchBySwIp(peer.getAddress());
                if (ethSw == null || !ethSw.isManageable()) {
                    PM._Logger.debug("Poller fetch: EthSwich is null or not managable. The IP is: " + peer.getAddress());
                    return null;
                }
            }
        } else {
            PM._Logger.debug("Poller fetch: SnmpPeer is null or peer.getAddress() is null.");
            return null;
        }

        Thread th =  new Thread() {
            public void run() {
                try { // send the PDUs in segments, waiting PM_COLLECT_WAIT_INTERVAL seconds between requests
                   	// Spreads the PDUs over segments, with noOfSegments = (POLL_INTERVAL - 60) /
                   	// 15 and step = PDUs per segment, rounded down. With a POLL_INTERVAL of 300
                   	// there are 16 segments, so 20 PDUs give step 1: 16 single-PDU requests 15 s
                   	// apart, then the remaining 4 starting at index 16.
                   	long noOfSegments = (PmMetadata.POLL_INTERVAL - PM_COLLECT_WAIT_BUFFER)/PM_COLLECT_WAIT_INTERVAL;

                    PM._Logger.debug("PmCollect Fetch on " + noOfSegments + " segments.");

                    // With fewer PDUs than segments, step is 0, the loop is skipped and i stays 0,
                    // so the leftover request below sends all of them at once; 5 PDUs with 16
                    // segments go out in one request.
                    int step = (int)(pdus.size() / noOfSegments);
                    int i = 0;

                    if(step > 0){ //Keep firing SNMP requests until I still have at least a step worth of PDUs
                        for(i = 0; i < noOfSegments ; i++){
                            PM._Logger.debug("PmCollect Fetch start from " + (i * step) + " of " + step + "  pdus out of " + pdus.size() + " pdus.");
                            // Counts requests, not PDUs; each call sends a segment of step PDUs
                            // with this collector as the callback.
                            _totleSent++;
                            new SnmpFetch().getWithTimeOutOpt(peer, pdus.getSegment(i * step, step), collector, 0, _Timeout);
                            Thread.sleep(PM_COLLECT_WAIT_INTERVAL * 1000);
                        }
                    }
                    // After the loop i equals noOfSegments, so the leftover segment starts right
                    // after the last full one.
                    int leftOver = (int)(pdus.size() % noOfSegments);
                    if(leftOver > 0){
                        _totleSent++;
                        new SnmpFetch().getWithTimeOutOpt(peer, pdus.getSegment(i * step, leftOver), collector, 0, _Timeout);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Any failure ends this peer's sending for the round and is logged; requests
                    // already sent still report through callback.
                    PM._Logger.warn("Poller fetch: ", e);
                } catch(SnmpException excep){
                    String warning = "poller fetch:";
                    PM._Logger.warn(warning, excep);
                } catch (Exception e) {
                    String msg = "poller fetch:";
                    PM._Logger.warn(msg, e);
                }
            }
        };
        th.start();
        return th;
    }
    
    /**
     * Marks the double-flow data of each double-flow query registered for this peer's address as
     * skipped in this collector's copies; paired configs share one clone, so both entries of a
     * pair are skipped. Nothing is marked for an ISL collector, whose _flowHash is null, and an
     * address with no registered queries is only logged.
     */
    void skipDoubleFlowData(SnmpPeer peer) {
        List<Query> l = _QueryByIp.get(peer.getAddress());
        if (l == null) {
            PM._Logger.warn("skipDoubleFlowData could not get def list for " + peer.getAddress());
            return;
        }
        for (int i = 0; i < l.size(); i++) {
            Query q = l.get(i);
            if (q._def._isDoubleFlow && _flowHash != null) {
                PmDoubleFlowData pd = _flowHash.get(q._def);
                if ( pd != null) {
                 PM._Logger.debug("mark skip for "+peer.toString() + " -- "+q._def._rrdFile);
                 pd._skip = true;
                }
            }
        }
    }

    /**
     * Called by the SNMP library for each response or timeout of a request sent with this
     * collector. A timeout or an error status marks the peer's double-flow data skipped for this
     * round and drops the PDU. A good response is counted and queued to the PmStore together with
     * this collector.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {

        // The peer comes from the PDU; without it the peer's queries cannot be found, so the PDU
        // is dropped.
        SnmpPeer peer = pdu.getPeer();

        if(peer == null){
            PM._Logger.warn("PmCollect:callback  snmp peer is null: " + pdu.getAddress());
            return;
        }

        if (timedOut) {
            // mark skip for this device. both double flow entries will by-pass
            skipDoubleFlowData(peer);
            PM._Logger.warn("PmCollect:callback " + peer.toString() + " snmp timeout.");
            return;
        } else {
            if (pdu.getError() != 0) {
                // mark skip for this device. both double flow entries will by-pass
                skipDoubleFlowData(peer);
                PM._Logger.warn("PmCollect:callback " + peer.toString() + " snmp error "
                                + SnmpException.toError(pdu.getError()));
                return;
            }
        }
        if (!timedOut && peer != null) {
            PM._Logger.debug(pdu.getAddress().getHostAddress() + " pdu is stored into queue.");
            _totleReceived++;
            _storer.enQueue(pdu, this);
        }
    }

    static Comparator<PmConfig> _PmConfComparator = new Comparator<PmConfig>() {
        public int compare(PmConfig pc1, PmConfig pc2) {
            return (pc1==pc2)? 0 : pc1._ipAddr.compareTo(pc2._ipAddr);
        }
    };

    /**
     * Returns the metadata of the latest build, or null before the first one.
     */
    public static PmMetadata getMetaData() {
            return _MetaData;
    }
}

/*
 * Polls Fibre Channel port error counters on one fabric's switches over SNMP for a bounded time
 * window, keeping running totals and a per-round sample series for each port. collectData(int,int)
 * resets state and hands the fabric to a single-thread executor. collectData(FabricImpl) arms a
 * timer that clears the shared _collectMore flag after the interval, then submits one
 * PortCounterCallable per qualifying switch. Each callable first picks the ports that have a known
 * peer and records that peer in _swPort2EndPortHash. It then reads counters in rounds of at least
 * MINIMUM_PING_WAIT ms until the flag drops, passing each reading to updateIfDetail, which fills
 * _IfDetailCountHash and _swPortCountHash for the result, export and chart methods.
 */
package com.cisco.dcbu.sm.server.analysis;

import com.cisco.dcbu.jaxws.san.helper.SanHelper;
import com.cisco.dcbu.jaxws.san.helper.SnmpHelper;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.jaxws.wo.SlowDrainFilterDO;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.FcPortCounter;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.log4j.Logger;

/**
 * To get statistics for each FcPort.
 */
public class PortDiagnostic  {

    /**
     * Shared by the outer class and its inner callables, so failures on pool threads land in the
     * same log category.
     */
    public Logger     _Logger               = Logger.getLogger("fms.portDiagnostic");
    /**
     * Run flag read by every polling loop. The constructor and reset() set it true; the stop timer
     * task, stopCollect and stopCollectOnly set it false, and each loop ends at its next check.
     */
    private AtomicBoolean _collectMore =null;
    protected Map<String, List<FcPortCounter>>  _PortDiagHash   = null;
    /**
     * Polling round counts per switch, keyed by the switch DB id; pollSlowDrain reports them.
     */
    protected Map<Long, SwitchStatus>           _SwCountHash    = null;
    /**
     * Running totals per port, keyed "swDbId:ifIndex". reset() does not clear this map, so entries
     * stay across collections on the same instance.
     */
    protected Map<String, FcPortCounter>        _IfDetailCountHash     = null;
    /**
     * Peer text per port, keyed "<switch key>--<ifIndex>", holding "name|role|dbId" entries. The
     * same key with "-export" appended holds only the name.
     */
    protected Map<String, String>               _swPort2EndPortHash     = null;
    /**
     * Per-round delta samples per port, using the same "swDbId:ifIndex" key as _IfDetailCountHash;
     * getChartData reads one list from it.
     */
    protected Map<String, List<FcPortCounter>>   _swPortCountHash = null;
    protected long    _fid;
    /**
     * Collection window in ms, -1 until collectData(int,int) sets it. collectData(FabricImpl)
     * passes it to Timer.schedule, which rejects a negative delay, so it must be set before that
     * call.
     */
    protected long      _TimeInterval = -1;
    protected long      _StartTime = -1;
    protected long      _EndTime    = -1;
    protected Timer     _Timer = null;
    /**
     * The pending stop task, if any; it is replaced only inside synchronized(this) so that two
     * collections cannot both keep a live task.
     */
    private TimerTask   _StopTask = null;
    /**
     * Minimum length of one polling round in ms; a round that took 3000 ms sleeps another 7000 ms
     * before the next one.
     */
    public static final long MINIMUM_PING_WAIT = 10000;



    /**
     * All maps are concurrent because switch tasks on pool threads write to them while request
     * threads read them.
     */
    public PortDiagnostic() {
        _collectMore = new AtomicBoolean(true);
        _PortDiagHash   = new ConcurrentHashMap<String, List<FcPortCounter>>();
        _SwCountHash      = new ConcurrentHashMap<Long, SwitchStatus>();
        _swPortCountHash = new ConcurrentHashMap<String, List<FcPortCounter>>();
        _IfDetailCountHash = new ConcurrentHashMap<String, FcPortCounter>();
        _swPort2EndPortHash  = new ConcurrentHashMap<String, String>();
        _Timer          = new Timer();
        }



    /**
     * Clears only the per-switch counts and _PortDiagHash and re-arms the flag; port totals,
     * samples and peer texts are kept.
     */
    public void reset() {

        this._PortDiagHash.clear();;
        this._SwCountHash.clear();
        this._collectMore.set(true);
    }

  @SuppressWarnings("unused")
public DBEntryDO pollSlowDrain() {
    DBEntryDO dbEntry = new DBEntryDO();
    dbEntry.setColumn(new String[] { "swName", "request", "response" });


    // The array is sized from the map size at this moment, before the entries are walked.
    DBRowDO [] cntList = new DBRowDO[this._SwCountHash.size()];

    Iterator<Map.Entry<Long, SwitchStatus>> itr = null;
    int idx = 0;
    itr = this._SwCountHash.entrySet().iterator();
    while (itr.hasNext()) {
        Map.Entry<Long, SwitchStatus> entry = itr.next();
        SwitchStatus cntItm = entry.getValue();
        cntList[idx] = new DBRowDO();
        cntList[idx].setEntry(new String[] { cntItm.getSwName(), cntItm.getRequestNo()+"", cntItm.getResponseNo() +"" });
        idx++;
    }
    dbEntry.setRow(cntList);

    return dbEntry;
}

    /**
     * Start collecting switches/fc-port statistics for a particular fabric.
     *
     * @param fid : key of the fabric
     * @param intv : time interval in seconds to collect data from switches
     * @see PortDiagnostic
     *
     */
    public void collectData(int fid, int intv ) {

        reset();
        this._TimeInterval=intv*1000L;

        FabricImpl fimpl = SanManager.getInstance().findFabric(new FabricPK(fid));
        ExecutorService pool = null;
        try {
            // shutdown() in the finally block still lets the submitted task run to the end, but
            // the executor accepts nothing more and its thread exits afterwards.
            pool = Executors.newSingleThreadExecutor();
            CollectCallable call = new CollectCallable(fimpl);
            pool.submit(call);
       }
       catch (Exception ex) {
           _Logger.warn(ex.getMessage(), ex);
           return;
       }
       finally {
           pool.shutdown();
       }
    }

    /**
     * Wraps collectData(FabricImpl) for the executor. The Future is never read, so any Throwable
     * is logged here or it would be lost; the call always returns 1.
     */
    public class CollectCallable implements Callable<Integer> {
        FabricImpl fimpl;
        public CollectCallable(FabricImpl f) {
            fimpl = f;
        }
        public Integer call() {
            try {
                collectData(fimpl);
            }
            catch (Throwable t) {
                _Logger.error("CollectCallable: ", t);
            }
            return new Integer(1);
        }
    }




    /**
     * Submits one polling task per qualifying switch and returns without waiting for them; the
     * tasks stop only when _collectMore becomes false.
     */
    public void collectData(FabricImpl fimpl) {
        // The timer is armed before the switches are walked, so the flag drops after the interval
        // even if the walk fails. A pending task from an earlier call is cancelled first, so only
        // the latest collection's task clears the flag.
        synchronized (this) {
            if (_StopTask != null) {
                _StopTask.cancel();
            }
            _StopTask = new TimerTask() {
                public void run() {
                    _collectMore.set(false);
                }
            };
            _Timer.schedule(_StopTask, _TimeInterval);
        }

        // A cached pool gives each switch task its own thread, which matters because each task
        // loops until the flag drops. shutdown() does not interrupt the running tasks.
        ExecutorService pool = Executors.newCachedThreadPool();
        try {
            SwitchImpl[] sws = fimpl.getSwitches();

            for (SwitchImpl sImpl : sws) {
                // Only switches with isMDS() true and both isUCS() and isN7K() false are polled.
                if (!sImpl.isMDS() || sImpl.isUCS() || sImpl.isN7K()) {
                    _Logger.info("SlowDrain: skip UCS/N7K switch: "+sImpl.getSysName());
                    continue;
                }
                // A switch with isN5K() true is skipped when its base reports fewer than one FC
                // port.
                if (sImpl.isN5K() && sImpl.getBase().getNumFcPorts() <1  ) {
                    _Logger.info("SlowDrain: skip N5K switch with NumFcPorts < 1 : "+sImpl.getSysName());
                    continue;
                }
                 _Logger.info("SlowDrain: collecting data for switch: "+sImpl.getSysName());

                PortCounterCallable portCntCallable = new PortCounterCallable(sImpl.getSwitchPK(), sImpl, fimpl.getPK());
                pool.submit(portCntCallable);
            }

            @SuppressWarnings("unused")
            Iterator<Map.Entry<String, List<FcPortCounter>>> itr;
            itr = this._PortDiagHash.entrySet().iterator();
        }

        catch (Exception ex) {
            _Logger.warn(ex.getMessage(), ex);
            return;
        }
        finally {
            pool.shutdown();
        }
    }

    /**
     * Accumulates the counter deltas of a port and records a timed sample for it.
     *
     * @param fcCnt latest counter values read from the port
     */
    private void updateIfDetail(FcPortCounter fcCnt) {

        // Totals and samples share this key, so getChartData can be called with the same
        // "swDbId:ifIndex" string.
        String key = fcCnt.getSwDbId()+":"+fcCnt.getIfIndex();
        FcPortCounter curCounter = this._IfDetailCountHash.get(key);
        // On the first reading of a port, a totals object is created that carries only its
        // identity, speed and type.
        if (curCounter == null) {
            curCounter = new FcPortCounter(fcCnt.getIfIndex(),  fcCnt.getSwDbId(), fcCnt.getSwName(), fcCnt.getIfName(), fcCnt.getConnectTo(), fcCnt.getConnectToExport());
            curCounter.setSpeedStr(fcCnt.getSpeedStr());
            curCounter.setType(fcCnt.getType());
        }
        // When the SlowDrainTest system property is "true", samples and totals are replaced by
        // random small integers instead of the measured deltas.
        boolean testData = Boolean.parseBoolean(System.getProperty("SlowDrainTest", "false"));

        // The list is taken here and put back below, so a port seen for the first time gets a
        // fresh list stored under its key.
        List<FcPortCounter> timedCountList = _swPortCountHash.get(key);
        if (timedCountList == null) {
            timedCountList = new ArrayList<FcPortCounter>();
        }
        FcPortCounter timedCounter = new FcPortCounter();
        timedCounter.setStatisticTime(System.currentTimeMillis());

        // Each counter follows the same pattern. The delta is current minus previous reading, or 0
        // when the stored previous value is negative; the current reading then becomes the new
        // previous value. For a previous 12 and current 15, the delta is 3, the total grows by 3
        // and the sample is 3. For a current 10, the delta is -2, so the total is unchanged and
        // the sample is 0.
        double fcIfCreditLoss_gauge = curCounter.getPre_fcIfCreditLoss() >= 0 ? (fcCnt.getFcIfCreditLoss()  - curCounter.getPre_fcIfCreditLoss()): 0;
        curCounter.setPre_fcIfCreditLoss( fcCnt.getFcIfCreditLoss());
        if (fcIfCreditLoss_gauge > 0) {
            curCounter.setFcIfCreditLoss(curCounter.getFcIfCreditLoss() + fcIfCreditLoss_gauge );
            timedCounter.setFcIfCreditLoss(testData? (int)(Math.random() * 5) : fcIfCreditLoss_gauge );
        }
        else
            timedCounter.setFcIfCreditLoss(testData? (int)(Math.random() * 5) :0);

        // A NaN reading from getValFromVbl gives a NaN delta, which fails the > 0 test and records
        // 0. On the next round NaN >= 0 is false, so that delta is 0 too and the baseline is
        // replaced.
        double fcIfLinkResetOut_gauge =  curCounter.getPre_fcIfLinkResetOut() >=0 ?  (fcCnt.getFcIfLinkResetOut() - curCounter.getPre_fcIfLinkResetOut() ):0;
        curCounter.setPre_fcIfLinkResetOut(fcCnt.getFcIfLinkResetOut());
        if (fcIfLinkResetOut_gauge > 0) {
            curCounter.setFcIfLinkResetOut(curCounter.getFcIfLinkResetOut() + fcIfLinkResetOut_gauge);
            timedCounter.setFcIfLinkResetOut(testData? (int)(Math.random() * 5) : fcIfLinkResetOut_gauge);
        }
        else
            timedCounter.setFcIfLinkResetOut(testData? (int)(Math.random() * 5) :0);

        double fcIfLinkResetIn_gauge = curCounter.getPre_fcIflinkResetIn()>=0? (fcCnt.getFcIflinkResetIn() - curCounter.getPre_fcIflinkResetIn() ):0;
        curCounter.setPre_fcIflinkResetIn(fcCnt.getFcIflinkResetIn());
        if (fcIfLinkResetIn_gauge > 0) {
            curCounter.setFcIflinkResetIn(curCounter.getFcIflinkResetIn() + fcIfLinkResetIn_gauge);
            // In test mode the incoming link-reset sample is drawn from 5 to 9, while the other
            // samples are drawn from 0 to 4.
            timedCounter.setFcIflinkResetIn(testData? (int)(Math.random() * 5 + 5) :fcIfLinkResetIn_gauge);

        }
        else
            timedCounter.setFcIflinkResetIn(testData? (int)(Math.random() * 5 + 5) :0);


        double fcIfLinkTimeOutDiscards_gauge = curCounter.getPre_fcIfTimeOutDiscards() >= 0? ( fcCnt.getFcIfTimeOutDiscards()  - curCounter.getPre_fcIfTimeOutDiscards() ): 0;
        curCounter.setPre_fcIfTimeOutDiscards( fcCnt.getFcIfTimeOutDiscards());
        if (fcIfLinkTimeOutDiscards_gauge > 0) {
            curCounter.setFcIfTimeOutDiscards(curCounter.getFcIfTimeOutDiscards() + fcIfLinkTimeOutDiscards_gauge);
            timedCounter.setFcIfTimeOutDiscards(testData? (int)(Math.random() * 5) :fcIfLinkTimeOutDiscards_gauge);
        }
        else
            timedCounter.setFcIfTimeOutDiscards(testData? (int)(Math.random() * 5) :0);

        double fcIfLinkOutDiscards_gauge = curCounter.getPre_fcIfOutDiscards() >= 0 ? (fcCnt.getFcIfOutDiscards() - curCounter.getPre_fcIfOutDiscards()) : 0;
        curCounter.setPre_fcIfOutDiscards(fcCnt.getFcIfOutDiscards());
        if (fcIfLinkOutDiscards_gauge > 0) {
            curCounter.setFcIfOutDiscards(curCounter.getFcIfOutDiscards() + fcIfLinkOutDiscards_gauge);
            timedCounter.setFcIfOutDiscards(testData? (int)(Math.random() * 5) :fcIfLinkOutDiscards_gauge);
        }
        else
            timedCounter.setFcIfOutDiscards(testData? (int)(Math.random() * 5):0);

        double fcIfTxBB_gauge = curCounter.getPre_fcIfTxWtAvgBBCreditTransitionToZero() >= 0 ? (fcCnt.getFcIfTxWtAvgBBCreditTransitionToZero() - curCounter.getPre_fcIfTxWtAvgBBCreditTransitionToZero()): 0;
        curCounter.setPre_fcIfTxWtAvgBBCreditTransitionToZero(fcCnt.getFcIfTxWtAvgBBCreditTransitionToZero());
        if (fcIfTxBB_gauge > 0) {
            curCounter.setFcIfTxWtAvgBBCreditTransitionToZero(curCounter.getFcIfTxWtAvgBBCreditTransitionToZero() + fcIfTxBB_gauge );
            timedCounter.setFcIfTxWtAvgBBCreditTransitionToZero(testData? (int)(Math.random() * 5) : fcIfTxBB_gauge );
        }
        else
            timedCounter.setFcIfTxWtAvgBBCreditTransitionToZero(testData? (int)(Math.random() * 5) :0);

        double fcIfBB_gauge =   curCounter.getPre_fcIfBBCreditTransistionToZero() >= 0 ? (fcCnt.getFcIfBBCreditTransistionToZero() - curCounter.getPre_fcIfBBCreditTransistionToZero()) : 0;
        curCounter.setPre_fcIfBBCreditTransistionToZero(fcCnt.getFcIfBBCreditTransistionToZero());
        if (fcIfBB_gauge > 0) {
            curCounter.setFcIfBBCreditTransistionToZero(curCounter.getFcIfBBCreditTransistionToZero() + fcIfBB_gauge);
            timedCounter.setFcIfBBCreditTransistionToZero( testData? (int)(Math.random() * 5):fcIfBB_gauge);
        }
        else
            timedCounter.setFcIfBBCreditTransistionToZero(testData? (int)(Math.random() * 5):0);

        // Appended once per polling round, so the list length equals the number of rounds that
        // returned a reading for this port.
        timedCountList.add(timedCounter);
        _swPortCountHash.put(key, timedCountList);

        // Test mode overwrites the accumulated totals with random values from 0 to 9 after the
        // samples are recorded.
        if (testData) {
            curCounter.setFcIfCreditLoss( (int)(Math.random() * 10));
            curCounter.setFcIfLinkResetOut((int)(Math.random() * 10));
            curCounter.setFcIflinkResetIn((int)(Math.random() * 10));
            curCounter.setFcIfTimeOutDiscards((int)(Math.random() * 10));
            curCounter.setFcIfOutDiscards((int)(Math.random() * 10));
            curCounter.setFcIfBBCreditTransistionToZero((int)(Math.random() * 10));
            curCounter.setFcIfTxWtAvgBBCreditTransitionToZero((int)(Math.random() * 10));
        }
        // The put is needed for a new port; for a known port it stores the same object again.
        _IfDetailCountHash.put(key, curCounter);
    }


    /**
     * Clears the flag, so each switch loop ends after its current round and sleep, and returns the
     * totals gathered so far in the collection-result layout.
     */
    public DBEntryDO stopCollect(int fid) {
        _collectMore.set(false);
        DBEntryDO result = new DBEntryDO();
        getCollectionResult(result);
        return result;
    }
    /**
     * Stops the loops like stopCollect but returns only a status of 0 and an empty message, with
     * no rows.
     */
    public DBEntryDO stopCollectOnly(int fid) {
        _collectMore.set(false);
        return new DBEntryDO(0, "");
    }
    /**
     * While the flag is still true this returns status -1 and a message instead of rows. After the
     * timer or a stop call, it returns the full result table.
     */
    public DBEntryDO getSlowDrainResult(int fid) {
        if (this.isCollecting()) {
            return new DBEntryDO(-1, "The collecting is still going on");
        }
        DBEntryDO result = new DBEntryDO();
        getCollectionResult(result);
        return result;
    }
    public boolean isCollecting() {
        return _collectMore.get();
    }

    /**
     * Builds the export table from the port totals, keeping only ports that sdFilter.checkFilter
     * accepts. It uses the names-only peer text, and prints "?" for any negative total. The values
     * follow the same order as getCollectionResult, only under different header names.
     */
    private void getExportResult(DBEntryDO result, SlowDrainFilterDO sdFilter) {
        result.setColumn(new String[] { "Switch Name", "Interface", "Speed", "ConnectTo", "Type",
                        "TxCreditLoss", "TxLinkReset", "RxLinkReset", "TxTimeoutDiscard", "TxDiscard","TxWait", "RxB2B=0"});

        List<DBRowDO> cntList = new ArrayList<DBRowDO>();

        Iterator<Map.Entry<String,FcPortCounter>> itr = null;
        int idx = 0;
        itr = _IfDetailCountHash.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String,FcPortCounter> entry = itr.next();

            FcPortCounter cntItm = entry.getValue();
            if (!sdFilter.checkFilter(cntItm)) {
                continue;
            }
            DBRowDO row = new DBRowDO();
            row.setEntry(new String[] { cntItm.getSwName(), cntItm.getIfName(), cntItm.getSpeedStr(),  cntItm.getConnectToExport(), cntItm.getType(),
                 (cntItm.getFcIfCreditLoss() < 0 ? "?":cntItm.getFcIfCreditLoss()+ ""),
                    (cntItm.getFcIfLinkResetOut() < 0? "?":cntItm.getFcIfLinkResetOut()+""),
                    (cntItm.getFcIflinkResetIn() < 0? "?":cntItm.getFcIflinkResetIn() +""),
                    (cntItm.getFcIfTimeOutDiscards()< 0? "?":cntItm.getFcIfTimeOutDiscards() +""),
                    (cntItm.getFcIfOutDiscards() < 0 ? "?":cntItm.getFcIfOutDiscards() + ""),
                    (cntItm.getFcIfTxWtAvgBBCreditTransitionToZero() < 0 ? "?":cntItm.getFcIfTxWtAvgBBCreditTransitionToZero() + ""),
                    (cntItm.getFcIfBBCreditTransistionToZero() < 0 ? "?":cntItm.getFcIfBBCreditTransistionToZero() +"")});

            cntList.add(row);
        }
        result.setRow(cntList.toArray(new DBRowDO[0]));
    }

    /**
     * Builds one row for every port total, with the full "name|role|dbId" peer text. Two values
     * are added after the twelve named columns: the switch DB id and the ifIndex. Joined with ":",
     * they form the key that getChartData expects.
     */
    private void getCollectionResult(DBEntryDO result) {
        result.setColumn(new String[] { "Switch Name", "Interface", "Speed", "ConnectTo", "Type",
                "FcIfCreditLoss",
                "FcIfLinkResetOut",
                "FcIfLinkResetIn",
                "FcIfTimeoutDiscards",
                "FcIfOutDiscards",
                "FcIfTxB2BCredit",
                "FcIfB2BCredit"});

        DBRowDO [] cntList = new DBRowDO[this._IfDetailCountHash.size()];


        Iterator<Map.Entry<String,FcPortCounter>> itr = null;
        int idx = 0;
        itr = this._IfDetailCountHash.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, FcPortCounter> entry = itr.next();
            FcPortCounter cntItm = entry.getValue();
            cntList[idx] = new DBRowDO();
            cntList[idx].setEntry(new String[] { cntItm.getSwName(), cntItm.getIfName(),
                    cntItm.getSpeedStr(),  cntItm.getConnectTo(), cntItm.getType(),
                    (cntItm.getFcIfCreditLoss() < 0? "?":cntItm.getFcIfCreditLoss()+""),
                    (cntItm.getFcIfLinkResetOut() < 0? "?":cntItm.getFcIfLinkResetOut()+""),
                    (cntItm.getFcIflinkResetIn() < 0? "?":cntItm.getFcIflinkResetIn()+""),
                    (cntItm.getFcIfTimeOutDiscards() < 0? "?":cntItm.getFcIfTimeOutDiscards()+""),
                    (cntItm.getFcIfOutDiscards() < 0? "?":cntItm.getFcIfOutDiscards()+""),
                    (cntItm.getFcIfTxWtAvgBBCreditTransitionToZero() < 0? "?":cntItm.getFcIfTxWtAvgBBCreditTransitionToZero()+""),
                    (cntItm.getFcIfBBCreditTransistionToZero() <0? "?":cntItm.getFcIfBBCreditTransistionToZero()+""),
                    cntItm.getSwDbId() +"", cntItm.getIfIndex() +""});
            idx ++;
        }
        result.setRow(cntList);
    }

    /**
     * Private Callable Class to PollStatistics.
     */
    private class PortCounterCallable implements Callable<CallableResultObject> {
        /**
         * The switch WWN key, used both to build the peer-map keys and to look up the switch for
         * SNMP reads.
         */
        private WwnKey    _swKey      = null;
        private SwitchImpl _swImpl    = null;
        private FabricPK  _fpk = null;

        /**
         * Constructor with parameters
         *
         * @param swKey switches WWN key
         * @param si the switch to poll
         * @param fabricPK key of the fabric the switch belongs to
         * @see PortCounterCallable
         */
        public PortCounterCallable(WwnKey swKey, SwitchImpl si, FabricPK fabricPK) {
            this._swKey = swKey;
            this._swImpl = si;
            this._fpk =fabricPK;
        }

        @Override
        public CallableResultObject call() throws Exception {

            List<FcPortBase> fcPorts = getEligibleFcPorts();
            List<FcPortCounter>  portstats = new ArrayList<FcPortCounter>();

          // A switch entry is created only if absent, so a second collection on the same instance
          // after reset() starts its counts from zero.
          if (!_SwCountHash.containsKey(_swImpl.getDBID())) {
              _SwCountHash.put(_swImpl.getDBID(), new SwitchStatus(_swImpl.getName()));
          }

          while (_collectMore.get() ) {
              long startTime = System.currentTimeMillis();

              // The request count is raised before the round and the response count after it, so
              // pollSlowDrain can show a round still in progress.
              _SwCountHash.get(_swImpl.getDBID()).incrementRequestNo();

                for (int i = 0; i < fcPorts.size(); ++ i) {
                    // Ports whose ifname starts with "fcip" or "channel" are skipped on every
                    // round, even when they were judged eligible.
                    if (fcPorts.get(i).getIfname().startsWith("fcip") || fcPorts.get(i).getIfname().startsWith("channel"))
                        continue;
                    FcPortCounter stat = getFcPortStatistics(_swKey, fcPorts.get(i).getIfIndex());
                    if (stat != null){
                        stat.setSwDbId(_swImpl.getDBID());
                        stat.setSwName(_swImpl.getName());
                        stat.setIfIndex(fcPorts.get(i).getIfIndex());
                        stat.setIfName(fcPorts.get(i).getIfname() );
                        stat.setSpeedStr(DisplayUtil.formatSpeed(fcPorts.get(i).getIfSpeed()));
                        // The role part of the peer text sets the type: "host" or "storage" comes
                        // from an end port, and "switch" from an ISL or NPV link. Ports added only
                        // by collectAll have empty text, so their type is not set.
                        String connTo = _swPort2EndPortHash.get(_swKey.toString()+"--"+ fcPorts.get(i).getIfIndex());
                        if (connTo != null && connTo != "") {
                            if (connTo.contains("host")) {
                                stat.setType("Host");
                            } else if (connTo.contains("storage")) {
                                stat.setType("Storage");
                            } else if (connTo.contains("switch")) {
                                stat.setType("Switch");
                            }
                        }
                        stat.setConnectTo(connTo);
                        // The names-only peer text is copied separately for the filtered export.
                        stat.setConnectToExport(_swPort2EndPortHash.get(_swKey.toString()+"--"+ fcPorts.get(i).getIfIndex() +"-export"));

                        updateIfDetail(stat);
                     }
                }
              // The response count is raised even when some ports returned no statistics.
              _SwCountHash.get(_swImpl.getDBID()).incrementResponseNo();;
              long endTime = System.currentTimeMillis();
              // A round that took 3200 ms sleeps 6800 ms; one that took 12000 ms starts the next
              // round at once.
              long responseTime = endTime - startTime;
              if ( responseTime < PortDiagnostic.MINIMUM_PING_WAIT) {
                  Thread.sleep(PortDiagnostic.MINIMUM_PING_WAIT - responseTime);
              }
          }

          // The result carries the switch WWN as a string together with the list built at the
          // start of the call.
          return new CallableResultObject(_swImpl.getSwitchPK()._wwn.toString(), portstats);
        }

        /**
         * Get the list of fc-ports connected to a host, storage or switch
         * (or all non-vfc ports when slowdrain.collectAll is set), and record
         * what each port is connected to.
         *
         * @return A list of eligible FC ports
         *
         * @see PortCounterCallable
         */
        private List<FcPortBase> getEligibleFcPorts() {
            List<FcPortBase> eligiblePorts = new ArrayList<FcPortBase>();
            List<FcPortBase> fcPorts = this._swImpl.findFcPorts();

            boolean collectAll = false;
            // collectAll is true only when the slowdrain.collectAll system property equals "true",
            // ignoring case.
            String collectAll_Str = System.getProperty("slowdrain.collectAll");
            if (collectAll_Str != null)
                collectAll = Boolean.getBoolean("slowdrain.collectAll");

                for (FcPortBase portBase : fcPorts) {
                    if (portBase.isVfc(this._swImpl.getBase()))
                        continue;

                    // firstly search storage or host
                    List<EndPortImpl> connectedPorts = SanManager.getInstance().findEndportsBySwitchIfIndex(_fpk, _swKey, portBase.getIfIndex());
                    // Only the first end port attached to the switch port is described.
                    if (connectedPorts != null && connectedPorts.size()>=1) {

                        eligiblePorts.add(portBase);
                        String connectedTo= "";
                        String connectedToExport= "";

                            EndPortImpl epImpl = connectedPorts.get(0);
                            // An end port with no alias is named by the hex form of its port WWN.
                            String alias = (epImpl.getAlias() == null || epImpl.getAlias().length() <1 )?epImpl.getPortWwn().toHexString(true):epImpl.getAlias();
                            // Entries are built with a leading comma that substring(1) removes. An
                            // initiator with alias "db1" and enclosure id 42 gives "db1|host|42".
                            connectedTo +=","+alias +"|"+ (epImpl.isIntiator()? "host":"storage") +"|"+ epImpl.getEnclDbId();
                            connectedToExport +=","+alias;

                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex(),  connectedTo.substring(1));
                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex()+"-export",  connectedToExport.substring(1));

                        continue;
                    }

                    // search switch-switch;
                    FabricImpl fImpl = _swImpl.getFabric() ;
                    boolean isNpv = _swImpl.isNpvEnabled();
                    // For an NPV-enabled switch, the peer is the core switch and the F port at the
                    // far end of the NP link.
                    if(isNpv){
                        NpvLinkImpl npvImpl = findNpvLinkByEdgePort(fImpl, _swImpl, portBase.getIfIndex());
                        if (npvImpl != null) {
                            eligiblePorts.add(portBase);
                            String connectedTo= "";
                            String connectedToExport = "";
                            String swIf2 = npvImpl.getCoreSwitch().getSysName() +" "+ npvImpl.getFPortIfname();

                            connectedTo +=","+swIf2 +"|"+ "switch" +"|"+ npvImpl.getCoreSwitch().getDBID();
                            connectedToExport +=","+swIf2;

                            _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex(),  connectedTo.substring(1));
                            _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex()+"-export",  connectedToExport.substring(1));
                            continue;
                        }else{
                            // collectAll keeps a port with no known peer; substring(1) of ","
                            // leaves an empty peer text.
                            if (collectAll) {
                                eligiblePorts.add(portBase);
                                String connectedTo= "";
                                String connectedToExport = "";
                                String swIf2 = "";
                                connectedTo +=","+swIf2;
                                connectedToExport +=","+swIf2;
                                _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex(),  connectedTo.substring(1));
                                _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex()+"-export",  connectedToExport.substring(1));
                            }
                        }
                        // Every port on an NPV-enabled switch stops here, so the ISL and core-side
                        // NPV checks below never run for it.
                        continue;
                    }

                    // The ISL may list this switch on either end; when switch2 is this switch, the
                    // far end is taken from the switch1 side.
                    IslImpl islImpl = fImpl.findIsl(_swImpl, portBase.getIfIndex());
                    if (islImpl != null) {
                        SwitchImpl sw2 = islImpl.getSwitch2();
                        String swIf2 = sw2.getSysName() +" "+ islImpl.getIfIndex2Name();
                        if (sw2 == _swImpl) {
                            sw2 = islImpl.getSwitch1();
                            swIf2 = sw2.getSysName() +" "+ islImpl.getIfIndex1Name();
                        }
                        eligiblePorts.add(portBase);
                         String connectedTo= "";
                         String connectedToExport = "";

                        connectedTo +=","+swIf2 +"|"+ "switch" +"|"+ sw2.getDBID();
                        connectedToExport +=","+swIf2;

                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex(),  connectedTo.substring(1));
                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex()+"-export",  connectedToExport.substring(1));

                        continue;
                    }

                    // On the core side of an NPV link, the peer is the edge switch and its NP
                    // port.
                    NpvLinkImpl npvImpl = fImpl.findNpvLink(_swImpl,  portBase.getIfIndex());
                    if (npvImpl != null) {
                        eligiblePorts.add(portBase);
                        String connectedTo= "";
                        String connectedToExport = "";
                        String swIf2 = npvImpl.getEdgeSwitch().getSysName() +" "+ npvImpl.getNpPortIfname();

                        connectedTo +=","+swIf2 +"|"+ "switch" +"|"+ npvImpl.getEdgeSwitch().getDBID();
                        connectedToExport +=","+swIf2;

                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex(),  connectedTo.substring(1));
                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex()+"-export",  connectedToExport.substring(1));
                        continue;
                    }

                    if (collectAll) {
                        eligiblePorts.add(portBase);
                        String connectedTo= "";
                        String connectedToExport = "";
                        String swIf2 = "";
                        connectedTo +=","+swIf2;
                        connectedToExport +=","+swIf2;
                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex(),  connectedTo.substring(1));
                        _swPort2EndPortHash.put(_swKey.toString()+"--"+ portBase.getIfIndex()+"-export",  connectedToExport.substring(1));
                    }

                }

            return eligiblePorts;
        }

        /**
         * Reads all counters of one port with a single SNMP get using
         * FcPortCounter.getOid(ifindex), mapping positions 0 to 6 to the seven counters in order.
         * An SnmpException from the get escapes call() and ends polling for this whole switch.
         */
        private FcPortCounter getFcPortStatistics(WwnKey sKey, int ifindex) throws SnmpException {
            FcPortCounter ret = new FcPortCounter();

            SwitchImpl sw = SanHelper.findSwitch(sKey);
            SnmpOID[] oids = FcPortCounter.getOid(ifindex);
            VarBindList vbl = SnmpHelper.get(sw, oids);

              try {
                if (vbl.size() < 1) {
                  throw new SnmpException("Cannot find varBindList :" + vbl.toString());
                }
              } catch (SnmpException e) {
                  _Logger.warn("StatisticsWS caught exception in getFcPortStatistics():", e);
              }
            ret.setStatisticTime(System.currentTimeMillis());
            ret.setFcIfCreditLoss(getValFromVbl(vbl,0) );
            ret.setFcIfLinkResetOut(getValFromVbl(vbl,1));
            ret.setFcIflinkResetIn(getValFromVbl(vbl,2));
            ret.setFcIfTimeOutDiscards(getValFromVbl(vbl,3));
            ret.setFcIfOutDiscards(getValFromVbl(vbl,4));
            ret.setFcIfTxWtAvgBBCreditTransitionToZero(getValFromVbl(vbl,5));
            ret.setFcIfBBCreditTransistionToZero(getValFromVbl(vbl,6));
            ret.setFcPortKey(new SwitchIntKey(sKey, ifindex));
            ret.setSwDbId(sw.getDBID());
            ret.setIfIndex(ifindex);
                return ret;
          }
        /**
         * A value of Long.MAX_VALUE is returned as NaN rather than as a huge count; every other
         * value is widened to double unchanged.
         */
        private double getValFromVbl(VarBindList vbl, int i) {
            long tempLongValue = vbl.get(i).longValue();
            double newValue = tempLongValue;
            if (tempLongValue == Long.MAX_VALUE) {
                newValue = Double.NaN;
            }
            return newValue;
        }
      }
    /**
     * Private Callable return result class.
     *
     * @see PortCounterCallable
     */
    private class CallableResultObject {
        private String     swKey    = null;
        private List<FcPortCounter> cntList = null;

        public CallableResultObject(String sk, List<FcPortCounter> cl) {
            this.swKey = sk;
            this.cntList = cl;
        }
    }

    /**
     * Polling round counts for one switch. Only that switch's task increments them, while
     * pollSlowDrain reads them from another thread.
     */
    private class SwitchStatus{
        private int requestNo= 0;
        private int responseNo= 0;
        private String swName = null;

        public SwitchStatus (String sn) {
            this.requestNo = 0;
            this.responseNo = 0;
            this.swName = sn;
        }

        public String getSwName() {
            return swName;
        }
        public int getRequestNo() {
            return requestNo;
        }
        public void incrementRequestNo() {
            this.requestNo++;
        }
        public int getResponseNo() {
        return responseNo;
        }
        public void incrementResponseNo() {
            this.responseNo++;
        }
}

  /**
   * Builds the filtered export table and renders it with the title "Slow Drain Analysis -- " plus
   * the fabric name. exportType 7 produces a print report; any other value produces an Excel
   * report.
   */
  public String exportTable(int fid, int exportType, String[] columnHeader, SlowDrainFilterDO sdFilter) {

      DBEntryDO result = new DBEntryDO();
      getExportResult(result, sdFilter);

      FabricImpl fimpl = SanManager.getInstance().findFabric(new FabricPK(fid));
      String fname = fimpl.getFabricName();

      String exportData = "";
      switch(exportType) {
          case 7:
              exportData = JasperPrintGenerator.getInstance().generatePrintReport("Slow Drain Analysis -- " + fname, columnHeader, result);
              break;
          default:
              exportData = JasperPrintGenerator.getInstance().generateExcelReport("Slow Drain Analysis -- " + fname, columnHeader, result);
              break;
      }
      return exportData;
  }

  /**
   * Returns one row per recorded round for the port key "swDbId:ifIndex", in recording order. Each
   * row holds the time first, then the deltas. In this order the BB-credit-to-zero value comes
   * before the TxWtAvg value, which is the reverse of the result tables.
   */
  public DBEntryDO getChartData(String key) {

        DBEntryDO entry = new DBEntryDO();
        List<FcPortCounter> chartDataList = this._swPortCountHash.get(key);
        DBRowDO[] rowArr = new DBRowDO[chartDataList.size()];

        int idx = 0;
        for (FcPortCounter cnter: chartDataList) {
           rowArr[idx] = new DBRowDO();
           String[] strRst =  new String[]{cnter.getStatisticTime()+"", cnter.getFcIfCreditLoss()+"",
                   cnter.getFcIfLinkResetOut()+"", cnter.getFcIflinkResetIn()+"", cnter.getFcIfTimeOutDiscards()+"", cnter.getFcIfOutDiscards()+"",
                   cnter.getFcIfBBCreditTransistionToZero()+"", cnter.getFcIfTxWtAvgBBCreditTransitionToZero() +""};
           rowArr[idx++].setEntry(strRst);
        }
        entry.setRow(rowArr);
        return entry;

  }


    /**
     * @return the startTime
     */
    public long getStartTime() {
        return _StartTime;
    }
    /**
     * @param _StartTime the startTime to set
     */
    public void setStartTime(long _StartTime) {
        this._StartTime = _StartTime;
    }
    /**
     * @return the endTime
     */
    public long getEndTime() {
        return _EndTime;
    }
    /**
     * @param _EndTime the endTime to set
     */
    public void setEndTime(long _EndTime) {
        this._EndTime = _EndTime;
    }

    /** The NPV link whose NP port is the given port of an edge switch, or null. */
    private static NpvLinkImpl findNpvLinkByEdgePort(FabricImpl fImpl, SwitchImpl edgeSw, int ifIndex) {
        for (NpvLinkImpl link : fImpl.findNpvLinksByEdgeSwitch(edgeSw)) {
            if (link.getNpPortIfIndex() == ifIndex)
                return link;
        }
        return null;
    }
}

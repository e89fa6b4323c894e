/*
 * Runs a fixed series of SNMP health queries against the manageable switches of one fabric and
 * turns the replies into report rows. runHeathAnalysis walks the HealthData table in order. For
 * each row it picks the peers that pass the row's version filter, then calls the fetch method that
 * matches the row's fetch type. Each fetch method builds variable bindings, queries the peers
 * through SnmpAggregrate, and hands each good reply to a HealthCheckMethods method, which it finds
 * by name in methodsByName. The rows that method returns are appended to the caller's list and,
 * when a sender is given, streamed to the client. Each fetch method catches its own failures and
 * only sets errorInProcess, which becomes a single exception after the last step; asynchronous
 * runs are tracked by request id in a static map of stop flags.
 */
package com.cisco.dcbu.sm.server.cat;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueGetResponseObject;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.server.analysis.ReportProgressTracker;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * stopped and errorInProcess are instance fields, so every run on the same instance shares them;
 * runHeathAnalysis resets both as it starts.
 */
public class SwitchHealthCheckLogic {

    /**
     * Static and public, so every instance logs to the same named logger, and the fetch and invoke
     * paths here write straight to it rather than through getLogger.
     */
    public static Logger _Logger = LogManager.getLogger("fms.SwitchHealthAnalysis");

    protected org.apache.log4j.Logger getLogger()
    {
        return _Logger;
    }

    /**
     * These select which physical index list fetchEntityVars asks the switch model for; HealthData
     * rows store them in the HD_PORT_OR_ENTITY_TYPE column.
     */
    public final static int ENTITY_TYPE_CARD = 0;
    public final static int ENTITY_TYPE_PS = 1;
    public final static int ENTITY_TYPE_FAN = 2;

    public final static int THRESHOLD_VALUE_NONE = -127;

    /**
     * fetchInterfaceTableVars matches these port-type codes one at a time in a switch statement. A
     * row lists the codes it wants as an int array, for example {EPORT, FPORT, OTHERPORT} for the
     * port row and {PORTCHANNEL} for the port channel row.
     */
    public final static int EPORT = 1;
    public final static int FPORT = 2;
    public final static int OTHERPORT = 4;
    public final static int PORTCHANNEL = 8;

   /**
    * This is used only in the progress weight formula in runHeathAnalysis, where it cancels the
    * factor 100 in the divisor.
    */
   private static final Integer HUNDREAD_PERCENT_WEIGHT = new Integer(100);

    /**
     * These fetch type codes are stored in the HD_FETCH_TYPE column. runHeathAnalysis compares
     * them with equals, so a row must hold an Integer of the same value, which autoboxing of these
     * constants supplies.
     */
    private static final Integer FETCH_TABLE_VARS_GET_BULK = 0;
    private static final Integer FETCH_VARS = 1;
    private static final Integer FETCH_ENTITY_VARS = 2;
    private static final Integer FETCH_INTERFACE_TABLE_VARS = 3;
    private static final Integer FETCH_FLASH_SPACE_VARS = 4;
    private static final Integer FETCH_SENSOR_INFO = 5;
    private static final Integer FETCH_CFS_FEATURE_INFO = 6;
    
    /**
     * These are column positions in each HealthData row. HD_INDEX_ARRAY_OR_START_INDEX holds
     * either an index suffix appended to each OID or a get-bulk start index.
     * HD_PORT_OR_ENTITY_TYPE holds an int[] of port types or an Integer entity type, depending on
     * the fetch type. runHeathAnalysis casts each column to the type its fetch type expects,
     * outside any fetch method's catch, so a wrongly typed cell ends the whole run with a
     * ClassCastException.
     */
    private static final int HD_FETCH_TYPE = 0;
    private static final int HD_STATUS_STR = 1;
    private static final int HD_MIB_VAR = 2;
    private static final int HD_METHOD_NAME = 3;
    private static final int HD_OS_VERSION = 4;
    private static final int HD_INCLUDE_QUAIL = 5;
    private static final int HD_INDEX_ARRAY_OR_START_INDEX = 6;
    private static final int HD_STOP_INDEX = 7;
    private static final int HD_PORT_OR_ENTITY_TYPE = 8;
    private static final int HD_PARAM = 9;

    /**
     * Each row is one report step, and steps run top to bottom. The status string becomes the
     * client's progress text and the method name is the key into methodsByName. A null version
     * means no cutoff; an include flag of false limits the step to isManageableMDS switches. Index
     * {0} turns each FETCH_VARS variable into its scalar instance. HD_PARAM values are placed in
     * front of the two check flags by getMethodParameters. Row order is both the order the steps
     * run in and the order their rows reach the report.
     */
    private final static Object[][] HealthData = {  {FETCH_VARS, "Querying Chassis Info...",
        new String[] {"cseSysCPUUtilization", "cseSysMemoryUtilization"}, "addrowChassis", null, true, new int[]{0}, null, null, null },
        {FETCH_ENTITY_VARS, "Querying Module Info...",
            new String[] {"cefcModuleOperStatus"}, "addrowCardMember", null, false, new int[]{0}, null, ENTITY_TYPE_CARD, null },
        {FETCH_SENSOR_INFO, "Querying Sensor Info...",
            new String[] {"entPhysicalName",
                "entSensorStatus", "entSensorThresholdEvaluation" },
                "addrowSensorMember", null, true, null, null, null, null },
        {FETCH_ENTITY_VARS, "Querying PowerSupply Info...",
                    new String[] {"cefcFRUPowerOperStatus",
                        "entPhysicalName" },
                        "addrowPowerSupplyMember", null, true, new int[]{0}, null, ENTITY_TYPE_PS, null },
        {FETCH_ENTITY_VARS, "Querying Fan Info...",
                        new String[] {"cefcFanTrayOperStatus",
                            "entPhysicalName" },
                            "addrowFanMember", null, true, new int[]{0}, null, ENTITY_TYPE_FAN, null },
        {FETCH_INTERFACE_TABLE_VARS, "Querying Port Info...", new String[] {"fcIfOperStatusCause" }, "addrowInterface", null, true, null, null, new int[]{EPORT, FPORT, OTHERPORT}, new Object[] {new Integer(-1)}},
        {FETCH_INTERFACE_TABLE_VARS, "Querying Port Channel Info...", new String[] {"fcIfOperStatusCause" }, "addrowInterface", null, true, null, null, new int[]{PORTCHANNEL}, new Object[] {new Integer(8)}},

        {FETCH_TABLE_VARS_GET_BULK, "Querying Port Trunk Status Info...", new String[] {"fcTrunkIfOperStatusCause"}, "addrowTrunkStatus", null, true, new int[]{0}, new int[]{0x4000000}, null, new Object[] {new Integer(1)} },
        {FETCH_TABLE_VARS_GET_BULK, "Querying Port Channel Trunk Status Info...", new String[] {"fcTrunkIfOperStatusCause"}, "addrowTrunkStatus", null, true, new int[]{0x3ffffff}, null, null, new Object[] {new Integer(8)} },

        {FETCH_TABLE_VARS_GET_BULK, "Querying VSAN Info...", new String[] {"vsanAdminState"}, "addrowVsan", null, true, null, null, null, null },
        {FETCH_TABLE_VARS_GET_BULK, "Querying Domain Manager Running Info...", new String[] {"dmState"}, "addrowDmState", null, true, null, null, null, null },
        {FETCH_TABLE_VARS_GET_BULK, "Querying Domain Manager Interfaces Info...", new String[] {"dmIfRole"}, "addrowDmRole",  null, true, null, null, null, null},
        {FETCH_TABLE_VARS_GET_BULK, "Querying RSCN Info...", new String[] {"rscnRscnReqRej", "rscnSwRscnReqRej", "rscnScrRej"}, "addrowRSCN",  null, true, null, null, null, null },
        {FETCH_VARS, "Querying WWN Info...", new String[] {"wwnmType1AvailableWwns", "wwnmTypeOtherAvailableWwns"}, "addrowWwn", null, true, new int[]{0}, null, null, null },
        {FETCH_TABLE_VARS_GET_BULK, "Querying Zone Info...", new String[] {"zoneTxGS3Rejects"}, "addrowZoneRej",  null, true, null, null, null, null },

        {FETCH_FLASH_SPACE_VARS, "Querying Flash Free Space Info...", new String[] {"ciscoFlashPartitionSize", "ciscoFlashPartitionFreeSpace"}, "addrowFlashFreeSpace", "4.2(0)", true, new int[]{1,1}, null, null, null },
        {FETCH_VARS, "Querying License Info...", new String[] {"clmLicenseViolationWarnFlag"}, "addrowLicenseViolate", "1.3(3)", true, new int[]{0}, null, null, null },
        {FETCH_TABLE_VARS_GET_BULK, "Querying FCC Info...", new String[] {"cFCCCurrentCongestionState"}, "addrowFccViolation", "1.3(3)", true, null, null, null, null },

        {FETCH_TABLE_VARS_GET_BULK, "Querying Port Security Info...", new String[] {"cpsmPortBindLoginCount"}, "addrowPsmPort", "1.3(0)", true, new int[]{0}, null, null, null },
        {FETCH_TABLE_VARS_GET_BULK, "Querying Fabric Security Info...", new String[] {"cpsmFabricBindDenialCountR1"}, "addrowPsmFabric", "1.3(0)", true, new int[]{0}, null, null, null },

        {FETCH_TABLE_VARS_GET_BULK, "Querying Fabric Security Info...", new String[] {"cfcspIfAuthFailed"}, "addrowFcspAuthFailure", "1.3(3)", true, new int[]{0}, null, null, null },
        {FETCH_TABLE_VARS_GET_BULK, "Querying CFS Merge Status Info...", new String[] {"cfsMergeStatusValue"}, "addrowCfsMergeFailure", "2.0(1)", true, null, null, null, null },
        {FETCH_TABLE_VARS_GET_BULK, "Querying Zone Info...", new String[] {"zoneSetActivateResult"}, "addrowZoneSetStatus",  null, true, new int[]{0}, null, null, null },
        {FETCH_CFS_FEATURE_INFO, "Querying CFS Feature Status Info...", null, "addrowCfsFeatureStatus", null, true, null, null, null, null},

    };

    /**
     * These are column positions in CfsFeatureList rows; fetchCfsFeaturesVars reads only the
     * CFS_FEATURE_LIST_INDEX column of each row.
     */
    public static int CFS_FEATURE_LIST_NAME = 0;
    public static int CFS_FEATURE_LIST_INDEX = 1;
    public static int CFS_FEATURE_LIST_DETAIL_TAB = 2;
    public static int CFS_FEATURE_LIST_CFS_COMMAND = 3;
    public static int CFS_FEATURE_LIST_CTRL_COMMAND = 4;
    public static int CFS_FEATURE_NPV_SUPPORTED = 5;

    /**
     * fetchCfsFeaturesVars appends each row's int array to the cfsFeatureOpStatus OID, one binding
     * per row in table order, then adds the global status binding. Each reply's bindings therefore
     * follow this table's row order, with one extra at the end.
     */
    public final static Object[][] CfsFeatureList = {
        {"IVR", new int[]{3, 105, 118, 114} /** .ivr*/, "ivrAttributeTab", "ivrCFSCtrl", "ivrFeatureCtrl", false},
        {"Device Alias", new int[]{12, 100, 101, 118, 105, 99, 101, 45, 97, 108, 105, 97, 115}/**.device-alias*/, "deviceAliasTab", null, null, false},
        {"Port Security", new int[]{13,112, 111, 114, 116, 45, 115, 101, 99, 117, 114, 105, 116, 121} /**.port-security*/, "portSecurityManagerTab", "portSecurityCFSCtrl", "psmPortFeatureCtrl", false},
        {"Syslog", new int[]{7,115, 121, 115, 108, 111, 103, 100} /**.syslogd*/, "syslogTab", null, null, true},
        {"Roles", new int[]{4,114, 111, 108, 101} /**.role*/, "snmpSecurityTab", null, null, true},
        {"NTP", new int[]{3,110, 116, 112} /**.ntp*/, "ntpTab", null, null, false},
        {"DPVM", new int[]{4,100, 112, 118, 109} /**.dpvm*/, "dpvmManagerTab", "dpvmCFSCtrl", "dpvmFeatureCtrl", false},
        {"Call Home", new int[]{8,99, 97, 108, 108, 104, 111, 109, 101} /**.callhome*/, "callHomeTab", "callHomeCFSCtrl", "callHome", true},
    };

    /**
     * This OID is resolved once when the class loads; fetchCfsFeaturesVars appends instance 0 to
     * it to ask for the global status.
     */
    public final static int[]CFS_GLOBAL_OID = MibNode.get("cfsDistCtrl").getOid();

    /**
     * These are the variable-name pairs for the flash step: the Extended pair is queried on
     * switches at or above the row's version cutoff, and the plain pair on older ones.
     * fetchFlashSpaceVars reads only position 1 of each array and takes as many names as the row's
     * own HD_MIB_VAR array has, so both pairs must be at least that long.
     */
    private static Object[] ver42FlashData = {"Querying Flash Free Space Info...", new String[] {"ciscoFlashPartitionSizeExtended", "ciscoFlashPartitionFreeSpaceExtended"}, "addrowFlashFreeSpace"};
    private static Object[] verPre42FlashData = {"Querying Flash Free Space Info...", new String[] {"ciscoFlashPartitionSize", "ciscoFlashPartitionFreeSpace"}, "addrowFlashFreeSpace"};

    /**
     * This map links each method name declared in HealthCheckMethods to its Method object, and the
     * HealthData method names are looked up in it. Because names are the keys, overloaded methods
     * keep only one entry, chosen by the unspecified order of getDeclaredMethods. A name with no
     * entry yields null, and invokeMethod then adds nothing for that step.
     */
    private static HashMap methodsByName = new HashMap();
    static {
        // create a Method map because methods won't change for the lifetime of the process

        // Get all declared methods
        Method[] methods = HealthCheckMethods.class.getDeclaredMethods();
        // The map is filled once here and only read afterwards, so the reflection lookup cost is
        // paid once per process, not once per step.
        for (int i=0; i<methods.length; i++) {
            // Store each method in the map
            methodsByName.put(methods[i].getName(), methods[i]);
        }
    }

    /**
     * This builds the params array that every table and interface step passes as the fourth method
     * argument: the row's HD_PARAM values followed by the two check flags. For the port channel
     * row, HD_PARAM {8} gives [8, chkIfLink, chkTrunkVsanMatchIsolation]. A row whose HD_PARAM is
     * null gives only the two flags, so the positions a target method reads depend on its row.
     */
    private Object[] getMethodParameters(int item, boolean chkIfLink, boolean chkTrunkVsanMatchIsolation)
    {
        Object[] methodParam = (Object[])HealthData[item][HD_PARAM];
        Object[] allParam = null;

        int index = 0;
        if (methodParam != null) {
            allParam = new Object[methodParam.length+2];
            for (Object nextObj : methodParam) {
                allParam[index++] = nextObj;
            }
        }
        else {
            allParam = new Object[2];
        }
        // At this point index equals the length of methodParam, or 0 when it is null, so the two
        // flags always take the last two slots.
        allParam[index++] = chkIfLink;
        allParam[index++] = chkTrunkVsanMatchIsolation;
        return allParam;
    }

    /**
     * This static counter is shared by all instances. Ids start at 1 and only go up, so they do
     * not meet the -1 that marks synchronous runs in testIfReportStopped.
     */
    private static int nextRequestID = 1;
    /**
     * stopped matters only for synchronous runs, because testIfReportStopped reads it only for id
     * -1. errorInProcess is set by any failing fetch step and read once, after the last HealthData
     * row.
     */
    private boolean stopped = false;
    private boolean errorInProcess = false;

    // used to track asynchronous requests
    private static ConcurrentHashMap<Long, Boolean> asyncRequestIdStopped;

    /**
     * runHeathAnalysis clears this flag when it starts, so a stop set before a run has no effect.
     * During a run, the stop takes effect at the next HealthData row.
     */
    public void setStopped(boolean value) {
        stopped = value;
    }

    private long getNextRequestID() {
        // The post-increment returns the current value and then advances it, so the first call
        // returns 1.
        return nextRequestID++;
    }

    // returns true if the report is stopped (by user) or not represented by requestID in the map, otherwise false
    private boolean testIfReportStopped(long requestID)
    {
        // -1 represents synchronous requests
        if (requestID == -1) { return stopped; }

        // check if async request was stopped or not?
        Boolean currentState = asyncRequestIdStopped.get(requestID);
        // Once asynchJobStarted has put the entry in, it reads false until asynchJobStop replaces
        // it with true.
        if (currentState != null) {
            return currentState.booleanValue();
        }

        // it is assumed here that request has been stopped if not present in map
        return true;
    }

    // called to mark an asynchronous job has started
    private void asynchJobStarted(long requestID)
    {
        // add request details to the list
        asyncRequestIdStopped.put(requestID, new Boolean(false));
    }

    // called to remove an asynchronous job once it is
    // stopped/aborted or finished successfully
    private void asynchJobFinished(long requestID)
    {
        // remove request details from list only
        asyncRequestIdStopped.remove(requestID);
    }

    // call this method to update stop flag for the specified asynchronous job
    public static void asynchJobStop(long requestID)
    {
        // ignore id not found in list: replace sets the flag only for an id that is present.
        // The running analysis checks this flag only at the start of each HealthData row. The
        // step in progress still finishes and still sends its rows.
        asyncRequestIdStopped.replace(requestID, new Boolean(true));
    }

    static {
        // The map is static, so asynchJobStop can be called by id alone without the instance
        // running the job. A ConcurrentHashMap lets the worker thread read it while other threads
        // stop or finish jobs.
        asyncRequestIdStopped = new ConcurrentHashMap<Long, Boolean>();
    }

    /**
     * This starts a worker thread and returns its request id at once; the client uses that id with
     * asynchJobStop. The run writes to a fresh local list that is dropped afterwards, so results
     * reach the client only through sender, and no VSAN or progress tracker is given.
     */
    public long runHeathAnalysisAsynchronously(final FabricPK fPk, final boolean chkIfLink, final boolean chkTrunkVsanMatchIsolation, final CommunicationObjectSender sender)
    {
        final long requestId = getNextRequestID();
        Thread runner = new Thread() {
            public void run() {
                try {
                    // Passing requestId rather than -1 makes each stop check consult this job's
                    // entry in asyncRequestIdStopped.
                    runHeathAnalysis(null, fPk, new ArrayList(), chkIfLink, chkTrunkVsanMatchIsolation, null, sender, requestId);

                    // check for completed request and send "Done" response
                    if (!testIfReportStopped(requestId))
                    {
                        // notify client that async requests has finished
                        QueueResponseObject done = new QueueResponseObject(requestId, null, QueueResponseObject.SUCCESS, "Done", null);
                        // Done is sent only if the job was not stopped; a job stopped between rows
                        // has already sent its abort message from inside the loop.
                        sender.send(done);
                    }
                    // sender.stop runs after a normal finish whether or not Done was sent, but not
                    // on the exception path below.
                    sender.stop();
                }
                catch (Exception e) {
                    // create error response to send to client
                    QueueResponseObject progress = new QueueResponseObject(requestId, null, QueueResponseObject.EXCEPTION, null, e);
                    // Any exception reaches the client as an EXCEPTION response that carries it,
                    // including the one runHeathAnalysis throws after a failed step.
                    sender.send(progress);
                }
                // This runs after both the normal path and the exception path, removing the entry
                // so later asynchJobStop calls for this id do nothing.
                asynchJobFinished(requestId);
            }
        };

        // The entry is added before the thread starts; otherwise the thread's first stop check
        // could find no entry and treat the job as already stopped.
        asynchJobStarted(requestId);
        runner.start();
        return requestId;

    }

    /**
     * This is the synchronous entry point: id -1 and no sender, so stopping is driven by
     * setStopped and results go only into reportList. Errors surface as the exception thrown after
     * all steps.
     */
    public void runHeathAnalysis(VsanPK vPk, FabricPK fPk, ArrayList reportList, boolean chkIfLink, boolean chkTrunkVsanMatchIsolation,  ReportProgressTracker prTracker) throws Exception
    {
        // make call to execute Health analysis
        runHeathAnalysis(vPk, fPk, reportList, chkIfLink, chkTrunkVsanMatchIsolation, prTracker, null, -1);
    }

    /**
     * This loop is shared by both entry points. If the fabric is not found, or none of its
     * switches gives a qualifying peer, it logs and returns normally. Otherwise it runs every
     * HealthData row: it checks for a stop, updates progress, picks peers for the row, and
     * dispatches on the fetch type.
     */
    private void runHeathAnalysis(VsanPK vPk, FabricPK fPk, ArrayList reportList, boolean chkIfLink,
    		boolean chkTrunkVsanMatchIsolation, ReportProgressTracker prTracker, CommunicationObjectSender sender, long requestId) throws Exception {
        // Clearing the flag here means a stop requested during an earlier run on this instance
        // does not carry over.
        setStopped(false);

        FabricImpl fImpl = SanManager.getInstance().findFabric(fPk);
        if (fImpl != null) {
            // It is reset for each run, so an error left by an earlier run on the same instance
            // does not fail this one.
            errorInProcess = false;
            SwitchImpl[] swImpl = fImpl.getSwitches();

            // This shared list holds the peers of switches that pass isManageable and
            // isMDSOrQuail, with no version cutoff. A null or empty result ends the run with only
            // a log line.
            SnmpPeer[] versionIndependentPeers = getVersionPeers(swImpl, null);
            if (versionIndependentPeers != null && versionIndependentPeers.length>0) {
                // run through data
                for (int item =0; item<HealthData.length;item++) {
                    // The stop flag is checked only at the start of each row, so a stop takes
                    // effect between steps and never inside one.
                    if (testIfReportStopped(requestId)) {

                        // send "Abort" message to client
                        if (sender != null) {
                            // The method then returns without throwing, even if earlier steps set
                            // errorInProcess, so an aborted run never reports the error exception.
                            QueueResponseObject aborted = new QueueResponseObject(requestId, null, QueueResponseObject.SUCCESS,
                                "Switch Health Analysis aborted successfully.", null);
                            sender.send(aborted);
                        }
                        return;
                    }

                    // update the weight of the current task
                    if (prTracker != null) {
                        // For example, with 24 rows and a current weight of 48, the new weight is
                        // 48*100/(100*24) = 2. Integer division truncates, so any weight below 24
                        // becomes 0.
                        int thisTaskWt = prTracker.getCurTaskWeight();
                        prTracker.setCurTaskWeight(((thisTaskWt * HUNDREAD_PERCENT_WEIGHT.intValue())/(100*HealthData.length)));
                    }

                    // create progress response object to send to client
                    if (sender != null) {
                        // notify client about progress
                        QueueResponseObject progress = new QueueResponseObject(requestId, null, QueueResponseObject.INPROGRESS,
                                (String)HealthData[item][HD_STATUS_STR], null);
                        // The row's status string goes out as an INPROGRESS message before any
                        // data rows of that step.
                        sender.send(progress);
                    }

                    // remaining fields in HealthData are used to retrieve data
                    Integer fetchType = (Integer)HealthData[item][HD_FETCH_TYPE];
                    // This branch and most others reuse the shared versionIndependentPeers list
                    // when the row has no version cutoff and includes every eligible switch.
                    // Otherwise they build a filtered list, which can be null when no switch
                    // qualifies.
                    if (FETCH_VARS.equals(fetchType)) {
                        // query at version specific peers
                        SnmpPeer[] queryPeer = HealthData[item][HD_OS_VERSION] == null && ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue() ? versionIndependentPeers : getVersionPeers(swImpl, (String)HealthData[item][HD_OS_VERSION], ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue());

                        // The index column of a FETCH_VARS row is appended to every variable, and
                        // the same bindings are sent to each peer.
                        fetchVars(queryPeer, (String)HealthData[item][HD_STATUS_STR], (String[])HealthData[item][HD_MIB_VAR], (int[])HealthData[item][HD_INDEX_ARRAY_OR_START_INDEX], reportList, (String)HealthData[item][HD_METHOD_NAME], fImpl.getPK(), sender, requestId);
                    }
                    else if (FETCH_ENTITY_VARS.equals(fetchType)) {
                        // Entity rows always build their own peer list, even when they could reuse
                        // the shared one; fetchEntityVars returns early if that list is null.
                        fetchEntityVars(getVersionPeers(swImpl, (String)HealthData[item][HD_OS_VERSION], ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue()), (String)HealthData[item][HD_STATUS_STR], (String[])HealthData[item][HD_MIB_VAR], (int[])HealthData[item][HD_INDEX_ARRAY_OR_START_INDEX], reportList, (String)HealthData[item][HD_METHOD_NAME], ((Integer)HealthData[item][HD_PORT_OR_ENTITY_TYPE]).intValue(), fImpl.getPK(), sender, requestId);
                    }
                    else if (FETCH_SENSOR_INFO.equals(fetchType)) {
                        // query at version specific peers
                        SnmpPeer[] queryPeer = HealthData[item][HD_OS_VERSION] == null && ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue() ? versionIndependentPeers : getVersionPeers(swImpl, (String)HealthData[item][HD_OS_VERSION], ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue());

                        // The sensor row's index column is null; fetchSensorInfo picks a start
                        // index per switch from its version.
                        fetchSensorInfo((String)HealthData[item][HD_STATUS_STR], (String[])HealthData[item][HD_MIB_VAR], queryPeer, (int[])HealthData[item][HD_INDEX_ARRAY_OR_START_INDEX], reportList, (String)HealthData[item][HD_METHOD_NAME], fImpl.getPK(), sender, requestId);
                    }
                    else if (FETCH_INTERFACE_TABLE_VARS.equals(fetchType)) {
                        // query at version specific peers
                        SnmpPeer[] queryPeer = HealthData[item][HD_OS_VERSION] == null && ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue() ? versionIndependentPeers : getVersionPeers(swImpl, (String)HealthData[item][HD_OS_VERSION], ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue());

                        // Port rows pass the combined params from getMethodParameters, and their
                        // port-type array comes from HD_PORT_OR_ENTITY_TYPE.
                        Object[] methodParam = getMethodParameters(item, chkIfLink, chkTrunkVsanMatchIsolation);
                        fetchInterfaceTableVars((String)HealthData[item][HD_STATUS_STR], (String[])HealthData[item][HD_MIB_VAR], queryPeer, methodParam, reportList, (String)HealthData[item][HD_METHOD_NAME], (int[])HealthData[item][HD_PORT_OR_ENTITY_TYPE], fImpl.getPK(), sender, requestId);
                    }
                    else if (FETCH_TABLE_VARS_GET_BULK.equals(fetchType)) {
                        // query at version specific peers
                        SnmpPeer[] queryPeer = HealthData[item][HD_OS_VERSION] == null && ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue() ? versionIndependentPeers : getVersionPeers(swImpl, (String)HealthData[item][HD_OS_VERSION], ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue());

                        Object[] methodParam = getMethodParameters(item, chkIfLink, chkTrunkVsanMatchIsolation);
                        // For get-bulk rows, the index column is the start index and HD_STOP_INDEX
                        // is the stop index; either may be null.
                        fetchTableVarsGetBulk(queryPeer, (String)HealthData[item][HD_STATUS_STR], (String[])HealthData[item][HD_MIB_VAR], reportList,
                                (int[])HealthData[item][HD_INDEX_ARRAY_OR_START_INDEX], (int[])HealthData[item][HD_STOP_INDEX], (String)HealthData[item][HD_METHOD_NAME], methodParam, fImpl.getPK(), sender, requestId);
                    }
                    else if (FETCH_FLASH_SPACE_VARS.equals(fetchType)) {
                        // This splits the peers for the flash row: position 0 holds switches at or
                        // above the row's cutoff and position 1 holds older ones.
                        SnmpPeer[][] queryPeers = getDualVersionPeers(swImpl, (String)HealthData[item][HD_OS_VERSION]);
                        // no need to check for null since the method fetchFlashSpaceVars handles null(s)
                        fetchFlashSpaceVars(queryPeers, (String)HealthData[item][HD_STATUS_STR], (String[])HealthData[item][HD_MIB_VAR], (int[])HealthData[item][HD_INDEX_ARRAY_OR_START_INDEX], reportList, (String)HealthData[item][HD_METHOD_NAME], fImpl.getPK(), sender, requestId);
                    }
                    else if (FETCH_CFS_FEATURE_INFO.equals(fetchType)) {
                        // query at version specific peers
                        SnmpPeer[] queryPeer = HealthData[item][HD_OS_VERSION] == null && ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue() ? versionIndependentPeers : getVersionPeers(swImpl, (String)HealthData[item][HD_OS_VERSION], ((Boolean)HealthData[item][HD_INCLUDE_QUAIL]).booleanValue());

                        // The CFS row has no variable names; fetchCfsFeaturesVars builds its OIDs
                        // from CfsFeatureList and CFS_GLOBAL_OID.
                        fetchCfsFeaturesVars(queryPeer, (String)HealthData[item][HD_STATUS_STR], reportList, (String)HealthData[item][HD_METHOD_NAME], fImpl.getPK(), sender, requestId);
                    }

                    if (prTracker != null) {
                        // mark the progress for current task to be complete
                        prTracker.setTaskFinished(100);
                    }
                }

                // throw exception if error occured
                if (errorInProcess) {
                    // This is thrown only after every row has run, so one failed step still lets
                    // later steps add their rows; the details are in the log lines each failing
                    // step wrote.
                    throw new Exception("Error in report. Please see logs.");
                }
            }
            else {
                // This is not treated as an error: the method returns normally, so an asynchronous
                // caller still sends Done with an empty result.
                _Logger.info("No Switches in Fabric or Fabric is not monitored: "+fImpl.getPK());
            }
        }
        else {
            _Logger.info("Selected Fabric is not monitored ");
        }
    }

    /**
     * The CFS step uses this overload to pass all switches and their replies in one call, so the
     * target method sees the whole fabric at once.
     */
    private void invokeMethod(Method m, VarBindList[] vbData, SwitchImpl[] sw,
    		ArrayList reportList, int[] index, Object[] params, CommunicationObjectSender sender, long requestId) throws Exception
    {
        if (m != null && vbData != null) {

            // The argument order is fixed: replies, switch or switches, index OID, params. A
            // target whose signature differs makes Method.invoke throw IllegalArgumentException.
            Object[] args = new Object[4];
            args[0] = vbData;
            args[1] = sw;
            args[2] = new SnmpOID(index);
            args[3] = params;

            invokeMethod(sw, m, args, reportList, sender, requestId);
        }
    }

    /**
     * Every step except CFS uses this overload, one call per reply. It wraps the switch in a
     * one-element array so the shared overload can tag streamed rows with that switch's base.
     */
    @SuppressWarnings("rawtypes")
	private void invokeMethod(Method m, VarBindList vbData, SwitchImpl sw,
    		ArrayList reportList, int[] index, Object[] params, CommunicationObjectSender sender,
    		long requestId) throws Exception
    {
        if (m != null && vbData != null) {

            Object[] args = new Object[4];
            args[0] = vbData;
            args[1] = sw;
            args[2] = new SnmpOID(index);
            args[3] = params;

            // The args array still holds the single switch, not the array, so target methods of
            // this kind take one SwitchImpl.
            invokeMethod(new SwitchImpl[] {sw}, m, args, reportList, sender, requestId);
        }
    }

    @SuppressWarnings("rawtypes")
	private void invokeMethod(SwitchImpl[] switches, Method m, Object[] args, ArrayList reportList, CommunicationObjectSender sender, long requestId) throws Exception
    {
        if (m != null && args != null) {

            try {
                // The methods are called as static methods; Method.invoke ignores the receiver for
                // those, so passing the Class object has no effect. Each target must return
                // Object[][] or null, or the cast throws.
                Object[][] data = (Object[][])m.invoke(HealthCheckMethods.class, args);
                if (data != null) {
                    for (int dd=0; dd<data.length; dd++) {
                        // Null and empty rows are dropped; every other row becomes one report
                        // line.
                        if (data[dd] != null && data[dd].length>0) {

                        	Object firstData = data[dd][0];
                        	SwitchBase swBase = null;

                        	// serialize the object in first index
                        	if (firstData instanceof SwitchImpl) {
                        		// A SwitchImpl in the first cell is replaced by its string form
                        		// before the row is stored, and its base is kept to tag the
                        		// streamed row.
                        		data[dd][0] = firstData.toString();
                        		swBase = ((SwitchImpl)firstData).getBase();
                        	}

                            // The same array goes into reportList and to the sender, so both see
                            // the string in place of the switch.
                            reportList.add(data[dd]);

                            // notify client object
                            if (sender  != null) {
                                // get switch for reporting purposes
                                if (swBase == null && switches.length == 1) {
                                    // When several switches were passed, as in the CFS step, and
                                    // the first cell is not a SwitchImpl, swBase stays null.
                                    swBase = switches[0].getBase();
                                }

                                QueueGetResponseObject progress = new QueueGetResponseObject(requestId, data[dd],  swBase, 3, "Data", null);
                                sender.send(progress);
                            }
                        }
                    }
                }
            }
            catch (Exception exx) {
                if (exx instanceof InvocationTargetException) {
                	// This unwraps reflection's wrapper so the log and the new exception carry the
                	// target method's own message. The new exception keeps only that message and
                	// not the original cause.
                	_Logger.error("Method invokation failed:"+((InvocationTargetException)exx).getTargetException().getMessage()+(m != null?" Method:"+m.getName():""));
                	throw new Exception(((InvocationTargetException)exx).getTargetException().getMessage());
                }
                if(exx instanceof IllegalAccessException || exx instanceof IllegalArgumentException) {
                	_Logger.error("Method invokation failed:"+exx.getMessage()+(m != null?" Method:"+m.getName():""));
                }
                _Logger.error("Method invokation failed:"+m.getName());
                // Every other exception is rethrown as is. Each caller catches it for its whole
                // step and sets errorInProcess, so the remaining replies of that step are not
                // processed.
                throw exx;
            }
        }
    }

    /**
     * For each peer, this collects the interface indices of the requested port types from the
     * switch model. It asks for every variable at each index in one GET per switch, then passes
     * each good reply to the named method with the row params. Switches with no matching ports are
     * left out of the query.
     */
    @SuppressWarnings("rawtypes")
	public void fetchInterfaceTableVars(String querystate, String[] mibVars, SnmpPeer[] peerList, Object[] param, ArrayList reportList, String methodName, int[] portTypes, FabricPK fpk, CommunicationObjectSender sender, long requestId) {

        try {
            // find method to execute
            Method m = (Method)methodsByName.get(methodName);

            // what mibs to ask for.
            MibNode[] queryMibNodes = new MibNode[mibVars.length];

            for (int i=0;i<mibVars.length;i++) {
                queryMibNodes[i] = MibNode.get(mibVars[i]);
            }

            // set up varbindlists and peer data
            List<VarBindList> varBindLists = new ArrayList<VarBindList>();
            List<SnmpPeer> varBindPeers = new ArrayList<SnmpPeer>();

            SnmpAggregrate snmpAgg = new SnmpAggregrate();

            for (int i=0; i<peerList.length; i++) {
                // find switch
                SwitchImpl sw = SanManager.getInstance().findSwitch(peerList[i].getAddress(), fpk);
                if (sw == null) {
                	_Logger.info("Error:Could not find switch for "+peerList[i].getAddress());
                }
                else {
                    int[] vblIndice = new int[0];
                    int[] ePortIndices = new int[0];
                    int[] fPortIndices = new int[0];
                    int[] otPortIndices = new int[0];
                    int[] pcPortIndices = new int[0];

                    // Each listed type fills its own array, so a type listed twice simply refills
                    // the same array.
                    for (int j=0; j<portTypes.length; j++) {
                        switch(portTypes[j]) {
                        case EPORT:
                            ePortIndices = sw.findEPortIfIndices();
                            break;
                        case FPORT:
                            fPortIndices = sw.findFxPortIfIndices();
                            break;
                        case OTHERPORT:
                            sw.findNonFcNonPChnlPorts();
                            otPortIndices = sw.findOtherFcPortsNonENonFxNonPCnl();
                            break;
                        case PORTCHANNEL: {
                            List<FcPortBase> chPorts = sw.findPortChannelPorts();
                            if (chPorts.size() > 0) {
                                pcPortIndices = new int[chPorts.size()];
                                for (int ch = 0; ch < chPorts.size(); ch++) {
                                    pcPortIndices[ch] = chPorts.get(ch).getIfIndex();
                                }
                            }
                            break;
                        }
                        }

                    }

                    // The switch-model finders may return null; replacing null with empty arrays
                    // keeps the length sums and the arraycopy calls valid.
                    if (ePortIndices == null) {
                        ePortIndices = new int[0];
                    }

                    if (fPortIndices == null) {
                        fPortIndices = new int[0];
                    }

                    if (otPortIndices == null) {
                        otPortIndices = new int[0];
                    }

                    if (pcPortIndices == null) {
                        pcPortIndices = new int[0];
                    }

                    // For example, 2 E ports, 1 F port, no other ports and no channels give 3
                    // indices.
                    vblIndice = new int[ePortIndices.length+fPortIndices.length+otPortIndices.length+pcPortIndices.length];

                    if(vblIndice.length>0) {
                        // port channels are placed at the end
                        System.arraycopy(ePortIndices, 0, vblIndice, 0 , ePortIndices.length);
                        System.arraycopy(fPortIndices, 0, vblIndice, ePortIndices.length , fPortIndices.length);
                        System.arraycopy(otPortIndices, 0, vblIndice,  ePortIndices.length+fPortIndices.length , otPortIndices.length);
                        // The destination offset is the total length minus the channel count,
                        // which equals the sum of the other three lengths, so channels follow
                        // directly after the other ports.
                        System.arraycopy(pcPortIndices, 0, vblIndice, vblIndice.length-pcPortIndices.length, pcPortIndices.length);

                        // Bindings are ordered interface first: each interface index gets one
                        // binding per variable, so 3 indices and 1 variable give 3 bindings.
                        VarBindList vbl = new VarBindList();
                        for (int j=0; j<vblIndice.length; j++) {
                            for (int k=0;k<queryMibNodes.length;k++) {
                                int[] mibOid = queryMibNodes[k].getOid();
                                vbl.add(new SnmpVarBind(new SnmpOID(mibOid, vblIndice[j])));
                            }
                        }

                        // add to temp list for processing
                        if (vbl.size()>0) {
                            // varBindLists and varBindPeers grow together, so position i in one
                            // matches position i in the other when both are turned into arrays.
                            varBindLists.add(vbl);
                            varBindPeers.add(peerList[i]);
                        }
                    }
                }
            }

            // get OID data for all mibs using varBindList[] and varBindLists[]
            SnmpPDU[] resultPdu = snmpAgg.get(varBindPeers.toArray(new SnmpPeer[varBindPeers.size()]), varBindLists.toArray(new VarBindList[varBindLists.size()]));

            for (SnmpPDU nextPdu: resultPdu) {
                if (nextPdu != null && nextPdu.getError() == 0) {
                    VarBindList vbData = nextPdu.getVariables();

                    // find switch
                    SwitchImpl swImpl = SanManager.getInstance().findSwitch(nextPdu.getAddress(), fpk);
                    if (swImpl == null) {
                    	_Logger.info("Error:Could not find switch for "+nextPdu.getAddress());
                    }
                    else {
                        // invoke method
                        invokeMethod(m, vbData, swImpl, reportList, null, param, sender, requestId);
                    }
                }
                else {
                	// A null PDU is logged as Timeout; otherwise the SNMP error code is translated
                	// to text.
                	_Logger.info("Error:"+(nextPdu != null?SnmpException.toError(nextPdu.getError()):"Timeout"));
                }
            }
        }
        catch(Exception ex) {
        	_Logger.error(querystate+","+methodName+" Exception:"+ex.getMessage());
            // Any exception, including one from invokeMethod, ends the whole step for all
            // remaining switches and marks the report as failed.
            errorInProcess = true;
        }

    }

    /**
     * This runs a get-bulk walk over the sensor variables on each switch, from a start index
     * chosen by the switch's version up to a fixed stop index, and passes each good reply to the
     * named method together with the row's index column.
     */
    @SuppressWarnings("rawtypes")
	public void fetchSensorInfo(String querystate, String[] mibVars, SnmpPeer[] peerList, int[] index, ArrayList reportList, String methodName, FabricPK fpk, CommunicationObjectSender sender, long requestId) {

        try {
            // With a null peer list the step returns without setting errorInProcess, so the report
            // is not marked as failed.
            if (peerList == null) {
            	_Logger.info("Error:Null Peer List.");
                return;
            }

            // what mibs to ask for.
            MibNode[] queryMibNodes = new MibNode[mibVars.length];

            // find method to execute
            Method m = (Method)methodsByName.get(methodName);

            for (int i=0;i<mibVars.length;i++) {
                queryMibNodes[i] = MibNode.get(mibVars[i]);
            }

            // set up varbindlists and peer data
            List<VarBindList> varBindLists = new ArrayList<VarBindList>();
            List<SnmpPeer> varBindPeers = new ArrayList<SnmpPeer>();
            int[][]  startIndexes = new int[peerList.length][];

            SnmpAggregrate snmpAgg = new SnmpAggregrate();
            // This map lets replies find their switch by address; it holds only switches that
            // findSwitch located in the fabric.
            HashMap<InetAddress, SwitchImpl> addressToPeer = new HashMap<InetAddress, SwitchImpl>();

            for (int i=0; i<peerList.length; i++) {
                // find switch
                SwitchImpl sw = SanManager.getInstance().findSwitch(peerList[i].getAddress(), fpk);
                if (sw == null) {
                	_Logger.info("Error:Could not find switch for "+peerList[i].getAddress());
                }
                else {
                    addressToPeer.put(peerList[i].getAddress(), sw);
                    // set up start index
                    int[] startIndex = new int[1];

                    // Switches at or above 3.0(0) start the walk from a different index than older
                    // switches.
                    if (sw.isVersionGreaterThanEqual("3.0(0)")) {
                        startIndex[0] = 21461 /*first index for mdsChassisSensor*/;
                    }
                    else {
                        startIndex[0] = 1448 /*first index for mdsFCSensor*/;
                    }

                    // Each variable takes the one-element start index as its instance suffix, and
                    // the same array is stored in startIndexes at the peer's position for
                    // getBulkWithStartIndexFix.
                    VarBindList vbl = new VarBindList(queryMibNodes.length);
                    for (int j=0;j<queryMibNodes.length;j++) {
                        vbl.add(queryMibNodes[j].getOid(), startIndex);
                    }

                    // add to temp list for processing
                    varBindLists.add(vbl);
                    varBindPeers.add(peerList[i]);
                    // grouped with their corresponding varBindLists
                    startIndexes[i] = startIndex;
                }
            }

            // get OID data for all mibs using varBindList[] and varBindLists[]
            // the stop index is same for all varbindlists and hence we will pass single dimensional array
            SnmpPDU[] resultPdu = snmpAgg.getBulkWithStartIndexFix(varBindPeers.toArray(new SnmpPeer[varBindPeers.size()]), varBindLists.toArray(new VarBindList[varBindLists.size()]), startIndexes, new int[]{25813}/*last index for mdsChassisSensor*/);
            for (SnmpPDU nextPdu : resultPdu) {
                if (nextPdu!=null && nextPdu.getError() == 0) {
                    VarBindList vbData = nextPdu.getVariables();
                    // find switch
                    SwitchImpl sw = addressToPeer.get(nextPdu.getAddress());
                    // invoke method
                    invokeMethod(m, vbData, sw, reportList, index, null, sender, requestId);
                }
                else {
                	_Logger.info("Error:"+(nextPdu != null?SnmpException.toError(nextPdu.getError()):"Timeout"));
                }
            }
        }
        catch(Exception ex) {
        	_Logger.error(querystate+","+methodName+" Exception:"+ex.getMessage());
            errorInProcess = true;
        }
    }

    /**
     * This sends one GET with the same bindings to every peer and passes each good reply, along
     * with its switch, to the named method.
     */
    @SuppressWarnings("rawtypes")
	private void fetchVars(SnmpPeer[] peerList, String state, String[] mibVars, int[] index, ArrayList reportList, String methodName, FabricPK fpk, CommunicationObjectSender sender, long requestId) {

        try {
            // build list
            VarBindList vbl = new VarBindList();
            for (int k=0;k<mibVars.length;k++) {
                // With index {0}, each variable becomes its scalar instance, and the same list is
                // reused for all peers.
                vbl.add(MibNode.get(mibVars[k]).getOid(), index);
            }

            // get pdus
            SnmpPDU[] pdus = (new SnmpAggregrate()).get(peerList, vbl);

            // find method to execute
            Method m = (Method)methodsByName.get(methodName);

            for (int i=0; i<pdus.length;i++) {
                SwitchImpl swImpl = null;

                if (pdus[i] != null && pdus[i].getError() == 0) {
                    // find switch
                    swImpl = SanManager.getInstance().findSwitch(pdus[i].getAddress(), fpk);
                }
                else {
                	_Logger.info("Error:"+(pdus[i] != null?SnmpException.toError(pdus[i].getError()):"Timeout"));
                }

                // A failed or missing reply leaves swImpl null, so it is logged twice: first with
                // the SNMP error or Timeout, then as a switch that could not be found.
                if (swImpl == null) {
                	_Logger.info("Error:Could not find switch for "+(pdus[i] != null?pdus[i].getAddress():"Timeout"));
                }
                else {
                    // invoke method
                    VarBindList vbData = pdus[i].getVariables();
                    invokeMethod(m, vbData, swImpl, reportList, index, null, sender, requestId);
                }
            }
        }
        catch(Exception ex) {
        	_Logger.error(state+","+methodName+" Exception:"+ex.getMessage());
            errorInProcess = true;
        }
    }

    /**
     * This queries flash partition size and free space in two groups. Switches at or above the
     * cutoff get the Extended variables and older switches get the plain ones. Both groups use the
     * row's index suffix and the same target method.
     */
    @SuppressWarnings("rawtypes")
	private void fetchFlashSpaceVars(SnmpPeer[][] peerList, String state, String[] mibVars, int[] index, ArrayList reportList, String methodName, FabricPK fpk, CommunicationObjectSender sender, long requestId) {

        try {
            VarBindList vblPre42 = new VarBindList();
            VarBindList vblPost42 = new VarBindList();

            // build list post 4.x
            for (int k=0;k<mibVars.length;k++) {
                // The names come from ver42FlashData and verPre42FlashData, not from mibVars,
                // which only decides how many names are taken; the row's index {1,1} is appended
                // to each.
                vblPost42.add(MibNode.get(((String[])ver42FlashData[1])[k]).getOid(), index);
            }

            // build list for pre 4.x
            for (int k=0;k<mibVars.length;k++) {
                vblPre42.add(MibNode.get(((String[])verPre42FlashData[1])[k]).getOid(), index);
            }

            SnmpPDU[] pdus;
            SnmpAggregrate snmpAgg = new SnmpAggregrate();

            // process post 4.x
            if (peerList != null && peerList[0] != null && peerList[0].length>0) {
                // get pdus for post 4.x
                pdus = snmpAgg.get(peerList[0], vblPost42);

                // find method to execute
                Method m = (Method)methodsByName.get(methodName);

                for (int i=0; i<pdus.length;i++) {
                    SwitchImpl swImpl = null;

                    if (pdus[i] != null && pdus[i].getError() == 0) {
                        // find switch
                        swImpl = SanManager.getInstance().findSwitch(pdus[i].getAddress(), fpk);
                    }
                    else {
                    	_Logger.info("Error:"+(pdus[i] != null?SnmpException.toError(pdus[i].getError()):"Timeout"));
                    }

                    if (swImpl == null) {
                    	_Logger.info("Error:Could not find switch for "+(pdus[i] != null?pdus[i].getAddress():"Timeout"));
                    }
                    else {
                        // invoke method
                        VarBindList vbData = pdus[i].getVariables();
                        invokeMethod(m, vbData, swImpl, reportList, index, null, sender, requestId);
                    }
                }
            }

            // process pre 4.x
            if (peerList != null && peerList[1] != null && peerList[1].length>0) {
                // get pdus for pre 4.x
                pdus = snmpAgg.get(peerList[1], vblPre42);

                // find method to execute
                Method m = (Method)methodsByName.get(methodName);

                for (int i=0; i<pdus.length;i++) {
                    SwitchImpl swImpl = null;

                    // In the older group, a failed or missing reply is logged only as a switch
                    // that could not be found, with no SNMP error text.
                    if (pdus[i] != null && pdus[i].getError() == 0) {
                        // find switch
                        swImpl = SanManager.getInstance().findSwitch(pdus[i].getAddress(), fpk);
                    }

                    if (swImpl == null) {
                    	_Logger.info("Error:Could not find switch for "+(pdus[i] != null?pdus[i].getAddress():"Timeout"));
                    }
                    else {
                        // invoke method
                        VarBindList vbData = pdus[i].getVariables();
                        invokeMethod(m, vbData, swImpl, reportList, index, null, sender, requestId);
                    }
                }
            }
        }
        catch(Exception ex) {
        	_Logger.error(state+","+methodName+" Exception:"+ex.getMessage());
            errorInProcess = true;
        }
    }

    /**
     * This asks each switch for its card, power supply or fan physical indices, selected by
     * entityType. It queries every variable at each index in one GET per switch and passes each
     * good reply to the named method with the row's index column.
     */
    @SuppressWarnings({ "rawtypes", "unused" })
	private void fetchEntityVars(SnmpPeer[] peerList, String state, String[] mibVars, int[] index, ArrayList reportList, String methodName, int entityType, FabricPK fpk, CommunicationObjectSender sender, long requestId) {

        try {
            // find method to execute
            Method m = (Method)methodsByName.get(methodName);

            if (peerList == null) {
                return;
            }

            // set up varbinlists and peer data to query entity table
            List<VarBindList> varBindLists = new ArrayList<VarBindList>();
            List<SnmpPeer> varBindPeers = new ArrayList<SnmpPeer>();

            SnmpAggregrate snmpAgg = new SnmpAggregrate();

            for (int i=0; i<peerList.length; i++) {
                SwitchImpl swImpl = SanManager.getInstance().findSwitch(peerList[i].getAddress(), fpk);
                if (swImpl == null) {
                	_Logger.info("Error:Could not find switch for "+peerList[i].getAddress());
                }
                else {
                    int[] modelindices = null;
                    // An entityType outside the three constants leaves modelindices null, and so
                    // does a switch model that returns null; in both cases the switch is left out
                    // of the query.
                    switch (entityType) {
                    case ENTITY_TYPE_CARD:
                        modelindices = swImpl.getCardPhysicalIndices();
                        break;
                    case ENTITY_TYPE_PS:
                        modelindices = swImpl.getPSPhysicalIndices();
                        break;
                    case ENTITY_TYPE_FAN:
                        modelindices = swImpl.getFanPhysicalIndices();
                        break;
                    }

                    VarBindList vbl = new VarBindList();
                    if (modelindices != null) {
                        for (int mi=0; mi<modelindices.length; mi++) {
                            for (int k=0;k<mibVars.length;k++) {
                                // Bindings are ordered index first: two fan indices and two
                                // variables give four bindings, both variables for the first fan
                                // and then both for the second.
                                vbl.add(MibNode.get(mibVars[k]).getOid(), modelindices[mi]);
                            }
                        }
                    }

                    // add to temp list for processing
                    if (vbl.size()>0) {
                        // The two lists stay parallel so each VarBindList goes to the peer of the
                        // same switch.
                        varBindLists.add(vbl);
                        varBindPeers.add(peerList[i]);
                    }
                }
            }

            // get OID data for all mibs using varBindList[] and varBindLists[]
            SnmpPDU[] resultPdu = snmpAgg.get(varBindPeers.toArray(new SnmpPeer[varBindPeers.size()]), varBindLists.toArray(new VarBindList[varBindLists.size()]));
            for (SnmpPDU nextPdu : resultPdu) {
                if (nextPdu!=null && nextPdu.getError() == 0) {
                    VarBindList vbData = nextPdu.getVariables();
                    // find switch
                    SwitchImpl swImpl = SanManager.getInstance().findSwitch(nextPdu.getAddress(), fpk);
                    if (swImpl == null) {
                    	_Logger.info("Error:Could not find switch for "+nextPdu.getAddress());
                    }
                    else {
                        // invoke method
                        invokeMethod(m, vbData, swImpl, reportList, index, null, sender, requestId);
                    }
                }
                else {
                	_Logger.info("Error:"+(nextPdu != null?SnmpException.toError(nextPdu.getError()):"Timeout"));
                }
            }
        }
        catch(Exception ex) {
        	_Logger.error(state+","+methodName+" Exception:"+ex.getMessage());
            errorInProcess = true;
        }
    }

    /**
     * Walks the given mib variables with get-bulk between the start and stop index
     * and adds the rows built by the named method to the report list.
     */
    @SuppressWarnings("rawtypes")
	public void fetchTableVarsGetBulk(SnmpPeer[] peersLst, String querystate, String[] mibVars, ArrayList reportList,
            int[] startIndex, int[] stopIndex, String methodName, Object[] param, FabricPK fpk, CommunicationObjectSender sender, long requestId) {

        try {

            // find method to execute
            Method m = (Method)methodsByName.get(methodName);

            // set up varbindlists and peer data
            List<VarBindList> varBindLists = new ArrayList<VarBindList>();
            List<SnmpPeer> varBindPeers = new ArrayList<SnmpPeer>();
            SnmpAggregrate snmpAgg = new SnmpAggregrate();
            // One list is built once and sent to every peer. The start index is appended when it
            // is non-null; otherwise the bare column OIDs are used.
            VarBindList vbl = builVarBindList(mibVars, startIndex);

            // Every peer uses the same start and stop index from the row; a null stop index is
            // passed through as is.
            SnmpPDU[] resultPdu = snmpAgg.getBulkWithStartIndexFix(peersLst, vbl, startIndex, stopIndex);
            for (SnmpPDU nextPdu : resultPdu) {
                if (nextPdu!=null && nextPdu.getError() == 0) {
                    VarBindList vbData = nextPdu.getVariables();
                    // find switch
                    SwitchImpl swImpl = SanManager.getInstance().findSwitch(nextPdu.getAddress(), fpk);
                    if (swImpl == null) {
                    	_Logger.info("Error:Could not find switch for "+nextPdu.getAddress());
                    }
                    else {
                        // invoke method
                        invokeMethod(m, vbData, swImpl, reportList, null, param, sender, requestId);
                    }
                }
                else {
                	_Logger.info("Error:"+(nextPdu != null?SnmpException.toError(nextPdu.getError()):"Timeout"));
                }
            }
        }
        catch(Exception ex) {
        	_Logger.error(querystate+","+methodName+" Exception:"+ex.getMessage());
            errorInProcess = true;
        }
    }

    /**
     * This sends one GET per switch for the operational status of every CfsFeatureList feature
     * plus the global CFS status. It collects the good replies and passes all of them, with their
     * switches, to the named method in a single call.
     */
    @SuppressWarnings("rawtypes")
	public void fetchCfsFeaturesVars(SnmpPeer[] peersLst, String querystate, ArrayList reportList, String methodName, FabricPK fpk, CommunicationObjectSender sender, long requestId) {

        try {
            // find method to execute
            Method m = (Method)methodsByName.get(methodName);
            int[] oid = MibNode.get("cfsFeatureOpStatus").getOid();
            // The capacity covers one binding per feature plus the global binding.
            VarBindList vbl = new VarBindList(CfsFeatureList.length+1);
            for (int i=0; i<CfsFeatureList.length;i++) {
                int[] index = (int[])CfsFeatureList[i][CFS_FEATURE_LIST_INDEX];
                vbl.add(new SnmpVarBind(new SnmpOID(oid, index)));
            }
            // for Global CFS status
            vbl.add(new SnmpVarBind(new SnmpOID(CFS_GLOBAL_OID, new int[]{0})));

            SnmpAggregrate snmpAgg = new SnmpAggregrate();
            SnmpPDU[] resultPdu = snmpAgg.get(peersLst, vbl);

            // Both arrays are sized for every reply, and good replies are packed from position 0.
            // For example, replies ok, failed, ok give switches [s0, s2, null], so the target must
            // tolerate trailing nulls.
            SwitchImpl[] switches = new SwitchImpl[resultPdu.length];
            VarBindList[] varBinds = new VarBindList[resultPdu.length];
            int index = 0;
            for (SnmpPDU nextPdu : resultPdu) {
                if (nextPdu!=null && nextPdu.getError() == 0) {
                    VarBindList vbData = nextPdu.getVariables();
                    // find switch
                    SwitchImpl swImpl = SanManager.getInstance().findSwitch(nextPdu.getAddress(), fpk);
                    // The findSwitch result is stored even when it is null, so a reply can arrive
                    // with no switch beside it.
                    switches[index] = swImpl;
                    varBinds[index] = vbData;
                    index++;
                }
                else {
                    String switchThatErrored = "";
                    if(nextPdu!= null){
                        // The address prefix is added only when a PDU exists; a timeout has no
                        // address to show.
                        switchThatErrored = nextPdu.getAddress().toString()+" - ";
                    }
                	_Logger.info("Error:"+switchThatErrored+(nextPdu != null?SnmpException.toError(nextPdu.getError()):"Timeout"));
                }
            }
            // The method is called once for the whole step, even when every reply failed; in that
            // case both arrays hold only nulls.
            invokeMethod(m, varBinds, switches, reportList, null, null, sender, requestId);
        }
        catch(Exception ex) {
        	_Logger.error(querystate+","+methodName+" Exception:"+ex.getMessage());
            errorInProcess = true;
        }
    }

    /**
     * This builds one binding per variable, in the given order. With a non-null index each OID
     * gets that index as its suffix; with null it gets the bare OID, which a get-bulk then walks
     * from the start of the column.
     */
    private VarBindList builVarBindList(String[] mibVar, int[] index) {
        VarBindList vbl = new VarBindList(mibVar.length);
        for (int i=0; i<mibVar.length; i++) {
            if (index != null) {
                vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(mibVar[i]).getOid(), index)));
            }
            else {
                vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(mibVar[i]).getOid())));
            }
        }
        return vbl;
    }

    /**
     * This returns the peers of switches that are manageable, pass isMDSOrQuail and, when
     * cutoffVersion is non-null, report a version at or above it; switches without a peer are
     * skipped. It returns null rather than an empty array, and null for a null switch array, so
     * callers must test for null.
     */
    private SnmpPeer[] getVersionPeers(SwitchImpl[] swImpl, String cutoffVersion) {
        if (swImpl != null) {
            ArrayList peerLst = new ArrayList();
            for (int k=0;k<swImpl.length;k++) {
                if (swImpl[k].isManageable() && swImpl[k].isMDSOrQuail() && (cutoffVersion == null || swImpl[k].isVersionGreaterThanEqual(cutoffVersion))) {
                    SnmpPeer thePeer = swImpl[k].getPeer();
                    if (thePeer != null) {
                        peerLst.add(thePeer);
                    }
                }
            }
            if (peerLst.size()>0) {
                return (SnmpPeer[])peerLst.toArray(new SnmpPeer[peerLst.size()]);
            }
        }
        return null;
    }

    /**
     * With includeQuail true this applies the same test as the two-argument form. With false, the
     * switch test becomes isManageableMDS, with the same version rule and the same null result
     * when nothing qualifies.
     */
    private SnmpPeer[] getVersionPeers(SwitchImpl[] swImpl, String cutoffVersion, boolean includeQuail) {
        if (swImpl != null) {
            ArrayList peerLst = new ArrayList();
            for (int k=0;k<swImpl.length;k++) {
                if (((includeQuail)?swImpl[k].isManageable() && swImpl[k].isMDSOrQuail():swImpl[k].isManageableMDS()) && (cutoffVersion == null || swImpl[k].isVersionGreaterThanEqual(cutoffVersion))) {
                    SnmpPeer thePeer = swImpl[k].getPeer();
                    if (thePeer != null) {
                        peerLst.add(thePeer);
                    }
                }
            }
            if (peerLst.size()>0) {
                return (SnmpPeer[])peerLst.toArray(new SnmpPeer[peerLst.size()]);
            }
        }
        return null;
    }

    /**
     * This splits eligible switches into two peer lists by version instead of dropping the older
     * ones, so the flash step can query each group with its own variables.
     */
    private SnmpPeer[][] getDualVersionPeers(SwitchImpl[] swImpl, String cutoffVersion) {
        if (swImpl != null) {
            ArrayList peerLst1 = new ArrayList();
            ArrayList peerLst2 = new ArrayList();
            for (int k=0;k<swImpl.length;k++) {
                if (swImpl[k].isManageable() && swImpl[k].isMDSOrQuail()) {
                    SnmpPeer thePeer = swImpl[k].getPeer();
                    if (thePeer != null) {
                        // With a null cutoff, every eligible switch goes into the first list.
                        if (cutoffVersion != null && !swImpl[k].isVersionGreaterThanEqual(cutoffVersion)) {
                            peerLst2.add(thePeer);
                        }
                        else {
                            peerLst1.add(thePeer);
                        }
                    }
                }
            }
            // Each half is null when empty, and the whole result is null for a null switch array;
            // fetchFlashSpaceVars checks for all three cases.
            return new SnmpPeer[][] {
                    (peerLst1.size()>0?((SnmpPeer[])peerLst1.toArray(new SnmpPeer[peerLst1.size()])):null),
                    (peerLst2.size()>0?((SnmpPeer[])peerLst2.toArray(new SnmpPeer[peerLst2.size()])):null)
            };
        }
        return null;
    }
}

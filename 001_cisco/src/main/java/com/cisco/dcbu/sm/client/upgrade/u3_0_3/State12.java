/*
 * Runs one switch through an SNMP install as a timer-driven state machine: tick() sends the
 * request(s) for the current _state and records the follow-up in _nextState, and handleCb() routes
 * each reply by the prefix of its first OID to a callback and then moves _nextState into _state.
 * The sequence reads the current op command, clears and rewrites the image-location rows, runs and
 * polls a version check, optionally runs an image incompatibility check, shows the results in a
 * timed dialog, then writes the install command and polls it to completion, and finally writes a
 * closing command and destroys the image rows. The inherited Obj1 and Obj2 slots are shared
 * between steps and change meaning as the run proceeds: a read value, a pending SET PDU, a poll
 * PDU, or a result index. The _NOOP flag keeps tick() idle while a SET or a long read is
 * outstanding, and timeouts and error replies re-enter the same states through snmpRequestTimedOut
 * and snmpRequestOtherErr.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Adds the install states 300 to 318 on top of State11; it takes over when the inherited machine
 * reaches state 8 and hands back through state 100 or the superclass tick().
 */
class State12 extends State11 {
    /**
     * The numeric order of these codes is relied on: cleanup() and abortOccurred() test ranges
     * bounded by CHECK_VER_STATE and CLEANUP_STATE, and the CMD_ERR_STATE branch of tick() checks
     * whether the previous state lies after CHECK_VER_STATE and at or before POLL_UPGRADE_STATE,
     * so renumbering changes which path an error or abort takes.
     */
    static final int CHECK_UPGRADE_STATE = 300;
    static final int CHECK_IMAGE_STATE = 301;
    static final int CLEAN_IMAGE_STATE = 302;
    static final int SET_IMAGE_STATE = 303;
    static final int CHECK_VER_STATE = 304;
    static final int POLL_VER_STATE = 305;
    static final int READ_VER_STATE = 306;
    static final int START_INCOMPAT_STATE = 307;
    static final int POLL_INCOMPAT_STATE = 308;
    static final int READ_INCOMPAT_STATE = 309;
    static final int FIRE_UPGRADE_STATE = 310;
    static final int POLL_UPGRADE_STATE = 311;
    static final int CHECK_11_STATE = 312;
    static final int CHECK_10_STATE = 313;
    static final int CLEANUP_STATE = 314;
    static final int CMD_DONE_STATE = 315;
    static final int CMD_ERR_STATE = 316;
    static final int POLL_DONE_STATE = 317;
    static final int CHECK_AUTOSYNC_STATE = 318;

    /**
     * Pixel height given to every result table's scroll pane in the version dialog; the width is
     * taken from the version table's preferred width.
     */
    private static final int TABLE_HEIGHT = 150;

    static final String READ_AUTOSYNC_ACTION = "Reading autosync value";
    static final String SET_AUTOSYNC_ACTION = "Disable autosync";
    static final String READ_ACTION = "Checking if we can start install";
    static final String READ_IMAGE_ACTION = "Checking old image locations";
    static final String CLEAN_IMAGE_ACTION = "Cleaning old image locations";
    static final String IMAGE_ACTION = "Setting the new image locations";
    static final String VER_ACTION = "Version compatibility check";
    static final String READ_VER_ACTION = "Reading version compatibility check results";
    static final String START_INCOMPAT_ACTION = "Starting HA incompatibility check";
    static final String READ_INCOMPAT_ACTION = "Reading HA incompatibility check results";
    static final String UP_ACTION = "Install ";
    static final String ABORT_ACTION = "Aborting hitless install";

    static final String ABORT_FAILED_STATUS = "Abort Failure";
    static final String CHECK11_STATUS = "InProgress Checking 1.1(x) status";
    static final String CHECK10_STATUS = "InProgress Checking 1.0(x) status";
    static final String SUCCESS_RESET_STATUS = "Success Reset ";
    static final String CANCEL_TIMEDOUT_STATUS = "Cancelled  timedout waiting for input";
    static final String FINISH_READ_VER_ACTION = "Finished reading version compatibility check results";

    /**
     * Order matters: readVersionCheckCb consumes eight values per module row in exactly this
     * order, so adding or moving a column means changing that method too.
     */
    static final String[] VER_VARS = { "ciuVersionCompImageSame", "ciuVersionCompUpgradable",
                                       "ciuVersionCompUpgradeAction", "ciuVersionCompUpgradeBios",
                                       "ciuVersionCompUpgradeBootrom", "ciuVersionCompUpgradeLoader",
                                       "ciuVersionCompUpgradeImpact", "ciuVersionCompUpgradeReason", };
    /**
     * The five display columns built from the eight fetched values; the Impact column at position
     * 3 gets its own renderer in okVersion().
     */
    static final String[] VER_COLS = { "Module", "Bootable", "UpgradeRequired", "Impact", "InstallType" };

    /**
     * readUpgradeStatusCb treats these by position: 0 and 4 go through getEnum, 1 is mapped to a
     * slot, 2 is searched for the no-longer-abortable text, and 5 shows "n/a" when it reads -1.
     */
    static final String[] STATUS_VARS = { "ciuUpgradeOpStatusOperation", "ciuUpgradeOpStatusModule", "ciuUpgradeOpStatusSrcImageLoc",
                                          "ciuUpgradeOpStatusDestImageLoc", "ciuUpgradeOpStatusJobStatus",
                                          "ciuUpgradeOpStatusPercentCompl", "ciuUpgradeOpStatusJobStatusReas", };
    /**
     * Index-aligned with the rows built from STATUS_VARS and used as labels when a failed install
     * logs the collected status rows.
     */
    static final String[] STATUS_COLS = { "Operation", "Module", "SourceImageLocation/Addtional Info", "DestImageLocation", "JobStatus",
                                          "Complete %", "FailureCause", };
    /**
     * Read four per result row by readIncompatiblityCheckResultsCb, with the third value turned
     * into text through getEnum.
     */
    static final String[] CHECK_VARS = { "ciscoImgChkFeatureName", "ciscoImgChkCapabilityName", "ciscoImgChkCapabilityReq",
                                         "ciscoImgChkInCompDesr", };
    static final String[] CHECK_COLS = { "Feature", "Capability", "IncompatibilityType", "Description" };

    /**
     * Read two per row by readMiscInfoTableCb, the first being a module number mapped to a slot.
     */
    static final String[] MISC_VARS = {"ciuUpgradeMiscInfoModule", "ciuUpgradeMiscInfoDescr" };
    static final String[] MISC_COLS = {"Module", "Description"};
    
    
    /**
     * Prefixes resolved once at class load; handleCb compares the first OID of every reply against
     * them to pick the callback, and several also start the requests sent here.
     */
    static int[] _autoSyncOid = getOids("cseSysAutoSync");
    static int[] _cmdOid = getOids("ciuUpgradeOpCommand");
    static int[] _cmdStatusOid = getOids("ciuUpgradeOpStatus");
    static int[] _imageRowStatusOid = getOids("ciuImageLocInputEntryStatus");
    static int[] _imageUriOid = getOids("ciuImageLocInputURI");
    static int[] _statusOid = getOids("ciuUpgradeOpStatusOperation");
    static int[] _verOid = getOids("ciuVersionCompImageSame");
    static int[] _checkRowOid = getOids("ciscoImageCheckEntryStatus");
    static int[] _checkStatusOid = getOids("ciscoImageCheckStatus");
    static int[] _checkResultsOid = getOids("ciscoImgChkFeatureName");
    static int[] _miscInfoOid = getOids("ciuUpgradeMiscInfoModule");
    static int[] _partUpgradeTargetOid = getOids("ciuUpgradeTargetAction");
    static int[] _partUpgradeStatusOid = getOids("ciuUpgradeTargetEntryStatus");

    /**
     * Holds the last non-empty set of status rows from readUpgradeStatusCb; it stays null until
     * such a reply arrives and is logged when the install status reports failure.
     */
    Array _moreStatus;                  // array of more detailed status
    /**
     * Rebuilt from scratch on every version-check reply and also copied row by row into the
     * Upgrade-wide _vercheckAllData.
     */
    Array _vercheckData = new Array();        // one row per slot result of version check
    /**
     * Cleared when the incompatibility check row is created and filled by the results callback; a
     * non-empty list adds an Incompatibilities table to the dialog.
     */
    Array _incompatData = new Array();        // one row per result of incompatibility
                                        // check
    Array _miscInfoData = new Array();
    
    /**
     * State in force when err(), genErr() or a cancelled version check switched to CMD_ERR_STATE;
     * only that branch of tick() reads it.
     */
    int _prevState;
    /**
     * Zero means no transition is pending; handleCb copies a non-zero value into _state after a
     * reply and resets it to zero.
     */
    int _nextState;
    /**
     * Null means no failure so far; CLEANUP_STATE shows it as the final status and skips
     * rediscovery when it is set.
     */
    String _errMsg;
            
    /**
     * Counted in milliseconds; reset to zero when the install command is sent and when the user
     * chooses to continue after a standby timeout.
     */
    int _installTime;                   // how long we've been polling the image status
                                        // so far
    long _responseTime;                 // time the last result read was requested
    /**
     * Counts consecutive status-1 poll replies on the listed model types; any other status value
     * resets it to zero.
     */
    int _pardise_restart_polling_count;
    /**
     * Set after writing command 3 or 4 on the listed model types; while true, a status-1 reply is
     * checked against the last-command fields instead of being taken as completion, and it is
     * cleared once handled and before the closing command.
     */
    boolean _NOOP4NONE = false;
    
    // convert string to oid index
    static int[] varNameToIndex(String name) {
        // The index is the name's length followed by one element per character code, e.g. "ab"
        // gives {2, 97, 98} and an empty name gives {0}; setImageLocTable, delImageLocTable and
        // cleanup() all address image rows this way, so they must agree on it.
        int index[] = new int[name.length() + 1];
        index[0] = name.length();
        for (int i = 0; i < name.length(); i++) {
            index[i + 1] = (int) name.charAt(i);
        }
        return index;
    }

    Array getMoreStatus() {
        return _moreStatus;
    }
    
    /**
     * Appends this switch's additional-information rows to the Upgrade-wide list, preceded by a
     * header row whose only filled cell is the switch label and whose length matches MISC_COLS;
     * nothing is added for a null or empty list, so no header appears without data.
     */
    void buildMiscInfoAllData() {
        getLogger().debug(getSwName() + ", State 12" + " buildMiscInfoAllData ...");
        if (null == _miscInfoData || _miscInfoData.size() == 0) {
            return;
        }
        
        Object[] rowHeader = new Object[MISC_COLS.length];
        rowHeader[0] = getSwName() + " - Additional Information\n";

        getLogger().debug(getSwName() + ", " +
            "buildMiscInfoAllData log to _miscInfoAllData, header: " + rowHeader);
        _up._miscInfoAllData.addElement(rowHeader);
        
        for (int i = 0; i < _miscInfoData.size(); i++) {
            _up._miscInfoAllData.addElement(_miscInfoData.elementAt(i));
            getLogger().debug(getSwName() + ", " +
                "buildMiscInfoAllData log to _miscInfoAllData: " + _miscInfoData.elementAt(i));
        }
    }
    
    /**
     * Same pattern as buildMiscInfoAllData for the incompatibility rows, with a header sized to
     * CHECK_COLS.
     */
    void buildIncompatInfoAllData() {
        getLogger().debug(getSwName() + ", State 12" + " buildIncompatInfoAllData ...");
        if (null == _incompatData || _incompatData.size() == 0) {
            return;
        }
        
        Object[] rowHeader = new Object[CHECK_COLS.length];
        rowHeader[0] = getSwName() + " - Incompatiblity Results\n";

        getLogger().debug(getSwName() + ", " +
            "buildIncompatInfoAllData log to _incompatAllData, header: " + rowHeader);
        _up._incompatAllData.addElement(rowHeader);
        
        for (int i = 0; i < _incompatData.size(); i++) {
            _up._incompatAllData.addElement(_incompatData.elementAt(i));
            getLogger().debug(getSwName() + ", " +
                "buildIncompatInfoAllData log to _incompatAllData: " + _incompatData.elementAt(i));
        }
    }
    
    State12(Switch sw, Upgrade up) {
        super(sw, up);
    }

    /**
     * Clears the per-run tables, error text, poll counter and model flag before the superclass
     * reset so a rerun starts empty; _prevState and _nextState are not touched here.
     */
    void setInitState() {
        _moreStatus = null;
        _vercheckData = new Array();
        _incompatData = new Array();
        _miscInfoData = new Array();
        _errMsg = null;
        _pardise_restart_polling_count = 0;
        _NOOP4NONE = false;
        super.setInitState();
    }

    /**
     * Records the current state in _prevState before switching to CMD_ERR_STATE, so tick() can
     * decide whether the closing command is still needed; because _state is now CMD_ERR_STATE,
     * handleCb will not apply a pending _nextState afterwards.
     */
    void err(String msg) {
        _prevState = _state;
        _state = CMD_ERR_STATE;
        _errMsg = "Failure " + msg;
        setStatus(_errMsg);
    }

    /**
     * Keeps the state at the time of the error so the CMD_ERR_STATE branch can pick its path, then
     * lets the superclass handle it.
     */
    void genErr(SnmpSession session, SnmpPDU pdu) {
        _prevState = _state;
        super.genErr(session, pdu);
    }
    
    /**
     * Clears _NOOP so tick() resumes, and hides the status only when the closing poll is next; the
     * first varbind supplies the failure text, with GENERR used when it is null.
     */
    void getGenErrorCb(VarBindList vbl) {
        _NOOP = false;
        getLogger().debug(getSwName() + ", State 12" + " getGenErrorCb setShowStatus true,  _NOOP = " + _NOOP);
        setShowStatus(_nextState != POLL_DONE_STATE);

        _state = CMD_ERR_STATE;
        if (!vbl.isNull(0)) {
            _errMsg = "Failure " + vbl.stringValue(0);
        } else {
            _errMsg = "Failure " + GENERR;
        }
        setStatus(_errMsg);
    }
    
    void tick() {
        try {
            _installTime += 3000;  // ms per timer tick
    
            // State 100 and the states the superclass marks as common are left to State11; only
            // this class's own codes and state 8 go through the switch below.
            if (isCommonState() || _state == 100) {
                if (_state == 100) {
                    getLogger().debug(getSwName() + 
                        "State12 tick() _state/_prevState : " + _state + "/" + _prevState +
                        "    ignore snmp response, maybe delay response");
                }
                super.tick();
                return;
            }
                
            // With no timeouts pending, a generic error, an abort or a down switch stops the tick.
            // abortOccurred() with reset returns false every time, so it never ends the tick
            // itself; it runs for its side effect of moving _state to CMD_DONE_STATE or
            // CLEANUP_STATE when _abortState is 1, after which the switch below proceeds.
            if (_snmpTimeouts == 0 && (genErrOccurred() || abortOccurred() || !isUp())) {
                return;
            }
            
            getLogger().debug(getSwName() + 
                "State12 tick() _state/_prevState : " + _state + "/" + _prevState + "    _NOOP = " + _NOOP);
            // _NOOP is set before a SET or long read and cleared by the matching callback or error
            // handler, so ticks in between do nothing rather than resend.
            if (_NOOP) {
                return;
            }
            
            getLogger().debug("State12 tick() _state : " + _state);
            
            // Zero when no timeout has been stamped, so only an open run of timeouts counts toward
            // the 15-minute limit.
            long snmpTimeoutElapse = (_snmpTimeoutStamp == 0) ? 0 : System.currentTimeMillis() - _snmpTimeoutStamp;

            getLogger().debug("State12 timeouts " + _snmpTimeouts + "/timeout elapse " +
                        snmpTimeoutElapse + "    (" + snmpTimeoutElapse / 1000 + " sec )");

            long snmpUnknownUserElapse = (_snmpUnknownUserTimeStamp == 0) ? 0 : System.currentTimeMillis() - _snmpUnknownUserTimeStamp;

            getLogger().debug("State12 unknownUser elapse " + _snmpUnknownUserTimeStamp + 
                "    (" + snmpUnknownUserElapse / 1000 + " sec )"); 

            // 15 minutes of snmp timeouts or 2 minutes of unknown user errors
            if (snmpTimeoutElapse > 900000 || snmpUnknownUserElapse > 120000) {
                String title = (_state == POLL_UPGRADE_STATE) ? "Install Error" : "Error";

                getLogger().debug("State12 tick()  timeout!  prompt user");
                // The unknown-user text uses a lower bound than the trigger: with 950000 ms of
                // timeouts and 100000 ms of unknown-user errors the limit is passed by the first
                // value but the unknown-user message is still chosen.
                String msg = (snmpUnknownUserElapse > 90000) ?
                             "UnknownUser snmp error, please make sure snmp user config or AAA config is ready.\n" +
                             "Do you want to abort this install?" :
                             "Install is timing out, please make sure the management interface on the supervisor is connected.\n" +
                             "Do you want to abort this install?";
                // Parallel installs never prompt and always take the abort path; otherwise only a
                // "no" from the user continues, which restarts both timers from zero.
                if (!_up.getParallelInstall() && !_up.askUser(msg, title)) {
                    getLogger().debug("state " + _state + " timeout   user input : continue");

                    _snmpTimeouts = 0;
                    _snmpTimeoutStamp = 0;
                    _snmpUnknownUserTimeStamp = 0;
                    
                } else {
                    if (_up.getParallelInstall()) {
                        getLogger().debug(getSwName() + " " + title + ": no User Prompt, msg = " + msg);
                    }
                    getLogger().debug("state " + _state + " timeout  user input : abort");

                    // In a parallel install the message records which limit was hit; an
                    // interactive abort records "aborted".
                    _errMsg = _up.getParallelInstall() ? (msg.startsWith("UnknownUser") ? "UnknownUser snmp error" : "Timedout") : "aborted";
                    
                    // Setting _abortState to 1 is all that happens now; the next tick's
                    // abortOccurred() call moves the state toward the closing command or cleanup.
                    _abortState = 1;

                    _snmpTimeouts = 0;
                    _snmpTimeoutStamp = 0;
                    _snmpUnknownUserTimeStamp = 0;
                    return;
                }
            } 
 
            switch (_state) {
                case CHECK_AUTOSYNC_STATE: {
                    // Obj1 holds the Integer stored by autoSyncCb from the read sent in state 8.
                    int autoSync = ((Integer) getObj1()).intValue();
                    if (autoSync == 1) {
                        if (_up.getParallelInstall() || _up.askUser(getSwName() + ": Disable auto-sync?", getSwName() + " - AutoSync On")) {
                            if (_up.getParallelInstall()) {
                                getLogger().debug(getSwName() + "AutoSync On: no User Prompt, msg = " + "Disable auto-sync?");
                            }
                            // The SET reply arrives under the same OID prefix, so autoSyncCb
                            // clears Obj1 again, and handleCb then moves on to
                            // CHECK_UPGRADE_STATE.
                            disableAutoSync();
                            _nextState = CHECK_UPGRADE_STATE;
                            return;
                        }
                        // Declining ends the run at state 100 without cleanup, since nothing has
                        // been changed on the switch yet.
                        setStatus("cancelled");
                        _state = 100;
                        return;
                    }
                    // Calling tick() again sends the op-command read in this same timer tick
                    // instead of waiting three seconds.
                    _state = CHECK_UPGRADE_STATE;
                    tick();
                    return;
                }
                case 8:
                    // Only a hot-standby switch whose version starts with "1.2(0)" reads autosync
                    // first; every other switch goes straight to the op-command read.
                    if (_hotStandby && getSwitch().getVersion().startsWith("1.2(0)")) {
                        readAutoSync();
                        _nextState = CHECK_AUTOSYNC_STATE;
                        return;
                    }
                    _state = CHECK_UPGRADE_STATE;
                    // fall through
                case CHECK_UPGRADE_STATE:
                    // upgradeOpCmdCb sees Obj1 and Obj2 both null here and treats the value as a
                    // precheck, failing unless the command reads 1.
                    readUpgradeOpCmd();
                    _nextState = CHECK_IMAGE_STATE;
                    return;
                case CHECK_IMAGE_STATE:
                    // Obj1 is cleared first; if the bulk read returns no rows handleCb dispatches
                    // nothing, Obj1 stays null and CLEAN_IMAGE_STATE skips the destroy.
                    readImageLocTable();
                    _nextState = CLEAN_IMAGE_STATE;
                    return;
                case CLEAN_IMAGE_STATE:
                    if (oldImageTableExists()) {
                        cleanImageLocTable();
                        _nextState = SET_IMAGE_STATE;
                        return;
                    }
                    // No request is sent, so the image rows are written on the next tick.
                    _state = SET_IMAGE_STATE;
                    return;
                case SET_IMAGE_STATE:
                    setImageLocTable();
                    _nextState = CHECK_VER_STATE;
                    return;
                case CHECK_VER_STATE:
                    startVersionCheck();
                    _nextState = POLL_VER_STATE;
                    return;
                case POLL_VER_STATE:
                    // Obj1 holds the poll PDU until pollUpgradeOpStatusCb clears it on a finished
                    // status, so polling repeats every tick until then; these requests set no
                    // _nextState, so replies do not move the state.
                    if (!doneUpgradeOpCmd()) {
                        pollUpgradeOpStatus();
                        readUpgradeStatus();
                        return;
                    }
                    _state = READ_VER_STATE;
                    // fall through
                case READ_VER_STATE:
                    // Up to two bulk reads go out; the first reply to arrive lets handleCb move to
                    // START_INCOMPAT_STATE.
                    readVersionCheckTable();

                    if (getSwitch().isVersionGreaterThanEqual("1.3(0)")) {
                        readMiscInfoTable();
                    }
                    
                    _nextState = START_INCOMPAT_STATE;
                    _responseTime = System.currentTimeMillis();
                    return;
                case START_INCOMPAT_STATE:
                    // startIncompatibilityCheck may return without sending a request,
                    // so we need to see the
                    // resulting state and set the next state
                    // appropriately.
                    startIncompatibilityCheck();
                    // A non-null Obj2 means the SET was sent with its poll PDU stored; null means
                    // no system image URI was available.
                    if (getObj2() != null) {
                        _nextState = POLL_INCOMPAT_STATE;
                        return;
                    }
                    // Without a check, POLL_INCOMPAT_STATE finds Obj2 null, counts the check as
                    // done and READ_INCOMPAT_STATE moves straight on to FIRE_UPGRADE_STATE.
                    _state = POLL_INCOMPAT_STATE;
                    return;
                case POLL_INCOMPAT_STATE:
                    // Polling continues while Obj2 is still the poll PDU;
                    // pollIncompatibilityCheckCb replaces it with an int[] index once the status
                    // is not 2.
                    if (!doneIncompatibilityCheck()) {
                        pollIncompatibilityCheck();
                        return;
                    }
                    _state = READ_INCOMPAT_STATE;
                    // fall through
                case READ_INCOMPAT_STATE:
                    // The int[] from the poll callback is the check row's index, used to read that
                    // row's results.
                    if (getObj2() != null) {
                        int index[] = (int[]) getObj2();
                        readIncompatibilityCheckResults(index);
                        _nextState = FIRE_UPGRADE_STATE;
                    } else {
                        _state = FIRE_UPGRADE_STATE;
                    }

                    _responseTime = System.currentTimeMillis();
                    return;
                case FIRE_UPGRADE_STATE:
                    // okVersion() shows the modal dialog and blocks the tick until it is answered
                    // or times out; only a true result starts the install.
                    if (okVersion()) {
                        _installTime = 0;
                        startUpgrade();
                        _nextState = POLL_UPGRADE_STATE;
                        return;
                    }
                    // The ignore-install option runs only the checks, then goes through
                    // CMD_DONE_STATE with no error message, which writes the closing command and
                    // cleans up.
                    if (_up.getIgnoreInstall()) {
                        // just cleanup
                        setAction(FINISH_READ_VER_ACTION);
                        setStatus("");
                        _errMsg = null;
                        _state = CMD_DONE_STATE;
                        tick();
                        return;
                    }
                    // Both paths end in the closing command: a non-bootable cancel records
                    // FIRE_UPGRADE_STATE as previous state, which lies after CHECK_VER_STATE and
                    // at or before POLL_UPGRADE_STATE, so CMD_ERR_STATE turns into CMD_DONE_STATE.
                    _errMsg = "cancelled";
                    if (_bootable) {
                        _state = CMD_DONE_STATE;
                    } else {
                        _prevState = _state;
                        _state = CMD_ERR_STATE;
                    }
                    tick();
                    return;
                case POLL_UPGRADE_STATE:
                    if (!doneUpgradeOpCmd()) {
                        getLogger().debug("State12 POLL_UPGRADE_STATE timeouts/timeout elapse/_hotStandby/_installTime " + 
                            _snmpTimeouts + "/" + snmpTimeoutElapse + "    (" + snmpTimeoutElapse / 1000 + " sec )/" + 
                            _hotStandby + "/" + _installTime);
                            
                        // Only a hot-standby switch with more than 100 counted timeouts spread
                        // over more than 600000 ms gets the special prompt; otherwise polling just
                        // continues.
                        if ((_hotStandby && _installTime > 600)
                                && snmpTimeoutElapse > 600000          // snmp failure more than 10 minutes
                                && _snmpTimeouts > 100         
                            ) {    
                
                
                            String actMsg = getAction();
                            getLogger().debug(getSwName() + ": POLL_UPGRADE_STATE, hardstandby timeout " + 
                                actMsg + "  ,timeoutElapse " + snmpTimeoutElapse);
                            
                            // The action text is set by readUpgradeStatusCb from the last status
                            // row, so only switchover or standby-reboot phases lead to the prompt.
                            boolean reboot = actMsg.indexOf("switchover") != -1 || actMsg.indexOf("rebooting") != -1;
                            if (reboot) {
                                getLogger().debug(getSwName() + ": POLL_UPGRADE_STATE, hardstandby timeout " + 
                                    actMsg + ", switchover/rebooting, prompt user");
                                
                                String msg = "Install is timing out, please make sure the management interface on the supervisor is connected.\n" +
                                             "Do you want to abort this install?";
                                if (_up.getParallelInstall() || _up.askUser(msg, "Install Error")) {
                                    if (_up.getParallelInstall()) {
                                        getLogger().debug(getSwName() + " " + "Install Error" + ": no User Prompt, msg = " + msg);
                                    }
                                    getLogger().debug(getSwName() + ": install timeout  user input : abort");
        
                                    // Mirrors the general timeout path: the abort is only flagged
                                    // here and carried out by the next tick.
                                    _errMsg = _up.getParallelInstall() ? "Timedout" : "aborted";
                                    _abortState = 1;
                                    return;
                                }
                
                                getLogger().debug(getSwName() + ": install timeout  user input : continue");
                
                                // Continuing restarts the install timer and the timeout count so
                                // the prompt needs a new run of failures before it can appear
                                // again.
                                _installTime = 0;
                                _snmpTimeouts = 0;
                            }
                        }
                        pollUpgradeOpStatus();             
                        readUpgradeStatus();
                        return;
                    }
                    // The install finished polling, so the closing command is written straight
                    // away in this tick.
                    _state = CMD_DONE_STATE;
                    tick();
                    return;
                case CHECK_11_STATE:
                    // Reached when a status poll returns no value; pollUpgradeOpStatusCb sets this
                    // state directly and blocks any pending transition.
                    check11UpgradeStatus();
                    _nextState = CHECK_10_STATE;
                    return;
                case CHECK_10_STATE:
                    check10UpgradeStatus();
                    // After the final generic read the run returns to state 100.
                    _nextState = 100;
                    return;
                case POLL_DONE_STATE:
                    // Polls the reply to the closing command the same way as the install until
                    // Obj1 is cleared.
                    if (!doneUpgradeOpCmd()) {
                        pollUpgradeOpStatus();
                        readUpgradeStatus();
                        return;
                    }
                    _state = CLEANUP_STATE;
                    // fall through
                case CLEANUP_STATE:
                    // The final status is the recorded error, or plain success when none was
                    // recorded.
                    if (_errMsg != null) {
                        setStatus(_errMsg);
                    } else {
                        setStatus("Success ");
                    }
                    // _abortState 1 becomes 3 so the abort is not picked up again by
                    // abortOccurred().
                    if (_abortState == 1) {
                        _abortState = 3;
                    }
                    cleanup();
                    _state = 100;
                    try {
                        // Rediscovery runs only after a run with no error; any exception from it
                        // is ignored so the state stays at 100.
                        if (_errMsg == null) {
                            ClientController.getInstance().rediscover();
                        }
                    } catch (Exception ignore) {
                    }
                    return;
                case CMD_DONE_STATE:
                case CMD_ERR_STATE:
                    // An error between the version check and the install poll still writes the
                    // closing command; an error before or after that range goes straight to
                    // cleanup, e.g. a precheck failure records CHECK_UPGRADE_STATE and ends in
                    // CLEANUP_STATE.
                    if (_state == CMD_ERR_STATE) {
                        if (_prevState > CHECK_VER_STATE && _prevState <= POLL_UPGRADE_STATE) {
                            _state = CMD_DONE_STATE;
                        } else {
                            _state = CLEANUP_STATE;
                            tick();
                            return;
                        }
                    }
                    getLogger().debug(getSwName() + ": CMD_ERR_STATE setShowStatus false");
                    // Hidden status keeps the closing poll from overwriting what was shown;
                    // getGenErrorCb leaves it hidden when POLL_DONE_STATE is next.
                    setShowStatus(false);
                    // Command value 2 is written with a fresh poll PDU in Obj1, and _NOOP4NONE is
                    // cleared so a status-1 reply to this command completes at once.
                    writeUpgradeOpCmd(2);
                    _NOOP4NONE = false;
                    _nextState = POLL_DONE_STATE;
                    return;
                default:
                    break;
            }
        } catch (Exception ex) {
            getLogger().error("State12 tick(), Exception ", ex);
        }
    }
    
    /**
     * Handles a reply carrying an SNMP error. A failed SET records the error and goes straight to
     * cleanup; a flash-copy failure is reported through the superclass; otherwise a waiting tick
     * is released. The error text is returned unchanged to the caller.
     */
    String snmpRequestOtherErr(SnmpPeer peer, int reqid, SnmpPDU pdu, String errMsg) {
        getLogger().debug(getSwName() +
            ": snmpRequestOtherErr reqid/errMsg/_NOOP/command = " + reqid + "/" + errMsg + "/" + _NOOP + "/" + pdu.getCommand());
        
        // Any failed SET from this class ends the run: _errMsg is set with the returned text and
        // cleanup runs at once.
        if (pdu.getCommand() == SnmpPDU.SET_REQ_MSG) {
            int[] firstOid = pdu.getVariables().getVb(0).getOid().getValue();
            
            _NOOP = false;
            getLogger().debug(getSwName() + ": snmpRequestOtherErr " + firstOid);
            _errMsg = "cmd " + errMsg + ".";
            getLogger().debug(getSwName() + ": cmd snmp error, posted err, go cleanup !");
            _state = CLEANUP_STATE;
            tick();
        }

        // In state 7 an error status of 20 is reported with the flash-copy message through the
        // superclass err(), which does not update _prevState here.
        if (_state == 7 && pdu.getError() == 20) {
            _errMsg = "Failed FlashCopy. Please try to run again at a later time.";
            getLogger().debug(getSwName() + ": snmpRequestOtherErr, flashCopy entry NoSuchInstance, " +
                "maybe due to earlier SET failed, posted err, go cleanup !");
            super.err(_errMsg);
        }

        // Clears _NOOP and ticks so a failed read or SET does not leave the machine waiting for a
        // reply that will not come.
        if (_NOOP) {
            getLogger().debug(getSwName() + ": snmpRequestOtherErr, reset _NOOP, state : " + _state + 
                ", reset _NOOP, continue");
            _NOOP = false;
            tick();
        }
        return errMsg;
    }
    
    /**
     * Handles a request that ran out of retries: SETs either fail the run or, for the flash row
     * status, count as done; flash-status reads fail after repeated timeouts; a pending abort or
     * waiting tick is resumed. It always checks the peer connection and returns "Timeout ".
     */
    String snmpRequestTimedOut(SnmpPeer peer, int reqid, SnmpPDU pdu) {
        getLogger().debug(getSwName() + "pdu/NOOP " + reqid + "/" + _NOOP + ": State 12 snmpRequestTimedOut ---------");
        
        int[] firstOid = pdu.getVariables().getVb(0).getOid().getValue();   
        
        try {
            if (pdu.getCommand() == SnmpPDU.SET_REQ_MSG) {
                getLogger().debug(getSwName() + "  timeout cmd: " + 
                    MibNode.oidToName(firstOid) + "(" + SnmpOID.toString(firstOid) + ")");

                // A timed-out flash row-status SET is treated as if the reply had arrived, by
                // calling startFlashCopyCb with null.
                if (SnmpOID.startsWith(firstOid, _flashRowStatusOid)) {
                    startFlashCopyCb(null);
                    getLogger().debug(getSwName() + ", flashCopy rowStatus SET timedout, ignore !");
                    _NOOP = false;
                } else {
                    // Any other timed-out SET ends the run through cleanup, with the retry advice
                    // as the final status.
                    _errMsg = "cmd " + "Timeout " + ". Please try to run again at a later time.";
                    getLogger().debug(getSwName() + ", cmd timed out, posted err, go cleanup !");
                    _state = CLEANUP_STATE;
                    _NOOP = false;
                    tick();
                }
            }
            
            // The flash-copy error is raised only once more than three such timeouts have been
            // counted; the counter is then incremented either way.
            if (_state == 7 && SnmpOID.startsWith(firstOid, _flashStatusOid)) {
                if (_snmpTimeoutsFlashCopy > 3) {
                    String errMsg = "flashCopy " + "Timeout ";
                    getLogger().debug(getSwName() + ", flashCopy timed out, posted err, go cleanup !");
                    super.err(errMsg);
                }
                _snmpTimeoutsFlashCopy++;
                getLogger().debug(getSwName() + ": " + reqid + ", State 12 snmpRequestTimedOut flashCopy timeout " +
                        " _snmpTimeoutsFlashCopy " + _snmpTimeoutsFlashCopy);
                _NOOP = false;
            }
            
            // case of last retry and we are in the middle of aborting
            if (abortOccurred(false)) {
                // abortOccurred(false) returns true only while _abortState is 1 and has already
                // moved _state to CMD_DONE_STATE or CLEANUP_STATE; ticking here carries out that
                // step without waiting for the timer.
                getLogger().debug(getSwName() + ", State 12 snmpRequestTimedOut, _abortState == INITIATE_ABORT");
                _NOOP = false;
                tick();
            }

            // Releases a tick that was waiting for this reply so the current state is retried or
            // advanced.
            if (_NOOP) {
                getLogger().debug(getSwName() +
                    ": State 12 snmpRequestTimedOut _NOOP true, state : " + _state + ", reset _NOOP, continue");
                _NOOP = false;
                tick();
            }
        } catch (Exception ex) {
            getLogger().error(getSwName() + ", State 12 snmpRequestTimedOut ex " + ex.toString());
            if (pdu == null) {
                getLogger().error(getSwName() + ", State 12 snmpRequestTimedOut pdu == null");
            } else {
                getLogger().error(getSwName() + ", State 12 snmpRequestTimedOut reqid = " + pdu.getReqid());
                if (pdu.getVariables() == null) {
                    getLogger().error(getSwName() + ", State 12 snmpRequestTimedOut pdu vbl == null");
                } else if (pdu.getVariables().size() == 0) {
                    getLogger().error(getSwName() + ", State 12 snmpRequestTimedOut pdu vbl size 0 !");
                }
            }
        }
        // Runs on every timeout, including after a caught exception.
        peer.checkSnmpConnection();
        return "Timeout ";
    }
 
    /**
     * Synchronized so a reply and the state change it triggers are applied as one step. Replies
     * are matched by the prefix of their first OID against the class's OID tables, with unmatched
     * ones passed to State11.
     */
    synchronized void handleCb(VarBindList vbl) {
        getLogger().debug(getSwName() + ", State 12" + " handlCb --------- State/nextState = " +
            _state + "/" + _nextState);
        
        // An empty reply dispatches no callback, but the transition to _nextState below still
        // happens.
        if (vbl.size() != 0) {
            SnmpVarBind firstVb = vbl.getVb(0);
            int firstOid[] = firstVb.getOid().getValue();

            MibNode.oidToName(firstOid);

            getLogger().debug(getSwName() + ", State 12" + " handlCb firstOid = " +
                MibNode.oidToName(firstOid) + "  " + SnmpOID.toString(firstOid));
             
            // The first matching prefix wins, so the order of these tests decides which callback
            // runs when one prefix could also match another reply.
            if (SnmpOID.startsWith(firstOid, _autoSyncOid)) {
                autoSyncCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _cmdOid)) {
                // Replies to the command SET, the image-row SET and the incompatibility results
                // read are the ones that release _NOOP here.
                _NOOP = false;
                getLogger().debug(getSwName() + ", upgradeOpCmdCb reset _NOOP = " + _NOOP);
                upgradeOpCmdCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _imageRowStatusOid)) {
                _NOOP = false;
                getLogger().debug(getSwName() + ", upgradeOpCmdCb reset _NOOP = " + _NOOP);
                setImageLocTableCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _cmdStatusOid)) {
                pollUpgradeOpStatusCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _statusOid)) {
                readUpgradeStatusCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _verOid)) {
                readVersionCheckCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _checkRowOid)) {
                startIncompatibilityCheckCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _checkStatusOid)) {
                pollIncompatibilityCheckCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _checkResultsOid)) {
                _NOOP = false;
                getLogger().debug(getSwName() + ", upgradeOpCmdCb reset _NOOP = " + _NOOP);
                readIncompatiblityCheckResultsCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _imageUriOid)) {
                readImageLocTableCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _upStatusOid)) {
                check11UpgradeStatusCb(vbl);
            } else if (SnmpOID.startsWith(firstOid, _miscInfoOid)) {
                readMiscInfoTableCb(vbl);
            } else {
                super.handleCb(vbl);
            }
        }
        // A READ_INCOMPAT_STATE wait is released by any reply, since the results read may come
        // back with no varbinds.
        if (_state == READ_INCOMPAT_STATE && _NOOP) {
            _NOOP = false;
            getLogger().debug(getSwName() + ",State12 end handlCb callback for _state READ_INCOMPAT_STATE, reset _NOOP");
        }

        // The transition is skipped when the switch is down, in state 102, or after an error put
        // it in CMD_ERR_STATE, so an error reply cannot be overridden by the state queued before
        // it.
        if (_nextState != 0 && isUp() && _state != 102 && _state != CMD_ERR_STATE) {
            getLogger().debug(getSwName() + "State 12 handlCb  moving _state " + _state + " to _nextState " + _nextState);
            _state = _nextState;
            _nextState = 0;
        }
    }

    /**
     * Obj1 is cleared first so autoSyncCb stores this reply's value; with no retries, a lost reply
     * goes to the timeout handler.
     */
    void readAutoSync() {
        try {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pdu.setLogger(getLogger());
            pdu.addVar(new SnmpOID(_autoSyncOid, ZEROINDEX));
            pdu.setRetries(0);

            setAction(READ_AUTOSYNC_ACTION);
            setStatus("");
            setObj1(null);
            getLogger().debug(getSwName() + ", readAutoSync sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * The SET reply clears Obj1 through autoSyncCb before the op-command read starts.
     */
    void disableAutoSync() {
        try {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.setLogger(getLogger());
            pdu.addVar(new SnmpOID(_autoSyncOid, ZEROINDEX),
                      new SnmpInt(2));
            pdu.setIgnoreSetCount(true);

            setAction(SET_AUTOSYNC_ACTION);
            setStatus("");
            getLogger().debug(getSwName() + ", disableAutoSync sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Toggles on each reply: the read stores the value as an Integer, and the later SET reply,
     * which shares the OID prefix, clears it.
     */
    void autoSyncCb(VarBindList vbl) {
        if (getObj1() == null) {
            setObj1(new Integer(vbl.intValue(0)));
        } else {
            setObj1(null);
        }
    }

    /**
     * Obj1 and Obj2 are both null at this point, which is how upgradeOpCmdCb knows the reply is
     * the precheck.
     */
    void readUpgradeOpCmd() {
        try {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pdu.setLogger(getLogger());
            pdu.addVar(new SnmpOID(_cmdOid, ZEROINDEX));
            pdu.setRetries(0);

            setAction(READ_ACTION);
            setStatus("");
            getLogger().debug(getSwName() + ", readUpgradeOpCmd sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Sends the op command together with the notify-on-completion flag set to 1, storing a fresh
     * poll PDU in Obj1 first; the poll states treat the command as running until a status callback
     * clears Obj1.
     */
    void writeUpgradeOpCmd(int cmd) {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setLogger(getLogger());

        pdu.addVar(new SnmpOID(_cmdOid, ZEROINDEX), new SnmpInt(cmd));

        pdu.addVar(new SnmpOID(getOids("ciuUpgradeOpNotifyOnCompletion"), ZEROINDEX), new SnmpInt(1));

        pdu.setIgnoreSetCount(true);

        try {
            // Set before sending so the reply is handled as a written command rather than a
            // precheck; a send failure is only logged and leaves Obj1 set.
            setObj1(buildPollPdu());

            getLogger().debug(getSwName() + ", writeUpgradeOpCmd sending pdu...");
            
            // tick() stays idle until the SET reply or an error handler clears the flag.
            _NOOP = true;
            getLogger().debug(getSwName() + ", cmd " + cmd + " _NOOP = " + _NOOP);
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);

            sentSnmpReq(false);
        } catch (SnmpException ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }
    }
    
    /**
     * The varbind order is fixed: status, status reason, last command, last status, last status
     * reason at positions 0 to 4, followed by the generic switch values; pollUpgradeOpStatusCb and
     * lastOpStatusCb read by these positions and call genericSwitchCb starting at 5.
     */
    SnmpPDU buildPollPdu() {
            SnmpPDU pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pollPdu.setLogger(getLogger());
            pollPdu.addVar(new SnmpOID(_cmdStatusOid,
                                     ZEROINDEX));
            pollPdu.addVar(new SnmpOID(getOids("ciuUpgradeOpStatusReason"), ZEROINDEX));
            pollPdu.addVar(new SnmpOID(getOids("ciuUpgradeOpLastCommand"), ZEROINDEX));
            pollPdu.addVar(new SnmpOID(getOids("ciuUpgradeOpLastStatus"), ZEROINDEX));   
            pollPdu.addVar(new SnmpOID(getOids("ciuUpgradeOpLastStatusReason"), ZEROINDEX));   
            pollPdu.setRetries(0);
            buildGenericSwitch(pollPdu);
		
            return pollPdu;
    }

    /**
     * Obj1 is cleared by pollUpgradeOpStatusCb on a finished or missing status.
     */
    boolean doneUpgradeOpCmd() {
        return getObj1() == null;
    }

    /**
     * Writes command value 3; lastOpStatusCb accepts last-command fields only when they show this
     * same value.
     */
    void startUpgrade() {
        setAction(UP_ACTION);
        setStatus("");
        writeUpgradeOpCmd(3);
        // 9124 family models
        _NOOP4NONE = getSwitch().getModelType() == 587 || getSwitch().getModelType() == 651 ||
                     getSwitch().getModelType() == 616 || getSwitch().getModelType() == 601 ||
                     getSwitch().getModelType() == 606 || getSwitch().getModelType() == 773 ||
                     getSwitch().getModelType() == 843 || getSwitch().getModelType() == 841;
    }

    /**
     * When both slots are null the value is the current op command and must be 1 for the run to
     * continue; after a written command any reply just marks success.
     */
    void upgradeOpCmdCb(VarBindList vbl) {  // getObj1 is the poll pdu of a written command,
                                            // getObj2 is incompat check snmppdu
        boolean preCheck = getObj1() == null && getObj2() == null;

        if (preCheck) {
            int cmd = vbl.intValue(0);

            if (cmd != 1) {
                err("InProgress ");
            } else {
                setStatus("Success ");
            }
        
        } else {
            setStatus("Success ");
        }
    }

    /**
     * Destroys the image rows for every name in the image spec, using the same name index as
     * setImageLocTable; the reply goes to DUMMY_CB, so it never moves the state machine.
     */
    void delImageLocTable() {
        ImageSpec spec = _up.getImage(_sw, getSwitch());
        String vars[] = spec.getVars();
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setLogger(getLogger());
        pdu.setIgnoreSetCount(true);

        for (int i = 0; i < vars.length; i++) {
            int index[] = varNameToIndex(vars[i]);

            pdu.addVar(new SnmpOID(_imageRowStatusOid, index),
                      new SnmpInt(6));  // destroy
        }

        try {
            setAction(IMAGE_ACTION);
            setStatus("");
            getLogger().debug(getSwName() + ", delImageLocTable sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, DUMMY_CB);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Bulk-walks the image URI column so each existing row's index can be found for deletion.
     */
    void readImageLocTable() {
        VarBindList vbl = new VarBindList(1);

        vbl.add(new SnmpVarBind(new SnmpOID(_imageUriOid)));

        setAction(READ_IMAGE_ACTION);
        setStatus("");
        setObj1(null);

        try {
            getLogger().debug(getSwName() + ", readImageLocTable sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            SnmpFetch fetcher = new SnmpFetch(getLogger());
            fetcher.getBulk(peer, vbl, this, 0);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Builds a destroy SET for every returned row by stripping the URI prefix from its OID, e.g. a
     * row created for "ab" yields index {2, 97, 98}; the PDU is parked in Obj1 for
     * CLEAN_IMAGE_STATE to send.
     */
    void readImageLocTableCb(VarBindList vbl) {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setLogger(getLogger());
        pdu.setIgnoreSetCount(true);
        pdu.setRetries(0);

        for (int i = 0; i < vbl.size(); i++) {
            int oids[] = vbl.getVb(i).getOid().getValue();
            int index[] = new int[oids.length - _imageUriOid.length];

            System.arraycopy(oids, _imageUriOid.length, index, 0, index.length);

            pdu.addVar(new SnmpOID(_imageRowStatusOid, index),
                      new SnmpInt(6));  // destroy
        }
        setObj1(pdu);
    }

    /**
     * True only when readImageLocTableCb ran for at least one row.
     */
    boolean oldImageTableExists() {
        return getObj1() != null;
    }

    /**
     * Obj1 is cleared before sending so later states see an empty slot; the SET reply matches the
     * row-status prefix and goes to setImageLocTableCb.
     */
    void cleanImageLocTable() {
        SnmpPDU pdu = (SnmpPDU) getObj1();
        
        setObj1(null);

        try {
            setAction(CLEAN_IMAGE_ACTION);
            setStatus("");
            getLogger().debug(getSwName() + ", cleanImageLocTable sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Creates one row per image name that has a value, with createAndGo followed by its flash URI;
     * names with null or empty values are skipped, so only the images being installed get rows.
     */
    void setImageLocTable() {
        ImageSpec spec = _up.getImage(_sw, getSwitch());
        String vars[] = spec.getVars();
        String vals[] = spec.getVals();

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.setLogger(getLogger());
        pdu.setIgnoreSetCount(true);

        for (int i = 0; i < vars.length; i++) {
            int index[] = varNameToIndex(vars[i]);

            if (vals[i] == null || vals[i].length() == 0) {
                continue;
            }
            pdu.addVar(new SnmpOID(_imageRowStatusOid, index),
                      new SnmpInt(4));  // createAndGo
            pdu.addVar(new SnmpOID(getOids("ciuImageLocInputURI"), index),
                      new SnmpString(spec.getFlashUri(getSwitch(), i, _up.skipDownload())));
        }

        try {
            setAction(IMAGE_ACTION);
            setStatus("");
            getLogger().debug(getSwName() + ", setImageLocTable sending pdu...");
            getLogger().debug(getSwName() + ", setImageLocTable sending pdu...");
            _NOOP = true;
            getLogger().debug(getSwName() + ", setImageLocTable _NOOP = " + _NOOP);
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * The row-status reply only marks success; handleCb then advances to CHECK_VER_STATE.
     */
    void setImageLocTableCb(VarBindList vbl) {
        setStatus("Success ");
    }

    /**
     * Writes command value 4 and sets the same model flag as startUpgrade, so a status-1 reply on
     * those models is checked against the last-command fields.
     */
    void startVersionCheck() {
        setAction(VER_ACTION);
        setStatus("");
        writeUpgradeOpCmd(4);
        // 9124 family models
        _NOOP4NONE = getSwitch().getModelType() == 587 || getSwitch().getModelType() == 651 ||
                     getSwitch().getModelType() == 616 || getSwitch().getModelType() == 601 ||
                     getSwitch().getModelType() == 606 || getSwitch().getModelType() == 773 ||
                     getSwitch().getModelType() == 843 || getSwitch().getModelType() == 841;
    }

    /**
     * Bulk-walks the eight version-check columns; the reply's first OID starts with the first of
     * them, so readVersionCheckCb receives it.
     */
    void readVersionCheckTable() {
        VarBindList vbl = new VarBindList(VER_VARS.length);

        for (int i = 0; i < VER_VARS.length; i++) {
            vbl.add(new SnmpVarBind(getOid(VER_VARS[i])));

        }
        try {
            setAction(READ_VER_ACTION);
            setStatus("");
            getLogger().debug(getSwName() + ", readVersionCheckTable sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            SnmpFetch fetcher = new SnmpFetch(getLogger());
            fetcher.getBulk(peer, vbl, this, 0);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Logs a table, with the title at error level and each cell at debug level; an empty table
     * logs nothing.
     */
    void printData(String title, Array data) {
        if (data.size() <= 0) {
            return;
        }
        getLogger().error(getSwName() + " " + title);
    
        for (int i = 0; i < data.size(); i++) {
            Object row[] = (Object[]) data.elementAt(i);
    
            for (int j = 0; j < row.length; j++) {
                getLogger().debug(getSwName() + ": " + row[j]);
                getLogger().debug(getSwName() + ": \t  ");
            }
            getLogger().debug("");
        }
    }

    /**
     * Decides whether to start the install. With ignore-version or ignore-install set it only logs
     * the tables and returns true unless install is ignored; otherwise it shows the tables in a
     * modal, timed dialog and returns true only for a "yes" on a bootable switch.
     */
    boolean okVersion() {
        _isDoneVersionCheck = true;
    
        if (_up.getIgnoreVersion() || _up.getIgnoreInstall()) {
            printData("Version Check", _vercheckData);
            printData("HA InCompatibilty Check", _incompatData);
            printData("Misc Info", _miscInfoData);
    
            return !_up.getIgnoreInstall();
        }
    
        JPanel panel = new JPanel(new BorderLayout());
        SnmpKTable table = buildTable(VER_COLS, _vercheckData);
    
        // Column 3 is Impact, whose cells get the upgrade-impact renderer.
        table.getColumnModel().getColumn(3).setCellRenderer(new UpgradeImpactRenderer());
        JScrollPane sp = new JScrollPane(table);
        Dimension prefSize = table.calcPreferredSize();
    
        // All tables share this fixed height and the version table's preferred width.
        prefSize.height = TABLE_HEIGHT;
        sp.setPreferredSize(new Dimension(prefSize.width, prefSize.height));
        JPanel topPanel = new JPanel(new BorderLayout());
    
        String time = DateFormat.getInstance().format(new Date());
        // Switches at "3.2(2)" or later get 15 minutes, others 3; VersionDialog counts down on its
        // own timer.
        int waitTime = getSwitch().isVersionGreaterThanEqual("3.2(2)") ? 15 : 3;
        int waitSec = waitTime * 60;
        JLabel label = new JLabel("Please respond within " + waitTime + " minutes. " + "Time left " + waitSec + " seconds");
        Font normalFont = (Font) UIManager.getDefaults().get("Table.font");
        Font boldFont = new Font(normalFont.getName(), Font.BOLD, normalFont.getSize());
    
        label.setFont(boldFont);
        topPanel.add(BorderLayout.NORTH, label);
    
        JLabel label2 = new JLabel(time);   
        topPanel.add(BorderLayout.CENTER, label2);    
        topPanel.add(BorderLayout.SOUTH, sp);
    
        panel.add(BorderLayout.NORTH, topPanel);
   
        // Incompatibility and additional-information tables are added only when they have rows.
        if (_incompatData.size() != 0) {
            JPanel iPanel = new JPanel(new BorderLayout());
            iPanel.add(BorderLayout.NORTH, new DialogSeparator("Incompatibilities"));
            table = buildTable(CHECK_COLS, _incompatData);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            sp = new JScrollPane(table);
            table.colWidthToWidest();
            sp.setPreferredSize(new Dimension(prefSize.width, prefSize.height));
            iPanel.add(BorderLayout.CENTER, sp);
            panel.add(BorderLayout.CENTER, iPanel);
        }
        
        if (_miscInfoData.size() != 0) {
            JPanel mPanel = new JPanel(new BorderLayout());
            mPanel.add(BorderLayout.NORTH, new DialogSeparator("Additional Information"));
            table = buildTable(MISC_COLS, _miscInfoData);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            sp = new JScrollPane(table);
            table.colWidthToWidest();
            sp.setPreferredSize(new Dimension(prefSize.width, prefSize.height));
            mPanel.add(BorderLayout.CENTER, sp);
            panel.add(BorderLayout.SOUTH, mPanel);
        }
        
        getLogger().debug(getSwName() + ", VersionCheck dialog show, bootable " + _bootable);
    
        // A non-bootable switch gets an information dialog with no yes or no, whose title asks for
        // a wizard restart.
        String title = getSwName() + " - Version Check Results - " + (_bootable ? "Upgrade?" : "Upgrade Wizard Restart Required");
        VersionDialog vd = new VersionDialog(title, label, panel, _bootable);
        
        vd.show();
    
        // getAnswer() is only true for a bootable switch, so the non-bootable branch below also
        // shows an error box before returning false.
        if (vd.getAnswer()) {
            if (_bootable) {
                getLogger().debug(getSwName() + ", VersionCheck user input YES & _bootble==true");
                return true;
            } 
    
            getLogger().debug(getSwName() + ", VersionCheck user input YES & _bootble==false");
            setStatus("Failure ");
            JOptionPane.showMessageDialog(_up._parent, 
                "Cannot continue upgrading/downgrading, please restart the wizard", 
                "UpgradeWizard Close", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        
        // A timeout counts as a cancel and leaves its own status text.
        if (vd.timedOut()) {
            getLogger().debug(getSwName() + ", VersionCheck user input timeout");
            getLogger().debug(getSwName() + ", Timeout:  version check prompt");
            setStatus(CANCEL_TIMEDOUT_STATUS);
    
            return false;
        }
    
        if (_bootable) {
            getLogger().debug(getSwName() + ", VersionCheck user input NO");
        } else {
            getLogger().debug(getSwName() + ", VersionCheck user input ok - not bootable");
        }
        
        setStatus("Cancelled ");
        return false;
    }



    /**
     * Wraps the rows in a sortable table with a header mouse listener and a popup menu; the rows
     * object is passed to the model, not copied.
     */
    private SnmpKTable buildTable(String cols[], Array data) {
        SnmpTableModel model = new SnmpTableModel();
        
        model.setData(data);
        model.setHeaders(cols);

        SnmpKTable table = new SnmpKTable(model);

        table.getTableHeader().addMouseListener(new HeaderListener());
        table.setSortable(true);

        table.addPopupMenu();

        return table;
    }

    /**
     * Rebuilds the per-switch version table and appends a header and the same rows to the
     * Upgrade-wide list. Each row takes eight consecutive varbinds, advanced by the inner
     * increments plus the loop's own, so 16 varbinds give two rows; the module comes from the last
     * sub-identifier of the row's first OID.
     */
    void readVersionCheckCb(VarBindList vbl) {
        _vercheckData.clear();

        Object rowHeader[] = new Object[VER_COLS.length];
        rowHeader[0] = getSwName() + " - Version Check Results\n";
        _up._vercheckAllData.addElement(rowHeader);
        
        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb = vbl.getVb(i);
            int oids[] = vb.getOid().getValue();
            int module = moduleToSlot(oids[oids.length - 1]);
            boolean imageSame = vbl.intValue(i++) == 1;
            boolean bootable = vbl.intValue(i++) == 1;
            int action = vbl.intValue(i++);
            boolean bios = vbl.intValue(i++) == 1;
            boolean bootrom = vbl.intValue(i++) == 1;
            boolean loader = vbl.intValue(i++) == 1;
            int impact = vbl.intValue(i++);
            String reason = vbl.stringValue(i);

            Object row[] = new Object[VER_COLS.length];

            row[0] = new Integer(module);
            // _bootable only ever goes from true to false, so one non-bootable module makes the
            // whole switch non-bootable.
            if (_bootable)
                _bootable = bootable;
            if (!bootable) {
                row[1] = "no";
                if (reason.length() != 0)
                    row[1] += ", " + reason;
                row[2] = "Upgrade Wizard Restart Required";
                row[3] = "n/a";
                row[4] = "n/a";
            } else {
                row[1] = "yes";
                row[2] = imageSame ? "no" : "yes";
                // Example: image not the same, bios and loader set gives "yes(new bios loader)".
                if (!imageSame && (bios || bootrom || loader)) {
                    row[2] += "(new";
                    if (bios) {
                        row[2] += " bios";
                    }
                    if (bootrom) {
                        row[2] += " bootrom";
                    }
                    if (loader) {
                        row[2] += " loader";
                    }
                    row[2] += ")";
                }
                row[3] = getEnum("ciuVersionCompUpgradeImpact", impact);
                row[4] = getEnum("ciuVersionCompUpgradeAction", action);
                // For actions 4 and 5 the reason is appended to the install type; otherwise it
                // goes after the impact only when impact is 3.
                if (action == 4 || action == 5) {
                    if (reason.length() != 0) {
                        row[4] += " " + reason;
                    }
                } else {
                    if (impact == 3 && reason.length() != 0) {
                        row[3] += " " + reason;
                    }
                }
            }
            _vercheckData.addElement(row);
            _up._vercheckAllData.addElement(row);
        }
    }

    /**
     * Only the image spec entry named "system" starts a check. The row index is random, the SET
     * creates it with the image's flash URI, and a GET poll PDU for that index's status goes into
     * Obj2; a blank URI or a failure building the string leaves Obj2 null, which skips the check.
     */
    void startIncompatibilityCheck() {
        ImageSpec spec = _up.getImage(_sw, getSwitch());
        String vars[] = spec.getVars();

        for (int i = 0; i < vars.length; i++) {
            if (!vars[i].equals("system")) {
                continue;
            }
            
            SnmpString flashString = null;
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.setLogger(getLogger());

            int index[] = new int[1];
            // A random index is chosen for the new row.
            index[0] = random();
            
            pdu.addVar(new SnmpOID(_checkRowOid,
                                 index), new SnmpInt(4));  // createAndGo

            String specURIString = spec.getFlashUri(getSwitch(), i, _up.skipDownload());

            try {
                // A blank or missing URI leaves Obj2 null so START_INCOMPAT_STATE moves on without
                // a request.
                if (specURIString == null || specURIString.trim().length() <= 0) {
                    setObj2(null);
                    return;
                }
                
                flashString = new SnmpString(specURIString);
            } catch (Exception possibleNumberFormatException) {
                getLogger().error(getSwName() + ", startIncompatibilityCheck: " + possibleNumberFormatException);
                if (SnmpSession.isTrace()) {
                    DefaultLogger._ExLogger.warn(possibleNumberFormatException.getMessage(), possibleNumberFormatException);
                }
                setObj2(null);
                return;
            }
            
            pdu.addVar(new SnmpOID(getOids("ciscoImageCheckImageName"),
                      index), flashString);
            pdu.setIgnoreSetCount(true);

            // The poll PDU reads the status of the same random index, so the poll callback can
            // read the index back from the reply OID.
            SnmpPDU pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pollPdu.setLogger(getLogger());
            pollPdu.addVar(new SnmpOID(_checkStatusOid,
                                     index));
            pollPdu.setRetries(0);

            try {
                if (flashString == null || flashString.toString().length() <= 0) {
                    setObj2(null);
                } else {
                    setAction(START_INCOMPAT_ACTION);
                    setStatus("");
                    // Obj2 is set before sending, so START_INCOMPAT_STATE sees a request was made.
                    setObj2(pollPdu);
                    getLogger().debug(getSwName() + ", startIncompatibilityCheck sending pdu...");
                    
                    SnmpPeer peer = getSwitch().getPeer();
                    peer.send(pdu, this);
                    sentSnmpReq(false);
                }
            } catch (SnmpException ex) {
            }
        }
    }

    /**
     * Done when Obj2 is null or has been replaced by the int[] index, i.e. anything other than the
     * poll PDU.
     */
    boolean doneIncompatibilityCheck() {
        return getObj2() == null || !(getObj2() instanceof SnmpPDU);
    }

    /**
     * The creation reply empties any earlier results so the results callback fills a fresh list.
     */
    void startIncompatibilityCheckCb(VarBindList vbl) {
        _incompatData.clear();
    }

    void pollIncompatibilityCheck() {
        SnmpPDU pdu = (SnmpPDU) getObj2();

        try {
            // Request id 0 makes the same PDU object go out as a new request each tick.
            pdu.setReqid(0);// force request id update
            setStatus("InProgress " + "Polling ");
            getLogger().debug(getSwName() + ", pollIncompatibilityCheck sending pdu...");

            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);
            sentSnmpReq(true);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Status 2 keeps Obj2 as the poll PDU so polling continues; any other value stores the row
     * index taken from the reply OID, which ends polling and is used to read the results.
     */
    void pollIncompatibilityCheckCb(VarBindList vbl) {
        int status = vbl.intValue(0);

        if (status != 2) {
            int oids[] = vbl.getVb(0).getOid().getValue();
            int[] index = new int[1];

            index[0] = oids[oids.length - 1];

            // don't reset _obj2 if done
            setObj2(index);
        }
    }

    /**
     * Walks the four result columns below the check row's index, with a timeout four times the
     * peer's, and sets _NOOP so tick() waits for the reply.
     */
    void readIncompatibilityCheckResults(int index[]) {
        VarBindList vbl = new VarBindList(CHECK_VARS.length);

        for (int i = 0; i < CHECK_VARS.length; i++) {
            int oid[] = getOids(CHECK_VARS[i]);

            vbl.add(new SnmpVarBind(new SnmpOID(oid, index)));
        }

        try {
            setAction(READ_INCOMPAT_ACTION);
            setStatus("");
            _NOOP = true;
            getLogger().debug(getSwName() + ", readIncompatibilityCheckResults sending pdu...  _NOOP = " + _NOOP + "  with tiemout " + getSwitch().getPeer().getTimeout() + " * 4");
            SnmpPeer peer = getSwitch().getPeer();
            SnmpFetch fetcher = new SnmpFetch(getLogger());
            fetcher.getBulk(peer, vbl, this, 0, peer.getTimeout() * 4);
            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Reads four consecutive varbinds per row (feature, capability, requirement type as text,
     * description), e.g. 8 varbinds give two rows.
     */
    void readIncompatiblityCheckResultsCb(VarBindList vbl) {
        for (int i = 0; i < vbl.size(); i++) {
            String feature = vbl.stringValue(i++);
            String cap = vbl.stringValue(i++);
            String type = getEnum("ciscoImgChkCapabilityReq", vbl.intValue(i++));
            String descr = vbl.stringValue(i);

            Object[] row = new Object[] { feature, cap, type, descr };

            _incompatData.addElement(row);
        }
    }

    /**
     * Bulk-walks the two additional-information columns; the list is cleared before sending so
     * each read starts fresh.
     */
    void readMiscInfoTable() {
        VarBindList vbl = new VarBindList(MISC_VARS.length);
        
        for (int i = 0; i < MISC_VARS.length; i++) {
            vbl.add(new SnmpVarBind(new SnmpOID(getOids(MISC_VARS[i]))));
        }
        
        try {
            _miscInfoData.clear();

            getLogger().debug(getSwName() + ", readMiscInfoTable sending pdu...");
            
            SnmpPeer peer = getSwitch().getPeer();
            SnmpFetch fetcher = new SnmpFetch(getLogger());
            fetcher.getBulk(peer, vbl, this, 0);
            sentSnmpReq(false);
        } catch (SnmpException ignore) {
        }
    }
    
 
    /**
     * Reads two varbinds per row, module number mapped to a slot followed by its description.
     */
    void readMiscInfoTableCb(VarBindList vbl) {
        for (int i = 0; i < vbl.size(); i++) {
            int module = moduleToSlot(vbl.intValue(i++));
            String descr = vbl.stringValue(i);
            
            Object[] row = new Object[] { new Integer(module), descr };
            getLogger().debug(getSwName() + ", readMiscInfoTableCb log to _miscInfoData: " + row);
            
            _miscInfoData.addElement(row);
        }   
    }
    
    /**
     * Resends the command poll PDU from Obj1, or, when Obj1 holds no PDU, the one in Obj2; if
     * neither is set, the null dereference is caught and only logged.
     */
    void pollUpgradeOpStatus() {
        SnmpPDU pdu = null;
        
        if (getObj1() != null && getObj1() instanceof SnmpPDU) {
            pdu = (SnmpPDU) getObj1();
        } else if (getObj2() != null) {
            pdu = (SnmpPDU) getObj2();
        }
    
        try {
            setStatus("InProgress " + "Polling ");

            pdu.setReqid(0);      // force request id update
            // A 2-second timeout with no retries keeps each poll within the 3-second tick.
            pdu.setTimeout(2000);
            pdu.setRetries(0);

            getLogger().debug(getSwName() + ", pollUpgradeOpStatus sending pdu...");

            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);

            sentSnmpReq(true);
        } catch (Exception ex) {
            getLogger().debug(getSwName() + ", State12 pollUpgradeOpStatus ex=" + ex.getMessage());
        }
    }

    /**
     * Interprets one status poll reply. Finished statuses clear Obj1, which ends the polling
     * state, and refresh the version text; statuses 2 and 3 fail the run; others only update the
     * shown status.
     */
    void pollUpgradeOpStatusCb(VarBindList vbl) {
        // With no status value the run switches to the older status checks, and _nextState is
        // cleared so handleCb cannot undo this.
        if (vbl.isNull(0)) {
            setStatus("InProgress " + "polling - no status available");
            _nextState = 0;
            _state = CHECK_11_STATE;
            setObj1(null);
            getLogger().error(getSwName() + ", pollUpgradeOpStatusCb vbl.isNull(0), _nextState = 0, vbl = " + vbl);
            return;
        }

        int status = vbl.intValue(0);
        String msg = getEnum("ciuUpgradeOpStatus", status);            
        
        
        // Any status other than 1 restarts the count of status-1 replies.
        if (status != 1) {
            _pardise_restart_polling_count = 0;
        }
    
        switch (status) {
            // Status 7 also clears Obj2 and then follows the status-1 handling.
            case 7:
                setObj2(null);
                // fall through
            case 1: {
                // 9124 family models
                boolean is9124Family = getSwitch().getModelType() == 587 || getSwitch().getModelType() == 651 ||
                                       getSwitch().getModelType() == 616 || getSwitch().getModelType() == 601 ||
                                       getSwitch().getModelType() == 606 || getSwitch().getModelType() == 773 ||
                                       getSwitch().getModelType() == 843 || getSwitch().getModelType() == 841;

                // On the listed models, while the flag is set after command 3 or 4, status 1 alone
                // is not taken as done: the last-command fields decide, for up to 80 polls, after
                // which missing fields fail the run.
                if (is9124Family && _NOOP4NONE) {
                    _pardise_restart_polling_count++;
                    if (_pardise_restart_polling_count < 80 /* 240 sec  for 9124*/) {
                        getLogger().debug(getSwName() + ",   !!  9124, ignore upgradeOpstate NONE " + 
                                          "(count " + _pardise_restart_polling_count + "), check lastCommand/Status/Reason");
                    
                        // Any missing field or a last command of 1 breaks out of the switch with
                        // Obj1 still set, so the next tick polls again.
                        if (vbl.getVb(2).getVar().getType() == SnmpVar.NULL || vbl.intValue(2) == 1 || vbl.getVb(3).getVar().getType() == SnmpVar.NULL ||
                            vbl.getVb(4).getVar().getType() == SnmpVar.NULL) {
                            break;
                        }
                        // lastOpStatusCb reads last command, last status and reason from positions
                        // 2 to 4; a failing result calls err() and skips the completion steps.
                        LastUpStatus lastStatus = lastOpStatusCb(vbl);
                        getLogger().debug(getSwName() + ", !!  9124, ciuUpgradeOpCommand NONE, use lastCmd/Status: " + 
                                          vbl.intValue(2) + "/" + vbl.intValue(3) + "/" + vbl.stringValue(4));
                        if (!lastStatus.getResult()) {
                            getLogger().debug(getSwName() + ", !!  9124, ciuUpgradeOpCommand NONE, use lastCmd/Status - faled");
                            err(lastStatus.getMessage());
                            break;
                        }
                        getLogger().debug(getSwName() + ", !!  9124, ciuUpgradeOpCommand NONE, use lastCmd/Status - success");
                        msg = lastStatus.getMessage();
                        genericSwitchCb(vbl, 5);
                    } else {                        
                        getLogger().debug(getSwName() + ",  !!  9124, ciuUpgradeOpCommand NONE polling timeout  " + 
                                          "(cout " + _pardise_restart_polling_count + "), " +
                                          "check if lastCommand/Status from varbinds 2/3 applied...");
                        // After the poll limit only missing last-command or last-status values
                        // fail the run; otherwise the last-command fields decide as before.
                        if (vbl.getVb(2).getVar().getType() == SnmpVar.NULL || 
                            vbl.getVb(3).getVar().getType() == SnmpVar.NULL) {                                
                            getLogger().debug(getSwName() + ", !!  9124, ciuUpgradeOpCommand NONE polling timeout, failed");
                            err(" polling timed out");                            
                            break;
                        }
                        LastUpStatus lastStatus = lastOpStatusCb(vbl);
                        getLogger().debug(getSwName() + ", !!  9124, ciuUpgradeOpCommand NONE polling timeout, check lastCmd/Status: " +
                                          vbl.intValue(2) + "/" + vbl.intValue(3));
                        if (!lastStatus.getResult()) {
                            getLogger().debug(getSwName() + ", !!  9124, ciuUpgradeOpCommand NONE polling timeout, check lastCmd/Status - faled");
                            err(lastStatus.getMessage());
                            break;
                        }
                        getLogger().debug(getSwName() + ", !!  9124, ciuUpgradeOpCommand NONE polling timeout, check lastCmd/Status - success");
                        msg = lastStatus.getMessage();
                        genericSwitchCb(vbl, 5);
                    }
                
                } else {
                    getLogger().debug(getSwName() + ", ciuUpgradeOpCommand NONE : success");
                    msg = "Success";
                }
                // Cleared here so the fall-through below completes the command and later status-1
                // replies are accepted at once.
                _NOOP4NONE = false;
            }
                // fall through
            case 5:
            // Finished statuses clear Obj1, which ends POLL_VER_STATE, POLL_UPGRADE_STATE or
            // POLL_DONE_STATE on the next tick.
            case 9:
                setObj1(null);
                getLogger().debug(getSwName() + ", setting _obj1 null, _obj1=" + getObj1());
                setStatus(msg);
                genericSwitchCb(vbl, 5);
                break;
            // Status 2 fails with the status text itself as the reason.
            case 2:
                err(msg);
                break;
            // Status 3 fails with the reason from varbind 1 and logs the collected status rows.
            case 3:
                err(vbl.stringValue(1));
                
                // log the extra status obtained during install
                if (null != _moreStatus) {
                    for (int i = 0; i < STATUS_COLS.length; i++) {
                        getLogger().error(getSwName() + "ciuUpgradeOpstatus failure, status: " + STATUS_COLS[i] + " ");
                    }
                    getLogger().error("");

                    for (int i = 0; i < _moreStatus.size(); i++) {
                        Object row[] = (Object[]) _moreStatus.elementAt(i);

                        for (int j = 0; j < row.length; j++) {
                            getLogger().error(getSwName() + "ciuUpgradeOpStatus failure, moreStatus: " + row[j] + " ");
                        }
                        getLogger().error("");
                    }
                }
                break;
            default:
                setStatus(msg);
                break;
        }
    }
 
    /**
     * Turns the last-command fields at positions 2 to 4 into a result: success only when the last
     * command is 3 and the last status is 5, 7 or 9; every other case gives a failure message,
     * e.g. last command 3 with status 4 gives "(last status InProgress <reason>)".
     */
    LastUpStatus lastOpStatusCb(VarBindList vbl) {      
        getLogger().debug(getSwName() + ", lastOpStatusCb....  check varbind vbl.intValue(2) and vbl.intValue(3) " +
                "and vbl.StringValue(4) if available");
        boolean result = true;
        int lastCommand = 0;
        int lastUpgradeStatus = 0;
        String lastUpgradeReason = "";
        String message = "";
                 
        lastCommand = vbl.intValue(2);
        lastUpgradeStatus = vbl.intValue(3);
        lastUpgradeReason = (vbl.getVb(4).getVar().getType() == SnmpVar.NULL) ? "" : vbl.stringValue(4);
        
        getLogger().debug(getSwName() + ", lastOpStatusCb, check lastCmd/Status/Reason: " + 
                lastCommand + "/" + lastUpgradeStatus + "/" + lastUpgradeReason);
        // A last command other than 3 fails with just the status text, since the install command
        // value is 3.
        if (lastCommand != 3) {
             message = getEnum("ciuUpgradeOpLastStatus", lastUpgradeStatus);
             result = false;
        } else {
            switch (lastUpgradeStatus) {
                case 2:
                case 3:
                case 6:
                case 8:
                case 10:
                    message = "(last status " + getEnum("ciuUpgradeOpLastStatus", lastUpgradeStatus) + " " + lastUpgradeReason + ")";
                    result = false;
                    break;    
                case 4:
                    message = "(last status InProgress " + lastUpgradeReason + ")";
                    result = false;
                    break;               
                case 5:
                case 7:
                case 9:
                	message = getEnum("ciuUpgradeOpLastStatus", lastUpgradeStatus);
                    result = true;
                    break;
                case 1:  // for 9124
                	message = "(last status none " + lastUpgradeReason + ")";
                    result = false;
                    break;
                default:
                	message = "(last status " + getEnum("ciuUpgradeOpLastStatus", lastUpgradeStatus) + " " + lastUpgradeReason + ")";
                    result = false;
                    break;
            } 
        }  
        return new LastUpStatus(result, message);           
    }
    
    
    /**
     * Same test as doneUpgradeOpCmd: Obj1 empty.
     */
    boolean done11UpgradeStatus() {
        return getObj1() == null;
    }

    /**
     * Bulk-walks three columns from the older upgrade status table; the reply matches _upStatusOid
     * and goes to check11UpgradeStatusCb.
     */
    void check11UpgradeStatus() {
        VarBindList vbl = new VarBindList(3);

        vbl.add(new SnmpVarBind(new SnmpOID(_upStatusOid)));
        vbl.add(new SnmpVarBind(new SnmpOID(getOids("cseUpgradeOpTimeCompleted"))));
        vbl.add(new SnmpVarBind(new SnmpOID(getOids("cseUpgradeOpInfo"))));

        setStatus(CHECK11_STATUS);

        try {
            getLogger().debug(getSwName() + ", check11UpgradeStatus sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            SnmpFetch fetcher = new SnmpFetch(getLogger());
            fetcher.getBulk(peer, vbl, this, 0);

            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Steps through the reply three varbinds per row and hands the switch to the state-11 handler
     * with the first row whose completion time is not positive, using the last sub-identifier of
     * that row's first OID as index; a null first value or all rows completed leaves the state
     * untouched.
     */
    void check11UpgradeStatusCb(VarBindList vbl) {
        if (vbl.isNull(0)) {
            return;
        }

        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb = vbl.getVb(i++);
            long opCompletedTime = vbl.intValue(i++);

            if (opCompletedTime > 0) {
                continue;
            }

            int oids[] = vb.getOid().getValue();
            int index[] = new int[1];

            index[0] = oids[oids.length - 1];

            _up.changeSwitchState11(_sw, _action, _status, index);
            return;
        }
    }

    /**
     * Sends a GET holding only the generic switch values for the final check before state 100.
     */
    void check10UpgradeStatus() {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pdu.setLogger(getLogger());
        buildGenericSwitch(pdu);

        try {
            setStatus(CHECK10_STATUS);
            getLogger().debug(getSwName() + ", check10UpgradeStatus sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, this);

            sentSnmpReq(false);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Bulk-walks the seven status columns; sentSnmpReq(true) marks it like the command poll sent
     * in the same tick.
     */
    void readUpgradeStatus() {
        VarBindList vbl = new VarBindList(STATUS_VARS.length);

        for (int i = 0; i < STATUS_VARS.length; i++) {
            vbl.add(new SnmpVarBind(getOid(STATUS_VARS[i])));

        }
        try {
            getLogger().debug(getSwName() + ", readUpgradeStatus sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            SnmpFetch fetcher = new SnmpFetch(getLogger());
            fetcher.getBulk(peer, vbl, this, 0);
            sentSnmpReq(true);
        } catch (SnmpException ex) {
        }
    }

    /**
     * Folds the flat reply into rows of seven columns by position: i % 7 picks the column and a
     * row is closed at 6, so 14 varbinds give two rows. Column 0 also sets the operation code that
     * decides which cells become "n/a". The rows replace _moreStatus when any were built.
     */
    void readUpgradeStatusCb(VarBindList vbl) // Note - oid has more indexes, and
                                                    // values are repeated
    {
        if (vbl.size() == 0) {
            return;
        }

        Array data = new Array();
        int len = STATUS_VARS.length;
        Object row[] = new Object[len];
        int oper = 0;

        for (int i = 0; i < vbl.size(); i++) {
            Object val = null;

            // Columns 0 and 4 are shown as enum text, column 1 as a slot number, the rest as raw
            // SNMP values.
            if ((i % len) == 0 || (i % len) == 4) {
                val = getEnum(STATUS_VARS[i % len], vbl.intValue(i));
                if ((i % len) == 0) {
                    oper = vbl.intValue(i);
                }
            } else if ((i % len) == 1) {
                val = new Integer(moduleToSlot(vbl.intValue(i)));

            } else {
                val = vbl.getVb(i).getVar();
            }
            row[i % len] = val;
            if ((i % len) == (len - 1)) {
                // The operation code blanks cells that do not apply; the fall-throughs add up,
                // e.g. operation 13 blanks columns 1 to 5, while operations 18 to 20 move column 2
                // into the failure-cause column before blanking 1 to 5.
                switch (oper) {
                    case 3:
                    case 15:
                    case 34:
                        row[1] = "n/a";   // no module
                        break;
                    case 4:
                        row[1] = "n/a";   // no module
                        break;
                    case 6:
                        row[3] = "n/a";   // no destination location
                        break;
                    case 13:
                    case 16:
                    case 17:
                        row[4] = "n/a";
                        row[5] = "n/a";
                        // fall through
                    case 7:
                    case 14:
                    case 22:
                        row[1] = "n/a";   // no module
                        // fall through
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                        row[2] = "n/a";
                        row[3] = "n/a";
                        break;
                    case 18:
                    case 19:
                    case 20:
                        row[6] = row[2];
                        row[1] = "n/a";
                        row[2] = "n/a";
                        row[3] = "n/a";
                        row[4] = "n/a";
                        row[5] = "n/a";
                        break;
                    case 21:
                    	row[1] = "n/a";   // no module
                    	row[3] = "n/a";   // no destination location
                    	row[4] = "n/a";
                        row[5] = "n/a";
                        break;
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                        row[1] = "n/a";   // no module
                        row[3] = "n/a";   // no destination location
                        break;
                    default:
                        break;
                }
                // A completion of -1 is shown as "n/a".
                if (row[5].toString().equals("-1")) {
                    row[5] = "n/a";
                }
                data.addElement(row);
                String info = row[2].toString().toLowerCase().trim();

                // Once column 2 of any row contains the no-longer-abortable text, _abortable is
                // cleared for the rest of the run.
                if (_abortable && info.indexOf(_up.NOLONGER_ABORT) != -1) {
                    getLogger().debug(getSwName() + ", found NOLONGER_ABORT");
                    _abortable = false;
                }
                // Only the last row while installing sets the action text, which the hot-standby
                // timeout check in tick() searches for "switchover" or "rebooting".
                if (i == vbl.size() - 1 && _state == POLL_UPGRADE_STATE) {
                    String actMsg = UP_ACTION;
                    String mod = row[1].toString();

                    switch (oper) {
                        case 10:
                        	// Operation 10 reads as switchover when the reply holds a single row,
                        	// e.g. 7 varbinds, and as standby reboot when there are more.
                        	if (vbl.size() == len) {
                            	actMsg += "(switchover in progress)";
                            } else {
                            	actMsg += "(rebooting standby)";
                            }
                            break;
                        case 11:
                        	actMsg += "(hitless LC upgrade " + mod + ")";
                            break;
                        case 12:
                        	actMsg += "(hitful LC upgrade " + mod + ")";
                            break;
                    }
                    setAction(actMsg);
                }

                row = new Object[len];
            }
        }

        // An empty reply leaves the earlier rows in place.
        if (data.size() > 0) {
            _moreStatus = data;
        }
    }

    /**
     * Destroys the image rows that setImageLocTable created, only when called in a state from
     * CHECK_VER_STATE to CLEANUP_STATE. The SET goes to DUMMY_CB, so its reply never moves the
     * state machine, and any exception, including a missing image spec, ends it quietly.
     */
    void cleanup() {
        if (!(_state >= CHECK_VER_STATE && _state <= CLEANUP_STATE)) {
            return;
        }

        try {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.setLogger(getLogger());
            pdu.setIgnoreSetCount(true);
            
            ImageSpec spec = _up.getImage(_sw, getSwitch());
            if (null == spec) {
                getLogger().warn("State12 cleanup getImage, spec null, ignore clean up Image entry");
                return;
            }
            String vars[] = spec.getVars();
            String vals[] = spec.getVals();

            for (int i = 0; i < vars.length; i++) {
                if (vals[i] == null || vals[i].length() == 0) {
                    continue;
                }
                int index[] = varNameToIndex(vars[i]);

                pdu.addVar(new SnmpOID(_imageRowStatusOid, index),
                          new SnmpInt(6));  // destroy
            }
            getLogger().debug(getSwName() + ", cleanup sending pdu...");
            SnmpPeer peer = getSwitch().getPeer();
            peer.send(pdu, DUMMY_CB);
        } catch (Exception ex) {
        }
    }

    /**
     * The form used by tick(): it carries out a pending abort but always returns false.
     */
    boolean abortOccurred() {
        return abortOccurred(true);
    }

    /**
     * When _abortState is 1 it sets the abort action, makes "aborted" the error and status, and
     * chooses the next step by numeric state: states from CHECK_VER_STATE up to before
     * CLEANUP_STATE go to CMD_DONE_STATE to write the closing command, all others, including
     * CMD_DONE_STATE itself, go to CLEANUP_STATE. It returns true only when isReset is false and
     * an abort is pending.
     */
    boolean abortOccurred(boolean isReset) {
        getLogger().debug(getSwName() +
                          ", State 12 abortOccurred() _abortState/_state = " + _abortState + "/" + _state);
        boolean retCode = isReset ? false : _abortState == 1; // case of last retry

        if (_abortState == 1) {
            setAction(ABORT_ACTION);
            setStatus("");

            if (_errMsg != null) {
                _errMsg = "aborted (" + _errMsg + ")";
            }
            _errMsg = "aborted";
            setStatus(_errMsg);

            if (_state >= CHECK_VER_STATE && _state < CLEANUP_STATE) {
                _state = CMD_DONE_STATE;
            } else {
                _state = CLEANUP_STATE;
            }
        }
        return retCode;
    }

    /**
     * Reads the generic switch values starting at position start: active unit, its state, peer
     * unit, then one version value per unit from start + 4 to the end. Example: start 5 in an
     * 11-varbind reply reads versions from varbinds 9 and 10; the one whose OID ends with the
     * active unit is the active version, any other is the standby version when a peer exists.
     */
    void genericSwitchCb(VarBindList vbl, int start) {
        int activeUnit = vbl.intValue(start);
        int activeState = vbl.intValue(start + 1);
        int peerUnit = vbl.intValue(start + 2);

        // Versions are shown only for a non-zero active unit in state 14; otherwise the status is
        // left as it was and the failure is logged.
        if (activeUnit != 0 && activeState == 14) {
            String activeVer = "";
            String standbyVer = "";

            for (int i = 4; i < vbl.size() - start; i++) {
                SnmpVarBind vb = vbl.getVb(start + i);
                int oids[] = vb.getOid().getValue();
                
                if (oids[oids.length - 1] == activeUnit) {
                    activeVer = vbl.stringValue(start + i);
                } else if (peerUnit != 0) {
                    standbyVer = vbl.stringValue(start + i);
                }
            }
            String verStr = activeVer;

            if (standbyVer != null && standbyVer.length() != 0) {
                verStr += " [standby " + standbyVer + "]";
            }
            // An earlier error message keeps its status; a status containing "Reset" keeps that
            // word in the new success text.
            if (_errMsg == null) {
                String msg = getStatus();

                if (msg.indexOf("Reset") != -1) {
                    setStatus(SUCCESS_RESET_STATUS + verStr);
                } else {
                    setStatus("Success " + verStr);
                }
            }
            setObj1(null);
        } else {
            setStatus(getStatus());
            getLogger().error(getSwName() + ", Install can't obtain version, activeUnit " + activeUnit +
                              " state " + activeState);
        }
    }

    /**
     * Modal dialog for the version-check results with a countdown: a Swing timer fires every 3000
     * ms, lowers the remaining seconds by 3 and disposes the dialog at zero, marking it timed out.
     */
    class VersionDialog implements ActionListener {
        javax.swing.JOptionPane _pane;
        javax.swing.JDialog _dlg;
        javax.swing.Timer _vTimer;
        int _timeLeft;
        boolean _timedOut;
        boolean _answer;
        JLabel _label;
        int _waitTime;
        boolean _bootable;

        VersionDialog(String title, JLabel label, JPanel panel, boolean bootable) {
            _label = label;
            if (bootable) {
                _pane = new javax.swing.JOptionPane(panel, javax.swing.JOptionPane.QUESTION_MESSAGE,
                                                    javax.swing.JOptionPane.YES_NO_OPTION);
            } else {
                _pane = new javax.swing.JOptionPane(panel, javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }
            _dlg = _pane.createDialog(_up._parent, title);
            _dlg.setModal(true);
            _dlg.setResizable(true);

            _waitTime = getSwitch().isVersionGreaterThanEqual("3.2(2)") ? 15 : 3;
            _bootable = bootable;
        }

        /**
         * Runs on the Swing event thread while the modal dialog blocks show(); at zero it closes
         * the dialog, otherwise it refreshes the label with the seconds left.
         */
        public void actionPerformed(ActionEvent e) {
            _timeLeft -= 3;

            if (_timeLeft <= 0) {
                _dlg.dispose();
                _timedOut = true;
            } else {
                _label.setText("Please respond within " + _waitTime + " minutes. " + "Time left " + _timeLeft + " seconds");
            }
        }

        /**
         * 900 seconds for "3.2(2)" or later and 150 otherwise; setVisible blocks until the user
         * closes the dialog or the timer disposes it, and the answer is read only when it did not
         * time out.
         */
        void show() {
            _timeLeft = getSwitch().isVersionGreaterThanEqual("3.2(2)") ? 900 : 150;
            _vTimer = new javax.swing.Timer(3000, this);
            _vTimer.start();
            _dlg.setVisible(true);

            if (!_timedOut) {
                Object value = _pane.getValue();

                if (value != null && value instanceof Integer) {
                    _answer = ((Integer) value).intValue() == javax.swing.JOptionPane.YES_OPTION;
                }
            }
        }

        /**
         * A non-bootable dialog never counts as a yes, whatever was clicked.
         */
        boolean getAnswer() {
            return _bootable ? _answer : false;
        }

        boolean timedOut() {
            return _timedOut;
        }
    }
    
    /**
     * Pairs the pass or fail result of lastOpStatusCb with the message shown for it.
     */
    class LastUpStatus {
        boolean _isSuccess;
        String _message;
        
        LastUpStatus(boolean isSuccess, String message) {
            _isSuccess = isSuccess;
            _message = message;
        }
        
        boolean getResult() {
            return _isSuccess;
        }
        
        String getMessage() {
            return _message;
        }
    }
}

package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * Upgrade state machine steps for the install-all path: start the
 * install, poll its status and optionally restart it disruptively.
 */
class State11 extends State { 

    /**
     * Step numbers for the install-all path. tick() falls from step 8 straight into
     * INSTALL_ALL_FIRE_STATE.
     */
    final static int INSTALL_ALL_FIRE_STATE = 200;
    final static int INSTALL_ALL_POLL_STATE = 201;
    final static String INSTALL_ALL_ACTION = "Start software install";
    final static String POLL_INSTALL_ALL_ACTION = "Upgrading switch";

    final static String UNSURE_SUCCESS__STATUS = 
        "Success (new version does not support installAll)"; 
    final static String POLL_NO_STATUS = "InProgress polling - no status available"; 

    final static String GO_DISRUPT_MSG = 
        " - Do we proceed with disruptive install of the switch?";  


    /** The 'u_cseUpgradeOpTable' oids */
    static int[] _upRowStatusOid = getOids("cseUpgradeOpEntryStatus");
    static int[] _upStatusOid = getOids("cseUpgradeOpStatus");

    State11(Switch sw, Upgrade up) { 
        super(sw, up); 
    }

    // called when operator has hit the cancel button
    boolean abortOccurred() {
        // Acts only when _abortState is 1 and moves it through 2 to 3, so an abort is handled
        // once. The switch is told to abort only while polling.
        if (_abortState == 1) {
            _abortState = 2;
            if (_state == INSTALL_ALL_POLL_STATE) {
                abortInstallAll();
            } 
            _abortState = 3;
            return true;
        }
        return false;
    }


    //
    // Perform whatever the given state requires, and set the next state
    //
    void tick() { 
        if (isCommonState()) {
            super.tick();
            return;
        }
        // Runs a step after SNMP timeouts, or when nothing is pending, no error or abort occurred
        // and the switch is up. abortOccurred is evaluated, with its side effects, only if the
        // earlier checks did not decide the result.
        if (_snmpTimeouts != 0 || !(isSnmpPending() || genErrOccurred() || abortOccurred()||!isUp())) {
            switch (_state) {
                // ===== prepare for calling the wizard
                case 8: 
                    // No break: step 8 deliberately falls through and fires the install in the
                    // same tick.
                    _state = INSTALL_ALL_FIRE_STATE;
                case INSTALL_ALL_FIRE_STATE:
                    startInstallAll(false); // non-disruptive install
                    _state = INSTALL_ALL_POLL_STATE;
                break;
                // ===== Install in progress
                case INSTALL_ALL_POLL_STATE:
                    // Obj1 holds the poll PDU until the install is finished. Obj2 holds the
                    // disruptive flag.
                    if (!doneInstallAll()) {
                        pollInstallAll();
                    } else if (disruptiveInstallAll()) {
                        // user agreed
                        startInstallAll(true); // restart with disruption
                    } else {
                        // install finished or user did not agree 
                        _state = 100; 
                    }
                break;
            }
        }
    }

    //
    // dispatch SNMP responses
    //
    void handleCb(VarBindList vbl) {

        // Responses are routed by the prefix of their first OID.
        int[] firstOid = vbl.getVb(0).getOid().getValue();
        if (SnmpOID.startsWith(firstOid, _upRowStatusOid)) {
            startInstallAllCb(vbl);
        } else if (SnmpOID.startsWith(firstOid, _upStatusOid )) {
            pollInstallAllCb(vbl);
        } else {
            super.handleCb(vbl);
        }
    }


    // ================= special CbMethods
    //  
    // Build and send the pdu.
    void startInstallAll(boolean disruptive) {
        // ---------- sysfile/kickstart set ---------------------------------

        String[] vars = getSysAndKick();
        String sys = vars[0];  // could be null
        String kick = vars[1];  // could be null

        // setup 'u_cseUpgradeOpTable' fields for the set 
        int[] index = {random()};
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, 
            new VarBindList());
        pdu.setLogger(getLogger());
        // GO - we are not reading this back below
        pdu.setIgnoreSetCount(true);
        pdu.addVar(new SnmpOID(_upRowStatusOid, index), 
            new SnmpInt(4));
        pdu.addVar(new SnmpOID(getOids("cseUpgradeOpCommand"), index), 
            new SnmpInt(4)); // installAll
        if (sys != null) {
            pdu.addVar(new SnmpOID(getOids("cseUpgradeOpSysImageLocation"), 
                index), new SnmpString(sys));
        }
        if (kick != null) {
            pdu.addVar(new SnmpOID(getOids("cseUpgradeOpKickstartLocation"), 
                index), new SnmpString(kick));
        }
        // 1 when disruptive, 2 otherwise.
        pdu.addVar(new SnmpOID(getOids("cseUpgradeOpDisruptive"), index), 
            new SnmpInt(disruptive? 1 :2));

        // poll on the index
        try{
            // Obj1 and Obj2 are set before the send, so the callbacks find them.
            sentSnmpReq();
            setAction(INSTALL_ALL_ACTION);
            setStatus("");
            setObj1(buildPollPdu(index));
            // used for disruptive flag
            setObj2(disruptive? Boolean.TRUE : Boolean.FALSE);
            _sw.getPeer().send(pdu, this);
        } catch(SnmpException ex) {}
    }

    SnmpPDU buildPollPdu(int[] index) {
        
        SnmpPDU pollPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        pollPdu.setLogger(getLogger());
        // The first four bindings are read by position in pollInstallAllCb: status, completion
        // time, info, then the scalar at index 3.
        pollPdu.addVar(new SnmpOID(_upStatusOid, index));
        pollPdu.addVar(new SnmpOID(getOids("cseUpgradeOpTimeCompleted"), index));
        pollPdu.addVar(new SnmpOID(getOids("cseUpgradeOpInfo"), index));
        pollPdu.addVar(new SnmpOID(getOids("ciuUpgradeOpCommand"), ZEROINDEX));
        buildGenericSwitch(pollPdu);

        return pollPdu;
    }


    boolean   doneInstallAll() {
        return getObj1() == null;
    }

    boolean   disruptiveInstallAll() {
        return getObj2() != null;
    }

    // send the prepared poll pdu
    void   pollInstallAll() {
        try {
            setAction(POLL_INSTALL_ALL_ACTION);
            sentSnmpReq(true);
            _sw.getPeer().send((SnmpPDU)getObj1(), this);
        } catch(SnmpException ex) {}
    }

    // abort the install
    void abortInstallAll() {
        try {
            SnmpPDU pollPdu = (SnmpPDU) getObj1();
            int[] index = pollPdu.getVariables().getVb(0).getOid().getIndex(1);
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.setLogger(getLogger());
            pdu.addVar(new SnmpOID(getOids("cseUpgradeOpAbort"), index), new SnmpInt(1));
            pdu.setIgnoreSetCount(true);
            _sw.getPeer().send(pdu, DUMMY_CB);
            setStatus("Cancelled ");
        } catch(SnmpException ex) {}
    }


    void startInstallAllCb(VarBindList vbl) {
        setStatus("InProgress ");
    }

    void pollInstallAllCb(VarBindList vbl) {
        if (abortOccurred()) {
            return;
        }
        // A value at position 3 hands the switch to state 12. A null status means the operation
        // row is gone, so polling stops.
        if (!vbl.isNull(3)) {
            _up.changeSwitchState12(_sw, _action, _status);
            return;
        } else if (vbl.isNull(0)) {  // empty table
            setObj2(null); // clear disruptive flag
            genericSwitchCb(vbl, 4); // stop it
            return;
        }
        int opStatus = vbl.intValue(0);
        long opCompletedTime = vbl.longValue(1);
        String info = vbl.stringValue(2);
        setStatus(getEnum("cseUpgradeOpStatus", opStatus) + " " + info);
        if (opCompletedTime > 0) { // we are finished one way or another, or
                // the peer has rebooted with the opTable still in progress
            if (opStatus == 32 && (!((Boolean)getObj2()).booleanValue())) {
                // disruptive Try was not requested:
                // ask user about disruptive install; the disruptive
                // flag is kept only if the user agrees
                if (_up.askUser(_sw + GO_DISRUPT_MSG, 
                        _sw.toString()) == false) {
                    setStatus("Cancelled ");
                   setObj1(null);
                   setObj2(null);
                } else {
                    setObj1(null);
                }
            } else if (opStatus == 4 || opStatus == 34) {
                // Success OR inProgress&&disruptive
                setObj2(null); // clear disruptive flag

                if (opStatus == 34) {
                    // not yet done
                    ; 
                } else {
                    setStatus("Success ");
                    genericSwitchCb(vbl, 4); // stop the SM
                }
                
                // Clearing Obj1 with Obj2 already null makes tick() move to step 100.
                setObj1(null);

            } else {
                // err state
                err(getEnum("cseUpgradeOpStatus", opStatus));
            }
        }
    }
}

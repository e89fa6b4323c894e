/*
 * Base class for flex-attach jobs that talk to a switch over SNMP and drive the CFS (config
 * distribution) state of the flex-attach feature. generatePeer builds an SnmpPeer using the
 * optional timeout and retry settings. isCFSPending and isCFSLockHeld read the pending-owner
 * table. doPoll waits on the feature's last action result. handleSetConfigException turns a failed
 * SET into an error message and, depending on who holds the lock, issues a CFS abort or clear and
 * polls it. The varbind lists and SNMP settings are static, so every instance shares them and each
 * constructor call rebuilds them.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public abstract class BasicRunnable implements Runnable {
    /**
     * OIDs are resolved once, at class load, from MIB names. Callers append a row index such as
     * _FlexAttachCFSIndex to address the flex-attach row.
     */
    static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
    static final int[] _cfsPendingConfOwnerIDTypeOid = MibNode.get("cfsPendingConfOwnerIDType").getOid();
    static final int[] _cfsPendingConfOwnerAddrTypeOid = MibNode.get("cfsPendingConfOwnerAddrType").getOid();
    static final int[] _cfsPendingConfOwnerAddrOid = MibNode.get("cfsPendingConfOwnerAddr").getOid();
    static final int[] _cfsPendingConfOwnerIDOid = MibNode.get("cfsPendingConfOwnerID").getOid();
    /**
     * Row index for the pending-owner columns. It holds the length 11, then the 11 characters of
     * the feature name, then a trailing 1.
     */
    static final int[] _FlexAttachCFSOwnerIndex = {11, 'f', 'l', 'e', 'x', '-', 'a', 't', 't', 'a', 'c', 'h', 1};

    static final int[] _cfsFeatureOpActionOid = MibNode.get("cfsFeatureOpAction").getOid();
    static final int[] _cfsFeatureOpScopeTypeOid = MibNode.get("cfsFeatureOpScopeType").getOid();
    static final int[] _cfsFeatureOpScopeValOid = MibNode.get("cfsFeatureOpScopeVal").getOid();

    static final int[] _cfsFeatureOpLastActionResultOid = MibNode.get("cfsFeatureOpLastActionResult").getOid();
    static final int[] _cfsFeatureOpLastFailureReasonOid = MibNode.get("cfsFeatureOpLastFailureReason").getOid();
    static final int[] _cfsFeatureOpLastActionOid = MibNode.get("cfsFeatureOpLastAction").getOid();

    /**
     * The same length-prefixed name index without the trailing element, used for the feature-op
     * columns and for the lock-owner walk.
     */
    static final int[] _FlexAttachCFSIndex = {11, 'f', 'l', 'e', 'x', '-', 'a', 't', 't', 'a', 'c', 'h'};

    /**
     * Values of cfsFeatureOpLastActionResult that doPoll treats specially; any other value ends
     * the poll as done.
     */
    static final int INPROGRESS = 4;
    static final int FAILURE = 3;

    // CFS features poll VBL
    static VarBindList _PollVbl = null;

    // CFS lock owner VBLs
    static VarBindList _LockOwnerVbl = null;

    public static final int PORT_ADMIN_STATUS_UP = 1;
    public static final int PORT_ADMIN_STATUS_DOWN = 2;

    public static final int NP_PORT_MODE   = 16;
    public static final int AUTO_PORT_MODE = 1;
    public static final int F_PORT_MODE = 2;

    public static final String SUCCESSFUL = "Successful";

    // CFS actions
    public static final int COMMIT = 4;
    public static final int ABORT = 5;
    public static final int CLEAR = 6;
    public static final int NOOP = 0;

    // CFS lock status
    public static final int LOCK_CLEAR = 0;
    public static final int LOCK_OWNER_MATCH = 1;
    public static final int LOCK_PENDING = 2;

    /**
     * Public status flags that the constructor resets; this class never reads them.
     */
    public boolean _isOK = true;

    public boolean _isExceptionClear = false;

    /**
     * Null when the matching system property is unset, in which case generatePeer leaves
     * SnmpPeer's defaults alone.
     */
    static Integer _timeout;
    static Integer _retries;

    static Logger _logger = LogManager.getLogger("fms.flexAttach");

    static final int DISABLE_FEATURE = 3;
    static final int ENABLE_FEATURE = 2;
    static final int FEATURE_ENABLED = 2;
    static final int ACTION_RESULT_INPROGRESS = 4;

    /**
     * Each construction re-reads the system properties and rebuilds the shared static varbind
     * lists, so the most recent instance's settings apply to all.
     */
    public BasicRunnable() {
        _timeout = Integer.getInteger("snmp.timeout");
        _retries = Integer.getInteger("snmp.retries");
        
        buildPollVbl();
        buildLockOwnerVbl();

        _isOK = true;
        _isExceptionClear = false;
    }

    /**
     * Throws IllegalArgumentException for a null switch before any SNMP work; credentials are
     * passed through unchecked.
     */
    protected SnmpPeer generatePeer(SwitchBase sw, SnmpUserOpt snmpCred) throws SnmpException {

        if (sw == null) {
            throw new IllegalArgumentException("Switch can not be null");
        }

        SnmpPeer peer = SnmpPeer.getSnmpPeer(sw.getInetAddress(), SnmpSession.getInstance(), snmpCred);
        // _Timeout and _Retries are static on SnmpPeer, so these values affect every peer, not
        // just the one returned. Retries are narrowed to short.
        if (_timeout != null) SnmpPeer._Timeout = _timeout;
        if (_retries != null) SnmpPeer._Retries = (short)_retries.intValue();

        peer.setLogger(_logger);
        return peer;
    }

    /**
     * Returns true when a flex-attach CFS change is pending on peer, or on remotePeer if that is a
     * different peer. It checks whether the GET response still falls under the
     * pending-owner-ID-type column, and it also returns true when any query fails.
     */
    public static boolean isCFSPending(SnmpPeer peer, SnmpPeer remotePeer) {

        VarBindList varList = new VarBindList();
        varList.add(_cfsPendingConfOwnerIDTypeOid,  _FlexAttachCFSOwnerIndex);
        
        boolean isPending = true;
        try {
            SnmpPDU resp = SnmpFetch.get(peer, varList);
            // A response variable of type 5 is taken to mean no pending entry; otherwise the
            // returned OID must still start with the queried column.
            if (resp.getVariables().get(0).getVar().getType() == 5) {
                isPending = false;
            } else {
                isPending = SnmpOID.startsWith(
                               resp.getVariables().get(0).getOid().getValue(),
                               _cfsPendingConfOwnerIDTypeOid);
            }
        } catch (SnmpException ex) {
            // if we can not get the pending data, return true
            return isPending;
        }

        // The remote peer is asked only when the local peer shows nothing pending and a distinct
        // remote peer was given. The second GET uses the bare column OID without the row index.
        if (!isPending && (remotePeer != null) && (!peer.equals(remotePeer))) {
            varList.clear();
            varList.add(_cfsPendingConfOwnerIDTypeOid);
        
            try {
                SnmpPDU resp = SnmpFetch.get(remotePeer, varList);
                if (resp.getVariables().get(0).getVar().getType() == 5) {
                    isPending = false;
                } else {
                    isPending = SnmpOID.startsWith(
                                   resp.getVariables().get(0).getOid().getValue(),
                                   _cfsPendingConfOwnerIDTypeOid);
                }
            } catch (SnmpException ex) {
                // An unreachable remote peer counts as pending, matching the local failure case.
                return true;
            }
        }

        return isPending;
    }

    
    /**
     * The order matters: doPoll reads the action result at position 0. The failure reason and last
     * action follow.
     */
    void buildPollVbl() {
        _PollVbl = new VarBindList();
        _PollVbl.add(_cfsFeatureOpLastActionResultOid, _FlexAttachCFSIndex);  
        _PollVbl.add(_cfsFeatureOpLastFailureReasonOid, _FlexAttachCFSIndex);  
        _PollVbl.add(_cfsFeatureOpLastActionOid, _FlexAttachCFSIndex);  
    }

    /**
     * The three columns must stay in this order (address type, address, owner ID) because
     * isCFSLockHeld reads each owner row as a triplet at offsets m, m+1 and m+2.
     */
    void buildLockOwnerVbl() {
        _LockOwnerVbl = new VarBindList();
        _LockOwnerVbl.add(new SnmpVarBind(new SnmpOID(_cfsPendingConfOwnerAddrTypeOid, 
                                                          _FlexAttachCFSIndex)));
        _LockOwnerVbl.add(new SnmpVarBind(new SnmpOID(_cfsPendingConfOwnerAddrOid, 
                                                          _FlexAttachCFSIndex)));
        _LockOwnerVbl.add(new SnmpVarBind(new SnmpOID(_cfsPendingConfOwnerIDOid, 
                                                          _FlexAttachCFSIndex)));
    }

    /**
     * Polls the flex-attach last-action result until it leaves INPROGRESS. commandToCheck decides
     * whether a FAILURE result triggers an automatic abort (COMMIT) or throws at once (anything
     * else). Every failure is thrown as an Exception prefixed with errMsg.
     */
    void doPoll(SnmpPeer peer, int commandToCheck, String errMsg) throws Exception {

        if (_PollVbl == null) buildPollVbl();

        boolean isTimeout = true;

        // 60 polls at up to 3 seconds of sleep each give about 180 seconds, the 3 minutes noted
        // here.
        int timeout = 60; // 3 minutes
        int timer = timeout;
        int state = commandToCheck;
        for (int i = 0; i < timer; i++) {
            SnmpPDU resp = null;
            try {
                resp = SnmpFetch.get(peer, _PollVbl);
            } catch (SnmpException ex) {
                throw new Exception(errMsg + "; " + ex.getMessage());
                
            }

            if (resp == null) {
               throw new Exception(errMsg + "; failed to verify cfs commit status.");
            } else {
               // query the cfsCommitStatus again, if the commit still be in progress, wait
               VarBindList respList = resp.getVariables();
               int result = respList.intValue(0);

               _logger.debug("BassicRunnable/doPoll result/state = " + result + "/" + state);

               if (result == INPROGRESS) {
                  Thread.sleep(3000); /* sleep 3 seconds */
               } else if (result != FAILURE) {
                  isTimeout = false;
                  break;
               } else if (state != COMMIT) {
                  // abort failed
                  _logger.debug("BassicRunnable/doPoll cfs abort failed");
                  throw new Exception(errMsg + "; cfs abort failed.");
               } else {
                  // if commit failure, do abort
                  _logger.debug("BassicRunnable/doPoll cfs commit failed, will do abort");
                  // After a failed commit, an ABORT is sent with scope type 1 and an empty scope
                  // value, and from then on the poll follows the abort.
                  state = ABORT;

                  VarBindList varList = new VarBindList();
                  varList.add(_cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt(ABORT));
                  varList.add(_cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt(1));
                  varList.add(_cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString(new byte [] {}));
                  SnmpFetch.set(peer, varList);

                  // Gives the abort its own full window. For example, a commit failing at i = 10
                  // moves the limit to 70, allowing 60 more polls.
                  timer = i + timeout;
               }
            }
        }    

        // Reached only if the loop ran out while the result was still INPROGRESS; the message
        // names the operation being tracked at that moment.
        if (isTimeout)  {
           String stateString = state == COMMIT ? "commit" : "abort"; 
           _logger.debug("BassicRunnable/doPoll cfs " + stateString + " failed");
           throw new Exception(errMsg + "; cfs " + stateString +" status polling timedout.");
        }    
    }

    /* 
     * CFS Lock Detection logic:
     * 0. if CFS table is empty, the lock is clear;
     * 1. try to match the owner address (IPv4 or DNS name) with the given peer address;
     * 2. if no owner matches, the CFS lock is pending;
     */
    int isCFSLockHeld(SnmpPeer peer) throws SnmpException {

        if (_LockOwnerVbl == null) buildLockOwnerVbl();

        // Max-repetitions is 5 × 3 = 15, so one GETBULK returns up to 15 rows of the three owner
        // columns, interleaved row by row.
        SnmpPDU lockPDU = SnmpFetch.getBulk(peer, 5 * _LockOwnerVbl.size(), _LockOwnerVbl);
        VarBindList lockVl = lockPDU.getVariables();
        if (lockVl.size() == 0) {
           if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::isCFSLockHeld table empty LOCK_CLEAR");
           return LOCK_CLEAR;
        }

        // Steps three varbinds at a time, one owner row per step, relying on the interleaved
        // GETBULK order.
        for (int m = 0; m < lockPDU.getVariables().size(); m+=3) {
           int type = lockVl.intValue(m);
           // Address type 1 is compared as raw address bytes. Any other type is read as a host
           // name and resolved through DNS, and a name that cannot be resolved simply skips that
           // row.
           if (type == 1) {
              String ipAddress = SnmpIpAddress.toString(lockVl.byteValue(m+1));
              String ownerName = 
                 ((SnmpString)lockPDU.getVariables().get(m+2).getVar()).toString();
              try {
                 if (peer.getAddress().equals(InetAddress.getByAddress(lockVl.byteValue(m+1)))  == true) {
                    if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::isCFSLockHeld ipv4 ownerType LOCAK_OWNER_MATCH");
                    return LOCK_OWNER_MATCH;
                 }
              } catch (UnknownHostException e) {
              }
           } else {
              SnmpString lockDns = new SnmpString(lockVl.byteValue(m+1));
              String ipAddress = lockDns.toString();
              String ownerName = 
                 ((SnmpString)lockPDU.getVariables().get(m+2).getVar()).toString();
              try { 
                 InetAddress addr = InetAddress.getByName(ipAddress);
                 if (addr.equals(peer.getAddress()) == true) {
                    if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::isCFSLockHeld dns ownerType LOCAK_OWNER_MATCH");
                    return LOCK_OWNER_MATCH;
                 }
              } catch (UnknownHostException e) {
              }
           }
        }

        if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::isCFSLockHeld LOCK_PENDING");

        // A non-empty table with no row matching the peer's address means another switch holds the
        // lock.
        return LOCK_PENDING;
    }

    /**
     * Builds an error message for a failed SET, prefixed with the peer. It then decides on a CFS
     * action from the lock state: owner match gives ABORT, a clear lock gives no action, and a
     * pending lock or a failed lookup gives CLEAR. Any chosen action is sent and polled. The
     * message is returned rather than thrown unless the action itself fails.
     */
    StringBuffer handleSetConfigException(SwitchBase sw, SnmpPeer peer,
                           VarBindList varList, SnmpException ex) throws Exception {

        if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::handleSetConfigException SET/commit failed");

        StringBuffer errString = new StringBuffer(peer.toString());
        errString.append(": ");
        int errIndex = ex.getErrorIndex();
        if (errIndex != -1)  {
           // When the error names a varbind, the text after the last dash is dropped. For example,
           // "a-b-c" becomes "a-b".
           int dashOffset = ex.getMessage().lastIndexOf('-');
           if (dashOffset != -1)
              errString.append(ex.getMessage().substring(0, dashOffset));
           else
              errString.append(ex.getMessage());

           if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::handleSetConfigException ex=" + ex +
              " , err object=" + peer + " " + errString.toString());
        } else {
           errString.append(ex.getMessage());
        }

        int cfsAction = NOOP;
        try {
           int cfsLockStatus = isCFSLockHeld(peer);
           if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::handleSetConfigException isCFSLockHeld = " +
              cfsLockStatus + "(0:clear;1:match;2:pending)");

           if (cfsLockStatus == LOCK_OWNER_MATCH)  {
              /* cfs abort */
              cfsAction = ABORT;
           } else if (cfsLockStatus == LOCK_PENDING) {
              errString.append(";cfs lock by other switch.");
              // This exception is caught by the catch just below. So a lock held by another switch
              // also leads to CLEAR, with the lock note left in the message.
              throw new Exception(errString.toString());
           }
        } catch (Exception ex1) {
           if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::handleSetConfigException isCFSLockHeld, ex1=" + ex1 +
              " , will do cfs clear");
           cfsAction = CLEAR;
        }

        if (cfsAction != NOOP) {
           String actionString =
             MibEnum.getLabel(MibNode.get("cfsFeatureOpAction").getEnums(), cfsAction);

           try {
              VarBindList varList1 = new VarBindList();
              varList1.add(_cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt(cfsAction));
              varList1.add(_cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt(1));
              varList1.add(_cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString(new byte [] {}));
              SnmpFetch.set(peer, varList1);
           } catch (SnmpException ex1) {
              if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::handleSetConfigException cfs " + 
                 actionString + " failed, ex=" + ex1);
              errString.append(";cfs action " + actionString + " SET failed.");
              throw new Exception(errString.toString());
           }

           if (_logger.isDebugEnabled()) _logger.debug("BasicRunnable::handleSetConfigException SET cfs " + actionString);

           // Because cfsAction here is ABORT or CLEAR, never COMMIT, a FAILURE result in doPoll
           // throws immediately instead of issuing another abort.
           errString.append(";cfs " + actionString + ".");

           // poll the cfs action status until it is no longer in progress
           doPoll(peer, cfsAction, errString.toString());
        }

        // Returned for the caller to report; nothing is thrown when the lock was clear or the
        // action completed.
        return errString;
    }
    
}

/*
 * Form for IP network discovery settings that can start a manual discovery and follow it.
 * getSetPDU() records whether the command field changed and, if so, reads the spin lock and adds
 * that value to the set. After the set is sent, set() shows a wait cursor, disables button 'A'
 * and, for a manual discovery, starts a 3-second timer. Each timer event reaches doIt(), which
 * adds 3 to the elapsed time and calls pollSwitch(). pollSwitch() stops once the parent is gone or
 * the status leaves IN_PROGRESS, reporting success or throwing the failure label.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ip;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.Timer;

/**
 * Send command to do a manual discover and
 * waits for it to complete
 */

public class EditIpCloudForm extends EditForm {
    /**
     * Form positions (COMMAND is checked for changes) and status values compared in pollSwitch.
     */
    final static int AUTO = 0;
    final static int DELAY = 1;
    final static int COMMAND = 3;
    final static int STATUS = 4;
    final static int SUCCESSFUL = 1;
    final static int IN_PROGRESS = 3;
    /**
     * Scalar spin lock read and written with instance 0.
     */
    final static int[] _cIpNetworkDiscoverySpinLockOid = MibNode.get("cIpNetworkDiscoverySpinLock").getOid();
    final static MibEnum[] _cIpNetworkDiscoveryCommandEnum = MibNode.get("cIpNetworkDiscoveryCommand").getEnums();

    boolean _isManualDiscovery = false;
    SnmpPDU _discoveryStatusPDU;
    protected Timer _statusTimer;

    int _elapsedPollTime;

    public EditIpCloudForm(String vars[]) {
        super(vars);
    }

    /**
     * Return the set PDU, adding the discovery spin lock
     * when the command has changed
     */
    protected SnmpPDU getSetPDU() throws Exception {
        // Recorded here so set() knows after sending whether to start polling.
        _isManualDiscovery = isChanged(COMMAND);
        SnmpPDU pdu = super.getSetPDU();
        if (isChanged(COMMAND)) {
            // Read the current spin lock to include in the set
            SnmpPDU pduSemLock = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pduSemLock.addNull(new SnmpOID(_cIpNetworkDiscoverySpinLockOid, 0));

            // Synchronous GET; the value read is written back unchanged in the same set PDU.
            SnmpPDU respVbl = getPeer().send(pduSemLock);
            SnmpInt nSpinLock = (SnmpInt) respVbl.getVar(0);
            pdu.addVar(new SnmpOID(_cIpNetworkDiscoverySpinLockOid, 0), nSpinLock);
        }
        return pdu;
    }

    /**
     * Send the pdu and start polling the status of a manual discovery
     */
    protected void set() throws Exception {
        super.set();

        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        enableButton('A', false);

        if (_isManualDiscovery) {
            // Built once and resent on every poll.
            _discoveryStatusPDU = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            _discoveryStatusPDU.addNull(new SnmpOID(MibNode.get("cIpNetworkDiscoveryCmdStatus").getOid(), new int[]{0}));

            _elapsedPollTime = 0;
            // The form is the listener; doIt recognizes timer events by their source, and the 3000
            // ms delay matches the 3 seconds added per tick.
            _statusTimer = new Timer(3000, this);
            _statusTimer.start();
        }
    }

    void pollSwitch() throws Exception {
        // The dialog has gone, so polling ends quietly.
        if (_parent == null) {
            _statusTimer.stop();
            return;
        }

        SnmpPDU resp = getPeer().send(_discoveryStatusPDU);
        // A NULL status value ends polling with a failure.
        if (resp.getVar(0).getType() == SnmpVar.NULL) {
            throw new Exception("IP Cloud discovery failed: unknown");
        } else {
            int result = ((SnmpInt) resp.getVar(0)).getValue();
            if (result == IN_PROGRESS) {
                // Shows progress, e.g. "12 secs" after four ticks.
                setStatus(_elapsedPollTime + " secs");
                return;
            } else {
                // Any result other than IN_PROGRESS ends polling and restores the cursor.
                _statusTimer.stop();
                _parent.setCursor(Cursor.getDefaultCursor());

                if (result == SUCCESSFUL)
                    setStatus("IP Cloud discovery successful [" +  _elapsedPollTime + " secs]");
                else {
                    setStatus(" ");
                    // The failure reason is the same status value, shown through its enum label.
                    int reason = ((SnmpInt) resp.getVar(0)).getValue();
                    throw new Exception("IP Cloud discovery failed: " +
                            MibEnum.getLabel(MibNode.get("cIpNetworkDiscoveryCmdStatus").getEnums(), reason));
                }
            }
        }
    }

    protected void doIt(char action, ActionEvent event) throws Exception {
        if (event.getSource() == _statusTimer) {
            try {
                _elapsedPollTime += 3;
                pollSwitch();
            } catch (Exception e) {
                // Stops the timer before rethrowing so a failed poll is not repeated.
                _statusTimer.stop();
                throw e;
            }
        } else {
            super.doIt(action, event);
        }
    }
}

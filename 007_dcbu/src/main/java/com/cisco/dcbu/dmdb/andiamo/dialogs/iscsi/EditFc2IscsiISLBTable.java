/*
 * Sets up the FC to iSCSI table for the ISLB case: it passes null and true to the base constructor
 * and fixes the column positions (none for adv, 10 for trespass mode, 11 for revert to primary
 * port). After each set, insert or delete PDU it marks CFS pending on the peer.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * EditFc2IscsiISLBTable
 */
public class EditFc2IscsiISLBTable extends EditFc2IscsiTable {

    /**
     * EditFc2IscsiISLBTable
     * @param vars
     */
    public EditFc2IscsiISLBTable(final String[] vars) {

        super(vars, null, true);
    }

    protected int getAdvPos() {

        return -1;
    }

    protected int getTresPassModePos() {

        return 10;
    }

    protected int getRevertToPrimaryPortPos() {

        return 11;
    }

    /**
     * panelGet
     *
     */
    public void panelGet() {

        super.panelGet();
    }

    /**
     * sendPdu
     * @param pdu
     * @throws SnmpException
     */
    protected void sendPdu(final SnmpPDU pdu) throws SnmpException {

        super.sendPdu(pdu);
        // Runs only if the base send returns without throwing, so a failed send leaves the pending
        // state unchanged.
        setCFSPending(getPeer());
    }

    /**
     * sendInsertPdu
     * @param pdu
     * @throws SnmpException
     */
    protected void sendInsertPdu(final SnmpPDU pdu) throws SnmpException {

        super.sendInsertPdu(pdu);
        setCFSPending(getPeer());
    }

    /**
     * sendDeletePdu
     * @param pdu
     * @throws SnmpException
     */
    protected void sendDeletePdu(final SnmpPDU pdu) throws SnmpException {

        super.sendDeletePdu(pdu);
        setCFSPending(getPeer());
    }
}

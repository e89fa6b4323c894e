package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;

/**
 * This class is used for target table edit form. It overrides the column
 * positions and the apply functions of the iSCSI table form for targets.
 */
public class EditIscsiTargetTable extends EditFc2IscsiTable {
    /**
     * Construct form to manage target iSCSI Nodes.
     */
    public EditIscsiTargetTable(String[] vars) {
        // The second and third arguments are fixed for every target form; only the variable list
        // varies.
        super(vars, null, true);
    }

    /**
     * Get the index of the table.
     */
    public int[] getTableIndex() {
        return getIndex();
    }

    // oid of the FC address list index of the target
    protected int[] getPortWWNOid() {
        return MibNode.get("cigIscsiInitTgtFCAddrListIndex").getOid();
    }

    // the last 3 sub ids of the oid form the port wwn index
    protected int[] getPortWWNOidIndexFromOid(int[] oid) {
        // The oid needs at least 3 sub ids. For example, an oid ending in 7, 1, 2 gives the index
        // {7, 1, 2}.
        return new int[]{oid[oid.length - 3], oid[oid.length - 2], oid[oid.length - 1]};
    }

    // if the apply is a successful a set pdu, then set CFS pending.
    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
        // CFS pending is marked only when the send returns normally; if it throws, the flag is not
        // set.
        super.sendPdu(pdu);
        setCFSPending(getPeer());
    }

    // if the apply is a successful row insertion, then set CFS pending.
    protected void sendInsertPdu(SnmpPDU pdu) throws SnmpException {
        super.sendInsertPdu(pdu);
        setCFSPending(getPeer());
    }

    // if the apply is a successful row deletion, then set CFS pending.
    protected void sendDeletePdu(SnmpPDU pdu) throws SnmpException {
        super.sendDeletePdu(pdu);
        setCFSPending(getPeer());
    }

    // return the pos of autocreate in the mib, it is ignored
    protected int getAutoCreatePos() {
        return -1;
    }

    // get initiator
    // return the pos of addr in the table, base = 0/1
    protected int getAddrPos() {
        return 2;
    }

    // return the pos of secondary addr in the table, base = 0/1
    protected int getSecAddrPos() {
        return 3;
    }

    // get Local LUN
    // return the pos of  primary LUN in the mib, base = 0/1
    protected int getLocalLunPos() {
        return 4;
    }

    // get Remote LUN
    // return the pos of  remote LUN in the mib, base = 0/1
    protected int getRemoteLunPos() {
        return 5;
    }

    // get Remote relative target port
    // return the pos of remote relative target port mib, base = 0/1
    protected int getRemoteSecLunPos() {
        return 6;
    }

    // get permit all
    // return the pos of  env "permit all" in the mib, base = 0/1
    protected int getPermitAllPos() {
        // Permit, permit-initiator and advertise positions all return -1, like autocreate.
        // Position 7 is not returned by any getter here.
        return -1;
    }

    // get permit initiator list
    // return the pos of  env "permit initiator" in the mib, base = 0/1
    protected int getPermitPos() {
        return -1;
    }

    // get advertise if list
    // return the pos of  env "advertise if" in the mib, base = 0/1
    protected int getAdvPos() {
        return -1;
    }

    // get tresspass mode
    // return the pos of tresspass mode in the mib, base = 0/1
    protected int getTresPassModePos() {
        return 8;
    }

    // get relative secondary target port
    // return the pos of relative secondary target port mib, base = 0/1
    protected int getRevertToPrimaryPortPos() {
        return 9;
    }

    protected int getPermitIndexColPos() {
        return -1;
    }

    protected int getAddrIndexColPos() {
        // This sits just past the variable columns. With 10 vars it is 12.
        return _vars.length + 2;
    }

    // get advertise interface port index
    // return the pos of advertise interface port index mib, base = 0/1
    protected int getAdvtisedIfIndexPos() {
        return -1;
    }
}

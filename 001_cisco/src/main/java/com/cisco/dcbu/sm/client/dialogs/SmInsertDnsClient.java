/*
 * Inserts a DNS server row on each selected switch without asking the user for a row index. The
 * form is built by the inherited address form; the index field is filled and hidden in build. When
 * the rows are sent, getInsertPDU first reads the switch's next free index, then rewrites every
 * varbind of the prepared list to end in that index and sends them as one set request.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Dialog for inserting a DNS server (cdcDNSServerTable). The row index is not asked: each switch
 * gives its next free one through cdcDNSServerNextAvailIndex.
 */
public class SmInsertDnsClient extends SmInsertIpAddressIn {
    /**
     * OID of the scalar that tells each switch which row index is free next; getInsertPDU reads
     * its instance 0.
     */
    private static final int[] _nextAvailIndexOid = MibNode.get("cdcDNSServerNextAvailIndex").getOid();
    /**
     * Position of the index column within the form's variables, found once in the constructor.
     */
    private final int _indexPos;

    public SmInsertDnsClient(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
        super(peers, parent, table);
        _indexPos = getVarIndex("cdcDNSServerIndex");
        // Points the inherited address and address type fields at this table's own columns.
        _addrIndex = getVarIndex("cdcDNSServerAddr");
        _addrTypeVar = "cdcDNSServerAddrType";
        _addrTypeIndex = getVarIndex(_addrTypeVar);
    }

    protected void build() throws Exception {
        super.build();
        // The index is replaced for each switch in getInsertPDU.
        setComponentText(_indexPos, "1");
        // Hidden so the user never edits a value that getInsertPDU overwrites anyway.
        setComponentVisibleAt(_indexPos, false);
    }

    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpOID(_nextAvailIndexOid, new int[] { 0 }));
        VarBindList resp = peer.send(pdu).getVariables();
        // A non-integer answer or 0 means the switch has no free row, and the insert on this
        // switch stops here before anything is set.
        if (resp.get(0).getVar().getType() != SnmpVar.INTEGER || resp.intValue(0) == 0) {
            throw new Exception("exceeds maximum DNS server entry");
        }
        int[] index = new int[] { resp.intValue(0) };
        // Every varbind carries the same row index, found behind the row status column.
        int oldIndexLen = vbl.get(0).getOid().getValue().length - _table.getRowStatus().length;
        VarBindList newVbl = new VarBindList();
        for (int i = 0; i < vbl.size(); i++) {
            SnmpVarBind vb = vbl.get(i);
            int[] oid = vb.getOid().getValue();
            int[] column = new int[oid.length - oldIndexLen];
            System.arraycopy(oid, 0, column, 0, column.length);
            newVbl.add(new SnmpVarBind(new SnmpOID(column, index), vb.getVar()));
        }
        return new SnmpPDU(SnmpPDU.SET_REQ_MSG, newVbl);
    }
}

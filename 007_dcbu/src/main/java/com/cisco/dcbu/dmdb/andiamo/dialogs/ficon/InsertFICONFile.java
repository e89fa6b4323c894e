/*
 * Supplies the insert form for FICON configuration file rows on one switch. The VSAN field is a
 * drop-down filled by a bulk SNMP read of the FICON VSAN host-control table, and the chosen VSAN
 * number is read back as an integer when the form collects values. Insertion then writes the row
 * in two SET requests: row creation first, then the editable columns together with activation.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.ficon;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class InsertFICONFile extends InsertForm {

    /**
     * Form position of the VSAN field; positions 0 and 1 are never sent as column values by
     * tableInsert, whose loop starts at 2.
     */
    private static final int VSANID = 0;
    
    private JComboBox _vsanCb;

    public InsertFICONFile(InsertDialog parent, EditTable table) {
        super(parent, table);
    }

    protected JComponent buildComponent(String mibVar, MibNode n, int idx) {
        try {
            // Only the VSAN slot is replaced; if the SNMP read fails, the error is shown, the
            // parent dialog is disposed, and control falls through to the default component for
            // this slot.
            if (idx == VSANID) {
                _vsanCb = new JComboBox(getFiconVsans(getPeer()));
                return _vsanCb;
            }
        }
        catch (SnmpException ex) {
            Util.errorMessage(_parent, ex.getMessage());
            _parent.dispose();
        }

        return super.buildComponent(mibVar, n, idx);
    }
    
    protected SnmpVar getComponentValue(int idx) throws NumberFormatException, Exception {
        if (idx == VSANID) {
            // The selected item is one of the decimal strings built by getFiconVsans, so parseInt
            // receives plain digits.
            return new SnmpInt(Integer.parseInt(_vsanCb.getSelectedItem().toString()));
        }

        return super.getComponentValue(idx);
    }

    /**
     * Returns each FICON VSAN id as text, taken from the last index component of every varbind the
     * bulk read returns; an empty reply becomes an SnmpException, which buildComponent shows to
     * the user.
     */
    static String[] getFiconVsans(SnmpPeer peer) throws SnmpException {
        VarBindList vbl = new VarBindList();
        vbl.add(MibNode.get("cficonVsanHostControl").getOid());
        
        SnmpPDU resp = SnmpFetch.getBulk(peer, vbl);
        vbl = resp.getVariables();
        if (vbl.size() == 0) {
            throw new SnmpException("You need a FICON VSAN first");
        }

        String[] vsans = new String[ vbl.size() ];
        for (int i = 0; i < vsans.length; i++) {
            vsans[i] = Integer.toString( vbl.getVb(i).getOid().getIndexFromEnd(0) );
        }
        return vsans;
    }
    
    protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
        int[] cficonCfgFileRowStatus = MibNode.get("cficonCfgFileRowStatus").getOid();

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // The first request carries only the row status, value 4 (createAndGo in the SNMPv2
        // RowStatus convention), so the row exists before its columns are written.
        pdu.addVar(new SnmpOID(cficonCfgFileRowStatus, index), new SnmpInt(4));
        pdu.setIgnoreSetCount(true);
        getPeer().set(pdu);
        
        pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());

        // Columns from position 2 on are written only when their node exists and is editable;
        // values is indexed the same way as _mibNodes. Row status 1 (active) goes in the same
        // request as the columns.
        for (int i = 2; i < _mibNodes.length; i++) {
            if (_mibNodes[i] != null && _mibNodes[i].isEditable()) {
                pdu.addVar(new SnmpOID(_mibNodes[i].getOid(), index), values[i]);
            }
        }
        
        pdu.addVar(new SnmpOID(cficonCfgFileRowStatus, index), new SnmpInt(1));
        pdu.setIgnoreSetCount(true);
        getPeer().set(pdu);
    }

}

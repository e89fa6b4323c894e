/*
 * Shows the error rows of the parent copy-config row whose failure reason was clicked. It reads
 * the varbind list stored in that row's last cell and splits it into groups of
 * _errorTableMibs.length varbinds, one group per row. Each row index is the first varbind's OID
 * without the error table prefix, and every row is attributed to the parent row's peer.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmCopyCfgErrorTableModel extends SmTableModel {
    //the parent table
    SmCopyCfgTableModel _parentModel;

    //constructor
    public SmCopyCfgErrorTableModel(SmCopyCfgTableModel parentModel) {
        _parentModel = parentModel;
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        _responseData = new Array();

        //get selected varbindlist
        Object[] selParentRowData = (Object[])_parentModel.getData().elementAt(_parentModel.getFailureReasonClickedRow());
        VarBindList vbl = (VarBindList)selParentRowData[selParentRowData.length - 1];
        if (vbl == null)
            return _responseData;
        SnmpPeer  initiatorPeer = (SnmpPeer)selParentRowData[0];

        int mibLen = SmCopyCfgTableModel._errorTableMibs.length;
        // For example, with 3 MIBs, varbinds 0-2 form the first row and 3-5 the second.
        for (int i=0; i<vbl.size(); i+=mibLen) {
            SnmpVarBind vb = vbl.getVb(i);
            int[] oid = vb.getOid().getValue();
            SnmpOID index = new SnmpOID(oid,SmCopyCfgTableModel._startErrorTableOid.length,
                                        (oid.length - SmCopyCfgTableModel._startErrorTableOid.length));
            VarBindList rowVbl = new VarBindList(mibLen);
            rowVbl.copy(vbl, i, mibLen);
            addElement(rowVbl, initiatorPeer, index);
        }
        return _responseData;
    }
}

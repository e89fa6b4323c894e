package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;

/* hybrid table adapted for displaying all types, but
   customized to rendering for trunking allowed vsans */
public class SmTrunkVSanTableModel extends SmFcInterfaceTableModel {
    // positions of the trunk mib objects, used as column and varbind offsets
    static final int FC_ADMIN_TRUNK_MIB = 0;
    /**
     * Column index is the constant plus _offset, e.g. with _offset 2 the allowed 2k column is 4.
     */
    static final int FC_OPER_TRUNK_MIB = 1;
    static final int ALLOWED2K_MIB = 2;
    static final int ACTIVEUP2K_MIB = 3;
    static final int ALLOWED4K_MIB = 4;
    static final int ACTIVEUP4K_MIB = 5;
    static final int IFOPER_MIB = 6;

    static final int[] _fcIfAllowedVsanList2kOid = MibNode.get("fcIfAllowedVsanList2k").getOid();

    public SmTrunkVSanTableModel(int ifType) {
        super(ifType);
    }

    /**
     * skips rows whose interface type is 11 or 18
     */
    protected boolean isSkip(SnmpPeer peer, int[] req, SnmpVarBind vb, int[] index,
                          VarBindList reqVbl, int reqId) {
        return (((IfIndexUtil.getType(index[0])==IfIndexUtil.ISCSI_TYPE)) ||
                (((IfIndexUtil.getType(index[0])==IfIndexUtil.SME_TYPE))));
    }

    /**
     * special truncation rules for active vsans on trunk table
     * @param node peer object
     * @param mibNode leaf mib node
     * @param vbl full varbind list
     * @param vb leaf vb
     * @param var leaf mib node name
     * @param index cell row index
     * @param col cell col index
     * @param req row index oid
     * @param iVb varbind index
     */
    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl,
                                       SnmpVarBind vb, String var, int index, int col,
                                       SnmpOID req, int iVb) {
        if (var.startsWith("fcIfAllowedVsanList2k")) {
            // The 2k and 4k halves are read at iVb plus fixed offsets, so vbl must hold these
            // objects in the order of the constants.
            SnmpString allowed2k = (SnmpString) vbl.getVb(iVb+ALLOWED2K_MIB).getVar();
            SnmpString allowed4k = (SnmpString) vbl.getVb(iVb+ALLOWED4K_MIB).getVar();
            PortInterfaceUtil.getInstance(1)
                .getVsan(allowed2k, allowed4k, true);
        } else if (var.startsWith("fcIfActiveVsanUpList2k")) {
            int[] oid = vb.getOid().getValue();
            // A returned OID outside this object means the row has no active VSAN list, shown as
            // "n/a".
            if (!SnmpOID.startsWith(oid, mibNode.getOid())) {
                return "n/a";
            }
            SnmpString activeUp2k = (SnmpString) vbl.getVb(iVb+ACTIVEUP2K_MIB).getVar();
            SnmpString activeUp4k = (SnmpString) vbl.getVb(iVb+ACTIVEUP4K_MIB).getVar();
            PortInterfaceUtil.getInstance(1)
                .getVsan(activeUp2k, activeUp4k, false);
        }
        return  super.getCellDisplayString(node, mibNode, vbl, vb, var, index, col, req, iVb);
    }

    /**
     * special truncation rules for active vsans on trunk table
     */
    public Object getValueForNoSuchInstance(MibNode node, String getStr,
                                            SnmpVar vbErr, String mibObj, int i)
    {
        if (!mibObj.startsWith("fcIfActiveVsanUpList2k")) {
            return super.getValueForNoSuchInstance(node, getStr, vbErr, mibObj, i);
        } else
            return "n/a";
    }

    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception {
        SnmpVar changedCellVar = super.processChangedCell(cell, pdu, changedCellOid, index);
        if (changedCellOid.startsWith(_fcIfAllowedVsanList2kOid)) {
            // Unlike the topology table, only the first index element is passed when adding the 4k
            // part.
            PortInterfaceUtil.getInstance(1).addVsan4k2Pdu(pdu, changedCellOid, changedCellVar, index[0]);
            _fragPduOnByte = true;
        }
        return changedCellVar;

    }
    /**
     * admin trunk mode and allowed vsan columns are inactive for interface type 11
     * and for oper mode FL or Fx; allowed and active vsan columns are inactive
     * when the trunk admin mode is 1
     */
    public boolean isCellActive(int row, int col) {
        // Read for every column, so the admin trunk column must hold a JnmMibEnum in every row.
        int trunkAdminMode = ((JnmMibEnum) getValueAt(row, FC_ADMIN_TRUNK_MIB+_offset)).getValue();
        if (col == FC_ADMIN_TRUNK_MIB+_offset ||
            col == ALLOWED2K_MIB+_offset) {

            // Column 1 holds the row index OID; its first element is the ifIndex.
            int ifIndex = ((SnmpOID) getValueAt(row, 1)).getValue()[0];
            if (IfIndexUtil.getType(ifIndex) == IfIndexUtil.ISCSI_TYPE) {
                return false;
            }
            String ifOperMode = (String) getValueAt(row, IFOPER_MIB+_offset);
            if (ifOperMode.equals("FL") || ifOperMode.equals("Fx"))
                return false;
            else
                return col == ALLOWED2K_MIB+_offset? trunkAdminMode!=1: true;
        }
        else if (col == ACTIVEUP2K_MIB+_offset) {
            return trunkAdminMode != 1;
        }
        else {
            return super.isCellActive(row, col);
        }
    }
}

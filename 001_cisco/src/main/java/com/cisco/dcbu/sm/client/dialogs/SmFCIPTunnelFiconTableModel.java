/*
 * Adds FICON VSAN handling to the FCIP tunnel model. When showing the VSAN list columns, it reads
 * the paired 2k and 4k varbinds and hands them to PortInterfaceUtil. When sending an edited VSAN
 * list, it lets PortInterfaceUtil add the 4k part to the PDU.
 */
package com.cisco.dcbu.sm.client.dialogs;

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

@SuppressWarnings("serial")
public class SmFCIPTunnelFiconTableModel extends SmFCIPTunnelBaseTableModel
{
	/**
	 * These are offsets of the related varbinds from the current one, and FCIP_IF_MIB is zero. For
	 * example, with indexOfVbl 4 the 2k and 4k lists are read at 5 and 7, and the operational ones
	 * at 6 and 8.
	 */
	static final int FCIP_IF_MIB             = 0;
	static final int VSAN_2k_MIB             = 1;
	static final int VSAN_OPER_2k_MIB        = 2;
	static final int VSAN_4k_MIB             = 3;
	static final int VSAN_OPER_4k_MIB        = 4;

	static final int[] _cfmFcipLinkExtFiconTAVsanL2kOid  = MibNode.get("cfmFcipLinkExtFiconTAVsanL2k").getOid();

	@Override
	public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, 
			int row, int col, SnmpOID index, int indexOfVbl) 
	{
		// The two prefixes differ in their middle text, so a column matches at most one branch.
		// The displayed value still comes from the superclass call at the end.
		if(var.startsWith("cfmFcipLinkExtFiconTAVsanL2k"))
		{
			SnmpString var2k = (SnmpString)vbl.getVb(indexOfVbl+FCIP_IF_MIB+VSAN_2k_MIB).getVar();
			SnmpString var4k = (SnmpString)vbl.getVb(indexOfVbl+FCIP_IF_MIB+VSAN_4k_MIB).getVar();
			PortInterfaceUtil.getInstance(11).getVsan(var2k, var4k, true);
		} else if (var.startsWith("cfmFcipLinkExtFiconTAVsanLOper2k"))
		{
			SnmpString var2k = (SnmpString)vbl.getVb(indexOfVbl+FCIP_IF_MIB+VSAN_OPER_2k_MIB).getVar();
			SnmpString var4k = (SnmpString)vbl.getVb(indexOfVbl+FCIP_IF_MIB+VSAN_OPER_4k_MIB).getVar();
			PortInterfaceUtil.getInstance(12).getVsan(var2k, var4k, true);
		}
		return super.getCellDisplayString(node,mibNode,vbl,vb,var,row,col,index,indexOfVbl);
	}

	@Override
	protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception {
		SnmpVar changedCellVar = super.processChangedCell(cell, pdu, changedCellOid, index);
		if (changedCellOid.startsWith(_cfmFcipLinkExtFiconTAVsanL2kOid) ){
			PortInterfaceUtil.getInstance(11).addVsan4k2Pdu(pdu, changedCellOid, changedCellVar, index);
			// _fragPduOnByte is set only for changes under the 2k VSAN list OID; other cells leave
			// it unchanged.
			_fragPduOnByte = true;
		}
        return changedCellVar;
	}
}

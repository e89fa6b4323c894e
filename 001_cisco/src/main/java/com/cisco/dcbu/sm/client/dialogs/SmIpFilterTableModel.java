package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JOptionPane;

public class SmIpFilterTableModel extends SmTableModel
{

	public boolean deleteRowsAction(int [] rows) throws Exception {
		Object[] options = {"Continue", "Cancel"};
		// Only Continue (option 0) goes on. Cancel and closing the dialog abort.
		if(JOptionPane.showOptionDialog(BrowserFrame.getInstance(), "<html>Deleting filters would cause an implicit deny if there are interfaces using them, <br>possibly locking you out of the switch.<br><br>Please unbind any interfaces to filter profiles before deleting them.</html>", "DCNM-SAN", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]) != 0){
			return false;
		}
		return super.deleteRowsAction(rows);
	}
	/**
	* Override and test for either ipFilterProtocol or ipFilterICMPType.  In these cases,
	* we expect the super to render unknown numbers in a strange way; we'd rather have the
	* number.
	*/
	public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
	{
		// Only the protocol and ICMP type columns get this treatment. Other columns use the base
		// rendering unchanged.
		if (var.equals("cippfIpFilterProtocol") || var.equals("cippfIpFilterICMPType"))
		{
			Object o = super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
			// Drops the first 8 characters, which are "Unknown" and the one character after it, so
			// the rest is shown.
			if (o instanceof String && ((String)o).startsWith("Unknown"))
				return(((String)o).substring(8,((String)o).length()));
			return(o);
		}
		return(super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl));
	}
	
}

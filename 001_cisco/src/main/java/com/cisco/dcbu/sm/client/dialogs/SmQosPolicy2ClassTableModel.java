/*
 * Shows the diffServ classifier element columns in readable form. The class-map pointer is shown
 * as the last sub-identifier of its row OID. The next-element pointer is turned into a DSCP value
 * and then a priority label.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmQosPolicy2ClassTableModel extends SmTableModel
{
  static final int CLASS_MAP_COL = 2;
  static final int DSCP_COL = 3;

  public Object getCellDisplayString (SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb,
    String var, int row, int col, SnmpOID index, int indexOfVbl)
  {
    if (var.startsWith ("diffServClfrElementSpecific"))
    {
	    int[] classMapRowPtr = ((SnmpOID) vb.getVar ()).getValue ();
      // Only the last sub-identifier of the pointed-to row OID is shown.
      return new Integer (classMapRowPtr[classMapRowPtr.length -1]);
	} 
	else if(var.startsWith ("diffServClfrElementNext")) {
	   int[] actionTableRowPtr = ((SnmpOID) vb.getVar ()).getValue ();
	   int actionIndex = actionTableRowPtr[actionTableRowPtr.length -1];
	   // The DSCP value is the action row's last index minus one; for example, index 11 gives DSCP
	   // 10, shown as "high". Values outside 0 to 63 give an empty string, 18, 20 and 22 give
	   // "medium", and any other value gives "low".
	   int dscp = actionIndex - 1;
	   if(dscp < 0 || dscp > 63)
	      return "";
	   else if(dscp == 10 || dscp == 12 || dscp == 14)
	      return "high";
	   else  if(dscp == 18 || dscp == 20 || dscp == 22)
	      return "medium";
       else  
	      return "low";
	}   
	
    return super.getCellDisplayString (node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
  }
}

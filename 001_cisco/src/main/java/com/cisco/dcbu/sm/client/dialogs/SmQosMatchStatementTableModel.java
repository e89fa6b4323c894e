package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmQosMatchStatementTableModel extends SmTableModel
{
  /**
   * Overwritten to shows special column types.
   * @param node the node to which this variable-binding list belongs
   * @param vb the object's variable-binding list
   * @param var a symbolic name of the object
   * @param col object's column number within a table
   * @param index the object's index
   * @return the table cell display string or null if the table cell does not have value
   */
  public Object getCellDisplayString (
    SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl
  )
  {
    // Address values are an 8-byte WWN, a 3-byte FC ID, or a 6-byte FC ID plus mask. Any other
    // length gets the default formatting.
    if (var.startsWith ("cdsmFCMultiFieldMatchSrcAddr") || var.startsWith ("cdsmFCMultiFieldMatchDstAddr"))
    {
      byte[] addr = ((SnmpString) vb.getVar ()).getValue ();
      if (addr.length == 8)
        return WwnDictionary.get (addr);
      if (addr.length == 3)
        return new SnmpFcAddressId (addr);
	  // Bytes 0-2 are the FC ID and bytes 3-5 the mask, each formatted as an FC address and joined
	  // by "/".
	  if (addr.length == 6) {
		byte[] fcid = new byte[3];
		byte[] mask = new byte[3];
		System.arraycopy(addr, 0, fcid, 0, 3);
        System.arraycopy(addr, 3, mask, 0, 3);
		return new SnmpFcAddressId (fcid).toString() + "/" +  new SnmpFcAddressId (mask).toString();
	  }
	}
    return super.getCellDisplayString (node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
  }
}

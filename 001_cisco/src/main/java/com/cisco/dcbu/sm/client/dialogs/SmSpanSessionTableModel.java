/*
 * Table model for SPAN sessions in which only column 5 can be edited. Before the superclass
 * formats a cell, the two VSAN variables cspanVsanFilterVsans2k and cspanSourcesVsans2k have their
 * 2k and 4k parts read from fixed positions relative to virtualVbIndex and passed to
 * PortInterfaceUtil.getVsan. The displayed value always comes from the superclass.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmSpanSessionTableModel extends SmTableModel
{
  private static final int ADMIN_COL = 5;
  private static final int FILTER2K_VB = 1;
  private static final int FILTER4K_VB = 2;
  private static final int SOURCE2K_VB = 6;
  private static final int SOURCE4K_VB = 7;
  
  public SmSpanSessionTableModel()
  {
  }

public boolean isCellEditable(int row, int col)
{
  return col == ADMIN_COL;
}

  @Override
  public Object getCellDisplayString(SnmpPeer node, MibNode rowMib, VarBindList vbl, SnmpVarBind vb, String v, int row, int col, SnmpOID oid, int virtualVbIndex)
  {
      if (v.startsWith("cspanVsanFilterVsans2k")) {
          // The varbinds are found by offset from virtualVbIndex. Filters are read at +1 and +2,
          // so an index of 10 reads 11 and 12. Sources are read at +6 and +7. Each varbind is cast
          // to SnmpString.
          SnmpString filter2k = (SnmpString)vbl.getVb(virtualVbIndex+FILTER2K_VB).getVar();
          SnmpString filter4k = (SnmpString)vbl.getVb(virtualVbIndex+FILTER4K_VB).getVar();
          
          PortInterfaceUtil.getInstance(1).getVsan(filter2k, filter4k, true);
      } else if (v.startsWith("cspanSourcesVsans2k")) {
          SnmpString source2k = (SnmpString)vbl.getVb(virtualVbIndex+SOURCE2K_VB).getVar();
          SnmpString source4k = (SnmpString)vbl.getVb(virtualVbIndex+SOURCE4K_VB).getVar();
          PortInterfaceUtil.getInstance(1).getVsan(source2k, source4k, false);
      }
      
      return super.getCellDisplayString(node,  rowMib, vbl, vb, v, row, col, oid, virtualVbIndex);
  }
}

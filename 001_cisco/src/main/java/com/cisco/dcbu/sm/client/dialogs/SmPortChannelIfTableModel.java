/*
 * Extends the base SNMP table model at three points. Each incoming row first has its 2k and 4k
 * VSAN string pairs passed to PortInterfaceUtil. Each changed cell's variable is also handed to
 * PortInterfaceUtil along with the outgoing PDU. The fcIfAdminMode column is shown with a reduced
 * set of enum choices. Everything else is left to SmTableModel.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.mds.PortInterfaceUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmPortChannelIfTableModel extends SmTableModel
{
  static final int ALLOWED2KPOS= 6;
  static final int ACTIVE2KPOS = 7;

  /**
   * The row's varbinds must hold SnmpString values at positions 6 and 7 and in the last two
   * places, or a cast fails before the row is added. The flag is true for the allowed pair and
   * false for the active pair.
   */
  public synchronized Object[] addElement(VarBindList vbl, SnmpPeer peer, SnmpOID index)
    {
      SnmpString allowed2k = (SnmpString)vbl.getVb(ALLOWED2KPOS).getVar();
      SnmpString allowed4k = (SnmpString)vbl.getVb(vbl.size()-2).getVar();
      SnmpString active2k = (SnmpString)vbl.getVb(ACTIVE2KPOS).getVar();
      SnmpString active4k = (SnmpString)vbl.getVb(vbl.size()-1).getVar();

      PortInterfaceUtil.getInstance(1).getVsan(allowed2k, allowed4k, true);
      PortInterfaceUtil.getInstance(1).getVsan(active2k, active4k, false);

      return super.addElement(vbl, peer, index);
    }

  /**
   * The base class builds the variable, which then goes with the same PDU, its OID and the first
   * component of the row identifier to addVsan4k2Pdu.
   */
  protected SnmpVar processChangedCell(Cell changedCell, SnmpPDU pdu, SnmpOID changedCellOid, int rowIdentifier[]) throws Exception
   {
     SnmpVar changedCellVar = super.processChangedCell(changedCell, pdu, changedCellOid, rowIdentifier);
     PortInterfaceUtil.getInstance(1).addVsan4k2Pdu(pdu, changedCellOid, changedCellVar, rowIdentifier[0]);

     return changedCellVar;
   }

  public Object getCellDisplayString(SnmpPeer peer, MibNode node, VarBindList vbl, SnmpVarBind vb, String attrName, int row, int column,
                                     SnmpOID rowIdentifier, int rowIdCount)
  {
    SnmpVar var = vb.getVar();
    // Only auto (1) and E (4) are offered, so a value of 4 shows as "E" while 2 shows as "Unknown:
    // 2" with the same two choices. The variable must be an SnmpInt.
    if(attrName.equals("fcIfAdminMode"))
    {
      MibEnum portChannelAdminMode[] = {new MibEnum("auto", 1),
                                         new MibEnum("E", 4)};
      int value = ((SnmpInt)var).getValue();
      for(int i = 0; i < portChannelAdminMode.length; i++)
      {
        if(portChannelAdminMode[i].getValue() == value)
          return new JnmMibEnum(portChannelAdminMode[i].getLabel(), value, portChannelAdminMode);
      }
      return new JnmMibEnum("Unknown: " + value, value, portChannelAdminMode);
    }
    return super.getCellDisplayString(peer, node, vbl, vb, attrName, row, column, rowIdentifier, rowIdCount);
  }
}

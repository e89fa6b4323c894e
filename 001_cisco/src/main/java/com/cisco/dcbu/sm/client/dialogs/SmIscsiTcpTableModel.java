/*
 * Adjusts the iSCSI interface table's TCP port columns to each switch's software version. On
 * switches older than 2.1(0), addElement copies the column 17 value into column 10, and column 17
 * is active only on switches at 2.1(0) or later.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmIscsiTcpTableModel extends SmIscsiInterfaceTableModel
{
  public static final int MIB_iscsiIfTcpLocalTcpPort = 10;
  public static final int MIB_iscsiIfTcpLocalPort = 17;

  /* Should be synchronized to prevent two simultaneous calls from messing up the table. */
  public synchronized Object[] addElement(final VarBindList vbl, SnmpPeer node, SnmpOID index)
  {
    Object[] row = super.addElement(vbl, node, index);
    if (row == null)
      return row;
    // The switch is looked up by the peer's address only to compare its software version.
    Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
    boolean isVer21Above = sw.isVersionGreaterThanEqual("2.1(0)");
    if (! isVer21Above)
      row[MIB_iscsiIfTcpLocalTcpPort + _offset] = row[MIB_iscsiIfTcpLocalPort + _offset];
    return row;
  }

  public boolean isCellActive(int row, int col)
  {
    if (col == MIB_iscsiIfTcpLocalPort + _offset)
    {
      // Element 0 of each row array is the SnmpPeer the row came from.
      Object[] rowdata = ((Object[])getData().elementAt(row));
      SnmpPeer node = (SnmpPeer)rowdata[0];
      Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
      boolean isVer21Above = sw.isVersionGreaterThanEqual("2.1(0)");
      return isVer21Above;
    }
    else
      return super.isCellActive(row, col);
  }
}

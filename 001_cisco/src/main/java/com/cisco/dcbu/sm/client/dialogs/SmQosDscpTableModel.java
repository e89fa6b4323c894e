/*
 * Builds the get-next request for the QoS DSCP table from the bare column OIDs rather than from
 * the given index.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmQosDscpTableModel extends SmTableModel
{

/////////////////////////// buildGetTablePdu ///////////////////////////
 protected SnmpPDU buildGetTablePdu (SnmpPeer node, int[] index)
  {
    // get-next request over all columns
    SnmpPDU pdu = new SnmpPDU (SnmpPDU.GETNEXT_REQ_MSG, new VarBindList (_mibNodes.length));
    // Columns before _offset are not requested, and no index is appended, so each walk starts at
    // the first row of each column.
    for (int j = _offset; j < _mibNodes.length; j++)
      pdu.addNull (new SnmpOID (_mibNodes [j].getOid ()));
	return pdu;
  }
}

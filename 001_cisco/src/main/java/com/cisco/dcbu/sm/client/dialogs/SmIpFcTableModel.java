/*
 * Reads an interface table by GETNEXT and shows the prefix-length column as one address/prefix
 * string. Requests start at the row's ifIndex, fetchTableCols walks with getNext, and isEnd ends
 * the walk once rows leave VSAN interfaces. A delete sets the row-status column, using an index
 * built from the switch's supervisor processor id and the row's VSAN.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

/**
* To display "Address" (which is represented by two OIDs; one for ip addr, one for the Prefix Length)
* we will append both oids to create a single "Address".
*/

public class SmIpFcTableModel extends SmTableModel
{
	/**
	 * Row position of the address column, used to find its varbind and to give it its own starting
	 * OID.
	 */
	final static int ADDR_COL = 7;
	static final int[] _ipPrefixOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();

	public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
	{
		if (var.startsWith("ciiIPIfAddressPrefixLength"))
		{
                        // Finds the address column's varbind relative to the current one; its OID
                        // carries the interface index and the IP.
                        int[] addrId = vbl.getVb(indexOfVbl+ADDR_COL-_offset).getOid().getValue();
			int ifIndex = index.getValue()[0];
			if (SnmpOID.startsWith(addrId, _ipPrefixOid ))
			{
				// The value counts only when the ifIndex inside the address OID matches the row's,
				// and then the last four OID numbers form the IP. Example: an OID with the row's
				// ifIndex followed by six numbers ending in a.b.c.d, with value 24, shows
				// "a.b.c.d/24".
				int addrIfIndex = addrId[addrId.length - 7]; //1.3.6.1.2.1.92.1.5.4.1.3.203.0.113.10.24.number (ciiIPIfAddressPrefixLength)
				if (ifIndex == addrIfIndex) {
					SnmpOID ip = new SnmpOID(addrId, addrId.length - 4, 4);
					SnmpVar v = vb.getVar();
					return (new SnmpString(ip.toString() + "/" + v.toString()));
				} else {
					addrId[addrId.length - 7] = ifIndex;
					return (new SnmpString("n/a"));
				}
			}
			else
				return (new SnmpString("n/a"));
		}
		else
			return (super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl));
	}

	/**
	 * ciiIPIfAddress table's first two OIDs are 4 more than cfIPifIfMIfAddrEntry's OIDs. So (203.0.113.20,4) (for ciiIPIfAddress) will exist (incorrectly)
	 * as (203.0.113.20,1,4). So the check if "isDone" can stop the scan before reach the end. Override it here.
	 */
 	protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, int[]index, int reqId)
	{
		// A walk that the base class would continue still ends when the row's first index is not a
		// VSAN-type interface.
		boolean isEnd = super.isEnd(peer, req, vb, index, reqId);
        if (isEnd == false) {
        	return (IfIndexUtil.getType(index[0]) == IfIndexUtil.VSAN_TYPE ? false : true);
        } else {
            return isEnd;
        }
	}
	
	  protected SnmpPDU processDeleteRow(SnmpPeer node, SnmpPDU pdu, int rowN)
	  {
        Switch sw = ClientController.findFabricSwitchByIpAddress(((SnmpPeer)((Object[])getData().elementAt(rowN)) [0]).getAddress());
        int procId = sw.getSupProcessorId();
        // The first index number minus this fixed offset is used as the VSAN part of the
        // row-status index.
        int vsan = getIndex(rowN)[0] - 150470656;
        int[] oidNum = new int[] {procId, 1, vsan};
		pdu.addVar( new SnmpOID(getRowStatus(), oidNum), new SnmpInt(getDeleteValue()));
		return pdu;
	  }
	  
	public SnmpPDU buildGetPdu(SnmpPeer node, int[] index) 
	{
		VarBindList vbl = buildGetVbl(node, index);
		// GETNEXT request
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, vbl);
		return pdu;
	}
	
	public VarBindList buildGetVbl(VarBindList vbl, SnmpPeer node, int[] index)
	{
		int ifIndex = index[0];
		for ( int i=_offset; i<_mibNodes.length; i++ ) {
			// The other columns start one below the row's ifIndex and the address column starts at
			// the ifIndex itself; GETNEXT returns the entries that follow these OIDs.
			if ( i != ADDR_COL )
                vbl.add( new SnmpVarBind( new SnmpOID(_mibNodes[i].getOid(), ifIndex-1 ) ) );
			else
                vbl.add(new SnmpVarBind( new SnmpOID(_mibNodes[i].getOid(), ifIndex)));
		}
		return vbl;
	}

      protected void fetchTableCols(SnmpFetch f, SnmpPeer peer, VarBindList vbl)
          throws SnmpException
      {
          f.getNext(peer, vbl, this);
      }
}

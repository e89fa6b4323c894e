package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;

/**
* To show the gateway routers for the routes, we have to pick the right column in the
* ipCidrRouteTable. We do that with a GETNEXT of the gateway column after the
* table request, and fill the gateway into the rows already received.
*/
public class SmIpForwardingTableModel extends SmTableModel
{
	final static int GW_MIB = 1;

	final static int[] _ipCidrRouteIfIndexOid = MibNode.get("ipCidrRouteIfIndex").getOid();
	final static int[] _GatewayIndex = {0, 0, 0, 0, 0, 0, 0, 0, 0};

	HashMap _peers2Data = new HashMap();

	public SmIpForwardingTableModel()
	{
		super();
	}

	public Array getVars(SnmpPeer [] nodes) throws SnmpException
	{
		if (nodes == null || nodes.length == 0)
			return(_responseData);

		// Cleared on each fetch, so gateways are only matched to rows from this request.
		_peers2Data.clear();

		//fire off request for table
		super.getVars(nodes);

		//now we want to get the gateway info
		_numOutstanding.set(0);
		synchronized(_numOutstanding.getLock())
		{
			for (int i = 0; i < nodes.length; i++)
			{
				// GETNEXT request
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.GETNEXT_REQ_MSG, new VarBindList(1));
				pdu.addNull(new SnmpOID(_mibNodes[GW_MIB+_offset].getOid(), _GatewayIndex));
				nodes[i].send(pdu, this);
				_numOutstanding.increment();
			}
		}
		// Blocks until every gateway reply has been counted down.
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);

		return(_responseData);
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
	{
		Object[] row = super.addElement(vbl, node, index);
		if (row == null)
			return(null);
		// Keeps only the latest row for each node. The gateway reply fills that row only.
		_peers2Data.put(node, row);
		return(row);
	}

	public void processCallback(SnmpPeer node, SnmpSession session,
		int reqid, SnmpPDU pdu, boolean timedOut)
	{
		int[] oid = pdu.getVariables().getVb(0).getOid().getValue();
		// Replies under the table's first OID go through normal row handling. Every reply is then
		// scanned for gateway varbinds.
		if (SnmpOID.startsWith(oid, _firstOid))
			super.processCallback(node, session, reqid, pdu, timedOut);
		processGatewayData(node, pdu.getVariables());
	}

	void processGatewayData(SnmpPeer node, VarBindList vbl)
	{
		for (int i = 0; i < vbl.size(); i++)
		{
			int[] oid = vbl.getVb(i).getOid().getValue();
			if (SnmpOID.startsWith(oid, _ipCidrRouteIfIndexOid))
			{
				Object[] row = (Object[])_peers2Data.get(node);
				if (row != null)
				{
					// The last four sub-ids of the returned OID are shown as the gateway.
					row[GW_MIB+_offset] = SnmpOID.toString(oid, oid.length - 4, oid.length);
				}
			}
		}
	}

}

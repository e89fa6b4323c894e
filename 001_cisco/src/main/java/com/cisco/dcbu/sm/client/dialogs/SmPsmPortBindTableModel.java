/*
 * Decodes port-binding rows with the port-enforce formatting. It also remembers, per peer, the
 * third index component of the row most recently added, and that map is cleared at the start of
 * each fetch. When a login-point cell is edited, the interface name is turned back into a 4-byte
 * ifIndex string. That value is written with the ifIndex point type, and all other edits go to the
 * superclass.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.HashMap;

public class SmPsmPortBindTableModel extends SmPsmPortEnforceTableModel {
	static final int[] _cpsmPortBindLoginPointOid = MibNode.get("cpsmPortBindLoginPoint").getOid();
	static final int[] _cpsmPortBindLoginPointTypeOid = MibNode.get("cpsmPortBindLoginPointType").getOid();

	/**
	 * Maps each SnmpPeer to an Integer holding the index component of the last row added for it in
	 * the current fetch. This is the latest row in arrival order, not necessarily the largest
	 * index.
	 */
	HashMap _peer2LastPortBindIndex = new HashMap();

    public SmPsmPortBindTableModel(int vsanId) {
        super(vsanId);
    }

    public SmPsmPortBindTableModel(Vsan vsan) {
        super(vsan);
    }

	public Array getTableVars(SnmpPeer[] peers) throws SnmpException {
		// Clearing here keeps getLastPortBindIndex from reporting an index from an earlier fetch.
		_peer2LastPortBindIndex.clear();
		return(super.getTableVars(peers));
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
		Object[] row = super.addElement(vbl, node, index);
		if (row == null) return row;
		// The third sub-identifier of the row's index OID is the value stored for this peer.
		int portBindIndex = index.getValue()[2];
		_peer2LastPortBindIndex.put(node,new Integer(portBindIndex));
		return row;
	}

	protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception {
        if (changedCellOid.startsWith(_cpsmPortBindLoginPointOid)) {
			String cellVal = (String)getValueAt(cell._row,cell._col);

			SnmpPeer node = getRowPeer(cell._row);
			Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
			// The edited text is the interface name shown in the cell, resolved to an ifIndex
			// through the switch that owns the row's peer.
			int ifIndex = sw.nameToIfIndex(cellVal);

			// Encodes the ifIndex big-endian, so 0x01020304 becomes bytes 01 02 03 04. This is the
			// reverse of the decoding in SmPsmPortEnforceTableModel.addElement.
			byte[] b = new byte[4];
			b[0] = (byte)((ifIndex >>> 24) &0xff);
			b[1] = (byte)((ifIndex >>> 16) &0xff);
			b[2] = (byte)((ifIndex >>> 8) &0xff);
			b[3] = (byte)( ifIndex & 0xff);

			SnmpVar changedCellVar = new SnmpString(b);

			// Point type 2 is the ifIndex kind (POINT_TYPE_IFINDEX), and it is sent with the new
			// point so the switch reads the bytes as an ifIndex.
			pdu.addVar(new SnmpOID(_cpsmPortBindLoginPointTypeOid,index), new SnmpInt(2));
			pdu.addVar(new SnmpOID(_cpsmPortBindLoginPointOid,index), changedCellVar);
			return changedCellVar;
		}

		return super.processChangedCell(cell, pdu, changedCellOid, index);
	}

	/**
	 * Returns 0 for a peer that produced no rows in the last fetch.
	 */
	public int getLastPortBindIndex(SnmpPeer node) {
		Integer lastIndexObj = (Integer) _peer2LastPortBindIndex.get(node);
		return lastIndexObj != null ? lastIndexObj.intValue() : 0;
	}
}

package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

/**
 * This class is responsible for filling the necessary data to the utilization
 * table in the Utilization dialog.
 */
public class SmUtilizationTableModel extends SmTableModel {

	// Column indices
	static final int BOOTFLASH_SIZE = 2;
	static final int PROCESS_RAM_SIZE = 5;
	static final int RAM_SIZE = 6;
	static final int RAM_USED = 7;

	// 64 bit processor RAM OID for newer software versions
	int[] _newProcessRAMSizeOidFor64bit = MibNode.get("ceExtHCProcessorRam").getOid();

	/**
	 * Builds a get pdu. Extended to get a unique value for each node.
	 */
	@Override
	public SnmpPDU buildGetPdu(SnmpPeer node, int[] index) {
		// Any (safe) flash index value
		int[] flashIndex = { 1, 1 };

		VarBindList vbl = new VarBindList();
		for (int i = _offset; i < _mibNodes.length; i++) {
			int[] mibOid = getMibOid(node, i);
			// Columns from PROCESS_RAM_SIZE on are indexed by the supervisor processor id. Columns
			// after BOOTFLASH_SIZE and before PROCESS_RAM_SIZE use flash index {1,1}. The rest use
			// instance 0.
			if (i >= PROCESS_RAM_SIZE) { // FOR PROCESS RAM VALUES
				// pad processorId for processRAM values
				Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
				int processorId = sw.getSupProcessorId();
				vbl.add(new SnmpVarBind(new SnmpOID(mibOid, processorId)));
			} else if (i > BOOTFLASH_SIZE)
				vbl.add(new SnmpVarBind(new SnmpOID(mibOid, flashIndex)));
			else
				vbl.add(new SnmpVarBind(new SnmpOID(mibOid, 0)));
		}
		SnmpPDU getPdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, vbl);
		return getPdu;
	}// buildGetPdu

	/**
	 * Retrieve MIB OID for given peer. Handle special case for RAM access.
	 */
	private int[] getMibOid(SnmpPeer node, int index) {
		// Only the PROCESS_RAM_SIZE column can switch to the 64-bit OID.
		if (index == PROCESS_RAM_SIZE)
			return getProcessorRAMOid(node);
		return _mibNodes[index].getOid();
	}

	private int[] getProcessorRAMOid(SnmpPeer node) {
		Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
		// N5K switches from 5.0(2) and other switches from 6.2(1) use the 64-bit processor RAM
		// OID.
		if (sw.isN5K() && sw.isVersionGreaterThanEqual("5.0(2)")) {
			return _newProcessRAMSizeOidFor64bit;
		} else if (!sw.isN5K() && sw.isVersionGreaterThanEqual("6.2(1)")) {
			return _newProcessRAMSizeOidFor64bit;
		}
		return _mibNodes[PROCESS_RAM_SIZE].getOid();
	}

	/**
	 * Fetches the table for the peers of the given filters, ignoring the
	 * filters' indices.
	 */
	@Override
	public Array getTableVars(SmFilter[] invoker) throws SnmpException {
		// Only the peers of the filters are kept. The filters' indices are not used.
		SnmpPeer[] peers = new SnmpPeer[invoker.length];
		for (int i = 0; i < invoker.length; i++)
			peers[i] = invoker[i].getSnmpPeer();

		return getVars(peers);
	} // getTableVars

} // SmUtilizationTableModel

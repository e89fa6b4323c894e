/*
 * Builds a physical-inventory summary table of chassis, card, power-supply and fan rows for a set
 * of switches, then adds an operational-status column. Rows are fetched first through the parent
 * table model, one filter set per component kind, and stored in _responseData. getOperStatusData
 * then groups one status variable per non-chassis row by peer and issues asynchronous SNMP gets.
 * callback routes replies either to the parent or to fillOperStatusData, depending on
 * _isFetchOperStatus. It counts replies down in _numOutstanding and wakes the waiting thread at
 * zero.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Iterator;

public class SmPhysicalSummaryTableModel extends SmTableModel {

	/**
	 * Row layout used here: column 0 holds the SnmpPeer, column 1 the SnmpOID whose first value is
	 * the physical index, and NAME_COL the component name.
	 */
	static final int NAME_COL = 2;
	static final int OPERSTATUS_COL = 10;
	/**
	 * Each pair maps a name prefix to the MIB variable holding that component's status; the last
	 * entry is also the fallback for names that match no prefix.
	 */
	static final String[][] _statusVars = { {"Fan", "cefcFanTrayOperStatus"},
			{"Power", "cefcFRUPowerOperStatus"},
			{"other", "cefcModuleOperStatus"} };

	/**
	 * Selects how callback handles replies: false while table rows are fetched, true while status
	 * values are fetched.
	 */
	private boolean _isFetchOperStatus;

	// override getTableVars so we can get other data
	public Array getTableVars(SmFilter[] invoker) throws SnmpException {

		// getOperStatusData reads _responseData rather than data, so it relies on that field
		// holding the rows just fetched.
		Array data = super.getTableVars(invoker);

		getOperStatusData();

		return data;		
	}
	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
		if(nodes == null || nodes.length == 0){
			return null;
		}
		
		// Row fetches below must reach super.callback, so status handling is switched off until
		// getOperStatusData turns it on.
		_isFetchOperStatus = false;

		// Rows are appended in a fixed order: chassis, cards, power supplies, then fans.
		Array data = getChassisRows(nodes);
		Array newData = getCardRows(nodes);
		data.append(newData);
		newData = getPowerSupplyRows(nodes);
		data.append(newData);
		newData = getFanRows(nodes);

		data.append(newData);

		_responseData = data;
		getOperStatusData();
		
		return _responseData;
	}
	
	 /**
	  * Wraps each index as a one-element row, e.g. {5, 7} becomes {{5}, {7}}.
	  */
	 public static int[][] getIndices2Array(int[] indices) {
        int[][] outIndices;
        outIndices = new int[indices.length][1];
        for (int i=0; i<indices.length; i++) {        	
            outIndices[i][0] = indices[i];
        }
        return outIndices;
    }

	Array getChassisRows(SnmpPeer[] nodes) throws SnmpException {

		SmFilter[] filters = new SmFilter[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			// The switch lookup result is dereferenced, so every node must map to a known fabric
			// switch.
			Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
			int[][] indices = new int[1][1];
			indices[0][0]=sw.getChassisPhysicalIndex();
			filters[i] = new SmFilter(nodes[i], indices);
		}

		return super.getTableVars(filters, false);
	}

	Array getCardRows(SnmpPeer[] nodes) throws SnmpException {

		SmFilter[] filters = new SmFilter[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
			int[] modelindices = sw.getCardPhysicalIndices();
			if (modelindices != null) {
				int[][] indices = getIndices2Array(modelindices);
				filters[i] = new SmFilter(nodes[i], indices);
			} else filters[i] = null;
		}

		return super.getTableVars(filters, false);
	}

	Array getPowerSupplyRows(SnmpPeer[] nodes) throws SnmpException {
		SmFilter[] filters = new SmFilter[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
			int[] modelindices = sw.getPSPhysicalIndices();
			if(modelindices !=null){
                int[][] indices = getIndices2Array(modelindices);
                filters[i] = new SmFilter(nodes[i], indices);
			}
			else filters[i] = null;

		}
        return super.getTableVars(filters, false);
	}

	Array getFanRows(SnmpPeer[] nodes) throws SnmpException {
		SmFilter[] filters = new SmFilter[nodes.length];
		for (int i = 0; i < nodes.length; i++) {
			Switch sw = ClientController.findFabricSwitchByIpAddress(nodes[i].getAddress());
			int[] modelindices = sw.getFanPhysicalIndices();
			if(modelindices !=null){
				int[][] indices = getIndices2Array(modelindices);
                filters[i] = new SmFilter(nodes[i], indices);
			}
			else filters[i] = null;
		}
        return super.getTableVars(filters, false);
	}

	private boolean isChassisRow(SnmpPeer peer, int index) {

		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		//Index for Chassis in Version 3.0(0) has changed. Need to handle old and new values for the index.
		if (sw.isVersionGreaterThanEqual("3.0(0)"))
			return (index == sw.getChassisPhysicalIndex());
		else
			return (index == 1);
	}

	void getOperStatusData() throws SnmpException {

		// set default to unknown (N/A)
		for (int i = 0; i < _responseData.size(); i++) {
			Object[] row = (Object[]) _responseData.elementAt(i);
			// Rows that never get a reply keep this default.
			row[OPERSTATUS_COL] = "n/a";
		}

		// create a varbindlist for each peer based on node/name
		_state = 1;
		HashMap peers2Vbl = new HashMap();
		SnmpPeer peer;
		int[] mibOid;
		VarBindList vbl = null;
		int index;
		String name;

		for (int i = 0; i < _responseData.size(); i++) {
			Object[] row = (Object[]) _responseData.elementAt(i);
			index = ((SnmpOID) row[1]).getValue()[0];
			name = ((SnmpString) row[NAME_COL]).toString();

			// Chassis rows get no status request and stay "n/a".
			if (!isChassisRow((SnmpPeer)(row[0]), index)) {
				peer = (SnmpPeer) row[0];
				mibOid = null;

				if (!peers2Vbl.containsKey(peer)) {
					vbl = new VarBindList();
					peers2Vbl.put(peer, vbl);
				} else {
					vbl = (VarBindList) peers2Vbl.get(peer);
				}
                Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                boolean find = false;
                for (int j=0; j<_statusVars.length; j++) {
                	// Example: "Power Supply-1" starts with "Power", so cefcFRUPowerOperStatus
                	// with the row's index is requested. On N5K switches the label may appear
                	// anywhere in the name.
                	if (name.startsWith(_statusVars[j][0])||
                			(sw.isN5K()&&name.contains(_statusVars[j][0]))) {
                        mibOid = MibNode.get(_statusVars[j][1]).getOid();
                        find = true;
                        break;
                    };
                }
                if (find==false)
                	mibOid = MibNode.get(_statusVars[_statusVars.length-1][1]).getOid();
                
				if (mibOid != null) {
					vbl.add(new SnmpVarBind(new SnmpOID(mibOid, index)));
				}
			}
		}

		// Add all pdu's into populate call
		_isFetchOperStatus = true;
		_numOutstanding.set(0);
		synchronized (_numOutstanding.getLock()) {
			Iterator it = peers2Vbl.keySet().iterator();
			while (it.hasNext()) {
				peer = (SnmpPeer) it.next();
				vbl = (VarBindList) peers2Vbl.get(peer);

				SnmpFetch f = new SnmpFetch();
				f.get(peer, vbl, this);
				// The count rises once per peer, so one reply per peer brings it back to zero.
				_numOutstanding.increment();
			}
		}

		// Wait for everything to return
		if (_numOutstanding.get() > 0) {
			wait(_numOutstanding);
		}
	}
	
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
			boolean timedOut) {
		// Replies for the row fetch go unchanged to the parent handler.
		if (!_isFetchOperStatus) {
			super.callback(session, reqid, pdu, timedOut);
			return;
		}
		
		VarBindList vbl;
		SnmpPeer node;
		
		node = SnmpPeer.findPeer(pdu.getAddress());
		// Failed or timed-out replies still count down, so the waiting thread is not left blocked.
		if (checkSnmpCallbackErr(node, pdu, timedOut)) {
			// Continue on with the other elements
		} else {
			vbl = pdu.getVariables();
			if (vbl.size() > 0) {
				SnmpOID oid = pdu.getVariables().getVb(0).getOid();

				fillOperStatusData(node, pdu.getVariables());
			}
		}

		_numOutstanding.decrement();
		if (_numOutstanding.get() <= 0) {
			try {
				synchronized(_numOutstanding) {
					_numOutstanding.notifyAll();
				}
			} catch (IllegalMonitorStateException ex) {
			}

		}

		// Redraws after every reply, so status values appear as each peer answers.
		updateTableDisplay();
	}

	// Inserts operstatus data, derives status name from oid
	void fillOperStatusData(SnmpPeer statusPeer, VarBindList statusVbl) {
		InetAddress statusPeerAdr = statusPeer.getAddress();
		for (int i = 0; i < statusVbl.size(); i++) {
			SnmpVarBind vb = statusVbl.getVb(i);
			int[] oid = vb.getOid().getValue();
			// The last sub-identifier is the physical index; e.g. cefcFanTrayOperStatus.22 with
			// value 2 sets row 22's status to the fan-tray enum label for 2.
			int statusIndex = oid[oid.length - 1];
			int status = statusVbl.intValue(i);

			for (int j = 0; j < _responseData.size(); j++) {
				Object[] row = (Object[]) _responseData.elementAt(j);
				SnmpPeer peer = (SnmpPeer) row[0];
				InetAddress peerAdr = peer.getAddress();
				int index = ((SnmpOID) row[1]).getValue()[0];
				// match peer and index
				if (statusPeerAdr.equals(peerAdr) && (statusIndex == index)) {
					// we found the row, set the operstatus colum now

					String statusMibName = null;
					for (int k = 0; k < _statusVars.length; k++) {
						int[] statusOid = MibNode.get(_statusVars[k][1])
								.getOid();
						// The response OID's prefix, not the row name, decides which enum decodes
						// the value.
						if (SnmpOID.startsWith(oid, statusOid)) {
							statusMibName = _statusVars[k][1];
							break;
						}
					}
					if (statusMibName != null) {
						MibEnum[] enumUnitState = MibNode.get(statusMibName)
								.getEnums();
						row[OPERSTATUS_COL] = MibEnum.getLabel(enumUnitState,
								status);
					}
					// Only the first row with matching peer and index is updated.
					break;
				}
			}
		}
	}

}

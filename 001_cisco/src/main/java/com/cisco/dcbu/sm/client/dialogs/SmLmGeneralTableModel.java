/*
 * Applies license configuration edits to switches with SNMP sets that carry each switch's current
 * clmLicenseConfigSpinLock value, then polls switches that received clmLicenseConfigCommand for
 * clmLicenseConfigCommandStatus until it leaves inProgress. applyChanges first runs getSpinLock,
 * whose get responses reach callback and fill _peers2SpinLock; buildSendPdus appends those values
 * to each peer's set PDU; snmpAggregrate records each set's outcome and queues peers for polling.
 * A three-second timer then runs pollSwitches until the queue is empty, when it stops and resets
 * the changes. Results go into two status columns of each peer's row, found through _peers2RowN.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Timer;

public class SmLmGeneralTableModel extends SmTableModel implements ActionListener {
	/**
	 * Peer to its row position in _responseData; a later row for the same peer replaces the
	 * earlier entry.
	 */
	HashMap _peers2RowN = new HashMap();
	/**
	 * Peers whose config command was set and whose status is not yet final.
	 */
	Array _peers2GetCfgStatus;
	/**
	 * Peer to the SnmpInt spin lock read just before the set.
	 */
	HashMap _peers2SpinLock;
	/**
	 * Single-variable get lists for instance 0 of the spin lock and of the command status.
	 */
	VarBindList _spinLockVB = new VarBindList();
	VarBindList _cfgStatusVB;
	
	protected Timer _statusTimer;

	static final int[] _clmLicenseFileURI = MibNode.get("clmLicenseFileURI").getOid();

	static final int[] _clmLicenseFileTargetName = MibNode.get("clmLicenseFileTargetName").getOid();

	static final int[] _clmLicenseConfigCommand = MibNode.get("clmLicenseConfigCommand").getOid();

	static final int[] _clmLicenseConfigSpinLock = MibNode.get("clmLicenseConfigSpinLock").getOid();

	/**
	 * Row positions of the command column and the two status columns that follow it.
	 */
	static final int CFG_CMD_COL = 4; 

	static final int CFG_STATUS_COL = CFG_CMD_COL + 1;

	static final int CFG_STATUS_DETAIL_COL = CFG_STATUS_COL + 1;

	static final int CFG_CMD_NOSELECTION = 3; // 3: no selection

	// Enum values for clmLicenseConfigCommandStatus
	static final int CFG_STATUS_SUCCESS = 1;

	static final int CFG_STATUS_IN_PROGESS = 2;

	public SmLmGeneralTableModel() {
		_spinLockVB
				.add(new SnmpVarBind(new SnmpOID(MibNode.get("clmLicenseConfigSpinLock").getOid(), 0)));
		_cfgStatusVB = new VarBindList();
		_cfgStatusVB.add(new SnmpVarBind(new SnmpOID(MibNode.get(
				"clmLicenseConfigCommandStatus").getOid(), 0)));
		// Ticks every 3000 ms and is handled by actionPerformed.
		_statusTimer = new Timer(3000, this);
		_peers2GetCfgStatus = new Array();
		_peers2SpinLock = new HashMap();
	}

	public void build(String[] mibVars, String[] prefixes, int offset) {
		super.build(mibVars, prefixes, offset);
		boolean[] isEditable = getEditable();
		isEditable[CFG_STATUS_DETAIL_COL] = false;
		setEditable(isEditable);
	}

	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node,
			SnmpOID index) {
		Object[] row = super.addElement(vbl, node, index);
		if (row == null)
			return row;
		
		row[CFG_STATUS_COL] = "";
		row[CFG_STATUS_DETAIL_COL] = "";

		// Remembers this row's position so callbacks can update its status columns.
		_peers2RowN.put(node, new Integer(_responseData.size() - 1));
		return row;

	}

	public boolean applyChanges() throws Exception {

		_peers2GetCfgStatus.clear();
		_peers2SpinLock.clear();
		_peers2SpinLock.clear();
		
		// The spin locks must be read before the superclass builds the set PDUs, since
		// buildSendPdus adds them.
		getSpinLock();
		
		// snmpAggregrate queues the peers whose config command was set for status polling
		super.applyChanges(this);	
		// Polling starts only when at least one peer was sent a config command.
		if (_peers2GetCfgStatus.size() != 0)
		  _statusTimer.start();
		
		return true;
	}
	
	/**
	 * Sends one spin lock get to each distinct peer among the changed cells and blocks until the
	 * callbacks bring the outstanding count down to zero; _state 1 makes callback treat the
	 * replies as gets.
	 */
	void getSpinLock() throws Exception
	{
		Array cells = getChanged();
		if (cells == null)
			return;
		HashMap peersChanged = new HashMap();
		
		int i;
		for (i = 0; i < cells.size(); ++i) { // collect the peers of the changed cells
			Cell cell = (Cell) cells.elementAt(i);
			SnmpPeer node = getRowPeer(cell._row);
					
			if (peersChanged.get(node) == null)
				peersChanged.put(node,node );
		}
	
		_state = 1;
		_numOutstanding.set(0);

		synchronized (_numOutstanding.getLock()) {
			for (Iterator it = peersChanged.keySet().iterator(); it.hasNext();) {
				SnmpPeer peer = (SnmpPeer) it.next();
				
				SnmpFetch f = new SnmpFetch();
				try {

					f.get(peer, _spinLockVB, this);

					_numOutstanding.increment();
				} catch (SnmpException ex) {
				}
			}
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);
		
	}
	
	protected HashMap buildSendPdus() throws Exception
	{
		HashMap pdus = super.buildSendPdus();
		for (Iterator it = pdus.keySet().iterator(); it.hasNext(); ) {
			SnmpPeer peer = (SnmpPeer) it.next();
			SnmpPDU pdu  = (SnmpPDU) pdus.get(peer);
			// Adds the spin lock value read in getSpinLock as instance 0 in the same set PDU.
			pdu.addVar(new SnmpOID(_clmLicenseConfigSpinLock, 0), (SnmpInt) _peers2SpinLock.get(peer));
		}
		return pdus;
	}

	public void actionPerformed(ActionEvent e) {

		if (e.getSource() == _statusTimer) {
			// Each tick polls the queued peers; once none remain the timer stops and pending edits
			// are reset.
			if (_peers2GetCfgStatus.size() != 0)
				pollSwitches();
			else {
				_statusTimer.stop();
				resetChanges(false);
			}

		}
	}

	/**
	 * Sends one status get to each queued peer under _state 1 and waits for all replies.
	 */
	void pollSwitches() {

		_state = 1;
		_numOutstanding.set(0);

		synchronized (_numOutstanding.getLock()) {
			for (int i = 0; i < _peers2GetCfgStatus.size(); ++i) {
				SnmpPeer peer = (SnmpPeer) _peers2GetCfgStatus.elementAt(i);
				
				SnmpFetch f = new SnmpFetch();
				try {

					f.get(peer, _cfgStatusVB, this);

					_numOutstanding.increment();
				} catch (SnmpException ex) {
				}
			}
		}
		if (_numOutstanding.get() > 0)
			wait(_numOutstanding);
	}

	/**
	 * Called when a snmp response is received.
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
			boolean timedOut) {
		SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
		if (!checkSnmpCallbackErr(peer, pdu, timedOut)) {

			if (pdu.getVariables().size() <= 0) {
				return;
			}

			// Table responses take the default handling
			SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();

			// Responses for the table's own columns take the superclass handling and are not
			// counted here.
			if (firstOid.startsWith(_firstOid)) {
				super.callback(session, reqid, pdu, timedOut);
				return;
			}

			_numOutstanding.decrement();

			int rowN = ((Integer) _peers2RowN.get(peer)).intValue();
			Object[] row = (Object[]) getData().elementAt(rowN);

			// A timed-out status poll leaves the peer queued, so it is polled again on the next
			// tick.
			if (timedOut) {
				row[CFG_STATUS_COL] = "Failed";
				row[CFG_STATUS_DETAIL_COL] = "timedout";
			} else if (pdu.getError() != 0) {
				row[CFG_STATUS_COL] = "Failed";
				row[CFG_STATUS_DETAIL_COL] = (_state == 5)?"setErr":"getErr";
			} else {
                  
				if (_state == 1) {
					  if (firstOid.startsWith(_clmLicenseConfigSpinLock)) {						
						SnmpInt spinLock = (SnmpInt) pdu.getVar(0);						
						_peers2SpinLock.put(peer, spinLock);	

					} else  { // from clmLicenseConfigCommandStatus
						int status = pdu.getVariables().intValue(0);
						// Status 2 means inProgress and keeps the peer queued; any other value is
						// shown with its MIB enum label, marked Success only for 1, and ends
						// polling for that peer.
						if (status != CFG_STATUS_IN_PROGESS) { // status is not inProgress
							String strStatusDetail = MibEnum
							.getLabel(MibNode.get("clmLicenseConfigCommandStatus")
									.getEnums(),status);
							row[CFG_STATUS_COL] = (status == CFG_STATUS_SUCCESS? "Success": "Failed");
							row[CFG_STATUS_DETAIL_COL] = strStatusDetail;
		
							_peers2GetCfgStatus.removeElement(peer);
						}
					}
				}
			}

			fireTableDataChanged();
			// Wakes the thread blocked in getSpinLock or pollSwitches once every reply has
			// arrived.
			if (_numOutstanding.get() <= 0)
				try {
					synchronized (_numOutstanding) {
						_numOutstanding.notifyAll();
					}
				} catch (IllegalMonitorStateException ex) {
					DefaultLogger._DefLogger.error(ex);
				}
		}
	}
	
	public void snmpAggregrate(SnmpPDU pdu, String err) {

		super.snmpAggregrate(pdu, err);

		SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
		int rowN = ((Integer) _peers2RowN.get(peer)).intValue();
		Object[] row = (Object[]) getData().elementAt(rowN);
		
		// An empty error string means the set succeeded; the row shows inProgress and the peer is
		// queued once, on the first variable under clmLicenseConfigCommand.
		if (err.length() == 0) {
			row[CFG_STATUS_COL] = "inProgress";
			row[CFG_STATUS_DETAIL_COL] = "";
			VarBindList vbl = pdu.getVariables();
			for (int i = 0; i < vbl.size(); i++) {
				SnmpOID oid = vbl.getVb(i).getOid();
				if (oid.startsWith(_clmLicenseConfigCommand)) {
					// queue the peer once for status polling
					_peers2GetCfgStatus.addElement(peer); 
					break;
				}
			}
		} else {
			row[CFG_STATUS_COL] = "Failed";
			row[CFG_STATUS_DETAIL_COL] = "setErr";
		}
	}

	public void cleanup() {
		super.cleanup();
		// Stops polling when the model is disposed.
		if (_statusTimer != null)
			_statusTimer.stop();
	}
}

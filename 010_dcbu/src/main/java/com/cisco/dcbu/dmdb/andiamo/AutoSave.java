/*
 * Runs as a background thread that, while enabled, asks the discovered peer over SNMP to perform a
 * copy (the save) whenever the peer reports pending sets. Every 12 seconds run checks the flags
 * and the set count and calls fastSave. fastSave creates a copy row under a random index and polls
 * its state. It then clears the peer's set count on success, or logs and shows the failure, and
 * finally removes the row.
 */
package com.cisco.dcbu.dmdb.andiamo;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class AutoSave extends Thread {
	// ----------
	// Global variables
	// ----------

	boolean _save;
	boolean _continue = true;
	long _ficonPortMapTotalChanges = 0;

	// ----------
	// Methods
	// ----------

	public void enable(boolean save) {
		_save = save;
	}

	public void setContinueFalse() {
		_continue = false;
	}

	public void setFiconPortMapChange(long totalChange) {
		_ficonPortMapTotalChanges = totalChange;

	}
	public long getFiconPortMapChange() {
		return _ficonPortMapTotalChanges;
	}

	@Override
	public void run() {
		while (_continue) {
			try {
				// Sleep for 12 seconds
				Thread.sleep(12000);

				// _continue is read again after the sleep, so a stop requested during the sleep
				// skips the save.
				if (_continue && _save && Discover.getPeer().getNumSets() > 0)
					fastSave();
			} catch (Exception ex) {
				DefaultLogger._DefLogger.debug(ex);
			}
		}
	}

	// Do the save command in a seperate thread
	private void fastSave() throws SnmpException, InterruptedException {

		int status = 0;
		SnmpPeer peer = Discover.getPeer();

		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		// Random row index from 1 to Integer.MAX_VALUE, reused for the state poll and for the row
		// removal.
		int index = (int) (Math.random() * Integer.MAX_VALUE) + 1;
		// createAndGo
		pdu.addVar(new SnmpOID(MibNode.get("cficonCopyEntryRowStatus").getOid(),
						index), new SnmpInt(4));
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
		status = 1;
		int numTrys = 0;
		String failure = null;

		// Check the status of the copy
		SnmpPDU pdu1 = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());

		pdu1.addVar(new SnmpOID(MibNode.get("cficonCopyState").getOid(), index));
		pdu1.addVar(new SnmpOID(MibNode.get("cficonCopyFailReason").getOid(),
				index));
		// At most 8 polls, 8 seconds apart, so about 64 seconds in all; 1 keeps polling, 2 ends as
		// success and 3 also reads the fail reason.
		while (status == 1 && numTrys < 8) {
			Thread.sleep(8000);
			SnmpPDU resp = peer.send(pdu1);
			SnmpVar v = resp.getVar(0);
			if (v.getType() == SnmpVar.INTEGER) {
				status = resp.getVariables().intValue(0);
				if (status == 3)
					failure = resp.getVar(1).toString();
			}

			++numTrys;
		}
		if (status == 2)
			peer.resetNumSets();
		else {
			DefaultLogger._DefLogger.debug("Save failed: "
					+ (status == 1 ? "timeout" : failure));
			DeviceManager.getInstance().setStatus(
					"Save failed: " + (status == 1 ? "timeout" : failure));
		}
		// Destroy the row
		pdu.reset();
		// Runs after success and failure alike, reusing the set PDU with the same index.
		pdu.addVar(new SnmpOID(MibNode.get("cficonCopyEntryRowStatus").getOid(),
						index), new SnmpInt(6));
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
	}
}

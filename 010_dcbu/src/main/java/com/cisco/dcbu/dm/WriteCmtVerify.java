/*
 * Tests a write community by reading sysName.0 with a GET and then writing the same value back
 * with a SET, reporting failure on the parent window's status line. One lazily created instance
 * starts each check with a new WriteCommunityCheck. That check holds the peer, the parent and a
 * flag telling the shared callback whether a reply answers the GET or the SET. Success is silent:
 * only a timeout, an error status or a NULL-typed sysName produce the message.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import javax.swing.JFrame;

public final class WriteCmtVerify {

	/**
	 * Created on first use by getInstance and reused after that.
	 */
	static WriteCmtVerify _Instance;

	private WriteCmtVerify() {
	}

	public static WriteCmtVerify getInstance() {
		if (_Instance == null) {
			_Instance = new WriteCmtVerify();
		}
		return _Instance;
	}

	/**
	 * Returns as soon as the GET is sent; the outcome arrives later in callback. The frame must be
	 * a DeviceManager, because callback casts it to one.
	 */
	public void asyncVerification(SnmpPeer peer, JFrame frame) throws SnmpException {
		WriteCommunityCheck wcc = new WriteCommunityCheck();
		wcc.check(peer, frame);
	}

	final class WriteCommunityCheck implements SnmpCallbackIf {
		SnmpPeer _peer;
		JFrame _parent;
		/**
		 * True while the GET reply is awaited, and false once the SET has been sent.
		 */
		boolean _fetchState;

		void check(SnmpPeer peer, JFrame parent) throws SnmpException {
			_peer = peer;
			_parent = parent;
			fetchSysName();
		}

		void fetchSysName() throws SnmpException {
			// With no retries, one timeout is enough to
			// report failure.
			SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
			pdu.setRetries(0);
			pdu.addNull(new SnmpOID(MibNode.get("sysName").getOid(),
					new int[] { 0 }));
			_fetchState = true;
			_peer.send(pdu, this);
		}

		/**
		 * Handles replies to both requests. A timeout or error on either one reports the invalid
		 * community. A good reply to the SET does nothing, because the flag is already false by
		 * then.
		 */
		public void callback(SnmpSession sess, int reqid, SnmpPDU pdu,
				boolean timedout) {
			if (timedout || pdu.getError() != 0) {
				DefaultLogger._DefLogger
						.debug("Invalid write community; leave blank if unknown.");
				((DeviceManager) _parent).setStatus("Invalid write community; leave blank if unknown.");
				return;
			}
			try {
				if (_fetchState == true) {
					// write the fetched sysName back unless the value came back empty
					if (pdu.getVar(0).getType() != SnmpVar.NULL) {
						SnmpVar sysName = pdu.getVar(0);
						SnmpPDU setPdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
								new VarBindList(1));
						setPdu.setRetries(0);
						// The SET gets a 3-second timeout and no retries.
						setPdu.setTimeout(3000);
						setPdu.setIgnoreSetCount(true);
						setPdu.addVar(new SnmpOID(MibNode.get("sysName")
								.getOid(), new int[] { 0 }), sysName);
						// Cleared before sending, so the SET's reply is not taken for a second GET
						// reply.
						_fetchState = false;
						_peer.send(setPdu, this);
					} else {
						DefaultLogger._DefLogger
								.debug("Invalid write community; leave blank if unknown.");
						((DeviceManager) _parent).setStatus("Invalid write community; leave blank if unknown.");
					}
					return;
				}
			} catch (Exception ex) {
			}
		}
	}
}

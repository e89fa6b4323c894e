/*
 * Rebuilds the member list of a VSAN's default zone from end ports on switches whose default-zone
 * policy is permit. refresh queries each manageable switch that is MDS or isQuail, either at once
 * through an SmQlogicCommandHandler or by an SNMP GET answered in callback. A SyncedInt counts
 * outstanding queries, and refresh waits on its lock until callback brings the count to zero or
 * MAX_WAIT milliseconds pass. The permit switches collected in _permitSwitches then decide which
 * fabric end ports become members.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.client.zm.common.SmQlogicCommandHandler;
import com.cisco.dcbu.sm.client.zm.common.SmZoneUtil;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;

import java.util.Date;
import java.util.List;

public class DefaultZoneMembers implements SnmpCallbackIf {
	static final int ZONE_PERMIT = 1;
	static final int MAX_WAIT = 11000;
	static final int[] _DefZoneBehaviour = MibNode.get("zoneDefaultZoneBehaviour")
			.getOid();

	private List<Switch> _permitSwitches;
	private SyncedInt _syncObj;

	private EnforcedZone _defaultZone;

	DefaultZoneMembers(EnforcedZone defaultZone) {
		_defaultZone = defaultZone;
	}

	public void refresh() throws SnmpException {
		// A fresh permit list and cleared members on each refresh keep results from an earlier run
		// from carrying over.
		_permitSwitches = new HashedArrayList<Switch>();
		_defaultZone.clearMembers();

		_syncObj = new SyncedInt(0);
		Vsan vsan = _defaultZone.getVsan();
		Switch[] switches = vsan.getSwitches();
		if (switches != null && switches.length > 0) {
			for (int i = 0; i < switches.length; i++) {
				Switch sw = switches[i];
				if (sw.isManageable()) {
					if (sw.isMDS() || sw.isQuail()) {
						// Counted before either path runs, so the pending total covers this switch
						// whichever way it is answered.
						_syncObj.increment();
						// Because the switch is already MDS or isQuail, this is true exactly when
						// isQuail holds. Such switches are asked through the command handler and
						// counted down immediately, while an MDS switch that is not isQuail is
						// asked by SNMP and counted down in callback.
						if (!(sw.isMDS() && !sw.isQuail())) {
							try {
								VersionPeer verPeer = SmZoneUtil
										.buildVersionnPeer(sw);
								SmQlogicCommandHandler cdHandler = new SmQlogicCommandHandler(
										(vsan == null) ? verPeer.getIvrCapability()
												: verPeer.getNonIvrCapability(), vsan, verPeer, null);
								// Any exception leaves the switch out of the permit list; the
								// decrement after the try still runs.
								if (cdHandler.discoverDefaultZoneAttributes()
										.isPermitDefaultPolicy())
									_permitSwitches.add(sw);
							} catch (Exception e) {

							}
							_syncObj.decrement();
						} else {
							// SNMP GET request PDU
							SnmpPDU snmppdu = new SnmpPDU(
									SnmpPDU.GET_REQ_MSG, new VarBindList());
							// The requested OID is the default-zone-behaviour column indexed by
							// this VSAN's id.
							snmppdu.addNull(new SnmpOID(_DefZoneBehaviour,
									vsan.getId()));
							sw.getSnmpPeer().send(snmppdu, this);
						}
					}
				}
			}
		}

		try {
			// Waits only while queries are pending. After 11000 ms, or on interrupt, refresh goes
			// on with whatever answers have arrived.
			if (_syncObj.get() > 0)
				synchronized (_syncObj.getLock()) {
					_syncObj.getLock().wait(MAX_WAIT);
				}
		} catch (InterruptedException e) {
		}

		if (_permitSwitches != null) {
			EndPort[] ep = vsan.getFabric().getEndPorts();
			Array<ZoneMemberBase> members = new Array<ZoneMemberBase>();
			if (ep != null && ep.length > 0) {
				for (int i = 0; i < ep.length; i++) {
					// An end port becomes a member only when its switch answered permit and the
					// port belongs to this VSAN.
					if (_permitSwitches.contains(ep[i].getSwitch())
							&& ep[i].isMemberOfVsan(vsan)) {
						ZoneMemberBase  ezm = new ZoneMemberBase(_defaultZone.getZoneBase(),
								1, ep[i]
										.getPortWwn().getValue());
						members.addElement(ezm);
					}
				}
				if (members.size() > 0) {
					_defaultZone.addMembers(members);
				}
			}
		}

		// Clearing the list makes any late callback skip its add, thanks to the null check there.
		_permitSwitches = null;
	}

	@Override
	public void callback(SnmpSession session, int reqId, SnmpPDU snoopPdu,
			boolean error) {
		String retVal;
		// Every callback, failed or not, decrements the counter, and the one that reaches zero
		// wakes refresh.
		if (error) {
			retVal = new Date() + " " + snoopPdu.getHostAddress() + " timed out";
			DefaultLogger._DefLogger.error(retVal);
		} else {
			Vsan vsan = _defaultZone.getVsan();
			// The reply is matched back to a switch by its source address; an unknown address is
			// logged and adds nothing.
			Switch sw = vsan.getFabric().findSwitchByIpAddress(
					snoopPdu.getAddress());
			if (sw == null) {
				retVal = new Date() + " " + snoopPdu.getHostAddress()
						+ " unknown ipAddr";
				DefaultLogger._DefLogger.error(retVal);
			} else {
				if (snoopPdu.getVar(0).getType() == SnmpVar.INTEGER) {
					SnmpInt b = (SnmpInt) snoopPdu.getVar(0);
					if ((b.getValue() == ZONE_PERMIT) && _permitSwitches != null) {
						_permitSwitches.add(sw);
					}
				}
			}
		}
		_syncObj.decrement();
		if (_syncObj.get() == 0)
			synchronized (_syncObj.getLock()) {
				_syncObj.getLock().notify();
			}
	}
}

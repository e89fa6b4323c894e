/*
 * Changes settings for a list of ports on one switch over SNMP and sends one response per run to
 * the client. run maps the job type to an action. Types 3, 4 and 5 write fcIfAdminMode values 16,
 * 2 and 1 through setPortAdminMode, and type 9 writes ifAdminStatus 1 through setPortAdminStatus.
 * setPortAdminMode also records the new mode in the switch model held by SanManager. It then calls
 * setPortAdminStatus with 2 and then 1 to cycle the ports. Any exception becomes an EXCEPTION
 * response.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * This runnable class sets the admin mode or admin status of the given ports
 * on a switch, 1 runnable per switch.
 * 
 * 
 */
public class NpvSetPortModeRunnable extends NpvRunnable {

	/**
	 * Mandatory fields
	 */
	private int _jobType;
	/**
	 * Set once in the constructor and read by run and both set methods; none is checked for null,
	 * so a null list or switch fails inside run's try and is reported as an exception.
	 */
	private long _requestId;
	private SwitchBase _sw;
	private List<FcPortBase> _ports;
	private SnmpUserOpt _snmpUserOpt;
	private CommunicationObjectSender _sender;

	/**
	 * Column OID; each port's ifIndex is appended as the row index.
	 */
	final static int[] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();

	static Logger _logger = LogManager.getLogger("fms.npv");

	/**
	 * 
	 * @param jobType
	 * @param requestId
	 * @param sw
	 * @param ports
	 * @param snmpUserOpt
	 * @param sender
	 */
	public NpvSetPortModeRunnable(final int jobType, final long requestId, final SwitchBase sw,
			final List<FcPortBase> ports, final SnmpUserOpt snmpUserOpt, final CommunicationObjectSender sender) {
		_jobType = jobType;
		_requestId = requestId;
		_sw = sw;
		_ports = ports;
		_snmpUserOpt = snmpUserOpt;
		_sender = sender;
		if(_logger.isDebugEnabled()) {
			_logger.debug("PortModeRunnabled called for sw -" + sw + " for ports - " + ports + " for jobType - "
					+ jobType);
		}
	}

	/**
	 * Run Method. Applies the port change selected by the job type and sends
	 * the result to the client.
	 */
	public void run() {
		QueueResponseObject portResults;

		try {
			switch(_jobType) {
			case 3:
				try {
					portResults = setPortAdminMode(16);
					_sender.send(portResults);
				} catch(SnmpException se) {
					// Only an SnmpException whose message contains this phrase is rewrapped as a
					// plain Exception with a reboot hint appended. Other SnmpExceptions are
					// rethrown unchanged, and both reach the outer catch.
					if(se.getMessage().indexOf("requested config change not allowed") != -1) {
						throw new Exception(se.getMessage().trim()
								+ ", please check that your switch rebooted after last NPV mode change.");
					}
					throw se;

				}
				break;
			case 4:
				portResults = setPortAdminMode(2);
				_sender.send(portResults);
				break;

			case 5:
				portResults = setPortAdminMode(1);
				_sender.send(portResults);
				break;

			// Type 9 only sets the admin status to 1 and leaves the mode unchanged. Job types
			// without a case send no response.
			case 9:
				portResults = setPortAdminStatus(1);
				_sender.send(portResults);
				break;
			}

		} catch(Exception se) {
			if(_logger.isDebugEnabled()) {
				_logger.debug("Unable to set port modes for switch:" + _sw.toString() + " received error: "
						+ se.getMessage());
			}
			QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.EXCEPTION, null, se);
			_sender.send(result);
		}
	}

	/**
	 * Sets the admin mode of the ports on the switch being targeted, updates
	 * the in-memory ports and recycles them.
	 * 
	 * @return
	 * @throws SnmpException
	 */
	private QueueResponseObject setPortAdminMode(int portMode) throws SnmpException {

		final SnmpPeer peer = generatePeer(_sw, _snmpUserOpt);
		final VarBindList varList = new VarBindList();
		// One varbind per port, so every port's mode goes to the switch in a single SET.
		for(int i = 0; i < _ports.size(); i++) {

			FcPortBase nextPort = (_ports.get(i));
			final int fcIndex = nextPort.getIfIndex();
			varList.add(_fcIfAdminModeOid, fcIndex, new SnmpInt(portMode));

		}
		if(_logger.isDebugEnabled()) {
			_logger.debug("PortModeRunnabled for sw -" + _sw + " for ports - " + _ports + " for jobType - " + _jobType
					+ " varList - " + varList.toString());
		}

		final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		pdu.setIgnoreSetCount(true);
		// If this SET throws, the model is not updated and the ports are not cycled.
		peer.set(pdu);
		// Update local objects with new values into memory
		for(int i = 0; i < _ports.size(); i++) {

			FcPortBase nextPort = (_ports.get(i));

			// The switch is found by switch PK and fabric PK. Each port in the model gets portMode
			// as its oper mode, and the caller's port object is then synced from it, so both
			// copies show the value just written.
			SwitchImpl switchImpl = SanManager.getInstance().findSwitch(_sw.getSwitchPK(), _sw.getFabricPK());
			FcPortBase swPortBase = switchImpl.findPort(nextPort.getIfIndex());
			swPortBase.setIfOperMode(portMode);
			nextPort.sync(swPortBase);

		}

		// recycle the ports
		setPortAdminStatus(2);
		// Cycles the ports by writing status 2 and then 1. The responses from these calls are
		// discarded, and a SUCCESS response is built only if neither throws.
		setPortAdminStatus(1);
		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful",
				null);

	}

	/**
	 * Builds its own peer on each call, so setPortAdminMode creates three peers. It writes
	 * portStatus to ifAdminStatus for every port in one SET and returns SUCCESS whenever the SET
	 * does not throw.
	 */
	protected QueueResponseObject setPortAdminStatus(int portStatus) throws SnmpException {
		final SnmpPeer peer = generatePeer(_sw, _snmpUserOpt);
		final VarBindList varList = new VarBindList();
		for(int i = 0; i < _ports.size(); i++) {

			FcPortBase nextPort = (_ports.get(i));
			final int fcIndex = nextPort.getIfIndex();
			varList.add(_ifAdminStatusOid, fcIndex, new SnmpInt(portStatus));

		}

		final SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, varList);
		pdu.setIgnoreSetCount(true);
		peer.set(pdu);
		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful",
				null);
	}

}

/*
 * Writes one integer mode to the switch's FlexAttach virtual WWN auto scalar with a single SNMP
 * SET. run calls setGlobalVirtualWWNAuto and passes the sender either its SUCCESS response or an
 * EXCEPTION response wrapping any thrown exception, each tagged with the request id and switch.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class FlexAttachRunnable extends NpvRunnable {
	static final int[] _cfaVirtualWwnAutoOid = MibNode.get("cfaVirtualWwnAuto").getOid();
	static Logger _logger = LogManager.getLogger("fms.npv");

	protected SwitchBase _sw;
	protected SnmpUserOpt _snmpUserOpt;
	protected CommunicationObjectSender _sender;
	protected long _requestId;
	
	/**
	 * Written unchanged as an SnmpInt with no range check here, so whether the value is accepted
	 * is left to the switch.
	 */
	protected int _mode;
	
	public FlexAttachRunnable(long requestId, SwitchBase sw, SnmpUserOpt snmpUserOpt, int mode, CommunicationObjectSender sender) {
		_sw = sw;
		_snmpUserOpt = snmpUserOpt;
		_sender = sender;
		_requestId = requestId;
		
		_mode = mode;
	}

	public void run() {
		try {
			QueueResponseObject result = setGlobalVirtualWWNAuto();
			_sender.send(result);
		} catch (Exception se) {
			// Logging happens only at debug level; the caller learns of the failure through the
			// EXCEPTION response sent below.
			if (_logger.isDebugEnabled()) {
				_logger.debug("Unable to set Virtual WWN Auto mode for switch:" + _sw.toString()
						+ " received error: " + se.getMessage());
			}
			QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
					QueueResponseObject.EXCEPTION, null, se);
			_sender.send(result);
		}
	}

	public QueueResponseObject setGlobalVirtualWWNAuto() throws SnmpException {
		
		SnmpPeer peer = this.generatePeer(_sw, _snmpUserOpt);
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		pdu.setIgnoreSetCount(true);
		pdu.setRetries(0);
			
		// The scalar OID is used with the .0 instance index appended.
		pdu.addVar(new SnmpOID(_cfaVirtualWwnAutoOid, 0), new SnmpInt(_mode));

		// The response PDU is not inspected; SUCCESS is returned whenever send returns without
		// throwing.
		peer.send(pdu);
	
		return new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, "Successful",
				null);
	}
}

/*
 * Saves a switch's running configuration to startup through a copy-request row created over SNMP.
 * copyRS creates the row under a time-derived index and polls its state with GET requests until
 * the switch reports completion or failure. It then deletes the row with row status 6 and turns
 * any failure cause into a message. run forwards the resulting response, or an EXCEPTION response
 * for any thrown exception, to the sender. The create, the polls and the delete all use the same
 * index because they address the one row.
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

import java.util.Calendar;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CopyRSRunnable extends NpvRunnable {
	static final int[] _ccCopyEntryRowStatusOid = MibNode.get("ccCopyEntryRowStatus").getOid();
	static final int[] _ccCopySourceFileTypeOid = MibNode.get("ccCopySourceFileType").getOid();
	static final int[] _ccCopyDestFileTypeOid = MibNode.get("ccCopyDestFileType").getOid();
	static final int[] _ccCopyStateOid = MibNode.get("ccCopyState").getOid();
	static final int[] _ccCopyFailCauseOid = MibNode.get("ccCopyFailCause").getOid();
	
	static Logger _logger = LogManager.getLogger("fms.npv");

	protected SwitchBase _sw;
	protected SnmpUserOpt _snmpUserOpt;
	protected CommunicationObjectSender _sender;
	protected long _requestId;
	
	public CopyRSRunnable(long requestId, SwitchBase sw, SnmpUserOpt snmpUserOpt, CommunicationObjectSender sender) {
		_sw = sw;
		_snmpUserOpt = snmpUserOpt;
		_sender = sender;
		_requestId = requestId;		
	}

	public void run() {
		try {
			QueueResponseObject result = copyRS();
			_sender.send(result);
		} catch (Exception se) {
			if (_logger.isDebugEnabled()) {
				_logger.debug("Unable to save running config to startup for switch:" + _sw.toString()
						+ " received error: " + se.getMessage());
			}
			QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
					QueueResponseObject.EXCEPTION, null, se);
			_sender.send(result);
		}
	}

	public QueueResponseObject copyRS() throws SnmpException {
		
		QueueResponseObject result = null;
		SnmpPeer peer = this.generatePeer(_sw, _snmpUserOpt);
		/*
		* Use the switch's current sysName so that, for SNMPv3,
		* the engine id is discovered for that name.
		*/
		String sysName = _sw.getSysName();
		if(sysName != null && sysName.length() > 0){			
			peer.setSysName(sysName);
		}
		if(peer.isV3()){
			peer.sendDiscover();
		}
        
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		pdu.setIgnoreSetCount(true);
		pdu.setRetries(0);
		
		// Row index from the current time in milliseconds; intValue keeps only the low 32 bits, so
		// the value can be negative before Math.abs.
		int uniqueIndex = Math.abs(new Long(Calendar.getInstance().getTimeInMillis()).intValue());		
		
		// Math.abs leaves Integer.MIN_VALUE negative
		if ( uniqueIndex < 0 ) {
			if ( uniqueIndex == Integer.MIN_VALUE ) {
				// Integer.MIN_VALUE + 10 is -2147483638, whose absolute value 2147483638 is a
				// positive index.
				uniqueIndex = Math.abs(uniqueIndex + 10 );
			}
		}
		// Create Running Config copy request		
		pdu.addVar(new SnmpOID(_ccCopyEntryRowStatusOid, uniqueIndex), new SnmpInt(4));
		pdu.addVar(new SnmpOID(_ccCopySourceFileTypeOid, uniqueIndex), new SnmpInt(4));
		pdu.addVar(new SnmpOID(_ccCopyDestFileTypeOid, uniqueIndex), new SnmpInt(3));
		
		SnmpPDU resp = peer.send(pdu);
		
		pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
		// Varbind 0 is the copy state and varbind 1 is the failure cause; the loop reads them by
		// these positions.
		pdu.addNull(new SnmpOID(_ccCopyStateOid, uniqueIndex));
		pdu.addNull(new SnmpOID(_ccCopyFailCauseOid, uniqueIndex));
		
		//Poll the copy state until it has completed or failed
		int state;
		int failureCause;

		boolean done = false;
		String failureStr = null;
		// The loop ends only when state 3 or 4 comes back or a send throws; there is no attempt
		// count or time limit.
		while (!done) {
			resp = peer.send(pdu);
			VarBindList respVar = resp.getVariables();
			
			state = respVar.intValue(0);
			
			switch(state) {
			/*
				1, 2: still in progress
				3: completed
				4: failed
			*/
				case 3:
					done= true;
					break;
					
				// A failure leaves failureStr non-null, which later selects the EXCEPTION
				// response; causes not listed still get a message through the default branch.
				case 4:
					done= true;
				    failureCause = respVar.intValue(1);
				    
				    switch(failureCause) {
					    case 3:
					    	failureStr = "Copying of running config to startup timedout";
					    	break;
					    case 4:
					    	failureStr = "The Agent wasn't able to allocate memory for the config-copy operation.";
					    	break;
					    case 7:
					    	failureStr = "Applying of some of the configuration commands failed.";
					    	break;
					    case 8:
					    	failureStr = "The system is not ready to copy.";
					    	break;
					    case 9:
					    	failureStr = "config copy operation aborted.";
					    	break;
					    default:
					    	failureStr = "unknown failure cause";
					 }
					break;
																
				// In-progress states wait 300 ms before the next poll, while any other unlisted
				// state polls again at once. An interruption is swallowed and polling continues.
				case 1:
				case 2:
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						// ignore 
					}
				default:
					break;
			}
		}

		
		// set the row status to delete
		pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
		
		// Row status 6 removes the copy row whether the copy succeeded or failed, before the
		// result is built.
		pdu.addVar(new SnmpOID(_ccCopyEntryRowStatusOid, uniqueIndex), new SnmpInt(6));
		
		pdu.setIgnoreSetCount(true);

		peer.send(pdu);
		
		// State 3 leaves failureStr null, which gives SUCCESS; a copy failure is reported as an
		// EXCEPTION response rather than thrown.
		if (failureStr == null) {
			result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS, 
			"Successful", null);
		} else {
			result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.EXCEPTION, null, new Exception(failureStr));
		}
		
		return result;
	}
}

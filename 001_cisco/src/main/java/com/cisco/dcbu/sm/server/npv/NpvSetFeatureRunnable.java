/*
 * Runs a feature job on one switch over SNMP and reports its progress and result to the client
 * through the sender. run picks the path by job type. Type 1 first copies the running config to
 * startup through the inherited copyRS and enables FEATURE_NPV only if that copy succeeded. Type 2
 * enables FEATURE_NPIV directly. Enabling is handed to a FeatureEnabler that calls back into this
 * object through the StatusIf methods, where setStatus and handleError turn its status text and
 * errors into queue responses for the same request id. Any exception thrown inside run is sent as
 * an EXCEPTION response instead.
 */
package com.cisco.dcbu.sm.server.npv;

import com.cisco.dcbu.lib.mds.FeatureEnabler;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * runnable to set features for npv
 * 
 */
public class NpvSetFeatureRunnable extends CopyRSRunnable implements StatusIf {

	/**
	 * Column OIDs of the feature control table, looked up once when the class loads;
	 * getSnmpFeatureCtrlEntry appends a feature index to each one to address a single row.
	 */
	final static int[] _cfcFeatureCtrlLastActionOid = MibNode.get("cfcFeatureCtrlLastAction").getOid();
	final static int[] _cfcFeatureCtrlLastActionResultOid = MibNode.get("cfcFeatureCtrlLastActionResult").getOid();
	final static int[] _cfcFeatureCtrlLastFailureReasonOid = MibNode.get("cfcFeatureCtrlLastFailureReason").getOid();
	final static int[] _cfcFeatureCtrlOpStatusOid = MibNode.get("cfcFeatureCtrlOpStatus").getOid();
	final static int[] _cfcFeatureCtrlNameOid = MibNode.get("cfcFeatureCtrlName").getOid();

	/**
	 * Feature indexes handed to FeatureEnabler: job type 1 uses FEATURE_NPV and job type 2 uses
	 * FEATURE_NPIV.
	 */
	private int FEATURE_NPIV = 16;
	private int FEATURE_NPV = 37;

	/**
	 * Mandatory fields
	 */
	private int _jobType;

	static Logger _logger = LogManager.getLogger("fms.npv");

	/**
	 * Calls super and then always throws, so a working instance can only come from the public
	 * constructor that takes a job type.
	 */
	private NpvSetFeatureRunnable(final long requestId, final SwitchBase sw, final SnmpUserOpt snmpUserOpt,
			final CommunicationObjectSender sender) {
		super(requestId, sw, snmpUserOpt, sender);
		throw new IllegalArgumentException("jobType must be defined");
	}

	public NpvSetFeatureRunnable(final int jobType, final long requestId, final SwitchBase sw,
			final SnmpUserOpt snmpUserOpt, final CommunicationObjectSender sender) {
		super(requestId, sw, snmpUserOpt, sender);
		// Only 1 and 2 have a branch in run; any other value makes run return without sending
		// anything.
		_jobType = jobType;
	}

	public void run() {
		SnmpPeer peer;
		try {

			switch(_jobType) {
			case 1:
				// copy running to startup config first, then enable npv
				peer = generatePeer(_sw, _snmpUserOpt);

				// Any result other than SUCCESS is forwarded unchanged, and the feature is then
				// not enabled.
				QueueResponseObject result = copyRS();
				if(result.getResultValue() != QueueResponseObject.SUCCESS) {
					_sender.send(result);
					break;
				}
				// The outcome of enabling reaches the client only through the setStatus and
				// handleError callbacks, not from this call.
				enableFeature(peer, FEATURE_NPV);
				break;
			case 2:
				peer = generatePeer(_sw, _snmpUserOpt);
				enableFeature(peer, FEATURE_NPIV);
			}

		} catch(Exception se) {
			if(_logger.isDebugEnabled()) {
				_logger.debug("error " + se);
			}
			// The response carries the exception and a null message.
			QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.EXCEPTION, null, se);
			_sender.send(result);
		}
	}

	private void enableFeature(SnmpPeer swPeer, int featureId) throws SnmpException {
		// FeatureEnabler takes a list of {peer, int[] featureIds} pairs; here there is one switch
		// and one feature, and this object is the StatusIf that receives the callbacks.
		ArrayList enableFeatureList = new ArrayList();
		enableFeatureList.add(new Object[] { swPeer, new int[] { featureId } });
		final FeatureEnabler featureEnabler = new FeatureEnabler(enableFeatureList, true, this);
		featureEnabler.startAction();
	}

	/**
	 * Reads one feature row with a single GET of five columns at featureIndex. It returns null
	 * when the first value, the name (first because of the add order), comes back as zero bytes,
	 * and otherwise returns the whole response.
	 */
	protected SnmpPDU getSnmpFeatureCtrlEntry(SnmpPeer peer, int featureIndex) throws SnmpException {
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(5));
		pdu.addNull(new SnmpOID(_cfcFeatureCtrlNameOid, featureIndex));
		pdu.addNull(new SnmpOID(_cfcFeatureCtrlLastActionResultOid, featureIndex));
		pdu.addNull(new SnmpOID(_cfcFeatureCtrlLastFailureReasonOid, featureIndex));
		pdu.addNull(new SnmpOID(_cfcFeatureCtrlOpStatusOid, featureIndex));
		pdu.addNull(new SnmpOID(_cfcFeatureCtrlLastActionOid, featureIndex));

		// Send the request
		final SnmpPDU respPdu = peer.send(pdu);
		final VarBindList vbl = respPdu.getVariables();
		final byte[] firstVarLength = vbl.byteValue(0);
		// if firstVarLength is zero something is wrong.
		if(firstVarLength.length == 0) {
			return null;
		} else {
			return respPdu;
		}

	}

	@Override
	public void setStatus(String status) {
		try {

			if(_sender != null) {
				if(_logger.isDebugEnabled()) {
					_logger.debug("recieved status - " + status + " for request id  - " + _requestId);
				}
				if(status.contains("enable features on")) {
					QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
							QueueResponseObject.INPROGRESS, "In Progress", null);
					_sender.send(result);
				} else if(status.contains("Finished") || status.contains("finished")) {
					// ignore
					if(_logger.isDebugEnabled()) {
						_logger.debug("supressing finish status from going to client : " + status);
					}
				} else if(status.contains("Success") || status.contains("success")) {
					QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.SUCCESS,
							"Successful", null);
					_sender.send(result);
				} else if(status.contains("Fail") || status.contains("fail")) {
					// failures are reported through handleError,
					// do nothing
				}

				else if(status.contains("Progress") || status.contains("progress")) {
					QueueResponseObject result = new QueueResponseObject(_requestId, _sw,
							QueueResponseObject.INPROGRESS, "In Progress", null);
					_sender.send(result);
				}
				// pass any other status message on to the client.
				else {
					// Any unmatched text goes to the client with UNKNOWNN status and the raw text
					// as its message.
					QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.UNKNOWNN,
							status, null);
					_sender.send(result);
				}

			}
		} catch(Exception jmse) {
			// Send failures are logged and not rethrown, so they never propagate back into the
			// FeatureEnabler.
			_logger.error("unable to send message to client, received error:", jmse);

		}

	}

	@Override
	public void handleError(Exception[] ex) {

		try {
			if(_sender != null && ex != null && ex.length > 0) {
				if(ex.length > 1  ) {
					_logger.info("received more then one error for set feature - " + ex);
				}
				_logger.error("recieved error - " + ex[0] + " for request id  - " + _requestId + " switch - " + _sw);
				QueueResponseObject result = new QueueResponseObject(_requestId, _sw, QueueResponseObject.EXCEPTION, null,
						ex[0]);
				_sender.send(result);
			}
		} catch(Exception jmse) {
			_logger.error("unable to send message to client, received error:", jmse);

		}

	}

	@Override
	public void dispose() {

	}

	@Override
	public void actionFinished() {
		if(_logger.isDebugEnabled()) {
			_logger.debug("recieved actionfinished - for request id  - " + _requestId + " switch - " + _sw);
		}
	}

}

package com.cisco.dcbu.lib.snmp;

import com.cisco.dcbu.lib.util.Array;

import java.util.ArrayList;

import org.apache.log4j.Level;

/**
 * Snmp aggregate I/O.
 */
public final class SnmpAggregrate implements SnmpCallbackIf {

	
	/** Default wait time in milliseconds. */
	private final static int TIMEOUT = 20000;

	/** Lock. */
	private Object _lock;

	/** Target interface. */
	private SnmpAggregrateIf _target;

	/** Pending pdus. */
	private int _pending;

	/** Number of successful sets. */
	private int _successfulSets;

	/** Error text. */
	private StringBuffer _errors;

	/** Collect responses from get/getNext. */
	private ArrayList _responses;

	/** Timeout. */
	private int _timeOut = TIMEOUT;


	/**
	 * set timeout
	 */
	public void setTimeOut(int timeout)
	{
		// Applies to each later wait. 0 means no limit; a negative value ends the wait at once.
		_timeOut = timeout;
	}
	
	/**
	 * Perform aggregate set.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param pdus
	 *            List of pdus.
	 * @return int Number of successful sets.
	 * @throws SnmpException
	 *             On any error
	 */
	public int set(java.util.Iterator peers, java.util.Iterator pdus)
			throws SnmpException {
		return set(peers, pdus, (SnmpAggregrateIf) null);
	}

	/**
	 * Perform a aggregate set.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param pdus
	 *            List of pdus.
	 * @param target
	 *            Tartget object.
	 * @return int Number of successful sets.
	 * @throws SnmpException
	 *             On any error
	 */
	public int set(java.util.Iterator peers, java.util.Iterator pdus,
			SnmpAggregrateIf target) throws SnmpException {
		return set(peers, pdus, pdus, target);
	}

	/**
	 * Perform a aggregate set.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param pdus
	 *            List of pdus.
	 * @param monitor
	 *            Object to wait on.
	 * @param target
	 *            Target object.
	 * @return int Number of successful sets.
	 * @throws SnmpException
	 *             On any error
	 */
	public int set(java.util.Iterator peers, java.util.Iterator pdus,
			Object monitor, SnmpAggregrateIf target) throws SnmpException {
		return set(peers, pdus, monitor, target, false);
	}

	/**
	 * Perform aggregate set.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param pdus
	 *            List of pdus.
	 * @param monitor
	 *            Object to wait on.
	 * @param target
	 *            Target object.
	 * @param fragOnPduByte
	 *            Fragmentation policy
	 * @return int Number of successful sets.
	 * @throws SnmpException
	 *             On any error
	 */
	public int set(java.util.Iterator peers, java.util.Iterator pdus,
			Object monitor, SnmpAggregrateIf target, boolean fragOnPduByte)
	throws SnmpException {

		// Every operation resets these shared fields, so one instance runs one operation at a
		// time. Leaving _responses null is what tells callback this is a set. The monitor is both
		// what this method waits on and what callback notifies.
		_lock = monitor;
		_target = target;

		_pending = 0;
		_successfulSets = 0;
		_errors = new StringBuffer();
		_responses = null;

		boolean bSet = false;
		while (pdus.hasNext()) {
			SnmpPDU pdu = (SnmpPDU) pdus.next();
			// PDUs with no variables are skipped without taking a peer, so the peers iterator
			// pairs only with non-empty PDUs.
			if (pdu.getVariables().size() == 0) {
				continue;
			}
			SnmpPeer peer = (SnmpPeer) peers.next();

			VarBindList vbl = pdu.getVariables();
			bSet = true;
			// 0xA3 is the SetRequest PDU tag. The PDU's own timeout is used unless it is -1.
			fragmentPdu(peer, vbl, SnmpFetch._Max, SnmpPDU.SET_REQ_MSG,
					fragOnPduByte,pdu.getTimeout());
		}
		// Whatever has been counted by the end of the wait is returned.
		if (bSet) {
			waitForReplies();
		}
		return _successfulSets;
	}

	/**
	 * Waits until _pending reaches zero, the timeout passes, or an interrupt that is swallowed.
	 */
	private void waitForReplies() {
		try {
			synchronized (_lock) {
				long end = System.currentTimeMillis() + _timeOut;
				while (_pending > 0) {
					long left = end - System.currentTimeMillis();
					if (_timeOut != 0 && left <= 0) {
						break;
					}
					_lock.wait(_timeOut == 0 ? 0 : left); // continue without reply...
				}
			}
		} catch (InterruptedException ex) {
		}
	}

	public int set(SnmpPeer[] peers, SnmpPDU[] pdus, Object monitor, SnmpAggregrateIf target,boolean fragOnPduByte) throws SnmpException
	{
		_lock = monitor;
		_target = target;

		_pending = 0;
		_successfulSets = 0;
		_errors = new StringBuffer();
		_responses = null;

		boolean bSet = false;
		for (int i=0;i<pdus.length;i++) {
			SnmpPDU pdu = pdus[i];
			// Peers are matched by index here, so an empty PDU still uses up its peer slot.
			if (pdu.getVariables().size() == 0) {
				continue;
			}
			SnmpPeer peer = peers[i];
			VarBindList vbl = pdu.getVariables();
			bSet = true;
			
			fragmentPdu(peer, vbl, SnmpFetch._Max, SnmpPDU.SET_REQ_MSG,fragOnPduByte,pdu.getTimeout());
		}
		if (bSet) {
			waitForReplies();
		}
		return _successfulSets;
	}


	/**
	 * Fragment a varbind.
	 * 
	 * @param peer
	 *            Peer to send it on.
	 * @param vbl
	 *            Varbind list.
	 * @param maxVbl
	 *            Maximum number of bindings to send in a request.
	 * @param op
	 *            Operation.
	 * @param fragOnPduByte
	 *            Fragmentation policy
	 * @throws SnmpException
	 *             On any error
	 */
	void fragmentPdu(SnmpPeer peer, VarBindList vbl, int maxVbl, byte op,
			boolean fragOnPduByte,int pdutimeout) throws SnmpException {
		if (fragOnPduByte) {
			fragmentPduByte(peer, vbl, op,pdutimeout);
		} else {
			fragmentPduSize(peer, vbl, maxVbl, op,pdutimeout);
		}
	}

	/**
	 * Fragment a varbind.
	 * 
	 * @param peer
	 *            Peer to send it on.
	 * @param maxVbl
	 *            Max vbl's to send in one request.
	 * @param op
	 *            Operation.
	 */
	void fragmentPduSize(SnmpPeer peer, VarBindList vbl, int maxVbl, byte op,int pdutimeout)
	throws SnmpException {
		// With maxVbl 10, 25 bindings go out as three PDUs of 10, 10 and 5. The size test uses
		// SnmpFetch._Max, which every caller also passes as maxVbl.
		if (vbl.size() > SnmpFetch._Max) {
			// fragment the pdu.
			int numPdus = vbl.size() / maxVbl;
			if ((vbl.size() % maxVbl) > 0) {
				numPdus++; // any remaining portions plus 1
			}
			int vNo = 0;
			for (int i = 0; i < numPdus; i++) {
				VarBindList pduVbl = new VarBindList();
				int max = vNo + maxVbl;
				if (max > vbl.size()) {
					max = vbl.size();
				}
				while (vNo < max) { // copies from original vbl
					pduVbl.add(vbl.get(vNo++));
				}
				SnmpPDU pdu = new SnmpPDU(op, pduVbl);
				if(pdutimeout!=-1) pdu.setTimeout(pdutimeout);
				// _pending is raised before send, so a reply arriving at once cannot bring it to
				// zero while more fragments are still to go.
				synchronized (_lock) {
					_pending++;
				}
				peer.send(pdu, this);
			}
		} else { // send as is....
			synchronized (_lock) {
				_pending++;
			}
			SnmpPDU pdu = new SnmpPDU(op, vbl);
			if(pdutimeout!=-1) pdu.setTimeout(pdutimeout);
			peer.send(pdu, this);
		}
	}

	/**
	 * Fragment a varbind.
	 * 
	 * @param peer
	 *            Peer to send it on.
	 * @param vbl
	 *            Varbind list.
	 * @param op
	 *            Operation.
	 * @throws SnmpException
	 *             On any error
	 */
	void fragmentPduByte(SnmpPeer peer, VarBindList vbl, byte op,int pdutimeout) throws SnmpException  {
		Array pdus = SnmpFetch.fragment(vbl, op);
		for (int i = 0; i < pdus.size(); i++) {
			SnmpPDU pdu = (SnmpPDU) pdus.elementAt(i);
			if(pdutimeout!=-1) pdu.setTimeout(pdutimeout);
			synchronized (_lock) {
				_pending++;
			}
			peer.send(pdu, this);
		}
	}

	/**
	 * Perform a aggregate set.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            Variables to set on every peer.
	 * @param monitor
	 *            Object to wait on.
	 * @param target
	 *            Target object.
	 * @return int Number of successful sets.
	 * @throws SnmpException
	 *             On any error
	 */
	public int set(SnmpPeer[] peers, VarBindList varBindList, Object monitor,
			SnmpAggregrateIf target) throws SnmpException {
		return this.set(peers, varBindList, monitor, target, false);
	}

	/**
	 * Perform aggregate set.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            Variables to set on every peer.
	 * @param monitor
	 *            Object to wait on.
	 * @param target
	 *            Target object.
	 * @param fragOnPduByte
	 *            Fragmentation policy
	 * @return int Number of successful sets.
	 * @throws SnmpException
	 *             On any error
	 */
	public int set(SnmpPeer[] peers, VarBindList varBindList, Object monitor,
			SnmpAggregrateIf target, boolean fragOnPduByte)
	throws SnmpException {

		_lock = monitor;
		_target = target;

		_pending = 0;
		_successfulSets = 0;
		_errors = new StringBuffer();
		_responses = null;

		for (int i = 0; i < peers.length; i++) {
			fragmentPdu(peers[i], varBindList, SnmpFetch._Max,
					SnmpPDU.SET_REQ_MSG, false /* never fragment on pdu bytes */,-1);
		}
		waitForReplies();

		return _successfulSets;
	}

	/**
	 * Perform a aggregate set
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            Variables to set on every peer.
	 * @return int Number of successful sets.
	 * @throws SnmpException
	 *             On any error
	 */
	public int set(SnmpPeer[] peers, VarBindList varBindList)
	throws SnmpException {
		return set(peers, varBindList, varBindList, null);
	}

	/**
	 * Perform a aggregate get.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            Variables to get from every peer.
	 * @return List of pdus. The varBindList is set to null for pdus that fail.
	 * @throws SnmpException
	 *             On any error
	 */
	public SnmpPDU[] get(SnmpPeer[] peers, VarBindList varBindList)
	throws SnmpException {
		return get(peers, varBindList, false);
	}

	/**
	 * Perform a aggregate get.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            Variables to get from every peer.
	 * @param fragOnPduByte
	 *            Fragmentation policy
	 * @return List of pdus. The varBindList is set to null for pdus that fail.
	 * @throws SnmpException
	 *             On any error
	 */
	public SnmpPDU[] get(SnmpPeer[] peers, VarBindList varBindList,
			boolean fragOnPduByte) throws SnmpException {
		// The varbind list doubles as the monitor, and the non-null _responses switches callback
		// into get mode.
		_lock = varBindList;

		_pending = 0;
		_responses = new ArrayList();

		for (int i = 0; i < peers.length; i++) {
			fragmentPdu(peers[i], varBindList, SnmpFetch._Max,
					SnmpPDU.GET_REQ_MSG, fragOnPduByte,-1);
		}
		waitForReplies();

		// Entries are in arrival order, not peer order, and a fragmented request gives several
		// entries for one peer. Timed-out entries keep the PDU with its variables set to null.
		return (SnmpPDU[]) _responses.toArray(new com.cisco.dcbu.lib.snmp.SnmpPDU[_responses
		                                                                           .size()]);
	}

	/**
	 * Perform a aggregate get.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            List of variables to get for each peer. The number of peers
	 *            and varLists must be equal.
	 * @return List of pdus. The varBindList is set to null for pdus that fail.
	 * @throws SnmpException
	 *             On any error
	 */
	public SnmpPDU[] get(SnmpPeer[] peers, VarBindList[] varBindList)
	throws SnmpException {
		return get(peers, varBindList, false);
	}

	/**
	 * Perform a aggregate get.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            List of variables to get for each peer.
	 * @param fragOnPduByte
	 *            Fragmentation policy
	 * @return List of pdus. The varBindList is set to null for pdus that fail.
	 * @throws SnmpException
	 *             On any error
	 */
	public SnmpPDU[] get(SnmpPeer[] peers, VarBindList[] varBindList,
			boolean fragOnPduByte) throws SnmpException {
		_lock = varBindList;

		_pending = 0;
		_responses = new ArrayList();

		for (int i = 0; i < peers.length; i++) {
			fragmentPdu(peers[i], varBindList[i], SnmpFetch._Max,
					SnmpPDU.GET_REQ_MSG, fragOnPduByte,-1);
		}
		waitForReplies();

		return (SnmpPDU[]) _responses.toArray(new com.cisco.dcbu.lib.snmp.SnmpPDU[_responses
		                                                                           .size()]);
	}

	/**
	 * Perform a aggregate get bulks.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            List of variables to get for each peer.
	 * @return List of pdus. The varBindList is set to null for pdus that fail.
	 * @throws SnmpException
	 *             On any error
	 */
	public SnmpPDU[] getBulk(SnmpPeer[] peers, VarBindList varBindList)
	throws SnmpException {
		_lock = varBindList;

		// Set up front, one per peer, since each getBulk is expected to report once through
		// callback.
		_pending = peers.length; // one for each getbulk
		_responses = new ArrayList();

		for (int i = 0; i < peers.length; i++) {
			(new SnmpFetch()).getBulk(peers[i], varBindList, this);
		}
		waitForReplies();

		return (SnmpPDU[]) _responses.toArray(new com.cisco.dcbu.lib.snmp.SnmpPDU[_responses
		                                                                           .size()]);
	}

	/**
	 * Perform a get bulk walk from the start index on every peer.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            Variables to walk, each ending with the start index.
	 * @param startIndex
	 *            Start index.
	 * @param stopIndex
	 *            Stop index, or null to walk to the end of the columns.
	 * @return One pdu for each peer, null for a peer that failed.
	 */
	public SnmpPDU[] getBulkWithStartIndexFix(SnmpPeer[] peers, VarBindList varBindList,
			int[] startIndex, int[] stopIndex) {
		VarBindList[] varBindLists = new VarBindList[peers.length];
		int[][] startIndexes = new int[peers.length][];
		for (int i = 0; i < peers.length; i++) {
			varBindLists[i] = varBindList;
			startIndexes[i] = startIndex;
		}
		return getBulkWithStartIndexFix(peers, varBindLists, startIndexes, stopIndex);
	}

	/**
	 * Perform a get bulk walk from the start index on every peer.
	 * 
	 * @param peers
	 *            List of peers.
	 * @param varBindList
	 *            Variables to walk for each peer, each ending with the
	 *            peer's start index.
	 * @param startIndex
	 *            Start index for each peer.
	 * @param stopIndex
	 *            Stop index, or null to walk to the end of the columns.
	 * @return One pdu for each peer, null for a peer that failed.
	 */
	public SnmpPDU[] getBulkWithStartIndexFix(SnmpPeer[] peers, VarBindList[] varBindList,
			int[][] startIndex, int[] stopIndex) {
		SnmpPDU[] responses = new SnmpPDU[peers.length];
		for (int i = 0; i < peers.length; i++) {
			int[] start = (startIndex[i] != null) ? startIndex[i] : new int[0];
			// the walk is matched against the columns, without the start index
			VarBindList columns = new VarBindList(varBindList[i].size());
			for (int j = 0; j < varBindList[i].size(); j++) {
				int[] oid = varBindList[i].getVb(j).getOid().getValue();
				columns.add(new SnmpVarBind(new SnmpOID(oid, 0, oid.length - start.length)));
			}
			try {
				responses[i] = SnmpFetch.getBulkWithStartIndexFix(peers[i], columns, 0, start, stopIndex);
			} catch (SnmpException ex) {
				peers[i].getLogger().log(Level.ERROR, peers[i] + ": getBulkWithStartIndexFix error", ex);
			}
		}
		return responses;
	}

	/**
	 * Callback for each response.
	 * 
	 * @param session
	 *            Calling session.
	 * @param reqid
	 *            Request id.
	 * @param pdu
	 *            Snmp data packet.
	 * @param timedOut
	 *            If response timed out or not.
	 */
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
			boolean timedOut) {
		// A null list means a set: timeouts and error statuses go to processError, and anything
		// else counts as a success. In get mode every reply is kept, errors included.
		if (_responses == null) {
			if (timedOut || pdu.getError() != 0) {

				// Falls back to looking the peer up by the reply's address when the PDU carries
				// none.
				SnmpPeer node = pdu._peer;
				if (node == null) {
					node = SnmpPeer.findPeer(pdu.getAddress());
				}
				processError(node, pdu, timedOut);
			} else {
				if (_target != null) {
					_target.snmpAggregrate(pdu, "");
				}
				// Counts PDUs, not peers, so a set split into three fragments that all succeed
				// adds 3.
				synchronized (_lock) {
					_successfulSets++;
				}
			}
		} else { // getbulk can have partial failures but still a
			// response...
			if (timedOut) {
				pdu.setVariables(null);
			}
			_responses.add(pdu);
		}
		try {
			synchronized (_lock) {
				_pending--;
				if (_pending == 0) {
					_lock.notify();
				}
			}
		} catch (IllegalMonitorStateException ex) {
		    pdu.getLogger().log(Level.ERROR, "SnmpAggregate::callback() error", ex);
		}
	}

	/**
	 * Process Snmp Error.
	 * 
	 * @param peer
	 *            Peer with error
	 * @param pdu
	 *            Data packet.
	 * @param timedOut
	 *            If packet timed out.
	 */
	void processError(SnmpPeer peer, com.cisco.dcbu.lib.snmp.SnmpPDU pdu,
			boolean timedOut) {

		String err = "";
		if (timedOut) {
			// Timeouts are reported as "peer: timeout" straight away, with no detail lookup.
			err = peer + ": timeout";
			if (_target != null) {
				_target.snmpAggregrate(pdu, err);
			}
			_errors.append(err + "\n");
		} else {
			// Raised here before callback lowers it, so the count cannot reach zero until the
			// detail thread has reported. That thread lowers it again and notifies.
			synchronized (_lock) {
				_pending++; // wait again for the error detail loop to finish....
			}
			//
			// Fetch the error detail on a separate thread.
			//
			Thread t = new Thread(new SnmpErrorDetailRunnable(peer, pdu), "SnmpErrorDetailRunnable");
			t.start();
		}
	}

	/**
	 * Handling SNMP Erros.
	 */
	class SnmpErrorDetailRunnable implements Runnable {

		/** Error information. */
		com.cisco.dcbu.lib.snmp.SnmpPDU _errorPdu;

		/** Peer. */
		SnmpPeer _peer;

		/**
		 * Constructor.
		 * 
		 * @param peer
		 *            Peer with the error.
		 * @param pdu
		 *            PDU with the error.
		 */
		SnmpErrorDetailRunnable(SnmpPeer peer,
				com.cisco.dcbu.lib.snmp.SnmpPDU pdu) {
			_peer = peer;
			_errorPdu = pdu;
		}

		/**
		 * Collect the error detail from the peer and report it.
		 */
		public void run() {
			// Each failure adds one line, the peer followed by the detail text, to _errors and
			// goes to the target before the pending count drops.
			String strErr = SnmpReportException.getError(_errorPdu);

			String strErrorDetail = _peer.getSnmpErrorDetail(strErr, _errorPdu);

			String err = _peer + ": " + strErrorDetail;

			if (_target != null) {
				_target.snmpAggregrate(_errorPdu, err);
			}
			_errors.append(err + "\n");

			try {
				synchronized (_lock) {
					_pending--;
					if (_pending <= 0) {
						_lock.notifyAll();
					}
				}
			} catch (IllegalMonitorStateException ex) {
				_peer._session._log.log(Level.ERROR, "SnmpAggregate::callback() error", ex);
			}
		}
	}

	/**
	 * Get errors.
	 * 
	 * @return Error string.
	 */
	public String getErrors() {
		// Gets never reset _errors, so after a get this still holds the text of the last set. It
		// is null before any set.
		if (_errors != null) {
			return _errors.toString();
		} else {
			return null;
		}
	}
}

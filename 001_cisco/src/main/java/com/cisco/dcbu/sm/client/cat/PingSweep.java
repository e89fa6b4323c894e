/*
 * Runs fcPing tests between the members of enforced zones. It writes ping rows over SNMP to the
 * switch of each source member, then polls their status and reads their results. startSweep resets
 * state and fills _data with one row per source/target pair, and startPings sends one set request
 * per distinct target on each switch. Repeated poll calls then drive the remaining stages until
 * poll returns false, after which getResults reads the failed rows. The SNMP callbacks and poll
 * share the per-peer maps and the _pending counter, with each callback moving work from one map
 * into the next. The sweep ends once _numResults reaches _numRequests, and poll then sends the
 * cleanup writes.
 */
package com.cisco.dcbu.sm.client.cat;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

class PingSweep {
	Fabric _fabric;
	Vsan _vsan;
	EnforcedZone _zone; // null if need to use vsan
	boolean _verbose;
	int _pkts, _size, _timeout, _latency; // -1 if latency not required
	String _summary;
	Array<Object[]> _data = new Array<Object[]>(); // one 6-element request row per entry
	/**
	 * _numRequests counts every row added to _data, while _numResults counts rows that reached an
	 * outcome, either an error or a successful result; poll keeps the sweep running while the
	 * second is smaller.
	 */
	int _numRequests, _numResults;
	/**
	 * Each map batches bindings per switch peer so that one PDU per peer carries all its pending
	 * indices: status polls here, result fetches in _resultMap, cleanup writes in _cleanMap.
	 * Callbacks fill them and poll sends them.
	 */
	HashMap<SnmpPeer,VarBindList> _pollMap = new HashMap<SnmpPeer,VarBindList>(); // index stored in VarBindList
	HashMap<SnmpPeer,VarBindList> _resultMap = new HashMap<SnmpPeer,VarBindList>(); // index stored in VarBindList
	HashMap<SnmpPeer,VarBindList> _cleanMap = new HashMap<SnmpPeer,VarBindList>(); // index stored in VarBindList
	/**
	 * Per peer, the ping index and request id of each set request that failed with genErr, so poll
	 * can look up the error text with one bulk get.
	 */
	HashMap<SnmpPeer,Array<int[]>> _genErrMap = new HashMap<SnmpPeer,Array<int[]>>(); // [index,reqid]
	/**
	 * Number of SNMP requests sent whose callback has not yet run; it is raised before each send
	 * and lowered on send failure or in the callback.
	 */
	int _pending;
	
	/**
	 * The ping index is appended to these OIDs as the last sub-identifier, and the callbacks read
	 * it back to find the row.
	 */
	static int[] _pingAddrOid = getOids("fcPingAddress");
	static int[] _pingOperStatusOid = getOids("fcPingOperStatus");
	static int[] _pingTxOid = getOids("fcPingTxPackets");
	/**
	 * Runs fcPing between the members of enforced zones.
	 * Each request row in <code>_data</code> holds:
	 * <PRE>
	 * Zone | Source Member | Target Member | Target EndPort | Error | Ping Index
	 * </PRE>
	 * */
	protected PingSweep() {}
	/**
	 * A doLatency of false stores -1 in _latency, which turns off the average round-trip check in
	 * _resultCb.
	 */
	PingSweep(Fabric fe, Vsan vsan, int pkts, int size, int timeout, boolean verbose, boolean doLatency, int latency) {
		_fabric = fe;
		_vsan = vsan;
		_pkts = pkts; _size = size; _timeout = timeout; _verbose = verbose;
		if (doLatency) {
			_latency = latency;
		} else {
			_latency = -1;
		}
	}
	void setZone(EnforcedZone zone) { _zone = zone; }
	/**
	 * Appends the current date and time, in the default locale format, to msg.
	 */
	void setResultSummary(String msg) {
		_summary = msg + " " + DateFormat.getInstance().format(new Date());
	}
	String getResultSummary() { return _summary; }
	int getNumOfRequests() { return _numRequests; }
	int getNumOfResults() { return _numResults; }
	/**
	 * Clears all internal data structures. <code>_data</code> is an Array holding 
	 * request rows of 6 elements each.
	 * */
	void reset() {
		_pending = 0;
		_data.clear(); _numRequests = 0; _numResults = 0; _summary = "";
		_pollMap.clear(); _resultMap.clear(); _cleanMap.clear();
		_genErrMap.clear();
	}
	/**
	 * Returns stringified values for requests having non-null
	 * error (string). Each element has 6 object elements representing 
	 * zone, initiator switch, initiator port, 
	 * target switch, target port, error. 
	 * */
	Array<Object[]> getResults() {
		// Only rows with a non-null error are listed, so successful pings are counted but not
		// shown. Example: 6 requests with 2 errors give two result rows and the summary "2/6
		// requests failed. ".
		Array<Object[]> results = new Array<Object[]>();
		for (int i = 0; i < _data.size(); i++) {
			Object[] req = _data.elementAt(i);
			if (req[4] != null) {
				Object[] row = new Object[] {
						  (EnforcedZone) req[0],
						  getSwitch((EnforcedZoneMember) req[1]),
						  getPort((EnforcedZoneMember) req[1], null),
						  getSwitch((EnforcedZoneMember) req[2]),
						  getPort((EnforcedZoneMember) req[2], (EndPort) req[3]), 
						  req[4]
				};
				results.addElement(row);
			}
		}
		String msg;
		if (results.size() == 0) {
			if (_numRequests == 0) {
				msg = "No requests sent.";
			} else {
				msg = "All (" + _numRequests + ") requests succeeded. ";
			}
		} else {
			msg = results.size() + "/" + _numRequests + " requests failed. ";
		}
		setResultSummary(msg);
		return results;
	}
	/**
	 * Returns null when the member is null or does not resolve to an end port in this fabric.
	 */
	String getSwitch(EnforcedZoneMember mem) {
		String str = null;
		if (mem != null && mem.getEndPort(_fabric) != null) {
			str = mem.getEndPort(_fabric).getSwitch().toString();
		}
		return str;
	}
	/**
	 * A null member gives null; when np is given, the attached end port the row was built from is
	 * appended to the formatted member.
	 */
	String getPort(EnforcedZoneMember mem, EndPort np) {
		String str = null;
		if (mem != null) {
			str = mem.format(_fabric);
			if (np != null) { str += " " + np.toString(); }
		}
		return str;
	}

		/**
		 * Returns the IVR enforced zones of the first IVR CFS region of the fabric, or
		 * null if the fabric has no IVR enforced zone sets.
		 * 
		 * If IVR enforced zone sets exist in more than one region, only the first
		 * region is used and a message describing this is appended to errMsg.
		 * 
		 * @param fb fabric
		 * @param errMsg receives the multiple-region message
		 * @return the IVR enforced zones of the first region
		 */
		public static EnforcedZone[] getEnforcedIVRZonesForFirstRegion(Fabric fb , StringBuffer errMsg){
			// The first region is whichever entry the ConcurrentHashMap iterator returns first,
			// which need not be the lowest region id; errMsg is appended to only when more than
			// one region exists.
			if(fb != null){
				ConcurrentHashMap<Integer,String> ivrZnMap = fb.getAllIvrEnforcedZoneSetName();
				 if( ivrZnMap != null && ivrZnMap.size() > 0 ) {
					 Iterator itr = ivrZnMap.entrySet().iterator();
					 Map.Entry obEntry = (Map.Entry) itr.next();
					 Integer areaId = (Integer) obEntry.getKey();
					 if (ivrZnMap.size() > 1) {
						errMsg.append( "Multiple IVR CFS regions configured in fabric.  IVR zones from region"+areaId + " " +
								"are considered in this analysis.\n" + "IVR CFS regions can be modified by going to logical tree/IVR/CFS tab.");
					 }
					 return fb.getIvrEnforcedZones(areaId);
				} else {
					//there are no ivr enforced zones.
					return null;
				}
			}
			return null;
		}

	/**
	 * Builds the ping requests for the zones in scope.
	 * Returns false if there are no active zones or the user declines to continue,
	 * true otherwise.
	 * */
	boolean startSweep(JDialog dlg) throws Exception {
		// An explicit zone takes precedence, then the VSAN's enforced zones; with neither set, the
		// IVR zones of the first region are used, and only that case can ask the user to confirm.
		reset();
		EnforcedZone[] zones;
		if (_zone == null) {
			if (_vsan == null) {
				StringBuffer errBuf = new StringBuffer();
				zones = getEnforcedIVRZonesForFirstRegion(_fabric, errBuf);
				DefaultLogger._DefLogger.error(errBuf.toString());
				if (errBuf.length() > 0) {
					// Only a No answer stops the sweep; closing the dialog returns a value other
					// than NO_OPTION, so the sweep continues.
					if (JOptionPane.showConfirmDialog(dlg, errBuf.toString() + "\nContinue?", dlg.getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
						return false;
					}
				}
			} else {
				zones = _vsan.getEnforcedZones();
			}
		} else {
			zones = new EnforcedZone[]{ _zone };
		}
		if (zones == null || zones.length == 0) {
			setResultSummary("Found no active zones.");
			return false;
		}
		for (int i = 0; i < zones.length; i++) {
			EnforcedZone zone = zones[i];
			int size = zone.getMembers().size();
			// Empty and single-member zones are skipped, and they are recorded as already-finished
			// rows only in verbose mode.
			if (size == 0) {
				if (_verbose) { addError(zone, "Ignoring empty zone."); }
				continue;
			}
			if (size == 1) {
				if (_verbose) { addError(zone, "Ignoring zone with single member."); }
				continue;
			}
			startSweep(zone);
		}
		return true;
	}
	void startSweep(EnforcedZone zone) {
		// The first pass records an error row for every member that does not resolve to an end
		// port, verbose or not. The second pass visits each unordered pair once and adds a request
		// in each direction whose source sits on a switch that is manageable and passes isMDS.
		// Example: three such members give pairs (0,1), (0,2), (1,2) and six requests.
		Array zmems = zone.getMembers();
		int size = zmems.size();
		for (int i = 0; i < size; i++) {
			EnforcedZoneMember mem = (EnforcedZoneMember) zmems.elementAt(i);
			EndPort np = mem.getEndPort(_fabric);
			if (np == null) {
				addError(zone, mem, mem.getInfo());
				continue;
			}
			if (!np.getSwitch().isManageable() || !np.getSwitch().isMDS()) {
				if (_verbose) { addError(zone, mem, "Not attached to a manageable switch."); }
			}
		}
		for (int i = 0; i < (size - 1); i++) {
			EnforcedZoneMember src = (EnforcedZoneMember) zmems.elementAt(i);
			EndPort np1 = src.getEndPort(_fabric);
			if (np1 == null) { continue; }
			for (int j = i + 1; j < size; j++) {
				EnforcedZoneMember dest = (EnforcedZoneMember) zmems.elementAt(j);
				EndPort np2 = dest.getEndPort(_fabric);
				if (np2 == null) { continue; }
				if (np1.getSwitch().isManageable() && np1.getSwitch().isMDS()) {
					addRequest(zone, src, dest);
				}
				if (np2.getSwitch().isManageable() && np2.getSwitch().isMDS()) {
					addRequest(zone, dest, src);
				}
			}
		}
	}
	void addError(EnforcedZone zone, String msg) { addError(zone, null, null, msg); }
	void addError(EnforcedZone zone, EnforcedZoneMember mem, String msg) { addError(zone, mem, null, msg); }
	void addError(EnforcedZone zone, EnforcedZoneMember mem1, EnforcedZoneMember mem2, String msg) {
		// Error rows count as both a request and a result, so they are created already finished
		// and never hold the sweep open.
		_numRequests++;
		_numResults++;
		Object[] request = new Object[]{ zone, mem1, mem2, null, msg, null };
		_data.addElement(request);
	}
	void gotError(SnmpPeer peer, String msg) { gotError(peer, -1, msg); }
	void gotError(SnmpPeer peer, int index, String msg) {
		// Marks every still-open row whose source member's switch uses this peer, limited to the
		// given ping index unless index is -1, and counts each as a result. Rows that already
		// carry an error are left alone, so no row is counted twice here.
		for (int i = 0; i < _data.size(); i++) {
			Object[] req = _data.elementAt(i);
			if (req[1] == null || req[4] != null) { continue; }
			int rindex = (Integer) req[5];
			EnforcedZoneMember mem = (EnforcedZoneMember) req[1];
			Switch sw = mem.getEndPort(_fabric).getSwitch();
			if (sw.getPeer() == peer && (index == -1 || index == rindex)) {
				req[4] = msg;
				_numResults++;
			}
		} // for
	}
	void addRequest(EnforcedZone zone, EnforcedZoneMember mem1, EnforcedZoneMember mem2) {
		// member types 4 and 6 are pinged through their attached end ports
		if (mem2 != null && (mem2.getType() == 4 || mem2.getType() == 6)) {
			// Each attached end port gets its own row, so one target member may yield several
			// requests; with none attached, the pair becomes an already-finished error row.
			ArrayList nps = mem2.getAttachedEndPorts();
			if (nps != null && nps.size() > 0) {
				for (int i = 0; i < nps.size(); i++) {
					EndPort np = (EndPort) nps.get(i);
					addRequest(zone, mem1, mem2, np, null);
				} // for i
			} else {
				addError(zone, mem1, mem2, "No attached devices in the target switch interface.");
			}
		} else {
			addRequest(zone, mem1, mem2, null, null);
		}
	}
	// np is set when the target member is resolved through its attached end ports
	void addRequest(EnforcedZone zone, EnforcedZoneMember mem1, EnforcedZoneMember mem2, EndPort np, String msg) {
		_numRequests++;
		Object[] request = new Object[]{ zone, mem1, mem2, np, msg, null };
		_data.addElement(request);
	}
	void startPings() {
		// Rows on the same peer that aim at the same target end port share one ping row: the first
		// sends the set request and later ones reuse its index. Indices on a peer run on from one
		// random start, e.g. a start of 1000 gives 1000, 1001 and 1002 for three distinct targets.
		int startIndex = random();
		HashMap<SnmpPeer,HashMap> peer2reqs = new HashMap<SnmpPeer,HashMap>();
		for (int i = 0; i < _data.size(); i++) {
			Object[] req = _data.elementAt(i);
			if (req[4] != null) { continue; } // error
			EnforcedZoneMember mem1 = (EnforcedZoneMember) req[1];
			EnforcedZoneMember mem2 = (EnforcedZoneMember) req[2];
			EndPort np = (EndPort) req[3];
			Switch sw = mem1.getEndPort(_fabric).getSwitch();
			SnmpPeer peer = sw.getPeer();
			HashMap reqMap;
			if (peer2reqs.containsKey(peer)) { reqMap = peer2reqs.get(peer); }
			else { reqMap = new HashMap(); peer2reqs.put(peer, reqMap); }
			// Uses the target member's own end port when the row was not built from an attached
			// port.
			if (np == null) { np = mem2.getEndPort(_fabric); }
			Integer indexObj;
			if (!reqMap.containsKey(np)) {
				int index = startIndex + reqMap.size();
				// 0xA3 is the SNMP SetRequest PDU tag
				SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
				pdu.setIgnoreSetCount(true);
				build(pdu, np, index);
				// _pending is raised before the send so that poll waits for _setCb. A send failure
				// marks the row with the error.
				try { _pending++; peer.send(pdu, _setCb); } catch (SnmpException ex) { _pending--; req[4] = ex.toString(); _numResults++; continue; }
				indexObj = new Integer(index);
				reqMap.put(np, indexObj);
			} else {
				indexObj = (Integer) reqMap.get(np);
			}
			req[5] = indexObj;
		} // for
	}
	
	
	/**
	 * While results are outstanding, sends the queued status polls, result fetches
	 * and genErr lookups. Once all results are in, removes the ping rows.
	 * @return true while the sweep is still in progress. 
	 */
	boolean poll() throws Exception {
		// Nothing is sent while any reply is outstanding, so each stage's batch is complete when
		// it goes out.
		if (_pending > 0) { return true; }
		if (_numRequests > _numResults) {
			// These entries are not cleared here; the callbacks remove a peer's entry once its
			// reply is handled, so an entry whose reply timed out or failed to send goes out again
			// on the next poll.
			if (_pollMap.size() > 0) { sendVbl(_pollMap, _pollCb); }
			if (_resultMap.size() > 0) { sendVbl(_resultMap, _resultCb); }
			if (_genErrMap.size() > 0) {
				synchronized (_genErrMap) {
					Iterator iter = _genErrMap.keySet().iterator();
					while (iter.hasNext()) {
						SnmpPeer peer = (SnmpPeer) iter.next();
						SnmpSession session = peer.getSession();
						byte[] b = session.getSnmpSourceAddress().getAddress();
						String vpnAddr = session.getLocalVPNAddress();
						if (vpnAddr != null && vpnAddr.length() != 0) {
							try { b = InetAddress.getByName(vpnAddr).getAddress(); } catch (UnknownHostException uhe) {}
						}
						Array params = _genErrMap.get(peer);
						int[] reqs = new int[params.size()];
						int[] ids = new int[params.size()];
						// Splits each stored pair into parallel index and request-id arrays for
						// GenErrCb.
						for (int k = 0; k < reqs.length; k++) { int[] p = (int[]) params.elementAt(k); reqs[k] = p[0]; ids[k] = p[1]; }
						VarBindList vbl = new VarBindList();
						int[] oid = new int[] { 1, 3, 6, 1, 4, 1, 9, 9, 305, 1, 2, 1, 1, 5 };
						vbl.add(oid);
						// If the bulk get cannot be sent, every queued index for this peer is
						// finished with a plain genErr message.
						try { _pending++; new SnmpFetch().getBulk(peer, vbl, new GenErrCb(reqs, ids)); } catch (SnmpException ex) {
							_pending--;
							for (int k = 0; k < reqs.length; k++) { gotError(peer, reqs[k], "genErr"); }
						}
					}
					// Cleared after sending, so each genErr is looked up only once.
					_genErrMap.clear();
				}
			}
			return true;
		}
		// delete sessions
		if (_cleanMap.size() > 0) {
			synchronized (_cleanMap) {
				Iterator iter = _cleanMap.keySet().iterator();
				while (iter.hasNext()) {
					SnmpPeer peer = (SnmpPeer) iter.next();
					VarBindList vbl = _cleanMap.get(peer);
					try { SnmpFetch.set(peer, vbl, true); } catch (SnmpException ex) {
						if (SnmpSession.isTrace()) { DefaultLogger._DefLogger.error(ex.getMessage(), ex); }
					}
				}
				_cleanMap.clear();
			}
		}
		return false;
	}
	void sendVbl(HashMap map, SnmpCallbackIf cb) {
		// Sends one get per peer carrying all bindings batched for it; a send failure only undoes
		// the pending count and leaves the entry for the next poll.
		synchronized (map) {
			Iterator iter = map.keySet().iterator();
			while (iter.hasNext()) {
				SnmpPeer peer = (SnmpPeer) iter.next();
				VarBindList vbl = (VarBindList) map.get(peer);
				try { _pending++; new SnmpFetch().get(peer, vbl, cb); } catch (SnmpException ex) { _pending--; }
			}
		}
	}
	/**
	 * Yields 1 up to about 2.1e8; a Math.random() of 0.5 gives 107374182 + 1 = 107374183, so
	 * adding per-peer offsets stays far below the int limit.
	 */
	static int random() { return ((int) (Math.random() * 2.14748364E8)) + 1; }
	
	static int[] getOids(String name) {
		return MibNode.get(name).getOid();
	}
	static String getEnum(String name, int value) {
			MibNode mn = MibNode.get(name);
			return MibEnum.getLabel(mn.getEnums(), value);
	}
	/**
	 * Options are added only when they differ from the compared values. Example: pkts 5, size 0
	 * and timeout 2 give just the address, row status and admin status bindings, plus the VSAN
	 * binding when the port is not in VSAN 1. The address binding comes first because _setCb reads
	 * the index from the first binding.
	 */
	void build(SnmpPDU pdu, EndPort np, int index) {
		Wwn wwn = np.getPortWwn();
		int[] indices = new int[] { index };
		pdu.addVar(new SnmpOID(_pingAddrOid, indices), new SnmpString(wwn.getValue()));
		pdu.addVar(new SnmpOID(getOids("fcPingRowStatus"), indices), new SnmpInt(4));
		if (!np.isMemberOfVsan(1)) {
			pdu.addVar(new SnmpOID(getOids("fcPingVsanIndex"), indices), new SnmpInt(np.getVsanId()));
		}
		if (_pkts != 5) {
			pdu.addVar(new SnmpOID(getOids("fcPingPacketCount"), indices), new SnmpUnsignedInt(_pkts));
		}
		if (_size != 0) {
			pdu.addVar(new SnmpOID(getOids("fcPingPayloadSize"), indices), new SnmpUnsignedInt(_size));
		}
		if (_timeout != 2) {
			pdu.addVar(new SnmpOID(getOids("fcPingPacketTimeout"), indices), new SnmpUnsignedInt(_timeout));
		}
		pdu.addVar(new SnmpOID(getOids("fcPingAdminStatus"), indices), new SnmpInt(1));
	}
	void buildPoll(VarBindList vbl, int index) {
		vbl.add(_pingOperStatusOid, index);
	}
	/**
	 * The three bindings per index are appended in this order, and _resultCb reads them back as a
	 * triple in the same order.
	 */
	void buildResult(VarBindList vbl, int index) {
		vbl.add(_pingTxOid, index);
		vbl.add(getOids("fcPingAvgRtt"), index);
		vbl.add(getOids("fcPingNumTimeouts"), index);
	}
	/**
	 * Queues the cleanup write for this index; poll sends it only after every request has a
	 * result.
	 */
	void buildClean(VarBindList vbl, int index) {
		vbl.add(getOids("fcPingRowStatus"), index, new SnmpInt(6));
	}
	
	SnmpCallbackIf _setCb = new SnmpCallbackIf() { 
		// Timeouts and other errors finish the rows for that index at once. A genErr is deferred
		// to poll together with its request id so its text can be fetched. A successful set queues
		// a status poll.
		public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
			_pending--;
			SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
			VarBindList vbl = pdu.getVariables();
			int[] oids = (vbl.getVb(0)).getOid().getValue();
			int index = oids[oids.length - 1];
			if (timedOut || pdu.getError() != 0) {
				if (timedOut) {
					gotError(peer, index, "Snmp Timeout");
				} else if (pdu.getError() == 5) { // genErr
					Array genErrs;
					if (_genErrMap.containsKey(peer)) {
						genErrs = _genErrMap.get(peer);
					} else {
						genErrs = new Array();
						synchronized (_genErrMap) { _genErrMap.put(peer, genErrs); }
					}
					genErrs.addElement(new int[]{ index, pdu.getReqid() });
				} else {
					gotError(peer, index, SnmpException.toError(pdu.getError()));
				}
				return;
			}
			// no error, add to poll Map
			if (_pollMap.containsKey(peer)) {
				vbl = _pollMap.get(peer);
			} else {
				vbl = new VarBindList();
				synchronized (_pollMap) { _pollMap.put(peer, vbl); }
			}
			buildPoll(vbl, index);
		}
	};
	SnmpCallbackIf _pollCb = new SnmpCallbackIf() { 
		// An SNMP error finishes all open rows on the peer and drops its poll. A timeout leaves
		// the poll queued so that poll resends it.
		public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
			_pending--;
			SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
			if (!timedOut && pdu.getError() != 0) {
				gotError(peer, SnmpException.toError(pdu.getError()));
				synchronized (_pollMap) { _pollMap.remove(peer); }
				return;
			}
			if (timedOut) { return; }
			VarBindList vbl = pdu.getVariables();
			for (int i = 0; i < vbl.size(); i++) {
				// If any index still reports 1, the whole batch is kept and retried on a later
				// poll.
				if (vbl.intValue(i) == 1) { return; } // still active
			}
			VarBindList rvbl = null;
			for (int i = 0; i < vbl.size(); i++) {
				int[] oids = vbl.getVb(i).getOid().getValue();
				int index = oids[oids.length - 1];
				VarBindList vbl1 = null;
				int status = vbl.intValue(i);
				if (status == 1) { return; } // still active
				// Turns the status into its MIB enumeration label, so a failure reads "Ping "
				// followed by that label.
				String msg = getEnum("fcPingOperStatus", status);
				msg = "Ping " + msg;
				if (status == 2) { // success
					// add to _resultMap
					if (rvbl == null) {
						if (_resultMap.containsKey(peer)) {
							rvbl = _resultMap.get(peer);
						} else {
							rvbl = new VarBindList();
							synchronized (_resultMap) { _resultMap.put(peer, rvbl); }
						}
					}
					buildResult(rvbl, index);
				} else {
					gotError(peer, index, msg);
				}
				// Every finished index, passed or failed, gets a cleanup binding.
				if (_cleanMap.containsKey(peer)) {
					vbl1 = _cleanMap.get(peer);
				} else {
					vbl1 = new VarBindList();
					synchronized (_cleanMap) { _cleanMap.put(peer, vbl1); }
				}
				buildClean(vbl1, index);
			} // for
			// Removing the entry stops poll from sending this batch again.
			synchronized (_pollMap) { _pollMap.remove(peer); }
		}
	};
	SnmpCallbackIf _resultCb = new SnmpCallbackIf() { 
		public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
			_pending--;
			SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
			// The entry is removed before the reply is checked, so a failed or timed-out fetch
			// finishes all open rows on the peer instead of being retried.
			synchronized (_resultMap) { _resultMap.remove(peer); }
			if (timedOut || pdu.getError() != 0) {
				gotError(peer, SnmpException.toError(pdu.getError()));
				return;
			}
			VarBindList vbl = pdu.getVariables();
			// each result is a triple: tx packets, average rtt, number of timeouts
			for (int i = 0; i < vbl.size(); i++) {
				int[] oids = vbl.getVb(i).getOid().getValue();
				int index = oids[oids.length - 1];
				// The two increments plus the loop's own step advance i by three, so each pass
				// reads one index's triple, with the index taken from the first binding.
				long tx = vbl.longValue(i++);
				int avg = vbl.intValue(i++);
				long tms = vbl.longValue(i);
				// With _latency 500, tx 5, no timeouts and avg 800, the row fails with "Appr.
				// Average time 800 micro secs."; the check is skipped when every packet timed out.
				if (_latency != -1 && tms != tx && avg > _latency) {
					gotError(peer, index, "Appr. Average time " + avg + " micro secs.");
				} else if (tms > 0) {
					// Loss is computed against the configured packet count: 2 timeouts with _pkts
					// 5 gives "2/5 timeouts (40.0 % loss). ".
					gotError(peer, index, tms + "/" + _pkts + " timeouts (" + (((double) tms * 100) / _pkts) + " % loss). ");
				} else {
					// A clean result counts every open row sharing this index on this peer but
					// leaves its error null, so getResults leaves it out.
					for (int j = 0; j < _data.size(); j++) {
						Object[] req = _data.elementAt(j);
						if (req[4] != null || req[5] == null) { continue; } // skip failed or unsent requests
						if (((Integer) req[5]).intValue() != index) { continue; }
						if (((EnforcedZoneMember) req[1]).getEndPort(_fabric).getSwitch().getPeer() != peer) { continue; }
						_numResults++;
					}
				}
			}
		}
	};
	// Callback for the bulk get issued after a ping setup request returned genErr
	class GenErrCb implements SnmpCallbackIf { 
		/**
		 * _indices and _reqIds are parallel, with entry k holding the ping index and request id of
		 * one set request that failed with genErr.
		 */
		int[] _indices;
		int[] _reqIds;
		GenErrCb(int[] indices, int[] reqIds) { _indices = indices; _reqIds = reqIds; }
		public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
			_pending--;
			SnmpPeer peer = SnmpPeer.findPeer(pdu.getAddress());
			// If the bulk get fails, every open row on the peer gets genErr, not only the listed
			// indices.
			if (timedOut || pdu.getError() != 0) {
				gotError(peer, "genErr");
				return;
			}
			VarBindList vbl = pdu.getVariables();
			for (int i = 0; i < vbl.size(); i++) {
				SnmpVarBind vb = vbl.get(i);
				// A null binding finishes the index at the same position, relying on the bindings
				// lining up with _indices.
				if (vbl.isNull(i)) { // nosuchInstance
					gotError(peer, _indices[i], "genErr");
					continue;
				}
				// The last sub-identifier of each returned OID is matched against the stored
				// request ids, and a match stores the returned value as that index's error text.
				int reqId = vb.getOid().getIndexFromEnd(0);
				for (int j = 0; j < _reqIds.length; j++) {
					if (_reqIds[j] == reqId) { gotError(peer, _indices[j], vb.getVar().toString()); }
				}
			}
			// Any index still open after the walk gets the plain genErr message; rows already
			// marked are skipped by gotError, so none is counted twice.
			for (int j = 0; j < _indices.length; j++) { gotError(peer, _indices[j], "genErr"); }
		}
	}; 
	SnmpCallbackIf _dontcareCb = new SnmpCallbackIf() { 
		public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
			_pending--;
		}
	};
} // PingSweep

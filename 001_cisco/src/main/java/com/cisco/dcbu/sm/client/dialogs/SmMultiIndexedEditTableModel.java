package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.util.HashMap;

/**
 * Fetches only the requested rows for each peer by walking from each row's first-column OID.
 * Request ids are mapped to row indices so replies can be bounded to their row.
 */
public class SmMultiIndexedEditTableModel extends SmTableModel {

	protected DataView _dataView;
	HashMap _peer2Indeces = new HashMap();
	HashMap _reqId2Index = new HashMap();
	
	public SmMultiIndexedEditTableModel(DataView view) {
		super();
		_dataView = view; 
	}
	
	protected void setViewFilter(SmFilter[]filter) {
		_dataView._filter = filter;
	}
    /****************************************************
   	 * Method to send table vars
   	 * 
   	 * @param filter
   	 * @return
   	 * @throws SnmpException
   	 */
    public Array getTableVars(SmFilter[] filter) throws SnmpException {

    	return getNextTableVars(filter);
    }
    
   	/***************************************************
	 * Method to send table vars
	 * 
	 * @param invoker
	 * @return
	 * @throws SnmpException
	 */
	public Array getNextTableVars(SmFilter[] invoker) throws SnmpException {
		// A null or empty filter returns an empty result before any state is reset.
		_responseData = new Array();

		if (invoker == null || invoker.length == 0)
			return _responseData;

		// Drops mappings left over from an earlier call.
		_reqId2Index.clear();

		setViewFilter(invoker);
		_state = 2;
		setData(_responseData);
		_timedoutPeers.clear();

		// OID of the first fetched column. isEnd appends a row's indices to it to bound each walk.
		_firstOid = _mibNodes[_offset].getOid();
		// The count starts at zero and goes up once per PDU sent, so the wait only happens when at
		// least one request went out.
		_numOutstanding.set(0);
		synchronized (_numOutstanding.getLock()) {
			for (int i = 0; i < invoker.length; i++) {
				if (invoker[i] == null)
					continue;
				final SnmpPeer peer = invoker[i].getSnmpPeer();
				// Skip peers whose SNMP version is not supported
				if (!isVersionSupported(peer))
					continue;
				int[][] indices;
				indices = getTableVarsIndices(invoker[i]);
				for (int j = 0; j < indices.length; j++) {
					// Build pdu of first indexed oid
					final SnmpPDU pdu = buildGetTablePdu(peer, indices[j]);
					// One request per index set; its id is mapped to those indices for isEnd.
					int reqId = peer.send(pdu, this);
					_reqId2Index.put(new Integer(reqId), indices[j]);
					_numOutstanding.increment();
				}
			}
		}
		if (_numOutstanding.get() > 0) {
			wait(_numOutstanding);
			_tableFiltered = true;
		}
		return _responseData;
	}	
	
	/**
	 * Each get-next is sent under a new request id, so the row indices move from the old id to the
	 * new one. With no mappings this is a plain pass-through.
	 */
	protected int sendGetNextPdu(SnmpPeer node, SnmpPDU pdu) throws SnmpException {
		int oldReqId = pdu.getReqid(); 		
		int reqId = super.sendGetNextPdu(node, pdu);
		if (_reqId2Index.size() == 0)
			return reqId;

		int[] srcIndices = (int[])_reqId2Index.get(new Integer(oldReqId));

		_reqId2Index.remove(new Integer(oldReqId));
		_reqId2Index.put(new Integer(reqId), srcIndices);
		return reqId;
	}
	
	/**
	 * Ends the walk when the base class says so or when the returned OID leaves the requested row.
	 * For example, first OID {1,2,3} with indices {5,7} gives {1,2,3,5,7}. A reply starting
	 * {1,2,3,5,8} ends the walk.
	 */
	protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, 
			int[] index, int reqId) {
		boolean isEnd = super.isEnd(peer, req, vb, index, reqId);
		if (isEnd)
			return isEnd;
		if (_reqId2Index.size() == 0)
			return isEnd;
		
		int[] srcIndices = (int[])_reqId2Index.get(new Integer(reqId));
		// Build the requested row oid (first column oid + row indices) and
		// check that the returned oid still lies within that row
		int[] lookupOid = new int[_firstOid.length+srcIndices.length];
		System.arraycopy(_firstOid, 0, lookupOid, 0, _firstOid.length);
		System.arraycopy(srcIndices, 0, lookupOid, _firstOid.length, srcIndices.length);
		
		if (!SnmpOID.startsWith(lookupOid, vb.getOid().getValue())) {
			return true;   // Return true if next table returned in not one that client is looking for
			}

		return false; // returned oid is within the requested row
	}
}

/*
 * FLOGI interface table model that picks a walk strategy from the first filter's index count. In
 * its own strategy it walks the table once per index set per peer. Each outstanding request id is
 * mapped to its index set, and sendGetNextPdu moves that entry to every follow-up request id.
 * isEnd stops a walk once the returned OID leaves the prefix made of the first column OID plus
 * that index set.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.util.HashMap;

/**
 * Table model that walks the table once per filter index and keeps track of
 * which index each outstanding request id belongs to.
 */
public class SmFcIfFlogITableModel extends SmFcInterfaceTableModel {

    /**
     * Maps a request id (Integer) to its int[] index set; it is empty whenever no per-index walk
     * is active.
     */
    HashMap _reqId2Index = new HashMap();

    public SmFcIfFlogITableModel(int ifType, short addVsanId) {
        super(ifType, addVsanId);
    }

    /**
     * A count of 3 or 0 uses the plain walk, 1 uses the multi-indexed walk, and any other count
     * uses the per-index walk below. invoker must hold at least one element.
     */
    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        _reqId2Index.clear();
        if (invoker[0].getIndicesCount(0) == 3 || invoker[0].getIndicesCount(0) == 0)
            return super.getTableVars(invoker);
        else if (invoker[0].getIndicesCount(0) == 1)
            return super.getMultiIndexedTableVars(invoker);
        else
            return getNextTableVars(invoker);
    }

    public Array getNextTableVars(SmFilter[] invoker) throws SnmpException {
        _responseData = new Array();

        if (invoker == null || invoker.length == 0)
            return _responseData;

        _reqId2Index.clear();

        setViewFilter(invoker);

        _state = 2;
        _peers2MultiIndexedFilters = null;

        setData(_responseData);
        _timedoutPeers.clear();
        _firstOid = _mibNodes[_offset].getOid();

        // The counter is reset and every send happens inside the counter's lock. Each send
        // increments the counter and records the index set under the new request id.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < invoker.length; i++) {
                if (invoker[i] == null)
                    continue;
                SnmpPeer peer = invoker[i].getSnmpPeer();
                if (isVersionSupported(peer) == false)
                    continue;

                int[][] indices = getTableVarsIndices(invoker[i]);
                for (int j = 0; j < indices.length; j++) {
                    SnmpPDU pdu = buildGetTablePdu(peer, indices[j]);

                    int reqId = peer.send(pdu, this);
                    _numOutstanding.increment();
                    _reqId2Index.put(new Integer(reqId), indices[j]);
                }
            }
        }

        if (_numOutstanding.get() > 0) { // have sent...
            // Blocks on the outstanding counter. When nothing was sent, for example because no
            // peer passed the version check, the empty result returns at once.
            wait(_numOutstanding);
            _tableFiltered = true;
        }

        return _responseData;
    }

    protected int sendGetNextPdu(SnmpPeer node, SnmpPDU pdu) throws SnmpException {
        int oldReqId = pdu.getReqid();
        int reqId = super.sendGetNextPdu(node, pdu);
        // this for indexed table.
        if (_reqId2Index.size() != 0) {
            int[] indices = (int[]) _reqId2Index.get(new Integer(oldReqId));
            _reqId2Index.remove(new Integer(oldReqId));
            _reqId2Index.put(new Integer(reqId), indices);
        }
        return reqId;
    }

    protected boolean isEnd(SnmpPeer peer, int[] req, SnmpVarBind vb, int[] index, int reqId) {
        boolean isEnd = super.isEnd(peer, req, vb, index, reqId);
        if (!isEnd && _reqId2Index.size() != 0) {
            int[] indices = (int[]) _reqId2Index.get(new Integer(reqId));
            int indicesLen = indices[indices.length - 1] == 0 ? indices.length - 1 : indices.length;
            int[] lookupOid = new int[(_firstOid.length + indicesLen)];
            System.arraycopy(_firstOid, 0, lookupOid, 0, _firstOid.length);
            System.arraycopy(indices, 0, lookupOid, _firstOid.length, indicesLen);

            // A returned OID outside the prefix ends this walk, even when the inherited check
            // would continue.
            if (!SnmpOID.startsWith(lookupOid, vb.getOid().getValue()))
                return true;
            return false;
        } else
            return isEnd;
    }
}

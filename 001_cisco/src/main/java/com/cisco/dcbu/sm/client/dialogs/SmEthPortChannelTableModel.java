/*
 * Fills a table of port-channel rows from an SNMP table walk, then completes the member-list
 * column with a second round of SNMP gets. getTableVars bounds the walk to the ifIndex range
 * IfIndexUtil gives for 22 and lets the parent walk it. During the walk, addElement records for
 * each peer which row each port-channel ifIndex went into. getMemberList then sends one get per
 * reachable peer for the member OIDs of those ifIndexes, and it blocks on _numOutstanding until
 * processMemberVarsData has counted down the replies. callback sends member replies to
 * processMemberVarsData and all other replies to the parent, and the member OID and byte decoding
 * used depend on whether the switch reports version "6.2(8)" or later.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.HashMap;
import java.util.Iterator;

public class SmEthPortChannelTableModel extends SmTableModel implements SnmpCallbackIf
{
    /**
     * Position of the member-list column, counted from _offset.
     */
    public static final int MEMBERLIST_COL = 1;

    /**
     * Maps each peer to its own map from port-channel ifIndex to row position; it is cleared at
     * the start of each getTableVars and filled by addElement.
     */
    HashMap<SnmpPeer, HashMap<Integer, Integer>> _peer2IfIndices2row = new HashMap<SnmpPeer, HashMap<Integer, Integer>>();

    public SmEthPortChannelTableModel()
    {
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
        // The bounds sit one outside the valid range at each end: a range of 10 to 20 gives an
        // _index of 9 and a _stopIndex of 21.
        _index = IfIndexUtil.getFirstValidIfIndexFor(22) - 1;
        _stopIndex = IfIndexUtil.getLastValidIfIndexFor(22) + 1;
        _peer2IfIndices2row.clear();
        Array data = super.getTableVars(nodes);

        // Member lists are fetched only if the walk stored at least one row.
        if (_peer2IfIndices2row.size() != 0)
        {
            getMemberList();
        }

        return data;
    }

    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb, String var, int row, int col, SnmpOID index, int indexOfVbl)
    {
        int[] oid = vb.getOid().getValue();

        int rowIfindex = index.getValue()[0];
        int mibNodeIndexWithoutOffset = col - _offset;
        switch (mibNodeIndexWithoutOffset)
        {
        case MEMBERLIST_COL:
            // The OID must lie under this column's MIB node and end in the row's own ifIndex, or
            // the cell shows "n/a". The bytes are then read as dot1 indexes, converted to
            // ifIndexes and printed as interface names.
            if (!SnmpOID.startsWith(oid, mibNode.getOid()) || oid[oid.length - 1] != rowIfindex)
            {
                return "n/a";
            }

            int[] childIfindexes = IfIndexUtil.dot1Indexes2IfIndexes(vb.byteValue());
            return SnmpIntList.toString(childIfindexes, MibVariableFormat._IfIndexIf, false);
        default:
            return super.getCellDisplayString(node, mibNode, vbl, vb, var, row, col, index, indexOfVbl);
        }
    }

    void getMemberList() throws SnmpException
    {

        // The counter is reset before any request is sent; each request raises it inside the lock,
        // and each processed reply lowers it.
        _numOutstanding.set(0);

        synchronized (_numOutstanding.getLock())
        {
            Iterator itPeer = _peer2IfIndices2row.keySet().iterator();
            while (itPeer.hasNext())
            {
                SnmpPeer peer = (SnmpPeer) itPeer.next();

                // Peers that timed out during the walk get no member request.
                if (_timedoutPeers.find(peer) != -1) continue;

                Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
                boolean is6dot2_8 = sw.isVersionGreaterThanEqual("6.2(8)");

                HashMap info2Row = _peer2IfIndices2row.get(peer);

                VarBindList vbl = new VarBindList();
                Iterator itData = info2Row.keySet().iterator();
                while (itData.hasNext())
                {
                    Integer ifIndexObj = (Integer) itData.next();
                    // One varbind is added for each recorded ifIndex, with the member OID chosen
                    // by the switch version and the ifIndex as the instance.
                    vbl.add(is6dot2_8 ? MibNode.get("clagAggPortListInterfaceIndexList").getOid() 
                            : 
                            MibNode.get("clagAggPortListPorts").getOid(), 
                        ifIndexObj.intValue());
                }

                if (vbl.size() == 0) continue;

                SnmpFetch f = new SnmpFetch();
                f.get(peer, vbl, this);
                _numOutstanding.increment();
            }
        }

        // The wait happens only if a request went out, so if every peer timed out the method
        // returns at once.
        if (_numOutstanding.get() > 0)
        {
            wait(_numOutstanding);
        }

    }

    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index)
    {
        Object[] row = super.addElement(vbl, node, index);

        HashMap<Integer, Integer> info2Row = _peer2IfIndices2row.get(node);
        // The first row from a peer creates that peer's map.
        if (info2Row == null) info2Row = new HashMap<Integer, Integer>();

        int ifIndex = index.getValue()[0];
        // This relies on the parent having appended the row to _responseData, so its size minus
        // one is the row's position: the third row stored gives 2.
        info2Row.put(new Integer(ifIndex), new Integer(_responseData.size() - 1));

        _peer2IfIndices2row.put(node, info2Row);

        return row;
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        boolean is6dot2_8 = sw.isVersionGreaterThanEqual("6.2(8)");
        
        // Errors, timeouts and empty replies return here without touching the member data.
        if (checkSnmpCallbackErr(node, pdu, timedOut) || pdu.getVariables().size() <= 0)
        {
            return;
        }

        SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();

        int[] membersOID = is6dot2_8 ? MibNode.get("clagAggPortListInterfaceIndexList").getOid() : MibNode.get("clagAggPortListPorts").getOid();
        // Replies that are not under the member OID belong to the parent's walk.
        if (!firstOid.startsWith(membersOID)) 
        {
            super.callback(session, reqid, pdu, timedOut);
            return;
        }
        processMemberVarsData(node, pdu.getVariables());
    }

    void processMemberVarsData(SnmpPeer node, VarBindList vbl)
    {
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        boolean is6dot2_8 = sw.isVersionGreaterThanEqual("6.2(8)");
        
        HashMap<Integer, Integer> info2Row = _peer2IfIndices2row.get(node);
        if (info2Row == null) return;

        for (int i = 0; i < vbl.size(); i++)
        {
            SnmpVarBind v = vbl.getVb(i);
            
            // A null varbind leaves its cell unchanged.
            if (v.isNull()) continue;

            int ifIndex = v.getIndex();
            // The instance index is the port-channel ifIndex that getMemberList requested, which
            // leads back to the row recorded by addElement.
            int rowIndex = info2Row.get(ifIndex).intValue();

            Object[] row = (Object[]) getData().elementAt(rowIndex);

            // Newer versions encode the members as an interface index list and older ones as dot1
            // indexes; both are turned into ifIndexes and then formatted as names.
            int[] childIfindexes = is6dot2_8 ? IfIndexUtil.interfaceIndexList2ifIndexes(v.byteValue()) : IfIndexUtil.dot1Indexes2IfIndexes(v.byteValue());
            row[MEMBERLIST_COL + _offset] = SnmpIntList.toString(childIfindexes, MibVariableFormat._IfIndexIf, false);
        }

        // Each reply lowers the counter by one, and the reply that brings it to zero wakes the
        // thread waiting in getMemberList.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0)
        {
            try
            {
                synchronized (_numOutstanding)
                {
                    _numOutstanding.notifyAll();
                }
            }
            catch (IllegalMonitorStateException ex)
            {
                // Ignore
            }
        }

        // The table is redrawn as each peer's members arrive.
        updateTableDisplay();
    }
}

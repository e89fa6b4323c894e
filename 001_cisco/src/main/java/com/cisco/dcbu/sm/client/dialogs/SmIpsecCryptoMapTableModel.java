package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This is the table model which contain all the data needed in SmIpsecCryptoMapTablePanel.
 * 
 */
public class SmIpsecCryptoMapTableModel extends SmTableModel {
    // table columns   
    private final static int AUTO_PEER_COL = 4;
    /**
     * The peer list column is not a plain column of the main fetch; it is filled from the crypto
     * map peer table.
     */
    private final static int PEERADDR_LIST_COL = 5;
    private final static int CURPEER_COL = 6;

    private final static int LIFETIME_VALUE_COL = 8;
    private final static int LIFESIZE_VALUE_COL = 9;
    private final static int LIFESIZE_UNIT_COL = 10;

    // Cryptomap peer table oids
    private final int[] _cipsCryMapPeerOrderOid;
    private final int[] _cipsCryMapPeerStatusOid;
    private final int[] _cipsCryMapPeerAddrTypeOid;
    private final int[] _cipsCryMapPeerAddrOid;

    HashMap _peer2RowIndices;
    HashMap _peer2PeerListVbl;

    public final static long LIFESIZE_KB_LOW = 2560;
    /**
     * 4293918720 KB is 4193280 MB or 4095 GB, which gives the MB and GB upper bounds below
     * exactly.
     */
    public final static long LIFESIZE_KB_HIGH = 4293918720L;
    /**
     * 3 MB is 3072 KB, the smallest MB value not below the 2560 KB minimum.
     */
    public final static long LIFESIZE_MB_LOW = 3;
    public final static long LIFESIZE_MB_HIGH = LIFESIZE_KB_HIGH / 1024;
    public final static long LIFESIZE_GB_LOW = 1;
    public final static long LIFESIZE_GB_HIGH = LIFESIZE_MB_HIGH / 1024;

    /**
     * Constructor where it initializes the oid to important nodes in cryptomap peer table
     */
    public SmIpsecCryptoMapTableModel() {
        super();
        _cipsCryMapPeerOrderOid = MibNode.get("cipsCryMapPeerOrder").getOid();
        _cipsCryMapPeerStatusOid = MibNode.get("cipsCryMapPeerStatus").getOid();
        _cipsCryMapPeerAddrTypeOid = MibNode.get("cipsCryMapPeerAddrType").getOid();
        _cipsCryMapPeerAddrOid = MibNode.get("cipsCryMapPeerAddr").getOid();
        _peer2RowIndices = new HashMap();
        _peer2PeerListVbl = new HashMap();
    }

    /**
     * Uses the base class's getTableVars() method to get the snmp response.
     * Issue a separate fetch for Peer Address list and process the results
     */
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        // Cleared before the base fetch, since addElement refills it as rows arrive.
        _peer2RowIndices.clear();
        super.getTableVars(nodes);
        // Must run after the base fetch: the peer lists are placed by the row positions that
        // addElement recorded.
        getPeerAddress(nodes); // issues fetch for peer address list
        return _responseData;

    }

    /**
     * Records, per peer, which _responseData position holds the row with this OID index, so peer
     * table results can find their row.
     */
    public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
        Object[] row = super.addElement(vbl, node, index);
        if (row != null) {
            // Add an empty string into the peer address list
            row[PEERADDR_LIST_COL] = "";
            // Store in HashMap peer2RowIndices the snmp oid for each row.
            HashMap info2Row = (HashMap) _peer2RowIndices.get(node);
            if (info2Row == null) {
                info2Row = new HashMap();
                _peer2RowIndices.put(node, info2Row);
            }
            // Relies on the base class having just appended the row, so its position is the last
            // one.
            info2Row.put(index, new Integer(_responseData.size() - 1));
        }
        return row;
    }

    // updateRow is overriden so that if the row being updated was auto peer, 
    // then the default value is set for PEERADDR_LIST_COL
    protected void updateRow(Object[] row, SnmpPeer node, VarBindList vbl, int indexOfVbl, int mibLen,
            int rowIndex, SnmpOID index) {

        // store the old peer address list before moving on.
        String curPeerList = (String) row[PEERADDR_LIST_COL];

        // Call super's method to update the row
        super.updateRow(row, node, vbl, indexOfVbl, mibLen, rowIndex, index);

        // If auto peer column is true, set the peer address list column as not available.     
        if (((Boolean) row[AUTO_PEER_COL]).booleanValue() == true)
            row[PEERADDR_LIST_COL] = "";
        else
            // if not autoPeer, use the address list which was stored before.
            row[PEERADDR_LIST_COL] = curPeerList;
    }

    // overriding this method shows the lifesize unit column as KB
    public Object getCellDisplayString(SnmpPeer node, MibNode mibNode, VarBindList vbl, SnmpVarBind vb,
            String var, int row, int col, SnmpOID index, int indexOfVbl) {
        if (col == LIFESIZE_UNIT_COL) {
            return "KB"; // SM Reports all Lifesize in KB.
        }
        return super.toCell(mibNode, vb.getVar(), var, row);
    }

    /**
     * getPeerAddress issues a separate fetch to get list of Peer addresses
     * Another PeerAddressList will be constructed by processing this fetch results.
     * After gathering peer addresses for a row at each peer, the string representation of
     * address list is stored in _responseData (table column : PEERADDR_LIST_COL) 
     */
    void getPeerAddress(SnmpPeer[] nodes) throws SnmpException {
        // In case of failure to get the peer addresses still we return _responseData to GUI
        if (nodes == null)
            return;

        _peer2PeerListVbl.clear();
        // start in a clear state
        _numOutstanding.set(0);
        // The base fetch in getTableVars has finished, so the shared counter can be reused for the
        // peer table fetch.
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < nodes.length; i++) {
                SnmpPeer peer = nodes[i];
                if (isPeerTimedOut(peer))
                    continue;

                //  Now send out a table bulk request to this peer 
                SnmpFetch f = new SnmpFetch();
                f.getBulk(
                        peer,
                        new String[] { "cipsCryMapPeerOrder", "cipsCryMapPeerAddrType",
                                "cipsCryMapPeerAddr" }, this);

                //  Increment the number of OUTSTANDING requests
                _numOutstanding.increment();
            }
        }

        // When every peer was skipped, the peer address column keeps its empty strings.
        if (_numOutstanding.get() > 0) {
            wait(_numOutstanding);
            processPeerList();
        }

    }

    /**
     * Call back method for processing the response
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        //   Check the SNMP results, for error
        if (!checkSnmpCallbackErr(node, pdu, timedOut) && pdu.getVariables().size() > 0) {
            SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
            VarBindList vbl = pdu.getVariables();
            /*
             * Check if the results are peer table results
             * Else the results are from base class fetch.            */
            if (!firstOid.startsWith(_cipsCryMapPeerOrderOid)) {
                super.callback(session, reqid, pdu, timedOut);
                return;
            }
            _peer2PeerListVbl.put(node, vbl);
        }

        // Failed or empty responses still count down, so the wait in getPeerAddress ends.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) {
            //   Need this check since calling 'notifyAll' when there in no
            //  corresponding 'waits' generate exception.
            try {
                synchronized (_numOutstanding) {
                    _numOutstanding.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
            }
        }
        updateTableDisplay();
    }

    /*
     * This generates the table model data for Peer Address List / peers (PEERADDR_LIST_COL)
     */
    void processPeerList() {
        VarBindList vbl = null;
        for (Iterator it = _peer2PeerListVbl.keySet().iterator(); it.hasNext();) {
            SnmpPeer node = (SnmpPeer) it.next();
            vbl = (VarBindList) _peer2PeerListVbl.get(node);
            updatePeerList(node, vbl);
        }
    }

    /*
     * This method process the snmpgetBulk response (for cryptomap peer table)
     * First it gets the list of entries (order, addrtype and addr per entry)
     * corresponding to the row specified by row index given by oid (mapLookupIndex) and then
     * update the peer address of this row (i.e. a column of _responseData)
     */
    public void updatePeerList(SnmpPeer node, VarBindList vbl) {
        // A peer with no rows from the base fetch has nowhere to put addresses.
        HashMap info2Row = (HashMap) _peer2RowIndices.get(node);
        if (info2Row == null)
            return;

        SnmpOID firstOid = vbl.getVb(0).getOid();
        // mapLookupIndex = row index of the crypto map entry the peer belongs to
        // ArrayList entriesList - stores the peer entries with identical mapLookupIndex in VBL list
        ArrayList entriesList = new ArrayList();
        int[] oid = firstOid.getValue();
        // The peer table index is the crypto map row index, {name length, name bytes..., one more
        // component}, followed by the peer's own index. Hence 2 plus the name length.
        int[] mapLookupIndex = new int[2 + oid[_cipsCryMapPeerOrderOid.length]];
        System.arraycopy(oid, _cipsCryMapPeerOrderOid.length, mapLookupIndex, 0, mapLookupIndex.length);

        // Iterate through the vblist with # of vb's per peer entry as 3 
        // and mapLookupIndex holds the mapLookupIndex of previous entry
        for (int i = 0; i < vbl.size(); i += 3) {
            // the crypto map row index follows the cipsCryMapPeerOrder oid
            int[] newoid = vbl.getVb(i).getOid().getValue();
            int[] newmapLookupIndex = new int[2 + newoid[_cipsCryMapPeerOrderOid.length]];
            // Compare the mapLookupIndex with the previous entry
            System.arraycopy(newoid, _cipsCryMapPeerOrderOid.length, newmapLookupIndex, 0,
                    newmapLookupIndex.length);
            // Entries of one crypto map row are adjacent in the walk, so a change of row index
            // closes the previous group.
            if (!SnmpOID.equals(newmapLookupIndex, mapLookupIndex)) {
                /*  List string for set of entries constructed using entriesList
                 *  and updated for the _responseData row (given by mapLookupIndex) 
                 *  i.e. this table model also gets updated with the column data 
                 *  (PEERADDR_LIST_COL)*/
                updatePeerListRow(info2Row, entriesList, mapLookupIndex);
                entriesList.clear();
                mapLookupIndex = newmapLookupIndex;
            }

            peerTableEntry entry = new peerTableEntry();
            entriesList.add(entry);
            // The entry._addrType is not used, so not included.
            entry._order = (int) ((SnmpUnsignedInt) vbl.getVb(i).getVar()).getValue();
            int addrType = ((SnmpInt) (vbl.getVb(i + 1).getVar())).getValue();
            // Any other address type leaves _addr null.
            if (addrType == 1) {
                // This is IPv4 address          
                byte[] b = ((SnmpString) (vbl.getVb(i + 2).getVar())).getValue();
                SnmpIpAddress ip = new SnmpIpAddress(b);
                entry._addr = ip.toString();
            } else if (addrType == 16) {
                // The address is kept as a string
                entry._addr = ((SnmpString) (vbl.getVb(i + 2).getVar())).toString();
            }
        }

        // after iterating through the all entries of vbl object, update for the last row
        if (entriesList.size() != 0) {
            // The final group is never followed by a new index, so it is flushed here.
            updatePeerListRow(info2Row, entriesList, mapLookupIndex);
        }

    }

    /*
     * this method generates the string for PEERADDR_LIST_COL column 
     */
    void updatePeerListRow(HashMap info2Row, ArrayList entriesList, int[] mapLookupIndex) {
        info2Row.containsKey(new SnmpOID(mapLookupIndex));
        // The key must match the row index stored by addElement; if it does not, the row keeps its
        // empty list.
        Integer rowObj = (Integer) info2Row.get(new SnmpOID(mapLookupIndex));
        if (rowObj == null)
            return;

        int rowN = rowObj.intValue();
        Object[] row = (Object[]) _responseData.elementAt(rowN);

        peerTableEntry[] entries = (peerTableEntry[]) entriesList.toArray(new peerTableEntry[entriesList
                .size()]);
        // Sorted by _order, so the list shows peers in their configured order, joined with commas.
        Arrays.sort(entries, new peerTableEntry());

        StringBuffer buf = new StringBuffer();
        for (int j = 0; j < entries.length; j++) {
            if (buf.length() != 0)
                buf.append(",");
            buf.append(entries[j]._addr);
        }

        row[PEERADDR_LIST_COL] = buf.toString();
    }

    /**
     * This differs from tableModel's processChangedCell in its handling of Peer Address List and LifeSize Value
     * This processChangedCell handles PEERADDR_LIST_COL, LIFETIME_VALUE_COL, LIFESIZE_VALUE_COL,
     * LIFESIZE_UNIT_COL or other common cells.
     * A changed peer address is set through the cryptomap peer table.
     * LIFETIME_VALUE_COL can be set only if its value is non zero
     * And the LIFESIZE_VALUE_COL has to be set along with LIFESIZE_UNIT_COL. 
     */
    protected SnmpVar processChangedCell(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index)
            throws Exception {

        // Check if the to be set cell is for PEERADDR_LIST_COL (For peer address)
        if (cell._col == PEERADDR_LIST_COL) {
            // Rows keep their values from before the edit in the extra slot after the last header
            // column.
            Object[] values = (Object[]) getData().elementAt(cell._row);
            // Get the old values stored after the last column of the row
            Object[] oldVals = (Object[]) values[getHeaders().length];
            // Get the old and new Peer Addresses
            String oldPeerAddr = (String) oldVals[PEERADDR_LIST_COL];
            String curPeerAddr = (String) values[PEERADDR_LIST_COL];
            // Get the oid for this row.
            int[] rowIndex = ((SnmpOID) values[1]).getValue();
            int[] peerTableIndex = new int[rowIndex.length + 1];
            System.arraycopy(rowIndex, 0, peerTableIndex, 0, rowIndex.length);
            //  the peer index is constant as 1 if we use single peer address method
            peerTableIndex[peerTableIndex.length - 1] = 1;

            // If the old peer is not empty, then its entry needs to deleted for SNMP SETTING
            if (oldPeerAddr.length() != 0)
                pdu.addVar(new SnmpOID(_cipsCryMapPeerStatusOid, peerTableIndex), new SnmpInt(6));

            // An old entry is deleted first in the same PDU, so the single peer at index 1 is
            // replaced rather than duplicated.
            int addrType;
            SnmpString adr;
            // Only an IPv4 peer address is accepted here
            try {
                byte[] ipaddress = SnmpIpAddress.parse(curPeerAddr);
                addrType = 1;
                adr = new SnmpString(ipaddress);
            } catch (SnmpException ex) {
                // This is either not an IPv4 address or is Not Available(empty string).
                if (curPeerAddr.length() != 0)
                    throw new Exception("Invalid IP Address");
                else
                    return null;
            }

            /*
             * For the status entry of this row, a SnmpInt field should be applied.
             *  with value = 4(create and go) */
            pdu.addVar(new SnmpOID(_cipsCryMapPeerStatusOid, peerTableIndex), new SnmpInt(4));

            // Add in the pdu the entry for AddrType & Addr
            pdu.addVar(new SnmpOID(_cipsCryMapPeerAddrTypeOid, peerTableIndex), new SnmpInt(addrType));
            pdu.addVar(new SnmpOID(_cipsCryMapPeerAddrOid, peerTableIndex), adr);

            // Return null var, so as the entry for PEERADDR_LIST_COL not be added in pdu.
            return null;
        }

        // cipsCryMapLifeTime : if == 0, don't allow to set to other value, force to 0 
        if (cell._col == LIFETIME_VALUE_COL) {
            Object[] values = (Object[]) getData().elementAt(cell._row);
            long lifeTime = ((SnmpUnsignedInt) values[LIFETIME_VALUE_COL]).getValue();
            if (lifeTime != 0)
                return super.processChangedCell(cell, pdu, changedCellOid, index);
            else {
                pdu.addVar(changedCellOid, new SnmpUnsignedInt(0L));
                return null;
            }
        }
        // cipsLifeSizeUnit is changed
        if (cell._col == LIFESIZE_UNIT_COL) {
            // If the lifesize value was changed too, setting the lifesize value
            // already takes the new unit into account, so nothing is done here.
            Object[] values = (Object[]) getData().elementAt(cell._row);
            // When the value was edited too, its own handling already reads the new unit. Both
            // cells map to the value OID, so sending from here as well would set it twice.
            Object[] oldVals = (Object[]) values[getHeaders().length];
            long lifeSize = ((SnmpUnsignedInt) values[LIFESIZE_VALUE_COL]).getValue();
            SnmpUnsignedInt value = (SnmpUnsignedInt) oldVals[LIFESIZE_VALUE_COL];
            long oldLifeSize = 0;
            // With no earlier value recorded, the unit change is always sent.
            if (value != null) {
                oldLifeSize = value.getValue();
                if (lifeSize != oldLifeSize)
                    // lifesize value set up first
                    return null;
            }
            return getLifeSize(cell, pdu, changedCellOid, index);
        }

        if (cell._col == LIFESIZE_VALUE_COL)
            return getLifeSize(cell, pdu, changedCellOid, index);

        return super.processChangedCell(cell, pdu, changedCellOid, index);
    }

    /**
     * The device holds lifesize in KB only, so MB and GB inputs are range-checked in their own
     * unit and then converted.
     */
    SnmpVar getLifeSize(Cell cell, SnmpPDU pdu, SnmpOID changedCellOid, int[] index) throws Exception {
        // cipsLifeSizeValue was changed
        Object[] values = (Object[]) getData().elementAt(cell._row);
        long lifeSize = ((SnmpUnsignedInt) values[LIFESIZE_VALUE_COL]).getValue();
        // Read through getValueAt, so only the leading K, M or G of the unit text matters.
        String unit = (String) getValueAt(cell._row, LIFESIZE_UNIT_COL);
        SnmpUnsignedInt lifeSizeSvar = new SnmpUnsignedInt(0L);
        // Zero is sent as is, whatever the unit. A non-zero value whose unit starts with none of
        // K, M or G is also sent as 0.
        if (lifeSize != 0) {
            if (unit.startsWith("K")) {
                if ((lifeSize < LIFESIZE_KB_LOW) || (lifeSize > LIFESIZE_KB_HIGH)) {
                    throw new Exception("LifeSize Value should be in range " + LIFESIZE_KB_LOW + "KB.."
                            + LIFESIZE_KB_HIGH + "KB");
                }
                lifeSizeSvar = (SnmpUnsignedInt) getChangedCellVar(cell._row, LIFESIZE_VALUE_COL, changedCellOid,
                        index);
            } else if (unit.startsWith("M")) {
                if ((lifeSize < LIFESIZE_MB_LOW) || (lifeSize > LIFESIZE_MB_HIGH)) {
                    throw new Exception("LifeSize Value should be in range " + LIFESIZE_MB_LOW + "MB.."
                            + LIFESIZE_MB_HIGH + "MB");
                }
                // For example, 3 MB becomes 3072 KB.
                lifeSize *= 1024;
                lifeSizeSvar = new SnmpUnsignedInt(lifeSize);
            } else if (unit.startsWith("G")) {
                if ((lifeSize < LIFESIZE_GB_LOW) || (lifeSize > LIFESIZE_GB_HIGH)) {
                    throw new Exception("LifeSize Value should be in range " + LIFESIZE_GB_LOW + "GB.."
                            + LIFESIZE_GB_HIGH + "GB");
                }
                // For example, 4095 GB becomes 4293918720 KB, the KB upper bound. In a long it
                // cannot overflow.
                lifeSize = lifeSize * 1024 * 1024;
                lifeSizeSvar = new SnmpUnsignedInt(lifeSize);
            }
        }
        pdu.addVar(changedCellOid, lifeSizeSvar);
        return lifeSizeSvar;
    }

    /*
     * The lifesize unit column is set through the lifesize value oid,
     * since the lifesize is always set in KB
     */
    protected SnmpOID getCellOid(Cell cell, int[] index, SnmpPeer node) {
        if (cell._col == LIFESIZE_UNIT_COL) {
            return new SnmpOID(_mibNodes[LIFESIZE_VALUE_COL].getOid(), index);
        } else
            return super.getCellOid(cell, index, node);
    }

    /*
     * Builds the peer table index from the row index, the address type
     * and the address bytes of the given peer address.
     */
    private int[] getPeerBindingIndex(Object[] row, String peerAddr) {
        byte[] adrBytes = null;
        int addrType;
        try {
            // It is IPv4 address
            addrType = 1;
            adrBytes = SnmpIpAddress.parse(peerAddr);
        } catch (Exception ex) {
            // Otherwise the address string is used as is
            adrBytes = new SnmpString(peerAddr).getValue();
            if (peerAddr.equals(""))
                addrType = 0; // means netAddr not applicable
            else
                addrType = 16;
        }

        // Get the oid for this row.
        int[] rowIndex = ((SnmpOID) row[1]).getValue();

        int[] index = new int[rowIndex.length + 1 + adrBytes.length];
        System.arraycopy(rowIndex, 0, index, 0, rowIndex.length);
        index[rowIndex.length] = addrType;
        for (int i = 0; i < adrBytes.length; i++)
            index[rowIndex.length + 1 + i] = adrBytes[i] & 0xff;
        return index;
    }

    public boolean isCellActive(int row, int col) {
        // Peer addresses can be edited only when automatic peer is off. A null value keeps the
        // cell inactive.
        if (col == PEERADDR_LIST_COL) {
            Object o = getValueAt(row, AUTO_PEER_COL);
            return (o != null && ((Boolean) o).booleanValue() == false);
        } else
            return super.isCellActive(row, col);
    }

    //---------------------------------------------------------------------------------------
    // A class to wrap around one entry in the peer table
    //----------------------------------------------------------------------------------------
    class peerTableEntry implements Comparator {
        int _order;
        String _addr;

        public int compare(Object o1, Object o2) {
            peerTableEntry entry1 = (peerTableEntry) o1;
            peerTableEntry entry2 = (peerTableEntry) o2;

            return entry1._order - entry2._order; // The order is unsigned Int.
        }

        /**
         * Identity equality; two entries with the same fields are still different entries.
         */
        public boolean equals(Object obj) {
            return this == obj;
        }
    }
}

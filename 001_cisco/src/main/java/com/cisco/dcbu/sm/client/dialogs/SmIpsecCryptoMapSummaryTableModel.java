package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This is the table model which contain all the data needed in SmIpsecCryptoMapSumaryTablePanel.
 * 
 */
public class SmIpsecCryptoMapSummaryTableModel extends SmTableModel {
    /**
     * Column 0 of every row holds the SnmpPeer; these columns follow it.
     */
    private final static int NAME_COL = 1;
    private final static int IFLIST_COL = 2;

    private final int[] _cipsCryptomapSetIfStatusOid;
    HashMap _peer2IfVbl;

    public SmIpsecCryptoMapSummaryTableModel() {
        // Base OID length tells where the row index starts inside each returned OID.
        _cipsCryptomapSetIfStatusOid = MibNode.get("cipsCryptomapSetIfStatus").getOid();
        _peer2IfVbl = new HashMap();
    }

    /**
     * Override build to set IFLIST_COL not editable so that its TableCellEditor, 
     * if any, will not popup when clicked.
     */
    @Override
    public void build(String[] mibVars, String[] prefixes, int numPrefixes) {
        super.build(mibVars, prefixes, numPrefixes);

        boolean[] isEditable = getEditable();
        isEditable[IFLIST_COL] = false;
        setEditable(isEditable);
    }

    /**
     * Override getTableVars() to issue a separate fetch to get list of interfaces
     * and display this list as string in the model
     */
    @Override
    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {
        if (nodes == null || nodes.length == 0)
            return null;

        // A fresh Array each call, so rows from an earlier refresh never carry over. The base
        // class fetch is not run, so every row comes from the interface fetch.
        _responseData = new Array();
        getIfList(nodes);
        return _responseData;
    }

    /*
     * getIfList issues a separate fetch to get list of interfaces
     * Anothe iflist will be constructed by processing this fetch results.
     * After gathering interfaces at each peer, the string representation of
     * interfaces list is stored in _responseData (table model var) 
     */
    void getIfList(SnmpPeer[] nodes) throws SnmpException {
        //  Start a SNMP fetch and send it out 
        _peer2IfVbl.clear(); // start in a clear state
        // The counter is reset before any request is sent, so only the requests counted below are
        // awaited.
        _numOutstanding.set(0);
        synchronized (_numOutstanding.getLock()) {
            for (int i = 0; i < nodes.length; i++) {
                SnmpPeer peer = nodes[i];
                // Timed-out peers get no request and no count, so the wait below never waits for
                // them.
                if (isPeerTimedOut(peer))
                    continue;

                //  Now send out a table bulk request to this peer 
                SnmpFetch f = new SnmpFetch();
                f.getBulk(peer, new String[] { "cipsCryptomapSetIfStatus" }, this);

                //  Increment the number of OUTSTANDING requests
                _numOutstanding.increment();
            }
        }

        // When every peer was skipped, nothing is awaited and no rows are produced.
        if (_numOutstanding.get() > 0) {
            wait(_numOutstanding);
            // Runs only after all callbacks have stored their results, so the map is complete.
            processIfList();
        }

    }

    /**
     * Call back method for processing the response
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut) {
        // Every response counts down, even a failed or empty one; otherwise the wait in getIfList
        // would not end.
        SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
        //   Check the SNMP results, for error
        if (!checkSnmpCallbackErr(node, pdu, timedOut) && pdu.getVariables().size() > 0) {
            SnmpOID firstOid = pdu.getVariables().getVb(0).getOid();
            VarBindList vbl = pdu.getVariables();
            // Only non-empty lists are stored, so processIfList can always read the first binding.
            _peer2IfVbl.put(node, vbl);
        }

        // Once all answers are in, waiters are woken and the display is refreshed after each
        // response.
        _numOutstanding.decrement();
        if (_numOutstanding.get() <= 0) {
            //   Need this check since calling 'notifyAll' when there in no
            //  corresponding 'waits' generate exception.
            try {
                synchronized (_numOutstanding) {
                    _numOutstanding.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {}
        }
        updateTableDisplay();
    }

    /**
     * Builds one row per crypto map name per peer, listing every interface bound to that name.
     */
    void processIfList() {
        VarBindList vbl = null;
        for (Iterator it = _peer2IfVbl.keySet().iterator(); it.hasNext();) {
            SnmpPeer node = (SnmpPeer) it.next();
            vbl = (VarBindList) _peer2IfVbl.get(node);
            SnmpOID firstOid = vbl.getVb(0).getOid();

            // mapLookupIndex = {cryptomapSetName.<name length> + <name ascii values>}
            // ArrayList ifs - store the interfaces of entries matching the same mapLookupIndex in VBL list
            ArrayList ifs = new ArrayList();
            int[] oid = firstOid.getValue();
            // The row index is {name length, name bytes..., ifIndex}. With a base OID of length L
            // and a 3-character name, oid[L] is 3 and 4 values are copied: the length and the 3
            // name bytes.
            int[] mapLookupIndex = new int[1 + oid[_cipsCryptomapSetIfStatusOid.length]];
            System.arraycopy(oid, _cipsCryptomapSetIfStatusOid.length, mapLookupIndex, 0, mapLookupIndex.length);

            // Iterate through the vblist 
            // and mapLookupIndex holds the mapLookupIndex of previous entry
            for (int i = 0; i < vbl.size(); i++) {
                // {cryptomapSetName.<name length> + <name ascii values> + cryptomapSetIfIndex}
                int[] newoid = vbl.getVb(i).getOid().getValue();
                int[] newmapLookupIndex = new int[1 + newoid[_cipsCryptomapSetIfStatusOid.length]];
                // Compare the mapLookupIndex (cryptomapSetName) with the previous entry
                System.arraycopy(newoid, _cipsCryptomapSetIfStatusOid.length, newmapLookupIndex, 0,
                        newmapLookupIndex.length);
                // A bulk walk returns rows in OID order and the name leads the index, so all
                // entries for one name are adjacent. The first pass matches the seed taken from
                // entry 0, so nothing is flushed before anything is collected.
                if (!SnmpOID.equals(newmapLookupIndex, mapLookupIndex)) {
                    // create the List string for interface ifs
                    updateIfListRow(ifs, node, mapLookupIndex);
                    ifs.clear();
                    mapLookupIndex = newmapLookupIndex;
                }

                // The last OID component is the interface index.
                ifs.add(new Integer(newoid[newoid.length - 1]));
            }

            // The final group has no following name to trigger its flush, so it is written here.
            if (ifs.size() != 0) {
                updateIfListRow(ifs, node, mapLookupIndex);
            }

        }
    }

    /*
     * This method seats the given data from the arugments to _responseData model data
     */
    void updateIfListRow(ArrayList ifs, SnmpPeer node, int[] mapLookupIndex) {
        int[] ifIndices = new int[ifs.size()];
        for (int j = 0; j < ifIndices.length; j++) {
            ifIndices[j] = ((Integer) ifs.get(j)).intValue();
        }
        Switch sw = ClientController.findFabricSwitchByIpAddress(node.getAddress());
        String strIf = SnmpIntList.toString(ifIndices, sw, false);

        // One slot past the headers, matching the row layout of the other table models.
        Object[] row = new Object[getHeaders().length + 1];
        _responseData.addElement(row);

        row[0] = node;
        // Starts at 1 to skip the length prefix, leaving only the name bytes.
        row[NAME_COL] = SnmpString.toString(mapLookupIndex, 1, mapLookupIndex.length);
        row[IFLIST_COL] = strIf;
    } // updateIfListRow
}

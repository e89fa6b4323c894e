/*
 * Fills an FCIP interface config table with one GET per FCIP interface. preGet bulk-fetches
 * (Ethernet ifIndex, FCIP ifIndex) pairs and groups the FCIP indices under the masked Ethernet
 * index. It then collects, into _fcipIndexList, the FCIP indices for the selected index or
 * indices. In state -95, each sendGetPdu call takes the next entry from that list, and it finishes
 * the refresh once the list is used up. isEnd depends only on the position counter, so preGet must
 * run before the first get.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.util.HashMap;

public class EditFcipIfConfigMultiTable extends EditFcipIfConfigTable {

    HashMap _gigEHash = new HashMap(); // mapping gigE -> aggregated fcip
                                        // interfaces
    Array _fcipIndexList;
    int _fcipIndexNo;

    public EditFcipIfConfigMultiTable(String[] vars) {
        super(vars);
    }

    public EditFcipIfConfigMultiTable(String[] vars, boolean isGigEFcip) {
        super(vars, isGigEFcip);
    }

    protected void preGet() {
        _gigEHash = new HashMap();
        _fcipIndexList = new Array();

        try {
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(new SnmpOID(
                    MibNode.get("cfmFcipLinkExtEthIfIndex").getOid())));
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid())));

            // The response is read as alternating pairs: an Ethernet ifIndex, then the FCIP
            // ifIndex that goes with it.
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);

            vbl = resp.getVariables();
            // An empty response leaves both the map and the index list empty.
            if (vbl.size() == 0) {
                return;
            }

            for (int i = 0; i < vbl.size(); i += 2) {
                int gigEInterface = vbl.intValue(i);
                int fcipInterface = vbl.intValue(i + 1);

                // mask off the low bits of the gigE index
                gigEInterface = gigEInterface & 0xffff000;

                Array fcipList = (Array) _gigEHash.get(new Integer(
                        gigEInterface));
                // The first FCIP index seen for a masked key creates its list. Later ones are
                // appended.
                if (fcipList == null) {
                    fcipList = new Array(1);
                    fcipList.addElement(new Integer(fcipInterface));
                    _gigEHash.put(new Integer(gigEInterface), fcipList);
                } else {
                    fcipList.addElement(new Integer(fcipInterface));
                    _gigEHash.put(new Integer(gigEInterface), fcipList);
                }
            }
        } catch (SnmpException e) {
        }

        _fcipIndexNo = 0;

        // Build up list of fcip indices that correspond to displayed cards
        // Once _fcipIndexNo is > than _fcipIndexList.size(), then we're done
        if (isMultiple()) {
            // Each selected index is looked up exactly as given, without masking, against the
            // masked keys.
            for (int i = 0; i < _parent._multipleIndeces.length; i++) {
                getFcipList(getMultipleIndex(i)[0], _fcipIndexList);
            }
        } else {
            getFcipList(getIndex()[0], _fcipIndexList);
        }
    }

    void getFcipList(int gigEIfIndex, Array fcipIndexList) {
        Array fcipList = (Array) _gigEHash.get(new Integer(gigEIfIndex));
        // An index with no FCIP interfaces adds nothing.
        if (fcipList == null || fcipList.size() == 0) {
            return;
        }

        // copy entries to larger list of fcip indices.

        for (int i = 0; i < fcipList.size(); i++) {
            fcipIndexList.addElement(fcipList.elementAt(i));
        }
    }

    /*
     * Override this method to walk the interfaces one at a time on a per
     * gigE/fcip card basis.
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // In state -95, each call uses up one list entry, or ends the refresh when none remain.
        if (_state == -95) {

            // Nothing is sent once the list is used up: the cursor is reset, the row count is
            // shown, refreshing is cleared and the table is redrawn.
            if (_fcipIndexNo >= _fcipIndexList.size()) {
                _parent.setCursor(Cursor.getDefaultCursor());
                setStatus(_data.size() + " row(s)");
                _refreshing = false;
                updateTableLater();
                return;
            } else {
                // A plain GET for every column from index 1 on, at one FCIP index, so each call
                // fetches exactly one row.
                pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(
                        _mibNodes.length));
                for (int i = 1; i < _mibNodes.length; i++) {
                    pdu.addNull(new SnmpOID(_mibNodes[i].getOid(),
                            ((Integer) _fcipIndexList.elementAt(_fcipIndexNo))
                                    .intValue()));
                }
                _firstOid = pdu.getVariables().get(0).getOid().getValue();
            }
            // Advanced only after a request is built. The finishing branch returns first and
            // leaves the counter at the list size.
            _fcipIndexNo++;
        }

        super.sendGetPdu(pdu);
    }

    /*
     * Return true once every interface in the list has been requested
     */
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        // Ignores its arguments. It is true only when the counter is greater than the list size.
        return (_fcipIndexNo > _fcipIndexList.size());
    }
}

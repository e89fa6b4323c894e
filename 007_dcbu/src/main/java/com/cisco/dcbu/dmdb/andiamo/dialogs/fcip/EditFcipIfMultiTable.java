/*
 * Lists the FCIP interfaces that ride on one or several selected Ethernet interfaces and reads
 * them one row per GET. preGet bulk-reads pairs of Ethernet ifIndex and FCIP ifIndex, groups the
 * FCIP indices under the masked Ethernet index, then gathers the list for the selected ports into
 * _fcipIndexList. In state -95, sendGetPdu builds one GET for the next entry of that list and
 * advances _fcipIndexNo; isEnd and the empty-list branch end the walk when the list runs out.
 * isSkip drops rows by their last column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fcip;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;
import java.util.HashMap;

/**
 * Special EditTable used for manipulating multiple FCIP should be used by
 * EditInterfaceTab.java
 */
public class EditFcipIfMultiTable extends EditTable {
    HashMap _gigEHash = new HashMap(); // key: gigeIfIndex, value: Array of fcipIfIndices
    /**
     * FCIP ifIndices to read, rebuilt by every preGet call; _fcipIndexNo is the position of the
     * next one to request.
     */
    public Array _fcipIndexList;
    public int _fcipIndexNo;

    public EditFcipIfMultiTable(String vars[]) {
        super(vars);
    }

    protected void preGet() {
        _gigEHash = new HashMap();
        _fcipIndexList = new Array();

        try {
            VarBindList vbl = new VarBindList();
            vbl.add(new SnmpVarBind(
                    new SnmpOID(MibNode.get("cfmFcipLinkExtEthIfIndex").getOid())));
            vbl.add(new SnmpVarBind(
                    new SnmpOID(MibNode.get("cfmFcipLinkIfIndex").getOid())));
            SnmpPDU resp = SnmpFetch.getBulk(getPeer(), vbl);
            vbl = resp.getVariables();

            if (vbl.size() == 0) {
                return;
            }

            // Reads results as alternating pairs: [eth A, fcip X, eth A, fcip Y] gives A → [X, Y].
            for (int i = 0; i < vbl.size(); i += 2) {
                int gigEInterface = vbl.intValue(i);
                int fcipInterface = vbl.intValue(i + 1);
                gigEInterface &= 0xffff000; // masks out the VLAN
                Array fcipList = (Array) _gigEHash.get(new Integer(gigEInterface));
                if (fcipList == null) {
                    fcipList = new Array(1);
                    fcipList.addElement(new Integer(fcipInterface));
                    _gigEHash.put(new Integer(gigEInterface), fcipList);
                }else {
                    fcipList.addElement(new Integer(fcipInterface));
                    _gigEHash.put(new Integer(gigEInterface), fcipList);
                }
            }
        }catch (SnmpException ex) {
            // ignored, the lookup below works on whatever was collected
        }

        _fcipIndexNo = 0;
        // Collects FCIP indices for every selected port in selection order, or for the single port
        // otherwise.
        if (isMultiple()) {
            for (int i = 0; i < _parent._multipleIndeces.length; i++) {
                getFcipList(getMultipleIndex(i)[0], _fcipIndexList);
            }
        }else {
            getFcipList(getIndex()[0], _fcipIndexList);
        }
    }

    void getFcipList(int gigEIfIndex, Array fcipIndexList) {
        // Uses the same mask as preGet, so the lookup key matches the stored keys.
        Array fcipList = (Array) _gigEHash.get(new Integer(gigEIfIndex & 0xffff000));
        if (fcipList == null || fcipList.size() == 0) {
            return;
        }
        for (int i = 0; i < fcipList.size(); i++) {
            fcipIndexList.addElement(fcipList.elementAt(i));
        }
    }


    protected void sendGetPdu(SnmpPDU pdu)
            throws SnmpException {
        if (_state == -95) {
            // When the list is used up, no request is sent; the cursor is restored and the row
            // count is shown instead.
            if (_fcipIndexNo >= _fcipIndexList.size()) {
                _parent.setCursor(Cursor.getDefaultCursor());
                setStatus(_data.size() + " row(s)");
                updateTableLater();
                return;
            }
            // setup up the pdu here with multiple port indices
            pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_mibNodes.length));
            // Starts at 1, so _mibNodes[0] gets no varbind; each column OID is indexed by the
            // current FCIP ifIndex.
            for (int i = 1; i < _mibNodes.length; i++) {
                pdu.addNull(new SnmpOID(_mibNodes[i].getOid(),
                        ((Integer) _fcipIndexList.elementAt(_fcipIndexNo)).intValue()));
            }
            _firstOid = pdu.getVariables().get(0).getOid().getValue();
            _fcipIndexNo++;
        }


        super.sendGetPdu(pdu);
    }

    protected boolean isEnd(int req[], SnmpVarBind vb) {
        // True only once the counter has passed the list size.
        return _fcipIndexNo > _fcipIndexList.size();
    }

    // skip rows whose last column is null or has the value 2
    protected boolean isSkip(SnmpPDU pdu) {
        // Only the last varbind is checked; a non-NULL value is cast to SnmpInt.
        SnmpVar thisVar = pdu.getVar(pdu.getVariables().size() - 1);

        if (thisVar.getType() == SnmpVar.NULL) {
            return true;
        }

        if (((SnmpInt) thisVar).getValue() == 2) {
            return true;
        }

        return super.isSkip(pdu);
    }
}

/*
 * Builds one set request per switch from the changed cells. A config change from non-eligible to
 * acquire is split into two steps: the first request sets the port to eligible, and a second
 * request kept in _acqPdus sets acquire. applyChanges sends the second request only after the base
 * apply. snmpAggregrate removes any switch that reported an error from _acqPdus.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.util.HashMap;

/*
 * This table model handles clmPortLicensing table.
 *  - acquire operation
 *  - non acquired cell
 */
public class SmPortLicensingTableModel extends SmTableModel {
    /**
     * Config value codes compared and written by buildSendPdus; CONFIG is the column position of
     * the original config value.
     */
    static final int[] _ClmPortLicensingConfigOid = MibNode.get("clmPortLicensingConfig").getOid();
    static final int ELIGIBLE = 1;
    static final int NON_ELIGIBLE = 2;
    static final int ACQUIRE = 3;
    static final int CONFIG=3;


    // switch -> SNMP request
    HashMap _acqPdus;

    // index extension to column
    public int [] getIndex(int row) {
        int [] index = super.getIndex(row);
        // Only the first component of the base index is kept; for example, [7] becomes [7, 1].
        return new int[] {index[0], 1}; // 1 is a requirement for the 2'nd index
    }

    public Array getTableVars(SnmpPeer [] nodes) throws SnmpException {
        // Reset so that acquire requests from an earlier apply are not sent again.
        _acqPdus = new HashMap();
        return super.getTableVars(nodes);
    }

    protected HashMap buildSendPdus() throws Exception {
        Array cells = getChanged();
        // With no changed cells, no requests are built and null is returned.
        if (cells == null)
            return null;
        HashMap pdus = new HashMap();
        _acqPdus = new HashMap();
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = (Cell) cells.elementAt(i);
            // get PDU according to Node
            SnmpPeer node = getRowPeer(cell._row);
            SnmpPDU pdu = (SnmpPDU)pdus.get(node);
            SnmpPDU acqPdu = (SnmpPDU) _acqPdus.get(node);
            if (pdu == null) {
                // create if needed
                pdu = new SnmpPDU( (byte) -93, new VarBindList());
                pdu.setAddress( node.getAddress());
                pdus.put(node, pdu);
            }
            // Get the index
            int [] index = getIndex(cell._row);
            // The OID is the column's MIB node followed by the two-part row index.
            SnmpOID oid = new SnmpOID(_mibNodes[cell._col].getOid(), index);
            SnmpVar changedCellVar = getChangedCell(cell._row, cell._col);

            //check if config is non-eligible
            Object [] values = ((Object []) getData().elementAt(cell._row)) ;
            // The original values are stored in an array just after the header columns; its CONFIG
            // entry holds the value before editing.
            Object [] oldVals = (Object[]) values[ getHeaders().length ];
            if (oid.startsWith(_ClmPortLicensingConfigOid)) {
                // Only a change from NON_ELIGIBLE (2) to ACQUIRE (3) is split: ELIGIBLE (1) goes
                // in the first request and ACQUIRE goes in the switch's separate request.
                if (((JnmMibEnum) oldVals[CONFIG]).getValue() == NON_ELIGIBLE &&
                        ((SnmpInt)changedCellVar).getValue() == ACQUIRE) {// reset to eligible and acquire
                    pdu.addVar(oid, new SnmpInt(ELIGIBLE));

                    if (acqPdu == null) {
                        acqPdu =  new SnmpPDU( (byte) -93, new VarBindList());
                        acqPdu.setAddress( node.getAddress());
                        _acqPdus.put(node, acqPdu);
                    }
                    acqPdu.addVar(oid, new SnmpInt(ACQUIRE));
                } else {
                    pdu.addVar(oid, changedCellVar);
                }
            } else
                pdu.addVar(oid, changedCellVar);
        }

        return pdus;
    }

    public boolean applyChanges() throws Exception {
        boolean bchangesApplied = super.applyChanges();
        // _acqPdus is null before any fetch, and it is empty when nothing was split or every split
        // switch reported an error.
        if (_acqPdus == null || _acqPdus.size() == 0)
            return bchangesApplied;
        // apply the allocation
        int acqCount = _acqPdus.size();
        // For example, 3 acquire requests with 2 successes add "Failed on 1 of 3 device(s)." and
        // return false.
        int successfulSets = applyChangesSet(_acqPdus, this);

        if (successfulSets == 0)
            return false;
        else if (successfulSets < acqCount) {
            int failedSets = acqCount - successfulSets;
            _setErrMsg.addElement("Failed on " + failedSets + " of " + acqCount + " device(s).");
            return false;
        }

        // otherwise, the allocation succeeded; a failed first set still fails the apply
        if (getRefreshChangedRow())
            getTableCols();
        // The base result is returned, so a failure in the first set still fails the apply.
        return bchangesApplied;
    }

    public void snmpAggregrate( com.cisco.dcbu.lib.snmp.SnmpPDU pdu, String err) {
        super.snmpAggregrate(pdu, err);
        // An empty message means success. On error the switch is dropped from _acqPdus, so if this
        // happens during the base apply, no acquire request is sent to that switch.
        if (err.length() != 0) {
            SnmpPeer node = SnmpPeer.findPeer(pdu.getAddress());
           _acqPdus.remove(node);
        }
    }
}

/*
 * Limits an inherited table walk to a list of index windows. buildRanges copies the subclass's
 * core or satellite windows, shifted by the satellite component offset, into _inventoryRanges. get
 * resets the current window, sendGetPdu moves each outgoing request into that window, isSkip drops
 * responses outside every window and isEnd stops past the last one. buildRanges must run before
 * any walk, since the initial array has no rows.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.physical;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.portland.dmdb.N5KDmSystem;

public abstract class EditSatPhysicalTable extends EditTable {

    // inventory range is combination of range
    // for each satellite for each range

    protected int[][] _inventoryRanges = new int[0][0];
    protected int     _inventoryCurr;
    protected static final int START  = 0;
    protected static final int STOP   = 1;

    public EditSatPhysicalTable(String[] vars) {
        super(vars);
    }

    public abstract int[][] getCoreSwitchRanges();

    public int[][] getSatSwitchRanges() { // by default we assume core and sat
        return getCoreSwitchRanges();     // range are identical
    }

    public PhysicalElement[] getSelectedChassisOrCoreSwitchChassis() {
        return N5KDmSystem.getSelectedChassisOrCoreSwitchChassis();
    }

    public void buildRanges() {
        int rangeCount = getCoreSwitchRanges().length;
        // Only the first selected chassis is used, so one set of windows is built.
        PhysicalElement elems[] = new PhysicalElement[] { getSelectedChassisOrCoreSwitchChassis()[0] };
        _inventoryRanges = new int[elems.length * rangeCount][];
        for (int i = 0; i < elems.length; ++i) {
            PhysicalElement elem = elems[i];
            int satSwitchId = (elem instanceof SatChassisIf) ? ((SatChassisIf)elem).getSatSwitchId() : 0;
            int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(satSwitchId);
            int ranges[][] = (elem instanceof SatChassisIf) ? getSatSwitchRanges() : getCoreSwitchRanges();
            for (int j = 0; j < rangeCount; ++j) {
                // Windows are stored flat, element i and range j at i * rangeCount + j, each bound
                // shifted by the same satOffset; for example an offset of 100 turns {5, 9} into
                // {105, 109}.
                _inventoryRanges[i * rangeCount + j] = new int[] { ranges[j][START] + satOffset, ranges[j][STOP] + satOffset };
            }
         }
    }

    @Override
    protected void get() {
        _inventoryCurr = 0;
        super.get();
    }

    @Override
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        VarBindList vbl = pdu.getVariables();
        int oid[] = vbl.get(0).getOid().getValue();
        if (oid.length > getFirstOid().length) {
            int currIndex = oid[oid.length - 1];
            // A request below the current window is moved to start - 1, one before the window.
            // Example with windows {10, 20} and {30, 30}: index 5 becomes 9, while index 20 moves
            // the cursor to the second window and the index becomes 29.
            if (currIndex < _inventoryRanges[_inventoryCurr][START]) {
                setNextIndex(pdu, _inventoryRanges[_inventoryCurr][START] - 1);
            } else if (currIndex >= _inventoryRanges[_inventoryCurr][STOP] ){
                _inventoryCurr++;
                // No rewrite once the windows are used up, or when the request already sits on the
                // next window's start.
                if (_inventoryCurr < _inventoryRanges.length &&
                    currIndex != _inventoryRanges[_inventoryCurr][START]) {
                    setNextIndex(pdu, _inventoryRanges[_inventoryCurr][START] - 1);
                }
            }
        }
        super.sendGetPdu(pdu);
    }

    private SnmpPDU setNextIndex(SnmpPDU pdu, int index) {
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            int[] oid = pdu.getVariables().get(i).getOid().getValue();
            // Rewrites the last OID component of every variable, not only the first, so all
            // columns of the request move together.
            oid[oid.length - 1] = index;
        }
        return pdu;
    }

    @Override
    protected boolean isSkip(SnmpPDU pdu) {
        int oid[] = pdu.getVariables().get(0).getOid().getValue();
        int currIndex = oid[oid.length - 1];
        for (int i = 0; i < _inventoryRanges.length; i++) {
            if (currIndex >= _inventoryRanges[i][START] &&
                currIndex <= _inventoryRanges[i][STOP]) {
                // Also resyncs _inventoryCurr to the window holding the response, so sendGetPdu
                // compares the next request against that window.
                _inventoryCurr = i;
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean isEnd(int req[], SnmpVarBind vb) {
        if (super.isEnd(req, vb)) return true;

        int[] oid = vb.getOid().getValue();
        // Compares only against the last window's stop, so the walk relies on that window holding
        // the highest index.
        return oid[oid.length - 1] > _inventoryRanges[_inventoryRanges.length - 1][STOP];
    }
}

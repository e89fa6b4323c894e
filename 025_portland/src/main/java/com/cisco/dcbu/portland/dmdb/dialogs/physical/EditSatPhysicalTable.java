package com.cisco.dcbu.portland.dmdb.dialogs.physical;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.portland.dmdb.OregonDmSystem;

/**
 * Edit table that only scans selected ranges of the inventory table.
 */
abstract public class EditSatPhysicalTable extends EditTable {

    // Inventory index ranges to scan, each as { start, stop }.
    protected int[][] _inventoryRanges = new int[][] {};

    // Index of _inventoryRanges that last offset was found in.
    protected int _inventoryCurr;

    // Range control.
    protected static final int START = 0;

    /**
     * START and STOP index the { start, stop } pair of each range; both ends are inclusive.
     */
    protected static final int STOP = 1;

    /**
     * Constructor.
     *
     * @param vars
     *            the mib vars for the columns.
     */
    public EditSatPhysicalTable(String[] vars) {
        super(vars);
    }

    /**
     * @return the range array.
     */
    abstract public int[][] getCoreSwitchRanges();

    /**
     * @return the range array.
     */
    public int[][] getSatSwitchRanges() {
        // By default satellites scan the same ranges as the core switch.
        return getCoreSwitchRanges();
    }

    public PhysicalElement[] getSelectedChassisOrCoreSwitchChassis() {
        return OregonDmSystem.getSelectedChassisOrCoreSwitchChassis();
    }

    /**
     * To minimize the amount of traffic produced and time taken, build the
     * list of index ranges so only various components are returned versus the
     * entire inventory table.
     */
    public void buildRanges() {

        // Number of ranges for each element.
        int rangeCount = getCoreSwitchRanges().length;

        // Only the first selected chassis or core switch chassis is used
        PhysicalElement selectedElements[] = new PhysicalElement[] {
                getSelectedChassisOrCoreSwitchChassis()[0] };

        // Prepare to build the inventory ranges

        _inventoryRanges = new int[selectedElements.length * rangeCount][];

        // The loop runs once, since only the first selected element is kept; an empty selection
        // throws ArrayIndexOutOfBoundsException when the element is taken.
        for (int i = 0; i < selectedElements.length; i++) {

            PhysicalElement elem = selectedElements[i];

            // Determine which Satellite Id this must belong to
            int satSwitchId = 0;
            // Non-satellite elements keep id 0, so their offset is
            // getSatelliteSwitchComponentOffset(0).
            if (elem instanceof SatChassisIf) {
                satSwitchId = ((SatChassisIf) elem).getSatSwitchId();
            }

            // Determine which Offset to use for this Satellite
            int satOffset = FRUConstants
                    .getSatelliteSwitchComponentOffset(satSwitchId);

            // need to know whether the selected element is CoreSwitch or
            // Satellite
            int[][] ranges;
            // rangeCount comes from the core list, so the satellite list must have at least as
            // many entries or the copy below throws.
            if (elem instanceof SatChassisIf) {
                ranges = getSatSwitchRanges();
            } else {
                ranges = getCoreSwitchRanges();
            }

            // Go over the ranges, add their offset and create new
            // array, for either Satellite or CoreSwitch
            for (int j = 0; j < rangeCount; j++) {
                // Both ends get the same offset, e.g. { 5, 8 } with offset 100 becomes { 105, 108
                // }.
                _inventoryRanges[i * rangeCount + j] = new int[] {
                        ranges[j][START] + satOffset,
                        ranges[j][STOP] + satOffset };
            }
        }
    }

    /**
     * Start the scan at the first range.
     */
    protected void get() {

        // Start up at beginning of list.
        _inventoryCurr = 0;

        // Resetting before the scan means a rescan starts at the first range again.
        super.get();
    }

    /**
     * Verify that the current OID is not a request for info we already have.
     * Kind of sloppy but we do have to make simplifying assumptions.
     * 
     * @param pdu Pdu to send
     * @throws SnmpException if something goes astray
     */
    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException {
        // Only the first variable decides the jump; setNextIndex then moves every variable to the
        // same index.
        VarBindList vbl = pdu.getVariables();

        // If this table has a prefix len, then there are indices in the OID.
        int[] oid = vbl.get(0).getOid().getValue();

        // If it is just the mib var name with no index, then don't change it.
        if (oid.length > getFirstOid().length) {

            // The last element of the OID is the inventory index.
            int currIndex = oid[oid.length - 1];

            // If get is being sent before a range, then skip ahead to that
            // particular range.
            if (currIndex < _inventoryRanges[_inventoryCurr][START]) {

                // Set to one before this range so we go to it next.
                pdu = setNextIndex(pdu, _inventoryRanges[_inventoryCurr][START] - 1);

            } else if (currIndex >= _inventoryRanges[_inventoryCurr][STOP]) {

                // If at the end of current range, then advance to next one.
                // Reset the next index to be this one.
                _inventoryCurr++;
                // Past the last range no change is made; isEnd stops the scan once a reply lies
                // beyond the last range's stop.
                if (_inventoryCurr < _inventoryRanges.length) {
                    if (currIndex != _inventoryRanges[_inventoryCurr][START]) {
                        // Get-next from start - 1 returns the first existing index from start on,
                        // e.g. a next start of 105 sends a request at 104.
                        pdu = setNextIndex(pdu, _inventoryRanges[_inventoryCurr][START] - 1);
                    }
                }
            }
        }

        super.sendGetPdu(pdu);
    }

    /**
     * @param pdu
     *            the pdu to alter.
     * @param index
     *            the index to set.
     */
    private SnmpPDU setNextIndex(SnmpPDU pdu, int index) {

        for (int i = 0; i < pdu.getVariables().size(); i++) {
            int[] oid = pdu.getVariables().get(i).getOid().getValue();
            // Every variable gets the same last sub-identifier, keeping all columns on one row.
            oid[oid.length - 1] = index;
        }

        return pdu;
    }

    /**
     * Determine whether the supplied OID is within one of the range requests.
     *
     * If it is, _inventoryCurr is reset to the index of that range.
     *
     * @param pdu
     *            the pdu to check against the ranges.
     *
     * @return true if skip, false if in one of the ranges.
     *
     */
    protected boolean isSkip(SnmpPDU pdu) {

        int[] oid = pdu.getVariables().get(0).getOid().getValue();

        // Determine where in the range of OIDs you are, and should you skip
        // the get to save time.
        int currIndex = oid[oid.length - 1];

        // If the OID is inside any of the ranges, continue else skip .
        for (int i = 0; i < _inventoryRanges.length; i++) {
            // Ranges are checked in array order; the first one holding the index becomes current.
            if (currIndex >= _inventoryRanges[i][START]
                    && currIndex <= _inventoryRanges[i][STOP]) {

                // reset the index into the ranges that we are currently in.
                _inventoryCurr = i;

                return false;
            }
        }

        return true;
    }

    /**
     * Determine when we are done with the table scan.
     *
     * @param v
     *            the table row and column.
     * @param vb
     *            the SnmpVarBind from the last get next request.
     * @return true to abort the table scan.
     */
    protected boolean isEnd(int[] v, SnmpVarBind vb) {

        if (super.isEnd(v, vb))
            return true;

        // The end point of the last range is the end of the list.
        int[] oid = vb.getOid().getValue();

        // Relies on the last range having the highest stop, e.g. a last range { 105, 108 } ends
        // the scan at index 109 or above.
        if (oid[oid.length - 1] > _inventoryRanges[_inventoryRanges.length - 1][STOP]) {
            return true;
        }

        return false;
    }

}

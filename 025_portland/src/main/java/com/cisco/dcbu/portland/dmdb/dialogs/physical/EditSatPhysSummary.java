package com.cisco.dcbu.portland.dmdb.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditSatPhysSummary extends EditSatPhysicalTable {

    /**
     * Field initializers run after super(vars) returns and before the constructor body, so these
     * offsets and both range lists are set when buildRanges runs.
     */
    protected int _chassisOffset = FRUConstants
            .getChassisoffset(Discover
                    .isSysVersionGreaterThanEqual("3.0(0)"));

    protected int _cardOffset = FRUConstants.getCardOffset() + 1;

    protected int _cardStopOffset = FRUConstants
            .getCardStopOffset(Discover
                    .isSysVersionGreaterThanEqual("3.0(0)"));

    protected int _powerSupplyOffset = FRUConstants
            .getPowerSupplyOffset(Discover
                    .isSysVersionGreaterThanEqual("3.0(0)"));

    protected int _powerSupplyStopOffset = FRUConstants
            .getPowerSupplyStopOffset(Discover
                    .isSysVersionGreaterThanEqual("3.0(0)"));

    protected int _fanOffset = FRUConstants.getFanOffset(Discover
            .isSysVersionGreaterThanEqual("3.0(0)"));

    protected int _fanStopOffset = FRUConstants.getFanStopOffset(Discover
            .isSysVersionGreaterThanEqual("3.0(0)"));

    // Ranges for the core switch: cards, chassis, power supplies and fans.
    int[][] _coreSwitchRanges = new int[][] {
            new int[] { _cardOffset, _cardStopOffset },
            new int[] { _chassisOffset, _chassisOffset },
            new int[] { _powerSupplyOffset, _powerSupplyStopOffset },
            new int[] { _fanOffset, _fanStopOffset } };

    // Ranges for Satellite switches, the Chassis portion gives the remote
    // chassis physical info.
    int[][] _satSwitchRanges = new int[][] {
            new int[] { _chassisOffset, _chassisOffset },
            new int[] { _cardOffset, _cardStopOffset },
            new int[] { _powerSupplyOffset, _powerSupplyStopOffset },
            new int[] { _fanOffset, _fanStopOffset } };

    public EditSatPhysSummary(String[] vars) {
        super(vars);
        buildRanges();
    }

    /**
     * Both lists keep four entries and end with the fan range. buildRanges sizes its output from
     * the core list, and isEnd takes the last entry's stop as the end of the scan.
     */
    public int[][] getCoreSwitchRanges() {
        return _coreSwitchRanges;
    }

    public int[][] getSatSwitchRanges() {
        return _satSwitchRanges;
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

        String name = vb.getVar().toString();

        // The walk also ends as soon as a returned variable's name begins with "module", wherever
        // its index lies.
        if (name.startsWith("module")) {
            return true;
        }

        return false;
    }

}

/*
 * Supplies the index windows for a physical summary walk: card, chassis, power-supply and fan
 * offsets come from FRUConstants, and all but the card start are chosen by whether the system
 * version is at least 3.0(0). The core order lists cards first, the satellite order lists the
 * chassis first, and EditSatPhysicalTable shifts these into per-switch windows and walks them.
 */
package com.cisco.dcbu.portland.dmdb.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditSatPhysSummary extends EditSatPhysicalTable {

    protected int _chassisOffset =
        FRUConstants.getChassisoffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    protected int _cardOffset =
        FRUConstants.getCardOffset() + 1;
    protected int _cardStopOffset =
        FRUConstants.getCardStopOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    protected int _powerSupplyOffset =
        FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    protected int _powerSupplyStopOffset =
        FRUConstants.getPowerSupplyStopOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    protected int _fanOffset =
        FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
    protected int _fanStopOffset =
        FRUConstants.getFanStopOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));

    int _coreSwitchRanges[][] =
        new int[][] { { _cardOffset, _cardStopOffset }, { _chassisOffset, _chassisOffset }, { _powerSupplyOffset, _powerSupplyStopOffset }, { _fanOffset, _fanStopOffset } };

    int _satSwitchRanges[][] =
        new int[][] { { _chassisOffset, _chassisOffset }, { _cardOffset, _cardStopOffset }, { _powerSupplyOffset, _powerSupplyStopOffset }, { _fanOffset, _fanStopOffset } };

    public EditSatPhysSummary(String[] vars) {
        super(vars);
        // Called here rather than in the superclass constructor because the range arrays are field
        // initializers, which are only set after super(vars) returns.
        buildRanges();
    }

    @Override
    public int[][] getCoreSwitchRanges() {
        return _coreSwitchRanges;
    }

    @Override
    public int[][] getSatSwitchRanges() {
        return _satSwitchRanges;
    }

    @Override
    protected boolean isEnd(int req[], SnmpVarBind vb) {
        if (super.isEnd(req, vb)) return true;

        //A "module..." variable means we are past the end of the table
        String name = vb.getVar().toString();
        // Checked only after the inherited end test and the window test in EditSatPhysicalTable
        // have both passed.
        return (name.startsWith("module"));
    }
}

/*
 * Lists the fan entries of the selected chassis as an EditTable. The constructor derives the first
 * fan index from the satellite switch offset of the chassis, using 0 when it is not a
 * SatChassisIf, plus the fan offset for the running software version, and getIndex hands out one
 * below that. isEnd stops the walk when the parent reports the end or when a row's string value no
 * longer contains "Fan".
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

//------------------------------------------------------------------------
// EditFanTable
//------------------------------------------------------------------------
public class EditFanTable extends EditTable {
    protected int _fanOffset;
    protected int[] _Index;
//------------------------------------------------------------------------
// EditFanTable
//------------------------------------------------------------------------
    public EditFanTable ( String[] vars ) {
        super (vars);
	PhysicalElement chassis = DmSystem.getSelectedChassisOrCoreSwitchChassis()[0];
	int satSwitchId = (chassis instanceof SatChassisIf) ?
					((SatChassisIf)chassis).getSatSwitchId(): 0;
	int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(satSwitchId);
	_fanOffset = satOffset +
		FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
	// One below the first fan index, handed out by getIndex as the table's starting index.
	_Index =  new int[] { _fanOffset - 1 };

    }

    protected int[] getIndex () {
        return _Index;
    }
    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        int[] firstOid = new int[req.length - 1];
        System.arraycopy(req, 0, firstOid, 0, firstOid.length);

        if (super.isEnd(firstOid, vb)) {
            return true;
        }
        vb.getOid().getValue();
	String name = ((SnmpString)vb.getVar()).toString();
        return (name.indexOf("Fan") < 0);
   }

}

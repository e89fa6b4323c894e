package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

//------------------------------------------------------------------------
// EditClockTable
//- Clock database table is hard coded as index at 25749
//------------------------------------------------------------------------
public class EditClockTable extends EditTable {

//------------------------------------------------------------------------
// EditClockTable
//------------------------------------------------------------------------
    public EditClockTable ( String[] vars ) {
        super (vars);
    }

    protected int[] getIndex () {
        // The walk starts at index 25749, so the first row returned is the one after it.
        return new int[]{25749};
    }

   /**
    *  Returns true if it's end of table.
    *  The last element of the request oid is dropped before the parent check,
    *  and the table ends after index 25751.
    */

    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        // The last sub-id is dropped so the parent check compares the column prefix, not the
        // requested row.
        int[] firstOid = new int[req.length - 1];
        System.arraycopy(req, 0, firstOid, 0, firstOid.length);

        if (super.isEnd(firstOid, vb)) {
            return true;
        }
        int[] oid = vb.getOid().getValue();
        // The walk stops after 25751, so only rows up to 25751 are kept.
        return (oid[oid.length -1] > 25751);
   }

}

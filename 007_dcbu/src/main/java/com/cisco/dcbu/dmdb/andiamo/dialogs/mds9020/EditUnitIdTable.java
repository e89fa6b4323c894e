/*
 * A table whose walk over one MIB table is limited to rows under this unit's id. getIndex returns
 * the unit id, and isEnd stops at error 21, at any departure from the requested OID prefix, or at
 * a row outside the unit.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.System9020;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class EditUnitIdTable extends EditTable {
    /**
     * Both fields are set after EditTable's constructor returns, so _vars[0] must be set by then.
     * An empty vars array throws here.
     */
    int _unitId[] = System9020.getUnitId();
    int _firstObjLen = MibNode.get(_vars[0]).getOid().length;

    public EditUnitIdTable(String[] vars) {
        super(vars);
    }

    protected int[] getIndex() {
        return _unitId;
    }

    protected boolean isEnd(int[] req, SnmpVarBind vb) {
        // error code 21 on the binding ends the walk
        if (vb.getError() == 21)
            return true;
        // Only the shared leading part of req and the returned OID is compared. If the reply is
        // shorter than req, the extra req elements are not checked.
        int id[] = vb.getOid().getValue();
        for (int i = 0; i < req.length && i < id.length; i++) {
            if (req[i] != id[i])
                return true;
        }
        // _firstObjLen is the OID length of the first variable, passed to SnmpOID.startsWith along
        // with the unit id. The walk continues only when that call returns true.
        return !SnmpOID.startsWith(id, _unitId, _firstObjLen);
    }

}

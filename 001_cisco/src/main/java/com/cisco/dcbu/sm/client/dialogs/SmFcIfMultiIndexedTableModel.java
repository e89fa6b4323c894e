/*
 * Uses the multi-indexed walk when the first filter's index count is exactly 1 and the inherited
 * walk otherwise. Both constructors pass their arguments straight to the superclass.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.SmFilter;

public class SmFcIfMultiIndexedTableModel extends SmFcInterfaceTableModel {
    public SmFcIfMultiIndexedTableModel(int ifType) {
        super(ifType);
    }

    public SmFcIfMultiIndexedTableModel(int ifType, short addVsanId) {
        super(ifType, addVsanId);
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException {
        if (invoker[0].getIndicesCount(0) != 1)
            return super.getTableVars(invoker);
        else
            return super.getMultiIndexedTableVars(invoker);
    }
}

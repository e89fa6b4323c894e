package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

/**
 * Port tracking dependencies (linked and tracked interface, VSAN type, VSAN id). As in the insert
 * form, the VSAN id applies only to a single VSAN (type 1), so only then can it be edited.
 */
public class SmPortTrackTableModel extends SmTableModel {
    static final int VSAN_TYPE_COL = 2;
    static final int VSAN_ID_COL = 3;
    static final int SINGLE_VSAN = 1;

    public SmPortTrackTableModel() {
    }

    public boolean isCellEditable(int row, int col) {
        if (col == VSAN_ID_COL) {
            Object type = getValueAt(row, VSAN_TYPE_COL);
            if (type instanceof SnmpInt) {
                if (((SnmpInt) type).getValue() != SINGLE_VSAN)
                    return false;
            } else if (type != null && !type.toString().equals(singleVsanLabel())) {
                return false;
            }
        }
        return super.isCellEditable(row, col);
    }

    private static String singleVsanLabel() {
        MibEnum[] enums = MibNode.get("cptPortTrackVsanType").getEnums();
        if (enums != null) {
            for (int i = 0; i < enums.length; i++) {
                if (enums[i].getValue() == SINGLE_VSAN)
                    return enums[i].toString();
            }
        }
        return null;
    }
}

package com.cisco.dcbu.sm.client.dialogs;

/**
 * Data model for ISCSI interface table
 *
 */
/*
 * This class is for setting the enable/disable behaviour of the address assignment, port WWN and node WWN columns
 */
public class SmIscsiIfTableModel extends SmIscsiInterfaceTableModel {
    final static int ENABLE = 3;
    final static int ADDR_ASSIGN = 4;
    final static int PORT_WWN = 5;
    final static int NODE_WWN = 6;

    /**
     * for port and node WWN, check the enable and addrAssign value
     */
    public boolean isCellActive(int row, int col) {
        // Address assignment can be edited only while the interface is enabled. An unset ENABLE
        // cell is treated as disabled.
        if (col == ADDR_ASSIGN)
            return getValueAt(row, ENABLE) != null && ((Boolean) getValueAt(row, ENABLE)).booleanValue() == true;
        else if (col >= PORT_WWN && col <= NODE_WWN) {
            boolean enable = (getValueAt(row, ENABLE) != null && ((Boolean) getValueAt(row, ENABLE))
                    .booleanValue() == true);

            boolean manual = (getValueAt(row, ADDR_ASSIGN) != null && getValueAt(row, ADDR_ASSIGN)
                    .toString().equals("manual"));
            return enable && manual;
        } else
            return super.isCellActive(row, col);
    }
}

package com.cisco.dcbu.sm.client.zm.merge;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the zone column of the merge report at the top of its cell, in line with the first
 * line of the multi-line member cells beside it.
 */
class MergeTableCellRenderer extends DefaultTableCellRenderer {

    public MergeTableCellRenderer() {
        super();
        setVerticalAlignment(SwingConstants.TOP);
    }
}

/*
 * Shows "(default)" when a cell value's text is empty or "0"; every other value, including null,
 * goes to the inherited setValue.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

public class CfsRegionRenderer extends ChangedCellRenderer {
    protected void setValue(Object value) {
        if (value != null) {
            String s = value.toString();
            if (s.equals("") || s.equals("0")) {
                setText("(default)");
                return;
            }
        }
        super.setValue(value);
    }
}

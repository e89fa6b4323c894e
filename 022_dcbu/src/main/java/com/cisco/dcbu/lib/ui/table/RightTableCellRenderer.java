package com.cisco.dcbu.lib.ui.table;

import javax.swing.SwingConstants;

/**
 * Renderer that aligns the cell text to the right, e.g. for numbers.
 */
public class RightTableCellRenderer extends BorderCellRenderer
{
    public RightTableCellRenderer()
    {
        super();
        setHorizontalAlignment(SwingConstants.RIGHT);
    }
}

package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Renderer for a read-only status column: unselected cells are drawn on the panel background, so
 * the column stands apart from the editable cells of the row.
 */
public class BackgroundRenderer extends BorderCellRenderer
{
    public BackgroundRenderer()
    {
        super();
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected)
        {
            Color bg = UIManager.getColor("Panel.background");
            c.setBackground(bg != null ? bg : Color.lightGray);
        }
        return c;
    }
}

package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.lib.mds.renderers.BackgroundRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer for the read-only CFS action columns (last action and its result): drawn like the other
 * status columns, with a failed action shown in red.
 */
public class ActionRenderer extends BackgroundRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value != null && value.toString().startsWith("fail"))
            c.setForeground(Color.red);
        else if (!isSelected)
            c.setForeground(table.getForeground());
        return c;
    }
}

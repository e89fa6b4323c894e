package com.cisco.dcbu.lib.ui.table;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer of the combo boxes of a KTable: items are drawn in the table font, so a combo looks
 * like the other cells of the table.
 */
public class ComboRenderer extends DefaultListCellRenderer
{
    public ComboRenderer()
    {
        super();
    }

    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        c.setFont(ChangedCellRenderer.getNormalFont());
        return c;
    }
}

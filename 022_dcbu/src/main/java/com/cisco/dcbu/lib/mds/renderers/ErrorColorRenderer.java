package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer for a status column: a cell whose text is none of the given good states is drawn on
 * the error color. Empty cells are drawn as usual.
 */
public class ErrorColorRenderer extends BorderCellRenderer
{
    private String[] _okStates;
    private java.awt.Color _errorColor;

    /**
     * @param okStates the texts that are drawn as usual
     * @param errorColor background of the cells with any other text
     */
    public ErrorColorRenderer(String[] okStates, java.awt.Color errorColor)
    {
        super();
        _okStates = okStates;
        _errorColor = errorColor;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected)
            c.setBackground(isError(value) ? _errorColor : table.getBackground());
        return c;
    }

    private boolean isError(Object value)
    {
        if (value == null)
            return false;
        String text = value.toString().trim();
        if (text.length() == 0)
            return false;
        for (int i = 0; i < _okStates.length; i++)
        {
            if (_okStates[i].equalsIgnoreCase(text))
                return false;
        }
        return true;
    }
}

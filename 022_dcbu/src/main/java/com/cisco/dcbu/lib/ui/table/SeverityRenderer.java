package com.cisco.dcbu.lib.ui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer for a status column. A cell whose text contains the error text is drawn in red; one
 * that contains neither the ok text nor the error text is drawn in orange; an ok or empty cell is
 * drawn as usual. Texts are compared without case.
 */
public class SeverityRenderer extends BorderCellRenderer
{
    private static final Color WARNING = new Color(0xcc, 0x66, 0x00);

    private String _okText;
    private String _errorText;

    /**
     * @param okText text of a good state, e.g. "ok"
     * @param errorText text found in a failed state, e.g. "fail"
     */
    public SeverityRenderer(String okText, String errorText)
    {
        super();
        _okText = okText.toLowerCase();
        _errorText = errorText.toLowerCase();
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected)
        {
            String text = (value == null) ? "" : value.toString().trim().toLowerCase();
            if (text.length() == 0 || text.contains(_okText))
                c.setForeground(table.getForeground());
            else if (text.contains(_errorText))
                c.setForeground(Color.red);
            else
                c.setForeground(WARNING);
        }
        return c;
    }
}

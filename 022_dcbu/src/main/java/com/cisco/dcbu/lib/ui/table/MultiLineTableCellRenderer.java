/*
 * Uses one JTextArea for every cell it draws. Each call therefore resets the colours, font, border
 * and text from the table and the value before returning itself.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for cells that hold a list: each element is drawn on its own line. The table must make
 * the row tall enough (KTable.calcMultiRowHeight). Other values are drawn as one line.
 */
public class MultiLineTableCellRenderer extends JTextArea implements TableCellRenderer
{
    public MultiLineTableCellRenderer()
    {
        super();
        setEditable(false);
        setOpaque(true);
        // One pixel of empty padding on the left and right; the same border is restored below for
        // cells without focus.
        setBorder(new EmptyBorder(0, 1, 0, 1));
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        if (isSelected)
        {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }
        else
        {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        setFont(table.getFont());
        if (hasFocus)
            setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        else
            setBorder(new EmptyBorder(0, 1, 0, 1));

        // Stays empty for a null value.
        StringBuffer sb = new StringBuffer();
        // A newline goes only between elements, so a list of n elements gives n lines; e.g. ["a",
        // null, "c"] gives "a", an empty line and "c".
        if (value instanceof Collection)
        {
            for (Iterator it = ((Collection) value).iterator(); it.hasNext();)
            {
                Object o = it.next();
                sb.append(o == null ? "" : o.toString());
                if (it.hasNext())
                    sb.append('\n');
            }
        }
        else if (value != null)
        {
            sb.append(value.toString());
        }
        setText(sb.toString());
        return this;
    }
}

/*
 * Builds the header text once, as HTML with one centred line per array element. On each paint it
 * only borrows the table header's colours and font, and the cell value passed in is never shown.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Column header that shows its title over several lines, one per element of the given array,
 * each line centred.
 */
public class MultiLineHeaderRenderer extends JLabel implements TableCellRenderer
{
    public MultiLineHeaderRenderer(String[] lines)
    {
        super();
        setHorizontalAlignment(SwingConstants.CENTER);
        setOpaque(true);
        // A JLabel renders text that starts with <html> as HTML, and each <br> breaks the line.
        StringBuffer sb = new StringBuffer("<html><center>");
        for (int i = 0; i < lines.length; i++)
        {
            if (i > 0)
                sb.append("<br>");
            sb.append(escape(lines[i]));
        }
        sb.append("</center></html>");
        setText(sb.toString());
    }

    /**
     * Keeps markup characters in a title literal, e.g. "A<B" becomes "A&lt;B"; a null line becomes
     * an empty line.
     */
    private static String escape(String s)
    {
        if (s == null)
            return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        if (table != null)
        {
            JTableHeader header = table.getTableHeader();
            if (header != null)
            {
                setForeground(header.getForeground());
                setBackground(header.getBackground());
                setFont(header.getFont());
            }
        }
        // Read again on each call, so a look-and-feel change is picked up.
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}

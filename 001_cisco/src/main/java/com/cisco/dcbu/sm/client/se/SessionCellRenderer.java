/*
 * Draws a session row as a centred check box showing the row's session flag. Any other value goes
 * to the default label renderer with the same table, selection and focus arguments.
 */
package com.cisco.dcbu.sm.client.se;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class SessionCellRenderer
    extends DefaultTableCellRenderer
{

    public SessionCellRenderer() {
        super();
    }


    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {


        if( value instanceof SessionTableRow) {
            boolean session = ((SessionTableRow)value).isSession();
            // Each call makes a new check box, so rendering one cell never alters another;
            // selection and focus colours are not applied to it.
            JCheckBox box = new JCheckBox();
            box.setSelected(session);
            box.setHorizontalAlignment(SwingConstants.CENTER);
            return box;
        }

      
        Component comp =
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        return comp;
    }
}

/*
 * Renders table status cells with centred text and a background colour chosen from the status. A
 * Task value is coloured by its combined status and then shows the text that getStatus just set.
 * Any other value is matched by substrings of its lowercased text. Text ending in an ellipsis also
 * gets a raised bevel border.
 */
package com.cisco.dcbu.sm.client.wizardTask;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

/**
 *
 * Renders task status cells with a background colour according to the status,
 * and gives text ending in "..." a raised border.
 *
 */
@SuppressWarnings("serial")
public class TaskRenderer extends BorderCellRenderer {

    public TaskRenderer() {
    }

    @Override
    public void setText(String str) {
        super.setText(str);
        setHorizontalAlignment(SwingConstants.CENTER);

        // A raised bevel marks text that ends with three dots.
        if (str != null && str.endsWith("...")) {
            setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        }
       }

     /**
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable,
     *      Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // getStatus must run before toString, because getStatus is what updates the Task's status
        // text.
        if (value instanceof BulkActionTableModel.Task) {
            BulkActionTableModel.Task task = (BulkActionTableModel.Task) value;
            ObjectActionTracker.Status status = task.getStatus();

            if (status == ObjectActionTracker.INPROGRESS) {
                this.setBackground(Color.yellow);
            } else if (status == ObjectActionTracker.SUCCESS) {
                this.setBackground(new Color(128, 255, 128)); //Lighter green than the default
            } else if (status == ObjectActionTracker.FAILED || status == ObjectActionTracker.ERROR || status==ObjectActionTracker.WARNING) {
                this.setBackground(Color.pink);
            } else if (status == ObjectActionTracker.UNKNOW) {
                // Unknown and blank statuses fall back to the table's own background; this also
                // clears a colour left by an earlier cell, since the renderer component is reused.
                this.setBackground(table.getBackground());
            } else {
                this.setBackground(table.getBackground());
            }

            this.setText(task.toString());
        }
        else
        {
            //Status is string
            if (value != null)
            {
                // Matching ignores case: "Failed" contains "fail" and turns pink, while "In
                // Progress" turns yellow.
                String status = value.toString().toLowerCase();
                if (status.indexOf("in progress") != -1 || status.indexOf("inprogress") != -1)
                    this.setBackground(Color.yellow);
                else if (status.indexOf("fail") != -1 )
                    this.setBackground(Color.pink);
                else
                    this.setBackground(table.getBackground());
            }
            else
                this.setBackground(table.getBackground());
        }

        return comp;
    }
}

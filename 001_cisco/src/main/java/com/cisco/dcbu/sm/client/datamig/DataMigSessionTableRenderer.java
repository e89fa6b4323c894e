/*
 * Renders LUN cells through ChangedCellRenderer and, on each paint, compares the row's existing
 * and new LUN capacities. An oversized pair gets a marking border and its select cell is unchecked
 * in the model.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.common.model.ddm.DDMLun;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Table renderer that marks rows whose existing LUN is larger than the new LUN
 * and deselects them.
 */
public class DataMigSessionTableRenderer extends ChangedCellRenderer 
{
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, boolean hasFocus, 
                                                   int row, int column) 
    {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        DDMLun sLun = (DDMLun) table.getModel().getValueAt(row, DataMigSessionPanel.SESSION_SRC);
        DDMLun dLun = (DDMLun) table.getModel().getValueAt(row, DataMigSessionPanel.SESSION_DEST);
        // Only a strictly larger existing LUN is flagged. Because the model is written during
        // painting, such a row cannot stay checked while it is shown.
        if(sLun.getCapacity() > dLun.getCapacity())
        {
          setBorder(_NoSuchInstanceBorder);
          table.getModel().setValueAt(Boolean.FALSE, row, DataMigSessionPanel.SESSION_SELECT);
        }
        return this;
    }
}

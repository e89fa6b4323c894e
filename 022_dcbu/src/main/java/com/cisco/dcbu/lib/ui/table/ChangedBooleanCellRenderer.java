/*
 * Renders Boolean table cells as a check box whose enabled state, colors and border come from
 * KTableModel flags for the cell. The border is chosen in a fixed order: a red line for a
 * no-such-instance cell, then a black line for a changed cell, then the focus border, then the
 * row-selection border, and otherwise an empty border.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Cell renderer for Boolean, with selections and changed values.
 *
 */
public class ChangedBooleanCellRenderer extends JCheckBox implements TableCellRenderer 
{
    /**
     * These borders are static, so every instance of this renderer shares the same border objects.
     */
    protected static Border _NoFocusBorder = new EmptyBorder(1,1,1,1);
    protected static Border _ChangedBorder = BorderFactory.createLineBorder(Color.black);
    
    protected static Border _NoSuchInstanceBorder = BorderFactory.createLineBorder(Color.red);

//*************************************************************************
    /**
     * TableCellRenderer implementation.
     *
     * @hide
     */
    public Component getTableCellRendererComponent (JTable table, 
            Object value, boolean isSelected, boolean hasFocus, int row, int column) 
    {
        // The table model must be a KTableModel. The view column is converted to a model index
        // because view columns can be moved. Inactive cells are disabled, and their foreground is
        // left as it was.
        if(!((KTableModel)table.getModel()).isCellActive(row, table.convertColumnIndexToModel(column)))
        {
            // Not an active cell.
            setEnabled(false);
        }
        else
        {
            // Active Cell.
            setEnabled(true);
            if(isSelected)
            {
                setForeground(table.getSelectionForeground());
            }
            else
            {
                setForeground(table.getForeground());
            }
        }

        // The background follows selection whether or not the cell is active.
        if(isSelected)
        {
            super.setBackground(table.getSelectionBackground());
        }
        else
        {
            setBackground(table.getBackground());
        }
        
        // Without this a JCheckBox does not draw the borders set below.
        setBorderPainted (true);
        
        // The no-such-instance check comes first, so such a cell shows red even if it is also
        // changed or focused.
        if (((KTableModel)table.getModel()).isNoSuchInstance(row, table.convertColumnIndexToModel(column))) {
            setBorder(_NoSuchInstanceBorder);
        }
        else if (((KTableModel)table.getModel()).isChanged(row, table.convertColumnIndexToModel(column))) {
            setBorder(_ChangedBorder);
        }
        else if (hasFocus) {
            setBorder(UIManager.getBorder ( "Table.focusCellHighlightBorder" ));
        }
        else if(table.isRowSelected(row)) 
        {
            setBorder(BorderCellRenderer.getRowSelectBorder());
        }
        else
        {
            setBorder(_NoFocusBorder);
        }
        // A null value shows unchecked; any non-null value must be a Boolean.
        setSelected(value == null ? false : ((Boolean) value).booleanValue());
        return this;
    }
    

 
}

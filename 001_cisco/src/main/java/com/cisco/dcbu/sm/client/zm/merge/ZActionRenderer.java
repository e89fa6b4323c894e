/*
 * Draws the three-button choice panel for each cell of the column, reusing one instance. Each call
 * resets the enabled buttons from the neighbour cells (column-1 and column+2), the selected button
 * from the cell value, the colours, the border and the size.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

final class ZActionRenderer extends RadioGroupButtonPanel implements TableCellRenderer{
    private JToggleButton _left = null;
    private JToggleButton _action = null;
    private JToggleButton _right = null;

    public ZActionRenderer()
    {
        super();
        
        _left = getButton(0);
        _action = getButton(1);
        _right = getButton(2);
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {       
        // A local, not a field: the renderer keeps no value between cells.
        String _value = (String)value;
        
        // Uses the same neighbour rule as ZActionEditor, so a rendered cell matches what the
        // editor will offer.
        Object leftValue = table.getModel().getValueAt(row, column-1);
        Object rightValue = table.getModel().getValueAt(row, column+2);
        
        _left.setEnabled(leftValue!=null);
        _right.setEnabled(rightValue!=null);
        _action.setEnabled(leftValue!=null&&rightValue!=null);
        
        // As in the editor, null or an unknown string shows "+" selected.
        if(_value!=null)
        {
            if(_value.equals("<"))
                _left.setSelected(true);
            else if(_value.equals("+"))
                _action.setSelected(true);
            else if(_value.equals(">"))
                _right.setSelected(true);
            else
                _action.setSelected(true);
        }else{
            _action.setSelected(true);
        }

        if(isSelected)
        {
            this.setBackground(table.getSelectionBackground());
            this.setForeground(table.getSelectionForeground());
        }
        else
        {
            this.setBackground(table.getBackground());
            this.setForeground(table.getForeground());
        }
        
        // Focus takes precedence over row selection; otherwise an empty one-pixel border keeps
        // every cell the same size.
        if (hasFocus)
        {
            setBorder( UIManager.getBorder("Table.focusCellHighlightBorder") );
        }
        else if(table.isRowSelected(row))
        {
            setBorder(BorderCellRenderer.getRowSelectBorder());
        }
        else {         
            setBorder(new EmptyBorder(1,1,1,1));
        }    
        
        // The preferred size is the column's preferred width by the row's height.
        int width = table.getColumnModel().getColumn(column).getPreferredWidth();
        int height = table.getRowHeight(row);
        this.setPreferredSize(new Dimension(width, height));
        
        return this;
    }

    
}

/*
 * Renders table cells as default labels, but draws unselected text in black on tables whose
 * background is set and not black, and outlines cells of selected rows with a one-pixel border in
 * the look-and-feel's list selection color. setUIProperties must run before the superclass
 * renderer, which then applies its colour.
 */
package com.cisco.dcbu.lib.ui.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class BorderCellRenderer extends DefaultTableCellRenderer
{
    /**
     * Created on the first getRowSelectBorder call and shared by every instance.
     */
    private static LineBorder _RowSelectBorder;
    
    
    public static LineBorder getRowSelectBorder()
    {
        if(_RowSelectBorder == null)
            _RowSelectBorder = new LineBorder(UIManager.getColor("List.selectionBackground"), 1);
        return _RowSelectBorder;
    }
    
    
    public BorderCellRenderer()
    {
        super();
    }
    
    
    public Dimension getPreferredSize()
    {
        return new Dimension(2, 2);
    }
    
    
    public Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, 
                                                   boolean hasFocus,
                                                   int row, int column)
    {
        setUIProperties(table, value, 
                        isSelected, hasFocus, row, column);
        
        JComponent c = (JComponent) super.getTableCellRendererComponent(table, 
                                  value, isSelected, hasFocus, row, column);
        
        // Focused cells keep the focus border set by the superclass; other cells of a selected row
        // get the selection border even when their own isSelected is false.
        if(!hasFocus && table.isRowSelected(row))
            // if the row you are looking at is selected
            c.setBorder(getRowSelectBorder());
        return c;
    }
    
    
    public void setUIProperties(JTable table,
                               Object value, 
                               boolean isSelected, 
                               boolean hasFocus,
                               int row, int column)
    {
        // on a set, non-black table background, draw the text in black
        if (table.getBackground() != null && 
            !table.getBackground().equals(Color.black))
        {
            // DefaultTableCellRenderer stores this as its unselected foreground, so it persists
            // across later cells.
            super.setForeground(Color.black);
        }
    }
}

/*
 * Edits one cell of a ZMergeTableModel with a RadioGroupButtonPanel offering "<", "+" and ">".
 * Which buttons are enabled depends on the row's neighbouring cells: column-1 on the left and
 * column+2 on the right. Clicking any button ends the edit. getCellEditorValue returns _value,
 * which is set from the cell when editing starts and otherwise changes only through setValue.
 */
package com.cisco.dcbu.sm.client.zm.merge;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JToggleButton;

final class ZActionEditor extends DefaultCellEditor implements ActionListener{

    private JToggleButton _left = null;
    private JToggleButton _right = null;
    private JToggleButton _action = null;
    private String _value = null;
    private ZMergeTableModel _model = null;
    private int _row = -1;
    private int _column = -1;
    public ZActionEditor(RadioGroupButtonPanel  b)
    {
        // DefaultCellEditor needs a component at construction, so a checkbox is passed and then
        // replaced by the button panel.
        super(new JCheckBox());
        
        //set the components
        editorComponent = b;
        // A click count of 0 lets the very first mouse event on the cell start editing.
        setClickCountToStart(0);
        
        _left = b.getButton(0);
        _action = b.getButton(1);
        _right = b.getButton(2);
        
        _left.addActionListener(this);
        _right.addActionListener(this);
        _action.addActionListener(this);
    }

    //implement methods from CellEditor or DefaultCellEditor
    public Object getCellEditorValue()
    {

        return _value;
    }
    
    
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        _row = row;
        _column = column;
        _model = (ZMergeTableModel)table.getModel();
        _value = (String)value;
        
        // The left choice needs a value in column-1 and the right choice one in column+2; "+"
        // needs both.
        Object leftValue = table.getModel().getValueAt(row, column-1);
        Object rightValue = table.getModel().getValueAt(row, column+2);
        
        _left.setEnabled(leftValue!=null);
        _right.setEnabled(rightValue!=null);
        _action.setEnabled(leftValue!=null&&rightValue!=null);
        
        if(_value!=null)
        {
            // A null value, or any string other than the three choices, shows "+" selected.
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
            editorComponent.setBackground(table.getSelectionBackground());
            editorComponent.setForeground(table.getSelectionForeground());
        }else{
           
            editorComponent.setBackground(table.getBackground());
            editorComponent.setForeground(table.getForeground());
        }

        // The editor fills the column's preferred width and the row's height.
        int width = table.getColumnModel().getColumn(column).getPreferredWidth();
        int height = table.getRowHeight(row);
        
        editorComponent.setPreferredSize(new Dimension(width, height));
        return editorComponent;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Ends the edit on any button press; the table then stores getCellEditorValue.
        fireEditingStopped();
       
    }
    /**
     * Must run after getTableCellEditorComponent, which sets _model, _row and _column.
     */
    void setValue(String value)
    {       
        String oldValue = (String)_model.getValueAt(_row, _column);
        
        Object leftValue = _model.getValueAt(_row, _column-1);
        Object rightValue = _model.getValueAt(_row, _column+2);
        
        boolean leftSelectable = leftValue!=null;
        boolean rightSelectable = rightValue!=null;
        boolean actionSelectable = leftValue!=null&&rightValue!=null;
        
        // A choice is accepted only if its side is available; otherwise the cell's current value
        // is kept. For example, "<" with a null left cell leaves _value equal to the old value.
        if(value!=null)
        {              
            if(value.equals("<"))
            {
                _value = leftSelectable?value:oldValue;
            }
            else if(value.equals(">"))
                _value = rightSelectable?value:oldValue;
            else if(value.equals("+"))
                _value = actionSelectable?value:oldValue;
            else
                _value = oldValue;
        }
        else
           _value = oldValue;
    }
}

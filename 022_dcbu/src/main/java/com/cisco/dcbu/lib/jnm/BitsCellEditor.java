/*
 * Table cell editor that edits a Bits value through a popup of checkbox menu items. Each enum's
 * value is a bit position in the byte array, not a mask. Each toggle builds a new Bits from a copy
 * of the bytes and stores it in the table model.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * CellEditor that displays a popup menu of checkboxes
 */
public class BitsCellEditor
    extends DefaultCellEditor
    implements ActionListener{

    JPopupMenu _menu;
    JTable _table;
    int _row;
    int _column;
    Bits _bits;
    MibEnum[] _enums;
    
    public BitsCellEditor(MibEnum[] enums) {
        super(new JTextField());        
        // A single click starts editing, so one click on the cell opens the popup.
        clickCountToStart = 1;
        // The menu labels come from these constructor enums, while actionPerformed reads positions
        // from the edited value's own enums; both lists must match in order.
        _enums = enums;
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
        _bits = (Bits)value;
        
        _table = table;
        _row = row;
        _column = column;
                
        // Built once on first use and reused for every later cell.
        if (_menu == null) {
            _menu = new JPopupMenu();
            for (int j = 0; j < _enums.length; j++) {
                JCheckBoxMenuItem mi = new JCheckBoxMenuItem(_enums[j].getLabel());
                _menu.add(mi);
                mi.addActionListener(this);
            }
        }

        // Each enum value is a bit position, checked with getBitBase0 against the current bytes.
        for (int i = 0; i < _enums.length; i++) {            
            int toSel = _enums[i].getValue() ;
            boolean selected = Bits.getBitBase0(_bits.getValue(), toSel);
            ((JCheckBoxMenuItem)_menu.getComponent(i)).setSelected(selected);
        }        

        Rectangle rect = table.getCellRect(row, column, false);
        _menu.show(_table,rect.x,rect.y);
        return null;
    }

    public void actionPerformed(ActionEvent e)
    {
        JCheckBoxMenuItem mi = (JCheckBoxMenuItem)e.getSource();
        int index = _menu.getComponentIndex(mi);

        // Copies the bytes before changing them so the Bits object already in the cell is left
        // unaltered.
        byte[] curVal = _bits.getValue();
        byte[] newVal = new byte[curVal.length];
        System.arraycopy(curVal,0,newVal,0,curVal.length);
        Bits newbits = new Bits(_bits._enums,newVal);

        // The bit at this enum's position is set or cleared in the copied array.
        int pos = _bits.getEnums()[index].getValue();
        if (mi.isSelected()) {
            Bits.setBitBase0(newVal,pos);
        } else {
            Bits.clearBitBase0(newVal,pos);
        }

        // Converts the view column to the model column before writing, while the row index is
        // passed to the model unchanged.
        int modelcol = _table.convertColumnIndexToModel(_column);
        _table.getModel().setValueAt(newbits,_row,modelcol);
    }
}

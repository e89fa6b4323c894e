/*
 * Table cell editor that edits a BitSet through a popup of checkbox menu items, one per enum.
 * Opening the editor shows the popup over the cell. Each checkbox toggle then changes the mask and
 * writes the BitSet back to the table model.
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
public class BitSetCellEditor
    extends DefaultCellEditor
    implements ActionListener{

    JPopupMenu _menu;
    JTable _table;
    int _row;
    int _column;
    BitSet _bitSet;
    
    /**
     * The text field only satisfies DefaultCellEditor's constructor; getTableCellEditorComponent
     * returns null instead of it.
     */
    public BitSetCellEditor() {
        super(new JTextField());
    }

    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                                                 int column) {
        // The cell value must be a BitSet; any other type fails here with a ClassCastException.
        _bitSet = (BitSet)value;

        _table = table;
        _row = row;
        _column = column;

        MibEnum[] enums = _bitSet.getEnums();
        // The menu is built once, from the enums of the first BitSet edited, so every later cell
        // must carry the same enums in the same order.
        if (_menu == null) {
            _menu = new JPopupMenu();
            for (int j = 0; j < enums.length; j++) {
                JCheckBoxMenuItem mi = new JCheckBoxMenuItem(enums[j].getLabel());
                _menu.add(mi);
                mi.addActionListener(this);
            }
        }
        // Syncs each checkbox to the current mask before the popup appears.
        for (int i = 0; i < enums.length; i++) {
            boolean selected = (_bitSet.getValue() & enums[i].getValue()) > 0;
            ((JCheckBoxMenuItem)_menu.getComponent(i)).setSelected(selected);
        }
        Rectangle rect = table.getCellRect(row, column, false);
        _menu.show(_table,rect.x,rect.y);
        // Returning null means no inline component; editing happens only through the popup shown
        // at the cell's top-left corner.
        return null;
    }

    /**
     * The item's menu index doubles as its index into the enums, so a mask of 1 with the item for
     * value 4 checked becomes 5.
     */
    public void actionPerformed(ActionEvent e)
    {
        JCheckBoxMenuItem mi = (JCheckBoxMenuItem)e.getSource();
        int index = _menu.getComponentIndex(mi);
        int value = _bitSet.getValue();


        if (mi.isSelected()) {
            value |= _bitSet.getEnums()[index].getValue();
        } else {
            value &= ~_bitSet.getEnums()[index].getValue();
        }


        _bitSet.setValue(value);
        // Writes the same, now modified BitSet object back using the row and column given to the
        // editor.
        _table.getModel().setValueAt(_bitSet,_row,_column);
    }
}

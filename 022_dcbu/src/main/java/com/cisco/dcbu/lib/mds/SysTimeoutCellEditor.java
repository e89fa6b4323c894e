package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Lets the user type a value or pick one of the given enum values from a popup menu.
 */
public class SysTimeoutCellEditor extends DefaultCellEditor
        implements ActionListener {
    private JPanel _panel;

    private JTextField _data;

    int _row;

    JTable _table;

    MibEnum[] _enums;

    JPopupMenu _menu;

    String[] _currentProfiles;

    JButton _button;

    /**
     * Constructor, accepts enums to control value selection.
     * 
     * @param enums
     *            A list of valid enums.
     */
    public SysTimeoutCellEditor(MibEnum[] enums) {
        // The combo box only satisfies the superclass; editing happens in _panel. A single click
        // starts editing.
        super(new JComboBox());
        this.setClickCountToStart(1);
        _enums = enums;
        _panel = new JPanel(new BorderLayout());
        _data = new JTextField();
        _data.setBorder(BorderFactory.createLineBorder(Color.black));
        _data.setFont(ChangedCellRenderer.getChangeFont());
        _panel.add(_data, BorderLayout.CENTER);
        _button = new JButton("...");
        _button.setMargin(Util.getNoBorder());
        _button.addActionListener(this);
        _panel.add(_button, BorderLayout.EAST);
        _panel.setBorder(null);
    }

    /**
     * Returns the editor panel with the text field set to the cell value and
     * the menu checks matching it.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column) {
        _row = row;
        _table = table;
        _data
                .setText((value != null) ? value.toString() : "");
        // value must be a non-null SnmpGauge here. The null check above guards only the text.
        long newValue = ((SnmpGauge) value).getValue();
        
        // Enable all change listeners of the table
        Component[] changeListeners = ((SnmpKTable) _table).getChangeListener();
        if (changeListeners != null) {
            for (int i = 0; i < changeListeners.length; i++){
                changeListeners[i].setEnabled(true);
            }
        }
        
        // The menu is built once. Item i stands for _enums[i], and the getComponent(i) lookups
        // depend on that.
        if (_menu == null) {
            _menu = new JPopupMenu();    
            for (int j = 0; j < _enums.length; j++) {
                JCheckBoxMenuItem mi = new JCheckBoxMenuItem(_enums[j].getLabel());
                _menu.add(mi);
                mi.addActionListener(this);
            }
        }
        
        for (int i = 0; i < _enums.length; i++){
            int toSel = _enums[i].getValue();
            boolean selected = (newValue == toSel);
            ((JCheckBoxMenuItem) _menu.getComponent(i)).setSelected(selected);
        }
            
        return _panel;
    }

    /**
     * Returns the current value of the editor.
     */
    public Object getCellEditorValue() {
        // Returns the raw text as a String, not an SnmpGauge.
        return _data.getText();
    }
    
    /**
     * For handling popupmenu events.
     */
    public void actionPerformed(ActionEvent e) {
        // A menu pick writes the enum's number into the field, not its label. A label that matches
        // no enum writes "0".
        if (e.getSource() instanceof JMenuItem) {
            boolean found = false;
            String selection = ((JMenuItem) e.getSource()).getText();
            for (int i = 0; i < _enums.length; i++){
                String toSel = _enums[i].getLabel();
                boolean isSelected = toSel.equals(selection);
                ((JCheckBoxMenuItem) _menu.getComponent(i)).setSelected(isSelected);
                if (isSelected) {
                    _data.setText(Integer.toString(_enums[i].getValue()));
                    found = true;
                }
            }
            if (!found) {
                _data.setText("0");
            }
        } else {
            // Check the menu item matching the typed value and show the menu.
            try {
                // The button is reachable only through the panel returned above, so the menu
                // already exists. Text that is not a number leaves the checks as they were.
                long newValue = Long.parseLong(_data.getText());
                for (int i = 0; i < _enums.length; i++){
                    int toSel = _enums[i].getValue();
                    boolean selected = (newValue == toSel);
                    ((JCheckBoxMenuItem) _menu.getComponent(i)).setSelected(selected);
                }
            } catch (Exception ex) {
                // Do nothing.
            }
            _menu.show(_button, 0, _button.getHeight());
        }
    }
    
    /**
     * Sets the editable state of the text field.
     */
    public void setTextable(boolean b){
        _data.setEditable(b);
    }
}

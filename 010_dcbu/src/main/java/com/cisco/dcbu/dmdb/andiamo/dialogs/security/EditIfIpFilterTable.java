/*
 * Edits an SNMP table that binds IP filter profiles to rows. The default editor of the profile
 * name column is replaced with ProfileCellEditor, which shows the current name in a text field
 * next to a "..." button. The button pops up a menu of profile names fetched from the switch
 * through InsertIfIpProfile.getProfiles, and choosing an item copies it into the field. Deleting a
 * row also sends the row's profile name in the same SET PDU as the row status change.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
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
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Table for IP ACL policy Profile attachment to an interface.
 */
public class EditIfIpFilterTable extends EditTable {

    /**
     * Model column of the profile name, used both to install the editor and to read the name when
     * a row is deleted.
     */
    static final int PROFILENAME_COL = 1;

    /**
     * OID prefix of the profile name object; processDeletedRow appends each row's index to it.
     */
    static final int[] _cippfIfIpProfileNameOid =
        MibNode.get("cippfIfIpProfileName").getOid();

    public EditIfIpFilterTable(String[] vars) 
    {
        super(vars);
    }

    protected void buildTable() 
    {
        super.buildTable();

        //
        // Add a cell editor to profile name column that will show a popup menu with all the possible values.
        //
        ProfileCellEditor profileEditor = new ProfileCellEditor(getPeer());
        // Runs after super.buildTable() so that the column model already exists.
        _table.getColumnModel().getColumn(PROFILENAME_COL).setCellEditor(profileEditor);
    }

    protected SnmpPDU processDeletedRow(SnmpPDU pdu, int rowN) 
    {
        super.processDeletedRow(pdu, rowN);

        // Set cippfIfIpProfileName in the same pdu as the RowStatus change,
        // using the row's original profile name.
        SnmpString profileName = (SnmpString) getValueAt(rowN, PROFILENAME_COL);
        // The variable's OID is the profile name prefix followed by the row's index, so the agent
        // gets the name and the row status change in one request.
        pdu.addVar(new SnmpOID(_cippfIfIpProfileNameOid, _tableModel.getIndex(rowN)), profileName);
        return pdu;
    }

    /**
     * Listens to both the "..." button and every menu item, and actionPerformed tells them apart
     * by the event source.
     */
    static class ProfileCellEditor extends DefaultCellEditor implements ActionListener
    {
        private JPanel _panel;
        private JTextField _data;
        int _row;
        JTable _table;
        SnmpPeer _peer;
        JPopupMenu _menu;
        String[] _currentProfiles;
        JButton _button;

        ProfileCellEditor(SnmpPeer peer)
        {
            // The combo box only satisfies the DefaultCellEditor constructor; the component
            // actually returned for editing is _panel.
            super(new JComboBox());
            // Editing starts on a double click, so a single click still only selects the row.
            setClickCountToStart(2);
            _peer = peer;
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

        public Component getTableCellEditorComponent(
            JTable table, Object value, boolean isSelected, int row, int column) 
        {
            _row = row;
            _table = table;

            // A null cell shows as an empty field.
            _data.setText(((value != null ? value.toString() : ""))); 


            //
            // enable the change listeners so the buttons show modification.
            //
            Component[] changeListeners = ((SnmpKTable) _table).getChangeListener();
            if (changeListeners != null) {
                for (int i = 0; i < changeListeners.length; i++) {
                    changeListeners[i].setEnabled(true);
                }
            }

            String[] profiles = new String[0];
            try {
                // decide what policy type is in this row. Needed for getProfiles().
                int[] oid = ((SnmpOID) _table.getModel().getValueAt(row, 0)).getValue();
                // The last sub-identifier of the row's index picks the policy type passed to
                // getProfiles: 1 or 2 gives type 2, anything else gives 3, so an index ending in 4
                // asks for type 3 profiles.
                int type = oid[oid.length - 1] == 1 || oid[oid.length - 1] == 2 ? 2 : 3;
                profiles = InsertIfIpProfile.getProfiles(_peer, type);
            }
            catch(Exception ex) {
                // On any failure profiles stays the empty array, which the menu logic below treats
                // like any other list.
                DefaultLogger._DefLogger.debug(ex);
            }
            // The first edit builds the menu, and later edits rebuild it only when isProfilesSame
            // reports a change. A failed fetch yields an empty list, so a non-empty cached menu is
            // emptied in that case.
            if (_menu == null) {
                // build the menu for the first time
                _menu = new JPopupMenu();
                for (int j = 0; j < profiles.length; j++) {
                    JMenuItem mi = new JMenuItem(profiles[j]);
                    _menu.add(mi);
                    mi.addActionListener(this);
                }
                // and save it for the next time                
                _currentProfiles = new String[profiles.length];
                // A separate copy of the names is kept so that the next edit compares against what
                // the menu shows.
                for (int i = 0; i < profiles.length; i++) {
                        _currentProfiles[i] = profiles[i];
                }
            }
            else if (!isProfilesSame(profiles, _currentProfiles)) {
                // the profiles have changed, so need to rebuild the menu.
                _menu.removeAll();
                for (int j = 0; j < profiles.length; j++) {
                    JMenuItem mi = new JMenuItem(profiles[j]);
                    _menu.add(mi);
                    mi.addActionListener(this);
                }
                // and save it for the next time
                _currentProfiles = new String[profiles.length];
                for (int i = 0; i < profiles.length; i++) {
                        _currentProfiles[i] = profiles[i];
                }
            }
            return _panel;
        }

        /**
         * Returns true only when both arrays have the same length and equal strings at each
         * position, so the same names in another order count as a change and rebuild the menu.
         */
        boolean isProfilesSame(String[] oldProfiles, String[] newProfiles)
        {
            if (oldProfiles.length != newProfiles.length) {
                return false;
            }
            for (int i = 0; i < oldProfiles.length; i++) {
                if (!oldProfiles[i].equals(newProfiles[i])) {
                    return false;
                }
            }
            return true;
        }

        public Object getCellEditorValue() 
        {
            // Returns a String, whether the user typed it or picked it from the menu.
            return  _data.getText();
        }

        public void actionPerformed(ActionEvent e)
        {
            // A menu item event copies the item's label into the field. Any other event comes from
            // the button and opens the menu just below it, at its left edge.
            if (e.getSource() instanceof JMenuItem) {
                //
                // The user has selected the value from the popup menu.
                //
                String selection = ((JMenuItem) e.getSource()).getText();
                // This only fills the field; the value reaches the table when editing stops,
                // through getCellEditorValue.
                _data.setText(selection);
            }
            else {
                //
                // show the popup menu
                //
                _menu.show(_button, 0, _button.getHeight());
            }
        }
    }
}

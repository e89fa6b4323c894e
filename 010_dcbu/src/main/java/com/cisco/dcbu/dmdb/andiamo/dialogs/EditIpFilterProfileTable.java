/*
 * Lists IP filter profiles and adds a Rules... button that opens the IPFilter dialog for the
 * selected profile's rules. The button is enabled only while rows are selected, and it is disabled
 * again after each table refresh. The profile name OID and a mapped profile type form the index
 * passed to the dialog. Disposing the table also unregisters and closes that dialog, and deleting
 * profiles first asks for confirmation with a lock-out warning.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

class EditIpFilterProfileTable extends EditTable
{
    static final int NAME_COL = 0;
    static final int TYPE_COL = 1;
    MibEnum[] _cippfIpProfileTypeEnums;

    public EditIpFilterProfileTable(String[] vars)
    {
        super(vars);
        // Enum labels are cached so that the type column's text can be matched back to its enum
        // position.
        _cippfIpProfileTypeEnums = MibNode.get("cippfIpProfileType").getEnums();

    }

    protected Array getButtons()
    {
        Array btns = super.getButtons();
        // Inserted at position 0, which is why buildButtons sets the action command on
        // _buttons[0].
        btns.insertElementAt("Rules...", 0);
        return btns;
    }

    protected void buildButtons()
    {
        super.buildButtons();
        _buttons[0].setActionCommand("L");
    }

    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);
        enableButton('L', _table.getSelectedRowCount() > 0);
    }

    public void dispose()
    {
        super.dispose();
        DMDialog d = DialogListener.getInstance().getDialog("IPFilter");
        if (d != null) {
            DialogListener.getInstance().remove("IPFilter");
            d.dispose();
        }
    }

    protected void updateTable()
    {
        super.updateTable();
        enableButton('L', false);
    }

    protected void doIt(char ch, ActionEvent e) throws Exception
    {
        if (ch == 'L') {
            boolean isBuilt = false;
            // The name column holds the profile's index as an OID, not text.
            int[] name = ((SnmpOID) _tableModel.getValueAt(_table.getSelectedRow(), NAME_COL)).getValue();
            String typeString = _tableModel.getValueAt(_table.getSelectedRow(), TYPE_COL).toString();
            // cippfIpProfileType values for disallow and allow don't match the ipv type values.
            int type = 1; // disallow (deny)
            // Only a label matching the enum at position 1 maps to 2. Any other label, or no match
            // at all, stays 1.
            for (int j = 0; j < _cippfIpProfileTypeEnums.length; j++) {
                if (_cippfIpProfileTypeEnums[j].getLabel().equals(typeString)) {
                    type = j == 1 ? 2 : 1; // allow (permit)
                    break;
                }
            }
            // Example: name {3,x,y,z} with type 2 gives index {3,x,y,z,2}.
            int[] index = new int[name.length + 1];
            System.arraycopy(name, 0, index, 0, name.length);
            index[index.length - 1] = type;
            DMDialog IpFilterlg = DialogListener.getInstance().dialogAction("IPFilter", index);
            if (IpFilterlg != null) {
                // Treats the first index element as the name length, reading the name from offset
                // 1 to index[0]+1.
                String filterName = SnmpString.toString(index, 1, index[0]+1);
                IpFilterlg.setTitle(Discover.getDeviceName() + " - IP ACL Profile " + filterName);
            }
            return;
        }
        super.doIt( ch, e);
    }

    protected boolean isOkToDelete()
    {

        String msg = "<html>Deleting profiles would cause an implicit deny"
            + " if there are interfaces using them, <br>"
            + "possibly locking you out of the switch.<br><br>"
            + "Unbind any interfaces before deleting profiles.<br><br>"
            + "Continue?";

        // Deletion goes ahead only if the user accepts the warning.
        return isIgnoreWarning( msg);
    }
}

/*
 * Lists IP filter profiles, hides the model's type column from the view and adds a "Rules..."
 * button in front of the inherited buttons. That button has the action command "L" and is enabled
 * only while a row is selected. It opens the "IPFilter" dialog through DialogListener for the
 * selected profile's index and titles the dialog with the decoded profile name. The dialog
 * reference is kept between clicks and released in dispose(), and deletes first pass through a
 * warning.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.event.ListSelectionEvent;

/**
 * Table for managing IP filter profiles.
 */
public class EditIpFilterProfileTable extends EditTable {    

    /**
     * Rules dialog returned by the last "L" action; null until it is first opened.
     */
    DMDialog _IpFilterlg;
    /**
     * Removed from the view in build(), but the model still holds this column.
     */
    static final int TYPE_COL = 1;

    public EditIpFilterProfileTable(String[] vars) 
    {
        super(vars);
    }

    protected void build()
    {
        super.build();

        // remove the type column from the view
        _table.removeColumn(_table.getColumnModel().getColumn(TYPE_COL));
    }

    protected Array getButtons() 
    {
        Array btns = super.getButtons();
        // Inserted at index 0, which buildButtons relies on when it sets the "L" command on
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
        // The rules button follows the selection: enabled with at least one selected row, disabled
        // with none.
        enableButton('L', _table.getSelectedRowCount() > 0);
    }

    public void dispose() {
        if (_IpFilterlg != null) {
            _IpFilterlg.dispose();
        }
        super.dispose();
    }

    protected void updateTable()
    {
        super.updateTable();
        // After a refresh the rules button stays disabled until valueChanged sees a selection.
        enableButton('L', false);
    }

    protected void doIt(char ch, ActionEvent e) throws Exception
    {
        // to show the rules dialog
        if (ch == 'L') {
            // isBuilt records whether a dialog existed before this call, so only a newly created
            // dialog is placed next to the button and a reused one keeps its position.
            boolean isBuilt = false;            
            if (_IpFilterlg != null) {
                isBuilt = true;
            }

            // get the profile index of the selected row.
            int[] index = ((SnmpOID) _tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();

            // call "IPFilter" to show the dialog.
            _IpFilterlg = DialogListener.getInstance().dialogAction("IPFilter", index);
            if (_IpFilterlg != null) {
                if (!isBuilt) {
                    _IpFilterlg.setLocation(DialogUtil.getPointOnScreen (new Point(0, 0),
                        (JComponent) e.getSource(),_IpFilterlg.getSize()));
                }

                // decode profile name
                String filterName = SnmpString.toString(index, 1, index.length);  
                // The profile name is decoded from the index starting at its second sub-identifier
                // and shown after the device name.
                _IpFilterlg.setTitle(Discover.getDeviceName() + " - IP ACL Profile " + filterName);
            }
        }  
        else
            super.doIt(ch, e);
    }

    protected boolean isOkToDelete() 
    {
         // Deletion goes ahead only when isIgnoreWarning returns true for this warning about
         // interfaces still using the profiles.
         return isIgnoreWarning(
                         "<html>" +
                         "Deleting profiles would cause an implicit deny if there are interfaces using them, " + 
                         "<br>possibly locking you out of the switch.<br><br>" +
                         "Please unbind interfaces before deleting profiles.<br>" +
                         "Continue?");

    }

 }

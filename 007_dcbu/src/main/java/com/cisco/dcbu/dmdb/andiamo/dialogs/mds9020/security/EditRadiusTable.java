/*
 * Lists and deletes RADIUS servers through the device command handler. get replaces the rows with
 * the server list. delete converts the selected addresses to hex, works out whether the first
 * key-holding server is among them, asks the handler to remove them and then reloads through get.
 * fetchRow also just reloads. Rows are indexed by list position, so selections must be read before
 * any reload.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Cursor;

import javax.swing.ListSelectionModel;

public class EditRadiusTable extends EditTable {
    
    static final int LIST = 0;
    static final int IPADDRESS = 1;
    static final int UDPPort = 2;
    static final int PASSWD = 3;
    
    CheckBoxListPanel _listPanel;
    
    public EditRadiusTable(String[] var) {
        super(var);
    }
    
    protected void buildTable() {
        super.buildTable();
        // Only one contiguous block of rows can be selected; delete reads those row positions
        // straight from _data.
        _table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }
    
    protected void get() {
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Rows are rebuilt from scratch. On a handler failure, any rows added so far remain and
        // the error is shown.
        _data.clear();
        
        String[] allServers = null;
        try {
            QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
            allServers = cmdHandler.getRadiusServerList();
            int num = allServers.length / 2;
            for (int i = 0; i< allServers.length; ++i) {
                // Each row holds its list position and an address; the third slot is left null.
                Object[] row = new Object[3];
                row[0] = new Integer(i);
                row[1] = new SnmpIpAddress(allServers[i]);
                _data.addElement(row);
            }
        } catch (Exception ex) {
            Util.errorMessage(_parent, ex.getMessage());
        }
        _parent.setCursor(Cursor.getDefaultCursor());
        setStatus(_data.size() + " row(s)");
        updateTable();
        
    }
    
    /**
     * Delete selected rows.
     */
    protected void delete() throws SnmpException {
       
        int[] selected = _table.getSelectedRows();
        if (selected.length ==0) return;
       
        // Addresses are converted to hex without separators (the false flag) and passed to the
        // handler's index lookup and removal.
        String[] hexAddress = new String[selected.length];
        for (int i=0; i<hexAddress.length; ++i) {
            Object[] row = (Object[]) _data.elementAt(selected[i]);
            byte[] b = ((SnmpString) row[IPADDRESS]).getValue();
            hexAddress[i] = SnmpString.toHexString(b, 0, b.length, false);
        }

        try {
            String[] allSecrets = null;
            boolean anySecret = false;
            Array serverWithSecret = new Array();

            QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
            allSecrets = cmdHandler.getRadiusServerSecret();

            // record the first server that has a secret set
            for (int i=0; i< allSecrets.length; ++i) {
                // The break keeps only the first key-holding position, so serverWithSecret holds
                // at most one entry.
                if ( ! allSecrets[i].equals("")) {
                    serverWithSecret.addElement(new Integer(i));
                    break;
                }
            }

            anySecret = serverWithSecret.size() > 0;

            if (serverWithSecret.size() > 0) {
                String[] out = cmdHandler.getRadiusServerIndex(hexAddress);

                // j is always 0, so each returned index is compared with that one recorded
                // position, and a match empties the list. For example, secrets {"", "k"} record
                // position 1. Deleting a server whose index comes back as "1" empties the list and
                // makes the removal flag true; deleting index "0" leaves the flag false.
                for (int i=0; i<out.length; ++i) {
                    int j=0;
                    if ( ( j < serverWithSecret.size() ) &&
                         out[i].equals(((Integer) serverWithSecret.elementAt(j)).toString())) {
                        serverWithSecret.removeElementAt(j);
                    }
                } // for i

            }

            // The flag is true only when some server has a key and the first such server is among
            // those being deleted.
            cmdHandler.removeRadiusServer(hexAddress, (anySecret && (serverWithSecret.size() == 0)));

        } catch (Exception ex) {
            // Any handler failure is rethrown as an SnmpException carrying only the message, and
            // the table is not reloaded.
            throw new SnmpException(ex.getMessage());
        }
        get();
     }
    
    /**
     * The index is ignored; the whole list is reloaded after an insert.
     */
    public void fetchRow(int[] index) throws SnmpException {
        get();
        setStatus("created.");
   }
    
}

/*
 * Lists and deletes RADIUS servers through the QLogic command handler rather than through SNMP
 * table reads. get() clears the rows, asks the handler for the server list and builds one row per
 * returned entry, then updates the status text and the table. delete() and fetchRow() both end by
 * calling get(), so the view is reloaded after every change.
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
    /**
     * Column positions inside a row array; delete() reads the address from the IPADDRESS column.
     */
    static final int LIST = 0,
                    IPADDRESS = 1,
                    UDPPort = 2,
                    PASSWD = 3;

    CheckBoxListPanel _listPanel;

    public EditRadiusTable(String[] vars) {
        super(vars);
    }

    protected void buildTable() {
        super.buildTable();
        // Only one contiguous block of rows can be selected, and delete() sends that whole block
        // to the handler in one call.
        _table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    }

    protected void get() {
        // The wait cursor is reset below even when the fetch fails, because the catch block only
        // shows a message and does not rethrow.
        _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        _data.clear();
        String[] allServers = null;

        try {
            QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(),
                    Discover.getPeer());
            allServers = cmdHandler.getRadiusServerList();
            int num = allServers.length / 2;
            for (int i=0; i< allServers.length; i++) {
               Object[] row = new Object[3];
               // Column 0 holds the entry's position in the returned list, and column 1 holds the
               // address parsed from the returned string.
               row[0] = new Integer(i);
               row[1] = new SnmpIpAddress(allServers[i]);
               _data.addElement(row);
           }
        } catch (Exception ex) {
			// On failure, any rows added before the error stay in _data, and the status and table
			// are still refreshed.
			Util.errorMessage(_parent, ex.getMessage());
		}
        _parent.setCursor(Cursor.getDefaultCursor());
        setStatus(_data.size() + " row(s)");
        updateTable();
    }

    protected void delete() throws SnmpException {
        int[] selected = _table.getSelectedRows();
        if (selected.length == 0) return;
        String[] hexAddress = new String[selected.length];

        for (int i=0; i< hexAddress.length; i++) {
           Object[] row = (Object[]) _data.elementAt(selected[i]);
           // Each selected address is turned into the hex text of its raw bytes, which is the form
           // passed to the handler.
           byte[] b  = ((SnmpString)row[IPADDRESS]).getValue();
           hexAddress[i] = SnmpString.toHexString(b, 0, b.length, false);
        }
        try {
            String[] allSecrets = null;
            Array serverWithSecret = new Array();
            QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(),
                    Discover.getPeer());
            allSecrets = cmdHandler.getRadiusServerSecret();

            // Records the list position of the first server whose secret is non-empty; the loop
            // stops at that first match.
            for (int i=0; i< allSecrets.length; i++) {
              if (!allSecrets[i].equals("")) {
                  serverWithSecret.addElement(new Integer(i));
                 break;
              }
            }
            boolean anySecret = (serverWithSecret.size() > 0) ? true : false;

            if (serverWithSecret.size() >0) {
                // The handler maps the selected hex addresses to server indexes, and the recorded
                // position is dropped if the first returned index equals it.
                String[] out = cmdHandler.getRadiusServerIndex(hexAddress);
                for (int i=0; i< out.length; i++) {
                    int j = 0;
                    if ((j < serverWithSecret.size()) && (out[i].equals(((Integer)serverWithSecret.elementAt(j)).toString()))) {
                        serverWithSecret.removeElementAt(j);
                    }
                }
            }
            // The second argument is true only when a server with a secret was found and its
            // position was among the indexes returned for the selected addresses.
            cmdHandler.removeRadiusServer(hexAddress, anySecret && (serverWithSecret.size()==0));
        }
        catch (Exception ex) {
            // Any failure is rethrown with the same message, so the reload through get() is
            // skipped.
            throw new SnmpException(ex.getMessage());
        }
        get();
    }

    /**
     * The index is ignored, and the whole server list is fetched again.
     */
    public void fetchRow(int[] index) throws SnmpException {
        get();
        setStatus("created.");
    }
}

package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

import java.awt.event.ActionEvent;

import javax.swing.event.ListSelectionEvent;

public class EditIscsiSessTable extends EditTable {
	public EditIscsiSessTable(String [] vars) {
		super(vars);
	}

	protected Array getButtons() {
        Array btns = super.getButtons();
        // The Details button must be at position 0, because buildButtons configures _buttons[0].
        btns.insertElementAt("Details...", 0);
        return btns;
	}

	protected void buildButtons() {
		super.buildButtons();
		_buttons[0].setActionCommand("N");
		_buttons[0].setEnabled(false);
	}

	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		enableButton('N', _table.getSelectedRowCount() == 1);
	}

    protected void sendGetPdu(SnmpPDU pdu) throws SnmpException{
    	// check to see if Session Advanced was the parent triggering this fetch.
    	// if so, need to re-adjust the index. Since session detail information is the
    	// same across both views, there is no need to fetch the information again.
    	if (pdu.getCommand() == -95) {
    		// For a follow-up fetch, each OID skips to the next session by bumping the
    		// second-to-last value and zeroing the last. An OID ending in 4, 2 becomes one ending
    		// in 5, 0.
    		if (_data.size() > 0) {
    			VarBindList vbl = pdu.getVariables();
    			for (int i = 0; i < vbl.size(); i++) {
    				int [] oid = vbl.getVb(i).getOid().getValue();
    				// index of type OctetString, first byte reflects size
    				// and additional 1 byte for connection index
    				oid[oid.length-1] = 0;
    				oid[oid.length-2]++;
    			}
    		}
    	}
    	getPeer().send(pdu, this);
    }

    public void dispose() {
        // Also closes and unregisters the session detail dialog so it does not outlive this table.
        super.dispose();
        DMDialog d;
        if ((d = DialogListener.getInstance().getDialog("iSCSI_Session_Detail")) != null) {
            DialogListener.getInstance().remove("iSCSI_Session_Detail");
        	d.dispose();
        }
    }

	protected void doIt(char command, ActionEvent e)
			throws Exception {
        if (command == 'N') {
        	// get the session index for the selected row
        	// because the first column of the table is hidden
        	// to obtain the session index, need to look into the data model
        	// instead of the data viewed from user.
        	int [] sessIndex = ((SnmpOID)_tableModel.getValueAt(_table.getSelectedRow(), 0)).getValue();
        	DMDialog dlg = DialogListener.getInstance().dialogAction("iSCSI_Session_Detail", new int [] {sessIndex[0], sessIndex[1]});
    		final int NAME = 1;
    	    final int ALIAS = 2;
  		
    		String name = _tableModel.getValueAt(_table.getSelectedRow(), ALIAS).toString();
    		
    	    // An empty alias falls back to the name column for the dialog title.
    	    if(name.length() ==0) {
    	    	name = _tableModel.getValueAt(_table.getSelectedRow(), NAME).toString();
    	    }
    	    
    	    if (dlg != null)
    	    	dlg.setTitle(Discover.getDeviceName() + " - " + name + " Sessions");
        } else {
        	super.doIt(command, e);
        }
	}
}

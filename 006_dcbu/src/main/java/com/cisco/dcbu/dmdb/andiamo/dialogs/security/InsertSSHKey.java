/*
 * Insert form whose SNMP set waits four times the default peer timeout. It shows a wait message
 * and then runs the inherited insert on a later event-queue turn, clearing the message once the
 * row set returns.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.Util;

import javax.swing.SwingUtilities;

/**
 *  Dialog for insert ssh hosts
 */
public class InsertSSHKey extends InsertForm {
        public InsertSSHKey(InsertDialog parent, EditTable table) {
                super(parent, table);
         }
 
        // increase the length of the SNMP timeout
       	protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values) {
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		pdu.setTimeout(4*SnmpPeer._Timeout);
		return pdu;
	}
        protected void insert() throws Exception {
		setCreateStatus("<html>This process may take a while...</html>");
               	// Errors are shown in a dialog here, because insert has already returned to its
               	// caller when this runs.
               	SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				try {
					insertActionDefault(); 
				} catch (Exception ex) {
					Util.errorMessage(_parent, ex);
				}
			}
               	});
       	}
        
	/**
	 * Calls the inherited insert directly, skipping this class's override, which would otherwise
	 * queue the work again.
	 */
	void insertActionDefault() throws Exception {
		super.insert();
	}

	// override the insert to reset the status label
	protected void tableInsert(SnmpVar[] values, int[] index) throws Exception {
		super.tableInsert(values, index);
		// Reached only if the inherited set does not throw, so on failure the wait message stays.
		setCreateStatus(" ");
	}
}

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
 * Defers the insert of an entry on the Swing event thread so the
 * status message is shown first, and uses a longer SNMP timeout,
 * as key generation can take a while.
 */
public class InsertSSHKey extends InsertForm {
	public InsertSSHKey(InsertDialog parent, EditTable t) {
		super(parent, t);
	}

	protected SnmpPDU buildInsertPDU(int []index, SnmpVar[] values) {
		SnmpPDU pdu = super.buildInsertPDU(index, values);
		// Four times the default SNMP timeout.
		pdu.setTimeout(4*SnmpPeer._Timeout);
		return pdu;
	}

    protected void insert() throws Exception
    {
        // insert returns at once. Errors from the deferred insert cannot reach the caller, so they
        // are shown in a dialog.
        setCreateStatus("<html>This process may take a while...</html>");
	    SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                try
                {
                    insertActionDefault();
                }
            	catch(Exception ex)
                {
                    Util.errorMessage(_parent, ex);
                }
            }
        });
    }

    /**
     * Gives the Runnable a way to call the inherited insert.
     */
    void insertActionDefault() throws Exception
    {
        super.insert();
    }

	protected void tableInsert(SnmpVar[] values, int[] index)
		throws Exception
	{
		super.tableInsert(values, index);
        // Clears the wait message on success only; after a failure it stays.
        setCreateStatus(" ");
	}
}

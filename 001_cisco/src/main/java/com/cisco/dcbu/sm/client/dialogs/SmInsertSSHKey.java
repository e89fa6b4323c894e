/*
 * Insert form for an SSH key row whose creation can take a long time. insertAction shows a wait
 * message and defers the real insert with invokeLater, showing any error in a dialog and clearing
 * the status afterwards. The insert PDU gets a 20000 timeout, and after inserting the form pauses
 * 11 seconds, then refreshes the whole data view instead of selecting the new row.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.SwingUtilities;

public class SmInsertSSHKey extends InsertForm
{
    public SmInsertSSHKey(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
        super(peers, parent, table, true);
        _insertRowCallback = null; // don't select inserted row
    }

    protected void insertAction() throws Exception
    {
        setStatus("<html>This process may take a while...</html>");
        // Running the insert on a later event-queue turn lets the status message be painted before
        // the long insert starts.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                try
                {
                    insertActionDefault();
                }
                catch (Exception ex)
                {
                    Util.errorMessage(_parent, ex);  
                }
                setStatus("");
            }
        });
    }
    
    /**
     * Lets the anonymous Runnable call InsertForm's insertAction, which super inside run would not
     * refer to.
     */
    void insertActionDefault() throws Exception
    {
        super.insertAction();
    }
    
    protected void insert() throws Exception
    {
        super.insert();
        
        try
        {
            // Fixed 11 second pause before the refresh; an interrupt only ends the wait early.
            Thread.sleep(11000);
        }
        catch (InterruptedException ex) { }
        
        // refresh entire table
        BrowserFrame.getDataView().refresh();
    }

    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception
    {
        SnmpPDU pdu = super.getInsertPDU(peer, vbl);
        pdu.setTimeout(20000);
        return pdu;
    }

    protected String getFormLabel(String mibVar, int index) 
    {
        // Short label for the cssKeyNBits column; other labels come from InsertForm.
        if (mibVar.equals("cssKeyNBits"))
            return "NumBits";
        
        return super.getFormLabel(mibVar, index);
    }
}

/*
 * Checks whether a switch already sends syslog messages to a given local address, and offers to
 * add that address as a syslog server if it does not. The constructor does all the work, and only
 * when FICON is enabled on the peer or the "SAN Server" service is running. It may first set one
 * message severity by SNMP, then starts a bulk read of the syslog server address table with this
 * object as the callback. callback() matches the reply against the address. On no match it queues
 * PromptForSysLogLocal on the Swing event thread, which opens the Syslog dialog's insert form and
 * then queues UpdateForm to fill in the id.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.DMDialog;
import com.cisco.dcbu.dm.DialogListener;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.net.InetAddress;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class CheckSysLogService implements SnmpCallbackIf
{
    JFrame  _parent;
    SnmpPeer   _peer;
    InetAddress _ipAddr;

    /**
     * Row index and value written by changeAAADSeverity; DNS_TYPE is the address-type value
     * marking a server entry held as a host name.
     */
    static final int AAAD = 1240;
    static final int INFO = 7;
    private static final int DNS_TYPE = 16;
    
    public CheckSysLogService(JFrame parent, SnmpPeer peer, InetAddress ipAddr)
    {
        _parent = parent;
        _peer = peer;
        _ipAddr = ipAddr;

    	// Only when FICON is enabled or the SAN Server service is running
        if (!FiconPortByIfIndexCache.getInstance(_peer).getIsFiconEnabled() && 
        		!Service.isRunning("SAN Server"))
            return;
        
        // The severity change is sent only when the interim version compares at or above "1.3".
        if (Discover.getSysVersionInterim().compareTo("1.3") >= 0)
            changeAAADSeverity();

        checkSysLogRegisterOnSwitch();                                
    }
    
    private void changeAAADSeverity() 
    {
        try 
        {
        	VarBindList vbl = new VarBindList(1);
            // Sets cseSyslogMessageSeverity at row AAAD to INFO; an SNMP error is shown to the
            // user, and the registration check still runs afterwards.
            vbl.add(new SnmpVarBind(
                    new SnmpOID(MibNode.get("cseSyslogMessageSeverity").getOid(), AAAD),
                    new SnmpInt(INFO)));
            // SNMP SetRequest PDU type
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);
            pdu.setIgnoreSetCount(true);
            _peer.set(pdu);

        } 
        catch (SnmpException ex) 
        {
            Util.errorMessage(_parent, ex.getMessage());
        }
    }

    private void checkSysLogRegisterOnSwitch() 
    {
        try
    	{
    		VarBindList vbl = new VarBindList(1);
    		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(
    				"cseSyslogServerAddressType").getOid())));
    		vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(
    				"cseSyslogServerAddress").getOid())));

    		SnmpFetch fet = new SnmpFetch();
    		// Requests the address-type and address columns in one bulk request; the reply arrives
    		// in callback rather than being returned here.
    		fet.getBulk(_peer, vbl, 3, this);
    	}
    	catch(SnmpException ex)
    	{
    		Util.errorMessage(_parent, ex.getMessage());
    	}
    }
    
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
    	// Nothing is prompted without a parent window; timeouts and SNMP errors are only logged at
    	// debug level.
    	if(_parent == null)
    		return;
    	
    	if(timedOut)
    	{
    		DefaultLogger._DefLogger.debug("Syslog Server timedout");
    		return;
    	}
    	if(pdu.getError() != 0)
    	{
    		DefaultLogger._DefLogger.debug("Syslog Server: " + SnmpException.toError(pdu.getError()));
    		return;
    	}
        
    	// getHostName may do a reverse lookup of the local address; the resulting name is compared
    	// against host-name entries.
    	String dnsName = _ipAddr.getHostName();
    	
        boolean found = false;
        VarBindList vbl = pdu.getVariables();
        // Reads the reply as type/address pairs, stepping by two, and stops at the first match: a
        // DNS_TYPE entry is compared by host name, any other type by raw address bytes. An empty
        // reply leaves found false and so prompts.
        for(int i=0; i < vbl.size() && !found; i+=2)
        {
        	if(vbl.intValue(i) == DNS_TYPE)
        	{
        		found = dnsName.equals(vbl.stringValue(i+1));
        	}
        	else 
        	{
        		found = SnmpString.equals(
        				_ipAddr.getAddress(), 
        				vbl.byteValue(i+1));
        	}
        }

        if(!found)
		{
			// The prompt is passed to SwingUtilities.invokeLater so the dialog is shown on the
			// Swing event thread.
			SwingUtilities.invokeLater(new PromptForSysLogLocal(_parent, 
					_ipAddr.getHostAddress()));
		}
    }
    
    class PromptForSysLogLocal implements Runnable
    {
    	JFrame _parent;
    	String _ipAddress;
    	
    	public PromptForSysLogLocal(JFrame parent, String ipAddress)
    	{
    		_parent = parent;
    		_ipAddress = ipAddress;
    	}
    	
        public void run()
        {
            // Any answer but Yes, including closing the dialog, leaves the switch unchanged.
            if(JOptionPane.showConfirmDialog(_parent, 
            		"Do you want this switch to send SysLog messages to local server (" +
            		_ipAddress +") ?", _parent.getTitle(), 
                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            {
                return;
            }
        	
        	// Opens the Syslog dialog, clicks the first button of its first table panel, then
        	// takes the form of that table's insert dialog.
        	DMDialog d = DialogListener.getInstance().dialogAction("Syslog");

        	EditTable panel = (EditTable)d.getPanel(0);
        	AbstractButton [] buttons = panel.getBuiltButtons();
            buttons[0].doClick();
            EditForm form = panel.getInsertDialog().getForm();
            // The id update is queued rather than run here, so it runs after events already
            // pending on the Swing queue.
            SwingUtilities.invokeLater(new UpdateForm(panel, form));
        }
    }
    
    class UpdateForm implements Runnable
    {
    	EditTable _table;
    	EditForm _form;

    	public UpdateForm(EditTable table, EditForm form)
    	{
    		_table = table;
    		_form = form;
    	}
    	
        public void run()
        {
            // With no rows the id field is left as is; otherwise it becomes one more than the
            // first index part of the last row, capped at 3, e.g. last row 1 gives 2 and last row
            // 3 stays 3.
            if (_table.getTableModel().getRowCount() > 0)
            {
                int nextValue = _table.getTableModel().getIndex(_table.getTableModel().getRowCount() - 1)[0]+1;
                if (nextValue > 3)
                    nextValue = 3;
                // Treats the form's first component as the id field.
                FieldPanel idPanel = (FieldPanel) _form.getComponents()[0];
                idPanel.setText(Integer.toString(nextValue));
            }        	
        }
    
    }
    
}

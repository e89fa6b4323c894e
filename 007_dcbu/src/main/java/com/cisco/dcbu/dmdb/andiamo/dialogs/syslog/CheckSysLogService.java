/*
 * Checks whether the switch sends syslog to this host and offers to add it when it does not. The
 * constructor stops at once unless the switch reports FICON enabled or the FMServer service is
 * running. Otherwise it may set the AAAD message severity, then starts an asynchronous bulk read
 * of the switch's syslog server types and addresses. callback compares each address with _ipAddr
 * and, if none match, queues PromptForSysLogLocal, which opens the Syslog insert form and then
 * queues UpdateForm to fill its id.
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

public class CheckSysLogService 
    implements SnmpCallbackIf
{
	JFrame		_parent;
	SnmpPeer	_peer;
	InetAddress	_ipAddr;
	/**
	 * Row index into cseSyslogMessageSeverity and the severity value written there.
	 */
	static final int AAAD = 1240;
	static final int INFO = 7;
	private static final int DNS_TYPE = 16;

//=========================================================================================================
    public CheckSysLogService(JFrame parent, SnmpPeer peer, InetAddress ipAddr)
    {
	_parent = parent;
	_peer = peer;
	_ipAddr = ipAddr;
	if (!FiconPortByIfIndexCache.getInstance(peer).getIsFiconEnabled()
	    && !Service.isRunning("FMServer"))
	    return;

	// change AAAD message logging severity to 'info' severity
	if (Discover.getSysVersionInterim().compareTo("1.3") >= 0) 
	    changeAAADSeverity();
         // The registration check runs on every version; the severity change runs only when the
         // interim version string compares at least "1.3" as text.
         checkSysLogRegisterOnSwitch();
    }

    private void changeAAADSeverity()
    {
	try {
	    VarBindList vbl = new VarBindList(1);
			    
	    vbl.add (new SnmpVarBind(
		new SnmpOID(MibNode.get("cseSyslogMessageSeverity").getOid(), AAAD),
		new SnmpInt(INFO)));
	    
	    // SNMP set request
	    SnmpPDU pdu = new SnmpPDU (
		SnmpPDU.SET_REQ_MSG, 
		vbl);
	    pdu.setIgnoreSetCount(true);

	    // A failed set is shown to the user, and the constructor still goes on to the registration
	    // check.
	    _peer.set(pdu);
	} catch (SnmpException ex) {
	    Util.errorMessage(_parent, ex.getMessage());
	}
    }
    
    // check whether this server is registered as a syslog receiver on the switch
    private void checkSysLogRegisterOnSwitch()
    {
	try {
	    VarBindList vbl = new VarBindList(1);
	    
	    // Type and address columns are requested together, so each bulk step yields a type
	    // followed by its address, the pairing callback relies on.
	    vbl.add (new SnmpVarBind (
		new SnmpOID(MibNode.get("cseSyslogServerAddressType").getOid())));

	    vbl.add (new SnmpVarBind (
		new SnmpOID(MibNode.get("cseSyslogServerAddress").getOid())));

	    (new SnmpFetch()).getBulk(_peer, vbl, 3, this);
	} catch (SnmpException ex) {
	    Util.errorMessage(_parent, ex.getMessage());
	}
    }   	

    /**
     * A null parent, a timeout or an error status ends the check with at most a debug log, and no
     * prompt is shown.
     */
    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        if (_parent == null) 
            return;
 
        if (timedOut) {
            DefaultLogger._DefLogger.debug("Syslog Server timedout");
            return;
        }
        
        if (pdu.getError() != 0) {
            DefaultLogger._DefLogger.debug("Syslog Server: "	+ SnmpException.toError(pdu.getError()));
            return;
        }
        String dnsName = _ipAddr.getHostName();
        VarBindList vbl = pdu.getVariables();
        boolean found = false;
        // bulk requests return rows of (type, address, type, address)
        for (int i=0; i < vbl.size() && !found; i+=2) {
            // A DNS_TYPE entry is compared with this host's name from getHostName; any other type
            // is compared byte for byte with the raw address.
            if (vbl.intValue(i) == DNS_TYPE) {
                found = dnsName.equals(vbl.stringValue(i+1));
            } else {
                found = SnmpString.equals(_ipAddr.getAddress(), vbl.byteValue(i+1));
            }
        }
        // Posted with invokeLater so the dialog runs on the Swing event thread, whatever thread
        // delivers the callback.
        if(!found)
            SwingUtilities.invokeLater(new PromptForSysLogLocal(_parent, _ipAddr.getHostAddress()));
    }

class PromptForSysLogLocal implements Runnable {
	JFrame _parent;
	String _ipAddress;
		public PromptForSysLogLocal(JFrame parent, String ipAddress) {
		_parent = parent;
		_ipAddress = ipAddress;
	}
	
/**
 * If the syslog server entry is not to the local address, this method throws a popup dialog asking to add one
 */
	public void run() {
		int option = JOptionPane.showConfirmDialog(_parent, 
				"Do you want this switch to send SysLog messages to local server " + "(" + _ipAddress + ")" + " ?", 
				_parent.getTitle(), JOptionPane.YES_NO_OPTION);
				
		if ( option != JOptionPane.YES_OPTION )
			return;
		
		// Opens the Syslog dialog, takes its first panel as the server table and clicks its first
		// built button, then reads the form of the table's insert dialog.
		DMDialog	d = DialogListener.getInstance().dialogAction("Syslog");
		
		EditTable syslogTable =  (EditTable)d.getPanel(0);
		AbstractButton[] buttons = syslogTable.getBuiltButtons();
		buttons[0].doClick();
		EditForm form = syslogTable.getInsertDialog().getForm();
		
		// Queued so the id is set after the events raised by the click have been handled.
		SwingUtilities.invokeLater(new UpdateForm(syslogTable, form));
	}
}

class UpdateForm implements Runnable {
	EditTable _table;
	EditForm _form;
	
	public UpdateForm(EditTable table, EditForm form) {
		_table = table;
		_form = form;		
	}
	public void run() {
		// Only when rows exist: the id is the last row's first index part plus one, capped at 3,
		// so 1 gives 2 and 3 gives 3; an empty table keeps the form's default.
		if(_table.getTableModel().getRowCount() > 0) {
			int nextValue = _table.getTableModel().getIndex(_table.getTableModel().getRowCount()-1)[0] + 1;
			if(nextValue > 3)
				nextValue = 3;
			FieldPanel idPanel = (FieldPanel)_form.getComponents()[0];
			idPanel.setText(Integer.toString(nextValue));
		}
	}

}
}

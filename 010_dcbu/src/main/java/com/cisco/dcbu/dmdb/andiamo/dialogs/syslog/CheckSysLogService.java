/*
 * Checks whether the switch sends syslog messages to this host, and offers to configure that if it
 * does not. The constructor does nothing when neither FICON nor the "SAN Server" service is
 * running. Otherwise, when the interim version string compares at or above "1.3", it sets one
 * syslog message severity with an SNMP SET, then starts an asynchronous get-bulk of syslog server
 * address types and addresses. The reply arrives in callback. If no entry matches this host,
 * callback queues PromptForSysLogLocal on the Swing thread. On "Yes", that prompt opens the Syslog
 * dialog, clicks its first button and queues UpdateForm to pre-fill the new row's id.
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

public class CheckSysLogService implements SnmpCallbackIf {
	JFrame _parent;
	SnmpPeer _peer;
	InetAddress _ipAddr;

	/**
	 * AAAD is appended as the row index of cseSyslogMessageSeverity, and INFO is the value written
	 * there.
	 */
	static final int AAAD = 1240;
	static final int INFO = 7;

	/**
	 * Address-type value that marks the paired address as a host name, compared as a string; any
	 * other type is compared as raw address bytes.
	 */
	private static final int DNS_TYPE = 16;

	public CheckSysLogService(JFrame parent, SnmpPeer peer, InetAddress ipAddr) {
		_parent = parent;
		_peer = peer;
		_ipAddr = ipAddr;

		// Check if local host is a running service. The syslog is used by accounting.
        // Log is only available if ficon or sanserver are running.
		if(FiconPortByIfIndexCache.getInstance(peer).getIsFiconEnabled() == false &&
		   Service.isRunning("SAN Server") == false) {
			// Version is compared with String.compareTo, lexicographically, so "2.0" counts as at
			// or above "1.3".
			return; // No FICON or no SAN Server, then no accounting
		} else if(Discover.getSysVersionInterim().compareTo("1.3") >= 0) {
			// change the severity of AAAD
			changeAAADSeverity();
		}

		checkSysLogRegisterOnSwitch();
	}

	/**
	 * Use this to change the syslog severity - Accounting.
	 */
	private void changeAAADSeverity() {
		try {
        	VarBindList vbl = new VarBindList(1);
        	vbl.add(new SnmpVarBind(
        	   new SnmpOID(MibNode.get("cseSyslogMessageSeverity").getOid(),AAAD),
        	   new SnmpInt(INFO)));
        	SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl);

        	pdu.setIgnoreSetCount(true);
        	_peer.set(pdu);
		} catch(SnmpException ex) {
			Util.errorMessage(_parent, ex.getMessage());
		}
	}

	/*
	 * Requests the syslog server address types and addresses configured on the switch.
	 */
	private void checkSysLogRegisterOnSwitch() {
		try {
        	VarBindList vbl = new VarBindList(1);
        	vbl.add(new SnmpVarBind(
        	   new SnmpOID(MibNode.get("cseSyslogServerAddressType").getOid())));
        	vbl.add(new SnmpVarBind(
        	 	new SnmpOID(MibNode.get("cseSyslogServerAddress").getOid())));

        	SnmpFetch fetch = new SnmpFetch();
        	// Nothing returns here; the response or timeout is delivered to callback on this
        	// object.
        	fetch.getBulk(_peer, vbl, 3, this);
		} catch(SnmpException ex) {
			Util.errorMessage(_parent, ex.getMessage());
		}
	}

	//  Look for sys log server on this switch listening on this host.
	public void callback(SnmpSession session, int reqid, SnmpPDU pdu,
					 boolean timedOut) {

		// Timeouts and SNMP errors are only logged at debug level, so the user sees no prompt in
		// those cases.
		if(_parent == null) {
			return;
		} else if (timedOut) {
			DefaultLogger._DefLogger.debug("Syslog Server timedout");
			return;
		} else if (pdu.getError() != 0) {
			DefaultLogger._DefLogger.debug("Syslog Server: " +  SnmpException.toError(pdu.getError()));
			return;
		}

		// InetAddress.getHostName may perform a reverse lookup, and its result is compared with
		// DNS-typed entries.
		String dnsName = _ipAddr.getHostName();
		VarBindList vbl = pdu.getVariables();

		boolean found = false;
		// Varbinds are read as (type, address) pairs, so i steps by 2. For [type1, addr1, type2,
		// addr2] it checks i=0 and then i=2, and stops at the first match.
		for (int i = 0; i < vbl.size() && found == false; i += 2) {
			if (vbl.intValue(i) == DNS_TYPE) {
				found = dnsName.equals(vbl.stringValue(i + 1));
			} else {
				found = SnmpString.equals(_ipAddr.getAddress(), vbl.byteValue(i + 1));
			}
		}

		if (found == false) {
			// invokeLater runs the dialog on the event dispatch thread, whichever thread delivers
			// this callback.
			SwingUtilities.invokeLater(new PromptForSysLogLocal(_parent,
				_ipAddr.getHostAddress()));
		}
	}

    // This will prompt the user to use this host as the SysLog host
    class PromptForSysLogLocal implements Runnable {
    	JFrame _parent;
    	String _ipAddress;

		public PromptForSysLogLocal(JFrame parent, String ipAddress) {
			_parent = parent;
    		_ipAddress = ipAddress;
    	}

    	/**
    	 * The prompt names the local address; any answer other than Yes leaves the switch
    	 * unchanged.
    	 */
    	public void run() {
			int ret = JOptionPane.showConfirmDialog(_parent,
              "Do you want this switch to send SysLog messages to local server ("
			  + _ipAddress + ") ?", _parent.getTitle(),
			  JOptionPane.YES_NO_OPTION);

			if (ret != JOptionPane.YES_OPTION) {
				return;
			}

			// Assumes panel 0 of the Syslog dialog is an EditTable and that its first built button
			// opens the insert dialog whose form is read next.
			DMDialog d = DialogListener.getInstance().dialogAction("Syslog");
			EditTable panel = (EditTable)d.getPanel(0);
			AbstractButton[] buttons = panel.getBuiltButtons();
			buttons[0].doClick();
			EditForm form = panel.getInsertDialog().getForm();
			// Queued rather than run directly, so the form update happens after the events caused
			// by doClick.
			SwingUtilities.invokeLater(new UpdateForm(panel, form));
    	}
	}

	class UpdateForm implements Runnable {
		EditTable _table;
		EditForm _form;
		public UpdateForm(EditTable table, EditForm form) {
			_table = table;
			_form = form;
		}

		/**
		 * When rows exist, the id becomes the last row's first index plus one, capped at 3; a last
		 * id of 1 gives 2, and a last id of 3 gives 4, capped to 3. An empty table leaves the
		 * field as the form set it.
		 */
		public void run(){
			//set id
			if(_table.getTableModel().getRowCount() > 0) {
				int lastValue = _table.getTableModel().getIndex(_table.getTableModel().getRowCount()-1)[0];
				int nextValue = lastValue + 1;
				if(nextValue > 3) {
					nextValue = 3;
				}

				// Assumes the form's first component is the FieldPanel holding the id.
				FieldPanel idPanel = (FieldPanel)_form.getComponents()[0];
				idPanel.setText(Integer.toString(nextValue));
			}
		}
	}
}

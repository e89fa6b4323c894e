/*
 * Sets one user's password on chosen switches through an SNMP set. init fills the user list from
 * the given user OIDs and the switch list from the peers. On Apply, actionPerformed checks the
 * input, turns the user name into a table index and sends one set per switch with this dialog as
 * callback. It then blocks on _monitor until _pending falls to zero or the wait times out.
 * callback counts successes and hands errors to processError, which starts a thread to fetch error
 * detail for failures that are not timeouts, and the success count then decides between a failure
 * report and the success status.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCallbackIf;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpReportException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.CheckBoxListPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

public class ChangeUserPasswordDlg
    extends JDialog
    implements ActionListener, SnmpCallbackIf
{
    private JFrame _parent;
    private JComponent[] _values;
    private JLabel _status;
    private JButton[] _buttons;
    private CheckBoxListPanel _cboxList;

    private SnmpPeer[] _peers= null;

    private Map<SnmpPeer, List> _peers2users;
    private Set<SnmpOID> _allUsers;

    /**
     * Positions in _values, matching the order of the labels built in init.
     */
    static final int INT_SWITCH_LIST= 0;
    static final int INT_USER_NAME= 1;
    static final int INT_PASSWORD= 2;
    static final int INT_PASSWORD2= 3;

    /**
     * Requests sent plus error-detail threads still running; the Apply handler waits until this
     * drops to zero.
     */
    private int _pending;
    private int _successfulSets;
    /**
     * Per-switch error lines gathered by processError and the detail threads, shown after the
     * wait.
     */
    private Array _insertErrMsg;
    private HashMap _insertErrPeers;
    /**
     * Lock the Apply handler waits on; the last callback or detail thread notifies it.
     */
    private Object _monitor= new Object();

    public ChangeUserPasswordDlg(JFrame parent, SnmpPeer[] peers,
                                 Map<SnmpPeer,List> peers2users,
                                 Set<SnmpOID> allUsers)
    {
        super(parent, "Change Password - DCNM-SAN");
        _parent= parent;
        _peers= peers;
        _peers2users= peers2users;
        _allUsers= allUsers;

        init();
    }

    void init()
    {
        _insertErrMsg= new Array();
        _insertErrPeers= new HashMap();

        Object[] userOidArray= _allUsers.toArray();
        String[] userStrArray= new String[userOidArray.length];
        for(int i=0; i<userStrArray.length; i++) {
            // Skips the first OID component, the length prefix, and turns the rest into the name;
            // this reverses the index built on Apply.
            userStrArray[i]= SnmpString.toString(((SnmpOID)userOidArray[i]).getValue(), 1, ((SnmpOID)userOidArray[i]).getValue().length);
        }
        Arrays.sort(userStrArray);

        String[] labels= {"Switches:", "User Name:", "New Password:", "Confirm New Password:"};
        _values= new JComponent[labels.length];

        // sort the switches
        if (_peers != null && _peers.length > 0) {
            // Sorts the caller's array in place so the checkbox list shows switches in order.
            Arrays.sort(_peers);
        }
        _cboxList= new CheckBoxListPanel(_peers);
        JScrollPane spSwitchList= new JScrollPane(_cboxList);
        _cboxList.setUnitIncrement(spSwitchList);
        spSwitchList.setPreferredSize(new Dimension(200, 150));
        _values[INT_SWITCH_LIST]= spSwitchList;
        _values[INT_USER_NAME]= new JComboBox(userStrArray);
        _values[INT_PASSWORD]= new JPasswordField(20);
        _values[INT_PASSWORD2]= new JPasswordField(20);

        Container fields= DialogUtil.buildPanel(DialogUtil.buildLabels(labels), _values);
        fields.setPreferredSize(new Dimension(360, 250));

        _status= new JLabel(" ");
        String[] bLabels= {"Apply", "Close"};
        _buttons= DialogUtil.buildButtons(bLabels, this);
        // Pressing Enter triggers Apply.
        getRootPane().setDefaultButton(_buttons[0]);

        DialogUtil.buildDialog(this, _parent, fields, DialogUtil.buildStatusPanel(_buttons, _status));

        setResizable(true);
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // Dispatches on the first letter of the button's action command: A for Apply, C for
            // Close.
            switch(((JButton)e.getSource()).getActionCommand().charAt(0)) {
            case 'A': // Apply
                // Setting up the variables for later use
                Object[] selectedPeers= _cboxList.getSelectedValues();
                VarBindList vbl= new VarBindList();
                String username= (String)((JComboBox)_values[INT_USER_NAME]).getSelectedItem();
                char[] passwordChars= ((JPasswordField)_values[INT_PASSWORD]).getPassword();
                char[] passwordChars2= ((JPasswordField)_values[INT_PASSWORD2]).getPassword();

                // If no password was entered in either field.
                if(passwordChars.length == 0 || passwordChars2.length == 0){
                    Util.errorMessage(this, "Password field cannot be empty.");
                    break;
                }

                // If the passwords do not match in the two fields.
                boolean result= Arrays.equals(passwordChars, passwordChars2);
                if(result == false) {
	            Util.errorMessage(this, "The new password was not correctly confirmed. Please ensure that the password and confirmation match exactly.");
                    break;
                }

                 // If no switches were selected
                 if(selectedPeers.length == 0) {
                    Util.errorMessage(this, "No switch is selected.");
                    break;
                 }

                // All has been checked. Begin true processing
                String password= new String(passwordChars);

                // Converting the username into an index usable in the set statement
                int[] index= new int[username.length() + 1];
                index[0]= username.length();
                int indexPos= 1;
                for(int j= 0; j < username.length(); j++) {
                    index[indexPos]= (int)username.charAt(j);
                    indexPos++;
                }

                // Creating the actual SNMP packet and sending the request
                _insertErrMsg.clear();
                _successfulSets= 0;
                vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get("ccmCommonUserPassword").getOid(), index),
                                        new SnmpString(password)));
                for(int i= 0; i < selectedPeers.length; i++) {
                    // Each switch gets its own PDU built over the same binding list.
                    SnmpPDU pdu= new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl); // SNMP set request
                    pdu.setVarBindMask(new int[]{0});
                    // Counted before sending so a fast callback cannot bring the count to zero
                    // while requests are still going out.
                    _pending++;
                    SnmpPeer peer= (SnmpPeer)selectedPeers[i];
                    peer.send(pdu, this);
                }

                synchronized(_monitor) {
                    // If every reply already arrived there is nothing to wait for; otherwise the
                    // wait ends on notify or after the timeout.
                    if(_pending > 0) {
                        wait(_monitor);
                    }
                }

                // Failures are derived from the count: 3 selected and 2 successes gives "Failed on
                // 1 of 3 switch(es)." followed by the per-switch lines.
                if(_successfulSets < selectedPeers.length) {
                    int failedSets= selectedPeers.length - _successfulSets;
                    _insertErrMsg.addElement("Failed on " + failedSets + " of " + selectedPeers.length + " switch(es).");
                    if(_insertErrMsg.size() != 0 ) {
                        setStatus("Failed.");
                        StringBuffer sb= new StringBuffer();
                        for(int i= 0; i < _insertErrMsg.size(); i++) {
                            sb.append(_insertErrMsg.elementAt(i));
                            sb.append('\n');
                        }
                        // Drops the final newline.
                        sb.setLength(sb.length()-1);
                        Util.errorMessage(this, sb.toString());
                    }
                    break;
                }

                // Successful
                setStatus("Success.");
                break;
            case 'C': // Close
                dispose();
                break;
            }
        }
        catch(Exception ex) {
            Util.errorMessage(this, ex);
        }
    }

    void setStatus(String status)
    {
        _status.setText(status);
    }

    public void wait(Object o)
    {
        try {
            synchronized(o) {
                // Waits the full SNMP retry time plus 5000 ms; an interrupt only ends the wait
                // early.
                o.wait((SnmpPeer._Timeout*(SnmpPeer._Retries+1))+5000); // wait 5 seconds longer than the SNMP timeout
            }
        }
        catch(InterruptedException ex) {
        }
    }

    public void callback(SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut)
    {
        // The replying switch is found from the PDU's address so error messages can name it.
        SnmpPeer node= SnmpPeer.findPeer(pdu.getAddress());
        if(timedOut || pdu.getError() != 0) {
            processError(node, pdu, timedOut);
        } else {
            _successfulSets++;
        }

        _pending--;
        // The last outstanding reply wakes the waiting Apply handler.
        if(_pending <= 0) {
            try {
	        synchronized(_monitor) {
                    _monitor.notifyAll();
                }
            } catch (IllegalMonitorStateException ex) {
                DefaultLogger._DefLogger.error(ex);
            }
        }
    }

    /**
     * Process SNMP errors
     */
    protected void processError(SnmpPeer peer, SnmpPDU pdu, boolean timedOut)
    {
        _insertErrPeers.put(peer, peer);
        if(timedOut) {
            _insertErrMsg.addElement(peer+": timeout");
        } else {
            // Counted before the thread starts so the waiter keeps waiting until the detail text
            // has been added.
            _pending++;
            Thread t= new Thread(new SnmpErrorDetailRunnable(peer, pdu), "SnmpErrorDetailRunnable");
            t.start();
        }
    }

    /**************************************************
     * SnmpErrorDetail
     */
    class SnmpErrorDetailRunnable
        implements Runnable
    {
        SnmpPDU _errorPdu;
        com.cisco.dcbu.lib.snmp.SnmpPeer _peer;

        SnmpErrorDetailRunnable(com.cisco.dcbu.lib.snmp.SnmpPeer peer, SnmpPDU pdu)
        {
            _peer= peer;
            _errorPdu= pdu;
        }
        
        public void run()
        {
            // Turns the error PDU into text and asks the peer for a detailed explanation of it.
            String strErr= SnmpReportException.getError(_errorPdu);
            String strErrorDetail= _peer.getSnmpErrorDetail(strErr, _errorPdu);

            _insertErrMsg.addElement(_peer+": "+strErrorDetail);

            // Same release as in callback: the last pending task notifies the waiter.
            _pending--;
            if(_pending <= 0) {
                try {
	            synchronized(_monitor) {
                        _monitor.notifyAll();
                    }
                } catch (IllegalMonitorStateException ex) {
                    DefaultLogger._DefLogger.error(ex);
                }
            }
        }
    }
}

/*
 * Modal dialog that asks whether to save the running configuration to the startup configuration
 * and then performs the save. For a Quail switch the QLogic command handler saves synchronously.
 * Otherwise CopyConfigUtil creates an SNMP copy row that a 3-second Timer polls. The timer's
 * listener is this dialog, so actionPerformed handles both button presses and poll ticks. With
 * showConfirmationDlg false, the save starts in the constructor and the dialog clicks its own
 * close button on success. isCancel reports how the dialog ended.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.andiamo.dialogs.mds9020.QlogicCommandHandlerDM;
import com.cisco.dcbu.lib.jnm.VshDumpAdv;
import com.cisco.dcbu.lib.mds.CopyConfigUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

public class SaveConfiguration extends JDialog implements ActionListener
{
    static final int POLL_INTERVAL = 3000;  // 3 seconds.
  
    int        _elapsedSecs;  // Since polling started.

    SnmpPeer   _peer;
    JFrame     _parent;
    /**
     * Captured at construction; pollSwitch stops when the peer's address no longer matches, for
     * example after switching devices.
     */
    InetAddress _address;

    SnmpPDU    _ccStatusPDU;
    
    int[]      _index;
    protected Timer _statusTimer;
    
    JLabel      _message;
    JButton[]   _buttons;
  
    /**
     * Chooses the QLogic command path over the SNMP copy row.
     */
    boolean     _isQuail; 
    
    private boolean _isCancel;
    private boolean _showConfirmationDlg;
    
    public SaveConfiguration(JFrame parent, SnmpPeer peer, int messageLevel, boolean isQuail)
    {
      this(parent, peer, messageLevel, isQuail, true);
    }
    
    public SaveConfiguration(JFrame parent, SnmpPeer peer, int messageLevel, boolean isQuail, boolean showConfirmationDlg)
    {
        super(parent, Discover.getDeviceName() + " - Save Configuration", true);
        
        _parent = parent;
        _peer = peer;
        _address = peer.getAddress();
        _isQuail = isQuail;
        
        _showConfirmationDlg = showConfirmationDlg;
        
        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(DialogUtil._Margin);
        
        // Level 1 asks directly; any other level uses the longer prompt about pending changes.
        if (messageLevel == 1)
            _message = new JLabel("Really save running to startup configuration?",
                                  Util.loadIcon("icons/Warn.gif"),
                                  JLabel.CENTER);
        else 
            _message = new JLabel("<html>You have made changes that may "
                                  + "change the running configuration.<br>Do you"
                                  + " want to save those changes to startup "
                                  + "configuration?</html>",
                                  Util.loadIcon("icons/Warn.gif"),
                                  JLabel.CENTER);
        
        _message.setBorder(DialogUtil._Margin);
        main.add(_message, BorderLayout.WEST);
        
        // Order matters: saveConfig, pollSwitch and actionPerformed refer to these buttons by
        // index 0 to 3, and actionPerformed dispatches on their first letters Y, N, C and D.
        String[] bLabels = new String[] { "Yes", "No", "Cancel", "Details..." };
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 6, 3));
        
        _buttons = DialogUtil.buildButtons(bLabels, this);
        
        for (int i = 0; i < _buttons.length; i++)
            btnPanel.add(_buttons[i]);
        
        main.add(btnPanel, BorderLayout.SOUTH);

        getContentPane().add(main);
        pack();
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setLocationRelativeTo(_parent);
        setResizable(true);
        
        // Without confirmation, saving starts before the dialog is shown.
        if (!_showConfirmationDlg)
          saveConfig();
    }
    
    
    /**
     * This is necessary to stop polling the switch.
     */
    public void dispose()
    {
        if (_statusTimer != null)
            _statusTimer.stop();

        super.dispose();
    }
    
    
    void saveConfig()
    {
      boolean failed = false;
        try {
            _message.setText("Saving...");
            _buttons[0].setVisible(false);
            if(!_showConfirmationDlg) {
              _buttons[1].setVisible(false);
              _buttons[2].setVisible(false);
              _buttons[3].setVisible(false);
            }
            if (_isQuail) {
              QlogicCommandHandlerDM cmdHandler = QlogicCommandHandlerDM.getInstance(DeviceManager.getInstance(), Discover.getPeer());
              cmdHandler.saveConfig();
            }
            else {

              // Initiate copy...
              
              SnmpPeer peer = _peer;

              Discover.getInstance();
              // Returns the row index that the status request and the final delete both use.
              _index = CopyConfigUtil.CopyConfig(peer, 4, 3, null, null, -1, null, null, Discover.getSysVersionWithMinor());
              _ccStatusPDU = CopyConfigUtil.getCopyConfigStatusPDU(_index);

              // Start polling...
              
              _statusTimer = new Timer(POLL_INTERVAL, this);
              _statusTimer.start();
            }
        }
        catch (Exception ex) {
            _message.setText(ex.getMessage());
            
          failed = true;
        }
          
        if (_isQuail && !failed) { 
          _peer.resetNumSets();
         
          _message.setText("Success. Please close dialog.");
        }
    }
    
    void pollSwitch() throws Exception
    {
        if (!_peer.getAddress().equals(_address)) {
            _statusTimer.stop();
            return;
        }

        // Poll status...
        
        SnmpPDU resp = _peer.send(_ccStatusPDU);   
    
        int state = ((SnmpInt) resp.getVar(0)).getValue();
        
        if (state == 1 || state == 2) {  // Waiting or running.
            _message.setText("Saving... [" + _elapsedSecs + " secs]");
            return;
        }
        
        // Complete...

        _statusTimer.stop();

        CopyConfigUtil.deleteCopyConfigEntry(_peer, _index);
        
        if (state == 3) {  // Successful.
            _message.setText("Success.  Please close dialog.");
            // The Cancel branch of actionPerformed treats an action command of "Close" as not
            // cancelled.
            _buttons[1].setText("Close");
            
            _peer.resetNumSets();
            
            // In the unconfirmed mode the dialog closes itself on success.
            if(!_showConfirmationDlg)
             _buttons[1].doClick();
        }
        else if (state == 4) {  // Failed.
            String msg = "Failed: " + MibEnum.getLabel(MibNode.get("ccCopyFailCause").getEnums(), 
                                                       ((SnmpInt) resp.getVar(1)).getValue());
            _message.setText(msg);
        }
    }


    public boolean isCancel()
    {
      return _isCancel;
    }
    
    
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof AbstractButton) {
            String cmd = ((AbstractButton) e.getSource()).getActionCommand();
            
            switch (cmd.charAt(0)) {
            case 'Y':  // Yes
                _isCancel = false;
                saveConfig();
                // After Yes, the second button becomes the only way out: Close for Quail, since it
                // has already finished, and Cancel otherwise.
                _buttons[1].setText(_isQuail ? "Close" : "Cancel");
                _buttons[2].setVisible(false);
                _buttons[3].setVisible(false);
                break;
                
            case 'N':  // No
                _isCancel = false;
                dispose();
                break;
                
            case 'C':  // Cancel
                // Closing after success is not a cancel; a real Cancel is.
                _isCancel = !(cmd.equals("Close"));
                dispose();
                break;
                
            // Shows the running and startup differences, counts as a cancel, and closes this
            // dialog.
            case 'D':
              _isCancel = true;
              String[] cmds = new String[1];
              cmds[0] = "Show running diff\n";
              try {
                VshDumpAdv showRunningDiff = new VshDumpAdv(DeviceManager.getInstance(), Discover.getDeviceName() + " - Show Running and Startup Config Differences",
                        cmds, Discover.getPeer());
                showRunningDiff.showDialog(_peer, "Show Running and Startup Config Differences");
              }
              catch (IOException ex) {
                Util.errorMessage(DeviceManager.getInstance(), ex);
                ex.printStackTrace();
              }
              dispose();
              break;
            }
        }
        else {  // Poll switch...
            try {
                // Any event that is not from a button is a timer tick; POLL_INTERVAL / 1000 adds 3
                // seconds per tick.
                _elapsedSecs += (POLL_INTERVAL / 1000);
                pollSwitch();
            }
            catch (Exception ex) {
                // Any poll error stops polling, counts as a cancel, and shows the error text.
                _statusTimer.stop();
                _isCancel = true;
                _message.setText(ex.getMessage());
            }
        }
    }

}

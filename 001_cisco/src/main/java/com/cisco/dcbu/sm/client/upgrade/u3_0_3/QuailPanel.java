/*
 * Pushes one software image to each switch in a list and tracks every switch's progress in a
 * two-column status table. The user enters a TFTP server address and an image path, and doFinish
 * starts an UpgradeThread that handles the switches one at a time. For each switch the thread
 * opens a command session, issues the TFTP copy and unpack commands, then starts a Swing Timer
 * whose ticks call pollSwitch to read the unpack status. The thread waits on the _table monitor
 * until pollSwitch calls notifyAll or five minutes pass. The fields _peer, _address, _elapsedSecs
 * and _statusTimer are shared between the thread and the timer callbacks and always describe the
 * current switch.
 */
package com.cisco.dcbu.sm.client.upgrade.u3_0_3;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.SmlCommandsHandler;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KFilePanel;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;

class QuailPanel extends UpgradePanel implements ActionListener {

    /**
     * Input components, indexed by IPADDRESS and FILENAME: a JTextField for the TFTP server
     * address and a KFilePanel for the image path.
     */
    JComponent[] _values;
    protected SnmpKTable  _table;
    JScrollPane  _sp;       // view holding matrix
    Switch[] _sws;

    // ---- table 
    final String[] _tableLabels = new String[]{
        "Switch",
        "Status" 
    };

    /**
     * Indexes into _values, not table columns.
     */
    final static int IPADDRESS = 0; 
    final static int FILENAME = 1;

    /**
     * Column indexes within each Object[] table row.
     */
    final static int SWITCHNAME = 0; 
    final static int STATUS = 1;

    // ==== status checking timer 
    protected Timer _statusTimer; 
    /**
     * Timer delay in milliseconds; each tick adds POLL_INTERVAL / 1000 = 3 seconds to
     * _elapsedSecs.
     */
    final static int POLL_INTERVAL = 3000;
    /**
     * Seconds shown in the "unpackImage... [n secs]" status; UpgradeThread resets it to 0 for each
     * switch.
     */
    int _elapsedSecs; 
    /**
     * _peer is the switch being upgraded now and _address is its address, recorded when work on it
     * began; pollSwitch stops the timer once these no longer match.
     */
    SnmpPeer _peer;
    InetAddress _address;
    /**
     * Maps each switch's SnmpPeer to its row array, so a status written through the map changes
     * the same Object[] that the table model displays.
     */
    HashMap _sw2Row;
    Array _data; 
    UpgradeThread _thread;

    public QuailPanel(JFrame parent, UpgradeWizard wiz,
        Upgrade upgrade) {
        super("2 of 2 - Specify 9020 Software Image", 
              "Please specify TFTP Server and filename.", parent, wiz, upgrade);

        JPanel p = new JPanel(new BorderLayout());
        //
        // Client field information
        //
        Box box = new Box(BoxLayout.Y_AXIS);
        String[] labels = new String[] {"Address:", "Filename:"};
        _values =  new JComponent[labels.length];
        _values[IPADDRESS] = new JTextField(25);
        _values[FILENAME]  = new KFilePanel(null, 
                                            25, "Select Image", "");
        // Pairs each label with the _values component at the same index, so labels must stay in
        // IPADDRESS/FILENAME order.
        JPanel serverPanel = DialogUtil.buildPanel(DialogUtil.buildLabels(labels), _values);
        box.add(serverPanel);

        // A row holding a single space label, so the padding row has the same height as a text
        // row.
        JPanel emptyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        // make empty labels the same height as others by using 'space'
        emptyPanel.add(new JLabel(" ")); 
        box.add(emptyPanel);

        //
        // Status Table
        box.add(new DialogSeparator("Status(s)"));
        p.add(BorderLayout.NORTH, box);
        // Neither column is editable, and the table starts empty; statusTableGet fills it each
        // time the panel is shown.
        _table = buildTable(_tableLabels, new boolean[]{false, false}, new Array());
        _table.setRowSelectionAllowed(true);
        _table.setRowHeight(20);
        // Only the Status column gets the renderer that shades failures.
        _table.getColumnModel().getColumn(STATUS).
            setCellRenderer(new ProgressRenderer());
        _sp = new JScrollPane(_table);
        _sp.setPreferredSize(_table.calcPreferredSize());	
        p.add(BorderLayout.CENTER, _sp);	
        // empty spacer panel at bottom
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.setBorder(new EmptyBorder(new Insets(4,0,0,0)));
        p.add(bottom, BorderLayout.SOUTH);	

        add(p);
    }

    /**
     * Stops polling and clears the worker's continue flag. The worker checks that flag only at the
     * top of each loop, so a switch already in progress carries on until its current step or wait
     * ends.
     */
    public void dispose() { 
        if (_statusTimer != null) { 
            _statusTimer.stop();
        }
        if (_thread != null) { 
            _thread.setContinueFalse();
        }
        super.dispose();
    }

    /**
     * Rebuilds the rows in place from getSwitches(), one row per switch in array order, each with
     * an empty status. If getSwitches() returns null, the rows and _sw2Row keep their earlier
     * contents.
     */
    private void statusTableGet(int len) {
        _data = getData(_table);
        _sws = getSwitches();
        if (_sws == null) return;
        _data.clear();
        _sw2Row = new HashMap();
        for (int i = 0; i < _sws.length; i++) {
            Object[] row = new Object[len]; 
            row[SWITCHNAME] = _sws[i].getName();
            row[STATUS] = "";
            _data.addElement(row);
            _sw2Row.put(_sws[i].getPeer(), row); 
        }
    }  

    /**
     * When shown, prefills the address with the VPN address from the first switch. That lookup
     * runs only when more than one switch is listed; otherwise, or when it yields null, the local
     * host address is used. Any exception is swallowed and leaves the field unchanged.
     */
    public void setVisible(boolean isVisible) {
        if (isVisible) {
            statusTableGet(_tableLabels.length);
            try { 
                String localVPNAddr = null;
                // use first switch in the fabric to retrieve VPN address
                if (_sws != null && _sws.length > 1) {
                    localVPNAddr = getLocalVPNAddr(_sws[0]);
                }
                ((JTextField) _values[IPADDRESS]).setText(
                  localVPNAddr != null? localVPNAddr : InetAddress.getLocalHost().getHostAddress());
            } catch (Exception ex) { } 
        }
        _values[IPADDRESS].setVisible(isVisible);
        _values[FILENAME].setVisible(isVisible);
        super.setVisible(isVisible);
    }

    /**
     * Previous returns straight to the wizard's first page.
     */
    public void doPrevious() {
        getWizard().first();
    }

    /**
     * There is no later page; doFinish is the only way to start the upgrade.
     */
    public void doNext() {}

    /**
     * Stops a timer left over from an earlier run before a new worker is started over the current
     * switches and table model.
     */
    public void doFinish() {
        if (_statusTimer != null) { 
            _statusTimer.stop();
        }
        _thread = new UpgradeThread(_sws, getModel(_table), this);
        _thread.start();
    } 

    /**
     * Parses the server address into bytes, converts them to hex with SnmpString.toHexString, and
     * sends five TFTP commands in one smlsetb call, each with the parameter "0". The image is
     * fetched into volatile: storage under the local name from port 69, the standard TFTP port.
     * Returns "" on success or the exception message.
     */
    private String copyImage(SmlCommandsHandler smlCmd, String filename, String localFilename) { 
        try { 
            byte[] b = SnmpIpAddress.parse(((JTextField) _values[0]).getText());
            String ipAddress = SnmpString.toHexString(b, 0, b.length, false);
            // TFTP setup commands
            ArrayList cmds = new ArrayList();
            cmds.add("Cmd.Switch.TFTPSetup.LocalFileName.volatile:" + localFilename);
            cmds.add("Cmd.Switch.TFTPSetup.RemoteFileName." + filename);
            cmds.add("Cmd.Switch.TFTPSetup.RemoteIPAddress." + ipAddress);
            cmds.add("Cmd.Switch.TFTPSetup.RemotePort.69");
            cmds.add("Cmd.Switch.TFTPGet");

            // execute the smlset. 
            String[] arCmd = (String[]) cmds.toArray(new String[cmds.size()]);
            // Set all commands with no parameter in one call. 
            smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] {{"0"},{"0"},{"0"},{"0"},{"0"}}, null, true, false);
        } catch (Exception ex) { 
            // Callers treat any string other than "" as a failure.
            return ex.getMessage();
        } 
        return "";
    } 

    /**
     * Sends a single unpack command for the copied file; the unpack runs on the switch and is
     * tracked later by pollSwitch.
     */
    private String unpackImage(SmlCommandsHandler smlCmd, String localFilename) { 
        try { 
            ArrayList cmds = new ArrayList();
            cmds.add("Cmd.Switch.UnpackImage." + localFilename);

            // execute the smlset. 
            String[] arCmd = (String[]) cmds.toArray(new String[cmds.size()]);
            // Set all commands with no parameter in one call. 
            smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] {{"0"}}, null);
        } catch (Exception ex) { 
            return ex.getMessage();
        } 
        return "";
    } 

    // --- call back from the status timer ---
    private void pollSwitch(SnmpPeer peer) { 
        // Stops if the peer's address no longer equals the one recorded when this switch was
        // started, so a leftover tick cannot poll the wrong switch.
        if (!_peer.getAddress().equals(_address)) { 
            _statusTimer.stop();
            return;
        }
        Object[] row = (Object[]) _sw2Row.get(peer);
        SmlCommandsHandler smlCmd = null;
        try { 
            smlCmd = new SmlCommandsHandler(BrowserFrame.getInstance(), peer); 
        } catch (Exception ex) { 
            // Connection failure ends polling for this switch; notifying the worker keeps it from
            // waiting the full five minutes.
            row[STATUS] = "unpackImage ..." + ex.getMessage();
            getModel(_table).fireTableDataChanged(); 
            _statusTimer.stop();
            // notifyAll needs the monitor it is called on, so it runs inside synchronized(_table),
            // the same object the worker waits on.
            try { synchronized(_table) { _table.notifyAll(); } }
              catch (IllegalMonitorStateException ex_nobody_cares) {}
            return;
        }
        try { 
            ArrayList cmds = new ArrayList();
            String[] out; 
            cmds.add("Oper.Switch.UnpackStatus");
            String[] arCmd = (String[]) cmds.toArray(new String[cmds.size()]);
            out = smlCmd.executeSmlCommandsAdv("smlgetb", arCmd, new String[][] {{"0"}}, null);
            if (out[0].equals("InProgress")) {
                row[STATUS] = "unpackImage... [" + _elapsedSecs + " secs]"; 
                getModel(_table).fireTableDataChanged(); 
           } else {  // stop polling 
               _statusTimer.stop();
               if (out[0].equals("Complete")) {
                   String syncConfigout; 
                   row[STATUS] = "Copy running-config to startup-config...";
                   getModel(_table).fireTableDataChanged(); 
                   try {  
                       syncConfigout = smlCmd.executeCLICommand(
                           "copy running-config startup-config", (String)null, false);
                       // The save counts as successful only when the CLI output contains "100%";
                       // null or any other output is reported as a failure.
                       if ((syncConfigout != null) && (syncConfigout.indexOf("100%") != -1)) {
                           row[STATUS] = "start switch..."; 
                           getModel(_table).fireTableDataChanged();
                           // The reset runs on its own thread so this timer callback is not
                           // blocked. The status below is set before the reset starts.
                           row[STATUS] = "Installed, coming online..."; 
                           // The reset thread reuses this session and row, and writes to the row
                           // again only if the reset fails.
                           new ResetSwitchThread(smlCmd, row, _table).start();
                       } else {  
                           row[STATUS] = "Copy running-config to startup-config failed: " + syncConfigout;
                       } 
                  } catch (Exception ex) {
                      row[STATUS] = "Copy running-config to startup-config failed: " + ex.getMessage();
                  }
               } else {   
                   row[STATUS] = "unpackImage failed - " + out[0];
               }  
               // One refresh covers all the status outcomes set above.
               getModel(_table).fireTableDataChanged();

               // OK. Take care of the wait. 
               try {
                   // polling finished, notify the upgrade thread to proceed. 
                   synchronized(_table) { _table.notifyAll(); }
               } catch (IllegalMonitorStateException ex_nobody_cares) {}
           }
       } catch (Exception ex) {
           row[STATUS] = "unpackImage failed - " + ex.getMessage();
           getModel(_table).fireTableDataChanged(); 
           _statusTimer.stop();
           try { synchronized(_table) { _table.notifyAll(); } } 
             catch (IllegalMonitorStateException ex_nobody_cares) {}
       }
    }

    /**
     * Tries a HotStart first and falls back to Reset if that throws. closeVsh runs only when one
     * of the two commands succeeds; if both fail, the "reset fails:" message is returned.
     */
    private String resetSwitch(SmlCommandsHandler smlCmd) { 
        try { 
            ArrayList cmds = new ArrayList();
            cmds.add("Cmd.Switch.HotStart");
            String[] arCmd = (String[]) cmds.toArray(new String[cmds.size()]);
            smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] {{"0"}}, null);
        } catch (Exception ex) {
            ArrayList cmds = new ArrayList();
            cmds.add("Cmd.Switch.Reset");
            String[] arCmd = (String[]) cmds.toArray(new String[cmds.size()]);
            try {
                smlCmd.executeSmlCommandsAdv("smlsetb", arCmd, new String[][] {{"0"}}, null);
            } catch (Exception ex1) {
                return "reset fails: " + ex1.getMessage();
            }
        }
        smlCmd.closeVsh();
        return "";
    }

    private String getLocalVPNAddr(Switch sw) { 
        String localVPNAddr = sw.getPeer().getSession().getLocalVPNAddress();
        if (localVPNAddr == null && sw.getFabric().isQuailOnlyFabric(true))  { 
            // fall back to the VPN address given as a system property 
            String userSpecifiedVPN = System.getProperty("vpn.ipaddress"); 
            try { 
                if (userSpecifiedVPN != null && userSpecifiedVPN.trim().length() > 0) { 
                    SnmpIpAddress.parse(userSpecifiedVPN.trim());
                    localVPNAddr = userSpecifiedVPN.trim();
                }
            } catch (SnmpException ex) { 
                _upgrade._upgradeLogger.error("Invalid User specified VPN Address " + userSpecifiedVPN, ex);
            }
            return localVPNAddr; 
        }  
        return localVPNAddr;
    }

    /**
     * Timer callback: the counter is raised before polling, so the first tick shows "[3 secs]" and
     * the second shows "[6 secs]".
     */
    public void actionPerformed(ActionEvent e) { 
        _elapsedSecs += (POLL_INTERVAL / 1000);
        pollSwitch(_peer);
    }

    /**
     * Worker that upgrades switches one after another; it shares the outer panel's fields with the
     * timer callbacks.
     */
    class UpgradeThread extends Thread { 

        Switch[] _sws;
        SnmpTableModel _model;
        QuailPanel _panel;
        boolean _continue = true; // thread can be stopped by closing the window. 

        UpgradeThread(Switch[] sws, SnmpTableModel model, QuailPanel panel) { 
            _sws = sws;
            _model = model;
            _panel = panel;
        } 

        public void setContinueFalse() {
            _continue = false;
        }

        public void run() {
            // First pass clears every row's status from a previous run.
            for (int i = 0; (i < _sws.length) && _continue; i++) { 
                Object[] row = (Object[]) _sw2Row.get(_sws[i].getPeer()); 
                row[STATUS] = "";
            }
            _model.fireTableDataChanged();
            if (!_continue) return; 

            for (int i = 0; (i < _sws.length) && _continue; i++) { 
                _elapsedSecs = 0;
                Object[] row = (Object[]) _sw2Row.get(_sws[i].getPeer()); 
                // Publishes the current switch for pollSwitch and records its address for the
                // mismatch check.
                _peer = _sws[i].getPeer();
                _address = _peer.getAddress();
                row[STATUS] = "connecting, please wait...";
                _model.fireTableDataChanged();
                SmlCommandsHandler smlCmd = null;
                try { 
                    smlCmd = new SmlCommandsHandler(BrowserFrame.getInstance(), _peer); 
                } catch (Exception ex) { 
                    row[STATUS] = "connecting failed: " + ex.getMessage();
                    _model.fireTableDataChanged(); 
                    // A failed connection skips only this switch; the loop moves on to the next
                    // one.
                    continue;
                }  

                // The image path is read again for each switch, so all switches get the value the
                // field holds at that moment.
                String filename = ((KFilePanel) _values[1]).getText().trim();
                String localFilename = filename;

                // strip off the directory path if any 
                int slash = localFilename.lastIndexOf('/');
                if (slash == -1) {
                    slash = localFilename.lastIndexOf('\\'); 
                }
                if (slash != -1) {
                    localFilename = localFilename.substring(slash + 1);
                } 

                row[STATUS] = "copy image...";
                _model.fireTableDataChanged();
                // The full path is sent as the remote name, and the stripped name is used on the
                // switch.
                String out = copyImage(smlCmd, filename, localFilename);
                if (!out.equals("")) {
                    row[STATUS] = "copy image failed: " + out; 
                    _model.fireTableDataChanged();
                    continue;
                }

                row[STATUS] = "finish copy image, unpack image...";
                _model.fireTableDataChanged();
                out = unpackImage(smlCmd, localFilename); 
                if (!out.equals("")) {
                    row[STATUS] = "unpack image failed: " + out; 
                    _model.fireTableDataChanged();
                    continue;
                }

                row[STATUS] = "unpackImage ...";
                _model.fireTableDataChanged();
                // Start the 3 secs timer
                _statusTimer = new Timer(POLL_INTERVAL, _panel);
                _statusTimer.start();
                // An immediate poll runs before the first three-second tick.
                pollSwitch(_peer);

                try {
                    // wait up to 5 minutes for the status polling to finish
                    synchronized(_table) {                    
                        // Waits up to 300000 ms (five minutes), or until pollSwitch notifies. A
                        // timer still running afterwards means polling never reached an end, so
                        // the step is reported as a timeout.
                        _table.wait(300000);
                        if (_statusTimer.isRunning()) {
                            _statusTimer.stop();
                            row[STATUS] = "unpackImage timeout...";
                            _model.fireTableDataChanged();                        
                        }
                    }
                } catch (InterruptedException ex) {}
            }
        }
    }

    /**
     * Runs resetSwitch off the timer callback, so the table keeps updating while the switch
     * restarts.
     */
    class ResetSwitchThread extends Thread { 

        SmlCommandsHandler _smlCmd;
        Object[] _row;
        SnmpKTable _table;

        ResetSwitchThread(SmlCommandsHandler smlCmd, Object[] row, SnmpKTable table) {
            _smlCmd = smlCmd; 
            _row = row; 
            _table = table; 
        }

       public void run() {
            try { 
               String out = resetSwitch(_smlCmd); 
               if (!out.equals("")) {
                   _row[STATUS] = "start switch failed - " + out; 
                   UpgradePanel.getModel(_table).fireTableDataChanged();
               }
           } catch (Exception ex) {
               // Covers unexpected exceptions from resetSwitch; its own command failures arrive as
               // a non-empty return string.
               _row[STATUS] = "start switch failed - " + ex.getMessage(); 
               UpgradePanel.getModel(_table).fireTableDataChanged();
           }
       }
    }

    /**
     * Shades a status cell pink when its text contains "failed"; timeout and progress messages do
     * not. Every other path resets the background because the same renderer component is reused
     * for every cell.
     */
    class ProgressRenderer extends BorderCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
            // highlight failed status values
            if (value != null) {
                String status = value.toString();
                if (status.indexOf("failed") != -1) {
                    setBackground(Color.pink);
                }
                else setBackground(table.getBackground()); 
            }
            else setBackground(table.getBackground());
            return super.getTableCellRendererComponent(table, value, isSelected,
                hasFocus, row, column);
        }
    }
}

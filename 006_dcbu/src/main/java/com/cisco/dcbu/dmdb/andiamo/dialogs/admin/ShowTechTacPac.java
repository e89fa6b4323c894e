/*
 * Has the device build a tech-support package and deliver it either to the local TFTP server or
 * over SFTP to a given server, reached through a chosen management interface. The protocol radio
 * buttons turn the server, user and password fields on or off through itemStateChanged. Start
 * reads the fields, appends a VRF suffix to the server address and launches a VshThread beside a
 * three-second Timer that shows elapsed time. The thread opens its own session with Vsh.getNew,
 * sets the TCP timeout in minutes, checks the SFTP fields and calls tacpacSwitch. It then reports
 * where the file was saved or why it failed, disconnects, resets the dialog and restores the
 * global Vsh timeout.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshBase;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.regex.Matcher;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Show Tech TacPac.
 */

@SuppressWarnings("serial")
public class ShowTechTacPac extends JDialog implements ActionListener, ItemListener {
    /**
     * Matches the values array by index; SERVERIP, USERNAME and PASSWORD below point into it.
     */
    static final String[] LABELS = { null, "Protocol", "TCP Timeout:", "Management Inteface:", "ServerAddress:", "UserName: ",
            "UserPassword: ", "FileName:" };
    static final String[] BTNS = { "Start", "Help", "Close" };
    /**
     * Index into _labels, so they must follow the order of LABELS.
     */
    static final int SERVERIP = 4;
    static final int USERNAME = 5;
    static final int PASSWORD = 6;

    /**
     * Button indexes in the order of _protocol's choices.
     */
    static final int LOCAL_TFTP = 0;
    static final int SFTP = 1;

    /**
     * Button indexes in the order of _mgmtInterface's choices; Start maps each to a suffix on the
     * server address.
     */
    static final int DEFAULT_MGMTINTERFACE = 0;
    static final int VRF_MGMT_MGMTINTERFACE = 1;
    static final int VRF_DEFAULT_MGMTINTERFACE = 2;

    KTextField _fileName;
    SnmpPeer _peer;
    JFrame _parent;
    Timer _timer;
    JButton[] _btns;
    JLabel _status;
    RadioButtonPanel _protocol;
    FieldPanel _timeout;
    RadioButtonPanel _mgmtInterface;
    KTextField _serverIP;
    KTextField _userName;
    JPasswordField _password;
    VshThread _vshThread;
    JLabel[] _labels;

    /**
     * Elapsed seconds shown in the status; raised by 3 on each timer tick and set back to zero by
     * the worker thread.
     */
    long tStart = 0L;
    /**
     * Static, so every instance of the dialog shares this one label and its visibility.
     */
    static JLabel FileNameTip = new JLabel(" (Path may need to be relative to TFTP root)");

    /**
     * Constructor.
     * 
     * @param parent parent window
     */
    public ShowTechTacPac(JFrame parent) {
        super(parent);
        _parent = parent;

        _labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[_labels.length];

        // Protocol
        _protocol = new RadioButtonPanel(new String[] { "Local DCNM-SAN TFTP", "SFTP" }, 3);

        // FileName
        _fileName = new KTextField(35);
        JPanel fileNamePanel = new JPanel(new BorderLayout());
        fileNamePanel.add(FileNameTip, BorderLayout.EAST);
        fileNamePanel.add(_fileName, BorderLayout.WEST);

        // timeout mins
        _timeout = new FieldPanel(3, 15, 1, 60, "min");

        // Management Interface
        _mgmtInterface = new RadioButtonPanel(new String[] { "default", "vrf management", "vrf default" }, 4);

        _serverIP = new KTextField(30);

        _userName = new KTextField(30);
        _password = new JPasswordField(30);

        values[0] = new DialogSeparator("Download Show Tech Tac-Pac gzip File");

        values[1] = _protocol;
        values[2] = _timeout;
        values[3] = _mgmtInterface;
        values[4] = _serverIP;
        values[5] = _userName;
        values[6] = _password;
        values[7] = fileNamePanel;

        // Protocol changes are handled in itemStateChanged.
        _protocol.addChangeListener(this);
        // The server field starts as this machine's local address.
        _serverIP.setText(NetUtil.getLocalServerHostAddress());
        _mgmtInterface.setSelected(DEFAULT_MGMTINTERFACE);
        // build the result panel and buttons
        JPanel panel = DialogUtil.buildPanel(_labels, values);
        _btns = DialogUtil.buildButtons(BTNS, this);

        // set buttons in south panel
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
        for (int i = 0; i < _btns.length; i++) {
            buttonPanel.add(_btns[i]);
        }

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add(BorderLayout.NORTH, buttonPanel);
        _status = new JLabel(" ");
        southPanel.add(BorderLayout.SOUTH, _status);
        DialogUtil.buildDialog(this, parent, panel, southPanel);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(true);
    }

    /**
     * Handle State changes in the Protocol to disable fields.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            _userName.setEnabled(_protocol.getSelected() == SFTP);
            _password.setEnabled(_protocol.getSelected() == SFTP);
            _serverIP.setEnabled(_protocol.getSelected() == SFTP);
            FileNameTip.setVisible(_protocol.getSelected() == LOCAL_TFTP);
            _labels[USERNAME].setEnabled(_protocol.getSelected() == SFTP);
            _labels[PASSWORD].setEnabled(_protocol.getSelected() == SFTP);
            _labels[SERVERIP].setEnabled(_protocol.getSelected() == SFTP);
            _fileName.setText(_peer.getAddress().getHostAddress() + "-showtech.gz");
        }
    }

    /**
     * @see java.awt.Window#dispose()
     */
    @Override
    public void dispose() {
        stop();
        super.dispose();
    }

    /**
     * Show the Dialog for this device.
     * 
     * @param peer The device(SnmpPeer) whose showTech logs will be collected.
     */
    public void showDialog(SnmpPeer peer) {
        // Set first because selecting a protocol below can fire itemStateChanged, which reads
        // _peer.
        _peer = peer;
        _fileName.setText(_peer.getAddress().getHostAddress() + "-showtech.gz");
        setTitle(Discover.getDeviceName() + " - Show Tech Tac-Pac");
        _protocol.setSelected(SFTP);
        FileNameTip.setVisible(false);
        // The TFTP choice is enabled only when TFTP.canStartServer() returns true.
        _protocol.getButton(LOCAL_TFTP).setEnabled(TFTP.canStartServer());
        setVisible(true);
    }

    /**
     * actionPerformed.
     * 
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof Timer) {
            // Ticks arrive every 3000 ms, so the counter advances 3 seconds each time: after four
            // ticks it shows 12 sec.
            tStart += 3;
            _status.setText("Saving show tech, elapsed time " + tStart + " sec ...");
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            return;
        }

        try {
            String cmd = ((JButton) e.getSource()).getText();
            switch (cmd.charAt(0)) {
            case 'C':
                if (!_btns[0].isEnabled()) {
                    int opt = JOptionPane
                            .showConfirmDialog(this, "Are you sure you want to quit?", getTitle(), JOptionPane.YES_NO_OPTION);
                    if (opt == JOptionPane.NO_OPTION) {
                        return;
                    }
                }

                stop();
                setVisible(false);
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        System.gc();
                    }
                });
                break;

            case 'S':
                String fileName = _fileName.getText();

                String mgmtInterface = (!_mgmtInterface.isEnabled()) ? "" : ((_mgmtInterface.getSelected() == DEFAULT_MGMTINTERFACE)
                        ? "" : ((_mgmtInterface.getSelected() == VRF_MGMT_MGMTINTERFACE) ? " vrf management" : " vrf default"));

                String serverIP = _serverIP.getText() + mgmtInterface;
                String userName = _userName.getText();
                String password = _password.getText();
                int timeout;
                try {
                    // Minutes here, converted to milliseconds in the worker.
                    timeout = Integer.parseInt(_timeout.getText());
                } catch (Exception ex) {
                    Util.errorMessage(this, "TCP Timeout: " + ex.getMessage());
                    return;
                }

                // Only the file name is checked here; the SFTP fields are checked in the worker
                // thread, where a failure shows as an error message.
                if (fileName.length() == 0) {
                    Util.errorMessage(this, "No fileName specified");
                    return;
                }

                // create the VshThread and start up
                _vshThread = new VshThread(this, fileName, timeout, serverIP, userName, password);

                _status.setText(" ");
                _btns[0].setEnabled(false);
                _status.setText("Starting");
                this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                _vshThread.start();

                // wait for Vsh
                _timer = new Timer(3000, this);
                _timer.start();
                break;

            case 'H':
                try {
                    String htmlFile = "showTech";
                    DeviceManager.getInstance().helpDialog(htmlFile);
                } catch (Exception ex) {
                    Util.errorMessage(_parent, ex.getMessage());
                }
                return;

            }
        } catch (Exception ex) {
            Util.errorMessage(this, ex);
            if (SnmpSession.isTrace()) {
                DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
            }
        }
    }

    /**
     * stop.
     */
    void stop() {
        _btns[0].setEnabled(true);
        if (_timer != null) {
            _timer.stop();
        }
        if (_vshThread != null && _vshThread._vsh != null) {
            _vshThread._vsh.disconnect();
        }
        this.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * VshThread handles calling show tech on the switch
     */
    class VshThread extends Thread {
        /**
         * A session opened for this run alone, disconnected at the end rather than handed back.
         */
        VshBase _vsh;
        int _timeout;
        String _fileName;
        /**
         * These String fields shadow the dialog's components of the same names inside the thread.
         */
        String _serverIP;
        String _userName;
        String _password;
        JDialog _dlg;

        /**
         * Instantiate.
         * 
         * @param dlg
         * @param fileName 
         * @param timeout
         */
        VshThread(JDialog dlg, String fileName, int timeout, String serverIP, String userName, String password) {
            _dlg = dlg;
            _fileName = fileName;
            _timeout = timeout;
            _serverIP = serverIP;
            _userName = userName;
            _password = password;
        }

        /**
         * getRx.
         * 
         * @return int
         */
        int getRx() {
            if (_vsh != null) {
                return _vsh.getRx();
            }
            return 0;
        }

        /**
         * run.
         */
        @Override public void run() {
            int timeout = -1;
            // The global Vsh timeout is saved so it can be put back however run() ends.
            int origTimeout = Vsh.getTimeout();
            try {
                // Opens a new session with the peer's address, user name and auth password rather
                // than borrowing one.
                _vsh = Vsh.getNew(_parent, _peer.getAddress().getHostAddress(), _peer.getUserName(), _peer
                        .getAuthPassword(), ExternalTools.isUseSSH(), "com.cisco.dcbu.lib.jnm.VshBase", null);
                if (_vsh != null) {
                    // Minutes to milliseconds: 15 becomes 900 000.
                    _vsh.setTcpTimeout(_timeout * 60 * 1000);
                    String showtechFile = null;
                    StringBuffer errorInfo = new StringBuffer();
                    _status.setText("Start...");
                    // Restarts the elapsed count, since the timer may already have ticked while
                    // the session was opening.
                    tStart = 0L;
                    if (_protocol.getSelected() == SFTP) {
                        // These checks use the thread's String copies; the thrown message is shown
                        // by the catch below.
                        if (_userName.trim().length() == 0) {
                            throw new Exception("Please specify User Name");
                        }
                        if (_password.trim().length() == 0) {
                            throw new Exception("Please specify Password");
                        }
                        if (_fileName.trim().length() == 0) {
                            throw new Exception("Please specify fileName");
                        }
                        // Drops one leading slash, so "/tmp/x.gz" is sent as "tmp/x.gz".
                        if (_fileName.startsWith("/")) {
                            _fileName = _fileName.substring(1);
                        }
                        // errorInfo gathers failure details from either branch for the message
                        // below.
                        showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(), _fileName, _serverIP, _userName,
                                _password, "", 3, null, errorInfo);
                    } else {
                        showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(), _fileName, null, null, "",
                                1, null, errorInfo);
                    }

                    // A null result means no package was saved.
                    if (showtechFile == null) {
                        throw new Exception("Failed to get Show Tech. " + errorInfo.toString());
                    } else {
                        // Collapses doubled separators in the reported path: with "/" as
                        // separator, "/srv//x.gz" is shown as "/srv/x.gz". quoteReplacement keeps
                        // a backslash separator literal.
                        JOptionPane.showMessageDialog(_dlg, "Show tech saved at "
                                + showtechFile.replaceAll(Matcher.quoteReplacement(File.separator + File.separator),
                                        Matcher.quoteReplacement(File.separator)));
                    }
                }
            } catch (Exception ex) {
                // Checks the dialog's visibility, so errors after Close hid the dialog are not
                // shown.
                if (isVisible()) {
                    Util.errorMessage(_dlg, ex);
                }
                if (SnmpSession.isTrace()) {
                    DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
                }
            } finally {
                // Puts the global timeout back on both success and failure.
                Vsh.setTimeout(origTimeout);
            }

            if (_vsh != null) {
                if (timeout != -1) {
                    _vsh.setTcpTimeout(timeout);
                }

                // Disconnected because this session was opened only for this run.
                _vsh.disconnect();
                _vsh = null;
            }

            // Repeats the resets of stop() except the disconnect, readying the dialog for another
            // Start.
            _timer.stop();
            _status.setText("Done");
            setCursor(Cursor.getDefaultCursor());
            _btns[0].setEnabled(true);

            // Puts the global timeout back once more after the dialog reset.
            Vsh.setTimeout(origTimeout);
        }

    } // end VshThread
}

/*
 * Shows the login window for a client that connects to a management server, and collects the
 * server, user name, password and an SNMP proxy flag for ClientController. The frame is a
 * singleton created on first use. Pressing Login runs actionPerformed, which queues onLogin as a
 * later event. onLogin checks the fields, resolves the host, calls login and turns each exception
 * type into a message for the user. After a successful login, the server, user and proxy flag are
 * saved into three parallel history vectors kept newest first, and a queued ControlPanelRunnable
 * hides the frame and opens the next dialog. Standalone mode, set by a system property, hides the
 * server and proxy rows.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.install.Service;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.SmMap;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.naming.CommunicationException;
import javax.naming.NameNotFoundException;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LoginFrame extends JFrame implements ActionListener, KeyListener {

    // Different labels.
    private static final int SERVER_NAME = 0;
    /**
     * SERVER_NAME, USERNAME, PASSWORD and USEPROXY index the same slot in LABELS, _values and
     * _labels, so a row's label and its input field share one position.
     */
    private static final int USERNAME = 1;
    private static final int PASSWORD = 2;
    private static final int USEPROXY = 3;

    /**
     * The last label is empty because the checkbox in that row carries its own text; the length of
     * this array also sets the size of _values and drives the label loop in the constructor.
     */
    private static final String[] LABELS =
    {"DCNM Server:",
    "Username:",
    "Password:",
    ""};

    /**
     * Cap shared by the server, user and proxy histories, so the three vectors stay the same
     * length when an old entry is dropped.
     */
    static final int MAX_HISTORY = 30;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static LoginFrame _Instance;
    private JComponent[] _values;
    private JLabel[] _labels;
    private JLabel _status;
    /**
     * Set only after a successful login; from then on getInstance makes the server combo
     * read-only.
     */
    private boolean opened = false;
    private JButton _loginButton;
    /**
     * Passed to ClientController.login on every attempt; changed only through setUseSSL.
     */
    private boolean _useSSL = false;
    /**
     * Recomputed by onLogin on each attempt and passed on to the controller's login.
     */
    private boolean _isLocal;
    boolean isStandAlone = false;
    public static Logger _Logger = Logger.getLogger(LoginFrame.class);

    /**
     * Builds the frame lazily. After a login has succeeded, each later call locks the server combo
     * so the reopened frame keeps the same server.
     */
    public static LoginFrame getInstance() {
        if (_Instance == null) {
            _Instance = new LoginFrame();
        }
        if (_Instance.opened) {
            ((JComboBox) _Instance._values[SERVER_NAME]).setEditable(false);
        }
        return _Instance;
    }

    @Override
    public void setVisible(boolean b) {
        // Every call, including a call that hides the frame, starts a new minimum-priority thread
        // that touches SmMap.getInstance(), so the map singleton is built off the caller's thread.
        super.setVisible(b);
        Thread mapInitializer = new Thread(new Runnable() {
            @Override
            public void run() {
                SmMap.getInstance();
            }
        });
        mapInitializer.setPriority(Thread.MIN_PRIORITY);
        mapInitializer.start();
    }

    private LoginFrame() {
        setTitle(getDialogTitle());
        setIconImage(Util.loadIcon("icons/LogoIcon.gif").getImage());
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                onClose();
            }
        });

        // Any value other than "true" (in any case), or no property at all, leaves standalone mode
        // off.
        if ("true".equalsIgnoreCase(System.getProperty("fm.standalone"))) {
            isStandAlone = true;
        }

        // Falls back to "admin" when no user was stored or the stored value is empty.
        String userName = ClientController.getInstance().getClientProperty("User");
        if (userName == null || userName.length() == 0) {
            userName = "admin";
        }

        // The three histories run in parallel: entry i of each holds the server, the user and the
        // proxy flag of one earlier login.
        final Vector snmpProxyHistory = ClientController.getInstance().getSNMPProxyHistory();
        final Vector userHistory = ClientController.getInstance().getUserHistory();
        final Vector serverHistory = ClientController.getInstance().getServerHistory();
        final JComboBox server = new JComboBox(serverHistory);
        server.setEditable(true);
        // Standalone mode preselects localhost, and the combo is hidden further down.
        if (isStandAlone) {
            server.setSelectedItem("localhost");
        }

        _values = new JComponent[LABELS.length];
        _values[SERVER_NAME] = server;
        final JComponent userNameField = _values[USERNAME] = new KTextField(userName);
        _values[PASSWORD] = new JPasswordField("");

        final String useProxy = ClientController.getInstance().getClientProperty("UseSNMPProxy");
        boolean b = false;
        // Boolean.parseBoolean returns false for any text other than "true" in any case, so the
        // checkbox starts checked only for that stored value.
        if (useProxy != null) {
            try {
                b = Boolean.parseBoolean(useProxy);
            } catch (Exception ex) {
            }
        }
        final JComponent useProxyField = _values[USEPROXY] =
                new JCheckBox("Proxy SNMP via server if fabric unreachable locally",
                b);

        if (!isStandAlone) {
            // With no history, the combo is filled with this machine's IP address; if the local
            // host cannot be resolved, the failure is logged at debug level and the combo stays
            // empty.
            if (serverHistory == null || serverHistory.size() == 0) {
                try {
                    server.setSelectedItem(InetAddress.getLocalHost().getHostAddress());
                } catch (UnknownHostException e) {
                    _Logger.debug(e);
                }
            } else {
                if (serverHistory.size() > 0) {
                    // The listener is added only when all three histories have the same length,
                    // because it reads userHistory and snmpProxyHistory at the combo's index.
                    if (serverHistory.size() == userHistory.size() && serverHistory.size() == snmpProxyHistory.size()) {
                        server.addActionListener(new ActionListener() {
                            @Override
                            public void actionPerformed(final ActionEvent e) {
                                // getSelectedIndex is -1 when the typed text matches no list
                                // entry, and then the user and proxy fields are left as they are.
                                final int i = server.getSelectedIndex();
                                if (i >= 0) {
                                    final Object userHistoryObject = userHistory.elementAt(i);
                                    if (userHistoryObject != null && userHistoryObject instanceof String) {
                                        ((KTextField) userNameField).setText((String) userHistoryObject);
                                    }
                                    final Object snmpProxyHistoryObject = snmpProxyHistory.elementAt(i);
                                    if (snmpProxyHistoryObject != null && snmpProxyHistoryObject instanceof String) {
                                        ((JCheckBox) useProxyField).setSelected(
                                                Boolean.parseBoolean((String) snmpProxyHistoryObject));
                                    }
                                }
                            }
                        });
                    }
                    // The listener is registered first so that this selection fires it and fills
                    // in the user and proxy flag of the newest entry.
                    server.setSelectedIndex(0);
                }
            }
        }

        _labels = DialogUtil.buildLabels(LABELS);
        for (int i = 0; i < LABELS.length; i++) {
            _labels[i].setHorizontalAlignment(SwingConstants.LEADING);
            // A 50-pixel left border indents every label, including the hidden and empty ones.
            _labels[i].setBorder(BorderFactory.createEmptyBorder(5, 50, 5, 5));
        }

        final JPanel main = DialogUtil.buildPanel(_labels, _values);

        // Standalone mode writes its lock file here and hides both the server row and the proxy
        // row; the widgets still exist, so the index-based accessors keep working.
        if (isStandAlone) {
            ClientController.createStandAloneLockFile();
            server.setVisible(false);
            _labels[SERVER_NAME].setVisible(false);
            _values[USEPROXY].setVisible(false);
            _labels[USEPROXY].setVisible(false);
        }

        final JLabel logo = new JLabel(Util.loadIcon("icons/Logindialog.gif"));
        logo.setOpaque(true);
        logo.setBackground(Color.WHITE);
        logo.setBorder(BorderFactory.createEtchedBorder(1));

//Construction
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.insets = new Insets(0, 0, 5, 0);
        DialogUtil.extend(gbc, main, logo);
        gbc.gridy = 1;
        gbc.gridx = 1;
        gbc.insets = DialogUtil.getInsets();
        DialogUtil.extend(gbc, main, server);

        _status = new JLabel(" ");
        JButton[] buttons = DialogUtil.buildButtons(
                new String[]{"Login", "Cancel"}, this);
        _loginButton = buttons[0];

        // Pressing Enter anywhere in the frame triggers Login.
        getRootPane().setDefaultButton(buttons[0]);

        final JPanel south = DialogUtil.buildStatusPanel(buttons, _status);

        DialogUtil.buildDialog(this, null, main, south);
        this.toFront();
        // With no server history the cursor starts in the server combo; otherwise server and user
        // are already filled in, so it starts in the password field.
        _values[server.getItemCount() == 0 ? SERVER_NAME : PASSWORD].requestFocus();
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * A null text is shown as empty, and a null icon removes any icon.
     */
    public void setStatus(String s, final Icon icon) {
        if (s == null) {
            s = "";
        }
        _status.setText(s);
        _status.setIcon(icon);
    }

    /**
     * A null server leaves the current selection unchanged.
     */
    public void setServer(final String server) {
        if (server != null) {
            ((JComboBox) _values[SERVER_NAME]).setSelectedItem(server);
        }
    }

    public String getUsername() {
        // Surrounding whitespace is removed, so a name of spaces only reaches onLogin as empty and
        // is rejected there.
        return ((JTextField) _values[USERNAME]).getText().trim();
    }

    public void setUserName(final String user) {
        if (user != null) {
            ((JTextField) _values[USERNAME]).setText(user);
        }
    }

    public void setPassword(final String authPassword) {
        ((JPasswordField) _values[PASSWORD]).setText(authPassword);
    }

    /**
     * Trims the password, so " pw " becomes "pw". A null or empty array is returned unchanged, and
     * a password of spaces only comes back empty, which onLogin rejects.
     */
    public char[] getPassword() {
        final char[] chars = ((JPasswordField) _values[PASSWORD]).getPassword();
        if (chars == null || chars.length == 0) {
            return chars;
        }
        return String.valueOf(chars).trim().toCharArray();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final String cmd = e.getActionCommand();

        // Dispatches on the first letter of the button command: "Login" gives 'L' and "Cancel"
        // gives 'C'. Any other command does nothing.
        switch (cmd.charAt(0)) {
            case 'C':
                onClose();
                break;
            case 'L':
                try {
                    // Disabled at once so that repeated clicks do not queue more attempts; the
                    // finally blocks in onLogin and login turn it back on.
                    _loginButton.setEnabled(false);
                    if (isStandAlone) {
                        // If a standalone instance is already running, the error is shown, log4j
                        // is shut down and the whole JVM exits.
                        if (ClientController.getInstance().isStandAloneRunning()) {
                            JOptionPane.showMessageDialog(this,
                                    "DCNM-SAN standalone is already running",
                                    "ERROR ",
                                    JOptionPane.ERROR_MESSAGE);
                            LogManager.shutdown();
                            System.exit(0);
                        } else if ( // verify that Syslog ports in use
                                ClientController.getInstance().wasSyslogPortInUse()) {
                            JOptionPane.showMessageDialog(this,
                                    "DCNM-SAN standalone was unable to bind to Syslog port as it was already in use, "
                                    + "\n" + "this may mean another instance of the application is already running.",
                                    "Warning ",
                                    JOptionPane.WARNING_MESSAGE);
                        }
                    }

                    // onLogin runs as a separate event after this handler returns, and its
                    // duration is logged at info level.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            long fStart = System.currentTimeMillis();
                            onLogin();
                            if (_Logger.isInfoEnabled()) {
                                _Logger.info("time in LoginFrame.onLogin() method - " +
                                        new StringBuffer().append(System.currentTimeMillis() - fStart).
                                        append(" ms"));
                            }
                        }
                    });
                } catch (final Exception ex) {
                    _loginButton.setEnabled(true);
                }

                break;
        }
    }

    /**
     * Synchronized so that the event-thread path and RestartServer cannot run two login attempts
     * at the same time. Each failure shows a message and turns the Login button back on.
     */
    private synchronized void onLogin() {
        long fStart = System.currentTimeMillis();
        final String username = getUsername();
        if (username == null || username.trim().equals("")) {
            Util.errorMessage(this, "Please enter " + LABELS[USERNAME]);
            _loginButton.setEnabled(true);
            return;
        }

        final char[] password = getPassword();
        if (password == null || password.length == 0) {
            Util.errorMessage(this, "Please enter " + LABELS[PASSWORD]);
            _loginButton.setEnabled(true);
            return;
        }

        // An editable combo returns the typed text as its selected item, and the text is trimmed
        // before parsing.
        String server = (String) ((JComboBox) _values[SERVER_NAME]).getSelectedItem();
        server = server.trim();
        _isLocal = false;
        String portNbr = null;
        String serverName = server;
        String serverNamePort = null;
        try {
            // Splits at the first colon; for example, "myhost:1099" gives serverName "myhost" and
            // portNbr "1099". The index must be above 0, so a leading colon stays in the host
            // name.
            if (server.indexOf(":") > 0) {
                serverName = server.substring(0, server.indexOf(":"));
                portNbr = server.substring(server.indexOf(":")+1);
            }
            fStart = System.currentTimeMillis();
            // A host that cannot be resolved ends the attempt with "Unknown server name".
            InetAddress addr = InetAddress.getByName(serverName);
            if (_Logger.isInfoEnabled()) {
                _Logger.info("time in InetAddress.getByName() method - " +
                        new StringBuffer().append(System.currentTimeMillis() - fStart).
                        append(" ms"));
            }

            fStart = System.currentTimeMillis();
            // getByInetAddress returns null when no local interface has this address, so _isLocal
            // is true only when the server resolves to one of this machine's own addresses.
            NetworkInterface net = NetworkInterface.getByInetAddress(addr);
            if (_Logger.isInfoEnabled()) {
                _Logger.info("time in NetworkInterface.getByInetAddress() method - " +
                        new StringBuffer().append(System.currentTimeMillis() - fStart).
                        append(" ms"));
            }
            _isLocal = net != null;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            Util.errorMessage(this, "Unknown server name: " + server);
            _loginButton.setEnabled(true);
            return;
        }

        if (_isLocal) {
            if (portNbr == null) {
                server = serverName;
            } else {
                server = serverName + ":" + portNbr;
            }
        }

        // serverNamePort is used only in the two name-lookup error messages; with no typed port it
        // shows 4447, so "myhost" becomes "myhost:4447".
        if (portNbr == null) {
            serverNamePort = serverName + ":" + 4447;
        } else {
            serverNamePort = serverName + ":" + portNbr;
        }

        boolean useProxy = ((JCheckBox) _values[USEPROXY]).isSelected();

        try {
            /*
             * Ignore a repeated click once the frame is no longer visible.
             */
            if (!isVisible()) {
                _Logger.warn("Double-click on Login button ignored.");
                return;
            }

            // login throws on failure, so the opened flag and the saved histories change only
            // after a successful login.
            login(this, server, username, password, useProxy);
            _Logger.info("login to server=" + server + " user=" + username);
            this.opened = true;
            saveHistories(server, username);
        } catch (IllegalThreadStateException ex) {
            _Logger.error(ex.getMessage(), ex);
            String msg = "Unable to connect to server! \nPlease restart the DCNM-SAN Client.";
            Util.errorMessage(this, msg);
            return;
        } catch (CommunicationException ex) {
            _Logger.error(ex.getMessage(), ex);
            String msg = "Unable to connect to DCNM-SAN server on " + serverName + "\n" +
                    "(Root cause: failed to connect to " + serverNamePort + ")\n" +
                    "Please verify that DCNM-SAN server is listening on " + serverNamePort + "\n" +
                    "and this local host is able to connect to required server ports.";
            Util.errorMessage(this, msg);
            return;
        } catch (NameNotFoundException ex) {
            _Logger.error(ex.getMessage(), ex);
            String msg = "Unable to connect to DCNM-SAN server on " + serverName + "\n" +
                    "(Root cause: failed to connect to " + serverNamePort + ")\n" +
                    "Please verify that DCNM-SAN server is listening on " + serverNamePort + "\n" +
                    "and this local host is able to connect to required server ports.";
            Util.errorMessage(this, msg);
            return;
        } catch (RemoteException ex) {
            _Logger.error(ex.getMessage(), ex);
            // Walks down to the deepest cause; a root message starting with "Connect" gets a short
            // message, and a null message gets a hint naming the server.
            Throwable t = ex;
            while (t.getCause() != null) {
                t = t.getCause();
            }
            String msg = t.getMessage();
            if (msg != null && msg.startsWith("Connect")) {
                Util.errorMessage(this, "Unable to connect to DCNM-SAN server.");
                return;
            }
            msg = "Unable to connect to DCNM-SAN server. \n " +
                    ((msg == null) ? ("Please ensure that a DCNM-SAN Server is running on " + server + ".")
                    : msg);
            Util.errorMessage(this, msg);
            return;
        } catch (NotBoundException ex) {
            _Logger.error(ex.getMessage(), ex);
            String msg = "Unable to connect to DCNM-SAN server. " +
                    "\nPlease ensure that a DCNM-SAN Server is " +
                    "running on \"" + server + "\"\n" +
                    "and correct port number is entered (if non-default port is used by the server)";
            Util.errorMessage(this, msg);
            return;
        } catch (IllegalStateException ex) {
            String msg = "Unable to connect to DCNM-SAN server. " +
                    "\nPlease ensure that a DCNM-SAN Server is " +
                    "running on " + server + ".";
            Util.errorMessage(this, msg);
            return;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage(), ex);
            Util.errorMessage(this, ex);
            return;
        } finally {
            // Runs for every outcome, including the early returns in the catch blocks.
            _loginButton.setEnabled(true);
        }
    }

    /**
     * Shows the status, sets the wait cursor and calls the controller's login with the SSL and
     * local flags. On success, it starts OUI loading on its own thread and queues
     * ControlPanelRunnable. On failure, it resets the cursor and rethrows, so onLogin chooses the
     * message.
     */
    private void login(final LoginFrame frame, final String server, final String username, final char[] password, final boolean useProxy)
            throws Exception {
        try {
            setStatus("Login " + server, null);
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ClientController.getInstance().login(server, username, password, useProxy, _useSSL, _isLocal, false);
            setStatus("Login OK.  Initializing UI...", null);
            Thread loadOuiThread = new Thread("Load New OUI Thread") {
                @Override
                public void run() {
                    ClientController.getInstance().loadNewOUIs();
                }
            };
            loadOuiThread.start();
            // Queued on the event thread, so the frame is hidden and the next dialog opened only
            // after the current event finishes.
            SwingUtilities.invokeLater(new ControlPanelRunnable(frame));
        } catch (Exception ex) {
            setCursor(null);
            throw ex;
        } finally {
            _loginButton.setEnabled(true);
        }
    }

    /**
     * Resets the cursor and hides the frame before the controller shows its open dialog; with a
     * null frame only the dialog is shown.
     */
    class ControlPanelRunnable implements Runnable {

        private LoginFrame _frame = null;

        public ControlPanelRunnable(LoginFrame frame1) {
            _frame = frame1;
        }

        @Override
        public void run() {
            if (_frame != null) {
                _frame.setCursor(Cursor.getDefaultCursor());
                _frame.setVisible(false);
            }
            ClientController.getInstance().showOpenDialog();
        }
    }

    /**
     * Moves this login to the front of the three parallel histories and persists them along with
     * the user and proxy client properties.
     */
    private void saveHistories(String server, final String username) {
        final Vector serverHistory = ClientController.getInstance().getServerHistory();
        final Vector userHistory = ClientController.getInstance().getUserHistory();
        final Vector snmpProxyHistory = ClientController.getInstance().getSNMPProxyHistory();

        if (!serverHistory.contains(server)) {
            // A new server with the list at the cap drops the oldest, last entry from all three
            // vectors; with 30 entries, index 29 goes and the new one enters at 0, so the count
            // stays at 30.
            if (serverHistory.size() == MAX_HISTORY) {
                serverHistory.removeElementAt(MAX_HISTORY - 1);
                userHistory.removeElementAt(MAX_HISTORY - 1);
                snmpProxyHistory.removeElementAt(MAX_HISTORY - 1);
            }
        } else {
            // An existing server is moved to the front. The user and proxy entries at its old
            // index are removed only when their size no longer matches the shortened server list,
            // which holds when the three were aligned.
            int i = serverHistory.indexOf(server);
            serverHistory.remove(server);
            if (userHistory.size() != serverHistory.size()) {
                userHistory.removeElementAt(i);
            }
            if (snmpProxyHistory.size() != serverHistory.size()) {
                snmpProxyHistory.removeElementAt(i);
            }
        }
        // Colons are stored as '@', so "myhost:1099" is saved as "myhost@1099".
        if (server.contains(":")) {
            server = server.replace(':', '@');
        }
        // Index 0 is the newest entry, the one the constructor selects on the next start.
        serverHistory.add(0, server);
        userHistory.add(0, username);
        snmpProxyHistory.add(0, Boolean.toString(((JCheckBox) _values[USEPROXY]).isSelected()));
        // A failed save is ignored, and the client properties are still written below.
        try {
            ClientController.getInstance().saveServerHistory(serverHistory, userHistory, snmpProxyHistory);
        } catch (IOException ex) {
            // Just ignore the error!
        }
        // The next constructor call reads these back: User fills the user name field and
        // UseSNMPProxy sets the checkbox.
        ClientController.getInstance().setClientProperty("User", username);
        ClientController.getInstance().setClientProperty("FMVersion", "6.3(1)");
        ClientController.getInstance().setClientProperty("UseSNMPProxy", Boolean.toString(((JCheckBox) _values[USEPROXY]).isSelected()));
        try {
            ClientController.getInstance().saveClientProperties();
        } catch (IOException ex2) {
            // Just ignore the error!
        }
    }

    /**
     * Acts only when the server name refers to this host, asks the user before starting the
     * service, and runs RestartServer on its own thread.
     */
    private void startServer(final String server) {
        if (!NetUtil.isLocalHost(server)) {
            return;
        }
        try {
            // The result is not used; the server is started regardless
            Service.isInstalled("SAN Server");

            if (!Service.isRunning("SAN Server")) {
                final String askMsg = "Could not connect to local DCNM-SAN Server.\n" +
                        "Should it be started?\n" +
                        "If yes please wait for the server to start.\n";
                int opt = JOptionPane.showConfirmDialog(getContainer(), askMsg,
                        getTitle(), JOptionPane.YES_NO_OPTION);
                if (opt == JOptionPane.YES_OPTION) {
                    new RestartServer(this).start();
                }
            }
        } catch (Exception ex) {
            _Logger.warn(ex.getMessage(), ex);
        }
    }

    /**
     * Returns the frame's owner window, which the confirm and error dialogs use as their parent.
     */
    public Window getContainer() {
        return getOwner();
    }

    /**
     * Both Cancel and closing the window go through this path to UIActions.
     */
    private void onClose() {
        UIActions.getInstance().closeAction();
    }

    @Override
    public void keyTyped(final KeyEvent e) {
    }

    @Override
    public void keyReleased(final KeyEvent e) {
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        // Any key press closes the client through the same path as Cancel.
        onClose();
    }

    public void saveHistory() {
    }

    private String getDialogTitle() {
        return "Data Center Network Manager - SAN 6.3(1)";
    }

    /**
     * Test main.
     */
    public static void main(final String[] args) {
        new LoginFrame();
    }

    /**
     * Starts the local service, waits 10 seconds, then checks once a second up to 60 times, so it
     * gives up after about 70 seconds. As soon as the service runs, it retries onLogin with the
     * values in the fields.
     */
    class RestartServer extends Thread {

        LoginFrame _loginFrame;

        RestartServer(final LoginFrame dialog) {
            _loginFrame = dialog;
        }

        @Override
        public void run() {
            try {
                _loginFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                _loginFrame.setStatus("Starting Server...", null);
                Service.start("SAN Server");
                /* Wait 10 seconds for server to start up */
                try {
                    Thread.sleep(10000);
                } catch (final InterruptedException ex) {
                }
                /* Loop for server to finish starting up */
                for (int i = 0; i < 60; i++) {
                    try {
                        Thread.sleep(1000);
                        // An exception during one check is ignored, and the next check follows
                        // after another second.
                        if (Service.isRunning("SAN Server")) {
                            _loginFrame.setStatus("Started Local Server, please wait...", null);
                            _loginFrame.onLogin();
                            return; /* End Here */
                        }
                    } catch (final Exception ex) {
                    }
                }
                _loginFrame.setStatus("Cannot start local server", null);
                _loginFrame.setStatus("Timeout: Cannot start local server!", null);
                // Reached only when all 60 checks found the service not running.
                Util.errorMessage(_loginFrame.getContainer(), "WARNING: Timeout: Couldn't start local server!");
            } catch (final Exception ex) {
            } finally {
                // The wait cursor is removed on every path, including a success that returned from
                // inside the loop.
                _loginFrame.setCursor(null);
            }
        }
    }

    /**
     * Takes effect on the next login attempt.
     */
    public void setUseSSL(boolean useSSL) {
        _useSSL = useSSL;
    }

    public void checkMemory() {
    }

    /**
     * Puts the cursor in the first empty field, in the order server, user name, password, and
     * otherwise on the Login button.
     */
    public void focus() {
        // Focus on first field that is empty

        if (!isStandAlone) {
            final JComboBox server = (JComboBox) _values[SERVER_NAME];
            // The server combo gets focus only when it has no entries and no typed value; in
            // standalone mode it is hidden and skipped.
            if (server.getItemCount() == 0 && server.getSelectedItem() == null) {
                server.requestFocus();
                return;
            }
        }

        final KTextField user = (KTextField) _values[USERNAME];
        if ("".equals(user.getText().trim())) {
            user.requestFocus();
            return;
        }

        final JPasswordField pass = (JPasswordField) _values[PASSWORD];
        if (pass.getPassword().length == 0) {
            pass.requestFocus();
            return;
        }

        // Nothing is empty, leave focus on button
        _loginButton.requestFocus();
    }
}

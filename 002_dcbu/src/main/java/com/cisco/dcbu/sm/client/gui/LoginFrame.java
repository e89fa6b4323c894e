/*
 * Shows the client's login window and turns the entered server, user name, password and proxy
 * choice into a call to the client controller's login. One shared frame is built once, and its
 * constructor fills the fields from the controller's saved server, user and proxy histories, which
 * are three parallel lists indexed alike. Login disables the button and queues onLogin on the
 * event thread. onLogin checks the input, works out whether the server is local, calls login and,
 * on success, saves the histories and client properties. login then hides this frame and opens the
 * controller's open dialog, while each failure shows a message and enables the button again.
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
import javax.swing.border.EtchedBorder;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LoginFrame extends JFrame implements ActionListener, KeyListener {
	/**
	 * Indexes into _values and _labels, matching the order of LABELS: row 0 is the server box and
	 * row 3 is the proxy check box.
	 */
	private static final int SERVER_NAME = 0;
	private static final int USERNAME = 1;
	private static final int PASSWORD = 2;
    private static final int USEPROXY = 3;

	/**
	 * One entry per form row, with the blank last entry labelling the check box row; its length
	 * also sizes _values and _labels.
	 */
	private static final String[] LABELS = {
		"DCNM Server:",
		"Username:",
		"Password:",
                "",
    };

	/**
	 * Upper bound on each history list; saveHistories drops the last, oldest entry before adding a
	 * new server to a full list.
	 */
	static final int MAX_HISTORY = 30;

	private static LoginFrame _Instance;

	private JComponent[] _values;
	private JLabel[] _labels;
	private JLabel _status;
	/**
	 * Set after a successful login; once it is true, getInstance makes the server box
	 * non-editable.
	 */
	private boolean opened=false;
	private JButton _loginButton;
	private boolean _useSSL = false;
	/**
	 * Set by onLogin when the resolved server address belongs to one of this machine's network
	 * interfaces, then passed to the controller's login.
	 */
	private boolean _isLocal;

	/**
	 * True when the fm.standalone system property is "true" in any letter case; the server is then
	 * forced to localhost and the server and proxy rows are hidden.
	 */
	boolean isStandAlone = false;
	
	public static Logger _Logger= Logger.getLogger(LoginFrame.class);

	// <<Singleton>> interface
	public static LoginFrame getInstance() {
		// Created lazily on the first call; later calls return the same frame.
		if (_Instance == null) {
			_Instance = new LoginFrame();
		}
		if(_Instance.opened) {
			((JComboBox) _Instance._values[SERVER_NAME]).setEditable(false);
		}
		return _Instance;
	}
	
	/**
	 * Every call, whether showing or hiding, also starts a lowest-priority thread that calls
	 * SmMap.getInstance(), so that work runs off the event thread.
	 */
	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);
		Thread mapInitializer = new Thread(new Runnable () {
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
			public void windowClosing(WindowEvent e) {
				onClose();
			}
		});

		if ("true".equalsIgnoreCase(System.getProperty("fm.standalone"))) {
			isStandAlone = true;
		}

        // Falls back to admin when no User property was saved.
        String userName = ClientController.getInstance()
                                          .getClientProperty("User");

        if ((userName == null) || (userName.length() == 0)) {
            userName = "admin";
        }

        // All three histories come from the controller; the selection listener below reads them at
        // the same index as the server box.
        final Vector snmpProxyHistory = ClientController.getInstance()
                                                        .getSNMPProxyHistory();
		final Vector userHistory = ClientController.getInstance().getUserHistory();
		final Vector serverHistory = ClientController.getInstance()
				.getServerHistory();
        // Editable so a server missing from the history can be typed, optionally in host:port
        // form.
        final JComboBox server = new JComboBox(serverHistory);
        server.setEditable(true);

		if (isStandAlone) {
			server.setSelectedItem("localhost");
		}

		_values = new JComponent[LABELS.length];
		_values[SERVER_NAME] = server;
        final JComponent userNameField = _values[USERNAME] = new KTextField(userName);
        _values[PASSWORD] = new JPasswordField("");

        final String useProxy = ClientController.getInstance()
                                          .getClientProperty("UseSNMPProxy");

        boolean proxySelected = false;

        // Boolean.parseBoolean does not throw; any value other than "true" (case ignored) leaves
        // the box unchecked.
        if (useProxy != null) {
            try {
                proxySelected = Boolean.parseBoolean(useProxy);
            } catch (Exception ex) {
                //ignore this error, use default
            }
        }

        final JComponent useProxyField = _values[USEPROXY] = new JCheckBox("Proxy SNMP via server if fabric unreachable locally",proxySelected);

		if (!isStandAlone) {
			if (serverHistory == null || serverHistory.size() == 0) { // we dont
																	// have
																	// saved
																	// server
																	// history
																	// between
																	// sessions,
																	// use
																	// local ip
																	// to begin
																	// with and
																	// build
																	// history
																	// per
																	// successful
																	// login
                 try {
					// If the local host cannot be resolved, the box stays empty and the error is
					// only logged at debug level.
					server.setSelectedItem(InetAddress.getLocalHost()
							.getHostAddress());
				} catch (UnknownHostException e) {
					_Logger.debug(e);
				}
			} else {
				if (serverHistory.size() > 0) {
					
					// The listener is added only when all three lists have the same size, because
					// it reads userHistory and snmpProxyHistory at the server's index; otherwise
					// choosing a server leaves the user and proxy fields unchanged.
					if (serverHistory.size() == userHistory.size() && serverHistory.size()==snmpProxyHistory.size()) {
						server.addActionListener(new ActionListener() {

							@Override
							public void actionPerformed(ActionEvent e) {
								// The index is -1 for typed text that matches no item, so the user
								// and proxy fields keep their values.
								int i = server.getSelectedIndex();
								if (i >= 0) {
									Object userHistoryObject = userHistory.elementAt(i);
									
									if(userHistoryObject != null && userHistoryObject instanceof String) {
										((KTextField)userNameField).setText((String)userHistoryObject);
									}

                                    Object snmpProxyHistoryObject = snmpProxyHistory.elementAt(i);

                                    if ((snmpProxyHistoryObject != null) && (snmpProxyHistoryObject instanceof String)) {
                                        ((JCheckBox)useProxyField).setSelected(Boolean.parseBoolean(
                                                (String) snmpProxyHistoryObject));
                                    }
								}
							}

						});
					}
					// Selecting item 0 fires the listener added above, which fills in the most
					// recent user name and proxy choice.
					server.setSelectedIndex(0);
				}
			}
		}

		_labels = DialogUtil.buildLabels(LABELS);

		for (int i = 0; i < LABELS.length; i++) {
			_labels[i].setHorizontalAlignment(SwingConstants.LEADING);
			_labels[i].setBorder(BorderFactory
					.createEmptyBorder(5, 50, 5, 5));
		}

		JPanel main = DialogUtil.buildPanel(_labels, _values);
		
		//local server - user is required to launch program
		if (isStandAlone) {
			// In standalone mode the server is always localhost, so the server row and the proxy
			// row are hidden.
			ClientController.createStandAloneLockFile();
			server.setVisible(false);
		    _labels[SERVER_NAME].setVisible(false);
                _values[USEPROXY].setVisible(false);
                _labels[USEPROXY].setVisible(false);
		}

		JLabel logo = new JLabel(Util.loadIcon("icons/Logindialog.gif"));
		logo.setOpaque(true);
		logo.setBackground(Color.WHITE);
		logo.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.insets = new Insets(0, 0, 5, 0);

		// The logo takes the top row, and the server box is placed again at row 1, column 1 of the
		// grid.
		DialogUtil.extend(gbc, main, logo);

		gbc.gridy = 1;
		gbc.gridx = 1;
		gbc.insets = DialogUtil.getInsets();
		DialogUtil.extend(gbc, main, server);

        _status = new JLabel(" ");

		// buildButtons registers this frame as the listener; actionPerformed tells the two buttons
		// apart by the first letter of the command.
		JButton[] buttons = DialogUtil.buildButtons(new String[] {"Login", "Cancel"}, this);
		_loginButton = buttons[0];
		getRootPane().setDefaultButton(buttons[0]);
		JPanel south = DialogUtil.buildStatusPanel(buttons, _status);
		DialogUtil.buildDialog(this, null, main, south);

		toFront();

		// With no history, focus starts on the server box; otherwise server and user are already
		// filled, so focus starts on the password.
		_values[server.getItemCount() == 0 ? SERVER_NAME : PASSWORD]
			.requestFocus();

		pack();
		setLocationRelativeTo(null);
		
	}

	/**
	 * A null text is shown as empty.
	 */
	public void setStatus(String s, Icon icon) {
		if (s == null)
			s = "";
		_status.setText(s);
		_status.setIcon(icon);
	}

	public void setServer(String server) {
		if (server != null) {
			((JComboBox) _values[SERVER_NAME]).setSelectedItem(server);
		}
	}

	public String getUsername() {
		return ((JTextField) _values[USERNAME]).getText().trim();
	}	
	
	public void setUserName(String user) {
		if (user != null)
			((JTextField) _values[USERNAME]).setText(user);
	}

	public void setPassword(String authPassword){
		((JPasswordField) _values[PASSWORD]).setText(authPassword);
	}
	
	/**
	 * Surrounding spaces are trimmed, while a null or empty array is returned as is so onLogin can
	 * reject it.
	 */
	public char[] getPassword() {
		char[] chars = ((JPasswordField) _values[PASSWORD])
				.getPassword();
		if (chars == null || chars.length == 0)
			return chars;
		return String.valueOf(chars).trim().toCharArray();
	}

	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		// Only the first character is checked: 'L' for Login and 'C' for Cancel; any other command
		// is ignored.
		switch (cmd.charAt(0)) {
		case 'L':
			try{
			// Disabled against repeated clicks; onLogin and login enable it again on each exit
			// path.
			_loginButton.setEnabled(false);
			//in case of stand alone we can immediately show user if something goes wrong.
			//if no syslog port cant be opened or client is already running
			if (isStandAlone) {			
				// If another standalone instance is running, the process exits after the message,
				// but a busy syslog port only warns and login goes on.
				if (ClientController.getInstance().isStandAloneRunning()) {
					JOptionPane.showMessageDialog(this,
							"DCNM-SAN standalone is already running", "ERROR ",
							JOptionPane.ERROR_MESSAGE);
					LogManager.shutdown();
					System.exit(0);
				} else if (ClientController.getInstance()
						.wasSyslogPortInUse()) {
					JOptionPane
							.showMessageDialog(
									this,
									"DCNM-SAN standalone was unable to bind to Syslog port as it was already in use, \n"
											+ "this may mean another instance of the application is already running.",
									"Warning ", JOptionPane.WARNING_MESSAGE);
					
				}
			}					
			// onLogin runs later on the event thread, after this handler returns, and its duration
			// is logged at info level.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					long fStart = System.currentTimeMillis();
					onLogin();
					if (_Logger.isInfoEnabled()) {
						_Logger.info("time in LoginFrame.onLogin() method - " +
								(System.currentTimeMillis()-fStart) + " ms");
					}
				}
			});
			}catch (Exception ex) {
				_loginButton.setEnabled(true);
			}
			break;

			

		case 'C':
			onClose();
			break;
		}
	}

	/**
	 * Validates the input, resolves the server and calls login; each failure shows a message and
	 * leaves the frame open with the button enabled.
	 */
	private synchronized void onLogin() {
		long fStart = System.currentTimeMillis();
		String username = getUsername();

		if (username == null || username.trim().equals("")) {
			Util.errorMessage(this, "Please enter " + LABELS[USERNAME]);
			_loginButton.setEnabled(true);
			return;
		}

		char[] password = getPassword();
		if (password == null || password.length == 0) {
			Util.errorMessage(this, "Please enter " + LABELS[PASSWORD]);
			_loginButton.setEnabled(true);
			return;
		}

		String server = ((String) ((JComboBox) _values[SERVER_NAME])
				.getSelectedItem());
		server = server.trim();
		_isLocal = false;
		String portNbr = null;
		String serverName = server;
		
		String serverNamePort = null;
		
		try {
			// Text such as host:9000 splits into serverName host and portNbr 9000; a colon at
			// index 0 is not treated as a separator.
			if (server.indexOf(":") > 0) {
				serverName = server.substring(0,server.indexOf(":"));
				portNbr = server.substring(server.indexOf(":")+1);				
			}
			fStart = System.currentTimeMillis();
			// A resolution failure or lookup error goes to the catch below, which reports an
			// unknown server name.
			InetAddress addr = InetAddress.getByName(serverName);
			if (_Logger.isInfoEnabled()) {
				_Logger.info("time in InetAddress.getByName() method - " +
						(System.currentTimeMillis()-fStart) + " ms");
			}
			fStart = System.currentTimeMillis();
			NetworkInterface net = NetworkInterface.getByInetAddress(addr);
			if (_Logger.isInfoEnabled()) {
				_Logger.info("time in NetworkInterface.getByInetAddress() method - " +
						(System.currentTimeMillis()-fStart) + " ms");
			}
			// getByInetAddress returns null when no interface on this machine has that address, so
			// only local addresses set _isLocal.
			_isLocal = net != null;
			
		} catch (Exception ex) {
			_Logger.error(ex.getMessage(), ex);
			Util.errorMessage(this, "Unknown server name: " + server);
			_loginButton.setEnabled(true);
			return;
		}
		// For a local server the text is rebuilt from its parts, giving host or host:port.
		if (_isLocal) {
			if (portNbr == null) {
				server = serverName;
			} else {
				server = serverName + ":" + portNbr;
			}
		}
		// serverNamePort is used only in the error messages below; with no port typed it shows
		// 4447, so host becomes host:4447.
		if (portNbr == null) {
			serverNamePort = serverName + ":" + 4447;
		} else {
			serverNamePort = serverName + ":" + portNbr;
		}
		
		//get value of the useProxy box
        final boolean useProxy = ((JCheckBox) _values[USEPROXY]).isSelected();

		try {
			//corner case when user double-clicks on login
			if(!isVisible()) {
				_Logger.warn("Double-click on Login button ignored." );
				return;
			}
            login(this, server, username, password, useProxy);
			_Logger.info("login to server=" + server
						+ " user=" + username);
			// opened and the histories change only when login returns without throwing.
			opened=true;
			saveHistories(server, username);

		} catch (IllegalThreadStateException ex) {
			_Logger.error(ex.getMessage(),ex);
			String msg = "Unable to connect to server! \n"
					+ "Please restart the DCNM-SAN Client.";
			Util.errorMessage(this, msg);
			return ;
		} catch (CommunicationException ex) {
			_Logger.error(ex.getMessage(),ex);
            String msg = "Unable to connect to DCNM-SAN server on " +
                serverName + "\n" +
                "(Root cause: failed to connect to " + serverNamePort +
                ")\n" +
                "Please verify that DCNM-SAN server is listening on " +
                serverNamePort +"\n" +
                "and this local host is able to connect to required server ports.";

			Util.errorMessage(this, msg);
			return ;
		} catch (NameNotFoundException ex) {
			_Logger.error(ex.getMessage(),ex);
            String msg = "Unable to connect to DCNM-SAN server on " +
				serverName + "\n" +
                "(Root cause: failed to connect to " + serverNamePort +
                ")\n" +
                "Please verify that DCNM-SAN server is listening on " +
                serverNamePort +"\n" +
                "and this local host is able to connect to required server ports.";

			Util.errorMessage(this, msg);
			return ;
		} catch (RemoteException ex) {
			_Logger.error(ex.getMessage(),ex);
			Throwable t = ex;
			while (t.getCause() != null) {
				t = t.getCause();
			}

			String msg = t.getMessage();

			if ((msg != null) && msg.startsWith("Connect")) {
				Util.errorMessage(this, "Unable to connect to DCNM-SAN server.");
			} else {
				msg = "Unable to connect to DCNM-SAN server. \n "
						+ (msg == null ? "Please ensure that a DCNM-SAN Server "
								+ "is running on "
								+ server
								+ "."
								: msg);

				Util.errorMessage(this, msg);
			}

			return;
		} catch (NotBoundException ex) {
			_Logger.error(ex.getMessage(),ex);
			String msg = "Unable to connect to DCNM-SAN server. \nPlease ensure that a DCNM-SAN Server is running on \""
					+ server
					+ "\"\n" + "and correct port number is entered (if non-default port is used by the server)";
			Util.errorMessage(this, msg);
			return ;
		}  catch (IllegalStateException ex) {			
			String msg = "Unable to connect to DCNM-SAN server. \nPlease ensure that a DCNM-SAN Server is running on "
				+ server
				+ ".";
			
			Util.errorMessage(this, msg);
			return ;
			
		} catch (Exception ex1) {
			_Logger.error(ex1.getMessage(),ex1);
			Util.errorMessage(this, ex1);
			return ;
		} finally {
			_loginButton.setEnabled(true);
		}
	}

	/**
	 * Shows progress, calls the controller's login with the SSL and local flags, then starts a
	 * thread that loads OUIs and queues ControlPanelRunnable. On failure the wait cursor is
	 * cleared and the exception is rethrown for onLogin to report.
	 */
	private void login(LoginFrame frame, String server, String username,
			char[] password, boolean useProxy) throws Exception {
		try {
			setStatus("Login " + server, null);
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ClientController.getInstance()
                            .login(server, username, password, useProxy,
                    _useSSL, _isLocal, false);
			setStatus("Login OK.  Initializing UI...", null);

			Thread loadOuiThread = new Thread("Load New OUI Thread") {
				public void run() {
					ClientController.getInstance().loadNewOUIs();
				}
			};

			loadOuiThread.start();
			SwingUtilities.invokeLater(new ControlPanelRunnable(frame));
		} catch (Exception ex) {
			setCursor(null);
			throw ex;
		} finally {
			_loginButton.setEnabled(true);
		}
	}

	/**
	 * Runs on the event thread after a successful login: it restores the cursor, hides the frame
	 * and asks the controller to show the open dialog.
	 */
	class ControlPanelRunnable implements Runnable {
		private LoginFrame _frame = null;

		public ControlPanelRunnable(LoginFrame frame) {
			_frame = frame;
		}

		public void run() {
			if (_frame != null) {
				_frame.setCursor(Cursor.getDefaultCursor());
				_frame.setVisible(false);
			}
			ClientController.getInstance().showOpenDialog();
		}
	}

	/**
	 * Keeps the three history lists parallel with the newest entry first. A new server goes to
	 * index 0, after dropping index MAX_HISTORY - 1 if the list already holds 30; a known server
	 * is removed from its old index and added again at the front.
	 */
	private void saveHistories(String server, String username) {
		Vector serverHistory = ClientController.getInstance()
				.getServerHistory();
		Vector userHistory = ClientController.getInstance().getUserHistory();
        Vector snmpProxyHistory = ClientController.getInstance().getSNMPProxyHistory();

		if (!serverHistory.contains(server)) {
			if (serverHistory.size() == MAX_HISTORY) {
				serverHistory.removeElementAt(MAX_HISTORY - 1);
				userHistory.removeElementAt(MAX_HISTORY - 1);
                snmpProxyHistory.removeElementAt(MAX_HISTORY - 1);
			}
		} else {
			// this code takes care of removing old proxy settings for
			// server when it appears in history
			int i = serverHistory.indexOf(server);
			serverHistory.remove(server);
			// The size checks remove the user and proxy entries at i only when that list was as
			// long as serverHistory before the server was removed.
			if (userHistory.size() != serverHistory.size())
				userHistory.removeElementAt(i);

			if (snmpProxyHistory.size() != serverHistory.size()) {
                snmpProxyHistory.removeElementAt(i);
            }
		}

		
		// Colons are stored as @, so host:9000 is saved as host@9000.
		if (server.contains(":")) {
			server=server.replace(':', '@');
		}
		serverHistory.add(0, server);
		userHistory.add(0, username);
        snmpProxyHistory.add(0,
            Boolean.toString(((JCheckBox) _values[USEPROXY]).isSelected()));

		// A failed write is ignored, and the lists stay updated in memory.
		try {
			ClientController.getInstance().saveServerHistory(serverHistory,
					userHistory, snmpProxyHistory);
		} catch (IOException ex) {
			// ignore for now.
		}
		// The user and proxy choice saved here become the defaults the constructor reads next
		// time.
		ClientController.getInstance().setClientProperty("User", username);
        ClientController.getInstance().setClientProperty("FMVersion",
                "6.3(2)");
        ClientController.getInstance().setClientProperty("UseSNMPProxy",
                Boolean.toString(((JCheckBox) _values[USEPROXY]).isSelected()));

		try {
			ClientController.getInstance().saveClientProperties();
		} catch (IOException ex2) {
			// ignore for now
		}
		
	}

	/**
	 * Acts only on a local server: if the service is not running, it asks the user and, on yes,
	 * starts RestartServer.
	 */
	private void startServer(String server) {

		if (!NetUtil.isLocalHost(server)) {
			return;
		}

		try {
			Service.isInstalled("SAN Server");
			if (!Service.isRunning("SAN Server")) {
				String askMsg = "Could not connect to local DCNM-SAN Server.\n"
						+ "Should it be started?\n"
						+ "If yes please wait for the server to start.\n";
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
	 * Returns the owner window, which is used as the parent of the confirm dialog in startServer
	 * and of the error in RestartServer.
	 */
	public Window getContainer() {
		return getOwner();
	}

	private void onClose() {
		UIActions.getInstance().closeAction();
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Any key press delivered to this listener closes the window through onClose.
	 */
	public void keyPressed(KeyEvent e) {
		onClose();
	}

	public void saveHistory() {
	}

	private String getDialogTitle() {
		return "Data Center Network Manager - SAN 6.3(2)";
	}

	public static void main(String[] args) {
		new LoginFrame();
	}

	/**
	 * Starts the service, waits 10 seconds, then polls once a second for up to 60 seconds. As soon
	 * as the service reports running it calls onLogin from this thread; otherwise it reports a
	 * timeout.
	 */
	class RestartServer extends Thread {
		LoginFrame _loginFrame;

		RestartServer(LoginFrame dialog) {
			_loginFrame = dialog;
		}

		public void run() {
			try {
				_loginFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_loginFrame.setStatus("Starting Server...", null);					
				Service.start("SAN Server");			
				try {
					Thread.sleep( 10000 ); /* Wait 10 sec */
				} catch( InterruptedException e ) {
				}
	
	
				for (int i = 0; i < 60; i++) {
					// An error in one poll is ignored and the loop goes on to the next second.
					try {
						Thread.sleep(1000);
						if (Service.isRunning("SAN Server")) {
							_loginFrame.setStatus("Started Local Server, please wait...", null);
							_loginFrame.onLogin();
							return;
						}
					} catch (Exception ex) {
					}
				}
				_loginFrame.setStatus("Cannot start local server", null);					
				_loginFrame.setStatus("Timeout: Cannot start local server!", null);					
				Util.errorMessage(_loginFrame.getContainer(), "WARNING: Timeout: Couldn't start local server!");
				return;
			} catch (Exception ex) {
				/* ignore */
			} finally {
				// The cursor is reset on every exit, including the return after onLogin.
				_loginFrame.setCursor(null);					
			}
		}
	}
	
	public void setUseSSL(boolean useSSL){
		_useSSL=useSSL;
	}
	
	/**
	 * Moves focus to the first field still to fill. That is the server box (only when not
	 * standalone and it has no items and no selection), then the user, then the password, and
	 * otherwise the Login button.
	 */
	public void focus() {
		if (!isStandAlone) {
			JComboBox server = (JComboBox)_values[SERVER_NAME];
			if( (server.getItemCount() == 0) && (server.getSelectedItem() == null) ) {
				server.requestFocus();
				return;
			}
		}

		KTextField user = (KTextField)_values[USERNAME];
		if ("".equals(user.getText().trim())) {
			user.requestFocus();
			return;
		}

		JPasswordField pass = (JPasswordField)_values[PASSWORD];
		if (pass.getPassword().length == 0) {
			pass.requestFocus();
			return;
		}
		
		_loginButton.requestFocus();
	}
	
	public void checkMemory() {
		
	}
}

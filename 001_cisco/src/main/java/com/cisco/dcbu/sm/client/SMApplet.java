/*
 * Runs the login as an applet. The constructor builds three input fields, and start prefills the
 * server with the applet's host, loads logging and lays out the form on the event thread. The
 * Login button hands the work to a new thread, which checks the fields, calls
 * ClientController.login, then posts back to the event thread to show the browser frame and the
 * control panel's Open tab. The values array and the SRVR, USR and PASSWD ordinals are shared by
 * the layout and the getters, and loginBtn is re-enabled after every login attempt.
 */
package com.cisco.dcbu.sm.client;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.ControlPanelDialog;
import com.cisco.dcbu.sm.client.gui.ControlPanelFrame;
import com.cisco.dcbu.sm.client.gui.UIActions;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import javax.naming.NameNotFoundException;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.LogManager;

/**
 * Main entry point into FM application as an applet. Login frame is is shown for
 * connecting to remote FM server.
 * 
 */
public class SMApplet extends JApplet {

    // Field Ordinals
    //
    static final int SRVR   = 0;
    /**
     * Indexes into values; the ordinals also follow the order of LABELS, so label i sits beside
     * values[i].
     */
    static final int USR    = 1;
    static final int PASSWD = 2;
    static final int USEPROXY = 3;
    
    // Form display width
    //
    static final int WIDTH = 30;

    // Components
    //
    private JLabel status;
    private JButton loginBtn;
    private final JComponent [] LABELS =
    {
            new JLabel("Server Address:")
        ,   new JLabel("Username:")
        ,   new JLabel("Password:")
    };

    /**
     * Built in the constructor as server field, user field prefilled with admin, and password
     * field, each WIDTH columns wide; the getters cast by ordinal, so this order must match them.
     */
    private JComponent[] values;

    /**
     * Holds the codebase host after start, then the text read from the form at each login, which
     * the error messages quote.
     */
    private String server;
    
    private boolean opened = false;
    
    private boolean useSSL = false;
    
    private JPanel main = null;
    
    /**
     * Created on the first getOpenDialogContent call and reused afterwards.
     */
    private ControlPanelFrame _controlPanelFrame = null;
    
    private boolean _isApplet;
    /**
     * The frame most recently passed to getOpenDialogContent.
     */
    private Frame _appletFrame;
    // Constructor
    //
    public SMApplet() {
    	super();
    	
        try {
            // Uses the platform look and feel; on failure the stack trace is printed and Swing's
            // default stays.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        status =  new JLabel();
        loginBtn = new JButton("Login");
        loginBtn.addActionListener(new LoginAction());

        // Create the fields
        //
        values = new JComponent []
        {
                  new JTextField ("", WIDTH)
                , new JTextField ("admin", WIDTH)
                , new JPasswordField(WIDTH)
        };
    }


    /**
     * On first use, takes the ControlPanelFrame singleton and registers this applet with
     * ClientController and BrowserFrame. Each call then hides a visible ControlPanelDialog,
     * centers the frame on screen, switches it to the Open tab and brings it to the front. Errors
     * are shown in a dialog, and the frame's content pane is returned.
     */
    public Container getOpenDialogContent(Frame parent) {
		try {
			_appletFrame = parent;
				if (_controlPanelFrame == null) {
		    		_controlPanelFrame = ControlPanelFrame.getInstance();
		    		ClientController.getInstance()
		    				.setAppletInstance(this);
					BrowserFrame.getInstance().setApplet(this);
				}
                    ControlPanelDialog controlPanelDialog = ControlPanelDialog.getInstance(parent);
                    if (controlPanelDialog != null && controlPanelDialog.isVisible()) {
                        controlPanelDialog.setVisible(false);
                    }
		    		_controlPanelFrame.setLocationRelativeTo(null);
		    		_controlPanelFrame.showTab("Open");
		    		_controlPanelFrame.setApplet(this);
                    _controlPanelFrame.setVisible(true);
                    _controlPanelFrame.toFront();

		} catch (Exception ex) {
			Util.errorMessage(null, ex);
		}
		
		return _controlPanelFrame.getContentPane();
	}
	

    public void start() {
        // The host part of the URL the applet was loaded from becomes the default server address.
        URL codeBase = getCodeBase();
        
        server = codeBase.getHost();
        
        // set default server address from the applet's host
        ((JTextField)values[0]).setText(server);
        
        // Logging is configured on each start, before the default logger is switched to this
        // class's logger.
        SM.loadLog4jConfiguration();
        
        DefaultLogger._DefLogger = LogManager.getLogger(SMApplet.class.getName());

        try {
            // The form is built through invokeLater, so its Swing components are created on the
            // event dispatch thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run()	{
                    createLogin();
                }
                public void createLogin() {
                    // Build the login form
                    main = new JPanel(new GridBagLayout());            
                    main.setLayout(new GridBagLayout());
                    GridBagConstraints gbc = new GridBagConstraints();
                    gbc.gridy = 0;
                    gbc.gridx = 0;
                    gbc.weighty = 0;
                    gbc.insets = DialogUtil._MarginInsets;
                    gbc.fill = GridBagConstraints.NONE;
                    main.add(new JLabel(Util.loadIcon("icons/logo.gif")), gbc);
                    
                    gbc.fill = GridBagConstraints.BOTH;
                    gbc.gridx = 0;
                    JPanel form = new JPanel(new GridBagLayout());
                    // One GridBagConstraints serves both panels: label i goes in column 0 and
                    // values[i] in column 1 of row i, so gridy is 3 after the three rows.
                    for(int i=0; i < LABELS.length; i++) {
                        gbc.anchor = GridBagConstraints.NORTHEAST;
                        form.add(LABELS[i], gbc);
                        gbc.gridx++;
                        gbc.anchor = GridBagConstraints.NORTHWEST;
                        form.add(values[i], gbc);
                        gbc.gridx--;
                        gbc.gridy++;        
                    }
                    gbc.weighty = 0;
                    gbc.anchor = GridBagConstraints.CENTER;
                    gbc.gridx = 0;
                    gbc.fill = GridBagConstraints.NONE;
                    // gridy becomes 4, which puts the form below the logo in row 0; the status
                    // label then takes row 5 and the button row 6 of main.
                    gbc.gridy++;
                    main.add(form, gbc);        
                    
                    gbc.gridheight = 1;
                    gbc.gridy++;        
                    main.add(status, gbc);

                    gbc.gridy++;
                    main.add(loginBtn, gbc);
                    
                    getContentPane().add(main);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }    
    }

    /**
     * Hands teardown to UIActions.closeAction when the applet is destroyed.
     */
    public void destroy() {
        UIActions.getInstance().closeAction();
    }

    public String getServerAddress() {
        return ((JTextField)values[SRVR]).getText();
    }
    
    public String getUserName() {
        return ((JTextField)values[USR]).getText();
    }
    
    /**
     * Returns the field's characters as an array rather than a String; an empty field gives length
     * 0, which login rejects.
     */
    public char[] getPassword() {
        return ((JPasswordField)values[PASSWD]).getPassword();
    }

    class LoginAction implements ActionListener {
        
        /**
         * The actual login runs on a background thread, so this listener returns at once.
         */
        public void actionPerformed(ActionEvent e) {
            // Each click starts a new thread, so the event thread stays free while the remote
            // login blocks.
            new Thread(new Runnable() {
                public void run() {
                    login();
                }
            }).start();
        }

        /**
         * Checks the server, then the user name, then the password, stopping at the first missing
         * one. A blank or whitespace-only server or user name, or an empty password, shows an
         * error and re-enables the button.
         */
        private void login() {
            // get fm server name
            server = getServerAddress();
            if (server == null || server.trim().equals("")) {
                Util.errorMessage(null, "Please enter server address.");
                loginBtn.setEnabled(true);
                return;
            }
            
            // get user name & password
            String username = getUserName();
            if (username == null || username.trim().equals("")) {
                Util.errorMessage(null, "Please enter username.");
                loginBtn.setEnabled(true);
                return;
            }
            
            char[] password = getPassword();
            if (password == null || password.length == 0) {
                Util.errorMessage(null, "Please enter password.");
                loginBtn.setEnabled(true);
                return;
            }
            
            // Proxy use is fixed at false for applet logins.
            boolean useProxy = false;

            // login
            try {            
                login(server, username, password, useProxy);    
                opened = true;
            } catch (NameNotFoundException ex) {
                // A NameNotFoundException is reported as a server that is still starting.
                String msg = 
                    "Unable to login to server! \n" +
                    "DCNM-SAN server is still starting up.  Please wait and try again.";
                Util.errorMessage(null, msg);
                return;
            } catch (RemoteException ex) {
                // Walks to the deepest cause. A message starting with Connect, such as Connection
                // refused, gives the short error; a null message names the server to check; any
                // other message is shown as it is.
                Throwable t = ex;
                while (t.getCause() != null)
                    t = t.getCause();
                String msg = t.getMessage();
                if (msg != null && msg.startsWith("Connect")) {
                    Util.errorMessage(null, "Unable to connect to server!");
                } else {
                    msg = "Unable to connect to server! \n " +
                        ((msg == null) ? "Please ensure that an DCNM-SAN Server is running on " + server + "." : msg);
                    Util.errorMessage(null, msg);
                }
                return;
            } catch (NotBoundException ex) {
                // The looked-up name is not bound, so the message points at the server address and
                // its port.
                String msg = 
                    "Unable to connect to server! \n" +
                    "Please ensure that a DCNM-SAN Server is running on \"" + server + "\"\n" +
                    "and correct port number is entered (if non-default port is used by the server)";
                Util.errorMessage(null, msg);
                return;
            } catch (Exception ex) {
                Util.errorMessage(null, ex);
                return;
            } finally {
                // Runs after every outcome of the try, including the error returns in the catch
                // blocks.
                loginBtn.setEnabled(true);
            }
        }
            
        /**
         * Blocks on ClientController.login with the server, the credentials, the proxy flag and
         * the applet's useSSL value. On success, the browser frame and Open tab are scheduled on
         * the event thread, since this runs on the login thread. Failures pass to the caller
         * unchanged.
         */
        private void login(final String server, String username, char[] password, final boolean useProxy) throws Exception {	
            try
            {
                setStatus("Login " + server);
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                
                ClientController.getInstance().login(server, username, password, useProxy, useSSL, false, false);
                
                setCursor(Cursor.getDefaultCursor());
                
                SwingUtilities.invokeLater(
                        new Runnable() {
                            public void run() {
                                BrowserFrame.getInstance().setApplet(SMApplet.this);
                                // Show browser frame
                                ClientController.getInstance().showBrowseFrame();
                                
                                Frame frame = JOptionPane.getFrameForComponent(getContentPane());
                                
                                getOpenDialogContent(frame);
                            }
                        }
                );
            }
            catch (Exception ex) {
                throw ex;
            }
            finally {
                // Restores the cursor and button whether the login succeeded or threw.
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                loginBtn.setEnabled(true);
            }
        }
        
        /**
         * A null status clears the label.
         */
        public void setStatus(String s) {
            if (s == null) s = "";
            SMApplet.this.status.setText(s);
        }
    }
}

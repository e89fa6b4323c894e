/*
 * Backs up a switch's zone configuration to a server, restores it from one, or shows a saved file,
 * using a non-modal dialog that drives the switch CLI from a worker thread. actionPerformed
 * validates the form, disables the two run buttons and starts a vshRunner. The runner opens a
 * CliCommandHandler session and chooses backupZoneConfig, moveConfigToSwitch or the view path from
 * its command letter and the backUpToSwitch flag. Both directions stage the data in one bootflash
 * file, and a local server means an in-process TFTP server whose root holds a fixed-name copy made
 * by copyLocalZnCnfg. The runner's finally block deletes the bootflash file, closes the session
 * and re-enables the buttons.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.InformationDialog;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.lib.util.TFTP;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class BackupZoneDlg extends JDialog implements ActionListener {

	/**
	 * Fixed file name under the TFTP server root, used as the staging copy of the user's local
	 * file so the switch can fetch or push it by a known name.
	 */
	public static final String Local_SERVER_FILE_NAME = "lcl_tf_fl_ts";
	
	/**
	 * Temporary zone config file on the switch bootflash.
	 */
	public static final String BACKUP_ZONE_FILE_NAME = "bootflash:cpZnbkpFl";

	/**
	 * One-line status text under the form; the runner writes each CLI step and each error message
	 * here.
	 */
	private JLabel			_status;

	/**
	 * Owner dialog; error pop-ups raised by the runner are parented to it rather than to this
	 * dialog.
	 */
	JDialog	   			_parent;
	/**
	 * VSAN selector: 0 means all VSANs plus the IVR zones, -1 the IVR VSAN, and any positive value
	 * that single VSAN.
	 */
	int					vsanId;
	Switch     			configSw;
	SaveCfgPanel 		saveZnCnfPnl;
	/**
	 * Checked by dispose; the threads started in actionPerformed each build their own vshRunner
	 * instance.
	 */
	vshRunner   		runner;
	/**
	 * Built in label order: run button (Backup/Restore), View Config, Close; only indexes 0 and 1
	 * are disabled and re-enabled around a run.
	 */
	JButton 			buttons[];
	/**
	 * Log window used for restores and for viewing; null until startLog first runs.
	 */
	private InformationDialog 	_logDialog;
	/**
	 * True for restore (server to switch), false for backup; SaveCfgPanel.actionChanged also
	 * rewrites it when the form's action changes.
	 */
	boolean				backUpToSwitch;

	/**
	 * Opens the dialog in backup mode.
	 */
	public BackupZoneDlg(JDialog parent, Switch sw, int v) {

		this(parent, sw, v, false);
	}

	/**
	 * Builds the form panel, status line and button row; the View Config button is hidden in
	 * backup mode and shown again only when the panel switches to restore.
	 */
	public BackupZoneDlg(JDialog parent, Switch sw, int v, boolean toSwitch) {

		super(parent);
		backUpToSwitch = toSwitch;
		_parent = parent;
		vsanId = v;
		configSw = sw;
		// vsan -1 stands for the IVR VSAN
		setTitle((toSwitch ? "Restore " : "Backup "
				+ (v == 0 ? "All"
						: (v != -1) ? "VSAN " + v : "IVR VSAN"))
				+ " Zone Configuration - " + sw.getFabric().getPath('/'));
		saveZnCnfPnl = new SaveCfgPanel(sw, vsanId, toSwitch);
		_status = new JLabel(" ");
		_status.setFont((Font) UIManager.getDefaults().get("Table.font"));
		_status.setBorder(null);
		// actionPerformed switches on the first letter of these labels ('R' or 'B', 'V', 'C'), so
		// a relabel must keep those initials.
		buttons = DialogUtil.buildButtons( new String[] {
			toSwitch ? "Restore..." : "Backup...", "View Config...", "Close"
		}, this);
		if (!toSwitch) {
			buttons[1].setVisible(false);
		}
		JPanel lowerPnl = DialogUtil.buildStatusPanel(buttons, _status);
		DialogUtil.buildDialog(this, parent, saveZnCnfPnl, lowerPnl);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Non-modal so the owner stays usable while a long copy runs on the worker thread.
		setModal(false);
		setResizable(true);
	}

	/**
	 * Checks the form before a run, stopping with an error pop-up at the first failure: the server
	 * name must resolve, a remote SCP or SFTP server needs both password and user, and every mode
	 * needs a file name. Example: remote FTP with an empty password passes, since only protocols 1
	 * and 2 are checked here.
	 */
	private boolean validateInput() {

		/* validate inputs */
		String usrName = saveZnCnfPnl.getUser();
		String passWord = saveZnCnfPnl.getPass();
		String ipAdd = saveZnCnfPnl.getServer();
		InetAddress address = null;		
		try {
			// An unresolvable host name throws UnknownHostException and ends validation before any
			// other check.
			address = InetAddress.getByName(ipAdd);						
		} catch (UnknownHostException ex) {
			Util.errorMessage(this, "Unreachable switch " + ipAdd + ".");				
			return false;
		}
		// remote server with SCP (2) or SFTP (1) needs credentials
		if (saveZnCnfPnl.getServerLoc() == 1) {
			if (saveZnCnfPnl.getRemoteProto() == 2
					|| saveZnCnfPnl.getRemoteProto() == 1) {
				if (passWord == null || passWord.length() == 0) {

					Util.errorMessage(this, "Please enter a password");
					return false;
				}
	
				if (usrName == null || usrName.length() == 0) {
	
					Util.errorMessage(this, "Please enter a User Name");
					return false;
				}
			}
		}
		String fileName = saveZnCnfPnl.getFileName();
		if (fileName == null || fileName.length() == 0) {

			Util.errorMessage(this, "Please enter a file Name");
			return false;
		}
		return true;
	}

	public void actionPerformed(ActionEvent e) {

		// "Restore..." and "Backup..." both reach the run case, "View Config..." reaches 'V' and
		// "Close" reaches 'C'.
		char cmd = e.getActionCommand().charAt(0);
		_status.setText(" ");

		switch (cmd) {

		case 'R':
		case 'B':

			if (!validateInput())
				return;

			// Restore progress goes to the log window; a backup reports only through the status
			// line.
			if (backUpToSwitch) {
				startLog();
			}
						
			// The CLI work runs on its own thread so the dialog stays responsive; both run buttons
			// stay disabled until the runner's finally block re-enables them on the event thread,
			// since runs share the TFTP server and the bootflash temp file.
			Thread runnerTh = new Thread(new vshRunner(cmd, this));
			_status.setText(backUpToSwitch ? "Starting Restore..."
					: "Starting Copy...");
			buttons[0].setEnabled(false);
			buttons[1].setEnabled(false);
			runnerTh.start();
			break;
		case 'V':
			if (!validateInput())
				return;

			// remote server
			if (saveZnCnfPnl.getServerLoc() == 1)
				if (JOptionPane
						.showConfirmDialog(
								this,
										"Zone Config file will be first copied from remote server to switch and \n"
												+ "then copied to local machine via TFTP, before displaying. Continue?",
										"View Config File",
										JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					break;
			// Viewing always needs the log window because the file's text is printed into it.
			startLog();
			runnerTh = new Thread(new vshRunner(cmd, this));
			buttons[0].setEnabled(false);
			buttons[1].setEnabled(false);
			runnerTh.start();
			break;
		case 'C':
			dispose();
			break;
		}
	}

	/**
	 * Also closes the log window; since canContinue checks the visibility of these windows,
	 * closing them makes a running job stop at its next checkpoint.
	 */
	public void dispose() {
		
		if (runner != null) {
			runner.stop();
		}
		if (_logDialog != null) {
			_logDialog.dispose();
		}
		super.dispose();
	}
	
    /**
     * Keeps a log window that is still shown; a hidden one is disposed and replaced by a fresh,
     * empty window.
     */
    void startLog() {
        if (_logDialog != null && _logDialog.isVisible())
        	return;
    	if( _logDialog != null ) _logDialog.dispose();
        _logDialog = new InformationDialog(this, (backUpToSwitch ? "Restore" : "Backup ") + 
        		(vsanId == 0 ? "All" : "VSAN " + vsanId) + 
				" Zone Configuration - " + configSw.getFabric().getPath('/'));
        _logDialog.setVisible(true);
    }
    
	/**
	 * Performs one backup, restore or view over a CLI session, sharing the outer dialog's panel,
	 * status line, buttons and log window. Each helper reports its own errors to the user and
	 * returns false, so run only has to stop early.
	 */
	class vshRunner implements Runnable {

		/**
		 * Opened in run and closed in its finally block; null outside a run.
		 */
		CliCommandHandler handler;
		/**
		 * TFTP singleton while a copy needs it; every method that starts it stops it in its
		 * finally block and clears this field.
		 */
		TFTP				tftpSrvr;
		char cmd;
		BackupZoneDlg bckDlg;
		/**
		 * Pipe filters appended to a show command; each exc drops lines containing its text,
		 * removing zoneset activation, IVR NAT, version and snmp-server lines from the saved
		 * config.
		 */
		static final String SED_IVR_ZN_MODIFIER = "exc 'zoneset activate'  | " +
				  "exc 'ivr nat' | exc 'version' | exc 'snmp-server'";
		static final String SED_ZN_MODIFIER =
			"exc 'zoneset activate'  | exc 'ivr nat' | exc 'version' | exc 'snmp-server'";
		static final String SED_CONFT_MODIFIER = "sed '1i\\config terminal'";
		
		public vshRunner(char command, BackupZoneDlg dlg1) {

			cmd = command;
			bckDlg = dlg1;
		}

		/**
		 * Closes the session so a blocking CLI call ends, then re-enables the run buttons on the
		 * calling thread.
		 */
		public void stop() {

			if (handler != null) {

				handler.closeVsh();
			}

			// enable buttons
			buttons[0].setEnabled(true);
			buttons[1].setEnabled(true);
		}

		private void logTrace(String output) {
			logTrace(output, true);
		}
		
		/**
		 * Every message goes to the debug log, to the log window only while it is shown, and to
		 * the status line unless showStatus is false.
		 */
		private void logTrace(String output, boolean showStatus) {			
			DefaultLogger._DefLogger.debug(output);
			if (_logDialog != null && _logDialog.isVisible()) {				
				_logDialog.log(output);
			}
			if( showStatus )_status.setText(output);
		}
		
		/**
		 * Cancellation check between CLI steps: in restore mode the run stops once an existing log
		 * window is hidden, otherwise once this dialog itself is hidden. With no log window in
		 * restore mode it always continues.
		 */
		private boolean canContinue() {

			if (backUpToSwitch  && _logDialog != null && !_logDialog.isVisible()) {

				return false;
			} else if (!backUpToSwitch && !bckDlg.isVisible()) {

				return false;
			}
			return true;
		}

		/**
		 * Copy the zone config file from the server to the switch bootflash,
		 * and optionally run it as a script.
		 * @param runScript
		 * @return false on failure.
		 */
		boolean moveConfigToSwitch(boolean runScript) {
			
			String output = null;
			String defPrompt   = "#";  // default prompt
			
			try {
				/* get dialog inputs */
				String usrName = saveZnCnfPnl.getUser();
				String passWord = saveZnCnfPnl.getPass();
				String ipAdd = saveZnCnfPnl.getServer().trim();
				
				defPrompt = handler.getStartPrompt();
				String fileName = saveZnCnfPnl.getFileName();

				if (fileName == null || fileName.length() == 0) {
					throw new Exception("Please enter a file Name");
				}			
				defPrompt   = defPrompt.substring( 0, defPrompt.indexOf("#"));
				
				// First checkpoint, before the TFTP server starts or any file on the switch is
				// touched.
				if( !canContinue() ) 
					return false;
				/* start TFTP server if required (local server) */
				if (saveZnCnfPnl.getServerLoc() == 0) {

					tftpSrvr =  TFTP.getInstance();
					// Grants access to the switch's SNMP peer address so its TFTP requests to this
					// machine are served.
					tftpSrvr.addIpAccess(configSw.getSnmpPeer().getAddress().getHostAddress(), "true", "true", "true");
					tftpSrvr.startServer(SnmpSession.isTrace());

					logTrace("Using TFTP Server:" + tftpSrvr.getServerAddress().getHostAddress());

					if (saveZnCnfPnl.getServerLoc() == 0) {
						String lclFlNm = tftpSrvr.getRoot() + File.separator + Local_SERVER_FILE_NAME;
						// The user's file is copied into the server root under the fixed name;
						// fileName then holds that local path, while the TFTP URL below names only
						// the fixed file.
						copyLocalZnCnfg(fileName, lclFlNm);
						fileName = lclFlNm;
					}
				}
				
				// Clears any staging file left on the bootflash before copying into it.
				deleteTempConfigFileFromSwitch();
				
				// Do the backup now...
				switch (saveZnCnfPnl.getRemoteProto()) {
				case 0: // TFTP
					if( !canContinue() ) 
						return false;
					_status.setText("copy "
							+ " tftp://" + ipAdd + "/" + fileName + " "
							+ BACKUP_ZONE_FILE_NAME);
					// For a local server the URL names the fixed file that sits in the server
					// root; for a remote one it uses the user's path. " vrf management" is
					// appended when configSw.isN5K() is true.
					output = handler.executeCLICommand("copy tftp://" + ipAdd + "/"
							+ (saveZnCnfPnl.getServerLoc() == 0 ? 
									Local_SERVER_FILE_NAME : fileName) 
							+ " " + BACKUP_ZONE_FILE_NAME
							+ (configSw.isN5K() ? " vrf management" : ""), new String[] {}, false, false );
					logTrace(output);
					// A reply containing "successful" is cleared to mean success; any other
					// non-empty text reaches the check after the switch and is thrown as the
					// error.
					if (output.toLowerCase().indexOf("successful") != -1) {
						
						// assume successful if message...
						output = null;
					}
					break;
				case 2: // SCP
				case 1: // SFTP
				case 3: // FTP
					if( !canContinue() ) 
						return false;
					
					String cpStr = (saveZnCnfPnl.getRemoteProto() == 2) ? 
									"scp://"
							: (saveZnCnfPnl.getRemoteProto() == 1) ?
									"sftp://"
									: "ftp://";					
					
					_status.setText("copy " + cpStr + usrName + "@" + ipAdd
							+ "/" + "/" + fileName + " " + BACKUP_ZONE_FILE_NAME);
					
					// The expected strings make the call return as soon as the switch asks a
					// yes/no question, a host-key question, a user name or a password, or shows
					// its prompt again; the checks below answer these in turn.
					output = handler.executeCLICommand("copy " + cpStr + usrName
							+ "@" + ipAdd + "/" + fileName + " "
							+ BACKUP_ZONE_FILE_NAME
							+ (configSw.isN5K() ? " vrf management" : ""), 
							new String[] { "password:", "Password:", "(yes/no)?", "(y/n)", "username:", handler.getCurrentPrompt() },
							false, false );
				
					if( output.indexOf( "(y/n)") != -1 ) {
						
						logTrace(output);
						output = null;
						output = handler.executeCLICommand("y", new String[] { "password:", "Password:", "(yes/no)?", handler.getCurrentPrompt() } , false, false );
					}
						
					// Yes to RSA key
					if (saveZnCnfPnl.getRemoteProto() != 3
							&& output.indexOf("(yes/no)?") != -1) {

						logTrace(output);
						output = null;
						output = handler.executeCLICommand("yes", new String[] { "password:", "Password:", handler.getCurrentPrompt() }, false, false);
					}

					// FTP may ask for the user name before the password.
					if (saveZnCnfPnl.getRemoteProto() == 3
							&& output.toLowerCase().indexOf("username:") != -1) {

						logTrace(output);
						output = null;
						output = handler.executeCLICommand(usrName, new String[] { "password:", "Password:", "(yes/no)?", handler.getCurrentPrompt() }, false, false);
					}

					if (output.toLowerCase().indexOf("password:") != -1) {

						logTrace(output);
						output = null;
						output = handler.executeCLICommand(passWord, 
								new String[] { "password:", "Password:", handler.getCurrentPrompt() }, false, false, true );

						// A second password prompt means the password was rejected.
						if (output.toLowerCase().indexOf("password:") != -1) {

							logTrace(output);
							throw new Exception("Incorrect Password");
						} else if (output.indexOf("100%") != -1
								|| output.toString().toLowerCase()
										.indexOf("copy complete") != -1
								|| output.toString().toLowerCase()
										.indexOf("success") != -1
								|| (saveZnCnfPnl.getRemoteProto() == 3 && output.trim().length() == 0)) // empty reply counts as success for FTP
							{
								logTrace(output);
								output = null;
							} else {

							throw new Exception("Failed to connect. " + output);
						}
					}
					break;
				}

				// Null or blank output means success; example: a TFTP reply without "successful"
				// is left in output, shown and thrown here.
				if (output != null && output.trim().length() > 0) {
					logTrace(output);
					_status.setText(output);
					throw new Exception(output);
				} else {
					_status.setText("Successful backup");
				}

				// With runScript false, as on the remote view path, the staged file stays on
				// bootflash for copyFileViaTftpToLocal.
				if( !runScript ) {
					return true;
				}
				
				if( !canContinue() ) 
					return false;
				
				// Now run the copied zone config file as a script on the switch.
				_status.setText("Running script file");

				// run-script executes the staged file's lines as CLI commands, applying the saved
				// zone config; its reply is only logged, not checked.
				output = handler.executeCLICommand("run-script " + BACKUP_ZONE_FILE_NAME, 
						new String[] { }, false, false );
				logTrace(output);

				_status.setText("Completed, please check Log");
				return true;
			} catch (Exception ex) {

				_status.setText(ex.getMessage());
				Util.errorMessage(_parent, ex.getMessage());
			} finally {
				/* kill tftp server if required */
				if (tftpSrvr != null) {
					tftpSrvr.stopServer();
					tftpSrvr = null;
				}
			}
			return false;
		}
		
		/**
		 * Copy file using TFTP to local machine
		 * @param remoteFile
		 * @return false on failure
		 */
		
		private boolean copyFileViaTftpToLocal(String remoteFile) {

			String output = null;
			try {
				/* start TFTP server */
				String tftpServerAddr;

				try {

					// Finds the local address used to reach the switch; that address is the TFTP
					// target in the copy command.
					tftpServerAddr = NetUtil.detectSourceAddress(
							configSw.getSnmpPeer().getAddress())
									.getHostAddress();
				} catch (Exception ex) {

					// Wrapped so an address failure is caught below like any other error.
					throw new SnmpException("Invalid TFTP Address: "
							+ ex.getMessage());
				}

				tftpSrvr =  TFTP.getInstance();
				tftpSrvr.addIpAccess(configSw.getSnmpPeer().getAddress().getHostAddress(), "true", "true", "true");
				tftpSrvr.startServer(SnmpSession.isTrace());

				if( !canContinue() ) 
					return false;
				
				logTrace("Local file:" + tftpSrvr.getRoot() + "/" + remoteFile);

				String tftpCmd = "copy  bootflash:"
						+ remoteFile
						+ " tftp://" + tftpServerAddr + "/"
						+ remoteFile 
						+ (configSw.isN5K() ? " vrf management" : "");
				_status.setText(tftpCmd);
				logTrace(tftpCmd);

				output = handler.executeCLICommand(tftpCmd, new String[] {}, false, false);
				logTrace(output);
				// The reply must contain "successful"; otherwise the whole reply becomes the error
				// message.
				if (output.toLowerCase().indexOf("successful") == -1) {
					throw new Exception(output);
				}

				logTrace(output);
				output = null;
				_status.setText("Successful backup");
			} catch (Exception ex) {

				_status.setText(ex.getMessage());
				Util.errorMessage(_parent, ex.getMessage());
				return false;
			} finally {
				/* kill tftp server if required */
				if (tftpSrvr != null) {
					tftpSrvr.stopServer();
					tftpSrvr = null;
				}
			}
			return true;
		}
		
		/**
		 * Builds the zone config text in the bootflash staging file, then copies it out. Example:
		 * vsanId 5 appends "show running-config zone vsan 5 | exc ..." to the file; vsanId 0 also
		 * appends the IVR zone config after the full zone config.
		 */
		private boolean backupZoneConfig() {

			try {
				/* get dialog inputs */
				String output = null;
				String usrName = saveZnCnfPnl.getUser();
				String passWord = saveZnCnfPnl.getPass();
				String ipAdd = saveZnCnfPnl.getServer().trim();
				String confTCmd = "";
				String showZnCfgCmd = "show running-config zone | " + 
				 SED_ZN_MODIFIER + confTCmd;
				
				/* IVR VSAN (-1) or a single vsan */
				if (vsanId == -1) {

					showZnCfgCmd = "show running-config ivr zone | " + SED_IVR_ZN_MODIFIER + confTCmd;

				} else if( vsanId > 0 ) {
					showZnCfgCmd = "show running-config zone vsan " + vsanId + 
						" | " + SED_ZN_MODIFIER + confTCmd;
				}
				
				String fileName = saveZnCnfPnl.getFileName();
				
				
				if (fileName == null || fileName.length() == 0) {					
					throw new Exception("Please enter a file Name");
				}
				
				if( !canContinue() ) 
					return false;
				/* copy running-config */
				final String CONFIG_T_PREPENDER = "show cli list | inc 'configure terminal' ";
				
				logTrace(CONFIG_T_PREPENDER + " > " + BACKUP_ZONE_FILE_NAME);
				// "[no]" in the expected strings lets the call return when the switch asks a
				// yes/no question, which is answered with yes below.
				output = handler.executeCLICommand(CONFIG_T_PREPENDER + " > " + BACKUP_ZONE_FILE_NAME, new String[] {"[no]", handler.getCurrentPrompt() }, false, false );
				logTrace(output);

				
				logTrace(showZnCfgCmd + " >> " + BACKUP_ZONE_FILE_NAME);
				output = handler.executeCLICommand(showZnCfgCmd + " >> " + BACKUP_ZONE_FILE_NAME, new String[] {"[no]", handler.getCurrentPrompt() }, false , false);
				logTrace(output);
				
				// After a question, output becomes the reply to "yes"; otherwise it is cleared so
				// the error check below passes.
				if( output.indexOf("[no]") != -1 )
					output = handler.executeCLICommand("yes", new String[] { handler.getCurrentPrompt() }, false, false);
				else output = null;
				
					if( vsanId == 0 ) {
					output = handler.executeCLICommand( "show running-config ivr zone  | " + SED_ZN_MODIFIER + " >> " + BACKUP_ZONE_FILE_NAME, 
							new String[] {"[no]", handler.getCurrentPrompt() }, false, false); 
					logTrace(output);
					if( output.indexOf("[no]") != -1 )
						output = handler.executeCLICommand("yes", new String[] { handler.getCurrentPrompt() }, false, false);
					else output = null;
				} 

				// Any non-empty text left after the appends counts as a failure to build the file.
				if (output != null && output.trim().length() > 0) {
					throw new Exception("Error in getting zone config " + output);
				}
				
				if( !canContinue() ) 
					return false;
				/* start TFTP server if required (local server) */
				if (saveZnCnfPnl.getServerLoc() == 0) {

					tftpSrvr = TFTP.getInstance();
					tftpSrvr.addIpAccess(configSw.getSnmpPeer().getAddress().getHostAddress(), "true", "true", "true");
					tftpSrvr.startServer(SnmpSession.isTrace());
				}

				// Do the backup now... 
				switch (saveZnCnfPnl.getRemoteProto()) {

				case 0: // TFTP

					if( !canContinue() ) 
						return false;
					_status.setText("copy " + BACKUP_ZONE_FILE_NAME + " tftp://" + ipAdd + "/" + fileName);
					output = handler.executeCLICommand("copy " + BACKUP_ZONE_FILE_NAME + " " + "tftp://" + ipAdd + "/" + 
							(saveZnCnfPnl.getServerLoc() == 0 ? Local_SERVER_FILE_NAME : fileName) +
							(configSw.isN5K() ? " vrf management" : ""), new String[] {}, false, false);
					if (output.toLowerCase().indexOf("successful") != -1) {
						// assume successful if message...
						logTrace(output);
						output = null;
					}
										
					/* Copy to local machine? */
					if (saveZnCnfPnl.getServerLoc() == 0) {
						
						String lclFlNm = tftpSrvr.getRoot() + File.separator + Local_SERVER_FILE_NAME;
						// The uploaded file is copied line by line from the server root to the
						// path the user chose.
						copyLocalZnCnfg(lclFlNm, fileName);
					}

					break;
				case 2: // SCP
				case 1: // SFTP
				case 3: // FTP

					if( !canContinue() ) 
						return false;
					
					String cpStr = (saveZnCnfPnl.getRemoteProto() == 2) ? "scp://"
									: (saveZnCnfPnl.getRemoteProto() == 1) ?
											"sftp://"
											: "ftp://";
					
					_status.setText("copy " + BACKUP_ZONE_FILE_NAME + " " + cpStr + usrName + "@" + ipAdd + "/" + "/" + fileName);
					output = handler.executeCLICommand("copy " + BACKUP_ZONE_FILE_NAME + " " + cpStr + usrName + "@" + ipAdd + "/" + fileName +
							(configSw.isN5K() ? " vrf management" : ""), 
							new String[] { "password:", "Password:", "(yes/no)?", handler.getCurrentPrompt() }, false, false);

					// Yes to RSA key
					if (saveZnCnfPnl.getRemoteProto() != 3
							&& output.indexOf("(yes/no)?") != -1) {
						logTrace(output);
						output = null;
						output = handler.executeCLICommand("yes", new String[] { "password:", "Password:", handler.getCurrentPrompt() }, false, false);
					}

					// Unlike the restore path, a reply with no password prompt at all is treated
					// as a failed copy.
					if (output.toLowerCase().indexOf("password:") != -1) {
						logTrace(output);
						output = null;
						output = handler.executeCLICommand(passWord, new String[] { "password:", "Password:", handler.getCurrentPrompt() }, false, false, true );

						if (output.toLowerCase().indexOf("password:") != -1) {
							logTrace(output);
							throw new Exception("Incorrect Password");
						} else if( output.toLowerCase().indexOf("permission denied") != -1) {
							logTrace(output);
							throw new Exception("Permission Denied.  Please see logs. ");
						} else if (output.indexOf("100%") != -1
								|| output.toString().toLowerCase().indexOf("copy complete") != -1
								|| output.toString().toLowerCase().indexOf("success") != -1
								|| (saveZnCnfPnl.getRemoteProto() == 3 && 
										output.trim().length() == 0)   )
							{ // empty reply counts as success for FTP
							logTrace(output);
							output = null;
						} else {
							throw new Exception("Remote copy failed. " + output);
						}
					} else {
						_status.setText("Remote copy failed");
						throw new Exception("Remote copy failed. " + output);
					}

					break;
				}// end switch

				// The TFTP path arrives here with output still set when the reply lacked
				// "successful", and that text is thrown.
				if (output != null && output.trim().length() > 0) {
	
					logTrace(output);
					_status.setText(output);
					throw new Exception(output);
				} else {
					_status.setText("Successful backup");
				}
				
				return true;
			} catch (Exception ex) {				
				_status.setText(ex.getMessage());
				Util.errorMessage(_parent, ex.getMessage());
			} finally {
				/* kill tftp server if required */
				if (tftpSrvr != null) {
					tftpSrvr.stopServer();
					tftpSrvr = null;
				}
			}
			return false;
		}
		
		/**
		 * Delete zone config backup file if present.  Ignore any message.
		 */
		private void deleteTempConfigFileFromSwitch() {
			
			String output = null;
			try {
				output = null;
				output = handler.executeCLICommand("del " + BACKUP_ZONE_FILE_NAME, new String[] { "[y", "(yes", handler.getCurrentPrompt() }, false, false);
				// Logged without touching the status line so the final result message stays
				// visible.
				logTrace(output, false);
				DefaultLogger._DefLogger.debug(output);

				//If file to be deleted did not exist, then just proceed. If file exists, then delete.
				if (output.indexOf("[y") != -1 || output.indexOf("(yes") != -1) {
					output = null;
					output = handler.executeCLICommand("y", new String[] {}, false, false);
					DefaultLogger._DefLogger.debug(output);
				} 				
			}
			catch( Exception ex ) {
				_status.setText(ex.getMessage());
				Util.errorMessage(_parent, ex.getMessage());
			}
		}
		
		/**
		 * Closes any session still held before opening a new one; SSH use follows
		 * ExternalTools.isUseSSH().
		 */
		private CliCommandHandler getNewCliCommanderInstance() throws IOException, SnmpException {

			if (handler != null) {
				handler.closeVsh();
			}
			return new CliCommandHandler(null, configSw.getSnmpPeer(), ExternalTools.isUseSSH());
		}

		/**
		 * Restore calls moveConfigToSwitch(true) and backup calls backupZoneConfig. A remote view
		 * copies the file to the switch without running it, pulls it over TFTP and reads it from
		 * the TFTP root; a local view reads the user's file directly. Helpers report their own
		 * errors, so a false result just returns into the cleanup.
		 */
		public void run() {

			try {
				logTrace("Getting CLI connection to " + configSw);
				handler = getNewCliCommanderInstance();
				if (cmd == 'B' || cmd == 'R') {
					if (backUpToSwitch) {
						/* copy to switch */						
						if( !moveConfigToSwitch( true ) )
							return;
					} else {

						if( !backupZoneConfig() )
							return;
					}
				} else if( cmd == 'V' ) {
					/* view */
					
					// remote server
					if (saveZnCnfPnl.getServerLoc() == 1) {

						_logDialog.log("Copying config file from remote server to switch...");
						
						// copy config file to switch...
						if( !moveConfigToSwitch( false ) )
							return;
						
						// move from switch to local machine
						if( !copyFileViaTftpToLocal( "cpZnbkpFl" ) )
							return;
						
					}
					/* like "more" */
					String flNm;
					flNm = (saveZnCnfPnl.getServerLoc() == 1) ? 
							TFTP.getInstance().getRoot() + File.separator + "cpZnbkpFl"
							: saveZnCnfPnl.getFileName();

					FileInputStream input = null;
					input = new FileInputStream(flNm);
					try {
						// Read in 8 KB chunks, each decoded with the platform default charset and
						// appended to the cleared log window.
						byte buffer[] = new byte[8192];
						int count;

						_logDialog.clear();
						while ((count = input.read(buffer, 0, buffer.length)) != -1) {

							_logDialog.log(new String(buffer, 0, count));
						}
					} finally {
						input.close();
					}
				}
			} catch (Exception iox) {

				_status.setText(iox.getMessage());
				Util.errorMessage(_parent, iox.getMessage());
			} finally {

				if( handler != null ) {
					
					// Runs whenever a session exists, so the bootflash staging file is removed
					// after every backup, restore or view.
					deleteTempConfigFileFromSwitch();
					handler.closeVsh();
				}
				
				handler = null;
				// Button state is changed on the event dispatch thread, as Swing components
				// require.
				SwingUtilities.invokeLater( new Runnable() {
					
					public void run() {
						
						buttons[1].setEnabled(true);
						buttons[0].setEnabled(true);
					}
				});
			}
		}
	}
	/**
	 * Copies text line by line with the platform default charset; newLine writes the platform line
	 * separator after each line. Used both ways: user file to TFTP root for restore, TFTP root to
	 * user file for backup. An IOException is rethrown to the caller.
	 */
	private void copyLocalZnCnfg( String inFile, String outFile ) throws IOException {
		
		FileInputStream fi;
		FileOutputStream	fo;
		InputStreamReader	rd;
		OutputStreamWriter	wr;
		BufferedReader		brd = null;
		BufferedWriter		bwr = null;
		String	line;
		try {
			fi = new FileInputStream(inFile); 
			rd = new InputStreamReader(fi);
			brd = new BufferedReader(rd);
			
			fo = new FileOutputStream(outFile);
			wr = new OutputStreamWriter(fo);
			bwr = new BufferedWriter(wr);
			while( ( line = brd.readLine() ) != null )
			{
				
				bwr.write(line, 0, line.length());
				bwr.newLine();
			}
		} catch (IOException ex) {
			throw ex;
			
		} finally {
			if( brd != null )
				brd.close();
			if( bwr != null )
				bwr.close();
		}
	}
	class SaveCfgPanel extends SaveZnConfigPnl {

		public SaveCfgPanel(Switch sw, int vsan, boolean restoreConfig) {

			super(sw, vsan, restoreConfig);
		}

		// This is called whenever the action changes
		protected void actionChanged(char action) {

			// 'R' selects restore; any other action letter switches to backup mode.
			backUpToSwitch = (action == 'R');
			
			BackupZoneDlg.this
					.setTitle((backUpToSwitch ? "Restore " : "Backup "
							+ (vsanId == 0 ? "All"
									: "VSAN " + vsanId))
							+ " Zone Configuration - "
							+ configSw.getFabric().getPath('/'));

			// The constructor builds this panel before the button row, so buttons is null in that
			// window and the guard skips relabeling.
			if (BackupZoneDlg.this.buttons != null) {
				BackupZoneDlg.this.buttons[0]
						.setText(backUpToSwitch ? "Restore..." : "Backup...");
				// View Config is offered only in restore mode.
				BackupZoneDlg.this.buttons[1].setVisible(backUpToSwitch);
			}
		}
	}
}

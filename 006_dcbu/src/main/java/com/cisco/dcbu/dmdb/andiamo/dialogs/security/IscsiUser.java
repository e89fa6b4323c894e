/*
 * Dialog that creates an iSCSI user over a CLI session on the switch. showDialog sets the peer
 * that the worker thread later uses, so it must come before Create. Create checks the input,
 * disables itself, starts a VshThread and a two-second Swing Timer that shows the elapsed time.
 * The thread enters config mode, sends the username command, reports any error reply, then stops
 * the timer and restores the dialog. Close sets the thread's abort flag and stops the timer before
 * disposing.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class IscsiUser extends JDialog implements ActionListener {
	
	static final String[] LABELS = {
		"iSCSI User:", 
		"Password:", 
		"Confirm Password:"
	};
	
	static final String[] BTNS= {
		"Create",
		"Help",
		"Close"
	};
	
	KTextField _user;
	JPasswordField _pass;
	JPasswordField _confirmPass;
	
	SnmpPeer _peer;
	JFrame _parent;
	JButton _btns[];
	JLabel _status;
	Timer _timer;
	VshThread _thread;
	
	/**
	 * Seconds shown in the status, raised by 2 per timer tick and reset to 0 when the thread ends.
	 */
	int _timeElapsed;
    public IscsiUser(JFrame parent) {
		super(parent);
		_parent = parent;
		// build form
		JLabel labels[] = DialogUtil.buildLabels(LABELS);
		JComponent[] values = new JComponent[labels.length];
		
		_user = new KTextField("admin", 20);
		_pass = new JPasswordField("admin123", 20);
		// The confirm field starts empty, so Create fails with a mismatch until it is filled in.
		_confirmPass = new JPasswordField("", 20);
		
		values[0] = _user;
		values[1] = _pass;
		values[2] = _confirmPass;
		JPanel panel = DialogUtil.buildPanel(labels, values);
		
		// create button panel
		_btns = DialogUtil.buildButtons(BTNS, this);
		JPanel buttonPanel = new JPanel(
		        new FlowLayout(FlowLayout.RIGHT, 6, 3));
		for (int i = 0; i < _btns.length; i++) {
			buttonPanel.add(_btns[i]);
		}
		
		// put it all together
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add("North", buttonPanel);
		_status = new JLabel(" ");
		southPanel.add("South", _status);
		
		DialogUtil.buildDialog(this, parent, panel, southPanel);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		
    }
    
    public void showDialog(SnmpPeer peer) {
    	_peer = peer;
		setTitle(peer + " - iSCSI Security");
    	setVisible(true);
    }
    
    public void actionPerformed(ActionEvent e) {
		// Each 2000 ms tick adds 2, so after three ticks the status reads "In progress...6 secs".
		if (e.getSource() instanceof Timer) {
			_timeElapsed += 2;
			_status.setText("In progress..." + _timeElapsed + " secs");
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		} else {
			// Buttons are told apart by their text: "Help" by its first letter, and any other
			// button that is not Create closes the dialog.
			String cmd = ((JButton)e.getSource()).getText();
			if (cmd.equals("Create")) {
				String user = _user.getText();
				String pass = new String(_pass.getPassword());
				String confirmPass = new String(_confirmPass.getPassword());
		
				// sanity check
				if (!pass.equals(confirmPass)) {
					Util.errorMessage(IscsiUser.this, "Passwords do not match");
					return;
				}
				
				// Usernames may have up to 28 characters when the version is 5.2(8) or later,
				// otherwise up to 32.
				int maxUser = Discover.isSysVersionGreaterThanEqual("5.2(8)") ? 28 : 32;
				if (user.length() < 1 || user.length() > maxUser) {
					Util.errorMessage(IscsiUser.this, "Username has to be 1-" + maxUser + " chars");
					return;
				}
				if (pass.length() < 1 || pass.length() > 64) {
					Util.errorMessage(IscsiUser.this, "Password has to be 1-64 chars");
					return;
				}
		        
		        _thread = new VshThread(this, user, pass);
		        // let get started
		        _status.setText(" ");
		        _btns[0].setEnabled(false);
		        _status.setText("Starting");
		        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		        _thread.start();
		        // A new timer is made for each Create, and the worker thread stops it when it
		        // finishes.
		        _timer = new Timer(2000, IscsiUser.this);
		        _timer.start();
			} else if (cmd.charAt(0) == 'H') {
				try {
					String htmlFile = "iscsiUser";
					DeviceManager.getInstance().helpDialog(htmlFile);
				}
				catch(Exception ex) {
					Util.errorMessage(_parent, ex.getMessage());
				}
			
			} else {
				// close dialog
				if (_thread != null) {
					// Only sets a flag that the thread checks at two points, so a command already
					// sent still completes.
					_thread.abort();
				}
				if (_timer != null) {
					_timer.stop();
				}
				dispose();
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						System.gc();
					}
				});
			}
		}
    }
    
    class VshThread extends Thread {
    	Vsh _vsh;
    	String _user;
    	String _pass;
    	JDialog _dlg;
    	boolean _abort;
    	
    	VshThread(JDialog dlg, String user, String pass) {
    		_dlg = dlg;
    		_user = user;
    		_pass = pass;
    	}
    	
    	void abort() {
    		_abort = true;
    		// Stopping the timer here ends the elapsed-time updates right away, even while the
    		// thread keeps running.
    		if (_timer != null) {
				_timer.stop();
			}
    	}
    	
    	public void run() {
    		try {
    			// A null session skips all commands, but the timer stop, cursor reset and
    			// re-enabling of Create after the try still run.
    			_vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
    			if (_vsh != null) {
                    if (_abort) {
                    	_status.setText("Aborted");
                    	return;
                    } else {
    				    _vsh.send("conf t\n");
    				    _vsh.learn();
    				    // The flag is checked again after config mode is entered, and exit is sent
    				    // either way.
    				    if (_abort) 
                            _status.setText("Aborted");
                        else { 
						    // Logs the command with the password masked.
						    DefaultLogger._DefLogger.debug("username " + _user + " password xxxx iscsi\n");
	                	    _vsh.sendAndReply("username " + _user + " password " + _pass + " iscsi\n");
	                	    String reply = _vsh.getReply();
	                	    // A reply containing '%' is an error whose text runs from after the
	                	    // first '%' to "detected" or to the end, so "% bad name detected"
	                	    // gives " bad name ".
	                	    if (reply.indexOf("%") != -1) {
	                		    int detected=reply.indexOf("detected")==-1?reply.length():reply.indexOf("detected");
	                		    throw new Exception(reply.substring(reply.indexOf("%")+1, detected));
	                	    }
	                        _status.setText("Success");
                        }
	    			    // Not reached when an exception is thrown above, but the finally block
	    			    // still returns the session.
	    			    _vsh.send("exit\n");
	    			    _vsh.expect("#");
                    }
    			}
    		} catch (Exception ex) {
				Util.errorMessage(_dlg, ex);
                _status.setText("Failed");
				if ( SnmpSession.isTrace() )
					DefaultLogger._DefLogger.warn(ex.getMessage(),ex);
    		} finally {
    		    if (_vsh != null)
    		    	Vsh.put(_vsh);
    		}
    		// Runs after both success and failure, because the catch does not rethrow.
    		if (_timer != null) {
				_timer.stop();
    		}
    		setCursor(Cursor.getDefaultCursor());
    		_btns[0].setEnabled(true);
    		_timeElapsed = 0;
    	}
    }
}

/*
 * Dialog that creates an iSCSI user on a switch by sending a CLI command over a Vsh session.
 * Create checks the input, disables itself and starts VshThread. The thread enters config mode,
 * sends the username command and reports the result in the status label, while a 2-second Swing
 * Timer shows the elapsed seconds there. Close sets the thread's abort flag, stops the timer and
 * disposes the dialog. The dialog and thread share the status label, timer, elapsed count and
 * Create button. showDialog must be called first, since it sets the peer the thread connects to.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.ClientCache;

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

public class IscsiUser extends JDialog implements ActionListener
{
    /**
     * LABELS order matches values 0 to 2. actionPerformed matches "Create" exactly, any text
     * starting with 'H' as Help, and any other button as Close.
     */
    static final String[] LABELS = {"iSCSI User:", "Password:", "Confirm Password:"};
    static final String[] BTNS = {"Create", "Help", "Close"};

    KTextField _user;
    JPasswordField _pass;
    JPasswordField _confirmPass;
    SnmpPeer _peer;
	JFrame _parent;
    JButton[] _btns;
    JLabel _status;

    Timer _timer;
    VshThread _thread;
    /**
     * Grows by 2 on each timer tick and is reset to 0 when the thread finishes.
     */
    int _timeElapsed;

    public IscsiUser(JFrame parent)
    {
        super(parent);
        _parent = parent;

        //Create the object for the top panel
        JLabel[] labels = DialogUtil.buildLabels(LABELS);
        JComponent[] values = new JComponent[labels.length];

        _user  = new KTextField("admin", 20);
        // The password starts filled in while the confirmation starts empty, so Create fails the
        // match check until the confirmation is typed.
        _pass  = new JPasswordField("admin123", 20);
        _confirmPass = new JPasswordField("", 20);

        values[0] = _user;
        values[1] = _pass;
        values[2] = _confirmPass;

        JPanel panel = DialogUtil.buildPanel(labels, values);

        //Construct the button panel
        _btns = DialogUtil.buildButtons(BTNS, this);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

        for(int i = 0; i < _btns.length; i++)
        {
            buttonPanel.add(_btns[i]);
        }

        JPanel southPanel = new JPanel(new BorderLayout());
        southPanel.add("North", buttonPanel);

        _status = new JLabel(" ");
		southPanel.add("South", _status);

        //Construct the dialog
		DialogUtil.buildDialog(this, parent, panel, southPanel);

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
    }

    public void showDialog(SnmpPeer peer)
    {
        // VshThread reads _peer when it opens the session, so this must run before Create.
        _peer = peer;
        setTitle(peer + " - iSCSI Security");
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e)
    {
		// The timer shares this listener; each tick adds 2 seconds, so after three ticks the
		// status reads "In progress...6 secs".
		if (e.getSource() instanceof Timer)
        {
			_timeElapsed += 2;
            _status.setText("In progress..."+ _timeElapsed+" secs");
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			return;
		}

		String cmd = ((JButton) e.getSource()).getText();

        if(cmd.equals("Create"))
        {
            //Validation
            String user = _user.getText();
            String pass = new String(_pass.getPassword());
            String confirmPass = new String(_confirmPass.getPassword());

            // Checks run in order: match, then user length 1 to 32, then password length 1 to 64.
            // A matching 65-character password fails only the last check.
            if(!pass.equals(confirmPass))
            {
                Util.errorMessage(this, "Passwords do not match");
                return;
            }

            if(user.length() < 1 || user.length() > 32)
            {
                Util.errorMessage(this, "Username has to be 1-32 chars");
                return;
            }

            if(pass.length() < 1 || pass.length() > 64)
            {
                Util.errorMessage(this, "Password has to be 1-64 chars");
                return;
            }

            //Good to go...
            _thread = new VshThread(this, user, pass);

            _status.setText(" ");

            // Create stays disabled while the thread runs, so a second thread can't start; the
            // thread enables it again when it finishes.
            _btns[0].setEnabled(false);
            _status.setText("Starting");

            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            _thread.start();
            _timer = new Timer(2000, this);
            _timer.start();
        }
        else if(cmd.charAt(0) == 'H')
        {
            try
            {
                String htmlFile = "iscsiUser.html";    //default help section
                // Opens the help page from the help folder under the install location, with the
                // path quoted.
                ExternalTools.openURL("\"" + ClientCache.getInstallLocation() + "\\help\\fmhelp\\" + htmlFile + "\"");
            }
            catch(Exception ex)
            {
                Util.errorMessage(_parent, ex.getMessage());
            }
        }
        //Close button
        else
        {
	        if(_thread != null)
            {
                // abort only sets a flag that run checks at fixed points; a command that has
                // already been sent still completes.
                _thread.abort();
            }

            if(_timer != null)
            {
                _timer.stop();
            }

	        dispose();

	        SwingUtilities.invokeLater(new Runnable() {
		        public void run()
                {
			        System.gc();
		        }
	        });
        }
    }

    class VshThread extends Thread
    {
	    Vsh _vsh;
        String _user;
        String _pass;
	    JDialog _dlg;
	    boolean _abort;

	    VshThread(JDialog dlg, String user, String pass)
        {
		    _dlg = dlg;
            _user = user;
            _pass = pass;
	    }

	    void abort()
        {
		    _abort = true;

            if(_timer != null)
                _timer.stop();
	    }

	    public void run()
        {
		    try
            {
			    // Vsh.get uses SSH or not according to the ExternalTools setting, and may return
			    // null, in which case nothing is sent.
			    _vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());

			    //Could have been aborted by close
			    if(_vsh != null)
                {
                    if(!_abort)
                    {
                        _vsh.send("conf t\n");
                        _vsh.learn();

                        if(!_abort)
                        {
                            //Issue the command & check the reply for an error
                            DefaultLogger._DefLogger.debug("username "+_user+" password xxxx iscsi\n");

                            _vsh.sendAndReply("username "+_user+" password "+ _pass + " iscsi\n");
                            String reply = _vsh.getReply();

                            // A '%' in the reply is treated as an error, and the message is the
                            // text after the first '%' up to "detected" or the end, so "% name
                            // taken detected" gives " name taken ".
                            if(reply.indexOf("%") != -1)
                            {
                                int detected = reply.indexOf("detected") == -1 ? reply.length() : reply.indexOf("detected");
                                throw new Exception(reply.substring(reply.indexOf("%")+1, detected));
                            }

                            _status.setText("Success");
                        }
                        else
                        {
                            _status.setText("Aborted");
                        }

                        // Runs after success and after a late abort, so the session leaves config
                        // mode and waits for the "#" prompt before it is returned.
                        _vsh.send("exit\n");
                        _vsh.expect("#");
                    }
                    else
                    {
                        _status.setText("Aborted");
                        // Returns early, so only the finally block runs and the steps after it are
                        // skipped; the Close path that set the flag has already stopped the timer
                        // and disposed the dialog.
                        return;
                    }
                }
            }
            catch(Exception ex)
            {
				// Connection or command errors are shown in a message box and marked "Failed"; the
				// stack trace is logged only when SNMP tracing is on.
				Util.errorMessage(_dlg, ex);
                _status.setText("Failed");

                if(SnmpSession.isTrace())
					DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
            }
            finally
            {
                if(_vsh != null)
                    Vsh.put(_vsh);
            }

            // Stops the progress timer, resets the cursor, enables Create again and resets the
            // elapsed count for the next run.
            if(_timer != null)
                _timer.stop();

            setCursor(Cursor.getDefaultCursor());
            _btns[0].setEnabled(true);
            _timeElapsed = 0;
        }
    }
}

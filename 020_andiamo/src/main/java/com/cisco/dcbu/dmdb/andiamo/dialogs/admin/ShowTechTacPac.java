/*
 * Asks the switch to build a show tech tac-pac archive and save it either to an SFTP server or
 * through the local TFTP server. Choosing a protocol enables or disables the server, user and
 * password fields and resets the suggested file name, which is built from the peer set by
 * showDialog. Start checks the timeout and file name and launches a VshThread. The thread opens
 * its own CLI session with the peer's credentials, calls tacpacSwitch and reports where the file
 * was saved, while a three-second timer shows elapsed time. The thread, stop and dispose all
 * disconnect the session, and the thread restores the global Vsh timeout it found.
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

public class ShowTechTacPac extends JDialog implements ActionListener, ItemListener{
    /**
     * Indices match the value array built in the constructor: 0 separator, 1 protocol, 2 timeout,
     * 3 server, 4 user, 5 password, 6 file name; the null sits beside the separator.
     */
    static final String LABELS[] = { null, "Protocol", "TCP Timeout:","ServerAddress:","UserName: ","UserPassword: ","FileName:" };
    
	static final String BTNS[] = { "Start", "Help", "Close" };

	/**
	 * Label indices of the fields used only with SFTP, enabled or disabled together in
	 * itemStateChanged.
	 */
	static final int SERVERIP = 3;
	static final int USERNAME = 4;
	static final int PASSWORD = 5;

	KTextField _fileName;
	SnmpPeer _peer;
	JFrame _parent;
	Timer _timer;
	JButton _btns[];
	JLabel _status;
    RadioButtonPanel  _protocol;
	FieldPanel _timeout;
	KTextField _serverIP;
	KTextField _userName;
	JPasswordField _password;
	VshThread _vshThread;
	JLabel _labels[];
	/**
	 * Approximate elapsed seconds, reset by the worker thread at start and advanced by 3 on each
	 * timer tick.
	 */
	long tStart=0;
	
	/**
	 * Radio button indices in _protocol, matching the order of the listbox array.
	 */
	static final int LOCAL_TFTP = 0;
	static final int SFTP =1;
	
	public ShowTechTacPac(JFrame parent) {
		super(parent);
        
		_parent = parent;
		// data panel
		_labels = DialogUtil.buildLabels(LABELS);
		JComponent values[] = new JComponent[_labels.length];
        String listbox[] = new String[2];
        listbox[LOCAL_TFTP]="Local DCNM-SAN TFTP";
		listbox[SFTP]="SFTP";
        
		_protocol = new RadioButtonPanel(listbox, 3);
		_fileName = new KTextField(35);	
		// Timeout in minutes; run multiplies it by 60 and 1000, so 15 becomes 900000 ms.
		_timeout = new FieldPanel(3, 15, 1, 60, "min");
		_serverIP = new KTextField(30);
		_userName = new KTextField(30);
		_password = new JPasswordField(30);	
		
		int i = 0;
		values[i++] = new DialogSeparator("Download Show Tech Tac-Pac gzip File");
		values[i++] = _protocol;
		values[i++] = _timeout;
		values[i++] = _serverIP;
		values[i++] = _userName;
		values[i++] = _password;
		values[i++] = _fileName;
		// Registers this dialog for protocol selection events, handled in itemStateChanged.
		_protocol.addChangeListener(this);
		String localIPaddr = NetUtil.getLocalServerHostAddress();
		// Prefilled with this host's address as the default server.
		_serverIP.setText(localIPaddr);
		
		JPanel panel = DialogUtil.buildPanel(_labels, values);
        

		// buttons
		_btns = DialogUtil.buildButtons(BTNS, this);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));

		for (i = 0; i < _btns.length; i++) {
			
			p.add(_btns[i]);
		}

		JPanel p2 = new JPanel(new BorderLayout());
		p2.add("North", p);
		_status = new JLabel(" ");
		
		p2.add("South", _status);
		DialogUtil.buildDialog(this, parent, panel, p2);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
	}
	
    /**
     * Ignores deselection events, so each change is handled once. Reads _peer, so showDialog must
     * have set it first. With SFTP the name becomes "/temp/<address>-showtech.gz"; with local TFTP
     * it becomes "<address>-showtech.gz".
     */
    public void itemStateChanged(ItemEvent e)
    {
    	if(e.getStateChange()==ItemEvent.SELECTED)
    	{
    		_userName.setEnabled(_protocol.getSelected() == SFTP);
    		_password.setEnabled(_protocol.getSelected() == SFTP);
    		_serverIP.setEnabled(_protocol.getSelected() == SFTP);
    		_labels[USERNAME].setEnabled(_protocol.getSelected() == SFTP);
    		_labels[PASSWORD].setEnabled(_protocol.getSelected() == SFTP);
    		_labels[SERVERIP].setEnabled(_protocol.getSelected() == SFTP);
    		
    		String prepand = _protocol.getSelected() == SFTP?"/temp/":"";

            _fileName.setText(prepand + _peer.getAddress().getHostAddress() + "-showtech.gz");
        }
    }	
	
	public void dispose() {
		stop();
		super.dispose();
	}
	
	public void showDialog(SnmpPeer peer) {
		
		// The peer is stored before setSelected, which can fire itemStateChanged and read it.
		_peer = peer;
		_fileName.setText("/temp/" + _peer.getAddress().getHostAddress() + "-showtech.gz");
		setTitle(Discover.getDeviceName() + " - " + "Show Tech Tac-Pac");
		_protocol.setSelected(SFTP);   		
		// Local TFTP can be chosen only when TFTP.canStartServer reports that a server can be
		// started here.
		_protocol.getButton(LOCAL_TFTP).setEnabled(TFTP.canStartServer());
		
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof Timer) {
			// The timer fires every 3000 ms, so adding 3 tracks elapsed seconds; after four ticks
			// the label shows 12 sec.
			tStart =tStart+3;
			_status.setText("Saving show tech, elapsed time "+ tStart +" sec ...");
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			return;
		}
		
		try {
			
			String cmd = ((JButton)e.getSource()).getText();

			switch (cmd.charAt(0)) {
			
			case 'H': // help
				
				try {
	
					String htmlFile = "showTech";
					DeviceManager.getInstance().helpDialog(htmlFile);
				}
				catch (Exception ex) {
	
					Util.errorMessage(_parent, ex.getMessage());
				}

				break;

				
			case 'C': // Close

				// A disabled Start button means a request is running, so closing asks for
				// confirmation first.
				if (!_btns[0].isEnabled()) {

					int opt = JOptionPane.showConfirmDialog(this, "Are you sure you want to quit?", getTitle(), JOptionPane.YES_NO_OPTION);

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

	
			case 'S': // start
				
				String fileName = _fileName.getText();
				String serverIP =_serverIP.getText();
				String userName =_userName.getText();
				String password =_password.getText();
				int timeout;

				try {
					timeout = Integer.parseInt(_timeout.getText());
				}
				catch (Exception ex) {

					Util.errorMessage(this, "TCP Timeout: " + ex.getMessage());
					return;
				}
				
				// No overwrite check is made here, since this dialog writes no local file.
				if (fileName.length() == 0) {

					Util.errorMessage(this, "No fileName specified");
					return;
				}

				_vshThread = new VshThread(this, fileName, timeout, serverIP,userName,password);
				
				_status.setText(" ");

				_btns[0].setEnabled(false);
				_status.setText("Starting");
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_vshThread.start();

				// Started after the thread; the thread stops it when done.
				_timer = new Timer(3000, this);
				
				_timer.start();
				
				break;
			}	
		}
		catch (Exception ex) {

			Util.errorMessage(this, ex);

			if (SnmpSession.isTrace()) {

				DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
			}
		}
	}

	void stop() {
		
		_btns[0].setEnabled(true);
		
		if (_timer != null) {
			
			_timer.stop();
		}

		if (_vshThread != null) {
			
			if (_vshThread._vsh != null) {

				_vshThread._vsh.disconnect();
			}
		}
		
		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Worker that runs one tac-pac request; its String fields shadow the dialog's text fields of
	 * the same names, so run sees the values captured at Start.
	 */
	class VshThread extends Thread {

		VshBase _vsh; 
		int _timeout;
		String _fileName;
		String _serverIP;
		String _userName;
		String _password;
		
		JDialog _dlg;

		VshThread(JDialog dlg, String fileName, int timeout,String serverIP,String userName,String password) {

			_dlg = dlg;
			_fileName = fileName;
		    _timeout = timeout;
			_serverIP =serverIP;
			_userName =userName;
			_password =password;
		}

		int getRx() {

			if (_vsh != null) {
				return _vsh.getRx();
			}

			return 0;
		}

		
		public void run() {
			int timeout = -1;
			// The global Vsh timeout is saved here and put back both in the finally block and at
			// the end of run.
			int origTimeout = Vsh.getTimeout();
			
			try {
				
				// Opens its own session with the peer's address and credentials; run disconnects
				// it at the end rather than handing it back with Vsh.put.
				_vsh = Vsh.getNew(_parent, _peer.getAddress().getHostAddress(), _peer.getUserName(), _peer.getAuthPassword(), ExternalTools.isUseSSH(), "com.cisco.dcbu.lib.jnm.VshBase", null);

				if (_vsh != null) {
					_vsh.setTcpTimeout(_timeout * 60 * 1000);
					
					// start tac-pac on the switch
                    String showtechFile = null;
                    StringBuffer errorInfo = new StringBuffer();
                    
                    _status.setText("Start...");
                    tStart=0;
                    
                    // The protocol is read from the worker thread when run starts, not captured at
                    // Start.
                    if (_protocol.getSelected() == SFTP){
                    //SFTP
                    	 if (_userName.trim().length() ==0){
                 			throw new Exception("Please specify User Name");
                    	 }
                    	 if (_password.trim().length() ==0){
                  			throw new Exception("Please specify Password");
                    	 } 
                    	 if (_fileName.trim().length() ==0){
                  			throw new Exception("Please specify fileName");
                    	 }
                    	 
                    	 // A leading slash is dropped, so the suggested
                    	 // "/temp/<address>-showtech.gz" is sent as "temp/<address>-showtech.gz".
                    	 if(_fileName.startsWith("/"))
                    		 _fileName =_fileName.substring(1);
                    		 
                    	 showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(),_fileName,_serverIP,_userName,_password,"",3,null,errorInfo);
                    } else {
                    	// local TFTP
                     showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(),_fileName,null,null,"",1,null,errorInfo);
                    }
					// A null result counts as failure, and the text collected in errorInfo is
					// appended to the message.
					if (showtechFile==null){
						throw new Exception("Failed to get Show Tech. "+errorInfo.toString());
					}
					

					JOptionPane.showMessageDialog(_dlg,"Show tech saved at " + showtechFile);

					
				}
			}
			catch (Exception ex) {

				// Errors pop up only while the dialog is still open.
				if (isVisible()) {
					Util.errorMessage(_dlg, ex);
				}

				if (SnmpSession.isTrace()) {

					DefaultLogger._DefLogger.warn(ex.getMessage(), ex);
				}
			}
			finally{
				Vsh.setTimeout(origTimeout);				
			}

			// Clearing _vsh after disconnecting keeps stop from disconnecting the same session
			// again.
			if (_vsh != null) {
				
				if (timeout != -1) {
					_vsh.setTcpTimeout(timeout);
				}

				_vsh.disconnect();
				_vsh=null;
			}
			
			// Returns the dialog to idle after success or failure.
			_timer.stop();
			_status.setText("Done");
			setCursor(Cursor.getDefaultCursor());
			_btns[0].setEnabled(true);
			
			Vsh.setTimeout(origTimeout);
		}
	}
}

/*
 * Dialog that asks a switch to produce a show tech tac-pac gzip file and store it either through
 * the local TFTP server or on an SFTP server. showDialog must be called first; it stores the
 * target peer that the file name default and the worker thread read. Start validates the inputs
 * and launches a VshThread, which opens a CLI session to the switch and runs the tac-pac command.
 * Meanwhile a 3-second Swing timer updates an elapsed-time status line. The thread's end of run,
 * stop() and dispose() each re-enable Start, halt the timer and drop the session, and Close asks
 * for confirmation while a run is in progress.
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

public class ShowTechTacPac extends JDialog implements ActionListener, ItemListener
{
	/**
	 * Row labels in the same order as the values array built in the constructor; the first row is
	 * a separator and has no label.
	 */
	static final	String[] LABELS	 = { null, "Protocol", "TCP Timeout:","Management Inteface:","ServerAddress:","UserName: ",
                                     "UserPassword: ","FileName:"};
	static final	String[] BTNS    = { "Start", "Help", "Close" };
    /**
     * Positions in _labels, used to grey out the SFTP-only rows.
     */
    static final    int SERVERIP     = 4;
    static final    int USERNAME     = 5;
    static final    int PASSWORD     = 6;
    /**
     * Button positions in the protocol radio panel.
     */
    static final    int LOCAL_TFTP   = 0;
    static final    int SFTP         = 1; 
    /**
     * Button positions in the management interface radio panel; each maps to a command suffix in
     * the Start handler.
     */
    static final    int DEFAULT_MGMTINTERFACE = 0;
    static final    int VRF_MGMT_MGMTINTERFACE = 1;  
    static final    int VRF_DEFAULT_MGMTINTERFACE = 2;

    KTextField          _fileName;
    SnmpPeer            _peer;
	JFrame              _parent;
    Timer				_timer;
	JButton[] 	      	_btns;
	JLabel				_status;
	RadioButtonPanel  	_protocol;
	FieldPanel        	_timeout;
	RadioButtonPanel  	_mgmtInterface;
    KTextField          _serverIP;
    KTextField          _userName;
    JPasswordField      _password;
	VshThread		  	_vshThread;
	JLabel			 	_labels[];
    /**
     * Seconds shown in the status line; advanced by 3 on each timer tick and reset to 0 by the
     * worker thread once its session is open.
     */
    long tStart = 0;
    /**
     * Static, so the same label is shared by every instance of this dialog.
     */
    static JLabel FileNameTip = new JLabel(" (Path may need to be relative to TFTP root)");
    
    public ShowTechTacPac(JFrame parent) 
    {
        super(parent);
        _parent         = parent;
        _labels		    = DialogUtil.buildLabels(LABELS);
	    // Indexed like LABELS, so each component lines up with its row label.
	    JComponent[] values	= new JComponent[_labels.length];
	    _protocol       = new RadioButtonPanel(new String[]{"Local DCNM-SAN TFTP", "SFTP"}, 3);
	    _fileName       = new KTextField(35);
        JPanel fileNamePanel = new JPanel(new BorderLayout());
        fileNamePanel.add(FileNameTip,BorderLayout.EAST);
        fileNamePanel.add(_fileName,  BorderLayout.WEST);

	    // Holds the TCP timeout in minutes, as the unit text says; VshThread converts it to
	    // milliseconds.
	    _timeout        = new FieldPanel(3, 15, 1, 60, "min");
	    _mgmtInterface = new RadioButtonPanel(new String[]{"default", "vrf management", "vrf default"}, 4);
        _serverIP       = new KTextField(30);
        _userName       = new KTextField(30);
        _password       = new JPasswordField(30);
	    values[0]		= new DialogSeparator("Download Show Tech Tac-Pac gzip File");
        values[1]       = _protocol;
	    values[2]	    = _timeout;
	    values[3]       = _mgmtInterface;
        values[4]       = _serverIP;
        values[5]       = _userName;
        values[6]       = _password;
	    values[7]	    = fileNamePanel;
	    
        // Protocol changes drive itemStateChanged, which reads _peer, so a change is safe only
        // after showDialog has set the peer.
        _protocol.addChangeListener(this);
        _serverIP.setText(NetUtil.getLocalServerHostAddress());
	    _mgmtInterface.setSelected(0);

		JPanel panel     = DialogUtil.buildPanel(_labels, values);
	    _btns   		 = DialogUtil.buildButtons(BTNS, this);

 	    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6, 3));
	    for (int i=0; i < _btns.length; i++)
	    	buttonPanel.add(_btns[i]);
	    
	    JPanel southPanel = new JPanel(new BorderLayout());
	    southPanel.add(BorderLayout.NORTH,  buttonPanel);

		_status = new JLabel(" ");
	    southPanel.add(BorderLayout.SOUTH, _status);
	    
	    DialogUtil.buildDialog(this, parent, panel, southPanel);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setResizable(true);
    }
    
    
    public void itemStateChanged(ItemEvent e) 
    {
		// Server address, user name and password, with their labels, are enabled only for SFTP,
		// and the TFTP path hint shows only for local TFTP.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			_userName.setEnabled(_protocol.getSelected() == SFTP);
			_password.setEnabled(_protocol.getSelected() == SFTP);
            _serverIP.setEnabled(_protocol.getSelected() == SFTP);
            FileNameTip.setVisible(_protocol.getSelected() == LOCAL_TFTP);
			_labels[USERNAME].setEnabled(_protocol.getSelected() == SFTP);
			_labels[PASSWORD].setEnabled(_protocol.getSelected() == SFTP);
			_labels[SERVERIP].setEnabled(_protocol.getSelected() == SFTP);
            // Every protocol change resets the file name to the switch address plus
            // "-showtech.gz", discarding any edit.
            _fileName.setText(_peer.getAddress().getHostAddress()+"-showtech.gz");
        }
    }

    /**
     * Stops the timer and session before the window is released.
     */
    public void dispose()
    {
        stop();
        super.dispose();
    }

    /**
     * Sets the peer before selecting SFTP, since that selection triggers itemStateChanged, which
     * reads _peer.
     */
    public void showDialog(SnmpPeer peer) 
    {
        _peer = peer;
        _fileName.setText(_peer.getAddress().getHostAddress()+"-showtech.gz");
	    setTitle(Discover.getDeviceName() + " - Show Tech Tac-Pac");
		_protocol.setSelected(SFTP);
  	    FileNameTip.setVisible(false);
		// The local TFTP choice is only offered when a TFTP server can be started here.
		_protocol.getButton(LOCAL_TFTP).setEnabled(TFTP.canStartServer());
		setVisible(true);
    }       
    
    public void actionPerformed(ActionEvent e) 
    {
        // Timer ticks arrive here too; they only refresh the elapsed-time text and keep the wait
        // cursor, then return before the button handling.
        if(e.getSource() instanceof Timer) 
        {
        	tStart += 3;
            _status.setText("Saving show tech, elapsed time " + tStart + " sec ...");
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            return;
        }

        try 
        {
            String cmd    = ((JButton)e.getSource()).getText();
            // Buttons are told apart by the first letter of their text, so the labels in BTNS must
            // keep distinct initials.
            switch(cmd.charAt(0)) 
            {
                case 'C':
                {
                    // A disabled Start button means a run is in progress, so closing asks first;
                    // answering No leaves the switch and keeps the dialog open.
                    if (!_btns[0].isEnabled()) 
                    {
                        int opt = JOptionPane.showConfirmDialog(this, "Are you sure you want to quit?",
                                                                getTitle(), JOptionPane.YES_NO_OPTION);
                        if (opt == JOptionPane.NO_OPTION)
                            break;
                    }
                    stop();
                    setVisible(false);					
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() { System.gc(); }
                    });
                    return;
                }
                case 'H':
                {
                    try
                    {
                        String htmlFile = "showTech";
                        DeviceManager.getInstance().helpDialog(htmlFile);
                        return;
                    }
                    catch (Exception ex)
                    {
                        Util.errorMessage(_parent, ex.getMessage());
                        return;
                    }
                }
                case 'S':
                {
                    String fileName      = _fileName.getText();
                    // Suffix appended to the switch command, with its leading space: empty when
                    // the interface panel is disabled or set to default, otherwise " vrf
                    // management" or " vrf default".
                    String mgmtInterface = !_mgmtInterface.isEnabled()?"":
                                           _mgmtInterface.getSelected() == DEFAULT_MGMTINTERFACE    ?  "" : 
                                           _mgmtInterface.getSelected() == VRF_MGMT_MGMTINTERFACE   ?  " vrf management" : 
                                                                                                       " vrf default";
                    String serverIP      = _serverIP.getText();
                    String userName      = _userName.getText();
                    String password      = _password.getText();
                    int timeout = 0;
                    
                    try 
                    {
                        // A non-numeric timeout stops here with an error and no thread is started.
                        timeout = Integer.parseInt(_timeout.getText());
                    }    
                    catch (Exception ex) 
                    {
                        Util.errorMessage(this, "TCP Timeout: " + ex.getMessage());
                        return;
                    }
            
                    if (fileName.length() == 0) 
                    {
                        Util.errorMessage(this, "No fileName specified");
                        return;
                    }
            
                    // The worker gets copies of the field values taken now, so later edits to the
                    // dialog don't change the running job.
                    _vshThread = new VshThread(this, fileName, timeout, serverIP, userName, password, 
                                               mgmtInterface);
                    _status.setText(" ");
                    _btns[0].setEnabled(false);
                    _status.setText("Starting");
                    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    _vshThread.start();        
                    // Fires every 3000 ms, matching the 3 seconds added per tick to the
                    // elapsed-time counter.
                    _timer = new Timer(3000, this);
                    _timer.start();
                }
            }
        }catch(Exception ex) 
        {
            Util.errorMessage(this,ex);
            if (SnmpSession.isTrace())
                DefaultLogger._DefLogger.warn(ex.getMessage(),ex);
        }
    }
    
    /**
     * Returns the dialog to its idle state; disconnecting the worker's session, if one is open, is
     * how a running job is interrupted from Close or dispose.
     */
    void stop() 
    {	
        _btns[0].setEnabled(true);
        if (_timer != null)
            _timer.stop();
        if (_vshThread != null && _vshThread._vsh != null)
            _vshThread._vsh.disconnect();
        setCursor(Cursor.getDefaultCursor());
    }
    
    /**
     * Runs one tac-pac job off the event thread using the values captured when Start was pressed.
     */
    class VshThread extends Thread
    {
        VshBase _vsh;
        int     _timeout;
        String _fileName;
        String _serverIP;
        String _userName;
        String _password;
        String _appendCmd;
        JDialog _dlg;
        
        VshThread(JDialog dlg, String fileName, int timeout, String serverIP, String userName, String password, String appendCmd) 
        {
            this._dlg = dlg;
            this._fileName = fileName;
            this._timeout = timeout;
            this._serverIP = serverIP;
            this._userName = userName;
            this._password = password;
            this._appendCmd = appendCmd;
        }
        
        /**
         * Passes through the session's getRx value, or 0 when no session is open.
         */
        int getRx() 
        {
            if (_vsh != null)
                return _vsh.getRx();
            return 0;
        }
        
        public void run() 
        {
            int timeout       	= -1;
            // The global Vsh timeout is saved so it can be put back however run ends.
            int origTimeout 	= Vsh.getTimeout();
            
            try 
            {
                // Opens a CLI session to the switch with the peer's own credentials, over SSH when
                // the external tools setting asks for it; if no session comes back the job does
                // nothing and only the cleanup below runs.
                if((_vsh = Vsh.getNew(_parent, _peer.getAddress().getHostAddress(),
                                      _peer.getUserName(), _peer.getAuthPassword(),
                                      ExternalTools.isUseSSH(), "com.cisco.dcbu.lib.jnm.VshBase", null)) != null) 
                {
            		// Minutes to milliseconds, e.g. 15 becomes 900000.
            		_vsh.setTcpTimeout(_timeout * 60 * 1000);
                    String showtechFile = null;
                    StringBuffer errorInfo = new StringBuffer();
                    _status.setText("Start...");
                    tStart =0;
                    
                    if (_protocol.getSelected() == SFTP ){
                        if (_userName.trim().length() == 0)
                            throw new Exception("Please specify User Name");
                        if (_password.trim().length() == 0)
                            throw new Exception("Please specify Password");
                        if (_fileName.trim().length() == 0)
                            throw new Exception("Please specify fileName");
                        // One leading slash is dropped, so "/tmp/a.gz" is sent as "tmp/a.gz".
                        if(_fileName.startsWith("/"))
                               _fileName=_fileName.substring(1);
                        
                        showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(), _fileName, _serverIP,
                                                         _userName, _password, _appendCmd, 3, null, errorInfo);
                    }
                    else{
                        showtechFile = _vsh.tacpacSwitch(_peer.getAddress().getHostAddress(),
                                                         _fileName, null, null, _appendCmd, 1, null, errorInfo);
                    }
            
                    // A null result means failure; the text collected in errorInfo is added to the
                    // message.
                    if (showtechFile == null)
                        throw new Exception("Failed to get Show Tech. " + errorInfo.toString());
                    
                    // Doubled path separators in the returned path are collapsed to one, e.g.
                    // "/tftp//sw-showtech.gz" shows as "/tftp/sw-showtech.gz"; quoteReplacement
                    // escapes a backslash separator so it is matched literally.
                    JOptionPane.showMessageDialog(this._dlg, "Show tech saved at " +
                                                  showtechFile.replaceAll(Matcher.quoteReplacement(File.separator+File.separator),
                                                                          Matcher.quoteReplacement(File.separator)));
                }
            }
            catch (Exception ex) 
            {
                // Errors are shown only while the dialog is still visible, so a job that ends
                // after Close fails silently apart from tracing.
                if (isVisible())
                    Util.errorMessage(this._dlg, ex);
                if (SnmpSession.isTrace())
                    DefaultLogger._DefLogger.warn(ex.getMessage(),ex);
            }
            finally 
            {            
                Vsh.setTimeout(origTimeout);
            }
            
            // The session is always disconnected and cleared here, so a later stop() has nothing
            // left to disconnect.
            if (_vsh != null) 
            {
                if (timeout != -1)
                    _vsh.setTcpTimeout(timeout); // restore original timeout
                _vsh.disconnect();
                _vsh = null;
            }
            // Puts the dialog back in its idle state: timer halted, "Done" shown, normal cursor
            // and Start enabled again.
            _timer.stop();
            _status.setText("Done");
            setCursor(Cursor.getDefaultCursor());
            _btns[0].setEnabled(true);
            Vsh.setTimeout(origTimeout);//restore the old timeout
        }
    }
    

}

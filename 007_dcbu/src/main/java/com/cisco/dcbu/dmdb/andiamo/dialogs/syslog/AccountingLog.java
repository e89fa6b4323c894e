/*
 * Shows the switch accounting log as a five-column table and adds a Clear action that wipes the
 * log on the switch. tokenize splits each line with one of two patterns, chosen by whether the log
 * came from a file or from the switch. setVisible shows the Clear button only when the switch
 * version is known and not below 2.0(0). Clear asks for confirmation, sends the clear command over
 * a Vsh session, then empties the local table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

//========================================================================================
public class AccountingLog extends VshLog {
	// Lines are tokenized into timestamp, facility, severity, event, optional VSAN part,
	// action, protocol & source, user and description so they can be shown in the accounting log

	final static String[]		COLS	= { "Switch Time", "Action", "Protocol & Source", "User", "Description" };

	/**
	 * Group numbers in ACCT_REGEX; groups 5 to 8 capture an optional VSAN part that tokenize does
	 * not show.
	 */
	final static int TIMESTAMP = 1;
	final static int FACILITY = 2; //AAA
	final static int SEVERITY =3; //2
	final static int EVENT = 4; //AAA_ACCOUNTING_INFO
	final static int VSAN_TIMESTAMP = 5;
	final static int VSAN = 6; //Vsan 1
	final static int VSAN_ID = 7; 
	final static int HOST_TIMESTAMP = 8;
	final static int ACTION = 9;
	final static int PROTOCOL_SOURCE = 10;// telnet(remote)/ tty(local)
	final static int USER = 11;
	final static int DESCRIPTION = 12;
	/**
	 * Matches a syslog-style line: timestamp, one host word, %FACILITY-digit-EVENT:, an optional
	 * %$VSAN n: ... %$ part, then action, protocol and source, user and an optional description,
	 * separated by colons.
	 */
	final static String	ACCT_REGEX 	= "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}) +\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):( +%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +([^:]*):([^:]*):([^:]*):?(.*)";
	/**
	 * Group numbers in ACCT_REGEX2, whose lines start with weekday, month, day, time and year,
	 * followed by colon-separated action, source, user and description.
	 */
	final static int TIMESTAMP2 = 1;
	final static int ACTION2 = 2;
	final static int PROTOCOL_SOURCE2 = 3;// telnet(remote)/ tty(local)
	final static int USER2 = 4;
	final static int DESCRIPTION2 = 5;
	final static String	ACCT_REGEX2 	= "([a-zA-Z]{3} +[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d+):([^:]*):([^:]*):([^:]*):?(.*)";  //Wed Sep  1 09:56:21 2004
	static Pattern              _Pattern1 = Pattern.compile(ACCT_REGEX);
	static Pattern              _Pattern2 = Pattern.compile(ACCT_REGEX2);
    
    /**
        Creates the accounting log read from the switch
     */
    public AccountingLog(JFrame parent, String cmd, SnmpPeer peer) throws IOException
    {
    	super(parent, cmd, peer);
    	// Both constructors show the Clear button first; setVisible later hides it when the
    	// version is older or unknown.
    	_btns[0].setVisible(true);	
    }
    
    public AccountingLog(JFrame parent, String title, String filename)
    {
    	super(parent, title, filename);
    	_btns[0].setVisible(true);
    
    }
    /**
    Show the clear button only for switch versions 2.0(0) and later
    */
    public void setVisible(boolean b)
    {
    	super.setVisible(b);
    	
    	// Runs after super.setVisible, so this version check decides the Clear button last.
    	_btns[0].setVisible(_version != null && !_version.lessThan(new SwitchVersion("2.0(0)")));
    }


    /**
    Return the array of column headers
    */
    protected String[] getHeaders() {
    	return COLS;
    }

    /**
    Tokenize the line into columns
    */
    protected String[] tokenize( String line )
    {
    	String[]	tokens = new String[ COLS.length ];
    	for ( int i = 0; i < tokens.length; ++i )
    		tokens[ i ] = null;
    	line = line.trim(); 
    	// File mode parses with the syslog pattern and switch mode with ACCT_REGEX2; in both, a
    	// line that does not match goes whole into the Description column and the other columns
    	// stay null.
    	if ( isFileMode() ) {
    		Matcher m = _Pattern1.matcher(line);
    		if ( m.matches() ) {
    			tokens[ 0 ] = m.group(TIMESTAMP); 
    			tokens[ 1 ] = m.group(ACTION);
    			tokens[ 2 ] = m.group(PROTOCOL_SOURCE);
    			tokens[ 3 ] = m.group(USER);
    			tokens[ 4 ] = m.group(DESCRIPTION);
    		} else {
    			tokens[ 4 ] = line;
    		}
    	}
    	else {
    		Matcher m = _Pattern2.matcher(line);
    		if ( m.matches() ) {
    			tokens[ 0 ] = m.group(TIMESTAMP2); 	//timestamp
    			tokens[ 1 ] = m.group(ACTION2);//action
    			tokens[ 2 ] = m.group(PROTOCOL_SOURCE2);//tty/console/remote protocol
    			tokens[ 3 ] = m.group(USER2); //user
    			tokens[ 4 ] = m.group(DESCRIPTION2);//description
    		} else {
    			tokens[ 4 ] = line;
    		}
    	}
    	return( tokens );
    }


    /**
        This method is invoke when clicking on a button.
    */
    public void actionPerformed(ActionEvent e)
    {
    	String	cmd = ((JButton)e.getSource()).getText();

    	if (cmd.startsWith("Clear")) {
    		String[]	options = { "Yes", "No" };
    		// Any answer but Yes cancels, including closing the dialog; No is the default choice.
    		if (JOptionPane.showOptionDialog(
    				DeviceManager.getInstance(),
    				"Are you sure you want to clear the log ?",
    				DeviceManager.getInstance().getTitle(),
    				JOptionPane.YES_NO_OPTION,
    				JOptionPane.QUESTION_MESSAGE,
    				null,
    				options,
    				"No") != JOptionPane.YES_OPTION)
    		{
    			return;
    		}
    		Vsh	vsh = null;
    		try {
    			// When Vsh.get returns null nothing is sent and the table is left as it was.
    			vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
    			if (vsh != null) {
    				vsh.sendAndReply("clear accounting log\n");
    				// Local rows are cleared only after the switch command has returned; then the
    				// model is told to redraw and the buttons are disabled.
    				clear();
    				_model.fireTableDataChanged();
    				enableButtons(false);
    			}
    		} catch(Exception ex) {
    			Util.errorMessage(_parent, ex.getMessage());
    		} finally {
    			// The session is handed back with Vsh.put even when sending failed.
    			if (vsh != null)
    				Vsh.put(vsh);
    		}
    	} else {
    		super.actionPerformed(e);
    	}
    }
}

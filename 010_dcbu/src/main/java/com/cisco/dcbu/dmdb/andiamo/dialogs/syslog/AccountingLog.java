/*
 * Shows a switch's accounting log as a five-column table, parsing each line into Switch Time,
 * Action, Protocol & Source, User and Description. In file mode it reads syslog-formatted lines
 * with ACCT_REGEX; otherwise it reads log-history lines with ACCT_REGEX2. A line that neither
 * pattern matches lands whole in the Description column. Visibility of the first inherited button
 * depends on device type and switch version. A button whose text starts with "Clear" asks for
 * confirmation, sends "clear accounting log" over a borrowed Vsh session, and only then empties
 * the local table.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dmdb.DmId;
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

public class AccountingLog extends VshLog {
	/**
	 * Column order here fixes the token order tokenize fills: index 0 is the time and index 4 is
	 * the description.
	 */
	static final String[] COLS = new String[]
        {"Switch Time", "Action", "Protocol & Source", "User",  "Description"};

    // regexs
    static final int TIMESTAMP     = 1;
    /**
     * Capturing-group numbers in ACCT_REGEX, counted by opening parenthesis; tokenize reads groups
     * 1, 9, 10, 11 and 12.
     */
    static final int FACILITY      = 2;
    static final int SEVERITY      = 3;
    static final int EVENT         = 4;
    static final int VSAN_TIMESTAMP= 5;
    static final int VSAN          = 6;
    static final int VSAN_ID       = 7;
    static final int HOST_TIMESTAMP= 8;
    static final int ACTION        = 9;
    static final int PROTOCOL_SOURCE = 10;
    static final int USER          = 11;
    static final int DESCRIPTION   = 12;

    /**
     * Matches a timestamp with optional leading digits, one host token, then
     * "%FACILITY-SEVERITY-EVENT:" and an optional "%$VSAN n: ...%$" block. After that come three
     * colon-free fields split by colons and an optional remainder, so "start:tty:admin:a:b" gives
     * Action "start", Protocol & Source "tty", User "admin" and Description "a:b".
     */
    static final String ACCT_REGEX = "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}) +\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):( +%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +([^:]*):([^:]*):([^:]*):?(.*)";
    static Pattern _Pattern1 = Pattern.compile(ACCT_REGEX);


    // ************************* LOG HISOTRY ***********************
    static final int TIMESTAMP2     = 1;
    static final int ACTION2          = 2;
    static final int PROTOCOL_SOURCE2 = 3;
    static final int USER2          = 4;
    static final int DESCRIPTION2   = 5;

    /**
     * History lines start with weekday, month, day, time and year, then the same colon-separated
     * Action, Protocol & Source, User and Description fields.
     */
    static final String ACCT_REGEX2 = "([a-zA-Z]{3} +[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d+):([^:]*):([^:]*):([^:]*):?(.*)";
    static Pattern _Pattern2 = Pattern.compile(ACCT_REGEX2);

    public AccountingLog(JFrame parent, String cmd, SnmpPeer peer) throws IOException {
		super(parent, cmd, peer);

		// Hidden for devices DmId reports as N7K; setVisible decides again each time the dialog is
		// shown.
		_btns[0].setVisible(!DmId.isN7K(Discover.getSysObjectID()));
	}

    public AccountingLog(JFrame parent, String title, String filename) {
		super(parent, title, filename);
         _btns[0].setVisible(!DmId.isN7K(Discover.getSysObjectID()));
	}

    /**
     * The version test runs after super.setVisible; a null _version hides the button, and so does
     * any version below 2.0(0).
     */
    public void setVisible(boolean b) {
    	super.setVisible(b);

    	// Andiamo - accounting log will only be seen with version 2.0 or above.
    	boolean on = _version != null &&
    	             !_version.lessThan(new SwitchVersion("2.0(0)")) &&
    	             !DmId.isN7K(Discover.getSysObjectID());
    	_btns[0].setVisible(on);
    }

    protected String[] getHeaders() { return COLS; }

    /**
     * Always returns COLS.length entries, and columns a line does not fill stay null.
     */
    protected String[] tokenize (String line) {
		String[] tokens = new String[COLS.length];
		for (int i = 0; i < tokens.length; ++i) { tokens[i] = null; }
		line = line.trim();

		// The file-mode flag selects the pattern; a file line is never tried against the history
		// pattern, nor a history line against the file pattern.
		if (isFileMode()) {
			Matcher m = _Pattern1.matcher(line);

			if (m.matches()) {
				tokens[0] = m.group(TIMESTAMP);
				tokens[1] = m.group(ACTION);
				tokens[2] = m.group(PROTOCOL_SOURCE);
				tokens[3] = m.group(USER);
				tokens[4] = m.group(DESCRIPTION);
			} else {
				tokens[4] = line;
			}
		} else {
			// Log History
			Matcher m = _Pattern2.matcher(line);

			if (m.matches()) {
				tokens[0] = m.group(TIMESTAMP2);
				tokens[1] = m.group(ACTION2);
				tokens[2] = m.group(PROTOCOL_SOURCE2);
				tokens[3] = m.group(USER2);
				tokens[4] = m.group(DESCRIPTION2);
			} else {
				tokens[4] = line;
			}
		}
		return tokens;
	}

    /** listens for Clear button */
	public void actionPerformed(ActionEvent e) {
		String cmd = ((JButton)e.getSource()).getText();

		// The source is cast to JButton, so any other event source throws ClassCastException here.
		if (cmd.startsWith("Clear")) {
			String[] options = new String[] { "Yes", "No" };
			int choice = JOptionPane.showOptionDialog(DeviceManager.getInstance(),
			 "Are you sure you want to clear the log ?",
			 DeviceManager.getInstance().getTitle(), JOptionPane.YES_NO_OPTION,
			 JOptionPane.QUESTION_MESSAGE, null, options, "No");

			// Index 0 is "Yes"; "No" and closing the dialog (CLOSED_OPTION, -1) both abort.
			if (choice != 0) {
				return;
			}

			Vsh vsh = null;
			try {
				// If Vsh.get yields null, nothing is sent and no error is shown.
				vsh = Vsh.get(_parent, _peer, ExternalTools.isUseSSH());
				if(vsh != null) {
					vsh.sendAndReply("clear accounting log\n");
					// The local table is cleared only after sendAndReply returns without throwing;
					// on failure the rows stay and the message is shown instead.
					clear();
					_model.fireTableDataChanged();
					enableButtons(false);
				}
			} catch (Exception ex) {
				Util.errorMessage(_parent, ex.getMessage());
			} finally {
				// Returns the borrowed session in every case, including after an exception.
				if (vsh != null) {
					Vsh.put(vsh);
				}
			}
		} else {
			super.actionPerformed(e);
		}
	}
}

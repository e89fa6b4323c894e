package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
 * This class displays a table of syslog-quail log entries.
 */

public class SysLogQuail extends VshLog {
	static final String[] COLS = {"Id", "Switch Time", "Component", "Description"};

	static final int ID = 0;
	static final int TIMESTAMP = 1;
	static final int COMPONENT = 2;
	static final int DESCRIPTION = 3;

	static final int ID_FIELD = 0;
	static final int TIMESTAMP_FIELD = 1;
	static final int TYPE_FIELD = 2;
	static final int TYPEID_FIELD = 3;
	static final int COMPONENT_FIELD = 4;
	static final int DESCRIPTION_FIELD = 5;


	/**
	 * Constructs a SysLogQuail.
	 *
	 * @param parent Parent frame
	 * @param cmd Command
	 * @param peer Switch to poll for syslog data
	 */
	public SysLogQuail(JFrame parent, String cmd, SnmpPeer peer)
	    throws IOException {
		this(parent, cmd, peer, peer + " - SysLog");
	}

	/**
	 * Constructs a SysLogQuail.
	 *
	 * @param parent Parent frame
	 * @param cmd Command
	 * @param peer Switch to poll for syslog data
	 * @param title Title of dialog
	 */
	public SysLogQuail(JFrame parent, String cmd, SnmpPeer peer, String title)
	    throws IOException {
		super(parent, cmd, peer);
		// A null title becomes "SysLog", and the peer is always prefixed.
		if (title == null) {
			title = "SysLog";
		}
		setTitle(peer + " - " + title);
	}

	/**
	 * Constructs a SysLogQuail.
	 *
	 * @param parent Parent frame
	 * @param title Title of dialog
	 * @param filename The name of a file to display within a dialog
	 */
	public SysLogQuail(JFrame parent, String title, String filename) {
		super(parent, title, filename);
	}

	protected int getTableWidth() {
		return 700;
	}

	/**
	 * Returns column headers.
	 */
	protected String[] getHeaders() {
		return COLS;
	}

	/**
	 * Parses a line of text and returns a table row.
	 */
	protected String[] tokenize(String line) {

		// fed in with spaces?
		line = line.trim();

		// Lines not starting with '[' yield null instead of a row.
		if (!line.startsWith("[")) {
			return null;
		}
		String[] tokens = new String[COLS.length];

		// initialize fields
		for (int i=0; i<tokens.length; i++) {
			tokens[i] = null;
		}

		// extract id, timestamp
		StringTokenizer st = new StringTokenizer(line, "][", false);
		int offset = 0;

		while (st.hasMoreTokens()) {
			String t = st.nextToken().trim();
			if (offset == 0) {
				// id
				tokens[0] = t;
			} else if (offset == 2) {
				// timestamp
				tokens[1] = t;
			} else if (offset == 4) {
				// component
				tokens[2] = t;
				// check if we have a component
				if (!st.hasMoreTokens()) {
					// no unit field
					tokens[2] = "";
				    // When the component is the last token, it is really the description.
				    tokens[3] = t;
				}
			} else if (offset == 5) {
				// desc
				tokens[3] = t;
				// check if the desc follows the port
				if (t.startsWith("Port:") && st.hasMoreTokens()) {
					// Text after "Port:" is appended to the component, and the next token becomes
					// the description.
					String ifInterface = t.substring(5);
					tokens[2] = tokens[2].concat(ifInterface);
					tokens[3] = st.nextToken();
					// This cancels the increment, so any further token is also taken as the
					// description and replaces this one.
					offset -= 1;
				}
			}
			offset++;
		}

		return tokens;

	}

}

package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.awt.Color;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

/**
 * This class displays a table of the recent syslog events from a host.
 */

public class SysLog extends VshLog {
	static final String[] COLS = {"Switch Time", "Facility", "Severity", "Event", "VSAN Id", "Host Time", "Description"};
	static final String[] SEVERITY_LABELS = {"Emergency", "Alert", "Critical", "Error", "Warning", "Notice", "Info", "Debug"};

	/**
	 * These are 1-based regex group and column numbers; each array slot is the value minus one, so
	 * DESCRIPTION1 fills slot 5, the Host Time column.
	 */
	static final int TIMESTAMP = 1;
	static final int FACILITY = 2;
	static final int SEVERITY = 3;
	static final int EVENT = 4;
	static final int VSAN = 5;
	static final int DESCRIPTION1 = 6;
	static final int DESCRIPTION2 = 5;
	static final int DESCRIPTION3 = 2;

	/**
	 * Groups: 1 timestamp, 2 facility, 3 single-digit severity, 4 event, 5 text between "%$VSAN "
	 * and the last "%$ ", 6 the rest.
	 */
	static final String SYSLOG_REGEX1 =
		"(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}.?\\d*) +\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+): +%\\$VSAN (.*)%\\$ (.*)";
	static final String SYSLOG_REGEX2 =
		"(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}.?\\d*) +\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+): (.*)";
	/**
	 * Fallback pattern: only the timestamp is kept, one host word is skipped, and everything after
	 * it becomes the description.
	 */
	static final String SYSLOG_REGEX3 =
		"(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}.?\\d*) +\\S+ +(.*)";

	static Pattern _Pattern1 = Pattern.compile(SYSLOG_REGEX1);
	static Pattern _Pattern2 = Pattern.compile(SYSLOG_REGEX2);
	static Pattern _Pattern3 = Pattern.compile(SYSLOG_REGEX3);

	/**
	 * Constructs a SysLog.
	 *
	 * @param parent Parent frame
	 * @param cmd Command
	 * @param peer Switch to poll for syslog data
	 */
	public SysLog(JFrame parent, String cmd, SnmpPeer peer)
	    throws IOException {
		// The default title is the peer's string form plus a fixed suffix.
		this(parent, cmd, peer, peer + " - SysLog (Since Reboot)");
	}

	/**
	 * Constructs a SysLog.
	 *
	 * @param parent Parent frame
	 * @param cmd Command
	 * @param peer Switch to poll for syslog data
	 * @param title Title of dialog
	 */
	public SysLog(JFrame parent, String cmd, SnmpPeer peer, String title)
	    throws IOException {
		super(parent, cmd, peer);
		setTitle(title);
	}

	/**
	 * Constructs a SysLog.
	 *
	 * @param parent Parent frame
	 * @param title Title of dialog
	 * @param filename The name of a file to display within a dialog
	 */
	public SysLog(JFrame parent, String title, String filename) {
		super(parent, title, filename);
	}

	protected int getTableWidth() {
		return 800;
	}

	/**
	 * Initializes this object.
	 */
	protected void init() {
		// After the base setup, the Severity column (index 2) gets the colour renderer.
		super.init();
		// set column rendereres
		_table.getColumnModel().getColumn(SEVERITY - 1).setCellRenderer(new SeverityRenderer());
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

		String[] tokens = new String[COLS.length];

		// fed in with spaces?
		line = line.trim();

		// parse and apply regex
		if (line.indexOf("%$VSAN") != -1) {
			// have the vsan field
			Matcher m = _Pattern1.matcher(line);
			// Lines with the marker are tried only against the first pattern; if it fails, every
			// cell stays null.
			if (m.matches()) {
				// extract groups
				tokens[TIMESTAMP - 1] = m.group(1);
				tokens[FACILITY - 1] = m.group(2);
				tokens[SEVERITY - 1] = m.group(3);
				tokens[EVENT - 1] = m.group(4);
				String vsan = m.group(5);
				int pos = vsan.indexOf(':');
				// A colon at index 0 counts as absent. Example: "10:up" gives VSAN "10" and "up"
				// in slot 5.
				if (pos > 0) {
					tokens[VSAN - 1] = vsan.substring(0, pos);
					tokens[DESCRIPTION1 - 1] = vsan.substring(pos + 1);
				} else {
					tokens[VSAN - 1] = vsan;
				}
				// Slot 6 is the Description column.
				tokens[6] = m.group(6);
			}
		} else {
			// no vsan
			Matcher m = _Pattern2.matcher(line);
			if (m.matches()) {
				// extract groups
				tokens[TIMESTAMP - 1] = m.group(1);
				tokens[FACILITY - 1] = m.group(2);
				tokens[SEVERITY - 1] = m.group(3);
				tokens[EVENT - 1] = m.group(4);
				tokens[6] = m.group(5);
			} else {
				m = _Pattern3.matcher(line);
				if (m.matches()) {
					// extract groups
					tokens[TIMESTAMP - 1] = m.group(1);
					tokens[6] = m.group(2);
				} else {
					// no pattern, just display the line in desc
					tokens[6] = line;
				}
			}
		}

		return tokens;
	}

	class SeverityRenderer extends BorderCellRenderer {

		SeverityRenderer() {
		}

		/**
		 * Sets the cell value and background color.
		 */
		protected void setValue(Object value) {
			if (value == null) {
				setText("");
			} else {
				try {
					int severityLevel = Integer.parseInt(value.toString());
					// Levels 0-3 are pink, 4 is yellow, and others use the table background. For
					// example, "3" shows "Error" on pink.
					if (severityLevel <= 3) {
						setBackground(Color.pink);
					} else if (severityLevel == 4) {
						setBackground(Color.yellow);
					} else {
						setBackground(_table.getBackground());
					}
					// A value outside 0-7 throws here after the background is already set, and
					// non-numeric text throws at the parse; in both cases the catch shows the raw
					// text.
					setText(SEVERITY_LABELS[severityLevel]);
				} catch (Exception ex) {
					setText(value.toString());
				}
			}
		} // end of setValue

	} // end of SeverityRenderer
}

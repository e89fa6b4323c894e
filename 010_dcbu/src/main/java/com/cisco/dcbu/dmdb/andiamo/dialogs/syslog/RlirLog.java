/*
 * Shows link incident records as a table of seven columns, or eight with Loc/Rem when the switch
 * version is 3.0(3) or later. In file mode, tokenize parses syslog lines that carry "Interface X
 * [Port Y], text". In live mode it returns null for blank and heading lines, then tries the
 * 3.0(3)+ layout before the older one. A line that matches nothing goes whole into the Link
 * Incident column. getHeaders recomputes the version flag on each call, and tokenize calls it for
 * every line, so the flag follows the current Discover version.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

public class RlirLog extends VshLog {
    static final String[] COLS = new String[]
        {"Host Time", "Switch Time","VSAN","DOMAIN", "Port",
		 "Interface","Link Incident" };

    static final String[] COLS_3dot03 = new String[]
        { "Host Time", "Switch Time","VSAN","DOMAIN", "Port",
		 "Interface","Link Incident","Loc/Rem" };

    // regexs
    static final int TIMESTAMP     = 1;
    static final int FACILITY      = 2;
    static final int SEVERITY      = 3;
    static final int EVENT         = 4;
    static final int VSAN_TIMESTAMP= 5;
    static final int VSAN          = 6;
    static final int VSAN_ID       = 7;
    static final int HOST_TIMESTAMP= 8;
    static final int PORT          = 9;
    static final int INTERFACE     = 10;
    static final int DESCRIPTION   = 11;

    /**
     * Shares the syslog prefix of the accounting-log pattern, followed by "Interface X [Port Y],
     * text". Group 9 is X and group 10 is Y.
     */
    static final String RLIR_REGEX =
    	"(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}) +\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):( +%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +Interface (\\S+) \\[Port (\\w+)\\], (.*)";
    static Pattern _Pattern = Pattern.compile(RLIR_REGEX);


    // ************************* LOG HISOTRY ***********************
    static final String RLIR_REGEX2 =
    	"([a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +([a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +(\\w+) +(\\S+) +(.*)";

    // format with VSAN, domain and Loc/Rem fields, where '*' may stand in for values
    static final String RLIR_REGEX3_3 =
    	"(\\*\\*\\* \\*\\* \\*\\*:\\*\\*:\\*\\* \\*\\*\\*\\*|[a-zA-Z]{3} +\\d*+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +([a-zA-Z]{3} +\\d*+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +(\\*\\*\\*\\*|\\d*) +(\\*\\*\\*\\*|\\d*) +(\\w+) +(\\S+) +(.*) +(.*)";
    static Pattern _Pattern2 = Pattern.compile(RLIR_REGEX2);
    /**
     * In the 3.0(3)+ layout, the host stamp and the VSAN and domain columns may be asterisk runs
     * instead of values. The last two groups split at the final space, so a trailing "text here
     * Local" gives description "text here" and Loc/Rem "Local".
     */
    static Pattern _Pattern3_3 = Pattern.compile(RLIR_REGEX3_3);

    static final int HOST_TIMESTAMP2   = 1;
    static final int SWITCH_TIMESTAMP2 = 2;
    static final int VSAN2             = 3;
    static final int DOMAIN2           = 4;
    static final int PORT2             = 5;
    static final int INTERFACE2        = 6;
    static final int DESCRIPTION2      = 7;
    static final int LOC2              = 8;

    /**
     * Set by the live-mode constructor and reset by every getHeaders call; the file-mode
     * constructor leaves it false until getHeaders runs.
     */
    boolean _isGreaterThan3dot03 = false;

    public RlirLog(JFrame parent, String cmd, SnmpPeer peer) throws IOException {
		super(parent, cmd, peer);
		setTitle(peer + " - Link Incident History");

		_isGreaterThan3dot03 = Discover.isSysVersionGreaterThanEqual("3.0(3)");
	}

    public RlirLog(JFrame parent, String title, String filename) {
        super(parent, title, filename);
	}


    protected String[] getHeaders() {
    	_isGreaterThan3dot03 = Discover.isSysVersionGreaterThanEqual("3.0(3)");
    	return _isGreaterThan3dot03 ? COLS_3dot03 : COLS;
    }

    protected String[] tokenize (String line) {
		line = line.trim();
        // Array length follows getHeaders, so with the 3.0(3)+ flag set, index 7 exists for
        // Loc/Rem.
        String[] tokens = new String[getHeaders().length];
        for (int i = 0; i < tokens.length; ++i) { tokens[i] = null; }

        if (isFileMode()) {
            Matcher m = _Pattern.matcher(line);

            if (m.matches()) {
            	tokens[0] = m.group(HOST_TIMESTAMP);
            	tokens[1] = m.group(TIMESTAMP);
                tokens[4] = m.group(INTERFACE);   // group 10, the text after "Port"
                tokens[5] = m.group(PORT);        // group 9, the text after "Interface"
                tokens[6] = m.group(DESCRIPTION);

                // The VSAN group holds the whole "VSAN n" text when the optional block is present,
                // giving a description such as "VSAN 10, text".
                if(m.group(VSAN) != null) {
                	tokens[6] = m.group(VSAN) + ", " + tokens[6];
                }
            } else {
                tokens[6] = line;
            }
        } else {
			// Blank lines and the lines starting with heading text return null instead of a token
			// array.
			if (line.length() == 0 ||
				line.startsWith("Link incident") ||
				line.startsWith("--") ||
				line.startsWith("Host Time Stamp") ||
				line.startsWith("Switch Time Stamp")) {
				return null;
			}

			// Log History
			Matcher m3 = _Pattern3_3.matcher(line); // Look at this first 3.3.x
            Matcher m  = _Pattern2.matcher(line);

            // The 3.0(3)+ pattern is used only when the flag is set and it matches; otherwise the
            // older pattern is tried.
            if (_isGreaterThan3dot03 && m3.matches()) {
				tokens[0] = m3.group(HOST_TIMESTAMP2);
				tokens[1] = m3.group(SWITCH_TIMESTAMP2);
				tokens[2] = m3.group(VSAN2);
				tokens[3] = m3.group(DOMAIN2);
				tokens[4] = m3.group(PORT2);
				tokens[5] = m3.group(INTERFACE2);
				tokens[6] = m3.group(DESCRIPTION2);
				tokens[7] = m3.group(LOC2);
            } else if (m.matches()) {
                tokens[0] = m.group(HOST_TIMESTAMP2);
                tokens[1] = m.group(SWITCH_TIMESTAMP2);
                tokens[4] = m.group(PORT2);
                tokens[5] = m.group(INTERFACE2);
                tokens[6] = m.group(DESCRIPTION2);
            } else {
                tokens[6] = line;
            }
        }

        return tokens;
	}
}

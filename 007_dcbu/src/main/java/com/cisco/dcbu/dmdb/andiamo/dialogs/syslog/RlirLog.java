package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;

/**
   Displays the link incident history in tabular form.
*/
public class RlirLog extends VshLog {

  //0123456789012345678901234567890123456789012345678901234567890123445
  //mmm dd hh:mm:ss hostname %facility-severity (integer)-Event:description
  //Jul 31 12:56:55 vsan1-sw5 AUTH-3-PIF3_2_NOTIPMSG: Log-in failure on port 3/2 (not the same IP network address)

  static final String[] COLS = {
    "Host Time", "Switch Time", "VSAN", "DOMAIN", "Port", "Interface", "Link Incident"
  };

  /**
   * Used instead of COLS when the switch version check passes for 3.0(3) or later; the extra
   * column takes group LOC2 of RLIR_REGEX3_3.
   */
  static final String[] COLS_3dot03 = {
    "Host Time", "Switch Time", "VSAN", "DOMAIN", "Port", "Interface", "Link Incident", "Loc/Rem"
  };

  /**
   * Group numbers in RLIR_REGEX. Group 5 is the whole optional %$...%$ block, so groups 6 to 8 are
   * null when it is absent.
   */
  static final int TIMESTAMP = 1;
  static final int FACILITY = 2;
  static final int SEVERITY = 3;
  static final int EVENT = 4;
  static final int VSAN_TIMESTAMP = 5;
  static final int VSAN = 6;        // VSAN (integer).
  static final int VSAN_ID = 7;
  static final int HOST_TIMESTAMP = 8;
  /**
   * Group 9 captures the text after "Interface" and group 10 the text after "Port".
   */
  static final int PORT = 9;
  static final int INTERFACE = 10;
  static final int DESCRIPTION = 11;

  /**
   * Parses raw syslog lines in file mode; matches() needs the whole line, up to the text after "],
   * ".
   */
  static final String RLIR_REGEX =
    "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}) +" + //timestamp
    "\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+):" +        //logger-severity-event
    "( +%\\$(VSAN (\\d+))?:? *(.*)%\\$)? +" +          //vsan
    "Interface (\\S+) \\[Port (\\w+)\\], (.*)";        //interface

  static Pattern _Pattern = Pattern.compile(RLIR_REGEX);

  static final String RLIR_REGEX2 =
    "([a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +" + //timestamp
    "([a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +" + //timestamp
    "(\\w+) +(\\S+) +(.*)";                               //local fcid

  //Host Time        Switch Time      VSAN Port Interface        Link Incident Loc/Rem
  //--------------------------------------------------------------------------------
  //Mon Jul 06 14:11 Mon Jul 06 14:11 1 24 0xef/1               Port state changed
  //Mon Jul 06 12:47 Mon Jul 06 14:11 1 26 0x10/2               Tx fault flag cleared
  //Mon Jul 06 14:11 Mon Jul 06 14:11 1 28 0x1/2                Active Tx fault
  //Thu Sep 27 12:02 ****** *******:*****27 516 0x183802/0 

  static final String RLIR_REGEX3_3 =
    "(\\*\\*\\* \\*\\* \\*\\*:\\*\\*:\\*\\* \\*\\*\\*\\*|[a-zA-Z]{3} +\\d*+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +" + //timestamp
    "([a-zA-Z]{3} +\\d*+ +\\d{2}:\\d{2}:\\d{2} +\\d*) +" + //timestamp
    "(\\*\\*\\*\\*|\\d*) +(\\*\\*\\*\\*|\\d*) +(\\w+) +(\\S+) +(.*) +(.*)";                   // local fcid


  static Pattern _Pattern2 = Pattern.compile(RLIR_REGEX2);
  /**
   * RLIR_REGEX3_3 accepts asterisk runs in place of the first timestamp, the VSAN and the domain,
   * as in the last sample line above.
   */
  static Pattern _Pattern3_3 = Pattern.compile(RLIR_REGEX3_3);

  /**
   * Groups 7 and 8 are both greedy and split by spaces, so group 8 is the text after the last
   * space: "Tx fault flag cleared Local" gives "Tx fault flag cleared" and "Local".
   */
  static final int HOST_TIMESTAMP2 = 1;
  static final int SWITCH_TIMESTAMP2 = 2;
  static final int VSAN2 = 3;
  static final int DOMAIN2 = 4;
  static final int PORT2 =5;
  static final int INTERFACE2 = 6;
  static final int DESCRIPTION2 = 7;
  static final int LOC2 = 8;

  boolean _isGreaterThan3dot03;

  /**
     Constructor puts up a dialog that displays the link incident history
     reported by the switch.
  */
  public RlirLog(JFrame parent,
        String cmd,
        SnmpPeer peer) throws IOException {
    super(parent,cmd,peer);
    setTitle(peer + " - Link Incident History");
    _isGreaterThan3dot03 = Discover.isSysVersionGreaterThanEqual("3.0(3)");
  }

  /** Use this constructor to create the dialog from a file. */
  public RlirLog(JFrame parent, String title, String filename) {
    super(parent,title,filename);
  }

  protected String[] getHeaders() { 
    // Recomputed on every call because the file constructor never sets the flag; tokenize sizes
    // each row from this, giving 8 cells for 3.0(3) and later and 7 otherwise.
    _isGreaterThan3dot03 = Discover.isSysVersionGreaterThanEqual("3.0(3)");
    return _isGreaterThan3dot03 ? COLS_3dot03 : COLS;
  }

  /**
     Tokenize a log line.  If format is invalid, the entire line is placed into
     the description column.  This method should return null if the line
     should be skipped.
  */
  protected String[] tokenize(String line) {
    // Every pattern is applied with matches(), which must cover the whole line, so leading spaces
    // would stop a match.
    line = line.trim();
    String tokens[] = new String[getHeaders().length];
    for (int i=0; i<tokens.length; i++) {
      tokens[i] = null;     // Prep for exception.
    }
    // File mode fills the cells from RLIR_REGEX groups.
    if (isFileMode()) {
        Matcher m = _Pattern.matcher(line);
        if (m.matches()) {
          // Group 8 is the free text inside the %$ markers after the optional VSAN.
          tokens[0] = m.group(HOST_TIMESTAMP);
          tokens[1] = m.group(TIMESTAMP);
          tokens[4] = m.group(INTERFACE);   // group 10, the text after "Port"
          tokens[5] = m.group(PORT);        // group 9, the text after "Interface"
          tokens[6] = m.group(DESCRIPTION);
          // Gives, for example, "VSAN 5, Port state changed".
          if (m.group(VSAN) != null) {
            tokens[6] = m.group(VSAN) + ", " + tokens[6];
          }
        } else {
          // An unparsed line is kept whole rather than dropped.
          tokens[6] = line;
        }
    }
    else {
        // Blank lines, the command's headings and the dashed separator are skipped; null drops the
        // row.
        if (line.length() == 0 ||
            line.startsWith("Link incident") ||
            line.startsWith("--") ||
            line.startsWith("Host Time Stamp") ||
            line.startsWith("Switch Time Stamp")) {
            return null;
        }

        Matcher m3;
        Matcher m;
        m3 = _Pattern3_3.matcher(line);
        m = _Pattern2.matcher(line);

            // Tried before _Pattern2, which accepts fewer fields.
            if (_isGreaterThan3dot03 && m3.matches()) {
                tokens[0] = m3.group(HOST_TIMESTAMP2);
                tokens[1] = m3.group(SWITCH_TIMESTAMP2);
                tokens[2] = m3.group(VSAN2);
                tokens[3] = m3.group(DOMAIN2);
                tokens[4] = m3.group(PORT2);
                tokens[5] = m3.group(INTERFACE2);
                tokens[6] = m3.group(DESCRIPTION2);
                tokens[7] = m3.group(LOC2);
            }

            else if (m.matches()) {
                tokens[0] = m.group(HOST_TIMESTAMP2);
                tokens[1] = m.group(SWITCH_TIMESTAMP2);

                tokens[4] = m.group(PORT2);

                tokens[5] = m.group(INTERFACE2);
                tokens[6] = m.group(DESCRIPTION2);
            }
            else {
                // An unmatched line goes whole into the Link Incident cell.
                tokens[6] = line;
            }

    }

    return tokens;
  }
}

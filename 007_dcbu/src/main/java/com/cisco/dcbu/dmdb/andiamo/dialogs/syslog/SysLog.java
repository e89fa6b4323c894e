/*
 * Turns each switch system-log line into a seven-column row and shows the severity column as a
 * colored label. tokenize tries SYSLOG_REGEX1 for lines carrying the "%$VSAN" marker; other lines
 * go to SYSLOG_REGEX2, then SYSLOG_REGEX3, and if none match, the whole line goes into
 * Description. The group-index constants map regex groups to cells. The SeverityRenderer that init
 * installs reads the severity digit stored in column 2 and maps it to SEVERITY_LABELS and a
 * background color.
 */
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
   Displays the switch system log in tabular form.
*/
public class SysLog extends VshLog {
  
  static final String[] COLS = { "Switch Time","Facility","Severity",
    "Event", "VSAN Id", "Host Time", "Description" };

  static final String[] SEVERITY_LABELS = {"Emergency", "Alert",
    "Critical", "Error", "Warning", "Notice", "Info", "Debug"
  };
  
  static final int TIMESTAMP = 1;
  static final int FACILITY = 2;
  static final int SEVERITY = 3;
  static final int EVENT = 4;
  static final int VSAN = 5;
  /**
   * Each DESCRIPTION constant is the group index in its own pattern (1, 2, 3), so DESCRIPTION2 can
   * share 5 with VSAN.
   */
  static final int DESCRIPTION1 = 6;
  static final int DESCRIPTION2 = 5;
  static final int DESCRIPTION3 = 2;

  /**
   * The optional leading digits and ".?\d*" accept forms like "2009 Jul 31 12:56:55.123"; the VSAN
   * group runs greedily to the last "%$ ".
   */
  static final String SYSLOG_REGEX1 =
    "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}.?\\d*) +" + //timestamp
    "\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+): +" +              //logger-severity-event
    "%\\$VSAN (.*)%\\$ (.*)";         //description
  static final String SYSLOG_REGEX2 =
    "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}.?\\d*) +" + //timestamp
    "\\S+ +%([a-zA-Z_0-9\\-]+)-(\\d)-(\\w+): " +               //logger-severity-event
    "(.*)";         //description
  /**
   * Used when there is no %facility-severity-event tag: timestamp, one host word, and the rest as
   * description.
   */
  static final String SYSLOG_REGEX3 =
    "(\\d* *[a-zA-Z]{3} +\\d+ +\\d{2}:\\d{2}:\\d{2}.?\\d*) +" + //timestamp
    "\\S+ +(.*)";         //description
  
  static Pattern _Pattern1 = Pattern.compile(SYSLOG_REGEX1);
  static Pattern _Pattern2 = Pattern.compile(SYSLOG_REGEX2);
  static Pattern _Pattern3 = Pattern.compile(SYSLOG_REGEX3);
  
  public SysLog(JFrame parent,
                String cmd,
                SnmpPeer peer) throws IOException {
    this(parent,cmd,peer,peer + " - SysLog (Since Reboot)");
  }

  public SysLog(JFrame parent,
                String cmd,
                SnmpPeer peer,
                String title) throws IOException {
    super(parent,cmd,peer);
    setTitle(title);
  }
  
  /** Use this constructor to create the dialog from a file. */
  public SysLog(JFrame parent, String title, String filename) {
    super(parent,title,filename);
  }

  protected int getTableWidth() { return 800; }
  
  @Override
  protected void init() {
    super.init();
    // Index 2 is the "Severity" column in COLS.
    _table.getColumnModel().getColumn(2).setCellRenderer(new SeverityRenderer());
  }

  protected String[] getHeaders() { return COLS; }

  protected String[] tokenize(String line) {
    String[] tokens = new String[COLS.length];
    line = line.trim();
    // Lines with the marker are tried only against pattern 1; if it fails, the row stays all null.
    if (line.indexOf("%$VSAN")!=-1) {
      Matcher m = _Pattern1.matcher(line);
      if (m.matches()) {
        tokens[0] = m.group(TIMESTAMP);
        tokens[1] = m.group(FACILITY);
        tokens[2] = m.group(SEVERITY);
        tokens[3] = m.group(EVENT);
        String vsan = m.group(VSAN);
        // The VSAN text is split at the first colon, so "5:text" gives VSAN Id "5" and Host Time
        // "text". A leading colon (pos 0) keeps the whole text as the VSAN Id.
        int pos = vsan.indexOf(':');
        if (pos>0) {
          tokens[4] = vsan.substring(0,pos);
          tokens[5] = vsan.substring(pos+1);
        } else {
          tokens[4] = vsan;
        }
        tokens[6] = m.group(DESCRIPTION1);
      }
    } else {
      Matcher m = _Pattern2.matcher(line);
      if (m.matches()) {
        tokens[0] = m.group(TIMESTAMP);
        tokens[1] = m.group(FACILITY);
        tokens[2] = m.group(SEVERITY);
        tokens[3] = m.group(EVENT);
        tokens[6] = m.group(DESCRIPTION2);
      } else {
        m = _Pattern3.matcher(line);
        if (m.matches()) {
          tokens[0] = m.group(TIMESTAMP);
          tokens[6] = m.group(DESCRIPTION3);
        } else {
          tokens[6] = line;
        }
      }
    }
    return tokens;
  }
  
  class SeverityRenderer extends BorderCellRenderer {
    /**
       Pick the color of the cell according to the severity level.
    */
    protected void setValue(Object value) {
      if (value==null) {
        setText("");
      } else {
        try {
          // The regex captures a single digit. Levels 0-3 are pink, 4 is yellow and the rest use
          // the table background. For 8, 9 or non-numeric text, the exception path shows the raw
          // value.
          int severityLevel = Integer.parseInt(value.toString());
          if (severityLevel<=3) {
            setBackground(Color.pink);
          } else if (severityLevel==4) {
            setBackground(Color.yellow);
          } else {
            setBackground(_table.getBackground());
          }
          setText(SEVERITY_LABELS[severityLevel]);
        } catch (Exception ex) {
          setText(value.toString());
        }
      }
    }

  }
}

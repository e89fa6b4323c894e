package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.lib.jnm.VshLog;
import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.swing.JFrame;

/**
   Displays bracketed system log output in tabular form.
*/
public class SysLogQuail extends VshLog {

  static final String[] COLS = { 
    "Id", "Switch Time", "Component", "Description"
  };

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
     Constructor puts up a dialog that displays the log output of the given
     command.
  */
  public SysLogQuail(JFrame parent,
                String cmd,
                SnmpPeer peer) throws IOException {
    this(parent,cmd,peer,peer + " - SysLog");
  }

  public SysLogQuail(JFrame parent,
                     String cmd,
                     SnmpPeer peer,
                     String title) throws IOException {
    super(parent,cmd,peer);
    // A null title falls back to "SysLog"; the peer is always prefixed.
    if (title==null) {
      title="SysLog";
    }
    setTitle(peer + " - " + title);
  }

  /** Use this constructor to create the dialog from a file. */
  public SysLogQuail(JFrame parent, String title, String filename) {
    super(parent,title,filename);
  }

  protected int getTableWidth() { return 700; }
  
  protected String[] getHeaders() { return COLS; }

  /**
     Tokenize a log line.  Lines that do not start with '[' are skipped by
     returning null.

     [3] [Dec 20 17:30:47] Event:PortVSANMismatch [46] %PORT-5-IF_UP: Interface fc1/46 is up [20627]
  */
  protected String[] tokenize(String line) {
    line = line.trim();
    if (!line.startsWith("[")) {
      return null;
    }
    String[] tokens = new String[COLS.length];
    for  (int i=0; i<tokens.length; i++) {
      tokens[i] = null;    // Prep for exception.
    }
    // Brackets are delimiters and are not returned. The space in "] [" is its own run and trims to
    // "", so it also takes an offset.
    StringTokenizer st = new StringTokenizer(line, "][", false);
    int offset = 0;
    while (st.hasMoreTokens()) {
      String t = st.nextToken().trim();
      // Runs at offsets 1 and 3 are not copied, and runs past offset 5 are ignored.
      if (offset==0) {
        tokens[0] = t;
      } else if (offset==2) {
        tokens[1] = t;
      } else if (offset==4) {
        tokens[2] = t;
        // If this is the last run, the line has no component and this run is the description.
        if (!st.hasMoreTokens()) {
          // [3] [Jul 22 19:28:35] Port:fc1/1 VSAN:6 [85] %PORT-5-IF_UP: Interface fc1/1 is up (Trunk)
          tokens[2] = "";
          tokens[3] = t;
        }
      } else if (offset==5) {
        tokens[3] = t;
        // substring(5) drops the "Port:" prefix and appends the interface to the component; the
        // next run becomes the description, and offset-- keeps the following run at offset 5.
        if (t.startsWith("Port:") && st.hasMoreTokens()) {
          String ifInterface = t.substring(5);
          tokens[2] = tokens[2].concat(ifInterface);
          tokens[3] = st.nextToken();
          offset--;
        }
      }
      offset++;
    }
    return tokens;
  }

  
}

package com.cisco.dcbu.dmdb.andiamo.dialogs.syslog;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.FlowLayout;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
   Requests the last N entries of the system log and displays the
   output of the 'show logging last n' command in tabular form.
*/
public class SysLogLast extends SysLog {
  
  FieldPanel _last;
  
  public SysLogLast(JFrame parent,
                    String cmd,
                    SnmpPeer peer) throws IOException {
    super(parent,cmd,peer,peer + " - Non-Persistent SysLog Last N lines");
    _btns[3].setVisible(true);
  }
  
  @Override
  protected void init() {
    super.init();
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT,6,3));
    _last = new FieldPanel(4, 30, 1, 9999);
    panel.add(new JLabel("N Lines:")); panel.add(_last);
    _statusPanel.add("North", panel);
  }

  @Override
  protected void fetch() {
    try {
      // The first command is rebuilt from the field on every fetch, so each refresh uses the
      // current N.
      _cmds[0] = "show logging last " + _last.getInt() + "\n";
      super.fetch();
    } catch (java.lang.NumberFormatException ex) {
      Util.errorMessage(_parent,"Illegal number");
    }
  }

}

/*
 * Shows the text area of a LogWriter in a resizable scrolling dialog with Clear, Export... and
 * Close buttons. Close only hides the dialog. The other two button events go to the LogWindow,
 * whose handler picks the action from the button text, so these labels must match its menu labels.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.ui.DialogUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class LogDialog extends JDialog implements ActionListener
  {

  public final String[] _Cmds = { "Clear", "Export...", "Close" };

  LogWindow _log;

  public LogDialog( JFrame parent
                  , LogWriter logWriter )
    {
    super(parent);
    _log = logWriter._log;
    JScrollPane sp = new JScrollPane(logWriter._log);
    sp.setPreferredSize(new Dimension(500,100));
    JButton[] b = DialogUtil.buildButtons(_Cmds, this);
    DialogUtil.buildDialog(this, parent, sp, b);
    setResizable(true);
    }

  public void actionPerformed(ActionEvent e)
    {
    String cmd = ((JButton) e.getSource()).getText();
    if (cmd.equals(_Cmds[2]))
      setVisible(false);
    else _log.actionPerformed(e);
    }

  }

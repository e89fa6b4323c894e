/*
 * Provides a log text area with a right-click menu that can clear, copy or export the text, send
 * SNMP statistics, thread dumps and Vsh information to the dump logger, and turn SNMP and trap
 * tracing on or off. The menu is built on the first popup trigger and then reused. Each time it
 * opens, the two trace checkboxes are reloaded from the session classes' trace flags. One
 * actionPerformed serves both the menu items and LogDialog's buttons, and it picks the action from
 * characters of the label text.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTrapSession;
import com.cisco.dcbu.lib.snmp.VshManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.GenUtil;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LogWindow extends JTextArea implements ActionListener
  {

  protected JPopupMenu _menu;

  protected JCheckBoxMenuItem _snmpTrace;
  protected JCheckBoxMenuItem _trapTrace;

  public LogWindow()
    {
    addMouseListener(
      new MouseAdapter()
      {
      void checkPopup(final MouseEvent e)
        {
        // Both press and release are checked because which of the two is the popup trigger differs
        // between platforms.
        if (e.isPopupTrigger())
          {
          if (_menu == null) _menu = buildMenu();
          _snmpTrace.setSelected(SnmpSession.isTrace());
          // _trapTrace is tested for null, so an overriding buildMenu may leave out the trap item.
          // _snmpTrace has no such test and must always be built.
          if (_trapTrace != null) _trapTrace.setSelected(SnmpTrapSession.isTrace());
          _menu.show(LogWindow.this, e.getX(), e.getY());
          }
        }
      public void mousePressed(MouseEvent e) { checkPopup(e); }
      public void mouseReleased(MouseEvent e) { checkPopup(e); }
      });
    }

  protected JPopupMenu buildMenu()
    {
    JPopupMenu menu = new JPopupMenu();
    final String[] labels =
      {
      "Clear",
      "Copy",
      "Export...",
      };
    for (int i = 0; i < labels.length; ++i)
      menu.add(addItem(labels[i], false));

    menu.addSeparator();

    menu.add(addItem("SNMP Statistics", false));
    menu.add(addItem("Thread Dump", false));
    menu.add(addItem("Thread Dump with Stack Trace", false));
    // The two checkboxes are kept in fields so that the popup can load their state and the handler
    // can read it.
    menu.add(_snmpTrace = (JCheckBoxMenuItem) addItem("Trace SNMP", true));
    menu.add(_trapTrace = (JCheckBoxMenuItem) addItem("Trace Traps", true));
    menu.add(addItem("Vsh Dump", false));
    return menu;
    }

  protected JMenuItem addItem( String label, boolean checkbox )
    {
    JMenuItem mi = checkbox ? new JCheckBoxMenuItem(label) : new JMenuItem(label);
    mi.addActionListener(this);
    return mi;
    }

  public void actionPerformed(ActionEvent e)
    {
    String cmd = ((AbstractButton) e.getSource()).getText();

    // Dispatch reads label characters, so renaming a label can change its action. After 'C', the
    // second letter 'l' or 'o' splits Clear from Copy. After 'T', the seventh character splits
    // Trace SNMP ('S'), Trace Traps ('T') and the two thread dumps (a space).
    switch (cmd.charAt(0))
      {
      case 'C': // Clear or Copy
        if (cmd.charAt(1) == 'l') // Clear
          {
          setText(" "); // One space so we can take off after this step.
          setText(null);
          // Garbage collection is queued behind the events already pending, so the cleared area is
          // shown first.
          SwingUtilities.invokeLater(
            new Runnable() // After all the rest stuff is done, do the following
            {
            public void run()
              {
              System.gc(); // That can take sometime!
              }
            });
          }
        else copy();
        break;
      case 'E':
        {
        Window w = SwingUtilities.windowForComponent(this);
        // Inside a dialog such as LogDialog, the window's parent is used as the frame, so that
        // parent must be a JFrame or the cast throws.
        JFrame f = (JFrame) (w instanceof JFrame ? w : w.getParent());
        String fName = Util.getFileName(f, "*.txt", 1);
        // A null name is taken as no file chosen, and nothing is written.
        if (fName != null)
          {
          try
            {
            FileWriter out = new FileWriter(fName);
            // Writes the whole content of the text area through JTextComponent.write.
            write(out);
            out.close();
            }
          catch (IOException ex)
            {
            Util.errorMessage(this, "Can't write: " + ex.getMessage());
            }
          }
        break;
        }
      case 'S':
        DefaultLogger._DumpLogger.info(SnmpSession.getStatsInfo());
        DefaultLogger._DumpLogger.info(SnmpTrapSession.getStatsInfo());
        break;
      case 'T':
        if (cmd.charAt(6) == 'S')
          SnmpSession.setTrace(_snmpTrace.isSelected());
        else if (cmd.charAt(6) == 'T' && _trapTrace != null)
          SnmpTrapSession.setTrace(_trapTrace.isSelected());
        else
          {
          // Both thread dump items reach this branch, and only the longer label contains "Stack
          // Trace".
          boolean showStackTrace = cmd.contains("Stack Trace");
          DefaultLogger._DumpLogger.info(GenUtil.dumpAllThreads(showStackTrace));
          }
        break;
      case 'V':
        DefaultLogger._DumpLogger.info(VshManager.getInstance().info());
    }

    }

  protected boolean isSnmpTraceSelected()
    {
    return _snmpTrace.isSelected();
    }

  /**
   * Sets the level on each named log4j logger and skips null or empty names. A null level or a
   * null array does nothing. For "snmp" it also sets every existing logger whose name starts with
   * "snmp", except "snmp.trap". So with {"snmp"}, a logger named "snmp.session" changes but
   * "snmp.trap" keeps its level.
   */
  public static void setLogLevel
    ( Level level
    , String[] categoryNames )
    {
    if (level == null || categoryNames == null) return;

    Logger _Logger = null;
    for (int i = 0; i < categoryNames.length; ++i)
      {
      if (categoryNames[i] == null || categoryNames[i].length() <= 0)
        continue;
      _Logger = LogManager.getLogger(categoryNames[i]);
      _Logger.setLevel(level);
      if (categoryNames[i].equals("snmp"))
        {
        Enumeration en = LogManager.getCurrentLoggers();
        while (en.hasMoreElements())
          {
          Logger log = (Logger) en.nextElement();
          if (log.getName().startsWith("snmp") && !log.getName().equals("snmp.trap"))
            log.setLevel(level);
          }
        }
      }
    }

  }

/*
 * Runs the CLI commands the user types on the switches selected in the table inherited from
 * ShowTechSupport, reusing that dialog and overriding its hooks for the description, the default
 * zip name, the commands panel, the per-switch thread and the timeout. buildCommandsPanel fills
 * _values, and the other methods read those same slots back, so the slot order is shared state.
 * getCommandText gives the typed commands, and buildCliThreads makes one CliThread per switch that
 * writes to a ".txt" file.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class RunCLICommands extends ShowTechSupport{

  private JTextArea commands;

  static final String CLI_DESCR = "The CLI commands typed by user are run on the selected switches and the output up to the CLI command prompt is saved to the specified folder as <SWITCH NAME>.txt. ";
  static final String DEFAULT_CLI__ZIP_FILE_NAME = "CLICommands.zip";

  /**
   * Labels pair by index with the _values slots built in buildCommandsPanel: timeout at 0, folder
   * at 1, the zip checkbox row at 2 with no label, and commands at 3.
   */
  static final String[] RUN_LABELS = {
          "TCP Timeout:",
          "Folder:",
          "",
          "Command(s):"
      };

  public RunCLICommands(JFrame parent){
    super(parent, "Run CLI Commands");
  }

  protected String getDescription() {
      return CLI_DESCR;
  }

  protected String getDefaultZipFileName() {
    return DEFAULT_CLI__ZIP_FILE_NAME;
  }


  String getCommandText(){
      // Surrounding blank lines are trimmed before the terminator is added, so "show version \n"
      // becomes "show version\nend\n".
      return commands.getText().trim() + "\nend\n";  // add end to stop collecting of output
  }

  protected int getColumnOffset(){
    return 1;
  }

/**
 * Add a Commands CLI panel to the command table.
 */
  protected JPanel buildCommandsPanel() {
    _values = new JComponent[RUN_LABELS.length];

    String userHome = System.getProperty("user.home","");
    KTextField tf = new KTextField(userHome, 50);
    JButton btn = new JButton("...");
    btn.addActionListener(this);
    btn.setMargin(DialogUtil.getInsets());
    // Slot 0 holds the timeout in seconds, which getTimeOut later reads back and converts.
    _values[0] = new FieldPanel(3, 10, 1, 120, "seconds");
    _values[1] = _fileFp = new FieldPanel(tf, btn);

    Box box = new Box(BoxLayout.X_AXIS);
    _zipCb = new JCheckBox("Compress all files as", true);
    _zipCb.addItemListener(this);
    box.add(_zipCb);
    btn = new JButton("...");
    btn.addActionListener(this);
    btn.setMargin(DialogUtil.getInsets());
    // The zip path starts as the user's home folder joined with getDefaultZipFileName, which gives
    // CLICommands.zip here.
    tf = new KTextField(userHome + File.separator + getDefaultZipFileName(), 25);
    _zipFp = new FieldPanel(tf, btn);
    box.add(_zipFp);
    _values[2] = box;

    commands = new JTextArea();
    commands.setEditable(true);
    commands.setLineWrap(true);
    commands.setWrapStyleWord(true);
    commands.setOpaque(true);
    commands.setFont((Font)UIManager.getDefaults().get("Table.font"));

    JScrollPane sp = new JScrollPane(commands);
    sp.setPreferredSize(new Dimension(200, 100));
    _values[3] = sp;
    // Column index 2 is removed from the inherited table's column model before the panel is laid
    // out.
    _table.removeColumn(_table.getColumnModel().getColumn(2));
    JPanel pnl = DialogUtil.buildPanel(DialogUtil.buildLabels(RUN_LABELS), _values);
    return pnl;
  }

  protected CliThread buildCliThreads(SnmpPeer peer, String fname, JFrame parent, int timeout, String abfname){
    String fileExt = ".txt";
    // The same extension goes on both names, so the name "sw1" is written as "sw1.txt".
    return new CliThread(peer, fname + fileExt, parent, timeout, abfname + fileExt, false);
  }

  protected int getTimeOut(){
    // Converts the seconds in slot 0 to milliseconds, so 10 becomes 10000.
    return ((FieldPanel)_values[0]).getInt() * 1000;
  }

}

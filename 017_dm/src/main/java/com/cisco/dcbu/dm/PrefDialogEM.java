/*
 * Shows and applies client preferences for SNMP retries and timeout, status polling, packet
 * tracing, WWN display, telnet and SSH, CLI timeout, tooltips, port labels, table export and, off
 * Windows, the browser. Each time the dialog is shown it copies the current static settings into
 * its fields. Apply or OK validates the numbers and writes the fields back to those statics and to
 * the discovery peer. The static load and save methods persist the same settings, through
 * DmPreferences from version 2.0(0) on, or else as a binary file read and written positionally, so
 * both methods must keep one field order.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.ClientCache;

import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Components are built once in the constructor and kept in _values; setVisible, not the
 * constructor, refreshes their contents on each show.
 */
public
class PrefDialogEM extends JDialog implements ActionListener  {

  /**
   * Layout level; load reads its extra trailing fields only when the file's level is 8 or 9.
   */
  static final int VERSION = 9;
  /**
   * The static load and save use this path, not the instance field _fileName.
   */
  static final String FILENAME = ClientCache.getLocation() + "dmpref.dat";

  /**
   * CLI session timeout in seconds; actionPerformed accepts 0 to 525600, and the label states that
   * 0 disables it.
   */
  JTextField _cliTimeout;

  protected int _version = VERSION;
  protected String _fileName = FILENAME;
  /**
   * Help key handed to the help dialog by helpAction.
   */
  protected String _help = "dmPreferences";
  /**
   * actionPerformed branches on the first character of the action command; 'A', 'H' and 'C' are
   * the initials of three of these labels.
   */
  final String[] _Buttons = { "Apply", "OK", "Help", "Close" };

  protected JCheckBox _enablePoll;
  protected JLabel _pollUnit;
  protected JLabel _retryLabel;
  protected JLabel _timeoutLabel;
  protected JLabel _retryLabel3;

  protected JTextField _pollInterval;
  protected JTextField _retryCount;
  protected JTextField _timeout;

  /**
   * One component per row, indexed by the constants below; its length is _totalNumFields.
   */
  protected JComponent[] _values;
  protected JPanel _pollingPanel;
  protected JPanel _SnmpPanel;

  /**
   * UNIX_BROWSER must stay the highest index, because the Windows row count drops exactly that
   * slot.
   */
  static final int SNMP_PANEL = 0;
  static final int POLLING_PANEL = 1;
  static final int COMMON_SEPERATOR = 2;
  static final int TRACE_SNMP = 3;
  static final int TRAP_REGISTER = 4;
  static final int SHOW_WWN = 5;
  static final int WWN_CHOICE = 6;
  static final int SHOW_TIME_DT = 7;
  static final int TELNET_PATH = 8;
  static final int USE_SSH = 9;
  static final int SSH_PATH = 10;
  static final int CLI_SESN_TIMEOUT = 11;
  static final int SHOW_TOOLTIP = 12;
  static final int VIEW_PORT_LABEL = 13;
  static final int EXPORT = 14;
  static final int UNIX_BROWSER = 15;

  /**
   * On Windows the count equals UNIX_BROWSER (15), leaving out the browser row; elsewhere it is
   * 16.
   */
  int _totalNumFields = (DM._IsWindows)?UNIX_BROWSER:UNIX_BROWSER+1;

  public
  PrefDialogEM(JFrame parent, String title) {
    super(parent, title + " - Preferences");

    // The polling panel must be built first: the SNMP panel's labels copy _pollInterval's
    // foreground, so swapping these calls would throw a NullPointerException.
    _pollingPanel = buildPollingPanel();
    _SnmpPanel = buildSnmpPanel();

    // Only the length matters here: it fixes the number of rows, and the entries stay null.
    String[] labels = new String[_totalNumFields];

    _values = new JComponent[labels.length];

    _values[SNMP_PANEL] = _SnmpPanel;
    _values[POLLING_PANEL] = _pollingPanel;
    _values[COMMON_SEPERATOR] = new DialogSeparator();

    // Fills the slots from TRACE_SNMP onward; it must run before buildPanel reads _values.
    buildComponents( _values);
    JPanel main = DialogUtil.buildPanel(DialogUtil.buildLabels(labels), _values);
    DialogUtil.buildDialog(this, parent, main, DialogUtil.buildButtons(_Buttons, this));
  }

  protected JPanel
  buildPollingPanel() {

    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    _enablePoll = new JCheckBox("Enable status polling every");
    _pollInterval = new JTextField(5);

    p.add(_enablePoll);
    p.add(_pollInterval);

    _pollUnit = new JLabel(" secs");
    // The unit label takes the text field's foreground colour.
    _pollUnit.setForeground(_pollInterval.getForeground());

    p.add(_pollUnit);

    return p;
  }

  protected JPanel
  buildSnmpPanel() {

    // Reads as one sentence, "Retry requests N time(s) after T sec timeout", where N and T are the
    // editable fields.
    JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    _retryLabel = new JLabel("Retry requests ");
    _retryLabel.setForeground(_pollInterval.getForeground());

    p1.add(_retryLabel);

    _retryCount = new JTextField(2);
    p1.add(_retryCount);

    _timeoutLabel = new JLabel(" time(s) after ");
    _timeoutLabel.setForeground(_pollInterval.getForeground());
    p1.add(_timeoutLabel);

    _timeout = new JTextField(4);
    p1.add(_timeout);

    _retryLabel3 = new JLabel(" sec timeout"); 
    _retryLabel3.setForeground(_pollInterval.getForeground());
    p1.add(_retryLabel3);

    return p1;
  }


  /**
   * Creates the rows from TRACE_SNMP to UNIX_BROWSER; setVisible sets their values, and only the
   * telnet and browser paths are also seeded here.
   */
  private void
  buildComponents(JComponent[] _values) {

    _values[TRACE_SNMP] = new JCheckBox("Trace SNMP packets in Message Log");

    // A port of -1 appears as n/a in the checkbox text.
    String trapPort = DM._Port == -1 ? "n/a" : Integer.toString(DM._Port);
    _values[TRAP_REGISTER] = new JCheckBox("Register for Events after Open, listen on Port "+trapPort);

    // The command "WWN" starts with 'W', which actionPerformed uses to enable or disable the
    // replace/prepend choice as the box is toggled.
    _values[SHOW_WWN] = new JCheckBox("Show WorldWideName (WWN) Vendor");
    ((JCheckBox)_values[SHOW_WWN]).setActionCommand("WWN");
    ((JCheckBox)_values[SHOW_WWN]).addActionListener(this);

    // Radio index 0 is replace and 1 is prepend, matching how setVisible and actionPerformed map
    // WwnDictionary.isPrepend.
    _values[WWN_CHOICE] = new FieldPanel(new JLabel("       "), new RadioButtonPanel(new String[] {"replace","prepend"}, 2), 25);

    _values[SHOW_TIME_DT] = new JCheckBox("Show Timestamps as Date/Time");

    JButton browseTelnetPathBtn = new JButton("...");
    browseTelnetPathBtn.setMargin(DialogUtil.getInsets());
    browseTelnetPathBtn.addActionListener(this);
    // 'T' makes actionPerformed open a file chooser for the telnet client.
    browseTelnetPathBtn.setActionCommand("T");
    FieldPanel telnetFp  = new FieldPanel(new JLabel("Telnet Path: "), 25);
    telnetFp.add(new Filler(FieldPanel._FillerSize));
    telnetFp.add(browseTelnetPathBtn);

    _values[TELNET_PATH] = telnetFp; 
    ((FieldPanel)_values[TELNET_PATH]).setText(ExternalTools._TelnetClient);

    // "SSH" starts with 'S', which actionPerformed uses to enable the SSH path field.
    _values[USE_SSH] = new JCheckBox("Use Secure Shell instead of Telnet");
    ((JCheckBox)_values[USE_SSH]).setActionCommand("SSH");
    ((JCheckBox)_values[USE_SSH]).addActionListener(this);
    _values[SSH_PATH] = new FieldPanel(new JLabel("        Path: "), 25);

    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    p.add(new JLabel("CLI Session Timeout: "));
    _cliTimeout = new JTextField(6);
    p.add(_cliTimeout);
    p.add(new JLabel(" secs (0=disable)"));

    _values[CLI_SESN_TIMEOUT] = p;

    _values[SHOW_TOOLTIP] = new JCheckBox("Show Tooltips in Physical View");

    // Index 0 is FICON and 1 is Interface; actionPerformed compares the selected index with
    // PhysicalView._LabelPort.
    _values[VIEW_PORT_LABEL] = new FieldPanel(new JLabel("Label Physical View Ports With:"), new RadioButtonPanel(new String[] {"FICON","Interface"}, 2), 25);

    // Index 1 selects XML export.
    _values[EXPORT] = new FieldPanel(new JLabel("Export Table:"), new RadioButtonPanel(new String[] {"Tab-Delimited","XML"}, 2), 25);

    // The browser row exists only off Windows; every other use of UNIX_BROWSER is guarded by the
    // same test.
    if (!DM._IsWindows) {
      _values[UNIX_BROWSER] = new FieldPanel(new JLabel("Browser: "), 25);
      ((FieldPanel)_values[UNIX_BROWSER]).setText(ExternalTools._UnixBrowser);
    }
  }


  /**
   * Every show reloads the fields from the live settings, so edits that were never applied are
   * gone when the dialog is reopened.
   */
  public void
  setVisible(boolean visible) {

    if (visible) {
      _enablePoll.setSelected(PhysicalStatus._StatusPollTimerEnable);
      _pollInterval.setText(Integer.toString(PhysicalStatus._StatusPollInterval));
      _retryCount.setText(Integer.toString(Discover.getPeer().getRetries()));
      // The peer keeps its timeout in milliseconds, so 5000 is shown as 5; integer division drops
      // any fraction.
      _timeout.setText(Integer.toString(Discover.getPeer().getTimeout()/1000));
      ((JCheckBox)_values[TRACE_SNMP]).setSelected(SnmpSession.isTrace());
      ((JCheckBox)_values[TRAP_REGISTER]).setSelected(Discover._IsTrapRegisterNeeded);
      ((JCheckBox)_values[SHOW_WWN]).setSelected(WwnDictionary.isEnabled());
      ((RadioButtonPanel)((FieldPanel)_values[WWN_CHOICE]).getComponent()).getButton(WwnDictionary.isPrepend() ? 1 : 0).setSelected(true);
      ((FieldPanel)_values[WWN_CHOICE]).setEnabled(((JCheckBox)_values[SHOW_WWN]).isSelected());
      ((JCheckBox)_values[SHOW_TIME_DT]).setSelected(SnmpTimeticks._ShowDateTime);
      ((FieldPanel)_values[TELNET_PATH]).setText(ExternalTools._TelnetClient);
      ((JCheckBox)_values[USE_SSH]).setSelected(ExternalTools._UseSSH);
      ((FieldPanel)_values[SSH_PATH]).setText(ExternalTools._SSHPath);
      ((FieldPanel)_values[SSH_PATH]).setEnabled(DM._IsWindows && ExternalTools._UseSSH);
      _cliTimeout.setText(Integer.toString(Vsh.getTimeout()));
      ((JCheckBox)_values[SHOW_TOOLTIP]).setSelected(PhysicalView._EnableTooltips);
      // A lexicographic string comparison of the system version against "1.3(4)" decides whether
      // the port-label row is shown at all.
      _values[VIEW_PORT_LABEL].setVisible(Discover.getSysVersionWithMinor().compareTo("1.3(4)") >= 0);
      ((RadioButtonPanel)((FieldPanel)_values[VIEW_PORT_LABEL]).getComponent()).getButton(PhysicalView._LabelPort).setSelected(true);
      ((RadioButtonPanel)((FieldPanel)_values[EXPORT]).getComponent()).getButton(KTable._ExportAsXML?1:0).setSelected(true);

      if (!DM._IsWindows) { 
        ((FieldPanel)_values[UNIX_BROWSER]).setText(ExternalTools._UnixBrowser);
      }
    }

    // Runs after the refresh, so the dialog appears with current values.
    super.setVisible(visible);
  }

  public void actionPerformed(ActionEvent e) {

    // 'S', 'W', 'T' and 'H' are handled and return; any other character falls through to the apply
    // and hide steps.
    char ch = e.getActionCommand().charAt(0);

    if (ch == 'S') {
      ((FieldPanel)_values[SSH_PATH]).setEnabled(((JCheckBox)_values[USE_SSH]).isSelected());
      return;
    }

    if (ch == 'W') {
      ((FieldPanel)_values[WWN_CHOICE]).setEnabled(((JCheckBox)_values[SHOW_WWN]).isSelected());
      return;
    }

    if (ch == 'T') {
      // A null result leaves the current path in the field.
      String fName = Util.getFileName(DeviceManager.getInstance(), "Browse Telnet Client Path", "", FileDialog.LOAD, null, true);
      if (fName != null) {
        // On Windows a path containing a space is wrapped in double quotes, so C:\Program
        // Files\t.exe is stored inside quote marks.
        if (DM._IsWindows && fName.indexOf(" ") != -1)  {
          fName = '"' + fName + '"';
        }

        ((FieldPanel)_values[TELNET_PATH]).setText(fName);
      }
      return;
    }

    if (ch == 'H') {
      helpAction();
      return;
    }

    // Every command except 'C' validates and applies; 'C' skips straight to hiding.
    if (ch != 'C') {

      // All parsing and range checks come before the first setting is written, so a rejected value
      // leaves every setting unchanged.
      try {
        boolean isPolling = _enablePoll.isSelected();
        int interval = Integer.parseInt(_pollInterval.getText());
        int retries = Integer.parseInt(_retryCount.getText());
        int timeout = Integer.parseInt(_timeout.getText());
        // Timeout in seconds must be 3 to 30; grabFocus moves the cursor to the bad field before
        // the message appears.
        if ((timeout < 3) || (timeout > 30)){
          _timeout.grabFocus();
          throw new NumberFormatException("Choose a value between 3 and 30 for timeout");
        }
        if ((retries < 0) || (retries > 5)){
          _retryCount.grabFocus();
          throw new NumberFormatException("Choose a value between 0 and 5 for retries");
        }
        // The interval must exceed the timeout: timeout 5 with interval 5 is rejected, interval 6
        // passes.
        if (interval <= timeout){
          _pollInterval.grabFocus();
          throw new NumberFormatException("Poll interval must be greater than timeout");
        }

        int vshTimeout = Integer.parseInt(_cliTimeout.getText());
        // 60*24*365 = 525600 is the upper bound, and 0 is allowed.
        if (vshTimeout < 0 || vshTimeout > (60 * 24 * 365)) {
          throw new NumberFormatException("CLI session timeout range is 0-525600");
        }

        // Seconds go back to milliseconds, so 10 becomes 10000.
        Discover.getPeer().setTimeout(timeout*1000);
        Discover.getPeer().setRetries(retries);
        SnmpSession.setTrace(((JCheckBox)_values[TRACE_SNMP]).isSelected());
        Discover._IsTrapRegisterNeeded = ((JCheckBox)_values[TRAP_REGISTER]).isSelected();

        // The interval is taken over, and the timer rescheduled, only when polling is on and the
        // value changed; with polling off the typed interval is validated but dropped.
        if (isPolling && interval != PhysicalStatus._StatusPollInterval) {
          PhysicalStatus._StatusPollInterval = interval;
          PhysicalStatus.getInstance().resetStatusTimerInterval();
        }

        PhysicalStatus._StatusPollTimerEnable = isPolling;
        // Called on every apply, so the timer state follows the checkbox even when the interval
        // did not change.
        PhysicalStatus.getInstance().setStatusTimer(PhysicalStatus._StatusPollTimerEnable);
        WwnDictionary.setEnabled(((JCheckBox)_values[SHOW_WWN]).isSelected());
        WwnDictionary.setPrepend(((RadioButtonPanel)((FieldPanel)_values[WWN_CHOICE]).getComponent()).getSelected() == 1);
        SnmpTimeticks._ShowDateTime = ((JCheckBox)_values[SHOW_TIME_DT]).isSelected();
        ExternalTools._TelnetClient = ((FieldPanel)_values[TELNET_PATH]).getText();
        ExternalTools._UseSSH = ((JCheckBox)_values[USE_SSH]).isSelected();
        ExternalTools._SSHPath = ((FieldPanel)_values[SSH_PATH]).getText();
        Vsh.setTimeout(vshTimeout);
        PhysicalView._EnableTooltips = ((JCheckBox)_values[SHOW_TOOLTIP]).isSelected();
        int physicalViewPort = ((RadioButtonPanel)((FieldPanel)_values[VIEW_PORT_LABEL]).getComponent()).getSelected();
        // Ports are relabelled only when the choice changed: 1 gives interface labels, any other
        // index FICON.
        if (physicalViewPort != PhysicalView._LabelPort) {
          PhysicalView._LabelPort = physicalViewPort;
          if (PhysicalView._LabelPort == 1)
            DmSystem.showPortLabelsAsIf(null, Discover.getPeer());
          else
            DmSystem.showPortLabelsAsFICON(null, Discover.getPeer());
        }
        KTable._ExportAsXML = ((RadioButtonPanel)((FieldPanel)_values[EXPORT]).getComponent()).getSelected() == 1;
        
        // An address that cannot be resolved turns proxy use off instead of failing the apply.
        try {
            Discover._ProxyAddr = OpenDialog.getProxyAddress(true, Discover._ProxyAddrString);
        } catch (Exception ex1) {
            Discover._ProxyAddr = null;
            Discover._UseProxy = false;
            System.out.println("PrefDialogEM Discover._UseProxy="+ Discover._UseProxy);
        }

        if (!DM._IsWindows) {
          FieldPanel fp = (FieldPanel)_values[UNIX_BROWSER];
          // An empty browser field keeps the previous browser setting.
          if (fp.getText() != null && fp.getText().length() > 0) ExternalTools._UnixBrowser = fp.getText();
        }

      } catch (NumberFormatException ex) {
        // Shows the range or parse message and returns, leaving the dialog open even after OK.
        Util.errorMessage(this, ex.getMessage());
        return;
      }
    }

    // Apply keeps the dialog open; all other commands that reach here hide it.
    if (ch != 'A') {
      setVisible(false);
    }
  }

  /**
   * Restores the saved settings into the static fields, without touching the dialog's components.
   */
  protected static void
  load() throws IOException {

    // The version is a fixed string; an empty value or one starting with "sj" would be treated as
    // 2.1(1).
    String NMSVersion = "4.2(9)"; 
    if (NMSVersion.equals("") || NMSVersion.startsWith("sj")) NMSVersion = "2.1(1)";
    SwitchVersion dmVersion = new SwitchVersion(NMSVersion);
    // From 2.0(0) on, DmPreferences loads the settings and the binary file is not read.
    if (!dmVersion.lessThan(new SwitchVersion("2.0(0)"))) {
      DmPreferences.load();
      return;
    }

    // A missing or unreadable file throws IOException to the caller.
    DataInputStream is = new DataInputStream(new FileInputStream(FILENAME));

    try {
      // Level written by save; the fields after it are read in exactly the order save writes them.
      int version = is.readInt();

      boolean isPolling = is.readBoolean();
      int interval = is.readInt();

      if (isPolling && interval != PhysicalStatus._StatusPollInterval) 
        PhysicalStatus._StatusPollInterval = interval;

      PhysicalStatus._StatusPollTimerEnable = isPolling;

      // Retries, written as an int, are narrowed to short; the timeout stays in milliseconds as
      // saved.
      SnmpPeer._Retries = (short)is.readInt();
      SnmpPeer._Timeout = is.readInt();

      Discover._IsTrapRegisterNeeded = is.readBoolean();
      // Read only to keep the later fields aligned; save writes true here.
      is.readBoolean(); // unused flag
      WwnDictionary.setEnabled(is.readBoolean());
      WwnDictionary.setPrepend(is.readBoolean());
      SnmpTimeticks._ShowDateTime = is.readBoolean();
      ExternalTools._UseSSH = is.readBoolean();
      ExternalTools._SSHPath = is.readUTF();
      PhysicalView._EnableTooltips = is.readBoolean();
      KTable._ExportAsXML = is.readBoolean();

      // Levels 8 and 9 carry the CLI timeout; older files end before it, so the current value is
      // kept.
      if (version == 9 || version == 8)
        Vsh.setTimeout(is.readInt());

      // Only level 9 carries the port-label index.
      if (version == 9)
        PhysicalView._LabelPort = is.readInt();

    } catch (IOException ex) {
      throw ex;
    } finally {
      // The stream is closed whether reading succeeds or fails.
      is.close();
    }
  }

  /**
   * Writes the level 9 layout that load reads back field by field.
   */
  protected static void
  save() throws IOException {

    String NMSVersion = "4.2(9)"; 
    if (NMSVersion.equals("") || NMSVersion.startsWith("sj")) NMSVersion = "2.1(1)";
    SwitchVersion dmVersion = new SwitchVersion(NMSVersion);
    // From 2.0(0) on, DmPreferences saves the settings and the binary file is not written.
    if (!dmVersion.lessThan(new SwitchVersion("2.0(0)"))) {
      DmPreferences.save();
      return;
    }

    DataOutputStream os = new DataOutputStream(new FileOutputStream(FILENAME));

    try {
      os.writeInt(9); // write level
      os.writeBoolean(PhysicalStatus._StatusPollTimerEnable);
      os.writeInt(PhysicalStatus._StatusPollInterval);
      // Retries and timeout come from the live peer, the timeout in milliseconds.
      os.writeInt(Discover.getPeer().getRetries());
      os.writeInt(Discover.getPeer().getTimeout());
      os.writeBoolean(Discover._IsTrapRegisterNeeded);
      // Placeholder that load reads and discards, kept so the later fields line up.
      os.writeBoolean(true);
      os.writeBoolean(WwnDictionary.isEnabled());
      os.writeBoolean(WwnDictionary.isPrepend());
      os.writeBoolean(SnmpTimeticks._ShowDateTime);
      os.writeBoolean(ExternalTools._UseSSH);
      os.writeUTF(ExternalTools._SSHPath);
      os.writeBoolean(PhysicalView._EnableTooltips);
      os.writeBoolean(KTable._ExportAsXML);
      // Level 8 field; load reads it only for levels 8 and 9.
      os.writeInt(Vsh.getTimeout());

      //ver 9 writes the following fields
      os.writeInt(PhysicalView._LabelPort);

      os.close();
    } catch (IOException ex) {
      throw ex;
    } finally {
      os.close();
    }
  }

  /**
   * Any failure while opening help, including a null _Instance, is swallowed, so the Help button
   * never raises an error.
   */
  protected void helpAction() {
    try {
      DeviceManager._Instance.helpDialog(_help);
    } catch (Exception ex) {
    }
  }
}

/*
 * A Swing form that starts a configuration copy between the switch and a file server over SNMP and
 * then polls until the copy ends. build() sets default source and destination choices, the server
 * address, the file name and the credentials, and registers this form as the change listener.
 * itemStateChanged keeps the server, file, protocol and credential fields enabled only where they
 * apply. set() checks the address, turns the selected buttons into MIB enum values, starts the
 * copy through CopyConfigUtil and starts a 3-second Swing timer. Each tick reaches doIt, which
 * calls pollSwitch until the copy reports success or failure; the shared state is _index,
 * _ccStatusPDU, _statusTimer and _elapsedPollTime.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.admin;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CopyConfigUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.NetUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.Timer;

//----------------------------------------------------------------------
public class EditConfigForm
  extends EditForm
  implements ItemListener {
  static final int IPV4 = 1;
  /**
   * Indexes into _values and the form's components: position 0 holds the source radio panel and
   * position 1 the destination radio panel.
   */
  static final int COPY_FROM = 0;
  static final int COPY_TO = 1;

  /**
   * Component positions of the server fields, used with setComponentText, setEnabled and
   * buildComponent; position 5 is also read as the protocol radio panel.
   */
  static final int IPADDRESS = 3;
  static final int FILENAME = 4;
  static final int PROTOCOL = 5;
  static final int USER = 6;
  static final int PASSWORD = 7;

  // state for polling the copy status
  SnmpPDU _ccStatusPDU;
  /**
   * Row index returned by CopyConfigUtil.CopyConfig; it is reused for the status PDU, the
   * error-table query and the final row deletion.
   */
  int[] _index;
  /**
   * Created in set(). Its ticks arrive in doIt, which tells them apart from button actions by
   * comparing the event source.
   */
  protected javax.swing.Timer _statusTimer;
  /**
   * Seconds since polling began. doIt adds 3 before each pollSwitch call, so the first status
   * shown is "3 secs".
   */
  int _elapsedPollTime;

  /**
   * Enum lists of MIB nodes 0, 1 and 5, read in build(). A selected button index is used directly
   * as the array index, so the button order must match the enum order.
   */
  MibEnum[] srcEnums;
  MibEnum[] dstEnums;
  MibEnum[] protocolEnums;

  /**
   * Assigned only in buildComponent for the FILENAME position; build(), set() and itemStateChanged
   * all dereference it.
   */
  FieldPanel _fileName;

  //--------------------------------------------------------------------
  public EditConfigForm(String[] vars) {
    super(vars);
  }

  //--------------------------------------------------------------------
  protected void build() {
    // After the base build, source button 1 and destination button 0 become the default selection.
    super.build();
    ((RadioButtonPanel) getComponentAt(0)).setSelected(1);
    ((RadioButtonPanel) getComponentAt(1)).setSelected(0);

    // On switches older than 2.1(0), the last destination button is hidden. The second destination
    // button is hidden on every version.
    if (Discover.isSysVersionlessThan("2.1(0)")) {
      ( (RadioButtonPanel) getComponentAt(1)).getButton(
        ( (RadioButtonPanel) getComponentAt(1)).getComponentCount() - 1).
        setVisible(false);
    }
    ( (RadioButtonPanel) getComponentAt(1)).getComponent(1).setVisible(false);
    ( (RadioButtonPanel) getComponentAt(0)).addChangeListener(this);
    ( (RadioButtonPanel) getComponentAt(1)).addChangeListener(this);

    // Prefers the local address used to reach the switch, which matters on a host with several
    // interfaces. Any failure falls back to the host's default address, and if that lookup also
    // fails the field keeps its prior text.
    try {
      Discover.getInstance();
      String localAddr = NetUtil.detectSourceAddress(Discover.getPeer().
          getAddress()).getHostAddress();
      setComponentText(IPADDRESS, localAddr);
    }
    catch (Exception ex) {
      try {
        setComponentText(IPADDRESS, InetAddress.getLocalHost().getHostAddress());
      }
      catch (java.net.UnknownHostException uhe) {
      }
    }

    // Default file name is the device name plus "_cfg.txt", so "sw1" gives "sw1_cfg.txt". This
    // matches the file chooser filter in doIt.
    _fileName.setText(Discover.getDeviceName() + "_cfg.txt");
    ( (RadioButtonPanel) getComponentAt(5)).addChangeListener(this);
    // toggle the protocol buttons so the listener updates the dependent fields
    ( (RadioButtonPanel) getComponentAt(5)).getButton(1).doClick();
    ( (RadioButtonPanel) getComponentAt(5)).getButton(0).doClick();
    // User name and password are prefilled from the SNMP peer's own credentials.
    setComponentText(USER, getPeer().getUserName());
    setComponentText(PASSWORD, getPeer().getAuthPassword());
    getComponentAt(0).setFont(ChangedCellRenderer.getNormalFont());
    getComponentAt(1).setFont(ChangedCellRenderer.getNormalFont());
    getComponentAt(5).setFont(ChangedCellRenderer.getNormalFont());

    // Apply ('A') is enabled here; set() disables it while a copy runs and pollSwitch re-enables
    // it when the copy ends.
    getButton('R').setVisible(false);
    getButton('A').setEnabled(true);

    srcEnums = _mibNodes[0].getEnums();
    dstEnums = _mibNodes[1].getEnums();
    protocolEnums = _mibNodes[5].getEnums();
    setCFSButton();
  }

  // choosing protocol tftp disables user name and password
  //--------------------------------------------------------------------
  public void itemStateChanged(ItemEvent e) {
    String btn;

    // Only selection events are handled, so the deselection of the previous button doesn't trigger
    // a second update.
    if (e.getStateChange() != ItemEvent.SELECTED) {
      return;
    }
    btn = ((JRadioButton) e.getSource()).getText();
    if (btn.equals("tftp") || btn.equals("ftp") || btn.equals("sftp")) {
      // Only a protocol label starting with 't' turns the credential fields off; ftp and sftp turn
      // them on.
      boolean enable = ((JToggleButton) e.getSource()).getText().charAt(0) != 't';
      setEnabled(USER, enable);
      setEnabled(PASSWORD, enable);
    }
    else {
      // Any other button is a source or destination choice. A destination starting with "fabric"
      // disables source buttons 0 and 1 and clicks source button 2. That click fires this listener
      // again with the forced source.
      int selectedTo = ( (RadioButtonPanel) _values[COPY_TO]).getSelected();
      String to = ( (JRadioButton) ( (RadioButtonPanel) _values[
          COPY_TO]).getButton(selectedTo)).getText();
      ( (RadioButtonPanel) _values[0]).getButton(0).setEnabled(!to.startsWith("fabric"));
      ( (RadioButtonPanel) _values[0]).getButton(1).setEnabled(!to.startsWith("fabric"));
      if (to.startsWith("fabric")) {
        ( (RadioButtonPanel) _values[0]).getButton(2).doClick();
      }

      int selectedFrom = ( (RadioButtonPanel) _values[COPY_FROM]).getSelected();
      String from = ( (JRadioButton) ( (RadioButtonPanel) _values[
          COPY_FROM]).getButton(selectedFrom)).getText();
      // The server fields are enabled only when either end's label starts with "server". User and
      // password also require a protocol other than button 0.
      boolean enable = from.startsWith("server") ||
          to.startsWith("server");
      boolean istftp = ( (RadioButtonPanel) _values[PROTOCOL]).
          getSelected() == 0;
      setEnabled(IPADDRESS, enable);
      _fileName.setEnabled(enable);
      setEnabled(PROTOCOL, enable);
      setEnabled(USER, enable && ! (istftp));
      setEnabled(PASSWORD, enable && ! (istftp));
    }
  }

  //--------------------------------------------------------------------
  protected JComponent buildComponent(String varname, MibNode varinfo,
                                      int idx) {
    // The browse button's label begins with '.', the character doIt checks for before opening the
    // file chooser.
    if (idx == FILENAME) {
      JButton browse = new JButton("...");
      browse.addActionListener(this);
      browse.setMargin(DialogUtil.getInsets());
      _fileName = new FieldPanel(20, browse);
      JPanel fileNamePanel = new JPanel(new BorderLayout());
      fileNamePanel.add(
          new JLabel(
          "(Path may need to be relative to TFTP root)"),
          BorderLayout.EAST);

      fileNamePanel.add(_fileName, BorderLayout.WEST);
      return fileNamePanel;
    }
    // set() later casts this to JTextField, which works because JPasswordField extends it.
    if (idx == PASSWORD) {
      return new JPasswordField();
    }

    return super.buildComponent(varname, varinfo, idx);
  }

  //--------------------------------------------------------------------
  protected void get() {}

  //--------------------------------------------------------------------
  protected void addChangeListener(int idx) {}

  //--------------------------------------------------------------------
  protected void set()
    throws Exception {

    // An empty server address is rejected before anything is sent, whichever source and
    // destination are chosen.
    if ( ( (JTextField) _values[IPADDRESS]).getText().equals("")) {
      throw new Exception("Please provide Server Address.");
    }

    SnmpPeer peer = getPeer();
    // The selected button index picks the enum value, so destination button 0 sends
    // dstEnums[0].getValue().
    int srcValue = srcEnums[ ( (RadioButtonPanel) getComponentAt(0)).
        getSelected()].getValue();
    int dstValue = dstEnums[ ( (RadioButtonPanel) getComponentAt(1)).
        getSelected()].getValue();
    String server = ( (JTextField) _values[IPADDRESS]).getText();
    String fileName = _fileName.getText();
    int protocolValue = protocolEnums[ ( (RadioButtonPanel) getComponentAt(
        PROTOCOL)).getSelected()].getValue();
    String user = ( (JTextField) _values[USER]).getText();
    String password = ( (JTextField) _values[PASSWORD]).getText();
    Discover.getInstance();
    // Starts the copy on the switch and keeps the returned row index. The switch version with its
    // minor part is passed along.
    _index = CopyConfigUtil.CopyConfig(peer, srcValue, dstValue,
                                       server, fileName,
                                       protocolValue,
                                       user, password,
                                       Discover.getSysVersionWithMinor());
    // The wait cursor and the disabled Apply button stay in place until pollSwitch sees a state
    // other than 1 or 2.
    _parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    enableButton('A', false);

    // The status request is built once and resent on every tick.
    _ccStatusPDU = CopyConfigUtil.getCopyConfigStatusPDU(_index);

    // start polling for the copy status
    _elapsedPollTime = 0;
    // The 3000 ms period matches the 3 seconds added per tick. This form is the listener, so the
    // ticks go to doIt.
    _statusTimer = new javax.swing.Timer(3000, this);
    _statusTimer.start();
  }

  //--------------------------------------------------------------------
  void pollSwitch()
    throws Exception {

    // Once the form has no parent, polling stops quietly.
    if (_parent == null) {
      _statusTimer.stop();
      return;
    }

    SnmpPDU resp = getPeer().send(_ccStatusPDU);
    // A NULL value means the switch has no status for the row. It is reported as a failure, and
    // doIt stops the timer before rethrowing.
    if (resp.getVar(0).getType() == SnmpVar.NULL) {
      throw new Exception("Copy Config failed: unknown");
    }

    // States 1 and 2 keep polling, 3 is success and 4 is failure. Any other value stops polling
    // and restores the cursor and button without a message.
    int state = ( (SnmpInt) resp.getVar(0)).getValue();
    if (state == 1 || state == 2) {
      setStatus(_elapsedPollTime + " secs");
    }
    else {
      _statusTimer.stop();
      _parent.setCursor(Cursor.getDefaultCursor());
      enableButton('A', true);
      if (state == 3) {
        setStatus("File transfer successful [" + _elapsedPollTime + " secs]");
        // Only a copy from source enum value 4 to destination enum value 3 resets the peer's set
        // count.
        if (srcEnums[ ( (RadioButtonPanel) getComponentAt(0)).getSelected()].
            getValue() ==
            4 &&
            dstEnums[ ( (RadioButtonPanel) getComponentAt(1)).getSelected()].
            getValue() ==
            3) {
          getPeer().resetNumSets();
        }

        // On success the row is deleted here; each failure branch below deletes it on its own.
        CopyConfigUtil.deleteCopyConfigEntry(getPeer(), _index);
      }
      else if (state == 4) {
        setStatus(" "); // clear the dots in status which may have been set from status polling
        // The second returned variable is the fail cause. Cause 7 offers the switch's error log
        // page, 9 shows the error table, and any other cause is thrown with its ccCopyFailCause
        // label.
        int failCause = ( (SnmpInt) resp.getVar(1)).getValue();
        if (failCause == 7) {
          // someConfigApplyFailed
          if (JOptionPane.showConfirmDialog(getParent(),
                                            "The config file had errors.\n" +
                                            "Open error log in browser?",
                                            getParent().getTitle(),
                                            JOptionPane.YES_NO_OPTION,
                                            JOptionPane.WARNING_MESSAGE) ==
              JOptionPane.YES_OPTION) {
            if (SnmpSession.isTrace())
              DefaultLogger._DefLogger.debug("cc error: someConfigApplyFailed, opening http://"
                  + Discover.getLoginDeviceName() +
                  "/configcopy.txt");
            // The log is read over HTTP from the login device name, not from the server address
            // field.
            ExternalTools.openURL("http://" + Discover.
                                  getLoginDeviceName() +
                                  "/configcopy.txt");
          }
          CopyConfigUtil.deleteCopyConfigEntry(getPeer(), _index);
        } else if (failCause == 9) {
          // requestAborted
          String log = getErrorLog(_index);
          // An empty error table is replaced by a fixed message, so the dialog never opens blank.
          if (log.equals("")) {
            log = "RequestAborted, no detailed error.";
          }
          Util.errorMessage(_parent, log);
          CopyConfigUtil.deleteCopyConfigEntry(getPeer(), _index);
        } else {
          CopyConfigUtil.deleteCopyConfigEntry(getPeer(), _index);
          throw new Exception("Copy Config failed: " +
                              MibEnum.getLabel(MibNode.get("ccCopyFailCause").
              getEnums(),
              failCause));
        }
      }
    }
  }

  /**
   * Reads the switch error table for the copy row with one GETBULK over three columns. Each
   * returned group of three values becomes one line of the form "address description". SNMP errors
   * come back as message text instead of being thrown.
   */
  private String getErrorLog(int[] index) {
    try {
      VarBindList vbl = new VarBindList();

      vbl = new VarBindList();
      vbl.add(new SnmpVarBind(new SnmpOID(
          MibNode.get("ccCopyErrorDeviceIpAddressType").getOid(), index)));
      vbl.add(new SnmpVarBind(new SnmpOID(
          MibNode.get("ccCopyErrorDeviceIpAddress").getOid(), index)));
      vbl.add(new SnmpVarBind(new SnmpOID(
          MibNode.get("ccCopyErrorDescription").getOid(), index)));
      vbl = SnmpFetch.getBulk(getPeer(), vbl).getVariables();
      
      if (vbl.size() == 0) {
        return "";
      }

      StringBuffer sb = new StringBuffer();
      int indexLen = MibNode.get("ccCopyErrorDeviceIpAddressType").getOid().length;
      // Steps in threes, reading type, address and description in that order. Type 1, the same
      // value as IPV4, is decoded from octet form; other types use the plain string value.
      for (int i = 0; i < vbl.size(); i += 3) {
        int type = vbl.intValue(i);
        if (type == 1) {
          sb.append(SnmpIpAddress.toString( ( (SnmpString) vbl.get(i + 1).
              getVar()).getValue()));
        }
        else {
          sb.append(vbl.stringValue(i + 1));
        }
        sb.append(" ");
        sb.append(vbl.stringValue(i + 2));
        sb.append("\n");
      }

      return sb.toString();
    }
    catch (SnmpException ex) {
      StringBuffer sb = new StringBuffer();
      sb.append("failed to retreive errorTable: ");
      sb.append(ex.getMessage());
      return sb.toString();
    }
  }

  //--------------------------------------------------------------------
  protected void doIt(char ch, ActionEvent e) throws Exception {
    // A tick adds 3 seconds and then polls. Any failure stops the timer before rethrowing, so a
    // failing poll isn't repeated every 3 seconds.
    if (e.getSource() == _statusTimer) {
      try {
        _elapsedPollTime += 3;
        pollSwitch();
      }
      catch (Exception ex) {
        _statusTimer.stop();
        throw ex;
      }
    } else if (ch == '.') {
      // The chooser filters on "*_cfg.txt". A cancel returns null and leaves the field unchanged.
      String fName = Util.getFileName(DeviceManager.getInstance(), "*_cfg.txt", JFileChooser.OPEN_DIALOG, false);
      if (fName != null) {
        _fileName.setText(fName);
      }
    } else {
      super.doIt(ch, e);
    }
  }

  //--------------------------------------------------------------------
  protected SnmpVar getComponentValue(int idx) throws
      NumberFormatException, Exception {
    try {
      return super.getComponentValue(idx);
    }
    catch (Exception ex) {
      if (idx == IPADDRESS) {
        String server = ( (JTextField) _values[idx]).getText();
        try {
          InetAddress addr = InetAddress.getByName(server);
          return new SnmpIpAddress(addr.getHostAddress());
        }
        catch (Exception ex2) {
          throw ex;
        }
      }
      throw ex;
    }
  }
}

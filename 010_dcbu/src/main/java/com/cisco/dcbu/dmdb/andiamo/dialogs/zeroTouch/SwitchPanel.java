/*
 * First wizard page: lists discovered switches, each with a Select checkbox, and asks for a
 * password typed twice. doFinish gathers the checked rows and checks that at least one is chosen,
 * the password is not empty and both entries match. Only then does it store the chosen switches in
 * the wizard with setSwitches and move to the next page, which reads that list back. The wizard is
 * cast to ZeroTouchWizard in several places, so it must be one.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class SwitchPanel extends ZeroTouchPanel implements ActionListener {
  SnmpKTable _table;
  JWizardFrame _wiz;
  JTextField _password;
  JTextField _confirmPassword;


  public SwitchPanel(JFrame parent, JWizardFrame wiz) {
    // The subnet text is built before super runs, so the wizard must already be a ZeroTouchWizard
    // here or the cast fails.
    super("Step 1 of 2 - Set Password on New Switches", 
        "Newly installed switches on the local subnet " + ((ZeroTouchWizard) wiz).getLocalSubnet() + " are listed below.  " +
        "These switches have a DHCP-assigned IP Address and now need a CLI/SNMPv3 password.  You will " +
        "need to confirm the password to avoid mistakes.  Press \u0091Rediscover\u0092 to refresh this table. " +
        "You can identify a particular switch by checking \u0091Beacon\u0092 to see a flashing LED.  Press \u0091Finish\u0092 " +
        "to set password for selected switches.",
        parent, wiz);
    Box box = new Box(BoxLayout.Y_AXIS);
    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));


    Array data = new Array();
    String[] cols = {"Select", "IP Address", "Model", "Switch WWN", "Serial #", "Switch Version", "DHCP Server"};
    // Only the first entry is true, matching the Select checkbox column.
    boolean[] attrs = {true, false, false, false, false, false, false};

    _wiz = wiz;
    _table = buildTable(cols, attrs, data);
    setAllowedAddRemoveColumn(_table, false);
    TableColumnModel cm = _table.getColumnModel();
    cm.getColumn(0).setMaxWidth(60);

    // Every switch starts selected (Boolean.TRUE), and column 1 holds the DhcpSwitch object that
    // doFinish later reads back with a cast.
    DhcpSwitch[] sws = discoverDhcpSws();
    for (int i = 0; i < sws.length; i++) {
      DhcpSwitch sw = sws[i];
      Object[] row = {Boolean.TRUE, sw, sw.getModel(), sw.getWWN(), sw.getSerialNumber(), 
          sw.getSwVersion(), sw.getDHCPIpAddr(), null};
      data.addElement(row);
    }
    
    
    Box box1 = new Box(BoxLayout.Y_AXIS);
    JLabel[] labels = {new JLabel("Password:", JLabel.RIGHT), new JLabel("Confirm Password:", JLabel.RIGHT)};
    _password = new JPasswordField(20);
    _confirmPassword = new JPasswordField(20);
    JComponent[] fields = {_password, _confirmPassword};
    JPanel panel = DialogUtil.buildPanel(labels, fields);
    box1.add(panel);
    p.add(BorderLayout.NORTH, box1);
    box.add(p);


    JScrollPane sp = new JScrollPane(_table);
    // The size is taken from the table after the initial rows exist, so the scroll pane opens
    // large enough for them.
    sp.setPreferredSize(_table.calcPreferredSize());
    p = new JPanel(new BorderLayout());
    p.add(BorderLayout.CENTER, sp);
    box.add(p);
    
    JPanel p2 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 7));
    JButton _reDiscoverButton = new JButton("Rediscover");
    _reDiscoverButton.addActionListener(this);
    p2.add(_reDiscoverButton);
    box.add(p2);    

    add(box);
  }


  // validate the selection and password, then pass the selected switches to the wizard
  public void doFinish() {
    if (_table.isEditing())
      _table.editingStopped(null);

    int num = 0;
    // The buffer is sized for every row so any number of checked rows fits, and num counts the
    // ones actually filled. Example: with 5 rows and rows 0 and 3 checked, num ends at 2, sws[0]
    // and sws[1] hold those switches and the other slots stay null.
    DhcpSwitch[] sws = new DhcpSwitch[getData(_table).size()];
    for (int i = 0; i < _table.getRowCount(); i++)
        if ((Boolean) _table.getValueAt(i, 0)) {
          DhcpSwitch sw = (DhcpSwitch) _table.getValueAt(i, 1);
          sws[num++] = sw;
        }

    // Checks run in a fixed order: selection, then empty password, then mismatch. Each failure
    // shows an error and returns, so the user stays on this page.
    if (num == 0) {
      error("You must choose at least one switch.");
      return;
    }
    
    if (_password.getText().length() == 0) {
      error("You must provide password.");
      return;
    }

    if (!_password.getText().equals(_confirmPassword.getText())) {
      error("Confirm password failed.");
      return;
    }
    
    try {
      // Copying the first num entries drops the unused null slots, so the wizard gets an array of
      // exactly the chosen switches.
      DhcpSwitch[] finalSws = new DhcpSwitch[num];
      System.arraycopy(sws, 0, finalSws, 0, num);
      ((ZeroTouchWizard) _wiz).setSwitches(finalSws);
      // setSwitches runs before the page change, so the password page's setVisible reads the new
      // list.
      _wiz.show("finalPanel");
    }
    catch (Exception ex) {
      System.out.println("here");
    }
  }
  

  // returns a fixed list of sample switches
  private DhcpSwitch[] discoverDhcpSws() {
    // Builds five fixed entries with literal IP addresses, which InetAddress.getByName parses
    // without a name lookup.
    DhcpSwitch[] sws = new DhcpSwitch[5];
    try {
      sws[0] = new DhcpSwitch(InetAddress.getByName("172.22.46.220"), "DS-C9509", 
          new Wwn(new byte[] {0, 1, 2, 3, 4, 5, 6, 7}), "FOX06350KW1", "6.1", "10.10.10.1");
      sws[1] = new DhcpSwitch(InetAddress.getByName("172.22.46.221"), "DS-C9509",  
          new Wwn(new byte[] {0, 1, 2, 3, 4, 5, 6, 8}), "FOX02112KW3", "6.1", "10.10.10.1");
      sws[2] = new DhcpSwitch(InetAddress.getByName("172.22.46.222"), "DS-C9509",  
          new Wwn(new byte[] {0, 1, 2, 3, 4, 5, 6, 9}), "FOX06420KW1", "6.1", "10.10.10.1");
      sws[3] = new DhcpSwitch(InetAddress.getByName("172.22.46.223"), "DS-C9509",  
          new Wwn(new byte[] {0, 1, 2, 3, 4, 5, 6, 16}), "FOX03518KW2", "6.1", "10.10.10.1");
      sws[4] = new DhcpSwitch(InetAddress.getByName("172.22.46.224"), "DS-C9509",  
          new Wwn(new byte[] {0, 1, 2, 3, 4, 5, 6, 17}), "FOX08321KW6", "6.1", "10.10.10.1");
    }
    catch (Exception ex) {};
    return sws;
  }


  /**
   * For any event whose source is not a JButton, re-fires the data-changed event so the table
   * rereads its rows.
   */
  public void actionPerformed(ActionEvent e) {
    if (!(e.getSource() instanceof JButton))
        getModel(_table).fireTableDataChanged();
  }
  
  
  // creating our version of snmpKTable
  protected SnmpKTable createTable(SnmpTableModel model) {
    return new SnmpSwitchPanelTable(model);
  }

  
  /**
   * Same popup table as on the password page: commands "A" and "N" tick or clear column 0 in every
   * row.
   */
  class SnmpSwitchPanelTable extends SnmpKTable implements ActionListener {
    KTableModel _model;
    String[][] _menuItems = {{"Select All",  "A"}, {"Select None", "N"}};
    
    public SnmpSwitchPanelTable(KTableModel model) {
      super(model);
      _model = model;
    }

    
    protected void buildPopupMenu() {
      _popup = new JPopupMenu();
      for (int i = 0; i < _menuItems.length; i++)
        _popup.add(Util.createMenuItem(_menuItems[i][0], _menuItems[i][1], this));
    }
  
  
    // handle popup menu  actions, call super handler otherwise
    public void actionPerformed(ActionEvent e) {
      if (e.getActionCommand().charAt(0) == 'A' || e.getActionCommand().charAt(0) == 'N') {
        boolean none = e.getActionCommand().charAt(0) == 'N';
        setSelectionAll(none ? Boolean.FALSE : Boolean.TRUE);
      }
      else
        super.actionPerformed(e);
    }
  
  
    // select/deselect all.
    void setSelectionAll(Object value) {
      for (int i = 0; i < _table.getRowCount(); i++)
        _table.setValueAt(value, i, 0);
    }
    
  }
  

  /**
   * Checkbox renderer for a Boolean cell.
   */
  class BeaconRenderer extends JCheckBox implements TableCellRenderer {
    

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
      // A null cell is drawn unchecked.
      setSelected(value == null ? false : ((Boolean) value).booleanValue());
      
      // When the model marks this cell as changed, the renderer prints whether the beacon is being
      // turned on or off.
      if (((KTableModel) table.getModel()).isChanged(row, table.convertColumnIndexToModel(column))) {
        if (((Boolean) value).booleanValue()) 
          System.out.println("send beacon enabled");
        else
          System.out.println("send beacon disabled");
      }
      
      return this;
    }
  }
  
}

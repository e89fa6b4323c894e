/*
 * Second wizard page: shows the switches picked on the previous page in a read-only table above a
 * password field. The constructor builds the layout once. Each time the page is shown, setVisible
 * asks the wizard for its current switch list and rebuilds the table rows from it, so the page
 * always reflects the last selection made on the switch page. doPrevious and doFinish move between
 * pages by name through the shared wizard. createTable returns an inner table subclass whose popup
 * offers Select All and Select None.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zeroTouch;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.util.Array;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableColumnModel;

public class PasswordPanel extends ZeroTouchPanel {
  SnmpKTable _table;
  JWizardFrame _wiz;
  JTextField _password;
  JScrollPane _sp;


  /**
   * Lays out a fixed subnet field, the switch table and the password field; rows are left empty
   * until the page is shown.
   */
  public PasswordPanel(JFrame parent, JWizardFrame wiz) {
    super("Step 2 of 2 - Set SNMP password", 
        "Assign new common user password by entering password and click on 'Finish'.\n" +
        "This password will be used for both CLI and SNMP.",
        parent, wiz);
    Box box = new Box(BoxLayout.Y_AXIS);
    JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
    p.add(new JLabel("Local Subnet: "));
    JTextField subnet = new JTextField("203.0.113.1");
    subnet.setEditable(false);
    p.add(subnet);
    box.add(p);
    box.add(new DialogSeparator(""));

    Array data = new Array();
    String[] cols = {"IpAddress", "Model", "WWN", "DHCP Server"};
    boolean[] attrs = {false, false, false, false};

    _wiz = wiz;

    p = new JPanel(new BorderLayout());
    _table = buildTable(cols, attrs, data);
    setAllowedAddRemoveColumn(_table, false);
    TableColumnModel cm = _table.getColumnModel();
    cm.getColumn(0).setMaxWidth(60);
    
    // replace the table with a fresh, empty one
    _table = buildTable(cols, attrs, new Array(), false);
    // The preferred size here comes from the empty table; setVisible recomputes it once rows
    // exist.
    _sp = new JScrollPane(_table);
    _sp.setPreferredSize(_table.calcPreferredSize());
    p.add(BorderLayout.CENTER, _sp);
    box.add(p);
    

    Box box1 = new Box(BoxLayout.Y_AXIS);
    box1.add(new DialogSeparator("Setting Password"));
    JLabel[] labels = {new JLabel("Password:", JLabel.RIGHT)};
    _password = new JPasswordField(20);
    JComponent[] fields = {_password};
    JPanel panel = DialogUtil.buildPanel(labels, fields);
    box1.add(panel);
    p.add(BorderLayout.SOUTH, box1);
    box.add(p);
    
    add(box);
  }


  /**
   * Rows are refreshed only when the page is being shown; hiding it just passes through to the
   * superclass.
   */
  public void setVisible(boolean b) {
    if (b) {
      DhcpSwitch[] sws = ((ZeroTouchWizard) _wiz).getSwitches();
      Array data = getData(_table);
      // Clearing first stops rows piling up when the page is shown again after going back and
      // forth.
      data.clear();
      for (int i = 0; i < sws.length; i++) {
        DhcpSwitch sw = sws[i];
        // Column 0 holds the DhcpSwitch object itself rather than a string.
        Object[] row = {sw, sw.getModel(), sw.getWWN(), sw.getDHCPIpAddr(), null};
        data.addElement(row);
      }

      // The row array was changed directly, so the model must be told before the table repaints.
      getModel(_table).fireTableDataChanged();
      _sp.setPreferredSize(_table.calcPreferredSize());
      _table.setSortable(false);
    }

    super.setVisible(b);
  }


  public void doPrevious() {
    _wiz.show("switchPanel");
  }


  public void doFinish() {
    // Commits any cell edit still open so its value reaches the model before the page changes.
    if (_table.isEditing()) {
      _table.editingStopped(null);
    }

    _wiz.show("finalPanel");
  }

  // creating our version of snmpKTable
  protected SnmpKTable createTable(SnmpTableModel model) {
    return new SnmpSwitchPanelTable(model);
  }

  
  /**
   * Table subclass whose right-click menu carries two entries whose action commands are "A" and
   * "N".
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
      // Only the first character of the command is checked; any other command is handed to the
      // superclass handler.
      if (e.getActionCommand().charAt(0) == 'A' || e.getActionCommand().charAt(0) == 'N') {
        boolean none = e.getActionCommand().charAt(0) == 'N';
        setSelectionAll(none ? Boolean.FALSE : Boolean.TRUE);
      }
      else
        super.actionPerformed(e);
    }
  
  
    // select/deselect all.
    void setSelectionAll(Object value) {
      // Writes the same value into column 0 of every row of _table.
      for (int i = 0; i < _table.getRowCount(); i++)
          _table.setValueAt(value, i, 0);
    }
    
  }
  

}

/*
 * Builds the second page of the IP filter wizard, where the user picks switches and gives each one
 * an inbound IP interface for the ACL defined on the CreateAcl page. The constructor fills an
 * editable table from the wizard's switches. doFinish then checks the ticked rows, maps each peer
 * to an interface index and removes older switches when the ACL is IPv6. It then hands the map to
 * IpFilterAction, closes the wizard and refreshes the browser. The inner table class adds a Select
 * All / Select None popup.
 */
package com.cisco.dcbu.sm.client.gui.tools;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.SmPortSetCellEditor;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

class SelectSwitches extends WizardPanel {

  static final String[] HEADERS = new String[]{"Select", "Switch", "Model", "Interface"};

  /**
   * These indexes must match the positions in HEADERS and in each row array built by loadSwitches.
   */
  static final int SELECT_COL = 0;
  static final int SWITCH_COL = 1;
  static final int MODEL_COL = 2;
  static final int INTERFACE_COL = 3;

  SnmpKTable _table;
  KTableModel _tableModel;
  KTextField _ifName;

  public SelectSwitches(IpFilterWizard wizard) {
    super("2 of 2: Apply IP ACL List","Select switch(es) and specify an IP interface that you want to apply this filter for inbound traffic. Remember you can only have one filter active on an interface. IPv6 ACLs can only apply to IPv6 capable switches.",
        wizard, IpFilterWizard._Image);

    JPanel center = new JPanel(new BorderLayout());

    Array data = new Array();
    loadSwitches(data, wizard._switches);

    _tableModel = new SnmpTableModel();
    _tableModel.setData(data);
    _tableModel.setHeaders(HEADERS);
    // Only the Select and Interface columns can be edited; switch and model are display only.
    _tableModel.setEditable(new boolean[] { true, false, false, true });
    _table = new SnmpSelectAllTable(_tableModel);
    _table.setPreferredSize(_table.calcPreferredSize());
    _table.addPopupMenu();

    JScrollPane sp = new JScrollPane(_table);

    // add editor for interface column
    PortEditorFilter pEditorFilter = new PortEditorFilter(new int[]{2});
    pEditorFilter.setLogicalIfFilter(new int[]{5});
    SmPortSetCellEditor pcCellEditor = new SmPortSetCellEditor(_table, true,  pEditorFilter);
    pcCellEditor.setAllowLogicalIf(true);
    // The interface editor resolves ports against the Switch stored in the same row's SWITCH_COL.
    pcCellEditor.setPeerCol(SWITCH_COL);
    pcCellEditor._portSetEditor.setShowIfPrefix(true);
    _table.getColumnModel().getColumn(INTERFACE_COL).setCellEditor(pcCellEditor);

    center.add("Center", sp);

    add("Center", center);
    JPanel south = new JPanel(new FlowLayout(FlowLayout.LEFT));
    // The count shows only the switches that loadSwitches accepted, not every switch in the
    // wizard.
    JLabel switchCountLabel = new JLabel("Switches: "+data.size());
    south.add(switchCountLabel);

    add("South", south);
  }

  private void loadSwitches(Array data, Switch[] sw) {

     for (int i = 0; i < sw.length; i++) {
       // Only MDS switches that are not N5K, have a peer and run version 1.2(0) or later get a
       // row, so other switches never show up.
       if (sw[i].isMDS() && !sw[i].isN5K() && sw[i].getPeer() != null && sw[i].isVersionGreaterThanEqual("1.2(0)")){
         Object[] row = new Object[HEADERS.length+(1)];
         // Each row starts ticked, with mgmt0 as the suggested interface.
         row[SELECT_COL] = Boolean.TRUE;
         row[SWITCH_COL] = sw[i];
         row[MODEL_COL] = sw[i].getModel();
         row[INTERFACE_COL] = "mgmt0";
         data.addElement(row);
       }
     }
  }

  public void doFinish() {
    // An open cell edit is committed first, so interface text the user is still typing reaches the
    // model before it is read.
    if (_table.isEditing()){
      _table.editingStopped(null);
    }
    HashMap peers2If = new HashMap();
    ArrayList peerInvalidIf = new ArrayList(); // keep track of peers that don't have valid interface

    Array data = _tableModel.getData();

    for (int i = 0; i < data.size(); i++) {

      Object[] row = (Object[])data.elementAt(i);
      if (((Boolean)row[SELECT_COL]).booleanValue()) {
        String ifStr = (String)row[INTERFACE_COL];
        try {
          // An empty interface, or a name for which nameToIfIndex returns 0, puts the peer on the
          // invalid list. For example, a row with "" is reported instead of being applied.
          if (ifStr.length() != 0) {
            int ifIndex = ((Switch)row[SWITCH_COL]).nameToIfIndex(ifStr);
            if (ifIndex == 0)
              peerInvalidIf.add(((Switch)row[SWITCH_COL]).getPeer());
            else
              peers2If.put(((Switch)row[SWITCH_COL]).getPeer(), new Integer(ifIndex));
          }
          else
            peerInvalidIf.add(((Switch)row[SWITCH_COL]).getPeer());
        }
        catch (Exception ex) {
          // Any lookup failure stops the finish and leaves the wizard open.
          Util.errorMessage(this, ex);
          return;
        }
      }
    }
    // Invalid interfaces are checked before the empty-selection case, so one bad row blocks the
    // whole finish, even when other rows are valid.
    if(peerInvalidIf.size() != 0){
      StringBuffer buf = new StringBuffer();
      buf.append("Please enter an interface for the following selected switches:\n");
      for(int i = 0; i < peerInvalidIf.size(); i++){
        buf.append(((SnmpPeer)peerInvalidIf.get(i)).toString() + "\n");
      }
      Util.errorMessage(this, buf.toString());
    }
    else if (peers2If.size() == 0)
      Util.errorMessage(this, "Please select a switch");
    else {
      CreateAcl acl = ((IpFilterWizard)getWizard())._createAcl;
      // The type is 2 for an IPv6 ACL and 1 otherwise, and this value is also passed to
      // IpFilterAction.
      int type = acl._ipV6.isSelected() ? 2 : 1;
      // The loop walks this array copy of the keys, so removing entries from peers2If inside it
      // does not disturb the iteration.
      SnmpPeer[] peers = (SnmpPeer[])peers2If.keySet().toArray(new SnmpPeer[peers2If.size()]);
      Array _peers_prior3_0 = new Array(); // to hold peers with versions less than 3.0
      Array _peers_3_0_onwards = new Array(); // to hold peers with version 3.0 and higher
      boolean isIPv6 = type == 2;
      for(int i = 0; i < peers.length; i++){
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peers[i].getAddress());
        if(sw.isMDS()){
          // The check is strictly greater than 3.0(0); MDS peers that fail it are dropped from
          // peers2If only when the ACL is IPv6. Non-MDS peers stay in the map untouched.
          if(sw.isVersionGreaterThan("3.0(0)")){
            _peers_3_0_onwards.addElement(peers[i]);
          }
          else{
            _peers_prior3_0.addElement(peers[i]);
            if( isIPv6 ){
              peers2If.remove(peers[i]);
            }
          }
        }
      }
      try {
        // The remaining peer-to-ifIndex map, the ACL name, the type and the ACL rule rows from the
        // first page go to IpFilterAction.
        new IpFilterAction(peers2If, acl._name.getText(), type, acl._tableModel.getData());
        // The wizard is disposed only after the action is built without throwing; a failure leaves
        // it open and shows the error.
        getWizard().dispose();
        // When user clicks 'Finish' button refresh the owner side pane of Browser to show newly created ip acl profile and thereby showing the 'Edit' options.
        BrowserFrame.getDataView().refreshWizardOwner("IPACL");
      }
      catch (Exception ex) {
        Util.errorMessage(this, ex);
      }catch(Error ex){
        // Errors are shown to the user as well, and are logged with their stack only when SNMP
        // tracing is on.
        Util.errorMessage(this, ex.getMessage());
        if(SnmpSession.isTrace())DefaultLogger._ExLogger.warn (ex.getMessage (), ex);
      }
    }
  }

  class SnmpSelectAllTable extends SnmpKTable implements ActionListener {
    KTableModel _model;
    String[][] _menuItems = {{"Select All", "A" },
        {"Select None", "N" }};

    public SnmpSelectAllTable(KTableModel model) {
      super(model);
      _model = model;
    }

    protected void buildPopupMenu() {
      _popup = new JPopupMenu();
      for (int i = 0; i < _menuItems.length; i++)
        _popup.add(Util.createMenuItem(_menuItems[i][0], _menuItems[i][1], this));
    }

    public void actionPerformed(ActionEvent e) {
      // Only the first character of the command is checked: 'A' ticks every row, 'N' clears every
      // row, and any other command goes to the base table.
      if (e.getActionCommand().charAt(0) == 'A' || e.getActionCommand().charAt(0) == 'N') {
        boolean none = (e.getActionCommand().charAt(0) == 'N');
        setSelectionAll(none ? Boolean.FALSE : Boolean.TRUE);
      }
      else {
        super.actionPerformed(e);
      }
    }

    void setSelectionAll(Object value) {
      // Writes through the page's _table, so the Select value of every row, visible or not, goes
      // to the shared model.
      for(int i = 0; i < _table.getRowCount(); i++)
        _table.setValueAt(value, i, SELECT_COL);
    }
  }
}

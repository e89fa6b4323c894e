package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;

/**
 * Insert form for call home destination profiles.
 */
public class SmInsertCallhomeDestProfile extends InsertForm  {
  /** TransportMethod */
  private static int TRANSPORT_METHOD = 5;
  
  /**
   * Constructs an instance of this insert form.
   * @param peers The list of peers for which this form applies.
   * @param parent The parent dialog containing this form.
   * @param table The parent table containing this form. 
   */
  public SmInsertCallhomeDestProfile(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table, false);
    setSwVersionSupportedGreaterThanEqual("1.3(0)");
  }
  
  protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
    // retrieve the original index
    int[] index = super.getInsertIndex(values); 
    
    // prefix the index with its length
    int[] newIndex = new int[index.length+1];
    // The index is prefixed with its length. For example, {5,6,7} becomes {3,5,6,7}.
    System.arraycopy(index, 0, newIndex, 1, index.length);
    newIndex[0] = index.length;
    return newIndex;
  }
  
  protected void build() throws Exception {
    super.build();
    _labels[TRANSPORT_METHOD].setText("TransportMethod:");
    // Command "L" sends peer choice changes to updateInputFields. actionPerformed passes other
    // commands to the base.
    _choice.setActionCommand("L");
    _choice.addActionListener(this);
    
    // Sets the transport field for the peer selected when the form opens.
    updateInputFields();

  }
  
  void updateInputFields() {
    SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
    Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
    boolean isAbove4dot2 = sw.isVersionGreaterThanEqual("4.2(0)");
    // The transport method is shown and enabled only for switches at 4.2(0) or later.
    setComponentVisibleAt(TRANSPORT_METHOD, isAbove4dot2);
    setEnabled(TRANSPORT_METHOD, isAbove4dot2);
  }

  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    // Only the first character is checked. An empty command would throw.
    switch (cmd.charAt(0)) {
        case 'L':
          updateInputFields();
          break;
        default:
          super.actionPerformed(e);
      }

  }

}

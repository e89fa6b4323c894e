package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

/**
 * Insert form for call home e-mail destinations.
 */
public class SmInsertCallHomeEmail extends InsertForm implements ItemListener {

  /** 
   * Default profiles, always added after the profiles common to all peers. 
   */
  static final String[] _Profiles = {"xml", "full_txt", "short_txt"};
  
  /** Callhome table index */
  private static int INDEX = 1;
  /** Destination type */
  private static int DESTINATION_TYPE = 2;
  /** Destination email */
  private static int DESTINATION_EMAIL = 3;
  /** URL */
  private static int DEST_HTTP_URL = 4;
  
  /**
   * Constructs an instance of this insert form.
   * @param peers The list of peers for which this form applies.
   * @param parent The parent dialog containing this form.
   * @param table The parent table containing this form. 
   */
  public SmInsertCallHomeEmail(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    super(peers, parent, table);
  }
  
  /**
   * Builds the GUI appropriate for the specified MIB index.
   * @param mibVar The MIB object identifier of the index.
   * @param mibNode The MIB node of the index.
   * @param index The index selection.
   * @return The JComponent containing the GUI.
   */
  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) { 
    // Index 0 becomes an editable combo box. It lists the profiles shared by every peer, followed
    // by the default profiles.
    if (index == 0) {
      LinkedHashSet commonProfiles = new LinkedHashSet();
      List prof = SmProfileUtil.getInstance().getPeerProfiles(_peers[0]);
      // If the first peer returns null, the set starts empty. The list then holds only the
      // defaults.
      if (prof != null) {
        commonProfiles = new LinkedHashSet(prof);
      }
      
      // Narrows the set to the profiles that each later peer also has.
      for (int i=1; i<_peers.length; i++) {
        List profiles = SmProfileUtil.getInstance().getPeerProfiles(_peers[i]);
        if (profiles != null) {
          commonProfiles.retainAll(profiles);
        } else {
          commonProfiles.clear();
        }
      }  
      
      // The set keeps insertion order and drops duplicates. A default already among the common
      // profiles keeps its earlier position.
      commonProfiles.addAll(Arrays.asList(_Profiles));
      JComboBox cmbx = new JComboBox((String[])commonProfiles.toArray(new String[0]));
      cmbx.setEditable(true);
      return cmbx;
    }
    return super.buildComponent(mibVar, mibNode, index);
  }
  
  /**
   * Returns the SnmpVar based on specified index GUI component.
   * @param index The index GUI component.
   * @return The SnmpVar of corresponding to the mibVar and type of index GUI.
   */
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
    if (index == 0) {
      // The box is editable, so the item may be typed text. With nothing selected, toString
      // throws.
      return new SnmpString(((JComboBox)getComponentAt(0)).getSelectedItem().toString());
    }
    return super.getComponentValue(index);
  }  
  
  
  /**
   * This is called once for each selected peer, so the http version check repeats on every call.
   */
  protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) throws Exception {
    SnmpVar[] values = getInsertValue();
    // check version only if destination is http.
    if (((SnmpInt)values[2]).getValue() == 2) {
      // Any selected switch older than 4.2(0) rejects the whole insert before a PDU is built for
      // any peer.
      StringBuffer upSupportedSws = new StringBuffer();
      for (int i = 0; i < _peers.length; i++) {
        if (isPeerSelected(_peers[i])) {
          Switch sw = ClientController.findFabricSwitchByIpAddress(_peers[i].getAddress());
          boolean isAbove4dot2 = sw.isVersionGreaterThanEqual("4.2(0)");
          if (!isAbove4dot2) {
            upSupportedSws.append(sw.getName() + ", ");
          }
        }
      }
      
      if (upSupportedSws.length() > 0) {
        // Cuts the trailing ", ". For example, "a, b, " becomes "a, b".
        throw new Exception("The following switche(s) do not support destination type http:\n" + upSupportedSws.substring(0, upSupportedSws.length()-2));
      }
      
    }
    
    SnmpPDU pdu = null;
    Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
    boolean isAbove4dot2 = sw.isVersionGreaterThanEqual("4.2(0)");
    if (!isAbove4dot2) {
      // switches older than 4.2(0) get the list without its second varbind
      VarBindList peerVbl = new VarBindList();
      // Works on a copy, so the shared list passed to the other peers keeps its second varbind.
      peerVbl.copy(vbl, 0, vbl.size());
      peerVbl.remove(1);
      pdu = super.getInsertPDU(peer, peerVbl); 
    } else {
      pdu = super.getInsertPDU(peer, vbl);
    }
    
    return pdu;
  }
  
  /**
   * Sends one PDU per selected peer and counts each one as pending. If getInsertPDU throws, PDUs
   * already sent to earlier peers are not recalled.
   */
  protected int setInsertRow(VarBindList vbl) throws Exception {
    int pduSent = 0;
    SnmpPDU pdu;
    for (int i = 0; i < _selPeerList.length; i++) {
      pdu = this.getInsertPDU((SnmpPeer)_selPeerList[i], vbl);
      if (pdu != null) {
        _pending++;
        pduSent++;
        ((SnmpPeer)_selPeerList[i]).send(pdu, this);
      }
    }
    return pduSent;
  }
  
  protected void build() throws Exception {
    super.build();
    _labels[INDEX].setText("ID:");
    
    GroupButtonPanel type = (GroupButtonPanel) _values[DESTINATION_TYPE];
    // Every button whose text starts with "email" is selected in turn, so the last match wins.
    for (int i=0; i<type.getComponentCount(); i++) {
      if (type.getButton(i).getText().startsWith("email"))
        type.setSelected(i);
    }
    // Only one destination field is enabled at a time: the e-mail field for "email", otherwise the
    // URL field.
    boolean isEmail = type.getSelectedValue().equals("email");
    _values[DEST_HTTP_URL].setEnabled(!isEmail);
    _values[DESTINATION_EMAIL].setEnabled(isEmail);
    _labels[DEST_HTTP_URL].setEnabled(!isEmail);
    _labels[DESTINATION_EMAIL].setEnabled(isEmail);
    // The listener is added after the initial state is set, so the fields above are set directly,
    // not by an event.
    type.addChangeListener(this);
  }
  
  public void itemStateChanged(ItemEvent e) {
    // Deselection events are ignored. Only the newly selected button decides which field is
    // enabled.
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;
    
    boolean isEmail = ((JToggleButton)e.getSource()).getText().equals("email");
    _values[DEST_HTTP_URL].setEnabled(!isEmail);
    _values[DESTINATION_EMAIL].setEnabled(isEmail);
    _labels[DEST_HTTP_URL].setEnabled(!isEmail);
    _labels[DESTINATION_EMAIL].setEnabled(isEmail);

  }
    
}

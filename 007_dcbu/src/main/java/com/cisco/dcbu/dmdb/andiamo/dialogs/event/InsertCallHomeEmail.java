/*
 * Insert form for a call-home destination. It proposes the next free index, offers a combo of
 * profile names read from the device, and validates the destination fields. On devices at 4.2(0)
 * or later, build() preselects the email type and enables either the email or the HTTP URL field.
 * itemStateChanged() keeps those fields in step with the chosen type, and getComponentValue()
 * requires only the field that matches it.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class InsertCallHomeEmail extends InsertForm implements ItemListener {

  private static int INDEX           = 1;
  private static int DESTINATION_TYPE   = 2;
  private static int DESTINATION_EMAIL  = 3;
  private static int DEST_HTTP_URL     = 4;

  public InsertCallHomeEmail(InsertDialog parent, EditTable table) {
    super(parent, table);
  }

  protected void build() {
    super.build();
    
    int[] index = getLastIndex();
    // Proposes the index after the last existing one, or 1 when none exists, capped at the MIB
    // upper bound: a last index of 4 gives 5, but if the bound is 5 and the last index is 5, the
    // result stays 5.
    int nextValue = index == null ? 1: index[index.length-1]+1;
    int hi = _mibNodes[0].getHi();
    if (nextValue > hi) { nextValue = hi; }
    setComponentText(INDEX, Integer.toString(nextValue));
  
    // On older devices the form keeps its default labels and type, and no change listener is
    // attached.
    if (Discover.isSysVersionlessThan("4.2(0)")) { return; }

    _labels[INDEX].setText("ID:");

    GroupButtonPanel type = (GroupButtonPanel) _values[DESTINATION_TYPE];
    for(int i=0; i<type.getComponentCount(); i++) {
      // Every button whose text starts with "email" is selected in turn, so the last match stays
      // selected.
      if (type.getButton(i).getText().startsWith("email")) {
        type.setSelected(i);
      }
    }

    boolean isEmail = type.getSelectedValue().equals("email");
    _values[DEST_HTTP_URL].setEnabled(!isEmail);
    _values[DESTINATION_EMAIL].setEnabled(isEmail);
    _labels[DEST_HTTP_URL].setEnabled(!isEmail);
    _labels[DESTINATION_EMAIL].setEnabled(isEmail);
    type.addChangeListener(this);
  }

  protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {

    // Field 0 is a combo of profile names fetched from the device when the form is built.
    if (index == 0) {
      String[] _Profiles = getProfiles();
      return new JComboBox<String>(_Profiles);
    }

    return super.buildComponent(mibVar, mibNode, index);
  }

  /* Fetch the profile names from the switch */
  private String[] getProfiles() {
    int[] profileNameArr = MibNode.get("callHomeDestProfileMsgFormat").getOid();

    VarBindList bindList;
    SnmpVarBind profileBind;
    SnmpPDU respPDU = null;
    
    profileBind = new SnmpVarBind(new SnmpOID(profileNameArr));
    bindList = new VarBindList();        
    bindList.add(profileBind);
    try {
      respPDU = SnmpFetch.getBulk(getPeer(), bindList);
    }
    catch(SnmpException se) {
      // A failed or empty fetch leaves the combo with no choices.
      return new String[0];
    }

    if (respPDU == null || respPDU.getVariables().size() == 0) { 
      return new String[0];
    }

    VarBindList newList = respPDU.getVariables();
    String[] returnArr = new String[newList.size()];
    for(int i=0; i<newList.size(); i++) {
      int[] returnOid = newList.getVb(i).getOid().getValue();
      int[] index = new int[returnOid.length-profileNameArr.length];
      System.arraycopy(returnOid, profileNameArr.length, index, 0, index.length);
      // index[0] holds the length of the name, and the characters are read from position 1 up to
      // index[0]+1; for a suffix of length 4 whose first element is 3, this gives a
      // three-character name.
      returnArr[i] = SnmpString.toString(index, 1, index[0]+1);
    }
 
    return returnArr;
  }

  /** Get component value */
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {

    if (index == 0) {
      JComboBox comboBox = (JComboBox) getComponentAt(0);
      return new SnmpString(comboBox.getSelectedItem().toString());
    }

    if (index == 2) {
      // The destination type text is required only on devices below 4.2(0).
      if (Discover.isSysVersionlessThan("4.2(0)") &&
          ((JTextField) _values[index]).getText().equals("")) {
        throw new Exception("cannot be blank.");
      }
    }
    else if (index == 3) {  // DESTINATION_EMAIL
      // Email is required only when the email type is selected, and the URL only when http is
      // selected, so the disabled field may be left blank.
      if (((JTextField) _values[index]).getText().equals("") &&
          ((RadioButtonPanel) _values[2]).getSelectedValue().equals("email")) {
        throw new Exception("cannot be blank.");
      }
    }
    else if (index == 4) { // DEST_HTTP_URL
      if (((JTextField) _values[index]).getText().equals("") &&
          ((RadioButtonPanel) _values[2]).getSelectedValue().equals("http")) {
        throw new Exception("cannot be blank.");
      }
    }

    return super.getComponentValue(index);

  }

  public void itemStateChanged(ItemEvent e) {

    // Deselect events are ignored, so each change of type updates the fields once, for the newly
    // selected button.
    if (e.getStateChange() != ItemEvent.SELECTED) { return; }
    
    boolean isEmail = ((JToggleButton) e.getSource()).getText().equals("email");
    _values[DEST_HTTP_URL].setEnabled(!isEmail);
    _values[DESTINATION_EMAIL].setEnabled(isEmail);
    _labels[DEST_HTTP_URL].setEnabled(!isEmail);
    _labels[DESTINATION_EMAIL  ].setEnabled(isEmail);
  }

}

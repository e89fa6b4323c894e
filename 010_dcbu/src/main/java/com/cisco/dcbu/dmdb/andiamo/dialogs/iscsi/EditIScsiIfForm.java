/*
 * Edits iSCSI interface settings in a single-row form or a multi-row table. The VSAN field becomes
 * a menu-button field limited to 1..4094. In the form, the enable checkbox and the
 * address-assignment radio buttons decide which fields can be edited. ISCSIIfTableModel applies
 * the same rules to table cells and range-checks the VSAN column.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

public class EditIScsiIfForm extends EditIScsiForm {

  
  private static final int PORTVSAN = 7;
  private static final int ENABLE = 9;
  private static final int ADDR_ASSIGN = 10;
  private static final int PORT_WWN = 11; 
  private static final int NODE_WWN = 12; 
  
  public EditIScsiIfForm(String[] vars) {
    super(vars);
  }
  
  /**
   * Only vsanIfVsan gets the custom field; key presses in it mark the form as changed.
   */
  protected JComponent buildComponent(String name, MibNode node, int fieldType) {
    if (name.equals("vsanIfVsan")) {
      VsanIdMenuButton vsanId =
        new VsanIdMenuButton(null, getPeer(), Discover.getRoot());
      vsanId.setParent(this);
      FieldPanel vsanIdPanel = new FieldPanel(5, vsanId);
      vsanIdPanel.getField().addKeyListener(new DMPanel.ChangedFieldListener());
      vsanIdPanel.setRange(1,4094);
      return vsanIdPanel;
    }
    return super.buildComponent(name, node, fieldType);
  }
  
  protected void build() {
    super.build();
    // The listeners depend on the single-row form's checkbox and radio panel, so they are attached
    // only when not editing multiple rows.
    if (!isMultiple()) {
      JCheckBox enableBox = (JCheckBox)getComponentAt(ENABLE);
      ToggleEnablePanel enablePanelListener = new ToggleEnablePanel();
      enableBox.addActionListener(enablePanelListener);
      RadioButtonPanel buttonPanel = (RadioButtonPanel)getComponentAt(ADDR_ASSIGN);
      ToggleAddrAssign addrAssignListener = new ToggleAddrAssign();
      for (int i = 0; i < buttonPanel.getComponentCount(); i++) {
        buttonPanel.getButton(i).addActionListener(addrAssignListener);
      }  
    }
  }
  
  class ToggleEnablePanel implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      enableLabels();
    }
  }
  class ToggleAddrAssign implements ActionListener {
    public void actionPerformed(ActionEvent e) {
      enableLabels();
    }
  }
  
  static class ISCSIIfTableModel extends DmTableModel {
    public boolean isCellActive(int row, int col) {
      // Address assignment is editable only while ENABLE is true. The two WWN columns (11 and 12)
      // also need the assignment value to read "manual".
      if (col == ADDR_ASSIGN) {
        return getValueAt(row, ENABLE) != null && ((Boolean)getValueAt(row,ENABLE)).booleanValue();
      } else if (col >= PORT_WWN && col <= NODE_WWN) {
        boolean enable = getValueAt(row, ENABLE) != null &&  ((Boolean)getValueAt(row,ENABLE)).booleanValue();
        boolean manual = getValueAt(row, ADDR_ASSIGN) != null &&  getValueAt(row,ADDR_ASSIGN).toString().equals("manual");
        return (enable && manual);
      } 
      return super.isCellActive(row, col);
    }
    
    protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
      // Only the VSAN column is checked here, against 1..4094; a valid value is returned
      // unchanged, and other columns go to the base check.
      if (col == PORTVSAN) {
        int value = ((SnmpInt)v).getValue();
        if (value < 1 || value > 4094)
          throw new Exception(name + " should be in range " + 1 + ".." + 4094);          
      } else {
        return super.checkCell(v, mibNode, name, row, col);
      }
      return v;
    }
  }
  
  protected void updateForm(SnmpPDU pdu) {
    super.updateForm(pdu);
    // Re-applies the enable rules after values are loaded, because loading does not fire the
    // listeners.
    enableLabels();
  }
  
  protected void doIt(char ch, ActionEvent e) throws Exception {
    super.doIt(ch, e);
    // In multiple-row mode, a successful 'A' command clears the status and then runs the 'R'
    // command.
    if (ch == 'A' && isMultiple()) {
      setStatus(" ");
      super.doIt('R', e);   
    }   
  }
  
  private void enableLabels() {    
    boolean intrProxyMode = ((JCheckBox)_values[ENABLE]).isSelected();
    _labels[ADDR_ASSIGN].setEnabled(intrProxyMode);    
    RadioButtonPanel buttonPanel = ((RadioButtonPanel)_values[ADDR_ASSIGN]);
    int selectedButton = -1;
    for (int i = 0; i < buttonPanel.getComponentCount(); i++) {
      buttonPanel.getButton(i).setEnabled(intrProxyMode) ;
      if (buttonPanel.getButton(i).isSelected())
        selectedButton = i;
    }
    
    // The WWN fields are enabled only when the checkbox is on and radio button 1 is selected. With
    // button 0 selected, or none selected (-1), both stay disabled.
    if (selectedButton < 1 ||  !intrProxyMode) {
      _labels[PORT_WWN].setEnabled(false);
      ((KTextField)_values[PORT_WWN]).setEnabled(false);
      _labels[NODE_WWN].setEnabled(false);
      ((KTextField)_values[NODE_WWN]).setEnabled(false);      
    } else {  
      if (selectedButton == 1) {
        _labels[PORT_WWN].setEnabled(true);
        ((KTextField)_values[PORT_WWN]).setEnabled(true);
        _labels[NODE_WWN].setEnabled(true);
        ((KTextField)_values[NODE_WWN]).setEnabled(true);        
      }
    }
    
  }

  protected DmTableModel buildTableModel() {
   
    return new ISCSIIfTableModel();
  }
  
}

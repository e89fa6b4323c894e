package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Insert form with a module and a VSAN index.
 */
public class SmInsertAsmWithCardVsan extends SmInsertAsmBase {
  
  /** The card index */
  static final int CARD = 0;
  /** The vsan index */
  static final int VSAN = 1;
  
  /** A list of modules that this peer have. */
  JComboBox _moduleList;
  
  /**
   * Constructs an instance of this insert form.
   * @param peers The list of peers for which this form applies.
   * @param parent The parent dialog containing this form.
   * @param table The parent table containing this form. 
   */
  public SmInsertAsmWithCardVsan(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
    // Every argument is handed to the base insert form unchanged.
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
    // The card index gets an empty, non-editable combo box. It is filled by loadModuleList
    // whenever the switch list changes. All other indexes use the base components.
    if (index==CARD) {
      _moduleList = new JComboBox();
      _moduleList.setEditable(false);
      return _moduleList;
    }
    return super.buildComponent(mibVar, mibNode, index);
  }
  
  /**
   * Returns the SnmpVar based on specified index GUI component.
   * @param index The index GUI component.
   * @return The SnmpVar of corresponding to the mibVar and type of index GUI.
   */
  protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
    if (index==CARD) {
      // Each combo item must be an Integer, or this cast fails. With no selection the result is
      // null and unboxing throws.
      int curCardSel = ((Integer)_moduleList.getSelectedItem()).intValue();
      // The sent value is the selected module plus 21. For example, module 3 is sent as 24.
      return new SnmpInt(curCardSel + 21);
    }
    return super.getComponentValue(index);
  }
  
  /**
   * Creates the JLabel for the specified MIB index.
   * @param mibVar The MIB object identifer just before the index entry, or "" if not available.
   * @param index The index selection.
   */
  protected JLabel createFormLabel(String mibVar, int index) {
    if (index == CARD)
      return new JLabel("Module:");
    if (index == VSAN)
      return new JLabel("VSAN Id:");
    return super.createFormLabel(mibVar, index);
  } 

  /**
   * Update the UI components or VBL when the switch list changes.
   */
  protected void updateParamsUponSwitchListChange() {
    // Reloads the module choices so they follow the current switch selection.
    loadModuleList(_moduleList);
  }

}

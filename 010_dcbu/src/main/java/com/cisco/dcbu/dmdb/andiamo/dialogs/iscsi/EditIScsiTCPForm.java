package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Edits iSCSI TCP parameters. On switches reporting version 2.1(0) or later, the single-row form
 * ties CWN_SIZE's enabled state to the CWM_ENABLE checkbox. The table model makes MAX_JITTER
 * active only when the Boolean in the CWN_SIZE column is true.
 */
public class EditIScsiTCPForm extends EditIScsiForm 
  implements ItemListener {

  private static final int CWM_ENABLE = 14;
  private static final int CWN_SIZE = 15;
  private static final int MAX_JITTER = 16;

  public EditIScsiTCPForm(String[] vars) {
    super(vars);
  }
  
  protected void build() {
    super.build();
    if (!isMultiple() && 
        Discover.isSysVersionGreaterThanEqual("2.1(0)"))
      ((JCheckBox)_values[CWM_ENABLE]).addItemListener(this);
  }
  
  public void itemStateChanged(ItemEvent e) {
    // CWN_SIZE is enabled only by a SELECTED event from the CWM_ENABLE checkbox; deselecting it
    // disables the field.
    if (Discover.isSysVersionGreaterThanEqual("2.1(0)"))
      setEnabled(CWN_SIZE, 
        e.getSource() == _values[CWM_ENABLE] &&
        e.getStateChange() == ItemEvent.SELECTED);
  }
      
  protected DmTableModel buildTableModel() {
    return new SnmpIscsiTcpTableModel();
  }
  
  class SnmpIscsiTcpTableModel extends DmTableModel {
    public boolean isCellActive(int row, int col) {
      // Rows at or past _data.size() fall through to the base check.
      if (row < _data.size() && col == MAX_JITTER) {
        Object o = getValueAt(row, CWN_SIZE);
        return o != null && ((Boolean)o).booleanValue();
      }
      else
        return super.isCellActive(row, col);
    }
  }
}

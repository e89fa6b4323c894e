/*
 * Edits RMON alarm rows on the device by wrapping each change in row-status transitions. sendPdu()
 * splits the changed varbinds into groups by the last sub-identifier of their OIDs.
 * applyChangeRmon() then, for each group, takes the row out of service, writes the values and sets
 * the row back to 1. The editable columns and the 'A' button depend on a device version check.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

public class EditRmonTable extends EditTable {
  
  static final int INTERVAL            = 1;
  static final int VARIABLE            = 2;
  static final int SAMPLETYPE          = 3;
  static final int ALARMTYPE           = 5;
  static final int RISING_THRESHOLD    = 6;
  static final int RISINGEVENT         = 7;
  static final int FALLING_THRESHOLD   = 8;
  static final int FALLINGEVENT  =       9;
  static final int OWNER               = 11;

  static final int POSITIVE = 2;
  static final int NAGATIVE = 3;
  
  static final int UNDER_CREATION = 3;
  static final int NOT_IN_SERVICE = 2;
  
  boolean _isSupportEntryModify = Discover.isSysVersionGreaterThanEqual("4.1(3)");
  boolean _isHCAlarm = false;
  
  /** constructor */
  public EditRmonTable(String[] vars, boolean isHCAlarm) {
    super(vars);
    _isHCAlarm = isHCAlarm;
  }
  
  protected void build() { 
    super.build();
    
    // The flag is also cleared when the form has no 'A' button, which makes the columns listed in
    // SnmpRmonTableModel read-only.
    _isSupportEntryModify = _isSupportEntryModify && getButton('A') != null;
    if (getButton('A') != null) {
      getButton('A').setVisible(_isSupportEntryModify);
    }
  }

  /** Groups the changed variables by row index and applies each row separately */
  protected void sendPdu(SnmpPDU pdu) throws SnmpException {
    if (pdu.getVariables().size() > 0) {
      SnmpOID oid = pdu.getVariables().get(0).getOid();
      int[] array = oid.getValue();
      // Only the final sub-identifier is used as the row key.
      int preIndex = array[array.length-1];
      int index = preIndex;
      VarBindList vbl = new VarBindList();
      for(int i=0; i<pdu.getVariables().size(); i++) {
        SnmpOID o = pdu.getVariables().get(i).getOid();
        array = o.getValue();
        index = array[array.length-1];
        // Groups are formed from consecutive varbinds, so OIDs ending .5, .5, .7 make one call for
        // row 5 with two varbinds and one for row 7 with one. A row index that appears again after
        // a different one gets a second call.
        if (index != preIndex) {
          applyChangeRmon(pdu, preIndex, vbl);
          preIndex = index;
          vbl = new VarBindList();
        }    
        
        vbl.add(pdu.getVariables().get(i));
      }
      // Sends the final group, which the loop never flushes itself.
      applyChangeRmon(pdu, index, vbl);        
    }
    // Empty pdu: use the default handling
    else {
      super.sendPdu(pdu);
    }
  }
  
  /** Takes the row out of service, applies the changes and activates it again */
  private void applyChangeRmon(SnmpPDU pdu, int index, VarBindList vbl) throws SnmpException {
    SnmpPDU rowStatusPDU = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
    // HC alarms are set to 2 before the change; other alarm rows are set to 3.
    int action = _isHCAlarm ? NOT_IN_SERVICE : UNDER_CREATION; 
    rowStatusPDU.addVar(new SnmpVarBind(new SnmpOID(_rowStatus, index), new SnmpInt(action)));
    super.sendPdu(rowStatusPDU);      
    try {
      super.sendPdu(new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl));  
    }
    catch (SnmpException ex) {
      // Put the row back in service before reporting the rejected values.
      rowStatusPDU.getVariables().get(0).setVar(new SnmpInt(1));
      try {
        // Any failure while restoring the status is dropped, so the caller sees the original error
        // from the rejected values.
        super.sendPdu(rowStatusPDU);
      }
      catch (SnmpException ignored) {
      }
      throw ex;
    }
    
    rowStatusPDU.getVariables().get(0).setVar(new SnmpInt(1));

    try {
      super.sendPdu(rowStatusPDU); 
    }
    catch (SnmpException ex) {
      // At this point the values have been written but the row was not set back to 1.
      throw new SnmpException("Failed to activate entry, please manually activate entry later: "+ex.getMessage());
    }
  }
  
  protected DmTableModel buildTableModel() {
    return new SnmpRmonTableModel();
  }
  
  class SnmpRmonTableModel extends DmTableModel {

    public boolean isCellEditable(int row, int col) {
      if (col==INTERVAL || col==VARIABLE ||
          col==SAMPLETYPE  ||
          col==ALARMTYPE  ||
          col==RISING_THRESHOLD ||
          col==RISINGEVENT  ||
          col==FALLING_THRESHOLD  ||
          col==FALLINGEVENT ||   
          col==OWNER) {
        // All of these columns depend on one switch, set by the version check and by build().
        return _isSupportEntryModify;
      }    
      return super.isCellEditable(row, col);
    }
     
  }
}

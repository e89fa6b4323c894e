/*
 * Adapts the RMON alarm editor to high-capacity alarms, whose 64-bit thresholds are stored on the
 * device as a sign, a high 32-bit word and a low 32-bit word. The table model merges these parts
 * into a single cell for display and splits an edited threshold back into its parts before the SET
 * is built. The separate sign and high-word columns are hidden after the table is built.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.table.Cell;

import java.util.HashMap;

public class EditHCAlarmTable extends EditRmonTable {

  static final int ALARM_VALUE_SIGN = 12;
  static final int RISING_SIGN      = 13;
  static final int RISING_HI        = 14;
  static final int FALLING_SIGN     = 15;
  static final int FALLING_HI       = 16;
        
  static final int POSITIVE = 2;
  static final int NAGATIVE = 3;
  
  boolean _isSupportEntryModify = Discover.isSysVersionGreaterThanEqual("4.1(3)");
  
  /** constructor */
  public EditHCAlarmTable(String[] vars, boolean isHCAlarm) {
    super(vars, isHCAlarm);
  }
  
  protected void build() {
    super.build();
   
    // Columns are removed from the highest index down, so that each removal leaves the indexes of
    // the columns still to be removed unchanged.
    _table.removeColumn(_table.getColumnModel().getColumn(FALLING_HI));
    _table.removeColumn(_table.getColumnModel().getColumn(FALLING_SIGN));
    _table.removeColumn(_table.getColumnModel().getColumn(RISING_HI));
    _table.removeColumn(_table.getColumnModel().getColumn(RISING_SIGN));
    _table.removeColumn(_table.getColumnModel().getColumn(ALARM_VALUE_SIGN));
  } 

  protected DmTableModel buildTableModel() {
    return new SnmpHCAlarmlTableModel();
  }
  
  class SnmpHCAlarmlTableModel extends DmTableModel {
    
    public Object toCellEditTable(MibNode mibNode, SnmpPDU pdu, SnmpVarBind vb, String var, 
                                  SnmpOID index, int row, int col) {
      SnmpVar v = vb.getVar();
      
      // The Lo variable is the point at which the combined threshold is produced; it is formatted
      // from three values, taken from the row's response PDU at the chosen positions and from the
      // Lo value itself.
      if (var.equals("cHcAlarmRisingThreshAbsValueLo") ||
          var.equals("cHcAlarmFallingThreshAbsValueLo")) {

        // cHcAlarmRisingThreshAbsValueLo/cHcAlarmRisingThreshAbsValueHi or
        // cHcAlarmFallingThreshAbsValueLo/cHcAlarmFallingThreshAbsValueHi 
        // are reduced to: intergers (32 unsigned bit), sign {+,-}, and 64 bit
        int hiVarPos;
        int signVarPos;
        if (var.equals("cHcAlarmRisingThreshAbsValueLo")) {
          hiVarPos = RISING_SIGN;
          signVarPos = ALARM_VALUE_SIGN;
        }
        else {
          hiVarPos = FALLING_SIGN;
          signVarPos = RISING_HI;
        }

        SnmpVar[] values = {pdu.getVar(signVarPos), pdu.getVar(hiVarPos), v};
        return getMibVariableFormat(var, values, _MibVariableFormatMethods, _MibVariableFormatClass);

      }
      else if (var.equals("cHcAlarmAbsValue")) {
        // The absolute value is formatted together with the varbind at position 11 of the same
        // PDU.
        SnmpVar[] values = {pdu.getVar(11), v};
        return getMibVariableFormat(var, values, _MibVariableFormatMethods, _MibVariableFormatClass);
      }

      return super.toCellEditTable(mibNode, pdu, vb, var, index, row, col);
      
    }  

    /** Need to combine hi and lo values for rising threashold and falling threshold */
    protected void addChangedCell(SnmpPDU pdu, SnmpOID oid, Cell cell) throws Exception {

      if (cell._col == RISING_THRESHOLD || cell._col == FALLING_THRESHOLD) {

        Object o = getValueAt(cell._row, cell._col);
        // Cells that are not text are left to the default handling.
        if (!(o instanceof String)) {
          super.addChangedCell(pdu, oid, cell);
          return;
        }

        String text = (String) o;
        int[] index = getIndex(cell._row, cell._col);
        boolean isRising = cell._col == RISING_THRESHOLD;
        
        int[] signOid = isRising ? MibNode.get("cHcAlarmRisingThresholdValStatus").getOid():
                                   MibNode.get("cHcAlarmFallingThrsholdValStatus").getOid();
        int[] hiOid   = isRising ? MibNode.get("cHcAlarmRisingThreshAbsValueHi").getOid():
                                   MibNode.get("cHcAlarmFallingThreshAbsValueHi").getOid();
        int[] lowOid  = isRising ? MibNode.get("cHcAlarmRisingThreshAbsValueLo").getOid():
                                   MibNode.get("cHcAlarmFallingThreshAbsValueLo").getOid();
        
  
        int sign; 
        // A leading '-' becomes sign 3 and is removed; any other text becomes sign 2, so "-10"
        // sends 3 and then parses "10".
        if (text.startsWith("-")) { sign = NAGATIVE; text = text.substring(1); }
        else { sign = POSITIVE; }
        
        pdu.addVar(new SnmpOID(signOid, index), new SnmpInt(sign));
        
        // strip leading sign in case user enter it.        
        long threshold = FieldPanel.getLongNumber(text);
 
        if (threshold > -1) { // not negative
          // Splits the value into two unsigned 32-bit words: 5000000000 gives hi 1 and lo
          // 705032704.
          long lo =  threshold & 0xFFFFFFFFL;
          long hi = (threshold>>32) & 0xFFFFFFFFL;
          pdu.addVar(new SnmpOID(hiOid,  index),  new SnmpGauge(hi));
          pdu.addVar(new SnmpOID(lowOid, index),  new SnmpGauge(lo));
        }
        else { // negative
          // In this branch only the low word is written, and no high word is added.
          pdu.addVar(new SnmpOID(lowOid, index),  new SnmpGauge(threshold));              
        }

        return;
      }

      super.addChangedCell(pdu, oid, cell);
    }
     
  }
}

/*
 * Adjusts a generic SNMP edit form and its table for per-interface receive credit settings. The
 * constructor records where each relevant variable sits, both as a form position and as a table
 * column, in static fields that the static nested table model also reads. On switches at 5.2(4) or
 * later, five of these fields accept 0 as well as their MIB range, in both the single-entry form
 * and the table. The table also shows a port renderer in its first column and hides the
 * writable-flag column. On older switches, that hidden flag decides whether a row's credit cells
 * are editable.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.fc;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.renderers.PortIndexRenderer;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;

import javax.swing.JComponent;

/**
   Overrides the EditForm class.
*/
public class EditBbCreditForm extends EditForm {

   /**
    * Each variable gets a form position (_pos) and a table column (_col), both from getVarIndex; a
    * column of -1 is treated as absent. All are static, so each new form overwrites them for every
    * table model.
    */
   static int _writable_pos;
   static int _writable_col;

   static int _default_admin_pos;
   static int _default_admin_col;

   static int _admin_Fx_pos;
   static int _admin_Fx_col;

   static int _extend_pos;
   static int _extend_col;

   static int _isl_pos;
   static int _isl_col;

   static int _fx_pos;
   static int _fx_col;

   static int _prefBuff_pos;
   static int _prefBuff_col;

   /**
    * Evaluated again by each new form for the current switch. The "0 to disable" handling applies
    * only on 5.2(4) or later.
    */
   static boolean is5dot24 = Discover.isSysVersionGreaterThanEqual("5.2(4)");

   public EditBbCreditForm( String[] vars ) {
      super(vars);
      is5dot24 = Discover.isSysVersionGreaterThanEqual("5.2(4)");
      
      _writable_pos = getVarIndex("fcIfCapRxBbCreditWriteable");
      _writable_col = getVarIndex("fcIfCapRxBbCreditWriteable", true);

      _default_admin_pos = getVarIndex("fcIfAdminRxBbCredit");
      _default_admin_col = getVarIndex("fcIfAdminRxBbCredit", true);

      _admin_Fx_pos = getVarIndex("fcIfAdminRxBbCreditModeFx");
      _admin_Fx_col = getVarIndex("fcIfAdminRxBbCreditModeFx", true);	

      _extend_pos = getVarIndex("fcIfAdminRxBbCreditExtended");
      _extend_col = getVarIndex("fcIfAdminRxBbCreditExtended", true);
   
      _isl_pos = getVarIndex("fcIfAdminRxBbCreditModeISL");
      _isl_col = getVarIndex("fcIfAdminRxBbCreditModeISL", true);

      _fx_pos = getVarIndex("fcIfAdminRxBbCreditModeFx");
      _fx_col = getVarIndex("fcIfAdminRxBbCreditModeFx", true);

      _prefBuff_pos = getVarIndex("fcIfAdminRxPerfBuffer");
      _prefBuff_col = getVarIndex("fcIfAdminRxPerfBuffer", true);

   }

   protected void buildTable() {
     super.buildTable();
     // The first column holds the port index, which this renderer displays.
     _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));
     // Only the view column is removed; the model still holds the writable flag, which
     // isCellActive reads by model column.
     if (_writable_col != -1) {
	_table.removeColumn(_table.getColumnModel().getColumn(_writable_col));
     }
    }
       

   protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
      // For variables that may be disabled, a FieldPanel carries the MIB low and high bounds, the
      // units and a "(0 to disable)" hint in place of the default component.
      if (is5dot24 && isObjSupportDisable(index)) {
         return new FieldPanel(getWidth(mibVar, mibNode, mibNode.getTCLabel()),
            mibNode.getLo(), mibNode.getHi(), (String)SnmpTableModel._Units.get(mibVar), true, " (0 to disable)");
      } else {
         return super.buildComponent(mibVar, mibNode, index);
      }
   }

   protected SnmpVar getComponentValue( int index) throws NumberFormatException, Exception {
      if (is5dot24 && isObjSupportDisable(index)) {
         try {
            String strValue = ((FieldPanel)_values[index]).getRawText();
            if (strValue.length() > 0) {
               int n = FieldPanel.getNumber(strValue);
               // With a range of 1..500, an entry of "0" passes, "600" throws here, and an empty
               // entry skips the check.
               if (isObjSupportDisable(index) &&  n != 0) {
                  // fail the following test, which will be catched by NumberFormatException below
                  if (n < _mibNodes[index].getLo() || n > _mibNodes[index].getHi()) {
                     throw new NumberFormatException("not 0 nor in range (" +
                     _mibNodes[index].getLo() + "-" + _mibNodes[index].getHi() + ").");
                  } 
               }
            }
            ((FieldPanel)_values[index]).getField().setText(((FieldPanel)_values[index]).getRawText().trim());
            return new SnmpInt(FieldPanel.getNumber(strValue));
          } catch (NumberFormatException ex) {
            // Range failures thrown above end up here and are reported through postComponentErrMsg
            // instead of propagating.
            return postComponentErrMsg(index, ex);
          } catch (Exception ex) {
            // Any other failure is rethrown as a NumberFormatException prefixed with the trimmed
            // variable name.
            throw new NumberFormatException(trim(_vars[index]) + ' ' + ex.getMessage());
          }
      } else {
         return super.getComponentValue(index);
      }
   }

   /**
    * Matches form positions; isColSupportDisable below does the same for table columns.
    */
   private static boolean isObjSupportDisable(int index) {
      return index == _extend_pos ||
             index == _default_admin_pos ||
             index == _isl_pos ||
             index == _fx_pos ||
             index == _prefBuff_pos;
   }

   private static boolean isColSupportDisable(int index) {
      return index == _extend_col ||
             index == _default_admin_col ||
             index == _isl_col ||
             index == _fx_col ||
             index == _prefBuff_col;
   }

   protected DmTableModel buildTableModel() {
      return new SnmpBbTableModel();
   }

   static class SnmpBbTableModel extends DmTableModel {

      public boolean isCellActive(int row, int col) {
 	  // Before 4.2(1), the cells from the default admin column to the Fx column are editable only
 	  // when the row's writable value starts with 't', as in "true".
 	  if (Discover.isSysVersionlessThan("4.2(1)") && _writable_col != -1 && col >= _default_admin_col && col <= _admin_Fx_col) {
	     Object o = getValueAt(row, _writable_col);
	     return o != null && o.toString().charAt(0) == 't';
	  } else {
	   return super.isCellActive(row, col);
	  }
      }

      protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
         // override standard handling
         if (is5dot24 && isColSupportDisable(col)) {
            // The value is taken as an SnmpInt, so 0 passes, and so does any value inside the
            // range. With a range of 1..500, 501 throws with the variable name and bounds.
            int value = ((SnmpInt)v).getValue();
            if (value != 0 && (value < mibNode.getLo() || value > mibNode.getHi())) {
               throw new Exception(name + " should be 0 or in range " + mibNode.getLo() + ".." + mibNode.getHi());
            }
            return v;
         } else {
            return super.checkCell(v, mibNode, name, row, col);
         }
      }
   }
}

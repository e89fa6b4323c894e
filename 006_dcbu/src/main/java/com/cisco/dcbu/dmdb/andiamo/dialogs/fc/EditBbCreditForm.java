/*
 * Edits Fibre Channel interface receive buffer-to-buffer credit settings in a form and an editable
 * table. On switches at 5.2(4) or later, credit fields accept 0 (disable) as well as the MIB
 * range. The constructor stores each credit variable's form position and table column in static
 * fields. The field builder, the value reader and the static nested table model all read those
 * fields, so the latest constructed form's indices apply to every table model.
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
 * Allows disabling (value 0) the fcIfAdmin..BbCredit values
 * for 5.2(4) and above
 */

public class EditBbCreditForm extends EditForm
{
    /**
     * _pos fields index the form's per-variable arrays (_values, _mibNodes); _col fields index
     * table columns; a column of -1 is tested as "variable absent".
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
     * Checked again by each new form for the current switch.
     */
    static boolean is5dot24 = Discover.isSysVersionGreaterThanEqual("5.2(4)");

    /**
     * The admin Fx and fx lookups use the same variable, so both pairs end up holding identical
     * indices.
     */
    public EditBbCreditForm(String[] vars) {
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

    /**
     * Column 0 is drawn by PortIndexRenderer; the writable column is only taken out of the column
     * model, so isCellActive can still read its value from the table model.
     */
    protected void buildTable() {
        super.buildTable();

        _table.getColumnModel().getColumn(0).setCellRenderer(new PortIndexRenderer(getPeer()));

        if (_writable_col != -1) _table.removeColumn(_table.getColumnModel().getColumn(_writable_col));
    }

    // Use FieldPanel that allows "disabled" value
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int pos) {
        // The extra FieldPanel arguments (true, " (0 to disable)") make the field accept 0 and
        // show that hint next to the range.
        if (is5dot24 && isObjSupportDisable(pos)) {
            return new FieldPanel(getWidth(mibVar, mibNode, mibNode.getTCLabel()), mibNode.getLo(), mibNode.getHi(), (String) SnmpTableModel._Units.get(mibVar), true, " (0 to disable)");
        } else {
            return super.buildComponent(mibVar, mibNode, pos);
        }
    }

    // Allow disabled value (0)
    protected SnmpVar getComponentValue(int pos) throws NumberFormatException, Exception {
        // With a MIB range of 2..500, "0" returns SnmpInt 0, "250" returns 250, and "1" throws the
        // range NumberFormatException that postComponentErrMsg handles.
        if (is5dot24 && isObjSupportDisable(pos)) {
            try {
                // get the raw string
                String strValue = ((FieldPanel) _values[pos]).getRawText();

                // convert the string to a number if it exists
                if (strValue.length() > 0) {
                    // Accept 0 (disabled) or a value within range
                    int n = FieldPanel.getNumber(strValue);
                    if (isObjSupportDisable(pos) && n != 0 && (n < _mibNodes[pos].getLo() || n > _mibNodes[pos].getHi())) {
                        throw new NumberFormatException("not 0 nor in range (" + _mibNodes[pos].getLo() + "-" + _mibNodes[pos].getHi() + ").");
                    }
                }
                // set the text back to the trimmed raw string
                ((FieldPanel) _values[pos]).getField().setText(((FieldPanel) _values[pos]).getRawText().trim());
                return new SnmpInt(FieldPanel.getNumber(strValue));
            } catch (NumberFormatException ex) {
                return postComponentErrMsg(pos, ex);
            } catch (Exception ex) {
                // Any other failure is rethrown as NumberFormatException prefixed with the trimmed
                // variable name.
                throw new NumberFormatException(trim(_vars[pos]) + ' ' + ex.getMessage());
            }
        } else {
            return super.getComponentValue(pos);
        }
    }

    /**
     * Positions of the credit variables that accept 0; _admin_Fx_pos needs no test because it
     * equals _fx_pos.
     */
    private static boolean isObjSupportDisable(int pos) {
        return(pos == _extend_pos ||
                pos == _default_admin_pos ||
                pos == _isl_pos ||
                pos == _fx_pos ||
                pos == _prefBuff_pos);
    }

    /**
     * Column counterpart of isObjSupportDisable, used by the table model's checkCell.
     */
    private static boolean isColSupportDisable(int col) {
        return(col == _extend_col ||
                col == _default_admin_col ||
                col == _isl_col ||
                col == _fx_col ||
                col == _prefBuff_col);
    }

    protected DmTableModel buildTableModel() {
        return new SnmpBbTableModel();
    }

    /**
     * Override checkCell() to allow disabled value (0) besides the lo..hi range
     */
    static class SnmpBbTableModel extends DmTableModel
    {
        /**
         * Before 4.2(1), columns from the default admin credit through admin Fx depend on that
         * column order. They are editable only when the row's writable value text starts with 't',
         * and a null value makes them read-only.
         */
        public boolean isCellActive(int row, int col) {
            if (Discover.isSysVersionlessThan("4.2(1)") && _writable_col != -1 && col >= _default_admin_col && col <= _admin_Fx_col ) {
                Object o = getValueAt(row, _writable_col);
                return (o == null) ? false : (o.toString().charAt(0) == 't');
            } else {
                return super.isCellActive(row, col);
            }
        }

        /**
         * With range 2..500, a cell value of 0 or 300 is returned unchanged. A value of 1 throws
         * "<name> should be 0 or in range 2..500". Columns that take no disable value, or older
         * switches, use the base range check.
         */
        protected SnmpVar checkCell(SnmpVar v, MibNode mibNode, String name, int row, int col) throws Exception {
            // Accept 0 (disabled) or a value within range
            if (is5dot24 && isColSupportDisable(col)) {
                int value = ((SnmpInt) v).getValue();
                if (value != 0 && (value < mibNode.getLo() || value > mibNode.getHi())) {
                    throw new Exception(name + " should be 0 or in range " + mibNode.getLo() + ".." + mibNode.getHi());
                } else {
                    return v;
                }
            } else {
                return super.checkCell(v, mibNode, name, row, col);
            }
        }
    }
}

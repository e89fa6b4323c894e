package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.renderers.TrunkPortIndexRenderer;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.ui.table.Cell;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JOptionPane;

public class EditFCSPInterfaceTable extends EditTable {

    /**
     * MODE is not read anywhere in this class.
     */
    private static final int MODE = 3;
    StringBuffer interfaceList4WarnMsg = new StringBuffer();

    public EditFCSPInterfaceTable(String[] vars) {
        super(vars);
    }

    protected void buildTable() {

        super.buildTable();
        _table.getColumnModel().getColumn(0).setCellRenderer(new TrunkPortIndexRenderer(getPeer()));
    }

    /*
     * Need to empty the buffer that holds VirtualFC Interfaces which have
     * changed.
     */
    protected boolean validateChanges(Array evilCells, SnmpTableModel model, String[][] index, String[] varBinds, int offset) {

        // A new buffer for each validation keeps interface names collected in an earlier attempt
        // out of this prompt.
        interfaceList4WarnMsg = new StringBuffer();
        return super.validateChanges(evilCells, model, index, varBinds, offset);
    }

    /*
     * Checks if this is a VirtualFC interface which has a change.
     * @return boolean is a VirtualFC
     */
    protected boolean isWarnVar(String varName, Object table, String[] warnVars, Object o) {

        // The result of the superclass check is ignored. Only the VirtualFC test below decides the
        // return value.
        super.isWarnVar(varName, table, warnVars, o);
        if (o instanceof Cell) {

            // index is port (ifIndex)
            Object ifIndex = getValueAt(((Cell)o)._row, 0);

            // no ifIndex found (row_status)
            if (ifIndex instanceof SnmpOID == false) return false;

            // interface type 30 is a VirtualFC interface
            boolean isVFC = IfIndexUtil.getType(((SnmpOID)ifIndex).getValue()[0]) == IfIndexUtil.VFC_TYPE;

            if (isVFC) {

                // The separator goes only between names, so the list reads "a, b" with no leading
                // comma.
                if (interfaceList4WarnMsg.length() > 0) interfaceList4WarnMsg.append(", ");
                interfaceList4WarnMsg.append(Discover.getRoot().ifIndexToName(((SnmpOID)ifIndex).getValue()[0]));
            }

            // A Cell row that is not a VirtualFC adds nothing to the list and gives no warning.
            return isVFC;
        }

        // Objects other than a Cell never trigger the warning.
        return false;
    }

    /*
     * Shows a warning about which interface will be impacted due to change. The
     * name(s) were collected in isWarnVar().
     * @see com.cisco.dcbu.dm.EditTable#isIgnoreWarning(String)
     */
    protected boolean isIgnoreWarning(String warning) {

        StringBuffer sb = new StringBuffer();

        // The message is the warning, then the collected names, then '?'. With no names collected,
        // it is just the warning followed by '?'.
        sb.append(warning);
        sb.append(interfaceList4WarnMsg);
        sb.append('?');
        // "No" is the default button. Closing the dialog does not return YES_OPTION, so only an
        // explicit Yes returns true.
        return JOptionPane.showOptionDialog(getParent(), sb.toString(), _parent.getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, new String[] {"Yes", "No"}, "No") ==
        JOptionPane.YES_OPTION;
    }
}

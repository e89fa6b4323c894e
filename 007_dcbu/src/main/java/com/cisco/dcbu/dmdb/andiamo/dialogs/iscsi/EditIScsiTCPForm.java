/*
 * Adds enable rules to the iSCSI TCP form on systems that pass Discover's version check. In single
 * edit, the form listens to the CWM_ENABLE checkbox and enables CWN_SIZE only while it is
 * selected. For multiple editing, the table model makes MAX_JITTER active only when that row's
 * CWN_SIZE value is Boolean true.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class EditIScsiTCPForm extends EditIScsiForm
    implements ItemListener {

    private static final int CWM_ENABLE = 14;
    private static final int CWN_SIZE = 15;
    private static final int MAX_JITTER = 16;

    /**
     * EditIScsiTCPForm
     * @param vars
     */
    public EditIScsiTCPForm(final String[] vars) {

        super(vars);
    }

    /**
     * build
     * @see DMPanel#DMPanel
     */
    protected void build() {

        super.build();

        if (!isMultiple() &&
            Discover.isSysVersionGreaterThanEqual("2.1(0)")) {
            // listen to the CWM enable box
            ((JCheckBox)_values[CWM_ENABLE]).addItemListener(this);
        }
    }

    /**
     * itemStateChanged
     * @param e
     */
    public void itemStateChanged(final ItemEvent e) {

        if (Discover.isSysVersionGreaterThanEqual("2.1(0)")) {
            // Only a select event from the CWM_ENABLE box enables the field; a deselect, or an
            // event from any other source, disables it.
            setEnabled(CWN_SIZE,
                       e.getSource() == _values[CWM_ENABLE] &&
                       e.getStateChange() ==  ItemEvent.SELECTED);
        }
    }

    /**
     * buildTableModel
     * @return DmTableModel
     */
    protected DmTableModel buildTableModel() {

        return new SnmpIscsiTcpTableModel();
    }

    /**
     * SnmpIscsiTcpTableModel
     *
     */
    class SnmpIscsiTcpTableModel extends DmTableModel {

        /**
         * isCellActive
         * @param row
         * @param col
         * @return boolean
         */
        public boolean isCellActive(final int row, final int col) {

            // Rows at or beyond the outer form's _data size, and every other column, fall through
            // to the base rule; a null CWN_SIZE value counts as inactive.
            if (row < EditIScsiTCPForm.this._data.size() &&
                col == MAX_JITTER) {
                Object o = getValueAt(row, CWN_SIZE);
                return o != null && ((Boolean)o).booleanValue();
            }

            return super.isCellActive(row, col);
        }
    }
}

/*
 * Adds a dependency to the iSCSI TCP edit form: the field at CWN_SIZE follows the check box at
 * CWM_ENABLE, and in table mode the MAX_JITTER cell is editable only when the CWN_SIZE cell holds
 * true. The form listener is installed only for a single-row form on switches whose version is at
 * least 2.1(0).
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class EditIScsiTCPForm extends EditIScsiForm implements ItemListener {
    private static final int CWM_ENABLE = 14;
    private static final int CWN_SIZE = 15;
    private static final int MAX_JITTER = 16;

    public EditIScsiTCPForm(String vars[]) {
        super(vars);
    }

    protected void build() {
        super.build();
        if (!isMultiple()) {
            if (Discover.isSysVersionGreaterThanEqual("2.1(0)"))
                ((JCheckBox)_values[CWM_ENABLE]).addItemListener(this);
        }
    }

    /**
     * Enables CWN_SIZE only when the event comes from the CWM_ENABLE box and the box became
     * selected; any other event disables it.
     */
    public void itemStateChanged(ItemEvent e) {
        if (Discover.isSysVersionGreaterThanEqual("2.1(0)")) {
            setEnabled(CWN_SIZE, e.getSource() == _values[CWM_ENABLE] &&
                       e.getStateChange() == ItemEvent.SELECTED);
        }
    }

    protected DmTableModel buildTableModel() {
        return new SnmpIscsiTcpTableModel();
    }

    class SnmpIscsiTcpTableModel extends DmTableModel {
        public boolean isCellActive(int row, int col) {
            // Rows past the loaded data, and columns other than MAX_JITTER, follow the default
            // rule; a null CWN_SIZE value counts as false.
            if (row < _data.size()) {
                if (col == MAX_JITTER) {
                    Object o = getValueAt(row, CWN_SIZE);
                    return o == null ? false :
                        ((Boolean)o).booleanValue();
                } else
                    return super.isCellActive(row, col);
            } else
                return super.isCellActive(row, col);
        }
    }
}

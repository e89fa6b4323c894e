/*
 * Edits the pWWN list of one iSCSI node and adds a form field for the number of system-assigned
 * pWWNs, on top of the node-table behaviour of EditIscsiNodeTable. setIndex strips a trailing flag
 * from row indices longer than three and records it in _isAutoCreated. That flag and the last
 * count read from the switch (_oldNumAuto) decide together whether create and delete are enabled.
 * formSet writes the new count, adds a persistent-address binding when the count moves between
 * zero and nonzero, and raises _isRefresh so that set() re-reads the table once the superclass has
 * finished.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

/**
 * Table of the pWWNs of an iscsi node, with an optional number of
 * system-assigned pWWNs.
 */
public class EditIscsiPWWNTable extends EditIscsiNodeTable
{
    /**
     * Position of the system-assigned count in _formVariables and _formVars; buildFormComponent,
     * updateFormComponent and formSet all address that field through it.
     */
    static final int NUMAUTO         = 0;

    /**
     * Count as last read from the switch; formSet compares it with the edited value to detect a
     * switch between manual and system-assigned mode.
     */
    public long _oldNumAuto;
    /**
     * Raised by formSet and cleared by set(), so set() re-reads only when formSet ran during
     * super.set().
     */
    boolean _isRefresh;
    FieldPanel _numAuto;
    /**
     * True when the current row index ended in 1; setIndex strips that flag before passing the
     * index on.
     */
    boolean _isAutoCreated;

    // Constructor.
    public EditIscsiPWWNTable(String[] vars, String[] formVariables)
    {
        super(vars, formVariables);
    }

    /**
     * Sets indeces of this table and also records whether the rows in the
     * table is "system-assigned" or not.
     */
    protected void setIndex(int[] index)
    {
        // For example {a, b, c, 1} sets _isAutoCreated, and {a, b, c} goes on, where
        // EditIscsiNodeTable keeps a and b as the node index and c as the table index.
        if (index.length > 3) {
            _isAutoCreated = index[index.length - 1] == 1;

            // remove last element in this index
            int[] newIndex = new int[index.length - 1];
            System.arraycopy(index, 0, newIndex, 0, newIndex.length);

            super.setIndex(newIndex);
        } else
            super.setIndex(index);
    }

    public void valueChanged(ListSelectionEvent e)
    {
        super.valueChanged(e);
        // Delete needs exactly one selected row, no system-assigned count and a row that was not
        // auto-created.
        enableButton('D', _table.getSelectedRowCount() == 1 &&
            _oldNumAuto == 0 && !_isAutoCreated);
    }

    protected JComponent buildFormComponent(int index)
    {
        if (index == NUMAUTO) {
            _isFormEditable = true;

            MibNode mibNode = MibNode.get(_formVariables[index]);
            JPanel autoPanel = new JPanel(new BorderLayout());
            // Field width and the lo/hi bounds come from the MIB definition of the form variable,
            // and the units text is looked up under the same name.
            _numAuto = new FieldPanel(
                mibNode.getMaxWidth(), mibNode.getLo(), mibNode.getHi(),
                (String) SnmpTableModel._Units.get(_formVariables[index]));
            _numAuto.getField().addKeyListener(new DMPanel.ChangedFieldListener());
            autoPanel.add(new JLabel("System Assigned Num:"), BorderLayout.WEST);
            autoPanel.add(_numAuto, BorderLayout.EAST);

            return autoPanel;
        }

        return super.buildFormComponent(index);
    }

    protected void updateFormComponent(int index, SnmpVar v)
    {
        if (index == NUMAUTO) {
            // The value must be an SnmpGauge, or the cast fails.
            _oldNumAuto = ((SnmpGauge) v).getValue();
            _numAuto.setText(v.toString());
            _numAuto.setFont(null);

            // enable create & delete buttons
            enableButton('D', _oldNumAuto == 0 && !_isAutoCreated);
            // The same rule as in valueChanged, without the selection check, so both buttons stay
            // off while any system-assigned count is set.
            enableButton("Cr", _oldNumAuto == 0 && !_isAutoCreated);
        } else
            super.updateFormComponent(index, v);
    }

    protected void formSet()  throws Exception
    {
        // Raised first, so even a cancelled switch below makes set() re-read the table.
        _isRefresh = true;
        SnmpVarBind persistentONVb = null;
        SnmpVarBind persistentOFFVb = null;

        SnmpGauge numAuto = new SnmpGauge(_numAuto.getInt());

        // Moving from zero to a positive count removes every manual row first, after the user
        // confirms.
        if (_oldNumAuto == 0 && numAuto.getValue() > 0) {
            if (_tableModel.getRowCount() > 0) {
                if (!isIgnoreWarning(
                    "<html>Are you sure you want to switch to use system-assigned" +
                    " pWWNs? All existing pWWNs will be removed before new pWWNs" +
                    " are assigned.")) {

                    // On cancel the old count is restored in the field and nothing is sent.
                    _numAuto.setText(Long.toString(_oldNumAuto));
                    _numAuto.setFont(null);
                    return;
                }

                // Delete all the existing rows
                _table.setRowSelectionInterval(0, _data.size() - 1);
                // delete() acts on the selection just set to every row; once the table is empty,
                // EditIscsiNodeTable.delete also clears the list index and writes 2 to the
                // persistent flag returned by getPersistentOid.
                delete();
            }
            // Turning auto mode on writes 1 to the persistent-address flag at the node index;
            // turning it off writes 2.
            persistentONVb = new SnmpVarBind(new SnmpOID(MibNode.get(
                    "iscsi2FcPortPersistentFCAddr").getOid(), _iscsiIndex), new SnmpInt(1));
        }
        else if (_oldNumAuto > 0 && numAuto.getValue() == 0) {
            persistentOFFVb = new SnmpVarBind(new SnmpOID(MibNode.get(
                    "iscsi2FcPortPersistentFCAddr").getOid(), _iscsiIndex), new SnmpInt(2));
        }

        SnmpPDU pdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG,
            new VarBindList());
        pdu.addVar(new SnmpOID(
            MibNode.get(_formVariables[NUMAUTO]).getOid(),
            _iscsiIndex), numAuto);

        // The ON binding is placed ahead of the count and the OFF binding after it, all in one set
        // request.
        if (persistentONVb != null)
            pdu.getVariables().add(0, persistentONVb);

        if (persistentOFFVb != null)
            pdu.addVar(persistentOFFVb);

        getPeer().set(pdu);

        // Update the CFS-status for this table
        updateCFSStatus();
        // The parent table is re-read so it shows the node's new state.
        if (_parentTable != null) {
            // Update the parent table, such as the iscsi2fc table
            _parentTable.panelGet();
        }
    }

    protected void set() throws Exception
    {
        // Cleared before super.set() so a value left from an earlier call cannot trigger a
        // re-read.
        _isRefresh = false;

        super.set(); // handles all the rows and contacts the switch

        if (_isRefresh)
            get();
    }

    int[] getListIndexOid()
    {
        return MibNode.get("iscsi2FcPortFCAddrListIndex").getOid();
    }

    int[] getPersistentOid()
    {
        // Unlike the base class, which returns null, this table names a persistent flag, so
        // delete() resets it when the table empties.
        return MibNode.get("iscsi2FcPortPersistentFCAddr").getOid();
    }
}

package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

/**
 * Rows belonging to one iscsi node. The node is identified by the first two index values, kept in
 * _iscsiIndex. The table's own index is the node's list index, which is read from the switch.
 */
public class EditIscsiNodeTable extends EditFormTable
{
    // multiple-indices from iscsi node entry
    public int[] _iscsiIndex = new int[2];

    /**
     * Slot of the form variable in _formVariables and _formVars; formGet and formSet use slot 0.
     */
    static final int PERMITALL = 0;

    /**
     * Constructor
     */
    public EditIscsiNodeTable (String[] vars, String[] formVariables)
    {
        super (vars, formVariables);
    }

    /**
     * Sets indeces of this table.  The first two indeces are kept as the
     * iscsi node index, the third one is passed on as the table index.
     */
    protected void setIndex(int[] index)
    {
        // Only the first two values are copied. The caller must pass at least three, because
        // index[2] is read next; a shorter array throws ArrayIndexOutOfBoundsException.
        System.arraycopy(index, 0, _iscsiIndex, 0, _iscsiIndex.length);

        int[] newIndex = new int[1];
        newIndex[0] = index[2];

        super.setIndex(newIndex);
    }

    /**
     * Fetches the permit-list index to determine if the list is valid
     * or not.  If the list is invalid, then clear the data, set the status
     * to '0 row(s)' and disable the buttons.
     */
    protected void get(SnmpPDU pdu, int[] index)
    {
        // Test for permit-list index validity
        try {
            // The list index is re-read from the switch on every get, so a list created or removed
            // since the last fetch is picked up. If the read fails, the previous index stays in
            // place.
            int[] newIndex = { _iscsiIndex[0], _iscsiIndex[1],
                    getListIndex(getListIndexOid()) };
            setIndex (newIndex);
            index = getIndex();
        } catch (SnmpException ex) {} // invalid list

        // Invalid permit-list index, clear the data
        if (index[0] == 0) {
            // A list index of 0 is treated as "no list". The table is emptied and every button
            // disabled, and no rows are fetched.
            _data.clear();
            setStatus("0 row(s)");

            // Fit the table and repaint
            Dimension d = _table.calcPreferredSize();
            _scrollPane.setPreferredSize(d);
            // Wider than 1008 pixels turns column auto-resize off, so columns keep their widths.
            if (d.width > 1008)
                _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.getTableHeader().resizeAndRepaint();
            _tableModel.fireTableDataChanged();

            // Disable all buttons
            enableButton ('A', false);
            enableButton ('u', false);
            enableButton ('P', false);
            enableButton ('c', false);
            enableButton ('E', false);
            enableButton ('p', false);
            enableButton ('D', false);
            setCFSButton ();
            return;
        }
        
        super.get (pdu, index);
    }

    /**
     * Overrides EditFormTable.formGet() to build and fetch the
     * form variable of this table for the current index.
     */
    protected void formGet()
    {
        // The form variable is read at the node
        // index, not at the list index.
        SnmpPDU pdu = new SnmpPDU (SnmpPDU.GET_REQ_MSG,
                new VarBindList(1));
        pdu.addNull(new SnmpOID(
                MibNode.get(_formVariables[0]).getOid(), _iscsiIndex));
        try {
            sendGetPdu (pdu);
        } catch (SnmpException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }

    protected void formSet()  throws Exception
    {
        // The radio selection is zero-based but the value written is one-based, so the first
        // button writes 1 and the second writes 2.
        int permitAll = ((RadioButtonPanel)_formVars[0]).getSelected() + 1;

        SnmpPDU pdu = new SnmpPDU (SnmpPDU.SET_REQ_MSG,
                new VarBindList());
        pdu.addVar(new SnmpOID(
                MibNode.get(_formVariables[0]).getOid(), _iscsiIndex),
            new SnmpInt(permitAll));
        getPeer().set(pdu);
    }

    protected void delete() throws SnmpException
    {
        super.delete();
        // Once the last row is gone, the list index is set to 0 and then the persistent flag is
        // cleared. The next get therefore takes the empty-table path.
        if (_data.size() == 0) {
            unSetListIndex(getListIndexOid());
            unSetPersistent(getPersistentOid());
            updateCFSStatus();
        }
    }

    int[] getListIndexOid()
    {
        return MibNode.get("fc2IscsiNodePermitListIndex").getOid();
    }

    /**
     * Null means there is no persistent setting, and unSetPersistent sends nothing. Subclasses
     * that have one override this.
     */
    int[] getPersistentOid()
    {
        return null;
    }

    int getListIndex(int[] listIndexOid) throws SnmpException
    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpOID(listIndexOid, _iscsiIndex));
        SnmpPDU resp = getPeer().send(pdu);
        // The response is assumed to hold an SnmpInt. Any other type throws ClassCastException,
        // which the SnmpException catch in get does not handle.
        return ((SnmpInt)resp.getVariables().get(0).getVar()).getValue();
    }

    void unSetListIndex(int[] listIndexOid) throws SnmpException
    {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpOID(listIndexOid, _iscsiIndex), new SnmpInt(0));
        sendPdu(pdu);
    }

    void unSetPersistent(int[] persistentOid) throws SnmpException
    {
        if (persistentOid == null)
            return;

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
        // 2 is the same value formSet in EditIscsiPWWNTable writes when leaving system-assigned
        // mode.
        pdu.addVar(new SnmpOID(persistentOid, _iscsiIndex), new SnmpInt(2));
        sendPdu(pdu);
    }

    protected void get()
    {
        updateCFSStatus();
        super.get();
    }

    public void fetchRow (int[] index) throws SnmpException
    {
        updateCFSStatus();
        super.fetchRow(index);

        if (_parentTable != null) {
            // Fetch the parent table (for permit-list-index)
            _parentTable.panelGet();
        }
    }

    /**
     * Update the CFS status for both FC2iscsi and iscsi2FC table, when the
     * parent table is an iSLB table.
     */
    protected void updateCFSStatus ()
    {
        // The switch is only contacted when the parent is an iSLB Fc2Iscsi or Iscsi2Fc table. With
        // any other parent, or none, this returns at once.
        if ((getParentTable() == null) ||
            !(getParentTable() instanceof EditFc2IscsiTable &&
                ((EditFc2IscsiTable)(getParentTable())).isISLB()) &&
            !(getParentTable() instanceof EditIscsi2FcTable &&
                ((EditIscsi2FcTable)(getParentTable())).isISLB()))
            return;

        DmSystem.isCFSEnabled(DeviceManager.getInstance(), getPeer(),
                new int[][] { DmSystem.CFS_ISLB_INDEX }, null, false);
    }

    // handles the delete action
    protected void doIt (char ch, ActionEvent e)
        throws Exception
    {
        super.doIt(ch, e);
        // Only delete refreshes the parent, because deleting the last row resets the list index
        // the parent shows.
        if (ch != 'D')
            return;

        if (_parentTable != null) {
            // Fetch the parent table (for permit-list-index)
            _parentTable.panelGet();
        }
    }
}

/*
 * Shows an iSCSI node's permit list as a table, with a one-field form above it that is read and
 * written over SNMP using the node's two-part index. Before each table fetch, get asks the device
 * for the node's list index and folds it into the index. A list index of 0 leaves the table empty
 * with its editing buttons off; any other value lets the parent fetch run. Deleting the last row
 * writes 0 back to the list index and, when a persistent OID is given, writes 2 to it. Subclasses
 * change both OIDs by overriding the two getter methods.
 */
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

public class EditIscsiNodeTable extends EditFormTable {
	/**
	 * First two elements of the index handed to setIndex, used as the OID suffix for every form,
	 * list-index and persistent request.
	 */
	public int [] _iscsiIndex = new int [2];

	public EditIscsiNodeTable(String [] vars, String [] formVariables) {
		super(vars, formVariables);
	}

	/**
	 * Needs at least three elements: for example {5, 2, 9} keeps {5, 2} here and passes the
	 * one-element {9} to the parent as the row index.
	 */
	protected void setIndex(int [] index) {
		// Save the ISCSI index for later (used for row index).
		System.arraycopy(index, 0, _iscsiIndex, 0, _iscsiIndex.length);
		// Call super to set the parent index.
		int[] newIndex = new int[1];
		newIndex[0] = index[2];
		super.setIndex(newIndex);
	}

	protected void get(SnmpPDU pdu, int [] index) {
        // First we get the list index.
        try {
        	// always refresh the list index since it can be different
        	// if alias is changed in ISCSI configuration tree
            index = new int [] {_iscsiIndex[0], _iscsiIndex[1], getListIndex(getListIndexOid())};
            // If the SNMP read throws, the exception is dropped and the index passed in is used
            // unchanged.
            setIndex(index);
            index = getIndex();
        } catch (SnmpException ex) {
        }
        // Now if the list index is 0 (meaning permitAll), buttons are disabled and the table is cleared.
        if (index[0] == 0) {
            // Clearing, resizing and firing the change keeps the view in step with the empty data.
            _data.clear();
        	setStatus("0 row(s)");
			Dimension d = _table.calcPreferredSize();
			_scrollPane.setPreferredSize(d);
			// Turning off auto-resize past this width lets the scroll pane scroll sideways instead
			// of squeezing the columns.
			if (d.width > 1008) {
				_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			}
            _table.getTableHeader().resizeAndRepaint();
            _tableModel.fireTableDataChanged();
            enableButton('A', false);
            enableButton('u', false);
            enableButton('P', false);
            enableButton('c', false);
            enableButton('E', false);
            enableButton('p', false);
            enableButton('D', false);
            // Called after every button is disabled, so the CFS button state is set last.
            setCFSButton();
            return;
        }
		super.get(pdu, index);
	}

	protected void formGet() {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addNull(new SnmpOID(MibNode.get(_formVariables[0]).getOid(), _iscsiIndex));
		try {
            sendGetPdu(pdu);
		} catch (SnmpException ex) {
			Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
		}
	}

	protected void formSet() throws Exception {
        // The radio panel's selection is 0-based, so the first button writes 1 and the second
        // writes 2.
        int permitAll = ((RadioButtonPanel)_formVars[0]).getSelected() + 1;

        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(MibNode.get(_formVariables[0]).getOid(), _iscsiIndex), new SnmpInt(permitAll));
		getPeer().set(pdu);
	}

	static final int PERMITALL = 0;

    protected void delete() throws SnmpException {
        super.delete();
        // Runs only when the delete emptied the table.
        if (_data.size() == 0) {
            unSetListIndex(getListIndexOid());
            unSetPersistent(getPersistentOid());
            updateCFSStatus();
        }
    }

    // Methods to be overridden.
    int []getListIndexOid() {
    	return MibNode.get("fc2IscsiNodePermitListIndex").getOid();
    }
    
    int []getPersistentOid() {
    	// Null makes unSetPersistent return without sending anything.
    	return null;
    }
    
    
    int getListIndex(int [] listIndexOid) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpOID(listIndexOid, _iscsiIndex));
        SnmpPDU resp = getPeer().send(pdu);
        // Assumes the first variable in the response holds an SnmpInt.
        return ((SnmpInt)resp.getVariables().get(0).getVar()).getValue();
    }

    void unSetListIndex(int [] listIndexOid) throws SnmpException {
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
        // Writing 0 sets up the empty, buttons-off state that get shows next time.
        pdu.addVar(new SnmpOID(listIndexOid, _iscsiIndex), new SnmpInt(0));
        sendPdu(pdu);
    }

    void unSetPersistent(int [] persistentOid) throws SnmpException {
    	if (persistentOid == null)
    		return;
    	
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList(1));
        pdu.addVar(new SnmpOID(persistentOid, _iscsiIndex), new SnmpInt(2));
        sendPdu(pdu);
    }

    protected void get() {
    	updateCFSStatus();
        super.get();
    }

    public void fetchRow(int [] index) throws SnmpException {
    	updateCFSStatus();
    	super.fetchRow(index);
    	if (_parentTable != null)
    		_parentTable.panelGet();
    }

	protected void updateCFSStatus() {
        if (getParentTable() == null) {
            return;
        }
        // CFS is checked only when the parent is one of these two table types and reports ISLB.
        // Any other parent leaves the status as it is.
        if (!(getParentTable() instanceof EditFc2IscsiTable &&
        		((EditFc2IscsiTable)getParentTable()).isISLB()) &&
            !(getParentTable() instanceof EditIscsi2FcTable &&
            	((EditIscsi2FcTable)getParentTable()).isISLB())) {
        	return;
        }
        DmSystem.isCFSEnabled(DeviceManager.getInstance(), getPeer(), new int[][] { DmSystem.CFS_ISLB_INDEX }, null, false);
	}

	protected void doIt(char command, ActionEvent e) throws Exception {
		super.doIt(command, e);
		// After a delete, the parent panel is fetched again so it matches the reduced list.
		if (command == 'D' && _parentTable != null) {
			_parentTable.panelGet();
		}
	}
}

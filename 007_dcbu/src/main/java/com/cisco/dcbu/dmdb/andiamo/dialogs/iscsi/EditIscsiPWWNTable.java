package com.cisco.dcbu.dmdb.andiamo.dialogs.iscsi;

import com.cisco.dcbu.dm.DMPanel;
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
 * pWWN list for an iSCSI node. Form field 0 is the count of system-assigned pWWNs. While that
 * count is nonzero, entries cannot be created or deleted by hand.
 */
public class EditIscsiPWWNTable extends EditIscsiNodeTable {
	public long _oldNumAuto;
    boolean _isRefresh;
    FieldPanel _numAuto;
    boolean _isAutoCreated;

	public EditIscsiPWWNTable(String [] vars, String [] formVariables) {
		super(vars, formVariables);
	}

	protected void setIndex(int [] index) {
		// Parse the index from the dialog to see if this row is the one auto created.
		if (index.length > 3) {
			_isAutoCreated = (index[index.length-1] == 1);
			// Create and call super to set the parent index.
			int[] newIndex = new int[index.length - 1];
			System.arraycopy(index, 0, newIndex, 0, newIndex.length);
			super.setIndex(newIndex);
		} else {
			super.setIndex(index);
		}
	}

    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        // Disable delete button if system address assignment is in use.
        // Also disable delete button if the selected row is the one auto-created.
        enableButton('D', _table.getSelectedRowCount() == 1 && _oldNumAuto == 0 && !_isAutoCreated);
    }

    static final int NUMAUTO = 0;

    protected JComponent buildFormComponent(int i) {

        if(i == 0) {
            _isFormEditable = true;
            MibNode mibNode = MibNode.get(_formVariables[i]);
            JPanel autoPanel = new JPanel(new BorderLayout());
            _numAuto = new FieldPanel(mibNode.getMaxWidth(), mibNode.getLo(), mibNode.getHi(),
                    (String)_Units.get(_formVariables[i]));
            _numAuto.getField().addKeyListener(new DMPanel.ChangedFieldListener(this));
            autoPanel.add(new JLabel("System Assigned Num:"), BorderLayout.WEST);
            autoPanel.add(_numAuto, BorderLayout.EAST);
            return autoPanel;
        }
        return super.buildFormComponent(i);
    }

    protected void updateFormComponent(int i, SnmpVar v) {
        if(i == 0) {
            // Kept as the previous count so formSet can detect a switch between manual and
            // automatic.
            _oldNumAuto = ((SnmpGauge)v).getValue();
            _numAuto.setText(v.toString());
            _numAuto.setFont(null);
            // Disable delete button and create button if system address assignment is in use.
            // Also disable delete button if the selected row is the one auto created.
            enableButton('D', _oldNumAuto == 0 && !_isAutoCreated);
            enableButton("Cr", _oldNumAuto == 0 && !_isAutoCreated);
        }
        else
            super.updateFormComponent(i, v);
    }

    protected void formSet() throws Exception {
    	// Once set, need to refresh the panel with a new get.
    	_isRefresh = true;

    	SnmpVarBind persistentONVb = null;
    	SnmpVarBind persistentOFFVb = null;
        SnmpGauge numAuto = new SnmpGauge(_numAuto.getInt());

        // Check on the table to see if the pWWN has not been assigned for this port yet.
        if (_oldNumAuto == 0 && numAuto.getValue() > 0) {
        	// we are changing from manual to automatic address assignment...
        	// If data is not empty, then we need to purge all existing data before setting this value,
        	// otherwise an error will be returned.
        	if (_tableModel.getRowCount() > 0) {
        		// check with user that it is OK to delete all pwwns
        		if (!isIgnoreWarning("<html>" +
        				"Are you sure you want to switch to use system-assigned pWWNs? " +
        				"All existing pWWNs will be removed before new pWWNs are assigned." )) {
        		    // If the user declines, the field goes back to the old count and nothing is
        		    // written.
        		    _numAuto.setText(Long.toString(_oldNumAuto));
        		    _numAuto.setFont(null);
        			return;
        		}
        		// Selects every row so delete() removes them all. The emptied list then also
        		// resets the list index and persistent flag.
        		_table.setRowSelectionInterval(0, _data.size()-1);
        		delete();
        	}
            // Enable persistent pWWN on port.
        	persistentONVb = new SnmpVarBind(new SnmpOID(MibNode.get("iscsi2FcPortPersistentFCAddr").getOid(), _iscsiIndex), new SnmpInt(1));
        } else if (_oldNumAuto > 0 && numAuto.getValue() == 0) {
            // Disable persistent pWWN on port.
        	persistentOFFVb = new SnmpVarBind(new SnmpOID(MibNode.get("iscsi2FcPortPersistentFCAddr").getOid(), _iscsiIndex), new SnmpInt(2));
        }
        
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        pdu.addVar(new SnmpOID(MibNode.get(_formVariables[0]).getOid(), _iscsiIndex), numAuto);
        if (persistentONVb != null) {
        	// Enabling persistence is put first in the PDU, ahead of the count. Disabling it is
        	// appended after the count.
        	pdu.getVariables().add(0, persistentONVb);
        }
        if (persistentOFFVb != null) {
        	pdu.addVar(persistentOFFVb);
        }

        getPeer().set(pdu);

		// check here if configuration is out-of-sync
        updateCFSStatus();
        
        // since pWWN has a dependency on NumAuto, setting this value can affect the list
        // notify parent to refresh this table data.
    	if (_parentTable != null) {
    	    _parentTable.panelGet();
    	}
    }

    protected void set() throws Exception {
    	// Only formSet sets this flag, so a full reload follows only when the form value was
    	// written.
    	_isRefresh = false;
    	super.set();
    	if (_isRefresh) {
    		get();
    	}
    }

    // overridden
    int []getListIndexOid() {
    	return MibNode.get("iscsi2FcPortFCAddrListIndex").getOid();
    }
    
    int []getPersistentOid() {
    	return MibNode.get("iscsi2FcPortPersistentFCAddr").getOid();
    }
}

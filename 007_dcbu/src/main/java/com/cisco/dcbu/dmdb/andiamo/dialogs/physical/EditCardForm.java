/*
 * Edits module rows over SNMP on top of EditForm, either as a single form or as a table of
 * modules. The constructor maps variable names to positions and reads the active and standby
 * supervisor module numbers. preGet refreshes the standby state, and both setComponentValue and
 * buildRow show "active" or that state's label as the operational status of those two modules. FRU
 * current values go through the cefcFRUCurrentWithAmps formatter with a second value chosen by
 * IS_12V_AMPS. The reset and power-admin cells are disabled for modules 35 to 36 and when
 * DmId.isOregon holds.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

//------------------------------------------------------------------------
// EditCardForm
//------------------------------------------------------------------------
public class EditCardForm extends EditForm {
    /**
     * True when DmId.is9100 or DmId.isOregon matches the discovered sysObjectID; it picks 2
     * instead of 1 as the second value handed to the current formatter in setComponentLabel,
     * buildRow and toCell.
     */
    final boolean IS_12V_AMPS = DmId.is9100(Discover.getSysObjectID()) ||
                                DmId.isOregon(Discover.getSysObjectID());

    /**
     * The initial values here and on the next two lines are replaced in the constructor by
     * positions looked up with getVarIndex.
     */
    private int _operStatusPos = 2, _resetPos = 3, _resetReasonPos = 4;
    private int _powerAdminPos = 4;
    private int _currentPos = 7;
    private JTextArea _resetReason;
    /**
     * Module numbers of the active and standby supervisor, taken from the first element of the
     * DmSystem arrays and compared with the first index element to relabel the operational status.
     */
    int _activeSup, _standbySup;
    /**
     * Raw peer unit state and its enum label; while the state is UNKNOWN (0) the label is not used
     * and the received status shows instead.
     */
    int _standbyState;
    String _standbyStateString;
    MibNode _cRFStatusPeerUnitState = MibNode.get("cRFStatusPeerUnitState");
    /**
     * OID prefix that sendPdu looks for in the sent bindings before warning the user.
     */
    int[] _fcIfModuleBandwidthFairnessConfigOid = MibNode.get("fcIfModuleBandwidthFairnessConfig").getOid();
    /**
     * Textual-convention label of cefcModuleAdminStatus; when it starts with 'A' the reset check
     * box is never shown as selected.
     */
    String _cefcModuleAdminStatusTC = MibNode.get("cefcModuleAdminStatus").getTCLabel();
    private static final int UNKNOWN = 0;

//------------------------------------------------------------------------
// EditCardForm
//------------------------------------------------------------------------
    public EditCardForm ( String[] vars ) {
        super (vars);
        _activeSup = DmSystem.getActiveSup()[0];
        _standbySup = DmSystem.getStandbySup()[0];
        // Starting value only; preGet replaces it with a fresh read when that read succeeds.
        _standbyState = DmSystem.getStandbySupStatus();
        _standbyStateString = MibEnum.getLabel(_cRFStatusPeerUnitState.getEnums(), _standbyState);
        _resetReasonPos = getVarIndex("cefcModuleResetReasonDescription");
        // Kept one below the variable index, like _currentPos below, so it is compared as
        // _powerAdminPos + 1 and an absent variable gives -2.
        _powerAdminPos = getVarIndex("cefcFRUPowerAdminStatus") - 1;

        // Stored one below the variable index, as the separator before it has no binding in the
        // response PDU, so it is the position there, and row column _currentPos + 1 holds the
        // value. Example: variable index 10 gives PDU position 9 and column 10. An absent variable
        // gives -2.
        _currentPos = getVarIndex("cefcFRUCurrent") - 1;
        _operStatusPos = getVarIndex("cefcModuleOperStatus");
        _resetPos = getVarIndex("cefcModuleAdminStatus");
    }

    // Get the current standby sup state.
    protected void preGet () throws SnmpException
    {
        // GET_REQ_MSG is the GET request type
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
        // Asks for instance 0 of cRFStatusPeerUnitState, the scalar instance.
        pdu.addNull(new SnmpOID(MibNode.get("cRFStatusPeerUnitState").getOid(), 0));

        try {
	    SnmpPDU resp = getPeer().set(pdu);
	    // Only the first binding is read; if the request throws, the values set in the constructor
	    // stay in place.
	    _standbyState = resp.getVariables().intValue(0);
	    _standbyStateString = MibEnum.getLabel(_cRFStatusPeerUnitState.getEnums(), _standbyState);
	} catch (SnmpException ex) {
	    //Ignore error get..
	}
    }


    protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index) {
        // The reset reason gets a wrapping read-only text area in a scroll pane, kept in
        // _resetReason so setComponentValue can fill it later; other positions use the parent's
        // component.
        if (index == _resetReasonPos) {
                _resetReason = new JTextArea();
                _resetReason.setEditable(false);
                _resetReason.setWrapStyleWord(true);
                _resetReason.setLineWrap(true);
                _resetReason.setFont(ChangedCellRenderer.getNormalFont());
                _resetReason.setBackground((Color)UIManager.getDefaults().get("Label.background"));
		_resetReason.setPreferredSize (new Dimension(150, 30));
                JScrollPane sp = new JScrollPane(_resetReason);
		sp.setPreferredSize (new Dimension(150, 40));
                return sp;
        } else {
                return super.buildNonEditableComponent(mibVar, mibNode, index);
	}
    }

    protected void setComponentValue (int i, SnmpVar v) {
        // The reset and power-admin positions are enabled only when the module number lies outside
        // 35 to 36 and DmId.isOregon is false; only the reset position also sets its check box,
        // selected when the value is 3.
        if (i == _resetPos || i == _powerAdminPos + 1) {
	    if (i == _resetPos) {
	        boolean isSelected = _cefcModuleAdminStatusTC.charAt(0) == 'A' ? false : ((SnmpInt)v).getValue() == 3;
                ((JCheckBox)_values[i]).setSelected(isSelected);
	    }
	    _values[i].setEnabled((getIndex()[0] < 35 || getIndex()[0] > 36) &&! DmId.isOregon(Discover.getSysObjectID()));
        } else if (i == _resetReasonPos) {
                _resetReason.setText(v.toString());
        } else {
	    if (i == _operStatusPos) {
		// The active supervisor module reads "active", the standby one reads the peer state label
		// if that state is known, and any other module shows the value as received.
		if (getIndex()[0] == _activeSup) {
		    ((JLabel)_values[i]).setText("active");
		} else if (getIndex()[0] == _standbySup && _standbyState != UNKNOWN) {
		    ((JLabel)_values[i]).setText(_standbyStateString);
		} else {
		    super.setComponentValue(i, v);
		}
	    } else {
		super.setComponentValue(i, v);
	    }
	}
    }

    protected SnmpVar getComponentValue (int index) throws NumberFormatException, Exception {
	if (index == _resetPos) {
	    // The reset check box always writes 3, so any set that includes this position sends that
	    // value.
	    return new SnmpInt(3);
	} else {
	    return super.getComponentValue(index);
	}
    }

    protected void setComponentLabel(JLabel l, SnmpVar v, String var, MibNode mibNode) {
	if (var.equals("cefcFRUCurrent")) {
	    // The raw current and 2 or 1 from IS_12V_AMPS go to the formatter; if it yields null the
	    // parent's label text is used.
	    SnmpVar[] values = { v, new SnmpInt(IS_12V_AMPS ? 2 : 1) };
	    Object o = SnmpTableModel.getMibVariableFormat("cefcFRUCurrentWithAmps", values, SnmpTableModel._MibVariableFormatMethods, SnmpTableModel._MibVariableFormatClass);
	    if (o != null) {
		l.setText(o.toString());
	    } else {
		super.setComponentLabel(l, v, var, mibNode);
	    }
	} else {
	    super.setComponentLabel(l, v, var, mibNode);
	}
    }

    /** Build and add a row of table model data to the row list.
    * Overrides EditTable.buildRow to format the current and to handle the operStatus.
    */
    protected void buildRow(Object rowData[], SnmpPDU pdu, int rowNo) {
        // The parent fills rowData first; the steps below overwrite cells in it, offset by one
        // because column 0 holds the index OID.
        super.buildRow(rowData, pdu, rowNo);
        // -2 is what _currentPos becomes when getVarIndex returns -1.
        if (_currentPos == -2) return;          // cefcFRUCurrent is not in the variable list.
        // The current is read from the response PDU at _currentPos and the formatted cell is
        // stored at _currentPos + 1.
        SnmpVar[] values = { pdu.getVariables().get(_currentPos).getVar(), new SnmpInt(IS_12V_AMPS ? 2 : 1) };
        rowData[_currentPos + 1] = toCellEMTable (_mibNodes[_currentPos + 1], values, _vars[_currentPos]);

	if (_operStatusPos != -1) {
	    // The module number is the first element of the row's index OID; the standby row keeps the
	    // parent's value while the peer state is UNKNOWN.
	    if (((SnmpOID)rowData[0]).getValue()[0] == _activeSup) {
		rowData[_operStatusPos + 1] = "active";
	    } else if(((SnmpOID)rowData[0]).getValue()[0] == _standbySup
			    && _standbyState != UNKNOWN) {
		rowData[_operStatusPos + 1] = _standbyStateString;
	    }
	}
    }


    /**
     * Uses the amps formatter for a non-NULL cefcFRUCurrent value; otherwise, or when the
     * formatter returns null, it falls back to the table model's toCell with the first value only
     * and row 0.
     */
    Object toCellEMTable( MibNode mibNode, SnmpVar[] values, String var )    {
	// type 5 is the ASN.1 NULL type
	if (var.equals("cefcFRUCurrent") && values[0].getType() != SnmpVar.NULL) {
	    Object o = DmTableModel.getMibVariableFormat("cefcFRUCurrentWithAmps", values, DmTableModel._MibVariableFormatMethods, DmTableModel._MibVariableFormatClass);
	    if (o != null) {
		return o;
	    }
	}

	return _tableModel.toCell(mibNode, values[0], var, 0);
    }

    protected void updateForm (SnmpPDU setPDU) {
	super.updateForm(setPDU);
	// if we have the reset reason, resize the dialog.
	if (_resetReasonPos != -1) {
	    // Fixed size of 360 by 165 so the reset reason area fits, applied after the parent has
	    // updated the form.
	    _parent.setPreferredSize(new Dimension(360, 165));
	    _parent.validate();
	    _parent.invalidate();
	    _parent.pack();
	}
    }


    protected void sendPdu(SnmpPDU pdu) throws SnmpException {
	// The parent sends first; then a warning dialog is shown once for each binding under the
	// bandwidth fairness config OID, so two such bindings show it twice.
	super.sendPdu(pdu);
	int i;
	for (i = 0; i < pdu.getVariables().size(); i++) {

	    if (pdu.getVariables().get(i).getOid().startsWith(_fcIfModuleBandwidthFairnessConfigOid)) {
		JOptionPane.showMessageDialog(_parent,
                                "Bandwidth fairness configuration changes will be effective upon next module reload",
                                _parent.getTitle(), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    protected DmTableModel buildTableModel () {
	// The nested model makes the table view apply the same read-only and current-format rules as
	// the form.
	return new SnmpCardlTableModel();
    }

    class SnmpCardlTableModel extends DmTableModel {
      public boolean isCellActive (int row, int col) {
        // Cells of the reset column and, when present, the power-admin column are inactive when
        // DmId.isOregon holds and for module numbers 35 to 36; all other cells defer to the
        // parent.
        if ((_resetPos != -1 && col == _resetPos + 1) ||
	    _powerAdminPos != -2 && col == _powerAdminPos + 1) {
            if (DmId.isOregon(Discover.getSysObjectID())) return false;
            // Modules 35 and 36 stay read-only
            int moduleId = ((SnmpOID)getValueAt(row, 0)).getValue()[0];
            if (moduleId >= 35 && moduleId <= 36) return false;
        }
        return super.isCellActive(row, col);
      }


    /**
    * @param mibNode  supplies the MibNode containing the information given by
    * value.
    * @param value  supplies the value object.
    * @param var  supplies the name of MibVariable;
    *
    * @return the object which can be used to render this value in a table cell.
    * (e.g. a String or a Swing JComponent)
    */

     public Object toCell( MibNode mibNode, SnmpVar value, String var, int row )    {

	// For this variable the formatter's result is returned as is, with no fallback to the parent.
	if (var.equals("cefcFRUCurrent")) {
	    SnmpVar[] values = { value, new SnmpInt(IS_12V_AMPS ? 2 : 1) };
	    Object o = SnmpTableModel.getMibVariableFormat(var, values, SnmpTableModel._MibVariableFormatMethods, SnmpTableModel._MibVariableFormatClass);
	    return o;
	}
	return super.toCell(mibNode, value, var, row);
      }
   }
}

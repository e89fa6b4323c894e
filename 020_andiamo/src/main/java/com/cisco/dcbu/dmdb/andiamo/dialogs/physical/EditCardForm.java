/*
 * Edit form for one card (module), or for a table of several, whose rows and fields are SNMP
 * module variables. The constructor finds each special variable's position with getVarIndex.
 * preGet refreshes the standby supervisor's peer state and the power-unit voltage flag before
 * values are read. setComponentValue (single form) and buildRow (table) then use those to show
 * "active" or the standby state label for supervisor slots, and to format current with the right
 * unit. The inner table model and checkWarnVar restrict editing and warnings for particular
 * modules and supervisors.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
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

public class EditCardForm extends EditForm {
	int[] sysOid = Discover.getSysObjectID();
	/**
	 * Set in preGet from getPowerUnit; the current formatters pass it on as unit code 2 when true
	 * and 1 when false.
	 */
	boolean IS_12V_AMPS; // Flag indicating 12 Volt/Amps units
	private int _operStatusPos = 2;  // cards FC linecard could be either active or passive supervisor 
	private int _resetPos = 3;
	private int _resetReasonPos = 4;
	private int _localSwitchingPos = 5;
	private int _powerAdminPos = 5;
    private int _currentPos = 7;
    private JTextArea _resetReason;
	/**
	 * Supervisor module indexes, taken from the first element DmSystem returns at construction;
	 * _standbyState is refreshed by preGet, and 0 means the standby override is skipped.
	 */
	int _activeSup ;
	int _standbySup;
	int _standbyState;
	String _standbyStateString;
	MibNode _cRFStatusPeerUnitState = MibNode.get("cRFStatusPeerUnitState");
	int[] _fcIfModuleBandwidthFairnessConfigOid = MibNode.get("fcIfModuleBandwidthFairnessConfig").getOid();
	String _cefcModuleAdminStatusTC = MibNode.get("cefcModuleAdminStatus").getTCLabel();
	
	private static final int UNKNOWN = 0;
        
	public EditCardForm(String[] vars) {
		super(vars);     
		_activeSup = (DmSystem.getActiveSup())[0];
		_standbySup = (DmSystem.getStandbySup())[0];
		_standbyState = DmSystem.getStandbySupStatus();
		_standbyStateString = MibEnum.getLabel(_cRFStatusPeerUnitState.getEnums(),
				_standbyState);
		_resetReasonPos = getVarIndex("cefcModuleResetReasonDescription");
		// Stored one below the index, so an absent variable (-1) becomes -2, which isCellActive
		// tests; its column and component position is _powerAdminPos + 1.
		_powerAdminPos = getVarIndex("cefcFRUPowerAdminStatus") - 1;
		_localSwitchingPos = getVarIndex("cefcModuleLocalSwitchingMode");
                // Stored one below the variable's index, as the separator before it has no binding
                // in a row's response: it is the position there, and the column is _currentPos + 1.
                // If getVarIndex gives -1, this is -2, the value buildRow tests for.
                _currentPos = getVarIndex("cefcFRUCurrent") - 1;
		_operStatusPos = getVarIndex("cefcModuleOperStatus");
		_resetPos = getVarIndex("cefcModuleAdminStatus");
	}

	protected void preGet() throws SnmpException {

		// GET for the scalar instance cRFStatusPeerUnitState.0; if the request fails, the state
		// and label from the constructor stay in use.
		SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
		pdu.addNull(new SnmpOID(
				MibNode.get("cRFStatusPeerUnitState").getOid(), 0));

		try {
			SnmpPDU resp = getPeer().set(pdu);
			_standbyState = resp.getVariables().intValue(0);
			_standbyStateString = MibEnum.getLabel(_cRFStatusPeerUnitState
					.getEnums(), _standbyState);
		} catch (SnmpException ex) {
		}

		// Re-read on every preGet, so the current unit follows the device's present power supply.
		IS_12V_AMPS = getPowerUnit();
	}

	protected void build() {
        super.build();

        // Only a single-card form on software 5.2(0) or later can hide the local switching row,
        // and only when that variable is in the form.
        if (!isMultiple() && Discover.isSysVersionGreaterThanEqual("5.2(0)")) {
        	if (_localSwitchingPos < 0) return;
			int types[] = Discover.getRoot().getCardTypeInSlots();
			// Module index minus 22 gives the slot array position, so index 22 maps to slot 0 and
			// any lower index is skipped.
			int slot = getIndex()[0] - 21 - 1;
			if (slot >= 0) {
				int moduleType = types[slot];
				// local switching is shown only for module types 53 and 54
				if (moduleType != 53 && moduleType != 54) { 
					_values[_localSwitchingPos].setVisible(false);
					_labels[_localSwitchingPos].setVisible(false);
				} 
			}
		}
	}
	
	protected JComponent buildNonEditableComponent(String mibVar, MibNode mibNode, int index){
		JComponent retVal;
		// The reset reason gets a read-only, word-wrapping text area in a scroll pane instead of
		// the default component; setComponentValue later writes into _resetReason.
		if(index == _resetReasonPos){
			_resetReason = new JTextArea();
			_resetReason.setEditable(false);
			_resetReason.setWrapStyleWord(true);
			_resetReason.setLineWrap(true);
			_resetReason.setFont(ChangedCellRenderer.getNormalFont());
        
        	// Painted like a label so the text area does not look editable.
        	_resetReason.setBackground((Color)UIManager.getDefaults().get("Label.background"));
			_resetReason.setPreferredSize(new Dimension(150,30));
			JScrollPane sp = new JScrollPane(_resetReason);
			sp.setPreferredSize(new Dimension(150,40));
			return sp;
		}
		else{
			retVal =  super.buildNonEditableComponent(mibVar, mibNode, index);
		}
		return retVal;
	}
        
        /**
         * Reads cefcPowerUnits for the first power supply index and parses the number from two
         * characters after '@' up to the first 'V'. For "Amps @ 12V", pos is 5, so substring(7, 9)
         * gives "12" and the result is true. Any other number, no '@', a parse error or an SNMP
         * failure gives false.
         */
        private boolean getPowerUnit(){
            boolean is_12v_amps = false;
            int [][] PowerSupplyIndex = DmSystem.getPowerSupplyIndeces();
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList());
            pdu.addNull(new SnmpOID(MibNode.get("cefcPowerUnits").getOid(), PowerSupplyIndex[0][0]));
            
              try {
			SnmpPDU resp = getPeer().set(pdu);
                        String unit = resp.getVariables().stringValue(0);
                        int pos = unit.indexOf('@');
                        if (pos != -1){
                            try{
                                int intUnit = Integer.parseInt(unit.substring(pos+2,
                                        unit.indexOf('V')));
                                if (intUnit == 12){
                                    is_12v_amps = true;
                                }
                            }
                            catch (NumberFormatException ex){
                                // field @ was not followed by a number
                            }
                        }
		} catch (SnmpException ex) {
		}
            return is_12v_amps;
        }        

	protected void setComponentValue(int i, SnmpVar v){
		// Both the reset checkbox and the power admin field are disabled for modules 35 and 36,
		// and whenever DmId.isN5K is true, the same rule isCellActive applies in the table.
		if (i == _resetPos || i == _powerAdminPos +1) {
			if (i == _resetPos) {
				boolean isSelected;
				// When the admin status TC label starts with 'A', the box is always shown cleared;
				// otherwise it is checked only when the value is 3.
				if (_cefcModuleAdminStatusTC.charAt(0) == 'A')
					isSelected = false;
				else
					isSelected = (((SnmpInt) v).getValue() == 3) ? true
						: false;
				((JCheckBox) _values[i]).setSelected(isSelected);
			} else {
				super.setComponentValue(i, v);
			}
			_values[i].setEnabled(!((getIndex()[0] >= 35 && getIndex()[0] <= 36) || DmId.isN5K(Discover.getSysObjectID())));

		} else if (i == _resetReasonPos) {
				_resetReason.setText(v.toString());
		} else if (i == _operStatusPos) {
		// Supervisor slots override the device's oper status: the active one shows "active", and
		// the standby one shows the peer state label when that state is nonzero.
		if (getIndex()[0] == _activeSup){ //here can be either active or passive supervisor
				((JLabel) _values[i]).setText("active");
		}
		else if (getIndex()[0] == _standbySup && _standbyState != 0){
				((JLabel) _values[i]).setText(_standbyStateString);
		}
		else{
			super.setComponentValue(i, v);
		}
	} else {
				super.setComponentValue(i, v);
			}
	}
	
	
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if(index == _resetPos){
			// The reset field always sends 3, the value setComponentValue treats as checked.
			return new SnmpInt(3);
		}
		return super.getComponentValue(index);
	}
        /**
         * For cefcFRUCurrent the sign is dropped and written back into v, so -150 becomes 150. It
         * is then paired with the unit code and formatted as cefcFRUCurrentWithAmps, falling back
         * to the default label when the formatter returns null.
         */
        protected void setComponentLabel(JLabel l, SnmpVar v, String var, MibNode mibNode){
            if(var.equals("cefcFRUCurrent")){
                SnmpVar values[] = new SnmpVar[2];
                int value = Math.abs(((SnmpInt)v).getValue());
                ((SnmpInt)v).setValue(value);
                values[0] = v;
                values[1] = new SnmpInt(IS_12V_AMPS?2:1);
                Object o = SnmpTableModel.getMibVariableFormat(
                                    "cefcFRUCurrentWithAmps", values,SnmpTableModel._MibVariableFormatMethods,SnmpTableModel._MibVariableFormatClass);
                if(o != null)
                    l.setText(o.toString());
                else
                    super.setComponentLabel(l, v, var, mibNode);
            }
            else
                super.setComponentLabel(l, v, var, mibNode);
        }
	
		/**
		 * Row column 0 holds the index OID, so a variable at position p appears in column p + 1.
		 */
		protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo) {
		super.buildRow(row, pdu, rowNo);

                // -2 means cefcFRUCurrent is not in the form, so the current and oper status
                // overrides are both skipped.
                if (_currentPos == -2) return;
		
                SnmpVar values[] = new SnmpVar[2];
                values[0] = pdu.getVariables().get(_currentPos).getVar();
                values[1] = new SnmpInt(IS_12V_AMPS?2:1);
                row[_currentPos+1] = toCellEMTable(_mibNodes[_currentPos+1],values,_vars[_currentPos]);
		// The same supervisor oper status override as setComponentValue, keyed on the first
		// sub-identifier of the row's index OID.
		if(_operStatusPos != -1){
			if(((SnmpOID)row[0]).getValue()[0] == _activeSup){ //here can be either active or passive supervisor
				row[_operStatusPos + 1]  = "active";
			}
			else if(((SnmpOID)row[0]).getValue()[0] == _standbySup && _standbyState != 0){
				row[_operStatusPos + 1]  = _standbyStateString;
			}
		}
	}

        /**
         * Uses the amps formatter only for a non-NULL cefcFRUCurrent value; otherwise, or when
         * formatting yields null, it falls back to the table model's toCell with row 0.
         */
        Object toCellEMTable(MibNode mibNode, SnmpVar values[], String var) {
            if (var.equals("cefcFRUCurrent") && values[0].getType() != SnmpVar.NULL) {
            Object o = DmTableModel.getMibVariableFormat("cefcFRUCurrentWithAmps", values,
                                    DmTableModel._MibVariableFormatMethods,
                                    DmTableModel._MibVariableFormatClass);
            if(o != null)
                return o;
            }
        	return _tableModel.toCell(mibNode, values[0],var,0);

    }

	/**
	 * With the reset reason text area present, the dialog is given a fixed 360x165 preferred size
	 * and repacked to fit it.
	 */
	protected void updateForm(SnmpPDU pdu) {
		super.updateForm(pdu);
		if(_resetReasonPos != -1){
			_parent.setPreferredSize(new Dimension(360,165));
			_parent.validate();
			_parent.invalidate();
			_parent.pack();
		}
	}

	/**
	 * After the set succeeds, one warning dialog appears for each sent binding under the bandwidth
	 * fairness OID.
	 */
	protected void sendPdu(SnmpPDU pdu) throws SnmpException{
		super.sendPdu(pdu);
		for(int i = 0;i < pdu.getVariables().size();i++){
			if(pdu.getVariables().get(i).getOid().startsWith(_fcIfModuleBandwidthFairnessConfigOid)){
				JOptionPane.showMessageDialog(
					_parent,
					"Bandwidth fairness configuration changes will be effective upon next module reload",
					_parent.getTitle(),
					JOptionPane.WARNING_MESSAGE);
			}
		}
	}
	
	/**
	 * Changing admin status warns except for the standby supervisor, or for the active supervisor
	 * while a standby exists (standby index nonzero). A multi-card form has no element to look up,
	 * so it always warns. Local switching changes always warn.
	 */
	protected boolean checkWarnVar(String mibVar, Object value, String[] warningVars) {
		if (mibVar.equals("cefcModuleAdminStatus")) {
			PhysicalElement e = isMultiple() ? null : DeviceManager
					.getInstance().getView().find(
							Card_1.class,
							getIndex()[0]);
			if (e != null) {
				int standbySup = (DmSystem.getStandbySup())[0];
				if (standbySup == e.getIndex()[0] ||
				    ((Card_1)e)._activeSup == e.getIndex()[0] && standbySup != 0)
					return false;
			}
			return true;
		} else if (mibVar.equals("cefcModuleLocalSwitchingMode")) {
			return true;
		} else {
			return super.checkWarnVar(mibVar, value, warningVars);
		}
	}

	protected boolean validateFormChanges(
			String[][] warnVars,
			String[] message)
		throws Exception {

		// The early exit tests the _warningVars field, while the loop below walks the warnVars
		// parameter.
		if (_warningVars == null || _warningVars.length == 0)
			return true;

		boolean needWarning = false;
		StringBuffer warnMsg = new StringBuffer();

		for (int i = 0; i < _vars.length; i++) {
			if (_mibNodes[i] != null && isEditable(_mibNodes[i]) && isChanged(i))
				for (int j = 0; j < warnVars.length; j++) {
					if (isWarnVar(_vars[i], getComponentValue(i), warnVars[j])) {
						//just one warning message is enough for all warning variables
						needWarning = true;
						// Merges all messages into one prompt: an earlier text is cut at
						// "Continue?" so only the last message keeps it. For example, "A.
						// Continue?" then "B. Continue?" become "A. B. Continue?". Texts without
						// it are joined by a newline.
						if (warnMsg.toString().length() > 0) {
							int trimOffset = warnMsg.indexOf("Continue?");
							if (trimOffset != -1)
								warnMsg = new StringBuffer(
										warnMsg.substring(0, trimOffset));
							else
								warnMsg.append('\n');
						}
						warnMsg.append(message[j]);
					}
				}
		}

		// Only a Yes answer lets the changes go ahead; with no matching change the form is
		// accepted without asking.
		if (needWarning) {
			return JOptionPane
				.showConfirmDialog(
					getParent(),
					warnMsg.toString(),
					_parent.getTitle(),
					JOptionPane.YES_NO_OPTION)
				== JOptionPane.YES_OPTION;
		} else
			return true;
	}
	
	protected DmTableModel buildTableModel() {
		return new SnmpCardlTableModel();
	}

	class SnmpCardlTableModel
	extends DmTableModel {
		public boolean isCellActive(int row, int col) {
			// Table columns are variable position + 1, so these test the reset and power admin
			// columns only when those variables exist.
			if ((_resetPos != -1 && col == _resetPos + 1)|| (_powerAdminPos != -2 && col == _powerAdminPos + 1)) {
				if (DmId.isN5K(Discover.getSysObjectID())) return false;
				int moduleId = ((SnmpOID) getValueAt(row, 0))
						.getValue()[0];
				if (moduleId >= 35 && moduleId <= 36)
					return false;
			}
			if (_localSwitchingPos >= 0 && col == _localSwitchingPos + 1) {
				if (DmId.isN5K(Discover.getSysObjectID())) return false;
				int moduleId = ((SnmpOID) getValueAt(row, 0)).getValue()[0];
				int types[] = Discover.getRoot().getCardTypeInSlots();
				// Same slot mapping as build: module index minus 22, skipped when negative.
				int slot = moduleId - 21 - 1;
				if (slot >=0) {
					int moduleType = types[slot];
					// local switching is editable only for module types 53 and 54
					if (moduleType != 53 && moduleType != 54) 
						return false;
				}
			}
			return super.isCellActive(row, col);
		}
                /**
                 * The amps formatter's result is returned directly for cefcFRUCurrent after the
                 * sign is dropped in place; every other variable uses the default conversion.
                 */
                public Object toCell(MibNode mibNode, SnmpVar v, String var, int row){
                    if(var.equals("cefcFRUCurrent")){
                       SnmpVar values[] = new SnmpVar[2];
                       int value =  Math.abs(((SnmpInt)v).getValue());
                       ((SnmpInt)v).setValue(value);
                       values[0] = v;
                       values[1] = new SnmpInt(IS_12V_AMPS?2:1);
                       Object o = SnmpTableModel.getMibVariableFormat(var,
                          values,
                          SnmpTableModel._MibVariableFormatMethods,
                          SnmpTableModel._MibVariableFormatClass );
                      return o;
                    }
                    return  super.toCell(mibNode, v, var, row);
                }
	}
}

package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.Card_1;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.renderers.ErrorColorRenderer;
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

/**
 * Edit form for cards.
 *
 */
public class EditCardForm extends EditForm {
    int sysOid[] = Discover.getSysObjectID();
    // Create variable position variables when variables' order is
    // changed in the form.
    private int _operStatusPos = 2;
    /**
     * These are only defaults. The constructor replaces each of them with the getVarIndex result,
     * and the code below treats -1 (or below zero) as meaning the variable is not in the form.
     */
    private int _resetPos = 3;
    private int _resetReasonPos = 4;
    private int _xcvrFrequencyPos = 5;
    private int _localSwitchingPos = 5;
    private int _powerAdminPos = 5;
    private int _unitPos = 7;
    private int _currentPos = 8;
    private int _unitPosInPDU = 7;

    private int _currentPosInPDU = 8;
    private JTextArea _resetReason;
    int _activeSup;
    int _standbySup;
    int _standbyState;

    /**
     * This is the power unit scale used for single-form current labels. It is replaced whenever a
     * cefcPowerUnits label parses, and kept if parsing fails. 4200 is what a parsed value of 42
     * gives (42 x 100).
     */
    int _units=4200;

    String _standbyStateString;
    MibNode _cRFStatusPeerUnitState =
            MibNode.get("cRFStatusPeerUnitState");
    MibNode _cefcModuleAdminStatus =
            MibNode.get("cefcModuleAdminStatus");
    MibNode _cefcFRUPowerAdminStatus = 
    		MibNode.get("cefcFRUPowerAdminStatus");
    MibNode _fcIfModuleXcvrFrequencyConfig = 
    		MibNode.get("fcIfModuleXcvrFrequencyConfig");
    int _fcIfModuleBandwidthFairnessConfigOid[] = 
    		MibNode.get("fcIfModuleBandwidthFairnessConfig").getOid();
    String _cefcModuleAdminStatusTC =
            MibNode.get("cefcModuleAdminStatus").getTCLabel();

    /**
     * Zero means unknown both for the standby peer state and for a current reading, which is then
     * shown as n/a.
     */
    private static final int UNKNOWN = 0;

    // to check if card is x-bar for reset status
    Chassis coreChassis = DmSystem.getCoreSwitchChassis();

    /**
     * Constructor.
     * @param vars mib variables
     */
    public EditCardForm(String[] vars) {
        super(vars);

        // Only the first component of each supervisor index is kept. It is compared later with
        // getIndex()[0] and with the first component of row index OIDs.
        _activeSup = DmSystem.getActiveSup()[0];
        _standbySup = DmSystem.getStandbySup()[0];
        _standbyState = DmSystem.getStandbySupStatus();
        _standbyStateString = MibEnum.getLabel(
                _cRFStatusPeerUnitState.getEnums(), _standbyState);

        // Positions are looked up after super(vars) so they follow the order of the vars passed
        // in.
        _resetReasonPos = getVarIndex("cefcModuleResetReasonDescription");
        _powerAdminPos = getVarIndex("cefcFRUPowerAdminStatus");
        _localSwitchingPos = getVarIndex("cefcModuleLocalSwitchingMode");
        _xcvrFrequencyPos = getVarIndex("fcIfModuleXcvrFrequencyConfig");
        _currentPos = getVarIndex("cefcFRUCurrent");
        _unitPos = getVarIndex("cefcPowerUnits");

        // index of the value in PDU directly received from SNMP
        // it doesn't include the index oid at the beginning of the PDU
        _currentPosInPDU = _currentPos - 1;
        _unitPosInPDU = _unitPos - 1;
        // These are form positions. In the multiple table the same variable sits one column
        // further right, because column 0 holds the row index OID.
        _operStatusPos = getVarIndex("cefcModuleOperStatus");
        _resetPos = getVarIndex("cefcModuleAdminStatus");
    }

    /**
     * Get index for the given variable.
     * @param varIndex variable index
     * @return index for the given variable, <code>null</code> if none.
     */
    protected int[] getIndex(int varIndex) {
        // for multiple, set index for unit
        if (_unitPos != -1 && varIndex == _unitPos) {
            // For cefcPowerUnits, the index of the first known power supply is used instead of the
            // card's own index. If no power supply indices exist, the card index is used.
            int PowerSupplyIndex[][] = DmSystem.getPowerSupplyIndeces();
            if(PowerSupplyIndex != null) {
                // workaround here, not correct
                return PowerSupplyIndex[0];
            }
        }
        return super.getIndex(varIndex);
    }

    /**
     * Customized preGet method.
     * @throws SnmpException any SNMP error
     */
    protected void preGet() throws SnmpException {
        // set up PDU to get standby status, GET_REQ_MSG is the GET request type
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
                new VarBindList());
        // Requests instance 0 of cRFStatusPeerUnitState.
        pdu.addNull(new SnmpOID(MibNode.get("cRFStatusPeerUnitState")
                .getOid(), 0));
        try{
            // The GET type PDU is sent through set(). On failure the state read in the constructor
            // stays in use.
            SnmpPDU resp = getPeer().set(pdu);
            _standbyState = resp.getVariables().intValue(0);
            _standbyStateString = MibEnum.getLabel(
                    _cRFStatusPeerUnitState.getEnums(), _standbyState);
        }catch(SnmpException ex){
            // ignore exception on the standby supervisor 
        }
    }

    /**
     * In single mode, hides local switching for unsupported module types. In multiple mode, colors
     * oper states outside okStates yellow.
     */
    protected void build() {
        super.build();

        // single setting
        if (!isMultiple()
                && Discover.isSysVersionGreaterThanEqual("5.2(0)")
                && !Discover.getRoot().isN5K()) {
        	// if localSwitching is not available, then say goodbye to this feature.
        	if(_localSwitchingPos < 0){
        		// Returning early also skips the oper status renderer below, but that renderer
        		// only applies in multiple mode, which this branch excludes.
        		return;
        	}
            // hide local switching unless the module type in the current slot supports it
            int[] types = Discover.getRoot().getCardTypeInSlots();
            int offset = FRUConstants.getComponentOffset(getIndex()[0]);
            // Turns the component offset into a zero-based slot position; for example, offset 25
            // gives slot 3. A negative slot leaves the row visible.
            int slot = offset - 21 - 1;
            if (slot >= 0){
            	int moduleType = types[slot];
            	if (moduleType != 0x35 && moduleType != 0x36) {
            		_values[_localSwitchingPos].setVisible(false);
                    _labels[_localSwitchingPos].setVisible(false);
            	}
            }
        }

        if (isMultiple() && _operStatusPos != -1) {
            String[] okStates = {
                    "ok", "disabled", "okButDiagFailed", "boot",
                    "selfTest", "on", "offAdmin", "up", "n/a"
            };
            // Column n + 1, because table column 0 holds the index OID.
            _table.getColumnModel().getColumn(_operStatusPos + 1)
                    .setCellRenderer(new ErrorColorRenderer(okStates,
                            Color.yellow));
        }
    }

    /**
     * Builds a non-editable component for the given mib var.
     * The reset reason is shown in a wrapping text area.
     * @param mibVar mib var name
     * @param mibNode mib node
     * @param index mib var index of row
     * @return non-editable component
     */
    protected JComponent buildNonEditableComponent(String mibVar,
            MibNode mibNode,
            int index) {
        // The text area is kept in _resetReason so setComponentValue can fill it later. The caller
        // receives the scroll pane around it.
        if (index == _resetReasonPos) {
            _resetReason = new JTextArea();
            _resetReason.setEditable(false);
            _resetReason.setWrapStyleWord(true);
            _resetReason.setLineWrap(true);

            _resetReason.setFont(ChangedCellRenderer.getNormalFont());
            _resetReason.setBackground((Color) UIManager
                    .getDefaults().get("Label.background"));
            // Fixed sizes keep a long reason from widening the form; the text wraps on word
            // boundaries instead.
            _resetReason.setPreferredSize(new Dimension(150, 30));

            JScrollPane scrollPane = new JScrollPane(_resetReason);
            scrollPane.setPreferredSize(new Dimension(150, 40));
            return scrollPane;
        } else {
            return super.buildNonEditableComponent(mibVar, mibNode, index);
        }
    }

    /**
     * Set a text in a component for the given mib variable.
     * @param index row index
     * @param value var
     */
    protected void setComponentValue(int index, SnmpVar value) {
        // Reset and power admin are check boxes. Both are disabled wherever isSupportReset is
        // false for the module.
        if (index == _resetPos || index == _powerAdminPos){
            if (index == _resetPos) {
                // When the admin status TC label starts with 'A', the box is always shown
                // unchecked. Otherwise it is checked only for value 3, the same value
                // getComponentValue sends.
                boolean isSelected = _cefcModuleAdminStatusTC.charAt(0) == 'A'? false:
                    ((SnmpInt) value).getValue() == 3;

                    ((JCheckBox) _values[index]).setSelected(isSelected);
            } else {
                super.setComponentValue(index, value);
            }
            // both check box should disable for x-bar
            _values[index].setEnabled(isSupportReset(getIndex()[0]));

        } else if (index == _resetReasonPos) {
            // Relies on buildNonEditableComponent having already created _resetReason for this
            // position.
            _resetReason.setText(value.toString());
        } else if (index == _operStatusPos) {
            // The active supervisor always reads "active". The standby shows the redundancy peer
            // state label unless that state is 0 (unknown).
            if (getIndex()[0] == _activeSup) {
                ((JLabel) _values[index]).setText("active");
            } else if (getIndex()[0] == _standbySup && (_standbyState != UNKNOWN)) {
                ((JLabel) _values[index]).setText(_standbyStateString);
            } else {
                super.setComponentValue(index, value);
            }
        }else if (index == _xcvrFrequencyPos){
            super.setComponentValue(index, value);
        	// except for X-Bar, this property should be editable.
            _values[index].setEnabled(!isXBar(getIndex()[0]));
        }else {
            super.setComponentValue(index, value);
        }
    }

    /**
     * Gets value for the given mib variable from a component.
     * @param index mib variable index
     * @return mib variable.
     * @throws NumberFormatException if value is not valid format.
     * @throws Exception any other exception.
     */
    protected SnmpVar getComponentValue(int index)
    throws NumberFormatException, Exception {
        // Any change to the reset box is sent as 3, whichever way it was toggled.
        if (index == _resetPos) {
            // as long request, we use check box for reset,
            // return value always 3
            return new SnmpInt(3);
        } else {
            return super.getComponentValue(index);
        }
    }

    /**
     * Set label for component.
     * @param label jlabel
     * @param value var
     * @param var jlabel variable
     * @param mibNode mib node
     */
    protected void setComponentLabel(JLabel label, SnmpVar value,
            String var, MibNode mibNode) {
        // Uses the scale left by the last cefcPowerUnits label that parsed, or 4200 if none has.
        if (var.equals("cefcFRUCurrent")) {
            label.setText(getCurrent(((SnmpInt)value).getValue(), _units));
            return;
        } else if (var.equals("cefcPowerUnits")) {
            String unit = value.toString();
            // the number between "@ " and 'V' is used, scaled by 100,
            // to convert current into watts
            int pos = unit.indexOf('@');
            if(pos != -1){
                try {
                    // Takes the text from two characters after '@' up to 'V'. For example, "... @
                    // 48V" gives 4800. Text without '@' leaves _units unchanged.
                    _units = 100 * Integer.parseInt(unit.substring(pos+2, unit.indexOf('V')));
                } catch (NumberFormatException ex) {
                    // keep the previous value
                }
            }
        }
        // Power units still get their normal label text after the scale is taken.
        super.setComponentLabel(label, value, var, mibNode);
    }

    /**
     * Converts current, which is used by power supply and modules.
     * @param current in 0.01 A level.
     * @param units power unit value scaled by 100, 0 to show the current only.
     * @return A string indicates current.
     */
    private String getCurrent(int current, int units) {

        // A zero reading is shown as n/a rather than 0A.
        if (current == UNKNOWN) {
            return "n/a";
        } else {
            // current is negative for power supply.
            double amp = Math.abs(current/100.0);
            double amps = units*1.0;
            int watt = (int)(amp * amps);
            return (units == 0)? (amp+"A") :
                (watt/100.0 + "W / " + amp +"A");
        }
    }

    /**
     * Add a row into a table.
     * @param row row values
     * @param pdu snmp pdu
     * @param rowNo row no.
     */
    protected void buildRow(Object[] row, SnmpPDU pdu, int rowNo) {
        // Replaces the current cell with a combined watts/amps string and overrides oper status
        // for supervisor rows.
        super.buildRow(row, pdu, rowNo);

        int totalCurrent =0;
        String unit ="";
        //Consolidate 2 columns
        if (_currentPos > 0) {
            unit = pdu.getVariables().stringValue(_unitPosInPDU);
            totalCurrent = pdu.getVariables().intValue(_currentPosInPDU);
            // Each row parses its own scale, so rows never share the _units field used by
            // single-form labels.
            int units=4200;
            // the number between "@ " and 'V' is used, scaled by 100,
            // to convert current into watts
            int pos = unit.indexOf('@');
            if(pos != -1){
                try {
                    units = 100 * Integer.parseInt(unit.substring(pos+2, unit.indexOf('V')));
                } catch (NumberFormatException ex) {
                    // default to 4200
                    units = 4200;
                }
            }
            row[_currentPos] = getCurrent(totalCurrent, units);
        }

        if (_operStatusPos != -1) {
            // The first component of the row's index OID is the module index.
            if (((SnmpOID) row[0]).getValue()[0] == _activeSup) {
                row[_operStatusPos + 1] = "active";
            } else if(((SnmpOID) row[0]).getValue()[0] == _standbySup && (_standbyState != UNKNOWN)){
                row[_operStatusPos+1] = _standbyStateString;
            }
        }
    }

    /**
     * Customized update form.
     * @param pdu
     */
    protected void updateForm(SnmpPDU pdu) {
        super.updateForm(pdu);

        if (_resetReasonPos != -1) {
            // Only forms showing the reset reason are resized, to 360x165, so the scroll pane fits
            // before pack() lays it out.
            _parent.setPreferredSize(new Dimension(360, 165));
            _parent.validate();
            _parent.invalidate();
            _parent.pack();
        }
    }

    /**
     * Overrides the method to show warning about bandwidth fairness
     * configuration.
     */
    protected void sendPdu(SnmpPDU pdu)
    throws SnmpException {
        // The warning only appears after super.sendPdu returns. If it throws, no dialog is shown.
        super.sendPdu(pdu);
        // One dialog per bandwidth fairness varbind, so several such changes in one PDU repeat the
        // message.
        for (int i = 0; i < pdu.getVariables().size(); i++) {
            if (pdu.getVariables().get(i).getOid()
            		.startsWith(_fcIfModuleBandwidthFairnessConfigOid)) {
                JOptionPane
                        .showMessageDialog(
                        _parent,
                        "Bandwidth fairness configuration changes will be" +
                        " effective upon next module reload",
                        _parent.getTitle(), JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Check if a warning is needed for the given variable.
     * @param mibVar mib variable
     * @param value mib value
     * @return <code>true</code> if a warning is needed,
     * <code>false</code> otherwise.
     */
    protected boolean checkWarnVar(String mibVar, Object value,
            String warningVars[]) {
        // Admin status changes warn except for a standby supervisor reset, or an active supervisor
        // reset while a standby exists (nonzero index). In multiple mode no element is looked up,
        // so this always warns.
        if (mibVar.equals("cefcModuleAdminStatus")) {
            PhysicalElement e;
            // make sure that standby sup reload or active sup reload with
            // normal state standby sup will not arise warning.
            e =(isMultiple()) ? null :
                DeviceManager.getInstance().getView().find(
                        Card_1.class, getIndex()[0]);
                if (e != null){
                    // Reads the standby supervisor again rather than using the value cached in the
                    // constructor.
                    int standbySup = DmSystem.getStandbySup()[0];
                    if (standbySup == e.getIndex()[0] ||// standby sup reset
                            // standby has a valid state,
                            // active sup reset
                            ((Card_1) e)._activeSup == e.getIndex()[0]
                            && standbySup != 0){
                        return false;
                    }
                }
                return true;
        } else if (mibVar.equals("cefcModuleLocalSwitchingMode")){
            return true;// always show warning
        } else {
            return super.checkWarnVar(mibVar, value, warningVars);
        }
    }

    /**
     * Validates form changes.
     * @param warnVars mib vars to show warning
     * @return <code>true</code> if no warning is needed or user confirmed
     * warning, <code>false</code> otherwise.
     */
    protected boolean validateFormChanges(String[][] warnVars,
            String message[]) throws Exception {
        // Tests the _warningVars field, not the warnVars parameter. When it is empty, no
        // confirmation is asked.
        if (_warningVars == null || _warningVars.length == 0) {
            return true;
        }

        boolean needWarning = false;
        StringBuffer warnMsg = new StringBuffer();
        for (int i = 0; i < _vars.length; i++) {
            // Only changed, editable values that have a MIB node can trigger a warning.
            if (_mibNodes[i] == null || !isEditable(_mibNodes[i])
                    || !isChanged(i)) {
                continue;
            }

            for (int j = 0; j < warnVars.length; j++) {
                if (isWarnVar(_vars[i], getComponentValue(i), warnVars[j])) {
                    needWarning = true;
                    // remove confirmation part from the previous message,
                    // we will append it at the end again.
                    if (warnMsg.toString().length() > 0) {
                        // A message ending in "Continue?" has that tail cut before the next
                        // message is added, so the combined text asks once, at the end. Without
                        // the marker, messages are separated by a newline.
                        int trimOffset = warnMsg.indexOf("Continue?");
                        if (trimOffset != -1) {
                            warnMsg = new StringBuffer(warnMsg.substring(0,
                                    trimOffset));
                        } else {
                            warnMsg.append('\n');
                        }
                    }
                    warnMsg.append(message[j]);
                }
            }
        }

        if (needWarning) {
            // Only Yes lets the change proceed; No or closing the dialog returns false.
            return (JOptionPane.showConfirmDialog(getParent(),
                    warnMsg.toString(), _parent.getTitle(),
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION);
        } else {
            return true;
        }
    }

    /**
     * Returns if a variable (by mib node) is editable.
     * @param mibNode mib node
     * @return <code>true</code> if the variable is editable, false otherwise.
     */
    protected boolean isEditable(MibNode mibNode) {
        // Power admin is editable only where reset is supported. Transceiver frequency is editable
        // everywhere except on an X-bar.
        if(((Object)mibNode).equals(_cefcFRUPowerAdminStatus)){
        	return isSupportReset(getIndex()[0]);
        }else if(((Object)mibNode).equals(_fcIfModuleXcvrFrequencyConfig)){
        	// except for X-Bar, this property should be editable.
        	return !isXBar(getIndex()[0]);
        }else{
        	return super.isEditable(mibNode);
        }
    }

	/**
	 * Reset and power admin are never offered on N5K or N7K systems, or on X-bar modules.
	 */
	private boolean isSupportReset(int moduleId) {
		if (DmId.isN5K(Discover.getSysObjectID())
				|| DmId.isN7K(Discover.getSysObjectID())) {
			return false;
		}
		if(isXBar(moduleId)){
			return false;
		}
		return true;
	}
    
    /**
     * If the module is an x-bar.
     * @param moduleId module id
     * @return <code>true</code> the module is an x-bar, <code>false</code> otherwise.
     */
    private boolean isXBar(final int moduleId){
    	// Without a core chassis, no module counts as an X-bar.
    	if (coreChassis != null) {
            // get current slot's type is x-bar or not
            int[] cardTypes = coreChassis.getCardTypes();
            // Module index minus 22 gives the card type position; for example, module 23 maps to
            // position 1.
            int slotId = moduleId - 21 - 1;
            // Positions past the end of the card type list count as X-bar, which makes their
            // settings read-only.
            if (slotId >= cardTypes.length){
            	return true;
            }
            int type = cardTypes[slotId];
            if (FRUConstants.isXBar(type)) {
            	return true;
            }
        }
    	return false;
    }

    protected DmTableModel buildTableModel() {
        return new SnmpCardlTableModel();
    }

    /**
     * Inner class for card table model.
     *
     */
    class SnmpCardlTableModel extends DmTableModel {
        /**
         * Get multiple index for the row, which is used to look up parent
         * PhysicalElement of the table.
         * @param row row no.
         * @return index
         */
        public int[] getIndex(int row, int cell) {
            // for multiple, set index for unit
            if (_unitPos != -1 && cell == _unitPos) {
                // Same rule as the form's getIndex: cefcPowerUnits cells use the first power
                // supply's index when one exists.
                int PowerSupplyIndex[][] = DmSystem.getPowerSupplyIndeces();
                if(PowerSupplyIndex != null) {
                    // workaround here, not correct
                    return PowerSupplyIndex[0];
                }
            }
            return super.getIndex(row, cell);
        }

        /**
         * Returns if a cell is active for editing,
         * @param row row index
         * @param col column index
         * @return <code>true</code> cell is active, <code>false</code> otherwise.
         */
        public boolean isCellActive(int row, int col) {
            if ((_resetPos != -1 && col == _resetPos + 1)
            		|| (_powerAdminPos > 0 && col == _powerAdminPos)) {
            	// both check box for reset should be disable for N5K
            	int moduleId = ((SnmpOID) getValueAt(row, 0)).getValue()[0];
                // The module index is the first component of the row's index OID in column 0.
                return isSupportReset(moduleId);
            } else if(_xcvrFrequencyPos > 0 && col == _xcvrFrequencyPos + 1){
            	int moduleId = ((SnmpOID) getValueAt(row, 0)).getValue()[0];
            	// except for X-Bar, this property should be editable.
            	return !isXBar(moduleId);
            }else if ((_localSwitchingPos >= 0) && (col == _localSwitchingPos + 1)) {
               // Local switching cells are never editable on N5K. Elsewhere only slots of type
               // 0x35 or 0x36 are editable, and a negative slot falls through to the default rule.
               if (DmId.isN5K(Discover.getSysObjectID())) {
                return false;
               }
                int moduleId = ((SnmpOID) getValueAt(row, 0)).getValue()[0];
                int[] types = Discover.getRoot().getCardTypeInSlots();
                int slot = moduleId - 21 - 1;
                if (slot >= 0) {
                    int moduleType = types[slot];
                    if (moduleType != 0x35 && moduleType != 0x36) {
                        return false;
                    }
                }
            }

            return super.isCellActive(row, col);
        }

        /**
         * Returns a table cell value translated from SnmpVar.
         * @param mibNode mib node
         * @param v SnmpVar
         * @param var mib var name
         * @param row row no
         * @return cell value
         */
        public Object toCell(MibNode mibNode, SnmpVar v,
                String var, int row) {
            return super.toCell(mibNode, v, var, row);
        }
    }
}

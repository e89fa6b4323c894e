/*
 * Shows a power supply table with a form for total available power, and sets the redundancy mode
 * for the selected chassis. The constructor fixes the first supply index from the satellite switch
 * offset, and isEnd limits the walk to that index and the next. formGet fetches the form in one
 * GET that callbackForm unpacks, and formSet writes the chosen mode back on every table row.
 * Current values are formatted in amps with a unit flag of 2 on 9100 and Oregon platforms and 1
 * elsewhere.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DMPanel;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Power supply table with a form for total available power
 * and the redundancy mode.
 */
public class EditPowerSupplyTable extends EditFormTable{        
    static final int TOTAL_AVAILABLE=0;
    static final int MODE=1;    
    static final int TLAVALCURRENT = 3;
    static final int TLDRAWNCURRENT = 4;
    static final int REDUNDANT = 2;
    
    final boolean IS_12V_AMPS = DmId.is9100(Discover.getSysObjectID()) ||
                                DmId.isOregon(Discover.getSysObjectID());
    
    protected int _powerSupplyOffset;
    protected int[] _Index;
    public EditPowerSupplyTable(String[] vars, String[] formVars){ 
        super(vars, formVars);
        // Only the first selected chassis is used; a satellite chassis shifts the indexes by its
        // switch component offset, and any other chassis uses switch id 0.
        PhysicalElement chassis = DmSystem.getSelectedChassisOrCoreSwitchChassis()[0];
        int satSwitchId = (chassis instanceof SatChassisIf)?((SatChassisIf)chassis).getSatSwitchId(): 0 ;
        int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(satSwitchId);
        _powerSupplyOffset = satOffset + 
                        FRUConstants.getPowerSupplyOffset(
                            Discover.isSysVersionGreaterThanEqual("3.0(0)"));     
        // The start index is one below the first supply, so a walk that returns following
        // instances begins with that supply.
        _Index = new int[] {_powerSupplyOffset-1};
    } 
    protected int[] getIndex(){
        return _Index;
    }                               
    protected void get(){
        getParent().setIsMultiple(false);
        super.get();
    }
    protected void formGet(){
        // get request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(2));
        // Binding 0 is instance 0 of the first form variable, and bindings 1 and 2 are the mode at
        // both supply indices; callbackForm reads them in this order.
        pdu.addNull(new SnmpOID(MibNode.get(_formVariables[0]).getOid(), 0));
        pdu.addNull(new SnmpOID(MibNode.get(_formVariables[1]).getOid(), _powerSupplyOffset));                     
        pdu.addNull(new SnmpOID(MibNode.get(_formVariables[1]).getOid(), _powerSupplyOffset+1));    
        try {
            sendGetPdu(pdu);
        } catch( SnmpException ex ) { 
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }    
    }
    /**
     * A form response carries one binding more than there are form variables, as the three
     * bindings formGet builds for two form variables do; table responses are told apart by this
     * count.
     */
    protected boolean isFormVariables(SnmpPDU pdu){
        return pdu.getVariables().size() == _formVariables.length + 1;
    }
    protected Array getButtons(){                
        Array btns = super.getButtons();        
        btns.insertElementAt("Apply", 0);   
        return btns;
    }
    protected boolean isEnd(int[] req, SnmpVarBind vb){
        // end of mib view
        if( vb.getError() == 21)
           return  true;
        int[] oid = vb.getOid().getValue();
        // Because the walk starts one below the offset, only the instances at offset and offset+1
        // are kept, and any index of offset+2 or more ends the table.
        return oid[oid.length-1] >= _powerSupplyOffset + 2;
    }   
    protected JComponent buildFormComponent(int index){  
        if( index == MODE ){
            RadioButtonPanel rbp = new RadioButtonPanel( new String[] { "Redundant", "Combined" });
            // On Oregon the Combined choice is disabled, so only Redundant can be picked there.
            if( DmId.isOregon(Discover.getSysObjectID()) )
                rbp.getButton("Combined").setEnabled(false);   
            rbp.addChangeListener(new DMPanel.ChangedFieldListener(this));
            return rbp;
        }else{
            JComponent comp = super.buildFormComponent(index);            
            // total available is hidden on Oregon
            if( DmId.isOregon(Discover.getSysObjectID()) && index == TOTAL_AVAILABLE )
                comp.setVisible(false);            
            return comp;
        }
    } 
    protected void setComponentValueLabel(JLabel l, SnmpVar v, String var, MibNode mibNode){
        SnmpVar[] values = new SnmpVar[2];
        values[0] = v;
        // The second value is the unit flag (2 on 12V-amps platforms, 1 otherwise), which is
        // passed with the raw value to the named format method.
        values[1] = new SnmpInt(IS_12V_AMPS?2:1);   
        Object value = DmTableModel.getMibVariableFormat("cefcMaxDefaultInLinePowerWithAmps", 
                        values, DmTableModel._MibVariableFormatMethods,DmTableModel._MibVariableFormatClass);
       l.setText(value.toString());            
    }                        
    // set mode in form component
    protected void callbackForm(SnmpPDU pdu){
        // set total available
        updateFormComponent(0, pdu.getVar(0));
        // set radio button from the first integer mode value
        boolean isRedundant = false;
        // If the first supply's mode is not an integer, the second supply's mode is used, and if
        // neither is, Combined is selected. A mode of 2 selects button 0 (Redundant); anything
        // else selects button 1.
        if( pdu.getVar(1).getType() == SnmpVar.INTEGER ) 
            isRedundant = ((SnmpInt)pdu.getVar(1)).getValue() == 2; 
        else if( pdu.getVar(2).getType() == SnmpVar.INTEGER )
            isRedundant = ((SnmpInt)pdu.getVar(2)).getValue() == 2;
        RadioButtonPanel rbp = (RadioButtonPanel)_formVars[1];
        rbp.setSelected(isRedundant?0:1); 
        rbp.setFont(null);
    }        
    protected void formSet() throws Exception{
        // The radio index maps to a mode value: Redundant (0) becomes 2 and Combined (1) becomes
        // 3, matching the 2 that callbackForm reads as redundant.
        int mode = ((RadioButtonPanel)_formVars[1]).getSelected()+2;        
        // set request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // One binding is added per table row on that row's index, so every listed supply gets the
        // same mode in a single SET.
        for(int i=0;i<_tableModel.getRowCount();i++){
            int[] index = _tableModel.getIndex(i);
            pdu.addVar(new SnmpOID(MibNode.get("cefcPowerRedundancyMode").getOid(), index), 
                                new SnmpInt(mode));
        }
        sendPdu(pdu);        
        ((RadioButtonPanel)_formVars[1]).setFont(null);
    }       
    // format total available and drawn current with amps
    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo) {        
        SnmpVar[] values1 = new SnmpVar[2];
        SnmpVar[] values2 = new SnmpVar[2];
        // Bindings 3 and 4 hold total available and total drawn current, and both are paired with
        // the same unit flag.
        values1[0] = pdu.getVariables().get(3).getVar() ;
        values2[0] = pdu.getVariables().get(4).getVar() ;        
        values1[1] = values2[1] = new SnmpInt(IS_12V_AMPS?2:1);        
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        // Row cells sit one column after their bindings, so bindings 3 and 4 land in cells 4 and
        // 5.
        row[TLAVALCURRENT + 1] = toCellEMTable(_mibNodes[TLAVALCURRENT + 1], values1, _vars[3]);
        row[TLDRAWNCURRENT + 1] = toCellEMTable(_mibNodes[TLDRAWNCURRENT + 1], values2, _vars[4]);
        return row;
    }
    Object toCellEMTable(MibNode mibNode, SnmpVar[] values, String var ){    
        // no such instance: leave undefined values to the default format
        if( (var.equals("cefcTotalAvailableCurrent") || var.equals("cefcTotalDrawnCurrent")) && 
                        values[0].getType() != SnmpVar.NULL ){
            Object o = DmTableModel.getMibVariableFormat(
                            "cefcTotalAvailableCurrentWithAmps", 
                            values, 
                            DmTableModel._MibVariableFormatMethods,
                            DmTableModel._MibVariableFormatClass); 
            if( o != null )
                return o;
        }
        // Any other variable, a NULL value, or a null result from the amps formatter ends here
        // with the plain conversion.
        return _tableModel.toCell(mibNode, values[0], var, 0);
    }
    protected Object getFormVar(int index) {        
        int mode = ((RadioButtonPanel)_formVars[1]).getSelected()+2;        
        return new Integer(mode);                
    }
    protected boolean isIgnoreWarning(String message, Object value){                
        // value comes from getFormVar, so 2 means Redundant; only in that case is the base warning
        // replaced by the redundant power explanation.
        boolean isRedundant = ((Integer)value).intValue() == 2;
        String msg4Redundant = "In redundant mode, the total power is " +
                                        "the lesser of the two power supply capacities.\nContinue?";
        return isIgnoreWarning((isRedundant)?msg4Redundant:message);
    }
}

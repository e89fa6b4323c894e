/*
 * Lists power supplies with a form above that shows total available power and a redundancy-mode
 * picker. Row fetching starts one below an offset from FRUConstants, and isEnd stops at the offset
 * plus DmSystem's supply count. buildRow reads a voltage from each row's unit string to turn
 * currents into watts. It leaves the last value in _units, which postProcessing combines with
 * _TotalAvailable from callbackForm to label total power. postProcessing then reads the redundancy
 * mode into _redundancyMode. The menu compares each pick with that value to enable 'A', and
 * formSet writes the mode to every row.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.DmTable;
import com.cisco.dcbu.dm.DmTableModel;
import com.cisco.dcbu.dm.EditFormTable;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.util.Array;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class EditPowerSupplyTable extends EditFormTable
{

    public EditPowerSupplyTable(String[] vars, String[] formVars)
    {
        super(vars, formVars);
    }
    
    /**
     * Also sets _powerSupplyOffset and _numOfPowerSupply, which isEnd reads, so it must run before
     * rows are checked. The offset depends on whether the system version is at least 3.0(0), and a
     * nonzero index adds that satellite's component offset. With an offset of 100 and two supplies
     * it returns {99}; isEnd then keeps sub-ids 100 and 101 and ends at 102.
     */
    private int[] getPowerSupplyStartingIndex(int index)
    {
        _powerSupplyOffset = 
           FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"));
        
        _numOfPowerSupply = DmSystem.getNumOfPowerSupply(); 
        if (index != 0)
        {
            int satOffset = FRUConstants.getSatelliteSwitchComponentOffset(index);
            _powerSupplyOffset += satOffset;
        }
        return new int[]{_powerSupplyOffset - 1};  
    }
    
    protected int[] getIndex()
    {
        return getPowerSupplyStartingIndex(0);
    }
    
    protected int[] getMultipleIndex(int row)
    {
        return 
            getPowerSupplyStartingIndex(_parent._multipleIndeces[row][0]);
    }
    
    protected void preGet()
    {
        // Cleared before each fetch so postProcessing never formats with values from an earlier
        // refresh.
        _units = 0;
        _TotalAvailable = null;
    }
    
    protected void get()
    {
        super.get();
    }
    
    protected void formGet()
    {
        // Fetches the scalar instance .0 of the first form variable; the reply goes to
        // callbackForm.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(2));
        pdu.addNull(new SnmpOID(MibNode.get(_formVariables[0]).getOid(), 0));
        try
        {
            sendGetPdu(pdu);
        }
        catch(SnmpException ex)
        {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }
    
    protected boolean isFormVariables(SnmpPDU pdu)
    {
        // A response is treated as form data when its first OID lies under either form variable.
        return SnmpOID.startsWith(pdu.getVariables().get(0).getOid().getValue(), 
                                  MibNode.get(_formVariables[0]).getOid()) ||
               SnmpOID.startsWith(pdu.getVariables().get(0).getOid().getValue(), 
                                  MibNode.get(_formVariables[1]).getOid());
    }
    
    protected Array getButtons()
    {
        Array btns = super.getButtons();
        btns.insertElementAt("Apply", 0);
        return btns;
    }
    
    protected boolean isEnd(int[] req, SnmpVarBind vb)
    {
        // A binding error code of 21 always ends the walk.
        if (vb.getError() == 21)
            return true;
        
        // The base check gets the request OID without its last sub-id, the starting index.
        int[] reqNoIndex = new int[req.length - 1];
        System.arraycopy(req, 0, reqNoIndex, 0, reqNoIndex.length);
        if (super.isEnd(reqNoIndex, vb))
            return true;
        int[] oid = vb.getOid().getValue();
        
        // Row sub-ids at or above offset plus supply count are past the last supply.
        return oid[oid.length - 1] >= _powerSupplyOffset + _numOfPowerSupply;
    }

    protected boolean isEnd(int[] req, SnmpVarBind vb, int[] index)
    {
        return isEnd(req, vb);
    }

    protected boolean isChanged(int index)
    {
        if (index == MODE)
            return isModeChanged(_redundantPanel.getField().getText());
        else
            return super.isChanged(index);
    }

    
    protected JComponent buildFormComponent(int index)
    {
        if (index == MODE)
        {
            JPanel pane = new JPanel();
            // The text field is disabled, so the mode changes only through this menu.
            _redundantMenuButton = 
             new redundantMenu(null, CefcPowerRedundancyModeEnums, this);
            _redundantPanel = new FieldPanel(
                15, _redundantMenuButton);
            _redundantPanel.getField().setEnabled(false);

            pane.add(new JLabel("Redundancy Mode: "));
            pane.add(_redundantPanel);
            return pane;
        }
        else
        {
            JComponent comp = super.buildFormComponent(index);
            // On N5K devices the first form component is hidden.
            if (DmId.isN5K(Discover.getSysObjectID()) && index == 0)
                comp.setVisible(false);
            return comp;
        }
    }
    
    static class redundantMenu extends MenuButton
    {
        Object[] _options;
        EditPowerSupplyTable _parent;
                
        public redundantMenu(JMenu menu, Object[] options, EditPowerSupplyTable parent)
        {
            super(menu);
            _options = options;
            _parent = parent;
        }

        /**
         * The menu is built lazily on first use. Picking an item copies its label into the
         * enclosing FieldPanel's field, marks it with the change font if it differs from the
         * device mode, and enables or disables 'A'.
         */
        public void actionPerformed(ActionEvent e)
        {
            if (_menu == null)
            {
                _menu = new JMenu();
                buildMenu(_options);
            }
            if (e.getSource() instanceof JMenuItem)
            {
                ((FieldPanel)getParent()).getField().setText(
                ((JMenuItem)e.getSource()).getText());
                boolean isChanged = _parent.isModeChanged(((JMenuItem)e.getSource()).getText());
                ((FieldPanel)getParent()).getField().setFont(isChanged ? ChangedCellRenderer.getChangeFont():null);
                _parent.enableBtn('A', isChanged);
            }
            super.actionPerformed(e);
        }
        
    }
    
    static final MibEnum[] CefcPowerRedundancyModeEnums = 
        MibNode.get("cefcPowerRedundancyMode").getEnums();


    protected void callbackForm(SnmpPDU pdu)
    {
        updateFormComponent(0, pdu.getVar(0));
        _TotalAvailable = pdu.getVariables().get(0).getVar();
    }
    
    protected void postProcessing() throws SnmpException
    {
        // Which format variable is used depends on the version check in _is6_2_7. If no total was
        // received, the label shows an empty value.
        String mibVarString = 
                (_is6_2_7) ? "cefcMaxDefaultHighInLinePowerWithUnit" : 
                             "cefcMaxDefaultInLinePowerWithUnit"; 
        SnmpVar[] values = new SnmpVar[2];
        values[0] = _TotalAvailable;
        values[1] = new SnmpInt(_units);
        Object o = null;
        if (_TotalAvailable != null)
            o = _tableModel.getMibVariableFormat(mibVarString, values, 
                                                 _tableModel._MibVariableFormatMethods,
                                                 _tableModel._MibVariableFormatClass);
        String totalAvailabeString = o != null ? o.toString() : "";
        JLabel l = (JLabel)_formVars[0];
        String display = trim(_formVariables[0]) + ": " + totalAvailabeString + " ";
        l.setText(display);
        // Asks for the redundancy mode at each row index but reads only the first answer; a
        // non-integer reply leaves _redundancyMode at -1.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG,
                              new VarBindList(_tableModel.getRowCount()));
        for (int i = 0; i < _tableModel.getRowCount(); i++)
        {
            int[] index = _tableModel.getIndex(i);
            pdu.addNull(new SnmpOID(MibNode.get(_formVariables[1]).getOid(), index));
        }
        try
        {
            _redundancyMode = -1;
            SnmpPDU resp = getPeer().send(pdu);
            if (resp.getVar(0).getType() != SnmpVar.INTEGER)
                return;
            _redundancyMode = resp.getVariables().intValue(0);
            _redundantPanel.getField().setText(
                MibEnum.getLabel(CefcPowerRedundancyModeEnums, 
                    resp.getVariables().intValue(0)));
            _redundantPanel.getField().setFont(null);
        }
        catch(SnmpException ex)
        {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }
    
    protected void formSet() throws Exception
    {
        int mode = 
            MibEnum.getValue(CefcPowerRedundancyModeEnums, 
                _redundantPanel.getField().getText()); 
        
        // Sends one SET carrying the same mode for every row. If sendPdu throws, the font and
        // _redundancyMode keep their old values.
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG,
                                  new VarBindList());
        for (int i = 0; i < _tableModel.getRowCount(); i++)
        {
            int[] index = _tableModel.getIndex(i);
            pdu.addVar(new SnmpOID(MibNode.get("cefcPowerRedundancyMode").getOid(), index), new SnmpInt(mode));
        }
        sendPdu(pdu);
        _redundantPanel.getField().setFont(null);
        _redundancyMode = mode;
    }

    protected Object[] buildRow(SnmpPDU pdu, int[] responseOid, int rowNo)
    {
        // Read before super.buildRow so the raw integers are available; the formatted columns sit
        // one past these variable positions.
        String unit = pdu.getVariables().stringValue(UNIT);
        int totalCurrent = pdu.getVariables().intValue(TLAVALCURRENT);
        int totalDrawn = pdu.getVariables().intValue(TLDRAWNCURRENT);
        Object[] row = super.buildRow(pdu, responseOid, rowNo);
        // Defaults to 4200 when the unit string has no '@', has no 'V' after it, or the text
        // between does not parse. For "... @ 42V" the digits "42" start two characters after '@'
        // and give 42*100 = 4200.
        _units = 4200;
        int pos = unit.indexOf('@');
        if (pos != -1 && unit.indexOf('V', pos + 2) != -1)
        {
            try
            {
                _units = Integer.parseInt(unit.substring(pos + 2, unit.indexOf('V', pos + 2)))*100;
            }
            catch(NumberFormatException ex)
            {
                // keep the default units
            }
        }
        row[TLAVALCURRENT+1] = getCurrent(totalCurrent, _units, row);
        row[TLDRAWNCURRENT+1] = getCurrent(totalDrawn, _units, row);
        return row;
    }
    
    /**
     * The current is read in hundredths of an amp. With current 1500 and units 4200, amp is 15.0
     * and watt is (int)(15.0*4200) = 63000, giving "630.0W / 15.0A". A current of 0 gives "n/a",
     * and units of 0 give amps only.
     */
    private String getCurrent(int current, int units, Object[] row)
    {
        if (current == 0)
            return "n/a";
        
        double amp = current/100.0;
        double amps = units*1.0;
        int watt = (int) (amp*amps);
        return units == 0 ? amp + "A" : watt/100.0 + "W / " + amp + "A";
    }
    
    Object toCellEMTable(MibNode mibNode, SnmpVar[] values, String var)
    {
        // Only these two variables with a non-null first value try the with-amps format; anything
        // else, or a null format result, falls back to plain toCell.
        if ((var.equals("cefcTotalAvailableCurrent") ||
             var.equals("cefcTotalDrawnCurrent")) &&
            values[0].getType() != SnmpVar.NULL)
        {
            Object o = _tableModel.getMibVariableFormat("cefcTotalAvailableCurrentWithAmps", 
                    values, _tableModel._MibVariableFormatMethods,
                    _tableModel._MibVariableFormatClass);
    
            if (o != null)
                return o;
        }
        return _tableModel.toCell(mibNode, values[0], var, 0);
    }

    protected int _powerSupplyOffset;
    protected int _numOfPowerSupply;
    protected int _units;
    protected SnmpVar _TotalAvailable;
    protected FieldPanel _redundantPanel;
    protected MenuButton _redundantMenuButton;
    
    static final int TOTAL_AVAILABLE = 0;
    static final int MODE = 1;
    static final int TLAVALCURRENT = 3;
    static final int TLDRAWNCURRENT = 4;
    static final int UNIT = 5;
    static final int REDUNDANT = 2;
    
    int _redundancyMode = -1;

    protected Object getFormVar(int index)
    {
        int mode = 
            MibEnum.getValue(CefcPowerRedundancyModeEnums, 
                _redundantPanel.getField().getText()); 
        // Converts the field's label back to its enum value for the base form handling.
        return new Integer(mode);
    }

    protected boolean isIgnoreWarning(String message, Object value)
    {
        // A value of 2 swaps in the redundant-mode warning text; other values keep the given
        // message.
        boolean isRedundant = ((Integer)value).intValue() == 2;
        String msg4Redundant = "In redundant mode, the total power is the lesser of the two power supply capacities.\nContinue?";
        return isIgnoreWarning(isRedundant ? msg4Redundant : message);
    }
    
    public void enableBtn(char index, boolean enable)
    {
        enableButton(index, enable);
    }
    
    public boolean isModeChanged(String newModeString)
    {
        int newMode = MibEnum.getValue(CefcPowerRedundancyModeEnums, newModeString);
        // Compares against the last mode read or written, which is -1 until one succeeds.
        return newMode != _redundancyMode;
    }

    /**
     * Evaluated once when the dialog is constructed.
     */
    boolean _is6_2_7 =  Discover.isSysVersionGreaterThanEqual("6.2(7)");
    
    class PowerSupplyTable extends DmTable implements ActionListener
    {
        DmTableModel _model;
        
        public PowerSupplyTable(DmTableModel model)
        {
            super(model);
            _model = model;
        }
        
        public Dimension calcPreferredSize()
        {
            Dimension d = super.calcPreferredSize();
            // Adds 5 pixels to the preferred height the base table computes.
            return new Dimension(d.width, d.height + 5);
        }
        
    }
    
    protected DmTable createTable(DmTableModel tableModel)
    {   
        return new PowerSupplyTable(tableModel);
    }

}

package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.SnmpIdList;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.ToolBarSeparator;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;

public class EditFormTable extends EditTable
{
    // position of the form panel
    protected String _formPos = "North"; 
    /** 
     * Components of the form variables, one per entry of _formVariables.
     */
    protected JComponent[] _formVars;

    /**
     * _formVars stays null when there are no form variables. Otherwise it has one slot per
     * variable, filled by buildForm().
     */
    public EditFormTable
    (
        String[] vars, 
        String[] formVariables        
    )
    {
        super(vars);
        _formVariables  = formVariables;

        // form var components
        _formVars = (_formVariables == null) ? 
            null :
            new JComponent[_formVariables.length];

        _isFormEditable = false;
    }
    
    /**
     * The form components are created before the table part is built.
     */
    protected void build()
    {
        buildForm();
        super.build();
    }
    
    protected void buildForm()
    {
        // has no form variables, return empty form panel
        if (_formVariables == null) {
            return;
        }

        // Components are added in the order of _formVariables, so _formVars[i] always belongs to
        // _formVariables[i].
        for (int i = 0; i < _formVariables.length; i++) {
            _formVars[i] = buildFormComponent(i);
            // start with the normal (not bold) font
            _formVars[i].setFont(ChangedCellRenderer.getNormalFont());
            _formVars[i].setForeground(EditForm._FgColor);
            _formPanel.add(_formVars[i]);
        }

        // add separator
        _formPanel.add(new ToolBarSeparator());
    }    
    
    protected JComponent buildFormComponent(int index)
    {
        // label with the variable name, the value is added on update
        return new JLabel(trim(_formVariables[index]) + ": ");
    }
    
    /**
     * Return true if value in the form variable is changed (bold in font).
     */
    protected boolean isChanged(int index)
    {
        // The cast through Object lets the type test and cast compile even if GroupButtonPanel is
        // not a JComponent type.
        if ((Object)_formVars[index] instanceof GroupButtonPanel) {
            return ((GroupButtonPanel)(Object)_formVars[index]).isChanged();
        }
        else if (_formVars[index] instanceof FieldPanel) {            
            return 
                ((FieldPanel)_formVars[index]).getField().getFont() == 
                ChangedCellRenderer.getChangeFont();
        }
        else {
            return _formVars[index].getFont() == ChangedCellRenderer.getChangeFont();
        }
    }
   
    /**
     * If validation says to abort, neither the form nor the table is set. The form is set before
     * the table.
     */
    protected void set() throws Exception
    {
        // need to validate form changes first before set
        boolean ok = formValidate();
        if (!ok) {
            return;
        }
        formSet();
        super.set();
    }

    /**
     * Override method to set the footer form.
     */
    protected void formSet() throws Exception
    {
    }

    /**
     * Returns true when there is no form or no warning applies. Otherwise it returns the user's
     * choice on the warning.
     */
    protected boolean formValidate() throws Exception
    {
        // no form, done checking
        if (_formVars == null || _formVariables == null) {
            return true;
        }

        return validateFormChanges(_warningVars, _warningMsg);
    }

    /**
     * The form get is sent before the table get.
     */
    protected void get()
    {
        formGet();
        super.get();
    }

    /**
     * Perform the SnmpGet operations of form components first, then
     * perform the standard super.get() operation for the table components. 
     * <p> 
     * Read SNMP MIB values for the form components and place the values 
     * into the respective form variables.
     */
    protected void formGet()
    {
        // no form, done getting form.
        if (_formVariables == null) {
            return;
        }

        // 0xa0 is the SNMP GetRequest PDU type. Every variable is read at the same index from
        // getFormIndex().
        SnmpPDU pdu = 
            new SnmpPDU((byte)0xa0, 
                new VarBindList(_formVariables.length));
        for (int i = 0; i < _formVariables.length; i++) {
            // a leading "-" excludes the variable from the get
            if (_formVariables[i].charAt(0) == '-') {
                continue;
            }
            pdu.addNull(new SnmpOID(MibNode.get(_formVariables[i]).getOid(), 
                getFormIndex()));
        }

        try {
            sendGetFormPdu(pdu);
        } catch (SnmpException ex) {
            Util.errorMessage(DeviceManager.getInstance(), ex.getMessage());
        }
    }

    protected int[] getFormIndex()
    {
        return _index;
    }

    protected void sendGetFormPdu(SnmpPDU pdu) throws SnmpException
    {
        getPeer().send(pdu, this);
    }
    
    protected void callbackForm(SnmpPDU pdu)
    {
        // Nothing to update before the form panel exists.
        if (_formPanel == null) {
            return;
        }
        
        // the count of variables may not match _formVariables
        int j = 0;
        for (int i = 0; i < _formVariables.length && 
            j < pdu.getVariables().size(); i++) 
        {
            // variables with a leading "-" were not requested
            if (_formVariables[i].charAt(0) == '-') {
                continue;
            }
            SnmpVar v = pdu.getVar(j++);
            
            // setting the form components to SNMP value(s) in <code>pdu</code>
            updateFormComponent(i, v);
        }         
    }
    
    /**
     * Update form component <code>index</code> in form array to 
     * value of SnmpVar <code>v</code>.
     *
     * @param index Index in form array that needs updating.
     * @param v SnmpVar used to update component at 
     * <code>index</code> in form array.
     */
    protected void updateFormComponent(int index, SnmpVar v)
    {
        // JLabel for variable name with no value
        JLabel l = (JLabel)_formVars[index];
        MibNode mibNode = MibNode.get(_formVariables[index]);

        String value = getComponentValueLabel(_formVariables[index], 
            v, mibNode);
        // append trailing space "to ensure 'changed' font does not touch last char"
        String display = trim(_formVariables[index]) + ": " + value + " ";
        l.setText(display);

        // type 5: no such instance
        l.setForeground(
            v.getType() == SnmpVar.NULL ? 
            Color.red :  EditForm._FgColor);
    }    
    
    /**
     * Return value of SnmpVar 'v' as text to display in the label of the
     * form component.
     * 
     * @param var variable name
     * @param v SNMP variable for which value is to be transformed
     * to a widget label.
     * @param mibNode MIB node of the variable
     * @return    String formatted as a widget label.
     */
    protected String getComponentValueLabel(String var, SnmpVar v, 
        MibNode mibNode)
    {
        // type 5: no such instance
        if (v.getType() == SnmpVar.NULL) {
            // A missing instance shows no value; updateFormComponent marks it in red instead.
            return "";
        }
        
        String tc = mibNode.getTCLabel();
        if (tc != null) {            
            // IdList values are shown as an id list. Other octet strings cache their text only for
            // the listed textual conventions.
            if (tc.equals("IdList")) {
                v = new SnmpIdList((SnmpString)v);
            }
            // type 4: octet string
            else if (v.getType() == SnmpVar.STRING) {
                ((SnmpString)v).cacheString(
                    tc.equals("DisplayString") || tc.equals("SnmpAdminString") ||
                    tc.equals("InetAddress"));
            }
        }
        
        // The value is rendered into a throwaway label so the text matches what EditForm would
        // show.
        JLabel l = new JLabel();
        setComponentValueLabel(l, v, var, mibNode);
        return l.getText();
    }
    
    /**
     * Delegates to EditForm.setComponentValueLabel(JLabel, SnmpVar, String, MibNode).
     */
    protected void setComponentValueLabel(JLabel l, SnmpVar v, String var,
        MibNode mibNode)    
    {
        EditForm.setComponentValueLabel(l, v, var, mibNode);
    }

    public void setFormPosition(String pos)
    {
        _formPos = pos;
    }

    // check if any form or table change, enable/disable Apply 
    public void tableChanged(TableModelEvent e)
    {
        boolean isChanged = false;
        if (_formVariables != null) {
            for (int i = 0; i < _formVariables.length; i++) {
                // only changes of editable form variables count
                if (_formVariables[i] != null && 
                    isEditable(MibNode.get(_formVariables[i])) && 
                    isChanged(i)) 
                {
                    isChanged = true;
                    break;
                }
                isChanged = (_tableModel.isEditable() && _tableModel.isChanged());
            }
        }
        else {
            isChanged = (_tableModel.isEditable() && _tableModel.isChanged());
        }

        // ALL_COLUMNS and DELETE share the value -1, so delete events also pass this test.
        boolean enable = (e != null && 
            (e.getType() == TableModelEvent.UPDATE ||
            e.getType() == TableModelEvent.INSERT ||
            e.getType() == TableModelEvent.ALL_COLUMNS)
                     && isChanged);
        
        _tableModel.isEditable();
        boolean wasChanged = isChanged;
        // Both buttons always get the same state.
        enableButton('A', enable);
        enableButton('u', enable);
    }

    /**
     * @param warnVars    variables that need a warning when changed
     * @param message    warning message
     * @return    boolean    <code>true</code> to continue performing
     * the operation aborted before verification, or <code>false</code> 
     * to abort.
     */
    protected boolean validateFormChanges(String[] warnVars, String message) 
        throws Exception
    {
        if (_warningVars == null || _warningVars.length == 0) {
            return true;
        }

        boolean needWarning = false;
        int warnVarPos = 0;
        for (int i = 0; i < _formVariables.length; i++) { 
            if (_formVariables[i] != null &&
                isEditable(MibNode.get(_formVariables[i])) && 
                isChanged(i) && 
                isWarnVar(_formVariables[i], null, warnVars)) 
            {
                needWarning = true;
                warnVarPos = i;
                break;
            }
        }
        return needWarning ? 
            isIgnoreWarning(message, getFormVar(warnVarPos)) :
            true;
    }
    
    protected Object getFormVar(int index)
    {
        return null;
    }
    
    /**
     * A variant of isIgnoreWarning(message) that also gets the value of the
     * form variable that caused the warning.
     */
    protected boolean isIgnoreWarning(String message, Object value)
    {
        return isIgnoreWarning(message);
    }
}

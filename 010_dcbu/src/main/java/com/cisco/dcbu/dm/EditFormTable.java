/*
 * Extends the table editor with a read-only form of MIB variables, placed above the table by
 * default. Building creates the form before the table. get() sends an SNMP GET for the form
 * variables and then reads the table, and callbackForm writes each returned value into its label.
 * set() runs warning validation on changed form variables and only then writes the form and the
 * table. Form variables whose name starts with '-' get a component but are never fetched.
 */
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

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;

// EditFormTable is a base class for table edit dialogs which
// has non-editable form and editable table.
public class EditFormTable extends EditTable
{
    protected String           _formPos = BorderLayout.NORTH;
    protected JComponent[]     _formVars;


    // Create table editor.
    public EditFormTable(String[] vars, String[] formVariables)
    {
        super(vars);
        _formVariables = formVariables;
        // _formVars gets one slot per form variable, so index i of both arrays names the same
        // variable; a null formVariables leaves the form empty.
        _formVars      = (formVariables == null) ? null : new JComponent[_formVariables.length];
        _isFormEditable = false;
    }


    protected void build()
    {
        buildForm();
        super.build();
    }


    protected void buildForm()
    {
        if (_formVariables == null)
            return;

        for (int i=0; i < _formVariables.length; i++)
        {
            _formVars[i] = buildFormComponent(i);
            // The normal font marks an unchanged value, because isChanged compares fonts against
            // the change font by object identity.
            _formVars[i].setFont(ChangedCellRenderer.getNormalFont());
            _formVars[i].setForeground(EditForm._FgColor);
            _formPanel.add(_formVars[i]);
        }
        _formPanel.add(new ToolBarSeparator());
    }


    // Form variable is by default label. Override for different form components.
    protected JComponent buildFormComponent(int index)
    {
        return new JLabel(trim(_formVariables[index])+": ");
    }

    // Return true if component value changed.
    protected boolean isChanged(int index)
    {
        // Group buttons report a change themselves, while field panels and plain components count
        // as changed only when their font is exactly the change font object.
        if (_formVars[index] instanceof GroupButtonPanel)
            return ((GroupButtonPanel) _formVars[index]).isChanged();
        else if (_formVars[index] instanceof FieldPanel)
            return ((FieldPanel) _formVars[index]).getField().getFont()
                                                   == ChangedCellRenderer.getChangeFont();
        else
            return (_formVars[index].getFont() == ChangedCellRenderer.getChangeFont());
    }

    // Validate form and set table.
    protected void set() throws Exception
    {
        boolean ok = formValidate();
        // A refused warning returns here, so neither the form nor the table is written.
        if (!ok)
            return;

        formSet();
        super.set();
    }


    // Get table row and set form components.
    protected void get()
    {
        // The form GET is sent before the base table read, and its answer is handled by
        // callbackForm.
        formGet();
        super.get();
    }


    // Form components are labels by default, so nothing is set here.
    // Override for a custom set.
    protected void formSet() throws Exception
    {
    }


    // Validate all form components.
    // Call validateFormChanges with _warningVars and _warningMsg
    // defined in DM dialog constructor.
    protected boolean formValidate() throws Exception
    {
        if (_formVars == null || _formVariables == null)
            return true;

        // Check warning variables.
        return validateFormChanges(_warningVars, _warningMsg);
    }


    // Send an SNMP get pdu to read in form components.
    protected void formGet()
    {
        if (_formVariables == null)
            return;

        // Variables starting with '-' are left out of the request, so the PDU can hold fewer
        // bindings than there are form variables. Each OID is the variable's MIB OID followed by
        // getFormIndex(), which by default is the dialog's current _index.
        SnmpPDU pdu= new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(_formVariables.length));
        for (int i=0; i < _formVariables.length; i++)
        {
            if (_formVariables[i].charAt(0) != '-')
                pdu.addNull(new SnmpOID(MibNode.get(_formVariables[i]).getOid(), getFormIndex()));
        }
        try
        {
            sendGetFormPdu(pdu);
        }
        catch (SnmpException ex)
        {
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


    // Form variable callback.
    protected void callbackForm(SnmpPDU pdu)
    {
        if (_formPanel == null)
            return;

        // j walks the response while i walks the form and skips '-' variables. With variables {a,
        // -b, c}, response bindings 0 and 1 go to form slots 0 and 2. The loop stops early if the
        // response is shorter.
        int j = 0;
        for (int i=0; i < _formVariables.length && j < pdu.getVariables().size(); i++)
        {
            if (_formVariables[i].charAt(0) != '-')
                updateFormComponent(i, pdu.getVar(j++));
        }
    }


    // Set non-editable form value. It can be set to label or any reference to JComponent.
    protected void updateFormComponent(int index, SnmpVar v)
    {
        // The cast assumes the default label component, so a subclass that builds other components
        // in buildFormComponent must also override this method.
        JLabel l = (JLabel) _formVars[index];

        MibNode mibNode = MibNode.get(_formVariables[index]);
        String value = getComponentValueLabel(_formVariables[index], v, mibNode);
        String display = trim(_formVariables[index])+": "+value+" ";
        l.setText(display);

        // Type 5 is no such instance.
        l.setForeground((v.getType() == SnmpVar.NULL)
                    ? Color.red : EditForm._FgColor);
    }


    // Translate SNMP DM TC syntax to GUI label, "true" for true.
    protected String getComponentValueLabel(String var, SnmpVar v, MibNode mibNode)
    {
        // No such instance.
        if (v.getType() == SnmpVar.NULL)
            return "";

        // An IdList value is rewrapped as SnmpIdList, and string values with the display-text
        // conventions are flagged for caching as text before formatting.
        String tc = mibNode.getTCLabel();

        if (tc != null)
        {
            if (tc.equals("IdList"))
                v = new SnmpIdList((SnmpString) v);
            else if (v.getType() == SnmpVar.STRING)
                ((SnmpString) v).cacheString(tc.equals("DisplayString") || tc.equals("SnmpAdminString")
                                            || tc.equals("InetAddress"));
        }

        // A scratch label is filled by the shared EditForm formatter and only its text is kept, so
        // form labels and edit forms render values the same way.
        JLabel l = new JLabel();
        setComponentValueLabel(l, v, var, mibNode);
        return l.getText();
    }


    // Set enumerated list MIB variable to label.
    protected void setComponentValueLabel(JLabel l, SnmpVar v, String var, MibNode mibNode)
    {
        EditForm.setComponentValueLabel(l, v, var, mibNode);
    }


    public void setFormPosition(String pos)
    {
        _formPos = pos;
    }


    // Enable buttons depend on table/form change.
    public void tableChanged(TableModelEvent e)
    {
        // If form has changed, don't care what tab it's in
        boolean isChanged = false;

        if (_formVariables != null)
        {
            // isChanged is reset to the table state on each pass that finds no changed editable
            // form variable. It ends true if any such variable changed; otherwise it equals
            // whether the editable table model has changes.
            for (int i=0; i < _formVariables.length; i++)
            {
                if (_formVariables[i] != null
                    && isEditable(MibNode.get(_formVariables[i]))
                    && isChanged(i))
                {
                    isChanged = true;
                    break;
                }
                isChanged = (_tableModel.isEditable() && _tableModel.isChanged());
            }
        }
        else
            isChanged = (_tableModel.isEditable() && _tableModel.isChanged());

        // A null event, or any event type other than update, insert or delete, disables both
        // buttons even when data changed.
        boolean enable = (e !=null
                         && (e.getType() == TableModelEvent.UPDATE
                             || e.getType() == TableModelEvent.INSERT
                             || e.getType() == TableModelEvent.DELETE)
                         && isChanged);

        enableButton('A', enable);
        enableButton('u', enable);
    }


    //-----------------------------------------------------------------------------------
    // Validate warning variable against tab warning variables.
    protected boolean validateFormChanges(String[][] warnVars, String[] message) throws Exception
    {
        if (_warningVars == null || _warningVars.length == 0)
            return true;

        boolean needWarning   = false;
        String  warnMsg         = "";
        int     warnVarPos = 0;

        for (int i=0; i < _formVariables.length; i++)
        {
            if (_formVariables[i] == null)
                continue;
            MibNode mibNode = MibNode.get(_formVariables[i]);
            if (!isEditable(mibNode))
                continue;
            if (!isChanged(i))
                continue;

            // Every changed editable form variable is checked against each warning set. The break
            // keeps the first matching set for one variable, but a later matching variable
            // overwrites the message and position, so the last one wins.
            for (int j=0; j < warnVars.length; j++)
            {
                if (isWarnVar(_formVariables[i], null, warnVars[j]))
                {
                    needWarning = true;
                    warnVarPos = i;
                    warnMsg    = message[j];
                    break;
                }
            }
        }

        // Only one prompt is shown, with the chosen variable's value from getFormVar, which is
        // null unless a subclass overrides it; the answer decides whether set() proceeds.
        if (needWarning)
            return isIgnoreWarning(warnMsg, getFormVar(warnVarPos));
        else
            return true;
    }

    protected Object getFormVar(int index)
    {
        return null;
    }

    protected boolean isIgnoreWarning(String message,Object value)
    {
        return isIgnoreWarning(message);
    }
}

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

/**
 * <p> The forms based table has a static form, and the table component. 
 * When the form is set, it does a get to the form pdu and passes them to
 * confirmation dialog.
 * <p> This type of dialog is typically used in DM when the data is of single 
 * mibs and when further processing is needed before making a set.
 * <p> If the formVariables are null, the table behaves like a normal edit
 * table. 
 *
 * @see EditTable
 */
public class EditFormTable extends EditTable
{
/** <p> Position of the form. Default="North" */
protected String _formPos = "North";

/** Array of variables for the form. */
protected JComponent[] _formVars;


/** <p> Create EditFormTable with given column and form variables. If the
 *   form variables are null, it behaves like EditTable.
 *
 * @param vars Variables
 * @param formVariables Variables to show in the form.
 */
public EditFormTable(String[] vars,String[] formVariables)
{
   // A null formVariables leaves _formVars null, and the form methods then return early, so the
   // table acts as a plain EditTable.
   super(vars);
   _formVariables = formVariables;
   _formVars = _formVariables == null ? null : 
               new JComponent[_formVariables.length];
   _isFormEditable = false;
}


/** <p> Build the data and form components.
 */
@Override
protected void build()
{
   // Form components are added to _formPanel before the base table is built.
   buildForm();
   super.build();
}


/** <p> Build the form components.
 */
protected void buildForm()
{
   if(_formVariables == null) return;

   for(int i=0; i < _formVariables.length; i++) {
      _formVars[i] = buildFormComponent(i);
      // The font doubles as the change marker. isChanged compares against the change font by
      // reference, so each component starts with the normal font.
      _formVars[i].setFont(ChangedCellRenderer.getNormalFont());
      _formVars[i].setForeground(EditForm._FgColor);
      _formPanel.add(_formVars[i]);
   }

   _formPanel.add(new ToolBarSeparator());
}


/** <p> Builds the form component at the given index. 
 */
protected JComponent buildFormComponent(int index)
{
   /* Create a label with the form var to show the value. */
   return new JLabel(trim(_formVariables[index])+": ");
}


/** <p> Form value has changed. Even the form is not editable, the user might
 *   click the radio button or checkbox to change the value in the selected 
 *   toggle panels.
 *
 * @return Changed value
 */
protected boolean isChanged(int index)
{
   // Fonts are compared by reference, so only the exact instance from getChangeFont counts as
   // changed. For a FieldPanel the inner field's font is checked.
   if(_formVars[index] instanceof GroupButtonPanel)
        return((GroupButtonPanel)_formVars[index]).isChanged();
   else if(_formVars[index] instanceof FieldPanel)
        return ((FieldPanel)_formVars[index]).getField().getFont()== 
               ChangedCellRenderer.getChangeFont();
   else
        return (_formVars[index].getFont() == ChangedCellRenderer.getChangeFont());
}

/** <p> Validate the data and form variables and send a Set to the peer.
 *
 * @exception Exception The variable cannot be validated.
 */
@Override
protected void set() throws Exception 
{
   // A false result, such as a declined warning, stops both the form set and the table set.
   boolean ok = formValidate();

   if(ok == false) return;

   // Form values are set before the base class sets the table.
   formSet();

   super.set();
}


/** <p> Get action initiated by the user on the table. For the tables with
 * forms, this is same as refresh. The default implementation refreshes the
 * form and table.
 */
@Override
protected void get()
{
   formGet();
   super.get();
}


/** <p> Processing postponed form related set. This can be handled in 
 *  confirmation dialog
 */
protected void formSet() throws Exception
{
}


/** <p> Validate the form changes for the warning variables.
 */
protected boolean formValidate() throws Exception 
{
   if(_formVars != null && _formVariables != null)
      return validateFormChanges(_warningVars,_warningMsg);

   return true;
}

/** <p> Send get pdu to the peer to fill the form PDU.
 */
protected void formGet()
{
   if(_formVariables ==  null) return;

   /* -96 is the GetRequest PDU type. */
   SnmpPDU pdu =
        new SnmpPDU(SnmpPDU.GET_REQ_MSG,new VarBindList(_formVariables.length));

   for(int i=0; i < _formVariables.length; i++) {
      // Names starting with '-' get no binding, so the PDU can hold fewer variables than the form
      // has.
      if(_formVariables[i].charAt(0) != '-')
         pdu.addNull(new SnmpOID(MibNode.get(_formVariables[i]).getOid(), 
                                 getFormIndex()));
   }

   try {
      sendGetFormPdu(pdu);
   } catch(SnmpException ex) {
      Util.errorMessage(DeviceManager.getInstance(),ex.getMessage());
   }

}


/** <p> Returns the index of the form PDU.
 *
 * @return Index to be added in the OID.
 */
protected int[] getFormIndex()
{
   return _index;
}


/** <p> Send the GetRequest pdu to the peer.
 */
protected void sendGetFormPdu(SnmpPDU pdu) throws SnmpException 
{
   getPeer().send(pdu,this);
}


/** <p> When a response for a form PDU arrives via gets command, fill
 *   in the form.
 *
 * @param pdu PDU to process
 */
@Override 
protected void callbackForm(SnmpPDU pdu)
{
   if(_formPanel == null) return;

   int i, j = 0;

   // Response variables are matched in order to the form variables that formGet asked for, those
   // without a leading '-'.
   for(i=0; i < _formVariables.length && j < pdu.getVariables().size(); i++)
      if(_formVariables[i].charAt(0) != '-')
         updateFormComponent(i,pdu.getVar(j++));
}


/** <p> Update the label with the information from the given snmp variable.
 *  Default implementation takes care of simple variables and others are
 *  supposed to implemented by derived class.
 *
 * @param index Index in the array of form component
 * @param v SnmpVariable received from the callback
 */
protected void updateFormComponent(int index, SnmpVar v)
{
   // Assumes that buildFormComponent built a JLabel. A subclass that builds other components must
   // override both methods.
   JLabel l = (JLabel)_formVars[index];
   MibNode mibNode  = MibNode.get(_formVariables[index]);

   /* A variable of type 5 has no value; show it empty and in red. */
   String value =
      (v.getType() == SnmpVar.NULL)
      ? ""
      : getComponentValueLabel(_formVariables[index],v,mibNode);
	
   String display = trim(_formVariables[index])+": " +value + " ";
   l.setText(display);

   l.setForeground(v.getType() == SnmpVar.NULL ? Color.red 
                  : EditForm._FgColor);
}


/** <p> Returns label of the input mib-variable. Default implementation
 *  calls the static setComponentValue in the EditForm.
 *
 * @param varname Variable name
 * @param v Snmp variable received from the callback
 * @param mibNode MibNode for the variable
 * @return Label
 */
protected String getComponentValueLabel(String varname,
                                        SnmpVar v,
                                        MibNode mibNode)
{
   /* In DM, some mibs are passed as nosuchinstance if they are not supposed
    * to be configurable. In this case, return empty string.
    */
   if(v.getType() == SnmpVar.NULL) return ""; 

   // Type 4 values are cast to SnmpString. cacheString gets true only for DisplayString,
   // SnmpAdminString and InetAddress.
   String tc = mibNode.getTCLabel();

   /* Try to cache the string in the form. This helps the string to be
    * displayed without doing an NvLookup. Do not convert everything to
    * SnmpString.
    */
   if(tc != null) {

      /* Handle IdList. */
      if(tc != null && tc.equals("IdList")) {
         // An IdList value must be an SnmpString; it is wrapped in SnmpIdList before rendering.
         v = new SnmpIdList((SnmpString)v);

      /* Cache the string. */
      } else if(v.getType() == SnmpVar.STRING)
         ((SnmpString)v).cacheString(tc.equals("DisplayString")||
                                     tc.equals("SnmpAdminString")||
                                     tc.equals("InetAddress"));
   }

   // Reuses EditForm's rendering through a throwaway label; only the label text is kept.
   JLabel l = new JLabel();
   setComponentValueLabel(l,v,varname,mibNode);
   return l.getText();
}
 
 
/** <p> Default implementation calls the static setComponentValue in the EditForm. 
 * 
 */ 
 protected void setComponentValueLabel(JLabel l, SnmpVar v, String varname, MibNode mibNode)
{
    EditForm.setComponentValueLabel(l,v,varname,mibNode); 
}

/** <p> Set the form position. The passed label are referenced from
 *  BorderLayout.
 *
 * @param pos North/South/East/West
 */
public void setFormPosition(String pos)
{
   this._formPos = pos;
}


/** <p> This is a callback when the model changes added to the form// table. 
 *  Additional handling of enabling/and disabling apply// unapply button, as
 *  return value of tableModel.isChanged is not sufficient.
 *
 * @param e TableModelEvent 
 */
@Override
public void tableChanged(TableModelEvent e) 
{
   boolean isChanged = false;

   /* Allow the derived models to run into this logic without any NULLPointers. */
   if(_formVariables != null) {
      // A form variable counts only if it is non-null, its MIB node is editable and it has
      // changed.
      for(int i=0; i < _formVariables.length; i++) {
         if( _formVariables[i] != null && isEditable(MibNode.get(_formVariables[i])) && isChanged(i)) {
            isChanged = true;
            break;
         }
         isChanged = _tableModel.isEditable() && _tableModel.isChanged();
      }
   } else
      isChanged = _tableModel.isEditable() && _tableModel.isChanged();

   /* Enabling the buttons based on the event. */
   boolean enable = e != null && 
                 (e.getType() ==  TableModelEvent.UPDATE ||
                  e.getType() ==  TableModelEvent.INSERT ||
                  e.getType() ==  TableModelEvent.ALL_COLUMNS)&&
                  isChanged;

   _tableModel.isEditable();
   boolean wasChanged = isChanged;

   // Both buttons share one state. Enabling needs a non-null event of type UPDATE or INSERT, or
   // -1. Since ALL_COLUMNS and DELETE are both -1 in TableModelEvent, delete events pass too.
   enableButton('A',enable);
   enableButton('u',enable);
}


/** <p> Validate the form // table changes for the warning vars.
 */
protected boolean validateFormChanges(String[][] warnVars,String[] message) 
               throws Exception 
{
   if(_warningVars == null || _warningVars.length == 0) return true;

   boolean needWarning=false;
   String warnMsg = "";
   int warnVarPos=0;

   outer:

   for(int i=0; i < _formVariables.length; i++) {

      if(_formVariables[i] == null || 
         isEditable(MibNode.get(_formVariables[i])) == false ||
         isChanged(i) == false) continue outer;

      // warnVars and message are parallel arrays: message[j] is the text for warnVars[j]. Only the
      // first matching group per variable is taken, and a later matching form variable replaces an
      // earlier one, so at most one warning is shown.
      for(int j=0; j < warnVars.length; j++) {

         if(isWarnVar(_formVariables[i],null,warnVars[j],new Integer(i))) {
            needWarning = true;
            warnVarPos= i;
            warnMsg = message[j];
            break;
         }

      }
   }

   // The user's answer decides the result: ignoring the warning returns true and lets the set go
   // ahead.
   if(needWarning)         
      return isIgnoreWarning(warnMsg,getFormVar(warnVarPos));

   return true;
}


/** <p> Return a variable that can be used while fetching data related to the
 *  warning value in the confirmation dialog. Default returns null.
 *
 * @param index Position of the variable
 */
protected Object getFormVar(int index)
{
   // Subclasses return data for the confirmation dialog; the default gives null.
   return null;
}


/** <p> Is changed to warning message should be ignored.
 *
 * @param message Warning message
 * @param o Variable to use while doing extra processing for confirmation
 *                dialog.
 */
protected boolean isIgnoreWarning(String message, Object o)
{
   // The default drops the extra object and uses the message alone.
   return isIgnoreWarning(message);
}

}

/*
 * Insert form for a call-home destination. The first field is a combo box listing profile names
 * read from the switch with an SNMP bulk get. build() proposes the next free index. On systems at
 * 4.2(0) or later it also turns the destination type into an email/http choice that enables only
 * the matching address field. getComponentValue rejects blank entries that the chosen type or
 * system version requires before the base form converts each value.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.GroupButtonPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class InsertCallHomeEmail extends InsertForm implements ItemListener
{
    /**
     * Positions of the form's components within the parallel _values and _labels arrays.
     */
    private static int INDEX = 1;
    private static int DESTINATION_TYPE = 2;
    private static int DESTINATION_EMAIL = 3;
    private static int DEST_HTTP_URL = 4;
    public InsertCallHomeEmail(InsertDialog parent, EditTable table)
    {
        super(parent, table);
    }
    
    protected void build()
    {
        super.build();
        int [] index = getLastIndex();
        // Proposes one past the last existing index, or 1 when the table is empty, capped at the
        // first MIB node's upper bound. For example, last index 7 gives 8, but with hi 5 the field
        // shows 5.
        int nextValue = (index==null)?1:index[index.length-1] + 1;
        int hi = _mibNodes[0].getHi();
        if (nextValue > hi) nextValue = hi;
        
        setComponentText(1, Integer.toString(nextValue));
        
        if (!Discover.isSysVersionlessThan("4.2(0)"))
        {
            _labels[INDEX].setText("ID:");
            GroupButtonPanel type = ((GroupButtonPanel)_values[DESTINATION_TYPE]);
            
            for (int i = 0; i < type.getComponentCount(); i++)
            {
                // Preselects the email button so a new destination starts as email.
                if (type.getButton(i).getText().startsWith("email")) type.setSelected(i);
            }
            
            // Enables the email field and disables the URL field, or the reverse, so only the
            // address matching the selected type can be typed.
            boolean isEmail = ((GroupButtonPanel)_values[DESTINATION_TYPE]).getSelectedValue().equals("email");
            _values[DEST_HTTP_URL].setEnabled(!isEmail);
            _values[DESTINATION_EMAIL].setEnabled(isEmail);
            _labels[DEST_HTTP_URL].setEnabled(!isEmail);
            _labels[DESTINATION_EMAIL].setEnabled(isEmail);
            type.addChangeListener(this);
            
        }

    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        // Position 0 is the profile selector, so it is built as a combo box of names from the
        // switch instead of the default component.
        if (index == 0)
        {
            String[] _Profiles = getProfiles();
            return new JComboBox(_Profiles);
        }
        else
        {
            return super.buildComponent(mibVar, mibNode, index);
        }
    }
    
    private String [] getProfiles()
    {
        // Walks the message-format column, which has one row per profile, so each returned OID's
        // suffix is that profile's index.
        int []profileNameArr = MibNode.get("callHomeDestProfileMsgFormat").getOid();
        SnmpVarBind profileBind = new SnmpVarBind(new SnmpOID(profileNameArr));
        VarBindList bindList = new VarBindList();
        bindList.add(profileBind);
        SnmpPDU respPDU = null;
        try
        {
            respPDU = SnmpFetch.getBulk(getPeer(), bindList);
        }
        catch (SnmpException se)
        {
            // On an SNMP failure or an empty reply the combo box gets no entries instead of an
            // error.
            return new String[0];
        }
        
        if ((respPDU == null) || (respPDU.getVariables().size() == 0))
        {
            return new String[0];
        }
        VarBindList newList = respPDU.getVariables();
        // The profile name is the length-prefixed string index following the column OID
        String [] returnArr = new String[newList.size()];
        for (int i=0; i<newList.size(); i++)
        {
            int [] returnOid = newList.getVb(i).getOid().getValue();
            int [] index = new int[returnOid.length-profileNameArr.length];
            System.arraycopy(returnOid, profileNameArr.length, index, 0, index.length);
            // For profile "ab" the suffix is {2, 97, 98}. index[0] is the length, so positions 1
            // to 3 are passed to build the name.
            returnArr[i] = SnmpString.toString(index, 1, (index[0] +1));
        }
        return returnArr;
    }

    protected SnmpVar getComponentValue(int i) throws NumberFormatException, Exception
    {
        if (i == 0)
        {
            // The profile is sent as the selected combo text wrapped in an SnmpString.
            return new SnmpString(((JComboBox)getComponentAt(0)).getSelectedItem().toString());
        }
        else if (i == 2)
        {
            // Before 4.2(0), position 2 is a plain text field that must not be empty. From 4.2(0)
            // it is the type selector, and no check applies.
            if (Discover.isSysVersionlessThan("4.2(0)")&&
                (((JTextField)_values[i]).getText().equals("")))
            {
                throw new Exception("cannot be blank.");
            }
        }
        else if (i == 3) 
        {
            // The email address is required only when the selected type is email.
            if ((((JTextField)_values[i]).getText().equals("")) &&
                (((RadioButtonPanel)_values[2]).getSelectedValue().equals("email")))
            {
                throw new Exception("cannot be blank.");
            }
        }
        else if (i == 4)
        {
            // The URL is required only when the selected type is http.
            if (((JTextField)_values[i]).getText().equals("") && 
                    ((RadioButtonPanel)_values[2]).getSelectedValue().equals("http"))
            {
                throw new Exception("cannot be blank.");
            }
        }
        return super.getComponentValue(i);
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Switching buttons also fires a deselect for the old button. Acting only on the select
        // keeps the fields set from the newly chosen one.
        if (e.getStateChange() != ItemEvent.SELECTED)
        {
            return;
        }
        
        boolean isEmail = ((JToggleButton)e.getSource()).getText().equals("email");
        _values[DEST_HTTP_URL].setEnabled(!isEmail);
        _values[DESTINATION_EMAIL].setEnabled(isEmail);
        _labels[DEST_HTTP_URL].setEnabled(!isEmail);
        _labels[DESTINATION_EMAIL].setEnabled(isEmail);
    }
}

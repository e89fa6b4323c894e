/*
 * Builds the insert form for a RADIUS server row; the address field position, the address type
 * variable and the RADIUS flag are fields a subclass can set. getComponentValue checks the address
 * length against the MIB widths and records an address type: parsed IP bytes give type 1, or 2
 * when there are 16 bytes, and text that doesn't parse gives type 16 and is sent as is.
 * buildInsertPDU puts the address type at varbind 1. For RADIUS it then encodes the key with the
 * chosen key type, or drops it when empty, and removes the key type varbind. The address type is
 * only right if getComponentValue ran for the address before buildInsertPDU.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class InsertRadiusServer extends InsertForm
{
    int _addrType;
    protected int _addrIndex = 1; //position of the server address field
    protected String _addrTypeVar = "crRadiusServerAddrType";
    protected boolean _isRadius = true;

    /**
     * KEYTYPEPOS and KEYTYPE are form positions in buildComponent, but in buildInsertPDU KEYTYPE
     * and KEY index the PDU after the address type varbind is added. That insert moves form fields
     * 4 and 5 to varbinds 5 and 6.
     */
    int KEYTYPEPOS = 4;
    int KEYTYPE = 5;
    int KEY = 6;

    public InsertRadiusServer(InsertDialog parent, EditTable t)
    {
        super(parent, t);
        _isRadius = true;
    }

    protected void build()
    {
        super.build();

        if(_isRadius)
        {
            // The first key type is selected by default so that getSelected has a valid index in
            // buildInsertPDU.
            JToggleButton rb = ((RadioButtonPanel)_values[KEYTYPEPOS]).getButton(0);
            rb.setSelected(true);
        }
    }

    protected JComponent buildComponent(String var, MibNode node, int idx)
    {
        if(_isRadius && idx == KEYTYPEPOS)
        {
            return new RadioButtonPanel(EditRadiusForm._typeEnums);
        }
        else if(idx == KEYTYPE)
        {
            return new JPasswordField();
        }
        else
        {
            return super.buildComponent(var,node,idx);
        }
    }

    //Label for the auth key type selector
    protected JLabel createFormLabel(String var, int i)
    {
        if(_isRadius && i==KEYTYPEPOS)
            return new JLabel("AuthKeyType:",  SwingConstants.RIGHT);

        return super.createFormLabel(var,i);
    }

    //Checks the address length and detects the address type
    protected SnmpVar getComponentValue(int i)
        throws NumberFormatException, Exception
    {
        if(i == _addrIndex)
        {
            String addr = getComponentText(i);
            // Checks the length against the MIB maximum first and then the minimum; either failure
            // throws NumberFormatException with the limit in the message.
            if (_mibNodes[i].getMaxWidth() < addr.length())
            {
                throw new NumberFormatException(trim(_vars[i]) +
                    " maximum length is " +_mibNodes[i].getMaxWidth());
            }

            if (_mibNodes[i].getMinWidth() > addr.length())
            {
                throw new NumberFormatException(trim(_vars[i]) +
                    " minimum length is " +_mibNodes[i].getMinWidth());
            }

            _addrType = 1; //Set to ipv4 type - 2 is ipv6
            //Try to detect type based on 00:00:00:00:... convention or IP address
            try
            {
                // A 16-byte result is treated as IPv6 and anything else parsed as IPv4; either way
                // the raw bytes are sent, not the text.
                byte[] addrB = SnmpIpAddress.parse(addr);
                if(addrB.length == 16)
                {
                    _addrType = 2;
                }
                return new SnmpString(addrB);
            }
            //Not an IP address, send it as a name
            catch(SnmpException ex)
            {
                // Text that SnmpIpAddress can't parse gets type 16 and is sent as the text the
                // user entered.
                _addrType = 16;
                return new SnmpString(addr);
            }
        }
        else
        {
            return super.getComponentValue(i);
        }
    }

    protected SnmpPDU buildInsertPDU(int []index, SnmpVar[] values)
    {
        SnmpPDU pdu = super.buildInsertPDU(index, values);

        //Insert the type before the addr
        SnmpVarBind vb = new SnmpVarBind(
            new SnmpOID(MibNode.get(_addrTypeVar).getOid(), index), 
            new SnmpInt(_addrType));
        // Adding at position 1 moves every later varbind up by one, which is why KEY is 6 and
        // KEYTYPE is 5 below.
        pdu.getVariables().add(1, vb);

        if(_isRadius)
        {
            SnmpVarBind keyVb = pdu.getVariables().get(KEY);
            byte[] key = ((SnmpString)keyVb.getVar()).getValue();
            // An empty key is removed so that no key is set for the new row.
            if(key.length==0)
            {
                pdu.removeVarAt(KEY);
            }
            else
            {
                int selected = ((RadioButtonPanel)_values[KEYTYPEPOS]).getSelected();
                // The selected radio button picks a type from EditRadiusForm._typeEnums, and
                // getAuthKey builds the value sent from that type and the key bytes.
                keyVb.setVar(new SnmpString(EditRadiusForm.getAuthKey(EditRadiusForm._typeEnums[selected].getValue(), key)));
            }

            // Removed after KEY is handled, so position 6 is taken out before 5 and the KEY index
            // isn't thrown off by this removal.
            pdu.removeVarAt(KEYTYPE);
        }

        return pdu;
    }
}

/*
 * Edits a form with one IP address field and its address-type field, converting between the raw
 * octet value the agent holds and the text the user sees. The type is remembered in _addrType
 * whenever the type field is filled or read. That remembered type decides whether the address is
 * shown and sent as an encoded IP address or as free text.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditForm;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

import javax.swing.JTextField;

public class EditIpAddressInForm extends EditForm
{
/////////////////////////////////////////////////////////////////////
    int     _addrPos;
    int     _addrTypePos;
    /**
     * Defaults to 1, so the address is treated as IPv4 until a type value is seen.
     */
    int     _addrType = 1; // 1 == IpV4, 2 == IpV6
    protected String  _addrVar;
    protected String  _addrTypeVar;
/////////////////////////////////////////////////////////////////////
    public EditIpAddressInForm(String[] vars, String addrVar, String addrTypeVar)
    {
        super (vars);
        _addrVar = addrVar;
    	_addrTypeVar = addrTypeVar;
        _addrPos = getVarIndex(_addrVar);
        _addrTypePos = getVarIndex(addrTypeVar);
    }
/////////////////////////////////////////////////////////////////////
    protected void setComponentValue(final int index, SnmpVar value)
    {
        // The address is displayed using whatever type was last seen. If the type field is filled
        // after the address, the display uses the previous or default type.
        if (index == _addrPos) {
        	if (_addrType == 1 || _addrType == 2)
        		((JTextField) _values[index]).setText(SnmpIpAddress.toString(((SnmpString) value).getValue()));
        	else
        		((JTextField) _values[index]).setText(value.toString());
        } else {
            // The type is recorded before the normal field handling runs.
            if (index == _addrTypePos)
                _addrType = ((SnmpInt) value).getValue();
            super.setComponentValue(index, value);
        }
    }
/////////////////////////////////////////////////////////////////////
    protected SnmpVar   getComponentValue(final int index) throws NumberFormatException, Exception
    {
        if (index == _addrPos) {
            String serverAddr = getComponentText(index);
            // Limits are checked on the typed text length, against the MIB node's width bounds,
            // before any conversion.
            if (_mibNodes[index].getMaxWidth() < serverAddr.length()) {
                throw new NumberFormatException(trim(_vars[index]) + " maximum length is " + _mibNodes[index].getMaxWidth());
            } else if (_mibNodes[index].getMinWidth() > serverAddr.length()) {
                throw new NumberFormatException(trim(_vars[index]) + " minimum length is " + _mibNodes[index].getMinWidth());
            }
        	// Reads the current type from the type field, so the encoding follows what the user
        	// chose in the form.
        	_addrType = ((SnmpInt) getComponentValue(_addrTypePos)).getValue();
       		if (_addrType == 1 || _addrType == 2) {
       			// Types 1 and 2 send the parsed address bytes. Any other type sends the text as an
       			// octet string.
       			byte[] addrB = SnmpIpAddress.parse(serverAddr);
       			return new SnmpString(addrB);
       		} else return new SnmpString(serverAddr);
        } else {
            return super.getComponentValue(index);
        }
    }
/////////////////////////////////////////////////////////////////////
}

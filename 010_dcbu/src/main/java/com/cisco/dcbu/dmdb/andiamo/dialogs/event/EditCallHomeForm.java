/*
 * Edits call-home SMTP settings, converting the server address between raw octets and dotted IP
 * text according to the address type. setComponentValue records the type when that field is
 * loaded, and uses the last recorded type when it displays the address. If the address is loaded
 * before the type, it is shown with the earlier type. getComponentValue instead re-reads the type
 * from the form's own field before encoding, so the type currently shown decides how the address
 * is sent.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.event;

import com.cisco.dcbu.dmdb.andiamo.dialogs.EditCFSFuncForm;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

import javax.swing.JTextField;

public class EditCallHomeForm	extends EditCFSFuncForm
{
    
    int _addrPos;
    int _addrTypePos;
    /**
     * Last known address type, starting at 1 so the address is shown as an IP until a type value
     * is loaded.
     */
    int _addrType = 1;
    int[] _AddrTypeOid = MibNode.get("callHomeSmtpServerAddrType").getOid();
    
	public EditCallHomeForm(String[] pVars)
	{
		super( pVars );
        _addrPos = getVarIndex( "callHomeSmtpServerAddr" );
		_addrTypePos = getVarIndex( "callHomeSmtpServerAddrType" );
	}
	
	/* Display serverAddr as IP for address types 1 and 2 */
	protected void setComponentValue( int i, SnmpVar pValue )
	{
        if ( i == _addrPos )
        {
            // Types 1 and 2 render the stored octets as IP text; any other type shows the raw
            // string.
            if ( _addrType == 1 || _addrType == 2 )
                ((JTextField)_values[i]).setText(SnmpIpAddress.toString(((SnmpString)pValue).getValue()));
            else
                ((JTextField)_values[i]).setText(pValue.toString());	/* Unknown type */
        }
        else
        {
            // Records the type before passing the value on, so a later address display uses it.
            if ( i == _addrTypePos ) _addrType = ((SnmpInt)pValue).getValue();
            super.setComponentValue( i, pValue );
        }
	}


	
	/* Checks the server address length and parses it as IP for address types 1 and 2 */
	protected SnmpVar getComponentValue( int i )
        throws NumberFormatException, Exception
	{
        /* We want to see the length */
        if ( i == _addrPos ){
            String serverAddr = getComponentText(i);
            // The bounds apply to the typed character count before any IP parsing; with a maximum
            // width of 10, an 11-character entry is rejected.
            if ( _mibNodes[i].getMaxWidth() < serverAddr.length() )
            {
                throw new NumberFormatException( trim(_vars[i]) + 
                                                 " maximum length is " + _mibNodes[i].getMaxWidth());
            }			
            if ( _mibNodes[i].getMinWidth() > serverAddr.length() )
            {
                throw new NumberFormatException( trim(_vars[i]) + 
                                                 " minimum length is " + _mibNodes[i].getMinWidth());
            }
            // A recursive call reads the type from its current field on the form rather than from
            // the last loaded value.
            _addrType = ((SnmpInt)getComponentValue(_addrTypePos)).getValue();
            if ( _addrType == 1 || _addrType == 2 )
            {
                // The parsed address bytes are sent as an octet string.
                byte[] addrB = SnmpIpAddress.parse(serverAddr);
                return new SnmpString(addrB);
            }
            else
            {
                return new SnmpString(serverAddr);
            }
        }
		else			
            return super.getComponentValue( i );
	}
	
}

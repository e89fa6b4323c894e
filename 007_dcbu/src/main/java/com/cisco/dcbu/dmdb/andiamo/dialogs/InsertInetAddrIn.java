/*
 * Converts an insert form's address field according to the address type chosen in another field of
 * the same form, with both fields located by variable name. The type value is cached when its
 * field is converted. The address is then sent as parsed bytes for types 1 and 2, or as plain text
 * for any other type, so the type field must be converted before the address field.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

public class InsertInetAddrIn extends InsertForm
{
    private int _inetAddrPos;
    private int _inetAddrTypePos;
    private int _addrType;
    private String _inetAddrVar;
    private String _inetAddrTypeVar;
    private boolean _isIPV4Only;

    public InsertInetAddrIn(InsertDialog parent, EditTable table, Object inetAddrVar, Object inetAddrTypeVar)
    {
        this(parent, table, inetAddrVar, inetAddrTypeVar, false);
    }

    public InsertInetAddrIn(InsertDialog parent, EditTable table, Object inetAddrVar, Object inetAddrTypeVar,
            boolean isIPV4Only)
    {
        super(parent, table);

        _inetAddrVar = (String) inetAddrVar;
        _inetAddrTypeVar = (String) inetAddrTypeVar;
        _isIPV4Only = isIPV4Only;

        // Both positions are looked up once, by name, when the form is built.
        _inetAddrPos = getVarIndex(_inetAddrVar);
        _inetAddrTypePos = getVarIndex(_inetAddrTypeVar);
    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        if (index == _inetAddrTypePos)
        {
            SnmpVar var = super.getComponentValue(index);
            // The type column must yield an SnmpInt, or this cast fails.
            _addrType = ((SnmpInt) var).getValue();
            return var;
        }

        if (index == _inetAddrPos)
        {
            String addr = getComponentText(index);
            if (_mibNodes[index].getMaxWidth() < addr.length())
            {
                throw new NumberFormatException(trim(_vars[index]) + " maximum length is " + _mibNodes[index].getMaxWidth());
            }
            if (_mibNodes[index].getMinWidth() > addr.length())
            {
                throw new NumberFormatException(trim(_vars[index]) + " minimum length is " + _mibNodes[index].getMinWidth());
            }
            if ((_addrType != 1) && (_addrType != 2))
            {
                return new SnmpString(addr);
            }
            // A parse failure here is not caught, so it propagates out of getComponentValue
            // instead of falling back to sending the text.
            byte[] addrB = SnmpIpAddress.parse(addr);
            return new SnmpString(addrB);
        }
        return super.getComponentValue(index);
    }

}

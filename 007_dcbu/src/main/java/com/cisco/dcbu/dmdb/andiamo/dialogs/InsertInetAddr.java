/*
 * Lets an insert form accept one address field as an IPv4 literal, an IPv6 literal or a host name,
 * and adds the matching address type to the new row. getComponentValue converts the field at the
 * given position and records the type in _addrType; buildInsertPDU then reads that field, so the
 * address must be converted before the PDU is built.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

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

public class InsertInetAddr extends InsertForm
{
    private int _inetAddrPos;
    private int _addrType;
    private String _inetAddrVar;
    private boolean _isIPV4Only;

    public InsertInetAddr(InsertDialog parent, EditTable table, Object inetAddrPos, Object inetAddrVar)
    {
        this(parent, table, inetAddrPos, inetAddrVar, false);
    }

    public InsertInetAddr(InsertDialog parent, EditTable table, Object inetAddrPos, Object inetAddrVar, boolean isIPV4Only)
    {
        super(parent, table);
        // inetAddrPos must be an Integer and inetAddrVar a String naming the type column's MIB
        // variable, or these casts throw ClassCastException.
        _inetAddrPos = ((Integer) inetAddrPos).intValue();
        _inetAddrVar = (String) inetAddrVar;
        _isIPV4Only = isIPV4Only;

    }

    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception
    {
        if (index == _inetAddrPos)
        {
            String addr = getComponentText(index);
            // The width limits of the column's MIB node are checked on the raw text before any
            // parsing, so an over-long entry fails even if it would parse.
            if (_mibNodes[index].getMaxWidth() < addr.length())
            {
                throw new NumberFormatException(trim(_vars[index]) + " maximum length is " + _mibNodes[index].getMaxWidth());
            }
            if (_mibNodes[index].getMinWidth() > addr.length())
            {
                throw new NumberFormatException(trim(_vars[index]) + " minimum length is " + _mibNodes[index].getMinWidth());
            }
            _addrType = 1; // InetAddressType.ipv4,
            try
            {
                byte[] addrB = SnmpIpAddress.parse(addr);
                if (addrB.length == 16)
                {
                    _addrType = 2; // InetAddressType.ipv6,
                }
                return new SnmpString(addrB);
            }
            catch (SnmpException ex)
            {
                // In IPv4-only mode, text that does not parse is rejected with the parser's
                // message; otherwise it is sent unchanged as a name.
                if (_isIPV4Only)
                {
                    throw new Exception(ex.getMessage());
                }
                _addrType = 16; // InetAddressType.dns,
                return new SnmpString(addr);
            }
        }
        return super.getComponentValue(index);
    }

    protected SnmpPDU buildInsertPDU(int[] index, SnmpVar[] values)
    {
        SnmpPDU pdu = super.buildInsertPDU(index, values);
        // The type binding uses the same row index as the other columns and is inserted second in
        // the list; _addrType is still 0 if no address was converted.
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(MibNode.get(_inetAddrVar).getOid(), index), new SnmpInt(_addrType));
        pdu.getVariables().add(1, vb);
        return pdu;
    }

}

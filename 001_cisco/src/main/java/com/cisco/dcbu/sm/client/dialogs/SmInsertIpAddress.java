/*
 * Turns the address field of an insert form into an SNMP octet string, and adds a varbind giving
 * the address type to the same insert request. getComponentValue parses the address text as IPv4
 * or IPv6 and stores the type. If parsing throws SnmpException, it falls back to getDnsAddress,
 * which stores type 16 unless _supportedAddrType is 1. buildInsertVarbind later appends
 * _addrTypeVar with the stored type. getComponentValue therefore has to run for the address field
 * before the varbind list is built.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertIpAddress extends InsertForm {

    /**
     * Name of the MIB variable that receives the address type. buildInsertVarbind resolves it
     * through MibNode.get, so it needs a value before an insert.
     */
    protected String _addrTypeVar;
    int _addrIndex = 1;
    /**
     * Type found by the last conversion of the address field: 1, 2 or 16.
     */
    int _addrType;
    /**
     * When this is 1, only IP addresses are accepted and host names fail with the original parse
     * error. Any other value, including the default 0, also allows names.
     */
    protected int _supportedAddrType = 0;
    
    public SmInsertIpAddress(SnmpPeer[] peers,
                             InsertDialog parent,
                             SmTableModel table) {
        super(peers, parent, table);
    }

    // address types: 1 = IPv4, 2 = IPv6, 16 = DNS name
    protected SnmpVar getDnsAddress(String addr) throws NumberFormatException, Exception {
        if (_supportedAddrType == 1) {
            return null;
        }
        _addrType = 16;
        return new SnmpString(addr);
    }


    @Override
    protected SnmpVar getComponentValue(int i)
        throws NumberFormatException, Exception
    {
        if (i == _addrIndex) {
            String addr = getComponentText(_addrIndex);
            if (addr.equals("")) {
                throw new Exception("Please provide a valid address.");
            }
            try {
                super.getVarFromString(addr, i);
                byte[] ipaddress = SnmpIpAddress.parse(addr);
                // A 16-byte result is recorded as IPv6 (type 2), and any other length as IPv4
                // (type 1).
                _addrType = (ipaddress.length == 16) ? 2 : 1;
                return new SnmpString(ipaddress);
            } catch (SnmpException ex) {
                // Text that does not parse as an IP address is treated as a host name. When names
                // are refused, the parse exception is rethrown unchanged.
                SnmpVar dns = getDnsAddress(addr);
                if (dns == null) {
                    throw ex;
                }
                return dns;
            }
        }
        return super.getComponentValue(i);
    }

    @Override
    protected VarBindList buildInsertVarbind(int[] index, SnmpVar[] values) {
        VarBindList vbl = super.buildInsertVarbind(index, values);
        // The type varbind is indexed with the same row index as the other columns, so it belongs
        // to the same new row.
        SnmpVarBind vb = new SnmpVarBind(new SnmpOID(MibNode.get(_addrTypeVar).getOid(), index),
                                         new SnmpInt(_addrType));
        vbl.add(vb);
        return vbl;
    }

}

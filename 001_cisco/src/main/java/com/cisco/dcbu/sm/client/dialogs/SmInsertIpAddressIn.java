/*
 * Insert form in which the user chooses the address type in one field and types the address in
 * another. When the address field is converted, the type field is read first through the base
 * class. For types 1 and 2 the text is parsed as an IP address, and any other type hands it to
 * getDnsAddress as a name.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

public class SmInsertIpAddressIn extends InsertForm {

    int _addrTypeIndex = 1;
    int _addrIndex = 2;
    int _addrType;
    protected String _addrTypeVar;
    /**
     * Set to 1 to refuse host names: getDnsAddress then returns null, and getComponentValue
     * returns that null.
     */
    protected int _supportedAddrType = 0;

    public SmInsertIpAddressIn(SnmpPeer[] peers,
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
            // The type field must convert to an SnmpInt. Its value decides how the text is read;
            // for example, 2 sends an IPv6 literal through SnmpIpAddress.parse.
            SnmpInt var = (SnmpInt)super.getComponentValue(_addrTypeIndex);
            _addrType = var.getValue();
            String addr = getComponentText(_addrIndex);
            if (addr.equals("")) {
                throw new Exception("Please provide a valid address.");
            }
            byte[] ipaddress;
            if (_addrType == 1 || _addrType == 2) {
                ipaddress = SnmpIpAddress.parse(addr);
                return new SnmpString(ipaddress);
            }
            // Types other than 1 and 2 end here, and _addrType is overwritten with 16 when names
            // are allowed.
            return getDnsAddress(addr);
        }
        return super.getComponentValue(i);
    }

}

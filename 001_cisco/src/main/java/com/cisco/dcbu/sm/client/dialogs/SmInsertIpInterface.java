/*
 * Adds an address row to an interface: field 0 selects the interface, and field 1 takes an address
 * with an optional /prefix. Converting the address field parses the address into _ipAddr and
 * returns the prefix length as a gauge. getInsertIndex then builds the row index from the
 * interface value and _ipAddr, so the address field must be converted before the index is
 * requested.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class SmInsertIpInterface extends InsertForm {


    static final int INTERFACE = 0;
    static final int IPADDR = 1;

    /**
     * Address bytes from the last conversion of the address field, shared with getInsertIndex.
     */
    byte[] _ipAddr;
    
    public SmInsertIpInterface(SnmpPeer[] peers,
                             InsertDialog parent,
                             SmTableModel table) {
        super(peers, parent, table, false);
    }
    
    protected void build() throws Exception {
        super.build();
        // The address field starts empty, so the user must enter one.
        JTextField value = (JTextField)_values[IPADDR];
        value.setText("");
    }
    
    @Override
    protected int getWidth(String mibVar, MibNode mibNode, String tc) {
        if (mibVar.equals("ciiIPIfAddressPrefixLength")) {
            return 20;
        }
        return super.getWidth(mibVar, mibNode, tc);
    }
    
    protected JLabel createFormLabel(String mibVar, int i) {
        if (i == INTERFACE) {
            return new JLabel("Interface:", SwingConstants.RIGHT);
        }
        return super.createFormLabel(mibVar, i);
    }

    protected SnmpVar getComponentValue(int i)
            throws NumberFormatException, Exception {
        if (i == IPADDR) {
            String addrString = getComponentText(IPADDR);
            if (addrString.length() == 0) {
                throw new Exception("Please provide ipaddress.");
            }
            int slash = addrString.indexOf('/');
            // Only the part before the slash is parsed as the address.
            _ipAddr = SnmpIpAddress.parse(
                    (slash != -1) ? addrString.substring(0, slash) : addrString);
            // An empty parse result is rejected, so the index never carries a zero-length address.
            if (_ipAddr.length == 0) {
                throw new SnmpException("bad ipaddress");
            }
            
            try {
                int prefix =
                    (slash == -1) ?
                    (_ipAddr.length == 16 ? 64 : 24) :
                    Integer.parseInt(addrString.substring(slash + 1));
                return new SnmpGauge(prefix);
            } catch (NumberFormatException ex) {
                throw new SnmpException("bad mask");
            }
        } else {
            return super.getComponentValue(i);
        }
    }

    // index: interface, address type (1 = IPv4, 2 = IPv6), length, address bytes
    protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
        int[] index = new int[_ipAddr.length + 3];
        int i = 0;
        // The interface field must have converted to an SnmpInt. For interface 5 and a 4-byte
        // address, the index starts 5, 1, 4.
        index[i++] = ((SnmpInt) values[INTERFACE]).getValue();
        index[i++] = (_ipAddr.length == 16) ? 2 : 1;
        index[i++] = _ipAddr.length;
        // The address entries come from SnmpString.valueOf(_ipAddr, false) and are copied after
        // the three leading entries.
        int[] ipAddress = SnmpString.valueOf(_ipAddr, false);
        System.arraycopy(ipAddress, 0, index, i, ipAddress.length);
        return index;
    }
    

}

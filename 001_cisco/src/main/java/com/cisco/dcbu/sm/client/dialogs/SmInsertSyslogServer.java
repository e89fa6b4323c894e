/*
 * Insert form for syslog server rows, built on the IP address form. It gives the superclass the
 * names and indices of the cseSyslogServerAddress variables. build() then prefills the address
 * with the local host's IP in dotted form.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmTableModel;

import java.net.InetAddress;

import javax.swing.JTextField;

public class SmInsertSyslogServer extends SmInsertIpAddressIn
{
    public SmInsertSyslogServer(SnmpPeer[] peers, InsertDialog parent,
                                SmTableModel table)
    {
        super(peers, parent, table);
        _addrTypeVar   = "cseSyslogServerAddressType";
        _addrIndex     = getVarIndex("cseSyslogServerAddress");
        _addrTypeIndex = getVarIndex(_addrTypeVar);
    }

    protected void build() throws Exception
    {
        super.build();
        // default the server address to the local host address
        JTextField f = (JTextField)getComponentAt(_addrIndex);
        try
        {
            // Sized for a 4-byte IPv4 address. A longer address overruns the array, and the catch
            // below logs that error, leaving the field as built.
            int[] ipaddress = new int[4];
            byte[] b = InetAddress.getLocalHost().getAddress();
            for(int i=0; i<b.length; i++)
            {
                // Masking turns each signed byte into 0 to 255; for example, byte -64 becomes 192.
                ipaddress[i] = b[i] & 255;
            }
            f.setText(SnmpOID.toString(ipaddress));
        }
        catch(Exception ex)
        {
            DefaultLogger._DefLogger.error("sysLogInsert " + ex);
        }

    }

}

/*
 * Table model for the call-home HTTP proxy that encodes the address column itself when the address
 * type is 1 or 2. In that case the parsed IP bytes are sent as an octet string. Other columns and
 * other types use the inherited encoding.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

public class SmCallhomeHttpProxyTableModel extends SmIpAddressInTableModel {
    public SmCallhomeHttpProxyTableModel(String addrVar, String addrTypeVar) {
        super(addrVar, addrTypeVar, 0);
    }

    protected SnmpVar getChangedCellVar(int row, int col, SnmpOID changedCellOid,
            int[] index) throws Exception {
        if (!changedCellOid.startsWith(MibNode.get(_addrVar).getOid())) {
            return super.getChangedCellVar(row, col, changedCellOid, index);
        }
        String cellVal = (String) this.getValueAt(row, col);
        //get the type. It should be 1 or 2. 
        Object type = this.getValueAt(row, _addrTypePos + 1);
        int addrType = ((JnmMibEnum) type).getValue();
        if ((addrType != 1) && (addrType != 2)) {
            return super.getChangedCellVar(row, col, changedCellOid, index);
        }
        //An empty address is sent as an empty octet string.
        if (cellVal != null && cellVal.trim().length() == 0) {
            return new SnmpString(new byte[0]);
        }
        byte[] ipaddress = SnmpIpAddress.parse(cellVal);

        SnmpVar changedCellVar = new SnmpString(ipaddress);
        return changedCellVar;
    }
}

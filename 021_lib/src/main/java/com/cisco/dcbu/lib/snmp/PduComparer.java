/*
 * Orders SnmpPDU objects by ascending request id; identical references compare equal at once.
 */
package com.cisco.dcbu.lib.snmp;

import java.util.Comparator;

class PduComparer implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1){
        if (arg0 == arg1)
            return 0;

        return ((SnmpPDU)arg0).getReqid() - ((SnmpPDU)arg1).getReqid();
    }
}

/*
 * Sorts SnmpPDU objects ascending by getReqid; one reference compared with itself gives 0.
 */
package com.cisco.dcbu.lib.snmp;

import java.util.Comparator;

// Orders PDUs by request ID
class PduComparer implements Comparator {
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        return ((SnmpPDU)o1).getReqid() - ((SnmpPDU)o2).getReqid();
    }
}

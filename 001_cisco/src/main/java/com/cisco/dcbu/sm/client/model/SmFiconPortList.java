/*
 * Formats a byte-encoded list of interface indexes as FICON port addresses of the given switch,
 * joining runs of contiguous addresses into ranges, and caches the resulting text on first use.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.sm.common.model.FcPortBase;

public class SmFiconPortList extends SnmpIntList {

    public SmFiconPortList(byte [] byteValue, Switch sw) {
        super(byteValue, sw);
    }

    // convert values in the int sequence into a string list of FICON port addresses,
    // collapsing contiguous addresses into ranges
    public String toString() {
        if (_value == null) {
            _value = toString(_byteValue, _ifIndexIf);
        }
        return _value;
    }

    /**
     * The second argument must be a Switch. If that switch has no FICON VSAN, the plain
     * integer-list formatting is used. Null or empty bytes give null.
     */
    public static String toString(byte [] b, IfIndexIf ifIndexIf) {
        Switch sw = (Switch)ifIndexIf;
        if (!sw.hasFiconVsan()) return SnmpIntList.toString(b, ifIndexIf);
        if (b == null || b.length == 0) return null;
        // build comma separated list, including Ranges, in ascending order
        int[] ifIndeces = valueOf(b);
        StringBuffer sb = new StringBuffer(32);
        int ficonPort = getFiconAddress(sw, ifIndeces[0]);
        sb.append(ficonPort == -1 ? "" : SnmpFiconPort.toString(ficonPort));
        boolean inRange = ifIndeces.length >= 2 &&
                          contigious(ficonPort ,
                                     getFiconAddress(sw, ifIndeces[1]),
                                     ifIndexIf);

        // A break in contiguity closes any open range with "-" and the previous address, then
        // starts a new entry with "," and the next address; a contiguous step only marks a range
        // as open. For example, three contiguous ports followed by a distant one print as
        // first-third,fourth.
        for (int i = 1; i < ifIndeces.length; i++) {
            final int port1 = getFiconAddress(sw, ifIndeces[i-1]);
            final int port2= getFiconAddress(sw, ifIndeces[i]);
            if (!contigious(port1, port2, ifIndexIf)) {
                if (inRange) {
                    sb.append('-');
                    sb.append(port1 == -1 ? "" : SnmpFiconPort.toString(port1));
                }
                if (port2 != -1)
                {
                    sb.append(',');
                    sb.append(SnmpFiconPort.toString(port2));
                }
                inRange = false;
            }
            else inRange = true;
        }

        // Closes a range that is still open at the end of the list with its last address.
        if (ifIndeces.length > 1 && inRange) {
            sb.append('-');
            ficonPort = getFiconAddress(sw, ifIndeces[ifIndeces.length-1]);
            sb.append(ficonPort == -1 ? "" : SnmpFiconPort.toString(ficonPort));
        }
        return sb.toString();
    }

    /**
     * Returns -1 when the switch has no FC port for the index; callers print nothing for that
     * address.
     */
    private static int getFiconAddress(Switch sw, int ifIndex) {
        FcPortBase port = sw.findFCPort(ifIndex);
        if (port != null) {
            return port.getFiconAddress();
        }
        return -1;
    }
}

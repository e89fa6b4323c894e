/*
 * Shows the interface name for element 0, then elements from position 3 onward as an OID string;
 * elements 1 and 2 are skipped.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpOID;

public class AndIfIpIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        return MibVariableFormat._IfIndexIf.ifIndexToName(index[0]) + ", " + SnmpOID.toString(index, 3, index.length);
    }
}

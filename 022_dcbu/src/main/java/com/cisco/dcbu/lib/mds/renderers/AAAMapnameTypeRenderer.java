/*
 * Builds a cell label from an SNMP index, combining a string taken from the leading elements with
 * a map-type enum chosen by the last element.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class AAAMapnameTypeRenderer extends IndexCellRenderer
{
    public static MibEnum[] _types =
	MibNode.get("cAAASvrExtLDAPSearchMapType").getEnums();
    public String getLabel(int[] index)
    {
        // The last element is treated as 1-based, so a value of 1 selects _types[0].
        return SnmpString.toString(index, 1, index.length-1) + ", " + _types[index[index.length-1]-1];
    }
}

/*
 * Labels a row index by matching its first component against the enumerated values of the
 * clmPortLicensingType MIB node, or gives "unknown: " plus the number.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class portLicenseTypeIndexRenderer extends IndexCellRenderer {

    // static stuff

    public static final MibEnum[] _enums;

    static {
        // Runs once, when the class loads, so every call reads the same array.
        _enums =  MibNode.get("clmPortLicensingType").getEnums();
    }

    // methods
    public String getLabel(int[] index) {
        // The first enum with a matching value wins.
        for (int i = 0; i < _enums.length; i++) {
            if (index[0] ==_enums[i].getValue()) {
                return _enums[i].getLabel();
            }
        }
        return "unknown: " + index[0];
    }
}

/*
 * Labels a two-part index as the first value, a comma, then a name for the second value.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class AllowedDomainRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        StringBuffer sb = new StringBuffer(index[0] + ", ");
        // Only 1, 2 and 254 map to names; any other value is printed as its number, so {7, 5}
        // gives "7, 5".
        switch (index[1]) {
            case 1:
                sb.append("IVR");
                break;
            case 2:
                sb.append("InterOp 1");
                break;
            case 254:
                sb.append("User");
                break;
            default:
                sb.append(index[1]);
                break;
        }
        return sb.toString();
    }
}

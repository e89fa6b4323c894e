/*
 * Labels use only the first two index elements, e.g. {7, 3, 9} shows "7.3"; shorter indexes get
 * the default label.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

/**
 * Shows a two-part integer index as "first.second".
 */
public class IntegerDotIntegerRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        if (index.length < 2) {
            return super.getLabel(index);
        }
        return index[0] + "." + index[1];
    }
}

/*
 * Labels a five-element index as "a, b & c, d" from elements 1 through 4, leaving out element 0. A
 * null index or any other length shows n/a.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class SwitchFabricIdVsanRenderer extends IndexCellRenderer {

    private boolean _fabricIdAtEnd;


    public String getLabel( int[] index ) {
        if (index == null || index.length != 5)
            return "n/a";

	StringBuffer data = new StringBuffer();
        data.append (index[1]);
        data.append (", ");
	data.append (index[2]);
        data.append (" & ");
        data.append (index[3]);
        data.append (", ");
        data.append (index[4]);

        return data.toString();
    }
}

/*
 * Labels a 13-element index as "index[1], index[2], hexString". The hex comes from the octet
 * string whose length sits in index[4]. Elements 0 and 3 are not shown.
 */
package com.cisco.dcbu.sm.client.gui.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class SwitchFabricIdVsanPWWNRenderer extends IndexCellRenderer {

    private boolean _fabricIdAtEnd;


    public String getLabel( int[] index ) {
        if (index == null || index.length != 13)
            return "n/a";

	byte[] newIndex;
        int offset = 5;
        int len ;

	StringBuffer data = new StringBuffer();
        data.append (index[1]);
        data.append (", ");
	data.append (index[2]);
	data.append (", ");
        // index[4] holds the length of the octet string that follows
        len = index[4];
        // index[4] must be at most 8, because the bytes start at element 5 of 13.
        newIndex = new byte[len];
        for (int i=0; i < newIndex.length; i++)
            newIndex[i] = (byte) (index[i+offset] & 0xff);
        data.append (SnmpString.toHexString(newIndex));

        return data.toString();
    }
}

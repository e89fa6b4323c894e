/*
 * Decodes a length-prefixed character string from the index and adds the following element as a
 * number when one is present.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class CallHomeEmailIndexRenderer extends IndexCellRenderer {

    public String getLabel(int[] index) {
        char[] c = new char[index[0]];
        int n = 1;
        while (n <= c.length) {
            c[n-1] = (char)index[n++];
        }
        // n now points just past the string, so {2,'a','b',5} yields "ab, 5" and {2,'a','b'}
        // yields "ab".
        if (n >= index.length)
            return new String(c);
        return new String(c) + ", " + Integer.toString(index[n]);
    }
}

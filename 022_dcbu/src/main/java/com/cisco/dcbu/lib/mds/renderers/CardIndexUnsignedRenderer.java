/*
 * Labels a card number, element 0 minus 21, followed by element 1 read as an unsigned 32-bit
 * value.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;

public class CardIndexUnsignedRenderer extends IndexCellRenderer {
    
    public String getLabel(int[] index) {
        int cardNo = index[0] - 21;
        if (index.length == 1)
            return Integer.toString(cardNo);

        if(index[1]>0)
            return cardNo + ", " + index[1];
        else{
            // Masking into a long makes -1 print as 4294967295 instead of -1.
            long tmpLong = index[1] & 0xFFFFFFFFL; 
            return cardNo + ", " + tmpLong;
        }
    }
}

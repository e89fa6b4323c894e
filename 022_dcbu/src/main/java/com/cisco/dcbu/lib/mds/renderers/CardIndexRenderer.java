/*
 * Labels a card by passing element 0 through FRUConstants.getComponentOffset and subtracting 21,
 * adding element 1 after a comma when the index has a second part.
 */
package com.cisco.dcbu.lib.mds.renderers;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class CardIndexRenderer extends IndexCellRenderer {
    
    public String getLabel(int[] index) {
        int offset = FRUConstants.getComponentOffset(index[0]);
        int cardNo = offset - 21;
        if (index.length == 1)
            return Integer.toString(cardNo);
        return cardNo + ", " + index[1];
    }
}

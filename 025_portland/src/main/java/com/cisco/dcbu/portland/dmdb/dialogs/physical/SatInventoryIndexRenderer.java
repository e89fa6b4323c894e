package com.cisco.dcbu.portland.dmdb.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.FRUConstants;

/**
 * IndexCellRenderer for inventory card indices.
 */
public class SatInventoryIndexRenderer extends IndexCellRenderer {

    /**
     * Get the label to display for the supplied index.
     *
     * @param index
     *            the index to render.
     *
     * @return the label.
     */
    public String getLabel(int[] index) {

        int stop = FRUConstants.getCardStopOffset(Discover
                .isSysVersionGreaterThanEqual("3.0(0)"));

        int offset = FRUConstants.getComponentOffset(index[0]);
        // Only component offsets from 21 through the card stop offset are labelled, as offset
        // minus 21: 21 shows "0", 25 shows "4", and with a second index part of 7 it shows "4, 7".
        // Everything else shows an empty string.
        if (offset >= 21 && offset <= stop) {
             int cardNo = offset - 21;
            if (index.length == 1) {
                return String.valueOf(cardNo);
            } else {
                return cardNo + ", " + index[1];
            }
        }

        return "";
    }
}

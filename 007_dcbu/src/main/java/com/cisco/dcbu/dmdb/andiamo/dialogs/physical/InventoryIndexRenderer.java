package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.FRUConstants;

/* Renders an inventory index as an optional satellite switch id
 * followed by the card number and sub-index.
 */
public class InventoryIndexRenderer
        extends IndexCellRenderer {

    /**
     * Offsets outside 21..stop return only the satellite prefix, which may be empty. For example,
     * offset 23 with sub-index 5 and satellite 3 gives "3 / 2, 5".
     */
    public String getLabel(int[] index) {
        boolean is30 = Discover.isSysVersionGreaterThanEqual("3.0(0)");
        int stop = FRUConstants.getCardStopOffset(is30);

        int satSwitchId = FRUConstants.getSatelliteSwitchId(index[0]);
        String satSwitchIdStr = (satSwitchId == 0) ? "" : Integer.toString(satSwitchId) + " / ";

        final int offset = FRUConstants.getComponentOffset(index[0]);
        if (offset < 21 || offset > stop) {
            return satSwitchIdStr;
        }

        // Index starts at 21 for slot 0, next 22, etc
        final int cardNo = offset - 21;

        if (index.length == 1) {
            return satSwitchIdStr + cardNo;
        } else {
            return satSwitchIdStr + cardNo + ", " + index[1];
        }
    }

}

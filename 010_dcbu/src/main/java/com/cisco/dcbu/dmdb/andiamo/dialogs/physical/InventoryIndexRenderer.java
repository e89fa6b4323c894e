/*
 * Builds a cell label from an inventory index. The label is an optional "N / " satellite switch
 * prefix, then, for component offsets from 21 up to the version-dependent card stop offset, the
 * card number offset - 21 and any second index element.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.physical;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.mds.FRUConstants;

public class InventoryIndexRenderer extends IndexCellRenderer {
    @Override
    public String getLabel(int[] index) {
        int stop = FRUConstants
                .getCardStopOffset(Discover
                        .isSysVersionGreaterThanEqual("3.0(0)"));
        int satSwitchId = FRUConstants.getSatelliteSwitchId(index[0]);
        String satSwitchIdStr = (satSwitchId == 0) ? "" : Integer
                .toString(satSwitchId)
                + " / ";
        
        final int offset = FRUConstants.getComponentOffset(index[0]);
        
        // For example, offset 23 with no satellite and a one-element index gives "2"; any other
        // offset yields only the prefix.
        if (offset >= 21) {
            if (offset <= stop) {
                final int cardNo = offset - 21;
                if(index.length == 1) {
                    return satSwitchIdStr + cardNo;
                } else {
                    return satSwitchIdStr + cardNo + ", " + index[1];
                }
            }
        }
        return satSwitchIdStr;
    }
}

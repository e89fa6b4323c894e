/*
 * Turns off the VRRP, FCC and IPSEC event filter columns for rows whose switch reports isN5K, and
 * leaves every other cell to the inherited activity check.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

public class SmOtherEventFilterTableModel extends SmEventFilterTableModel
{
    private static final int VRRP_INDEX = 4;
    private static final int FCC_INDEX = 8;
    private static final int IPSEC_INDEX = 9;

    @Override
    public boolean isCellActive(int row, int col)
    {
        if ((col == VRRP_INDEX) || (col == FCC_INDEX) || (col == IPSEC_INDEX))
        {
            Switch sw = ClientController.findFabricSwitchByIpAddress(getRowPeer(row).getAddress());
            if (sw.isN5K())
                return (false);
        }

        return (super.isCellActive(row, col));
    }
}

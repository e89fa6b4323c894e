package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.model.EndPort;

import java.util.Comparator;

/**
 * Sort ports between switches.  Ports on the same switch sort by
 * interface index, otherwise by peer address.
 */
class SwitchPortComparer implements Comparator
{

    /**
     * Switches are ordered by the difference of their address hash codes, not by address value.
     * Two addresses with equal hash codes compare as equal, and a switch without a peer sorts
     * first.
     */
    public int compare(Object o1, Object o2)
    {
        // If same or both null, then equal
        if (o1 == o2)
            return 0;

        // Cast objects to end port
        EndPort ep1 = (EndPort) o1;
        EndPort ep2 = (EndPort) o2;

        // If same switch, sort by index
        if (ep1.getSwitch() == ep2.getSwitch())
            return ep1.getIfIndex() - ep2.getIfIndex();

        // Sort by peer
        if (ep1.getSwitch().getPeer() == null)
            return ep2.getSwitch().getPeer() == null ? 0 : -1;
        else if (ep2.getSwitch().getPeer() == null)
            return 1;
        else
            return 
                ep1.getSwitch().getPeer().getAddress().hashCode() -
                ep2.getSwitch().getPeer().getAddress().hashCode();        
    }
}

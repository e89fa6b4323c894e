/*
 * Ethernet port whose status ifIndex comes from nameToIfIndex(index[0]-22, index[1], 26), e.g.
 * {23, 4} gives (1, 4, 26).
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.Discover;

public class N6KEthPort extends N5KEthPort
{
    public int[] getStatusIndex( int[] index )
    {
        int[] ifIndex = new int[1];
        ifIndex[0] = Discover.getRoot().nameToIfIndex( index[0]-21-1, index[1], 26 );
        return ifIndex;
    }
}

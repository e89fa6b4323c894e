/*
 * Status LED whose index keeps the first part of the given index and fixes the second at 4.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class PowerMgmtStatusLED extends SystemStatusLED
{
    public int [] getStatusIndex(int [] index)
    {
        int [] cardIndex = new int[2];
        
        cardIndex[0] = index[0];
        cardIndex[1] = 4;
        return cardIndex;
    }
}

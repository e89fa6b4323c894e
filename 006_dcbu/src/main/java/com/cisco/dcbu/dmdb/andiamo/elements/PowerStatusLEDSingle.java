package com.cisco.dcbu.dmdb.andiamo.elements;

public class PowerStatusLEDSingle extends SystemStatusLED {

    // there is only this LED and it is the power supply LED
    public int[] getStatusIndex(int[] index) {
	// Always reports LED 4 for the given first index component.
	int[] cardIndex = new int[2];
	cardIndex[0] = index[0];
	cardIndex[1] = 4;
        return cardIndex;
    }
}

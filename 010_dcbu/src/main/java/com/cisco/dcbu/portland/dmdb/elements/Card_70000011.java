/*
 * Reuses everything from Card_70000005, changing only the reported card type.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_70000011
    extends Card_70000005 {

    public int getCardType() {
	return 70000011;
    }

}

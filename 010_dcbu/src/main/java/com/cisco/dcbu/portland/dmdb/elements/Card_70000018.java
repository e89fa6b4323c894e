/*
 * Keeps all behaviour of Card_70000002 except the reported card type number.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_70000018
    extends Card_70000002 {

    public int getCardType() {
	return 70000018;
    }
}

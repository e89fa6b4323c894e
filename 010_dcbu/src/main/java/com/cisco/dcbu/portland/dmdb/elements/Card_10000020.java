/*
 * Inherits the LED-only layout, image and tooltip under another card type.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000020 extends Card_10000016 {
	public int getCardType() {
		return 10000020;
	}
}

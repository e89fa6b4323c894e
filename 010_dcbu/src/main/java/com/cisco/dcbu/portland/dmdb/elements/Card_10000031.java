/*
 * Card type 10000031 has the same layout, children and bitmap as Card_10000030.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_10000031 extends Card_10000030
{
	public int getCardType()
	{
		return 10000031;
	}
}

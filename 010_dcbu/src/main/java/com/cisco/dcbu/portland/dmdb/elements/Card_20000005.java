/*
 * Card type 20000005 keeps the Card_20000002 layout but uses the card-sat-1003-sup.gif bitmap.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_20000005 extends Card_20000002
{
	public int getCardType()
	{
		return 20000005;
	}

	public String getBitmap()
	{
		return "card-sat-1003-sup.gif";		
	}	
}

/*
 * Card type 20000008 changes only the type number and inherits everything else from Card_20000001.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Card_20000008 extends Card_20000001
{
	public int getCardType()
	{
		return 20000008;
	}
}

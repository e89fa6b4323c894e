package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Card;

/**
 * Implement the unsupported Eugene supervisor card
 *
 *
 */
public class UnsupportedEugeneSupCard extends Card
{
	/**
	 * Fixed image shown for this card, whatever its state.
	 */
	public String getBitmap()
	{
		return "unsupportedcard-eugene-sup.gif";
	}

}

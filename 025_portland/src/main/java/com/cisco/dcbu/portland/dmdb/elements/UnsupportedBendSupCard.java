package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Card;

/**
 * Implement the unsupported Bend supervisor card
 *
 *
 */
public class UnsupportedBendSupCard extends Card
{
	/**
	 * Fixed image shown for this card, whatever its state.
	 */
	public String getBitmap()
	{
		return "unsupportedcard-bend-sup.gif";
	}

}

package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Card;

/**
 * Implement the unsupported GEMS card
 *
 *
 */
public class UnsupportedGEMSCard extends Card
{
	/**
	 * Fixed image shown for this card, whatever its state.
	 */
	public String getBitmap()
	{
		return "unsupportedcard-gems.gif";
	}

}

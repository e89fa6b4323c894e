/*
 * Behaves like Card_4 except for the tooltip, which names card type 20 and appends the card's
 * status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_20 extends Card_4
{
	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = FRUConstants.getCardTypeName(20) +
				". Status: " + getStatus();

		return _toolTipText;
	}
}

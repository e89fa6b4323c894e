/*
 * Reuses Card_58's children, layout and image, changing only the tooltip so that it names card
 * type 57.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_57 extends Card_58
{
	/***************************************************************************
	 * Builds a tooltip statement.
	 * 
	 * @return The tooltip string.
	 **************************************************************************/
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			_toolTipText = FRUConstants.getCardTypeName(57) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}
}

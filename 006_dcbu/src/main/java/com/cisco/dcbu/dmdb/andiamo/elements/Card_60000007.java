/*
 * Keeps the parent card's layout and behaviour, and only supplies its own cached tooltip text
 * under type 60000007.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_60000007 extends Card_40000018
{
	@Override
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			_toolTipText = FRUConstants.getCardTypeName(60000007) + ". Status: " + getStatus();
		}
		return _toolTipText;
	}

}

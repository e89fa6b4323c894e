/*
 * Crossbar card that supplies a fixed image and a tooltip built from a literal name and the
 * current status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Card_64 extends XBar_Card
{
	@Override
	public String getBitmap()
	{
		return "xbar_XBOW.gif";
	}

	@Override
	public String getToolTipText()
	{
		if (_toolTipText == null)
		{
			_toolTipText = "DS-X9710-FAB(XBar). Status: " + getStatus();
		}
		return _toolTipText;
	}

}

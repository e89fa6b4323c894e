/*
 * Crossbar card with its own image and a fixed tooltip that is built once.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Card_55 extends XBar_Card
{
	public String getBitmap() { return "xbar.gif"; }
	public String getToolTipText()
	{
		if (_toolTipText == null)
			_toolTipText = "DS-13SLT-FAB3(XBar). Status: " + getStatus();
		return _toolTipText;
	}
}

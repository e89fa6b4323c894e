/*
 * Crossbar card variant that changes only the image and a fixed tooltip text, cached after its
 * first build.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Card_45 extends XBar_Card
{
    
    public String getBitmap() {
	return "xbar2.gif";
    }
    
    public String getToolTipText()
    {
        if (_toolTipText == null)
            _toolTipText = "DS-13SLT-FAB2(XBar). Status: " + getStatus();
        
    return _toolTipText;
    }
}

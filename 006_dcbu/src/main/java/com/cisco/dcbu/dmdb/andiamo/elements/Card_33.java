/*
 * Crossbar card variant that overrides only its image and a fixed-label tooltip, cached with the
 * status read at the first call.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

final
public class Card_33 extends XBar_Card
{
    public String getBitmap() { return "xbar.gif"; }

    public
    String
    getToolTipText()
    {
        if (_toolTipText == null) {
            _toolTipText = "DS-13SLT-FAB1(XBar). Status: " + getStatus();
        }
        return _toolTipText;
    }
}

/*
 * Crossbar card subclass of XBar_Card that supplies its own bitmap and a tooltip built once from a
 * fixed name.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Card_70 extends XBar_Card {

    public String getBitmap() {

        return "xbar_XBOW.gif";
    }

    public String getToolTipText () {
        if (_toolTipText == null)


            _toolTipText = "DS-X9706-FAB(XBar). Status: " + getStatus();

        return _toolTipText;
    }
}

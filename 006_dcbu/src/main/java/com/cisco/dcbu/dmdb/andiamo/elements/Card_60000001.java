/*
 * A crossbar card that only sets a shared bitmap and a tooltip combining a fixed model label with
 * the current status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_60000001 extends XBar_Card {
    public String getBitmap() { return "xbar_XBOW.gif"; }
    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText =
                "N77-C7718-FAB-2(XBar). Status: " +
                getStatus();
        return _toolTipText;
    }
}

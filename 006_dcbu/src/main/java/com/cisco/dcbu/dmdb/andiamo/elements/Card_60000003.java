/*
 * A crossbar card whose only overrides are a shared bitmap and a cached tooltip of a fixed model
 * label with status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Card_60000003 extends XBar_Card {
    public String getBitmap() { return "xbar_XBOW.gif"; }
    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText =
                "N77-C7706-FAB-2(XBar). Status: " +
                getStatus();
        return _toolTipText;
    }
}

/*
 * Reuses everything from Card_40000018 except the tooltip, which is built once from this card's
 * type name and its current status.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_60000004 extends Card_40000018 {
    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText =
                FRUConstants.getCardTypeName(60000004) +
                ". Status: " +
                getStatus();
        return _toolTipText;
    }
}

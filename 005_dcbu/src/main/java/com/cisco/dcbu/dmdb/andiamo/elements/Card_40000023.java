/*
 * Card type 40000023 reuses Card_40000018 entirely and only overrides the tooltip, which is built
 * once and then cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000023 extends Card_40000018 {

    public String getToolTipText() {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(40000023) + ". Status: " + getStatus();

        return _toolTipText;
    }
}

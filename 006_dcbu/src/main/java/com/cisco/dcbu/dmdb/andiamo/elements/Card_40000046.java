/*
 * Keeps Card_40000018 unchanged except for the tooltip, built from the type name for 40000046 and
 * the status, then cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public class Card_40000046 extends Card_40000018 {
    
	public String getToolTipText()
    {
        if (_toolTipText == null)
            _toolTipText = FRUConstants.getCardTypeName(40000046) + ". Status: " + getStatus();
            
    return _toolTipText;
    }
}

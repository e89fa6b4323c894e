/*
 * Lays out a card with a status LED, a battery LED and two service ports, drawn with the card-9
 * bitmap. Its tooltip is built on first use and cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_7 extends Card {

    private static final Class[] CHILDREN = new Class[] {
    	CardStatusLED.class,
    	BatteryLED.class,
    	SvcPort.class
    };

    private static final int[][] PORT_POS = new int[][] {
        {87, 20},
        {177, 20}
    };
    private static final int[][] BATTERY_POS = new int[][] {
        {30, 28}
    };
    
    /**
     * SvcPort and BatteryLED each map to their own position table; anything else, here the status
     * LED, falls through to the inherited LED positions.
     */
    public int[][] getChildPos(Class child) {
    	if (child == SvcPort.class) {
    	    return PORT_POS;
    	} else if (child == BatteryLED.class) {
    		return BATTERY_POS;
    	} else {
    		return CARD_STATUS_LED_POS;
    	}
    }

    public Class[] getChildren() {
        return CHILDREN;
    }

    public String getToolTipText() {
        if (_toolTipText != null) {
            return _toolTipText;
        }
        
        _toolTipText = FRUConstants.getCardTypeName(7) + ". Status: " + getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-9.gif";
    }
}

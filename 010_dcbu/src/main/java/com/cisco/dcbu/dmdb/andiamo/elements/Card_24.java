/*
 * Lays out a card with a status LED and four IPS ethernet ports, based on Card rather than FCCard.
 * The tooltip joins the card type name and the current status, and is built once and cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

/** Card with 4 eth ports.  */
public final class Card_24 extends Card {

    private static final int OFFSET_X = 30;
    private final static Class[] CHILDREN = {CardStatusLED.class, IPSEthPort.class};

    /**
     * Four ethernet ports on one row at y 19, spaced about 70-74 pixels apart.
     */
    private static final int [][] PORT_POS = {
        {142, 19}, {214, 19}, {284, 19}, {358, 19}
    };

//  -----------------------------------------------------------------------
//  Container
//  -----------------------------------------------------------------------
    public int[][] getChildPos(Class child) {
        // Every class other than IPSEthPort, including CardStatusLED, gets the inherited LED
        // positions.
        if (child == IPSEthPort.class) {
            return PORT_POS;
        } else {
            return CARD_STATUS_LED_POS;
        }
    }

    public Class[] getChildren() {
        return CHILDREN;
    }
//  <<< Container <<<

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            // The status text is fixed at the first call because the result is cached.
            _toolTipText = FRUConstants.getCardTypeName(24) +
                ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }

}

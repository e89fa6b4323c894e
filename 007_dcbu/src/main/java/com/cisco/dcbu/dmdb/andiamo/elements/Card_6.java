/*
 * Lays out a card with a status LED and eight Ethernet ports in two rows of four (y 9 and 29, x
 * 112 to 328), drawn with the card-4 bitmap. Its tooltip is built on first use and cached.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

public final class Card_6 extends Card {

    private static final Class[] CHILDREN = new Class[]{
            CardStatusLED.class,
            EthPort.class
    };

    private static final int[][] PORT_POS = new int[][]{
            {112, 9},
            {184, 9},
            {254, 9},
            {328, 9},
            {112, 29},
            {184, 29},
            {254, 29},
            {328, 29},};

    public int[][] getChildPos(Class child) {

        // Every child that is not an EthPort, which here is only the status LED, uses the
        // inherited LED positions.
        if (child == EthPort.class) {
            return PORT_POS;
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
        _toolTipText = FRUConstants.getCardTypeName(6) + ". Status: " + getStatus();
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-4.gif";
    }

}

/*
 * Lays out a card with a status LED, 14 fibre channel ports and 2 IPS ethernet ports. getChildPos
 * maps each child class to its position table. getChildIndex computes a packed interface index for
 * the ethernet ports only. The tooltip adds the card status to the card type name.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.mds.FRUConstants;

/** Card with 14 FC ports and 2 eth ports. */
public class Card_22 extends FCCard {
    private static final int OFFSET_X = 30;
    private final static Class[] CHILDREN = {CardStatusLED.class, Port.class,
                                             IPSEthPort.class};

    /**
     * There are 14 entries, all at y 30. Gaps between groups of x values separate ports 0-3, 4-8,
     * 9-12 and 13.
     */
    final static int [][] FC_PORT_POS = {
        {70, 30}, {87, 30}, {104, 30}, {121, 30},  // sub-card 1: FC ports 0-3
        {155, 30}, {172, 30}, {189, 30}, {206, 30},  // FC ports 4-7
        {223, 30},   // FC port 8
        {256, 30}, {273, 30}, {290, 30}, {307, 30},  // FC ports 9-12
        {326, 30},   // FC port 13
    };

    /**
     * Both ethernet ports sit 13 pixels above the fibre channel row, at y 17.
     */
    final static int [][] ETH_PORT_POS = {
        {348, 30-13}, {380, 30-13}  // ETH ports 0-1.
    };

//  -----------------------------------------------------------------------
//  Container
//  -----------------------------------------------------------------------

    public int[][] getChildPos(Class child) {
        if (child == Port.class) {
            return FC_PORT_POS;
        } else if (child == IPSEthPort.class) {
            return ETH_PORT_POS;
        } else {
            // Any class other than Port and IPSEthPort, such as CardStatusLED, falls through to
            // the inherited LED positions.
            return CARD_STATUS_LED_POS;
        }
    }

    public Class[] getChildren() {
        return CHILDREN;
    }
    
    /**
     * Returns null for any child other than IPSEthPort.
     */
    public int[] getChildIndex(Class child, int index) {
        if (child != IPSEthPort.class) {
            return null;
        } else {
            int[] ifIndex = new int[1];
            int card = getIndex()[0] - 21;
            // Example: with getIndex()[0] of 23 and index 1, card is 2. That gives 33554432 +
            // 524288 + 4096 = 34082816.
            ifIndex[0] = (2 << 24) + ((card - 1) << 19) + (index << 12);
            return ifIndex;
        }
    }
//  <<< Container <<<

//  -----------------------------------------------------------------------
//  HintTextProvider
//  -----------------------------------------------------------------------
    public String getToolTipText() {
        if (_toolTipText == null) {
            // Built once and cached, so the status shown is the one from the first call for as
            // long as _toolTipText stays set.
            _toolTipText = FRUConstants.getCardTypeName(22) +
                ". Status: " + getStatus();
        }
        return _toolTipText;
    }

    public String getBitmap() {
        return "card-3.gif";
    }
}

/*
 * Places a status LED and N5KQSFPGEMEthPort children on a GEM image. Port positions are built from
 * a two-entry X array and a two-entry Y array, and a fixed card type is returned. The class is
 * final, so this layout cannot be changed by subclassing.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CardStatusLED;

/**
 * N5K GEM (Expansion Module)
 */
public final class Card_70000004 extends N5KCard {

    private static final Class[] CHILDREN = new Class[] {CardStatusLED.class, N5KQSFPGEMEthPort.class};

    // Layout
    static final int X_OFFSET = 26;
    static final int Y_OFFSET = 22;
    static final int[] ETH_PORT_X_POS = new int[] {14, -1};
    static final int[] PORT_Y_POS = new int[] {20, -1};

    static final int[][] ETH_PORT_POS = buildPortPos(ETH_PORT_X_POS, PORT_Y_POS, X_OFFSET, Y_OFFSET, true);
    static final int[][] CARD_STATUS_LED_POS = { {7, 8} };

    @Override
    public int[][] getChildPos(Class child) {
        // Every other class, the LED included, gets the one position {7, 8}.
        if (child == N5KQSFPGEMEthPort.class) {
            return ETH_PORT_POS;
        }
        return CARD_STATUS_LED_POS;
    }

    /**
     * The port count follows the table built from ETH_PORT_X_POS and PORT_Y_POS.
     */
    @Override
    public int getNumPorts() {
        return ETH_PORT_POS.length;
    }

    @Override
    public Class[] getChildren() {
        return CHILDREN;
    }

    @Override
    public int getCardType() {
        return 70000004;
    }

    @Override
    public String getBitmap() {
        return "card-norcal6001-qsfp-gem.gif";
    }
}

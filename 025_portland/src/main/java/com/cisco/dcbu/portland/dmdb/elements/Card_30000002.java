/*
 * Card 10000001 layout and bitmap, reported as card type 30000002.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public final class Card_30000002 extends Card_10000001 {
    public int getCardType() {
        return 30000002;
    }
}

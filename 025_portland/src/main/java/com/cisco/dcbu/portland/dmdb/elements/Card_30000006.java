/*
 * Card 10000009 layout and bitmap, reported as card type 30000006.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public final class Card_30000006 extends Card_10000009 {
    public int getCardType() {
        return 30000006;
    }
}

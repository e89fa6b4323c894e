/*
 * Card_4 variant that adds no behavior; the constructor only calls super.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Card_5 extends Card_4 {

    public Card_5() {
        super();
    }
}

/*
 * Card that differs from Card only by showing unsupportedcard-eugene-sup.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Card;

public class UnsupportedEugeneSupCard extends Card
{
    public String getBitmap()
    {
        return "unsupportedcard-eugene-sup.gif";
    }
}

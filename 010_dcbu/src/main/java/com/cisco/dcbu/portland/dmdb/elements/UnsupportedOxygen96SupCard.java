/*
 * Card that differs from Card only by showing unsupportedcard-oxygen96-sup.gif.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.Card;

public class UnsupportedOxygen96SupCard extends Card
{
    public String getBitmap()
    {
        return "unsupportedcard-oxygen96-sup.gif";
    }
}

/*
 * External port variant with mode labels, error image and standard port bitmap.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Port_Chester_ext extends Port_Chester
{
    public boolean isExternalPort()
    {
        return true;
    }

    public String getBitmap()
    {
        return "fcport.gif";
    }
}

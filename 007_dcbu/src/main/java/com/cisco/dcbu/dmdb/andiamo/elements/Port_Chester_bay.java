/*
 * Non-external port variant drawn with an LED bitmap, without mode labels.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public final class Port_Chester_bay extends Port_Chester
{
    public boolean isExternalPort()
    {
        return false;
    }

    public String getBitmap()
    {
        return "led.gif";
    }
}

package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * The management port of a chassis drawn standing on its side (Alishan, Minishan): the same port
 * with the vertical bitmap.
 */
public class MgmtPort_v extends MgmtPort
{
    public String getBitmap()
    {
        return "rj45_v.gif";
    }
}

package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * The console port of a chassis drawn standing on its side (Alishan, Minishan): the same port
 * with the vertical bitmap.
 */
public class ConsolePort_v extends ConsolePort
{
   public String getBitmap() { return "console_v.gif"; }
}

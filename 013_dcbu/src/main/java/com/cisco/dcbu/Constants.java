/*
 * Defines fixed, shared naming, build and flag values for the whole application; the class is
 * final.
 */
package com.cisco.dcbu;

//
// Central location for global constants
//
public final class Constants
{
    /**
     * These constants are inlined into calling classes at compile time, so changing one needs
     * those classes recompiled.
     */
    public final static String VERSION   = "6.2(17)";
    public final static String TIMESTAMP = "2016.07.09 10:12:21 PDT";
    public final static boolean NONCRYPTO = false;
    public final static String APP_NAME  = "DCNM-SAN";
    public final static String APP       = "DCNM-SAN";
}

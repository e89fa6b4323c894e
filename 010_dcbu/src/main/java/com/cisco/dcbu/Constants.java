/*
 * Holds fixed build identification values and derives the display application name, adding a
 * non-crypto suffix only when NONCRYPTO is true.
 */
package com.cisco.dcbu;

public final class Constants {

    /**** Version and Name ***********************/

    public final static String VERSION = "6.3(1)";
    public final static String TIMESTAMP = "2014.04.17 16:37:45 PDT";
    public final static boolean NONCRYPTO = false;
    public static final String APP_NAME = "DCNM-SAN";
    public final static String APP = APP_NAME + (NONCRYPTO ? " (Non-Crypto)" : "");

}

package com.cisco.dcbu;

/**
 * Build version and application name constants.
 */
public final class Constants {

    // Version and timestamp
    public final static String VERSION = "6.2(19)";
    /**
     * Compile-time constants are inlined into callers, so changing them requires recompiling those
     * callers.
     */
    public final static String TIMESTAMP = "2017.03.09 21:00:35 PST";

    // Crypto state
    public final static boolean NONCRYPTO = false;
    public final static String APP_NAME = "DCNM-SAN";
    public final static String APP = "DCNM-SAN";

}

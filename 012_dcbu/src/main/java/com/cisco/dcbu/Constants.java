/*
 * Holds fixed build, naming and flag constants that other code reads; the class is final and has
 * no state.
 */
package com.cisco.dcbu;

public final class Constants {
    public final static String VERSION = "5.2(8h)";
    public final static String TIMESTAMP = "2016.04.28 09:37:08 PDT";
    public static final boolean NONCRYPTO = false;    
    public static final String APP_NAME = "DCNM-SAN";
    /**
     * Alias for APP_NAME, so both names always hold the same value.
     */
    public static final String APP = APP_NAME;  // Generic reference
    
}

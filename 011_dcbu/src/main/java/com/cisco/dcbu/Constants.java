/*
 * Holds fixed build and application identifiers as compile-time constants for the rest of the
 * program.
 */
package com.cisco.dcbu;

public final class Constants {
    public static final String VERSION = "6.2(25)";
    public static final String TIMESTAMP = "2018.10.21 05:45:51 PDT";
    public static final boolean NONCRYPTO = false;
    public static final String APP_NAME = "DCNM-SAN";
    /**
     * Aliases APP_NAME, so both constants always hold the same string.
     */
    public static final String APP = APP_NAME;
}

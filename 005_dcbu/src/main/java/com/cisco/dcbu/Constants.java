/*
 * Holds fixed build and application identity values as compile-time constants shared across the
 * program.
 */
package com.cisco.dcbu;

public final class Constants {

    public static final String VERSION = "6.2(15)";
    public static final String TIMESTAMP = "2016.02.08 22:47:07 PST";
    public static final boolean NONCRYPTO = false;

    public static final String APP_NAME = "DCNM-SAN";
    /**
     * APP aliases APP_NAME, so both always hold the same text.
     */
    public static final String APP = APP_NAME;
}

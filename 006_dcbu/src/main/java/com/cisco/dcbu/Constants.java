package com.cisco.dcbu;

/**
 * Contains global application constants
 */
public final class Constants
{
    /**
     * Version label kept as plain text; nothing here parses it or compares it numerically.
     */
    public static final String VERSION = "6.3(1)";

    /** True for non-crypto version of application */
    public static final boolean NONCRYPTO = false;

    /** Application name (friendly form) */
    public static final String APP_NAME = "DCNM-SAN";

    /** Application name (short form) */ 
    public static final String APP      = "DCNM-SAN";

    public static final String TIMESTAMP  = "2014.04.17 16:31:43 PDT";

}

package com.cisco.dcbu;

/**
 * Provides build constants used across the DCNM-SAN source files.
 */
public final class Constants
{
/** <p> VERSION string. */ 
public final static String VERSION="6.3(2)";

/** <p> TIMESTAMP string for this build. */
public final static String TIMESTAMP="2014.07.09 19:37:47 PDT";

/** flag that states whether or not this is a non-crypto build*/
public final static boolean NONCRYPTO = false;

/** <p> Application name */
public final static String APP_NAME = "DCNM-SAN";

/** <p> Application name */
public final static String APP = "DCNM-SAN";
}

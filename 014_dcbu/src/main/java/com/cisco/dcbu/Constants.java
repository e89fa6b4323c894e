/*
 * Holds fixed build details, application names and one flag as compile-time constants.
 */
package com.cisco.dcbu;

/**
 * Callers inline these values when they compile, so changing one means recompiling them.
 */
final public class Constants {
   final public static String VERSION = "7.1(1)";
   final public static String TIMESTAMP = "2014.12.17 17:04:07 PST";
   final public static boolean NONCRYPTO = false;
   final public static String APP_NAME = "DCNM-SAN";
   final public static String APP = "DCNM-SAN";
}

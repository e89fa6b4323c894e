/*
 * Holds fixed build and application identity values as compile-time constants, which Java inlines
 * into the classes that use them.
 */
package com.cisco.dcbu;

public final class Constants {

   public static final String VERSION = "6.2(21)";
   public static final String TIMESTAMP = "2017.09.23 11:12:32 PDT";
   public static final boolean NONCRYPTO = false;
   public static final String APP_NAME = "DCNM-SAN";

   /**
    * Aliases APP_NAME, so both names always carry the same string.
    */
   public static final String APP = APP_NAME;

}

/*
 * Holds a version label and a build timestamp as shared string constants.
 */
package com.cisco.dcbu;

public final class Constants {

    public static final String VERSION = "4.2(9)";
    public static final String TIMESTAMP = "2012.04.16 17:28:22 PDT";

}

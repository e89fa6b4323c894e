/*
 * Declares an empty public class with no fields or methods.
 */
package com.cisco.dcbu.sm.server.discovery;

public class Cdp {

}

/*
 * A link subclass with no added state or behaviour.
 */
package com.cisco.dcbu.sm.common.visio;

public class VisioLoopLink extends VisioLink {
}

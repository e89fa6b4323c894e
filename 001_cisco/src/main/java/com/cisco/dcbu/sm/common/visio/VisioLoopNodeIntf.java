/*
 * Marker interface extending the node interface with no extra methods.
 */
package com.cisco.dcbu.sm.common.visio;

public interface VisioLoopNodeIntf  extends VisioNodeIntf {

}

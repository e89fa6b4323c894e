/*
 * Marker interface for switch nodes; it adds nothing to VisioDeviceNodeIntf.
 */
package com.cisco.dcbu.sm.common.visio;

public interface VisioSwitchNodeIntf extends VisioDeviceNodeIntf
{
}

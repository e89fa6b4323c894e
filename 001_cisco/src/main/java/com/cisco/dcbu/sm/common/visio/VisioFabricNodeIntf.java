package com.cisco.dcbu.sm.common.visio;

/**
 * @see VisioFrabricNode
 */

public interface VisioFabricNodeIntf extends VisioNodeIntf {

}

package com.cisco.dcbu.sm.common.rif;

/**
 * The Local interface for the TopologyManager EJB.
 */
public interface TopologyLocal extends TopologyManager
{

}

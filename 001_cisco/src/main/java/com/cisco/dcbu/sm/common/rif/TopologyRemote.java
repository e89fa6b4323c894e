package com.cisco.dcbu.sm.common.rif;

import javax.ejb.Remote;

/**
 * The Remote interface for the TopologyManager EJB.
 */

@Remote
public interface TopologyRemote extends TopologyManager
{

}

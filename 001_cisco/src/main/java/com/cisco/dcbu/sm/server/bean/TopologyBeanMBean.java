/*
 * Standard-MBean-style interface that only inherits TopologyManager's methods and declares none of
 * its own.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.TopologyManager;

public interface TopologyBeanMBean extends TopologyManager {
}

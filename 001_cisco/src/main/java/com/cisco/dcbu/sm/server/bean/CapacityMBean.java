/*
 * JMX standard MBean interface for Capacity, exposing the operations inherited from CapacityRif.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.CapacityRif;

public interface CapacityMBean extends CapacityRif{
}

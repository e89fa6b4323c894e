/*
 * Standard MBean interface that lets PmServiceMBean register with JMX, following the naming rule
 * of class name plus "MBean".
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.PmServiceRif;

public interface PmServiceMBeanMBean extends PmServiceRif {
}

/*
 * Its name, the class name plus MBean, makes IndexerMBean a JMX standard MBean.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.IndexerRif;

public interface IndexerMBeanMBean extends IndexerRif{

}

/*
 * Standard MBean interface through which JMX exposes the lifecycle methods of JobManagement.
 */
package com.cisco.dcbu.sm.server.smisjob;

/**
 * Management interface of JobManagement.
 */
public interface JobManagementMBean
{

    public void create() throws Exception;

    public void start() throws Exception;

    public void stop();

    public void destroy();
}

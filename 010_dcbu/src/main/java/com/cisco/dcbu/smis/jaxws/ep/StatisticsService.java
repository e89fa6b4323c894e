/*
 * Exposes the Statistics port's address string and returns Statistics stubs, either at that
 * address or at a given URL.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

public interface StatisticsService extends javax.xml.rpc.Service {
    public String getStatisticsPortAddress();

    public Statistics getStatisticsPort() throws javax.xml.rpc.ServiceException;

    public Statistics getStatisticsPort(URL portAddress) throws javax.xml.rpc.ServiceException;
}

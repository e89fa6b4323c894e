/*
 * Hands out Statistics stubs: setEndpointAddress accepts only the port name StatisticsPort given
 * to super, and getStatisticsPort() parses the stored address, failing with ServiceException when
 * it is not a valid URL.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Axis service locator of the Statistics web service: its one port is "StatisticsPort".
 */
public class StatisticsServiceLocator extends SoapServiceLocator implements StatisticsService {
    public StatisticsServiceLocator() {
        super("StatisticsPort");
    }

    public String getStatisticsPortAddress() {
        return portAddress;
    }

    public Statistics getStatisticsPort() throws ServiceException {
        return getStatisticsPort(portURL());
    }

    /**
     * Builds a new stub on each call from the given URL, ignoring the stored address.
     */
    public Statistics getStatisticsPort(URL portAddress) throws ServiceException {
        return new StatisticsServiceSoapBindingStub(portAddress, this);
    }
}

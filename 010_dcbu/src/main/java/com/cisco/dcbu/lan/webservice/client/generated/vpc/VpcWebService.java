/*
 * Service locator for VpcWS that returns the default port address and a stub bound to it or to a
 * supplied URL.
 */
package com.cisco.dcbu.lan.webservice.client.generated.vpc;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface VpcWebService extends Service {

    String getVpcWSPortAddress();

    VpcWS getVpcWSPort() throws ServiceException;

    VpcWS getVpcWSPort(URL portAddress) throws ServiceException;
}

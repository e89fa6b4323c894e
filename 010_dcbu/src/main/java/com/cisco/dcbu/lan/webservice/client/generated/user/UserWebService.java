/*
 * Service locator for UserWS that gives the default port address and a stub bound to it or to a
 * supplied URL.
 */
package com.cisco.dcbu.lan.webservice.client.generated.user;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface UserWebService extends Service {

    String getUserWSPortAddress();

    UserWS getUserWSPort() throws ServiceException;

    UserWS getUserWSPort(URL portAddress) throws ServiceException;
}

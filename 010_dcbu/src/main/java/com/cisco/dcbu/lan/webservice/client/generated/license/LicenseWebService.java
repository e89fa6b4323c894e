/*
 * Service locator for LicenseWS that reports the default port address and returns a stub bound to
 * that address or to a given URL.
 */
package com.cisco.dcbu.lan.webservice.client.generated.license;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface LicenseWebService extends Service {

    String getLicenseWSPortAddress();

    LicenseWS getLicenseWSPort() throws ServiceException;

    LicenseWS getLicenseWSPort(URL portAddress) throws ServiceException;
}

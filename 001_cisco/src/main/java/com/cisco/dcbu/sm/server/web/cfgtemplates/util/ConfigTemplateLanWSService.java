/*
 * JAX-RPC service interface that exposes the template-LAN port's address and returns
 * ConfigTemplateLanWS stubs, either for the default address or for a given URL.
 */
package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ConfigTemplateLanWSService extends Service
{

    public String getConfigTemplateLanWSPortAddress();

    public ConfigTemplateLanWS getConfigTemplateLanWSPort() throws ServiceException;

    public ConfigTemplateLanWS getConfigTemplateLanWSPort(URL portAddress) throws ServiceException;
}

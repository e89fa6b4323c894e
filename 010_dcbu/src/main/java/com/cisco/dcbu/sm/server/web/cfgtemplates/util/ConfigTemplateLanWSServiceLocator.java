package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locator of the LAN server's configuration template web service, written in place of the client class generated
 * from the server's service description (not in the source): hands out a ConfigTemplateLanWSBindingStub for the
 * endpoint address set here.
 */
public class ConfigTemplateLanWSServiceLocator extends org.apache.axis.client.Service implements ConfigTemplateLanWSService {

    private String ConfigTemplateLanWSPort_address;

    public String getConfigTemplateLanWSPortAddress() {
        return ConfigTemplateLanWSPort_address;
    }

    public void setConfigTemplateLanWSPortEndpointAddress(String address) {
        ConfigTemplateLanWSPort_address = address;
    }

    public ConfigTemplateLanWS getConfigTemplateLanWSPort() throws ServiceException {
        try {
            return getConfigTemplateLanWSPort(new URL(ConfigTemplateLanWSPort_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public ConfigTemplateLanWS getConfigTemplateLanWSPort(URL portAddress) throws ServiceException {
        return new ConfigTemplateLanWSBindingStub(portAddress, this);
    }
}

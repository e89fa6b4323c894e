package com.cisco.dcbu.lan.webservice.client.generated.deepdiscv;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locator of the LAN server's deep discovery web service, written in place of the client class generated
 * from the server's service description (not in the source): hands out a DeepDiscvWSBindingStub for the
 * endpoint address set here.
 */
public class DeepDiscoveryWSLocator extends org.apache.axis.client.Service implements DeepDiscoveryWS {

    private String DeepDiscvWSPort_address;

    public String getDeepDiscvWSPortAddress() {
        return DeepDiscvWSPort_address;
    }

    public void setDeepDiscvWSPortEndpointAddress(String address) {
        DeepDiscvWSPort_address = address;
    }

    public DeepDiscvWS getDeepDiscvWSPort() throws ServiceException {
        try {
            return getDeepDiscvWSPort(new URL(DeepDiscvWSPort_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public DeepDiscvWS getDeepDiscvWSPort(URL portAddress) throws ServiceException {
        return new DeepDiscvWSBindingStub(portAddress, this);
    }
}

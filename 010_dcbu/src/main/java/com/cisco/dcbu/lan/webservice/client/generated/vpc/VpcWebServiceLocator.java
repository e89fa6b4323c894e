package com.cisco.dcbu.lan.webservice.client.generated.vpc;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locator of the LAN server's vPC web service, written in place of the client class generated
 * from the server's service description (not in the source): hands out a VpcWSBindingStub for the
 * endpoint address set here.
 */
public class VpcWebServiceLocator extends org.apache.axis.client.Service implements VpcWebService {

    private String VpcWSPort_address;

    public String getVpcWSPortAddress() {
        return VpcWSPort_address;
    }

    public void setVpcWSPortEndpointAddress(String address) {
        VpcWSPort_address = address;
    }

    public VpcWS getVpcWSPort() throws ServiceException {
        try {
            return getVpcWSPort(new URL(VpcWSPort_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public VpcWS getVpcWSPort(URL portAddress) throws ServiceException {
        return new VpcWSBindingStub(portAddress, this);
    }
}

package com.cisco.dcbu.lan.webservice.client.generated.datacentergrp;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locator of the LAN server's data center group web service, written in place of the client class generated
 * from the server's service description (not in the source): hands out a LANDataCenterGrpWSBindingStub for the
 * endpoint address set here.
 */
public class LANDataCenterGrpWebServiceLocator extends org.apache.axis.client.Service implements LANDataCenterGrpWebService {

    private String LANDataCenterGrpWSPort_address;

    public String getLANDataCenterGrpWSPortAddress() {
        return LANDataCenterGrpWSPort_address;
    }

    public void setLANDataCenterGrpWSPortEndpointAddress(String address) {
        LANDataCenterGrpWSPort_address = address;
    }

    public LANDataCenterGrpWS getLANDataCenterGrpWSPort() throws ServiceException {
        try {
            return getLANDataCenterGrpWSPort(new URL(LANDataCenterGrpWSPort_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public LANDataCenterGrpWS getLANDataCenterGrpWSPort(URL portAddress) throws ServiceException {
        return new LANDataCenterGrpWSBindingStub(portAddress, this);
    }
}

package com.cisco.dcbu.lan.webservice.client.generated.license;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locator of the LAN server's license web service, written in place of the client class generated
 * from the server's service description (not in the source): hands out a LicenseWSBindingStub for the
 * endpoint address set here.
 */
public class LicenseWebServiceLocator extends org.apache.axis.client.Service implements LicenseWebService {

    private String LicenseWSPort_address;

    public String getLicenseWSPortAddress() {
        return LicenseWSPort_address;
    }

    public void setLicenseWSPortEndpointAddress(String address) {
        LicenseWSPort_address = address;
    }

    public LicenseWS getLicenseWSPort() throws ServiceException {
        try {
            return getLicenseWSPort(new URL(LicenseWSPort_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public LicenseWS getLicenseWSPort(URL portAddress) throws ServiceException {
        return new LicenseWSBindingStub(portAddress, this);
    }
}

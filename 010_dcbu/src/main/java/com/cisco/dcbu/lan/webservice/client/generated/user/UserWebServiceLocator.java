package com.cisco.dcbu.lan.webservice.client.generated.user;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.rpc.ServiceException;

/**
 * Locator of the LAN server's user web service, written in place of the client class generated
 * from the server's service description (not in the source): hands out a UserWSBindingStub for the
 * endpoint address set here.
 */
public class UserWebServiceLocator extends org.apache.axis.client.Service implements UserWebService {

    private String UserWSPort_address;

    public String getUserWSPortAddress() {
        return UserWSPort_address;
    }

    public void setUserWSPortEndpointAddress(String address) {
        UserWSPort_address = address;
    }

    public UserWS getUserWSPort() throws ServiceException {
        try {
            return getUserWSPort(new URL(UserWSPort_address));
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
    }

    public UserWS getUserWSPort(URL portAddress) throws ServiceException {
        return new UserWSBindingStub(portAddress, this);
    }
}

package com.cisco.dcbu.lan.webservice.client.generated.user;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.Service;

import com.cisco.dcbu.lan.webservice.client.generated.LanWSBindingStub;

/**
 * SOAP client stub of the LAN server's user web service, written in place of the class
 * generated from the server's service description (not in the source): each operation goes out
 * through LanWSBindingStub in the namespace http://user.generated.client.webservice.lan.dcbu.cisco.com/.
 */
public class UserWSBindingStub extends LanWSBindingStub implements UserWS {

    public UserWSBindingStub(URL endpointURL, Service service) {
        super(endpointURL, service, "http://user.generated.client.webservice.lan.dcbu.cisco.com/");
    }

    public String getDefaultNetworkElementUserCredentials() throws RemoteException, LanServiceException {
        return (String) invoke("getDefaultNetworkElementUserCredentials");
    }

    public void modifyDefaultNetworkElementUserCredentials(String userName, String encryptedPassword, String newUserName, String newEncryptedPassword) throws RemoteException, LanServiceException {
        invoke("modifyDefaultNetworkElementUserCredentials", userName, encryptedPassword, newUserName, newEncryptedPassword);
    }
}

package com.cisco.dcbu.lan.webservice.client.generated.vpc;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.Service;

import com.cisco.dcbu.lan.webservice.client.generated.LanWSBindingStub;

/**
 * SOAP client stub of the LAN server's vPC web service, written in place of the class
 * generated from the server's service description (not in the source): each operation goes out
 * through LanWSBindingStub in the namespace http://vpc.generated.client.webservice.lan.dcbu.cisco.com/.
 */
public class VpcWSBindingStub extends LanWSBindingStub implements VpcWS {

    public VpcWSBindingStub(URL endpointURL, Service service) {
        super(endpointURL, service, "http://vpc.generated.client.webservice.lan.dcbu.cisco.com/");
    }

    public boolean isPvstConsistenccySupported(int nodeId) throws RemoteException, LanServiceException {
        return (Boolean) invoke("isPvstConsistenccySupported", nodeId);
    }

    public void synchronizeGlobalSettingsForPrimaryAndSecondary(int primaryId, int secondaryId) throws RemoteException, LanServiceException {
        invoke("synchronizeGlobalSettingsForPrimaryAndSecondary", primaryId, secondaryId);
    }

    public void synchronizePrimaryAndSecondary(int primaryId, String secondaryAddress, int secondaryId) throws RemoteException, LanServiceException {
        invoke("synchronizePrimaryAndSecondary", primaryId, secondaryAddress, secondaryId);
    }
}

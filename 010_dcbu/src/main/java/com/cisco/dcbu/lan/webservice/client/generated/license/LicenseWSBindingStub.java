package com.cisco.dcbu.lan.webservice.client.generated.license;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.Service;

import com.cisco.dcbu.lan.webservice.client.generated.LanWSBindingStub;

/**
 * SOAP client stub of the LAN server's license web service, written in place of the class
 * generated from the server's service description (not in the source): each operation goes out
 * through LanWSBindingStub in the namespace http://license.generated.client.webservice.lan.dcbu.cisco.com/.
 */
public class LicenseWSBindingStub extends LanWSBindingStub implements LicenseWS {

    public LicenseWSBindingStub(URL endpointURL, Service service) {
        super(endpointURL, service, "http://license.generated.client.webservice.lan.dcbu.cisco.com/");
    }

    public void modifyLicensedStatusForChassis(String[] chassisIds, boolean newValue) throws RemoteException {
        invoke("modifyLicensedStatusForChassis", chassisIds, newValue);
    }

    public void modifyLicensedStatusForSingleChassis(String chassisIds, boolean newValue) throws RemoteException {
        invoke("modifyLicensedStatusForSingleChassis", chassisIds, newValue);
    }

    public void notifyLicenseDeployed(boolean evaluation) throws RemoteException {
        invoke("notifyLicenseDeployed", evaluation);
    }
}

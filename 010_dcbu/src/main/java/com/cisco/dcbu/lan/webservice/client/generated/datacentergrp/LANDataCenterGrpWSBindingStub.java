package com.cisco.dcbu.lan.webservice.client.generated.datacentergrp;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.Service;

import com.cisco.dcbu.lan.webservice.client.generated.LanWSBindingStub;

/**
 * SOAP client stub of the LAN server's data center group web service, written in place of the class
 * generated from the server's service description (not in the source): each operation goes out
 * through LanWSBindingStub in the namespace http://datacentergrp.generated.client.webservice.lan.dcbu.cisco.com/.
 */
public class LANDataCenterGrpWSBindingStub extends LanWSBindingStub implements LANDataCenterGrpWS {

    public LANDataCenterGrpWSBindingStub(URL endpointURL, Service service) {
        super(endpointURL, service, "http://datacentergrp.generated.client.webservice.lan.dcbu.cisco.com/");
    }

    public void notifyDataCenterGroupCreation(long[] dataCenterGroupIds) throws RemoteException, LanServiceException {
        invoke("notifyDataCenterGroupCreation", dataCenterGroupIds);
    }

    public void notifyDataCenterGroupDeletion(long[] dataCenterGroupIds) throws RemoteException, LanServiceException {
        invoke("notifyDataCenterGroupDeletion", dataCenterGroupIds);
    }

    public void notifyMemberAddedToGroup(long dataCenterGroupId, long[] dataCenterGroupMemberIds) throws RemoteException, LanServiceException {
        invoke("notifyMemberAddedToGroup", dataCenterGroupId, dataCenterGroupMemberIds);
    }

    public void notifyMemberRemovedFromGroup(long dataCenterGroupId, long[] dataCenterGroupMemberIds) throws RemoteException, LanServiceException {
        invoke("notifyMemberRemovedFromGroup", dataCenterGroupId, dataCenterGroupMemberIds);
    }

    public void notifyGroupNameChanged(long dataCenterGroupId) throws RemoteException, LanServiceException {
        invoke("notifyGroupNameChanged", dataCenterGroupId);
    }
}

/*
 * Remote interface through which a client reports data center group changes. It covers group
 * creation and deletion by arrays of group IDs, members added to or removed from one group, and a
 * name change. Every call can throw RemoteException or LanServiceException.
 */
package com.cisco.dcbu.lan.webservice.client.generated.datacentergrp;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface exposes DataCenterGroup change methods
 */
public interface LANDataCenterGrpWS extends Remote {
	
	void notifyDataCenterGroupCreation(long[] dataCenterGroupIds) throws RemoteException, LanServiceException;
	void notifyDataCenterGroupDeletion(long[] dataCenterGroupIds) throws RemoteException, LanServiceException;
	void notifyMemberAddedToGroup(long dataCenterGroupId, long[] dataCenterGroupMemberIds) throws RemoteException, LanServiceException;
	void notifyMemberRemovedFromGroup(long dataCenterGroupId, long[] dataCenterGroupMemberIds) throws RemoteException, LanServiceException;
	void notifyGroupNameChanged(long dataCenterGroupId) throws RemoteException, LanServiceException;
}

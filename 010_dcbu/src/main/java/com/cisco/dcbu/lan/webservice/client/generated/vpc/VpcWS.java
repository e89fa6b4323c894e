/*
 * Remote calls on node pairs that query a per-node capability flag by id, and synchronize either
 * the global settings or the full state between a primary and a secondary node, the latter call
 * also taking the secondary's address.
 */
package com.cisco.dcbu.lan.webservice.client.generated.vpc;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface VpcWS extends Remote  {

	boolean isPvstConsistenccySupported(int nodeId)
	throws RemoteException, LanServiceException ;

	void synchronizeGlobalSettingsForPrimaryAndSecondary(int primaryId, int secondaryId)
	throws RemoteException, LanServiceException ;

	void synchronizePrimaryAndSecondary(int primaryId, String secondaryAddress,
                                          int secondaryId)
	throws RemoteException, LanServiceException ;
}

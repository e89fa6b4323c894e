/*
 * Remote license service calls that mark chassis, given as an array of ids or a single id, as
 * licensed or not, and that report a license deployment.
 */
package com.cisco.dcbu.lan.webservice.client.generated.license;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface LicenseWS extends Remote  {

	void modifyLicensedStatusForChassis(String[] chassisIds, boolean newValue)
	throws RemoteException ;

	void modifyLicensedStatusForSingleChassis(String chassisIds, boolean newValue)
	throws RemoteException ;

	void notifyLicenseDeployed(boolean evaluation) throws RemoteException ;
}

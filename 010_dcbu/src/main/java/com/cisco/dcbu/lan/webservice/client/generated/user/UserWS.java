/*
 * Remote calls that read the default network element user credentials and change them, passing the
 * old and new user names with encrypted passwords.
 */
package com.cisco.dcbu.lan.webservice.client.generated.user;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface UserWS extends Remote  {

	String getDefaultNetworkElementUserCredentials()
	throws RemoteException, LanServiceException ;

	void modifyDefaultNetworkElementUserCredentials(
		String userName, String encryptedPassword,
		String newUserName, String newEncryptedPassword)
	throws RemoteException, LanServiceException ;
}

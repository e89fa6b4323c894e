/*
 * Remote token-based sign-on operations. Callers trade a login and password for a token or role
 * string, with requestToken also taking a long ttl. They can then validate tokens or fetch the
 * Credential behind one. Each method can throw RemoteException.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.rmi.RemoteException;

public interface Logon extends java.rmi.Remote {
    public boolean validateToken(String token) throws RemoteException;
    public String getDcnmVersion() throws RemoteException;

	public String requestToken(java.lang.String dcnmLogin, java.lang.String dcnmPassword, long ttl) throws java.rmi.RemoteException;

	public Credential getCredentialByToken(java.lang.String token) throws java.rmi.RemoteException;

	public java.lang.String requestLogonRole(java.lang.String dcnmLogin, java.lang.String dcnmPassword) throws java.rmi.RemoteException;

	public java.lang.String requestLogonToken(java.lang.String dcnmLogin, java.lang.String dcnmPassword) throws java.rmi.RemoteException;
}

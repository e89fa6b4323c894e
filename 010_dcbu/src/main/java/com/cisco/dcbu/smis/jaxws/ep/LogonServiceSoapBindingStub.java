/*
 * Maps each Logon operation onto one remote call: a method packs its arguments into parallel
 * arrays of wire names and values, passes them with the expected result class to the inherited
 * invoke, and casts the reply.
 */
package com.cisco.dcbu.smis.jaxws.ep;

import java.rmi.RemoteException;

/**
 * SOAP client binding of the Logon web service (the client classes usually generated from the
 * server's WSDL): each method is one RPC/literal call through SoapBindingStub.invoke.
 */
public class LogonServiceSoapBindingStub extends SoapBindingStub implements Logon {
    public LogonServiceSoapBindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) {
        super(endpointURL, service, "http://ep.jaxws.dcbu.cisco.com/");
    }

    public boolean validateToken(String token) throws RemoteException {
        // The Boolean reply is unboxed, so a null reply would throw NullPointerException rather
        // than read as false.
        return (Boolean) invoke("validateToken", new String[] {"token"}, new Object[] {token}, boolean.class);
    }

    public String getDcnmVersion() throws RemoteException {
        return (String) invoke("getDcnmVersion", new String[] {}, new Object[] {}, String.class);
    }

    public String requestToken(java.lang.String dcnmLogin, java.lang.String dcnmPassword, long ttl) throws java.rmi.RemoteException {
        // The wire names differ from the Java ones: dcnmLogin goes out as "username", dcnmPassword
        // as "password", and ttl, boxed to Long, as "expiration". Both arrays must keep the same
        // order.
        return (String) invoke("requestToken", new String[] {"username", "password", "expiration"}, new Object[] {dcnmLogin, dcnmPassword, ttl}, String.class);
    }

    public Credential getCredentialByToken(java.lang.String token) throws java.rmi.RemoteException {
        // The token goes out as "wsToken" here, but as "token" in validateToken.
        return (Credential) invoke("getCredentialByToken", new String[] {"wsToken"}, new Object[] {token}, Credential.class);
    }

    public java.lang.String requestLogonRole(java.lang.String dcnmLogin, java.lang.String dcnmPassword) throws java.rmi.RemoteException {
        return (java.lang.String) invoke("requestLogonRole", new String[] {"username", "password"}, new Object[] {dcnmLogin, dcnmPassword}, java.lang.String.class);
    }

    public java.lang.String requestLogonToken(java.lang.String dcnmLogin, java.lang.String dcnmPassword) throws java.rmi.RemoteException {
        return (java.lang.String) invoke("requestLogonToken", new String[] {"username", "password"}, new Object[] {dcnmLogin, dcnmPassword}, java.lang.String.class);
    }
}

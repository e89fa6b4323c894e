package com.cisco.dcbu.ws.services;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Event Management interface.
 */
public interface EventManager extends Remote {

    /**
     * Adds a SNMP v1/2c target alert source.
     *
     * @param name target name (IP address)
     * @param communityString community string for the snmp agent on target system
     * @return <code>true</code> if the add succeeded.
     * @throws RemoteException upon error/timeout
     */
    public boolean addSource( String name, String communityString )
            throws RemoteException;

    /**
     * Adds a SNMP v3 target alert source without privacy settings.
     *
     * @param userName user name
     * @param authProtocol authentication protocol
     * @param authPassword authentication password
     * @param targetip target IP address
     * @return <code>true</code> if the add succeeded.
     * @throws RemoteException upon error/timeout
     */
    public boolean addSource( String userName, int authProtocol,
            String authPassword, String targetip )
            throws RemoteException;

    /**
     * Adds a SNMP v3 target alert source.
     *
     * @param userName user name
     * @param authProtocol authentication protocol
     * @param authPassword authentication password
     * @param privProtocol privacy protocol
     * @param privPassword privacy password
     * @param targetip target IP address
     * @return <code>true</code> if the add succeeded.
     * @throws RemoteException upon error/timeout
     */
    public boolean addSource( String userName, int authProtocol,
            String authPassword, int privProtocol, String privPassword,
            String targetip )
            throws RemoteException;

    /**
     * Gets an IP address to be used as the target for the syslog messages to be
     * timestamped.
     *
     * @param name target name (IP address)
     * @param communityString community string for the snmp agent on target system
     * @return the IP address that can be used as syslog target.
     * @throws RemoteException upon error/timeout
     */
    public String getSyslogAddress( String name, String communityString )
            throws RemoteException;

    /**
     * Gets an IP address to be used as the target for the syslog messages to be
     * timestamped.
     *
     * @param userName user name
     * @param authProtocol authentication protocol
     * @param authPassword authentication password
     * @param targetip target IP address
     * @return the IP address that can be used as syslog target.
     * @throws RemoteException upon error/timeout
     */
    public String getSyslogAddress( String userName, int authProtocol,
            String authPassword, String targetip )
            throws RemoteException;

    /**
     * Gets an IP address to be used as the target for the syslog messages to be
     * timestamped.
     *
     * @param userName user name
     * @param authProtocol authentication protocol
     * @param authPassword authentication password
     * @param privProtocol privacy protocol
     * @param privPassword privacy password
     * @param targetip target IP address
     * @return the IP address that can be used as syslog target.
     * @throws RemoteException upon error/timeout
     */
    public String getSyslogAddress( String userName, int authProtocol,
            String authPassword, int privProtocol, String privPassword,
            String targetip )
            throws RemoteException;

}

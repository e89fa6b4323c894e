package com.cisco.dcbu.sm.common.rif;

import java.rmi.RemoteException;

/**
 * SuperSession specifies operations applicable to a superuser for
 * path1000 server ("administrator" server to administer user
 * sessions).
 */
public interface SuperSessionRif extends SessionRif {

    /**
     * Returns the maximum number of allowed sessions
     * 
     * @return the maximum number of allowed sessions
     * @throws RemoteException 
     */
    public int getMaxSessions() throws RemoteException;

    /**
     * Sets the maximum number of allowed sessions.
     * @param max is the maximum number of sessions
     * @throws RemoteException 
     */
    public void setMaxSessions(int max) throws RemoteException;

    /**
     * Closes a user session given by id.
     * @param id
     * @throws RemoteException 
     */
    public void killSession(int id) throws RemoteException;

    /**
     * Obtains the maximum number of managed fabrics.
     * 
     * @return the maximum number of managed fabrics
     * @throws RemoteException 
     */
    public int getMaxFabrics() throws RemoteException;

    /**
     * Sets the maximum number of managed fabrics.
     * @param max number of fabrics
     * @throws RemoteException 
     */
    public void setMaxFabrics(int max) throws RemoteException;

    /**
     * Reset the userFailedAttempt since the user is successfully logged on
     * 
     * @param name the user name
     * @throws RemoteException 
     */
    public void resetFailedAttempts(String name) throws RemoteException;   
}

/*
 * Remote interface of two void calls, setMSG with a String and displayMSG without arguments.
 */
package com.cisco.dcbu.sm.common.rif;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RMIClientRif extends Remote
{

    public void setMSG(String message) throws RemoteException;
    public void displayMSG() throws RemoteException;
}

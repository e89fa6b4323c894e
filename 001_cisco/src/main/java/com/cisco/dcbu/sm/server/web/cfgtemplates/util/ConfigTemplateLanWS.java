/*
 * Remote interface that deletes the tasks of one template instance, identified by an
 * InstanceNameId.
 */
package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ConfigTemplateLanWS extends Remote {
    public void deleteTemplateTasks(InstanceNameId instNameId) throws RemoteException, LanServiceException;
}

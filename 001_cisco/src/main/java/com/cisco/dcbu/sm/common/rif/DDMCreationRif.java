package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMLunITL;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/**
 * Extends Remote, so every method declares RemoteException for failures in the RMI call itself.
 */
public interface DDMCreationRif extends Remote {

	/**
	 * Create a DDMJob object with the specified job info. Then create a
	 * corresponding DDMCreation object to prepare for the job creation. The
	 * prepare work includes creating database entries, downloading images if
	 * needed.
	 * 
	 * @throws RemoteException
	 */
	public DDMJob initialize() throws RemoteException;
	public void createInfra(DDMJob job) throws RemoteException;
	public void createSession(DDMSession session) throws RemoteException;
	public void createSessions(DDMSession[] sessions) throws RemoteException;
	public DDMLunITL[] getLunMap(boolean byHost) throws RemoteException;
	public DDMDppVi[] getDppVi() throws RemoteException;
	public Wwn[] getAllZoneMember(DDMDppVi dppVi) throws RemoteException;
	public void createLunMap(DDMLunITL[] lunMap) throws RemoteException ;
	public void destroy() throws RemoteException;
	public void reschedule(Calendar when) throws RemoteException;
	public void start() throws RemoteException;
	public void validate() throws RemoteException;
	public void cutOff() throws RemoteException;
	public void finish() throws RemoteException;
	public DDMJob getJobObject() throws RemoteException;
}

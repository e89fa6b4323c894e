/*
 * Declares remote secure erase operations around SEJob: a job is created, listed, acted on, logged
 * and deleted, and getLunMap yields SETarget lists of the type createSessions takes. Further
 * lookups return storage and end ports, zone members, DPP VIs for a module and active job counts
 * keyed by Card.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.cisco.dcbu.sm.common.model.se.SEDppVi;
import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.model.se.SESession;
import com.cisco.dcbu.sm.common.model.se.SETarget;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

/**
 * Defines service rif for secure erase.
 */
public interface SecureEraseRif extends Remote
{

	public void init(SessionRif sessionRif)
			throws RemoteException;

	public EnclosureBase[] findAllStoragePortsByHost(EnclosureBase p_host,
			boolean p_enabled, boolean p_notUsedInSme)
			throws RemoteException;

	public EndPortBase[] getEndPorts(EnclosureBase p_enclosure)
			throws RemoteException;

	public List<Wwn> getAllZoneMember(SEJob p_job, List<SEDppVi> p_vis)
			throws RemoteException;

	public SEJob createJob(SEJob p_job)
			throws RemoteException;

	public List<SEDppVi> getDPPVIsForModule(Card p_module, List<Integer> p_jobIds)
			throws RemoteException;

	public List<SETarget> getLunMap(SEJob p_job)
			throws RemoteException;

	/**
	 * Takes the same List<SETarget> type that getLunMap returns for a job.
	 */
	public void createSessions(SEJob p_job, List<SETarget> p_targets)
			throws RemoteException;

	public List<SEAlgoInfo> getAlgoList(SEJob p_job)
			throws RemoteException;

	public List<SEJob> getJobList()
			throws RemoteException;

	public List<SESession> getSessionList(SEJob p_job)
			throws RemoteException;

	/**
	 * Picks the action by an int code, with no constants for it declared here.
	 */
	public void jobAction(SEJob p_job, int pAction)
			throws RemoteException;

	public String getJobLog(SEJob p_job)
			throws RemoteException;

	public void deleteJob(SEJob p_job)
			throws RemoteException;

	public Map<Card, Integer> getActiveJobCount(List<Card> p_cards)
			throws RemoteException;
}

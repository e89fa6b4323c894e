/*
 * Exposes the secure-erase operations as a stateless remote EJB that keeps no erase state of its
 * own. An around-invoke interceptor first copies the caller's "SESSIONID" from the invocation
 * context data into SessionHelper's thread-local. Every business method then forwards its
 * arguments unchanged to the SecureEraseRif that SessionHelper holds for that session id, creating
 * one on first use. Job state therefore lives in the per-session implementation, not in pooled
 * bean instances.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.se.SEAlgoInfo;
import com.cisco.dcbu.sm.common.model.se.SEDppVi;
import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.model.se.SESession;
import com.cisco.dcbu.sm.common.model.se.SETarget;
import com.cisco.dcbu.sm.common.rif.SecureEraseRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

@EJB(name = "dcm/SecureEraseBean/local", beanInterface = SecureEraseRif.class)
@Remote(SecureEraseRif.class)
@Stateless
public class SecureEraseBean implements SecureEraseRif, Serializable {
	@Resource
	SessionContext ct;
	static Logger _log = Logger.getLogger(SecureEraseBean.class);

	/**
	 * Runs around every business method of this bean. The session id must be set before proceed(),
	 * so that getImpl, called inside the business method, resolves the caller's own
	 * implementation. The thread-local is overwritten by the next call on the thread, not cleared
	 * after this one returns.
	 */
	@AroundInvoke
	public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
		_log.debug("call:" + ctx.getMethod().getName());
		SessionHelper.getInstance().setSessionId(ctx, _log);

		return ctx.proceed();
	}

	public SecureEraseBean() throws RemoteException {

	}

	/**
	 * Looks the implementation up on each call instead of caching it in a field, because a pooled
	 * stateless instance serves many sessions. Two calls with the same session id reach the same
	 * SecureEraseImpl.
	 */
	private SecureEraseRif getImpl() throws RemoteException {
		return SessionHelper.getInstance().getSecureErase();
	}

	/**
	 * When SessionHelper first created the implementation it already initialized it with the
	 * session registered under the id; this passes the caller's session in again.
	 */
	@Override
	public void init(SessionRif session) throws RemoteException {
		getImpl().init(session);
	}

	@Override
	public EnclosureBase[] findAllStoragePortsByHost(EnclosureBase host, boolean sameVsan, boolean all) throws RemoteException {
		return getImpl().findAllStoragePortsByHost(host, sameVsan, all);
	}

	@Override
	public EndPortBase[] getEndPorts(EnclosureBase encl) throws RemoteException {
		return getImpl().getEndPorts(encl);
	}

	@Override
	public List<Wwn> getAllZoneMember(SEJob job, List<SEDppVi> viList) throws RemoteException {
		return getImpl().getAllZoneMember(job, viList);
	}

	@Override
	public SEJob createJob(SEJob job) throws RemoteException {
		return getImpl().createJob(job);
	}

	@Override
	public List<SEDppVi> getDPPVIsForModule(Card module, List<Integer> vsanIds) throws RemoteException {
		return getImpl().getDPPVIsForModule(module, vsanIds);
	}

	@Override
	public List<SETarget> getLunMap(SEJob job) throws RemoteException {
		return getImpl().getLunMap(job);
	}

	@Override
	public void createSessions(SEJob job, List<SETarget> map) throws RemoteException {
		getImpl().createSessions(job, map);
	}

	@Override
	public List<SEAlgoInfo> getAlgoList(SEJob job) throws RemoteException {
		return getImpl().getAlgoList(job);
	}

	@Override
	public List<SEJob> getJobList() throws RemoteException {
		return getImpl().getJobList();
	}

	@Override
	public List<SESession> getSessionList(SEJob job) throws RemoteException {
		return getImpl().getSessionList(job);
	}

	/**
	 * actionCode is passed through unchecked, and its meaning is left to the implementation.
	 */
	@Override
	public void jobAction(SEJob job, int actionCode) throws RemoteException {
		getImpl().jobAction(job, actionCode);
	}

	@Override
	public String getJobLog(SEJob job) throws RemoteException {
		return getImpl().getJobLog(job);
	}

	@Override
	public void deleteJob(SEJob job) throws RemoteException {
		getImpl().deleteJob(job);
	}

	@Override
	public Map<Card, Integer> getActiveJobCount(List<Card> modules) throws RemoteException {
		return getImpl().getActiveJobCount(modules);
	}
}

/*
 * Serves FC-SP security association, ESP and save-running-config requests as a stateless remote
 * EJB. Although the class extends ESPImpl, each overridden method forwards to the ESPRif that
 * SessionHelper supplies on that call, not to the inherited code. Before each method runs, an
 * around-invoke interceptor logs the method name and passes the invocation context to
 * SessionHelper.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.ESPRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.server.facade.ESPImpl;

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

/**
 * Bound both as the ESPRif remote view and under the declared EJB reference name.
 */
@Remote (ESPRif.class)
@EJB(name="dcm/ESPBean/remote", beanInterface=ESPRif.class)
@Stateless 
public class ESPBean extends ESPImpl  implements ESPRif{
	
	@Resource
	SessionContext ct;
	
	static Logger _log = Logger.getLogger(ESPBean.class);
	
	@AroundInvoke
	 public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
		_log.debug("call:"+ctx.getMethod().getName());
		SessionHelper.getInstance().setSessionId(ctx, _log);
		// Proceeds only after setSessionId returns, so the target method's getImpl call always
		// comes after the helper has seen this invocation.
		return ctx.proceed();
	 }
	 
	public ESPBean() throws RemoteException {
	}

	@Override
	public void init(SessionRif session) throws RemoteException {
		getImpl().init(session);
	}

	@Override
	public List<SecurityAssociationDto> getFcspSA(SwitchBase sw) throws RemoteException {
		return getImpl().getFcspSA(sw);
	}

	@Override
	public Map<SwitchBase, List<SecurityAssociationDto>> getFcspSA(
			List<SwitchBase> switches) throws RemoteException {
		return getImpl().getFcspSA(switches);
	}

	// channelOrQueue is typed Object and passed through untouched; the long result comes straight
	// from the delegate, as it does for setFcspESP and saveRunningConfigOnSwitch.
	@Override
	public long setFcspSa(
			Map<SwitchBase, List<SecurityAssociationDto>> swSa,Object channelOrQueue)
			throws RemoteException {
		return getImpl().setFcspSa(swSa,channelOrQueue);
	}

	@Override
	public List<ESPDto> getFcspEsp(IslBase isl) throws RemoteException {
		return getImpl().getFcspEsp(isl);
	}

	@Override
	public Map<IslBase, List<ESPDto>> getFcspEsp(List<IslBase> isls) throws RemoteException {
		return getImpl().getFcspEsp(isls);
	}

	@Override
	public long setFcspESP(Map<IslBase, ESPDto> isls,Object channeOrQueue)
			throws RemoteException {
		return getImpl().setFcspESP(isls,channeOrQueue);
	}
	
	@Override
	public long saveRunningConfigOnSwitch(List<SwitchBase> swBases,Object channelOrQueue) throws RemoteException{
		return getImpl().saveRunningConfigOnSwitch (swBases,channelOrQueue);
	}
	
	// Looked up on every call; a RemoteException from SessionHelper reaches the caller of the
	// business method.
	private ESPRif getImpl() throws RemoteException {
		return SessionHelper.getInstance().getESP ();
	}
	@Override
	public void destroyPtoPQueue(Object channelOrQueue) throws RemoteException {
		getImpl().destroyPtoPQueue(channelOrQueue);
		
	}
}

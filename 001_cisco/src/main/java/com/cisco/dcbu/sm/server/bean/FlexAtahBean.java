/*
 * Remote stateless session bean whose business methods each pass their arguments unchanged to a
 * FlexAtahRif object fetched from SessionHelper on every call, and return that object's result or
 * exception. An interceptor runs around each invocation first: it logs the method name and hands
 * the invocation context to SessionHelper.setSessionId, then proceeds, so the getImpl lookup
 * happens after that step. The bean keeps no instance state; its only field is a shared static
 * logger.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseCfg;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseGlobal;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVPWWN;
import com.cisco.dcbu.sm.common.dto.FlexAtahSwBaseVsans;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

@Remote(FlexAtahRif.class)
@EJB(name="dcm/FlexAtahBean/remote", beanInterface=FlexAtahRif.class)
@Stateless
public class FlexAtahBean implements FlexAtahRif {
	/**
	 * Shared by all bean instances; the interceptor logs each call name here at debug level.
	 */
	static Logger _logger = LogManager.getLogger("fms.flexAtah");


	/**
	 * Runs around every business method of this bean, following the EJB interceptor rules.
	 */
	@AroundInvoke
	public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
		_logger.debug("call:"+ctx.getMethod().getName());
		// Placed before proceed, so whatever setSessionId records is already in place when the
		// target method runs getImpl.
		SessionHelper.getInstance().setSessionId(ctx,_logger );
		// Returns the target's result, or rethrows its exception, to the caller.
		return ctx.proceed();
	}
	
	public FlexAtahBean() throws RemoteException {
		super();		
	}
	
    /*
    ** return FlexAtah implementation bean
    */
	private FlexAtahRif getImpl() throws RemoteException{
        // Looked up anew on each call rather than cached in a field, so no pooled instance holds a
        // delegate between calls.
        return SessionHelper.getInstance().getFlexAtah();
	}

	@Override
	public Map<SwitchBase, FlexAtahSwBaseCfg> getFlexAtahCfg(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException
	{
		// Batch form that takes lists and returns a map keyed by SwitchBase; the overload below
		// takes one switch and one SnmpUserOpt and returns a list.
		return getImpl().getFlexAtahCfg(switches, snmpUserOpts);
	}

	@Override
	public Map<SwitchBase, FlexAtahSwBaseGlobal> getFlexAtahIsAuto(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException
	{
		return getImpl().getFlexAtahIsAuto(switches, snmpUserOpts);
	}
	
	@Override
	public List<FlexAtahCfg> getFlexAtahCfg(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws RemoteException
	{
		return getImpl().getFlexAtahCfg(sw, snmpUserOpt);
	}

	@Override
	public Wwn getFlexAtahIfVPWWN(SwitchBase sw, SnmpUserOpt snmpUserOpt, int port) throws RemoteException
	{
		// The port int is passed through as is; no range check happens here.
		return getImpl().getFlexAtahIfVPWWN(sw, snmpUserOpt, port);
	}

	@Override
	public long setFlexAtahCfg(List<SwitchBase> switches, List<List<FlexAtahCfg>> portList, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws RemoteException
	{
		// The long result and the opaque channelOrQueue object both pass through unchanged; this
		// bean interprets neither.
		return getImpl().setFlexAtahCfg(switches, portList, snmpUserOpts, channelOrQueue);
	}

	@Override
	public Map<SwitchBase, FlexAtahSwBaseVPWWN> getFlexAtahVPWWN(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException
	{
		return  getImpl().getFlexAtahVPWWN(switches, snmpUserOpts);
	}

	@Override
	public List<FlexAtahVPWWN> getFlexAtahVPWWN(SwitchBase sw, SnmpUserOpt snmpUserOpt) throws RemoteException
	{
		return getImpl().getFlexAtahVPWWN(sw, snmpUserOpt);
	}

	@Override
	public long setFlexAtahVPWWN(List<SwitchBase> switches, List<List<FlexAtahVPWWN>> vPWWNList, List<SnmpUserOpt> snmpUserOpts, Object channelOrQueue) throws RemoteException
	{
		// Same pass-through pattern as setFlexAtahCfg, with one list of FlexAtahVPWWN per entry of
		// the outer list.
		return getImpl().setFlexAtahVPWWN(switches, vPWWNList, snmpUserOpts, channelOrQueue);
	}

	@Override
	public long verifyFlexAtahReplaceSamePort(SwitchBase fromSw, int fromIfIndex, Wwn serverVPWWN, Wwn serverPWWNTo, SnmpUserOpt snmpUserOpt, Object channelOrQueue) throws RemoteException
	{
		return getImpl().verifyFlexAtahReplaceSamePort(fromSw, fromIfIndex, serverVPWWN, serverPWWNTo, snmpUserOpt, channelOrQueue);
	}

	@Override
	public long replaceFlexAtahToSpare(SwitchBase fromSw, int fromIfIndex, SwitchBase toSw, int toIfIndex, Wwn serverVPWWNFrom, Wwn serverPWWNTo, boolean isOkDelServerVPWWN, SnmpUserOpt snmpUserOptFrom, SnmpUserOpt snmpUserOptTo, Object channelOrQueue) throws RemoteException
	{
		return getImpl().replaceFlexAtahToSpare(fromSw, fromIfIndex, toSw, toIfIndex, serverVPWWNFrom, serverPWWNTo, isOkDelServerVPWWN, snmpUserOptFrom, snmpUserOptTo, channelOrQueue);
	}

	@Override
	public long moveFlexAttachToEmptyPort(SwitchBase fromSw, int fromIfIndex, SwitchBase toSw, int toIfIndex, Wwn fromServerPWWN, SnmpUserOpt snmpUserOptFrom, SnmpUserOpt snmpUserOptTo, Object channelOrQueue) throws RemoteException
	{
		return getImpl().moveFlexAttachToEmptyPort(fromSw, fromIfIndex, toSw, toIfIndex, fromServerPWWN, snmpUserOptFrom, snmpUserOptTo, channelOrQueue);
	}

	@Override
	public long verifyFlexAttachUp(SwitchBase toSw, int toIfIndex, Wwn fromServerPWWN, SnmpUserOpt snmpUserOptTo, Object channelOrQueue) throws RemoteException
	{
		return getImpl().verifyFlexAttachUp(toSw, toIfIndex, fromServerPWWN, snmpUserOptTo, channelOrQueue);
	}


	@Override
	public Map<SwitchBase, FlexAtahSwBaseVsans> getVsanList(List<SwitchBase> switches, List<SnmpUserOpt> snmpUserOpts) throws RemoteException
	{
		return getImpl().getVsanList(switches, snmpUserOpts);
	}

	@Override
	public void destroyPtoPQueue(Object channelOrQueue) throws RemoteException {
		// Forwards channelOrQueue to the implementation; this bean holds no queue itself, so
		// nothing is released here.
		getImpl().destroyPtoPQueue(channelOrQueue);		
	}
}

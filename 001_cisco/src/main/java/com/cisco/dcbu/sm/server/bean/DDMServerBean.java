/*
 * Exposes DDM job handling, storage-port and VSAN lookups, and switch and card network setup as a
 * stateless remote EJB that holds no logic of its own. Every call first passes through the
 * around-invoke interceptor, which logs the method name and hands the invocation context to
 * SessionHelper. Only then does the business method run. Each business method fetches a
 * DDMServerRif from SessionHelper and passes its arguments and return value through unchanged, so
 * results, nulls and exceptions come straight from that implementation.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.dto.DMMPeerCfg;
import com.cisco.dcbu.sm.common.dto.SSHConfigInfo;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.ddm.DDMDppVi;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSession;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.common.rif.DDMCreationRif;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.ejb.Remote;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

/**
 * Registered as the remote view of DDMServerRif. Because it is stateless, the container may give
 * any pooled instance to any caller, and the bean keeps no per-client data in its fields.
 */
@Remote (DDMServerRif.class)
@Stateless 
public class DDMServerBean  implements DDMServerRif , Serializable{
	
	@Resource
	SessionContext ct;
	
	// Class-level logger shared by all instances; only the interceptor writes to it, and only at
	// debug level.
	static Logger _log = Logger.getLogger(DDMServerBean.class);
	
	// Empty constructor: an instance holds no delegate, because getImpl looks one up on each call.
	public DDMServerBean() throws RemoteException {
	}
	
	// Wraps every business method of this bean. The method name is logged, SessionHelper receives
	// the invocation context, and ctx.proceed() then runs the target method. An exception from
	// setSessionId stops the call before the method runs.
	@AroundInvoke
	 public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
		_log.debug("call:"+ctx.getMethod().getName());
		// This must come before proceed(), so that the helper has already seen this invocation's
		// context by the time the business method calls getImpl.
		SessionHelper.getInstance().setSessionId(ctx, _log);
		
		// Returns the target method's result, which is null for void methods; exceptions from the
		// method come back through proceed() unchanged.
		return ctx.proceed();
	 }
	 
	// End-port overload; the enclosure-based overload further down goes to the same delegate.
	@Override
	public Integer[] findCommonVsanMembership(EndPortBase[] encl1, EndPortBase[] encl2, FabricPK fpk) throws RemoteException {
		return getImpl().findCommonVsanMembership(encl1, encl2, fpk);
	}

	// The delegate is looked up on each call rather than kept in a field, so each business method
	// uses whatever DDMServerRif SessionHelper supplies after the interceptor has run. A
	// RemoteException from the lookup reaches the caller.
	private DDMServerRif getImpl() throws RemoteException {
		return SessionHelper.getInstance().getDDMServer ();
	}
	
	// The DDMCreationRif handle is returned exactly as the delegate created it.
	@Override
    public DDMCreationRif createJob(DDMJob job) throws RemoteException {
		return getImpl().createJob(job);
	}

	@Override
    public void verifyJob(DDMJob job) throws RemoteException {
		getImpl().verifyJob(job);
	}

	@Override
    public void restartJob(DDMJob job) throws RemoteException {
		getImpl().restartJob(job);
	}

	// actionCode and cal are passed on without any checks here; the delegate alone decides what
	// they mean.
	@Override
    public void rescheduleJob(DDMJob job, byte actionCode,Calendar cal) throws RemoteException {
		getImpl().rescheduleJob(job, actionCode, cal);
	}

	@Override
    public String getJobLog(DDMJob job) throws RemoteException {
		return getImpl().getJobLog(job);
	}

	@Override
    public void stopJob(DDMJob job) throws RemoteException {
		getImpl().stopJob(job);
	}

	@Override
    public void cutOffJob(DDMJob job) throws RemoteException {
		getImpl().cutOffJob(job);
	}

	@Override
    public void cutOverJob(DDMJob job) throws RemoteException {
		getImpl().cutOverJob(job);
	}

	@Override
    public DDMJob[] findAllJobs() throws RemoteException {
		return getImpl().findAllJobs();
	}

	@Override
    public DDMSession[] findAllSessionByJobId(DDMJob job) throws RemoteException {
		return getImpl().findAllSessionByJobId(job);
	}

	@Override
    public DDMSwitch[] findAllDDMEnabledSwitch(FabricPK obj) throws RemoteException {
		return getImpl().findAllDDMEnabledSwitch(obj);
	}

	// Three-argument overload. The one-argument form above calls the delegate's own one-argument
	// method rather than filling in default flags in this bean.
	@Override
    public DDMSwitch[] findAllDDMEnabledSwitch(FabricPK obj,boolean retrieveJobCount, byte method) throws RemoteException {
		return getImpl().findAllDDMEnabledSwitch(obj,retrieveJobCount,method);
	}

	// Both flags pass through in the order given. The zone-based variant below takes zoned where
	// this one takes sameVsan.
	@Override
    public EnclosureBase[] findAllStoragePortsByHost(EnclosureBase host, boolean sameVsan, boolean all) throws RemoteException {
		return getImpl().findAllStoragePortsByHost(host,sameVsan,all);
	}

	@Override
    public EnclosureBase[] findAllStoragePortsByHostZone(EnclosureBase host, boolean zoned,boolean all) throws RemoteException {
		return getImpl().findAllStoragePortsByHostZone(host,zoned,all);
	}
	
	@Override
	public EnclosureBase[] findAllHosts() throws RemoteException {
		return getImpl().findAllHosts();
	}

	@Override
    public FabricPK[] findAllFabricForEnclosure(EnclosureBase encl) throws RemoteException {
		return getImpl().findAllFabricForEnclosure(encl);
	}

	@Override
    public FabricPK[] findAllFabricForEnclosures(EnclosureBase encl1,EnclosureBase encl2) throws RemoteException {
		return getImpl().findAllFabricForEnclosures(encl1,encl2);
	}

	@Override
    public Integer[] findCommonVsanMembership(EnclosureBase encl1,EnclosureBase encl2, FabricPK fpk) throws RemoteException {
		return getImpl().findCommonVsanMembership(encl1, encl2, fpk);
	}

	@Override
    public EndPortBase[] getEndPorts(EnclosureBase encl) throws RemoteException {
		return getImpl().getEndPorts(encl);
	}
	
	@Override
    public EndPortBase[] getEndPorts(EnclosureBase encl,FabricPK[] fabrics) throws RemoteException {
		return getImpl().getEndPorts(encl,fabrics);
	}

	@Override
    public void init(SessionRif session) throws RemoteException {
		getImpl().init(session);
	}
	
	@Override
	public void modifyJob(DDMJob job) throws RemoteException {
		getImpl().modifyJob(job);
		
	}

	@Override
	public Map<DDMSwitch, List<DDMDppVi>> getAllVIsPerSSM(List<DDMSwitch> switches) throws RemoteException { 
		return getImpl().getAllVIsPerSSM(switches);
	}

	// Returns a raw Map, so callers must cast its contents; the bean passes the delegate's map
	// through without typing it.
	@Override
	public Map getServerHosts(byte methodType, EndPortBase[] existingStorage, EndPortBase[] newStorage, FabricPK fPk)
			throws RemoteException {
		return getImpl().getServerHosts(methodType, existingStorage, newStorage,fPk);
	}

	// Returns the delegate's int as is; this layer adds no zone or VSAN check of its own.
	@Override
	public int getVsanIfHostTargetInSameZoneMember(FabricPK fPk, EndPortBase[] hostPorts, EndPortBase[] storagePorts, List<Integer> vsanIds) throws RemoteException {  
		return getImpl().getVsanIfHostTargetInSameZoneMember (fPk, hostPorts, storagePorts, vsanIds);
	}

	@Override
	public Map<SwitchBase,SSHConfigInfo> getSSHConfig(List<SwitchBase> swBases) throws RemoteException{
		return getImpl().getSSHConfig(swBases);	 			
	}

	// This method and the SSH and address setters after it return switch-to-exception maps built
	// by the delegate; this layer neither builds nor inspects them.
	@Override
	public HashMap<SwitchBase,Exception >  createSSHKeys(List<SwitchBase> switches) throws RemoteException
	{
		return getImpl().createSSHKeys( switches);	
	}
	@Override
	public HashMap<SwitchBase,Exception >  enableSSH(List<SwitchBase> switches) throws RemoteException {
		return getImpl().enableSSH( switches);	
	}
	@Override
	public Map<SwitchBase, List<String>> getVSanIpAddress(List<SwitchBase> switches) throws RemoteException {
		return getImpl().getVSanIpAddress(switches);	
	}
	// switches, ipAddrs and prefixes are forwarded together, in the order given.
	@Override
	public HashMap<SwitchBase, Exception> setVSANIpAddr(List<SwitchBase> switches, byte[][] ipAddrs, List<Integer> prefixes) throws RemoteException {
		return getImpl().setVSANIpAddr(switches,ipAddrs,prefixes);	
	}
	@Override
	public Map<SwitchBase, Exception> setIpv4RoutingEnabled(List<SwitchBase> switches)  throws RemoteException	{
		return getImpl().setIpv4RoutingEnabled(switches);
	}
	@Override
	public Map<Card, List<String>> getCppIpAddress(List<Card> cards) throws RemoteException {
		return getImpl().getCppIpAddress(cards);
	}
	@Override
	public HashMap<Card, Exception> setCppIpAddr(List<Card> cards, byte[][] ipAddrs, List<Integer> prefixes) throws RemoteException{
		return getImpl().setCppIpAddr(cards,ipAddrs, prefixes);
	}
	

	// Card operations follow the same pattern: the card list and byte-array addresses go to the
	// delegate, and its per-card map is returned.
	@Override
	public HashMap<Card, Exception> setCppRouteToVsan1(List<Card> cards,byte[][] vsan1IpAddrs) throws RemoteException {
		return getImpl().setCppRouteToVsan1(cards, vsan1IpAddrs);
	}
	@Override
	public Map<Card, Boolean> doesCppRouteToVsan1Exist(List<Card> cards, byte[][] vsanIpAddresses) throws RemoteException{
		return getImpl().doesCppRouteToVsan1Exist(cards, vsanIpAddresses);
	}
	@Override
	public HashMap<DMMPeerCfg, Exception> createPeerRoutes(List<DMMPeerCfg> peerCfgs) throws RemoteException{
		return getImpl().createPeerRoutes(peerCfgs);
	} 
	@Override
	public Map<Card, String> getCppWwn(List<Card> cards) throws RemoteException {
		return getImpl().getCppWwn(cards);
	}
    @Override
    public Map<SwitchBase, String> getVsan1Wwn(List<SwitchBase> switches) throws RemoteException {
            return getImpl().getVsan1Wwn(switches);
    }
    
	// Last delegating method; featureName is forwarded as a plain string.
	@Override
	public Map<Card, Exception> setFeatureEnabledDmmSe(List<Card> cards,
			String featureName) throws RemoteException {
		return getImpl().setFeatureEnabledDmmSe(cards, featureName);
	} 
	 	 
}

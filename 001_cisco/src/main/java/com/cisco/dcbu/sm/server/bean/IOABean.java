/*
 * Remote stateless session bean for IOA operations on fabrics, sites, clusters, interfaces and
 * flows; each overridden call forwards its arguments unchanged to an IOARif object fetched from
 * SessionHelper on every call. It extends IOAImpl, yet none of its overrides calls super, so the
 * inherited code of those methods is not reached through this bean. An interceptor first logs the
 * method name, passes the invocation context to SessionHelper.setSessionId and then proceeds. The
 * class-level transaction setting makes the container run each call outside any transaction.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.FlowCandidateSet;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.facade.IOAImpl;
import com.cisco.dcbu.sm.server.ioa.common.IOAContext;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

import org.apache.log4j.Logger;

/**
 * NOT_SUPPORTED makes the container suspend any caller transaction while these methods run, so
 * work done by the delegate is not part of it.
 */
@Remote(IOARif.class)
@EJB(name="dcm/IOABean/remote",beanInterface=IOARif.class)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class IOABean extends IOAImpl implements IOARif {

	private static final long serialVersionUID = 1L;

	/**
	 * Logger named IOA, shared by all instances and used only by the interceptor.
	 */
	static Logger _log = Logger.getLogger("IOA");
	
	@AroundInvoke
	public Object myBeanInterceptor(InvocationContext ctx) throws Exception {
		_log.debug("call:"+ctx.getMethod().getName());
		// Placed before proceed, so whatever setSessionId records is in place when the target
		// method calls getImpl.
		SessionHelper.getInstance().setSessionId(ctx,_log );
		return ctx.proceed();
	}
	
	public IOABean() throws RemoteException {
		super();
	}

	@Override
	public void init(SessionRif session) throws RemoteException {
		// Hands the session to the object from SessionHelper; this bean keeps no reference to it,
		// so later calls depend on the delegate, not on this instance.
		getImpl().init(session);
	}

	private IOARif getImpl() throws RemoteException {
		// Fetched again on every call and never cached, so each pooled instance resolves its
		// delegate at call time.
		return SessionHelper.getInstance().getIOA();
	}

	@Override
	public ArrayList<FabricPK> getFabrics() throws RemoteException {
		return getImpl().getFabrics();
	}

	@Override
	public ArrayList<Site> getSiteList(FabricPK fabric) throws RemoteException {
		return getImpl().getSiteList(fabric);
	}

	@Override
	public ArrayList<Switch> getUnassignedSwitchList(FabricPK fabric) throws RemoteException {
		return getImpl().getUnassignedSwitchList(fabric);
	}

	@Override
	public void addSwitchToSite(FabricPK pk, Switch sw, String siteName) throws RemoteException {
		// The switch is placed by site name within the fabric given by pk; this bean does no
		// lookup or validation of the name itself.
		getImpl().addSwitchToSite(pk, sw, siteName);
		
	}

	@Override
	public void removeSwitchFromSite(FabricPK pk, Switch sw) throws RemoteException {
		getImpl().removeSwitchFromSite(pk, sw);
		
	}

	@Override
	public void addClusterSite(IOAContext context, String siteName, Switch sw) throws RemoteException {
		getImpl().addClusterSite(context, siteName, sw);
	}

	@Override
	public Cluster getCluster(IOAContext context) throws RemoteException {
		return getImpl().getCluster(context);
	}

	@Override
	public ArrayList<Cluster> getClusterList(IOAContext context) throws RemoteException {
		return getImpl().getClusterList(context);
	}

	@Override
	public ArrayList<IOAInterface> getInterfacesForSite(FabricPK pk, String siteName) throws RemoteException {
		return getImpl().getInterfacesForSite(pk, siteName);
	}

	@Override
	public ArrayList<IOAInterface> getCandidateInterfacesForCluster(IOAContext context) throws RemoteException {
		return getImpl().getCandidateInterfacesForCluster(context);
	}

	@Override
	public InterfaceStats getStatsForInterface(IOAContext context, String ipAddress, int ifIndex) throws RemoteException {
		// ipAddress and ifIndex are forwarded without any range or format test in this bean.
		return getImpl().getStatsForInterface(context, ipAddress, ifIndex);
	}

	@Override
	public ArrayList<Flow> getFlowsForCluster(IOAContext context) throws RemoteException {
		return getImpl().getFlowsForCluster(context);
	}

	@Override
	public ArrayList<Flow> getCandidateFlows(IOAContext context, String siteA, String siteB) throws RemoteException {
		// The three-argument overload forwards to the delegate's own three-argument form, not to
		// the four-argument one with a getAllFlows value.
		return getImpl().getCandidateFlows(context, siteA, siteB);
	}

	@Override
	public ArrayList<Flow> getCandidateFlows(IOAContext context, String siteA, String siteB, boolean getAllFlows) throws RemoteException {
		return getImpl().getCandidateFlows(context, siteA, siteB, getAllFlows);
	}

	@Override
	public void createCluster(IOAContext context) throws RemoteException {
		getImpl().createCluster(context);
	}

	@Override
	public void deleteCluster(IOAContext context) throws RemoteException {
		getImpl().deleteCluster(context);
	}

	@Override
	public void addClusterNode(IOAContext context, Switch node, String siteName) throws RemoteException {
		getImpl().addClusterNode(context, node, siteName);
	}

	@Override
	public void deleteClusterNode(IOAContext context, Switch node) throws RemoteException {
		getImpl().deleteClusterNode(context, node);
	}

	@Override
	public void addClusterInterface(IOAContext context, IOAInterface intf) throws RemoteException {
		getImpl().addClusterInterface(context, intf);
	}

	@Override
	public void deleteClusterInterface(IOAContext context, IOAInterface intf) throws RemoteException {
		getImpl().deleteClusterInterface(context, intf);
	}

	@Override
	public void ioaInterfaceAdminShut(IOAContext context, IOAInterface intf) throws RemoteException {
		// Shut and no-shut are separate delegate calls; this bean imposes no ordering between
		// them.
		getImpl().ioaInterfaceAdminShut(context, intf);
	}

	@Override
	public void ioaInterfaceAdminNoShut(IOAContext context, IOAInterface intf) throws RemoteException {
		getImpl().ioaInterfaceAdminNoShut(context, intf);
	}

	@Override
	public void manageFlow(IOAContext context, Flow flowCandidate) throws RemoteException {
		// The Flow is forwarded as given; any resulting state lives in the delegate, since this
		// bean has only static fields.
		getImpl().manageFlow(context, flowCandidate);
	}
	
	@Override
	public void modifyFlow(IOAContext context, Flow flow) throws RemoteException {
		getImpl().modifyFlow(context, flow);
	}

	@Override
	public void removeFlow(IOAContext context, Flow flow) throws RemoteException {
		getImpl().removeFlow(context, flow);
	}
	
	@Override
	public FlowCandidateSet getFlowCandidateEndDeviceSet(IOAContext context, String siteA, String siteB) throws RemoteException
	{
		// Returns the delegate's set as is, including null if the delegate returns null.
		return getImpl().getFlowCandidateEndDeviceSet(context, siteA, siteB);
	}	
	
}

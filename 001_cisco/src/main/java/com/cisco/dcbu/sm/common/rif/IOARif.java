/*
 * Declares remote operations for grouping a fabric's switches into sites and building clusters of
 * nodes, interfaces and flows on top of them. The implementation is handed a SessionRif through
 * init, and fabric-level calls such as site lists, unassigned switches, site membership and site
 * interfaces are keyed by FabricPK. Cluster calls take an IOAContext instead. Nodes and interfaces
 * have add and delete calls, clusters have create and delete, flows have manage, modify and
 * remove, and interfaces can also be shut or unshut administratively.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.FlowCandidateSet;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.ioa.common.IOAContext;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;

public interface IOARif extends Remote {

	public void init(SessionRif session) throws RemoteException;
	
	public ArrayList<FabricPK> getFabrics() throws RemoteException;
	
	public ArrayList<Site> getSiteList(FabricPK fp) throws RemoteException;
	
	/**
	 * The Switch objects returned here are the type addSwitchToSite accepts along with a site
	 * name, while removeSwitchFromSite needs no site name.
	 */
	public ArrayList<Switch> getUnassignedSwitchList(FabricPK fp) throws RemoteException;

	public void addSwitchToSite(FabricPK fp, Switch ioaSwitch, String site) throws RemoteException;
	
	public void removeSwitchFromSite(FabricPK fp, Switch ioaSwitch) throws RemoteException;
	
	public void addClusterSite(IOAContext ioaContext, String site, Switch leaf) throws RemoteException;
	
	public Cluster getCluster(IOAContext ioaContext) throws RemoteException;
	
	public ArrayList<Cluster> getClusterList(IOAContext ioaContext) throws RemoteException;
	
	public ArrayList<IOAInterface> getInterfacesForSite(FabricPK fp, String site) throws RemoteException;
	
	public ArrayList<IOAInterface> getCandidateInterfacesForCluster(IOAContext ioaContext) throws RemoteException;
	
	/**
	 * Identifies the interface by both its name and an int index.
	 */
	public InterfaceStats getStatsForInterface(IOAContext ioaContext, String ifName, int ifIndexId) throws RemoteException;
	
	public ArrayList<Flow> getFlowsForCluster(IOAContext ioaContext) throws RemoteException;
	
	/**
	 * Overloaded: the four-argument form adds a displayAll flag to the same pair of wwnns and
	 * wwnnd strings.
	 */
	public ArrayList<Flow> getCandidateFlows(IOAContext ioaContext, String wwnns, String wwnnd) throws RemoteException;
	
	public ArrayList<Flow> getCandidateFlows(IOAContext ioaContext, String wwnns, String wwnnd, boolean displayAll) throws RemoteException;
	
	public void createCluster(IOAContext ioaContext) throws RemoteException;
	
	public void deleteCluster(IOAContext ioaContext) throws RemoteException;
	
	public void addClusterNode(IOAContext ioaContext, Switch leaf, String site) throws RemoteException;
	
	public void deleteClusterNode(IOAContext ioaContext, Switch leaf) throws RemoteException;
	
	public void addClusterInterface(IOAContext ioaContext, IOAInterface ioaInterface) throws RemoteException;
	
	public void deleteClusterInterface(IOAContext ioaContext, IOAInterface ioaInterface) throws RemoteException;
	
	public ArrayList<IOAInterface> getClusterInterfaceList(IOAContext ioaContext) throws RemoteException;
	
	public void ioaInterfaceAdminShut(IOAContext ioaContext, IOAInterface ioaInterface) throws RemoteException;
	
	public void ioaInterfaceAdminNoShut(IOAContext ioaContext, IOAInterface ioaInterface) throws RemoteException;
	
	public void manageFlow(IOAContext ioaContext, Flow ioaFlow) throws RemoteException;
	
	public void modifyFlow(IOAContext ioaContext, Flow ioaFlow) throws RemoteException;
	
	public void removeFlow(IOAContext ioaContext, Flow ioaFlow) throws RemoteException;
	
	/**
	 * Takes the same wwnns and wwnnd strings as getCandidateFlows but returns a single
	 * FlowCandidateSet.
	 */
	public FlowCandidateSet getFlowCandidateEndDeviceSet(IOAContext ioaContext, String wwnns, String wwnnd) throws RemoteException;
}

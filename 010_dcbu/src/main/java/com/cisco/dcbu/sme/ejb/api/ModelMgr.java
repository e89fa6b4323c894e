/*
 * Defines a local EJB contract over the fabric model. It covers cluster tree nodes, VSANs,
 * fabrics, interfaces, end-port names, zones, zoned targets, hosts and enclosures, and cluster
 * create, delete and clear operations. Every method takes an SMEContext first. The operations that
 * change the switch side (createCluster, deleteCluster, setClusterId and the three clearInterface
 * overloads) declare java.rmi.RemoteException, and each of them takes a password or smartcard
 * string.
 */
package com.cisco.dcbu.sme.ejb.api;

import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.Target;
import com.cisco.dcbu.sme.common.VsanInfo;
import com.cisco.dcbu.sme.common.ZoneInfo;
import com.cisco.dcbu.sme.common.ZoneMemberInfo;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.Local;

@Local
public interface ModelMgr {
	// Fabric
	public ArrayList<ClusterTreeNode> getClusterTreeNodes(SMEContext c);

	/**
	 * getVSANs selects by cluster name, while getVsansForFabric selects by a FabricInfo.
	 */
	public ArrayList<VsanInfo> getVSANs(SMEContext c, String clusterName);

	public ArrayList<VsanInfo> getVsansForFabric(SMEContext c, FabricInfo fabricInfo);

	public ArrayList<FabricInfo> getFabrics(SMEContext c);

	public ArrayList<FabricInfo> getFabricsByCluster(SMEContext c, String clusterName);

	public ArrayList<InterfaceInfo> getSMEInterfacesforFabric(SMEContext c, FabricInfo fabricInfo);

	public ClusterInfo getClusterInfo(SMEContext c, String clusterName);

	/**
	 * One overload identifies the fabric by a FabricPK; the other uses a cluster name. Both look
	 * the port up by its WWN string.
	 */
	public String getEndPortNameByWwn(SMEContext c, FabricPK fabricPK, String endPortWwn);

	public String getEndPortNameByWwn(SMEContext c, String clusterName, String endPortWwn);

	// Zone

	public ArrayList<ZoneInfo> getZonesForVSAN(SMEContext c, ArrayList<VsanInfo> vsans);

	public ArrayList<ZoneInfo> getZonesForIVR(SMEContext c);

	public ArrayList<ZoneMemberInfo> getZoneMembers(SMEContext c, ZoneInfo zoneInfo);

	/**
	 * targetQueryFlags is a plain int. The second overload is identical except for an added list
	 * of ZoneInfo.
	 */
	public ArrayList<Target> getTargetsZonedforHosts(SMEContext c, ArrayList<Initiator> initiators, int targetQueryFlags);

	public ArrayList<Target> getTargetsZonedforHosts(SMEContext c, ArrayList<Initiator> initiators, int targetQueryFlags, ArrayList<ZoneInfo> zoneInfos);

	/**
	 * The IVR variants also take a list of VSANs, and one overload adds a ZoneInfo list in the
	 * same way getTargetsZonedforHosts does.
	 */
	public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext c, ArrayList<Initiator> initiators, ArrayList<VsanInfo> vsans, int targetQueryFlags);

	public ArrayList<Target> getIVRTargetsZonedforHosts(SMEContext c, ArrayList<Initiator> initiators, ArrayList<VsanInfo> vsans, int targetQueryFlags,
			ArrayList<ZoneInfo> zoneInfos);

	// NewModel
	/**
	 * pass wwn address or logicalName to get EnclosureBase.
	 * 
	 * @param c
	 * @param hostOrAlias
	 */
	public ArrayList<EnclosureBase> findHostEnclosures(SMEContext c, String hostOrAlias, VsanPK vsanPK);

	public ArrayList<Initiator> getHostsByVsan(SMEContext c, ArrayList<VsanInfo> vsans, ArrayList<ZoneInfo> zones);

	/**
	 * Both key server ports are Java shorts, which hold only -32768 to 32767. The key server list
	 * is a single String, and the call returns the created ClusterBase.
	 */
	public ClusterBase createCluster(SMEContext c, FabricPK fabricPK, String pwd, String smartCard, short keyServerPort, short keyServerSSLPort, String keyServerList)
			throws RemoteException;

	public void deleteCluster(SMEContext c, FabricPK fabricPK, String pwd, String smartCard) throws RemoteException;

	/**
	 * The switch is identified by a WwnKey and gets an int cluster id.
	 */
	public void setClusterId(SMEContext c, WwnKey wwnKey, int clusterId, String pwd, String smartCard) throws RemoteException;

	public void clearInterface(SMEContext c, String pwd, FabricInfo fabricInfo) throws RemoteException;

	/**
	 * This overload and the next differ only by a trailing int clusterId, so whether a cluster id
	 * is passed decides which one is called.
	 */
	public void clearInterface(SMEContext c, String pwd, String smartCard) throws RemoteException;

	public void clearInterface(SMEContext c, String fabricName, String smartCard, int clusterId) throws RemoteException;

	// Public Interface -- End

	// Populates field information in fabric info
	public FabricInfo getFabricInfo(SMEContext c, String clusterName, String fabricName);

	/**
	 * It maps a single wwid string to a FabricPK.
	 */
	public FabricPK getFabricPK(SMEContext c, String wwid);

	/**
	 * It returns EnclosureBase objects for a cluster named by string, in the same form
	 * findHostEnclosures uses.
	 */
	public ArrayList<EnclosureBase> findHostsForCluster(SMEContext c, String clusterName);
}

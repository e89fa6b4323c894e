/*
 * Answers host queries for the cluster named in the SMEContext. Each query pages XML GET_NEXT
 * requests through SmeXmlHandler to the address getSMEClusterMaster returns, and each request
 * resumes after the last entry of the previous page. getHostInfoList and getHostTreeNodes page the
 * cluster host table, and getHostTreeNodes keeps only the model-bean enclosures that own one of
 * the returned port WWNs. getHostDetailInfo pages the IT nexus table instead, keeps nexuses whose
 * initiator is one of the named host's ports, and sorts their configured LUNs into tape and disk
 * entries, with makePathInfo building one path per LUN.
 */
package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.DiskDetailInfo;
import com.cisco.dcbu.sme.common.DiskVPD;
import com.cisco.dcbu.sme.common.HostDetailInfo;
import com.cisco.dcbu.sme.common.HostInfo;
import com.cisco.dcbu.sme.common.HostMembershipInfo;
import com.cisco.dcbu.sme.common.HostMembershipTypeEnum;
import com.cisco.dcbu.sme.common.ITInfo;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.PathInfo;
import com.cisco.dcbu.sme.common.PathStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeInfo;
import com.cisco.dcbu.sme.common.TapeStatusEnum;
import com.cisco.dcbu.sme.common.Target;
import com.cisco.dcbu.sme.common.mapper.LunStatusMapper;
import com.cisco.dcbu.sme.common.mapper.PathStatusMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.HostMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.message.ITNexusMessage;
import com.cisco.dcbu.sme.tree.HostTreeNode;
import com.cisco.dcbu.sme.xml.SMEClusterHostIndex;
import com.cisco.dcbu.sme.xml.SMEClusterHostObject;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEITLStatusEnum;
import com.cisco.dcbu.sme.xml.SMEITNexusObject;
import com.cisco.dcbu.sme.xml.SMELunInfo;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMETapeDeviceIndex;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless
public class HostMgrBean extends MgrHelper implements Serializable,HostMgr {

	static Logger _Logger = Logger.getLogger("SME");
	/**
	 * The container injects this into the modelBean field inherited from MgrHelper. The tree and
	 * detail queries and makePathInfo use it for enclosure and port-name lookups.
	 */
	@EJB
	public void setModelBean(ModelMgr modelBean) {
		this.modelBean = modelBean;
	}
	@EJB
	public void setClusterBean(ClusterMgr clusterBean) {
		this.clusterBean = clusterBean;
	}
	
	public boolean createHost(SMEContext ctx, HostInfo hostInfo) {
		return false;
	}

	/**
	 * Returns one HostInfo per host row the switch reports, with only the cluster name filled in.
	 * If the send fails or the first response is rejected, the list is empty, not null.
	 */
	public ArrayList<HostInfo> getHostInfoList(SMEContext ctx) {
		ArrayList<HostInfo> hosts = new ArrayList<HostInfo>();
		// The paging marker starts with only the cluster name. It then carries the cluster name
		// and port WWN of the last host seen, so the next GET_NEXT resumes after it.
		SMEClusterHostIndex hostInfoMarker = new SMEClusterHostIndex();
		hostInfoMarker.setCluster_Name(ctx.getCluster().getClusterName());
		ClusterMessage clusterMessage = new ClusterMessage();
		SMEOperationEnum op = SMEOperationEnum.SME___OP___GET___NEXT;
		int receivedCount = 0;				 // Number of hosts in response
		String msgOut = null;				 // Request to sent to the switch
		String msgIn = null;				 // Request received from switch
		SMEMessage smeMessage = null;

		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster()
				.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
				.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx
				.getPassword());

		// Loop to to traverse through all entries of the switches in the cluster
		do {
			// The count is reset for each page, and the loop repeats only when a page comes back
			// exactly full. For example, if the limit were 20 and the switch held 45 hosts, pages
			// of 20, 20 and 5 are read and the 5 ends the loop; with exactly 40 hosts a third
			// request is still sent.
			receivedCount = 0;
			msgOut = clusterMessage.prepareClusterHostGetReq(hostInfoMarker, op, Limits.MAX_CLUSTER_HOSTS_IN_REQUEST);
			msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage()); // silent
																					 // failure
			}
			// A null reply means the send failed, which is already logged; paging stops and what
			// was gathered so far is returned.
			if (msgIn == null) {
				break;
			}
			// Parse the message received from the switch
			smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			// An SMEException here is only logged. receivedCount keeps whatever was counted before
			// it, so paging stops unless that count equals the page limit.
			try{
				if (clusterMessage.analyzeResponse(smeMessage)) {
					// Host list from the switch response message
					List clusterHostList = smeMessage.getTable_Data().getCluster_Get_Resp().getHost();
					for (Iterator it = clusterHostList.iterator(); it.hasNext();) {
						HostInfo hostInfo = new HostInfo();
						SMEClusterHostObject clusterHostObject = (SMEClusterHostObject) it	.next();
						hostInfo.setClusterName(clusterHostObject.getIndex().getCluster_Name());
						hosts.add(hostInfo);
						hostInfoMarker.setCluster_Name(clusterHostObject.getIndex().getCluster_Name());
						hostInfoMarker.setHost_Pwwn(clusterHostObject.getIndex().getHost_Pwwn());
						receivedCount++;
					}
				} else {
					// A response that analyzeResponse rejects ends paging without an error.
					break;
				}
			}catch(SMEException e){
				_Logger.warn("Exception getHostTreeNodes: " + e.getMessage());
			}
		} while (receivedCount == Limits.MAX_CLUSTER_HOSTS_IN_REQUEST);
		return hosts;
	}
	
	/**
	 * Returns a node for each model-bean host enclosure of the cluster that owns at least one port
	 * WWN the switch lists as a cluster host. Enclosures that match nothing, or that have no end
	 * ports, are left out.
	 */
	public ArrayList<HostTreeNode> getHostTreeNodes(SMEContext ctx) {
		String clusterName = ctx.getCluster().getClusterName();
		// Holds the port WWNs of every cluster host in switch order, gathered by the same
		// full-page paging as getHostInfoList before any matching is done.
		ArrayList<String> wwnList = new ArrayList<String>();
		SMEClusterHostIndex hostInfo = new SMEClusterHostIndex();
		hostInfo.setCluster_Name(ctx.getCluster().getClusterName());
		ClusterMessage clusterMessage = new ClusterMessage();
		SMEOperationEnum op = SMEOperationEnum.SME___OP___GET___NEXT;
		int receivedCount = 0;				 // Number of hosts in response
		String msgOut = null;				 // Request to sent to the switch
		String msgIn = null;				 // Request received from switch
		SMEMessage smeMessage = null;

		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster()
				.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
				.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx
				.getPassword());

		// Loop to to traverse through all entries of the switches in the cluster
		do {
			receivedCount = 0;
			msgOut = clusterMessage.prepareClusterHostGetReq(hostInfo, op, Limits.MAX_CLUSTER_HOSTS_IN_REQUEST);
			msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage()); // silent
																					 // failure
			}
			if (msgIn == null) {
				break;
			}
			// Parse the message received from the switch
			smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try{
				if (clusterMessage.analyzeResponse(smeMessage)) {
					// Host list from the switch response message
					List clusterHostList = smeMessage.getTable_Data().getCluster_Get_Resp().getHost();
					for (Iterator it = clusterHostList.iterator(); it.hasNext();) {
						SMEClusterHostObject clusterHostObject = (SMEClusterHostObject) it	.next();
						wwnList.add(clusterHostObject.getIndex().getHost_Pwwn());
						hostInfo.setCluster_Name(clusterHostObject.getIndex().getCluster_Name());
						hostInfo.setHost_Pwwn(clusterHostObject.getIndex().getHost_Pwwn());
						receivedCount++;
					}
				} else {
					break;
				}
			}catch(SMEException e){
				_Logger.warn("Exception getHostTreeNodes: " + e.getMessage());
			}
		} while (receivedCount == Limits.MAX_CLUSTER_HOSTS_IN_REQUEST);
		// Matching starts only after paging ends, so a failed page leaves later hosts out of
		// wwnList and drops their enclosures from the result.
		ArrayList<EnclosureBase> hostEnclosureList = modelBean.findHostsForCluster(ctx, clusterName);
		ArrayList<HostTreeNode> hosts = new ArrayList<HostTreeNode>();
		for(Iterator it = hostEnclosureList.iterator(); it.hasNext();){
			HostTreeNode hostNode = new HostTreeNode();
			EnclosureBase enc = (EnclosureBase)it.next();
			boolean found = false;
			if (null != (enc.getEndPortPKs())) {
				// Each port WWN is rendered with SnmpString.toHexString and compared by exact
				// string equality, so it must match the switch's text form character for
				// character. The outer loop stops once a match is found.
				for(int i=0; (i<enc.getEndPortPKs().size()) && !found; i++){
					String testWwn = SnmpString.toHexString(enc.getEndPortPKs().get(i)._wwn.getValue());
					for (int j=0; j<wwnList.size(); j++) {
						if (testWwn.compareTo(wwnList.get(j)) == 0) {
							found = true;
						}
					}
				}
			}
			if (found) {
				hostNode.setClusterName(clusterName);
				hostNode.setHostName(enc.getEnclosureName());
				hosts.add(hostNode);
			}
		}
		return hosts;
	}
	
	public HostInfo getHostInfo(SMEContext ctx, String hostName) {
		return null;
	}
	
	/**
	 * Builds the detail view for the enclosure whose name equals hostName by reading every IT
	 * nexus in the cluster. The three lists are attached to info before they are filled, so the
	 * returned object holds everything added later. If no enclosure matches, info comes back with
	 * only hostName set and empty lists.
	 */
	public HostDetailInfo getHostDetailInfo(SMEContext ctx, String hostName) {
		String clusterName = ctx.getCluster().getClusterName();
		HostDetailInfo info = new HostDetailInfo();
		ArrayList<HostMembershipInfo> membershipList = new ArrayList<HostMembershipInfo>();
		info.setMembershipList(membershipList);
		ArrayList<TapeInfo> tapeInfoList = new ArrayList<TapeInfo>();
		info.setTapeInfoList(tapeInfoList);
		ArrayList<DiskDetailInfo> diskInfoList = new ArrayList<DiskDetailInfo>();
		info.setDiskInfoList(diskInfoList);
		ArrayList<EnclosureBase> hostEnclosureList = modelBean.findHostsForCluster(ctx, clusterName);
		EnclosureBase ours = null;
		// The name match is exact and case-sensitive; if two enclosures share the name, the last
		// one wins.
		for(Iterator eit = hostEnclosureList.iterator(); eit.hasNext();){
			EnclosureBase test = (EnclosureBase)eit.next();
			if (hostName.compareTo(test.getEnclosureName()) == 0) {
				ours = test;
			}
		}
		if (null == ours) {
			_Logger.warn("Failed to find device by that name");
			info.setHostName(hostName);
			return info;
		}
		// Memberships go through a set so that a group seen on many LUNs is kept once. At the end
		// they are copied into membershipList in the set's iteration order, not in arrival order.
		Set<HostMembershipInfo> membershipSet = new HashSet<HostMembershipInfo>();
		ITNexusMessage itNexusMessage = new ITNexusMessage();
		SMEOperationEnum op = SMEOperationEnum.SME___OP___GET___NEXT;
		int receivedCount = 0;				 // Number of IT nexuses in response
		String msgOut = null;				 // Request to sent to the switch
		String msgIn = null;				 // Request received from switch
		SMEMessage smeMessage = null;
		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		// The marker is null for the first request, so the walk starts at the beginning. After
		// that it holds the fabric, VSAN, initiator and target of the last nexus read.
		ITInfo marker = null;

		// Loop to to traverse through all entries of the switches in the cluster
		do {
			receivedCount = 0;
			msgOut = itNexusMessage.prepareITNexusGetReq(ctx, marker, op, Limits.MAX_I_T_NEXUSES);
			msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage()); // silent failure
			}
			if (msgIn == null) {
				break;
			}
			// Parse the message received from the switch
			smeMessage = itNexusMessage.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try{
				if (itNexusMessage.analyzeResponse(smeMessage)) {
					// IT nexus list from the switch response message
					List itlList = smeMessage.getTable_Data().getI_T_Nexus_Get_Resp().getI_T_Nexuses();
					for (Iterator it = itlList.iterator(); it.hasNext();) {
						SMEITNexusObject itlObject = (SMEITNexusObject) it.next();
						// Every nexus in the cluster is read, but only those whose initiator text
						// equals one of this host's port WWNs add LUNs.
						for (int i=0; i<ours.getEndPortPKs().size(); i++) {
							String wwn = SnmpString.toHexString(ours.getEndPortPKs().get(i)._wwn.getValue());
							if (wwn.compareTo(itlObject.getIndex().getI_T_Nexus_Path().getInitiator()) == 0) {
								HostMembershipInfo hmi = new HostMembershipInfo();
								for (int j=0; j<itlObject.getData().getLunMap().getLun_Entry().size(); j++) {
									// Unconfigured LUNs are skipped. A configured LUN counts as
									// tape when it carries a tape device index, and otherwise as
									// disk when it carries a disk index.
									if (itlObject.getData().getLunMap().getLun_Entry().get(j).getLUN_Path().getLun().isIsConfigured()) {
										SMETapeDeviceIndex tidx = itlObject.getData().getLunMap().getLun_Entry().get(j).getLUN_Path().getLun().getLUN_Crypto_Info().getTape_Device_Index();
										if (null != tidx){
											hmi = new HostMembershipInfo();
											// Tape memberships are reported as Active; the tape's
											// own status is taken from its paths instead.
											hmi.setMembership(tidx.getTape_BackupGroup_Name());
											hmi.setMembershipType(HostMembershipTypeEnum.Tape);
											hmi.setStatus(TapeGroupStatusEnum.Active);
											membershipSet.add(hmi);
											TapeInfo ti = null;
											// A linear search by device name lets the same tape,
											// seen through several nexuses, collect all its paths
											// under one TapeInfo.
											for(Iterator iter = tapeInfoList.iterator(); iter.hasNext();){
												TapeInfo test = (TapeInfo)iter.next();
												if (test.getTapeDeviceName().compareTo(tidx.getTape_Device_Name()) == 0) {
													ti = test;
												}
											}
											if (null == ti) {
												// A new tape starts Offline and takes its
												// description and serial number from the first LUN
												// that names it.
												ti = new TapeInfo();
												ti.setStatus(TapeStatusEnum.Offline);
												ti.setTapeDeviceName(tidx.getTape_Device_Name());
												SMELunInfo sli = itlObject.getData().getLunMap().getLun_Entry().get(j).getLUN_Path().getLun();
												ti.setDescription(sli.getDescription());
												ti.setSerialNumber(sli.getSerial_Number());
												ArrayList<PathInfo> paths = new ArrayList<PathInfo>();
												ti.setPaths(paths);
												tapeInfoList.add(ti);
											}
											PathInfo path = makePathInfo(ctx, itlObject, j);
											// One online path is enough to mark the tape Online,
											// and later offline paths never set it back; for
											// example, paths that are offline, online, offline
											// leave the tape Online.
											if (path.getStatus()==PathStatusEnum.Online) {
												ti.setStatus(TapeStatusEnum.Online);
											}
											ti.getPaths().add(path);
										}else {
											SMEDiskIndex didx = itlObject.getData().getLunMap().getLun_Entry().get(j).getLUN_Path().getLun().getLUN_Crypto_Info().getDisk_Index();
											if (null == didx) {
												_Logger.warn("Its neither a disk or tape device");
											} else {
												hmi = new HostMembershipInfo();
												hmi.setMembership(didx.getDisk_Group_Name());
												hmi.setMembershipType(HostMembershipTypeEnum.Disk);
												membershipSet.add(hmi);
												DiskDetailInfo di = null;
												// A disk is identified by both disk name and group
												// name, so equal disk names in different groups stay
												// separate entries.
												for(Iterator iter = diskInfoList.iterator(); iter.hasNext();){
													DiskDetailInfo test = (DiskDetailInfo)iter.next();
													if (test.getDiskName().equals(didx.getDisk_Name()) && test.getDiskGroupName().equals(didx.getDisk_Group_Name())) {
														di = test;
													}
												}
												if (null == di) {
													di = new DiskDetailInfo();
													di.setDiskGroupName(didx.getDisk_Group_Name());
													di.setDiskName(didx.getDisk_Name());
													// VPD is built only when the switch sends it, and it
													// pairs the vendor and product IDs with this LUN's
													// device ID.
													if (null != didx.getDisk_VPD()) {
													  DiskVPD vpd = new DiskVPD(didx.getDisk_VPD().getVendor_ID(), didx.getDisk_VPD().getProduct_ID(), 
															  itlObject.getData().getLunMap().getLun_Entry().get(j).getLUN_Path().getLun().getDisk_Device_ID());
													  di.setVpd(vpd);
													}
													ArrayList<PathInfo> paths = new ArrayList<PathInfo>();
													di.setPaths(paths);
													diskInfoList.add(di);
													// Status and its description come from the first LUN
													// seen for the disk, and later paths do not update
													// them, unlike tape status.
													di.setStatus(LunStatusMapper.convertStatusToDisk(itlObject.getData().getLunMap().getLun_Entry().get(j).getLUN_Path().getLun().getStatus()));
													di.setStatusDescription(itlObject.getData().getLunMap().getLun_Entry().get(j).getLUN_Path().getLun().getStatus_Desc());
												}
												PathInfo path = makePathInfo(ctx, itlObject, j);
												di.getPaths().add(path);
											}
										}
									} 
								}
							} 
						}
						// The marker advances on every nexus, matched or not, so paging still
						// moves past nexuses that belong to other hosts.
						if (null == marker) {
							marker = new ITInfo(new Initiator(), new Target());
						}
						marker.getInitiator().setFabricName(itlObject.getIndex().getI_T_Nexus_Path().getFabric());
						marker.getInitiator().setVsanId(itlObject.getIndex().getI_T_Nexus_Path().getVSAN());
						marker.getInitiator().setWwn(itlObject.getIndex().getI_T_Nexus_Path().getInitiator());
						marker.getTarget().setWwn(itlObject.getIndex().getI_T_Nexus_Path().getTarget());
						receivedCount++;
					}
				} else {
					break;
				}
			}catch(SMEException e){
				_Logger.warn("Exception getHostDetailInfo: " + e.getMessage());
			}
		} while (receivedCount == Limits.MAX_I_T_NEXUSES);
		for(Iterator it = membershipSet.iterator(); it.hasNext();){
			membershipList.add((HostMembershipInfo)it.next());
		}
		return info;
	}
	/**
	 * Builds one path for the LUN entry at index iter of the nexus's LUN map. Fabric and
	 * initiator, and later the target, are set before the name lookups because getEndPortNameByWwn
	 * reads them back from path. The raw ITL status is translated through PathStatusMapper.
	 */
	private PathInfo makePathInfo(SMEContext ctx, SMEITNexusObject itlObject, int iter) {
		PathInfo path = new PathInfo();
		path.setFabricName(itlObject.getIndex().getI_T_Nexus_Path().getFabric());
		path.setInitiator(itlObject.getIndex().getI_T_Nexus_Path().getInitiator());
		path.setHostName(modelBean.getEndPortNameByWwn(ctx, path.getFabricName(), path.getInitiator()));
		path.setTarget(itlObject.getIndex().getI_T_Nexus_Path().getTarget());
		path.setTargetName(modelBean.getEndPortNameByWwn(ctx, path.getFabricName(), path.getTarget()));
		path.setVsanId(itlObject.getIndex().getI_T_Nexus_Path().getVSAN());
		path.setLunId(itlObject.getData().getLunMap().getLun_Entry().get(iter).getID());
		path.setSerialNumber(itlObject.getData().getLunMap().getLun_Entry().get(iter).getLUN_Path().getLun().getSerial_Number());
		SMEITLStatusEnum status = itlObject.getData().getLunMap().getLun_Entry().get(iter).getLUN_Path().getStatus();
		path.setStatus(PathStatusMapper.mapPathStatusCode(status));
		path.setDescription(itlObject.getData().getLunMap().getLun_Entry().get(iter).getLUN_Path().getStatus_Desc());
		return path;
	}
}

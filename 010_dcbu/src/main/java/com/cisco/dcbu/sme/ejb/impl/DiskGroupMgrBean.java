/*
 * Manages disk groups, disks, disk paths and disk keys for an encryption cluster. It does this by
 * exchanging XML requests and responses with the cluster's master switch and by handing key
 * storage and replication bookkeeping to a CKMCFacade obtained per cluster. Most methods follow
 * one path: resolve the master switch with getSMEClusterMaster, build a request with
 * DiskGroupMessage, ITNexusMessage or ClusterMessage, call SmeXmlHandler.sendReceive, parse the
 * reply, and map its header status into an OperationStatus or an info object. List readers page
 * through GET_NEXT requests, feeding the last entry received back as the cursor until a short page
 * arrives. Master key rekey and signature mode conversion are re-entrant state machines: the
 * caller passes the returned state object back in until it reaches a final state.
 */
package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.DiskDetailInfo;
import com.cisco.dcbu.sme.common.DiskDiscoveryInfo;
import com.cisco.dcbu.sme.common.DiskGroupImport;
import com.cisco.dcbu.sme.common.DiskGroupInfo;
import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskOperation;
import com.cisco.dcbu.sme.common.DiskOperationDisable;
import com.cisco.dcbu.sme.common.DiskOperationEnable;
import com.cisco.dcbu.sme.common.DiskOperationModifyKey;
import com.cisco.dcbu.sme.common.DiskOperationReWrap;
import com.cisco.dcbu.sme.common.DiskOperationReadOnly;
import com.cisco.dcbu.sme.common.DiskOperationRecover;
import com.cisco.dcbu.sme.common.DiskOperationRekey;
import com.cisco.dcbu.sme.common.DiskOperationResume;
import com.cisco.dcbu.sme.common.DiskOperationSignature;
import com.cisco.dcbu.sme.common.DiskOperationSuspend;
import com.cisco.dcbu.sme.common.DiskPathInfo;
import com.cisco.dcbu.sme.common.DiskSignatureInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.DiskVPD;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ITInfo;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.MasterkeyRekeyStateEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.PathInfo;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCFilterTypeEnum;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipMapInfo;
import com.cisco.dcbu.sme.common.RKCRelationshipStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SignatureModeConversionInfo;
import com.cisco.dcbu.sme.common.SignatureModeConversionStateEnum;
import com.cisco.dcbu.sme.common.Target;
import com.cisco.dcbu.sme.common.VsanInfo;
import com.cisco.dcbu.sme.common.ZoneInfo;
import com.cisco.dcbu.sme.common.mapper.EncryptionAlgoMapper;
import com.cisco.dcbu.sme.common.mapper.LunStatusMapper;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.common.mapper.PathStatusMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.DiskGroupMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.ejb.api.PathMgr;
import com.cisco.dcbu.sme.ejb.api.RKCMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.exception.SMEProcessingException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.message.DiskGroupMessage;
import com.cisco.dcbu.sme.message.ITNexusMessage;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.DiskGroupTreeNode;
import com.cisco.dcbu.sme.tree.DiskTreeNode;
import com.cisco.dcbu.sme.xml.SMEDiskData;
import com.cisco.dcbu.sme.xml.SMEDiskGroupData;
import com.cisco.dcbu.sme.xml.SMEDiskGroupIndex;
import com.cisco.dcbu.sme.xml.SMEDiskGroupObject;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEDiskList;
import com.cisco.dcbu.sme.xml.SMEDiskObject;
import com.cisco.dcbu.sme.xml.SMEDiskPathIndex;
import com.cisco.dcbu.sme.xml.SMEDiskPathObject;
import com.cisco.dcbu.sme.xml.SMEITLObject;
import com.cisco.dcbu.sme.xml.SMEITLStatusEnum;
import com.cisco.dcbu.sme.xml.SMEITNexusObject;
import com.cisco.dcbu.sme.xml.SMELunMapEntry;
import com.cisco.dcbu.sme.xml.SMELunPathConfigEnum;
import com.cisco.dcbu.sme.xml.SMELunPathUserConfig;
import com.cisco.dcbu.sme.xml.SMELunStatusEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPath;
import com.cisco.dcbu.sme.xml.SMEResponseStatusEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless EJB. Apart from the shared logger, its fields hold only injected manager beans, so
 * everything that describes a request, including the cluster, the user credentials and the cached
 * cluster or disk group status, arrives through the SMEContext argument of each call.
 */
@Stateless
public class DiskGroupMgrBean extends MgrHelper implements Serializable, DiskGroupMgr {

	/**
	 * One static logger named "SME" is shared by every instance. Switch communication problems are
	 * logged at warn level, and exceptions thrown by sendReceive are swallowed after logging
	 * rather than rethrown.
	 */
	static Logger _Logger = Logger.getLogger("SME");


	/**
	 * Path discovery bean, used only by getCandidatePathsForDisk to find the paths between zoned
	 * hosts and targets.
	 */
	protected PathMgr pathBean;
	/**
	 * Replication manager used by modifyDisk to sync each active relationship after a successful
	 * metadata-changing operation on a replication source disk.
	 */
	protected RKCMgr rkcBean;

	/**
	 * Container setter injection. The rkcBean field is the only one of the four injected targets
	 * that nothing in this class uses outside modifyDisk.
	 */
	@EJB
	public void setRKCMgrBean(RKCMgr rkcBean)
	{
		this.rkcBean = rkcBean;
	}

	/**
	 * Assigns modelBean, a field this class inherits from MgrHelper. It is used to resolve
	 * fabrics, VSANs, hosts and targets, and to turn WWNs into port names when disk paths are
	 * listed.
	 */
	@EJB
	public void setModelMgrBean(ModelMgr modelBean)
	{
		this.modelBean = modelBean;
	}

	/**
	 * Assigns the inherited clusterBean. It is consulted for cluster type, master key GUID,
	 * metadata mode switching and saving the configuration on all nodes.
	 */
	@EJB
	public void setClusterMgrBean(ClusterMgr clusterBean)
	{
		this.clusterBean = clusterBean;
	}

	/**
	 * Assigns pathBean; see the field comment for its single use.
	 */
	@EJB
	public void setPathMgrBean(PathMgr pathBean)
	{
		this.pathBean = pathBean;
	}

	/**
	 * Sends a CREATE_DISK_GROUP set request built from the whole DiskGroupInfo. On a parsed
	 * response header it returns the switch status, mapped through OperationStatusSMEMapper,
	 * together with the switch's own description. A missing reply, or a message whose header is
	 * not marked as a response, produces a Failure that names the group.
	 */
	public OperationStatus createDiskGroup(SMEContext ctx, DiskGroupInfo diskGroupInfo)
	{
		OperationStatus ret = new OperationStatus();
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		// The master switch address is looked up on every call and not cached, so each operation
		// goes to whichever node is master at that moment. The handler is built with the caller's
		// credentials from the context.
		String masterSwitchIP = getSMEClusterMaster(ctx, diskGroupInfo.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(diskGroupInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskGroupSetReq(diskGroupInfo, SMEOpcodeEnum.CREATE___DISK___GROUP);
		String msgIn = null;
		_Logger.debug("Sending createDiskGroup for " + diskGroupInfo.getClusterName() + " " + diskGroupInfo.getDiskGroupName());
		try {
			// sendReceive throws SMEException on communication failure. The catch below only logs
			// it, so msgIn stays null and the method falls through to the generic failure branch
			// instead of propagating the exception.
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch", se);
		}
		if (msgIn != null) {
			// The reply is parsed from the default-charset bytes of the received string. Every
			// method in this class that talks to the switch parses its reply this same way.
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			// A header without the response flag set means the switch answered with something
			// other than a response to this request, so it is reported as a failure rather than
			// mapped.
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
				ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
			} else {
				ret.setStatus(OperationStatusEnum.Failure);
				ret.setDescription("Failed to create Disk Group: "+diskGroupInfo.getDiskGroupName());
			}
		} else {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Failed to create Disk Group: "+diskGroupInfo.getDiskGroupName());
		}
		_Logger.debug("Operation createDiskGroup returning "+ret.getStatus()+" "+ret.getDescription());
		return ret;
	}

	/**
	 * Deletes a disk group by sending DELETE_DISK_GROUP. The request key is a fresh DiskGroupInfo
	 * carrying only the cluster and group names, so no other attributes reach the switch. Results
	 * are mapped the same way as in createDiskGroup.
	 */
	public OperationStatus deleteDiskGroup(SMEContext ctx, String clusterName, String diskGroupName)
	{
		OperationStatus ret = new OperationStatus();
		DiskGroupInfo diskGroupInfo = new DiskGroupInfo();
		diskGroupInfo.setClusterName(clusterName);
		diskGroupInfo.setDiskGroupName(diskGroupName);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskGroupSetReq(diskGroupInfo, SMEOpcodeEnum.DELETE___DISK___GROUP);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
				ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
			} else {
				ret.setStatus(OperationStatusEnum.Failure);
				ret.setDescription("Failed to delete Disk Group: "+diskGroupInfo.getDiskGroupName());
			}
		} else {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Failed to delete Disk Group: "+diskGroupInfo.getDiskGroupName());
		}
		return ret;
	}

	/**
	 * Suspends, resumes, enables or disables a disk group. The DiskOperation subclass is
	 * translated into an opcode, and only a switch response with SME_SUCCESS turns the result into
	 * Success.
	 */
	public OperationStatus modifyDiskGroup(SMEContext ctx, DiskGroupInfo diskGroupInfo, DiskOperation oper) 
	{
		OperationStatus status = new OperationStatus();
		// This default status is what the caller receives whenever the operation type is not one
		// of the four handled below, the switch cannot be reached, or the reply is not marked as a
		// response.
		status.set(OperationStatusEnum.Failure, "Operation error: not implemented");

		String clusterName = diskGroupInfo.getClusterName();
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());

		SMEOpcodeEnum opCode = null;
		// Operation selection uses instanceof, so subclasses of these operation types map to the
		// same opcode. Any other operation leaves opCode null.
		if (oper instanceof DiskOperationSuspend) {
			opCode = SMEOpcodeEnum.SUSPEND___DISK___GROUP;
		} else if (oper instanceof DiskOperationResume) {
			opCode = SMEOpcodeEnum.RESUME___DISK___GROUP;
		} else if (oper instanceof DiskOperationEnable) {
			opCode = SMEOpcodeEnum.ENABLE___DISK___GROUP;
		} else if (oper instanceof DiskOperationDisable) {
			opCode = SMEOpcodeEnum.DISABLE___DISK___GROUP;
		}

		_Logger.debug("modifyDiskGroup - "+diskGroupInfo.getDiskGroupName() + " operation="+opCode);

		// With a null opcode no message is sent at all, and the "not implemented" failure set
		// above is returned unchanged.
		if (opCode != null) {
			String msgOut = diskGroupMessage.prepareDiskGroupSetReq(diskGroupInfo, opCode);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
			}
			if (msgIn != null) {
				SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					String reason = smeMessage.getMsg_Header().getResponse_Status_Desc();
					// Any response status other than SME_SUCCESS counts as failure here; the
					// mapper used by createDiskGroup is not consulted. The switch description is
					// kept in both cases.
					if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {
						_Logger.warn("modifyDiskGroup - Switch returned failure response: "+reason);
						status.set(OperationStatusEnum.Failure, reason);
					} else {
						_Logger.debug("modifyDiskGroup - Switch returned success response: "+reason);
						status.set(OperationStatusEnum.Success, reason);
					}
				}
			}
		}
		return status;
	}

	/**
	 * Fetches one disk group with a GET request limited to one entry. The result is always a
	 * non-null DiskGroupInfo. Its status stays null when the switch cannot be reached, when it
	 * reports failure, or when it returns no entry, and callers such as rekeyDiskGroup test that
	 * status to decide whether the group was found.
	 */
	public DiskGroupInfo getDiskGroup(SMEContext ctx, String clusterName, String diskGroupName) 
	{
		DiskGroupInfo diskGroupInfo = null;

		diskGroupInfo = new DiskGroupInfo();
		diskGroupInfo.setClusterName(clusterName);
		diskGroupInfo.setDiskGroupName(diskGroupName);
		// The status is cleared explicitly so that a lookup that fills nothing is distinguishable
		// from a real group status.
		diskGroupInfo.setStatus(null);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskGroupGetReq(diskGroupInfo, SMEOperationEnum.SME___OP___GET, 1);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS)
				{
					_Logger.warn("getDiskGroup - Switch returned failure response.");
					return diskGroupInfo;
				}
				// Only the first entry of the returned list is used. An empty list leaves only the
				// requested names set and the status null.
				List diskGroupList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk_Group();
				Iterator it = diskGroupList.iterator();
				if (it.hasNext()) {
					SMEDiskGroupObject diskGroupObject = (SMEDiskGroupObject)it.next();
					SMEDiskGroupIndex index = diskGroupObject.getIndex();
					SMEDiskGroupData data = diskGroupObject.getData();
					diskGroupInfo.setClusterName(index.getCluster_Name());
					diskGroupInfo.setDiskGroupName(index.getDisk_Group_Name());
					// The numeric ID is turned into a String by concatenating it with an empty
					// string.
					diskGroupInfo.setId(""+data.getID());
					// LunStatusMapper converts the switch's LUN status into a DiskGroupStatusEnum;
					// rekeyDiskGroup later requires this value to be Ready.
					diskGroupInfo.setStatus(LunStatusMapper.convertStatusToDiskGroup(data.getLuns_Status()));
					diskGroupInfo.setProgress(data.getProgress());
					diskGroupInfo.setTotalDisks(data.getTotal_Disks());
				}
			}
		}
		return diskGroupInfo;
	}

	/**
	 * Lists all disk groups of a cluster by paging with GET_NEXT requests. The result is never
	 * null; any failure mid-way returns the groups gathered so far instead of an error.
	 */
	public ArrayList<DiskGroupInfo> getDiskGroupInfoList(SMEContext ctx, String clusterName)
	{
		ArrayList<DiskGroupInfo> diskGroups = null;

		diskGroups = new ArrayList<DiskGroupInfo>();

		// no disk group name, so that all disk groups of the cluster are fetched
		DiskGroupInfo diskGroupInfo = new DiskGroupInfo();
		diskGroupInfo.setClusterName(clusterName);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();

		// receivedCount is reset at the top of each pass, so a pass whose send or parse fails
		// counts zero and ends the loop.
		int receivedCount = 0;
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		// Paging continues only while a page comes back completely full. For example, if the limit
		// were 50 and the cluster had 120 groups, the passes would receive 50, 50 and 20, and the
		// loop would stop after the 20. With exactly 100 groups a third request returns zero and
		// ends the loop.
		do
		{
			receivedCount = 0;
			// The request carries diskGroupInfo as the cursor. On the first pass it holds only the
			// cluster name; afterwards it is the last group received, so GET_NEXT continues after
			// that entry.
			String msgOut = diskGroupMessage.prepareDiskGroupGetReq(diskGroupInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_DISK_GROUPS_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
			}
			if (msgIn != null) {
				SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS)
					{
						_Logger.warn("Switch returned failure response.");
						// A non-success response aborts paging and returns the partial list, so
						// callers cannot tell a truncated list from a complete one.
						return diskGroups;
					}
					List diskGroupList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk_Group();
					Iterator it = diskGroupList.iterator();
					while (it.hasNext()) {
						SMEDiskGroupObject diskGroupObject = (SMEDiskGroupObject)it.next();
						SMEDiskGroupIndex index = diskGroupObject.getIndex();
						SMEDiskGroupData data = diskGroupObject.getData();
						DiskGroupInfo dgi = new DiskGroupInfo();
						dgi.setClusterName(clusterName);
						// The cluster name reported by the switch overrides the one set on the
						// line before.
						dgi.setClusterName(index.getCluster_Name());
						dgi.setDiskGroupName(index.getDisk_Group_Name());
						dgi.setId(""+data.getID());
						dgi.setStatus(LunStatusMapper.convertStatusToDiskGroup(data.getLuns_Status()));
						dgi.setProgress(data.getProgress());
						dgi.setTotalDisks(data.getTotal_Disks());
						diskGroups.add(dgi);
						// The last group of this page becomes the cursor for the next request;
						// this reassignment is what moves the paging forward.
						diskGroupInfo = dgi;
						receivedCount++;
					}
				}
			}
		} while (receivedCount == Limits.MAX_DISK_GROUPS_IN_REQUEST);
		return diskGroups;
	}

	/**
	 * Builds the navigation tree for the context's cluster, with one node per disk group and each
	 * node filled with its disk names. It pages through groups the same way as
	 * getDiskGroupInfoList, but the cluster name comes from ctx rather than a parameter.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<DiskGroupTreeNode> getDiskGroupTreeNodes(SMEContext ctx) {
		ArrayList<DiskGroupTreeNode> diskGroups = null;
		diskGroups = new ArrayList<DiskGroupTreeNode>();

		DiskGroupInfo diskGroupInfo = new DiskGroupInfo();
		diskGroupInfo.setClusterName(ctx.getCluster().getClusterName());
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();

		int receivedCount = 0;
		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		do {
			receivedCount = 0;
			String msgOut = diskGroupMessage.prepareDiskGroupGetReq(diskGroupInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_DISK_GROUPS_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
			}
			if (msgIn != null) {
				SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS)
					{
						_Logger.warn("getDiskGroupTreeNodes - Switch returned failure response.");
						return diskGroups;
					}
					List diskGroupList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk_Group();
					Iterator it = diskGroupList.iterator();
					while (it.hasNext()) {
						DiskGroupTreeNode diskGroupTreeNode = new DiskGroupTreeNode();
						SMEDiskGroupObject diskGroupObject = (SMEDiskGroupObject)it.next();
						diskGroupTreeNode.setClusterName(diskGroupObject.getIndex().getCluster_Name());
						diskGroupTreeNode.setDiskGroupName(diskGroupObject.getIndex().getDisk_Group_Name());
						diskGroupTreeNode.setStatus(LunStatusMapper.convertStatusToDiskGroup(diskGroupObject.getData().getLuns_Status()));
						// Each group triggers its own paged disk-name listing, so the number of
						// switch round trips grows with both the number of groups and the number
						// of disks.
						diskGroupTreeNode.setDisks(getDiskTreeNodes(ctx, diskGroupTreeNode.getDiskGroupName()));
						diskGroups.add(diskGroupTreeNode);
						// The cursor object is updated in place with the names of the last group
						// processed; the next GET_NEXT request then continues after this group.
						diskGroupInfo.setClusterName(diskGroupTreeNode.getClusterName());
						diskGroupInfo.setDiskGroupName(diskGroupTreeNode.getDiskGroupName());
						receivedCount++;
					}
				}
			}
		} while (receivedCount == Limits.MAX_DISK_GROUPS_IN_REQUEST);
		return diskGroups;
	}

	/**
	 * Sends a CREATE_DISK request built from the DiskInfo. The null third argument means no
	 * operation-specific details are attached. The failure text names both the disk and its group.
	 */
	public OperationStatus addDisk(SMEContext ctx, DiskInfo diskInfo) {
		OperationStatus ret = new OperationStatus();
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, diskInfo.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(diskInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskSetReq(diskInfo, SMEOpcodeEnum.CREATE___DISK, null);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
				ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
			} else {
				ret.setStatus(OperationStatusEnum.Failure);
				ret.setDescription("Failed to add Disk : "+diskInfo.getDiskName()+" to Disk Group: "+diskInfo.getDiskGroupName());
			}
		} else {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Failed to add Disk : "+diskInfo.getDiskName()+" to Disk Group: "+diskInfo.getDiskGroupName());
		}
		return ret;
	}

	/**
	 * Deletes a disk by sending DELETE_DISK with a DiskInfo that carries only the cluster, group
	 * and disk names as its key.
	 */
	public OperationStatus deleteDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		OperationStatus ret = new OperationStatus();
		DiskInfo diskInfo = new DiskInfo();
		diskInfo.setClusterName(clusterName);
		diskInfo.setDiskGroupName(diskGroupName);
		diskInfo.setDiskName(diskName);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskSetReq(diskInfo, SMEOpcodeEnum.DELETE___DISK, null);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
				ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
			} else {
				ret.setStatus(OperationStatusEnum.Failure);
				ret.setDescription("Failed to delete Disk : "+diskInfo.getDiskName()+" from Disk Group: "+diskInfo.getDiskGroupName());
			}
		} else {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Failed to delete Disk : "+diskInfo.getDiskName()+" from Disk Group: "+diskInfo.getDiskGroupName());
		}
		return ret;
	}

	/**
	 * Clears IT nexus discovery on the context's cluster by delegating to sendITNexusClear with no
	 * ITInfo; nothing is returned and failures are only logged.
	 */
	public void diskCleanup(SMEContext ctx) {
		sendITNexusClear(ctx);
	}

	/**
	 * Public entry point that always applies the replication destination checks. Internal callers
	 * that must act on destination disks use the four-argument form with checkRKC set to false.
	 */
	public OperationStatus modifyDisk(SMEContext ctx, DiskInfo diskInfo, DiskOperation oper) {
		return modifyDisk(ctx, diskInfo, oper, true);
	}

	/**
	 * Applies one DiskOperation to a disk while taking disk key replication into account. It loads
	 * the disk's relationship map, rejects operations that replication forbids, validates any key
	 * GUID with the key manager, and suspends the destination chain when the disk is an active
	 * source. It then sends the switch request and, on success, syncs each active relationship.
	 * checkRKC only controls the checks for disks that are active replication destinations.
	 */
	public OperationStatus modifyDisk(SMEContext ctx, DiskInfo diskInfo, DiskOperation oper, boolean checkRKC) {
		OperationStatus status = new OperationStatus();
		// This remains the result whenever no opcode is matched, the switch reply is missing, or
		// the reply is not marked as a response.
		status.set(OperationStatusEnum.Failure, "Operation error: not implemented");

		String clusterName = diskInfo.getClusterName();
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());

		SMEOpcodeEnum opCode = null;
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		// A fresh map is kept if the lookup below throws for any reason; its isActiveSource and
		// isActiveDestination answers then decide every replication check that follows.
		RKCRelationshipMapInfo rkcMap = new RKCRelationshipMapInfo();
		try {
			rkcMap = ckmcBean.getRKCRelationshipMap(diskInfo.getClusterName(), diskInfo.getVpd().getVendorId(), diskInfo.getVpd().getProductId(), diskInfo.getWwn());
		} catch(Exception e) {
			// no relationship map, the disk is treated as not being in replication
		}
		// For an active source, only operations that touch disk metadata are refused. Enable or
		// Disable without prepareData, and every other operation type, pass through to the checks
		// below.
		if (rkcMap.isActiveSource()) {
			// Only fail if we are trying to modify meta data for the disk
			if (oper instanceof DiskOperationEnable) {
				DiskOperationEnable doe = (DiskOperationEnable)oper;
				if (doe.isPrepareData())
				{
					status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk.");
					return status;
				}
			} else if (oper instanceof DiskOperationDisable) {
				DiskOperationDisable doe = (DiskOperationDisable)oper;
				if (doe.isPrepareData())
				{
					status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk.");
					return status;
				}
			} else if (oper instanceof DiskOperationRekey) {
				status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk.");
				return status;
			}
		}
		// Each branch chooses the opcode and then applies its own preconditions. Suspend, Enable,
		// Disable, ModifyKey, Recover and Rekey refuse an active destination disk when checkRKC is
		// true. ReadOnly, Resume and Signature apply no destination check.
		if (oper instanceof DiskOperationSuspend) {
			opCode = SMEOpcodeEnum.SUSPEND___DISK;
			// suspendChain calls back into this method with checkRKC false, because the disk it
			// suspends is by definition an active destination and would otherwise be refused here.
			if (checkRKC && rkcMap.isActiveDestination())
			{
				status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk as a destination.");
				return status;
			}
		} else if (oper instanceof DiskOperationResume) {
			opCode = SMEOpcodeEnum.RESUME___DISK;
		} else if (oper instanceof DiskOperationEnable) {
			opCode = SMEOpcodeEnum.ENABLE___DISK;
			if (checkRKC && rkcMap.isActiveDestination())
			{
				status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk as a destination.");
				return status;
			}
			DiskOperationEnable doe = (DiskOperationEnable)oper;
			// A null or empty GUID skips the key manager lookup. Otherwise the GUID must be known
			// to the cluster's key manager or the call fails before anything is sent to the
			// switch.
			if (doe.getGUID() != null && doe.getGUID().length() > 0 && !ckmcBean.isValidDiskKey(ctx, clusterName, doe.getGUID()))
			{
				status.set(OperationStatusEnum.Failure, "GUID: "+doe.getGUID()+" not found.");
				return status;
			}
		} else if (oper instanceof DiskOperationDisable) {
			opCode = SMEOpcodeEnum.DISABLE___DISK;
			if (checkRKC && rkcMap.isActiveDestination())
			{
				status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk as a destination.");
				return status;
			}
		} else if (oper instanceof DiskOperationModifyKey) {
			opCode = SMEOpcodeEnum.MODIFY___KEY___DISK;
			if (checkRKC && rkcMap.isActiveDestination())
			{
				status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk as a destination.");
				return status;
			}
		} else if (oper instanceof DiskOperationRecover) {
			opCode = SMEOpcodeEnum.RECOVER___DISK;
			DiskOperationRecover dor = (DiskOperationRecover)oper;
			// For Recover, the GUID is validated before the destination check, so an unknown GUID
			// is reported even on an active destination disk; Enable checks in the opposite order.
			if (dor.getGUID() != null && dor.getGUID().length() > 0 && !ckmcBean.isValidDiskKey(ctx, clusterName, dor.getGUID()))
			{
				status.set(OperationStatusEnum.Failure, "GUID: "+dor.getGUID()+" not found.");
				return status;
			}
			if (checkRKC && rkcMap.isActiveDestination())
			{
				status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk as a destination.");
				return status;
			}
		} else if (oper instanceof DiskOperationRekey) {
			opCode = SMEOpcodeEnum.REKEY___DISK;
			if (checkRKC && rkcMap.isActiveDestination())
			{
				status.set(OperationStatusEnum.Failure, "Operation not permitted at this time.  You must first disable all Disk Key Replication relationships involving this disk as a destination.");
				return status;
			}
		} else if (oper instanceof DiskOperationReadOnly) {
			opCode = SMEOpcodeEnum.UPDATE___DISK___READ___ONLY___KEY;
			DiskOperationReadOnly dor = (DiskOperationReadOnly)oper;
			if (dor.getGUID() != null && dor.getGUID().length() > 0 && !ckmcBean.isValidDiskKey(ctx, clusterName, dor.getGUID()))
			{
				status.set(OperationStatusEnum.Failure, "GUID: "+dor.getGUID()+" not found.");
				return status;
			}
		} else if (oper instanceof DiskOperationSignature) {
			// The signature metadata update has no replication or GUID precondition in this
			// method. signatureModeConversion relies on that when it sends this operation for
			// every pending disk.
			opCode = SMEOpcodeEnum.UPDATE___DISK___METADATA;
		}

		_Logger.debug("modifyDisk - "+diskInfo.getDiskGroupName() + ":"+diskInfo.getDiskName() + " operation="+opCode);

		// Destination disks are suspended before the switch request is sent. If any suspension
		// fails, its status is returned and the source disk is left untouched on the switch.
		if (rkcMap.isActiveSource()) {
			_Logger.debug("modifyDisk - is active Source Disk in Disk Key Replication, suspending Destination disks");
			if (oper instanceof DiskOperationEnable ||
				oper instanceof DiskOperationDisable ||
				oper instanceof DiskOperationModifyKey ||
				oper instanceof DiskOperationRekey ||
				oper instanceof DiskOperationRecover)
			{
				OperationStatus suspendStatus = this.suspendChain(ctx, rkcMap);
				if (!OperationStatusEnum.Success.equals(suspendStatus.getStatus()))
				{
					return suspendStatus;
				}
			}

		}

		if (opCode != null) {
			// The operation object is passed along so that the message builder can add
			// operation-specific fields such as a GUID or the prepareData flag.
			String msgOut = diskGroupMessage.prepareDiskSetReq(diskInfo, opCode, oper);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
			}
			if (msgIn != null) {
				SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					String reason = smeMessage.getMsg_Header().getResponse_Status_Desc();
					if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {
						_Logger.warn("modifyDisk - Switch returned failure response: "+reason);
						status.set(OperationStatusEnum.Failure, reason);
					} else {
						_Logger.debug("modifyDisk - Switch returned success response: "+reason);
						status.set(OperationStatusEnum.Success, reason);
					}
				}
			}
		}

		// Syncing runs only after the switch has accepted the operation, and only for the same
		// five operation types that triggered the suspension above.
		if (OperationStatusEnum.Success.equals(status.getStatus())) {
			if (rkcMap.isActiveSource()) {
				_Logger.debug("modifyDisk - is active Source Disk in Disk Key Replication, suspending Destination disks");
				if (oper instanceof DiskOperationEnable ||
					oper instanceof DiskOperationDisable ||
					oper instanceof DiskOperationModifyKey ||
					oper instanceof DiskOperationRekey ||
					oper instanceof DiskOperationRecover)
				{
					boolean somefailed = false;
					// Every relationship in the source list whose status is Active is synced. One
					// failing sync does not stop the others.
					for (RKCRelationshipInfo ri:rkcMap.getSourceList()) {
						if (RKCRelationshipStatusEnum.Active.equals(ri.getStatus())) {
							// Sync
							ArrayList<OperationStatus> res = this.rkcBean.sync(ctx, ri);
							for (OperationStatus os:res) {
								if (!OperationStatusEnum.Success.equals(os.getStatus())) {
									somefailed = true;
								}
							}
						}
					}
					// A failed sync changes only the description. The returned status stays
					// Success, because the primary operation on the switch has already been
					// applied.
					if (somefailed) {
						status.setDescription("Primary operation succeeded.  One or more Sync operations failed.  Check the status of your Disk Key Replication relationships and associated disks.");
					}
				}
			}
		}

		return status;
	}

	/**
	 * Recursively suspends every destination disk reachable through the active relationships in
	 * rkcMap, so that a chain A to B to C suspends both B and C. It stops and returns the first
	 * failure it meets, leaving any disks already suspended in that state. It returns Success when
	 * every active relationship has been handled.
	 */
	private OperationStatus suspendChain(SMEContext ctx, RKCRelationshipMapInfo rkcMap)
	{
		// Key manager beans are cached per destination cluster for the duration of this call only;
		// each recursive call starts with its own empty cache.
		HashMap<String, CKMCFacade> cluster2ckmcList = new HashMap<String, CKMCFacade>();

		for (RKCRelationshipInfo rel:rkcMap.getSourceList()) {
			if (RKCRelationshipStatusEnum.Active.equals(rel.getStatus())) {
				//  Suspend Chain of Destinations
				DiskInfo di = this.getDisk(ctx, rel.getDestClusterName(), rel.getDestGroupName(), rel.getDestName());
				if (di.getStatus() == null) {
					OperationStatus stat = new OperationStatus();
					stat.set(OperationStatusEnum.Failure, "Failed to look up Disk " + rel.getDestClusterName() + " " + rel.getDestGroupName() + " " + rel.getDestName() + " in active Disk Key Replication relationship");
					_Logger.info(stat.getDescription());
					return stat;
				}
				// Disks already in Failure or Suspend are not sent another suspend request, but
				// their own relationships are still followed below.
				if (!di.getStatus().equals(DiskStatusEnum.Failure) && !di.getStatus().equals(DiskStatusEnum.Suspend)) {
					// checkRKC is false so that the destination check in modifyDisk does not
					// reject suspending a disk that is itself an active destination.
					OperationStatus stat = this.modifyDisk(ctx, di, new DiskOperationSuspend(), false);
					if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
						_Logger.info("Warning: There was a problem suspending disk for " + rel.getDestClusterName() + " " + rel.getDestGroupName() + " " + rel.getDestName());
						stat.setDescription("Failed to suspend Disk " + rel.getDestClusterName() + " " + rel.getDestGroupName() + " " + rel.getDestName() + " in active Disk Key Replication relationship: " + stat.getDescription());
						return stat;
					}
				}
				CKMCFacade ckmcBean = cluster2ckmcList.get(rel.getDestClusterName());
				if (ckmcBean == null) {
					ckmcBean = getCKMCBean(ctx, rel.getDestClusterName());
					cluster2ckmcList.put(rel.getDestClusterName(), ckmcBean);
				}
				// Fetches the destination disk's own relationship map from its own cluster's key
				// manager, so the chain can cross clusters.
				RKCRelationshipMapInfo recurseMap = ckmcBean.getRKCRelationshipMap(rel.getDestClusterName(), rel.getDestVendor(), rel.getDestProduct(), rel.getDestWwn());
				if (rkcMap.isActiveSource()) {
					OperationStatus suspendStatus = this.suspendChain(ctx, recurseMap);
					if (!OperationStatusEnum.Success.equals(suspendStatus.getStatus()))
					{
						return suspendStatus;
					}
				}
			}
		}
		// Reached only when no active relationship produced a failure, including the case where
		// the source list has no active entries.
		OperationStatus stat = new OperationStatus();
		stat.set(OperationStatusEnum.Success, "Success");
		return stat;
	}

	/**
	 * Stops data preparation by sending a Disable with prepareData set, and only when the switch
	 * reports the disk as Preparing. Any other status, including a null status from a failed
	 * lookup, returns a Failure saying the disk is not in data preparation.
	 */
	public OperationStatus stopDiskDataPreparation(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		OperationStatus stat = new OperationStatus();
		// The success text tells the user only that the request was sent. The switch applies the
		// change asynchronously, so a later refresh is needed to confirm it.
		stat.set(OperationStatusEnum.Success, "Request sent, refresh Disk page to verify");

		DiskInfo di = this.getDisk(ctx, clusterName, diskGroupName, diskName);
		if (DiskStatusEnum.Preparing.equals(di.getStatus())){
			DiskOperationDisable operation = new DiskOperationDisable();
			operation.setPrepareData(true);

			// checkRKC is false so that a disk that is an active replication destination can still
			// stop its preparation. modifyDisk's active-source check still refuses a Disable with
			// prepareData when the disk is an active source.
			OperationStatus modstat = this.modifyDisk(ctx, di, operation, false);
			// The modifyDisk status is returned only on failure; on success the optimistic message
			// prepared above is returned instead.
			if (OperationStatusEnum.Success != modstat.getStatus()) {
				return modstat;
			}
		} else {
			stat.set(OperationStatusEnum.Failure, "Disk "+diskName+" is not in data preparation");
		}
		return stat;
	}

	/**
	 * Fetches one disk with a GET request limited to one entry and fills a DiskInfo with its
	 * identity, VPD, progress, status, paths count and capacity. The result is never null. Its
	 * status stays null when the switch is unreachable, reports failure, or returns no entry, and
	 * suspendChain and masterKeyRekey use that null status to detect a lookup failure.
	 */
	@SuppressWarnings("unchecked")
	public DiskInfo getDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName) 
	{
		DiskInfo diskInfo = null;

		diskInfo = new DiskInfo();
		diskInfo.setClusterName(clusterName);
		diskInfo.setDiskGroupName(diskGroupName);
		diskInfo.setDiskName(diskName);
		diskInfo.setStatus(null);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskGetReq(diskInfo, SMEOperationEnum.SME___OP___GET, 1);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS)
				{
					_Logger.warn("getDisk - Switch returned failure response.");
					return diskInfo;
				}
				// The disk entries arrive in the same disk group response structure, under
				// getDisk. Only the first entry is used.
				List diskGroupList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk();
				Iterator it = diskGroupList.iterator();
				if (it.hasNext()) {
					SMEDiskObject diskObject = (SMEDiskObject)it.next();
					SMEDiskIndex index = diskObject.getIndex();
					SMEDiskData data = diskObject.getData();
					diskInfo.setClusterName(index.getCluster_Name());
					diskInfo.setDiskGroupName(index.getDisk_Group_Name());
					diskInfo.setDiskName(index.getDisk_Name());
					// DiskVPD is built from vendor, product and device IDs.
					// getCandidatePathsForDisk later compares these objects to match discovered
					// disks against configured ones.
					DiskVPD vpd = new DiskVPD(index.getDisk_VPD().getVendor_ID(), index.getDisk_VPD().getProduct_ID(), index.getDisk_VPD().getDevice_ID());
					diskInfo.setVpd(vpd);
					diskInfo.setId(""+data.getID());
					diskInfo.setProgress(data.getProgress());
					diskInfo.setPrepareDataTimeLeft(data.getPrepare_Data_Remaining_Time());
					diskInfo.setDataPreparationDescription(data.getDP_Status_Desc());
					// The WWN is taken from the disk device ID. modifyDisk passes it to the key
					// manager to find replication relationships, and getDiskDetailInfo uses it to
					// match LUN map entries.
					diskInfo.setWwn(data.getDisk_Device_ID());
					diskInfo.setStatus(LunStatusMapper.convertStatusToDisk(data.getStatus()));
					diskInfo.setStatusDescription(data.getStatus_Desc());
					// When the switch sends no status text, the text is derived from the enum. For
					// example, a Preparing disk at progress 40 becomes "Preparing 40% Complete",
					// while any other status shows just its enum name.
					if (diskInfo.getStatusDescription() == null || diskInfo.getStatusDescription().length() == 0) {
						diskInfo.setStatusDescription(diskInfo.getStatus().toString());
						if (DiskStatusEnum.Preparing.equals(diskInfo.getStatus())) {
							diskInfo.setStatusDescription(diskInfo.getStatus().toString()+" "+diskInfo.getProgress()+"% Complete");
						}
					}
					diskInfo.setTotalPaths(data.getTotal_Paths());
					// The capacity arrives as a hex block count and is turned into a readable size
					// by mapCapacity.
					diskInfo.setCapacity(this.mapCapacity(data.getCapacity()));
				}
			}
		}
		return diskInfo;
	}

	/**
	 * Asks the switch to verify one disk with a dedicated verify request. The switch's own
	 * description is returned with Success or Failure, and "Disk not verified." is kept when the
	 * switch gives no usable response.
	 */
	public OperationStatus verifyDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName) {
		OperationStatus stat = new OperationStatus();

		stat.set(OperationStatusEnum.Failure, "Disk not verified.");
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskVerifyReq(clusterName, diskGroupName, diskName);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS)
				{
					_Logger.warn("verify Disk returned failure response.");
					stat.set(OperationStatusEnum.Failure, smeMessage.getMsg_Header().getResponse_Status_Desc());
				} else {
					stat.set(OperationStatusEnum.Success, smeMessage.getMsg_Header().getResponse_Status_Desc());
				}
			}
		}
		return stat;
	}

	/**
	 * Builds the full detail view of one disk. It first fetches the disk itself, including key
	 * GUID, signature information and whether the cluster is in signature mode. It then lists the
	 * disk's paths and enriches each with its SME interface and a flag saying whether the path is
	 * used for data preparation.
	 */
	public DiskDetailInfo getDiskDetailInfo(SMEContext ctx, String clusterName, String diskGroupName, String diskName) 
	{
		DiskInfo diskInfo = new DiskInfo();
		diskInfo.setClusterName(clusterName);
		diskInfo.setDiskGroupName(diskGroupName);
		diskInfo.setDiskName(diskName);

		DiskDetailInfo ddi = new DiskDetailInfo();
		ddi.setClusterName(diskInfo.getClusterName());
		ddi.setDiskGroupName(diskInfo.getDiskGroupName());
		ddi.setDiskName(diskInfo.getDiskName());

		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskGetReq(diskInfo, SMEOperationEnum.SME___OP___GET, 1);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				// A failed switch lookup returns immediately with a null status and no paths. A
				// missing reply or one not marked as a response falls through and still gathers
				// paths.
				if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {
					_Logger.warn("getDisk - Switch returned failure response.");
					ddi.setStatus(null);
					return ddi;
				}
				List diskGroupList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk();
				Iterator it = diskGroupList.iterator();
				if (it.hasNext()) {
					SMEDiskObject diskObject = (SMEDiskObject)it.next();
					SMEDiskIndex index = diskObject.getIndex();
					SMEDiskData data = diskObject.getData();
					ddi.setClusterName(index.getCluster_Name());
					ddi.setDiskGroupName(index.getDisk_Group_Name());
					ddi.setDiskName(index.getDisk_Name());
					DiskVPD vpd = new DiskVPD(index.getDisk_VPD().getVendor_ID(), index.getDisk_VPD().getProduct_ID(), index.getDisk_VPD().getDevice_ID());
					ddi.setVpd(vpd);
					ddi.setId(""+data.getID());
					ddi.setProgress(data.getProgress());
					ddi.setPrepareDataTimeLeft(data.getPrepare_Data_Remaining_Time());
					ddi.setDataPreparationDescription(data.getDP_Status_Desc());
					ddi.setStatus(LunStatusMapper.convertStatusToDisk(data.getStatus()));
					ddi.setStatusDescription(data.getStatus_Desc());
					if (ddi.getStatusDescription() == null || ddi.getStatusDescription().length() == 0) {
						ddi.setStatusDescription(ddi.getStatus().toString());
						if (DiskStatusEnum.Preparing.equals(ddi.getStatus())) {
							ddi.setStatusDescription(ddi.getStatus().toString()+" "+ddi.getProgress()+"% Complete");
						}
					}
					ddi.setTotalPaths(data.getTotal_Paths());
					ddi.setGUID(data.getGUID());
					ddi.setCapacity(this.mapCapacity(data.getCapacity()));
					ddi.setWwn(data.getDisk_Device_ID());
					
					// Signature details are attached only when the switch marks them as present
					// and supplies them; otherwise the signature field keeps whatever
					// DiskDetailInfo starts with.
					if (data.isSetSig_Info() && data.getSig_Info() != null) {
						DiskSignatureInfo sig = new DiskSignatureInfo();
						sig.setAlgorithm(EncryptionAlgoMapper.mapTo(data.getSig_Info().getEncrypt_Algo()));
						sig.setClusterName(data.getSig_Info().getCluster_Name());
						sig.setCloneGUID(data.getSig_Info().getClone_GUID());
						sig.setGUID(data.getSig_Info().getGUID());
						sig.setStatus(LunStatusMapper.convertStatusToDisk(data.getSig_Info().getStatus()));
						ddi.setSignature(sig);
					}

					// This requires one more call through the cluster bean for every detail
					// request; signature mode is true only for clusters of type DiskSignature.
					ClusterInfo ci = clusterBean.getClusterInfo(ctx, clusterName);
					if (ClusterTypeEnum.DiskSignature.equals(ci.getType())) {
						ddi.setSignatureMode(true); // cluster is set for disk signature mode
					} else {
						ddi.setSignatureMode(false); // cluster is not set for disk signature mode
					}
				}
			}
		}
		// The path list comes from getDiskPathInfoList, which itself makes one switch round trip
		// per page of paths plus one per path. The loop below adds one more IT nexus round trip
		// per path.
		ArrayList<DiskPathInfo> dpl = this.getDiskPathInfoList(ctx, clusterName, diskGroupName, diskName);
		ArrayList<PathInfo> pathList = new ArrayList<PathInfo>();
		if (dpl != null) {
			for (DiskPathInfo dpi:dpl) {
				PathInfo pi = dpi.getPath();

				ITNexusMessage itNexusMessage = new ITNexusMessage();
				// The same handler, bound to the master switch resolved above, is reused for every
				// per-path request.
				msgOut = itNexusMessage.prepareITNexusGetReq(ctx, pi, SMEOperationEnum.SME___OP___GET, Limits.MAX_DISK_PATHS_IN_REQUEST);
				msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch "+se.getMessage());
					// A path whose request fails to send is dropped from the result entirely, not
					// just left without interface data.
					continue;
				}
				if (msgIn != null) {
					SMEMessage smeMessage = itNexusMessage.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));
					try {
						if (itNexusMessage.analyzeResponse(smeMessage)) {
							List<SMEITNexusObject> itnexusobjList = smeMessage.getTable_Data().getI_T_Nexus_Get_Resp().getI_T_Nexuses();
							// Interface and data-preparation details are filled only when exactly
							// one IT nexus matches; zero or several leave the path without them.
							if (itnexusobjList.size() == 1) {
								SMEITNexusObject itnobj = itnexusobjList.get(0);
								// The interface label joins the node name and interface index with
								// a dash. For example, node "sw1" and index 5 give "sw1-5".
								String intf = itnobj.getData().getInterface().getNode_Name() + "-";
								intf += itnobj.getData().getInterface().getIf_Index();
								pi.setSmeInterface(intf);
								if (itnobj.getData().getLunMap() != null && itnobj.getData().getLunMap().getLun_Entry() != null) {
									List<SMELunMapEntry> lunMap = itnobj.getData().getLunMap().getLun_Entry();
									for (SMELunMapEntry me:lunMap) {
										// Only LUN map entries whose disk device ID equals this
										// disk's WWN count; each null link in the chain is checked
										// so a partial entry is skipped instead of throwing.
										if (me != null && me.getLUN_Path() != null && me.getLUN_Path().getLun() != null && me.getLUN_Path().getLun().getDisk_Device_ID() != null && me.getLUN_Path().getLun().getDisk_Device_ID().equals(ddi.getWwn())) {
											String dpStr = me.getLUN_Path().getIsDPLunPath();
											// Any non-empty isDPLunPath value marks the path as a
											// data-preparation path; the content of the string is
											// not examined.
											if (dpStr != null && dpStr.length() > 0) {
												pi.setDataPreparePath(true);
											}
										}
									}
								}
							}
						}
					} catch (SMEException e) {
						_Logger.warn("TapeDeviceDetails - problem fetching interface info: "+e.getMessage());
					}
					// The path is added whenever a reply arrived, even if analyzeResponse rejected
					// it or threw, so such paths appear without interface details.
					pathList.add(pi);
				}
			}
		}
		ddi.setPaths(pathList);

		return ddi;
	}

	/**
	 * Lists every disk of one disk group by paging GET_NEXT requests of MAX_DISKS_IN_REQUEST
	 * entries, using the last disk received as the cursor. Each entry is mapped exactly as in
	 * getDisk. The list is never null, and a failure part-way returns what was gathered so far.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<DiskInfo> getDiskInfoList(SMEContext ctx, String clusterName, String diskGroupName)
	{
		ArrayList<DiskInfo> disks = null;

		disks = new ArrayList<DiskInfo>();

		DiskInfo diskInfoLast = new DiskInfo();
		diskInfoLast.setClusterName(clusterName);
		diskInfoLast.setDiskGroupName(diskGroupName);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();

		int receivedCount = 0;
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		do
		{
			receivedCount = 0;
			// On the first pass the cursor holds only the cluster and group names; afterwards it
			// is the last full DiskInfo received.
			String msgOut = diskGroupMessage.prepareDiskGetReq(diskInfoLast, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_DISKS_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
			}
			if (msgIn != null) {
				SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS)
					{
						_Logger.warn("Switch returned failure response.");
						return disks;
					}
					List diskGroupList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk();
					Iterator it = diskGroupList.iterator();
					while (it.hasNext()) {
						SMEDiskObject diskObject = (SMEDiskObject)it.next();
						SMEDiskIndex index = diskObject.getIndex();
						SMEDiskData data = diskObject.getData();
						DiskInfo diskInfo = new DiskInfo();
						diskInfo.setClusterName(clusterName);
						diskInfo.setDiskGroupName(diskGroupName);
						diskInfo.setClusterName(index.getCluster_Name());
						diskInfo.setDiskGroupName(index.getDisk_Group_Name());
						diskInfo.setDiskName(index.getDisk_Name());
						DiskVPD vpd = new DiskVPD(index.getDisk_VPD().getVendor_ID(), index.getDisk_VPD().getProduct_ID(), index.getDisk_VPD().getDevice_ID());
						diskInfo.setVpd(vpd);
						diskInfo.setId(""+data.getID());
						diskInfo.setProgress(data.getProgress());
						diskInfo.setPrepareDataTimeLeft(data.getPrepare_Data_Remaining_Time());
						diskInfo.setDataPreparationDescription(data.getDP_Status_Desc());
						diskInfo.setStatus(LunStatusMapper.convertStatusToDisk(data.getStatus()));
						diskInfo.setStatusDescription(data.getStatus_Desc());
						if (diskInfo.getStatusDescription() == null || diskInfo.getStatusDescription().length() == 0) {
							diskInfo.setStatusDescription(diskInfo.getStatus().toString());
							if (DiskStatusEnum.Preparing.equals(diskInfo.getStatus())) {
								diskInfo.setStatusDescription(diskInfo.getStatus().toString()+" "+diskInfo.getProgress()+"% Complete");
							}
						}
						diskInfo.setTotalPaths(data.getTotal_Paths());
						diskInfo.setCapacity(this.mapCapacity(data.getCapacity()));
						diskInfo.setWwn(data.getDisk_Device_ID());
						disks.add(diskInfo);
						// Advancing the cursor to the last disk of this page is what lets the next
						// request continue where this one ended.
						diskInfoLast = diskInfo;
						receivedCount++;
					}
				}
			}
		} while (receivedCount == Limits.MAX_DISKS_IN_REQUEST);
		return disks;
	}

	/**
	 * Lists the disk names of one group in the context's cluster, using the lighter name-list
	 * request and its own page size, MAX_DISKS_IN_LIST_REQUEST. Each name becomes a DiskTreeNode
	 * with no other fields set.
	 */
	public ArrayList<DiskTreeNode> getDiskTreeNodes(SMEContext ctx, String diskGroupName)
	{
		ArrayList<DiskTreeNode> disks = new ArrayList<DiskTreeNode>();
		DiskInfo diskInfo = new DiskInfo();
		String clusterName = ctx.getCluster().getClusterName();
		diskInfo.setClusterName(clusterName);
		diskInfo.setDiskGroupName(diskGroupName);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		int receivedCount = 0;
		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		do
		{
			receivedCount = 0;
			String msgOut = diskGroupMessage.prepareDiskListGetReq(diskInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_DISKS_IN_LIST_REQUEST);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
			}
			if (msgIn != null) {
				SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {
						_Logger.warn("getDiskTreeNodes - Switch returned failure response.");
						return disks;
					}
					SMEDiskList diskList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk_List();
					List<String> nameList = diskList.getData().getDisk_Name();
					Iterator it = nameList.iterator();
					while (it.hasNext()) {
						String diskName = (String)it.next();
						// Null names are skipped and not counted, so a full page that contains a
						// null counts short and ends the paging.
						if (diskName != null) {
							DiskTreeNode diskTreeNode = new DiskTreeNode();
							diskTreeNode.setDiskName(diskName);
							disks.add(diskTreeNode);
							// The cursor object is reused and overwritten with the last name
							// received, and the next GET_NEXT request starts after it.
							diskInfo.setClusterName(clusterName);
							diskInfo.setDiskGroupName(diskGroupName);
							diskInfo.setDiskName(diskName);
							receivedCount++;
						}
					}
				}
			}
		} while (receivedCount == Limits.MAX_DISKS_IN_LIST_REQUEST);
		return disks;
	}

	/**
	 * Finds paths that could be added to a disk. It collects the VSANs of every fabric of the
	 * cluster, finds hosts in those VSANs and targets zoned for them using the given zone list,
	 * and runs path discovery over those hosts and targets. It then keeps the paths of discovered
	 * disks whose VPD equals the chosen disk's VPD.
	 */
	public ArrayList<PathInfo> getCandidatePathsForDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName, ArrayList<ZoneInfo> zoneList) {
		ArrayList<PathInfo> pathList = new ArrayList<PathInfo>();

		ArrayList<VsanInfo> vsanList = new ArrayList<VsanInfo>();

		// get the details of the disk we are interested in
		DiskDetailInfo diskDetail = getDiskDetailInfo(ctx, clusterName, diskGroupName, diskName);

		// Each fabric contributes its VSANs. contains is used below, so VsanInfo objects that are
		// equal are kept only once even when several fabrics report them.
		ArrayList<FabricInfo> fabricList = modelBean.getFabricsByCluster(ctx, clusterName);

		for (FabricInfo fi:fabricList) {
			ArrayList<VsanInfo> fabvsanList = modelBean.getVsansForFabric(ctx, fi);
			for (VsanInfo vi:fabvsanList) {
				if (!vsanList.contains(vi)) {
					vsanList.add(vi);
				}
			}
		}

		ArrayList<Initiator> initList = modelBean.getHostsByVsan(ctx, vsanList, zoneList);
		ArrayList<Target> targetList = modelBean.getTargetsZonedforHosts(ctx, initList, 2, zoneList);

		// Discovery returns candidate disks, each with its own list of paths between the given
		// hosts and targets.
		DiskDiscoveryInfo ddInfo = pathBean.getPathsByHostandTargetsforDisks(ctx, initList, targetList);

		ArrayList<DiskDetailInfo> diskList = ddInfo.getDiskList();
		for (DiskDetailInfo ddi:diskList) {
			// Discovered disks without a VPD are skipped; equality of DiskVPD decides which
			// discovered disk is the same physical disk.
			if (ddi.getVpd() != null && diskDetail.getVpd().equals(ddi.getVpd())) {
				// This is a discovery Disk that matches the one we are interested in
				ArrayList<PathInfo> allPaths = ddi.getPaths();
				ArrayList<PathInfo> currentPaths = diskDetail.getPaths();
				for (PathInfo pi:allPaths) {
					// A path is dropped only when it is both configured and already in the disk's
					// current path list. An unconfigured path is offered again even if it is
					// listed.
					if (pi.isConfigured() && currentPaths.contains(pi)) {
						// Seems its a previously configured path, lets skip it
						continue;
					}
					pathList.add(pi);
				}
			}
		}

		return pathList;
	}

	/**
	 * Adds one path to a disk with CREATE_DISK_PATH. The response mapping is the same as in
	 * addDisk, and the failure text names only the disk.
	 */
	public OperationStatus addDiskPath(SMEContext ctx, DiskPathInfo diskPathInfo)
	{
		OperationStatus ret = new OperationStatus();
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, diskPathInfo.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(diskPathInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskPathSetReq(diskPathInfo, SMEOpcodeEnum.CREATE___DISK___PATH);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
				ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
			} else {
				ret.setStatus(OperationStatusEnum.Failure);
				ret.setDescription("Failed to add Path to disk: "+diskPathInfo.getDiskName());
			}
		} else {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Failed to add Path to disk: "+diskPathInfo.getDiskName());
		}
		return ret;
	}

	/**
	 * Removes one path from a disk with DELETE_DISK_PATH. Unlike addDiskPath, it judges the reply
	 * with analyzeResponse and builds a failure message from the switch description or the
	 * exception text.
	 */
	public OperationStatus removeDiskPath(SMEContext ctx, DiskPathInfo diskPathInfo)
	{
		OperationStatus ret = new OperationStatus();
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, diskPathInfo.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(diskPathInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = diskGroupMessage.prepareDiskPathSetReq(diskPathInfo, SMEOpcodeEnum.DELETE___DISK___PATH);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				// When analyzeResponse rejects the reply, the header status is still mapped rather
				// than forced to Failure, so the caller sees the switch's own status code with a
				// composed message.
				if (diskGroupMessage.analyzeResponse(smeMessage)) {
					ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
					ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
				} else {
					String logMsg = "Failed to delete Path Disk: "+diskPathInfo.getDiskName()+", Error: "+smeMessage.getMsg_Header().getResponse_Status_Desc();
					_Logger.warn(logMsg);
					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
				}
			} catch (SMEInvalidMessageException se) {
				String logMsg = "Failed to delete Path Disk: "+diskPathInfo.getDiskName()+", Error: "+se.getMessage();
				_Logger.warn(logMsg);
				ret.set(OperationStatusEnum.Failure, logMsg);
			} catch (SMEException se) {
				String logMsg = "Failed to delete Path Disk: "+diskPathInfo.getDiskName()+", Error: "+se.getMessage();
				_Logger.warn(logMsg);
				ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
			}
		} else {
			String logMsg = "Failed to delete Path Path Disk: "+diskPathInfo.getDiskName()+". Unable to communicate with switch.";
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Lists a disk's configured paths in two phases. The first pages through GET_NEXT path
	 * requests and turns each entry into a PathInfo with host and target names resolved from their
	 * WWNs. The second sends one ITL GET per path to fill its status, description, configured flag
	 * and the disk VPD. Paths whose second-phase lookup fails are still returned, just without
	 * those fields.
	 */
	public ArrayList<DiskPathInfo> getDiskPathInfoList(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		ArrayList<DiskPathInfo> diskPathList = new ArrayList<DiskPathInfo>();

		DiskPathInfo diskPathInfo = new DiskPathInfo();
		diskPathInfo.setClusterName(clusterName);
		diskPathInfo.setDiskGroupName(diskGroupName);
		diskPathInfo.setDiskName(diskName);
		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();

		int receivedCount = 0;
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		do
		{
			receivedCount = 0;
			String msgOut = diskGroupMessage.prepareDiskPathGetReq(diskPathInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_DISK_PATHS_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
			}
			// Unlike the other paging loops, a missing reply breaks out of the loop; the second
			// phase still runs over the paths gathered so far.
			if (msgIn == null) break;
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				// A non-success response also ends paging. Because the loop ends with break
				// instead of return, the second phase still runs on the partial list.
				if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) break;
				List respPathList = smeMessage.getTable_Data().getDiskGroup_Get_Resp().getDisk_Path();
				Iterator it = respPathList.iterator();
				while (it.hasNext()) {
					SMEDiskPathObject diskPathObject = (SMEDiskPathObject)it.next();
					DiskPathInfo diskPath = new DiskPathInfo();
					SMEDiskPathIndex index = diskPathObject.getIndex();
					diskPath.setClusterName(index.getCluster_Name());
					diskPath.setDiskGroupName(index.getDisk_Group_Name());
					diskPath.setDiskName(index.getDisk_Name());
					SMELunPathUserConfig lunPath = index.getPath();
					SMEPath smePath = lunPath.getPath();
					PathInfo path = new PathInfo();
					path.setInitiator(smePath.getInitiator());
					// Port names are resolved through the model bean by fabric and WWN. A null or
					// empty name falls back to the raw WWN, so the host name is never left empty.
					path.setHostName(modelBean.getEndPortNameByWwn(ctx, smePath.getFabric(), smePath.getInitiator()));
					if (path.getHostName() == null || path.getHostName().length() == 0) {
						path.setHostName(path.getInitiator());
					}
					path.setTarget(smePath.getTarget());
					path.setTargetName(modelBean.getEndPortNameByWwn(ctx, smePath.getFabric(), smePath.getTarget()));
					if (path.getTargetName() == null || path.getTargetName().length() == 0) {
						path.setTargetName(path.getTarget());
					}
					path.setVsanId(smePath.getVSAN());
					path.setFabricName(smePath.getFabric());
					// The LUN comes from the user path configuration, not from the inner SMEPath.
					path.setLunId(lunPath.getLun());
					diskPath.setPath(path);
					diskPathList.add(diskPath);
					// The last path received becomes the cursor, alongside the fixed cluster,
					// group and disk names, for the next GET_NEXT request.
					diskPathInfo.setPath(path);
					receivedCount++;
				}
			}
		} while (receivedCount == Limits.MAX_DISK_PATHS_IN_REQUEST);

		ITNexusMessage itNexusMessage = new ITNexusMessage();
		Iterator iter = diskPathList.iterator();
		while (iter.hasNext()) {
			DiskPathInfo dpi = (DiskPathInfo)iter.next();
			PathInfo pi = dpi.getPath();
			// One ITL request is sent per path, so this phase costs one switch round trip per
			// configured path.
			String msgOut = itNexusMessage.prepareITLGetReq(ctx, clusterName, pi, SMEOperationEnum.SME___OP___GET, Limits.MAX_DISK_PATHS_IN_REQUEST);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "+se.getMessage());
				// A send failure skips only this path's enrichment; the path stays in the returned
				// list.
				continue;
			}
				if (msgIn != null) {
				SMEMessage smeMessage = itNexusMessage.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));
				if (smeMessage.getMsg_Header().isIS_Resp()) {
					List<SMEITLObject> itlobjList = smeMessage.getTable_Data().getI_T_Nexus_Get_Resp().getI_T_Ls();
					// Status and VPD are filled only when exactly one ITL matches; otherwise the
					// path keeps the values set in the first phase.
					if (itlobjList.size() == 1) {
						SMEITLObject itlobj = itlobjList.get(0);
						SMEITLStatusEnum statusEnum = itlobj.getData().getLun_Path().getStatus();
						pi.setStatus(PathStatusMapper.mapPathStatusCode(statusEnum));
						pi.setDescription(itlobj.getData().getLun_Path().getStatus_Desc());
						SMELunStatusEnum lunStatusEnum = itlobj.getData().getLun_Path().getLun().getStatus();
						// When the path status has no mapping, the LUN status mapped through the
						// same PathStatusMapper is used instead.
						if (pi.getStatus() == null) {
							pi.setStatus(PathStatusMapper.mapPathStatusCode(lunStatusEnum));
						}
						// The VPD is read from the LUN crypto information and stored on the
						// DiskPathInfo rather than on the PathInfo.
						SMEDiskIndex data = itlobj.getData().getLun_Path().getLun().getLUN_Crypto_Info().getDisk_Index();
						DiskVPD vpd = new DiskVPD(data.getDisk_VPD().getVendor_ID(), data.getDisk_VPD().getProduct_ID(), data.getDisk_VPD().getDevice_ID());
						dpi.setVpd(vpd);
						SMELunPathConfigEnum confEnum = itlobj.getData().getLun_Path().getIsConfigured();
						// Only SME_LUN_PATH_CONFIGURED sets the flag; every other value, including
						// null, clears it. getCandidatePathsForDisk relies on this flag to skip
						// paths that are already configured.
						if (SMELunPathConfigEnum.SME___LUN___PATH___CONFIGURED.equals(confEnum))
						{
							pi.setConfigured(true);
						} else {
							pi.setConfigured(false);
						}
					}
				}
			}
		}

		return diskPathList;
	}

	/**
	 * Exports the keys of the given disks through the key manager of the context's cluster,
	 * protected by the given password. Unlike most methods here, a missing key manager raises
	 * SMEProcessingException instead of returning a status.
	 */
	public byte[] doExport(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password) throws SMEException {
		CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
		if (ckmcBean != null) {
			return ckmcBean.doExport(ctx, clusterId, diskList, password);
		}
		String logMsg = "Export Failed. Failed to access KMC server for Cluster "+ctx.getCluster().getClusterName();
		_Logger.warn(logMsg);
		throw new SMEProcessingException(logMsg);
	}

	/**
	 * Same as doExport, with an extra FilterInfo passed through to the key manager's filtered
	 * export.
	 */
	public byte[] doExportFilter(SMEContext ctx, String clusterId, ArrayList<DiskInfo> diskList, String password, FilterInfo filter) throws SMEException {
		CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
		if (ckmcBean != null) {
			return ckmcBean.doExportFilter(ctx, clusterId, diskList, password, filter);
		}
		String logMsg = "Export Failed. Failed to access KMC server for Cluster "+ctx.getCluster().getClusterName();
		_Logger.warn(logMsg);
		throw new SMEProcessingException(logMsg);
	}

	/**
	 * Imports keys into a destination disk group. The destination group's current disk list is
	 * fetched from the switch first and passed to the key manager together with the import object
	 * and password. A missing key manager yields Failure instead of an exception.
	 */
	public OperationStatus doImport(SMEContext ctx, DiskGroupImport importObject, String password)
	{
		OperationStatus ret = new OperationStatus();
		CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
		if (ckmcBean != null) {
			DiskGroupInfo destDiskGroup = importObject.getDestDiskGroup();
			ArrayList<DiskInfo> diskList = getDiskInfoList(ctx, destDiskGroup.getClusterName(), destDiskGroup.getDiskGroupName());
			ret = ckmcBean.doImport(ctx, importObject, password, diskList);
		} else {
			String logMsg = "Import Failed. Failed to access KMC server for Cluster "+ctx.getCluster().getClusterName();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}
		return ret;
	}

	/**
	 * Rotates the key of a whole disk group. It requires the context to report the cluster Online
	 * and the disk group Ready, and the switch itself to report the group Ready. Offline gets its
	 * own communication-failure message; every other refusal reports that rotating a deactivated
	 * key is not allowed.
	 */
	public OperationStatus rekeyDiskGroup(SMEContext ctx, String clusterName, String diskGroupName) 
	{
		OperationStatus ret = new OperationStatus();

		// The status cached in the context is checked before any switch traffic, so a cluster
		// known to be offline fails fast.
		if (ctx.getClusterStatus() == ClusterStatusEnum.Offline) {
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Failed to rotate keys for Disk Group: switch communication failed.");
			return ret;
		}

		if (ctx.getClusterStatus() == ClusterStatusEnum.Online && ctx.getDiskGroupStatus() == DiskGroupStatusEnum.Ready) {
			// getDiskGroup never returns null; a failed lookup shows up as a null status, which
			// fails the Ready comparison below.
			DiskGroupInfo diskGroupInfo = getDiskGroup(ctx, clusterName, diskGroupName);
			if (diskGroupInfo != null && diskGroupInfo.getStatus() == DiskGroupStatusEnum.Ready) {
				DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
				String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
				SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
				// The request is built from the DiskGroupInfo returned by the switch, not from the
				// caller's names.
				String msgOut = diskGroupMessage.prepareDiskGroupSetReq(diskGroupInfo, SMEOpcodeEnum.REKEY___DISK___GROUP);
				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch "+se.getMessage());
				}
				if (msgIn != null) {
					SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
					try {
						// As in removeDiskPath, a rejected response keeps the mapped header status
						// with a composed message, an invalid message becomes plain Failure, and
						// other SMEExceptions use the header status.
						if (diskGroupMessage.analyzeResponse(smeMessage)) {
							ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
							ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
						} else {
							String logMsg = "Failed to rotate keys for DiskGroup: "+diskGroupInfo.getDiskGroupName()+". Error: "+smeMessage.getMsg_Header().getResponse_Status_Desc();
							_Logger.warn(logMsg);
							ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
						}
					} catch (SMEInvalidMessageException se) {
						String logMsg = "Failed to rotate keys for DiskGroup: "+diskGroupInfo.getDiskGroupName()+". Error: "+se.getMessage();
						_Logger.warn(logMsg);
						ret.set(OperationStatusEnum.Failure, logMsg);
					} catch (SMEException se) {
						String logMsg = "Failed to rotate keys for DiskGroup: "+diskGroupInfo.getDiskGroupName()+". Error: "+se.getMessage();
						_Logger.warn(logMsg);
						ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					}
				} else {
					String logMsg = "Failed to rotate keys for DiskGroup: "+diskGroupInfo.getDiskGroupName()+". Unable to communicate with switch.";
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
				}
			} else {
				String logMsg = "Rotating keys for deactivated disk group key is not allowed.";
				_Logger.warn(logMsg);
				ret.set(OperationStatusEnum.Failure, logMsg);
			}
		} else {
			String logMsg = "Rotating keys for deactivated disk group key is not allowed.";
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Rotates the key of one disk with REKEY_DISK, and only while the switch reports the disk in
	 * the Crypto state. Response handling and messages follow rekeyDiskGroup.
	 */
	public OperationStatus rekeyDisk(SMEContext ctx, String clusterName, String diskGroupName, String diskName) 
	{
		// The caller's context object is changed here and keeps Online after the call returns.
		// Because of this assignment, the checks that follow always see Online.
		ctx.setClusterStatus(ClusterStatusEnum.Online); // Forcing cluster status
		OperationStatus ret = new OperationStatus();

		if (ctx.getClusterStatus() == ClusterStatusEnum.Offline) {
			String logMsg = "Failed to rotate key for Disk: switch communication failed.";
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		if (ctx.getClusterStatus() == ClusterStatusEnum.Online) {
			DiskInfo diskInfo = getDisk(ctx, clusterName, diskGroupName, diskName);
			// getDisk never returns null; a failed lookup has a null status and fails the Crypto
			// comparison, giving the "must be in crypto state" message.
			if (diskInfo != null && diskInfo.getStatus() == DiskStatusEnum.Crypto) {
				DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
				String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
				SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());

				// No DiskOperation is attached; the REKEY_DISK opcode alone carries the request.
				String msgOut = diskGroupMessage.prepareDiskSetReq(diskInfo, SMEOpcodeEnum.REKEY___DISK, null);
				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch "+se.getMessage());
				}
				if (msgIn != null) {
					SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
					try {
						if (diskGroupMessage.analyzeResponse(smeMessage)) {
							ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
							ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
						} else {
							String logMsg = "Failed to rotate keys for DiskGroup: "+diskInfo.getDiskGroupName()+" Disk "+
									diskInfo.getDiskName()+". Error: "+smeMessage.getMsg_Header().getResponse_Status_Desc();
							_Logger.warn(logMsg);
							ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
						}
					} catch (SMEInvalidMessageException se) {
						String logMsg = "Failed to rotate keys for DiskGroup: "+diskInfo.getDiskGroupName()+" Disk "+
								diskInfo.getDiskName()+". Error: "+se.getMessage();
						_Logger.warn(logMsg);
						ret.set(OperationStatusEnum.Failure, logMsg);
					} catch (SMEException se) {
						String logMsg = "Failed to rotate keys for DiskGroup: "+diskInfo.getDiskGroupName()+" Disk "+
								diskInfo.getDiskName()+". Error: "+se.getMessage();
						_Logger.warn(logMsg);
						ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					}
				} else {
					String logMsg = "Failed to rotate keys for DiskGroup: "+diskInfo.getDiskGroupName()+" Disk "+
							diskInfo.getDiskName()+". Unable to communicate with switch.";
					_Logger.warn(logMsg);
					ret.set(OperationStatusEnum.Failure, logMsg);
				}
			} else {
				String logMsg = "Rotating key for Disk: disk must be in crypto state.";
				_Logger.warn(logMsg);
				ret.set(OperationStatusEnum.Failure, logMsg);
			}
		} else {
			String logMsg = "Failed to rotate key for Disk: cluster must be online.";
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Archives one disk key, identified by GUID, through the cluster's key manager; no switch
	 * request is made. A missing key manager gives Failure.
	 */
	public OperationStatus archiveDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName, String guid) {
		OperationStatus ret = new OperationStatus();
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null) {
			ret = ckmcBean.archiveDiskKey(ctx, clusterName, diskGroupName, diskName, guid);
		} else {
			String logMsg = "Failed to access KMC server for Cluster "+clusterName;
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}
		return ret;
	}

	/**
	 * Permanently removes one disk key by GUID through the key manager. masterKeyRekey uses the
	 * same facade call to drop temporary clones and the original keys it has replaced.
	 */
	public OperationStatus purgeDiskKey(SMEContext ctx, String clusterName, String diskGroupName, String diskName, String guid) {
		OperationStatus ret = new OperationStatus();
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null) {
			ret = ckmcBean.purgeDiskKey(ctx, clusterName, diskGroupName, diskName, guid);
		} else {
			String logMsg = "Failed to access KMC server for Cluster "+clusterName;
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}
		return ret;
	}

	/**
	 * Returns the key manager's key list for one disk, or a new empty list when the key manager is
	 * unavailable, so callers never receive null.
	 */
	public ArrayList<KeyInfo> getDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName, String diskName)
	{
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null) {
			return ckmcBean.getDiskKeyList(ctx, clusterName, diskGroupName, diskName);
		}
		return new ArrayList<KeyInfo>();
	}

	/**
	 * Returns the disk keys of every disk in a group, again as an empty list rather than null when
	 * no key manager is reachable.
	 */
	public ArrayList<KeyInfo> getDiskGroupDiskKeyList(SMEContext ctx, String clusterName, String diskGroupName) {
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean != null) {
			return ckmcBean.getDiskGroupDiskKeyList(ctx, clusterName, diskGroupName);
		}
		return new ArrayList<KeyInfo>();
	}

	/**
	 * Logs the request and returns a new, empty status list. No switch or key manager call is
	 * made.
	 */
	public ArrayList<OperationStatus> diskStatusCheck(SMEContext ctx, String masterKeyGuid) {
		String clusterName = ctx.getCluster().getClusterName();

		String entityIndexWC = clusterName+":%";

		_Logger.debug("diskStatusCheck - entry for cluster "+clusterName+" checking disks based on old guid "+masterKeyGuid);

		ArrayList<OperationStatus> statusList = new ArrayList<OperationStatus>();
		return statusList;
	}

	/**
	 * Sets the rekey lock on the cluster. The lock and unlock requests are logged at warn level so
	 * that they appear in the default log output.
	 */
	public OperationStatus masterKeyRekeyLock(SMEContext ctx, String clusterName) 
	{
		_Logger.warn("Lock SET request for cluster"+clusterName);
		return masterKeyRekeySetLock(ctx, clusterName, true);
	}

	/**
	 * Clears the rekey lock on the cluster through the same helper.
	 */
	public OperationStatus masterKeyRekeyUnLock(SMEContext ctx, String clusterName) 
	{
		_Logger.warn("Lock CLEAR request for cluster"+clusterName);
		return masterKeyRekeySetLock(ctx, clusterName, false);
	}

	/**
	 * Sets or clears the cluster lock in two places. The switch is updated first with a cluster
	 * lock request; only when the switch reports success is the key manager's local lock state
	 * set, to Rekey when locking or None when unlocking. Locking is refused when the key manager
	 * already records any lock.
	 */
	private OperationStatus masterKeyRekeySetLock(SMEContext ctx, String clusterName, boolean lock)
	{
		OperationStatus status = new OperationStatus();
		String action = "lock";
		if (!lock)
		{
			action = "unlock";
		}

		// This message is returned unchanged only when no key manager can be obtained; every later
		// path overwrites it.
		status.set(OperationStatusEnum.Failure, "Failed to "+action+" the KMC for cluster "+clusterName+".  Verify CKMC connection and try again.");

		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean == null)
		{
			_Logger.warn(status.getDescription());
			return status;
		}

		// Only locking checks the existing state; unlocking proceeds whatever lock is recorded.
		if (lock)
		{
			ClusterInfo clCheck = ckmcBean.getClusterInfo(clusterName);
			if (!ClusterLockEnum.None.equals(clCheck.getLockState()))
			{
				status.set(OperationStatusEnum.Failure, "Cluster is already locked for an operation.  Refresh page and verify status.");
				_Logger.warn(status.getDescription());
				return status;
			}
		}

		ClusterMessage clusterMessage = new ClusterMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = clusterMessage.prepareUpdateClusterLockSetReq(clusterName, lock);

		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS)
				{
					status.set(OperationStatusEnum.Failure, "Cluster "+action+" failed: "+smeMessage.getMsg_Header().getResponse_Status_Desc());
				} else {
					// Appending "ed" to the action gives "locked" or "unlocked", for example
					// "Cluster c1 locked.".
					status.set(OperationStatusEnum.Success, "Cluster "+clusterName+" "+action+"ed.");
				}
			} else {
				status.set(OperationStatusEnum.Failure, "Cluster "+action+" failed due to unknown response.  Please refresh and verify status.");
			}
		} else {
			status.set(OperationStatusEnum.Failure, "Cluster "+action+" failed due to empty response.  Please refresh and verify status.");
		}
		// The final status is logged at warn level whether the operation succeeded or failed.
		_Logger.warn(status.getDescription());

		// The local lock is updated only after the switch confirms, so a failed switch update
		// leaves the key manager's lock state as it was.
		if (status.getStatus().equals(OperationStatusEnum.Success))
		{
			_Logger.warn("Lock update for cluster "+clusterName+" succeeded.  Setting local LOCK");
			ClusterLockEnum lockState = ClusterLockEnum.None;
			if (lock)
			{
				lockState = ClusterLockEnum.Rekey;
			}
			ckmcBean.setClusterLock(clusterName, lockState);
		}

		return status;
	}

	/**
	 * Re-wraps the active key of one disk under the current master key by sending UPDATE_DISK_KEY
	 * with the GUID of a clone that masterKeyRekey has already made. A disk with no active key, or
	 * whose active key is already wrapped by the current master key, is reported as Success
	 * without contacting the switch.
	 */
	private OperationStatus rewrapActiveDiskKey(SMEContext ctx, DiskInfo di, String clonedGuid)
	{
		OperationStatus ret = new OperationStatus();

		ret.set(OperationStatusEnum.Failure, "Unknown error, please try again.");

		String clusterName = di.getClusterName();
		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean == null)
		{
			String logMsg = "KMC server access failed for Cluster "+clusterName;
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}

		KeyInfo ki = ckmcBean.getActiveDiskKey(ctx, clusterName, di.getDiskGroupName(), di.getDiskName());

		if (ki == null)
		{
			// No active key is treated as success, so masterKeyRekey does not record an error for
			// such disks.
			ret.set(OperationStatusEnum.Success, "No active key skipping for disk "+di.getDiskName());
			return ret;
		}

		// skip if the active key is already wrapped by the current master key
		String currentMkeyGUID = ckmcBean.getCurrentMasterKeyGuid(di);
		// Comparing the wrapping GUID with the current master key GUID makes repeated runs
		// idempotent for keys that are already converted.
		if (ki.getWrapByGuid() != null && ki.getWrapByGuid().equals(currentMkeyGUID))
		{
			ret.set(OperationStatusEnum.Success, "Active Key for "+di.getDiskName() + " already wrapped by current master key");
			return ret;
		}


		DiskGroupMessage diskGroupMessage = new DiskGroupMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());

		// The rewrap operation carries the cloned key's GUID so that the switch switches the disk
		// to that key.
		DiskOperationReWrap dor = new DiskOperationReWrap();
		dor.setGuid(clonedGuid);
		String msgOut = diskGroupMessage.prepareDiskSetReq(di, SMEOpcodeEnum.UPDATE___DISK___KEY, dor);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = diskGroupMessage.parseSMEDiskGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
			if (smeMessage.getMsg_Header().isIS_Resp()) {
				if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {
					ret.set(OperationStatusEnum.Failure, "DiskKey rewrap - Switch returned failure response. "+smeMessage.getMsg_Header().getResponse_Status_Desc());
				} else {
					ret.set(OperationStatusEnum.Success, "DiskKey rewrap succeeded for disk "+di.getDiskName());
				}
			} else {
				ret.set(OperationStatusEnum.Failure, "Disk Key rewrap failed for disk "+di.getDiskName() + " due to unknown response.  Please refresh the disk list and verify status.");
			}
		} else {
			ret.set(OperationStatusEnum.Failure, "Disk Key rewrap failed for disk "+di.getDiskName() + " due to empty response.  Please refresh the disk list and verify status.");
		}
		// The outcome is logged at warn level in every case, success included.
		_Logger.warn(ret.getDescription());

		return ret;
	}

	/**
	 * First step of master key rekey. It finds the new master key GUID from the cluster and the
	 * old one from the argument or from the smartcard key versions, validates them, and counts the
	 * disk keys still wrapped by the old key. It returns a state object in Initializing for the
	 * caller to pass to the other masterKeyRekey overload. Errors return the object with the error
	 * flag set and the state None.
	 */
	@SuppressWarnings("unchecked")
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, String masterKeyGuid)
	{
		MasterkeyRekeyInfo stateMgr = new MasterkeyRekeyInfo();
		String clusterName = ctx.getCluster().getClusterName();
		// The entity-index filter is the cluster name followed by ":%". It is passed to the key
		// manager so that only this cluster's disk keys are selected.
		String entityIndexWC = clusterName+":%";
		String currentMasterKeyGuid = null;

		// clean up or setup
		stateMgr = new MasterkeyRekeyInfo();
		stateMgr.setState(MasterkeyRekeyStateEnum.None); // sanity check

		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean == null)
		{
			String logMsg = "KMC server access failed for Cluster "+clusterName;
			OperationStatus ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			stateMgr.getErrorStatus().add(ret);
			stateMgr.setErrorFlag(true);
			return stateMgr;
		}

		// The cluster's current master key GUID is the new key that disk keys must be re-wrapped
		// under.
		ClusterInfo cluster = clusterBean.getClusterInfo(ctx, clusterName);
		if (cluster != null)
		{
			currentMasterKeyGuid = cluster.getMasterKeyGuid();
			stateMgr.setNewMasterKeyGUID(currentMasterKeyGuid);
		}

		if (currentMasterKeyGuid == null)
		{
			String logMsg = "Query of new master key for "+clusterName+"failed";
			OperationStatus ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			stateMgr.getErrorStatus().add(ret);
			stateMgr.setErrorFlag(true);
			return stateMgr;
		}

		// When no old GUID is given, it is inferred as the key whose version is exactly one below
		// the current key's version.
		if (masterKeyGuid == null || masterKeyGuid.length() == 0)
		{
			// find the guid for the key one behind the one we are on now
			ArrayList<ClusterSmartcardInfo> cscList = ckmcBean.getClusterSmarcardInfo(clusterName, currentMasterKeyGuid);
			int currentVersion = 0;
			for (ClusterSmartcardInfo csci:cscList)
			{
				if (csci.getMasterKeyGUID().equals(currentMasterKeyGuid))
				{
					// Versions are stored as strings and parsed with Integer.valueOf, so a
					// non-numeric version string would throw NumberFormatException out of this
					// method.
					currentVersion = Integer.valueOf(csci.getMasterKeyVersion());
				}
			}
			for (ClusterSmartcardInfo csci:cscList)
			{
				int thisKeyVersion = Integer.valueOf(csci.getMasterKeyVersion());
				// For example, with the current key at version 3, the key at version 2 becomes the
				// old key. With no version 2 present, masterKeyGuid stays null and the check below
				// fails. If the current key is not in the list, currentVersion stays 0 and only a
				// version of -1 would match.
				if (thisKeyVersion == currentVersion-1)
				{
					masterKeyGuid = csci.getMasterKeyGUID();
				}
			}
		}

		stateMgr.setOldMasterKeyGUID(masterKeyGuid);

		if (masterKeyGuid == null)
		{
			String logMsg = "Query of old master key for "+clusterName+"failed.";
			OperationStatus ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			stateMgr.getErrorStatus().add(ret);
			stateMgr.setErrorFlag(true);
			return stateMgr;
		}

		// Identical GUIDs mean there is nothing to re-wrap; this is reported as an error.
		if (masterKeyGuid.equals(currentMasterKeyGuid))
		{
			OperationStatus ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, "The Old and New MasterKey GUID's are identical!  MasterKey Rekey must have failed.");
			_Logger.warn(ret.getDescription());
			stateMgr.getErrorStatus().add(ret);
			stateMgr.setErrorFlag(true);
			return stateMgr;
		}

		if (!cluster.getLockState().equals(ClusterLockEnum.None))
		{
			_Logger.error("We should be locked at this point, doesn't seem so.");
		}


		// Active keys are counted separately from all keys wrapped by the old GUID; the difference
		// is reported as the number of archived keys. For example, 10 keys in all with 4 active
		// give 4 active and 6 archived.
		ArrayList<KeyInfo> activeDiskKeyList = ckmcBean.getActiveDiskKeysWrappedByGUID(ctx, entityIndexWC, masterKeyGuid);
		int activeKeys = activeDiskKeyList.size();
		stateMgr.setTotalActiveKeys(activeKeys);
		ArrayList<KeyInfo> allDiskKeyList = ckmcBean.getDiskKeysWrappedByGUID(ctx, entityIndexWC, masterKeyGuid);
		int archivedKeys = allDiskKeyList.size() - activeKeys;
		stateMgr.setTotalArchivedKeys(archivedKeys);
		_Logger.debug("initial setup returning with count of "+activeKeys+" active and "+archivedKeys+" archived keys");
		stateMgr.setState(MasterkeyRekeyStateEnum.Initializing);
		return stateMgr;
	}

	/**
	 * Continues a master key rekey from the state object returned earlier. Each call advances at
	 * most one stage. Initializing moves to Active and processes active keys until they are done
	 * or about ten seconds pass. Active returns ActiveComplete once the list is exhausted.
	 * ActiveComplete moves to Archived, whose work is handed to the key manager, and any other
	 * state is an error. The caller keeps calling with the returned object until it is satisfied
	 * with the final state.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, MasterkeyRekeyInfo stateMgr)
	{
		if (stateMgr == null || MasterkeyRekeyStateEnum.None.equals(stateMgr.getState()))
		{
			stateMgr = new MasterkeyRekeyInfo();
			OperationStatus ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, "Failed to initialize object");
			_Logger.error(ret.getDescription());
			stateMgr.getErrorStatus().add(ret);
			stateMgr.setState(MasterkeyRekeyStateEnum.None); // sanity check
			stateMgr.setErrorFlag(true);
			return stateMgr;
		}

		// Errors are cleared on every entry, so the returned object reports only the problems of
		// the current call.
		stateMgr.setErrorFlag(false);
		stateMgr.setErrorStatus(null);

		String clusterName = ctx.getCluster().getClusterName();
		String entityIndexWC = clusterName+":%";
		// Both GUIDs come from the state object filled in by the first overload, not from the
		// cluster.
		String currentMasterKeyGuid=stateMgr.getNewMasterKeyGUID();
		String masterKeyGuid = stateMgr.getOldMasterKeyGUID();
		_Logger.debug("masterKeyRekey - entry for cluster "+clusterName+" rewrapping from old guid "+masterKeyGuid+" to new guid "+currentMasterKeyGuid);
		// The start time bounds how long one call may spend on active keys, which keeps each
		// request short.
		long startTime = System.currentTimeMillis();
		_Logger.debug("masterKeyRekey state: "+stateMgr.getState());

		currentMasterKeyGuid=stateMgr.getNewMasterKeyGUID();
		if (currentMasterKeyGuid == null)
		{
			String logMsg = "Missing new master key, suggest retry";
			OperationStatus ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			stateMgr.getErrorStatus().add(ret);
			stateMgr.setErrorFlag(true);
			return stateMgr;
		}


		CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
		if (ckmcBean == null)
		{
			String logMsg = "KMC server access failed for Cluster "+clusterName;
			OperationStatus ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			stateMgr.getErrorStatus().add(ret);
			stateMgr.setErrorFlag(true);
			return stateMgr;
		}

		// process active keys
		if (MasterkeyRekeyStateEnum.Initializing.equals(stateMgr.getState()))
		{
			stateMgr.setState(MasterkeyRekeyStateEnum.Active);
		}

		if (MasterkeyRekeyStateEnum.Active.equals(stateMgr.getState()))
		{
			// The key list is fetched again on every call. Keys already converted had their
			// originals purged, so they drop out and the loop resumes with what remains.
			ArrayList<KeyInfo> activeDiskKeyList = ckmcBean.getActiveDiskKeysWrappedByGUID(ctx, entityIndexWC, masterKeyGuid);
			int activeKeys = activeDiskKeyList.size();
			int activeKeyCount = 0;

			_Logger.debug("processing "+activeKeys+" active disk keys wrapped by the old guid "+masterKeyGuid);

			for (KeyInfo k:activeDiskKeyList) {

				// Entity indexes must split on ":" into exactly six fields; the first three are
				// used as cluster, group and disk names. Any other shape is recorded as an error
				// and the key is skipped.
				String[] entityIndex = k.getEntityIndex().split(":");
				if (entityIndex == null || entityIndex.length != 6)
				{
					OperationStatus ret = new OperationStatus();
					ret.set(OperationStatusEnum.Failure, "Unrecoverable error processing key "+k.getGuid()+" skipping (bad index)");
					_Logger.warn(ret.getDescription());
					stateMgr.getErrorStatus().add(ret);
					stateMgr.setErrorFlag(true);
					continue;
				}

				String diskClusterName = entityIndex[0];
				String diskGroupName = entityIndex[1];
				String diskName = entityIndex[2];

				// Keys whose index names another cluster are skipped even though the wildcard
				// filter selected them.
				if (diskClusterName == null || !diskClusterName.equals(clusterName))
				{
					OperationStatus ret = new OperationStatus();
					ret.set(OperationStatusEnum.Failure, "Unrecoverable error processing key "+k.getGuid()+" skipping (null or non-matching cluster name)");
					_Logger.warn(ret.getDescription());
					stateMgr.getErrorStatus().add(ret);
					stateMgr.setErrorFlag(true);
					continue;
				}

					// start by looking up current disk status
				boolean bypassActive = false;
				// A failed disk lookup does not skip the key. Instead bypassActive is set, the
				// switch rewrap is not attempted, and the key is still cloned and its original
				// purged.
				DiskInfo di = getDisk(ctx, clusterName, diskGroupName, diskName);
				if (di.getStatus() == null)
				{
					OperationStatus ret = new OperationStatus();
					ret.set(OperationStatusEnum.Failure, "Lookup of disk failed for: "+diskGroupName + " : " + diskName +" attempting to process active key to archived state.");
					_Logger.warn(ret.getDescription());
					stateMgr.getErrorStatus().add(ret);
					stateMgr.setErrorFlag(true);
					bypassActive = true;
				}
				// A null status from a failed lookup does not match Failure, so such disks
				// continue to the clone step.
				if (DiskStatusEnum.Failure.equals(di.getStatus()))
				{
					OperationStatus ret = new OperationStatus();
					ret.set(OperationStatusEnum.Failure, "Disk in failed state, can't do anything, skipping: "+diskGroupName + " : " + diskName );
					_Logger.warn(ret.getDescription());
					stateMgr.getErrorStatus().add(ret);
					stateMgr.setErrorFlag(true);
					continue;
				}

				// The key manager clones the key under the new master key; a null result means the
				// clone failed and the original key is kept.
				KeyInfo imported = ckmcBean.cloneDiskKey(ctx, k, currentMasterKeyGuid);

				if (imported == null)
				{
					OperationStatus ret = new OperationStatus();
					ret.set(OperationStatusEnum.Failure, "Key import failed for "+k.getGuid());
					_Logger.warn(ret.getDescription());
					stateMgr.getErrorStatus().add(ret);
					stateMgr.setErrorFlag(true);
					continue;
				}

				if (!bypassActive)
				{
					// we have a copy of the key imported into new context and wrapped by the new master key
					OperationStatus ret = rewrapActiveDiskKey(ctx, di, imported.getGuid());

					// Purge Import because it's only temp
					ckmcBean.purgeDiskKey(ctx, clusterName, diskGroupName, diskName, imported.getGuid());

					// On rewrap failure the original key is not purged, so the key is selected
					// again on the next call.
					if (!ret.getStatus().equals(OperationStatusEnum.Success)) {
						_Logger.warn(ret.getDescription());
						stateMgr.getErrorStatus().add(ret);
						stateMgr.setErrorFlag(true);
						continue;
					}
				}

				_Logger.debug("Modification complete for: "+diskGroupName + " : " + diskName );

				// destroy old active
				OperationStatus origPurge = ckmcBean.purgeDiskKey(ctx, clusterName, diskGroupName, diskName, k.getGuid());
				_Logger.debug("Attempt to purge original key "+k.getGuid()+" returned status: "+origPurge.getStatus()+" - "+origPurge.getDescription());

				// return after 10 seconds of processing, the caller re-enters to continue
				activeKeyCount++;
				long currentTime = System.currentTimeMillis();
				// The time check runs after each key, so a call may run past ten seconds by the
				// duration of one key. The state stays Active, so the next call resumes with the
				// remaining keys.
				if ((currentTime - startTime) > 10000L)
				{
					_Logger.info("Processed "+activeKeyCount+" keys this time, returning");
					stateMgr.setProcessedActiveKeys(stateMgr.getProcessedActiveKeys()+activeKeyCount);
					return stateMgr;
				}
			}

			_Logger.info("finished with active keys lets return");
			// This stage ends by returning ActiveComplete; archived keys are handled on the
			// following call.
			stateMgr.setState(MasterkeyRekeyStateEnum.ActiveComplete);
			return stateMgr;
		}

		if (MasterkeyRekeyStateEnum.ActiveComplete.equals(stateMgr.getState()))
		{
			stateMgr.setState(MasterkeyRekeyStateEnum.Archived);
		}

		if (MasterkeyRekeyStateEnum.Archived.equals(stateMgr.getState()))
		{
			// All archived-key work is delegated to the key manager, which returns the updated
			// state object for the caller to keep.
			stateMgr = ckmcBean.cloneArchivedDiskKeys(ctx, stateMgr);
			return stateMgr;
		}

		// Reached for any state other than the ones handled above, for example a state set
		// elsewhere to a value this method does not process.
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Failure, "Unexpected state.");
		_Logger.warn(ret.getDescription());
		stateMgr.getErrorStatus().add(ret);
		stateMgr.setErrorFlag(true);
		return stateMgr;
	}

	/**
	 * Drives conversion of the context's cluster to disk signature mode. A null state starts an
	 * initialization call that checks the preconditions, switches the cluster mode and saves the
	 * configuration, without converting any disk. Each later call rescans the switch when the
	 * pending list is empty and sends the signature metadata update for up to 100 pending disks.
	 * The conversion is complete when no disk reports "metadata update pending" and the count of
	 * "fsm update pending" disks matches the stored count.
	 */
	public SignatureModeConversionInfo signatureModeConversion(SMEContext ctx, SignatureModeConversionInfo stateMgr)
	{
		ClusterInfo ci = clusterBean.getClusterInfo(ctx, ctx.getCluster().getClusterName());
		if (stateMgr != null)
		{
			// reentry
			_Logger.info("SignatureModeConversion re-entry: sanity check");
			// A state object for a cluster that is not yet of type DiskSignature is discarded, so
			// the call runs initialization again instead of processing disks.
			if (!ClusterTypeEnum.DiskSignature.equals(ci.getType()))
			{
				_Logger.warn("SignatureModeConversion re-entry: sanity check indicates this is not a signature cluster yet.  resetting state.");
				stateMgr = null;
			} else {
				// ok at this point we probably have some state data to deal with a reentry, lets see what we need to do
				stateMgr.setErrorFlag(false);
				stateMgr.setErrorStatus(null);

				// Disks are classified by the prefix of their status text. "metadata update
				// pending" disks are queued for conversion and "fsm update pending" disks are only
				// counted.
				if (stateMgr.getDiskList() == null || stateMgr.getDiskList().isEmpty())
				{
					_Logger.info("SignatureModeConversion re-entry: sanity check indicates the disk list is empty.  rechecking");
					ArrayList<DiskInfo> retryList = new ArrayList<DiskInfo>();
					int fsmUpdateCnt = 0;
					ArrayList<DiskGroupInfo> dgList = getDiskGroupInfoList(ctx, ctx.getCluster().getClusterName());
					for (DiskGroupInfo dgi:dgList)
					{
						ArrayList<DiskInfo> dList = getDiskInfoList(ctx, dgi.getClusterName(), dgi.getDiskGroupName());
						for (DiskInfo di:dList)
						{
							if (di.getStatusDescription() != null && di.getStatusDescription().startsWith("metadata update pending"))
							{
								retryList.add(di);
							}
							if (di.getStatusDescription() != null && di.getStatusDescription().startsWith("fsm update pending"))
							{
								fsmUpdateCnt++;
							}
						}
					}
					stateMgr.setDiskList(retryList);
					// Completion compares the new FSM count with the stored one. For example, a
					// stored count of 3 with 0 metadata-pending disks and 3 FSM-pending disks is
					// complete. With 2 FSM-pending disks the total becomes 2 and conversion
					// continues.
					if (retryList.isEmpty() && fsmUpdateCnt == stateMgr.getFSMCount())
					{
						_Logger.info("SignatureModeConversion re-entry: sanity check indicates the disk list is still empty. Indicates we must be done.");
						stateMgr.setState(SignatureModeConversionStateEnum.Complete);
						stateMgr.setDescription("The conversion process is complete.");
						stateMgr.setTotal(0);
						stateMgr.setProcessed(0);
					} else {
						stateMgr.setTotal(retryList.size() + fsmUpdateCnt);
						stateMgr.setProcessed(0);
					}
					stateMgr.setFSMCount(fsmUpdateCnt);
				}

				// sanity check that the copy rs is still done
				if (!stateMgr.isCopyRsDone()) {
					_Logger.warn("SignatureModeConversion re-entry: sanity check indicates copy rs did not complete, retrying.");
					OperationStatus stat = new OperationStatus();
					stat = clusterBean.saveClusterConfig(ctx, ctx.getCluster().getClusterName());
					if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
						stat.setDescription("Unable to save config on one or more nodes.  Perform \"copy r s\" on all nodes manually.");
						stateMgr.getErrorStatus().add(stat);
						stateMgr.setErrorFlag(true);
					} else {
						stateMgr.setCopyRsDone(true);
					}
				}
			}
		}
		// Initialization, reached on the first call or after the state was reset above.
		if (stateMgr == null) {
			// init
			_Logger.info("SignatureModeConversion init");
			stateMgr = new SignatureModeConversionInfo();
			stateMgr.setState(SignatureModeConversionStateEnum.Initializing);
			CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
			if (ckmcBean == null) {
				OperationStatus stat = new OperationStatus();
				stat.set(OperationStatusEnum.Failure, "Unable to reach Key Manager.  Retry or check your network connectivity.");
				stateMgr.getErrorStatus().add(stat);
				stateMgr.setErrorFlag(true);
				stateMgr.setState(SignatureModeConversionStateEnum.Failure);
				_Logger.warn("SignatureModeConversion issue: "+stat.getDescription());
				return stateMgr;
			}

			// look for active disk key relationships during init
			ArrayList<RKCFilterInfo> filterList = new ArrayList<RKCFilterInfo>();
			RKCFilterInfo clusterFilter = new RKCFilterInfo();
			clusterFilter.setType(RKCFilterTypeEnum.Cluster);
			clusterFilter.setValue(ctx.getCluster().getClusterName());
			filterList.add(clusterFilter);
			// Any active replication relationship in the cluster blocks the conversion, because
			// the metadata update runs through modifyDisk and would be refused or would trigger
			// suspend and sync work.
			ArrayList<RKCRelationshipInfo> relationships = ckmcBean.getRKCRelationshipList(filterList);
			boolean foundActive = false;
			for (RKCRelationshipInfo dkr:relationships) {
				if (RKCRelationshipStatusEnum.Active.equals(dkr.getStatus())) {
					foundActive = true;
				}
			}
			if (foundActive) {
				OperationStatus stat = new OperationStatus();
				stat.set(OperationStatusEnum.Failure, "Unable to proceed.  Disable all active Disk Key Replication relationships for this cluster and try again.");
				stateMgr.getErrorStatus().add(stat);
				stateMgr.setErrorFlag(true);
				stateMgr.setState(SignatureModeConversionStateEnum.Failure);
				_Logger.warn("SignatureModeConversion issue: "+stat.getDescription());
				return stateMgr;
			}

			ArrayList<DiskGroupInfo> dgList = getDiskGroupInfoList(ctx, ctx.getCluster().getClusterName());
			stateMgr.setGroupList(dgList);

			// The initial total is the sum of the disk counts reported per group; later scans
			// replace it with the number of pending disks.
			int total = 0;
			for (DiskGroupInfo dgi:dgList) {
				total += dgi.getTotalDisks();
			}
			stateMgr.setTotal(total);

			OperationStatus stat = new OperationStatus();
			// Metadata mode is switched on only when the cluster is not already a DiskSignature
			// cluster, so repeating initialization does not send this request again.
			if (!ClusterTypeEnum.DiskSignature.equals(ci.getType())) {
				stat = clusterBean.enableClusterDiskMetaDataMode(ctx, ctx.getCluster().getClusterName());
				if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
					stateMgr.getErrorStatus().add(stat);
					stateMgr.setErrorFlag(true);
					stateMgr.setState(SignatureModeConversionStateEnum.Failure);
					_Logger.warn("SignatureModeConversion issue: "+stat.getDescription());
					return stateMgr;
				}
			}

			// A failed configuration save is reported but does not change the state to Failure;
			// copyRsDone stays false so re-entry retries the save.
			stat = clusterBean.saveClusterConfig(ctx, ctx.getCluster().getClusterName());
			if (!OperationStatusEnum.Success.equals(stat.getStatus())) {
				stat.setDescription("Unable to save config on one or more nodes.  Perform \"copy r s\" on all nodes manually.");
				stateMgr.getErrorStatus().add(stat);
				stateMgr.setErrorFlag(true);
				_Logger.warn("SignatureModeConversion issue: "+stat.getDescription());
			} else {
				stateMgr.setCopyRsDone(true);
				_Logger.info("SignatureModeConversion: copy rs completed successfully.");
			}

			// Initialization returns without processing any disk; the next call with this state
			// object begins conversion.
			return stateMgr;
		}

		_Logger.info("SignatureModeConversion re-entry: processing.");
		// Active is set first and can be overwritten with Complete by the rescan below.
		stateMgr.setState(SignatureModeConversionStateEnum.Active);

		if (stateMgr.getDiskList() == null || stateMgr.getDiskList().isEmpty())
		{
			_Logger.info("SignatureModeConversion re-entry: list is empty, lets recheck switch.");
			ArrayList<DiskInfo> retryList = new ArrayList<DiskInfo>();
			int fsmUpdateCnt = 0;
			ArrayList<DiskGroupInfo> dgList = getDiskGroupInfoList(ctx, ctx.getCluster().getClusterName());
			for (DiskGroupInfo dgi:dgList)
			{
				ArrayList<DiskInfo> dList = getDiskInfoList(ctx, dgi.getClusterName(), dgi.getDiskGroupName());
				for (DiskInfo di:dList)
				{
					if (di.getStatusDescription() != null && di.getStatusDescription().startsWith("metadata update pending"))
					{
						retryList.add(di);
					}
					if (di.getStatusDescription() != null && di.getStatusDescription().startsWith("fsm update pending"))
					{
						fsmUpdateCnt++;
					}
				}
			}
			// When the rescan finds nothing left, the call returns Complete immediately without
			// sending any disk update.
			if (retryList.isEmpty() && fsmUpdateCnt == stateMgr.getFSMCount()) {
				_Logger.info("SignatureModeConversion re-entry: switch also says done, lets exit!");
				stateMgr.setState(SignatureModeConversionStateEnum.Complete);
				stateMgr.setDescription("The conversion process is complete.");
				return stateMgr;
			}
			stateMgr.setDiskList(retryList);
			stateMgr.setTotal(retryList.size() + fsmUpdateCnt);
			stateMgr.setProcessed(0);
			stateMgr.setFSMCount(fsmUpdateCnt);
		}

		// otherwise lets grab the next 100 disks and fire them through the metadata process
		ArrayList<DiskInfo> failedList = new ArrayList<DiskInfo>(); // local temp list
		// Disks are removed from the front of the state's own list, so the list shrinks between
		// calls. A call that processes 100 of 250 pending disks leaves 150 for the next call.
		for (int cnt = 0; ! stateMgr.getDiskList().isEmpty() && cnt < 100; cnt++) {
			DiskInfo di = stateMgr.getDiskList().remove(0);
			try {
				// The three-argument modifyDisk applies the replication checks, but the signature
				// operation itself has none, so the switch decides the outcome.
				OperationStatus modStat = modifyDisk(ctx, di, new DiskOperationSignature());
				if (!OperationStatusEnum.Success.equals(modStat.getStatus())) {
					stateMgr.getErrorStatus().add(modStat);
					if (!stateMgr.isErrorFlag()) {
						stateMgr.setDescription("Disk "+di.getDiskName()+" failed the conversion process.");
						stateMgr.setErrorFlag(true);
						failedList.add(di);
					}
				} else {
					stateMgr.incrProcessed();
				}
			} catch (Exception e) {
				OperationStatus exc = new OperationStatus();
				exc.set(OperationStatusEnum.Failure, "An exception occurred processing a disk see log for details");
				stateMgr.getErrorStatus().add(exc);
				if (!stateMgr.isErrorFlag()) {
					stateMgr.setDescription("One or more Disk failed the conversion process.");
					stateMgr.setErrorFlag(true);
				}
				_Logger.error("Exception during disk conversion", e);
			}
		}
		return stateMgr;
	}

	/**
	 * Restarts a signature mode conversion from a rescan without reinitializing the cluster. It
	 * repeats the key manager and active-relationship checks, queues every disk reporting
	 * "metadata update pending", and returns Active with that list, or Complete when none are
	 * pending. Unlike signatureModeConversion, it neither counts FSM-pending disks nor changes the
	 * cluster mode or saves the configuration.
	 */
	public SignatureModeConversionInfo signatureModeConversionInitRetry(SMEContext ctx) {
		SignatureModeConversionInfo stateMgr = new SignatureModeConversionInfo();
		stateMgr.setState(SignatureModeConversionStateEnum.Active);
		CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
		if (ckmcBean == null) {
			OperationStatus stat = new OperationStatus();
			stat.set(OperationStatusEnum.Failure, "Unable to reach Key Manager.  Retry or check your network connectivity.");
			stateMgr.getErrorStatus().add(stat);
			stateMgr.setErrorFlag(true);
			stateMgr.setState(SignatureModeConversionStateEnum.Failure);
			return stateMgr;
		}

		// look for active disk key relationships during init
		ArrayList<RKCFilterInfo> filterList = new ArrayList<RKCFilterInfo>();
		RKCFilterInfo clusterFilter = new RKCFilterInfo();
		clusterFilter.setType(RKCFilterTypeEnum.Cluster);
		clusterFilter.setValue(ctx.getCluster().getClusterName());
		filterList.add(clusterFilter);
		ArrayList<RKCRelationshipInfo> relationships = ckmcBean.getRKCRelationshipList(filterList);
		boolean foundActive = false;
		for (RKCRelationshipInfo dkr:relationships) {
			if (RKCRelationshipStatusEnum.Active.equals(dkr.getStatus())) {
				foundActive = true;
			}
		}
		if (foundActive) {
			OperationStatus stat = new OperationStatus();
			stat.set(OperationStatusEnum.Failure, "Unable to proceed.  Disable all active Disk Key Replication relationships for this cluster and try again.");
			stateMgr.getErrorStatus().add(stat);
			stateMgr.setErrorFlag(true);
			stateMgr.setState(SignatureModeConversionStateEnum.Failure);
			return stateMgr;
		}

		ArrayList<DiskInfo> retryList = new ArrayList<DiskInfo>();
		ArrayList<DiskGroupInfo> dgList = getDiskGroupInfoList(ctx, ctx.getCluster().getClusterName());
		for (DiskGroupInfo dgi:dgList) {
			ArrayList<DiskInfo> dList = getDiskInfoList(ctx, dgi.getClusterName(), dgi.getDiskGroupName());
			for (DiskInfo di:dList) {
				if (di.getStatusDescription() != null && di.getStatusDescription().startsWith("metadata update pending")) {
					retryList.add(di);
				}
			}
		}
		stateMgr.setDiskList(retryList);
		int total = retryList.size();
		// An empty retry list is reported as Complete immediately, with both counters reset to
		// zero.
		if (total == 0) {
			stateMgr.setState(SignatureModeConversionStateEnum.Complete);
			stateMgr.setDescription("The conversion process is complete.");
			stateMgr.setTotal(0);
			stateMgr.setProcessed(0);
		} else {
			stateMgr.setTotal(total);
			stateMgr.setProcessed(0);
		}
		return stateMgr;
	}

	/**
	 * Creates a disk key replication relationship between two disks through the key manager of the
	 * context's cluster; a missing key manager gives Failure.
	 */
	public OperationStatus createReplicationRelationship(SMEContext ctx, DiskInfo source, DiskInfo destination)
	{
		OperationStatus ret = new OperationStatus();
		CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
		if (ckmcBean != null) {
			ret = ckmcBean.createReplicationRelationship(ctx, source, destination);
		} else {
			String logMsg = "Failed to create replication relationship. Failed to access KMC server for Cluster "+ctx.getCluster().getClusterName();
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Deletes a replication relationship through the same key manager; a missing key manager gives
	 * Failure.
	 */
	public OperationStatus deleteReplicationRelationship(SMEContext ctx, DiskInfo source, DiskInfo destination)
	{
		OperationStatus ret = new OperationStatus();
		CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
		if (ckmcBean != null) {
			ret = ckmcBean.deleteReplicationRelationship(ctx, source, destination);
		} else {
			String logMsg = "Failed to delete replication relationship. Failed to access KMC server for Cluster "+ctx.getCluster().getClusterName();
			_Logger.warn(logMsg);
			ret.set(OperationStatusEnum.Failure, logMsg);
		}
		return ret;
	}

	/**
	 * Lists the replication relationships of a source disk. Unlike the other lookups here, it
	 * returns null rather than an empty list when the key manager cannot be reached.
	 */
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext ctx, DiskInfo source)
	{
		ArrayList<SMEReplicationRelationship> list = null;
		CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
		if (ckmcBean != null) {
			list = ckmcBean.getReplicationRelationships(source);
		} else {
			String logMsg = "Failed to get replication relationship. Failed to access KMC server for Cluster "+ctx.getCluster().getClusterName();
			_Logger.warn(logMsg);
		}
		return list;
	}

	/**
	 * Clears IT nexus discovery for the whole context cluster by passing no ITInfo to the
	 * two-argument form.
	 */
	public void sendITNexusClear(SMEContext ctx) {
		sendITNexusClear(ctx, null);
	}

	/**
	 * Sends an IT nexus clear request to the master switch of the context's cluster, restricted by
	 * info when one is given. Nothing is returned; success, rejection and communication failure
	 * are only written to the log.
	 */
	public void sendITNexusClear(SMEContext ctx, ITInfo info) {
		_Logger.debug("sendITNexusClear - entry");
		ITNexusMessage itNexusMessage = new ITNexusMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), masterSwitchIP, ctx.getUserName(),ctx.getPassword());
		// The clear is sent as a SET operation with a count of one.
		String msgOut = itNexusMessage.prepareITNexusClearReq(ctx, info, SMEOperationEnum.SME___OP___SET, 1);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "+se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = itNexusMessage.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (itNexusMessage.analyzeResponse(smeMessage)) {
					_Logger.warn("IT Nexus Clear Successful");
				}
			} catch (SMEException se) {
				_Logger.warn("SMEException during IT Nexus Clear"+se.getMessage());
			}
		} else {
			_Logger.warn("Failed to clear ITNexus discovery. Unable to communicate with switch.");
		}
	}


	/**
	 * Converts a hex count of 512-byte blocks into a whole-number size string, using B for up to
	 * two blocks and otherwise the largest of KB, MB, GB or TB that stays under 1024, with TB
	 * uncapped. Null, empty or unparsable input gives an empty string. Every division truncates.
	 */
	private String mapCapacity(String capacity) {

		if (capacity == null || capacity.length() == 0) return "";
		// The "0x" prefix makes Long.decode read the switch's value as hexadecimal.
		String preconv = "0x"+capacity;
		try {
			long blocks = Long.decode(preconv);

			// Up to two blocks are shown in bytes. For example, "2" gives 2 * 512 = 1024, shown as
			// "1024B".
			if (blocks <= 2) {
				return ((blocks*512)+"B");
			}
			// Two 512-byte blocks make one KB, so "3" gives 1 and shows "1KB"; the remaining half
			// KB is dropped.
			long kbytes = blocks / 2;
			if (kbytes < 1024) {
				return (kbytes+"KB");
			}
			// For example, "200000" is 2097152 blocks, which gives 1048576 KB and then 1024 MB.
			// That is not under 1024, so the method goes on to GB and returns "1GB".
			long mbytes = kbytes / 1024;
			if (mbytes < 1024) {
				return (mbytes+"MB");
			}
			long gbytes = mbytes / 1024;
			if (gbytes < 1024) {
				return (gbytes+"GB");
			}
			// Terabytes are the last unit, so very large disks can show values of 1024TB or more.
			long tbytes = gbytes / 1024;
			return (tbytes+"TB");
		} catch (NumberFormatException e) {
			return "";
		}
	}

}

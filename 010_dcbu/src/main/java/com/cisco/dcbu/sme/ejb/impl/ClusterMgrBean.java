/*
 * Drives clusters across switches, a KMC server and a model. It creates and deletes clusters, adds
 * and removes nodes and interfaces, and pushes tape, disk, security and key manager settings. It
 * also reads cluster, node, interface and statistics data, and runs recovery share, smartcard
 * refresh and rekey transactions. Most switch calls share one path: a ClusterMessage builds an XML
 * request, and a fresh SmeXmlHandler carrying the cluster name, a switch address and credentials
 * sends it. analyzeResponse then checks the parsed reply before its header status is mapped to an
 * OperationStatus. Many methods read ctx.getCluster(), so the context's cluster must be set first.
 */
package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterBase;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.xml.SMEClusterNodeObject;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMENodeStatusEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterConfigEnum;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.mapper.ClusterConfigSMEMapper;
import com.cisco.dcbu.sme.common.mapper.ClusterSecurityModeSMEMapper;
import com.cisco.dcbu.sme.common.mapper.ClusterStatusSMEMapper;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;
import com.cisco.dcbu.sme.xml.SMEClusterCapabilityEnum;
import com.cisco.dcbu.sme.xml.SMEClusterData;
import com.cisco.dcbu.sme.xml.SMEClusterIndex;
import com.cisco.dcbu.sme.xml.SMEClusterObject;
import com.cisco.dcbu.sme.xml.SMEClusterTapeCfgEnum;
import com.cisco.dcbu.sme.xml.SMEDiskMetadataModeEnum;
import java.util.ArrayList;
import java.util.Collections;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEMessageException;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryData;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryIndex;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryObject;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerIdentity;
import com.cisco.dcbu.sme.common.ClusterBasicModeMasterKeyFile;
import com.cisco.dcbu.sme.common.ClusterBasicModeOfficerInfo;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.SwitchInfo;
import com.cisco.dcbu.sme.common.mapper.InterfaceStatusReasonSMEMapper;
import com.cisco.dcbu.sme.common.mapper.InterfaceStatusSMEMapper;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceData;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceIndex;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceObject;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerBasicIdentity;
import com.cisco.dcbu.sme.common.RefreshSmartcardStatus;
import com.cisco.dcbu.sme.common.mapper.ClusterNodeStatusSMEMapper;
import com.cisco.dcbu.sme.exception.SMEPermissionDeniedException;
import com.cisco.dcbu.sme.exception.SMEProcessingException;
import com.cisco.dcbu.sme.xml.SMEClusterNodeData;
import com.cisco.dcbu.sme.xml.SMEClusterNodeIndex;
import com.cisco.dcbu.sme.xml.SMEUserObject;
import com.cisco.dcbu.sme.xml.SMEUserRoleEnum;
import com.cisco.dcbu.sme.common.TrustPointInfo;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.comm.SmeCLIHandler;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.ITInfo;
import com.cisco.dcbu.sme.common.InterfaceStats;
import com.cisco.dcbu.sme.message.ITNexusMessage;
import com.cisco.dcbu.sme.xml.SMEInterfaceData;
import com.cisco.dcbu.sme.xml.SMEInterfaceIndex;
import com.cisco.dcbu.sme.xml.SMEInterfaceObject;

/**
 * Creates clusters and manages their nodes, interfaces and settings.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr
{
	/**
	 * Single logger shared by every instance. Failures are usually logged at warn level and also
	 * carried back in the returned OperationStatus, so the log and the status text tend to hold
	 * the same message.
	 */
	static Logger _Logger = Logger.getLogger("SME");
	/**
	 * Set by container injection through setAccountingBean and used to record key share, master
	 * key and rekey events. Every log call in this class sits in its own try block that catches
	 * SMEAccountingException and only writes an error line. An accounting failure therefore never
	 * changes the result of the operation being recorded.
	 */
	private Accounting accountingBean;

	/**
	 * Injection point for the inherited modelBean field. Every model read and write in this class
	 * goes through that field: cluster records per fabric, interface in-use marks and fabric
	 * lookups. It must be set before any method that touches the model runs.
	 */
	@EJB
	public void setModelBean(ModelMgr modelBean)
	{
		this.modelBean = modelBean;	
	}

	@EJB
	public void setAccountingBean(Accounting aBean)
	{
		this.accountingBean = aBean;
	}

	/**
	 * Points the inherited clusterBean field at this same instance. Unlike the two setters above,
	 * it carries no injection annotation, so the field is set only when some caller invokes this
	 * method explicitly.
	 */
	public void setClusterBean()
	{
		this.clusterBean = this;
	}

	/**
	 * Builds a whole cluster in a fixed order: the KMC name check, the trust point on the local
	 * switch, the create request to switchIP and the model records. Then come fabrics, SSL, the
	 * key manager pair, security mode, tape and disk settings, and the first node's fabric and
	 * first interface. After that it adds every remote node and its interfaces, writes the model
	 * records again, and finally sets the KMC attributes. Each step before the remote nodes
	 * returns its failure at once. Failures of remote nodes or their interfaces are only logged,
	 * so the cluster may end with fewer members than requested.
	 */
	@Override
	public OperationStatus createCluster(SMEContext ctx, ClusterInfo clusterInfo, String switchIP)
	{
		_Logger.debug("createCluster - entry");
		OperationStatus ret = new OperationStatus();

		/* 
		 * Before we send message to switch, we check to see if 
		 * this cluster already existed on KMC, if so, we fail 
		 * this message. We also fail if KMC cannot be reached.
		 */
		CKMCFacade ckmcBean = getCKMCBean(clusterInfo.getPrimaryKeyMgmtServer());
		// The KMC facade is looked up from the primary key management server named in clusterInfo,
		// because the cluster is not yet known anywhere to resolve it from. A KMC record whose
		// name equals this one exactly (case-sensitive equals) rejects the request before any
		// switch is contacted.
		if (null != ckmcBean) {
			ClusterInfo ci = ckmcBean.getClusterInfo(clusterInfo.getClusterName());
			if (null != ci 
			&& null != ci.getClusterName() 
			&& ci.getClusterName().equals(clusterInfo.getClusterName())) {
				String logMsg = "Cluster name " + clusterInfo.getClusterName() 
							+ " is already in use on KMC. "
							+ "Please choose a different name. ";
				ret = new OperationStatus();
				ret.set(OperationStatusEnum.Failure, logMsg);
				return ret;
			}
		} else {
			// An unreachable KMC also fails creation, because the name check cannot be made
			// without it; no switch has been touched at this point.
			String logMsg = "Failed to create the Cluster " + clusterInfo.getClusterName()
							+ ". Unable to communicate with KMC.";
			ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		// The trust point is set on the switch at switchIP before the cluster exists, so the
		// create request below can use transport security. A null status is treated like a
		// failure. Any non-Success status is returned unchanged, and the switch is left without a
		// cluster.
		ret = updateTrustPoint(ctx, clusterInfo.getTrustPoint(), switchIP);
		if (null == ret) {
			String logMsg = "Failed to update transport security for Cluster : " 
								+ clusterInfo.getClusterName();
			ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}
		if (ret.getStatus() != OperationStatusEnum.Success) {
			_Logger.warn(ret.getDescription());
			return ret;
		}

		ClusterMessage clusterMessage = new ClusterMessage();
		// The handler targets switchIP directly instead of going through getSMEClusterMaster,
		// since the cluster has no master address to look up yet. The address this handler reports
		// is what the model records below store as masterInetAddr.
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), switchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = clusterMessage.prepareCreateClusterSetReq(clusterInfo); 
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			// A send exception fails creation at once. Apart from the trust point, nothing has
			// been created on the switch or in the model yet.
			String logMsg = "Failed to create cluster " 
							+ clusterInfo.getClusterName();
			_Logger.warn(logMsg + ". Error: " + se.getMessage());

			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		if (msgIn != null) {
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				// On a positive reply a model record is written for each fabric right away, so the
				// model knows the cluster before the follow-up requests run. The same records are
				// written again near the end of this method.
				if (clusterMessage.analyzeResponse(smeMessage)) {
					// Add the cluster to the model for each fabric
					Iterator iter = clusterInfo.getFabrics().iterator();
					// These two values go to modelBean.createCluster unchanged.
					// updateClusterFabric passes the same values written as 0x4 and 0x10, so a
					// change here should be matched there and in the second loop below.
					short state = 4;
					short masterInetAddrType = 16;
					String masterInetAddr = smeXmlHandler.getSwitchIP();
					while (iter.hasNext()) {
						FabricInfo fInfo = (FabricInfo)iter.next ();
						// FabricPK is built from the fabric id, so a fabric without one cannot be
						// keyed. It is skipped with a warning rather than failing creation. For
						// example, fabrics with ids 5 and null give one model record, for fabric
						// 5.
						if (null == fInfo.getFabricId()) {
							_Logger.warn("Null fabricId for fabric " + fInfo.getFabricName());
							continue;
						}
						FabricPK pkey = new FabricPK(Integer.valueOf(fInfo.getFabricId()));
						try {
							modelBean.createCluster(ctx, pkey, clusterInfo.getClusterId(), clusterInfo.getClusterName(), state, masterInetAddrType, masterInetAddr); 
						} catch (RemoteException e) {
							_Logger.info("Failed to create Cluster in model " + clusterInfo.getClusterName() + " for fabric " + pkey.getName());
						}
					}
				} else {
					String logMsg = "Failed to create cluster " + clusterInfo.getClusterName() 
						+ ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();

					// A negative reply keeps the switch's own status code, mapped through
					// OperationStatusSMEMapper, with the reply's description appended to the
					// message.
					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					_Logger.warn(logMsg);
					return ret;
				}
			} catch (SMEInvalidMessageException se) {
				// A malformed reply gives a plain Failure, while any other SMEException still
				// reads the status code from the parsed reply header.
				String logMsg = "Failed to Create Cluster: " + clusterInfo.getClusterName() + ". Error: " + se.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
				return ret;
			} catch (SMEException se) {
				String logMsg = "Failed to Create Cluster : " + clusterInfo.getClusterName() + ". Error: " + se.getMessage();
				ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
				_Logger.warn(logMsg);
				return ret;
			}
		} else {
			// Reached when sendReceive returned null without throwing; a thrown SMEException has
			// already returned above with its own message.
			String logMsg = "Failed to update the Cluster " + clusterInfo.getClusterName() + ". Unable to communicate with switch.";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}


		// The context's cluster must already be set by the caller. Its master address is
		// overwritten with clusterInfo's before the follow-up settings requests, which all receive
		// this same context.
		ClusterBase cb = ctx.getCluster();
		cb.setMasterIPAddr(clusterInfo.getMasterIPAddr());
		ctx.setCluster(cb);

		// Each fabric is added through updateClusterFabric, which also writes a model record for
		// any fabric that lacks one. The first failing fabric ends creation with that status, even
		// though the switch already holds the cluster.
		if (null != clusterInfo.getFabrics()) {
			for (FabricInfo fi : clusterInfo.getFabrics()) {
				/* Update fabric info */
				ret = updateClusterFabric(ctx, clusterInfo.getClusterName(), fi.getFabricName());
				if (ret.getStatus() != OperationStatusEnum.Success) {
					return ret;
				}
			}
		}
		
		// Enable SSL when a trust point is set; errors fail the cluster creation.
		try {
			// SSL is switched on only when a trust point was given, on the KMC side first and then
			// on the switch side. Creation fails here only when either call throws; the exception
			// text then becomes the failure message.
			if (null != clusterInfo.getTrustPoint()) {
				/* Set on KMC first */
				enableKMCSSL(ctx, true);
				/* Set on switch */
				enableClusterSSL(ctx, true);
			}
		} catch (Exception ex) {
			String logMsg = "Failed to enable SSL for Cluster " + clusterInfo.getClusterName()
							+ ". Error: " + ex.getMessage();
			_Logger.warn(logMsg, ex);
			ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		/* Update Cluster CKMC primary and secondary server */
		ret = updateClusterCKMCServerPair(ctx, clusterInfo);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		/* Update Cluster security mode */
		ret = updateClusterSecurityMode(ctx, clusterInfo);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}

		/* Update the remaining cluster settings */
		ret = updateClusterSharedKeyMode(ctx, clusterInfo);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		ret = updateClusterKeyOnTapeMode(ctx, clusterInfo);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		ret = updateClusterAutoVolumeGroupMode(ctx, clusterInfo);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		ret = updateClusterTapeCompressionMode(ctx, clusterInfo);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		ret = updateClusterTapeRecycleMode(ctx, clusterInfo);
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		// Disk support goes to both disk types, while the metadata mode goes only to
		// DiskSignature. For example, type Disk sends only the disk support request, DiskSignature
		// sends both, and Tape sends neither.
		if (clusterInfo.getType().equals(ClusterTypeEnum.Disk) 
		|| clusterInfo.getType().equals(ClusterTypeEnum.DiskSignature)) {
			ret = updateClusterDiskSupport(ctx, clusterInfo);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
		}
		if (clusterInfo.getType().equals(ClusterTypeEnum.DiskSignature)) {
			ret = updateClusterDiskMetaDataMode(ctx, clusterInfo);
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
		}

		// The first node in clusterInfo is taken as the local switch, so the node list must hold
		// at least one entry. That node's fabric is set before any interface is added.
		ret = updateClusterNodeFabric(ctx, clusterInfo.getClusterNodes().get(0));
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		/* Add the INBAND cluster interface for the local switch */
		if (null != clusterInfo.getClusterInterfaces()) {
			ret = addClusterInterface(ctx, clusterInfo.getClusterInterfaces().get(0));
			if (ret.getStatus() != OperationStatusEnum.Success) {
				return ret;
			}
		}

		/*
		 * Add all the other nodes; the first node is the local switch.
		 * Their INBAND interfaces are added afterwards, one by one.
		 */
		if (null != clusterInfo.getClusterNodes()) {
			// The first node was already handled above, so it is only marked as added. The added
			// flag travels on the ClusterNodeInfo objects and is read by the interface loop below
			// to skip nodes that did not join.
			boolean ignore = true;
			for (ClusterNodeInfo clusterNode : clusterInfo.getClusterNodes()) {
				if (ignore) {
					ignore = false;
					clusterNode.setRemoteNodeAdded(true);
					continue;
				}

				/* Update transport security */
				ret = updateTrustPoint(ctx, clusterInfo.getTrustPoint(), clusterNode.getSwitchInfo().getIpAddress());
				if (ret.getStatus() != OperationStatusEnum.Success) {
					clusterNode.setRemoteNodeAdded(false);
					_Logger.warn("Failed To Add Node " + clusterNode.getSwitchInfo().getSwitchName()
								+ " To Cluster " + clusterNode.getClusterName() 
								+ ". " + ret.getDescription());
					continue;
				}

				ret = addClusterNode(ctx, clusterNode);
				if (ret.getStatus() != OperationStatusEnum.Success) {
					clusterNode.setRemoteNodeAdded(false);
					_Logger.warn("Failed To Add Node " + clusterNode.getSwitchInfo().getSwitchName()
								+ " To Cluster " + clusterNode.getClusterName()
								+ ". " + ret.getDescription());
					continue;
				}

				clusterNode.setRemoteNodeAdded(true);

				try {
					// A fixed 10 second pause (10000 ms) follows each successful join request; an
					// interruption only ends the pause early. Failed nodes skip the pause through
					// continue. Three remote nodes that all join therefore add at least 30
					// seconds.
					Thread.sleep(10000);
				} catch (Exception ee) {}
			} //for
		}

		// Interfaces after the first are matched to a node by switch name. That node must be
		// marked as added and reported online by isClusterNodeAdded. Its fabric is then updated
		// and, only if that succeeds, the interface is added. The inner loop stops at the first
		// matching online node, and an interface whose node never qualifies is skipped without a
		// message here.
		if (null != clusterInfo.getClusterInterfaces()) {
			boolean ignore = true;
			for (InterfaceInfo interfaceInfo : clusterInfo.getClusterInterfaces()) {

				if (ignore) {
					ignore = false;
					continue;
				}

				for (ClusterNodeInfo clusterNode : clusterInfo.getClusterNodes()) {
					if ((clusterNode.getSwitchInfo().getSwitchName().equals(interfaceInfo.getSwitchInfo().getSwitchName()))
							&& (clusterNode.isRemoteNodeAdded() == true)) {
						/* Double check if the cluster node was actually added */
						boolean isClusterNodeAdded = isClusterNodeAdded(ctx, clusterNode);
						if (isClusterNodeAdded == true) {
							/* 
							 * Set this node as the master for any interface to be added
							 */
							ret = updateClusterNodeFabric(ctx, clusterNode);
							if (ret.getStatus() == OperationStatusEnum.Success) {
								/* Set the cluster interface */
								addClusterInterface(ctx, interfaceInfo);
							}
							break;
						}
					}
				}
			}
		}

		// Writes the per-fabric model records again with the same values used after the create
		// reply; failures are logged as non fatal.
		Iterator iter = clusterInfo.getFabrics().iterator();
		short state = 4;
		short masterInetAddrType = 16;
		String masterInetAddr = smeXmlHandler.getSwitchIP();
		while (iter.hasNext()) {
			FabricInfo fInfo = (FabricInfo)iter.next ();
			if (null == fInfo.getFabricId()) {
				_Logger.warn("Null fabricId for fabric " + fInfo.getFabricName());
				continue;
			}
			FabricPK pkey = new FabricPK(Integer.valueOf(fInfo.getFabricId()));
			try {
				modelBean.createCluster(ctx, pkey, clusterInfo.getClusterId(), clusterInfo.getClusterName(), state, masterInetAddrType, masterInetAddr); 
			} catch (RemoteException e) {
				_Logger.warn("(non fatal) Failed to create Cluster in model " + clusterInfo.getClusterName() + " for fabric " + pkey.getName());
			}
		}

		// Add the Cluster attributes in KMC
		ckmcBean = getCKMCBean(ctx, clusterInfo.getClusterName());

		if (null != ckmcBean) {
			ckmcBean.addClusterAttributes(clusterInfo);
		} else {
			String logMsg = "Failed to update the Cluster attributes to KMC" + clusterInfo.getClusterName() + ". Unable to communicate with KMC.";
			_Logger.warn(logMsg);
			return ret;
		}

		return ret;
	}

	/**
	 * Sends the join request for one node to the address getSMEClusterMaster gives for the node's
	 * cluster. A send exception is only logged and leaves msgIn null, which is then reported as
	 * unable to communicate. A positive reply copies the header status and description into the
	 * result.
	 */
	private OperationStatus addClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode)
	{
		OperationStatus ret = new OperationStatus();
		ClusterMessage clusterMessage = new ClusterMessage();
		_Logger.debug("addClusterNode - entry");
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = clusterMessage.prepareUpdateClusterNodeSetReq(clusterNode);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if(clusterMessage.analyzeResponse(smeMessage)) {
					ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
					ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
				} else {
					String logMsg = "Failed to add remote node " + clusterNode.getSwitchInfo().getSwitchName() + " to the Cluster "
								+ clusterNode.getClusterName()
								+ ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();

					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					_Logger.warn(logMsg);
				}
			} catch (SMEInvalidMessageException se) {
				String logMsg = "Failed to add remote node " + clusterNode.getSwitchInfo().getSwitchName() + " to the Cluster "
								+ clusterNode.getClusterName()
								+ ". Error: " + se.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			} catch (SMEException se) {
				String logMsg = "Failed to add remote node " + clusterNode.getSwitchInfo().getSwitchName() + " to the Cluster "
								+ clusterNode.getClusterName()
								+ ". Error: " + se.getMessage();
				ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
				_Logger.warn(logMsg);
			}
		} else {
			String logMsg = "Failed to add remote node " + clusterNode.getSwitchInfo().getSwitchName() + " to the Cluster "
							+ clusterNode.getClusterName()
							+ ". Unable to communicate with switch.";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}

		return ret;
	}

	/**
	 * Asks the master address for one node and answers true only when the first node entry in the
	 * reply is NODE___ONLINE. Every other outcome gives false: send errors, negative replies, an
	 * empty node list and parse errors. Callers therefore cannot tell an offline node from an
	 * unreachable switch.
	 */
	private boolean isClusterNodeAdded(SMEContext ctx, ClusterNodeInfo clusterNode)
	{
		ClusterMessage clusterMessage = new ClusterMessage();
		_Logger.debug("isClusterNodeAdded - entry");
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = clusterMessage.prepareClusterNodeGetReq(clusterNode, SMEOperationEnum.SME___OP___GET);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if(clusterMessage.analyzeResponse(smeMessage)){
					// Only the first returned entry is examined; an empty list counts as not
					// added.
					List<SMEClusterNodeObject> nodes = smeMessage.getTable_Data().getCluster_Get_Resp().getNode();
					if (nodes.size() > 0 ) {
						SMEClusterNodeObject node = nodes.get(0);
						_Logger.info(" Node status: " + node.getData().getStatus());
						if (node.getData().getStatus() == SMENodeStatusEnum.NODE___ONLINE ) {
							return(true);
						}
						else {
							return(false);
						}
					} else {
						return(false);
					}
				} else {
					return(false);
				}
			} catch (SMEException se) {
				_Logger.warn("Failed To Add Node " + clusterNode.getSwitchInfo().getSwitchName() 
				 						 + " To Cluster " + clusterNode.getClusterName()
										 + ". Error: " + se.getMessage());
				return(false);
			}
		} else {
			_Logger.warn("Failed To Add Node " + clusterNode.getSwitchInfo().getSwitchName() 
			 						 + " To Cluster " + clusterNode.getClusterName()
									 + ". Unable to communicate with switch.");
			return(false);
		}
	}

	/*
	 * Checks on the cluster master whether the given node is online.
	 */
	private OperationStatus checkClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode)
	{
		// Sends the same node query as isClusterNodeAdded, but reports the outcome as an
		// OperationStatus. Only an online first entry gives Success with a message; every other
		// case gives Failure with a reason. addClusterRemoteNode can then return the last reason
		// when its polling gives up.
		OperationStatus ret = new OperationStatus();
		ClusterMessage clusterMessage = new ClusterMessage();
		_Logger.debug("checkClusterNode - entry");
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = clusterMessage.prepareClusterNodeGetReq(clusterNode, SMEOperationEnum.SME___OP___GET);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if(clusterMessage.analyzeResponse(smeMessage)){
					List<SMEClusterNodeObject> nodes = smeMessage.getTable_Data().getCluster_Get_Resp().getNode();
					if (nodes.size() > 0 ) {
						SMEClusterNodeObject node = nodes.get(0);
						_Logger.info(" Node status: " + node.getData().getStatus());
						if (node.getData().getStatus() == SMENodeStatusEnum.NODE___ONLINE ) {
							ret.set(OperationStatusEnum.Success, "Successsfully added node " + clusterNode.getSwitchInfo().getSwitchName() + " to cluster " + clusterNode.getClusterName());
						} else {
							String logMsg = "Cluster Remote Node " + clusterNode.getSwitchInfo().getSwitchName()
										+ " could not be added to cluster " + clusterNode.getClusterName();
							ret.set(OperationStatusEnum.Failure, logMsg);
							_Logger.warn(logMsg);
						}
					}
					else {
						String logMsg = "Cluster Remote Node " + clusterNode.getSwitchInfo().getSwitchName()
									+ " could not be added to cluster " + clusterNode.getClusterName();
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
					}
				} else {
					String logMsg = "Cluster Remote Node " + clusterNode.getSwitchInfo().getSwitchName()
								+ " could not be added to cluster " + clusterNode.getClusterName()
								+ ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();

					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					_Logger.warn(logMsg);
				}
			} catch (SMEInvalidMessageException se) {
				String logMsg = "Failed to get the Cluster information for " + clusterNode.getClusterName() + ". Error: " + se.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			} catch (SMEException se) {
				String logMsg = "Failed to get the Cluster information for " + clusterNode.getClusterName() + ". Error: " + se.getMessage();

				ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
				_Logger.warn(logMsg);
			}

		} else {
			String logMsg = "Failed to get the Cluster information for " + clusterNode.getClusterName() + ". Unable to communicate with switch.";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}

		return ret;
	}

    /**
     * Sends the node's fabric setting to the master address. createCluster calls it for the local
     * node before the first interface, and for each remote node before that node's interface.
     * addClusterRemoteNode calls it once the node is online. The switch's header status is the
     * result.
     */
    private OperationStatus updateClusterNodeFabric(SMEContext ctx, ClusterNodeInfo clusterNode) {
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterNodeFabric - entry");

        String       masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage.prepareUpdateClusterNodeFabricSetReq(clusterNode);
        String msgIn = null;

        // Send request
        try {
             msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }

        if (msgIn != null) {
            // Parse response, SMEMessage
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new java.io.ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                }
                else {
                    String logMsg;
                    logMsg = "Failed to update the Cluster " + clusterNode.getClusterName()
                        + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }

            }
            catch (SMEInvalidMessageException se) {
                String logMsg;
                logMsg = "Failed to update the Cluster " + clusterNode.getClusterName()
                    + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg;
                logMsg = "Failed to update the Cluster " + clusterNode.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        }
        else {
            String logMsg;
            logMsg = "Failed to update the Cluster " + clusterNode.getClusterName()
                + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    //
    //		 	Public Methods
    //
    @Override
    public OperationStatus addClusterRemoteNode(SMEContext ctx, ClusterNodeInfo clusterNode) {
        // Adds one switch to an existing cluster in three stages: copy the cluster's current trust
        // point to the new switch, send the join request, then poll until the node is online and
        // set its fabric. getTrustPoint returns null when the cluster has none or the query fails.
        // In that case the trust point step is skipped and the join is tried anyway.
        OperationStatus ret = new OperationStatus();

        _Logger.debug("addClusterRemoteNode - entry");

        // 
        // Get the current Cluster Trust Point
        //
        String trustPoint = getTrustPoint(ctx);

        if (trustPoint != null) {
            // Got Trust Point
            // 
            // Send request to add Trust Point to the switch
            //
            ret = updateTrustPoint(ctx, trustPoint, clusterNode.getSwitchInfo().getIpAddress());

            if (ret.getStatus() != OperationStatusEnum.Success) {
                String logMsg;

                logMsg = "Failed To Add Node " + clusterNode.getSwitchInfo().getSwitchName() 
                    + " To Cluster " + clusterNode.getClusterName()
                    + ". " + ret.getDescription();
                _Logger.warn(logMsg);
                ret.setDescription(logMsg);
                return(ret);
            }
        }

        // 
        // Send request to add node to the Cluster
        //
        ret = addClusterNode(ctx, clusterNode);

        // A failed join request is returned as is, without any polling.
        if (ret.getStatus() != OperationStatusEnum.Success) {
            return(ret);
        }

        // If the node added, wait for Node to be eligible and update the Fabric for the node
        int  i;

        // Up to three checks run, each after a 5 second pause, so waiting lasts at most about 15
        // seconds. The first online check triggers the fabric update and leaves the loop. For
        // example, a node that is online at the second check leaves i at 1 after 10 seconds. If no
        // check succeeds, the last checkClusterNode failure is returned.
        for (i=0; i<3; i++) {
            try {
                Thread.sleep(5000);
            } catch (Exception e){}

            ret = checkClusterNode(ctx, clusterNode);

            if (ret.getStatus() == OperationStatusEnum.Success) {
                ret = updateClusterNodeFabric(ctx, clusterNode);
                break;
            }
        }

        // i below 3 means some check found the node online; the returned status is then the one
        // from the fabric update.
        if (i < 3) {
            _Logger.info("Node " + clusterNode.getSwitchInfo().getSwitchName()
                + " is successfully added to cluster " + clusterNode.getClusterName());
        } else {
            _Logger.info("Failed To Add Node " + clusterNode.getSwitchInfo().getSwitchName()
                + " To Cluster " + clusterNode.getClusterName());
        }
        return (ret);
    }

    @Override
    public OperationStatus addClusterInterface(SMEContext ctx, InterfaceInfo clusterInterface) {
        // Adds one interface through the master address of clusterInterface's cluster. After
        // switch success, the model marks the interface with the cluster using its key, ifIndex
        // and the switch's fabric name. The cluster name for that model write comes from the
        // context, so the context must name the same cluster. A model failure is only logged, and
        // the switch status is returned.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("addClusterInterface - entry");

        String       masterSwitchIP = getSMEClusterMaster(ctx, clusterInterface.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInterface.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage.prepareUpdateClusterInterfaceSetReq(clusterInterface);
        String msgIn = null;

        // Send request
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }

        if (msgIn != null) {
            // Parse the response
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new java.io.ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                }
                else {
                    String logMsg;
                    logMsg = "Failed to add interface " + clusterInterface.getInterfaceId()
                        + " on " + clusterInterface.getSwitchInfo().getSwitchName()
                        + " to the Cluster " + clusterInterface.getClusterName()
                        + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            }
            catch (SMEInvalidMessageException se) {
                String logMsg;

                logMsg = "Failed to add interface " + clusterInterface.getInterfaceId()
                    + " on " + clusterInterface.getSwitchInfo().getSwitchName()
                    + " to the Cluster " + clusterInterface.getClusterName()
                    + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg;

                logMsg = "Failed to add interface " + clusterInterface.getInterfaceId()
                    + " on " + clusterInterface.getSwitchInfo().getSwitchName()
                    + " to the Cluster " + clusterInterface.getClusterName()
                    + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        }
        else {
            String logMsg;
            logMsg = "Failed to add interface " + clusterInterface.getInterfaceId()
                + " on " + clusterInterface.getSwitchInfo().getSwitchName()
                + " to the Cluster " + clusterInterface.getClusterName()
                + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }

        if (ret.getStatus() == OperationStatusEnum.Success) {
            try {
                modelBean.setClusterId(ctx, clusterInterface.getKey(), clusterInterface.getIfIndex(), ctx.getCluster().getClusterName(), clusterInterface.getSwitchInfo().getFabricName());
            } catch (java.rmi.RemoteException e) {
                _Logger.warn("Failed to update Fabric Manager model for interface " + clusterInterface.getInterfaceId()
                    + " on " + clusterInterface.getSwitchInfo().getSwitchName() + " to the Cluster " + clusterInterface.getClusterName()
                    + " for fabric " + clusterInterface.getSwitchInfo().getFabricName());
            }
        }

        return (ret);
    }

    @Override
    public OperationStatus updateClusterFabric(SMEContext ctx, String clusterName, String fabricName) {
        // Adds a fabric to the cluster on the switch. After a positive reply it checks whether the
        // model already knows this cluster in that fabric. If not, it writes a record keyed by the
        // fabric's FabricPK, passing the cluster name in both the id and name positions and the
        // request's target address as master address. Model problems are only logged, so the
        // result reflects the switch alone.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterFabric - entry");

        String       masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage.prepareUpdateClusterFabricSetReq(clusterName, fabricName);
        String msgIn = null;

        // Send request
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }

        if (msgIn != null) {
            // Parse response, SMEMessage
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new java.io.ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                    /*
                     * If the cluster get's added to the switch and it does
                     * not exist in fabric manager, then add it to the fabric
                     * manager's model.
                     */
                    FabricInfo fInfo = modelBean.getFabricInfo(ctx, fabricName, clusterName);
                    // A null getFabricInfo means the model lacks this cluster in this fabric.
                    // getFabricPK may also return null for an unknown fabric name, in which case
                    // the write is skipped with a log entry.
                    if (fInfo == null) {
                        short state = 0x4;
                        short masterInetAddrType = 0x10;
                        String masterInetAddr = smeXmlHandler.getSwitchIP();
                        try {
                            FabricPK pkey = modelBean.getFabricPK(ctx, fabricName);
                            if (pkey != null) {
                                modelBean.createCluster(ctx, pkey, clusterName, clusterName, state, masterInetAddrType, masterInetAddr);
                            } else {
                                _Logger.info("Failed to update Cluster in model " + clusterName + " for fabric " + fabricName);
                            }
                        } catch (java.rmi.RemoteException e) {
                            _Logger.info("Failed to update Cluster in model " + clusterName + " for fabric " + fabricName);
                        }
                    }
                }
                else {
                    String logMsg;
                    logMsg = "Failed to update fabric for Cluster " + clusterName
                        + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }

            }
            catch (SMEInvalidMessageException se) {
                String logMsg;
                logMsg = "Failed to update fabric for Cluster " + clusterName
                    + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg;
                logMsg = "Failed to update fabric for Cluster " + clusterName + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        }
        else {
            String logMsg;
            logMsg = "Failed to update fabric for Cluster " + clusterName
                + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }

        return (ret);
    }

    @Override
    public OperationStatus updateClusterPSK(SMEContext ctx, ClusterInfo clusterInfo, String switchIPAddr) {
        // Unlike most setters here, the request goes to the caller-given switchIPAddr instead of a
        // getSMEClusterMaster lookup. Reply handling is the common one: the header status on
        // success, or the mapped status with the reply's description on a negative reply.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterPSK - entry");

        SmeXmlHandler smeXmlHandler = null;
        smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), switchIPAddr, ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage.prepareUpdateClusterPSKSetReq(clusterInfo);
        String msgIn = null;

        // Send request
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }

        if (msgIn != null) {
            // Parse response, SMEMessage
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new java.io.ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                }
                else {
                    String logMsg;
                    logMsg = "Failed to update PSK for Cluster " + clusterInfo.getClusterName()
                        + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }

            }
            catch (SMEInvalidMessageException se) {
                String logMsg;
                logMsg = "Failed to update PSK for Cluster " + clusterInfo.getClusterName()
                    + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg;
                logMsg = "Failed to update PSK for Cluster " + clusterInfo.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        }
        else {
            String logMsg;
            logMsg = "Failed to update PSK for Cluster " + clusterInfo.getClusterName()
                + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return (ret);
    }

    public OperationStatus updateClusterSharedKeyMode(SMEContext ctx, ClusterInfo clusterInfo) {
        // Pushes clusterInfo's shared key mode to the master address; createCluster sends it right
        // after the security mode. getClusterInfo reads this setting back in inverted form as
        // UniqueKeyPerMedia.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterSharedKeyMode - entry");

        String       masterSwitchIP = getSMEClusterMaster(ctx, clusterInfo.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage.prepareUpdateClusterSharedKeyModeSetReq(clusterInfo);
        String msgIn = null;

        // Send request
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }

        if (msgIn != null) {
            // Parse response, SMEMessage
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new java.io.ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                }
                else {
                    String logMsg;
                    logMsg = "Failed to update keymode for Cluster " + clusterInfo.getClusterName()
                        + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }

            }
            catch (SMEInvalidMessageException se) {
                String logMsg;
                logMsg = "Failed to update keymode for Cluster " + clusterInfo.getClusterName()
                    + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg;
                logMsg = "Failed to update keymode for Cluster " + clusterInfo.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        }
        else {
            String logMsg;
            logMsg = "Failed to update keymode for Cluster " + clusterInfo.getClusterName()
                + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return (ret);
    }

    public OperationStatus updateClusterKeyOnTapeMode(SMEContext ctx, ClusterInfo clusterInfo) {
        // Pushes the key on tape setting, which getClusterInfo reads back as KeyOnTape through
        // ClusterConfigSMEMapper. createCluster sends it after the shared key mode.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterKeyOnTapeMode - entry");

        String       masterSwitchIP = getSMEClusterMaster(ctx, clusterInfo.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage.prepareUpdateClusterKeyOnTapeModeSetReq(clusterInfo);
        String msgIn = null;

        // Send request
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }

        if (msgIn != null) {
            // Parse response, SMEMessage
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new java.io.ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                }
                else {
                    String logMsg;
                    logMsg = "Failed to update key on tape for Cluster " + clusterInfo.getClusterName()
                        + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }

            }
            catch (SMEInvalidMessageException se) {
                String logMsg;
                logMsg = "Failed to update key on tape for Cluster " + clusterInfo.getClusterName()
                    + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg;
                logMsg = "Failed to update key on tape for Cluster " + clusterInfo.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        }
        else {
            String logMsg;
            logMsg = "Failed to update key on tape for Cluster " + clusterInfo.getClusterName()
                + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return (ret);
    }

    public OperationStatus updateClusterAutoVolumeGroupMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
        // Pushes auto volume grouping. smeMessage is declared before the try so the catch blocks
        // can read its header. It stays null when nothing arrives, but those catch blocks are then
        // never reached, because parsing and analysis happen only for a non-null reply.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterAutoVolumeGroupMode - entry");

        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterAutoVolumeGroupModeSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    logMsg = "Failed to update auto volume group for Cluster "
                            + clusterInfo.getClusterName()
                            + ". Error: "
                            + smeMessage.getMsg_Header()
                                    .getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                logMsg = "Failed to update auto volume group for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                logMsg = "Failed to update auto volume group for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            logMsg = "Failed to update auto volume group for Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    public OperationStatus updateClusterTapeCompressionMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
        // Pushes the tape compression mode, which getClusterInfo reads back as Compression.
        // createCluster sends it after auto volume grouping and before key recycle.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterTapeCompressionMode - entry");

        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterTapeCompressionModeSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    logMsg = "Failed to update tape compression settings for the Cluster "
                            + clusterInfo.getClusterName()
                            + ". Error: "
                            + smeMessage.getMsg_Header()
                                    .getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                logMsg = "Failed to update tape compression settings for the Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                logMsg = "Failed to update tape compression settings for the Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            logMsg = "Failed to update tape compression settings for the Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    public OperationStatus updateClusterTapeRecycleMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
        // Pushes the tape key recycle mode, which getClusterInfo reads back as TapeRecycle. It is
        // the last tape setting createCluster sends before the disk-only ones.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterTapeRecycleMode - entry");

        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterTapeRecycleModeSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    logMsg = "Failed to update key recycle settings for Cluster "
                            + clusterInfo.getClusterName()
                            + ". Error: "
                            + smeMessage.getMsg_Header()
                                    .getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                logMsg = "Failed to update key recycle settings for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                logMsg = "Failed to update key recycle settings for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            logMsg = "Failed to update key recycle settings for Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    public OperationStatus updateClusterDiskSupport(SMEContext ctx,
            ClusterInfo clusterInfo) {
        // Pushes disk support for the cluster. createCluster sends it only for the Disk and
        // DiskSignature types, and before the metadata mode.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterDiskSupport - entry");

        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterDiskSupportSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    logMsg = "Failed to update disk support for Cluster "
                            + clusterInfo.getClusterName()
                            + ". Error: "
                            + smeMessage.getMsg_Header()
                                    .getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                logMsg = "Failed to update disk support for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                logMsg = "Failed to update disk support for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            logMsg = "Failed to update disk support for Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    @Override
    public OperationStatus enableClusterDiskMetaDataMode(SMEContext ctx,
            String clusterName) {
        // Switches a Disk cluster to DiskSignature after four checks against getClusterInfo, each
        // failing with its own message. The cluster must exist, must not already be DiskSignature,
        // must be of type Disk, and must have lock state None. For example, a Tape cluster fails
        // the third check, and a locked Disk cluster fails the fourth.
        OperationStatus ret = new OperationStatus();

        ClusterInfo cluster = getClusterInfo(ctx, clusterName);

        if (cluster == null) {
            _Logger.debug("enableClusterDiskMetaDataMode - cluster not found");
            ret.set(OperationStatusEnum.Failure,
                    "Enable Cluster Disk Metadata Mode failed.  Cluster not found.");
            return ret;
        }

        if (ClusterTypeEnum.DiskSignature.equals(cluster.getType())) {
            _Logger.debug("enableClusterDiskMetaDataMode - Cluster already in signature mode.");
            ret.set(OperationStatusEnum.Failure,
                    "Enable Cluster Disk Metadata Mode failed.  Already enabled.");
            return ret;
        }

        if (!ClusterTypeEnum.Disk.equals(cluster.getType())) {
            _Logger.debug("enableClusterDiskMetaDataMode - invalid Cluster type "
                    + cluster.getType());
            ret.set(OperationStatusEnum.Failure,
                    "Enable Cluster Disk Metadata Mode failed.  Cluster type not supported.");
            return ret;
        }

        if (ClusterLockEnum.None != cluster.getLockState()) {
            _Logger.debug("enableClusterDiskMetaDataMode - lock state "
                    + cluster.getLockState());
            ret.set(OperationStatusEnum.Failure,
                    "Enable Cluster Disk Metadata Mode failed.  Cluster is locked.");
            return ret;
        }

        // Set the new mode
        cluster.setType(ClusterTypeEnum.DiskSignature);

        // Send to the switch
        ret = updateClusterDiskMetaDataMode(ctx, cluster);

        // The status is the switch's answer to the metadata mode request. The new type was set
        // only on the ClusterInfo object the request was built from.
        return ret;
    }

    public OperationStatus updateClusterDiskMetaDataMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
        // Pushes the disk metadata mode taken from clusterInfo. createCluster sends it for
        // DiskSignature clusters, and enableClusterDiskMetaDataMode sends it after changing the
        // type. getClusterInfo later reports DiskSignature when the switch returns the metadata
        // mode.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterDiskMetaDataMode - entry");

        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterDiskMetaDataModeSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    logMsg = "Failed to update disk meta data mode for Cluster "
                            + clusterInfo.getClusterName()
                            + ". Error: "
                            + smeMessage.getMsg_Header()
                                    .getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                logMsg = "Failed to update disk meta data mode for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                logMsg = "Failed to update disk meta data mode for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            logMsg = "Failed to update disk meta data mode for Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    public OperationStatus updateClusterSecurityMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
        // Pushes the cluster security mode, which getClusterInfo reads back through
        // ClusterSecurityModeSMEMapper. createCluster sends it right after the key manager
        // servers.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterSecurityMode - entry");

        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterSecurityModeSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    logMsg = "Failed to update security mode for Cluster "
                            + clusterInfo.getClusterName()
                            + ". Error: "
                            + smeMessage.getMsg_Header()
                                    .getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                logMsg = "Failed to update security mode for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                logMsg = "Failed to update security mode for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            logMsg = "Failed to update security mode for Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    @Override
    public OperationStatus updateClusterPrimaryCKMCServer(SMEContext ctx,
            ClusterInfo clusterInfo) {
        // Pushes only the primary key manager server. It is the fallback of
        // updateClusterCKMCServerPair. enableKMCSSL also calls it before sending the KMC transport
        // security request, so the switch holds the server first.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterPrimaryCKMCServer - entry");

        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterPrimaryCKMCSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    logMsg = "Failed to update Key Manager Server for Cluster "
                            + clusterInfo.getClusterName()
                            + ". Error: "
                            + smeMessage.getMsg_Header()
                                    .getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                logMsg = "Failed to update Key Manager Server for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                logMsg = "Failed to update Key Manager Server for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            logMsg = "Failed to update Key Manager Server for Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    public OperationStatus updateClusterSecondaryCKMCServer(SMEContext ctx, ClusterInfo clusterInfo) {
        // Pushes the secondary key manager server on its own. Its messages use the same text as
        // the primary server's, so the log does not tell the two apart.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        _Logger.debug("updateClusterSecondaryCKMCServer - entry");
        String masterSwitchIP = getSMEClusterMaster(ctx, clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        
        String msgOut = clusterMessage.prepareUpdateClusterSecondayCKMCSetReq(clusterInfo);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        
        if (msgIn != null) {
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to update Key Manager Server for Cluster " + 
                                    clusterInfo.getClusterName() + ". Error: " + 
                                    smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to update Key Manager Server for Cluster " + 
                                 clusterInfo.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to update Key Manager Server for Cluster " + 
                                 clusterInfo.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to update Key Manager Server for Cluster " + 
                             clusterInfo.getClusterName() + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        
        return ret;
    }

    @Override
    public OperationStatus updateClusterCKMCServerPair(SMEContext ctx, ClusterInfo clusterInfo) {
        // Pushes the primary and secondary key manager servers in one request. When
        // analyzeResponse throws and the reply description contains SME config unsupported, the
        // result of updateClusterPrimaryCKMCServer is returned instead. On such switches only the
        // primary server is set.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterCKMCServerPair - entry");
        String masterSwitchIP = getSMEClusterMaster(ctx, clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        
        String msgOut = clusterMessage.prepareUpdateClusterCKMCPairSetReq(clusterInfo);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        
        if (msgIn != null) {
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to update Key Manager Server Pair for Cluster " + 
                                    clusterInfo.getClusterName() + ". Error: " + 
                                    smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to update Key Manager Server Pair for Cluster " + 
                                 clusterInfo.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("SME config unsupported")) {
                    return updateClusterPrimaryCKMCServer(ctx, clusterInfo);
                }
                String logMsg = "Failed to update Key Manager Server Pair for Cluster " + 
                                 clusterInfo.getClusterName() + ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to update Key Manager Server Pair for Cluster " + 
                             clusterInfo.getClusterName() + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        
        return ret;
    }

    @Override
    public ClusterInfo getClusterInfo(SMEContext ctx, String clusterName) {
        // Combines three sources: the model, KMC and the cluster's switch. Returns null only when
        // neither the model nor KMC knows the cluster. Otherwise a fresh ClusterInfo starting as
        // Offline is filled from the switch reply, and its lock state is finally taken from KMC.
        _Logger.debug("clusterMgr.getClusterInfo - entry");
        _Logger.debug("first lets ask model");
        ClusterInfo modelClusterInfo = modelBean.getClusterInfo(ctx, clusterName);
        // The model is asked first. KMC is asked only when the model lacks the cluster, through a
        // facade looked up without any cluster context.
        if (modelClusterInfo == null) {
            _Logger.info("cluster not in FM model - get from KMC.");
            CKMCFacade ckmcBean = getCKMCBean();
            if (ckmcBean != null) {
                modelClusterInfo = ckmcBean.getClusterInfo(clusterName);
            }
            if (modelClusterInfo == null) {
                _Logger.warn("Cluster " + clusterName + " does not exists.");
                // cluster is known neither to the model nor to KMC
                return modelClusterInfo;
            }
            // Without a master address there is no switch to ask, so the KMC data is returned as
            // is, with Online lowered to Offline.
            if (modelClusterInfo.getMasterIPAddr() == null) {
                _Logger.info("Cluster " + clusterName + " is offline.");
                if (modelClusterInfo.getStatus() == ClusterStatusEnum.Online) {
                    modelClusterInfo.setStatus(ClusterStatusEnum.Offline);
                }
                return modelClusterInfo;
            }
        }
        
        _Logger.debug("cluster in model - ask switch");
        // The result starts as Offline and carries the model's master address, type and lock
        // state. If the switch cannot be reached, these values are what the caller sees.
        ClusterInfo clusterInfo = new ClusterInfo();
        clusterInfo.setClusterName(clusterName);
        clusterInfo.setStatus(ClusterStatusEnum.Offline);
        clusterInfo.setMasterIPAddr(modelClusterInfo.getMasterIPAddr());
        clusterInfo.setType(modelClusterInfo.getType());
        clusterInfo.setLockState(modelClusterInfo.getLockState());
        ClusterMessage clusterMessage = new ClusterMessage();
 
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, modelClusterInfo.getMasterIPAddr(), ctx.getUserName(), ctx.getPassword());
	    // The trailing 1 is passed to prepareClusterGetReq as given; only the first cluster object
	    // in the reply is read below.
	    String msgOut = clusterMessage.prepareClusterGetReq(clusterInfo, SMEOperationEnum.SME___OP___GET, 1);
	    String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
			// A send exception returns at once, still Offline, and skips the KMC lock state step
			// at the end. A null reply, by contrast, falls through to that step.
			return clusterInfo;
		}
       if (msgIn != null) {
           SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
           try {
               if (clusterMessage.analyzeResponse(smeMessage)) {
                   List clusterList = smeMessage.getTable_Data().getCluster_Get_Resp().getCluster();
                   Iterator it = clusterList.iterator();
                   // only the first cluster in the response is used
                   if (it.hasNext()) {
                       SMEClusterObject clusterObject = (SMEClusterObject)it.next();
                       SMEClusterIndex index = clusterObject.getIndex();
                       SMEClusterData data = clusterObject.getData();
                       clusterInfo.setClusterName(index.getCluster_Name());
                       clusterInfo.setClusterId(data.getID());
                       clusterInfo.setNodes(data.getTotal_Nodes());
                       clusterInfo.setMode(ClusterSecurityModeSMEMapper.mapOperationStatusCode(data.getSecurity_Mode()));
                       // The type is decided in order: Tape by default, Tape when the switch
                       // reports the tape capability, otherwise DiskSignature when the disk
                       // metadata mode is set, otherwise Disk. For example, a non-tape capability
                       // with no metadata mode gives Disk, and a reply with no capability at all
                       // gives Tape.
                       clusterInfo.setType(ClusterTypeEnum.Tape);
                       if (data.isSetCluster_Capability()) { 
	                       if (SMEClusterCapabilityEnum.SME___CLUSTER___CAPABILITY___TAPE.equals(data.getCluster_Capability())) {
	                           clusterInfo.setType(ClusterTypeEnum.Tape);
	                       } else if (SMEDiskMetadataModeEnum.SME___CLUSTER___DISK___METADATA.equals(data.getDisk_Metadata_Mode())) {
	                    	   clusterInfo.setType(ClusterTypeEnum.DiskSignature);
	                       } else {
	                    	   clusterInfo.setType(ClusterTypeEnum.Disk);
	                       }
                       } else {
                           // if switch doesnt have it, lets assume
                           clusterInfo.setType(ClusterTypeEnum.Tape);
                       }
                       clusterInfo.setRecoverySchemeThreshold(data.getRecovery_Scheme_Threshold());
                       clusterInfo.setRecoverySchemeTotal(data.getRecovery_Scheme_Total());
                       
                       // The switch gives only fabric names here, so these FabricInfo objects
                       // carry a name and no id.
                       List <String> fabrics = data.getFabric();
                       ArrayList<FabricInfo> fabricInfos = new ArrayList<FabricInfo>();
                       for (String fabric : fabrics) {
                           FabricInfo fi = new FabricInfo();
                           fi.setFabricName(fabric);
                           fabricInfos.add(fi);
                       }
                       clusterInfo.setFabrics(fabricInfos);
                       clusterInfo.setStatus(ClusterStatusSMEMapper.mapClusterStatusCode(data.getStatus()));
                       clusterInfo.setPrimaryKeyMgmtServer(data.getPrimary_CKMC_Server().getName());
                       clusterInfo.setSecondaryKeyMgmtServer(data.getSecondary_CKMC_Server().getName());
                       
                       // unique_keymode_onmedia
                       if (data.getShared_Keymode() == SMEClusterTapeCfgEnum.SME___CFG___ENABLED) {
                    	   // Inverted mapping: ENABLED sets UniqueKeyPerMedia to No, NOT_ENABLED
                    	   // sets it to Yes, and any other value sets None.
                    	   clusterInfo.setUniqueKeyPerMedia(ClusterConfigEnum.No);
                       } else if (data.getShared_Keymode() == SMEClusterTapeCfgEnum.SME___CFG___NOT___ENABLED) {
                      	   clusterInfo.setUniqueKeyPerMedia(ClusterConfigEnum.Yes);
                       } else {
                    	   clusterInfo.setUniqueKeyPerMedia(ClusterConfigEnum.None);
                       }
                       clusterInfo.setAutoVolumeGrouping(ClusterConfigSMEMapper.mapClusterConfig(data.getAuto_Volume_Group()));
                       clusterInfo.setKeyOnTape(ClusterConfigSMEMapper.mapClusterConfig(data.getKey_Ontape()));
                       clusterInfo.setCompression(ClusterConfigSMEMapper.mapClusterConfig(data.getTape_Compression()));
                       clusterInfo.setTapeRecycle(ClusterConfigSMEMapper.mapClusterConfig(data.getTape_Keyrecycle()));
                       // This GUID is what cloneVolumeGroupKeys uses as the current master key.
                       clusterInfo.setMasterKeyGuid(data.getMaster_Key_GUID());
                   }
               } else {
            	   _Logger.warn("Failed to Get Cluster " + clusterName);
            	   // A negative reply whose description contains No such object marks the cluster
            	   // Archived, and a thrown SMEException does the same when the description
            	   // contains SME Cluster doesnt exist. Any other failure leaves the cluster
            	   // Offline. deleteCluster and getClusterInfoList use Archived to treat the
            	   // cluster as existing only in KMC.
            	   if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("No such object")) {
            		   clusterInfo.setStatus(ClusterStatusEnum.Archived);
		    	   }
               }
           } catch (SMEException se) {
	           if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("SME Cluster doesnt exist")) {
	        		   clusterInfo.setStatus(ClusterStatusEnum.Archived);
		       }
               _Logger.warn("Failed to Get Cluster " + clusterName + ". Error: " + se.getMessage());
           }
       } else {
           _Logger.warn("Failed to Get Cluster " + clusterName + ". Unable to communicate with switch.");
       }
       ClusterInfo kmcCluster = null;
       // When KMC knows the cluster, its lock state replaces the model's. A KMC record with no
       // security mode is filled in by pushing the assembled clusterInfo as attributes.
       CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
       if (ckmcBean != null) {
           kmcCluster = ckmcBean.getClusterInfo(clusterName);
       }
       if (kmcCluster != null) {
           clusterInfo.setLockState(kmcCluster.getLockState());
       }
       if (kmcCluster != null && kmcCluster.getMode() == null && ckmcBean != null) {
           ckmcBean.addClusterAttributes(clusterInfo);
       }
       return clusterInfo;
    }

    @Override
    public ArrayList<ClusterInfo> getClusterInfoList(SMEContext ctx) {
        // Lists every cluster the model knows, plus the extra tree nodes KMC returns, each with a
        // status. Archived and master-less nodes get only a name and status, while reachable ones
        // are asked for their summary. The list is sorted with Collections.sort, so ClusterInfo's
        // natural order decides the order of the result.
        ArrayList<ClusterInfo> clusters = new ArrayList<ClusterInfo>();

        ArrayList<ClusterTreeNode> clusterTreeNodes = modelBean.getClusterTreeNodes(ctx);
        CKMCFacade ckmcBean = getCKMCBean();
        if (ckmcBean != null) {
            ArrayList<ClusterTreeNode> offlineClusterNodes = ckmcBean.getClusterTreeNodes(ctx, clusterTreeNodes);
            for (ClusterTreeNode kmcCN : offlineClusterNodes) {
            	// Each KMC node is checked through getClusterInfo to detect archived clusters. The
            	// caller's context is overwritten with each node's cluster along the way, so
            	// afterwards it points at the last KMC node processed.
            	ctx.setCluster(kmcCN.getClusterBaseInfo());
            	ClusterInfo cInfo = getClusterInfo(ctx, kmcCN.getClusterName());
            	if (cInfo.getStatus() == ClusterStatusEnum.Archived) {
            		kmcCN.setStatus(ClusterStatusEnum.Archived);
            	}
            }
            clusterTreeNodes.addAll(offlineClusterNodes);
        }
        if (clusterTreeNodes != null) {
            for (ClusterTreeNode cNode : clusterTreeNodes) {
                ClusterInfo clusterInfo = new ClusterInfo();
                clusterInfo.setClusterName(cNode.getClusterName());
                if (cNode.getStatus() == ClusterStatusEnum.Archived)  {
                    clusterInfo.setStatus(ClusterStatusEnum.Archived);
                	clusters.add(clusterInfo);    
                	continue;
                }
                ClusterMessage clusterMessage = new ClusterMessage();
                _Logger.debug("getClusterInfoList - cnode: " + cNode.getClusterName());
                // A node without a master address is listed as Offline without any request.
                if (cNode.getMasterIPAddr() == null) {
                    clusterInfo.setStatus(ClusterStatusEnum.Offline);
                    clusters.add(clusterInfo);
                    _Logger.info("Cluster " + cNode.getClusterName() + " is offline. IP address for " +
                                 "master switch is not available.");
                    continue;
                }
                String masterSwitchIP = getSMEClusterMaster(ctx, clusterInfo.getClusterName());
                SmeXmlHandler smeXmlHandler = new SmeXmlHandler(cNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	            String msgOut = clusterMessage.prepareClusterGetReq(clusterInfo, SMEOperationEnum.SME___OP___GET);
	            String msgIn = null;
    			try {
    				msgIn = smeXmlHandler.sendReceive(msgOut);
    			} catch (SMEException se) {
    				_Logger.warn("Failed to send message to switch " + se.getMessage());
    			}
                // A failed or empty send lists the cluster as Offline and moves on.
                if (msgIn == null) {
                    clusterInfo.setStatus(ClusterStatusEnum.Offline);
                    clusters.add(clusterInfo);
                    _Logger.info("Cluster " + cNode.getClusterName() + " is marked as offline. Failed to " +
                    	     	 "communicate with the master switch.");
                    continue;
                }
                SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
                try {
                    // A positive reply fills the entry from each cluster object in the reply and
                    // adds it; a negative reply lists the cluster as Archived. A thrown
                    // SMEException is only logged, so that cluster is missing from the result.
                    if (clusterMessage.analyzeResponse(smeMessage)) {
                        List clusterList = smeMessage.getTable_Data().getCluster_Get_Resp().getCluster();
                        for (Iterator it = clusterList.iterator(); it.hasNext(); ) {
                            SMEClusterObject clusterObject = (SMEClusterObject)it.next();
                            SMEClusterIndex index = clusterObject.getIndex();
                            SMEClusterData data = clusterObject.getData();
                            clusterInfo.setClusterName(index.getCluster_Name());
                            clusterInfo.setClusterId(data.getID());
                            List <String> fabrics = data.getFabric();
                            ArrayList<FabricInfo> fabricInfos = new ArrayList<FabricInfo>();
                            for (String fabric : fabrics) {
                                FabricInfo fi = new FabricInfo();
                                fi.setFabricName(fabric);
                                fabricInfos.add(fi);
                            }
                            clusterInfo.setFabrics(fabricInfos);
                            clusterInfo.setNodes(data.getTotal_Nodes());
                            clusterInfo.setStatus(ClusterStatusSMEMapper.mapClusterStatusCode(data.getStatus()));
                            clusterInfo.setPrimaryKeyMgmtServer(data.getPrimary_CKMC_Server().getName());
                            clusterInfo.setSecondaryKeyMgmtServer(data.getSecondary_CKMC_Server().getName());
                            clusters.add(clusterInfo);
                        }
                    } else {
                    	clusterInfo.setStatus(ClusterStatusEnum.Archived);
                    	clusters.add(clusterInfo);    
                    }
                } catch (SMEException se) {
                    _Logger.warn("Failed to Get Cluster List ");
                }
            }
        }

        Collections.sort(clusters);
        return clusters;
    }

    /*
     * Delete the cluster. Archived clusters are deleted from KMC and the model,
     * online clusters are deleted on the switch and archived in KMC.
     */
    @Override
    public OperationStatus deleteCluster(SMEContext ctx, String clusterName) {
        // Offline clusters are refused. For an online cluster, the IT nexus data is cleared first,
        // and the three-argument deleteCluster does the switch delete and model cleanup. KMC is
        // then asked to archive the cluster, and its answer becomes the result. A KMC facade is
        // required up front in every case.
        _Logger.info("Deleting cluster: " + clusterName);
        OperationStatus ret = new OperationStatus();
        ClusterInfo clusterInfo = getClusterInfo(ctx, clusterName);
        if (clusterInfo == null) {
            _Logger.debug("clusterInfo is null");
            String logMsg = "Cluster " + clusterName + " not found";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            return ret;
        }
        _Logger.debug("clusterInfo.status " + clusterInfo.getStatus());
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
        if(ckmcBean == null) {
            String logMsg = "Failed to communicate with KMC for Cluster " + clusterName;
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            return ret;
        }
        if (clusterInfo.getStatus() == ClusterStatusEnum.Archived) { //Cluster is an archived cluster
            // The archived path needs no switch. KMC must still hold the record and its delete
            // must succeed. Then each model fabric entry is removed using the cluster id from KMC,
            // and model failures are only logged.
            ClusterInfo clusterInfoCkmc = ckmcBean.getClusterInfo(clusterName);
            if (clusterInfoCkmc == null || clusterInfoCkmc.getClusterName() == null) {
                String logMsg = "Cluster " + clusterName + " not found in KMC";
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
                return ret;
            }

            _Logger.debug("Deleting cluster " + clusterName + " from kmc");
            ret = ckmcBean.deleteCluster(ctx, clusterName);
            if (!ret.getStatus().equals(OperationStatusEnum.Success)) {
                return ret;
            }
            //need to delete the cluster from model
            ClusterInfo modelClusterInfo = modelBean.getClusterInfo(ctx, clusterName);
            if(modelClusterInfo != null) {
                for(FabricInfo fInfo: modelClusterInfo.getFabrics()) {
                    FabricPK pkey = new FabricPK(Integer.valueOf(fInfo.getFabricId()));
                    try {
                        modelBean.deleteCluster(ctx,
                            pkey,
                            clusterInfoCkmc.getClusterId(),
                            clusterName);
                    } catch(RemoteException e) {
                        _Logger.warn("Failed to remove cluster " +
                            clusterName + " from model for fabric " +
                            fInfo.getFabricName());
                    }
                }
            }
            
            return ret;
        } else
            if (clusterInfo.getStatus() == ClusterStatusEnum.Offline) { //Cluster is offline can't do anything
                String logMsg = "SME cluster " + clusterName + " is unavailable";
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
                return ret;
            }
        //now go to the switch and delete the cluster
        if (ctx == null) {
            ctx = new SMEContext();
        }
        // sendITNexusClear reads ctx.getCluster(), so a bare cluster holding only the name is set
        // when the context has none.
        if (ctx.getCluster() == null) {
            ClusterBase cb = new ClusterBase();
            cb.setClusterName(clusterName);
            ctx.setCluster(cb);
        }
        sendITNexusClear(ctx);
        ret = deleteCluster(ctx, clusterName, false);
        if (ret.getStatus() == OperationStatusEnum.Success) {
            // deactivate (archive) the cluster in KMC
            if (ckmcBean != null) {
                // KMC is read again after the switch delete. A missing record is reported as
                // Failure even though the switch side is already gone.
                clusterInfo = ckmcBean.getClusterInfo(clusterName);
                if (clusterInfo != null) {
                    _Logger.debug("Deleting cluster " + clusterName + " from kmc");
                    return ckmcBean.archiveCluster(ctx, clusterName);
                } else {
                    String logMsg = "Sucessfully Deleted Online Cluster " + clusterName +
                                    ". Failed to deactivate in KMC";
                    ret.set(OperationStatusEnum.Failure, logMsg);
                    _Logger.warn(logMsg);
                    return ret;
                }
            } else {
                String logMsg = "Sucessfully Deleted Online Cluster " + clusterName +
                                ". Failed to communicate with KMC.";
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
                return ret;
            }
        } else {
            //error message should already be set
            return ret;
        }
    }

    /*
     * Delete the cluster, even if it is a KMC cluster
     * Do not talk to KMC at all
     */
    @Override
    public OperationStatus deleteClusterBypassKMC(SMEContext ctx, String clusterName) {
        // Removes the cluster from the switch and the model whatever its status. Unlike
        // deleteCluster, it does not check the status and does not call the KMC facade itself. The
        // final status is the switch delete's, because the model loop below only logs its
        // failures.
        _Logger.info("Deleting cluster: " + clusterName + " skipping kmc");
        OperationStatus ret = new OperationStatus();
        ClusterInfo clusterInfo = getClusterInfo(ctx, clusterName);
        if (clusterInfo == null) {
            _Logger.debug("clusterInfo is null");
            String logMsg = "Cluster " + clusterName + " not found";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            return ret;
        }

        // The model entry is read here but cleared only after the switch is asked to delete, so
        // the switch request can still find the cluster.
        ClusterInfo modelClusterInfo = modelBean.getClusterInfo(ctx, clusterName);

        // send itnexus clear
        if (ctx == null) {
            ctx = new SMEContext();
        }
        if (ctx.getCluster() == null) {
            ClusterBase cb = new ClusterBase();
            cb.setClusterName(clusterName);
            ctx.setCluster(cb);
        }
        sendITNexusClear(ctx);
        // On success this clears the model through the per-fabric loop; the loop below then
        // removes any entries left. Failures there are only logged.
        ret = deleteCluster(ctx, clusterName, false);
        if(modelClusterInfo != null) {
            for(FabricInfo fInfo: modelClusterInfo.getFabrics()) {
                FabricPK pkey = new FabricPK(Integer.valueOf(fInfo.getFabricId()));
                try {
                    modelBean.deleteCluster(ctx,
                        pkey,
                        modelClusterInfo.getClusterId(),
                        clusterName);
                } catch(RemoteException e) {
                    _Logger.warn("Failed to remove cluster " +
                        clusterName + " from model for fabric " +
                        fInfo.getFabricName());
                }
            }
        }

        return ret;
    }

    /*
     * Delete a cluster on the switch using the given SME context
     * and, on success, remove it from the model
     */
    public OperationStatus deleteCluster(SMEContext ctx, String clusterName, boolean forced) {
        // Deletes the cluster on its master address and, on success, cleans the model fabric by
        // fabric. A null name or an unknown cluster fails before any request. The context's
        // cluster is replaced with a fresh one holding just the name and the id from
        // getClusterInfo.
        OperationStatus ret = new OperationStatus();

        _Logger.debug("deleteCluster - entry");
        if (clusterName == null) {
            String logMsg = "Failed to delete Cluster: " + clusterName +
                            ". Error: Failed to get cluster information.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            return ret;
        }

        ClusterInfo clusterInfo = getClusterInfo(ctx, clusterName);
        if (clusterInfo == null) {
            String logMsg = "Failed to delete Cluster: " + clusterName +
                            ". Error: Failed to get cluster information.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            return ret;
        }

        ClusterBase cluster = new ClusterBase();
        cluster.setClusterName(clusterName);
        cluster.setClusterId(clusterInfo.getClusterId());
        ctx.setCluster(cluster);
        // The model's fabric list is read before the delete request so it is still available for
        // the cleanup below, which runs only on switch success.
        ArrayList<FabricInfo> modelFabrics =
            modelBean.getFabricsByCluster(ctx, clusterName);
        ClusterMessage clusterMessage = new ClusterMessage();
        String masterSwitchIP =
            getSMEClusterMaster(ctx, clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler =
            new SmeXmlHandler(clusterName, masterSwitchIP,
                              ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage.prepareDeleteClusterSetReq(clusterInfo);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " +
                         se.getMessage());
        }
        if (msgIn != null) {
            SMEMessage smeMessage =
                clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to delete the Cluster " +
                                    clusterInfo.getClusterName() +
                                    ". Error: " +
                                    smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()),
                            logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                //invalid message
                String logMsg = "Failed to delete the Cluster " + clusterInfo.getClusterName() + ". Error: " +
                                se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to delete Cluster: " +
                                clusterInfo.getClusterName() +
                                ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()),
                        logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to delete Cluster: " +
                            clusterInfo.getClusterName() +
                            ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }

        if ((ret.getStatus() == OperationStatusEnum.Success)) {
            //clear the interfaces, then remove the cluster from the model
            Iterator iter = modelFabrics.iterator();
            while (iter.hasNext()) {
                FabricInfo fInfo = (FabricInfo)iter.next();
                if (fInfo.getFabricId() == null) {
                    _Logger.warn(
                            "Null FabricId in deleteCluster for fabric " +
                            fInfo.getFabricName());
                } else {
                    try {
                        modelBean.clearInterface(ctx,
                                           clusterInfo.getClusterName(), fInfo);
                    } catch (RemoteException e) {
                        _Logger.warn("(non fatal) Failed to create mark interface in-use in model " +
                                     clusterInfo.getClusterName());
                    }
                    FabricPK pkey =
                        new FabricPK(Integer.valueOf(fInfo.getFabricId()));
                    try {
                        modelBean.deleteCluster(ctx, pkey,
                                         clusterInfo.getClusterName(),
                                         clusterInfo.getClusterName());
                    } catch (RemoteException e) {
                        _Logger.warn("(non fatal) Failed to delete Cluster from model " +
                                     clusterInfo.getClusterName() +
                                     " for fabric " + pkey.getName());
                    }
                }
            }
        }
        return ret;
    }

    /*
     * Retrieve the recovery share from the switch as part of the recovery
     * operation and update the smartcard details in KMC
     */
    @Override
    public ClusterRecoveryShareInfo getRecoveryShare(SMEContext ctx, ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo,
                                                     String swithcIP) throws SMEException {
        // Reads one recovery share from the switch at swithcIP, logged in with the officer's own
        // credentials, and records it in KMC. Unlike most methods here, it reports reply failures
        // by throwing SMEMessageException. An INITIATED accounting event is written first from the
        // context's cluster, so that cluster must be set.
        _Logger.debug("getRecoveryShare - entry");
        try { 
            accountingBean.log(ctx, 
                               "KMC", 
                               ctx.getCluster().getClusterName(), 
                               ctx.getCluster().getClusterId(), 
                               AccountingOperationEnum.GET_MASTER_KEY_SHARE, 
                               AccountingStatusEnum.INITIATED,
                               "share index: %s smartcard label: %s smartcard serial number: %s GUID: %s ",
                               clusterRecoveryOfficerInfo.getShareIndex(),
                               clusterRecoveryOfficerInfo.getSmartcardLabel(),
                               clusterRecoveryOfficerInfo.getSmartcardSerialNumber(),
                               null);
        } catch(SMEAccountingException e) {
            _Logger.error("Failed to log event: " + AccountingOperationEnum.GET_MASTER_KEY_SHARE + " " +
                          ctx.getCluster().getClusterName() + " id: " + 
                          ctx.getCluster().getClusterId() + " shareIndex: " +
                          clusterRecoveryOfficerInfo.getShareIndex() + " label: " + 
                          clusterRecoveryOfficerInfo.getSmartcardLabel() + " serialNo: " +
                          clusterRecoveryOfficerInfo.getSmartcardSerialNumber());
        }

        ClusterRecoveryShareInfo shareInfo = new ClusterRecoveryShareInfo();
        OperationStatus defStatus = new OperationStatus();
        defStatus.setStatus(OperationStatusEnum.Failure);
        ClusterMessage clusterMessage = new ClusterMessage();

        //First send the get recovery share message to the switch using SmeXmlHandler
        SmeXmlHandler smeXmlHandler =
            new SmeXmlHandler(clusterRecoveryOfficerInfo.getClusterName(),
                              swithcIP,
                              clusterRecoveryOfficerInfo.getUserName(),
                              clusterRecoveryOfficerInfo.getPassword(), true,
                              false);
        String msgOut =
            clusterMessage.prepareGetRecoveryShareGetReq(clusterRecoveryOfficerInfo);
        // This send is not wrapped in a try, so an SMEException from sending leaves the method
        // unchanged, as its throws clause allows.
        String msgIn = smeXmlHandler.sendReceive(msgOut, true);
        if (msgIn != null) {
            SMEMessage smeMessage =
                clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    //fill the share information from the response
                    SMEClusterRecoveryObject recovery =
                        smeMessage.getTable_Data().getCluster_Get_Resp().getRecovery_Share();

                    SMEClusterRecoveryIndex index = recovery.getIndex();
                    SMEClusterRecoveryData data = recovery.getData();

                    shareInfo.setClusterName(index.getCluster_Name());

                    shareInfo.setMasterKeyVersion(index.getMaster_Key_Version());
                    shareInfo.setRecoveryShareVersion(index.getRecovery_Share_Version());
                    shareInfo.setShareIndex(index.getShare_Index());

                    // The GUID, share, algorithms, digest and length all come from the nested key
                    // object of the reply. Hdr_Version, Crypto_Algo, Digest_Algo and
                    // Key_Data_Length are kept as their toString text.
                    shareInfo.setMasterKeyGUID(data.getShare_Key_Object().getData().getKey_Entity().getMasterKey_Share_Key().getMaster_Key_GUID());
                    shareInfo.setShare(data.getShare_Key_Object().getData().getKey_Data().getEncrypted_Data().getAsymmetric_Key_Data().getEncrypted_Data());

                    shareInfo.setHdrVersion(data.getShare_Key_Object().getData().getKey_Data().getEncrypted_Data().getAsymmetric_Key_Data().getHdr_Version().toString());
                    shareInfo.setCryptoAlgo(data.getShare_Key_Object().getData().getKey_Data().getEncrypted_Data().getAsymmetric_Key_Data().getCrypto_Algo().toString());
                    shareInfo.setDigestAlgo(data.getShare_Key_Object().getData().getKey_Data().getEncrypted_Data().getAsymmetric_Key_Data().getDigest_Algo().toString());

                    shareInfo.setDigestData(data.getShare_Key_Object().getData().getKey_Data().getEncrypted_Data().getAsymmetric_Key_Data().getDigest_Data());
                    shareInfo.setDataLength(data.getShare_Key_Object().getData().getKey_Data().getEncrypted_Data().getAsymmetric_Key_Data().getKey_Data_Length().toString());

                    SMERecoveryOfficerIdentity roId = data.getRecovery_Officer_Id();
                    shareInfo.setSmartcardLabel(roId.getSC_Identity().getLabel());
                    shareInfo.setSmartcardSerialNumber(roId.getSC_Identity().getSmartcard_Serial_Number());

                    // defStatus becomes Success before the KMC update. A failing or missing KMC
                    // facade is therefore only logged, and the share is still returned.
                    defStatus.setStatus(OperationStatusEnum.Success);
                    shareInfo.setStatus(defStatus);
                    CKMCFacade ckmcBean = getCKMCBean(ctx, clusterRecoveryOfficerInfo.getClusterName());
                    if(ckmcBean != null) {
                        OperationStatus ret =
                            ckmcBean.updateSmartcard(clusterRecoveryOfficerInfo.getUserName(),
                                                     shareInfo);
                        if(ret.getStatus() != OperationStatusEnum.Success) {
                            _Logger.warn("Failed to update smardcards details for " + shareInfo.getClusterName() + " for index " + shareInfo.getShareIndex());
                        }
                    } else {
                        _Logger.warn("Unable to access KMC. Failed to update smardcards details for " + shareInfo.getClusterName() + " for index " + shareInfo.getShareIndex());
                    }
                } else {
                    //invalid message
                    String logMsg = "Invalid Message received.";
                    _Logger.warn(logMsg);
                    // A negative reply throws here, and any SMEException from the block above is
                    // thrown again as SMEMessageException with the cluster name in its text.
                    throw new SMEMessageException(logMsg);
                }
            } catch (SMEException se) {
                String logMsg =
                    "Failed to get recovery share for Cluster: " + clusterRecoveryOfficerInfo.getClusterName() + ". Error: " +
                    se.getMessage();
                _Logger.warn(logMsg);
                throw new SMEMessageException(logMsg);
            }
        } else {
            String logMsg =
                "Failed to get recovery share for Cluster:" + clusterRecoveryOfficerInfo.getClusterName() +
                ". Unable to communicate with switch.";
            _Logger.warn(logMsg);
            throw new SMEMessageException(logMsg);
        }

        if(shareInfo.getStatus().getStatus() != OperationStatusEnum.Success) {
            _Logger.warn("Failed to get recovery share for Cluster:" +
                         clusterRecoveryOfficerInfo.getClusterName() + " with status " + shareInfo.getStatus().getStatus());
        } else {
            _Logger.debug("Returing share # " + shareInfo.getShareIndex());
        }
        return shareInfo;
    }

    /*
     * Update the recovery officer on the switch
     */
    @Override
    public OperationStatus updateClusterRecoveryOfficer(ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo,
                                                        String swithcIP) {
        // Updates a recovery officer on the switch at swithcIP, logged in with the officer's own
        // credentials. A send exception returns Failure at once with its message. On a positive
        // reply the status is a fixed Success with description Success, not the header values.
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        _Logger.debug("updateClusterRecoveryOfficer - entry");

        //First send the update recovery officer message to the switch using SmeXmlHandler
        SmeXmlHandler smeXmlHandler =
            new SmeXmlHandler(clusterRecoveryOfficerInfo.getClusterName(),
                              swithcIP,
                              clusterRecoveryOfficerInfo.getUserName(),
                              clusterRecoveryOfficerInfo.getPassword(), true,
                              false);
        String msgOut =
            clusterMessage.prepareUpdateRecoveryOfficerSetReq(clusterRecoveryOfficerInfo);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut, true);
        } catch (SMEException se) {
            String logMsg =
                "Failed to send message to switch. Error: " + se.getMessage();
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
            return ret;
        }
        if (msgIn != null) {
            SMEMessage smeMessage =
                clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

            //dont care about the content of this message except the status
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusEnum.Success);
                    ret.setDescription("Success");
                } else {
                    String logMsg =
                        "Failed to update recovery officer for Cluster " + clusterRecoveryOfficerInfo.getClusterName() +
                        ". Error: " +
                        smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()),
                            logMsg);
                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                //invalid message
                String logMsg =
                    "Failed to update recovery officer for Cluster " +
                    clusterRecoveryOfficerInfo.getClusterName() + ". Error: " +
                    se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg =
                    "Failed to update recovery Officer for Cluster " + clusterRecoveryOfficerInfo.getClusterName() +
                    ". Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()),
                        logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg =
                "Failed to update recovery Officer for Cluster " + clusterRecoveryOfficerInfo.getClusterName() +
                ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /*
     * Sends the recovery officer update of the given cluster to its master switch.
     * Returns the operation status, with the error description on failure.
     */
    @Override
    public OperationStatus updateClusterRecoveryOfficer(SMEContext ctx, ClusterBasicModeOfficerInfo officerInfo) {
	// Basic-mode variant: the request is built from a ClusterBasicModeOfficerInfo. It goes to the
	// master address of the officer's cluster with the context's credentials, not the officer's. A
	// send exception is logged and then reported as unable to communicate.
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("updateClusterRecoveryOfficer - entry");
	String masterSwitchIP = getSMEClusterMaster(ctx, officerInfo.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(officerInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareUpdateRecoveryOfficerSetReq(officerInfo);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    ret.setStatus(OperationStatusEnum.Success);
		    ret.setDescription("Success");
		} else {
		    String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Error: "
			    + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Error: " + se.getMessage();
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Error: " + se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	return ret;
    }

    /*
     * Fetches the recovery share of the given cluster from its master switch
     * and returns it as a master key file, or null on failure.
     */
    @Override
    public String getMasterKeyFileBasicMode(SMEContext ctx, ClusterBasicModeOfficerInfo officerInfo) {
	// Fetches the recovery share for a basic-mode officer and turns it into master key file text
	// through prepareMasterKeyFile. Every failure returns null, so callers get no reason beyond
	// the log. The GET_MASTER_KEY accounting event is written first, from the context's cluster,
	// before the switch is contacted.
	ClusterBasicModeMasterKeyFile masterKeyFile = new ClusterBasicModeMasterKeyFile();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("getMasterKeyFileBasicMode - entry");
	try {
	    accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), ctx.getCluster().getClusterId(), AccountingOperationEnum.GET_MASTER_KEY, AccountingStatusEnum.INITIATED,
		    "");
	} catch (SMEAccountingException e) {
	    _Logger.error("Failed to log event: " + AccountingOperationEnum.GET_MASTER_KEY + " " + ctx.getCluster().getClusterName() + " id: " + ctx.getCluster().getClusterId());
	}
	String masterSwitchIP = getSMEClusterMaster(ctx, officerInfo.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(officerInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareGetRecoveryShareGetReq(officerInfo);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Build the master key file from the recovery share */
		    SMEClusterRecoveryObject recovery = smeMessage.getTable_Data().getCluster_Get_Resp().getRecovery_Share();
		    SMEClusterRecoveryIndex index = recovery.getIndex();
		    SMEClusterRecoveryData data = recovery.getData();
		    masterKeyFile.setClusterName(index.getCluster_Name());
		    masterKeyFile.setMasterKeyVersion(index.getMaster_Key_Version());
		    masterKeyFile.setMasterKeyGUID(data.getShare_Key_Object().getData().getKey_Entity().getMasterKey_Share_Key().getMaster_Key_GUID());
		    masterKeyFile.setData(data.getShare_Key_Object().getData());
		    SMERecoveryOfficerIdentity roId = data.getRecovery_Officer_Id();
		    // The label and password label come from the officer's basic identity in the reply,
		    // not from officerInfo.
		    SMERecoveryOfficerBasicIdentity roBasicId = roId.getBasic_Identity();
		    masterKeyFile.setLabel(roBasicId.getLabel());
		    masterKeyFile.setPasswordLabel(roBasicId.getPassword_Context().getPassword_Label());
		    return clusterMessage.prepareMasterKeyFile(masterKeyFile);
		} else {
		    _Logger.warn("Invalid Message received from switch.");
		    return null;
		}
	    } catch (SMEException se) {
		_Logger.warn("Failed to get recovery share for Cluster: " + officerInfo.getClusterName() + ". Error: " + se.getMessage());
		return null;
	    }
	} else {
	    _Logger.warn("Failed to get recovery share for Cluster:" + officerInfo.getClusterName() + ". Unable to communicate with switch.");
	    return null;
	}
    }

    /* Remove selected interface from the cluster */
    /* clusterName interfaceId */
    @Override
    public OperationStatus deleteClusterInterface(SMEContext ctx, InterfaceInfo clusterInterface) {
	// Removes one interface from the cluster on the master address. Only after switch success is
	// the interface's in-use mark cleared in the model, by cluster name, switch name and ifIndex.
	// A model failure is logged, and the switch status is returned.
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("deleteClusterInterface - entry");
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterInterface.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInterface.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareDeleteClusterInterfaceSetReq(clusterInterface);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Set status, description in return object */
		    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
		    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
		} else {
		    String logMsg = "Failed to delete the interface " + clusterInterface.getInterfaceId() + ". Error: "
			    + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to delete the interface " + clusterInterface.getInterfaceId() + ". Error: " + se.getMessage();
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to delete interface: " + clusterInterface.getInterfaceId() + " from Cluster : " + clusterInterface.getClusterName() + " Error: "
			+ se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to delete intetrface: " + clusterInterface.getInterfaceId() + " from Cluster : " + clusterInterface.getClusterName()
		    + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	
	if (ret.getStatus() == OperationStatusEnum.Success) {
	    try {
		// in-use need to be cleared
		modelBean.clearInterface(ctx, clusterInterface.getClusterName(), clusterInterface.getSwitchInfo().getSwitchName(), clusterInterface.getIfIndex());
	    } catch (RemoteException e) {
		_Logger.warn("(non fatal) Failed to mark interface in-use in model as unused");
	    }
	}
	
	return ret;
	
    } /* deleteClusterInterface */

    /* Remove selected node from the cluster */
    /* clusterName nodeName */
    /* call removeClusterNode */
    @Override
    public OperationStatus deleteClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode) {
	// Delegates wholly to removeClusterNode. The early return and the final return give the same
	// status, so the result is removeClusterNode's in every case.
	OperationStatus ret = new OperationStatus();
	
	/* delete the node from cluster */
	ret = removeClusterNode(ctx, clusterNode);
	if (ret.getStatus() != OperationStatusEnum.Success) {
	    return ret;
	}
	
	return ret;
	
    } /* deleteClusterNode */

    /* Remove selected node fabric from the cluster */
    /* clusterName nodeName */
    private OperationStatus deleteClusterNodeFabric(SMEContext ctx, ClusterNodeInfo clusterNode) {
	// Removes a node's fabric setting on the master address. On success, every interface of that
	// switch in this cluster is cleared in the model by cluster and switch name, rather than by a
	// single ifIndex.
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("deleteClusterNodeFabric - entry");
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareDeleteClusterNodeFabricSetReq(clusterNode);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Set status, description in return object */
		    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
		    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
		} else {
		    String logMsg = "Failed to delete fabric for node " + clusterNode.getSwitchInfo().getSwitchName() + ". Error: "
			    + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to delete fabric for node " + clusterNode.getSwitchInfo().getSwitchName() + ". Error: " + se.getMessage();
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName() + " Error: "
			+ se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName()
		    + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	
	if (ret.getStatus() == OperationStatusEnum.Success) {
	    try {
		// in-use need to be cleared
		modelBean.clearInterface(ctx, clusterNode.getClusterName(), clusterNode.getSwitchInfo().getSwitchName());
	    } catch (RemoteException e) {
		_Logger.warn("(non fatal) Failed to mark interface in-use in model as unused");
	    }
	}
	
	return ret;
    } /* deleteClusterNodeFabric */

    /* Remove selected node from the cluster, the node fabric is still configured */
    /* clusterName nodeName */
    private OperationStatus removeClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode) {
	// Sends the node delete to the master address. On success, the model's in-use marks for all
	// interfaces of the node's switch in this cluster are cleared, and a model failure is only
	// logged.
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("deleteClusterNode - entry");
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareDeleteClusterNodeSetReq(clusterNode);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Set status, description in return object */
		    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
		    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
		} else {
		    String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName()
			    + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to delete node " + clusterNode.getSwitchInfo().getSwitchName() + ". Error: " + se.getMessage();
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName() + ". Error: "
			+ se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName() + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	
	if (ret.getStatus() == OperationStatusEnum.Success) {
	    try {
		// in-use need to be cleared
		modelBean.clearInterface(ctx, clusterNode.getClusterName(), clusterNode.getSwitchInfo().getSwitchName());
	    } catch (RemoteException e) {
		_Logger.warn("(non fatal) Failed to mark interface in-use in model as unused");
	    }
	}
	
	return ret;
    } /* removeClusterNode */

    /* Get complete list of configured interfaces (in cluster) */
    @Override
    public ArrayList<InterfaceInfo> getClusterInterfaceInfoList(SMEContext ctx, String clusterName) {
	// Collects the cluster's interfaces by paging with GET_NEXT through one handler. interfaceInfo
	// is the cursor: after each row it holds that row's cluster, switch and interface id, so the
	// next request continues after it. A page as large as MAX_CLUSTER_INTERFACES_IN_REQUEST asks
	// for more. For example, with a limit of 10, pages of 10 and then 4 rows end after two
	// requests.
	_Logger.debug("getClusterInterfaceInfoList - entry");
	ArrayList<InterfaceInfo> interfaces = null;
	interfaces = new ArrayList<InterfaceInfo>();
	InterfaceInfo interfaceInfo = new InterfaceInfo();
	interfaceInfo.setClusterName(clusterName);
	ClusterMessage clusterMessage = new ClusterMessage();
	int receivedCount = 0;
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	do {
	    /* Send request to switch */
	    receivedCount = 0;
	    String msgOut = clusterMessage.prepareClusterInterfaceGetReq(interfaceInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
	    String msgIn = null;
	    try {
		msgIn = smeXmlHandler.sendReceive(msgOut);
	    } catch (SMEException se) {
		_Logger.warn("Failed to send message to switch " + se.getMessage());
	    }
	    if (msgIn != null) {
		SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
		try {
		    if (clusterMessage.analyzeResponse(smeMessage)) {
			List clusterList = smeMessage.getTable_Data().getCluster_Get_Resp().getInterface();
			Iterator it = clusterList.iterator();
			while (it.hasNext()) {
			    InterfaceInfo intf = new InterfaceInfo();
			    SMEClusterInterfaceObject clusterInterfaceObject = (SMEClusterInterfaceObject) it.next();
			    SMEClusterInterfaceIndex index = clusterInterfaceObject.getIndex();
			    SMEClusterInterfaceData data = clusterInterfaceObject.getData();
			    intf.setClusterName(index.getCluster_Name());
			    SwitchInfo swInfo = new SwitchInfo();
			    swInfo.setSwitchName(index.getNode_Name());
			    swInfo.setMaster(data.isIs_Master());
			    swInfo.setMemberLocal(data.isIs_Member_Local());
			    intf.setSwitchInfo(swInfo);
			    intf.setInterfaceId(String.valueOf(index.getIf_Index()));
			    receivedCount++;
			    interfaceInfo.setClusterName(intf.getClusterName());
			    interfaceInfo.setSwitchInfo(intf.getSwitchInfo());
			    interfaceInfo.setInterfaceId(intf.getInterfaceId());
			    intf.setStatus(InterfaceStatusSMEMapper.mapInterfaceStatusCode(data.getStatus()));
			    intf.setStatusReasonCode(InterfaceStatusReasonSMEMapper.mapInterfaceStatusReasonCode(data.getStatus_Reason()));
			    // Rows naming another cluster still move the cursor and count toward the page
			    // size, but are left out of the result.
			    if (index.getCluster_Name().equals(clusterName)) {
				interfaces.add(intf);
			    }
			}
		    } else {
			return interfaces;
		    }
		} catch (SMEException se) {
		    // A thrown SMEException leaves receivedCount at 0, which ends the loop. A negative
		    // reply or no reply returns what earlier pages gathered.
		    _Logger.warn("Exception in getClusterInterfaceInfoList " + se.getMessage());
		}
	    } else {
		return interfaces;
	    }
	} while (receivedCount == Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
	return interfaces;
    }

	@Override
	public ArrayList<ClusterNodeInfo> getClusterNodeInfoList(SMEContext ctx, String clusterName) {
		_Logger.debug("getClusterNodeInfoList - entry");
		ArrayList<ClusterNodeInfo> nodes = null;

		// nodeInfo is the cursor for the paging loop below. It starts with only the cluster name
		// and a blank SwitchInfo, and after each row it is set to that row's cluster and switch
		// name.
		nodes = new ArrayList<ClusterNodeInfo>();
		ClusterNodeInfo nodeInfo = new ClusterNodeInfo();
		nodeInfo.setClusterName(clusterName);   
		
		SwitchInfo sInfo = new SwitchInfo();
		nodeInfo.setSwitchInfo(sInfo);

		ClusterMessage clusterMessage = new ClusterMessage();

		int receivedCount = 0;

		//Find the SME cluster master			
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());	

		do {
			receivedCount = 0;
			//Request the next page of at most MAX_CLUSTER_NODES_IN_REQUEST nodes, starting after the node in nodeInfo
			String msgOut = clusterMessage.prepareClusterNodeGetReq(nodeInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_CLUSTER_NODES_IN_REQUEST);
			String msgIn = null;
			try {
				//Send request to SME cluster master
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage());
			}
			// No reply ends paging and returns the nodes gathered so far, as does a negative reply
			// below.
			if ( msgIn == null )
				return nodes;

			//Parse response
			SMEMessage smeMessage  = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

			// Parse response message and populate nodes
			try {
				//Analyze response status. Throw exception if failed
				if (!clusterMessage.analyzeResponse(smeMessage))
					return nodes;

				List clusterList = smeMessage.getTable_Data().getCluster_Get_Resp().getNode();
				Iterator it = clusterList.iterator();
				while (it.hasNext()) {
					ClusterNodeInfo node = new ClusterNodeInfo();
					SMEClusterNodeObject clusterNodeObject = (SMEClusterNodeObject)it.next();
					SMEClusterNodeIndex index =  clusterNodeObject.getIndex();
					SMEClusterNodeData data =  clusterNodeObject.getData();
					node.setClusterName(index.getCluster_Name());

					node.setStatus(ClusterNodeStatusSMEMapper.mapClusterNodeStatusCode(data.getStatus()));
					SwitchInfo swInfo = new SwitchInfo();
					swInfo.setSwitchName(index.getNode_Name());
					swInfo.setFabricName(data.getFabric());
					swInfo.setMaster(data.isIs_Master());
					swInfo.setMemberLocal(data.isIs_Member_Local());
					node.setSwitchInfo(swInfo);

					//Add this node to the result only if its cluster name matches the requested cluster
					if (index.getCluster_Name().equals(clusterName)) {
						nodes.add(node);
					}

					//Count every received node, so that a full page triggers another request,
					//and continue the next request after the last received node
					receivedCount++;
					nodeInfo.setClusterName(node.getClusterName());
					sInfo = nodeInfo.getSwitchInfo();
					sInfo.setSwitchName(node.getSwitchInfo().getSwitchName());
					nodeInfo.setSwitchInfo(sInfo);
				}
			}
			catch (SMEException se) {
				// A thrown SMEException is logged and leaves receivedCount at 0, which ends the
				// loop with the nodes gathered so far.
				_Logger.warn("Exception in getClusterNodeInfoList " + se.getMessage());
			}
		}while(receivedCount == Limits.MAX_CLUSTER_NODES_IN_REQUEST);
		
		return nodes;
	}

	/*
	 * Method to verify a given recoveryofficerInfo user is valid and has valid recovery officer permissions on SME
	 * @param ctx context with user credentials
	 * @param clusterRecoveryOfficerInfo ClusterRecoveryOfficerInfo object with cluster name and username/password
	 * @return OperationStatus object
	 */   
	@Override
	public OperationStatus verifyRecoveryOfficer(SMEContext ctx,
												ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo) {
		// Logs in to the master address as the recovery officer and asks for that user's own role.
		// Success needs role BOTH or RECOVERY_OFFICER; any other role gives Permission Denied. The
		// status starts as Failure, so no reply, or a negative reply without an exception, returns
		// Failure with no description.
		_Logger.debug("verifyRecoveryOfficer - entry");
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Failure);
		
		ClusterInfo clusterInfo = new ClusterInfo();
		clusterInfo.setClusterName(clusterRecoveryOfficerInfo.getClusterName());
		clusterInfo.setStatus(ClusterStatusEnum.Offline);

		ClusterMessage clusterMessage = new ClusterMessage();
		//Find the SME cluster master
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterRecoveryOfficerInfo.getClusterName());

		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterRecoveryOfficerInfo.getClusterName(), masterSwitchIP, clusterRecoveryOfficerInfo.getUserName(), clusterRecoveryOfficerInfo.getPassword(), true, false);
		String msgOut = clusterMessage.prepareUserRoleGetReq(clusterRecoveryOfficerInfo.getUserName());
		String msgIn = null;

		try {
			//Send request to SME cluster master
			msgIn =  smeXmlHandler.sendReceive(msgOut, true, true);
		} catch (SMEException se) {
			String logMsg = "Failed to verify recovery officer user " + clusterRecoveryOfficerInfo.getUserName() + ". Error: " + se.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}

		if ( msgIn != null ) {
			SMEMessage smeMessage  = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			// Parse response message 
			try {
				//Analyze response status. Throw exception if failed
				if (clusterMessage.analyzeResponse(smeMessage)) {
					// The role is read from the global reply's user object for the requested user
					// name.
					SMEUserObject object = smeMessage.getTable_Data().getGlobal_Get_Resp().getUser();
					if (object.getData().getSME_User_Role() != SMEUserRoleEnum.SME___ROLE___BOTH && 
						object.getData().getSME_User_Role() != SMEUserRoleEnum.SME___ROLE___RECOVERY___OFFICER) {
						String logMsg = "Permission Denied. User " + clusterRecoveryOfficerInfo.getUserName() + " does not have recovery officer permissions.";
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
					} else
						ret.set(OperationStatusEnum.Success, "Success");
				}
			}
			catch (SMEMessageException se) {
				// An SMEMessageException whose reply description contains SME config unsupported
				// counts as Success, so such a reply does not block the officer. Other message
				// errors keep the switch's status code.
				if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("SME config unsupported")) {   
					ret.set(OperationStatusEnum.Success, "Success");
				} else {
					String logMsg = "Failed to verify recovery officer user " + clusterRecoveryOfficerInfo.getUserName() + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					_Logger.warn(logMsg);
				}
			} catch (SMEPermissionDeniedException se) {
				// SMEPermissionDeniedException is caught ahead of the general SMEException so it
				// keeps its own message without the parse wording.
				String logMsg = "Failed to verify recovery officer user " + clusterRecoveryOfficerInfo.getUserName() + ". Error: " + se.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}
			catch (SMEException se) {
				String logMsg = "Failed to verify recovery officer user " + clusterRecoveryOfficerInfo.getUserName() + ". Failed to parse message from switch. Error: " + se.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}
		}
		_Logger.debug("verifyRecoveryOfficer - returning " + ret.getStatus());
		return ret;
	}

	/*
	 * Method to start refresh of a smartcard, which is identified by the clusterName and share index.
	 * A pending refresh transaction on the cluster is aborted first.
	 * @param ctx context with user credentials
	 * @param clusterName clusterName
	 * @param masterkeyGUID master key guid
	 * @param shareIndex smartcard share index
	 * @param oldSmartcardLabel old smartcard label
	 * @param oldsmartcardSerialNumber old smartcard serial number
	 * @return RefreshSmartcardStatus operation status - TxId and status object
	 */   
	@Override
	public RefreshSmartcardStatus initRefreshSmartcard(SMEContext ctx, String clusterName,
			String masterkeyGUID, int shareIndex, String oldSmartcardLabel, String oldsmartcardSerialNumber) {
		// Starts a smartcard refresh for one share index. Any pending transaction found by
		// getRefreshSmartcardTransactionId is aborted first; its absence is signalled by
		// SMEProcessingException and is not an error. After the start request succeeds, the
		// transaction id is fetched again and stored with Success. Otherwise TxId stays empty and
		// the status stays Failure.
		_Logger.debug("initRefreshSmartcard - entry");
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Failure);

		RefreshSmartcardStatus status = new RefreshSmartcardStatus();
		status.setStatus(ret);
		status.setTxId("");
		String transactionId = "";
		boolean doAbort = false;
		
		try {
			transactionId = getRefreshSmartcardTransactionId(ctx, clusterName);
			doAbort = true;
		} catch (SMEProcessingException e) {}
		
		if (doAbort) {
			// The abort's outcome is not checked; the start request below is sent whether or not
			// the abort succeeded.
			abortRefreshSmartcard(ctx, clusterName, transactionId);
		}
		
		//Find the SME cluster master			
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		ClusterMessage clusterMessage = new ClusterMessage();
		String msgOut = null;
		String msgIn = null;
		msgOut = clusterMessage.prepareReplaceSmartCardStartReq(clusterName, shareIndex);	// Start Refresh 
		msgIn = null;
		try {
			//Send request to SME cluster master
			msgIn =  smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
			return status;
		}
		if ( msgIn == null )
			return status;
		
		SMEMessage smeMessage  = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(
				msgIn.getBytes()));
		// Parse response message 
		try {
			//Analyze response status. Throw exception if failed
			if (clusterMessage.analyzeResponse(smeMessage)) {
				//Fetch transactionId and set in status and SUCCESS in status
				try {
					// A positive start reply is not enough on its own: Success is set only when a
					// transaction id can be read back. Without one the result stays Failure with
					// an empty TxId.
					transactionId = getRefreshSmartcardTransactionId(ctx, clusterName);
					status.setTxId(transactionId);
					ret.setStatus(OperationStatusEnum.Success);
				} catch (SMEProcessingException e) {}
			}
		}
		catch (SMEException se) {
			_Logger.warn("Failed to parse message from switch " + se.getMessage());
		}			
		return status;
	}

	/*
	 * Method to start a master key rekey transaction on the cluster, which is identified by the clusterName.
	 * A pending refresh transaction on the cluster is aborted first.
	 * @param ctx context with user credentials
	 * @param clusterName clusterName
	 * @param shareIndex smartcard share index
	 * @return RefreshSmartcardStatus operation status - TxId and status object
	 */   
	@Override
	public RefreshSmartcardStatus initRefreshSmartcardReKey(SMEContext ctx, String clusterName,
			String masterkeyGUID, int shareIndex, String oldSmartcardLabel, String oldsmartcardSerialNumber) {
		// Starts a master key rekey transaction for the share index, after aborting any pending
		// transaction as initRefreshSmartcard does. It also writes REKEY_MASTER_KEY accounting
		// events: INITIATED when a transaction id is obtained, and FAILURE on a send error, a
		// missing id or a parse error.
		_Logger.debug("initRefreshSmartcardReKey - entry");
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Failure);

		RefreshSmartcardStatus status = new RefreshSmartcardStatus();
		status.setStatus(ret);
		status.setTxId("");
		String transactionId = "";
		boolean doAbort = false;
		
		try {
			transactionId = getRefreshSmartcardTransactionId(ctx, clusterName);
			doAbort = true;
		} catch (SMEProcessingException e) {}
		
		if (doAbort) {
			abortRefreshSmartcard(ctx, clusterName, transactionId);
		}

		//Find the SME cluster master			
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		ClusterMessage clusterMessage = new ClusterMessage();
		String msgOut = null;
		String msgIn = null;
		
		msgOut = clusterMessage.prepareReplaceSmartCardStartReKeyReq(clusterName, shareIndex);	// Start Refresh
		msgIn = null;
		try {
			//Send request to SME cluster master
			msgIn =  smeXmlHandler.sendReceive(msgOut, true);
		} catch (SMEException se) {
			String logMsg = "Failed to start master key rekey transaction for cluster " + clusterName + ". Failed to send message to switch. Error: " + se.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			try {
				accountingBean.log(ctx, "KMC", clusterName, null,
						AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.FAILURE,
						"error: %s ", "Failed to send message to switch. " + "Error: " + se.getMessage());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: " + logMsg);
			}
			// A send error returns with TxId empty. A null reply returns without any accounting
			// event.
			return status;
		}
		if ( msgIn == null )
			return status;
		
		SMEMessage smeMessage  = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(
				msgIn.getBytes()));
		// Parse response message 
		try {
			//Analyze response status. Throw exception if failed
			if (clusterMessage.analyzeResponse(smeMessage)) {
				//Fetch transactionId and set in status and SUCCESS in status
				try {
					// The transaction id is read back in a separate request;
					// SMEProcessingException here means the start was accepted but no id was
					// found.
					transactionId = getRefreshSmartcardTransactionId(ctx, clusterName);
					status.setTxId(transactionId);
					ret.setStatus(OperationStatusEnum.Success);
					try {
						accountingBean.log(ctx, "KMC", clusterName, null,
								AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.INITIATED,
								"", (Object) null);
					} catch (SMEAccountingException e) {
						_Logger.error("Failed to log event: " + "Master key rekey started for cluster " + clusterName);
					}
				} catch (SMEProcessingException e) {
					String logMsg = "Failed to start master key rekey for cluster " + clusterName + ". Error: " + e.getMessage();
					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
					try {
						accountingBean.log(ctx, "KMC", clusterName, null,
								AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.FAILURE,
								"error: %s ",  e.getMessage());
					} catch (SMEAccountingException e1) {
						_Logger.error("Failed to log event: " + logMsg);
					}
				}
			}
		}
		catch (SMEException se) {
			String logMsg = "Failed to start master key rekey for cluster " + clusterName + ". Failed to parse message from switch. Error: " + se.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			try {
				accountingBean.log(ctx, "KMC", clusterName, null,
						AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.FAILURE,
						"error: %s ", "Failed to parse message from switch. " + "Error: " + se.getMessage());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: " + logMsg);
			}
		}

		return status;
	}

	/**
	 * Asks the master address for the cluster's pending refresh transaction. It returns the id
	 * only when the reply is positive and carries Transaction_ID. Every other outcome, including
	 * send errors, throws SMEProcessingException with the same text, which both init methods read
	 * as no pending transaction.
	 */
	public String getRefreshSmartcardTransactionId(SMEContext ctx, String clusterName) throws SMEProcessingException {
		_Logger.debug("getRefreshSmartcardTransactionId - entry");
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		ClusterMessage clusterMessage = new ClusterMessage();
		String msgOut = clusterMessage.prepareReplaceSmartCardGetTransactionReq(clusterName);
		String msgIn = null;
		try {
			//Send request to SME cluster master
			msgIn =  smeXmlHandler.sendReceive(msgOut, true);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch. Error: " + se.getMessage());
			throw new SMEProcessingException("no transactionId");
		}
		if ( msgIn == null )
			throw new SMEProcessingException("no transactionId");

		SMEMessage smeMessage  = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(
				msgIn.getBytes()));
		try {
			//Analyze response status. Throw exception if failed
			if (clusterMessage.analyzeResponse(smeMessage)) {
				if (smeMessage.getTable_Data().getReplace_Smartcard_Resp().getReplace_Smartcard_Get_Transaction_Resp().isSetTransaction_ID()) {
					return smeMessage.getTable_Data().getReplace_Smartcard_Resp().getReplace_Smartcard_Get_Transaction_Resp().getTransaction_ID();
				}
			}
		}
		catch (SMEException se) {
			_Logger.warn("Failed to parse message from switch. Error: " + se.getMessage());
		}
		throw new SMEProcessingException("no transactionId");
	}

	/*
	 * Method to commit refresh of a smartcard, which is identified by the clusterName and transactionId
	 * @param ctx context with user credentials
	 * @param clusterName clusterName
	 * @param transactionId transactionId 
	 * @return OperationStatus object
	 */   
	@Override
	public OperationStatus commitRefreshSmartcard(SMEContext ctx, String clusterName, String transactionId) {
		// Commits transaction transactionId on the master address and writes a REKEY_MASTER_KEY
		// accounting event with SUCCESS or FAILURE. On success the status code comes from the
		// header, with a fixed success message. A null reply returns the initial Failure with no
		// description and no accounting event.
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Failure);

		//Find the SME cluster master			
		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
		ClusterMessage clusterMessage = new ClusterMessage();
		String msgOut = clusterMessage.prepareReplaceSmartCardCommitReq(clusterName, transactionId);
		String msgIn = null;
		try {
			//Send request to SME cluster master
			msgIn =  smeXmlHandler.sendReceive(msgOut, true);
		} catch (SMEException se) {
			String logMsg = "Failed to commit master key rekey transaction for cluster " + clusterName + ". Failed to send message to switch. Error: " + se.getMessage();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			try {
				accountingBean.log(ctx, "KMC", clusterName, null,
						AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.FAILURE,
						"error: %s ", "Failed to send message to switch. " + "Error: " + se.getMessage());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: " + logMsg);
			}
			return ret;
		}
		if ( msgIn == null )
			return ret;

		SMEMessage smeMessage  = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
		// Parse response message 
		try {
			//Analyze response status. Throw exception if failed
			if (clusterMessage.analyzeResponse(smeMessage)) {
				String logMsg = "Master Key rekey transaction successful for cluster " + clusterName;
				ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
				_Logger.info(logMsg);
				try {
					accountingBean.log(ctx, "KMC", clusterName, null,
							AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.SUCCESS,
							"", (Object) null);
				} catch (SMEAccountingException e) {
					_Logger.error("Failed to log event: " + logMsg);
				}
			}
			else {
				String logMsg = "Failed to commit master key rekey transaction for cluster " + clusterName + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc() ;
				ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
				_Logger.warn(logMsg);
				try {
					accountingBean.log(ctx, "KMC", clusterName, null,
							AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.FAILURE,
							"error: %s ", smeMessage.getMsg_Header().getResponse_Status_Desc());
				} catch (SMEAccountingException e) {
					_Logger.error("Failed to log event: " + logMsg);
				}
			}
		}
		catch (SMEException se) {
			String logMsg = "Failed to commit master key rekey transaction for cluster " + clusterName + ". Failed to parse message from switch. Error: " + se.getMessage();
			ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
			_Logger.warn(logMsg);
			try {
				accountingBean.log(ctx, "KMC", clusterName, null,
						AccountingOperationEnum.REKEY_MASTER_KEY, AccountingStatusEnum.FAILURE,
						"error: %s ", "Failed to parse message from switch. " + "Error: " + se.getMessage());
			} catch (SMEAccountingException e) {
				_Logger.error("Failed to log event: " + logMsg);
			}
		}
		return ret;
	}

    /**
     * Aborts transaction transactionId on the master address and logs ABORT_REKEY_MASTER_KEY as
     * SUCCESS or FAILURE. Both init methods call it before starting a new transaction and do not
     * read its result. A send error or a null reply returns Failure with no accounting event.
     */
    public OperationStatus abortRefreshSmartcard(SMEContext ctx, String clusterName, String transactionId) {
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Failure);

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(),
                ctx.getPassword());
        ClusterMessage clusterMessage = new ClusterMessage();
        String msgOut = clusterMessage.prepareReplaceSmartCardAbortReq(clusterName, transactionId);
        String msgIn = null;

        try {
            msgIn = smeXmlHandler.sendReceive(msgOut, true);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
            return ret;
        }

        if (msgIn != null) {
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    String logMsg = "Aborted old pending Master Key rekey transaction for cluster " + clusterName;
                    ret.set(OperationStatusSMEMapper
                            .mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.info(logMsg);
                    try {
                        accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.ABORT_REKEY_MASTER_KEY,
                                AccountingStatusEnum.SUCCESS, "", (Object) null);
                    } catch (SMEAccountingException ae) {
                        _Logger.error("Failed to log event: " + logMsg);
                    }
                } else {
                    String logMsg = "Failed to abort old Master Key re-key transaction for cluster " + clusterName
                            + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper
                            .mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                    try {
                        accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.ABORT_REKEY_MASTER_KEY,
                                AccountingStatusEnum.FAILURE, "error: %s ",
                                smeMessage.getMsg_Header().getResponse_Status_Desc());
                    } catch (SMEAccountingException ae) {
                        _Logger.error("Failed to log event: " + logMsg);
                    }
                }
            } catch (SMEException se) {
                String logMsg = "Failed to abort old Master Key re-key transaction for cluster " + clusterName
                        + ". Failed to parse message from switch. Error: " + se.getMessage();
                ret.set(OperationStatusSMEMapper
                        .mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
                try {
                    accountingBean.log(ctx, "KMC", clusterName, null, AccountingOperationEnum.ABORT_REKEY_MASTER_KEY,
                            AccountingStatusEnum.FAILURE, "error: %s ", se.getMessage());
                } catch (SMEAccountingException ae) {
                    _Logger.error("Failed to log event: " + logMsg);
                }
            }
        }

        return ret;
    }

    @Override
    public OperationStatus updateClusterRecoveryOfficer(SMEContext ctx, String txId,
            ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo, String switchIP) {
        // Returns Success without sending any request; none of the arguments are read.
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);
        return ret;
    }

    @Override
    public ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String txId, ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo,
            String switchIP) {
        // Without signatures the refresh is allowed only when Config marks the context's cluster
        // for forced rekey. The shared worker then runs with no existing officers, no signatures
        // and force set to true. Otherwise Failure is returned without contacting the switch.
        if (doForceRekey(ctx.getCluster().getClusterName())) {
            return updateClusterRefreshSmartcard(ctx, txId, newClusterRecoveryOfficerInfo, null, null, switchIP, true);
        } else {
            ClusterRecoveryShareInfo crsi = new ClusterRecoveryShareInfo();
            OperationStatus status = new OperationStatus();
            status.setStatus(OperationStatusEnum.Failure);
            status.setDescription("Master Key Rekey without quorom signatures is not allowed");
            crsi.setStatus(status);
            return crsi;
        }
    }

    @Override
    public ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String txId,
            ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo,
            ArrayList<ClusterRecoveryOfficerInfo> existingRecoveryOfficerInfoList, ArrayList<String> signatures,
            String switchIP) {
        // Signed variant: passes the existing officers and their signatures through with force set
        // to false.
        return updateClusterRefreshSmartcard(ctx, txId, newClusterRecoveryOfficerInfo,
                existingRecoveryOfficerInfoList, signatures, switchIP, false);
    }

    private ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String txId,
            ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo,
            ArrayList<ClusterRecoveryOfficerInfo> existingRecoveryOfficerInfoList, ArrayList<String> signatures,
            String switchIP, boolean force) {
        // Sends the replace smartcard request for transaction txId, logged in as the new officer,
        // to the master address of the context's cluster. A positive reply carries the new
        // officer's recovery share, which is copied into crsi as in getRecoveryShare. The share is
        // then logged to accounting and stored in KMC for the new officer's user name.
        OperationStatus status = new OperationStatus();
        status.setStatus(OperationStatusEnum.Failure);

        ClusterRecoveryShareInfo crsi = new ClusterRecoveryShareInfo();
        // crsi starts with the context's cluster name and a Failure status. Callers get this on a
        // send error, with a short description, or on a null reply.
        crsi.setClusterName(ctx.getCluster().getClusterName());
        crsi.setStatus(status);

        String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), masterSwitchIP, 
                newClusterRecoveryOfficerInfo.getUserName(), newClusterRecoveryOfficerInfo.getPassword(), true, false);
        ClusterMessage clusterMessage = new ClusterMessage();
        String msgOut = clusterMessage.prepareReplaceSmartCardSetReq(ctx.getCluster().getClusterName(), txId,
                newClusterRecoveryOfficerInfo.getShareIndex(), newClusterRecoveryOfficerInfo,
                existingRecoveryOfficerInfoList, signatures, force);
        String msgIn = null;

        try {
            msgIn = smeXmlHandler.sendReceive(msgOut, true);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
            status.setDescription("Failed to send message to switch");
            return crsi;
        }

        if (msgIn != null) {
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    status.setStatus(OperationStatusEnum.Success);
                    SMEClusterRecoveryObject object = smeMessage.getTable_Data().getReplace_Smartcard_Resp()
                            .getReplace_Smartcard_Set_Resp().getNew_Recovery_Officer();
                    SMEClusterRecoveryIndex index = object.getIndex();
                    SMEClusterRecoveryData data = object.getData();
                    crsi.setClusterName(index.getCluster_Name());
                    crsi.setMasterKeyVersion(index.getMaster_Key_Version());
                    crsi.setRecoveryShareVersion(index.getRecovery_Share_Version());
                    crsi.setShareIndex(index.getShare_Index());

                    crsi.setMasterKeyGUID(data.getShare_Key_Object().getData().getKey_Entity()
                            .getMasterKey_Share_Key().getMaster_Key_GUID());
                    crsi.setShare(data.getShare_Key_Object().getData().getKey_Data().getEncrypted_Data()
                            .getAsymmetric_Key_Data().getEncrypted_Data());
                    crsi.setHdrVersion(object.getData().getShare_Key_Object().getData().getKey_Data()
                            .getEncrypted_Data().getAsymmetric_Key_Data().getHdr_Version().toString());
                    crsi.setCryptoAlgo(object.getData().getShare_Key_Object().getData().getKey_Data()
                            .getEncrypted_Data().getAsymmetric_Key_Data().getCrypto_Algo().toString());
                    crsi.setDigestAlgo(object.getData().getShare_Key_Object().getData().getKey_Data()
                            .getEncrypted_Data().getAsymmetric_Key_Data().getDigest_Algo().toString());
                    crsi.setDigestData(object.getData().getShare_Key_Object().getData().getKey_Data()
                            .getEncrypted_Data().getAsymmetric_Key_Data().getDigest_Data());
                    crsi.setDataLength(object.getData().getShare_Key_Object().getData().getKey_Data()
                            .getEncrypted_Data().getAsymmetric_Key_Data().getKey_Data_Length().toString());
                    SMERecoveryOfficerIdentity roId = data.getRecovery_Officer_Id();
                    crsi.setSmartcardLabel(roId.getSC_Identity().getLabel());
                    crsi.setSmartcardSerialNumber(roId.getSC_Identity().getSmartcard_Serial_Number());

                    // The accounting entry takes the share index, label and serial number from the
                    // request and the GUID from the reply.
                    try {
                        accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
                                AccountingOperationEnum.GET_MASTER_KEY_SHARE, AccountingStatusEnum.SUCCESS,
                                "share index: %s smartcard label: %s smartcard serial number: %s GUID: %s ",
                                newClusterRecoveryOfficerInfo.getShareIndex(),
                                newClusterRecoveryOfficerInfo.getSmartcardLabel(),
                                newClusterRecoveryOfficerInfo.getSmartcardSerialNumber(), crsi.getMasterKeyGUID());
                    } catch (SMEAccountingException ae) {
                        _Logger.error("Failed to log event: Master key share retrieved for share index "
                                + newClusterRecoveryOfficerInfo.getShareIndex() + " for guid " + crsi.getMasterKeyGUID()
                                + " for cluster " + ctx.getCluster().getClusterName() + " smartcard label: "
                                + newClusterRecoveryOfficerInfo.getSmartcardLabel() + " smartcard serial number: "
                                + newClusterRecoveryOfficerInfo.getSmartcardSerialNumber());
                    }
                    // Call CKMC Facade to persist the recovery officer smartcard
                    CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
                    if (ckmcBean != null) {
                        // KMC problems are only logged here; the share and the Success status are
                        // still returned.
                        OperationStatus ret = ckmcBean.updateSmartcard(newClusterRecoveryOfficerInfo.getUserName(),
                                crsi);
                        if (ret.getStatus() != OperationStatusEnum.Success) {
                            _Logger.warn("Failed to update smardcards details for " + crsi.getClusterName()
                                    + " for index " + crsi.getShareIndex());
                        }
                    } else {
                        _Logger.warn("Failed to access KMC. Failed to update smardcards details for "
                                + crsi.getClusterName() + " for index " + crsi.getShareIndex());
                    }
                } else {
                    String logMsg = "Failed to retrieve master key share for index "
                            + newClusterRecoveryOfficerInfo.getShareIndex() + " for cluster "
                            + ctx.getCluster().getClusterName() + " smartcard label: "
                            + newClusterRecoveryOfficerInfo.getSmartcardLabel() + " smartcard serial number: "
                            + newClusterRecoveryOfficerInfo.getSmartcardSerialNumber() + ". Error: "
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    status.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                    try {
                        accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
                                AccountingOperationEnum.GET_MASTER_KEY_SHARE, AccountingStatusEnum.FAILURE,
                                "share index: %s smartcard label: %s smartcard serial number: %s GUID: %s error: %s ",
                                newClusterRecoveryOfficerInfo.getShareIndex(),
                                newClusterRecoveryOfficerInfo.getSmartcardLabel(),
                                newClusterRecoveryOfficerInfo.getSmartcardSerialNumber(), crsi.getMasterKeyGUID(),
                                smeMessage.getMsg_Header().getResponse_Status_Desc());
                    } catch (SMEAccountingException ae) {
                        _Logger.error("Failed to log event: Failed to retrieve master key share for share index "
                                + newClusterRecoveryOfficerInfo.getShareIndex() + " for guid " + crsi.getMasterKeyGUID()
                                + " for cluster " + ctx.getCluster().getClusterName() + " smartcard label: "
                                + newClusterRecoveryOfficerInfo.getSmartcardLabel() + " smartcard serial number: "
                                + newClusterRecoveryOfficerInfo.getSmartcardSerialNumber() + "Error: "
                                + smeMessage.getMsg_Header().getResponse_Status_Desc());
                    }
                }
            } catch (SMEException se) {
                String logMsg = "Failed to retrieve master key share for index "
                        + newClusterRecoveryOfficerInfo.getShareIndex() + " for cluster "
                        + ctx.getCluster().getClusterName() + " smartcard label: "
                        + newClusterRecoveryOfficerInfo.getSmartcardLabel() + " smartcard serial number: "
                        + newClusterRecoveryOfficerInfo.getSmartcardSerialNumber() + ". Error: " + se.getMessage();
                status.set(OperationStatusSMEMapper
                        .mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
                try {
                    accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), null,
                        AccountingOperationEnum.GET_MASTER_KEY_SHARE, AccountingStatusEnum.FAILURE,
                        "share index: %s smartcard label: %s smartcard serial number: %s GUID: %s error: %s ",
                        newClusterRecoveryOfficerInfo.getShareIndex(),
                        newClusterRecoveryOfficerInfo.getSmartcardLabel(),
                        newClusterRecoveryOfficerInfo.getSmartcardSerialNumber(), crsi.getMasterKeyGUID(),
                        se.getMessage());
                } catch (SMEAccountingException ae) {
                    _Logger.error("Failed to log event: Failed to retrieve master key share for share index "
                            + newClusterRecoveryOfficerInfo.getShareIndex() + " for guid " + crsi.getMasterKeyGUID()
                            + " for cluster " + ctx.getCluster().getClusterName() + " smartcard label: "
                            + newClusterRecoveryOfficerInfo.getSmartcardLabel() + " smartcard serial number: "
                            + newClusterRecoveryOfficerInfo.getSmartcardSerialNumber() + "Error: "
                            + se.getMessage());
                }
            }
        }

        return crsi;
    }

    @Override
    public OperationStatus cloneVolumeGroupKeys(SMEContext ctx, String masterKeyGuid) {
        // Clones volume group keys in KMC from masterKeyGuid to the cluster's current master key
        // GUID, read from the switch through getClusterInfo. If the cluster is unknown, null is
        // passed as the current GUID. Without a KMC facade, Failure is returned.
        OperationStatus ret = new OperationStatus();
        String currentMasterKeyGuid = null;
        ClusterInfo cluster = getClusterInfo(ctx, ctx.getCluster().getClusterName());
        if (cluster != null) {
            currentMasterKeyGuid = cluster.getMasterKeyGuid();
        }
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
        if (ckmcBean != null) {
            ret = ckmcBean.cloneVolumeGroupKeys(ctx, masterKeyGuid, currentMasterKeyGuid);
        } else {
            String logMsg = "Failed to clone Tape Volume Group keys. Failed to access KMC server for Cluster " + ctx.getCluster().getClusterName();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    @Override
    public TrustPointInfo getTrustPoints(SMEContext ctx, String swtichIPAddress) {
        // Lists the trust points of the switch at swtichIPAddress under the context's cluster
        // name. The result starts as Success with an empty list. Every failure path switches it to
        // Failure while adding nothing, so callers must check the status, not just the list size.
        TrustPointInfo tpi = new TrustPointInfo();
        OperationStatus status = new OperationStatus();
        status.set(OperationStatusEnum.Success, "Success");
        tpi.setStatus(status);
        ArrayList<String> trustpoints = new ArrayList<String>();
        tpi.setTrustPointList(trustpoints);

        ClusterMessage ClusterMessage = new ClusterMessage();
        _Logger.debug("getTrustPoints - entry");
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), swtichIPAddress, ctx
                .getUserName(), ctx.getPassword());
        String msgOut = ClusterMessage
                .prepareGetTrustpointsGetReq(SMEOpcodeEnum.GET___TRANSPORT___SECURITY___TRUST___POINTS);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            status.set(OperationStatusEnum.Failure, se.getMessage());
            _Logger.warn(status.getDescription());
            return tpi;
        }

        if (msgIn != null) {
            SMEMessage smeMessage = ClusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (ClusterMessage.analyzeResponse(smeMessage)) {
                    // The trust points from the reply are appended to the result's own list field.
                    tpi.trustPointList.addAll((ArrayList) smeMessage.getTable_Data().getTransport_Security_Get_Resp()
                            .getSME_Trust_Points());
                    _Logger.debug("getTrustPoints - returned: " + trustpoints.size() + " trust points");
                } else {
                    status.set(OperationStatusEnum.Failure, "Failed to get trustpoints for node " + swtichIPAddress);
                    _Logger.warn(status.getDescription());
                }
            } catch (SMEInvalidMessageException se) {
                status.set(OperationStatusEnum.Failure, "Failed to get trustpoints for node " + swtichIPAddress
                        + ". Error: " + se.getMessage());
                _Logger.warn(status.getDescription());
            } catch (SMEException se) {
                status.set(OperationStatusEnum.Failure, "Failed to get trustpoints for node " + swtichIPAddress
                        + ". Error: " + se.getMessage());
                _Logger.warn(status.getDescription());
            }
        } else {
            status.set(OperationStatusEnum.Failure, "Failed to get trustpoints for node " + swtichIPAddress
                    + ". Unable to communicate with switch.");
            _Logger.warn(status.getDescription());
        }

        return tpi;
    }

    @Override
    public OperationStatus enableSSL(SMEContext ctx, boolean value) {
        // Switch-level transport security, sent through the opcode-based enableSSL below.
        return enableSSL(ctx, SMEOpcodeEnum.ENABLE___TRANSPORT___SECURITY, value);
    }

    @Override
    public OperationStatus enableKMCSSL(SMEContext ctx, boolean value) {
        // Enables or disables KMC transport security in two steps. First the primary key manager
        // server from getClusterInfo is pushed to the switch, and only on success is the KMC
        // opcode sent. A null cluster info gives Failure without any request.
        OperationStatus ret = new OperationStatus();

        ClusterInfo clusterInfo = getClusterInfo(ctx, ctx.getCluster().getClusterName());

        if (clusterInfo != null) {
            // Update Cluster Primary CKMC Host List
            ret = updateClusterPrimaryCKMCServer(ctx, clusterInfo);
            if (ret.getStatus() == OperationStatusEnum.Success) {
                ret = enableSSL(ctx, SMEOpcodeEnum.ENABLE___CLUSTER___KMC___TRANSPORT___SECURITY, value);
            }
        } else {
            ret.setStatus(OperationStatusEnum.Failure);
            ret.setDescription("Failed to get CKMC Server information from switch");
        }

        return ret;
    }

    @Override
    public OperationStatus enableClusterSSL(SMEContext ctx, boolean value) {
        // Transport security between the cluster's switches, sent through the opcode-based
        // enableSSL below.
        return enableSSL(ctx, SMEOpcodeEnum.ENABLE___INTRA___CLUSTER___TRANSPORT___SECURITY, value);
    }

	public OperationStatus enableSSL(SMEContext ctx, SMEOpcodeEnum opcode,
			boolean value) {
		// Sends one transport security switch, chosen by opcode, for the context's cluster to its
		// master address; value is put into the request as given. Unlike most methods here, any
		// SMEException becomes a plain Failure without the header status code.
		OperationStatus ret = new OperationStatus();
		ClusterMessage clusterMessage = new ClusterMessage();

		_Logger.debug("getTrustPoints - entry");
		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster()
				.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
				.getClusterName(), masterSwitchIP, ctx.getUserName(),
				ctx.getPassword());
		String msgOut = clusterMessage.prepareEnableSSLSetReq(ctx.getCluster()
				.getClusterName(), opcode, value);
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
		}
		if (msgIn != null){
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(
					msgIn.getBytes()));
			try {
				if (clusterMessage.analyzeResponse(smeMessage)) {
					ret.setStatus(OperationStatusSMEMapper
							.mapOperationStatusCode(smeMessage
									.getMsg_Header().getResponse_Status()));
					ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
				}else{
					String logMsg = "Failed to enable security transport for cluster "+ctx.getCluster().getClusterName()+". Error : "+smeMessage.getMsg_Header().getResponse_Status_Desc();
					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()),logMsg);
					_Logger.warn(logMsg);
				}
			} catch (SMEInvalidMessageException se){
				String logMsg = "Failed to enable security transport for cluster "+ctx.getCluster().getClusterName()+". Error : "+se.getMessage();
				ret.set(OperationStatusEnum.Failure,logMsg);
				_Logger.warn(logMsg);
			} catch (SMEException se){
				String logMsg = "Failed to enable security transport for cluster "+ctx.getCluster().getClusterName()+". Error : "+se.getMessage();
				ret.set(OperationStatusEnum.Failure,logMsg);
				_Logger.warn(logMsg);
			}
		}else{
			String logMsg = "Failed to enable security transport for cluster "+ctx.getCluster().getClusterName()+". Unable to communicate with switch.";
			ret.set(OperationStatusEnum.Failure,logMsg); 
			_Logger.warn(logMsg);
		}
		
		return ret;
	}

	@Override
	public OperationStatus updateTrustPoint(SMEContext ctx,
			String trustPoint, String switchIPAddress) {
		// Sets the trust point on one switch: switchIPAddress when given, otherwise the master
		// address of the context's cluster. A reply containing SME config unsupported counts as
		// Success, whether it arrives as a negative reply or through an SMEException.
		// createCluster and addClusterRemoteNode call this with the joining switch's own IP.
		OperationStatus ret = new OperationStatus();
		ClusterMessage clusterMessage = new ClusterMessage();
		SmeXmlHandler smeXmlHandler;

		_Logger.debug("updateTrustPoint - entry");
		if (switchIPAddress != null) {
			smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
					.getClusterName(), switchIPAddress, ctx.getUserName(),
					ctx.getPassword());

		} else {
			String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster()
					.getClusterName());
			smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
					.getClusterName(), masterSwitchIP, ctx.getUserName(),
					ctx.getPassword());
		}
		String msgOut = clusterMessage.prepareTrustpointsSetReq(trustPoint);
		String msgIn = null;
		String sendReceiveError = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
			// The send error text is kept so the null-reply message below can report it instead of
			// the generic unable to communicate text.
			sendReceiveError = se.getMessage();
		}
		if (msgIn != null){
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(
					msgIn.getBytes()));
			try {
				if (clusterMessage.analyzeResponse(smeMessage)) {
					ret.setStatus(OperationStatusSMEMapper
							.mapOperationStatusCode(smeMessage
									.getMsg_Header().getResponse_Status()));
					ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
				}else{
				   if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("SME config unsupported") ){
   						ret.set(OperationStatusEnum.Success,"Success");
				   }else{
	  					String logMsg = "Failed to set trustpoint for node "+switchIPAddress+". Error: "+smeMessage.getMsg_Header().getResponse_Status_Desc();
	  					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()),logMsg);
	  					_Logger.warn(logMsg);
				   }
				}
			} catch (SMEInvalidMessageException se){
				String logMsg = "Failed to set trustpoint for node "+switchIPAddress+". Error: "+se.getMessage();
				ret.set(OperationStatusEnum.Failure,logMsg);
				_Logger.warn(logMsg);
			} catch (SMEException se){
				if(smeMessage.getMsg_Header().getResponse_Status_Desc().contains("SME config unsupported") ){
					ret.set(OperationStatusEnum.Success,"Success");
					_Logger.warn("Failed to set trustpoint for node "+switchIPAddress+". Error: "+se.getMessage());
				}else{
					String logMsg = "Failed to set trustpoint for node "+switchIPAddress+". Error: "+se.getMessage();
					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()),logMsg);
					_Logger.warn(logMsg);
				}
			}
		}else{
			String logMsg;
			if (sendReceiveError==null)
				logMsg = "Failed to set trustpoint for node "+switchIPAddress+". Unable to communicate with switch.";
			else
				logMsg = "Failed to set trustpoint for node "+switchIPAddress+". " + sendReceiveError;	
			ret.set(OperationStatusEnum.Failure,logMsg); 
			_Logger.warn(logMsg);
		}
		
		return ret;

	}

	@Override
	public String getTrustPoint(SMEContext ctx) {
		// Returns the trust point name reported at the master address for the context's cluster,
		// or null on any failure. addClusterRemoteNode treats null as no trust point and then
		// skips setting one on the new node.
		String trustpoint = null;
		ClusterMessage clusterMessage = new ClusterMessage();
		String masterSwitchIP,msgIn,msgOut;
		
		_Logger.debug("getTrustPoints - entry");
		masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), masterSwitchIP,
				ctx.getUserName(), ctx.getPassword());
		msgOut = clusterMessage.prepareGetTrustpointsGetReq(SMEOpcodeEnum.GET___TRANSPORT___SECURITY);
		msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
		}
		if (msgIn != null) {
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (clusterMessage.analyzeResponse(smeMessage)) {
					trustpoint = smeMessage.getTable_Data().getTransport_Security_Get_Resp().getSME_Trust_Point();
					_Logger.debug("getTrustPoints - returned: " + trustpoint);
				} else {
					_Logger.warn("Failed to get trustpoints for cluster " + ctx.getCluster().getClusterName());
				}
			} catch (SMEInvalidMessageException se) {
				_Logger.warn("Failed to get trustpoints for cluster " + ctx.getCluster().getClusterName() + ". Error: " + se.getMessage());
			} catch (SMEException se) {
				_Logger.warn("Failed to get trustpoints for cluster " + ctx.getCluster().getClusterName() + ". Error : " + se.getMessage());				
			}
		} else {
			_Logger.warn("Failed to get trustpoints for cluster " + ctx.getCluster().getClusterName() + ". Unable to communicate with switch.");
		}
		return trustpoint;
	}

	@Override
	public OperationStatus saveClusterConfig(SMEContext ctx, String clusterName) {
		// Sends the fixed CLI command in msgOut to every node of the cluster through
		// SmeCLIHandler, addressed by switch name. One failure makes the whole status Failure, and
		// Success needs at least one reply. All replies and error texts are concatenated into the
		// description.
		OperationStatus ret = new OperationStatus();
		SmeCLIHandler smeCLIHandler;
		String statusDesc = "";
		String msgIn;
		String msgOut = "copy r s";

		_Logger.debug("saveClusterConfig - entry");
		if (clusterName == null) {
			String logMsg = "Failed to save configuration for Cluster: "
					+ clusterName;
			_Logger.warn(logMsg + ". No cluster name");
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}
		ClusterInfo clusterInfo = getClusterInfo(ctx, clusterName);
		if (clusterInfo == null) {
			String logMsg = "Failed to save configuration for Cluster: "
					+ clusterName;
			_Logger.warn(logMsg + ". No cluster info");
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}
		ClusterBase cluster = new ClusterBase();
		cluster.setClusterName(clusterName);
		cluster.setClusterId(clusterInfo.getClusterId());
		// The context's cluster is replaced with the name and id from getClusterInfo before the
		// nodes are listed through it.
		ctx.setCluster(cluster);

		ArrayList<ClusterNodeInfo> clusterNodes = getClusterNodeInfoList(ctx,
				clusterName);
		// With no nodes the loop never runs, so the status stays as a new OperationStatus has it
		// and the description is empty.
		if (clusterNodes != null && clusterNodes.size() > 0) {
			Iterator<ClusterNodeInfo> iter = clusterNodes.iterator();
			while (iter.hasNext()) {

				ClusterNodeInfo cn = iter.next();
				_Logger.info("Sending copy r s to switch "
						+ cn.getSwitchInfo().getSwitchName());
				smeCLIHandler = new SmeCLIHandler(clusterName, cn
						.getSwitchInfo().getSwitchName(), ctx.getUserName(),
						ctx.getPassword());
				msgIn = null;
				try {
					msgIn = smeCLIHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					// A send exception appends its message here; since msgIn then stays null, the
					// receive failure text below is appended as well. For example, nodes A, B and
					// C with B unreachable give A's reply, B's error, B's receive failure text and
					// C's reply, with status Failure.
					String logMsg = "Failed to send message to switch "
							+ cn.getSwitchInfo().getSwitchName() + ". Error: "
							+ se.getMessage();
					ret.setStatus(OperationStatusEnum.Failure);
					_Logger.warn(logMsg);
					statusDesc = statusDesc + logMsg;
				}
				if (msgIn != null) {
					// Success is set only if no earlier node failed, so Failure sticks once any
					// node fails.
					if (ret.getStatus() != OperationStatusEnum.Failure) {
						ret.setStatus(OperationStatusEnum.Success);
					}
					_Logger.info("Received reponse message from switch "
							+ cn.getSwitchInfo().getSwitchName());
					statusDesc = statusDesc + msgIn;
				} else {
					String logMsg = "Failed to receive response message from switch "
							+ cn.getSwitchInfo().getSwitchName();
					ret.setStatus(OperationStatusEnum.Failure);
					_Logger.warn(logMsg);
					statusDesc = statusDesc + logMsg;
				}
			}
		}
		ret.setDescription(statusDesc);
		return ret;
	}

	@Override
	public ArrayList<InterfaceStats> getInterfaceStats(SMEContext ctx) {
		// Gathers per-interface statistics from every node of the context's cluster. Each node
		// gets its own handler addressed by switch name. Its interfaces are paged with GET_NEXT
		// from an ifIndex cursor that starts null and follows the last row. Paging stops on a
		// short page, no reply, or a negative reply, so failing nodes only add fewer rows.
		ArrayList<InterfaceStats> interfaceStats = new ArrayList<InterfaceStats>();
		ClusterMessage clusterMessage = new ClusterMessage();
		_Logger.debug("getInterfaceStats - entry");

		String ifIndex = null;
		ArrayList<ClusterNodeInfo> clusterNodeInfos = getClusterNodeInfoList(
				ctx, ctx.getCluster().getClusterName());
		Iterator<ClusterNodeInfo> iterator = clusterNodeInfos.iterator();
		ClusterNodeInfo cni;
		while (iterator.hasNext()) {
			cni = iterator.next();
			ifIndex = null;
			SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
					.getClusterName(), cni.getSwitchInfo().getSwitchName(),
					ctx.getUserName(), ctx.getPassword());

			int receivedCount = 0;

			// Page through the switch's interfaces until a short page comes back
			do {
				receivedCount = 0;
				String msgOut = clusterMessage
						.prepareGetInterfaceStatsGetReq(
								ifIndex,
								SMEOperationEnum.SME___OP___GET___NEXT,
								Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
				String msgIn = null;
				try {
					msgIn = smeXmlHandler.sendReceive(msgOut);
				} catch (SMEException se) {
					_Logger.warn("Failed to send message to switch "
							+ se.getMessage());
				}
				// A null reply ends paging for this node; the next node is still queried.
				if (msgIn == null) {
					break;
				}
				SMEMessage smeMessage = clusterMessage
						.parseSMEClusterResponse(new ByteArrayInputStream(msgIn
								.getBytes()));
				try {
					if (clusterMessage.analyzeResponse(smeMessage)) {
						List<SMEInterfaceObject> interfaces = smeMessage
								.getTable_Data().getGlobal_Get_Resp()
								.getInterface();
						Iterator<SMEInterfaceObject> interfacesIterator = interfaces
								.iterator();
						while (interfacesIterator.hasNext()) {
							InterfaceStats interfaceStat = new InterfaceStats();
							SMEInterfaceObject oneInterface = interfacesIterator
									.next();
							SMEInterfaceIndex index = oneInterface.getIndex();
							SMEInterfaceData data = oneInterface.getData();
							InterfaceInfo ii = new InterfaceInfo();
							// The interface is tied to the node's own cluster name and SwitchInfo,
							// not to values from the reply.
							ii.setInterfaceId(index.getIf_Index());
							ii.setClusterName(cni.getClusterName());
							ii.setSwitchInfo(cni.getSwitchInfo());
							interfaceStat.setInterfaceInfo(ii);
							interfaceStat.setCompressionRatio(data.getStats()
									.getCompression_Ratio());
							interfaceStat.setEncryptionCleartextRatio(data
									.getStats()
									.getEncryption_Cleartext_Ratio());
							interfaceStat.setErrors(data.getStats().getErrors());
							interfaceStat.setHostAggregate(data.getStats()
									.getHost_Aggregate());
							interfaceStat.setHostReads(data.getStats()
									.getHost_Reads());
							interfaceStat.setHostWrites(data.getStats()
									.getHost_Writes());
							interfaceStat.setReadWriteRatio(data.getStats()
									.getRead_Write_Ratio());
							interfaceStat.setTargetAggregate(data.getStats()
									.getTarget_Aggregate());
							interfaceStat.setTargetReads(data.getStats()
									.getTarget_Reads());
							interfaceStat.setTargetWrites(data.getStats()
									.getTarget_Writes());
							interfaceStat.setHostAggregateRate(data.getStats()
									.getHost_Aggregate_Rate());
							interfaceStat.setHostReadsRate(data.getStats()
									.getHost_Reads_Rate());
							interfaceStat.setHostWritesRate(data.getStats()
									.getHost_Writes_Rate());
							interfaceStats.add(interfaceStat);
							ifIndex = index.getIf_Index();
							receivedCount++;
						}
					} else {
						_Logger.warn("Failed to get interface stats for cluster "
								+ ctx.getCluster().getClusterName()
								+ " and switch "
								+ cni.getSwitchInfo().getSwitchName());
						break;
					}
				} catch (SMEException se) {
					_Logger.warn("Exception in getInterfaceStats "
							+ se.getMessage());
				}
			} while (receivedCount == Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
		}
		return interfaceStats;
	}

	@Override
	public boolean doForceRekey(String clusterName) {
		// Reads the per-cluster force rekey flag from the Config singleton. The unsigned
		// updateClusterRefreshSmartcard uses it to decide whether a refresh without signatures may
		// run.
		Config config = Config.getInstance();
		return config.isForceRekey(clusterName);
	}

     @Override
     public OperationStatus resyncKMCCluster(SMEContext ctx, ClusterInfo clusterInfo){
         // Pushes clusterInfo to KMC as cluster attributes. The returned OperationStatus is newly
         // created and filled on neither branch, so the outcome shows only in the log.
         CKMCFacade ckmcBean;
         OperationStatus ret = new OperationStatus();
         String logMsg; 
         ckmcBean = getCKMCBean(ctx,clusterInfo.getClusterName());
         if (ckmcBean != null) {
	    ckmcBean.addClusterAttributes(clusterInfo);
         }
         else {
            logMsg = "Failed to update the Cluster attributes to KMC" + clusterInfo.getClusterName() + ". Unable to communicate with KMC.";
            _Logger.warn(logMsg);
         }
			return ret;
     }

    public void sendITNexusClear(SMEContext ctx)
    {
       // Clears IT nexus data for the whole cluster by passing no ITInfo.
       sendITNexusClear(ctx, null);
    }

    public void sendITNexusClear(SMEContext ctx, ITInfo info)
    {
       // Sends the IT nexus clear request to the master address of the context's cluster, so
       // ctx.getCluster() must be set. The trailing 1 is passed to prepareITNexusClearReq as
       // given. The result is only logged, and callers such as deleteCluster carry on regardless.
       _Logger.debug("sendITNexusClear - entry");
       ITNexusMessage itNexusMessage = new ITNexusMessage();
       
       String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
       SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(), masterSwitchIP, ctx.getUserName(),ctx.getPassword());
       
       String msgOut = itNexusMessage.prepareITNexusClearReq(ctx, info, SMEOperationEnum.SME___OP___SET, 1);
       String msgIn = null;
       try{
          msgIn = smeXmlHandler.sendReceive(msgOut);
       } catch (SMEException se){
          _Logger.warn("Failed to send message to switch "+se.getMessage());
       }
       
       if (msgIn != null){
          SMEMessage smeMessage = itNexusMessage.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));
          try{
             // A negative reply without an exception leaves no log entry; only success and
             // exceptions are logged.
             if (itNexusMessage.analyzeResponse(smeMessage)){
                _Logger.warn("IT Nexus Clear Successful");
             }
            } catch(SMEException se) {
             _Logger.warn("SMEException during IT Nexus Clear"+se.getMessage());
            }

       } else {
          String logMsg = "Failed to clear ITNexus discovery. Unable to communicate with switch.";
          _Logger.warn(logMsg);
       }

    }
}

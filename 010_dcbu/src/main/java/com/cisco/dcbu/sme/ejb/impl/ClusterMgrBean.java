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

/**
 * Creates clusters and manages their nodes, interfaces and settings.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr
{
	static Logger _Logger = Logger.getLogger("SME");
	private Accounting accountingBean;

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
	 * Points the shared clusterBean field at this bean itself, so helper code that goes through
	 * clusterBean reaches this instance.
	 */
	public void setClusterBean()
	{
		this.clusterBean = this;
	}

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
		// The KMC check runs before anything is sent to the switch. A null facade means KMC could
		// not be reached, and the create fails without touching the switch.
		if (null != ckmcBean) {
			ClusterInfo ci = ckmcBean.getClusterInfo(clusterInfo.getClusterName());
			// Only an exact name match on KMC blocks the create. A null result or a null name lets
			// it go ahead.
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
			String logMsg = "Failed to create the Cluster " + clusterInfo.getClusterName()
							+ ". Unable to communicate with KMC.";
			ret = new OperationStatus();
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		// Transport security is set on the local switch before the create request is sent. A null
		// status is treated as failure, like any non-success.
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
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), switchIP, ctx.getUserName(), ctx.getPassword());
		String msgOut = clusterMessage.prepareCreateClusterSetReq(clusterInfo); 
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			String logMsg = "Failed to create cluster " 
							+ clusterInfo.getClusterName();
			_Logger.warn(logMsg + ". Error: " + se.getMessage());

			// ret still holds the trust point result here and is overwritten with Failure.
			ret.set(OperationStatusEnum.Failure, logMsg);
			return ret;
		}

		if (msgIn != null) {
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				// Once the switch accepts the create, a model entry is written for each fabric.
				// Fabrics with a null id are skipped, and a RemoteException is only logged.
				if (clusterMessage.analyzeResponse(smeMessage)) {
					// Add the cluster to the model for each fabric
					Iterator iter = clusterInfo.getFabrics().iterator();
					// These values are passed unchanged to modelBean.createCluster. The same pair
					// is used again in the second model pass below.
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
							_Logger.info("Failed to create Cluster in model " + clusterInfo.getClusterName() + " for fabric " + pkey.getName());
						}
					}
				} else {
					String logMsg = "Failed to create cluster " + clusterInfo.getClusterName() 
						+ ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();

					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					_Logger.warn(logMsg);
					return ret;
				}
			} catch (SMEInvalidMessageException se) {
				String logMsg = "Failed to Create Cluster: " + clusterInfo.getClusterName() + ". Error: " + se.getMessage();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
				return ret;
			} catch (SMEException se) {
				String logMsg = "Failed to Create Cluster : " + clusterInfo.getClusterName() + ". Error: " + se.getMessage();
				// A header-level error is mapped through the response status instead of being
				// reported as a plain Failure.
				ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
				_Logger.warn(logMsg);
				return ret;
			}
		} else {
			String logMsg = "Failed to update the Cluster " + clusterInfo.getClusterName() + ". Unable to communicate with switch.";
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}


		// The master address is stored on the context's cluster before the follow-up steps, all of
		// which take ctx.
		ClusterBase cb = ctx.getCluster();
		cb.setMasterIPAddr(clusterInfo.getMasterIPAddr());
		ctx.setCluster(cb);

		// Fabrics are updated in list order. The first non-success returns at once, so later
		// fabrics and every later step are skipped.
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
		// Each setting below is applied in turn and the first non-success ends the create. The
		// settings already applied on the switch stay in place.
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
		// Disk support applies to both Disk and DiskSignature clusters. Disk metadata mode applies
		// only to DiskSignature clusters.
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

		// The first node in the list is taken as the local switch. A null or empty node list
		// throws here, so callers must supply at least one node.
		ret = updateClusterNodeFabric(ctx, clusterInfo.getClusterNodes().get(0));
		if (ret.getStatus() != OperationStatusEnum.Success) {
			return ret;
		}
		/* Add the INBAND cluster interface for the local switch */
		if (null != clusterInfo.getClusterInterfaces()) {
			// The first interface is taken to belong to the local switch, matching the first node
			// above.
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
			// The first node is skipped because it is the local switch. It is marked as added
			// without sending any request.
			boolean ignore = true;
			for (ClusterNodeInfo clusterNode : clusterInfo.getClusterNodes()) {
				if (ignore) {
					ignore = false;
					clusterNode.setRemoteNodeAdded(true);
					continue;
				}

				/* Update transport security */
				ret = updateTrustPoint(ctx, clusterInfo.getTrustPoint(), clusterNode.getSwitchInfo().getIpAddress());
				// A failing remote node does not stop the create. It is marked not added, and ret
				// keeps that failure unless a later node overwrites it.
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
					// Waits 10 seconds after each successful add before moving on to the next
					// node. An interrupt is swallowed and the loop carries on.
					Thread.sleep(10000);
				} catch (Exception ee) {}
			} //for
		}

		if (null != clusterInfo.getClusterInterfaces()) {
			// The first interface was already added for the local switch above, so it is skipped.
			boolean ignore = true;
			for (InterfaceInfo interfaceInfo : clusterInfo.getClusterInterfaces()) {

				if (ignore) {
					ignore = false;
					continue;
				}

				for (ClusterNodeInfo clusterNode : clusterInfo.getClusterNodes()) {
					// An interface is matched to its node by switch name. Only nodes marked added,
					// and then confirmed online on the master, get their interface.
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

		// The model entries are written again with the same state, type and address once every
		// step has run. Failures here are still non-fatal.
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
			// If KMC is unreachable, only a warning is logged and the last step's status is
			// returned. The create can therefore still report Success.
			return ret;
		}

		return ret;
	}

	/**
	 * Sends the node set request to the current master of the node's cluster. A send error is only
	 * logged, and the resulting null reply becomes a Failure status.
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
					// On success, both the status and the description come from the switch
					// response header.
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
	 * Returns true only when the master reports the first returned node as NODE___ONLINE. Every
	 * error, empty or unreachable case returns false.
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
					// Only the first node in the reply is examined, since the request asks about a
					// single node.
					List<SMEClusterNodeObject> nodes = smeMessage.getTable_Data().getCluster_Get_Resp().getNode();
					if (nodes.size() > 0 ) {
						SMEClusterNodeObject node = (SMEClusterNodeObject)nodes.get(0);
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
		// Same query as isClusterNodeAdded, but the outcome is reported as a status with a
		// message. An empty node list, a non-online node or an unreachable switch all give
		// Failure.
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

				// A header-level error is mapped from the response status. A malformed message
				// gives a plain Failure instead.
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
}

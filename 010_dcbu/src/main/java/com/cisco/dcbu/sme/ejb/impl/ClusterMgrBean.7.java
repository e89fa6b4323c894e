package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.RefreshSmartcardStatus;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SwitchInfo;
import com.cisco.dcbu.sme.common.mapper.ClusterNodeStatusSMEMapper;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEMessageException;
import com.cisco.dcbu.sme.exception.SMEPermissionDeniedException;
import com.cisco.dcbu.sme.exception.SMEProcessingException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.xml.SMEClusterNodeData;
import com.cisco.dcbu.sme.xml.SMEClusterNodeIndex;
import com.cisco.dcbu.sme.xml.SMEClusterNodeObject;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEUserObject;
import com.cisco.dcbu.sme.xml.SMEUserRoleEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * 
 * This class is the implementation of all methods in {@link ClusterMgr} interface.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr {

	static Logger _Logger = Logger.getLogger("SME");
	private Accounting accountingBean;

	@Override
	public ArrayList<ClusterNodeInfo> getClusterNodeInfoList(SMEContext ctx, String clusterName) {
		_Logger.debug("getClusterNodeInfoList - entry");
		ArrayList<ClusterNodeInfo> nodes = null;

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
			//Request the next page of at most MAX_CLUSTER_NODES_IN_REQUEST nodes, starting after the node in nodeInfo
			String msgOut = clusterMessage.prepareClusterNodeGetReq(nodeInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_CLUSTER_NODES_IN_REQUEST);
			String msgIn = null;
			try {
				//Send request to SME cluster master
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage());
			}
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
				if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("SME config unsupported")) {   
					ret.set(OperationStatusEnum.Success, "Success");
				} else {
					String logMsg = "Failed to verify recovery officer user " + clusterRecoveryOfficerInfo.getUserName() + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
					ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
					_Logger.warn(logMsg);
				}
			} catch (SMEPermissionDeniedException se) {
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
}

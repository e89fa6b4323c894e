package com.cisco.dcbu.sme.ejb.impl;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeCLIHandler;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterBase;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.ITInfo;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.InterfaceStats;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.message.ITNexusMessage;
import com.cisco.dcbu.sme.xml.SMEInterfaceData;
import com.cisco.dcbu.sme.xml.SMEInterfaceIndex;
import com.cisco.dcbu.sme.xml.SMEInterfaceObject;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless bean: each call builds its own message and handler objects from the context, and the
 * only shared field is the logger.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr {

	/**
	 * Shared by all instances; log output goes to the "SME" category.
	 */
	static Logger _Logger = Logger.getLogger("SME");

	public OperationStatus enableSSL(SMEContext ctx, SMEOpcodeEnum opcode,
			boolean value) {
		OperationStatus ret = new OperationStatus();
		ClusterMessage clusterMessage = new ClusterMessage();

		_Logger.debug("getTrustPoints - entry");
		// The request is sent only to the cluster master switch.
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
			// getBytes() uses the platform default charset, so the parser sees the reply in that
			// encoding.
			SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(
					msgIn.getBytes()));
			try {
				// On an accepted response, the switch's own status code and description are passed
				// through unchanged.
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
		OperationStatus ret = new OperationStatus();
		ClusterMessage clusterMessage = new ClusterMessage();
		SmeXmlHandler smeXmlHandler;

		_Logger.debug("updateTrustPoint - entry");
		// An explicit switch address targets that node; otherwise the request goes to the cluster
		// master.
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
			// Keeps the send error so the final message can say why communication failed, not just
			// that it did.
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
				   // A switch that reports "SME config unsupported" counts as success, so nodes
				   // without this setting do not fail the trustpoint update.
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
				// Applies the same "SME config unsupported" rule when analyzeResponse throws, so
				// the result matches the non-exception path.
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
					// Only an accepted response is read for the trustpoint.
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
		OperationStatus ret = new OperationStatus();
		SmeCLIHandler smeCLIHandler;
		String statusDesc = "";
		String msgIn;
		String msgOut = "copy r s";

		_Logger.debug("saveClusterConfig - entry");
		// Rejects a null cluster name before any lookup; the message therefore ends in "null".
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
		// Replaces the cluster in ctx with one built from the stored cluster info before the node
		// list is fetched. The caller's ctx keeps this change.
		ctx.setCluster(cluster);

		ArrayList<ClusterNodeInfo> clusterNodes = getClusterNodeInfoList(ctx,
				clusterName);
		// With a null or empty node list nothing is sent; the returned status is left as
		// constructed and the description is empty.
		if (clusterNodes != null && clusterNodes.size() > 0) {
			Iterator<ClusterNodeInfo> iter = clusterNodes.iterator();
			// Sends the CLI save command to every node in turn; a failure on one node does not
			// stop the others.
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
					String logMsg = "Failed to send message to switch "
							+ cn.getSwitchInfo().getSwitchName() + ". Error: "
							+ se.getMessage();
					ret.setStatus(OperationStatusEnum.Failure);
					_Logger.warn(logMsg);
					// A send error leaves msgIn null, so this node also falls into the failure
					// branch below and adds a second message to the description.
					statusDesc = statusDesc + logMsg;
				}
				if (msgIn != null) {
					ret.setStatus(OperationStatusEnum.Success);
					_Logger.info("Received reponse message from switch "
							+ cn.getSwitchInfo().getSwitchName());
					// Descriptions from all nodes are concatenated in node order with no
					// separator.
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
			// Resets the cursor for each switch so every node is read from its first interface,
			// not from where the previous switch stopped.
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
				// With no reply, only this switch is skipped; the outer loop goes on to the
				// remaining nodes.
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
							// Advances the cursor to this interface, so the next GET_NEXT request
							// continues after it.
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
		Config config = Config.getInstance();
		return config.isForceRekey(clusterName);
	}

     @Override
     public OperationStatus resyncKMCCluster(SMEContext ctx, ClusterInfo clusterInfo){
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
    
    /**
     * Sends the IT nexus clear with no ITInfo.
     */
    public void sendITNexusClear(SMEContext ctx)
    {
       sendITNexusClear(ctx, null);
    }
    
    /**
     * Sends an IT nexus clear request to the cluster master. Results and failures are only logged;
     * nothing is returned to the caller.
     */
    public void sendITNexusClear(SMEContext ctx, ITInfo info)
    {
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

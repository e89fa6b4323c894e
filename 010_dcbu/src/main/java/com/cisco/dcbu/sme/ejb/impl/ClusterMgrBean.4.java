package com.cisco.dcbu.sme.ejb.impl;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterConfigEnum;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.ClusterConfigSMEMapper;
import com.cisco.dcbu.sme.common.mapper.ClusterSecurityModeSMEMapper;
import com.cisco.dcbu.sme.common.mapper.ClusterStatusSMEMapper;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.tree.ClusterTreeNode;
import com.cisco.dcbu.sme.xml.SMEClusterCapabilityEnum;
import com.cisco.dcbu.sme.xml.SMEClusterData;
import com.cisco.dcbu.sme.xml.SMEClusterIndex;
import com.cisco.dcbu.sme.xml.SMEClusterObject;
import com.cisco.dcbu.sme.xml.SMEClusterTapeCfgEnum;
import com.cisco.dcbu.sme.xml.SMEDiskMetadataModeEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * The <code>ClusterMgrBean</code> facilitates performing cluster level operations.
 *
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr {
    static Logger _Logger = Logger.getLogger("SME");
   
    /**
     * Sends a secondary key manager server update to the cluster's master switch. The returned
     * status is the switch's mapped response status, or Failure when no reply arrives or the reply
     * is not a valid message.
     */
    public OperationStatus updateClusterSecondaryCKMCServer(SMEContext ctx, ClusterInfo clusterInfo) {
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        _Logger.debug("updateClusterSecondaryCKMCServer - entry");
        String masterSwitchIP = getSMEClusterMaster(ctx, clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        
        String msgOut = clusterMessage.prepareUpdateClusterSecondayCKMCSetReq(clusterInfo);
        String msgIn = null;
        try {
            // A send failure is only logged. msgIn stays null, and the else branch below reports
            // the failure to the caller.
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        
        if (msgIn != null) {
            // getBytes uses the platform default charset, so the parse relies on the reply text
            // encoding the same way.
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
                // Other errors from the response check still take their status from the switch's
                // response header.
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

    /**
     * Sends the primary and secondary key manager server pair to the master switch. Its status and
     * failure rules match updateClusterSecondaryCKMCServer, plus a fallback for switches that do
     * not support the pair request.
     */
    @Override
    public OperationStatus updateClusterCKMCServerPair(SMEContext ctx, ClusterInfo clusterInfo) {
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
                // A switch that rejects the pair request as "SME config unsupported" gets a
                // primary-only update instead, and that call's status is returned in place of this
                // one.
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

    /**
     * Builds cluster details from the master switch, using the model or the key manager only for
     * the address, type and lock state. It returns null only when neither the model nor the key
     * manager knows the cluster.
     */
    @Override
    public ClusterInfo getClusterInfo(SMEContext ctx, String clusterName) {
        _Logger.debug("clusterMgr.getClusterInfo - entry");
        _Logger.debug("first lets ask model");
        ClusterInfo modelClusterInfo = modelBean.getClusterInfo(ctx, clusterName);
        // The model is asked first. The key manager is only a fallback for clusters the model does
        // not know.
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
            // A key manager record with no master address cannot be queried, so it is returned as
            // is, except that Online is downgraded to Offline.
            if (modelClusterInfo.getMasterIPAddr() == null) {
                _Logger.info("Cluster " + clusterName + " is offline.");
                if (modelClusterInfo.getStatus() == ClusterStatusEnum.Online) {
                    modelClusterInfo.setStatus(ClusterStatusEnum.Offline);
                }
                return modelClusterInfo;
            }
        }
        
        _Logger.debug("cluster in model - ask switch");
        ClusterInfo clusterInfo = new ClusterInfo();
        clusterInfo.setClusterName(clusterName);
        // Offline is the default, so every path that gets no usable reply from the switch returns
        // the cluster as Offline unless it is marked Archived below.
        clusterInfo.setStatus(ClusterStatusEnum.Offline);
        clusterInfo.setMasterIPAddr(modelClusterInfo.getMasterIPAddr());
        clusterInfo.setType(modelClusterInfo.getType());
        clusterInfo.setLockState(modelClusterInfo.getLockState());
        ClusterMessage clusterMessage = new ClusterMessage();
 
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, modelClusterInfo.getMasterIPAddr(), ctx.getUserName(), ctx.getPassword());
	    String msgOut = clusterMessage.prepareClusterGetReq(clusterInfo, SMEOperationEnum.SME___OP___GET, 1);
	    String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch " + se.getMessage());
			// A send failure returns at once with the Offline defaults, so the lock state here
			// still comes from the model and the key manager is not consulted. A null reply, by
			// contrast, goes on to the key manager merge below.
			return clusterInfo;
		}
       if (msgIn != null) {
           SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
           try {
               if (clusterMessage.analyzeResponse(smeMessage)) {
                   // Only the first cluster in the response is used. An empty list leaves the
                   // Offline defaults in place.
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
                       // The type defaults to Tape before the capability check.
                       clusterInfo.setType(ClusterTypeEnum.Tape);
                       // Without a capability field the cluster is Tape. With one, Tape capability
                       // wins, then disk metadata mode gives DiskSignature, and anything else is
                       // plain Disk.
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
                       clusterInfo.setMasterKeyGuid(data.getMaster_Key_GUID());
                   }
               } else {
            	   _Logger.warn("Failed to Get Cluster " + clusterName);
            	   // A refused reply marks the cluster Archived only when the switch says the
            	   // object does not exist. Other refusals leave it Offline.
            	   if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("No such object")) {
            		   clusterInfo.setStatus(ClusterStatusEnum.Archived);
		    	   }
               }
           } catch (SMEException se) {
	           // The same not-found rule applies when the response check throws, with the switch's
	           // own wording for a missing cluster.
	           if (smeMessage.getMsg_Header().getResponse_Status_Desc().contains("SME Cluster doesnt exist")) {
	        		   clusterInfo.setStatus(ClusterStatusEnum.Archived);
		       }
               _Logger.warn("Failed to Get Cluster " + clusterName + ". Error: " + se.getMessage());
           }
       } else {
           _Logger.warn("Failed to Get Cluster " + clusterName + ". Unable to communicate with switch.");
       }
       ClusterInfo kmcCluster = null;
       // The key manager's lock state overrides the one copied from the model whenever it has a
       // record for this cluster.
       CKMCFacade ckmcBean = getCKMCBean(ctx, clusterInfo);
       if (ckmcBean != null) {
           kmcCluster = ckmcBean.getClusterInfo(clusterName);
       }
       if (kmcCluster != null) {
           clusterInfo.setLockState(kmcCluster.getLockState());
       }
       // Cluster attributes are pushed to the key manager only when its record has no mode yet.
       if (kmcCluster != null && kmcCluster.getMode() == null && ckmcBean != null) {
           ckmcBean.addClusterAttributes(clusterInfo);
       }
       return clusterInfo;
    }
    
    /**
     * Lists the model's clusters plus the extra nodes the key manager returns, querying each
     * reachable master switch for summary details. The result is sorted.
     */
    @Override
    public ArrayList<ClusterInfo> getClusterInfoList(SMEContext ctx) {
        ArrayList<ClusterInfo> clusters = new ArrayList<ClusterInfo>();

        ArrayList<ClusterTreeNode> clusterTreeNodes = modelBean.getClusterTreeNodes(ctx);
        CKMCFacade ckmcBean = getCKMCBean();
        if (ckmcBean != null) {
            ArrayList<ClusterTreeNode> offlineClusterNodes = ckmcBean.getClusterTreeNodes(ctx, clusterTreeNodes);
            for (ClusterTreeNode kmcCN : offlineClusterNodes) {
            	// This overwrites the cluster on the caller's context for each key manager node.
            	// After the loop the context still points at the last one.
            	ctx.setCluster(kmcCN.getClusterBaseInfo());
            	// Each key manager node is queried in full only to learn whether the switch
            	// reports it as Archived.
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
                // Archived clusters are listed by name only, with no switch query.
                if (cNode.getStatus() == ClusterStatusEnum.Archived)  {
                    clusterInfo.setStatus(ClusterStatusEnum.Archived);
                	clusters.add(clusterInfo);    
                	continue;
                }
                ClusterMessage clusterMessage = new ClusterMessage();
                _Logger.debug("getClusterInfoList - cnode: " + cNode.getClusterName());
                // Without a master address the cluster is listed as Offline and the switch is not
                // contacted.
                if (cNode.getMasterIPAddr() == null) {
                    clusterInfo.setStatus(ClusterStatusEnum.Offline);
                    clusters.add(clusterInfo);
                    _Logger.info("Cluster " + cNode.getClusterName() + " is offline. IP address for " +
                                 "master switch is not available.");
                    continue;
                }
                // The switch address is looked up again by cluster name, so the node's own address
                // only decides whether to try at all.
                String masterSwitchIP = getSMEClusterMaster(ctx, clusterInfo.getClusterName());
                SmeXmlHandler smeXmlHandler = new SmeXmlHandler(cNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	            String msgOut = clusterMessage.prepareClusterGetReq(clusterInfo, SMEOperationEnum.SME___OP___GET);
	            String msgIn = null;
    			try {
    				msgIn = smeXmlHandler.sendReceive(msgOut);
    			} catch (SMEException se) {
    				_Logger.warn("Failed to send message to switch " + se.getMessage());
    			}
                // Any communication failure, whether a thrown error or an empty reply, lists the
                // cluster as Offline.
                if (msgIn == null) {
                    clusterInfo.setStatus(ClusterStatusEnum.Offline);
                    clusters.add(clusterInfo);
                    _Logger.info("Cluster " + cNode.getClusterName() + " is marked as offline. Failed to " +
                    	     	 "communicate with the master switch.");
                    continue;
                }
                SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
                try {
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
                    	// Unlike getClusterInfo, any refused reply here marks the cluster
                    	// Archived, whatever the description says.
                    	clusterInfo.setStatus(ClusterStatusEnum.Archived);
                    	clusters.add(clusterInfo);    
                    }
                } catch (SMEException se) {
                    _Logger.warn("Failed to Get Cluster List ");
                }
            }
        }

        // This uses the natural ordering of ClusterInfo, so that class must stay Comparable.
        Collections.sort(clusters);
        return clusters;
    }
}

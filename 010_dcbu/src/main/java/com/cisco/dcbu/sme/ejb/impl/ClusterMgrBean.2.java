package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.xml.SMEMessage;

import java.io.Serializable;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless session bean for cluster changes. Each call builds its own ClusterMessage and
 * SmeXmlHandler, so nothing carries over from one request to the next. Switch and parse failures
 * are never thrown to the caller; they always come back as the OperationStatus result, with the
 * same text written to the log.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr {
    //
    //		 	Private Methods
    //
    static Logger _Logger = Logger.getLogger("SME");

    /**
     * Sends the node's fabric settings to the cluster master switch. addClusterRemoteNode calls
     * this only after checkClusterNode has reported the node as ready.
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
             // A send failure is only logged here. msgIn then stays null and the call falls
             // through to the "Unable to communicate with switch" Failure below.
             msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }

        // The response string is turned back into bytes with the platform default charset before
        // it is parsed.
        if (msgIn != null) {
            // Parse response, SMEMessage
            SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new java.io.ByteArrayInputStream(msgIn.getBytes()));
            try {
                // Both branches take the status code from the response header through the mapper.
                // On success the header description is kept as is; on failure it is wrapped with
                // the cluster name.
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
                // A message that cannot be interpreted always ends as Failure. The general
                // SMEException branch below instead reuses the status code from the response
                // header.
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
        // Each step below replaces ret, so the caller gets the status of the last step that ran.
        OperationStatus ret = new OperationStatus();

        _Logger.debug("addClusterRemoteNode - entry");

        // 
        // Get the current Cluster Trust Point
        //
        String trustPoint = getTrustPoint(ctx);

        // With no trust point, this step is skipped and the node is added directly.
        if (trustPoint != null) {
            // Got Trust Point
            // 
            // Send request to add Trust Point to the switch
            //
            ret = updateTrustPoint(ctx, trustPoint, clusterNode.getSwitchInfo().getIpAddress());

            // A trust point failure stops the add before the node request is sent. The description
            // is prefixed with the node and cluster names.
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

        if (ret.getStatus() != OperationStatusEnum.Success) {
            return(ret);
        }

        // If the node added, wait for Node to be eligible and update the Fabric for the node
        int  i;

        // Polls at most 3 times. Each try first sleeps 5000 ms, so the first check happens after 5
        // s and the node is given up on after about 15 s.
        for (i=0; i<3; i++) {
            try {
                // An interrupted sleep is ignored, and the loop goes straight on to the check.
                Thread.sleep(5000);
            } catch (Exception e){}

            ret = checkClusterNode(ctx, clusterNode);

            if (ret.getStatus() == OperationStatusEnum.Success) {
                // Once the node checks out, the returned status is the fabric update's result,
                // even if that update fails.
                ret = updateClusterNodeFabric(ctx, clusterNode);
                break;
            }
        }

        // i is below 3 only when the loop broke on a successful check. If all 3 checks fail, ret
        // holds the last checkClusterNode status.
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
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("addClusterInterface - entry");

        // The request goes to the master switch looked up for the interface's cluster.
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

        // The model is updated only after the switch accepted the interface.
        if (ret.getStatus() == OperationStatusEnum.Success) {
            try {
                // This model entry is keyed by the context's cluster name and the interface's
                // fabric name.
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
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterFabric - entry");

        // Like the other setters except updateClusterPSK, this addresses the master switch of the
        // named cluster.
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
                    // The cluster is added to the model only when the fabric has no entry for it.
                    // An existing entry is left untouched.
                    if (fInfo == null) {
                        short state = 0x4;
                        short masterInetAddrType = 0x10;
                        // The model's master address is the IP the handler actually used for this
                        // request.
                        String masterInetAddr = smeXmlHandler.getSwitchIP();
                        try {
                            FabricPK pkey = modelBean.getFabricPK(ctx, fabricName);
                            // With no key for the fabric, or on a RemoteException, the model is
                            // left as it was and only an info line is logged. ret still reports
                            // the switch's success.
                            if (pkey != null) {
                                // clusterName is passed for both name arguments.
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
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterPSK - entry");

        SmeXmlHandler smeXmlHandler = null;
        // Unlike the other setters, the PSK request goes to the switch address the caller
        // supplies, not to the looked-up cluster master.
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
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterSharedKeyMode - entry");

        // Key mode changes go through the cluster master. Errors are mapped the same way as in the
        // other setters.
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
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();

        _Logger.debug("updateClusterKeyOnTapeMode - entry");

        // Key on tape changes also go through the cluster master. An unreachable switch yields
        // Failure with the "Unable to communicate" text.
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

}

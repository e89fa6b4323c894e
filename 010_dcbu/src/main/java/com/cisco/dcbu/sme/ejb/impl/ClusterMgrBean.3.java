package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.xml.SMEMessage;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless EJB that pushes cluster setting changes to the cluster's master switch as XML
 * requests. Every update method reports its result in an OperationStatus and does not let send or
 * analysis errors escape.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable,
        ClusterMgr {

    /**
     * All instances share this "SME" logger. Every failure below is logged at warn with the same
     * text stored in the returned status.
     */
    static Logger _Logger = Logger.getLogger("SME");

    /**
     * Sends the auto volume group setting from clusterInfo to the master switch. clusterInfo must
     * be non-null because its cluster name is read before anything is sent. The same pattern, with
     * only the request builder and message text changed, is used by every update method in this
     * class.
     */
    public OperationStatus updateClusterAutoVolumeGroupMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
        OperationStatus ret = new OperationStatus();
        ClusterMessage clusterMessage = new ClusterMessage();
        String logMsg = null;

        _Logger.debug("updateClusterAutoVolumeGroupMode - entry");

        // The request goes only to the cluster's master switch, which is looked up by cluster
        // name. The caller's credentials from ctx are passed to the handler.
        String masterSwitchIP = getSMEClusterMaster(ctx,
                clusterInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(
                clusterInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = clusterMessage
                .prepareUpdateClusterAutoVolumeGroupModeSetReq(clusterInfo);
        String msgIn = null;
        SMEMessage smeMessage = null;
        // A send failure is only logged here. msgIn then stays null, so the method ends in the
        // "Unable to communicate with switch" branch with plain Failure.
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());
        }
        if (msgIn != null) // msgIn could be null on some errors
        {
            // Parsing happens before the try block, so the catches below cover only
            // analyzeResponse and the header reads. getBytes() encodes the reply with the platform
            // default charset.
            smeMessage = clusterMessage
                    .parseSMEClusterResponse(new ByteArrayInputStream(msgIn
                            .getBytes()));
            try {
                if (clusterMessage.analyzeResponse(smeMessage)) {
                    // Even when the analysis succeeds, the status comes from mapping the switch's
                    // response code, not from a fixed Success. The description is the switch's own
                    // status text.
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header()
                            .getResponse_Status_Desc());
                } else {
                    // The switch answered but the analysis rejected the reply. The mapped switch
                    // status is kept, and the switch's description is added to the message.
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
                // An invalid message gives plain Failure and does not read the response header.
                logMsg = "Failed to update auto volume group for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            } catch (SMEException se) {
                // For any other SMEException, the status is still mapped from the response header
                // of the parsed reply.
                logMsg = "Failed to update auto volume group for Cluster "
                        + clusterInfo.getClusterName() + ". Error: "
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            // No reply was received because sending threw or returned null. No switch status
            // exists, so Failure is set.
            logMsg = "Failed to update auto volume group for Cluster "
                    + clusterInfo.getClusterName()
                    + ". Unable to communicate with switch.";
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /**
     * Sends the tape compression setting from clusterInfo to the master switch. It has the same
     * flow and the same failure mapping as updateClusterAutoVolumeGroupMode.
     */
    public OperationStatus updateClusterTapeCompressionMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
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

    /**
     * Sends the tape recycle setting from clusterInfo. The failure text calls this "key recycle
     * settings"; the flow matches the other update methods.
     */
    public OperationStatus updateClusterTapeRecycleMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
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

    /**
     * Sends the disk support setting from clusterInfo to the master switch, using the shared send,
     * parse and status-mapping flow.
     */
    public OperationStatus updateClusterDiskSupport(SMEContext ctx,
            ClusterInfo clusterInfo) {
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

    /**
     * Switches a Disk cluster to DiskSignature mode. The checks run in a fixed order and each one
     * returns Failure with its own message: cluster not found, already in signature mode, wrong
     * type, locked. Nothing is sent until all four pass.
     */
    @Override
    public OperationStatus enableClusterDiskMetaDataMode(SMEContext ctx,
            String clusterName) {
        OperationStatus ret = new OperationStatus();

        // The cluster is looked up by name, so a name that is unknown yields null and the first
        // Failure.
        ClusterInfo cluster = getClusterInfo(ctx, clusterName);

        if (cluster == null) {
            _Logger.debug("enableClusterDiskMetaDataMode - cluster not found");
            ret.set(OperationStatusEnum.Failure,
                    "Enable Cluster Disk Metadata Mode failed.  Cluster not found.");
            return ret;
        }

        // This check must stay ahead of the Disk type check. Otherwise a cluster already in
        // DiskSignature mode would be reported as "type not supported" instead of "Already
        // enabled". Enabling twice is a Failure, not a no-op.
        if (ClusterTypeEnum.DiskSignature.equals(cluster.getType())) {
            _Logger.debug("enableClusterDiskMetaDataMode - Cluster already in signature mode.");
            ret.set(OperationStatusEnum.Failure,
                    "Enable Cluster Disk Metadata Mode failed.  Already enabled.");
            return ret;
        }

        // Only a cluster of type Disk may be converted. Any other type is rejected here.
        if (!ClusterTypeEnum.Disk.equals(cluster.getType())) {
            _Logger.debug("enableClusterDiskMetaDataMode - invalid Cluster type "
                    + cluster.getType());
            ret.set(OperationStatusEnum.Failure,
                    "Enable Cluster Disk Metadata Mode failed.  Cluster type not supported.");
            return ret;
        }

        // Any lock state other than None blocks the change. After this check, the type is set to
        // DiskSignature on the fetched ClusterInfo before sending, because the request is built
        // from that object. The result of the switch call is returned unchanged.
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

        return ret;
    }

    /**
     * Sends the disk metadata mode implied by clusterInfo's type to the master switch.
     * enableClusterDiskMetaDataMode sets that type before calling this method. Direct callers must
     * set it themselves.
     */
    public OperationStatus updateClusterDiskMetaDataMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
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

    /**
     * Sends the security mode from clusterInfo to the master switch. It follows the same success
     * and failure mapping as the other update methods.
     */
    public OperationStatus updateClusterSecurityMode(SMEContext ctx,
            ClusterInfo clusterInfo) {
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

    /**
     * Sends the primary key manager server setting from clusterInfo to the master switch. Failure
     * messages call it "Key Manager Server".
     */
    @Override
    public OperationStatus updateClusterPrimaryCKMCServer(SMEContext ctx,
            ClusterInfo clusterInfo) {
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

}

package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterBase;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.FabricInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.exception.SMEMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryData;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryIndex;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryObject;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerIdentity;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless bean for cluster lifecycle and recovery-officer operations. It works against three
 * stores: the switch, reached through XML requests, the KMC facade, and the model bean.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr {

    static Logger _Logger = Logger.getLogger("SME");

    /**
     * Used only by getRecoveryShare to record the share retrieval event.
     */
    private Accounting accountingBean;

    /*
     * Delete the cluster. Archived clusters are deleted from KMC and the model,
     * online clusters are deleted on the switch and archived in KMC.
     */
    @Override
    public OperationStatus deleteCluster(SMEContext ctx, String clusterName) {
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
        // Archived clusters are removed from KMC first and from the model only after that. If KMC
        // fails, the method returns before touching the model, so both stores still show the
        // cluster.
        if (clusterInfo.getStatus() == ClusterStatusEnum.Archived) { //Cluster is an archived cluster
            ClusterInfo clusterInfoCkmc = ckmcBean.getClusterInfo(clusterName);
            // A KMC record without a cluster name is treated the same as no record at all.
            if (clusterInfoCkmc == null || clusterInfoCkmc.getClusterName() == null) {
                String logMsg = "Cluster " + clusterName + " not found in KMC";
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
                return ret;
            }

            _Logger.debug("Deleting cluster " + clusterName + " from kmc");
            ret = ckmcBean.deleteCluster(ctx, clusterName);
            // The KMC status is what this branch returns. Failures to remove the cluster from the
            // model for a fabric are only logged and never change it.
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
        if (ctx.getCluster() == null) {
            ClusterBase cb = new ClusterBase();
            cb.setClusterName(clusterName);
            ctx.setCluster(cb);
        }
        // This is sent before the delete request and its outcome is not checked. A delete proceeds
        // even if the clear did not reach the switch.
        sendITNexusClear(ctx);
        // The switch delete also removes the cluster from the model on success. Only after that is
        // the cluster archived in KMC, and the archive status then replaces the switch status as
        // the result.
        ret = deleteCluster(ctx, clusterName, false);
        if (ret.getStatus() == OperationStatusEnum.Success) {
            // deactivate (archive) the cluster in KMC
            if (ckmcBean != null) {
                clusterInfo = ckmcBean.getClusterInfo(clusterName);
                if (clusterInfo != null) {
                    _Logger.debug("Deleting cluster " + clusterName + " from kmc");
                    return ckmcBean.archiveCluster(ctx, clusterName);
                } else {
                    // The switch delete has already happened here, so a Failure result does not
                    // mean the cluster is still on the switch.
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

        // Here the model is cleared before the switch is asked to delete. If the switch request
        // fails, the model has already lost the cluster.
        ClusterInfo modelClusterInfo = modelBean.getClusterInfo(ctx, clusterName);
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
        // On success this clears the model again through the per-fabric loop. Repeated failures
        // there are only logged.
        ret = deleteCluster(ctx, clusterName, false);

        return ret;
    }

    /*
     * Delete a cluster on the switch using the given SME context
     * and, on success, remove it from the model
     */
    public OperationStatus deleteCluster(SMEContext ctx, String clusterName, boolean forced) {
        OperationStatus ret = new OperationStatus();

        _Logger.debug("deleteCluster - entry");
        // With a null name the message reads "Failed to delete Cluster: null".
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

        // Any cluster already in the context is replaced with one built from the looked-up id. The
        // context must be non-null here, because the method dereferences it.
        ClusterBase cluster = new ClusterBase();
        cluster.setClusterName(clusterName);
        cluster.setClusterId(clusterInfo.getClusterId());
        ctx.setCluster(cluster);
        // The fabric list is read before the switch request. The cleanup loop below works on this
        // snapshot.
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
            // A send failure is only logged. msgIn then stays null, and the result becomes "Unable
            // to communicate with switch".
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " +
                         se.getMessage());
        }
        if (msgIn != null) {
            SMEMessage smeMessage =
                clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));

            try {
                // Even when the response analyses as valid, the status is mapped from the switch's
                // response code. Model cleanup runs only if that mapping yields Success.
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
                // An invalid message always yields Failure. Other SME errors below keep the status
                // mapped from the response header.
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

        // Model cleanup happens only after a successful switch delete. For each fabric the
        // interfaces are cleared first, then the cluster is deleted, and either step failing is
        // non-fatal.
        if ((ret.getStatus() == OperationStatusEnum.Success)) {
            //clear the interfaces, then remove the cluster from the model
            Iterator iter = modelFabrics.iterator();
            while (iter.hasNext()) {
                FabricInfo fInfo = (FabricInfo)iter.next();
                // Fabrics without an id are skipped entirely: neither the interface clear nor the
                // model delete is attempted.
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
        _Logger.debug("getRecoveryShare - entry");
        try { 
            // The INITIATED event is recorded before the switch is contacted. ctx and its cluster
            // must be non-null, since both the log call and its handler read them.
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
            // A failed accounting log is not fatal, and the share retrieval goes ahead.
            _Logger.error("Failed to log event: " + AccountingOperationEnum.GET_MASTER_KEY_SHARE + " " +
                          ctx.getCluster().getClusterName() + " id: " + 
                          ctx.getCluster().getClusterId() + " shareIndex: " +
                          clusterRecoveryOfficerInfo.getShareIndex() + " label: " + 
                          clusterRecoveryOfficerInfo.getSmartcardLabel() + " serialNo: " +
                          clusterRecoveryOfficerInfo.getSmartcardSerialNumber());
        }

        ClusterRecoveryShareInfo shareInfo = new ClusterRecoveryShareInfo();
        OperationStatus defStatus = new OperationStatus();
        // The status starts as Failure and is set to Success only after every field has been
        // copied from the reply.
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
        // Unlike the other switch calls in this class, a send failure here is not caught. The
        // SMEException goes straight to the caller.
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

                    // These paths walk the nested reply objects without null checks. An absent
                    // element raises a runtime exception rather than an SMEException.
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

                    defStatus.setStatus(OperationStatusEnum.Success);
                    shareInfo.setStatus(defStatus);
                    // Updating KMC happens after the share is marked Success. A KMC failure or an
                    // unreachable KMC is only logged, and the share is still returned as Success.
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
                    // A response that fails analysis is reported by exception, not through the
                    // share's status.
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
            // A send failure returns Failure at once, before any parsing is attempted.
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
                // Only the outcome of the analysis matters. On success the status is forced to
                // Success with a fixed description, instead of being mapped from the response
                // code.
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
                // An invalid message always yields Failure, while the general SMEException handler
                // below maps the header status.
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
}

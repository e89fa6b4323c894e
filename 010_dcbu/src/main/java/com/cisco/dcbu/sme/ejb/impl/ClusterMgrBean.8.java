package com.cisco.dcbu.sme.ejb.impl;
import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryShareInfo;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TrustPointInfo;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryData;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryIndex;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryObject;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerIdentity;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * 
 * Class ClusterMgrBean.java
 * 
 * EJB3 Session bean implementation for ClusterMgr
 * 
 */

@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable,
        ClusterMgr {
    static Logger _Logger = Logger.getLogger("SME");

    private Accounting accountingBean;

    /**
     * Asks the cluster master to abort a pending master key rekey transaction. The status starts
     * as Failure: a send error or a null reply returns that Failure with no description, while any
     * reply that was received sets the status from the switch's response code.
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
                        // Accounting errors are logged and swallowed so they never change the
                        // returned status.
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
                // Even when analysis throws, the status code is taken from the response header
                // that was already parsed.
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
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);
        return ret;
    }

    @Override
    public ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String txId, ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo,
            String switchIP) {
        // Without quorum signatures, the rekey goes ahead only when doForceRekey approves it for
        // this cluster. It then runs with force set and with no existing officer list or
        // signatures.
        if (doForceRekey(ctx.getCluster().getClusterName())) {
            return updateClusterRefreshSmartcard(ctx, txId, newClusterRecoveryOfficerInfo, null, null, switchIP, true);
        } else {
            // A refused request gets a Failure status with an explanation and no share data, and
            // the switch is never contacted.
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
        // Signed path: the caller supplies the existing officers and their signatures, and force
        // stays false.
        return updateClusterRefreshSmartcard(ctx, txId, newClusterRecoveryOfficerInfo,
                existingRecoveryOfficerInfoList, signatures, switchIP, false);
    }

    /**
     * Shared worker for both public overloads. The returned share info always carries the same
     * OperationStatus object created here, so every later status.set or setStatus call changes
     * what the caller receives. It starts as Failure, so an early return or a null reply reports
     * failure.
     */
    private ClusterRecoveryShareInfo updateClusterRefreshSmartcard(SMEContext ctx, String txId,
            ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo,
            ArrayList<ClusterRecoveryOfficerInfo> existingRecoveryOfficerInfoList, ArrayList<String> signatures,
            String switchIP, boolean force) {
        OperationStatus status = new OperationStatus();
        status.setStatus(OperationStatusEnum.Failure);

        ClusterRecoveryShareInfo crsi = new ClusterRecoveryShareInfo();
        crsi.setClusterName(ctx.getCluster().getClusterName());
        crsi.setStatus(status);

        String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());
        // The switch session logs in with the new recovery officer's user name and password, not
        // the caller's context credentials. It is opened against the cluster master, not the
        // switchIP parameter.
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
                    // Success is recorded before the share fields are copied out of the response.
                    status.setStatus(OperationStatusEnum.Success);
                    SMEClusterRecoveryObject object = smeMessage.getTable_Data().getReplace_Smartcard_Resp()
                            .getReplace_Smartcard_Set_Resp().getNew_Recovery_Officer();
                    SMEClusterRecoveryIndex index = object.getIndex();
                    SMEClusterRecoveryData data = object.getData();
                    // Replaces the cluster name taken from the context with the one the switch
                    // reports in the share index.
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

                    // A failed accounting write is only logged; it never changes the returned
                    // status or share data.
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
                    // Persisting the smartcard in the KMC is best effort. A missing facade or a
                    // non-success result is only logged, and the caller still gets Success
                    // together with the share data.
                    if (ckmcBean != null) {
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
                    // The returned code comes from the switch's response status, and the
                    // description is the full log message including the switch's error text.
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
                // The parse failure is reported with the status code from the response header that
                // was parsed before analysis.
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
        OperationStatus ret = new OperationStatus();
        // Stays null when the cluster info cannot be read, and the clone request still goes to the
        // KMC with a null current GUID.
        String currentMasterKeyGuid = null;
        ClusterInfo cluster = getClusterInfo(ctx, ctx.getCluster().getClusterName());
        if (cluster != null) {
            currentMasterKeyGuid = cluster.getMasterKeyGuid();
        }
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());
        if (ckmcBean != null) {
            ret = ckmcBean.cloneVolumeGroupKeys(ctx, masterKeyGuid, currentMasterKeyGuid);
        } else {
            // Only this branch fills in ret here; when the facade is reachable its status is
            // returned unchanged.
            String logMsg = "Failed to clone Tape Volume Group keys. Failed to access KMC server for Cluster " + ctx.getCluster().getClusterName();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    @Override
    public TrustPointInfo getTrustPoints(SMEContext ctx, String swtichIPAddress) {
        // The status starts as Success and is downgraded on each failure path. On failure the
        // trust point list is returned empty, never null.
        TrustPointInfo tpi = new TrustPointInfo();
        OperationStatus status = new OperationStatus();
        status.set(OperationStatusEnum.Success, "Success");
        tpi.setStatus(status);
        ArrayList<String> trustpoints = new ArrayList<String>();
        // trustpoints is the same list the result holds, so entries added through
        // tpi.trustPointList below are what trustpoints.size() counts in the debug message.
        tpi.setTrustPointList(trustpoints);

        ClusterMessage ClusterMessage = new ClusterMessage();
        _Logger.debug("getTrustPoints - entry");
        // Unlike the other switch calls in this class, this one talks to the given switch address
        // rather than the cluster master.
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
                    // The list was empty before this call, so it ends up holding exactly the trust
                    // points the switch returned.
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
            // A null reply without an exception is treated as a communication failure with this
            // node.
            status.set(OperationStatusEnum.Failure, "Failed to get trustpoints for node " + swtichIPAddress
                    + ". Unable to communicate with switch.");
            _Logger.warn(status.getDescription());
        }

        return tpi;
    }

    @Override
    public OperationStatus enableSSL(SMEContext ctx, boolean value) {
        return enableSSL(ctx, SMEOpcodeEnum.ENABLE___TRANSPORT___SECURITY, value);
    }

    @Override
    public OperationStatus enableKMCSSL(SMEContext ctx, boolean value) {
        OperationStatus ret = new OperationStatus();

        // Read fresh from the switch side so the current CKMC server details are pushed, not
        // cached ones.
        ClusterInfo clusterInfo = getClusterInfo(ctx, ctx.getCluster().getClusterName());

        // Cluster info is needed to push the primary CKMC server list before KMC SSL is toggled;
        // without it nothing is sent.
        if (clusterInfo != null) {
            // Update Cluster Primary CKMC Host List
            ret = updateClusterPrimaryCKMCServer(ctx, clusterInfo);
            // SSL is switched only after the primary CKMC host list was updated successfully.
            // Otherwise the update's failure status is returned and the SSL setting is left alone.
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
        return enableSSL(ctx, SMEOpcodeEnum.ENABLE___INTRA___CLUSTER___TRANSPORT___SECURITY, value);
    }
}

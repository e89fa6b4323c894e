/*
 * Stateless bean that turns requests about tape groups, devices, paths and volume groups into XML
 * request strings, exchanges them with a cluster's master switch, and maps the replies into info
 * objects, tree nodes or OperationStatus results. Each switch call follows one path: look up the
 * master switch address, build an SmeXmlHandler with the caller's credentials, prepare a
 * TapeGroupMessage or ITNexusMessage request, send it, then parse and analyze the reply. List
 * reads page through the switch with GET_NEXT, feeding the last returned key back in as the
 * cursor. Key, volume and replication work is handed to a CKMCFacade, and a master key rekey
 * advances as a state machine across repeated calls.
 */
package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterLockEnum;
import com.cisco.dcbu.sme.common.ClusterSmartcardInfo;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;
import com.cisco.dcbu.sme.common.FilterInfo;
import com.cisco.dcbu.sme.common.ImportObject;
import com.cisco.dcbu.sme.common.KeyInfo;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.MasterkeyRekeyInfo;
import com.cisco.dcbu.sme.common.MasterkeyRekeyStateEnum;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.PathInfo;
import com.cisco.dcbu.sme.common.PathStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SerialQualifierNoneInfo;
import com.cisco.dcbu.sme.common.SerialQualifierRangeInfo;
import com.cisco.dcbu.sme.common.SerialQualifierRegexInfo;
import com.cisco.dcbu.sme.common.SerialRangeInfo;
import com.cisco.dcbu.sme.common.TapeDeviceDetailInfo;
import com.cisco.dcbu.sme.common.TapeDeviceInfo;
import com.cisco.dcbu.sme.common.TapeDevicePathInfo;
import com.cisco.dcbu.sme.common.TapeGroupInfo;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumeInfo;
import com.cisco.dcbu.sme.common.TapeVolumes;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.common.mapper.PathStatusMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.ejb.api.TapeGroupMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.exception.SMEKMCCommunicationException;
import com.cisco.dcbu.sme.exception.SMEProcessingException;
import com.cisco.dcbu.sme.message.ITNexusMessage;
import com.cisco.dcbu.sme.message.TapeGroupMessage;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.tree.TapeDeviceTreeNode;
import com.cisco.dcbu.sme.tree.TapeGroupTreeNode;
import com.cisco.dcbu.sme.tree.TapeVolumeGroupTreeNode;
import com.cisco.dcbu.sme.xml.SMEITLObject;
import com.cisco.dcbu.sme.xml.SMEITLStatusEnum;
import com.cisco.dcbu.sme.xml.SMEITNexusObject;
import com.cisco.dcbu.sme.xml.SMELunPathConfigEnum;
import com.cisco.dcbu.sme.xml.SMELunPathUserConfig;
import com.cisco.dcbu.sme.xml.SMELunStatusEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPath;
import com.cisco.dcbu.sme.xml.SMERange;
import com.cisco.dcbu.sme.xml.SMEResponseStatusEnum;
import com.cisco.dcbu.sme.xml.SMETapeBackupGroupData;
import com.cisco.dcbu.sme.xml.SMETapeBackupGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeBackupGroupObject;
import com.cisco.dcbu.sme.xml.SMETapeDeviceIndex;
import com.cisco.dcbu.sme.xml.SMETapeDeviceObject;
import com.cisco.dcbu.sme.xml.SMETapeDevicePathIndex;
import com.cisco.dcbu.sme.xml.SMETapeDevicePathObject;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupData;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupObject;
import com.cisco.dcbu.sme.xml.SMETapeVolumeIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeObject;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Manages tape meta data from the switch.
 *
 */
@Stateless
public class TapeGroupMgrBean extends MgrHelper implements Serializable, TapeGroupMgr {
    /**
     * Shared log category for every instance of the bean. Most failure paths write a warning here
     * and do not throw, so a caller learns of a failure only through the returned OperationStatus
     * or through an empty or partly filled result.
     */
    static Logger _Logger = Logger.getLogger("SME"); //$NON-NLS-1$

    private Accounting accountingBean;

    /**
     * Container injection point for the model manager. It is stored in the modelBean field, which
     * this class assigns but does not declare, so the field comes from MgrHelper. The path
     * listings use it to turn a fabric and a port WWN into a display name for the host and the
     * target.
     */
    @EJB
    public void setModelMgrBean(ModelMgr modelBean) {
        this.modelBean = modelBean;
    }

    /**
     * Container injection point for the cluster manager. It is stored in the clusterBean field
     * from MgrHelper. masterKeyRekey reads cluster info and the current master key GUID through
     * it, and its Archived step clones volume group keys through it.
     */
    @EJB
    public void setClusterMgrBean(ClusterMgr clusterBean) {
        this.clusterBean = clusterBean;
    }

    /**
     * Create an empty tape group on the switch.
     * @param ctx
     * @param tapeGroupInfo
     * @return
     */
    public OperationStatus createTapeGroup(SMEContext ctx, TapeGroupInfo tapeGroupInfo) {
        // Sends one CREATE_TAPE_GROUP request for the group named in tapeGroupInfo and maps the
        // reply. The same shape recurs in every write method below. A send failure is logged and
        // leaves msgIn null, which becomes Failure with 'Unable to communicate with switch'. A
        // reply is parsed and analyzed, and its response status code is mapped through
        // OperationStatusSMEMapper, so both success and switch-side errors carry the switch's own
        // status.
        OperationStatus ret = new OperationStatus();

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        // All requests in this method go to this one master switch address, with the user name and
        // password taken from the caller's context and the cluster name taken from tapeGroupInfo.
        String masterSwitchIP = getSMEClusterMaster(ctx, tapeGroupInfo.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeGroupInfo.getClusterName(), masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        // The opcode decides what the switch does with the group data. The same prepare method
        // with DELETE_TAPE_GROUP is used by deleteOnlineTapeGroup.
        String msgOut = tapeGroupMessage.prepareTapeGroupSetReq(tapeGroupInfo,
                SMEOpcodeEnum.CREATE___TAPE___GROUP);
        String msgIn = null;
        try {
            // An SMEException here is only logged. msgIn stays null and the else branch at the end
            // reports the communication failure, so this method does not throw for transport
            // errors.
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            // The reply string is turned back into bytes with the platform default charset,
            // because String.getBytes() with no argument uses that charset, and those bytes are
            // then parsed into an SMEMessage.
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                // A true result from analyzeResponse is the success path. Even here the status is
                // mapped from the reply instead of being set to Success, so the code the switch
                // sent decides the result.
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    // On a false result the description is rebuilt to name the group and append
                    // the switch's own description, so the caller and the log both show which
                    // object failed.
                    String logMsg = "Failed to create Tape Group: " //$NON-NLS-1$
                            + tapeGroupInfo.getTapeGroupName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);

                }
            } catch (SMEInvalidMessageException se) {
                // An invalid message is reported as plain Failure with the exception text, not as
                // a status mapped from the header. This handler is listed first, so it takes such
                // exceptions before the general SMEException handler below.
                String logMsg = "Failed to create Tape Group: " //$NON-NLS-1$
                        + tapeGroupInfo.getTapeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);

            } catch (SMEException se) {
                // Any other SMEException from analyzeResponse still maps the status code found in
                // the reply header, and pairs it with the exception text.
                String logMsg = "Failed to create Tape Group: " //$NON-NLS-1$
                        + tapeGroupInfo.getTapeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            // No reply at all ends here with Failure; this covers both a send that threw and a
            // handler that returned null.
            String logMsg = "Failed to create Tape Group: " //$NON-NLS-1$
                    + tapeGroupInfo.getTapeGroupName() + ". Unable to communicate with switch."; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }

        return ret;
    }

    /**
     * Add a tape device to the switch.
     * @param ctx
     * @param tapeGroupDeviceInfo
     * @return
     */
    public OperationStatus addTapeDevice(SMEContext ctx, TapeDeviceInfo tapeGroupDeviceInfo) {
        // Same request-and-map sequence as createTapeGroup, but with a CREATE_TAPE_DEVICE request
        // built from tapeGroupDeviceInfo. Failure messages name the device instead of the group.
        // The cluster name inside tapeGroupDeviceInfo selects both the master switch and the
        // cluster given to the handler.
        OperationStatus ret = new OperationStatus();

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, tapeGroupDeviceInfo.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeGroupDeviceInfo.getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        // prepareTapeDeviceSetReq is shared by create, enable and delete of a device; only the
        // opcode passed here differs between those three methods.
        String msgOut = tapeGroupMessage.prepareTapeDeviceSetReq(tapeGroupDeviceInfo,
                SMEOpcodeEnum.CREATE___TAPE___DEVICE);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());

                } else {
                    String logMsg = "Failed to create Tape Device: " //$NON-NLS-1$
                            + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);

                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to create Tape Device: " //$NON-NLS-1$
                        + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);

            } catch (SMEException se) {
                String logMsg = "Failed to create Tape Device: " //$NON-NLS-1$
                        + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to create Tape Device: " //$NON-NLS-1$
                    + tapeGroupDeviceInfo.getDeviceName() + ". Unable to communicate with switch."; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /**
     * Enable a tape device on the switch.
     * @param ctx
     * @param tapeGroupDeviceInfo
     * @return
     */
    public OperationStatus enableTapeDevice(SMEContext ctx, TapeDeviceInfo tapeGroupDeviceInfo) {
        // Sends ENABLE_TAPE_DEVICE for an existing device and reports the mapped reply status.
        // Failures read 'Failed to enable Tape Device' with the device name, which sets them apart
        // from create or delete failures in the log.
        OperationStatus ret = new OperationStatus();

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, tapeGroupDeviceInfo.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeGroupDeviceInfo.getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeDeviceSetReq(tapeGroupDeviceInfo,
                SMEOpcodeEnum.ENABLE___TAPE___DEVICE);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to enable Tape Device: " //$NON-NLS-1$
                            + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);

                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to enable Tape Device: " //$NON-NLS-1$
                        + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);

            } catch (SMEException se) {
                String logMsg = "Failed to enable Tape Device: " //$NON-NLS-1$
                        + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to enable Tape Device: " //$NON-NLS-1$
                    + tapeGroupDeviceInfo.getDeviceName() + ". Unable to communicate with switch."; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /**
     * Create a tape volume group and pass the initial rules to the switch.
     * @param ctx
     * @param tapeVolumeGroupInfo
     * @return
     */
    public OperationStatus addTapeVolumeGroup(SMEContext ctx,
            TapeVolumeGroupInfo tapeVolumeGroupInfo) {
        // Creates a volume group in two switch requests: CREATE_TAPE_VOLUME_GROUP first, then an
        // update of the barcode matching rule that carries the same tapeVolumeGroupInfo. The
        // second step runs only when the first ends in Success, and its result replaces ret, so
        // the caller gets the rule step's status. For example, a group whose create succeeds but
        // whose rule request fails is returned as Failure.
        OperationStatus ret = new OperationStatus();
        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, tapeVolumeGroupInfo.getClusterName());
        // This handler is kept for the rule request further down, so both requests go to the same
        // master switch with the same credentials.
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeVolumeGroupInfo.getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeVolumeGroupSetReq(tapeVolumeGroupInfo,
                SMEOpcodeEnum.CREATE___TAPE___VOLUME___GROUP);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());

                } else {
                    String logMsg = "Failed to create Tape Volume Group: " //$NON-NLS-1$
                            + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);

                    _Logger.warn(logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to create Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);

                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to create Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to create Tape Volume Group: " //$NON-NLS-1$
                    + tapeVolumeGroupInfo.getVolumeGroupName() + ". Unable to communicate with switch."; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }

        // Gate for the rule step. Any non-Success result from the create request, a communication
        // failure included, skips it and returns the create result unchanged.
        if (ret.getStatus() == OperationStatusEnum.Success) {
            // create the rules for this Tape Volume Group
            msgOut = tapeGroupMessage
                    .prepareTapeVolumeGroupSetReq(
                            tapeVolumeGroupInfo,
                            SMEOpcodeEnum.UPDATE___TAPE___VOLUME___GROUP___BARCODE___MATCHING___RULE);

            // msgIn is reset so the rule step cannot reuse the create reply. A thrown SMEException
            // leaves it null and leads to the communication failure branch of this step.
            msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                try {
                    if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                        ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                                .getMsg_Header().getResponse_Status()));
                        ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());

                    } else {
                        // Rule-step failures use their own wording, 'Failed to add rules', so the
                        // log tells a rule failure apart from a failed create of the group.
                        String logMsg = "Failed to add rules for  Tape Volume Group: " //$NON-NLS-1$
                                + tapeVolumeGroupInfo.getVolumeGroupName()
                                + ". Error: " //$NON-NLS-1$
                                + smeMessage.getMsg_Header().getResponse_Status_Desc();
                        ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                                .getMsg_Header().getResponse_Status()), logMsg);
                        _Logger.warn(logMsg);

                    }
                } catch (SMEInvalidMessageException se) {
                    String logMsg = "Failed to add rules for  Tape Volume Group: " //$NON-NLS-1$
                            + tapeVolumeGroupInfo.getVolumeGroupName()
                            + ". Error: " //$NON-NLS-1$
                            + se.getMessage();
                    ret.set(OperationStatusEnum.Failure, logMsg);
                    _Logger.warn(logMsg);
                } catch (SMEException se) {
                    String logMsg = "Failed to add rules for  Tape Volume Group: " //$NON-NLS-1$
                            + tapeVolumeGroupInfo.getVolumeGroupName()
                            + ". Error: " //$NON-NLS-1$
                            + se.getMessage();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);
                }
            } else {
                String logMsg = "Failed to add rules for Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupInfo.getVolumeGroupName()
                        + ". Unable to communicate with switch."; //$NON-NLS-1$
                ret.set(OperationStatusEnum.Failure, logMsg);
                _Logger.warn(logMsg);
            }
        }
        return ret;
    }

    /**
     * Update the rules for a tape volume group.
     * @param ctx
     * @param tapeVolumeGroupInfo
     * @return
     */
    public OperationStatus modifyTapeVolumeGroup(SMEContext ctx,
            TapeVolumeGroupInfo tapeVolumeGroupInfo) {
        // Performs only the rule step of addTapeVolumeGroup: one barcode matching rule update
        // built from tapeVolumeGroupInfo. No create request is sent here. The reply is mapped
        // exactly as in the other write methods.
        OperationStatus ret = new OperationStatus();
        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, tapeVolumeGroupInfo.getClusterName());
        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeVolumeGroupInfo.getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage
                .prepareTapeVolumeGroupSetReq(tapeVolumeGroupInfo,
                        SMEOpcodeEnum.UPDATE___TAPE___VOLUME___GROUP___BARCODE___MATCHING___RULE);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    // The wording 'update rules' separates these failures from the 'add rules'
                    // failures written when a group is first created.
                    String logMsg = "Failed to update rules for  Tape Volume Group: " //$NON-NLS-1$
                            + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);

                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to update rules for  Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);

                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to update rules for  Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);

                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to update rules for Tape Volume Group: " //$NON-NLS-1$
                    + tapeVolumeGroupInfo.getVolumeGroupName() + ". Unable to communicate with switch."; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);

        }

        return ret;
    }

    /**
     * Add a tape path to a tape device.
     * @param ctx
     * @param tapeDevicePathInfo
     * @return
     */
    public OperationStatus addTapeDevicePath(SMEContext ctx, TapeDevicePathInfo tapeDevicePathInfo) {
        // Sends CREATE_TAPE_PATH for the path described by tapeDevicePathInfo and maps the reply.
        // Errors are reported against the device name taken from tapeDevicePathInfo; the
        // initiator, target and LUN do not appear in the message text.
        OperationStatus ret = new OperationStatus();

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, tapeDevicePathInfo.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeDevicePathInfo.getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeDevicePathSetReq(tapeDevicePathInfo,
                SMEOpcodeEnum.CREATE___TAPE___PATH);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());

                } else {
                    String logMsg = "Failed to create Path Tape Device: " //$NON-NLS-1$
                            + tapeDevicePathInfo.getTapeDeviceName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                    _Logger.warn(logMsg);

                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to create Path Tape Device: " //$NON-NLS-1$
                        + tapeDevicePathInfo.getTapeDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusEnum.Failure, logMsg);

                _Logger.warn(logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to create Path Tape Device: " //$NON-NLS-1$
                        + tapeDevicePathInfo.getTapeDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
                _Logger.warn(logMsg);
            }
        } else {
            String logMsg = "Failed to create Path Tape Device: " //$NON-NLS-1$
                    + tapeDevicePathInfo.getTapeDeviceName()
                    + ". Unable to communicate with switch."; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);

        }
        return ret;
    }

    /**
     * Get a particular tape group.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @return
     */
    public TapeGroupInfo getTapeGroup(SMEContext ctx, String clusterName, String tapeGroupName) {
        // Reads one tape group with a plain GET of count 1, keyed by cluster and group name. The
        // returned object is never null. It starts with the requested names, and its device and
        // volume group counts, Id and Active status are filled only when the switch returns a
        // record. deleteTapeGroup uses that Active status to choose between deleting on the switch
        // and deleting on the KMC.
        TapeGroupInfo tapeGroupInfo = null;

        tapeGroupInfo = new TapeGroupInfo();
        tapeGroupInfo.setClusterName(clusterName);
        tapeGroupInfo.setTapeGroupName(tapeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        // A single GET with a count of 1. The list methods further down use GET_NEXT with a page
        // limit.
        String msgOut = tapeGroupMessage.prepareTapeGroupGetReq(tapeGroupInfo,
                SMEOperationEnum.SME___OP___GET, 1);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());//$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {

                if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                    // Only the first group in the reply is copied; the break at the end of the
                    // loop body skips any further records.
                    List tapebackupGroupList = smeMessage.getTable_Data().getTapeGroup_Get_Resp()
                            .getTape_BackupGroup();

                    for (Iterator it = tapebackupGroupList.iterator(); it.hasNext();) {
                        SMETapeBackupGroupObject tapeGroupObject = (SMETapeBackupGroupObject) it
                                .next();
                        SMETapeBackupGroupIndex index = tapeGroupObject.getIndex();
                        SMETapeBackupGroupData data = tapeGroupObject.getData();

                        tapeGroupInfo.setClusterName(index.getCluster_Name());
                        tapeGroupInfo.setTapeGroupName(index.getTape_BackupGroup_Name());

                        tapeGroupInfo.setTotalDevices(data.getTotal_Devices());
                        tapeGroupInfo.setTotalVolumeGroups(data.getTotal_VolumeGroups());
                        // Active is set for any group the switch reports; no per-group state is
                        // read from the reply data.
                        tapeGroupInfo.setStatus(TapeGroupStatusEnum.Active);
                        tapeGroupInfo.setId(data.getID().toString());
                        break;
                    }
                }
            } catch (SMEException se) {
                // A failed analysis is only logged. The caller still receives the object holding
                // the requested names, with no status set by this method.
                _Logger.warn("Failed to get inforamtion for tape group " + tapeGroupName //$NON-NLS-1$
                        + " for cluster " + clusterName //$NON-NLS-1$
                        + ". Error: " + se.getMessage());//$NON-NLS-1$

            }

        }

        return tapeGroupInfo;
    }

    /**
     * Get all tape groups.
     * @param ctx
     * @param clusterName
     * @return
     */
    public ArrayList<TapeGroupInfo> getTapeGroupInfoList(SMEContext ctx, String clusterName) {
        // Collects every tape group of a cluster by paging with GET_NEXT. tapeGroupInfo is the
        // cursor: after each record its cluster and group name are set to that record's. The loop
        // repeats while a page comes back full. For example, with a limit of 20 and 45 groups, the
        // pages hold 20, 20 and 5, and the page of 5 ends the loop.
        ArrayList<TapeGroupInfo> tapeGroups = null;
        TapeGroupInfo tg;
        tapeGroups = new ArrayList<TapeGroupInfo>();

        // The cursor starts with only the cluster name set, so the first request is built without
        // a group name.
        TapeGroupInfo tapeGroupInfo = new TapeGroupInfo();
        tapeGroupInfo.setClusterName(clusterName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        do {

            // receivedCount is reset for each page so the while test sees only this page's size.
            // If the total is an exact multiple of the limit, for example 40 groups with a limit
            // of 20, a third request returns an empty page and ends the loop.
            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeGroupGetReq(tapeGroupInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT,
                    Limits.MAX_TAPE_BACKUPGROUPS_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));

                // A reply not marked as a response leaves receivedCount at 0, which ends the loop
                // after this pass. A response with a non-success status stops paging at once and
                // keeps the groups already gathered. This method tests the header itself and does
                // not call analyzeResponse.
                if (smeMessage.getMsg_Header().isIS_Resp()) {
                    if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {

                        _Logger.warn("Switch returned failure response."); //$NON-NLS-1$
                        break;
                    }

                    List tapebackupGroupList = smeMessage.getTable_Data()
                            .getTapeGroup_Get_Resp().getTape_BackupGroup();

                    for (Iterator it = tapebackupGroupList.iterator(); it.hasNext();) {
                        tg = new TapeGroupInfo();
                        SMETapeBackupGroupObject tapeGroupObject = (SMETapeBackupGroupObject) it
                                .next();
                        SMETapeBackupGroupIndex index = tapeGroupObject.getIndex();
                        SMETapeBackupGroupData data = tapeGroupObject.getData();

                        tg.setClusterName(index.getCluster_Name());
                        tg.setTapeGroupName(index.getTape_BackupGroup_Name());

                        tg.setTotalDevices(data.getTotal_Devices());
                        tg.setTotalVolumeGroups(data.getTotal_VolumeGroups());
                        tg.setStatus(TapeGroupStatusEnum.Active);
                        tg.setId(data.getID().toString());
                        tapeGroups.add(tg);
                        // Moving the cursor to the record just added is what changes the next
                        // request, because prepareTapeGroupGetReq builds each page's request from
                        // tapeGroupInfo.
                        tapeGroupInfo.setClusterName(tg.getClusterName());
                        tapeGroupInfo.setTapeGroupName(tg.getTapeGroupName());
                        receivedCount++;
                    }

                }
            } else {
                // A null reply, caused by a send failure, ends paging and returns the groups
                // gathered so far.
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_BACKUPGROUPS_IN_REQUEST);
        return tapeGroups;
    }

    /**
     * Get all tape groups and create the tree nodes for display.
     * @param ctx
     * @return
     */
    public ArrayList<TapeGroupTreeNode> getTapeGroupTreeNodes(SMEContext ctx) {
        // Builds the navigation tree for the cluster held in the context. It pages through tape
        // groups like getTapeGroupInfoList but uses analyzeResponse to decide success. For each
        // group it makes two further paged reads, devices and volume groups, so a cluster with 3
        // groups costs at least 1 + 3 × 2 = 7 switch requests. A failed, unanalyzable or missing
        // page stops the walk and returns the groups built so far.
        ArrayList<TapeGroupTreeNode> tapeGroups = null;

        tapeGroups = new ArrayList<TapeGroupTreeNode>();

        TapeGroupInfo tapeGroupInfo = new TapeGroupInfo();
        tapeGroupInfo.setClusterName(ctx.getCluster().getClusterName());

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        do {

            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeGroupGetReq(tapeGroupInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT,
                    Limits.MAX_TAPE_BACKUPGROUPS_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));

                try {

                    // A false result from analyzeResponse ends paging through the break in the
                    // else branch. An SMEException raised by it is logged and also ends paging.
                    if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                        List tapebackupGroupList = smeMessage.getTable_Data()
                                .getTapeGroup_Get_Resp().getTape_BackupGroup();

                        for (Iterator it = tapebackupGroupList.iterator(); it.hasNext();) {
                            TapeGroupTreeNode tapeGroupTreeNode = new TapeGroupTreeNode();
                            SMETapeBackupGroupObject tapeGroupObject = (SMETapeBackupGroupObject) it
                                    .next();

                            tapeGroupTreeNode.setClusterName(tapeGroupObject.getIndex()
                                    .getCluster_Name());
                            tapeGroupTreeNode.setTapeGroupName(tapeGroupObject.getIndex()
                                    .getTape_BackupGroup_Name());
                            tapeGroupTreeNode.setStatus(TapeGroupStatusEnum.Active);

                            // get tape devices for each tape group
                            tapeGroupTreeNode.setTapeDevices(getTapeDeviceTreeNodes(ctx,
                                    tapeGroupTreeNode.getTapeGroupName()));

                            // get tape volume groups for each tape group
                            ArrayList<TapeVolumeGroupTreeNode> volumeGroups = getTapeVolumeGroupTreeNodes(
                                    ctx, tapeGroupTreeNode.getTapeGroupName());
                            // The children are fetched while the outer paging is still running.
                            // Each helper uses its own message object, handler and cursor, so the
                            // outer cursor in tapeGroupInfo is not disturbed.
                            tapeGroupTreeNode.setVolumeGroups(volumeGroups);

                            tapeGroups.add(tapeGroupTreeNode);
                            // Cursor for the next GET_NEXT page: the cluster and name of the last
                            // group placed in the tree.
                            tapeGroupInfo.setClusterName(tapeGroupTreeNode.getClusterName());
                            tapeGroupInfo.setTapeGroupName(tapeGroupTreeNode.getTapeGroupName());
                            receivedCount++;
                        }
                    } else {
                        break;
                    }
                } catch (SMEException se) {
                    _Logger.warn("Failed response received from switch " + se.getMessage()); //$NON-NLS-1$
                    break;
                }
            } else {
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_BACKUPGROUPS_IN_REQUEST);
        return tapeGroups;
    }

    /**
     * Get all tapes devices in a tape group.
     * @param ctx
     * @param tapeGroupName
     * @return
     */
    private ArrayList<TapeDeviceTreeNode> getTapeDeviceTreeNodes(SMEContext ctx, String tapeGroupName) {
        // Pages through the devices of one tape group in the context's cluster and produces tree
        // nodes holding only the device name. Unlike the group list, the response status is tested
        // before isIS_Resp, so any non-success reply ends the walk even when it is not flagged as
        // a response. tapeDeviceInfo carries the cluster, the group and the last device name as
        // the GET_NEXT cursor.
        ArrayList<TapeDeviceTreeNode> tapeDevices = new ArrayList<TapeDeviceTreeNode>();
        TapeDeviceInfo tapeDeviceInfo = new TapeDeviceInfo();
        tapeDeviceInfo.setClusterName(ctx.getCluster().getClusterName());
        tapeDeviceInfo.setTapeGroupName(tapeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        do {

            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeDeviceGetReq(tapeDeviceInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_TAPE_DEVICES_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage());//$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {

                    _Logger.warn("Switch returned failure response.");//$NON-NLS-1$
                    break;
                }

                if (smeMessage.getMsg_Header().isIS_Resp()) {

                    List tapeDeviceList = smeMessage.getTable_Data().getTapeGroup_Get_Resp()
                            .getTape_Device();

                    for (Iterator it = tapeDeviceList.iterator(); it.hasNext();) {
                        TapeDeviceTreeNode tapeDeviceTreeNode = new TapeDeviceTreeNode();
                        SMETapeDeviceObject tapeDeviceObject = (SMETapeDeviceObject) it.next();
                        tapeDeviceTreeNode.setTapeDeviceName(tapeDeviceObject.getIndex()
                                .getTape_Device_Name());
                        tapeDevices.add(tapeDeviceTreeNode);
                        // The cursor takes the cluster and group from the record's index, not from
                        // the arguments, and adds the device name, so the next page is requested
                        // after this device.
                        tapeDeviceInfo.setClusterName(tapeDeviceObject.getIndex().getCluster_Name());
                        tapeDeviceInfo.setTapeGroupName(tapeDeviceObject.getIndex()
                                .getTape_BackupGroup_Name());
                        tapeDeviceInfo.setDeviceName(tapeDeviceObject.getIndex().getTape_Device_Name());
                        receivedCount++;
                    }

                }
            } else {
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_DEVICES_IN_REQUEST);

        return tapeDevices;
    }

    /**
     * Get all of the tape volume groups in a particular tape group.
     * @param ctx
     * @param tapeGroupName
     * @return
     */
    private ArrayList<TapeVolumeGroupTreeNode> getTapeVolumeGroupTreeNodes(SMEContext ctx,
            String tapeGroupName) {
        // Same paging as getTapeDeviceTreeNodes, applied to the volume groups of one tape group.
        // Each node gets the volume group name and Active status. The cursor advances by the
        // cluster, tape group and volume group names taken from each record's index.
        ArrayList<TapeVolumeGroupTreeNode> tapeVolumeGroups = new ArrayList<TapeVolumeGroupTreeNode>();
        TapeVolumeGroupInfo tapeGroupVolumeGroupInfo = new TapeVolumeGroupInfo();
        tapeGroupVolumeGroupInfo.setClusterName(ctx.getCluster().getClusterName());
        tapeGroupVolumeGroupInfo.setTapeGroupName(tapeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster().getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster().getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        do {

            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeVolumeGroupGetReq(tapeGroupVolumeGroupInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT,
                    Limits.MAX_TAPE_VOLUME_GROUPS_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage());//$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                // A non-success status stops paging before isIS_Resp is checked, and the nodes
                // built so far are returned to getTapeGroupTreeNodes.
                if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {

                    _Logger.warn("Switch returned failure response."); //$NON-NLS-1$
                    break;
                }

                if (smeMessage.getMsg_Header().isIS_Resp()) {

                    List tapeVolumeGroupList = smeMessage.getTable_Data()
                            .getTapeGroup_Get_Resp().getTape_VolumeGroup();

                    for (Iterator it = tapeVolumeGroupList.iterator(); it.hasNext();) {
                        TapeVolumeGroupTreeNode tapeVolumeGroupTreeNode = new TapeVolumeGroupTreeNode();
                        SMETapeVolumeGroupObject tapeVolumeGroupObject = (SMETapeVolumeGroupObject) it
                                .next();
                        tapeVolumeGroupTreeNode.setVolumeGroupName(tapeVolumeGroupObject.getIndex()
                                .getTape_VolumeGroup_Name());
                        tapeVolumeGroupTreeNode
                                .setStatus(TapeVolumeGroupStatusEnum.Active);

                        tapeVolumeGroups.add(tapeVolumeGroupTreeNode);
                        tapeGroupVolumeGroupInfo.setClusterName(tapeVolumeGroupObject.getIndex()
                                .getCluster_Name());

                        tapeGroupVolumeGroupInfo.setTapeGroupName(tapeVolumeGroupObject.getIndex()
                                .getTape_BackupGroup_Name());
                        tapeGroupVolumeGroupInfo.setVolumeGroupName(tapeVolumeGroupObject.getIndex()
                                .getTape_VolumeGroup_Name());
                        receivedCount++;
                    }

                }
            } else {
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_VOLUME_GROUPS_IN_REQUEST);

        return tapeVolumeGroups;
    }

    /**
     * Get all paths for a tape device.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param deviceName
     * @return
     */
    public ArrayList<TapeDevicePathInfo> getTapeDevicePathInfoList(SMEContext ctx,
            String clusterName, String tapeGroupName, String deviceName) {
        // Lists the paths of one device in two passes. The first pass pages through tape device
        // paths with GET_NEXT and turns each SMEPath into a PathInfo, looking up host and target
        // names through modelBean by fabric and WWN. The second pass sends one I_T_L GET per path
        // to fill in status, description and serial number.
        ArrayList<TapeDevicePathInfo> tapeDevicePaths = null;
        tapeDevicePaths = new ArrayList<TapeDevicePathInfo>();

        TapeDevicePathInfo tapeDevicePathInfo = new TapeDevicePathInfo();
        tapeDevicePathInfo.setClusterName(clusterName);
        tapeDevicePathInfo.setTapeGroupName(tapeGroupName);
        tapeDevicePathInfo.setTapeDeviceName(deviceName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        do {

            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeDevicePathGetReq(tapeDevicePathInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_TAPE_PATHS_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                if (smeMessage.getMsg_Header().isIS_Resp()) {
                    // A non-success page returns at once and skips the status pass entirely, so
                    // the paths gathered so far come back without status, description or serial
                    // number.
                    if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {                        

                        _Logger.warn("Switch returned failure response."); //$NON-NLS-1$
                        return tapeDevicePaths;
                    }
                    List tapeDevicePathList = smeMessage.getTable_Data().getTapeGroup_Get_Resp()
                            .getTape_Device_Path();

                    for (Iterator it = tapeDevicePathList.iterator(); it.hasNext();) {
                        SMETapeDevicePathObject tapeDevicePathObject = (SMETapeDevicePathObject) it
                                .next();

                        // for each path get the relevant detail
                        TapeDevicePathInfo tapePath = new TapeDevicePathInfo();
                        SMETapeDevicePathIndex index = tapeDevicePathObject.getIndex();
                        tapePath.setClusterName(index.getCluster_Name());
                        tapePath.setTapeGroupName(index.getTape_BackupGroup_Name());
                        tapePath.setTapeDeviceName(index.getTape_Device_Name());

                        SMELunPathUserConfig lunPath = index.getPath();
                        SMEPath smePath = lunPath.getPath();
                        PathInfo path = new PathInfo();
                        path.setInitiator(smePath.getInitiator());
                        // Both the initiator and the target WWN are resolved through modelBean
                        // within the path's fabric, giving two lookups per path on every page.
                        path.setHostName(modelBean.getEndPortNameByWwn(ctx, smePath.getFabric(),
                                smePath.getInitiator()));
                        path.setTarget(smePath.getTarget());
                        path.setTargetName(modelBean.getEndPortNameByWwn(ctx, smePath.getFabric(),
                                smePath.getTarget()));
                        path.setVsanId(smePath.getVSAN());
                        path.setFabricName(smePath.getFabric());
                        path.setLunId(lunPath.getLun());
                        tapePath.setPath(path);
                        tapeDevicePaths.add(tapePath);
                        // The cursor for the next page is the whole path of the last record, while
                        // the cluster, group and device names stay as given. The PathInfo set here
                        // is the same object stored in the result entry.
                        tapeDevicePathInfo.setPath(path);
                        receivedCount++;
                    }

                }
            } else {
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_PATHS_IN_REQUEST);

        // fetch the status and other data that needs an additional request
        ITNexusMessage itNexusMessage = new ITNexusMessage();
        // Second pass over the collected paths. pi is the PathInfo held by the result entry, so
        // setting its status changes the returned list directly.
        for (Iterator iter = tapeDevicePaths.iterator(); iter.hasNext();) {
            TapeDevicePathInfo tdpi = (TapeDevicePathInfo) iter.next();
            PathInfo pi = tdpi.getPath();
            String msgOut = itNexusMessage.prepareITLGetReq(ctx, clusterName, pi,
                    SMEOperationEnum.SME___OP___GET, Limits.MAX_TAPE_PATHS_IN_REQUEST);

            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = itNexusMessage
                        .parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));
                if (smeMessage.getMsg_Header().isIS_Resp()) {
                    List<SMEITLObject> itlobjList = smeMessage.getTable_Data()
                            .getI_T_Nexus_Get_Resp().getI_T_Ls();
                    // Status, description and serial number are set only when exactly one I_T_L
                    // record comes back; zero or several records leave the entry untouched.
                    if (itlobjList.size() == 1) {
                        SMEITLObject itlobj = itlobjList.get(0);
                        SMELunStatusEnum statusEnum = itlobj.getData().getLun_Path().getLun()
                                .getStatus();

                        // Status here comes from the LUN's own status. getTapeDeviceDetailInfo
                        // maps the LUN path status instead.
                        pi.setStatus(PathStatusMapper.mapPathStatusCode(statusEnum));

                        SMELunPathConfigEnum configEnum = itlobj.getData().getLun_Path()
                                .getIsConfigured();
                        // A path reported as not configured gets NotConfigured in place of the
                        // mapped status, whatever the LUN status was.
                        if (configEnum == SMELunPathConfigEnum.SME___LUN___PATH___NOT___CONFIGURED) {
                            pi.setStatus(PathStatusEnum.NotConfigured);
                        }

                        tdpi.setDescription(itlobj.getData().getLun_Path().getLun().getDescription());
                        tdpi.setSerialNumber(itlobj.getData().getLun_Path().getLun()
                                .getSerial_Number());
                    }
                }
            } else {
                // A missing reply only skips this path; the loop moves on to the next one.
                continue;
            }
        }

        return tapeDevicePaths;
    }

    /**
     * Builds a detail view of one device in three passes that share one handler. First it pages
     * through the device's paths, marking each Offline. Next it queries each path's I_T_L record
     * for status, description and serial number. Last it queries each path's I_T nexus for the
     * interface. Description and serial number start as empty strings and stay so unless a path
     * returns exactly one I_T_L record. getTapeDeviceInfoList calls this method for each device
     * just to read the description.
     */
    public TapeDeviceDetailInfo getTapeDeviceDetailInfo(SMEContext ctx,
            String clusterName, String tapeGroupName, String deviceName) {
        TapeDeviceDetailInfo tddi = new TapeDeviceDetailInfo();
        tddi.setClusterName(clusterName);
        tddi.setTapeGroupName(tapeGroupName);
        tddi.setTapeDeviceName(deviceName);
        tddi.setDescription("");
        tddi.setSerialNumber("");
        ArrayList<PathInfo> pathInfoList = new ArrayList<PathInfo>();
        // pathInfoList is handed to tddi before it is filled, and it is the list the later passes
        // walk. Each PathInfo appended to it is the object that those passes update.
        tddi.setPaths(pathInfoList); 

        TapeDevicePathInfo tapeDevicePathInfo = new TapeDevicePathInfo();
        tapeDevicePathInfo.setClusterName(clusterName);
        tapeDevicePathInfo.setTapeGroupName(tapeGroupName);
        tapeDevicePathInfo.setTapeDeviceName(deviceName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        do {

            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeDevicePathGetReq(tapeDevicePathInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_TAPE_PATHS_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                try {
                    if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                        List tapeDevicePathList = smeMessage.getTable_Data()
                                .getTapeGroup_Get_Resp().getTape_Device_Path();
                        for (Iterator it = tapeDevicePathList.iterator(); it.hasNext();) {
                            SMETapeDevicePathObject tapeDevicePathObject = (SMETapeDevicePathObject) it
                                    .next();

                            // for each path get the relevant detail
                            TapeDevicePathInfo tapePath = new TapeDevicePathInfo();
                            SMETapeDevicePathIndex index = tapeDevicePathObject.getIndex();
                            tapePath.setClusterName(index.getCluster_Name());
                            tapePath.setTapeGroupName(index.getTape_BackupGroup_Name());
                            tapePath.setTapeDeviceName(index.getTape_Device_Name());

                            SMELunPathUserConfig lunPath = index.getPath();
                            SMEPath smePath = lunPath.getPath();
                            PathInfo path = new PathInfo();
                            path.setInitiator(smePath.getInitiator());
                            path.setHostName(modelBean.getEndPortNameByWwn(ctx, smePath.getFabric(),
                                    smePath.getInitiator()));
                            path.setTarget(smePath.getTarget());
                            path.setTargetName(modelBean.getEndPortNameByWwn(ctx,
                                    smePath.getFabric(), smePath.getTarget()));
                            path.setVsanId(smePath.getVSAN());
                            path.setFabricName(smePath.getFabric());
                            path.setLunId(lunPath.getLun());
                            // Offline is the starting status. It stays when the status pass gets
                            // no reply, gets an error, or does not get exactly one I_T_L record
                            // for the path.
                            path.setStatus(PathStatusEnum.Offline);
                            pathInfoList.add(path);

                            tapeDevicePathInfo.setPath(path);
                            receivedCount++;
                        }

                    }
                } catch (SMEException e) {
                    // A failed analysis returns at once and skips the status and interface passes.
                    // tddi keeps its names and its empty description and serial number.
                    _Logger.warn("TapeDeviceDetails - problem fetching info: "+e.getMessage());
                    return tddi;
                }
            } else {
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_PATHS_IN_REQUEST);

        // fetch the status and other data that needs an additional request
        ITNexusMessage itNexusMessage = new ITNexusMessage();
        for (Iterator iter = pathInfoList.iterator(); iter.hasNext();) {
            PathInfo pi = (PathInfo) iter.next();
            String msgOut = itNexusMessage.prepareITLGetReq(ctx, clusterName, pi,
                    SMEOperationEnum.SME___OP___GET, Limits.MAX_TAPE_PATHS_IN_REQUEST);

            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
                // A send failure skips straight to the next path, without reaching the msgIn test.
                continue;
            }
            if (msgIn != null) {
                SMEMessage smeMessage = itNexusMessage
                        .parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));

                try {
                    if (itNexusMessage.analyzeResponse(smeMessage)) {
                        List<SMEITLObject> itlobjList = smeMessage.getTable_Data()
                                .getI_T_Nexus_Get_Resp().getI_T_Ls();
                        if (itlobjList.size() == 1) {
                            SMEITLObject itlobj = itlobjList.get(0);
                            
                            // Here the status is the I_T_L status of the LUN path, mapped through
                            // PathStatusMapper, not the LUN's own status.
                            SMEITLStatusEnum statusEnum = itlobj.getData().getLun_Path().getStatus();
                            pi.setStatus(PathStatusMapper.mapPathStatusCode(statusEnum));
                            
                            SMELunPathConfigEnum configEnum = itlobj.getData().getLun_Path()
                                    .getIsConfigured();
                            if (configEnum == SMELunPathConfigEnum.SME___LUN___PATH___NOT___CONFIGURED) {
                                pi.setStatus(PathStatusEnum.NotConfigured);
                            }

                            // Description and serial number are overwritten for each path that has
                            // exactly one record, so with several such paths the last one wins.
                            tddi.setDescription(itlobj.getData().getLun_Path().getLun()
                                    .getDescription());
                            tddi.setSerialNumber(itlobj.getData().getLun_Path().getLun()
                                    .getSerial_Number());
                        }
                    } 
                } catch (SMEException e) {
                    _Logger.warn("TapeDeviceDetails - problem fetching status info: "+e.getMessage());
                }
            } else {
                continue;
            }
        }

        // got status info, now we need the interface
        itNexusMessage = new ITNexusMessage();
        // Third pass: one I_T nexus GET per path supplies the interface, stored as the node name,
        // a hyphen and the interface index; for node name N and index 3 that gives 'N-3'. Paths
        // with no reply, an error, or other than exactly one nexus record get no interface.
        for (Iterator iter = pathInfoList.iterator(); iter.hasNext();) {
            PathInfo pi = (PathInfo) iter.next();
            String msgOut = itNexusMessage.prepareITNexusGetReq(ctx, pi,
                    SMEOperationEnum.SME___OP___GET, Limits.MAX_TAPE_PATHS_IN_REQUEST);

            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
                continue;
            }
            if (msgIn != null) {
                SMEMessage smeMessage = itNexusMessage
                        .parseSMEITNexusResponse(new ByteArrayInputStream(msgIn.getBytes()));

                try {
                    if (itNexusMessage.analyzeResponse(smeMessage)) {
                        List<SMEITNexusObject> itnexusobjList = smeMessage.getTable_Data()
                                .getI_T_Nexus_Get_Resp().getI_T_Nexuses();
                        if (itnexusobjList.size() == 1) {
                            SMEITNexusObject itnobj = itnexusobjList.get(0);
                            String intf = itnobj.getData().getInterface().getNode_Name()+"-";
                            intf += itnobj.getData().getInterface().getIf_Index();
                            pi.setSmeInterface(intf);
                        }
                    } 
                } catch (SMEException e) {
                    _Logger.warn("TapeDeviceDetails - problem fetching interface info: "+e.getMessage());
                }
            } else {
                continue;
            }
        }
        
        return tddi;
    }
    
    /**
     * Get information about a specific tape device.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param deviceName
     * @return
     */
    public TapeDeviceInfo getTapeDevice(SMEContext ctx, String clusterName, String tapeGroupName,
            String deviceName) {
        // Reads one device with a GET of count 1. Only the cluster, group and device name are
        // copied from the first record. Description and serial number are set to empty strings
        // whether or not the switch answers, so this call supplies no further detail.
        TapeDeviceInfo tapeDeviceInfo = null;
        tapeDeviceInfo = new TapeDeviceInfo();
        tapeDeviceInfo.setClusterName(clusterName);
        tapeDeviceInfo.setTapeGroupName(tapeGroupName);
        tapeDeviceInfo.setDeviceName(deviceName);
        tapeDeviceInfo.setDescription("");
        tapeDeviceInfo.setSerialNumber("");

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeDeviceGetReq(tapeDeviceInfo,
                SMEOperationEnum.SME___OP___GET, 1);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());//$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));

            if (smeMessage.getMsg_Header().isIS_Resp()) {

                List tapeDeviceList = smeMessage.getTable_Data().getTapeGroup_Get_Resp()
                        .getTape_Device();

                for (Iterator it = tapeDeviceList.iterator(); it.hasNext();) {
                    SMETapeDeviceObject tapeDeviceObject = (SMETapeDeviceObject) it.next();
                    SMETapeDeviceIndex index = tapeDeviceObject.getIndex();
                    tapeDeviceInfo.setClusterName(index.getCluster_Name());
                    tapeDeviceInfo.setTapeGroupName(index.getTape_BackupGroup_Name());
                    tapeDeviceInfo.setDeviceName(index.getTape_Device_Name());
                    tapeDeviceInfo.setDescription("");
                    tapeDeviceInfo.setSerialNumber("");

                    break;

                }

            }
        }

        return tapeDeviceInfo;
    }

    public ArrayList<TapeDeviceInfo> getTapeDeviceInfoList(SMEContext ctx, String clusterName,
            String tapeGroupName) {
        // Pages through all devices of a tape group, then fills in each description through
        // getTapeDeviceDetailInfo and sorts the list. Each detail call walks every path of its
        // device and sends two requests per path. For example, 4 devices with 2 paths each need at
        // least 4 × (1 + 2 × 2) = 20 requests after the device paging.
        ArrayList<TapeDeviceInfo> tapeDevices = new ArrayList<TapeDeviceInfo>();

        TapeDeviceInfo tapeDeviceInfo = new TapeDeviceInfo();
        tapeDeviceInfo.setClusterName(clusterName);
        tapeDeviceInfo.setTapeGroupName(tapeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        do {

            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeDeviceGetReq(tapeDeviceInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_TAPE_DEVICES_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage());//$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                if (smeMessage.getMsg_Header().isIS_Resp()) {

                    if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {
                        
                        _Logger.warn("Switch returned failure response.");//$NON-NLS-1$
                        // A non-success page returns the devices gathered so far, without
                        // descriptions and without sorting.
                        return tapeDevices;
                    }

                    List tapeDeviceList = smeMessage.getTable_Data().getTapeGroup_Get_Resp()
                            .getTape_Device();

                    for (Iterator it = tapeDeviceList.iterator(); it.hasNext();) {
                        TapeDeviceInfo td = new TapeDeviceInfo();
                        SMETapeDeviceObject tapeDeviceObject = (SMETapeDeviceObject) it.next();
                        SMETapeDeviceIndex index = tapeDeviceObject.getIndex();
                        td.setClusterName(index.getCluster_Name());
                        td.setTapeGroupName(index.getTape_BackupGroup_Name());
                        td.setDeviceName(index.getTape_Device_Name());
                        td.setDescription("");
                        tapeDevices.add(td);

                        // The cursor takes all three names from the record's index, so the next
                        // GET_NEXT page starts after this device.
                        tapeDeviceInfo.setClusterName(index.getCluster_Name());
                        tapeDeviceInfo.setTapeGroupName(index.getTape_BackupGroup_Name());
                        tapeDeviceInfo.setDeviceName(index.getTape_Device_Name());
                        receivedCount++;
                    }

                }
            } else {
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_DEVICES_IN_REQUEST);

        // fetch the status and other data that needs an additional request
        for (Iterator iter = tapeDevices.iterator(); iter.hasNext();) {
            TapeDeviceInfo tdi = (TapeDeviceInfo) iter.next();
            
            // Only the description is copied back. The serial number and paths that the detail
            // call gathered are dropped.
            TapeDeviceDetailInfo tddi = this.getTapeDeviceDetailInfo(ctx, clusterName, tapeGroupName, tdi.getDeviceName());
            tdi.setDescription(tddi.getDescription());
        }
        // Sorting uses the natural ordering of TapeDeviceInfo, so the order sent by the switch is
        // not kept.
        Collections.sort(tapeDevices);

        return tapeDevices;
    }

    public TapeVolumeInfo getTapeVolume(SMEContext ctx, String clusterName, String tapeGroupName,
            String volumeGroupName, String barCode) {
        // Reads one volume by barcode with a GET of count 1. The object starts with the requested
        // cluster, tape group, volume group and barcode, and the index fields of the first
        // returned record, if any, overwrite them.
        TapeVolumeInfo tapeVolumeInfo = null;
        tapeVolumeInfo = new TapeVolumeInfo();
        tapeVolumeInfo.setClusterName(clusterName);
        tapeVolumeInfo.setTapeGroupName(tapeGroupName);
        tapeVolumeInfo.setVolumeGroupName(volumeGroupName);
        tapeVolumeInfo.setBarCode(barCode);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeVolumeGetReq(tapeVolumeInfo,
                SMEOperationEnum.SME___OP___GET, 1);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());//$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            if (smeMessage.getMsg_Header().isIS_Resp()) {
                List tapebackupGroupList = smeMessage.getTable_Data().getTapeGroup_Get_Resp()
                        .getTape_BackupGroup();

                for (Iterator it = tapebackupGroupList.iterator(); it.hasNext();) {
                    SMETapeVolumeObject tapeVolumeObject = (SMETapeVolumeObject) it.next();
                    SMETapeVolumeIndex index = tapeVolumeObject.getIndex();
                    tapeVolumeInfo.setClusterName(index.getCluster_Name());
                    tapeVolumeInfo.setTapeGroupName(index.getTape_BackupGroup_Name());
                    tapeVolumeInfo.setVolumeGroupName(index.getTape_VolumeGroup_Name());
                    tapeVolumeInfo.setBarCode(index.getBarcode());

                    break;
                }
            }
        }

        return tapeVolumeInfo;
    }

    public TapeVolumeGroupInfo getTapeVolumeGroup(SMEContext ctx, String clusterName,
            String tapeGroupName, String volumeGroupName) {
        // Reads one volume group with a GET of count 1 and turns its barcode rules into a
        // qualifier. deleteTapeVolumeGroup and rekeyTapeVolumeGroup use the Active status set here
        // to decide whether the group is on the switch. When no record comes back, this method
        // sets no status.
        TapeVolumeGroupInfo tapeVolumeGroupInfo = null;
        tapeVolumeGroupInfo = new TapeVolumeGroupInfo();
        tapeVolumeGroupInfo.setClusterName(clusterName);
        tapeVolumeGroupInfo.setTapeGroupName(tapeGroupName);
        tapeVolumeGroupInfo.setVolumeGroupName(volumeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeVolumeGroupGetReq(tapeVolumeGroupInfo,
                SMEOperationEnum.SME___OP___GET, 1);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage());//$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {

                if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                    List tapevolumeGroupList = smeMessage.getTable_Data().getTapeGroup_Get_Resp()
                            .getTape_VolumeGroup();

                    for (Iterator it = tapevolumeGroupList.iterator(); it.hasNext();) {
                        SMETapeVolumeGroupObject tapeVolumeGroupObject = (SMETapeVolumeGroupObject) it
                                .next();
                        SMETapeVolumeGroupIndex index = tapeVolumeGroupObject.getIndex();
                        SMETapeVolumeGroupData data = tapeVolumeGroupObject.getData();

                        tapeVolumeGroupInfo.setClusterName(index.getCluster_Name());
                        tapeVolumeGroupInfo.setTapeGroupName(index.getTape_BackupGroup_Name());
                        tapeVolumeGroupInfo.setVolumeGroupName(index.getTape_VolumeGroup_Name());

                        // Ranges take precedence over a regex. With no ranges, a null or empty
                        // regex gives a none qualifier and any other regex gives a regex
                        // qualifier. With two ranges, for example, the qualifier is a range
                        // qualifier holding two start/end pairs, and the regex is not read.
                        List<SMERange> rangeList = data.getRange();
                        if (rangeList.size() == 0) {
                            String regex = data.getBarcode_Regex();
                            if ((regex == null) || (regex.length() == 0)) {
                                tapeVolumeGroupInfo.setQualifier(new SerialQualifierNoneInfo());
                            } else {
                                tapeVolumeGroupInfo
                                        .setQualifier(new SerialQualifierRegexInfo(regex));
                            }
                        } else {
                            SerialQualifierRangeInfo qualRangeInfo = new SerialQualifierRangeInfo();
                            tapeVolumeGroupInfo.setQualifier(qualRangeInfo);
                            for (Iterator iter = rangeList.iterator(); iter.hasNext();) {
                                SMERange r = (SMERange) iter.next();
                                SerialRangeInfo ri = new SerialRangeInfo();
                                ri.setStart(r.getStart());
                                ri.setEnd(r.getEnd());
                                qualRangeInfo.addRange(ri);
                            }
                        }
                        tapeVolumeGroupInfo.setStatus(TapeVolumeGroupStatusEnum.Active);
                        // The share and wrap key GUIDs from the reply are stored on the object.
                        // rekeyTapeVolumeGroup sends this same object in its REKEY request.
                        tapeVolumeGroupInfo.setSharedKeyGUID(data.getShare_GUID());
                        tapeVolumeGroupInfo.setWrapKeyGUID(data.getWrap_GUID());

                        break;

                    }

                }
            } catch (SMEException se) {
                // An analysis failure is only logged. The object keeps the requested names and
                // gets no qualifier or status from this method.
                _Logger.warn("Failed to get inforamtion for tape volume group " + volumeGroupName //$NON-NLS-1$
                        + " for tape group " + tapeGroupName + " for cluster " + clusterName //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                        + ". Error: " + se.getMessage());//$NON-NLS-1$

            }
        }

        return tapeVolumeGroupInfo;
    }

    public ArrayList<TapeVolumeGroupInfo> getTapeVolumeGroupInfoList(SMEContext ctx,
            String clusterName, String tapeGroupName) {
        // Pages through every volume group of a tape group, advancing the cursor by cluster, tape
        // group and volume group name. Each entry is marked Active, and no rules or key GUIDs are
        // read. The finished list is sorted by the natural ordering of TapeVolumeGroupInfo; a
        // non-success page returns early and unsorted.
        ArrayList<TapeVolumeGroupInfo> tapeVolumeGroups = null;
        tapeVolumeGroups = new ArrayList<TapeVolumeGroupInfo>();

        TapeVolumeGroupInfo tapeVolumeGroupInfo = new TapeVolumeGroupInfo();
        tapeVolumeGroupInfo.setClusterName(clusterName);
        tapeVolumeGroupInfo.setTapeGroupName(tapeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        int receivedCount = 0;

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        do {

            receivedCount = 0;

            String msgOut = tapeGroupMessage.prepareTapeVolumeGroupGetReq(tapeVolumeGroupInfo,
                    SMEOperationEnum.SME___OP___GET___NEXT,
                    Limits.MAX_TAPE_VOLUME_GROUPS_IN_REQUEST);
            String msgIn = null;
            try {
                msgIn = smeXmlHandler.sendReceive(msgOut);
            } catch (SMEException se) {
                _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
            }
            if (msgIn != null) {
                SMEMessage smeMessage = tapeGroupMessage
                        .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                if (smeMessage.getMsg_Header().isIS_Resp()) {
                    if (smeMessage.getMsg_Header().getResponse_Status() != SMEResponseStatusEnum.SME___SUCCESS) {
                        
                        _Logger.warn("Switch returned failure response."); //$NON-NLS-1$
                        return tapeVolumeGroups;
                    }

                    List tapeVolumeGroupList = smeMessage.getTable_Data()
                            .getTapeGroup_Get_Resp().getTape_VolumeGroup();

                    for (Iterator it = tapeVolumeGroupList.iterator(); it.hasNext();) {
                        TapeVolumeGroupInfo tvg = new TapeVolumeGroupInfo();
                        SMETapeVolumeGroupObject tapeVolumeGroupObject = (SMETapeVolumeGroupObject) it
                                .next();
                        SMETapeVolumeGroupIndex index = tapeVolumeGroupObject.getIndex();

                        tvg.setClusterName(index.getCluster_Name());
                        tvg.setTapeGroupName(index.getTape_BackupGroup_Name());
                        tvg.setVolumeGroupName(index.getTape_VolumeGroup_Name());
                        tvg.setStatus(TapeVolumeGroupStatusEnum.Active);

                        tapeVolumeGroups.add(tvg);
                        tapeVolumeGroupInfo.setClusterName(tvg.getClusterName());
                        tapeVolumeGroupInfo.setTapeGroupName(tvg.getTapeGroupName());
                        tapeVolumeGroupInfo.setVolumeGroupName(tvg.getVolumeGroupName());
                        receivedCount++;
                    }
                }
            } else {
                break;
            }
        } while (receivedCount == Limits.MAX_TAPE_VOLUME_GROUPS_IN_REQUEST);
        Collections.sort(tapeVolumeGroups);

        return tapeVolumeGroups;
    }

    /**
     * Volume listing is not read from the switch; it is passed to the cluster's KMC facade. When
     * no facade is available, this method throws SMEKMCCommunicationException instead of returning
     * a failure status.
     */
    public TapeVolumes getTapeVolumeInfoList(SMEContext ctx, String clusterName, String tapeGroupName,
            String volumeGroupName) throws SMEException {

        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

        if (ckmcBean != null) {
            return ckmcBean.getTapeVolumeInfoList(ctx, clusterName, tapeGroupName, volumeGroupName);
        } else {
            throw new SMEKMCCommunicationException(
                    "Failed to get information about volumes. Unable to access KMC server");
        }
    }

    /**
     * Delete a tape device.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param tapeDeviceName
     * @return
     */
    public OperationStatus deleteTapeDevice(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeDeviceName) {
        // Builds a device key from the three names and sends DELETE_TAPE_DEVICE. Unlike the group
        // and volume group deletes, it has no cluster status check, no KMC fallback and no
        // replication cleanup.
        OperationStatus ret = new OperationStatus();

        TapeDeviceInfo tapeGroupDeviceInfo = new TapeDeviceInfo();
        tapeGroupDeviceInfo.setClusterName(clusterName);
        tapeGroupDeviceInfo.setTapeGroupName(tapeGroupName);
        tapeGroupDeviceInfo.setDeviceName(tapeDeviceName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeDeviceSetReq(tapeGroupDeviceInfo,
                SMEOpcodeEnum.DELETE___TAPE___DEVICE);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to delete Tape Device: " //$NON-NLS-1$
                            + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to delete Tape Device: " //$NON-NLS-1$
                        + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to delete Tape Device: " //$NON-NLS-1$
                        + tapeGroupDeviceInfo.getDeviceName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
            }
        } else {
            String logMsg = "Failed to delete Tape Device: " //$NON-NLS-1$
                    + tapeGroupDeviceInfo.getDeviceName() + ". Unable to communicate with switch."; //$NON-NLS-1$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;

    }

    /**
     * Delete a tape group.
     * Fails if the switch is offline. An active tape group is deleted on the
     * switch, otherwise the deletion is done on the KMC.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @return
     */
    public OperationStatus deleteTapeGroup(SMEContext ctx, String clusterName, String tapeGroupName) {
        // Chooses where the delete happens. An Offline cluster fails at once. An Online cluster
        // reads the group from the switch: if it is Active there, deleteOnlineTapeGroup removes it
        // on the switch, otherwise the KMC facade deletes it. Any other cluster status goes
        // straight to the KMC. A Success from either path then removes replication relationships
        // in both directions.
        OperationStatus ret = new OperationStatus();

        // switch must be available
        if (ctx.getClusterStatus() == ClusterStatusEnum.Offline) {
            String logMsg = "Failed to delete Tape  Group " + tapeGroupName + " in cluster " //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                    + clusterName + ". " + "Unable to communicate with switch."; //$NON-NLS-1$ //$NON-NLS-2$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
            return ret;
        }

        // first query the Tape Group status
        if (ctx.getClusterStatus() == ClusterStatusEnum.Online) {
            // getTapeGroup does not return null. The branch depends on its Active status, which it
            // sets only when the switch returned the group.
            TapeGroupInfo tapeGroupInfo = getTapeGroup(ctx, clusterName, tapeGroupName);
            // look at status
            if ((tapeGroupInfo != null) && (tapeGroupInfo.getStatus() == TapeGroupStatusEnum.Active)) {
                ret = deleteOnlineTapeGroup(ctx, clusterName, tapeGroupName);
            } else {

                CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

                if (ckmcBean != null) {
                    ret = ckmcBean.deleteTapeGroup(ctx, clusterName, tapeGroupName);
                } else {
                    String logMsg = "Failed to delete Tape Group " + tapeGroupName + " in cluster " //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                            + clusterName + ". Unable to communicate with KMC."; //$NON-NLS-1$
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusEnum.Failure, logMsg);
                }
            }
        } else {
            // cluster status neither online nor offline so just try to delete it from the kmc
            CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

            if (ckmcBean != null) {
                ret = ckmcBean.deleteTapeGroup(ctx, clusterName, tapeGroupName);
            } else {
                String logMsg = "Failed to delete Tape Group " + tapeGroupName + " in cluster " //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                        + clusterName + ". Unable to communicate with KMC."; //$NON-NLS-1$
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
            }
        }

        // Both cleanup calls pass a null volume group name, and their statuses are ignored, so a
        // cleanup failure does not change the Success that is returned.
        if (ret.getStatus() == OperationStatusEnum.Success) {

            // delete all replication relationships where this group
            // is either the source or destination this is called specifically
            // after the tape group has been deleted from the switch and KMC
            deleteSrcReplicationRelationship(ctx, clusterName, tapeGroupName, null);
            deleteDestReplicationRelationship(ctx, clusterName, tapeGroupName, null);
        }
        return ret;

    }

    /**
     * Delete a tape group from the switch.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @return
     */
    public OperationStatus deleteOnlineTapeGroup(SMEContext ctx, String clusterName,
            String tapeGroupName) {
        // Sends DELETE_TAPE_GROUP to the master switch without checking cluster status or touching
        // replication relationships. deleteTapeGroup wraps it with those steps, so calling this
        // method directly skips the cleanup.
        OperationStatus ret = new OperationStatus();

        TapeGroupInfo tapeGroupInfo = new TapeGroupInfo();
        tapeGroupInfo.setClusterName(clusterName);
        tapeGroupInfo.setTapeGroupName(tapeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeGroupSetReq(tapeGroupInfo,
                SMEOpcodeEnum.DELETE___TAPE___GROUP);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to delete Tape Group: " //$NON-NLS-1$
                            + tapeGroupInfo.getTapeGroupName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to delete Tape Group: " //$NON-NLS-1$
                        + tapeGroupInfo.getTapeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to delete Tape Group: " //$NON-NLS-1$
                        + tapeGroupInfo.getTapeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
            }
        } else {
            String logMsg = "Failed to delete Tape Group: " //$NON-NLS-1$
                    + tapeGroupInfo.getTapeGroupName() + ". Unable to communicate with switch."; //$NON-NLS-1$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;

    }

    /**
     * Delete a tape volume on the switch.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param tapeVolumeGroupName
     * @param barCode
     * @return
     */
    public OperationStatus deleteTapeVolume(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName, String barCode) {
        // Sends DELETE_TAPE_VOLUME for one barcode within a volume group, and failure messages
        // name the barcode. Like deleteTapeDevice, it neither checks cluster status nor calls the
        // KMC.
        OperationStatus ret = new OperationStatus();

        TapeVolumeInfo tapeVolumeInfo = new TapeVolumeInfo();
        tapeVolumeInfo.setClusterName(clusterName);
        tapeVolumeInfo.setTapeGroupName(tapeGroupName);
        tapeVolumeInfo.setVolumeGroupName(tapeVolumeGroupName);
        tapeVolumeInfo.setBarCode(barCode);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeVolumeSetReq(tapeVolumeInfo,
                SMEOpcodeEnum.DELETE___TAPE___VOLUME);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to delete Tape Volume: " //$NON-NLS-1$
                            + tapeVolumeInfo.getBarCode() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to delete Tape Volume: " //$NON-NLS-1$
                        + tapeVolumeInfo.getBarCode() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to delete Tape Volume: " //$NON-NLS-1$
                        + tapeVolumeInfo.getBarCode() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
            }
        } else {
            String logMsg = "Failed to delete Tape Volume: " //$NON-NLS-1$
                    + tapeVolumeInfo.getBarCode() + ". Unable to communicate with switch."; //$NON-NLS-1$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;

    }

    /**
     * First of four thin KMC wrappers. Each looks up the facade for clusterName and returns the
     * facade's status, or a Failure naming the cluster when no facade is available. None of them
     * sends a switch request.
     */
    public OperationStatus deleteActiveTapeVolume(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName, String barCode, String guid) {

        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

        if (ckmcBean != null) {
            ret = ckmcBean.deleteActiveTapeVolume(ctx, clusterName, tapeGroupName,
                    tapeVolumeGroupName, barCode, guid);
        } else {
            String logMsg = "Failed to access KMC server for Cluster " + clusterName; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;

    }

    /**
     * Passes the barcode and key GUID unchanged to the facade's purge of an active volume; only
     * the facade lookup and the failure status are handled here.
     */
    public OperationStatus purgeActiveTapeVolume(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName, String barCode, String guid) {

        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

        if (ckmcBean != null) {
            ret = ckmcBean.purgeActiveTapeVolume(ctx, clusterName, tapeGroupName,
                    tapeVolumeGroupName, barCode, guid);
        } else {
            String logMsg = "Failed to access KMC server for Cluster " + clusterName; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /**
     * Same wrapper shape for archived volumes; the facade decides what is purged, and this method
     * only reports a missing facade.
     */
    public OperationStatus purgeArchivedTapeVolume(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName, String barCode, String guid) {

        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

        if (ckmcBean != null) {
            ret = ckmcBean.purgeArchivedTapeVolume(ctx, clusterName, tapeGroupName,
                    tapeVolumeGroupName, barCode, guid);
        } else {
            String logMsg = "Failed to access KMC server for Cluster " + clusterName; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /**
     * Purges one volume group key by GUID through the facade; no barcode is involved, and a
     * missing facade gives the same 'Failed to access KMC server' status as the other wrappers.
     */
    public OperationStatus purgeTapeVolumeGroupKey(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName, String guid) {

        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

        if (ckmcBean != null) {
            ret = ckmcBean.purgeTapeVolumeGroupKey(ctx, clusterName, tapeGroupName,
                    tapeVolumeGroupName, guid);
        } else {
            String logMsg = "Failed to access KMC server for Cluster " + clusterName; //$NON-NLS-1$
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }
        return ret;
    }

    /**
     * Delete the specific tape volume group.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param tapeVolumeGroupName
     * @return
     */

    public OperationStatus deleteTapeVolumeGroup(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName) {
        // An Offline cluster fails at once. When the cluster is Online and the context marks the
        // tape group Active, the volume group is read from the switch and, if Active there,
        // deleted on the switch. In every other case the KMC facade deletes it. A Success then
        // removes replication relationships naming this volume group in either direction, and
        // their results are ignored.
        OperationStatus ret = new OperationStatus();

        // switch must be available
        if (ctx.getClusterStatus() == ClusterStatusEnum.Offline) {
            String logMsg = "Failed to delete Tape Volume Group: " //$NON-NLS-1$
                    + tapeVolumeGroupName + " in Tape Group " + tapeGroupName + " in cluster " //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                    + clusterName + ". " //$NON-NLS-1$
                    + "Unable to communicate with switch."; //$NON-NLS-1$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
            return ret;
        }

        // cluster online
        if ((ctx.getClusterStatus() == ClusterStatusEnum.Online)
                && (ctx.getTapeGroupStatus() == TapeGroupStatusEnum.Active)) {

            // get the key status
            TapeVolumeGroupInfo tapeVolumeGroupInfo = this.getTapeVolumeGroup(ctx, clusterName,
                    tapeGroupName, tapeVolumeGroupName);

            // we need to check key status
            if ((tapeVolumeGroupInfo != null)
                    && (tapeVolumeGroupInfo.getStatus() == TapeVolumeGroupStatusEnum.Active)) {

                // Reached only when getTapeVolumeGroup saw the group on the switch; its status
                // never becomes null here, because that method always returns an object.
                ret = deleteOnlineTapeVolumeGroup(ctx, clusterName, tapeGroupName,
                        tapeVolumeGroupName);
            } else {
                CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

                if (ckmcBean != null) {
                    ret = ckmcBean.deleteTapeVolumeGroup(ctx, clusterName, tapeGroupName,
                            tapeVolumeGroupName);
                } else {
                    String logMsg = "Failed to delete Tape Volume Group: " //$NON-NLS-1$
                            + tapeVolumeGroupName + " in Tape Group " + tapeGroupName //$NON-NLS-1$
                            + " in cluster " + clusterName + ". " //$NON-NLS-1$//$NON-NLS-2$
                            + "Unable to communicate with KMC."; //$NON-NLS-1$
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusEnum.Failure, logMsg);
                }
            }

        } else {

            CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

            if (ckmcBean != null) {
                ret = ckmcBean.deleteTapeVolumeGroup(ctx, clusterName, tapeGroupName,
                        tapeVolumeGroupName);
            } else {
                String logMsg = "Failed to delete Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupName + " in Tape Group " + tapeGroupName //$NON-NLS-1$
                        + " in cluster " + clusterName + ". " //$NON-NLS-1$//$NON-NLS-2$
                        + "Unable to communicate with KMC."; //$NON-NLS-1$
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);

            }
        }

        if (ret.getStatus() == OperationStatusEnum.Success) {
            
            // delete all replication relationships where this group
            // is either the source or destination this is called specifically
            // after the tape volume group has been deleted from the switch and KMC
            deleteSrcReplicationRelationship(ctx, clusterName, tapeGroupName, tapeVolumeGroupName);
            deleteDestReplicationRelationship(ctx, clusterName, tapeGroupName, tapeVolumeGroupName);
        }        
        

        return ret;
    }

    /**
     * Rotate the keys for the given volume group.  this will only work
     * if the switch is available and the key is in active status.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param tapeVolumeGroupName
     * @return
     */
    public OperationStatus rekeyTapeVolumeGroup(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName) {
        // Rotates a volume group's key through one REKEY request on the switch. The cluster must
        // be Online and the context's tape group status Active. The group is then read with
        // getTapeVolumeGroup, and only an Active result is rekeyed, using the fetched object as
        // the request body. Every other case fails with the 'deactivated volumegroup key' message,
        // clusters whose status is neither Online nor Offline included.
        OperationStatus ret = new OperationStatus();

        // switch must be available
        if (ctx.getClusterStatus() == ClusterStatusEnum.Offline) {
            // The offline case sets status and description directly and, unlike the other failures
            // in this method, writes nothing to the log.
            ret.setStatus(OperationStatusEnum.Failure);
            ret.setDescription("Failed to rotate keys for Tape Volume Group: switch communication failed."); //$NON-NLS-1$
            return ret;
        }

        // cluster online
        if ((ctx.getClusterStatus() == ClusterStatusEnum.Online)
                && (ctx.getTapeGroupStatus() == TapeGroupStatusEnum.Active)) {

            // get the key status
            TapeVolumeGroupInfo tapeVolumeGroupInfo = this.getTapeVolumeGroup(ctx, clusterName,
                    tapeGroupName, tapeVolumeGroupName);

            // we need to check key status
            if ((tapeVolumeGroupInfo != null)
                    && (tapeVolumeGroupInfo.getStatus() == TapeVolumeGroupStatusEnum.Active)) {
                TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

                String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

                SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                        ctx.getUserName(), ctx.getPassword());

                // The request is built from the fetched info, not from the names alone, so it
                // carries the qualifier and key GUIDs that getTapeVolumeGroup read from the
                // switch.
                String msgOut = tapeGroupMessage.prepareTapeVolumeGroupSetReq(tapeVolumeGroupInfo,
                        SMEOpcodeEnum.REKEY___TAPE___VOLUME___GROUP);
                String msgIn = null;
                try {
                    msgIn = smeXmlHandler.sendReceive(msgOut);
                } catch (SMEException se) {
                    _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
                }
                if (msgIn != null) {
                    SMEMessage smeMessage = tapeGroupMessage
                            .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
                    try {
                        if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                            ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                                    .getMsg_Header().getResponse_Status()));
                            ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());

                        } else {
                            String logMsg = "Failed to rotate keys for Tape Volume Group: " //$NON-NLS-1$
                                    + tapeVolumeGroupInfo.getVolumeGroupName()
                                    + ". Error: " //$NON-NLS-1$
                                    + smeMessage.getMsg_Header().getResponse_Status_Desc();
                            _Logger.warn(logMsg);
                            ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                                    .getMsg_Header().getResponse_Status()), logMsg);

                        }
                    } catch (SMEInvalidMessageException se) {
                        String logMsg = "Failed to rotate keys for Tape Volume Group: " //$NON-NLS-1$
                                + tapeVolumeGroupInfo.getVolumeGroupName()
                                + ". Error: " //$NON-NLS-1$
                                + se.getMessage();
                        _Logger.warn(logMsg);
                        ret.set(OperationStatusEnum.Failure, logMsg);
                    } catch (SMEException se) {
                        String logMsg = "Failed to rotate keys for Tape Volume Group: " //$NON-NLS-1$
                                + tapeVolumeGroupInfo.getVolumeGroupName()
                                + ". Error: " //$NON-NLS-1$
                                + se.getMessage();
                        _Logger.warn(logMsg);
                        ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                                .getMsg_Header().getResponse_Status()), logMsg);
                    }
                } else {
                    String logMsg = "Failed to rotate keys for Tape Volume Group: " //$NON-NLS-1$
                            + tapeVolumeGroupInfo.getVolumeGroupName()
                            + ". Unable to communicate with switch."; //$NON-NLS-1$
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusEnum.Failure, logMsg);
                }
            } else {
                // The volume group was not reported Active by the switch, so no request is sent.
                String logMsg = "Rotating keys for deactivated volumegroup key is not allowed."; //$NON-NLS-1$
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
            }
        } else {
            String logMsg = "Rotating keys for deactivated volumegroup key is not allowed."; //$NON-NLS-1$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;
    }

    /**
     * Delete the specific tape volume group from the switch.
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param tapeVolumeGroupName
     * @return
     */
    public OperationStatus deleteOnlineTapeVolumeGroup(SMEContext ctx, String clusterName,
            String tapeGroupName, String tapeVolumeGroupName) {
        // Sends DELETE_TAPE_VOLUME_GROUP keyed only by the three names. deleteTapeVolumeGroup
        // calls it for groups that are Active on the switch and runs the replication cleanup
        // afterwards.
        OperationStatus ret = new OperationStatus();

        TapeVolumeGroupInfo tapeVolumeGroupInfo = new TapeVolumeGroupInfo();
        tapeVolumeGroupInfo.setClusterName(clusterName);
        tapeVolumeGroupInfo.setTapeGroupName(tapeGroupName);
        tapeVolumeGroupInfo.setVolumeGroupName(tapeVolumeGroupName);

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP,
                ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeVolumeGroupSetReq(tapeVolumeGroupInfo,
                SMEOpcodeEnum.DELETE___TAPE___VOLUME___GROUP);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {

                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
                } else {
                    String logMsg = "Failed to delete Tape Volume Group: " //$NON-NLS-1$
                            + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);
                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to delete Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);
            } catch (SMEException se) {
                String logMsg = "Failed to delete Tape Volume Group: " //$NON-NLS-1$
                        + tapeVolumeGroupInfo.getVolumeGroupName() + ". Error: " //$NON-NLS-1$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
            }
        } else {
            String logMsg = "Failed to delete Tape Volume Group: " //$NON-NLS-1$
                    + tapeVolumeGroupInfo.getVolumeGroupName()
                    + ". Unable to communicate with switch."; //$NON-NLS-1$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;

    }

    /**
     * Delete the path from a specific TapeDevice in a Tape Group.
     * @param ctx
     * @param tapeDevicePathInfo
     * @return
     */
    public OperationStatus deleteTapeDevicePath(SMEContext ctx,
            TapeDevicePathInfo tapeDevicePathInfo) {
        // Mirrors addTapeDevicePath, differing only in the DELETE_TAPE_PATH opcode and the
        // 'delete' wording of its messages, which separate the device name from the error with a
        // comma.
        OperationStatus ret = new OperationStatus();

        TapeGroupMessage tapeGroupMessage = new TapeGroupMessage();

        String masterSwitchIP = getSMEClusterMaster(ctx, tapeDevicePathInfo.getClusterName());

        SmeXmlHandler smeXmlHandler = new SmeXmlHandler(tapeDevicePathInfo.getClusterName(),
                masterSwitchIP, ctx.getUserName(), ctx.getPassword());
        String msgOut = tapeGroupMessage.prepareTapeDevicePathSetReq(tapeDevicePathInfo,
                SMEOpcodeEnum.DELETE___TAPE___PATH);
        String msgIn = null;
        try {
            msgIn = smeXmlHandler.sendReceive(msgOut);
        } catch (SMEException se) {
            _Logger.warn("Failed to send message to switch " + se.getMessage()); //$NON-NLS-1$
        }
        if (msgIn != null) {
            SMEMessage smeMessage = tapeGroupMessage
                    .parseSMETapeGroupResponse(new ByteArrayInputStream(msgIn.getBytes()));
            try {
                if (tapeGroupMessage.analyzeResponse(smeMessage)) {
                    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage
                            .getMsg_Header().getResponse_Status()));
                    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());

                } else {
                    String logMsg = "Failed to delete Path Tape Device: " //$NON-NLS-1$
                            + tapeDevicePathInfo.getTapeDeviceName() + ", " + "Error: " //$NON-NLS-1$//$NON-NLS-2$
                            + smeMessage.getMsg_Header().getResponse_Status_Desc();
                    _Logger.warn(logMsg);
                    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                            .getResponse_Status()), logMsg);

                }
            } catch (SMEInvalidMessageException se) {
                String logMsg = "Failed to delete Path Tape Device: " //$NON-NLS-1$
                        + tapeDevicePathInfo.getTapeDeviceName() + ", " + "Error: " //$NON-NLS-1$ //$NON-NLS-2$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusEnum.Failure, logMsg);

            } catch (SMEException se) {
                String logMsg = "Failed to delete Path Tape Device: " //$NON-NLS-1$
                        + tapeDevicePathInfo.getTapeDeviceName() + ", " + "Error: " //$NON-NLS-1$//$NON-NLS-2$
                        + se.getMessage();
                _Logger.warn(logMsg);
                ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header()
                        .getResponse_Status()), logMsg);
            }
        } else {
            String logMsg = "Failed to delete Path Tape Device: " //$NON-NLS-1$
                    + tapeDevicePathInfo.getTapeDeviceName()
                    + ". Unable to communicate with switch."; //$NON-NLS-1$
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);

        }
        return ret;
    }

    /**
     * Export the key for a specific volume group.
     * @param ctx
     * @param clusterId
     * @param tapeVolumeGroup
     * @param password
     * @return
     * @throws SMEException
     */
    public byte[] doExport(SMEContext ctx, String clusterId, TapeVolumeGroupInfo tapeVolumeGroup,
            String password) throws SMEException {

        // get key info
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        // The facade is chosen by the context's cluster name, while clusterId is passed through to
        // the export untouched. With no facade the method throws SMEProcessingException instead of
        // returning a status, so the caller gets no bytes.
        if (ckmcBean != null) {
            return ckmcBean.doExport(ctx, clusterId, tapeVolumeGroup, password);
        } else {
            String logMsg = "Export Failed. " + "Failed to access KMC server " + "for Cluster "//$NON-NLS-1$//$NON-NLS-2$
                    + ctx.getCluster().getClusterName();
            _Logger.warn(logMsg);
            throw new SMEProcessingException(logMsg);
        }

    }

    /**
     * Same as doExport, with a FilterInfo passed through unread to the facade's filtered export; a
     * missing facade throws the same SMEProcessingException.
     */
    public byte[] doExportFilter(SMEContext ctx, String clusterId,
            TapeVolumeGroupInfo tapeVolumeGroup, String password, FilterInfo filter)
            throws SMEException {

        // get key info
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        if (ckmcBean != null) {
            return ckmcBean.doExportFilter(ctx, clusterId, tapeVolumeGroup, password, filter);
        } else {
            String logMsg = "Export Failed. " + "Failed to access KMC server " + "for Cluster "//$NON-NLS-1$//$NON-NLS-2$
                    + ctx.getCluster().getClusterName();
            _Logger.warn(logMsg);
            throw new SMEProcessingException(logMsg);
        }

    }
    
    /**
     * Import returns a status instead of throwing. The facade's result is returned directly, and
     * only a missing facade leads to the Failure built below.
     */
    public OperationStatus doImport(SMEContext ctx, TapeVolumeGroupInfo tapeVolumeGroup,
            ImportObject importObject, String password) {
        OperationStatus ret = new OperationStatus();

        // get key info
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        if (ckmcBean != null) {
            return ckmcBean.doImport(ctx, tapeVolumeGroup, importObject, password);
        } else {

            String logMsg = "Import Failed. " + "Failed to access KMC server " + "for Cluster " //$NON-NLS-1$//$NON-NLS-2$
                    + ctx.getCluster().getClusterName();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
        }

        return ret;
    }

    /**
     * Renames every entry of tapeInfoList to 'td' followed by a number, counting on from how many
     * devices the tape group already has on the switch. For example, with 3 existing devices, a
     * list of 2 tapes gets td3 and td4. The list is changed in place and returned, and any names
     * already on the entries are replaced.
     */
    public ArrayList<TapeInfo> tapeDeviceNameFix(SMEContext ctx, String tapeGroupName,
            ArrayList<TapeInfo> tapeInfoList) {
        // The count costs a full paged device read of the group in the context's cluster. If that
        // read stops early, the count, and so the numbering, starts lower.
        int id = getTapeDeviceTreeNodes(ctx,tapeGroupName).size();
        for (Iterator iter = tapeInfoList.iterator(); iter.hasNext();) {
            TapeInfo ti = (TapeInfo) iter.next();
            ti.setTapeDeviceName("td" + (id++));
        }
        return tapeInfoList;
    }

    /**
     * Keys come only from the KMC. With no facade an empty list is returned, which the caller
     * cannot tell apart from a group that has no keys.
     */
    @Override
    public ArrayList<KeyInfo> getTapeVolumeGroupKeyList(SMEContext ctx,
            String clusterName, String tapeGroupName, String volumeGroupName) {
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);

        if (ckmcBean != null) {
            return ckmcBean.getTapeVolumeGroupKeyList(ctx, clusterName, tapeGroupName, volumeGroupName);
        }
        return new ArrayList<KeyInfo>();

    }

    /**
     * Rekeys every volume group of the context's cluster. It first gathers all tape groups and,
     * for each, all volume groups, then calls rekeyTapeVolumeGroup on each in turn. ret starts as
     * Success and is replaced by each failing group's status, so the last failure is returned.
     * With no volume groups at all the result is Success.
     */
    @Override
    public OperationStatus rekeyVolumeGroups(SMEContext ctx) {
        OperationStatus ret = new OperationStatus();
        ret.setStatus(OperationStatusEnum.Success);

        ArrayList<TapeVolumeGroupInfo> volumeGroups = new ArrayList<TapeVolumeGroupInfo>();

        ArrayList<TapeGroupInfo> tapeGroups = getTapeGroupInfoList(ctx,
                ctx.getCluster().getClusterName());

        for (TapeGroupInfo tgi : tapeGroups) {
            ArrayList<TapeVolumeGroupInfo> vgs = getTapeVolumeGroupInfoList(ctx, tgi.getClusterName(), tgi.getTapeGroupName());
            volumeGroups.addAll(vgs);
        }
        
        for (TapeVolumeGroupInfo tvgi : volumeGroups) {
            // rekeyTapeVolumeGroup refuses to run unless the context's tape group status is
            // Active, so it is forced to Active before each call; this changes the caller's
            // context, which stays Active afterwards. The cluster status in ctx must still be
            // Online for any rekey to run.
            ctx.setTapeGroupStatus(TapeGroupStatusEnum.Active);
            OperationStatus vgStatus = this.rekeyTapeVolumeGroup(ctx, tvgi.getClusterName(), tvgi.getTapeGroupName(), tvgi.getVolumeGroupName());
            // A failed rekey is logged and kept in ret. The loop goes on to the next volume group,
            // and a later success does not replace the failure.
            if (vgStatus.getStatus() != OperationStatusEnum.Success) {
                ret = vgStatus;
                _Logger.warn(" Failed to re-key Tape Volume Group " + tvgi.getVolumeGroupName()
                        + " in Tape Group " + tvgi.getTapeGroupName() + " in cluster "
                        + tvgi.getClusterName());

            } else {
                _Logger.warn(" Re-keyed Tape Volume Group " + tvgi.getVolumeGroupName()
                        + " in Tape Group " + tvgi.getTapeGroupName() + " in cluster "
                        + tvgi.getClusterName());
            }
        }
        return ret;
        
    }

    /**
     * Create a replication relationship between volume groups.
     * @param ctx
     * @param source
     * @param destination
     * @return
     */
    public OperationStatus createReplicationRelationship(SMEContext ctx,
            TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination) {
        // Relationships exist only in the KMC. The source and destination are passed to the facade
        // of the context's cluster, and no switch request is made.
        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        if (ckmcBean != null) {
            ret = ckmcBean.createReplicationRelationship(ctx, source, destination);
        } else {
            String logMsg = "Failed to create replication relationship. "
                    + "Failed to access KMC server for Cluster " 
                    + ctx.getCluster().getClusterName();
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;
    }

    /**
     * Delete the replication relationship.
     * @param ctx
     * @param source
     * @param destination
     * @return
     */
    public OperationStatus deleteReplicationRelationship(SMEContext ctx,
            TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination) {
        // Deletes one relationship through the same facade lookup, keyed by the context's cluster
        // rather than by the source or destination cluster.
        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        if (ckmcBean != null) {
            ret = ckmcBean.deleteReplicationRelationship(ctx, source, destination);
        } else {
            String logMsg = "Failed to delete replication relationship. "
                    + "Failed to access KMC server for Cluster " 
                    + ctx.getCluster().getClusterName();
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;
    }

    /**
     * delete all outbound replication relationship
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param tapeVolumeGroupName
     * @return
     */
    private OperationStatus deleteSrcReplicationRelationship(SMEContext ctx,
            String clusterName, String tapeGroupName, String tapeVolumeGroupName) {
        // Called by deleteTapeGroup, with a null volume group name, and by deleteTapeVolumeGroup
        // after they succeed. Both callers ignore the status, so a missing facade only shows up in
        // the log.
        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        if (ckmcBean != null) {
            ret = ckmcBean.deleteSrcReplicationRelationship(ctx, clusterName, tapeGroupName, tapeVolumeGroupName);
        } else {
            String logMsg = "Failed to delete replication relationship from cluster "
                    + clusterName + " Tape Group " + tapeGroupName
                    + " Tape Volume Group Name " + tapeVolumeGroupName
                    + ". Failed to access KMC server"; 
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;
    }
    
    /**
     * Delete all inbound replication relationships for this object
     * @param ctx
     * @param clusterName
     * @param tapeGroupName
     * @param tapeVolumeGroupName
     * @return
     */
    private OperationStatus deleteDestReplicationRelationship(SMEContext ctx,
            String clusterName, String tapeGroupName, String tapeVolumeGroupName) {
        // Inbound counterpart of the outbound cleanup, with the same facade lookup by the
        // context's cluster and the same logged-only failure.
        OperationStatus ret = new OperationStatus();
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        if (ckmcBean != null) {
            ret = ckmcBean.deleteDestReplicationRelationship(ctx, clusterName, tapeGroupName, tapeVolumeGroupName);
        } else {
            String logMsg = "Failed to delete replication relationship to cluster "
                    + clusterName + " Tape Group " + tapeGroupName
                    + " Tape Volume Group Name " + tapeVolumeGroupName 
                    + ". Failed to access KMC server"; 
            _Logger.warn(logMsg);
            ret.set(OperationStatusEnum.Failure, logMsg);
        }
        return ret;
    }
    
    public ArrayList<SMEReplicationRelationship> getReplicationRelationships(SMEContext ctx, 
            TapeVolumeGroupInfo source) {
        
        // Returns null, not an empty list, when the facade is missing, so callers must check for
        // null. The facade is chosen by the context's cluster, not by the source group's cluster.
        ArrayList<SMEReplicationRelationship> list = null;
        
        CKMCFacade ckmcBean = getCKMCBean(ctx, ctx.getCluster().getClusterName());

        if (ckmcBean != null) {
            list = ckmcBean.getReplicationRelationships(source);
        } else {
            String logMsg = "Failed to get replication relationship. "
                    + "Failed to access KMC server for Cluster " 
                    + ctx.getCluster().getClusterName();
            _Logger.warn(logMsg);
        }
        return list;
        
    }
    
    /**
     * Prepares a master key rekey and returns the state object that the other overload advances.
     * It takes the new master key GUID from the cluster info, picks the old GUID (either given or
     * found on the cluster's smartcards one version below the current), counts tape keys wrapped
     * by the old GUID, and sets the state to Initializing. Early failures return with state None;
     * the final consistency check fails after the state has become Initializing.
     */
    @Override
    public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, String masterKeyGuid) {
        MasterkeyRekeyInfo stateMgr = new MasterkeyRekeyInfo();
        String clusterName = ctx.getCluster().getClusterName();
        // The cluster name followed by a colon and a percent sign, used as the entity index
        // argument for both key queries below.
        String entityIndexWC =clusterName+":%";
        String currentMasterKeyGuid=null;
        
        stateMgr = new MasterkeyRekeyInfo();
        stateMgr.setState(MasterkeyRekeyStateEnum.None);
        
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
        if (ckmcBean == null) {
            String logMsg = "KMC server access failed for Cluster " + clusterName; //$NON-NLS-1$
            OperationStatus ret = new OperationStatus();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            stateMgr.getErrorStatus().add(ret);
            stateMgr.setErrorFlag(true);
            return stateMgr;
        }        

        // The current master key GUID from the cluster info becomes the new GUID. A missing
        // cluster or GUID ends the preparation with an error entry and the error flag set.
        ClusterInfo cluster = clusterBean.getClusterInfo(ctx, clusterName);
        if (cluster != null) {
            currentMasterKeyGuid = cluster.getMasterKeyGuid();
            stateMgr.setNewMasterKeyGUID(currentMasterKeyGuid);
        }
        
        if (currentMasterKeyGuid == null) {
            String logMsg = "Query of new master key for "+clusterName+"failed"; //$NON-NLS-1$
            OperationStatus ret = new OperationStatus();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            stateMgr.getErrorStatus().add(ret);
            stateMgr.setErrorFlag(true);
            return stateMgr;
        }

        // With no old GUID supplied, it is taken from the smartcard records. The version of the
        // record matching the current GUID is found, then a record whose version is one less is
        // chosen. For example, current version 5 selects the GUID of a version 4 record, and with
        // several version 4 records the last one in the list wins. Versions are parsed with
        // Integer.valueOf, so a non-numeric version throws NumberFormatException.
        if (masterKeyGuid == null || masterKeyGuid.length() == 0 ) {
            ArrayList<ClusterSmartcardInfo> cscList = ckmcBean.getClusterSmarcardInfo(clusterName, currentMasterKeyGuid);

            int currentVersion = 0;
            for (ClusterSmartcardInfo csci : cscList) {
                if (csci.getMasterKeyGUID().equals(currentMasterKeyGuid)) {
                    currentVersion = Integer.valueOf(csci.getMasterKeyVersion());
                }
            }
            for (ClusterSmartcardInfo csci : cscList) {
                int thisKeyVersion = Integer.valueOf(csci.getMasterKeyVersion());
                if (thisKeyVersion == (currentVersion - 1)) {
                    masterKeyGuid = csci.getMasterKeyGUID();
                }
            }
        }
        
        stateMgr.setOldMasterKeyGUID(masterKeyGuid);
        
        if (masterKeyGuid == null) {
            String logMsg = "Query of old master key for "+clusterName+"failed.";
            OperationStatus ret = new OperationStatus();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            stateMgr.getErrorStatus().add(ret);
            stateMgr.setErrorFlag(true);
            return stateMgr;
        }

        // Identical old and new GUIDs are added to the error list, and the error flag is set.
        if (masterKeyGuid.equals(currentMasterKeyGuid)) {
            OperationStatus ret = new OperationStatus();
            ret.set(OperationStatusEnum.Failure, "The detected old and new MasterKey GUID's are identical.");
            _Logger.warn(ret.getDescription());
            stateMgr.getErrorStatus().add(ret);
            stateMgr.setErrorFlag(true);
        }

        // An unlocked cluster is only logged at error level; it does not stop the preparation.
        if (cluster.getLockState().equals(ClusterLockEnum.None)) {
            _Logger.error("We should be locked at this point, doesn't seem so.");
        }
        
        // take stock of the work to be done and in progress.
        stateMgr.setTotalActiveKeys(0);
        int archivedKeys;
        
        // Keys wrapped by the old GUID are counted and stored as the total of archived keys; the
        // list itself is used only for its size.
        ArrayList<KeyInfo> wrapKeyList = ckmcBean.getTapeKeysWrappedByGUID(ctx, 
                entityIndexWC, masterKeyGuid);
        
        archivedKeys= wrapKeyList.size();
        stateMgr.setTotalArchivedKeys(archivedKeys);
        _Logger.debug("initial setup returning with count of "+archivedKeys+" wrap keys");

        stateMgr.setState(MasterkeyRekeyStateEnum.Initializing);
        
        // When no key is wrapped by the old GUID, keys wrapped by the new GUID are checked. If any
        // are found, the KMC and master switch are reported as inconsistent, and the object comes
        // back in Initializing with the error flag set and a message to restart.
        if (archivedKeys == 0) {
            ArrayList<KeyInfo> sanityWrapKeyList = ckmcBean.getTapeKeysWrappedByGUID(ctx, 
                    entityIndexWC, currentMasterKeyGuid);
            if (!sanityWrapKeyList.isEmpty()) {
                OperationStatus ret = new OperationStatus();
                ret.set(OperationStatusEnum.Failure, "The KMC and Master Switch are in inconsistent states."
                        + "  You must restart the masterkey rekey process.");
                _Logger.warn(ret.getDescription());
                stateMgr.getErrorStatus().add(ret);
                stateMgr.setErrorFlag(true);
                return stateMgr;
            }
        }
        
        return stateMgr;
    }
    
    /**
     * Advances a prepared rekey by one step per call, so the caller repeats the call until it
     * reaches ArchivedComplete or gets an error. Initializing becomes Active within the same call,
     * and Active rekeys every volume group and ends at ActiveComplete. The next call moves to
     * Archived, clones volume group keys under the old GUID and ends at ArchivedComplete. A call
     * in ArchivedComplete, or in any state not handled here, fails with 'Unexpected state.'
     */
    @Override
    public MasterkeyRekeyInfo masterKeyRekey(SMEContext ctx, MasterkeyRekeyInfo stateMgr) {

        // A null or None state means the preparation never succeeded. A fresh object with state
        // None and one error is returned in place of the caller's object.
        if ((stateMgr == null) || MasterkeyRekeyStateEnum.None.equals(stateMgr.getState())) {
            stateMgr = new MasterkeyRekeyInfo();
            OperationStatus ret = new OperationStatus();
            ret.set(OperationStatusEnum.Failure,  "Failed to initialize object");
            _Logger.error(ret.getDescription());
            stateMgr.getErrorStatus().add(ret);
            stateMgr.setState(MasterkeyRekeyStateEnum.None);
            stateMgr.setErrorFlag(true);
            return stateMgr;
        }
        // The error flag and error status from the previous step are cleared before this step
        // runs.
        stateMgr.setErrorFlag(false);
        stateMgr.setErrorStatus(null);

        String clusterName = ctx.getCluster().getClusterName();
        String entityIndexWC =clusterName+":%";
        // Both GUIDs come only from the state object filled by the preparing overload. The old one
        // is read here only for the log line; the clone step reads it again from stateMgr.
        String currentMasterKeyGuid = stateMgr.getNewMasterKeyGUID();
        String masterKeyGuid = stateMgr.getOldMasterKeyGUID();

        _Logger.debug("masterKeyRekey - entry for cluster " + clusterName +" rewrapping from old guid "
                + masterKeyGuid +" to new guid " +  currentMasterKeyGuid);

        System.currentTimeMillis();
        
        _Logger.debug("masterKeyRekey state: "  + stateMgr.getState());
        currentMasterKeyGuid = stateMgr.getNewMasterKeyGUID();
        if (currentMasterKeyGuid == null) {
            String logMsg = "Missing new master key, suggest retry" ; //$NON-NLS-1$
            OperationStatus ret = new OperationStatus();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            stateMgr.getErrorStatus().add(ret);
            stateMgr.setErrorFlag(true);
            return stateMgr;
        }


        // The facade is only checked for presence. The steps below work through rekeyVolumeGroups
        // and clusterBean, not through this facade.
        CKMCFacade ckmcBean = getCKMCBean(ctx, clusterName);
        if (ckmcBean == null) {
            String logMsg = "KMC server access failed for Cluster " + clusterName; //$NON-NLS-1$
            OperationStatus ret = new OperationStatus();
            ret.set(OperationStatusEnum.Failure, logMsg);
            _Logger.warn(logMsg);
            stateMgr.getErrorStatus().add(ret);
            stateMgr.setErrorFlag(true);
            return stateMgr;
        }      

        if (MasterkeyRekeyStateEnum.Initializing.equals(stateMgr.getState())) {
            stateMgr.setState(MasterkeyRekeyStateEnum.Active);
        }
        
        if (MasterkeyRekeyStateEnum.Active.equals(stateMgr.getState())) {
            // A failed volume group rekey leaves the state at Active, so the next call rekeys
            // every volume group again, including those that already succeeded.
            OperationStatus rekeyStatus = rekeyVolumeGroups(ctx);
            if (!OperationStatusEnum.Success.equals(rekeyStatus.getStatus())) {
                _Logger.warn(rekeyStatus.getDescription());
                stateMgr.getErrorStatus().add(rekeyStatus);
                stateMgr.setErrorFlag(true);
                return stateMgr;
            }
            _Logger.info("finished with active keys lets return");
            stateMgr.setState(MasterkeyRekeyStateEnum.ActiveComplete);
            return stateMgr;
        }
        
        if (MasterkeyRekeyStateEnum.ActiveComplete.equals(stateMgr.getState())) {
            stateMgr.setState(MasterkeyRekeyStateEnum.Archived);
        }
                
        if (MasterkeyRekeyStateEnum.Archived.equals(stateMgr.getState())) {
            // A failed clone leaves the state at Archived, so the next call retries only the clone
            // step.
            OperationStatus cloneStatus = clusterBean.cloneVolumeGroupKeys(ctx, stateMgr.getOldMasterKeyGUID());
            if (!OperationStatusEnum.Success.equals(cloneStatus.getStatus())) {
                _Logger.warn(cloneStatus.getDescription());
                stateMgr.getErrorStatus().add(cloneStatus);
                stateMgr.setErrorFlag(true);
                return stateMgr;
            }
            _Logger.info("finished with wrap keys lets return");
            stateMgr.setState(MasterkeyRekeyStateEnum.ArchivedComplete);
            return stateMgr;
        }
        
        // Reached only in ArchivedComplete or in a state that none of the checks above handle.
        OperationStatus ret = new OperationStatus();
        ret.set(OperationStatusEnum.Failure, "Unexpected state.");
        _Logger.warn(ret.getDescription());
        stateMgr.getErrorStatus().add(ret);
        stateMgr.setErrorFlag(true);
        return stateMgr;
    }
    
}

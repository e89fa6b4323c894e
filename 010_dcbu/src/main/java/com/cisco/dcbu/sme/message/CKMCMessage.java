/*
 * Builds CKMC request messages as strings and parses replies back into SMEMessage objects. Each
 * prepare method follows the same steps. It sets a message header with version "1.0" and a GET or
 * SET operation, a table header naming the table and opcode, and a CKMC header holding the
 * caller's sender cookie. It then puts one request object into SMETableData, logs the opcode and
 * serializes the message with buildSmeMessage. The context requests create, fetch or delete a
 * cluster's replication context. The export and import requests carry a key object and its wrap
 * key, together with the replication context and the relationship's destination or source names.
 */
package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.replication.SMEReplicationContext;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;
import com.cisco.dcbu.sme.xml.SMECKMCExportReplicatedKeyReq;
import com.cisco.dcbu.sme.xml.SMECKMCImportReplicatedKeyReq;
import com.cisco.dcbu.sme.xml.SMECKMCMsgHeader;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextData;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextGetReq;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextIndex;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextObject;
import com.cisco.dcbu.sme.xml.SMECKMCReplicationContextSetReq;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEMessageRSACert;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeIndex;

import java.io.InputStream;

/**
 * Declares no fields of its own: each prepare call builds its message in local variables. It
 * relies on SMEMessageBase for headers, serialization, parsing and _Logger.
 */
public class CKMCMessage extends SMEMessageBase {

    public CKMCMessage() {

    }

    /**
     * Serializes an SMEMessage whose headers and table data the caller has already assembled,
     * without adding anything.
     */
    public String prepareCKMCMessage(SMEMessage smeMessage) {
        return buildSmeMessage(smeMessage);
    }

    /**
     * Delegates straight to parseSmeMessage, which decides what happens with a malformed stream.
     */
    public SMEMessage parseCKMCMessage(InputStream msg) {
        return parseSmeMessage(msg);
    }

    /**
     * Builds a GET request for the replication context of clusterName. Only the cluster name goes
     * into the index, with no context ID.
     */
    public String prepareReplicationContextGetReq(String clusterName, String sender_cookie) {
        SMEMessage smeMessage = new SMEMessage();
        // Create the request Header
        smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));

        smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.KEY___OBJECT___TABLE,
                SMEOpcodeEnum.GET___REPLICATION___CONTEXT));

        // The sender cookie is copied as given into the CKMC header, which is kept separate from
        // the table data.
        SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
        ckmcHdr.setSender_Cookie(sender_cookie);
        smeMessage.setCKMC_Msg_Header(ckmcHdr);

        // Create the Request Body
        SMETableData tableData = new SMETableData();

        SMECKMCReplicationContextGetReq repCtxGetReq = new SMECKMCReplicationContextGetReq();
        SMECKMCReplicationContextIndex index = new SMECKMCReplicationContextIndex();

        index.setCluster_Name(clusterName);
        repCtxGetReq.setIndex(index);

        tableData.setCKMC_Replication_Context_Get_Req(repCtxGetReq);

        smeMessage.setTable_Data(tableData);

        // The opcode is read back from the table header set above, so the log shows the opcode
        // actually placed in the message.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: "
                + index.getCluster_Name());

        return buildSmeMessage(smeMessage);
    }

    /**
     * Builds a SET request with opcode DELETE___REPLICATION___CONTEXT on the key object table. The
     * index carries both the cluster name and the context ID, naming a single context of that
     * cluster.
     */
    public String prepareDeleteReplicationContextSetReq(String clusterName, String id, String sender_cookie) {
        SMEMessage smeMessage = new SMEMessage();
        // Create the request Header
        smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

        smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.KEY___OBJECT___TABLE,
                SMEOpcodeEnum.DELETE___REPLICATION___CONTEXT));

        SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
        ckmcHdr.setSender_Cookie(sender_cookie);
        smeMessage.setCKMC_Msg_Header(ckmcHdr);

        // Create the Request Body
        SMETableData tableData = new SMETableData();

        SMECKMCReplicationContextSetReq repCtxSetReq = new SMECKMCReplicationContextSetReq();
        SMECKMCReplicationContextIndex index = new SMECKMCReplicationContextIndex();

        index.setCluster_Name(clusterName);
        index.setID(id);
        repCtxSetReq.setIndex(index);

        // Delete and create both fill the Set_Req slot of SMETableData. Only the opcode in the
        // table header tells the two requests apart.
        tableData.setCKMC_Replication_Context_Set_Req(repCtxSetReq);

        smeMessage.setTable_Data(tableData);

        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: "
                + index.getCluster_Name() + " id " + index.getID());

        return buildSmeMessage(smeMessage);
    }

    /**
     * Builds a SET request for CREATE___REPLICATION___CONTEXT. Unlike get and delete, it targets
     * CLUSTER___TABLE, and its index gets only the cluster name, with no ID set.
     */
    public String prepareCreateReplicationContextSetReq(String clusterName, String sender_cookie) {
        SMEMessage smeMessage = new SMEMessage();
        // Create the request Header
        smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

        smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
                SMEOpcodeEnum.CREATE___REPLICATION___CONTEXT));

        SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
        ckmcHdr.setSender_Cookie(sender_cookie);
        smeMessage.setCKMC_Msg_Header(ckmcHdr);

        // Create the Request Body
        SMETableData tableData = new SMETableData();

        SMECKMCReplicationContextSetReq repCtxSetReq = new SMECKMCReplicationContextSetReq();
        SMECKMCReplicationContextIndex index = new SMECKMCReplicationContextIndex();

        index.setCluster_Name(clusterName);
        repCtxSetReq.setIndex(index);

        tableData.setCKMC_Replication_Context_Set_Req(repCtxSetReq);

        smeMessage.setTable_Data(tableData);

        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: "
                + index.getCluster_Name() + " id " + index.getID());

        return buildSmeMessage(smeMessage);
    }

    /**
     * Builds an EXPORT___TRANSLATED___KEY SET request that bundles key and wrapKey with a full
     * replication context object, including the context's public key as an RSA cert.
     */
    public String prepareExportReplicatedKeySetReq(SMEReplicationContext replicationCtx,
            SMEReplicationRelationship relation, SMEKey key, SMEKey wrapKey,
            String sender_cookie) {
        SMEMessage smeMessage = new SMEMessage();
        // Create the request Header
        smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

        smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.KEY___OBJECT___TABLE,
                SMEOpcodeEnum.EXPORT___TRANSLATED___KEY));

        SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
        ckmcHdr.setSender_Cookie(sender_cookie);
        smeMessage.setCKMC_Msg_Header(ckmcHdr);

        // Create the Request Body
        SMETableData tableData = new SMETableData();

        SMECKMCExportReplicatedKeyReq exportReplicatedKeySetReq = new SMECKMCExportReplicatedKeyReq();

        SMECKMCReplicationContextObject repContext = new SMECKMCReplicationContextObject();
        SMECKMCReplicationContextIndex ctxIndex = new SMECKMCReplicationContextIndex();
        // The context is addressed by the cluster name and context index stored in replicationCtx,
        // not by the key's cluster.
        ctxIndex.setCluster_Name(replicationCtx.getClusterName());
        ctxIndex.setID(replicationCtx.getContextindex());

        SMECKMCReplicationContextData ctxData = new SMECKMCReplicationContextData();
        SMEMessageRSACert cert = new SMEMessageRSACert();
        // The cert is always marked valid. Length is taken from the cert string just set and
        // counted in characters, so a 1200-character key string gives Length 1200.
        cert.setValid(true);
        cert.setCert(replicationCtx.getPubkey());
        cert.setLength(cert.getCert().length());
        ctxData.setCert(cert);

        repContext.setIndex(ctxIndex);
        repContext.setData(ctxData);

        // The cluster name and GUID come from the key's own index, not from replicationCtx or
        // relation.
        exportReplicatedKeySetReq.setCluster_Name(key.getIndex().getCluster_Name());
        exportReplicatedKeySetReq.setContext(repContext);
        exportReplicatedKeySetReq.setGUID(key.getIndex().getGUID());
        exportReplicatedKeySetReq.setKey_Object(key);
        exportReplicatedKeySetReq.setWrap_Key_Object(wrapKey);

        tableData.setCKMC_Export_Replicated_Key_Req(exportReplicatedKeySetReq);

        smeMessage.setTable_Data(tableData);

        // relation is read only for this log line. Nothing from it goes into the request body, so
        // the destination names appear in the log but not in the message.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: "
                + exportReplicatedKeySetReq.getCluster_Name() + " guid "
                + exportReplicatedKeySetReq.getGUID() + " for destination cluster"
                + relation.getDestClusterName() + " tape group "
                + relation.getDestTapeGroupName() + " tape volume group "
                + relation.getDestTapeVolumeGroupName());

        return buildSmeMessage(smeMessage);
    }

    /**
     * Builds an IMPORT___TRANSLATED___KEY SET request. Its destination key entity is built from
     * relation's destination cluster, tape group and tape volume group names.
     */
    public String prepareImportReplicatedKeySetReq(SMEReplicationContext replicationCtx,
            SMEReplicationRelationship relation, SMEKey key, SMEKey wrapKey,
            String sender_cookie) {
        SMEMessage smeMessage = new SMEMessage();
        // Create the request Header
        smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));

        smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.KEY___OBJECT___TABLE,
                SMEOpcodeEnum.IMPORT___TRANSLATED___KEY));

        SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
        ckmcHdr.setSender_Cookie(sender_cookie);
        smeMessage.setCKMC_Msg_Header(ckmcHdr);

        // Create the Request Body
        SMETableData tableData = new SMETableData();

        SMECKMCImportReplicatedKeyReq importReplicatedKeySetReq = new SMECKMCImportReplicatedKeyReq();
        SMEKeyEntity destination = new SMEKeyEntity();

        // The key type decides which slot of SMEKeyEntity is filled. Volume group shared and wrap
        // keys both build a SMETapeVolumeGroupIndex but set different slots, while a volume key
        // builds a SMETapeVolumeIndex. A type matching none of the three cases leaves destination
        // with no slot set.
        switch (key.getData().getKey_Type()) {
            case KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY: {
                SMETapeVolumeGroupIndex index = new SMETapeVolumeGroupIndex();
                index.setCluster_Name(relation.getDestClusterName());
                index.setTape_BackupGroup_Name(relation.getDestTapeGroupName());
                index.setTape_VolumeGroup_Name(relation.getDestTapeVolumeGroupName());
                destination.setTape_Volume_Group_Shared_Key(index);
                break;
            }
            case KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY: {
                SMETapeVolumeGroupIndex index = new SMETapeVolumeGroupIndex();
                index.setCluster_Name(relation.getDestClusterName());
                index.setTape_BackupGroup_Name(relation.getDestTapeGroupName());
                index.setTape_VolumeGroup_Name(relation.getDestTapeVolumeGroupName());
                destination.setTape_Volume_Group_Wrap_Key(index);
                break;
            }
            case KEY___TYPE___TAPE___VOLUME___KEY: {
                SMETapeVolumeIndex index = new SMETapeVolumeIndex();
                index.setCluster_Name(relation.getDestClusterName());
                index.setTape_BackupGroup_Name(relation.getDestTapeGroupName());
                index.setTape_VolumeGroup_Name(relation.getDestTapeVolumeGroupName());
                // This is the only case that copies data from the key itself. It expects the key's
                // entity to hold a tape volume key and reuses that barcode under the destination
                // volume group.
                index.setBarcode(key.getData().getKey_Entity().getTape_Volume_Key().getBarcode());
                destination.setTape_Volume_Key(index);
                break;
            }
        }

        // Unlike export, the import request carries only the context index, taken from
        // replicationCtx, and no cert.
        SMECKMCReplicationContextIndex index = new SMECKMCReplicationContextIndex();
        index.setCluster_Name(replicationCtx.getClusterName());
        index.setID(replicationCtx.getContextindex());

        // The request is labelled with the destination cluster, while the GUID still comes from
        // the key's own index.
        importReplicatedKeySetReq.setCluster_Name(relation.getDestClusterName());
        importReplicatedKeySetReq.setDestination_Key_Entity(destination);
        importReplicatedKeySetReq.setGUID(key.getIndex().getGUID());
        importReplicatedKeySetReq.setContext(index);
        importReplicatedKeySetReq.setKey_Object(key);
        importReplicatedKeySetReq.setWrap_Key_Object(wrapKey);

        tableData.setCKMC_Import_Replicated_Key_Req(importReplicatedKeySetReq);

        smeMessage.setTable_Data(tableData);

        // The log names the source side taken from relation, the counterpart of the destination
        // names logged on export.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: "
                + importReplicatedKeySetReq.getCluster_Name() + " guid "
                + importReplicatedKeySetReq.getGUID() + " from source cluster"
                + relation.getSourceClusterName() + " tape group "
                + relation.getSourceTapeGroupName() + " tape volume group "
                + relation.getSourceTapeVolumeGroupName());

        return buildSmeMessage(smeMessage);
    }
}

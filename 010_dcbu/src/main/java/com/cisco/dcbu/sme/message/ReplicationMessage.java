/*
 * Builds the XML request strings for key replication and replication-context handling, and returns
 * parsed replies unchanged. Every prepare method fills a version 1.0 message header, a key-object
 * table header whose opcode names the request, and a CKMC header carrying the caller's sender
 * cookie. It then places one request in the table data and serialises it with buildSmeMessage from
 * the base class. Key export and import apply the same key-type filter. The three context requests
 * share one request type and differ in operation, opcode and which index fields are set. No state
 * is kept between calls apart from the shared logger.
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
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEMessageRSACert;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;
import com.cisco.dcbu.sme.xml.SMETapeVolumeGroupIndex;
import com.cisco.dcbu.sme.xml.SMETapeVolumeIndex;

import java.io.InputStream;

import org.apache.log4j.Logger;

public class ReplicationMessage extends SMEMessageBase {

	/**
	 * Named KMC rather than after the class, and shared by all instances.
	 */
	static Logger _Logger = Logger.getLogger("KMC");

	/**
	 * Builds an EXPORT_TRANSLATED_KEY SET request for xKey together with wrapKey under the given
	 * replication context. The relation is read only for the log line, while the context supplies
	 * both the index and the public-key certificate that is sent along.
	 */
	public String prepareExportReplicatedKeyReq(String clusterName,
			String sender_cookie, SMEReplicationRelationship relation,
			SMEReplicationContext replicationCtx, SMEKey xKey, SMEKey wrapKey) {

		// Only tape volume keys and tape volume-group wrap and shared keys may be replicated. Any
		// other type is logged with its GUID, and the method returns null before any message is
		// built.
		if (xKey.getData().getKey_Type() != SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY
				&& xKey.getData().getKey_Type() != SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY
				&& xKey.getData().getKey_Type() != SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY) {
			_Logger.warn("Invalid Key Type For Replication. Key: "
					+ xKey.getIndex().getGUID() + " Type: "
					+ xKey.getData().getKey_Type() + " for cluster: " + clusterName);
			return null;
		}

		SMEMessage smeMessage = new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",
				SMEOperationEnum.SME___OP___SET));
		smeMessage.setTable_Req_Header(smeTableHeader(
				SMETableEnum.KEY___OBJECT___TABLE,
				SMEOpcodeEnum.EXPORT___TRANSLATED___KEY));

		SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
		ckmcHdr.setSender_Cookie(sender_cookie);
		smeMessage.setCKMC_Msg_Header(ckmcHdr);

		SMECKMCExportReplicatedKeyReq req = new SMECKMCExportReplicatedKeyReq();
		// The context object pairs this index, holding the context's cluster and ID, with the
		// certificate data built next.
		SMECKMCReplicationContextIndex replicationCtxIndex = new SMECKMCReplicationContextIndex();
		replicationCtxIndex.setCluster_Name(replicationCtx.getClusterName());
		replicationCtxIndex.setID(replicationCtx.getContextindex());

		SMECKMCReplicationContextData replicationCtxData = new SMECKMCReplicationContextData();
		// The context's public key goes out as a certificate that is always flagged valid here.
		SMEMessageRSACert cert = new SMEMessageRSACert();
		cert.setValid(true);
		cert.setCert(replicationCtx.getPubkey());
		// Length is the character count of the key string, so a 450-character key gives 450.
		cert.setLength(cert.getCert().length());
		replicationCtxData.setCert(cert);
		SMECKMCReplicationContextObject replicationCtxObj = new SMECKMCReplicationContextObject();
		replicationCtxObj.setIndex(replicationCtxIndex);
		replicationCtxObj.setData(replicationCtxData);

		// The request's cluster name is the caller's clusterName, which may differ from the
		// context's own cluster name set in the index above.
		req.setCluster_Name(clusterName);
		req.setGUID(xKey.getIndex().getGUID());
		req.setContext(replicationCtxObj);
		req.setKey_Object(xKey);
		req.setWrap_Key_Object(wrapKey);

		SMETableData table_data = new SMETableData();
		table_data.setCKMC_Export_Replicated_Key_Req(req);
		smeMessage.setTable_Data(table_data);
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode()
				+ " cluster: " + req.getCluster_Name()
				+ " guid " + req.getGUID() 
				+ " for destination cluster"
				+ relation.getDestClusterName());
		return buildSmeMessage(smeMessage);
	}

	/**
	 * Builds the matching IMPORT_TRANSLATED_KEY SET request, naming where the key should land on
	 * the destination side of the relation. Unlike export, the context is sent as an index only,
	 * with no certificate.
	 */
	public String prepareImportReplicatedKeyReq(String clusterName,
			String sender_cookie, SMEReplicationRelationship relation,
			SMEReplicationContext replicationCtx, SMEKey xKey, SMEKey wrapKey) {
		// Same key-type filter as export. It also guarantees that one case of the switch below
		// runs, since that switch has no default.
		if (xKey.getData().getKey_Type() != SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUME___KEY
				&& xKey.getData().getKey_Type() != SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY
				&& xKey.getData().getKey_Type() != SMEKeyTypeEnum.KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY) {
			_Logger.warn("Invalid Key Type For Replication. Key: "
					+ xKey.getIndex().getGUID() + " Type: "
					+ xKey.getData().getKey_Type() + " for cluster: " + clusterName);			
			return null;
		}

		SMEMessage smeMessage = new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",
				SMEOperationEnum.SME___OP___SET));
		smeMessage.setTable_Req_Header(smeTableHeader(
				SMETableEnum.KEY___OBJECT___TABLE,
				SMEOpcodeEnum.IMPORT___TRANSLATED___KEY));

		SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
		ckmcHdr.setSender_Cookie(sender_cookie);
		smeMessage.setCKMC_Msg_Header(ckmcHdr);

		SMEKeyEntity destination = new SMEKeyEntity();

		// The destination is addressed by the relation's destination cluster, tape backup group
		// and volume group names, and the key type decides which field of the entity is filled. A
		// volume-group shared key fills the shared-key field and a wrap key the wrap-key field.
		switch (xKey.getData().getKey_Type()) {
		case KEY___TYPE___TAPE___VOLUMEGROUP___SHARED___KEY: {
			SMETapeVolumeGroupIndex index = new SMETapeVolumeGroupIndex();
			index.setCluster_Name(relation.getDestClusterName());
			index.setTape_BackupGroup_Name(relation.getDestTapeGroupName());
			index.setTape_VolumeGroup_Name(relation
					.getDestTapeVolumeGroupName());
			destination.setTape_Volume_Group_Shared_Key(index);
		}
			break;
		case KEY___TYPE___TAPE___VOLUMEGROUP___WRAP___KEY: {
			SMETapeVolumeGroupIndex index = new SMETapeVolumeGroupIndex();
			index.setCluster_Name(relation.getDestClusterName());
			index.setTape_BackupGroup_Name(relation.getDestTapeGroupName());
			index.setTape_VolumeGroup_Name(relation
					.getDestTapeVolumeGroupName());
			destination.setTape_Volume_Group_Wrap_Key(index);
		}
			break;
		// A single volume key also needs the tape barcode, taken from the source key's own
		// volume-key entity, so xKey must carry that entity.
		case KEY___TYPE___TAPE___VOLUME___KEY: {
			SMETapeVolumeIndex index = new SMETapeVolumeIndex();
			index.setCluster_Name(relation.getDestClusterName());
			index.setTape_BackupGroup_Name(relation.getDestTapeGroupName());
			index.setTape_VolumeGroup_Name(relation
					.getDestTapeVolumeGroupName());
			index.setBarcode(xKey.getData().getKey_Entity().getTape_Volume_Key()
					.getBarcode());
			destination.setTape_Volume_Key(index);
		}
			break;
		}

		// The context index comes from replicationCtx, while the request's cluster name below is
		// the caller's clusterName.
		SMECKMCReplicationContextIndex index = new SMECKMCReplicationContextIndex();
		index.setCluster_Name(replicationCtx.getClusterName());
		index.setID(replicationCtx.getContextindex());

		SMECKMCImportReplicatedKeyReq req = new SMECKMCImportReplicatedKeyReq();
		req.setCluster_Name(clusterName);
		req.setDestination_Key_Entity(destination);
		req.setContext(index);
		// The GUID stays the source key's GUID; only the destination entity points at the target
		// side.
		req.setGUID(xKey.getIndex().getGUID());
		req.setKey_Object(xKey);
		req.setWrap_Key_Object(wrapKey);

		SMETableData table_data = new SMETableData();
		table_data.setCKMC_Import_Replicated_Key_Req(req);
		smeMessage.setTable_Data(table_data);
		_Logger.info("Sending " 
				+ smeMessage.getTable_Req_Header().getOpcode()
				+ " cluster: " + req.getCluster_Name()
				+ " guid " + req.getGUID()
				+ " from source cluster" + relation.getSourceClusterName() 
				+ " tape group " + relation.getSourceTapeGroupName() 
				+ " tape volume group " + relation.getSourceTapeVolumeGroupName());
		return buildSmeMessage(smeMessage);
	}

	/**
	 * Like the import parser below, returns the parsed message as is and leaves result checking to
	 * the caller.
	 */
	public SMEMessage parseExportReplicatedKeyResp(InputStream msg) {
		return parseSmeMessage(msg);
	}

	public SMEMessage parseImportReplicatedKeyResp(InputStream msg) {
		return parseSmeMessage(msg);
	}

	/**
	 * Builds a GET request for a replication context by cluster name. With a null replicationCtx,
	 * the index carries only the cluster name and no ID.
	 */
	public String prepareReplicationContextGetReq(String clusterName,
			String sender_cookie, SMEReplicationContext replicationCtx) {
		SMEMessage smeMessage = new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",
				SMEOperationEnum.SME___OP___GET));
		smeMessage.setTable_Req_Header(smeTableHeader(
				SMETableEnum.KEY___OBJECT___TABLE,
				SMEOpcodeEnum.GET___REPLICATION___CONTEXT));

		SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
		ckmcHdr.setSender_Cookie(sender_cookie);
		smeMessage.setCKMC_Msg_Header(ckmcHdr);

		SMECKMCReplicationContextGetReq req = new SMECKMCReplicationContextGetReq();
		SMECKMCReplicationContextIndex replicationCtxIndex = new SMECKMCReplicationContextIndex();
		replicationCtxIndex.setCluster_Name(clusterName);
		if (replicationCtx != null) {
			replicationCtxIndex.setID(replicationCtx.getContextindex());
		}
		req.setIndex(replicationCtxIndex);

		SMETableData table_data = new SMETableData();
		table_data.setCKMC_Replication_Context_Get_Req(req);
		smeMessage.setTable_Data(table_data);
		return buildSmeMessage(smeMessage);
	}

	/**
	 * Builds the CREATE_REPLICATION_CONTEXT request with the same request type as the get, holding
	 * only the cluster name. The ID is never set here, so the log line prints whatever the index
	 * holds for an unset ID.
	 */
	public String prepareCreateReplicationContextSetReq(String clusterName,
			String sender_cookie) {
		SMEMessage smeMessage = new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",
				SMEOperationEnum.SME___OP___GET));
		smeMessage.setTable_Req_Header(smeTableHeader(
				SMETableEnum.KEY___OBJECT___TABLE,
				SMEOpcodeEnum.CREATE___REPLICATION___CONTEXT));

		SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
		ckmcHdr.setSender_Cookie(sender_cookie);
		smeMessage.setCKMC_Msg_Header(ckmcHdr);

		// Get, create and delete all reuse this request type; only the opcode in the table header
		// tells them apart.
		SMECKMCReplicationContextGetReq req = new SMECKMCReplicationContextGetReq();
		SMECKMCReplicationContextIndex replicationCtxIndex = new SMECKMCReplicationContextIndex();
		replicationCtxIndex.setCluster_Name(clusterName);
		req.setIndex(replicationCtxIndex);

		SMETableData table_data = new SMETableData();
		table_data.setCKMC_Replication_Context_Get_Req(req);
		smeMessage.setTable_Data(table_data);
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode()
				+ " cluster: " + replicationCtxIndex.getCluster_Name()
				+ " id " + replicationCtxIndex.getID());
		return buildSmeMessage(smeMessage);
	}

	/**
	 * Builds a DELETE_REPLICATION_CONTEXT SET request that identifies the context by the cluster
	 * name and ID stored in replicationCtx, not by the clusterName argument. The replicationCtx
	 * argument must be non-null.
	 */
	public String prepareDeleteReplicationContextSetReq(String clusterName,
			SMEReplicationContext replicationCtx, String sender_cookie) {
		SMEMessage smeMessage = new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",
				SMEOperationEnum.SME___OP___SET));
		smeMessage.setTable_Req_Header(smeTableHeader(
				SMETableEnum.KEY___OBJECT___TABLE,
				SMEOpcodeEnum.DELETE___REPLICATION___CONTEXT));

		SMECKMCMsgHeader ckmcHdr = new SMECKMCMsgHeader();
		ckmcHdr.setSender_Cookie(sender_cookie);
		smeMessage.setCKMC_Msg_Header(ckmcHdr);

		SMECKMCReplicationContextGetReq req = new SMECKMCReplicationContextGetReq();
		SMECKMCReplicationContextIndex replicationCtxIndex = new SMECKMCReplicationContextIndex();
		replicationCtxIndex.setCluster_Name(replicationCtx.getClusterName());
		replicationCtxIndex.setID(replicationCtx.getContextindex());
		req.setIndex(replicationCtxIndex);

		SMETableData table_data = new SMETableData();
		table_data.setCKMC_Replication_Context_Get_Req(req);
		smeMessage.setTable_Data(table_data);
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode()
				+ " cluster: " + replicationCtxIndex.getCluster_Name()
				+ " id " + replicationCtxIndex.getID());		
		return buildSmeMessage(smeMessage);
	}

	/**
	 * The three context parsers likewise return parseSmeMessage's result unchanged.
	 */
	public SMEMessage parseDeleteReplicationContextSetResp(InputStream msg) {
		return parseSmeMessage(msg);
	}

	public SMEMessage parseCreateReplicationContextSetResp(InputStream msg) {
		return parseSmeMessage(msg);
	}

	public SMEMessage parseReplicationContextGetResp(InputStream msg) {
		return parseSmeMessage(msg);
	}
}

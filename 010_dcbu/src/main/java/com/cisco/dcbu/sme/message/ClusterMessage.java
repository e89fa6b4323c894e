/*
 * Builds the request strings sent for cluster management and reads back the replies. Each request
 * builder creates a new SMEMessage and sets its message header (version "1.0" plus a GET, GET_NEXT
 * or SET operation). It then sets a table header naming the table and opcode and fills exactly one
 * request branch under SMETableData. Most builders write one info log line, and every request
 * builder returns whatever the inherited buildSmeMessage produces for the finished tree. Calls
 * share no per-request state, so any builder can be called at any time. The only multi-step
 * sequence is the smartcard replacement group: start, set, commit or abort, and get-transaction,
 * which the caller drives with a transaction id it supplies.
 */
package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.common.ClusterBasicModeMasterKeyFile;
import com.cisco.dcbu.sme.common.ClusterBasicModeOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterConfigEnum;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.ClusterRecoveryOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterTypeEnum;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.mapper.ClusterConfigSMEMapper;
import com.cisco.dcbu.sme.common.mapper.ClusterSecurityModeSMEMapper;
import com.cisco.dcbu.sme.xml.SMECKMC;
import com.cisco.dcbu.sme.xml.SMEClusterCapabilityEnum;
import com.cisco.dcbu.sme.xml.SMEClusterData;
import com.cisco.dcbu.sme.xml.SMEClusterFabricIndex;
import com.cisco.dcbu.sme.xml.SMEClusterFabricObject;
import com.cisco.dcbu.sme.xml.SMEClusterGetReq;
import com.cisco.dcbu.sme.xml.SMEClusterHostIndex;
import com.cisco.dcbu.sme.xml.SMEClusterIndex;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceData;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceIndex;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceObject;
import com.cisco.dcbu.sme.xml.SMEClusterMasterKeyFile;
import com.cisco.dcbu.sme.xml.SMEClusterNodeData;
import com.cisco.dcbu.sme.xml.SMEClusterNodeIndex;
import com.cisco.dcbu.sme.xml.SMEClusterNodeObject;
import com.cisco.dcbu.sme.xml.SMEClusterObject;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryData;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryIndex;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryObject;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryOfficerSignatureObject;
import com.cisco.dcbu.sme.xml.SMEClusterReplaceSmartcardAbortReq;
import com.cisco.dcbu.sme.xml.SMEClusterReplaceSmartcardCommitReq;
import com.cisco.dcbu.sme.xml.SMEClusterReplaceSmartcardGetTransactionReq;
import com.cisco.dcbu.sme.xml.SMEClusterReplaceSmartcardReq;
import com.cisco.dcbu.sme.xml.SMEClusterReplaceSmartcardSetReq;
import com.cisco.dcbu.sme.xml.SMEClusterReplaceSmartcardStartReq;
import com.cisco.dcbu.sme.xml.SMEClusterSetReq;
import com.cisco.dcbu.sme.xml.SMEClusterTapeCfgEnum;
import com.cisco.dcbu.sme.xml.SMEClusterTransportSecurityData;
import com.cisco.dcbu.sme.xml.SMEClusterTransportSecurityIndex;
import com.cisco.dcbu.sme.xml.SMEClusterTransportSecurityObject;
import com.cisco.dcbu.sme.xml.SMEDigitalSignature;
import com.cisco.dcbu.sme.xml.SMEDiskMetadataModeEnum;
import com.cisco.dcbu.sme.xml.SMEGlobalGetReq;
import com.cisco.dcbu.sme.xml.SMEInterfaceIndex;
import com.cisco.dcbu.sme.xml.SMEMasterKeyInfo;
import com.cisco.dcbu.sme.xml.SMEMasterRekeyProcessEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEMessageRSACert;
import com.cisco.dcbu.sme.xml.SMEMsgAuthAlgoEnum;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPasswordContext;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerBasicIdentity;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerIdentity;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerSCIdentity;
import com.cisco.dcbu.sme.xml.SMEReplaceSmartcardTypeEnum;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;
import com.cisco.dcbu.sme.xml.SMETransportSecurityGetReq;
import com.cisco.dcbu.sme.xml.SMETransportSecuritySetReq;
import com.cisco.dcbu.sme.xml.SMEUserIndex;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Inherits the header helpers, buildSmeMessage, buildMasterKeyFile and the parse helpers from
 * SMEMessageBase. It declares no instance fields of its own, so one instance can build any number
 * of unrelated requests one after another. Every method allocates its whole message tree afresh,
 * and nothing from an earlier call is reused.
 */
public class ClusterMessage extends SMEMessageBase {

	/**
	 * A single static logger named "SME" is shared by all instances. Most request builders log the
	 * opcode and the index values they set at info level before calling buildSmeMessage.
	 * prepareGetInterfaceStatsGetReq and prepareMasterKeyFile write no log line.
	 */
	static Logger _Logger = Logger.getLogger("SME");
	
	/** Create a cluster */
    public String prepareCreateClusterSetReq(ClusterInfo clusterInfo) {
    	
		// Produces a CREATE_CLUSTER request. The cluster index holds only the name. The data part
		// carries both CKMC server entries, the PSK, the capability and the two recovery scheme
		// counts. clusterInfo must be non-null and return a non-null type, because the capability
		// choice calls equals on getType().
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		SMECKMC primaryCKMCServer;
		SMEMessageRSACert pRSACert;
		SMECKMC secondaryCKMCServer;
		SMEMessageRSACert sRSACert;
		
		// All request builders in this class pass the same version string "1.0". Creation is a SET
		// operation against CLUSTER_TABLE with the CREATE_CLUSTER opcode.
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,SMEOpcodeEnum.CREATE___CLUSTER));
		tableData=new SMETableData();
		clusterSetReq=new SMEClusterSetReq();
		clusterObject = new SMEClusterObject();
		clusterIndex = new SMEClusterIndex();
		
		clusterIndex.setCluster_Name(clusterInfo.getClusterName());
		clusterObject.setIndex(clusterIndex);
		
		clusterData = new SMEClusterData();
		
		// The primary server name comes from getPKMS. Only the name and certificate are filled in
		// for creation; the port and SSL port setters that the update methods call are not called
		// here.
		primaryCKMCServer = new SMECKMC();
		primaryCKMCServer.setName(clusterInfo.getPKMS());
		pRSACert = new SMEMessageRSACert();
		// A certificate object is attached whether or not a certificate was given. When the getter
		// returns null, Valid, Length and Cert are never set on it. Otherwise Length is the Java
		// string length, so a 1200-character certificate string gives 1200.
		if (clusterInfo.getPrimaryKeyMgmtServerRSACert() != null) {
			pRSACert.setValid(true);
			pRSACert.setLength(clusterInfo.getPrimaryKeyMgmtServerRSACert().length());
			pRSACert.setCert(clusterInfo.getPrimaryKeyMgmtServerRSACert());			
		}
		primaryCKMCServer.setSME_RSA_Cert(pRSACert);
		clusterData.setPrimary_CKMC_Server(primaryCKMCServer);
		
		// The secondary entry is built the same way as the primary, from getSecondaryKeyMgmtServer
		// and its own certificate getter. A null secondary certificate likewise leaves an attached
		// but unfilled certificate object.
		secondaryCKMCServer = new SMECKMC();
		secondaryCKMCServer.setName(clusterInfo.getSecondaryKeyMgmtServer());
        sRSACert = new SMEMessageRSACert();
        if (clusterInfo.getSecondaryKeyMgmtServerRSACert() != null) {
    		sRSACert.setValid(true);
    		sRSACert.setLength(clusterInfo.getSecondaryKeyMgmtServerRSACert().length());
    		sRSACert.setCert(clusterInfo.getSecondaryKeyMgmtServerRSACert());
        }
		secondaryCKMCServer.setSME_RSA_Cert(sRSACert);
		clusterData.setSecondary_CKMC_Server(secondaryCKMCServer);
		
		// The PSK is passed through as returned by clusterInfo, with no check or transformation
		// here.
		clusterData.setPSK(clusterInfo.getPsk());

		// Disk and DiskSignature both map to the DISK capability, and any other non-null type maps
		// to TAPE. So DiskSignature is not a separate capability; that difference is carried only
		// by the metadata mode request built in prepareUpdateClusterDiskMetaDataModeSetReq.
		if (clusterInfo.getType().equals(ClusterTypeEnum.Disk) || 
				clusterInfo.getType().equals(ClusterTypeEnum.DiskSignature)) {
			clusterData.setCluster_Capability(SMEClusterCapabilityEnum.SME___CLUSTER___CAPABILITY___DISK);
		}
		else {
			clusterData.setCluster_Capability(SMEClusterCapabilityEnum.SME___CLUSTER___CAPABILITY___TAPE);
		}
		
		// Threshold and total are copied unchanged, and their relation is not checked here. For
		// example, threshold 3 and total 2 would be sent as given.
		clusterData.setRecovery_Scheme_Threshold(clusterInfo.getRecoverySchemeThreshold());
		clusterData.setRecovery_Scheme_Total(clusterInfo.getRecoverySchemeTotal());
		
		// The tree is closed from the inside out: data and index go into the cluster object, the
		// object goes into the set request, and the set request goes into the table data. Only
		// then is the table data attached to the message.
		clusterObject.setData(clusterData);		
		clusterSetReq.setCluster(clusterObject);
		
		tableData.setCluster_Set_Req(clusterSetReq);		
		smeMessage.setTable_Data(tableData);
		
        // The opcode is read back from the table header set earlier in this method, so that header
        // must already be set when the log line is built.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name());

		return buildSmeMessage(smeMessage);
    }

	/** Update fabric name of cluster */
	public String prepareUpdateClusterFabricSetReq(String clusterName, String fabricName) {
		
		// Produces an UPDATE_CLUSTER_FABRIC request whose fabric object has an index (cluster name
		// and fabric name) and no data part. Both strings are placed into the message exactly as
		// passed.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterFabricObject clusterFabricObject;
		SMEClusterFabricIndex clusterFabricIndex;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___FABRIC));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();
				clusterFabricObject = new SMEClusterFabricObject();
					clusterFabricIndex = new SMEClusterFabricIndex();
						clusterFabricIndex.setCluster_Name(clusterName);
						clusterFabricIndex.setFabric(fabricName);
					clusterFabricObject.setIndex(clusterFabricIndex);
				// Fabric requests use the fabric slot of the set request rather than the cluster
				// slot used by the cluster-wide updates.
				clusterSetReq.setFabric(clusterFabricObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterFabricIndex.getCluster_Name() +
        		" fabric: " + clusterFabricIndex.getFabric());

		return buildSmeMessage(smeMessage);
	}

	/** Update node member of cluster */
	public String prepareUpdateClusterNodeSetReq(ClusterNodeInfo clusterNodeInfo) {
		
		// Produces an UPDATE_CLUSTER_NODE request. The node is identified by cluster name and the
		// switch name from getSwitchInfo(), which must be non-null. The data carries the fabric
		// plus the master and member-local flags.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterNodeObject clusterNodeObject;
		SMEClusterNodeIndex clusterNodeIndex;
		SMEClusterNodeData clusterNodeData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___NODE));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();
				clusterNodeObject = new SMEClusterNodeObject();
					clusterNodeIndex = new SMEClusterNodeIndex();
					clusterNodeIndex.setCluster_Name(clusterNodeInfo.getClusterName());
					clusterNodeIndex.setNode_Name(clusterNodeInfo.getSwitchInfo().getSwitchName());
					clusterNodeObject.setIndex(clusterNodeIndex);
					clusterNodeData = new SMEClusterNodeData();
						clusterNodeData.setFabric(clusterNodeInfo.getSwitchInfo().getFabricName());
						// Both flags come straight from the switch info, so this one request
						// updates fabric, master role and locality together.
						clusterNodeData.setIs_Master(clusterNodeInfo.getSwitchInfo().isMaster());
						clusterNodeData.setIs_Member_Local(clusterNodeInfo.getSwitchInfo().isMemberLocal());
					clusterNodeObject.setData(clusterNodeData);
				clusterSetReq.setNode(clusterNodeObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterNodeIndex.getCluster_Name() +
        		" node: " + clusterNodeIndex.getNode_Name());

		return buildSmeMessage(smeMessage);
	}

	/** Update fabric name of the node */
	public String prepareUpdateClusterNodeFabricSetReq(ClusterNodeInfo clusterNodeInfo) {
		
		// Uses the same node index as prepareUpdateClusterNodeSetReq, but the data part carries
		// only the fabric name. The opcode UPDATE_CLUSTER_NODE_FABRIC tells the two requests
		// apart.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterNodeObject clusterNodeObject;
		SMEClusterNodeIndex clusterNodeIndex;
		SMEClusterNodeData clusterNodeData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___NODE___FABRIC));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();
				clusterNodeObject=new SMEClusterNodeObject();
					clusterNodeIndex=new SMEClusterNodeIndex();
					clusterNodeIndex.setCluster_Name(clusterNodeInfo.getClusterName());
					clusterNodeIndex.setNode_Name(clusterNodeInfo.getSwitchInfo().getSwitchName());
					clusterNodeObject.setIndex(clusterNodeIndex);
					clusterNodeData = new SMEClusterNodeData();
						clusterNodeData.setFabric(clusterNodeInfo.getSwitchInfo().getFabricName());
					clusterNodeObject.setData(clusterNodeData);
				clusterSetReq.setNode(clusterNodeObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        // The fabric in the log line is read back from the node data object, so it shows the value
        // actually placed in the request.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterNodeIndex.getCluster_Name() +
        		" node: " + clusterNodeIndex.getNode_Name() +
        		" fabric: " + clusterNodeData.getFabric());

		return buildSmeMessage(smeMessage);
	}

	/** Update interface member of cluster */
	public String prepareUpdateClusterInterfaceSetReq(InterfaceInfo clusterInterfaceInfo) {
		
		// Produces an UPDATE_CLUSTER_INTERFACE request keyed by cluster name, switch name and
		// interface id. getSwitchInfo() must be non-null here, unlike in
		// prepareClusterInterfaceGetReq, which tolerates a missing switch.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterInterfaceObject clusterInterfaceObject;
		SMEClusterInterfaceIndex clusterInterfaceIndex;
		SMEClusterInterfaceData clusterInterfaceData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.UPDATE___CLUSTER___INTERFACE));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();    
				clusterInterfaceObject=new SMEClusterInterfaceObject();
					clusterInterfaceIndex=new SMEClusterInterfaceIndex();
					clusterInterfaceIndex.setCluster_Name(clusterInterfaceInfo.getClusterName());
					clusterInterfaceIndex.setNode_Name(clusterInterfaceInfo.getSwitchInfo().getSwitchName());
					clusterInterfaceIndex.setIf_Index(clusterInterfaceInfo.getInterfaceId());
					clusterInterfaceObject.setIndex(clusterInterfaceIndex);
					clusterInterfaceData=new SMEClusterInterfaceData();
						clusterInterfaceData.setIs_Master(clusterInterfaceInfo.getSwitchInfo().isMaster());
						clusterInterfaceData.setIs_Member_Local(clusterInterfaceInfo.getSwitchInfo().isMemberLocal());
						// Force is set to true on every interface update; the caller has no
						// parameter to turn it off.
						clusterInterfaceData.setForce(true);
					clusterInterfaceObject.setData(clusterInterfaceData);
				clusterSetReq.setInterface(clusterInterfaceObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
					
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterInterfaceIndex.getCluster_Name() +
        		" node: " + clusterInterfaceIndex.getNode_Name() +
        		" interface: " + clusterInterfaceIndex.getIf_Index());

		return buildSmeMessage(smeMessage);
	}

	/** Update pre-shared key of cluster */
	public String prepareUpdateClusterPSKSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_TRANSPORT_PSK request. It uses a transport security object,
		// not a cluster object, and sends it through the set request's PSK slot. The index holds
		// only the cluster name, and the data holds only the PSK.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterTransportSecurityObject clusterTransSecObject;
		SMEClusterTransportSecurityIndex clusterTransSecIndex;
		SMEClusterTransportSecurityData clusterTransSecData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.UPDATE___CLUSTER___TRANSPORT___PSK));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();    
				clusterTransSecObject=new SMEClusterTransportSecurityObject();
					clusterTransSecIndex=new SMEClusterTransportSecurityIndex();
					clusterTransSecIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterTransSecData=new SMEClusterTransportSecurityData();
						clusterTransSecData.setPSK(clusterInfo.getPsk());
					clusterTransSecObject.setIndex(clusterTransSecIndex);
					clusterTransSecObject.setData(clusterTransSecData);
				clusterSetReq.setPSK(clusterTransSecObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
					
        // Only the opcode and cluster name are logged; the PSK value itself is not written to the
        // log.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterTransSecIndex.getCluster_Name());
    	
		return buildSmeMessage(smeMessage);
	}


	/** Update cluster shared key mode settings */
	public String prepareUpdateClusterSharedKeyModeSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_SHARED_KEYMODE request whose data carries only the shared key
		// mode derived from the unique-key-per-media setting.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___SHARED___KEYMODE));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();    
				clusterObject=new SMEClusterObject();
					clusterIndex=new SMEClusterIndex();
					clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
					// The mapping is inverted: unique key per media Yes gives shared key mode
					// NOT_ENABLED, and No gives ENABLED. Any other value, including null, gives
					// NOT_SET. The enum is compared with ==, so a null setting reaches the last
					// branch instead of throwing.
					if (clusterInfo.getUniqueKeyPerMedia() == ClusterConfigEnum.Yes) {
						clusterData.setShared_Keymode(SMEClusterTapeCfgEnum.SME___CFG___NOT___ENABLED);
					}
					else if (clusterInfo.getUniqueKeyPerMedia() == ClusterConfigEnum.No) {
						clusterData.setShared_Keymode(SMEClusterTapeCfgEnum.SME___CFG___ENABLED);
					}
					else {
						clusterData.setShared_Keymode(SMEClusterTapeCfgEnum.SME___CFG___NOT___SET);
					}
					clusterObject.setIndex(clusterIndex);
					clusterObject.setData(clusterData);
				clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
					
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" key mode: " + clusterData.getShared_Keymode());
    	
		return buildSmeMessage(smeMessage);
	}


	/** Update key on tape mode setting */
	public String prepareUpdateClusterKeyOnTapeModeSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_KEY_ONTAPE request. The ClusterConfigEnum from getKeyOnTape
		// is converted by ClusterConfigSMEMapper.mapClusterConfig, the same helper used by the
		// auto volume group, compression and recycle updates.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));   
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___KEY___ONTAPE));
		tableData=new SMETableData();
			clusterSetReq=new SMEClusterSetReq();    
				clusterObject=new SMEClusterObject();
					clusterIndex=new SMEClusterIndex();
						clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
						clusterData.setKey_Ontape(ClusterConfigSMEMapper.mapClusterConfig(clusterInfo.getKeyOnTape()));
				clusterObject.setIndex(clusterIndex);
				clusterObject.setData(clusterData);
			clusterSetReq.setCluster(clusterObject);
		tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);	
					
        // The logged value is the mapped value read back from clusterData, not the original
        // ClusterConfigEnum.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" key on tape: " + clusterData.getKey_Ontape());

		return buildSmeMessage(smeMessage);
	}

	/** Update automatic volume group mode setting */
	public String prepareUpdateClusterAutoVolumeGroupModeSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_AUTO_VOLUME_GROUP request with a single field, the mapped
		// auto volume grouping setting. The name is the only other value taken from clusterInfo.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___AUTO___VOLUME___GROUP));
			tableData=new SMETableData();
			clusterSetReq=new SMEClusterSetReq();    
				clusterObject=new SMEClusterObject();
					clusterIndex=new SMEClusterIndex();
						clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
						clusterData.setAuto_Volume_Group(ClusterConfigSMEMapper.mapClusterConfig(clusterInfo.getAutoVolumeGrouping()));
					clusterObject.setIndex(clusterIndex);
					clusterObject.setData(clusterData);
					clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" auto volume group: " + clusterData.getAuto_Volume_Group());

		return buildSmeMessage(smeMessage);
	}

	/** Update tape compression setting */
	public String prepareUpdateClusterTapeCompressionModeSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_TAPE_COMPRESSION request carrying only the cluster name and
		// the mapped compression setting from getCompression.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));   
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___TAPE___COMPRESSION));    
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();    
				clusterObject=new SMEClusterObject();
					clusterIndex=new SMEClusterIndex();
						clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
						clusterData.setTape_Compression(ClusterConfigSMEMapper.mapClusterConfig(clusterInfo.getCompression()));
					clusterObject.setIndex(clusterIndex);
					clusterObject.setData(clusterData);
					clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" tape compression: " + clusterData.getTape_Compression());

		return buildSmeMessage(smeMessage);
	}

	/** Update tape recycle setting */
	public String prepareUpdateClusterTapeRecycleModeSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_TAPE_KEYRECYCLE request carrying only the cluster name and
		// the mapped getTapeRecycle setting.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
     		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
			SMEOpcodeEnum.UPDATE___CLUSTER___TAPE___KEYRECYCLE));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();
					clusterObject=new SMEClusterObject();
						clusterIndex=new SMEClusterIndex();
							clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
							clusterData.setTape_Keyrecycle(ClusterConfigSMEMapper.mapClusterConfig(clusterInfo.getTapeRecycle()));
						clusterObject.setIndex(clusterIndex);
						clusterObject.setData(clusterData);
					clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" tape key recycle: " + clusterData.getTape_Keyrecycle());

		return buildSmeMessage(smeMessage);
	}

	/** update cluster security mode */
	public String prepareUpdateClusterSecurityModeSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_SME_SECURITY_MODE request. The mode is converted by
		// ClusterSecurityModeSMEMapper.mapOperationStatusCode. The recovery scheme threshold and
		// total go in the same data object, so a mode change always resends both counts.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___SME___SECURITY___MODE));    
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();    
				clusterObject=new SMEClusterObject();
					clusterIndex=new SMEClusterIndex();
						clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
						clusterData.setSecurity_Mode(ClusterSecurityModeSMEMapper.mapOperationStatusCode(clusterInfo.getMode()));
						clusterData.setRecovery_Scheme_Threshold(clusterInfo.getRecoverySchemeThreshold());
						clusterData.setRecovery_Scheme_Total(clusterInfo.getRecoverySchemeTotal());
					clusterObject.setIndex(clusterIndex);
					clusterObject.setData(clusterData);
					clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" security mode: " + clusterData.getSecurity_Mode());

		return buildSmeMessage(smeMessage);
	}

	/** update cluster primary CKMC */
	public String prepareUpdateClusterPrimaryCKMCSetReq(ClusterInfo clusterInfo) {

		// Produces an UPDATE_CLUSTER_PRIMARY_CKMC request. The server name comes from
		// getPrimaryKeyMgmtServer, while creation and the pair update use getPKMS for the primary
		// name.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		SMECKMC primaryCKMCServer;
		SMEMessageRSACert pRSACert;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___PRIMARY___CKMC));    
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();    
				clusterObject=new SMEClusterObject();
					clusterIndex=new SMEClusterIndex();
						clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
						
						primaryCKMCServer = new SMECKMC();
						primaryCKMCServer.setName(clusterInfo.getPrimaryKeyMgmtServer());
						// Both port numbers are read from the Config singleton on every call
						// rather than from clusterInfo. A change in Config therefore shows up in
						// the next request built, and primary and secondary always get the same
						// ports.
						primaryCKMCServer.setPort_Number(Config.getInstance().getKmcPort());
						primaryCKMCServer.setSSL_Port_Number(Config.getInstance().getKmcSSLPort());
						pRSACert = new SMEMessageRSACert();
						// Same certificate rule as at creation: a null certificate still attaches
						// an empty certificate object, and a present one sets Valid to true,
						// Length to its string length and Cert to the text.
						if (clusterInfo.getPrimaryKeyMgmtServerRSACert() != null) {
							pRSACert.setValid(true);
							pRSACert.setLength(clusterInfo.getPrimaryKeyMgmtServerRSACert().length());
							pRSACert.setCert(clusterInfo.getPrimaryKeyMgmtServerRSACert());
						}
						primaryCKMCServer.setSME_RSA_Cert(pRSACert);
						clusterData.setPrimary_CKMC_Server(primaryCKMCServer);
						
					clusterObject.setIndex(clusterIndex);
					clusterObject.setData(clusterData);
					clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        // The log reads name, port and SSL port back from clusterData, which means
        // getPrimary_CKMC_Server must return the server object set a few lines above.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" primary KMC: " + clusterData.getPrimary_CKMC_Server().getName() +
        		" port: " + clusterData.getPrimary_CKMC_Server().getPort_Number() +
        		" secure port: " + clusterData.getPrimary_CKMC_Server().getSSL_Port_Number());

		return buildSmeMessage(smeMessage);
	}

	/** update disk support */
	public String prepareUpdateClusterDiskSupportSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_CAPABILITY request that always sets the DISK capability. Only
		// the cluster name is taken from clusterInfo, so this method cannot switch a cluster back
		// to TAPE.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
				smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.UPDATE___CLUSTER___CAPABILITY));    
				
				tableData=new SMETableData();
				
					clusterSetReq=new SMEClusterSetReq();    
					
						clusterObject=new SMEClusterObject();
							
							clusterIndex=new SMEClusterIndex();
							
								clusterIndex.setCluster_Name(clusterInfo.getClusterName());
								
							clusterData=new SMEClusterData();
							
								clusterData.setCluster_Capability(SMEClusterCapabilityEnum.SME___CLUSTER___CAPABILITY___DISK);
								
							clusterObject.setIndex(clusterIndex);
							clusterObject.setData(clusterData);
							clusterSetReq.setCluster(clusterObject);
							
					tableData.setCluster_Set_Req(clusterSetReq);
					
			smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" disk support: " + clusterData.getCluster_Capability().toString());

		return buildSmeMessage(smeMessage);
	}

	/** update disk metadata mode */
	public String prepareUpdateClusterDiskMetaDataModeSetReq(ClusterInfo clusterInfo) {
		
		// Produces an UPDATE_CLUSTER_DISK_METADATA_MODE request. Only the cluster name and the
		// metadata mode are set.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
				smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.UPDATE___CLUSTER___DISK___METADATA___MODE));    
				
				tableData=new SMETableData();
				
					clusterSetReq=new SMEClusterSetReq();    
					
						clusterObject=new SMEClusterObject();
							
							clusterIndex=new SMEClusterIndex();
							
								clusterIndex.setCluster_Name(clusterInfo.getClusterName());
								
							clusterData=new SMEClusterData();
							
								// Only DiskSignature selects METADATA; Disk and every other
								// non-null type select NO_METADATA. getType() must be non-null
								// because equals is called on it.
								if (clusterInfo.getType().equals(ClusterTypeEnum.DiskSignature)) {
									clusterData.setDisk_Metadata_Mode(SMEDiskMetadataModeEnum.SME___CLUSTER___DISK___METADATA);
								} else {
									clusterData.setDisk_Metadata_Mode(SMEDiskMetadataModeEnum.SME___CLUSTER___DISK___NO___METADATA);
								}
								
							clusterObject.setIndex(clusterIndex);
							clusterObject.setData(clusterData);
							clusterSetReq.setCluster(clusterObject);
							
					tableData.setCluster_Set_Req(clusterSetReq);
					
			smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" metadata mode: " + clusterData.getDisk_Metadata_Mode().toString());

		return buildSmeMessage(smeMessage);
	}
	
	/** update cluster secondary CKMC */
	public String prepareUpdateClusterSecondayCKMCSetReq(ClusterInfo clusterInfo) {

		// Produces an UPDATE_CLUSTER_SECONDARY_CKMC request, built like the primary update but
		// from the secondary server name and certificate. It uses the same Config port values.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		SMECKMC secondaryCKMCServer;
		SMEMessageRSACert sRSACert;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___SECONDARY___CKMC));    
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();    
				clusterObject=new SMEClusterObject();
					clusterIndex=new SMEClusterIndex();
						clusterIndex.setCluster_Name(clusterInfo.getClusterName());
					clusterData=new SMEClusterData();
						
						secondaryCKMCServer = new SMECKMC();
						secondaryCKMCServer.setName(clusterInfo.getSecondaryKeyMgmtServer());
						secondaryCKMCServer.setPort_Number(Config.getInstance().getKmcPort());
						secondaryCKMCServer.setSSL_Port_Number(Config.getInstance().getKmcSSLPort());
						sRSACert = new SMEMessageRSACert();
						if (clusterInfo.getSecondaryKeyMgmtServerRSACert() != null) {
							sRSACert.setValid(true);
							sRSACert.setLength(clusterInfo.getSecondaryKeyMgmtServerRSACert().length());
							sRSACert.setCert(clusterInfo.getSecondaryKeyMgmtServerRSACert());
						}
						secondaryCKMCServer.setSME_RSA_Cert(sRSACert);
						clusterData.setSecondary_CKMC_Server(secondaryCKMCServer);

					clusterObject.setIndex(clusterIndex);
					clusterObject.setData(clusterData);
					clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        // The log line includes the secondary port but not its SSL port, although both are set in
        // the request.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name() +
        		" secondary KMC: " + clusterData.getSecondary_CKMC_Server().getName() +
        		" port: " + clusterData.getSecondary_CKMC_Server().getPort_Number());

		return buildSmeMessage(smeMessage);
	}
	
	/** update cluster CKMC pair */
	public String prepareUpdateClusterCKMCPairSetReq(ClusterInfo clusterInfo) {

		// Produces an UPDATE_CLUSTER_CKMC_PAIR request that replaces both servers in one message.
		// The primary name comes from getPKMS, and both entries get the Config port and SSL port.
		// Each certificate follows the usual rule for null.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		SMECKMC primaryCKMCServer;
		SMECKMC secondaryCKMCServer;
		SMEMessageRSACert pRSACert;
		SMEMessageRSACert sRSACert;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___CKMC___PAIR));    		
		tableData=new SMETableData();
		clusterSetReq=new SMEClusterSetReq();    
		clusterObject=new SMEClusterObject();
		clusterIndex=new SMEClusterIndex();
		clusterIndex.setCluster_Name(clusterInfo.getClusterName());
		clusterData=new SMEClusterData();
		
		primaryCKMCServer = new SMECKMC();
		primaryCKMCServer.setName(clusterInfo.getPKMS());
		primaryCKMCServer.setPort_Number(Config.getInstance().getKmcPort());
		primaryCKMCServer.setSSL_Port_Number(Config.getInstance().getKmcSSLPort());
		pRSACert = new SMEMessageRSACert();
		if (clusterInfo.getPrimaryKeyMgmtServerRSACert() != null) {
			pRSACert.setValid(true);
			pRSACert.setLength(clusterInfo.getPrimaryKeyMgmtServerRSACert().length());
			pRSACert.setCert(clusterInfo.getPrimaryKeyMgmtServerRSACert());
		}
		primaryCKMCServer.setSME_RSA_Cert(pRSACert);
		
		secondaryCKMCServer = new SMECKMC();
		secondaryCKMCServer.setName(clusterInfo.getSecondaryKeyMgmtServer());
		secondaryCKMCServer.setPort_Number(Config.getInstance().getKmcPort());
		secondaryCKMCServer.setSSL_Port_Number(Config.getInstance().getKmcSSLPort());
		sRSACert = new SMEMessageRSACert();
		if (clusterInfo.getSecondaryKeyMgmtServerRSACert() != null) {
			sRSACert.setValid(true);
			sRSACert.setLength(clusterInfo.getSecondaryKeyMgmtServerRSACert().length());
			sRSACert.setCert(clusterInfo.getSecondaryKeyMgmtServerRSACert());
		}
		secondaryCKMCServer.setSME_RSA_Cert(sRSACert);
		
		// Both servers are attached to the same data object, so a receiver sees the pair together
		// rather than in two separate requests.
		clusterData.setPrimary_CKMC_Server(primaryCKMCServer);
		clusterData.setSecondary_CKMC_Server(secondaryCKMCServer);

		clusterObject.setIndex(clusterIndex);
		clusterObject.setData(clusterData);
		clusterSetReq.setCluster(clusterObject);
		tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);

		// Only the primary server appears in the log line; the secondary entry is in the request
		// but is not logged.
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
				" cluster: " + clusterIndex.getCluster_Name() +
				" primary KMC: " + clusterData.getPrimary_CKMC_Server().getName() +
				" port: " + clusterData.getPrimary_CKMC_Server().getPort_Number() +
				" secure port: " + clusterData.getPrimary_CKMC_Server().getSSL_Port_Number());

		return buildSmeMessage(smeMessage);
	}
	
	/** begin or end the master rekey process of the cluster */
	public String prepareUpdateClusterLockSetReq(String clusterName, boolean lock) {
		
		// Produces a MASTER_REKEY_PROCESS request for the named cluster. lock true sends BEGIN and
		// lock false sends END, and nothing else is placed in the data part.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));   

			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.MASTER___REKEY___PROCESS));			 
			tableData=new SMETableData();
			clusterSetReq=new SMEClusterSetReq();    
			clusterObject=new SMEClusterObject();
			clusterIndex=new SMEClusterIndex();
			clusterIndex.setCluster_Name(clusterName);
			clusterObject.setIndex(clusterIndex);
			clusterData=new SMEClusterData();
			if (lock) {
				clusterData.setMaster_Rekey_Process(SMEMasterRekeyProcessEnum.SME___MASTER___REKEY___PROCESS___BEGIN);
			} else {
				clusterData.setMaster_Rekey_Process(SMEMasterRekeyProcessEnum.SME___MASTER___REKEY___PROCESS___END);
			}
			clusterObject.setData(clusterData);
			clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
			smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name());

		return buildSmeMessage(smeMessage);
	}

    /**
     * Delete a cluster
     * 
     * @param clusterInfo
     *            (required)
     * @return String
     */
	public String prepareDeleteClusterSetReq(ClusterInfo clusterInfo) {
		
		// Produces a DELETE_CLUSTER request that carries only the cluster name in the index and
		// attaches no data object. clusterInfo must be non-null.
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;

		smeMessage = new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.DELETE___CLUSTER));
			tableData = new SMETableData();
				clusterSetReq = new SMEClusterSetReq();
					clusterObject = new SMEClusterObject();
						clusterIndex = new SMEClusterIndex();
						clusterIndex.setCluster_Name(clusterInfo.getClusterName());	
					clusterObject.setIndex(clusterIndex);
				clusterSetReq.setCluster(clusterObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);

        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " 
        		+ clusterIndex.getCluster_Name());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Produces a DELETE_CLUSTER_FABRIC request with the same index-only fabric object as the
	 * fabric update; only the opcode differs.
	 */
	public String prepareDeleteClusterFabricSetReq(String clusterName, String fabricName) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterFabricObject clusterFabricObject;
		SMEClusterFabricIndex clusterFabricIndex;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));   

			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.DELETE___CLUSTER___FABRIC));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();        
					clusterFabricObject=new SMEClusterFabricObject();			
						clusterFabricIndex = new SMEClusterFabricIndex();
						clusterFabricIndex.setCluster_Name(clusterName);	
						clusterFabricIndex.setFabric(fabricName);	
					clusterFabricObject.setIndex(clusterFabricIndex);
				clusterSetReq.setFabric(clusterFabricObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterFabricIndex.getCluster_Name() +
        		" fabric: " + clusterFabricIndex.getFabric());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Produces a DELETE_CLUSTER_NODE request keyed by cluster name and switch name, with no data
	 * part. getSwitchInfo() must be non-null.
	 */
	public String prepareDeleteClusterNodeSetReq(ClusterNodeInfo clusterNodeInfo) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterNodeObject clusterNodeObject;
		SMEClusterNodeIndex clusterNodeIndex;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.DELETE___CLUSTER___NODE));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();        
					clusterNodeObject=new SMEClusterNodeObject();			
						clusterNodeIndex = new SMEClusterNodeIndex();
						clusterNodeIndex.setCluster_Name(clusterNodeInfo.getClusterName());	
						clusterNodeIndex.setNode_Name(clusterNodeInfo.getSwitchInfo().getSwitchName());	
					clusterNodeObject.setIndex(clusterNodeIndex);
				clusterSetReq.setNode(clusterNodeObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterNodeIndex.getCluster_Name() +
        		" node: " + clusterNodeIndex.getNode_Name());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Produces a DELETE_CLUSTER_NODE_FABRIC request. Unlike the plain node delete, it attaches
	 * node data carrying the fabric name from the switch info.
	 */
	public String prepareDeleteClusterNodeFabricSetReq(ClusterNodeInfo clusterNodeInfo) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterNodeObject clusterNodeObject;
		SMEClusterNodeIndex clusterNodeIndex;
		SMEClusterNodeData clusterNodeData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));   

			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.DELETE___CLUSTER___NODE___FABRIC));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();        
					clusterNodeObject=new SMEClusterNodeObject();			
						clusterNodeIndex = new SMEClusterNodeIndex();
						clusterNodeIndex.setCluster_Name(clusterNodeInfo.getClusterName());	
						clusterNodeIndex.setNode_Name(clusterNodeInfo.getSwitchInfo().getSwitchName());	
						clusterNodeData = new SMEClusterNodeData();
						clusterNodeData.setFabric(clusterNodeInfo.getSwitchInfo().getFabricName());	
						clusterNodeObject.setIndex(clusterNodeIndex);
					clusterNodeObject.setData(clusterNodeData);
				clusterSetReq.setNode(clusterNodeObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterNodeIndex.getCluster_Name() +
        		" node: " + clusterNodeIndex.getNode_Name() +
        		" fabric: " + clusterNodeData.getFabric());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Produces a DELETE_CLUSTER_INTERFACE request keyed by cluster, switch and interface id. It
	 * attaches an empty interface data object where the plain node delete attaches none.
	 */
	public String prepareDeleteClusterInterfaceSetReq(InterfaceInfo interfaceInfo) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterInterfaceObject interfaceObject;
		SMEClusterInterfaceIndex interfaceIndex;
		SMEClusterInterfaceData interfaceData;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0",SMEOperationEnum.SME___OP___SET));    
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.DELETE___CLUSTER___INTERFACE));
			tableData=new SMETableData();
				clusterSetReq=new SMEClusterSetReq();        
				interfaceObject=new SMEClusterInterfaceObject();			
						interfaceIndex = new SMEClusterInterfaceIndex();
						interfaceIndex.setCluster_Name(interfaceInfo.getClusterName());	
						interfaceIndex.setNode_Name(interfaceInfo.getSwitchInfo().getSwitchName());	
						interfaceIndex.setIf_Index(interfaceInfo.getInterfaceId());	
					interfaceObject.setIndex(interfaceIndex);
					interfaceData = new SMEClusterInterfaceData();
					interfaceObject.setData(interfaceData);
				clusterSetReq.setInterface(interfaceObject);
			tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + interfaceIndex.getCluster_Name() +
        		" node: " + interfaceIndex.getNode_Name() +
        		" interface: " + interfaceIndex.getIf_Index());

		return buildSmeMessage(smeMessage);
	}
	
	/**
	 * Convenience form that fixes count at 1; see the three-argument overload for how count is
	 * used.
	 */
	public String prepareClusterGetReq(ClusterInfo clusterInfo, SMEOperationEnum operation) {
		return prepareClusterGetReq(clusterInfo, operation, 1);
	}
		
    /**
     * Produces a GET_CLUSTER request. The caller's operation goes into the message header and also
     * selects the table header form. GET uses the two-argument header and ignores count. GET_NEXT
     * passes count into the header, so a GET_NEXT with count 10 calls smeTableHeader with
     * GET_CLUSTER and 10.
     */
    public String prepareClusterGetReq(ClusterInfo clusterInfo, SMEOperationEnum operation, int count) {
    	
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterGetReq clusterGetReq;
		SMEClusterIndex clusterIndex;

		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
		// operation is dereferenced with equals, so it must be non-null. An operation other than
		// GET or GET_NEXT sets no table header at all.
		if (operation.equals(SMEOperationEnum.SME___OP___GET)) {
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.GET___CLUSTER));
		}
		else if (operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.GET___CLUSTER,count));
		}
		tableData=new SMETableData();
			clusterGetReq=new SMEClusterGetReq();
				clusterIndex=new SMEClusterIndex();
				// The get request carries only the cluster index. It uses the get-request slot of
				// the table data rather than the set-request slot used by the update builders.
				clusterIndex.setCluster_Name(clusterInfo.getClusterName());
			clusterGetReq.setIndex(clusterIndex);
		tableData.setCluster_Get_Req(clusterGetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name());

		return buildSmeMessage(smeMessage);
    }

    /**
     * Convenience form that passes count 1 to the node get builder.
     */
    public String prepareClusterNodeGetReq(ClusterNodeInfo clusterNode, SMEOperationEnum operation) {
    	return prepareClusterNodeGetReq(clusterNode, operation, 1);
    }
    
    /**
     * Produces a GET_CLUSTER_NODE request with the same GET and GET_NEXT header choice as
     * prepareClusterGetReq. The node index holds cluster name and switch name, so getSwitchInfo()
     * must be non-null here.
     */
    public String prepareClusterNodeGetReq(ClusterNodeInfo clusterNode, SMEOperationEnum operation, int count) {
    	
    	SMEMessage smeMessage;
    	SMETableData tableData;
    	SMEClusterGetReq clusterGetReq;
    	SMEClusterNodeIndex clusterNodeIndex;
    	
    	smeMessage=new SMEMessage();
    	smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
    	if (operation.equals(SMEOperationEnum.SME___OP___GET)) {
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
    				SMEOpcodeEnum.GET___CLUSTER___NODE));
    	}
		else if (operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.GET___CLUSTER___NODE,count));
		}
    	tableData=new SMETableData();
    		clusterGetReq=new SMEClusterGetReq();
    			clusterNodeIndex=new SMEClusterNodeIndex();
    			clusterNodeIndex.setCluster_Name(clusterNode.getClusterName());
    			clusterNodeIndex.setNode_Name(clusterNode.getSwitchInfo().getSwitchName());
    		clusterGetReq.setNode_Index(clusterNodeIndex);
    	tableData.setCluster_Get_Req(clusterGetReq);
    	smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterNodeIndex.getCluster_Name() +
        		" node: " + clusterNodeIndex.getNode_Name());

		return buildSmeMessage(smeMessage);
    }

    /**
     * Convenience form that passes count 1 to the interface get builder.
     */
    public String prepareClusterInterfaceGetReq(InterfaceInfo interfaceInfo, SMEOperationEnum operation) {
    	return prepareClusterInterfaceGetReq(interfaceInfo, operation, 1);
    }
    
    /**
     * Produces a GET_CLUSTER_INTERFACE request with the same GET and GET_NEXT header choice as the
     * cluster and node gets. The cluster name is always set, while the node and interface id are
     * optional.
     */
    public String prepareClusterInterfaceGetReq(InterfaceInfo interfaceInfo, SMEOperationEnum operation, int count) {
    	
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterGetReq clusterGetReq;
		SMEClusterInterfaceIndex clusterInterfaceIndex;

		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
		if (operation.equals(SMEOperationEnum.SME___OP___GET)) {
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.GET___CLUSTER___INTERFACE));
		}
    	else if (operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
    		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
    				SMEOpcodeEnum.GET___CLUSTER___INTERFACE,count));
    	}
		tableData=new SMETableData();
			clusterGetReq=new SMEClusterGetReq();
				clusterInterfaceIndex=new SMEClusterInterfaceIndex();
				clusterInterfaceIndex.setCluster_Name(interfaceInfo.getClusterName());
					// A null switch info leaves Node_Name unset, and a null interface id leaves
					// If_Index unset. A request can therefore name only a cluster, or a cluster
					// and node, without an interface.
					if (interfaceInfo.getSwitchInfo() != null) {
						clusterInterfaceIndex.setNode_Name(interfaceInfo.getSwitchInfo().getSwitchName());
					}
					if (interfaceInfo.getInterfaceId() != null) {
						clusterInterfaceIndex.setIf_Index(interfaceInfo.getInterfaceId());
					}
						
			clusterGetReq.setInterface_Index(clusterInterfaceIndex);
		tableData.setCluster_Get_Req(clusterGetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterInterfaceIndex.getCluster_Name() +
        		" node: " + clusterInterfaceIndex.getNode_Name() +
        		" interface: " + clusterInterfaceIndex.getIf_Index());

		return buildSmeMessage(smeMessage);
    }

    /**
     * Convenience form that passes count 1 to the host get builder.
     */
    public String prepareClusterHostGetReq(SMEClusterHostIndex hostInfo, SMEOperationEnum operation) {
    	return prepareClusterHostGetReq(hostInfo, operation, 1);
    }
    
    /**
     * Produces a GET_CLUSTER_HOST request. The header choice between GET and GET_NEXT follows the
     * same rule as the other get builders.
     */
    public String prepareClusterHostGetReq(SMEClusterHostIndex hostInfo, SMEOperationEnum operation, int count) {
    	
    	SMEMessage smeMessage;
    	SMETableData tableData;
    	SMEClusterGetReq clusterGetReq;
    	SMEClusterHostIndex clusterHostIndex;
    	
    	smeMessage=new SMEMessage();
    	smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
    	if (operation.equals(SMEOperationEnum.SME___OP___GET)) {
    		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.GET___CLUSTER___HOST));
    	}
		else if (operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
					SMEOpcodeEnum.GET___CLUSTER___HOST,count));
		}
    	tableData=new SMETableData();
    		clusterGetReq=new SMEClusterGetReq();
    		// A new host index is built and only Cluster_Name and Host_Pwwn are copied from
    		// hostInfo; no other field of the caller's index is carried into the request.
    		clusterHostIndex = new SMEClusterHostIndex();
    		clusterHostIndex.setCluster_Name(hostInfo.getCluster_Name());
    		clusterHostIndex.setHost_Pwwn(hostInfo.getHost_Pwwn());
    		clusterGetReq.setHost_Index(clusterHostIndex);
    	tableData.setCluster_Get_Req(clusterGetReq);
    	smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterHostIndex.getCluster_Name() +
        		" host pwwn: " + clusterHostIndex.getHost_Pwwn());

		return buildSmeMessage(smeMessage);
    }
    
    /**
     * Produces a GET_CLUSTER_RECOVERY_SHARE request for a smartcard-mode officer, keyed by cluster
     * name and the officer's own share index.
     */
    public String prepareGetRecoveryShareGetReq(ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo) {
    	
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterGetReq clusterRecoveryGetReq;
		SMEClusterRecoveryIndex clusterRecoveryIndex;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.GET___CLUSTER___RECOVERY___SHARE));
		tableData=new SMETableData();
			clusterRecoveryGetReq=new SMEClusterGetReq();
				clusterRecoveryIndex=new SMEClusterRecoveryIndex();
				clusterRecoveryIndex.setCluster_Name(clusterRecoveryOfficerInfo.getClusterName());
				clusterRecoveryIndex.setShare_Index(clusterRecoveryOfficerInfo.getShareIndex());
			clusterRecoveryGetReq.setRecovery_Share_Index(clusterRecoveryIndex);
		tableData.setCluster_Get_Req(clusterRecoveryGetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterRecoveryIndex.getCluster_Name() +
        		" share: " + clusterRecoveryIndex.getShare_Index());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Basic-mode counterpart of the recovery share get. The share index is fixed at 1 rather than
	 * read from officerInfo, so only the cluster name varies between calls.
	 */
	public String prepareGetRecoveryShareGetReq(ClusterBasicModeOfficerInfo officerInfo) {
    	
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterGetReq clusterRecoveryGetReq;
		SMEClusterRecoveryIndex clusterRecoveryIndex;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.GET___CLUSTER___RECOVERY___SHARE));
		tableData=new SMETableData();
			clusterRecoveryGetReq=new SMEClusterGetReq();
				clusterRecoveryIndex=new SMEClusterRecoveryIndex();
				clusterRecoveryIndex.setCluster_Name(officerInfo.getClusterName());
				clusterRecoveryIndex.setShare_Index(1);
			clusterRecoveryGetReq.setRecovery_Share_Index(clusterRecoveryIndex);
		tableData.setCluster_Get_Req(clusterRecoveryGetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterRecoveryIndex.getCluster_Name() +
        		" share: " + clusterRecoveryIndex.getShare_Index());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Produces an UPDATE_CLUSTER_RECOVERY_OFFICER request for a smartcard officer. The index holds
	 * cluster name and share index. The identity holds card label, serial number and RSA
	 * certificate, and the recovery data is marked valid.
	 */
	public String prepareUpdateRecoveryOfficerSetReq(ClusterRecoveryOfficerInfo clusterRecoveryOfficerInfo) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterRecoverySetReq;
		SMEClusterRecoveryObject clusterRecoveryObject;
		SMEClusterRecoveryIndex clusterRecoveryIndex;
		SMEClusterRecoveryData clusterRecoveryData;
		
		SMERecoveryOfficerIdentity roId;
		SMERecoveryOfficerSCIdentity roSCId;
		SMEMessageRSACert sRSACert;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___RECOVERY___OFFICER));
		tableData=new SMETableData();
		clusterRecoverySetReq=new SMEClusterSetReq();    
		clusterRecoveryObject=new SMEClusterRecoveryObject();
		clusterRecoveryIndex=new SMEClusterRecoveryIndex();
		clusterRecoveryIndex.setCluster_Name(clusterRecoveryOfficerInfo.getClusterName());
		clusterRecoveryIndex.setShare_Index(clusterRecoveryOfficerInfo.getShareIndex());

		roId = new SMERecoveryOfficerIdentity();
		roSCId = new SMERecoveryOfficerSCIdentity();
		roSCId.setLabel(clusterRecoveryOfficerInfo.getSmartcardLabel());
		roSCId.setSmartcard_Serial_Number(clusterRecoveryOfficerInfo.getSmartcardSerialNumber());
		// certificate line endings are normalized to '\n'
		sRSACert = new SMEMessageRSACert();
		sRSACert.setValid(true);	
		// getSmartcardRSACert must be non-null because replaceAll is called on it. Length is taken
		// after the replacement: a 1000-character certificate containing 20 "\r\n" pairs becomes
		// 980 characters, and Length is set to 980.
		String cert = clusterRecoveryOfficerInfo.getSmartcardRSACert().replaceAll("\r\n", "\n");
		sRSACert.setLength(cert.length());
		sRSACert.setCert(cert);
		roSCId.setSME_RSA_Cert(sRSACert);
		roId.setSC_Identity(roSCId);
		clusterRecoveryData = new SMEClusterRecoveryData();
		// Valid is set to true on every officer update; the same flag is set in the basic-mode
		// form and in the replacement set request.
		clusterRecoveryData.setValid(true);
		clusterRecoveryData.setRecovery_Officer_Id(roId);		

		clusterRecoveryObject.setIndex(clusterRecoveryIndex);
		clusterRecoveryObject.setData(clusterRecoveryData);
		clusterRecoverySetReq.setRecovery_Officer(clusterRecoveryObject);
		tableData.setCluster_Set_Req(clusterRecoverySetReq);
		smeMessage.setTable_Data(tableData);
        
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterRecoveryIndex.getCluster_Name() +
        		" share: " + clusterRecoveryIndex.getShare_Index() +
        		" label: " + clusterRecoveryData.getRecovery_Officer_Id().getSC_Identity().getLabel() +
        		" serial number: " + clusterRecoveryData.getRecovery_Officer_Id().getSC_Identity().getSmartcard_Serial_Number());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Basic-mode form of the officer update, using a basic identity instead of a smartcard
	 * identity. The share index is fixed at 1, as in the basic-mode share get.
	 */
	public String prepareUpdateRecoveryOfficerSetReq(ClusterBasicModeOfficerInfo officerInfo) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterRecoverySetReq;
		SMEClusterRecoveryObject clusterRecoveryObject;
		SMEClusterRecoveryIndex clusterRecoveryIndex;
		SMEClusterRecoveryData clusterRecoveryData;
		
		SMERecoveryOfficerIdentity roId;
		SMERecoveryOfficerBasicIdentity roBasicId;
		SMEPasswordContext passwordCtx;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,
				SMEOpcodeEnum.UPDATE___CLUSTER___RECOVERY___OFFICER));
		tableData=new SMETableData();
		clusterRecoverySetReq=new SMEClusterSetReq();    
		clusterRecoveryObject=new SMEClusterRecoveryObject();
		clusterRecoveryIndex=new SMEClusterRecoveryIndex();
		clusterRecoveryIndex.setCluster_Name(officerInfo.getClusterName());
		clusterRecoveryIndex.setShare_Index(1);

		roId = new SMERecoveryOfficerIdentity();
		roBasicId = new SMERecoveryOfficerBasicIdentity();
		// The user name fills both the identity label and the password label, and the password
		// itself comes from getFilePassword.
		roBasicId.setLabel(officerInfo.getUserName());
		passwordCtx = new SMEPasswordContext();
		passwordCtx.setPassword(officerInfo.getFilePassword());
		passwordCtx.setPassword_Label(officerInfo.getUserName());
		roBasicId.setPassword_Context(passwordCtx);
		roId.setBasic_Identity(roBasicId);
		clusterRecoveryData = new SMEClusterRecoveryData();
		clusterRecoveryData.setValid(true);
		clusterRecoveryData.setRecovery_Officer_Id(roId);		

		clusterRecoveryObject.setIndex(clusterRecoveryIndex);
		clusterRecoveryObject.setData(clusterRecoveryData);
		clusterRecoverySetReq.setRecovery_Officer(clusterRecoveryObject);
		tableData.setCluster_Set_Req(clusterRecoverySetReq);
		smeMessage.setTable_Data(tableData);
        
        // The log names only the user; the password placed in the request is not logged.
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterRecoveryIndex.getCluster_Name() +
        		" share: " + clusterRecoveryIndex.getShare_Index() +
        		" user: " + clusterRecoveryData.getRecovery_Officer_Id().getBasic_Identity().getLabel());

		return buildSmeMessage(smeMessage);
	}
	
	/**
	 * Builds a master key file document rather than an SMEMessage. It has no message or table
	 * header and writes no log line, and its result comes from buildMasterKeyFile.
	 * parseSMEMasterKeyFile reads the same document type back.
	 */
	public String prepareMasterKeyFile(ClusterBasicModeMasterKeyFile masterKeyFile) {
		
		SMEClusterMasterKeyFile smeMasterKeyFile = new SMEClusterMasterKeyFile();
		SMERecoveryOfficerBasicIdentity basicIdentity = new SMERecoveryOfficerBasicIdentity();
		basicIdentity.setLabel(masterKeyFile.getLabel());
		SMEPasswordContext passwordCtx = new SMEPasswordContext();
		// Only the password label is set in the password context. Its Password field is left
		// unset, unlike the basic-mode officer update, which fills both.
		passwordCtx.setPassword_Label(masterKeyFile.getPasswordLabel());
		basicIdentity.setPassword_Context(passwordCtx);
		SMEMasterKeyInfo smeMasterKeyInfo = new SMEMasterKeyInfo();
		smeMasterKeyInfo.setCluster_Name(masterKeyFile.getClusterName());
		smeMasterKeyInfo.setMaster_Key_GUID(masterKeyFile.getMasterKeyGUID());
		smeMasterKeyInfo.setMaster_Key_Version(masterKeyFile.getMasterKeyVersion());
		// GUID, version and data are copied from masterKeyFile as given, alongside the cluster
		// name, into the key info section.
		smeMasterKeyInfo.setData(masterKeyFile.getData());
		smeMasterKeyFile.setBasic_Identity(basicIdentity);
		smeMasterKeyFile.setMaster_Key_Info(smeMasterKeyInfo);
		
		return buildMasterKeyFile(smeMasterKeyFile);
	}
	
	
	/**
	 * Starts a smartcard replacement of type SINGLE on REPLACE_SMARTCARD_TABLE rather than
	 * CLUSTER_TABLE. It carries cluster name and share index but no transaction id.
	 */
	public String prepareReplaceSmartCardStartReq(String clusterName, int shareIndex) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterReplaceSmartcardReq smeClusterReplaceSmartcardReq;
		SMEClusterReplaceSmartcardStartReq smeClusterReplaceSmartcardStartReq;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.REPLACE___SMARTCARD___TABLE,
				SMEOpcodeEnum.REPLACE___SMARTCARD___INITIATE));
		tableData=new SMETableData();
		smeClusterReplaceSmartcardReq = new SMEClusterReplaceSmartcardReq();
		smeClusterReplaceSmartcardStartReq = new SMEClusterReplaceSmartcardStartReq();
		smeClusterReplaceSmartcardReq.setReplace_Smartcard_Start_Req(smeClusterReplaceSmartcardStartReq);
		smeClusterReplaceSmartcardStartReq.setCluster_Name(clusterName);
		smeClusterReplaceSmartcardStartReq.setShare_Index(shareIndex);
		smeClusterReplaceSmartcardStartReq.setType(SMEReplaceSmartcardTypeEnum.SME___REPLACE___SMARTCARD___TYPE___SINGLE);
		tableData.setReplace_Smartcard_Req(smeClusterReplaceSmartcardReq);
		smeMessage.setTable_Data(tableData);
		
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
				" cluster: " + smeClusterReplaceSmartcardStartReq.getCluster_Name() +
				" share: " + smeClusterReplaceSmartcardStartReq.getShare_Index() +
				" type: " + smeClusterReplaceSmartcardStartReq.getType());

		return buildSmeMessage(smeMessage);
	}
	
	/**
	 * Identical to prepareReplaceSmartCardStartReq except for the type, which is MASTER_KEY_REKEY.
	 * Both send the REPLACE_SMARTCARD_INITIATE opcode.
	 */
	public String prepareReplaceSmartCardStartReKeyReq(String clusterName, int shareIndex) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterReplaceSmartcardReq smeClusterReplaceSmartcardReq;
		SMEClusterReplaceSmartcardStartReq smeClusterReplaceSmartcardStartReq;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.REPLACE___SMARTCARD___TABLE,
				SMEOpcodeEnum.REPLACE___SMARTCARD___INITIATE));
		tableData=new SMETableData();
		smeClusterReplaceSmartcardReq = new SMEClusterReplaceSmartcardReq();
		smeClusterReplaceSmartcardStartReq = new SMEClusterReplaceSmartcardStartReq();
		smeClusterReplaceSmartcardReq.setReplace_Smartcard_Start_Req(smeClusterReplaceSmartcardStartReq);
		smeClusterReplaceSmartcardStartReq.setCluster_Name(clusterName);
		smeClusterReplaceSmartcardStartReq.setShare_Index(shareIndex);
		smeClusterReplaceSmartcardStartReq.setType(SMEReplaceSmartcardTypeEnum.SME___REPLACE___SMARTCARD___TYPE___MASTER___KEY___REKEY);
		tableData.setReplace_Smartcard_Req(smeClusterReplaceSmartcardReq);
		smeMessage.setTable_Data(tableData);
		
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
				" cluster: " + smeClusterReplaceSmartcardStartReq.getCluster_Name() +
				" share: " + smeClusterReplaceSmartcardStartReq.getShare_Index() +
				" type: " + smeClusterReplaceSmartcardStartReq.getType());

		return buildSmeMessage(smeMessage);
	}
	
	/**
	 * Produces a REPLACE_SMARTCARD_ABORT request. It carries only the cluster name and the
	 * caller-supplied transaction id, which ties it to an earlier replacement.
	 */
	public String prepareReplaceSmartCardAbortReq(String clusterName, String transactionId) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterReplaceSmartcardReq smeClusterReplaceSmartcardReq;
		SMEClusterReplaceSmartcardAbortReq smeClusterReplaceSmartcardAbortReq;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.REPLACE___SMARTCARD___TABLE,
				SMEOpcodeEnum.REPLACE___SMARTCARD___ABORT));
		tableData=new SMETableData();
		smeClusterReplaceSmartcardReq = new SMEClusterReplaceSmartcardReq();
		smeClusterReplaceSmartcardAbortReq = new SMEClusterReplaceSmartcardAbortReq();
		smeClusterReplaceSmartcardReq.setReplace_Smartcard_Abort_Req(smeClusterReplaceSmartcardAbortReq);
		smeClusterReplaceSmartcardAbortReq.setCluster_Name(clusterName);
		smeClusterReplaceSmartcardAbortReq.setTransaction_ID(transactionId);
		tableData.setReplace_Smartcard_Req(smeClusterReplaceSmartcardReq);
		smeMessage.setTable_Data(tableData);
		
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
				" cluster: " + smeClusterReplaceSmartcardAbortReq.getCluster_Name() +
				" id: " + smeClusterReplaceSmartcardAbortReq.getTransaction_ID());

		return buildSmeMessage(smeMessage);
	}
	
	
	/**
	 * Produces a REPLACE_SMARTCARD_COMMIT request, shaped exactly like the abort request apart
	 * from the opcode and the commit slot it fills.
	 */
	public String prepareReplaceSmartCardCommitReq(String clusterName, String transactionId) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterReplaceSmartcardReq smeClusterReplaceSmartcardReq;
		SMEClusterReplaceSmartcardCommitReq smeClusterReplaceSmartcardCommitReq;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.REPLACE___SMARTCARD___TABLE,
				SMEOpcodeEnum.REPLACE___SMARTCARD___COMMIT));
		tableData=new SMETableData();
		smeClusterReplaceSmartcardReq = new SMEClusterReplaceSmartcardReq();
		smeClusterReplaceSmartcardCommitReq = new SMEClusterReplaceSmartcardCommitReq();
		smeClusterReplaceSmartcardReq.setReplace_Smartcard_Commit_Req(smeClusterReplaceSmartcardCommitReq);
		smeClusterReplaceSmartcardCommitReq.setCluster_Name(clusterName);
		smeClusterReplaceSmartcardCommitReq.setTransaction_ID(transactionId);
		tableData.setReplace_Smartcard_Req(smeClusterReplaceSmartcardReq);
		smeMessage.setTable_Data(tableData);

		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
				" cluster: " + smeClusterReplaceSmartcardCommitReq.getCluster_Name() +
				" id: " + smeClusterReplaceSmartcardCommitReq.getTransaction_ID());

		return buildSmeMessage(smeMessage);
	}
	
	/**
	 * Produces the REPLACE_SMARTCARD_SET_RECOVERY_OFFICER request. It names the new officer for a
	 * share and attaches quorum entries built from the existing officers and their signatures.
	 * newClusterRecoveryOfficerInfo must be non-null.
	 */
	public String prepareReplaceSmartCardSetReq(String clusterName, String transactionId, int shareIndex, 
			ClusterRecoveryOfficerInfo newClusterRecoveryOfficerInfo,
			ArrayList<ClusterRecoveryOfficerInfo> existingRecoveryOfficerInfo, ArrayList<String> signatures, boolean force) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterReplaceSmartcardReq smeClusterReplaceSmartcardReq;
		SMEClusterReplaceSmartcardSetReq setReq;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.REPLACE___SMARTCARD___TABLE,
				SMEOpcodeEnum.REPLACE___SMARTCARD___SET___RECOVERY___OFFICER));
		tableData=new SMETableData();
		smeClusterReplaceSmartcardReq = new SMEClusterReplaceSmartcardReq();
		setReq = new SMEClusterReplaceSmartcardSetReq();
		smeClusterReplaceSmartcardReq.setReplace_Smartcard_Set_Req(setReq);
		setReq.setCluster_Name(clusterName);
		setReq.setTransaction_ID(transactionId);
		setReq.setShare_Index(shareIndex);
		SMEClusterRecoveryObject cro = new SMEClusterRecoveryObject();
		SMEClusterRecoveryIndex index = new SMEClusterRecoveryIndex();
		// The recovery index takes its cluster name from the new officer info but its share index
		// from the shareIndex parameter. Any share index held by newClusterRecoveryOfficerInfo is
		// ignored.
		index.setCluster_Name(newClusterRecoveryOfficerInfo.getClusterName());
		index.setShare_Index(shareIndex);
		SMERecoveryOfficerIdentity roId = new SMERecoveryOfficerIdentity();
		SMERecoveryOfficerSCIdentity roSCId = new SMERecoveryOfficerSCIdentity();
		roSCId.setLabel(newClusterRecoveryOfficerInfo.getSmartcardLabel());
		roSCId.setSmartcard_Serial_Number(newClusterRecoveryOfficerInfo.getSmartcardSerialNumber());
		SMEMessageRSACert cert = new SMEMessageRSACert();
		// The certificate is sent as given, without the line-ending replacement done in
		// prepareUpdateRecoveryOfficerSetReq, so Length counts any "\r" characters. The getter
		// must be non-null because length() is called on it.
		cert.setCert(newClusterRecoveryOfficerInfo.getSmartcardRSACert());
		cert.setLength(newClusterRecoveryOfficerInfo.getSmartcardRSACert().length());
		cert.setValid(true);
		roSCId.setSME_RSA_Cert(cert);
		roId.setSC_Identity(roSCId);
		SMEClusterRecoveryData data = new SMEClusterRecoveryData();
		data.setValid(true);
		data.setRecovery_Officer_Id(roId);
		cro.setIndex(index);
		cro.setData(data);
		setReq.setNew_Recovery_Officer(cro);
		// The signature context version is fixed at 0 for every set request built here.
		setReq.setSignature_Context_Version(0);
		// The two branches together just copy force into Bypass_Quorum: true when force is true,
		// false otherwise.
		if (force) {
			setReq.setBypass_Quorum(true);
		}
		else {
			setReq.setBypass_Quorum(false);
		}
		// With a null officer list no quorum entries are added. With an empty list the loop runs
		// zero times, and signatures is never read.
		if (existingRecoveryOfficerInfo != null) {
			// The entries reach setReq only if getQuorum_Signatures() returns the object's own
			// live list rather than a copy.
			ArrayList<SMEClusterRecoveryOfficerSignatureObject> quoromList = setReq.getQuorum_Signatures();
			int quorom = existingRecoveryOfficerInfo.size();
			// One quorum entry is added for each existing officer, in list order, carrying that
			// officer's share index and card serial number. The signature list is matched to
			// officers by position, so entry i can only use signatures.get(i).
			for (int i = 0; i < quorom; i++) {
				SMEClusterRecoveryOfficerSignatureObject quoromItem = new SMEClusterRecoveryOfficerSignatureObject();
				ClusterRecoveryOfficerInfo quoromOfficer = existingRecoveryOfficerInfo.get(i);
				quoromItem.setRecovery_Officer_Index(quoromOfficer.getShareIndex());
				quoromItem.setRecovery_Officer_Serial_No(quoromOfficer.getSmartcardSerialNumber());
				// An entry gets a signature only when i is within the signatures list and that
				// element is non-null; otherwise it is added without one. With 3 officers and
				// signatures ["abc", null], entry 0 is signed and entries 1 and 2 are not.
				if (i < signatures.size()) {
					SMEDigitalSignature signature = new SMEDigitalSignature();
					if (signatures.get(i) != null) {
						signature.setSignature(signatures.get(i));
						signature.setSignature_Algo(SMEMsgAuthAlgoEnum.SME___MSG___AUTH___ALGO___NONE);
						// Datalen is the Java length of the signature string, so a 344-character
						// signature gives 344. The algorithm field is always set to NONE.
						signature.setSignature_Datalen(signature.getSignature().length());
						quoromItem.setSignature(signature);
					}
				}
				quoromList.add(quoromItem);
			}
		}
		
		// The wrapper is attached to the table data only after the quorum loop has finished
		// filling setReq.
		tableData.setReplace_Smartcard_Req(smeClusterReplaceSmartcardReq);
		smeMessage.setTable_Data(tableData);
		
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
				" cluster: " + setReq.getCluster_Name() +
				" share: " + setReq.getShare_Index() +
				" id: " + setReq.getTransaction_ID() +
				" label: " + data.getRecovery_Officer_Id().getSC_Identity().getLabel() + 
				" serial number: " + data.getRecovery_Officer_Id().getSC_Identity().getSmartcard_Serial_Number());

		return buildSmeMessage(smeMessage);
	}
	
	/**
	 * Produces a REPLACE_SMARTCARD_GET_TRANSACTION request. Unlike the other replacement requests
	 * it uses the GET operation, and it carries only the cluster name.
	 */
	public String prepareReplaceSmartCardGetTransactionReq(String clusterName) {
		
		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterReplaceSmartcardReq smeClusterReplaceSmartcardReq;
		SMEClusterReplaceSmartcardGetTransactionReq req;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));    
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.REPLACE___SMARTCARD___TABLE,
				SMEOpcodeEnum.REPLACE___SMARTCARD___GET___TRANSACTION));
		tableData=new SMETableData();
		smeClusterReplaceSmartcardReq = new SMEClusterReplaceSmartcardReq();
		req = new SMEClusterReplaceSmartcardGetTransactionReq();
		req.setCluster_Name(clusterName);
		smeClusterReplaceSmartcardReq.setReplace_Smartcard_Get_Transaction_Req(req);
		tableData.setReplace_Smartcard_Req(smeClusterReplaceSmartcardReq);
		smeMessage.setTable_Data(tableData);
		
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
				" cluster: " + req.getCluster_Name());

		return buildSmeMessage(smeMessage);
	}

	/**
	 * Produces a GET request on GLOBAL_TABLE with whatever opcode the caller passes. The transport
	 * security get request attached to it is empty, so the opcode alone selects what is asked for.
	 */
	public String prepareGetTrustpointsGetReq(SMEOpcodeEnum opcode) {
    	
		SMEMessage smeMessage;
		SMETableData tableData;
		SMETransportSecurityGetReq transportGetReq;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));   
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.GLOBAL___TABLE,opcode));
		tableData=new SMETableData();
			transportGetReq=new SMETransportSecurityGetReq();
		tableData.setTransport_Security_Get_Req(transportGetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode());

		return buildSmeMessage(smeMessage);
	}
	
	/**
	 * Produces an UPDATE_TRANSPORT_SECURITY request on GLOBAL_TABLE carrying the given trust point
	 * name, which is also written to the log.
	 */
	public String prepareTrustpointsSetReq(String trustPoint) {
    	
		SMEMessage smeMessage;
		SMETableData tableData;
		SMETransportSecuritySetReq transportSetReq;
		
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));   
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.GLOBAL___TABLE,
				SMEOpcodeEnum.UPDATE___TRANSPORT___SECURITY));
		tableData=new SMETableData();
			transportSetReq = new SMETransportSecuritySetReq();
			transportSetReq.setSME_Trust_Point(trustPoint);
		tableData.setTransport_Security_Set_Req(transportSetReq);
		smeMessage.setTable_Data(tableData);
		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " Trustpoint: " + trustPoint);

		return buildSmeMessage(smeMessage);
	}
	
	
    /**
     * Reads a reply from the stream through the inherited parseSmeMessage and returns the parsed
     * message tree to the caller.
     */
    public SMEMessage parseSMEClusterResponse(InputStream msg) {
		return parseSmeMessage(msg);
	}

    /**
     * Reads a master key file document through the inherited parseMasterKeyFile; it is the read
     * side of prepareMasterKeyFile.
     */
    public SMEClusterMasterKeyFile parseSMEMasterKeyFile(InputStream msg) {
		return parseMasterKeyFile(msg);
	}

    /**
     * Produces a GET_INTERFACE request on GLOBAL_TABLE. The caller's operation goes into the
     * message header, and count is always passed into the table header, even for a plain GET. No
     * log line is written.
     */
    public String prepareGetInterfaceStatsGetReq(String ifIndex, SMEOperationEnum operation, int count) {

		SMEMessage smeMessage;
		SMETableData tableData;
		SMEGlobalGetReq globalGetReq;
		SMEInterfaceIndex ifaceIndex;

		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.GLOBAL___TABLE,
		SMEOpcodeEnum.GET___INTERFACE,count));
		tableData=new SMETableData();
		globalGetReq=new SMEGlobalGetReq();
		ifaceIndex=new SMEInterfaceIndex();
		// A null ifIndex leaves the interface index empty but still attached, so the request
		// carries no interface selection.
		if (ifIndex != null) {
			ifaceIndex.setIf_Index(ifIndex);
		}
		
		globalGetReq.setInterface_Index(ifaceIndex);
		tableData.setGlobal_Get_Req(globalGetReq);
		smeMessage.setTable_Data(tableData);

		return buildSmeMessage(smeMessage);
    }

    /**
     * Produces a cluster SET request whose opcode is chosen by the caller; value is stored only
     * for the two transport security opcodes handled below.
     */
    public String prepareEnableSSLSetReq(String clusterName, SMEOpcodeEnum opcode, boolean value) {

		SMEMessage smeMessage;
		SMETableData tableData;
		SMEClusterSetReq clusterSetReq;
		SMEClusterObject clusterObject;
		SMEClusterIndex clusterIndex;
		SMEClusterData clusterData;

		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));   		
			smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.CLUSTER___TABLE,opcode));
				tableData=new SMETableData();
					clusterSetReq=new SMEClusterSetReq();    
						clusterObject=new SMEClusterObject();
							clusterIndex=new SMEClusterIndex();
								clusterData=new SMEClusterData();
						
		clusterIndex.setCluster_Name(clusterName);
		// Opcodes are compared with ==. KMC transport sets Cluster_Kmc_Transport, and
		// intra-cluster transport sets Intra_Cluster_Transport. Any other opcode sends the cluster
		// data with neither flag set and value unused.
		if (opcode == SMEOpcodeEnum.ENABLE___CLUSTER___KMC___TRANSPORT___SECURITY) {
			clusterData.setCluster_Kmc_Transport(value);
		}
		else if(opcode == SMEOpcodeEnum.ENABLE___INTRA___CLUSTER___TRANSPORT___SECURITY) {
			clusterData.setIntra_Cluster_Transport(value);
		}
		clusterObject.setIndex(clusterIndex);
		clusterObject.setData(clusterData);
		clusterSetReq.setCluster(clusterObject);
		tableData.setCluster_Set_Req(clusterSetReq);
		smeMessage.setTable_Data(tableData);		
        _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
        		" cluster: " + clusterIndex.getCluster_Name());
			
		return buildSmeMessage(smeMessage);
    }
    
    /**
     * Produces a GET_USER_ROLE request on GLOBAL_TABLE keyed only by the given user name, which is
     * also logged.
     */
    public String prepareUserRoleGetReq(String userName) {
    	
		SMEMessage smeMessage;
	    SMETableData tableData;
	    SMEGlobalGetReq globalGetReq;
	    SMEUserIndex userIndex;
				
		smeMessage=new SMEMessage();
		smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___GET));
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.GLOBAL___TABLE,
			SMEOpcodeEnum.GET___USER___ROLE));
		
		tableData=new SMETableData();
		userIndex = new SMEUserIndex();
		userIndex.setSME_User_Name(userName);
		globalGetReq = new SMEGlobalGetReq();
		globalGetReq.setUser_Index(userIndex);
		tableData.setGlobal_Get_Req(globalGetReq);
		
		smeMessage.setTable_Data(tableData);
		
	    _Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + 
	    		" User Name: " + userName);
	    
		return buildSmeMessage(smeMessage);
    }

}

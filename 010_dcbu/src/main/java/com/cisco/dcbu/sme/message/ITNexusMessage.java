package com.cisco.dcbu.sme.message;

import com.cisco.dcbu.sme.common.ITInfo;
import com.cisco.dcbu.sme.common.PathInfo;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.xml.SMEITLIndex;
import com.cisco.dcbu.sme.xml.SMEITNexusGetReq;
import com.cisco.dcbu.sme.xml.SMEITNexusIndex;
import com.cisco.dcbu.sme.xml.SMEITNexusObject;
import com.cisco.dcbu.sme.xml.SMEITNexusSetReq;
import com.cisco.dcbu.sme.xml.SMELunPathUserConfig;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPath;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;

import java.io.InputStream;

/**
 * The ITNexusMessage class prepares I-T Nexus messages and parses
 * I_T Nexus response messages.
 */
public class ITNexusMessage extends SMEMessageBase{  
    
    /**
     * Prepares Message xml for I-T Nexus set request.
     * @param smeContext Specifies cluster, where nexus to be created
     * @param itInfo  Specifies Initiator WWN and Target WWN between which nexus has to be created.
     * @param opcode SME op-code.
     * @return Returns message xml string.
     */   
    public String prepareITNexusSetReq(SMEContext smeContext, ITInfo itInfo, SMEOpcodeEnum opcode) {
	SMEMessage smeMessage = new SMEMessage();
	// The operation is always SET. The caller's opcode alone decides what the set request does on
	// the nexus table.
	smeMessage.setMsg_Header(smeMessageHeader("1.0", SMEOperationEnum.SME___OP___SET));
	smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, opcode));
	
	SMETableData tableData = new SMETableData();
	
	SMEITNexusSetReq itNexusSetReq = new SMEITNexusSetReq();
	
	SMEITNexusObject object = new SMEITNexusObject();
	
	SMEITNexusIndex index = new SMEITNexusIndex();
	index.setCluster_Name(smeContext.getCluster().getClusterName());
	
	SMEPath path = new SMEPath();
	// The fabric comes from the initiator and the VSAN from the target. Both getInitiator() and
	// getTarget() must be non-null here.
	path.setFabric(itInfo.getInitiator().getFabricName());
	path.setVSAN(itInfo.getTarget().getVsanId());
	path.setInitiator(itInfo.getInitiator().getWwn());
	path.setTarget(itInfo.getTarget().getWwn());
	
	index.setI_T_Nexus_Path(path);
	
	object.setIndex(index);
	
	itNexusSetReq.setI_T_Nexus_Path(object);
	
	tableData.setI_T_Nexus_Set_Req(itNexusSetReq);
		
	smeMessage.setTable_Data(tableData);		
	
	// The log line is built from the finished index, so it shows exactly the path fields being
	// sent.
	_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() + 
			" initiator: " + index.getI_T_Nexus_Path().getInitiator() + " target: " + index.getI_T_Nexus_Path().getTarget() + 
			" fabric: " + index.getI_T_Nexus_Path().getFabric() + " vsan: " + index.getI_T_Nexus_Path().getVSAN());
	
	return buildSmeMessage(smeMessage);
    }
    
    /**
     * Prepares Message xml for I-T Nexus Get request.
     * @param smeContext Specifies Cluster on which Get request is performed.
     * @param itInfo  Specifies Initiator WWN and Target WWN.
     * @param operation SME Operation.
     * @param count Specifies maximum number of I_T Nexus objects to be returned.
     * @return Returns message xml string.
     */
    public String prepareITNexusGetReq(SMEContext smeContext, ITInfo itInfo, SMEOperationEnum operation, int count) {

	SMEMessage smeMessage = new SMEMessage();
	
	smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
	// Only GET and GET_NEXT set a table header here. count is passed only for GET_NEXT and is
	// ignored for GET.
	if(operation.equals(SMEOperationEnum.SME___OP___GET))
	    smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
		SMEOpcodeEnum.GET___I___T___NEXUSES));
	else
	if(operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
	    smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
				SMEOpcodeEnum.GET___I___T___NEXUSES, count));
	}
	
	SMETableData tableData = new SMETableData();
	
	SMEITNexusGetReq itNexusGetReq = new SMEITNexusGetReq();
	
	SMEITNexusIndex index = new SMEITNexusIndex();
	index.setCluster_Name(smeContext.getCluster().getClusterName());
	
	SMEPath path = new SMEPath();
	// A null itInfo, initiator or target leaves the matching path fields unset rather than
	// failing. The fabric is copied only when the initiator has one; the VSAN always comes from
	// the target side.
	if (itInfo != null) {
	    if (itInfo.getInitiator() != null) {
			if(itInfo.getInitiator().getFabricName() != null){
			    path.setFabric(itInfo.getInitiator().getFabricName());
			}
	
			path.setInitiator(itInfo.getInitiator().getWwn());
	    }
	    if (itInfo.getTarget() != null) {
			path.setVSAN(itInfo.getTarget().getVsanId()); 
			path.setTarget(itInfo.getTarget().getWwn());
	    }
	}
	
	index.setI_T_Nexus_Path(path);
	
	itNexusGetReq.setI_T_Nexus_Path_Index(index);
	
	tableData.setI_T_Nexus_Get_Req(itNexusGetReq);
		
	smeMessage.setTable_Data(tableData);		
	
	_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() + 
			" initiator: " + index.getI_T_Nexus_Path().getInitiator() + " target: " + index.getI_T_Nexus_Path().getTarget() + 
			" fabric: " + index.getI_T_Nexus_Path().getFabric() + " vsan: " + index.getI_T_Nexus_Path().getVSAN());
	
	return buildSmeMessage(smeMessage);
    }
    
    /**
     * Prepares Message xml for I-T Nexus Get request.
     * @param smeContext Specifies Cluster on which Get request is performed.
     * @param pathInfo  Specifies Initiator WWN and Target WWN.
     * @param operation SME Operation.
     * @param count Specifies maximum number of I_T Nexus objects to be returned.
     * @return Returns message xml string.
     */
    public String prepareITNexusGetReq(SMEContext smeContext, PathInfo pathInfo, SMEOperationEnum operation, int count) {

	SMEMessage smeMessage = new SMEMessage();
	
	smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
    // Same header rule as the ITInfo overload: only GET and GET_NEXT set it, and only GET_NEXT
    // sends count.
    if(operation.equals(SMEOperationEnum.SME___OP___GET))
	smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
	    SMEOpcodeEnum.GET___I___T___NEXUSES));
    else
    if(operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
	smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
			    SMEOpcodeEnum.GET___I___T___NEXUSES, count));
    }
	SMETableData tableData = new SMETableData();
	
	SMEITNexusGetReq itNexusGetReq = new SMEITNexusGetReq();
	
	SMEITNexusIndex index = new SMEITNexusIndex();
	index.setCluster_Name(smeContext.getCluster().getClusterName());
	
	SMEPath path = new SMEPath();
	// A null pathInfo sends a path with no fields set. Otherwise all four fields are copied as
	// given, nulls included.
	if (pathInfo != null) {
		path.setFabric(pathInfo.getFabricName());
		path.setVSAN(pathInfo.getVsanId());
		path.setInitiator(pathInfo.getInitiator());
		path.setTarget(pathInfo.getTarget());
	}
	
	index.setI_T_Nexus_Path(path);
	
	itNexusGetReq.setI_T_Nexus_Path_Index(index);
	
	tableData.setI_T_Nexus_Get_Req(itNexusGetReq);
		
	smeMessage.setTable_Data(tableData);		
	
	_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() + 
			" initiator: " + index.getI_T_Nexus_Path().getInitiator() + " target: " + index.getI_T_Nexus_Path().getTarget() + 
			" fabric: " + index.getI_T_Nexus_Path().getFabric() + " vsan: " + index.getI_T_Nexus_Path().getVSAN());
	
	return buildSmeMessage(smeMessage);
    }    
    
    /**
     * Prepares Message xml for LUN path Get request.
     * @param smeContext  Specifies Cluster on which Get request is performed.
     * @param clusterName Specifies name of Cluster
     * @param pathInfo Specifies Initiator WWN, Target WWN and Lun id.
     * @param operation  SME Operation.
     * @param count Specifies maximum number of LUN paths to be returned.
     * @return Returns message xml string.
     */
    public String prepareITLGetReq(SMEContext smeContext, String clusterName, PathInfo pathInfo, SMEOperationEnum operation, int count) {

	SMEMessage smeMessage = new SMEMessage();
	
	smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
	// LUN paths are read through the I_T nexus table with the GET_I_T_L opcode, not through a
	// table of their own.
	if(operation.equals(SMEOperationEnum.SME___OP___GET))
	    smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, SMEOpcodeEnum.GET___I___T___L));
	else
	    if(operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
		smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
			    SMEOpcodeEnum.GET___I___T___L, count));
	    }
		
	SMETableData tableData = new SMETableData();
	
	SMEITNexusGetReq itNexusGetReq = new SMEITNexusGetReq();
	
	SMEITLIndex index = new SMEITLIndex();
	// The index cluster comes from the clusterName parameter, not from smeContext.
	index.setCluster_Name(clusterName);
	
	SMELunPathUserConfig itl = new SMELunPathUserConfig();
	
	SMEPath path = new SMEPath();
	
	if (pathInfo != null) {
	    path.setFabric(pathInfo.getFabricName());
	    path.setInitiator(pathInfo.getInitiator());
	    path.setTarget(pathInfo.getTarget());
	    path.setVSAN(pathInfo.getVsanId());
	    // The LUN is set only when pathInfo is given. Otherwise the ITL entry holds just an empty
	    // path.
	    itl.setLun(pathInfo.getLunId());
	}
	
	itl.setPath(path);
	
	index.setITL_Path(itl);
	
	itNexusGetReq.setI_T_L_Index(index);
	
	tableData.setI_T_Nexus_Get_Req(itNexusGetReq);
		
	smeMessage.setTable_Data(tableData);		
	
	_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() + 
		" initiator: " + index.getITL_Path().getPath().getInitiator() + " target: " + index.getITL_Path().getPath().getTarget() + 
			" lun: " + index.getITL_Path().getLun() + 
			" fabric: " + index.getITL_Path().getPath().getFabric() + " vsan: " + index.getITL_Path().getPath().getVSAN());
	
	return buildSmeMessage(smeMessage);
    }    
    
    /**
     * Prepares Message xml for LUN path Get request.
     * @param smeContext  Specifies Cluster on which Get request is performed.
     * @param index  Specifies Index for LUN path.
     * @param operation SME Operation.
     * @param count Specifies max number of LUN paths to return.
     * @return Returns message xml string.
     */
    public String prepareITLGetReq(SMEContext smeContext, SMEITLIndex index, SMEOperationEnum operation, int count) {

	SMEMessage smeMessage = new SMEMessage();
	
	smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
	if(operation.equals(SMEOperationEnum.SME___OP___GET))
	    smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, SMEOpcodeEnum.GET___I___T___L));
	 else
	    if(operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
				smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
					    SMEOpcodeEnum.GET___I___T___L, count));
				}

	SMETableData tableData = new SMETableData();
	SMEITNexusGetReq itNexusGetReq = new SMEITNexusGetReq();
	// The caller's index is sent as is. The log below reads getITL_Path().getPath(), so both must
	// be non-null.
	itNexusGetReq.setI_T_L_Index(index);
	tableData.setI_T_Nexus_Get_Req(itNexusGetReq);
	smeMessage.setTable_Data(tableData);	
	
	_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() + 
		" initiator: " + index.getITL_Path().getPath().getInitiator() + " target: " + index.getITL_Path().getPath().getTarget() + 
			" lun: " + index.getITL_Path().getLun() + 
			" fabric: " + index.getITL_Path().getPath().getFabric() + " vsan: " + index.getITL_Path().getPath().getVSAN());
	
	return buildSmeMessage(smeMessage);
    }        
    
    /**
     * Prepares Message xml for I-T Nexus Clear request.
     * @param smeContext  Specifies Cluster on which Clear request is performed.
     * @param itInfo  Specifies Initiator WWN and Target WWN, or null to clear all nexuses.
     * @param operation SME Operation.
     * @return Returns message xml string.
     */
    public String prepareITNexusClearReq(SMEContext smeContext, ITInfo itInfo, SMEOperationEnum operation, int count) {

	SMEMessage smeMessage = new SMEMessage();
	smeMessage.setMsg_Header(smeMessageHeader("1.0", operation));
		
	// A null itInfo selects CLEAR_DISCOVER_ALL and sends no path. A non-null one selects the
	// single-nexus clear and needs both initiator and target.
	if(itInfo == null)
	    smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
				    SMEOpcodeEnum.CLEAR___DISCOVER___ALL___I___T___NEXUSES));
	else
	    smeMessage.setTable_Req_Header(smeTableHeader(SMETableEnum.I___T___NEXUS___TABLE, 
                                    SMEOpcodeEnum.CLEAR___DISCOVER___I___T___NEXUSES));

	SMETableData tableData = new SMETableData();
	
	SMEITNexusSetReq itNexusSetReq = new SMEITNexusSetReq();
	
	SMEITNexusObject object = new SMEITNexusObject();
	
	SMEITNexusIndex itIndex = new SMEITNexusIndex();
		itIndex.setCluster_Name(smeContext.getCluster().getClusterName());
		
		if(itInfo!= null){
	
			SMEPath path = new SMEPath();
	
			path.setFabric(itInfo.getInitiator().getFabricName());
			path.setVSAN(itInfo.getTarget().getVsanId());
			path.setInitiator(itInfo.getInitiator().getWwn());
			path.setTarget(itInfo.getTarget().getWwn());
			itIndex.setI_T_Nexus_Path(path);
		}
		object.setIndex(itIndex);
		itNexusSetReq.setI_T_Nexus_Path(object);
		tableData.setI_T_Nexus_Set_Req(itNexusSetReq);
		smeMessage.setTable_Data(tableData);		
	
		// Only the cluster is logged for clears, so the log does not show which nexus was cleared.
		_Logger.info("Sending " + smeMessage.getTable_Req_Header().getOpcode() + " cluster: " + itIndex.getCluster_Name());
		
		return buildSmeMessage(smeMessage);
    }  
    
     
    /**
     * Parses the I-T Nexus response message.
     * @param msg  Input stream containing xml message.
     * @return Returns the parsed SMEMessage object.
     */
    public SMEMessage parseSMEITNexusResponse(InputStream msg) {
	// The generic SMEMessage parser is used for all nexus and LUN path responses.
	return parseSmeMessage(msg);
   }

    
}

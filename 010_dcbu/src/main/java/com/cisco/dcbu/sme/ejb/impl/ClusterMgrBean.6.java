package com.cisco.dcbu.sme.ejb.impl;
import com.cisco.dcbu.sme.accounting.Accounting;
import com.cisco.dcbu.sme.accounting.AccountingOperationEnum;
import com.cisco.dcbu.sme.accounting.AccountingStatusEnum;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.ClusterBasicModeMasterKeyFile;
import com.cisco.dcbu.sme.common.ClusterBasicModeOfficerInfo;
import com.cisco.dcbu.sme.common.ClusterNodeInfo;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SwitchInfo;
import com.cisco.dcbu.sme.common.mapper.InterfaceStatusReasonSMEMapper;
import com.cisco.dcbu.sme.common.mapper.InterfaceStatusSMEMapper;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.exception.SMEAccountingException;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.exception.SMEInvalidMessageException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceData;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceIndex;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceObject;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryData;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryIndex;
import com.cisco.dcbu.sme.xml.SMEClusterRecoveryObject;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerBasicIdentity;
import com.cisco.dcbu.sme.xml.SMERecoveryOfficerIdentity;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Stateless bean. Every call builds its own ClusterMessage and SmeXmlHandler, so no request state
 * is kept between calls.
 */
@Stateless
public class ClusterMgrBean extends MgrHelper implements Serializable, ClusterMgr {
    static Logger _Logger = Logger.getLogger("SME");
    
    private Accounting accountingBean;

    /*
     * Sends the recovery officer update of the given cluster to its master switch.
     * Returns the operation status, with the error description on failure.
     */
    @Override
    public OperationStatus updateClusterRecoveryOfficer(SMEContext ctx, ClusterBasicModeOfficerInfo officerInfo) {
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("updateClusterRecoveryOfficer - entry");
	// Requests go to the cluster's master switch, which is looked up on every call and reached
	// with the user name and password from ctx.
	String masterSwitchIP = getSMEClusterMaster(ctx, officerInfo.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(officerInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareUpdateRecoveryOfficerSetReq(officerInfo);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    // Unlike the delete methods, success here reports the fixed text "Success" instead of
		    // the switch's status description.
		    ret.setStatus(OperationStatusEnum.Success);
		    ret.setDescription("Success");
		} else {
		    String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Error: "
			    + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Error: " + se.getMessage();
		// An invalid reply gives a plain Failure instead of a code mapped from the response
		// header.
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Error: " + se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to update recovery Officer for Cluster: " + officerInfo.getClusterName() + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	return ret;
    }
    
    /*
     * Fetches the recovery share of the given cluster from its master switch
     * and returns it as a master key file, or null on failure.
     */
    @Override
    public String getMasterKeyFileBasicMode(SMEContext ctx, ClusterBasicModeOfficerInfo officerInfo) {
	ClusterBasicModeMasterKeyFile masterKeyFile = new ClusterBasicModeMasterKeyFile();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("getMasterKeyFileBasicMode - entry");
	try {
	    // The INITIATED accounting record takes its cluster name and id from ctx, while the switch
	    // request below uses officerInfo's cluster name. A failure to log does not stop the fetch.
	    accountingBean.log(ctx, "KMC", ctx.getCluster().getClusterName(), ctx.getCluster().getClusterId(), AccountingOperationEnum.GET_MASTER_KEY, AccountingStatusEnum.INITIATED,
		    "");
	} catch (SMEAccountingException e) {
	    _Logger.error("Failed to log event: " + AccountingOperationEnum.GET_MASTER_KEY + " " + ctx.getCluster().getClusterName() + " id: " + ctx.getCluster().getClusterId());
	}
	String masterSwitchIP = getSMEClusterMaster(ctx, officerInfo.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(officerInfo.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareGetRecoveryShareGetReq(officerInfo);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		// Every path after this returns without another accounting record, so only the INITIATED
		// entry is written for this operation.
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Build the master key file from the recovery share */
		    SMEClusterRecoveryObject recovery = smeMessage.getTable_Data().getCluster_Get_Resp().getRecovery_Share();
		    SMEClusterRecoveryIndex index = recovery.getIndex();
		    SMEClusterRecoveryData data = recovery.getData();
		    masterKeyFile.setClusterName(index.getCluster_Name());
		    masterKeyFile.setMasterKeyVersion(index.getMaster_Key_Version());
		    masterKeyFile.setMasterKeyGUID(data.getShare_Key_Object().getData().getKey_Entity().getMasterKey_Share_Key().getMaster_Key_GUID());
		    masterKeyFile.setData(data.getShare_Key_Object().getData());
		    SMERecoveryOfficerIdentity roId = data.getRecovery_Officer_Id();
		    SMERecoveryOfficerBasicIdentity roBasicId = roId.getBasic_Identity();
		    masterKeyFile.setLabel(roBasicId.getLabel());
		    masterKeyFile.setPasswordLabel(roBasicId.getPassword_Context().getPassword_Label());
		    // The key file is built from a single recovery share in the reply; the share's label
		    // and password label name its recovery officer.
		    return clusterMessage.prepareMasterKeyFile(masterKeyFile);
		} else {
		    _Logger.warn("Invalid Message received from switch.");
		    return null;
		}
	    } catch (SMEException se) {
		_Logger.warn("Failed to get recovery share for Cluster: " + officerInfo.getClusterName() + ". Error: " + se.getMessage());
		return null;
	    }
	} else {
	    _Logger.warn("Failed to get recovery share for Cluster:" + officerInfo.getClusterName() + ". Unable to communicate with switch.");
	    return null;
	}
    }
    
    /* Remove selected interface from the cluster */
    /* clusterName interfaceId */
    @Override
    public OperationStatus deleteClusterInterface(SMEContext ctx, InterfaceInfo clusterInterface) {
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("deleteClusterInterface - entry");
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterInterface.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterInterface.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareDeleteClusterInterfaceSetReq(clusterInterface);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Set status, description in return object */
		    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
		    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
		} else {
		    String logMsg = "Failed to delete the interface " + clusterInterface.getInterfaceId() + ". Error: "
			    + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to delete the interface " + clusterInterface.getInterfaceId() + ". Error: " + se.getMessage();
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to delete interface: " + clusterInterface.getInterfaceId() + " from Cluster : " + clusterInterface.getClusterName() + " Error: "
			+ se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to delete intetrface: " + clusterInterface.getInterfaceId() + " from Cluster : " + clusterInterface.getClusterName()
		    + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	
	// Model cleanup runs only when the mapped switch status is Success. A RemoteException here is
	// logged, and the returned status stays as it is.
	if (ret.getStatus() == OperationStatusEnum.Success) {
	    try {
		// in-use need to be cleared
		modelBean.clearInterface(ctx, clusterInterface.getClusterName(), clusterInterface.getSwitchInfo().getSwitchName(), clusterInterface.getIfIndex());
	    } catch (RemoteException e) {
		_Logger.warn("(non fatal) Failed to mark interface in-use in model as unused");
	    }
	}
	
	return ret;
	
    } /* deleteClusterInterface */
    
    /* Remove selected node from the cluster */
    /* clusterName nodeName */
    /* call removeClusterNode */
    @Override
    public OperationStatus deleteClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode) {
	OperationStatus ret = new OperationStatus();
	
	/* delete the node from cluster */
	ret = removeClusterNode(ctx, clusterNode);
	if (ret.getStatus() != OperationStatusEnum.Success) {
	    return ret;
	}
	
	return ret;
	
    } /* deleteClusterNode */
    
    /* Remove selected node fabric from the cluster */
    /* clusterName nodeName */
    private OperationStatus deleteClusterNodeFabric(SMEContext ctx, ClusterNodeInfo clusterNode) {
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("deleteClusterNodeFabric - entry");
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareDeleteClusterNodeFabricSetReq(clusterNode);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Set status, description in return object */
		    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
		    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
		} else {
		    String logMsg = "Failed to delete fabric for node " + clusterNode.getSwitchInfo().getSwitchName() + ". Error: "
			    + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to delete fabric for node " + clusterNode.getSwitchInfo().getSwitchName() + ". Error: " + se.getMessage();
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName() + " Error: "
			+ se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName()
		    + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	
	if (ret.getStatus() == OperationStatusEnum.Success) {
	    try {
		// in-use need to be cleared
		modelBean.clearInterface(ctx, clusterNode.getClusterName(), clusterNode.getSwitchInfo().getSwitchName());
	    } catch (RemoteException e) {
		_Logger.warn("(non fatal) Failed to mark interface in-use in model as unused");
	    }
	}
	
	return ret;
    } /* deleteClusterNodeFabric */
    
    /* Remove selected node from the cluster, the node fabric is still configured */
    /* clusterName nodeName */
    private OperationStatus removeClusterNode(SMEContext ctx, ClusterNodeInfo clusterNode) {
	OperationStatus ret = new OperationStatus();
	ClusterMessage clusterMessage = new ClusterMessage();
	_Logger.debug("deleteClusterNode - entry");
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterNode.getClusterName());
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterNode.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	/* Send request to switch */
	String msgOut = clusterMessage.prepareDeleteClusterNodeSetReq(clusterNode);
	String msgIn = null;
	try {
	    msgIn = smeXmlHandler.sendReceive(msgOut);
	} catch (SMEException se) {
	    _Logger.warn("Failed to send message to switch " + se.getMessage());
	}
	if (msgIn != null) {
	    /* Get response form switch */
	    SMEMessage smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
	    try {
		if (clusterMessage.analyzeResponse(smeMessage)) {
		    /* Set status, description in return object */
		    ret.setStatus(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()));
		    ret.setDescription(smeMessage.getMsg_Header().getResponse_Status_Desc());
		} else {
		    String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName()
			    + ". Error: " + smeMessage.getMsg_Header().getResponse_Status_Desc();
		    ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		    _Logger.warn(logMsg);
		}
	    } catch (SMEInvalidMessageException se) {
		String logMsg = "Failed to delete node " + clusterNode.getSwitchInfo().getSwitchName() + ". Error: " + se.getMessage();
		ret.set(OperationStatusEnum.Failure, logMsg);
		_Logger.warn(logMsg);
	    } catch (SMEException se) {
		String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName() + ". Error: "
			+ se.getMessage();
		ret.set(OperationStatusSMEMapper.mapOperationStatusCode(smeMessage.getMsg_Header().getResponse_Status()), logMsg);
		_Logger.warn(logMsg);
	    }
	} else {
	    String logMsg = "Failed to delete node: " + clusterNode.getSwitchInfo().getSwitchName() + " from Cluster : " + clusterNode.getClusterName() + ". Unable to communicate with switch.";
	    ret.set(OperationStatusEnum.Failure, logMsg);
	    _Logger.warn(logMsg);
	}
	
	if (ret.getStatus() == OperationStatusEnum.Success) {
	    try {
		// in-use need to be cleared
		modelBean.clearInterface(ctx, clusterNode.getClusterName(), clusterNode.getSwitchInfo().getSwitchName());
	    } catch (RemoteException e) {
		_Logger.warn("(non fatal) Failed to mark interface in-use in model as unused");
	    }
	}
	
	return ret;
    } /* removeClusterNode */
    
    /* Get complete list of configured interfaces (in cluster) */
    @Override
    public ArrayList<InterfaceInfo> getClusterInterfaceInfoList(SMEContext ctx, String clusterName) {
	_Logger.debug("getClusterInterfaceInfoList - entry");
	ArrayList<InterfaceInfo> interfaces = null;
	// Created before any request, so the method never returns null; the list is empty when nothing
	// matches or the first request fails.
	interfaces = new ArrayList<InterfaceInfo>();
	// Request cursor. It starts with only the cluster name set, and each entry received overwrites
	// it.
	InterfaceInfo interfaceInfo = new InterfaceInfo();
	interfaceInfo.setClusterName(clusterName);
	ClusterMessage clusterMessage = new ClusterMessage();
	int receivedCount = 0;
	String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
	SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());
	do {
	    /* Send request to switch */
	    receivedCount = 0;
	    String msgOut = clusterMessage.prepareClusterInterfaceGetReq(interfaceInfo, SMEOperationEnum.SME___OP___GET___NEXT, Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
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
			List clusterList = smeMessage.getTable_Data().getCluster_Get_Resp().getInterface();
			Iterator it = clusterList.iterator();
			while (it.hasNext()) {
			    InterfaceInfo intf = new InterfaceInfo();
			    SMEClusterInterfaceObject clusterInterfaceObject = (SMEClusterInterfaceObject) it.next();
			    SMEClusterInterfaceIndex index = clusterInterfaceObject.getIndex();
			    SMEClusterInterfaceData data = clusterInterfaceObject.getData();
			    intf.setClusterName(index.getCluster_Name());
			    SwitchInfo swInfo = new SwitchInfo();
			    swInfo.setSwitchName(index.getNode_Name());
			    swInfo.setMaster(data.isIs_Master());
			    swInfo.setMemberLocal(data.isIs_Member_Local());
			    intf.setSwitchInfo(swInfo);
			    intf.setInterfaceId(String.valueOf(index.getIf_Index()));
			    receivedCount++;
			    // The last entry read becomes the cursor for the next GET_NEXT request, so each
			    // page continues after the previous one. Entries from other clusters still move
			    // the cursor, even though they are not kept.
			    interfaceInfo.setClusterName(intf.getClusterName());
			    interfaceInfo.setSwitchInfo(intf.getSwitchInfo());
			    interfaceInfo.setInterfaceId(intf.getInterfaceId());
			    intf.setStatus(InterfaceStatusSMEMapper.mapInterfaceStatusCode(data.getStatus()));
			    intf.setStatusReasonCode(InterfaceStatusReasonSMEMapper.mapInterfaceStatusReasonCode(data.getStatus_Reason()));
			    // A GET_NEXT page can carry entries whose cluster name differs from the one asked
			    // for. They count toward receivedCount and advance the cursor but are left out of
			    // the result.
			    if (index.getCluster_Name().equals(clusterName)) {
				interfaces.add(intf);
			    }
			}
		    } else {
			// A rejected reply returns whatever earlier pages gathered. A caller cannot tell this
			// partial list from a complete one.
			return interfaces;
		    }
		} catch (SMEException se) {
		    // Entries already added stay in the list. The loop goes on only if the count reached
		    // before the exception still equals the limit.
		    _Logger.warn("Exception in getClusterInterfaceInfoList " + se.getMessage());
		}
	    } else {
		// No reply from the switch also returns the entries gathered so far rather than failing.
		return interfaces;
	    }
	} while (receivedCount == Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
	return interfaces;
    }
}

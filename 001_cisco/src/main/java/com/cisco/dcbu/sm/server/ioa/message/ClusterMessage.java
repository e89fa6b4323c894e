/*
 * Builds request strings for clusters, cluster nodes, cluster interfaces, sites and global
 * interface statistics, and parses replies back into message objects. Each builder follows the
 * same path: it creates an IOAMessage, attaches a message header from the inherited
 * ioaMessageHeader with version "1.0" and an operation, and attaches a table request header naming
 * the table and opcode. It then fills a table-data payload with an index object and, in some
 * cases, a data object, and hands the whole tree to the inherited buildIOAMessage. The class
 * declares no instance fields; the only member it declares that is shared across calls is the
 * static logger. Get builders come in pairs, where the shorter overload fixes the count at 1.
 */
package com.cisco.dcbu.sm.server.ioa.message;

import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterData;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterGetReq;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterIndex;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterInterfaceData;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterInterfaceIndex;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterInterfaceObject;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterNodeData;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterNodeIndex;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterNodeObject;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterObject;
import com.cisco.dcbu.sm.server.ioa.xml.ClusterSetReq;
import com.cisco.dcbu.sm.server.ioa.xml.GlobalGetReq;
import com.cisco.dcbu.sm.server.ioa.xml.IOAMessage;
import com.cisco.dcbu.sm.server.ioa.xml.IOAOpcodeEnum;
import com.cisco.dcbu.sm.server.ioa.xml.IOATableData;
import com.cisco.dcbu.sm.server.ioa.xml.IOATableEnum;
import com.cisco.dcbu.sm.server.ioa.xml.InterfaceIndex;
import com.cisco.dcbu.sm.server.ioa.xml.OperationEnum;
import com.cisco.dcbu.sm.server.ioa.xml.SiteGetReq;
import com.cisco.dcbu.sm.server.ioa.xml.SiteIndex;
import com.cisco.dcbu.sm.server.ioa.xml.SiteObject;
import com.cisco.dcbu.sm.server.ioa.xml.SiteSetReq;

import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Declares no instance fields, and every public builder constructs a fresh message tree on each
 * call.
 */
public class ClusterMessage extends IOAMessageBase {

/**
 * Shared by all instances and bound to the "IOA_SRV" category; most builders log the opcode and
 * index keys just before serializing.
 */
static Logger _Logger = Logger.getLogger("IOA_SRV");
/*
 * Prepare CLUSTER Base Service Set operation
 */
public String prepareCreateClusterSetReq (String clusterName) {
    // The cluster index carries only the name, and an empty ClusterData is attached, so the
    // cluster object goes out with no attribute values set. The log line reads the opcode back
    // from the table header attached just above, so the header has to be set before logging.
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.CREATE___CLUSTER));

    IOATableData tableData = new IOATableData();
    ClusterSetReq setReq = new ClusterSetReq();
    ClusterObject cluster = new ClusterObject();
    ClusterIndex index = new ClusterIndex ();
    // clusterName is placed into the index without any null or empty check.
    index.setCluster_Name(clusterName);
    cluster.setIndex(index);
    ClusterData data = new ClusterData ();
    cluster.setData(data);
    setReq.setCluster(cluster);
    
    tableData.setCluster_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name());
    
    return buildIOAMessage(ioaMessage);
    
}
/**
 * Assigns a node to a site within a cluster: the index identifies the cluster and the node, and
 * the data part carries only the site name. For example, cluster c1, site s1 and a switch named
 * sw1 with isSwitchCommUseIp false yield node key sw1 under c1 with site s1. node must be
 * non-null, since it is dereferenced without a check.
 */
public String prepareUpdateClusterNodeSetReq (String clusterName, String siteName, Switch node) {
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.UPDATE___CLUSTER___NODE));

    IOATableData tableData = new IOATableData();
    ClusterSetReq setReq = new ClusterSetReq();
    ClusterNodeObject cluster = new ClusterNodeObject();
    ClusterNodeIndex index = new ClusterNodeIndex ();
    index.setCluster_Name(clusterName);
    // The node is keyed by its IP address when isSwitchCommUseIp is true, otherwise by its name.
    if (node.isSwitchCommUseIp()) {
        index.setNode_Name(node.getIpAddress());
    } else {
        index.setNode_Name(node.getName());
    }
    cluster.setIndex(index);
    ClusterNodeData data = new ClusterNodeData ();
    data.setSite(siteName);
    cluster.setData(data);
    setReq.setNode(cluster);
    
    tableData.setCluster_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() 
            + " node: " + index.getNode_Name());
    
    return buildIOAMessage(ioaMessage);
    
}


/**
 * The index has three keys (cluster, node, interface), and the data carries the master and
 * member-local flags exactly as passed. The node key follows the same IP-or-name choice as the
 * node update, and node must be non-null.
 */
public String prepareUpdateClusterInterfaceSetReq (String clusterName, Switch node, 
        String ifIndex, boolean isMaster, boolean isMemberLocal) {
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.UPDATE___CLUSTER___INTERFACE));

    IOATableData tableData = new IOATableData();
    ClusterSetReq setReq = new ClusterSetReq();
    ClusterInterfaceObject cluster = new ClusterInterfaceObject();
    ClusterInterfaceIndex index = new ClusterInterfaceIndex ();
    index.setCluster_Name(clusterName);
    if (node.isSwitchCommUseIp()) {
        index.setNode_Name(node.getIpAddress());
    } else {
        index.setNode_Name(node.getName());
    }
    // ifIndex is used unchanged as the interface key; no format is checked here.
    index.setIf_Index(ifIndex);
    cluster.setIndex(index);
    ClusterInterfaceData data = new ClusterInterfaceData ();
    data.setIs_Master(isMaster);
    data.setIs_Member_Local(isMemberLocal);
    // Force is set to true on every interface update, and callers have no parameter to change it.
    data.setForce(true);
    cluster.setData(data);
    setReq.setInterface(cluster);
    
    tableData.setCluster_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() 
            + " node: " + index.getNode_Name() + " interface: " + index.getIf_Index());
    
    return buildIOAMessage(ioaMessage);
    
}


/**
 * Differs from the cluster create only in the opcode and in attaching no ClusterData at all, so
 * the name in the index is the whole payload.
 */
public String prepareDeleteClusterSetReq(String clusterName) {
    
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.DELETE___CLUSTER));

    IOATableData tableData = new IOATableData();
    ClusterSetReq setReq = new ClusterSetReq();
    ClusterObject cluster = new ClusterObject();
    ClusterIndex index = new ClusterIndex ();
    index.setCluster_Name(clusterName);
    cluster.setIndex(index);
    setReq.setCluster(cluster);
    
    tableData.setCluster_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name());
    
    return buildIOAMessage(ioaMessage);
}
/**
 * Like the cluster delete, this sends only an index with no data object. The node is keyed by IP
 * address or name according to isSwitchCommUseIp, so node must be non-null.
 */
public String prepareDeleteClusterNodeSetReq(String clusterName, Switch node) {
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.DELETE___CLUSTER___NODE));

    IOATableData tableData = new IOATableData();
    ClusterSetReq setReq = new ClusterSetReq();
    ClusterNodeObject cluster = new ClusterNodeObject();
    ClusterNodeIndex index = new ClusterNodeIndex ();
    index.setCluster_Name(clusterName);
    if (node.isSwitchCommUseIp()) {
        index.setNode_Name(node.getIpAddress());
    } else {
        index.setNode_Name(node.getName());
    }
    cluster.setIndex(index);
    setReq.setNode(cluster);

    tableData.setCluster_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() 
            + " node: " + index.getNode_Name());
    
    
    return buildIOAMessage(ioaMessage);
}
/**
 * Unlike the node delete, this attaches an empty ClusterInterfaceData alongside the three-key
 * index. interfaceId is passed through unchanged as the interface key.
 */
public String prepareDeleteClusterInterfaceSetReq (String clusterName, Switch node, String interfaceId) {
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.DELETE___CLUSTER___INTERFACE));

    IOATableData tableData = new IOATableData();
    ClusterSetReq setReq = new ClusterSetReq();
    ClusterInterfaceObject cluster = new ClusterInterfaceObject();
    ClusterInterfaceIndex index = new ClusterInterfaceIndex ();
    index.setCluster_Name(clusterName);
    if (node.isSwitchCommUseIp()) {
        index.setNode_Name(node.getIpAddress());
    } else {
        index.setNode_Name(node.getName());
    }
    index.setIf_Index(interfaceId);
    cluster.setIndex(index);
    ClusterInterfaceData data = new ClusterInterfaceData ();
    cluster.setData(data);
    setReq.setInterface(cluster);

    tableData.setCluster_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() 
            + " node: " + index.getNode_Name() + " interface: " + index.getIf_Index());
    return buildIOAMessage(ioaMessage);
    
}

/**
 * Single-entry form that delegates with count 1.
 */
public String prepareClusterGetReq (String clusterName, OperationEnum operation) {
    
    return this.prepareClusterGetReq (clusterName, operation, 1);
}
/**
 * operation must be non-null because equals is called on it. Only the GET and GET_NEXT operations
 * select a table header, and count is forwarded only on the GET_NEXT branch, so a plain GET
 * ignores it. For example, cluster c1 with GET_NEXT and count 10 produces a GET_CLUSTER table
 * header built with count 10 and an index holding c1.
 */
public String prepareClusterGetReq (String clusterName, OperationEnum operation, int count) {
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", operation));
    
    if (operation.equals(OperationEnum.BASE___SVC___OP___GET)) {
        ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.GET___CLUSTER));
    } else if (operation.equals(OperationEnum.BASE___SVC___OP___GET___NEXT)) {
        ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.GET___CLUSTER, count));
    }

    IOATableData tableData = new IOATableData();
    ClusterGetReq getReq = new ClusterGetReq();
    ClusterIndex index = new ClusterIndex ();
    index.setCluster_Name(clusterName);
    getReq.setIndex(index);
    tableData.setCluster_Get_Req(getReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name());
    
    return buildIOAMessage(ioaMessage);
    
}
/**
 * Defaults count to 1 and delegates.
 */
public String prepareClusterNodeGetReq (String clusterName, Switch node, OperationEnum operation) {
    return this.prepareClusterNodeGetReq(clusterName, node, operation, 1);
}
/**
 * Uses the same operation-to-header rule as the cluster get. A null node leaves the node name
 * unset, so only the cluster name fills the index. A non-null node is keyed by getName() whatever
 * its isSwitchCommUseIp flag says.
 */
public String prepareClusterNodeGetReq (String clusterName, Switch node, OperationEnum operation, int count) {
    
    IOAMessage ioaMessage = new IOAMessage();
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", operation));
    
    if (operation.equals(OperationEnum.BASE___SVC___OP___GET)) {
        ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.GET___CLUSTER___NODE));
    } else if (operation.equals(OperationEnum.BASE___SVC___OP___GET___NEXT)) {
        ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.GET___CLUSTER___NODE, count));
    }

    IOATableData tableData = new IOATableData();
    ClusterGetReq getReq = new ClusterGetReq();
    ClusterNodeIndex index = new ClusterNodeIndex ();
    index.setCluster_Name(clusterName);
    if (node != null )
        index.setNode_Name(node.getName());
    getReq.setNode_Index(index);
    tableData.setCluster_Get_Req(getReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() 
            + " node: " + index.getNode_Name());
    
    return buildIOAMessage(ioaMessage);
}

/**
 * Defaults count to 1 and delegates.
 */
public String prepareClusterInterfaceGetReq (String clusterName, String node, String interfaceId, OperationEnum operation) {
    return this.prepareClusterInterfaceGetReq(clusterName, node, interfaceId, operation, 1);
    
}
/**
 * Here node is already a string key, so no IP-or-name choice is made. node and interfaceId are
 * each set only when non-null, so the index can hold just the cluster name, the cluster and node,
 * or all three keys. The operation-to-header rule and the count handling match the cluster get.
 */
public String prepareClusterInterfaceGetReq (String clusterName, String node, String interfaceId, OperationEnum operation, int count) {
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", operation));
    
    if (operation.equals(OperationEnum.BASE___SVC___OP___GET)) {
        ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.GET___CLUSTER___INTERFACE));
    } else if (operation.equals(OperationEnum.BASE___SVC___OP___GET___NEXT)) {
        ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, IOAOpcodeEnum.GET___CLUSTER___INTERFACE, count));
    }
    

    IOATableData tableData = new IOATableData();
    ClusterGetReq getReq = new ClusterGetReq();
    ClusterInterfaceIndex index = new ClusterInterfaceIndex ();
    
    index.setCluster_Name(clusterName);
    if (node != null) {
        index.setNode_Name(node);
    }
    if (interfaceId != null) {
        index.setIf_Index(interfaceId);
    }
    getReq.setInterface_Index(index);
    
    tableData.setCluster_Get_Req(getReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name() 
            + " node: " + index.getNode_Name() + " interface: " + index.getIf_Index());

    
    return buildIOAMessage(ioaMessage);
}

/*
 * Prepare SITE Base Service Set operation
 */
public String prepareSiteSetReq (String siteName) {
    
    // The site index carries only the name, and no data object is attached to the SiteObject.
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.SITE___TABLE, IOAOpcodeEnum.CREATE___SITE));

    IOATableData tableData = new IOATableData();
    SiteSetReq setReq = new SiteSetReq();
    SiteIndex index = new SiteIndex ();
    index.setSite_Name(siteName);
    SiteObject site = new SiteObject ();
    site.setIndex(index);
    setReq.setSite(site);
    
    tableData.setSite_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " site: " + index.getSite_Name());
    
    return buildIOAMessage(ioaMessage);
    
}

/*
 * Prepare SITE Base Service Get operation
 */
public String prepareSiteGetReq (String siteName) {
    
    // The operation is fixed to plain GET and there is no count parameter, unlike the cluster get
    // builders.
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___GET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.SITE___TABLE, IOAOpcodeEnum.GET___SITE));

    IOATableData tableData = new IOATableData();
    SiteGetReq siteReq = new SiteGetReq();
    SiteIndex index = new SiteIndex ();
    index.setSite_Name(siteName);
    siteReq.setIndex(index);
    tableData.setSite_Get_Req(siteReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " site: " + index.getSite_Name());
    
    return buildIOAMessage(ioaMessage);
    
}

/*
 * Prepare SITE Base Service Delete operation
 */
public String prepareSiteDeleteReq (String siteName) {
    
    // Builds the same tree as the site create, with a SET operation and a SiteSetReq holding a
    // name-only index; the only difference is the DELETE_SITE opcode in the table header.
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.SITE___TABLE, IOAOpcodeEnum.DELETE___SITE));

    IOATableData tableData = new IOATableData();
    SiteSetReq setReq = new SiteSetReq();
    SiteIndex index = new SiteIndex ();
    index.setSite_Name(siteName);
    SiteObject site = new SiteObject ();
    site.setIndex(index);
    setReq.setSite(site);
    
    tableData.setSite_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " site: " + index.getSite_Name());
    
    return buildIOAMessage(ioaMessage);
    
}


/**
 * Delegates to the inherited parseIOAMessage. The result is the same IOAMessage type the builders
 * pass to buildIOAMessage, so response fields are read through the same getters.
 */
public IOAMessage parseClusterResponse (InputStream msg) {
    return parseIOAMessage(msg);
}

/**
 * Targets the global table rather than the cluster table, and passes count to the table header for
 * whatever operation is given, with no GET or GET_NEXT branching. A null ifIndex sends an
 * InterfaceIndex with no interface key. This builder writes no log line.
 */
public String prepareGetInterfaceStatsGetReq(String ifIndex, OperationEnum operation, int count) {
    
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", operation));
    
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.GLOBAL___TABLE,
            IOAOpcodeEnum.GET___INTERFACE, count));
    
    

    IOATableData tableData = new IOATableData();
    GlobalGetReq getReq = new GlobalGetReq();
    InterfaceIndex interfaceIndex = new InterfaceIndex();
    if (ifIndex != null) {
        interfaceIndex.setIf_Index(ifIndex);
    }
    getReq.setInterface_Index(interfaceIndex);
    tableData.setGlobal_Get_Req(getReq);
    ioaMessage.setTable_Data(tableData);
    return buildIOAMessage(ioaMessage);
    
}

/**
 * The caller picks the opcode, and it is written straight into the cluster table header. value is
 * written into the intra-cluster transport flag only when opCode is ENABLE_TRANSPORT_SECURITY. For
 * any other opcode the ClusterData goes out with no field set, and value has no effect. For
 * example, ENABLE_TRANSPORT_SECURITY with true for cluster c1 sends c1's index with the transport
 * flag set to true.
 */
public String prepareEnableSSLSetReq (String clusterName, IOAOpcodeEnum opCode, boolean value) {
    IOAMessage ioaMessage = new IOAMessage();
    
    ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
    ioaMessage.setTable_Req_Header(ioaTableHeader(IOATableEnum.CLUSTER___TABLE, opCode));

    IOATableData tableData = new IOATableData();
    ClusterSetReq setReq = new ClusterSetReq();
    ClusterObject cluster = new ClusterObject();
    ClusterIndex index = new ClusterIndex ();
    ClusterData data = new ClusterData ();
    
    
    index.setCluster_Name(clusterName);
    
    // Enum constants are singletons, so comparing them with == tests identity correctly.
    if (opCode == IOAOpcodeEnum.ENABLE___TRANSPORT___SECURITY) {
        data.setIntra_Cluster_Transport(value);
    } 

    cluster.setIndex(index);
    cluster.setData(data);
    setReq.setCluster(cluster);
    
    tableData.setCluster_Set_Req(setReq);
    ioaMessage.setTable_Data(tableData);
    
    _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() + " cluster: " + index.getCluster_Name());
    
    return buildIOAMessage(ioaMessage);
    
    
}
}

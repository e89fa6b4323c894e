package com.cisco.dcbu.sm.server.ioa.message;

import com.cisco.dcbu.sm.common.model.ioa.EndDevice;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.server.ioa.common.Limits;
import com.cisco.dcbu.sm.server.ioa.xml.IOAFlowData;
import com.cisco.dcbu.sm.server.ioa.xml.IOAFlowGetReq;
import com.cisco.dcbu.sm.server.ioa.xml.IOAFlowObject;
import com.cisco.dcbu.sm.server.ioa.xml.IOAFlowSetReq;
import com.cisco.dcbu.sm.server.ioa.xml.IOAMessage;
import com.cisco.dcbu.sm.server.ioa.xml.IOAOpcodeEnum;
import com.cisco.dcbu.sm.server.ioa.xml.IOATableData;
import com.cisco.dcbu.sm.server.ioa.xml.IOATableEnum;
import com.cisco.dcbu.sm.server.ioa.xml.ITNexusIndex;
import com.cisco.dcbu.sm.server.ioa.xml.NportData;
import com.cisco.dcbu.sm.server.ioa.xml.NportIndex;
import com.cisco.dcbu.sm.server.ioa.xml.NportObject;
import com.cisco.dcbu.sm.server.ioa.xml.OperationEnum;
import com.cisco.dcbu.sm.server.ioa.xml.Path;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides methods to prepare the flow related requests for
 * sending to the switch. 
 *
 */
public class FlowMessage extends IOAMessageBase{

    
    /**
     * Prepares a GET_REQ message for retrieving flows from the switch for specified cluster.
     * Caller can choose to use the operation to get a single object or series of objects (Get-Next)
     * 
     * @param clusterName identifies the name of the cluster within the switch.
     * @param iTNexusPath provides the i_t_nexus_path for which flows are required. If null, a path
     *                      with empty fabric, initiator and target is sent.
     * @param flowFilter specifies the flow group name to filter the flows; null is sent as empty
     * @param operation to perform. Allowed values are:  
     *  <br> GET操作用于仅获取一个流对象的信息
     *  <br> GET_NEXT操作获取一系列流对象。所查询的对象的最大个数由<code>getNextCount</code>指定。
     * @param getNextCount maximum number of objects requested with GET_NEXT
     * @return generated payload in XML.
     */
    public String  prepareClusterFlowGetReq (
            String clusterName, 
            Path iTNexusPath, 
            String flowFilter, 
            OperationEnum operation, 
            int getNextCount
            ) {
        //构造外部XML头
        IOAMessage ioaMessage = new IOAMessage();
        //填充必要的字段.
        ioaMessage.setMsg_Header(ioaMessageHeader ("1.0", operation));
        //构造内部XML头
        if (operation.equals(OperationEnum.BASE___SVC___OP___GET)) {
            // GET fetches a single flow object, so its header carries no count.
            ioaMessage.setTable_Req_Header(ioaTableHeader (IOATableEnum.FLOW___TABLE, IOAOpcodeEnum.GET___FLOWS));
        } else if (operation.equals(OperationEnum.BASE___SVC___OP___GET___NEXT)) {
            // GET_NEXT asks for a series of objects, and the header carries getNextCount as the
            // maximum. Only GET and GET_NEXT set a table request header here.
            ioaMessage.setTable_Req_Header(ioaTableHeader (IOATableEnum.FLOW___TABLE, IOAOpcodeEnum.GET___FLOWS, getNextCount));
        }
        //建立 Table data
        IOATableData ioaTableData = new IOATableData ();
        // The flow object is nested as table data, then the get request, then the flow object,
        // then its index and data; lines 86 to 90 attach each level to its parent.
        IOAFlowGetReq ioaFlowGetReq = new IOAFlowGetReq ();
        IOAFlowObject ioaFlowObject = new IOAFlowObject ();
        //设置索引
        ITNexusIndex iTNexusIndex = new ITNexusIndex ();
        iTNexusIndex.setCluster_Name(clusterName);
        // A null path is replaced by one with empty fabric, initiator and target, so the index
        // always carries a path element.
        if (iTNexusPath == null) {
            iTNexusPath = new Path ();
            iTNexusPath.setFabric("");
            iTNexusPath.setInitiator("");
            iTNexusPath.setTarget("");
        }
        iTNexusIndex.setI_T_Nexus_Path(iTNexusPath);
         ioaFlowObject.setIndex(iTNexusIndex);
        //设置数据块
         IOAFlowData ioaFlowData = new IOAFlowData();
        // A null filter is sent as an empty flow group rather than being left out.
        if (flowFilter == null) {
            flowFilter = "";
        }
        ioaFlowData.setFlowGroup (flowFilter);
        ioaFlowObject.setData(ioaFlowData);
        //构造请求对象
        ioaFlowGetReq.setFlow(ioaFlowObject);
        ioaTableData.setFlow_Get_Req(ioaFlowGetReq);
        ioaMessage.setTable_Data(ioaTableData);
        //这是用来记录一些信息
        _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() +
                    " cluster: " + iTNexusIndex.getCluster_Name());
        
        return buildIOAMessage (ioaMessage);
    }
    
    /**
     * Prepares a SET_REQ for creating/updating single flows on the switch
     * @param clusterName to apply changes
     * @param flow fully specified flow object
     * @param opcode table opcode of the request, such as creating or updating flows
     * @return generated payload in XML.
     */
    public String prepareClusterFlowSetReq (
            String clusterName, 
            Flow flow,
            IOAOpcodeEnum opcode) {
        // A single flow is wrapped in a list so it goes through the same building code and
        // per-request limit as the bulk version.
        List<Flow>  flowList = new ArrayList<Flow>();
        flowList.add(flow);
        return prepareClusterFlowSetReq (clusterName, flowList, opcode);
    }
    /**
     * Prepares a SET_REQ for creating/updating multiple flows on the switch.
     * At most <code>Limits.MAX_CLUSTER_FLOWS_IN_REQUEST</code> flows of the list are included.
     * @param clusterName to apply changes
     * @param flowList contains fully specified flow objects
     * @param opcode table opcode of the request, such as creating or updating flows
     * @return generated payload in XML.
     */
    public String prepareClusterFlowSetReq (String clusterName, List<Flow> flowList,IOAOpcodeEnum opcode) {
        //构造外部XML头
         IOAMessage ioaMessage = new IOAMessage();
        //填充
        ioaMessage.setMsg_Header(ioaMessageHeader("1.0", OperationEnum.BASE___SVC___OP___SET));
        //----------建立表请求标题 ----------------------
     ioaMessage.setTable_Req_Header(ioaTableHeader (IOATableEnum.FLOW___TABLE,opcode));
        
        //建立表数据
       IOATableData ioaTableData = new IOATableData();
        
         //----建立设置请求--------------------
         IOAFlowSetReq ioaFlowSetReq = new IOAFlowSetReq();
         // The set request is attached to the table data before it is filled. Flows are then added
         // straight to the list returned by getFlows, and no setter is called afterwards.
         ioaTableData.setFlow_Set_Req (ioaFlowSetReq);
         
        List<IOAFlowObject> feeder = ioaFlowSetReq.getFlows();
        //--------------限制逻辑--------------------
        int flowCount = Limits.MAX_CLUSTER_FLOWS_IN_REQUEST;
        // At most Limits.MAX_CLUSTER_FLOWS_IN_REQUEST flows are sent, and the rest are dropped
        // without notice. With 250 flows and a limit of 100, only flowList entries 0 to 99 go out,
        // so the caller must send the remainder in later requests. An empty list builds a request
        // with no flows.
        if (flowCount > flowList.size()) {
            flowCount = flowList.size();
        }
        //----------发送的条目最大数量------------------
        for (int i = 0; i < flowCount; ++i) {
            Flow flow = flowList.get(i);
            IOAFlowObject ioaFlowObject = new IOAFlowObject ();
            //设置索引字段
            ITNexusIndex iTNexusIndex = new ITNexusIndex();
            iTNexusIndex.setCluster_Name (clusterName);
            Path iTNexus = new Path();
            // Set requests leave the fabric null, while the GET request uses an empty string. Each
            // flow must have a non-null initiator and target, or building the request fails.
            iTNexus.setFabric(null);
            iTNexus.setInitiator(flow.getInitiator().getWwnBrief());
            iTNexus.setTarget(flow.getTarget().getWwnBrief());
            iTNexusIndex.setI_T_Nexus_Path(iTNexus);
            ioaFlowObject.setIndex(iTNexusIndex);
            //设置数据
            IOAFlowData ioaFlowData = new IOAFlowData();
            // Compression, TA and WA are sent together with the flow group, so every flow in the
            // list must be fully specified.
            ioaFlowData.setCompression(flow.isUseCompression());
            ioaFlowData.setTA (flow.isUseTA());
            ioaFlowData.setWA (flow.isUseWA());
            ioaFlowData.setFlowGroup (flow.getFlowGroupName());
          ioaFlowObject.setData(ioaFlowData);
           feeder.add(ioaFlowObject);
        }
        //设置表数据到外部xml
        ioaMessage.setTable_Data(ioaTableData);
        // This logs flowCount, which is the number actually sent, not the size of the list.
        _Logger.info("Sending " + ioaMessage.getTable_Req_Header().getOpcode() +
                    " cluster: " + clusterName + " flows: " + flowCount);
        return buildIOAMessage (ioaMessage);
    }
    
    /**
     * Prepares SET_REQ to delete fully qualified flow from the cluster
     * @param clusterName identifies cluster name in the switch
     * @param flow identifies the flow to delete by its initiator, target and flow group name.
     * @return generated payload in XML.
     */
    public String prepareDeleteFlowSetReq (
            String clusterName,
            Flow flow) {
        //构造外部xml
           IOAMessage ioaMessage = new IOAMessage();
           ioaMessage.setMsg_Header(
                    ioaMessageHeader ("1.0", OperationEnum.BASE___SVC___OP___SET));
            //构造内部xml
          ioaMessage.setTable_Req_Header(ioaTableHeader (IOATableEnum.FLOW___TABLE,
                       IOAOpcodeEnum.DELETE___FLOW));
            //建立表请求
           IOATableData tableData = new IOATableData();
            //构造一般设置请求对象.
           IOAFlowSetReq ioaFlowSetReq = new IOAFlowSetReq();
            
            //构造flow数据
            IOAFlowObject ioaFlowObject = new IOAFlowObject(); 
            //设置索引字段
            ITNexusIndex iTNexusIndex = new ITNexusIndex();
            iTNexusIndex.setCluster_Name (clusterName);
            Path iTNexus = new Path();
            // As in the create/update request, the fabric is left null. The flow is identified by
            // cluster, initiator and target WWNs, and flow group.
            iTNexus.setFabric(null);
            iTNexus.setInitiator(flow.getInitiator().getWwnBrief());
            iTNexus.setTarget(flow.getTarget().getWwnBrief());
            iTNexusIndex.setI_T_Nexus_Path(iTNexus);
            
            //设置data对象
            IOAFlowData ioaFlowData = new IOAFlowData();
            // Only the flow group is set in the data. Compression, TA and WA are not sent for a
            // delete.
            ioaFlowData.setFlowGroup(flow.getFlowGroupName ());
            
            ioaFlowObject.setIndex (iTNexusIndex);
            ioaFlowObject.setData (ioaFlowData);
            // A delete request always carries exactly one flow.
            ioaFlowSetReq.getFlows().add (ioaFlowObject);
            tableData.setFlow_Set_Req (ioaFlowSetReq);
            ioaMessage.setTable_Data (tableData);
            
            _Logger.info("Sending " + ioaMessage.getTable_Req_Header ().getOpcode() +
                    " cluster: " + iTNexusIndex.getCluster_Name ());
            
            return buildIOAMessage (ioaMessage);
    }
    
   
    
    
    /**
     * Prepares a set request for updating the site and VSAN of an NPort.
     * @param clusterName identifies cluster name in the switch
     * @param nport end device whose pWWN, site and VSAN are sent
     * @return generated payload in XML.
     */
    public String prepareNportSetReq (
            String clusterName, 
            EndDevice nport) {
        //构造外部xml
           IOAMessage ioaMessage = new IOAMessage();
           ioaMessage.setMsg_Header(
                    ioaMessageHeader ("1.0", OperationEnum.BASE___SVC___OP___SET));
            //构造内部xml
          ioaMessage.setTable_Req_Header(ioaTableHeader (IOATableEnum.FLOW___TABLE,
                       IOAOpcodeEnum.UPDATE___NPORT___SITE));
            //建立表请求
           IOATableData tableData = new IOATableData();
            //构造一般设置请求对象.
           IOAFlowSetReq setReq = new IOAFlowSetReq();
           
            //构造对象
           NportObject nportObject = new NportObject();
           //构造key
           NportIndex index = new NportIndex();
           index.setCluster_Name(clusterName);
           // The NPort is keyed by cluster name and pWWN, and only the site and VSAN are sent as
           // data.
           String pWWN = nport.getWwnBrief();
          index.setPwwn(pWWN);
           nportObject.setIndex(index);
           // 构造 data
           NportData data = new NportData();
           data.setSite(nport.getSiteName());
           // The VSAN is sent by its numeric id, so the end device must have a non-null VSAN.
           data.setVSAN(new Integer(nport.getVsan()._id));
           nportObject.setData(data);
            setReq.setNport(nportObject);
           tableData.setFlow_Set_Req (setReq);
            ioaMessage.setTable_Data (tableData);
            
            _Logger.info("Sending " + ioaMessage.getTable_Req_Header ().getOpcode() +
                    " cluster: " + index.getCluster_Name ());
            
            return buildIOAMessage (ioaMessage);
    }

 /**
  * @param response to be parsed. This is assumed to have a valid Flow Response 有效的流的 响应
  * @return root of the parsed document, or null if parsing fails. analyzeResponse analyzes the response further

  */
    public IOAMessage parseFlowResponse (InputStream response) {
        // This returns null when parsing fails. analyzeResponse turns a null into
        // IOAInvalidMessageException, so pass the result straight to it.
        return parseIOAMessage(response);
    }
}

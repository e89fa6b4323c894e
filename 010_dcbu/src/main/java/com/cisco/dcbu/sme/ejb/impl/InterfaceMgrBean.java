/*
 * Lists the interfaces of the cluster named in the SMEContext as tree nodes. It pages GET_NEXT
 * requests through SmeXmlHandler to the address getSMEClusterMaster returns. An InterfaceInfo
 * marker carries the last interface's cluster, switch and interface ID into each following
 * request. Paging stops on a short page, a failed send or a rejected response.
 */
package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.InterfaceInfo;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.SwitchInfo;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.InterfaceMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.message.ClusterMessage;
import com.cisco.dcbu.sme.tree.InterfaceTreeNode;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceData;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceIndex;
import com.cisco.dcbu.sme.xml.SMEClusterInterfaceObject;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

@Stateless
public class InterfaceMgrBean extends MgrHelper implements Serializable,InterfaceMgr{

	static Logger _Logger = Logger.getLogger("SME");
	@EJB
	public void setModelBean(ModelMgr modelBean) {
		this.modelBean = modelBean;
	}
	@EJB
	public void setClusterBean(ClusterMgr clusterBean) {
		this.clusterBean = clusterBean;
	}
	/**
	 * Returns null, not an empty list, when the context, its cluster or the cluster name is
	 * missing; otherwise it returns a list that may be empty.
	 */
	public ArrayList<InterfaceTreeNode> getInterfaceTreeNodes(SMEContext ctx) {
		
		ArrayList<InterfaceTreeNode> interfaces = null;
		if(ctx==null || ctx.getCluster()==null || ctx.getCluster().getClusterName()==null){
			return interfaces;
		}
		
		String clusterName=ctx.getCluster().getClusterName();
		interfaces = new ArrayList<InterfaceTreeNode>();
		InterfaceInfo interfaceInfo = new InterfaceInfo();
		interfaceInfo.setClusterName(clusterName);
		ClusterMessage clusterMessage = new ClusterMessage();
		SMEOperationEnum op = SMEOperationEnum.SME___OP___GET___NEXT;
		int receivedCount = 0;				 // Number of Interfaces in response
		String msgOut = null;				 // Request to sent to the switch
		String msgIn = null;				 // Request received from switch
		SMEMessage smeMessage = null;

		String masterSwitchIP = getSMEClusterMaster(ctx, clusterName);
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(clusterName, masterSwitchIP, ctx.getUserName(), ctx.getPassword());

		// Loop to to traverse through all entries of the switches in the cluster
		do {
			// The loop repeats only when a page holds exactly MAX_CLUSTER_INTERFACES_IN_REQUEST
			// entries. A send failure leaves msgIn null and ends the loop with the nodes gathered
			// so far.
			receivedCount = 0;
			msgOut = clusterMessage.prepareClusterInterfaceGetReq(interfaceInfo, op, Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
			msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch " + se.getMessage()); // silent
																		// failure
			}
			if (msgIn == null) {
				break;
			}
			// Parse the message received from the switch
			smeMessage = clusterMessage.parseSMEClusterResponse(new ByteArrayInputStream(msgIn.getBytes()));
			try {
				if (clusterMessage.analyzeResponse(smeMessage)) {
					// Interface list from the switch response message
					List clusterList = smeMessage.getTable_Data().getCluster_Get_Resp().getInterface();
					for (Iterator it = clusterList.iterator(); it.hasNext();) {
						InterfaceTreeNode smeInterfaceNode = new InterfaceTreeNode();
						SMEClusterInterfaceObject clusterInterfaceObject = (SMEClusterInterfaceObject) it.next();
						SMEClusterInterfaceIndex index = clusterInterfaceObject.getIndex();
						SMEClusterInterfaceData data = clusterInterfaceObject.getData();	
						smeInterfaceNode.setClusterName(index.getCluster_Name());
						
						// The switch name comes from the index's node name, and the master and
						// member-local flags come from the data part.
						SwitchInfo swInfo = new SwitchInfo();
						swInfo.setSwitchName(index.getNode_Name());
						swInfo.setMaster(data.isIs_Master());
						swInfo.setMemberLocal(data.isIs_Member_Local());
						smeInterfaceNode.setSwitchInfo(swInfo);
						// The interface ID is the decimal text of the numeric interface index.
						smeInterfaceNode.setInterfaceId(String.valueOf(index.getIf_Index()));
						// Entries of other clusters are left out of the result but still advance
						// the marker and count toward a full page, so paging does not stall on
						// them.
						if(index.getCluster_Name().equals(clusterName))
							interfaces.add(smeInterfaceNode);
						
						interfaceInfo.setClusterName(smeInterfaceNode.getClusterName());
						interfaceInfo.setSwitchInfo(swInfo);
						interfaceInfo.setInterfaceId(smeInterfaceNode.getInterfaceId());
						receivedCount++;
					}
				} else {
					break;
				}
			} catch (SMEException se) {
				// A failure while reading the response is only logged, and paging continues only
				// if receivedCount had already reached the limit.
				_Logger.warn("Failed response received from switch " + se.getMessage());
			}
		} while (receivedCount == Limits.MAX_CLUSTER_INTERFACES_IN_REQUEST);
		return interfaces;
	}
}

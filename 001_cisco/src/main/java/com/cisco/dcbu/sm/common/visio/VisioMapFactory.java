/*
 * Builds drawable node and link objects for a topology diagram from topology DTOs, with one static
 * method per DTO kind. Each node method picks a concrete node class from the DTO's device flags.
 * It then stores the DTO as the model, sets the name, and uses the hash of the DTO's primary key
 * as the node's hash code, so nodes built from the same key hash alike. Link methods copy the
 * endpoint switch key and the interface names. Edge links get their interface label from
 * getIfIndexName. The methods keep no state and can be called in any order.
 */
package com.cisco.dcbu.sm.common.visio;

import com.cisco.dcbu.sm.common.topology.dto.TopoEdgeLinkDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoEthIslDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoEthSwitchDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoHubDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoIslDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoNpvLinkDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoNxPortDto;
import com.cisco.dcbu.sm.common.topology.dto.TopoSwitchDto;

public class VisioMapFactory {

	public static VisioSwitchNodeIntf createSwitchNode(TopoSwitchDto fcSwitch) {
		VisioSwitchNodeIntf visioSwitchNode = null;
		// Checks run in order and the first match wins. A UCS or N5K switch reaches its own class
		// only when it also reports MDS or Quail; otherwise it falls through to the generic switch
		// node.
		if (fcSwitch.isVdc() && fcSwitch.isN7K()) {
			// Nexus 7000 VDC switches
			visioSwitchNode = new VisioFCoEVdcSwitchNode();
		} else if (fcSwitch.isMDS() || fcSwitch.isQuail()) {
			// The director check comes before the model type check, so a director with model type
			// 380 still gets the 95xx node.
			if (fcSwitch.isMdsDirector()) {
				visioSwitchNode = new VisioMDS95xxSwitchNode();
			} else if (fcSwitch.getModelType() == 380) {
				// model type of the MDS 9216
				visioSwitchNode = new VisioMDS9216SwitchNode();
			} else if (fcSwitch.isUCS()) {
				visioSwitchNode = new VisioUCSSwitchNode();
			} else if (fcSwitch.isN5K()) {
				visioSwitchNode = new VisioN5KSwitchNode();
			} else {
				visioSwitchNode = new VisioMDSSwitchNode();
			}
		} else if (fcSwitch.isSN5428()) {
			visioSwitchNode = new VisioSN5428SwitchNode();
		} else
			visioSwitchNode = new VisioSwitchNode();

		visioSwitchNode.setModel(fcSwitch);
		visioSwitchNode.setName(fcSwitch.toString());
		visioSwitchNode.setName(fcSwitch.getName());
		// getPK() must not return null, or the hashCode() call throws a NullPointerException.
		visioSwitchNode.setHashCode(fcSwitch.getPK().hashCode());

		return visioSwitchNode;
	}

	public static VisioLoopNodeIntf createLoopNode(TopoHubDto hubDto) {

		VisioLoopNodeIntf visioNode = null;
		if (hubDto.isCloud()) {
			visioNode = new VisioLoopNode();
		} else
			visioNode = new VisioLoopNode();

		visioNode.setModel(hubDto);
		visioNode.setName(hubDto.toString());
		visioNode.setName(hubDto.getName());
		visioNode.setHashCode(hubDto.getPK().hashCode());

		return visioNode;
	}

	public static VisioNodeIntf createEndNode(TopoNxPortDto nxPort) {
		// Example: a port with an enclosure that is both a target and a FICON channel gets a
		// storage node. With no enclosure, a non-target FICON channel skips this block and is
		// caught by the fallback below.
		VisioNodeIntf visioNode = null;
		// storage does not always have an enclosure
		if (nxPort.getEnclosure() != null) {
			// prefer target identification, so storage has more specific icon than mainframe
			if (!nxPort.isTarget() && nxPort.isFiconCH()) {
				visioNode = new VisioMainFrameNode();
			} else if (nxPort.isTarget()) {
				visioNode = new VisioStorageNode();
			}
		} else if (nxPort.isTarget())
			visioNode = new VisioStorageNode();
		// Reached when no earlier branch chose a class, including an enclosure port that is
		// neither a target nor a FICON channel. These checks run in order, so a FICON channel wins
		// over iSCSI.
		if (visioNode == null) {
			if (nxPort.isFiconCH())
				visioNode = new VisioMainFrameNode();
			else if (nxPort.isISCSI())
				visioNode = new VisioISCIHostNode();
			else if (nxPort.isFiconCup())
				visioNode = new VisioFiconCUPNode();
			else
				visioNode = new VisioHostNode();
		}

		visioNode.setModel(nxPort);
		visioNode.setName(nxPort.toString());
		visioNode.setName(nxPort.getName());
		visioNode.setHashCode(nxPort.getPK().hashCode());

		return visioNode;
	}

	public static VisioIslLinkIntf createIslLink(TopoIslDto isl) {
		VisioIslLinkIntf visioIslLink = null;

		visioIslLink = new VisioIslLink();

		visioIslLink.setModel(isl);
		visioIslLink.setPortChannel(isl.isPortChannel());
		visioIslLink.setSwitch1PK(isl.getSwitch1PK());
		visioIslLink.setIfIndex1Name(isl.getIfIndex1Name());
		visioIslLink.setIfIndex2Name(isl.getIfIndex2Name());

		visioIslLink.setTunnel(isl.isFCIP());
		visioIslLink.setDWDM(isl.isDWDM());

		return visioIslLink;
	}

	/**
	 * Works like createIslLink but builds an NPV link, which is drawn dot-dashed, and sets no DWDM
	 * flag.
	 */
	public static VisioIslLinkIntf createNpvLink(TopoNpvLinkDto npvLink) {
		VisioIslLinkIntf visioIslLink = null;

		visioIslLink = new VisioNpvLink();

		visioIslLink.setModel(npvLink);
		visioIslLink.setPortChannel(npvLink.isPortChannel());
		visioIslLink.setSwitch1PK(npvLink.getSwitch1PK());
		visioIslLink.setIfIndex1Name(npvLink.getIfIndex1Name());
		visioIslLink.setIfIndex2Name(npvLink.getIfIndex2Name());

		visioIslLink.setTunnel(npvLink.isFCIP());

		return visioIslLink;
	}

	public static VisioEdgeLinkIntf createEdgeLink(TopoEdgeLinkDto edgeLink) {
		VisioEdgeLinkIntf visioEdgeLink = null;
		if (edgeLink.isFCoE())
			visioEdgeLink = new VisioFCoEEdgeLink();
		else
			visioEdgeLink = new VisioEdgeLink();
		visioEdgeLink.setModel(edgeLink);
		visioEdgeLink.setIfIndexName(getIfIndexName(edgeLink));
		// iSCSI edge links are drawn dashed, and all other edge links solid.
		visioEdgeLink.setDashed(edgeLink.isISCSI());
		return visioEdgeLink;
	}

	/**
	 * If the given edge link interface name is filled, use it; otherwise MDS and Quail switches use the
	 * switch interface name and all other switches use the interface number. FICON CUP links get an empty name.
	 * 
	 * @param edgeLink the edge link to name the interface for
	 * @return the interface name to show for the edge link
	 */
	private static String getIfIndexName(TopoEdgeLinkDto edgeLink) {
		String name = edgeLink.getIfName();
		// A null name and an empty name both fall through to the derived name.
		if (name != null && name.length() != 0)
			// the name is already filled
			return name;
		if (edgeLink.isSwitchIsMDS() || edgeLink.isSwitchIsQuail())
			return edgeLink.isFiconCup() ? "" : edgeLink.getSwitchIfIndexToName();
		// for the rest - use the interface number
		return edgeLink.isFiconCup() ? "" : Integer.toString(edgeLink.getIfIndex());
	}

	public static VisioSwitchNodeIntf createEthSwitchNode(TopoEthSwitchDto ethSwitch) {
		VisioSwitchNodeIntf visioSwitchNode = null;
		visioSwitchNode = new VisioEthSwitchNode();
		visioSwitchNode.setModel(ethSwitch);
		visioSwitchNode.setName(ethSwitch.toString());
		visioSwitchNode.setName(ethSwitch.getName());
		visioSwitchNode.setHashCode(ethSwitch.getPK().hashCode());
		return visioSwitchNode;
	}

	/**
	 * Unlike the Fibre Channel ISL, this sets no port-channel, tunnel or DWDM flag, so those keep
	 * the link's defaults.
	 */
	public static VisioIslLinkIntf createEthIslLink(TopoEthIslDto ethIsl) {
		VisioIslLinkIntf visioIslLink = null;
		visioIslLink = new VisioIslLink();
		visioIslLink.setModel(ethIsl);
		visioIslLink.setSwitch1PK(ethIsl.getSwitch1PK());
		visioIslLink.setIfIndex1Name(ethIsl.getIfIndex1Name());
		visioIslLink.setIfIndex2Name(ethIsl.getIfIndex2Name());
		return visioIslLink;
	}
}

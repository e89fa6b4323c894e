/*
 * Holds one fabric's topology for XML binding: the fabric summary plus arrays of switch nodes,
 * topology edges, edge-port interfaces and edge-port vPC details. Each part is filled through its
 * setter and read back through its getter, with no checks between them.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "VinciTopology")
@XmlAccessorType(XmlAccessType.FIELD)
public class VinciTopologyDO implements Serializable {

	/**
	 * With FIELD access, JAXB binds these package-private fields directly, so renaming one changes
	 * its XML element name; each stays null until its setter runs.
	 */
	DashboardFabricDO fabric;
	VinciTopologyNodeDO[] switchList;
	VinciTopologyEdgeDO[] islList;
	VinciEdgePortTopologyInterfacesInfoDO[] edgePortInterfacesList;
	VinciEdgePortTopologyVpcInfoDO[] edgePortTopologyVpcInfoList;



	public DashboardFabricDO getFabric() {
		return fabric;
	}

	public void setFabric(DashboardFabricDO fabric) {
		this.fabric = fabric;
	}

	/**
	 * @return the switchList
	 */
	public VinciTopologyNodeDO[] getSwitchList() {
		// Getters and setters pass the array reference itself without copying, so later changes to
		// that array show through this object.
		return switchList;
	}

	/**
	 * @param switchList the switchList to set
	 */
	public void setSwitchList(VinciTopologyNodeDO[] switchList) {
		this.switchList = switchList;
	}

	/**
	 * @return the islList
	 */
	public VinciTopologyEdgeDO[] getIslList() {
		return islList;
	}

	/**
	 * @param islList the islList to set
	 */
	public void setIslList(VinciTopologyEdgeDO[] islList) {
		this.islList = islList;
	}

	public void setEdgePortInterfacesList(VinciEdgePortTopologyInterfacesInfoDO[] edgePortInterfacesList) {
		this.edgePortInterfacesList = edgePortInterfacesList;
	}

	public VinciEdgePortTopologyInterfacesInfoDO[] getEdgePortInterfacesList() {
		return edgePortInterfacesList;
	}

	public VinciEdgePortTopologyVpcInfoDO[] getEdgePortTopologyVpcInfoList() {
		return edgePortTopologyVpcInfoList;
	}

	public void setEdgePortTopologyVpcInfoList(VinciEdgePortTopologyVpcInfoDO[] edgePortTopologyVpcInfoList){
		this.edgePortTopologyVpcInfoList = edgePortTopologyVpcInfoList;
	}
}

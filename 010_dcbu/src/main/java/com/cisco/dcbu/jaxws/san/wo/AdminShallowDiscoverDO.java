/*
 * Bundles the result of a shallow discovery: a status string, the discovered nodes and two edge
 * arrays, edges and hidden, which share one element type. The setters store arrays by reference
 * and the getters return them as held.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AdminShallowDiscover")
@XmlAccessorType(XmlAccessType.FIELD)
public class AdminShallowDiscoverDO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * All four fields start null, so a getter returns null until its setter runs, and callers must
	 * check before iterating.
	 */
	String status;
	AdminShallowDiscoverNodeDO[] nodes;
	AdminShallowDiscoverEdgeDO[] edges;
	AdminShallowDiscoverEdgeDO[] hidden;
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
		
	public AdminShallowDiscoverNodeDO[] getNodes() {
		return nodes;
	}

	public void setNodes(AdminShallowDiscoverNodeDO[] nodes) {
		this.nodes = nodes;
	}

	public AdminShallowDiscoverEdgeDO[] getEdges() {
		return edges;
	}

	public void setEdges(AdminShallowDiscoverEdgeDO[] edges) {
		this.edges = edges;
	}

	public AdminShallowDiscoverEdgeDO[] getHidden() {
		return hidden;
	}

	public void setHidden(AdminShallowDiscoverEdgeDO[] hidden) {
		this.hidden = hidden;
	}
	
}

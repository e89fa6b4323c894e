package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A link between two nodes of a shallow discovery, given by the nodes' device indexes
 * (AdminShallowDiscoverNodeDO.deviceIndex).
 */
@XmlType(name = "AdminShallowDiscoverEdge")
@XmlAccessorType(XmlAccessType.FIELD)
public class AdminShallowDiscoverEdgeDO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String srcId;
	private String dstId;

	public String getSrcId() {
		return srcId;
	}

	public void setSrcId(String srcId) {
		this.srcId = srcId;
	}

	public String getDstId() {
		return dstId;
	}

	public void setDstId(String dstId) {
		this.dstId = dstId;
	}
}

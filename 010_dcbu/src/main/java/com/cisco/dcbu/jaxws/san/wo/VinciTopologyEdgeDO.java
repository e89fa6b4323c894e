package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, each field name becomes the XML element name. "dst" and "destIf" keep their
 * differing prefixes, and renaming either changes the wire format.
 */
@XmlType(name = "VinciTopologyEdge")
@XmlAccessorType(XmlAccessType.FIELD)
public class VinciTopologyEdgeDO implements Serializable { 

	/**
	 * The int ids and status codes default to 0 when never set.
	 */
	public int srcId;
	public String src;
	public String srcIf;
	public int dstId;
	public String dst;
	public String destIf;
	public int operMode;
	/**
	 * The field binds as element "isPresent", while its accessors use the bean name "present".
	 */
	public boolean isPresent;
	public int srcStatus;
	public int destStatus;
	/**
	 * These hold string status values, separate from the int codes in srcStatus and destStatus.
	 */
	public String srcIfVinciStatus;
	public String destIfVinciStatus;
	public String srcPortMode;
	public String destPortMode;
	
	/**
	 * @return the srcId
	 */
	public int getSrcId() {
		return srcId;
	}
	/**
	 * @param srcId the srcId to set
	 */
	public void setSrcId(int srcId) {
		this.srcId = srcId;
	}
	/**
	 * @return the src
	 */
	public String getSrc() {
		return src;
	}
	/**
	 * @param src the src to set
	 */
	public void setSrc(String src) {
		this.src = src;
	}
	/**
	 * @return the srcIf
	 */
	public String getSrcIf() {
		return srcIf;
	}
	/**
	 * @param srcIf the srcIf to set
	 */
	public void setSrcIf(String srcIf) {
		this.srcIf = srcIf;
	}
	/**
	 * @return the dstId
	 */
	public int getDstId() {
		return dstId;
	}
	/**
	 * @param dstId the dstId to set
	 */
	public void setDstId(int dstId) {
		this.dstId = dstId;
	}
	/**
	 * @return the dst
	 */
	public String getDst() {
		return dst;
	}
	/**
	 * @param dst the dst to set
	 */
	public void setDst(String dst) {
		this.dst = dst;
	}
	/**
	 * @return the destIf
	 */
	public String getDestIf() {
		return destIf;
	}
	/**
	 * @param destIf the destIf to set
	 */
	public void setDestIf(String destIf) {
		this.destIf = destIf;
	}
        // @return the operMode
        public int getOperMode() {
            return operMode;
        }
        // @param operMode the operMode to set
        public void setOperMode(int operMode) {
            this.operMode = operMode;
        }
	/**
	 * @return the isPresent
	 */
	public boolean isPresent() {
		return isPresent;
	}
	/**
	 * @param isPresent the isPresent to set
	 */
	public void setPresent(boolean isPresent) {
		this.isPresent = isPresent;
	}
	
	public int getSrcStatus() {
		return srcStatus;
	}

	public void setSrcStatus(int srcStatus) { this.srcStatus = srcStatus; }

	public int getDestStatus() {
		return destStatus;
	}

	public void setDestStatus(int destStatus) { this.destStatus = destStatus; }

	public String getSrcIfVinciStatus() {
		return srcIfVinciStatus;
	}

	public void setSrcIfVinciStatus(String srcIfVinciStatus) { this.srcIfVinciStatus = srcIfVinciStatus; }

	public String getDestIfVinciStatus() {
		return destIfVinciStatus;
	}

	public void setDestIfVinciStatus(String destIfVinciStatus) { this.destIfVinciStatus = destIfVinciStatus; }

	public String getSrcPortMode() { return srcPortMode; }

	public void setSrcPortMode(String srcPortMode) { this.srcPortMode = srcPortMode; }

	public String getDestPortMode() { return destPortMode; }

	public void setDestPortMode(String destPortMode) { this.destPortMode = destPortMode; }

}

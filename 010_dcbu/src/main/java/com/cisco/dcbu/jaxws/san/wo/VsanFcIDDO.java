/*
 * Pairs a VSAN key with an FC ID for XML transfer, converted from a VsanFcIdKey.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.VsanFcIdKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VsanFcID")
public class VsanFcIDDO implements Serializable
{
	public VsanKeyDO vsanKey;
	public int       fcID;

	/**
	 * This protected no-argument constructor lets JAXB and subclasses make empty instances. Other
	 * callers must go through the VsanFcIdKey form.
	 */
	protected VsanFcIDDO() {
	}

	public VsanFcIDDO(VsanFcIdKey vsanFcId) {
		this.fcID = vsanFcId._fcId;
		this.vsanKey = new VsanKeyDO(vsanFcId._vsanPK);
	}

	public VsanKeyDO getVsanKey() {
		return vsanKey;
	}

	public void setVsanKey(VsanKeyDO vsanKey) {
		this.vsanKey = vsanKey;
	}

	public int getFcID() {
		return fcID;
	}

	public void setFcID(int fcID) {
		this.fcID = fcID;
	}

	
}

/*
 * Holds one switch domain within a VSAN for XML transfer: its VSAN key, domain ID, VSAN WWN and
 * VSAN IP as text. It can be built field by field or converted from a VsanDomain.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.dto.VsanDomain;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "VsanDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class VsanDomainDO implements Serializable
{
	protected VsanKeyDO vsanKey;
	protected short     domainId;
	protected WwnDO     vsanWwn;
	protected String    vsanIp;

	/**
	 * JAXB creates instances through this constructor, with every field null or zero.
	 */
	public VsanDomainDO() {
	}

	public VsanDomainDO(VsanKeyDO vsanKey, short domainId, WwnDO vsanWwn, String vsanIp) {
		this.vsanKey = vsanKey;
		this.domainId = domainId;
		this.vsanWwn = vsanWwn;
		this.vsanIp = vsanIp;
	}

	public VsanDomainDO(VsanDomain base) {

		// Each optional source part is guarded, so a missing VSAN key, WWN or IP leaves the
		// matching field null. The IP is stored as its toString text.
		if (base._vsanPK != null)
			this.vsanKey = new VsanKeyDO(base._vsanPK);
		this.domainId = base._domainId;
		if (base.getVsanWwn() != null)
			this.vsanWwn = new WwnDO( base.getVsanWwn());
		if (base.getVsanIp() != null)
			this.vsanIp = base.getVsanIp().toString();
	}

	public VsanKeyDO getVsanKey() {
		return vsanKey;
	}

	public void setVsanKey(VsanKeyDO vsanKey) {
		this.vsanKey = vsanKey;
	}

	public short getDomainId() {
		return domainId;
	}

	public void setDomainId(short domainId) {
		this.domainId = domainId;
	}


	public WwnDO getVsanWwn() {
		return vsanWwn;
	}

	public void setVsanWwn(WwnDO vsanWwn) {
		this.vsanWwn = vsanWwn;
	}

	public String getVsanIp() {
		return vsanIp;
	}

	public void setVsanIp(String vsanIp) {
		this.vsanIp = vsanIp;
	}
}

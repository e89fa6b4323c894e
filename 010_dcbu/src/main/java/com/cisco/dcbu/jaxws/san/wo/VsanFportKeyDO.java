/*
 * Identifies an F port within a VSAN for XML transfer. It converts a VsanFportKey's VSAN key, port
 * key and WWN into their wire forms and keeps the source's FC-4 type array.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.VsanFportKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VsanFPort")
public class VsanFportKeyDO implements Serializable
{
	public VsanKeyDO      vsanKey;
	public SwitchIndexDO  fPortKey;
	public int[]          fc4Type;
	public WwnDO             fwwn;

	/**
	 * This protected no-argument constructor is for JAXB and subclasses; every field starts null.
	 */
	protected VsanFportKeyDO() {
	}

	/**
	 * No part of the source is null-checked here. The FC-4 type array is stored as whatever
	 * reference getFc4Type returns.
	 */
	public VsanFportKeyDO(VsanFportKey vsanFport) {
		this.vsanKey = new VsanKeyDO(vsanFport._vsanPK);
		this.fPortKey = new SwitchIndexDO(vsanFport.getFPortPK());
		this.fc4Type  = vsanFport.getFc4Type();
		this.fwwn =  new WwnDO(vsanFport._fwwn);
	}

	public VsanKeyDO getVsanKey() {
		return vsanKey;
	}

	public void setVsanKey(VsanKeyDO vsanKey) {
		this.vsanKey = vsanKey;
	}

	public SwitchIndexDO getfPortKey() {
		return fPortKey;
	}

	public void setfPortKey(SwitchIndexDO fPortKey) {
		this.fPortKey = fPortKey;
	}

	public int[] getFc4Type() {
		return fc4Type;
	}

	public void setFc4Type(int[] fc4Type) {
		this.fc4Type = fc4Type;
	}

	public WwnDO getFwwn() {
		return fwwn;
	}

	public void setFwwn(WwnDO fwwn) {
		this.fwwn = fwwn;
	}
	
}

/*
 * Wraps a WwnDO as a key for XML transfer and converts it to a WwnKey on request.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WwnKey")
public class WwnKeyDO implements Serializable
{
   private WwnDO wwn;

	protected WwnKeyDO() {
	}

	public WwnKeyDO(WwnKey wwnKey) {
		this.wwn  =  new WwnDO(wwnKey._wwn.getValue());
	}

	public WwnKeyDO(WwnDO wwn) {
		this.wwn = wwn;
	}

	/**
	 * Copies through a new WwnDO, so the new key never shares its WwnDO instance with the source
	 * key.
	 */
	public WwnKeyDO(WwnKeyDO key) {
		this.wwn  =  new WwnDO(key.wwn.getValue());
	}

	public WwnDO getWwn() {
		return wwn;
	}

	public void setWwn(WwnDO wwn) {
		this.wwn = wwn;
	}
	
	/**
	 * Parses with Wwn.fromHexString, which is a different parser from the one WwnDO.toWwn uses.
	 */
	public WwnKey toWwnKey() {
		Wwn newWwn = new Wwn(Wwn.fromHexString(wwn.getValue()));
		WwnKey key =  new WwnKey(newWwn);
		return key;
	}

	@Override
	public String toString() {
		return "WwnKey=" + wwn.value;
	}
}

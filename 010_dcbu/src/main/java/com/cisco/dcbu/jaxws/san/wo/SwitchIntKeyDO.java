/*
 * Holds a switch key as text plus an interface index for XML transport. toString renders the index
 * through IfIndexUtil.ifIndexToName, and toWwnKey parses the key text as hex into a Wwn wrapped in
 * a WwnKey.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SwitchIntKey")
@XmlAccessorType(XmlAccessType.FIELD)
public class SwitchIntKeyDO implements Serializable {

	protected String swKey;
	protected int index;

	public SwitchIntKeyDO(){}
	
	public SwitchIntKeyDO(String swKey, int index){
		this.swKey = swKey;
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getSwKey() {
		return swKey;
	}

	public void setSwKey(String swKey) {
		this.swKey = swKey;
	}

	
	public String toString(){
		return "SwitchIntKey="+swKey+" / "+IfIndexUtil.ifIndexToName(index);
	}

	/**
	 * swKey must be hex text that Wwn.fromHexString accepts. The index takes no part in the
	 * returned key.
	 */
	public WwnKey toWwnKey(){
		Wwn newWwn = new Wwn(
				Wwn.fromHexString(swKey));
		WwnKey key = new WwnKey(newWwn);
		return key;
	}
}

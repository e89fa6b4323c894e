/*
 * Pairs a switch key with an integer index for web-service transport, built from a SwitchIntKey by
 * wrapping its _swPK in a WwnKeyDO and copying _index.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.type.SwitchIntKey;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SwitchIndex")
public class SwitchIndexDO implements Serializable {
	private WwnKeyDO switchKey;
	private int index;
	
	/**
	 * Gives JAXB the no-argument constructor it needs to unmarshal; protected access is enough.
	 */
	protected SwitchIndexDO() {} 
	
	public SwitchIndexDO(SwitchIntKey indexKey) {
		this.switchKey=new WwnKeyDO(indexKey._swPK);
		this.index=indexKey._index;
	}

	public WwnKeyDO getSwitchKey() {
		return switchKey;
	}
	public void setSwitchKey(WwnKeyDO switchKey) {
		this.switchKey=switchKey;
	}

	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index=index;
	}
}

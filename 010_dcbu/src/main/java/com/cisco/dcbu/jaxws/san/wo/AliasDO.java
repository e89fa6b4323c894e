/*
 * Pairs an alias name with a WwnDO, plus an index and a zone modification time. The FcPortAlias
 * constructor copies only the name and the WWN, so index and zoneLastModtime stay 0 until set.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.dto.FcPortAlias;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Alias")
public class AliasDO implements Serializable 
{
	protected String name;
	protected int index;
	protected long zoneLastModtime;
	protected WwnDO wwn;

	public AliasDO() {}

	/**
	 * alias must be non-null, because getAlias and getWwn are called on it directly; the WWN value
	 * is wrapped in a new WwnDO.
	 */
	public AliasDO(FcPortAlias alias)
	{
		this.name = alias.getAlias();
		this.wwn = new WwnDO(alias.getWwn());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WwnDO getWwn() {
		return wwn;
	}

	public void setWwn(WwnDO wwn) {
		this.wwn = wwn;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public long getZoneLastModtime() {
		return zoneLastModtime;
	}

	public void setZoneLastModtime(long zoneLastModtime) {
		this.zoneLastModtime = zoneLastModtime;
	}
}

package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One slice of a traffic chart (TopoTrafficDO's arrays): the end port's id and name, its
 * interface and switch names, and its scaled rx or tx value.
 */
@XmlType(name = "TopoTrafficItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class TopoTrafficItemDO implements Serializable {
	private static final long serialVersionUID = 1L;

	protected long id;
	protected String name;
	protected String ifName;
	protected String swName;
	protected int value = 0;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIfName() {
		return ifName;
	}

	public void setIfName(String ifName) {
		this.ifName = ifName;
	}

	public String getSwName() {
		return swName;
	}

	public void setSwName(String swName) {
		this.swName = swName;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}

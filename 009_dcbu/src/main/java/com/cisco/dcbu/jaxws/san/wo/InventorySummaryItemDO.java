package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One counted row of the inventory summary (InventorySummaryDO's lists): a name, an optional
 * second name (e.g. a port speed or a module type) and a count.
 */
@XmlType(name = "InventorySummaryItem")
@XmlAccessorType(XmlAccessType.FIELD)
public class InventorySummaryItemDO implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String name;
	protected String name2;
	protected int value = 0;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}

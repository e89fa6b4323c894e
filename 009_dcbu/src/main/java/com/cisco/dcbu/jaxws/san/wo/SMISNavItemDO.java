package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An item of the storage navigation lists: its database id and label, and two numeric values (x, y) of the item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMISNavItem")
public class SMISNavItemDO implements Serializable {
	protected long dbid;
	protected String label;
	protected long x;
	protected long y;

	public SMISNavItemDO() {
	}

	public long getDbid() {
		return dbid;
	}

	public void setDbid(long dbid) {
		this.dbid = dbid;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public long getX() {
		return x;
	}

	public void setX(long x) {
		this.x = x;
	}

	public long getY() {
		return y;
	}

	public void setY(long y) {
		this.y = y;
	}
}

/*
 * Abstract serializable base that gives inventory objects a last-scan timestamp, bound as a field
 * for XML. updateLastScanTime stamps the current wall-clock time through the setter, so a subclass
 * that overrides setLastScanTime also receives it.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "InventoryBase")
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class InventoryBaseDO implements Serializable {

	/**
	 * Time of the last inventory scan, in milliseconds since the epoch.
	 */
	protected long lastScanTime;
	
	
	public long getLastScanTime() {
		return lastScanTime;
	}

	public void setLastScanTime(long lastScanTime) {
		this.lastScanTime = lastScanTime;
	}

	public void updateLastScanTime() {
		setLastScanTime(System.currentTimeMillis());
	}
	
}

/*
 * Holds four dashboard settings, refresh timeout, beta flag, last view and uiFexVal, as a JAXB
 * type named "DashBoardSettings" that is bound through its fields rather than its accessors.
 */
package com.cisco.dcbu.jaxws.san.wo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="DashBoardSettings")
@XmlAccessorType(XmlAccessType.FIELD)
public class DashboardSettingsDO {
	long refreshTimeout = 0;
	boolean isBeta = false;
	String lastView = null;
	/**
	 * Starts at 10, while the other three fields start at 0, false and null.
	 */
	long uiFexVal = 10;
	
	public long getRefreshTimeout() {
		return refreshTimeout;
	}
	public void setRefreshTimeout(long refreshTimeout) {
		this.refreshTimeout = refreshTimeout;
	}
	
	public boolean isBeta() {
		return isBeta;
	}
	public void setBeta(boolean isBeta) {
		this.isBeta = isBeta;
	}
		
	public String getLastView() {
		return lastView;
	}
	public void setLastView(String view) {
		this.lastView = view;
	}
	
	public long getUiFexVal() {
		return uiFexVal;
	}
	public void setUiFexVal(long uiFexVal) {
		this.uiFexVal = uiFexVal;
	}
}

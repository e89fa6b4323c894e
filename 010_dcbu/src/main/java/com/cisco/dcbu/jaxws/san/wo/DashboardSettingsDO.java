/*
 * Holds dashboard preferences: a refresh timeout, a beta flag and the last view. Because access is
 * FIELD, JAXB maps the package-private fields, not the accessors, to the DashBoardSettings XML
 * type.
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

	public void setLastView(String lastView) {
		this.lastView = lastView;
	}
}

/*
 * Bundles what a storage navigation view carries into one JAXB-mapped object of type StorageNav.
 * That is a list of systems, one selected system summary, a nav type string with its own item
 * list, the server's current time and a licence flag.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="StorageNav")
 @XmlAccessorType(value = XmlAccessType.FIELD)
public class SMISSystemNavDO implements Serializable {

	private static final long serialVersionUID = 1L;

	SMISNavItemDO[] systemList;
	StorageSystemSummaryDO system;
	String navType;
	SMISNavItemDO[] navList;
	/**
	 * Stored as the caller gives it, with no unit conversion here.
	 */
	long serverTimeNow;
	/**
	 * With FIELD access the XML element takes the field name isLicensed, while the accessors are
	 * isLicensed and setLicensed. It stays false until set.
	 */
	boolean isLicensed = false;
	
	public SMISNavItemDO[] getSystemList() {
		return systemList;
	}
	public void setSystemList(SMISNavItemDO[] systemList) {
		this.systemList = systemList;
	}
	public StorageSystemSummaryDO getSystem() {
		return system;
	}
	public void setSystem(StorageSystemSummaryDO system) {
		this.system = system;
	}
	public String getNavType() {
		return navType;
	}
	public void setNavType(String navType) {
		this.navType = navType;
	}
	public SMISNavItemDO[] getNavList() {
		return navList;
	}
	public void setNavList(SMISNavItemDO[] navList) {
		this.navList = navList;
	}
	public long getServerTimeNow() {
		return serverTimeNow;
	}
	public void setServerTimeNow(long serverTimeNow) {
		this.serverTimeNow = serverTimeNow;
	}
	public boolean isLicensed() {
		return isLicensed;
	}
	public void setLicensed(boolean isLicensed) {
		this.isLicensed = isLicensed;
	}
	
	
	
}

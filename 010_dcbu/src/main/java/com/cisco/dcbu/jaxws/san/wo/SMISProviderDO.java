/*
 * Describes one provider connection entry (ids, address, user name, port, security flag, vendor
 * and status text) as a serializable bean that JAXB maps to the XML type Provider. The getters and
 * setters copy values straight through with no validation.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="Provider")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class SMISProviderDO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * dbId is a long while provId is an int, and the two are set separately.
	 */
	private long dbId;
	private int provId;
	/**
	 * Package-private, unlike its neighbours, but FIELD access still puts it in the XML.
	 */
	String fmServer;
	/**
	 * These string fields start as null, so a reader must treat an unset value as null, not as
	 * empty.
	 */
	private String ns = null;
	private String interopns = null;
	private String url = null;
	private String username = null;
	/**
	 * Starts at 5988 whatever secure holds. setSecure does not touch it, so a caller that switches
	 * security must also set the port.
	 */
	private int port = 5988;
	private boolean secure = false;
	private String vendor = null;
	/**
	 * Defaults to false and is serialized with the other fields.
	 */
	private boolean select = false;
	private String status = null;
	private String managedstatus = null;
	private String lastUpdated = null;

	public long getDbId() {
		return dbId;
	}

	public void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public String getNs() {
		return ns;
	}

	public void setNs(String ns) {
		this.ns = ns;
	}

	public String getInteropns() {
		return interopns;
	}

	public void setInteropns(String interopns) {
		this.interopns = interopns;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public boolean isSecure() {
		return secure;
	}

	public void setSecure(boolean secure) {
		this.secure = secure;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getManagedstatus() {
		return managedstatus;
	}

	public void setManagedstatus(String managedstatus) {
		this.managedstatus = managedstatus;
	}

	public String getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(String lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public int getProvId() {
		return provId;
	}

	public void setProvId(int provId) {
		this.provId = provId;
	}

	public String getFmServer() {
		return fmServer;
	}

	public void setFmServer(String fmServer) {
		this.fmServer = fmServer;
	}
	
	
}

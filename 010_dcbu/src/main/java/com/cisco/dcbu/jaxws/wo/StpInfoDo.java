/*
 * Holds the spanning-tree details of one port as a serializable bean. Every field starts null, and
 * the setters store values unchanged, with no checks.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

public class StpInfoDo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Priority is kept as text, unlike cost, which is an Integer.
	 */
	private String priority;
	private String state;
	private String linkType;
	private String role;
	/**
	 * Integer and Boolean wrappers may be null; unboxing them without a check throws
	 * NullPointerException.
	 */
	private Integer cost;
	private Boolean boundaryPort;
	private Boolean preStandardPort;
	/**
	 * The MST id, mapped VLANs and VLAN id are free text and are not parsed.
	 */
	private String mstId;
	private String vlansmapped;
	private String vlanId;

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public Integer getCost() {
		return cost;
	}

	public void setCost(Integer cost) {
		this.cost = cost;
	}

	public Boolean getBoundaryPort() {
		return boundaryPort;
	}

	public void setBoundaryPort(Boolean boundaryPort) {
		this.boundaryPort = boundaryPort;
	}

	public Boolean getPreStandardPort() {
		return preStandardPort;
	}

	public void setPreStandardPort(Boolean preStandardPort) {
		this.preStandardPort = preStandardPort;
	}

	public String getMstId() {
		return mstId;
	}

	public void setMstId(String mstId) {
		this.mstId = mstId;
	}

	public String getVlansmapped() {
		return vlansmapped;
	}

	public void setVlansmapped(String vlansmapped) {
		this.vlansmapped = vlansmapped;
	}

	public String getVlanId() {
		return vlanId;
	}

	public void setVlanId(String vlanId) {
		this.vlanId = vlanId;
	}
}

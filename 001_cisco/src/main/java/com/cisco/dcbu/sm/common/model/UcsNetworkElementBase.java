package com.cisco.dcbu.sm.common.model;

/**
 * Plain holder with no equals or hashCode, so instances compare by identity.
 */
public class UcsNetworkElementBase {

	protected String dn;
	protected String neId;
	protected String ip;
	protected String model;
	
	/**
	 * Leaves dn, neId, ip and model null until set.
	 */
	public UcsNetworkElementBase(){
		
	}

	public UcsNetworkElementBase(String dn, String neId, String ip, String model) {
		super();
		this.dn = dn;
		this.neId = neId;
		this.ip = ip;
		this.model = model;
	}

	/**
	 * @return the dn
	 */
	public String getDn() {
		return dn;
	}

	/**
	 * @param dn
	 *            the dn to set
	 */
	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * @return the neId
	 */
	public String getNeId() {
		return neId;
	}

	/**
	 * @param neId
	 *            the neId to set
	 */
	public void setNeId(String neId) {
		this.neId = neId;
	}

	/**
	 * @return the ip
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * @param ip
	 *            the ip to set
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * @return the model
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @param model
	 *            the model to set
	 */
	public void setModel(String model) {
		this.model = model;
	}
}

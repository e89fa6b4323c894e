package com.cisco.dcbu.sm.common.model;

/**
 * Plain holder, not a BaseModelObject and not Serializable. There is no no-arg constructor, so
 * every instance needs the four-argument one.
 */
public class UcsClusterBase {
	protected String dn;
	protected String clusterAddress;
	protected String name;
	protected boolean cluster;
	protected String primaryIp;
	protected String primaryModel;
	protected String primaryState;
	protected String primaryVersion;
	protected String secondaryIp;
	protected String secondaryModel;
	protected String secondaryState;
	/**
	 * The primary and secondary fields start as null and are filled only through their setters.
	 */
	protected String secondaryVersion;
	
	/**
	 * The address argument is stored in clusterAddress.
	 */
	public UcsClusterBase(String dn, String address, String name, boolean cluster) {
		super();
		this.dn = dn;
		this.clusterAddress = address;
		this.name = name;
		this.cluster = cluster;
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
	 * @return the address
	 */
	public String getClusterAddress() {
		return clusterAddress;
	}

	/**
	 * @param address
	 *            the address to set
	 */
	public void setClusterAddress(String address) {
		this.clusterAddress = address;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the cluster
	 */
	public boolean isCluster() {
		return cluster;
	}

	/**
	 * @param cluster
	 *            the cluster to set
	 */
	public void setCluster(boolean cluster) {
		this.cluster = cluster;
	}

	/**
	 * @return the primaryIp
	 */
	public String getPrimaryIp() {
		return primaryIp;
	}

	/**
	 * @param primaryIp the primaryIp to set
	 */
	public void setPrimaryIp(String primaryIp) {
		this.primaryIp = primaryIp;
	}

	/**
	 * @return the primaryModel
	 */
	public String getPrimaryModel() {
		return primaryModel;
	}

	/**
	 * @param primaryModel the primaryModel to set
	 */
	public void setPrimaryModel(String primaryModel) {
		this.primaryModel = primaryModel;
	}

	/**
	 * @return the primaryState
	 */
	public String getPrimaryState() {
		return primaryState;
	}

	/**
	 * @param primaryState the primaryState to set
	 */
	public void setPrimaryState(String primaryState) {
		this.primaryState = primaryState;
	}

	/**
	 * @return the primaryVersion
	 */
	public String getPrimaryVersion() {
		return primaryVersion;
	}

	/**
	 * @param primaryVersion the primaryVersion to set
	 */
	public void setPrimaryVersion(String primaryVersion) {
		this.primaryVersion = primaryVersion;
	}

	/**
	 * @return the secondaryIp
	 */
	public String getSecondaryIp() {
		return secondaryIp;
	}

	/**
	 * @param secondaryIp the secondaryIp to set
	 */
	public void setSecondaryIp(String secondaryIp) {
		this.secondaryIp = secondaryIp;
	}

	/**
	 * @return the secondaryModel
	 */
	public String getSecondaryModel() {
		return secondaryModel;
	}

	/**
	 * @param secondaryModel the secondaryModel to set
	 */
	public void setSecondaryModel(String secondaryModel) {
		this.secondaryModel = secondaryModel;
	}

	/**
	 * @return the secondaryState
	 */
	public String getSecondaryState() {
		return secondaryState;
	}

	/**
	 * @param secondaryState the secondaryState to set
	 */
	public void setSecondaryState(String secondaryState) {
		this.secondaryState = secondaryState;
	}

	/**
	 * @return the secondaryVersion
	 */
	public String getSecondaryVersion() {
		return secondaryVersion;
	}

	/**
	 * @param secondaryVersion the secondaryVersion to set
	 */
	public void setSecondaryVersion(String secondaryVersion) {
		this.secondaryVersion = secondaryVersion;
	}

	/**
	 * Null fields print as 'null', and the boolean prints as 'true' or 'false' inside quotes.
	 * clusterAddress is labelled clusterAddr, e.g.
	 * [cluster='true',dn='x',clusterAddr='y',name='z',primaryIp='null',...].
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("[cluster='").append(cluster);
		builder.append("',dn='").append(dn).append("',clusterAddr='");
		builder.append(clusterAddress).append("',name='").append(name);
		builder.append("',primaryIp='").append(primaryIp);
		builder.append("',primaryModel='").append(primaryModel);
		builder.append("',primaryState='").append(primaryState);
		builder.append("',primaryVersion='").append(primaryVersion);
		builder.append("',secondaryIp='").append(secondaryIp);
		builder.append("',secondaryModel='").append(secondaryModel);
		builder.append("',secondaryState='").append(secondaryState);
		builder.append("',secondaryVersion='").append(secondaryVersion).append("']");
		
		return builder.toString();
	}
}

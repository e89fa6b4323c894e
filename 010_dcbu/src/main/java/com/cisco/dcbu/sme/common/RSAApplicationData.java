/*
 * Serializable holder for a cluster id, cluster name and wrapByGuid, set through the
 * three-argument constructor or through the setters. toString joins them with colons.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class RSAApplicationData implements Serializable {
	private String clusterId;
	private String clusterName;
	private String wrapByGuid;

	public String getClusterId() {
		return clusterId;
	}

	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getWrapByGuid() {
		return wrapByGuid;
	}

	public void setWrapByGuid(String wrapByGuid) {
		this.wrapByGuid = wrapByGuid;
	}

	public RSAApplicationData() {

	}

	public RSAApplicationData(String clusterId, String clusterName, String wrapByGuid) {

		this.clusterId = clusterId;
		this.clusterName = clusterName;
		this.wrapByGuid = wrapByGuid;

	}

	/**
	 * For example, ("1", "c1", "g") gives "1:c1:g", and an unset field prints as "null".
	 */
	public String toString() {

		return (this.clusterId + ":" + this.clusterName + ":" + this.wrapByGuid);

	}
}

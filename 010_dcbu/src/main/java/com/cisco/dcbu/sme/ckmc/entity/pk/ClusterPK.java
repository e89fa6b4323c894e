/*
 * Serializable key holding one cluster name; equality and hash code come from that name alone, so
 * two instances naming the same cluster match as map or set keys.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;

public class ClusterPK implements Serializable {
	
	private String clusterName;
	
	public ClusterPK() {
		
	}
	
	public ClusterPK(String clusterName) {
		this.clusterName = clusterName;
	}
	
	public String getClusterName() {
		return clusterName;
	}
	
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if (obj == this){
			return true;
		}
		
		if (!(obj instanceof ClusterPK)){ 
			return false;
		}
		
		ClusterPK pk = (ClusterPK)obj;
		// The name must be set: a null clusterName throws NullPointerException here and in
		// hashCode.
		if (!clusterName.equals(pk.clusterName))
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		return clusterName.hashCode();
	}
}

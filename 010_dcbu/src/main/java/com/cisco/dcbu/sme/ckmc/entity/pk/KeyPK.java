/*
 * Serializable two-part key of a GUID and a cluster name; two keys are equal only when both parts
 * match, and the hash code sums the two parts' hashes so it agrees with that equality.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;

public class KeyPK implements Serializable {
	
	private String guid;
	private String clusterName;
	
	public KeyPK() {
		
	}
	
	public KeyPK(String guid, String clusterName) {
		this.guid = guid;
		this.clusterName = clusterName;
	}
	
	public String getGuid() {
		return guid;
	}
	
	public void setGuid(String guid) {
		this.guid = guid;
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
		
		if (!(obj instanceof KeyPK)){ 
			return false;
		}
		
		KeyPK pk = (KeyPK)obj;
		// Both fields must be set on both keys; a null guid or clusterName throws
		// NullPointerException.
		if (!guid.equals(pk.guid))
			return false;
		
		if (!clusterName.equals(pk.clusterName))
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Summing means swapping the two strings gives the same hash, but equals still tells such
		// keys apart.
		return guid.hashCode() + clusterName.hashCode();
	}
}

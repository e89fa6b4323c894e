/*
 * Value key of cluster, tape group and volume group names, embedded as TapeVolumeGroup's id and
 * compared on all three.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;

public class TapeVolumeGroupPK implements Serializable {

	private String clusterName;
	private String tapeGroupName;
	private String volumeGroupName;
	
	public TapeVolumeGroupPK() {
		
	}
	
	public TapeVolumeGroupPK(String clusterName, String tapeGroupName,
			String volumeGroupName) {
		this.clusterName = clusterName;
		this.tapeGroupName = tapeGroupName;
		this.volumeGroupName = volumeGroupName;
	}

	public String getClusterName() {
		return clusterName;
	}
	
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	
	
	public String getVolumeGroupName() {
		return volumeGroupName;
	}
	
	public void setVolumeGroupName(String volumeGroupName) {
		this.volumeGroupName = volumeGroupName;
	}
	
	public String getTapeGroupName() {
		return tapeGroupName;
	}
	
	public void setTapeGroupName(String tapeGroupName) {
		this.tapeGroupName = tapeGroupName;
	}
	/**
	 * Stops at the first differing name; calls run on this key's fields, so all three must be
	 * non-null.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == this){
			return true;
		}
		
		if (!(obj instanceof TapeVolumeGroupPK)){ 
			return false;
		}
		
		TapeVolumeGroupPK pk = (TapeVolumeGroupPK)obj;
		if (!clusterName.equals(pk.clusterName))
			return false;
		
		if (!tapeGroupName.equals(pk.tapeGroupName))
			return false;
		
		if (!volumeGroupName.equals(pk.volumeGroupName))
			return false;
			
		return true;
	}
	
	/**
	 * Adds the three string hashes, e.g. names "a", "b", "c" give 97+98+99 = 294; int addition
	 * wraps on overflow.
	 */
	@Override
	public int hashCode() {
		return clusterName.hashCode() + tapeGroupName.hashCode() + volumeGroupName.hashCode();
	}
}

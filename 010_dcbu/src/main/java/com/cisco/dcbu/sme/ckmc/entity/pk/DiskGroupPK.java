/*
 * Value key for a disk group, made of a cluster name and a disk group name and compared field by
 * field.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;

public class DiskGroupPK implements Serializable {
	
    private static final long serialVersionUID = 1L;

	private String clusterName;
	private String DiskGroupName;
	
	public DiskGroupPK() {
		
	}
	
	public DiskGroupPK(String clusterName, String DiskGroupName) {
		this.clusterName = clusterName;
		this.DiskGroupName = DiskGroupName;
	}
	
	public String getClusterName() {
		return clusterName;
	}
	
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	
	
	public String getDiskGroupName() {
		return DiskGroupName;
	}
	
	public void setDiskGroupName(String DiskGroupName) {
		this.DiskGroupName = DiskGroupName;
	}
	/**
	 * Calls equals on this key's own fields, so both must be non-null; a null field in the other
	 * key just yields false.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == this){
			return true;
		}
		
		if (!(obj instanceof DiskGroupPK)){ 
			return false;
		}
		
		DiskGroupPK pk = (DiskGroupPK)obj;
		if (!clusterName.equals(pk.clusterName))
			return false;
		
		if (!DiskGroupName.equals(pk.DiskGroupName))
			return false;
					
		return true;
	}
	
	/**
	 * Sums the two string hashes with wrapping int addition; swapped values hash alike but equals
	 * still separates them.
	 */
	@Override
	public int hashCode() {
		return clusterName.hashCode() + DiskGroupName.hashCode() ;
	}
}

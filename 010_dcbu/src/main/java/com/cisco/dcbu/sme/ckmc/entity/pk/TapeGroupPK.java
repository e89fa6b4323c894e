/*
 * Value key pairing a cluster name with a tape group name, used as TapeGroup's embedded id.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;

public class TapeGroupPK implements Serializable {
	
	private String clusterName;
	private String tapeGroupName;
	
	public TapeGroupPK() {
		
	}
	
	public TapeGroupPK(String clusterName, String tapeGroupName) {
		this.clusterName = clusterName;
		this.tapeGroupName = tapeGroupName;
	}
	
	public String getClusterName() {
		return clusterName;
	}
	
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	
	
	public String getTapeGroupName() {
		return tapeGroupName;
	}
	
	public void setTapeGroupName(String tapeGroupName) {
		this.tapeGroupName = tapeGroupName;
	}
	/**
	 * Dereferences this key's own fields, so both must be non-null; the hash below sums the two
	 * string hashes.
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (obj == this){
			return true;
		}
		
		if (!(obj instanceof TapeGroupPK)){ 
			return false;
		}
		
		TapeGroupPK pk = (TapeGroupPK)obj;
		if (!clusterName.equals(pk.clusterName))
			return false;
		
		if (!tapeGroupName.equals(pk.tapeGroupName))
			return false;
					
		return true;
	}
	
	@Override
	public int hashCode() {
		return clusterName.hashCode() + tapeGroupName.hashCode() ;
	}
}

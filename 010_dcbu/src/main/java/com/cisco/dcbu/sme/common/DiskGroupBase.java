/*
 * Holds the cluster name and disk group name that together identify a disk group, and gives that
 * pair value equality, a matching hash and an ordering by cluster first and disk group second.
 * print writes both names to the shared "SME" log at warn level, and subclasses extend it with
 * their own fields.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class DiskGroupBase  implements Serializable, Comparable<DiskGroupBase>{
	private String clusterName;
	private String diskGroupName;
	
	static Logger _Logger = Logger.getLogger("SME");
	
	public String getClusterName() {
		return clusterName;
	}
	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}
	public String getDiskGroupName() {
		return diskGroupName;
	}
	public void setDiskGroupName(String diskGroupName) {
		this.diskGroupName = diskGroupName;
	}
	

	
	
	public void print()
	{
		_Logger .warn("Cluster ID: "	+ clusterName);
		_Logger .warn("DiskGroup NAME: "	 + diskGroupName);
	}
	@Override
	public boolean equals(Object obj) {
		
		if(obj==this) return true;
		//If differents class
	   if(!(obj instanceof DiskGroupBase))
		   return false;
	   // equals and compareTo call methods on both names, so the names should be set before
	   // instances are compared, sorted or used as keys.
	   if (!clusterName.equals(((DiskGroupBase)obj).getClusterName())) return false;
	   if (!diskGroupName.equals(((DiskGroupBase)obj).getDiskGroupName())) return false;
		return true;
	}
	@Override
	public int hashCode() {
		int result = (clusterName == null) ? 0 : clusterName.hashCode();
		// A null name counts as 0, so cluster null and group "a" hash to 31*0 + "a".hashCode() =
		// 97.
		result = 31 * result + ((diskGroupName == null) ? 0 : diskGroupName.hashCode());
		return result;
	}
	public int compareTo(DiskGroupBase other) {
		
		// Orders by cluster name and breaks ties by disk group name: ("A","x") sorts before
		// ("A","y"), and both sort before ("B","a").
		if (clusterName.compareTo(other.getClusterName())==0)
		   return diskGroupName.compareTo(other.getDiskGroupName());
		else
	       return clusterName.compareTo(other.getClusterName());
	}
}

/*
 * Identifies a tape group by its cluster name and tape group name; equality, hash code and
 * ordering all use exactly these two fields.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class TapeGroupBase implements Serializable, Comparable<TapeGroupBase> {

	private String clusterName;
	private String tapeGroupName;
	
	static Logger _Logger = Logger.getLogger("SME");	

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
		this.tapeGroupName  = tapeGroupName;

	}
	
	public void print() {
		_Logger.debug("Cluster Name: " + clusterName);
		_Logger.debug("TapeGroupDevice NAME: " + tapeGroupName);
	}
	

    @Override
    public boolean equals(Object obj) {
	if (obj == this)
	    return true;
	if (!(obj instanceof TapeGroupBase))
	    return false;
	// Both names must be non-null on this object, since equals is called on them directly.
	if (!this.clusterName.equals(((TapeGroupBase) obj).getClusterName()))
	    return false;
	if (!this.tapeGroupName.equals(((TapeGroupBase) obj).getTapeGroupName()))
	    return false;
	return true;
    }

    @Override
    public int hashCode() {
	// Example: a cluster hash of 5 and a group hash of 7 give 31*5+7 = 162; a null name counts as
	// 0.
	int result = (clusterName == null) ? 0 : clusterName.hashCode();
	result = 31 * result + ((tapeGroupName == null) ? 0 : tapeGroupName.hashCode());
	return result;
    }

    @Override
    public int compareTo(TapeGroupBase arg) {
	// Orders by cluster name, then by tape group name when the clusters are equal; both names must
	// be non-null.
	if (this.clusterName.compareTo(arg.getClusterName()) == 0)
	    return this.tapeGroupName.compareTo(arg.getTapeGroupName());
	else
	    return this.clusterName.compareTo(arg.getClusterName());
    }

	
}

/*
 * Key of three source names plus an int replicationId, so one source can hold several rows told
 * apart only by that number; equality and hashing cover all four parts.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * CAKM DB class
 * The objects store the replication relationship between source
 * and destination group. The source tape group, source tape volume group
 * and the order the replication to this destination
 * 
 */
@Embeddable
public class ReplicationRelPK implements Serializable {

    /**
     * Package-access fields, reachable without the accessors from this package.
     */
    String sourceClusterName;
    String sourceTapeGroupName;
    String sourceTapeVolumeGroupName;
    int replicationId;
	public String getSourceClusterName() {
		return sourceClusterName;
	}
	
	public void setSourceClusterName(String sourceClusterName) {
		this.sourceClusterName = sourceClusterName;
	}
	public String getSourceTapeGroupName() {
		return sourceTapeGroupName;
	}
	public void setSourceTapeGroupName(String sourceTapeGroupName) {
		this.sourceTapeGroupName = sourceTapeGroupName;
	}
	public String getSourceTapeVolumeGroupName() {
		return sourceTapeVolumeGroupName;
	}
	public void setSourceTapeVolumeGroupName(String sourceTapeVolumeGroupName) {
		this.sourceTapeVolumeGroupName = sourceTapeVolumeGroupName;
	}
	public int getReplicationId() {
		return replicationId;
	}
	public void setReplicationId(int replicationId) {
		this.replicationId = replicationId;
	}
	/**
	 * Arguments run cluster, tape group, volume group, then the id.
	 */
	public ReplicationRelPK(String sourceClusterName, String sourceTapeGroupName,
			String sourceTapeVolumeGroupName, int replicationId) {
		super();
		this.sourceClusterName = sourceClusterName;
		this.sourceTapeGroupName = sourceTapeGroupName;
		this.sourceTapeVolumeGroupName = sourceTapeVolumeGroupName;
		this.replicationId = replicationId;
	}
	/**
	 * Leaves the names null and replicationId 0, so a key built this way and never given an id
	 * compares equal to one built with id 0 and null names.
	 */
	public ReplicationRelPK() {
		super();
	}

	/**
	 * Checks the int id first, then the three names with Objects.equals; id 1 and id 2 for the
	 * same source group are different keys.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ReplicationRelPK)) {
			return false;
		}
		ReplicationRelPK other = (ReplicationRelPK) o;
		return replicationId == other.replicationId
				&& Objects.equals(sourceClusterName, other.sourceClusterName)
				&& Objects.equals(sourceTapeGroupName, other.sourceTapeGroupName)
				&& Objects.equals(sourceTapeVolumeGroupName, other.sourceTapeVolumeGroupName);
	}

	/**
	 * Objects.hash boxes replicationId and takes it last, so two keys differing only by id 1 and 2
	 * hash exactly 1 apart.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(sourceClusterName, sourceTapeGroupName, sourceTapeVolumeGroupName, replicationId);
	}
	    
   }

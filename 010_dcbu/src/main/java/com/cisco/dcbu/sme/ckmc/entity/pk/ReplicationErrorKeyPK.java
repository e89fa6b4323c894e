/*
 * Holds the five key parts as plain strings and compares them all by value through Objects.equals
 * and Objects.hash; the same parts appear in ReplicationPendingKeyPK, where the source cluster
 * field is named sourceClusterName rather than clusterName.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

/**
 * CAKM DB class
 * The objects store the failed replication request of a specific key.
 * The key ID, source cluster and destination group form the PK.
 */
@Embeddable
public class ReplicationErrorKeyPK implements Serializable {
    private String guid; 
    /**
     * Source cluster of the failed request, named clusterName here unlike the dest-prefixed
     * fields.
     */
    private String clusterName;
    private String destClusterName;
    private String destTapeGroupName;
    private String destTapeVolumeGroupName;
    
    /**
     * No-argument form for JPA; all five parts stay null until set.
     */
    public ReplicationErrorKeyPK() {
	}
    
    /**
     * Argument order is GUID, source cluster, then destination cluster, tape group and volume
     * group; all are strings, so order is not checked by the compiler.
     */
    public ReplicationErrorKeyPK(String guid, String clusterName, String destClusterName, String destTapeGroupName, String destTapeVolumeGroupName) {
    	this.guid = guid;
        this.clusterName=clusterName;
        this.destClusterName = destClusterName;
        this.destTapeGroupName =destTapeGroupName;
        this.destTapeVolumeGroupName = destTapeVolumeGroupName;
    }

    public String getClusterName() {
        return clusterName;
    }

    public void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

	public String getDestClusterName() {
		return destClusterName;
	}

	public void setDestClusterName(String destClusterName) {
		this.destClusterName = destClusterName;
	}

	public String getDestTapeGroupName() {
		return destTapeGroupName;
	}

	public void setDestTapeGroupName(String destTapeGroupName) {
		this.destTapeGroupName = destTapeGroupName;
	}

	public String getDestTapeVolumeGroupName() {
		return destTapeVolumeGroupName;
	}

	public void setDestTapeVolumeGroupName(String destTapeVolumeGroupName) {
		this.destTapeVolumeGroupName = destTapeVolumeGroupName;
	}

	/**
	 * Every part must match; two nulls in the same slot count as a match.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ReplicationErrorKeyPK)) {
			return false;
		}
		ReplicationErrorKeyPK other = (ReplicationErrorKeyPK) o;
		return Objects.equals(guid, other.guid) && Objects.equals(clusterName, other.clusterName)
				&& Objects.equals(destClusterName, other.destClusterName)
				&& Objects.equals(destTapeGroupName, other.destTapeGroupName)
				&& Objects.equals(destTapeVolumeGroupName, other.destTapeVolumeGroupName);
	}

	/**
	 * Uses the same five values as equals, keeping equal keys on equal hashes.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(guid, clusterName, destClusterName, destTapeGroupName, destTapeVolumeGroupName);
	}
}

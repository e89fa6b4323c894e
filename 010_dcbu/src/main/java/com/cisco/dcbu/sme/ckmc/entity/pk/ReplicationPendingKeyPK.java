/*
 * Value key for a replication still waiting: a GUID, a source cluster and a destination cluster,
 * tape group and tape volume group, all compared by value with nulls allowed.
 */
package com.cisco.dcbu.sme.ckmc.entity.pk;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;

@Embeddable
public class ReplicationPendingKeyPK implements Serializable {

	/**
	 * Package-access fields, reachable directly from other classes in this package.
	 */
	String guid;
	String sourceClusterName;
	String destClusterName;
	String destTapeGroupName;
	String destTapeVolumeGroupName;

	/**
	 * JPA's no-argument constructor; every part starts null.
	 */
	public ReplicationPendingKeyPK(){
	}

	/**
	 * Assigns fields in a different order from the parameters, but each parameter goes to its
	 * same-named field, so the order carries no meaning.
	 */
	public ReplicationPendingKeyPK(String guid, String sourceClusterName,
			String destClusterName, String destTapeGroupName,
			String destTapeVolumeGroupName) {
		super();
		this.destClusterName = destClusterName;
		this.destTapeGroupName = destTapeGroupName;
		this.destTapeVolumeGroupName = destTapeVolumeGroupName;
		this.guid = guid;
		this.sourceClusterName = sourceClusterName;
	}

	public String getSourceClusterName() {
		return sourceClusterName;
	}

	public void setSourceClusterName(String sourceClusterName) {
		this.sourceClusterName = sourceClusterName;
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

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * Compares all five parts with Objects.equals, so a key with a null tape volume group equals
	 * another only if that one's is null too.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ReplicationPendingKeyPK)) {
			return false;
		}
		ReplicationPendingKeyPK other = (ReplicationPendingKeyPK) obj;
		return Objects.equals(guid, other.guid)
				&& Objects.equals(sourceClusterName, other.sourceClusterName)
				&& Objects.equals(destClusterName, other.destClusterName)
				&& Objects.equals(destTapeGroupName, other.destTapeGroupName)
				&& Objects.equals(destTapeVolumeGroupName, other.destTapeVolumeGroupName);
	}

	/**
	 * Built from exactly the parts equals compares, as hashed sets of keys require.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(guid, sourceClusterName,
				destClusterName, destTapeGroupName, destTapeVolumeGroupName);
	}

}

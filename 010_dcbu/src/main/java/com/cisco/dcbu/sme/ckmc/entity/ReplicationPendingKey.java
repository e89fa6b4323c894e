/*
 * Maps one row of SME_REPL_PENDING_KEY: a guid tied to a source cluster's tape and volume group
 * and to a destination cluster's tape and volume group, with a scheduled replication time. The
 * embedded ReplicationPendingKeyPK holds the guid, the source cluster and the destination names,
 * and the source group names are ordinary columns. The single named query lists the rows for one
 * source and destination pairing. The forwarding accessors need pk set beforehand.
 */
package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationPendingKeyPK;

import java.sql.Timestamp;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="SME_REPL_PENDING_KEY")
@Inheritance( strategy = InheritanceType.TABLE_PER_CLASS)
@NamedQueries({
		// Despite its name, the query binds six parameters and matches only rows for one exact
		// source and destination pairing. Guid is the one key part left open, so the result holds
		// one entry per guid; three guids stored for the same pairing give three rows. All six
		// parameters must be bound before it runs.
		@NamedQuery(name="getAllReplicationPending",
				query="SELECT p FROM ReplicationPendingKey As p WHERE p.pk.sourceClusterName = "
						+ ":sourceClusterName and p.pk.destClusterName = :destClusterName and p.pk.destTapeGroupName = :destTapeGroupName and p.pk.destTapeVolumeGroupName = "
						+ ":destTapeVolumeGroupName and p.sourceTapeGroupName = "
						+ ":sourceTapeGroupName and p.sourceTapeVolumeGroupName = "
						+ ":sourceTapeVolumeGroupName")
})
public class ReplicationPendingKey {
	
	private ReplicationPendingKeyPK pk;	
	private String sourceTapeGroupName;
	private String sourceTapeVolumeGroupName;
	private Timestamp scheduledReplicationTime;	

	// Here destTapeVolumeGroupName maps to DEST_TAPE_VOLUME_GROUP_NAME, and the key's source
	// cluster property is sourceClusterName, matching the p.pk paths used in the query above.
	@EmbeddedId
	@AttributeOverrides ({
		@AttributeOverride ( name = "guid", column = @Column(name = "GUID")),
		@AttributeOverride ( name = "sourceClusterName", column = @Column(name = "SRC_CLUSTER_NAME")),
		@AttributeOverride ( name = "destClusterName", column = @Column(name = "DEST_CLUSTER_NAME")),
		@AttributeOverride ( name = "destTapeGroupName", column = @Column(name = "DEST_TAPE_GROUP_NAME")),
		@AttributeOverride ( name = "destTapeVolumeGroupName", column = @Column(name = "DEST_TAPE_VOLUME_GROUP_NAME"))
	})
	
	public ReplicationPendingKeyPK getPk() {
		return pk;
	}
	public void setPk(ReplicationPendingKeyPK pk) {
		this.pk = pk;
	}
	// Transient so the key parts are not mapped twice. Each call goes through pk and throws
	// NullPointerException if no key has been set.
	@Transient
	public String getGuid() {
		return pk.getGuid();
	}
	@Transient	
	public void setGuid(String guid) {
		pk.setGuid(guid);
	}	
	@Transient
	public String getSourceClusterName() {
		return pk.getSourceClusterName();
	}
	@Transient	
	public void setSourceClusterName(String sourceClusterName) {
		pk.setSourceClusterName(sourceClusterName);
	}
	@Transient
	public String getDestClusterName() {
		return pk.getDestClusterName();
	}
	@Transient
	public void setDestClusterName(String destClusterName) {
		pk.setDestClusterName(destClusterName);
	}
	@Transient
	public String getDestTapeGroupName() {
		return pk.getDestTapeGroupName();
	}
	@Transient	
	public void setDestTapeGroupName(String destTapeGroupName) {
		pk.setDestTapeGroupName(destTapeGroupName);
	}
	@Transient	
	public String getDestTapeVolumeGroupName() {
		return pk.getDestTapeVolumeGroupName();
	}
	@Transient	
	public void setDestTapeVolumeGroupName(String destTapeVolumeGroupName) {
		pk.setDestTapeVolumeGroupName(destTapeVolumeGroupName);
	}
	
	@Column(name = "SCHEDULED_REPLICATION_TIME")
	public Timestamp getScheduledReplicationTime() {
		return scheduledReplicationTime;
	}
	public void setScheduledReplicationTime(Timestamp scheduledReplicationTime) {
		this.scheduledReplicationTime = scheduledReplicationTime;
	}
	@Column(name = "SRC_TAPE_GROUP_NAME")
	public String getSourceTapeGroupName() {
		return sourceTapeGroupName;
	}
	public void setSourceTapeGroupName(String sourceTapeGroupName) {
		this.sourceTapeGroupName = sourceTapeGroupName;
	}
	@Column(name = "SRC_TAPE_VOLUME_GROUP_NAME")
	public String getSourceTapeVolumeGroupName() {
		return sourceTapeVolumeGroupName;
	}
	public void setSourceTapeVolumeGroupName(String sourceTapeVolumeGroupName) {
		this.sourceTapeVolumeGroupName = sourceTapeVolumeGroupName;
	}
	
	
		

}

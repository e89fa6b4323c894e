/*
 * Maps one row of SME_REPLICATION_REL, which links a source tape volume group in a source cluster
 * to a destination cluster, tape group and volume group. The row also holds a creation time, a
 * status, a status text and the time of the last status update. The key is the source triple plus
 * a numeric replicationId, so one source volume group can hold several rows told apart by that
 * number. The named queries find rows by source through rel.pk and by destination through plain
 * columns, and getMaxReplicationId reports the highest number used in a source volume group.
 */
package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationRelPK;
import com.cisco.dcbu.sme.replication.ReplicationStatusEnum;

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
@Table(name="SME_REPLICATION_REL")
@Inheritance( strategy = InheritanceType.TABLE_PER_CLASS)
@NamedQueries({
	// Source lookups narrow from cluster to tape group to volume group. Each path goes through
	// rel.pk because the source names are key parts, whereas the destination names in the later
	// queries are ordinary columns and are addressed directly on rel.
	@NamedQuery(name="getRelByVolumeGroup",
				query="SELECT rel FROM ReplicationRel As rel WHERE rel.pk.sourceClusterName = :sourceClusterName "
                      + "and rel.pk.sourceTapeGroupName =  :sourceTapeGroupName " 
                      + " and rel.pk.sourceTapeVolumeGroupName = :sourceTapeVolumeGroupName"),
	@NamedQuery(name="getRelByTapeGroup",
                query="SELECT rel FROM ReplicationRel As rel WHERE rel.pk.sourceClusterName = :sourceClusterName "
                      + "and rel.pk.sourceTapeGroupName =  :sourceTapeGroupName"),
			@NamedQuery(name="getRelByCluster",
								query="SELECT rel FROM ReplicationRel As rel WHERE rel.pk.sourceClusterName = :sourceClusterName"),
    @NamedQuery(name="getRelByDestVolumeGroup",
                  query="SELECT rel FROM ReplicationRel As rel WHERE rel.destClusterName = :destClusterName "
                         + "and rel.destTapeGroupName =  :destTapeGroupName " 
                         + " and rel.destTapeVolumeGroupName = :destTapeVolumeGroupName"),
    @NamedQuery(name="getRelByDestTapeGroup",
                  query="SELECT rel FROM ReplicationRel As rel WHERE rel.destClusterName = :destClusterName "
                         + "and rel.destTapeGroupName =  :destTapeGroupName"),

  @NamedQuery(name="getRelByDestCluster",
    query="SELECT rel FROM ReplicationRel As rel WHERE rel.destClusterName = :destClusterName"),

  @NamedQuery(name="getMaxReplicationId",
    query="SELECT max(rel.pk.replicationId) FROM ReplicationRel As rel WHERE rel.pk.sourceClusterName = :sourceClusterName "
      + "and rel.pk.sourceTapeGroupName =  :sourceTapeGroupName "
      + " and rel.pk.sourceTapeVolumeGroupName = :sourceTapeVolumeGroupName"),
 
})
public class ReplicationRel {
	// Composite key of source cluster, tape group, volume group and replicationId.
	// getMaxReplicationId returns the largest replicationId within one source volume group, for
	// example 5 for rows numbered 1, 2 and 5. JPQL MAX over no rows yields null rather than 0, so
	// a caller reading it must handle null.
	private ReplicationRelPK pk;
	// The destination names are plain columns rather than key parts, so they can be updated
	// without changing the row's identity.
	private String destClusterName;
	private String destTapeGroupName;
	private String destTapeVolumeGroupName;
	private Timestamp creationTime;
	private ReplicationStatusEnum status;
	private String status_desc; 
	private Timestamp lastStatusUpdateTime;	
	
	@EmbeddedId
	@AttributeOverrides({
		@AttributeOverride( name = "sourceClusterName", column = @Column(name = "SRC_CLUSTER_NAME")),
		@AttributeOverride( name = "sourceTapeGroupName", column = @Column(name = "SRC_TAPE_GROUP_NAME")),
		@AttributeOverride( name = "sourceTapeVolumeGroupName", column = @Column(name = "SRC_VOLUME_GROUP_NAME")),
		@AttributeOverride( name = "replicationId", column = @Column(name = "REPLICATION_ID"))
	})
	public ReplicationRelPK getPk() {
		return pk;
	}
	public void setPk(ReplicationRelPK pk) {
		this.pk = pk;
	}
	
	
	
	@Column(name="DEST_CLUSTER_NAME")
	public String getDestClusterName() {
		return destClusterName;
	}
	public void setDestClusterName(String destClusterName) {
		this.destClusterName = destClusterName;
	}
	
	@Column(name="DEST_TAPE_GROUP_NAME")
	public String getDestTapeGroupName() {
		return destTapeGroupName;
	}
	public void setDestTapeGroupName(String destTapeGroupName) {
		this.destTapeGroupName = destTapeGroupName;
	}
	
	@Column(name = "DEST_VOLUME_GROUP_NAME")
	public String getDestTapeVolumeGroupName() {
		return destTapeVolumeGroupName;
	}
	public void setDestTapeVolumeGroupName(String destTapeVolumeGroupName) {
		this.destTapeVolumeGroupName = destTapeVolumeGroupName;
	}	
    
    @Column(name= "CREATION_TIME")
	public Timestamp getCreationTime() {
		return creationTime;
	}
	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}
	
	// Stored as the enum ordinal because no @Enumerated is given, so the constant order of
	// ReplicationStatusEnum must stay fixed.
	@Column(name = "STATUS")
	public ReplicationStatusEnum getStatus() {
		return status;
	}
	public void setStatus(ReplicationStatusEnum status) {
		this.status = status;
	}
	
	
	
	@Column(name = "STATUS_DESC")
	public String getStatus_desc() {
		return status_desc;
	}
	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}
	
	@Column(name = "LAST_UPDATE_TIME")
	public Timestamp getLastStatusUpdateTime() {
		return lastStatusUpdateTime;
	}
	public void setLastStatusUpdateTime(Timestamp lastStatusUpdateTime) {
		this.lastStatusUpdateTime = lastStatusUpdateTime;
	}	
	
	
	
	// Transient forwarders into pk, so the key parts are not mapped a second time. They throw
	// NullPointerException until setPk is called, and changing them on a managed row alters its
	// primary key, which JPA does not permit.
	@Transient	
	public String getSourceClusterName() {
		return pk.getSourceClusterName();
	}
	public void setSourceClusterName(String sourceClusterName) {
		pk.setSourceClusterName(sourceClusterName);
	}	
	@Transient	
	public String getSourceTapeGroupName() {
		return pk.getSourceTapeGroupName();
	}
	public void setSourceTapeGroupName(String sourceTapeGroupName) {
		pk.setSourceTapeGroupName(sourceTapeGroupName);
	}
	@Transient	
	public String getSourceTapeVolumeGroupName() {
		return pk.getSourceTapeVolumeGroupName();
	}
	public void setSourceTapeVolumeGroupName(String sourceTapeVolumeGroupName) {
		pk.setSourceTapeVolumeGroupName(sourceTapeVolumeGroupName);
	}
  @Transient	
  public int getReplicationId() {
    return pk.getReplicationId();
  }
  public void setReplicationId(int replicationId) {
    pk.setReplicationId(replicationId);
  }
}

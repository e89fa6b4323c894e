/*
 * Maps one row of SME_REPL_ERROR_KEY, which records a replication status, a text description and a
 * time for one guid. The row is identified by the embedded ReplicationErrorKeyPK, made of guid,
 * source cluster and destination cluster, tape group and volume group names, while the source
 * group names sit in ordinary columns. The transient accessors forward to that key object and need
 * it set first, since nothing here creates it.
 */
package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationErrorKeyPK;
import com.cisco.dcbu.sme.replication.ReplicationStatusEnum;

import java.sql.Timestamp;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name="SME_REPL_ERROR_KEY")
@Inheritance( strategy = InheritanceType.TABLE_PER_CLASS)
public class ReplicationErrorKey {

	private ReplicationErrorKeyPK pk;	
	private String sourceTapeGroupName;
	private String sourceTapeVolumeGroupName;
	private Timestamp ReplicationTime;	
	private ReplicationStatusEnum status;
	private String status_desc;
	
	/**
	 * The key's clusterName property is stored in SRC_CLUSTER_NAME, and destTapeVolumeGroupName in
	 * DEST_VOLUME_GROUP_NAME. JPQL refers to the property names, while SQL uses the column names.
	 */
	@EmbeddedId
	@AttributeOverrides ({
		@AttributeOverride ( name = "guid", column = @Column(name = "GUID")),
		@AttributeOverride ( name = "clusterName", column = @Column(name = "SRC_CLUSTER_NAME")),
		@AttributeOverride ( name = "destClusterName", column = @Column(name = "DEST_CLUSTER_NAME")),
		@AttributeOverride ( name = "destTapeGroupName", column = @Column(name = "DEST_TAPE_GROUP_NAME")),
		@AttributeOverride ( name = "destTapeVolumeGroupName", column = @Column(name = "DEST_VOLUME_GROUP_NAME"))
	})

	public ReplicationErrorKeyPK getPk() {
		return pk;
	}

	public void setPk(ReplicationErrorKeyPK pk) {
		this.pk = pk;
	}
	/**
	 * These transient forwarders keep the key parts from being mapped twice. Each one dereferences
	 * pk, so calling it before setPk throws NullPointerException.
	 */
	@Transient	
	public String getClusterName() {
		return pk.getClusterName();
	}
	@Transient	
	public void setClusterName(String clusterName) {
		pk.setClusterName(clusterName);
	}
	@Transient	
	public String getGuid() {
		return pk.getGuid();
	}
	@Transient	
	public void setGuid(String guid) {
		pk.setGuid(guid);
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
	
	/**
	 * Backed by the capitalised field ReplicationTime. Under property access the provider only
	 * sees the property name replicationTime from this getter and setter pair, so the field's
	 * spelling does not affect the mapping.
	 */
	@Column(name = "REPLICATION_TIME")
	public Timestamp getReplicationTime() {
		return ReplicationTime;
	}
	public void setReplicationTime(Timestamp replicationTime) {
		ReplicationTime = replicationTime;
	}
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
	
	
	
	
}

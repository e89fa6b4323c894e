/*
 * Maps a row of SME_TAPE_VOLUMEGROUP keyed by cluster, tape group and volume group names held in
 * an embedded TapeVolumeGroupPK; status is the only non-key column, and the three name accessors
 * go through pk, which must be set first.
 */
package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.TapeVolumeGroupPK;
import com.cisco.dcbu.sme.common.TapeVolumeGroupStatusEnum;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * CAKM DB entity
 * The objects stores the tape volume group name and configuration
 *
 */
@NamedQueries( {
	// Both parameters must be bound: with clusterName c1 and tapeGroupName tg1 it returns only
	// volume groups under tg1 in c1, not those of a same-named tape group in another cluster.
	@NamedQuery (name = "getTapeVolumeGroups",	query = "SELECT tvg FROM TapeVolumeGroup As tvg WHERE tvg.pk.clusterName = :clusterName and tvg.pk.tapeGroupName =  :tapeGroupName"),
	@NamedQuery (name = "deleteAllTapeVolumeGroups", query = "DELETE FROM TapeVolumeGroup As tvg")
})
@Entity
@Table(name = "SME_TAPE_VOLUMEGROUP")
public class TapeVolumeGroup {
	private TapeVolumeGroupPK pk;
	private TapeVolumeGroupStatusEnum status;
	
	@EmbeddedId
	@AttributeOverrides({
		// The override names must match TapeVolumeGroupPK's property names clusterName,
		// tapeGroupName and volumeGroupName.
		@AttributeOverride(name = "clusterName", column=@Column(name = "CLUSTER_NAME")),
		@AttributeOverride(name = "tapeGroupName", column=@Column(name = "TAPEGROUP_NAME")),
		@AttributeOverride(name = "volumeGroupName", column=@Column(name = "VOLUME_GROUP_NAME"))
	})
	public TapeVolumeGroupPK getPk() {
		return pk;
	}
	
	public void setPk(TapeVolumeGroupPK pk) {
		this.pk = pk;
	}
	
	// Without @Enumerated, JPA stores this enum by its ordinal by default.
	@Column(name = "STATUS")
	public TapeVolumeGroupStatusEnum getStatus() {
		return status;
	}
	
	public void setStatus(TapeVolumeGroupStatusEnum status) {
		this.status = status;
	}
	
	@Transient
	public String getClusterName() {
		return pk.getClusterName();
	}
	
	public void setClusterName(String clusterName) {
		pk.setClusterName(clusterName);
	}

	@Transient
	public String getTapeGroupName() {
		return pk.getTapeGroupName();
	}
	
	public void setTapeGroupName(String tapeGroupName) {
		pk.setTapeGroupName(tapeGroupName);
	}
	
	@Transient
	public String getVolumeGroupName() {
		return pk.getVolumeGroupName();
	}
	
	// Writes into the key object, so it changes the entity's primary key value, not an ordinary
	// column.
	public void setVolumeGroupName(String tapeVolumeGroupName) {
		pk.setVolumeGroupName(tapeVolumeGroupName);
	}
}

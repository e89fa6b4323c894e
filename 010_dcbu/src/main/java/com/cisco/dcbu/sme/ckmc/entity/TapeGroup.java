/*
 * Maps a row of SME_TAPE_GROUP whose composite key (cluster name, tape group name) is held in an
 * embedded TapeGroupPK; the name accessors read and write through that key object, so pk must be
 * set before they are used.
 */
package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.TapeGroupPK;
import com.cisco.dcbu.sme.common.TapeGroupStatusEnum;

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
 * The objects stores the tape group name and configuration
 *
 */
@NamedQueries( {
	// Lists the tape groups of the cluster bound to :clusterName; the delete beside it has no
	// WHERE clause and removes every row in one bulk statement.
	@NamedQuery (name = "getTapeGroups", query = "SELECT tg FROM TapeGroup As tg WHERE tg.pk.clusterName = :clusterName"),
	@NamedQuery (name = "deleteAllTapeGroups", query = "DELETE FROM TapeGroup As tg")
})
@Entity
@Table(name = "SME_TAPE_GROUP")
public class TapeGroup {
	private TapeGroupPK pk;
	private TapeGroupStatusEnum status;
	private Cluster cluster;
	
	// Annotations sit on getters, so JPA uses property access; these overrides map the key's two
	// properties to their columns.
	@EmbeddedId
	@AttributeOverrides({
		@AttributeOverride(name = "clusterName", column=@Column(name = "CLUSTER_NAME")),
		@AttributeOverride(name = "tapeGroupName", column=@Column(name = "TAPEGROUP_NAME"))
	})
	public TapeGroupPK getPk() {
		return pk;
	}
	
	public void setPk(TapeGroupPK pk) {
		this.pk = pk;
	}
	
	@Column(name = "STATUS")
	public TapeGroupStatusEnum getStatus() {
		return status;
	}
	
	public void setStatus(TapeGroupStatusEnum status) {
		this.status = status;
	}
	
	// @Transient stops this key-derived view from being mapped as its own column.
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
	
}

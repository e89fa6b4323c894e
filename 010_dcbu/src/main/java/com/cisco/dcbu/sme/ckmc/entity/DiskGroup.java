package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.DiskGroupPK;
import com.cisco.dcbu.sme.common.DiskGroupStatusEnum;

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
 * Diskgroup entity
 */
@NamedQueries({
	// deleteAllDiskGroups is a bulk delete across all clusters. It does not cascade, so Disk rows
	// with the same cluster and group names stay unless deleted on their own.
	@NamedQuery(name = "getDiskGroups", query = "SELECT dg FROM DiskGroup As dg WHERE dg.pk.clusterName = :clusterName"),
	@NamedQuery(name = "deleteAllDiskGroups", query = "DELETE FROM DiskGroup As dg")})
@Entity
@Table(name="SME_DISK_GROUP")
public class DiskGroup {

	private DiskGroupPK pk;
	private DiskGroupStatusEnum status;
	
	/**
	 * constructor
	 */
	public DiskGroup() {
	}
	
	/**
	 * fetch primary key
	 * 
	 * @return primary key
	 */
	@EmbeddedId
	@AttributeOverrides({
		// Override names must match DiskGroupPK properties, and getDiskGroups uses the
		// pk.clusterName path.
		@AttributeOverride(name="clusterName",column=@Column(name="CLUSTER_NAME")),
		@AttributeOverride(name="diskGroupName",column=@Column(name="DISKGROUP_NAME")) })
	public DiskGroupPK getPk() {
		return pk;
	}

	/**
	 * set primary key 
	 * 
	 * @param pk primary key 
	 */
	public void setPk(DiskGroupPK pk) {
		this.pk = pk;
	}

	/**
	 * fetch disk group status
	 * 
	 * @return disk group status
	 */
	@Column(name="STATUS")
	public DiskGroupStatusEnum getStatus() {
		return status;
	}

	/**
	 * set disk group status
	 * 
	 * @param status disk group status
	 */
	public void setStatus(DiskGroupStatusEnum status) {
		this.status = status;
	}
	
    /**
     * get cluster name
     * 
     * @return cluster name
     */
    @Transient
	public String getClusterName() {
		// Delegates to the embedded key, so pk must be set first or this throws
		// NullPointerException.
		return pk.getClusterName();
	}

    /**
     * set cluster name
     * 
     * @param clusterName cluster name
     */
    public void setClusterName(String clusterName) {
		this.pk.setClusterName(clusterName);
	}

    /**
     * get disk group name
     * 
     * @return disk group name
     */
    @Transient
	public String getDiskGroupName() {
		return pk.getDiskGroupName();
	}

    /**
     * set disk group name
     * 
     * @param diskGroupName disk group name
     */
    public void setDiskGroupName(String diskGroupName) {
		this.pk.setDiskGroupName(diskGroupName);
	}
}

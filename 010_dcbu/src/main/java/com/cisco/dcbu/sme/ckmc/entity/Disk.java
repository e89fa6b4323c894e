package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.DiskPK;
import com.cisco.dcbu.sme.common.DiskStatusEnum;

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
 * Disk entity
 */
@NamedQueries({
	// getDiskByVPD matches vendor, product and device within a cluster but across all its disk
	// groups, so it can return more than one row. deleteAllDisks is a bulk delete that bypasses
	// the persistence context and removes disks in every cluster.
	@NamedQuery(name = "getDisks", query = "SELECT d FROM Disk As d WHERE d.pk.clusterName = :clusterName and d.pk.diskGroupName =  :diskGroupName"),
	@NamedQuery(name = "getDiskByVPD", query = "SELECT d FROM Disk As d WHERE d.pk.clusterName = :clusterName and d.vendor = :vendor and d.product = :product and d.device = :device"),
	@NamedQuery(name = "deleteAllDisks", query = "DELETE FROM Disk As d")})
@Entity
@Table(name="SME_DISK")
public class Disk {

	// Mapping annotations are on the getters; the name accessors read and write the embedded key,
	// not separate columns.
	private DiskPK pk;
	private String vendor;
	private String product;
	private String device;
	private DiskStatusEnum status;
	
	/**
	 * constructor
	 */
	public Disk() {
	}
	
	/**
	 * fetch primary key
	 * 
	 * @return primary key
	 */
	@EmbeddedId
	@AttributeOverrides({
		// Override names must match DiskPK properties; getDisks refers to pk.clusterName and
		// pk.diskGroupName, so renaming them breaks that query too.
		@AttributeOverride(name="clusterName",column=@Column(name="CLUSTER_NAME")),
		@AttributeOverride(name="diskGroupName",column=@Column(name="DISKGROUP_NAME")),
		@AttributeOverride(name="diskName",column=@Column(name="DISK_NAME")) })
	public DiskPK getPk() {
		return pk;
	}

	/**
	 * set primary key 
	 * 
	 * @param pk primary key 
	 */
	public void setPk(DiskPK pk) {
		this.pk = pk;
	}

	/**
	 * fetch disk status
	 * 
	 * @return disk status
	 */
	@Column(name="STATUS")
	public DiskStatusEnum getStatus() {
		return status;
	}

	/**
	 * set disk status
	 * 
	 * @param status disk status
	 */
	public void setStatus(DiskStatusEnum status) {
		this.status = status;
	}
	
    /**
     * get cluster name
     * 
     * @return cluster name
     */
    @Transient
	public String getClusterName() {
		// Requires pk to be set, or this throws NullPointerException.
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

    /**
     * get disk name
     * 
     * @return disk name
     */
    @Transient
	public String getDiskName() {
		return pk.getDiskName();
	}

    /**
     * set disk name
     * 
     * @param DiskName disk name
     */
    public void setDiskName(String DiskName) {
		this.pk.setDiskName(DiskName);
	}

    /**
     * get disk vendor
     * 
     * @return disk vendor
     */
    @Column(name="VENDOR")
	public String getVendor() {
		return vendor;
	}

    /**
     * set disk vendor
     * 
     * @param vendor disk vendor
     */
    public void setVendor(String vendor) {
		this.vendor = vendor;
	}

    /**
     * get disk product
     * 
     * @return disk product
     */
    @Column(name="PRODUCT")
	public String getProduct() {
		return product;
	}

    /**
     * set disk product
     * 
     * @param product disk product
     * 
     */
    public void setProduct(String product) {
		this.product = product;
	}

    /**
     * get disk device
     * 
     * @return disk device
     */
    @Column(name="DEVICE")
	public String getDevice() {
		return device;
	}

    /**
     * set disk device
     * 
     * @param device disk device
     */
    public void setDevice(String device) {
		this.device = device;
	}
}

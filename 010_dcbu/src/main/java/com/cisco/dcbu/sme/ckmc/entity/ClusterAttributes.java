package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.ClusterPK;
import com.cisco.dcbu.sme.common.ClusterModeEnum;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * ClusterAttributes entity
 */
@Entity
@Table(name="SME_CLUSTER_ATTRIBUTES")
@Inheritance(strategy= InheritanceType.TABLE_PER_CLASS)
public class ClusterAttributes {

	/**
	 * Mapping annotations are on the getters, so JPA uses these accessors to load and store the
	 * row.
	 */
	private ClusterPK pk;
	private ClusterModeEnum securityMode;
	/**
	 * These are primitive ints, so a new instance holds 0 for threshold, total, capability and
	 * lock until set, and they can never be null.
	 */
	private int recoveryThreshold;
	private int recoveryTotal;
	private int capability;
	private int lock;

	/**
	 * constructor
	 */
	public ClusterAttributes() {
	}
	
	/**
	 * fetch primary key
	 * 
	 * @return primary key
	 */
	@EmbeddedId
	@AttributeOverride(name = "clusterName", column = @Column(name = "CLUSTER_NAME"))
	public ClusterPK getPk() {
		// The override name must match the cluster name property of ClusterPK.
		return pk;
	}

	/**
	 * set primary key
	 * 
	 * @param pk primary key
	 */
	public void setPk(ClusterPK pk) {
		this.pk = pk;
	}

	/**
	 * fetch cluster name
	 * 
	 * @return cluster name
	 */
	@Transient
	public String getClusterName() {
		// Delegates to the embedded key, so pk must be set before this is called or it throws
		// NullPointerException.
		return this.pk.getClusterName();
	}

	/**
	 * set cluster name
	 * 
	 * @param clusterName cluster name
	 */
	@Transient
	public void setClusterName(String clusterName) {
		this.pk.setClusterName(clusterName);
	}
	
	/**
	 * fetch security mode
	 * 
	 * @return security mode
	 */
	@Column(name="SECURITY_MODE")
	public ClusterModeEnum getSecurityMode() {
		return securityMode;
	}

	/**
	 * set security mode
	 * 
	 * @param securityMode security mode
	 */
	public void setSecurityMode(ClusterModeEnum securityMode) {
		this.securityMode = securityMode;
	}

	/**
	 * fetch recovery threshold
	 * 
	 * @return recovery threshold
	 */
	@Column(name="RECOVERY_THRESHOLD")
	public int getRecoveryThreshold() {
		return recoveryThreshold;
	}

	/**
	 * set recovery threshold
	 * 
	 * @param recoveryThreshold recovery threshold
	 */
	public void setRecoveryThreshold(int recoveryThreshold) {
		this.recoveryThreshold = recoveryThreshold;
	}

	/**
	 * fetch recovery total
	 * 
	 * @return recovery total
	 */
	@Column(name="RECOVERY_TOTAL")
	public int getRecoveryTotal() {
		return recoveryTotal;
	}

	/**
	 * set recovery total
	 * 
	 * @param recoveryTotal recovery total
	 */
	public void setRecoveryTotal(int recoveryTotal) {
		this.recoveryTotal = recoveryTotal;
	}
	
	/**
	 * fetch capability
	 * 
	 * @return capability
	 */
	@Column(name="CAPABILITY")
	public int getCapability() {
		return capability;
	}

	/**
	 * set capability
	 * 
	 * @param capability capability
	 */
	public void setCapability(int capability) {
		this.capability = capability;
	}

	/**
	 * fetch cluster lock status
	 * 
	 * @return cluster locked or not
	 */
	@Column(name="ACTIVE_LOCK")
	public int getLock() {
		return lock;
	}

	/**
	 * set cluster lock
	 * 
	 * @param lock cluster lock
	 */
	public void setLock(int lock) {
		this.lock = lock;
	}
}

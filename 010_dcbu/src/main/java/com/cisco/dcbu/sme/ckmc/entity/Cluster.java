package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.ClusterPK;
import com.cisco.dcbu.sme.common.CKMCClusterStateEnum;
import com.cisco.dcbu.sme.common.ClusterStatusEnum;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Cluster entity
 */
@NamedQueries({@NamedQuery(name="deleteAllClusters", query="DELETE FROM Cluster As c")})
@Entity
@Table(name="SME_CLUSTER")
@Inheritance(strategy= InheritanceType.TABLE_PER_CLASS)
public class Cluster {

	// Mapping annotations sit on the getters, so JPA reads and writes state through these
	// accessors rather than the fields. deleteAllClusters is a bulk JPQL delete: it bypasses the
	// persistence context, so Cluster instances already loaded stay managed and stale until
	// refreshed or cleared.
	private ClusterPK pk;
	private String clusterId;
	private ClusterStatusEnum status;
	private CKMCClusterStateEnum ckmcState;
	private String kmcID;
	private String masterIPAddr;
	
	/**
	 * constructor
	 */
	public Cluster() {
	}
	
	/**
	 * fetches the primary key
	 * 
	 * @return primary key
	 */
	@EmbeddedId
	@AttributeOverride(name = "clusterName", column = @Column(name = "CLUSTER_NAME"))
	public ClusterPK getPk() {
		// The override name must match the cluster name property of ClusterPK, or the mapping to
		// CLUSTER_NAME fails.
		return pk;
	}

	/**
	 * set the primary key
	 * 
	 * @param pk primary key
	 */
	public void setPk(ClusterPK pk) {
		this.pk = pk;
	}

	/**
	 * fetch the cluster name
	 * 
	 * @return cluster name
	 */
	@Transient
	public String getClusterName() {
		// Delegates to the embedded key, so pk must be set first; on a new Cluster pk is null and
		// this throws NullPointerException.
		return this.pk.getClusterName();
	}

	/**
	 * set the cluster name
	 * 
	 * @param clusterName cluster name
	 */
	@Transient
	public void setClusterName(String clusterName) {
		this.pk.setClusterName(clusterName);
	}

	/**
	 * fetch the cluster id
	 * 
	 * @return cluster id
	 */
	@Column(name="CLUSTER_ID")
	@GeneratedValue
	public String getClusterId() {
		return clusterId;
	}

	/**
	 * set the cluster id
	 * 
	 * @param clusterId cluster id
	 */
	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	/**
	 * fetch the cluster status
	 * 
	 * @return cluster status
	 */
	@Column(name="STATUS")
	public ClusterStatusEnum getStatus() {
		return status;
	}

	/**
	 * set cluster status
	 * 
	 * @param status cluster status enum
	 */
	public void setStatus(ClusterStatusEnum status) {
		this.status = status;
	}

	/**
	 * fetch the CKMC cluster state
	 * 
	 * @return CKMC Cluster State
	 */
	@Column(name="CKMC_STATE")
	public CKMCClusterStateEnum getCkmcState() {
		return ckmcState;
	}

	/**
	 * set the CKMC cluster state
	 * 
	 * @param ckmcState CKMC Cluster State
	 */
	public void setCkmcState(CKMCClusterStateEnum ckmcState) {
		this.ckmcState = ckmcState;
	}

	/**
	 * fetch the cluster master ip address
	 * 
	 * @return cluster master IP Address
	 */
	@Column(name="MASTER_IP_ADDR")
	public String getMasterIPAddr() {
		return masterIPAddr;
	}

	/**
	 * set the cluster master ip address
	 * 
	 * @param masterIPAddr cluster master IP Address
	 */
	public void setMasterIPAddr(String masterIPAddr) {
		this.masterIPAddr = masterIPAddr;
	}

	/**
	 * fetch the kmc id
	 * 
	 * @return kmc id
	 */
	@Column(name="KMC_ID")
	public String getKmcID() {
		return kmcID;
	}

	/**
	 * set the kmc id
	 * 
	 * @param kmcID kmc id
	 */
	public void setKmcID(String kmcID) {
		this.kmcID = kmcID;
	}
}

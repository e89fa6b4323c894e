package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.ClusterSmartcardPK;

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

/**
 * ClusterSmartcard entity
 */
@NamedQueries({@NamedQuery(name = "getClusterSmartcards", query = "SELECT cs FROM ClusterSmartcard As cs WHERE cs.pk.clusterName = :clusterName") })
@Entity
@Table(name="SME_CLUSTER_SMARTCARD")
@Inheritance(strategy= InheritanceType.TABLE_PER_CLASS)
public class ClusterSmartcard {

	// The key spans five columns, so one cluster can hold many smartcard rows, one for each
	// distinct mix of master key GUID, master key version, recovery share version and share index.
	private ClusterSmartcardPK pk;
	private String userName;
	private String smartcardSerialNumber;
	private String smartcardLabel;

	/**
	 * constructor
	 */
	public ClusterSmartcard() {
	}
	
	/**
	 * get primary key
	 * 
	 * @return primary key
	 */
	@EmbeddedId
	@AttributeOverrides({
		// Each override name must match a property of ClusterSmartcardPK. getClusterSmartcards
		// also refers to pk.clusterName, so renaming that property breaks the query as well.
		@AttributeOverride(name = "clusterName", column = @Column(name = "CLUSTER_NAME")),
		@AttributeOverride(name = "masterKeyGUID", column = @Column(name = "MASTER_KEY_GUID")),
		@AttributeOverride(name = "masterKeyVersion", column = @Column(name = "MASTER_KEY_VERSION")),
		@AttributeOverride(name = "recoveryShareVersion", column = @Column(name = "RECOVERY_SHARE_VERSION")),
		@AttributeOverride(name = "shareIndex", column = @Column(name = "SHARE_INDEX"))})
	public ClusterSmartcardPK getPk() {
		return pk;
	}

	/**
	 * set primary key
	 * 
	 * @param pk primary key
	 */
	public void setPk(ClusterSmartcardPK pk) {
		this.pk = pk;
	}

	/**
	 * get smartcard label
	 * 
	 * @return smartcard label
	 */
	@Column(name="SMARTCARD_LABEL")
	public String getSmartcardLabel() {
		return smartcardLabel;
	}

	/**
	 * set smartcard label
	 * 
	 * @param smartcardLabel smartcard label
	 */
	public void setSmartcardLabel(String smartcardLabel) {
		this.smartcardLabel = smartcardLabel;
	}
	
	/**
	 * get smartcard serial number
	 * 
	 * @return smartcard serial number
	 */
	@Column(name="SMARTCARD_SERIAL_NUMBER")
	public String getSmartcardSerialNumber() {
		return smartcardSerialNumber;
	}

	/**
	 * set smartcard serial number
	 * 
	 * @param smartcardSerialNumber smartcard serial number
	 */
	public void setSmartcardSerialNumber(String smartcardSerialNumber) {
		this.smartcardSerialNumber = smartcardSerialNumber;
	}

	/**
	 * get user name
	 * 
	 * @return user name
	 */
	@Column(name="RO_USERNAME")
	public String getUserName() {
		return userName;
	}

	/**
	 * set user name
	 * 
	 * @param userName user name
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * get cluster name
	 * 
	 * @return cluster name
	 */
	@Transient
	public String getClusterName() {
		// All these accessors delegate to the embedded key, so pk must be set first or they throw
		// NullPointerException.
		return this.pk.getClusterName();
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
	 * get master key guid
	 * 
	 * @return master key guid
	 */
	@Transient
	public String getMasterKeyGUID() {
		return this.pk.getMasterKeyGUID();
	}

	/**
	 * set master key guid
	 * 
	 * @param masterKeyGUID master key guid
	 */
	public void setMasterKeyGUID(String masterKeyGUID) {
		// JPA does not allow the primary key of a managed entity to change, so use the key setters
		// only before the entity is persisted.
		this.pk.setMasterKeyGUID(masterKeyGUID);
	}

	/**
	 * get master key version
	 * 
	 * @return masterKeyVersion master key version
	 */
	@Transient
	public String getMasterKeyVersion() {
		return this.pk.getMasterKeyVersion();
	}

	/**
	 * set master key version
	 * 
	 * @param masterKeyVersion master key version
	 */
	public void setMasterKeyVersion(String masterKeyVersion) {
		this.pk.setMasterKeyVersion(masterKeyVersion);
	}

	/**
	 * get recovery share version
	 * 
	 * @return recovery share version
	 */
	@Transient
	public String getRecoveryShareVersion() {
		return this.pk.getRecoveryShareVersion();
	}

	/**
	 * set recovery share version
	 * 
	 * @param recoveryShareVersion recovery share version
	 */
	public void setRecoveryShareVersion(String recoveryShareVersion) {
		this.pk.setRecoveryShareVersion(recoveryShareVersion);
	}

	/**
	 * get share index
	 * 
	 * @return share index
	 */
	@Transient
	public int getShareIndex() {
		return this.pk.getShareIndex();
	}

	/**
	 * set share index
	 * 
	 * @param shareIndex share index
	 */
	public void setShareIndex(int shareIndex) {
		this.pk.setShareIndex(shareIndex);
	}
}

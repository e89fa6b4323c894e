package com.cisco.dcbu.sme.ckmc.entity;

import com.cisco.dcbu.sme.ckmc.entity.pk.KeyPK;
import com.cisco.dcbu.sme.common.KeyStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;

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

/**
 * Key Entity implementation
 */
@NamedQueries({ 
    // Queries using LIKE treat the entityIndex parameter as a pattern, so callers can pass % to
    // match a family of indexes; without wildcards LIKE acts as equality. The Exact variants use
    // =, so % and _ in an index are plain characters there. Only getKeysbyExactEntity has a
    // defined order, ascending by version.
    @NamedQuery(name="getKeysAllKeyTypesbyEntity", query="SELECT k FROM Key As k WHERE k.entityIndex LIKE :entityIndex"),
    @NamedQuery(name="getKeysbyEntity", query="SELECT k FROM Key As k WHERE k.entityIndex LIKE :entityIndex and k.keyType = :keyType"), 
    @NamedQuery(name="getKeysbyEntityStatus", query="SELECT k FROM Key As k WHERE k.entityIndex LIKE :entityIndex and k.keyType = :keyType and k.status = :status"),
    @NamedQuery(name="getKeysbyEntityDateRange", query="SELECT k FROM Key As k WHERE k.entityIndex LIKE :entityIndex and k.keyType = :keyType and k.creationTime >= :fromTime and k.creationTime <= :toTime"),

    @NamedQuery(name="getKeysbyExactEntity", query="SELECT k FROM Key As k WHERE k.entityIndex = :entityIndex and k.keyType = :keyType order by k.version"),
    @NamedQuery(name="getVersionsforKeysbyExactEntity", query="SELECT k.version FROM Key As k WHERE k.entityIndex = :entityIndex and k.keyType = :keyType"),
    @NamedQuery(name="getKeysbyClonedFromGUID", query="SELECT k FROM Key As k WHERE k.pk.clusterName = :clusterName and k.clonedFromGuid = :clonedFromGuid"),
    
    @NamedQuery(name="getKeysWrappedByGUID", query = "SELECT k FROM Key As k WHERE k.entityIndex = :entityIndex and k.wrapByGuid = :wrapByGuid"),
    @NamedQuery(name="getKeysWrappedByGUIDType", query = "SELECT k FROM Key As k WHERE k.keyType = :keyType and k.entityIndex LIKE :entityIndex and k.wrapByGuid = :wrapByGuid"),
    @NamedQuery(name="getKeysWrappedByGUIDTypeWithStatus", query = "SELECT k FROM Key As k WHERE k.status = :currKeyStatus and k.keyType = :keyType and k.entityIndex LIKE :entityIndex and k.wrapByGuid = :wrapByGuid"),
    @NamedQuery(name="deleteKeysbyExactEntity", query="DELETE FROM Key As k WHERE k.entityIndex = :entityIndex and k.keyType = :keyType"),
    @NamedQuery(name="deleteKeysbyEntity", query="DELETE FROM Key As k WHERE k.entityIndex LIKE :entityIndex and k.keyType = :keyType"),
    @NamedQuery(name="archiveKeysbyEntity", query="UPDATE Key As k SET k.status = :newKeyStatus , k.archivalTime = :archivalTime WHERE k.entityIndex LIKE :entityIndex and k.status = :currKeyStatus"),
    @NamedQuery(name="getCountofKeyWraps", query= "SELECT count(*) FROM Key As k WHERE k.wrapByGuid = :wrapByGuid and k.pk.clusterName = :clusterName"),
})

@Entity
@Table(name="SME_KEY")
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
public class Key {
    // archiveKeysbyEntity and the two delete queries are bulk statements that bypass the
    // persistence context, so Key instances already loaded keep their old status and archival time
    // until refreshed. archiveKeysbyEntity filters on current status but not key type, so it
    // changes keys of every type under the pattern. getCountofKeyWraps yields a Long, as JPQL
    // count does.
    private KeyPK pk;
    
	private String clonedFromGuid;
    private KeyStatusEnum status;
    private KeyTypeEnum keyType;
    private String entityIndex;
    // version is a primitive int, so it reads 0 until set; getVersionsforKeysbyExactEntity returns
    // these values for one exact index and key type.
    private int version;
    private String clusterId;
    private String wrapByGuid;
    private String masterKeyGuid;
    private String data;
    // getKeysbyEntityDateRange includes both bounds: with fromTime 10:00 and toTime 11:00, a key
    // created at exactly 11:00 is returned.
    private Timestamp creationTime;
    private Timestamp archivalTime;
    
    /**
     * Get primary key class
     * 
     * @return	primary key class
     */
    @EmbeddedId
    @AttributeOverrides({
	    // Override names must match KeyPK properties; getKeysbyClonedFromGUID and
	    // getCountofKeyWraps filter on pk.clusterName, so renaming it breaks them.
	    @AttributeOverride(name= "guid", column=@Column(name="GUID")),
	    @AttributeOverride(name= "clusterName", column=@Column(name="CLUSTER_NAME"))
    })
    public KeyPK getPk() {
	return pk;
    }

    /**
     * Set primary key class
     * 
     * @param pk	primary key class
     */
    public void setPk(KeyPK pk) {
	this.pk = pk;
    }
	
    /**
     * Get cluster name
     * 
     * @return	cluster name
     */
    @Transient
    public String getClusterName() {
		// Cluster name and guid live in the embedded key, so pk must be set before these accessors
		// are used or they throw NullPointerException.
		return this.pk.getClusterName();
	}

    /**
     * Set cluster name
     * 
     * @param clusterName	cluster name
     */
    @Transient
    public void setClusterName(String clusterName) {
    	this.pk.setClusterName(clusterName);
	}
    
    /**
     * get GUID
     * 
     * @return  guid
     */
    @Transient
    public String getGuid() {
    	return this.pk.getGuid();
    }
    
    /**
     * set GUID
     * 
     * @param guid guid
     */
    @Transient
    public void setGuid(String guid) {
    	this.pk.setGuid(guid);
    }

    /**
     * get archival time
     * 
     * @return  archival time
     */
    @Column(name="ARCHIVAL_TIME")
    public Timestamp getArchivalTime() {
		return archivalTime;
	}

    /**
     * Set archival time
     * 
     * @param archivalTime    archival time
     */
    public void setArchivalTime(Timestamp archivalTime) {
		this.archivalTime = archivalTime;
	}

    
    /**
     * Get guid from which cloned
     * 
     * @return	guid which this is cloned
     */
    @Column(name="CLONED_FROM_GUID")
    public String getClonedFromGuid() {
	return clonedFromGuid;
    }

    /**
     * Set guid from which cloned
     * 
     * @param clonedFromGuid guid which this is cloned
     */
    public void setClonedFromGuid(String clonedFromGuid) {
	this.clonedFromGuid = clonedFromGuid;
    }
    

    /**
     * Get Creation time
     * 
     * @return	creation time
     */
    @Column(name="CREATION_TIME")
    public Timestamp getCreationTime() {
		return creationTime;
	}

    /**
     * Set creation time
     * 
     * @param creationTime	creation time
     */
    public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}
    
    /**
     * get key type
     * 
     * @return  key type
     */
    @Column(name="KEY_TYPE")
	public KeyTypeEnum getKeyType() {
		return keyType;
	}

    /**
     * Set key type
     * 
     * @param keyType	key_type
     */
	public void setKeyType(KeyTypeEnum keyType) {
		this.keyType = keyType;
	}
	
	/**
	 * Get master key guid
	 * 
	 * @return	master key guid
	 */
	@Column(name="MASTER_KEY_GUID")
	public String getMasterKeyGuid() {
		return masterKeyGuid;
	}

	/**
	 * Set master key guid
	 * 
	 * @param masterKeyGuid	master key guid
	 */
	public void setMasterKeyGuid(String masterKeyGuid) {
		this.masterKeyGuid = masterKeyGuid;
	}

	/**
     * get Entity URI
     * 
     * @return Entity URI
     */
    @Column(name="ENTITY_INDEX")
	public String getEntityIndex() {
		return entityIndex;
	}

    /**
     * Set Entity uri
     * 
     * @param entity_index Entity uri
     */
	public void setEntityIndex(String entity_index) {
		this.entityIndex = entity_index;
	}
	
	/**
	 * Get key status
	 * 
	 * @return	key status
	 */
	@Column(name="STATUS")
    public KeyStatusEnum getStatus() {
		return status;
	}

    /**
     * Set status
     * 
     * @param status	key status
     */
	public void setStatus(KeyStatusEnum status) {
		this.status = status;
	}
	
	/**
	 * get guid which wraps this key
	 * 
	 * @return	guid which wraps this key
	 */
	@Column(name="WRAP_BY_GUID")
	public String getWrapByGuid() {
		return wrapByGuid;
	}

	/**
	 * set guid which wraps this key
	 * 
	 * @param wrapByGuid	guid which wraps this key
	 */
	public void setWrapByGuid(String wrapByGuid) {
		this.wrapByGuid = wrapByGuid;
	}

	/**
	 * get key data
	 * 
	 * @return	key data
	 */
	@Column(name="KEY_DATA")
	public String getData() {
		return data;
	}

	/**
	 * set key data
	 * 
	 * @param data	key data
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * get key version
	 * 
	 * @return	version
	 */
	@Column(name="VERSION")
	public int getVersion() {
		return version;
	}
	
	/**
	 * set key version
	 * 
	 * @param version	set version
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * Get Cluster id
	 * 
	 * @return  cluster id
	 */
	@Column(name="CLUSTER_ID")
	public String getClusterId() {
		return clusterId;
	}

	/**
	 * set Cluster id
	 * 
	 * @param clusterId	cluster id
	 */
	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	
}

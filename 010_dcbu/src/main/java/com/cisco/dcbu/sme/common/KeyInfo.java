/*
 * Describes one key record: identifiers (guid, clone source, wrapping key, master key), cluster,
 * status, type, version, entity index, data and two timestamps. The timestamps are all kept as
 * strings. KeyInfoComparator sorts these records on a chosen field, and getKeyInfoSelectName
 * builds a one-line label from the times and guid.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class KeyInfo implements Serializable {

	private String guid;
	private String clusterName;
	private String clonedFromGuid;
	private KeyStatusEnum status;
	private KeyTypeEnum keyType;
	/**
	 * Colon-separated text. KeyInfoComparator reads fields 2 to 5 from it and expects at least six
	 * fields.
	 */
	private String entityIndex;
	private int version;
	private String wrapByGuid;
	private String masterKeyGuid;
	private String data;
	/**
	 * Held as strings, so KeyInfoComparator orders them lexically rather than by time value.
	 */
	private String creationTime;
	private String archivalTime;
	
    public KeyInfo() {
    	
	}
    
    public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	
	public String getArchivalTime() {
		return archivalTime;
	}

	public void setArchivalTime(String time) {
		this.archivalTime = time;
	}

	public String getClonedFromGuid() {
		return clonedFromGuid;
	}

	public void setClonedFromGuid(String cloned_from_guid) {
		this.clonedFromGuid = cloned_from_guid;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creation_date) {
		this.creationTime = creation_date;
	}

	public KeyTypeEnum getKeyType() {
		return keyType;
	}

	public void setKeyType(KeyTypeEnum key_type) {
		this.keyType = key_type;
	}

	
	public String getMasterKeyGuid() {
		return masterKeyGuid;
	}

	public void setMasterKeyGuid(String master_key_guid) {
		this.masterKeyGuid = master_key_guid;
	}

	public String getEntityIndex() {
		return entityIndex;
	}

	public void setEntityIndex(String entity_index) {
		this.entityIndex = entity_index;
	}

	public KeyStatusEnum getStatus() {
		return status;
	}

	public void setStatus(KeyStatusEnum status) {
		this.status = status;
	}

	public String getWrapByGuid() {
		return wrapByGuid;
	}

	public void setWrapByGuid(String wrap_by_guid) {
		this.wrapByGuid = wrap_by_guid;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}


	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
	
	/**
	 * Null and empty times both show as "N/A", and there is no space before the parenthesis. For
	 * example, creation "T1", no archival time and guid "g1" give "T1 - N/A(g1)".
	 */
	public String getKeyInfoSelectName() {
		return (creationTime != null && creationTime.length()>0? creationTime: "N/A") + " - " + 
					(this.archivalTime != null && this.archivalTime.length() > 0 ? this.archivalTime: "N/A") + 
					"(" + guid + ")";
	}

}

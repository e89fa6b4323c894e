/*
 * Serializable holder of one storage system row, which JAXB binds as XML type StorageSystem. It
 * holds the system's identity (database id, name, serial and part number), its make (vendor,
 * model, version, storage type), when it was last seen and a link name. The fields have package
 * access and JAXB uses them directly, so package code may bypass the setters, which check nothing.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A storage system row as read by StorageSystemHelper; the XML type StorageSystem.
 */
@XmlType(name="StorageSystem")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class SMISSystemDO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The lower-case i makes both the XML element and the bean property dbid, unlike dbId in
	 * SMISPortRowDO. It reads 0 until set.
	 */
	long dbid;
	String name;
	String storageType;
	String vendor;
	String version;
	String model;
	String serialNumber;
	String partNumber;
	/**
	 * Kept as text, so no date parsing happens here.
	 */
	String lastSeen;
	String linkName;

	public long getDbid() {
		return dbid;
	}

	public void setDbid(long dbid) {
		this.dbid = dbid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStorageType() {
		return storageType;
	}

	public void setStorageType(String storageType) {
		this.storageType = storageType;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getLastSeen() {
		return lastSeen;
	}

	public void setLastSeen(String lastSeen) {
		this.lastSeen = lastSeen;
	}

	public String getLinkName() {
		return linkName;
	}

	public void setLinkName(String linkName) {
		this.linkName = linkName;
	}
}

/*
 * Models one LUN as a JAXB bean bound to the XML type LUN. It holds the LUN's ids, pool name,
 * space figures, status, RAID and disk types and owners, plus an array of SMISHostLunMappingDO for
 * the hosts that see it. SMISPoolDO nests these objects in its lunList, so a pool marshals its
 * LUNs and each LUN's mappings as one tree.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LUN")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISLunDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    long dbId ;
	/**
	 * lunId has the same String type as SMISHostLunMappingDO.lunId, so the two can be compared
	 * with equals without any conversion.
	 */
	String lunId;
	String lunName;
	String wwn;
	/**
	 * storagePoolName is a name, not a reference to an SMISPoolDO, and nothing here keeps it in
	 * step with the pool that holds this LUN in its lunList.
	 */
	String storagePoolName;
	/**
	 * The three space values are stored as given, and no rule ties consumedCapacity to
	 * totalManagedSpace minus remainingManagedSpace, so 100, 30 and 60 are all kept unchanged.
	 */
	long  totalManagedSpace;
	long  remainingManagedSpace;
	long  consumedCapacity;
	String status;
	String raidType;
	String diskType;
	String currentOwner;
	String defaultOwner;
	String lastSeen;
	boolean present;
	
	/**
	 * The mapping array is stored and returned by reference without copying and is null until set.
	 */
	SMISHostLunMappingDO [] hostLunMappingList;
	
	public SMISLunDO() {
		super();
	}

	public long getDbId() {
		return dbId;
	}
	
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	
	public String getLunId() {
		return lunId;
	}
	
	public void setLunId(String lunId) {
		this.lunId = lunId;
	}
	
	public String getLunName() {
		return lunName;
	}
	
	public void setLunName(String lunName) {
		this.lunName = lunName;
	}
	
	public String getWwn() {
		return wwn;
	}
	
	public void setWwn(String wwn) {
		this.wwn = wwn;
	}
	
	public String getStoragePoolName() {
		return storagePoolName;
	}
	
	public void setStoragePoolName(String storagePoolName) {
		this.storagePoolName = storagePoolName;
	}
	
	public long getTotalManagedSpace() {
		return totalManagedSpace;
	}
	
	public void setTotalManagedSpace(long totalManagedSpace) {
		this.totalManagedSpace = totalManagedSpace;
	}
	
	public long getRemainingManagedSpace() {
		return remainingManagedSpace;
	}
	
	public void setRemainingManagedSpace(long remainingManagedSpace) {
		this.remainingManagedSpace = remainingManagedSpace;
	}
	
	public long getConsumedCapacity() {
		return consumedCapacity;
	}
	
	public void setConsumedCapacity(long consumedCapacity) {
		this.consumedCapacity = consumedCapacity;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getRaidType() {
		return raidType;
	}
	
	public void setRaidType(String raidType) {
		this.raidType = raidType;
	}
	
	public String getDiskType() {
		return diskType;
	}
	
	public void setDiskType(String diskType) {
		this.diskType = diskType;
	}
	
	public String getCurrentOwner() {
		return currentOwner;
	}
	
	public void setCurrentOwner(String currentOwner) {
		this.currentOwner = currentOwner;
	}
	
	public String getDefaultOwner() {
		return defaultOwner;
	}
	
	public void setDefaultOwner(String defaultOwner) {
		this.defaultOwner = defaultOwner;
	}
	
	public SMISHostLunMappingDO [] getHostLunMappingList() {
		return hostLunMappingList;
	}
	
	public void setHostLunMappingList(SMISHostLunMappingDO [] hostLunMappingList) {
		this.hostLunMappingList = hostLunMappingList;
	}
	
	public String getLastSeen() {
		return lastSeen;
	}
	
	public void setLastSeen(String lastSeen) {
		this.lastSeen = lastSeen;
	}
	
	public boolean isPresent() {
		return present;
	}
	
	public void setPresent(boolean present) {
		this.present = present;
	}
	
}

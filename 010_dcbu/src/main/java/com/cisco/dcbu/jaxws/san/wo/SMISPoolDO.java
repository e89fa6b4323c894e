/*
 * Represents one storage pool as a JAXB bean bound to the XML type Pool and forms the middle of a
 * tree: SMISPoolListDO holds pools, each pool holds its LUNs in lunList and its disks in diskList,
 * and each LUN holds its host mappings. Callers fill every level through setters, and the class
 * computes nothing itself.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Pool")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISPoolDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    long dbId ;
	String name;
	/**
	 * The capacity figures are independent longs: remainingRawCapacity is not derived from
	 * rawCapacity, and remainingManagedSpace is not derived from totalManagedSpace.
	 */
	long   rawCapacity;
	long   totalManagedSpace;
	long   remainingManagedSpace;
	long   remainingRawCapacity;
	long   subscribedCapacity;
	/**
	 * percentSubscribed is an int set directly rather than computed from subscribedCapacity and
	 * totalManagedSpace, and it has no range check, so a value such as 150 is stored as given.
	 */
	int    percentSubscribed;
	
	String status;
	String raidType;
	String diskType;
	
	String lastSeen;
	boolean present;
	
	/**
	 * Both arrays are kept by reference and default to null, so code walking the tree must handle
	 * a pool whose lunList or diskList was never set.
	 */
	SMISLunDO []       lunList;
	SMISDiskRowDO []   diskList;
	
	public SMISPoolDO() {
		super();
	}

	public long getDbId() {
		return dbId;
	}
	
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public long getRawCapacity() {
		return rawCapacity;
	}
	
	public void setRawCapacity(long rawCapacity) {
		this.rawCapacity = rawCapacity;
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
	
	public long getRemainingRawCapacity() {
		return remainingRawCapacity;
	}
	
	public void setRemainingRawCapacity(long remainingRawCapacity) {
		this.remainingRawCapacity = remainingRawCapacity;
	}
	
	public long getSubscribedCapacity() {
		return subscribedCapacity;
	}
	
	public void setSubscribedCapacity(long subscribedCapacity) {
		this.subscribedCapacity = subscribedCapacity;
	}
	
	public int getPercentSubscribed() {
		return percentSubscribed;
	}
	
	public void setPercentSubscribed(int percentSubscribed) {
		this.percentSubscribed = percentSubscribed;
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
	
	/**
	 * The stored array itself is returned, so writing to an element through it changes this pool.
	 */
	public SMISLunDO [] getLunList() {
		return lunList;
	}
	
	public void setLunList(SMISLunDO [] lunList) {
		this.lunList = lunList;
	}

	
	public SMISDiskRowDO [] getDiskList() {
		return diskList;
	}
	
	public void setDiskList(SMISDiskRowDO [] diskList) {
		this.diskList = diskList;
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

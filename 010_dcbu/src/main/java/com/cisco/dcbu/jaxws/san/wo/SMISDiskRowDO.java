/*
 * Holds one disk's reported attributes as a passive bean that JAXB binds to the XML type DiskRow.
 * Because access is FIELD, the XML element names come from the field names, not from the accessor
 * names.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiskRow")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISDiskRowDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    long dbId ;
	String diskName ;
	/**
	 * Capacity and speed values are stored as given, with no unit conversion or check, and nothing
	 * here ties userCapacity to rawCapacity or currSpeed to maxSpeed.
	 */
	long   rawCapacity;
	long   userCapacity;
	String state;
	String serialNumber;
	long   currSpeed;
	long   maxSpeed;
	/**
	 * lastSeen is free text that is never parsed, so its format is whatever the setter received.
	 */
	String lastSeen;
	/**
	 * present stays false until setPresent(true) is called.
	 */
	boolean present;
	
	public SMISDiskRowDO() {
		super();
	}

	public long getDbId() {
		return dbId;
	}
	
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	
	public String getDiskName() {
		return diskName;
	}
	
	public void setDiskName(String diskName) {
		this.diskName = diskName;
	}
	
	public long getRawCapacity() {
		return rawCapacity;
	}
	
	public void setRawCapacity(long rawCapacity) {
		this.rawCapacity = rawCapacity;
	}
	
	public long getUserCapacity() {
		return userCapacity;
	}
	
	public void setUserCapacity(long userCapacity) {
		this.userCapacity = userCapacity;
	}
	
	public String getState() {
		return state;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public String getSerialNumber() {
		return serialNumber;
	}
	
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	public long getCurrSpeed() {
		return currSpeed;
	}
	
	public void setCurrSpeed(long currSpeed) {
		this.currSpeed = currSpeed;
	}
	
	public long getMaxSpeed() {
		return maxSpeed;
	}
	
	public void setMaxSpeed(long maxSpeed) {
		this.maxSpeed = maxSpeed;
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

/*
 * Serializable holder of one storage port row. JAXB binds it under the XML type name
 * StoragePortRow, not its class name, and reads and writes its fields directly. The fields have
 * package access, so code in the same package can set them without going through the setters, and
 * no setter checks its value.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A storage port row as read by StoragePortHelper, the element type of SMISProcessorDO.portList.
 */
@XmlType(name="StoragePortRow")
@XmlAccessorType(value = XmlAccessType.FIELD)
public class SMISPortRowDO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Spelled dbId, so under field access the XML element is dbId, while SMISSystemDO uses dbid.
	 * It reads 0 until set.
	 */
	long dbId;
	String name;
	int portNumber;
	String portType;
	String networkAddress;
	String permAddress;
	String portDesc;
	/**
	 * A long, so values beyond the int range fit; nothing here fixes the unit.
	 */
	long speed;
	String usage;
	String status;
	/**
	 * Kept as text rather than a date type, so no parsing or time zone handling happens here.
	 */
	String lastSeen;
	/**
	 * Reads false until set, so a new row counts as not present.
	 */
	boolean present;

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

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public String getPortType() {
		return portType;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public String getNetworkAddress() {
		return networkAddress;
	}

	public void setNetworkAddress(String networkAddress) {
		this.networkAddress = networkAddress;
	}

	public String getPermAddress() {
		return permAddress;
	}

	public void setPermAddress(String permAddress) {
		this.permAddress = permAddress;
	}

	public String getPortDesc() {
		return portDesc;
	}

	public void setPortDesc(String portDesc) {
		this.portDesc = portDesc;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

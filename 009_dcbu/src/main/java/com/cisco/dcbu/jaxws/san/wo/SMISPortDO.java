/*
 * Flat transfer object for one storage port, set through its setters and written to XML by JAXB
 * from its fields. Every protected field is part of the SMISPort type, including those that have
 * no getter; of the fields only networkAddress and permAddress can be read back in Java.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A port of a storage system, as read from the SMI-S tables.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMISPort")
public class SMISPortDO implements Serializable {
	protected long dbId;
	protected String name;
	protected String networkAddress;
	protected String permAddress;
	protected String portDesc;
	protected int portNumber;
	protected String portType;
	protected boolean present;
	/**
	 * Held as a long; when unset it stays 0, as portNumber does, and present stays false.
	 */
	protected long speed;
	protected String status;
	protected String usage;
	protected String lastSeen;
	/**
	 * Mappings of hosts to LUNs through this port. setHostLunMappingList stores the array it is
	 * given without copying it, so later changes to that array show up here; a null array is left
	 * out of the XML.
	 */
	protected SMISHostLunMappingDO[] hostLunMappingList;

	public SMISPortDO() {
	}

	public void setDbId(long dbId) {
		this.dbId = dbId;
	}

	public void setName(String name) {
		this.name = name;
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

	public void setPortDesc(String portDesc) {
		this.portDesc = portDesc;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public void setPortType(String portType) {
		this.portType = portType;
	}

	public void setPresent(boolean present) {
		this.present = present;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public void setLastSeen(String lastSeen) {
		this.lastSeen = lastSeen;
	}

	public void setHostLunMappingList(SMISHostLunMappingDO[] hostLunMappingList) {
		this.hostLunMappingList = hostLunMappingList;
	}
}

/*
 * Describes one host port as a JAXB bean bound to the XML type HostPort, giving its WWN, host
 * name, fabric and interface along with the database ids of the host enclosure and switch it is
 * linked to. SMISHostDO carries these objects in its portList.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "HostPort")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISHostPortDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    long dbId ;
	String hostWwn;
	String hostName;

	String fabric;
	String hostInterface;
	
	/**
	 * Both ids are primitive longs that stay 0 until set, so a port with no recorded enclosure or
	 * switch returns 0.
	 */
	long hostEnclosureDbId;
    long hostSwitchDbId;
	
	/**
	 * lastSeen and present are set independently, and a new object reports present as false.
	 */
	String lastSeen;
	boolean present;
	
	public SMISHostPortDO() {
		super();
	}

	public long getDbId() {
		return dbId;
	}
	
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	
	public String getHostWwn() {
		return hostWwn;
	}
	
	public void setHostWwn(String hostWwn) {
		this.hostWwn = hostWwn;
	}

	public String getHostName() {
		return hostName;
	}
	
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getFabric() {
		return fabric;
	}
	
	public void setFabric(String fabric) {
		this.fabric = fabric;
	}
	
	public String getHostInterface() {
		return hostInterface;
	}
	
	public void setHostInterface(String hostInterface) {
		this.hostInterface = hostInterface;
	}
	
	public long getHostEnclosureDbId() {
		return hostEnclosureDbId;
	}
	
	public void setHostEnclosureDbId(long hostEnclosureDbId) {
		this.hostEnclosureDbId = hostEnclosureDbId;
	}

	public long getHostSwitchDbId() {
		return hostSwitchDbId;
	}
	
	public void setHostSwitchDbId(long hostSwitchDbId) {
		this.hostSwitchDbId = hostSwitchDbId;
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

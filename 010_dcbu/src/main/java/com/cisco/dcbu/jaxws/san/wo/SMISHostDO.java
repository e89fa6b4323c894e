/*
 * Represents a host as a JAXB bean bound to the XML type Host. It nests the host's ports as
 * SMISHostPortDO elements and its LUN mappings as SMISHostLunMappingDO elements, so marshalling a
 * host writes both arrays inline.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Host")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISHostDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    long dbId ;
	String name;
	String nwwn;

	/**
	 * Both arrays are held by reference: the setters keep the caller's array and the getters
	 * return that same array, so later changes to its elements show up here. Either array is null
	 * until it is set.
	 */
	SMISHostPortDO [] portList;
	SMISHostLunMappingDO [] hostLunMappingList;
	
	String lastSeen;
	boolean present;
	
	public SMISHostDO() {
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
	
	public String getNwwn() {
		return nwwn;
	}
	
	public void setNwwn(String nwwn) {
		this.nwwn = nwwn;
	}
	
	public SMISHostPortDO [] getPortList() {
		return portList;
	}
	
	public void setPortList(SMISHostPortDO [] portList) {
		this.portList = portList;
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

/*
 * Carries one disk-to-pool link as a plain bean that JAXB binds to the XML type DiskPool and Java
 * serialization can write. It holds only the state set through its setters, with no checks or
 * derived values.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DiskPool")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISDiskPoolMappingDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    /**
     * Primitive fields start at 0 or false and Strings at null, so an unset dbId or poolDbId reads
     * as 0.
     */
    long dbId ;
	String poolName ;
	long poolDbId;
	String lastSeen;
	boolean present;
	
	public SMISDiskPoolMappingDO() {
		super();
	}

	public long getDbId() {
		return dbId;
	}
	
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	
	public String getPoolName() {
		return poolName;
	}
	
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}
	
	public long getPoolDbId() {
		return poolDbId;
	}
	
	public void setPoolDbId(long poolDbId) {
		this.poolDbId = poolDbId;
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

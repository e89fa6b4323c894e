/*
 * Describes one filer volume as a JAXB bean bound to the XML type FilerVolume, pairing capacity
 * figures and file counts with a status and the name of the aggregate that contains the volume.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FilerVolume")
@XmlAccessorType(XmlAccessType.FIELD)
public class SMISFilerVolumeDO implements Serializable 
{
    private static final long serialVersionUID = 1L;
	
    long dbId ;
    String name ;
    /**
     * With FIELD access JAXB binds these private fields directly, so they appear in the XML under
     * their field names even though the accessors use the get_/set_ form, which JavaBeans naming
     * maps to properties such as _availableCapacity rather than availableCapacity.
     */
    private long   availableCapacity ;
	private long   usedCapacity ;
    /**
     * totalCapacity is stored on its own, and nothing checks that usedCapacity plus
     * availableCapacity equals it, so 40 and 50 with a total of 100 are kept as given.
     */
    private long   totalCapacity ;
    /**
     * Nothing here keeps numOfFiles within maxNumOfFiles.
     */
    private long   numOfFiles ;
    private long   maxNumOfFiles ;
    private String containingAggregate ;
    private String status ;
	String lastSeen;
	boolean present;
	
	public SMISFilerVolumeDO() {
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
	
	public long get_availableCapacity() {
		return availableCapacity;
	}
	
	public void set_availableCapacity(long availableCapacity) {
		this.availableCapacity = availableCapacity;
	}
	
	public long get_usedCapacity() {
		return usedCapacity;
	}
	
	public void set_usedCapacity(long usedCapacity) {
		this.usedCapacity = usedCapacity;
	}
	
	public long get_totalCapacity() {
		return totalCapacity;
	}
	
	public void set_totalCapacity(long totalCapacity) {
		this.totalCapacity = totalCapacity;
	}
	
	public long get_numOfFiles() {
		return numOfFiles;
	}
	
	public void set_numOfFiles(long numOfFiles) {
		this.numOfFiles = numOfFiles;
	}
	
	public long get_maxNumOfFiles() {
		return maxNumOfFiles;
	}
	
	public void set_maxNumOfFiles(long maxNumOfFiles) {
		this.maxNumOfFiles = maxNumOfFiles;
	}
	
	public String get_containingAggregate() {
		return containingAggregate;
	}
	
	public void set_containingAggregate(String containingAggregate) {
		this.containingAggregate = containingAggregate;
	}
	
	public String get_status() {
		return status;
	}
	
	public void set_status(String status) {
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

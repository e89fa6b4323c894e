package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * element containing summarized storage system information.
 *
 */
@XmlType(name = "StorageSystemSummary")
@XmlAccessorType(XmlAccessType.FIELD)
public class StorageSystemSummaryDO implements Serializable {
	
	
	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
    /**
     * The fields are public and are marshalled by field, not through the accessors. A field's name
     * is its XML element name, and code that writes a field directly bypasses the setters.
     */
    public String name;
    public String version;
    public String vendor;
    public String model;
    public String serialNumber;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    public long dbId;
    /**
     * All counts default to 0. A count that was never filled in looks the same as a real count of
     * zero.
     */
    public long componentCount;
    
    public long poolCount;
    public long diskCount;
	public long lunCount;
    public long filerVolumeCount;
    public long hostCount;
    public long processorCount;
    public long portCount;
    /**
     * Like the other counts, warningCount and eventCount are plain longs with no range check, so
     * negative values pass through unchanged.
     */
    public long warningCount;
    public long eventCount;
    
    /**
     * Getter for the Name
     * @return
     */
	public String getName() {
		return name;
	}
	
	/**
	 * Setter for the name
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Getter for the version
	 * @return
	 */
	public String getVersion() {
		return version;
	}
	
	/**
	 * Setter for the version
	 * @param version
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * Getter for the vendor
	 * @return
	 */
	public String getVendor() {
		return vendor;
	}
	
	/**
	 * Setter for the vendor
	 * @param vendor
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}
	
	/**
	 * Getter for the model
	 * @return
	 */
	public String getModel() {
		return model;
	}
	
	/**
	 * Setter for the model
	 * @param model
	 */
	public void setModel(String model) {
		this.model = model;
	}
	
	/**
	 * Getter for the serial number	
	 * @return
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
	
	/**
	 * Setter for the serial number
	 * @param serialNumber
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	
	/**
	 * Getter for the db id
	 * @return
	 */
	public long getDbId() {
		return dbId;
	}
	
	/**
	 * Setter for the db id
	 * @param dbId
	 */
	public void setDbId(long dbId) {
		this.dbId = dbId;
	}
	
	/**
	 * Getter for the component count
	 * @return
	 */
	public long getComponentCount() {
		return componentCount;
	}
	
	/**
	 * Setter for the component count
	 * @param componentCount
	 */
	public void setComponentCount(long componentCount) {
		this.componentCount = componentCount;
	}
	
	/**
	 * Getter for the pool count
	 * @return
	 */
	public long getPoolCount() {
		return poolCount;
	}
	
	/**
	 * Setter for the pool count
	 * @param poolCount
	 */
	public void setPoolCount(long poolCount) {
		this.poolCount = poolCount;
	}
	
	/**
	 * Getter for the filer volume count
	 * @return
	 */
	public long getFilerVolumeCount() {
		return filerVolumeCount;
	}
	
	/**
	 * Setter for the filer volume count
	 * @param filerVolumeCount
	 */
	public void setFilerVolumeCount(long filerVolumeCount) {
		this.filerVolumeCount = filerVolumeCount;
	}
	
	/**
	 * Getter for the disk count
	 * @return
	 */
	public long getDiskCount() {
		return diskCount;
	}
	
	/**
	 * Setter for the disk count
	 * @param diskCount
	 */
	public void setDiskCount(long diskCount) {
		this.diskCount = diskCount;
	}
	
	/**
	 * Getter for the LUN count
	 * @return
	 */
	public long getLunCount() {
		return lunCount;
	}
	
	/**
	 * Setter for the LUN count
	 * @param lunCount
	 */
	public void setLunCount(long lunCount) {
		this.lunCount = lunCount;
	}
	
	/**
	 * Getter for the host count
	 * @return
	 */
	public long getHostCount() {
		return hostCount;
	}
	
	/**
	 * Setter for the host count
	 * @param hostCount
	 */
	public void setHostCount(long hostCount) {
		this.hostCount = hostCount;
	}
	
	/**
	 * Getter for the processor count
	 * @return
	 */
	public long getProcessorCount() {
		return processorCount;
	}
	
	/**
	 * Setter for the processor count
	 * @param processorCount
	 */
	public void setProcessorCount(long processorCount) {
		this.processorCount = processorCount;
	}
	
	/**
	 * Getter for the port count
	 * @return
	 */
	public long getPortCount() {
		return portCount;
	}
	
	/**
	 * Setter for the port count 
	 * @param portCount
	 */
	public void setPortCount(long portCount) {
		this.portCount = portCount;
	}
	
	/**
	 * Getter for the warning count
	 * @return
	 */
	public long getWarningCount() {
		return warningCount;
	}
	
	/**
	 * Setter for the warning count
	 * @param warningCount
	 */
	public void setWarningCount(long warningCount) {
		this.warningCount = warningCount;
	}
	
	/**
	 * Getter for the event count
	 * @return
	 */
	public long getEventCount() {
		return eventCount;
	}
	
	/**
	 * Setter for the event count
	 * @param eventCount
	 */
	public void setEventCount(long eventCount) {
		this.eventCount = eventCount;
	}
}

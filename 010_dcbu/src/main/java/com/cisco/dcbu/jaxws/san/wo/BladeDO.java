/*
 * Holds the properties of one blade as a JAXB-bound, serializable bean. Every field has a plain
 * getter and setter, and because the access type is FIELD, JAXB reads and writes the fields
 * themselves rather than the accessors. Ordering rests entirely on the name: toString returns the
 * name, compare orders two blades by their toString text, and compareTo passes itself and the
 * other object to compare. Sorting a list, or using an instance as a Comparator, therefore gives
 * alphabetical order by name.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * BladeDO is a data object that contains information about a single Blade on a chassis.
 *
 *
 */
@XmlType(name="Blade")
@XmlAccessorType(XmlAccessType.FIELD)
public class BladeDO implements Serializable, Comparator, Comparable {
    /**
     * Fixed serialization version; changing it makes previously serialized blades fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only sort key: compare and toString read nothing else, so two blades with equal names
     * compare as 0 even when every other field differs.
     */
    protected String name;
    protected String description;
    protected String adminPower;
    protected String adminState;
    protected String assignedToDN;
    protected String associated;
    protected String availability;
    /**
     * availmemory and totalMemory are long while the other counts are int; the class applies no
     * unit and no range check to any of them.
     */
    protected long availmemory;
    protected String destination;
    protected String lowVoltageMemory;
    protected int memorySpeed;
    protected String model;
    protected int numAdaptors;
    protected int numCores;
    protected int numCoresEnabled;
    protected int numCPUs;
    protected int numEthHostIf;
    protected int numFCHostIf;
    protected int numThreads;
    protected String operPower;
    protected String operQualifier;
    protected String operState;
    protected String operability;
    protected int revision;
    protected String serial;
    protected int slotId;
    protected long totalMemory;
    protected String uuid;
    protected String vendor;

    /**
     * Starts as an empty string instead of null, so getIpAddress returns a non-null value until
     * setIpAddress is given null.
     */
    protected String ipAddress = "";

    /**
     * No-argument constructor lets JAXB and other reflective callers build an empty blade; numeric
     * fields start at 0 and String fields, apart from ipAddress, start at null.
     */
    public BladeDO() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdminPower() {
        return adminPower;
    }

    public void setAdminPower(String adminPower) {
        this.adminPower = adminPower;
    }

    public String getAdminState() {
        return adminState;
    }

    public void setAdminState(String adminState) {
        this.adminState = adminState;
    }

    public String getAssignedToDN() {
        return assignedToDN;
    }

    public void setAssignedToDN(String assignedToDN) {
        this.assignedToDN = assignedToDN;
    }

    public String getAssociated() {
        return associated;
    }

    public void setAssociated(String associated) {
        this.associated = associated;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public long getAvailmemory() {
        return availmemory;
    }

    public void setAvailmemory(long availmemory) {
        this.availmemory = availmemory;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getLowVoltageMemory() {
        return lowVoltageMemory;
    }

    public void setLowVoltageMemory(String lowVoltageMemory) {
        this.lowVoltageMemory = lowVoltageMemory;
    }

    public int getMemorySpeed() {
        return memorySpeed;
    }

    public void setMemorySpeed(int memorySpeed) {
        this.memorySpeed = memorySpeed;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getNumAdaptors() {
        return numAdaptors;
    }

    public void setNumAdaptors(int numAdaptors) {
        this.numAdaptors = numAdaptors;
    }

    public int getNumCores() {
        return numCores;
    }

    public void setNumCores(int numCores) {
        this.numCores = numCores;
    }

    public int getNumCoresEnabled() {
        return numCoresEnabled;
    }

    public void setNumCoresEnabled(int numCoresEnabled) {
        this.numCoresEnabled = numCoresEnabled;
    }

    public int getNumCPUs() {
        return numCPUs;
    }

    public void setNumCPUs(int numCPUs) {
        this.numCPUs = numCPUs;
    }

    public int getNumEthHostIf() {
        return numEthHostIf;
    }

    public void setNumEthHostIf(int numEthHostIf) {
        this.numEthHostIf = numEthHostIf;
    }

    public int getNumFCHostIf() {
        return numFCHostIf;
    }

    public void setNumFCHostIf(int numFCHostIf) {
        this.numFCHostIf = numFCHostIf;
    }

    public int getNumThreads() {
        return numThreads;
    }

    public void setNumThreads(int numThreads) {
        this.numThreads = numThreads;
    }

    public String getOperPower() {
        return operPower;
    }

    public void setOperPower(String operPower) {
        this.operPower = operPower;
    }

    public String getOperQualifier() {
        return operQualifier;
    }

    public void setOperQualifier(String operQualifier) {
        this.operQualifier = operQualifier;
    }

    public String getOperState() {
        return operState;
    }

    public void setOperState(String operState) {
        this.operState = operState;
    }

    public String getOperability() {
        return operability;
    }

    public void setOperability(String operability) {
        this.operability = operability;
    }

    public int getRevision() {
        return revision;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public long getTotalMemory() {
        return totalMemory;
    }

    public void setTotalMemory(long totalMemory) {
        this.totalMemory = totalMemory;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null name into the text "null", so an unnamed blade prints, and
        // sorts, as if it were named null rather than throwing.
        return String.valueOf(name);
    }

    /**
     * Both arguments must be BladeDO instances, or the casts throw ClassCastException. The
     * identity check returns 0 for the same reference, including two nulls, before any cast. A
     * single null argument throws NullPointerException when toString is called on it. Otherwise
     * the result is String.compareTo on the names: for "b1" and "b2" the first difference is '1'
     * against '2', giving -1.
     */
    public int compare(Object o, Object o1)
    {
        if(o == o1)
            return 0;
        return ((BladeDO) o).toString().compareTo(((BladeDO) o1).toString());
    }

    /**
     * Delegates with this as the first argument, so a.compareTo(b) equals compare(a, b); a null
     * argument fails in compare's toString call and a non-BladeDO argument fails the cast.
     */
    public int compareTo(Object obj)
    {
        return compare(this, obj);
    }
}

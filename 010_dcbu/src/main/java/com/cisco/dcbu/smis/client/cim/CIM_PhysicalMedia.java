/*
 * Declares setter/getter pairs for a physical media instance over javax.cim types, with no CIM
 * methods. Media-specific properties lead: capacity and three further UnsignedInteger64 values
 * (maxMounts, mountCount, totalMountTime), three label arrays and a CIMDateTime for the last
 * mount. Next comes the removalConditions-to-hotSwappable group also found in the package, frame
 * and memory interfaces, then the common tag-to-caption block. As elsewhere in this package, the
 * only supertype is CIMBaseInterface, and every setter may throw the unchecked
 * IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

/**
 * Each setter takes one property on its own, and no declaration relates two properties. Any
 * cross-check, for example between mountCount and maxMounts, has to happen in the implementation
 * or the caller.
 */
public interface CIM_PhysicalMedia extends CIMBaseInterface  {
	
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
    
    /* get/set capacity */
    public void setCapacity(UnsignedInteger64 inArg)
        throws IllegalArgumentException;	    
    /**
     * UnsignedInteger64 covers 0 to 2^64 - 1, which passes Long.MAX_VALUE. A capacity above
     * 9223372036854775807 therefore cannot be held in a Java long without wrapping.
     */
    public UnsignedInteger64 getCapacity();

    /* get/set mediaType */
    public void setMediaType(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger16 getMediaType();

    /* get/set mediaDescription */
    public void setMediaDescription(String inArg)
        throws IllegalArgumentException;	    
    public String getMediaDescription();

    /* get/set writeProtectOn */
    public void setWriteProtectOn(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getWriteProtectOn();

    /* get/set cleanerMedia */
    public void setCleanerMedia(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getCleanerMedia();

    /* get/set mediaSize */
    public void setMediaSize(Float inArg)
        throws IllegalArgumentException;	    
    /**
     * A boxed Float, so unboxing a null result to float throws NullPointerException.
     */
    public Float getMediaSize();

    /* get/set maxMounts */
    public void setMaxMounts(UnsignedInteger64 inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger64 getMaxMounts();

    /* get/set mountCount */
    public void setMountCount(UnsignedInteger64 inArg)
        throws IllegalArgumentException;	    
    /**
     * mountCount and maxMounts are independent UnsignedInteger64 pairs. Setting one does not go
     * through the other in this declaration.
     */
    public UnsignedInteger64 getMountCount();

    /* get/set dualSided */
    public void setDualSided(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getDualSided();

    /* get/set physicalLabels */
    public void setPhysicalLabels(String[] inArg)
        throws IllegalArgumentException;	    
    public String[] getPhysicalLabels();

    /* get/set labelStates */
    public void setLabelStates(UnsignedInteger16[] inArg)
        throws IllegalArgumentException;	    
    /**
     * physicalLabels is a String array, while labelStates and labelFormats are UnsignedInteger16
     * arrays. The interface does not bind their lengths, so code that reads element i of one as
     * matching element i of another must first compare the lengths.
     */
    public UnsignedInteger16[] getLabelStates();

    /* get/set labelFormats */
    public void setLabelFormats(UnsignedInteger16[] inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger16[] getLabelFormats();

    /* get/set timeOfLastMount */
    public void setTimeOfLastMount(CIMDateTime inArg)
        throws IllegalArgumentException;	    
    /**
     * CIMDateTime may be an absolute time or an interval subclass in javax.cim, so check the
     * runtime type before using it as a timestamp.
     */
    public CIMDateTime getTimeOfLastMount();

    /* get/set totalMountTime */
    public void setTotalMountTime(UnsignedInteger64 inArg)
        throws IllegalArgumentException;	    
    /**
     * An UnsignedInteger64 with no unit declared here; like capacity, it can exceed the range of a
     * long.
     */
    public UnsignedInteger64 getTotalMountTime();

    /* get/set removalConditions */
    public void setRemovalConditions(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    /**
     * The same removalConditions-to-hotSwappable group as in CIM_PhysicalPackage and
     * CIM_PhysicalMemory, reached through an unrelated interface type, so shared code needs a cast
     * per type.
     */
    public UnsignedInteger16 getRemovalConditions();

    /* get/set removable */
    public void setRemovable(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getRemovable();

    /* get/set replaceable */
    public void setReplaceable(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getReplaceable();

    /* get/set hotSwappable */
    public void setHotSwappable(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getHotSwappable();

    /* get/set tag */
    public void setTag(String inArg)
        throws IllegalArgumentException;	    
    public String getTag();

    /* get/set description */
    public void setDescription(String inArg)
        throws IllegalArgumentException;	    
    public String getDescription();

    /* get/set creationClassName */
    public void setCreationClassName(String inArg)
        throws IllegalArgumentException;	    
    public String getCreationClassName();

    /* get/set elementName */
    public void setElementName(String inArg)
        throws IllegalArgumentException;	    
    public String getElementName();

    /* get/set manufacturer */
    public void setManufacturer(String inArg)
        throws IllegalArgumentException;	    
    public String getManufacturer();

    /* get/set model */
    public void setModel(String inArg)
        throws IllegalArgumentException;	    
    public String getModel();

    /* get/set sKU */
    public void setSKU(String inArg)
        throws IllegalArgumentException;	    
    public String getSKU();

    /* get/set serialNumber */
    public void setSerialNumber(String inArg)
        throws IllegalArgumentException;	    
    public String getSerialNumber();

    /* get/set version */
    public void setVersion(String inArg)
        throws IllegalArgumentException;	    
    public String getVersion();

    /* get/set partNumber */
    public void setPartNumber(String inArg)
        throws IllegalArgumentException;	    
    public String getPartNumber();

    /* get/set otherIdentifyingInfo */
    public void setOtherIdentifyingInfo(String inArg)
        throws IllegalArgumentException;	    
    public String getOtherIdentifyingInfo();

    /* get/set poweredOn */
    public void setPoweredOn(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getPoweredOn();

    /* get/set manufactureDate */
    public void setManufactureDate(CIMDateTime inArg)
        throws IllegalArgumentException;	    
    public CIMDateTime getManufactureDate();

    /* get/set vendorEquipmentType */
    public void setVendorEquipmentType(String inArg)
        throws IllegalArgumentException;	    
    public String getVendorEquipmentType();

    /* get/set userTracking */
    public void setUserTracking(String inArg)
        throws IllegalArgumentException;	    
    public String getUserTracking();

    /* get/set canBeFRUed */
    public void setCanBeFRUed(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getCanBeFRUed();

    /* get/set installDate */
    public void setInstallDate(CIMDateTime inArg)
        throws IllegalArgumentException;	    
    public CIMDateTime getInstallDate();

    /* get/set name */
    public void setName(String inArg)
        throws IllegalArgumentException;	    
    public String getName();

    /* get/set operationalStatus */
    public void setOperationalStatus(UnsignedInteger16[] inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger16[] getOperationalStatus();

    /* get/set statusDescriptions */
    public void setStatusDescriptions(String[] inArg)
        throws IllegalArgumentException;	    
    public String[] getStatusDescriptions();

    /* get/set status */
    public void setStatus(String inArg)
        throws IllegalArgumentException;	    
    public String getStatus();

    /* get/set healthState */
    public void setHealthState(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger16 getHealthState();

    /* get/set instanceID */
    public void setInstanceID(String inArg)
        throws IllegalArgumentException;	    
    public String getInstanceID();

    /* get/set caption */
    public void setCaption(String inArg)
        throws IllegalArgumentException;	    
    public String getCaption();

}

/*
 * Declares setter/getter pairs for a physical memory instance over javax.cim types, with no CIM
 * methods. Memory-specific properties lead: UnsignedInteger16 codes and widths, an
 * UnsignedInteger32 speed, an UnsignedInteger64 capacity, a bankLabel String and two
 * UnsignedInteger32 positions. Then come the removalConditions-to-hotSwappable group and the
 * common tag-to-caption block shared with the other physical interfaces. Every setter may throw
 * the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

/**
 * Extends only CIMBaseInterface, so it shares no type with the package or media interfaces despite
 * their common accessor groups.
 */
public interface CIM_PhysicalMemory extends CIMBaseInterface  {
	
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
    
    /* get/set formFactor */
    public void setFormFactor(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    /**
     * formFactor and memoryType are single UnsignedInteger16 codes from 0 to 65535; nothing here
     * maps them to names.
     */
    public UnsignedInteger16 getFormFactor();

    /* get/set memoryType */
    public void setMemoryType(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger16 getMemoryType();

    /* get/set totalWidth */
    public void setTotalWidth(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    /**
     * totalWidth and dataWidth are two independent UnsignedInteger16 values. No declaration
     * relates one to the other, so any check that one bounds the other is left to the caller or
     * the implementation.
     */
    public UnsignedInteger16 getTotalWidth();

    /* get/set dataWidth */
    public void setDataWidth(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger16 getDataWidth();

    /* get/set speed */
    public void setSpeed(UnsignedInteger32 inArg)
        throws IllegalArgumentException;	    
    /**
     * UnsignedInteger32 spans 0 to 4294967295. A value above 2147483647 overflows a Java int, so
     * hold it in a long.
     */
    public UnsignedInteger32 getSpeed();

    /* get/set capacity */
    public void setCapacity(UnsignedInteger64 inArg)
        throws IllegalArgumentException;	    
    /**
     * UnsignedInteger64 spans up to 2^64 - 1, past Long.MAX_VALUE, so the top of the range does
     * not fit in a long.
     */
    public UnsignedInteger64 getCapacity();

    /* get/set bankLabel */
    public void setBankLabel(String inArg)
        throws IllegalArgumentException;	    
    public String getBankLabel();

    /* get/set positionInRow */
    public void setPositionInRow(UnsignedInteger32 inArg)
        throws IllegalArgumentException;	    
    /**
     * positionInRow and interleavePosition are separate UnsignedInteger32 pairs with the same 0 to
     * 4294967295 range as speed.
     */
    public UnsignedInteger32 getPositionInRow();

    /* get/set interleavePosition */
    public void setInterleavePosition(UnsignedInteger32 inArg)
        throws IllegalArgumentException;	    
    public UnsignedInteger32 getInterleavePosition();

    /* get/set removalConditions */
    public void setRemovalConditions(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    /**
     * The same removalConditions-to-hotSwappable group as the package and media interfaces.
     * removalConditions is an UnsignedInteger16 code, and the three flags are boxed Boolean that
     * throw on null unboxing.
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
    /**
     * operationalStatus is an UnsignedInteger16 array and statusDescriptions a String array.
     * Nothing declared here aligns them, so compare their lengths before pairing elements by
     * index.
     */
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

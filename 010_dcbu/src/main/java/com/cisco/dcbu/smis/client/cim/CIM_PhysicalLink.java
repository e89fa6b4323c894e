/*
 * Declares setter/getter pairs for a physical link instance over javax.cim value types, with no
 * CIM methods and therefore no WBEMException. Four link-specific properties come first: maxLength,
 * length, wired and mediaType. They are followed by the tag-to-caption block that the frame,
 * media, memory and package interfaces here also declare, with identical names and types. Every
 * setter may throw the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

/**
 * The only supertype is CIMBaseInterface, so this type is not assignable to any other physical
 * interface in the package, even where the accessors match one for one.
 */
public interface CIM_PhysicalLink extends CIMBaseInterface  {
	
	public String getClassVersion();

	public String[] getKeyPropertyNames();
	
    
    /* get/set maxLength */
    public void setMaxLength(Double inArg)
        throws IllegalArgumentException;	    
    /**
     * maxLength and length are boxed Double, whereas the frame and package dimensions are Float.
     * Unboxing a null result to double throws NullPointerException.
     */
    public Double getMaxLength();

    /* get/set length */
    public void setLength(Double inArg)
        throws IllegalArgumentException;	    
    public Double getLength();

    /* get/set wired */
    public void setWired(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getWired();

    /* get/set mediaType */
    public void setMediaType(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    /**
     * A single UnsignedInteger16 code in the range 0 to 65535; nothing here maps the number to a
     * name.
     */
    public UnsignedInteger16 getMediaType();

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
    /**
     * manufactureDate and installDate are CIMDateTime, which javax.cim splits into absolute-time
     * and interval subclasses. Check the runtime type before reading a calendar date from it.
     */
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
     * An UnsignedInteger16 array with no declared length limit. The statusDescriptions pair below
     * is a separate String array, and a caller that pairs elements by index must check that the
     * two lengths match.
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

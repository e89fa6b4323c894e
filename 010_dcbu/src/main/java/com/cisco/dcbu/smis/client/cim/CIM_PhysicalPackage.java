/*
 * Declares setter/getter pairs for a physical package instance, plus isCompatible, which takes a
 * CIMObjectPath and returns an UnsignedInteger32 and may throw the checked WBEMException. The
 * member list is exactly the part of CIM_PhysicalFrame that remains when its nine frame-only
 * properties are removed. Neither interface extends the other, so code meant for both must handle
 * each type separately. Every setter may throw the unchecked IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * isCompatible is the only member declaring WBEMException, so each call to it needs a catch or a
 * throws clause. The property accessors need neither.
 */
public interface CIM_PhysicalPackage extends CIMBaseInterface  {
	
	/**
	 * The version is returned as an uninterpreted String, so compare it as text.
	 */
	public String getClassVersion();

	/**
	 * Returns the names of the key properties that a CIMObjectPath to one instance of this class
	 * carries.
	 */
	public String[] getKeyPropertyNames();
	
    
    /* get/set removalConditions */
    public void setRemovalConditions(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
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

    /* get/set height */
    public void setHeight(Float inArg)
        throws IllegalArgumentException;	    
    /**
     * height, depth, width and weight are boxed Float with no unit declared here. Unboxing a null
     * result to float throws NullPointerException.
     */
    public Float getHeight();

    /* get/set depth */
    public void setDepth(Float inArg)
        throws IllegalArgumentException;	    
    public Float getDepth();

    /* get/set width */
    public void setWidth(Float inArg)
        throws IllegalArgumentException;	    
    public Float getWidth();

    /* get/set weight */
    public void setWeight(Float inArg)
        throws IllegalArgumentException;	    
    public Float getWeight();

    /* get/set packageType */
    public void setPackageType(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    /**
     * packageType is an UnsignedInteger16 code and otherPackageType a separate String pair.
     * Nothing here links the two or decodes the number.
     */
    public UnsignedInteger16 getPackageType();

    /* get/set otherPackageType */
    public void setOtherPackageType(String inArg)
        throws IllegalArgumentException;	    
    public String getOtherPackageType();

    /* get/set vendorCompatibilityStrings */
    public void setVendorCompatibilityStrings(String[] inArg)
        throws IllegalArgumentException;	    
    /**
     * The interface does not say whether this String array is copied on set or get, so avoid
     * changing it in place after passing it in.
     */
    public String[] getVendorCompatibilityStrings();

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
    /**
     * CIMDateTime is abstract in javax.cim, with absolute and interval subclasses, so check the
     * runtime type before reading a date.
     */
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
    /**
     * A single UnsignedInteger16 code, distinct from the operationalStatus array and the status
     * String above it.
     */
    public UnsignedInteger16 getHealthState();

    /* get/set instanceID */
    public void setInstanceID(String inArg)
        throws IllegalArgumentException;	    
    public String getInstanceID();

    /* get/set caption */
    public void setCaption(String inArg)
        throws IllegalArgumentException;	    
    public String getCaption();
    
    
	/* Method definitions */
    public UnsignedInteger32 isCompatible(
        CIMObjectPath input)
        throws WBEMException;

}

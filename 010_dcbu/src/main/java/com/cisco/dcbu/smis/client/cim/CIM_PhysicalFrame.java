/*
 * Declares typed setter/getter pairs over javax.cim value types for a physical frame instance,
 * plus isCompatible, which takes a CIMObjectPath and returns an UnsignedInteger32. Its members are
 * all of CIM_PhysicalPackage's, with the same names and types, plus nine frame-only properties
 * from cableManagementStrategy to isLocked. The interface extends only CIMBaseInterface and not
 * CIM_PhysicalPackage. So a CIM_PhysicalFrame reference cannot be used where a CIM_PhysicalPackage
 * is expected, unless a cast succeeds because the implementing class happens to implement both.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Only isCompatible declares WBEMException, a checked exception, so every caller of it must catch
 * or rethrow it. The setters' IllegalArgumentException is unchecked and the compiler does not
 * force a handler for it.
 */
public interface CIM_PhysicalFrame extends CIMBaseInterface  {
	
	/**
	 * The version comes back as a plain String and nothing here defines its format, so compare it
	 * as text rather than parsing numbers out of it.
	 */
	public String getClassVersion();

	/**
	 * Lists the names of the key properties for this class, the properties whose values a
	 * CIMObjectPath to one instance carries as its keys.
	 */
	public String[] getKeyPropertyNames();
	
    
    /* get/set cableManagementStrategy */
    public void setCableManagementStrategy(String inArg)
        throws IllegalArgumentException;	    
    public String getCableManagementStrategy();

    /* get/set servicePhilosophy */
    public void setServicePhilosophy(UnsignedInteger16[] inArg)
        throws IllegalArgumentException;	    
    /**
     * Each element is an UnsignedInteger16, holding 0 to 65535, a range a Java short cannot reach
     * above 32767. The interface does not say whether the array passed in or handed back is
     * copied, so avoid mutating it in place.
     */
    public UnsignedInteger16[] getServicePhilosophy();

    /* get/set serviceDescriptions */
    public void setServiceDescriptions(String[] inArg)
        throws IllegalArgumentException;	    
    public String[] getServiceDescriptions();

    /* get/set lockPresent */
    public void setLockPresent(Boolean inArg)
        throws IllegalArgumentException;	    
    /**
     * Boolean is boxed: if an implementation returns null, assigning the result to a primitive
     * boolean throws NullPointerException, so test for null before unboxing. The same holds for
     * every Boolean pair below.
     */
    public Boolean getLockPresent();

    /* get/set audibleAlarm */
    public void setAudibleAlarm(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getAudibleAlarm();

    /* get/set visibleAlarm */
    public void setVisibleAlarm(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getVisibleAlarm();

    /* get/set securityBreach */
    public void setSecurityBreach(UnsignedInteger16 inArg)
        throws IllegalArgumentException;	    
    /**
     * A single UnsignedInteger16 code, unlike the array-valued servicePhilosophy.
     * breachDescription is a separate String pair, and no declared link here keeps the two in
     * step.
     */
    public UnsignedInteger16 getSecurityBreach();

    /* get/set breachDescription */
    public void setBreachDescription(String inArg)
        throws IllegalArgumentException;	    
    public String getBreachDescription();

    /* get/set isLocked */
    public void setIsLocked(Boolean inArg)
        throws IllegalArgumentException;	    
    public Boolean getIsLocked();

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
     * height, depth, width and weight are boxed Float values with no unit given here, so the null
     * caution for Boolean applies when unboxing to float.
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
    public UnsignedInteger16 getPackageType();

    /* get/set otherPackageType */
    public void setOtherPackageType(String inArg)
        throws IllegalArgumentException;	    
    public String getOtherPackageType();

    /* get/set vendorCompatibilityStrings */
    public void setVendorCompatibilityStrings(String[] inArg)
        throws IllegalArgumentException;	    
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
    /**
     * CIMDateTime is abstract in javax.cim, with absolute-time and interval subclasses, so check
     * which kind comes back before treating it as a calendar date.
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
     * operationalStatus is an UnsignedInteger16 array, statusDescriptions a String array and
     * status a single String. Nothing in this interface ties their contents or lengths together.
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
    
    
	/* Method definitions */
    public UnsignedInteger32 isCompatible(
        CIMObjectPath input)
        throws WBEMException;

    
}

/*
 * Declares the contract for a bus card element: a boxed getter and setter for each property, plus
 * two operations that take object paths and return an unsigned 32-bit result. The interface holds
 * no state, so the implementing class decides where set values are kept and how the operations
 * reach a WBEM server. Every setter declares IllegalArgumentException. That exception is
 * unchecked, so callers are not forced to catch it. The two operations declare the checked
 * WBEMException, which callers must catch or declare.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Implementers must satisfy the members inherited from CIMBaseInterface as well as every accessor
 * and operation below.
 */
public interface CIM_SystemBusCard extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * UnsignedInteger16 from javax.cim holds 0 to 65535, so a value such as 40000 fits here but
     * would overflow a Java short, whose maximum is 32767.
     */
    public void setBusType(UnsignedInteger16 busType)
            throws IllegalArgumentException;

    public UnsignedInteger16 getBusType();

    public void setBusWidth(UnsignedInteger16 busWidth)
            throws IllegalArgumentException;

    public UnsignedInteger16 getBusWidth();

    /**
     * Boolean rather than boolean lets this property also be null, a third state distinct from
     * true and false; the same holds for every Boolean accessor in this interface.
     */
    public void setHostingBoard(Boolean hostingBoard)
            throws IllegalArgumentException;

    public Boolean getHostingBoard();

    public void setSlotLayout(String slotLayout)
            throws IllegalArgumentException;

    public String getSlotLayout();

    public void setRequiresDaughterBoard(Boolean requiresDaughterBoard)
            throws IllegalArgumentException;

    public Boolean getRequiresDaughterBoard();

    public void setSpecialRequirements(Boolean specialRequirements)
            throws IllegalArgumentException;

    public Boolean getSpecialRequirements();

    public void setRequirementsDescription(String requirementsDescription)
            throws IllegalArgumentException;

    public String getRequirementsDescription();

    /**
     * Elements are signed 16-bit values from -32768 to 32767, so negative voltages are
     * representable; the array and each element are references and may be null.
     */
    public void setOperatingVoltages(Short[] operatingVoltages)
            throws IllegalArgumentException;

    public Short[] getOperatingVoltages();

    public void setRemovalConditions(UnsignedInteger16 removalConditions)
            throws IllegalArgumentException;

    public UnsignedInteger16 getRemovalConditions();

    public void setRemovable(Boolean removable)
            throws IllegalArgumentException;

    public Boolean getRemovable();

    public void setReplaceable(Boolean replaceable)
            throws IllegalArgumentException;

    public Boolean getReplaceable();

    public void setHotSwappable(Boolean hotSwappable)
            throws IllegalArgumentException;

    public Boolean getHotSwappable();

    /**
     * The physical dimensions and weight use boxed Float, so null is expressible and stays
     * distinct from 0.0f; no unit is fixed by this declaration.
     */
    public void setHeight(Float height) throws IllegalArgumentException;

    public Float getHeight();

    public void setDepth(Float depth) throws IllegalArgumentException;

    public Float getDepth();

    public void setWidth(Float width) throws IllegalArgumentException;

    public Float getWidth();

    public void setWeight(Float weight) throws IllegalArgumentException;

    public Float getWeight();

    public void setPackageType(UnsignedInteger16 packageType)
            throws IllegalArgumentException;

    public UnsignedInteger16 getPackageType();

    public void setOtherPackageType(String otherPackageType)
            throws IllegalArgumentException;

    public String getOtherPackageType();

    /**
     * Takes a whole array at once, so a caller changing one entry must pass the full array again
     * rather than a single string.
     */
    public void setVendorCompatibilityStrings(String[] vendorCompatibilityStrings)
            throws IllegalArgumentException;

    public String[] getVendorCompatibilityStrings();

    public void setTag(String tag) throws IllegalArgumentException;

    public String getTag();

    public void setDescription(String description)
            throws IllegalArgumentException;

    public String getDescription();

    public void setCreationClassName(String creationClassName)
            throws IllegalArgumentException;

    public String getCreationClassName();

    public void setElementName(String elementName)
            throws IllegalArgumentException;

    public String getElementName();

    public void setManufacturer(String manufacturer)
            throws IllegalArgumentException;

    public String getManufacturer();

    public void setModel(String model) throws IllegalArgumentException;

    public String getModel();

    public void setSKU(String sKU) throws IllegalArgumentException;

    public String getSKU();

    public void setSerialNumber(String serialNumber)
            throws IllegalArgumentException;

    public String getSerialNumber();

    public void setVersion(String version) throws IllegalArgumentException;

    public String getVersion();

    public void setPartNumber(String partNumber)
            throws IllegalArgumentException;

    public String getPartNumber();

    public void setOtherIdentifyingInfo(String otherIdentifyingInfo)
            throws IllegalArgumentException;

    public String getOtherIdentifyingInfo();

    public void setPoweredOn(Boolean poweredOn)
            throws IllegalArgumentException;

    public Boolean getPoweredOn();

    /**
     * CIMDateTime in javax.cim covers both absolute timestamps and intervals, and the parameter
     * type alone does not say which form an implementation expects.
     */
    public void setManufactureDate(CIMDateTime manufactureDate)
            throws IllegalArgumentException;

    public CIMDateTime getManufactureDate();

    public void setVendorEquipmentType(String vendorEquipmentType)
            throws IllegalArgumentException;

    public String getVendorEquipmentType();

    public void setUserTracking(String userTracking)
            throws IllegalArgumentException;

    public String getUserTracking();

    public void setCanBeFRUed(Boolean canBeFRUed)
            throws IllegalArgumentException;

    public Boolean getCanBeFRUed();

    public void setInstallDate(CIMDateTime installDate)
            throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    public void setName(String name) throws IllegalArgumentException;

    public String getName();

    /**
     * The status codes and the status descriptions are set through separate calls, and nothing in
     * the interface ties the two arrays' lengths or order together.
     */
    public void setOperationalStatus(UnsignedInteger16[] operationalStatus)
            throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] statusDescriptions)
            throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String status) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 healthState)
            throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String instanceID)
            throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String caption) throws IllegalArgumentException;

    public String getCaption();

    /**
     * The result is UnsignedInteger32, ranging 0 to 4294967295, which is wider than the positive
     * range of a Java int; the connector is passed by object path, not as a loaded instance.
     */
    public UnsignedInteger32 connectorPower(CIMObjectPath connector,
                                            Boolean powerOn)
            throws WBEMException;

    /**
     * Takes one object path and yields an unsigned 32-bit value; a failure in the underlying call
     * arrives as WBEMException rather than as a return value.
     */
    public UnsignedInteger32 isCompatible(CIMObjectPath card)
            throws WBEMException;
}

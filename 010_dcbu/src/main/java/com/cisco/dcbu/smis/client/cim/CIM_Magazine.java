/*
 * Declares the contract for a physical package record that extends CIMBaseInterface. It pairs
 * setters and getters for labels, supported media, physical dimensions, removal and replacement
 * flags, manufacturer identity, dates and status. It adds one operation, isCompatible, which takes
 * a CIMObjectPath, returns an UnsignedInteger32 and declares WBEMException. Property setters
 * declare only IllegalArgumentException, so isCompatible is the only call here that a caller must
 * wrap for the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.wbem.WBEMException;

public interface CIM_Magazine extends CIMBaseInterface {
  public java.lang.String getClassVersion();
  public java.lang.String[] getKeyPropertyNames();

  /**
   * PhysicalLabels, LabelStates and LabelFormats are three separate arrays, each set and read
   * whole. No call updates them together, so any index correspondence between them must be kept by
   * the caller.
   */
  void setPhysicalLabels(java.lang.String[] PhysicalLabels) throws java.lang.IllegalArgumentException;
  java.lang.String[] getPhysicalLabels();

  void setLabelStates(javax.cim.UnsignedInteger16[] LabelStates) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getLabelStates();

  void setLabelFormats(javax.cim.UnsignedInteger16[] LabelFormats) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getLabelFormats();

  void setLocationType(javax.cim.UnsignedInteger16 LocationType) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getLocationType();

  void setMediaTypesSupported(javax.cim.UnsignedInteger16[] MediaTypesSupported) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getMediaTypesSupported();

  /**
   * MediaSizesSupported is an array of boxed java.lang.Float, so individual entries may be null,
   * unlike in a float[]. MediaCapacity below is an unsigned 32-bit value.
   */
  void setMediaSizesSupported(java.lang.Float[] MediaSizesSupported) throws java.lang.IllegalArgumentException;
  java.lang.Float[] getMediaSizesSupported();

  void setMediaCapacity(javax.cim.UnsignedInteger32 MediaCapacity) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger32 getMediaCapacity();

  void setTypeDescriptions(java.lang.String[] TypeDescriptions) throws java.lang.IllegalArgumentException;
  java.lang.String[] getTypeDescriptions();

  void setLocationCoordinates(java.lang.String LocationCoordinates) throws java.lang.IllegalArgumentException;
  java.lang.String getLocationCoordinates();

  void setRemovalConditions(javax.cim.UnsignedInteger16 RemovalConditions) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getRemovalConditions();

  void setRemovable(java.lang.Boolean Removable) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getRemovable();

  void setReplaceable(java.lang.Boolean Replaceable) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getReplaceable();

  void setHotSwappable(java.lang.Boolean HotSwappable) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getHotSwappable();

  /**
   * Height, Depth, Width and Weight are boxed Floats, so an unset dimension can be null. Float
   * carries about seven significant digits, so a decimal such as 0.1 is not stored exactly.
   */
  void setHeight(java.lang.Float Height) throws java.lang.IllegalArgumentException;
  java.lang.Float getHeight();

  void setDepth(java.lang.Float Depth) throws java.lang.IllegalArgumentException;
  java.lang.Float getDepth();

  void setWidth(java.lang.Float Width) throws java.lang.IllegalArgumentException;
  java.lang.Float getWidth();

  void setWeight(java.lang.Float Weight) throws java.lang.IllegalArgumentException;
  java.lang.Float getWeight();

  /**
   * PackageType is a 16-bit code with OtherPackageType as a separate string. Nothing in this
   * contract makes setting either one change the other.
   */
  void setPackageType(javax.cim.UnsignedInteger16 PackageType) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getPackageType();

  void setOtherPackageType(java.lang.String OtherPackageType) throws java.lang.IllegalArgumentException;
  java.lang.String getOtherPackageType();

  void setVendorCompatibilityStrings(java.lang.String[] VendorCompatibilityStrings) throws java.lang.IllegalArgumentException;
  java.lang.String[] getVendorCompatibilityStrings();

  void setTag(java.lang.String Tag) throws java.lang.IllegalArgumentException;
  java.lang.String getTag();

  void setDescription(java.lang.String Description) throws java.lang.IllegalArgumentException;
  java.lang.String getDescription();

  void setCreationClassName(java.lang.String CreationClassName) throws java.lang.IllegalArgumentException;
  java.lang.String getCreationClassName();

  void setElementName(java.lang.String ElementName) throws java.lang.IllegalArgumentException;
  java.lang.String getElementName();

  void setManufacturer(java.lang.String Manufacturer) throws java.lang.IllegalArgumentException;
  java.lang.String getManufacturer();

  void setModel(java.lang.String Model) throws java.lang.IllegalArgumentException;
  java.lang.String getModel();

  void setSKU(java.lang.String SKU) throws java.lang.IllegalArgumentException;
  java.lang.String getSKU();

  void setSerialNumber(java.lang.String SerialNumber) throws java.lang.IllegalArgumentException;
  java.lang.String getSerialNumber();

  void setVersion(java.lang.String Version) throws java.lang.IllegalArgumentException;
  java.lang.String getVersion();

  void setPartNumber(java.lang.String PartNumber) throws java.lang.IllegalArgumentException;
  java.lang.String getPartNumber();

  /**
   * OtherIdentifyingInfo is a single java.lang.String here, whereas the port interface declares
   * the same-named property as String[]. Code moving values between the two must convert.
   */
  void setOtherIdentifyingInfo(java.lang.String OtherIdentifyingInfo) throws java.lang.IllegalArgumentException;
  java.lang.String getOtherIdentifyingInfo();

  void setPoweredOn(java.lang.Boolean PoweredOn) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getPoweredOn();

  /**
   * ManufactureDate and InstallDate use javax.cim.CIMDateTime, which may be an absolute value or
   * an interval, so a reader should check which kind it holds.
   */
  void setManufactureDate(javax.cim.CIMDateTime ManufactureDate) throws java.lang.IllegalArgumentException;
  javax.cim.CIMDateTime getManufactureDate();

  void setVendorEquipmentType(java.lang.String VendorEquipmentType) throws java.lang.IllegalArgumentException;
  java.lang.String getVendorEquipmentType();

  void setUserTracking(java.lang.String UserTracking) throws java.lang.IllegalArgumentException;
  java.lang.String getUserTracking();

  /**
   * CanBeFRUed, Removable, Replaceable, HotSwappable and PoweredOn are all boxed Booleans, so each
   * may be null as well as true or false.
   */
  void setCanBeFRUed(java.lang.Boolean CanBeFRUed) throws java.lang.IllegalArgumentException;
  java.lang.Boolean getCanBeFRUed();

  void setInstallDate(javax.cim.CIMDateTime InstallDate) throws java.lang.IllegalArgumentException;
  javax.cim.CIMDateTime getInstallDate();

  void setName(java.lang.String Name) throws java.lang.IllegalArgumentException;
  java.lang.String getName();

  void setOperationalStatus(javax.cim.UnsignedInteger16[] OperationalStatus) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16[] getOperationalStatus();

  void setStatusDescriptions(java.lang.String[] StatusDescriptions) throws java.lang.IllegalArgumentException;
  java.lang.String[] getStatusDescriptions();

  void setStatus(java.lang.String Status) throws java.lang.IllegalArgumentException;
  java.lang.String getStatus();

  void setHealthState(javax.cim.UnsignedInteger16 HealthState) throws java.lang.IllegalArgumentException;
  javax.cim.UnsignedInteger16 getHealthState();

  void setInstanceID(java.lang.String InstanceID) throws java.lang.IllegalArgumentException;
  java.lang.String getInstanceID();

  void setCaption(java.lang.String Caption) throws java.lang.IllegalArgumentException;
  java.lang.String getCaption();

  /**
   * isCompatible takes the element to check as a CIMObjectPath reference rather than an instance,
   * so the caller must build that path first. The result comes back as an UnsignedInteger32,
   * alongside a possible WBEMException.
   */
  public javax.cim.UnsignedInteger32 isCompatible(javax.cim.CIMObjectPath ElementToCheck) throws WBEMException ;

}

/*
 * Declares what a physical tape object offers on top of CIMBaseInterface: getClassVersion,
 * getKeyPropertyNames, and a get/set pair for each property. Values use the javax.cim wrapper
 * types, so unsigned sizes and counts keep their full unsigned range, and timestamps are
 * CIMDateTime values. Every setter names IllegalArgumentException, which is unchecked, so callers
 * are not forced to catch it, but an implementation may still reject a value through it. The
 * interface holds no state and declares no operations beyond the accessors, so the signatures
 * impose no order of calls.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_PhysicalTape extends CIMBaseInterface{
  /**
   * Returns a plain String rather than a parsed version object, so any comparison of versions is
   * up to the caller.
   */
  public String getClassVersion();

  /**
   * Returns an array of names; the signature places no bound on its length, and an empty array is
   * a legal return value.
   */
  public String[] getKeyPropertyNames();

  /**
   * Float is a boxed type, so null is a legal argument and return value as far as the type goes;
   * the same holds for every Boolean and wrapper-typed property below.
   */
  public void setTapeLength(Float tapeLength) throws IllegalArgumentException;
  public Float getTapeLength();

  public void setUnloadAnywhere(Boolean unloadAnywhere) throws IllegalArgumentException;
  public Boolean getUnloadAnywhere();

  /**
   * UnsignedInteger64 covers 0 to 18446744073709551615; a capacity of 2^63 = 9223372036854775808
   * fits here, although it would overflow a Java long.
   */
  public void setCapacity(UnsignedInteger64 capacity) throws IllegalArgumentException;
  public UnsignedInteger64 getCapacity();

  /**
   * UnsignedInteger16 holds only 0 to 65535, so a code outside that range cannot be wrapped to
   * pass in at all.
   */
  public void setMediaType(UnsignedInteger16 mediaType) throws IllegalArgumentException;
  public UnsignedInteger16 getMediaType();

  public void setMediaDescription(String mediaDescription) throws IllegalArgumentException;
  public String getMediaDescription();

  public void setWriteProtectOn(Boolean writeProtectOn) throws IllegalArgumentException;
  public Boolean getWriteProtectOn();

  public void setCleanerMedia(Boolean cleanerMedia) throws IllegalArgumentException;
  public Boolean getCleanerMedia();

  public void setMediaSize(Float mediaSize) throws IllegalArgumentException;
  public Float getMediaSize();

  public void setMaxMounts(UnsignedInteger64 maxMounts) throws IllegalArgumentException;
  public UnsignedInteger64 getMaxMounts();

  /**
   * MaxMounts and MountCount are both UnsignedInteger64, which extends Number; reading them
   * through longValue() loses values above 9223372036854775807, while bigIntegerValue() keeps the
   * full range.
   */
  public void setMountCount(UnsignedInteger64 mountCount) throws IllegalArgumentException;
  public UnsignedInteger64 getMountCount();

  public void setDualSided(Boolean dualSided) throws IllegalArgumentException;
  public Boolean getDualSided();

  /**
   * The three label properties are arrays, and their signatures do not tie their lengths together,
   * so nothing here makes index i of one line up with index i of another.
   */
  public void setPhysicalLabels(String[] physicalLabels) throws IllegalArgumentException;
  public String[] getPhysicalLabels();

  public void setLabelStates(UnsignedInteger16[] labelStates) throws IllegalArgumentException;
  public UnsignedInteger16[] getLabelStates();

  public void setLabelFormats(UnsignedInteger16[] labelFormats) throws IllegalArgumentException;
  public UnsignedInteger16[] getLabelFormats();

  /**
   * CIMDateTime has an absolute form and an interval form; the declared type does not fix which
   * one a value holds, so code reading it has to check the runtime subclass.
   */
  public void setTimeOfLastMount(CIMDateTime timeOfLastMount) throws IllegalArgumentException;
  public CIMDateTime getTimeOfLastMount();

  public void setTotalMountTime(UnsignedInteger64 totalMountTime) throws IllegalArgumentException;
  public UnsignedInteger64 getTotalMountTime();

  public void setRemovalConditions(UnsignedInteger16 removalConditions) throws IllegalArgumentException;
  public UnsignedInteger16 getRemovalConditions();

  public void setRemovable(Boolean removable) throws IllegalArgumentException;
  public Boolean getRemovable();

  public void setReplaceable(Boolean replaceable) throws IllegalArgumentException;
  public Boolean getReplaceable();

  public void setHotSwappable(Boolean hotSwappable) throws IllegalArgumentException;
  public Boolean getHotSwappable();

  public void setTag(String tag) throws IllegalArgumentException;
  public String getTag();

  public void setDescription(String description) throws IllegalArgumentException;
  public String getDescription();

  public void setCreationClassName(String creationClassName) throws IllegalArgumentException;
  public String getCreationClassName();

  public void setElementName(String elementName) throws IllegalArgumentException;
  public String getElementName();

  public void setManufacturer(String manufacturer) throws IllegalArgumentException;
  public String getManufacturer();

  public void setModel(String model) throws IllegalArgumentException;
  public String getModel();

  public void setSKU(String sKU) throws IllegalArgumentException;
  public String getSKU();

  public void setSerialNumber(String serialNumber) throws IllegalArgumentException;
  public String getSerialNumber();

  public void setVersion(String version) throws IllegalArgumentException;
  public String getVersion();

  public void setPartNumber(String partNumber) throws IllegalArgumentException;
  public String getPartNumber();

  /**
   * Here OtherIdentifyingInfo is a single String, while CIM_PickerElement and CIM_PointingDevice
   * declare it as String[], so code shared across these interfaces cannot handle the property the
   * same way for all of them.
   */
  public void setOtherIdentifyingInfo(String otherIdentifyingInfo) throws IllegalArgumentException;
  public String getOtherIdentifyingInfo();

  public void setPoweredOn(Boolean poweredOn) throws IllegalArgumentException;
  public Boolean getPoweredOn();

  public void setManufactureDate(CIMDateTime manufactureDate) throws IllegalArgumentException;
  public CIMDateTime getManufactureDate();

  public void setVendorEquipmentType(String vendorEquipmentType) throws IllegalArgumentException;
  public String getVendorEquipmentType();

  public void setUserTracking(String userTracking) throws IllegalArgumentException;
  public String getUserTracking();

  public void setCanBeFRUed(Boolean canBeFRUed) throws IllegalArgumentException;
  public Boolean getCanBeFRUed();

  public void setInstallDate(CIMDateTime installDate) throws IllegalArgumentException;
  public CIMDateTime getInstallDate();

  public void setName(String name) throws IllegalArgumentException;
  public String getName();

  /**
   * OperationalStatus is an array of UnsignedInteger16 codes, each limited to 0 to 65535;
   * StatusDescriptions beside it is a separate String array with a length of its own.
   */
  public void setOperationalStatus(UnsignedInteger16[] operationalStatus) throws IllegalArgumentException;
  public UnsignedInteger16[] getOperationalStatus();

  public void setStatusDescriptions(String[] statusDescriptions) throws IllegalArgumentException;
  public String[] getStatusDescriptions();

  public void setStatus(String status) throws IllegalArgumentException;
  public String getStatus();

  public void setHealthState(UnsignedInteger16 healthState) throws IllegalArgumentException;
  public UnsignedInteger16 getHealthState();

  public void setInstanceID(String instanceID) throws IllegalArgumentException;
  public String getInstanceID();

  public void setCaption(String caption) throws IllegalArgumentException;
  public String getCaption();
}

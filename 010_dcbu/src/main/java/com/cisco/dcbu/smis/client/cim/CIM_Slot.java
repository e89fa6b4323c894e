/*
 * Declares typed get and set access to the properties of a slot instance, covering connector type
 * and electrical characteristics, power and hot-plug flags, allowed dimensions, data and link
 * widths, voltage support lists, thermal rating, physical identification such as manufacturer,
 * model, serial and part numbers, and status and health fields. Every property is a getter paired
 * with a setter that declares IllegalArgumentException for values it refuses. No member throws
 * WBEMException and there are no operation methods, so any change to a slot goes through these
 * setters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_Slot extends CIMBaseInterface
{
  public String getClassVersion();

  /**
   * getKeyPropertyNames returns, as a String array, the names of the properties that identify a
   * slot instance.
   */
  public String[] getKeyPropertyNames();

  /**
   * ConnectorType is an array of UnsignedInteger16 codes, each limited by javax.cim to 0 through
   * 65535, so several connector types can be listed at once.
   */
  public void setConnectorType(UnsignedInteger16[] newConnectorType)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getConnectorType();

  /**
   * PoweredOn, SupportsHotPlug and the other flags in this interface use boxed Boolean, so their
   * signatures allow null as a third value besides true and false.
   */
  public void setPoweredOn(Boolean newPoweredOn)
    throws IllegalArgumentException;

  public Boolean getPoweredOn();

  public void setSupportsHotPlug(Boolean newSupportsHotPlug)
    throws IllegalArgumentException;

  public Boolean getSupportsHotPlug();

  /**
   * HeightAllowed and LengthAllowed are the only floating-point properties, typed as boxed Float.
   */
  public void setHeightAllowed(Float newHeightAllowed)
    throws IllegalArgumentException;

  public Float getHeightAllowed();

  public void setLengthAllowed(Float newLengthAllowed)
    throws IllegalArgumentException;

  public Float getLengthAllowed();

  public void setMaxDataWidth(UnsignedInteger16 newMaxDataWidth)
    throws IllegalArgumentException;

  public UnsignedInteger16 getMaxDataWidth();

  /**
   * Vcc and Vpp mixed voltage support are kept as two separate UnsignedInteger16 arrays of
   * identical shape, each set on its own.
   */
  public void setVccMixedVoltageSupport(UnsignedInteger16[] newVccMixedVoltageSupport)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getVccMixedVoltageSupport();

  public void setVppMixedVoltageSupport(UnsignedInteger16[] newVppMixedVoltageSupport)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getVppMixedVoltageSupport();

  /**
   * ThermalRating uses UnsignedInteger32, which holds 0 through 4294967295, wider than the 16-bit
   * width and number properties.
   */
  public void setThermalRating(UnsignedInteger32 newThermalRating)
    throws IllegalArgumentException;

  public UnsignedInteger32 getThermalRating();

  public void setSpecialPurpose(Boolean newSpecialPurpose)
    throws IllegalArgumentException;

  public Boolean getSpecialPurpose();

  public void setPurposeDescription(String newPurposeDescription)
    throws IllegalArgumentException;

  public String getPurposeDescription();

  /**
   * Number is a single UnsignedInteger16, so a slot number above 65535 cannot be passed through
   * this setter.
   */
  public void setNumber(UnsignedInteger16 newNumber)
    throws IllegalArgumentException;

  public UnsignedInteger16 getNumber();

  /**
   * Powered sits beside PoweredOn as a separate Boolean property; the interface does not tie the
   * two together, so each must be set on its own.
   */
  public void setPowered(Boolean newPowered)
    throws IllegalArgumentException;

  public Boolean getPowered();

  public void setOpenSwitch(Boolean newOpenSwitch)
    throws IllegalArgumentException;

  public Boolean getOpenSwitch();

  public void setMaxLinkWidth(UnsignedInteger16 newMaxLinkWidth)
    throws IllegalArgumentException;

  public UnsignedInteger16 getMaxLinkWidth();

  /**
   * VendorCompatibilityStrings is a String array exchanged whole rather than one entry at a time.
   */
  public void setVendorCompatibilityStrings(String[] newVendorCompatibilityStrings)
    throws IllegalArgumentException;

  public String[] getVendorCompatibilityStrings();

  public void setConnectorPinout(String newConnectorPinout)
    throws IllegalArgumentException;

  public String getConnectorPinout();

  public void setOtherTypeDescription(String newOtherTypeDescription)
    throws IllegalArgumentException;

  public String getOtherTypeDescription();

  public void setConnectorGender(UnsignedInteger16 newConnectorGender)
    throws IllegalArgumentException;

  public UnsignedInteger16 getConnectorGender();

  /**
   * ConnectorElectricalCharacteristics holds UnsignedInteger16 codes while
   * OtherElectricalCharacteristics holds free text; the two arrays are set independently.
   */
  public void setConnectorElectricalCharacteristics(UnsignedInteger16[] newConnectorElectricalCharacteristics)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getConnectorElectricalCharacteristics();

  public void setOtherElectricalCharacteristics(String[] newOtherElectricalCharacteristics)
    throws IllegalArgumentException;

  public String[] getOtherElectricalCharacteristics();

  public void setNumPhysicalPins(UnsignedInteger32 newNumPhysicalPins)
    throws IllegalArgumentException;

  public UnsignedInteger32 getNumPhysicalPins();

  public void setConnectorLayout(UnsignedInteger16 newConnectorLayout)
    throws IllegalArgumentException;

  public UnsignedInteger16 getConnectorLayout();

  public void setConnectorDescription(String newConnectorDescription)
    throws IllegalArgumentException;

  public String getConnectorDescription();

  public void setTag(String newTag)
    throws IllegalArgumentException;

  public String getTag();

  public void setDescription(String newDescription)
    throws IllegalArgumentException;

  public String getDescription();

  public void setCreationClassName(String newCreationClassName)
    throws IllegalArgumentException;

  public String getCreationClassName();

  public void setElementName(String newElementName)
    throws IllegalArgumentException;

  public String getElementName();

  public void setManufacturer(String newManufacturer)
    throws IllegalArgumentException;

  public String getManufacturer();

  public void setModel(String newModel)
    throws IllegalArgumentException;

  public String getModel();

  public void setSKU(String newSKU)
    throws IllegalArgumentException;

  public String getSKU();

  public void setSerialNumber(String newSerialNumber)
    throws IllegalArgumentException;

  public String getSerialNumber();

  public void setVersion(String newVersion)
    throws IllegalArgumentException;

  public String getVersion();

  public void setPartNumber(String newPartNumber)
    throws IllegalArgumentException;

  public String getPartNumber();

  public void setOtherIdentifyingInfo(String newOtherIdentifyingInfo)
    throws IllegalArgumentException;

  public String getOtherIdentifyingInfo();

  /**
   * ManufactureDate and InstallDate take CIMDateTime, which javax.cim represents as either an
   * absolute time or an interval.
   */
  public void setManufactureDate(CIMDateTime newManufactureDate)
    throws IllegalArgumentException;

  public CIMDateTime getManufactureDate();

  public void setVendorEquipmentType(String newVendorEquipmentType)
    throws IllegalArgumentException;

  public String getVendorEquipmentType();

  public void setUserTracking(String newUserTracking)
    throws IllegalArgumentException;

  public String getUserTracking();

  public void setCanBeFRUed(Boolean newCanBeFRUed)
    throws IllegalArgumentException;

  public Boolean getCanBeFRUed();

  public void setInstallDate(CIMDateTime newInstallDate)
    throws IllegalArgumentException;

  public CIMDateTime getInstallDate();

  public void setName(String newName)
    throws IllegalArgumentException;

  public String getName();

  /**
   * OperationalStatus is an UnsignedInteger16 array and StatusDescriptions a String array, each
   * replaced through its own setter.
   */
  public void setOperationalStatus(UnsignedInteger16[] newOperationalStatus)
    throws IllegalArgumentException;

  public UnsignedInteger16[] getOperationalStatus();

  public void setStatusDescriptions(String[] newStatusDescriptions)
    throws IllegalArgumentException;

  public String[] getStatusDescriptions();

  public void setStatus(String newStatus)
    throws IllegalArgumentException;

  public String getStatus();

  /**
   * HealthState is a single UnsignedInteger16 in the range 0 through 65535.
   */
  public void setHealthState(UnsignedInteger16 newHealthState)
    throws IllegalArgumentException;

  public UnsignedInteger16 getHealthState();

  public void setInstanceID(String newInstanceID)
    throws IllegalArgumentException;

  public String getInstanceID();

  public void setCaption(String newCaption)
    throws IllegalArgumentException;

  public String getCaption();
}

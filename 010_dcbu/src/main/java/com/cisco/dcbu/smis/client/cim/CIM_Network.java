/*
 * Declares a typed client-side view of a network CIM class by extending CIMBaseInterface with a
 * setter and getter pair for each property, typed with String, String arrays, UnsignedInteger16,
 * CIMDateTime and an UnsignedInteger16 array. Setters declare only IllegalArgumentException.
 * requestStateChange, at the end, declares the checked WBEMException and returns an
 * UnsignedInteger32 result.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Java Interface: CIM_Network
 */
@SuppressWarnings("unused")
public interface CIM_Network extends CIMBaseInterface
{
  String getClassVersion();

  /**
   * Gets the keys (the key properties) for the class
   *
   * @return an array holding the names of the key properties
   */
  String[] getKeyPropertyNames();

  /* Property NameFormat */
  void setNameFormat(String value) throws IllegalArgumentException;

  String getNameFormat();

  /* Property CreationClassName */
  void setCreationClassName(String value) throws IllegalArgumentException;

  String getCreationClassName();

  /* Property Name */
  void setName(String value) throws IllegalArgumentException;

  String getName();

  /* Property PrimaryOwnerName */
  void setPrimaryOwnerName(String value) throws IllegalArgumentException;

  String getPrimaryOwnerName();

  /* Property PrimaryOwnerContact */
  void setPrimaryOwnerContact(String value) throws IllegalArgumentException;

  String getPrimaryOwnerContact();

  /* Property Roles */
  void setRoles(String[] value) throws IllegalArgumentException;

  /**
   * Array-valued, and the setter replaces the whole array at once, since no per-entry setter
   * exists.
   */
  String[] getRoles();

  /* Property OtherIdentifyingInfo */
  void setOtherIdentifyingInfo(String[] value) throws IllegalArgumentException;

  String[] getOtherIdentifyingInfo();

  /* Property IdentifyingDescriptions */
  void setIdentifyingDescriptions(String[] value) throws IllegalArgumentException;

  /**
   * The interface does not require this array to have the same length as OtherIdentifyingInfo
   * above; the two are set independently.
   */
  String[] getIdentifyingDescriptions();

  /* Property EnabledState */
  void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledState();

  /* Property OtherEnabledState */
  void setOtherEnabledState(String value) throws IllegalArgumentException;

  String getOtherEnabledState();

  /* Property RequestedState */
  void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getRequestedState();

  /* Property EnabledDefault */
  void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getEnabledDefault();

  /* Property TimeOfLastStateChange */
  void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;

  /**
   * CIMDateTime is abstract in javax.cim, so the returned value may be an absolute time or an
   * interval.
   */
  CIMDateTime getTimeOfLastStateChange();

  /* Property InstallDate */
  void setInstallDate(CIMDateTime value) throws IllegalArgumentException;

  CIMDateTime getInstallDate();

  /* Property OperationalStatus */
  void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;

  UnsignedInteger16[] getOperationalStatus();

  /* Property StatusDescriptions */
  void setStatusDescriptions(String[] value) throws IllegalArgumentException;

  String[] getStatusDescriptions();

  /* Property Status */
  void setStatus(String value) throws IllegalArgumentException;

  String getStatus();

  /* Property HealthState */
  void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;

  UnsignedInteger16 getHealthState();

  /* Property InstanceID */
  void setInstanceID(String value) throws IllegalArgumentException;

  String getInstanceID();

  /* Property Caption */
  void setCaption(String value) throws IllegalArgumentException;

  String getCaption();

  /* Property Description */
  void setDescription(String value) throws IllegalArgumentException;

  String getDescription();

  /* Property ElementName */
  void setElementName(String value) throws IllegalArgumentException;

  /**
   * Last property accessor; unlike these accessors, the requestStateChange that follows declares
   * the checked WBEMException.
   */
  String getElementName();

  /* Method RequestStateChange */
  UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job,
      CIMDateTime timeoutPeriod) throws WBEMException;

}

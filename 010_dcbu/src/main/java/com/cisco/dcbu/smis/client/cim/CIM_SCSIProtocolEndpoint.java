/*
 * Declares the property accessors for one SCSI protocol endpoint object, covering its name and
 * name format, connection type and role, relative port number, protocol codes, identifying
 * strings, enabled and health state, and status values, plus one requestStateChange operation.
 * Accessors declare only the unchecked IllegalArgumentException; requestStateChange is the single
 * method that returns an UnsignedInteger32 and declares the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SCSIProtocolEndpoint  extends CIMBaseInterface{
/**
   * Typically, a different SCSIProtocolEndpoint exists on different physical
   * or logical ports of a device.
   * 
   * @alias: "CIM_SCSIProtocolEndpoint"
   */

  

  String getClassVersion();

  

  String[] getKeyPropertyNames();

  

  void setName(String iName) throws IllegalArgumentException;

  
  String getName();

  

  /**
   * ConnectionType is a numeric UnsignedInteger16 code, while OtherConnectionType further down is
   * free text set by its own call.
   */
  void setConnectionType(UnsignedInteger16 iConnectionType)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getConnectionType();

  

  /**
   * Role is a single UnsignedInteger16 code, so one endpoint object carries one role value at a
   * time.
   */
  void setRole(UnsignedInteger16 iRole) throws IllegalArgumentException;

  

  UnsignedInteger16 getRole();

  

  /**
   * The relative port number is UnsignedInteger32, range 0 to 4294967295, so it can never be
   * negative.
   */
  void setTargetRelativePortNumber(UnsignedInteger32 iTargetRelativePortNumber)
          throws IllegalArgumentException;

  

  UnsignedInteger32 getTargetRelativePortNumber();

  

  void setOtherConnectionType(String iOtherConnectionType)
          throws IllegalArgumentException;

  

  String getOtherConnectionType();

  

  void setDescription(String iDescription) throws IllegalArgumentException;

  

  String getDescription();

  

  /**
   * Several status codes travel as one array; the interface does not say whether the array is
   * copied.
   */
  void setOperationalStatus(UnsignedInteger16[] iOperationalStatus)
          throws IllegalArgumentException;

  

  UnsignedInteger16[] getOperationalStatus();

  

  void setEnabledState(UnsignedInteger16 iEnabledState) throws IllegalArgumentException;

  
  UnsignedInteger16 getEnabledState();
  

  /**
   * A CIMDateTime can be an absolute time or an interval; the signature leaves open which one this
   * property holds.
   */
  void setTimeOfLastStateChange(CIMDateTime iTimeOfLastStateChange)
          throws IllegalArgumentException;

  

  CIMDateTime getTimeOfLastStateChange();

  
  /**
   * NameFormat is a String here, whereas CIM_SCSIProtocolController declares its NameFormat as
   * UnsignedInteger16, so code shared between the two cannot pass one value to both setters.
   */
  void setNameFormat(String iNameFormat) throws IllegalArgumentException;

  

  String getNameFormat();

  

  /**
   * ProtocolType and ProtocolIFType are separate UnsignedInteger16 codes, each 0 to 65535, and
   * OtherTypeDescription below is a string.
   */
  void setProtocolType(UnsignedInteger16 iProtocolType) throws IllegalArgumentException;

  
  UnsignedInteger16 getProtocolType();
  

  void setProtocolIFType(UnsignedInteger16 iProtocolIFType) throws IllegalArgumentException;

  
  UnsignedInteger16 getProtocolIFType();
  

  void setOtherTypeDescription(String iOtherTypeDescription)
          throws IllegalArgumentException;

  
  String getOtherTypeDescription();
  

  void setSystemCreationClassName(String iSystemCreationClassName)
          throws IllegalArgumentException;

  
  String getSystemCreationClassName();
  

  void setSystemName(String iSystemName) throws IllegalArgumentException;

  
  String getSystemName();
  

  void setCreationClassName(String iCreationClassName)
          throws IllegalArgumentException;

  
  String getCreationClassName();
  

  void setOtherEnabledState(String iOtherEnabledState) throws IllegalArgumentException;

  
  String getOtherEnabledState();
  

  void setRequestedState(UnsignedInteger16 iRequestedState)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getRequestedState();

  

  void setEnabledDefault(UnsignedInteger16 iEnabledDefault)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getEnabledDefault();
  

  void setInstallDate(CIMDateTime iInstallDate) throws IllegalArgumentException;

  

  CIMDateTime getInstallDate();

  

  void setStatusDescriptions(String[] iStatusDescriptions)
          throws IllegalArgumentException;

  

  String[] getStatusDescriptions();
  

  void setStatus(String iStatus) throws IllegalArgumentException;

  
  String getStatus();

  

  void setHealthState(UnsignedInteger16 iHealthState) throws IllegalArgumentException;

  
  UnsignedInteger16 getHealthState();
  

  void setInstanceID(String iInstanceID) throws IllegalArgumentException;

  

  String getInstanceID();
  

  void setCaption(String iCaption) throws IllegalArgumentException;

  

  String getCaption();
  

  void setElementName(String iElementName) throws IllegalArgumentException;

  

  String getElementName();
  /**
   * Requests a change of the element's state.
   */

  UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job,
          CIMDateTime TimeoutPeriod) throws WBEMException;
  
}

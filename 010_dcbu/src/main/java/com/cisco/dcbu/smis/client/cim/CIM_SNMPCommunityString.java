/*
 * Declares the property accessors for one SNMP community object: the community string, an
 * access-type code, two String arrays naming and describing logical entities, identifying strings,
 * enabled and health state, dates and status values, plus a requestStateChange operation.
 * Accessors declare only the unchecked IllegalArgumentException, and requestStateChange alone
 * returns an UnsignedInteger32 and declares the checked WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SNMPCommunityString  extends CIMBaseInterface{
/**
   * This class defines the authentication of target entities for a
   * specific SNMP community.
   * 
   * @alias: "CIM_SNMPCommunityString"
   */

  

  String getClassVersion();

  

  String[] getKeyPropertyNames();

  

  /**
   * Takes and returns a plain String, with no length or character limit set by the signature.
   */
  void setCommunityString(String iCommunityString) throws IllegalArgumentException;

  

  String getCommunityString();

  

  /**
   * TypeOfAccess is a single UnsignedInteger16 code, 0 to 65535, so one object carries one access
   * type.
   */
  void setTypeOfAccess(UnsignedInteger16 iTypeOfAccess) throws IllegalArgumentException;

  

  UnsignedInteger16 getTypeOfAccess();

  

  /**
   * LogicalEntitiesAccessed and LogicalEntitiesDescriptions below are two independent String
   * arrays; the interface does not require equal lengths, so an index in one need not have a
   * partner in the other.
   */
  void setLogicalEntitiesAccessed(String[] iLogicalEntitiesAccessed)
          throws IllegalArgumentException;

  

  String[] getLogicalEntitiesAccessed();

  

  void setLogicalEntitiesDescriptions(String[] iLogicalEntitiesDescriptions)
          throws IllegalArgumentException;

  

  String[] getLogicalEntitiesDescriptions();

  

  void setSystemCreationClassName(String iSystemCreationClassName)
          throws IllegalArgumentException;

  

  String getSystemCreationClassName();

  

  void setSystemName(String iSystemName) throws IllegalArgumentException;

  

  String getSystemName();

  

  void setCreationClassName(String iCreationClassName)
          throws IllegalArgumentException;

  

  String getCreationClassName();

  

  void setName(String iName) throws IllegalArgumentException;

  

  String getName();

  

  /**
   * The enabled-state values are numeric codes set directly, separate from the requestStateChange
   * call at the end, which also takes a job path and a timeout.
   */
  void setEnabledState(UnsignedInteger16 iEnabledState) throws IllegalArgumentException;

  

  UnsignedInteger16 getEnabledState();

  

  void setOtherEnabledState(String iOtherEnabledState) throws IllegalArgumentException;

  

  String getOtherEnabledState();

  

  void setRequestedState(UnsignedInteger16 iRequestedState)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getRequestedState();

  

  void setEnabledDefault(UnsignedInteger16 iEnabledDefault)
          throws IllegalArgumentException;

  

  UnsignedInteger16 getEnabledDefault();

  

  /**
   * CIMDateTime may hold an absolute time or an interval, and these signatures leave open which.
   */
  void setTimeOfLastStateChange(CIMDateTime iTimeOfLastStateChange)
          throws IllegalArgumentException;

  

  CIMDateTime getTimeOfLastStateChange();

  

  void setInstallDate(CIMDateTime iInstallDate) throws IllegalArgumentException;

  

  CIMDateTime getInstallDate();

  

  /**
   * Status codes travel as an UnsignedInteger16 array, descriptions as a String array.
   */
  void setOperationalStatus(UnsignedInteger16[] iOperationalStatus)
          throws IllegalArgumentException;

  

  UnsignedInteger16[] getOperationalStatus();

  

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

  

  void setDescription(String iDescription) throws IllegalArgumentException;

  

  String getDescription();

  

  void setElementName(String iElementName) throws IllegalArgumentException;

  
  String getElementName();
  /**
   * Requests a change of the element's state.
   */

  UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job,
          CIMDateTime TimeoutPeriod) throws WBEMException;

}

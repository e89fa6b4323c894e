/*
 * Declares the typed view of a DHCP protocol endpoint CIM instance on top of CIMBaseInterface. It
 * pairs a getter and a setter for each property except the class version and key names, and adds
 * one invokable method, requestStateChange. The setters declare only the unchecked
 * IllegalArgumentException. requestStateChange declares the checked WBEMException, so it is the
 * only call here that forces callers to handle a CIM failure.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * <br /><br /> <b>Note</b>: The following information has been derived from the DMTF
 * class definition.
 *
 * <br /><br /><b>Description</b>: <i>This class represents a connection point for
 * using DHCP on an FCIP interface.</i><p>
 *
 */
public interface CIM_DHCPProtocolEndpoint extends CIMBaseInterface {

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   public void    setClientState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getClientState();

   /**
    * Renewal, rebinding and lease times are UnsignedInteger32 values, so each covers 0 through
    * 4294967295 and can never be negative.
    */
   public void    setRenewalTime(UnsignedInteger32 property) throws IllegalArgumentException;
   public UnsignedInteger32 getRenewalTime();

   public void    setRebindingTime(UnsignedInteger32 property) throws IllegalArgumentException;
   public UnsignedInteger32 getRebindingTime();

   public void    setLeaseTime(UnsignedInteger32 property) throws IllegalArgumentException;
   public UnsignedInteger32 getLeaseTime();

   /**
    * LeaseObtained and LeaseExpires use CIMDateTime, which in javax.cim can hold either an
    * absolute timestamp or an interval; the type alone does not say which form an implementation
    * returns.
    */
   public void    setLeaseObtained(CIMDateTime property) throws IllegalArgumentException;
   public CIMDateTime getLeaseObtained();

   public void    setLeaseExpires(CIMDateTime property) throws IllegalArgumentException;
   public CIMDateTime getLeaseExpires();

   /**
    * Received option codes arrive as an array of UnsignedInteger16, and a null array and an empty
    * array are distinct values the caller must tell apart.
    */
   public void    setOptionsReceived(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getOptionsReceived();

   public void    setDescription(String property) throws IllegalArgumentException;
   public String  getDescription();

   /**
    * OperationalStatus is multi-valued while EnabledState below is a single code, so one endpoint
    * can report several status codes at once.
    */
   public void    setOperationalStatus(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getOperationalStatus();

   public void    setEnabledState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getEnabledState();

   public void    setTimeOfLastStateChange(CIMDateTime property) throws IllegalArgumentException;
   public CIMDateTime getTimeOfLastStateChange();

   public void    setName(String property) throws IllegalArgumentException;
   public String  getName();

   public void    setNameFormat(String property) throws IllegalArgumentException;
   public String  getNameFormat();

   public void    setProtocolType(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getProtocolType();

   public void    setProtocolIFType(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getProtocolIFType();

   public void    setOtherTypeDescription(String property) throws IllegalArgumentException;
   public String  getOtherTypeDescription();

   /**
    * SystemCreationClassName, SystemName, CreationClassName and Name are plain strings here; the
    * instance key is listed by getKeyPropertyNames, not marked by these types.
    */
   public void    setSystemCreationClassName(String property) throws IllegalArgumentException;
   public String  getSystemCreationClassName();

   public void    setSystemName(String property) throws IllegalArgumentException;
   public String  getSystemName();

   public void    setCreationClassName(String property) throws IllegalArgumentException;
   public String  getCreationClassName();

   public void    setOtherEnabledState(String property) throws IllegalArgumentException;
   public String  getOtherEnabledState();

   /**
    * RequestedState only records a state as a property value; requestStateChange is the call that
    * asks the server for a transition.
    */
   public void    setRequestedState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getRequestedState();

   public void    setEnabledDefault(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getEnabledDefault();

   public void    setInstallDate(CIMDateTime property) throws IllegalArgumentException;
   public CIMDateTime getInstallDate();

   public void    setStatusDescriptions(String[] property) throws IllegalArgumentException;
   public String[] getStatusDescriptions();

   public void    setStatus(String property) throws IllegalArgumentException;
   public String  getStatus();

   /**
    * HealthState is a single UnsignedInteger16 code, separate from the String Status and the
    * OperationalStatus array. Nothing in this interface ties these three together when one of them
    * is set.
    */
   public void    setHealthState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getHealthState();

   public void    setInstanceID(String property) throws IllegalArgumentException;
   public String  getInstanceID();

   public void    setCaption(String property) throws IllegalArgumentException;
   public String  getCaption();

   public void    setElementName(String property) throws IllegalArgumentException;
   public String  getElementName();

   /**
    * Request a state change for the Logical Device.<p>
    *
    * @param RequestedState An unsigned 16-bit integer enumeration of the configured
    * states into which the Logical Device should transition.
    *
    * @param Job A reference to the job (may be null if job completes within the
    * timeout period).
    *
    * @param TimeoutPeriod A null parameter or a 0 indicates that the caller has no
    * time requirements.
    */
   public UnsignedInteger32 requestStateChange( UnsignedInteger16 requestedState,
      CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException ;

}

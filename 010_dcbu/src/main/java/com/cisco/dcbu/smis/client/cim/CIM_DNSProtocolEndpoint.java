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
 * using DNS on an FCIP interface.</i><p>
 *
 */
public interface CIM_DNSProtocolEndpoint extends CIMBaseInterface {

   public String getClassVersion();

   public String[] getKeyPropertyNames();

   /**
    * Hostname is a plain String, so the type does not enforce DNS limits of 63 characters per
    * label and 253 overall.
    */
   public void    setHostname(String property) throws IllegalArgumentException;
   public String  getHostname();

   /**
    * DHCPOptionsToUse holds DHCP option numbers. Those fit in 0 to 255, although the 16-bit type
    * allows up to 65535.
    */
   public void    setDHCPOptionsToUse(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getDHCPOptionsToUse();

   public void    setDescription(String property) throws IllegalArgumentException;
   public String  getDescription();

   /**
    * OperationalStatus is an array, so several codes may be present together.
    */
   public void    setOperationalStatus(UnsignedInteger16[] property) throws IllegalArgumentException;
   public UnsignedInteger16[] getOperationalStatus();

   /**
    * EnabledState, RequestedState and EnabledDefault are separate codes. A value of 1 in
    * EnabledState pairs with text in OtherEnabledState.
    */
   public void    setEnabledState(UnsignedInteger16 property) throws IllegalArgumentException;
   public UnsignedInteger16 getEnabledState();

   /**
    * CIMDateTime can be an absolute time or an interval. Check the kind before comparing.
    */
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

   public void    setSystemCreationClassName(String property) throws IllegalArgumentException;
   public String  getSystemCreationClassName();

   public void    setSystemName(String property) throws IllegalArgumentException;
   public String  getSystemName();

   public void    setCreationClassName(String property) throws IllegalArgumentException;
   public String  getCreationClassName();

   public void    setOtherEnabledState(String property) throws IllegalArgumentException;
   public String  getOtherEnabledState();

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
    * HealthState codes grow with severity, so a larger value means worse health.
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

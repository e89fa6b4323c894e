/*
 * Gives the client-side view of an object manager communication mechanism instance: paired getters
 * and setters for each property plus one state-change operation. Several properties come as an
 * array of UnsignedInteger16 codes beside an array of String descriptions (functional profiles,
 * authentication mechanisms, advertise types), and each array has its own accessor pair. Only
 * requestStateChange declares the checked WBEMException; the accessors declare only the unchecked
 * IllegalArgumentException, which callers need not catch.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ObjectManagerCommunicationMechanism extends CIMBaseInterface
{
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  /**
   * The mechanism is an UnsignedInteger16 code in 0 to 65535; free-text detail has its own String
   * property just below.
   */
  public void setCommunicationMechanism (UnsignedInteger16 CommunicationMechanism) throws IllegalArgumentException;
  public UnsignedInteger16 getCommunicationMechanism ();

  public void setOtherCommunicationMechanismDescription (String OtherCommunicationMechanismDescription) throws IllegalArgumentException;
  public String getOtherCommunicationMechanismDescription ();

  /**
   * Each code array here has a String[] counterpart set through a separate method, and nothing in
   * these signatures ties the two lengths together; a caller that needs them to line up must write
   * both.
   */
  public void setFunctionalProfilesSupported (UnsignedInteger16[] FunctionalProfilesSupported) throws IllegalArgumentException;
  public UnsignedInteger16[] getFunctionalProfilesSupported ();

  public void setFunctionalProfileDescriptions (String[] FunctionalProfileDescriptions) throws IllegalArgumentException;
  public String[] getFunctionalProfileDescriptions ();

  /**
   * The Boolean wrapper admits null as well as true and false.
   */
  public void setMultipleOperationsSupported (Boolean MultipleOperationsSupported) throws IllegalArgumentException;
  public Boolean getMultipleOperationsSupported ();

  public void setAuthenticationMechanismsSupported (UnsignedInteger16[] AuthenticationMechanismsSupported) throws IllegalArgumentException;
  public UnsignedInteger16[] getAuthenticationMechanismsSupported ();

  public void setAuthenticationMechanismDescriptions (String[] AuthenticationMechanismDescriptions) throws IllegalArgumentException;
  public String[] getAuthenticationMechanismDescriptions ();

  /**
   * Version is a String rather than a numeric type, so the signature implies no ordering or range
   * for it.
   */
  public void setVersion (String Version) throws IllegalArgumentException;
  public String getVersion ();

  public void setAdvertiseTypes (UnsignedInteger16[] AdvertiseTypes) throws IllegalArgumentException;
  public UnsignedInteger16[] getAdvertiseTypes ();

  public void setAdvertiseTypeDescriptions (String[] AdvertiseTypeDescriptions) throws IllegalArgumentException;
  public String[] getAdvertiseTypeDescriptions ();

  public void setSystemCreationClassName (String SystemCreationClassName) throws IllegalArgumentException;
  public String getSystemCreationClassName ();

  public void setSystemName (String SystemName) throws IllegalArgumentException;
  public String getSystemName ();

  public void setCreationClassName (String CreationClassName) throws IllegalArgumentException;
  public String getCreationClassName ();

  public void setName (String Name) throws IllegalArgumentException;
  public String getName ();

  /**
   * EnabledState, RequestedState and EnabledDefault are all UnsignedInteger16 codes, while
   * OtherEnabledState is the String that goes with them.
   */
  public void setEnabledState (UnsignedInteger16 EnabledState) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledState ();

  public void setOtherEnabledState (String OtherEnabledState) throws IllegalArgumentException;
  public String getOtherEnabledState ();

  public void setRequestedState (UnsignedInteger16 RequestedState) throws IllegalArgumentException;
  public UnsignedInteger16 getRequestedState ();

  public void setEnabledDefault (UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledDefault ();

  /**
   * CIMDateTime covers both absolute timestamps and intervals, so these two properties accept
   * either subtype.
   */
  public void setTimeOfLastStateChange (CIMDateTime TimeOfLastStateChange) throws IllegalArgumentException;
  public CIMDateTime getTimeOfLastStateChange ();

  public void setInstallDate (CIMDateTime InstallDate) throws IllegalArgumentException;
  public CIMDateTime getInstallDate ();

  public void setOperationalStatus (UnsignedInteger16[] OperationalStatus) throws IllegalArgumentException;
  public UnsignedInteger16[] getOperationalStatus ();

  public void setStatusDescriptions (String[] StatusDescriptions) throws IllegalArgumentException;
  public String[] getStatusDescriptions ();

  public void setStatus (String Status) throws IllegalArgumentException;
  public String getStatus ();

  public void setHealthState (UnsignedInteger16 HealthState) throws IllegalArgumentException;
  public UnsignedInteger16 getHealthState ();

  public void setInstanceID (String InstanceID) throws IllegalArgumentException;
  public String getInstanceID ();

  public void setCaption (String Caption) throws IllegalArgumentException;
  public String getCaption ();

  public void setDescription (String Description) throws IllegalArgumentException;
  public String getDescription ();

  public void setElementName (String ElementName) throws IllegalArgumentException;
  public String getElementName ();

  /**
   * Returns an UnsignedInteger32 code for the request; Job is passed as a CIMObjectPath and
   * TimeoutPeriod as a CIMDateTime, and failures raised through the WBEM API come back as
   * WBEMException.
   */
  public UnsignedInteger32 requestStateChange (UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}

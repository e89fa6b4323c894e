/*
 * Declares the client-side view of an object manager adapter instance: a getter and setter for
 * each property, two class-level queries, and three operations on the managed element. Property
 * values use javax.cim types, so unsigned CIM integers arrive as UnsignedInteger16 wrappers and
 * timestamps as CIMDateTime. startService, stopService and requestStateChange are the only members
 * declared to throw the checked WBEMException, so they are the calls whose failures a caller must
 * handle.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_ObjectManagerAdapter extends CIMBaseInterface
{
  /**
   * Neither method takes an argument, so both describe the class as a whole rather than one
   * property value; getKeyPropertyNames returns the names of the properties that identify an
   * instance.
   */
  public String getClassVersion ();
  public String[] getKeyPropertyNames ();

  /**
   * Each setter declares IllegalArgumentException, which is unchecked, so callers are not forced
   * to catch it; the clause only signals that a value may be rejected.
   */
  public void setName (String Name) throws IllegalArgumentException;
  public String getName ();

  public void setElementName (String ElementName) throws IllegalArgumentException;
  public String getElementName ();

  public void setHandle (String Handle) throws IllegalArgumentException;
  public String getHandle ();

  /**
   * UnsignedInteger16 holds 0 to 65535, so an adapter type code outside that range cannot be
   * passed through this signature.
   */
  public void setAdapterType (UnsignedInteger16 AdapterType) throws IllegalArgumentException;
  public UnsignedInteger16 getAdapterType ();

  public void setOtherAdapterTypeDescription (String OtherAdapterTypeDescription) throws IllegalArgumentException;
  public String getOtherAdapterTypeDescription ();

  public void setSystemCreationClassName (String SystemCreationClassName) throws IllegalArgumentException;
  public String getSystemCreationClassName ();

  public void setSystemName (String SystemName) throws IllegalArgumentException;
  public String getSystemName ();

  public void setCreationClassName (String CreationClassName) throws IllegalArgumentException;
  public String getCreationClassName ();

  public void setPrimaryOwnerName (String PrimaryOwnerName) throws IllegalArgumentException;
  public String getPrimaryOwnerName ();

  public void setPrimaryOwnerContact (String PrimaryOwnerContact) throws IllegalArgumentException;
  public String getPrimaryOwnerContact ();

  public void setStartMode (String StartMode) throws IllegalArgumentException;
  public String getStartMode ();

  /**
   * The Boolean wrapper, not the primitive boolean, lets the signature carry null as well as true
   * and false.
   */
  public void setStarted (Boolean Started) throws IllegalArgumentException;
  public Boolean getStarted ();

  public void setEnabledState (UnsignedInteger16 EnabledState) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledState ();

  public void setOtherEnabledState (String OtherEnabledState) throws IllegalArgumentException;
  public String getOtherEnabledState ();

  public void setRequestedState (UnsignedInteger16 RequestedState) throws IllegalArgumentException;
  public UnsignedInteger16 getRequestedState ();

  public void setEnabledDefault (UnsignedInteger16 EnabledDefault) throws IllegalArgumentException;
  public UnsignedInteger16 getEnabledDefault ();

  /**
   * In javax.cim, CIMDateTime is the common supertype of absolute timestamps and intervals, so
   * this signature accepts either form.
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

  /**
   * Takes no arguments and reports its outcome as an UnsignedInteger32 code, with failures raised
   * through the WBEM API thrown as WBEMException; stopService below has the same shape.
   */
  public UnsignedInteger32 startService () throws WBEMException;

  public UnsignedInteger32 stopService () throws WBEMException;

  /**
   * The target state is an UnsignedInteger16 code, Job is a CIMObjectPath reference and
   * TimeoutPeriod is a CIMDateTime, so a timeout can be given as an interval value.
   */
  public UnsignedInteger32 requestStateChange (UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;
}

/*
 * Exposes a weighted dropper service as typed properties plus three operations. Each property is a
 * setter/getter pair on javax.cim types or boxed Java types (Float, Boolean), and setters declare
 * only the unchecked IllegalArgumentException. startService, stopService and requestStateChange
 * return an UnsignedInteger32 code and declare the checked WBEMException. Several properties come
 * as an UnsignedInteger16 code plus a String, such as DropMetric with OtherDropMetric, and the
 * interface enforces no consistency between the two.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_WeightedREDDropperService extends CIMBaseInterface {


   public String getClassVersion();

   public String[] getKeyPropertyNames();

   
   /**
    * UnsignedInteger16 keeps the value within 0..65535. Its String companion, OtherDropMetric, has
    * its own accessors, so the two must be set separately.
    */
   public void setDropMetric(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getDropMetric();

   
   public void setOtherDropMetric(String value) throws IllegalArgumentException;
   
   public String getOtherDropMetric();

   
   /**
    * Boxed Float: null is possible, and the declared type also admits NaN and the infinities. Any
    * range check lies with the implementation, signalled through IllegalArgumentException.
    */
   public void setWeight(Float value) throws IllegalArgumentException;
   
   public Float getWeight();

   
   public void setDropperType(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getDropperType();

   
   public void setOtherDropperType(String value) throws IllegalArgumentException;
   
   public String getOtherDropperType();

   
   public void setAlwaysDrop(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getAlwaysDrop();

   
   public void setDropFrom(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getDropFrom();

   
   public void setDropStartMetric(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getDropStartMetric();

   
   public void setDropMaintainMetric(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getDropMaintainMetric();

   
   /**
    * Boxed Boolean, so null is a possible result; unboxing it into a boolean throws
    * NullPointerException.
    */
   public void setEnabled(Boolean value) throws IllegalArgumentException;
   
   public Boolean getEnabled();

   
   public void setSystemCreationClassName(String value) throws IllegalArgumentException;
   
   public String getSystemCreationClassName();

   
   public void setSystemName(String value) throws IllegalArgumentException;
   
   public String getSystemName();

   
   public void setCreationClassName(String value) throws IllegalArgumentException;
   
   public String getCreationClassName();

   
   public void setName(String value) throws IllegalArgumentException;
   
   public String getName();

   
   public void setPrimaryOwnerName(String value) throws IllegalArgumentException;
   
   public String getPrimaryOwnerName();

   
   public void setPrimaryOwnerContact(String value) throws IllegalArgumentException;
   
   public String getPrimaryOwnerContact();

   
   public void setStartMode(String value) throws IllegalArgumentException;
   
   public String getStartMode();

   
   /**
    * java.lang.Boolean written out in full is the same type as the plain Boolean used elsewhere in
    * this interface.
    */
   public void setStarted(java.lang.Boolean value) throws IllegalArgumentException;
   
   public java.lang.Boolean getStarted();

   
   public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getEnabledState();

   
   public void setOtherEnabledState(String value) throws IllegalArgumentException;
   
   public String getOtherEnabledState();

   
   public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getRequestedState();

   
   public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getEnabledDefault();

   
   /**
    * CIMDateTime may be an absolute time or an interval in javax.cim, and the signature accepts
    * either.
    */
   public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getTimeOfLastStateChange();

   
   public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
   
   public CIMDateTime getInstallDate();

   
   public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException;
   
   public UnsignedInteger16[] getOperationalStatus();

   
   public void setStatusDescriptions(String[] value) throws IllegalArgumentException;
   
   public String[] getStatusDescriptions();

   
   public void setStatus(String value) throws IllegalArgumentException;
   
   public String getStatus();

   
   public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
   
   public UnsignedInteger16 getHealthState();

   
   public void setInstanceID(String value) throws IllegalArgumentException;
   
   public String getInstanceID();

   
   public void setCaption(String value) throws IllegalArgumentException;
   
   public String getCaption();

   
   public void setDescription(String value) throws IllegalArgumentException;
   
   public String getDescription();

   
   public void setElementName(String value) throws IllegalArgumentException;
   
   public String getElementName();

   
   /**
    * Returns an UnsignedInteger32 code for the caller to check, and failures of the call itself
    * surface as WBEMException. stopService has the same shape.
    */
   public UnsignedInteger32 startService() throws WBEMException;
   
   
   public UnsignedInteger32 stopService() throws WBEMException;
   
   
   /**
    * requestedState uses UnsignedInteger16 like getRequestedState, so a value that was read can be
    * passed back directly.
    */
   public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, 
               CIMObjectPath job, 
               CIMDateTime timeoutPeriod) 
   throws WBEMException;
   
}

/*
 * Declares the client-side contract for a CIM_SNMPService object, written against the javax.cim
 * value types. Every property has a getter and setter pair, and class version and key property
 * names are read-only. Three operations, startService, stopService and requestStateChange, act on
 * the managed object and declare the checked WBEMException. Callers hold this interface rather
 * than a concrete class, so any implementation of CIMBaseInterface that meets these signatures can
 * stand behind it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_SNMPService extends CIMBaseInterface {
    /**
     * Has no matching setter, so the class version can only be read through this interface.
     */
    public String getClassVersion();
    /**
     * Names the properties that make up the object's key. The list comes from the implementation,
     * not from the order of the setters below.
     */
    public String[] getKeyPropertyNames();
    /**
     * IllegalArgumentException is unchecked, so this clause on every setter marks that a value can
     * be refused without forcing callers to catch anything.
     */
    public void setSystemCreationClassName(String v) throws IllegalArgumentException;
    public String getSystemCreationClassName();
    public void setSystemName(String v) throws IllegalArgumentException;
    public String getSystemName();
    public void setCreationClassName(String v) throws IllegalArgumentException;
    public String getCreationClassName();
    public void setName(String v) throws IllegalArgumentException;
    public String getName();
    public void setPrimaryOwnerName(String v) throws IllegalArgumentException;
    public String getPrimaryOwnerName();
    public void setPrimaryOwnerContact(String v) throws IllegalArgumentException;
    public String getPrimaryOwnerContact();
    public void setStartMode(String v) throws IllegalArgumentException;
    public String getStartMode();
    /**
     * Boxed Boolean rather than boolean, so the signature can carry null as well as true and
     * false.
     */
    public void setStarted(Boolean v) throws IllegalArgumentException;
    public Boolean getStarted();
    /**
     * UnsignedInteger16 holds 0 to 65535. A value such as 70000 is refused when the wrapper is
     * built, before this setter runs.
     */
    public void setEnabledState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();
    public void setOtherEnabledState(String v) throws IllegalArgumentException;
    public String getOtherEnabledState();
    public void setRequestedState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();
    public void setEnabledDefault(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();
    public void setTimeOfLastStateChange(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();
    public void setInstallDate(CIMDateTime v) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();
    /**
     * Multi-valued properties pass whole arrays, and there is no per-element setter, so changing
     * one entry means passing a complete array again.
     */
    public void setOperationalStatus(UnsignedInteger16[] v) throws IllegalArgumentException;
    public UnsignedInteger16[] getOperationalStatus();
    public void setStatusDescriptions(String[] v) throws IllegalArgumentException;
    public String[] getStatusDescriptions();
    public void setStatus(String v) throws IllegalArgumentException;
    public String getStatus();
    public void setHealthState(UnsignedInteger16 v) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();
    public void setInstanceID(String v) throws IllegalArgumentException;
    public String getInstanceID();
    public void setCaption(String v) throws IllegalArgumentException;
    public String getCaption();
    public void setDescription(String v) throws IllegalArgumentException;
    public String getDescription();
    public void setElementName(String v) throws IllegalArgumentException;
    public String getElementName();
    
    /**
     * The UnsignedInteger32 result can reach 4294967295, above int's 2147483647. WBEMException is
     * checked, so every caller must catch or rethrow it.
     */
    public UnsignedInteger32 startService() throws WBEMException;
    public UnsignedInteger32 stopService() throws WBEMException;
    /**
     * The requested state is a 16-bit value, job is a CIMObjectPath, and timeoutPeriod is a
     * CIMDateTime, which javax.cim defines with absolute and interval forms.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}

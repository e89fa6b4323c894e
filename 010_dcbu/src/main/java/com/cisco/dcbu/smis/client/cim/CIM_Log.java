/*
 * Represents a CIM log on the server. It covers record limits and counts, overwrite and log-state
 * codes, and enablement and status properties, and it adds two server-side operations. clearLog
 * and requestStateChange report their outcome as an UnsignedInteger32 result and raise
 * WBEMException when the call cannot be completed. The property setters declare
 * IllegalArgumentException for values an implementation rejects. Unlike sibling interfaces such as
 * CIM_LogRecord, this one declares no getKeyPropertyNames of its own.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.wbem.WBEMException;

public interface CIM_Log extends CIMBaseInterface {
    public String getClassVersion();
    
    /**
     * Record counts use UnsignedInteger64, so values run from 0 to 18446744073709551615; comparing
     * CurrentNumberOfRecords with MaxNumberOfRecords needs the wrappers' numeric values, since ==
     * on two wrapper objects compares references.
     */
    public void setMaxNumberOfRecords(UnsignedInteger64 MaxNumberOfRecords)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getMaxNumberOfRecords();
    
    public void setCurrentNumberOfRecords(UnsignedInteger64 CurrentNumberOfRecords)
      throws IllegalArgumentException;
    
    public UnsignedInteger64 getCurrentNumberOfRecords();
    
    /**
     * OverwritePolicy and LogState are numeric codes carried as UnsignedInteger16, range 0 to
     * 65535; the interface attaches no meaning to particular values.
     */
    public void setOverwritePolicy(UnsignedInteger16 OverwritePolicy)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getOverwritePolicy();
    
    public void setLogState(UnsignedInteger16 LogState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getLogState();
    
    public void setEnabledState(UnsignedInteger16 EnabledState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getEnabledState();
    
    public void setOtherEnabledState(String OtherEnabledState)
      throws IllegalArgumentException;
    
    public String getOtherEnabledState();
    
    public void setRequestedState(UnsignedInteger16 RequestedState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getRequestedState();
    
    public void setEnabledDefault(UnsignedInteger16 EnabledDefault)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getEnabledDefault();
    
    public void setTimeOfLastStateChange(CIMDateTime TimeOfLastStateChange)
      throws IllegalArgumentException;
    
    public CIMDateTime getTimeOfLastStateChange();
    
    public void setInstallDate(CIMDateTime InstallDate)
      throws IllegalArgumentException;
    
    public CIMDateTime getInstallDate();
    
    public void setName(String Name)
      throws IllegalArgumentException;
    
    public String getName();
    
    public void setOperationalStatus(UnsignedInteger16[] OperationalStatus)
      throws IllegalArgumentException;
    
    public UnsignedInteger16[] getOperationalStatus();
    
    public void setStatusDescriptions(String[] StatusDescriptions)
      throws IllegalArgumentException;
    
    public String[] getStatusDescriptions();
    
    public void setStatus(String Status)
      throws IllegalArgumentException;
    
    public String getStatus();
    
    public void setHealthState(UnsignedInteger16 HealthState)
      throws IllegalArgumentException;
    
    public UnsignedInteger16 getHealthState();
    
    public void setInstanceID(String InstanceID)
      throws IllegalArgumentException;
    
    public String getInstanceID();
    
    public void setCaption(String Caption)
      throws IllegalArgumentException;
    
    public String getCaption();
    
    public void setDescription(String Description)
      throws IllegalArgumentException;
    
    public String getDescription();
    
    public void setElementName(String ElementName)
      throws IllegalArgumentException;
    
    public String getElementName();
    
    /**
     * Asks the server to run the log's clear operation, which takes no arguments; the
     * UnsignedInteger32 return carries the method's result, and a failed call surfaces as
     * WBEMException.
     */
    public UnsignedInteger32 clearLog()
      throws WBEMException;
    
    /**
     * Same shape as the state change call on CIM_LocalFileSystem: a requested state code, a job
     * path and a CIMDateTime timeout go to the server.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod) throws WBEMException;
}

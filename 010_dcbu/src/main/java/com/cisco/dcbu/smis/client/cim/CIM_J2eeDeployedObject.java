/*
 * Declares typed access to one CIM instance of a deployed object: identifying and system names,
 * owner details, start mode and started flag, enabled-state codes, timestamps and status arrays,
 * each through a setter and getter pair. Setters may refuse a value with the unchecked
 * IllegalArgumentException. Only startService, stopService and requestStateChange declare the
 * checked WBEMException, so only they force handling at the call site.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeDeployedObject extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setName(String aVal) throws IllegalArgumentException;

    public String getName();

    public void setDeploymentDescriptor(String aVal) throws IllegalArgumentException;

    public String getDeploymentDescriptor();

    public void setSystemCreationClassName(String aVal) throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(String aVal) throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(String aVal) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setPrimaryOwnerName(String aVal) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String aVal) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setStartMode(String aVal) throws IllegalArgumentException;

    public String getStartMode();

    /**
     * Started is a boxed Boolean, so null is possible by type and differs from false; unboxing a
     * null result throws NullPointerException.
     */
    public void setStarted(Boolean aVal) throws IllegalArgumentException;

    public Boolean getStarted();

    public void setEnabledState(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String aVal) throws IllegalArgumentException;

    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime can hold a point in time or an interval; TimeOfLastStateChange and InstallDate
     * are both points in time.
     */
    public void setTimeOfLastStateChange(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * OperationalStatus codes are unsigned 16-bit values from 0 to 65535, and in CIM each
     * StatusDescriptions entry describes the code at the same index, so the two arrays are meant
     * to match in length and order.
     */
    public void setOperationalStatus(UnsignedInteger16[] aVal) throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(String[] aVal) throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(String aVal) throws IllegalArgumentException;

    public String getStatus();

    public void setHealthState(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(String aVal) throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(String aVal) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String aVal) throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(String aVal) throws IllegalArgumentException;

    public String getElementName();

    /**
     * Returns the CIM method's unsigned 32-bit result code; a failure of the WBEM request itself
     * is signalled by WBEMException.
     */
    public UnsignedInteger32 startService( ) throws WBEMException;

    public UnsignedInteger32 stopService( ) throws WBEMException;

    /**
     * The timeout argument is a CIMDateTime interval and requestedState a 16-bit target code; the
     * returned 32-bit value is the method's result code, separate from any WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod ) throws WBEMException;

}

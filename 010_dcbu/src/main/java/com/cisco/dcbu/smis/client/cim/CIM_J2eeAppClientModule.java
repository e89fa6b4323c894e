/*
 * Declares typed access to one CIM instance of a client module: identifying strings, owner
 * details, start mode, state codes, timestamps and status arrays, each through a setter and getter
 * pair. Setters declare the unchecked IllegalArgumentException so an implementation can refuse a
 * value. Only startService, stopService and requestStateChange declare the checked WBEMException,
 * which callers must catch or pass on.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeAppClientModule extends CIMBaseInterface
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
     * Started is a boxed Boolean, so a getter result of null is possible by type and must be told
     * apart from false before unboxing.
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

    public void setTimeOfLastStateChange(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * In CIM each StatusDescriptions entry explains the OperationalStatus code at the same index,
     * so the two arrays are meant to be set together with equal length, for example two codes with
     * two descriptions.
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
     * The unsigned 32-bit return is the CIM method's own result code, while a failure of the WBEM
     * request itself arrives as WBEMException.
     */
    public UnsignedInteger32 startService( ) throws WBEMException;

    public UnsignedInteger32 stopService( ) throws WBEMException;

    /**
     * The arguments map to the CIM method's parameters: a 16-bit target state code, a job
     * reference and a timeout given as a CIMDateTime interval.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod ) throws WBEMException;

}

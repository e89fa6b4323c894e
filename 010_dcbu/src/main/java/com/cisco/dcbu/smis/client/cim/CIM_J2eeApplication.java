/*
 * Declares typed access to one CIM instance of a deployed application: naming, ownership, role and
 * identifying-info arrays, distribution and serving status codes, enabled-state fields, timestamps
 * and health, each through a setter and getter pair. Setters declare the unchecked
 * IllegalArgumentException. Only startApplication, stopApplication and requestStateChange declare
 * WBEMException, so those are the members a caller must wrap in handling for the checked
 * exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeApplication extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setName(String aVal) throws IllegalArgumentException;

    public String getName();

    public void setDeploymentDescriptor(String aVal) throws IllegalArgumentException;

    public String getDeploymentDescriptor();

    /**
     * Distribution and ServingStatus are unsigned 16-bit codes, so any value from 0 to 65535 fits
     * the type; which codes are accepted is left to the implementing class and the CIM class
     * definition.
     */
    public void setDistribution(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getDistribution();

    public void setEnabledState(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getEnabledState();

    /**
     * StartupTime and LastServingStatusUpdate are CIMDateTime values, a type that can hold either
     * a point in time or an interval; both are points in time here.
     */
    public void setStartupTime(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getStartupTime();

    public void setServingStatus(UnsignedInteger16 aVal) throws IllegalArgumentException;

    public UnsignedInteger16 getServingStatus();

    public void setLastServingStatusUpdate(CIMDateTime aVal) throws IllegalArgumentException;

    public CIMDateTime getLastServingStatusUpdate();

    public void setCreationClassName(String aVal) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setNameFormat(String aVal) throws IllegalArgumentException;

    public String getNameFormat();

    public void setPrimaryOwnerName(String aVal) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String aVal) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setRoles(String[] aVal) throws IllegalArgumentException;

    public String[] getRoles();

    /**
     * In CIM each IdentifyingDescriptions entry explains the OtherIdentifyingInfo entry at the
     * same index, so both arrays are meant to be kept equal in length and order.
     */
    public void setOtherIdentifyingInfo(String[] aVal) throws IllegalArgumentException;

    public String[] getOtherIdentifyingInfo();

    public void setIdentifyingDescriptions(String[] aVal) throws IllegalArgumentException;

    public String[] getIdentifyingDescriptions();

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
     * Unlike requestStateChange, start and stop return an unsigned 16-bit result code, so callers
     * comparing codes across these methods must not assume one width.
     */
    public UnsignedInteger16 startApplication( ) throws WBEMException;

    public UnsignedInteger16 stopApplication( ) throws WBEMException;

    /**
     * A failure of the request itself arrives as WBEMException, separate from the unsigned 32-bit
     * code the CIM method returns.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod ) throws WBEMException;

}

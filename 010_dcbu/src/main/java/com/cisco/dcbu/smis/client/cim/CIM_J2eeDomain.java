/*
 * Declares typed access to one CIM instance of a domain: its name and name format, ownership, role
 * and identifying-info arrays, enabled-state codes, timestamps, status and health, each through a
 * setter and getter pair. Setters declare the unchecked IllegalArgumentException.
 * requestStateChange is the only member declaring WBEMException and the only operation beyond
 * property access.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeDomain extends CIMBaseInterface
{
    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setName(String aVal) throws IllegalArgumentException;

    public String getName();

    public void setNameFormat(String aVal) throws IllegalArgumentException;

    public String getNameFormat();

    public void setCreationClassName(String aVal) throws IllegalArgumentException;

    public String getCreationClassName();

    public void setPrimaryOwnerName(String aVal) throws IllegalArgumentException;

    public String getPrimaryOwnerName();

    public void setPrimaryOwnerContact(String aVal) throws IllegalArgumentException;

    public String getPrimaryOwnerContact();

    public void setRoles(String[] aVal) throws IllegalArgumentException;

    public String[] getRoles();

    /**
     * In CIM each IdentifyingDescriptions entry describes the OtherIdentifyingInfo entry at the
     * same index, so both arrays are meant to be set with equal length, for example three values
     * with three descriptions.
     */
    public void setOtherIdentifyingInfo(String[] aVal) throws IllegalArgumentException;

    public String[] getOtherIdentifyingInfo();

    public void setIdentifyingDescriptions(String[] aVal) throws IllegalArgumentException;

    public String[] getIdentifyingDescriptions();

    /**
     * EnabledState, RequestedState and EnabledDefault are separate unsigned 16-bit codes with
     * separate setters, so setting RequestedState leaves EnabledState as it was until it is set on
     * its own.
     */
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
     * OperationalStatus holds unsigned 16-bit codes and StatusDescriptions the matching texts by
     * index, so the two arrays are meant to be updated together.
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
     * The unsigned 32-bit return is the CIM method's result code; timeoutPeriod is a CIMDateTime
     * interval, and a failed WBEM request arrives as WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 requestedState, CIMObjectPath job, CIMDateTime timeoutPeriod ) throws WBEMException;

}

/*
 * Typed access to an instance described by identifying Strings (SystemCreationClassName,
 * SystemName, CreationClassName and Name), descriptive text, an InstallDate and status data.
 * Status comes in three forms: an UnsignedInteger16[] OperationalStatus with its String[]
 * StatusDescriptions, a single String Status, and an UnsignedInteger16 HealthState. Each property
 * is set and read through its own pair of methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;

public interface CIM_AuthenticationRequirement extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Which of the identifying String properties make up the key is reported only through this
     * array, not by the interface declarations.
     */
    public String[] getKeyPropertyNames();

    public void setSystemCreationClassName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getSystemCreationClassName();

    public void setSystemName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getSystemName();

    public void setCreationClassName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getCreationClassName();

    public void setName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getName();

    public void setSecurityClassification(
        String inputValue)    
    throws IllegalArgumentException;

    public String getSecurityClassification();

    /**
     * CIMDateTime can be either an absolute point in time or an interval, and the signature does
     * not fix which form InstallDate holds.
     */
    public void setInstallDate(
        CIMDateTime inputValue)    
    throws IllegalArgumentException;

    public CIMDateTime getInstallDate();

    /**
     * OperationalStatus and StatusDescriptions are separate arrays, and nothing in the interface
     * keeps their lengths equal, so matching entries by position relies on callers setting both
     * arrays.
     */
    public void setOperationalStatus(
        UnsignedInteger16[] inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16[] getOperationalStatus();

    public void setStatusDescriptions(
        String[] inputValue)    
    throws IllegalArgumentException;

    public String[] getStatusDescriptions();

    public void setStatus(
        String inputValue)    
    throws IllegalArgumentException;

    public String getStatus();

    /**
     * HealthState is a single UnsignedInteger16 code from 0 to 65535, kept apart from the
     * OperationalStatus array, so it is set and read on its own.
     */
    public void setHealthState(
        UnsignedInteger16 inputValue)    
    throws IllegalArgumentException;

    public UnsignedInteger16 getHealthState();

    public void setInstanceID(
        String inputValue)    
    throws IllegalArgumentException;

    public String getInstanceID();

    public void setCaption(
        String inputValue)    
    throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(
        String inputValue)    
    throws IllegalArgumentException;

    public String getDescription();

    public void setElementName(
        String inputValue)    
    throws IllegalArgumentException;

    public String getElementName();

} // CIM_AuthenticationRequirement

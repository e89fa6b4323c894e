/*
 * Declares a typed client view of one CIM instance: each property appears as a setter and getter
 * over javax.cim value types, and requestStateChange returns a numeric result or throws
 * WBEMException. Values move in through setters that may throw the unchecked
 * IllegalArgumentException and out through getters that declare no exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeJTAResource extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * The key property names returned here are the ones whose combined values identify an
     * instance.
     */
    public String[] getKeyPropertyNames();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    /**
     * Shareable is a boxed Boolean, so guard against null before unboxing it into a boolean, which
     * would throw NullPointerException.
     */
    public void setShareable(Boolean value) throws IllegalArgumentException;
    public Boolean getShareable();

    public void setImplementationInfo(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getImplementationInfo();

    public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value) throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    /**
     * Both this and InstallDate take the abstract CIMDateTime, which may hold an absolute time or
     * an interval.
     */
    public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException; // array: yes
    public UnsignedInteger16[] getOperationalStatus(); // array: yes

    public void setStatusDescriptions(String[] value) throws IllegalArgumentException; // array: yes
    public String[] getStatusDescriptions(); // array: yes

    public void setStatus(String value) throws IllegalArgumentException;
    public String getStatus();

    public void setHealthState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getHealthState();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();

    /**
     * Result range is 0 to 4294967295, more than an int holds, so read it with longValue.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
        CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}

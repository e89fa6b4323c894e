/*
 * Declares a typed client view of one CIM instance: every property gets a setter and a getter that
 * carry javax.cim value types, and requestStateChange is the one member here that declares
 * WBEMException. Property accessors declare only the unchecked IllegalArgumentException, so among
 * these members a WBEM failure needs handling only around requestStateChange.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeJMSResource extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Returns the names of the key properties, whose values together identify an instance in CIM.
     */
    public String[] getKeyPropertyNames();

    /**
     * IllegalArgumentException is unchecked, so a rejected value shows up at run time and no catch
     * is forced.
     */
    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    public void setShareable(Boolean value) throws IllegalArgumentException;
    public Boolean getShareable();

    /**
     * UnsignedInteger16 holds 0 to 65535, so wrap an int in that type before passing it.
     */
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
     * CIMDateTime has absolute and interval subclasses; check which one a getter returns before
     * reading it as either.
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
     * The UnsignedInteger32 result can reach 4294967295, past Integer.MAX_VALUE of 2147483647, so
     * read it with longValue rather than intValue.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
        CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}

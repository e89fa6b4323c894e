/*
 * Declares a typed client view of one CIM instance as setter and getter pairs over javax.cim
 * types, plus requestStateChange, the only member declared here that can throw WBEMException.
 * Callers set properties through the setters, which declare the unchecked
 * IllegalArgumentException, and read them back through the matching getters.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeJNDIResource extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Names the key properties; their values together pick out one instance, so changing one names
     * a different instance.
     */
    public String[] getKeyPropertyNames();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    public void setShareable(Boolean value) throws IllegalArgumentException;
    public Boolean getShareable();

    /**
     * Integer codes here travel as UnsignedInteger16, range 0 to 65535, not as plain int.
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

    public void setTimeOfLastStateChange(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getTimeOfLastStateChange();

    public void setInstallDate(CIMDateTime value) throws IllegalArgumentException;
    public CIMDateTime getInstallDate();

    /**
     * This array and the StatusDescriptions array are separate properties; nothing in these
     * signatures keeps their lengths equal.
     */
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
     * Returns an UnsignedInteger32 of up to 4294967295, above Integer.MAX_VALUE, so read it with
     * longValue since an int cannot hold the upper range; a WBEM failure arrives as WBEMException
     * instead.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
        CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}

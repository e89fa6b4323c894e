/*
 * Declares a typed client view of one CIM instance, pairing a setter with a getter for each
 * property and adding requestStateChange, which declares WBEMException. All values use javax.cim
 * types such as UnsignedInteger16 and CIMDateTime, so callers wrap plain Java numbers and dates
 * before setting them.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeJavaMailResource extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Key property names returned here mark which properties together identify one instance.
     */
    public String[] getKeyPropertyNames();

    /**
     * Setters declare IllegalArgumentException, which is unchecked, so a bad value fails at run
     * time rather than at compile time.
     */
    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    public void setShareable(Boolean value) throws IllegalArgumentException;
    public Boolean getShareable();

    public void setImplementationInfo(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getImplementationInfo();

    /**
     * EnabledState, RequestedState and EnabledDefault are all UnsignedInteger16 codes between 0
     * and 65535; nothing in these signatures checks one against another.
     */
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

    public void setOperationalStatus(UnsignedInteger16[] value) throws IllegalArgumentException; // array: yes
    public UnsignedInteger16[] getOperationalStatus(); // array: yes

    /**
     * Passed and returned as a whole array, alongside but independent of OperationalStatus.
     */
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
     * The UnsignedInteger32 result may exceed 2147483647, so read it with longValue; failures
     * surface as WBEMException.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
        CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}

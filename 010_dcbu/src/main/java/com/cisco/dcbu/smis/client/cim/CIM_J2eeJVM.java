/*
 * Declares a typed client view of one CIM instance: setter and getter pairs over javax.cim types
 * for each property, including plain strings for JavaVersion, JavaVendor and Node, and
 * requestStateChange, the one member here declaring WBEMException. Setters declare the unchecked
 * IllegalArgumentException, so a rejected value surfaces only at run time.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

public interface CIM_J2eeJVM extends CIMBaseInterface {

    public String getClassVersion();

    /**
     * Returns the names of the key properties, whose values together identify one instance.
     */
    public String[] getKeyPropertyNames();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    /**
     * JavaVersion, JavaVendor and Node are free strings here; no format is enforced by these
     * signatures.
     */
    public void setJavaVersion(String value) throws IllegalArgumentException;
    public String getJavaVersion();

    public void setJavaVendor(String value) throws IllegalArgumentException;
    public String getJavaVendor();

    public void setNode(String value) throws IllegalArgumentException;
    public String getNode();

    /**
     * State codes travel as UnsignedInteger16, range 0 to 65535, wrapped rather than passed as
     * int.
     */
    public void setEnabledState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledState();

    public void setOtherEnabledState(String value) throws IllegalArgumentException;
    public String getOtherEnabledState();

    public void setRequestedState(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getRequestedState();

    public void setEnabledDefault(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getEnabledDefault();

    /**
     * CIMDateTime may be an absolute time or an interval subclass; check the runtime type before
     * relying on either.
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
     * The UnsignedInteger32 result can exceed Integer.MAX_VALUE, 2147483647, so read it with
     * longValue.
     */
    public UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState,
        CIMObjectPath Job, CIMDateTime TimeoutPeriod) throws WBEMException;

}

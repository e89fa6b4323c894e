/*
 * Declares a typed client mapping of a CIM service instance. Each property is read and written
 * through a getter and setter pair that uses javax.cim value types. Three calls, startService,
 * stopService and requestStateChange, invoke CIM methods, return an UnsignedInteger32 result code
 * and may throw the checked WBEMException. The interface holds no state and fixes no call order;
 * how and when values reach a server is left to the implementing class and to the CIMBaseInterface
 * it extends.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthenticationService.
 */
public abstract interface CIM_AuthenticationService
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    /**
     * The key names come back as a plain String array. The signature does not say whether the
     * array is shared or freshly built, so a caller that needs to change it should copy it first.
     */
    public abstract String[] getKeyPropertyNames();

    /**
     * Every setter here declares IllegalArgumentException, which is unchecked, so callers compile
     * without a try block; the clause only signals that an implementation may refuse a value.
     */
    public abstract void setSystemCreationClassName(String newVal)
        throws IllegalArgumentException;
    public abstract String getSystemCreationClassName();
    public abstract void setSystemName(String newVal)
        throws IllegalArgumentException;
    public abstract String getSystemName();
    public abstract void setCreationClassName(String newVal)
        throws IllegalArgumentException;
    public abstract String getCreationClassName();
    public abstract void setName(String newVal)
        throws IllegalArgumentException;
    public abstract String getName();
    public abstract void setPrimaryOwnerName(String newVal)
        throws IllegalArgumentException;
    public abstract String getPrimaryOwnerName();
    public abstract void setPrimaryOwnerContact(String newVal)
        throws IllegalArgumentException;
    public abstract String getPrimaryOwnerContact();
    public abstract void setStartMode(String newVal)
        throws IllegalArgumentException;
    public abstract String getStartMode();
    /**
     * Started travels as the Boolean wrapper, so null is a legal value at the type level; writing
     * boolean b = getStarted() would throw NullPointerException when the result is null.
     */
    public abstract void setStarted(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getStarted();
    /**
     * UnsignedInteger16 carries 0 to 65535, a range Java's signed short cannot hold: 40000 fits
     * here, but as a short it would wrap to -25536.
     */
    public abstract void setEnabledState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledState();
    public abstract void setOtherEnabledState(String newVal)
        throws IllegalArgumentException;
    public abstract String getOtherEnabledState();
    /**
     * Setting RequestedState is only a property write and declares no WBEMException, whereas
     * requestStateChange below is a CIM method call that can fail with one; the two are separate
     * paths.
     */
    public abstract void setRequestedState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getRequestedState();
    public abstract void setEnabledDefault(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledDefault();
    /**
     * CIMDateTime in javax.cim covers both absolute timestamps and intervals; isInterval tells
     * which form a returned value holds.
     */
    public abstract void setTimeOfLastStateChange(CIMDateTime newVal)
        throws IllegalArgumentException;
    public abstract CIMDateTime getTimeOfLastStateChange();
    public abstract void setInstallDate(CIMDateTime newVal)
        throws IllegalArgumentException;
    public abstract CIMDateTime getInstallDate();
    public abstract void setOperationalStatus(UnsignedInteger16[] newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16[] getOperationalStatus();
    public abstract void setStatusDescriptions(String[] newVal)
        throws IllegalArgumentException;
    public abstract String[] getStatusDescriptions();
    public abstract void setStatus(String newVal)
        throws IllegalArgumentException;
    public abstract String getStatus();
    public abstract void setHealthState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getHealthState();
    public abstract void setInstanceID(String newVal)
        throws IllegalArgumentException;
    public abstract String getInstanceID();
    public abstract void setCaption(String newVal)
        throws IllegalArgumentException;
    public abstract String getCaption();
    public abstract void setDescription(String newVal)
        throws IllegalArgumentException;
    public abstract String getDescription();
    public abstract void setElementName(String newVal)
        throws IllegalArgumentException;
    public abstract String getElementName();

    /**
     * Invoke CIM method StartService(void)
     * @return Return value as a UnsignedInteger32
     * @throws javax.wbem.WBEMException
     */
    public abstract UnsignedInteger32 startService()
        throws WBEMException;

    /**
     * Invoke CIM method StopService(void)
     * @return Return value as a UnsignedInteger32
     * @throws javax.wbem.WBEMException
     */
    public abstract UnsignedInteger32 stopService()
        throws WBEMException;

    /**
     * Invoke CIM method RequestStateChange
     * @param RequestedState  The requested state
     * @param Job  Reference to the job
     * @param TimeoutPeriod  The timeout period
     * @return Return value as a UnsignedInteger32
     * @throws javax.wbem.WBEMException
     */
    public abstract UnsignedInteger32 requestStateChange(UnsignedInteger16 RequestedState, CIMObjectPath Job, CIMDateTime TimeoutPeriod)
        throws WBEMException;
}

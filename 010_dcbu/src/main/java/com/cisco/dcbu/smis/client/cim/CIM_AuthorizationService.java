/*
 * Gives callers a typed handle on a CIM service instance, reading and writing each property
 * through matched accessors typed with javax.cim classes. startService, stopService and
 * requestStateChange go further and invoke CIM methods; each answers with an UnsignedInteger32
 * code or throws the checked WBEMException. Nothing here carries state or requires a call order,
 * so transport and caching belong to the implementing class and to CIMBaseInterface.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthorizationService.
 */
public abstract interface CIM_AuthorizationService
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    /**
     * As with each setter in this interface, IllegalArgumentException is unchecked, so the throws
     * clause marks a possible rejection of the value without forcing callers to catch it.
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
     * Started is a Boolean wrapper, so a getter result of null is possible at the type level and
     * would throw NullPointerException if unboxed straight into a boolean.
     */
    public abstract void setStarted(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getStarted();
    /**
     * EnabledState, RequestedState, EnabledDefault and HealthState are UnsignedInteger16 codes in
     * the range 0 to 65535. This interface names none of the codes, so callers pass and read the
     * raw numbers.
     */
    public abstract void setEnabledState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledState();
    public abstract void setOtherEnabledState(String newVal)
        throws IllegalArgumentException;
    public abstract String getOtherEnabledState();
    /**
     * This setter is a plain property write with no WBEMException in its signature, unlike
     * requestStateChange, which is declared as a CIM method invocation that can fail with one.
     */
    public abstract void setRequestedState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getRequestedState();
    public abstract void setEnabledDefault(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledDefault();
    public abstract void setTimeOfLastStateChange(CIMDateTime newVal)
        throws IllegalArgumentException;
    public abstract CIMDateTime getTimeOfLastStateChange();
    /**
     * InstallDate is a CIMDateTime, a type that can hold either an absolute time or an interval;
     * check isInterval before treating a returned value as one or the other.
     */
    public abstract void setInstallDate(CIMDateTime newVal)
        throws IllegalArgumentException;
    public abstract CIMDateTime getInstallDate();
    /**
     * OperationalStatus and StatusDescriptions are separate array properties with independent
     * setters, and nothing in these signatures links their lengths. A null argument and an empty
     * array are also distinct values at the type level.
     */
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

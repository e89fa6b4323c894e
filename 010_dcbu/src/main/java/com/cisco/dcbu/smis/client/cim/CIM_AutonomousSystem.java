/*
 * Maps a CIM autonomous-system instance into typed accessors. Routing properties come first: the
 * AS number, three Boolean flags and two UnsignedInteger16 codes. These are followed by naming,
 * identity, state and status properties shared with other mapped classes. Unlike the service
 * mappings, it offers no start or stop calls; its only CIM method invocation is
 * requestStateChange, which returns an UnsignedInteger32 code or throws WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AutonomousSystem.
 */
public abstract interface CIM_AutonomousSystem
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    /**
     * ASNumber is an UnsignedInteger16, so only 0 to 65535 fits: a value such as 65000 is
     * representable, while 70000 cannot be carried by this property.
     */
    public abstract void setASNumber(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getASNumber();
    /**
     * IsSingleHomed, IsTransit and RequireIGPSync use the Boolean wrapper, so each getter may
     * yield null, and direct unboxing to boolean would then throw NullPointerException.
     */
    public abstract void setIsSingleHomed(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getIsSingleHomed();
    public abstract void setIsTransit(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getIsTransit();
    public abstract void setRequireIGPSync(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getRequireIGPSync();
    /**
     * RoutingUpdateSource and AggregationType are numeric codes with no named constants in this
     * interface; callers pass and read the raw UnsignedInteger16 values.
     */
    public abstract void setRoutingUpdateSource(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getRoutingUpdateSource();
    public abstract void setAggregationType(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getAggregationType();
    public abstract void setNameFormat(String newVal)
        throws IllegalArgumentException;
    public abstract String getNameFormat();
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
    /**
     * Roles, OtherIdentifyingInfo and IdentifyingDescriptions are whole-array properties. Each
     * setter takes the full array, there is no call for adding a single entry, and null and an
     * empty array are distinct arguments.
     */
    public abstract void setRoles(String[] newVal)
        throws IllegalArgumentException;
    public abstract String[] getRoles();
    public abstract void setOtherIdentifyingInfo(String[] newVal)
        throws IllegalArgumentException;
    public abstract String[] getOtherIdentifyingInfo();
    public abstract void setIdentifyingDescriptions(String[] newVal)
        throws IllegalArgumentException;
    public abstract String[] getIdentifyingDescriptions();
    public abstract void setEnabledState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledState();
    public abstract void setOtherEnabledState(String newVal)
        throws IllegalArgumentException;
    public abstract String getOtherEnabledState();
    /**
     * RequestedState here is a plain property setter without WBEMException. It is distinct from
     * the requestStateChange method call declared at the end of the interface.
     */
    public abstract void setRequestedState(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getRequestedState();
    public abstract void setEnabledDefault(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getEnabledDefault();
    /**
     * Both date properties use CIMDateTime, which in javax.cim may be absolute or an interval;
     * isInterval on a returned value tells the two apart.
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
    /**
     * HealthState is another raw UnsignedInteger16 code, limited to 0 to 65535, with no named
     * values defined here.
     */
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

/*
 * Maps a CIM BGP attribute set into typed getter and setter pairs only. It invokes no CIM methods,
 * so none of its members declare the checked WBEMException. Path and next-hop attributes are
 * Strings; preference, MED, community and origin are unsigned integers of two widths;
 * AtomicAggregate is a Boolean; and the usual name, status and description properties follow.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_BGPAttributes.
 */
public abstract interface CIM_BGPAttributes
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    public abstract void setSystemCreationClassName(String newVal)
        throws IllegalArgumentException;
    public abstract String getSystemCreationClassName();
    public abstract void setSystemName(String newVal)
        throws IllegalArgumentException;
    public abstract String getSystemName();
    public abstract void setVersion(String newVal)
        throws IllegalArgumentException;
    public abstract String getVersion();
    /**
     * LocalPreference is an UnsignedInteger16, capped at 65535, while MED and BGPCommunityValue
     * below are UnsignedInteger32, up to 4294967295. A value such as 100000 therefore fits MED but
     * not LocalPreference.
     */
    public abstract void setLocalPreference(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getLocalPreference();
    /**
     * ASPath and AsSet are single Strings, not arrays, so any list structure within them lives in
     * the string's own format.
     */
    public abstract void setASPath(String newVal)
        throws IllegalArgumentException;
    public abstract String getASPath();
    public abstract void setAsSet(String newVal)
        throws IllegalArgumentException;
    public abstract String getAsSet();
    /**
     * NextHop and NextHopSelf are both Strings with independent setters; nothing in the signatures
     * makes one depend on the other.
     */
    public abstract void setNextHop(String newVal)
        throws IllegalArgumentException;
    public abstract String getNextHop();
    public abstract void setNextHopSelf(String newVal)
        throws IllegalArgumentException;
    public abstract String getNextHopSelf();
    public abstract void setMED(UnsignedInteger32 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger32 getMED();
    public abstract void setBGPCommunityValue(UnsignedInteger32 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger32 getBGPCommunityValue();
    /**
     * AtomicAggregate is a Boolean wrapper; a null result unboxed into a boolean would throw
     * NullPointerException.
     */
    public abstract void setAtomicAggregate(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getAtomicAggregate();
    public abstract void setAggregator(String newVal)
        throws IllegalArgumentException;
    public abstract String getAggregator();
    /**
     * Origin is a bare UnsignedInteger16 code with no named constants here.
     */
    public abstract void setOrigin(UnsignedInteger16 newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16 getOrigin();
    public abstract void setOriginatorID(String newVal)
        throws IllegalArgumentException;
    public abstract String getOriginatorID();
    /**
     * InstallDate is a CIMDateTime, which may be an absolute time or an interval; isInterval
     * reports which.
     */
    public abstract void setInstallDate(CIMDateTime newVal)
        throws IllegalArgumentException;
    public abstract CIMDateTime getInstallDate();
    public abstract void setName(String newVal)
        throws IllegalArgumentException;
    public abstract String getName();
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

}

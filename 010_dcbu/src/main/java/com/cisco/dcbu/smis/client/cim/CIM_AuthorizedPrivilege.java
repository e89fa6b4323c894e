/*
 * Declares typed access to a CIM privilege instance: a Boolean grant flag and three array
 * properties, alongside identifying and descriptive strings. Like the association mappings, it
 * only reads and writes properties and invokes no CIM methods.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

/**
 * This interface exposes the full CIM Java interface mapping of CIM class CIM_AuthorizedPrivilege.
 */
public abstract interface CIM_AuthorizedPrivilege
    extends CIMBaseInterface
{

    public abstract String getClassVersion();

    public abstract String[] getKeyPropertyNames();

    public abstract void setInstanceID(String newVal)
        throws IllegalArgumentException;
    public abstract String getInstanceID();
    /**
     * PrivilegeGranted is a Boolean wrapper, so it may be null; unboxing such a result into a
     * boolean throws NullPointerException.
     */
    public abstract void setPrivilegeGranted(Boolean newVal)
        throws IllegalArgumentException;
    public abstract Boolean getPrivilegeGranted();
    /**
     * Activities, ActivityQualifiers and QualifierFormats are set through independent setters, so
     * nothing in these signatures keeps their lengths or positions aligned. A caller that relies
     * on matching entries must set all three consistently.
     */
    public abstract void setActivities(UnsignedInteger16[] newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16[] getActivities();
    public abstract void setActivityQualifiers(String[] newVal)
        throws IllegalArgumentException;
    public abstract String[] getActivityQualifiers();
    public abstract void setQualifierFormats(UnsignedInteger16[] newVal)
        throws IllegalArgumentException;
    public abstract UnsignedInteger16[] getQualifierFormats();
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

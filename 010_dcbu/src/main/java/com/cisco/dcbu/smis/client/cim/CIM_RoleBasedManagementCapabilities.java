/*
 * Declares set/get pairs for a CIM capabilities instance that advertises what role-based
 * management supports: which methods, whether shared privileges are allowed, and which activities,
 * activity qualifiers and qualifier formats are accepted.
 */
package com.cisco.dcbu.smis.client.cim;

import javax.cim.UnsignedInteger16;

public interface CIM_RoleBasedManagementCapabilities extends com.cisco.dcbu.smis.client.CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setSupportedMethods(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getSupportedMethods();

    public void setSharedPrivilegeSupported(Boolean inst) throws IllegalArgumentException;

    public Boolean getSharedPrivilegeSupported();

    /**
     * These three arrays have the same types as the activities, activityQualifiers and
     * qualifierFormats arguments of an access assignment, so a caller can check its input against
     * them before asking for access to be granted.
     */
    public void setActivitiesSupported(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getActivitiesSupported();

    public void setActivityQualifiersSupported(String[] inst) throws IllegalArgumentException;

    public String[] getActivityQualifiersSupported();

    public void setQualifierFormatsSupported(UnsignedInteger16[] inst) throws IllegalArgumentException;

    public UnsignedInteger16[] getQualifierFormatsSupported();

    public void setInstanceID(String inst) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String inst) throws IllegalArgumentException;

    public String getElementName();

    public void setCaption(String inst) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String inst) throws IllegalArgumentException;

    public String getDescription();

}

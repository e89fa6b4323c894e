/*
 * Declares a typed client view of a registered subprofile with the same accessors as
 * CIM_RegisteredProfile: identifier, organization code and text, registered name and version,
 * advertise types and descriptions, and descriptive strings.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_RegisteredSubProfile extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    /**
     * The organization comes as an UnsignedInteger16 code here, with OtherRegisteredOrganization
     * as a separate free-text string.
     */
    void setRegisteredOrganization(UnsignedInteger16 registeredOrganization)
            throws IllegalArgumentException;

    UnsignedInteger16 getRegisteredOrganization();

    void setOtherRegisteredOrganization(String otherRegisteredOrganization)
            throws IllegalArgumentException;

    String getOtherRegisteredOrganization();

    void setRegisteredName(String registeredName) throws IllegalArgumentException;

    String getRegisteredName();

    void setRegisteredVersion(String registeredVersion) throws IllegalArgumentException;

    String getRegisteredVersion();

    /**
     * Advertise types and their descriptions are two independent arrays; nothing in these
     * signatures keeps their lengths equal, so callers set both.
     */
    void setAdvertiseTypes(UnsignedInteger16[] advertiseTypes)
            throws IllegalArgumentException;

    UnsignedInteger16[] getAdvertiseTypes();

    void setAdvertiseTypeDescriptions(String[] advertiseTypeDescriptions)
            throws IllegalArgumentException;

    String[] getAdvertiseTypeDescriptions();

    void setCaption(String caption) throws IllegalArgumentException;

    String getCaption();

    void setDescription(String description) throws IllegalArgumentException;

    String getDescription();

    void setElementName(String elementName) throws IllegalArgumentException;

    String getElementName();
}

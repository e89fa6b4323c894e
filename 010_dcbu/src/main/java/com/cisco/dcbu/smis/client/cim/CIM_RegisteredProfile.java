/*
 * Declares a typed client view of a registered profile: getters and setters for its identifier,
 * registering organization, name, version, advertise types and descriptive strings, with
 * getKeyPropertyNames naming the identifying properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_RegisteredProfile extends CIMBaseInterface {
    String getClassVersion();

    String[] getKeyPropertyNames();

    void setInstanceID(String instanceID) throws IllegalArgumentException;

    String getInstanceID();

    /**
     * RegisteredOrganization is an UnsignedInteger16 code, and OtherRegisteredOrganization is a
     * free-text string carried beside it.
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
     * AdvertiseTypes is an array of codes and AdvertiseTypeDescriptions is a separate string
     * array, so callers that pair entries by index must keep both in step.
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

/*
 * Declares the accessor contract for a statistics instance tied to a device. Each property is a
 * String with a getter and a setter. Every setter is declared to throw the unchecked
 * IllegalArgumentException, so an implementation may reject a value while callers are not forced
 * to catch it.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

public interface CIM_DeviceStatisticalInformation extends CIMBaseInterface
{
    String getClassVersion();
    /**
     * Returns property names as a plain array; which of the String properties below it lists is
     * decided by the implementing class, not by this interface.
     */
    String[] getKeyPropertyNames();

    void   setSystemCreationClassName(String systemCreationClassName) throws IllegalArgumentException;
    String getSystemCreationClassName();

    void   setSystemName(String systemName) throws IllegalArgumentException;
    String getSystemName();

    void   setDeviceCreationClassName(String deviceCreationClassName) throws IllegalArgumentException;
    String getDeviceCreationClassName();

    void   setDeviceID(String deviceID) throws IllegalArgumentException;
    String getDeviceID();

    void   setCreationClassName(String creationClassName) throws IllegalArgumentException;
    String getCreationClassName();

    void   setName(String name) throws IllegalArgumentException;
    String getName();

    void   setInstanceID(String instanceID) throws IllegalArgumentException;
    String getInstanceID();

    void   setCaption(String caption) throws IllegalArgumentException;
    String getCaption();

    void   setDescription(String description) throws IllegalArgumentException;
    String getDescription();

    void   setElementName(String elementName) throws IllegalArgumentException;
    String getElementName();
}

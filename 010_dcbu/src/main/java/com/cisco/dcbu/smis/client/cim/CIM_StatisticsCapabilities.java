/*
 * Declares accessors for three UnsignedInteger16 array properties, plus identity and description
 * Strings; no method calls are declared, so no member declares a checked exception.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_StatisticsCapabilities extends CIMBaseInterface {
    public String getClassVersion();
    public String[] getKeyPropertyNames();

    /**
     * Each list is a whole UnsignedInteger16 array with every entry from 0 to 65535. To test for
     * one code, scan the array and compare each entry's intValue() with the wanted number.
     */
    public void setElementTypesSupported(UnsignedInteger16[] elementTypesSupported) throws IllegalArgumentException;
    public UnsignedInteger16[] getElementTypesSupported();

    public void setSynchronousMethodsSupported(UnsignedInteger16[] synchronousMethodsSupported) throws IllegalArgumentException;
    public UnsignedInteger16[] getSynchronousMethodsSupported();

    public void setAsynchronousMethodsSupported(UnsignedInteger16[] asynchronousMethodsSupported) throws IllegalArgumentException;
    public UnsignedInteger16[] getAsynchronousMethodsSupported();

    public void setInstanceID(String instanceID) throws IllegalArgumentException;
    public String getInstanceID();

    public void setElementName(String elementName) throws IllegalArgumentException;
    public String getElementName();

    public void setCaption(String caption) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String description) throws IllegalArgumentException;
    public String getDescription();
}

/*
 * Declares accessors for a trace level type instance: a 16-bit BaseType, an UnsignedInteger32
 * array TraceValues, a String array ValueDescriptions, and identifying and descriptive strings.
 * There are no operations.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;

public interface CIM_TraceLevelType extends CIMBaseInterface {
    String getClassVersion();
    String[] getKeyPropertyNames();

    void setInstanceID(String v) throws IllegalArgumentException;
    String getInstanceID();
    void setBaseType(UnsignedInteger16 v) throws IllegalArgumentException;
    UnsignedInteger16 getBaseType();
    /**
     * TraceValues and ValueDescriptions are set separately, so keeping their lengths and order
     * matched is up to the caller.
     */
    void setTraceValues(UnsignedInteger32[] v) throws IllegalArgumentException;
    UnsignedInteger32[] getTraceValues();
    void setValueDescriptions(String[] v) throws IllegalArgumentException;
    String[] getValueDescriptions();
    void setCaption(String v) throws IllegalArgumentException;
    String getCaption();
    void setDescription(String v) throws IllegalArgumentException;
    String getDescription();
    void setElementName(String v) throws IllegalArgumentException;
    String getElementName();
}

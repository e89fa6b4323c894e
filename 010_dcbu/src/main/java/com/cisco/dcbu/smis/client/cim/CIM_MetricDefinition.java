/*
 * Declares typed accessors for the description of a metric: its identifier, name, units, breakdown
 * dimensions and several enumerated codes for validity, data type, calculability, change type,
 * time scope and gathering type. All properties are plain getter/setter pairs, and no operations
 * are declared.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;

public interface CIM_MetricDefinition extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    public void setId(String value) throws IllegalArgumentException;
    public String getId();

    /**
     * Validity, DataType, Calculable, ChangeType, TimeScope and GatheringType are each an
     * UnsignedInteger16 in the range 0 to 65535. The interface does not narrow any of them to
     * particular values.
     */
    public void setValidity(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getValidity();

    public void setName(String value) throws IllegalArgumentException;
    public String getName();

    public void setDataType(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getDataType();

    public void setCalculable(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getCalculable();

    public void setUnits(String value) throws IllegalArgumentException;
    public String getUnits();

    /**
     * BreakdownDimensions is a string array. The declaration does not exclude null or an empty
     * array, so callers should handle both.
     */
    public void setBreakdownDimensions(String[] value) throws IllegalArgumentException;
    public String[] getBreakdownDimensions();

    /**
     * IsContinuous uses a boxed Boolean, so it can be null as well as true or false.
     */
    public void setIsContinuous(Boolean value) throws IllegalArgumentException;
    public Boolean getIsContinuous();

    public void setChangeType(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getChangeType();

    public void setTimeScope(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getTimeScope();

    public void setGatheringType(UnsignedInteger16 value) throws IllegalArgumentException;
    public UnsignedInteger16 getGatheringType();

    public void setInstanceID(String value) throws IllegalArgumentException;
    public String getInstanceID();

    public void setCaption(String value) throws IllegalArgumentException;
    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;
    public String getDescription();

    public void setElementName(String value) throws IllegalArgumentException;
    public String getElementName();

}

/*
 * Declares a typed accessor view over one segment-settings record. It has getter and setter pairs
 * for extent sizing, a percentage, a free-list count and descriptive strings, with no remote
 * operations. Each setter declares IllegalArgumentException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;

public interface CIM_DatabaseSegmentSettingData extends CIMBaseInterface {

    public String getClassVersion();

    public String[] getKeyPropertyNames();

    /**
     * InitialExtentSize, MinimumExtents, MaximumExtents and NextExtentSize are independent
     * UnsignedInteger64 values. Nothing here enforces that MinimumExtents stays at or below
     * MaximumExtents.
     */
    public void setInitialExtentSize(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getInitialExtentSize();

    public void setMinimumExtents(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getMinimumExtents();

    public void setMaximumExtents(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getMaximumExtents();

    public void setNextExtentSize(UnsignedInteger64 value) throws IllegalArgumentException;

    public UnsignedInteger64 getNextExtentSize();

    /**
     * PercentIncrease is an UnsignedInteger16, so its type admits 0 to 65535 and does not cap it
     * at 100.
     */
    public void setPercentIncrease(UnsignedInteger16 value) throws IllegalArgumentException;

    public UnsignedInteger16 getPercentIncrease();

    /**
     * NumberOfFreeLists is UnsignedInteger32, narrower than the UnsignedInteger64 extent values
     * above.
     */
    public void setNumberOfFreeLists(UnsignedInteger32 value) throws IllegalArgumentException;

    public UnsignedInteger32 getNumberOfFreeLists();

    public void setInstanceID(String value) throws IllegalArgumentException;

    public String getInstanceID();

    public void setElementName(String value) throws IllegalArgumentException;

    public String getElementName();

    public void setCaption(String value) throws IllegalArgumentException;

    public String getCaption();

    public void setDescription(String value) throws IllegalArgumentException;

    public String getDescription();

}

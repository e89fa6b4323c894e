package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;

/**
 * Typed accessors for a statistics collection instance. Every setter declares
 * IllegalArgumentException, which is unchecked, so callers are not forced to catch it even though
 * a setter may reject its argument. SampleInterval travels as a CIMDateTime, so it is a datetime
 * interval value rather than a plain count of seconds.
 */
public interface CIM_StatisticsCollection extends CIMBaseInterface
{
    /**
     * Version string of the CIM class that this interface maps.
     */
    public String getClassVersion();

    /**
     * Names of the properties that together key an instance of this class.
     */
    public String[] getKeyPropertyNames();

    /**
     * The interval in seconds that the statistics are retrieved.
     */
    public void setSampleInterval(CIMDateTime sampleInterval) throws IllegalArgumentException;

    /**
     * The interval in seconds that the statistics are retrieved.
     */
    public CIMDateTime getSampleInterval();

    /**
     * The timestamp of the most recent update of the statistics.
     */
    public void setTimeLastSampled(CIMDateTime timeLastSampled) throws IllegalArgumentException;

    /**
     * The timestamp of the most recent update of the statistics.
     */
    public CIMDateTime getTimeLastSampled();

    /**
     * An opaque, unique id for the Collection.
     */
    public void setInstanceID(String instanceID) throws IllegalArgumentException;

    /**
     * An opaque, unique id for the Collection.
     */
    public String getInstanceID();

    /**
     * The CAPTION property is a short textual description (one-line string) of
     * the object.
     */
    public void setCaption(String caption) throws IllegalArgumentException;

    /**
     * The CAPTION property is a short textual description (one-line string) of
     * the object.
     */
    public String getCaption();

    /**
     * If a human-readable name is used as a key property value, this may be
     * recorded in the Description property.
     */
    public void setDescription(String description) throws IllegalArgumentException;

    /**
     * If a human-readable name is used as a key property value, this may be
     * recorded in the Description property.
     */
    public String getDescription();

    /**
     * In addition to identifying the element, an additional "user-friendly"
     * name.
     */
    public void setElementName(String elementName) throws IllegalArgumentException;

    /**
     * In addition to identifying the element, an additional "user-friendly"
     * name.
     */
    public String getElementName();
}

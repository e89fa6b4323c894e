package com.cisco.dcbu.smis.provider.common;

import com.cisco.dcbu.smis.exception.SMISException;

/**
 * Abstract base class implementation for maintaining a list of items.
 */
public abstract class CIMItemList<FMType>
{
    /**
     * Converts FM objects into CIM paths or instances. FMObjectList passes null here, so only
     * subclasses built with a helper may call it.
     */
    protected FMToSmis <FMType> _helper;

    /**
     * h is stored as given; it may be null.
     */
    protected CIMItemList(FMToSmis <FMType> h) {
        _helper = h;
    }

    public abstract void add(FMType item) throws SMISException;
    public abstract void addAll(FMType [] items) throws SMISException;
    public abstract int size();
}

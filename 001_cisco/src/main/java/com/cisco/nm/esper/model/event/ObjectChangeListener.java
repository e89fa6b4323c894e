package com.cisco.nm.esper.model.event;

import java.util.EventListener;

/**
 * The <code>ObjectChangeListener</code> interface should be 
 * implemented by classes that wish to know when a change is 
 * made to an object.
 */
public interface ObjectChangeListener extends EventListener
{
    /**
     * This method is invoked after a property change has occured.
     */
    void propertyChanged(Object source, String property);
    /**
     * This method is invoked when a property change is about to occur.
     */
    void propertyChanging(Object source, String property);
    /**
     * This method is invoked when a child is about to be inserted into a parent.
     */
    void childInserting(Object parent, Object child);
    /**
     * This method is invoked after a child has been inserted into a parent.
     */
    void childInserted(Object parent, Object child);
    /**
     * This method is invoked when a child is about to be removed from a parent.
     */
    void childRemoving(Object parent, Object child);
    /**
     * This method is invoked after a child has been removed from a parent.
     */
    void childRemoved(Object parent, Object child);
}

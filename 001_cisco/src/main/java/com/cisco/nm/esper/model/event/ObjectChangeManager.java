package com.cisco.nm.esper.model.event;

import com.cisco.nm.EsperStrings;

import java.util.ArrayList;

/**
 * The ObjectChangeManager is a class that manages object 
 * changes.
 */
public class ObjectChangeManager implements Cloneable
{
    /**
     * The list is created on the first add; while it is null there are no listeners.
     */
    private ArrayList listeners;

    /**
     * adds a listener to this manager
     * @param listener the listener to add to this object
     */
    public void addObjectChangeListener(ObjectChangeListener listener)
    {
        if( listener != null)
        {
            if( listeners == null)
                listeners = new ArrayList(5);

            // The list itself is the lock for every add, remove and dispatch.
            synchronized(listeners)
            {
                // Duplicates are allowed: a listener added twice is notified twice.
                listeners.add(listener);
            }
        }
    }

    /**
     * removes a listener from this manager
     * @param l the listener to remove from this object
     */
    public void removeObjectChangeListener(ObjectChangeListener l)
    {
        if( l != null && listeners != null && listeners.size() > 0)
        {
            synchronized(listeners)
            {
                // This removes only the first entry equal to l; a listener added twice stays
                // registered once.
                listeners.remove(l);
            }
        }       
    }

    /**
     * get a count of listeners
     * @return the number of listeners
     */
    public int getObjectChangeListenerCount()
    {
        return listeners == null ? 0 : listeners.size();
    }

    /**
     * fires a property changing event
     * @param source the source of the event
     * @param property the property name
     */
    public void firePropertyChanging(Object source, String property)
    {
        // The count check skips locking when there are no listeners.
        if( getObjectChangeListenerCount() > 0)
        {
            synchronized(listeners)
            {
                // Listeners run in registration order while the lock is held. The indexed loop
                // reads the size on each pass, so a listener that adds or removes on the same
                // thread re-enters the lock and throws no ConcurrentModificationException.
                for( int i = 0; i < listeners.size(); i++)
                {
                    ObjectChangeListener l = (ObjectChangeListener)listeners.get(i);
                    l.propertyChanging(source, property);
                }
            }
        }
    }

    /**
     * fires a property changed event
     * @param source the source of the event
     * @param property the property name
     */
    public void firePropertyChanged(Object source, String property)
    {
        if( getObjectChangeListenerCount() > 0)
        {
            synchronized(listeners)
            { 
                for( int i = 0; i < listeners.size(); i++)
                {
                    ObjectChangeListener l = (ObjectChangeListener)listeners.get(i);
                    l.propertyChanged(source, property);
                }
            }
        }
    }

    /**
     * fires a child inserting event
     * @param source the source of the event
     * @param child the child
     */
    public void fireChildInserting(Object source, Object child)
    {
        if( getObjectChangeListenerCount() > 0)
        {
            synchronized(listeners)
            {
                for( int i = 0; i < listeners.size(); i++)
                {
                    ObjectChangeListener l = (ObjectChangeListener)listeners.get(i);
                    l.childInserting(source, child);
                }
            }
        }
    }

    /**
     * fires a child inserted event
     * @param source the source of the event
     * @param child the child
     */
    public void fireChildInserted(Object source, Object child)
    {
        if( getObjectChangeListenerCount() > 0)
        {
            synchronized(listeners)
            {
                for( int i = 0; i < listeners.size(); i++)
                {
                    ObjectChangeListener l = (ObjectChangeListener)listeners.get(i);
                    l.childInserted(source, child);
                }
            }
        }
    }

    /**
     * fires a child removing event
     * @param source the source of the event
     * @param child the child
     */
    public void fireChildRemoving(Object source, Object child)
    {
        if( getObjectChangeListenerCount() > 0)
        {
            synchronized(listeners)
            {
                for( int i = 0; i < listeners.size(); i++)
                {
                    ObjectChangeListener l = (ObjectChangeListener)listeners.get(i);
                    l.childRemoving(source, child);
                }
            }
        }
    }

    /**
     * fires a child removed event
     * @param source the source of the event
     * @param child the child
     */
    public void fireChildRemoved(Object source, Object child)
    {
        if( getObjectChangeListenerCount() > 0)
        {
            synchronized(listeners)
            {
                for( int i = 0; i < listeners.size(); i++)
                {
                    ObjectChangeListener l = (ObjectChangeListener)listeners.get(i);
                    l.childRemoved(source, child);
                }
            }
        }
    }

    /**
     * clones the manager together with its listener list
     */
    public Object clone()
    {
        try
        {
            // The listener list is copied, so the clone has its own list with the same listener
            // objects. Later adds or removes on one do not affect the other.
            ObjectChangeManager clone = (ObjectChangeManager) super.clone();

            if( listeners != null)
                clone.listeners = (ArrayList) listeners.clone();

            return clone;
        }
        catch( Exception exception)
        {
            // This class is Cloneable, so the super.clone failure is not expected; any exception
            // becomes an InternalError.
            throw new InternalError(EsperStrings.string(6, 
                                                               exception.getMessage()));
        }
    }
}

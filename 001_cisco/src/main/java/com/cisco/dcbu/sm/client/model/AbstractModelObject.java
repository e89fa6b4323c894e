package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.beans.PropertyChangeEvent;
import java.util.Comparator;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Base class model objects.
 */

public class AbstractModelObject implements Comparator, Comparable
{


    //-------------------------------------------------------------------------------
    // Constants
    //-------------------------------------------------------------------------------
   public static final String STATUS_UP = "up";
   public static final String STATUS_DOWN = "down";
   public static final String STATE_ENABLED = "enabled";
   public static final String STATE_DISABLED = "disabled";
   public static final String VALUE_NONE = "none";
   public static final String VALUE_NA = "n/a";


    //-------------------------------------------------------------------------------
    // Data members
    //-------------------------------------------------------------------------------

    /** back pointer to base object */
    protected BaseModelObject   _baseModelObject = null;

    /** used by views to associate UI properties against model object */
    protected Object            _userObject  = null;

    /** logger */
    protected Logger            _logger      = LogManager.getLogger(getClass());

    /** is true when object is destroyed */
    boolean isDestroyed = false;

    /**
     * Private, so every instance must be given a base object.
     */
    private AbstractModelObject()
    {
    }

    /**
     * Construct instance against supplied base object.
     * @param baseObject super class instance
     */
    public AbstractModelObject(BaseModelObject baseObject)
    {
        // baseObject may be null. getPK, getName, toString and hashCode then throw
        // NullPointerException, while isPresent, setPresent, setLastScanTime and equals tolerate
        // it.
        _baseModelObject = baseObject;
    }

    /**
     * Query the primary key of the base object.
     * @return primary key
     */
    public PKIf getPK()
    {
        return _baseModelObject.getPK();
    }


    //-------------------------------------------------------------------------------
    // method against abstract members
    //-------------------------------------------------------------------------------

    /**
     * @return owning fabric, null by default
     */
    public Fabric getFabric()
    {
        return null;
    }

    /**
     * @return owning LAN, null by default
     */
    public Lan getLan()
    {
        return null;
    }

    /**
     * @return owning data center, null by default
     */
    public DataCenter getDataCenter()
    {
        return null;
    }

    /** {@inheritDoc}*/
    public String toString()
    {
        return getName();
    }

    /**
     * @return name of the base object
     */
    public String getName()
    {
        return _baseModelObject.toString();
    }

    /**
     * @return details of this object
     */
    public String getDetails()
    {
        return toString();
    }

    /**
     * Returns whether or not the current ModelObject has been destroyed.
     *
     * @return True if the ModelObject has been marked as destroyed. In this case,
     *         this ModelObject should be considered invalid.
     */
    public synchronized boolean isDestoryed()
    {
        return isDestroyed;
    }

    /**
     * Mark this ModelObject as destroyed. The base model object, user object
     * and logger are set to null, so entities holding references should get
     * a null result.
     */
    public synchronized void destroy()
    {
        // After this, getPK, getName, toString and hashCode throw NullPointerException. Subclasses
        // must also allow for a null _logger.
        isDestroyed = true;
        _baseModelObject = null;
        _userObject = null;
        _logger = null;
    }

    /** {@inheritDoc}
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (obj instanceof AbstractModelObject) {
            return equals( (AbstractModelObject) obj);
        }
        return false;
    }

    /**
     * Implements equals semantics for AbstractModelObject
     * @param abstractModelObject  object to compare with
     * @return true on equality
     */
    public boolean equals( AbstractModelObject abstractModelObject)
    {
        // Equality is delegated to the base objects, so different wrappers of equal base objects
        // are equal. Objects without a base object never compare equal, not even to themselves.
        if( _baseModelObject != null && abstractModelObject != null)
            if (abstractModelObject._baseModelObject != null)
                return _baseModelObject.equals(abstractModelObject._baseModelObject);

        return false;
    }

    /** {@inheritDoc} */
    public int hashCode()
    {
        // Consistent with equals because both use the base object. Throws once the base object is
        // null.
        return _baseModelObject.hashCode();
    }

    /**
     * Query the base model object.
     * @return base model object
     */
    public BaseModelObject getBaseModelObject()
    {
        return _baseModelObject;
    }
    /**
     * Assign base model object.
     * @param baseObject  assign base object
     */
    public void setBaseModelObject(BaseModelObject baseObject)
    {
        _baseModelObject = baseObject;
    }
    /**
     * Query the user object.
     * @return user object
     */
    public Object getUserObject()
    {
        return _userObject;
    }

    /**
     * Assign user object reference.
     * @param userObject   Associate user object with model object.
     */
    public void setUserObject(Object userObject)
    {
        _userObject = userObject;
    }

    /**
     * Return true if model oject is present
     * @return true if present
     */
    public boolean isPresent()
    {
        return _baseModelObject == null ? false : _baseModelObject.isPresent();
    }

    /**
     * Set model object present attribute.
     * @param present true if present
     */
    public void setPresent(boolean present)
    {
        if (_baseModelObject== null)
            return;

        isPresent();
        _baseModelObject.setPresent(present);

        // The old value is assumed to be the opposite of present. The event is queued even when
        // the value did not change.
        addPropertyChangeEvent(new PropertyChangeEvent(this, "isPresent", !present, present));
    }

    /**
     * Add property change event for posting to listeners.
     * @param propertyChangeEvent  add property event
     */
    public void addPropertyChangeEvent( PropertyChangeEvent propertyChangeEvent)
    {
        // The first non-null owner wins, in the order data center, fabric, LAN. With no owner the
        // event is dropped.
        if (getDataCenter() != null)
            getDataCenter().addPropertyChangeEvent(propertyChangeEvent);
        else  if (getFabric() != null)
            getFabric().addPropertyChangeEvent(propertyChangeEvent);
        else  if (getLan() != null)
            getLan().addPropertyChangeEvent(propertyChangeEvent);
    }

    /**
     * Fire all property events in buffer queue.
     */
    public void firePropertyChangeEvents()
    {
        // Must use the same owner order as addPropertyChangeEvent, so that the domain which queued
        // the events also fires them.
        if (getDataCenter() != null)
            getDataCenter().firePropertyChangeEvents();
        else  if (getFabric() != null)
            getFabric().firePropertyChangeEvents();
        else  if (getLan() != null)
            getLan().firePropertyChangeEvents();
    }
    /**
     * Return true on a minor alarm.
     * @return  false
     */
    public boolean isMinorAlarm()
    {
        return false;
    }

    /**
     * Set last scan timestamp.
     * @param scanTime  scan time stamp
     */
    public void setLastScanTime(long scanTime)
    {
        if (_baseModelObject != null)
            _baseModelObject.setLastScanTime(scanTime);
    }

    /**
     * returns the stringComparison of two AbstractModelObject objects as an Integer
     * @param  obj0 base instance
     * @param  obj1 obj to compare with base instance
     * @return stringComparison of the to instances according to their baseModelObjects
     * @see java.lang.Comparable#compareTo(Object)
     */
    public int compare(Object obj0, Object obj1)
    {
        if (obj0 == obj1)
            return 0;
        if (obj0 == null)
            return -1;
        if (obj1 == null)
            return 1;

        // Both arguments must be AbstractModelObject and obj0 must have a base object. A null
        // argument sorts first.
        return ((AbstractModelObject) obj0)._baseModelObject.compare(((AbstractModelObject) obj0)._baseModelObject, ((AbstractModelObject) obj1)._baseModelObject);
    }
    /**
     * returns the stringComparison of two @ModelObject objects as an Integer
     * @param  o object to compare with
     * @see java.lang.Comparable#compareTo(Object)
     * @return stringComparison of the to instances according to their baseModelObjects
     */
    public int compareTo(Object o)
    {
        if (this == o)
            return 0;
        // A null or baseless argument sorts before this object, and a baseless this sorts before
        // the argument.
        if ((o == null) || ((AbstractModelObject) o)._baseModelObject == null)
            return 1;

        if (_baseModelObject == null)
            return -1;

        return compare(this, (AbstractModelObject) o);
    }

    /**
     * Return true if this is a Fibre Channel object.
     */
    public boolean isFcObject()
    {
        // Defaults to Fibre Channel; Ethernet and FCoE subclasses override these flags.
        return true;
    }

    public boolean isEthObject()
    {
        return false;
    }

    public boolean isFcoeObject()
    {
        return false;
    }

}

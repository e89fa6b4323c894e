/*
 * Base for network model objects that answers most questions by delegating to the BaseModelObject
 * that subclasses return from getBaseObject. Identity, hashing, ordering and text all come from
 * that base object or its primary key. Scan times and property changes are routed by object kind:
 * Fibre Channel objects go through the fabric from getFabric, Ethernet objects through the LAN
 * from getLan, and objects of neither kind are left alone.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

import org.apache.log4j.Level;

/**
 * The base implementation for all fabric object (e.g. switches, interfaces etc). The class provides common implementation for all network
 * objects. Typically many of the utility methods are implemented by delegating the work to a corresponding instance of the object
 * snapshot (e.g. {@link BaseModelObject}.
 */
public abstract class AbstractModelObjectImpl extends AbstractDBObjectImpl implements Comparator, Comparable {    
    
    protected AbstractModelObjectImpl() {
    }

    public abstract FabricImpl getFabric();
    public LanImpl getLan() {
        // The LAN is looked up with a null argument, not with any value taken from this object.
        return DCManager.getInstance().findLan(null);
    }
    public abstract BaseModelObject getBaseObject();

    public PKIf getPK() {
        return getBaseObject().getPK();
    }
    
    public long getLastScanTime() {
        return getBaseObject().getLastScanTime();
    }

    /**
     * Copies the container's last scan time onto the base object; if the fabric or LAN is null,
     * the stored time stays as it was.
     */
    public void syncLastScanTime() {
        if(getBaseObject().isFcObject()) {
            if(getFabric() == null) {
                return;
            }
            getBaseObject().setLastScanTime(getFabric().getLastScanTime());
        } else if(getBaseObject().isEthObject()) {
            LanImpl lan = getLan();
            if(lan != null) {
                getBaseObject().setLastScanTime(lan.getLastScanTime());
            }
        }
    }
    
    public boolean isPresent() {
        return getBaseObject().isPresent();
    }

    public abstract boolean setPresent(boolean present);

    public boolean hasDisappeared(long lastScanTime) {
        return getBaseObject().hasDisappeared(lastScanTime);
    }
    
    public boolean hasReappeared(long lastScanTime) {
        return getBaseObject().hasReappeared(lastScanTime);
    }
    
    
    public String getStatus() {
        if(!getBaseObject().isPresent()) {
            // The last scan time is wrapped in a Date, so it is read as milliseconds since the
            // epoch and then formatted with the SNMP date format.
            return "Last seen " + SnmpTimeticks.getDateFormat().format(new Date(getBaseObject().getLastScanTime()));
        } else {
            return "ok";
        }
    }
    
    public String getDetails() {
        return toString();
    }
    
    public boolean isMinorAlarm() {
        // TODO Implement this
        return false;
    }

    /**
     * Two model objects are equal when their base objects are equal, and hashCode below delegates
     * to the same base object, so equal objects always hash alike.
     */
    public boolean equals(Object x) {
        if (x == this) {
            return true;
        }
        if (x != null && (x instanceof AbstractModelObjectImpl)) {
            return ((AbstractModelObjectImpl) x).getBaseObject().equals(this.getBaseObject());
        }
        return false;
    }

    public int hashCode() {
        return this.getBaseObject().hashCode();
    }

    /**
     * Orders by primary key through the first key's compare method. Both arguments must be
     * AbstractModelObjectImpl instances or the casts throw ClassCastException. An object compared
     * with itself returns 0 without reading any key.
     */
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }

        PKIf key1 = ((AbstractModelObjectImpl) o1).getPK();
        PKIf key2 = ((AbstractModelObjectImpl) o2).getPK();
        return key1.compare(key1, key2);
    }

    public int compareTo(Object o) {
        return compare(this, o);
    }

    public String toString() {
        return this.getBaseObject().toString();
    }
    
    /**
     * Forwards a property change, keyed by this object's primary key, to the owning fabric or LAN.
     * When that container is missing, the change is dropped and only a debug message is written.
     */
    protected void propertyChanged(short propId, Serializable oldValue, Serializable newValue) {
        if(getBaseObject().isFcObject()) {
            FabricImpl f = getFabric();
            if(f != null) {
                f.modelObjectChanged(getPK(), propId, oldValue, newValue);
            } else {
                if (SanManager._Logger.isDebugEnabled()) {
                    SanManager._Logger.debug(this + " cannot find a fabric to notify property change:" + propId);
                }
            }
        } else if(getBaseObject().isEthObject()) {
            LanImpl lan = getLan();
            if(lan != null) {
                lan.modelObjectChanged(getPK(), propId, oldValue, newValue);
            } else {
                if (SanManager._Logger.isDebugEnabled()) {
                    DCManager._Tracer.log(Level.DEBUG, this + " cannot find a lan to notify property change:" + propId);
                }
            }
        }
        
    }

}

/*
 * Base for model objects, taking equality, hashing, ordering and toString from the subclass's
 * getPK. sync copies the last scan time and presence flag, which hasDisappeared and hasReappeared
 * compare with a scan time. The modified and flushed flags are transient, so they are not
 * serialized, and clear() resets both.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;
import java.util.Comparator;

public abstract class BaseModelObject implements Serializable, Comparator, Comparable {

    static final long serialVersionUID = 1L;
    
    protected long _lastScanTime;
    protected boolean _isPresent = true;
    
    /**
     * Transient, so a deserialized object starts with both flags false.
     */
    protected transient boolean _isModified = false;
    protected transient boolean _isFlushed = false;
    
    public abstract PKIf getPK();
        
    @Override
    public int hashCode() {
        return getPK().hashCode();
    }

    @Override
    public boolean equals(Object x) {
        // Equality is by key only; objects of different subclasses with equal keys count as equal.
        if (x == this) {
            return true;
        }

        // Asumption - x is of same sub class as this. Otherwise there can
        // be pk collisions. 
        if (x != null && x instanceof BaseModelObject) {
            return ( GenUtil.equals(((BaseModelObject) x).getPK(), getPK()) );
        } else {
            return false;
        }
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        
        if( o1 == o2 ) return 0; // optimization
        
        // Both arguments must be BaseModelObject or the casts throw ClassCastException; ordering
        // is left to the first key's compare.
        PKIf key1 = ((BaseModelObject)o1).getPK();
        PKIf key2 = ((BaseModelObject)o2).getPK();
        
        // Assumption: both are of same type
        return key1.compare(key1, key2) ;
    }
    
    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }
    
    @Override
    public String toString() {
        return getPK().toString();
    }
    
    public void sync(BaseModelObject baseObj) {
        
        _lastScanTime = baseObj._lastScanTime;
        _isPresent = baseObj._isPresent;
        
        //Note: cannot copy pkey from other objects
    }
    
    public long getLastScanTime() {
        return _lastScanTime;
    }
    
    public void setLastScanTime(long lastScanTime) {
        _lastScanTime = lastScanTime;
    }
    
    public boolean isPresent() {
        return _isPresent;
    }

    public void setPresent(boolean present){
        _isPresent = present;
    }

    public boolean hasDisappeared(long inScanTime) {
        // Seen before this scan, e.g. last scan 100 checked against scan 200 gives true.
        return (_lastScanTime < inScanTime);
    }

    public boolean hasReappeared(long inScanTime) {
        // True only when the object was stamped in exactly this scan.
        return (inScanTime == _lastScanTime);
    }
    
    public boolean isModified() {
        return _isModified;
    }
    
    public void setModified(boolean modified) {
        // Only clear() sets the flag back to false; this method leaves it true whatever argument
        // is passed.
        if( !_isModified ) {
            _isModified = true;
        }
    }
    
    public boolean isFlushed() {
        return _isFlushed;
    }
    
    public void setFlushed(boolean flushed) {
        _isFlushed = flushed;
    }
    
    public void clear() {
        _isModified = false;
        _isFlushed = false;
    }
    
    /**
     * Defaults to FC; the Ethernet link base overrides both checks.
     */
    public boolean isFcObject() {
        return true;
    }
    
    public boolean isEthObject() {
    	return false;
    }
}

package com.cisco.dcbu.sm.common.dto;

import java.io.Serializable;

/**
 * This class is used to store Lun related information: index, serial number, capacity and OS.
 */
public final class Lun implements Serializable {
    static final long serialVersionUID = 1L;

    public final short _lunIndex;
    public final String _lunSrNum;
    public final long _capacity;
    public final LunDiscOS _os;
    
    public Lun(short lunIndex, String lunSrNum, long capacity, LunDiscOS os) {
        _lunIndex = lunIndex;
        _lunSrNum = lunSrNum.trim();
        _capacity = capacity;
        _os = os;
    }
    
    /**
     * Returns the capacity for this storage resource
     */
    public long getCapacity() {
        return _capacity;
    }
    
    /** Returns lun index. **/
    public short getIndex() {
        return _lunIndex;
    }
    
    /** Returns the serial number of lun. **/ 
    public String getSerialNum() {
        return _lunSrNum;
    }
    
    /** Returns the os of lun. **/
    public LunDiscOS getOS() {
        return _os;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        
        if ((obj == null) || !(obj instanceof Lun)) {
            return false;
        }
        
        Lun otherLun = (Lun)obj;
        
        return ((otherLun._lunIndex == _lunIndex)
                && (otherLun._capacity == _capacity)
                && otherLun._lunSrNum.equals(_lunSrNum)
                && (otherLun._os == _os));
    }

    @Override
    public int hashCode() {
        return _lunIndex ^ (int)_capacity ^ _lunSrNum.hashCode() ^ _os.hashCode();
    }
    
    @Override
    public String toString() {
        return "LunId=" + _lunIndex + 
               ", Capacity=" + _capacity + 
               ", SerialNum=" + _lunSrNum +
               ", OS=" + _os.toString(); 
    }
}

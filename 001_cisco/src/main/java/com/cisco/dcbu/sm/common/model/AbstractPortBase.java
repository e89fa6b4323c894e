/*
 * Holds the state shared by switch port models, keyed by a non-null switch-port key whose ifindex
 * is the port's ifIndex. Each setter compares against the current value and marks the object
 * modified only when it differs, so the flag records a real change since the last clear(). sync
 * copies name, type, speed, oper mode and trunk mode, but not admin status, oper status or display
 * name. getIfOperStatusCause derives a cause code from the interface type, admin status and oper
 * status.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKeyIf;

public abstract class AbstractPortBase<E extends SwitchIntKeyIf, T extends PKIf> extends BaseModelObject implements PortIf<E, T> {

    static final long serialVersionUID = 1L;

    /**
     * Values held in _ifOperMode; -1 there means not yet set.
     */
    public static final int Up_Mode = 1;
    public static final int Down_Mode = 2;
    public static final int Unknown_Mode = 4;
    public static final int NotPresent_Mode = 6;
    
    public static final short STATUS_UP = 1;         // as per ifOperStatus
    public static final short STATUS_DOWN = 2;       // as per ifOperStatus
    public static final short STATUS_TESTING = 3;    // as per ifOperStatus
    public static final short STATUS_UNKNOWN = 4;    // as per ifOperStatus
    public static final short STATUS_DORMANT = 5;    // as per ifOperStatus
    public static final short STATUS_NOTPRESENT = 6; // as per ifOperStatus
    public static final short STATUS_LOWERLAYERDOWN = 7; // as per ifOperStatus
    
    public static final String Unknown_Name = "unknown";

    protected final E _pkey;
    protected String _ifname;         
    protected int _ifType = -1;
    protected long _ifSpeed = -1;
    protected int _ifOperMode = -1;   // One of Up_Mode ...Unknown_Mode
    /**
     * Stays -1 until setIfAdminStatus is called, since sync does not copy it.
     */
    protected short _ifAdminStatus = -1; // as per ifAdminStatus - initially unknown
    protected short _ifOperStatus;       // as per ifOperStatus
    protected byte _trunkMode;
    protected String _displayName = null;   // user set name

    public AbstractPortBase(E pkey) {
        if (pkey == null) {
            // Rejecting null here lets getPK, hashCode, equals and getIfIndex use the key without
            // null checks.
            throw new IllegalArgumentException("Invaild switch port key:"+pkey);
        }
        _pkey = pkey;
    }

    public void sync(AbstractPortBase<E, T> port) {
        super.sync(port);
        
        _ifname = port._ifname;
        _ifType = port._ifType;
        _ifSpeed = port._ifSpeed;
        _ifOperMode = port._ifOperMode;
        
        _trunkMode = port._trunkMode;
        
    }

    @Override
    public PKIf getPK(){
        return _pkey;
    }
    
    @Override
    public E getSwitchPortPK() {
        return _pkey;
    }

    @Override
    abstract public T getSwitchPK();
    
    @Override
    public int getIfIndex() {
        return _pkey.getIfindex();
    }

    @Override
    public String getIfname() {
        return _ifname;
    }

    public void setIfname(String name) {
        
        // name can be null here
        boolean changed = !GenUtil.equals(_ifname, name);
        // Equal names, including two nulls, leave the modified flag untouched.
        if( changed ) {
        	setModified(true);
            _ifname = name;
        }
    }

    public long getIfSpeed() {
        return _ifSpeed;
    }

    public void setIfSpeed(long speed) {
        
        if( _ifSpeed != speed ) {
            _ifSpeed = speed;
            setModified(true);
        }
    }

    public int getIfType() {
        return _ifType;
    }

    public void setIfType(int ifType) {
        if( _ifType != ifType ) {
        	setModified(true);
            _ifType = ifType;
        }
    }

    
    
    @Override
    public int getIfOperMode() {
        return _ifOperMode;
    }

    public void setIfOperMode(int operMode) {
        if( _ifOperMode != operMode ) {
            setModified(true);
            _ifOperMode = operMode;
        }
    }
    
    public void setIfAdminStatus(short adminStatus) {
        if (_ifAdminStatus != adminStatus) {
        	setModified(true);
        	_ifAdminStatus = adminStatus;
        }
    }

    public short getIfAdminStatus() {
        return _ifAdminStatus;
    }
    
    public void setIfOperStatus(short opStatus) {
    	if(_ifOperStatus != opStatus) {
    		setModified(true);
    		_ifOperStatus = opStatus;
    	}
    }

    public short getIfOPerStatus() {
        return _ifOperStatus;
    }
    
    public byte getTrunkMode() {
    	return _trunkMode;
    }
    
    public void setTrunkMode(byte mode) {
    	if (_trunkMode != mode) {
    		setModified(true);
    		_trunkMode = mode;
    	}
    }
    
    public void setDisplayName(String name) {
    	boolean changed = !GenUtil.equals(_displayName, name);
    	if( changed ){
    		_displayName = name;
    		// Sets the flag directly, the same effect as setModified(true).
    		_isModified = true;
    	}
    }
    
    public String getDisplayName() {
    	return _displayName;
    }
    
    /**
     * Returns -1 here; getIfOperStatusCause returns this value for ports of ifType 56.
     */
    public short getOperStatusCause() {
        return -1;
    }
    
    /**
     * Type 56 is checked first and returns getOperStatusCause(). Otherwise admin status 2 gives 12
     * whatever the oper status; admin 1 with oper 1 gives 2; admin 1 with any other oper status
     * gives 7. Every other admin status, including the initial -1, gives 2.
     */
    public short getIfOperStatusCause(){
    	if (getIfType() == 56) {
    		return getOperStatusCause();
    	}
    	if (getIfAdminStatus() == 2)  
            return 12;
    		
    	if (getIfAdminStatus() == 1 && getIfOPerStatus() == 1)     
            return 2;
    			
    		else if (getIfAdminStatus() == 1 && getIfOPerStatus() != 1) {
    	       return 7;  //ifOperStatusDown
    		}
    	        
    	return 2;
    		
    }

}

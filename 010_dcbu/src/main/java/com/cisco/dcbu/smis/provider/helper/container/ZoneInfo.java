package com.cisco.dcbu.smis.provider.helper.container;

import com.cisco.dcbu.smis.jaxws.ep.VsanKey;
import com.cisco.dcbu.smis.jaxws.ep.WwnKey;
import com.cisco.dcbu.smis.jaxws.ep.Zone;

/**
 * A Zone can be Inactive Zone that means it is Zone within ZoneSet that may not be active
 * or it is an enforced Zone that belongs to the active ZoneSet but resides directly on switch
 * in "Enforced Zoning" state
 * 
 */

public class ZoneInfo {
    
    private VsanKey _vkey;
    private WwnKey _skey;
    private Zone _zone;
    /**
     * The three-argument constructor leaves this false and records a switch key. The two-argument
     * one sets it true and leaves the switch key null.
     */
    private boolean _enforced = false;
    
    public ZoneInfo(VsanKey vk, WwnKey sk, Zone zone){
        _vkey = vk;
        _skey = sk; 
        _zone = zone;       
    }
    
    public ZoneInfo(VsanKey vk, Zone zone){
        _vkey = vk;
        _zone = zone;
        _enforced = true;
    }
    
    public boolean getEnforcedFlag(){
        return _enforced;
    }
    
    public VsanKey getVsanKey(){
        return _vkey;
    }
    
    /**
     * Null for enforced zones, which are built without a switch key.
     */
    public WwnKey getSwitchKey(){
        return _skey;
    }
    public Zone getZone(){
        return _zone;
    }
    
    public String toString(){
        String zoneInfo = "";
        
        // Both the VSAN key and the zone are needed for the detailed label. Otherwise the identity
        // string is used.
        if ((_vkey != null ) && (_zone != null) ){
            if (_enforced){
             zoneInfo = "ZoneInfo: Enforced flag- true, VSan-" + _vkey.getVsanID() + ", Zone-" + _zone.getName() + ", IsActive-" + _zone.isActive();
            }
            else {
             zoneInfo = "ZoneInfo: Enforced flag- false, VSan-" + _vkey.getVsanID() + ", Zone-" + _zone.getName() + ", IsActive-" + _zone.isActive();
            }
        }
        else{
            zoneInfo = "ZoneInfo: _vkey is null or _zone is null:"+super.toString();
        }       
        return zoneInfo;
    }
}

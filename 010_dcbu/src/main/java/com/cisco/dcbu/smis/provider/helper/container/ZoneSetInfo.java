/*
 * Carries a zone set together with its VSAN key, and optionally a WWN, until it is attached to a
 * system. The constructor decides the enforced flag. The three-argument form leaves it false and
 * records the WWN. The two-argument form sets it true and leaves the WWN null, so getWwn must be
 * null-checked for enforced entries.
 */
package com.cisco.dcbu.smis.provider.helper.container;

import com.cisco.dcbu.smis.jaxws.ep.VsanKey;
import com.cisco.dcbu.smis.jaxws.ep.Wwn;
import com.cisco.dcbu.smis.jaxws.ep.ZoneSet;

/**
 * ZoneSet Info contains VSanKey and wwn and zoneset temporarily before associating zoneset with systems.
 *  
 */
public class ZoneSetInfo {

    private VsanKey vsankey;
    private Wwn wwn; 
    private ZoneSet zoneset;
    private boolean _enforced = false;
    
    public ZoneSetInfo(VsanKey vk, Wwn wk, ZoneSet zs) {
        vsankey = vk;
        wwn = wk;
        zoneset = zs; 
    }
    
    public ZoneSetInfo(VsanKey vk, ZoneSet zs) {
        vsankey = vk;
        zoneset = zs;
        _enforced = true;
    }
    
    public boolean getEnforcedFlag(){
        return _enforced;
    }
    
    public VsanKey getVsanKey(){   	
        return vsankey;        
    }
    
    public Wwn getWwn(){   	
        return wwn;        
    }
    
    public ZoneSet getZoneSet(){   	
        return zoneset;        
    }
    
    @Override
    public String toString(){
        String zoneSetInfo = "";
        
        // Both the key and the zone set are needed for the detailed label; otherwise
        // Object.toString identifies the instance. The enforced flag changes only the printed true
        // or false.
        if ((vsankey != null ) && (zoneset != null) ){
            if (_enforced) {
                zoneSetInfo = "ZoneInfo: Enforced flag- true, VSan-" + vsankey.getVsanID() + ", ZoneSet-" + zoneset.getName() + ", IsActive-" + zoneset.isActive();
            }
            else {
                zoneSetInfo = "ZoneInfo: Enforced flag- false, VSan-" + vsankey.getVsanID() + ", ZoneSet-" + zoneset.getName() + ", IsActive-" + zoneset.isActive();
            }
        }
        else{
            zoneSetInfo = "ZoneInfo: vsankey is null or zoneset is null:"+super.toString();
        }        
        return zoneSetInfo;
    }    
}

/*
 * Picks the map icon for a storage node built from an end port, whose model may be that end port
 * or an enclosure. A virtualized end port, or an enclosure with at least one member that has a
 * base model object and is virtualized, gets the virtual icon; anything else gets the plain
 * storage icon.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.util.ArrayList;

public class StorageNode extends PlatformNode {

     private static final String ICON_NAME = "database26.gif" ;
     private static final String KUBRICK_ICON_NAME = "Device_fibre_channel_disk_subsystem_3028_" ;     
     private static final String VIRTUAL_ICON_NAME = "database26-virtual.gif";
     private static final String DEVICE_TYPE = "Storage";
     
     public StorageNode(EndPort ep) {
        super(ep);
    }

    public String getDeviceType() {
        return DEVICE_TYPE;
    }
    
    @Override
    public String getIconName() {
    	AbstractModelObject obj = (AbstractModelObject)getModel();
    	// A null model or a model of another type falls through to the plain icon.
    	if(obj != null){	   		
    		if(obj instanceof EndPort){
    			if(((EndPort)obj).isVirtualized()){
    				return VIRTUAL_ICON_NAME;
    			}
    		}else if(obj instanceof Enclosure){
    			ArrayList eplist = ((Enclosure)obj).getMembers();
    			if(eplist != null){    				
	    			// Returns on the first matching member; null members are skipped.
	    			for(int i=0; i<eplist.size(); i++){
	    				EndPort ep = (EndPort)eplist.get(i);
	    				if(ep != null){	    					
	    					if(ep.getBaseModelObject() != null && ep.isVirtualized()){
	    						return VIRTUAL_ICON_NAME;
	    					}
	    				}
	    			}
    			}
    		} 
    	}
        return ICON_NAME ;
    }
    
	@Override
	public String getKubrickIconName() { return KUBRICK_ICON_NAME ; }
}

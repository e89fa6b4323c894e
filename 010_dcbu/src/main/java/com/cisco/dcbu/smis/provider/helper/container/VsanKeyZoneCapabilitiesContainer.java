/*
 * Holds the zone capabilities of either a VSAN key or a fabric while enumeration is under way. The
 * constructor chosen decides which of the two owners is set, and the other stays null. Callers
 * read the owner back through getVsanKey or getFabric and must check for null. toString uses the
 * same test to label the entry.
 */
package com.cisco.dcbu.smis.provider.helper.container;

import com.cisco.dcbu.smis.jaxws.ep.Fabric;
import com.cisco.dcbu.smis.jaxws.ep.VsanKey;
import com.cisco.dcbu.smis.jaxws.ep.ZoneCapabilities;

/*
 * Container that holds Fabric and ZoneCapabilities temporarily during enumeration.
 * 
 * @param fabric is Fabric object.
 * @param vsankey is VsanKey objects.
 * @param zonecap is ZoneCapabilities object associated with fabric or VsanKey
 *        
 */
public class VsanKeyZoneCapabilitiesContainer {

    private VsanKey vsankey;
    private ZoneCapabilities zonecap;
    private Fabric fabric;
    
    public VsanKeyZoneCapabilitiesContainer(VsanKey vk, ZoneCapabilities zc) {    	
        vsankey = vk;
        zonecap = zc;        
    }
    
    public VsanKeyZoneCapabilitiesContainer(Fabric fk, ZoneCapabilities zc) {    	
        this.fabric = fk;
        zonecap = zc;        
    }
    
    public Fabric getFabric() {
    	return this.fabric;
    }
    
    public VsanKey getVsanKey() {    	
        return vsankey;        
    }
       
    public ZoneCapabilities getZoneCapabilities() {    	
        return zonecap;        
    }
    
    public String toString(){
        String vsanKeyZoneCapabilitiesContainer = "";
        
        // Fabric is tested first, but no constructor sets both owners. The last branch is reached
        // only when the owner argument itself was null.
        if (fabric != null){
            vsanKeyZoneCapabilitiesContainer = "VsanKeyZoneCapabilitiesContainer: Fabric " +fabric.getSeedSwWwn().getValue();
        }
        else if (vsankey!=null){
            vsanKeyZoneCapabilitiesContainer = "VsanKeyZoneCapabilitiesContainer: VSAN " +vsankey.getVsanID();
        }
        else{
            vsanKeyZoneCapabilitiesContainer = "VsanKeyZoneCapabilitiesContainer: "+super.toString();
        } 
        
        return vsanKeyZoneCapabilitiesContainer; 
    }
}

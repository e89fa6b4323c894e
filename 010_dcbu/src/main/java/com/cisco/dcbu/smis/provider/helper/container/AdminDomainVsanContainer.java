package com.cisco.dcbu.smis.provider.helper.container;

import com.cisco.dcbu.smis.jaxws.ep.Fabric;
import com.cisco.dcbu.smis.jaxws.ep.Vsan;

/*
 * Temporary Container used for AdminDomainHelper.
 * This is need temporarily as System is not available 
 * at when we associate fabric and vsan.
 * 
 * @param fabric is Fabric object.
 * @param vsan is vsan object associated with fabric.
 *        
 */
public class AdminDomainVsanContainer {
    
    private Fabric fabric;
    private Vsan vsan;
    
    public AdminDomainVsanContainer(Fabric fab, Vsan vs) {
        this.fabric = fab;
        this.vsan= vs;
    }
    
    public Fabric getFabric() {
        return fabric;
    }
    
    public Vsan getVsan() {
        return vsan;
    }
    
    @Override
    public String toString() {
        String name = null;
        // When no fabric is set, the label is built from the vsan key's port WWN, so at least one
        // of the two constructor arguments must be non-null.
        if (fabric == null)
            name = "AdminDomainVsanContainer : " + vsan.getKey().getPWwn().getValue();
        else if (fabric != null)
            name = "AdminDomainVsanContainer : " + fabric.getFabricKey().getName();
        else
            name = this.toString();
        return name;
    }
}

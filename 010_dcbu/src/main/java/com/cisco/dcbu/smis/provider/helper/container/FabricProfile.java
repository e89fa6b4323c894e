/*
 * Holds no state or behaviour; only a no-argument constructor exists.
 */
package com.cisco.dcbu.smis.provider.helper.container;

public class FabricProfile {
    
    public FabricProfile() {        
    }
    
}

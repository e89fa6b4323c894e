/*
 * Interface tab that reuses all base tab behaviour and differs only in the code its constructor
 * passes.
 */
package com.cisco.dcbu.portland.sm.client.gui.intface;

import com.cisco.dcbu.sm.client.gui.intface.InterfaceBaseTab;

public class InterfaceFCVSIFTab extends InterfaceBaseTab {
    
    /**
     * Static, so one slot is shared by every instance of this class; starts null.
     */
    static InterfaceFCVSIFTab _Instance = null;
    
    
    public InterfaceFCVSIFTab() {
        // interface type code for this tab
        super(8);
    }

}

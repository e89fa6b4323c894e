/*
 * Lists four discovery progress states, each with a one-based code and display text.
 */
package com.cisco.dcbu.sm.common.dto;

public enum DiscoveryState {
	
	STARTED			(1),
	TOPO_FINISHED	(2),
	ALL_FINISHED	(3),
	FAILED			(4);
	
    private byte _state;
    
    
    // *** -----------------------------------------------------
    //If you change the values here - please change the contants below
    // *** -----------------------------------------------------
    static final String _StringTable[] = {"started","topology finished","all finished","failed"};
    
    DiscoveryState(int value)
    {
         _state = (byte)value;;  
    } 
           
    public byte value()
    {
        return _state;
    }
    
    public String toString()
    {
         // A code of 1 to 4 indexes the table at code minus 1, so the table order must match the
         // declaration order.
         return _StringTable[(_state-1)];
    }
    
}

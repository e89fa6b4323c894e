package com.cisco.dcbu.lib.mds;

/**
 * NexusEntity variant whose module phyIndex range is 1 to 2.
 */
class NexusEntityV30Less extends NexusEntity {
	
	/**
	 * Only the module range changes, to 1 through 2; every other index is inherited.
	 */
	NexusEntityV30Less() {
		Module_PhyIndex = 0x00000001;
		Module_PhyIndex_Max = 0x00000002;
		
	}

}

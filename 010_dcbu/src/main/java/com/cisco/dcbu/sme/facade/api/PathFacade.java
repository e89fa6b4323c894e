/*
 * Declares path lookups between given initiators and targets: the disk lookup also takes a serial
 * number, the tape lookup takes only the two lists, and sendITNexusClear takes just the context.
 */
package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.DiskDiscoveryInfo;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeDiscoveryInfo;
import com.cisco.dcbu.sme.common.Target;

import java.util.ArrayList;

public interface PathFacade {

		DiskDiscoveryInfo getPathsByHostandTargetsforDisks(SMEContext context,
				String serialNumber, ArrayList<Initiator> intiators, ArrayList<Target> targets);
		
		TapeDiscoveryInfo getPathsByHostandTargetsforTapeDevices(SMEContext context, ArrayList<Initiator> intiators,ArrayList<Target> targets);

		void sendITNexusClear(SMEContext context);
	
}

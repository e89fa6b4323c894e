/*
 * Defines remote path discovery: given initiators and targets, one method returns disk discovery
 * info and the other returns tape discovery info. sendITNexusClear takes only a context and
 * returns nothing.
 */
package com.cisco.dcbu.sme.ejb.api;

import com.cisco.dcbu.sme.common.DiskDiscoveryInfo;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeDiscoveryInfo;
import com.cisco.dcbu.sme.common.Target;

import java.util.ArrayList;

import javax.ejb.Remote;

@Remote
public interface PathMgr {
	public DiskDiscoveryInfo getPathsByHostandTargetsforDisks(SMEContext c, ArrayList<Initiator> initiators, ArrayList<Target> targets);

	public TapeDiscoveryInfo getPathsByHostandTargetsforTapeDevices(SMEContext c, ArrayList<Initiator> initiators, ArrayList<Target> targets);

	public void sendITNexusClear(SMEContext c);
}

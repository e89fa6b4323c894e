/*
 * Callbacks for lunDiscovered: one takes a Fabric; the other takes a Switch with start and
 * complete flags, a sequence number and a total.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

public interface LunDiscListenerIf {
	public void lunDiscovered(Fabric fab);
	public void lunDiscovered(Switch sw, boolean complete, boolean start, int seqNum, int total);
}

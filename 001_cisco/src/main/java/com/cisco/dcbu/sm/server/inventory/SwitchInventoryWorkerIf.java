/*
 * Contract for a per-switch inventory poller run as a Runnable, with discovery flags and stop
 * control.
 */
package com.cisco.dcbu.sm.server.inventory;

public interface SwitchInventoryWorkerIf extends Runnable
{
	boolean isDiscovering();
	
	boolean discover();

	void setDiscFlag(int flag);

	void resetDiscFlag(int flag);

	boolean isDiscFlagSet(int flag);

	void stop();
}

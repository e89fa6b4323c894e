package com.cisco.dcbu.lib.serviceconf;

import java.util.EventListener;

/**
 * This interface serves to support notifications to 
 * registered listeners each time a service's state
 * changes.
 */
public interface ServiceListenerIf extends EventListener
{
	public void stateChanged(String name, int oldState, int newState);
}

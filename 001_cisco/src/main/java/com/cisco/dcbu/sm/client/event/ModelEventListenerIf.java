/*
 * Contract for listeners that are handed each ModelEvent through eventReceived.
 */
package com.cisco.dcbu.sm.client.event;

import com.cisco.dcbu.sm.common.event.ModelEvent;

import java.util.EventListener;

public interface ModelEventListenerIf extends EventListener
{
	public void eventReceived(ModelEvent evt);
}

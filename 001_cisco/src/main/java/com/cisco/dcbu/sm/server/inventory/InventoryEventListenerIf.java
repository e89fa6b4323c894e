package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;

/**
 * Interface for external inventory event listeners. External entities
 * can receive inventory change events by implementing this interface.
 */
public interface InventoryEventListenerIf {
	
	/**
	 * This method is called when a inventory change has occurred
	 * with respect to a particular switch. 
	 */
	void inventoryEntityChanged(InventoryChangeEvent event);
}

package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * Base class for other Inventory nodes.
 */
class InventoryTreeNode<E extends PKIf> {

	/**
	 * Key of the switch that owns this node, passed to every component it creates.
	 */
	protected E _swPK;
	
	InventoryTreeNode(E swPK) {
        _swPK = swPK;
    }

}

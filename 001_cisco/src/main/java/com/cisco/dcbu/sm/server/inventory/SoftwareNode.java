/*
 * Software inventory node for a switch, keyed by the switch's WwnKey.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.sm.common.type.WwnKey;

class SoftwareNode extends InventoryTreeNode<WwnKey>
{
	SoftwareNode(WwnKey swPK)
	{
		super(swPK);
	}
}

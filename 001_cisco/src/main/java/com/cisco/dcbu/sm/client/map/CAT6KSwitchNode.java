/*
 * Adds nothing to CATSwitchNode: it wraps an EthSwitch and keeps the inherited icon names and icon
 * height unchanged.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.EthSwitch;

public class CAT6KSwitchNode extends CATSwitchNode {

	public CAT6KSwitchNode(EthSwitch sw)
	{
		super(sw);
	}
}

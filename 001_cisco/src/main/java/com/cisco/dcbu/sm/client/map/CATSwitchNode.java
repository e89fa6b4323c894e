/*
 * Gives Ethernet switch nodes a fixed icon pair: a classic GIF drawn 32 pixels high, or a Kubrick
 * base name drawn at the map's Kubrick size. DeviceNode.getRenderer turns that base name into
 * state-specific file paths, which is why it ends in an underscore.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.EthSwitch;

public class CATSwitchNode extends EthSwitchNode {
	private static final String ICON_NAME = "dc3.gif";
	private static final String KUBRICK_ICON_NAME = "Device_route_switch_processor_3037_";

	public CATSwitchNode(EthSwitch sw)
	{
		super(sw);
	}

	public int getDefaultIconHeight()
	{
		if(SmMap.isClassUseKubrickIcons()) return getKubrickSize();
		return 32;
	}

	public String getIconName()
	{
		return ICON_NAME;
	}

	public String getKubrickIconName()
	{
		return KUBRICK_ICON_NAME;
	}
}

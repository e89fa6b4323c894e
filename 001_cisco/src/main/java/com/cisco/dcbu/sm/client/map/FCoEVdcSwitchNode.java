/*
 * MDS switch node variant that overrides only icon selection. It uses a fixed icon name and a
 * 32-pixel height outside Kubrick mode, and the shared Kubrick size with a fixed Kubrick icon name
 * inside it. All other behaviour and menus come from MDSSwitchNode.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.Switch;

public class FCoEVdcSwitchNode extends MDSSwitchNode
{
    public FCoEVdcSwitchNode(
            Switch sw)
    {
        super(sw);
    }

    private static final String ICON_NAME = "n7k.gif";
    private static final String KUBRICK_ICON_NAME = "Device_virtual_nexus7000_3150_";

    /**
     * @return - the default icon height
     */
    public int getDefaultIconHeight()
    {
        // In Kubrick mode the size comes from the shared Kubrick setting instead of the fixed 32.
        if (SmMap.isClassUseKubrickIcons())
        {
            return getKubrickSize();
        }
        else
        {
            return  32;
        }
    }

    /**
     * @return - the floor icon name
     */
    public String getIconName()
    {
        return ICON_NAME;
    }

	public String getKubrickIconName()
	{
    	return KUBRICK_ICON_NAME;
	}

}

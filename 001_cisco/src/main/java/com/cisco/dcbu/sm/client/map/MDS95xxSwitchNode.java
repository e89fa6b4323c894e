package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.Switch;

/**
 * This class defines a switch node in the map.
 *
 * @see TopologyNode
 */
public class MDS95xxSwitchNode extends MDSSwitchNode
{
    private final static String ICON_NAME = "vegas.gif";
    private final static String KUBRICK_ICON_NAME = "Device_fibre_channel_director_3027_";

    /**
     * Construct the default switch node
     */
    public MDS95xxSwitchNode(Switch sw)
    {
        super(sw);
    }

    /**
     * Classic GIF is loaded at height 48, twice the MDS 9216's 24. Kubrick mode uses the shared
     * Kubrick size.
     */
    public int getDefaultIconHeight() {
        if (SmMap.isClassUseKubrickIcons()) {
            return getKubrickSize();
        }
        return 48;
    }

    public String getIconName() {
        return ICON_NAME;
    }

    public String getKubrickIconName() {
        return KUBRICK_ICON_NAME;
    }

}

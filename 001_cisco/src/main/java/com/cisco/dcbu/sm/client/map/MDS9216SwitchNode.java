package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.Switch;

/**
 * This class defines a switch node in the map.
 *
 * @see TopologyNode
 */
public class MDS9216SwitchNode extends MDSSwitchNode
{
    private final static String ICON_NAME = "mds9200.gif";
    private final static String KUBRICK_ICON_NAME = "Device_fibre_channel_fabric_switch_3029_";

    /**
     * Construct the default switch node
     */
    public MDS9216SwitchNode(Switch sw)
    {
        super(sw);
    }


    /**
     * Classic GIF is loaded at height 24. Kubrick mode uses the shared Kubrick size instead.
     */
    public int getDefaultIconHeight() {
        if (SmMap.isClassUseKubrickIcons()) {
            return getKubrickSize();
        }
        return 24;
    }

    public String getIconName() {
        return ICON_NAME;
    }

    public String getKubrickIconName() {
        return KUBRICK_ICON_NAME;
    }

}

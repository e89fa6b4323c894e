package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.EndPort;

/**
 * This class defines a mainframe host in the map.
 *
 * @see TopologyNode
 */
public class MainFrame extends HostNode
{
	private final static String ICON_NAME = "MainFrame.gif";
	private final static String KUBRICK_ICON_NAME = "Device_ibm_mainframe_3042_";
	private final static String DEVICE_TYPE = "MainFrame";

    /**
     * Construct the default end device node 
     */
    public MainFrame(EndPort plat)
    {
        super(plat);
    }


    /**
     * Classic mainframe GIF is loaded at height 22. Kubrick mode uses the shared Kubrick size.
     */
    public int getDefaultIconHeight() {
        if (SmMap.isClassUseKubrickIcons()) {
            return getKubrickSize();
        }
        return 22;
    }

    public String getDeviceType() {
        return DEVICE_TYPE;
    }
    public String getIconName() {
        return ICON_NAME;
    }

    public String getKubrickIconName() {
        return KUBRICK_ICON_NAME;
    }

}

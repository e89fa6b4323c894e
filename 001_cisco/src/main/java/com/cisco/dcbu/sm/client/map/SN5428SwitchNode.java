package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.Switch;

/**
 * The visual representation of an SN5428 storage router
 * on the storage network map.
 *
 */
public class SN5428SwitchNode extends SwitchNode
{
    private static final  String ICON_NAME       = "5428.gif";
    private static final  String KUBRICK_ICON_NAME  =  "Device_storage_router_3059_"; 

    public SN5428SwitchNode(Switch sw)
    {
        super(sw);
    }

    /**
     * Classic icons are 24 pixels high; when Kubrick icons are in use, the shared Kubrick size is
     * returned instead.
     */
    public int getDefaultIconHeight()
    {
	// If is classic UI return 24, else return kubrik size
	if ( SmMap.isClassUseKubrickIcons() ) {
	    return getKubrickSize();
	} else {
	    return 24;
	}
    }

    public String getIconName() { 
	return ICON_NAME; 
    }

    public String getKubrickIconName()  { 
	return  KUBRICK_ICON_NAME;
    }

}

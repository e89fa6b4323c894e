/*
 * Map node for a switch model, built on MDSSwitchNode, that uses UCS icons when its model is a UCS
 * Switch and renames the inherited Element Manager menu item.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.JMenuItem;

public class N5KSwitchNode extends MDSSwitchNode {

	private static final String ICON_NAME = "n5k.gif";
	private static final String UCS_ICON_NAME = "ucs_switch.gif";
	private static final String KUBRICK_ICON_NAME = "Device_nexus5000_3034_";
	private static final String KUBRICK_UCS_ICON_NAME = "Device_UCS_switch_3106_";
	private static final int ICON_HEIGHT = 18;
	public N5KSwitchNode(Switch sw) {
		super(sw);
	}

	/**
	 * Kubrick mode uses the shared Kubrick size; otherwise a UCS switch gets 36 (2 × 18) and any
	 * other model gets 18.
	 */
	public int getDefaultIconHeight() {
		if(SmMap.isClassUseKubrickIcons()) {
		    return getKubrickSize();
		} else if (getModel() != null && (getModel() instanceof Switch) && ((Switch)getModel()).isUCS()) {
			return 2 * ICON_HEIGHT;
		} else {
			return ICON_HEIGHT; 
		}
	}

	public String getIconName() {
		if (getModel() != null && (getModel() instanceof Switch) && ((Switch)getModel()).isUCS()) {
			return UCS_ICON_NAME;
		}
		return ICON_NAME; 
	}

	public String getKubrickIconName() { 
	    if (getModel() != null && (getModel() instanceof Switch) && ((Switch)getModel()).isUCS()) {
            return KUBRICK_UCS_ICON_NAME;
        }
	    return KUBRICK_ICON_NAME; 
	}
    
    /**
     * Copies the MDS items into an array two slots longer; the two extra slots stay null, which
     * initMenus treats as separator markers. If the copy throws, l is set to 0 and the rename
     * below is skipped.
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems) {
        if (_menuItems != null)
            return _menuItems;

        JMenuItem mi[] = MDSSwitchNode.getMenuItems(_menuItems);
        _menuItems = new JMenuItem[mi.length + 2];
        int l = mi.length;
        
        try {
            System.arraycopy(mi, 0, _menuItems, 0, l); 
        }  catch(Exception e) {
            l=0;
        }

        // change 'element manager' to 'device manager'
        for(int i=0; i<l; i++) {
            // Only the first matching item is renamed, and since the array holds references, the
            // renamed item is the same object the MDS builder returned.
            if(_menuItems[i]!=null && _menuItems[i].getText().equals("Element Manager")) {
                _menuItems[i].setText("Device Manager");
                break;
            }
        }

        return _menuItems;
    }
}

/*
 * Map node for an Ethernet switch that uses fixed Nexus 7000 icons and whose menu may gain a
 * cross-launch submenu. getMenuItems starts from the EthSwitchNode items and appends a separator
 * marker and a registry-supplied menu only when the client is not standalone and the controller
 * reports that the launch is possible.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.lic.CrossLaunchContextHelper;
import com.cisco.dcbu.sm.client.lic.menu.DCNMMenuRegistry;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthSwitch;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class N7KSwitchNode extends EthSwitchNode {

	private static final String ICON_NAME = "n7k.gif";
	private static final String KUBRICK_ICON_NAME = "Device_nexus7000_3035_";

	public N7KSwitchNode(EthSwitch sw) {
		super(sw);
	}

	/**
	 * Kubrick mode uses the shared Kubrick size; otherwise the height is a fixed 32.
	 */
	public int getDefaultIconHeight() {
	    if(SmMap.isClassUseKubrickIcons()) {
            return getKubrickSize();
	    }
	    return 32;
	}

	public String getIconName() {
		return ICON_NAME;
	}

    public String getKubrickIconName() { return KUBRICK_ICON_NAME; }

    public String getIpAddress() {
        // Requires an AbstractSwitch model; a null model makes this call throw.
        AbstractSwitch aSwitch = (AbstractSwitch) getModel();
        return aSwitch.getIpAddress();
    }
    
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems) {
        if (_menuItems != null)
            return _menuItems;

        JMenuItem mi[] = EthSwitchNode.getMenuItems(_menuItems);
        
        // The fm.standalone property is parsed case-insensitively, so "TRUE" also returns the
        // Ethernet items unchanged, and an unset property counts as false.
        if (Boolean.parseBoolean(System.getProperty("fm.standalone", "false"))) {
            return mi;
        }
        
        if (!ClientController.getInstance().isDcnmLaunchable()) {
            return mi;
        }

        // Leaves room for two entries: a null separator marker and the cross-launch menu.
        int number = 2;
        _menuItems = new JMenuItem[mi.length + number];

        int l = mi.length;

        try {
            System.arraycopy(mi, 0, _menuItems, 0, l);  
        } catch(Exception e) {
            // If the copy throws, the new entries start at index 0.
            l = 0;
        }

        _menuItems[l++] = null; // separator

        String key = "topologyview";
        String productId = "n7k";
        CrossLaunchContextHelper clch = new CrossLaunchContextHelper();
        // Asks the registry for the "topologyview" menu for product "n7k"; on null the last slot
        // stays null and a message goes to standard error, and initMenus turns the two trailing
        // null markers into one hidden separator.
        JMenu dcnmMenu = DCNMMenuRegistry.getInstance().getMenu(clch, key, productId);
        if (dcnmMenu != null)
        {
        	_menuItems[l++] = dcnmMenu;
        } else {
        	System.err.println("Dcnm menu is null");
        }
        

        return _menuItems;
    }

}

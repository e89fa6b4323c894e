/*
 * Map node for Nexus 7000 switches: it gives the icon names and default height, and builds
 * right-click menus for the map and the table from SwitchNode's. Both menu builders relabel any
 * "Element Manager" item to "Device Manager" and keep every other entry where it was.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.Switch;

import javax.swing.JMenuItem;

/**
 * This class defines a switch node in the map.
 *
 * @see TopologyNode
 */
public class MDSN7KSwitchNode extends MDSSwitchNode
{
    private final static String ICON_NAME = "n7k.gif";
    private final static String KUBRICK_ICON_NAME = "Device_nexus7000_3035_";

    /**
     * Construct the default switch node
     */
    public MDSN7KSwitchNode(Switch sw)
    {
        super(sw);
    }

    /**
     * Get the menu item to display when the user right-clicks on the map.
     *
     * @return JMenuItem[]
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
    {
        // Only a null argument makes a new menu; a non-null array is returned unchanged.
        if (_menuItems != null)
        	return _menuItems;

		JMenuItem mi[] = SwitchNode.getMenuItems(_menuItems);
        _menuItems = new JMenuItem[mi.length];

        int l = mi.length;
        try {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        } catch (Exception e) { l = 0; }

        JMenuItem newMenuItems[] = new JMenuItem[l];
        int n = 0;
        // Every entry, nulls included, is copied to the same index, so the result has SwitchNode's
        // length and order. setText changes the item objects SwitchNode returned, because
        // arraycopy copies references.
        for (int i = 0; i < l; i++) {
            if (_menuItems[i] == null) {
                newMenuItems[n++] = _menuItems[i];
            } else if (
                _menuItems[i].getText().equals("Element Manager")
                || _menuItems[i].getText().equals("Device Manager")) {
                _menuItems[i].setText("Device Manager");
                newMenuItems[n++] = _menuItems[i];
            } else {
                newMenuItems[n++] = _menuItems[i];
            }
        }

        return newMenuItems;
    }
    

    /**
     * Get the menu item to display when the user right-clicks on the map.
     *
     * @return JMenuItem[]
     */
    public static JMenuItem[] getMenuItemsForTable(JMenuItem[] _menuItems)
    {
        if (_menuItems != null)
        	return _menuItems;

		// Same steps as getMenuItems, starting from SwitchNode's table menu.
		JMenuItem mi[] = SwitchNode.getMenuItemsForTable(_menuItems);
        _menuItems = new JMenuItem[mi.length];

        int l = mi.length;
        try {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        } catch (Exception e) { l = 0; }

        JMenuItem newMenuItems[] = new JMenuItem[l];
        int n = 0;
        for (int i = 0; i < l; i++) {
            if (_menuItems[i] == null) {
                newMenuItems[n++] = _menuItems[i];
            } else if (
                _menuItems[i].getText().equals("Element Manager")
                || _menuItems[i].getText().equals("Device Manager")) {
                _menuItems[i].setText("Device Manager");
                newMenuItems[n++] = _menuItems[i];
            } else {
                newMenuItems[n++] = _menuItems[i];
            }
        }

        return newMenuItems;
    }

    /**
     * Kubrick mode uses the shared Kubrick size; otherwise the icon height is 48.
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

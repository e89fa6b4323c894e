package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.model.AbstractSwitch;

import javax.swing.JMenuItem;

/**
 * This class defines a switch node in the map.
 *
 * @see TopologyNode
 */
public class MDSSwitchNode extends SwitchNode
{
    private final static String ICON_NAME = "mds9200.gif";
    private final static String KUBRICK_ICON_NAME = "Device_fibre_channel_fabric_switch_3029_";

    /**
     * Construct the default switch node
     */
    public MDSSwitchNode(AbstractSwitch sw)
    {
        super(sw);
    }


    /**
     * Classic GIF is loaded at height 24. Kubrick mode uses the shared Kubrick size.
     */
    public int getDefaultIconHeight() {
        if (SmMap.isClassUseKubrickIcons()) {
            return getKubrickSize();
        }
        return 24;
    }

    /**
     * Get the menu item to display when the user right-clicks on the map.
     *
     * @return JMenuItem[]
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
    {
        // A non-null cached array from the caller is returned unchanged.
        if (_menuItems != null)
        	return _menuItems;

        JMenuItem mi[] = SwitchNode.getMenuItems(_menuItems);
        _menuItems = new JMenuItem[mi.length];

        int l = mi.length;
        // If the copy fails, l becomes 0 and the returned array holds only nulls.
        try {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        } catch (Exception e) { l = 0; }

        // Only the first "Element Manager" item is renamed. Because arraycopy copies references,
        // SwitchNode's own array sees the change too.
        for (int i = 0; i < l; i++) {
            if (_menuItems[i] != null
                && _menuItems[i].getText().equals("Element Manager")) {
                _menuItems[i].setText("Device Manager");
                break;
            }
        }   
        return _menuItems;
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

        JMenuItem mi[] = SwitchNode.getMenuItemsForTable(_menuItems);
        _menuItems = new JMenuItem[mi.length];

        int l = mi.length;
        try {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        } catch (Exception e) { l = 0; }

        for (int i = 0; i < l; i++) {
            if (_menuItems[i] != null
                && _menuItems[i].getText().equals("Element Manager")) {
                _menuItems[i].setText("Device Manager");
                break;
            }
        }   
        return _menuItems;
    }


    public String getIconName() {
        return ICON_NAME;
    }

    public String getKubrickIconName() {
        return KUBRICK_ICON_NAME;
    }

}

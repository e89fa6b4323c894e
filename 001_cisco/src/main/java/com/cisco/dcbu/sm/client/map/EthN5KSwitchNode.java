/*
 * Map node for one kind of Ethernet switch, with its own fixed icon names and an 18-pixel icon
 * height outside Kubrick mode. Its menu is built in two layers. getSAMenuItems adds Device Manager
 * and Discover FC Neighbors to the EthSwitchNode menu. getMenuItems then appends the registry's
 * cross-launch menu, unless the fm.standalone system property is true or ClientController reports
 * the cross-launch target cannot be launched.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.lic.CrossLaunchContextHelper;
import com.cisco.dcbu.sm.client.lic.menu.DCNMMenuRegistry;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EthSwitch;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class EthN5KSwitchNode extends EthSwitchNode
{
    public EthN5KSwitchNode(
            EthSwitch switch1)
    {
        super(switch1);
    }

    private static final String ICON_NAME = "n5k.gif";
    private static final String KUBRICK_ICON_NAME = "Device_nexus5000_3034_";
    /**
     * Icon height used only when Kubrick icons are off.
     */
    private static final int ICON_HEIGHT = 18;


    /**
     * @return - the default icon height
     */
    public int getDefaultIconHeight()
    {
        if (SmMap.isClassUseKubrickIcons())
        {
            return getKubrickSize();
        }
        else
        {
            return ICON_HEIGHT;
        }
    }

    public String getIconName()
    {
        return ICON_NAME;
    }


    public String getKubrickIconName()
	{
	    	return KUBRICK_ICON_NAME;
	}

    /**
     * @return - the switch ip address
     */
    public String getIpAddress()
    {
        // Assumes the model is a non-null AbstractSwitch.
        AbstractSwitch sw = (AbstractSwitch) getModel();
        return sw.getIpAddress();
    }


    /**
     * @return - the menu items for this node
     */
    public static JMenuItem[] getMenuItems(
            JMenuItem[] _menuItems)
    {
        // The standalone property is checked before the cached array. In standalone mode the
        // standalone menu, or the array passed in, is always returned.
        if (Boolean.parseBoolean(System.getProperty("fm.standalone", "false"))) {
            return getSAMenuItems(_menuItems);
        }
        if (_menuItems != null) //update after ini
        {
            return _menuItems;
        }
        JMenuItem[] mi = getSAMenuItems(_menuItems);
        // When cross-launch is unavailable, the standalone menu is returned as is, without the
        // extra slots.
        if (! ClientController.getInstance().isDcnmLaunchable()) {
            return mi;
        }
        // Two extra slots hold a null entry and the registry menu. If the registry returns null,
        // an error is printed and the last slot stays null.
        int number = 2;
        _menuItems = new JMenuItem[mi.length + number];
        int l = mi.length;
        try
        {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        }
        catch (Exception e)
        {
            l = 0;
        }
        _menuItems[l++] = null;
        JMenu dcnmMenu = DCNMMenuRegistry.getInstance().getMenu(new CrossLaunchContextHelper(), "topologyview", "n5k");
        if (dcnmMenu != null) {
            _menuItems[l++] = dcnmMenu;
        } else {
            System.err.println("Dcnm menu is null");
        }
        return _menuItems;
    }

    private static JMenuItem[] getSAMenuItems(
            JMenuItem[] _menuItems)
    {
        if (_menuItems != null) //update after ini
        {
            return _menuItems;
        }
        // Seven slots are added but only three are filled: Device Manager, a null entry and
        // Discover FC Neighbors. For example, a base of n items gives n + 7 entries, with the last
        // four null.
        JMenuItem[] mi = EthSwitchNode.getMenuItems(_menuItems);
        int number = 7;
        _menuItems = new JMenuItem[mi.length + number];
        int l = mi.length;
        try
        {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        }
        catch (Exception e)
        {
            l = 0;
        }
        _menuItems[l++] = Util.createMenuItem("Device Manager", "deviceManager", "Element Manager", DMMapAction.getInstance());
        _menuItems[l++] = null;
        _menuItems[l++] = Util.createMenuItem("Discover FC Neighbors...", "discoverMore", "Discover FC Neighbors...", MiscMapActions.getInstance());
        return _menuItems;
    }
}

/*
 * Map node for a VDC switch that keeps a fixed icon name, fixed Kubrick icon name and a 32-pixel
 * height outside Kubrick mode. Its menu starts from the EthSwitchNode menu. It adds the registry's
 * "n7kVDC" cross-launch menu only when not in standalone mode and when ClientController reports
 * cross-launch is available.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.lic.CrossLaunchContextHelper;
import com.cisco.dcbu.sm.client.lic.menu.DCNMMenuRegistry;
import com.cisco.dcbu.sm.client.model.EthSwitch;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class EthVdcSwitchNode extends N7KSwitchNode
{
    public EthVdcSwitchNode(
            EthSwitch sw)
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
        if (SmMap.isClassUseKubrickIcons())
        {
            return getKubrickSize();
        }
        else
        {
            return  32;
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
     * @return - the menu items for this node
     */
    public static JMenuItem[] getMenuItems(
            JMenuItem[] _menuItems)
    {
        if (_menuItems != null) //update after ini
        {
            return _menuItems;
        }
        // Unlike the N5K node, the standalone property is checked after the cache and after the
        // base menu is built. So standalone mode returns the plain EthSwitchNode menu.
        JMenuItem[] mi = EthSwitchNode.getMenuItems(_menuItems);
        if (Boolean.parseBoolean(System.getProperty("fm.standalone", "false"))) {
            return mi;
        }
        if (! ClientController.getInstance().isDcnmLaunchable()) {
            return mi;
        }
        // Two extra slots hold a null entry and the registry menu. If the registry returns null,
        // the last slot stays null and an error is printed.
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
        JMenu dcnmMenu = DCNMMenuRegistry.getInstance().getMenu(new CrossLaunchContextHelper(), "topologyview", "n7kVDC");
        if (dcnmMenu != null) {
            _menuItems[l++] = dcnmMenu;
        } else {
            System.err.println("Dcnm menu is null");
        }
        return _menuItems;
    }
}

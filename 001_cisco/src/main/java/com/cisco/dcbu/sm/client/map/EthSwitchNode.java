/*
 * Map node for an Ethernet switch, with icons and height chosen from the switch's base model. An
 * MDS director, any other MDS switch and every other switch each get their own icon, and Kubrick
 * mode uses the shared Kubrick size. Purge hands a non-null switch to ClientController by LAN key
 * and switch key. Menus are built in two layers. getDeviceMenuItems puts CLI, Copy and Purge ahead
 * of the MapNode items, and getMenuItems appends the Expand Multiple Links checkbox.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.CopyAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandMultipleLinksMapAction;
import com.cisco.dcbu.sm.client.map.actions.LoginMapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class EthSwitchNode extends SwitchNode {
	private Logger _logger = Logger.getLogger(this.getClass());

	public EthSwitchNode(EthSwitch sw) {
		super(sw);
	}

	private static final String ICON_NAME = "dc3.gif";
	private static final String KUBRICK_ICON_NAME = "Device_route_switch_processor_3037_";

	private static final String MDS_ICON_NAME = "mds9200.gif";
	private static final String MDS_DIRECTOR_ICON_NAME = "vegas.gif";

	private static final String KUBRICK_MDS_ICON_NAME = "Device_fibre_channel_fabric_switch_3029_";
	private static final String KUBRICK_MDS_DIRECTOR_ICON_NAME = "Device_fibre_channel_director_3027_";

	/**
	 * @return - the default icon height
	 */
	@Override
	public int getDefaultIconHeight() {
		// In Kubrick mode the shared Kubrick size wins over the model-based heights below.
		if (SmMap.isClassUseKubrickIcons()) {
			return getKubrickSize();
		}
		// Only an MDS director differs, at 48. Other MDS switches, non-MDS switches and a missing
		// or non-switch base all get 32.
		Object model = getModel();
		if (model != null && model instanceof AbstractModelObject) {
			AbstractModelObject abstractModelObject = (AbstractModelObject) model;
			BaseModelObject base = abstractModelObject.getBaseModelObject();
			if (base != null && base instanceof AbstractSwitchBase) {
				if (((AbstractSwitchBase) base).isMDS()) {
					if (((AbstractSwitchBase) base).isMdsDirector()) {
						return 48;
					} else {
						return 32;
					}
				}
			}
		}
		return 32;
	}

	/**
	 * @return - the floor icon name
	 */
	@Override
	public String getIconName() {
		// Uses the same model and base checks as the height: a director gets the director icon,
		// another MDS switch the MDS icon, and anything else the default icon.
		Object model = getModel();
		if (model != null && model instanceof AbstractModelObject) {
			AbstractModelObject abstractModelObject = (AbstractModelObject) model;
			BaseModelObject base = abstractModelObject.getBaseModelObject();
			if (base != null && base instanceof AbstractSwitchBase) {
				if (((AbstractSwitchBase) base).isMDS()) {
					if (((AbstractSwitchBase) base).isMdsDirector()) {
						return MDS_DIRECTOR_ICON_NAME;
					} else {
						return MDS_ICON_NAME;
					}
				}
			}
		}
		return ICON_NAME;
	}

	@Override
	public String getKubrickIconName() {

		Object model = getModel();
		if (model != null && model instanceof AbstractModelObject) {
			AbstractModelObject abstractModelObject = (AbstractModelObject) model;
			BaseModelObject base = abstractModelObject.getBaseModelObject();
			if (base != null && base instanceof AbstractSwitchBase) {
				// In Kubrick mode an MDS director gets the director icon and any other MDS switch
				// the MDS fabric switch icon; every other switch gets the generic icon.
				if (((AbstractSwitchBase) base).isMDS() && ((AbstractSwitchBase) base).isMdsDirector()) {
					return KUBRICK_MDS_DIRECTOR_ICON_NAME;
				} else if (((AbstractSwitchBase) base).isMDS()) {
					return KUBRICK_MDS_ICON_NAME;
				}
			}
		}
		return KUBRICK_ICON_NAME;

	}

    /**
     * remove the device from client elements
     * @return - true if the device has been removed
     * @throws Exception  - error during removal
     */
    @Override
    public boolean purge()
        throws Exception
    {
        EthSwitch sw = (EthSwitch) getModel();
        // Unlike the links, there is no presence check. Any non-null switch is purged, and the
        // switch's LAN must be non-null.
        if(sw == null)
        	return false;
        
        _logger.info("EthSwitchNode purge() swPK=" + sw.getPK());
        ClientController.getInstance().purgeLanEthSwitch(sw.getLan().getLanPK(), sw.getPK());
        return true;
    }

	public static JMenuItem[] getMenuItems(
			JMenuItem[] _menuItems) {
		// A non-null array is returned unchanged, so the caller keeps the built menu between
		// calls.
		if (_menuItems != null) // update after ini
		{
			return _menuItems;
		}
		JMenuItem mi[] = getDeviceMenuItems(_menuItems);
		// Seven slots are added but only two are used: a null entry and the checkbox item. The
		// last five stay null.
		int number = 7;
		_menuItems = new JMenuItem[mi.length + number];
		int l = mi.length;
		try {
			System.arraycopy(mi, 0, _menuItems, 0, l);
		} catch (Exception e) {
			l = 0;
		}
		_menuItems[l++] = null;
		_menuItems[l++] = (Util.createCheckBoxMenuItem(
				"&Expand Multiple Links",
				"expandMultipleLinks",
				ExpandMultipleLinksMapAction.getInstance()));
		return _menuItems;
	}

	/**
	 * @return - the menu items for this node
	 */
	static public JMenuItem[] getDeviceMenuItems(
			JMenuItem[] _menuItems) {
		if (_menuItems != null) //update after ini
		{
			return _menuItems;
		}
		JMenuItem[] mi = MapNode.getMenuItems(_menuItems);
		// The array size is four plus the MapNode items: CLI, Copy, a null entry and Purge,
		// followed by the copied items.
		_menuItems = new JMenuItem[7 - 3 + mi.length];
		int l = 0;
		_menuItems[l++] = (Util.createMenuItem("Command &Line Interface",
				"login",
				"Command &Line Interface",
				LoginMapAction.getInstance()));
		_menuItems[l++] = (Util.createMenuItem(
				"Copy",
				"copy",
				"Copy",
				CopyAction.getInstance()));
		// The null entry is added only when Copy was created. Without it, Purge moves to index 2,
		// the MapNode items start at index 3, and the final slot stays null.
		if (_menuItems[l - 1] != null) {
			_menuItems[l++] = null;
		}
		_menuItems[l++] = (Util.createMenuItem("Purge",
				"purge",
				"Purge",
				MiscMapActions.getInstance()));
		try {
			System.arraycopy(mi, 0, _menuItems, l, mi.length);
		} catch (Exception e) {
			l = 0;
		}
		return _menuItems;
	}
}

/*
 * Supplies an Ethernet switch's map node with its icon, icon height, purge step and right-click
 * menu. The icon name and the default height come from the switch model behind the node. Switches
 * flagged as MDS get their own icons, and MDS directors get a larger one. The menu builders are
 * static and rebuild nothing when handed an array that is already built.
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

/**
 * Ethernet switch graphical map node.
 */
public class EthSwitchNode extends SwitchNode {
    private Logger              _logger = Logger.getLogger(getClass());

    private static final String ICON_NAME               = "dc3.gif";
    private static final String KUBRICK_ICON_NAME       = "Device_route_switch_processor_3037_";

    private static final String MDS_ICON_NAME           = "mds9200.gif";
    private static final String MDS_DIRECTOR_ICON_NAME  = "vegas.gif";

    private static final String KUBRICK_MDS_ICON_NAME   = "Device_fibre_channel_fabric_switch_3029_";
    private static final String KUBRICK_MDS_DIRECTOR_ICON_NAME = "Device_fibre_channel_director_3027_";

    /** Ctor */
    public EthSwitchNode(EthSwitch sw) {
        super(sw);
    }

    /**
     * Returns the Kubrick size whenever Kubrick icons are on for the class. Otherwise it returns
     * 48 only for a switch base that is both MDS and an MDS director, and 32 in every other case,
     * including a missing or non-switch model.
     */
    public int getDefaultIconHeight() {

        if (SmMap.isClassUseKubrickIcons()) {
            return getKubrickSize();
        }

        Object model = getModel();

        if (model != null && model instanceof AbstractModelObject) {
            AbstractModelObject amo = (AbstractModelObject)model;
            BaseModelObject bmo = amo.getBaseModelObject();

            if (bmo != null && bmo instanceof AbstractSwitchBase) {
                if (((AbstractSwitchBase)bmo).isMDS()) {
                    if (((AbstractSwitchBase)bmo).isMdsDirector()) {
                        return 48;
                    }
                }
                return 32;
            }
        }
        return 32;
    }

    @Override
    public String getIconName() {
        Object model = getModel();

        if (model != null && model instanceof AbstractModelObject) {
            AbstractModelObject amo = (AbstractModelObject)model;
            BaseModelObject bmo = amo.getBaseModelObject();

            if (bmo != null && bmo instanceof AbstractSwitchBase) {
                if (((AbstractSwitchBase)bmo).isMDS()) {
                    if (((AbstractSwitchBase)bmo).isMdsDirector()) {
                        return MDS_DIRECTOR_ICON_NAME;
                    }
                    return MDS_ICON_NAME;
                }
            }
        }
        return ICON_NAME;
    }

    @Override
    public String getKubrickIconName() {
        Object model = getModel();

        if (model != null && model instanceof AbstractModelObject) {
            AbstractModelObject amo = (AbstractModelObject)model;
            BaseModelObject bmo = amo.getBaseModelObject();

            if (bmo != null && bmo instanceof AbstractSwitchBase) {
                if (((AbstractSwitchBase)bmo).isMDS() && ((AbstractSwitchBase)bmo).isMdsDirector()) {
                    return KUBRICK_MDS_DIRECTOR_ICON_NAME;
                }
                if (((AbstractSwitchBase)bmo).isMDS()) {
                    return KUBRICK_MDS_ICON_NAME;
                }
            }
        }
        return KUBRICK_ICON_NAME;
    }

    /**
     * Returns false only when there is no model. Otherwise it asks the client controller to purge
     * the switch by its LAN's key and its own key, and returns true once that call returns without
     * throwing.
     */
    public boolean purge() throws Exception {
        EthSwitch sw = (EthSwitch)getModel();

        if (sw == null) {
            return false;
        }

        _logger.info("EthSwitchNode purge() swPK="+sw.getPK());

        ClientController.getInstance().purgeLanEthSwitch(sw.getLan().getLanPK(), sw.getPK());
        return true;
    }

    /**
     * A non-null argument is treated as an already built menu and returned unchanged. Otherwise
     * the device items are copied first, then a null separator and the Expand Multiple Links
     * checkbox are appended. For example, 10 device items give an array of 17, with slots 10 and
     * 11 filled and 12 to 16 left null.
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems) {
        if (_menuItems != null) {
            return _menuItems;
        }

        JMenuItem[] mi = getDeviceMenuItems(_menuItems);
        int number = 4+2+1;
        _menuItems = new JMenuItem[mi.length+number];

        int l = mi.length;
        try {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        } catch (Exception e) { l = 0; }

        _menuItems[l++] = null; // separator
        _menuItems[l++] = Util.createCheckBoxMenuItem("&Expand Multiple Links", "expandMultipleLinks", ExpandMultipleLinksMapAction.getInstance());

        return _menuItems;
    }

    public static JMenuItem[] getDeviceMenuItems(JMenuItem[] _menuItems) {
        if (_menuItems != null) {
            return _menuItems;
        }

        JMenuItem[] mi = MapNode.getMenuItems(_menuItems);
        int number = 4+2+1;
        // The array is sized to MapNode's items plus four, which fits login, copy, the separator
        // and purge ahead of them. If copy came back null, the separator is skipped, and the
        // copied items then leave the last slot null.
        _menuItems = new JMenuItem[mi.length+number-3];

        int l = 0;

        _menuItems[l++] = Util.createMenuItem("Command &Line Interface", "login", "Command &Line Interface", LoginMapAction.getInstance());
        _menuItems[l++] = Util.createMenuItem("Copy", "copy", "Copy", CopyAction.getInstance());

        if (_menuItems[l-1] != null) {
            _menuItems[l++] = null; // separator
        }

        _menuItems[l++] = Util.createMenuItem("Purge", "purge", "Purge", MiscMapActions.getInstance());

        try {
            System.arraycopy(mi, 0, _menuItems, l, mi.length);
        } catch (Exception e) { l = 0; }

        return _menuItems;
    }

}

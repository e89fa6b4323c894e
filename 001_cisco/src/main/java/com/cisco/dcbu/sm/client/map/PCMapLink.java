/*
 * Shows a port channel between switches as an ISL map link drawn with stroke width 2, reusing the
 * ISLMapLink construction. Its static menu builder keeps just the first entry of the ISL menu and
 * follows it with channel-specific actions, ending with purge.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.Isl;

import javax.swing.JMenuItem;

public class PCMapLink extends ISLMapLink {

    public PCMapLink(Isl isl) {
        super(isl);
    }

    public PCMapLink(Isl isl, MapFactoryIf mapFactory) {
        super(isl, mapFactory);
    }

   @Override
   public String getClassName () {
     return "Port Channel";
   }

   @Override
   public int getStrokeWidth () {
       return 2;
   }

    public static JMenuItem[] getMenuItems (JMenuItem[] _menuItems) {
        // A non-null argument comes back unchanged; only null builds a new menu, which here also
        // builds the full ISL menu just to take its first entry.
        if (_menuItems != null) return _menuItems;
        JMenuItem[] mi = ISLMapLink.getMenuItems(_menuItems);
        int l;
        int number = 11;
        // The array has 12 slots: one copied parent entry plus the 11 written below, so l ends at
        // 12 and every index is assigned.
        _menuItems = new JMenuItem[++number];
      
        int linkspecific = 1;
        l = linkspecific;
        try {
            System.arraycopy (mi, 0, _menuItems, 0, linkspecific);
        } catch (Exception e) {
            // If the parent menu is empty, the copy of one element throws, the own entries go to
            // indexes 0 to 10, and the last slot stays null.
            l = 0;
        }
      
        // Only the first entry of the parent menu is kept
        _menuItems[l++] = Util.createMenuItem("&Member Attributes", "pcMemberAttributes", "&Member Attributes", AttributesAction.getInstance());    
        _menuItems[l++] = Util.createMenuItem("FCIP Tunnel Attributes", "fcipAttribute", "FCIP Tunnel Attributes", AttributesAction.getInstance());
        _menuItems[l++] = Util.createMenuItem("Channel Attributes", "pcMembership", "Channel Attributes", AttributesAction.getInstance());
        _menuItems[l++] = Util.createMenuItem("Edit...", "editPortChannel", "Edit...", MiscMapActions.getInstance ());
        _menuItems[l++] = null;
        _menuItems[l++] = Util.createMenuItem("Re-enable", "reenableIsl", "Re-enable", AttributesAction.getInstance ());
        _menuItems[l++] = Util.createMenuItem("Enable FC-SP...", "enableFSCP", "Enable FC-SP", AttributesAction.getInstance ());
        _menuItems[l++] = Util.createMenuItem("Enable FC-SP ESP Link Security...", "launchESPLinkSecurityWizard", "Enable FC-SP ESP", AttributesAction.getInstance ());
        _menuItems[l++] = Util.createMenuItem("SAN Extension Tuner...", "sanExtTuner", "SAN Extension Tuner...", AttributesAction.getInstance ());
        _menuItems[l++] = null;
        _menuItems[l++] = Util.createMenuItem("Purge", "purge", "Purge", MiscMapActions.getInstance ());
      
        return (_menuItems);
    }

}

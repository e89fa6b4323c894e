/*
 * Routes menu commands to their handlers and picks the menu-item builder for each map node and
 * link class. When the class loads, the static block calls each listed node and link class's
 * getMenuItems(null) and records every item's action command and action listeners, including those
 * inside submenus, in a static map. actionPerformed on the shared instance looks up the event's
 * command and passes the event to each listener stored for it. The two getMenuItems overloads
 * dispatch on the runtime type, testing the most specific subclass first.
 */
package com.cisco.dcbu.sm.client.map;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class MenuFactory implements ActionListener {

    private static MenuFactory _Instance = null;
    /**
     * Maps an action command to its listener array; a later item with the same command replaces
     * the earlier entry, so the call order in initMenuHash decides which listeners are kept.
     */
    private static HashMap<String, ActionListener[]> actionMap = new HashMap<String, ActionListener[]>();
    
    public static Logger _Logger = Logger.getLogger(MenuFactory.class);
    
    static {
       // Runs once at class load, before getInstance or any other static method can be used.
       initMenuHash();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static MenuFactory getInstance() {
        if (_Instance == null)
            _Instance = new MenuFactory();
        return _Instance;
    }

    private MenuFactory() {
    }

    public static void initMenuHash() {
        // Passing null makes each class build a fresh item array; only the commands and listener
        // arrays are kept, not the item objects.
        JMenuItem mi[] = null;

        mi = MapNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = LoopNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = DeviceNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = PlatformNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = SwitchNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = EthSwitchNode.getMenuItems(null);
        addMenuItemsToHash(mi);
        
        mi = EthN5KSwitchNode.getMenuItems(null);
        addMenuItemsToHash(mi);
        
        mi = MDSSwitchNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = FCoEVdcSwitchNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = N5KSwitchNode.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = MapLink.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = EthIslMapLink.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = EdgeMapLink.getMenuItems(null);
        addMenuItemsToHash(mi);
        
        mi = ISLMapLink.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = LoopLink.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = NpvMapLink.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = FCoEEdgeMapLink.getMenuItems(null);
        addMenuItemsToHash(mi);
        
        mi = PCMapLink.getMenuItems(null);
        addMenuItemsToHash(mi);

        mi = PCNpvMapLink.getMenuItems(null);
        addMenuItemsToHash(mi);        
    }

    /**
     * Registers each non-null item's command and listeners and skips null separator markers; a
     * JMenu is walked recursively and then, since that branch does not skip, also registered under
     * its own command.
     */
    private static void addMenuItemsToHash(JMenuItem[] _menuItems) {
        for(int i=0; i<_menuItems.length; i++) {
            if(_menuItems[i]!=null && (_menuItems[i] instanceof JMenu)) {
                addMenuItemsToHash((JMenu)_menuItems[i]);
            } else if (_menuItems[i] == null || _menuItems[i].getActionCommand()==null || _menuItems[i].getActionListeners()==null) {
                continue;
            }
            // put returns null only for a new key, so the debug line logs first registrations and
            // stays silent on overwrites.
            if (actionMap.put(_menuItems[i].getActionCommand(), _menuItems[i].getActionListeners()) == null)
                _Logger.debug("ACTIONMAP PUT " + _menuItems[i].getActionCommand());
        }
    }

    /**
     * Does for a submenu's items what the array form does; a null menu is ignored, and getItem
     * returns null for components that are not menu items, such as separators, so they are
     * skipped.
     */
    private static void addMenuItemsToHash(JMenu menu) {
        if(menu==null)
            return;
        for(int i=0; i<menu.getMenuComponentCount(); i++) {
            JMenuItem menuItem = menu.getItem(i);
            if(menuItem != null && (menuItem instanceof JMenu)) {
                addMenuItemsToHash((JMenu)menuItem);
            } else if (menuItem == null || menuItem.getActionCommand()==null || menuItem.getActionListeners()==null) {
                continue;
            }
            if(actionMap.put(menuItem.getActionCommand(), menuItem.getActionListeners()) == null)
                _Logger.debug("ACTIONMAP put " + menuItem.getActionCommand());
        }
    }

    /**
     * Ignores a null event or command and logs a warning when nothing is registered; otherwise it
     * calls each non-null stored listener in order with the same event.
     */
    public void actionPerformed(ActionEvent e) {
        if (e == null)
            return;

        String actionCommand = e.getActionCommand();
        
        if(actionCommand == null)
            return;

        ActionListener[] actionListeners = actionMap.get(actionCommand);
        
        if(actionListeners==null || actionListeners.length==0) {
            _Logger.warn("MenuFactory.actionPerformed() no actions found for command:" + actionCommand);
            return;
        } 
        
        for(int i=0; i<actionListeners.length; i++) {
            if(actionListeners[i]!=null) {
                actionListeners[i].actionPerformed(e);
            }
        }
    }

    /**
     * Subclasses are tested before their superclasses because instanceof also matches parents,
     * e.g. an N5KSwitchNode is also an MDSSwitchNode and must reach the N5K branch first; a null
     * node returns null.
     */
    public static JMenuItem[] getMenuItems(MapNode node, JMenuItem[] _menuItems) {
        if (node instanceof N5KSwitchNode) {
            return N5KSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof FCoEVdcSwitchNode) {
            return FCoEVdcSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof EthVdcSwitchNode) {
            return EthVdcSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof MDSN7KSwitchNode) {
            return MDSN7KSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof MDSSwitchNode) {
            return MDSSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof N7KSwitchNode) {
            return N7KSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof EthN5KSwitchNode) {
            return EthN5KSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof EthSwitchNode) {
            return EthSwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof SwitchNode) {
            return SwitchNode.getMenuItems(_menuItems);
        }
        if (node instanceof PlatformNode) {
            return PlatformNode.getMenuItems(_menuItems);
        }
        if (node instanceof DeviceNode) {
            return DeviceNode.getMenuItems(_menuItems);
        }
        if (node instanceof LoopNode) {
            return LoopNode.getMenuItems(_menuItems);
        }
        if (node instanceof MapNode) {
            return MapNode.getMenuItems(_menuItems);
        }
        
        return null;
    }
    
    /**
     * Uses the same most-specific-first order for links; a null link returns null.
     */
    public static JMenuItem[] getMenuItems(MapLink link, JMenuItem[] _menuItems) {
        if (link instanceof PCNpvMapLink) {
            return PCNpvMapLink.getMenuItems(_menuItems);
        }
        if (link instanceof PCMapLink) {
            return PCMapLink.getMenuItems(_menuItems);
        }
        if (link instanceof FCoEEdgeMapLink) {
            return FCoEEdgeMapLink.getMenuItems(_menuItems);
        }
        if (link instanceof NpvMapLink) {
            return NpvMapLink.getMenuItems(_menuItems);
        }
        if (link instanceof LoopLink) {
            return LoopLink.getMenuItems(_menuItems);
        }
        if (link instanceof ISLMapLink) {
            return ISLMapLink.getMenuItems(_menuItems);
        }
        if (link instanceof EdgeMapLink) {
            return EdgeMapLink.getMenuItems(_menuItems);
        }
        if (link instanceof EthIslMapLink) {
            return EthIslMapLink.getMenuItems(_menuItems);
        }
        if (link instanceof MapLink) {
            return MapLink.getMenuItems(_menuItems);
        }
        return null;        
    }

}

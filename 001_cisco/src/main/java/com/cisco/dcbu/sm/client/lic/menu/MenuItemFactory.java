/*
 * Chooses the item type by registry name: DCNM-LAN gives a DCNM item, and any other name, null
 * included, gives an FM item.
 */
package com.cisco.dcbu.sm.client.lic.menu;

public class MenuItemFactory {
    
    private MenuItemFactory() { }
    
    public static MenuItem getMenuItem(String menuName) {
        if(MenuRegistry.DCNM.equals(menuName)) {
            return new DCNMMenuItem();
        }
        else {
            return new FMMenuItem();
        }
        
    }
}

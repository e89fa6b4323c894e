/*
 * Menu item whose clicks go to a DCNMMenuItemAction.
 */
package com.cisco.dcbu.sm.client.lic.menu;

public class DCNMMenuItem extends MenuItem {

    public DCNMMenuItem() {
        super(new DCNMMenuItemAction());
    }

}

/*
 * Menu item bound to a new FMMenuItemAction, so clicks go through FMActionManager.
 */
package com.cisco.dcbu.sm.client.lic.menu;

public class FMMenuItem extends MenuItem {

    public FMMenuItem() {
		super(new FMMenuItemAction());
	}

}

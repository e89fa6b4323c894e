/*
 * Registry built eagerly at class load from the DCNM cross-launch XML. Its DCNM-LAN name makes the
 * factory create DCNM items.
 */
package com.cisco.dcbu.sm.client.lic.menu;

public final class DCNMMenuRegistry extends MenuRegistry{
	
	private static String XML_MENU_FILE_PATH = "com/cisco/dcbu/sm/client/lic/menu/DcnmCrossLaunchMenus.xml";
	
	private static MenuRegistry self = new DCNMMenuRegistry();
	public static MenuRegistry getInstance() {
	    return self;
	}
	private DCNMMenuRegistry() {
		super(DCNMMenuRegistry.DCNM, XML_MENU_FILE_PATH);
	}

}

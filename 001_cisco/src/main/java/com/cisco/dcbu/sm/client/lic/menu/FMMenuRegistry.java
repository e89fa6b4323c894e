/*
 * Singleton registry built eagerly from the FM cross-launch XML. Its FM name makes the factory
 * create FM items.
 */
package com.cisco.dcbu.sm.client.lic.menu;

public final class FMMenuRegistry extends MenuRegistry{
	
	private static String XML_MENU_FILE_PATH = "com/cisco/dcbu/sm/client/lic/menu/FMCrossLaunchMenu.xml";
	
	private static FMMenuRegistry self = new FMMenuRegistry();
	public static FMMenuRegistry getInstance() {
	    return self;
	}
	private FMMenuRegistry() {
		super(FMMenuRegistry.FM, XML_MENU_FILE_PATH);
	}

}

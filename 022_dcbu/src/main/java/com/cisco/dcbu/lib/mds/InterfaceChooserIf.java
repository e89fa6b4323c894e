package com.cisco.dcbu.lib.mds;

/**
 *  An interface to handle interface chooser dialog callback.
 */
public interface InterfaceChooserIf
{
	/**
	 * Receives the chosen interfaces as one comma-separated string, plus the context object.
	 */
	public void InterfaceChooserCB(String ifName, Object context);

}

/*
 * Callback through which a user dialog passes validated values to its owner.
 */
package com.cisco.dcbu.sm.client.gui;

public interface EditUserIf {
	
	public void editUser(String username, String role, char[] password, boolean isNew) throws Exception;

}

/*
 * Picks the ServerRefIf implementation once: the RMI helper when the system property fm.standalone
 * is true, otherwise the bean helper; later calls return the cached choice.
 */
package com.cisco.dcbu.sm.server;

import com.cisco.dcbu.sm.server.bean.ServerBeanHelper;

public class ServerRefFactory {
	private static ServerRefIf _Instance = null;
	
	/**
     * 
     * Get the singleton instance
     */
	 public static ServerRefIf getInstance() {
		 if(_Instance == null)
			 _Instance = Boolean.getBoolean("fm.standalone") ? ServerRMIHelper.getInstance() : ServerBeanHelper.getInstance();
		 
		 return _Instance;
	 }
}

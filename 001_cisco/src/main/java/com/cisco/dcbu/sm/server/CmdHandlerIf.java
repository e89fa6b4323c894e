package com.cisco.dcbu.sm.server;

/**
 *  CLI functions will implement this
 *
 */
interface CmdHandlerIf
 { 	
	/**
	 * @param args command arguments, args[0] should be the name of the command
	 * args[1], arg[2], ... will be parameters to the command
     */
	public void doCmd(String args[]) throws Exception;
	
}

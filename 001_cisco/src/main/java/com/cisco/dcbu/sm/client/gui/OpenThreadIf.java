/*
 * Lets callers start, find by seed IP, check and stop open threads.
 */
package com.cisco.dcbu.sm.client.gui;

import java.net.InetAddress;

interface OpenThreadIf {	
	InetAddress getSeedIP();
	boolean isTerminate();
	void	start();
	void    terminate();
}

package com.cisco.dcbu.sm.server.web.topology;

/**
 * Switch port and the network it belongs to
 */
class PortGroupItem {
	
	/**
	 * The class sets nothing itself. The ids start at 0 and network starts at null.
	 */
	long switchId;
	long switchPortId;
	String network;
}

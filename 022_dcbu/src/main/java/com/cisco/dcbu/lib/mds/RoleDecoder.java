/*
 * A fixed table of role names, each paired with the string "true", is loaded into a map on the
 * first lookup. getRoleAlias returns the stored string for a listed name and an empty string for
 * any other name.
 */
package com.cisco.dcbu.lib.mds;

import java.util.HashMap;

public class RoleDecoder
{
		/**
		 * Stays null until the first lookup, when populate fills it once.
		 */
		static private HashMap _RoleToInfo; // role -> info
		 /**
		  * Each row holds a name and its value. A name that appears more than once, such as
		  * "vsan", "write" or "wwn", overwrites the same key with the same value, so the map holds
		  * one entry per distinct name.
		  */
		 static private final String[][] _Data =
		 {
		  {"aaa", "true"},
		  {"accounting", "true"},
		  {"autonomous-fabric-id", "true"},
		  {"boot", "true"},
		  {"callhome", "true"},
		  {"cd", "true"},
		  {"cdp", "true"},
		  {"cfs", "true"},
		  {"clock", "true"},
		  {"copy", "true"},
		  {"copyright", "true"},
		  {"core", "true"},
		  {"cores", "true"},
		  {"delete", "true"},
		  {"device-alias", "true"},
		  {"dir", "true"},
		  {"discover", "true"},
		  {"dpvm", "true"},
		  {"environment", "true"},
		  {"ethport", "true"},
		  {"fabric-binding", "true"},
		  {"fc-tunnel", "true"},
		  {"fc2", "true"},
		  {"fcalias", "true"},
		  {"fcc", "true"},
		  {"fcdomain", "true"},
		  {"fcdroplatency", "true"},
		  {"fcflow", "true"},
		  {"fcfwd", "true"},
		  {"fcid-allocation", "true"},
		  {"fcinterop", "true"},
		  {"fcip", "true"},
		  {"fcns", "true"},
		  {"fcping", "true"},
		  {"fcroute", "true"},
		  {"fcrxbbcredit", "true"},
		  {"fcs", "true"},
		  {"fcsp", "true"},
		  {"fctimer", "true"},
		  {"fctrace", "true"},
		  {"fdmi", "true"},
		  {"ficon", "true"},
		  {"file", "true"},
		  {"find", "true"},
		  {"flogi", "true"},
		  {"fspf", "true"},
		  {"fvport", "true"},
		  {"hardware", "true"},
		  {"hosts", "true"},
		  {"in-order-guarantee", "true"},
		  {"incompatibility", "true"},
		  {"install", "true"},
		  {"interface", "true"},
		  {"inventory", "true"},
		  {"ip", "true"},
		  {"ipacl", "true"},
		  {"ipconf", "true"},
		  {"ipfc", "true"},
		  {"ips", "true"},
		  {"ipsec", "true"},
		  {"iscsi", "true"},
		  {"isns", "true"},
		  {"isns-server", "true"},
		  {"ivr", "true"},
		  {"license", "true"},
		  {"loadbalancing", "true"},
		  {"logfile", "true"},
		  {"logging", "true"},
		  {"mcast", "true"},
		  {"mkdir", "true"},
		  {"module", "true"},
		  {"nasb", "true"},
		  {"ntp", "true"},
		  {"nvram", "true"},
		  {"platform", "true"},
		  {"port", "true"},
		  {"port-channel", "true"},
		  {"port-security", "true"},
		  {"port-track", "true"},
		  {"processes", "true"},
		  {"qos", "true"},
		  {"radius", "true"},
		  {"radius-server", "true"},
		  {"reload", "true"},
		  {"rib", "true"},
		  {"rlir", "true"},
		  {"rmdir", "true"},
		  {"rmon", "true"},
		  {"role", "true"},
		  {"rscn", "true"},
		  {"san-ext-tuner", "true"},
		  {"santap", "true"},
		  {"scsi-flow", "true"},
		  {"scsi-target", "true"},
		  {"security", "true"},
		  {"sensor", "true"},
		  {"snmp", "true"},
		  {"snmp-server", "true"},
		  {"span", "true"},
		  {"ssh", "true"},
		  {"ssm", "true"},
		  {"ssm-nvram", "true"},
		  {"svc", "true"},
		  {"switchname", "true"},
		  {"system", "true"},
		  {"tacacs+", "true"},
		  {"tacacs-server", "true"},
		  {"tech-support", "true"},
		  {"telnet", "true"},
		  {"tlport", "true"},
		  {"topology", "true"},
		  {"traceroute", "true"},
		  {"trunk", "true"},
		  {"update", "true"},
		  {"user-account", "true"},
		  {"username", "true"},
		  {"version", "true"},
		  {"vrrp", "true"},
		  {"vsan", "true"},
		  {"write", "true"},
		  {"wwn", "true"},
		  {"vsan", "true"},
		  {"write", "true"},
		  {"wwn", "true"},
		  {"zone", "true"},
		  {"zone-attribute-group", "true"},
		  {"zoneset", "true"},
		 };

	//--------------------------------------------------
	public static Object getRoleAlias(String role)
	//--------------------------------------------------
	{
		// Loads the table on first use, so no setup call is needed before a lookup.
		populate();
		Object o = _RoleToInfo.get(role);
		// Unknown names yield "", and so does null because the map has no null key. For example,
		// getRoleAlias("zone") gives "true" and getRoleAlias("foo") gives "".
		if (o ==null)
			return "";
		else
			return o;
	}

	//--------------------------------------------------
	static void populate()
	//--------------------------------------------------
	{
		// Only the first call fills the map; later calls return at once.
		if (_RoleToInfo==null)
		{
			_RoleToInfo = new HashMap();
			// Column 0 is the key and column 1 is the stored value.
			for (int i=0;i<_Data.length;i++)
				_RoleToInfo.put(_Data[i][0], _Data[i][1]);
		}
	}
}

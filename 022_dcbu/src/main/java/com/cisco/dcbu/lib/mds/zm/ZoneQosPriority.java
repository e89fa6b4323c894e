/*
 * Wraps a zone QoS priority number and prints it as the matching label from the zoneQosPriority
 * MIB enumeration, which is loaded once when the class initializes.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;

public class ZoneQosPriority {
	
	private int priority;
	
	public static final MibEnum[] PRIORITY_ENUM = MibNode.get("zoneQosPriority").getEnums();

	public ZoneQosPriority(int prty) {
		priority = prty;
	}

	@Override
	public String toString() {
		return MibEnum.getLabel(PRIORITY_ENUM, priority);
	}
	
	public int getPriority() {
		return priority;
	}

}

/*
 * Packs slot and port, each stored minus one, into bits 19 to 23 and 12 to 18 of an int on top of
 * fixed high bits 0x12000000; getSMEIfName masks those fields back out.
 */
package com.cisco.dcbu.sme.common;

import org.apache.log4j.Logger;

// Converts between SME interface names ("smeSLOT/PORT") and interface indexes.
public class IfindexHelper
{	
	static Logger _Logger = Logger.getLogger("SME");
	public static String getSMEIfName(int if_index)
	{
		int slotmask = 0x1F;// Bits 23 to 19
		int portmask = 0x7F;// Bits 18 to 12
		_Logger.debug("if_index=" + if_index);
		int slot = 1 + ((if_index >>> 19) & slotmask);
		_Logger.debug("slot=" + slot);
		int port = 1 + ((if_index >>> 12) & portmask);
		_Logger.debug("port=" + port);
		String if_name = new String("sme" + slot + "/" + port);
		_Logger.debug("if_name=" + if_name);
		return if_name;
	}

	public static int getIfIndex(String name)
	{
		// Names not starting with sme yield 0. A name without a / part, or with a non-numeric slot
		// or port, throws.
		if (name.startsWith("sme") == false)
			return(0);
		String sub = name.substring(3);
		String[] parts = sub.split("\\/");
		int slot = Integer.valueOf(parts[0]) - 1;
		int port = Integer.valueOf(parts[1]) - 1;
		return getIfIndex(slot, port);
	}

	public static int getIfIndex(int slot,int port)
	{
		// For sme2/3, slot is 1 and port is 2, giving 0x12000000 | 0x80000 | 0x2000 = 0x12082000,
		// which decodes back to sme2/3. This round trip holds only for slots 1 to 32 and ports 1
		// to 128.
		return 0x12000000 | (slot << 19) | (port << 12);
	}
}

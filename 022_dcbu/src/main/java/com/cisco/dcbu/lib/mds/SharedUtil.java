/*
 * Static SNMP helpers for interface IP addresses and sensor readings on a switch.
 * getSetIpAddressPDU uses ipAddressChange to decide which varbinds to add, and builds row indexes
 * from ifIndex, address type, byte count and address. isIpAddress decides whether the two padding
 * helpers change their input. getEthIpAddress walks the prefix-length column and keeps the
 * addresses of Ethernet-like and port-channel interfaces. The sensor helpers convert between
 * sensor indexes and slot, port and type numbers, and scale raw readings. The only shared state is
 * the constant OIDs and enums, which are looked up from MibNode when the class loads.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

public class SharedUtil {

    final static int _ciiIPIfAddressStatusOid[] = MibNode.get(
	    "ciiIPIfAddressStatus").getOid();

    /**
     * Despite its name, this holds the ciiIPIfAddressPrefixLength column OID, which is both the
     * target of prefix-length writes and the column walked for addresses.
     */
    final static int _ipAddressOid[] = MibNode
	    .get("ciiIPIfAddressPrefixLength").getOid();

    public final static MibEnum _EntSensorScaleEnums[] = MibNode.get(
	    "entSensorScale").getEnums();

    /**
     * Powers of ten, rising by 3 from -24 at index 1 to +24 at index 17, with 0 at both index 0
     * and index 9.
     */
    public final static int Scale[] = { 0, -24, -21, -18, -15, -12, -9, -6, -3,
	    0, +3, +6, +9, +12, +15, +18, +21, +24 };

    public final static MibEnum[] SensorType = { new MibEnum("Voltage", 3),
	    new MibEnum("Current", 5), new MibEnum("Temperature", 8),
	    new MibEnum("Rx Power", 14), new MibEnum("Tx Power", 15) };
    public static final int PORT_SENSOR_STOP_OFFSET = 15;

    /**
     * Splits one address edit into varbinds. A mask-only change goes into pdu, while removing,
     * adding or replacing an address goes into ipAddressPDU. Nothing is added when ipAddressChange
     * reports no change. Both address strings may be "n/a" or "addr[/len]".
     */
    public static void getSetIpAddressPDU(SnmpPDU pdu, SnmpPDU ipAddressPDU,
	    int ifIndex, String newIpAddress, String oldIpAddress)
	    throws SnmpException {
	byte ipAddrB[] = new byte[] { 0, 0, 0, 0 };

	int mask = 24; // for default netmask
	if (!newIpAddress.equals("n/a")) {
	    int slash = newIpAddress.indexOf('/');
	    if (slash == -1) {
		ipAddrB = SnmpIpAddress.parse(newIpAddress);
		mask = ipAddrB.length == 16 ? 64 : 24; // ipv6 and ipv4
	    } else {
		ipAddrB = SnmpIpAddress.parse(newIpAddress.substring(0, slash));
		mask = Integer.parseInt(newIpAddress.substring(slash + 1,
			newIpAddress.length()));
	    }
	}

	final int ipAddr[] = SnmpString.valueOf(ipAddrB, false);
	// The row index is ifIndex, then address type (2 for 16 bytes, 1 otherwise), then the byte
	// count, then the address values.
	final int ipIndex[] = new int[ipAddr.length + 3];
	ipIndex[0] = ifIndex;
	ipIndex[1] = (ipAddrB.length == 16 ? 2 : 1);
	ipIndex[2] = ipAddrB.length;
	System.arraycopy(ipAddr, 0, ipIndex, 3, ipAddr.length);

	int action = ipAddressChange(newIpAddress, oldIpAddress);

	if (action == 1) { // same address change only the mask!
	    pdu.addVar(new SnmpOID(SharedUtil._ipAddressOid, ipIndex),
		    new SnmpUnsignedInt(mask));
	} else {
	    // For a replacement (action 4), the old row's status varbind is added before the new row's
	    // varbinds, so the old address is dropped first within the same PDU.
	    if ((action == 3) || (action == 4)) {
		int slash = oldIpAddress.indexOf('/');
		if (slash == -1) {
		    ipAddrB = SnmpIpAddress.parse(oldIpAddress);
		} else {
		    ipAddrB = SnmpIpAddress
			    .parse(oldIpAddress.substring(0, slash));
		}
		final int oldIpAddr[] = SnmpString.valueOf(ipAddrB, false);
		final int oldIpIndex[] = new int[oldIpAddr.length + 3];
		oldIpIndex[0] = ifIndex;
		oldIpIndex[1] = (ipAddrB.length == 16 ? 2 : 1);
		oldIpIndex[2] = ipAddrB.length;
		System.arraycopy(oldIpAddr, 0, oldIpIndex, 3, oldIpAddr.length);

		// destroy old address
		ipAddressPDU.addVar(new SnmpOID(
			SharedUtil._ciiIPIfAddressStatusOid, oldIpIndex),
			new SnmpInt(6));
	    }

	    if ((action == 2) || (action == 4)) {
		// set new address code
		ipAddressPDU.addVar(new SnmpOID(
			SharedUtil._ciiIPIfAddressStatusOid, ipIndex),
			new SnmpInt(4));
		ipAddressPDU.addVar(new SnmpOID(SharedUtil._ipAddressOid,
			ipIndex), new SnmpUnsignedInt(mask));
	    }
	}
    }

    /**
     * Validates change of IP address. Checks to see if the addresses are the
     * same or if the prefix length are the same and the address is removed or
     * being added.
     * 
     * @param newIpAddress
     *            new IP address to use
     * @param oldIpAddress
     *            old IP address to replace
     * @return 0 if unchanged, 1 if only the mask changed, 2 if the address is
     *         added, 3 if it is removed, 4 if it is changed
     */
    public static int ipAddressChange(String newIpAddress, String oldIpAddress) {
	if (oldIpAddress.equals(newIpAddress))
	    return 0;

	int slash = oldIpAddress.indexOf('/');
	if (slash != -1 && !oldIpAddress.equals("n/a"))
	    oldIpAddress = oldIpAddress.substring(0, slash);
	slash = newIpAddress.indexOf('/');
	if (slash != -1 && !newIpAddress.equals("n/a"))
	    newIpAddress = newIpAddress.substring(0, slash);

	if (oldIpAddress.equals(newIpAddress))
	    return 1;

	if (oldIpAddress.equals("n/a") || newIpAddress.equals("n/a"))
	    return oldIpAddress.equals("n/a") ? 2 : 3; // add|remove address
	return 4; // change address
    }

    /**
     * Is IP Address
     * 
     * @param initiatorName -
     *            iSCSI initiator name
     * @param needMask
     *            true if the IP address has a mask [/<mask>]
     * @return true is its an IP address
     */
    public static boolean isIpAddress(String initiatorName, boolean needMask) {
	int splash = needMask ? initiatorName.indexOf('/') : -1;

	try {
	    SnmpIpAddress
		    .parse(splash == -1 ? initiatorName : initiatorName
			    .substring(0, splash));
	} catch (SnmpException ex) {
	    return false;
	}

	return true;
    }

    public static String ipAddressPadding(String initiatorName, boolean needMask) {
	if (!SharedUtil.isIpAddress(initiatorName, needMask))
	    return initiatorName;

	StringBuffer sb = new StringBuffer(initiatorName);
	for (int i = initiatorName.length(); i < 16; i++)
	    sb.append(' ');
	return sb.toString();
    }

    /**
     * Mask Padding
     * 
     * @param initiatorName -
     *            IP address
     * @return adjusted IP address string
     * @exception number
     *                format exception
     */
    public static String maskPadding(String initiatorName)
	    throws NumberFormatException {
	if (!SharedUtil.isIpAddress(initiatorName, true))
	    return initiatorName;

	// No slash appends "/32", and a trailing slash appends "32", whatever the address family. An
	// explicit mask must be 1..32, or 1..64 when the string contains ':'. A non-numeric mask
	// throws NumberFormatException from parseInt.
	int splash = initiatorName.indexOf('/');
	if (splash == -1)
	    initiatorName += "/32";
	else if (splash == initiatorName.length() - 1)
	    initiatorName += "32";
	else {
	    int mask = Integer.parseInt(initiatorName.substring(splash + 1));
	    int defaultMask = 32;
	    if (initiatorName.indexOf(':') != -1)
		defaultMask = 64;
	    if (mask < 1 || mask > defaultMask) // ipv4 and ipv6
		throw new NumberFormatException("bad mask : 1.." + defaultMask);
	}
	return initiatorName;
    }

    /**
     * Get ethernet IP addresses
     * 
     * @param peer -
     *            SNMP peer to get the ethernet IP addresses
     * @return IP addresses
     * @exception SnmpException
     */
    public static String[] getEthIpAddress(SnmpPeer peer) throws SnmpException {
	VarBindList vbl = new VarBindList();

	final int ciiIPIfAddressPrefixLength[] = MibNode.get(
		"ciiIPIfAddressPrefixLength").getOid();
	final int oidLen = ciiIPIfAddressPrefixLength.length;

	vbl.add(new SnmpVarBind(new SnmpOID(ciiIPIfAddressPrefixLength)));

	vbl = SnmpFetch.getBulk(peer, vbl).getVariables();
	if (vbl.size() == 0)
	    return null;

	Array ipAddress = new Array();
	for (int i = 0; i < vbl.size(); i++) {
	    int oid[] = vbl.get(i).getOid().getValue();

	    // keep only the supported interface types
	    if (IfIndexUtil.getType(oid[oidLen]) != IfIndexUtil.ETH_TYPE
		    && IfIndexUtil.getType(oid[oidLen]) != IfIndexUtil.NON_IPS_ETH_TYPE
		    && IfIndexUtil.getType(oid[oidLen]) != IfIndexUtil.SAT_ETH_TYPE
		    && IfIndexUtil.getType(oid[oidLen]) != IfIndexUtil.PCHANNEL_TYPE)
		continue;

	    if (oid[oidLen + 1] == 2) { // ipv6
		// IPv6 addresses starting with fe80 (link-local) are skipped. Other IPv6 addresses are
		// printed as hex and IPv4 addresses as dotted numbers, starting from the first address
		// byte.
		if (oid[oidLen + 3] == 0xfe && oid[oidLen + 4] == 0x80)
		    continue;
		ipAddress.addElement(SnmpIpAddress.toHexString(oid,
			oidLen + 3, oid.length));
	    } else { // ipv4
		ipAddress
			.addElement(SnmpOID.toString(oid, oidLen + 3, oid.length));
	    }
	}

	// Returns null instead of an empty array when the walk returns nothing or every row is
	// filtered out.
	if (ipAddress.size() == 0)
	    return null;

	String names[] = new String[ipAddress.size()];
	for (int i = 0; i < names.length; i++) {
	    names[i] = (String) ipAddress.elementAt(i);
	}

	return names;
    }

    /**
     * The sensor index decoders read an index as 25814 + slot*4096 + port*16 + (type-1). For
     * example, 34061 gives slot (8247/4096)=2, port (55/16)=3 and type 55%16+1=8.
     */
    public static int getSensorSlot(int sensorIndex) {
	return (sensorIndex - 25814) / (256 * 16);

    }

    public static int getSensorPort(int sensorIndex, int slot) {
	return (sensorIndex - 25814 - slot * 256 * 16) / 16;

    }

    public static int getSensorType(int ifIndex, int slot) {
	return (ifIndex - 25814 - slot * 256 * 16) % 16 + 1;

    }

    /**
     * For scale >= 0 the result is a Double equal to currentValue*10^scale, with no type text. For
     * a negative scale it is the String form of currentValue/10^-scale, followed by a space and
     * type when type is non-null, so -3, 2500, "V" gives "2.5 V".
     */
    public static Object getSensorString(int scale, int currentValue, String type) {
	return scale >= 0 ? (Object) new Double(currentValue
		* Math.pow(10, scale)) : (Object) new Double(currentValue
		/ Math.pow(10, -scale))
		+ (type == null ? "" : " " + type);
    }

    public static int getSensorIndex(int ifIndex, int cardType) {

	final int slot = IfIndexUtil.ifIndex2Card(ifIndex);
	int port = IfIndexUtil.ifIndex2Port(ifIndex);
	port = IfIndexUtil.getPortIf2Entity(port, cardType, IfIndexUtil
		.getType(ifIndex));
	// The base is 25813, one below the decoders' 25814. Adding a type t from 1 to 16 therefore
	// yields an index that decodes back to this slot, port and t, as long as port is below 256.
	int newIndex = 25813 + slot * 256 * 16 + port * 16;
	return newIndex;

    }

}

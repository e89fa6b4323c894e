/*
 * Static SNMP helpers for switch management: building SET variables that add, change or remove an
 * interface IP address; reading interface addresses and their FCIP bandwidth defaults from the
 * ciiIPIfAddressPrefixLength table; formatting IP strings; and converting between interface
 * indexes and sensor indexes. IP rows are indexed by ifIndex, an address type (2 for 16-byte
 * addresses, 1 otherwise), the address length, then the address values. Sensor indexes follow one
 * of two layouts chosen by is6_1_0_above. The older layout uses base 25813 with 16*256 per slot
 * and 16 per port. The newer one uses base 299999999 with 16*256*110 per slot, 16*110 per port and
 * 16 per lane.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SwitchAttrIf;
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

import java.util.ArrayList;
import java.util.HashMap;

public class SharedUtil {
    /**
     * Column OIDs are resolved once when the class loads; the row index appended later picks the
     * row.
     */
    static  final int[] _ciiIPIfAddressStatusOid = MibNode.get("ciiIPIfAddressStatus").getOid();
    static final int[] _ipAddressOid = MibNode.get("ciiIPIfAddressPrefixLength").getOid();

    public static final MibEnum[] _EntSensorScaleEnums = MibNode.get("entSensorScale").getEnums();
    /**
     * Exponents of ten by position; positions 0 and 9 both give 0, and Scale[12] is 9.
     */
    public static final int[] Scale =
        {
            0, -24, -21, -18, -15, -12, -9, -6, -3, 0, 3, 6, 9, 12, 15, 18, 21, 24
        };
    public static final MibEnum[] SensorType = {
        new MibEnum("Voltage", 3),
        new MibEnum("Current", 5),
        new MibEnum("Temperature", 8),
        new MibEnum("Rx Power", 14),
        new MibEnum("Tx Power", 15)
    };
    
    /**
     * Added to a port's start index to get its last index in the older layout.
     */
    public static final int PORT_SENSOR_STOP_OFFSET = 15;

    /**
     * Adds the variables for setting up ipAddress changes to the given PDUs.
     */
    public static void getSetIpAddressPDU(SnmpPDU pdu, SnmpPDU ipAddressPDU, int ifIndex, String newIpAddress, String oldIpAddress) throws SnmpException {
        // For 'n/a' the defaults are kept. An address without '/' gets mask 64 if it parses to 16
        // bytes, otherwise 24; with '/', the text after it is the mask.
        byte[] ipAddrB = { 0, 0, 0, 0 };
        int mask = 24;
        if (!newIpAddress.equals("n/a")) {
            int slash = newIpAddress.indexOf('/');
            if (slash == -1) {
                ipAddrB = SnmpIpAddress.parse(newIpAddress);
                mask = ipAddrB.length == 16 ? 64 : 24;
            } else {
                ipAddrB = SnmpIpAddress.parse(newIpAddress.substring(0, slash));
                mask = Integer.parseInt(newIpAddress.substring(slash + 1, newIpAddress.length()));

            }
        }

        int[] ipAddr = SnmpString.valueOf(ipAddrB, false);
        // Row index for the new address: for ifIndex 5 and a 4-byte address it is 5, 1, 4, then
        // the address values from SnmpString.valueOf.
        int[] ipIndex = new int[ipAddr.length + 3];
        ipIndex[0] = ifIndex;
        ipIndex[1] = (ipAddrB.length != 16) ? 1 : 2;
        ipIndex[2] = ipAddrB.length;
        System.arraycopy(ipAddr, 0, ipIndex, 3, ipAddr.length);

        // Action 1 (mask change only) goes into pdu. Actions 2, 3 and 4 go into ipAddressPDU.
        // Action 0 adds nothing.
        int action = ipAddressChange(newIpAddress, oldIpAddress);
        if (action == 1) {
            pdu.addVar(new SnmpOID(_ipAddressOid, ipIndex), new SnmpUnsignedInt(mask));
        } else {
            if (action == 3 || action == 4) {
                // The old row is located by address alone, so any '/mask' part of oldIpAddress is
                // dropped before parsing.
                int slash = oldIpAddress.indexOf('/');
                if (slash == -1) {
                    ipAddrB = SnmpIpAddress.parse(oldIpAddress);
                } else {
                    ipAddrB = SnmpIpAddress.parse(oldIpAddress.substring(0, slash));
                }
                int[] oldIpAddr = SnmpString.valueOf(ipAddrB, false);
                int[] oldIpIndex = new int[oldIpAddr.length + 3];
                oldIpIndex[0] = ifIndex;
                oldIpIndex[1] = (ipAddrB.length != 16) ? 1 : 2;
                oldIpIndex[2] = ipAddrB.length;
                System.arraycopy(oldIpAddr, 0, oldIpIndex, 3, oldIpAddr.length);
                // The old address row gets status 6 in ipAddressPDU.
                ipAddressPDU.addVar(new SnmpOID(_ciiIPIfAddressStatusOid, oldIpIndex), new SnmpInt(6));
            }
            if (action == 2 || action == 4) {
                // The new row gets status 4 and its prefix length together in the same PDU.
                ipAddressPDU.addVar(new SnmpOID(_ciiIPIfAddressStatusOid, ipIndex), new SnmpInt(4));
                ipAddressPDU.addVar(new SnmpOID(_ipAddressOid, ipIndex), new SnmpUnsignedInt(mask));
            }
        }
    }

    /**
     * 0 - ip address does not change 1 - ip address value part change, prefix
     * length part change 2 - new ip address 3 - delete old ip address 4 - both
     * for 3 and 4, prefix length value will not be put in.
     */
    public static int ipAddressChange(String newIpAddress, String oldIpAddress) {
        // Identical strings give 0 at once, including two 'n/a' values; otherwise any '/mask'
        // suffix is dropped before the addresses are compared.
        if (oldIpAddress.equals(newIpAddress)) {
            return 0;
        } else {
            int slash = oldIpAddress.indexOf('/');
            // The 'n/a' check stops 'n/a' itself from being cut at its slash into 'n'.
            if (slash != -1 && !oldIpAddress.equals("n/a")) {
                oldIpAddress = oldIpAddress.substring(0, slash);
            }
            slash = newIpAddress.indexOf('/');
            if (slash != -1 && !newIpAddress.equals("n/a")) {
                newIpAddress = newIpAddress.substring(0, slash);
            }
            if (oldIpAddress.equals(newIpAddress)) {
                return 1;
            } else if (!oldIpAddress.equals("n/a") && !newIpAddress.equals("n/a")) {
                return 4;
            } else {
                return oldIpAddress.equals("n/a") ? 2 : 3;
            }
        }
    }

    /**
     * Test initiatorName is ip address or not.
     * 
     * @param initiatorName
     * @return boolean
     */
    public static boolean isIpAddress(String initiatorName, boolean needMask) {
        // With needMask, only the text before '/' must parse; without it the whole string is
        // parsed, slash included.
        int splash = needMask ? initiatorName.indexOf('/') : -1;
        try {
            SnmpIpAddress.parse(splash == -1 ? initiatorName : initiatorName.substring(0, splash));
        } catch (SnmpException ex) {
            return false;
        }
        return true;
    }

    /**
     * Padding blanks.
     * 
     * @param initiatorName
     * @return String initiatorName
     */
    public static String ipAddressPadding(String initiatorName, boolean needMask) {
        if (!isIpAddress(initiatorName, needMask)) {
            return initiatorName;
        }
        StringBuffer sb = new StringBuffer(initiatorName);
        for (int i = initiatorName.length(); i < 16; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    /**
     * Return initiatorName with default value.
     * 
     * @param initiatorName
     * @return String initiatorName
     */
    public static String maskPadding(String initiatorName) throws NumberFormatException {
        int splash = initiatorName.indexOf('/');
        byte[] ipAddrB = new byte[0];

        try {
            ipAddrB = SnmpIpAddress.parse(splash == -1 ? initiatorName : initiatorName.substring(0, splash));
        } catch (SnmpException ex) {
            return initiatorName;
        }
        int defaultMask = ipAddrB.length == 16 ? 64 : 32;
        int maxMask = ipAddrB.length == 16 ? 128 : 32;
        if (splash != -1 && splash != initiatorName.length() - 1) {
            int mask = Integer.parseInt(initiatorName.substring(splash + 1));
            if (mask < 1 || mask > maxMask) {
                throw new NumberFormatException("bad mask : 1.." + maxMask);
            }
        } else {
            initiatorName += (splash == -1 ? "/" : "") + defaultMask;
        }
        return initiatorName;
    }

    /**
     * Get the ipAddress on Ethernet devices.
     * 
     * @param peer SnmpPeer
     * @return ipAddress for Ethernet devices
     */
    public static String[] getEthIpAddress(SnmpPeer peer) throws SnmpException {
        VarBindList vbl = new VarBindList();
        int[] ciiIPIfAddressPrefixLength = MibNode.get("ciiIPIfAddressPrefixLength").getOid();
        int oidLen = ciiIPIfAddressPrefixLength.length;
        vbl.add(new SnmpVarBind(new SnmpOID(ciiIPIfAddressPrefixLength)));
        // Fetches the column with one getBulk call from its root OID; an empty reply returns null.
        vbl = SnmpFetch.getBulk(peer, vbl).getVariables();
        if (vbl.size() == 0) {
            return null;
        }
        Array ipAddress = new Array();
        for (int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.get(i).getOid().getValue();
            // oid[oidLen] is the ifIndex; only rows whose interface type is ETH_TYPE,
            // NON_IPS_ETH_TYPE, SAT_ETH_TYPE or PCHANNEL_TYPE are kept.
            if (IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.ETH_TYPE || IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.NON_IPS_ETH_TYPE || IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.SAT_ETH_TYPE || IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.PCHANNEL_TYPE) {
                // oid[oidLen + 1] is the address type and oid[oidLen + 2] its length. Type 2
                // addresses are formatted in hex and skipped when their first two values are 254
                // and 128; other types use dotted form.
                if (oid[oidLen + 1] == 2) {
                    // Ignore link local IP address
                    if (!(oid[oidLen + 3] == 254 && oid[oidLen + 4] == 128)) {
                        ipAddress.addElement(SnmpIpAddress.toHexString(oid, oidLen + 3, oid.length));
                    }
                } else {
                    ipAddress.addElement(SnmpOID.toString(oid, oidLen + 3, oid.length));
                }
            }
        }
        // Returns null, not an empty array, when no row matches.
        if (ipAddress.size() == 0) {
            return null;
        }
        String[] names = new String[ipAddress.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) ipAddress.elementAt(i);
        }
        return names;
    }

    /**
     * Get the ipAddress and its FCIP defaults for config fcip on Ethernet devices.
     * 
     * @param peer SnmpPeer
     * @return ipAddress and its FCIPDefaults
     */
    public static HashMap<String, FCIPDefaults> getEthIpAddressFCIPDefaults(SnmpPeer peer, SwitchAttrIf sw) throws SnmpException {
        VarBindList vbl = new VarBindList();
        int[] ciiIPIfAddressPrefixLength = MibNode.get("ciiIPIfAddressPrefixLength").getOid();
        int oidLen = ciiIPIfAddressPrefixLength.length;
        vbl.add(new SnmpVarBind(new SnmpOID(ciiIPIfAddressPrefixLength)));
        vbl = SnmpFetch.getBulk(peer, vbl).getVariables();
        if (vbl.size() == 0) {
            return null;
        }
        HashMap<String, FCIPDefaults> defaultsMap = new HashMap<String, FCIPDefaults>();
        VarBindList speedVbl = new VarBindList();
        int[] ifHighSpeed = MibNode.get("ifHighSpeed").getOid();
        int speedOidLen = ifHighSpeed.length;
        // Groups addresses by ifIndex, so each interface's speed is requested only once even if it
        // has several addresses.
        HashMap<Integer, ArrayList<String>> ipAddressIfIndexMap = new HashMap<Integer, ArrayList<String>>();
        for (int i = 0; i < vbl.size(); i++) {
            int[] oid = vbl.get(i).getOid().getValue();
            if (IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.ETH_TYPE || IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.NON_IPS_ETH_TYPE || IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.SAT_ETH_TYPE || IfIndexUtil.getType(oid[oidLen]) == IfIndexUtil.PCHANNEL_TYPE) {
                int ifIndex = oid[oidLen];
                String ipAddress;
                if (oid[oidLen + 1] == 2) {
                    // Ignore link local IP address
                    if (oid[oidLen + 3] == 254 && oid[oidLen + 4] == 128) {
                        continue;
                    }
                    ipAddress = SnmpIpAddress.toHexString(oid, oidLen + 3, oid.length);
                } else {
                    ipAddress = SnmpOID.toString(oid, oidLen + 3, oid.length);
                }
                if (!ipAddressIfIndexMap.containsKey(ifIndex)) {
                    // ifHighSpeed for this ifIndex is queued only the first time the interface is
                    // seen.
                    speedVbl.add(ifHighSpeed, ifIndex);
                    ipAddressIfIndexMap.put(ifIndex, new ArrayList<String>());
                }
                ipAddressIfIndexMap.get(ifIndex).add(ipAddress);
            }
        }
        if (speedVbl.size() == 0) {
            return null;
        }

        // One GET for all interface speeds; a null value counts as speed 0.
        SnmpPDU speedPDU = SnmpFetch.get(peer, speedVbl);
        VarBindList speedResp = speedPDU.getVariables();
        for (int i = 0; i < speedResp.size(); i++) {
            int[] oid = speedResp.get(i).getOid().getValue();
            int ifInd = oid[speedOidLen];
            SnmpVarBind speedVar = speedResp.get(i);
            int speed = 0;
            if (!speedVar.isNull()) {
                speed = speedVar.intValue();
            }
            // Each address on the interface gets FCIPDefaults built from sw's defaults for that
            // speed; if the same address appears on two interfaces, the later one overwrites the
            // earlier one.
            for (String ipAddr : ipAddressIfIndexMap.get(ifInd)) {
                FCIPDefaults fcipDefaults = new FCIPDefaults(ifInd, sw.getFCIPMaxBWDefault(speed), sw.getFCIPMinAvailBWDefault(speed));
                defaultsMap.put(ipAddr, fcipDefaults);
            }
        }
        return defaultsMap;

    }

    /**
     * Return slot from sensor index.
     * 
     * @param sensorIndex
     * @return int
     */
    public static int getSensorSlot(int sensorIndex) {
        // Example: index 34054 gives (34054 - 25814) / 4096 = 8240 / 4096 = 2 after integer
        // division.
        return (sensorIndex - 25814) / (16 * 256);
    }

    /**
     * Return slot from sensor index.
     * 
     * @param sensorIndex
     * @return int
     */
    public static int getSensorSlot(boolean is6_1_0_above, int sensorIndex) {
        // In the newer layout each slot spans 450560 indexes, so 300450560 gives slot 1.
        return is6_1_0_above ? (sensorIndex - 300000000) / (16 * 256 * 110) : (sensorIndex - 25814) / (16 * 256);
    }

    /**
     * Return port from sensor index.
     * 
     * @param sensorIndex
     * @return int
     */
    public static int getSensorPort(int sensorIndex, int slot) {
        // Example: index 34054 in slot 2 gives (34054 - 25814 - 8192) / 16 = 48 / 16 = port 3.
        return (sensorIndex - 25814 - slot * (16 * 256)) / 16;
    }

    /**
     * Return port from sensor index.
     * 
     * @param sensorIndex
     * @return int
     */
    public static int getSensorPort(boolean is6_1_0_above, int sensorIndex, int slot) {
        // In the newer layout each port spans 16 * 110 = 1760 indexes inside its slot.
        return is6_1_0_above ? (sensorIndex - 300000000 - slot * (16 * 256 * 110)) / (16 * 110) : (sensorIndex - 25814 - slot * (16 * 256)) / 16;
    }

    /** Return lane from sensor index; always 0 below 6.1.0. */
    public static int getSensorLane(boolean is6_1_0_above, int sensorIndex, int slot, int port) {
        // Subtracts the slot and port spans, then divides by 16 indexes per lane.
        return is6_1_0_above ? (sensorIndex - 300000000 - slot * (16 * 256 * 110) - port * (16 * 110)) / 16 : 0;
    }

    /**
     * Return sensorType from sensorIndex.
     * 
     * @param slot
     * @param ifIndex
     * @return int
     */
    public static int getSensorType(int ifIndex, int slot) {
        // Example: index 34059 in slot 2 gives (34059 - 25814 - 8192) % 16 + 1 = 53 % 16 + 1 = 6.
        return (ifIndex - 25814 - slot * (16 * 256)) % 16 + 1;
    }

    /** Return sensorType from sensorIndex. */
    public static int getSensorType(boolean is6_1_0_above, int ifIndex, int slot, int port, int lane) {
        // The newer layout uses no modulo: whatever remains after slot, port and lane is the type
        // minus 1.
        return is6_1_0_above ? (ifIndex - 300000000 - slot * (16 * 256 * 110) - port * (16 * 110) - lane * 16) + 1 : (ifIndex - 25814 - slot * (16 * 256)) % 16 + 1;
    }

    /**
     * Return sensor readable string.
     * 
     * @param scale
     * @param currentValue
     * @param type
     * @return Object
     */
    public static Object getSensorString(int scale, int currentValue, String type) {
        // A non-negative scale multiplies and returns a Double with no unit, so scale 2 and value
        // 3 give 300.0. A negative scale divides and returns a String with type appended, so scale
        // -3, value 2500 and type 'V' give '2.5 V'.
        return scale >= 0 ? new Double(currentValue * Math.pow(10, scale)) : currentValue / Math.pow(10, -scale) + (type == null ? "" : " " + type);
    }

    /**
     * Return sensorIndex from interface index.
     * 
     * @param ifIndex
     * @param cardType
     * @return int
     */
    public static int getSensorIndex(int ifIndex, int cardType) {
        int slot = IfIndexUtil.ifIndex2Card(ifIndex);
        int port = IfIndexUtil.ifIndex2Port(ifIndex);
        port = IfIndexUtil.getPortIf2Entity(port, cardType, IfIndexUtil.getType(ifIndex));
        // The result is one below the decoders' base, so adding a type t from 1 to 16 decodes back
        // to this slot, port and t: 25813 + p*16 + t gives type (p*16 + t - 1) % 16 + 1 = t.
        int newIndex = 25813 + slot * (16 * 256) + port * 16;
        return newIndex;
    }

    /** Base value from which sensor indexes are laid out per slot and port. */
    public static int getSensorStartingIndex(boolean is6_1_0_above) {
        return is6_1_0_above ? 299999999 : 25813;
    }

    public static int getSensorIndex(boolean is6_1_0_above, int ifIndex, int cardType) {
        int slot = IfIndexUtil.ifIndex2Card(ifIndex);
        int port = IfIndexUtil.ifIndex2Port(ifIndex);
        port = IfIndexUtil.getPortIf2Entity(port, cardType, IfIndexUtil.getType(ifIndex));
        // Same rule as the single-layout version, with newer-layout spans when is6_1_0_above is
        // set.
        int newIndex = is6_1_0_above ? 299999999 + slot * (16 * 256 * 110) + port * (16 * 110) : 25813 + slot * (16 * 256) + port * 16;
        return newIndex;
    }

    public static int getSensorIndex4Slot(boolean is6_1_0_above, int slot, int cardType, int portType) {
        // Uses the entity port for interface port 0 of this card and port type, which gives the
        // first sensor base of the slot.
        int port = IfIndexUtil.getPortIf2Entity(0, cardType, portType);
        int newIndex = is6_1_0_above ? 299999999 + slot * (16 * 256 * 110) + port * (16 * 110) : 25813 + slot * (16 * 256) + port * 16;
        return newIndex;
    }

    public static int getSensorStopOffset(boolean is6_1_0_above, int interfaceIndex) {
        // Last index of one port's range: start + 1759 in the newer layout, start + 15 in the
        // older one, so 25813 gives 25828.
        return is6_1_0_above ? interfaceIndex + 16 * 110 - 1 : interfaceIndex + PORT_SENSOR_STOP_OFFSET;
    }

    public static int getSensorStopOffset4Slot(boolean is6_1_0_above, int slot, int numPortsOnSlot, int cardType, int portType) {
        int startIndex = getSensorIndex4Slot(is6_1_0_above, slot, cardType, portType);
        // Extends over numPortsOnSlot ports. In the older layout, start S with 4 ports gives S +
        // 48 + 15 = S + 63; in the newer layout it gives S + 7040 - 1.
        return is6_1_0_above ? startIndex + 16 * 110 * numPortsOnSlot - 1 : startIndex + 16 * (numPortsOnSlot - 1) + PORT_SENSOR_STOP_OFFSET;
    }

}

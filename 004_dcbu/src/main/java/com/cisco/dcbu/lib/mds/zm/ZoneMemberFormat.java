package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;

/**
 * ZoneMemberFormat contains the type and helper methods of a zone member.
 * 
 */
public class ZoneMemberFormat {

    public static final int WWN_FORMAT = 1;
    public static final int DID_FORMAT = 2;
    public static final int FCID_FORMAT = 3;
    public static final int FPORT_FORMAT = 4;
    public static final int ISCSI_FORMAT = 5;
    public static final int IF_FORMAT = 6;
    public static final int DID_IF_FORMAT = 7;
    public static final int PORT_IP_FORMAT = 8;
    public static final int PORT_IP_V6_FORMAT = 9;
    public static final int DEVICE_ALIAS_FORMAT = 10;

    /**
     * The LUN formats are never sent to the switch; translateToSnmpFormat maps them to 1 and 3.
     */
    public static final int WWN_LUN_FORMAT = 11; // meta format, sent to SNMP as WWN_FORMAT
    public static final int FCID_LUN_FORMAT = 12; // meta format, sent to SNMP as FCID_FORMAT

    public static final String[] TYPES = { "WWN", "DID", "FCID", "FWWN", "iSCSI", "I/F", "DID+I/F", "IP Subnet(v4)",
            "IP Subnet(v6)", "Device Alias", "WWN+LUN", "FCID+LUN" };

    /**
     * Keyword of each format in a switch's "member" command, in the order of TYPES.
     */
    public static final String[] CLI_TYPES = { "pwwn", "domain-id", "fcid", "fwwn", "symbolic-nodename",
            "interface", "interface", "ip-address", "ipv6-address", "device-alias", "pwwn", "fcid" };

    private ZoneMemberFormat() { // no instance
    }

    /**
     * Returns the keyword of a format in a switch's "member" command, e.g. "pwwn" for WWN_FORMAT,
     * or null for an unknown format.
     */
    public static String getCLITypeName(int type) {
        if (type < 1 || type > 12) {
            return null;
        }

        return CLI_TYPES[type - 1];
    }

    public static String getTypeName(int type) {
        // TYPES is indexed from format 1, so only 1 to 12 are valid. For example, 4 gives "FWWN".
        if (type < 1 || type > 12) {
            return null;
        }

        return TYPES[type - 1];
    }

    /**
     * get the switch port (switch WWN or DID + interface index) from a switchPort byte array.
     * 
     * @return Object[] { int[] interface index, byte[] WWN or DID }
     */
    public static Object[] getSwitchPort(int format, byte[] id) {
        int[] ifIndex = new int[1];
        byte[] swWwn = null;
        // Formats other than these four return null. The second element is either a switch WWN or
        // a single DID byte.
        if (format == FPORT_FORMAT) {
            // format of fport is the interface wwn
            ifIndex[0] = IfIndexUtil.fmFwwn2IfIndex(id);
            swWwn = IfIndexUtil.ifWwn2SwWwn(id);
        } else if (format == DID_IF_FORMAT) {
            // format of did + interface is 1 byte did + 4 byte interface index
            swWwn = new byte[] { id[0] };
            ifIndex[0] = getIfFormatIfIndex(id, 1);
        } else if (format == IF_FORMAT) {
            // format of interface is 4 byte interface index first, switch wwn in the last 8 bytes
            swWwn = getIfFormatSwitchWwn(id);
            ifIndex[0] = getIfFormatIfIndex(id, 0);
        } else if (format == DID_FORMAT) {
            // 1 byte domain id + 1 byte port
            swWwn = new byte[] { id[0] };
            // For DID_FORMAT the port byte goes in the interface index slot, in the range 0 to
            // 255.
            ifIndex[0] = 0x000000FF & id[1];
        }
        if (swWwn != null) {
            return new Object[] { ifIndex, swWwn };
        }
        return null;
    }

    public static int getIfFormatIfIndex(byte[] id, int startpos) {
        // the interface index is the 4 bytes at startpos
        byte[] ifIn = new byte[4];
        // id must hold at least startpos + 4 bytes, or arraycopy throws.
        System.arraycopy(id, startpos, ifIn, 0, ifIn.length);
        return SnmpIntList.valueOf(ifIn)[0];
    }

    public static byte[] getIfFormatSwitchWwn(byte[] id) {
        byte[] swWwn = null;
        // Only 10- or 12-byte ids carry a switch WWN, in the last 8 bytes. For a 12-byte id that
        // is bytes 4 to 11. Any other length gives null, which makes getSwitchPort return null.
        if (id.length == 12 || id.length == 10) {
            // switch wwn is the last 8 bytes
            swWwn = new byte[8];
            System.arraycopy(id, id.length - swWwn.length, swWwn, 0, swWwn.length);
        }
        return swWwn;
    }

    public static byte[] buildSwitchInterfacememberId(int format, int ifIndex, byte swWwnOrDID[]) {
        // Formats other than IF and DID_IF return null. For IF_FORMAT, swWwnOrDID must be at most
        // 8 bytes to fit.
        byte[] memId = null;
        byte[] ifBytes = null;

        ifBytes = SnmpIntList.valueOf(new int[] { ifIndex });
        if (format == IF_FORMAT) {
            // interface index (4 byte) + swWwn (8byte)
            memId = new byte[12];
            System.arraycopy(ifBytes, 0, memId, 0, ifBytes.length);
            System.arraycopy(swWwnOrDID, 0, memId, 4, swWwnOrDID.length);
        } else if (format == DID_IF_FORMAT) {
            // D (1byte) + interface index (4byte)
            memId = new byte[5];
            System.arraycopy(ifBytes, 0, memId, 1, ifBytes.length);
            memId[0] = swWwnOrDID[0];
        }

        return memId;
    }

    public static byte[][] getIpAddressMask(byte[] id) {
        // get mask and address part
        byte[] address = new byte[(id.length != 4) && (id.length != 8) ? 16 : 4]; // ipv6 or ipv4 address
        System.arraycopy(id, 0, address, 0, address.length);
        byte[] mask = null;
        if (id.length == 8 || id.length > 16) { // ipv4 or ipv6 subnet
            mask = new byte[id.length - address.length];
            System.arraycopy(id, address.length, mask, 0, mask.length);
        }
        return new byte[][] { address, mask };
    }

    public static byte[] getSubnet(byte[][] ipAddressMask) {
        byte[] ipAddress = ipAddressMask[0];
        byte[] mask = ipAddressMask[1];
        byte[] subnet = new byte[ipAddress.length];
        System.arraycopy(ipAddress, 0, subnet, 0, ipAddress.length);
        if (mask != null && mask.length > 0) {
            if (ipAddress.length == 16) {
                // ipv6 mask is given as a prefix length
                int prefix = SnmpIntList.bytesToInt(mask, 0);
                if (prefix <= 128) {
                    mask = SnmpIpAddress.getMaskFromPrefix(prefix, true);
                }
                // This writes back into the caller's array, so the caller later sees the expanded
                // mask. For example, prefix 64 keeps the first 8 address bytes.
                ipAddressMask[1] = mask; // update the address mask to the expanded ipv6 mask
            }
            for (int i = 0; i < mask.length; i++) {
                subnet[i] = (byte) (subnet[i] & mask[i] & 0xFF);
            }
        }
        return subnet;
    }

    public static int translateToSnmpFormat(int format, int vsanId) {
        if (format == WWN_LUN_FORMAT) {
            return WWN_FORMAT;
        } else if (format == FCID_LUN_FORMAT) {
            return FCID_FORMAT;
        }
        return format;
    }
}

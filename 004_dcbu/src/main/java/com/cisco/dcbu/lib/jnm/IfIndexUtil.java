/*
 * Converts between packed 32-bit interface indexes, interface name strings, port wwns and a few
 * table-index forms, using static methods that keep no instance state. nameToIfIndex parses a name
 * by its first letter and builds an index from a type code in bits 31-24 plus card, port and
 * sub-interface fields, and ifIndexToName reverses it by switching on getType. Types 192 and above
 * go to the fm helpers, which find names, tags and index bases by position in the parallel FMIF
 * arrays. The Inagua, Chester and Cassino tables remap physical fc port numbers to ext/bay ids,
 * and the wwn helpers pack a card and port into the first two bytes of a switch wwn. Failures
 * mostly come back as 0, -1, null or an empty array, while the name parsers throw
 * IllegalArgumentException.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.StringTokenizer;

// Interface index (ifIndex) helpers.
// An ifIndex keeps the interface type in bits 31-24 and a type specific value in bits 23-0.
public class IfIndexUtil {
    /**
     * Places the type in bits 31-24 with every lower field zero, so FC_TYPE 1 gives 0x01000000.
     * Types of 128 or more yield a negative int, because bit 31 is the sign bit.
     */
    public static int getFirstValidIfIndexFor(int ifType) {
        return (ifType << 24);
    }

    /**
     * Returns the first index of the next type minus one, so type 1 gives 0x02000000 - 1 =
     * 0x01FFFFFF, the top of the range that getType maps back to 1.
     */
    public static int getLastValidIfIndexFor(int ifType) {
        return (((ifType + 1) << 24) - 1);
    }

    /**
     * Wraps nameToIfIndex so that it does not throw: a malformed name prints its stack trace and
     * yields 0. Names handed to the fm parser can still come back as -1 from there.
     */
    public static int name2IfIndex(String ifName) {
        try {
            int ifIndex = IfIndexUtil.nameToIfIndex(ifName);
            return ifIndex;
        }
        catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    // Convert an interface index to its interface name
    public static String ifIndexToName(int ifIndex) {
        // The type byte picks the layout. Most slot based types keep a 0-based card in bits 23-19
        // and a 0-based port in bits 18-12, and the name shows each plus one. FM types (192 and
        // above) go to fmIfIndex2IfName before the switch, and unknown types fall back to the
        // decimal index.
        int iftype = getType(ifIndex);
        if (isFmIfType(iftype)) {
            return fmIfIndex2IfName(ifIndex);
        }

        int card;
        int port;
        int subIf;

        switch (iftype) {
            case FC_TYPE :
                // Example: fc2/3 is 0x01082000. (0x01082000 >> 19) & 0x1f = 1 and (>> 12) & 0x7f =
                // 2, which gives card 2 and port 3.
                card = ((ifIndex >> 19) & 0x1f) + 1;

                port = ((ifIndex >> 12) & 0x7f) + 1;

                return FC_NAME + card + '/' + port;

            case ETH_TYPE :
            case NON_IPS_ETH_TYPE :
                card = ((ifIndex >> 19) & 0x1f) + 1;

                port = ((ifIndex >> 12) & 0x7f) + 1;

                // A non-zero value in the low 12 bits is shown as a dot suffix, so 0x02080005
                // becomes gigE2/1.5. The prefix comes from ifTypeToifName, which lets this case
                // also serve NON_IPS_ETH_TYPE with 'Ethernet'.
                subIf = ifIndex & 0xfff;

                if (subIf == 0) {
                    return ifTypeToifName(iftype) + card + '/' + port;
                }

                return ifTypeToifName(iftype) + card + '/' + port + '.' +
                        subIf;
            case PCHANNEL_TYPE:
                // Port channel indexes keep the 0-based channel in bits 7-0 and a sub-interface in
                // bits 19-8. 0x04000204 decodes to channel5.2, the same value nameToIfIndex builds
                // from that name.
                subIf = (ifIndex >> 8) & 0xfff;
                if (subIf == 0) {
                    return PCHANNEL_NAME + ((ifIndex & 0xff) + 1);
                }
                return PCHANNEL_NAME + ((ifIndex & 0xff) + 1) + '.' + subIf;
            case MGMT_TYPE :
                return MGMT_NAME + (ifIndex & 0xff);

            case INBAND_TYPE :
                return INBAND_NAME;

            case VSAN_TYPE:
                // VSAN_IFINDEX already contains 31 << 19, so every index made by getVsanIfIndex
                // decodes here to card 32. cpp indexes from getCppIfIndex store card - 1 values
                // below 31. Example: vsan10 is 0x08F8000A.
                card = ((ifIndex >> 19) & 0x1f) + 1;

                // Card 32 marks a plain vsan interface, any other card a cpp interface
                if (card == 32) {
                    return VSAN_NAME + (ifIndex & 0xfff);
                }
                port = ((ifIndex >> 12) & 0x7f) + 1;

                return VSAN_NAME_CPP + card + '/' + port + '/' + (ifIndex & 0xfff);
            case VLAN_TYPE:
                return VLAN_NAME + (ifIndex & 0xfff);

            case FCIP_TYPE:
                // FCIP and fc-tunnel numbers are stored 0-based in the low 12 bits, so fcip3 is
                // 0x0A000002.
                return FCIP_NAME + ((ifIndex & 0xfff) + 1);

            case FCTUNNEL_TYPE:
                return FCTUNNEL_NAME + ((ifIndex & 0xfff) + 1);

            case IVR_TYPE:
                // IVR indexes hold the source domain id in bits 15-8 and the destination in bits
                // 7-0. IVR_NAME ends in a space, so source 3 and destination 5 read 'ivr 3:5'.
                int destDmId = ifIndex & 0xff;
                int srcDmId = (ifIndex >> 8) & 0xff;
                return IVR_NAME + srcDmId + ':' + destDmId;

            case ISCSI_TYPE:
                card = ((ifIndex >> 19) & 0x1f) + 1;

                port = ((ifIndex >> 12) & 0x7f) + 1;

                return ISCSI_NAME + card + '/' + port;

            case SVC_TYPE:
                card = ((ifIndex >> 19) & 0x1f) + 1;

                port = ((ifIndex >> 12) & 0x7f) + 1;

                return SVC_NAME + card + '/' + port;

            case SME_TYPE:
                card = ((ifIndex >> 19) & 0x1f) + 1;

                port = ((ifIndex >> 12) & 0x7f) + 1;

                return SME_NAME + card + '/' + port;

            case SAT_ETH_TYPE:
                // Satellite indexes use their own packing, read through the ifIndex2* helpers:
                // switch id - 1 in bits 23-16, card - 1 in bits 15-12 and port - 1 in bits 11-6.
                // Example: 0x1F640100 gives eth101/1/5.
                int satSwitchId = ifIndex2SatSwitchId(ifIndex) + 1;
                card = ifIndex2Card(ifIndex) + 1;
                port = ifIndex2Port(ifIndex) + 1;

                return ifTypeToifName(iftype) + satSwitchId + '/' + card + '/' + port;

            case IOA_TYPE:
                card = ((ifIndex >> 19) & 0x1f) + 1;

                port = ((ifIndex >> 12) & 0x7f) + 1;

                return IOA_NAME + card + '/' + port;

            case FV_TYPE:
                // FV splits the lower 19 bits into dpp - 1 in bits 18-14 and port - 1 in bits
                // 13-0, matching the fv parse in nameToIfIndex.
                card = ((ifIndex >> 19) & 0x1f) + 1;
                int dpp = ((ifIndex >> 14) & 0x1f) + 1;
                port = ((ifIndex & 0x3fff) + 1);
                return FV_NAME + card + '/' + dpp + '/' + port;

            case ETH_PCHANNEL_TYPE:
                // Eth port channels keep the 0-based channel in the low 12 bits and the
                // sub-interface in bits 23-12, a layout unlike PCHANNEL_TYPE. 0x1600000B reads
                // eth-channel12.
                subIf = (ifIndex >> 12) & 0xfff;
                if (subIf == 0) {
                    return ETH_PCHANNEL_NAME + ((ifIndex & 0xfff) + 1);
                }
                return ETH_PCHANNEL_NAME + ((ifIndex & 0xfff) + 1) + '.' + subIf;

            case VFC_TYPE :
                // The vfc sub type in bits 23-20 selects the layout. getVfcIfIndex shows how each
                // layout is built.
                int subType = getSubType(ifIndex);
                switch (subType) {
                    case VFC_SUBTYPE_PORT_CHANNEL:
                        int channelId = (ifIndex & 0xfff) + 1;
                        return VFC_PCHANNEL_NAME + channelId;
                    case VFC_SUBTYPE_SLOT_PORT:
                        // Slot/port vfc fields sit lower than fc fields: card in bits 19-15 and
                        // port in bits 14-8. 0x1E208300 therefore reads vfc2/4.
                        card = ((ifIndex >> 15) & 0x1f) + 1;
                        port = ((ifIndex >> 8) & 0x7f) + 1;
                        return ifTypeToifName(iftype) + card + "/" + port;
                    case VFC_SUBTYPE_DEFAULT:
                    default:
                        // Default and unknown sub types both print the 1-based vfc id that
                        // ifindexToVfcIndex takes from the low 16 bits. Example: 0x1E000004
                        // becomes vfc5.
                        int vsifId = ifindexToVfcIndex(ifIndex);
                        return ifTypeToifName(iftype) + vsifId;
                }

            case VETH_TYPE:
                // veth ids come from bits 23-4 through ifindexToVfcIndex.
                int vsifId = ifindexToVfcIndex(ifIndex);
                return ifTypeToifName(iftype) + vsifId;
            default:
                // Unknown types are shown as the plain decimal index.
                return getIfNameOfInteger(ifIndex, false);
        }
    }

    /**
     * Serves as the fallback name for an index with no known type. With isIfWwn set, the number
     * gets the 'ifwwn' prefix, and nameToIfIndex parses that form back to the raw number.
     */
    public static String getIfNameOfInteger(int ifindex, boolean isIfWwn) {
        if (isIfWwn) {
            return IFWWN_NAME + ifindex;
        }
        return String.valueOf(ifindex);
    }

    // Convert from card and port to an ifIndex, card and port start with 1

    public static int nameToIfIndex(int card, int port, int type) {
        // Builds a slot/port index from a 1-based card and port, storing each minus one. Card 2,
        // port 3 of fc gives (1 << 24) + (1 << 19) + (2 << 12) = 0x01082000. FM types and VFC_TYPE
        // need their own packing and are delegated; every other type uses the fc layout.
        if (isFmIfType(type)) {
            return fmIfName2IfIndex(card, port, type);
        }

        if (type == VFC_TYPE) {
            return getVfcIfIndex(VFC_SUBTYPE_SLOT_PORT, 0, card - 1, port - 1, 0);
        }
        return (type << 24) + ((card - 1) << 19) + ((port - 1) << 12);
    }

    public static String generateVFCNameFromInterfaceName(String interfaceName) {
        // Derives a vfc name from an ethernet-style name. An eth-channel id becomes 'vfc-po' plus
        // the same id, and a card/port Ethernet name keeps its card/port text after 'vfc'. Any
        // other type, a non-digit after the prefix, or a name with two slashes yields null.
        int interfaceType = ifNameToifType(interfaceName);
        String vfcIdStr = null;
        int id;

        if (interfaceType == ETH_PCHANNEL_TYPE) {
            // The number after 'eth-channel' is carried over unchanged, so eth-channel12 becomes
            // vfc-po12.
            id = getNum(interfaceName.substring((ETH_PCHANNEL_NAME.length())));
            vfcIdStr = VFC_PCHANNEL_NAME + id;
        } else if (interfaceType == NON_IPS_ETH_TYPE) {
            // Index 3 skips a three-letter prefix, and the full 'ethernet' prefix moves it to 8.
            // Example: Ethernet1/5 gives vfc1/5.
            int index = 3;

            String longName = "ethernet";

            if (interfaceName.toLowerCase().startsWith(longName)) {
                index = longName.length();
            }

            char c = interfaceName.charAt(index);

            if (Character.isDigit(c)) {
                int pos = interfaceName.indexOf('/');
                int pos2 = interfaceName.indexOf('/', pos + 1);

                // satellite ports get no vfc name
                if (pos2 < 0) {
                    String cardPortStr = interfaceName.substring(index);
                    vfcIdStr = "vfc" + cardPortStr;
                }
            }
        }

        return vfcIdStr;
    }

    /**
     * Only satellite indexes carry a switch id. It is returned 0-based from bits 23-16, and every
     * other type gives -1.
     */
    public static int ifIndex2SatSwitchId(int ifIndex) {
        if (getType(ifIndex) == SAT_ETH_TYPE) {
            return ((ifIndex >> 16) & 0xff);
        } else {
            return -1;
        }
    }

    /**
     * Returns the 0-based card. Satellite indexes keep it in bits 15-12. Every other type,
     * including the default and port channel vfc sub types, uses the generic bits 23-19.
     */
    public static int ifIndex2Card(int ifIndex) {
        int type = getType(ifIndex);
        if (type == SAT_ETH_TYPE) {
            return ((ifIndex >> 12) & 0xf);
        } else if (type == VFC_TYPE) {
            // vfc slot/port ifindex keeps the card in bits 19-15
            int subType = getSubType(ifIndex);
            switch (subType) {
                case VFC_SUBTYPE_SLOT_PORT:
                    return ((ifIndex >> 15) & 0x1f);
            }
        }

        return (((ifIndex) >> 19) & 0x1f);
    }

    /**
     * Returns the 0-based port, split by type in the same way as ifIndex2Card. Satellites use bits
     * 11-6, and everything except slot/port vfc uses the generic bits 18-12.
     */
    public static int ifIndex2Port(int ifIndex) {
        int type = getType(ifIndex);
        if (type == SAT_ETH_TYPE) {
            return ((ifIndex >> 6) & 0x3f);
        } else if (type == VFC_TYPE) {
            // vfc slot/port ifindex keeps the port in bits 14-8
            int subType = getSubType(ifIndex);
            switch (subType) {
                case VFC_SUBTYPE_SLOT_PORT:
                    return ((ifIndex >> 8) & 0x7f);
            }
        }

        return (((ifIndex) >> 12) & 0x7f);
    }

    /**
     * Returns the low 12 bits, which hold the sub-interface in the ethernet and fm layouts.
     */
    public static int ifIndex2Subif(int ifIndex) {
        return (ifIndex & 0xfff);
    }

    /**
     * Reads the type of an index in the older N5K numbering and maps it to the current numbering,
     * so OLD_VETH_TYPE 29 becomes VETH_TYPE 28.
     */
    public static int getTypeForN5kLT503(int ifIndex) {
        int type = getType(ifIndex);
        type = convertN5KType(type, true);
        return type;
    }

    /**
     * Return the actual N5K type
     *
     * @param type
     */
    public static int getActualN5KType(int type) {
        // Maps a current type back to the older numbering. Only VETH_TYPE changes, becoming 29.
        return convertN5KType(type, false);
    }

    /**
     * The two numberings differ only in the veth type, in either direction. Every other type
     * passes through unchanged.
     */
    public static int convertN5KType(int type, boolean lt503ToNew) {
        if (lt503ToNew) {
            switch (type) {
                case OLD_VETH_TYPE :
                    return VETH_TYPE;
            }
        } else {
            // from a new ifindex generation to old ifindex generation
            switch (type) {
                case VETH_TYPE :
                    return OLD_VETH_TYPE;
            }
        }

        return type;
    }

    private static int convertN5kIfIndex(int ifIndex, boolean lt503ToNew) {
        // Replaces the type byte and keeps the low 24 bits. Example: 0x1C000070 with lt503ToNew
        // false becomes 0x1D000070.
        int type = convertN5KType(getType(ifIndex), lt503ToNew);
        return ((type << 24) + (ifIndex & 0xffffff));
    }

    public static int getType(int ifIndex) {
        // The mask is needed because >> sign-extends. An fm index such as 0xC2001000 is negative,
        // and without & 0xff its type would read as -62 instead of 194.
        return ((ifIndex >> 24) & 0xff);
    }

    public static int getSubType(int ifIndex) {
        // Returns bits 23-20. The value matters only for VFC_TYPE, where 0, 1 and 2 select the
        // default, port channel and slot/port layouts.
        return ((ifIndex >> 20) & 0xf);
    }

    public static int ifIndex2PortChannel(int ifIndex) {
        // Returns the low byte, which is the 0-based channel number of a PCHANNEL_TYPE index.
        return (ifIndex & 0xff);
    }

    /**
     * Returns the low 12 bits, which are the 0-based fcip number.
     */
    public static int ifIndex2Fcip(int ifIndex) {
        return (ifIndex & 0xfff);
    }

    // Logic of converting ifIndex to fWwn
    public static byte[] ifIndex2wwn(int ifIndex, byte[] swWwn, boolean isN5K) {
        // Returns a port wwn for fc, port channel, vfc and fm-internal indexes, building it from
        // the switch wwn swWwn. Any other type, or a vfc sub type not listed, falls through to
        // null. The fc and vfc slot/port cases share the two-byte card/port encoding of the
        // overload below.
        int ifType = getType(ifIndex);

        if (ifType == FC_TYPE) {
            int card = ifIndex2Card(ifIndex);
            // The overload expects a 0-based card and a 1-based port, so only the port gets + 1.
            int port = ifIndex2Port(ifIndex) + 1;

            return ifIndex2wwn(card, port, swWwn);
        } else {
            if (ifType == PCHANNEL_TYPE) {
                // For port channel interfaces
                byte[] wwn = new byte[8];
                // Bytes 2-7 come from the switch wwn, and byte 1 holds channel + 1. channel5
                // (0x04000004) therefore gets 0x24 0x05, which fWwn2PortChannelIfIndex turns back
                // into 0x04000004.
                System.arraycopy(swWwn, 2, wwn, 2, 6);
                wwn[0] = 0x24;
                wwn[1] = (byte) ((ifIndex & 0xff) + 1);
                return wwn;
            } else if (ifType == VFC_TYPE) {

                if (!isN5K) {
                    int subType = getSubType(ifIndex);

                    if (subType == VFC_SUBTYPE_DEFAULT) {
                        // This layout puts 0x2 in the top nibble, a 12-bit sequence number in the
                        // rest of bytes 0-1, the vendor id in bytes 2-4 and the mac base + 63 in
                        // bytes 5-7. Example: vfcId 0x123 makes bytes 0-1 0x21 0x23.
                        int vfcId = (ifIndex & 0xffff);
                        int seqNo = vfcId;
                        int oui = WwnDictionary.getVendorId(swWwn);
                        int mac = WwnDictionary.getMacBase(swWwn) + 63;
                        byte[] wwn = new byte[8];

                        if (vfcId <= 4096) {
                            wwn[0] = (byte) (0x20 | ((seqNo >> 8) & 0xf));
                            wwn[1] = (byte) ((seqNo) & 0xff);
                            wwn[2] = (byte) ((oui >> 16) & 0xff);
                            wwn[3] = (byte) ((oui >> 8) & 0xff);
                            wwn[4] = (byte) ((oui) & 0xff);
                            wwn[5] = (byte) ((mac >> 16) & 0xff);
                            wwn[6] = (byte) ((mac >> 8) & 0xff);
                            wwn[7] = (byte) ((mac) & 0xff);
                        } else {
                            // beyond 4096 the vendor id and mac are packed with the sequence number
                            seqNo = vfcId - 4096;
                            // Example: vfcId 4100 gives seqNo 4, which lands in the low 12 bits
                            // after a 0x5 nibble, 24 bits of vendor id and 24 bits of mac. The oui
                            // and mac are shifted by four bits so that they share bytes 0, 3 and
                            // 6.
                            wwn[0] = (byte) (0x50 | ((oui >> 20) & 0xf));
                            wwn[1] = (byte) ((oui >> 12) & 0xff);
                            wwn[2] = (byte) ((oui >> 4) & 0xff);
                            wwn[3] = (byte) (((oui & 0xf) << 4) | ((mac >> 20) & 0xf));
                            wwn[4] = (byte) ((mac >> 12) & 0xff);
                            wwn[5] = (byte) ((mac >> 4) & 0xff);
                            wwn[6] = (byte) (((mac & 0xf) << 4) | ((seqNo >> 8) & 0xf));
                            wwn[7] = (byte) ((seqNo) & 0xff);
                        }

                        return wwn;
                    } else if (subType == VFC_SUBTYPE_PORT_CHANNEL) {
                        int pcId = ifIndex & 0xfff;
                        // Port channel sequence numbers start at
                        // WWNM_BASE_VFC_PORT_CHANNEL_SEQ_NO, which is 1298. pcId 2 gives 1300 =
                        // 0x514, so bytes 0-1 become 0x25 0x14, followed by switch wwn bytes 2-7.
                        int seqNo = WWNM_BASE_VFC_PORT_CHANNEL_SEQ_NO + pcId;
                        byte[] wwn = new byte[8];
                        System.arraycopy(swWwn, 2, wwn, 2, 6);
                        wwn[0] = (byte) (0x20 | ((seqNo >> 8) & 0xf));
                        wwn[1] = (byte) ((seqNo) & 0xff);
                        return wwn;
                    } else if (subType == VFC_SUBTYPE_SLOT_PORT) {
                        // The card stays 0-based and the port becomes 1-based, the same convention
                        // as the fc branch.
                        int card = (ifIndex >> 15) & 0x1f;
                        int port = ((ifIndex >> 8) & 0x7f) + 1;
                        return ifIndex2wwn(card, port, swWwn);
                    }
                } else {
                    // For N5K
                    byte[] wwn = new byte[8];
                    // On the N5K path, the whole switch wwn is copied and only the sequence fields
                    // are cleared before the vsif number is merged in.
                    System.arraycopy(swWwn, 0, wwn, 0, 8);
                    int vsifNum = ifIndex & 0xffff;

                    wwn[0] = (byte) (wwn[0] & 0xf0); // clear low nibble of the first byte
                    wwn[1] = 0; // clear second byte
                    wwn[7] = (byte) (wwn[7] & (~0x3f)); // set last 6 bits to 0
                    // BigInteger reads the eight bytes as a signed big-endian number. vsifNum <<
                    // 48 places bits 11-0 in the cleared low nibble of byte 0 and in byte 1, and
                    // ORs bits 15-12 into the kept top nibble of byte 0. Adding 63 fills the
                    // cleared low six bits of byte 7, and vsifNum >> 12 is then subtracted.
                    // Example: vsifNum 5 makes byte 1 0x05 and the low bits of byte 7 0x3F.
                    BigInteger bi = new BigInteger(wwn);
                    bi = bi.or(BigInteger.valueOf(vsifNum).shiftLeft(48));
                    bi = bi.add(BigInteger.valueOf(FC_VSIF_WWN_ID_63));
                    bi = bi.subtract(BigInteger.valueOf(vsifNum).shiftRight(12));
                    wwn = bi.toByteArray();
                    return wwn;
                }
            } else if (isFmIfType(ifType)) {
                // fm-internal indexes get their wwn from fmIfIndex2Fwwm. Other fm types fail its
                // check there and return null.
                return fmIfIndex2Fwwm(ifIndex, swWwn);
            }
        }

        // Unknown fwwn type, cannot be retrieved
        return null;
    }

    // Convert card (starts with 0) and port (starts from 1) to a port wwn
    public static byte[] ifIndex2wwn(int card, int port, byte[] swWwn) {
        // Bytes 2-7 come from the switch wwn. For cards up to WWNM_MAX_SLOTS, byte 0 is 0x20 with
        // card bits 4-2 in its low bits, and byte 1 holds card bits 1-0 in bits 7-6 above a
        // six-bit port. Larger cards leave bytes 0 and 1 zero. Example: card 1, port 3 gives 0x20
        // 0x43, which ifWwn2Card and ifWwn2Port read back as 1 and 3.
        byte[] wwn = new byte[8];

        System.arraycopy(swWwn, 2, wwn, 2, 6);

        if (card <= WWNM_MAX_SLOTS) {
            wwn[0] = (byte) 0x20; // wwnm's format
            byte bCard = (byte) card;
            wwn[0] |= (bCard >> 2); // 0x20 | upper bits of card
            // The |= narrows the shifted value back to a byte, so only card bits 1-0 survive in
            // bits 7-6. A port of 64 or more would overlap them.
            wwn[1] |= (bCard << 6); // lowest 2 bits of card
            wwn[1] |= port;
        }
        return wwn;
    }

    /*
     * return the iSCSI ifindex mapped from the fwwn
     */
    public static int fWwn2IscsiIfIndex(byte[] fWwn) {
        // Reads the card with ifWwn2Card and divides the six-bit port field by four to get the
        // 0-based iSCSI port. Example: byte 0 = 0x20 and byte 1 = 0x48 give card 1 and port 8 / 4
        // = 2, so the result is 0x0B000000 + (1 << 19) + (2 << 12).
        int card = ifWwn2Card(fWwn);
        int port = ((0x3f & fWwn[1]) / 4);
        return (ISCSI_IFINDEX + (card << 19) + (port << 12));
    }

    /*
     * return the iSCSI ifindex mapped from the fwwn of a 14K9 chassis.
     */
    public static int fWwn2IscsiIfIndex14K9(byte[] fWwn) {
        // Works like fWwn2IscsiIfIndex after subtracting 15 from the six-bit field. A field of 23
        // gives (23 - 15) / 4 = 2.
        int card = ifWwn2Card(fWwn);
        int port = ((0x3f & fWwn[1]) - 15) / 4;
        return (ISCSI_IFINDEX + (card << 19) + (port << 12));
    }

    /*
     * return the iSCSI ifindex mapped from the fwwn of a 18K9 chassis.
     */
    public static int fWwn2IscsiIfIndex18K9(byte[] fWwn) {
        // Works the same way with an offset of 19. A field of 27 gives (27 - 19) / 4 = 2.
        int card = ifWwn2Card(fWwn);
        int port = ((0x3f & fWwn[1]) - 19) / 4;
        return (ISCSI_IFINDEX + (card << 19) + (port << 12));
    }

    public static int fWwn2SvcIfIndex(byte[] fWwn) {
        // The six-bit port field minus one is the 0-based svc port, placed in bits 18-12 above
        // SVC_IFINDEX.
        int card = ifWwn2Card(fWwn);
        int port = (0x3f & fWwn[1]) - 1;
        return (SVC_IFINDEX + (card << 19) + (port << 12));
    }

    public static int fWwn2PortChannelIfIndex(byte[] fWwn) {
        // Inverts the port channel branch of ifIndex2wwn: byte 1 holds channel + 1, so 0x05 yields
        // 0x04000004. The & 0xff keeps bytes above 127 positive.
        return (CHANNEL_IFINDEX + (fWwn[1] & 0xff) - 1);
    }

    /* There is only one INBAND interface, return the constant */
    public static int fWwn2InbandIfIndex(byte[] fWwn) {
        // 0x6080000 is INBAND_IFINDEX plus 1 << 19, the same value nameToIfIndex returns for
        // sup-fc0. fWwn is not read.
        return 0x6080000;
    }

    public static byte[] ifWwn2SwWwn(byte[] fWwn) {
        // Rebuilds a switch wwn from a port wwn. It keeps bytes 2-7 and sets bytes 0-1 to 0x20
        // 0x00, undoing the card/port encoding that ifIndex2wwn adds.
        byte[] wwn = new byte[8];

        wwn[0] = 0x20;
        System.arraycopy(fWwn, 2, wwn, 2, 6);

        return wwn;
    }

    /**
     * Inverts the card part of ifIndex2wwn. The & 3 after >> 6 discards the sign bits that a byte
     * of 0x80 or above brings in.
     */
    public static int ifWwn2Card(byte[] fWwn) {
        // card from MSB to LSB: low 3 bits of fWwn[0], then top 2 bits of fWwn[1]
        return ((fWwn[0] & 7) << 2 | (fWwn[1] >> 6) & 3);
    }

    /**
     * Returns the 1-based port that ifIndex2wwn stored, so values are capped at 63.
     */
    public static int ifWwn2Port(byte[] fWwn) {
        // Port is the low 6 bits of fWwn[1]
        return (fWwn[1] & 63);
    }

    /**
     * Convert from FSPF interface index to interface index
     *
     * @param fspfIndex
     * @return interface index
     */
    public static int fspfPortIndexToIfIndex(int fspfIndex) {
        // The fspf index carries its own type in bits 23-16 and is rebuilt into the matching
        // ifIndex layout. For fc ports the card and port bytes go unchanged into bits 23-19 and
        // 18-12, so they act as the 0-based fields. Example: 0x010203 becomes 0x01103000, which
        // ifIndexToName shows as fc3/4.
        int fspfIfType = (fspfIndex & 0xff0000) >> 16;

        switch (fspfIfType) {
            case FSPF_IF_TYPE_PHY_FC_PORT :
                int card = (fspfIndex & 0xff00) >> 8;
                int port = fspfIndex & 0xff;

                return ((1 << 24) | (card << 19) | (port << 12));
            case FSPF_IF_TYPE_PORT_CHANNEL :
                // Port channels and fcip tunnels keep only the low byte, as the 0-based number.
                int channel = fspfIndex & 0xff;

                return ((PCHANNEL_TYPE << 24) | channel);

            case FSPF_IF_TYPE_FCIP_INTF :
                int tunnel = fspfIndex & 0xff;

                return ((FCIP_TYPE << 24) | tunnel);

            case FSPF_IF_TYPE_IVR_VXE_INTF:
                // IVR and SDM entries keep the low 16 bits. For IVR these are the source and
                // destination domain ids that ifIndexToName splits.
                int ivr = fspfIndex & 0xffff;
                return ((IVR_TYPE << 24) | ivr);

            case FSPF_IF_TYPE_SDM_VXE_INTF:
                int sdm = fspfIndex & 0xffff;
                return ((SDM_TYPE << 24) | sdm);

            // The vfc codes 0xfb, 0xfa and 0x1e are matched as the whole byte in bits 23-16. Each
            // is passed to getVfcIfIndex with -1 in the fields that its sub type does not use, and
            // slot/port card and port are passed as is.
            case FSPF_IF_VFC_SUBTYPE_PORT_CHANNEL:
                int vchannel = fspfIndex & 0xffff;
                return getVfcIfIndex(VFC_SUBTYPE_PORT_CHANNEL, -1, -1, -1, vchannel);

            case FSPF_IF_VFC_SUBTYPE_DEFAULT:
                int vfcId = fspfIndex & 0xffff;
                return getVfcIfIndex(VFC_SUBTYPE_DEFAULT, vfcId, -1, -1, -1);

            case FSPF_IF_VFC_SUBTYPE_SLOT_PORT:
                int vcard = (fspfIndex & 0xff00) >> 8;
                int vport = fspfIndex & 0xff;
                return getVfcIfIndex(VFC_SUBTYPE_SLOT_PORT, -1, vcard, vport, -1);

            // Reserved and unlisted types end up here, including the veth and fex sub type codes
            // defined below.
            default :
                // Unknown or phy intf which has same ifIndex
                return fspfIndex;
        }
    }


    /**
     * Get a VFC ifindex from fixed data
     *
     * @param vfcSubType - (bit 20-23)
     * @param vfcId      - (bit 0-15, only for default subtype)
     * @param card       - (bit 15-19, only for slot/port subtype)
     * @param port       - (bit 8-14, only for slot/port subtype)
     * @param channelNum - (bit 0-11, only for port channel subtype)
     */
    public static int getVfcIfIndex(int vfcSubType, int vfcId, int card, int port, int channelNum) {
        // Each sub type masks or shifts only its own fields, so unused arguments may be -1.
        // Examples: channel 2 gives 0x1E100002, card 1 port 3 gives 0x1E208300, and vfc id 4 gives
        // 0x1E000004. Card and port are ORed in without masking, so they must fit in five and
        // seven bits.
        int vfcIfindex = -1;
        switch (vfcSubType) {
            case VFC_SUBTYPE_PORT_CHANNEL:
                vfcIfindex = ((VFC_TYPE << 24) | (VFC_SUBTYPE_PORT_CHANNEL << 20)
                        | ((channelNum & VFC_PORTCHANNEL_NUM_MASK)));
                break;
            case VFC_SUBTYPE_SLOT_PORT:
                vfcIfindex = ((VFC_TYPE << 24) | (VFC_SUBTYPE_SLOT_PORT << 20)
                        | (card << VFC_SLOTPORT_SLOT_OFFSET)
                        | (port << VFC_SLOTPORT_PORT_OFFSET));
                break;
            case VFC_SUBTYPE_DEFAULT:
            // An unknown sub type is built with the default layout.
            default:
                vfcIfindex = ((VFC_TYPE << 24) | (VFC_SUBTYPE_DEFAULT << 20) | ((vfcId & 0xffff)));
                break;
        }

        return vfcIfindex;
    }

    /**
     * If the given number is a ivr fspf port index
     */
    public static boolean isIvrFspfPort(int portIndex) {
        // Compares bits 31-16 with 16, so only an index whose bits above 23 are zero and whose
        // type byte is the IVR code matches.
        return ((portIndex >> 16) == FSPF_IF_TYPE_IVR_VXE_INTF);
    }

    public static int ifIndexToFiconPort(int ifIndex) {
        // Numbers the port as the 0-based card times 32 plus the 1-based port. fc2/3 has card
        // field 1 and port field 2, giving 1 * 32 + 3 = 35.
        int card = ((ifIndex >> 19) & 0x1f);

        int port = ((ifIndex >> 12) & 0x7f) + 1;

        return (card * 32 + port);
    }

    private static int getCard(String ifName) throws SnmpException {
        // Rejects cards above 15. getNum sets the parsing rules, including the 0x hexadecimal
        // form.
        int card = getNum(ifName);

        if (card > 15) {
            throw new SnmpException("bad interface " + ifName);
        }

        return card;
    }

    private static int getPort(String ifName) throws SnmpException {
        // Rejects ports above 48, using the same getNum parsing.
        int port = getNum(ifName);

        if (port > 48) {
            throw new SnmpException("bad interface " + ifName);
        }

        return port;
    }

    private static int getSatSwitchId(String ifName) throws SnmpException {
        // Satellite switch ids must be in 100-199. nameToIfIndex stores them minus one in bits
        // 23-16.
        int satSwitchId = getNum(ifName);

        if ((satSwitchId < 100) || (satSwitchId > 199)) {
            throw new SnmpException("bad interface " + ifName);
        }

        return satSwitchId;
    }

    private static int getNum(String numStr) throws IllegalArgumentException {
        // A 0x prefix selects hexadecimal. Integer.parseInt throws NumberFormatException, a
        // subclass of IllegalArgumentException, for any non-numeric text, including leading or
        // trailing spaces. Only the decimal path rejects negative values.
        if (numStr.startsWith("0x")) {
            return Integer.parseInt(numStr.substring(2), 16);
        }

        int ifIndex = Integer.parseInt(numStr);
        if (ifIndex < 0) {
            throw new IllegalArgumentException("bad interface " + numStr);
        }

        return ifIndex;
    }

    // Convert the interface type to its type name
    public static String ifTypeToifName(int ifType) {
        // The 0xff mask lets callers pass a sign-extended type. FM types reach the default branch
        // and are looked up in the parallel FMIF arrays, and every other unknown type is named
        // 'fc'.
        ifType &= 0xff;

        switch (ifType) {
            case FC_TYPE :
                return FC_NAME;

            case NON_IPS_ETH_TYPE :
                return NON_IPS_ETH_NAME;

            case ETH_TYPE :
                return ETH_NAME;

            case PCHANNEL_TYPE :
                return PCHANNEL_NAME;

            case MGMT_TYPE :
                return MGMT_NAME;

            case INBAND_TYPE :
                return INBAND_NAME;

            case VSAN_TYPE:
                return VSAN_NAME;
            case FCIP_TYPE:
                return FCIP_NAME;

            case ISCSI_TYPE:
                return ISCSI_NAME;

            case SVC_TYPE:
                return SVC_NAME;

            case FV_TYPE:
                return FV_NAME;

            case FCTUNNEL_TYPE:
                return FCTUNNEL_NAME;
            case IVR_TYPE:
                return IVR_NAME;

            case BLADESERVER_EXT_TYPE:
                return BLADESERVER_EXT_NAME;
            case BLADESERVER_BAY_TYPE:
                return BLADESERVER_BAY_NAME;

            case ETH_PCHANNEL_TYPE:
                return ETH_PCHANNEL_NAME;

            case VFC_TYPE:
                return VFC_NAME;

            // Both veth numberings use the same name.
            case VETH_TYPE:
            case OLD_VETH_TYPE:
                return VETH_NAME;

            case SAT_ETH_TYPE:
                return SAT_ETH_NAME;

            default :
                if (isFmIfType(ifType)) {
                    for (int i = 0; i < IfIndexUtil.FMIF_IFTYPES.length; i++) {
                        if (ifType == IfIndexUtil.FMIF_IFTYPES[i]) {
                            return IfIndexUtil.FMIF_IFTYPE_NAMES[i];
                        }
                    }
                }
                return FC_NAME;
        }
    }

    /**
     * Delegates with isCAT false, which selects the first-letter classifier.
     */
    public static int ifNameToifType(String ifName) {
        return ifNameToifType(ifName, false);
    }

    public static int ifNameToifType(String ifName, boolean isCAT) {
        if (isCAT) {
            // With isCAT set, only the fm tag lookup is used, and it returns -1 for names without
            // a known tag.
            return fmIfName2IfType(ifName);
        }

        // Null or one-character names are reported as FC_TYPE instead of failing.
        if ((ifName == null) || (ifName.length() < 2)) {
            return FC_TYPE; // error case
        }

        char c = ifName.charAt(0);

        // use the first character to speed up
        switch (Character.toLowerCase(c)) {
            // Only the first two or three letters are checked: 'fci' is fcip, 'fc-' is fc-tunnel,
            // any other 'fc' is fc, and 'fv' and 'fm' follow. Other 'f' names break out to the
            // ETH_TYPE return at the end.
            case 'f': // fc, fcip, fc-tunnel, fv, fm

                if (Character.toLowerCase(ifName.charAt(1)) == 'c') {
                    if ((ifName.length() > 2) && (Character.toLowerCase(ifName.charAt(2)) == 'i')) {
                        return FCIP_TYPE;
                    } else if ((ifName.length() > 2) && (Character.toLowerCase(ifName.charAt(2)) == '-')) {
                        return FCTUNNEL_TYPE;
                    } else {
                        return FC_TYPE;
                    }
                }

                if (Character.toLowerCase(ifName.charAt(1)) == 'v') {
                    return FV_TYPE;
                }

                if (Character.toLowerCase(ifName.charAt(1)) == 'm') {
                    return FMIF_FI_TYPE;
                }

                break;

            case 'g':    // gigE interface

                return ETH_TYPE;

            case 's':    // sup-fc0, svc

                if (Character.toLowerCase(ifName.charAt(1)) == 'v') {
                    return SVC_TYPE;
                }

                // Any 's' name whose second letter is not 'v' is classed as INBAND_TYPE.
                return INBAND_TYPE;

            case 'e':   // ext, eth-channel, ethernet, eth

                // An 'et' name is eth-channel when its fifth character is 'c'. Otherwise, three
                // slash-separated parts, as in Ethernet101/1/5, mark a satellite port, and two
                // parts mark a plain Ethernet port. An 'e' name with any other second letter is an
                // ext port.
                char c1 = Character.toLowerCase(ifName.charAt(1));
                if (c1 == 't') {
                    if (Character.toLowerCase(ifName.charAt(4)) == 'c') {
                        return ETH_PCHANNEL_TYPE;
                    }

                    StringTokenizer strTok = new StringTokenizer(ifName, "/");

                    if (strTok.countTokens() == 3) {
                        return SAT_ETH_TYPE;
                    }
                    return NON_IPS_ETH_TYPE;
                }

                return BLADESERVER_EXT_TYPE;

            case 'b':    // bay

                return BLADESERVER_BAY_TYPE;

            case 'v':    // veth, vfc, vfc-po, vsan
                // 've' is veth and 'vf' covers vfc and vfc-po. Every other 'v' name is VSAN_TYPE.
                char chChar = Character.toLowerCase(ifName.charAt(1));
                if (chChar == 'e') {
                    return VETH_TYPE;
                }
                if (chChar == 'f') {
                    return VFC_TYPE;
                }
                return VSAN_TYPE;

            case 'c':    // channel

                return PCHANNEL_TYPE;

            case 'm':   // mgmt interface

                return MGMT_TYPE;

            case 'i':   // iscsi or ivr or if0
                if (Character.toLowerCase(ifName.charAt(1)) == 'v') { // ivr
                    return IVR_TYPE;
                }
                if (Character.toLowerCase(ifName.charAt(1)) == 'f') { // if0
                    // IFWWN_TYPE is 0, the value returned for names starting 'if'.
                    return 0; //IFWWN_TYPE;
                }

                return ISCSI_TYPE;

            default :
                return FC_TYPE;
        }

        // Reached only from the 'f' case, when the second letter is not c, v or m.
        return ETH_TYPE;
    }

    /**
     * Uses the same layout as the cpp parse in nameToIfIndex. Example: card 2, port 1, vsan 10
     * gives 0x8000000 + (1 << 19) + 10 = 0x0808000A, which ifIndexToName names cpp2/1/10.
     */
    public static int getCppIfIndex(int card, int port, int vsan) {
        return (VSAN_CPP_IFINDEX + ((card - 1) << 19) + ((port - 1) << 12)) + vsan;
    }

    /**
     * Adds the vsan number to VSAN_IFINDEX, whose card field decodes as 32. Example: vsan 10 gives
     * 0x08F8000A.
     */
    public static int getVsanIfIndex(int vsan) {
        return (VSAN_IFINDEX + vsan);
    }

    /**
     * Returns the 1-based form of ifIndex2Card.
     */
    public static int getIfIndexCard(int ifIndex) {
        return ifIndex2Card(ifIndex) + 1;
    }

    /**
     * Returns the 1-based form of ifIndex2Port.
     */
    public static int getIfIndexPort(int ifIndex) {
        return ifIndex2Port(ifIndex) + 1;
    }

    /**
     * Parses the name in the current numbering, then rewrites only the type byte to the older
     * numbering, so a veth name comes back with type 29 instead of 28.
     */
    public static int nameToIfIndexForN5KLT503(String ifName) throws IllegalArgumentException {
        int ifIndex = IfIndexUtil.nameToIfIndex(ifName);
        return convertN5kIfIndex(ifIndex, false);
    }

    /**
     * Convert from interface name to interface index
     *
     * @param ifName
     * @return interface index
     * @throws IllegalArgumentException
     */
    public static int nameToIfIndex(String ifName) throws IllegalArgumentException {
        // Delegates with isCAT false, so the name goes through the first-letter parser below.
        return nameToIfIndex(ifName, false);
    }

    /**
     * Convert from interface name to interface index
     *
     * @param ifName
     * @param isCAT
     * @return interface index
     * @throws IllegalArgumentException
     */
    public static int nameToIfIndex(String ifName, boolean isCAT) throws IllegalArgumentException {
        // Dispatches on the first character and then on fixed prefix lengths, such as 7 for
        // 'channel' and 9 for 'fc-tunnel', so each branch expects that exact spelling. Any
        // exception raised inside, from a bad number, a missing delimiter or a null name, is
        // rethrown as IllegalArgumentException. Names passed to fmIfName2IfIndex return -1 on
        // failure instead of throwing.
        if (isCAT) {
            return fmIfName2IfIndex(ifName);
        }

        int card = 0;
        int port = 0;
        int subIf = 0;

        try {
            char c = ifName.charAt(0);

            // A bare card/port such as 2/3 is read as an fc port, 0x01082000.
            if (Character.isDigit(c)) {    // FC port without prefix

                int pos = ifName.indexOf('/');
                int card1 = getCard(ifName.substring(0, pos));
                int port1 = getPort(ifName.substring(pos + 1));

                // sub interface truncated
                return ((FC_TYPE << 24) + ((card1 - 1) << 19) +
                ((port1 - 1) << 12));
            }

            switch (Character.toLowerCase(c)) {
                case 'g' : {    // gigE or gigabitethernet
					// Index 4 skips 'gigE', and the long 'gigabitethernet' prefix moves it to 15.
					// The card is the text from there up to the first '/'.
					int index = 4;
					String longName = "gigabitethernet";

					if (ifName.toLowerCase().startsWith(longName)){
						index = longName.length();
					}
                    card = port = subIf = 0;

                    // contains both card and port

                    int pos = ifName.indexOf('/');
					// The sub-interface separator is a '.' after the first slash, or a second '/'
					// when there is no dot, so gigE2/1.5 and gigE2/1/5 both give sub-interface 5.
					int subpos = ifName.indexOf('.', pos + 1);
					if (subpos == -1){
					    subpos = ifName.indexOf('/', pos + 1);
					}

                    // Without a slash, card and port stay 0, and only a sub-interface, if present,
                    // is added to the ETH_TYPE base.
                    if (pos > 0) {
                        card = getCard(ifName.substring(index, pos));
						port = getPort(ifName.substring(pos + 1, ((subpos == -1) ? ifName.length()
							: subpos)));
                    }

                    if (subpos != -1) {
                        subIf = getNum(ifName.substring(subpos + 1));
                    }

                    // card and port are 1-based in the name
                    if (card > 0) {
                        card--;
                    }

                    if (port > 0) {
                        port--;
                    }

                    // Example: gigE2/1.5 gives 0x02000000 + (1 << 19) + 5 = 0x02080005.
                    return ((ETH_TYPE << 24) + (card << 19) +
                    (port << 12) + subIf);
                }
                case 'f' : {    // fc or fcip or fc-tunnel, or fmFi type
                    c = Character.toLowerCase(ifName.charAt(1));

                    if (c == 'c') { // fibre channel interface
                        c = Character.toLowerCase(ifName.charAt(2));

                        if (c == 'i') { // fcip
                            // 'fcip' is followed by a 1-based number, so fcip3 gives 0x0A000002.
                            // 'fc-tunnel' names are handled next with a nine-character prefix.
                            return FCIP_IFINDEX +
                            getNum(ifName.substring(4)) - 1;
                        } else if ((c == '-') &&
                            (Character.toLowerCase(ifName.charAt(3)) == 't')) {
                            // fc-tunnel
                            return FCTUNNEL_IFINDEX +
                            getNum(ifName.substring(9)) - 1;
                        } else if (Character.isDigit(c)) {    // FC port
                            // For 'fc' followed by a digit, the card text starts after the
                            // two-letter prefix.
                            int pos = ifName.indexOf('/');
                            int card1 = getCard(ifName.substring(2, pos));
                            int port1 = getPort(ifName.substring(pos + 1));

                            // sub interface truncated
                            return ((FC_TYPE << 24) + ((card1 - 1) << 19) +
                            ((port1 - 1) << 12));
                        } else {
                            // Other 'fc' names go to the fm parser.
                            return fmIfName2IfIndex(ifName);
                        }
                    } else if (c == 'v') { // fv
                        // Parses fv card/dpp/port. Example: fv2/3/4 gives 0x0E000000 + (1 << 19) +
                        // (2 << 14) + 3 = 0x0E088003. The dpp value comes from getNum and has no
                        // range check.
                        int pos = ifName.indexOf('/');
                        int card1 = getCard(ifName.substring(2, pos));
                        int pos2 = ifName.indexOf('/', pos + 1);
                        int dpp = getNum(ifName.substring(pos + 1, pos2));
                        int port1 = getPort(ifName.substring(pos2 + 1));

                        return (FV_IFINDEX + ((card1 - 1) << 19) +
                        ((dpp - 1) << 14) + (port1 - 1));
                    } else if (c == 'm') {
                        return fmIfName2IfIndex(ifName);
                    }
                    return fmIfName2IfIndex(ifName);
                }

                case 'i': {  // ivr or ifwwn or iscsi
                    c = Character.toLowerCase(ifName.charAt(1));

                    if (c == 'v') { // ivr
                        // ivr names split at ':' after the three-letter prefix. The source goes to
                        // bits 15-8 and the destination to bits 7-0.
                        int pos = ifName.indexOf(':');
                        int srcDmId = getNum(ifName.substring(3, pos));
                        int destDmId = getNum(ifName.substring(pos + 1));

                        return (IVR_IFINDEX + (srcDmId << 8) + destDmId);
                    }
                    // 'ifwwn' followed by a number returns that number itself, inverting
                    // getIfNameOfInteger with isIfWwn. Shorter 'if' names fall through to the
                    // iscsi parse.
                    if ((c == 'f') && (ifName.length() > 5)) { // ifwwn
                        return getNum(ifName.substring(5));
                    }

                    // iscsi
                    int pos = ifName.indexOf('/');
                    int card1 = getCard(ifName.substring(5, pos));
                    int port1 = getPort(ifName.substring(pos + 1));

                    return (ISCSI_IFINDEX + ((card1 - 1) << 19) +
                    ((port1 - 1) << 12));
                }

                case 'm': {  // mgmt
                    // The mgmt number goes into bits 18-12 above MGMT_IFINDEX.
                    int port1 = getNum(ifName.substring(4));
                    return (MGMT_IFINDEX + (port1 << 12));
                }

                case 's': {  // sup-fc0 or svc or sme
                    c = Character.toLowerCase(ifName.charAt(1));

                    if (c == 'v') { // svc
                        // svc and sme both skip a three-letter prefix and use the fc card/port
                        // layout under their own type base.
                        int pos = ifName.indexOf('/');
                        int card1 = getCard(ifName.substring(3, pos));
                        int port1 = getPort(ifName.substring(pos + 1));

                        // sub interface truncated
                        return ((SVC_TYPE << 24) + ((card1 - 1) << 19) +
                        ((port1 - 1) << 12));
                    } else if (c == 'm') { // sme
                        int pos = ifName.indexOf('/');
                        int card1 = getCard(ifName.substring(3, pos));
                        int port1 = getPort(ifName.substring(pos + 1));

                        return (SME_IFINDEX + ((card1 - 1) << 19) +
                        ((port1 - 1) << 12));
                    } else { //sup-fc0
                        // Any other 's' name, including sup-fc0, maps to the single inband index.
                        return 0x6080000;
                    }
                }

                case 'e':    // eth-channel or Ethernet type interfaces
                {
					// Character 3 tells 'eth-channel' (a '-') apart from Ethernet names. Example:
					// eth-channel12 gives 0x16000000 + 11 = 0x1600000B.
					int index = 3;
					String ethStr = "ethernet";
                    c = Character.toLowerCase(ifName.charAt(index));

                    if (c == '-') {
                        int id = getNum(ifName.substring("eth-channel".length()));
                        return (ETH_PCHANNEL_IFINDEX + (id - 1));
                    }

					// The long 'ethernet' prefix is matched without regard to case. Otherwise the
					// number is expected right after a three-letter prefix.
					if (ifName.toLowerCase().startsWith(ethStr)){
						index = ethStr.length();
					}

					c = ifName.charAt(index);

					if (Character.isDigit(c)) {    // Ethernet Satellite or Ethernet

						int satSwitchId = -1;
						// A second slash marks a satellite name. Its first number is the switch
						// id, and card and port each move one field to the right.
						int pos = ifName.indexOf('/');
						int pos2 = ifName.indexOf('/', pos + 1);

						if (pos2 >= 0) {
							satSwitchId = getSatSwitchId(ifName.substring(index, pos));
							index = pos + 1;
							pos = pos2;
						}

						// The dot is searched from the start of the name, so only a sub-interface
						// suffix may contain one. Satellite indexes do not store it.
						int dote = ifName.indexOf('.');

						card = getCard(ifName.substring(index, pos));

						port = getPort(ifName.substring(pos + 1, ((dote == -1) ? ifName.length() : dote)));
						subIf = 0;

						if (dote != -1) {
							subIf = getNum(ifName.substring(dote + 1));
						}
						if (satSwitchId > 0) {
							// Example: Ethernet101/1/5 gives 0x1F000000 + (100 << 16) + (4 << 6) =
							// 0x1F640100.
							return (SAT_ETH_IFINDEX + ((satSwitchId - 1) << 16) + ((card - 1) << 12) + ((port - 1) << 6));
						} else {
							// Example: Ethernet1/5.3 gives 0x1A000000 + (4 << 12) + 3 =
							// 0x1A004003.
							return ((NON_IPS_ETH_IFINDEX) + ((card - 1) << 19) +
							((port - 1) << 12) + subIf);
						}
					} else {
							// A letter after the prefix sends the name to the fm parser.
							return fmIfName2IfIndex(ifName);
					}
                }

                case 'c' : { // channel or cpp type interface

                    // A 'cp' name is a cpp card/port/vsan and inverts getCppIfIndex. Any other 'c'
                    // name is read as 'channel' with its seven-letter prefix.
                    if (Character.toLowerCase(ifName.charAt(1)) == 'p') {
                        int pos = ifName.indexOf('/');
                        int card1 = getCard(ifName.substring(3, pos));
                        int pos2 = ifName.indexOf('/', pos + 1);
                        int port1 = getNum(ifName.substring(pos + 1, pos2));
                        int cpp = getNum(ifName.substring(pos2 + 1));

                        return (VSAN_CPP_IFINDEX + ((card1 - 1) << 19) +
                        ((port1 - 1) << 12)) + cpp;
                    }

                    int subIf1 = 0;
                    // Example: channel5.2 gives 0x04000000 + (2 << 8) + 4 = 0x04000204.
                    int pos = ifName.indexOf('.');
                    if (pos != -1) {
                        subIf1 = getNum(ifName.substring(pos + 1));
                    }
                    return (CHANNEL_IFINDEX +
                    (subIf1 << 8) + getNum(ifName.substring(7,
                        ((pos == -1) ? ifName.length() : pos))) - 1);
                }

                case 'v' : { // vsan, vfc, veth
                    c = Character.toLowerCase(ifName.charAt(1));
                    if (c == 'f') {
                        // vfc names take one of three layouts: vfc2/4 is slot/port, vfc-po3 is a
                        // port channel and vfc5 is a default id. getVfcIfIndex stores each of them
                        // 0-based.
                        if (ifName.contains("/")) {
                            // vfc1/2
                            int pos = ifName.indexOf('/');
                            int card1 = getCard(ifName.substring("vfc".length(), pos));
                            int port1 = getPort(ifName.substring(pos + 1));

                            return getVfcIfIndex(VFC_SUBTYPE_SLOT_PORT, -1, card1 - 1, port1 - 1, -1);
                        } else if (ifName.contains("vfc-po")) {
                            // vfc-po1
                            int pos = ifName.indexOf('o');
                            int channelNum = getNum(ifName.substring(pos + 1));
                            return getVfcIfIndex(VFC_SUBTYPE_PORT_CHANNEL, -1, -1, -1, channelNum - 1);
                        } else {
                            // vfc1
                            int vsifId = getNum(ifName.substring("vfc".length()));
                            return getVfcIfIndex(VFC_SUBTYPE_DEFAULT, vsifId - 1, -1, -1, -1);
                        }
                    }
                    else if (c == 'e') {
                        // veth ids go through vfcIndexToIfIndex, which shifts them four bits left,
                        // so veth7 gives 0x1C000070.
                        int vsifId = getNum(ifName.substring("veth".length()));
                        return vfcIndexToIfIndex(vsifId, VETH_TYPE);
                    }
                    else {
                        // 'vs' names are vsan followed by a number after four letters. Other 'v'
                        // names go to the fm parser.
                        if (c == 's') {
                            // vsan
                            return (VSAN_IFINDEX + getNum(ifName.substring(4)));
                        } else {
                            return fmIfName2IfIndex(ifName);
                        }
                    }
                }

                default :  {// pass through, not a known interface name
                    // Names with an unrecognised first letter are tried as fm names.
                    return fmIfName2IfIndex(ifName);
                }
            }
        } catch (Exception ex) {
            // Rethrows with the offending name, so callers only ever see one exception type.
            throw new IllegalArgumentException("bad interface " + ifName);
        }
    }

    // Return ifindex of port entity of JEntPhysicalTable
    public static int getPortEntity2If(int portEntityBase, int cardType) {
        // For card types 22 and 27, entity numbers above 14 are shifted down by 14, and for card
        // type 39, numbers above 18 are shifted down by 18. All other values pass through.
        if (((cardType == 22) || (cardType == 27)) && (portEntityBase > 14)) {
            return (portEntityBase - 14);
        }
        if (cardType == 39 && portEntityBase > 18) {
            return (portEntityBase - 18);
        }
        return (portEntityBase);
    }

    /**
     * Return portentity of JEntPhysicalTable
     *
     * @param portIfBase
     * @param cardType
     * @param portType
     */
    public static int getPortIf2Entity(int portIfBase, int cardType, int portType) {
        // Applies the reverse shift only when portType is 2: +14 for card types 22 and 27, and +18
        // for 39 and 41.
        if (((cardType == 22) || (cardType == 27)) && (portType == 2)) {
            return (portIfBase + 14);
        } else if (((cardType == 39) || (cardType == 41)) &&
            (portType == 2)) {
            return (portIfBase + 18);
        }
        return (portIfBase);
    }

    // Logical physic port mappings for Inagua snmp interfaces
    public static final int[] INAGUA_PORTMAP =
    {
        18, 19, 16, 17, 15, 12, 11, 13, 9, 6,
        2, 3, 4, 7, 8, 20, 14, 10, 5, 1
    };

    // Logical physic port mappings for Chester snmp interfaces
    public static final int[] CHESTER_PORTMAP_EXTERNAL =
	{
		-1, //1 based
		10,14,18,20,24,23,
		5, 1
	};

    /**
     * As in the external table, index 0 holds a -1 placeholder so that ext1 and bay1 read position
     * 1. The -1 never matches a lookup, because looked-up ports are at least 1. Each entry is the
     * 1-based fc port number used by that id.
     */
    public static final int[] CHESTER_PORTMAP_BAY =
	{
		-1, //1 based
		16, 15, 11, 9, 4, 2, 8,
        22, 19, 17, 12, 13, 3, 6, 7, 21
	};

    // Cassino mappings
    public static final int[] CASSINO_PORTMAP_EXTERNAL =
	{
		-1, //1 based
		21, 22, 23, 24, 20, 19, 18, 17
	};

    /**
     * Uses the same 1-based layout for the Cassino bay ids. The name and id lookups search the
     * external table first.
     */
    public static final int[] CASSINO_PORTMAP_BAY =
	{
		-1, //1 based
		13, 15, 12, 10, 5, 7, 4, 2, 14, 16, 11, 9, 6, 8, 3, 1
	};



    // Get Inagua port ifIindex from port #

    /**
     * @param port     port # start from 0
     * @return ifIndex in the if mib table,
     */
    public static int getInaguaPortIfIndex(int port) {
        // Looks up the 0-based port id in INAGUA_PORTMAP and places the 1-based physical port on
        // card 1 of an fc index. Port 0 maps to 18, giving 0x01000000 + (17 << 12) = 0x01011000.
        // An id outside 0-19 raises an index error, which is caught and printed, and the method
        // returns 0.
        try {
            int inaguaPort = INAGUA_PORTMAP[port];
            int card = 1;

            return (FC_TYPE << 24) +
            ((card - 1) << 19) + ((inaguaPort - 1) << 12);
        } catch (Exception ex) {
            System.err.println("IfIndexUtil: Inagua bad interface " + port);

            return 0;
        }
    }

	public static boolean isExternalPort4Inagua(int portId)
	{
		// Ids 0 and 15-19 are the external ports, and every other id is a bay.
		return (portId == 0 || (portId >=15 && portId <= 19));
	}

    /**
     * @param ifIndex
     * @return ext0 or bay0
     */
    public static String ifIndexToNameInagua(int ifIndex) {
        // Non-fc indexes use the generic naming. Example: 0x01011000 has port 18, found at table
        // position 0, so its name is ext0.
        int iftype = getType(ifIndex);
        if (iftype != FC_TYPE) {return IfIndexUtil.ifIndexToName(ifIndex);}

        int portId = ifIndex2PortInagua(ifIndex);
        StringBuffer sb = new StringBuffer();
        sb.append(isExternalPort4Inagua(portId) ? BLADESERVER_EXT_NAME : BLADESERVER_BAY_NAME).append(portId);
        return sb.toString();
    }

    /**
     * Finds the id by linear search. An unknown port prints a message and returns 0.
     */
    public static int ifIndex2PortInagua(int ifIndex) {
        int port = ifIndex2Port(ifIndex) + 1;

        for (int i = 0; i < INAGUA_PORTMAP.length; i++) {
            if (INAGUA_PORTMAP[i] == port) {
                return i;
            }
        }

        System.err.println("IfIndexUtil: Inagua port not found (" + ifIndex +
            ") " + port);
        return 0;
    }

	public static int nameToIfIndexInagua(String ifName)
		throws IllegalArgumentException {
		// ext and bay share one 0-based id space, so the prefix only has to be present. Both
		// prefixes are three letters, hence substring(3). Other names go to nameToIfIndex.
		if (ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) ||
			ifName.toLowerCase().startsWith(BLADESERVER_BAY_NAME)) {
			int port = getNum(ifName.substring(3, ifName.length()));
			return getInaguaPortIfIndex(port);
		} else {
			return (nameToIfIndex(ifName));
		}

	}

    /**
     * The card argument is not used.
     */
    public static int nameToIfIndexInagua(int card, int port) {
        return (getInaguaPortIfIndex(port));
    }

    /**
     * @param port
     * @return bay or ext
     */
    public static String getInaguaDefaultPortTypeName(int port) {
		// Chooses ext or bay using the same id ranges as isExternalPort4Inagua.
		return isExternalPort4Inagua(port) ? BLADESERVER_EXT_NAME
            : BLADESERVER_BAY_NAME;
    }

    /**
     * Uses the bay table for BLADESERVER_BAY_TYPE and the external table for any other type, then
     * builds a card 1 fc index. Example: ext1 maps to port 10, giving 0x01000000 + (9 << 12) =
     * 0x01009000. An out-of-range id is caught and answered with 0.
     */
    public static int getChesterPortIfIndex(int port, int type){
		try
		{
			int chesterPort = (type == BLADESERVER_BAY_TYPE)
				? CHESTER_PORTMAP_BAY[port]
				: CHESTER_PORTMAP_EXTERNAL[port];

			int card = 1;
			return (FC_TYPE << 24) + ((card - 1) << 19) +
				((chesterPort -1) << 12);
		}
		catch (Exception ex)
		{
			System.err.println("IfIndexUtil: Chester bad interface " + port);
			return 0;
		}
	}

    /**
     * Converts the type byte to the current numbering first, so an old-style veth index is
     * recognised. Here the veth id is the low 20 bits plus one, not the bits 23-4 that
     * ifIndexToName reads for veth.
     */
    public static String ifIndexToNameForN5KLT503(int ifIndex)
	{
        int newIfIndex = convertN5kIfIndex(ifIndex,true);
        int iftype = getType(newIfIndex);
        if (iftype == VETH_TYPE) {
            int vethId = ifindexToUCSVethIndex(newIfIndex);
            return ifTypeToifName(iftype) + vethId;
        } else {
            return ifIndexToName(newIfIndex);
        }
    }


    // veth id from the low 20 bits of the ifindex, 1-based
    private static int ifindexToUCSVethIndex(int ifIndex){
        return (ifIndex & 0xfffff) + 1;
    }

	/**
	 * Non-fc indexes use the generic naming. An fc port is named by its position in the external
	 * table first, then in the bay table, and a port in neither is shown as the decimal index.
	 * Example: 0x01009000 has port 10 at external position 1, giving ext1.
	 */
	public static String ifIndexToNameChester(int ifIndex){
		int iftype = getType(ifIndex);
		if (iftype != FC_TYPE) return IfIndexUtil.ifIndexToName(ifIndex);

        int port = ifIndex2Port(ifIndex) + 1;

        for (int i = 0; i < CHESTER_PORTMAP_EXTERNAL.length; i++) {
            if (CHESTER_PORTMAP_EXTERNAL[i] == port) {
                return BLADESERVER_EXT_NAME + i;
            }
        }
        for (int i = 0; i < CHESTER_PORTMAP_BAY.length; i++) {
            if (CHESTER_PORTMAP_BAY[i] == port) {
                return BLADESERVER_BAY_NAME + i;
            }
        }

		return IfIndexUtil.getIfNameOfInteger(ifIndex, false);
	}

    /**
     * Returns the ext or bay id without saying which table matched. An unknown port prints a
     * message and returns 0.
     */
    public static int ifIndex2PortChester(int ifIndex) {
        int port = ifIndex2Port(ifIndex) + 1;

        for (int i = 0; i < CHESTER_PORTMAP_EXTERNAL.length; i++) {
            if (CHESTER_PORTMAP_EXTERNAL[i] == port) {
                return i;
            }
        }
        for (int i = 0; i < CHESTER_PORTMAP_BAY.length; i++) {
            if (CHESTER_PORTMAP_BAY[i] == port) {
                return i;
            }
        }

        System.err.println("IfIndexUtil: Chester port not found (" + ifIndex +
            ") " + port);
        return 0;
    }



    /**
     * The card argument is ignored, and type selects the table.
     */
    public static int nameToIfIndexChester(int card, int port, int type){
		return getChesterPortIfIndex(port, type);
	}

	public static int nameToIfIndexChester(String ifName)
		throws IllegalArgumentException{
		// Here the prefix chooses the table, unlike the Inagua parser, so ext1 and bay1 are
		// different ports.
		if (ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) ||
			ifName.toLowerCase().startsWith(BLADESERVER_BAY_NAME))
		{
			int port = getNum(ifName.substring(3, ifName.length()));
			int type = (ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME)) ?
				BLADESERVER_EXT_TYPE : BLADESERVER_BAY_TYPE;
			return getChesterPortIfIndex(port, type);
		}

       return(nameToIfIndex(ifName));
	}

    /**
     * True only when the port appears in the external table.
     */
    public static boolean isExternalPort4Chester(int ifIndex) {
        int port = ifIndex2Port(ifIndex) + 1;

        for (int i = 0; i < CHESTER_PORTMAP_EXTERNAL.length; i++) {
            if (CHESTER_PORTMAP_EXTERNAL[i] == port) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the index the same way as getChesterPortIfIndex, using the Cassino tables. Example:
     * ext1 maps to port 21, giving 0x01000000 + (20 << 12) = 0x01014000.
     */
    public static int getCassinoPortIfIndex(int port, int type){
		try
		{
			int cassinoPort = (type == BLADESERVER_BAY_TYPE)
				? CASSINO_PORTMAP_BAY[port]
				: CASSINO_PORTMAP_EXTERNAL[port];

			int card = 1;
			return (FC_TYPE << 24) + ((card - 1) << 19) +
				((cassinoPort -1) << 12);
		}
		catch (Exception ex)
		{
			System.err.println("IfIndexUtil: Cassino bad interface " + port);
			return 0;
		}
	}

	/**
	 * Cassino counterpart of ifIndexToNameChester. Example: 0x01014000 reads ext1.
	 */
	public static String ifIndexToNameCassino(int ifIndex){
		int iftype = getType(ifIndex);
		if (iftype != FC_TYPE) return IfIndexUtil.ifIndexToName(ifIndex);

        int port = ifIndex2Port(ifIndex) + 1;

        for (int i = 0; i < CASSINO_PORTMAP_EXTERNAL.length; i++) {
            if (CASSINO_PORTMAP_EXTERNAL[i] == port) {
                return BLADESERVER_EXT_NAME + i;
            }
        }
        for (int i = 0; i < CASSINO_PORTMAP_BAY.length; i++) {
            if (CASSINO_PORTMAP_BAY[i] == port) {
                return BLADESERVER_BAY_NAME + i;
            }
        }

		return IfIndexUtil.getIfNameOfInteger(ifIndex, false);
	}

    /**
     * Cassino counterpart of ifIndex2PortChester. An unknown port prints a message and returns 0.
     */
    public static int ifIndex2PortCassino(int ifIndex) {
        int port = ifIndex2Port(ifIndex) + 1;

        for (int i = 0; i < CASSINO_PORTMAP_EXTERNAL.length; i++) {
            if (CASSINO_PORTMAP_EXTERNAL[i] == port) {
                return i;
            }
        }
        for (int i = 0; i < CASSINO_PORTMAP_BAY.length; i++) {
            if (CASSINO_PORTMAP_BAY[i] == port) {
                return i;
            }
        }

        System.err.println("IfIndexUtil: Cassno port not found (" + ifIndex +
            ") " + port);
        return 0;
    }

    /**
     * fm types skip the port tables and use the generic fm packing of card and port.
     */
    public static int nameToIfIndexCassino(int card, int port, int type){
        if (isFmIfType(type)) {
            return IfIndexUtil.fmIfName2IfIndex(card, port, type);
        }
        return getCassinoPortIfIndex(port, type);
	}

	/**
	 * The prefix chooses the Cassino table, and other names go to nameToIfIndex.
	 */
	public static int nameToIfIndexCassino(String ifName)
		throws IllegalArgumentException{
		if (ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) ||
			ifName.toLowerCase().startsWith(BLADESERVER_BAY_NAME))
		{
			int port = getNum(ifName.substring(3, ifName.length()));
			int type = (ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME)) ?
				BLADESERVER_EXT_TYPE : BLADESERVER_BAY_TYPE;
			return getCassinoPortIfIndex(port, type);
		}

        return(nameToIfIndex(ifName));
	}

    /**
     * True only for ports listed in CASSINO_PORTMAP_EXTERNAL.
     */
    public static boolean isExternalPort4Cassino(int ifIndex) {
        int port = ifIndex2Port(ifIndex) + 1;

        for (int i = 0; i < CASSINO_PORTMAP_EXTERNAL.length; i++) {
            if (CASSINO_PORTMAP_EXTERNAL[i] == port) {
                return true;
            }
        }
        return false;
    }

	/**
	 * Maps a port wwn to a port number. A null wwn or one that is not eight bytes gives 0. For
	 * vendor id 1775, bytes 4-7 are read as a big-endian int; otherwise the port is the 12-bit
	 * value made from the low nibble of byte 0 and byte 1.
	 */
	public static int nonMdsIfWwn2Port(byte [] ifwwn)
	{
		if (ifwwn == null || ifwwn.length != 8) return 0;
        int ifIndex;
        if (WwnDictionary.getVendorId(ifwwn) == 1775) {
            ifIndex = ((ifwwn[4] & 0xFF) << 24) | ((ifwwn[5] & 0xFF) << 16) | ((ifwwn[6] & 0xFF) << 8) | (ifwwn[7] & 0xFF);
		} else {
			ifIndex = ((ifwwn[0] & 0x0F) << 8 ) | (ifwwn[1] & 0xFF);

			// Quail ifwwns are shifted by one port; other vendors may set a port
			// offset through the system property ifwwn2port.offset.0x<wwn bytes>
			int offset;
			if (WwnDictionary.isQuailWwn(ifwwn)) {
				offset = -1;
			} else {
				String key = "ifwwn2port.offset.0x" + SnmpString.toHexString(ifwwn, 2, 5, false);
				offset = Integer.getInteger(key,0).intValue();
			}
			// Example: bytes 0x20 0x05 give 5, which an offset of -1 turns into 6 and a property
			// value of 2 turns into 3. Integer.getInteger returns the default 0 when the property
			// is missing or is not an integer.
			ifIndex = ifIndex - offset;
		}

        return ifIndex;
	}

	public static String nonMdsIfWwn2IfName(byte [] fwwn)
	{
		// Wwns that match the second WwnDictionary check get an 'ifwwn ' prefix with a space, and
		// all others are the bare number.
		int ifindex = nonMdsIfWwn2Port(fwwn);

		if (WwnDictionary.isMcDataWwn(fwwn)) return "ifwwn " + ifindex;
        return String.valueOf(ifindex);
	}

    public static boolean isVfcIfIndex(int ifindex) {
        int type = getType(ifindex);
        return type == VFC_TYPE;
    }

    public static boolean isFvIfIndex(int ifindex) {
        return getType(ifindex) == FV_TYPE;
    }

    /**
     * @param ifname:
     *            full name of interface, e.g. gigE0/1, FastEthernet0/0/2, etc
     * @return index of these arrays: IfIndexUtil.FMIF_IFTYPE_NAMES,
     *         IfIndexUtil.FMIF_IFTYPE_LOWNAMES IfIndexUtil.FMIF_IFTYPE_TAGS
     */
    public static int fmIfNameTypeIndex(String ifname)
   {
        // Compares only the first two letters, lowercased, with FMIF_IFTYPE_TAGS.
        // GigabitEthernet1/2 and gi1/2 both give index 1, and Ethernet2-20 gives 3. The same index
        // is used with FMIF_IFTYPES, FMIF_IFTYPE_NAMES and FMIF_IFTYPE_OFFSETS.
        if ((ifname == null) || (ifname.length() < 2)) {return -1;}

		char c0 = Character.toLowerCase(ifname.charAt(0));

        char c1 = Character.toLowerCase(ifname.charAt(1));

        for (int i = 0; i < FMIF_IFTYPE_TAGS.length; i++) {
            if ((c0 == FMIF_IFTYPE_TAGS[i].charAt(0)) &&
                (c1 == FMIF_IFTYPE_TAGS[i].charAt(1))) {return i;}
        }

        return -1;
    }

    /**
     * @param ifname:
     *            full name of interface, e.g. gigE0/1, FastEthernet0/0/2, etc
     * @return card #
     */
   public static int fmIfName2Card(String ifname)
   {
        // The card is the text between the end of the formal type name and the first '/'. The type
        // name is searched with case taken into account, so GigabitEthernet3/4 gives 3 while a
        // lower-case spelling yields 0. Names without a slash or with an unknown tag also give 0.
        if (ifname == null)
        {
        	return 0;
        }
        int sIdx = ifname.indexOf(FMIF_SLASH_DELIM);
        if (sIdx < 0){
        	return 0;
        }
        int cIdx = -1;
        int typeIdx = fmIfNameTypeIndex(ifname);
        if (typeIdx >= 0)
        {
            cIdx = ifname.indexOf(FMIF_IFTYPE_NAMES[typeIdx]);
			if (cIdx >= 0) cIdx += FMIF_IFTYPE_NAMES[typeIdx].length();
         }
        if ((cIdx >= 0) && (cIdx < sIdx))
        {
        	try
        	{
            	return Integer.parseInt(ifname.substring(cIdx,sIdx));
			}
			catch (Exception e)
			{
				System.err.println("IfIndexUtil: cannot get if card from " + ifname + ", " + e.getMessage());
				return 0;
			}
        }
       	return 0;
    }

    /**
     * @param ifname:
     *            full name of interface, e.g. gigE0/1, FastEthernet0/0/2, Ethernet2-20
     * @return port # or 0 if can't be found
     */
    public static int fmIfName2Port(String ifname)
   {
        // Takes the first run of digits after the first '/', or after the first '-' when there is
        // no slash, or from the start of the name otherwise. FastEthernet0/0/2 gives 0, the number
        // between the slashes, and Ethernet2-20 gives 20. A name with no digits gives 0.
        if (ifname == null) {return 0;}
        int sIdx = ifname.indexOf(FMIF_SLASH_DELIM);
        if (sIdx < 0)
        {
	        sIdx = ifname.indexOf(FMIF_DASH_DELIM);
        }
		if (sIdx < 0) sIdx = 0;
        int bIdx = -1;
        int blen = -1;
        for (int i = sIdx; i < ifname.length(); i++)
        {
            if (Character.isDigit(ifname.charAt(i)))
            {
                if (bIdx == -1)
                {
                    bIdx = i;
                    blen = 1;
                }
                else
                {
                    blen++;
                }
            }
            else if (bIdx != -1) {break;}
        }
        if ((bIdx != -1) && (blen != -1))
        {
        	try
        	{
            	return Integer.parseInt(ifname.substring(bIdx, bIdx + blen));
			}
			catch (Exception e)
			{
				System.err.println("IfIndexUtil: cannot get if port " + ifname + ", " + e.getMessage());
				return 0;
			}
        }
   	return 0;
    }

    /**
     * Returns -1 when the name has no known fm tag.
     */
    public static int fmIfName2IfType(String ifname) {
        int typeIdx = fmIfNameTypeIndex(ifname);
        if (typeIdx >= 0)
        {
            return FMIF_IFTYPES[typeIdx];
        }
        return -1;
    }

    /**
     * Looks up the formal name of an fm type. An unknown type prints a stack trace and returns
     * null.
     */
    public static String fmIfType2IfName(int type)
    {
        for (int i = 0; i < FMIF_IFTYPES.length; i++)
        {
            if (type == FMIF_IFTYPES[i])
            {
                return FMIF_IFTYPE_NAMES[i];
            }
        }
        try
        {
            throw new Exception("Unknown type:" + type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param ifName:
     *            full name of interface, for example, gigE,
     *            GigabitEthernet, FastEthernet, Ethernet2/3
     *
     */
    public static int fmIfName2IfIndex(String ifName)
    {
        // Parses a name into an fm index. The tag sets the type base; card, port and sub-interface
        // come from the slash, dash, space or trailing-digit form; and the four-argument
        // fmIfName2IfIndex packs them. Any exception prints a stack trace and yields -1.
        try
        {

            int offset = -1;
            int type = -1;
            int pos = -1;
            int card = -1;
            int port = -1;
            int subif = -1;

            // A name that starts with a digit and has no slash is read as a raw number after any
            // leading non-digits, so 1234 returns 1234. If that parse fails, parsing continues
            // below.
            if (Character.isDigit(ifName.charAt(0)))
            {
                pos = ifName.indexOf(FMIF_SLASH_DELIM);
                if (pos == -1)
                {
                    try
                    {
                        int i = 0;
                        while ((i < ifName.length()) && !Character.isDigit(ifName.charAt(i))) {i++;}
                        return Integer.parseInt(ifName.substring(i));
                    }
                    catch (Exception e)
                    {
                        // fall through to the name parsing below
                    }
                }
            }
            int cardPos = -1;
            int portPos = -1;
            int subPos = -1;

            String lifName = normalizeEthIfname(ifName);
            int typeIdx = fmIfNameTypeIndex(ifName);
            pos = -1;
            if (typeIdx >= 0)
            {
                type = FMIF_IFTYPES[typeIdx];
                offset = FMIF_IFTYPE_OFFSETS[typeIdx];
            }
            else
            {
				// An unknown tag is treated as GigabitEthernet with a printed warning, so the name
				// still gets an index.
				type = IfIndexUtil.FMIF_GE_TYPE;
                offset = IfIndexUtil.FMIF_GE_IFINDEX;
                System.err.println("IfIndexUtil: Catalyst switch interface " + ifName + " does not have iftype, assume as " + IfIndexUtil.FMIF_GE_NAME);
			}
            if ((pos = ifName.indexOf(FMIF_SLASH_DELIM)) > 0)
            {
                // The card is the digit run just before the first slash, so GigabitEthernet1/2
                // gives card 1 and port 2. A second slash adds a sub-interface.
                for (cardPos = pos - 1; cardPos >= 0; cardPos--) {
                    if (!Character.isDigit(ifName.charAt(cardPos))) {break;}
                }
                card = getNum(ifName.substring(cardPos + 1, pos));

                if ((subPos = ifName.indexOf(FMIF_SLASH_DELIM, pos + 1)) > 0) {
                    port = getNum(ifName.substring(pos + 1, subPos));
                    subif = getNum(ifName.substring(subPos + 1));
                } else {
					port = getNum(ifName.substring(pos + 1));
				}
            }
            else if ((pos = ifName.lastIndexOf(FMIF_DASH_DELIM)) > 0)
            {
                // Without a slash, the last '-' separates the port number, and no card is set.
                card = -1;
                port = getNum(ifName.substring(pos + 1));
            }
            else if ((pos = ifName.lastIndexOf(' ')) > 0)
            {
                // With neither a slash nor a dash, the last space separates the port number.
                card = -1;
                port = getNum(ifName.substring(pos + 1));
            }
            else
            {
                card = -1;
                // Otherwise the port is the run of digits at the end of the name, as in Po5.
                for (portPos = lifName.length()-1; portPos >= 0; portPos--) {
                    if (!Character.isDigit(lifName.charAt(portPos))) {break;}
                }
                port = getNum(ifName.substring(portPos + 1));
            }

            // Example: GigabitEthernet1/2 packs to 0xC2000000 + (1 << 12) = 0xC2001000.
            int ifindex = fmIfName2IfIndex(type, card, port, subif);
            return ifindex;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Classifies the index by the type byte that getType returns.
     */
    public static boolean isFmIfIndex(int ifindex)
    {
        int type = getType(ifindex);
        return isFmIfType(type);
    }

    /**
     * A type counts as fm when its top two bits are set, so every value from 192 to 255 qualifies,
     * including FMIF_ETH_TYPE 193 through FMIF_FI_TYPE 199.
     */
    public static boolean isFmIfType(int iftype)
    {
        return (iftype & 0xc0) == FMIF_TYPE_BASE;
    }

    /**
     * Only the fm-internal type 199 marks an index built from a wwn.
     */
    public static boolean isFmWwnPidIdx(int index)
    {
        return getType(index) == FMIF_FI_TYPE;
    }

    /**
     * True for names starting with 'w' in either case.
     */
    public static boolean isFmWwnPidIfName(String ifname)
    {
        return (ifname != null) && (ifname.length() > 0) && (Character.toLowerCase(ifname.charAt(0)) == 'w');
    }

    /**
     * @param ifindex:
     *            fm derived interface index
     * @return interface name
     */
    public static String fmIfIndex2IfName(int ifindex)
    {
        // Rebuilds the name that fmIfName2IfIndex parsed. Card, port and sub-interface are stored
        // 0-based and shown plus one. Example: 0xC2001000 gives GigabitEthernet1/2, and 0xC2001002
        // gives GigabitEthernet1/2/3. A non-fm index prints a stack trace and returns 'unknown-'
        // followed by the number.
        if (!isFmIfIndex(ifindex))
        {
            try
            {
                throw new Exception("Invalid internal derived interface index:" + ifindex);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return "unknown-" + ifindex;
            }
        }
        int type = getType(ifindex);
        String typeName = null;
        try
        {
            typeName = fmIfType2IfName(type);
            // fm-internal indexes are shown as the type name plus the hex of the whole index,
            // because their low bits hold wwn bytes rather than a card and port.
            if (type == FMIF_FI_TYPE)
            {
                return typeName + "0x" + Integer.toHexString(ifindex);
            }
        }
        catch (Exception e)
        {
            System.err.println("IfIndexUtil: unknown-" + ifindex);
        }
        int card = ifIndex2Card(ifindex);
        if (card < 0) {card = 0;}
        int port = ifIndex2Port(ifindex);
        if (port < 0) {port = 0;}
        int subif = ifIndex2Subif(ifindex);
        if (subif < 0) {subif = 0;}
        // VLAN and port channel names carry a single number. Example: Po5 packs to 0xC6004000 and
        // reads back as Po5.
        if ((type != FMIF_VLAN_TYPE) && (type != FMIF_PO_TYPE))
        {
            if (subif > 0)
            {
                return typeName + (card + 1) + '/' + (port + 1) + '/' + (subif + 1);
            }
            return typeName + (card + 1) + '/' + (port + 1);
        }
        return typeName + (port + 1);
    }

    /**
     * @param card:
     *            card id
     * @param port:
     *            port id
     * @param type:
     *            interface type must be one of above constants
     */
    public static int fmIfName2IfIndex(int card, int port, int type)
    {
        // Packs the index without a sub-interface.
        return fmIfName2IfIndex(type, card, port, -1);
    }

    /**
     * @param type:
     *            interface type must be one of above constants
     * @param card:
     *            card id
     * @param port:
     *            port id
     * @param subif:
     *            sub interface id
     */
    public static int fmIfName2IfIndex(int type, int card, int port, int subif)
    {
        // A non-fm type, a type missing from FMIF_IFTYPES, or a port of -1 is reported with a
        // printed stack trace and -1. Card, port and sub-interface values below 1 are raised to 1
        // before the 1-based to 0-based shift, so a card or subif of -1 means the first card or no
        // sub-interface.
        if (!isFmIfType(type))
        {
            try
            {
                throw new Exception("Invalid fm derived interface arguments:" + card + "," + port + "," + type + "," + subif);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return -1;
        }
        int offset = -1;
        for (int i = 0; i < FMIF_IFTYPES.length; i++)
        {
            if (type == FMIF_IFTYPES[i])
            {
                offset = FMIF_IFTYPE_OFFSETS[i];
                break;
            }
        }
        if ((offset == -1) || (port == -1))
        {
            try
            {
                throw new Exception("Invalid fm derived interface arguments:" + card + "," + port + "," + type + "," + subif);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return -1;
        }
        // Example: FMIF_GE_TYPE with card 1, port 2 and subif 3 gives 0xC2000000 + (1 << 12) + 2 =
        // 0xC2001002.
        if (card < 1) {card = 1;}
        if (port < 1) {port = 1;}
        if (subif < 1) {subif = 1;}
        if (subif > 0)
        {
            return offset + ((card - 1) << 19) + ((port - 1) << 12) + (subif - 1);
        }
        return offset + ((card - 1) << 19) + ((port - 1) << 12);
    }

    /**
     * @param wwn:
     *            fwwn of fibre channel pid (FLOGI)
     * @return interface index, if parameters are illegal, return -1
     */
    public static int fmFwwn2IfIndex(byte[] wwn)
    {
        // Packs wwn bytes 0, 1 and 7 into bits 23-16, 15-8 and 7-0 above the fm-internal base. The
        // & 0xFF stops sign extension from reaching the type byte. Example: bytes 0x10, 0x00 and
        // 0x05 give 0xC7100005.
        if ((wwn == null) || (wwn.length != 8))
        {
            try
            {
                throw new Exception("Invalid arguments to convert fwwn to fm derived ifindex:" + wwn);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return -1;
        }
        return FMIF_FI_IFINDEX + ((wwn[0] & 0xFF) << 16) + ((wwn[1] & 0xFF) << 8) + (wwn[7] & 0xFF);
    }

    /**
     * @param ifindex:
     *            interface index of fibre channel pid (FLOGI)
     * @param swwn:
     *            switch/dev wwn
     * @return FWWN, null if parameter is illegal
     */
    public static byte[] fmIfIndex2Fwwm(int ifindex, byte[] swwn)
    {
        // Inverts fmFwwn2IfIndex given the switch wwn: bytes 2-6 come from swwn, and bytes 0, 1
        // and 7 come from the index. Anything other than an fm-internal index with an eight-byte
        // swwn prints a stack trace and returns null.
        if ((!isFmWwnPidIdx(ifindex)) || (swwn == null) || (swwn.length != 8))
        {
            try
            {
                throw new Exception("Invalid arguments to convert fm derived ifindex to fwwn:" + ifindex + "," + swwn);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
        byte[] fwwn = new byte[8];
        System.arraycopy(swwn, 0, fwwn, 0, 8);
        fwwn[0] = (byte) ((ifindex >> 16) & 0xFF);
        fwwn[1] = (byte) ((ifindex >> 8) & 0xFF);
        fwwn[7] = (byte) (ifindex & 0xFF);
        return fwwn;
    }

    /**
     * @param origIfname
     * @return lowercased if name with gige expanded to gigabitethernet.
     */
    public static String normalizeEthIfname(String origIfname)
    {
        // String.replace substitutes every 'gige', so GigE1/2 becomes gigabitethernet1/2. A null
        // name stays null.
        if (origIfname == null) {return null;}

        String normalIfname = origIfname.toLowerCase();

        if (normalIfname.indexOf(IfIndexUtil.FMIF_GE_ShORTLOWNAME) >= 0)
		{
			normalIfname = normalIfname.replace(IfIndexUtil.FMIF_GE_ShORTLOWNAME,
	            IfIndexUtil.FMIF_GE_NAME.toLowerCase());
		}
		return normalIfname;
    }

    /**
     * @param normalIfname
     * @return if name with the formal type name
     */
    public static String formalizeEthIfname(String normalIfname)
    {
        // Replaces the first lower-case type name found, checking in FMIF_IFTYPE_LOWNAMES order.
        // tengigabitethernet and fastethernet come before gigabitethernet and ethernet, so the
        // longer names win. The names contain no regex metacharacters, so replaceAll matches them
        // literally. Example: tengigabitethernet1/1 becomes TenGigabitEthernet1/1.
        if (normalIfname == null) {return null;}
        for (int i = 0; i < IfIndexUtil.FMIF_IFTYPE_LOWNAMES.length; i++)
        {
            if (normalIfname.indexOf(FMIF_IFTYPE_LOWNAMES[i]) >=0)
            {
                normalIfname = normalIfname.replaceAll(FMIF_IFTYPE_LOWNAMES[i], FMIF_IFTYPE_NAMES[i]);
                return normalIfname;
            }
        }
        return normalIfname;
    }

    /**
     * convert dot1 array into if index
     *
     * @param dot1:
     *            an array of bytes
     * @param offset:
     *            if dot1 has more bytes than valid one start from
     *            offset, specify it with offset, the valid numbers
     *            occupy 2 bytes
     * @return ifindex of interface if dot1 is valid; return -1 when
     *         dot1 is null or length less than offset + 2
     */
    public static int dot1Index2IfIndex(byte[] dot1, int offset)
    {
        // The two bytes form a 16-bit value whose top nine bits are the 1-based card and whose low
        // seven bits are the 1-based port. Both go to nameToIfIndex to build a NON_IPS_ETH_TYPE
        // index. Example: 0x01 0x05 is 261, card 2 and port 5, giving 0x1A084000.
        int ifindex = -1;
        if ((dot1 == null) || (dot1.length < offset + 2)) {return ifindex;}
        int cardFrom1 = (((dot1[offset] & 0xff) << 8) |
            (dot1[offset + 1] & 0xff)) >> 7;
        int portFrom1 = dot1[offset + 1] & 0x7f;
        ifindex = IfIndexUtil.nameToIfIndex(cardFrom1, portFrom1, NON_IPS_ETH_TYPE);
        return ifindex;
    }

    /**
     * @param dot1:
     *            for example, an array
     *            [x0,x1,b0,b1,b2,...], where x0 and x1 give the
     *            number of interfaces, and each following pair of bytes
     *            contains card/port information.
     * @return an array of ifindex, if dot1 is valid; otherwise null
     */
    public static int[] dot1Indexes2IfIndexes(byte[] dot1)
    {
        // A null array or one shorter than two bytes gives null. A count that disagrees with the
        // array length prints a message and gives an empty array. Each following byte pair is
        // decoded the same way as in dot1Index2IfIndex.
        if ((dot1 == null) || (dot1.length < 2)) {return null;}
        int len = ((dot1[0] << 8) & 127) + dot1[1];
        if (dot1.length != len * 2 + 2)
        {
            System.err.print("Invalid eth port channel dot1 array:" + SnmpString.toHexString(dot1));
            return new int[0];
        }
        int[] ifindexes = new int[len];
        for (int i = 0; i < len; i++)
        {
            int cardFrom1 = (((dot1[i * 2 + 2] & 0xff) << 8) | (dot1[i * 2 + 3] & 0xff)) >> 7;
            int portFrom1 = dot1[i * 2 + 3] & 0x7f;
            ifindexes[i] = IfIndexUtil.nameToIfIndex(cardFrom1, portFrom1, IfIndexUtil.NON_IPS_ETH_TYPE);
        }
        return ifindexes;
    }

    /**
     * Generate a 4 entries table index for a vsan/vlan mapping.
     */
    public static int[] getVsanVlanMappingIndex(int vsanId,int vlanId){
        // The row index is 1, 1, vlan, vsan, in that order.
        return new int[]{1,1,vlanId,vsanId};
    }

    // Return the vfc id or the vfc port channel id of a vfc ifindex
    public static int getVfcId(int ifindex) {
        // Default vfcs return the low 16 bits plus one, and vfc port channels return the low 12
        // bits plus one. Slot/port vfcs and all other types print a message and return -1.
        int ifType = getType(ifindex);

        if(ifType == VFC_TYPE){
            int subType = IfIndexUtil.getSubType(ifindex);
            if(subType == IfIndexUtil.VFC_SUBTYPE_DEFAULT){
                return (ifindex & 0xffff) + 1;
            }
            else if(subType == IfIndexUtil.VFC_SUBTYPE_PORT_CHANNEL){
                int channelId = (ifindex & 0xfff) +1;
                return channelId;
            }
        }

        System.err.println("Invalid ifindex for getVfcId():" + ifindex);
        return -1;
    }

    /**
     * Default vfc ids come back 1-based from the low 16 bits. Other vfc sub types return the whole
     * low 24 bits, keeping the sub type so that vfcIndexToIfIndex can rebuild the index. veth ids
     * come from bits 23-4 plus one, and any other type gives -1.
     */
    public static int ifindexToVfcIndex(int ifindex)
	{
        int ifType = getType(ifindex);

        if(ifType == IfIndexUtil.VFC_TYPE) {
            int subType = IfIndexUtil.getSubType(ifindex);
            if(subType == IfIndexUtil.VFC_SUBTYPE_DEFAULT){
                return (ifindex & 0xffff) + 1;
            }
            else {
                return (ifindex & 0xffffff);
            }
        }
        else if(ifType == IfIndexUtil.VETH_TYPE)
		{
            // 20-bit mask
            return ((ifindex >> 4) & 0xfffff) + 1;
        }

        System.err.println("Invalid ifindex for ifindexToVfcIndex():" + ifindex);
        return -1;
    }

    public static int vfcIndexToIfIndex(int vfcIndex, int ifType)
	{
        // A value with sub type bits 23-20 clear is a 1-based default id and has one subtracted.
        // Any other value already holds the sub type and 0-based fields. Examples: 5 gives
        // 0x1E000004, and 0x100002 gives 0x1E100002.
        boolean explicitBind = (vfcIndex & 0xf00000) == 0 ? true : false;
        if(ifType == IfIndexUtil.VFC_TYPE)
		{
            return ((IfIndexUtil.VFC_IFINDEX) + (explicitBind ? vfcIndex - 1 : vfcIndex));
        }
        else if(ifType == IfIndexUtil.VETH_TYPE || ifType == IfIndexUtil.OLD_VETH_TYPE)
		{
            // veth ids are shifted four bits left above the veth base for both veth numberings, so
            // 7 gives 0x1C000070.
            return (IfIndexUtil.VETH_IFINDEX + (vfcIndex << 4));
        }

        System.err.println("Invalid ifType for vsifIdToIfIndex():" + ifType);
        return -1;
    }

    /**
     * @param ifindex
     * @param switchIf
     * @return [1, 1, vfcId] for vfc table
     *              [vfcId, 6] for veth table
     */
    public static int[] ifIndexToVfcTableIndex(int ifindex, IfIndexIf switchIf){
        // The type comes from switchIf.getType, not from this class's getType, while the id is
        // decoded with ifindexToVfcIndex. An unsupported type prints a message and gives an empty
        // array.
        int vfcIndex = ifindexToVfcIndex(ifindex);
        int ifType = switchIf.getType(ifindex);
        if(ifType == IfIndexUtil.VFC_TYPE){
            return IfIndexUtil.vfcIndexToVfcTableIndex(vfcIndex);
        }
        // Caller should handle the empty result, since it may apply to a list of ifindexes.
        else if(ifType == IfIndexUtil.VETH_TYPE || ifType == IfIndexUtil.OLD_VETH_TYPE){
            return new int[]{vfcIndex, 6};
        }

        System.err.println("Invalid ifindex for ifIndexToVfcTableIndex():" + ifindex);
        return new int[0];
    }

    public static int[] vfcIndexToVfcTableIndex(int vfcIndex){
        return new int[]{1, 1, vfcIndex};
    }

    /**
     * A second entry of 6 marks a veth row [id, 6]. Otherwise a three-entry row [1, 1, id] is a
     * vfc, rebuilt with the type that switchIf.getActualType reports for VFC_TYPE. Anything else
     * prints a message and gives -1.
     */
    public static int vfcTableIndexToIfIndex(int[] tableIndex, IfIndexIf switchIf){
        if(switchIf == null || tableIndex == null || tableIndex.length < 2){
            System.err.println("Invalid parameter for ivfcTableIndexToIfIndex()" + switchIf + "," + Arrays.toString(tableIndex));
            return -1;
        }

        // VETH CASE
        if(tableIndex[1] == 6){
            return vfcIndexToIfIndex(tableIndex[0], IfIndexUtil.VETH_TYPE);
        }
        else if(tableIndex.length == 3){
            return vfcIndexToIfIndex(tableIndex[2], switchIf.getActualType(IfIndexUtil.VFC_TYPE));
        }

        System.err.println("Invalid tableIndex for vsifTableIndexToIfIndex():" + Arrays.toString(tableIndex));
        return -1;
    }

    //--------------------------------------------------------------------
    // Platform dependent constants
    //--------------------------------------------------------------------
    /**
     * ifType values
     */
    public static final int IFTYPE_FC = 56;

    /**
     * Catalyst style interface type
     */
    public static final int IFTYPE_NON_IPS_ETH = 6;
	public static final int IFTYPE_NON_IPS_ETH_PCHANNEL = 53;
    public static final int IFTYPE_FAST_ETH = 62; // 0x3e
    public static final int IFTYPE_GE = 117; // 0x75
	public static final int IFTYPE_L2VLAN = 135; //0x87

    public static final int TYPE_MASK = 0x7f;

    /**
     * Interface type codes, stored in bits 31-24 of an ifIndex and returned by getType.
     */
    public static final int FC_TYPE = 1;
    public static final int ETH_TYPE = 2;
    public static final int PCHANNEL_TYPE = 4;
    public static final int MGMT_TYPE = 5;
	public static final int INBAND_TYPE = 6;
    public static final int VSAN_TYPE = 8;
    public static final int VLAN_TYPE = 9;
    public static final int FCIP_TYPE = 10;
    public static final int ISCSI_TYPE = 11;
    public static final int SVC_TYPE = 12;
    public static final int FV_TYPE = 14; // 0xe
    public static final int FCTUNNEL_TYPE = 15;
    public static final int IVR_TYPE = 16;
	public static final int SME_TYPE = 18;
    public static final int SDM_TYPE = 19; // 0x13
    public static final int ETH_PCHANNEL_TYPE = 22; // 0x16
    public static final int NON_IPS_ETH_TYPE = 26; // 0x1a
    public static final int VETH_TYPE = 28; // 0x1c
    public static final int VFC_TYPE = 30; // 0x1e
    public static final int SAT_ETH_TYPE = 31;
    public static final int IOA_TYPE = 33;
    /**
     * QUAIL_TYPE and IFWWN_TYPE share the value 0, which ifNameToifType returns for names starting
     * 'if'.
     */
    public static final int QUAIL_TYPE = 0;
    public static final int IFWWN_TYPE = 0;
    /**
     * These two codes are above 127 and serve as name types for ext and bay ports.
     * nameToIfIndexChester and nameToIfIndexCassino pass them in to choose a port table.
     */
    public static final int BLADESERVER_EXT_TYPE = 152;
    public static final int BLADESERVER_BAY_TYPE = 153;
    /**
     * The veth type code in the older N5K numbering, converted by convertN5KType.
     */
    public static final int OLD_VETH_TYPE = 29;

	//IfType to separate symbolic VFC index out of explicit or real VFC index
	public static final int EXPLICIT_VFC_ID_BITS  = 13;
	public static final int IMPLICIT_VFC_ID_BITS  = 24;
	public static final int VIGLESS_VETH_ID_BITS  = 20;
	/**
	 * Math.pow returns a double that is exact for these powers of two, so the masks are 8191,
	 * 0xFFFFFF and 0xFFFFF.
	 */
	public static final int EXPLICIT_VFC_ID_MASK = (int) Math.pow(2, EXPLICIT_VFC_ID_BITS) - 1;
	public static final int IMPLICIT_VFC_ID_MASK = (int) Math.pow(2, IMPLICIT_VFC_ID_BITS) - 1;
	public static final int VIGLESS_VETH_ID_MASK = (int) Math.pow(2, VIGLESS_VETH_ID_BITS) - 1;
	public static final int FC_VSIF_WWN_ID_63 = 63;
	public static final int FC_VSIF_WWN_ID_62 = 62;
	public static final int ETH_SIF_ID_MASK   = 0xfffff;
	public static final int FC_SIF_ID_MASK    = 0xffff;
	public static final int MAX_NUM_VFC       = 60 * 1024;


	//EthChannel
	public static final int ETHCHANNEL_NUM_LOW_BYTE	= 0xFFF;  // [0, 4096)
	public static final int ETHCHANNEL_NUM_MAX		= 4095;

	// VFC;
	public static final int VFC_SUBTYPE_MASK						= 0xF;
	/**
	 * Field positions used by getVfcIfIndex: sub type at bit 20, slot at bit 15, port at bit 8,
	 * and a 12-bit port channel number.
	 */
	public static final int VFC_SUBTYPE_OFFSET					    = 20;
	public static final int VFC_PORTCHANNEL_NUM_MASK				= 0xFFF;
	public static final int VFC_PORTCHANNEL_NUM_MAX				    = 4095;
	public static final int VFC_PORTCHANNEL_OFFSET				    = 8;
	public static final int VFC_SLOTPORT_MASK						= 0xFFF;
	public static final int VFC_SLOTPORT_SLOT_MASK				    = 0x1F;
	public static final int VFC_SLOTPORT_SLOT_OFFSET				= 15;
	public static final int VFC_SLOTPORT_PORT_MASK				    = 0x7F;
	public static final int VFC_SLOTPORT_PORT_OFFSET				= 8;

    /**
     * Type bases: each is its type code shifted into bits 31-24, so FC_IFINDEX is 1 << 24.
     */
    public static final int FC_IFINDEX = 0x01000000;
    public static final int ETH_IFINDEX = 0x02000000;
    public static final int CHANNEL_IFINDEX = 0x04000000;
	public static final int MGMT_IFINDEX = 0x05000000;
    public static final int INBAND_IFINDEX = 0x6000000;
    /**
     * VSAN_IFINDEX adds 31 << 19 to the vsan type base, which ifIndexToName reads as card 32.
     * VSAN_CPP_IFINDEX is the bare base used together with real cards.
     */
    public static final int VSAN_IFINDEX = 0x8000000 + 0xF80000;
    public static final int VSAN_CPP_IFINDEX = 0x8000000;
    public static final int FCIP_IFINDEX = 0xa000000;
    public static final int ISCSI_IFINDEX = 0xb000000;
    public static final int SVC_IFINDEX = 0xc000000;
    public static final int FV_IFINDEX = 0xe000000;
    public static final int FCTUNNEL_IFINDEX = 0xf000000;
	public static final int IVR_IFINDEX = 0x10000000;
	public static final int SME_IFINDEX = 0x12000000;
    public static final int SDM_IFINDEX = 0x13000000;
    public static final int IOA_IFINDEX = 0x21000000;
    public static final int VFC_IFINDEX = 0x1E000000; // ifIndex base of vfc
    public static final int VETH_IFINDEX = 0x1C000000; // ifIndex base of veth
	public static final int ETH_PCHANNEL_IFINDEX = 0x16000000;
    public static final int NON_IPS_ETH_IFINDEX = 0x1A000000;
    /**
     * 31 << 24, the base for SAT_ETH_TYPE 31.
     */
    public static final int SAT_ETH_IFINDEX =  31 * 0x1000000;

    /**
     * vfc sub type values, stored in bits 23-20.
     */
    public static final int VFC_SUBTYPE_DEFAULT = 0;
    public static final int VFC_SUBTYPE_PORT_CHANNEL = 1;
    public static final int VFC_SUBTYPE_SLOT_PORT = 2;

    /**
     * fm types are 192 plus 1 to 7, and each FMIF_*_IFINDEX is that type shifted into bits 31-24,
     * so 193 gives 0xC1000000. These ints are negative because bit 31 is set.
     */
    public static final int FMIF_TYPE_BASE = 192;
    public static final int FMIF_TYPE_MASK = 0xCF;
    public static final int FMIF_ETH_TYPE = FMIF_TYPE_BASE + 1;
    public static final int FMIF_GE_TYPE = FMIF_TYPE_BASE + 2;
    public static final int FMIF_TE_TYPE = FMIF_TYPE_BASE + 3;
    public static final int FMIF_FE_TYPE = FMIF_TYPE_BASE + 4;
    public static final int FMIF_VLAN_TYPE = FMIF_TYPE_BASE + 5;
    public static final int FMIF_PO_TYPE = FMIF_TYPE_BASE + 6;
    public static final int FMIF_FI_TYPE = FMIF_TYPE_BASE + 7;
    public static final int FMIF_ETH_IFINDEX = 0xC1000000;
    public static final int FMIF_GE_IFINDEX = 0xC2000000;
    public static final int FMIF_TE_IFINDEX = 0xC3000000;
    public static final int FMIF_FE_IFINDEX = 0xC4000000;
    public static final int FMIF_VLAN_IFINDEX = 0xC5000000;
    public static final int FMIF_PO_IFINDEX = 0xC6000000;
    public static final int FMIF_FI_IFINDEX = 0xC7000000;
    public static final char FMIF_SLASH_DELIM = '/';
    public static final char FMIF_DASH_DELIM = '-';
    public static final char SPACE_DELIM = ' ';
    /**
     * Formal and lower-case fm type names. fmIfNameTypeIndex matches the two-letter tags below.
     */
    public static final String FMIF_TE_NAME = "TenGigabitEthernet";
    public static final String FMIF_TE_LOWNAME = "tengigabitethernet";
    public static final String FMIF_GE_ShORTNAME = "GigE";
    public static final String FMIF_GE_ShORTLOWNAME = "gige";
    public static final String FMIF_GE_NAME = "GigabitEthernet";
    public static final String FMIF_GE_LOWNAME = "gigabitethernet";
    public static final String FMIF_FE_NAME = "FastEthernet";
    public static final String FMIF_FE_LOWNAME = "fastethernet";
    public static final String FMIF_ETH_NAME = "Ethernet";
    public static final String FMIF_ETH_LOWNAME = "ethernet";
    public static final String FMIF_VLAN_NAME = "VLAN";
    public static final String FMIF_VLAN_LOWNAME = "vlan";
    public static final String FMIF_PO_NAME = "Po";
    public static final String FMIF_PO_LOWNAME = "po";
    public static final String FMIF_FI_NAME = "fminternal";
    public static final String FMIF_TE_TAG = "te";
    public static final String FMIF_GE_TAG = "gi";
    public static final String FMIF_FE_TAG = "fa";
    public static final String FMIF_ETH_TAG = "et";
    public static final String FMIF_VLAN_TAG = "vl";
    public static final String FMIF_PO_TAG = "po";
    public static final String FMIF_FI_TAG = "fm";
    /**
     * Name prefixes written by ifIndexToName and ifTypeToifName and matched by the parsers.
     */
    public static final String FC_NAME = "fc";
    public static final String NON_IPS_ETH_NAME = "Ethernet";
    public static final String ETH_NAME = "gigE";
    public static final String PCHANNEL_NAME = "channel";
    public static final String MGMT_NAME = "mgmt";
    public static final String INBAND_NAME = "sup-fc0";
    public static final String VSAN_NAME = "vsan";
    public static final String VSAN_NAME_CPP = "cpp";
    public static final String VLAN_NAME = "vlan";
    public static final String FCIP_NAME = "fcip";
    public static final String ISCSI_NAME = "iscsi";
    public static final String SVC_NAME = "svc";
    public static final String FV_NAME = "fv";
    public static final String FCTUNNEL_NAME = "fc-tunnel";
	/**
	 * IVR_NAME ends in a space, which becomes part of every ivr name.
	 */
	public static final String IVR_NAME = "ivr ";
    public static final String BLADESERVER_EXT_NAME = "ext";
    public static final String BLADESERVER_BAY_NAME = "bay";
    public static final String SME_NAME = "sme";
    public static final String IOA_NAME = "ioa";
	public static final String ETH_PCHANNEL_NAME = "eth-channel";
	public static final String VFC_NAME = "vfc";
	public static final String VFC_PCHANNEL_NAME = "vfc-po";
	public static final String VETH_NAME = "veth";
	public static final String SAT_ETH_NAME = "eth";
    public static final String IFWWN_NAME = "ifwwn";

    /**
     * The FMIF arrays are parallel: position i in each one holds the type, formal name, lower-case
     * name, tag and index base of the same fm type, and fmIfNameTypeIndex returns that position. A
     * new entry must go at the same position in all five arrays.
     */
    public static final int[] FMIF_IFTYPES =
		new int[]{FMIF_TE_TYPE, FMIF_GE_TYPE,
		FMIF_FE_TYPE, FMIF_ETH_TYPE,
		FMIF_VLAN_TYPE, FMIF_PO_TYPE, FMIF_FI_TYPE};
	public static final String[] FMIF_IFTYPE_NAMES =
		new String[]{FMIF_TE_NAME,
		FMIF_GE_NAME, FMIF_FE_NAME,
		FMIF_ETH_NAME, FMIF_VLAN_NAME, FMIF_PO_NAME, FMIF_FI_NAME};
	public static final String[] FMIF_IFTYPE_LOWNAMES =
		new String[]{FMIF_TE_LOWNAME,
		FMIF_GE_LOWNAME, FMIF_FE_LOWNAME,
		FMIF_ETH_LOWNAME, FMIF_VLAN_LOWNAME, FMIF_PO_LOWNAME, FMIF_FI_NAME};
	public static final String[] FMIF_IFTYPE_TAGS =
		new String[]{FMIF_TE_TAG, FMIF_GE_TAG,
		FMIF_FE_TAG, FMIF_ETH_TAG,
		FMIF_VLAN_TAG, FMIF_PO_TAG, FMIF_FI_TAG};
	public static final int[] FMIF_IFTYPE_OFFSETS =
		new int[]{FMIF_TE_IFINDEX, FMIF_GE_IFINDEX,
		FMIF_FE_IFINDEX, FMIF_ETH_IFINDEX,
		FMIF_VLAN_IFINDEX, FMIF_PO_IFINDEX, FMIF_FI_IFINDEX};

     /** FSPF interface index types */
	public static final int FSPF_IF_TYPE_RESERVED = 0;
	/**
	 * fspf type codes, read from bits 23-16 of an fspf index by fspfPortIndexToIfIndex. The basic
	 * codes equal the matching interface types.
	 */
	public static final int FSPF_IF_TYPE_PHY_FC_PORT = 1;
	public static final int FSPF_IF_TYPE_PORT_CHANNEL = 4;
	public static final int FSPF_IF_TYPE_FCIP_INTF = 10;
	public static final int FSPF_IF_TYPE_IVR_VXE_INTF = 16;
	public static final int FSPF_IF_TYPE_SDM_VXE_INTF = 19;
    public static final int FSPF_IF_TYPE_FC_SIF = 0x1e;
    public static final int FSPF_IF_TYPE_VFC_INTF = 0x1e;
    /**
     * The default vfc sub type shares 0x1e with FSPF_IF_TYPE_VFC_INTF and FSPF_IF_TYPE_FC_SIF.
     * Only this constant is matched in the fspf switch, where the other sub types use 0xf8-0xfb.
     */
    public static final int FSPF_IF_VFC_SUBTYPE_DEFAULT = 0x1e;
    public static final int FSPF_IF_VFC_SUBTYPE_PORT_CHANNEL = 0xfb;
    public static final int FSPF_IF_VFC_SUBTYPE_SLOT_PORT = 0xfa;
    public static final int FSPF_IF_VFC_SUBTYPE_VETH = 0xf9;
    public static final int FSPF_IF_VFC_SUBTYPE_FEX = 0xf8;

    public static final int MAX_CARD = 16;

    public static final int WWNM_FORMAT1 = 1;
	public static final int WWNM_FORMAT2 = 2;
	public static final int WWNM_FORMAT5 = 5;
	public static final int WWNM_MAC_ADDRESS_LENGTH = 6;
	public static final int WWNM_MAX_PORT_CHANNELS = 256;
	public static final int WWNM_MAX_VFC_PORT_CHANNELS = 256;
	public static final int WWNM_MAX_PORTS_PER_SLOT = 64;
	/**
	 * WWNM_MAX_SLOTS bounds the card that ifIndex2wwn encodes.
	 */
	public static final int WWNM_MAX_SLOTS = 16;
	public static final int WWNM_MAX_VFCS = 8192;
	public static final int WWNM_MAX_WKA_WWNS = 16;
	public static final int WWNM_MAX_LOCAL_CNTRL = 1;
	public static final int WWNM_BASE_PORT_CHANNEL_SEQ_NO = 1025;
	public static final int WWNM_BASE_WKA_SEQ_NO = 1281;
	/**
	 * The sequence bases chain together: WWNM_LOCAL_CNTRL is 1281 + 16 = 1297, and
	 * WWNM_BASE_VFC_PORT_CHANNEL_SEQ_NO is 1297 + 1 = 1298, where ifIndex2wwn starts vfc port
	 * channel sequence numbers.
	 */
	public static final int WWNM_LOCAL_CNTRL = WWNM_BASE_WKA_SEQ_NO + WWNM_MAX_WKA_WWNS;
	public static final int WWNM_BASE_VFC_PORT_CHANNEL_SEQ_NO =  WWNM_LOCAL_CNTRL + WWNM_MAX_LOCAL_CNTRL;



}

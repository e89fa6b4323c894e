/*
 * Converts switch interface identifiers between CLI-style names, 32-bit ifIndex values, FSPF port
 * indexes, port WWNs and table index arrays. An ifIndex keeps the interface type in its top byte
 * and packs card, port, channel, sub-interface or virtual ids below it, in a layout that differs
 * per type. nameToIfIndex parses a name into that layout and ifIndexToName reads it back. Platform
 * variants (N5K, N1KV, Autodromo, Inagua, Chester, Cassino, version 3 breakout) add port maps or
 * virtual-port shifts and pass other names to those two methods. Top bytes with both 0xC0 bits set
 * are fabric-manager derived and go through the fm* methods and the nested IfType enum.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.type.MacAddress;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.StringTokenizer;

public class IfIndexUtil {
    /**
     * CAT Interface types
     */
    public static final int IFTYPE_FC = 56;
    public static final int IFTYPE_GE = 117;
    public static final int IFTYPE_NON_IPS_ETH = 6;
    public static final int IFTYPE_NON_IPS_ETH_PCHANNEL = 53;
    public static final int IFTYPE_FAST_ETH = 62;
    public static final int IFTYPE_L2VLAN = 135;
 
    public static final int UNKNOWN_TYPE = -1;
    public static final int TYPE_MASK = 0x7f;
    /**
     * Top-byte type codes as returned by getType. Each *_IFINDEX constant further down is its type
     * shifted left by 24, e.g. FC_TYPE 1 gives FC_IFINDEX 0x01000000 and VFC_TYPE 30 gives
     * 0x1e000000.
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
    public static final int FV_TYPE = 14;
    public static final int FCTUNNEL_TYPE = 15;
    public static final int IVR_TYPE = 16;
    public static final int SME_TYPE = 18;
    public static final int SDM_TYPE = 19;
    public static final int LOOPBACK_TYPE = 20;
    public static final int ETH_PCHANNEL_TYPE = 22;
    public static final int ETHTUNNEL_TYPE = 24;
    public static final int NON_IPS_ETH_TYPE = 26;
    public static final int VETH_TYPE = 28;
    public static final int VFC_TYPE = 30;
    public static final int SAT_ETH_TYPE = 31;
    public static final int IOA_TYPE = 33;
    public static final int VEM_ETH_TYPE = 37;

    /**
     * Both are 0, the top byte of an ifIndex that is a raw number. IfType.getType(0) returns IFWWN
     * before its map lookup, and ifNameToifType returns IFWWN_TYPE for names starting with "if".
     */
    public static final int QUAIL_TYPE = 0x00;
    public static final int IFWWN_TYPE = 0x00;
    
    /**
     * These top-byte values are at or above 0x80 but below 0xC0, so isFmIfType is false for them,
     * and ifTypeToifName maps them to "ext" and "bay". OLD_VETH_TYPE (29) is the veth code that
     * convertN5KType swaps with VETH_TYPE (28).
     */
    public static final int BLADESERVER_EXT_TYPE = 0x98;
    public static final int BLADESERVER_BAY_TYPE = 0x99;
    public static final int OLD_VETH_TYPE = 0x1d;

    
    /**
     * Each mask is 2^bits - 1: 8191 for 13 bits, 0xFFFFFF for 24 and 0xFFFFF for 20.
     * VIGLESS_VETH_ID_MASK extracts veth ids in ifindexToVfcIndex after a 4-bit shift, and in
     * ifindexToUCSVethIndex without one.
     */
    public static final int EXPLICIT_VFC_ID_BITS = 13;
    public static final int IMPLICIT_VFC_ID_BITS = 24;
    public static final int VIGLESS_VETH_ID_BITS = 20;
    public static final int EXPLICIT_VFC_ID_MASK = ((int) Math.pow(2, EXPLICIT_VFC_ID_BITS)) - 1;
    public static final int IMPLICIT_VFC_ID_MASK = ((int) Math.pow(2, IMPLICIT_VFC_ID_BITS)) - 1;
    public static final int VIGLESS_VETH_ID_MASK = ((int) Math.pow(2, VIGLESS_VETH_ID_BITS)) - 1;
    public static final int VIGLESS_VFC_ID_MASK = 0xffff; // the vfc id field, FC_SIF_ID_MASK
    
    /**
     * Values of the low six bits of the last WWN byte that mark a vfc WWN. ifIndex2wwn's N5K
     * branch writes 63 for vfc ids below 4096 and 62 for 4096-8191, and ifWwn2IfIndexForN5kLT413
     * adds 8192 to the id when it reads 62.
     */
    public static final int FC_VSIF_WWN_ID_63 = 63;
    public static final int FC_VSIF_WWN_ID_62 = 62;  
    
    public static final int ETH_SIF_ID_MASK = 0xfffff;
    public static final int FC_SIF_ID_MASK = 0xffff;
    public static final int MAX_NUM_VFC =  0xf000;
    public static final int ETHCHANNEL_NUM_LOW_BYTE = 0xfff;
    public static final int ETHCHANNEL_NUM_MAX = 0x1000;
    /**
     * Vfc ifIndex layout under the 0x1e top byte: the subtype sits in bits 20-23. A port channel
     * keeps its zero-based number in bits 0-11. Slot/port keeps the slot in bits 15-19 and the
     * port in bits 8-14. A FEX port keeps the chassis in bits 12-19, a slot in bits 8-11 and the
     * port in bits 2-7. For example, vfc2/3 is 0x1e000000 | 2<<20 | 1<<15 | 2<<8 = 0x1e208200.
     */
    public static final int VFC_SUBTYPE_MASK = 0xf;
    public static final int VFC_SUBTYPE_OFFSET = 0x14;
    public static final int VFC_PORTCHANNEL_NUM_MASK = 0xfff;
    public static final int VFC_PORTCHANNEL_NUM_MAX = 0x1000;
    public static final int VFC_PORTCHANNEL_OFFSET = 0x8;
    public static final int VFC_SLOTPORT_MASK = 0xfff;
    public static final int VFC_SLOTPORT_SLOT_MASK = 0x1f;
    public static final int VFC_SLOTPORT_SLOT_OFFSET = 0xf;
    public static final int VFC_SLOTPORT_PORT_MASK = 0x7f;
    public static final int VFC_SLOTPORT_PORT_OFFSET = 0x8;
    public static final int VFC_FEXPORT_MASK = 0x2fff;
    public static final int VFC_FEXPORT_CHASSIS_OFFSET = 0xc;
    public static final int VFC_FEXPORT_CHASSIS_MASK = 0xff;
    public static final int VFC_FEXPORT_SLOT_OFFSET = 0x8;
    public static final int VFC_FEXPORT_SLOT_MASK = 0xf;
    public static final int VFC_FEXPORT_PORT_OFFSET = 0x2;
    public static final int VFC_FEXPORT_PORT_MASK = 0x3f;    
        
    /**
     * Name parsers add fields to these bases with + or |, which give the same result only while
     * each field stays inside its bit range.
     */
    public static final int FC_IFINDEX = 0x01000000;
    public static final int ETH_IFINDEX = 0x02000000;
    public static final int CHANNEL_IFINDEX = 0x04000000;
    public static final int MGMT_IFINDEX = 0x05000000;
    public static final int INBAND_IFINDEX = 0x06000000;
    /**
     * The card field (bits 19-23) of this base is 31, so a getVsanIfIndex value for a VSAN below
     * 4096 decodes in ifIndexToName as card 32 and prints as "vsan<n>". Cpp entries from
     * getCppIfIndex use the 0x08000000 base with a real card number instead.
     */
    public static final int VSAN_IFINDEX = 0x08f80000;
    public static final int VSAN_CPP_IFINDEX = 0x08000000;
    public static final int VLAN_IFINDEX = 0x09000000;
    public static final int FCIP_IFINDEX = 0x0A000000;
    public static final int ISCSI_IFINDEX = 0x0B000000;
    public static final int LOOPBACK_IFINDEX = 0x14000000;
    public static final int SVC_IFINDEX = 0x0C000000;
    public static final int FV_IFINDEX = 0x0E000000;
    public static final int FCTUNNEL_IFINDEX = 0x0F000000;
    public static final int IVR_IFINDEX = 0x10000000;
    public static final int SME_IFINDEX = 0x12000000;
    public static final int SDM_IFINDEX = 0x13000000;
    public static final int IOA_IFINDEX = 0x21000000;
    public static final int VFC_IFINDEX = 0x1e000000;
    public static final int VETH_IFINDEX = 0x1c000000;
    public static final int ETH_PCHANNEL_IFINDEX = 0x16000000;
    public static final int NON_IPS_ETH_IFINDEX = 0x1a000000;
    public static final int SAT_ETH_IFINDEX = 0x1f000000;
    public static final int VEM_ETH_IFINDEX = 0x25000000;
    /**
     * Vfc subtype codes for bits 20-23; only 1, 2 and 4 have their own layout, and getVfcIfIndex
     * builds the default layout for any other code.
     */
    public static final int VFC_SUBTYPE_DEFAULT = 0;
    public static final int VFC_SUBTYPE_PORT_CHANNEL = 1;
    public static final int VFC_SUBTYPE_SLOT_PORT = 2;
    public static final int VFC_SUBTYPE_FEX_PORT = 4;

    /**
     * Short form names
     */
    public static final String FC_NAME = "fc";
    public static final String ETH_NAME = "gigE";
    public static final String NON_IPS_ETH_NAME = "Ethernet";
    public static final String ETH_NAME_IPSTORAGE = "IPStorage";
    public static final String PCHANNEL_NAME = "channel";
    public static final String MGMT_NAME = "mgmt";
    public static final String INBAND_NAME = "sup-fc0";
    public static final String VSAN_NAME = "vsan";
    public static final String VSAN_NAME_CPP = "cpp";
    public static final String VLAN_NAME = "Vlan";
    public static final String FCIP_NAME = "fcip";
    public static final String ISCSI_NAME = "iscsi";
    public static final String SVC_NAME = "svc";
    public static final String FV_NAME = "fv";
    public static final String FCTUNNEL_NAME = "fc-tunnel";
    /**
     * The trailing space makes ifIndexToName print "ivr 3:5"; nameToIfIndex trims the text before
     * the colon, so that form parses back.
     */
    public static final String IVR_NAME = "ivr ";
    public static final String BLADESERVER_EXT_NAME = "ext";
    public static final String BLADESERVER_BAY_NAME = "bay";
    public static final String SME_NAME = "sme";
    public static final String IOA_NAME = "ioa";
    public static final String LOOPBACK_NAME = "loopback";
    public static final String ETH_PCHANNEL_NAME = "eth-channel";
    public static final String VFC_NAME = "vfc";
    public static final String VFC_PCHANNEL_NAME = "vfc-po";
    public static final String VETH_NAME = "veth";
    public static final String SAT_ETH_NAME = "eth";
    public static final String IFWWN_NAME = "ifwwn";
    
    public static final String ETHTUNNEL_NAME = "Tunnel";

    // FSPF interface types
    public static final int FSPF_IF_TYPE_RESERVED = 0;
    public static final int FSPF_IF_TYPE_PHY_FC_PORT = 1;
    public static final int FSPF_IF_TYPE_PORT_CHANNEL = 4;
    public static final int FSPF_IF_TYPE_FCIP_INTF = 10;
    public static final int FSPF_IF_TYPE_IVR_VXE_INTF = 16;
    public static final int FSPF_IF_TYPE_SDM_VXE_INTF = 19;
    public static final int FSPF_IF_TYPE_FC_SIF = 30;
    public static final int FSPF_IF_TYPE_VFC_INTF = 30;
    public static final int FSPF_IF_VFC_SUBTYPE_DEFAULT = 30;
    public static final int FSPF_IF_VFC_SUBTYPE_PORT_CHANNEL = 251;
    public static final int FSPF_IF_VFC_SUBTYPE_SLOT_PORT = 250;
    public static final int FSPF_IF_VFC_SUBTYPE_VETH = 249;
    public static final int FSPF_IF_VFC_SUBTYPE_FEX = 248;

    /**
     * If Wwn number format definitions and points
     */
	public static final int MAX_CARD = 16;
    public static final int WWNM_FORMAT1 = 1;
    public static final int WWNM_FORMAT2 = 2;
    public static final int WWNM_FORMAT5 = 5;
    public static final int WWNM_MAC_ADDRESS_LENGTH = 6;
    public static final int WWNM_MAX_PORT_CHANNELS = 256;
    public static final int WWNM_MAX_VFC_PORT_CHANNELS = 256;
    public static final int WWNM_MAX_PORTS_PER_SLOT = 64;
    public static final int WWNM_MAX_SLOTS = 16;
    public static final int WWNM_MAX_VFCS = 8192;
    public static final int WWNM_MAX_WKA_WWNS = 16;
    public static final int WWNM_MAX_LOCAL_CNTRL = 1;
    public static final int WWNM_BASE_PORT_CHANNEL_SEQ_NO = WWNM_MAX_PORTS_PER_SLOT * WWNM_MAX_SLOTS + 1;
    public static final int WWNM_BASE_WKA_SEQ_NO = WWNM_BASE_PORT_CHANNEL_SEQ_NO + WWNM_MAX_PORT_CHANNELS;
    public static final int WWNM_LOCAL_CNTRL = WWNM_BASE_WKA_SEQ_NO + WWNM_MAX_WKA_WWNS;
    public static final int WWNM_BASE_VFC_PORT_CHANNEL_SEQ_NO = WWNM_LOCAL_CNTRL + WWNM_MAX_LOCAL_CNTRL;

    /**
     * Autodromo specific
     */
    
    // Breakout factors
    public static final int AUTO_40_BREAKOUT_FACTOR = 4;
    public static final int AUTO_100_BREAKOUT_FACTOR = 10;
    
    // Virtual port ranges for breakout ports and front panel ports
    public static final int AUTO_40_BKOUT_SHIFT = 64;
    public static final int AUTO_100_BKOUT_SHIFT = 100;
    
    public static final int AUTO_40_FP_SHIFT = 90;
    public static final int AUTO_40_FP_END = 95;
    public static final int AUTO_100_FP_SHIFT = 120;
    public static final int AUTO_100_FP_END = 121;
    
    public static final int AUTO_40_BKOUT_END_N5K = 111;     
    public static final int AUTO_40_FP_SHIFT_N5K = 112;      
    public static final int AUTO_40_FP_END_N5K = 123;
    


    /**
     * Version3 breakout specific
     */

    /**
     * Version 3 breakout phy types 56, 57 and 58, in addition to 26 for
     * internal ethernet
     */
    public static final int IF_INDEX_TYPE_PHY_ETHERNET_BO_TYPEBASE = 55;
    public static final int PHY_ETHERNET_BO_1_TYPE = 56;
    public static final int PHY_ETHERNET_BO_2_TYPE = 57;
    public static final int PHY_ETHERNET_BO_3_TYPE = 58;
    public static final int PHY_ETHERNET_BO_4_RESERVED_TYPE = 59;
    public static final int PHY_ETHERNET_BO_5_RESERVED_TYPE = 60;

    /**
     * EFP Breakup interfaces
     * For EFP interface, allocation is like below.
     * efp1 with BO 61
     * efp2 with BO 62
     * efp3 with BO 63
     * efp4 reserved 64
     */
    public static final int IF_INDEX_TYPE_PHY_ETHERNET_EFP_BO_TYPEBASE = 60;
    public static final int PHY_ETHERNET_EFP_BO_1_TYPE = 61;
    public static final int PHY_ETHERNET_EFP_BO_2_TYPE = 62;
    public static final int PHY_ETHERNET_EFP_BO_3_TYPE = 63;
    public static final int PHY_ETHERNET_EFP_BO_4_RESERVED_TYPE = 64;
    public static final int PHY_ETHERNET_EFP_BO_5_RESERVED_TYPE = 65;

    /**
     * VSI interfaces
     * efpg1 with BO 66
     * efpg2 with BO 67
     * efpg3 with BO 68
     * efpg4 reserved 69
     */
    public static final int IF_INDEX_TYPE_PHY_ETHERNET_VSI_BO_TYPEBASE = 65;
    public static final int PHY_ETHERNET_VSI_BO_1_TYPE = 66;
    public static final int PHY_ETHERNET_VSI_BO_2_TYPE = 67;
    public static final int PHY_ETHERNET_VSI_BO_3_TYPE = 68;
    public static final int PHY_ETHERNET_VSI_BO_4_RESERVED_TYPE = 69;
    public static final int PHY_ETHERNET_VSI_BO_5_RESERVED_TYPE = 70;

    /**
     * A slot spans 10 breakout ports times 64 ports, i.e. 640 system virtual subslots, and each
     * type code covers 4096 of them. Slot 7 therefore starts at 3840 and crosses into the second
     * type code at 4096.
     */
    public static final int V3_BREAKOUT_MAX_BO_FACTOR = 10;
    public static final int V3_BREAKOUT_MAX_PORT_FACTOR = 64;
    // 4096 is maximum number of virtual subslots (VSPs) in a breakout type
    public static final int V3_BREAKOUT_MAX_VSP_FACTOR = 4096;


	
    /**
     * CLi to virtual port_id map for Inagua ext & bay ports
     * virtual port_id where index of the array gives cli port and
     * actual port_id is the element value
     */
    public static final int [] INAGUA_PORTMAP = {
           18, 19, 16, 17, 15, 12, 11, 13, 9, 6,
           2, 3, 4, 7, 8, 20, 14, 10, 5, 1
    };
   
    /**
     * Chester specific port maps (index == cli port)
     * Virtual port-ids, mapped to cli ports
     *                        1  2  3  4  5  6  7  8  9
     */
    public static final int [] CHESTER_PORTMAP_EXTERNAL =
                                                 {-1,10,14,18,20,24,23, 5, 1};
    /* Bay port map (index == cli port)
     *                         1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17
     */
    public static final int [] CHESTER_PORTMAP_BAY =
                                {-1,16,15,11, 9, 4, 2, 8,22,19,17,12,13, 3, 6, 7,21};

    /**
     * Cassino specific port maps (index == cli port)
     * Virtual port-ids, mapped to cli ports
     *                         1  2  3  4  5  6  7  8  9
     */
    public static final int [] CASSINO_PORTMAP_EXTERNAL =
                                                 {-1,21,22,23,24,20,19,18,17};
    /* Bay port map (index == cli port)
     *                         1  2  3  4  5  6  7  8  9 10 11 12 13 14 15 16 17
     */
    public static final int [] CASSINO_PORTMAP_BAY =
                                 {-1,13,15,12,10,5, 7, 4, 2,14,16,11, 9, 6, 8, 3, 1};

	/**
	 * Fabric manager derived interface types, stored in the most significant byte of the ifindex
	 */

    public static final int FMIF_TYPE_BASE  =  0xC0; /* Most significant byte of derived interfaces */
    public static final int FMIF_TYPE_MASK  = 0xCF;
	public static final int FMIF_MASK = 0xFFFFFF;
	public static final int FMIF_ETH_TYPE = FMIF_TYPE_BASE + 1;
	public static final int FMIF_GE_TYPE = FMIF_TYPE_BASE + 2;
	public static final int FMIF_TE_TYPE = FMIF_TYPE_BASE + 3;
	public static final int FMIF_FE_TYPE = FMIF_TYPE_BASE + 4;
	public static final int FMIF_VLAN_TYPE = FMIF_TYPE_BASE + 5;
	public static final int FMIF_PO_TYPE = FMIF_TYPE_BASE + 6;
	public static final int FMIF_FI_TYPE = FMIF_TYPE_BASE + 7;
	public static final int FMIF_FEX_TYPE = FMIF_TYPE_BASE + 8;
	public static final int FMIF_SATETH_TYPE = FMIF_TYPE_BASE + 9;

    // First ifIndex of the given interface type
    public static int getFirstValidIfIndexFor(int ifType) {
        // Type 0x1e gives 0x1e000000 here and 0x1effffff from getLastValidIfIndexFor. For type
        // codes of 0x80 and above, the shift reaches bit 31 and both results are negative ints.
        int ifIfindex = ifType << 24;
        return ifIfindex;
    }

    // Last ifIndex of the given interface type
    public static int getLastValidIfIndexFor(int ifType) {
        int ifIfindex = ((ifType+1) << 24) - 1;
        return ifIfindex;
    }

    /**
     * Returns 0 instead of throwing. nameToIfIndex wraps every parsing exception in
     * IllegalArgumentException, so any malformed name ends here as 0 after the stack trace is
     * printed.
     */
    public static int name2IfIndex (String ifName) {
    	try {
			return nameToIfIndex(ifName);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
			return 0;
		}
    }

    /**
     * Convert ifIndex to ifName
     **/
    public static String ifIndexToName(int ifIndex) {
        // Fabric-manager types are checked first because their top byte (0xC0 and above) matches
        // no case below and would otherwise fall through to the plain number.
        int iftype = getType(ifIndex);
		if (isFmIfType(iftype)) {
			return fmIfIndex2IfName(ifIndex);
		}

        switch (iftype) {
        case FC_TYPE : {
            // FC layout: zero-based card in bits 19-23 and zero-based port in bits 12-18. For
            // 0x01083000 the card field is 1 and the port field 3, giving "fc2/4", which is also
            // the value nameToIfIndex("fc2/4") builds.
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int port = ((ifIndex >> 12) & 0x7f) + 1;
            return FC_NAME+card+SLASH+port;
        }
        case ETH_TYPE :
        case NON_IPS_ETH_TYPE : {
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int breakoutPort = 0;
            int vport = ((ifIndex >> 12) & 0x7f);
            int port = 0;
            // Port fields 64-121 are Autodromo virtual ports and are split into a front-panel port
            // and a breakout port. Field 70 lies in the 40G breakout range: port (70-64)/4+1 = 2,
            // breakout (70-64)%4+1 = 3, so "Ethernet1/2/3" for card field 0. Other fields are
            // plain zero-based ports; ETH_TYPE prints with "gigE" instead of "Ethernet".
            if ((vport >= AUTO_40_BKOUT_SHIFT) && (vport <= AUTO_100_FP_END)) {
            	int cliport[] = getCliPort4VirtualPort(vport);
            	port = cliport[0];
            	breakoutPort = cliport[1];
            } else {
                port = vport + 1;
            }
            // The low 12 bits hold the sub-interface. When it is nonzero the name is
            // card/port.subIf, and any breakout port is left out of it.
            int subIf = ifIndex & 0xfff;
            if (subIf == 0) {
                if (breakoutPort == 0) {
                    return ifTypeToifName(iftype)+card+SLASH+port;
                } else {
                    return ifTypeToifName(iftype)+card+SLASH+port+SLASH+breakoutPort;
                }
            } else {
                return ifTypeToifName(iftype)+card+SLASH+port+'.'+subIf;
            }
        }
        case PCHANNEL_TYPE : {
            // Port-channel layout: zero-based channel in the low byte and sub-interface in bits
            // 8-19. 0x04000103 decodes as "channel4.1", the value nameToIfIndex builds from that
            // name.
            int subIf = (ifIndex >> 8) & 0xfff;
            if (subIf == 0) {
                return PCHANNEL_NAME + (((ifIndex) & 0xff) + 1);
            } else {
                return PCHANNEL_NAME + (((ifIndex) & 0xff) + 1)+'.'+subIf;
            }
        }
        case MGMT_TYPE :
            return MGMT_NAME+(ifIndex & 0xff);
        case INBAND_TYPE :
            return INBAND_NAME;
        case VSAN_TYPE : {
            // A card field of 31 (card 32) is what VSAN_IFINDEX carries, so it marks a plain vsan;
            // any other card means a cpp entry printed as cpp<card>/<port>/<vsan>.
            int card = ((ifIndex >> 19) & 0x1f) + 1;
			if (card == 32) {
            	return VSAN_NAME+(ifIndex  & 0xfff);
			} else {
            	int port = ((ifIndex >> 12) & 0x7f) + 1;
				return VSAN_NAME_CPP+card+SLASH+port+SLASH+(ifIndex  & 0xfff);
			}
		}
        case VLAN_TYPE :
			// Only the low 12 bits are read, so the vdc id that getVlanIfIndex puts in bits 16 and
			// up does not appear in the name.
			return VLAN_NAME+(ifIndex & 0xfff);
        case FCIP_TYPE :
            // FCIP and fc-tunnel numbers are stored zero-based in the low 12 bits and printed
            // 1-based.
            return FCIP_NAME+(((ifIndex) & 0xfff) + 1);
        case ISCSI_TYPE : {
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int port = ((ifIndex >> 12) & 0x7f) + 1;
            return ISCSI_NAME+card+SLASH+port;
        }
        case SVC_TYPE : {
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int port = ((ifIndex >> 12) & 0x7f) + 1;
            return SVC_NAME+card+SLASH+port;
        }
        case FV_TYPE : {
            // FV layout: card in bits 19-23, dpp in bits 14-18 and port in the low 14 bits, all
            // zero-based, matching the 'f','v' branch of nameToIfIndex.
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int dpp = ((ifIndex >> 14) & 0x1f) + 1;
            int port = ((ifIndex & 0x3fff)) + 1;
            return FV_NAME+card+SLASH+dpp+SLASH+port;
        }
        case FCTUNNEL_TYPE :
            return FCTUNNEL_NAME+(((ifIndex) & 0xfff) + 1);
        case IVR_TYPE : {
            // IVR domain ids are stored as they are, not zero-based: the source in bits 8-15 and
            // the destination in the low byte.
            int destDmId = ifIndex & 0xff;
            int srcDmId = (ifIndex >> 8) & 0xff;
            return IVR_NAME+srcDmId+':'+destDmId;
        }
        case SME_TYPE : {
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int port = ((ifIndex >> 12) & 0x7f) + 1;
            return SME_NAME+card+SLASH+port;
        }
        case IOA_TYPE : {
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int port = ((ifIndex >> 12) & 0x7f) + 1;
            return IOA_NAME+card+SLASH+port;
        }
        case LOOPBACK_TYPE :
            // Loopback numbers are printed from the low 16 bits without adjustment, as are
            // Ethernet tunnel numbers further down.
            return LOOPBACK_NAME+(ifIndex & 0xffff);
        case ETH_PCHANNEL_TYPE : {
            // Ethernet port channel: zero-based id in the low 12 bits and sub-interface in bits
            // 12-23, so 0x16002004 decodes as "eth-channel5.2".
            int subIf = (ifIndex >> 12) & 0xfff;
            if (subIf == 0) {
                return ETH_PCHANNEL_NAME + (((ifIndex) & 0xfff) + 1);
            } else {
                return ETH_PCHANNEL_NAME + (((ifIndex) & 0xfff) + 1)+'.'+subIf;
            }
        }
        case VFC_TYPE : {
            // The subtype in bits 20-23 selects the layout. Slot/port and FEX forms print 1-based
            // fields, and the default form prints the 1-based vfc id: 0x1e208200 gives "vfc2/3"
            // and 0x1e000006 gives "vfc7".
            int subType = getSubType(ifIndex);
            switch (subType) {
            case VFC_SUBTYPE_PORT_CHANNEL: {
                int channelId = (ifIndex & VFC_PORTCHANNEL_NUM_MASK) + 1;
                return VFC_PCHANNEL_NAME+channelId;
            }
            case VFC_SUBTYPE_SLOT_PORT: {
                int card = ((ifIndex >> VFC_SLOTPORT_SLOT_OFFSET) & VFC_SLOTPORT_SLOT_MASK) + 1;
                int port = ((ifIndex >> VFC_SLOTPORT_PORT_OFFSET) & VFC_SLOTPORT_PORT_MASK) + 1;
                return ifTypeToifName(iftype)+card+SLASH+port;
            }
            case VFC_SUBTYPE_FEX_PORT: {
                int chassis = ((ifIndex >> VFC_FEXPORT_CHASSIS_OFFSET) & VFC_FEXPORT_CHASSIS_MASK) + 1;
                int card = ((ifIndex >> VFC_FEXPORT_SLOT_OFFSET) & VFC_FEXPORT_SLOT_MASK) + 1;
                int port = ((ifIndex >> VFC_FEXPORT_PORT_OFFSET) & VFC_FEXPORT_PORT_MASK) + 1;
                return ifTypeToifName(iftype)+chassis+SLASH+card+SLASH+port;
            }
            default: {
                int vsifId = ifindexToVfcIndex(ifIndex);
                return ifTypeToifName(iftype)+vsifId;
            }
            }
        }         
        case VETH_TYPE : {
            // Veth ids sit zero-based in bits 4-23; ifindexToVfcIndex shifts them back and adds 1,
            // so 0x1c000040 prints as "veth5".
            int vsifId = ifindexToVfcIndex(ifIndex);
            return ifTypeToifName(iftype)+vsifId;
         }
       case SAT_ETH_TYPE : {
        	// FEX Ethernet layout: FEX id minus 1 in bits 16-23, and card in bits 12-15 and port
        	// in bits 6-11, both zero-based. 0x1f640100 gives "eth101/1/5".
        	int satSwitchId = ifIndex2SatSwitchId(ifIndex) + 1;
        	int card = ifIndex2Card(ifIndex) + 1;
        	int port = ifIndex2Port(ifIndex) + 1;
            return ifTypeToifName(iftype)+satSwitchId+SLASH+card+SLASH+port;
         }
        case ETHTUNNEL_TYPE :
            return ETHTUNNEL_NAME+((ifIndex) & 0xffff);
        // Version 3 breakout types are decoded relative to base 55, so type 56 is the first block
        // of 4096 virtual subslots.
        case PHY_ETHERNET_BO_1_TYPE:
        case PHY_ETHERNET_BO_2_TYPE:
        case PHY_ETHERNET_BO_3_TYPE:
            return ifIndexToNameForV3Breakout(ifIndex, IF_INDEX_TYPE_PHY_ETHERNET_BO_TYPEBASE);
        default:
            break;
        }
		// Unmatched types, including 0, fall back to the ifIndex written in decimal.
		return getIfNameOfInteger(ifIndex, false);
    }

	public static String getIfNameOfInteger(int ifindex, boolean isIfWwn) 
	{
        // No space follows the prefix here, while nonMdsIfWwn2IfName writes "ifwwn " with one.
        return (isIfWwn ? ("ifwwn" + ifindex) : String.valueOf(ifindex));
	}

    public static int nameToIfIndex(int card, int port, int type) {
		// Builds the generic layout from 1-based card and port: type in the top byte, zero-based
		// card at bit 19 and zero-based port at bit 12. Two exceptions: fm types go through
		// fmIfName2IfIndex, and type 30 (vfc) uses the FEX layout when card is a FEX id 100-199
		// and the slot/port layout otherwise. (2, 4, FC_TYPE) gives 0x01083000.
		if (isFmIfType(type)) {
			return fmIfName2IfIndex(IfType.getType(type), card, port, 0);
		} else if (type == 30) {	
			if (isSatSwitchId(card)) {
				return getVfcIfIndex(VFC_SUBTYPE_FEX_PORT, 0, card-1, port-1, 0);
			} else {
				return getVfcIfIndex(VFC_SUBTYPE_SLOT_PORT, 0, card-1, port -1, 0);
			}
		} 
        return ((type << 24) + ((card-1) << 19) + ((port -1) << 12));
    }

    public static int nameToIfIndexFex(int fexId, int card, int port) {
        // Takes the 1-based FEX id, card and port. FEX 101, card 1, port 5 gives 0x1f000000 +
        // (100<<16) + (4<<6) = 0x1f640100, which ifIndexToName prints as "eth101/1/5".
        return SAT_ETH_IFINDEX + ((fexId - 1)<<16) + ((card - 1)<<12) + ((port - 1) << 6) ;
    }

    public static String generateVFCNameFromInterfaceName(String interfaceName) {
        // Derives the vfc name that pairs with an Ethernet interface: "eth-channel5" gives
        // "vfc-po5", "Ethernet1/5" gives "vfc1/5" and "Ethernet101/1/5" gives "vfc101/1/5".
        // Returns null for other types, or when no digit follows the "eth"/"ethernet" prefix.
        String vfcName = null;
        int interfaceType = ifNameToifType(interfaceName);
        switch (interfaceType) {
            case ETH_PCHANNEL_TYPE:
                int id = getNum(interfaceName.substring(ETH_PCHANNEL_NAME.length()));
                vfcName = new StringBuilder(VFC_PCHANNEL_NAME).append(id).toString();
                break;
            case NON_IPS_ETH_TYPE:
            case SAT_ETH_TYPE:
            	// Index 3 skips "eth". The long prefix is matched case-insensitively and its
            	// length is then used, e.g. index 8 for "Ethernet1/5".
            	int index = 3;
            	String longName = "ethernet";

            	if (interfaceName.toLowerCase().startsWith(longName)) {
            		index = longName.length();
            	}

            	char c = interfaceName.charAt(index);
            	if (Character.isDigit(c)) {
            		int fexOrBreakoutSlot = -1;
            	int pos = interfaceName.indexOf('/');
            	int pos2 = interfaceName.indexOf('/', pos+1);
            	// With two slashes, the first number is a FEX id or breakout slot and is kept
            	// apart; for "Ethernet101/1/5" it is 101 and cardPortStr becomes "1/5". The rest
            	// of the text is copied verbatim, so a sub-interface suffix stays in the vfc name.
            	if (pos2 >= 0) {
            		fexOrBreakoutSlot = getNum(interfaceName.substring(index, pos));
            		index = pos + 1;
            		pos = pos2;
            	}
                String cardPortStr = interfaceName.substring(index);
            	if (fexOrBreakoutSlot == -1) {
                    vfcName = new StringBuilder(VFC_NAME).append(cardPortStr).toString();
            	} else {
                    vfcName = new StringBuilder(VFC_NAME).append(fexOrBreakoutSlot).append(SLASH).append(cardPortStr).toString();
            	}
            	}
            break;
            default:
                break;
        }

        return vfcName;
    }

    public static int ifIndex2SatSwitchId(int ifIndex) {
        // Returns the raw FEX field, which is the FEX id minus 1 (100 for FEX 101), or -1 for
        // types other than FEX Ethernet.
        if (getType(ifIndex) == SAT_ETH_TYPE) {
	        return ((ifIndex >> 16) & 0xff);
		}
		return -1;
    }
    public static int ifIndex2Card(int ifIndex) {

    	// Returns a zero-based card whose bits depend on the type. FEX Ethernet uses bits 12-15, a
    	// FEX vfc uses its chassis field (bits 12-19), and a slot/port vfc uses bits 15-19.
    	// Everything else, including the other vfc subtypes, uses bits 19-23.
    	int type = getType(ifIndex);

    	if (type == SAT_ETH_TYPE) {
    		return ((ifIndex >> 12) & 0xf);
    	} else if (type == FSPF_IF_TYPE_FC_SIF) {
    		int subType = getSubType(ifIndex);
    		if (subType == VFC_SUBTYPE_FEX_PORT) {
                return ((ifIndex >> 12) & VFC_FEXPORT_CHASSIS_MASK) ;
    		} else if (subType == VFC_SUBTYPE_SLOT_PORT) {
    			return ((ifIndex >> 15) & VFC_SLOTPORT_SLOT_MASK) ;
    		}
    	}
    	
        return ((ifIndex >> 19) & 0x1f);
    }
    
    public static int ifIndex2Port(int ifIndex) {

    	// Zero-based port by type: bits 6-11 for FEX Ethernet, bits 2-7 for a FEX vfc, bits 8-14
    	// for a slot/port vfc, and bits 12-18 otherwise.
    	int type = getType(ifIndex);
    	if (type ==  SAT_ETH_TYPE) {
    		return ((ifIndex >> 6) & 0x3f);
    	} else if (type == FSPF_IF_TYPE_FC_SIF) {
    		int subType = getSubType(ifIndex);
    		if (subType == VFC_SUBTYPE_FEX_PORT) {
                return ((((ifIndex >> VFC_FEXPORT_PORT_OFFSET) & VFC_FEXPORT_PORT_MASK)));
            } else if (subType == VFC_SUBTYPE_SLOT_PORT) {
                return ((((ifIndex >> VFC_SLOTPORT_PORT_OFFSET) & VFC_SLOTPORT_PORT_MASK)));
            }
    	}
        return ((ifIndex >> 12) & 0x7f);
    }
    
    public static int ifIndex2Subif(int ifIndex) {
        return (ifIndex & 0xfff);
    }

    /*
     * Older N5K releases use the old veth type value in veth ifIndexes.
     * These helpers convert between that value and the common veth type.
     */
    
    public static int getTypeForN5kLT503(int ifIndex) {
    	// Maps the OLD_VETH_TYPE top byte to VETH_TYPE; every other type comes back unchanged.
    	int type = getType(ifIndex);
    	type = convertN5KType(type, true);
    	return type;
    }
    
    public static int getActualN5KType(int type) {
    	return convertN5KType(type, false);    	
    }
    
    public static int convertN5KType(int type, boolean lt503ToNew) {
    	// The flag picks the direction: true turns 29 into 28 and false turns 28 into 29. No other
    	// value is changed.
    	if (lt503ToNew) {
    		switch (type) {
    		case OLD_VETH_TYPE:	return VETH_TYPE;
    		default:
    			break;
    		}
    	} else {
    		switch (type) {
    		case VETH_TYPE:	return OLD_VETH_TYPE;			
    		default:
    			break;
    		}
    	}
    	return type;
    }
    
    private static int convertN5kIfIndex(int ifIndex, boolean lt503ToNew) {
        // Swaps only the top byte and keeps the low 24 bits, e.g. 0x1c000040 becomes 0x1d000040
        // when lt503ToNew is false.
        int type = convertN5KType(getType(ifIndex), lt503ToNew);
        return (type << 24) + (ifIndex & 0x00ffffff);
    }
    
    public static int getType(int ifIndex) {
        // The mask is needed because >> keeps the sign. An fm ifIndex such as 0xC1004000 is
        // negative, and without the mask its type would come out as -63 instead of 0xC1.
        return ((ifIndex >> 24) & 0xff);
    }

    public static int getSubType(int ifIndex) {
        // Bits 20-23; the value only has meaning for vfc ifIndexes.
        return ((ifIndex >> VFC_SUBTYPE_OFFSET) & VFC_SUBTYPE_MASK);
    }
    
    public static int ifIndex2PortChannel(int ifIndex) {
        // Zero-based FC port-channel number, one less than the number ifIndexToName prints.
        return (ifIndex & 0xff);
    }
    
    public static int ifIndex2Fcip(int ifIndex) {
        return (ifIndex & 0xfff);
    }
    
    public static byte[] ifIndex2wwn(int ifIndex, byte[] swWwn, boolean isN5K) {	
        byte[] wwn;
        // Builds the port WWN for an FC port, FC port channel, vfc or fm interface from the switch
        // WWN. It returns null for other types and for an unrecognized vfc subtype. isN5K selects
        // the N5K vfc layout over the subtype-driven one.
        int ifType = getType(ifIndex);
        if (ifType == FC_TYPE) {
            // ifIndex2Card is zero-based while the port is passed 1-based, which is the form
            // ifIndex2wwn(card, port, swWwn) packs.
            int card = ifIndex2Card(ifIndex);
            int port = ifIndex2Port(ifIndex) + 1;
            wwn = ifIndex2wwn(card, port, swWwn);
        } else if (ifType == PCHANNEL_TYPE) {
            // Port-channel WWN: first byte 0x24, second byte the 1-based channel number, and bytes
            // 2-7 from the switch WWN. fWwn2PortChannelIfIndex subtracts the 1 again.
            wwn = new byte[8];
            System.arraycopy(swWwn, 2, wwn, 2, 6);
            wwn[0] = 0x24;
            wwn[1] = (byte)((ifIndex & 0xff) + 1);
        } else if (ifType == FSPF_IF_TYPE_FC_SIF) {
            if (isN5K) {
            	// The OR at bit 48 places the vfc id in the first two bytes, over the nibble and
            	// byte cleared below. The low six bits of the last byte become 63 minus
            	// vsifNum>>12: 63 for ids below 4096 and 62 for 4096-8191. For vsifNum 5, the
            	// second byte becomes 0x05 and the last six bits 63.
            	wwn = new byte[8];
				System.arraycopy(swWwn, 0, wwn, 0, 8);
				int vsifNum = (ifIndex & FC_SIF_ID_MASK);
				wwn[0] =  (byte)(wwn[0] & 0xF0);  // clear the low 4 bits of the first byte
				wwn[1] = 0;
				wwn[7] = (byte)(wwn[7] & 0xC0);   // clear the low 6 bits of the last byte
				BigInteger bi = new BigInteger(wwn);
				bi = bi.or(BigInteger.valueOf(vsifNum).shiftLeft(48));
				bi = bi.add(BigInteger.valueOf(FC_VSIF_WWN_ID_63));
				bi = bi.subtract(BigInteger.valueOf(vsifNum).shiftRight(12));
	            wwn = bi.toByteArray();  
            } else {
                int subType = getSubType(ifIndex);
                if (subType == VFC_SUBTYPE_DEFAULT) {
                    // Default vfc id form. Ids up to 4096 use the layout with top nibble 0x2: the
                    // id goes in the low nibble of byte 0 and in byte 1, the vendor id in bytes
                    // 2-4, and the MAC base plus 63 in bytes 5-7, so id 0x123 gives bytes 0x21,
                    // 0x23. Larger ids use top nibble 0x5: vendor id and MAC are packed by
                    // nibbles, and the id minus 4096 fills the last 12 bits.
                    int vfcId = ifIndex & FC_SIF_ID_MASK;
                    int seqNo = vfcId;

                    int oui = WwnDictionary.getVendorId(swWwn);
                    int mac = WwnDictionary.getMacBase(swWwn) + 63;
                    wwn = new byte[8];
                    if (vfcId <= 4096) {
                        wwn[0] = (byte) (0x20 | ((seqNo >> 8) & 0x0f));
                        wwn[1] =  (byte)(seqNo & 0xff);
                        wwn[2] = (byte)((oui >> 16) & 0xff);
                        wwn[3] = (byte)((oui >> 8) & 0xff);
                        wwn[4] = (byte)((oui ) & 0xff);
                        wwn[5] = (byte)((mac >> 16) & 0xff);
                        wwn[6] = (byte)((mac >> 8) & 0xff);
                        wwn[7] = (byte)(mac & 0xff);
                    } else {
                        seqNo = vfcId - 4096;
                        wwn[0] = (byte) (0x50 | ((oui >> 20) & 0x0f));
                        wwn[1] = (byte) ((oui >> 12) & 0xff);
                        wwn[2] = (byte) ((oui >> 4) & 0xff);
                        wwn[3] = (byte) (((oui & 0xf) << 4) | ((mac >> 20) & 0x0f));
                        wwn[4] = (byte) ((mac >> 12) & 0xff);
                        wwn[5] = (byte) ((mac >> 4) & 0xff);
                        wwn[6] = (byte) (((mac & 0xf) << 4) | ((seqNo >> 8) & 0x0f));
                        wwn[7] =  (byte)(seqNo & 0xff);
                    }
                } else if (subType == VFC_SUBTYPE_PORT_CHANNEL) {
                    // The sequence number is the channel plus 1298
                    // (WWNM_BASE_VFC_PORT_CHANNEL_SEQ_NO). Channel field 0 gives 0x512, so bytes 0
                    // and 1 become 0x25 and 0x12, and the rest comes from the switch WWN.
                    int pcId = ifIndex & 0xfff; 
                    int seqNo = pcId + 1297 + 1;
                    wwn = new byte[8];
                    System.arraycopy(swWwn, 2, wwn, 2, 6);
                    wwn[0] = (byte) (0x20 | ((seqNo >> 8) & 0x0f));
                    wwn[1] =  (byte)(seqNo & 0xff);
                } else if (subType == VFC_SUBTYPE_SLOT_PORT) {
                    // Slot/port vfcs reuse the FC card/port packing, with a zero-based card and a
                    // 1-based port as in the FC branch above.
                    int card = (ifIndex >> VFC_SLOTPORT_SLOT_OFFSET) & VFC_SLOTPORT_SLOT_MASK;
                    int port = ((ifIndex >> VFC_SLOTPORT_PORT_OFFSET) & VFC_SLOTPORT_PORT_MASK) + 1;
                    wwn = ifIndex2wwn(card, port, swWwn);
                } else if (subType == VFC_SUBTYPE_FEX_PORT) {
                    // satId is the 1-based FEX id, since nameToIfIndex stores the FEX id minus 1
                    // in the chassis field; vfcFexIfIndex2wwn then subtracts 101 from it.
                    int satId = ((ifIndex >> VFC_FEXPORT_CHASSIS_OFFSET) & VFC_FEXPORT_CHASSIS_MASK) + 1;
                    int port = ((ifIndex >> VFC_FEXPORT_PORT_OFFSET) & VFC_FEXPORT_PORT_MASK) + 1;
                    wwn = vfcFexIfIndex2wwn(satId, port, swWwn);
                } else {
                    wwn = null;
                }
            } 
			} else if (isFmIfType(ifType)) {
			// fm interfaces only get a WWN when they are FMFI type; fmIfIndex2Fwwm returns null
			// otherwise.
			wwn = fmIfIndex2Fwwm(ifIndex, swWwn);
		} else {
            wwn = null;
        }

        return wwn;
    }
    
    public static byte[] ifIndex2wwn(int card, int port, byte[] swWwn)
	{
        // Packs a zero-based card (0-16) and a port into bytes 0-1, in front of the switch's bytes
        // 2-7. Card bits 2-4 go into the low bits of byte 0 under 0x20, card bits 0-1 into the top
        // of byte 1, and the port into the low six bits of byte 1. Card 1, port 4 gives 0x20,
        // 0x44, which ifWwn2Card and ifWwn2Port read back as 1 and 4. Above 16, bytes 0-1 stay
        // zero; ports read back unchanged only when they fit in six bits.
        byte[] wwn = new byte[8];
        System.arraycopy(swWwn, 2, wwn, 2, 6);
        if (card <= 16) {
            wwn[0] = 0x20;
            byte bCard = (byte)card;
            wwn[0] |= (bCard >> 2);
            wwn[1] |= (bCard << 6);
            wwn[1] |= port;
        }
        return wwn;
    }
    
    public static byte[] vfcFexIfIndex2wwn(int satSwitchId, int port, byte[] swWwn)
    {
    	 // Takes a 1-based FEX id and sets ssId to id - 101. ssId up to 64 passes 2 to
    	 // WwnDictionary.convertMacBytes2WwnBytes and larger ssId passes 5. The sequence number is
    	 // (ssId << 8) | port, so FEX 110 with port 3 gives 0x903. The MAC is the switch MAC plus
    	 // 62.
    	 byte[] wwn = new byte[8];

	   	 int ssId = satSwitchId-101;
	   	 byte[] newMacAddrByte;
	   	 MacAddress switchMacAddress = new MacAddress(WwnDictionary.convertWwnBytes2MacBytes(swWwn));
	   	 Long newMacAddrValue = new Long(switchMacAddress.value() + 62L);
	   	 // putLong writes the 64-bit value big-endian, so bytes 2-7 of the buffer are its low 48
	   	 // bits, the six-byte MAC after adding 62.
	   	 byte[] tempMacAddrByte = ByteBuffer.allocate(Long.SIZE / 8).putLong(newMacAddrValue).array();
	   	 newMacAddrByte = Arrays.copyOfRange(tempMacAddrByte, 2, 8);
	   	 int wwnSeqNum = ssId << 8 | port;
	   	 if(ssId <= 64){
	   		 wwn = WwnDictionary.convertMacBytes2WwnBytes(newMacAddrByte, 2, wwnSeqNum, 0);
	   	 } else {
	   		wwn = WwnDictionary.convertMacBytes2WwnBytes(newMacAddrByte, 5, wwnSeqNum, 0);
	   	 }
	   	 
	   	 return wwn;
    }
    
    public static int ifWwn2IfIndex(byte[] fWwn) {
        return ifWwn2IfIndex(fWwn, false);
    }

    /**
     * Slot/port fWWNs give the FC ifIndex; a slot beyond MAX_CARD is a port channel, except for
     * an end port, which then gives -1.
     */
    public static int ifWwn2IfIndex(byte[] fWwn, boolean endport) {
        if (fWwn == null || fWwn.length != 8) {
            return -1;
        }
        // The card field is 0-31; field 16 or more gives a card above MAX_CARD and makes byte 1 a
        // port-channel number. Bytes 0x20, 0x44 give card 2 and port 4, which is fc2/4.
        int card = ifWwn2Card(fWwn) + 1;
        if (card > MAX_CARD) {
            return endport ? -1 : fWwn2PortChannelIfIndex(fWwn);
        }
        return nameToIfIndex(card, ifWwn2Port(fWwn), FC_TYPE);
    }

    /** ifWwn2IfIndex for a port WWN whose switch is not known. */
    public static int ifWwn2IfIndexGuess(byte[] fWwn) {
        return ifWwn2IfIndex(fWwn, false);
    }

    /** N5K below 4.1(3): MAC ids 63 and 62 carry a vfc id, the rest are slot/port fWWNs. */
    public static int ifWwn2IfIndexForN5kLT413(byte[] fWwn, boolean endport) {
        int mac = (fWwn == null || fWwn.length != 8) ? -1 : (fWwn[7] & 0x3f);
        // A vfc WWN carries a 12-bit id in the low nibble of byte 0 and in byte 1. MAC id 62 adds
        // 8192, and the +1 makes the id 1-based: MAC id 63 with id 5 becomes vfc 6, ifIndex
        // 0x1e000005.
        if (mac == FC_VSIF_WWN_ID_63 || mac == FC_VSIF_WWN_ID_62) {
            int vsi = ((fWwn[0] & 0x0f) << 8) | (fWwn[1] & 0xff);
            return vfcIndexToIfIndex(vsi + 8192 * (FC_VSIF_WWN_ID_63 - mac) + 1, VFC_TYPE);
        }
        return ifWwn2IfIndex(fWwn, endport);
    }

    public static byte[] ifIndex2wwnForN5kLT413(int ifIndex, byte[] swWwn) {
        return ifIndex2wwn(ifIndex, swWwn, true);
    }

    public static int fWwn2IscsiIfIndex(byte[] fWwn)
    {
       // The card comes from the usual WWN card bits and the port from the low six bits of byte 1
       // divided by 4, so four consecutive WWN values share one iSCSI port. Both are stored
       // zero-based. The 14K9 and 18K9 variants subtract 15 or 19 before dividing.
       int card = ifWwn2Card(fWwn);
       int port = (fWwn[1] & 0x3f)/4;

       return (ISCSI_IFINDEX + (card << 19) + (port << 12));
    }

    public static int fWwn2IscsiIfIndex14K9(byte[] fWwn)
    {
       int card = ifWwn2Card(fWwn);
       int port = ((fWwn[1] & 0x3f)-15)/4; // 14K9 ifwwn formula has its own offset
 
       return (ISCSI_IFINDEX + (card << 19) + (port << 12));
    }

    public static int fWwn2IscsiIfIndex18K9(byte[] fWwn)
    {
       int card = ifWwn2Card(fWwn);
       int port = ((fWwn[1] & 0x3f)-19)/4; // 18K9 ifwwn formula has its own offset
 
       return (ISCSI_IFINDEX + (card << 19) + (port << 12));
    }

    public static int fWwn2SvcIfIndex(byte[] fWwn)
    {
       int card = ifWwn2Card(fWwn);
       // The WWN port value is 1-based and is stored zero-based.
       int port = (fWwn[1] & 0x3f) - 1;

       return (SVC_IFINDEX + (card << 19) + (port << 12));
    }
    
    public static int fWwn2PortChannelIfIndex(byte[] fWwn)
    {
        // Byte 1 holds the 1-based channel that ifIndex2wwn wrote, so 4 gives 0x04000003,
        // "channel4".
        return (CHANNEL_IFINDEX + (fWwn[1] & 0xff) - 1);
    }
    
    public static int fWwn2InbandIfIndex(byte[] fWwn)
    {
        // The WWN is not read; the result is always sup-fc0's ifIndex 0x06081000, the same value
        // nameToIfIndex returns for 's' names that are neither svc nor sme.
        return (INBAND_IFINDEX + (1 << 19) + (1 << 12));
    }
    
    public static byte[] ifWwn2SwWwn(byte[] fWwn)
    {
        // Recovers the switch WWN from a slot/port fWWN by restoring byte 0 to 0x20 and byte 1 to
        // zero, the two bytes ifIndex2wwn(card, port, swWwn) overwrote.
        byte[] wwn = new byte[8];
        wwn[0] = 0x20;
        System.arraycopy(fWwn, 2, wwn, 2, 6);
        return wwn;
    }
    
    public static int ifWwn2Card(byte[] fWwn)
    {
        // Five-bit zero-based card: the low three bits of byte 0 are its high bits and the top two
        // bits of byte 1 its low bits. The & 0x03 removes the sign bits that >> copies in from a
        // negative byte.
        return ((fWwn[0] & 0x07) << 2) | ((fWwn[1] >> 6) & 0x03);
    }
    
    public static int ifWwn2Port(byte[] fWwn)
    {
        return (fWwn[1] & 0x3f);
    }

    public static int fspfPortIndexToIfIndex(int fspfIndex) {
        // For physical ports, an FSPF index carries card in bits 8-15 and port in the low byte,
        // copied unchanged into the zero-based ifIndex fields. For example, 0x010203 gives
        // 0x01103000, "fc3/4". Unmatched FSPF types return the input unchanged.
        int fspfIfType = (fspfIndex & 0xFF0000) >> 16;
        switch (fspfIfType) {
            case FSPF_IF_TYPE_PHY_FC_PORT: {
                int card = (fspfIndex & 0xFF00) >> 8;
                int port = (fspfIndex & 0xFF);
                return (FC_IFINDEX | (card << 19) | (port << 12));
            }
            case FSPF_IF_TYPE_PORT_CHANNEL: {
                int channel = (fspfIndex & 0xFF);
                return (CHANNEL_IFINDEX | channel);
            }
            case FSPF_IF_TYPE_FCIP_INTF: {
                int tunnel = (fspfIndex & 0xFF);
                return (FCIP_IFINDEX | tunnel);
            }
            case FSPF_IF_TYPE_IVR_VXE_INTF: {
                int ivr = (fspfIndex & 0xFFFF);
                return (IVR_IFINDEX | ivr);
            }
            case FSPF_IF_TYPE_SDM_VXE_INTF: {
                int sdm = (fspfIndex & 0xFFFF);
                return (SDM_IFINDEX | sdm);
            }
            // The vfc FSPF codes 248-251 differ from the ifIndex subtype codes. 251, 250 and 30
            // map to port-channel, slot/port and default vfc ifIndexes, with -1 passed for the
            // arguments each subtype does not use.
            case FSPF_IF_VFC_SUBTYPE_PORT_CHANNEL: {
            	int vchannel = (fspfIndex & 0xFFFF);
            	return getVfcIfIndex(VFC_SUBTYPE_PORT_CHANNEL, -1, -1, -1, vchannel);
            }
            case FSPF_IF_VFC_SUBTYPE_SLOT_PORT: {
                int vcard = (fspfIndex & 0xFF00) >> 8;
                int vport = (fspfIndex & 0xFF); 
                return getVfcIfIndex(VFC_SUBTYPE_SLOT_PORT, -1, vcard, vport, -1);
            }
            case FSPF_IF_VFC_SUBTYPE_DEFAULT: {
            	int vfcId = (fspfIndex & 0xFFFF); 
                return getVfcIfIndex(VFC_SUBTYPE_DEFAULT, vfcId, -1, -1, -1);
            }
            default:
                break;
        }
        return fspfIndex;
    }

    public static int getVfcIfIndex(int vfcSubType,  int vfcId, int card, int port, int channelNum) {
    	// Only the channel number and default id are masked. For slot/port, the slot must stay
    	// within 0-31 and the port within 0-127; for FEX, the chassis must stay within 0-255 and
    	// the port within 0-63, or they spill into neighbouring fields. The FEX slot field is
    	// always 0.
    	int vfcIfindex = -1;
        switch (vfcSubType) {
        case VFC_SUBTYPE_PORT_CHANNEL:
        	vfcIfindex = VFC_IFINDEX | (VFC_SUBTYPE_PORT_CHANNEL << VFC_SUBTYPE_OFFSET) |(channelNum & VFC_PORTCHANNEL_NUM_MASK);
        	break;
        case VFC_SUBTYPE_SLOT_PORT:
        	vfcIfindex = (VFC_IFINDEX | (VFC_SUBTYPE_SLOT_PORT << VFC_SUBTYPE_OFFSET) | (card << VFC_SLOTPORT_SLOT_OFFSET) | (port << VFC_SLOTPORT_PORT_OFFSET));
        	break;
        case VFC_SUBTYPE_FEX_PORT:
        	int fexCard = 0;
        	vfcIfindex = (VFC_IFINDEX | (VFC_SUBTYPE_FEX_PORT << VFC_SUBTYPE_OFFSET) | (card << VFC_FEXPORT_CHASSIS_OFFSET) | (fexCard << VFC_FEXPORT_SLOT_OFFSET) | (port << VFC_FEXPORT_PORT_OFFSET));
        	break;
        default: /*vfcSubType == VFC_SUBTYPE_DEFAULT*/
            	vfcIfindex = (VFC_IFINDEX | (VFC_SUBTYPE_DEFAULT << VFC_SUBTYPE_OFFSET) | (vfcId & FC_SIF_ID_MASK)); 
        	break;
        }

        return vfcIfindex;
    }

    public static int getVlanIfIndex(int vdid,int vlanid) {
        // Neither field is masked: the vdc id goes to bit 16 and the VLAN id into the low bits, so
        // vdc 1 with VLAN 10 gives 0x0901000a.
        return (VLAN_IFINDEX | (vdid << 16) | vlanid);
    }

    public static int getLoopbackIfIndex(int port) {
        return LOOPBACK_IFINDEX | port;
    }

    public static boolean isIvrFspfPort(int portIndex) {
        // The whole index is shifted, so bits above 23 must be clear; 0x100102 gives 16 and counts
        // as an IVR port.
        return ((portIndex >> 16) == FSPF_IF_TYPE_IVR_VXE_INTF);
    }
    
    public static int ifIndexToFiconPort(int ifIndex) {
    
        // Linear FICON port: the zero-based card times 32 plus the 1-based port, so card field 1
        // and port field 3 give 36.
        int card = (ifIndex >> 19) & 0x1F;
		int port = ((ifIndex >> 12) & 0x7F) + 1;
        
        return card*32+port;
    }
    
    public final static char SLASH = '/';
    public final static char DASH = '-';
    public final static char SPACE = ' ';
    
    private static int getFexChassis(String ifName) throws SnmpException {
       // Unlike getCard and getPort, there is no range check here.
       int chassis = getNum (ifName);
       return chassis;
    }

    private static int getCard (String ifName) throws SnmpException {
        // Range failures raise SnmpException, which the public parsers catch and rethrow as
        // IllegalArgumentException. Cards above 24 are rejected here; negative decimal numbers
        // already fail in getNum.
        int card = getNum (ifName);
        if (card > 24) {
             throw new SnmpException ("bad interface "+ifName);
        }
        return card;
    }

    private static int getPort (String ifName) throws SnmpException {
        int port = getNum (ifName);
        if (port > 128) {
             throw new SnmpException ("bad interface "+ifName);
        }
        return port;
    }

    private static int getSubInterface(String ifName) throws SnmpException {
        int sub = getNum (ifName);
        if (sub > 4096) {
            throw new SnmpException ("bad interface "+ifName);
        }
        return sub;
    }

    private static int getSatSwitchId(String ifName) throws SnmpException {
        int satSwitchId = getNum (ifName);
        // Chassis-id of FEX is in range 100-199
        if (satSwitchId >= 100 && satSwitchId <= 199) {
        } else {
          throw new SnmpException ("bad interface "+ifName);
        }
        return satSwitchId;
    }
    
    public static boolean isSatSwitchId(int chassisId) {
    	return (chassisId >= 100 && chassisId <= 199);
    }
    
    private static int getNum (String numStr) throws IllegalArgumentException {
        // A "0x" prefix is parsed as hex without the negative check. Decimal numbers below zero
        // are rejected, and non-numeric text throws NumberFormatException, which is itself an
        // IllegalArgumentException.
        if (numStr.startsWith("0x")) {
            return Integer.parseInt (numStr.substring(2), 16);
        } else {
            int ifIndex = Integer.parseInt (numStr);
            if (ifIndex < 0) {
                throw new IllegalArgumentException ("bad interface "+numStr);
            }

            return ifIndex;
        }
    }

	

	public static String convertIfName4IPStorage (String ifName) {
		// Replaces the first "gigE" found anywhere in the name, e.g. "gigE1/2" becomes
		// "IPStorage1/2".
		if (ifName.indexOf(ETH_NAME) != -1) {
			return ifName.replaceFirst (ETH_NAME, ETH_NAME_IPSTORAGE);
		}
		return ifName;
	}

    public static String convertIfName4ChassisType (int ifType,int chassisType) {
		// Only ETH_TYPE depends on the chassis: platforms that FRUConstants reports as IP-storage
		// capable get "IPStorage", others "gigE". Every other type goes to ifTypeToifName.
		ifType = 0xff & ifType;
		switch (ifType) {
			case ETH_TYPE: {
						if (FRUConstants.isIPStorageCapablePlatform(chassisType)) {
							return ETH_NAME_IPSTORAGE;
						} else {
							return ETH_NAME;
						}
					}
			default :
					return ifTypeToifName (ifType);
		} 
	}


    public static String ifTypeToifName (int ifType) {
		// Only the low byte of the type is used. Types without a case here and outside the fm
		// range return FC_NAME, and fm types return their IfType display name.
		ifType = 0xff & ifType;
		switch (ifType) {
			case FC_TYPE: return FC_NAME;
			case ETH_TYPE: return ETH_NAME; 
			case PCHANNEL_TYPE:  return PCHANNEL_NAME;
			case MGMT_TYPE:  return MGMT_NAME;
			case INBAND_TYPE:  return INBAND_NAME;
			case VSAN_TYPE:  return VSAN_NAME;
			case FCIP_TYPE: return FCIP_NAME;
			case ISCSI_TYPE:  return ISCSI_NAME;
			case SVC_TYPE: return SVC_NAME;
			case FV_TYPE: return FV_NAME;
			case FCTUNNEL_TYPE:  return FCTUNNEL_NAME;
			case IVR_TYPE:  return IVR_NAME;
			case ETH_PCHANNEL_TYPE:  return ETH_PCHANNEL_NAME;
			case NON_IPS_ETH_TYPE:
			case PHY_ETHERNET_BO_1_TYPE:
			case PHY_ETHERNET_BO_2_TYPE:
			case PHY_ETHERNET_BO_3_TYPE:
				return NON_IPS_ETH_NAME;
			case VETH_TYPE:
            case OLD_VETH_TYPE:  return VETH_NAME;
			case VFC_TYPE:  return VFC_NAME; 
			case SAT_ETH_TYPE:  return SAT_ETH_NAME;
			case BLADESERVER_EXT_TYPE: return BLADESERVER_EXT_NAME;
			case BLADESERVER_BAY_TYPE: return BLADESERVER_BAY_NAME;
		} 
		if (isFmIfType(ifType)) {
			return fmIfType2IfName (ifType);
		}
        return FC_NAME;
    }
    
    public static int ifNameToifType(String ifName) {
    	return ifNameToifType(ifName, false);
    }

    public static int ifNameToifType(String ifName, boolean isCAT) {
    	// isCAT delegates to IfType's name parser. Otherwise the type is guessed from the first
    	// characters: null or one-character names and unknown letters give FC_TYPE. An 'e' name is
    	// an Ethernet port channel when index 4 is 'c', FEX Ethernet when it splits into three
    	// slash-separated tokens, and plain Ethernet otherwise. An 'e' name whose second letter is
    	// not 't' is blade "ext".
    	if (isCAT) {
    		return IfType.getType(ifName, true).getValue();
    	}
		if (ifName == null  ||  ifName.length() < 2) {
			return FC_TYPE; // return default 
		}
		char c = ifName.charAt(0);
		switch (Character.toLowerCase(c)) {
			case 'e': // etherchannel, ethernet
				if (Character.toLowerCase(ifName.charAt(1)) == 't') {
					if (Character.toLowerCase(ifName.charAt(4)) == 'c') {
							return ETH_PCHANNEL_TYPE;		
					} else {
                        StringTokenizer strTok = new StringTokenizer(ifName, "/");
                        if (strTok.countTokens() == 3) {
                            return SAT_ETH_TYPE;
                        } else {
    					    return NON_IPS_ETH_TYPE;
                        }
					}
				} else {
					  return BLADESERVER_EXT_TYPE;
				}
			case 's': // svc, sup-fc0
					// Only "sv" selects svc; every other 's' name is classed as the sup-fc0 inband
					// interface.
					if (Character.toLowerCase(ifName.charAt(1))  == 'v')
							return SVC_TYPE;
							return INBAND_TYPE;
			case 'f': // fc, fcip, fv, fc-tunnel
					// "fc", "fci" and "fc-" select FC, FCIP and fc-tunnel. "fv" is FV, "fm" is the
					// fm internal type, and other 'f' names are IP-storage gigE.
					if (Character.toLowerCase(ifName.charAt(1))  == 'c') {
						if (ifName.length() > 2 && Character.toLowerCase(ifName.charAt(2)) == 'i') {
							return FCIP_TYPE;
						} else if (ifName.length() > 2 && Character.toLowerCase(ifName.charAt(2)) == '-') {
							return FCTUNNEL_TYPE;
						} else {
							return FC_TYPE;		
						}
					}
					if (Character.toLowerCase(ifName.charAt(1))  == 'v')
						return FV_TYPE;
                	if (Character.toLowerCase(ifName.charAt(1))  == 'm')
                		return FMIF_FI_TYPE;
					return ETH_TYPE;
			case 'g': // gige
					return ETH_TYPE;
			case 'i': 
					// "iv" is IVR, "if" is the raw-number ifwwn type 0, and anything else is
					// iSCSI.
					if (Character.toLowerCase(ifName.charAt(1))  == 'v')
							return IVR_TYPE;
					if (Character.toLowerCase(ifName.charAt(1))  == 'f')
							return IFWWN_TYPE; // ifwwn
					return ISCSI_TYPE; // iscsi
			case 'm': // mgmt
					return MGMT_TYPE;
			case 'c': // channel
					return PCHANNEL_TYPE;
			case 'v': // vsan, veth, vfc
					// "ve" is veth, "vf" is vfc, and every other 'v' name is classed as VSAN.
					if (Character.toLowerCase(ifName.charAt(1))  == 'e')
							return VETH_TYPE;
					if (Character.toLowerCase(ifName.charAt(1))  == 'f')
							return VFC_TYPE;
						return VSAN_TYPE; // vsan
			case 'b': // bay
					return BLADESERVER_BAY_TYPE;		
		}
			return FC_TYPE; // return default
    } 

    public static int getCppIfIndex(int card, int port, int vsan) {
		// Same layout as nameToIfIndex's "cpp" branch: card 2, port 3, VSAN 10 gives 0x08000000 +
		// (1<<19) + (2<<12) + 10 = 0x0808200a.
		return VSAN_CPP_IFINDEX + ((card-1) << 19) + ((port -1) << 12) + vsan;
    }

    public static int getVsanIfIndex(int vsan) {
		// VSAN 10 gives 0x08f8000a, printed as "vsan10" because the base's card field is 31.
		return VSAN_IFINDEX + vsan;
    }


	public static int getIfIndexCard(int ifIndex) {
		// 1-based forms of ifIndex2Card and ifIndex2Port, with the same per-type bit choices.
		return (ifIndex2Card(ifIndex) + 1);
	}

	public static int getIfIndexPort(int ifIndex) {
		return (ifIndex2Port(ifIndex) + 1);
	}

   /*
     * Version3 breakout ifIndex.
     * Slot, port and breakout port are 1 based, subif is 0 based.
     * Each slot has up to 64 ports with up to 10 breakout ports each;
     * every 4096 system virtual ports use the next breakout type.
     */
	public static int nameToIfIndexForV3BO(int slot, int port, int boPort, int subInt, int boTypeBase) {
        // Counts system virtual subslots at 640 per slot and 10 per port, then splits the count
        // into the type ordinal (blocks of 4096) and the 12-bit subslot in bits 12-23. Slot 1,
        // port 3, breakout 2 gives 21, so type 56 and ifIndex 0x38015000. Slot 7, port 41,
        // breakout 1 gives 4240, so type 57 and subslot 144.
        int sysVsp = ((slot - 1)*V3_BREAKOUT_MAX_BO_FACTOR*V3_BREAKOUT_MAX_PORT_FACTOR + ((port -1)*V3_BREAKOUT_MAX_BO_FACTOR) + (boPort -1));
        int vsp = sysVsp % V3_BREAKOUT_MAX_VSP_FACTOR;
        int boOrdinal = (1 + sysVsp/V3_BREAKOUT_MAX_VSP_FACTOR);

        return (((boTypeBase + boOrdinal) << 24) + (vsp << 12) + subInt);
    }

	public static String ifIndexToNameForV3Breakout(int ifIndex, int boTypeBase) {
        // Inverts nameToIfIndexForV3BO. 0x38015000 has type 56, so ordinal 1 and system subslot
        // 21, giving slot 1, port 1 + 21/10 = 3 and breakout 1 + 21%10 = 2, printed as
        // "Ethernet1/3/2".
        int iftype = getType(ifIndex);
        int vsp = getVSP(ifIndex);
        int subint = ifIndex  & 0xfff;
        int boOrdinal = iftype - boTypeBase;
        int sysVsp = (boOrdinal - 1)*V3_BREAKOUT_MAX_VSP_FACTOR + vsp;
        int slot = (1 + sysVsp/(V3_BREAKOUT_MAX_BO_FACTOR*V3_BREAKOUT_MAX_PORT_FACTOR));
        int port = (1 + (sysVsp % (V3_BREAKOUT_MAX_BO_FACTOR*V3_BREAKOUT_MAX_PORT_FACTOR))/V3_BREAKOUT_MAX_BO_FACTOR);
        int boPort = (1 + (sysVsp % (V3_BREAKOUT_MAX_BO_FACTOR*V3_BREAKOUT_MAX_PORT_FACTOR))%V3_BREAKOUT_MAX_BO_FACTOR);
        if (subint == 0) {
             return ifTypeToifName(iftype)+slot+SLASH+port+SLASH+boPort;
        } else {
             return ifTypeToifName(iftype)+slot+SLASH+port+SLASH+boPort+'.'+subint;
        }
    }

	public static int getV3BreakoutSlot(int ifIndex, int boTypeBase) {
        // Same arithmetic as ifIndexToNameForV3Breakout but keeps only the slot; the next two
        // methods keep only the port and only the breakout port.
        int iftype = getType(ifIndex);
        int vsp = getVSP(ifIndex);
        int boOrdinal = iftype - boTypeBase;
        int sysVsp = (boOrdinal - 1)*V3_BREAKOUT_MAX_VSP_FACTOR + vsp;
        int slot = (1 + sysVsp/(V3_BREAKOUT_MAX_BO_FACTOR*V3_BREAKOUT_MAX_PORT_FACTOR));

        return (slot);
    }

    public static int getV3BreakoutPort(int ifIndex, int boTypeBase) {
        int iftype = getType(ifIndex);
        int vsp = getVSP(ifIndex);
        int boOrdinal = iftype - boTypeBase;
        int sysVsp = (boOrdinal - 1)*V3_BREAKOUT_MAX_VSP_FACTOR + vsp;
        int port = (1 + (sysVsp % (V3_BREAKOUT_MAX_BO_FACTOR*V3_BREAKOUT_MAX_PORT_FACTOR))/V3_BREAKOUT_MAX_BO_FACTOR);

        return (port);
    }

    public static int getV3BreakoutVirtualPort(int ifIndex, int boTypeBase) {
        int iftype = getType(ifIndex);
        int vsp = getVSP(ifIndex);
        int subint = ifIndex  & 0xfff;
        int boOrdinal = iftype - boTypeBase;
        int sysVsp = (boOrdinal - 1)*V3_BREAKOUT_MAX_VSP_FACTOR + vsp;
        int boPort = (1 + (sysVsp % (V3_BREAKOUT_MAX_BO_FACTOR*V3_BREAKOUT_MAX_PORT_FACTOR))%V3_BREAKOUT_MAX_BO_FACTOR);
        
        return (boPort);
    }
    
    public static int getBOIfType(int ifIndex) {
        // Masks the type with 0x7f, so for codes below 0x80, which include the breakout types
        // 56-70, it equals getType.
        int iftype = ((ifIndex >> 24) & 0x7f);
    
        return iftype;
    }
    
    public static int getVSP(int ifIndex) {
        // Bits 12-23 hold the breakout virtual subslot; for other types these bits overlap the
        // card and port fields.
        return ((ifIndex >> 12) & 0xfff);
    }

   /**
     * Get base port. Translates the front panel port and breakout port
     * into the physical port; a breakout port of 0 means no breakout.
     */
    public static int getPhyPort(int cliPort, int breakoutPort, int bfactor) {
        // With factor 4, CLI port 2 without breakout gives 4, and with breakout port 3 gives 6.
        if (breakoutPort == 0) {
            return ((cliPort-1)*bfactor);
        } else {
            return ((cliPort-1)*bfactor + breakoutPort -1);
        }
    }

    public static int getVirtualPort4FPPort(int phyPort, int bfactor, int offset) {
        // With phyPort from getPhyPort this is cliPort - 1 + offset. CLI port 2, factor 4 and
        // offset 90 give 91, which getCliPort4VirtualPort maps back to port 2.
        return ((phyPort / bfactor) + offset);
    }


    public static int getVirtualPort4BreakoutPort(int phyPort, int offset) {
        // Physical port 6 plus the 40G shift 64 gives 70, which getCliPort4VirtualPort maps back
        // to port 2, breakout 3.
        return (phyPort + offset);
    }

    public static int getVirtualPortForN5K(int phyPort, boolean breakoutStatus, int breakoutFactor, int breakOutOffset) {
        // Handles factor 4 only and returns 0 for other factors. phyPort is 1-based here, since
        // nameToIfIndexForN5K computes 4*(front-1)+breakout. The offset counts front-panel ports
        // and is scaled by the factor for breakout ports: front 50, breakout 1, offset 48 gives
        // phyPort 197 and virtual port 64 + 196 - 192 = 68. Front-panel port 3 with offset 0 gives
        // 114.
        if (breakoutFactor == AUTO_40_BREAKOUT_FACTOR){
            if (breakoutStatus) {
                return ((AUTO_40_BKOUT_SHIFT+(phyPort-1))-breakOutOffset*breakoutFactor);
            } else {
                return ((AUTO_40_FP_SHIFT_N5K+(phyPort-1))-breakOutOffset);
            }
        } else {
            return 0;
        }
    }

    public static int[] getCliPort4VirtualPort(int virtualPort) {
        // Returns {front-panel port, breakout port}, both 1-based, with 0 meaning no breakout.
        // Fields outside the four ranges, including 96-99, are plain zero-based ports. For
        // example, 105 lies in the 100G breakout range and gives {1, 6}.
        int cliport[] = new int[2];

        if ((virtualPort >= AUTO_40_BKOUT_SHIFT) && (virtualPort < AUTO_40_FP_SHIFT)) {
             cliport[0] = ((virtualPort - AUTO_40_BKOUT_SHIFT)/AUTO_40_BREAKOUT_FACTOR) + 1;
             cliport[1] = ((virtualPort - AUTO_40_BKOUT_SHIFT)%AUTO_40_BREAKOUT_FACTOR) + 1; 
        } else if ((virtualPort >= AUTO_40_FP_SHIFT) && (virtualPort <= AUTO_40_FP_END)) {
             cliport[0] = virtualPort - AUTO_40_FP_SHIFT + 1; 
             cliport[1] = 0;
        } else if ((virtualPort >= AUTO_100_BKOUT_SHIFT) && (virtualPort < AUTO_100_FP_SHIFT)) {
             cliport[0] = ((virtualPort - AUTO_100_BKOUT_SHIFT)/AUTO_100_BREAKOUT_FACTOR) + 1;
             cliport[1] = ((virtualPort - AUTO_100_BKOUT_SHIFT)%AUTO_100_BREAKOUT_FACTOR) + 1;
        } else if ((virtualPort >= AUTO_100_FP_SHIFT) && (virtualPort <= AUTO_100_FP_END)) {
             cliport[0] = virtualPort - AUTO_100_FP_SHIFT + 1;
             cliport[1] = 0;
        } else {
             cliport[0] = virtualPort + 1;
             cliport[1] = 0;
        }

        return cliport;
    }



   /**
     * Interface name to ifindex for autodromo.
     * Interface ids are represented like 1/1/1, 1/2/3, etc.
     * which translates to breakout port and card instead of port number
     */
    public static int nameToIfIndexForAutodromo(String ifName, int bfactor) throws IllegalArgumentException {
        // Accepts only "eth"/"ethernet" names, returning 0 for others or when no digit follows the
        // prefix; "eth-..." is an Ethernet port channel. Two slashes mean either a FEX id 100-199
        // with card/port[/breakout] or card/port/breakout; one slash means a front-panel port. Any
        // failure is rethrown as IllegalArgumentException. With factor 4, "Ethernet1/2/3" gives
        // physical port 6, virtual port 70 and 0x1a046000.
        try {
			String longName = "ethernet";

			if (ifName == null || !ifName.toLowerCase().startsWith("eth")) {
				return 0;
			}

			char c;
			int index = 3;
            c = Character.toLowerCase(ifName.charAt(index));

            // check for port-channel
            if (c == DASH) {
                int id = getNum (ifName.substring (ETH_PCHANNEL_NAME.length()));
                return ETH_PCHANNEL_IFINDEX + (id - 1) ;
            }
			
			if (ifName.toLowerCase().startsWith(longName)) {
				index = longName.length();
			}
			c = ifName.charAt(index);
			if (!Character.isDigit(c)) {
				return 0;
			}

			int offset = 0;
            int cliPort = 0;
            int breakoutPort = 0;
            int virtualPort = -1;
            int phyPort = -1;
            int satSwitchId = -1;

            if (bfactor == AUTO_100_BREAKOUT_FACTOR) {
                offset = AUTO_100_FP_SHIFT;
            } else {
                offset = AUTO_40_FP_SHIFT;
            }

            int pos = ifName.indexOf ('/');
            int pos2 = ifName.indexOf ('/', pos+1);
            if (pos2 >= 0) {
                int slot = Integer.parseInt (ifName.substring (index, pos));
                // For a FEX name, the shifted index and pos make the card come from the second
                // field. The result comes from nameToIfIndexFex with the CLI port, so the virtual
                // port computed here is not used; "Ethernet101/1/5" gives 0x1f640100.
                if (isSatSwitchId(slot)) {
                    satSwitchId = slot;
                    index = pos + 1;
                    pos = pos2;
                    int pos3 = ifName.indexOf ('/', pos+1);

                    if (pos3 >= 0) {
                        cliPort = getPort (ifName.substring (pos2+1, pos3));
                        breakoutPort = getPort (ifName.substring(pos3+1, ifName.length()));
                        phyPort = getPhyPort(cliPort, breakoutPort, bfactor);
                        if (bfactor == AUTO_100_BREAKOUT_FACTOR) {
                            offset = AUTO_100_BKOUT_SHIFT;
                        } else {
                            offset = AUTO_40_BKOUT_SHIFT;
                        }
                        virtualPort = getVirtualPort4BreakoutPort(phyPort, offset);
                    } else {
                        cliPort = getPort (ifName.substring (pos+1, ifName.length()));
                        phyPort = getPhyPort(cliPort, breakoutPort, bfactor);
                        virtualPort = getVirtualPort4FPPort(phyPort, bfactor, offset);
                    }
                } else {
                    cliPort = getPort (ifName.substring (pos+1, pos2));
                    breakoutPort = getPort (ifName.substring(pos2+1, ifName.length()));
                    phyPort = getPhyPort(cliPort, breakoutPort, bfactor);
                    if (bfactor == AUTO_100_BREAKOUT_FACTOR) {
                        offset = AUTO_100_BKOUT_SHIFT;
                    } else {
                        offset = AUTO_40_BKOUT_SHIFT;
                    }
                    virtualPort = getVirtualPort4BreakoutPort(phyPort, offset);
                }
            } else {
                cliPort = getPort (ifName.substring (pos+1, ifName.length()));
                phyPort = getPhyPort(cliPort, breakoutPort, bfactor);
                virtualPort = getVirtualPort4FPPort(phyPort, bfactor, offset);
            }

            // index and pos bracket the card digits: the first field normally, or the second field
            // for FEX names.
            int card = getCard (ifName.substring (index, pos));
            int subIf = 0;
            if (satSwitchId > 0) {
                return nameToIfIndexFex(satSwitchId, card, cliPort);
            } else {
                System.out.println(" virtualPort is "+ virtualPort);
                return NON_IPS_ETH_IFINDEX + ((card-1)<<19) + (virtualPort << 12) + subIf;
            }
		} catch (Exception ex) {
			throw new IllegalArgumentException ("bad interface "+ifName, ex);
		}
	}

    public static int nameToIfIndexN1KV(String ifName) throws IllegalArgumentException  {
        // Names that are not plain "eth..." (or that contain a dash) go to the veth rule or to
        // nameToIfIndex. Veth ids are stored zero-based at bit 4, so "veth5" gives 0x1c000040.
        // Ethernet names use the VEM layout: zero-based card at bit 14, zero-based port at bit 6,
        // and the sub-interface in the low bits, so "Ethernet3/2" gives 0x25008040.
        String tmpifName = ifName.toLowerCase();

        try {
			if (!(tmpifName.startsWith("eth") && tmpifName.indexOf(DASH) < 0)) {
				if (tmpifName.startsWith(VETH_NAME)) {
					int vsifId = getNum (ifName.substring (VETH_NAME.length()));
					return VETH_IFINDEX + ((vsifId -1) << 4);
				} else {
					return nameToIfIndex (ifName);
				}
            }
			int index = 3; 
			String longName = "ethernet";
			if (ifName.toLowerCase().startsWith(longName)) {
				index = longName.length();
			}
			char c = ifName.charAt(index);
			if (!Character.isDigit(c)) {
				return nameToIfIndex(ifName);
			}

			int pos = ifName.indexOf ('/');
			int dote = ifName.indexOf('.');
			int card = getCard (ifName.substring (index, pos));
			int port = getPort (ifName.substring(pos+1, dote == -1 ? ifName.length() : dote));
			int subIf = 0;
			if (dote != -1) {
				subIf = getNum (ifName.substring(dote+1));
			}
			return VEM_ETH_IFINDEX + ((card-1)<<14) + ((port-1) << 6) + subIf;
		} catch (Exception ex) {
			throw new IllegalArgumentException ("bad interface "+ifName, ex);
		}
    } 

   public static int nameToIfIndexForN5K(String ifName, int[] cardTypes) {
        // Only Ethernet names on breakout-capable cards get the N5K virtual port. Port channels,
        // other cards and non-'e' names go through nameToIfIndex, as does a card that cannot be
        // parsed, and a null cardTypes array gives -1. For example, "Ethernet1/2/3" on a card with
        // factor 4 and offset 0 gives physical port 7, virtual port 70 and 0x1a046000.
        try {
            char c = ifName.charAt(0);

            switch (Character.toLowerCase(c)) {
                case 'e':
                    int cardType = 0;
                    int index = 3;
                    c = Character.toLowerCase(ifName.charAt(index));
                    // check for port-channel
                    if (c == DASH) {
                        int id = getNum (ifName.substring (ETH_PCHANNEL_NAME.length()));
                        return ETH_PCHANNEL_IFINDEX + (id - 1);
                    }

                    String longName = "ethernet";
                    if (ifName.toLowerCase().startsWith(longName)) {
                        index = longName.length();
                    }
                    c = ifName.charAt(index);
                    if (Character.isDigit(c)) {
                        int pos = ifName.indexOf ('/');
                        int card;
                        try {
                            card = getCard (ifName.substring (index, pos));
                        } catch (Exception ex) {
                            return nameToIfIndex(ifName);
                        }
                        if (cardTypes == null) {
                            return -1;
                        }
                        cardType = cardTypes[card-1];

                        boolean isBreakoutCard = FRUConstants.isBreakoutCapable(cardType);
                        if (isBreakoutCard) {
                            int breakoutFactor = FRUConstants.getBreakoutFactor(cardType);
                            int breakOutOffset = FRUConstants.getBreakoutOffset(cardType);

                            int pos2 = ifName.indexOf ('/', pos+1);
                            int frontPort = 0;
                            int breakoutPort = 0;
                            int phyPort = 0;
                            int dote = ifName.indexOf('.');
                            int subIf = 0;
                            if (dote != -1) {
                                subIf = getNum (ifName.substring(dote+1));
                            }
                            boolean breakoutStatus = false;
                            if (pos2 != -1) {
                                frontPort = getPort(ifName.substring(pos+1, pos2));
                                breakoutPort = getNum (ifName.substring(pos2+1, dote == -1 ? ifName.length() : dote));
                                breakoutStatus = true;
                                phyPort = (breakoutFactor * (frontPort-1)+ breakoutPort);
                            } else {
                                frontPort = getPort(ifName.substring(pos+1, dote == -1 ? ifName.length() : dote));
                                phyPort = frontPort;
                            }

                            int virtualPort = getVirtualPortForN5K(phyPort, breakoutStatus, breakoutFactor, breakOutOffset);
                            return NON_IPS_ETH_IFINDEX + ((card-1)<<19) + (virtualPort<< 12) + subIf;
                        } else {
                            return nameToIfIndex(ifName);
                        }
                    } else {
                        // The empty message is replaced by "bad interface <name>" in the catch
                        // below, which also keeps this exception as the cause.
                        throw new IllegalArgumentException ("");
                    }
                default:
                    return nameToIfIndex(ifName);
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException ("bad interface "+ifName, ex);
        }
    }

    public static int nameToIfIndexForN5KLT503(String ifName) throws IllegalArgumentException {
        // Parses with the common rules and then gives veth ifIndexes the old type code, so "veth5"
        // becomes 0x1d000040.
        int ifIndex = nameToIfIndex(ifName);
        return convertN5kIfIndex(ifIndex, false);
    }

    public static int nameToIfIndex(String ifName) throws IllegalArgumentException {
        // vdc id 1 is what goes into bits 16 and up of VLAN ifIndexes.
        return nameToIfIndex(ifName, false, 1);
    }

    public static int nameToIfIndex(String ifName, boolean isCAT, int vdcId) throws IllegalArgumentException {
        // isCAT sends the name straight to the fm parser, outside the try block. The rest
        // dispatches on the first character. Every exception, including index and number-format
        // errors from malformed names, is rethrown as IllegalArgumentException with the original
        // as its cause. Names that reach fmIfName2IfIndex yield 0 on failure instead of an
        // exception.
        if (isCAT) {
            return fmIfName2IfIndex(ifName);
        }
        try {
            char c = ifName.charAt(0);
            if (Character.isDigit(c)) {
                // plain card/port means an fc interface
                int pos = ifName.indexOf('/');
                // "2/4" gives 0x01083000, the same value as "fc2/4".
                int card = getCard(ifName.substring(0, pos));
                int port = getPort(ifName.substring(pos+1));
                return FC_IFINDEX + ((card-1) << 19) + ((port-1) << 12);
            }
            switch (Character.toLowerCase(c)) {
            case 'c': {
                if (Character.toLowerCase(ifName.charAt(1)) == 'p') {
                    // Parses "cpp<card>/<port>/<vsan>"; substring(3) skips "cpp", and the port is
                    // not range-checked here.
                    int pos = ifName.indexOf('/');
                    int card = getCard(ifName.substring(3, pos));
                    int pos2 = ifName.indexOf('/', pos+1);
                    int port = getNum(ifName.substring(pos+1, pos2));
                    int cpp = getNum(ifName.substring(pos2+1));
                    return VSAN_CPP_IFINDEX + ((card-1) << 19) + ((port-1) << 12) + cpp;
                }
                int subIf = 0;
                int pos = ifName.indexOf('.');
                if (pos != -1) {
                    subIf = getNum(ifName.substring(pos+1));
                }
                // substring(7) skips "channel". The number is stored zero-based in the low byte
                // and the sub-interface at bit 8, so "channel4.1" gives 0x04000103.
                return CHANNEL_IFINDEX + (subIf << 8) + getNum(ifName.substring(7, pos == -1 ? ifName.length() : pos)) - 1;
            }
            case 'e': {
                int index = 3;
                c = Character.toLowerCase(ifName.charAt(index));
                // check for port-channel
                if (c == DASH) {
                    // substring(11) skips "eth-channel", so "eth-channel5.2" gives 0x16000000 +
                    // (2<<12) + 4 = 0x16002004.
                    int subIf = 0;
                    int pos = ifName.indexOf('.');
                    if (pos != -1) {
                        subIf = getNum(ifName.substring(pos+1));
                    }
                    int id = getNum(ifName.substring(ETH_PCHANNEL_NAME.length(), pos == -1 ? ifName.length() : pos));
                    return ETH_PCHANNEL_IFINDEX + (subIf << 12) + (id - 1);
                }
                String longName = "ethernet";
                if (ifName.toLowerCase().startsWith(longName)) {
                    index = longName.length();
                }
                c = ifName.charAt(index);
                if (Character.isDigit(c)) {
                    int fexOrBreakoutSlot = -1;
                    int pos = ifName.indexOf('/');
                    int pos2 = ifName.indexOf('/', pos+1);
                    // With two slashes, a first field of 100-199 is a FEX id handled by
                    // nameToIfIndexFex, which leaves the sub-interface out. Any other first field
                    // is a version 3 breakout slot, so "Ethernet1/3/2" gives 0x38015000. With one
                    // slash, "Ethernet1/5.7" gives 0x1a000000 + (4<<12) + 7 = 0x1a004007.
                    if (pos2 >= 0) {
                        fexOrBreakoutSlot = getNum(ifName.substring(index, pos));
                        index = pos + 1;
                        pos = pos2;
                    }
                    int dote = ifName.indexOf('.');
                    int card = getCard(ifName.substring(index, pos));
                    int port = getPort(ifName.substring(pos+1, dote == -1 ? ifName.length() : dote));
                    int subIf = 0;
                    if (dote != -1) {
                        subIf = getNum(ifName.substring(dote+1));
                    }
                    if (fexOrBreakoutSlot > -1) {
                        if (isSatSwitchId(fexOrBreakoutSlot)) {
                            return nameToIfIndexFex(fexOrBreakoutSlot, card, port);
                        }
                        return nameToIfIndexForV3BO(fexOrBreakoutSlot, card, port, subIf, IF_INDEX_TYPE_PHY_ETHERNET_BO_TYPEBASE);
                    }
                    return NON_IPS_ETH_IFINDEX + ((card-1) << 19) + ((port-1) << 12) + subIf;
                }
                return fmIfName2IfIndex(ifName);
            }
            case 'f': {
                char secondChar = Character.toLowerCase(ifName.charAt(1));
                if (secondChar == 'c') {
                    c = Character.toLowerCase(ifName.charAt(2));
                    // "fcip3" gives 0x0A000002, and "fc-tunnel3" gives 0x0F000002 because
                    // substring(9) skips "fc-tunnel". Names whose third character is a digit are
                    // FC ports.
                    if (c == 'i') {
                        return FCIP_IFINDEX + getNum(ifName.substring(4)) - 1;
                    }
                    if (c == DASH && Character.toLowerCase(ifName.charAt(3)) == 't') {
                        return FCTUNNEL_IFINDEX + getNum(ifName.substring(9)) - 1;
                    }
                    if (Character.isDigit(c)) {
                        int pos = ifName.indexOf('/');
                        int card = getCard(ifName.substring(2, pos));
                        int port = getPort(ifName.substring(pos+1));
                        return FC_IFINDEX + ((card-1) << 19) + ((port-1) << 12);
                    }
                    return fmIfName2IfIndex(ifName);
                }
                if (secondChar == 'v') {
                    // "fv2/3/4" gives 0x0E000000 + (1<<19) + (2<<14) + 3 = 0x0E088003.
                    int pos = ifName.indexOf('/');
                    int card = getCard(ifName.substring(2, pos));
                    int pos2 = ifName.indexOf('/', pos+1);
                    int dpp = getNum(ifName.substring(pos+1, pos2));
                    int port = getPort(ifName.substring(pos2+1));
                    return FV_IFINDEX + ((card-1) << 19) + ((dpp-1) << 14) + (port-1);
                }
                return fmIfName2IfIndex(ifName);
            }
            case 'g': {
                // Index 4 skips "gigE" and index 15 skips "GigabitEthernet"; getIfIndexForIPSEth
                // parses the rest.
                int index = 4;
                if (ifName.toLowerCase().startsWith("gigabitethernet")) {
                    index = 15;
                }
                return getIfIndexForIPSEth(ifName, index);
            }
            case 'i': {
                if (Character.toLowerCase(ifName.charAt(1)) == 'v') {
                    // The source id before the colon is trimmed because ivr names carry a space
                    // after "ivr"; "ivr 3:5" gives 0x10000305.
                    int pos = ifName.indexOf(':');
                    int srcDmId = getNum(ifName.substring(3, pos).trim());
                    int destDmId = getNum(ifName.substring(pos+1));
                    return IVR_IFINDEX + (srcDmId << 8) + destDmId;
                }
                if (Character.toLowerCase(ifName.charAt(1)) == 'f') {
                    if (ifName.length() > 5) {
                        // An "ifwwn<n>" name with text after the prefix returns n itself as the
                        // index, the number getIfNameOfInteger prints with that prefix.
                        return getNum(ifName.substring(5));
                    }
                } else if (Character.toLowerCase(ifName.charAt(1)) == 'p'
                        && ifName.toLowerCase().startsWith(ETH_NAME_IPSTORAGE.toLowerCase())) {
                    return getIfIndexForIPSEth(ifName, 9);
                }
                // The remaining 'i' names are parsed as "iscsi<card>/<port>", with substring(5)
                // skipping "iscsi".
                int pos = ifName.indexOf('/');
                int card = getCard(ifName.substring(5, pos));
                int port = getPort(ifName.substring(pos+1));
                return ISCSI_IFINDEX + ((card-1) << 19) + ((port-1) << 12);
            }
            case 'l':
                // "loopback" and "mgmt" are skipped by length. The loopback number stays in the
                // low bits, while the mgmt number is placed at bit 12.
                return getLoopbackIfIndex(getNum(ifName.substring(8)));
            case 'm':
                return MGMT_IFINDEX + (getNum(ifName.substring(4)) << 12);
            case 's': {
                if (Character.toLowerCase(ifName.charAt(1)) == 'v') {
                    int pos = ifName.indexOf('/');
                    int card = getCard(ifName.substring(3, pos));
                    int port = getPort(ifName.substring(pos+1));
                    return SVC_IFINDEX + ((card-1) << 19) + ((port-1) << 12);
                }
                if (Character.toLowerCase(ifName.charAt(1)) == 'm') {
                    int pos = ifName.indexOf('/');
                    int card = getCard(ifName.substring(3, pos));
                    int port = getPort(ifName.substring(pos+1));
                    return SME_IFINDEX + ((card-1) << 19) + ((port-1) << 12);
                }
                // Any other 's' name is the single sup-fc0 interface.
                return INBAND_IFINDEX + (1 << 19) + (1 << 12);
            }
            case 'v': {
                if (Character.toLowerCase(ifName.charAt(1)) == 'f') {
                    // Vfc names come in four forms. Two slashes mean FEX chassis/card/port, where
                    // the card is range-checked but not stored. One slash means slot/port.
                    // "vfc-po<n>" is a port channel whose number is read after the first 'o'.
                    // Anything else is "vfc<n>", a default vfc id. For example, "vfc-po4" gives
                    // 0x1e100003 and "vfc7" gives 0x1e000006.
                    if (ifName.contains("/")) {
                        int pos = ifName.indexOf('/');
                        if (ifName.substring(pos+1).contains("/")) {
                            int chassis = getFexChassis(ifName.substring(VFC_NAME.length(), pos));
                            int pos2 = ifName.substring(pos+1).indexOf('/') + pos + 1;
                            // validates the card number only
                            getCard(ifName.substring(pos+1, pos2));
                            int port = getPort(ifName.substring(pos2+1));
                            return getVfcIfIndex(VFC_SUBTYPE_FEX_PORT, -1, chassis-1, port-1, -1);
                        }
                        int card = getCard(ifName.substring(VFC_NAME.length(), pos));
                        int port = getPort(ifName.substring(pos+1));
                        return getVfcIfIndex(VFC_SUBTYPE_SLOT_PORT, -1, card-1, port-1, -1);
                    }
                    if (ifName.contains(VFC_PCHANNEL_NAME)) {
                        int pos = ifName.indexOf('o');
                        int channelNum = getNum(ifName.substring(pos+1));
                        return getVfcIfIndex(VFC_SUBTYPE_PORT_CHANNEL, -1, -1, -1, channelNum-1);
                    }
                    int vsifId = getNum(ifName.substring(VFC_NAME.length()));
                    return getVfcIfIndex(VFC_SUBTYPE_DEFAULT, vsifId-1, -1, -1, -1);
                }
                if (Character.toLowerCase(ifName.charAt(1)) == 'e') {
                    int vsifId = getNum(ifName.substring(VETH_NAME.length()));
                    // "veth5" gives 0x1c000040. The vsan and vlan branches below skip four
                    // characters, and a VLAN gets vdcId in bits 16 and up.
                    return vfcIndexToIfIndex(vsifId, VETH_TYPE);
                }
                if (Character.toLowerCase(ifName.charAt(1)) == 's') {
                    return VSAN_IFINDEX + getNum(ifName.substring(4));
                }
                if (Character.toLowerCase(ifName.charAt(1)) == 'l') {
                    return getVlanIfIndex(vdcId, getNum(ifName.substring(4)));
                }
                return fmIfName2IfIndex(ifName);
            }
            default:
                return fmIfName2IfIndex(ifName);
            }
        } catch (Exception ex) {
            throw new IllegalArgumentException ("bad interface "+ifName, ex);
        }
    }

    private static int getIfIndexForIPSEth(String ifName, int index) throws SnmpException {
        // Parses card/port starting at index, with an optional sub-interface after a dot. Card and
        // port are made zero-based only when positive, so an entered 0 stays 0; "gigE2/3.5" gives
        // 0x02082005.
        int pos = ifName.indexOf('/');
        int subpos = ifName.indexOf('.', pos+1);
        int card = getCard(ifName.substring(index, pos));
        int port = getPort(subpos > -1 ? ifName.substring(pos+1, subpos) : ifName.substring(pos+1));
        int subIf = 0;
        if (subpos == -1) {
            subpos = ifName.indexOf('/', pos+1);
        }
        if (subpos != -1) {
            subIf = getSubInterface(ifName.substring(subpos+1));
        }
        if (card > 0) {
            card--;
        }
        if (port > 0) {
            port--;
        }
        return ETH_IFINDEX + (card << 19) + (port << 12) + subIf;
    }

	/**
	 * Removes the offset only above each threshold and otherwise returns the number unchanged;
	 * card type 68 maps entity 50 and entity 42 both to 2.
	 */
	public static int getPortEntity2If (int portEntityBase, int cardType) {
		// entity port numbers are offset on these card types
		if (cardType == 22 || cardType == 27) {
			if (portEntityBase > 14) {
				return (portEntityBase-14); 
			}	
		} 
		if (cardType == 39 || cardType == 41) {
			if (portEntityBase > 18) {
				return (portEntityBase-18); 
			}	
		}
		if (cardType == 68) {
			if (portEntityBase >= 48) {
				return (portEntityBase - 48);
			} else if (portEntityBase >= 40) {
				return (portEntityBase - 40);
			}
		}
		return portEntityBase;
	}
	
	public static int getPortIf2Entity (int portIfBase, int cardType, int portType) {
		// Inverse direction: for card type 68, a NON_IPS_ETH port 2 becomes 42 and an ETH port 2
		// becomes 50. Card and port types not listed return the input.
		if (cardType == 22 || cardType == 27) {
			if (portType == ETH_TYPE) {
				return (portIfBase + 14); 
			}	
		} else if (cardType == 39 || cardType == 41) {
			if (portType == ETH_TYPE) {
				return (portIfBase + 18); 
			}	
		} else if (cardType == 68) {
			if (portType == NON_IPS_ETH_TYPE) {
				return (portIfBase + 40);
			} else if (portType == ETH_TYPE) {
				return (portIfBase + 48);
			}
		}
		return portIfBase;
	}
	
	public static boolean isSupportIPStorageType(int chassisType) {
		return (chassisType == 1326);
	}

	public static int getInaguaPortIfIndex(int port) {
		// port is the CLI index into INAGUA_PORTMAP, and the mapped value is a 1-based FC port on
		// card 1, so index 0 gives port 18 and 0x01011000. An index outside the table is caught,
		// printed and returned as 0.
		try {
			int inaguaPort = INAGUA_PORTMAP[port];
			int card = 1;
			return ((FC_IFINDEX + ((card-1) << 19) + ((inaguaPort -1) << 12)));
		} catch (Exception ex) {
			System.err.println("IfIndexUtil: Inagua bad interface " + port);
			return 0;
		}
	} 

	public static boolean isExternalPort4Inagua (int portId) {
		if (portId == 0 || (portId >= 15 && portId <= 19)) {
			return true;
		}
		return false;
	}
 
    public static String ifIndexToNameInagua(int ifIndex) {
        // Only FC ifIndexes get "ext"/"bay" names. The CLI index comes from a reverse search of
        // the port map, so 0x01011000 becomes "ext0".
        if (getType(ifIndex)  !=  FC_TYPE) {
            return ifIndexToName(ifIndex);
        }
        int portId = ifIndex2PortInagua(ifIndex);
        StringBuffer sb = new StringBuffer();
		sb.append(isExternalPort4Inagua (portId) ? BLADESERVER_EXT_NAME : BLADESERVER_BAY_NAME);
		sb.append(portId);
        return sb.toString();	
    }

    public static int ifIndex2PortInagua(int ifIndex) {

        int port = ifIndex2Port(ifIndex) + 1;
		// Returns 0 when the port is absent, the same value as a match at CLI index 0.
		for (int i = 0; i < INAGUA_PORTMAP.length; i++) {
			if (INAGUA_PORTMAP[i] == port)  {
				return i;
			}
		}
	 	System.err.println("IfIndexUtil: Inagua port not found (" + ifIndex + ") " + port);
		return 0;
    }	
	
    public static int nameToIfIndexInagua(String ifName) throws IllegalArgumentException {
    	// "ext" and "bay" are both three characters, so substring(3) is the CLI index; "bay10"
    	// maps through INAGUA_PORTMAP[10] to FC port 2, fc1/2.
    	if (!ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) &&
    			!ifName.toLowerCase().startsWith(BLADESERVER_BAY_NAME)) {
    		// must be the CLI cmds!!
	    	return nameToIfIndex (ifName);
    	} 
        int port = getNum (ifName.substring (3, ifName.length()));
		return getInaguaPortIfIndex(port);
    }

    public static int nameToIfIndexInagua(int card, int port) {

		// The card argument is ignored; every Inagua port is on card 1.
		return getInaguaPortIfIndex(port);
	} 

	public static String getInaguaDefaultPortTypeName (int port) {
		return (isExternalPort4Inagua (port) ? BLADESERVER_EXT_NAME : BLADESERVER_BAY_NAME);
	} 

	public static int getChesterPortIfIndex(int port, int type) {
		try {
			// Bay types read the bay map and every other type reads the external map; "ext1" maps
			// to FC port 10, 0x01009000.
			int chesterPort = (type == BLADESERVER_BAY_TYPE) ? 
								CHESTER_PORTMAP_BAY[port] : CHESTER_PORTMAP_EXTERNAL[port];
			int card = 1;
			return ((FC_IFINDEX + ((card-1) << 19) + ((chesterPort -1) << 12)));
		} catch (Exception ex) {
			System.err.println("IfIndexUtil: Chester bad interface " + port);
			return 0;
		}
	} 


	public static String ifIndexToNameForN5KLT503(int ifIndex) {
		// The old veth code is converted first. The veth id is then read from the low 20 bits plus
		// 1, without the 4-bit shift that ifindexToVfcIndex applies, so 0x1d000004 prints as
		// "veth5".
		int newIfIndex=convertN5kIfIndex (ifIndex, true);
		int iftype = getType(newIfIndex);	
		if (iftype == VETH_TYPE) {
            int vethId = ifindexToUCSVethIndex(newIfIndex);
            return ifTypeToifName(iftype) + vethId;
		}        	
		return ifIndexToName(newIfIndex);
	}
    
    public static int[] getCliPort4VirtualPortN5K(int virtualPort, int breakOutOffset) {

        int cliport[] = new int[2];
        // Inverse of the N5K breakout mapping: virtual port 70 with offset 0 gives {2, 3}, and 68
        // with offset 48 gives {50, 1}.
        cliport[0] = ((virtualPort - AUTO_40_BKOUT_SHIFT)/AUTO_40_BREAKOUT_FACTOR) + 1  + breakOutOffset;
        cliport[1] = ((virtualPort - AUTO_40_BKOUT_SHIFT)%AUTO_40_BREAKOUT_FACTOR) + 1;
 
       return cliport;
    }

    public static String ifIndexToNameForN5K(int ifIndex, int switchType) {
        // NON_IPS Ethernet ports decode through the N5K ranges: 64-111 are breakout, 112-123 are
        // front panel, and other values are plain zero-based ports. On NC128 switches the offset
        // is 48 for card 1 and 24 for other cards. 0x1a046000 with offset 0 prints
        // "Ethernet1/2/3", and port field 114 prints "Ethernet1/3". Unlike in ifIndexToName, a
        // sub-interface keeps the breakout port in the name.
        int iftype = getType(ifIndex);
        switch (iftype) {
        case NON_IPS_ETH_TYPE: {
            int card = ((ifIndex >> 19) & 0x1f) + 1;
            int breakoutPort = 0;
            int vport = ((ifIndex >> 12) & 0x7f);
            int port = -1;
            int breakOutOffset = 0;

            if (FRUConstants.isNC128(switchType)) {
                if (card == 1) {
                    breakOutOffset = 48;
                } else {
                    breakOutOffset = 24;
                }
            }

            if ((vport >= AUTO_40_BKOUT_SHIFT) && (vport <= AUTO_40_BKOUT_END_N5K)) {
            	int cliport[] = getCliPort4VirtualPortN5K(vport, breakOutOffset);
            	port = cliport[0];
            	breakoutPort = cliport[1];
            } else if ((vport >= AUTO_40_FP_SHIFT_N5K) && (vport <= AUTO_40_FP_END_N5K)) {
                 port = vport - AUTO_40_FP_SHIFT_N5K + 1 + breakOutOffset;
            } else {
                port = vport + 1;
            }
            int subIf = ifIndex & 0xfff;
            if (subIf == 0) {
                if (breakoutPort == 0) {
                    return ifTypeToifName(iftype)+card+SLASH+port;
                } else {
                    return ifTypeToifName(iftype)+card+SLASH+port+SLASH+breakoutPort;
                }
            } else {
                if (breakoutPort == 0) {
                    return ifTypeToifName(iftype)+card+SLASH+port+'.'+subIf;
                } else {
                    return ifTypeToifName(iftype)+card+SLASH+port+SLASH+breakoutPort+'.'+subIf;
                }
            }
        }
        default:
            return ifIndexToName(ifIndex);
        }
    }    

    private static int ifindexToUCSVethIndex(int ifIndex) {
    	// The low 20 bits plus 1.
    	return ((ifIndex & VIGLESS_VETH_ID_MASK)+1);
    }
    
    public static String ifIndexToNameChester(int ifIndex) {
        // The external map is searched before the bay map, and an FC port found in neither prints
        // as the decimal ifIndex.
        if (getType(ifIndex)  !=  FC_TYPE) {
            return ifIndexToName(ifIndex);
        }
        int port = ifIndex2Port(ifIndex) + 1;
		for (int i = 0; i < CHESTER_PORTMAP_EXTERNAL.length; i++) {
			if (CHESTER_PORTMAP_EXTERNAL[i] == port)  {
                return BLADESERVER_EXT_NAME + i;
			}
		}
		for (int i = 0; i < CHESTER_PORTMAP_BAY.length; i++) {
			if (CHESTER_PORTMAP_BAY[i] == port)  {
                return BLADESERVER_BAY_NAME + i;
			}
		}
        return getIfNameOfInteger(ifIndex, false);
    }	

    public static int ifIndex2PortChester(int ifIndex) {

        // Returns 0 for a port in neither map, the same value as a match at index 0.
        int port = ifIndex2Port(ifIndex) + 1;
		for (int i = 0; i < CHESTER_PORTMAP_EXTERNAL.length; i++) {
			if (CHESTER_PORTMAP_EXTERNAL[i] == port)  {
				return i;
			}
		}
		for (int i = 0; i < CHESTER_PORTMAP_BAY.length; i++) {
			if (CHESTER_PORTMAP_BAY[i] == port)  {
				return i;
			}
		}
	 	System.err.println("IfIndexUtil: Chester port not found (" + ifIndex + ") " + port);
		return 0;
    }	

	public static int nameToIfIndexChester(int card, int port, int type) {

		// The card argument is ignored; every Chester port is on card 1.
		return getChesterPortIfIndex(port, type);
	} 

    public static int nameToIfIndexChester(String ifName) throws IllegalArgumentException {
    	if (!ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) &&
    			!ifName.toLowerCase().startsWith(BLADESERVER_BAY_NAME)) {
    		// must be the CLI cmds!!
	    	return nameToIfIndex (ifName);
    	} 
        int port = getNum (ifName.substring (3, ifName.length()));
		// "ext<n>" reads the external map and "bay<n>" the bay map; other names go to
		// nameToIfIndex.
		int type = ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) ? BLADESERVER_EXT_TYPE : BLADESERVER_BAY_TYPE;
		return getChesterPortIfIndex(port, type);
    }

	public static boolean isExternalPort4Chester (int ifIndex) {

        // True when the 1-based FC port appears in the external map.
        int port = ifIndex2Port(ifIndex) + 1;
		for (int i = 0; i < CHESTER_PORTMAP_EXTERNAL.length; i++) {
			if (CHESTER_PORTMAP_EXTERNAL[i] == port)  {
				return true;
			}
		}	
		return false;
	} 

	public static int getCassinoPortIfIndex(int port, int type) {
		// Same scheme as getChesterPortIfIndex with the Cassino maps; "bay1" gives FC port 13.
		try {
			int cassinoPort = (type == BLADESERVER_BAY_TYPE) ? 
								CASSINO_PORTMAP_BAY[port] : CASSINO_PORTMAP_EXTERNAL[port];
			int card = 1;
			return ((FC_IFINDEX + ((card-1) << 19) + ((cassinoPort -1) << 12)));
		} catch (Exception ex) {
			System.err.println("IfIndexUtil: Cassino bad interface " + port);
			return 0;
		}
	} 

	public static String ifIndexToNameCassino(int ifIndex) {
        // Same lookups as ifIndexToNameChester over the Cassino maps, external first.
        if (getType(ifIndex) != FC_TYPE) {
            return ifIndexToName(ifIndex);
        }
        int port = ifIndex2Port(ifIndex) + 1;
		for (int i = 0; i < CASSINO_PORTMAP_EXTERNAL.length; i++) {
			if (CASSINO_PORTMAP_EXTERNAL[i] == port)  {
                return BLADESERVER_EXT_NAME + i;
			}
		}
		for (int i = 0; i < CASSINO_PORTMAP_BAY.length; i++) {
			if (CASSINO_PORTMAP_BAY[i] == port)  {
                return BLADESERVER_BAY_NAME + i;
			}
		}
        return getIfNameOfInteger(ifIndex, false);
    }	

    public static int ifIndex2PortCassino(int ifIndex) {

        int port = ifIndex2Port(ifIndex) + 1;
		for (int i = 0; i < CASSINO_PORTMAP_EXTERNAL.length; i++) {
			if (CASSINO_PORTMAP_EXTERNAL[i] == port)  {
				return i;
			}
		}
		for (int i = 0; i < CASSINO_PORTMAP_BAY.length; i++) {
			if (CASSINO_PORTMAP_BAY[i] == port)  {
				return i;
			}
		}
	 	System.err.println("IfIndexUtil: Cassno port not found (" + ifIndex + ") " + port);
		return 0;
    }	

	public static int nameToIfIndexCassino(int card, int port, int type) {
		// fm types bypass the port maps.
		if (isFmIfType(type)) {
			return fmIfName2IfIndex(IfType.getType(type), card, port, 0);
		}

		return getCassinoPortIfIndex(port, type);
	} 

    public static int nameToIfIndexCassino(String ifName) throws IllegalArgumentException {
    	if (!ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) &&
    			!ifName.toLowerCase().startsWith(BLADESERVER_BAY_NAME)) {
    		// must be the CLI cmds!!
	    	return nameToIfIndex (ifName);
    	} 
        int port = getNum (ifName.substring (3, ifName.length()));
		int type = ifName.toLowerCase().startsWith(BLADESERVER_EXT_NAME) ? BLADESERVER_EXT_TYPE : BLADESERVER_BAY_TYPE;
		return getCassinoPortIfIndex(port, type);
    }

	public static boolean isExternalPort4Cassino (int ifIndex) {

        int port = ifIndex2Port(ifIndex) + 1;
		for (int i = 0; i < CASSINO_PORTMAP_EXTERNAL.length; i++) {
			if (CASSINO_PORTMAP_EXTERNAL[i] == port)  {
				return true;
			}
		}	
		return false;
	} 

    public static int nonMdsIfWwn2Port(byte[] ifwwn)    {
        int ifIndex;

        // Two layouts. For vendor id 0x6EF from WwnDictionary.getVendorId, bytes 4-7 are the port
        // as a big-endian int. Otherwise the port is the 12 bits in the low nibble of byte 0 and
        // in byte 1, minus an offset: -1 for WWNs that isQuailWwn accepts, or else the integer
        // system property named "ifwwn2port.offset.0x" plus hex digits of the WWN, which defaults
        // to 0. A Quail WWN with 12-bit value 5 gives 6.
        if (ifwwn == null || ifwwn.length != 8) {
            return 0;
        }

        if(WwnDictionary.getVendorId(ifwwn) == 0x6EF) {
            ifIndex = ((ifwwn[4] & 0xFF) << 24) | ((ifwwn[5] & 0xFF) << 16) | ((ifwwn[6] & 0xFF) << 8) | (ifwwn[7] & 0xFF);
        } else {
            ifIndex = ((ifwwn[0] & 0xF) << 8) | (ifwwn[1] & 0xFF);
            
            int offset = 0;

            if (WwnDictionary.isQuailWwn(ifwwn)) {
                offset = -1;
            } else {
                String key = "ifwwn2port.offset.0x" + SnmpString.toHexString(ifwwn, 2, 5, false);
                offset = Integer.getInteger(key, 0).intValue();
            }
            
            ifIndex -= offset;
        }

        return ifIndex;
    }

    public static String nonMdsIfWwn2IfName(byte[] fwwn) {
        // The "ifwwn " prefix, with a space, is added only when the WwnDictionary check in the
        // condition passes; otherwise the plain number is returned.
        int ifindex = nonMdsIfWwn2Port(fwwn);
        if (WwnDictionary.isMcDataWwn(fwwn)) {
            return ("ifwwn " + ifindex);
        }

        return String.valueOf(ifindex);
    }
    
    public static boolean isVfcIfIndex(int ifindex) {

    	int type = getType(ifindex);
        if (type == FSPF_IF_TYPE_VFC_INTF) {
    		return true;
    	}    	  	
    	return false;   	
    }
    
    public static boolean isFvIfIndex(int ifindex) {

        return (getType(ifindex) == FV_TYPE);
    }
    
    public static boolean isSatEthIfIndex(int ifindex) {

    	// the first FEX id is 100
    	return ((ifindex >= SAT_ETH_IFINDEX + (99 << 16)) && (getType(ifindex) == SAT_ETH_TYPE) );
    }
    
    public static int dot1Index2IfIndex(byte[] dot1, int offset) {
    	// Reads the two bytes at offset as a 16-bit value: the 1-based card in its top nine bits
    	// and the 1-based port in its low seven. Bytes 0x00 0x85 give card 1, port 5 and the
    	// Ethernet ifIndex 0x1a004000. Card values 100-199 pass through getFexId and are built
    	// with nameToIfIndexFex on card 1. Input that is too short returns -1.
    	if (dot1 == null || dot1.length < offset +2) {
    		// 2 bytes for a channel member without sub-interface
    		return -1;	
    	}
    	 int cardFrom1 = ((((dot1[offset]&0xFF)<<8) | (dot1[offset+1] & 0xFF))  >> 7) ;
         int portFrom1 = (dot1[offset+1] & 0x7f);
         
         int ifindex = -1;

         if (isSatSwitchId(cardFrom1)) {
 			int fexId = getFexId(cardFrom1);
 			ifindex = nameToIfIndexFex(fexId, 1, portFrom1);
         } else {
    	 ifindex = nameToIfIndex(cardFrom1, portFrom1, NON_IPS_ETH_TYPE);
         }
    	return ifindex;
    }

	public static int getFexId(int ifIndexSlot) {
		// Slot 33 and above map to FEX ids counting from 100, so slot 33 gives 100; lower slots
		// give 0.
		int fexId = 0;
		if (ifIndexSlot >= 33) {
			fexId = 100 + (ifIndexSlot - 33);
		}
		return fexId;
	}
    
	/**
	 * dot1 or smi are array
	 * byte0&1 is array len, 2&3 are 1st element of the array, ...
	 */
    public static int[] dot1Indexes2IfIndexes(byte[] dot1) {
    	// Null input or input shorter than 2 bytes gives null. The array must be exactly the two
    	// header bytes plus two bytes per element, or an empty array is returned after a message.
    	// Each element decodes as in dot1Index2IfIndex.
    	if (dot1 == null || dot1.length < 2) {
    		return null;	
    	}
    	int len = ((dot1[0]<<8) & 0x7f) + dot1[1];
    	if (dot1.length != len * 2 + 2) {
    		// each element takes 2 bytes
    		System.err.print("Invalid eth port channel dot1 array:" + SnmpString.toHexString(dot1));
    		return new int[0];	
    	}
    	
    	int[] ifindexes = new int[len];    	
    	for (int i = 0; i < len; i++) {
    		int cardFrom1 = ((((dot1[i*2 +2]&0xFF)<<8) | (dot1[i*2+3] & 0xFF))  >> 7) ;
            int portFrom1 = (dot1[i*2+3] & 0x7f); 
            if (isSatSwitchId(cardFrom1)) {
            	int fexId = getFexId(cardFrom1);
            	ifindexes[i] = nameToIfIndexFex(fexId, 1, portFrom1);
            } else {
            ifindexes[i] = nameToIfIndex (cardFrom1, portFrom1, NON_IPS_ETH_TYPE);
            }
        }  
    	
      return ifindexes;
    }
    
    public static int[] interfaceIndexList2ifIndexes (byte[] b) {
      	// Reads big-endian 4-byte groups and ignores trailing bytes that do not fill a group;
      	// bytes 01 08 30 00 give 0x01083000.
      	int j=0;
      	int ifindexes[] = new int[b.length/4];

        for (int i=0; i < b.length && i <= (b.length - 4); i += 4) {
        	int ifIndex = (
            ((b[i] & 0xff) << 24) +
            ((b[i+1] & 0xff) << 16) +
            ((b[i+2] & 0xff) << 8) +
            (b[i+3] & 0xff));
        	ifindexes[j++] =ifIndex;
        }
        return ifindexes;
   }
    
     /**
     * Returns the vsan -> vlan mapping table index for the given vsan and vlan.
     */ 

    public static int[] getVsanVlanMappingIndex (int vsanId, int vlanId) {
        
        // implicit index for vsanVlanMapping table */
        return new int [] {1,1,vlanId,vsanId};
    }

    public static int getVfcId(int ifindex) {
        // Returns the 1-based vfc id for default vfcs (low 16 bits) and the 1-based channel for
        // vfc port channels (low 12 bits); any other ifIndex prints a message and gives -1.
        int ifType = getType(ifindex);
        if (ifType == FSPF_IF_TYPE_VFC_INTF) {
        	int subType = getSubType(ifindex);
        	if (subType == VFC_SUBTYPE_DEFAULT) {
        		return (ifindex & FC_SIF_ID_MASK) + 1;
        	} else if  (subType == VFC_SUBTYPE_PORT_CHANNEL) {
        		int channelId = (ifindex & VFC_PORTCHANNEL_NUM_MASK) + 1;
        		return channelId;
        	}
        } 
	    System.err.println("Invalid ifindex for getVfcId():" + ifindex); 
	    return -1;
    }

    public static int ifindexToVfcIndex(int ifindex) {
        // Default vfcs give the 1-based id. Explicit subtypes give the whole low 24 bits with the
        // subtype included, so 0x1e208200 gives 0x208200. Veth gives bits 4-23 plus 1. Other types
        // print a message and return -1.
        int ifType = getType(ifindex);
        if (ifType == FSPF_IF_TYPE_VFC_INTF) {
	    	int subType = getSubType(ifindex);
	    	if (subType == VFC_SUBTYPE_DEFAULT) { //Implicit case
	    		return (ifindex & FC_SIF_ID_MASK) + 1;
	    	} else { //Explicit case
	    		return (ifindex & 0x00FFFFFF);
	    	} 	    		    	
        } else if (ifType == VETH_TYPE) {
        	return (((ifindex >> 4) & VIGLESS_VETH_ID_MASK) + 1);
        }
	     System.err.println("Invalid ifindex for ifindexToVfcIndex():" + ifindex); 
	     return -1;
    }
    
    public static int vfcIndexToIfIndex(int vfcIndex, int ifType) {
    	// A vfc index with bits 20-23 clear is a 1-based default id and is made zero-based.
    	// Otherwise it is the 24-bit value from ifindexToVfcIndex and is added unchanged, so
    	// 0x208200 becomes 0x1e208200 again and 6 becomes 0x1e000005. Veth ids, under either veth
    	// type code, go zero-based to bit 4 under VETH_IFINDEX.
    	boolean explicitBind = ((vfcIndex & 0x00f00000) == 0);
        if (ifType == FSPF_IF_TYPE_VFC_INTF) {        	
        	return  (VFC_IFINDEX + (explicitBind ? (vfcIndex-1) : vfcIndex)); 
        } else if (ifType == VETH_TYPE || ifType == OLD_VETH_TYPE) {        
        	return  (VETH_IFINDEX + ((vfcIndex-1) << 4));         	              
        } else {
        	 System.err.println("Invalid ifType for vsifIdToIfIndex():" +  ifType);
        	 return -1; 
        }                    
    } 
    
    /** Zero-based VSIF (vfc/veth) id of the ifIndex. */
    public static int ifIndex2VSIF(int ifIndex) {
        // A failed lookup (-1) becomes -2 here.
        return ifindexToVfcIndex(ifIndex) - 1;
    }

    /** ifIndex of the one-based VSIF id for the vfc (30) or veth type. */
    public static int nameToVSIFIfIndex(int vsifId, int type) {
        return vfcIndexToIfIndex(vsifId, type);
    }

    public static int[] ifIndexToVfcTableIndex(int ifindex, IfIndexIf switchIf) {
        // The vfc index is computed from the ifIndex's own top byte, but the branch is chosen by
        // the type switchIf reports. Vfcs map to {1, 1, index} and veths to {index, 6}; anything
        // else prints a message and returns an empty array.
        int vfcIndex = ifindexToVfcIndex(ifindex);
        int ifType = switchIf.getType(ifindex);
        if (ifType == FSPF_IF_TYPE_VFC_INTF) {
        	return vfcIndexToVfcTableIndex(vfcIndex);
        } else if (ifType == VETH_TYPE || ifType == OLD_VETH_TYPE) {
        	return new int[] {vfcIndex, 6};
        } 
        System.err.println("Invalid ifindex for ifIndexToVfcTableIndex():" +  ifindex);
        return new int[0]; 
    }      
    
    public static int[] vfcIndexToVfcTableIndex(int vfcIndex) {
    	// implicit table index: 1, 1, vfc index
   	   return new int[] {1,1, vfcIndex};   	   
   }
    
   public static int vfcTableIndexToIfIndex(int[] tableIndex, IfIndexIf switchIf) {
       // Inverse of ifIndexToVfcTableIndex: a second element of 6 marks a veth keyed by the first
       // element, and a three-element index is a vfc keyed by the third element with the type code
       // from switchIf. Null arguments or fewer than two elements return -1.
       if (switchIf == null || tableIndex == null || tableIndex.length < 2) {
    	 System.err.println("Invalid parameter for ivfcTableIndexToIfIndex()" + switchIf + "," + Arrays.toString(tableIndex));
    	   return -1;
       }
       if (tableIndex[1] == 6) {
           return vfcIndexToIfIndex(tableIndex[0], VETH_TYPE);  
       } else if (tableIndex.length == 3) {
    	   return vfcIndexToIfIndex(tableIndex[2], switchIf.getActualType(VFC_TYPE));    	   
       }
	   System.err.println("Invalid tableIndex for vsifTableIndexToIfIndex():" + Arrays.toString(tableIndex));
	   return -1;
   }
       
    /******************************/
   
   public static enum IfType {

		/**
		 * Each constant holds its top-byte type code, whether it is an fm-derived (internal) type,
		 * its display name and a lowercase full name. IFWWN and PORTID share value 0, and the
		 * internal constants take 0xC1 to 0xCA.
		 */
		FC(FC_TYPE, false, FC_NAME, "fc"), 
		IPSETH(ETH_TYPE, false, ETH_NAME, "gigabitethernet"), 
		FCCHANNEL(PCHANNEL_TYPE, false, "port-channel", "port-channel"), 
		MGMT(MGMT_TYPE, false, MGMT_NAME, "mgmt"), 
		INBAND(INBAND_TYPE, false, INBAND_NAME, INBAND_NAME), 
		VSAN(VSAN_TYPE, false, VSAN_NAME, "vsan"), 
		VLAN(VLAN_TYPE, false, VLAN_NAME, "vlan"), 
		FCIP(FCIP_TYPE, false, FCIP_NAME, "fcip"), 
		ISCSI(ISCSI_TYPE, false, ISCSI_NAME, "iscsi"), 
		SVC(SVC_TYPE, false, SVC_NAME, SVC_NAME), 
		FV(FV_TYPE, false, FV_NAME, "fv"), 
		FCTUNNEL(FCTUNNEL_TYPE, false, FCTUNNEL_NAME, FCTUNNEL_NAME), 
		IVR(IVR_TYPE, false, "ivr", "ivr"), 
		SME(SME_TYPE, false, SME_NAME, SME_NAME), 
		LOOPBACK(LOOPBACK_TYPE, false, "Loopback", "loopback"), 
		ETHCHANNEL(ETH_PCHANNEL_TYPE, false, ETH_PCHANNEL_NAME, ETH_PCHANNEL_NAME), 
		ETHTUNNEL(ETHTUNNEL_TYPE, false, "Tunnel", "tunnel"), 
		ETH(NON_IPS_ETH_TYPE, false,  NON_IPS_ETH_NAME, "ethernet"), 
		VETH(VETH_TYPE, false, VETH_NAME, VETH_NAME), 
		VFC(VFC_TYPE, false, VFC_NAME, VFC_NAME),
		SATETH(SAT_ETH_TYPE, false, NON_IPS_ETH_NAME, "ethernet"),
		IOA(IOA_TYPE, false, IOA_NAME, IOA_NAME),
		BLADEEXT(BLADESERVER_EXT_TYPE, false, BLADESERVER_EXT_NAME, "ext"), 
		BLADEBAY(BLADESERVER_BAY_TYPE, false, BLADESERVER_BAY_NAME, "bay"),
		IFWWN(QUAIL_TYPE, false, IFWWN_NAME, IFWWN_NAME),
		PORTID(0, false, "", ""),
		
		/**
		 * FMETH and FMSATETH share the display name "Ethernet"; IfType.getType(String, boolean)
		 * tells them apart by the number of slashes.
		 */
		FMETH(FMIF_TYPE_BASE + 1, true, "Ethernet", "ethernet"), 
		FMGIGETH(FMIF_TYPE_BASE + 2, true, "GigabitEthernet", "gigabitethernet"),
		FMTGIGETH(FMIF_TYPE_BASE + 3, true, "TenGigabitEthernet", "tengigabitethernet"), 
		FMFASTETH(FMIF_TYPE_BASE + 4, true, "FastEthernet", "fastethernet"), 
		FMVLAN(FMIF_TYPE_BASE + 5, true, "Vlan","vlan"), 
		FMPO(FMIF_TYPE_BASE + 6, true, "Port-channel", "po"), 
		FMFI(FMIF_TYPE_BASE + 7, true, "fminternal", "fminternal"), 
		FMFEX(FMIF_TYPE_BASE + 8, true, "upl", "upl"), 
		FMSATETH(FMIF_TYPE_BASE + 9, true, "Ethernet", "ethernet"), 
		
		FMETHPORTONLY(FMIF_TYPE_BASE + 10, true, "eth", "eth");

		/**
		 * values() returns a new array on each call, so the array is taken once here and used to
		 * fill the map.
		 */
		static IfType[] _AllTypes = values();
		
		private int _value;
		private boolean _internal = true;
		private int _offset;
		private String _name;
		private String _lowFullName;
		private String _lowName;

		private IfType(int value, boolean internal, String name, String lowFullName) {
			_value = value;
			_internal = internal;
			// The offset is the type code shifted into the top byte, the base the fm builders OR
			// fields into; for codes of 0x80 and above it is a negative int.
			_offset = _value << 24;
			_name = name;
			_lowName = name.toLowerCase();
			_lowFullName = lowFullName;
		}

		public String getName() {
			return _name;
		}

		public int getValue() {
			return _value;
		}

		public int getOffset() {
			return _offset;
		}

		public boolean isInternal() {
			return _internal;
		}

		public String getLowFullName() {
			return _lowFullName;
		}

		public String getLowName() {
			return _lowName;
		}

		@Override
		public String toString() {
			return _name;
		}

		/**
		 * Filled on the first getType(int) call. Value-0 constants are left out because 0 is
		 * answered before the lookup.
		 */
		static HashMap<Integer, IfType> _TypeMap = new HashMap<Integer, IfType>();
		public static IfType getType(int iftype) {
			// Unknown codes fall back to FMETH with a message, so this never returns null.
			if (iftype == IFWWN_TYPE) {
				return IFWWN;	
			}
			if (_TypeMap.size() == 0) {
				for (IfType t: _AllTypes) {
                    if (t.getValue() != 0) {
    					_TypeMap.put(t.getValue(), t);
                    }
				}
			}
			IfType type = _TypeMap.get(iftype);
			if (type == null) {
				System.err.println("IfIndexUtil: fmif cannot get if type from " + iftype + ", default to Internal Ethernet");
				type = FMETH;
			}	
			return type;	
		}

		public static IfType getTypeFromIfIndex(int ifindex) {
			int type = IfIndexUtil.getType(ifindex);
			return getType(type);
		}
		public static IfType getType(String ifname, boolean isInternal) {
			// Classifies a name by its first two lowercase characters. A leading digit gives
			// PORTID; null, empty or single-letter names give null; unmatched names fall back to
			// FMETH or ETH. isInternal picks the fm variant where one exists. For "et" names, a
			// dash at index 3 means an Ethernet port channel, two slashes mean FEX Ethernet, fewer
			// than six characters ("eth5") mean FMETHPORTONLY, and longer names mean FMETH or ETH.
			if (ifname == null || ifname.length() < 1) {
				return  null;
			}
			char c0 = Character.toLowerCase(ifname.charAt(0));
			if (Character.isDigit(c0)) {
				return IfType.PORTID;
			} else if (ifname.length() < 2) {
				return  null;
			}
			char c1 = Character.toLowerCase(ifname.charAt(1));
			switch (c0) {
			case 'b': 
					if (c1  ==  'a') {
						return BLADEBAY;							
                    }
					break;
			case 'e': 
				if (c1 == 'x') {
						return BLADEEXT;
				} else if (c1 == 't') {
				if (ifname.length() > 3 && ifname.charAt(3) == DASH) {
					return ETHCHANNEL;		
				}
				int splash = ifname.indexOf(SLASH);
				if (splash > 0  &&  ifname.indexOf(SLASH, splash + 1) > 0) {
					return isInternal ? FMSATETH : SATETH;								
				}
				if (ifname.length() < 6) {
					return FMETHPORTONLY;
				} else {
					return isInternal ? IfType.FMETH : IfType.ETH;								
				}
			}
				break;
			case 'f': 
					if (c1 == 'v') {
						return FV;
					} else if (c1 == 'c') {
						if (ifname.length() > 2 && ifname.charAt(2) == DASH) {
							return FCTUNNEL;
						} else if (ifname.length() > 2 && Character.toLowerCase(ifname.charAt(2)) == 'i') {
							return FCIP;
						} else {
							return FC;
						}
					} else if (c1 == 'm') {
                        return FMFI;
                    } else if (c1 == 'a') {
                        return FMFASTETH;
                    }
					break;
			case 'g':
                    if (c1  ==  'i') {
                    	return isInternal? IfType.FMGIGETH : IfType.IPSETH;
					}
					break;
			case 'i': 
					if (c1 == 's') {
							return ISCSI;
					} else if (c1 == 'v') {
							return IVR;
					} else if (c1 == 'o') {
							return IOA; 
					} else if (c1 == 'f') {
							return IFWWN;//ifwwn
					} else if (c1 == 'p') {
							return IfType.IPSETH; //IPS eth 
					}
					break;
			case 'l': 
					if (c1  ==   'o') { 
                    	return LOOPBACK;
					}
					break;
			case 'm': 
					if (c1 == 'g') {
						return MGMT;
                    }
					break;
			case 'p':
                	if (c1  ==  'o') { 
                    	// "po" names with a dash at index 5 are FC port channels; other "po" names
                    	// are the fm port channel.
                    	if (ifname.length() > 5 && ifname.charAt(5) == DASH) {
    						return FCCHANNEL;		
                    	} else {
                    		return IfType.FMPO;
                    	}
					}
					break;
			case 's': 
					if (c1 == 'm') {
							return SME;
					} else if (c1 == 'u') {
						return INBAND;
					} else if (c1 == 'v') {
						return SVC;
					}
					break;
			case 't':
                    if (c1 == 'e') {
    					return IfType.FMTGIGETH;
                    } else if (c1 == 'u') {
                    	return IfType.ETHTUNNEL;                   
                    }
					break;
			case 'u':
					if (c1 == 'p') { 
						return IfType.FMFEX;
					}
					break;
			case 'v': 
					if (c1  ==   's') {
							return VSAN;
                    } 
                    if (c1 == 'l') {
                            return isInternal ? FMVLAN : VLAN;
                    } 
                    if (c1 == 'e') {
                            return VETH;
                    } 
                    if (c1 == 'f') {
                            return VFC;
                    } 
					break;
			default :
					break;
			}
            System.err.println("IfIndexUtil: fmif cannot get if type from " + ifname + ", default to Ethernet");
            return isInternal ? IfType.FMETH : IfType.ETH;
		}
	}
   
   	public static String formatIfName(String ifname, boolean isInternal) {
   		// Rewrites the alphabetic prefix to the type's display name and keeps the text after the
   		// last letter, so "ethernet1/5" with isInternal true becomes "Ethernet1/5". Names that
   		// start with a digit, already start with the display name, or have no known type come back
   		// unchanged.
   		if (ifname == null || ifname.length() == 0 || Character.isDigit(ifname.charAt(0))) {
   			return ifname;
   		}
   		IfType iftype = IfType.getType(ifname, isInternal);
   		if (iftype == null) {
   			return ifname;
   		}
   		if (ifname.indexOf(iftype.getName()) == 0) {
   			return ifname;
   		}
   	    int i;
   		// The scan stops at index 0, so the kept suffix always starts after at least the first
   		// character.
   		for (i = ifname.length() -1; i > 0; i--) {
   			if (Character.isLetter(ifname.charAt(i))) {
   				break;
   			}
   		}
   		if (i+1 < ifname.length()) {
   			return iftype.getName() + ifname.substring(i + 1, ifname.length()).trim();
   		} else {
   			return ifname;
   		}
   	}
   	
   	public static IfType fmIfName2IfType(String ifname, boolean isInternal) {
   		return IfType.getType(ifname, isInternal);
   	}
   	
   	public static int fmIfName2FexId(String ifname) {
   		// Returns the digits before the first slash of a FEX Ethernet name ("Ethernet101/1/5"
   		// gives 101). It returns -1 for other types, and 0 for null or an unparsable number.
   		if (ifname == null) {
    		return 0;
    	}
   		IfType type = IfType.getType(ifname, true);
   		if (type != IfType.FMSATETH) {
    		return -1;
   		}
    	int sIdx =  ifname.indexOf(SLASH);
    	if (sIdx  <  0) { 
    		return 0;
    	}
    	int tIdx =  ifname.indexOf(SLASH, sIdx + 1);
    	if (tIdx > 0) {
            int cIdx;
    		for (cIdx = 0; cIdx < sIdx && !Character.isDigit(ifname.charAt(cIdx)); cIdx++) {};
            if (cIdx < 0 || cIdx >= sIdx) {
                return 0;
            }
            try {
			    return Integer.parseInt(ifname.substring(cIdx, sIdx));
            } catch (Exception e) {
            }
    	}

        System.err.println("IfIndexUtil: fmif cannot get fexId from " + ifname);
        return 0;
    }    

	public static int fmIfName2Card(String ifname) {
		// For FEX Ethernet names the card is the number between the first and second slash
		// ("Ethernet101/1/5" gives 1); otherwise it is the digits before the first slash
		// ("GigabitEthernet2/3" gives 2). No slash or no digits gives 0.
		if (ifname == null) {
			 return 0;
		}
        IfType type = IfType.getType(ifname, true);
		int sIdx =  ifname.indexOf(SLASH);
		if (sIdx  <  0) { 
			return 0;
		}
		if (type == IfType.FMSATETH) {
			int tIdx =  ifname.indexOf(SLASH, sIdx + 1);
			if (tIdx > 0) {
				try {
					int card = Integer.parseInt(ifname.substring(sIdx + 1, tIdx));
					return card;
				} catch (Exception e) {
				}	
			}
		}
        int cIdx;
		for (cIdx = 0; cIdx < sIdx && !Character.isDigit(ifname.charAt(cIdx)); cIdx++) {};
        if (cIdx >=  0 && cIdx < sIdx) {
            try {
        		int card = Integer.parseInt(ifname.substring(cIdx, sIdx));
    			return card;
            } catch (Exception e) {
                System.err.println("IfIndexUtil: fmif cannot get if card from " + ifname);
        		return 0;
            }
		} 
		return 0;
	}
	
	public static int fmIfName2Port(String ifname) {
		// Separators are slashes, with a dash accepted in place of one. With no separator, the
		// port is the digits from the first digit on ("Vlan10" gives 10). With one separator, it
		// is the text after it ("Ethernet1/5" gives 5). With two, FEX Ethernet takes the text
		// after the second ("Ethernet101/1/5" gives 5) and other types the text between them.
		// Parse failures give 0.
		if (ifname == null) {
			return 0;
		}
		
        int sIdx =  ifname.indexOf(SLASH);
        if (sIdx  <  0) {
            sIdx =  ifname.indexOf(DASH);
        }
            
        if (sIdx  <  0) {
            int dIdx;
            for (dIdx = 0; dIdx < ifname.length() && !Character.isDigit(ifname.charAt(dIdx));
                 dIdx++) {};
            if (dIdx < ifname.length()) {
                try {
                    int port = Integer.parseInt(ifname.substring(dIdx, ifname.length()));
                    return port;
                } catch (Exception e) {
                    System.err.println("IfIndexUtil: fmif  cannot get if port " + ifname);
                    return 0;
                }
            } else {
                return 0;
            }   
        } else {
    		int tIdx =  ifname.indexOf(SLASH, sIdx + 1);
            
            if (tIdx  <  0) {
                tIdx =  ifname.indexOf(DASH, sIdx + 1);
            }
            if (tIdx  <  0) {
                if (sIdx + 1 < ifname.length()) {
                    try {
                        int port = Integer.parseInt(ifname.substring(sIdx + 1, ifname.length()));
                        
                        return port;
                    } catch (Exception e) {
                        System.err.println("IfIndexUtil: fmif  cannot get if port " + ifname);
                        return 0;
                    }
                } else {
                    return 0;
                }
            }
            
    		
    		IfType type = IfType.getType(ifname, true);
            if (type == IfType.FMSATETH) {
                if (tIdx + 1 < ifname.length()) {
                    try {
                        int port = Integer.parseInt(ifname.substring(tIdx + 1, ifname.length()));
                        return port;
                    } catch (Exception e) {
                        System.err.println("IfIndexUtil: fmif cannot get if port " + ifname);
                    }	
                }
                return 0;
            }
            
            
    		if (sIdx + 1 < tIdx) {
    			try {
    				int port = Integer.parseInt(ifname.substring(sIdx + 1, tIdx));
    				
    				return port;
    			} catch (Exception e) {
    				System.err.println("IfIndexUtil: fmif cannot get if port " + ifname);
    			}
    		}
    		return 0;
        }  
	}
	
	public static int fmIfName2IfIndex(String ifname) {
		// A name starting with a digit and containing a slash is read as an internal Ethernet
		// name; without a slash, the whole number is returned as the index.
		if (Character.isDigit(ifname.charAt(0))) {
			int pos = ifname.indexOf(SLASH);
			if (pos  >=  0) {
        		ifname = IfType.FMETH.getName() + ifname;
            } else {
                try {
                    int i=0;
                    for (i = 0; i < ifname.length() && !Character.isDigit(ifname.charAt(i)); i++) {};
					return Integer.parseInt(ifname.substring(i));
                } catch (Exception e) {
                System.err.println("IfIndexUtil: fmif cannot parse ifname to ifindex:" + ifname);
                    return 0;
                }
            }
		}
        // Only internal (fm) types are built here; FC, VSAN and other non-internal results print a
        // message and return 0.
        IfType type = IfType.getType(ifname, true);
        if (type == null || !type.isInternal()) {
			System.err.println("IfIndexUtil: fmif cannot parse ifname to ifindex:" + ifname);
			return 0;
		}

		switch(type) {
		case FMETH :
        case FMFASTETH:
		case FMGIGETH :
		case FMTGIGETH :
		case FMSATETH : 
			// Collects the start (d1-d3) and end (t1-t3) of up to three digit runs; a missing end
			// means the run reaches the end of the name. "Ethernet1/5" gives runs "1" and "5", so
			// card 1 and port 5.
			int d1 = -1, d2 = -1, d3 = -1;
			int t1 = -1, t2 = -1, t3 = -1;
			
			for (int i = 0; i < ifname.length(); i++) {
				char c = ifname.charAt(i);
				if (Character.isDigit(c)) {
					if (d1 == -1) {
						d1 = i;
					} else if (d2 == -1) {
						d2 = i;
					} else if (d3 == -1) {
						d3 = i;
						
					}
					int k = i+1;
					for (; k < ifname.length(); k++) {
					    c = ifname.charAt(k);
						i = k;
                        if (Character.isDigit(c)) {
                            continue;
                        }
                        if (t1 == -1) {
                            t1 = k;
                        } else if (t2 == -1) {
                            t2 = k;
                        } else if (t3 == -1) {
                            t3 = k;
                        }
                        break;
                    }
					if (t3 != -1) {

                        break;
                    }
                }
            }

			int card = -1, port = -1, subif = -1;
			if (d1 >= 0) {
				try {
					card = Integer.parseInt(ifname.substring(d1, t1 > 0 ? t1 : ifname.length()));
				} catch (Exception ex) {
				}
			}
			if (d2 >= 0) {
				try {
					port = Integer.parseInt(ifname.substring(d2, t2 > 0 ? t2 : ifname.length()));
				} catch (Exception ex) {
				}
			}
			if (d3 >= 0) {
				try {
					subif = Integer.parseInt(ifname.substring(d3, t3 > 0 ? t3 : ifname.length()));
				} catch (Exception ex) {
				}
			}
			if (type == IfType.FMSATETH) {
				return fmIfNameToIfIndexSat(card, port, subif);
			}
			// A single number, as in "Ethernet5", is used as the port on card 1.
			if (card != -1 && port == -1 && subif == -1) {
				return fmIfName2IfIndex(type, 0, card, 0);
			}
			if (card == -1 && port == -1 && subif == -1) {
				System.err.println("IfIndexUtil: fmif cannot parse ifname to ifindex:" + ifname);
				return 0;
			}
			
			// "Ethernet1/5" reaches here with subif -1 and gives 0xC1004000, which
			// fmIfIndex2IfName prints back as "Ethernet1/5".
			return fmIfName2IfIndex(type, card, port, subif);
		case FMFEX :
		case FMFI :
		case FMVLAN :
		case FMPO :
		case FMETHPORTONLY: 	
			// Port-only types take the number starting at the first digit. FMETHPORTONLY stores it
			// as the port and the others as the sub-interface, so "Vlan10" gives 0xC5000009 and
			// prints back as "Vlan10".
			int dIdx;
			for (dIdx = 0; dIdx < ifname.length() && !Character.isDigit(ifname.charAt(dIdx));
                 dIdx++) {};
            if (dIdx < ifname.length()) {
                try {
                    int portId = Integer.parseInt(ifname.substring(dIdx, ifname.length()));
                    if (type == IfType.FMETHPORTONLY) {
                        return fmIfName2IfIndex(type, 0, portId, 0);
                    } else {
		            return fmIfName2IfIndex(type, 0, 0, portId);
                }
                } catch (Exception e) {
                }
             }
             System.err.println("IfIndexUtil: fmif cannot parse ifname to ifindex:" + ifname);
             return 0;
        default :
            System.err.println("IfIndexUtil: fmif cannot parse ifname to ifindex:" + ifname);
        	return 0;
		}
	}
	
	public static int fmIfName2IfIndex(IfType type, int card, int port, int subif) {
		// Inputs are 1-based and raised to at least 1, then stored zero-based: card at bit 19,
		// port at bit 12 and sub-interface in the low bits, none of them masked. A null or
		// non-internal type prints a message and returns 0.
		if (type == null || !type.isInternal()) {
            try {
                throw new Exception("IfIndexUtil: invalid fm derived interface arguments:" + type + "," + card + "," + port + "," + type + "," + subif);
            } catch (Exception e) {
                System.err.println(e);
            }
            return 0;
		}
		int offset = type.getOffset();
		if (card < 1) {
			card = 1;
		}
		if (port < 1) {
			port = 1;
		}
		if (subif < 1) {
			subif = 1;
		}
		if (subif > 0) {
			return offset | (card - 1) << 19 | (port - 1) << 12 | (subif - 1);
		} else { 
			return offset | (card - 1) << 19 | (port - 1) << 12;			
		}
	}
	
	public static int fmIfNameToIfIndexSat(int fexId, int card, int port) {
		// Same field layout as nameToIfIndexFex under the FMSATETH top byte 0xC9, with 1-based
		// arguments.
		return IfType.FMSATETH.getOffset() + ((fexId - 1)<<16) + ((card - 1)<<12) + ((port - 1) << 6) ;
	}
	
	public static int[] fmIfIndexToNameSat(int ifindex) {
		// Returns the three fields zero-based; fmIfIndex2IfName adds 1 to each.
		int fexId = ((ifindex >> 16) & 0xff);
		int card = ((ifindex >> 12) & 0xf);
		int port = ((ifindex >> 6) & 0x3f);
		
		return new int[] {fexId, card, port};
	}
	
	public static boolean isFmIfIndex(int ifindex) {
		int type = getType(ifindex);
		return isFmIfType(type);
	}

	public static boolean isFmIfType(int iftype) {
		
		// True for any code with both top bits set, 0xC0 to 0xFF, not only the codes IfType
		// defines.
		return ((iftype & 0xC0) == FMIF_TYPE_BASE);
	}

	public static boolean isFmWwnPidIdx(int ifindex) {
		// FMFI (0xC7) ifIndexes carry WWN bytes, as fmFwwn2IfIndex and fmIfIndex2Fwwm show.
		return getType(ifindex) == IfType.FMFI.getValue();
	}

	public boolean isFmFexIfindex(int ifindex) {
		return getType(ifindex) == IfType.FMFEX.getValue();
	}
	public static boolean isFmWwnPidIfName(String ifname) {
		return ifname != null && ifname.length() > 0 && (ifname.charAt(0) == 'w'  ||  ifname.charAt(0) == 'W');
	}

	public static String fmIfType2IfName(int ifType) {
		// Unknown codes print the FMETH name, since IfType.getType falls back to it.
		IfType type = IfType.getType(ifType);	
		return type.getName();
	}
	
	public static String fmIfIndex2IfName(int ifindex) {
		// Non-fm or non-internal indexes print a message and come back as decimal text. Port-only
		// types print the sub-interface plus 1 (for FMETHPORTONLY, the port plus 1). Ethernet-like
		// types print card/port, adding /subif+1 when the sub-interface field is nonzero.
		if (!isFmIfIndex(ifindex)) {
			try {
				throw new Exception("IfIndexUtil: invalid internal derived interface index:" + ifindex + ", 0x" + Integer.toHexString(ifindex));
			} catch (Exception e) {
				System.err.println(e);
				return String.valueOf(ifindex);
			}
		}
		
		IfType type = IfType.getTypeFromIfIndex(ifindex);
        if (type == null || !type.isInternal()) {
			try {
				throw new Exception("IfIndexUtil: invalid internal derived interface index:" + ifindex + ", 0x" + Integer.toHexString(ifindex));
			} catch (Exception e) {
				System.err.println(e);
				return String.valueOf(ifindex);
			}
		}
        switch(type) {
        case FMFEX :
        case FMFI :
        case FMVLAN :
        case FMPO :
            int portId = ifIndex2Subif(ifindex);
            return type.getName() + String.valueOf(portId + 1);
        case FMETHPORTONLY:
            int port1 = ifIndex2Port(ifindex);
            if (port1 < 0) {
                port1 = 0;
            }
            return type.getName() + String.valueOf(port1 + 1);
        case FMETH :
		case FMFASTETH:
        case FMGIGETH :
		case FMTGIGETH :
			int card = ifIndex2Card(ifindex);
			if (card < 0) {
				card = 0;
			}
			int port = ifIndex2Port(ifindex);
			if (port < 0) {
				port = 0;
			}
			int subif = ifIndex2Subif(ifindex);
			if (subif < 0) {
				subif = 0;
			}
			
			if (subif > 0) {
				return  type.getName() + (card + 1) + SLASH + (port + 1) + SLASH + (subif + 1);
			} else {
				return  type.getName() + (card + 1) + SLASH + (port + 1);
			}
			
		case FMSATETH : {
			int[] ids = fmIfIndexToNameSat(ifindex);
			return type.getName() + (ids[0] + 1) + SLASH + (ids[1] + 1) + SLASH + (ids[2] + 1);
		}

		default :
			System.err.println("IfIndexUtil: fmif cannot get ifname from ifindex:" + ifindex);
			return String.valueOf(ifindex);
		}
	}

	public static int fmFwwn2IfIndex(byte[] wwn) {
		
		if (wwn != null && wwn.length == 8) {
			// Packs WWN bytes 0, 1 and 7 into bits 16-23, 8-15 and 0-7 under the FMFI top byte, so
			// bytes 0x20, 0x05 and 0x3f give 0xC720053F. fmIfIndex2Fwwm writes them back over a
			// copy of the switch WWN, so only these three bytes survive the round trip.
			return (IfType.FMFI.getOffset() | (wwn[0] & 0xff) << 16 | (wwn[1] & 0xff) << 8 | (wwn[7] & 0xff));
		} else {
			try {
				throw new Exception ("IfIndexUtil: fmif invalid arguments to convert fwwn to fm derived ifindex:" + Arrays.toString(wwn));
				} catch (Exception e) {
				System.err.println(e);
				return -1;
				}
		}
	}

	public static byte[] fmIfIndex2Fwwm(int ifindex, byte[] swwn) {
		// Needs an FMFI index and an 8-byte switch WWN; otherwise it prints a message and returns
		// null.
		if (isFmWwnPidIdx(ifindex) && swwn != null && swwn.length == 8) {
			byte[] fwwn = new byte[8];
			System.arraycopy(swwn, 0, fwwn, 0, 8);
			fwwn[0] = (byte)((ifindex >> 16) & 0xff);
			fwwn[1] = (byte)((ifindex >> 8) & 0xff);
			fwwn[7] = (byte)(ifindex & 0xff);
			return fwwn;
		} else {
			try {
				throw new Exception ("IfIndexUtil: fmif invalid arguments to convert fm derived ifindex to fwwn:" + ifindex + "," + swwn);
				} catch (Exception e) {
				System.err.println(e);
				return null;
				}
		}
	}
    
	 public static boolean isAutodromoN7K (int ifIndex) {
	        // True for NON_IPS Ethernet ports whose port field lies in the Autodromo virtual range
	        // 64-121.
	        int type = getType(ifIndex);
	        if (type == NON_IPS_ETH_TYPE) {
	            int vport = ((ifIndex >> 12) & 0x7f);
	            if ((vport >= AUTO_40_BKOUT_SHIFT) &&  (vport <= AUTO_100_FP_END)) {
	                return true;
	            }
	        }
	        return false;
	    }
	 
	 
	 public static int ifIndex2PortForAutodromoN7K (int ifIndex) {
	        // Returns the zero-based CLI front-panel port, so virtual port 70 gives 1. Other
	        // Ethernet ports return the raw field, and other types return -1.
	        int type = getType(ifIndex);
	        if (type == NON_IPS_ETH_TYPE) {
	            int vport = ((ifIndex >> 12) & 0x7f);
	            if ((vport >= AUTO_40_BKOUT_SHIFT) &&  (vport <= AUTO_100_FP_END)) {
	                int cliport[] = getCliPort4VirtualPort(vport);
	                return (cliport[0]-1);
	            } else {
	                return vport;
	            }
	        } else {
	        	return -1;
	        }
	    }
	 
	 public static int ifIndex2PortForN5K(int ifIndex, int[] cardTypes) {
		 // cardTypes is indexed with the zero-based card, the same element nameToIfIndexForN5K
		 // reads with card-1 from a 1-based card. The result is a zero-based front-panel port:
		 // virtual port 70 with offset 0 gives 1, and 114 gives 2. Fields outside 64-123 and
		 // non-Ethernet types use ifIndex2Port.
		 int card = ifIndex2Card(ifIndex);
		 boolean isBreakoutCard =  FRUConstants.isBreakoutCapable(cardTypes[card]);
		 int breakOutOffset = 0;
		 if (isBreakoutCard) {
	     	breakOutOffset = FRUConstants.getBreakoutOffset(cardTypes[card]);
	     }
		 
		 int type = getType(ifIndex);
		 if (type == NON_IPS_ETH_TYPE) {
			 int vport = ifIndex >> 12 & 0x7F;
			 if ((vport < AUTO_40_BKOUT_SHIFT) || (vport > AUTO_40_FP_END_N5K)) {
				 return vport;
			 }
	            
			 if ((vport >= AUTO_40_BKOUT_SHIFT) &&  (vport <= AUTO_40_BKOUT_END_N5K)) {
				 int cliport[] = getCliPort4VirtualPortN5K(vport, breakOutOffset);
				 return (cliport[0] - 1);
			 }
	            
			 if (vport >= AUTO_40_FP_SHIFT_N5K && vport <= AUTO_40_FP_END_N5K) {
				 return (vport - AUTO_40_FP_SHIFT_N5K + breakOutOffset);
			 }
		 } 
		 
		return ifIndex2Port(ifIndex);
	 }

	public static void main(String[] args) throws Exception  {
        // Prints in hex the port WWN that the non-N5K ifIndex2wwn path gives for a fixed ifIndex
        // and switch WWN.
        String swWWNstr = "20:00:00:26:98:0d:60:80";
        byte[] swWwn = SnmpString.fromHexString(swWWNstr, true);
       	int ifIndex = 507920412;
        byte[] portWwn = ifIndex2wwn(ifIndex, swWwn, false);
        String pWwn = SnmpString.toHexString(portWwn);
        System.out.println(pWwn);
	}
}

/*
 * Holds the numeric codes this library uses for switch chassis models and plug-in modules, plus
 * lookups that turn those codes into display names, slot counts, port counts, interface type
 * codes, family membership and version-gated feature checks. getModuleType builds a module code
 * from an SNMP vendor-type OID, and the name, port and interface lookups switch on that code. The
 * per-family model arrays are static. The combined lists are built on first request and then kept
 * in static fields for every later caller. The offset getters at the end pick between an older and
 * a newer set of index bases by a boolean version flag.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.sm.common.type.PlatformType;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class carries no instance state and is used only through its
 * fields and methods.
 */
public class FRUConstants {
    /**
     * Slot ceiling for the largest chassis: getNumSlots returns it for DS_C9513 and N7K_C7010, and
     * getNumFrontSlots subtracts from it, giving 13 and 10 for those models.
     */
    public static final int MAX_CARD_PER_CHASSIS = 15;
    /**
     * 48 is also the largest count that getNumPorts returns for any module code.
     */
    public static final int MAX_PORT_PER_CARD = 48;
    /**
     * Satellite switch ids run from 100 to 199 inclusive. Multiplied by SAT_SWITCH_ID_MULTIPLIER
     * in getSatelliteSwitchComponentOffset, they give 100,000,000 to 199,000,000, well inside int
     * range.
     */
    public static final int MIN_SAT_SWITCH_ID = 100;
    public static final int MAX_SAT_SWITCH_ID = 199;

    /**
     * Chassis model codes, not in numeric order; each must stay unique, because getMDSModelName,
     * getNumSlots and getNumFrontSlots switch on them and Java rejects duplicate case labels. A
     * new model also has to go into the matching family array below, into getAllMDSModelTypes and
     * into those switches, or the family checks and name lookup will miss it.
     */
    public static final int DS_C9506 = 375;
    public static final int DS_C9509 = 376;
    public static final int DS_C9513 = 377;
    public static final int DS_C9216 = 380;
    public static final int DS_C9140K9 = 411;
    public static final int DS_C9120K9 = 414;
    public static final int DS_C9216AK9 = 442;
    public static final int DS_C9216iK9 = 472;
    public static final int SN5428 = 475;
    public static final int DS_C902020K9 = 514;
    public static final int SN5428_2 = 529;
    public static final int DS_C9124 = 587;
    public static final int IBM_BLADE_SERVER = 601;
    public static final int HP_BLADE_SERVER = 606;
    public static final int N7K_C7010 = 612;
    public static final int N7K_C7009 = 932;
    public static final int NEC_BLADE_SERVER = 773;
    public static final int DS_C9134 = 616;
    public static final int DS_C9222I = 651;
    public static final int N5K_C5020P_BF = 719;
    public static final int N7K_C7018 = 777;
    public static final int N5K_C5010P_BF = 798;
    public static final int N2K_C2148T = 820;
    public static final int DS_C9148_K9 = 841;
    public static final int HP_BLADE_SERVER_CASSINO = 843;
    public static final int N10_S6100 = 847;
    public static final int N10_S6200 = 899;

    public static final int N5K_C5010P_BFXL = 934;
    public static final int N5K_C5020P_BFXL = 935;
    public static final int N5K_C5020T_BF = 936;

    public static final int N2K_C2232PP = 913;
    public static final int N2K_C2248TP = 914;
    public static final int N2K_C2232TT = 1003;
    public static final int N2K_C2232TP = 1004;
    public static final int N2K_C2248TT = 1005;
    public static final int N2K_C2224TP = 1006;

    public static final int N5K_C5548P = 1008;
    public static final int N5K_C5596UP = 1038;
    public static final int N2K_C2248TP_E_1GE = 1046;
    public static final int N2K_B22HPP = 1058;
    public static final int N2K_C2248GV_P = 1059;
    public static final int N3K_C3064PQ = 1060;
    public static final int N2K_C2232TM_10GE = 1061;

    public static final int UCS_FI_6248UP = 1062;
    public static final int UCS_FI_6296UP = 1063;
    public static final int N5K_C5548UP = 1084;

    /**
     * Index bases and end points for the older numbering. Most have a counterpart with the
     * _GREATER_THAN_EQUAL_3_0 suffix, and the getters at the end of the class choose between each
     * pair by a boolean flag; for example getFanOffset(false) gives 40 and getFanOffset(true)
     * gives 534.
     */
    public static final int POWERSUPPLY_OFFSET = 38;
    public static final int POWERSUPPLY_STOPOFFSET = 39;
    public static final int FAN_OFFSET = 40;
    public static final int FAN_STOPOFFSET = 41;

    /**
     * CARD_OFFSET has no newer counterpart, so getCardOffset returns 21 under both layouts, while
     * the card end point moves from 30 to 85 when the 3.0 flag is set.
     */
    public static final int CHASSIS_OFFSET = 1;
    public static final int CARD_OFFSET = 21;
    public static final int CAT_CARD_OFFSET = 999;
    public static final int CARD_STOP_OFFSET = 30;

    public static final int SLOTINDEX_9200 = 22;
    public static final int SLOTINDEX_N5K = 22;

    public static final int STOPOFFSET = 37;
    public static final int PROCESSOR_PER_CARD = 16;
    public static final int XB1 = 35;
    public static final int XB2 = 36;

    public static final int PORT_OFFSET = 4949;

    /**
     * Older processor bases: getProcessorOffset returns 41 and getProcessorOffset_9100 returns 42
     * when the 3.0 flag is false.
     */
    public static final int PROCESSOR_OFFSET = 41;
    public static final int PROCESSOR_OFFSET_CASA = 42;

    /**
     * getSensorOffset(false) returns SENSOR_OFFSET, which together with SENSOR_STOP_OFFSET gives
     * the older sensor range 1448 to 1592.
     */
    public static final int SENSOR_OFFSET_9500 = 1448;
    public static final int SENSOR_OFFSET_9200 = 1448;
    public static final int SENSOR_OFFSET = 1448;
    public static final int SENSOR_STOP_OFFSET = 1592;

    /**
     * Newer bases, selected when the 3.0 flag is true; for example power supplies run from 470 to
     * 533 and fans from 534 to 598.
     */
    public static final int CARD_STOP_ORRSET_GREATER_THAN_EQUAL_3_0 = 85;
    public static final int CHASSIS_OFFSET_GREATER_THAN_EQUAL_3_0 = 149;
    public static final int POWERSUPPLY_GREATER_THAN_EQUAL_3_0 = 470;
    public static final int POWERSUPPLY_STOPOFFSET_GREATER_THAN_EQUAL_3_0 = 533;
    public static final int FAN_OFFSET_GREATER_THAN_EQUAL_3_0 = 534;
    public static final int FAN_STOPOFFSET_GREATER_THAN_EQUAL_3_0 = 598;

    /**
     * Processor values for the 3.0 layout: 64 per card instead of 16, base 598 from
     * getProcessorOffset(true) and base 536 from getProcessorOffset_9100(true).
     */
    public static final int PROCESSOR_PER_CARD_GREATER_THAN_EQUAL_3_0 = 64;
    public static final int PROCESSOR_OFFSET_GREATER_THAN_EQUAL_3_0 = 598;
    public static final int PROCESSOR_OFFSET_CASA_GREATER_THAN_EQUAL_3_0 = 536;

    /**
     * getSensorOffset(true) and getSensorStopOffset(true) return these two, a span of 4,096 (25557
     * minus 21461).
     */
    public static final int SENSOR_OFFSET_GREATER_THAN_EQUAL_3_0 = 21461;
    public static final int SENSOR_OFFSET_STOP_GREATER_THAN_EQUAL_3_0 = 25557;
    public static final int PORT_SFP_SENSOR_OFFSET = 25813;

    public static final int CLOCK_OFFSET = 25750;
    public static final int CLOCK_STOPOFFSET = 25751;

    /**
     * Cable range for the older layout. getCableOffset(true) switches to the 300001-based pair
     * below, which keeps the same span of 56 (50057 minus 50001).
     */
    public static final int CABLE_OFFSET = 50001;
    public static final int CABLE_STOP_OFFSET = 50057;

    public static final int CABLE_OFFSET_GREATER_THAN_EQUAL_5_0 = 300001;
    public static final int CABLE_STOP_OFFSET_GREATER_THAN_EQUAL_5_0 = 300057;

    /**
     * Encoded satellite offsets take two forms. A value above SAT_SWITCH_ID_MULTIPLIER holds the
     * switch id in its millions. A value above SAT_CHASSIS_OFFSET but not above the multiplier
     * holds the id as its excess over 998000. getSatelliteSwitchId and getComponentOffset decode
     * both forms.
     */
    public static final int SAT_CHASSIS_OFFSET = 998000;
    public static final int SAT_STOP_CHASSIS_OFFSET = 1000000;
    public static final int SAT_SWITCH_ID_MULTIPLIER = 1000000;

    /**
     * Six-arc prefixes that getModuleType tests against a vendor-type OID, after it drops the
     * leading six arcs of any OID longer than twelve arcs. The prefixes differ only in their last
     * arc, so at most one can match.
     */
    public static final int[] MODULE_MDS_TYPE = new int[] { 9, 12, 3, 1, 9, 53 }; // 1.3.6.1.4.1.9.12.3.1.9.53
    public static final int[] MODULE_N5K_TYPE = new int[] { 9, 12, 3, 1, 9, 72 }; // 1.3.6.1.4.1.9.12.3.1.9.72
    public static final int[] MODULE_N2K_TYPE = new int[] { 9, 12, 3, 1, 9, 78 }; // 1.3.6.1.4.1.9.12.3.1.9.78
    public static final int[] MODULE_N10_TYPE = new int[] { 9, 12, 3, 1, 9, 80 }; // 1.3.6.1.4.1.9.12.3.1.9.80
    public static final int[] MODULE_N7K_TYPE = new int[] { 9, 12, 3, 1, 9, 66 }; // 1.3.6.1.4.1.9.12.3.1.9.66

    /**
     * Returned by getModuleType for a null, empty or unmatched OID. getCardTypeName maps it to
     * "Unknown Module" and getNumPorts maps it to 0.
     */
    public static final int UNKNOWN_MODULE = 0xFF;

    /**
     * Module codes under the MDS prefix are the OID's last arc taken unchanged. They stay far
     * below N5K_MODULES_MODIFIER and cannot collide with the based families further down. Some of
     * them share a display name in getCardTypeName, such as DS_X9530_SF1_K9 and DS_X9530_SF1_K9_R.
     */
    public static final int DS_X9530_SF1_K9 = 0x01;
    public static final int DS_X9530_SF1_K9_R = 0x02;
    public static final int DS_X9016 = 0x03;
    public static final int DS_X9032 = 0x04;
    public static final int DS_X9032_SMV = 0x05;
    public static final int DS_X9308_SMIP = 0x06;
    public static final int DS_X9560_SMC = 0x07;
    public static final int DS_X9216_K9_SUP = 0x0d;
    public static final int DS_X9140_K9_SUP = 0x12;
    public static final int DS_X9120_K9_SUP = 0x13;
    public static final int DS_X9032_SMA = 0x14;
    public static final int DS_X9216_MGT = 0x15;
    public static final int DS_X9302_14K9 = 0x16;
    public static final int DS_X9202 = 0x17;

    public static final int DS_X9304_SMIP = 0x18;
    public static final int DS_X9016_SMIP_SUP = 0x1b;
    public static final int DS_X9530_SF2_K9 = 0x1c;
    public static final int DS_X9112 = 0x1d;
    public static final int DS_X9124 = 0x1e;
    public static final int DS_X9148 = 0x1f;
    public static final int DS_X9704 = 0x20;
    public static final int DS_13SLT_FAB1 = 0x21;
    public static final int DS_C9513Cl = 0x22;
    public static final int DS_X9124S2K9 = 0x23;
    public static final int DS_IBM_FC_K9 = 0x24;
    public static final int DS_HP_FC_K9 = 0x25;
    public static final int DS_NEC_FC_K9 = 0x2f;

    public static final int DS_X9304_18K9 = 0x27;

    public static final int DS_C9134_K9 = 0x28;
    public static final int DS_X9222I_K9 = 0x29;

    public static final int DS_X9248_48 = 0x2a;
    public static final int DS_X9248_96K9 = 0x2b;
    public static final int DS_X9316_SSM = 0x2c;
    public static final int DS_13SLT_FAB2 = 0x2d;
    public static final int DS_X9224_96K9 = 0x2e;

    public static final int DS_HP_8GFC_KP = 0x31;

    public static final int DS_X9148_K9 = 0x33;
    public static final int DS_X9530_SF2A_K9 = 0x38;

    public static final int DS_X9716_K9 = 0x34;
    public static final int DS_X9248_256K9 = 0x35;
    public static final int DS_X9232_256K9 = 0x36;
    public static final int DS_13SLT_FAB3 = 0x37;
    public static final int DS_X9708_HPK9 = 0x39;
    public static final int DS_X9708_K9 = 0x3a;

    // Nexus 5000 module types
    public static final int N5K_MODULES_MODIFIER = 10000000;
    /**
     * getModuleType adds the modifier to the OID's last arc, so arc 17 under the N5K prefix gives
     * 10,000,017, which is N5K_C5596UP_FixedModule. Arcs with no constant here still come out as
     * modifier plus arc and reach the default branches of the switches.
     */
    public static final int N5K_M1008 = N5K_MODULES_MODIFIER + 1;
    public static final int N5K_M1404 = N5K_MODULES_MODIFIER + 2;
    public static final int N5K_M1600 = N5K_MODULES_MODIFIER + 4;
    public static final int N5K_C5020_FixedModule = N5K_MODULES_MODIFIER + 5;
    public static final int N5K_C5010_FixedModule = N5K_MODULES_MODIFIER + 6;
    public static final int N5K_M1060 = N5K_MODULES_MODIFIER + 9;
    public static final int N5K_C5548_FixedModule = N5K_MODULES_MODIFIER + 10;
    public static final int N55_M16P = N5K_MODULES_MODIFIER + 11;
    public static final int N55_M8P8FP = N5K_MODULES_MODIFIER + 12;
    public static final int N55_M16UP = N5K_MODULES_MODIFIER + 13;
    public static final int N55_DL2 = N5K_MODULES_MODIFIER + 14;
    public static final int N55_D160L3 = N5K_MODULES_MODIFIER + 15;
    public static final int N55_M160L3 = N5K_MODULES_MODIFIER + 16;
    public static final int N5K_C5596UP_FixedModule = N5K_MODULES_MODIFIER + 17;
    public static final int N55_M16FP = N5K_MODULES_MODIFIER + 18;
    public static final int N5K_C5548UP_FixedModule = N5K_MODULES_MODIFIER + 19;
    public static final int N55_M160L3_V2 = N5K_MODULES_MODIFIER + 20;
    public static final int N55_D160L3_V2 = N5K_MODULES_MODIFIER + 21;

    // Nexus 2000 module types
    public static final int N2K_MODULES_MODIFIER = 20000000;
    /**
     * N2K codes use base 20,000,000; for example arc 9 under the N2K prefix becomes 20,000,009,
     * N2K_B22HPP_FixedModule. The family bases are ten million apart, so families stay distinct as
     * long as last arcs stay below 10,000,000.
     */
    public static final int N2K_C2148T_FixedModule = N2K_MODULES_MODIFIER + 1;
    public static final int N2K_C2232PP_FixedModule = N2K_MODULES_MODIFIER + 2;
    public static final int N2K_C2248TP_FixedModule = N2K_MODULES_MODIFIER + 3;
    public static final int N2K_C2224TP_FixedModule = N2K_MODULES_MODIFIER + 4;
    public static final int N2K_C2232TT_FixedModule = N2K_MODULES_MODIFIER + 5;
    public static final int N2K_C2232TP_FixedModule = N2K_MODULES_MODIFIER + 6;
    public static final int N2K_C2248TP_E_1GE_FixedModule = N2K_MODULES_MODIFIER + 8;
    public static final int N2K_B22HPP_FixedModule = N2K_MODULES_MODIFIER + 9;
    public static final int N2K_M2800P = N2K_MODULES_MODIFIER + 10;
    public static final int N2K_C2232TM_10GE_FixedModule = N2K_MODULES_MODIFIER + 11;

    // Nexus 10000 module types
    public static final int N10_MODULES_MODIFIER = 30000000;
    /**
     * The UCS module codes share this base with the N10 codes, so getModuleType only produces them
     * from OIDs under MODULE_N10_TYPE; for example arc 8 gives 30,000,008,
     * UCS_FI_6248UPFixedModule.
     */
    public static final int N10_S6100FixedModule = N10_MODULES_MODIFIER + 1;
    public static final int N10_E0080 = N10_MODULES_MODIFIER + 2;
    public static final int N10_E0440 = N10_MODULES_MODIFIER + 3;
    public static final int N10_E0600 = N10_MODULES_MODIFIER + 4;
    public static final int N10_S6200FixedModule = N10_MODULES_MODIFIER + 5;
    public static final int N10_E0060 = N10_MODULES_MODIFIER + 6;
    public static final int UCS_F1_E16UP = N10_MODULES_MODIFIER + 7;
    public static final int UCS_FI_6248UPFixedModule = N10_MODULES_MODIFIER + 8;
    public static final int UCS_FI_6296UPFixedModule = N10_MODULES_MODIFIER + 9;
    public static final int UCS_F1_DL2 = N10_MODULES_MODIFIER + 10;

    // Nexus 7000 module types
    public static final int N7K_MODULES_MODIFIER = 40000000;

    /**
     * N7K codes use base 40,000,000, and the offsets are not in numeric order: N7K_SUP2 is base
     * plus 20 while N7K_SUP is base plus 1.
     */
    public static final int N7K_SUP = N7K_MODULES_MODIFIER + 1;
    public static final int N7K_SUP2 = N7K_MODULES_MODIFIER + 20;

    public static final int N7K_M148GT_04 = N7K_MODULES_MODIFIER + 2;
    public static final int N7K_M148GT_11L = N7K_MODULES_MODIFIER + 23;
    public static final int N7K_M132XP_08 = N7K_MODULES_MODIFIER + 3;
    public static final int N7K_M132XP_12L = N7K_MODULES_MODIFIER + 13;
    public static final int N7K_F132XP_15 = N7K_MODULES_MODIFIER + 7;

    /**
     * All five of these are listed in both xBarCardTypes and n7kCardTypes, so isXBar and
     * isNexusOrUCSCard both return true for them, and getNumPorts gives 0.
     */
    public static final int N7K_C7010_FAB_1 = N7K_MODULES_MODIFIER + 4;
    public static final int N7K_C7010_FAB_2 = N7K_MODULES_MODIFIER + 16;
    public static final int N7K_C7018_FAB_1 = N7K_MODULES_MODIFIER + 6;
    public static final int N7K_C7018_FAB_2 = N7K_MODULES_MODIFIER + 17;

    public static final int N7K_C7009_FAB_2 = N7K_MODULES_MODIFIER + 14;

    /**
     * 0xFE is 254, one below UNKNOWN_MODULE and inside the raw MDS range, so an MDS-prefixed OID
     * ending in 254 decodes to it. It is named "DS-X9020" and has 20 ports.
     */
    public static final int DS_X9020 = 0xFE;

    public static final int MODULE_OPERTYPE_OK = 2;
    public static final int POWER_DENIED = 4;

    /**
     * The getAll...Types getters hand out these family arrays as they are, so callers must not
     * write into them. The combined lists are copied from these arrays on first use and do not
     * pick up changes made after that.
     */
    private static int[] N7KModelTypes = new int[] { N7K_C7010, N7K_C7018, N7K_C7009 };

    /**
     * 17 MDS chassis in all: ten here, four 9200 codes and three 9500 codes, joined in that order
     * by getAllRealMDSModelTypes.
     */
    private static int[] MDS9100Types = new int[] { DS_C9140K9, DS_C9120K9, DS_C902020K9, DS_C9124, DS_C9134,
            DS_C9148_K9, IBM_BLADE_SERVER, HP_BLADE_SERVER, NEC_BLADE_SERVER, HP_BLADE_SERVER_CASSINO };

    private static int[] MDS9200Types = { DS_C9216, DS_C9216AK9, DS_C9216iK9, DS_C9222I };

    private static int[] MDS9500Types = { DS_C9506, DS_C9509, DS_C9513 };

    /**
     * The SN5428 codes are in neither getAllModelTypes nor any is... family check.
     * getAllMDSModelTypes and getMDSModelName include them, and getNumSlots gives them its default
     * of one.
     */
    private static int[] StorageNetworkModelTypes = { SN5428, SN5428_2 };

    /**
     * Eight N5K chassis. isN5K checks these together with the four UCS codes, so a UCS chassis
     * also counts as N5K.
     */
    private static int[] N5KModelTypes = new int[] { N5K_C5020P_BF, N5K_C5010P_BF, N5K_C5020P_BFXL, N5K_C5010P_BFXL,
            N5K_C5020T_BF, N5K_C5548P, N5K_C5548UP, N5K_C5596UP };

    private static int[] UCSModelTypes = new int[] { N10_S6100, N10_S6200, UCS_FI_6248UP, UCS_FI_6296UP };

    private static int[] N3KModelTypes = new int[] { N3K_C3064PQ };

    private static int[] N2KModelTypes = new int[] { N2K_C2148T, N2K_C2232PP, N2K_C2248TP, N2K_C2232TT, N2K_C2232TP,
            N2K_C2248TT, N2K_C2224TP, N2K_C2248TP_E_1GE, N2K_B22HPP, N2K_C2248GV_P, N2K_C2232TM_10GE };

    /**
     * Lazily built caches, null until their getter first runs. After that the same array instance
     * is returned on every call, so a caller that writes into it changes it for every other
     * caller.
     */
    private static int[] allModelTypes = null;
    private static int[] realMDSModelTypes = null;
    private static int[] realMDSandN7kModelTypes = null;
    private static int[] N5KandUCSModelTypes = null;
    private static int[] N5KandUCSandN7KModelTypes = null;

    /**
     * Minimum versions, parsed once when the class loads. The FCoE and VDC checks compare a parsed
     * version against these with compareTo and treat a result of zero or more as capable. MDS, N7K
     * and VDC share one version string; the N5K threshold is separate.
     */
    public static final SwitchVersion MIN_VERSION_MDS_FCOE = new SwitchVersion("5.2(0)");
    public static final SwitchVersion MIN_VERSION_N7K_FCOE = new SwitchVersion("5.2(0)");
    public static final SwitchVersion MIN_VERSION_N5K_FCOE = new SwitchVersion("4.0(1a)");
    public static final SwitchVersion MIN_VERSION_VDC = new SwitchVersion("5.2(0)");

    /**
     * A null or empty version, and any platform that PlatformType.isTypeOf classifies as CAT, give
     * false before parsing, so no error is printed for them.
     */
    public static boolean isFCoECapableVersion(PlatformType platform, String versionStr) {
        if (versionStr == null || versionStr.length() < 1 || PlatformType.isTypeOf(platform, PlatformType.CAT)) {
            return false;
        }

        SwitchVersion swVersion;
        try {
            // Any Throwable from parsing, not only a format error, is reported on standard error
            // and turned into false, so a bad version string never escapes this check.
            swVersion = new SwitchVersion(versionStr);
        } catch (Throwable ex) {
            System.err.println("Cannot check FCoE Capable for " + versionStr + ", caused by exception:" + ex);
            return false;
        }

        // UNKNOWN, and any platform not named below, falls through to false. N4K and UCS6K use the
        // N5K threshold, so a UCS6K switch is judged against 4.0(1a) rather than 5.2(0).
        if (platform != PlatformType.UNKNOWN) {
            if (platform == PlatformType.N7K) {
                return (swVersion.compareTo(MIN_VERSION_N7K_FCOE) >= 0);
            } else if (platform == PlatformType.MDS) {
                return (swVersion.compareTo(MIN_VERSION_MDS_FCOE) >= 0);
            } else if (platform == PlatformType.N5K || platform == PlatformType.N4K
                    || platform == PlatformType.UCS6K) {
                return (swVersion.compareTo(MIN_VERSION_N5K_FCOE) >= 0);
            }
        }

        return false;

    }

    /**
     * A model code of -1 or a null version gives false. Unlike the platform overload, an empty
     * string is not checked first: it reaches the SwitchVersion constructor, and if that throws,
     * the catch returns false.
     */
    public static boolean isFCoECapableVersion(int modelType, String versionStr) {
        if (modelType == -1 || versionStr == null) {
            return false;
        }

        // Only the 17 MDS codes, the N5K and UCS codes and the N7K codes pass this test; N2K and
        // N3K models give false before any parsing. The isN5K call may build its cached list on
        // the first call.
        if (!isMdsFamilyType(modelType) && !isN5K(modelType) && !isN7K(modelType)) {
            return false;
        }

        SwitchVersion swVersion;
        try {
            swVersion = new SwitchVersion(versionStr);
        } catch (Throwable ex) {
            System.err.println("Cannot check FCoE Capable for " + versionStr + ", caused by exception:" + ex);
            return false;
        }
        // The three family lists share no code, so the order of these tests does not change the
        // result. A UCS model lands in the isN5K branch and uses the N5K threshold.
        if (isN7K(modelType)) {
            return (swVersion.compareTo(MIN_VERSION_N7K_FCOE) >= 0);
        } else if (isN5K(modelType)) {
            return (swVersion.compareTo(MIN_VERSION_N5K_FCOE) >= 0);
        } else if (isMdsFamilyType(modelType)) {
            return (swVersion.compareTo(MIN_VERSION_MDS_FCOE) >= 0);
        } else
            return false;

    }

    /**
     * Only N7K can pass. The version is parsed only inside that branch, so a malformed string for
     * any other platform returns false without printing anything.
     */
    public static boolean isVdcCapableVersion(PlatformType platform, String versionStr) {
        if (versionStr == null || versionStr.length() < 1) {
            return false;
        }

        SwitchVersion swVersion = null;

        if (platform == PlatformType.N7K) {
            try {
                swVersion = new SwitchVersion(versionStr);
            } catch (Throwable ex) {
                System.err.println("Cannot check VDC Capable for " + versionStr + ", caused by exception:" + ex);
                return false;
            }
            return (swVersion.compareTo(MIN_VERSION_VDC) >= 0);
        }

        return false;

    }

    /**
     * Model-code counterpart of the platform check, limited to isN7K codes. It compares with
     * MIN_VERSION_N7K_FCOE, which holds the same string as MIN_VERSION_VDC, so both overloads
     * currently apply the same threshold.
     */
    public static boolean isVdcCapableVersion(int modelType, String versionStr) {
        if (modelType == -1 || versionStr == null) {
            return false;
        }

        SwitchVersion swVersion = null;

        if (isN7K(modelType)) {
            try {
                swVersion = new SwitchVersion(versionStr);
            } catch (Throwable ex) {
                System.err.println("Cannot check VDC Capable for " + versionStr + ", caused by exception:" + ex);
                return false;
            }
            return (swVersion.compareTo(MIN_VERSION_N7K_FCOE) >= 0);
        }

        return false;

    }

    /**
     * The caller's array is never modified: when trimming, a new shorter array is made and only
     * the local reference is replaced.
     */
    public static int getModuleType(int[] vendorType) {
        int[] temp = vendorType;

        // drop the first six elements of long OIDs
        if (temp != null && temp.length > 12) {
            // A 13-arc OID whose arcs 7 to 12 equal MODULE_MDS_TYPE is cut to 7 arcs, the prefix
            // plus the module arc. Arrays of twelve arcs or fewer are matched as given.
            vendorType = new int[temp.length - 6];
            System.arraycopy(temp, 6, vendorType, 0, vendorType.length);
        }

        if (vendorType == null || vendorType.length == 0) {
            return UNKNOWN_MODULE;
        } else if (SnmpOID.startsWith(vendorType, MODULE_MDS_TYPE)) {
            // MDS codes are the last arc unchanged: 9.12.3.1.9.53.31 gives 31, DS_X9148. An array
            // equal to the prefix alone yields the prefix's own last arc, 53.
            int moduletype = vendorType[vendorType.length - 1];
            return moduletype;
        } else if (SnmpOID.startsWith(vendorType, MODULE_N5K_TYPE)) {
            // The other families add their modifier, so 9.12.3.1.9.72.5 gives 10,000,005,
            // N5K_C5020_FixedModule. The prefixes are tried in this order, but since they differ
            // in their sixth arc, at most one matches.
            return N5K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
        } else if (SnmpOID.startsWith(vendorType, MODULE_N2K_TYPE)) {
            return N2K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
        } else if (SnmpOID.startsWith(vendorType, MODULE_N10_TYPE)) {
            return N10_MODULES_MODIFIER + vendorType[vendorType.length - 1];
        } else if (SnmpOID.startsWith(vendorType, MODULE_N7K_TYPE)) {
            return N7K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
        }
        // An OID under none of the five prefixes yields 255, the same value returned for null or
        // empty input.
        return UNKNOWN_MODULE;
    }

    /**
     * Returns a new 46-entry array on every call, so callers may modify it. It holds the 44 codes
     * of getAllModelTypes plus SN5428 and SN5428_2 in a different order, and every entry has a
     * name in getMDSModelName.
     */
    public static int[] getAllMDSModelTypes() {

        return new int[] { DS_C9506, DS_C9509, DS_C9513, DS_C9216, DS_C9216AK9, DS_C9216iK9, DS_C9140K9, DS_C9120K9,
                DS_C902020K9, SN5428, SN5428_2, DS_C9124, IBM_BLADE_SERVER, HP_BLADE_SERVER, DS_C9134, DS_C9222I,
                NEC_BLADE_SERVER, N5K_C5020P_BF, N5K_C5010P_BF, N5K_C5020P_BFXL, N5K_C5010P_BFXL, N5K_C5020T_BF,
                N5K_C5548P, N5K_C5548UP, N5K_C5596UP, N3K_C3064PQ, N2K_C2148T, N2K_C2232PP, N2K_C2248TP, N2K_C2232TT,
                N2K_C2232TP, N2K_C2248TT, N2K_C2224TP, N2K_C2248TP_E_1GE, N2K_B22HPP, N2K_C2248GV_P, N2K_C2232TM_10GE,
                N10_S6100, N10_S6200, UCS_FI_6248UP, UCS_FI_6296UP, DS_C9148_K9, HP_BLADE_SERVER_CASSINO,
                N7K_C7010, N7K_C7018, N7K_C7009 };

    }

    public static int[] getAllRealMDSModelTypes() {
        // On the first call, concatenates the 9100, 9200 and 9500 codes into 17 entries at indexes
        // 0 to 9, 10 to 13 and 14 to 16.
        if (realMDSModelTypes == null) {
            realMDSModelTypes = new int[MDS9100Types.length + MDS9200Types.length + MDS9500Types.length];
            System.arraycopy(MDS9100Types, 0, realMDSModelTypes, 0, MDS9100Types.length);
            System.arraycopy(MDS9200Types, 0, realMDSModelTypes, MDS9100Types.length, MDS9200Types.length);
            System.arraycopy(MDS9500Types, 0, realMDSModelTypes, MDS9100Types.length + MDS9200Types.length,
                    MDS9500Types.length);

        }
        return realMDSModelTypes;

    }

    public static int[] getAllMDSandN7KModelTypes() {
        // Reuses the cached MDS list and appends the three N7K codes, giving 20 entries.
        if (realMDSandN7kModelTypes == null) {
            int[] realMDS = getAllRealMDSModelTypes();
            int[] N7kTypes = getAllN7KTypes();
            realMDSandN7kModelTypes = new int[realMDS.length + N7kTypes.length];
            System.arraycopy(realMDS, 0, realMDSandN7kModelTypes, 0, realMDS.length);
            System.arraycopy(N7kTypes, 0, realMDSandN7kModelTypes, realMDS.length, N7kTypes.length);
        }
        return realMDSandN7kModelTypes;

    }

    public static int[] getAllN5KandUCSTypes() {
        // Eight N5K codes followed by four UCS codes, 12 in all; this is the list isN5K scans.
        if (N5KandUCSModelTypes == null) {
            int[] allN5KTypesExceptUCS = getAllN5KTypes();
            int[] allUCSTypes = getAllUCSTypes();
            N5KandUCSModelTypes = new int[allN5KTypesExceptUCS.length + allUCSTypes.length];
            System.arraycopy(allN5KTypesExceptUCS, 0, N5KandUCSModelTypes, 0, allN5KTypesExceptUCS.length);
            System.arraycopy(allUCSTypes, 0, N5KandUCSModelTypes, allN5KTypesExceptUCS.length, allUCSTypes.length);
        }
        return N5KandUCSModelTypes;
    }

    public static int[] getAllN5KandUCSandN7KTypes() {
        // Builds on the cached N5K-and-UCS list, filling that cache first if needed, then appends
        // the three N7K codes for 15 entries.
        if (N5KandUCSandN7KModelTypes == null) {
            int[] allN5KandUCSTypes = getAllN5KandUCSTypes();
            int[] N7kTypes = getAllN7KTypes();
            N5KandUCSandN7KModelTypes = new int[allN5KandUCSTypes.length + N7kTypes.length];
            System.arraycopy(allN5KandUCSTypes, 0, N5KandUCSandN7KModelTypes, 0, allN5KandUCSTypes.length);
            System.arraycopy(N7kTypes, 0, N5KandUCSandN7KModelTypes, allN5KandUCSTypes.length, N7kTypes.length);
        }
        return N5KandUCSandN7KModelTypes;
    }

    public static int[] getAllModelTypes() {

        // On the first call, copies 17 MDS, 3 N7K, 12 N5K and UCS, 1 N3K and 11 N2K codes into 44
        // slots, with blocks starting at 0, 17, 20, 32 and 33. The N3K block is placed before N2K;
        // the length sum lists them the other way round, which does not change the total.
        if (allModelTypes == null) {
            int[] realMDS = getAllRealMDSModelTypes();
            int[] N7kTypes = getAllN7KTypes();
            int[] N5k_UCSTypes = getAllN5KandUCSTypes();
            int[] N2kTypes = getAllN2KTypes();
            int[] N3kTypes = getAllN3KTypes();
            allModelTypes = new int[realMDS.length + N7kTypes.length + N5k_UCSTypes.length + N3kTypes.length
                    + N2kTypes.length];
            System.arraycopy(realMDS, 0, allModelTypes, 0, realMDS.length);
            System.arraycopy(N7kTypes, 0, allModelTypes, realMDS.length, N7kTypes.length);
            System.arraycopy(N5k_UCSTypes, 0, allModelTypes, realMDS.length + N7kTypes.length, N5k_UCSTypes.length);
            System.arraycopy(N3kTypes, 0, allModelTypes,
                    realMDS.length + N7kTypes.length + N5k_UCSTypes.length,
                    N3kTypes.length);
            System.arraycopy(N2kTypes, 0, allModelTypes,
                    realMDS.length + N7kTypes.length + N5k_UCSTypes.length + N3kTypes.length,
                    N2kTypes.length);
        }

        return allModelTypes;
    }

    /**
     * The family getters return the shared arrays themselves, not copies, so callers must treat
     * the results as read-only.
     */
    public static int[] getAllN5KTypes() {
        return N5KModelTypes;
    }

    public static int[] getAllUCSTypes() {
        return UCSModelTypes;
    }

    public static int[] getAll9500Types() {
        return MDS9500Types;
    }

    public static int[] getAll9200Types() {
        return MDS9200Types;
    }

    public static int[] getAll9100Types() {
        return MDS9100Types;
    }

    public static int[] getAllN2KTypes() {
        return N2KModelTypes;
    }

    public static int[] getAllN3KTypes() {
        return N3KModelTypes;
    }

    public static int[] getAllN7KTypes() {
        return N7KModelTypes;
    }

    /**
     * Boxes each element, in array order, into a list presized to the array length. An empty array
     * gives an empty list, and a null array throws NullPointerException when its length is read.
     */
    public static List<Integer> asIntegerList(int[] intArray) {
        List<Integer> intList = new ArrayList<Integer>(intArray.length);

        for (int i : intArray) {
            intList.add(i);
        }

        return intList;
    }

    /**
     * Holds chassis model codes, not module codes; fcoeCapableCardTypes is the module-code list
     * and holds values such as N2K_C2232PP_FixedModule. The array reference is final, but its
     * elements can still be written.
     */
    public static final int[] fcoeCapableSatSwitchTypes = new int[] { N2K_C2232PP, N2K_B22HPP };

    public static int[] getAllFCoECapableSatSwitchTypes() {
        return fcoeCapableSatSwitchTypes;
    }

    /**
     * Linear scan over the two entries. Any other value, including the fixed-module codes, gives
     * false.
     */
    public static boolean isFCoECapableSatSwitchType(int satSwitchType) {
        for (int type : fcoeCapableSatSwitchTypes) {
            if (satSwitchType == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Module codes for which isXBar returns true: three raw MDS codes and five N7K codes. They can
     * share one list because the N7K codes carry the 40,000,000 base.
     */
    public static final int[] xBarCardTypes = new int[] { DS_13SLT_FAB1, DS_13SLT_FAB2, DS_13SLT_FAB3,
            N7K_C7010_FAB_1, N7K_C7010_FAB_2, N7K_C7018_FAB_1, N7K_C7018_FAB_2, N7K_C7009_FAB_2 };

    /**
     * 15 N5K module codes scanned by isNexusOrUCSCard. N55_DL2, N55_D160L3 and N55_D160L3_V2 are
     * not included, so that check returns false for them.
     */
    public static final int[] n5kCardTypes = new int[] { N5K_M1008, N5K_M1404,
            N5K_M1600, N55_M16P, N55_M8P8FP, N55_M16UP,
            N5K_M1060, N55_M16FP, N55_M160L3,
            N55_M160L3_V2, N5K_C5020_FixedModule, N5K_C5010_FixedModule, N5K_C5548_FixedModule,
            N5K_C5548UP_FixedModule, N5K_C5596UP_FixedModule };

    /**
     * Ten N7K module codes. N7K_SUP and N7K_SUP2 are not among them, so isNexusOrUCSCard returns
     * false for both.
     */
    public static final int[] n7kCardTypes = new int[] { N7K_F132XP_15, N7K_M148GT_04, N7K_M148GT_11L,
            N7K_M132XP_08, N7K_M132XP_12L, N7K_C7010_FAB_1, N7K_C7010_FAB_2, N7K_C7018_FAB_1, N7K_C7018_FAB_2,
            N7K_C7009_FAB_2 };

    /**
     * Nine N10 and UCS module codes; UCS_F1_DL2 is not among them.
     */
    public static final int[] ucsCardTypes = new int[] { N10_S6100FixedModule, N10_E0440, N10_E0080,
            N10_E0600, N10_E0060, N10_S6200FixedModule, UCS_FI_6248UPFixedModule,
            UCS_FI_6296UPFixedModule, UCS_F1_E16UP };

    /**
     * 23 module codes that mix raw MDS codes with based N5K, N2K, N10 and N7K codes. The family
     * bases keep them from colliding, so one flat scan serves all families.
     */
    public static final int[] fcoeCapableCardTypes = new int[] { N7K_F132XP_15, DS_X9716_K9, DS_X9708_K9,
            DS_X9708_HPK9, N5K_M1404, N5K_M1600, N55_M16P, N55_M8P8FP, N55_M16UP, N5K_C5020_FixedModule,
            N5K_C5010_FixedModule, N5K_C5548_FixedModule, N5K_C5548UP_FixedModule, N5K_C5596UP_FixedModule,
            N2K_C2232PP_FixedModule, N2K_B22HPP_FixedModule, N10_S6100FixedModule, N10_E0440, N10_E0600,
            N10_S6200FixedModule, UCS_FI_6248UPFixedModule, UCS_FI_6296UPFixedModule, UCS_F1_E16UP };

    public static int[] getAllFCoECapableCardTypes() {
        return fcoeCapableCardTypes;
    }

    /**
     * Linear scan; for example N55_M16UP (10,000,013) gives true, while N55_M16FP (10,000,018)
     * gives false.
     */
    public static boolean isFCoECapableCardType(int card) {
        for (int type : fcoeCapableCardTypes) {
            if (card == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Linear scan of xBarCardTypes; for example DS_13SLT_FAB2 (0x2d) gives true.
     */
    public static boolean isXBar(int card) {
        for (int type : xBarCardTypes) {
            if (card == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans the combined N5K and UCS list, so every UCS chassis also reports true. The first call
     * builds that cached list.
     */
    public static boolean isN5K(int modelType) {
        for (int type : getAllN5KandUCSTypes()) {
            if (type == modelType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Three linear scans over module codes, in the order N5K, N7K, UCS. Raw MDS module codes never
     * match, because every entry in the three lists carries a base of ten million or more.
     */
    public static boolean isNexusOrUCSCard(int moduleType) {
        for (int type : n5kCardTypes) {
            if (type == moduleType) {
                return true;
            }
        }
        for (int type : n7kCardTypes) {
            if (type == moduleType) {
                return true;
            }
        }
        for (int type : ucsCardTypes) {
            if (type == moduleType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Matches only the four UCS chassis codes; unlike isN5K, it does not include the N5K models.
     */
    public static boolean isUCS(int modelType) {
        for (int type : getAllUCSTypes()) {
            if (type == modelType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads the private N7K array directly rather than going through getAllN7KTypes; it holds
     * three codes.
     */
    public static boolean isN7K(int modelType) {
        for (int type : N7KModelTypes) {
            if (modelType == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only for the 17 MDS chassis; the SN5428 codes and all other families give false.
     */
    public static boolean isMdsFamilyType(int modelType) {
        for (int type : getAllRealMDSModelTypes()) {
            if (type == modelType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Display name for a chassis model code. It returns null for any code outside the 46 of
     * getAllMDSModelTypes, module codes included, so callers need a null check.
     */
    public static String getMDSModelName(int chassisType) {
        switch (chassisType) {
        case DS_C9506:
            return "DS-C9506";
        case DS_C9509:
            return "DS-C9509";
        case DS_C9513:
            return "DS-C9513";
        case DS_C9216:
            return "DS-C9216";
        case DS_C9216AK9:
            return "DS-C9216a";
        case DS_C9216iK9:
            return "DS-C9216i";
        case DS_C9140K9:
            return "DS-C9140";
        case DS_C9120K9:
            return "DS-C9120";
        case DS_C902020K9:
            return "DS-C9020-20K9";
        case DS_C9124:
            return "DS-C9124";
        case DS_C9134:
            return "DS-C9134";
        case DS_C9222I:
            return "DS-C9222i";
        case DS_C9148_K9:
            return "DS-C9148-K9";
        case SN5428:
            return "SN5428";
        case SN5428_2:
            return "SN5428-2";
        case IBM_BLADE_SERVER:
            return "DS-IBM-FC-K9";
        case HP_BLADE_SERVER:
            return "DS-HP-9124e";
        case NEC_BLADE_SERVER:
            return "DS-NEC-FC-K9";
        case HP_BLADE_SERVER_CASSINO:
            return "DS-HP-8GFC-KP";
        case N10_S6100:
            return "UCS-6120XP";
        case N10_S6200:
            return "UCS-6220XP";
        case N5K_C5020P_BF:
            return "N5K-C5020P-BF";
        case N5K_C5010P_BF:
            return "N5K-C5010P-BF";
        case N5K_C5010P_BFXL:
            return "N5K-C5010P-BF-XL";
        case N5K_C5020P_BFXL:
            return "N5K-C5020P-BF-XL";
        case N5K_C5020T_BF:
            return "N5K-C5020T-BF";
        case N5K_C5548P:
            return "N5K-C5548P";
        case N5K_C5548UP:
            return "N5K-C5548UP";
        case N5K_C5596UP:
            return "N5K-C5596UP";
        case N2K_C2148T:
            return "N2K-C2148T-1GE";
        case N2K_C2232PP:
            return "N2K-C2232PP-10GE";
        case N2K_C2248TP:
            return "N2K-C2248TP-1GE";
        case N2K_C2248TT:
            return "N2K-C2248TT-1GE";
        case N2K_C2232TT:
            return "N2K-C2232TT-10GE";
        case N2K_C2232TP:
            return "N2K-C2232TP-10GE";
        case N2K_C2224TP:
            return "N2K-C2224TP-1GE";
        case N2K_C2248TP_E_1GE:
            return "N2K-C2248TP-E-1GE";
        case N2K_B22HPP:
            return "N2K-B22HP-P";
        case N2K_C2248GV_P:
            return "N2K-C2248GV+P";
        case N2K_C2232TM_10GE:
            return "N2K-C2232TM-10GE";
        case N3K_C3064PQ:
            return "N3K-C3064PQ";
        case N7K_C7010:
            return "N7K-C7010";
        case N7K_C7009:
            return "N7K-C7009";
        case N7K_C7018:
            return "N7K-C7018";
        case UCS_FI_6248UP:
            return "UCS-6248XP";
        case UCS_FI_6296UP:
            return "UCS-6296XP";

        default:
            return null;
        }

    }

    /**
     * Unlisted models fall to the default of one, including the 9100 codes other than DS_C9134 and
     * both SN5428 codes. For example, DS_C9513 and N7K_C7010 both return MAX_CARD_PER_CHASSIS,
     * which is 15.
     */
    public static int getNumSlots(int chassisType) {
        int numslots = 1;
        switch (chassisType) {
        case DS_C9506:
            numslots = 6;
            break;
        case DS_C9509:
            numslots = 9;
            break;
        case DS_C9513:
            numslots = MAX_CARD_PER_CHASSIS;
            break;
        case DS_C9216:
        case DS_C9216AK9:
        case DS_C9216iK9:
        case DS_C9222I:
            numslots = 2;
            break;
        case N5K_C5020P_BF:
            numslots = 3;
            break;
        case N5K_C5020P_BFXL:
            numslots = 3;
            break;
        case N5K_C5020T_BF:
            numslots = 3;
            break;
        case N5K_C5548P:
            numslots = 2;
            break;
        case N5K_C5548UP:
            numslots = 2;
            break;
        case N5K_C5596UP:
            numslots = 4;
            break;
        case N5K_C5010P_BF:
            numslots = 2;
            break;
        case N5K_C5010P_BFXL:
            numslots = 2;
            break;
        case DS_C9134:
            numslots = 1;
            break;
        case N2K_C2148T:
        case N2K_C2232PP:
        case N2K_C2248TP:
        case N2K_C2224TP:
        case N2K_C2248TT:
        case N2K_C2232TP:
        case N2K_C2232TT:
        case N2K_C2248TP_E_1GE:
        case N2K_B22HPP:
        case N2K_C2248GV_P:
        case N2K_C2232TM_10GE:
        case N3K_C3064PQ:
            numslots = 1;
            break;
        case N10_S6100:
            numslots = 2;
            break;
        case N10_S6200:
            numslots = 3;
            break;
        case N7K_C7010:
            numslots = MAX_CARD_PER_CHASSIS;
            break;
        case N7K_C7009:
            numslots = 13;
            break;
        case N7K_C7018:
            numslots = 18;
            break;
        case UCS_FI_6248UP:
            numslots = 2;
            break;
        case UCS_FI_6296UP:
            numslots = 4;
            break;

        default:
            numslots = 1;
        }

        return numslots;
    }

    /**
     * Matches getNumSlots except for three chassis: DS_C9513 gives 13 instead of 15, N7K_C7010
     * gives 10 instead of 15, and N7K_C7009 gives 9 instead of 13. The two methods must be kept in
     * step when a model is added.
     */
    public static int getNumFrontSlots(int chassisType) {
        int numslots = 1;
        switch (chassisType) {
        case DS_C9506:
            numslots = 6;
            break;
        case DS_C9509:
            numslots = 9;
            break;
        case DS_C9513:
            numslots = MAX_CARD_PER_CHASSIS - 2;
            break;
        case DS_C9216:
        case DS_C9216AK9:
        case DS_C9216iK9:
        case DS_C9222I:
            numslots = 2;
            break;
        case N5K_C5020P_BF:
            numslots = 3;
            break;
        case N5K_C5020P_BFXL:
            numslots = 3;
            break;
        case N5K_C5020T_BF:
            numslots = 3;
            break;
        case N5K_C5548P:
            numslots = 2;
            break;
        case N5K_C5548UP:
            numslots = 2;
            break;
        case N5K_C5596UP:
            numslots = 4;
            break;
        case N5K_C5010P_BF:
            numslots = 2;
            break;
        case N5K_C5010P_BFXL:
            numslots = 2;
            break;
        case DS_C9134:
        case N2K_C2148T:
        case N2K_C2232PP:
        case N2K_C2248TP:
        case N2K_C2224TP:
        case N2K_C2248TT:
        case N2K_C2232TP:
        case N2K_C2232TT:
        case N2K_C2248TP_E_1GE:
        case N2K_B22HPP:
        case N2K_C2248GV_P:
        case N2K_C2232TM_10GE:
        case N3K_C3064PQ:
            numslots = 1;
            break;
        case N10_S6100:
            numslots = 2;
            break;
        case N10_S6200:
            numslots = 3;
            break;
        case N7K_C7010:
            numslots = MAX_CARD_PER_CHASSIS - 5;
            break;
        case N7K_C7009:
            numslots = 9;
            break;
        case N7K_C7018:
            numslots = 18;
            break;
        case UCS_FI_6248UP:
            numslots = 2;
            break;
        case UCS_FI_6296UP:
            numslots = 4;
            break;

        default:
            numslots = 1;
        }

        return numslots;
    }

    /**
     * Never returns null. Listed codes get a fixed name, UNKNOWN_MODULE gets "Unknown Module", and
     * any other code becomes "card " followed by its number; for example 12345 gives "card 12345".
     * Some codes share a name, such as DS_X9032 and DS_X9032_SMV.
     */
    public static String getCardTypeName(int moduleType) {
        switch (moduleType) {
        case DS_X9530_SF1_K9:
        case DS_X9530_SF1_K9_R:
            return "DS-X9530-SF1-K9";
        case DS_X9530_SF2_K9:
            return "DS-X9530-SF2-K9";
        case DS_X9530_SF2A_K9:
            return "DS-X9530-SF2A-K9";
        case DS_X9016:
            return "DS-X9016";
        case DS_X9032_SMA:
            return "DS-X9032-SMA";
        case DS_X9032:
        case DS_X9032_SMV:
            return "DS-X9032-SMV";
        case DS_X9308_SMIP:
            return "DS-X9308-SMIP";
        case DS_X9560_SMC:
            return "DS-X9560-SMC";
        case DS_X9216_K9_SUP:
            return "DS-X9216-K9-SUP";
        case DS_X9202:
            return "DS-X9202";
        case DS_X9016_SMIP_SUP:
            return "DS-X9016-SMIP-SUP";
        case DS_X9140_K9_SUP:
            return "DS-C9140-K9-SUP";
        case DS_X9120_K9_SUP:
            return "DS-C9120-K9-SUP";
        case DS_X9112:
            return "DS-X9112";
        case DS_X9124:
            return "DS-X9124";
        case DS_X9148:
            return "DS-X9148";
        case DS_X9148_K9:
            return "DS-X9148-K9";
        case DS_X9304_18K9:
            return "DS-X9304-18K9";
        case DS_X9304_SMIP:
            return "DS-X9304-SMIP";
        case DS_X9704:
            return "DS-X9704";
        case DS_X9302_14K9:
            return "DS-X9302-14K9";
        case DS_NEC_FC_K9:
            return "DS-NEC-FC";
        case DS_IBM_FC_K9:
            return "DS-IBM-FC";
        case DS_HP_FC_K9:
            return "DS-HP-9124e";
        case DS_C9513Cl:
            return "DS-C9513-CL";
        case DS_C9134_K9:
            return "DS-C9134-K9";
        case DS_X9222I_K9:
            return "DS-X9222I-K9";
        case DS_X9248_48:
            return "DS-X9248-48K9";
        case DS_X9248_96K9:
            return "DS-X9248-96K9";
        case DS_X9248_256K9:
            return "DS-X9248-256K9";
        case DS_X9224_96K9:
            return "DS-X9224-96K9";
        case DS_X9232_256K9:
            return "DS-X9232-256K9";
        case DS_X9316_SSM:
            return "DS-X9316-SSNK9";
        case DS_X9716_K9:
            return "DS-X9716-K9";
        case DS_X9708_K9:
            return "DS-X9708-K9";
        case DS_X9708_HPK9:
            return "DS-X9708-HPK9";
        case N2K_C2148T_FixedModule:
            return "N2K-C2148-T-FixedModule";
        case N2K_C2232PP_FixedModule:
            return "N2K-C2232-PP-FixedModule";
        case N2K_C2248TP_FixedModule:
            return "N2K-C2248-TP-FixedModule";
        case N2K_C2224TP_FixedModule:
            return "N2K-C2224-TP-FixedModule";
        case N2K_C2232TT_FixedModule:
            return "N2K-C2232-TT-FixedModule";
        case N2K_C2232TP_FixedModule:
            return "N2K-C2232-TP-FixedModule";
        case N2K_M2800P:
            return "N2K-M2800P";
        case N2K_C2248TP_E_1GE_FixedModule:
            return "N2K-C2248TP-E-1GE-FixedModule";
        case N2K_B22HPP_FixedModule:
            return "N2K-B22HP-P-FixedModule";
        case N2K_C2232TM_10GE_FixedModule:
            return "N2K-C2232TM-10GE-FixedModule";
        case DS_X9020:
            return "DS-X9020";
        case N7K_SUP:
            return "N7K-SUP";
        case N7K_F132XP_15:
            return "N7K-F132XP-15";
        case N7K_M148GT_04:
            return "N7K-M148GT-04";
        case N7K_M148GT_11L:
            return "N7K-M148GT-11L";
        case N7K_M132XP_08:
            return "N7K-M132XP-08";
        case N7K_M132XP_12L:
            return "N7K-M132XP-12L";
        case N5K_M1008:
            return "N5K-M1008";
        case N5K_M1404:
            return "N5K-M1404";
        case N5K_M1060:
            return "N5K-M1060";
        case N5K_M1600:
            return "N5K-M1600";
        case N5K_C5020_FixedModule:
            return "N5K-C5020-FixedModule";
        case N5K_C5010_FixedModule:
            return "N5K-C5010-FixedModule";
        case N5K_C5548_FixedModule:
            return "N5K-C5548-FixedModule";
        case N5K_C5548UP_FixedModule:
            return "N5K-C5548UP-FixedModule";
        case N5K_C5596UP_FixedModule:
            return "N5K-C5596-FixedModule";
        case N55_M16P:
            return "N55-M16P";
        case N55_M16UP:
            return "N55-M16UP";
        case N55_M160L3:
            return "N55-M160L3";
        case N55_M160L3_V2:
            return "N55-M160L3-V2";
        case N55_M16FP:
            return "N55-M16FP";
        case N55_M8P8FP:
            return "N55-M8P8FP";
        case N10_S6100FixedModule:
            return "N10-S6100-FixedModule";
        case N10_S6200FixedModule:
            return "N10-S6200-FixedModule";
        case N10_E0080:
            return "N10-E0080";
        case N10_E0440:
            return "N10-E0440";
        case N10_E0600:
            return "N10-E0600";
        case N10_E0060:
            return "N10-E0060";
        case UCS_F1_E16UP:
            return "UCS-F1-E16UP";
        case UCS_FI_6296UPFixedModule:
            return "UCS-FI-6296UPFixedModule";
        case UCS_FI_6248UPFixedModule:
            return "UCS-FI-6248UPFixedModule";
        case UNKNOWN_MODULE:
            return "Unknown Module";
        default:
            return "card " + moduleType;
        }
    }

    /**
     * Total port count of a module, Ethernet ports included; getNumEthPorts calls it for modules
     * whose ports all count as Ethernet. Unlisted codes fall out of the switch and return 0,
     * including UNKNOWN_MODULE and the DS_X9530 codes. That is the same value the explicit N7K
     * supervisor and fabric cases return.
     */
    public static int getNumPorts(int moduleType) {
        switch (moduleType) {
        case DS_X9016:
        case DS_X9216_K9_SUP:
        case DS_X9016_SMIP_SUP:
        case DS_X9302_14K9:
            return 16;
        case DS_X9032_SMV:
        case DS_X9032_SMA:
        case DS_X9032:
            return 32;
        case DS_X9308_SMIP:
            return 8;
        case DS_X9202:
            return 2;
        case DS_X9304_SMIP:
            return 4;
        case DS_X9124:
            return 24;
        case DS_X9148:
        case DS_X9148_K9:
            return 48;
        case DS_X9124S2K9:
            return 24;
        case DS_X9304_18K9:
            return 22;
        case DS_X9140_K9_SUP:
            return 40;
        case DS_X9120_K9_SUP:
            return 20;
        case DS_C9134_K9:
            return 34;
        case DS_X9112:
            return 12;
        case DS_X9704:
            return 4;
        case DS_IBM_FC_K9:
            return 20;
        case DS_HP_FC_K9:
            return 24;
        case DS_X9222I_K9:
            return 22;
        case DS_X9248_48:
            return 48;
        case DS_X9248_96K9:
            return 48;
        case DS_X9248_256K9:
            return 48;
        case DS_X9224_96K9:
            return 24;
        case DS_X9232_256K9:
            return 32;
        case DS_X9316_SSM:
            return 16;
        case DS_X9716_K9:
            return 16;
        case DS_X9708_K9:
        case DS_X9708_HPK9:
            return 8;
        case DS_X9020:
            return 20;
            /* Nexus 5000 modules */
        case N5K_M1600:
            return 6; // 6 x Ethernet ports
        case N5K_M1008:
        case N5K_M1404:
            return 8;
        case N5K_M1060:
            return 6;
        case N5K_C5010_FixedModule:
            return 20;
        case N5K_C5020_FixedModule:
            return 40;
        case N5K_C5548_FixedModule:
            return 32;
        case N5K_C5548UP_FixedModule:
            return 32;
        case N5K_C5596UP_FixedModule:
            return 48;
        case N55_M16P:
            return 16;
        case N55_M8P8FP:
            return 16;
        case N55_M16UP:
            return 16;
        case N55_M16FP:
            return 16;
        case N2K_C2148T_FixedModule:
            return 48;
        case N2K_C2232PP_FixedModule:
            return 32;
        case N2K_C2248TP_FixedModule:
            return 48;
        case N2K_C2232TT_FixedModule:
            return 32;
        case N2K_C2232TP_FixedModule:
            return 32;
        case N2K_C2224TP_FixedModule:
            return 24;
        case N2K_C2248TP_E_1GE_FixedModule:
            return 48;
        case N2K_B22HPP_FixedModule:
            return 16;
        case N2K_C2232TM_10GE_FixedModule:
            return 32;
        case N7K_M148GT_04:
        case N7K_M148GT_11L:
            return 48;
        case N7K_F132XP_15:
        case N7K_M132XP_12L:
        case N7K_M132XP_08:
            return 32;
        case N10_S6100FixedModule:
            return 20;
        case N10_S6200FixedModule:
            return 40;
        case N10_E0080:
            return 8;
        case N10_E0440:
            return 8;
        case N10_E0600:
            return 6;
        case N10_E0060:
            return 6;
        case UCS_F1_E16UP:
            return 16;
        case UCS_FI_6248UPFixedModule:
            return 32;
        case UCS_FI_6296UPFixedModule:
            return 48;
        case N7K_SUP:
        case N7K_SUP2:
        case N7K_C7010_FAB_1:
        case N7K_C7010_FAB_2:
        case N7K_C7018_FAB_1:
        case N7K_C7018_FAB_2:
        case N7K_C7009_FAB_2:
            return 0;
        }
        return 0;
    }

    /**
     * True when getNumEthPorts is nonzero. DS_X9016, for example, has 16 ports, but none of them
     * counts as Ethernet, so it gives false.
     */
    public static boolean hasEthernetPorts(int moduleType) {
        return getNumEthPorts(moduleType) != 0;
    }

    /**
     * True only for the MDS codes and the fixed-module codes listed in this expression; no N7K
     * code appears in it.
     */
    public static boolean hasSup(int moduleType) {
        return moduleType == DS_X9530_SF1_K9 || moduleType == DS_X9530_SF1_K9_R || moduleType == DS_X9216_K9_SUP
                || moduleType == DS_X9140_K9_SUP || moduleType == DS_X9120_K9_SUP
                || moduleType == DS_X9016_SMIP_SUP || moduleType == DS_X9530_SF2_K9
                || moduleType == DS_X9530_SF2A_K9 || moduleType == DS_X9124S2K9 || moduleType == DS_C9134_K9
                || moduleType == DS_X9222I_K9
                ||
                // Nexus 5000 modules
                moduleType == N5K_C5020_FixedModule || moduleType == N5K_C5010_FixedModule
                || moduleType == N5K_C5548_FixedModule || moduleType == N5K_C5548UP_FixedModule
                || moduleType == N5K_C5596UP_FixedModule ||
                // Nexus 2000 modules
                moduleType == N2K_C2148T_FixedModule || moduleType == N2K_C2232PP_FixedModule
                || moduleType == N2K_B22HPP_FixedModule || moduleType == N2K_C2232TT_FixedModule
                || moduleType == N2K_C2232TP_FixedModule || moduleType == N2K_C2232TM_10GE_FixedModule
                || moduleType == N2K_C2248TP_FixedModule || moduleType == N2K_C2224TP_FixedModule
                || moduleType == N2K_C2248TP_E_1GE_FixedModule ||
                // Nexus 10000 modules
                moduleType == N10_S6100FixedModule || moduleType == N10_S6200FixedModule
                || moduleType == UCS_FI_6248UPFixedModule || moduleType == UCS_FI_6296UPFixedModule;
    }

    /**
     * Matches only the two SF2 codes; DS_X9530_SF1_K9 and its _R variant give false.
     */
    public static boolean isSup2(int moduleType) {
        return moduleType == DS_X9530_SF2_K9 || moduleType == DS_X9530_SF2A_K9;
    }

    /**
     * Alias of getNumEthPorts with no logic of its own.
     */
    public static int getNumGigEPorts(int moduleType) {
        return getNumEthPorts(moduleType);
    }

    /**
     * Modules whose ports all count as Ethernet return getNumPorts; for example
     * N5K_C5596UP_FixedModule gives 48. Mixed cards return a fixed share instead: DS_X9302_14K9
     * gives 2 of its 16 ports, DS_X9304_18K9 gives 4 of 22, and N55_M8P8FP gives 8 of 16. These
     * seven mixed codes are exactly those of isMixedCard and of the special cases in
     * getPortIfType.
     */
    public static int getNumEthPorts(int moduleType) {
        switch (moduleType) {
        case DS_X9308_SMIP:
        case DS_X9304_SMIP:
        case DS_X9316_SSM:
        case N5K_C5548_FixedModule:
        case N5K_C5548UP_FixedModule:
        case N5K_C5596UP_FixedModule:
        case N5K_C5020_FixedModule:
        case N5K_C5010_FixedModule:
        case N2K_C2148T_FixedModule:
        case N2K_C2232PP_FixedModule:
        case N2K_B22HPP_FixedModule:
        case N2K_C2232TM_10GE_FixedModule:
        case N2K_C2248TP_FixedModule:
        case N2K_C2224TP_FixedModule:
        case N2K_C2248TP_E_1GE_FixedModule:
        case N2K_C2232TP_FixedModule:
        case N2K_C2232TT_FixedModule:
        case N5K_M1600:
        case N10_S6100FixedModule:
        case N10_S6200FixedModule:
        case N10_E0600:
        case UCS_FI_6296UPFixedModule:
        case UCS_FI_6248UPFixedModule:
        case N55_M16P:
        case N55_M16UP:
        case UCS_F1_E16UP:
            return getNumPorts(moduleType);
        case DS_X9302_14K9:
        case DS_X9016_SMIP_SUP:
            return 2;
        case DS_X9304_18K9:
        case DS_X9222I_K9:
        case N5K_M1404:
        case N10_E0440:
            return 4;
        case N55_M8P8FP:
            return 8;
        default:
            return 0;
        }
    }

    /**
     * The same seven codes that getNumEthPorts answers with a fixed count and that getPortIfType
     * splits by port number; a change here must be mirrored in both.
     */
    public static boolean isMixedCard(int moduleType) {
        return moduleType == DS_X9302_14K9 || moduleType == DS_X9016_SMIP_SUP || moduleType == DS_X9304_18K9
                || moduleType == DS_X9222I_K9 || moduleType == N5K_M1404
                || moduleType == N10_E0440 || moduleType == N55_M8P8FP;
    }

    /**
     * Splits mixed cards by port number. If ports are counted from 1, the ports that get the
     * second code match getNumEthPorts: on DS_X9304_18K9, ports 19 to 22 give 2, which is four
     * ports. On N5K_M1404, ports 1 to 4 give 26 and ports 5 to 8 give 1.
     */
    public static int getPortIfType(int moduleType, int port) {
        int portIfType = 0;
        switch (moduleType) {
        case DS_X9302_14K9:
        case DS_X9016_SMIP_SUP:
            portIfType = port < 15 ? 1 : 2;
            break;
        case DS_X9304_18K9:
        case DS_X9222I_K9:
            portIfType = port < 19 ? 1 : 2;
            break;
        case N5K_M1404:
        case N10_E0440:
            portIfType = port > 4 ? 1 : 26;
            break;
        case N55_M8P8FP:
            portIfType = port > 8 ? 1 : 26;
            break;
        default:
            // Every other module gets one code for all of its ports from getIfType, whatever the
            // port number.
            portIfType = getIfType(moduleType);
        }

        // 14 is folded into 1. DS_X9032_SMA, the only code getIfType maps to 14, therefore reads
        // as 1 here, while getIfType itself still returns 14.
        return portIfType == 14 ? 1 : portIfType;
    }

    /**
     * Matches the three internal N55 codes, none of which is in n5kCardTypes.
     */
    public static boolean isInternalModule(int moduleType) {
        return moduleType == N55_DL2 || moduleType == N55_D160L3
                || moduleType == N55_D160L3_V2;
    }

    /**
     * True for six module codes, and each of them is also in getNumEthPorts' all-Ethernet branch,
     * so all of their ports count as Ethernet.
     */
    public static boolean isUnifiedPortModule(int moduleType) {
        return moduleType == UCS_FI_6296UPFixedModule || moduleType == UCS_FI_6248UPFixedModule
                || moduleType == UCS_F1_E16UP || moduleType == N5K_C5596UP_FixedModule
                || moduleType == N5K_C5548UP_FixedModule || moduleType == N55_M16UP;
    }

    // interface type code for the ports of a module; anything not listed maps to 1
    public static int getIfType(int moduleType) {
        // The blank lines between case groups do not end them. The three DS_X97 codes, the N5K,
        // N10 and UCS codes and the N7K line cards all fall through to the single return of 26, so
        // inserting a return between groups would change their codes.
        switch (moduleType) {
        case DS_X9530_SF1_K9:
        case DS_X9530_SF1_K9_R:
        case DS_X9530_SF2_K9:
        case DS_X9530_SF2A_K9:
            return 5;

        case DS_X9308_SMIP:
        case DS_X9304_SMIP:
        case DS_X9316_SSM:
            return 2;

        case DS_X9560_SMC:
            return 12;

        case DS_X9032_SMA:
            return 14;

        case DS_X9716_K9:
        case DS_X9708_HPK9:
        case DS_X9708_K9:

        case N5K_M1600:
        case N5K_C5020_FixedModule:
        case N5K_C5010_FixedModule:
        case N5K_C5548_FixedModule:
        case N55_M16P:
        case N5K_C5596UP_FixedModule:
        case N5K_C5548UP_FixedModule:

        case N10_S6100FixedModule:
        case N10_E0600:
        case N10_S6200FixedModule:
        case UCS_F1_E16UP:
        case UCS_FI_6248UPFixedModule:
        case UCS_FI_6296UPFixedModule:

        case N7K_M148GT_04:
        case N7K_M132XP_08:
        case N7K_F132XP_15:
        case N7K_M132XP_12L:
        case N7K_M148GT_11L:
            return 26;

        case N2K_C2148T_FixedModule:
        case N2K_C2232PP_FixedModule:
        case N2K_C2248TP_FixedModule:
        case N2K_C2224TP_FixedModule:
        case N2K_C2232TT_FixedModule:
        case N2K_C2232TP_FixedModule:
        case N2K_C2248TP_E_1GE_FixedModule:
        case N2K_B22HPP_FixedModule:
        case N2K_C2232TM_10GE_FixedModule:
            return 31;

        default:
            return 1;
        }
    }

    /**
     * For nine MDS chassis, returns a new two-element array whose second value is always 25 above
     * the first; for example DS_C9140K9 gives {40, 65}. Every other code, including DS_C9513,
     * returns null.
     */
    public static int[] getLogicalFiconPortRange(int chassisType) {
        switch (chassisType) {
        case FRUConstants.DS_C9140K9:
            return new int[] { 40, 65 };
        case FRUConstants.DS_C9120K9:
            return new int[] { 20, 45 };
        case FRUConstants.DS_C9134:
            return new int[] { 34, 59 };
        case FRUConstants.DS_C9222I:
        case FRUConstants.DS_C9216:
        case FRUConstants.DS_C9216AK9:
        case FRUConstants.DS_C9216iK9:
            return new int[] { 64, 89 };
        case FRUConstants.DS_C9506:
            return new int[] { 128, 153 };
        case FRUConstants.DS_C9509:
            return new int[] { 224, 249 };
        }
        return null;
    }

    /**
     * Multiplies the id by 1,000,000, so id 101 gives 101,000,000. Ids above 2,147 overflow int
     * and wrap around.
     */
    public static int getSatelliteSwitchComponentOffset(int satelliteSwitchId) {
        return satelliteSwitchId * SAT_SWITCH_ID_MULTIPLIER;
    }

    /**
     * Decodes both forms: 101,000,021 is above the multiplier and gives 101, while 998,150 lies
     * between the two bounds and gives 998,150 mod 998,000, which is 150. Any value up to 998,000
     * gives 0.
     */
    public static int getSatelliteSwitchId(int satelliteSwitchComponentOffset) {
        return satelliteSwitchComponentOffset > FRUConstants.SAT_SWITCH_ID_MULTIPLIER
                ? satelliteSwitchComponentOffset / SAT_SWITCH_ID_MULTIPLIER
                : satelliteSwitchComponentOffset > SAT_CHASSIS_OFFSET ? satelliteSwitchComponentOffset % SAT_CHASSIS_OFFSET
                : 0;
    }

    /**
     * Strips the switch id from the millions form: 101,000,021 gives 21. Values up to 1,000,000,
     * including the 998,000-based form, come back unchanged.
     */
    public static int getComponentOffset(int satelliteSwitchComponentOffset) {
        return satelliteSwitchComponentOffset > FRUConstants.SAT_SWITCH_ID_MULTIPLIER
                ? satelliteSwitchComponentOffset % SAT_SWITCH_ID_MULTIPLIER
                : satelliteSwitchComponentOffset;
    }

    /**
     * Each getter below picks one constant of a pair by its flag, with true selecting the newer
     * one; here true gives 149 and false gives 1.
     */
    public static int getChassisoffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? CHASSIS_OFFSET_GREATER_THAN_EQUAL_3_0 : CHASSIS_OFFSET;
    }

    /**
     * Takes no version flag: the card base is 21 under both layouts.
     */
    public static int getCardOffset() {
        return CARD_OFFSET;
    }

    /**
     * The card end point is 85 when true and 30 when false; both pair with the fixed start of 21
     * from getCardOffset.
     */
    public static int getCardStopOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? CARD_STOP_ORRSET_GREATER_THAN_EQUAL_3_0 : CARD_STOP_OFFSET;
    }

    /**
     * The cable pair depends on a 5.0 flag rather than the 3.0 flag, so callers must pass a
     * separate test: true gives 300001 and false gives 50001.
     */
    public static int getCableOffset(boolean isGreaterThanEqual5_0) {
        return isGreaterThanEqual5_0 ? CABLE_OFFSET_GREATER_THAN_EQUAL_5_0 : CABLE_OFFSET;
    }

    public static int getCableStopOffset(boolean isGreaterThanEqual5_0) {
        return isGreaterThanEqual5_0 ? CABLE_STOP_OFFSET_GREATER_THAN_EQUAL_5_0 : CABLE_STOP_OFFSET;
    }

    /**
     * 470 when true, 38 when false. Combined with getPowerSupplyStopOffset, the range is 470 to
     * 533 or 38 to 39.
     */
    public static int getPowerSupplyOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? POWERSUPPLY_GREATER_THAN_EQUAL_3_0 : POWERSUPPLY_OFFSET;

    }

    public static int getPowerSupplyStopOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? POWERSUPPLY_STOPOFFSET_GREATER_THAN_EQUAL_3_0 : POWERSUPPLY_STOPOFFSET;

    }

    /**
     * 534 to 598 when true, 40 to 41 when false. The newer fan start sits one above the newer
     * power-supply end of 533.
     */
    public static int getFanOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? FAN_OFFSET_GREATER_THAN_EQUAL_3_0 : FAN_OFFSET;
    }

    public static int getFanStopOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? FAN_STOPOFFSET_GREATER_THAN_EQUAL_3_0 : FAN_STOPOFFSET;
    }

    /**
     * 21461 when true and 1448 when false, each paired with the stop value from
     * getSensorStopOffset.
     */
    public static int getSensorOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? SENSOR_OFFSET_GREATER_THAN_EQUAL_3_0 : SENSOR_OFFSET;
    }

    public static int getSensorStopOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? SENSOR_OFFSET_STOP_GREATER_THAN_EQUAL_3_0 : SENSOR_STOP_OFFSET;
    }

    /**
     * 64 processors per card when true, 16 when false.
     */
    public static int getProcessorPerCard(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? PROCESSOR_PER_CARD_GREATER_THAN_EQUAL_3_0 : PROCESSOR_PER_CARD;
    }

    /**
     * Reads the CASA constants, 42 or 536, rather than the plain processor bases that
     * getProcessorOffset uses.
     */
    public static int getProcessorOffset_9100(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? PROCESSOR_OFFSET_CASA_GREATER_THAN_EQUAL_3_0 : PROCESSOR_OFFSET_CASA;
    }

    /**
     * 41 or 598. The newer processor base equals the newer fan end point, 598.
     */
    public static int getProcessorOffset(boolean isGreaterThanEqual3_0) {
        return isGreaterThanEqual3_0 ? PROCESSOR_OFFSET_GREATER_THAN_EQUAL_3_0 : PROCESSOR_OFFSET;
    }

}

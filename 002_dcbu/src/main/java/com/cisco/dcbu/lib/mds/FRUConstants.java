package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.util.NameValuePair;
import com.cisco.dcbu.sm.common.type.PlatformType;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so the class works as a shared lookup table. Its public arrays are final
 * only as references, and a write into one of their elements would be seen by every caller.
 */
public class FRUConstants {

    /**
     * Matches the largest count getNumSlots returns, 24 for N77_C7718; no other chassis listed
     * there goes above 18.
     */
    public static final int MAX_CARD_PER_CHASSIS = 24;
    /**
     * Every count getNumPorts returns stays below this; the largest is 104, for
     * N9K_C93128TX_Fixed_Module.
     */
    public static final int MAX_PORT_PER_CARD = 128;
    public static final int MAX_SUBINTF_PER_PORT = 4096;

    /**
     * Satellite switch ids run from 100 to 199. Multiplied by SAT_SWITCH_ID_MULTIPLIER in
     * getSatelliteSwitchComponentOffset, they give bases from 100000000 to 199000000, which fit in
     * an int.
     */
    public static final int MIN_SAT_SWITCH_ID = 100;
    public static final int MAX_SAT_SWITCH_ID = 199;
    
    public static final int MIN_SAT_IF_INDEX_SLOT = 33;

    /**
     * Port kind codes passed as portType to both getMaxCapacity overloads. Most cases test only
     * FC_PORT or GIGE_PORT; ETH_PORT is read only by the DS_C9250i_22PK9_SUP case of the
     * two-argument overload.
     */
    public static final int FC_PORT = 1;
    public static final int ETH_PORT = 2;
    public static final int GIGE_PORT = 3;

    /**
     * Chassis model type codes, compared against the model type callers pass to the family tests
     * and chassis lookups. Values used together as case labels in getNumSlots, getNumFrontSlots or
     * getMDSModelName must all differ, or those switches no longer compile.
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
    public static final int DS_C9710 = 1327;
    public static final int DS_C9250i = 1326;
    //Customer model types for MDS 9100 switches w/ built-in blades
    public static final int IBM_BLADE_SERVER = 601;
    public static final int HP_BLADE_SERVER = 606;

    /**
     * Together with N7K_C7018 further down, these codes make up the seven entries of
     * N7KModelTypes, so isN7K also accepts the three N77 chassis.
     */
    public static final int N7K_C7010 = 612;
    public static final int N7K_C7009 = 932;
    public static final int N7K_C7004 = 1147;
    public static final int N77_C7710 = 1353;
    public static final int N77_C7718 = 1352;
    public static final int N77_C7706 = 1354;

    /**
     * The four N9K chassis codes make up N9KModelTypes. getAllModelTypes includes them, but
     * getAllMDSModelTypes and the model-type FCoE and FEX checks do not accept them.
     */
    public static final int N9K_C9508 = 1467;
    public static final int N9K_C9396PX = 1508;
    public static final int N9K_C9396TX = 1509;
    public static final int N9K_C93128TX = 1510;

    public static final int DS_C9148S  = 1491;

    public static final int DS_C9706 = 1420;
    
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
    public static final int N5K_C56128P = 1409;
    public static final int N5K_C5672UP = 1410;
    public static final int N2K_C2248TP_E_1GE	= 1046;
    public static final int N2K_B22HPP	= 1058;
    public static final int N2K_C2248GV_P = 1059;
    public static final int N3K_C3064PQ = 1060;
    public static final int N2K_C2232TM_10GE	= 1061;
    public static final int UCS_FI_6248UP = 1062;
    public static final int UCS_FI_6296UP = 1063;
    public static final int N5K_C5548UP = 1084;
    public static final int N3K_C3064PQ_10GE = 1105;
    public static final int N3K_C3048TP_1GE  = 1106;
    public static final int N3K_C3016Q_40GE = 1107;
    public static final int N3K_C3172PQ_10GE = 1388;
    public static final int N3K_C3172TQ_10GT = 1389;
    public static final int N3K_C3132Q_40GE = 1390;
    public static final int N3K_C3132Q_40GS = 1391;
    public static final int N3K_C3132Q_40G = 1417;
    public static final int N3K_C3064PQ_10GX = 1163;
    public static final int N3K_C3548P_10G = 1238;
    public static final int N3K_C3064TQ_10GT = 1239;
    public static final int N3K_C3164Q_40GE = 1609;
    public static final int N5K_C5596T_FA = 1175;
    public static final int N2K_C2232TM_E_10GE	= 1190;
    public static final int N2K_C2248PQ_10GE	= 1205;
    public static final int N2K_B22FTS_P = 1210;
    public static final int N2K_B22DELL_P = 1211;
    public static final int N6K_C6004_96Q = 1237;
    public static final int N6K_C6001_64P = 1308;
    public static final int N6K_C6001_64T = 1340;
    public static final int N6K_C6002_34Q = 1411;
    public static final int N6K_C6004EF = 1489;
    public static final int N6K_C6004X = 1539;
    public static final int N2K_C2348UPQ = 1541;

    /**
     * Offsets with paired stop values. This first set applies when the isGreaterThanEqual3_0 flag
     * of the getters at the end of the class is false, and the set further down applies when it is
     * true.
     */
    public static final int POWERSUPPLY_OFFSET = 38;
    public static final int POWERSUPPLY_STOPOFFSET = 39;
    public static final int FAN_OFFSET = 40;
    public static final int FAN_STOPOFFSET = 41;
    /**
     * In decimal these are 1 for CHASSIS_OFFSET, 21 (0x15) for CARD_OFFSET and 30 (0x1e) for
     * CARD_STOP_OFFSET. getCardOffset returns 21 whatever the flag, while getCardStopOffset picks
     * 30 or 85.
     */
    public static final int CHASSIS_OFFSET = 0x01;
    public static final int CARD_OFFSET = 0x15;
    public static final int CAT_CARD_OFFSET = 999;
    public static final int CARD_STOP_OFFSET = 0x1e;
    /**
     * These equal 100 * 1000000 + 21 and 199 * 1000000 + 22. That is
     * getSatelliteSwitchComponentOffset of MIN_SAT_SWITCH_ID plus CARD_OFFSET, and of
     * MAX_SAT_SWITCH_ID plus CARD_OFFSET + 1.
     */
    public static final int FEX_CARD_OFFSET = 100000021;
    public static final int FEX_CARD_STOP_OFFSET = 199000022;
    /**
     * Both read 22 in decimal, one more than CARD_OFFSET.
     */
    public static final int SLOTINDEX_9200 = 0x16;
    public static final int SLOTINDEX_N5K = 0x16;
    public static final int STOPOFFSET = 0x25;
    /**
     * Sixteen in decimal. getProcessorPerCard returns it when its flag is false and
     * PROCESSOR_PER_CARD_GREATER_THAN_EQUAL_3_0 (64) when it is true.
     */
    public static final int PROCESSOR_PER_CARD = 0x10;
    /**
     * The XB values read 35, 36, 31, 32 and 40 in decimal. XB1 and XB2 lie between
     * CARD_STOP_OFFSET (30) and STOPOFFSET (37).
     */
    public static final int XB1 = 0x23;
    public static final int XB2 = 0x24;
    public static final int XB_N7K = 0x1f;
    public static final int XB_N7K_C7010 = 0x20;
    public static final int XB_N7K_C7018 = 0x28;
    public static final int PORT_OFFSET = 4949;
    /**
     * getProcessorOffset returns PROCESSOR_OFFSET and getProcessorOffset_9100 returns
     * PROCESSOR_OFFSET_CASA when their flag is false.
     */
    public static final int PROCESSOR_OFFSET = 41;
    public static final int PROCESSOR_OFFSET_CASA = 42;
    /**
     * All three sensor start values are 1448, so choosing among them gives the same number;
     * getSensorOffset returns SENSOR_OFFSET.
     */
    public static final int SENSOR_OFFSET_9500 = 1448;
    public static final int SENSOR_OFFSET_9200 = 1448;
    public static final int SENSOR_OFFSET = 1448;
    public static final int SENSOR_STOP_OFFSET = 1592;
    /**
     * Flag-true counterparts of the offsets above, returned by the getters at the end when
     * isGreaterThanEqual3_0 is true. For example, getFanOffset(true) is 534 and
     * getFanStopOffset(true) is 598.
     */
    public static final int CARD_STOP_ORRSET_GREATER_THAN_EQUAL_3_0 = 85;
    public static final int CHASSIS_OFFSET_GREATER_THAN_EQUAL_3_0 = 149;
    public static final int POWERSUPPLY_GREATER_THAN_EQUAL_3_0 = 470;
    public static final int POWERSUPPLY_STOPOFFSET_GREATER_THAN_EQUAL_3_0 = 533;
    public static final int FAN_OFFSET_GREATER_THAN_EQUAL_3_0 = 534;
    public static final int FAN_STOPOFFSET_GREATER_THAN_EQUAL_3_0 = 598;
    public static final int PROCESSOR_PER_CARD_GREATER_THAN_EQUAL_3_0 = 64;
    public static final int PROCESSOR_OFFSET_GREATER_THAN_EQUAL_3_0 = 598;
    public static final int PROCESSOR_OFFSET_CASA_GREATER_THAN_EQUAL_3_0 = 536;
    public static final int SENSOR_OFFSET_GREATER_THAN_EQUAL_3_0 = 21461;
    public static final int SENSOR_OFFSET_STOP_GREATER_THAN_EQUAL_3_0 = 25557;
    /**
     * In each pair the first index is the offset plus one: 25813 + 1 = 25814, and 299999999 + 1 =
     * 300000000.
     */
    public static final int PORT_SFP_SENSOR_OFFSET = 25813;
    public static final int PORT_SFP_SENSOR_OFFSET_GREATER_THAN_EQUAL_6_0_1 = 299999999;
    public static final int PORT_SFP_SENSOR_FIRST_INDEX = 25814;
    public static final int PORT_SFP_SENSOR_FIRST_INDEX_GREATER_THAN_EQUAL_6_0_1 = 300000000;
    public static final int CLOCK_OFFSET = 25750;
    public static final int CLOCK_STOPOFFSET = 25751;
    /**
     * 0x493e1 is 300001 in decimal, so getCableOffset(true) returns 300001 and the stop value
     * 308192 lies 8191 above it. With the flag false, the range is 50001 to 50057.
     */
    public static final int CABLE_OFFSET = 50001;
    public static final int CABLE_STOP_OFFSET = 50057;
    public static final int CABLE_OFFSET_GREATER_THAN_EQUAL_5_0 = 0x493e1;
    public static final int CABLE_STOP_OFFSET_GREATER_THAN_EQUAL_5_0 = 308192;


    /**
     * Used by getSatelliteSwitchId and getComponentOffset to tell two encodings apart. Values
     * above SAT_STOP_CHASSIS_OFFSET carry the id as a multiple of SAT_SWITCH_ID_MULTIPLIER; values
     * above SAT_CHASSIS_OFFSET, up to 1000000, carry it as the amount above 998000.
     */
    public static final int SAT_CHASSIS_OFFSET = 998000;
    public static final int SAT_STOP_CHASSIS_OFFSET = 1000000;
    public static final int SAT_SWITCH_ID_MULTIPLIER = 1000000;


    /**
     * Leading OID elements that getModuleType matches to pick a module family. All ten arrays
     * share their first five elements and differ in the sixth, so no OID starts with two of them,
     * and the order of the tests in getModuleType does not change which family is chosen.
     */
    public static final int[] MODULE_MDS_TYPE = {9, 12, 3, 1, 9, 53};
    public static final int[] MODULE_N3K_TYPE = {9, 12, 3, 1, 9, 85};
    public static final int[] MODULE_N5K_TYPE = {9, 12, 3, 1, 9, 72};
    public static final int[] MODULE_N6K_TYPE = {9, 12, 3, 1, 9, 95};
    public static final int[] MODULE_N2K_TYPE = {9, 12, 3, 1, 9, 78};
    public static final int[] MODULE_N10_TYPE = {9, 12, 3, 1, 9, 80};
    public static final int[] MODULE_N7K_TYPE = {9, 12, 3, 1, 9, 66};
    public static final int[] MODULE_N77_TYPE = {9, 12, 3, 1, 9, 97};
    public static final int[] MODULE_N95_TYPE = {9, 12, 3, 1, 9, 100};
    public static final int[] MODULE_N93_TYPE = {9, 12, 3, 1, 9, 103};

    /**
     * getModuleType returns this for null, empty or unmatched OIDs, and getCardTypeName names it
     * "Unknown Module". At 255 it is above every MDS module code defined here; the largest of
     * those is 0xfe, 254.
     */
    public static final int UNKNOWN_MODULE = 255;

    /**
     * MDS module codes. getModuleType returns the last OID element unchanged for MDS OIDs, so each
     * constant must equal that element. Values here run from 1 to 254, far below the 10000000 base
     * of the first other family.
     */
    public static final int DS_X9530_SF1_K9 = 1;
    public static final int DS_X9530_SF1_K9_R = 2;
    public static final int DS_X9016 = 3;
    public static final int DS_X9032 = 4;
    public static final int DS_X9032_SMV = 0x05;
    public static final int DS_X9308_SMIP = 0x06;
    public static final int DS_X9560_SMC = 0x07;
    public static final int DS_X9216_K9_SUP = 13;
    public static final int DS_X9140_K9_SUP = 18;
    public static final int DS_X9120_K9_SUP = 19;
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
    public static final int DS_X97_SF1_K9 = 0x3f;
    public static final int DS_X9710_FAB = 64;
    public static final int DS_C9250i_22PK9_SUP = 68;
    public static final int DS_X9848_480K9 = 69;
    public static final int DS_X9706_FAB = 70;
    public static final int DS_C9148S_K9_SUP = 71;

    /**
     * These hex codes fill gaps in the list above; in decimal they are 52, 53, 54, 55, 57, 58 and
     * 61, followed by 254 for DS_X9020.
     */
    public static final int DS_X9716_K9 = 0x34;
    public static final int DS_X9248_256K9 = 0x35;
    public static final int DS_X9232_256K9 = 0x36;
    public static final int DS_13SLT_FAB3 = 0x37;
    public static final int DS_X9708_HPK9 = 0x39;
    public static final int DS_X9708_K9 = 0x3a;
    public static final int DS_X9448_768K9 = 0x3d;
    public static final int DS_X9020 = 0xfe;
    public static final int MODULE_OPERTYPE_OK = 0x02;
    public static final int POWER_DENIED = 4;

	/**
	 * getModuleType adds this base to the last element of an N5K-family OID, so N5K_M1008 is
	 * 10000000 + 1 = 10000001. Offsets with no constant here, such as +3, +7 or +8, can still come
	 * out of getModuleType and then reach each lookup's default branch; for example,
	 * getCardTypeName gives "card 10000003".
	 */
	public static final int N5K_MODULES_MODIFIER = 10000000;
	public static final int N5K_M1008 = N5K_MODULES_MODIFIER+1;
	public static final int N5K_M1404 = N5K_MODULES_MODIFIER+2;
	public static final int N5K_M1600 = N5K_MODULES_MODIFIER+4;
	public static final int N5K_C5020_FixedModule = N5K_MODULES_MODIFIER+5;
	public static final int N5K_C5010_FixedModule = N5K_MODULES_MODIFIER+6;
	public static final int N5K_M1060 = N5K_MODULES_MODIFIER+9;
	public static final int N5K_C5548_FixedModule = N5K_MODULES_MODIFIER+10;
	public static final int N55_M16P = N5K_MODULES_MODIFIER+11;
	public static final int N55_M8P8FP = N5K_MODULES_MODIFIER+12;
	public static final int N55_M16UP = N5K_MODULES_MODIFIER+13;
	public static final int N55_DL2 = N5K_MODULES_MODIFIER+14;
	public static final int N55_D160L3 = N5K_MODULES_MODIFIER+15;
	public static final int N55_M160L3 = N5K_MODULES_MODIFIER+16;
	public static final int N5K_C5596UP_FixedModule = N5K_MODULES_MODIFIER+17;
	public static final int N55_M16FP = N5K_MODULES_MODIFIER+18;
	public static final int N5K_C5548UP_FixedModule = N5K_MODULES_MODIFIER+19;
	public static final int N55_M160L3_V2 = N5K_MODULES_MODIFIER+20;
	public static final int N55_D160L3_V2 = N5K_MODULES_MODIFIER+21;
	public static final int N5K_C5596T_FA_FixedModule = N5K_MODULES_MODIFIER+22;
	public static final int N55_M12T = N5K_MODULES_MODIFIER+23;
	public static final int N55_M4Q = N5K_MODULES_MODIFIER+24;
	public static final int N56_M24UP2Q = N5K_MODULES_MODIFIER+25;
	public static final int N5K_C56128P_FixedModule = N5K_MODULES_MODIFIER+26;
	public static final int N5K_C5672UP_M6Q = N5K_MODULES_MODIFIER+27;
	public static final int N5K_C5672UP_FixedModule = N5K_MODULES_MODIFIER+28;

	/**
	 * Base for the N2K family. getIfType returns 31 only for codes built on this base, and
	 * getNumUplPorts gives nonzero uplink counts mostly for these fixed modules.
	 */
	public static final int N2K_MODULES_MODIFIER = 20000000;
	public static final int N2K_C2148T_FixedModule = N2K_MODULES_MODIFIER+1;
	public static final int N2K_C2232PP_FixedModule = N2K_MODULES_MODIFIER+2;
	public static final int N2K_C2248TP_FixedModule = N2K_MODULES_MODIFIER+3;
	public static final int N2K_C2224TP_FixedModule = N2K_MODULES_MODIFIER+4;
	public static final int N2K_C2232TT_FixedModule = N2K_MODULES_MODIFIER+5;
	public static final int N2K_C2232TP_FixedModule = N2K_MODULES_MODIFIER+6;
	public static final int N2K_C2248TP_E_1GE_FixedModule  = N2K_MODULES_MODIFIER + 8;
	public static final int N2K_B22HPP_FixedModule = N2K_MODULES_MODIFIER + 9;
	public static final int N2K_M2800P = N2K_MODULES_MODIFIER + 10;
	public static final int N2K_C2232TM_10GE_FixedModule = N2K_MODULES_MODIFIER + 11;
	public static final int N2K_C2232TM_E_10GE_FixedModule = N2K_MODULES_MODIFIER + 12;
	public static final int N2K_C2248PQ_10GE_FixedModule = N2K_MODULES_MODIFIER + 13;
	public static final int N2K_B22DELL_P_FixedModule = N2K_MODULES_MODIFIER + 14;
	public static final int N2K_B22FTS_P_FixedModule = N2K_MODULES_MODIFIER + 15;
	public static final int N2K_C2348UPQ_FixedModule = N2K_MODULES_MODIFIER + 17;				 //C2348UPQ
	public static final int N2K_C2348TQ_FixedModule = N2K_MODULES_MODIFIER + 18;		// C2348TQ
	public static final int N2K_C2232TQ_FixedModule = N2K_MODULES_MODIFIER + 19;		// C2232TQ

	/**
	 * Base for the N10 family. The UCS_* module codes are built on it too, so getModuleType
	 * reaches them through MODULE_N10_TYPE.
	 */
	public static final int N10_MODULES_MODIFIER = 30000000;
	public static final int N10_S6100FixedModule = N10_MODULES_MODIFIER+1;
	public static final int N10_E0080 = N10_MODULES_MODIFIER+2;
	public static final int N10_E0440 = N10_MODULES_MODIFIER+3;
	public static final int N10_E0600 = N10_MODULES_MODIFIER+4;
	public static final int N10_S6200FixedModule = N10_MODULES_MODIFIER + 5;
	public static final int N10_E0060 = N10_MODULES_MODIFIER + 6;
	public static final int UCS_F1_E16UP = N10_MODULES_MODIFIER + 7;
	public static final int UCS_FI_6248UPFixedModule = N10_MODULES_MODIFIER + 8;
	public static final int UCS_FI_6296UPFixedModule = N10_MODULES_MODIFIER + 9;
	public static final int UCS_F1_DL2 = N10_MODULES_MODIFIER + 10;

	/**
	 * Base for the N7K family. The offsets are not in ascending order in the source, and
	 * supervisors (+1, +20, +33) and FAB codes sit beside line cards, so xBarCardTypes and hasSup
	 * pick those out by name.
	 */
	public static final int N7K_MODULES_MODIFIER = 40000000;
	public static final int N7K_SUP = N7K_MODULES_MODIFIER+1;
	public static final int N7K_SUP2 = N7K_MODULES_MODIFIER+20;
	public static final int N7K_SUP2a = N7K_MODULES_MODIFIER+33;
	public static final int N7K_M148GT_04 = N7K_MODULES_MODIFIER+2;
	public static final int N7K_M148GT_11L = N7K_MODULES_MODIFIER+23;
	public static final int N7K_M132XP_08 = N7K_MODULES_MODIFIER+3;
	public static final int N7K_M132XP_12L = N7K_MODULES_MODIFIER+13;
	public static final int N7K_F132XP_15 = N7K_MODULES_MODIFIER+7;
	public static final int N7K_C7010_FAB_1 = N7K_MODULES_MODIFIER+4;			//N7k C7010 Fab1
	public static final int N7K_C7018_FAB_1 = N7K_MODULES_MODIFIER+6;			//N7k C7018 Fab1
	public static final int N7K_C7009_FAB_2 = N7K_MODULES_MODIFIER+14;			//N7k C7009 Fab2
	public static final int N7K_C7010_FAB_2 = N7K_MODULES_MODIFIER+16;			//N7k C7010 Fab2
	public static final int N7K_C7018_FAB_2 = N7K_MODULES_MODIFIER+17;			//N7k C7018 Fab2
	public static final int N7K_F248XP_25 = N7K_MODULES_MODIFIER+18;
	public static final int N7K_F248XT_25 = N7K_MODULES_MODIFIER+19;
	public static final int N7K_M102CF_22L = N7K_MODULES_MODIFIER+21;
	public static final int N7K_M206FQ_23L = N7K_MODULES_MODIFIER+22;
	public static final int N7K_M224XP_23L = N7K_MODULES_MODIFIER+32;
	public static final int N7K_F312FQ_25 = N7K_MODULES_MODIFIER+36;
	public static final int N7K_F248XP_25E = N7K_MODULES_MODIFIER+46;
	public static final int N7K_F248XT_25E = N7K_MODULES_MODIFIER+47;

	/**
	 * Base for N3K fixed modules, which getModuleType reaches through MODULE_N3K_TYPE.
	 */
	public static final int N3K_MODULES_MODIFIER = 50000000;
	public static final int N3K_C3064PQ_FixedModule = N3K_MODULES_MODIFIER+1;
	public static final int N3K_C3064PQ_10GE_FixedModule = N3K_MODULES_MODIFIER+2;
	public static final int N3K_C3048TP_1GE_FixedModule = N3K_MODULES_MODIFIER+3;
	public static final int N3K_C3016Q_40GE_FixedModule = N3K_MODULES_MODIFIER+4;
	public static final int N3K_C3064PQ_10GX_FixedModule = N3K_MODULES_MODIFIER+5;
	public static final int N3K_C3548P_10G_FixedModule = N3K_MODULES_MODIFIER+6; // C3548P_10G
	public static final int N3K_C3064TQ_10GT_FixedModule = N3K_MODULES_MODIFIER+7; // C3064TQ
	public static final int N3K_C3172 = N3K_MODULES_MODIFIER+8; // C3172
	public static final int N3K_C3172TQ = N3K_MODULES_MODIFIER+9; // C3172TQ
	public static final int N3K_C3132Q_40GE_FixedModule = N3K_MODULES_MODIFIER+10; // C3132Q_40GE
	public static final int N3K_C3132CR = N3K_MODULES_MODIFIER+11; // C3132CR
	public static final int N3K_C3164Q_40GE_FixedModule = N3K_MODULES_MODIFIER+12;// C3164Q_40GE

	/**
	 * Base for the N77 family. N7F_SUP2E is also coded under it, as +5, and counts as a supervisor
	 * in hasSup, isSup2 and isSup3.
	 */
	public static final int N77_MODULES_MODIFIER = 60000000;
	public static final int N77_C7718_FAB_2 = N77_MODULES_MODIFIER+1;
	public static final int N77_C7710_FAB_2 = N77_MODULES_MODIFIER+2;
	public static final int N77_C7706_FAB_2 = N77_MODULES_MODIFIER+3;
	public static final int N77_F248XP_23E = N77_MODULES_MODIFIER+4;
    public static final int N7F_SUP2E = N77_MODULES_MODIFIER + 5;
	public static final int N77_F324FQ25 = N77_MODULES_MODIFIER+6;
	public static final int N77_F348XP23 = N77_MODULES_MODIFIER+7;
	public static final int N77_F312CK26 = N77_MODULES_MODIFIER+8;

	/**
	 * Base for the N6K family. Several codes built on it have names without the N6K_ prefix, such
	 * as N6004X_M20UP and N6002_M9Q, yet they still add to this base.
	 */
	public static final int N6K_MODULES_MODIFIER = 70000000;

	public static final int N6004X_M20UP            = N6K_MODULES_MODIFIER + 1;
	public static final int N6K_C6004_M12Q            = N6K_MODULES_MODIFIER + 2;
	public static final int N6K_C6004_96Q_Fixed_Module  = N6K_MODULES_MODIFIER+3 ;
	public static final int N6K_C6001_M4Q             = N6K_MODULES_MODIFIER + 4;
	public static final int N6K_C6001_64P_Fixed_Module      = N6K_MODULES_MODIFIER + 5;
	public static final int N6K_C6001_64T_Fixed_Module  = N6K_MODULES_MODIFIER+11 ;
	public static final int N6002_M24UP2Q           = N6K_MODULES_MODIFIER + 12;
	public static final int N6002_M24UP2Q_16G       = N6K_MODULES_MODIFIER + 13;
	public static final int N6002_M9Q                       = N6K_MODULES_MODIFIER + 14;
	public static final int N6K_C6002_128P_Fixed_Module     = N6K_MODULES_MODIFIER + 15;
	public static final int N6K_C6001_72UP_Fixed_Module     = N6K_MODULES_MODIFIER + 16;
	public static final int N6K_C6002_34Q_Fixed_Module = N6K_MODULES_MODIFIER + 17;
	public static final int N6004_M12Q = N6K_MODULES_MODIFIER + 18;
	public static final int N6K_C6001_M6Q               = N6K_MODULES_MODIFIER + 19;
	public static final int N6K_N6004X_Fixed_Module		   = N6K_MODULES_MODIFIER + 20;
	public static final int N6K_N6004X_M12Q                         = N6K_MODULES_MODIFIER + 21;
	public static final int N6K_N6004X_M4C                          = N6K_MODULES_MODIFIER + 22;
	public static final int N6K_N60004X_M20UP_16G       = N6K_MODULES_MODIFIER + 23;

	/**
	 * Base for the MODULE_N95_TYPE OID family, under which N9K_SUP_A, N9K_C9508_FM, N9K_SC_A and
	 * the N9K_X* cards are coded.
	 */
	public static final int N95_MODULES_MODIFIER = 80000000;
	public static final int N9K_SUP_A                                       = N95_MODULES_MODIFIER+1;
	public static final int N9K_C9508_FM                                    = N95_MODULES_MODIFIER+2;
	public static final int N9K_SC_A                                        = N95_MODULES_MODIFIER+3;
	public static final int N9K_X9564PX                                     = N95_MODULES_MODIFIER+4;
	public static final int N9K_X9564TX                                     = N95_MODULES_MODIFIER+5;
	public static final int N9K_X9636PQ                                     = N95_MODULES_MODIFIER+6;

	/**
	 * Base for the MODULE_N93_TYPE family. All five codes built on it are in n9kCardTypes, and
	 * getIfType returns 26 for each.
	 */
	public static final int N93_MODULES_MODIFIER = 90000000;
	public static final int N9K_M6PQ                                        = N93_MODULES_MODIFIER+1;
	public static final int N9K_M12PQ                                       = N93_MODULES_MODIFIER+2;
	public static final int N9K_C93128TX_Fixed_Module                       = N93_MODULES_MODIFIER+3;
	public static final int N9K_C9396TX_Fixed_Module                        = N93_MODULES_MODIFIER+4;
	public static final int N9K_C9396PX_Fixed_Module                        = N93_MODULES_MODIFIER+5;

	
	/**
	 * Chassis codes that isN7K accepts, including the three N77 chassis. Through getAllN7KTypes
	 * the same array also feeds getAllMDSandN7KModelTypes, getAllN5KandN6KandUCSandN7KTypes and
	 * getAllModelTypes.
	 */
	private static int [] N7KModelTypes =  {N7K_C7010, N7K_C7018, N7K_C7009,N7K_C7004,N77_C7710,N77_C7718,N77_C7706};
    /**
     * isN9K scans this array, and getAllModelTypes copies it as its last segment.
     */
    private static int [] N9KModelTypes =  {N9K_C9508, N9K_C9396PX, N9K_C9396TX, N9K_C93128TX};
	/**
	 * Read only by getAllRealMDSModelTypes, which copies the 11 codes here first, ahead of the
	 * 9200, 9500 and 9700 lists.
	 */
	private static int [] MDS9100Types = {DS_C9140K9, DS_C9120K9, DS_C902020K9, DS_C9124, DS_C9134, DS_C9148_K9, DS_C9148S,
		IBM_BLADE_SERVER, HP_BLADE_SERVER, NEC_BLADE_SERVER, HP_BLADE_SERVER_CASSINO};
	
	private static int [] MDS9200Types = {DS_C9216, DS_C9216AK9, DS_C9216iK9, DS_C9222I, DS_C9250i};
	private static int [] MDS9500Types = {DS_C9506, DS_C9509, DS_C9513};
	private static int [] MDS9700Types = {DS_C9710, DS_C9706};
    private static int [] StorageNetworkModelTypes = {SN5428, SN5428_2};
    
    /**
     * getAllN5KTypes returns this array as is, and it is the first segment of
     * getAllN5KandN6KandUCSTypes. N5K_C5672UP and N5K_C56128P are also in N56ModelTypes, so both
     * isN5K and isN56 accept them.
     */
    private static int [] N5KModelTypes = {N5K_C5020P_BF,
										N5K_C5010P_BF,
										N5K_C5020P_BFXL,
										N5K_C5010P_BFXL,
										N5K_C5020T_BF,
										N5K_C5548P,
										N5K_C5548UP,
										N5K_C5596UP,
										N5K_C5596T_FA,
										N5K_C5672UP,
										N5K_C56128P};

    private static int [] N56ModelTypes = {
                                             N5K_C5672UP,
                                             N5K_C56128P,};
    
    /**
     * isN6K scans this list alone, while isN5K and isNuovaFamily reach it through the combined
     * N5K, N6K and UCS array.
     */
    private static int [] N6KModelTypes =  {N6K_C6004_96Q,
											N6K_C6001_64P,
											N6K_C6001_64T,
											N6K_C6002_34Q,
											N6K_C6004EF,
											N6K_C6004X,};
    
    /**
     * isUCS scans these four chassis codes; they also form the last segment of
     * getAllN5KandN6KandUCSTypes.
     */
    private static int [] UCSModelTypes =  {N10_S6100, N10_S6200, UCS_FI_6248UP, UCS_FI_6296UP};
	/**
	 * getAllN3KTypes returns this array itself, and getAllModelTypes copies it right after the
	 * combined N5K/N6K/UCS/N7K block.
	 */
	private static int [] N3KModelTypes = {N3K_C3064PQ,
											N3K_C3064PQ_10GE,
											N3K_C3048TP_1GE,
											N3K_C3016Q_40GE,
											N3K_C3064PQ_10GX,
											N3K_C3064TQ_10GT,
											N3K_C3132Q_40GE,
											N3K_C3132Q_40G,
											N3K_C3172PQ_10GE,
											N3K_C3548P_10G,
										};

	/**
	 * Sixteen N2K chassis codes, returned as is by getAllN2KTypes and copied by getAllModelTypes;
	 * getNumSlots and getNumFrontSlots give 1 for each of them.
	 */
	private static int [] N2KModelTypes =  {N2K_C2148T,
											N2K_C2232PP,
											N2K_C2248TP,
											N2K_C2232TT,
											N2K_C2232TP,
											N2K_C2248TT,
											N2K_C2224TP,
											N2K_C2248TP_E_1GE,
											N2K_B22HPP,
											N2K_C2248GV_P,
											N2K_C2232TM_10GE,
											N2K_C2232TM_E_10GE,
											N2K_C2248PQ_10GE,
											N2K_B22FTS_P,
											N2K_B22DELL_P,
                                            N2K_C2348UPQ,
                                            };

	/**
	 * Lazily built caches. Each starts null, is filled by the first call to its getter, and is
	 * then returned as the same array on every later call, so a caller that writes into a returned
	 * array changes what every other caller sees.
	 */
	private static int[] allModelTypes = null;
	private static int[] realMDSModelTypes = null;//realMDSModelTypes is same as allMDSModelTypes, but without N7k
	private static int[] realMDSandN7kModelTypes = null;//consist of MDS AND N7K
	private static int[] N5KandN6KandUCSModelTypes = null;//consist of N5K and N6K and UCS model types.
	private static int[] N5KandN6KandUCSandN7KModelTypes = null;//consist of N5K and N6K and UCS model types and N7K


	/**
	 * Minimum versions each family needs before the FCoE, FEX and VDC checks return true. A
	 * version passes when SwitchVersion.compareTo gives 0 or more, so the minimum itself counts as
	 * capable.
	 */
	public static final SwitchVersion MIN_VERSION_MDS_FCOE = new SwitchVersion("5.2(0)");
	public static final SwitchVersion MIN_VERSION_N7K_FCOE = new SwitchVersion("5.2(0)");
	public static final SwitchVersion MIN_VERSION_N5K_FCOE = new SwitchVersion("4.0(1a)");
    public static final SwitchVersion MIN_VERSION_N9K_FCOE  = new SwitchVersion("6.1(2)");

	public static final SwitchVersion MIN_VERSION_N7K_FEX  = new SwitchVersion("5.2(0)");
	public static final SwitchVersion MIN_VERSION_N5K_FEX  = new SwitchVersion("4.0(1a)");

	public static final SwitchVersion MIN_VERSION_VDC  = new SwitchVersion("5.2(0)");
	public static final SwitchVersion VERSION_3_0  = new SwitchVersion("3.0(0)");
	public static final SwitchVersion VERSION_5_0  = new SwitchVersion("5.0(0)");

	/**
	 * FCoE check keyed by platform. The steps run in a fixed order: reject a null or empty string,
	 * reject CAT platforms, parse the version, then compare it with the family minimum. Example:
	 * N5K with "4.0(1a)" compares equal to MIN_VERSION_N5K_FCOE and returns true. N6K, N4K and
	 * UCS6K share the N5K minimum, N9K needs 6.1(2), and any platform not named returns false.
	 */
	public static boolean isFCoECapableVersion(PlatformType platform, String versionStr) {
		if (versionStr == null || versionStr.length() < 1) {
			return false;
		}

		// CAT platforms are turned away before the version is parsed, so a malformed string on CAT
		// prints nothing.
		if(PlatformType.isTypeOf(platform, PlatformType.CAT)) {
			return false;
		}

		SwitchVersion swVersion = null;
		// Any Throwable from parsing, not only exceptions, is printed to System.err and reported
		// as not capable.
		try{
			swVersion = new SwitchVersion(versionStr);
		}catch(Throwable ex){
			System.err.println("Cannot check FCoE Capable for " + versionStr + ", caused by exception:" + ex);
			return false;
		}

		// UNKNOWN, N7K, N9K and the N5K group are matched with ==, and MDS through
		// PlatformType.isTypeOf. N7K is tested before MDS, and a platform that matches no branch
		// falls through to false.
		if (platform == PlatformType.UNKNOWN) {
		    return false;
		} else if (platform == PlatformType.N7K) {
			return swVersion.compareTo(MIN_VERSION_N7K_FCOE) >= 0;
		} else if (PlatformType.isTypeOf(platform, PlatformType.MDS)) {
            return swVersion.compareTo(MIN_VERSION_MDS_FCOE) >= 0;
		} else if (platform == PlatformType.N5K        ||
			     platform == PlatformType.N6K        ||
			     platform == PlatformType.N4K        ||
			     platform == PlatformType.UCS6K) {
			return swVersion.compareTo(MIN_VERSION_N5K_FCOE) >= 0;
		} else if(platform == PlatformType.N9K) {
		    return swVersion.compareTo(MIN_VERSION_N9K_FCOE) >= 0;
		}
		return false;
	}

	/**
	 * FCoE check keyed by model type. A model of -1 or a null string returns false at once, and
	 * only models accepted by isMdsFamilyType, isN5K or isN7K reach the parse, so N9K models
	 * return false here. An empty string is not rejected up front but is handed to SwitchVersion,
	 * and any Throwable there yields false.
	 */
	public static boolean isFCoECapableVersion(int modelType, String versionStr) {
		if (modelType == -1 || versionStr == null) {
			return false;
		}

		if (!(isMdsFamilyType(modelType) || isN5K(modelType) || isN7K(modelType))) {
			return false;
		}

		SwitchVersion swVersion = null;
		try{
			swVersion = new SwitchVersion(versionStr);
		}catch(Throwable ex){
			System.err.println("Cannot check FCoE Capable for " + versionStr + ", caused by exception:" + ex);
			return false;
		}
		// isN7K is tried first, then isN5K. isN5K accepts N5K, N6K and UCS chassis alike, so the
		// 4.0(1a) minimum applies to all three; the remaining MDS models need 5.2(0).
		if (isN7K(modelType)) {
			return swVersion.compareTo(MIN_VERSION_N7K_FCOE) >= 0;
		} else if (isN5K(modelType)) {
			return swVersion.compareTo(MIN_VERSION_N5K_FCOE) >= 0;
		} else {
            if (isMdsFamilyType(modelType)) {
                return swVersion.compareTo(MIN_VERSION_MDS_FCOE) >= 0;
			}
		}
		return false;
	}

	/**
	 * VDC support is decided only for PlatformType.N7K, matched with ==. The string is parsed only
	 * on that path, so other platforms return false without parsing. Example: N7K with "5.2(0)"
	 * equals MIN_VERSION_VDC and returns true.
	 */
	public static boolean isVdcCapableVersion(PlatformType platform, String versionStr) {
		if (versionStr == null || versionStr.length() < 1) {
			return false;
		}

		SwitchVersion swVersion = null;
		if(platform == PlatformType.N7K)
		{
			try{
				swVersion = new SwitchVersion(versionStr);
			}catch(Throwable ex){
				System.err.println("Cannot check VDC Capable for " + versionStr + ", caused by exception:" + ex);
				return false;
			}
			return swVersion.compareTo(MIN_VERSION_VDC) >= 0;
		} else {
			return false;
		}
	}

	/**
	 * VDC check keyed by model type. Only chassis that isN7K accepts, the N77 ones included, reach
	 * the parse; -1 or a null string return false at once.
	 */
	public static boolean isVdcCapableVersion(int modelType, String versionStr) {
		if (modelType == -1 || versionStr == null) {
			return false;
		}

		SwitchVersion swVersion = null;
		if (isN7K(modelType)) {
			try{
				swVersion = new SwitchVersion(versionStr);
			}catch(Throwable ex){
				System.err.println("Cannot check VDC Capable for " + versionStr + ", caused by exception:" + ex);
				return false;
			}
			// MIN_VERSION_N7K_FCOE holds the same "5.2(0)" string as MIN_VERSION_VDC, so this
			// threshold matches the one the platform overload uses.
			return swVersion.compareTo(MIN_VERSION_N7K_FCOE) >= 0;
		} else {
			return false;
		}
	}

	/**
	 * FEX check keyed by platform. MDS and CAT are refused before parsing, N7K needs 5.2(0), and
	 * N5K, N6K, N4K and UCS6K need 4.0(1a). N9K and any other platform return false after a
	 * successful parse.
	 */
	public static boolean isFexCapableVersion(PlatformType platform, String versionStr) {
		if (versionStr == null || versionStr.length() < 1) {
			return false;
		}

		if(PlatformType.isTypeOf(platform, PlatformType.MDS) || PlatformType.isTypeOf(platform, PlatformType.CAT)) {
			return false;
		}
		SwitchVersion swVersion = null;
		try{
			swVersion = new SwitchVersion(versionStr);
		}catch(Throwable ex){
			System.err.println("Cannot check FEX Capable for " + versionStr + ", caused by exception:" + ex);
			return false;
		}

		if (platform == PlatformType.UNKNOWN) {
		    return false;
		} else if (platform == PlatformType.N7K) {
			return swVersion.compareTo(MIN_VERSION_N7K_FEX) >= 0;
		} else if (platform == PlatformType.N5K        ||
			     platform == PlatformType.N6K        ||
			     platform == PlatformType.N4K        ||
			     platform == PlatformType.UCS6K) {
			return swVersion.compareTo(MIN_VERSION_N5K_FEX) >= 0;
		}
		return false;
	}
    
    /**
     * FEX check keyed by model type. Only models accepted by isN5K or isN7K are considered, so
     * N5K, N6K, UCS, N7K and N77 chassis can pass, while MDS and N9K models return false.
     */
    public static boolean isFexCapableVersion(int modelType, String versionStr) {
		if (modelType == -1 || versionStr == null) {
			return false;
		}

		if (!(isN5K(modelType) || isN7K(modelType))) {
			return false;
		}

		SwitchVersion swVersion = null;
		try{
			swVersion = new SwitchVersion(versionStr);
		}catch(Throwable ex){
			System.err.println("Cannot check FEX Capable for " + versionStr + ", caused by exception:" + ex);
			return false;
		}
		if (isN7K(modelType)) {
			return swVersion.compareTo(MIN_VERSION_N7K_FEX) >= 0;
		} else if (isN5K(modelType)) {
			return swVersion.compareTo(MIN_VERSION_N5K_FEX) >= 0;
		}
		return false;
	}
    
    /**
     * Only the DS_C9250i chassis code qualifies. Its module code DS_C9250i_22PK9_SUP is the one
     * entry that ipsCard and fcoeCapableCardTypes share.
     */
    public static boolean isIPStorageCapablePlatform(int chassisType) {
		return (chassisType == FRUConstants.DS_C9250i);
	}

	/**
	 * Maps an SNMP vendor type OID to a module type. MDS modules use the last OID element as is,
	 * the other families add their module modifier to it.
	 *
	 * @param vendorType the vendor type OID
	 * @return the module type, or UNKNOWN_MODULE if the OID is not recognized
	 */
	public static int getModuleType(int[] vendorType) {

		// OIDs longer than 12 elements carry a 6-element prefix that is dropped first
		int[] temp = vendorType;

		// The trimmed copy is a new array, so the caller's OID is not modified. A 13-element OID
		// becomes the 7 elements from index 6 on; an OID of 12 or fewer elements is used as given.
		if (temp != null && temp.length > 12) {

			vendorType = new int[temp.length - 6];

			System.arraycopy(temp, 6, vendorType, 0, vendorType.length);
		}

		// Checked after trimming because a null input skips the trim. An empty array would
		// otherwise make vendorType.length - 1 negative in the branches below.
		if (vendorType == null || vendorType.length == 0) {
			return UNKNOWN_MODULE;
		}
		// Example: {9,12,3,1,9,72,5} matches MODULE_N5K_TYPE and yields 10000000 + 5 = 10000005,
		// which is N5K_C5020_FixedModule. {9,12,3,1,9,53,22} matches MODULE_MDS_TYPE and yields
		// 22, the code of DS_X9302_14K9 (0x16).
		if (SnmpOID.startsWith(vendorType, MODULE_MDS_TYPE)) {
			return vendorType[vendorType.length - 1];
		} else if (SnmpOID.startsWith(vendorType, MODULE_N5K_TYPE)) {
			return N5K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		} else if (SnmpOID.startsWith(vendorType, MODULE_N6K_TYPE)) {
			return N6K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		} else if (SnmpOID.startsWith(vendorType, MODULE_N2K_TYPE)) {
			return N2K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		} else if (SnmpOID.startsWith(vendorType, MODULE_N10_TYPE)) {
			return N10_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		} else if (SnmpOID.startsWith(vendorType, MODULE_N7K_TYPE)) {
			return N7K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		}else if (SnmpOID.startsWith(vendorType, MODULE_N3K_TYPE)) {
			return N3K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		}else if (SnmpOID.startsWith(vendorType, MODULE_N77_TYPE)) {
			return N77_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		}else if (SnmpOID.startsWith(vendorType, MODULE_N95_TYPE)) {
			return N95_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		}else if (SnmpOID.startsWith(vendorType, MODULE_N93_TYPE)) {
			return N93_MODULES_MODIFIER + vendorType[vendorType.length - 1];
		}

		return UNKNOWN_MODULE;
	}

	/**
	 * Builds a new array on every call, so callers may change the result without touching shared
	 * state. Besides MDS chassis it holds the SN5428 codes and the N5K, N6K, N3K, N2K, UCS, N7K
	 * and N77 chassis, but no N9K codes. isMdsFamilyType does not use it.
	 */
	public static int[] getAllMDSModelTypes() {
		return new int[] {DS_C9506, DS_C9509, DS_C9513,
								DS_C9216,
								DS_C9216AK9,
								DS_C9216iK9,
								DS_C9140K9,
								DS_C9120K9,
                DS_C902020K9,
                DS_C9250i,
                DS_C9148S,
								DS_C9710,
								DS_C9706,
								SN5428,
								SN5428_2,
								DS_C9124,
								IBM_BLADE_SERVER,
								HP_BLADE_SERVER,
								DS_C9134,
								DS_C9222I,
								NEC_BLADE_SERVER,
								N5K_C5020P_BF,
								N5K_C5010P_BF,
								N5K_C5020P_BFXL,
								N5K_C5010P_BFXL,
								N5K_C5020T_BF,
								N5K_C5548P,
								N5K_C5548UP,
								N5K_C5596UP,
								N5K_C5596T_FA,
                                N5K_C5672UP,
								N5K_C56128P,
								N6K_C6004_96Q,
								N6K_C6004EF,
								N6K_C6004X,
								N6K_C6001_64P,
								N6K_C6001_64T,
								N6K_C6002_34Q,
								N3K_C3064PQ,
								N3K_C3064PQ_10GE,
								N3K_C3048TP_1GE,
								N3K_C3016Q_40GE,
								N3K_C3064PQ_10GX,
								N3K_C3064TQ_10GT,
								N3K_C3132Q_40GE,
								N3K_C3132Q_40G,
								N3K_C3172PQ_10GE,
								N3K_C3548P_10G,
								N2K_C2148T,
								N2K_C2232PP,
								N2K_C2248TP,
								N2K_C2232TT,
								N2K_C2232TP,
								N2K_C2248TT,
								N2K_C2224TP,
								N2K_C2248TP_E_1GE,
								N2K_B22HPP,
								N2K_C2248GV_P,
								N2K_C2232TM_10GE,
								N2K_C2232TM_E_10GE,
								N2K_C2248PQ_10GE,
								N2K_B22FTS_P,
								N2K_B22DELL_P,
								N2K_C2348UPQ,
								N10_S6100,
								N10_S6200,
								UCS_FI_6248UP,
								UCS_FI_6296UP,
								DS_C9148_K9,
								HP_BLADE_SERVER_CASSINO,
								N7K_C7010, N7K_C7018,
								N7K_C7009,N7K_C7004,
								N77_C7710,N77_C7718,N77_C7706
		};
	}

       /**
        * Concatenates the 9100, 9200, 9500 and 9700 lists in that order: 11, 5, 3 and 2 codes,
        * copied to positions 0, 11, 16 and 19. The 21-element result is cached in
        * realMDSModelTypes; SN5428 codes are not included.
        */
       public static int[] getAllRealMDSModelTypes(){
              if(realMDSModelTypes != null){
                  return realMDSModelTypes;
              }
              realMDSModelTypes = new int[MDS9100Types.length+ MDS9200Types.length + MDS9500Types.length
                                          + MDS9700Types.length];
              System.arraycopy(MDS9100Types, 0, realMDSModelTypes, 0, MDS9100Types.length);
              System.arraycopy(MDS9200Types, 0, realMDSModelTypes, MDS9100Types.length, MDS9200Types.length);
              System.arraycopy(MDS9500Types, 0, realMDSModelTypes, MDS9100Types.length+ MDS9200Types.length, MDS9500Types.length);
              System.arraycopy(MDS9700Types, 0, realMDSModelTypes,
                      MDS9100Types.length+ MDS9200Types.length+MDS9500Types.length, MDS9700Types.length);
              return realMDSModelTypes;
       }

       /**
        * Caches the 21 real MDS codes followed by the seven N7K codes. It calls
        * getAllRealMDSModelTypes first, which fills that cache if it is still empty.
        */
       public static int[] getAllMDSandN7KModelTypes() {
          if(realMDSandN7kModelTypes != null) {
        	  return realMDSandN7kModelTypes;
		   }
	      int[] realMDS = getAllRealMDSModelTypes();
	      int[] N7kTypes = getAllN7KTypes();

	      realMDSandN7kModelTypes = new int[realMDS.length+N7kTypes.length];
	      System.arraycopy(realMDS, 0, realMDSandN7kModelTypes, 0, realMDS.length);
	      System.arraycopy(N7kTypes, 0, realMDSandN7kModelTypes, realMDS.length, N7kTypes.length);
	      return realMDSandN7kModelTypes;
    }


    /**
     * Caches the N5K, N6K and UCS chassis codes in that order, 11, 6 and 4 entries for 21 in all;
     * isN5K and isNuovaFamily both scan this result.
     */
    public static int[] getAllN5KandN6KandUCSTypes() {
	    if (N5KandN6KandUCSModelTypes!= null) {
    		return N5KandN6KandUCSModelTypes;
	    }
	    int[] allN5KTypesExceptUCS = getAllN5KTypes();
	    int[] allN6KTypes = getAllN6KTypes();
	    int[] allUCSTypes = getAllUCSTypes();

	    N5KandN6KandUCSModelTypes = new int[allN5KTypesExceptUCS.length+allN6KTypes.length+allUCSTypes.length];
	    System.arraycopy(allN5KTypesExceptUCS, 0, N5KandN6KandUCSModelTypes, 0, allN5KTypesExceptUCS.length);
	    System.arraycopy(allN6KTypes, 0, N5KandN6KandUCSModelTypes, allN5KTypesExceptUCS.length, allN6KTypes.length);
	    System.arraycopy(allUCSTypes, 0, N5KandN6KandUCSModelTypes, allN5KTypesExceptUCS.length+allN6KTypes.length, allUCSTypes.length);
	    return N5KandN6KandUCSModelTypes;
    }

    /**
     * Appends the seven N7K codes to the 21-code N5K/N6K/UCS array, building that cache too if
     * needed, for 28 entries.
     */
    public static int[] getAllN5KandN6KandUCSandN7KTypes() {
        if(N5KandN6KandUCSandN7KModelTypes != null){
        	return N5KandN6KandUCSandN7KModelTypes;
        }
        int[] allN5KandN6KandUCSTypes = getAllN5KandN6KandUCSTypes();
        int[] N7kTypes = getAllN7KTypes();
        N5KandN6KandUCSandN7KModelTypes = new int[allN5KandN6KandUCSTypes.length+N7kTypes.length];
        
        System.arraycopy(allN5KandN6KandUCSTypes, 0, N5KandN6KandUCSandN7KModelTypes, 0, allN5KandN6KandUCSTypes.length);
        System.arraycopy(N7kTypes, 0, N5KandN6KandUCSandN7KModelTypes, allN5KandN6KandUCSTypes.length, N7kTypes.length);
        
        return N5KandN6KandUCSandN7KModelTypes;
    }


	/**
	 * Builds the full list once from six segments in this order: real MDS, N7K, the combined
	 * N5K/N6K/UCS/N7K array, N3K, N2K and N9K. Each System.arraycopy starts where the running sum
	 * of earlier lengths ends, so adding or reordering a segment means changing every later
	 * destination position.
	 */
	public static int[] getAllModelTypes() {
		if(allModelTypes != null){
			return allModelTypes;
		}

		int[] realMDS = getAllRealMDSModelTypes();

        int[] N7kTypes = getAllN7KTypes();

		int[] N5k_UCSTypes =  getAllN5KandN6KandUCSandN7KTypes();

        int[] N2kTypes = getAllN2KTypes();
		int[] N3kTypes = getAllN3KTypes();

        int[] N9kTypes = getAllN9KTypes();

		allModelTypes = new int[realMDS.length + N7kTypes.length + N5k_UCSTypes.length + N3kTypes.length +N2kTypes.length+N9kTypes.length];

		System.arraycopy(realMDS, 0, allModelTypes, 0, realMDS.length);
        System.arraycopy(N7kTypes, 0, allModelTypes, realMDS.length, N7kTypes.length);
		System.arraycopy(N5k_UCSTypes, 0, allModelTypes, realMDS.length + N7kTypes.length, N5k_UCSTypes.length);
		System.arraycopy(N3kTypes, 0, allModelTypes, realMDS.length + N7kTypes.length + N5k_UCSTypes.length, N3kTypes.length);
		System.arraycopy(N2kTypes, 0, allModelTypes, realMDS.length + N7kTypes.length + N5k_UCSTypes.length + N3kTypes.length, N2kTypes.length);
		System.arraycopy(N9kTypes, 0, allModelTypes, realMDS.length + N7kTypes.length + N5k_UCSTypes.length + N3kTypes.length + N2kTypes.length, N9kTypes.length);

		return allModelTypes;
	}

	/**
	 * Returns the private array itself rather than a copy, as do the other single-family getters
	 * below; writing into the result changes what later calls to the same getter return.
	 */
	public static int[] getAllN5KTypes() {
		return N5KModelTypes;
	}

    public static int[] getAllN56Types() {
        return N56ModelTypes;
    }
    
	public static int[] getAllN6KTypes() {
		return N6KModelTypes;
	}

	public static int[] getAllUCSTypes() {
		return UCSModelTypes;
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
    
    public static int[] getAllN9KTypes() {
		return N9KModelTypes;
	}

	/**
	 * N2K chassis codes treated as FCoE capable. Each of the seven has its *_FixedModule
	 * counterpart in fcoeCapableCardTypes, so the chassis-level and module-level checks agree for
	 * these.
	 */
	public static final int[] fcoeCapableSatSwitchTypes = {
            N2K_C2232PP, N2K_B22HPP, N2K_C2232TM_E_10GE,N2K_B22FTS_P, N2K_B22DELL_P,N2K_C2248PQ_10GE, N2K_C2348UPQ
		};

	public static int[] getAllFCoECapableSatSwitchTypes() {
		return fcoeCapableSatSwitchTypes;
	}

	/**
	 * Linear scan of the seven codes; any code not listed, -1 included, returns false.
	 */
	public static  boolean isFCoECapableSatSwitchType(int satSwitchType) {
		for (int type : fcoeCapableSatSwitchTypes) {
			if (satSwitchType == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * None of these four is in breakoutCapableCardTypes, and getBreakoutFactor returns 1 for all
	 * of them.
	 */
	public static final int [] breakoutV3CapableCardTypes = {
		N77_F324FQ25, N77_F348XP23,N77_F312CK26, N7K_F312FQ_25,
	};

	/**
	 * Every code here has a nonzero getNumGigEPorts, so isIpsCard implies hasGigEPorts. The
	 * reverse does not hold: N5K_M1404 has 4 GigE ports but is not listed.
	 */
	public static final int [] ipsCard     = {
		DS_X9308_SMIP, DS_X9304_SMIP, DS_X9302_14K9,
		DS_X9016_SMIP_SUP,DS_X9304_18K9,DS_X9222I_K9,
		DS_X9316_SSM, DS_C9250i_22PK9_SUP

		};

	/**
	 * Together, this list and breakoutCapableGEMCard hold nine codes with no overlap.
	 * breakoutCapableCardTypes repeats all nine, and getBreakoutFactor returns 4 for exactly those
	 * nine.
	 */
	public static final int [] breakoutCapableLineCard = {
		N6K_C6004_96Q_Fixed_Module, N6K_C6004_M12Q,N6004_M12Q, N6K_N6004X_M12Q,
		};

	public static final int [] breakoutCapableGEMCard = {
		N6K_C6001_M4Q,N55_M4Q, N56_M24UP2Q, N5K_C56128P_FixedModule,  N5K_C5672UP_M6Q
		};

	/**
	 * The nine line and GEM codes plus N9K_X9636PQ, N9K_X9564PX and N9K_X9564TX. isBreakoutCapable
	 * is true for those three N9K cards, but their breakout factor stays 1.
	 */
	public static final int [] breakoutCapableCardTypes = {
				N6K_C6004_96Q_Fixed_Module, N6K_C6004_M12Q,N6004_M12Q, N6K_C6001_M4Q,
				N6K_N6004X_M12Q,N55_M4Q, N56_M24UP2Q, N5K_C56128P_FixedModule,  N5K_C5672UP_M6Q, N9K_X9636PQ,
				N9K_X9564PX,N9K_X9564TX
				};

	/**
	 * The FAB codes that isXBar recognises, from the MDS, N7K and N77 families. None of them has a
	 * case in getNumPorts, so each reports 0 ports.
	 */
	public static final int [] xBarCardTypes = {DS_13SLT_FAB1, DS_13SLT_FAB2, DS_13SLT_FAB3, DS_X9710_FAB, DS_X9706_FAB,
				N7K_C7010_FAB_1,  N7K_C7010_FAB_2, N7K_C7018_FAB_1, N7K_C7018_FAB_2, N7K_C7009_FAB_2,
				N77_C7710_FAB_2, N77_C7718_FAB_2, N77_C7706_FAB_2
		};

	/**
	 * Returns 4 for the nine line and GEM card codes listed and 1 for every other code, including
	 * the N9K entries of breakoutCapableCardTypes.
	 */
	public static int getBreakoutFactor(int cardType){

		int factor = 1;
		switch (cardType) {
			case N56_M24UP2Q:
			case N5K_C56128P_FixedModule:
			case N5K_C5672UP_M6Q:
			case N55_M4Q:
			case N6K_C6001_M4Q:
			case N6K_C6004_96Q_Fixed_Module:
			case N6K_C6004_M12Q:
			case N6004_M12Q:
			case N6K_N6004X_M12Q:
			factor = 4;
			break;
		}

		return factor;

	}

	/**
	 * Linear scan of the eight ipsCard codes; the first match returns true.
	 */
	public static boolean isIpsCard(int card) {
		for (int type : ipsCard) {
			if (card == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns 48 for N5K_C56128P_FixedModule, 24 for N56_M24UP2Q and 0 otherwise. Each value
	 * equals the 10G port count that getBwCapacity lists for that card ahead of its 40G ports: 48
	 * + 4 = 52 and 24 + 2 = 26, matching getNumPorts.
	 */
	public static int getBreakoutOffset(int cardType){

		int offset = 0;

		switch(cardType){
			case N5K_C56128P_FixedModule:
				offset = 48;
				break;
			case N56_M24UP2Q:
				offset = 24;
				break;
		}

		return offset;

	}
	public static int[] getAllFCSP_ESPCapableCardTypes() {
		return fcspEspCapableCardTypes;
	}

	/**
	 * Linear scan of the six fcspEspCapableCardTypes codes, all MDS line cards.
	 */
	public static boolean isFCSP_ESPCapableCardType(int card) {
		for (int type : fcspEspCapableCardTypes) {
			if (card == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Declared after the methods that read it. Java still initialises it when the class is
	 * initialised, before any outside call to those methods can run.
	 */
	public static final int[] fcspEspCapableCardTypes = {
		DS_X9248_48, DS_X9248_96K9,  DS_X9224_96K9, DS_X9248_256K9, DS_X9232_256K9, DS_X9448_768K9
		};

	/**
	 * Returns the shared fcoeCapableCardTypes array itself, not a copy.
	 */
	public static int[] getAllFCoECapableCardTypes() {
		return fcoeCapableCardTypes;
	}

	/**
	 * Linear scan. The same list also decides which cards getNumEthPorts counts as fully Ethernet.
	 */
	public static boolean isFCoECapableCardType(int card) {
		for (int type : fcoeCapableCardTypes) {
			if (card == type) {
				return true;
			}
		}
		return false;
	}
    
    public static boolean isXBar(int card) {
		for (int type : xBarCardTypes) {
			if (card == type) {
				return true;
			}
		}
		return false;
	}
    
    /**
     * True only for the five GEM codes. isBreakoutLineCard covers the other four breakout codes,
     * and no code is in both sets.
     */
    public static boolean isBreakoutGEMCard(int card){
    	for (int type : breakoutCapableGEMCard) {
			if (card == type) {
				return true;
			}
		}
		return false;
    }

    public static boolean isBreakoutLineCard(int card){
    	for (int type : breakoutCapableLineCard) {
			if (card == type) {
				return true;
			}
		}
		return false;
    }

	/**
	 * Scans the twelve breakoutCapableCardTypes. A true result here does not mean
	 * getBreakoutFactor returns 4, as the three N9K cards show.
	 */
	public static boolean isBreakoutCapable(int card){
		for (int type : breakoutCapableCardTypes) {
			if (card == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans the four breakoutV3CapableCardTypes. Any card true here is false for
	 * isBreakoutCapable, because the two lists share no code.
	 */
	public static boolean isBreakoutV3Capable(int card){
		for (int type : breakoutV3CapableCardTypes) {
			if (card == type) {
				return true;
			}
		}
		return false;
	}

	/**
	 * N3K fixed modules scanned by isNexusOrUCSCard; the same nine codes open
	 * nonfcoeCapableEthernetCardTypes.
	 */
	public static final int [] n3kCardTypes = {
		N3K_C3064PQ_FixedModule,
		N3K_C3064PQ_10GE_FixedModule,
		N3K_C3048TP_1GE_FixedModule,
		N3K_C3016Q_40GE_FixedModule,
		N3K_C3064PQ_10GX_FixedModule,
		N3K_C3548P_10G_FixedModule,
		N3K_C3064TQ_10GT_FixedModule,
		N3K_C3132Q_40GE_FixedModule,
		N3K_C3132CR
		};

	/**
	 * N5K-family module codes scanned first by isNexusOrUCSCard. The three codes isInternalModule
	 * accepts are not listed here, so isNexusOrUCSCard returns false for them.
	 */
	public static final int [] n5kCardTypes = {
		N5K_M1008,
		N5K_M1404,
		N5K_M1600,
		N55_M16P,
		N55_M8P8FP,
		N55_M16UP,
		N5K_M1060,
		N55_M16FP,
		N55_M160L3,
		N55_M160L3_V2,
		N55_M12T,
		N55_M4Q,
		N56_M24UP2Q,
		N5K_C56128P_FixedModule,
		N5K_C5672UP_M6Q,
		N5K_C5672UP_FixedModule,
		N5K_C5020_FixedModule,
        N5K_C5010_FixedModule,
        N5K_C5548_FixedModule,
        N5K_C5548UP_FixedModule,
        N5K_C5596UP_FixedModule,
        N5K_C5596T_FA_FixedModule,
		};

	/**
	 * Only membership matters in this and the following *CardTypes arrays: isNexusOrUCSCard stops
	 * at the first array that contains the code, so order within or across the arrays does not
	 * change the result.
	 */
	public static final int [] n6kCardTypes = {
		N6004X_M20UP,
		N6K_C6004_M12Q,
		N6K_C6001_M4Q,
		N6K_C6002_34Q,
		N6002_M24UP2Q,
		N6002_M24UP2Q_16G,
		N6002_M9Q,
		N6004_M12Q,
		N6K_N6004X_M12Q,
		N6K_N6004X_M4C,
		N6K_N60004X_M20UP_16G,
		N6K_C6001_M6Q,
		N6K_C6004_96Q_Fixed_Module,
		N6K_C6001_64P_Fixed_Module,
		N6K_C6001_64T_Fixed_Module,
		N6K_C6001_72UP_Fixed_Module,
		N6K_C6002_128P_Fixed_Module,
		N6K_C6002_34Q_Fixed_Module,
		N6K_N6004X_Fixed_Module
		};

	/**
	 * Holds the N7K and N77 FAB codes as well as line cards, so isNexusOrUCSCard is true for both.
	 * The supervisor codes N7K_SUP, N7K_SUP2, N7K_SUP2a and N7F_SUP2E are not listed.
	 */
	public static final int [] n7kCardTypes = {
		N7K_F248XT_25,
		N7K_F248XT_25E,
		N7K_F248XP_25,
		N7K_F248XP_25E,
		N7K_F312FQ_25,
		N7K_F132XP_15,
		N7K_M148GT_04,
		N7K_M148GT_11L,
		N7K_M132XP_08,
		N7K_M132XP_12L,
		N7K_M206FQ_23L,
		N7K_M224XP_23L,
		N7K_C7010_FAB_1,
		N7K_C7010_FAB_2,
		N7K_C7018_FAB_1,
		N7K_C7018_FAB_2,
		N7K_C7009_FAB_2,
		N77_C7710_FAB_2,
		N77_C7718_FAB_2,
		N77_C7706_FAB_2,
		N77_F248XP_23E,
		N77_F324FQ25,
		N77_F348XP23,
		N77_F312CK26
		};

	/**
	 * Covers codes from both the N95 and N93 bases.
	 */
	public static final int [] n9kCardTypes = {
		N9K_SUP_A,
		N9K_C9508_FM,
		N9K_SC_A,
		N9K_X9564PX,
		N9K_X9564TX,
		N9K_X9636PQ,
		N9K_M6PQ,
		N9K_M12PQ,
		N9K_C93128TX_Fixed_Module,
		N9K_C9396TX_Fixed_Module,
		N9K_C9396PX_Fixed_Module,
		};


	/**
	 * UCS and N10 module codes, scanned last by isNexusOrUCSCard.
	 */
	public static final int [] ucsCardTypes = {
		N10_S6100FixedModule,
		N10_E0440,
		N10_E0080,
		N10_E0600,
		N10_E0060,
		N10_S6200FixedModule,
		UCS_FI_6248UPFixedModule,
		UCS_FI_6296UPFixedModule,
		UCS_F1_E16UP,
		};


	/**
	 * Cards with Ethernet ports that are outside the FCoE list. getNumEthPorts counts every
	 * getNumPorts port of a card found here. No code here is also in fcoeCapableCardTypes, so at
	 * most one of that method's two counts is nonzero.
	 */
	public static final int [] nonfcoeCapableEthernetCardTypes = {
			N3K_C3064PQ_FixedModule,
			N3K_C3064PQ_10GE_FixedModule,
			N3K_C3048TP_1GE_FixedModule,
			N3K_C3016Q_40GE_FixedModule,
			N3K_C3064PQ_10GX_FixedModule,
			N3K_C3548P_10G_FixedModule,
			N3K_C3064TQ_10GT_FixedModule,
			N3K_C3132Q_40GE_FixedModule,
			N3K_C3132CR,
			N2K_C2148T_FixedModule,
			N2K_C2232TT_FixedModule,
			N2K_C2232TP_FixedModule,
			N2K_C2232TM_10GE_FixedModule,
			N2K_C2248TP_FixedModule,
			N2K_C2224TP_FixedModule,
			N2K_C2248TP_E_1GE_FixedModule,
			N7K_F248XT_25,
			N7K_F312FQ_25,
			N7K_F248XT_25E,
			N7K_M148GT_04,
			N7K_M148GT_11L,
			N7K_M132XP_08,
			N7K_M132XP_12L,
			N7K_M206FQ_23L,
			N77_F324FQ25,
			N77_F348XP23,
			N77_F312CK26,
			};


	/**
	 * FCoE-capable module codes across the MDS, N7K, N77, N5K, N6K, N2K, N10 and UCS families,
	 * read by isFCoECapableCardType and getNumEthPorts. A code added here gains its full
	 * getNumPorts count in getNumEthPorts unless that method handles it first.
	 */
	public static final int [] fcoeCapableCardTypes = {
		N7K_F248XP_25,
		N7K_F248XP_25E,
		N77_F248XP_23E,
		N7K_F132XP_15,
		DS_X9848_480K9,
		DS_X9716_K9,
		DS_X9708_K9,
		DS_X9708_HPK9,
		DS_C9250i_22PK9_SUP,

		N5K_M1404,
		N5K_M1600,
		N55_M16P,
		N55_M8P8FP,
		N55_M16UP,
		N55_M12T,
		N55_M4Q,
		N56_M24UP2Q,
		N5K_C56128P_FixedModule,
		N5K_C5672UP_M6Q,
		N5K_C5672UP_FixedModule,
		N6004X_M20UP,
		N6K_C6004_M12Q,
		N6004_M12Q,
		N6K_N6004X_M12Q,
		N6K_C6001_M4Q,
		N5K_C5020_FixedModule,
        N5K_C5010_FixedModule,
        N5K_C5548_FixedModule,
        N5K_C5548UP_FixedModule,
        N5K_C5596UP_FixedModule,
		N5K_C5596T_FA_FixedModule,
		N6K_C6004_96Q_Fixed_Module,
		N6K_C6001_64P_Fixed_Module,
		N6K_C6001_64T_Fixed_Module,
		N6K_C6001_72UP_Fixed_Module,
		N6K_C6002_128P_Fixed_Module,
		N2K_C2232PP_FixedModule,
		N2K_B22HPP_FixedModule,
        N2K_C2232TM_E_10GE_FixedModule,
		N2K_B22FTS_P_FixedModule,
		N2K_B22DELL_P_FixedModule,
		N2K_C2248PQ_10GE_FixedModule,
        N2K_C2348UPQ_FixedModule,
        N10_S6100FixedModule,
		N10_E0440,
		N10_E0600,
    	N10_S6200FixedModule,
		UCS_FI_6248UPFixedModule,
		UCS_FI_6296UPFixedModule,
		UCS_F1_E16UP,
	};

	/**
	 * Scans the cached N5K, N6K and UCS chassis array. Its result equals isN5K for every code,
	 * because both scan the same array.
	 */
	public static boolean isNuovaFamily(int modelType){
		int [] temp = getAllN5KandN6KandUCSTypes();
		for(int type : temp){
			if(type == modelType){
				return true;
			}
		}
		return false;
	}

	/**
	 * True only for N5K_C5672UP and N5K_C56128P.
	 */
	public static boolean isN56(int modelType){
		int [] temp = getAllN56Types();
		for(int type : temp){
			if(type == modelType){
				return true;
			}
		}
		return false;
	}
    
	/**
	 * Accepts every code in the combined N5K, N6K and UCS array, so N6K and UCS chassis return
	 * true as well. The model-type FCoE and FEX checks rely on this wider set.
	 */
	public static boolean isN5K(int modelType){
		int [] temp = getAllN5KandN6KandUCSTypes();
		for(int type : temp){
			if(type == modelType){
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans only the six N6K chassis codes, so unlike isN5K it returns false for N5K and UCS
	 * chassis.
	 */
	public static boolean isN6K(int modelType) {
		int [] temp = getAllN6KTypes();
		for(int type : temp) {
			if(type == modelType) {
				return true;
			}
		}
		return false;
	}

	/**
	 * include N5K, N6K, N3K, N7K, N9K and UCS Fabric cards
	 */
	public static boolean isNexusOrUCSCard(int moduleType){
		// The arrays are checked in the order n5k, n6k, n3k, n7k, n9k, ucs, and the first match
		// returns. N2K fixed modules and MDS module codes are in none of them and fall through to
		// false.
		for(int type : n5kCardTypes){
			if(type == moduleType){
				return true;
			}
		}

		for(int type : n6kCardTypes){
			if(type == moduleType){
				return true;
			}
		}

		for(int type : n3kCardTypes){
			if(type == moduleType){
				return true;
			}
		}


		for(int type : n7kCardTypes){
			if(type == moduleType){
				return true;
			}
		}


		for(int type : n9kCardTypes){
			if(type == moduleType){
				return true;
			}
		}

		for(int type : ucsCardTypes){
            if(type == moduleType){
                return true;
            }
        }

		return false;
	}

	/**
	 * Scans the four UCS chassis codes.
	 */
	public static boolean isUCS(int modelType){
		int [] temp = getAllUCSTypes();
		for(int type : temp){
			if(type == modelType){
				return true;
			}
		}
		return false;
	}

	/**
	 * Linear scan of the seven N7K and N77 chassis codes; -1 and any unlisted code return false.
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
     * Scans the four N9K chassis codes. The model-type FCoE and FEX checks do not call it, so
     * those return false for N9K models.
     */
    public static boolean isN9K(int modelType) {
		for (int type : N9KModelTypes) {
			if (modelType == type) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Scans the 21 codes from getAllRealMDSModelTypes, building that cache on first use. SN5428
	 * codes and the N5K, N7K and other chassis that getAllMDSModelTypes also returns do not count.
	 */
	public static boolean isMdsFamilyType(int modelType) {

		int [] mdsTypes = getAllRealMDSModelTypes();

		for(int type : mdsTypes){
			if(type == modelType){
				return true;
			}
		}

		return false;
	}

	/**
	 * Model name to show for the entity model name a device reports: the reported name,
	 * trimmed.
	 */
	public static String getModelName(String modelName) {
		// A null name stays null; any other name goes through String.trim, so "  X  " becomes "X".
		return modelName == null ? null : modelName.trim();
	}

	/**
	 * Display names keyed by chassis code. Unlisted codes, such as the four N9K chassis, return
	 * null, so callers must handle a null result.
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
		case DS_C9140K9:
			return "DS-C9140";
		case DS_C9120K9:
			return "DS-C9120";
		case DS_C9216AK9:
			return "DS-C9216a";
		case DS_C9216iK9:
			return "DS-C9216i";
		case DS_C902020K9:
			return "DS-C9020-20K9";
		case SN5428:
			return "SN5428";
		case SN5428_2:
			return "SN5428-2";
		case DS_C9124:
			return "DS-C9124";
		case HP_BLADE_SERVER:
            return "DS-HP-9124e";
        case DS_C9250i:
            return "DS-C9250i";
		case DS_C9710:
		    return "DS-C9710";
		case DS_C9706:
			return "DS-C9706";
		case DS_C9148S:
			return "DS-C9148S";
		case DS_C9148_K9:
			return "DS-C9148-K9";
		case HP_BLADE_SERVER_CASSINO:
			return "DS-HP-8GFC-KP";
        case IBM_BLADE_SERVER:
            return "DS-IBM-FC-K9";
        case DS_C9134:
            return "DS-C9134";
        case DS_C9222I:
        	return "DS-C9222i";
		case NEC_BLADE_SERVER:
			return "DS-NEC-FC-K9";
		case N2K_C2148T:
			return "N2K-C2148T-1GE";
		case N2K_C2232PP:
			return "N2K-C2232PP-10GE";
		case N2K_C2248TP:
			return "N2K-C2248TP-1GE";
		case N5K_C5548P:
			return "N5K-C5548P";
		case N7K_C7010:
			return "N7K-C7010";
		case N7K_C7018:
			return "N7K-C7018";
		case N7K_C7009:
			return "N7K-C7009";
		case N7K_C7004:
			return "N7K-C7004";
		case N77_C7710:
			return "N77-C7710";
		case N77_C7718:
			return "N77-C7718";
		case N77_C7706:
			return "N77_C7706";
		case N5K_C5020P_BF:
			return "N5K-C5020P-BF";
		case N5K_C5010P_BF:
			return "N5K-C5010P-BF";
		case N5K_C5020P_BFXL:
			return "N5K-C5020P-BF-XL";
		case N5K_C5010P_BFXL:
			return "N5K-C5010P-BF-XL";
		case N5K_C5020T_BF:
			return "N5K-C5020T-BF";
		case N10_S6100:
			return "UCS-6120XP";
		case N10_S6200:
			return "UCS-6220XP";
		case UCS_FI_6248UP:
			return "UCS-6248XP";
		case UCS_FI_6296UP:
			return "UCS-6296XP";
		case N5K_C5548UP:
			return "N5K-C5548UP";
		case N5K_C5596UP:
			return "N5K-C5596UP";
        case N5K_C5672UP:
            return "N5K-C5672UP";
		case N5K_C5596T_FA:
			return "N5K-C5596T-FA";
		case N5K_C56128P:
			return "N5K-C56128P";
		case N6K_C6004_96Q:
			return "N6K-C6004-96Q";
		case N6K_C6004X:
			return "N6K-C6004X";
		case N6K_C6001_64P:
			return "N6K-C6001-64P";
		case N6K_C6001_64T:
			return "N6K-C6001-64T";
		case N6K_C6002_34Q:
			return "N6K-C6002-34Q";
		case N6K_C6004EF:
			return "N6K-C6004";
		case N3K_C3064PQ:
			return "N3K-C3064PQ";
		case N3K_C3064PQ_10GE:
			return "N3K-C3064PQ-10GE";
		case N3K_C3048TP_1GE:
			return "N3K-C3048TP-1GE";
		case N3K_C3016Q_40GE:
			return "N3K-C3016Q-40GE";
		case N3K_C3064PQ_10GX:
			return "N3K-C3064PQ-10GX";
		case N3K_C3548P_10G:
			return "N3K-C3548P-10G";
		case N3K_C3064TQ_10GT:
			return "N3K-C3064TQ-10GT";
        case N3K_C3172PQ_10GE:
            return "N3K-C3172PQ-10GE";
		case N3K_C3132Q_40GE:
			return "N3K-C3132Q-40GE";
		case N3K_C3132Q_40G:
			return "N3K-C3132Q-40G";
		case N2K_C2224TP:
			return "N2K-C2224TP-1GE";
		case N2K_C2232TT:
			return "N2K-C2232TT-10GE";
		case N2K_C2232TP:
			return "N2K-C2232TP-10GE";
		case N2K_C2232TM_10GE:
			return "N2K-C2232TM-10GE";
		case N2K_C2232TM_E_10GE:
			return "N2K-C2232TM-E-10GE";
		case N2K_C2248TT:
			return "N2K-C2248TT-1GE";
		case N2K_C2248TP_E_1GE:
			return "N2K-C2248TP-E-1GE";
		case N2K_B22HPP:
			return "N2K-B22HP-P";
		case N2K_B22DELL_P:
			return "N2K-B22DELL-P";
		case N2K_C2248PQ_10GE:
			return "N2K-C2248PQ-10GE";
		case N2K_B22FTS_P:
			return "N2K-B22FTS-P";
		case N2K_C2248GV_P:
			return "N2K-C2248GV+P";
		case N2K_C2348UPQ:
			return "N2K-C2348UPQ";
		default:
			return null;
		}
	}


	/**
	 * Total slot count per chassis. For eight chassis it is larger than getNumFrontSlots, for
	 * example DS_C9513 with 15 against 13 and N77_C7718 with 24 against 18; for all other codes
	 * the two methods agree. Unlisted codes, -1 included, get 1.
	 */
	public static int getNumSlots(int chassisType) {

		switch (chassisType) {
		case DS_C9509:
			return 9;
		case DS_C9513:
			return 15;
		case DS_C9506:
			return 6;
		case DS_C9216:
		case DS_C9216AK9:
		case DS_C9216iK9:
		case DS_C9222I:
			return 2;
        case DS_C9250i:
        case DS_C9148S:
		case DS_C9134:
			return 1;
		case DS_C9710:
			return 16;
		case DS_C9706:
			return 12;
		case N7K_C7010:
			return 15;
		case N7K_C7018:
			return 18;
		case N7K_C7009:
			return 13;
		case N7K_C7004:
			return 4;
		case N2K_C2148T:
			return 1;
		case N2K_C2232PP:
			return 1;
		case N2K_C2248TP:
			return 1;
		case N2K_C2224TP:
			return 1;
		case N2K_C2232TT:
			return 1;
		case N2K_C2232TP:
			return 1;
		case N2K_C2248TT:
			return 1;
		case N2K_C2248TP_E_1GE:
			return 1;
		case N2K_B22HPP:
			return 1;
		case N2K_C2232TM_10GE:
			return 1;
		case N2K_C2232TM_E_10GE:
			return 1;
		case N2K_C2248PQ_10GE:
			return 1;
		case N2K_B22FTS_P:
			return 1;
		case N2K_B22DELL_P:
			return 1;
		case N2K_C2348UPQ:
			return 1;
		case N2K_C2248GV_P:
			return 1;
		case N77_C7710:
			return 16;
		case N77_C7718:
			return 24;
		case N77_C7706:
			return 12;
		case N5K_C5020P_BF:
			return 3;
		case N5K_C5010P_BF:
			return 2;
		case N5K_C5020P_BFXL:
			return 3;
		case N5K_C5010P_BFXL:
			return 2;
		case N5K_C5020T_BF:
			return 3;
		case N5K_C5548P:
			return 2;
		case N5K_C5548UP:
			return 2;
		case N5K_C5596UP:
			return 4;
		case N5K_C5596T_FA:
			return 4;
        case N5K_C5672UP:
            return 2;
		case N5K_C56128P:
			return 3;
		case N6K_C6001_64P:
			return 2;
		case N6K_C6001_64T:
			return 2;
		case N6K_C6004EF:
		case N6K_C6004_96Q:
			return 9;
		case UCS_FI_6248UP:
			return 2;
		case UCS_FI_6296UP:
			return 4;
		case N10_S6100:
			return 2;
		case N10_S6200:
			return 3;
		case N3K_C3064PQ:
			return 1;
		case N3K_C3064PQ_10GE:
			return 1;
		case N3K_C3048TP_1GE:
			return 1;
		case N3K_C3016Q_40GE:
			return 1;
		case N3K_C3064PQ_10GX:
			return 1;
		case N3K_C3548P_10G:
			return 1;
		case N3K_C3064TQ_10GT:
			return 1;
        case N3K_C3172PQ_10GE:
            return 1;
		case N3K_C3132Q_40GE:
			return 1;
		case N3K_C3132Q_40G:
			return 1;

		case N9K_C9508:
		    return 14;
		case N9K_C9396PX:
			return 2;
		case N9K_C9396TX:
			return 2;
		case N9K_C93128TX:
			return 3;

		default:
			return 1;
		}
	}

	/**
	 * Front slot count, using the same case list as getNumSlots. The eight modular chassis noted
	 * there get smaller values here, for example DS_C9710 with 10 against 16.
	 */
	public static int getNumFrontSlots(int chassisType) {

		switch (chassisType) {
		case DS_C9509:
			return 9;
		case DS_C9513:
			return 13;
		case DS_C9506:
			return 6;
		case DS_C9216:
		case DS_C9216AK9:
		case DS_C9216iK9:
		case DS_C9222I:
			return 2;
        case DS_C9250i:
        case DS_C9148S:
		case DS_C9134:
			return 1;
		case DS_C9710:
			return 10;
		case DS_C9706:
			return 6;
		case N7K_C7010:
			return 10;
		case N7K_C7018:
			return 18;
		case N7K_C7009:
			return 9;
		case N7K_C7004:
			return 4;
		case N2K_C2148T:
			return 1;
		case N2K_C2232PP:
			return 1;
		case N2K_C2248TP:
			return 1;
		case N2K_C2224TP:
			return 1;
		case N2K_C2232TT:
			return 1;
		case N2K_C2232TP:
			return 1;
		case N2K_C2248TT:
			return 1;
		case N2K_C2248TP_E_1GE:
			return 1;
		case N2K_B22HPP:
			return 1;
		case N2K_C2232TM_10GE:
			return 1;
		case N2K_C2232TM_E_10GE:
			return 1;
		case N2K_C2248PQ_10GE:
			return 1;
		case N2K_B22FTS_P:
			return 1;
		case N2K_B22DELL_P:
			return 1;
		case N2K_C2348UPQ:
			return 1;
		case N2K_C2248GV_P:
			return 1;
		case N77_C7710:
			return 10;
		case N77_C7718:
			return 18;
		case N77_C7706:
			return 6;
		case N5K_C5020P_BF:
			return 3;
		case N5K_C5010P_BF:
			return 2;
		case N5K_C5020P_BFXL:
			return 3;
		case N5K_C5010P_BFXL:
			return 2;
		case N5K_C5020T_BF:
			return 3;
		case N5K_C5548P:
			return 2;
		case N5K_C5548UP:
			return 2;
		case N5K_C5596UP:
			return 4;
		case N5K_C5596T_FA:
			return 4;
        case N5K_C5672UP:
            return 2;
		case N5K_C56128P:
			return 3;
		case N6K_C6001_64P:
			return 2;
		case N6K_C6001_64T:
			return 2;
		case N6K_C6004EF:
		case N6K_C6004_96Q:
			return 9;
		case UCS_FI_6248UP:
			return 2;
		case UCS_FI_6296UP:
			return 4;
		case N10_S6100:
			return 2;
		case N10_S6200:
			return 3;
		case N3K_C3064PQ:
			return 1;
		case N3K_C3064PQ_10GE:
			return 1;
		case N3K_C3048TP_1GE:
			return 1;
		case N3K_C3016Q_40GE:
			return 1;
		case N3K_C3064PQ_10GX:
			return 1;
		case N3K_C3548P_10G:
			return 1;
		case N3K_C3064TQ_10GT:
			return 1;
        case N3K_C3172PQ_10GE:
            return 1;
		case N3K_C3132Q_40GE:
			return 1;
		case N3K_C3132Q_40G:
			return 1;

		case N9K_C9508:
		    return 14;
		case N9K_C9396PX:
			return 2;
		case N9K_C9396TX:
			return 2;
		case N9K_C93128TX:
			return 3;

		default:
			return 1;
		}
	}

	/**
	 * Display name for a module code. Unlisted codes return "card " followed by the number, for
	 * example "card 10000003", so the result is never null. DS_X9530_SF1_K9 and its _R variant
	 * share one name, as do DS_X9032 and DS_X9032_SMV.
	 */
	public static String getCardTypeName(int moduleType) {

		switch (moduleType) {
		case DS_X9530_SF1_K9:
		case DS_X9530_SF1_K9_R:
			return "DS-X9530-SF1-K9";
		case DS_X9016:
			return "DS-X9016";
		case DS_X9032:
			return "DS-X9032-SMV";
		case DS_X9032_SMV:
			return "DS-X9032-SMV";
		case DS_X9308_SMIP:
			return "DS-X9308-SMIP";
		case DS_X9560_SMC:
			return "DS-X9560-SMC";
		case DS_X9216_K9_SUP:
			return "DS-X9216-K9-SUP";
		case DS_X9140_K9_SUP:
			return "DS-C9140-K9-SUP";
		case DS_X9120_K9_SUP:
			return "DS-C9120-K9-SUP";
		case DS_X9032_SMA:
			return "DS-X9032-SMA";
		case DS_X9302_14K9:
			return "DS-X9302-14K9";
		case DS_X9202:
			return "DS-X9202";
		case DS_X9304_SMIP:
			return "DS-X9304-SMIP";
		case DS_X9016_SMIP_SUP:
			return "DS-X9016-SMIP-SUP";
		case DS_X9530_SF2_K9:
			return "DS-X9530-SF2-K9";
		case DS_X9112:
			return "DS-X9112";
		case DS_X9124:
			return "DS-X9124";
		case DS_X9148:
			return "DS-X9148";
		case DS_X9704:
			return "DS-X9704";
		case DS_13SLT_FAB1:
			return "DS-13SLT-FAB1";
		case DS_C9513Cl:
			return "DS-C9513-CL";
        case DS_IBM_FC_K9:
            return "DS-IBM-FC";
		case DS_HP_FC_K9:
			return "DS-HP-9124e";
		case DS_X9304_18K9:
			return "DS-X9304-18K9";
		case DS_C9134_K9:
			return "DS-C9134-K9";
		case DS_X9222I_K9:
			return "DS-X9222I-K9";
		case DS_X9248_48:
			return "DS-X9248-48K9";
		case DS_X9248_96K9:
			return "DS-X9248-96K9";
		case DS_X9316_SSM:
			return "DS-X9316-SSNK9";
        case DS_13SLT_FAB2:
            return "DS-13SLB-FAB2";
		case DS_X9224_96K9:
			return "DS-X9224-96K9";
        case DS_NEC_FC_K9:
            return "DS-NEC-FC";
		case DS_X9148_K9:
			return "DS-X9148-K9";
		case DS_X9716_K9:
			return "DS-X9716-K9";
		case DS_X9248_256K9:
			return "DS-X9248-256K9";
		case DS_X9232_256K9:
			return "DS-X9232-256K9";
        case DS_13SLT_FAB3:
            return "DS-13SLB-FAB3";
		case DS_X9530_SF2A_K9:
			return "DS-X9530-SF2A-K9";
      case DS_X9708_HPK9:
         return "DS-X9708-HPK9";
      case DS_X9708_K9:
         return "DS-X9708-K9";
		case DS_X9448_768K9:
			return "DS-X9448-768K9";
		case DS_X97_SF1_K9:
			return "DS-X97-SF1-K9";
		case DS_X9710_FAB:
			return "DS-X9710_FAB1";
		case DS_C9250i_22PK9_SUP:
			return "DS-C9250i-22PK9-SUP";
		case DS_X9848_480K9:
			return "DS-X9848-480K9";
		case DS_X9706_FAB:
			return "DS-X9706_FAB1";
        case DS_C9148S_K9_SUP:
            return "DS-C9148S-K9-SUP";
		case DS_X9020:
			return "DS-X9020";
		// A 255 from getModuleType lands here rather than in the default branch, so unrecognised
		// OIDs show "Unknown Module".
		case UNKNOWN_MODULE:
			return "Unknown Module";

		case N5K_M1008:
			return "N5K-M1008";
		case N5K_M1404:
			return "N5K-M1404";
		case N5K_M1600:
			return "N5K-M1600";
		case N5K_C5020_FixedModule:
			return "N5K-C5020-FixedModule";
		case N5K_C5010_FixedModule:
			return "N5K-C5010-FixedModule";
		case N5K_M1060:
			return "N5K-M1060";
		case N5K_C5548_FixedModule:
			return "N5K-C5548-FixedModule";
		case N55_M16P	:
			return "N55-M16P";
		case N55_M8P8FP	:
			return "N55-M8P8FP";
		case N55_M16UP:
			return "N55-M16UP";
		case N55_M160L3:
			return "N55-M160L3";
		case N5K_C5596UP_FixedModule:
			return "N5K-C5596-FixedModule";
		case N55_M16FP:
			return "N55-M16FP";
		case N5K_C5548UP_FixedModule:
			return "N5K-C5548UP-FixedModule";
		case N55_M160L3_V2:
			return "N55-M160L3-V2";
		case N5K_C5596T_FA_FixedModule:
			return "N5K-C5596T-FA-FixedModule";
		case N55_M12T:
			return "N55-M12T";
		case N55_M4Q	:
			return "N55-M4Q";
		case N56_M24UP2Q:
			return "N56-M24UP2Q";
		case N5K_C56128P_FixedModule:
			return "N5K-C56128P-FixedModule";
		case N5K_C5672UP_M6Q	:
			return "N5K-C5672UP-M6Q";
		case N5K_C5672UP_FixedModule:
			return "N5K-C5672UP-FixedModule";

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
		case N2K_C2248TP_E_1GE_FixedModule:
			return "N2K-C2248TP-E-1GE-FixedModule";
		case N2K_B22HPP_FixedModule:
			return "N2K-B22HP-P-FixedModule";
		case N2K_M2800P:
			return "N2K-M2800P";
		case N2K_C2232TM_10GE_FixedModule:
			return "N2K-C2232TM-10GE-FixedModule";
		case N2K_C2232TM_E_10GE_FixedModule:
			return "N2K-C2232TM-E-10GE-FixedModule";
		case N2K_C2248PQ_10GE_FixedModule:
			return "N2K-C2248PQ-10GE-FixedModule";
		case N2K_B22DELL_P_FixedModule:
			return "N2K-B22DELL-P-FixedModule";
		case N2K_B22FTS_P_FixedModule:
			return "N2K-B22FTS-P-FixedModule";
		case N2K_C2348UPQ_FixedModule:
			return "N2K-C2348UPQ-FixedModule";

		case N10_S6100FixedModule:
			return "N10-S6100-FixedModule";
		case N10_E0080:
			return "N10-E0080";
		case N10_E0440:
			return "N10-E0440";
		case N10_E0600:
			return "N10-E0600";
		case N10_S6200FixedModule:
			return "N10-S6200-FixedModule";
		case N10_E0060:
			return "N10-E0060";
		case UCS_F1_E16UP:
			return "UCS-F1-E16UP";
		case UCS_FI_6248UPFixedModule:
			return "UCS-FI-6248UP-FixedModule";
		case UCS_FI_6296UPFixedModule:
			return "UCS-FI-6296UP-FixedModule";

		case N7K_SUP:
			return "N7K-SUP";
		case N7K_M148GT_04:
			return "N7K-M148GT-04";
		case N7K_M132XP_08:
			return "N7K-M132XP-08";
		case N7K_C7010_FAB_1:
			return "N7K-C7010-FAB1";
		case N7K_C7018_FAB_1:
			return "N7K-C7018-FAB1";
		case N7K_F132XP_15:
			return "N7K-F132XP-15";
		case N7K_M132XP_12L:
			return "N7K-M132XP-12L";
		case N7K_C7009_FAB_2:
			return "N7K-C7009-FAB2";
		case N7K_C7010_FAB_2:
			return "N7K-C7010-FAB2";
		case N7K_C7018_FAB_2:
			return "N7K-C7018-FAB2";
		case N7K_F248XP_25:
			return "N7K-F248XP-25";
		case N7K_F248XT_25:
			return "N7K-F248XT-25";
		case N7K_SUP2:
			return "N7K-SUP2";
		case N7K_M206FQ_23L:
			return "N7K-M206FQ-23L";
		case N7K_M148GT_11L:
			return "N7K-M148GT-11L";
		case N7K_M224XP_23L:
			return "N7K-M224XP-23L";
		case N7K_SUP2a:
			return "N7K-SUP2a";
		case N7K_F312FQ_25:
			return "N7K-F312FW-25";
		case N7K_F248XP_25E:
			return "N7K-F248XP-25E";
		case N7K_F248XT_25E:
			return "N7K-F248XT-25E";

		case N3K_C3064PQ_FixedModule:
			return "N3K-C3064PQ-FixedModule";
		case N3K_C3064PQ_10GE_FixedModule:
			return "N3K-C3064PQ-10GE-FixedModule";
		case N3K_C3048TP_1GE_FixedModule:
			return "N3K-C3048TP-1GE-FixedModule";
		case N3K_C3016Q_40GE_FixedModule:
			return "N3K-C3016Q-40GE-FixedModule";
		case N3K_C3064PQ_10GX_FixedModule:
			return "N3K-C3064PQ-10GX-FixedModule";
		case N3K_C3548P_10G_FixedModule:
			return "N3K-C3548P-10G_FixedModule";
		case N3K_C3064TQ_10GT_FixedModule:
			return "N3K_C3064TQ_10GT_FixedModule";
		case N3K_C3132Q_40GE_FixedModule:
			return "N3K-C3132Q-40GE-FixedModule";
		case N3K_C3132CR:
			return "N3K-C3132CR";

		case N77_C7718_FAB_2:
			return "N77-C7718-FAB2";
		case N77_C7710_FAB_2:
			return "N77-C7710-FAB2";
		case N77_C7706_FAB_2:
			return "N77-C7706-FAB2";
		case N77_F248XP_23E:
			return "N77-F248XP-23E";
		case N7F_SUP2E:
			return "XBOW-X97-SF1-K9";
		case N77_F324FQ25:
			return "N77-F324FQ-25";
		case N77_F348XP23:
			return "N77-F348XP-23";
		case N77_F312CK26:
			return "N77-F312CK-26";

		case N6004X_M20UP:
			return "N6004X-M20UP";
		case N6K_C6004_M12Q:
			return "N6K-C6004-M12Q";
		case N6K_C6004_96Q_Fixed_Module		:
			return "N6K-C6004-96Q_Fixed_Module";
		case N6K_C6001_M4Q:
			return "N6K-C6001-M4Q";
		case N6K_C6001_64P_Fixed_Module:
		return "N6K-C6001-64P_Fixed_Module";
		case N6K_C6001_64T_Fixed_Module:
			return "N6K-C6001-64T_Fixed_Module";
		case N6002_M24UP2Q:
			return "N6002-M24UP2Q";
		case N6002_M24UP2Q_16G:
			return "N6002-M24UP2Q-16G";
		case N6002_M9Q:
			return "N6002-M9Q";
		case N6K_C6002_128P_Fixed_Module:
			return "N6K-C6002-128P_Fixed_Module";
		case N6K_C6001_72UP_Fixed_Module:
			return "N6K-C6001-72UP_Fixed_Module";
		case N6K_C6002_34Q_Fixed_Module		:
			return "N6K-C6002-34Q_Fixed_Module";
		case N6004_M12Q:
			  return "N6004-M12Q";
		case N6K_C6001_M6Q:
			return "N6K-C6001-M6Q";
		case N6K_N6004X_M12Q:
			return "N6K-N6004X-M12Q";
		case N6K_N6004X_M4C:
			return "N6K-N6004X-M4C";
		case N6K_N60004X_M20UP_16G:
			return "N6K-N60004X-M20UP-16G";

		case N9K_SUP_A:
			return "N9K-SUP-A";
		case N9K_C9508_FM:
			return "N9K-C9508-FM";
		case N9K_SC_A:
			return "N9K-SC-A";
		case N9K_X9564PX:
			return "N9K-X9564PX";
		case N9K_X9564TX:
			return "N9K-X9564TX";
		case N9K_X9636PQ:
			return "N9K-X9636PQ";
		case N9K_M6PQ:
			return "N9K-M6PQ";
		case N9K_M12PQ:
			return "N9K-M12PQ";
		case N9K_C93128TX_Fixed_Module:
			return "N9K-C93128TX-FixedModule";
		case N9K_C9396TX_Fixed_Module:
			return "N9K-C9396TX-FixedModule";
		case N9K_C9396PX_Fixed_Module:
			return "N9K-C9396PX-FixedModule";
			default:
						return "card " + moduleType;
		}

	}

	/**
	 * Port count per module code, 0 for any code not listed. getNumGigEPorts reuses it for three
	 * cards and getNumEthPorts for every card in its two lists, so a code with no case here also
	 * gets 0 from those.
	 */
	public static int getNumPorts(int moduleType) {

		switch (moduleType) {
		case DS_X9016:
		case DS_X9216_K9_SUP:
		case DS_X9302_14K9:
		case DS_X9016_SMIP_SUP:
			return 16;
		case DS_X9032:
		case DS_X9032_SMV:
		case DS_X9032_SMA:
			return 32;
		case DS_X9308_SMIP:
			return 8;
		case DS_X9140_K9_SUP:
			return 40;
		case DS_X9120_K9_SUP:
			return 20;
		case DS_X9202:
			return 2;
		case DS_X9304_SMIP:
			return 4;
		case DS_X9112:
			return 12;
		case DS_X9124:
			return 24;
		case DS_X9148:
			return 48;
		case DS_X9704:
			return 4;
		case DS_X9124S2K9:
			return 24;
		case DS_IBM_FC_K9:
			return 20;
		case DS_HP_FC_K9:
			return 24;
		case DS_X9304_18K9:
			return 22;
		case DS_C9134_K9:
			return 34;
		case DS_X9222I_K9:
			return 22;
		case DS_X9248_48:
         return 48;
		case DS_X9248_96K9:
			 return 48;
		case DS_X9316_SSM:
			 return 16;
		case DS_X9224_96K9:
			 return 24;
		case DS_X9148_K9:
			return 48;
		case DS_X9716_K9:
			return 16;
		case DS_X9248_256K9:
			return 48;
		case DS_X9232_256K9:
			 return 32;
      case DS_X9708_HPK9:
       case DS_X9708_K9:
			 return 8;
		case DS_X9448_768K9:
			 return 48;
		case DS_C9250i_22PK9_SUP:
			// 22 + 28 = 50 ports. getPortIfType splits them into ports below 41, 41 to 48 and 49
			// upward, and getBwCapacity lists 40 at 16G plus 10 at 10G.
			return 22 + 28;
		case DS_X9848_480K9:
		case N7K_M148GT_04:
		case N7K_F248XP_25:
		case N7K_F248XT_25:
		case N7K_M148GT_11L:
		case N7K_F248XP_25E:
        case N7K_F248XT_25E:
		case N77_F248XP_23E:
		case N77_F348XP23:
			 return 48;
        case DS_C9148S_K9_SUP:
            return 48;
		case DS_X9020:
			return 20;
		case N5K_M1008:
			 return 8;
		case N5K_M1404:
			return 8;
		case N5K_M1600:
			 return 6;
		case N5K_C5020_FixedModule:
			 return 40;
		case N5K_C5010_FixedModule:
			 return 20;
		case N5K_M1060:
			 return 6;
		case N5K_C5548_FixedModule:
			return 32;
		case N55_M16P	:
			 return 16;
		case N55_M8P8FP	:
			 return 16;
		case N55_M16UP:
			 return 16;
		case N5K_C5596UP_FixedModule:
			return 48;
		case N55_M16FP:
			 return 16;
		case N5K_C5548UP_FixedModule:
			return 32;
		case N5K_C5596T_FA_FixedModule:
			return 48;
		case N55_M12T:
		case N7K_F312FQ_25:
		case N77_F312CK26:
			return 12;
		case N55_M4Q:
			return 4;
		case N56_M24UP2Q:
			// 26 = 24 + 2, the 10G and 40G counts that getBwCapacity gives for this card.
			return 26;
		case N5K_C56128P_FixedModule:
			// 52 = 48 + 4, matching the 10G and 40G entries in getBwCapacity.
			return 52; 
		case N5K_C5672UP_M6Q:
            return 6;        
		case N5K_C5672UP_FixedModule:
			return 48;     

		case N2K_C2148T_FixedModule:
			return 48;
		case N2K_C2232PP_FixedModule:
			return 32;
		case N2K_C2248TP_FixedModule:
			return 48;
		case N2K_C2224TP_FixedModule:
			return 24;
		case N2K_C2232TT_FixedModule:
			return 32;
		case N2K_C2232TP_FixedModule:
			return 32;
		case N2K_C2248TP_E_1GE_FixedModule:
			return 48;
		case N2K_B22HPP_FixedModule:
			return 16;
		case N2K_C2232TM_10GE_FixedModule:
			return 32;
		case N2K_C2232TM_E_10GE_FixedModule:
			return 32;
		case N2K_C2248PQ_10GE_FixedModule	:
			return 48;
		case N2K_B22DELL_P_FixedModule:
			return 16;
		case N2K_B22FTS_P_FixedModule:
			return 16;
		case N2K_C2348UPQ_FixedModule:
			return 48;

		case N10_S6100FixedModule:
			return 20;
		case N10_E0080:
			return 8;
		case N10_E0440:
			return 8;
		case N10_E0600:
			return 6;
		case N10_S6200FixedModule:
			return 40;
		case N10_E0060:
			return 6;
		case UCS_F1_E16UP:
			return 16;
		case UCS_FI_6248UPFixedModule:
			return 32;
		case UCS_FI_6296UPFixedModule:
			return 48;

		case N7K_M132XP_08:
		case N7K_F132XP_15:
		case N7K_M132XP_12L:
			return 32;
		case N7K_M206FQ_23L:
			 return 6;
		case N7K_M224XP_23L:
		case N77_F324FQ25:
			return 24;

		case N3K_C3064PQ_FixedModule:
			return 52;
		case N3K_C3064PQ_10GE_FixedModule:
			return 52;
		case N3K_C3048TP_1GE_FixedModule:
			return 52;
		case N3K_C3016Q_40GE_FixedModule:
			return 16;
		case N3K_C3064PQ_10GX_FixedModule:
			return 52;
		case N3K_C3548P_10G_FixedModule:
			return 48;
		case N3K_C3064TQ_10GT_FixedModule:
			return 52;
		case N3K_C3132Q_40GE_FixedModule:
			return 32;
		case N3K_C3132CR:
			return 32;

		case N6004X_M20UP:
			return 20;
		case N6K_C6004_M12Q:
			return 12;
		case N6K_C6004_96Q_Fixed_Module:
			return 48;
		case N6K_C6001_M4Q:
			return 4;
		case N6K_C6001_64P_Fixed_Module:
			return 48;
		case N6K_C6001_64T_Fixed_Module:
			return 52;
		case N6002_M24UP2Q:
			return 26;
		case N6002_M24UP2Q_16G:
			return 26;
		case N6002_M9Q:
			return 9;
		case N6K_C6002_128P_Fixed_Module:
			return 52;
		case N6K_C6001_72UP_Fixed_Module:
			return 54;
		case N6K_C6002_34Q_Fixed_Module		:
			return 16;
		case N6004_M12Q:
			return 12;
		case N6K_C6001_M6Q:
			return 6;
		case N6K_N6004X_M12Q:
			return 12;
		case N6K_N6004X_M4C:
			return 4;
		case N6K_N60004X_M20UP_16G:
			return 20;

		case N9K_X9564PX:
		case N9K_X9564TX:
			return 52;
		case N9K_X9636PQ:
			return 36;
		case N9K_C93128TX_Fixed_Module:
			// 104 = 96 + 8, the 10G and 40G counts in getBwCapacity. The three-argument
			// getMaxCapacity treats ports above 96 as the faster group.
			return 104;
		case N9K_C9396TX_Fixed_Module:
		case N9K_C9396PX_Fixed_Module:
			// 60 = 48 + 12. The three-argument getMaxCapacity treats ports above 48 as the faster
			// group, and getNumUplPorts reports 12.
			return 60;
		default:
			return 0;
		}
	}

	/* Number of uplink ports only */
	public static int getNumUplPorts(int moduleType) {

		// Returns 0 for every code not listed, all MDS cards included. The N2K cases give 2 to 24
		// and the N9K cases 4 to 36.
		switch (moduleType) {
		case N2K_C2148T_FixedModule:
			return 4;
		case N2K_C2232PP_FixedModule:
			return 8;
		case N2K_C2248TP_FixedModule:
			return 4;
		case N2K_C2224TP_FixedModule:
			return 2;
		case N2K_C2232TT_FixedModule:
			return 8;
		case N2K_C2232TP_FixedModule:
			return 8;
		case N2K_C2248TP_E_1GE_FixedModule:
			return 4;
		case N2K_B22HPP_FixedModule:
			return 8;
		case N2K_C2232TM_10GE_FixedModule:
			return 8;
		case N2K_C2232TM_E_10GE_FixedModule:
			return 8;
		case N2K_C2248PQ_10GE_FixedModule	:
			return 4;
		case N2K_B22FTS_P_FixedModule:
			return 8;
		case N2K_C2348UPQ_FixedModule:
			return 24;
		case N9K_M6PQ:
			return 6;
		case N9K_M12PQ:
			return 12;
		case N9K_C93128TX_Fixed_Module:
			return 8;
		// This case has no return of its own and falls through to the next, so it gives 12 like
		// the PX module.
		case N9K_C9396TX_Fixed_Module:

		case N9K_C9396PX_Fixed_Module:
			return 12;
		case N9K_X9564PX:
		case N9K_X9564TX:
			return 4;
		case N9K_X9636PQ:
			return 36;
		default:
			return 0;
		}
	}

	/**
	 * True when getNumEthPorts finds any Ethernet ports, so it follows that method's special cases
	 * and both of its card lists.
	 */
	public static boolean hasEthernetPorts(int moduleType) {
		return getNumEthPorts(moduleType) != 0;
	}

	/**
	 * Nonzero only for the ten codes that getNumGigEPorts lists.
	 */
	public static boolean hasGigEPorts(int moduleType) {
		return getNumGigEPorts(moduleType) != 0;
	}

	/**
	 * Membership test for module codes counted as supervisors, written as one chained comparison.
	 * isSup2 and isSup3 test subsets of it, so every isSup3 code also passes isSup2 and hasSup.
	 */
	public static boolean hasSup(int moduleType) {
		return (moduleType == DS_X9530_SF1_K9 ||
				moduleType == DS_X9530_SF1_K9_R ||
				moduleType == DS_X9216_K9_SUP ||
				moduleType == DS_X9140_K9_SUP ||
				moduleType == DS_X9120_K9_SUP ||
				moduleType == DS_X9016_SMIP_SUP ||
				moduleType == DS_X9530_SF2_K9 ||
				moduleType == DS_X9530_SF2A_K9 ||
				moduleType == DS_X9124S2K9 ||
				moduleType == DS_X97_SF1_K9 ||
				moduleType == N7F_SUP2E ||
				moduleType == DS_C9134_K9 ||
				moduleType == DS_X9222I_K9 ||
				moduleType == DS_C9250i_22PK9_SUP ||
						moduleType == DS_C9148S_K9_SUP ||
				moduleType == N5K_C5020_FixedModule ||
				moduleType == N5K_C5010_FixedModule ||
				moduleType == N5K_C5548_FixedModule ||
				moduleType == N5K_C5548UP_FixedModule ||
						moduleType == N5K_C5596UP_FixedModule ||
				moduleType == N5K_C5596T_FA_FixedModule ||
				moduleType == N2K_C2148T_FixedModule ||
				moduleType == N2K_C2232PP_FixedModule ||
				moduleType == N2K_B22HPP_FixedModule ||
				moduleType == N2K_C2232TT_FixedModule ||
				moduleType == N2K_C2232TP_FixedModule ||
				moduleType == N2K_C2232TM_10GE_FixedModule ||
				moduleType == N2K_C2232TM_E_10GE_FixedModule ||
				moduleType == N2K_C2248PQ_10GE_FixedModule ||
				moduleType == N2K_B22FTS_P_FixedModule ||
				moduleType == N2K_B22DELL_P_FixedModule ||
				moduleType == N2K_C2248TP_FixedModule ||
				moduleType == N2K_C2224TP_FixedModule ||
				moduleType == N2K_C2248TP_E_1GE_FixedModule||
				moduleType == N2K_C2348UPQ_FixedModule||
				moduleType == UCS_FI_6248UPFixedModule||
				moduleType == UCS_FI_6296UPFixedModule||
				moduleType == N10_S6100FixedModule||
				moduleType == N10_S6200FixedModule||
                                moduleType == N7K_SUP ||
                                moduleType == N7K_SUP2 ||
                                moduleType == N7K_SUP2a
				
				);
	}

	/**
	 * Six codes, each of which hasSup also accepts.
	 */
	public static boolean isSup2(int moduleType) {
		return (moduleType == DS_X9530_SF2_K9 ||
				moduleType == DS_X9530_SF2A_K9 ||
						moduleType == DS_C9148S_K9_SUP ||
				moduleType == DS_X97_SF1_K9 ||
				moduleType == DS_C9250i_22PK9_SUP||
					moduleType == N7F_SUP2E);
	}

	/**
	 * Both codes here are in isSup2 as well.
	 */
	public static boolean isSup3(int moduleType){
		return (moduleType == DS_X97_SF1_K9 ||

				moduleType == N7F_SUP2E);
	}

	/**
	 * GigE port counts: fixed numbers for the mixed cards and N5K_M1404 and N10_E0440, the full
	 * getNumPorts count for three cards, and 0 for everything else. For the MDS mixed cards the
	 * fixed numbers equal the sizes of getPortIfType's type-2 ranges.
	 */
	public static int getNumGigEPorts(int moduleType) {

		switch (moduleType) {
		case DS_X9302_14K9:
		case DS_X9016_SMIP_SUP:
			return 2;
		case DS_X9304_18K9:
		case DS_X9222I_K9:
		case N5K_M1404:
		case N10_E0440:
			return 4;
		case DS_C9250i_22PK9_SUP:
			return 2;
		case DS_X9308_SMIP:
		case DS_X9304_SMIP:
		case DS_X9316_SSM:
			// These three cards count every port, which gives 8, 4 and 16 from getNumPorts;
			// getIfType types each of them 2.
			return getNumPorts(moduleType);
		default:
			return 0;
		}
	}

	/**
	 * Ethernet port count. Three special cases come first; after that, a card in
	 * fcoeCapableCardTypes or nonfcoeCapableEthernetCardTypes gets its full getNumPorts count.
	 * Example: N55_M16P is in the FCoE list only, so it returns 16 + 0 = 16, while an MDS card
	 * that is in neither list returns 0.
	 */
	public static int getNumEthPorts(int moduleType) {

        // Half of this card's 16 ports. The early return keeps the FCoE-list scan below, which
        // also holds this card, from counting all 16.
        if(moduleType == FRUConstants.N55_M8P8FP) {
            return 8;
        }

		// Eight of its 50 ports: the 41-to-48 range that getPortIfType types 26. The card is also
		// in fcoeCapableCardTypes, so without this return all 50 would be counted.
		if(moduleType == FRUConstants.DS_C9250i_22PK9_SUP) {
			return 8;
        }

		// These mixed cards have 8 ports, of which getPortIfType types only the first 4 as 26.
		if(moduleType == FRUConstants.N5K_M1404 || moduleType == FRUConstants.N10_E0440) {
			return 4;
		}

		// Each loop stops at its first match. The two lists share no code, so the sum below never
		// counts a card twice.
		int fcoePorys = 0;
		int nonFCoEPorts = 0;

		for (int type : fcoeCapableCardTypes) {
			if(moduleType == type) {
				fcoePorys = getNumPorts(moduleType);
				break;
            }
        }

		for (int type : nonfcoeCapableEthernetCardTypes) {
			if(moduleType == type) {
				nonFCoEPorts = getNumPorts(moduleType);
				break;
            }
        }
		return fcoePorys + nonFCoEPorts;
	}

	/**
	 * Exactly the eight codes that getPortIfType types port by port instead of through getIfType.
	 */
	public static boolean isMixedCard(int moduleType) {

		return (moduleType == DS_X9302_14K9 ||
				moduleType == DS_X9016_SMIP_SUP ||
				moduleType == DS_X9304_18K9 ||
            moduleType == DS_X9222I_K9 ||
				moduleType == DS_C9250i_22PK9_SUP ||
				moduleType == N10_E0440||
				moduleType == N55_M8P8FP ||
                moduleType == N5K_M1404);
	}

	/**
	 * True for either code, the one isAuto40 accepts or the one isAuto100 accepts.
	 */
	public static boolean isAutodromoCard(int moduleType) {

		return (moduleType == N7K_M206FQ_23L || moduleType == N7K_M102CF_22L );
	}

	public static boolean isAuto40(int moduleType) {

		return (moduleType == N7K_M206FQ_23L);
	}
	public static boolean isAuto100(int moduleType) {
		return (moduleType == N7K_M102CF_22L);
	}

	/**
	 * Per-port interface type. The eight mixed cards split their ports by number, and every other
	 * card takes its card-wide getIfType value. Type 14 is then rewritten to 1; only DS_X9032_SMA
	 * can produce 14, so that card reports 1 on every port.
	 */
	public static int getPortIfType(int moduleType, int port) {

		int portIfType;

		// mixed cards: the interface type depends on the port number
		switch (moduleType) {
		case DS_X9302_14K9:
		case DS_X9016_SMIP_SUP:
			// Ports below 15 give 1 and ports from 15 on give 2. Over the 16 ports that
			// getNumPorts reports, numbered 1 to 16, that is 14 of type 1 and 2 of type 2, the
			// split that getBwCapacity and getNumGigEPorts use.
			portIfType = port < 15 ? 1 : 2;
			break;
		case DS_X9304_18K9:
		case DS_X9222I_K9:
			// Ports below 19 give 1 and ports from 19 on give 2. With 22 ports numbered from 1,
			// that is 18 and 4, matching the 18 and 4 in getBwCapacity.
			portIfType = port < 19 ? 1 : 2;

			break;
		case DS_C9250i_22PK9_SUP:
			// Three bands: below 41 type 1, 41 to 48 type 26, 49 and up type 2. For ports 1 to 50
			// that is 40, 8 and 2; the 8 and 2 equal getNumEthPorts and getNumGigEPorts for this
			// card.
			portIfType = port < 41 ? 1 :
				(port < 49 ? 26 : 2);
			break;
		case N10_E0440:
		case N5K_M1404:
			// Ports numbered above 4 take type 1 and the rest 26, over the 8 ports that
			// getNumPorts gives both cards.
			portIfType = port > 4 ? 1 : 26;
			break;
		case N55_M8P8FP:
			// Ports up to 8 get 26 and higher ports 1: 8 of the card's 16, in line with the early
			// return in getNumEthPorts.
			portIfType = port > 8 ? 1 : 26;
			break;
			default:
			portIfType = getIfType(moduleType);
			break;
		}

		// Only getIfType can yield 14, and only for DS_X9032_SMA; it is folded into 1 here.
		if(portIfType == 14){
			portIfType = 1;
		}

		return portIfType;
	}

	/**
	 * True only for three N5K-family codes. None of them has a case in getNumPorts or
	 * getCardTypeName, so they report 0 ports and a "card <number>" name.
	 */
	public static boolean isInternalModule(int moduleType){
		return ( moduleType == N55_DL2 || moduleType == N55_D160L3 || moduleType == N55_D160L3_V2);
	}

    /**
     * Fixed membership test over six codes from the N10/UCS and N5K bases.
     */
    public static boolean isUnifiedPortModule(int moduleType){
        return (    moduleType == UCS_FI_6248UPFixedModule
                 || moduleType == UCS_FI_6296UPFixedModule
                 || moduleType == UCS_F1_E16UP
                 || moduleType == N5K_C5548UP_FixedModule
                 || moduleType == N5K_C5596UP_FixedModule
                 || moduleType == N55_M16UP
        );
    }

    /**
     * Three MDS cards, all of which are also in fcspEspCapableCardTypes.
     */
    public static boolean isSupportSpeedGroup(int moduleType){
    	return ( moduleType == DS_X9232_256K9 || moduleType == DS_X9248_256K9 || moduleType == DS_X9448_768K9);
    }

	/**
	 * Card-wide interface type: 5 for supervisors, 2, 12 or 14 for a few MDS cards, 26 for the
	 * listed Ethernet-family cards, 31 for N2K fixed modules and 1 for everything else. Mixed
	 * cards would get the default 1 here, but getPortIfType handles them port by port and never
	 * calls this for them.
	 */
	public static int getIfType(int moduleType) {

		switch (moduleType)  {
		case DS_X9530_SF1_K9:
		case DS_X9530_SF1_K9_R:
		case DS_X9530_SF2_K9:
		case DS_X9530_SF2A_K9:
		case DS_X97_SF1_K9:
		case N7K_SUP:
		case N7K_SUP2:
		case N7K_SUP2a:
    	case N7F_SUP2E:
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
		case DS_X9848_480K9:
		case N5K_M1600:
		case N5K_C5020_FixedModule:
		case N5K_C5010_FixedModule:
		case N5K_C5548_FixedModule:
		case N55_M16P:
        case N5K_C5596UP_FixedModule:
		case N5K_C5548UP_FixedModule:
		case N5K_C5596T_FA_FixedModule:
		case N55_M12T:
		case N55_M4Q:
        case N56_M24UP2Q:
		case N5K_C56128P_FixedModule:
		case N5K_C5672UP_M6Q:
		case N5K_C5672UP_FixedModule:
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
		case N7K_F248XP_25:
		case N7K_F248XT_25:
		case N7K_M206FQ_23L:
		case N7K_M148GT_11L:
		case N7K_M224XP_23L:
		case N7K_F312FQ_25:
		case N7K_F248XP_25E:
        case N7K_F248XT_25E:
		case N3K_C3064PQ_FixedModule:
		case N3K_C3064PQ_10GE_FixedModule:
		case N3K_C3048TP_1GE_FixedModule:
		case N3K_C3016Q_40GE_FixedModule:
		case N3K_C3064PQ_10GX_FixedModule:
		case N3K_C3548P_10G_FixedModule:
		case N3K_C3064TQ_10GT_FixedModule:
		case N3K_C3132Q_40GE_FixedModule:
		case N3K_C3132CR:
		case N77_F248XP_23E:
		case N77_F324FQ25:
		case N77_F348XP23:
		case N77_F312CK26:
		case N6004X_M20UP:
		case N6K_C6004_M12Q:
		case N6K_C6001_M4Q:
		case N6K_C6001_64P_Fixed_Module:
		case N6K_C6001_64T_Fixed_Module:
		case N6002_M24UP2Q:
		case N6002_M24UP2Q_16G:
		case N6002_M9Q:
		case N6K_C6002_128P_Fixed_Module:
		case N6K_C6001_72UP_Fixed_Module:
		case N6K_C6002_34Q_Fixed_Module:
		case N6004_M12Q:
		case N6K_C6001_M6Q:
		case N6K_N6004X_M12Q:
		case N6K_N6004X_M4C:
		case N9K_X9564PX:
		case N9K_X9564TX:
		case N9K_X9636PQ:
        case N9K_M6PQ:
        case N9K_M12PQ:
		case N9K_C93128TX_Fixed_Module:
		case N9K_C9396TX_Fixed_Module:
		case N9K_C9396PX_Fixed_Module:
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
		case N2K_C2232TM_E_10GE_FixedModule:
		case N2K_C2248PQ_10GE_FixedModule:
		case N2K_B22DELL_P_FixedModule:
		case N2K_B22FTS_P_FixedModule:
		case N2K_C2348UPQ_FixedModule:
			return 31;
        default:
			return 1;
        }
	}

	/**
	 * Returns a new two-element array on each call, or null for any chassis not listed, so callers
	 * must check for null. In every pair the second value is 25 above the first; DS_C9216 and its
	 * variants all share 64 to 89.
	 */
	public static int[] getLogicalFiconPortRange(int chassisType) {

		//the range of logical ports of Ficon switches on MDS, if it is not Ficon, return null
		switch (chassisType) {
		case DS_C9506:
			return new int[] { 128, 153 };
		case DS_C9509:
			return new int[] { 224, 249 };
		case DS_C9216AK9:
		case DS_C9216iK9:
		case DS_C9222I:
		case DS_C9216:
			return new int[] { 64, 89 };
		case DS_C9120K9:
			return new int[] { 20, 45 };
		case DS_C9140K9:
			return new int[] { 40, 65 };
		case DS_C9134:
			return new int[] { 34, 59 };

		default:
			return null;
		}
	}

	/**
	 * Per-port capacity for module groups whose ports differ in speed. The port number picks the
	 * band, with ports above 32, 48 or 96 in the faster group, and a non-matching portType gives
	 * 0. Any other module returns 0 at once rather than falling back to the two-argument overload.
	 * Example: N9K_X9564PX with GIGE_PORT gives 40000000000 for port 49 and 10000000000 for port
	 * 48.
	 */
	public static long getMaxCapacity(int moduleType, int portType, int portNum) {
		long maxCapacity = 0;
		switch (moduleType) {
		case DS_C9134_K9:
			if (portType == FC_PORT) {
				if (portNum > 32) {
					// Example: port 33 of DS_C9134_K9 gives 10000000000 and port 32 gives
					// 4000000000, in line with the 32 ports at 4G and 2 at 10G in getBwCapacity.
					maxCapacity = 10000000000l;
				} else {
					maxCapacity = 4000000000l;
				}
			}
			break;
		case N3K_C3048TP_1GE_FixedModule:
			if (portType == GIGE_PORT) {
				if (portNum > 48) {
					maxCapacity = 10000000000l;
				} else {
					maxCapacity = 1000000000l;
				}
			}
			break;
		case N9K_C9396PX_Fixed_Module:
		case N9K_C9396TX_Fixed_Module:
		case N9K_X9564PX:
		case N9K_X9564TX:
			if (portType == GIGE_PORT) {
				if (portNum > 48) {
					maxCapacity = 40000000000l;
				} else {
					maxCapacity = 10000000000l;
				}
			}
			break;

		case N9K_C93128TX_Fixed_Module:
			if (portType == GIGE_PORT) {
				if (portNum > 96) {
					maxCapacity = 40000000000l;
				} else {
					maxCapacity = 10000000000l;
				}
			}
			break;
		default:
			return 0;
		}
		return maxCapacity;
	}

	/**
	 * Card-wide maximum capacity for one port kind. Each case sets a value only for the port kinds
	 * it names, so a mismatched portType leaves 0, and codes with no case return 0. Values line up
	 * with the labels in getBwCapacity, for example 8000000000 where that method says "8G".
	 */
	public static long getMaxCapacity(int moduleType, int portType) {
		long maxCapacity = 0;

		switch (moduleType) {
		case DS_X9016:
		case DS_X9216_K9_SUP:
		case DS_X9016_SMIP_SUP:
			if (portType == FC_PORT) {
				maxCapacity = 2000000000l;
			}
			break;
		case DS_X9032:
		case DS_X9032_SMV:
		case DS_X9032_SMA:
			if (portType == FC_PORT) {
				maxCapacity = 2000000000l;
			}
			break;
		case DS_X9308_SMIP:
			if (portType == GIGE_PORT) {
				maxCapacity = 1000000000l;
			}
			break;
		case DS_X9140_K9_SUP:
			if (portType == FC_PORT) {
				maxCapacity = 2000000000l;
			}
			break;
		case DS_X9120_K9_SUP:
			if (portType == FC_PORT) {
				maxCapacity = 2000000000l;
			}
			break;
		case DS_X9302_14K9:
			if (portType == FC_PORT) {
				maxCapacity = 2000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 1000000000l;
			}
			break;
		case DS_X9202:
			if (portType == FC_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case DS_X9304_SMIP:
			if (portType == GIGE_PORT) {
				maxCapacity = 1000000000l;
			}
			break;
		case DS_X9112:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case DS_X9124:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case DS_X9148:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case DS_X9704:
			if (portType == FC_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case DS_X9124S2K9:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case DS_IBM_FC_K9:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case DS_HP_FC_K9:
			if (portType == FC_PORT) {
				maxCapacity = 1000000000l;
			}
			break;
		case DS_X9304_18K9:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 1000000000l;
			}
			break;
		case DS_C9134_K9:
			if (portType == FC_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case DS_X9222I_K9:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 1000000000l;
			}
			break;
		case DS_X9248_48:
		case DS_X9248_96K9:
		case DS_X9148_K9:
			if (portType == FC_PORT) {
				maxCapacity = 8000000000l;
			}
			break;
		// This group, from DS_X9316_SSM through N2K, N7K and N3K modules, shares 1000000000 for
		// GIGE_PORT and gives 0 for other port kinds.
		case DS_X9316_SSM:
		case N2K_C2148T_FixedModule:
            case N2K_C2248TP_FixedModule:
		case N2K_C2224TP_FixedModule:
            case N2K_C2248TP_E_1GE_FixedModule:
		case N2K_B22HPP_FixedModule:
		case N2K_B22DELL_P_FixedModule:
		case N2K_B22FTS_P_FixedModule:
		case N7K_M148GT_04:
		case N7K_M148GT_11L:
		case N3K_C3064PQ_10GX_FixedModule:
		case N3K_C3548P_10G_FixedModule:
            case N3K_C3064TQ_10GT_FixedModule:
            if (portType == GIGE_PORT) {
                maxCapacity = 1000000000l;
            }
            break;
		case DS_X9224_96K9:
			if (portType == FC_PORT) {
				maxCapacity = 8000000000l;
			}
			break;
		case DS_X9716_K9:
		case DS_X9708_HPK9:
        case DS_X9708_K9:
		case DS_X9848_480K9:
		case N5K_C5596UP_FixedModule:
		case N5K_C5596T_FA_FixedModule:
        case N2K_C2232PP_FixedModule:
        case N2K_C2232TT_FixedModule:
        case N2K_C2232TP_FixedModule:
        case N2K_C2232TM_10GE_FixedModule:
        case N2K_C2232TM_E_10GE_FixedModule:
            case N2K_C2248PQ_10GE_FixedModule:
		case N2K_C2348UPQ_FixedModule:
            case N10_S6100FixedModule:
		case N10_E0600:
			case N10_S6200FixedModule:
        case UCS_F1_E16UP:
		case N7K_M132XP_08:
		case N7K_F132XP_15:
		case N7K_M132XP_12L:
		case N7K_F248XP_25:
		case N7K_F248XT_25:
		case N7K_M224XP_23L:
		case N7K_F248XP_25E:
		case N7K_F248XT_25E:
            case N3K_C3064PQ_10GE_FixedModule:
		case N77_F248XP_23E:
		case N77_F348XP23:
		case N6K_C6001_64P_Fixed_Module:
        case N6K_C6001_64T_Fixed_Module:
			if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case DS_X9248_256K9:
			if (portType == FC_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case DS_X9232_256K9:
			if (portType == FC_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case DS_X9448_768K9:
			if (portType == FC_PORT) {
				maxCapacity = 16000000000l;
			}
			break;

		// The only case that sets a value for all three port kinds: 16000000000 for FC_PORT, and
		// 10000000000 for both GIGE_PORT and ETH_PORT.
		case DS_C9250i_22PK9_SUP:

			if ( portType == FC_PORT ) {
				maxCapacity = 16000000000l;
			} else if ( portType == GIGE_PORT ) {
				maxCapacity = 10000000000l;
			} else if ( portType == ETH_PORT ) {
				maxCapacity = 10000000000l;
			}
			break;
		case DS_C9148S_K9_SUP:
			if (portType == FC_PORT) {
				maxCapacity = 16000000000l;
			}
			break;
		case DS_X9020:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case N5K_M1008:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case N5K_M1404:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N5K_M1600:
			if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N5K_C5020_FixedModule:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N5K_C5010_FixedModule:
		case N55_M12T:
			if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N5K_M1060:
			if (portType == FC_PORT) {
				maxCapacity = 8000000000l;
			}
			break;
		case N5K_C5548_FixedModule:
		case N5K_C5548UP_FixedModule:
			if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N55_M16P:
			if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N55_M8P8FP:
			if (portType == FC_PORT) {
				maxCapacity = 8000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N55_M16UP:
		case N56_M24UP2Q:
		case N5K_C56128P_FixedModule:
		case N5K_C5672UP_M6Q:
		case N5K_C5672UP_FixedModule:
		case N6004X_M20UP:
			if (portType == FC_PORT) {
				maxCapacity = 8000000000l;

			} else if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N55_M16FP:
			if (portType == FC_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N55_M4Q:
        case N3K_C3016Q_40GE_FixedModule:
		case N3K_C3132Q_40GE_FixedModule:
		case N3K_C3132CR:
			if (portType == GIGE_PORT) {
				maxCapacity = 40000000000l;
			}
			break;
		case N10_E0080:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			}
			break;
		case N10_E0440:
			if (portType == FC_PORT) {
				maxCapacity = 4000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N10_E0060:
			if (portType == FC_PORT) {
				maxCapacity = 8000000000l;
			}
			break;
		case UCS_FI_6248UPFixedModule:
		case UCS_FI_6296UPFixedModule:
			if (portType == FC_PORT) {
				maxCapacity = 8000000000l;
			} else if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
		case N7K_M206FQ_23L:
		case N7K_F312FQ_25:
		case N77_F324FQ25:
			if (portType == GIGE_PORT) {
				maxCapacity = 40000000000l;
			}
			break;
		case N77_F312CK26:
		case N6K_N6004X_M4C:
			if (portType == GIGE_PORT) {
				maxCapacity = 100000000000l;
			}
			break;
		case N6K_C6004_M12Q:
		case N6K_C6001_M4Q:
		case N6002_M24UP2Q:
        case N6002_M24UP2Q_16G:
		case N6002_M9Q:
		case N6K_C6002_128P_Fixed_Module:
        case N6K_C6001_72UP_Fixed_Module:
		case N6K_C6002_34Q_Fixed_Module:
		case N6004_M12Q:
		case N6K_C6001_M6Q:
		case N6K_N6004X_M12Q:
			if (portType == GIGE_PORT) {
				maxCapacity = 40000000000l;
			}
			break;
		case N6K_N60004X_M20UP_16G:
			if (portType == FC_PORT) {
				maxCapacity = 16000000000l;

			} else if (portType == GIGE_PORT) {
				maxCapacity = 10000000000l;
			}
			break;
        case N9K_X9636PQ:
		case N9K_M6PQ:
		case N9K_M12PQ:
			if (portType == GIGE_PORT) {
				maxCapacity = 40000000000l;
			}
			break;
		default:
			return 0;
		}
		return maxCapacity;
	}

	/**
	 * Builds a new list of (speed label, port count) pairs for a card. Cards with two speed groups
	 * add two pairs, and unlisted codes get an empty list, never null. Example: N56_M24UP2Q gives
	 * ("10G", 24) then ("40G", 2). The order of the pairs varies by card: DS_X9302_14K9 lists "1G"
	 * before "2G", while DS_X9304_18K9 lists "4G" before "1G".
	 */
	public static List<NameValuePair> getBwCapacity(int moduleType) {

		List<NameValuePair> resultList = new ArrayList<NameValuePair>();

		// unit and value are reused for every pair and set again before each add.
		String unit = "";
		int value = 0;

		switch (moduleType) {
		case DS_X9016:
		case DS_X9216_K9_SUP:
		case DS_X9016_SMIP_SUP:
			unit = "2G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9032:
		case DS_X9032_SMV:
		case DS_X9032_SMA:
			unit = "2G";
			value = 32;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9308_SMIP:
			unit = "1G";
			value = 8;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9140_K9_SUP:
			unit = "2G";
			value = 40;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9120_K9_SUP:
			unit = "2G";
			value = 20;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9302_14K9:
			unit = "1G";
			value = 2;
			resultList.add(new NameValuePair(unit, value));
			unit = "2G";
			value = 14;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9202:
			unit = "10G";
			value = 2;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9304_SMIP:
			unit = "1G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9112:
			unit = "4G";
			value = 12;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9124:
			unit = "4G";
			value = 24;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9148:
			unit = "4G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9704:
			unit = "10G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9124S2K9:
			unit = "4G";
			value = 24;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_IBM_FC_K9:
			unit = "4G";
			value = 10;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_HP_FC_K9:
			unit = "1G";
			value = 12;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9304_18K9:
			unit = "4G";
			value = 18;
			resultList.add(new NameValuePair(unit, value));
			unit = "1G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_C9134_K9:
			unit = "4G";
			value = 32;
			resultList.add(new NameValuePair(unit, value));
			unit = "10G";
			value = 2;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9222I_K9:
			unit = "4G";
			value = 18;
			resultList.add(new NameValuePair(unit, value));
			unit = "1G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9248_48:
		case DS_X9248_96K9:
		case DS_X9148_K9:
			unit = "8G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9316_SSM:
			unit = "1G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9224_96K9:
			unit = "8G";
			value = 24;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9716_K9:
			unit = "10G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9248_256K9:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9232_256K9:
			unit = "10G";
			value = 32;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9708_HPK9:
        case DS_X9708_K9:
			unit = "10G";
			value = 8;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9448_768K9:
			unit = "16G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_C9250i_22PK9_SUP:
			// Forty ports at "16G" and ten at "10G". The ten equal the 8 plus 2 ports in the two
			// upper bands of getPortIfType.
			value = 40;
			unit = "16G";
			resultList.add(new NameValuePair(unit, value));

			value=10;
			unit = "10G";
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9848_480K9:
		case N7K_F248XP_25:
		case N7K_F248XT_25:
		case N7K_M224XP_23L:
		case N7K_F248XP_25E:
		case N7K_F248XT_25E:
		case N77_F248XP_23E:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
        case DS_C9148S_K9_SUP:
			unit = "16G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case DS_X9020:
			unit = "4G";
			value = 20;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_M1008:
			unit = "4G";
			value = 8;
			resultList.add(new NameValuePair(unit, value));
			break;
        case N5K_M1404:
			unit = "4G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			unit = "10G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_M1600:
			unit = "10G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_C5020_FixedModule:
			unit = "10G";
			value = 40;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_C5010_FixedModule:
			unit = "10G";
			value = 20;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_M1060:
			unit = "8G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_C5548_FixedModule:
		case N5K_C5548UP_FixedModule:
			unit = "10G";
			value = 32;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N55_M16P:
			unit = "10G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N55_M8P8FP:
			unit = "8G";
			value = 8;
			resultList.add(new NameValuePair(unit, value));
			unit = "10G";
			value = 8;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N55_M16UP:
			unit = "8G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_C5596UP_FixedModule:
		case N5K_C5596T_FA_FixedModule:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N55_M16FP:
			unit = "10G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N55_M12T:
			unit = "10G";
			value = 12;
			resultList.add(new NameValuePair(unit, value));
            break;
        case N7K_F312FQ_25:
			unit = "40G";
			value = 12;
			resultList.add(new NameValuePair(unit, value));
            break;
		case N55_M4Q:
			unit = "40G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N56_M24UP2Q:
			unit = "10G";
			value = 24;
			resultList.add(new NameValuePair(unit, value));

			unit = "40G";
			value = 2;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_C56128P_FixedModule:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));

			unit = "40G";
			value =4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_C5672UP_M6Q:
			unit = "40G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N5K_C5672UP_FixedModule:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_C2148T_FixedModule:
			unit = "1G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_C2232PP_FixedModule:
		case N2K_C2232TT_FixedModule:
		case N2K_C2232TP_FixedModule:
			unit = "10G";
			value = 32;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_C2248TP_FixedModule:
			unit = "1G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_C2224TP_FixedModule:
			unit = "1G";
			value = 24;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_C2248TP_E_1GE_FixedModule:
			unit = "1G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_B22HPP_FixedModule:
		case N2K_B22DELL_P_FixedModule:
		case N2K_B22FTS_P_FixedModule:
			unit = "10G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_C2232TM_10GE_FixedModule:
		case N2K_C2232TM_E_10GE_FixedModule:
			unit = "10G";
			value = 32;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N2K_C2248PQ_10GE_FixedModule:
		case N2K_C2348UPQ_FixedModule:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N10_S6100FixedModule:
			unit = "10G";
			value = 20;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N10_E0080:
			unit = "4G";
			value = 8;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N10_E0440:
			unit = "10G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			unit = "4G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N10_E0600:
			unit = "10G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N10_S6200FixedModule:
			unit = "10G";
			value = 40;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N10_E0060:
			unit = "8G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case UCS_F1_E16UP:
			unit = "10G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case UCS_FI_6248UPFixedModule:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case UCS_FI_6296UPFixedModule:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N7K_F132XP_15:
		case N7K_M132XP_12L:
			unit = "10G";
			value = 32;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N7K_M206FQ_23L:
			unit = "40G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6004X_M20UP:
			unit = "10G";
			value = 20;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_C6004_M12Q:
		case N6004_M12Q:
		case N6K_N6004X_M12Q:
			unit = "40G";
			value = 12;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_C6004_96Q_Fixed_Module:
			unit = "40G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_C6001_M4Q:
			unit = "40G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_C6001_64P_Fixed_Module:
		case N6K_C6001_64T_Fixed_Module:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6002_M24UP2Q:
		case N6002_M24UP2Q_16G:
			unit = "10G";
			value = 24;
			resultList.add(new NameValuePair(unit, value));

			unit = "40G";
			value = 2;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6002_M9Q:
			unit = "40G";
			value = 9;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_C6002_128P_Fixed_Module:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));

			unit = "40G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
        case N6K_C6001_72UP_Fixed_Module:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));

			unit = "40G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
        case N6K_C6002_34Q_Fixed_Module:
			unit = "40G";
			value = 16;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_C6001_M6Q:
			unit = "40G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_N6004X_M4C:
			unit = "100G";
			value = 4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N6K_N60004X_M20UP_16G:
			unit = "16G";
			value = 20;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N9K_X9564PX:
		case N9K_X9564TX:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));

			unit = "40G";
			value =4;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N9K_X9636PQ:
			unit = "40G";
			value = 36;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N9K_M6PQ:
			unit = "40G";
			value = 6;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N9K_M12PQ:
			unit = "40G";
			value = 12;
			resultList.add(new NameValuePair(unit, value));
			break;
		case N9K_C93128TX_Fixed_Module:
			unit = "10G";
			value = 96;
			resultList.add(new NameValuePair(unit, value));
			unit = "40G";
			value = 8;
			resultList.add(new NameValuePair(unit, value));
			break;
        case N9K_C9396TX_Fixed_Module:
        case N9K_C9396PX_Fixed_Module:
			unit = "10G";
			value = 48;
			resultList.add(new NameValuePair(unit, value));

			unit="40G";
			value = 12;
			resultList.add(new NameValuePair(unit, value));
			break;
		// Unlisted codes return the empty list created above.
		default:
			return resultList;
	}
	return resultList;
}

	/**
	 * Get the base address used to calculate a component's offset.
	 *
	 * @return	the satellite switch base address
	 */
	public static int getSatelliteSwitchComponentOffset(int satelliteSwitchId) {
		// Example: id 105 gives 105000000. The largest id, MAX_SAT_SWITCH_ID 199, gives 199000000,
		// well within int range, and adding a component offset below 1000000 keeps the id
		// recoverable through getSatelliteSwitchId.
		return satelliteSwitchId * FRUConstants.SAT_SWITCH_ID_MULTIPLIER;
	}

	/**
	 * Reverses both offset encodings. Above 1000000 the id is the quotient by 1000000, so
	 * 105000123 gives 105. From 998001 to 1000000 it is the remainder above 998000, so 998105
	 * gives 105. Values of 998000 and below give 0.
	 */
	public static int getSatelliteSwitchId(int satelliteSwitchComponentOffset) {
		if(satelliteSwitchComponentOffset > FRUConstants.SAT_STOP_CHASSIS_OFFSET){
			return satelliteSwitchComponentOffset / FRUConstants.SAT_SWITCH_ID_MULTIPLIER;
		} else if(satelliteSwitchComponentOffset > FRUConstants.SAT_CHASSIS_OFFSET) {
			return satelliteSwitchComponentOffset % FRUConstants.SAT_CHASSIS_OFFSET;
		}
		return 0;
   }

	/**
	 * Removes the id from values above 1000000, so 105000123 gives 123. Smaller values, the
	 * 998000-based chassis offsets included, come back unchanged.
	 */
	public static int getComponentOffset(int satelliteSwitchComponentOffset) {
		if(satelliteSwitchComponentOffset > FRUConstants.SAT_STOP_CHASSIS_OFFSET) {
			return satelliteSwitchComponentOffset % FRUConstants.SAT_SWITCH_ID_MULTIPLIER;
		}

		return satelliteSwitchComponentOffset;
	}

	/**
	 * Each getter from here on returns the flag-true constant when its flag is set and the other
	 * constant otherwise; for example, getChassisoffset(true) is 149 and getChassisoffset(false)
	 * is 1.
	 */
	public static int getChassisoffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.CHASSIS_OFFSET_GREATER_THAN_EQUAL_3_0 : FRUConstants.CHASSIS_OFFSET;
	}

	/**
	 * Takes no flag: the card start offset is 21 (0x15) either way, while getCardStopOffset moves
	 * from 30 to 85.
	 */
	public static int getCardOffset() {
		return FRUConstants.CARD_OFFSET;
	}

	public static int getCardStopOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.CARD_STOP_ORRSET_GREATER_THAN_EQUAL_3_0 : FRUConstants.CARD_STOP_OFFSET;
	}

	/**
	 * Cable offsets depend on isGreaterThanEqual5_0 rather than the 3.0 flag: 300001 when it is
	 * true and 50001 when it is false.
	 */
	public static int getCableOffset(boolean isGreaterThanEqual5_0) {
		return isGreaterThanEqual5_0 ? FRUConstants.CABLE_OFFSET_GREATER_THAN_EQUAL_5_0 : FRUConstants.CABLE_OFFSET;
	}

	public static int getCableStopOffset(boolean isGreaterThanEqual5_0) {
		return isGreaterThanEqual5_0 ? FRUConstants.CABLE_STOP_OFFSET_GREATER_THAN_EQUAL_5_0 : FRUConstants.CABLE_STOP_OFFSET;
	}

	/**
	 * The power-supply range is 38 to 39 with the flag false and 470 to 533 with it true.
	 */
	public static int getPowerSupplyOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.POWERSUPPLY_GREATER_THAN_EQUAL_3_0 : FRUConstants.POWERSUPPLY_OFFSET;
	}

	public static int getPowerSupplyStopOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.POWERSUPPLY_STOPOFFSET_GREATER_THAN_EQUAL_3_0 : FRUConstants.POWERSUPPLY_STOPOFFSET;
	}

	/**
	 * The fan range is 40 to 41 with the flag false and 534 to 598 with it true.
	 */
	public static int getFanOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.FAN_OFFSET_GREATER_THAN_EQUAL_3_0 : FRUConstants.FAN_OFFSET;
	}

	public static int getFanStopOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.FAN_STOPOFFSET_GREATER_THAN_EQUAL_3_0 : FRUConstants.FAN_STOPOFFSET;
	}

	/**
	 * The sensor range is 1448 to 1592 with the flag false and 21461 to 25557 with it true.
	 */
	public static int getSensorOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.SENSOR_OFFSET_GREATER_THAN_EQUAL_3_0 : FRUConstants.SENSOR_OFFSET;
	}

	public static int getSensorStopOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.SENSOR_OFFSET_STOP_GREATER_THAN_EQUAL_3_0 : FRUConstants.SENSOR_STOP_OFFSET;
	}

	/**
	 * Returns 16 when the flag is false and 64 when it is true.
	 */
	public static int getProcessorPerCard(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.PROCESSOR_PER_CARD_GREATER_THAN_EQUAL_3_0 : FRUConstants.PROCESSOR_PER_CARD;
	}

	/**
	 * Uses the CASA constants, 536 when the flag is true and 42 when it is false, against 598 and
	 * 41 from getProcessorOffset.
	 */
	public static int getProcessorOffset_9100(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.PROCESSOR_OFFSET_CASA_GREATER_THAN_EQUAL_3_0 : FRUConstants.PROCESSOR_OFFSET_CASA;
	}

	public static int getProcessorOffset(boolean isGreaterThanEqual3_0) {
		return isGreaterThanEqual3_0 ? FRUConstants.PROCESSOR_OFFSET_GREATER_THAN_EQUAL_3_0 : FRUConstants.PROCESSOR_OFFSET;
	}

	/**
	 * True only for N5K_C56128P (1409), one of the two codes isN56 accepts.
	 */
	public static boolean isNC128(int switchType) {
		return switchType == N5K_C56128P;
	}

}

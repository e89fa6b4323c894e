/*
 * Maps numeric chassis model codes and module type codes to display names, slot counts, port
 * counts, interface type numbers and capability flags, and holds the index offsets that bound each
 * kind of physical component. getModuleType turns an int-array vendor type into one module code by
 * taking its last element and, for three of its four prefixes, adding a family modifier so the
 * codes land in separate ranges. The other lookups then switch on that code. The offset getters
 * pick between two sets of constants by a boolean flag, and the satellite helpers split a combined
 * offset into a switch id and a component offset. The only mutable state is the lazily built
 * _oregonTypes cache.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.snmp.SnmpOID;

/**
 * Holds only static constants and static methods. The switch-based lookups return a fallback (0,
 * 1, null or a generic name) for codes they do not list rather than throwing.
 */
public class FRUConstants
{
   public static final int MAX_CARD_PER_CHASSIS = 15;

   /**
    * Returned by getNumPorts as the port count of DS_X9248_96K9.
    */
   public static final int MAX_PORT_PER_CARD = 48;

   // CHASSIS VENDOR TYPES
   public static final int DS_C9506 = 375;

   /**
    * Like DS_C9506 above, each chassis code in this group is named by getMDSModelName and listed
    * once in getAllMDSModelTypes. getNumSlots and getLogicalFiconPortRange switch on some of them.
    */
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
   
   public static final int NEC_BLADE_SERVER = 773;
   
   public static final int DS_C9134 = 616;

   public static final int DS_C9222I = 651;
   
   public static final int N5K_C5020P_BF = 719;
   
   public static final int N5K_C5010P_BF = 798;
   
   public static final int N2K_C2148T = 820;
   
   public static final int N10_S6100 = 847;

   public static final int N5K_C5010P_BFXL = 934;

   public static final int N5K_C5020P_BFXL = 935;

   public static final int N5K_C5020T_BF = 936;

   // CHASIIS ENTPHYSICAL CLASS OFFSETS
   public static final int POWERSUPPLY_OFFSET = 38;

   /**
    * Offsets come in start/stop pairs. The getters at the end of the class return either these
    * values or their _GREATER_THAN_EQUAL_3_0 counterparts, depending on their flag.
    */
   public static final int POWERSUPPLY_STOPOFFSET = 39;

   public static final int FAN_OFFSET = 40;

   public static final int FAN_STOPOFFSET = 41;

   public static final int CHASSIS_OFFSET = 1;

   // CARD ENTPHYSICAL CLASS OFFSETS
   public static final int CARD_OFFSET = 21;

   /**
    * Returned by getCardStopOffset when the flag is false. The card start offset has a single
    * value, CARD_OFFSET, for both cases.
    */
   public static final int CARD_STOP_ORRSET = 30;

   public static final int SLOTINDEX_9200 = 22;

   public static final int SLOTINDEX_OREGON = 22;

   public static final int STOPOFFSET = 37;

   // EXTERNAL CONNECTION CONTAINED-IN ENTPHYSICAL OFFSETS
   public static final int PROCESSOR_PER_CARD = 16;

   public static final int XB1 = 35;

   public static final int XB2 = 36;

   // PROCESSOR ENTPHYSICAL CLASS OFFSETS
   public static final int PROCESSOR_OFFSET = 41;

   /**
    * Returned by getProcessorOffset_9100 when the flag is false, instead of PROCESSOR_OFFSET.
    */
   public static final int PROCESSOR_OFFSET_CASA = 42;

   // SENSOR ENTPHYSICAL CLASS OFFSETS
   public static final int SENSOR_OFFSET_9500 = 1448;

   public static final int SENSOR_OFFSET_9200 = 1448;

   public static final int SENSOR_OFFSET = 1448;

   public static final int SENSOR_STOP_OFFSET = 1592;

   /**
    * Counterparts of the earlier offsets, selected when a getter's isGreaterThanEqual3_0 flag is
    * true.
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
   
   public static final int PORT_SFP_SENSOR_OFFSET = 25813;
   
   public static final int CLOCK_OFFSET = 25750;
   
   public static final int CLOCK_STOPOFFSET = 25751;

   public static final int CABLE_OFFSET = 50001;

   public static final int CABLE_STOP_OFFSET = 50057;

   // SATELLITE CHASSIS OFFSETS
   public static final int SAT_CHASSIS_OFFSET = 998000;

   /**
    * Values above this stop offset carry the switch id as a multiple of SAT_SWITCH_ID_MULTIPLIER.
    * Values between SAT_CHASSIS_OFFSET and this one are decoded by remainder instead.
    */
   public static final int SAT_STOP_CHASSIS_OFFSET = 1000000;

   /**
    * Equal to SAT_STOP_CHASSIS_OFFSET, so dividing by one and taking the remainder by the other
    * split the same packed value into its two parts.
    */
   public static final int SAT_SWITCH_ID_MULTIPLIER = 1000000;

   // MODULES VALUES AND TYPES (mds or N5K or UCS modules)
   public static final int[] MODULE_MDS_TYPE = { 9, 12, 3, 1, 9, 53 }; // 9.12.3.1.9.x

   /**
    * Each prefix array, like MODULE_MDS_TYPE above, is tested against the start of the trimmed
    * vendor type in getModuleType. They share their first five elements and differ only in the
    * sixth, which decides whether and which modifier is added.
    */
   public static final int[] MODULE_N5K_TYPE = { 9, 12, 3, 1, 9, 72 }; // 9.12.3.1.9.x

   public static final int[] MODULE_N2K_TYPE = { 9, 12, 3, 1, 9, 78 }; // 9.12.3.1.9.x

   public static final int[] MODULE_N10_TYPE = { 9, 12, 3, 1, 9, 80 };

   /**
    * Returned by getModuleType when the input is null, empty or matches no prefix. getCardTypeName
    * gives it a fixed name, and getNumPorts returns 0 for it.
    */
   public static final int UNKNOWN_MODULE = 0xff;

   // MDS MODULES VALUES
   public static final int DS_X9530_SF1_K9 = 1;

   /**
    * Module codes in this group carry no modifier: each one equals the last vendor-type element
    * under the MODULE_MDS_TYPE prefix. The modifier-based groups further down use ranges starting
    * at ten, twenty and thirty million, so the groups cannot collide.
    */
   public static final int DS_X9530_SF1_K9_R = 2;

   public static final int DS_X9016 = 3;

   public static final int DS_X9032 = 4;

   public static final int DS_X9032_SMV = 5;

   public static final int DS_X9308_SMIP = 6;

   public static final int DS_X9560_SMC = 7;

   public static final int DS_X9216_K9_SUP = 13;

   public static final int DS_X9140_K9_SUP = 18;

   public static final int DS_X9120_K9_SUP = 19;

   public static final int DS_X9032_SMA = 20;

   public static final int DS_X9216_MGT = 21;

   public static final int DS_X9302_14K9 = 22;

   public static final int DS_X9202 = 23;

   public static final int DS_X9304_SMIP = 24;

   public static final int DS_X9016_SMIP_SUP = 27;

   public static final int DS_X9530_SF2_K9 = 28;

   public static final int DS_X9112 = 29;

   public static final int DS_X9124 = 30;

   public static final int DS_X9148 = 31;

   public static final int DS_X9704 = 32;

   public static final int DS_13SLT_FAB1 = 33;

   public static final int DS_C9513Cl = 34;

   public static final int DS_X9124S2K9 = 35;

   public static final int DS_IBM_FC_K9 = 36;
   
   public static final int DS_HP_FC_K9 = 37;
   
   public static final int DS_NEC_FC_K9 = 47;

   public static final int DS_X9304_18K9 = 39;

   public static final int DS_C9134_K9 = 40;

   public static final int DS_X9222I_K9 = 41;
   
   public static final int DS_X9248_48 = 42;

   public static final int DS_X9248_96K9 = 43;

   public static final int DS_X9316_SSM = 44;

   public static final int DS_13SLT_FAB2 = 45;
   
   public static final int DS_X9224_96K9 = 46;
   
   public static final int DS_X9530_SF2A_K9 = 56;

   // N5K MODULES VALUES
   public static final int N5K_MODULES_MODIFIER = 10000000;

   /**
    * Example: a vendor type under MODULE_N5K_TYPE ending in 1 becomes 10000000 + 1 = 10000001,
    * which equals this constant.
    */
   public static final int N5K_M1008 = N5K_MODULES_MODIFIER + 1;

   public static final int N5K_M1404 = N5K_MODULES_MODIFIER + 2;

   public static final int N5K_M1600 = N5K_MODULES_MODIFIER + 4;

   public static final int N5K_C5020_FixedModule = N5K_MODULES_MODIFIER + 5;

   public static final int N5K_C5010_FixedModule = N5K_MODULES_MODIFIER + 6;
   
   public static final int N5K_M1060 = N5K_MODULES_MODIFIER + 9;
   
   // N2K MODULES VALUES
   public static final int N2K_MODULES_MODIFIER = 20000000;
   
   public static final int N2K_C2148T_FixedModule = N2K_MODULES_MODIFIER + 1;
   
   // N10 Modules   
   public static final int N10_MODULES_MODIFIER = 30000000;
   
   public static final int N10_S6100FixedModule = N10_MODULES_MODIFIER + 1;
   
   public static final int N10_E0080 = N10_MODULES_MODIFIER + 2;
   
   public static final int N10_E0440 = N10_MODULES_MODIFIER + 3;

   public static final int N10_E0600 = N10_MODULES_MODIFIER + 4;
   
   public static final int N10_E0060 = N10_MODULES_MODIFIER + 6;
   
   // OTHER MODULES VALUES
   public static final int DS_X9020 = 254;

   // OPERTYPE VALUES
   public static final int MODULE_OPERTYPE_OK = 2;

   public static final int POWER_DENIED = 4;

   /** Returns UNKNOWN_MODULE if the vendor type is not known, or the module type */
   public static int getModuleType(int[] vendorType)
   {

      // Arrays longer than 12 elements are treated as carrying six leading elements before the
      // part the prefixes are matched against, so those six are dropped. For example, a 14-element
      // array becomes its last 8 elements. Arrays of 12 or fewer elements are matched as given.
      int[] temp = vendorType;
      if (temp != null && temp.length > 12)
      {
         vendorType = new int[temp.length - 6];
         System.arraycopy(temp, 6, vendorType, 0, vendorType.length);
      }

      // Checked after trimming, so null or empty input yields UNKNOWN_MODULE. Trimming itself
      // cannot produce an empty array, because it only runs on arrays of more than 12 elements.
      if (vendorType == null || vendorType.length == 0)
         return UNKNOWN_MODULE;

      // Prefixes are tried in this order and the first match wins. The code comes from the array's
      // last element rather than a fixed index.
      if (SnmpOID.startsWith(vendorType, MODULE_MDS_TYPE))
      {
         // No modifier here: {9,12,3,1,9,53,28} returns 28, which is DS_X9530_SF2_K9.
         return vendorType[vendorType.length - 1];
      }
      else if (SnmpOID.startsWith(vendorType, MODULE_N5K_TYPE))
      {
         // Example: {9,12,3,1,9,72,4} gives 10000000 + 4 = 10000004, which is N5K_M1600.
         return N5K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
      }
      else if (SnmpOID.startsWith(vendorType, MODULE_N2K_TYPE))
      {
         return N2K_MODULES_MODIFIER + vendorType[vendorType.length - 1];
      }
      else if (SnmpOID.startsWith(vendorType, MODULE_N10_TYPE))
      {
         return N10_MODULES_MODIFIER + vendorType[vendorType.length - 1];
      }

      return UNKNOWN_MODULE;
   }

   /**
    * Builds a new array on each call, holding all 24 chassis codes that getMDSModelName can name.
    */
   public static int[] getAllMDSModelTypes()
   {
      return new int[] { DS_C9506, DS_C9509, DS_C9513, DS_C9216, DS_C9216AK9, DS_C9216iK9,
            DS_C9140K9, DS_C9120K9, DS_C902020K9, SN5428, SN5428_2, DS_C9124, IBM_BLADE_SERVER,
            HP_BLADE_SERVER, DS_C9134, DS_C9222I, NEC_BLADE_SERVER, N5K_C5020P_BF, N5K_C5010P_BF,
            N5K_C5020P_BFXL, N5K_C5010P_BFXL, N5K_C5020T_BF, N2K_C2148T, N10_S6100};
   }
   
   public static int[] getAllOregonTypesExceptSpringfield()
   {
      return new int[] { N5K_C5020P_BF, N5K_C5010P_BF, N5K_C5020P_BFXL, N5K_C5010P_BFXL, N5K_C5020T_BF, N2K_C2148T};
   }
   
   public static int[] getAllSpringfieldTypes()
   {
      return new int[] { N10_S6100 };
   }
   
   /**
    * Cache for getAllOregonTypes; null until that method's first call.
    */
   private static int[] _oregonTypes = null;
   
   /**
    * Built on the first call by concatenating the six codes of getAllOregonTypesExceptSpringfield
    * with the one code of getAllSpringfieldTypes, giving seven codes. Every later call returns
    * that same array instance rather than a copy.
    */
   public static int[] getAllOregonTypes()
   {
      if(_oregonTypes == null)
      {
         int[] oregonExcept = getAllOregonTypesExceptSpringfield();
         int[] springfield = getAllSpringfieldTypes();
         _oregonTypes = new int[oregonExcept.length + springfield.length];
         System.arraycopy(oregonExcept, 0, _oregonTypes, 0, oregonExcept.length);
         System.arraycopy(springfield, 0, _oregonTypes, oregonExcept.length, springfield.length);
      }
      return _oregonTypes;
   }
   
   /**
    * Linear scan over the seven cached codes. Because the cache includes the Springfield code,
    * N10_S6100 is reported as Oregon as well.
    */
   public static boolean isOregon(int modelType)
   {
      for(int type : getAllOregonTypes())
      {
         if(type == modelType)
            return true;
      }
      return false;
   }
   
   /**
    * Matches only N10_S6100, the single entry returned by getAllSpringfieldTypes.
    */
   public static boolean isSpringfield(int modelType)
   {
      for(int type : getAllSpringfieldTypes())
      {
         if(type == modelType)
            return true;
      }
      return false;
   }

   /**
    * Returns null for any code not listed, so callers have to handle a missing name. The
    * HP_BLADE_SERVER chassis gets the same string that getCardTypeName gives DS_HP_FC_K9.
    */
   public static String getMDSModelName(int chassisType)
   {
      switch (chassisType)
      {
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
      case SN5428:
         return "SN5428";
      case SN5428_2:
         return "SN5428-2";
      case DS_C9124:
         return "DS-C9124";
      case IBM_BLADE_SERVER:
         return "DS-IBM-FC-K9";
      case HP_BLADE_SERVER:
         return "DS-HP-9124e";
      case NEC_BLADE_SERVER:
         return "DS-NEC-FC-K9";
      case DS_C9134:
         return "DS-C9134";
      case DS_C9222I:
         return "DS-C9222i";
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
      case N2K_C2148T:
         return "N2K-C2148-T";
      case N10_S6100:
         return "UCS-6120XP";
      default:
         return null;
      }
   }

   /**
    * Codes not listed here, including DS_C9124 and DS_C902020K9, fall to the default and report
    * one slot. The largest count, 15 for DS_C9513, equals MAX_CARD_PER_CHASSIS.
    */
   public static int getNumSlots(int chassisType)
   {
      switch (chassisType)
      {
      case DS_C9506:
         return 6;
      case DS_C9509:
         return 9;
      case DS_C9513:
         return 15;
      case DS_C9222I:
      case DS_C9216:
      case DS_C9216AK9:
      case DS_C9216iK9:
         return 2;
      case IBM_BLADE_SERVER:
      case HP_BLADE_SERVER:
      case NEC_BLADE_SERVER:
      case SN5428:
      case DS_C9134:
         return 1;
      case N5K_C5020P_BF:
      case N5K_C5020P_BFXL:
      case N5K_C5020T_BF:
         return 3;
      case N5K_C5010P_BF:
      case N5K_C5010P_BFXL:
         return 2;
      case N2K_C2148T:
         return 1;
      case N10_S6100:
         return 2;
      case DS_C902020K9:
      default:
         return 1;
      }
   }

   /**
    * Some codes share a name: DS_X9530_SF1_K9_R reports as DS-X9530-SF1-K9, and DS_X9032 as
    * DS-X9032-SMV. Codes not listed never yield null; for example, 35 becomes "card 35".
    */
   public static String getCardTypeName(int moduleType)
   {
      switch (moduleType)
      {
      case DS_X9530_SF1_K9_R:
      case DS_X9530_SF1_K9:
         return "DS-X9530-SF1-K9";
      case DS_X9016:
         return "DS-X9016";
      case DS_X9032:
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
      case DS_X9202:
         return "DS-X9202";
      case DS_X9304_SMIP:
         return "DS-X9304-SMIP";
      case DS_X9016_SMIP_SUP:
         return "DS-X9016-SMIP-SUP";
      case DS_X9530_SF2_K9:
         return "DS-X9530-SF2-K9";
      case DS_X9530_SF2A_K9:
         return "DS-X9530-SF2A-K9";
      case DS_X9112:
         return "DS-X9112";
      case DS_X9124:
         return "DS-X9124";
      case DS_X9148:
         return "DS-X9148";
      case DS_X9704:
         return "DS-X9704";
      case DS_C9513Cl:
         return "DS-C9513-CL";
      case DS_IBM_FC_K9:
         return "DS-IBM-FC";
      case DS_HP_FC_K9:
         return "DS-HP-9124e";
      case DS_NEC_FC_K9:
         return "DS-NEC-FC";
      case DS_X9302_14K9:
         return "DS-X9302-14K9";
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
      case DS_X9224_96K9:
         return "DS-X9224-96K9";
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
      case N2K_C2148T_FixedModule:
         return "N2K-C2148-T-FixedModule";
      case N10_E0080:
         return "N10-E0080";
      case N10_E0440:
         return "N10-E0440";
      case N10_E0600:
         return "N10-E0600";
      case N10_E0060:
         return "N10-E0060";
      case N10_S6100FixedModule:
         return "N10-S6100FixedModule";
      case DS_X9020:
         return "DS-X9020";
      case UNKNOWN_MODULE:
         return "Unknown Module";
      default:
         return "card " + moduleType;
      }
   }

   /**
    * The default label sits with the DS_X9530 cases, so every code not listed, including
    * UNKNOWN_MODULE and DS_NEC_FC_K9, reports 0 ports. Counts are totals: the ports that
    * getNumEthPorts counts for a mixed card are included here.
    */
   public static int getNumPorts(int moduleType)
   {
      switch (moduleType)
      {
      case DS_X9530_SF1_K9:
      case DS_X9530_SF2_K9:
      case DS_X9530_SF1_K9_R:
      case DS_X9530_SF2A_K9:
      default:
         return 0;
      case DS_X9016:
      case DS_X9016_SMIP_SUP:
      case DS_X9216_K9_SUP:
      // DS_X9302_14K9 totals 16 here, of which getNumEthPorts counts 2 and getPortIfType types
      // ports 15 and 16 differently.
      case DS_X9302_14K9:
      case DS_X9316_SSM:
         return 16;
      case DS_X9202:
         return 2;
      case DS_X9032:
      case DS_X9032_SMA:
      case DS_X9032_SMV:
         return 32;
      case DS_X9140_K9_SUP:
         return 40;
      case DS_X9120_K9_SUP:
         return 20;
      case DS_X9112:
         return 12;
      case DS_X9124:
         return 24;
      case DS_X9148:
         return 48;
      case DS_X9704:
      case DS_X9304_SMIP:
         return 4;
      case DS_X9304_18K9:
      // DS_X9222I_K9 totals 22, of which getNumEthPorts counts 4.
      case DS_X9222I_K9:
         return 22;
      case DS_X9124S2K9:
         return 24;
      case DS_IBM_FC_K9:
         return 20;
      case DS_HP_FC_K9:
         return 24;
      case DS_X9020:
         return 20;
      case DS_C9134_K9:
         return 34;
      case DS_X9224_96K9:
         return 24;
      case DS_X9308_SMIP:
         return 8;
      
      case N5K_M1008:
      case N5K_M1404:
         return 8;
         
      case DS_X9248_48:
         return 48;
      case DS_X9248_96K9:
         return MAX_PORT_PER_CARD;
      
      case N5K_C5020_FixedModule:
         return 40;
         
      case N5K_C5010_FixedModule:
         return 20;
         
      case N5K_M1600:
         return 6;
         
      case N10_S6100FixedModule:
         return 20;
      case N5K_M1060:
         return 6;
         
      case N10_E0080:
         return 8;
         
      case N10_E0440:
         return 8;
         
      case N10_E0600:
         return 6;
         
         
      case N10_E0060:
         return 6;
      
      case N2K_C2148T_FixedModule:
         return 48;
   }
   }
   
   /**
    * True when getNumEthPorts is nonzero. For example, DS_X9302_14K9 yields 2, so true; DS_X9148
    * yields 0, so false.
    */
   public static boolean hasEthernetPorts(int moduleType)
   {
      return getNumEthPorts(moduleType) != 0;
   }
   
   /**
    * Membership test over fifteen codes, including the fixed module of each modifier-based group.
    */
   public static boolean hasSup(int moduleType)
   {
      return moduleType == DS_X9530_SF1_K9 || 
             moduleType == DS_X9530_SF1_K9_R || 
             moduleType == DS_X9216_K9_SUP || 
             moduleType == DS_X9140_K9_SUP || 
             moduleType == DS_X9120_K9_SUP || 
             moduleType == DS_X9016_SMIP_SUP ||
             moduleType == DS_X9530_SF2_K9 ||
             moduleType == DS_X9530_SF2A_K9 ||
             moduleType == DS_X9124S2K9 ||
             moduleType == DS_C9134_K9 ||
             moduleType == DS_X9222I_K9 ||
             moduleType == N5K_C5020_FixedModule ||
             moduleType == N5K_C5010_FixedModule ||
             moduleType == N2K_C2148T_FixedModule ||
             moduleType == N10_S6100FixedModule;
   }
   
   public static boolean isSup2(int moduleType)
   {
      return moduleType == DS_X9530_SF2_K9 || moduleType == DS_X9530_SF2A_K9;
   }

   /**
    * Returns exactly what getNumEthPorts returns, for every code.
    */
   public static int getNumGigEPorts(int moduleType)
   {
      // FIXME: maybe something else is needed to avoid having "other" port types ?
      return getNumEthPorts(moduleType);
   }
   
   /**
    * Three outcomes. Modules in the first group count all their ports, by reusing getNumPorts.
    * Mixed cards return a fixed share of their ports: 2 of 16, 4 of 22, or 4 of 8. Every other
    * code returns 0.
    */
   public static int getNumEthPorts(int moduleType)
   {
      switch (moduleType)
      {
      case N5K_C5020_FixedModule:
      case N5K_C5010_FixedModule:
      case N2K_C2148T_FixedModule:
      case N10_S6100FixedModule:
      case N5K_M1600:
      case N10_E0600:
      case DS_X9308_SMIP:
      case DS_X9304_SMIP:
      case DS_X9316_SSM:
         // For example, DS_X9316_SSM gives 16 and N10_E0600 gives 6.
         return getNumPorts(moduleType);
      case DS_X9016_SMIP_SUP:
      case DS_X9302_14K9:
         return 2;
      case DS_X9304_18K9:
      case DS_X9222I_K9:
      case N5K_M1404:
      case N10_E0440:   
         return 4;
      default: return 0; // no ethernet ports
      }
   }
   
   /**
    * The same six codes that get a partial count in getNumEthPorts and a per-port split in
    * getPortIfType. Keep all three lists in step when adding a mixed card.
    */
   public static boolean isMixedCard(int moduleType)
   {
      return moduleType == DS_X9302_14K9 || 
             moduleType == DS_X9016_SMIP_SUP || 
             moduleType == DS_X9304_18K9 || 
             moduleType == DS_X9222I_K9 || 
             moduleType == N5K_M1404 || 
             moduleType == N10_E0440;
   }
   
   /**
    * Mixed cards are split by comparing the port number with a fixed threshold. For example,
    * DS_X9304_18K9 gives 1 for port 18 and 2 for port 19.
    */
   public static int getPortIfType(int moduleType, int port)
   {
      int ifType = 0;
      switch (moduleType)
      {
      case DS_X9302_14K9:
      case DS_X9016_SMIP_SUP: // fc port 1 to 14, ge port 15&16
         ifType = (port < 15) ? 1 : 2;
         break;
      case DS_X9304_18K9:
      case DS_X9222I_K9: // fc port 1 to 18, ge port 19&20&21&22
         ifType = (port < 19) ? 1 : 2;
         break;
      case N5K_M1404:
      case N10_E0440:
         // The sense is reversed here: ports up to 4 get 26, and ports above 4 get 1. For example,
         // N10_E0440 port 4 gives 26 and port 5 gives 1.
         ifType = (port > 4) ? 1 : 26;
         break;
      default:
         // Non-mixed modules use one type for every port, so the port argument has no effect on
         // this branch.
         ifType = getIfType(moduleType);
         break;
      }
      // getIfType returns 14 only for DS_X9032_SMA and DS_X9032_SMV. This step turns that into 1,
      // so callers of this per-port method never see 14.
      if (ifType == 14)
         ifType = 1;
      return ifType;
   }
   
   /**
    * Codes not listed fall through to 1. DS_X9560_SMC alone gives 12, and the DS_X9530 family
    * alone gives 5.
    */
   public static int getIfType(int moduleType)
   {
      switch (moduleType)
      {
      case DS_X9530_SF1_K9:
      case DS_X9530_SF2_K9:
      case DS_X9530_SF2A_K9:
      case DS_X9530_SF1_K9_R:
         return 5;
      case DS_X9032_SMA:
      case DS_X9032_SMV:
         return 14;
      case DS_X9560_SMC: return 12;
      case DS_X9304_SMIP:
      case DS_X9308_SMIP:
      case DS_X9316_SSM:
         return 2;
      case N5K_M1600:
         return 26; // virtual interface
      case N5K_C5020_FixedModule:
      case N5K_C5010_FixedModule:
         return 26; // virtual interface
      case N2K_C2148T_FixedModule:
         return 31; // ethernet-vi
      case N10_S6100FixedModule:
      case N10_E0600:
         return 26; // virtual interface
         
      }
      return 1;
   }
   
   /**
    * Returns a new two-element array whose second value is the first plus 25; for example,
    * DS_C9509 gives {224, 249}. Any chassis not listed, including DS_C9513, gets null.
    */
   public static int[] getLogicalFiconPortRange(int chassisType)
   {
      switch (chassisType)
      {
      case DS_C9506:
         return new int[] { 128, 153 };
      case DS_C9509:
         return new int[] { 224, 249 };
      case DS_C9216:
      case DS_C9216AK9:
      case DS_C9216iK9:
      case DS_C9222I:
         return new int[] { 64, 89 };
      case DS_C9140K9:
         return new int[] { 40, 65 };
      case DS_C9120K9:
         return new int[] { 20, 45 };
      case DS_C9134:
         return new int[] { 34, 59 };
      default: return null;
      }
   }
   
   /**
    * Packs the id into the millions: id 3 gives 3000000. Ids above 2147 exceed the int range and
    * wrap to a different value.
    */
   public static int getSatelliteSwitchComponentOffset(int satelliteSwitchId)
   {
      return satelliteSwitchId * SAT_SWITCH_ID_MULTIPLIER;
   }
   
   /**
    * Example: 3000021 is above 1000000, so the result is 3000021 / 1000000 = 3.
    */
   public static int getSatelliteSwitchId(int satelliteSwitchComponentOffset)
   {
      if (satelliteSwitchComponentOffset > SAT_STOP_CHASSIS_OFFSET)
      {
         return (satelliteSwitchComponentOffset / SAT_SWITCH_ID_MULTIPLIER);
      }
      else if (satelliteSwitchComponentOffset > SAT_CHASSIS_OFFSET)
      {
         // Values from 998001 up to 1000000 yield their remainder. For example, 998005 gives 5,
         // and exactly 1000000 gives 2000.
         return (satelliteSwitchComponentOffset % SAT_CHASSIS_OFFSET);
      }
      // Values at or below 998000 give 0.
      return 0;
   }
   
   /**
    * Strips the packed switch id: 3000021 gives 21. Values up to and including 1000000, including
    * the 998001 to 1000000 range, are returned unchanged.
    */
   public static int getComponentOffset(int satelliteSwitchComponentOffset)
   {
      if (satelliteSwitchComponentOffset > SAT_STOP_CHASSIS_OFFSET)
      {
         return (satelliteSwitchComponentOffset % SAT_STOP_CHASSIS_OFFSET);
      }
      return satelliteSwitchComponentOffset;
   }
   
   /**
    * Like each flag-taking getter below, picks the _GREATER_THAN_EQUAL_3_0 constant when the flag
    * is true and the other constant otherwise. Here true gives 149 and false gives 1.
    */
   public static int getChassisoffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? CHASSIS_OFFSET_GREATER_THAN_EQUAL_3_0 : CHASSIS_OFFSET; 
   }

   /**
    * Takes no flag, because the card start offset is 21 in both cases, unlike the card stop offset
    * (85 or 30).
    */
   public static int getCardOffset()
   {
      return CARD_OFFSET; 
   }

   public static int getCardStopOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? CARD_STOP_ORRSET_GREATER_THAN_EQUAL_3_0 : CARD_STOP_ORRSET; 
   }

   public static int getPowerSupplyOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? POWERSUPPLY_GREATER_THAN_EQUAL_3_0 : POWERSUPPLY_OFFSET; 
   }

   public static int getPowerSupplyStopOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? POWERSUPPLY_STOPOFFSET_GREATER_THAN_EQUAL_3_0 : POWERSUPPLY_STOPOFFSET; 
   }

   public static int getFanOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? FAN_OFFSET_GREATER_THAN_EQUAL_3_0 : FAN_OFFSET; 
   }

   public static int getFanStopOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? FAN_STOPOFFSET_GREATER_THAN_EQUAL_3_0 : FAN_STOPOFFSET; 
   }

   public static int getSensorOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? SENSOR_OFFSET_GREATER_THAN_EQUAL_3_0 : SENSOR_OFFSET; 
   }

   public static int getSensorStopOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? SENSOR_OFFSET_STOP_GREATER_THAN_EQUAL_3_0 : SENSOR_STOP_OFFSET; 
   }

   /**
    * Gives 64 when the flag is true and 16 otherwise.
    */
   public static int getProcessorPerCard(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? PROCESSOR_PER_CARD_GREATER_THAN_EQUAL_3_0 : PROCESSOR_PER_CARD;
   }

   /**
    * Returns the _CASA pair, 536 or 42, not the PROCESSOR_OFFSET pair used by getProcessorOffset.
    */
   public static int getProcessorOffset_9100(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? PROCESSOR_OFFSET_CASA_GREATER_THAN_EQUAL_3_0 : PROCESSOR_OFFSET_CASA; 
   }
   
   public static int getProcessorOffset(boolean isGreaterThanEqual3_0)
   {
      return isGreaterThanEqual3_0 ? PROCESSOR_OFFSET_GREATER_THAN_EQUAL_3_0 : PROCESSOR_OFFSET; 
   }
}

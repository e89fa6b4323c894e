package com.cisco.dcbu.dmdb;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * Maps the last sub-identifier of a sysObjectID to a model class name, and answers model-family
 * questions. Every predicate reads only the last array element and never checks the prefix. An
 * empty array throws ArrayIndexOutOfBoundsException.
 */
final public class DmId {

    // sysObjectID prefix of the supported devices; the last sub-identifier selects the model
    static final int[] _SysIdAndiamo = {1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 3};

  /**
   * Returns the fully qualified class name as a string, and several sub-ids share one name. Any
   * OID without the prefix, or with an unlisted last sub-id, ends in SnmpException, so no null is
   * ever returned. portDataObj is read only for sub-id 601, so it may be null for every other
   * device.
   */
  public static String get(SnmpOID oid, String sDescr, SnmpVar portDataObj)
      throws SnmpException {
        // Models are told apart by the last sub-identifier alone.
        if (oid.startsWith(_SysIdAndiamo)) {
          int[] id = oid.getValue();

          switch (id[id.length - 1]) {
          case 375: // DmId_9500_1slot
            return "com.cisco.dcbu.dmdb.andiamo.System9506";
          case 376: // DmId_9500_2slot
            return "com.cisco.dcbu.dmdb.andiamo.System9509";
          case 377: // DmId_9500_3slot
            return "com.cisco.dcbu.dmdb.andiamo.System9513";
          case 380: // DmId_9216_2slot
          case 442: // DmId_9216_3slot
          case 472: // DmId_9216I_3slot
          case 651: // DmId_9222I_3slot
            return "com.cisco.dcbu.dmdb.andiamo.System9216";
          case 411: // DmId_9140_1slot
            return "com.cisco.dcbu.dmdb.andiamo.System91x0";
          case 414: // DmId_9120_2slot
          case 587: // DmId_9124_A
          case 616: // DmId_9124_A+
            return "com.cisco.dcbu.dmdb.andiamo.System91x0";
          case 514: // DmId_Quail_12slot
            return "com.cisco.dcbu.dmdb.andiamo.System9020"; // Quail
          // Only Inagua needs the port data, because one sub-id covers several subchassis
          // variants.
          case 601: // DmId_Inagua_9134_2slot
            return getInagua(portDataObj);
          case 606: // DmId_9134_2slot
          case 773: // sysOid 773 for E8 (assuming 16-port line card)
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Chester";
          case 612: // DmId_7010_10slot
            return "com.cisco.dcbu.dmdb.andiamo.System7010";
          case 719: // Monette
          case 935: // DmId_N5K_6reg
          case 936: // DmId_N5K_nonFCoE
            return "com.cisco.dcbu.portland.dmdb.SystemEugene";
          case 777: // DmId_nicol_6500
            return "com.cisco.dcbu.dmdb.andiamo.System7018";
          case 798: // Monette
          case 934: // DmId_N5K_10reg
            return "com.cisco.dcbu.portland.dmdb.SystemBend";
          case 841: // DmId_Huashan
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Huashan";
          case 843: // DmId_Cassino_9134_2slot
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Cassino";
          case 847: // DmId_UCS6120XP
          case 1062: // DmId_UCS6120LP
            return "com.cisco.dcbu.portland.dmdb.ca.SystemUCS6120XP";
          case 899: // DmId_UCS6220
            return "com.cisco.dcbu.portland.dmdb.ca.SystemUCS6220XP";
          case 932: // DmId_7009_9slot
            return "com.cisco.dcbu.dmdb.andiamo.System7009";
          case 1084: // DmId_C5548_A
          case 1008: // DmId_C5548_B
            return "com.cisco.dcbu.portland.dmdb.SystemOxygen";
          case 1175: // DmId_91xx_96R
          case 1038: // DmId_C6148
            return "com.cisco.dcbu.portland.dmdb.SystemOxygen96";
          case 1147: // DmId_7004_4slot
            return "com.cisco.dcbu.dmdb.andiamo.System7004";
          case 1237: // DmId_C5596_clofan
          case 1489: // DmId_C5596_zion
          case 1539: // DmId_SDG
            return "com.cisco.dcbu.portland.dmdb.SystemNorcal96";
          case 1308: // DmId_Norcal_C9134
          case 1340: // DmId_Norcal_C9112
            return "com.cisco.dcbu.portland.dmdb.SystemNorcal64";
          case 1326: // Alishan
            return "com.cisco.dcbu.dmdb.andiamo.SystemAlishan";
          case 1327: // 7010 XBOW with 9710 supervisor
            return "com.cisco.dcbu.dmdb.andiamo.System7010_XBOW_9710";
          case 1352: // 7018 XBOW
            return "com.cisco.dcbu.dmdb.andiamo.System7018_XBOW";
          case 1353: // 7010 XBOW
            return "com.cisco.dcbu.dmdb.andiamo.System7010_XBOW";
          case 1354: // 7006 XBOW
            return "com.cisco.dcbu.dmdb.andiamo.System7006_XBOW";
          case 1409: // DmId_N5K_single_128p
            return "com.cisco.dcbu.portland.dmdb.SystemNorcal128";
          case 1410: // DMId_N5K_stackable_72p
            return "com.cisco.dcbu.portland.dmdb.SystemNorcal72";
          case 1420: // 7006 XBOW with 9706 supervisor
            return "com.cisco.dcbu.dmdb.andiamo.System7006_XBOW_9706";
          case 1491: // Minishan
            return "com.cisco.dcbu.dmdb.andiamo.SystemMinishan";
          case 1619:
            return "com.cisco.dcbu.portland.dmdb.SystemC5624";
          case 1620:
            return "com.cisco.dcbu.portland.dmdb.SystemC5648";
          case 1648: // 7002 XBOW
            return "com.cisco.dcbu.dmdb.andiamo.System7002_XBOW";
          case 1660: // Tianshan
            return "com.cisco.dcbu.dmdb.andiamo.SystemTianshan";
          default:
            break;
          }
        }

         // Both a foreign prefix and an unlisted model land here, so the message carries the whole
         // OID to tell them apart.
         throw new SnmpException("Unsupported device (sysObjectID = "+oid+")");
    }

    /**
     * For an OID value, the second-to-last sub-id must be 601 and the last one, 0 to 4, picks the
     * variant. For example, an OID ending in 601.3 gives System91x0_Inagua_TH. Any other chassis
     * or subchassis number throws SnmpException.
     */
    private static String getInagua(SnmpVar portDataObj) throws SnmpException {
        // type 6 is an OID value carrying the chassis and subchassis type
        if (portDataObj.getType() == SnmpVar.OBJID) {
          // The cast assumes every type-6 object is an SnmpOID. An OID with fewer than two sub-ids
          // throws ArrayIndexOutOfBoundsException on the next line.
          int[] tmp = ((SnmpOID) portDataObj).getValue();
          if (tmp[tmp.length - 2] != 601) {
            throw new SnmpException("MDS IBM-FC chassis type "
                + tmp[tmp.length - 2] + " is unsupported");
          }
          switch (tmp[tmp.length - 1]) {
          case 0:
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua";
          case 1:
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_H";
          case 2:
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_T";
          case 3:
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_TH";
          case 4:
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_S";
          default:
            throw new SnmpException("MDS IBM-FC Subchassis type "
                + tmp[tmp.length - 1] + " is unsupported");
          }
        }
        // fallback when the vendor id is not an OID
        return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua";
    }

    /**
     * Only the two XBOW chassis with 9700 supervisors match, and neither is in isN7K.
     */
    public static boolean is9700(int[] id) {
        switch (id[id.length - 1]) {
        case 1327: // 7010 XBOW with 9710 supervisor
        case 1420:// 7006 XBOW with 9706 supervisor
          return true;
        default:
          return false;
        }
    }

    /**
     * This is the is9200Legacy set plus 1326, 1491 and 1660.
     */
    public static boolean is9200(int[] id) {
      switch (id[id.length -1]) {
        case 472: // DmId_9216I_3slot
        case 651: // DmId_9222I_3slot
        case 442: // DmId_9216_3slot
        case 380: // DmId_9216_2slot
        case 587: // DmId_9124_A
        case 601: // inagua
        case 606: // chester
        case 773: // chester + E8 (assuming 16-port line card)
        case 843: // cassino
        case 841: // huashan
        case 616: // DmId_9124_A+
        case 1491://Minishan
        case 1660://Tianshan
        case 1326://alishan
        case 411:  // 9140
        case 414:  // 9120
            return true;
        default:
            return false;
        }
    }

    /**
     * This is the same set as is9200 without Alishan, Minishan and Tianshan.
     */
    public static boolean is9200Legacy(int[] id) {
        // Legacy 91xx or 92xx
        switch (id[id.length-1]) {
        case 380:
        case 411:
        case 414:
        case 442:
        case 472:
        case 587:
        case 601:
        case 606:
        case 773:
        case 651:
        case 616:
        case 841:
        case 843:
            return true;
        default:
            return false;
        }
    }

    public static boolean is9100(int[] id) {
        // 9140 + 9120
        switch (id[id.length - 1]) {
        case 411: // 9140
        case 414: // 9120
            return true;
        default:
            return false;
        }
    }

    public static boolean is9120(int[] id) {
        // 9120
          switch (id[id.length - 1]) {
          case 414: // 9120
              return true;
          default:
              return false;
        }
    }

    public static boolean is9500(int[] id) {
        // 9506 + 9509
        switch (id[id.length - 1]) {
        case 375: // DmId_9500_1slot
        case 376: // DmId_9500_2slot
            return true;
        default:
            return false;
        }
    }

    public static boolean is9509(int[] id) {
        // 9509
        switch (id[id.length - 1]) {
        case 376: // DmId_9500_2slot
            return true;
        default:
            return false;
        }
    }

    public static boolean is9506(int[] id) {
        return id[id.length - 1] == 375;
    }

    public static boolean is9216i(int[] id) {
        // 9216i
        switch (id[id.length - 1]) {
        case 472: // DmId_9216I_3slot
            return true;
        default:
            return false;
        }
    }

    public static boolean is9216(int[] id) {
        // 9216
              switch (id[id.length - 1]) {
              case 472: // DmId_9216I_3slot
              case 380: // DmId_9216_2slot
              case 442: // DmId_9216_3slot
                  return true;
              default:
                  return false;
            }
    }

    public static boolean is9222i(int[] id) {
        // 9222i
          switch (id[id.length - 1]) {
          case 651: // DmId_9222I_3slot
              return true;
          default:
              return false;
        }
    }

    public static boolean isQuail(int[] id) {
        return id[id.length - 1] == 514;
    }

    public static boolean is9513(int[] id) {
        // 9513
        return id[id.length - 1] == 377;
    }

    /**
     * Besides the 9124 ids, this is also true for the 9134 variants, Huashan, Minishan and
     * Tianshan. isParadise is the test for 587 alone.
     */
    public static boolean is9124(int[] id) {
        // 9124 + 9134
        switch (id[id.length - 1]) {
        case 587: // DmId_9124_A
        case 606: // DmId_9134_2slot
        case 601: // inagua
        case 616: // DmId_9124_A+
        case 773: // chester + E8 (assuming 16-port line card)
        case 843: // cassino
        case 1491: // Minishan
        case 841: // Huashan
        case 1660: // Tianshan
            return true;
        default:
            return false;
        }
    }

    public static boolean is9124SupportFICON(int[] id) {
        // 9124 A+ only
          switch (id[id.length - 1]) {
          case 616: // DmId_9124_A+
              return true;
          default:
              return false;
          }
    }

    public static boolean isParadise(int[] id) {
        // 9124 only
          switch (id[id.length - 1]) {
              case 587: // DmId_9124_A
                  return true;
              default:
                  return false;
        }
    }

    public static boolean isHuashan(int[] id) {
        return id[id.length - 1] == 841;
    }
    
    /**
     * This is the isChester set plus Inagua and Cassino.
     */
    public static boolean isBladeServer(int[] id) {

        // 9134 only
        switch (id[id.length - 1]) {
        case 606: // DmId_9134_2slot
        case 601: // inagua
        case 773: // chester + E8 (assuming 16-port line card)
        case 843: // cassino
            return true;
        default:
            return false;
        }
    }
    
    public static boolean isInagua(int[] id) {
        // inagua only
        return id[id.length - 1] == 601;
    }

    public static boolean isChester(int[] id) {
        // chester + E8 only
        switch (id[id.length - 1]) {
        case 606:
        case 773:
            return true;
        default:
            return false;
        }
    }

    public static boolean isCassino(int[] id) {
        // cassino only
        return id[id.length - 1] == 843;
    }

    /**
     * The XBOW ids with 9700 supervisors, 1327 and 1420, are left out here but counted by isXBOW
     * and is9700.
     */
    public static boolean isN7K(int[] id) {
        // 7K chassis
        switch (id[id.length - 1]) {
        case 612: // DmId_7010_10slot
        case 932: // DmId_7009_9slot
        case 777: // DmId_nicol_6500, 7018
        case 1147: // DmId_7004_4slot
        case 1353: // 7010 XBOW with 6908 supervisor
        case 1352: // 7018 XBOW with 6908 supervisor
        case 1354: // 7006 XBOW with 6908 supervisor
        case 1648:// 7002 XBOW
            return true;
        default:
            return false;
        }
    }

    public static boolean isN7K_C7009(int[] id) {
        // 7009 only
        switch (id[id.length - 1]) {
        case 932: // DmId_7009_9slot
            return true;
        default:
            return false;
        }
    }

    /**
     * This is the isN7K set without 612, the 10-slot 7010.
     */
    public static boolean isN7K_horizontal(int[] id) {
        // horizontal 7K chassis
        switch (id[id.length - 1]) {
        case 932: // DmId_7009_9slot
        case 777: // DmId_nicol_6500, 7018
        case 1147: // DmId_7004_4slot
        case 1353: // 7010 XBOW with 6908 supervisor
        case 1352: // 7018 XBOW with 6908 supervisor
        case 1354: // 7006 XBOW with 6908 supervisor
        case 1648:// 7002 XBOW
            return true;
        default:
            return false;
        }
    }

    /**
     * Unlike isN7K, this includes 1420 and 1327.
     */
    public static boolean isXBOW(int[] id) {
        // XBOW chassis
        switch (id[id.length - 1]) {
        case 1353: // 7010 XBOW with 6908 supervisor
        case 1352: // 7018 XBOW with 6908 supervisor
        case 1354: // 7006 XBOW with 6908 supervisor
        case 1420: // 7006 XBOW with 9706 supervisor
        case 1327: // 7010 XBOW with 9710 supervisor
        case 1648:// 7002 XBOW
            return true;
        default:
            return false;
        }
    }

    public static boolean isAlishan(int[] id) {
        // Alishan only

          switch (id[id.length - 1]) {
          case 1326:// alishan
              return true;
          default:
              return false;
          }
    }

    public static boolean isMinishan(int[] id) {
        // Minishan only

          switch (id[id.length - 1]) {
          case 1491://Minishan
              return true;
          default:
              return false;
          }
    }

    public static boolean isTianshan(int[] id) {
        // Tianshan only

          switch (id[id.length - 1]) {
          case 1660://Tianshan
              return true;
          default:
              return false;
          }
    }

    /**
     * This is the isN7K set plus 1327, 1420, Alishan, Minishan and Tianshan.
     */
    public static boolean isChassisGrayBackGound(int[] id) {

          switch (id[id.length - 1]) {
            case 1327:// 7010 XBOW with 9710 supervisor
            case 1326:// alishan
            case 1491://Minishan
            case 1353: // 7010 XBOW with 6908 supervisor
            case 1352: // 7018 XBOW with 6908 supervisor
            case 932: // DmId_7009_9slot
            case 612: // DmId_7010_10slot
            case 777: // DmId_nicol_6500, 7018
            case 1147: // DmId_7004_4slot
            case 1354: // 7006 XBOW with 6908 supervisor
            case 1420: // 7006 XBOW with 9706 supervisor
            case 1660://Tianshan
            case 1648:// 7002 XBOW
                return true;
            default:
                return false;
            }
    }

    /**
     * This works as an exclusion list: any id not named here returns true, including ids that
     * get() rejects.
     */
    public static boolean isSupportFICON(int[] id) {
        // N5K models are excluded through FRUConstants before the switch, so they need no case of
        // their own.
        if (FRUConstants.isN5K(id[id.length -1])) {
          return false;
      }
      // There is no default, so unmatched ids leave the switch and reach return true. 616 is not
      // listed, so it returns true, matching is9124SupportFICON.
      switch (id[id.length -1]) {
        case 587: // DmId_9124
        case 601: // inagua
        case 606: // chester
        case 514: //DmId_Quail_12slot
        case 773: // chester + E8 (assuming 16-port line card)
        case 843: // cassino
        case 612: // DmId_7010_10slot
        case 777: // DmId_nicol_6500, 7018
        case 932: // DmId_7009_9slot
        case 1147: // DmId_7004_4slot
        case 1353: // 7010 XBOW with 6908 supervisor
        case 1352: // 7018 XBOW with 6908 supervisor
        case 1354: // 7006 XBOW with 6908 supervisor
        case 1648:// 7002 XBOW
              return false;
      }
        return true;
    }

    public static boolean isNonFCoEN5K(int[] id) {
        // N5K non-FCoE has its own dmid, so it is not covered by FRUConstants
        return id[id.length -1] == 936;
    }

    public static boolean isN5K(int[] id) {
        return FRUConstants.isN5K(id[id.length -1]);
    }

    /**
     * There is no default, so unmatched ids leave the switch and return false.
     */
    public static boolean isN5K_vertical(int[] id) {// e.g. 5596
        switch (id[id.length-1]) {
        case 1489: // 5596 zion
        case 1237: // 5596
        case 1539: // SDG
              return true;
        }
        return false;
    }

    /**
     * These delegate to FRUConstants, keyed by the last sub-id only.
     */
    public static boolean isNuovaFamily(int[] id) {
        return FRUConstants.isNuovaFamily(id[id.length - 1]);
    }
    
    public static boolean isUCS(int[] id) {
        return FRUConstants.isUCS(id[id.length - 1]);
    }

    public static boolean isIPStorageCapablePlatform(int[] id) {
        return FRUConstants.isIPStorageCapablePlatform(id[id.length - 1]);
    }
    /**
     * This is the raw last sub-id, the same key every predicate here switches on, for example 932
     * for the 7009.
     */
    public static int getModelType(int[] id) {
        return id[id.length - 1];
    }

    /** Oregon is the older name of the N5K family (Springfield, the UCS 6100, included). */
    public static boolean isOregon(int[] id) {
        return FRUConstants.isN5K(id[id.length - 1]);
    }

    /** Springfield is the older name of the UCS fabric interconnects. */
    public static boolean isSpringfield(int[] id) {
        return FRUConstants.isUCS(id[id.length - 1]);
    }

}

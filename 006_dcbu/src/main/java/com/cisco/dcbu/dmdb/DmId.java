/*
 * Maps a device's SNMP system object identifier to the fully qualified name of the class that
 * models that device, and answers platform-family questions about an identifier. get first
 * requires the identifier to begin with the _SysIdAndiamo prefix, then switches on its last arc;
 * one code defers to getInagua, which reads a second, vendor-supplied identifier. The many isXxx
 * predicates work on a raw int array and look only at its last arc, so they can be called on any
 * identifier without the prefix check. No state is kept; every member is static.
 */
package com.cisco.dcbu.dmdb;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;

public final class DmId
{

    /**
     * Eleven-arc prefix that every identifier accepted by get must start with; only the arcs after
     * it pick the device class.
     */
    static final int[] _SysIdAndiamo = { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 3 };

    /**
     * Returns a class name string rather than an instance, so the caller decides how to load it.
     * Example: an identifier made of the prefix plus 651 matches the prefix, its last arc is 651,
     * and the result is the System9216 name. An identifier outside the prefix, or one whose last
     * arc has no case, throws SnmpException.
     */
    public static String get(SnmpOID sysoid, String sysDescr, SnmpVar vendor) throws SnmpException
    {
        if (sysoid.startsWith(_SysIdAndiamo))
        {
            int[] v = sysoid.getValue();
            // Only the final arc is compared, so any arcs between the prefix and the last one are
            // ignored.
            switch (v[v.length - 1])
            {
            case 380: // 9216
            case 442:
            case 472: // 9216i
            case 651: return "com.cisco.dcbu.dmdb.andiamo.System9216";
            case 606: // Chester
            case 773: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Chester";

            case 616:
            case 414: // 9120 
            case 411: // 9100 
            case 587: // 9124
                 return "com.cisco.dcbu.dmdb.andiamo.System91x0";

            case 843: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Cassino";
            case 841: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Huashan";
            case 1491: return "com.cisco.dcbu.dmdb.andiamo.SystemMinishan";

            case 514: return "com.cisco.dcbu.dmdb.andiamo.System9020";
            case 376: return "com.cisco.dcbu.dmdb.andiamo.System9509";
            case 375: return "com.cisco.dcbu.dmdb.andiamo.System9506";
            case 377: return "com.cisco.dcbu.dmdb.andiamo.System9513";
            case 612: return "com.cisco.dcbu.dmdb.andiamo.System7010";
            case 932: return "com.cisco.dcbu.dmdb.andiamo.System7009";
            case 777: return "com.cisco.dcbu.dmdb.andiamo.System7018";
            case 719:
            case 935:
            case 936: return "com.cisco.dcbu.portland.dmdb.SystemEugene";

            case 934:
            case 798: return "com.cisco.dcbu.portland.dmdb.SystemBend";

            // 7004
            case 1147: return "com.cisco.dcbu.dmdb.andiamo.System7004";

            // XBOW
            case 1327: return "com.cisco.dcbu.dmdb.andiamo.System7010_XBOW_9710"; //9710
            case 1353: return "com.cisco.dcbu.dmdb.andiamo.System7010_XBOW"; //7010_XBOW
            case 1352: return "com.cisco.dcbu.dmdb.andiamo.System7018_XBOW"; //7018_XBOW
            case 1354: return "com.cisco.dcbu.dmdb.andiamo.System7006_XBOW"; //7006_XBOW
            case 1420: return "com.cisco.dcbu.dmdb.andiamo.System7006_XBOW_9706"; //9706
           
            //Alishan
            case 1326: return "com.cisco.dcbu.dmdb.andiamo.SystemAlishan";

            case 847: return "com.cisco.dcbu.portland.dmdb.ca.SystemUCS6120XP";
            case 1084:
            case 1008: return "com.cisco.dcbu.portland.dmdb.SystemOxygen";
            case 899: return "com.cisco.dcbu.portland.dmdb.ca.SystemUCS6220XP";
            case 1038:
            case 1175: return "com.cisco.dcbu.portland.dmdb.SystemOxygen96";
            case 1237:
            case 1489: return "com.cisco.dcbu.portland.dmdb.SystemNorcal96";
            case 1340:
            case 1308: return "com.cisco.dcbu.portland.dmdb.SystemNorcal64";
            case 1409: return "com.cisco.dcbu.portland.dmdb.SystemNorcal128";
            case 1410: return "com.cisco.dcbu.portland.dmdb.SystemNorcal72";

	    // This code alone needs the vendor variable, because the subtype comes from the vendor
	    // identifier rather than from sysoid.
	    case 601: return getInagua(vendor);

            }
        }
        // Reached both when the prefix does not match and when the switch finds no case, since no
        // case breaks out without returning.
        throw new SnmpException("Unsupported device (sysObjectID = " + sysoid + ")");
    }

    /**
     * Picks a subtype class for code 601. An OID vendor value must end in 601 followed by a
     * subtype from 0 to 4; any other pairing throws. A vendor value that is not an OID yields the
     * base subtype.
     */
    private static String getInagua (SnmpVar vendor) throws SnmpException
    {
        if (vendor.getType() == SnmpVar.OBJID) // object identifier
        {
            int[] val = ((SnmpOID)vendor).getValue();
            // The second-to-last arc must repeat the 601 code before the last arc is trusted as a
            // subtype; a vendor OID with fewer than two arcs makes this index fail.
            if (val[val.length-2] == 601)
            {
                int type = val[val.length-1];
                // Example: a vendor OID ending in 601.2 reaches case 2 and returns the _Inagua_T
                // name; one ending in 601.7 throws at the default.
                switch (type)
                {
                case 0: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua";
                case 1: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_H";
                case 2: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_T";
                case 3: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_TH";
                case 4: return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua_S";
                default: throw new SnmpException("MDS IBM-FC Subchassis type " + type + " is unsupported");
                }
            }
            else
                throw new SnmpException("MDS IBM-FC chassis type " + val[val.length-2] + " is unsupported");
        }
        else // vendor id is not an OID: default Inagua
        {
            // With no vendor OID to read, the subtype defaults to the same class as subtype 0.
            return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua";
        }
    }

    /**
     * Like every predicate below, reads only the last element, does no prefix check and throws
     * ArrayIndexOutOfBoundsException on an empty array. The two codes here are also among the five
     * accepted by isXBOW.
     */
    public static boolean is9700(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 1327 || type == 1420);
    }

    /**
     * Grouping covers every code that get maps to the 91x0 and 9216 classes plus the 1326 and 1491
     * codes.
     */
    public static  boolean is9200(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 380 || type == 411 || type == 414 ||
                type == 442 || type == 472 || 
                type == 587 || type == 601 || type == 606 || type == 773 ||
                type == 651 || type == 616 ||
                type == 841 || type == 843 || type == 1326 || type == 1491 );
    }

    public static  boolean is9100(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 411 || type == 414 || type == 1491);
    }

    public static  boolean is9120(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 414);
    }

    public static  boolean is9500(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 376 || type == 375);
    }
    public static  boolean is9509(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 376);
    }
    public static  boolean is9506(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 375);
    }

    public static  boolean is9216(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 380 || type == 442 || type == 472);
    }
    public static  boolean is9216i(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 472);
    }

    public static  boolean is9222i(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 651);
    }
    public static  boolean isQuail(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 514);
    }
    public static  boolean is9513(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 377);
    }

    /**
     * Includes 601, 606, 773, 843 and 841 as well as 587, so it is broader than isParadise, which
     * accepts 587 alone.
     */
    public static  boolean is9124(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 587 || type == 606 || type == 601 || type == 616 || type == 773 || type == 843 || type == 841); 
    }

    // True for the 9124 system OID that supports the FICON setting.

    public static  boolean is9124SupportFICON(int[] sysoid)
    {
        // 616 is also accepted by is9124, so this narrows that group to the one code the comment
        // above names.
        int type = sysoid[sysoid.length-1];
        return (type == 616);
    }

    public static  boolean isParadise(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 587);
    }

    public static  boolean isHuashan(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 841);
    }
    /**
     * The same four codes, except 841, that is9124 accepts besides 587 and 616.
     */
    public static  boolean isBladeServer(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 606 || type == 601 || type == 773 || type == 843);
    }

    public static  boolean isInagua(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 601);
    }
    public static  boolean isChester(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 606 || type == 773);
    }
    public static  boolean isCassino(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 843);
    }
    public static  boolean isN7K(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 612 || type == 932 || type == 777 || type== 1147|| type == 1353 || type == 1352 || type == 1354);
    }
    public static  boolean isN7K_C7009(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 932);
    }

    /**
     * Equals isN7K minus code 612.
     */
    public static  boolean isN7K_horizontal(int[] sysoid) 
    {
        int type = sysoid[sysoid.length-1];
        return (type == 932 || type == 777 || type== 1147 || type == 1353 || type == 1352 || type == 1354);
    }

    public static  boolean isXBOW(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 1327 || type == 1353 || type == 1352 || type == 1354 || type == 1420);
    }

    public static  boolean isAlishan(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 1326); 
    } 

    public static  boolean isMinishan(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 1491); 
    } 

    public static  boolean isChassisGrayBackGound(int[] sysoid) 
    {
        int type = sysoid[sysoid.length-1];
        // Code list is the union of the isXBOW, isN7K, isAlishan and isMinishan codes.
        return (type == 1327 || type == 1326 || type == 1491 || type == 1353 || type == 1352 || type == 932 || type == 612 || type == 777 || type== 1147 || type == 1354 || type == 1420);
    }

    /**
     * Works by exclusion: any code not listed, including one get would reject, returns true unless
     * FRUConstants.isN5K claims it first.
     */
    public static  boolean isSupportFICON(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        // The N5K test runs first so FRUConstants decides for those codes before the exclusion
        // list is read.
        if(FRUConstants.isN5K(type))
            return false ; 
        return (type != 587 && type != 601 && type != 606 && type != 514 && type != 773 && type != 843 &&  type != 612 && type != 777 && type != 932 && type != 1147 && type != 1353 && type != 1352 && type != 1354);
    }
    public static  boolean isNonFCoEN5K(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return (type == 936);
    }

    public static  boolean isN5K(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        // This and the next three predicates hand the last arc to FRUConstants, so their code
        // lists live there and not in this class.
        return FRUConstants.isN5K(type);
    }

    public static  boolean isNuovaFamily(int[] sysoid) 
    {
        int type = sysoid[sysoid.length-1];
        return FRUConstants.isNuovaFamily(type);
     }

    public static  boolean isUCS(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return FRUConstants.isUCS(type);
    }

    public static  boolean isIPStorageCapablePlatform(int[] sysoid)
    {
        int type = sysoid[sysoid.length-1];
        return FRUConstants.isIPStorageCapablePlatform(type);
    }
    
    public static int getModelType(int[] sysoid)
    {
	// Gives callers the raw last arc when they need to switch on codes themselves.
	return sysoid[sysoid.length-1];
    }
}

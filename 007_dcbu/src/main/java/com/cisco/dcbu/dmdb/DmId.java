/*
 * Maps a device's SNMP sysObjectID to the fully qualified name of the class that models that
 * chassis, and offers predicates that classify a raw OID array by its last element. get first
 * requires the OID to start with the _SysIdAndiamo prefix, then switches on the final
 * sub-identifier. ID 601 is the one case that also consults the vendor OID, through getInagua. The
 * is* predicates read only the last element and never check the prefix, so callers must pass OIDs
 * already known to be in this family.
 */
package com.cisco.dcbu.dmdb;

import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpVar;

public final class DmId  {
    
    /**
     * Prefix every supported sysObjectID must start with; get rejects anything outside it before
     * looking at the device ID.
     */
    static final int[] _SysIdAndiamo = { 1, 3, 6, 1, 4, 1, 9, 12, 3, 1, 3 };
            
    /**
     * Returns a class name, not an instance. For example, an OID ending in 376 yields System9509,
     * and one ending in 587, 411, 616 or 414 yields System91x0. An unlisted ID, or an OID outside
     * the prefix, throws SnmpException carrying the OID text.
     */
    public static String get(SnmpOID sysObjectId, String sysDescr, SnmpVar vendorId) throws SnmpException
    {
        if (sysObjectId.startsWith(_SysIdAndiamo))
        {
            int[] oid = sysObjectId.getValue();
            // The last sub-identifier selects the chassis model, and several IDs can share one
            // class.
            switch ( oid[oid.length-1] )
            {
                case 472:
                case 442:
                case 380:
                case 651:
                    return "com.cisco.dcbu.dmdb.andiamo.System9216";
                case 606:                   // BC Chester
                case 773:                   // BC Chester
                    return "com.cisco.dcbu.dmdb.andiamo.System91x0_Chester";
                case 514:                   // 1RU Quail
                    return "com.cisco.dcbu.dmdb.andiamo.System9020";
                case 601:                   // BC Inagua
                    // ID 601 has several sub-chassis variants, so the vendor OID decides which
                    // class applies.
                    return getInagua( vendorId );
                case 798:                   // BC Bend
                case 934:
                    return "com.cisco.dcbu.portland.dmdb.SystemBend";
                case 719:
                case 935:
                case 936:
                    return "com.cisco.dcbu.portland.dmdb.SystemEugene";
                case 847:                   // UCS_6120XP
                    return "com.cisco.dcbu.portland.dmdb.ca.SystemUCS6120XP";
                case 375:
                    return "com.cisco.dcbu.dmdb.andiamo.System9506";
                case 376:
                    return "com.cisco.dcbu.dmdb.andiamo.System9509";
                case 377:
                    return "com.cisco.dcbu.dmdb.andiamo.System9513";
                case 587:                   // Paradise
                case 411:
                case 616:
                case 414:
                    return "com.cisco.dcbu.dmdb.andiamo.System91x0";
                default:
                    throw new SnmpException("Unsupported device (sysObjectID = " + sysObjectId + ")");
            }
        }
        // Reached when the prefix does not match, whatever the last element is.
        throw new SnmpException("Unsupported device (sysObjectID = " + sysObjectId + ")");
    }
    
    /**
     * Chooses the 601 variant from the vendor OID's last two elements: the second-to-last must be
     * 601, and the last selects the variant. For example, a vendor OID ending 601.2 yields
     * System91x0_Inagua_T. A vendor value that is not an OID falls back to the base
     * System91x0_Inagua class rather than failing.
     */
    private static String getInagua(SnmpVar vendorId) throws SnmpException
    {
        // type 6 is an OID value
        if (vendorId.getType() == SnmpVar.OBJID)
        {
            int[] vendorOid = ((SnmpOID) vendorId).getValue();
            // Assumes the vendor OID has at least two elements; a shorter array throws
            // ArrayIndexOutOfBoundsException.
            if (vendorOid[vendorOid.length-2] == 601) {
                int chassisType = vendorOid[vendorOid.length-1];
                switch( chassisType ) {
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
                        throw new SnmpException("MDS IBM-FC Subchassis type "+ chassisType +" is unsupported" );
                }
            }
            else 
                throw new SnmpException("MDS IBM-FC chassis type " + vendorOid[vendorOid.length-2] + " is unsupported");
        }
        return "com.cisco.dcbu.dmdb.andiamo.System91x0_Inagua";
    }
    
    /**
     * Like every predicate below, this reads only oid[oid.length-1], so an empty array throws
     * ArrayIndexOutOfBoundsException. It covers the 9216, 9124, Chester, Inagua and 91x0 IDs that
     * get maps, but not 514.
     */
    public static boolean is9200( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 380 || devId == 472 || devId == 442||
               devId == 601 || devId == 606 || devId == 773|| 
               devId == 411 || devId == 414 || devId == 587 || 
               devId == 651 || devId == 616;
    }
    
    /**
     * True for 411 and 414; is9120 narrows this to 414 alone.
     */
    public static boolean is9100( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 411 || devId == 414;
    }    
    
    public static boolean is9120( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 414;
    }
    
    /**
     * Covers 375 and 376 only; 377, which get maps to System9513, is excluded here and tested by
     * is9513.
     */
    public static boolean is9500( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 376 || devId == 375;
    }
    
    public static boolean is9509( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 376;
    }    
    
    public static boolean is9506( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 375;
    }    
    
    public static boolean is9216( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 380 || devId == 472 || devId == 442;
    }    
    
    public static boolean is9216i( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 472;
    }
    
    public static boolean is9222i( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 651;
    }
    
    public static boolean isQuail( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 514;
    }
    
    public static boolean is9513( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 377;
    }
    
    /**
     * Overlaps isBladeServer, since 601, 606 and 773 are in both; this one adds 587 and 616.
     */
    public static boolean is9124( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 587 || devId == 606 ||devId == 601 || devId == 616 || devId == 773;
    }
    
    public static boolean is9124SupportFICON( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 616;
    }    
    
    public static boolean isParadise( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 587;
    }
    
    public static boolean isBladeServer( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 606 || devId == 601 || devId == 773;
    }
    
    public static boolean isInagua( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 601;
    }
    
    public static boolean isChester( int[] oid ) {
        
        int devId = oid[oid.length-1];
        return devId == 606 || devId == 773;
    }
        
    /**
     * Oregon IDs are rejected first through FRUConstants. After that, only the five listed IDs
     * return false, so any other value returns true, including one that get would reject. For
     * example, 376 gives true unless FRUConstants treats it as Oregon.
     */
    public static boolean isSupportFICON( int[] oid ) {
        
        int devId = oid[oid.length-1];
        
        if(isOregon(oid)) {
            // doesn't support FICON
            return false;
        }
        
        return !(devId == 587 || devId == 601 || devId == 606 || devId == 514 || devId == 773);
    }   
    
    /**
     * Delegates the test on the last element to FRUConstants.isOregon; isSpringfield does the same
     * with FRUConstants.isSpringfield.
     */
    public static boolean isOregon( int[] oid ) {
        int devId = oid[oid.length-1];
        return FRUConstants.isOregon(devId);
    }
    
    public static boolean isSpringfield( int[] oid ) {
        int devId = oid[oid.length-1];
        return FRUConstants.isSpringfield(devId);          
    }

}

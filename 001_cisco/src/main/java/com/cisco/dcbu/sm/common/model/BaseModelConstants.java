/*
 * Defines attribute base codes for each kind of model object, plus helpers that turn an SNMP
 * sysObjectID enterprise number into a vendor name and recognise the FWSM object ID.
 */
package com.cisco.dcbu.sm.common.model;

public class BaseModelConstants {
    
    /**
     * Base values step by 0x100, from 0x200 to 0x1100.
     */
    public static final short FABRIC_BASE_ATTR = 0x200;
    public static final short VSAN_BASE_ATTR = 0x300;
    public static final short SW_BASE_ATTR = 0x400;
    public static final short ISL_BASE_ATTR = 0x500;
    public static final short NXPORT_BASE_ATTR = 0x600;
    public static final short ENCL_BASE_ATTR = 0x700;
    public static final short PORT_BASE_ATTR = 0x800;
    public static final short GROUP_BASE_ATTR = 0x900;
    public static final short CLUSTER_BASE_ATTR = 0xA00;
    public static final short VLAN_BASE_ATTR = 0xB00;
    public static final short NPVLINK_BASE_ATTR = 0xC00;
    public static final short CDPSEED_BASE_ATTR = 0xD00;
    public static final short LAN_BASE_ATTR = 0xE00;
    public static final short HOST_SYSTEM_ATTR = 0xF00;
    public static final short CFS_REGION_ATTR = 0x1000;
    public static final short FEX_BASE_ATTR = 0x1100;
    
    
    //SNMP sysObjectID is used to identify the vendor 
    // extracted from sysObjectID OID of type (1.3.6.1.4.1.<vendor-specific-oid>)
    public static final int CISCO_VENDOR_OID    = 9; // EnterpriseID= 1.3.6.1.4.1.9
    public static final int MCDATA_VENDOR_OID   = 289; 
    public static final int BROCADE_VENDOR_OID  = 1588; 
    public static final int INRANGE_VENDOR_OID  = 5808;
    public static final int QLOGIC1_VENDOR_OID  = 1663;
    public static final int QLOGIC2_VENDOR_OID  = 3873;
    
    public static final int FWSM_OID = 522; // sysObjectID is 1.3.6.1.4.1.9.1.522
    
    public static final String Cisco_Str = "Cisco";
    public static final String McData_Str = "McData";
    public static final String Brocade_Str = "Brocade";
    public static final String InRange_Str = "InRange";
    public static final String QLogic_Str = "QLogic";
    
    /**
     * Maps an enterprise number to its vendor name, e.g. 1588 gives "Brocade". Both QLogic numbers
     * give the same "QLogic" string, and any unlisted number gives null.
     */
    public static String getVendorFromSysOid(int vendorOid) {
        switch(vendorOid) {
        case CISCO_VENDOR_OID: 
            return Cisco_Str;
        case MCDATA_VENDOR_OID: 
            return McData_Str;
        case BROCADE_VENDOR_OID:
            return Brocade_Str;
        case INRANGE_VENDOR_OID:
            return InRange_Str;
        case QLOGIC1_VENDOR_OID:
        case QLOGIC2_VENDOR_OID:
            return QLogic_Str;
        default:
            return null;
            
        }
    }
    
    /**
     * Checks arcs 6, 7 and 8 of the OID array: for 1.3.6.1.4.1.9.1.522 these are 9, 1 and 522. A
     * null array or one shorter than 9 arcs returns false, and arcs after index 8 are ignored.
     */
    public static boolean isFWSM(int[] sysObjectID) {
        
        if (sysObjectID != null) {
            if (sysObjectID.length < 9)
                return false;
 
            if  ((sysObjectID[6] == BaseModelConstants.CISCO_VENDOR_OID) &&
                (sysObjectID[7] == 1) &&
                (sysObjectID[8] == BaseModelConstants.FWSM_OID))  
                return true;       
        }   
        return false;    
    }
}

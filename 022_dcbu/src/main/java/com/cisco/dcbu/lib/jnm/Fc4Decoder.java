package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;

/**
 * FC4 Binding Translator
 *
 * <P> This class is a container of all FC4 types in FC GS public space. This information
 * is static in nature and is tied to Fibre Channel standards defined by ANSI body and not
 * derived in any way from Cisco specific configuration.
 *
 * If for any additional types are proposed by the Standards body, then that value needs
 * to be used appropiately.
 */
public class Fc4Decoder
{

    /**
     * Symbolic Name for list of FC4 Standards Types.
     */
    public static final String VIRTUAL_TYPE = "virtual";

    /**
     * NS FC4 TYPES
     */
    public static final int NS_FC4_TYPE_IS8802           = 0x04;
    public static final int NS_FC4_TYPE_IPFC             = 0x05;
    public static final int NS_FC4_TYPE_SCSI_FCP         = 0x08;
    public static final int NS_FC4_TYPE_SCSI_GPP         = 0x09;
    public static final int NS_FC4_TYPE_IPI3_MASTER      = 0x11;
    public static final int NS_FC4_TYPE_IPI3_SLAVE       = 0x12;
    public static final int NS_FC4_TYPE_IPI3_PEER        = 0x13;
    public static final int NS_FC4_TYPE_SBCCS            = 0x18;
    public static final int NS_FC4_TYPE_SBCCS_CH         = 0x19;
    public static final int NS_FC4_TYPE_SBCCS_CU         = 0x1A;
    public static final int NS_FC4_TYPE_FCSB2_CH_CU      = 0x1B;
    public static final int NS_FC4_TYPE_FCSB2_CU_CH      = 0x1C;
    public static final int NS_FC4_TYPE_FC_GS            = 0x20;
    public static final int NS_FC4_TYPE_FC_SW            = 0x22;
    public static final int NS_FC4_TYPE_FC_AL            = 0x23;
    public static final int NS_FC4_TYPE_SNMP             = 0x24;
    public static final int NS_FC4_TYPE_HIPPI_FP         = 0x40;
    public static final int NS_FC4_TYPE_BBL_CTRL         = 0x50;
    public static final int NS_FC4_TYPE_BBL_FDDI         = 0x51;
    public static final int NS_FC4_TYPE_BBL_802_3        = 0x52;
    public static final int NS_FC4_TYPE_FC_VI            = 0x58;
    public static final int NS_FC4_TYPE_FC_AV            = 0x60;
    public static final int NS_FC4_TYPE_SLOTTED_LOOP     = 0x68;

    public static final int NS_FC4_TYPE_VIRTUALIZATION   = 0xe0;
    public static final int NS_FC4_TYPE_ANDIAMO_ISCSI_GW = 0xe1;
    public static final int NS_FC4_TYPE_ANDIAMO_AVANTI   = 0xe2;
    public static final int NS_FC4_TYPE_SAN_EXT_TUNER    = 0xe3;
    public static final int NS_FC4_TYPE_SDV              = 0xe4;
    public static final int NS_FC4_TYPE_NPV              = 0xe5;

    /**
     * NS FC4 Feature Bit for SCSI Devices
     */
    public static final int NS_FC4_FEATURE_SCSI_TARGET = 0x01;
    public static final int NS_FC4_FEATURE_SCSI_INIT   = 0x02;
    public static final int NS_FC4_FEATURE_SCSI_BOTH   = 0x03;

    /**
     * NS FC4 Feature Bit for AVANTI Devices
     */
    public static final int NS_FC4_FEATURE_ANDIAMO_AVANTI_INITATORS = 0x01;
    public static final int NS_FC4_FEATURE_ANDIAMO_AVANTI_TARGETS   = 0x02;
    public static final int NS_FC4_FEATURE_ANDIAMO_AVANTI_PEERS     = 0x03;

    /**
     * FC4 features for Virtualization application 
     */
    public static final int NS_FC4_FEATURE_VIRT_TRAP_PORT = 0x01;
    public static final int NS_FC4_FEATURE_VIRT_VEP = 0x02;
    public static final int NS_FC4_FEATURE_VIRT_VOLUME_OWNER = 0x03;
    public static final int NS_FC4_FEATURE_VIRT_IPFC_PORT = 0x04;
    public static final int NS_FC4_FEATURE_VIRT_INTERNAL_PORT = 0x05;
    public static final int NS_FC4_FEATURE_VIRT_INTERNAL_CPP_PORT = 0x06;
    public static final int NS_FC4_FEATURE_VIRT_INTERNAL_REDIRECT = 0x07;

    /**
     * NS FC4 Feature Bit for FICON Devices
     */
    public static final int NS_FC4_FEATURE_FICON_CU  = 0x01;
    public static final int NS_FC4_FEATURE_FICON_CH  = 0x02;
    public static final int NS_FC4_FEATURE_FICON_CUP = 0x04; // Control Unit Port


    /**
     * Take care of any additions to this list
     */
    public static final int FC4_TYPES[] = {
        NS_FC4_TYPE_IS8802,
        NS_FC4_TYPE_IPFC,
        NS_FC4_TYPE_SCSI_FCP,
        NS_FC4_TYPE_SCSI_GPP,
        NS_FC4_TYPE_IPI3_MASTER,
        NS_FC4_TYPE_IPI3_SLAVE,
        NS_FC4_TYPE_IPI3_PEER,
        NS_FC4_TYPE_SBCCS,
        NS_FC4_TYPE_SBCCS_CH,
        NS_FC4_TYPE_SBCCS_CU,
        NS_FC4_TYPE_FCSB2_CH_CU,
        NS_FC4_TYPE_FCSB2_CU_CH,
        NS_FC4_TYPE_FC_GS,
        NS_FC4_TYPE_FC_SW,
        NS_FC4_TYPE_FC_AL,
        NS_FC4_TYPE_SNMP,
        NS_FC4_TYPE_HIPPI_FP,
        NS_FC4_TYPE_BBL_CTRL,
        NS_FC4_TYPE_BBL_FDDI,
        NS_FC4_TYPE_BBL_802_3,
        NS_FC4_TYPE_FC_VI,
        NS_FC4_TYPE_FC_AV,
        NS_FC4_TYPE_SLOTTED_LOOP,
        NS_FC4_TYPE_VIRTUALIZATION,
        NS_FC4_TYPE_ANDIAMO_ISCSI_GW,
        NS_FC4_TYPE_ANDIAMO_AVANTI,

        NS_FC4_TYPE_SAN_EXT_TUNER,
        NS_FC4_TYPE_SDV,
        NS_FC4_TYPE_NPV
    };

    /*
     * These strings would be used by analyze command to identify the FC4 capabilities of the device.
     */
    public static String getFc4TypeString(int fc4Type)
    {
        switch(fc4Type) {
        case NS_FC4_TYPE_SCSI_FCP:
            return "scsi-fcp";
        case NS_FC4_TYPE_FC_VI:
            return "fc-vi";
        case NS_FC4_TYPE_BBL_FDDI:
            return "bbl-fddi";
        case NS_FC4_TYPE_FC_SW:
            return "fc-sw";
        case NS_FC4_TYPE_IPI3_MASTER:
            return "ipi3-master";
        case NS_FC4_TYPE_BBL_CTRL:
            return "bbl-ctrl";
        case NS_FC4_TYPE_IPI3_SLAVE:
            return "ipi3-slave";
        case NS_FC4_TYPE_BBL_802_3:
            return "bbl-802-3";
        case NS_FC4_TYPE_IPI3_PEER:
            return "ipi3-peer";
        case NS_FC4_TYPE_SDV:
            return "sdv";
        case NS_FC4_TYPE_SBCCS:
            return "FICON";
        case NS_FC4_TYPE_FC_AV:
            return "fc-av";
        case NS_FC4_TYPE_SBCCS_CH:
            return "sbccs-ch";
        case NS_FC4_TYPE_SLOTTED_LOOP:
            return "slotted-loop";
        case NS_FC4_TYPE_SBCCS_CU:
            return "sbccs-cu";
        case NS_FC4_TYPE_HIPPI_FP:
            return "hippi-fp";
        case NS_FC4_TYPE_FCSB2_CH_CU:
            return "fcsb2-ch-cu";
        case NS_FC4_TYPE_IS8802:
            return "is8802";
        case NS_FC4_TYPE_SCSI_GPP:
            return "scsi-gpp";
        case NS_FC4_TYPE_FC_GS:
            return "fc-gs";
        case NS_FC4_TYPE_IPFC:
            return "ipfc";
        case NS_FC4_TYPE_VIRTUALIZATION:
        	return "virtual";
        case NS_FC4_TYPE_ANDIAMO_ISCSI_GW:
            return "iscsi-gw";
        case NS_FC4_TYPE_ANDIAMO_AVANTI:
            return "";
        case NS_FC4_TYPE_SAN_EXT_TUNER:
            return "san-ext-tuner";
        case NS_FC4_TYPE_NPV:
            return "npv";
        case NS_FC4_TYPE_FC_AL:
            return "fc-al";
        case NS_FC4_TYPE_FCSB2_CU_CH:
            return "fcsb2-cu-ch";
        case NS_FC4_TYPE_SNMP:
            return "snmp";
        default:
            return "unknown";
        }
    }


    public static String getFc4TypeFeature(int fc4Type, int fc4Feature)
    {
        switch(fc4Type) {
        case NS_FC4_TYPE_SBCCS:
            if (fc4Feature == NS_FC4_FEATURE_FICON_CH) {
                return "CH";
            } else if (fc4Feature == NS_FC4_FEATURE_FICON_CU) {
            	return "CU";
            }
            else if (fc4Feature == NS_FC4_FEATURE_FICON_CUP) {
            	return "CUP";
            }
            // other FICON feature values are decoded like the SCSI ones
        default:
            if (fc4Feature == NS_FC4_FEATURE_SCSI_TARGET) {
                return "target";
            } else if (fc4Feature == NS_FC4_FEATURE_SCSI_INIT) {
                return "init";
            } else if (fc4Feature == NS_FC4_FEATURE_SCSI_BOTH) {
                return "both";
            }
            break;
        case NS_FC4_TYPE_VIRTUALIZATION:
            switch(fc4Feature) {
            case NS_FC4_FEATURE_VIRT_VEP:
            	return "vep";
            case NS_FC4_FEATURE_VIRT_VOLUME_OWNER:
            	return "volume";
            case NS_FC4_FEATURE_VIRT_IPFC_PORT:
            	return "ipfc";
            case NS_FC4_FEATURE_VIRT_INTERNAL_PORT:
            	return "internalPort";
            case NS_FC4_FEATURE_VIRT_INTERNAL_CPP_PORT:
            	return "VI-CPP";
            case NS_FC4_FEATURE_VIRT_TRAP_PORT:
            	return "trap";
            default:
            	break;
            }
            break;
        case NS_FC4_TYPE_ANDIAMO_AVANTI:
            return "svc";
        }
        return "";
    }

    /**
     * This function returns the names of the FC4 types set for the device.
     *
     * @param value - FC4 Type SNMP String
     * @return Object   - (String) Comma separated FC4 type names for the device.
     */
    public static Object fcNameServerFC4Type(SnmpVar  value)
    {
        SnmpString s = (SnmpString)value;
        int[] type = SnmpIntList.valueOf(s.getValue());
        if (null == type) {
            return "unknown";
        }

        StringBuffer sb = new StringBuffer();
        int max = FC4_TYPES.length;

        for (int j = 0; j < max; j++) {
            int byteNum = (FC4_TYPES[j] >> 5);
            if (byteNum >= type.length) break;
            if ( (type[byteNum] & (1 << (FC4_TYPES[j] & 0x1f))) > 0 && FC4_TYPES[j] != 0xe2) {
                if ( sb.length() != 0 ) {
                    sb.append(", ");
                }
                sb.append(getFc4TypeString(FC4_TYPES[j]));
            }

        }
        return sb.toString();
    }

    /**
     * Get the virtualized application feature based on nameserver types and features for the port
     * @param fc4Type SNMP value with corresponding nameserver FC4 types
     * @param fc4Feature SNMP value with corresponding nameserver FC4 features
     * @return Corresponding virtualization feature string or null if not virtualized port
     */
    public static String getVirtualized(byte[] fc4Type, byte[] fc4Feature)
    {
        return getVirtualized(SnmpIntList.valueOf(fc4Type), fc4Feature);
    	
    }
    
    public static String getVirtualized(int[] fc4Type, byte[] fc4Feature)
    {
    	for (int j = 0; j < FC4_TYPES.length; j++) {
    		int byteNum = (FC4_TYPES[j] >> 5);
    		if (fc4Type == null || byteNum >= fc4Type.length) break;
    		if ( (fc4Type[byteNum] & (1 << (FC4_TYPES[j] & 0x1f))) > 0 ) {
    			if (FC4_TYPES[j] == NS_FC4_TYPE_VIRTUALIZATION) {
    		    	if (fc4Feature.length == 0) {
    		    		return VIRTUAL_TYPE;
    		    	}
                    int feature = fc4Feature[fc4Feature.length - 1] ;
                    return getFc4TypeFeature(FC4_TYPES[j], feature);
    			}
    	            
    		}
    	}
    	return null;
    }
    
    /**
     * Get the FC4 features for the endpoint based on it's known types.
     * @param fc4type SNMP value from nameserver
     * @param fc4feature SNMP value from nameserver
     * @return Feature string from multiple values passed.
     */
    public static Object fcNameServerFC4Features(SnmpString fc4type, SnmpString fc4feature)
    {
        int[] type = SnmpIntList.valueOf(fc4type.getValue());
        if (null == type) {
            return "unknown";
        }

        byte[] b = fc4feature.getValue();
        int feature = 0;
        int scsifeature = 0;
        if (null != b && b.length > 0) {
            if (b.length >= 8) {
                // SCSI features are taken from b[7]; the last byte holds the
                // feature of the other types (FICON, virtualization, avanti)
                scsifeature = (int)b[7];
            }
            feature = (int)b[b.length - 1] ;
        }
        StringBuffer sbType = new StringBuffer();
        StringBuffer sbFeature = new StringBuffer();
        int max = FC4_TYPES.length;

        for (int j = 0; j < max; j++) {
            int byteNum = (FC4_TYPES[j] >> 5);
            if (byteNum >= type.length) break;
            if ( (type[byteNum] & (1 << (FC4_TYPES[j] & 0x1f))) > 0 ) {
                if (0 != sbType.length()) {
                    sbType.append(',');
                }
                if (0 != sbFeature.length()) {
                    sbFeature.append(',');
                }
                sbType.append(getFc4TypeString(FC4_TYPES[j]));
                if (FC4_TYPES[j] == NS_FC4_TYPE_ANDIAMO_AVANTI ||
                    FC4_TYPES[j] == NS_FC4_TYPE_VIRTUALIZATION ||
                	FC4_TYPES[j] == NS_FC4_TYPE_SBCCS) {
                    sbFeature.append(getFc4TypeFeature(FC4_TYPES[j], feature));
                } else {
                    sbFeature.append(getFc4TypeFeature(FC4_TYPES[j], scsifeature));
                }
            }

        }

        if (0 != sbType.length() && 0 != sbFeature.length()) {
            if (sbType.charAt(sbType.length()-1) == ',') {
                sbType.setLength(sbType.length() - 1);
            }
            sbType.append(":");
        }
        sbType.append(sbFeature.toString());
        return sbType.toString();
    }

    /**
     * Helper function that tell if a bit position in the given byte array is set or not
     */
    public static boolean isFc4TypeSet(int[] fc4types, int type)
    {
        int wdpos = type >> 5;
        return (fc4types != null && fc4types.length > wdpos)
            ? ((fc4types[wdpos] & (1 << (type & 0x1f))) > 0)
            : false;
    }

    /**
     * Helper function to get the FC4 feature value (a byte) from the byte array of FC4
     * Features. Some FC4 types uses multiple bytes. In these multi-byte case, the 
     * the last byte contains the FC4 feature.
     */
    public static int getFc4TypeFeature(int fc4type, byte[] fc4features)
    {
        int bytepos = ((fc4type>>3)+1) * 4 + (fc4type & 0x07) - 1;
        if (fc4features != null && bytepos>=0 && bytepos < fc4features.length) {
            return (int)fc4features[bytepos];
        }
        return 0;
    }

    /**
     * Helper function to check if specific FC type with perticular FC4 feature enabled on the device. 
     */
    public static boolean isFc4FeatureSet(byte[] fc4features, int fc4type, int feature)
    {
        return getFc4TypeFeature(fc4type, fc4features) == feature;
    }

    /**
     * Helper function to get the array of FC4 Types into a String representation.
     * This is different than the nameserver aggregated FC4 Type. This is a candidate
     * for optimization. For the moment just going with this approach.
     */
    public static String getFc4TypesString(int[] fc4Types)
    {
    	if ( fc4Types == null || fc4Types.length == 0 )  return "unknown";

    	StringBuffer sb = new StringBuffer();
    	int max = FC4_TYPES.length;

    	for (int i = 0; i < max; i++) {
    		int wdpos = (FC4_TYPES[i] >> 5);
    		if (wdpos >= fc4Types.length) break;
    		if ((fc4Types[wdpos] & (1 << (FC4_TYPES[i] & 0x1f))) > 0 && FC4_TYPES[i] != 0xe2){ // the avanti type is not shown here
    			if ( sb.length() != 0 ) {
    				sb.append(", ");
    			}
    			sb.append(getFc4TypeString(FC4_TYPES[i]));
    		}

    	}
    	return sb.toString();
    }

    /**
     * Helper method to get the Type of the device.
     */
    public static int getNPortSCSIType(SnmpString fc4type, SnmpString fc4feature, SnmpString pWWN)
    {
        if ((fc4type != null) &&
            (fc4feature != null) &&
            (pWWN != null)) {

            byte[] b = fc4feature.getValue();
            if (b.length >= 8) {
                int ntype = (int)b[7] ;
                if ( (ntype == NS_FC4_FEATURE_SCSI_INIT) || (ntype == NS_FC4_FEATURE_SCSI_TARGET) ) {
                    return ntype;
                }
            }

            //Use the WwnDictionary
            WwnVendor vndr = WwnDictionary.getWwnVendor(pWWN.getValue());
            if (vndr != null) {
                // Assume ambiguous types are general-purpose devices
                if (vndr.isTypeAmbiguous())
                    return NS_FC4_FEATURE_SCSI_BOTH;
                if (vndr.isStorage())
                    return NS_FC4_FEATURE_SCSI_TARGET;
                return    NS_FC4_FEATURE_SCSI_INIT;
            }
        }

        return 0;
    }

}

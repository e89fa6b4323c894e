/*
 * Lists SNMPv3 security combinations, each with a fixed int code. It converts between those codes,
 * a separate digest and encryption pair, and split auth and privacy codes.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="SnmpV3Type")
@XmlAccessorType(value = XmlAccessType.FIELD)
public enum SnmpV3AuthTypeDO implements Serializable {
    NOT_SET(-1),
    MD5(0),
    SHA(1),
    MD5_DES(2),
    MD5_AES(3),
    SHA_DES(4),
    SHA_AES(5);

    private int  type;

    private SnmpV3AuthTypeDO(int val) {
        this.type = val;
    }

    public int value() { return this.type; }

    /**
     * Codes 0 to 5 map to the matching constant, and -1 or any other value gives NOT_SET.
     */
    public static SnmpV3AuthTypeDO getType(int type) {
        switch(type) {
        case 0: return SnmpV3AuthTypeDO.MD5;
        case 1: return SnmpV3AuthTypeDO.SHA;
        case 2: return SnmpV3AuthTypeDO.MD5_DES;
        case 3: return SnmpV3AuthTypeDO.MD5_AES;
        case 4: return SnmpV3AuthTypeDO.SHA_DES;
        case 5: return SnmpV3AuthTypeDO.SHA_AES;
        default:
            return SnmpV3AuthTypeDO.NOT_SET;
        }
    }

    // digest: 0 = MD5, 1 = SHA; encryption: 3 = DES, 4 = AES
    public static SnmpV3AuthTypeDO getType(int digest, int encryption) {
        // An encryption other than 3 or 4 falls back to the plain digest, so (1, 7) gives SHA. A
        // digest other than 0 or 1 gives NOT_SET whatever the encryption.
        switch(digest) {
        case 0: {
            switch(encryption) {
            case 3:
                return SnmpV3AuthTypeDO.MD5_DES;
            case 4:
                return SnmpV3AuthTypeDO.MD5_AES;
            }

            return SnmpV3AuthTypeDO.MD5;
        }

        case 1: {
            switch (encryption) {
            case 3:
                return SnmpV3AuthTypeDO.SHA_DES;        
            case 4:
                return SnmpV3AuthTypeDO.SHA_AES;
            }
            
            return SnmpV3AuthTypeDO.SHA;
        }
        }

        return SnmpV3AuthTypeDO.NOT_SET;
    }

    /**
     * Returns 0 for the MD5 kinds (codes 0, 2, 3) and 1 for the SHA kinds (codes 1, 4, 5), and
     * NOT_SET gives -1.
     */
    public int getAuthProtocol() { 
        switch(this.type) {
        case 2:
        case 0:
        case 3:
            return 0;
        case 4:
        case 1:
        case 5:
            return 1;
        default:
            return -1;
        }
    }

    /**
     * Returns 0 for the DES kinds (codes 2, 4) and 1 for the AES kinds (codes 3, 5), while plain
     * MD5, SHA and NOT_SET give -1. These 0 and 1 codes differ from the 3 and 4 that the
     * two-argument getType takes, so they cannot be passed back to it unchanged.
     */
    public int getPrivacyProtocol() { 
        switch(this.type) {
        case 2: 
        case 4:
            return 0; 
        case 3: 
        case 5:
            return 1;
        default:
            return -1;
        }
    }
}

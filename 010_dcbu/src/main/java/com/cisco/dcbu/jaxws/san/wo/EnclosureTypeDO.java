/*
 * Maps the integer enclosure type codes to three constants and back; getType turns any code other
 * than the storage code or the host code into TYPE_UNKNOWN.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EnclosureType")
public enum EnclosureTypeDO implements Serializable {
    
    TYPE_UNKNOWN (0x01f),
       
    /* Storage Array Attributes */
    TYPE_STORAGE (0x00),
    /* Host Attributes */
    TYPE_HOST (0x02f);
    
    private int type;
    
    EnclosureTypeDO (int val) {
        this.type = val;
    }
    
    public int value () {
        return type;
    }
    
    /**
     * Unknown codes are not preserved: getType(7).value() returns 0x01f.
     */
    public static EnclosureTypeDO getType (int type) {
        switch (type) {
        case 0x000:
            return TYPE_STORAGE;
        case 0x02f:
            return TYPE_HOST;
        default:
            return TYPE_UNKNOWN;
        }
    }
}

/*
 * Maps integer action-result codes to enum constants and back.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FeatureActionResult")
public enum FeatureActionResultDO implements Serializable {
    UNKNOWN(0),
    NONE(1),
    ACTIONSUCCESS(2),
    ACTIONFAILED(3),
    ACTIONINPROGRESS(4);
    
    int value;

    FeatureActionResultDO(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }   
    
    /**
     * Adds an int lookup beside Enum.valueOf(String) using a linear scan. valueOf(4) yields
     * ACTIONINPROGRESS, while 0 and any unlisted code such as -1 yield UNKNOWN.
     */
    public static FeatureActionResultDO valueOf(int val) {
        FeatureActionResultDO types[] = values();

        for(FeatureActionResultDO e : types) {
            if (e.value == val) return e;
        }

        return UNKNOWN;
    }
    
}

/*
 * Lists the possible outcomes of the last action on a trust point, each with a fixed integer code.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * This enum defines the result of the last action performed
 *
 */
@XmlType(name="PKIActionResult")
public enum PkiActionResultDO implements Serializable {
    UNKNOWN(0),
    NONE(1),
    SUCCESS(2),
    FAILED(3),
    INPROGRESS(4),
    NEEDCONFIRM(5),
    ;

    int value;

    PkiActionResultDO(int val) {
        value = val;
    }
    public int getValue() {
        return value;
    }

    /**
     * Looks up a constant by code with a linear scan. Any code outside 0 to 5 returns UNKNOWN
     * instead of throwing.
     */
    public static PkiActionResultDO valueOf(int val) {
        for ( PkiActionResultDO e : PkiActionResultDO.values()) {
            if ( e.value == val){
                return e;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Maps integer feature-action codes to enum constants and back.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FeatureAction")
public enum FeatureActionDO implements Serializable {
    UNKNOWN(0),
    NOOP(1),
    ENABLE(2),
    DISABLE(3);
    int value;

    FeatureActionDO(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in declaration order. valueOf(3) returns DISABLE, while an unmatched code
     * such as 9 falls back to UNKNOWN instead of throwing.
     */
    public static FeatureActionDO valueOf(int val) {
        FeatureActionDO types[] = values();

        for(FeatureActionDO e : types) {
            if (e.value == val) {
                return e;
            }
        }

        return UNKNOWN;
    }
}

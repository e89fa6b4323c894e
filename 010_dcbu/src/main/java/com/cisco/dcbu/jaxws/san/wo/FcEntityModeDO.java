/*
 * Maps Fibre Channel entity modes to the integer codes 0 to 3 and back.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FcEntityMode")
public enum FcEntityModeDO implements Serializable {
    UNKNOWN (0),
    EPORTMODE (1),
    BPORTMODE (2),
    OTHER (3);

    private int entityMode;

    private FcEntityModeDO(int val) {
        this.entityMode = val;
    }
    public int value() {
        return entityMode;
    }

    /**
     * Scans values() in order. A code with no match, such as 7 or -1, yields UNKNOWN instead of
     * throwing. This overloads the enum's built-in valueOf(String), which still throws for unknown
     * names.
     */
    public static FcEntityModeDO valueOf(int value) {

        FcEntityModeDO[] ems = FcEntityModeDO.values();

        for (FcEntityModeDO em: ems) {
            if (em.value() == value) {
                return em;
            }
        }
        return FcEntityModeDO.UNKNOWN;
    }
}

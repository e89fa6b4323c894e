/*
 * Carries the statistics of one interface as a single SMEStats value; SMEInterfaceObject pairs it
 * with SMEInterfaceIndex.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEInterfaceData, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEInterfaceData")
public class SMEInterfaceData {
    /**
     * Null when the element is absent, so callers check it before use.
     */
    protected SMEStats stats;

    public SMEStats getStats() {
        return stats;
    }

    public void setStats(SMEStats value) {
        this.stats = value;
    }
}

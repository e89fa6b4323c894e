/*
 * Wraps an SMEClusterHostIndex as the whole content of a host object. Unlike the node and
 * interface objects it has no data part, so the index alone describes the host.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterHostObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterHostObject")
public class SMEClusterHostObject {
    protected SMEClusterHostIndex index;

    public SMEClusterHostIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterHostIndex value) {
        this.index = value;
    }
}

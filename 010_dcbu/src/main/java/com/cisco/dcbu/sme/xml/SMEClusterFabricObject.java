/*
 * Fabric entry whose sole content is its index, the cluster and fabric name pair, which is written
 * as a nested index element.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterFabricObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterFabricObject")
public class SMEClusterFabricObject {
    protected SMEClusterFabricIndex index;

    public SMEClusterFabricIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterFabricIndex value) {
        this.index = value;
    }
}

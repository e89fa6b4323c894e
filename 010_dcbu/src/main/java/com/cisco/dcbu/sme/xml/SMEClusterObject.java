/*
 * Pairs the cluster's key, an SMEClusterIndex holding a single cluster_Name, with its
 * SMEClusterData. SMEClusterSetReq carries this form in its cluster field. Either part may be
 * null.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEClusterObject, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEClusterObject")
public class SMEClusterObject {
    protected SMEClusterData data;
    protected SMEClusterIndex index;

    public SMEClusterData getData() {
        return data;
    }

    public void setData(SMEClusterData value) {
        this.data = value;
    }

    public SMEClusterIndex getIndex() {
        return index;
    }

    public void setIndex(SMEClusterIndex value) {
        this.index = value;
    }
}

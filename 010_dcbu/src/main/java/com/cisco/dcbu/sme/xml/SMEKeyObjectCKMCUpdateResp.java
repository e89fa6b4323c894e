/*
 * Carries only a cluster name, the same field the update request sends, with no result for each
 * entry.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyObjectCKMCUpdateResp, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyObjectCKMCUpdateResp")
public class SMEKeyObjectCKMCUpdateResp {
    /**
     * Null when the element is absent from the reply.
     */
    protected String cluster_Name;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }
}

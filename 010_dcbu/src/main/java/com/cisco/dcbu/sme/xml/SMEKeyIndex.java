/*
 * Locates one key by cluster name and GUID; it serves as the index half of SMEKey and as the
 * lookup value of the key get requests.
 */
package com.cisco.dcbu.sme.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * XML binding of SMEKeyIndex, as exchanged with the switch.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SMEKeyIndex")
public class SMEKeyIndex {
    protected String cluster_Name;
    /**
     * The field gUID maps to the element gUID, while its accessors are named getGUID and setGUID.
     */
    protected String gUID;

    public String getCluster_Name() {
        return cluster_Name;
    }

    public void setCluster_Name(String value) {
        this.cluster_Name = value;
    }

    public String getGUID() {
        return gUID;
    }

    public void setGUID(String value) {
        this.gUID = value;
    }
}
